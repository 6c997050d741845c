/*
 * Shows a web page in the shared web-view screen under a fixed title, loading whatever address the
 * static launcher put in the "url" extra.
 */
package com.module.my.controller.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 魔镜测脸结果页
 */
public class MagicMirrorWebActivity extends MyWebViewActivity {

    /**
     * getUrl reads only the "url" extra, so any other way of starting this screen must set that
     * extra too.
     */
    public static void invoke(Context context, String url) {
        Intent intent = new Intent(context, MagicMirrorWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "魔镜";
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
