/*
 * ViewPager subclass that itself adds only constructors. Fixed page-scroll timing comes from the
 * nested ViewPagerScroller, which replaces a pager's internal Scroller.
 */
package com.module.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 可以设置翻页时长的 ViewPager
 */
public class ScrollerViewpager extends ViewPager {

    public ScrollerViewpager(Context context) {
        super(context);
    }

    public ScrollerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 换掉 ViewPager 的 Scroller，翻页按设定的时长滚动
     */
    public static class ViewPagerScroller extends Scroller {
        private int mScrollDuration = 250;

        public ViewPagerScroller(Context context) {
            super(context);
        }

        public void setScrollDuration(int duration) {
            mScrollDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both startScroll overloads ignore any requested duration and use mScrollDuration
            // instead. The value is read on each call, so setScrollDuration applies to the next
            // page change.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                // Replaces ViewPager's private mScroller field through reflection. If the field
                // cannot be found or set, the stack trace is printed and the pager keeps its own
                // scroller.
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
