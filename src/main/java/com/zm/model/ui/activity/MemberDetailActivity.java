/*
 * Shows one VIP card loaded by the "id" extra and lets the user buy it with Alipay (type 1) or
 * WeChat (type 2). memberRechargeApi fills the image, description and amount from VIPCardDetail
 * and keeps the amount in money. The buy button calls paidApi, which posts PayCard with card id,
 * type and money, then passes the returned order info to the matching RxPayUtils SDK call.
 * onDestroy releases the RxWxPay instance.
 */
package com.zm.model.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sunfusheng.GlideImageView;
import com.weilu.pay.annotation.WXPay;
import com.weilu.pay.api.RxWxPay;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.MemberRechargeDetailEntity;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.JsonUtil;
import com.zm.model.utils.RxPayUtils;

@WXPay("com.zm.model")
public class MemberDetailActivity extends BaseActivity {

    @BindView(R.id.img)
    GlideImageView img;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_buy)
    SuperTextView tvBuy;
    @BindView(R.id.tv_paid_money)
    TextView tvPaidMoney;
    @BindView(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    private int id;
    private String money;
    private int type = 1;//1支付宝,2微信
    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.member_recharge_detail);
        // Defaults to 0 when the extra is missing; it is sent as the cardId string in both
        // requests.
        id = getIntent().getIntExtra("id", 0);
        memberRechargeApi();
    }

    private void memberRechargeApi() {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));
        params.put("cardId", id + "");
        EasyHttp.post("api/jsonapi/VIPCardDetail")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String result) {
                        // Only code flag 0 counts as success; any other code leaves the screen
                        // unfilled.
                        if (CustomCallBack.checkCodeFlag(result) == 0) {
                            Gson gson = new GsonBuilder().create();
                            MemberRechargeDetailEntity memberRechargeDetailEntity = gson.fromJson(result, MemberRechargeDetailEntity.class);
                            img.load(memberRechargeDetailEntity.getImg());
                            tvDesc.setText(memberRechargeDetailEntity.getDes());
                            // money is only assigned here, and paidApi sends it as the order
                            // amount.
                            money = memberRechargeDetailEntity.getMoney() + "";
                            tvPaidMoney.setText("您还需付款" + money + "元");
                        }
                    }
                });
    }
    @OnClick({R.id.cb_zhifubao, R.id.cb_weixin, R.id.tv_buy})
    public void onViewClicked(View view) {
        // The two checkboxes act as a radio pair: tapping one checks it, unchecks the other and
        // records type.
        switch (view.getId()) {
            case R.id.cb_zhifubao:
                cbZhifubao.setChecked(true);
                cbWeixin.setChecked(false);
                type = 1;
                break;
            case R.id.cb_weixin:
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                type =2;
                break;
            case R.id.tv_buy:
                paidApi();
                break;
        }
    }
    private void paidApi() {
        // The payment method chosen when buy was tapped.
        final int payType = type;
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));
        params.put("cardId", id + "");
        params.put("type", type + "");
        params.put("money", money);

        EasyHttp.post("api/jsonapi/PayCard")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String result) {
                        if (CustomCallBack.checkCodeFlag(result) == 0) {
                            // The "result" field carries the order info for the payment SDK of the
                            // method the order was made for.
                            String orderInfo= JsonUtil.getJsonValuesString(result,"result");
                            // payType was copied before the request, so switching the checkbox
                            // while PayCard is in flight does not change which SDK receives the
                            // order.
                            if (payType==1) {
                                RxPayUtils.aLiPay(MemberDetailActivity.this, orderInfo);
                            }else{
                                RxPayUtils.wechatPay(MemberDetailActivity.this, orderInfo);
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
        return R.layout.activity_member_recharge_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the WeChat pay singleton's state tied to this activity.
        RxWxPay.getInstance().onDestroy();
    }

}
