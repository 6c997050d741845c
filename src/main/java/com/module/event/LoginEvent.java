/*
 * An immutable event carrying just an int code, fixed at construction.
 */
package com.module.event;

/**
 * 登录事件（EventBus）：code 1 登录完成
 */
public class LoginEvent {

    private int code;

    public LoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
