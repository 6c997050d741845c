/*
 * Holds one product of an activity card: an image link, title, discounted price, app link and
 * event parameters, all read-only through getters. The int img_resouce is the only field with a
 * setter, and it stays 0 until that setter is called.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 活动卡片里的一个商品
 */
public class SearchTaolistData {
    private String img;
    private String title;
    private String price_discount;
    private String app_url;
    private int img_resouce;
    private HashMap<String,String> event_params;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getApp_url() {
        return app_url;
    }

    public int getImg_resouce() {
        return img_resouce;
    }

    public void setImg_resouce(int img_resouce) {
        this.img_resouce = img_resouce;
    }

    public HashMap<String,String> getEvent_params() {
        return event_params;
    }
}
