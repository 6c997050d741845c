/*
 * Opens a URL inside the app, choosing the target screen by the URL's form. Every public urlToApp
 * overload funnels into open, forwarding the URL, an optional page title and an id. open returns
 * at once on an empty URL, hands "type:eq:" links to WebViewUrlLoading, and otherwise starts
 * either the post detail screen or the web page screen with the URL and any extras.
 */
package com.oblanex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.activity.ZhuanTiWebActivity;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 链接跳转：应用内链接（type:eq:...）交给应用的路由 WebViewUrlLoading，帖子的网址（.../bbs/p/ID/）用帖子详情页打开，
 * 其余链接用应用内的网页页打开
 */
public class WebUrlTypeUtil {

    /**
     * Captures the numeric post id. find() is used, so the segment can sit anywhere in the URL:
     * ".../bbs/p/123/" gives "123".
     */
    private static final Pattern POST = Pattern.compile("/bbs/p/(\\d+)/");

    private final Context mContext;

    private WebUrlTypeUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Returns a fresh instance tied to the given context on every call.
     */
    public static WebUrlTypeUtil getInstance(Context context) {
        return new WebUrlTypeUtil(context);
    }

    public void urlToApp(String url) {
        // open skips the id "0", so this form adds no "ztid" extra.
        urlToApp(url, "0", "0");
    }

    /**
     * @param type 来源类型
     * @param id   专题等的id
     */
    public void urlToApp(String url, String type, String id) {
        open(url, null, id);
    }

    public void urlToApp(String url, String type, String id, Object shareData) {
        open(url, null, id);
    }

    public void urlToApp(String url, String type, String id, String shareContent, String shareUrl, String shareImgUrl) {
        // shareContent is passed on as the page title.
        open(url, shareContent, id);
    }

    public void urlToApp(String url, Map<String, String> params, String title, String type, String id) {
        // title is passed on as the page title extra.
        open(url, title, id);
    }

    private void open(String url, String title, String id) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("type:eq:")) {
            // These links skip the intent building below, so title and id are not passed on to
            // them.
            WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
            return;
        }
        Matcher post = POST.matcher(url);
        boolean isPost = post.find();
        // Post URLs open BBsDetailActivity with the captured id as "qid"; all others open
        // ZhuanTiWebActivity. Both screens receive the full URL as "url".
        Intent intent = new Intent(mContext, isPost ? BBsDetailActivity.class : ZhuanTiWebActivity.class);
        intent.putExtra("url", url);
        if (isPost) {
            intent.putExtra("qid", post.group(1));
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        // An empty id and "0" both mean no id, so no "ztid" extra is added.
        if (!TextUtils.isEmpty(id) && !"0".equals(id)) {
            intent.putExtra("ztid", id);
        }
        // Needed when the instance was built with a non-Activity context, such as the application.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
