/*
 * Every field has a chained setter that returns this, and none has a getter, so the class itself
 * never reads its values back. It holds a ShareWechat, which is also Serializable, so the whole
 * object can go through Java serialization. Fields left unset stay null.
 */
package com.module.commonview.module.bean;

import java.io.Serializable;

/**
 * 视频页分享用的数据，setter链式返回自身
 */
public class VideoShareData implements Serializable {
    private String url;
    private String title;
    private String content;
    private String img_weibo;
    private String img_weix;
    private String askorshare;
    private ShareWechat wechat;

    public VideoShareData setUrl(String url) {
        this.url = url;
        return this;
    }

    public VideoShareData setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoShareData setContent(String content) {
        this.content = content;
        return this;
    }

    public VideoShareData setImg_weibo(String img_weibo) {
        this.img_weibo = img_weibo;
        return this;
    }

    public VideoShareData setImg_weix(String img_weix) {
        this.img_weix = img_weix;
        return this;
    }

    public VideoShareData setAskorshare(String askorshare) {
        this.askorshare = askorshare;
        return this;
    }

    public VideoShareData setWechat(ShareWechat wechat) {
        this.wechat = wechat;
        return this;
    }
}
