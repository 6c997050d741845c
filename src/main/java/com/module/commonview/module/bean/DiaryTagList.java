/*
 * One tag with name, id, url, jump_type and event parameters, read-only after creation.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

public class DiaryTagList {
    private String name;
    private HashMap<String, String> event_params;
    private String jump_type;
    private String url;
    private String id;

    public String getName() {
        return name;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public DiaryTagList() {
    }

    /**
     * Argument order is id, url, name, all Strings, so a swap still compiles. jump_type and
     * event_params stay null for tags built this way.
     */
    public DiaryTagList(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }
}
