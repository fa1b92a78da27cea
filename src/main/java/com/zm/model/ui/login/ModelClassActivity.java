/*
 * Lets the user pick model categories from a grid and returns the choice to the caller. initViews
 * seeds selectId and selectedDataList from the caller's selectedDataList extra. It hands both
 * lists to the adapter along with an empty data list, and takes back new lists whenever the
 * adapter reports a change. updateViews then fetches all categories and fills the grid. The
 * confirm view in the title bar returns selectedDataList as the result and closes the screen.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zm.model.R;
import com.zm.model.adapter.CommonSortListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择模特分类：全部分类以复选框列出，"确定"把选中的分类作为 selectedDataList 返回
 */
public class ModelClassActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;

    private CommonSortListAdapter commonSortListAdapter;
    /**
     * Index-aligned with selectedDataList; both start from the caller's selection, so confirming
     * before the list loads returns that selection unchanged.
     */
    private ArrayList<Integer> selectId = new ArrayList<>();
    private List<ModelClassEntity> selectedDataList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_model_class;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_model_class);
        toolbarSubtitle.setText(R.string.screen_confirm);
        toolbarSubtitle.setVisibility(View.VISIBLE);

        // The extra may be absent, in which case nothing starts selected. The cast is unchecked,
        // so the caller must put a List of ModelClassEntity under this key.
        List<ModelClassEntity> lastSelected = (List<ModelClassEntity>) getIntent().getSerializableExtra("selectedDataList");
        if (lastSelected != null) {
            // Id and entity are copied in one pass, so index i of both lists is the same category;
            // two entries with ids 3 and 7 give selectId [3, 7].
            for (int i = 0; i < lastSelected.size(); i++) {
                selectId.add(lastSelected.get(i).getId());
                selectedDataList.add(lastSelected.get(i));
            }
        }

        // The adapter starts with no categories and gets the two selection lists this activity
        // holds; setNewData fills in the categories once they arrive.
        commonSortListAdapter = new CommonSortListAdapter(new ArrayList<ModelClassEntity>(), selectId, selectedDataList);
        // Three categories per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(commonSortListAdapter);
        // The fields are replaced by whatever lists the adapter passes here, and those are what
        // onViewClicked returns.
        commonSortListAdapter.setSelectIdListener(new CommonSortListAdapter.SelectIdListener() {
            @Override
            public void onSelectIdChange(ArrayList<Integer> id, List<ModelClassEntity> selectedData) {
                selectId = id;
                selectedDataList = selectedData;
            }
        });
    }

    @Override
    protected void updateViews() {
        modelClassApi();
    }

    /**
     * 获取全部模特分类
     */
    private void modelClassApi() {
        EasyHttp.post("api/jsonapi/GetModelClass")
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String s) {
                        if (CustomCallBack.checkCodeFlag(s) == 0) {
                            // list is read as raw json text. If the field is missing, the empty
                            // string makes Gson return null, and the null check then leaves the
                            // grid as it was.
                            String list = JsonUtil.getJsonValuesString(s, "list");
                            List<ModelClassEntity> modelClassEntityList = new Gson().fromJson(list, new TypeToken<List<ModelClassEntity>>() {
                            }.getType());
                            if (modelClassEntityList != null) {
                                commonSortListAdapter.setNewData(modelClassEntityList);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The list goes back under the same key the caller sent, so the caller can pass it in
        // again next time to preselect the same categories.
        intent.putExtra("selectedDataList", (Serializable) selectedDataList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
