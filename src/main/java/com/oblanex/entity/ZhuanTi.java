/*
 * Read-only entry with image, title, type, id and link strings; type is text, so any branching on
 * it compares strings.
 */
package com.oblanex.entity;

public class ZhuanTi {
    private String img;
    private String title;
    private String type;
    private String _id;
    private String link;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public String getLink() {
        return link;
    }
}
