/*
 * Leaf of the category tree: an id, a name, a url, and event_params, a map from string keys to
 * string values for extra event data.
 */
package com.module.other.module.bean;

import java.util.HashMap;

/**
 * 项目分类树的第三级
 */
public class MakeTagListListData {

    private String id;
    private String name;
    private String url;
    private HashMap<String, String> event_params;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
