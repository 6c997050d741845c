/*
 * Immutable message: the code and a payload of any type T are fixed in the constructor and only
 * read afterwards.
 */
package com.module.home.model.bean;

/**
 * 淘整形页面的 EventBus 通知：code 1 表示显示官方咨询气泡，data 是版块id
 */
public class TaoNotificationData<T> {
    private int code;
    private T data;

    public TaoNotificationData(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
