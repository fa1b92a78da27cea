/*
 * Binds each model category entry into an item_model_sort row with a circular head image, name,
 * age, info text, skill text, a second image, and a nested grid of the entry's class-name tags
 * drawn by TypeListAdapter. The library calls convert for every row it binds, so the nested
 * adapter and its layout manager are rebuilt on each bind.
 */
package com.zm.model.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;
import com.zm.model.entity.ModelSortEntity;
import com.zm.model.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 模特分类列表
 */
public class ModelSortListAdapter extends BaseQuickAdapter<ModelSortEntity, BaseViewHolder> {

    public ModelSortListAdapter(List<ModelSortEntity> data) {
        super(R.layout.item_model_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelSortEntity item) {
        // Any exception while binding, such as a null class-name list, is caught and only logged
        // with a fixed message. The row keeps whatever views were set before the failure.
        try {
            GlideImageView imgHeader = helper.getView(R.id.img_header);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvAge = helper.getView(R.id.tv_age);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            TextView tvJieShao = helper.getView(R.id.tv_jie_shao);
            GlideImageView imgDesc = helper.getView(R.id.img_desc);
            RecyclerView rvModelType = helper.getView(R.id.rv_model_type);

            imgHeader.loadCircle(item.getHeadImg());
            tvName.setText(item.getName());
            // Appending an empty string hands setText a String, because an int on its own would be
            // read as a string resource id.
            tvAge.setText(item.getAge() + "");
            tvDesc.setText(item.getInfo());
            tvJieShao.setText(item.getSkill());
            imgDesc.load(item.getImg());

            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < item.getClassName().size(); i++) {
                typeList.add(item.getClassName().get(i));
            }
            TypeListAdapter typeListAdapter = new TypeListAdapter(R.layout.item_model_type, typeList);

            // Four columns, so five tags wrap into a row of 4 and then a row of 1.
            rvModelType.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvModelType.setAdapter(typeListAdapter);
        } catch (Exception e) {
            MyLog.d("yang","模特分类异常");
        }
    }

}
