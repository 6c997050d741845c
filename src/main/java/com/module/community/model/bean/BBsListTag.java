/*
 * One tag on a post: its id, display name and link url, read-only after JSON parsing.
 */
package com.module.community.model.bean;

/**
 * 帖子的标签
 */
public class BBsListTag {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
