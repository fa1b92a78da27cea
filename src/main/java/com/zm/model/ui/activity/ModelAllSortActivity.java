/*
 * Shows every model class in a four-column grid and opens ModelSortActivity for the tapped one.
 * initViews builds an empty adapter and its click handler. updateViews, which BaseActivity runs
 * right after it, posts one request and swaps the parsed list in. There is no paging or refresh.
 */
package com.zm.model.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zm.model.R;
import com.zm.model.adapter.CommonSortListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类：所有模特分类排成四列，点击进入该分类的模特列表
 */
public class ModelAllSortActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    private CommonSortListAdapter commonSortListAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_model_all_sort;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_all_sort);
        commonSortListAdapter = new CommonSortListAdapter(new ArrayList<ModelClassEntity>());
        commonSortListAdapter.setEnable(false);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(commonSortListAdapter);
        commonSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, so it is whatever the last
                // setNewData put at that position.
                ModelClassEntity modelClassEntity = (ModelClassEntity) adapter.getData().get(position);
                Intent intent = new Intent(ModelAllSortActivity.this, ModelSortActivity.class);
                // The whole entity travels in the intent under the key modelClassEntity, so it has
                // to be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("modelClassEntity", modelClassEntity);
                startActivity(intent);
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
                        // Only a reply with code 0 touches the grid; any other code leaves it as
                        // it was.
                        if (CustomCallBack.checkCodeFlag(s) == 0) {
                            String list = JsonUtil.getJsonValuesString(s, "list");
                            // The TypeToken keeps the element type, so Gson builds
                            // ModelClassEntity objects rather than generic maps.
                            List<ModelClassEntity> modelClassEntityList = new Gson().fromJson(list, new TypeToken<List<ModelClassEntity>>() {
                            }.getType());
                            // fromJson returns null for a null or empty list string, and the grid
                            // then keeps its current data.
                            if (modelClassEntityList != null) {
                                commonSortListAdapter.setNewData(modelClassEntityList);
                            }
                        }
                    }
                });
    }
}
