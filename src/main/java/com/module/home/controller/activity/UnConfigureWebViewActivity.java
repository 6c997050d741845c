/*
 * Opens an outside page in MyWebViewActivity's screen, taking the address and title only from the
 * url and title extras that invoke puts in the intent.
 */
package com.module.home.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.module.my.controller.activity.MyWebViewActivity;

/**
 * 打开站外网页（如运营商的认证服务条款），不加任何应用参数
 */
public class UnConfigureWebViewActivity extends MyWebViewActivity {

    /**
     * No new-task flag is set, so the context should be an activity; a null url or title is stored
     * as given.
     */
    public static void invoke(Context context, String url, String title) {
        Intent intent = new Intent(context, UnConfigureWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
