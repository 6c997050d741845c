/*
 * Envelope of the post list response: code and message, plus data as a list of BBsListData550
 * items, all filled from JSON by field name.
 */
package com.module.community.model.bean;

import java.util.List;

/**
 * 帖子列表接口的返回
 */
public class BBsList550 {

    private String code;
    private String message;
    private List<BBsListData550> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BBsListData550> getData() {
        return data;
    }
}
