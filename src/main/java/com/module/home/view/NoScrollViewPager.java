/*
 * Extends ViewPager so horizontal swiping can be switched on or off for each page. A list of
 * boolean flags, indexed by page, is checked against the selected page, which a page-change
 * listener keeps up to date. During touch interception the pager takes a gesture only when it
 * moves more sideways than vertically and the current page's flag is true; in that sideways case
 * with the flag false, the children keep the gesture. setChildCount creates the flags and starts
 * tracking the selected page.
 */
package com.module.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class NoScrollViewPager extends ViewPager {
    private final String TAG = "NoScrollViewPager";

    public NoScrollViewPager(Context context) {
        this(context, null);

    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One flag per page, indexed by mSelectedPosition. setChildCount fills it with false.
     */
    private List<Boolean> isCanScrolls = new ArrayList<>();
    /**
     * Stays 0 until setChildCount registers the page listener.
     */
    private int mSelectedPosition = 0;

    /**
     * 设置当前选中页是否可以左右滑动
     *
     * @param isCanScroll true：支持滑动，false：不支持滑动。
     */
    public void setScanScroll(boolean isCanScroll) {
        Log.e(TAG, "mSelectedPosition == " + mSelectedPosition);
        Log.e(TAG, "isCanScrolls == " + isCanScrolls.size());
        // List.add at an index works only when the index equals the list size. A selected page
        // further past the end throws IndexOutOfBoundsException.
        if (mSelectedPosition < isCanScrolls.size()) {
            isCanScrolls.set(mSelectedPosition, isCanScroll);
        } else {
            isCanScrolls.add(mSelectedPosition, isCanScroll);
        }
    }

    /**
     * Each call appends childCount more false flags and registers another listener, so calling it
     * twice doubles the flag list.
     */
    public void setChildCount(int childCount) {
        Log.e(TAG, "getChildCount() == " + getChildCount());
        for (int i = 0; i < childCount; i++) {
            isCanScrolls.add(false);
        }

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "position == " + position);
                mSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    float startX = 0;
    float startY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = ev.getX();
                    startY = ev.getY();
                    Log.e(TAG, "startX == " + startX);
                    Log.e(TAG, "startY == " + startY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float X = ev.getX();
                    float Y = ev.getY();
                    // Example: a down at (100,100) and a move to (140,110) give 40 against 10, so
                    // the gesture counts as horizontal. Equal distances fall through to the
                    // default handling.
                    float childXDistance = Math.abs(X - startX);
                    float childYDistance = Math.abs(Y - startY);

                    if (childXDistance > childYDistance) {
                        // A horizontal move needs a flag for the selected page by this point, from
                        // setChildCount or setScanScroll.
                        if (isCanScrolls.get(mSelectedPosition)) {
                            // 左右滑动距离大于上下滑动距离且当前页允许滑动时，由ViewPager拦截事件
                            return true;
                        } else {
                            return false;
                        }
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * A page whose flag is false does not swipe either when no child takes the touch and it comes
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A page that has no flag yet gets the default ViewPager handling.
        if (mSelectedPosition < isCanScrolls.size() && !isCanScrolls.get(mSelectedPosition)) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
