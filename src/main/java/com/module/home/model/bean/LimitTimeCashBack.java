/*
 * Carries the image, link and string map of a time-limited cash-back entry. The fields have
 * getters only and stay null until they are filled reflectively.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 限时返现入口
 */
public class LimitTimeCashBack {
    private String img;
    private String url;
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
