/*
 * Shows the splash screen, records whether a user is logged in, asks for storage, location and
 * camera permissions, then hands off to MainActivity. If every permission is granted, the hand-off
 * waits 1.5 seconds; otherwise it happens at once after a "permission denied" toast. In both cases
 * the splash finishes itself, so it leaves the back stack.
 */
package com.zm.model.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zm.model.R;
import com.zm.model.db.UserHelper;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    protected void initViews() {
        // 设置透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //检测登录状态
        UserHelper.getInstance().setIsLogined(initLoginState());
        RxPermissions rxPermission = new RxPermissions(this);
        // With RxPermissions, request emits one Boolean that is true only when all five
        // permissions are granted.
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        MyLog.d("dev", "granted==" + granted);
                        if (granted) {
                            // The 1500 ms delay keeps the splash on screen before switching.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    intoMainActivity();
                                }
                            }, 1500);
                        } else {
                            PhoneUtils.showCustomToast("权限拒绝");
                            intoMainActivity();
                        }
                    }
                });
    }


    private void intoMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Must follow startActivity to take effect. finish() then removes the splash, so pressing
        // back on the main screen does not return here.
        overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
        finish();
    }

    //是否登录
    private boolean initLoginState() {
        return UserHelper.getInstance().getloginEntity(this) != null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void updateViews() {
    }


}
