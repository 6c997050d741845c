/*
 * Combines an int coupon_type with a Coupons object, a couponPrice string and an explanation
 * string. coupon_type reads 0 when it was never set.
 */
package com.oblanex.entity;

public class CouponPriceInfo {
    private int coupon_type;
    private Coupons coupons;
    private String couponPrice;
    private String coupon_explain;

    public int getCoupon_type() {
        return coupon_type;
    }

    public Coupons getCoupons() {
        return coupons;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCoupon_explain() {
        return coupon_explain;
    }
}
