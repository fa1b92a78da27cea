/*
 * Connects an UpdateUserInfoActivity to its layout by looking up each required view by id, storing
 * the typed view in the activity's fields, and attaching click listeners that all forward to the
 * activity's one onViewClicked handler. Clickable views are also kept in this object's own ...View
 * fields, because unbind has to remove their listeners after it has already cleared the activity's
 * fields. The constructor must run once the activity's content view is in place. unbind may run
 * only once, since a second call throws. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, so repeat clicks in quick succession are dropped.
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

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UpdateUserInfoActivity target;

  /**
   * Same object as target.relHeader, kept here so unbind can still reach it to remove the listener
   * after the activity's field has been nulled; the other ...View fields follow the same pattern.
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

  /**
   * Holds the commit SuperTextView as a plain View, because it is only needed later for removing
   * its listener.
   */
  private View tvCommitView;

  private View relSettingPasswordView;

  private View relUpdatePhoneView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; if this
   * runs before the content view is set, the lookups find nothing and the required-view checks
   * throw.
   */
  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type than the one asked for,
   * throws IllegalStateException with the quoted description in its message, so the layout must
   * contain every id listed here.
   */
  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view across its lookup, cast and listener setup.
    View view;
    target.llRenzhi = Utils.findRequiredViewAsType(source, R.id.ll_renzhi, "field 'llRenzhi'", LinearLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", GlideImageView.class);
    // Clickable rows are found untyped first so that the same View instance can be cast into the
    // activity field and also stored in relHeaderView for unbind.
    view = Utils.findRequiredView(source, R.id.rel_header, "field 'relHeader' and method 'onViewClicked'");
    target.relHeader = Utils.castView(view, R.id.rel_header, "field 'relHeader'", RelativeLayout.class);
    relHeaderView = view;
    // Each listener passes the clicked view to the same target.onViewClicked, which can tell the
    // rows apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Here the row is bound before its text view tvXz, unlike the other rows; the order has no
    // effect because each lookup is independent.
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
    // Typed lookup only, with no click listener, so there is no matching ...View field to clean
    // up.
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
    // These two views get no click handler, so unbind only nulls them on the activity.
    target.rvMoreImgs = Utils.findRequiredViewAsType(source, R.id.rv_more_imgs, "field 'rvMoreImgs'", RecyclerView.class);
    target.relMoreImgs = Utils.findRequiredViewAsType(source, R.id.rel_more_imgs, "field 'relMoreImgs'", RelativeLayout.class);
    // Found untyped like the rows, then cast to SuperTextView rather than RelativeLayout.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row and rel_update_phone have no field on the activity. They are held only in
    // relSettingPasswordView and relUpdatePhoneView so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.rel_setting_password, "method 'onViewClicked'");
    relSettingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_update_phone, "method 'onViewClicked'");
    relUpdatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a second call hits the null check and throws
   * instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references, including those that have no listener; the private
    // ...View fields stay set until the block below.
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

    // Listeners are removed through the views stored here rather than through the activity,
    // because the activity's fields were just nulled; removing them also drops each anonymous
    // listener's captured reference to the activity.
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
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    // These two rows have no activity field, so these references are the only way to reach them.
    relSettingPasswordView.setOnClickListener(null);
    relSettingPasswordView = null;
    relUpdatePhoneView.setOnClickListener(null);
    relUpdatePhoneView = null;
  }
}
