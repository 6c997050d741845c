/*
 * An immutable event carrying only an int code, set once in the constructor.
 */
package com.module.event;

/**
 * 城市搜索事件（EventBus）
 */
public class CitySearchEvent {

    private int code;

    public CitySearchEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
