/*
 * Holds a bottom float with a title, a link and a show time. The show time is kept as a string, so
 * callers must parse it.
 */
package com.module.home.model.bean;

/**
 * 首页底部浮标
 */
public class HomeButtomFloat {
    private String title;
    private String url;
    private String showTime;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getShowTime() {
        return showTime;
    }
}
