/*
 * Shows the customer-service phone number on a bottom tab and lets the user open the dialer with
 * it. attachLayoutRes supplies the layout, initViews sets the title, hides the back view and fills
 * in the number, and updateViews does nothing.
 */
package com.zm.model.ui.bottom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zm.model.R;
import com.zm.model.ui.BaseFragment;

/**
 * 客服：显示客服电话，按钮打开拨号界面
 */
public class ServiceFragment extends BaseFragment {

    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_service);
        // A bottom tab has nothing to go back to; the base would finish MainActivity.
        toolbarBack.setVisibility(View.GONE);
        tvPhone.setText(R.string.service_phone);
    }

    @Override
    protected void updateViews() {

    }

    @OnClick(R.id.tv_call)
    public void onViewClicked() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed; the number comes from the same string resource shown in
        // tvPhone.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone)));
        startActivity(intent);
    }
}
