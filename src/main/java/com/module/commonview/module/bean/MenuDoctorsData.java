/*
 * Card with image, name, title and app_url, used as the item type of
 * MessageBean.DataBean.menuDoctorsData; all read-only.
 */
package com.module.commonview.module.bean;

public class MenuDoctorsData {
    private String img;
    private String name;
    private String title;

    private String app_url;

    public String getApp_url() {
        return app_url;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
