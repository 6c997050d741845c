/*
 * Read-only holder for one encyclopedia entry: its id, its title, and the title and link used for
 * sharing. It has getters only.
 */
package com.module.my.model.bean;

/**
 * 百科条目
 */
public class BaikeItemData {

    private String _id;
    private String title;
    private String sharetitle;
    private String shareurl;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public String getShareurl() {
        return shareurl;
    }
}
