/*
 * Connects ModelRZActivity's form views to its fields with ButterKnife, and later disconnects
 * them. The constructor finds every required view under a root view and casts it. Fifteen of these
 * views, fourteen rows and the commit button, also get a debounced click listener. All of those
 * listeners call the same onViewClicked(View) on the activity, so the activity tells the rows
 * apart by the view it receives. unbind reverses the work in two passes: it nulls the activity's
 * fields, then strips each listener from the view remembered for it.
 */
package com.zm.model.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;

public class ModelRZActivity_ViewBinding implements Unbinder {
  private ModelRZActivity target;

  /**
   * Each of the fifteen View fields holds the exact view that received a listener, so that unbind
   * can detach it without looking the view up again.
   */
  private View relHeaderView;

  private View relNameView;

  private View relSexView;

  private View relAgeView;

  private View relShenGaoView;

  private View relTiZhongView;

  private View relXzView;

  private View relCityView;

  private View relJieShaoView;

  private View relJiNengView;

  private View relModelTypeView;

  private View relTimeView;

  private View relQqView;

  private View relWeChatView;

  private View tvCommitView;

  /**
   * With no explicit root, the search starts at the decor view. The layout must therefore already
   * be inflated, or the first required lookup throws.
   */
  @UiThread
  public ModelRZActivity_ViewBinding(ModelRZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. target is final because every anonymous listener below captures it
   * and calls back into it.
   */
  @UiThread
  public ModelRZActivity_ViewBinding(final ModelRZActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view. A missing id or a wrong widget type
    // fails here with the quoted field name in the message, not later with a null or a cast error.
    target.llRenzhi = Utils.findRequiredViewAsType(source, R.id.ll_renzhi, "field 'llRenzhi'", LinearLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", GlideImageView.class);
    // Clickable rows are found as a plain View first, so the same reference can be cast into the
    // field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.rel_header, "field 'relHeader' and method 'onViewClicked'");
    target.relHeader = Utils.castView(view, R.id.rel_header, "field 'relHeader'", RelativeLayout.class);
    relHeaderView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, which guards against a double tap opening the same editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that the single handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_name, "field 'relName' and method 'onViewClicked'");
    target.relName = Utils.castView(view, R.id.rel_name, "field 'relName'", RelativeLayout.class);
    relNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex row carries two icon fields besides its text, but only the row itself is clickable.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.imgMan = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'imgMan'", ImageView.class);
    target.imgWomen = Utils.findRequiredViewAsType(source, R.id.img_women, "field 'imgWomen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_sex, "field 'relSex' and method 'onViewClicked'");
    target.relSex = Utils.castView(view, R.id.rel_sex, "field 'relSex'", RelativeLayout.class);
    relSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_age, "field 'relAge' and method 'onViewClicked'");
    target.relAge = Utils.castView(view, R.id.rel_age, "field 'relAge'", RelativeLayout.class);
    relAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShenGao = Utils.findRequiredViewAsType(source, R.id.tv_shen_gao, "field 'tvShenGao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_shen_gao, "field 'relShenGao' and method 'onViewClicked'");
    target.relShenGao = Utils.castView(view, R.id.rel_shen_gao, "field 'relShenGao'", RelativeLayout.class);
    relShenGaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiZhong = Utils.findRequiredViewAsType(source, R.id.tv_ti_zhong, "field 'tvTiZhong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ti_zhong, "field 'relTiZhong' and method 'onViewClicked'");
    target.relTiZhong = Utils.castView(view, R.id.rel_ti_zhong, "field 'relTiZhong'", RelativeLayout.class);
    relTiZhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In this row the container is bound before its text view, unlike the other rows. The order
    // has no effect, because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.rel_xz, "field 'relXz' and method 'onViewClicked'");
    target.relXz = Utils.castView(view, R.id.rel_xz, "field 'relXz'", RelativeLayout.class);
    relXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_city, "field 'relCity' and method 'onViewClicked'");
    target.relCity = Utils.castView(view, R.id.rel_city, "field 'relCity'", RelativeLayout.class);
    relCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJieShao = Utils.findRequiredViewAsType(source, R.id.tv_jie_shao, "field 'tvJieShao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_jie_shao, "field 'relJieShao' and method 'onViewClicked'");
    target.relJieShao = Utils.castView(view, R.id.rel_jie_shao, "field 'relJieShao'", RelativeLayout.class);
    relJieShaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiNeng = Utils.findRequiredViewAsType(source, R.id.tv_ji_neng, "field 'tvJiNeng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ji_neng, "field 'relJiNeng' and method 'onViewClicked'");
    target.relJiNeng = Utils.castView(view, R.id.rel_ji_neng, "field 'relJiNeng'", RelativeLayout.class);
    relJiNengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModelType = Utils.findRequiredViewAsType(source, R.id.tv_model_type, "field 'tvModelType'", TextView.class);
    // The model type and time rows each pair a text view with a RecyclerView. Only the surrounding
    // row reacts to clicks.
    target.rvModelType = Utils.findRequiredViewAsType(source, R.id.rv_model_type, "field 'rvModelType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_model_type, "field 'relModelType' and method 'onViewClicked'");
    target.relModelType = Utils.castView(view, R.id.rel_model_type, "field 'relModelType'", RelativeLayout.class);
    relModelTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_time, "field 'relTime' and method 'onViewClicked'");
    target.relTime = Utils.castView(view, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
    relTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_qq, "field 'relQq' and method 'onViewClicked'");
    target.relQq = Utils.castView(view, R.id.rel_qq, "field 'relQq'", RelativeLayout.class);
    relQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'tvWeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_we_chat, "field 'relWeChat' and method 'onViewClicked'");
    target.relWeChat = Utils.castView(view, R.id.rel_we_chat, "field 'relWeChat'", RelativeLayout.class);
    relWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The more-images list and its container are bound as plain fields without a listener, so any
    // interaction with them has to be handled by the activity or the list's adapter.
    target.rvMoreImgs = Utils.findRequiredViewAsType(source, R.id.rv_more_imgs, "field 'rvMoreImgs'", RecyclerView.class);
    target.relMoreImgs = Utils.findRequiredViewAsType(source, R.id.rel_more_imgs, "field 'relMoreImgs'", RelativeLayout.class);
    // The commit button uses the same shared handler as the rows. It is distinguished only by its
    // id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings. Any subclass override must call this method, and it must not be called
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModelRZActivity target = this.target;
    // Nulling this.target right after the check makes a repeated call fail fast instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, including those without listeners. A
    // field added to the constructor needs a matching line here.
    target.llRenzhi = null;
    target.imgHeader = null;
    target.relHeader = null;
    target.tvName = null;
    target.relName = null;
    target.tvSex = null;
    target.imgMan = null;
    target.imgWomen = null;
    target.relSex = null;
    target.tvAge = null;
    target.relAge = null;
    target.tvShenGao = null;
    target.relShenGao = null;
    target.tvTiZhong = null;
    target.relTiZhong = null;
    target.relXz = null;
    target.tvXz = null;
    target.tvCity = null;
    target.relCity = null;
    target.tvJieShao = null;
    target.relJieShao = null;
    target.tvJiNeng = null;
    target.relJiNeng = null;
    target.tvModelType = null;
    target.rvModelType = null;
    target.relModelType = null;
    target.tvTime = null;
    target.rvTime = null;
    target.relTime = null;
    target.tvQq = null;
    target.relQq = null;
    target.tvWeChat = null;
    target.relWeChat = null;
    target.rvMoreImgs = null;
    target.relMoreImgs = null;
    target.tvCommit = null;

    // Removing each listener breaks the reference from the view to the captured activity. The
    // remembered view field is then cleared too, so this binding keeps nothing alive.
    relHeaderView.setOnClickListener(null);
    relHeaderView = null;
    relNameView.setOnClickListener(null);
    relNameView = null;
    relSexView.setOnClickListener(null);
    relSexView = null;
    relAgeView.setOnClickListener(null);
    relAgeView = null;
    relShenGaoView.setOnClickListener(null);
    relShenGaoView = null;
    relTiZhongView.setOnClickListener(null);
    relTiZhongView = null;
    relXzView.setOnClickListener(null);
    relXzView = null;
    relCityView.setOnClickListener(null);
    relCityView = null;
    relJieShaoView.setOnClickListener(null);
    relJieShaoView = null;
    relJiNengView.setOnClickListener(null);
    relJiNengView = null;
    relModelTypeView.setOnClickListener(null);
    relModelTypeView = null;
    relTimeView.setOnClickListener(null);
    relTimeView = null;
    relQqView.setOnClickListener(null);
    relQqView = null;
    relWeChatView.setOnClickListener(null);
    relWeChatView = null;
    // The commit button is released last, in the same way as the fourteen rows.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
