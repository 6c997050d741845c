/*
 * A read-only city record holding an id, a display name and a string map of event parameters;
 * there are no setters.
 */
package com.module.doctor.model.bean;

import java.util.HashMap;

/**
 * 城市（热门、周边、搜索结果）
 */
public class CityDocDataitem {
    private String _id;
    private String name;
    private HashMap<String, String> event_params;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored map itself, so changes made through it affect this object.
     */
    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
