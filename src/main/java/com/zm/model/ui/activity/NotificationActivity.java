/*
 * Shows a paged list of entries from listApi with pull-to-refresh and load-more, ten per page.
 * refresh and loadMore only set page and call messageApi. Its callback replaces the adapter data
 * for page 1 or appends for later pages, and it ends load-more when fewer than 10 come back.
 * Tapping an entry opens WebViewActivity with the entry's title and URL and marks it through
 * setRead(false). Because listApi is a protected field read on each request, a subclass can point
 * the same screen at another endpoint.
 */
package com.zm.model.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.NotificationListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.NotificationEntity;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;

    private View emptyView;
    private List<NotificationEntity> notificationEntityList = new ArrayList<>();
    private NotificationListAdapter notificationListAdapter;
    /**
     * Page last requested; loadMore raises it first, and onPostError lowers it again when that
     * later page fails.
     */
    private int page = 1;
    // The list's endpoint; MessageActivity lists the user's messages through it.
    protected String listApi = "api/jsonapi/NoticeList";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_message_recyclerview;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.notification);
        // Kept detached until page 1 returns no entries, then set as the adapter's empty view.
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rv.getParent(), false);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);

        notificationListAdapter = new NotificationListAdapter(notificationEntityList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(notificationListAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // Stops the spinner right after the request starts; the callback also stops it
                // when a reply arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
        notificationListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv);

        notificationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which setNewData replaces on
                // each page-1 reply.
                NotificationEntity messageEntity = (NotificationEntity) adapter.getData().get(position);
                Intent intent = new Intent(NotificationActivity.this, WebViewActivity.class);
                intent.putExtra("title", messageEntity.getTitle());
                intent.putExtra("htmlUrl", messageEntity.getUrl());
                startActivity(intent);
                // Changes the tapped entry in place and redraws the whole list, so the change
                // shows at once without reloading.
                notificationListAdapter.getData().get(position).setRead(false);
                notificationListAdapter.notifyDataSetChanged();
            }
        });
        refresh();
    }

    @Override
    protected void updateViews() {

    }


    private void refresh() {
        // With page at 1, a reply for an older load-more fails requestPage != page and is dropped.
        page = 1;
        messageApi();
    }

    private void loadMore() {
        page++;
        messageApi();
    }

    private void messageApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", UserHelper.getInstance().getToken(this));
        // Page and size go as strings, such as "2" and "10".
        httpParams.put("page", String.valueOf(page));
        httpParams.put("size", "10");
        // listApi is read when each request is built, not once at start.
        EasyHttp.post(listApi)
                .params(httpParams).
                execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String ret) {
                        // Example: a page-2 request is pending, a refresh sets page to 1, and the
                        // page-2 reply arrives; 2 > 1 and 2 != 1, so it is ignored.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        int flag = CustomCallBack.checkCodeFlag(ret);
                        // Only flag 0 updates the list. A failed later page is handled in
                        // onPostError.
                        if (flag == 0) {
                            String list = JsonUtil.getJsonValuesString(ret, "list");
                            Gson gson = new Gson();
                            // Gson needs the TypeToken to build a List of NotificationEntity
                            // rather than a list of untyped maps.
                            List<NotificationEntity> notificationEntityList = gson.fromJson(list
                                    , new TypeToken<List<NotificationEntity>>() {
                                    }.getType());
                            if (requestPage == 1) {
                                // Cleared before the size check so that an empty first page leaves
                                // only the empty view.
                                notificationListAdapter.getData().clear();
                                if (notificationEntityList != null && notificationEntityList.size() > 0) {
                                    notificationListAdapter.setNewData(notificationEntityList);
                                } else {
                                    notificationListAdapter.setEmptyView(emptyView);
                                    notificationListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (notificationEntityList != null) {
                                    // Later pages append; a null list adds nothing, and the check
                                    // below then ends load-more.
                                    notificationListAdapter.addData(notificationEntityList);
                                }
                                notificationListAdapter.notifyDataSetChanged();
                            }
                            // Fewer than 10 items marks the last page. For example, 10 items keep
                            // load-more on and 4 end it.
                            if (notificationEntityList == null || notificationEntityList.size() < 10) {
                                notificationListAdapter.loadMoreEnd(false);
                            } else {
                                notificationListAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void onPostError(String errorMsg) {
                        super.onPostError(errorMsg);
                        // A later page that failed is asked for again by the next load-more.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                            notificationListAdapter.loadMoreFail();
                        }
                    }
                });
    }

}
