/*
 * Binds model classes into list rows that are either a checkbox or a plain name label. The mode
 * comes from isEnable at each bind, and the layout comes from the constructor used, so the two
 * must match. In checkbox mode, each click edits selectId and selectedDataList together and then
 * hands both lists to SelectIdListener. Any bind error is logged and dropped, which can leave the
 * row partly bound.
 */
package com.zm.model.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zm.model.R;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 模特分类列表：勾选模式（item_add_class_list）或标签模式（item_model_type），由 isEnable 决定
 */
public class CommonSortListAdapter extends BaseQuickAdapter<ModelClassEntity, BaseViewHolder> {

    /**
     * selectId and selectedDataList stay index-aligned: entry i of each refers to the same class.
     */
    private ArrayList<Integer> selectId = new ArrayList<>();//选中的分类id
    private List<ModelClassEntity> selectedDataList = new ArrayList<>();//选中的分类数据

    /**
     * Defaults to checkbox mode; the tag callers switch it off with setEnable(false).
     */
    private boolean isEnable = true;

    /**
     * Tag-mode constructor. item_model_type is the layout whose tv_type view the non-checkbox
     * branch of convert fills, and the selection lists stay the empty defaults.
     */
    public CommonSortListAdapter(List<ModelClassEntity> data) {
        super(R.layout.item_model_type, data);
    }

    /**
     * The lists are kept by reference, so the caller sees every selection change in its own lists.
     */
    public CommonSortListAdapter(List<ModelClassEntity> data, ArrayList<Integer> selectId, List<ModelClassEntity> selectedDataList) {
        // Checkbox-mode constructor using item_add_class_list, whose cb_item view the checkbox
        // branch binds.
        super(R.layout.item_add_class_list, data);
        this.selectId = selectId;
        this.selectedDataList = selectedDataList;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ModelClassEntity item) {
        try {
            if (isEnable()) {
                final CheckBox cbItem = helper.getView(R.id.cb_item);
                cbItem.setText(item.getName());
                // The tag records which class this recycled checkbox currently shows.
                cbItem.setTag(item);
                // The checked state is reset from selectId on every bind, so a recycled checkbox
                // never keeps the previous row's tick.
                cbItem.setChecked(selectId.contains(item.getId()));

                // A new listener replaces the old one on each bind and captures this row's item.
                cbItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cbItem.getTag().equals(item)) {
                            // By the time onClick runs, the checkbox has already toggled, so
                            // isChecked is the new state.
                            if (cbItem.isChecked()) {
                                // A class already in selectId is not added twice, and the listener
                                // is not called.
                                if (!selectId.contains(item.getId())) {
                                    selectId.add(item.getId());
                                    selectedDataList.add(item);
                                } else {
                                    return;
                                }
                            } else {
                                if (selectId.contains(item.getId())) {
                                    // Removes the same index from both lists to keep them aligned.
                                    for (int i = 0; i < selectId.size(); i++) {
                                        if (selectId.get(i) == item.getId()) {
                                            selectId.remove(i);
                                            selectedDataList.remove(i);
                                        }
                                    }
                                } else {
                                    return;
                                }
                            }
                            // This is reached only when a list actually changed, and the listener
                            // gets the adapter's own list objects rather than copies.
                            if (selectIdListener != null) {
                                selectIdListener.onSelectIdChange(selectId, selectedDataList);
                            }
                        }
                    }
                });
            } else {
                // 标签模式只显示名称
                TextView tvType = helper.getView(R.id.tv_type);
                tvType.setText(item.getName());
            }
        } catch (Exception e) {
            MyLog.e("yang", "模特分类异常" + e.toString());
        }
    }

    private SelectIdListener selectIdListener;

    public void setSelectIdListener(SelectIdListener selectIdListener) {
        this.selectIdListener = selectIdListener;
    }

    // 监听获得选中列表的Id
    public interface SelectIdListener {
        void onSelectIdChange(ArrayList<Integer> id, List<ModelClassEntity> selectedData);
    }
}
