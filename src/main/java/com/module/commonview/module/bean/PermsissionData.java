/*
 * Immutable pair of title and content strings, set once by the constructor with title first.
 */
package com.module.commonview.module.bean;

/**
 * 启动页权限说明的一项
 */
public class PermsissionData {
    private String title;
    private String content;

    public PermsissionData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
