/*
 * Read-only image, URL and event parameter map. getEvent_params returns the stored map reference.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

public class VideoBigPromotionRecommend {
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
