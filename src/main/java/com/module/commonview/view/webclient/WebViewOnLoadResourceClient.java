/*
 * Page hook called for each resource the WebView loads, after the default handling.
 */
package com.module.commonview.view.webclient;

import android.webkit.WebView;

public interface WebViewOnLoadResourceClient {
    void onLoadResource(WebView view, String url);
}
