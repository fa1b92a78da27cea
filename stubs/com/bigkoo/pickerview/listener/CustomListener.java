/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom layout, so the app can wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
