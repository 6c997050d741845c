/*
 * Read-only card_id and money strings; WkCouponsRank parses money, so money must hold a number.
 */
package com.module.shopping.model.bean;

/**
 * 医院尾款红包
 */
public class YouHuiCoupons {
    private String card_id;
    private String money;

    public String getCard_id() {
        return card_id;
    }

    public String getMoney() {
        return money;
    }
}
