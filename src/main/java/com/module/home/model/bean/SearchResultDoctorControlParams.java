/*
 * Both flags are strings, not booleans, so callers compare their text values to decide.
 */
package com.module.home.model.bean;

/**
 * 打开医生页时网页的标题栏、刷新设置
 */
public class SearchResultDoctorControlParams {
    private String isHide;
    private String isRefresh;

    public String getIsHide() {
        return isHide;
    }

    public String getIsRefresh() {
        return isRefresh;
    }
}
