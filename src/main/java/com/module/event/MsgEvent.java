/*
 * An event with an int code and a typed payload. The code-only constructor leaves data null, so
 * receivers check the code before using data.
 */
package com.module.event;

/**
 * 对比等页面间的消息事件（EventBus），data 随 code 而不同
 */
public class MsgEvent<T> {

    private int code;
    private T data;

    public MsgEvent(int code) {
        this.code = code;
    }

    public MsgEvent(int code, T data) {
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
