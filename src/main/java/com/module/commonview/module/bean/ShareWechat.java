/*
 * Six strings with getters only: a web page URL, a path, a user name, a title, a description and a
 * thumbnail. It implements Serializable because TaoShareData and VideoShareData, which are
 * Serializable too, hold it as a field and are serialized whole.
 */
package com.module.commonview.module.bean;

import java.io.Serializable;

/**
 * 分享到微信小程序的数据
 */
public class ShareWechat implements Serializable {
    private String webpageUrl;
    private String path;
    private String userName;
    private String title;
    private String description;
    private String thumbImage;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbImage() {
        return thumbImage;
    }
}
