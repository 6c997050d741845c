/*
 * Envelope of the share response: a status code and one BBsShareData payload, both from JSON.
 */
package com.module.community.model.bean;

/**
 * 帖子分享接口的返回
 */
public class BBsShare {

    private String code;
    private BBsShareData data;

    public String getCode() {
        return code;
    }

    public BBsShareData getData() {
        return data;
    }
}
