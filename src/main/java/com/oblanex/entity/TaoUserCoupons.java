/*
 * Read-only coupon record: money and endtime are Strings, while coupons_type is an int that reads
 * 0 if never set.
 */
package com.oblanex.entity;

public class TaoUserCoupons {
    private String money;
    private int coupons_type;
    private String endtime;

    public String getMoney() {
        return money;
    }

    public int getCoupons_type() {
        return coupons_type;
    }

    public String getEndtime() {
        return endtime;
    }
}
