/*
 * An AppCompatEditText subclass with no behaviour of its own; both constructors forward, and the
 * two-argument one serves XML inflation.
 */
package com.zm.model.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 搜索输入框
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
