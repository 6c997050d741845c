/*
 * Read-only share payload: a link, text, the img_weibo image and a nested ShareWechat object. The
 * class has no setters and no constructor of its own.
 */
package com.module.home.model.bean;

import com.module.commonview.module.bean.ShareWechat;

/**
 * 分享数据
 */
public class ShareData {
    private String url;
    private String content;
    private String img_weibo;
    private ShareWechat wechat;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImg_weibo() {
        return img_weibo;
    }

    public ShareWechat getWechat() {
        return wechat;
    }
}
