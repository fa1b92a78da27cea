/*
 * A BaseDialog whose view is inflated from pop_push. onCreateView keeps references to the two
 * buttons, and setUiBeforShow then attaches their click handlers, so it relies on onCreateView
 * having run first.
 */
package com.zm.model.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zm.model.R;

/**
 * 通知未开启时的提示弹窗：“去开启”跳到本应用的通知设置页，“取消”直接关闭。
 */
public class PushPop extends BaseDialog<PushPop> {

    private View mCancelView;
    private View mOpenView;

    public PushPop(Context context, boolean isPopupStyle) {
        // isPopupStyle is passed straight to BaseDialog.
        super(context, isPopupStyle);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.pop_push, null);
        mCancelView = inflate.findViewById(R.id.tv_push_cancel);
        mOpenView = inflate.findViewById(R.id.tv_push_open);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own notification settings page, identified by package name
                // through EXTRA_APP_PACKAGE, and then closes the pop-up.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                mContext.startActivity(intent);
                dismiss();
            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
