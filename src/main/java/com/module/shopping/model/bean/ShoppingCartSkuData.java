/*
 * Stores one cart line as strings; selected is the only field with a setter, so it is the one
 * value that can change after the object is filled.
 */
package com.module.shopping.model.bean;

/**
 * 购物车 一个SKU：selected "1" 选中；inventory_number "1" 库存紧张；price_falling "1" 降价了
 */
public class ShoppingCartSkuData {
    private String cart_id;
    private String tao_id;
    private String title;
    private String img;
    private String dingjin;
    /**
     * number is held as a String; callers must parse it before doing arithmetic.
     */
    private String number;
    private String selected;
    private String inventory_number;
    private String price_falling;

    public String getCart_id() {
        return cart_id;
    }

    public String getTao_id() {
        return tao_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDingjin() {
        return dingjin;
    }

    public String getNumber() {
        return number;
    }

    public String getSelected() {
        return selected;
    }

    /**
     * Accepts any string; the "1" convention is not checked here.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getInventory_number() {
        return inventory_number;
    }

    public String getPrice_falling() {
        return price_falling;
    }
}
