/*
 * Shows the logged-in user's profile page. initViews sets the title and pull-to-refresh. onResume,
 * and each refresh, post the stored token to the My endpoint, and the success callback parses a
 * UserInfoEntity to fill the avatar, name, counts, badges and certification label. The parsed
 * entity and the isModel and audit fields are shared state that onViewClicked reads to choose
 * which screen to open. Logging out goes through a confirm dialog that clears the stored login
 * data and then starts MainActivity.
 */
package com.zm.model.ui.bottom;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.UserInfoEntity;
import com.zm.model.ui.BaseFragment;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.activity.MemberRechargeActivity;
import com.zm.model.ui.activity.MessageActivity;
import com.zm.model.ui.activity.MyFollowActivity;
import com.zm.model.ui.activity.NotificationActivity;
import com.zm.model.ui.activity.SettingActivity;
import com.zm.model.ui.userinfo.ModelRZActivity;
import com.zm.model.ui.userinfo.UpdateUserInfoActivity;
import com.zm.model.ui.userinfo.UserInfoActivity;
import com.zm.model.utils.ActivityHelper;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.utils.SharedPreferencesUtils;
import com.zm.model.views.CommonDialog;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    //用户信息
    @BindView(R.id.img_header)
    GlideImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_age)
    ImageView imgAge;
    @BindView(R.id.tv_age)
    SuperTextView tvAge;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    /**
     * Clicking this row opens a different screen depending on isModel.
     */
    @BindView(R.id.rel_user_info)
    RelativeLayout relUserInfo;

    //关注、粉丝
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.ll_follow_count)
    LinearLayout llFollowCount;
    @BindView(R.id.tv_fen_si)
    TextView tvFenSi;

    //会员开通、模特认证
    @BindView(R.id.rel_member)
    RelativeLayout relMember;
    @BindView(R.id.view_line_member)
    View viewLineMember;
    @BindView(R.id.rel_model)
    RelativeLayout relModel;
    @BindView(R.id.view_line_model)
    View viewLineModel;

    @BindView(R.id.ll_fen_si)
    LinearLayout llFenSi;
    @BindView(R.id.rel_my_watch)
    RelativeLayout relMyWatch;

    @BindView(R.id.rel_message)
    RelativeLayout relMessage;

    //功能设置
    @BindView(R.id.rel_function_setting)
    RelativeLayout relFunctionSetting;

    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.tv_notification_count)
    TextView tvNotificationCount;
    @BindView(R.id.tv_ren_zheng)
    SuperTextView tvRenZheng;


    /**
     * Null until the first successful response. onViewClicked reads its follow and fan counts when
     * it opens the profile screen.
     */
    private UserInfoEntity userInfoEntity = null;
    /**
     * Because the default is 1, tapping the model row before any response opens the certification
     * screen.
     */
    private int audit = 1;//1未认证 2待审核 3已认证

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText("我的");
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        // The spinner starts off. It only runs once the user pulls to refresh.
        swipeRefresh.setRefreshing(false);
        // Pull-to-refresh fetches only when logged in; the spinner is stopped in onPostSuccess, or at
        // once when logged out.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (UserHelper.getInstance().isLogined())
                    myApi();
                else
                    swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the status bar takes the theme color each time this page
        // comes back to the front. The profile is re-fetched only for a logged-in user.
        int color = getResources().getColor(R.color.appThemeColor);
        StatusBarUtil.setColor(getActivity(), color, 0);
        StatusBarUtil.setDarkMode(getActivity());
        if (UserHelper.getInstance().isLogined())
            myApi();
    }

    /**
     * Sends the stored token as the only parameter. Only the success callback is overridden here,
     * and every view change in this class that comes from server data happens inside it.
     */
    private void myApi() {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(getActivity()));
        EasyHttp.post("api/jsonapi/My")
                .params(params)
                .execute(new CustomCallBack<String>(getActivity()) {
                    @Override
                    public void onPostSuccess(String s) {
                        // The spinner stops before the code is checked. A non-zero code still ends
                        // the refresh but leaves the views showing the previous data.
                        swipeRefresh.setRefreshing(false);
                        int code = checkCodeFlag(s);
                        if (code == 0) {
                            Gson gson = new GsonBuilder().create();
                            // fromJson returns null for an empty body, and in that case no view is
                            // touched.
                            userInfoEntity = gson.fromJson(s, UserInfoEntity.class);
                            if (userInfoEntity != null) {
                                //填充数据
                                imgHeader.loadCircle(userInfoEntity.getImg());
                                tvName.setText(userInfoEntity.getName());
                                // Appending "" turns the number into text. Passing an int straight
                                // to setText would be read as a string resource id.
                                tvFollowCount.setText(userInfoEntity.getCount() + "");
                                tvFenSi.setText(userInfoEntity.getFans() + "");

                                //会员和认证
                                boolean isVip = userInfoEntity.isIsVip();
                                String vip = userInfoEntity.getVip();
                                // isModel is stored for onViewClicked. Models see their age, a
                                // gender icon and the certification row, while other users see the
                                // membership row instead.
                                isModel = userInfoEntity.isIsModel();
                                if (isModel) {
                                    tvAge.setText(userInfoEntity.getAge() + "");
                                    imgAge.setImageResource(userInfoEntity.isGender() ? R.mipmap.my_sex_man : R.mipmap.my_sex_women);
                                    tvAge.setVisibility(View.VISIBLE);
                                    imgAge.setVisibility(View.VISIBLE);
                                    relMember.setVisibility(View.GONE);
                                    viewLineMember.setVisibility(View.GONE);
                                    relModel.setVisibility(View.VISIBLE);
                                    viewLineModel.setVisibility(View.VISIBLE);
                                } else {
                                    tvAge.setVisibility(View.GONE);
                                    imgAge.setVisibility(View.GONE);
                                    relMember.setVisibility(View.VISIBLE);
                                    viewLineMember.setVisibility(View.VISIBLE);
                                    relModel.setVisibility(View.GONE);
                                    viewLineModel.setVisibility(View.GONE);
                                    // For a VIP whose vip name is blank, the label keeps whatever
                                    // text it already had. A non-VIP always gets the fixed
                                    // fallback label.
                                    if (isVip) {
                                        if (PhoneUtils.checkIsNotNull(vip)) {
                                            tvVip.setText(vip);
                                        }
                                    } else {
                                        tvVip.setText("青铜会员");
                                    }
                                }

                                //消息数量
                                long msgCount = userInfoEntity.getMsgCount();
                                long noticeCount = userInfoEntity.getNoticeCount();
                                // A badge is shown only for a positive count. For example,
                                // msgCount 5 shows "5", while 0 or a negative value hides the
                                // badge.
                                if (msgCount > 0) {
                                    tvMessageCount.setText(msgCount + "");
                                    tvMessageCount.setVisibility(View.VISIBLE);
                                } else {
                                    tvMessageCount.setVisibility(View.GONE);
                                }

                                if (noticeCount > 0) {
                                    tvNotificationCount.setText(noticeCount + "");
                                    tvNotificationCount.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotificationCount.setVisibility(View.GONE);
                                }

                                //认证状态
                                audit = userInfoEntity.getAudit();
                                switch (audit) {
                                    case 1:
                                        tvRenZheng.setText("未认证");
                                        break;
                                    case 2:
                                        tvRenZheng.setText("待审核");
                                        break;
                                    case 3:
                                        tvRenZheng.setText("已认证");
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Set only in onPostSuccess. It stays false until the first response, so until then the header
     * row opens the edit-profile screen.
     */
    private boolean isModel = false;

    @OnClick({R.id.rel_user_info, R.id.ll_follow_count, R.id.ll_fen_si, R.id.rel_member, R.id.rel_message,
            R.id.rel_my_watch, R.id.rel_notification, R.id.rel_function_setting, R.id.rel_model, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rel_user_info: {
                // isModel can only be true after a response set userInfoEntity, so reading its
                // counts here follows a completed fetch.
                if (isModel) {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("follow", userInfoEntity.getCount());
                    intent.putExtra("fensi", userInfoEntity.getFans());
                    startActivity(intent);
                } else {
                    // Non-models go to the edit screen, with isModel passed explicitly as false.
                    intent = new Intent(getActivity(), UpdateUserInfoActivity.class);
                    intent.putExtra("isModel", false);
                    startActivity(intent);
                }
            }
            break;
            case R.id.rel_member:
                intent = new Intent(getActivity(), MemberRechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_model: {
                // Uses the audit value from the last response. Only 1 opens a screen, 2 and 3 just
                // show a toast, and any other value does nothing.
                switch (audit) {
                    case 1://去认证
                        intent = new Intent(getActivity(), ModelRZActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        PhoneUtils.showCustomToast("待审核");
                        break;
                    case 3:
                        PhoneUtils.showCustomToast("已认证");
                        break;
                }

            }
            break;
            case R.id.rel_my_watch:
                intent = new Intent(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_message:
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_notification:
                intent = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_function_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit_login: {
                // Nothing is cleared unless the user confirms. Cancel only dismisses the dialog.
                new CommonDialog.Builder(getActivity())
                        .setMessage("确认退出登录吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Each key is the current account string followed by a fixed
                                // suffix. For example, account "abc" gives
                                // "abcmerchant_sp_file_auth_key". Both keys are removed before the
                                // login entity is set to null.
                                SharedPreferencesUtils.remove(UserHelper.getInstance().getUserAccount() + "merchant_sp_file_auth_key");
                                SharedPreferencesUtils.remove(UserHelper.getInstance().getUserAccount() + "merchant_sp_file_LOGIN_ENTITY");
                                // Every activity that ActivityHelper tracks is finished, and the
                                // login entity and flag are reset, before a new MainActivity is
                                // started from this fragment's activity.
                                ActivityHelper.getInstance().finishAllActivity();//退出
                                UserHelper.getInstance().setloginEntity(getActivity(), null);
                                UserHelper.getInstance().setIsLogined(false);
                                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                                startActivity(mainIntent);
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
            break;
        }
    }


}
