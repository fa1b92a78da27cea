/*
 * Wraps the HTTP library's SimpleCallBack so that a request can show a loading view and have its
 * JSON "code" field checked before the caller sees the result. onStart opens the loading view, and
 * onSuccess, onCompleted or onPostError close it. onSuccess reads "code" and "msg" from a String
 * body or from a CacheResult's data, then takes one of four paths: it hands 0 to the subclass's
 * onPostSuccess, opens the login screen for -2, shows the VIP dialog for 1, and sends any other
 * code to onPostError, which toasts the message when allowed. The two static helpers apply the
 * same code check to raw JSON strings.
 */
package com.zm.model.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zm.model.ui.activity.MemberRechargeActivity;
import com.zm.model.ui.login.LoginActivity;
import com.zm.model.utils.JsonUtil;
import com.zm.model.utils.MyLoadView;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.VipDialog;

public abstract class CustomCallBack<T> extends SimpleCallBack<T> {
    protected Context context;
    /**
     * Created only in onStart when needLoadingDialog is true and otherwise stays null, which is
     * why every close first checks for null.
     */
    protected MyLoadView mLoadView;
    protected boolean needLoadingDialog = true;
    protected boolean showFailedMessage = true;
    protected boolean isLoadViewCancelable = true;
    
    public CustomCallBack(Context context) {
        this.context = context;
    }

    public CustomCallBack(Context context, boolean needLoadingDialog) {
        this.context = context;
        this.needLoadingDialog = needLoadingDialog;
    }

    /**
     * The tag is not stored; it only tells this overload apart from the (Context, boolean) one, so
     * the boolean here sets showFailedMessage while the loading view stays on.
     */
    public CustomCallBack(Context context, boolean showFailedMessage, String tag) {
        this.context = context;
        this.showFailedMessage = showFailedMessage;
    }

    public CustomCallBack(Context context, boolean needLoadingDialog, boolean isLoadViewCancelable) {
        this.context = context;
        this.needLoadingDialog = needLoadingDialog;
        this.isLoadViewCancelable = isLoadViewCancelable;
    }

    @Override
    public void onError(ApiException e) {
        // Library failures take the same onPostError path as server error codes, so they are
        // toasted and close the loading view.
        onPostError(e.getMessage().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needLoadingDialog) {
            // The text comes from loadViewData, which subclasses may override.
            mLoadView = new MyLoadView(context, loadViewData(), isLoadViewCancelable);
            mLoadView.ShowLoadView();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        if (mLoadView != null && mLoadView.isShowing()){
            mLoadView.CancelLoadView();
        }
    }

    @Override
    public void onSuccess(T s) {
        if (mLoadView != null && mLoadView.isShowing()){
            mLoadView.CancelLoadView();
        }
        // Only String and CacheResult responses are inspected; for a null or any other type,
        // neither onPostSuccess nor onPostError is called.
        if (s !=null && s instanceof String){
            MyLog.d("yang",s.toString());
            // For example, {"code":-2,"msg":"x"} opens LoginActivity and then passes "x" to
            // onPostError, whereas code 1 shows only the VIP dialog and calls neither callback.
            final int statusCode = JsonUtil.getJsonValuesInt(s.toString(), "code");
            String msg = JsonUtil.getJsonValuesString(s.toString(), "msg");
            if (statusCode == 0){
                onPostSuccess(s);
            }else if (statusCode == -2){
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                onPostError(msg);
            }else if (statusCode == 1){
                vipDialog(context);
            }else {
                onPostError(msg);
            }
        }else if(s !=null && s instanceof CacheResult){
            // The JSON of a cached response is in mResult.data, but onPostSuccess receives the
            // whole CacheResult wrapper, not the data.
            CacheResult mResult = (CacheResult) s;
            MyLog.d("yang",mResult.data.toString());
            final int statusCode = JsonUtil.getJsonValuesInt(mResult.data.toString(), "code");
            String msg = JsonUtil.getJsonValuesString(mResult.data.toString(), "msg");
            if (statusCode == 0){
                onPostSuccess(s);
            }else if (statusCode == -2){
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                onPostError(msg);
            }else if (statusCode == 1){
                vipDialog(context);
            }else {
                onPostError(msg);
            }
        }
    }

    public abstract void onPostSuccess(T s);

    /**
     * Subclasses that override this must call super to keep both the toast and the closing of the
     * loading view.
     */
    protected void onPostError(String errorMsg) {
        if (showFailedMessage) {
            PhoneUtils.showCustomToast(errorMsg);
        }
        if (mLoadView != null && mLoadView.isShowing()) {
            mLoadView.CancelLoadView();
        }
    }

    /**
     * Returns the "data" field as a string only when code is 0; any other code gives null without
     * a message.
     */
    public static String checkResponseFlag(String jsonData){
        final int statusCode = JsonUtil.getJsonValuesInt(jsonData, "code");
        String data = JsonUtil.getJsonValuesString(jsonData, "data");
        if(statusCode == 0){
            return data;
        }else {
            return null;
        }
    }

    /**
     * Success returns 0, and every other code is collapsed to -1 after its "msg" is toasted, so
     * callers cannot tell the error codes apart.
     */
    public static int checkCodeFlag(String jsonData){
        final int statusCode = JsonUtil.getJsonValuesInt(jsonData, "code");
        String msg = JsonUtil.getJsonValuesString(jsonData, "msg");
        if(statusCode == 0){
            return statusCode;
        }else {
            PhoneUtils.showCustomToast(msg);
            return -1;
        }
    }

    /* 提示VIP */
    private void vipDialog(Context mContext){
        // Both buttons finish the host when the context is an Activity, so the screen that made
        // the request closes either way; the positive button first starts MemberRechargeActivity.
        new VipDialog.Builder(mContext)
                .setPositiveButton("VIP会员充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent( mContext, MemberRechargeActivity.class));
                        if(mContext instanceof Activity){
                            ((Activity) mContext).finish();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(mContext instanceof  Activity){
                            ((Activity) mContext).finish();
                        }
                    }

                })
                //将弹出的消息框展示出来
                .create()
                .show();
    }

    /**
     * Default text of the loading view.
     */
    protected String loadViewData(){
        return "加载中...";
    }
}
