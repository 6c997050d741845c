/*
 * Shows a web page in a WebView set up from a WebData. Subclasses supply the WebData through
 * getWebData; the default reads the "webData" extra that WebUtil puts there. initView stores it in
 * mWebData, applies the top-bar fitting, title bar, title text and pull-to-refresh switch, and
 * puts mWebView into the container. initData then loads the address, so initView must run before
 * it. Each finished page stops the refresh animation and may fill in the title.
 */
package com.module.community.web;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.module.base.view.YMBaseWebViewActivity;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 应用内的网页页：按 WebData 显示标题栏、下拉刷新，加载它的地址（经 SignUtils 带签名）
 */
public class WebViewActivity extends YMBaseWebViewActivity {

    public WebData mWebData;
    private TextView mTitle;
    private SmartRefreshLayout mRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * 页面的地址和设置，子类按自己的参数给出
     */
    protected WebData getWebData() {
        // Returns null when the intent carries no "webData" extra.
        return (WebData) getIntent().getSerializableExtra("webData");
    }

    @Override
    protected void initView() {
        super.initView();
        mWebData = getWebData();
        // When the top bar is shown, the root view fits the system windows so the page sits below
        // the status bar.
        findViewById(R.id.web_view_root).setFitsSystemWindows(mWebData.isShowTopbar());
        findViewById(R.id.web_view_title_rly).setVisibility(mWebData.isShowTitle() ? View.VISIBLE : View.GONE);
        mTitle = findViewById(R.id.web_view_title);
        mTitle.setText(mWebData.getTitle());
        findViewById(R.id.web_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRefresh = findViewById(R.id.web_view_refresh);
        mRefresh.setEnableRefresh(mWebData.isShowRefresh());
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the current page; the spinner keeps running until
                // onYmPageFinished calls finishRefresh.
                mWebView.reload();
            }
        });
        ((ViewGroup) findViewById(R.id.web_view_container)).addView(mWebView);
    }

    @Override
    protected void initData() {
        loadUrl(mWebData.getUrl());
    }

    @Override
    protected void onYmPageFinished(WebView view, String url) {
        mRefresh.finishRefresh();
        // A title given in the WebData stays fixed. Only an empty or null one is replaced by each
        // loaded page's own title.
        if (TextUtils.isEmpty(mWebData.getTitle())) {
            mTitle.setText(view.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the screen only when there is no earlier
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
