// Stand-in for okgo (com.lzy.okgo): GET and POST requests on one OkHttp client whose cookies live in
// OkGo's cookie jar.
package com.lzy.okgo;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final CookieJarImpl cookieJar = new CookieJarImpl();
    private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(cookieJar).build();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public CookieJarImpl getCookieJar() {
        return cookieJar;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }
}
