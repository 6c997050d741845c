/*
 * Read-only pair of strings, title and style_type; both are null until filled.
 */
package com.module.taodetail.model.bean;

/**
 * SKU列表上的优惠标签，style_type "2" 为近期看过样式
 */
public class Promotion {
    private String title;
    private String style_type;

    public String getTitle() {
        return title;
    }

    public String getStyle_type() {
        return style_type;
    }
}
