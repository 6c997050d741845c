/*
 * Wraps a comparison title and its ComparedBean. Either one may be null.
 */
package com.module.home.model.bean;

/**
 * 搜索结果里的医生对比卡片
 */
public class DcotorComparData {
    private String comparedTitle;
    private ComparedBean compared;

    public String getComparedTitle() {
        return comparedTitle;
    }

    public ComparedBean getCompared() {
        return compared;
    }
}
