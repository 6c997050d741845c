/*
 * The cart list response: one coupon block plus a list of ShoppingCartData entries.
 */
package com.module.shopping.model.bean;

import java.util.List;

/**
 * 购物车 数据
 */
public class ShopCarBean {
    private ShopCarCounpos coupons;
    private List<ShoppingCartData> tao_list;

    public ShopCarCounpos getCoupons() {
        return coupons;
    }

    public List<ShoppingCartData> getTao_list() {
        return tao_list;
    }
}
