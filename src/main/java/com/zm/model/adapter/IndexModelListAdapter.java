/*
 * Binds each recommended-model row from one IndexModelEntity: photo, name, age, description and a
 * sex icon. Any exception is logged instead of crashing the list.
 */
package com.zm.model.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;
import com.zm.model.entity.IndexModelEntity;
import com.zm.model.utils.MyLog;

import java.util.List;

/**
 * 首页推荐模特列表
 */
public class IndexModelListAdapter extends BaseQuickAdapter<IndexModelEntity, BaseViewHolder> {

    public IndexModelListAdapter(List<IndexModelEntity> data) {
        super(R.layout.item_model, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexModelEntity item) {
        try {
            GlideImageView img = helper.getView(R.id.img);
            TextView tvName = helper.getView(R.id.tv_name);
            SuperTextView tvAge = helper.getView(R.id.tv_age);
            ImageView imgSex = helper.getView(R.id.img_sex);
            TextView tvDesc = helper.getView(R.id.tv_desc);

            img.load(item.getImg());
            tvName.setText(item.getName());
            // Concatenating with "" makes a String, since an int passed to setText would be taken
            // as a string resource id.
            tvAge.setText(item.getAge() + "");
            tvDesc.setText(item.getInfo());
            // A gender of true shows the man icon, and false shows the women icon.
            imgSex.setImageResource(item.isGender() ? R.mipmap.my_sex_man : R.mipmap.my_sex_women);
        } catch (Exception e) {
            // Views set before the failure keep the new values, while later ones keep what the
            // reused holder showed before.
            MyLog.e("yang", "推荐列表异常" + e.toString());
        }
    }

}
