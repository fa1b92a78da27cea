/*
 * Runs the app's main screen: a five-tab FragmentTabHost whose last three tabs require login, plus
 * push-notification plumbing. initViews prompts the user when notifications are disabled and, for
 * a logged-in user, sets the push tag and alias from the token. It then registers for EventBus,
 * builds the tabs and hides the tab bar while the soft keyboard is up. updateViews registers a
 * local broadcast receiver that toasts incoming push messages. onDestroy unregisters both the
 * receiver and the EventBus subscription, so each registration has a matching teardown.
 */
package com.zm.model.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.SlideExit.SlideTopExit;
import com.zm.model.R;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.generator.DataGenerator;
import com.zm.model.eventbus.VipEvent;
import com.zm.model.jpush.PushUtils;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.utils.PushPop;
import com.zm.model.utils.SoftKeyBoardListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    /**
     * MessageReceiver reacts only to broadcasts carrying exactly this action, sent through
     * LocalBroadcastManager.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.wuxin.merchant.MESSAGE_RECEIVED_ACTION";
    public FragmentTabHost mTabHost;
    Context context;
    private Fragment[] mFragments;
    private MessageReceiver mMessageReceiver;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always fall
     * outside the 2000 ms window.
     */
    private long exitTime = 0;

    @Override
    protected void initViews() {
        context = this;
        // Popup x is half the screen width and y is a quarter of the height, e.g. height 1920
        // gives 960 - 480 = 480.
        if (!PushUtils.isNotificationEnabled(context)) {
            PushPop pushPop = new PushPop(context, true);
            pushPop.showAnim(new SlideTopEnter())
                    .dismissAnim(new SlideTopExit())
                    .dimEnabled(true)
                    .location(DensityUtil.getScreenWidth() / 2, DensityUtil.getScreenHeight() / 2 - DensityUtil.getScreenHeight() / 4)
                    .show();
            // Applied after show(), so a tap outside the dialog never dismisses this prompt.
            pushPop.setCanceledOnTouchOutside(false);
        }
        // 已登录，设置标签与别名
        if (UserHelper.getInstance().getloginEntity(this) != null) {
            // The login token doubles as the push tag and alias, so pushes can target this user.
            String token = UserHelper.getInstance().getToken(context);
            MyLog.d("dev", "token set");
            PushUtils.setTagAndAlias(token);
        }
        // Paired with the unregister in onDestroy so VipEvent stops reaching a destroyed activity.
        EventBus.getDefault().register(this);
        //初始化tab相关
        mFragments = DataGenerator.getFragments();
        //找到TabHost对应的id
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.home_container);
        mTabHost.setOnTabChangedListener(this);
        TabHost.TabSpec tabSpec;
        Bundle args;
        // The count is fixed at five, so DataGenerator.mTabTitle, getTabView and getFragments must
        // each supply at least five entries. Tab tags are the titles, which onTabChanged switches
        // on. Only each fragment's class is used; the tab host creates its own instance with the
        // empty args bundle.
        for (int i = 0; i < 5; i++) {
            tabSpec = mTabHost.newTabSpec(DataGenerator.mTabTitle[i])
                    .setIndicator(DataGenerator.getTabView(this, i));
            args = new Bundle();
            mTabHost.addTab(tabSpec, mFragments[i].getClass(), args);
        }
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setCurrentTab(0);
        // Hides the whole tab bar while the keyboard is open and shows it again when the keyboard
        // closes, so the bar does not ride up above the keyboard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mTabHost.setVisibility(View.GONE);

            }

            @Override
            public void keyBoardHide(int height) {
                mTabHost.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    protected void updateViews() {
        registerMessageReceiver();

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tab ids are the titles. For "vip", "客服" and "我的", when checkLoginState returns false the
        // host jumps back to tab 0 and returns early. That tab change fires this listener again
        // with the home id, which then repaints the bar.
        switch (tabId) {
            case "首页":
                break;
            case "发现":
                break;
            case "vip":
            case "客服":
            case "我的":
                if (!checkLoginState()) {
                    if (mTabHost != null) {
                        mTabHost.setCurrentTab(0);
                    }
                    return;
                }
                break;
        }
        updateTabState();
    }


    /**
     * Repaints every tab from the host's current index. The selected tab gets the pressed icon and
     * theme colour, and the rest get the normal icon and title colour. Index i must line up with
     * the mTabRes and mTabResPressed arrays.
     */
    private void updateTabState() {
        View view = null;
        ImageView iv_tab_img;
        TextView tv_tab_title;
        TabWidget tabWidget = mTabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            view = tabWidget.getChildTabViewAt(i);
            iv_tab_img = (ImageView) view.findViewById(R.id.tab_image);
            tv_tab_title = (TextView) view.findViewById(R.id.tab_title);
            if (i == mTabHost.getCurrentTab()) {
                //选中状态
                iv_tab_img.setImageResource(DataGenerator.mTabResPressed[i]);
                tv_tab_title.setTextColor(getResources().getColor(R.color.appThemeColor));
            } else {
                //未选中状态
                iv_tab_img.setImageResource(DataGenerator.mTabRes[i]);
                tv_tab_title.setTextColor(getResources().getColor(R.color.appThemeTitleColor));

            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press to exit, ignoring auto-repeat from a held key. For example, a press at
        // t=10000 shows the toast and stores 10000; a press at 11500 differs by 1500 ≤ 2000, so
        // the activity finishes. Returning true consumes the key either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                PhoneUtils.showCustomToast("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VipEvent event) {
        MyLog.d("dev", "aaa");
        // After 500 ms, switches to the tab at index 3 on the main thread. The switch goes through
        // onTabChanged, so the login gate still applies. The null check covers a host that was
        // never set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(3);
                }
            }
        }, 500);
    }


    //for 极光推送 **********************************************************************************
    //for receive customer msg from jpush server
    public void registerMessageReceiver() {
        // Listens only for MESSAGE_RECEIVED_ACTION, and only to in-process local broadcasts, not
        // system-wide ones.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds a toast of the form "message : X\n", adding an "extras : Y\n" line only when
     * PhoneUtils.checkIsNotNull accepts the extras. Any exception while doing so is swallowed, so
     * a bad intent shows nothing.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + message + "\n");
                    if (PhoneUtils.checkIsNotNull(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    PhoneUtils.showCustomToast(showMsg.toString());

                }
            } catch (Exception e) {
            }
        }
    }
}
