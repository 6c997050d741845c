/*
 * GridLayoutManager whose scrolling can be switched off at runtime with setScrollEnable. When off,
 * both canScroll checks report false so the RecyclerView stops scrolling itself; when on, the base
 * class decides.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可以关掉滚动的GridLayoutManager
 */
public class ScrollGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnable = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnable(boolean isScrollEnable) {
        this.isScrollEnable = isScrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        // Only narrows the base answer; it never enables an axis the grid's orientation does not
        // scroll.
        return isScrollEnable && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnable && super.canScrollHorizontally();
    }
}
