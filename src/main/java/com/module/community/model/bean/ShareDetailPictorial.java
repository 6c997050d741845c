/*
 * Holds img and url strings, readable through getters only; the class itself never assigns them.
 */
package com.module.community.model.bean;

/**
 * 分享的画报数据
 */
public class ShareDetailPictorial {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
