/*
 * Starts WebViewActivity from any Context through one lazily created shared instance. The two
 * convenience overloads wrap the URL, and optionally a title, in a WebData and hand it to the
 * third overload. That overload sends the WebData as the "webData" extra, which WebViewActivity
 * reads back.
 */
package com.module.community.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 打开应用内的网页页（WebViewActivity）
 */
public class WebUtil {
    /**
     * volatile, so the double-checked getInstance never hands out a reference before the object is
     * fully built.
     */
    private static volatile WebUtil webUtil = null;

    private WebUtil() {
    }

    public static WebUtil getInstance() {
        if (webUtil == null) {
            synchronized (WebUtil.class) {
                if (webUtil == null) {
                    webUtil = new WebUtil();
                }
            }
        }
        return webUtil;
    }

    public void startWebActivity(Context context, String url) {
        startWebActivity(context, new WebData(url));
    }

    public void startWebActivity(Context context, String url, String title) {
        WebData webData = new WebData(url);
        webData.setTitle(title);
        startWebActivity(context, webData);
    }

    public void startWebActivity(Context context, WebData webData) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webData", webData);
        // An Activity context joins its own task. Any other context, such as the Application, has
        // no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
