/*
 * GridLayoutManager that always reports no vertical scrolling, leaving vertical movement to the
 * enclosing scroll container; the horizontal check is left to the base class.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不自己滚动的网格，整个高度交给外层滚动控件
 */
public class ScrollLinearGridLayoutManagerLayoutManager extends GridLayoutManager {

    public ScrollLinearGridLayoutManagerLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
