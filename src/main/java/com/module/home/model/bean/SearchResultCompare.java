/*
 * Holds a method-comparison entry's image, link and event map. The fields have getters only and
 * are filled from response data.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 方法对比（百科）入口
 */
public class SearchResultCompare {
    private String img;
    private String url;
    private HashMap<String,String> event_params;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String,String> getEvent_params() {
        return event_params;
    }
}
