/*
 * Holds what sharing a post needs: link, text, image, post kind, the ShareWechat block and a
 * ShareDetailPictorial poster. All fields come from JSON with no setters, and any block missing
 * from the response stays null.
 */
package com.module.community.model.bean;

import com.module.commonview.module.bean.ShareWechat;

/**
 * 帖子分享数据
 */
public class BBsShareData {

    private String url;
    private String content;
    private String img;
    private String askorshare;
    private ShareWechat wechat;
    private ShareDetailPictorial pictorial;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public ShareWechat getWechat() {
        return wechat;
    }

    public ShareDetailPictorial getPictorial() {
        return pictorial;
    }
}
