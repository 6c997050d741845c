/*
 * Provides a base screen that shows one page in a WebView. initView builds the title bar and adds
 * a JavaScript-enabled WebView to the container. initData asks the subclass for the address, has
 * SignUtils turn it into a final URL plus HTTP headers, and loads both. Back presses walk the page
 * history before closing, and the WebView is destroyed with the activity.
 */
package com.module.my.controller.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.module.base.view.YMBaseActivity;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.WebSignData;
import com.oblanex.activity.R;

/**
 * 我的模块里只显示一个网页的页面：标题栏加网页（链接经 BaseWebViewClientMessage 交给应用的路由），子类给出标题和地址（加载时带上用户、城市，经 SignUtils 签名）
 */
public abstract class MyWebViewActivity extends YMBaseActivity {

    /**
     * Created in initView; initData, onBackPressed and onDestroy use it without a null check, so
     * it must exist before any of them runs.
     */
    protected WebView mWebView;

    /**
     * 页面标题
     */
    protected abstract String getTitleText();

    /**
     * 网页地址
     */
    protected abstract String getUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.my_web_title)).setText(getTitleText());
        findViewById(R.id.my_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new BaseWebViewClientMessage(this));
        ((FrameLayout) findViewById(R.id.my_web_container)).addView(mWebView);
    }

    @Override
    protected void initData() {
        // getUrl is read once per initData call; the page shown is whatever address it returned
        // then, with the headers SignUtils attached to it.
        WebSignData signData = SignUtils.getAddressAndHead(getUrl());
        mWebView.loadUrl(signData.getUrl(), signData.getHttpHeaders());
    }

    @Override
    public void onBackPressed() {
        // The title-bar back button also calls this method, so it too steps back a page first.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
