/*
 * An event holding only an int code; the type parameter T is not used by any member.
 */
package com.module.event;

/**
 * 投票相关的事件（EventBus）
 */
public class VoteMsgEvent<T> {

    private int code;

    public VoteMsgEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
