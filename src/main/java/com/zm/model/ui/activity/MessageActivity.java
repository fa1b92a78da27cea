/*
 * Reuses NotificationActivity's screen with its own list endpoint, set in the constructor, and its
 * own title, set after the parent's initViews.
 */
package com.zm.model.ui.activity;

import com.zm.model.R;

/**
 * 我的消息：与公告列表相同，每页 10 条，点击在 WebViewActivity 中打开，数据来自 api/jsonapi/MessageList
 */
public class MessageActivity extends NotificationActivity {

    public MessageActivity() {
        listApi = "api/jsonapi/MessageList";
    }

    @Override
    protected void initViews() {
        super.initViews();
        getToolbarTitle().setText(R.string.screen_my_message);
    }
}
