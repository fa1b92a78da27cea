/*
 * Builds the action sheet's layout in code on every call to show: a padded vertical root holding a
 * coloured content block, with an optional title and the item buttons, plus a separate cancel
 * block below. The constructor copies the button arrays into lists, setCancelable sets the
 * back-key and outside-touch behaviour, and show creates a fresh Dialog pinned to the bottom at
 * full width.
 */
package com.zm.model.views.aleretview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zm.model.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择菜单：标题、说明，然后依次是 destructive（红字）和 others 按钮，最后是取消按钮。
 * 按钮序号从 0 开始按这个顺序排，取消为 -1；点任一按钮都会回调 onItemClick 并关闭。
 * 贴在屏幕底部（ActionSheet，调用方只用这一种）；调用方的说明文字都为 null，不显示。
 */
public class AlertView {

    public enum Style {
        ActionSheet
    }

    /**
     * The position reported for the cancel button, outside the 0-based item range.
     */
    private static final int CANCELPOSITION = -1;

    private String title;
    private String cancel;
    /**
     * Copies of the given arrays; a null array leaves the list empty.
     */
    private List<String> mDestructive = new ArrayList<>();
    private List<String> mOthers = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * False until setCancelable is called, so by default neither the back key nor an outside touch
     * closes the sheet.
     */
    private boolean cancelable;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.cancel = cancel;
        if (destructive != null) {
            mDestructive.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            mOthers.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点返回键或外部是否关闭
     */
    public AlertView setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(10);
        root.setPadding(margin, margin, margin, margin);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ContextCompat.getColor(context, R.color.views_alert_bg));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tracks whether anything sits above the first button, so that the first button gets a
        // separator too.
        boolean hasHeader = false;
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = newTextView(title, R.color.views_alert_title, 14);
            content.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            hasHeader = true;
        }

        // destructive 在前，others 在后，序号连续
        List<String> items = new ArrayList<>();
        items.addAll(mDestructive);
        items.addAll(mOthers);
        for (int i = 0; i < items.size(); i++) {
            // A 1 px line goes only between rows. Example: a title, destructive {"Delete"} and
            // others {"Share","Copy"} give positions Delete 0, Share 1 and Copy 2, each with a
            // line above it; without the title, Delete gets no line.
            if (hasHeader || i > 0) {
                content.addView(newLine());
            }
            // Indices below the destructive count get the destructive colour, matching the order
            // in which items was filled.
            int color = i < mDestructive.size() ? R.color.views_alert_destructive : R.color.views_alert_button;
            TextView button = newTextView(items.get(i), color, 17);
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener, which must be non-null, is called before the dialog is
                    // dismissed.
                    onItemClickListener.onItemClick(AlertView.this, position);
                    dialog.dismiss();
                }
            });
            content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }

        // The cancel row exists only when cancel text is given; it lives in root rather than
        // content, so its 10 dp top margin sets it apart as its own block.
        if (cancel != null) {
            TextView tvCancel = newTextView(cancel, R.color.views_alert_button, 17);
            tvCancel.setBackgroundColor(ContextCompat.getColor(context, R.color.views_alert_bg));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(AlertView.this, CANCELPOSITION);
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            params.topMargin = margin;
            root.addView(tvCancel, params);
        }

        dialog.setContentView(root);
        // The same flag drives both back-key and outside-touch cancellation.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        // The transparent window lets the 10 dp root padding show as empty space around the
        // coloured blocks.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity plus MATCH_PARENT width make the sheet span the bottom edge of the
        // window.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView newTextView(String text, int colorRes, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        // setTextSize(float) reads the value in sp.
        textView.setTextSize(sizeSp);
        return textView;
    }

    private View newLine() {
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.views_dialog_line));
        // The height is 1 px and is not converted from dp.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
