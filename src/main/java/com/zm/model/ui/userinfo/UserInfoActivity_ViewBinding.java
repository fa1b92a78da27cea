/*
 * Binds the user-info screen's views onto the fields of a UserInfoActivity and sends clicks from
 * three of them to its onViewClicked(View); unbind undoes all of it. The constructor looks up each
 * id under the source view and stores the typed view in the matching activity field. It also keeps
 * private references to the three clickable views so that their listeners can be removed later.
 * Binding must finish before the activity reads those fields, and unbind may run only once.
 */
package com.zm.model.ui.userinfo;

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
import com.youth.banner.Banner;
import com.zm.model.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity field holds the same instance cast
   * to SuperTextView.
   */
  private View tvUpdateUserInfoView;

  private View imgBack2View;

  private View imgBack1View;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the window's decor view, so it must run after the content view is set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first so the same instance can be cast
    // into the field and also given a listener.
    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent, and a
    // wrong widget type also fails here, at bind time rather than on first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFenSi = Utils.findRequiredViewAsType(source, R.id.tv_fen_si, "field 'tvFenSi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_user_info, "field 'tvUpdateUserInfo' and method 'onViewClicked'");
    target.tvUpdateUserInfo = Utils.castView(view, R.id.tv_update_user_info, "field 'tvUpdateUserInfo'", SuperTextView.class);
    tvUpdateUserInfoView = view;
    // The debouncing listener turns a rapid double tap into one onViewClicked call, and it passes
    // the tapped view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJieShao = Utils.findRequiredViewAsType(source, R.id.tv_jie_shao, "field 'tvJieShao'", TextView.class);
    target.tvJiNeng = Utils.findRequiredViewAsType(source, R.id.tv_ji_neng, "field 'tvJiNeng'", TextView.class);
    target.rvBiaoQian = Utils.findRequiredViewAsType(source, R.id.rv_biao_qian, "field 'rvBiaoQian'", RecyclerView.class);
    target.tvSui = Utils.findRequiredViewAsType(source, R.id.tv_sui, "field 'tvSui'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvXingZuo = Utils.findRequiredViewAsType(source, R.id.tv_xing_zuo, "field 'tvXingZuo'", TextView.class);
    target.tvShenGao = Utils.findRequiredViewAsType(source, R.id.tv_shen_gao, "field 'tvShenGao'", TextView.class);
    target.tvTiZhong = Utils.findRequiredViewAsType(source, R.id.tv_ti_zhong, "field 'tvTiZhong'", TextView.class);
    target.tvDangQi = Utils.findRequiredViewAsType(source, R.id.tv_dang_qi, "field 'tvDangQi'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Both back buttons and the update button share one handler, so the activity can tell them
    // apart only by view id.
    view = Utils.findRequiredView(source, R.id.img_back2, "field 'imgBack2' and method 'onViewClicked'");
    target.imgBack2 = Utils.castView(view, R.id.img_back2, "field 'imgBack2'", ImageView.class);
    imgBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back1, "field 'imgBack1' and method 'onViewClicked'");
    target.imgBack1 = Utils.castView(view, R.id.img_back1, "field 'imgBack1'", ImageView.class);
    imgBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.relTopNormal = Utils.findRequiredViewAsType(source, R.id.rel_top_normal, "field 'relTopNormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any later use of them
    // inside the activity sees null.
    target.banner = null;
    target.tvAddress1 = null;
    target.tvFollow = null;
    target.tvFenSi = null;
    target.tvUpdateUserInfo = null;
    target.tvJieShao = null;
    target.tvJiNeng = null;
    target.rvBiaoQian = null;
    target.tvSui = null;
    target.imgSex = null;
    target.tvXingZuo = null;
    target.tvShenGao = null;
    target.tvTiZhong = null;
    target.tvDangQi = null;
    target.tvAddress2 = null;
    target.nestedScrollView = null;
    target.swipeRefresh = null;
    target.imgBack2 = null;
    target.tvTitle2 = null;
    target.llTop = null;
    target.imgBack1 = null;
    target.tvTitle1 = null;
    target.relTopNormal = null;

    // Each anonymous listener captures the activity, so removing them stops a view that outlives
    // unbind from keeping the activity reachable.
    tvUpdateUserInfoView.setOnClickListener(null);
    tvUpdateUserInfoView = null;
    imgBack2View.setOnClickListener(null);
    imgBack2View = null;
    imgBack1View.setOnClickListener(null);
    imgBack1View = null;
  }
}
