/*
 * Binds a followed model into an item_find row with a photo, name, age, gender icon, address, and
 * a three-column grid of class-name tags drawn by TypeListAdapter. Binding errors are caught and
 * logged with the exception text, so a bad entry does not stop the list from rendering.
 */
package com.zm.model.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;
import com.zm.model.entity.MyFollowEntity;
import com.zm.model.utils.MyLog;

import java.util.List;

/**
 * 我的模特关注列表
 */
public class MyFollowModelListAdapter extends BaseQuickAdapter<MyFollowEntity, BaseViewHolder> {

    public MyFollowModelListAdapter(List<MyFollowEntity> data) {
        super(R.layout.item_find, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowEntity item) {
        try {
            GlideImageView img = helper.getView(R.id.img);
            TextView tvName = helper.getView(R.id.tv_name);
            SuperTextView tvAge = helper.getView(R.id.tv_age);
            ImageView imgSex = helper.getView(R.id.img_sex);
            TextView tvAddress = helper.getView(R.id.tv_address);
            RecyclerView rvModelType = helper.getView(R.id.rv_model_type);

            img.load(item.getImg());
            tvName.setText(item.getName());
            tvAge.setText(item.getAge() + "");
            // A true gender shows the man icon and a false one shows the women icon.
            imgSex.setImageResource(item.isGender() ? R.mipmap.my_sex_man : R.mipmap.my_sex_women);
            tvAddress.setText(item.getAddress());

            // The category adapter copies the tags into a new list first, but here the entity's
            // class-name list is passed straight in.
            TypeListAdapter typeListAdapter = new TypeListAdapter(R.layout.item_model_type, item.getClassName());

            // Three columns, so seven tags wrap into rows of 3, 3 and 1.
            rvModelType.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvModelType.setAdapter(typeListAdapter);
        } catch (Exception e) {
            MyLog.e("yang", "关注列表异常" + e.toString());
        }
    }

}
