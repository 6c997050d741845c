/*
 * insure_pay_money is read-only; baoxianOpen is the only mutable field and stays false until set.
 */
package com.module.taodetail.model.bean;

/**
 * SKU 的保险
 */
public class HomeTaoInsureData {
    private String insure_pay_money;
    private boolean baoxianOpen;

    public String getInsure_pay_money() {
        return insure_pay_money;
    }

    public boolean isBaoxianOpen() {
        return baoxianOpen;
    }

    public void setBaoxianOpen(boolean baoxianOpen) {
        this.baoxianOpen = baoxianOpen;
    }
}
