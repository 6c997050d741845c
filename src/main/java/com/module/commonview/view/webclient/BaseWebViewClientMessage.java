package com.module.commonview.view.webclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.home.view.LoadingProgress;

/**
 * 网页页面共用的 WebViewClient：加载时显示等待框；网页里点开的应用内链接（以 "type" 开头）交给页面的
 * BaseWebViewClientCallback 跳转；setTypeOutside(true) 时所有点开的链接都交给页面的 WebViewTypeOutside；
 * 页面完成、资源加载和出错时回调页面设置的监听
 */
public class BaseWebViewClientMessage extends WebViewClient {

    private String TAG = "BaseWebViewClientMessage";

    public LoadingProgress dialog;

    private View mView;
    private boolean isTypeOutside;
    private BaseWebViewClientCallback mBaseWebViewClientCallback;
    private WebViewTypeOutside mWebViewTypeOutside;
    private WebViewOnLoadResourceClient mWebViewOnLoadResourceClient;
    private WebViewOnPageFinishedClient mWebViewOnPageFinishedClient;
    private WebViewOnReceivedErrorClient mWebViewOnReceivedErrorClient;
    private WebViewOnReceivedSslErrorClient mWebViewOnReceivedSslErrorClient;

    public BaseWebViewClientMessage(Context context) {
        dialog = new LoadingProgress(context);
    }

    /**
     * 页面的根视图，弹窗显示在它上面
     */
    public void setView(View view) {
        this.mView = view;
    }

    public void setTypeOutside(boolean typeOutside) {
        this.isTypeOutside = typeOutside;
    }

    public void setBaseWebViewClientCallback(BaseWebViewClientCallback callback) {
        this.mBaseWebViewClientCallback = callback;
    }

    public void setWebViewTypeOutside(WebViewTypeOutside webViewTypeOutside) {
        this.mWebViewTypeOutside = webViewTypeOutside;
    }

    public void setWebViewOnLoadResourceClient(WebViewOnLoadResourceClient client) {
        this.mWebViewOnLoadResourceClient = client;
    }

    public void setWebViewOnPageFinishedClient(WebViewOnPageFinishedClient client) {
        this.mWebViewOnPageFinishedClient = client;
    }

    public void setWebViewOnReceivedErrorClient(WebViewOnReceivedErrorClient client) {
        this.mWebViewOnReceivedErrorClient = client;
    }

    public void setWebViewOnReceivedSslErrorClient(WebViewOnReceivedSslErrorClient client) {
        this.mWebViewOnReceivedSslErrorClient = client;
    }

    public void startLoading() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.startLoading();
        }
    }

    public void stopLoading() {
        if (dialog != null) {
            dialog.stopLoading();
        }
    }

    /**
     * 应用内链接交给页面跳转
     */
    public void showWebDetail(String url) {
        if (mBaseWebViewClientCallback == null) {
            return;
        }
        try {
            mBaseWebViewClientCallback.otherJump(url);
        } catch (Exception e) {
            Log.e(TAG, "e == " + e.toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isTypeOutside && mWebViewTypeOutside != null) {
            mWebViewTypeOutside.typeOutside(view, url);
            return true;
        }
        if (url.startsWith("type")) {
            showWebDetail(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        startLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        stopLoading();
        if (mWebViewOnPageFinishedClient != null) {
            mWebViewOnPageFinishedClient.onPageFinishedClient(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (mWebViewOnLoadResourceClient != null) {
            mWebViewOnLoadResourceClient.onLoadResource(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        stopLoading();
        if (mWebViewOnReceivedErrorClient != null) {
            mWebViewOnReceivedErrorClient.onReceivedErrorClient(view, request, error);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (mWebViewOnReceivedSslErrorClient != null) {
            mWebViewOnReceivedSslErrorClient.onReceivedSslErrorClient(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
