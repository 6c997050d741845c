/*
 * Groups cart lines under one hos_id and hos_name; getData returns the stored list itself, not a
 * copy.
 */
package com.module.shopping.model.bean;

import java.util.List;

/**
 * 购物车 一家医院的SKU
 */
public class ShoppingCartData {
    private String hos_id;
    private String hos_name;
    private List<ShoppingCartSkuData> data;

    public String getHos_id() {
        return hos_id;
    }

    public String getHos_name() {
        return hos_name;
    }

    public List<ShoppingCartSkuData> getData() {
        return data;
    }
}
