/*
 * Shows string tags in the layout given to the constructor, and marks one tag as selected by
 * enabling its TextView while disabling every other one.
 */
package com.zm.model.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zm.model.R;

import java.util.List;

/**
 * 分类标签
 */
public class TypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TypeListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item);

        if (selectedPostion==helper.getAdapterPosition()){
            tvType.setEnabled(true);//选中标签
        }else {
            tvType.setEnabled(false);
        }



    }

    /**
     * Starts at -1, which matches no position. Setting it does not rebind any rows: after setting
     * it to 2 and notifying the adapter, only row 2 is enabled.
     */
    private int selectedPostion = -1;// 选中的标签position

    public int getSelectedPostion() {
        return selectedPostion;
    }

    public void setSelectedPostion(int selectedPostion) {
        this.selectedPostion = selectedPostion;
    }
}
