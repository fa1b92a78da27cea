/*
 * Connects ModelDetailActivity to its layout. The constructor looks up every annotated view in a
 * source view, casts it to the field's type and assigns it. It also attaches click listeners that
 * forward the four clickable views to onViewClicked, and keeps those four views so unbind can
 * detach their listeners. unbind clears every field it set along with the listeners, and a second
 * call throws.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.youth.banner.Banner;
import com.zm.model.R;

public class ModelDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ModelDetailActivity target;

  /**
   * Held only so unbind can remove the click listeners; the back icons have no field on the
   * activity.
   */
  private View tvGuanZhuView;
  private View tvYuYueView;
  private View imgBack1View;
  private View imgBack2View;

  @UiThread
  public ModelDetailActivity_ViewBinding(ModelDetailActivity target) {
    // Shorter form that searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelDetailActivity_ViewBinding(final ModelDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", GlideImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", SuperTextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvJieShao = Utils.findRequiredViewAsType(source, R.id.tv_jie_shao, "field 'tvJieShao'", TextView.class);
    target.rvBiaoQian = Utils.findRequiredViewAsType(source, R.id.rv_biao_qian, "field 'rvBiaoQian'", RecyclerView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.tvSui = Utils.findRequiredViewAsType(source, R.id.tv_sui, "field 'tvSui'", TextView.class);
    target.imgSex2 = Utils.findRequiredViewAsType(source, R.id.img_sex2, "field 'imgSex2'", ImageView.class);
    target.tvXingZuo = Utils.findRequiredViewAsType(source, R.id.tv_xing_zuo, "field 'tvXingZuo'", TextView.class);
    target.tvShenGao = Utils.findRequiredViewAsType(source, R.id.tv_shen_gao, "field 'tvShenGao'", TextView.class);
    target.tvTiZhong = Utils.findRequiredViewAsType(source, R.id.tv_ti_zhong, "field 'tvTiZhong'", TextView.class);
    target.tvDangQi = Utils.findRequiredViewAsType(source, R.id.tv_dang_qi, "field 'tvDangQi'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.relTopNormal = Utils.findRequiredViewAsType(source, R.id.rel_top_normal, "field 'relTopNormal'", RelativeLayout.class);
    View view;
    // The description string names both the field and the method, so a failed lookup reports both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_guan_zhu, "field 'tvGuanZhu' and method 'onViewClicked'");
    target.tvGuanZhu = Utils.castView(view, R.id.tv_guan_zhu, "field 'tvGuanZhu'", SuperTextView.class);
    tvGuanZhuView = view;
    // The debouncing listener passes the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yu_yue, "field 'tvYuYue' and method 'onViewClicked'");
    target.tvYuYue = Utils.castView(view, R.id.tv_yu_yue, "field 'tvYuYue'", SuperTextView.class);
    tvYuYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icons are looked up only for their click; no field is assigned.
    view = Utils.findRequiredView(source, R.id.img_back1, "method 'onViewClicked'");
    imgBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back2, "method 'onViewClicked'");
    imgBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelDetailActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the activity no longer holds its views after unbinding.
    target.banner = null;
    target.imgHeader = null;
    target.tvName = null;
    target.tvAge = null;
    target.imgSex = null;
    target.tvDesc = null;
    target.tvJieShao = null;
    target.rvBiaoQian = null;
    target.rvTime = null;
    target.tvSui = null;
    target.imgSex2 = null;
    target.tvXingZuo = null;
    target.tvShenGao = null;
    target.tvTiZhong = null;
    target.tvDangQi = null;
    target.tvAddress = null;
    target.tvTip = null;
    target.nestedScrollView = null;
    target.swipeRefresh = null;
    target.tvTitle2 = null;
    target.llTop = null;
    target.tvTitle1 = null;
    target.relTopNormal = null;
    target.tvGuanZhu = null;
    target.tvYuYue = null;

    // Listeners are removed before the references are dropped, since once dropped the views could
    // no longer be reached.
    tvGuanZhuView.setOnClickListener(null);
    tvGuanZhuView = null;
    tvYuYueView.setOnClickListener(null);
    tvYuYueView = null;
    imgBack1View.setOnClickListener(null);
    imgBack1View = null;
    imgBack2View.setOnClickListener(null);
    imgBack2View = null;
  }
}
