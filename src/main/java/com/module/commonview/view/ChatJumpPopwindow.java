/*
 * A full-width popup two thirds as tall as getScreenSize(context)[1] that loads a given URL in a
 * JavaScript-enabled WebView. A close button dismisses it, and touches outside dismiss it too.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

/**
 * 聊天里医院地址、日记卡片点开的底部网页浮层
 */
public class ChatJumpPopwindow extends PopupWindow {

    public ChatJumpPopwindow(Context context, String url) {
        View view = View.inflate(context, R.layout.pop_chat_jump, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a value of 1920 gives 1280 pixels.
        setHeight(Utils.getScreenSize(context)[1] * 2 / 3);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        WebView webView = view.findViewById(R.id.chat_jump_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        // The URL goes through HostSetting.map before loading, so callers pass it unmapped.
        webView.loadUrl(HostSetting.map(url));
        view.findViewById(R.id.chat_jump_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
