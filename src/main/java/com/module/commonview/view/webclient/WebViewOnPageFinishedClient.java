/*
 * Page hook called when a page finishes, after the loading dialog closes.
 */
package com.module.commonview.view.webclient;

import android.webkit.WebView;

public interface WebViewOnPageFinishedClient {
    void onPageFinishedClient(WebView view, String url);
}
