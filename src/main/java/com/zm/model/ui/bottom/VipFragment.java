/*
 * Shows a two-column staggered list of VIP model entries, fetched page by page from the server and
 * filtered by a city that comes either from a location fix or from a city picker. updateViews
 * wires up the adapter, pull-to-refresh, load-more and the location listener. For a logged-in
 * user, onResume starts locating and loads page 1. refresh and loadMore set the shared page
 * counter and both go through vipModelApi, whose reply fills or extends the list, or else opens
 * the recharge dialog or the login screen. vipCity and isVipPickCity are shared by the location
 * listener, the picker callbacks and the request, so a fix either updates the label and reloads,
 * or is handed to an open picker.
 */
package com.zm.model.ui.bottom;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.VipModelListAdapter;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.VipModelEntity;
import com.zm.model.ui.BaseFragment;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.activity.MemberRechargeActivity;
import com.zm.model.ui.activity.ModelDetailActivity;
import com.zm.model.ui.activity.SearchActivity;
import com.zm.model.ui.login.LoginActivity;
import com.zm.model.utils.JsonUtil;
import com.zm.model.utils.LocationService;
import com.zm.model.utils.LocationUtils;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.CommonDialog;
import com.zm.model.views.VipDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * vip精品模特
 */

public class VipFragment extends BaseFragment {


    /**
     * Bound by VipFragment_ViewBinding; this and the views below are set to null again by its
     * unbind.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_vip_address)
    TextView tvVipAddress;
    @BindView(R.id.ll_vip_search)
    LinearLayout llVipSearch;

    /**
     * Created once in updateViews and kept while the field is non-null. initLocation starts it
     * after permission is granted; it is stopped in onStop or once a fix names a city.
     */
    public LocationService locationService;
    private VipModelListAdapter vipModelListAdapter;
    private View emptyView;
    /**
     * Never assigned in the shown code; the adapter is built from it, and rows arrive later
     * through setNewData and addData.
     */
    private List<VipModelEntity> vipModelEntityList = null;

    /**
     * One-based page to load next. refresh() sets it to 1 and loadMore() adds 1. Each request keeps
     * the page it asked for.
     */
    private int page = 1;
    /**
     * City filter sent with each request when non-empty. It is set from a location fix or from the
     * picker's choice, and shown in tvVipAddress.
     */
    private String vipCity;
    /**
     * Cleared and refilled on each tap of the address label, so it holds the six picker hot cities
     * without duplicates.
     */
    private List<HotCity> hotCities = new ArrayList<>();
    /**
     * Taken from the context in onAttach; the VIP dialog uses its tab host to switch back to tab
     * 0.
     */
    private MainActivity mainActivity;
    /**
     * While true, the next location fix is handed to the open city picker instead of updating the
     * label and reloading the list. Set by the picker's locate and cleared once that fix is handed
     * over.
     */
    private boolean isVipPickCity = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_vip_recyclerview;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        // Inflated against the list's parent without attaching, so it can be given to the adapter
        // as its empty view when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) rv.getParent(), false);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor)); //设置主色调
        swipeRefresh.setRefreshing(false);
        vipModelListAdapter = new VipModelListAdapter(vipModelEntityList);
        // Two columns stacked vertically; the staggered layout packs items of different heights
        // without row gaps.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,OrientationHelper.VERTICAL);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(vipModelListAdapter);

        vipModelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches what is on screen
                // after refreshes and appends.
                VipModelEntity vipModelEntity = (VipModelEntity) adapter.getData().get(position);
                startActivity(new Intent(getActivity(), ModelDetailActivity.class).putExtra("id",vipModelEntity.getId()));
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A logged-out user gets no request. The spinner is stopped either way, and a
                // request's callbacks stop it again when the request returns.
                if(UserHelper.getInstance().isLogined()){
                    refresh();
                }
                swipeRefresh.setRefreshing(false);
            }
        });
        // The adapter fires this as the user scrolls near the end of rv; loadMoreEnd,
        // loadMoreComplete and loadMoreFail in vipModelApi tell it whether to keep firing.
        vipModelListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },rv);

        // Guarded so that rebuilding the views does not register a second listener on the same
        // service.
        if (locationService == null) {
            locationService = new LocationService(getActivity());
            locationService.registerListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // A null fix or a server-side error is ignored and locating keeps running, so
                    // a later fix can still arrive.
                    if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                        return;
                    }
                    int locType = bdLocation.getLocType();
                    String locTypeInfo = bdLocation.getLocTypeDescription();
                    double longitude = bdLocation.getLongitude();
                    double latitude = bdLocation.getLatitude();
                    vipCity = bdLocation.getCity();
                    MyLog.d("yang","vipCity=="+vipCity);
                    // Locating stops only once the fix names a city; an empty city leaves the
                    // service running for another try.
                    if(PhoneUtils.checkIsNotNull(vipCity)){
                        locationService.stop();
                    }
                    // The picker is given the city even when it is empty, and the flag is cleared
                    // so later fixes go back to the label path.
                    if(isVipPickCity){
                        CityPicker.from(getActivity())
                                .locateComplete(new LocatedCity(vipCity,"",""), LocateState.SUCCESS);
                        isVipPickCity = false;
                    }else {
                        // Outside the picker, only a fix that names a city changes the label and
                        // reloads page 1 with that city as the filter.
                        if(PhoneUtils.checkIsNotNull(vipCity)){
                            tvVipAddress.setText(vipCity);
                            refresh();
                        }
                    }

                }
            });
            // Options are applied once, right after the listener is registered and before any
            // start().
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        }

    }

    /**
     * Starts locating only when GPS is on and both location permissions are granted. Results
     * arrive in the listener set in updateViews, so locationService must already exist.
     */
    private void initLocation() {
        boolean isOpen = LocationUtils.isGpsEnabled();  //判断GPS是否开启
        if (isOpen) {  //开启-百度地图定位
            RxPermissions rxPermissions = new RxPermissions(this); //适配6.0权限
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean granted) throws Exception {
                    if (granted) {   //同意授权
                        MyLog.d("yang","start");
                        locationService.start();// 定位SDK

                    } else {  //拒绝了授权
                        PhoneUtils.showCustomToast("定位权限拒绝");
                    }
                }
            });
        } else {  //没开启
            // With GPS off, no locating starts here; the user is offered the system GPS settings,
            // and locating begins only on a later call, such as the next onResume.
            CommonDialog dialog = new CommonDialog.Builder(getActivity())
                    .setMessage("是否需要打开GPS定位功能?")
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LocationUtils.openGpsSettings();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each return to the page, a logged-in user gets a fresh fix and page 1 reloads at once
        // with the current vipCity. A fix that names a city reloads again.
        if(UserHelper.getInstance().isLogined()){
            initLocation();
            refresh();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Locating ends when the page is left; onResume starts it again.
        locationService.stop();
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach; a context that is not a MainActivity throws
        // ClassCastException here.
        mainActivity = (MainActivity) context;
        super.onAttach(context);
    }

    private void refresh() {
        // Back to the first page, so vipModelApi replaces the list instead of appending to it.
        page = 1;
        vipModelApi();
    }

    private void loadMore() {
        // Advances before the call. For example, with page 2 loaded this asks for 3, and a failure
        // for 3 sets page back to 2, so the next load-more asks for 3 again.
        page += 1;
        vipModelApi();
    }

    /**
     * Loads the page in `page`. The city is sent only when non-empty. Response codes: 0 is data, 1
     * shows the VIP recharge dialog, -2 opens login with the server's message. Any other code is
     * ignored, but a later page that fails is asked for again by the next load-more.
     */
    private void vipModelApi() {
        // The page this request asks for. A reply for a later page that a refresh or another
        // request has overtaken is dropped.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("token",UserHelper.getInstance().getToken(getActivity()));
        // Page size 10 matches the 10 checked after a reply to decide whether more pages exist.
        params.put("size","10");
        if(PhoneUtils.checkIsNotNull(vipCity)){
            params.put("city",vipCity);
        }

        // Sent as a string; the value equals requestPage.
        params.put("page",""+page);

        EasyHttp.post("api/jsonapi/VIPModel")
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        PhoneUtils.showCustomToast(e.toString());
                        swipeRefresh.setRefreshing(false);
                        // A later page that failed is asked for again by the next load-more.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                            vipModelListAdapter.loadMoreFail();
                        }
                    }
                    @Override
                    public void onSuccess(String s) {
                        // Example: page 3 is in flight, then a refresh sets page to 1; the reply
                        // for 3 has requestPage 3 != 1 and is dropped. Page-1 replies are never
                        // dropped here.
                        if (requestPage > 1 && requestPage != page) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        int code = JsonUtil.getJsonValuesInt(s, "code");
                        String msg = JsonUtil.getJsonValuesString(s,"msg");
                        // A non-zero code on a later page is treated like an error: the counter
                        // goes back and the adapter shows its retry state, before the
                        // code-specific handling below.
                        if (code != 0 && requestPage > 1) {
                            page--;
                            vipModelListAdapter.loadMoreFail();
                        }
                        if(code ==0){
                            String listStr = JsonUtil.getJsonValuesString(s, "list");
                            Gson gson  = new Gson();
                            // The "list" field is read as a string and parsed into entries; both
                            // branches below handle a null result.
                            List<VipModelEntity> vipModelEntityLists = gson.fromJson(listStr, new TypeToken<List<VipModelEntity>>(){}.getType());
                            if (requestPage == 1) {
                                // Page 1 replaces the rows; a null or empty list shows emptyView
                                // instead.
                                vipModelListAdapter.getData().clear();
                                if(vipModelEntityLists!=null &&vipModelEntityLists.size()>0){
                                    vipModelListAdapter.setNewData(vipModelEntityLists);
                                }else {
                                    vipModelListAdapter.setEmptyView(emptyView);
                                    vipModelListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (vipModelEntityLists != null) vipModelListAdapter.addData(vipModelEntityLists);
                                vipModelListAdapter.notifyDataSetChanged();
                            }
                            // Fewer than 10 rows, or none, marks the last page, so load-more
                            // stops. For example, 7 rows end it, while exactly 10 let the next
                            // scroll ask for requestPage + 1.
                            if(vipModelEntityLists == null || vipModelEntityLists.size() < 10) vipModelListAdapter.loadMoreEnd(false);
                            else vipModelListAdapter.loadMoreComplete();
                        }else if(code==1){
                                // Only one dialog is built at a time; either button clears
                                // vipDialog, so the next code-1 reply can show it again.
                                if(vipDialog==null){
                                    vipDialog =new VipDialog.Builder(getActivity());
                                    vipDialog.setPositiveButton("VIP会员充值", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Both buttons move the main tabs to tab 0, leaving
                                            // this page; only this button also opens
                                            // MemberRechargeActivity.
                                            mainActivity.mTabHost.setCurrentTab(0);
                                            startActivity(new Intent(getActivity(),MemberRechargeActivity.class));
                                            vipDialog =null;
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            mainActivity.mTabHost.setCurrentTab(0);
                                            vipDialog =null;
                                        }
                                    }).create().show();
                                }

                        }else if(code ==-2){
                            // The login screen opens and the server's msg is shown as a toast.
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            PhoneUtils.showCustomToast(msg);
                        }

                    }
                });
    }

    /**
     * Builder of the VIP dialog that is showing, or null when none is; see the code 1 branch in
     * vipModelApi.
     */
    private VipDialog.Builder vipDialog = null;


    @OnClick(R.id.img_top)
    public void onViewClicked() {
        // Jumps straight to the first row without a scroll animation.
        rv.scrollToPosition(0);
    }

    @OnClick({R.id.tv_vip_address, R.id.ll_vip_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_search:
                startActivity(new Intent(getActivity(),SearchActivity.class));
                break;
            case R.id.tv_vip_address:
                // Hot cities are rebuilt on every tap; each entry's third argument is passed to
                // the picker unchanged.
                hotCities.clear();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                hotCities.add(new HotCity("国外", "国外", "101210102"));
                // setLocatedCity(null) leaves locating to the picker, which calls onLocate below;
                // the fix then comes back through the location listener via isVipPickCity.
                CityPicker.from(getActivity()) //activity或者fragment
                        .enableAnimation(true)	//启用动画效果，默认无
                        .setAnimationStyle(R.style.CustomAnim)//设置自定义的动画
                        .setLocatedCity(null) //APP自身已定位的城市，传null会自动定位（默认）
                        .setHotCities(hotCities)	//指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {

                                // A picked city becomes the filter, and page 1 reloads with it.
                                vipCity = data.getName();
                                tvVipAddress.setText(vipCity);
                                refresh();

                            }
                            @Override
                            public void onLocate() {
                                // The flag is set before locating, so the next fix goes to the
                                // picker rather than to the label.
                                isVipPickCity = true;
                                initLocation();

                            }
                            @Override
                            public void onCancel(){
                            }
                        })
                        .show();
        }
    }
}
