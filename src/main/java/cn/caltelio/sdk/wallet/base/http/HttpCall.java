/*
 * Wraps an OkHttp call so that callers of HttpClient can cancel a request without touching OkHttp.
 */
package cn.caltelio.sdk.wallet.base.http;

import okhttp3.Call;

/**
 * 一次进行中的请求
 */
public class HttpCall {

    private final Call call;

    HttpCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
