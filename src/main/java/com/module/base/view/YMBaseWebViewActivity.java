/*
 * The WebView is built in initView, so it exists before initData runs. Page-finished and progress
 * events are passed on to the hooks onYmPageFinished and onYmProgressChanged, which are empty here
 * and meant for subclasses to override. Both loadUrl variants load the URL and headers that
 * SignUtils returns rather than the url as given.
 */
package com.module.base.view;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.WebSignData;

import java.util.Map;

/**
 * 网页页面的基类：initView 创建并设置 mWebView（由子类放进布局），页面里的链接经 BaseWebViewClientMessage 交给应用的路由，
 * 加载地址经 SignUtils 签名
 */
public abstract class YMBaseWebViewActivity extends YMBaseActivity {

    protected WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The WebView is not placed in any layout here. A subclass that overrides initView must
        // call super, or mWebView stays null and loadUrl throws.
        mWebView = new WebView(mContext);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new BaseWebViewClientMessage(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // super runs first, so BaseWebViewClientMessage handles the event before the
                // subclass hook sees it.
                super.onPageFinished(view, url);
                onYmPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onYmProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 页面加载完成
     */
    protected void onYmPageFinished(WebView view, String url) {
    }

    /**
     * 加载进度
     */
    protected void onYmProgressChanged(WebView view, int newProgress) {
    }

    protected void loadUrl(String url) {
        WebSignData signData = SignUtils.getAddressAndHead(url);
        mWebView.loadUrl(signData.getUrl(), signData.getHttpHeaders());
    }

    /**
     * This works like loadUrl(url), but also hands addHeaders to SignUtils together with the url.
     */
    protected void loadUrl(String url, Map<String, Object> addHeaders) {
        WebSignData signData = SignUtils.getAddressAndHead(url, addHeaders);
        mWebView.loadUrl(signData.getUrl(), signData.getHttpHeaders());
    }

    @Override
    protected void onDestroy() {
        // The null check covers a subclass whose initView left mWebView unset. The WebView is
        // destroyed before super.onDestroy.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
