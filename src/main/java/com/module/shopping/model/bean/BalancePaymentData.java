/*
 * Holds a balance-payment coupon choice: the hospital position it applies to, the list of coupons
 * offered, and the chosen coupon. The chosen coupon can only be set, never read back here.
 */
package com.module.shopping.model.bean;

import java.util.ArrayList;

/**
 * 尾款红包的选择
 */
public class BalancePaymentData {
    /**
     * Index of the hospital in the list it came from.
     */
    private int hosPos;
    private ArrayList<YouHuiCoupons> wk_coupons;
    private YouHuiCoupons coupons;

    public int getHosPos() {
        return hosPos;
    }

    public void setHosPos(int hosPos) {
        this.hosPos = hosPos;
    }

    public ArrayList<YouHuiCoupons> getWk_coupons() {
        return wk_coupons;
    }

    public void setWk_coupons(ArrayList<YouHuiCoupons> wk_coupons) {
        this.wk_coupons = wk_coupons;
    }

    public void setCoupons(YouHuiCoupons coupons) {
        this.coupons = coupons;
    }
}
