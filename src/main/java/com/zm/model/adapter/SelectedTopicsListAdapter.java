/*
 * Renders a curated topic entry as an item_selected_topics row with its image, its title, and its
 * read count after a fixed label. A failure while binding is caught and logged with the exception
 * text.
 */
package com.zm.model.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;
import com.zm.model.entity.SelectedTopicsEntity;
import com.zm.model.utils.MyLog;

import java.util.List;

/**
 * 甄选专题列表
 */
public class SelectedTopicsListAdapter extends BaseQuickAdapter<SelectedTopicsEntity, BaseViewHolder> {

    public SelectedTopicsListAdapter(List<SelectedTopicsEntity> data) {
        super(R.layout.item_selected_topics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedTopicsEntity item) {
        try {
            GlideImageView img = helper.getView(R.id.img);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvViews = helper.getView(R.id.tv_views);

            img.load(item.getImg());
            tvTitle.setText(item.getTitle());
            // The count is joined after the label and three spaces, so a count of 12 shows as the
            // label, three spaces, then 12.
            tvViews.setText("阅读   " + item.getCount());
        }catch (Exception e){
            MyLog.e("yang","甄选列表异常"+e.toString());
        }
    }

}
