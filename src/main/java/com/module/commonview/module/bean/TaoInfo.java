/*
 * Read-only summary of one goods item: cover image, title, discount price and id, all strings. The
 * price is a string, so formatting and arithmetic are up to the caller.
 */
package com.module.commonview.module.bean;

public class TaoInfo {
    private String list_cover_image;
    private String title;
    private String price_discount;
    private String id;

    public String getList_cover_image() {
        return list_cover_image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getId() {
        return id;
    }
}
