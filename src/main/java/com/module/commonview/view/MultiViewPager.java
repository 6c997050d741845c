/*
 * Turns off child clipping so pages can draw outside their own bounds. Keeping three pages on each
 * side means neighbouring pages are already laid out when they come into view.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 一屏露出左右两页的ViewPager：页宽小于控件宽，两侧留出相邻页
 */
public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        this(context, null);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setOffscreenPageLimit(3);
    }
}
