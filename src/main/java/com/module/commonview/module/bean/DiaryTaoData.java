/*
 * Read-only summary record with id, hospital_id, doc_id, hos_userid, title, img and two price
 * strings. DiaryListData, DiaryPhotoBrowsingData and PostContentList all use it.
 */
package com.module.commonview.module.bean;

public class DiaryTaoData {
    private String id;
    private String hospital_id;
    private String doc_id;
    private String title;
    private String img;
    /**
     * Prices are text; parse them before comparing.
     */
    private String price_discount;
    private String hos_userid;
    private String member_price;

    public String getId() {
        return id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getHos_userid() {
        return hos_userid;
    }

    public String getMember_price() {
        return member_price;
    }
}
