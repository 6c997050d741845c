/*
 * One hospital on the order-confirmation page. It holds two variants of its data, one without and
 * one with member pricing, plus a text field.
 */
package com.module.shopping.model.bean;

/**
 * 确认订单 一家医院
 */
public class MakeSureOrderSkuData {
    /**
     * The only field with a setter here, so it can be filled in on the client.
     */
    private String editTextStr;
    private MakeSureOrderSkuNumberData nousemember;
    private MakeSureOrderSkuNumberData usemember;

    public String getEditTextStr() {
        return editTextStr;
    }

    public void setEditTextStr(String editTextStr) {
        this.editTextStr = editTextStr;
    }

    public MakeSureOrderSkuNumberData getNousemember() {
        return nousemember;
    }

    public MakeSureOrderSkuNumberData getUsemember() {
        return usemember;
    }
}
