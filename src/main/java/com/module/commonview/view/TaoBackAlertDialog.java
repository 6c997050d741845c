/*
 * Dialog that shows a web page in a window whose width and height come from dp strings. Each
 * show() builds a new WebView, makes it the content, destroys the previous one, loads the link
 * mapped by HostSetting.map as a GET or, when params are present, as a form POST, and then sizes
 * the window. onStop destroys the current WebView, so every showing starts fresh. show() returns
 * without showing anything when login is required and Utils.isLoginAndBind says the user is not
 * logged in and bound.
 */
package com.module.commonview.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网页弹窗：在指定大小（dp）的窗口里打开链接，有参数时以POST提交；
 * isLogin为"1"时未登录不弹，scrollEnabled为"0"时网页不能滚动
 */
public class TaoBackAlertDialog extends Dialog {
    private Context mContext;
    private String mLink;
    private Map<String, Object> mParams;
    /**
     * Height and width in dp as strings; an empty or unparseable value falls back to WRAP_CONTENT
     * height and MATCH_PARENT width.
     */
    private String mContentHeight;
    private String mContentWidth;
    private String mIsLogin;
    /**
     * "0" hides the vertical scrollbar and swallows drag moves; any other value, null included,
     * leaves scrolling on.
     */
    private String mScrollEnabled;
    private WebView mWebView;

    public TaoBackAlertDialog(Context context, String link, String contentHeight, String contentWidth, String isLogin, String loginClosed, String scrollEnabled) {
        this(context, link, null, contentHeight, contentWidth, isLogin, loginClosed, scrollEnabled);
    }

    public TaoBackAlertDialog(Context context, String link, Map<String, Object> params, String contentHeight, String contentWidth, String isLogin, String loginClosed, String scrollEnabled) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.mLink = link;
        this.mParams = params;
        this.mContentHeight = contentHeight;
        this.mContentWidth = contentWidth;
        this.mIsLogin = isLogin;
        this.mScrollEnabled = scrollEnabled;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // "1".equals is false for a null mIsLogin, so a null value never blocks the dialog.
        if ("1".equals(mIsLogin) && !Utils.isLoginAndBind(mContext)) {
            return;
        }
        // The old view is kept until the new one is set as content and destroyed only after it has
        // been replaced.
        WebView oldWebView = mWebView;
        WebView webView = new WebView(mContext);
        mWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setVerticalScrollBarEnabled(!"0".equals(mScrollEnabled));
        if ("0".equals(mScrollEnabled)) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_MOVE is consumed, so drags cannot scroll the page while down and
                    // up events still reach it and taps keep working.
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
        }
        setContentView(webView);
        if (oldWebView != null) {
            oldWebView.destroy();
        }
        if (mParams != null && !mParams.isEmpty()) {
            // Example: params {a=1, b="x y"} post the body "a=1&b=x+y"; key order follows the
            // map's iteration order.
            webView.postUrl(HostSetting.map(mLink), postData(mParams));
        } else {
            webView.loadUrl(HostSetting.map(mLink));
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // size returns pixels via dip2px, or the layout constant when no usable number was
            // given.
            lp.width = size(mContentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.height = size(mContentHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setAttributes(lp);
        }
        // Shown last, so the content, the load and the window size are all in place first.
        super.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the reference lets the next show() skip destroying an already destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    private static int size(String dp, int fallback) {
        // Null or empty string takes the fallback.
        if (TextUtils.isEmpty(dp)) {
            return fallback;
        }
        try {
            // Example: "300" becomes dip2px(300f); "abc" throws and takes the fallback.
            return Utils.dip2px(Float.parseFloat(dp));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static byte[] postData(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // The separator goes before every entry except the first.
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // Values are converted with String.valueOf, so a null value is sent as the text
                // "null"; UTF-8 is a charset every Java platform must support.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        // URL-encoded text is plain ASCII, so the platform charset used by getBytes does not
        // change the bytes.
        return sb.toString().getBytes();
    }
}
