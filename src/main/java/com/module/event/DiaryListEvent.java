/*
 * An event with an int code and an optional untyped payload. The one-argument constructor leaves
 * data null, so receivers must check for null and cast.
 */
package com.module.event;

/**
 * 日记列表事件（EventBus），data 为日记id
 */
public class DiaryListEvent {

    private int code;
    private Object data;

    public DiaryListEvent(int code) {
        this.code = code;
    }

    public DiaryListEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
