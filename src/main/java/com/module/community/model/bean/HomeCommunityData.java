/*
 * Wraps the tab list of the community home response; tab is null if the JSON lacks it.
 */
package com.module.community.model.bean;

import java.util.List;

/**
 * 社区首页（bbs/home）数据：顶部的分类标签
 */
public class HomeCommunityData {

    private List<HomeCommunityTagData> tab;

    public List<HomeCommunityTagData> getTab() {
        return tab;
    }
}
