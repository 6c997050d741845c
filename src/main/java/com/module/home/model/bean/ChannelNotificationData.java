/*
 * An immutable carrier that pairs an int code with a payload of any type. Both are set once in the
 * constructor and then only read.
 */
package com.module.home.model.bean;

/**
 * 频道页的 EventBus 通知：code 1 表示显示官方咨询入口，data 是 ChannelEventBean（版块id和来源）
 */
public class ChannelNotificationData<T> {
    private int code;
    private T data;

    public ChannelNotificationData(int code, T data) {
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
