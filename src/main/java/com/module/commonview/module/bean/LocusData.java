/*
 * Card with app_url, image, title, address and msg_title. MessageBean.DataBean uses this one type
 * for three lists: menuTaoData, locusData and menuDiaryData.
 */
package com.module.commonview.module.bean;

public class LocusData {
    private String app_url;
    private String img;
    private String title;
    private String address;
    private String msg_title;

    public String getApp_url() {
        return app_url;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getMsg_title() {
        return msg_title;
    }
}
