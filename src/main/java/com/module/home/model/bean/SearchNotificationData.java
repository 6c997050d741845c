/*
 * Pairs an int code with a payload of any type, both fixed by the constructor. Neither the code
 * nor the data reference of a posted event can change.
 */
package com.module.home.model.bean;

/**
 * 搜索结果页的通知事件（EventBus）：code 1 表示滑过一屏，data 是所在版块 id
 */
public class SearchNotificationData<T> {

    private int code;
    private T data;

    public SearchNotificationData(int code, T data) {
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
