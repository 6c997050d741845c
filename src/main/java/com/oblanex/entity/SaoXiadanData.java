/*
 * A read-only record with server_id, order_id, title, order_time and money. The time and money
 * stay as text, so formatting or arithmetic needs parsing in the caller.
 */
package com.oblanex.entity;

public class SaoXiadanData {
    private String server_id;
    private String order_id;
    private String title;
    private String order_time;
    private String money;

    public String getServer_id() {
        return server_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getMoney() {
        return money;
    }
}
