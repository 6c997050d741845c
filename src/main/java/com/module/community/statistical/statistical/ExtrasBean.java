/*
 * Read-only pair with no setters; PushStatistical reads the type and link from it after parsing
 * the extras JSON.
 */
package com.module.community.statistical.statistical;

/**
 * 推送或网页传来的跳转参数：类型和链接
 */
public class ExtrasBean {

    private String type;
    private String link;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
