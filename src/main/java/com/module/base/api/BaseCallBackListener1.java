/*
 * Generic listener receiving a code, message and typed payload on success.
 */
package com.module.base.api;

public interface BaseCallBackListener1<T> {
    void onSuccess(String code, String msg, T t);
}
