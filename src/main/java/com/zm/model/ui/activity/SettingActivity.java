/*
 * Shows the installed versionName and starts a Bugly upgrade check when rel_check_update is
 * tapped. BaseActivity binds both views before initViews runs.
 */
package com.zm.model.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.zm.model.R;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.MyLog;

/**
 * 设置：显示当前版本，"检查更新"交给 Bugly 升级
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_setting);
        try {
            // On NameNotFoundException the text keeps whatever the layout set, and the error is
            // only logged.
            tvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.e("yang", "版本号异常" + e.toString());
        }
    }

    @Override
    protected void updateViews() {

    }

    @OnClick(R.id.rel_check_update)
    public void onViewClicked() {
        // Bugly performs the check and shows any prompt itself; nothing here reads its result.
        Beta.checkUpgrade();
    }
}
