/*
 * Holds img, url and event_params; getEvent_params returns the stored map itself, so edits through
 * it change this object.
 */
package com.module.taodetail.model.bean;

import java.util.HashMap;

/**
 * 轮播图
 */
public class HuanDengData {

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
