/*
 * Loads a paged list of topics, ten per page, into a vertical list with pull-to-refresh and
 * load-more. refresh() and loadMore() set the shared page counter and call topicsApi(), which
 * snapshots it. The reply replaces the list for page 1 or appends for later pages, and a short
 * page ends load-more. updateViews starts at page 1, and tapping an item opens WebViewActivity
 * with the item's title and url.
 */
package com.zm.model.ui.bottom;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.SelectedTopicsListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.entity.SelectedTopicsEntity;
import com.zm.model.ui.BaseFragment;
import com.zm.model.ui.activity.WebViewActivity;
import com.zm.model.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：甄选专题列表，每页 10 条，点击在 WebViewActivity 中打开专题。
 * 也被 SelectedTopicsActivity 放在其标题栏下使用。
 */
public class FindFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private View emptyView;
    private SelectedTopicsListAdapter selectedTopicsListAdapter;
    /**
     * The page the newest request asks for; reply handlers compare it with their own snapshot.
     */
    private int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViews() {
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rv.getParent(), false);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);

        selectedTopicsListAdapter = new SelectedTopicsListAdapter(new ArrayList<SelectedTopicsEntity>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(selectedTopicsListAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, not when the reply arrives; onPostSuccess stops
                // it again.
                refresh();
                swipeRefresh.setRefreshing(false);
            }
        });
        // Passing rv lets the adapter watch scrolling and call loadMore near the end of the list.
        selectedTopicsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv);
        selectedTopicsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectedTopicsEntity selectedTopicsEntity = (SelectedTopicsEntity) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // title and htmlUrl are the extras that WebViewActivity reads for its toolbar and
                // its page.
                intent.putExtra("title", selectedTopicsEntity.getTitle());
                intent.putExtra("htmlUrl", selectedTopicsEntity.getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void updateViews() {
        refresh();
    }

    private void refresh() {
        // Resetting to 1 also makes any reply for a later page still in flight stale, since that
        // reply no longer matches page.
        page = 1;
        topicsApi();
    }

    private void loadMore() {
        // The counter moves before the request is sent, so onPostError steps it back when the
        // request fails.
        page++;
        topicsApi();
    }

    /*
       甄选专题列表
     */
    private void topicsApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        // Must match the 10 used in the end-of-data check below.
        params.put("size", "10");
        EasyHttp.post("api/jsonapi/Topics")
                .params(params)
                .execute(new CustomCallBack<String>(getActivity()) {
                    @Override
                    public void onPostSuccess(String s) {
                        // Example: page 3 is in flight and the user refreshes, so page becomes 1;
                        // the page-3 reply finds 3 != 1 and is dropped. Page-1 replies always
                        // pass, so two overlapping refreshes both apply.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        // Stops the spinner for any code, including an error code from the server.
                        swipeRefresh.setRefreshing(false);
                        if (CustomCallBack.checkCodeFlag(s) == 0) {
                            String list = JsonUtil.getJsonValuesString(s, "list");
                            List<SelectedTopicsEntity> arr = new Gson().fromJson(list, new TypeToken<List<SelectedTopicsEntity>>() {
                            }.getType());
                            if (requestPage == 1) {
                                // Cleared first, so an empty page 1 shows the empty view instead
                                // of old rows.
                                selectedTopicsListAdapter.getData().clear();
                                if (arr != null && arr.size() > 0) {
                                    selectedTopicsListAdapter.setNewData(arr);
                                } else {
                                    selectedTopicsListAdapter.setEmptyView(emptyView);
                                    selectedTopicsListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (arr != null) {
                                    selectedTopicsListAdapter.addData(arr);
                                }
                                selectedTopicsListAdapter.notifyDataSetChanged();
                            }
                            // Example: a page of 7 rows is fewer than 10, so loadMoreEnd stops
                            // further requests. Exactly 10 rows keep load-more on, and a following
                            // empty page then ends it.
                            if (arr == null || arr.size() < 10) {//小于规定条数，没有更多数据
                                selectedTopicsListAdapter.loadMoreEnd(false);
                            } else {
                                selectedTopicsListAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void onPostError(String errorMsg) {
                        super.onPostError(errorMsg);
                        // A later page that failed is asked for again by the next load-more.
                        if (requestPage > 1 && requestPage == page) {
                            // Example: page 2 fails while page is still 2, so page returns to 1,
                            // and loadMoreFail lets the next load-more ask for 2 again.
                            page--;
                            selectedTopicsListAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
