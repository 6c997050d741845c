/*
 * One entry of the my-page navigation: its label, icon url, link, an is_login flag, red-dot state
 * and the event parameters to report. Only the two red-dot fields have setters, so they are the
 * only fields that can change after loading.
 */
package com.module.my.model.bean;

import java.util.HashMap;

/**
 * 我的页导航项
 */
public class MineNavData {

    private String name;
    private String img;
    private String url;
    private String is_login;
    private String red_point;
    /**
     * Both red-dot values are strings, so a count such as 3 is held as text and must be parsed
     * before any arithmetic.
     */
    private String red_point_number;
    private HashMap<String, String> event_params;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_login() {
        return is_login;
    }

    public String getRed_point() {
        return red_point;
    }

    public void setRed_point(String red_point) {
        this.red_point = red_point;
    }

    public String getRed_point_number() {
        return red_point_number;
    }

    public void setRed_point_number(String red_point_number) {
        this.red_point_number = red_point_number;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
