/*
 * Read-only set of six strings for a tab item: img, title, type, url, qid and flag. Getters return
 * values as stored, with null for any field never assigned.
 */
package com.oblanex.entity;

public class TabContent {
    private String img;
    private String title;
    private String type;
    private String url;
    private String qid;
    private String flag;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getQid() {
        return qid;
    }

    public String getFlag() {
        return flag;
    }
}
