/*
 * Shows the signed-in user's followed models as a paged list with pull-to-refresh and load-more.
 * refresh and loadMore only set page and then call myFollowApi, which posts the token, the page
 * and a size of 10. Its success callback replaces the adapter data for page 1 or appends it for
 * later pages, and a reply shorter than 10 ends load-more. The activity registers with EventBus in
 * initViews and unregisters in onDestroy, and it reloads page 1 on each FollowEvent. Tapping an
 * item opens ModelDetailActivity for a result, and a RESULT_OK from it closes this screen and
 * posts a VipEvent.
 */
package com.zm.model.ui.activity;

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
import com.zm.model.adapter.MyFollowModelListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.MyFollowEntity;
import com.zm.model.eventbus.FollowEvent;
import com.zm.model.eventbus.VipEvent;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFollowActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private View emptyView;
    /**
     * Handed to the adapter when it is built; the callback's local list of the same name shadows
     * this field.
     */
    private List<MyFollowEntity> myFollowEntityList = new ArrayList<>();//数据源列表
    private MyFollowModelListAdapter myFollowModelListAdapter;
    /**
     * Page last requested, starting at 1. loadMore raises it before the request is sent, and
     * onPostError steps it back when that later page fails.
     */
    private int page = 1;
    /**
     * Request code used when opening the detail screen; onActivityResult closes this page only for
     * this code.
     */
    public static final int FINISH_PAGE = 274;//关闭该页面

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_activity_base_recyclerview;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.my_follow);
        // Pairs with the unregister in onDestroy; without it onEventMainThread never receives
        // FollowEvent.
        EventBus.getDefault().register(this);
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter shows it only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rv.getParent(), false);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);

        myFollowModelListAdapter = new MyFollowModelListAdapter(myFollowEntityList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myFollowModelListAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // The spinner is stopped as soon as the request starts, so a pull shows no
                // progress while loading; the callback stops it again.
                swipeRefresh.setRefreshing(false);
            }
        });
        // The adapter calls this when rv scrolls near the end of the list, until loadMoreEnd stops
        // it.
        myFollowModelListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv);

        myFollowModelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which after setNewData is the
                // list from the latest page-1 reply, not the field.
                MyFollowEntity myFollowEntity = (MyFollowEntity) adapter.getData().get(position);
                Intent intent = new Intent(MyFollowActivity.this,ModelDetailActivity.class);
                intent.putExtra("id",myFollowEntity.getId());
                startActivityForResult(intent,FINISH_PAGE);
            }
        });

        refresh();
    }


    private void refresh() {
        // Going back to 1 makes the next reply replace the data instead of appending, and makes
        // any later-page reply still in flight fail the check in onPostSuccess.
        page = 1;
        myFollowApi();
    }

    private void loadMore() {
        // For example, page 2 becomes 3; if the page-3 request fails, onPostError sets it back to
        // 2.
        page++;
        myFollowApi();
    }

    /**
     * 获取我关注的模特列表
     */
    private void myFollowApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", UserHelper.getInstance().getToken(this));
        httpParams.put("page", page + "");
        httpParams.put("size", "10");
        EasyHttp.post("api/jsonapi/MyModel")
                .params(httpParams).
                execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String ret) {
                        // Example: load-more for page 3 is in flight, the user pulls to refresh
                        // and page becomes 1, then the page-3 reply arrives; 3 > 1 and 3 != 1, so
                        // it is dropped. Page-1 replies always pass.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        // Only flag 0 updates the list. A failed later page is handled in
                        // onPostError.
                        int flag = CustomCallBack.checkCodeFlag(ret);
                        if (flag == 0) {
                            // The "list" field is pulled out as JSON text, and Gson maps it to
                            // entities through the TypeToken so the element type is kept.
                            String list = JsonUtil.getJsonValuesString(ret, "list");
                            Gson gson = new Gson();
                            List<MyFollowEntity> myFollowEntityList = gson.fromJson(list
                                    , new TypeToken<List<MyFollowEntity>>() {
                                    }.getType());
                            if (requestPage == 1) {
                                // Clearing first matters for the empty branch, where no new data
                                // replaces the old items shown under the empty view.
                                myFollowModelListAdapter.getData().clear();
                                if (myFollowEntityList != null && myFollowEntityList.size() > 0) {
                                    myFollowModelListAdapter.setNewData(myFollowEntityList);
                                } else {
                                    myFollowModelListAdapter.setEmptyView(emptyView);
                                    myFollowModelListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (myFollowEntityList != null) {
                                    myFollowModelListAdapter.addData(myFollowEntityList);
                                }
                                myFollowModelListAdapter.notifyDataSetChanged();
                            }
                            // A full page of 10 may have more behind it. For example, 7 items
                            // means the last page was reached, so load-more ends; a null list ends
                            // it too.
                            if (myFollowEntityList == null || myFollowEntityList.size() < 10) {
                                myFollowModelListAdapter.loadMoreEnd(false);
                            } else {
                                myFollowModelListAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void onPostError(String errorMsg) {
                        super.onPostError(errorMsg);
                        // A later page that failed is asked for again by the next load-more.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                            myFollowModelListAdapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Delivered on the main thread, so refresh may touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        refresh();
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == FINISH_PAGE){
                // The screen is finished before the VipEvent is posted.
                finish();
                EventBus.getDefault().post(new VipEvent("预约"));
            }
        }
    }
}
