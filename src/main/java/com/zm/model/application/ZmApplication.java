/*
 * Application subclass that, on process start, stores itself and its context in statics and
 * configures the libraries it uses. These are xUtils, RxWxPay, EasyHttp with the backend base URL
 * and a 15-second connect timeout, and the Beta upgrade settings, which must all be assigned
 * before Bugly.init reads them. The static getters let code without a Context reach the
 * application.
 */
package com.zm.model.application;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.weilu.pay.api.RxWxPay;
import com.zhouyou.http.EasyHttp;
import com.zm.model.R;
import com.zm.model.ui.MainActivity;

import org.xutils.x;

public class ZmApplication extends Application {
    private static ZmApplication INSTANCE = null;
    public static Context mContext;
    /**
     * Static and false by default; it is read once, when onCreate configures EasyHttp, so calling
     * setDebug afterwards does not change EasyHttp's logging.
     */
    private static boolean debug;
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * After onCreate has called setApplication, this returns the running application; before that,
     * it constructs a plain ZmApplication with new.
     */
    public static synchronized ZmApplication getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ZmApplication();
        }
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        setApplication(this);
        x.Ext.init(this);
        RxWxPay.init(this);
        // 网络请求初始化
        EasyHttp.init(this);
        EasyHttp.getInstance()
                .debug("EasyHttp",debug)
                .setBaseUrl(getBaseUrl())
                .setConnectTimeout(15000);     //15秒超时时间

        // 自动初始化开关
        Beta.autoInit = true;

        // 自动检查升级开关
        Beta.autoCheckUpgrade = true;

        // 设置更新检查周期为60s
        Beta.upgradeCheckPeriod = 60 * 1000;

        // 延迟初始化1s
        Beta.initDelay = 1000L;

        // app大图标显示
        Beta.largeIconId = R.mipmap.app_logo;

        // app小图标显示
        Beta.smallIconId = R.mipmap.app_logo;

        // 设置自定义apk保存目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.showInterruptedStrategy = true;

        // 设置是否显示消息通知
        Beta.enableNotification = true;

        // 添加可显示弹窗的页面 如果有必要，多个页面都可进行添加.
        Beta.canShowUpgradeActs.add(MainActivity.class);

        // Runs last so that every Beta field set above is in place when Bugly starts; the third
        // argument is passed as false.
        Bugly.init(getApplicationContext(), APP_ID, false);
    }

    /**
     * The backend's address: the system property zm.base.url, else the address the app was built for.
     */
    public static String getBaseUrl() {
        return System.getProperty("zm.base.url", "https://203.0.113.10/");
    }

    public static Context getAppContext() {
        return mContext;
    }

    private void setApplication(ZmApplication application) {
        ZmApplication.INSTANCE = application;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Writes the static field, so the value is shared by every instance.
     */
    public void setDebug(boolean debug) {
        ZmApplication.debug = debug;
    }

}
