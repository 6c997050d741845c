/*
 * Single-method callback that receives a typed result on success.
 */
package com.module.base.api;

public interface BaseCallBackListener<T> {
    void onSuccess(T data);
}
