/*
 * Lists the VIP cards the user can buy, from the VIPCard endpoint, with pull-to-refresh. Tapping a
 * card opens MemberDetailActivity for a result with its id. A RESULT_OK reply to RECHARGE_SUCCESS
 * reloads the list. An empty or missing list clears the adapter, shows the empty view and tells
 * the user they are already top level.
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
import com.zm.model.adapter.MemberRechargeListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.MemberRechargeEntity;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberRechargeActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_member_desc)
    TextView tvMemberDesc;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MemberRechargeListAdapter memberRechargeListAdapter;
    /**
     * Initial backing list handed to the adapter; each non-empty load replaces it through
     * setNewData.
     */
    List<MemberRechargeEntity> memberRechargeEntityList=new ArrayList<>();
    private View emptyView;
    /**
     * Request code 0x123 (291) ties the detail screen's result back to this list.
     */
    public final static int RECHARGE_SUCCESS=0x123;
    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.member_recharge);
        // Inflated with rv's parent for layout params but not attached, so it appears only once
        // set as the adapter's empty view.
        emptyView=getLayoutInflater().inflate(R.layout.include_empty_view,(ViewGroup) rv.getParent(),false);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);// 先隐藏一次
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // The load is asynchronous, so the spinner is hidden right away and again in the
                // response callback.
                swipeRefresh.setRefreshing(false);
            }
        });
        memberRechargeListAdapter=new MemberRechargeListAdapter(memberRechargeEntityList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(memberRechargeListAdapter);
        memberRechargeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data so the position matches the rows shown
                // after setNewData.
                MemberRechargeEntity memberRechargeEntity= (MemberRechargeEntity) adapter.getData().get(position);
                Intent intent = new Intent(MemberRechargeActivity.this, MemberDetailActivity.class);
                intent.putExtra("id",memberRechargeEntity.getId());
                startActivityForResult(intent,RECHARGE_SUCCESS);
            }
        });
        refresh();
    }
  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and RESULT_OK match.
        if (resultCode==RESULT_OK&&requestCode==RECHARGE_SUCCESS) {
            refresh();
        }
    }

    private void refresh(){
        vipCardApi();
    }

    private void vipCardApi(){
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));
        EasyHttp.post("api/jsonapi/VIPCard")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String result) {
                        // Stopped before the code check, so error responses also end the spinner.
                        swipeRefresh.setRefreshing(false);
                        if (CustomCallBack.checkCodeFlag(result) == 0) {
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type so Gson builds
                            // MemberRechargeEntity objects from the "list" field.
                            List<MemberRechargeEntity> memberRechargeEntityList=gson.fromJson(JsonUtil.getJsonValuesString(result,"list"), new TypeToken<List<MemberRechargeEntity>>(){}.getType());
                            // A null or empty list takes the else branch: clear, notify, attach
                            // the empty view and show the top-level message.
                            if (memberRechargeEntityList!=null&&memberRechargeEntityList.size()>0) {

                                memberRechargeListAdapter.setNewData(memberRechargeEntityList);
                                tvMemberDesc.setText("您好,请选择您要购买的会员。");
                            }else{
                                tvMemberDesc.setText("");
                                memberRechargeListAdapter.getData().clear();
                                memberRechargeListAdapter.notifyDataSetChanged();
                                memberRechargeListAdapter.setEmptyView(emptyView);
                                tvMemberDesc.setText("您好,您已是最高等级会员。");

                            }
                        }
                    }
                });
    }

    @Override
    protected void updateViews() {

    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_member_recharge;
    }

}
