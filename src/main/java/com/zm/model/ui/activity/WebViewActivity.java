package com.zm.model.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zm.model.R;
import com.zm.model.ui.BaseActivity;

/**
 * 网页：标题取 extra "title"，地址取 extra "htmlUrl"
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of handing off to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void updateViews() {
        webView.loadUrl(getIntent().getStringExtra("htmlUrl"));
    }
}
