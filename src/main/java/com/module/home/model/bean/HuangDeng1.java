/*
 * Holds one home-page slot as parsed from response data: image, link, several display strings and
 * the event_params string map.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 首页地铁图等运营位
 */
public class HuangDeng1 {
    private String img;
    private String url;
    private String h_w;
    private String metro_line;
    private String type;
    private String qid;
    private String title;
    private String flag;
    private String bmsid;
    private String appmurl;
    /**
     * Every field has only a getter, so values can be set only reflectively, as a JSON mapper
     * does. Any field the response leaves out reads as null. The getter returns this same map
     * instance, so a caller's changes show in the object.
     */
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getH_w() {
        return h_w;
    }

    public String getMetro_line() {
        return metro_line;
    }

    public String getType() {
        return type;
    }

    public String getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    public String getFlag() {
        return flag;
    }

    public String getBmsid() {
        return bmsid;
    }

    public String getAppmurl() {
        return appmurl;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
