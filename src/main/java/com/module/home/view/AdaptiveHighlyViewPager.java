/*
 * Makes a ViewPager's height wrap its pages. Every attached child is measured with unlimited
 * height, and the pager is then forced to the height of the tallest one.
 */
package com.module.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随内容变化的 ViewPager：取各页测量出的最大高度；切页后调 requestLayout 重新测量
 */
public class AdaptiveHighlyViewPager extends ViewPager {

    public AdaptiveHighlyViewPager(Context context) {
        super(context);
    }

    public AdaptiveHighlyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height. Only attached children count,
            // so pages the pager has not instantiated have no effect.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only children of height 0, the caller's height spec is used
        // unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
