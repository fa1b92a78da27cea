/*
 * Builder presets the message from a string resource; callers still set both buttons, whose
 * listeners CommonDialog calls directly.
 */
package com.zm.model.views;

import android.content.Context;

import com.zm.model.R;

/**
 * VIP 提醒框：提示该功能需要开通 VIP 会员，下方“取消”和“充值”两个按钮。通过 Builder 创建。
 */
public class VipDialog {

    public static class Builder extends CommonDialog.Builder {

        public Builder(Context context) {
            super(context);
            setMessage(context.getString(R.string.views_vip_dialog_message));
        }
    }
}
