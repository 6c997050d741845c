/*
 * Read-only holder of three strings; lowest_consumption and money must be parsed by callers before
 * any comparison or arithmetic.
 */
package com.module.shopping.model.bean;

/**
 * 购物车 满减优惠
 */
public class ShoppingCartPreferentialData {
    private String lowest_consumption;
    private String money;
    private String end_time;

    public String getLowest_consumption() {
        return lowest_consumption;
    }

    public String getMoney() {
        return money;
    }

    public String getEnd_time() {
        return end_time;
    }
}
