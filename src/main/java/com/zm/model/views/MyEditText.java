/*
 * An AppCompatEditText subclass with no behaviour of its own; both constructors forward to the
 * parent, and the two-argument one serves inflation from XML.
 */
package com.zm.model.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框：手机号、密码、昵称等单行输入。
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
