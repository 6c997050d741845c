/*
 * Read-only holder of order_id, pay_price and order_info; pay_price is a String, so callers parse
 * it before any arithmetic.
 */
package com.module.shopping.model.bean;

/**
 * 提交订单的结果：订单号、应付金额、给支付宝的订单串
 */
public class SubmitOrderData {
    private String order_id;
    private String pay_price;
    private String order_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getOrder_info() {
        return order_info;
    }
}
