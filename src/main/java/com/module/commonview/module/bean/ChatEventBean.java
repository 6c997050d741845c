/*
 * Stores an int code and a payload of type T, both fixed at construction since there are no
 * setters.
 */
package com.module.commonview.module.bean;

/**
 * 聊天页发出的EventBus事件：code区分事件，data是附带的数据
 */
public class ChatEventBean<T> {
    private int code;
    private T data;

    public ChatEventBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
