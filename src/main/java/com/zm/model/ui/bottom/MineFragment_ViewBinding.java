/*
 * Connects MineFragment's view fields to views looked up by id under a given root view, and sends
 * clicks on ten of those views to the fragment's single onViewClicked method. The constructor
 * fills the fragment's fields and attaches one debouncing listener per clickable view. It also
 * keeps each clickable view in a private field of its own, because unbind needs it to detach that
 * listener. unbind then clears every fragment field and every listener. It may run only once: the
 * nulled target marks the bindings as cleared, and a second call throws.
 */
package com.zm.model.ui.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * The private View fields below keep each clickable view so unbind can remove its listener,
   * including the two (rel_notification, tv_exit_login) that have no field on the fragment.
   */
  private View relUserInfoView;

  private View llFollowCountView;

  private View llFenSiView;

  private View relMemberView;

  private View relMessageView;

  private View relMyWatchView;

  private View relFunctionSettingView;

  private View relModelView;

  private View relNotificationView;

  private View tvExitLoginView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing from source or the view has the
    // wrong type. The quoted description only feeds that error message.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", GlideImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", SuperTextView.class);
    target.imgAge = Utils.findRequiredViewAsType(source, R.id.img_age, "field 'imgAge'", ImageView.class);
    // Clickable views are first found as a plain View, then cast. The same object can then go into
    // the fragment field and also into relUserInfoView for later listener removal.
    view = Utils.findRequiredView(source, R.id.rel_user_info, "field 'relUserInfo' and method 'onViewClicked'");
    target.relUserInfo = Utils.castView(view, R.id.rel_user_info, "field 'relUserInfo'", RelativeLayout.class);
    relUserInfoView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first, so a quick double tap starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view, so
        // onViewClicked must tell the sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow_count, "field 'llFollowCount' and method 'onViewClicked'");
    target.llFollowCount = Utils.castView(view, R.id.ll_follow_count, "field 'llFollowCount'", LinearLayout.class);
    llFollowCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFenSi = Utils.findRequiredViewAsType(source, R.id.tv_fen_si, "field 'tvFenSi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fen_si, "field 'llFenSi' and method 'onViewClicked'");
    target.llFenSi = Utils.castView(view, R.id.ll_fen_si, "field 'llFenSi'", LinearLayout.class);
    llFenSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_member, "field 'relMember' and method 'onViewClicked'");
    target.relMember = Utils.castView(view, R.id.rel_member, "field 'relMember'", RelativeLayout.class);
    relMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type at view_line_member is accepted.
    target.viewLineMember = Utils.findRequiredView(source, R.id.view_line_member, "field 'viewLineMember'");
    view = Utils.findRequiredView(source, R.id.rel_message, "field 'relMessage' and method 'onViewClicked'");
    target.relMessage = Utils.castView(view, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    relMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_watch, "field 'relMyWatch' and method 'onViewClicked'");
    target.relMyWatch = Utils.castView(view, R.id.rel_my_watch, "field 'relMyWatch'", RelativeLayout.class);
    relMyWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_function_setting, "field 'relFunctionSetting' and method 'onViewClicked'");
    target.relFunctionSetting = Utils.castView(view, R.id.rel_function_setting, "field 'relFunctionSetting'", RelativeLayout.class);
    relFunctionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_model, "field 'relModel' and method 'onViewClicked'");
    target.relModel = Utils.castView(view, R.id.rel_model, "field 'relModel'", RelativeLayout.class);
    relModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLineModel = Utils.findRequiredView(source, R.id.view_line_model, "field 'viewLineModel'");
    target.tvRenZheng = Utils.findRequiredViewAsType(source, R.id.tv_ren_zheng, "field 'tvRenZheng'", SuperTextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'tvNotificationCount'", TextView.class);
    // Bound only for its click; the fragment has no field for this view, so the only reference to
    // it is relNotificationView.
    view = Utils.findRequiredView(source, R.id.rel_notification, "method 'onViewClicked'");
    relNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like rel_notification, tv_exit_login only gets a listener and is held solely in
    // tvExitLoginView.
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onViewClicked'");
    tvExitLoginView = view;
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
    // Copied to a local first because the field is nulled before the fragment's fields are
    // cleared.
    MineFragment target = this.target;
    // A second unbind throws IllegalStateException rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment keeps no references to these views, so any later use of these
    // fields by the fragment must expect null.
    target.swipeRefresh = null;
    target.imgHeader = null;
    target.tvName = null;
    target.tvAge = null;
    target.imgAge = null;
    target.relUserInfo = null;
    target.tvFollowCount = null;
    target.llFollowCount = null;
    target.tvFenSi = null;
    target.llFenSi = null;
    target.tvVip = null;
    target.relMember = null;
    target.viewLineMember = null;
    target.relMessage = null;
    target.relMyWatch = null;
    target.relFunctionSetting = null;
    target.relModel = null;
    target.viewLineModel = null;
    target.tvRenZheng = null;
    target.tvMessageCount = null;
    target.tvNotificationCount = null;

    // Each anonymous listener captured the fragment, so removing listeners stops the views from
    // reaching the fragment after unbind.
    relUserInfoView.setOnClickListener(null);
    relUserInfoView = null;
    llFollowCountView.setOnClickListener(null);
    llFollowCountView = null;
    llFenSiView.setOnClickListener(null);
    llFenSiView = null;
    relMemberView.setOnClickListener(null);
    relMemberView = null;
    relMessageView.setOnClickListener(null);
    relMessageView = null;
    relMyWatchView.setOnClickListener(null);
    relMyWatchView = null;
    relFunctionSettingView.setOnClickListener(null);
    relFunctionSettingView = null;
    relModelView.setOnClickListener(null);
    relModelView = null;
    // These last two views exist only here, so clearing the listener and the private field drops
    // every reference this binding held to them.
    relNotificationView.setOnClickListener(null);
    relNotificationView = null;
    tvExitLoginView.setOnClickListener(null);
    tvExitLoginView = null;
  }
}
