/*
 * One SKU on the order-confirmation page: title, image, doctor, prices, quantity limits, promotion
 * text, insurance data and two label levels. All numbers are kept as strings, so callers parse
 * them before doing arithmetic. Only number has a setter, so the quantity is the one value the
 * client can change.
 */
package com.module.shopping.model.bean;

import com.module.taodetail.model.bean.HomeTaoInsureData;
import com.module.taodetail.model.bean.SkuLabelLevel;

/**
 * 确认订单 一个SKU
 */
public class MakeSureOrderSkuNumberTao {
    private String title;
    private String img;
    private String doc_name;
    private String price_discount;
    private String member_price;
    private String feeScale;
    /**
     * The current quantity; it can be changed through setNumber.
     */
    private String number;
    /**
     * min_number, max_number and start_number are quantity bounds in string form.
     */
    private String min_number;
    private String max_number;
    private String start_number;
    private String cart_promotion;
    /**
     * Insurance data for this SKU, or null if the response has none.
     */
    private HomeTaoInsureData insure;
    private SkuLabelLevel tao_praise;
    private SkuLabelLevel hospital_top;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getFeeScale() {
        return feeScale;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMin_number() {
        return min_number;
    }

    public String getMax_number() {
        return max_number;
    }

    public String getStart_number() {
        return start_number;
    }

    public String getCart_promotion() {
        return cart_promotion;
    }

    public HomeTaoInsureData getInsure() {
        return insure;
    }

    public SkuLabelLevel getTao_praise() {
        return tao_praise;
    }

    public SkuLabelLevel getHospital_top() {
        return hospital_top;
    }
}
