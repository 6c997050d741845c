/*
 * Carries an insurance switch change for one SKU: its hospital and SKU positions, the price, and
 * whether it is now on.
 */
package com.module.shopping.model.bean;

/**
 * 保险的开关
 */
public class InsuranceCheckedData {
    /**
     * The positions can be set but have no getters here.
     */
    private int hosPos;
    private int skuPos;
    private float price;
    private boolean checked;

    public void setHosPos(int hosPos) {
        this.hosPos = hosPos;
    }

    public void setSkuPos(int skuPos) {
        this.skuPos = skuPos;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
