/*
 * Holds a title, an image, a member price and a price as strings; the same four names, plus url
 * and msg_title, appear in ChatParmsBean.GuijiBean.
 */
package com.module.commonview.module.bean;

public class ChatDataGuiJi {
    private String title;
    private String image;
    private String member_price;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getPrice() {
        return price;
    }
}
