/*
 * Callback that hands back a value of the same type on success and on error.
 */
package com.module.base.api;

public interface CallBackListener<T> {
    void onSuccess(T data);

    void onError(T data);
}
