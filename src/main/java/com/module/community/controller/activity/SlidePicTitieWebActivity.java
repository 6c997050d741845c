/*
 * Hosts a WebView created in code and titled from the shareTitle extra, then loads the url extra
 * after passing it through HostSetting.map. Links that start with http load inside the WebView.
 * Any other link goes to SlidePicTitleWebViewClient.otherJump, and exceptions from it are only
 * logged. The back view finishes the activity through onClick.
 */
package com.module.community.controller.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.module.base.view.YMBaseActivity;
import com.module.community.controller.other.SlidePicTitleWebViewClient;
import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.activity.R;

/**
 * 图片滑动浏览的网页（intent：url，shareTitle 标题），页面里的应用内链接交给 SlidePicTitleWebViewClient 跳转
 */
public class SlidePicTitieWebActivity extends YMBaseActivity {

    private String TAG = "SlidePicTitieWebActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slide_pic_web;
    }

    @Override
    protected void initView() {
        findViewById(R.id.slide_pic_web_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("shareTitle");
        // A title that is empty or exactly "0" leaves the layout's default title text in place.
        if (!TextUtils.isEmpty(title) && !"0".equals(title)) {
            ((TextView) findViewById(R.id.slide_pic_web_title)).setText(title);
        }

        final SlidePicTitleWebViewClient jumpClient = new SlidePicTitleWebViewClient(this);
        // The WebView is built with mContext. It is attached to the content FrameLayout before
        // loadUrl, so the page loads into a view already on screen.
        WebView webView = new WebView(mContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页链接照常打开，其余的是应用内跳转
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    jumpClient.otherJump(url);
                } catch (Exception e) {
                    Log.e(TAG, "e == " + e.toString());
                }
                // Returning true stops the WebView from trying to load the non-http URL itself,
                // even when otherJump threw.
                return true;
            }
        });
        ((FrameLayout) findViewById(R.id.slide_pic_web_content)).addView(webView);
        webView.loadUrl(HostSetting.map(getIntent().getStringExtra("url")));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
