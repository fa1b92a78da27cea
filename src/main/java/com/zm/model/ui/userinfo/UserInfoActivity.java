/*
 * Shows the signed-in user's profile by posting the stored token to the MyInfo endpoint on start
 * and on each pull-to-refresh, parsing a successful reply into UserInfoEntity2 and filling the
 * banner, texts, tag grid and address views from it. Follow and fan counts come from the launching
 * intent, not from the reply. A scroll listener fades in a coloured top bar and swaps it with the
 * normal header once the page leaves the top. The edit button opens UpdateUserInfoActivity, and a
 * RESULT_OK return for request 1001 reloads the profile.
 */
package com.zm.model.ui.userinfo;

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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.adapter.TypeListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.UserInfoEntity2;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.utils.banner.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  @BindView(R.id.img_back1)
  ImageView imgBack1;
  @BindView(R.id.tv_title1)
  TextView tvTitle1;
  @BindView(R.id.rel_top_normal)
  RelativeLayout relTopNormal;
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.tv_jie_shao)
  TextView tvJieShao;
  @BindView(R.id.tv_ji_neng)
  TextView tvJiNeng;
  @BindView(R.id.tv_follow)
  TextView tvFollow;
  @BindView(R.id.tv_fen_si)
  TextView tvFenSi;
  @BindView(R.id.rv_biao_qian)
  RecyclerView rvBiaoQian;
  @BindView(R.id.img_sex)
  ImageView imgSex;
  @BindView(R.id.tv_sui)
  TextView tvSui;
  @BindView(R.id.tv_xing_zuo)
  TextView tvXingZuo;
  @BindView(R.id.tv_shen_gao)
  TextView tvShenGao;
  @BindView(R.id.tv_ti_zhong)
  TextView tvTiZhong;
  @BindView(R.id.tv_dang_qi)
  TextView tvDangQi;
  @BindView(R.id.tv_address1)
  TextView tvAddress1;
  @BindView(R.id.tv_update_user_info)
  SuperTextView tvUpdateUserInfo;
  @BindView(R.id.tv_address2)
  TextView tvAddress2;
  @BindView(R.id.img_back2)
  ImageView imgBack2;
  @BindView(R.id.tv_title2)
  TextView tvTitle2;
  @BindView(R.id.ll_top)
  LinearLayout llTop;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;

  /**
   * Counts passed in by the caller as the extras "follow" and "fensi", 0 when absent; they are
   * shown as text on each successful load and never changed here.
   */
  private int follow;
  private int fensi;

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_user_info;
  }

  @Override
  protected void initViews() {
    follow = getIntent().getIntExtra("follow", 0);
    fensi = getIntent().getIntExtra("fensi", 0);
    StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    StatusBarUtil.setLightMode(this);


    //----------------------------------初始化刷新的属性-----------------------------------//
    swipeRefresh.setColorSchemeColors(this.getResources().getColor(R.color.appThemeColor)); //设置刷新图标的颜色
    swipeRefresh.setRefreshing(false);
    // The refresh callback stops the spinner right after sending the request, so it does not wait
    // for the reply; onPostSuccess also clears it.
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refresh();
        swipeRefresh.setRefreshing(false);//关闭刷新
      }
    });

    // setTopView reads llTop's layout params and so needs the bound views; refresh then starts the
    // first load.
    setTopView();
    refresh();
  }

  private void refresh() {
    myInfoApi();
  }

  private void myInfoApi() {
    HttpParams params = new HttpParams();
    // The token kept by UserHelper is the only parameter; the reply is handled as a raw JSON
    // string.
    params.put("token", UserHelper.getInstance().getToken(this));
    EasyHttp.post("api/jsonapi/MyInfo")
        .params(params)
        .execute(new CustomCallBack<String>(this) {
          @Override
          public void onPostSuccess(String result) {
            swipeRefresh.setRefreshing(false);
            // Only a reply whose code flag is 0 updates the screen; any other reply leaves the
            // views as they were.
            if (CustomCallBack.checkCodeFlag(result) == 0) {
              Gson gson = new GsonBuilder().create();
              UserInfoEntity2 userInfoEntity = gson.fromJson(result, UserInfoEntity2.class);
              // An imgs list that is null or empty yields an empty list, which is still handed to
              // the banner.
              List<String> bannerList = new ArrayList<>();
              if (userInfoEntity.getImgs() != null && userInfoEntity.getImgs().size() > 0) {
                for (int i = 0; i < userInfoEntity.getImgs().size(); i++) {
                  bannerList.add(userInfoEntity.getImgs().get(i));
                }
              }
              tvTitle1.setText(userInfoEntity.getName());
              tvTitle2.setText(userInfoEntity.getName());
              banner.setImages(bannerList)
                  .setImageLoader(new GlideImageLoader())
                  .start();

              // The listener is replaced on each load and only shows a toast with the clicked
              // position.
              banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                  PhoneUtils.showCustomToast("点击了第==" + position + "张");
                }
              });

              tvJieShao.setText(userInfoEntity.getInfo());
              tvJiNeng.setText(userInfoEntity.getSkill());
              tvFollow.setText("关注    " + follow);
              tvFenSi.setText("粉丝    " + fensi);
              //当期
              List<String> dangQiData = new ArrayList<>();//当期数据
              // Comma-joined text of the dq entries: for ["A", "B"] the first pass sees an empty
              // string and adds no comma, the second adds one, giving "A,B"; a null or empty list
              // leaves "".
              String dangQiStr = "";
              if (userInfoEntity.getDq() != null && userInfoEntity.getDq().size() > 0) {
                for (int i = 0; i < userInfoEntity.getDq().size(); i++) {
                  dangQiData.add(userInfoEntity.getDq().get(i));
                  dangQiStr = dangQiStr + (TextUtils.isEmpty(dangQiStr) ? "" : ",") + userInfoEntity.getDq().get(i) + "";
                }
              }
              List<String> typeListData = new ArrayList<>();
              if (userInfoEntity.getClassName() != null && userInfoEntity.getClassName().size() > 0) {
                for (int i = 0; i < userInfoEntity.getClassName().size(); i++) {
                  typeListData.add(userInfoEntity.getClassName().get(i));
                }
              }

              // A new adapter and a 5-column grid are set on every load, replacing the tags shown
              // before.
              TypeListAdapter typeListAdapter = new TypeListAdapter(R.layout.item_model_type, typeListData);
              rvBiaoQian.setLayoutManager(new GridLayoutManager(UserInfoActivity.this, 5));
              rvBiaoQian.setAdapter(typeListAdapter);

              // Numbers get unit suffixes by concatenation, e.g. a height of 170 shows "170cm";
              // gender true selects the man icon, false the woman icon.
              tvSui.setText(userInfoEntity.getAge() + "岁");
              imgSex.setImageResource(userInfoEntity.isGender() ? R.mipmap.my_icon_man : R.mipmap.my_icon_women);
              tvXingZuo.setText(userInfoEntity.getXz());
              tvShenGao.setText(userInfoEntity.getHeight() + "cm");
              tvTiZhong.setText(userInfoEntity.getWeight() + "Kg");
              tvDangQi.setText(dangQiStr);
              tvAddress1.setText(userInfoEntity.getAddress());
              tvAddress2.setText(userInfoEntity.getAddress());
            }
          }
        });
  }

  private void setTopView() {
    // This is the height in llTop's layout params, not a measured size, because it is read during
    // initViews before layout; the fade depends on it being a positive pixel height.
    final int height = llTop.getLayoutParams().height;
    MyLog.e("yang","height=="+height);
    nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      // scale and alpha persist between scroll events in this listener, so the branch past the
      // height can tell whether full opacity has already been applied.
      float scale = 0;
      int alpha = 0;

      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MyLog.e("yang","scrollY=="+scrollY);
        // Within the first height pixels, opacity follows the scroll linearly: with height 200 and
        // scrollY 50, scale is 0.25 and alpha is (int) 63.75 = 63.
        if (scrollY <= height) {
          scale = (float) scrollY / height;//算出滑动距离比例
          alpha = (int) (scale * 255);//得到透明度
          llTop.setBackgroundColor(Color.argb(alpha, 248, 108, 8));//设置颜色
        } else {
          // Past the height, alpha is pinned at 255 and the colour is set only once, so later
          // events skip repeat calls.
          if (alpha < 255) {
            alpha = 255;
            llTop.setBackgroundColor(Color.argb(alpha, 248, 108, 8));
          }
        }

        // At the very top the plain header shows; any positive offset swaps in the coloured bar
        // instead.
        if (scrollY == 0) {
          llTop.setVisibility(View.GONE);
          relTopNormal.setVisibility(View.VISIBLE);
        }
        if (scrollY > 0) {
          llTop.setVisibility(View.VISIBLE);
          relTopNormal.setVisibility(View.GONE);
        }

      }
    });
  }

  /**
   * Both back buttons finish the activity; the edit button passes isModel true and waits for a
   * result under request 1001.
   */
  @OnClick({R.id.img_back1, R.id.img_back2, R.id.tv_update_user_info})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back1:
      case R.id.img_back2:
        finish();
        break;
      case R.id.tv_update_user_info:
        Intent intent = new Intent(UserInfoActivity.this, UpdateUserInfoActivity.class);
        intent.putExtra("isModel", true);
        startActivityForResult(intent, 1001);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Switches on the result code first, so only RESULT_OK together with request 1001 reloads;
    // cancelled results and other requests do nothing here.
    switch (resultCode) {
      case RESULT_OK:
        if (requestCode == 1001) {
          refresh();
        }
        break;
    }
  }

  @Override
  protected void updateViews() {

  }
}
