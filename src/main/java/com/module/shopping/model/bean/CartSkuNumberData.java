/*
 * Holds the cart item count returned by the cartskunumber call, as a string.
 */
package com.module.shopping.model.bean;

/**
 * 购物车 商品数量
 */
public class CartSkuNumberData {
    private String cart_number;

    public String getCart_number() {
        return cart_number;
    }
}
