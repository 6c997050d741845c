/*
 * Holds a coupon's title, amount and minimum spend, all kept as strings. Callers must parse money
 * and lowest_consumption before doing any arithmetic with them.
 */
package com.module.home.model.bean;

/**
 * 新人优惠券：名称、面额和使用条件
 */
public class NewZtCouponsBean {
    private String title;
    private String money;
    private String lowest_consumption;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getLowest_consumption() {
        return lowest_consumption;
    }
}
