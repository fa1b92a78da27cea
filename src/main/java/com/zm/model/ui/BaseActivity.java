package com.zm.model.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zm.model.R;
import com.zm.model.db.UserHelper;
import com.zm.model.ui.login.LoginActivity;
import com.zm.model.utils.ActivityHelper;
import com.zm.model.utils.MyLoadView;

/**
 * Base of every screen: sets the layout from attachLayoutRes(), binds it with ButterKnife, wires
 * the title bar's back view, then runs initViews() and updateViews() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate before initViews(), so click handlers and callbacks can use it at once.
     */
    protected MyLoadView mLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        mLoadView = new MyLoadView(this, "加载中...", true);
        ActivityHelper.getInstance().addActivity(this);
        // 标题栏返回
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initViews();
        updateViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeActivity(this);
    }

    /**
     * 布局文件
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化视图控件
     */
    protected abstract void initViews();

    /**
     * 更新视图控件
     */
    protected abstract void updateViews();

    /**
     * The centre text of include_toolbar; null when the layout has no title bar.
     */
    protected TextView getToolbarTitle() {
        return (TextView) findViewById(R.id.toolbar_title);
    }

    /**
     * 检查登录状态，未登录时跳转登录页
     */
    protected boolean checkLoginState() {
        if (UserHelper.getInstance().isLogined()) {
            return true;
        }
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }
}
