/*
 * One entry of GiftData.gift_list, holding only a title string.
 */
package com.module.commonview.module.bean;

public class GiftList {
    private String title;

    public String getTitle() {
        return title;
    }
}
