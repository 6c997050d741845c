/*
 * Read-only img and title strings; both are null until filled.
 */
package com.module.taodetail.model.bean;

/**
 * 导航标签
 */
public class TaoTagItem {
    private String img;
    private String title;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
