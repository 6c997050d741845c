package com.module.taodetail.model.bean;

import java.util.HashMap;

/**
 * 淘整形 列表里的一个SKU
 */
public class HomeTaoData {
    private String _id;
    private String id;
    private String title;
    private String url;
    private String appmurl;
    private String price;
    private String img;
    private String price_discount;
    private String subtitle;
    private String rate;
    private String feeScale;
    private String tuijianTitle;
    private String bmsid;
    private HashMap<String, String> event_params;
    private HashMap<String, String> exposure_event_params;

    public String get_id() {
        return _id;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAppmurl() {
        return appmurl;
    }

    public String getPrice() {
        return price;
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

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public HashMap<String, String> getExposure_event_params() {
        return exposure_event_params;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRate() {
        return rate;
    }

    public String getFeeScale() {
        return feeScale;
    }

    public String getTuijianTitle() {
        return tuijianTitle;
    }

    public String getBmsid() {
        return bmsid;
    }
}
