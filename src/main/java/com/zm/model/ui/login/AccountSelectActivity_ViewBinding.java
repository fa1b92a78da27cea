/*
 * Connects AccountSelectActivity to its inflated views. The constructor finds seven views by id,
 * stores each one into the activity's field and keeps a private reference so its click listener
 * can be removed later. Every listener forwards the clicked view to the activity's onViewClicked,
 * which switches on the id. unbind undoes this once: it nulls the activity fields, then detaches
 * and drops each listener.
 */
package com.zm.model.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.views.RoundImageView;

public class AccountSelectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; this is also the check that makes a second unbind throw.
   */
  private AccountSelectActivity target;

  /**
   * Kept apart from the activity fields because unbind clears those first and still needs these to
   * remove the listeners.
   */
  private View imgOfficeMemberView;
  private View imgAuthenticationMemberView;
  private View tvAccountNextView;
  private View llOverNormalOfficeView;
  private View llOverSelectOfficeView;
  private View llOverNormalAuthenticationView;
  private View llOverSelectAuthenticationView;

  @UiThread
  public AccountSelectActivity_ViewBinding(AccountSelectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSelectActivity_ViewBinding(final AccountSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from the layout; the
    // description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.img_office_member, "field 'imgOfficeMember' and method 'onViewClicked'");
    // castView checks the found view against RoundImageView and fails if the layout uses another
    // class for this id.
    target.imgOfficeMember = Utils.castView(view, R.id.img_office_member, "field 'imgOfficeMember'", RoundImageView.class);
    imgOfficeMemberView = view;
    // The debouncing listener drops further clicks until the main looper has run its re-enable
    // step, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_authentication_member, "field 'imgAuthenticationMember' and method 'onViewClicked'");
    target.imgAuthenticationMember = Utils.castView(view, R.id.img_authentication_member, "field 'imgAuthenticationMember'", RoundImageView.class);
    imgAuthenticationMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is cast to SuperTextView, which must match the class in the layout or
    // binding fails when the screen opens.
    view = Utils.findRequiredView(source, R.id.tv_account_next, "field 'tvAccountNext' and method 'onViewClicked'");
    target.tvAccountNext = Utils.castView(view, R.id.tv_account_next, "field 'tvAccountNext'", SuperTextView.class);
    tvAccountNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over_normal_office, "field 'llOverNormalOffice' and method 'onViewClicked'");
    target.llOverNormalOffice = Utils.castView(view, R.id.ll_over_normal_office, "field 'llOverNormalOffice'", LinearLayout.class);
    llOverNormalOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over_select_office, "field 'llOverSelectOffice' and method 'onViewClicked'");
    target.llOverSelectOffice = Utils.castView(view, R.id.ll_over_select_office, "field 'llOverSelectOffice'", LinearLayout.class);
    llOverSelectOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over_normal_authentication, "field 'llOverNormalAuthentication' and method 'onViewClicked'");
    target.llOverNormalAuthentication = Utils.castView(view, R.id.ll_over_normal_authentication, "field 'llOverNormalAuthentication'", LinearLayout.class);
    llOverNormalAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over_select_authentication, "field 'llOverSelectAuthentication' and method 'onViewClicked'");
    target.llOverSelectAuthentication = Utils.castView(view, R.id.ll_over_select_authentication, "field 'llOverSelectAuthentication'", LinearLayout.class);
    llOverSelectAuthenticationView = view;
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
    AccountSelectActivity target = this.target;
    // A second call finds target already null and throws, rather than reaching the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's view references; any later use of them inside the
    // activity gets null.
    target.imgOfficeMember = null;
    target.imgAuthenticationMember = null;
    target.tvAccountNext = null;
    target.llOverNormalOffice = null;
    target.llOverSelectOffice = null;
    target.llOverNormalAuthentication = null;
    target.llOverSelectAuthentication = null;

    // The anonymous listeners capture target, so removing them stops clicks from reaching the
    // activity after unbind.
    imgOfficeMemberView.setOnClickListener(null);
    imgOfficeMemberView = null;
    imgAuthenticationMemberView.setOnClickListener(null);
    imgAuthenticationMemberView = null;
    tvAccountNextView.setOnClickListener(null);
    tvAccountNextView = null;
    llOverNormalOfficeView.setOnClickListener(null);
    llOverNormalOfficeView = null;
    llOverSelectOfficeView.setOnClickListener(null);
    llOverSelectOfficeView = null;
    llOverNormalAuthenticationView.setOnClickListener(null);
    llOverNormalAuthenticationView = null;
    llOverSelectAuthenticationView.setOnClickListener(null);
    llOverSelectAuthenticationView = null;
  }
}
