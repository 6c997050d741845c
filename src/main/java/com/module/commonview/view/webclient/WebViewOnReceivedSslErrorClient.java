/*
 * Page hook that takes over SSL errors; once set, it alone decides whether the handler proceeds or
 * cancels.
 */
package com.module.commonview.view.webclient;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewOnReceivedSslErrorClient {
    void onReceivedSslErrorClient(WebView view, SslErrorHandler handler, SslError error);
}
