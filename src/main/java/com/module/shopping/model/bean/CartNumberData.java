/*
 * Describes one quantity change for a cart entry. flag picks the kind: "1" adds, "2" subtracts,
 * and "3" sets a typed value. hosPos and skuPos locate the row, hospital first and then the SKU
 * within it.
 */
package com.module.shopping.model.bean;

/**
 * 购物车 数量操作：flag 1 加，2 减，3 输入的数量
 */
public class CartNumberData {
    private String cart_id;
    private String flag;
    private int hosPos;
    private int skuPos;
    /**
     * The typed quantity, used when flag is "3".
     */
    private int value;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getHosPos() {
        return hosPos;
    }

    public void setHosPos(int hosPos) {
        this.hosPos = hosPos;
    }

    public int getSkuPos() {
        return skuPos;
    }

    public void setSkuPos(int skuPos) {
        this.skuPos = skuPos;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
