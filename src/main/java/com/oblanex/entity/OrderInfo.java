/*
 * Wraps one OrderInfoData under data.
 */
package com.oblanex.entity;

public class OrderInfo {
    private OrderInfoData data;

    public OrderInfoData getData() {
        return data;
    }
}
