package com.module.home.model.bean;

/**
 * 分享数据
 */
public class ShareData {
    private String url;
    private String content;
    private String img_weibo;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImg_weibo() {
        return img_weibo;
    }
}
