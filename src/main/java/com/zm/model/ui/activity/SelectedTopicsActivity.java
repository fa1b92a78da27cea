/*
 * Hosts a FindFragment in fl_container under its own title. The fragment does all the loading, so
 * updateViews is empty.
 */
package com.zm.model.ui.activity;

import com.zm.model.R;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.bottom.FindFragment;

/**
 * 甄选专题：标题栏下放一个 FindFragment（与"发现"页同一列表）
 */
public class SelectedTopicsActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_selected_topics;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_selected_topics);
        // replace rather than add, so if this runs again after recreation, the container still
        // holds a single fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new FindFragment())
                .commit();
    }

    @Override
    protected void updateViews() {

    }
}
