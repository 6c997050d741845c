/*
 * A read-only order row with a status, an order_id and a price, each kept as unparsed text.
 */
package com.oblanex.entity;

public class SaoOrderListData {
    private String status;
    private String order_id;
    private String price;

    public String getStatus() {
        return status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPrice() {
        return price;
    }
}
