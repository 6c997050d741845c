/*
 * Full-screen dimmed popup with a WebView above a bottom button. The URL and parameter map go
 * through SignUtils.getAddressAndHead, and the page loads with the returned URL and HTTP headers.
 * The button only dismisses the popup. The two-argument constructor passes an empty map.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.WebSignData;
import com.oblanex.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 保险说明弹窗：中间是签名后加载的网页，底部“知道了”关闭
 */
public class BaoxianPopWindow extends PopupWindow {

    public BaoxianPopWindow(Context context, String url) {
        this(context, url, new HashMap<String, Object>());
    }

    public BaoxianPopWindow(Context context, String url, Map<String, Object> urlMap) {
        FrameLayout layout = new FrameLayout(context);
        int margin = Utils.dip2px(context, 30);
        WebView webView = new WebView(context);
        // The page is loaded with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSignData signData = SignUtils.getAddressAndHead(url, urlMap);
        webView.loadUrl(signData.getUrl(), signData.getHttpHeaders());
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // At 30dp per margin, the page is inset 30dp at the sides, 60dp at the top and 90dp at the
        // bottom.
        webParams.setMargins(margin, margin * 2, margin, margin * 3);
        layout.addView(webView, webParams);
        TextView close = new TextView(context);
        close.setText("知道了");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(Color.parseColor("#ff527f"));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 45), Gravity.BOTTOM);
        // The 45dp bar sits 60dp above the bottom edge with the same side insets as the page. It
        // is added after the web view, so it draws above it wherever they meet.
        closeParams.setMargins(margin, 0, margin, margin * 2);
        layout.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content and window settings are applied only after the whole layout is built.
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        setFocusable(true);
    }
}
