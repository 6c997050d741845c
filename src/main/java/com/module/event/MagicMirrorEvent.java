/*
 * An immutable event carrying only an int code, set once in the constructor.
 */
package com.module.event;

/**
 * 魔镜页事件（EventBus）
 */
public class MagicMirrorEvent {

    private int code;

    public MagicMirrorEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
