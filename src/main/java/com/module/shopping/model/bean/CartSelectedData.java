/*
 * Describes a select or deselect action. flag gives the scope: "0" is one SKU, "1" is everything,
 * and "2" is one hospital. cart_id or hos_id names the target, and hosPos locates the hospital
 * row.
 */
package com.module.shopping.model.bean;

/**
 * 购物车 选中操作：flag 0 单个sku，1 全部，2 一家医院
 */
public class CartSelectedData {
    private String flag;
    /**
     * The new selection state, as a string.
     */
    private String select;
    private String cart_id;
    private String hos_id;
    private int hosPos;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getHos_id() {
        return hos_id;
    }

    public void setHos_id(String hos_id) {
        this.hos_id = hos_id;
    }

    public int getHosPos() {
        return hosPos;
    }

    public void setHosPos(int hosPos) {
        this.hosPos = hosPos;
    }
}
