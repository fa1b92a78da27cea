/*
 * Binds each membership card's image, name, price and description into an item_member_recharge
 * row. Any exception is logged and dropped, so one bad row does not break the list.
 */
package com.zm.model.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;
import com.zm.model.entity.MemberRechargeEntity;
import com.zm.model.utils.MyLog;

import java.util.List;

/**
 * 会员卡列表
 */
public class MemberRechargeListAdapter extends BaseQuickAdapter<MemberRechargeEntity, BaseViewHolder> {

    public MemberRechargeListAdapter(List<MemberRechargeEntity> data) {
        super(R.layout.item_member_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRechargeEntity item) {
        // Binding errors are logged and swallowed per row.
        try {
            GlideImageView img = helper.getView(R.id.img);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvMoney = helper.getView(R.id.tv_money);
            TextView tvDes = helper.getView(R.id.tv_des);

            // The image URL goes straight to GlideImageView.load.
            img.load(item.getImg());
            tvName.setText(item.getName());
            // The price string is shown after a ¥ sign; a null money shows as "¥null" through
            // string concatenation.
            tvMoney.setText("¥" + item.getMoney());
            tvDes.setText(item.getDes());
        } catch (Exception e) {
            MyLog.e("yang", "会员卡列表异常" + e.toString());
        }
    }

}
