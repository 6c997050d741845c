/*
 * A support-library ViewPager subclass that only forwards both constructors and leaves paging
 * unchanged.
 */
package com.oblanex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 顶部标签页下面的分页（与 PagerSlidingTabStrip 一起用）
 */
public class MViewPager1 extends ViewPager {

    public MViewPager1(Context context) {
        super(context);
    }

    public MViewPager1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
