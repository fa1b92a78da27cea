package com.zm.model.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zm.model.R;
import com.zm.model.db.UserHelper;
import com.zm.model.ui.login.LoginActivity;

/**
 * Base of the tab and page fragments: inflates attachLayoutRes(), binds it with ButterKnife, wires
 * the title bar's back view and runs initViews() the first time; updateViews() runs each time the
 * view is returned.
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is made once per instance and reused when a tab or page comes back, so
        // initViews() runs once (subclasses register with EventBus there).
        if (mRootView == null) {
            mRootView = inflater.inflate(attachLayoutRes(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            // 标题栏返回
            View back = mRootView.findViewById(R.id.toolbar_back);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
            initViews();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        updateViews();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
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
     * 重新加载数据，TabLayoutFragmentAdapter.reloadFragment 调用
     */
    public void reloadData() {
    }

    /**
     * The centre text of include_toolbar in this fragment's layout; null when it has none.
     */
    protected TextView getToolbarTitle() {
        return (TextView) mRootView.findViewById(R.id.toolbar_title);
    }

    /**
     * 检查登录状态，未登录时跳转登录页
     */
    protected boolean checkLoginState() {
        if (UserHelper.getInstance().isLogined()) {
            return true;
        }
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        return false;
    }
}
