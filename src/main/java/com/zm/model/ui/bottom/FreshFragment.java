/*
 * Loads new models ten per page into a two-column staggered grid with load-more but no
 * pull-to-refresh. refresh() and loadMore() move the shared page counter and call newModelApi().
 * newModelApi() snapshots the counter, sends key 2 and, when it is set, HomeFragment.city, then
 * replaces the grid for page 1 or appends for later pages. Loading starts in initViews, and each
 * HomeEvent restarts it at page 1; opening a model's detail requires a login.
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
import com.zm.model.adapter.NewModelListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.entity.HomeEntity;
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

/**
 * 首页第二页：新晋模特，两列瀑布流，每页 10 条。点击进入详情，收到 HomeEvent 从第 1 页重新加载。
 */
public class FreshFragment extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    private NewModelListAdapter newModelListAdapter;
    private View emptyView;
    /**
     * Pages start at 1. Page 1 replaces the list, and higher pages append to it.
     */
    private int page = 1;

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Not attached; it appears only when page 1 returns no rows.
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rvList.getParent(), false);
        newModelListAdapter = new NewModelListAdapter(new ArrayList<HomeEntity.NewsBean>());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(staggeredGridLayoutManager);
        rvList.setAdapter(newModelListAdapter);
        newModelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // checkLoginState opens LoginActivity and returns false when nobody is logged in,
                // so the tap does nothing more.
                if (checkLoginState()) {
                    HomeEntity.NewsBean newsBean = (HomeEntity.NewsBean) adapter.getData().get(position);
                    // ModelDetailActivity receives only the model id, under the extra key id.
                    startActivity(new Intent(getActivity(), ModelDetailActivity.class).putExtra("id", newsBean.getId()));
                }
            }
        });
        newModelListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
        // Loading starts here, because updateViews stays empty; BaseFragment runs both in the same
        // single pass.
        refresh();
    }

    @Override
    protected void updateViews() {
    }

    /*
       首页新晋模特列表
     */
    private void newModelApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("key", "2");
        // The city parameter is left out entirely when PhoneUtils.checkIsNotNull rejects
        // HomeFragment.city.
        if (PhoneUtils.checkIsNotNull(HomeFragment.city)) {
            params.put("city", HomeFragment.city);
        }
        params.put("page", "" + page);
        // Must match the 10 used in the end-of-data check below.
        params.put("size", "10");
        EasyHttp.post("api/jsonapi/IndexModel")
                .params(params)
                .execute(new CustomCallBack<String>(getActivity()) {
                    @Override
                    public void onPostSuccess(String s) {
                        // Example: a refresh during a page-2 request sets page to 1, so the page-2
                        // reply sees 2 != 1 and is ignored, while every page-1 reply is applied.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        // Only code 0 changes the grid or the load-more state; any other code
                        // leaves both as they were.
                        int code = CustomCallBack.checkCodeFlag(s);
                        if (code == 0) {// 成功
                            String list = JsonUtil.getJsonValuesString(s, "list");
                            List<HomeEntity.NewsBean> arr = new Gson().fromJson(list, new TypeToken<List<HomeEntity.NewsBean>>() {
                            }.getType());
                            if (requestPage == 1) {
                                // Clearing first lets an empty page 1 show emptyView rather than
                                // old rows.
                                newModelListAdapter.getData().clear();
                                if (arr != null && arr.size() > 0) {
                                    newModelListAdapter.setNewData(arr);
                                } else {
                                    newModelListAdapter.setEmptyView(emptyView);
                                    newModelListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (arr != null) {
                                    newModelListAdapter.addData(arr);
                                }
                                newModelListAdapter.notifyDataSetChanged();
                            }
                            // Example: 10 rows keep load-more on, while 4 rows, an empty page or a
                            // missing list end it.
                            if (arr == null || arr.size() < 10) {//小于规定条数，没有更多数据
                                newModelListAdapter.loadMoreEnd(false);
                            } else {
                                newModelListAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void onPostError(String errorMsg) {
                        super.onPostError(errorMsg);
                        // A later page that failed is asked for again by the next load-more.
                        if (requestPage > 1 && requestPage == page) {
                            // Example: page 3 fails while page is still 3, so page drops to 2 and
                            // the next load-more asks for 3 again; a failed request that was
                            // already overtaken leaves page alone.
                            page--;
                            newModelListAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_fragment_base_recyclerview2;
    }

    private void refresh() {
        // Resetting to 1 turns any later-page reply still in flight into a stale one.
        page = 1;
        newModelApi();
    }

    private void loadMore() {
        // Advanced before the request is sent; onPostError steps it back if that request fails.
        page++;
        newModelApi();
    }

    /**
     * Delivered on the main thread, where the adapter can be touched. It always restarts at page
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent homeEvent) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews; without it, EventBus would keep this fragment and
        // go on delivering HomeEvent to it.
        EventBus.getDefault().unregister(this);
    }
}
