/*
 * Names one cart entry to delete by its hospital id, SKU id and cart id, all kept as strings with
 * plain getters and setters.
 */
package com.module.shopping.model.bean;

/**
 * 购物车 删除项
 */
public class CartDeleteData {
    private String hos_id;
    private String sku_id;
    private String cart_id;

    public String getHos_id() {
        return hos_id;
    }

    public void setHos_id(String hos_id) {
        this.hos_id = hos_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
