package com.module.commonview.module.bean;

public class MenuDoctorsData {
    private String app_url;

    public String getApp_url() {
        return app_url;
    }
}
