/*
 * Immutable pair of an int code and a typed payload, both set once in the constructor. The type
 * parameter lets the payload keep its own type for the receiver.
 */
package com.module.commonview.module.bean;

/**
 * 淘整形详情页的EventBus事件：code区分事件，data是附带的数据
 */
public class TaoDetailEventBean<T> {
    private int code;
    private T data;

    public TaoDetailEventBean(int code, T data) {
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
