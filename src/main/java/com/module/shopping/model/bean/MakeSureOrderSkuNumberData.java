/*
 * One hospital's order-confirmation figures under one pricing variant. These are the deposit and
 * balance to pay, the amount cut, member tips, its items, and the coupons offered for the balance.
 * Each amount is a string. The chosen coupon is the only field that can be changed, through
 * setCoupons.
 */
package com.module.shopping.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单 一家医院（用/不用会员价）
 */
public class MakeSureOrderSkuNumberData {
    private String hos_id;
    private String hos_name;
    private String pay_dingjin;
    private String pay_weikaun;
    private String cut_away_price;
    private String hospital_member_tips;
    private String hospital_member_wallet_money_tips;
    private List<MakeSureOrderSkuNumberTao> tao_data;
    /**
     * The balance coupons offered, an ArrayList like BalancePaymentData's wk_coupons.
     */
    private ArrayList<YouHuiCoupons> wk_coupons;
    /**
     * The currently chosen coupon, replaceable through setCoupons.
     */
    private YouHuiCoupons coupons;

    public String getHos_id() {
        return hos_id;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getPay_dingjin() {
        return pay_dingjin;
    }

    public String getPay_weikaun() {
        return pay_weikaun;
    }

    public String getCut_away_price() {
        return cut_away_price;
    }

    public String getHospital_member_tips() {
        return hospital_member_tips;
    }

    public String getHospital_member_wallet_money_tips() {
        return hospital_member_wallet_money_tips;
    }

    public List<MakeSureOrderSkuNumberTao> getTao_data() {
        return tao_data;
    }

    public ArrayList<YouHuiCoupons> getWk_coupons() {
        return wk_coupons;
    }

    public YouHuiCoupons getCoupons() {
        return coupons;
    }

    public void setCoupons(YouHuiCoupons coupons) {
        this.coupons = coupons;
    }
}
