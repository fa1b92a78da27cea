/*
 * Builder adds nothing to CommonDialog.Builder, so the dialog it creates is a plain CommonDialog.
 */
package com.zm.model.views;

import android.content.Context;

/**
 * 绑定/修改密码完成后的提示框：提示文字和两个去向按钮，与 CommonDialog 相同。通过 Builder 创建。
 */
public class BindPhoneDialog {

    public static class Builder extends CommonDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
