/*
 * Drives the home screen: a two-page tab pager, a looping top banner with a changing background, a
 * four-column category grid and an article image carousel. All of the content comes from one POST
 * to api/jsonapi/index, made on updateViews and on pull-to-refresh. A Baidu LocationService is
 * created once in initViews and started through initLocation after a GPS check and a runtime
 * permission request. Its result goes either to the city picker or to the address label, depending
 * on isPickCity. The last parsed response is kept in homeEntity, and the banner and article click
 * handlers index into it by position.
 */
package com.zm.model.ui.bottom;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaeger.library.StatusBarUtil;
import com.sunfusheng.GlideImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wikikii.bannerlib.banner.IndicatorLocation;
import com.wikikii.bannerlib.banner.LoopLayout;
import com.wikikii.bannerlib.banner.LoopStyle;
import com.wikikii.bannerlib.banner.OnDefaultImageViewLoader;
import com.wikikii.bannerlib.banner.bean.BannerInfo;
import com.wikikii.bannerlib.banner.listener.OnBannerItemClickListener;
import com.wikikii.bannerlib.banner.view.BannerBgContainer;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.recyclerview.listener.AppBarStateChangeListener;
import com.zm.model.R;
import com.zm.model.adapter.HomeClassificationListAdapter;
import com.zm.model.adapter.TabLayoutFragmentAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.entity.HomeEntity;
import com.zm.model.entity.HomeEntity.ArticlesBean;
import com.zm.model.entity.HomeEntity.ModelClassBean;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.eventbus.HomeEvent;
import com.zm.model.ui.BaseFragment;
import com.zm.model.ui.activity.MemberRechargeActivity;
import com.zm.model.ui.activity.ModelAllSortActivity;
import com.zm.model.ui.activity.ModelDetailActivity;
import com.zm.model.ui.activity.ModelSortActivity;
import com.zm.model.ui.activity.SearchActivity;
import com.zm.model.ui.activity.SelectedTopicsActivity;
import com.zm.model.ui.activity.WebViewActivity;
import com.zm.model.utils.LocationService;
import com.zm.model.utils.LocationUtils;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.CommonDialog;
import com.zm.model.views.ImageCycleView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.loop_layout)
    LoopLayout loopLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.custom_img_cycle)
    ImageCycleView customBanner;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rel_bg)
    RelativeLayout relBg;
    @BindView(R.id.banner_bg_container)
    BannerBgContainer bannerBgContainer;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.rel_bg2)
    RelativeLayout relBg2;


    /**
     * Filled in addTabTitle with RecommendFragment and then FreshFragment; the adapter pairs each
     * page with the title at the same index of stringTabs.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private TabLayoutFragmentAdapter mFragmentAdapter;
    /**
     * Loaded from R.array.bind_type_title; its length sets the number of tabs created and the
     * ViewPager offscreen page limit.
     */
    private String[] stringTabs;
    /**
     * 首页对象
     */
    private HomeEntity homeEntity;
    /**
     * 首页顶部Banner列表
     */
    private ArrayList<BannerInfo> topBannerList = new ArrayList<>();
    /**
     * 首页顶部Banner背景列表
     */
    private List<Object> topBannerBgList = new ArrayList<>();
    /**
     * 首页文章轮播Banner列表
     */
    private ArrayList<String> articlesBannerList = new ArrayList<>();
    /**
     * 首页box分类Banner列表
     */
    private List<ModelClassBean> homeModelClassEntityList = new ArrayList<>();
    /**
     * 经典服装分类适配器
     */
    private HomeClassificationListAdapter homeClassificationListAdapter;
    /**
     * Index of the page selected when the pager is first set up; nothing in this class changes it
     * from 0.
     */
    private int currentId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * addTabTitle runs first because it needs tabLayout and vp bound, and it creates the child
     * fragments before any data arrives.
     */
    @Override
    protected void initViews() {
        //模块选项修改
        addTabTitle();

        // The same translucent status bar call is repeated in onResume, so the look is restored
        // whenever the fragment returns.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden straight after the request is sent, not when the response
                // comes back, so it never stays visible while loading.
                refresh();
                swipeRefresh.setRefreshing(false);
            }
        });
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, so pull-to-refresh is possible only when the page is scrolled to the
                // top.
                if (verticalOffset >= 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });
        // A second offset listener reports the bar state; relBg stays transparent only when the
        // bar is fully expanded, and relBg2 is visible only when it is fully collapsed.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                //根据AppBar状态，处理布局隐藏和显示的情况
                if (state == State.EXPANDED) {
                    //展开状态
                    relBg.setBackgroundColor(getResources().getColor(R.color.transparent));
                    relBg2.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    relBg.setBackgroundColor(getResources().getColor(R.color.appThemeColor));
                    relBg2.setVisibility(View.VISIBLE);
                } else {
                    //处于中间位置，拖拽着……
                    relBg.setBackgroundColor(getResources().getColor(R.color.appThemeColor));
                    relBg2.setVisibility(View.GONE);
                }
            }
        });
        // The adapter is built on homeModelClassEntityList; getHomeDataApi later clears and
        // refills that same list and passes it back through setNewData.
        homeClassificationListAdapter = new HomeClassificationListAdapter(homeModelClassEntityList);
        // Four columns, so for example eight category tiles lay out as two full rows.
        rvSort.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvSort.setAdapter(homeClassificationListAdapter);
        homeClassificationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModelClassBean modelClassBean = (ModelClassBean) adapter.getData().get(position);
                // 9990 is the id of the "全部分类" tile that getHomeDataApi appends last; it opens the
                // full category screen without a login check, while every other tile needs
                // checkLoginState to pass.
                if (modelClassBean.getId() == 9990) {
                    startActivity(new Intent(getActivity(), ModelAllSortActivity.class));
                } else {
                    if (checkLoginState()) {
                        // The bean's fields are copied into a ModelClassEntity, which is handed to
                        // ModelSortActivity as the "modelClassEntity" extra; putExtra with an
                        // object needs it to be Serializable or Parcelable.
                        ModelClassEntity modelClassEntity = new ModelClassEntity();
                        modelClassEntity.setName(modelClassBean.getName());
                        modelClassEntity.setDes(modelClassBean.getDes());
                        modelClassEntity.setImg(modelClassBean.getImg());
                        modelClassEntity.setId(modelClassBean.getId());
                        Intent intent = new Intent(getActivity(), ModelSortActivity.class);
                        intent.putExtra("modelClassEntity", modelClassEntity);
                        startActivity(intent);
                    }
                }
            }
        });

        // Loop timing, scale animation, style and indicator position are all set before
        // initializeData is called with the activity.
        loopLayout.setLoop_ms(4000);
        loopLayout.setLoop_duration(600);
        //开始设置属性
        loopLayout.setScaleAnimation(true);
        loopLayout.setLoop_style(LoopStyle.Empty);
        loopLayout.setIndicatorLocation(IndicatorLocation.Center);
        loopLayout.initializeData(getActivity());
        //默认图片加载器实现
        loopLayout.setOnLoadImageViewListener(new OnDefaultImageViewLoader() {
            @Override
            public void onLoadImageView(ImageView view, Object url) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(view.getContext()).load(url).apply(options).into(view);
            }
        });

        loopLayout.setOnBannerItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onBannerClick(int position, ArrayList<BannerInfo> list) {
                //首页顶部Banner轮播
                int type = homeEntity.getBanners().get(position).getType();
                int type_id = homeEntity.getBanners().get(position).getId();
                String h5_title = homeEntity.getBanners().get(position).getTitle();
                String h5_url = homeEntity.getBanners().get(position).getValue();
                MyLog.d("yang", "type==" + type);
                switch (type) {
                    case 1:
                        Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                        intent1.putExtra("title", h5_title);
                        intent1.putExtra("htmlUrl", h5_url);
                        startActivity(intent1);
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), ModelAllSortActivity.class));
                        break;
                    case 3:
                        if (checkLoginState()) {
                            Intent intent = new Intent(getActivity(), ModelDetailActivity.class);
                            intent.putExtra("id", type_id);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), SelectedTopicsActivity.class));
                        break;
                    case 5:
                        if (checkLoginState()) {
                            startActivity(new Intent(getActivity(), MemberRechargeActivity.class));
                        }
                        break;
                }
            }
        });
        /***
         * 百度地图定位
         */

        if (locationService == null) {
            locationService = new LocationService(getActivity());
            //注册监听
            locationService.registerListener(new BDAbstractLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Null results and server errors are dropped; every other location type goes
                    // on, and in that case getCity may return nothing.
                    if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                        int errorCode = location.getLocType();
                        String errorInfo = location.getLocTypeDescription();
                        //获取经度
                        double longitude = location.getLongitude();
                        //获取纬度
                        double latitude = location.getLatitude();
                        String locatedCity = location.getCity();
                        MyLog.d("yang", "city==" + locatedCity);
                        // The service stops only once a non-empty city name arrives, so results
                        // without a city leave it running until the next update.
                        if (PhoneUtils.checkIsNotNull(locatedCity)) {
                            locationService.stop();
                        }

                        // When the request came from the picker's locate button, the result goes
                        // back to the picker and the address label and city are left alone.
                        if (isPickCity) {
                            CityPicker.from(getActivity())
                                    .locateComplete(new LocatedCity(locatedCity, "", ""), LocateState.SUCCESS);
                            isPickCity = false;
                        } else {
                            if (PhoneUtils.checkIsNotNull(locatedCity)) {
                                // The located city is stored in the shared static field and shown
                                // on the label, and a HomeEvent "定位成功" is posted so that EventBus
                                // subscribers can react.
                                city = locatedCity;
                                tvAddress.setText(city);
                                EventBus.getDefault().post(new HomeEvent("定位成功"));
                            }
                        }
                    }
                }

            });
            //设置定位参数
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        }

    }

    /**
     * 百度地图：
     */
    private void initLocation() {
        // When GPS is on, both location permissions are requested and the service starts only if
        // the RxPermissions request emits true, which means all of them were granted. When GPS is
        // off, a dialog offers the system GPS settings and locating does not start; onResume calls
        // this method again when the user comes back.
        if (LocationUtils.isGpsEnabled()) {
            RxPermissions rxPermissions = new RxPermissions(this);//rxPermissions直接在BaseFragment或者Activity中传递进来
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean granted) throws Exception {
                            if (granted) {
                                MyLog.d("yang", "start");
                                locationService.start();
                            } else {
                                PhoneUtils.showCustomToast("定位权限拒绝");
                            }
                        }
                    });

        } else {
            new CommonDialog.Builder(getActivity())
                    .setMessage("是否需要打开GPS定位功能?")
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LocationUtils.openGpsSettings();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    protected void updateViews() {
        // The first data load runs through the same refresh path as pull-to-refresh.
        refresh();
    }


    /**
     * Created in initViews and then used by initLocation, the location callback and onStop.
     */
    public LocationService locationService;

    private void getHomeDataApi() {
        // The POST carries no parameters and the whole response body arrives as a String.
        EasyHttp.post("api/jsonapi/index")
                .execute(new CustomCallBack<String>(getActivity()) {

                    @Override
                    public void onPostSuccess(String s) {
                        // Only when checkCodeFlag returns 0 is the body parsed and the views
                        // updated; otherwise the content already shown stays in place.
                        if (checkCodeFlag(s) == 0) {
                            Gson gson = new GsonBuilder().create();
                            // homeEntity is replaced on each successful load, and the click
                            // handlers read whatever response was parsed last.
                            homeEntity = gson.fromJson(s, HomeEntity.class);
                            //首页顶部Banner轮播
                            topBannerList.clear();
                            // The foreground images here and the backgrounds in the next loop make
                            // two lists with one entry per banner at the same index, so banner i
                            // is shown over background i.
                            for (int i = 0; i < homeEntity.getBanners().size(); i++) {
                                topBannerList.add(new BannerInfo(homeEntity.getBanners().get(i).getImg(), "1"));
                            }
                            topBannerBgList.clear();
                            for (int i = 0; i < homeEntity.getBanners().size(); i++) {
                                topBannerBgList.add(homeEntity.getBanners().get(i).getBgimg());
                            }
                            // Data is set first, then the filled background container is attached,
                            // and only then does looping start.
                            loopLayout.setLoopData(topBannerList);

                            bannerBgContainer.setBannerBackBg(getActivity(), topBannerBgList);
                            loopLayout.setBannerBgContainer(bannerBgContainer);
                            loopLayout.startLoop();

                            //经典服装分类Box
                            homeModelClassEntityList.clear();
                            // The server's categories come first and the fixed "全部分类" tile is
                            // added at the end; for example, 7 categories from the server give 8
                            // tiles.
                            homeModelClassEntityList.addAll(homeEntity.getModelClass());
                            homeModelClassEntityList.add(new ModelClassBean(9990, "全部分类"));
                            // The same list object that backs the adapter is passed back in, so
                            // the adapter shows its refreshed contents.
                            homeClassificationListAdapter.setNewData(homeModelClassEntityList);

                            //首页文章轮播Banner列表
                            articlesBannerList.clear();
                            // The article carousel gets one image URL per article, in the order
                            // returned by getArticles.
                            for (int i = 0; i < homeEntity.getArticles().size(); i++) {
                                articlesBannerList.add(homeEntity.getArticles().get(i).getImg());
                            }
                            customBanner.setImageResources(articlesBannerList, null, new ImageCycleView.ImageCycleViewListener() {

                                @Override
                                public void onImageClick(int position, View imageView) {
                                    // position indexes the articles in the same order
                                    // articlesBannerList was filled above.
                                    ArticlesBean articlesBean = homeEntity.getArticles().get(position);
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("title", articlesBean.getTitle());
                                    intent.putExtra("htmlUrl", articlesBean.getUrl());
                                    startActivity(intent);
                                }

                                @Override
                                public void displayImage(String imageURL, GlideImageView imageView) {
                                    // Each carousel image loads with R.mipmap.default_img as its
                                    // default image.
                                    imageView.load(imageURL, R.mipmap.default_img, 6);
                                }
                            });
                        }

                    }
                });
    }

    /**
     * desc:添加TabLayout选项卡数据
     */
    private void addTabTitle() {
        //模块选项修改
        stringTabs = getResources().getStringArray(R.array.bind_type_title);
        // One tab is created per title string.
        for (int i = 0; i < stringTabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(stringTabs[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Two pages are created, RecommendFragment and then FreshFragment, and they are matched to
        // titles by index in TabLayoutFragmentAdapter.
        RecommendFragment recommendFragment = new RecommendFragment();
        mFragments.add(recommendFragment);
        FreshFragment freshFragment = new FreshFragment();
        mFragments.add(freshFragment);
        mFragmentAdapter = new TabLayoutFragmentAdapter(getChildFragmentManager(), mFragments, stringTabs);
        vp.setAdapter(mFragmentAdapter);
        // With the limit set to the tab count, every page stays alive when the user switches tabs.
        vp.setOffscreenPageLimit(stringTabs.length);
        tabLayout.setupWithViewPager(vp);
        //设置当前tab
        vp.setCurrentItem(currentId);
        // Posting to tabLayout delays the indicator adjustment until after layout, when the tab
        // views have been measured.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                PhoneUtils.setIndicator(tabLayout, 70, 70);
            }
        });
    }

    /**
     * Besides reloading the home data, a HomeEvent "刷新" is posted so that any EventBus subscribers
     * can refresh as well.
     */
    private void refresh() {
        getHomeDataApi();
        EventBus.getDefault().post(new HomeEvent("刷新"));
    }

    /**
     * One handler serves the topics link, search and the address label, and switches on the
     * clicked view id.
     */
    @OnClick({R.id.ll_more, R.id.ll_search, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                //更多专题
                startActivity(new Intent(getActivity(), SelectedTopicsActivity.class));
                break;
            case R.id.ll_search:
                //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_address:
                //定位
                hotCities.clear();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                hotCities.add(new HotCity("国外", "国外", "101210102"));
                // The picker opens with no located city; its locate button calls onLocate, and the
                // result comes back through locateComplete in the location listener.
                CityPicker.from(getActivity())
                        .enableAnimation(true)
                        .setAnimationStyle(R.style.CustomAnim)
                        .setLocatedCity(null)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // A picked city is handled like a located one: it is stored in the
                                // static field, shown on the label and announced with HomeEvent
                                // "定位成功".
                                city = data.getName();
                                tvAddress.setText(city);
                                EventBus.getDefault().post(new HomeEvent("定位成功"));
                            }

                            @Override
                            public void onLocate() {
                                // The flag must be set before initLocation so that the next
                                // location result goes to the picker and not to the label.
                                isPickCity = true;
                                initLocation();
                            }

                            @Override
                            public void onCancel() {

                            }

                        })
                        .show();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initLocation();
        customBanner.startImageCycle();
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);

    }

    /**
     * The static city field is shared beyond this instance; it stays null until a location result
     * or a picker choice sets it.
     */
    public static String city;

    /**
     * Rebuilt on each tap of the address label and handed to CityPicker as its hot cities.
     */
    private List<HotCity> hotCities = new ArrayList<>();
    /**
     * Set from the picker's locate callback and cleared once that result is handed to the picker.
     * It decides where the next location result goes.
     */
    private boolean isPickCity = false;


    @Override
    public void onStop() {
        super.onStop();
        // pushImageCycle here pairs with startImageCycle in onResume, so the carousel is stopped
        // and started with the fragment's visibility.
        customBanner.pushImageCycle();
        // Locating ends when the page is left; onResume starts it again.
        locationService.stop();
    }
}
