/*
 * Lets the user pick availability periods from a fixed set of six and returns the choice.
 * initViews builds the six entries locally and seeds selectId and selectedTimeList from the
 * caller's selectedTimeList extra. It gives all three lists to the adapter and takes back new
 * selection lists on each change. No request is made, so updateViews is empty. The confirm view
 * returns selectedTimeList as the result and closes the screen.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zm.model.R;
import com.zm.model.adapter.TimeSortListAdapter;
import com.zm.model.entity.ModelTimeEntity;
import com.zm.model.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择可接档期：六个固定时段以复选框列出，"确定"把选中的时段作为 selectedTimeList 返回
 */
public class ModelTimeActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;

    private TimeSortListAdapter timeSortListAdapter;
    /**
     * Index-aligned with selectedTimeList and filled from the caller's selection (matched by id).
     */
    private ArrayList<Integer> selectId = new ArrayList<>();
    private List<ModelTimeEntity> selectedTimeList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_model_time;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_model_time);
        toolbarSubtitle.setText(R.string.screen_confirm);
        toolbarSubtitle.setVisibility(View.VISIBLE);

        // Ids run 1 to 6 in display order and fill two rows of three.
        List<ModelTimeEntity> data = new ArrayList<>();
        data.add(new ModelTimeEntity(1, "全天"));
        data.add(new ModelTimeEntity(2, "早上"));
        data.add(new ModelTimeEntity(3, "上午"));
        data.add(new ModelTimeEntity(4, "中午"));
        data.add(new ModelTimeEntity(5, "下午"));
        data.add(new ModelTimeEntity(6, "晚上"));

        // The extra is absent on a first visit, and then nothing starts selected. The unchecked
        // cast needs the caller to store ModelTimeEntity objects under this key.
        List<ModelTimeEntity> lastSelected = (List<ModelTimeEntity>) getIntent().getSerializableExtra("selectedTimeList");
        if (lastSelected != null) {
            // With a caller selection of 上午 and 晚上, selectId becomes [3, 6] and selectedTimeList
            // holds those two entries.
            for (int i = 0; i < lastSelected.size(); i++) {
                selectId.add(lastSelected.get(i).getId());
                selectedTimeList.add(lastSelected.get(i));
            }
        }

        timeSortListAdapter = new TimeSortListAdapter(data, selectId, selectedTimeList);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(timeSortListAdapter);
        // The fields are replaced with the lists the adapter passes, so onViewClicked returns the
        // adapter's latest selection.
        timeSortListAdapter.setSelectIdListener(new TimeSortListAdapter.SelectIdListener() {
            @Override
            public void onSelectIdChange(ArrayList<Integer> id, List<ModelTimeEntity> selectedData) {
                selectId = id;
                selectedTimeList = selectedData;
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The result uses the same key as the incoming extra, so the caller can pass it straight
        // back to preselect it next time.
        intent.putExtra("selectedTimeList", (Serializable) selectedTimeList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
