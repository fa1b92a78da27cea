/*
 * Shows the models of one category, given as a ModelClassEntity extra, under a header with its
 * name, description and image, and with a keyword search box. Paging works as in
 * ModelSearchResultActivity: refresh and loadMore set the shared page field, and modelSearchApi
 * posts classIds, an optional key, the page and a size of 10. Its callback replaces or appends
 * rows and ignores later-page replies that page has moved past. The key changes when the search
 * button is tapped or when the box is emptied, and each of these restarts from page 1. A RESULT_OK
 * from the detail screen closes this screen, passes RESULT_OK on and posts a VipEvent.
 */
package com.zm.model.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.GlideImageView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.ModelSortListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.entity.ModelSortEntity;
import com.zm.model.eventbus.VipEvent;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModelSortActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    SuperTextView tvSearch;
    @BindView(R.id.img)
    GlideImageView img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Source of the header and of classIds; initViews uses it without a null check, so the extra
     * must be present.
     */
    private ModelClassEntity modelClassEntity;
    private List<ModelSortEntity> modelSortEntityList = new ArrayList<>();
    private ModelSortListAdapter modelSortListAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private int page = 1;
    private View emptyView;
    /**
     * Current keyword, null until the first search or clear; a null or empty key is left out of
     * the request.
     */
    private String key;
    /**
     * The category id as text, always sent, for example id 5 gives "5".
     */
    private String classIds;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_model_type;
    }


    @Override
    protected void initViews() {
        // Shown by the adapter only when page 1 comes back empty; it is inflated against rv's
        // parent for layout params but not attached.
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rv.getParent(), false);
        modelClassEntity = (ModelClassEntity) getIntent().getSerializableExtra("modelClassEntity");
        classIds = modelClassEntity.getId() + "";
        tvTitle.setText(modelClassEntity.getName());
        tvCenterTitle.setText(modelClassEntity.getName());
        tvDesc.setText(modelClassEntity.getDes());
        img.load(modelClassEntity.getImg());
        // The right-hand image is hidden on this screen.
        imgRight.setVisibility(View.GONE);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped as soon as the request is sent rather than when the reply
                // arrives; onPostSuccess stops it again.
                refresh();
                swipeRefresh.setRefreshing(false);
            }
        });
        modelSortListAdapter = new ModelSortListAdapter(modelSortEntityList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(modelSortListAdapter);
        modelSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data so the position matches the rows on
                // screen, including appended pages.
                ModelSortEntity modelSortEntity = (ModelSortEntity) adapter.getData().get(position);
                Intent intent = new Intent(ModelSortActivity.this, ModelDetailActivity.class);
                intent.putExtra("id", modelSortEntity.getId());
                startActivityForResult(intent, FINISH_PAGE);
            }
        });
        // The adapter calls this when rv scrolls to the end of the loaded rows.
        modelSortListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv);
        //搜索框清空时重新加载
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box reloads: key becomes "", which modelSearchApi leaves out, so
                // the whole category shows again. Typing text does not search until tv_search is
                // tapped.
                if (TextUtils.isEmpty(s) || s.length() == 0) {
                    key = s.toString();
                    refresh();
                }
            }
        });
        // Loads the first page of the category as soon as the views are ready.
        refresh();
    }

    private void refresh() {
        // Resetting to 1 makes the next reply clear the list, and makes any later-page reply still
        // in flight stale.
        page = 1;
        modelSearchApi();
    }

    private void loadMore() {
        // The page is advanced before the request, which keeps it to decide between replace and
        // append.
        page++;
        modelSearchApi();
    }

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int FINISH_PAGE = 273;

    /**
     * 模特分类
     */
    private void modelSearchApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        // Unlike key, classIds is sent unconditionally, which keeps every request inside this
        // category.
        params.put("classIds", classIds);
        params.put("page", "" + page);
        params.put("size", "" + 10);
        EasyHttp.post("api/jsonapi/SearchModel")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String data) {
                        // Example: a page-2 request is in flight when the user searches, so page
                        // becomes 1; the page-2 reply has requestPage 2, which differs from 1, so
                        // it is ignored. Page-1 replies are never dropped by this test.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        // Only a code of 0 changes the list; any other code leaves the rows and
                        // the load-more state as they were.
                        if (CustomCallBack.checkCodeFlag(data) == 0) {
                            String listStr = JsonUtil.getJsonValuesString(data, "list");
                            Gson gson = new Gson();
                            // If listStr is null or empty Gson returns null, which the branches
                            // below allow for.
                            List<ModelSortEntity> list = gson.fromJson(listStr, new TypeToken<List<ModelSortEntity>>() {
                            }.getType());
                            if (requestPage == 1) {
                                // Old rows are cleared first, so an empty first page shows the
                                // empty view rather than stale results.
                                modelSortListAdapter.getData().clear();
                                if (list != null && list.size() > 0) {
                                    modelSortListAdapter.setNewData(list);
                                } else {
                                    modelSortListAdapter.setEmptyView(emptyView);
                                    modelSortListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (list != null) {
                                    modelSortListAdapter.addData(list);
                                }
                                modelSortListAdapter.notifyDataSetChanged();
                            }
                            // Fewer rows than the size of 10 ends loading; exactly 10 allows
                            // another load-more.
                            if (list == null || list.size() < 10) {
                                modelSortListAdapter.loadMoreEnd(false);
                            } else {
                                modelSortListAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void onPostError(String errorMsg) {
                        super.onPostError(errorMsg);
                        // A later page that failed is asked for again by the next load-more.
                        if (requestPage > 1 && requestPage == page) {
                            // Example: page 3 fails while page is still 3, so page drops back to 2
                            // and the next loadMore asks for 3 again.
                            page--;
                            modelSortListAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @OnClick({R.id.ll_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                // The key is read at the moment of the click; an empty box also sends no key.
                key = etSearch.getText().toString();
                refresh();
                break;
        }
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen triggers this.
        if (resultCode == RESULT_OK && requestCode == FINISH_PAGE) {
            setResult(RESULT_OK);
            finish();
            // The event is still posted after finish, because finish only schedules the close; it
            // carries a fixed label for whatever subscribes to VipEvent.
            EventBus.getDefault().post(new VipEvent("预约"));
        }
    }
}
