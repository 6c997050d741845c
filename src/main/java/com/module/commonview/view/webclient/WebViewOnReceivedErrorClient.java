/*
 * Page hook called on a load error, after the default handling runs and the loading dialog closes.
 */
package com.module.commonview.view.webclient;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewOnReceivedErrorClient {
    void onReceivedErrorClient(WebView view, WebResourceRequest request, WebResourceError error);
}
