/*
 * The coupon block at the top of the cart. It holds the amount and a usage text as strings, an
 * is_get flag, and two URLs, one for using the coupon and one for receiving it. Every field is
 * read-only here.
 */
package com.module.shopping.model.bean;

/**
 * 购物车 优惠券
 */
public class ShopCarCounpos {
    private String money;
    private String use_text;
    /**
     * Kept as a string flag, not a boolean.
     */
    private String is_get;
    private String use_url;
    private String receive_url;

    public String getMoney() {
        return money;
    }

    public String getUse_text() {
        return use_text;
    }

    public String getIs_get() {
        return is_get;
    }

    public String getUse_url() {
        return use_url;
    }

    public String getReceive_url() {
        return receive_url;
    }
}
