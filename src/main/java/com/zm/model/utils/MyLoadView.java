/*
 * Wraps one title-less Dialog built from dialog_load_view around the given message; callers show
 * it, dismiss it and ask whether it is showing, all through that same dialog.
 */
package com.zm.model.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.zm.model.R;

/**
 * 加载中对话框：一个小圆形进度条加一行提示文字。
 */
public class MyLoadView {

    private Dialog mDialog;

    public MyLoadView(Context context, String message, boolean cancelable) {
        mDialog = new Dialog(context);
        // The title feature must be requested before setContentView, or the platform throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_load_view);
        // The layout draws its own dark rounded box, so the window itself stays transparent.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = (TextView) mDialog.findViewById(R.id.tv_load_message);
        tvMessage.setText(message);
        mDialog.setCancelable(cancelable);
        // The back key follows cancelable, but a touch outside never closes the dialog.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void ShowLoadView() {
        mDialog.show();
    }

    public void CancelLoadView() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
