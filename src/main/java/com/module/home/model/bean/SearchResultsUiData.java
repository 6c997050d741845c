/*
 * Describes one search-results tab. The type and title are fixed by the constructor, while the
 * fragment starts null and is attached later through setFragment.
 */
package com.module.home.model.bean;

import com.module.base.view.YMBaseFragment;

/**
 * 搜索结果的一个tab：类型、标题和它的fragment
 */
public class SearchResultsUiData {
    private String type;
    private String title;
    private YMBaseFragment fragment;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null until setFragment has been called.
     */
    public YMBaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(YMBaseFragment fragment) {
        this.fragment = fragment;
    }

    public SearchResultsUiData(String type, String title) {
        this.type = type;
        this.title = title;
    }
}
