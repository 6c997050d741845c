/*
 * Read-only share content: a URL, text, separate Weibo and WeChat images, a title, and nested
 * ShareWechat and SharePictorial objects. Java serialization of the whole object needs those
 * nested types to be Serializable, and both of them are.
 */
package com.module.commonview.module.bean;

import java.io.Serializable;

public class TaoShareData implements Serializable {
    private String url;
    private String content;
    private String img_weibo;
    private String img_weix;
    private String title;
    private ShareWechat wechat;
    private SharePictorial pictorial;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImg_weibo() {
        return img_weibo;
    }

    public String getImg_weix() {
        return img_weix;
    }

    public String getTitle() {
        return title;
    }

    public ShareWechat getWechat() {
        return wechat;
    }

    public SharePictorial getPictorial() {
        return pictorial;
    }
}
