/*
 * Serializable settings for the in-app web page: a url, an optional title and four display flags.
 * Being Serializable, the whole object can be passed as an Intent extra.
 */
package com.module.community.web;

import java.io.Serializable;

/**
 * 应用内网页页（WebViewActivity）的地址和显示设置
 */
public class WebData implements Serializable {
    private String url;
    private String title;
    /**
     * When a flag is never set, the title bar and refresh stay on while topbar and removeUpper
     * stay off.
     */
    private boolean showTitle = true;     // 显示标题栏
    private boolean showRefresh = true;   // 可下拉刷新
    private boolean showTopbar = false;   // 内容留在状态栏之下
    private boolean removeUpper = false;  // 是否移除上一页

    public WebData() {
    }

    /**
     * Only url is set here; title stays null and the flags keep their defaults.
     */
    public WebData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowRefresh() {
        return showRefresh;
    }

    public void setShowRefresh(boolean showRefresh) {
        this.showRefresh = showRefresh;
    }

    public boolean isShowTopbar() {
        return showTopbar;
    }

    public void setShowTopbar(boolean showTopbar) {
        this.showTopbar = showTopbar;
    }

    public void setRemoveUpper(boolean removeUpper) {
        this.removeUpper = removeUpper;
    }
}
