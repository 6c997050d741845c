/*
 * Recruitment entry holding a link url and the event parameters reported with it, both read-only.
 */
package com.module.my.model.bean;

import java.util.HashMap;

/**
 * 招募活动入口
 */
public class MyRecruiteData {

    private String url;
    private HashMap<String, String> event_params;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
