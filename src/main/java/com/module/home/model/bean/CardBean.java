/*
 * Describes one home card: text, a type, an id, a link, two images, tracking parameters and a
 * color that the app sets itself.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 首页卡片
 */
public class CardBean {
    private String title;
    private String type;
    private String qid;
    private String url;
    private String img;
    private String photo_3;
    /**
     * This field is an int that defaults to 0 until setColor is called. It is the only field here
     * with a setter, so display code can assign a color after loading.
     */
    private int color;
    private HashMap<String, String> event_params;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getQid() {
        return qid;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getPhoto_3() {
        return photo_3;
    }
}
