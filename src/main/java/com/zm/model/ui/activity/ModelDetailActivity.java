/*
 * Shows one model's detail screen. It reads the model id from the launching intent, posts it with
 * the user token to the detail endpoint, and fills the banner, profile text, two tag grids and the
 * follow label from the parsed response. The follow and VIP flags taken from that response decide
 * what the follow and booking buttons do later. The follow buttons change the flag and label only
 * after the server answers with code 0. A scroll listener fades a coloured top bar in over the
 * first llTop-height pixels and swaps it with a plain header at the very top.
 */
package com.zm.model.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaeger.library.StatusBarUtil;
import com.sunfusheng.GlideImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.TypeListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.ModelDetailEntity;
import com.zm.model.eventbus.FollowEvent;
import com.zm.model.eventbus.VipEvent;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.banner.GlideImageLoader;
import com.zm.model.views.DividerGridItemDecoration;
import com.zm.model.views.VipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModelDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_header)
    GlideImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    SuperTextView tvAge;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_jie_shao)
    TextView tvJieShao;
    @BindView(R.id.rv_biao_qian)
    RecyclerView rvBiaoQian;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.tv_sui)
    TextView tvSui;
    @BindView(R.id.img_sex2)
    ImageView imgSex2;
    @BindView(R.id.tv_xing_zuo)
    TextView tvXingZuo;
    @BindView(R.id.tv_shen_gao)
    TextView tvShenGao;
    @BindView(R.id.tv_ti_zhong)
    TextView tvTiZhong;
    @BindView(R.id.tv_dang_qi)
    TextView tvDangQi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.rel_top_normal)
    RelativeLayout relTopNormal;
    @BindView(R.id.tv_guan_zhu)
    SuperTextView tvGuanZhu;
    @BindView(R.id.tv_yu_yue)
    SuperTextView tvYuYue;

    /**
     * Mirrors the server's follow state. It is false until the detail response arrives, so a tap
     * before then calls the follow endpoint.
     */
    private boolean isFollow;//是否关注
    /**
     * Set from the detail response. While it is false, the booking button opens the VIP dialog
     * instead of finishing with RESULT_OK.
     */
    private boolean isVIP = false;
    /**
     * Sent as the modelId string in every request; it is 0 when the intent carries no "id" extra.
     */
    private int id;//模特的id

    @Override
    protected void initViews() {
        id = getIntent().getIntExtra("id", 0);
        //顶部空白背景处理
        StatusBarUtil.setTranslucentForImageViewInFragment(ModelDetailActivity.this, 0, null);
        StatusBarUtil.setLightMode(ModelDetailActivity.this);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        swipeRefresh.setRefreshing(false);
        // The spinner is switched off right after the request is sent, not when the response comes
        // back.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                swipeRefresh.setRefreshing(false);
            }
        });
        // Installed before the first request, so the header follows scrolling even while the
        // detail is still loading.
        setTopView();
        refresh();
    }

    /**
     * The first load and pull-to-refresh both come through here; it just re-runs the detail
     * request.
     */
    private void refresh() {
        modelDetailApi();
    }

    //获取详情
    private void modelDetailApi() {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(ModelDetailActivity.this));
        params.put("modelId", id + "");
        EasyHttp.post("api/jsonapi/ModelDetail")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String result) {
                        // Only code 0 updates the screen; any other code leaves every view and
                        // both flags as they were.
                        int code = CustomCallBack.checkCodeFlag(result);
                        if (code == 0) {
                            Gson gson = new GsonBuilder().create();
                            ModelDetailEntity entity = gson.fromJson(result, ModelDetailEntity.class);

                            // Copies the image URLs into a fresh list, so a refresh replaces the
                            // banner's images and restarts it.
                            List<String> listBanner = new ArrayList<>();
                            for (int i = 0; i < entity.getImgs().size(); i++) {
                                listBanner.add(entity.getImgs().get(i));
                            }
                            banner.setImages(listBanner).setImageLoader(new GlideImageLoader()).start();
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {

                                }
                            });

                            imgHeader.loadCircle(entity.getImg());
                            tvName.setText(entity.getName());
                            tvAge.setText(entity.getAge() + "");
                            // The same boolean picks both sex icons, here and on imgSex2 further
                            // down.
                            imgSex.setImageResource(entity.isGender() ? R.mipmap.my_sex_man : R.mipmap.my_sex_women);
                            tvDesc.setText(entity.getInfo());
                            tvJieShao.setText(entity.getSkill());

                            List<String> biaoQianList = new ArrayList<>();
                            for (int i = 0; i < entity.getClassName().size(); i++) {
                                biaoQianList.add(entity.getClassName().get(i));
                            }
                            TypeListAdapter adapter = new TypeListAdapter(R.layout.item_model_type, biaoQianList);
                            // Four tags per row.
                            rvBiaoQian.setLayoutManager(new GridLayoutManager(ModelDetailActivity.this, 4));
                            // The divider is added once and kept in the field, because
                            // addItemDecoration stacks decorations. Without this check, each
                            // refresh would add another divider to rvBiaoQian.
                            if (null == dividerGridItemDecoration) {
                                dividerGridItemDecoration = new DividerGridItemDecoration(ModelDetailActivity.this, 6, R.drawable.shape_recyclerview_grid_divider_decoration_commen);
                                rvBiaoQian.addItemDecoration(dividerGridItemDecoration);
                            }
                            rvBiaoQian.setAdapter(adapter);

                            String str = "";
                            List<String> dqList = new ArrayList<>();
                            // Builds the grid list and a comma-joined string in one pass. The
                            // comma is skipped while str is still empty, so ["A","B","C"] gives
                            // "A,B,C" and an empty list gives "".
                            for (int i = 0; i < entity.getDq().size(); i++) {
                                dqList.add(entity.getDq().get(i));
                                str = str + (TextUtils.isEmpty(str) ? "" : ",") + entity.getDq().get(i) + "";
                            }
                            TypeListAdapter adapter2 = new TypeListAdapter(R.layout.item_model_time, dqList);
                            // Five entries per row.
                            rvTime.setLayoutManager(new GridLayoutManager(ModelDetailActivity.this, 5));
                            rvTime.setAdapter(adapter2);

                            tvSui.setText(entity.getAge() + "岁");
                            imgSex2.setImageResource(entity.isGender() ? R.mipmap.my_icon_man : R.mipmap.my_icon_women);
                            tvXingZuo.setText(entity.getXz());
                            tvShenGao.setText(entity.getHeight());
                            tvTiZhong.setText(entity.getWeight());
                            tvDangQi.setText(str);
                            tvAddress.setText(entity.getAddress());

                            // These two flags drive onViewClicked: the follow branch and the
                            // booking branch both read them.
                            isFollow = entity.isIsFollow();
                            tvGuanZhu.setText(isFollow ? "已关注" : "关注TA");

                            isVIP = entity.isVIP();//是否VIP
                        }
                    }
                });
    }

    //设置顶部的透明度渐变
    private void setTopView() {
        // Uses the height declared in llTop's layout params, captured once here as the fade
        // distance.
        int height = llTop.getLayoutParams().height;
        MyLog.e("kestrel", "height==" + height);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Kept between callbacks so the past-height branch can tell whether full opacity was
            // already applied.
            private int alpha = 0;
            private float scale = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                MyLog.e("kestrel", "scrollY==" + scrollY);

                // alpha的范围是0~255
                if (scrollY <= height) {
                    // scale表示滑动的百分百，最大为1
                    scale = (float) scrollY / height;
                    // Linear fade: with height 200 and scrollY 100, scale is 0.5 and alpha is
                    // (int)127.5 = 127. When scrollY equals height, alpha reaches 255.
                    alpha = (int) (scale * 255);
                    llTop.setBackgroundColor(Color.argb(alpha, 248, 108, 8));
                } else {
                    // 只要超过这个高度，一直显示
                    if (alpha < 255) {
                        alpha = 255;
                        llTop.setBackgroundColor(Color.argb(alpha, 248, 108, 8));
                    }
                }

                //滚动到了最顶部了，显示透明状态的头布局
                if (scrollY == 0) {
                    llTop.setVisibility(View.GONE);
                    relTopNormal.setVisibility(View.VISIBLE);
                }

                //滚动高度大于0，显示有背景色的头布局
                if (scrollY > 0) {
                    llTop.setVisibility(View.VISIBLE);
                    relTopNormal.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Null until the first successful detail response creates it and adds it to rvBiaoQian.
     */
    private DividerGridItemDecoration dividerGridItemDecoration = null;

    @OnClick({R.id.img_back1, R.id.img_back2, R.id.tv_guan_zhu, R.id.tv_yu_yue})
    public void onViewClicked(View view) {
        // Both back icons close the screen.
        switch (view.getId()) {
            case R.id.img_back1:
            case R.id.img_back2:
                finish();
                break;
            case R.id.tv_guan_zhu:
                // Picks the endpoint from the last known state. The label and flag change only
                // inside the response callbacks.
                if (isFollow) {
                    noFollowApi();
                } else {
                    followApi();
                }
                break;
            case R.id.tv_yu_yue:
                if (!isVIP) {
                    vipDialog(ModelDetailActivity.this);
                } else {
                    // VIP users leave with RESULT_OK, and a VipEvent carrying "预约" is posted on
                    // the default EventBus.
                    setResult(RESULT_OK);
                    EventBus.getDefault().post(new VipEvent("预约"));
                    finish();
                }
                break;
        }
    }

    //关注
    private void followApi() {
        // Same token and modelId parameters as the detail request.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(ModelDetailActivity.this));
        params.put("modelId", id + "");
        EasyHttp.post("api/jsonapi/FollowModel")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String result) {
                        int code = CustomCallBack.checkCodeFlag(result);
                        if (code == 0) {
                            // A successful follow posts no event, unlike noFollowApi; only the
                            // label and flag change.
                            tvGuanZhu.setText("已关注");
                            isFollow = true;
                        }
                    }
                });
    }

    //取消关注
    private void noFollowApi() {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(ModelDetailActivity.this));
        params.put("modelId", id + "");
        EasyHttp.post("api/jsonapi/NoFollowModel")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String result) {
                        int code = CustomCallBack.checkCodeFlag(result);
                        if (code == 0) {
                            tvGuanZhu.setText("关注TA");
                            isFollow = false;
                            // Posted only after a successful unfollow, on the default EventBus.
                            EventBus.getDefault().post(new FollowEvent("取消关注"));
                        }
                    }
                });
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected int attachLayoutRes() {
        // Layout resource this activity returns through attachLayoutRes.
        return R.layout.activity_model_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and switches the status bar to dark mode.
        StatusBarUtil.setDarkMode(ModelDetailActivity.this);
    }

    //VIP提醒
    private void vipDialog(final Context mContext) {
        // The positive button dismisses the dialog and opens MemberRechargeActivity from the
        // passed context; the negative button only dismisses. mContext is final so the listeners
        // can use it.
        new VipDialog.Builder(mContext)
                .setPositiveButton("VIP会员充值", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, MemberRechargeActivity.class));
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create().show();
    }
}
