/*
 * StaggeredGridLayoutManager whose scrolling can be switched off with setScrollEnable. When off,
 * both canScroll checks return false; when on, the span orientation passed to the constructor
 * decides.
 */
package com.module.commonview.view;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 可以关掉滚动的StaggeredGridLayoutManager
 */
public class ScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private boolean isScrollEnable = true;

    public ScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnable(boolean isScrollEnable) {
        this.isScrollEnable = isScrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnable && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnable && super.canScrollHorizontally();
    }
}
