/*
 * Builds a full-width popup from the sku_alertpopwindow layout and keeps its web view and button
 * as fields. All setup runs in the constructor.
 */
package com.module.commonview.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.oblanex.activity.R;

/**
 * 弹出窗口类
 */
public class SkuAlertPopwindow extends PopupWindow {

    private Context mContext;
    private WebView mWebView;
    private Button mButton;

    public SkuAlertPopwindow(Context context) {
        this.mContext = context;

        // Inflated with no parent, so the popup itself sizes the view through the width and height
        // set below.
        final View mPopView = View.inflate(mContext, R.layout.sku_alertpopwindow, null);

        mWebView = mPopView.findViewById(R.id.sku_alert_webview);
        mButton = mPopView.findViewById(R.id.sku_alert_btn);

        // 设置动画的样式
        setAnimationStyle(R.style.AnimBottom);
        // With clipping disabled, the window may be positioned past the screen edges instead of
        // being pushed back inside them.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可获取焦点
        setFocusable(true);
        // 设置弹出窗口的布局界面
        setContentView(mPopView);
        // 刷新状态
        update();

    }
}
