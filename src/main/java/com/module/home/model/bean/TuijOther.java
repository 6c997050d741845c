/*
 * Read-only bean for the generic home feed entry: a title, image, link and a string map of event
 * parameters, exposed only through getters.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 首页信息流：其他
 */
public class TuijOther {
    private String title;
    private String img;
    private String url;
    private HashMap<String, String> event_params;

    public String getTitle() {
        return title;
    }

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
