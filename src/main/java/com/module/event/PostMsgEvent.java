/*
 * An event with an int code and a typed payload. The code-only constructor leaves data null, so
 * receivers check the code before reading data.
 */
package com.module.event;

/**
 * 帖子/视频页的消息事件（EventBus），data 随 code 而不同
 */
public class PostMsgEvent<T> {

    private int code;
    private T data;

    public PostMsgEvent(int code) {
        this.code = code;
    }

    public PostMsgEvent(int code, T data) {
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
