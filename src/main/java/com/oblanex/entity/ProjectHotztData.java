/*
 * A read-only record of a url, a title, an _id and an image, all Strings; the url is not validated
 * here.
 */
package com.oblanex.entity;

public class ProjectHotztData {
    private String url;
    private String title;
    private String _id;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String get_id() {
        return _id;
    }

    public String getImg() {
        return img;
    }
}
