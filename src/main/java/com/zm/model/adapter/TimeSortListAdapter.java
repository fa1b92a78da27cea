/*
 * Lists schedule entries in one of two modes. In checkbox mode, each click adds or removes both
 * the entry's id and the entry itself in two parallel lists, then reports both lists to a
 * registered SelectIdListener. In tag mode, names appear as plain text. The three-argument
 * constructor adopts the caller's lists, so those lists change as the user clicks, and ids already
 * in them start checked.
 */
package com.zm.model.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zm.model.R;
import com.zm.model.entity.ModelTimeEntity;
import com.zm.model.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows time-slot (档期) names either as checkboxes that track a selection or as plain tags, chosen by
 * isEnable.
 */
public class TimeSortListAdapter extends BaseQuickAdapter<ModelTimeEntity, BaseViewHolder> {

    /**
     * selectId and selectedDataList grow and shrink together, so index i in one matches index i in
     * the other, and removal by index relies on this.
     */
    private ArrayList<Integer> selectId = new ArrayList<>();//选中的档期id
    private List<ModelTimeEntity> selectedDataList = new ArrayList<>();//选中的档期数据

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Defaults to true. Call setEnable(false) before binding to get the plain-text mode.
     */
    private boolean isEnable = true;



    /**
     * Uses item_model_type and keeps the empty selection lists created in the field initialisers.
     */
    public TimeSortListAdapter(List<ModelTimeEntity> data) {
        super(R.layout.item_model_type, data);
    }

    public TimeSortListAdapter(List<ModelTimeEntity> data,ArrayList<Integer> selectId,List<ModelTimeEntity> selectedDataList) {
        super(R.layout.item_add_class_list, data);
        this.selectId = selectId;
        this.selectedDataList = selectedDataList;
    }
    
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelTimeEntity item) {
        try {
            if (isEnable()) {
                CheckBox cbItem = helper.getView(R.id.cb_item);
                cbItem.setText(item.getName());
                cbItem.setTag(item);
                // The checked state is restored from selectId on every bind, because a recycled
                // checkbox still holds the state of the row it showed before.
                cbItem.setChecked(selectId.contains(item.getId()));

                cbItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag was set to this row's item during bind, so a click acts only
                        // while the view still belongs to that item.
                        if (cbItem.getTag().equals(item)) {
                            if (cbItem.isChecked()){
                                if (!selectId.contains(item.getId())) {
                                    selectId.add(item.getId());
                                    selectedDataList.add(item);
                                }else {
                                    // Checking an id that is already held returns early and does
                                    // not notify the listener.
                                    return;
                                }
                                if (selectIdListener!=null){
                                    selectIdListener.onSelectIdChange(selectId,selectedDataList);
                                }
                            }else {
                                if (selectId.contains(item.getId())){
                                    // Example: with selectId [3, 7], unchecking id 7 matches at i
                                    // = 1, so index 1 is removed from both lists, leaving [3].
                                    for (int i = 0; i < selectId.size(); i++) {
                                        if (selectId.get(i)==item.getId()){
                                            selectId.remove(i);
                                            selectedDataList.remove(i);
                                        }
                                    }
                                }else {
                                    return;
                                }
                                if (selectIdListener!=null){
                                    selectIdListener.onSelectIdChange(selectId,selectedDataList);
                                }
                            }
                        }

                    }
                });
            } else {
                TextView tvType = helper.getView(R.id.tv_type);
                tvType.setText(item.getName());
            }
        } catch (Exception e) {
            MyLog.e("yang", "分类异常" + e.toString());
        }
    }

    private SelectIdListener selectIdListener;

    public void setSelectIdListener(SelectIdListener selectIdListener) {
        this.selectIdListener = selectIdListener;
    }

    // 监听获得选中列表的Id
    public interface SelectIdListener{
        /**
         * Receives the adapter's own selection lists after each change, not copies made for the
         * call.
         */
        void onSelectIdChange(ArrayList<Integer> id,List<ModelTimeEntity> selectedData);
    }
}
