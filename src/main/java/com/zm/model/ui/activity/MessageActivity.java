package com.zm.model.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * 我的消息：每页 10 条，点击有链接的消息在 WebViewActivity 中打开
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private View emptyView;
    private List<NotificationEntity> messageEntityList = new ArrayList<>();
    private NotificationListAdapter messageListAdapter;
    private int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_my_message);
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rv.getParent(), false);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);

        messageListAdapter = new NotificationListAdapter(messageEntityList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(messageListAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                swipeRefresh.setRefreshing(false);
            }
        });
        messageListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv);

        messageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NotificationEntity messageEntity = (NotificationEntity) adapter.getData().get(position);
                // Messages without a link only lose their dot.
                if (!TextUtils.isEmpty(messageEntity.getUrl())) {
                    Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
                    intent.putExtra("title", messageEntity.getTitle());
                    intent.putExtra("htmlUrl", messageEntity.getUrl());
                    startActivity(intent);
                }
                // Same local-only read handling as the notice list.
                messageListAdapter.getData().get(position).setRead(false);
                messageListAdapter.notifyDataSetChanged();
            }
        });
        refresh();
    }

    @Override
    protected void updateViews() {

    }

    private void refresh() {
        page = 1;
        messageApi();
    }

    private void loadMore() {
        page++;
        messageApi();
    }

    private void messageApi() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", UserHelper.getInstance().getToken(this));
        httpParams.put("page", page + "");
        // The page size of 10 must match the 10 in the last-page check below.
        httpParams.put("size", "10");
        EasyHttp.post("api/jsonapi/MessageList")
                .params(httpParams).
                execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String ret) {
                        swipeRefresh.setRefreshing(false);
                        int flag = CustomCallBack.checkCodeFlag(ret);
                        if (flag == 0) {
                            String list = JsonUtil.getJsonValuesString(ret, "list");
                            Gson gson = new Gson();
                            List<NotificationEntity> messageEntityList = gson.fromJson(list
                                    , new TypeToken<List<NotificationEntity>>() {
                                    }.getType());
                            if (page == 1) {
                                messageListAdapter.getData().clear();
                                if (messageEntityList != null && messageEntityList.size() > 0) {
                                    messageListAdapter.setNewData(messageEntityList);
                                } else {
                                    messageListAdapter.setEmptyView(emptyView);
                                    messageListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                messageListAdapter.addData(messageEntityList);
                                messageListAdapter.notifyDataSetChanged();
                            }
                            // 小于规定条数，没有更多数据
                            if (messageEntityList == null || messageEntityList.size() < 10) {
                                messageListAdapter.loadMoreEnd(false);
                            } else {
                                messageListAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

}
