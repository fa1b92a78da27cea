/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen position of each column when OptionsPickerView.returnData() runs.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
