/*
 * Fills an item_notification row with an announcement's title and time, and shows or hides a small
 * oval view based on the read flag. Exceptions raised while binding are logged rather than thrown.
 */
package com.zm.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zm.model.R;
import com.zm.model.entity.NotificationEntity;
import com.zm.model.utils.MyLog;

import java.util.List;

/**
 * 公告列表
 */
public class NotificationListAdapter extends BaseQuickAdapter<NotificationEntity, BaseViewHolder> {

    public NotificationListAdapter(List<NotificationEntity> data) {
        super(R.layout.item_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationEntity item) {
        try {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvTime = helper.getView(R.id.tv_time);
            View viewOval = helper.getView(R.id.view_oval);

            tvTitle.setText(item.getTitle());
            tvTime.setText(item.getTime());
            // The oval is VISIBLE when isRead() returns true. When it returns false the oval is
            // GONE and takes no layout space.
            viewOval.setVisibility(item.isRead() ? View.VISIBLE : View.GONE);
        }catch (Exception e){
            MyLog.e("yang","公告列表异常"+e.toString());
        }
    }

}
