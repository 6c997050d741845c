/*
 * Width and height are Strings, so a caller computing a ratio must parse them first: width "600"
 * and height "800" give 0.75. Nothing validates them, so an unset or non-numeric size makes the
 * parse fail in the caller. Title, hospital, score and order-count values are likewise plain text
 * returned as stored.
 */
package com.oblanex.entity;

/**
 * 帖子里的一张图（带宽高），推荐帖里也带商品的标题、医院和评分
 */
public class HotPic {

    private String img;
    private String width;
    private String height;
    private String title;
    private String username;
    private String talent;
    private String hspital_name;
    private String comment_bili;
    private String comment_score;
    private String sku_order_num;

    public String getImg() {
        return img;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getTalent() {
        return talent;
    }

    public String getHspital_name() {
        return hspital_name;
    }

    public String getComment_bili() {
        return comment_bili;
    }

    public String getComment_score() {
        return comment_score;
    }

    public String getSku_order_num() {
        return sku_order_num;
    }
}
