/*
 * Page hook that receives every link once outside handling is switched on.
 */
package com.module.commonview.view.webclient;

import android.webkit.WebView;

/**
 * 页面自己处理网页里点开的链接
 */
public interface WebViewTypeOutside {
    void typeOutside(WebView view, String url);
}
