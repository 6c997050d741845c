/*
 * Mutable pair of a product id and the time it was checked, both stored as strings.
 */
package com.module.other.module.bean;

/**
 * 对比中勾选的商品和勾选时间
 */
public class TickData {

    private String tao_id;
    private String tick_time;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTick_time() {
        return tick_time;
    }

    public void setTick_time(String tick_time) {
        this.tick_time = tick_time;
    }
}
