/*
 * LinearLayoutManager whose scrolling can be turned off with setScrollEnable, for a list placed
 * inside an outer scrolling view. When off, both canScroll checks return false; when on, the
 * orientation given to the constructor decides.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以关掉滚动的 LinearLayoutManager（列表放在外层滚动控件里时用）
 */
public class ScrollLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnable = true;

    public ScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnable(boolean isScrollEnable) {
        this.isScrollEnable = isScrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        // The base check still applies, so a horizontal manager never reports vertical scrolling,
        // even when enabled.
        return isScrollEnable && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnable && super.canScrollHorizontally();
    }
}
