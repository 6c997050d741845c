// Stand-in for KJFrameForAndroid's KJHttp: sends GETs (their params in the query) and form POSTs
// through OkHttp and hands the body to the StringCallBack on the main thread; with
// HttpConfig.setUseCache(true) a GET answered in the last cacheTime is served from memory. Every URL
// goes through the app's host setting (HostSetting).
package org.kymjs.aframe.http;

import android.os.Handler;
import android.os.Looper;

import com.module.other.netWork.netWork.HostSetting;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class KJHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, Object[]> CACHE = new HashMap<>();

    private final HttpConfig config;

    public KJHttp() {
        this(new HttpConfig());
    }

    public KJHttp(HttpConfig config) {
        this.config = config;
    }

    public void get(String url, StringCallBack callBack) {
        if (config.useCache) {
            synchronized (CACHE) {
                Object[] hit = CACHE.get(url);
                if (hit != null && System.currentTimeMillis() - (Long) hit[0] < config.cacheTime) {
                    deliver(callBack, (String) hit[1], null, 0);
                    return;
                }
            }
        }
        // Unlike KJHttp, this stub sends the request to the address HostSetting.map gives, while
        // the cache key stays the url as passed in.
        send(new Request.Builder().url(HostSetting.map(url)).get().build(), url, callBack);
    }

    /** A GET with the params added to the query string. */
    public void get(String url, KJStringParams params, StringCallBack callBack) {
        HttpUrl.Builder withParams = HttpUrl.parse(HostSetting.map(url)).newBuilder();
        for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
            withParams.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(withParams.build()).get().build(), null, callBack);
    }

    public void post(String url, KJStringParams params, StringCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(HostSetting.map(url)).post(body.build()).build(), null, callBack);
    }

    private void send(Request request, final String cacheKey, final StringCallBack callBack) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, null, e, -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(callBack, null, new IOException(response.message()), response.code());
                    return;
                }
                if (cacheKey != null && config.useCache) {
                    synchronized (CACHE) {
                        CACHE.put(cacheKey, new Object[]{System.currentTimeMillis(), body});
                    }
                }
                deliver(callBack, body, null, 0);
            }
        });
    }

    private static void deliver(final StringCallBack callBack, final String body, final Throwable error, final int errorNo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(body);
                } else {
                    callBack.onFailure(error, errorNo, error.getMessage());
                }
            }
        });
    }
}
