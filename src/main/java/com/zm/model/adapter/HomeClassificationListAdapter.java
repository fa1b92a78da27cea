/*
 * Fills each cell of the home screen's model-class grid from a ModelClassBean: the item's image,
 * loaded through GlideImageView, and its name. An item with no image keeps an empty slot of the
 * same size.
 */
package com.zm.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;
import com.zm.model.entity.HomeEntity.ModelClassBean;
import com.zm.model.utils.MyLog;

import java.util.List;

/**
 * 首页模特分类：图片和名称，末尾的"全部分类"没有图片
 */
public class HomeClassificationListAdapter extends BaseQuickAdapter<ModelClassBean, BaseViewHolder> {

    public HomeClassificationListAdapter(List<ModelClassBean> data) {
        super(R.layout.item_home_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelClassBean item) {
        try {
            GlideImageView img = helper.getView(R.id.img);
            TextView tvName = helper.getView(R.id.tv_name);

            // The appended "全部分类" tile (id 9990) has no image; its cell keeps the image's space
            // so the grid rows stay level.
            if (item.getImg() == null) {
                img.setVisibility(View.INVISIBLE);
            } else {
                // Holders are reused, so a cell that was hidden for the no-image tile must be
                // shown again here.
                img.setVisibility(View.VISIBLE);
                img.load(item.getImg());
            }
            tvName.setText(item.getName());
        } catch (Exception e) {
            // On failure the error is logged, and the cell may keep a recycled item's content.
            MyLog.e("yang", "首页分类异常" + e.toString());
        }
    }

}
