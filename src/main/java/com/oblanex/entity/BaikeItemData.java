/*
 * One entry with title, _id, shareurl and sharetitle, all Strings read through getters only.
 */
package com.oblanex.entity;

public class BaikeItemData {
    private String title;
    private String _id;
    private String shareurl;
    private String sharetitle;

    public String getTitle() {
        return title;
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
