/*
 * Customer service content string, which has a setter but no getter.
 */
package com.module.my.model.bean;

/**
 * 客服信息（service/getkfuinfo）
 */
public class KeFuData {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
