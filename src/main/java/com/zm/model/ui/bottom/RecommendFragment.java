/*
 * Shows a two-column staggered list of model entries, loaded page by page from the IndexModel
 * endpoint. A tap opens a detail screen, but only when checkLoginState passes. initViews registers
 * with EventBus, sets up the adapter and its load-more listener, then loads page 1, and any
 * HomeEvent reloads from page 1. The shared page counter is reset by refresh and raised by
 * loadMore. indexModelApi captures page for each request: a superseded later-page reply is
 * dropped, and a failed later page moves the counter back. The fragment unregisters from EventBus
 * in onDestroy.
 */
package com.zm.model.ui.bottom;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.IndexModelListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.entity.IndexModelEntity;
import com.zm.model.eventbus.HomeEvent;
import com.zm.model.ui.BaseFragment;
import com.zm.model.ui.activity.ModelDetailActivity;
import com.zm.model.utils.JsonUtil;
import com.zm.model.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    private IndexModelListAdapter indexModelListAdapter;
    /**
     * Shown by the adapter when page 1 comes back empty.
     */
    private View emptyView;
    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;

    @Override
    protected void initViews() {
        // Needed for onEventMainThread to receive HomeEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Inflated against rvList's parent for layout params but not attached (false), since the
        // adapter adds it itself when needed.
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rvList.getParent(), false);
        indexModelListAdapter = new IndexModelListAdapter(new ArrayList<IndexModelEntity>());
        // Two columns scrolling vertically; the next line sets the same orientation again.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(staggeredGridLayoutManager);
        rvList.setAdapter(indexModelListAdapter);
        indexModelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkLoginState()) {
                    // The position indexes the adapter's data list, and the entity's id travels to
                    // ModelDetailActivity as the "id" extra.
                    IndexModelEntity indexModelEntity = (IndexModelEntity) adapter.getData().get(position);
                    startActivity(new Intent(getActivity(), ModelDetailActivity.class).putExtra("id", indexModelEntity.getId()));
                }
            }
        });
        // Passing rvList lets the adapter watch that list's scrolling and call loadMore near the
        // end.
        indexModelListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
        refresh();
    }

    @Override
    protected void updateViews() {
    }

    /*
       首页模特列表
     */
    private void indexModelApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("key", "1");
        // The city filter is sent only when PhoneUtils.checkIsNotNull accepts HomeFragment.city;
        // otherwise the request has no city parameter.
        if (PhoneUtils.checkIsNotNull(HomeFragment.city)) {
            params.put("city", HomeFragment.city);
        }
        params.put("page", "" + page);
        // Page size 10 must match the "fewer than 10" end-of-data test in the success handler.
        params.put("size", "10");
        EasyHttp.post("api/jsonapi/IndexModel")
                .params(params)
                .execute(new CustomCallBack<String>(getActivity()) {
                    @Override
                    public void onPostSuccess(String s) {
                        // Example: page 3 is in flight, then refresh sets page to 1; when page 3's
                        // reply arrives, 3 != 1, so it is ignored. Page-1 replies always pass this
                        // check.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        int code = CustomCallBack.checkCodeFlag(s);
                        // For a non-zero code the list is not changed. A failed later page is
                        // handled in onPostError.
                        if (code == 0) {// 成功
                            String list = JsonUtil.getJsonValuesString(s, "list");
                            List<IndexModelEntity> arr = new Gson().fromJson(list, new TypeToken<List<IndexModelEntity>>() {
                            }.getType());
                            // Page 1 replaces the list: old data is cleared, then either the new
                            // items or the empty view is shown.
                            if (requestPage == 1) {
                                indexModelListAdapter.getData().clear();
                                if (arr != null && arr.size() > 0) {
                                    indexModelListAdapter.setNewData(arr);
                                } else {
                                    indexModelListAdapter.setEmptyView(emptyView);
                                    indexModelListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (arr != null) {
                                    indexModelListAdapter.addData(arr);
                                }
                                indexModelListAdapter.notifyDataSetChanged();
                            }
                            // Example: a page with 7 items (< 10) ends paging, so no more
                            // load-more requests follow. A full page of 10 lets the next scroll
                            // ask for the following page.
                            if (arr == null || arr.size() < 10) {//小于规定条数，没有更多数据
                                indexModelListAdapter.loadMoreEnd(false);
                            } else {
                                indexModelListAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void onPostError(String errorMsg) {
                        super.onPostError(errorMsg);
                        // A later page that failed is asked for again by the next load-more.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                            indexModelListAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        // Must contain a RecyclerView with id rvList for the binding to succeed.
        return R.layout.common_fragment_base_recyclerview2;
    }

    /**
     * Resets paging so the reply replaces the whole list.
     */
    private void refresh() {
        page = 1;
        indexModelApi();
    }

    /**
     * Raised before the request, so indexModelApi sends and captures the new page.
     */
    private void loadMore() {
        page++;
        indexModelApi();
    }

    /**
     * Delivered on the main thread, where the adapter may be changed safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent homeEvent) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering HomeEvent to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
