/*
 * Read-only card with link, title, image and event_params; the getter returns the stored map
 * itself, so caller edits change this bean.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

public class DiaryOtherPostBean {
    private String url;
    private HashMap<String, String> event_params;
    private String title;
    private String img;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
