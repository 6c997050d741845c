package com.module.commonview.module.bean;

/**
 * Read-only record attached to a reply as its tao field: flags, link, title, cover image, prices
 * and ids, all kept as strings.
 */
public class DiaryReplyListTao {
    /**
     * is_tao and is_rongyun are string flags, so checks must compare text rather than booleans.
     */
    private String is_tao;
    private String url;
    private String title;
    private String list_cover_image;
    private String dacu66_id;
    private String fanxian;
    private String is_rongyun;
    private String member_price;
    /**
     * price, member_price and price_discount are separate strings. Any comparison or sum needs
     * parsing first, and a field stays null when its key is absent.
     */
    private String price;
    private String price_discount;
    private String hos_userid;
    private String id;

    public String getIs_tao() {
        return is_tao;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getList_cover_image() {
        return list_cover_image;
    }

    public String getDacu66_id() {
        return dacu66_id;
    }

    public String getFanxian() {
        return fanxian;
    }

    public String getIs_rongyun() {
        return is_rongyun;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getHos_userid() {
        return hos_userid;
    }

    public String getId() {
        return id;
    }
}
