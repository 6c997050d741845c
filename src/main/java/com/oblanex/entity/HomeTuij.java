/*
 * A read-only record of one entry: image, titles, doctor name, an appointment total, a type, an
 * _id and a link. The total is text rather than a number, and type is returned unchecked, so any
 * branching on it happens in callers.
 */
package com.oblanex.entity;

public class HomeTuij {
    private String img;
    private String title;
    private String subtitle;
    private String docname;
    private String totalappoitment;
    private String type;
    private String _id;
    private String link;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDocname() {
        return docname;
    }

    public String getTotalappoitment() {
        return totalappoitment;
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
