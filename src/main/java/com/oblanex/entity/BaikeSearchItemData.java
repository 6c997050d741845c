/*
 * Search result with type, link, name, _id, shareurl and sharetitle. SearchBaikeAdapter shows only
 * getName(), and the other fields are reached through its getItem.
 */
package com.oblanex.entity;

public class BaikeSearchItemData {
    private String type;
    private String link;
    private String name;
    private String _id;
    private String shareurl;
    private String sharetitle;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getSharetitle() {
        return sharetitle;
    }
}
