/*
 * Entry holding a description, a URL and a HashMap of string event parameters. Each field stays
 * null on an instance made with new.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class BaikeEntrance {
    private String desc;
    private HashMap<String, String> event_params;
    private String url;

    public String getDesc() {
        return desc;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getUrl() {
        return url;
    }
}
