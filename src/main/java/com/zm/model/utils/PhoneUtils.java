/*
 * Static helpers: a short toast on the application context, a non-empty check, a mainland
 * mobile-number pattern, and dp margins on TabLayout tabs to narrow the indicator.
 */
package com.zm.model.utils;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zm.model.application.ZmApplication;

/**
 * 常用小工具：提示、判空、手机号校验、TabLayout 指示器宽度
 */
public class PhoneUtils {

    public static void showCustomToast(String msg) {
        Toast.makeText(ZmApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 退出登录后保存的登录信息是字符串 "null"，同样视为空
     */
    public static boolean checkIsNotNull(String str) {
        // null, "" and "null" all return false, while "abc" returns true.
        return !TextUtils.isEmpty(str) && !"null".equals(str);
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNO(String mobile) {
        // Example: "13912345678" passes, "12912345678" fails on the second digit, and a 12-digit
        // string fails at the $ anchor.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 通过给每个 tab 左右留边距来缩短下划线
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Assumes the TabLayout's first child is the LinearLayout that holds the tab views.
        LinearLayout llTab = (LinearLayout) tabs.getChildAt(0);
        // Converts dp to px and truncates, so 10 dp at density 3 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
        }
    }
}
