/*
 * Author block of a diary with link, event parameters, id, name, avatar and lable. Only
 * is_following has a setter, so the following state is the one value updated in place after
 * loading.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

public class DiaryUserdataBean {
    private String url;
    private HashMap<String, String> event_params;
    private String id;
    private String is_following;
    private String name;
    private String avatar;
    private String lable;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getId() {
        return id;
    }

    /**
     * Takes any string; nothing here checks its value.
     */
    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLable() {
        return lable;
    }

    public String getIs_following() {
        return is_following;
    }
}
