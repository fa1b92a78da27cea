/*
 * Stand-in for zaaach CityPicker (com.zaaach.citypicker), written for this app.
 * A full-screen dialog built in code: the located city and the hot cities.
 */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {
    private static final int COLUMNS = 3;

    private int animStyle;
    private LocatedCity locatedCity;
    private int locateState = LocateState.LOCATING;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;
    private TextView locatedView;

    void setUp(int animStyle, LocatedCity locatedCity, List<HotCity> hotCities, OnPickListener listener) {
        this.animStyle = animStyle;
        this.locatedCity = locatedCity;
        this.locateState = locatedCity != null ? LocateState.SUCCESS : LocateState.LOCATING;
        this.hotCities = hotCities;
        this.onPickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(8), dp(16), dp(16));

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text(context, "选择城市", 18, Color.BLACK);
        header.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        TextView cancel = text(context, "取消", 16, Color.GRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(header);

        root.addView(text(context, "当前定位城市", 13, Color.GRAY));
        locatedView = cell(context);
        locatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateState == LocateState.SUCCESS) {
                    pick(0, locatedCity);
                } else if (onPickListener != null) {
                    locateState = LocateState.LOCATING;
                    showLocation();
                    onPickListener.onLocate();
                }
            }
        });
        root.addView(locatedView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        showLocation();

        root.addView(text(context, "热门城市", 13, Color.GRAY));
        LinearLayout row = null;
        for (int i = 0; i < hotCities.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            final int position = i + 1;
            final HotCity city = hotCities.get(i);
            TextView cell = cell(context);
            cell.setText(city.getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(position, city);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(40), 1);
            params.setMargins(0, 0, i % COLUMNS == COLUMNS - 1 ? 0 : dp(8), 0);
            row.addView(cell, params);
        }
        for (int i = hotCities.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, dp(40), 1));
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(root);
        dialog.setContentView(scrollView);
        // With animation enabled but no style set, animStyle arrives as 0 and no window animation
        // plays in this stub, whereas the library then uses its own default animation.
        if (animStyle != 0) {
            dialog.getWindow().setWindowAnimations(animStyle);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onPickListener != null) {
            onPickListener.onCancel();
        }
    }

    void locationChanged(LocatedCity location, int state) {
        locatedCity = location;
        locateState = state;
        if (state == LocateState.SUCCESS && (location == null || TextUtils.isEmpty(location.getName()))) {
            locateState = LocateState.FAILURE;
        }
        showLocation();
    }

    private void showLocation() {
        if (locatedView == null) {
            return;
        }
        if (locateState == LocateState.SUCCESS) {
            locatedView.setText(locatedCity.getName());
        } else if (locateState == LocateState.FAILURE) {
            locatedView.setText("定位失败，点击重新定位");
        } else {
            locatedView.setText("定位中…");
        }
    }

    private void pick(int position, City city) {
        dismiss();
        if (onPickListener != null) {
            onPickListener.onPick(position, city);
        }
    }

    private TextView text(Context context, String value, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setPadding(0, dp(12), 0, dp(8));
        return textView;
    }

    private TextView cell(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), 0, dp(16), 0);
        textView.setBackgroundColor(0xFFF2F2F2);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
