/*
 * Immutable wrapper for a page type; YmStatistics sends it as the type field.
 */
package com.module.community.statistical.statistical;

/**
 * 统计事件所在页面的类型
 */
public class ActivityTypeData {

    private String type;

    public ActivityTypeData(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
