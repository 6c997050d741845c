/*
 * Read-only carrier of four strings: avatar, hos_name, content and app_url. No setters exist, so
 * each value is null until assigned reflectively.
 */
package com.oblanex.entity;

public class SneakGuest {
    private String avatar;
    private String hos_name;
    private String content;
    private String app_url;

    public String getAvatar() {
        return avatar;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getContent() {
        return content;
    }

    public String getApp_url() {
        return app_url;
    }
}
