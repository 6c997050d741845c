/*
 * An event holding only an int code, set at construction.
 */
package com.module.event;

/**
 * 搜索事件（EventBus）
 */
public class SearchEvent {

    private int code;

    public SearchEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
