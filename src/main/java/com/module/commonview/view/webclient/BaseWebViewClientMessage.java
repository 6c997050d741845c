/*
 * WebViewClient that decides who handles each link the page opens, shows and hides a loading
 * dialog, and forwards page events to optional per-page listeners. shouldOverrideUrlLoading checks
 * in order. First, links go to the page's own outside handler when typeOutside is on. Next, links
 * starting with "type", or any link when no callback was set, go to showWebDetail. Everything else
 * loads in the WebView. showWebDetail sends the link to WebViewClientManager when a callback was
 * set, and to WebViewUrlLoading otherwise. startLoading creates the loading dialog on first use,
 * and it closes when the page finishes or fails.
 */
package com.module.commonview.view.webclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.commonview.utils.WebViewClientManager;
import com.module.community.web.WebViewUrlLoading;
import com.oblanex.activity.R;

/**
 * 网页的WebViewClient：页面设了自己的回调时，以"type"开头的链接交给WebViewClientManager按type处理（其余type交给回调）；
 * 没设回调的页面，每个链接交给应用的路由WebViewUrlLoading。
 * 页面可以用setTypeOutside(true)把所有链接改由自己处理；加载时显示转圈
 */
public class BaseWebViewClientMessage extends WebViewClient {
    private Activity mActivity;
    private WebViewClientManager mWebViewClientManager;
    /**
     * Public field, created on the first startLoading call and null until then.
     */
    public Dialog dialog;

    private boolean typeOutside = false;
    /**
     * Set only by setBaseWebViewClientCallback and never cleared. It decides both which router
     * showWebDetail uses and whether ordinary links stay in the WebView.
     */
    private boolean ownCallback = false;
    private WebViewTypeOutside webViewTypeOutside;
    private WebViewOnLoadResourceClient webViewOnLoadResourceClient;
    private WebViewOnPageFinishedClient webViewOnPageFinishedClient;
    private WebViewOnReceivedSslErrorClient webViewOnReceivedSslErrorClient;
    private WebViewOnReceivedErrorClient webViewOnReceivedErrorClient;

    public BaseWebViewClientMessage(Context context) {
        // The context must be an Activity; the cast fails otherwise.
        this.mActivity = (Activity) context;
        mWebViewClientManager = new WebViewClientManager(mActivity);
    }

    public void setView(View view) {
        mWebViewClientManager.setView(view);
    }

    public void setBaseWebViewClientCallback(BaseWebViewClientCallback callback) {
        ownCallback = true;
        mWebViewClientManager.setBaseWebViewClientCallback(callback);
    }

    public void setBaseWebViewReload(BaseWebViewReload baseWebViewReload) {
        mWebViewClientManager.setBaseWebViewReload(baseWebViewReload);
    }

    public void setParameter5983(String ztid, String objType, String title, String img, String url, String ymClass, String ymId) {
        mWebViewClientManager.setParameter5983(ztid, objType, title, img, url);
    }

    public void setTypeOutside(boolean typeOutside) {
        // Takes effect only when a WebViewTypeOutside is also set.
        this.typeOutside = typeOutside;
    }

    public void setWebViewTypeOutside(WebViewTypeOutside webViewTypeOutside) {
        this.webViewTypeOutside = webViewTypeOutside;
    }

    public void setWebViewOnLoadResourceClient(WebViewOnLoadResourceClient client) {
        this.webViewOnLoadResourceClient = client;
    }

    public void setWebViewOnPageFinishedClient(WebViewOnPageFinishedClient client) {
        this.webViewOnPageFinishedClient = client;
    }

    public void setWebViewOnReceivedSslErrorClient(WebViewOnReceivedSslErrorClient client) {
        this.webViewOnReceivedSslErrorClient = client;
    }

    public void setWebViewOnReceivedErrorClient(WebViewOnReceivedErrorClient client) {
        this.webViewOnReceivedErrorClient = client;
    }

    /**
     * 按"type"链接里的参数跳转
     */
    public void showWebDetail(String url) {
        // The public form passes no WebView, so WebViewUrlLoading receives null on that path.
        showWebDetail(null, url);
    }

    private void showWebDetail(WebView view, String url) {
        if (ownCallback) {
            mWebViewClientManager.showWebDetail(url);
        } else {
            WebViewUrlLoading.getInstance().showWebDetail(mActivity, view, url);
        }
    }

    public void startLoading() {
        // Skips showing a dialog window on an activity that is going away.
        if (mActivity.isFinishing()) {
            return;
        }
        // One dialog is reused across loads, and the isShowing check keeps repeated calls from
        // showing it twice.
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.DialogTheme);
            dialog.setContentView(R.layout.dialog_web_loading);
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stopLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With typeOutside on and a handler set, every link goes to the page and the WebView loads
        // nothing itself.
        if (typeOutside && webViewTypeOutside != null) {
            webViewTypeOutside.typeOutside(view, url);
            return true;
        }
        // For example, with a callback set, a link starting with "type" goes to the manager while
        // an http link loads in place; without a callback, both go to WebViewUrlLoading.
        if (url.startsWith("type") || !ownCallback) {
            showWebDetail(view, url);
            return true;
        }
        // Returning false lets the WebView load the link itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (webViewOnLoadResourceClient != null) {
            webViewOnLoadResourceClient.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Closes the loading dialog before the page's own finish listener runs.
        stopLoading();
        if (webViewOnPageFinishedClient != null) {
            webViewOnPageFinishedClient.onPageFinishedClient(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (webViewOnReceivedSslErrorClient != null) {
            webViewOnReceivedSslErrorClient.onReceivedSslErrorClient(view, handler, error);
        } else {
            // Without a listener the default WebViewClient behaviour applies, which cancels the
            // load.
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // An error also closes the dialog so it does not stay up after a failed load.
        stopLoading();
        if (webViewOnReceivedErrorClient != null) {
            webViewOnReceivedErrorClient.onReceivedErrorClient(view, request, error);
        }
    }
}
