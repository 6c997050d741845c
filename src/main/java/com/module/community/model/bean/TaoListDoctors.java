/*
 * Card model for a doctor comparison inside a product list: a display title plus the
 * TaoListDoctorsCompared payload that says where the card goes and what it shows.
 */
package com.module.community.model.bean;

/**
 * 商品列表里插入的医生对比卡片
 */
public class TaoListDoctors {

    private String comparedTitle;
    /**
     * Null until set; holds the placement and the doctor groups.
     */
    private TaoListDoctorsCompared compared;

    public String getComparedTitle() {
        return comparedTitle;
    }

    public void setComparedTitle(String comparedTitle) {
        this.comparedTitle = comparedTitle;
    }

    public TaoListDoctorsCompared getCompared() {
        return compared;
    }

    public void setCompared(TaoListDoctorsCompared compared) {
        this.compared = compared;
    }
}
