/*
 * An event holding only an int code; no member uses the type parameter T.
 */
package com.module.event;

/**
 * 首页相关的事件（EventBus）
 */
public class HomeEvent<T> {

    private int code;

    public HomeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
