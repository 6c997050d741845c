/*
 * Receives the outcome of each finished request: cancellation, failure, or a parsed response.
 */
package cn.caltelio.sdk.wallet.base.http;

/**
 * 请求结果回调，在主线程执行
 */
public interface ResponseCallback<T> {

    void onCancel(HttpCall call);

    void onFailure(Throwable cause, HttpCall call);

    void onSuccess(T response, HttpCall call);
}
