/*
 * Shows a paged list of models that match search filters passed in the launching Intent, and opens
 * a detail screen when a row is tapped. initViews reads the filters, wires swipe-to-refresh and
 * load-more to refresh and loadMore, then calls refresh for the first page. Both of those set the
 * shared page field and call modelSearchApi, which posts the filters with that page and a size of
 * 10. Its callback replaces the list for page 1, appends for later pages, and ignores later-page
 * replies that page has moved past. When the detail screen returns RESULT_OK, this screen passes
 * RESULT_OK on and closes as well.
 */
package com.zm.model.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.ModelSortListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.ModelSortEntity;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ModelSearchResultActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Initial backing list given to the adapter; later replies change the rows through the
     * adapter's methods, not through this field.
     */
    private List<ModelSortEntity> modelSortEntityList = new ArrayList<>();
    private ModelSortListAdapter modelSortListAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * 1-based page of the most recent request; each callback compares its own request page against
     * it to spot stale replies.
     */
    private int page = 1;
    /**
     * Shown by the adapter only when page 1 comes back empty; it is inflated against rv's parent
     * for layout params but not attached.
     */
    private View emptyView;
    /**
     * Search filters read once from the Intent; any may be null, and null or empty ones are left
     * out of the request.
     */
    private String key;
    private String address;
    private String minAge;
    private String maxAge;
    private String classIds;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_model_result;
    }


    @Override
    protected void initViews() {
        // A missing extra gives null, so that filter simply does not narrow the search.
        key = getIntent().getStringExtra("key");
        address = getIntent().getStringExtra("address");
        minAge = getIntent().getStringExtra("minAge");
        maxAge = getIntent().getStringExtra("maxAge");
        classIds = getIntent().getStringExtra("classIds");
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rv.getParent(), false);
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
                Intent intent = new Intent(ModelSearchResultActivity.this, ModelDetailActivity.class);
                intent.putExtra("id", modelSortEntity.getId());
                // The request code lets onActivityResult recognise this detail screen's result.
                startActivityForResult(intent, FINISH_PAGE);
            }
        });
        // The adapter calls this when rv scrolls to the end of the loaded rows; passing rv ties
        // the listener to that RecyclerView.
        modelSortListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv);
        // Loads the first page as soon as the views are ready.
        refresh();
    }


    @Override
    protected void updateViews() {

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
    public static final int FINISH_PAGE = 276;

    /**
     * 搜索模特
     */
    private void modelSearchApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        // The token is always sent; each filter below is added only when non-empty.
        params.put("token", UserHelper.getInstance().getToken(this));
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(minAge)) {
            params.put("minAge", minAge);
        }
        if (!TextUtils.isEmpty(maxAge)) {
            params.put("maxAge", maxAge);
        }
        if (!TextUtils.isEmpty(classIds)) {
            params.put("classIds", classIds);
        }
        // The page is sent as text, for example "3" after two load-mores; the fixed size of 10 is
        // what the end-of-list test below relies on.
        params.put("page", "" + page);
        params.put("size", "" + 10);
        EasyHttp.post("api/jsonapi/SearchModel")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String data) {
                        // Example: a page-2 request is in flight when the user pulls to refresh,
                        // so page becomes 1; the page-2 reply has requestPage 2, which differs
                        // from 1, so it returns here instead of appending to the new list. Page-1
                        // replies are never dropped by this test.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        // Only a code of 0 changes the list; any other code leaves the rows and
                        // the load-more state as they were.
                        if (CustomCallBack.checkCodeFlag(data) == 0) {
                            String listStr = JsonUtil.getJsonValuesString(data, "list");
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type for Gson; if listStr is
                            // null or empty Gson returns null, which the branches below allow for.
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
                                // A null later page appends nothing, but the adapter is still
                                // notified.
                                if (list != null) {
                                    modelSortListAdapter.addData(list);
                                }
                                modelSortListAdapter.notifyDataSetChanged();
                            }
                            // Fewer rows than the size of 10 means there is no further page.
                            // Example: 7 rows ends loading, while exactly 10 allows another
                            // load-more, which ends things if it comes back short or empty.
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
                            // and the next loadMore asks for 3 again. A stale failure does not
                            // roll back a newer page, and a page-1 failure changes nothing here.
                            page--;
                            modelSortListAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The back control just closes this screen without setting a result.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen closes this screen, and it forwards RESULT_OK so
        // that the screen that opened this one can react the same way.
        if (resultCode == RESULT_OK && requestCode == FINISH_PAGE) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
