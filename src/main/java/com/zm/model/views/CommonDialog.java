/*
 * A Dialog subclass that Builder assembles. The setters only record the message, the button texts
 * and the listeners; create inflates dialog_common, fills its three text views and wires both
 * buttons to the stored listeners. create returns the dialog without showing it.
 */
package com.zm.model.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zm.model.R;

/**
 * 通用提示框：一行提示文字，下方“取消”“确定”两个按钮。通过 Builder 创建。
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * The fields are read only inside create, so setter calls made after create do not reach a
     * dialog that is already built.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The buttons only report the click; dismissing is left to the listener.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            // The title feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_common);
            // A transparent window leaves the layout's own background as the only visible frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            TextView tvPositive = (TextView) dialog.findViewById(R.id.tv_dialog_positive);
            // A button text that was never set is null and shows as an empty button.
            tvPositive.setText(positiveButtonText);
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners are called directly, so setPositiveButton and
                    // setNegativeButton must be given non-null listeners before either button can
                    // be tapped.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            TextView tvNegative = (TextView) dialog.findViewById(R.id.tv_dialog_negative);
            tvNegative.setText(negativeButtonText);
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative button reports BUTTON_NEGATIVE with the same dialog instance.
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
