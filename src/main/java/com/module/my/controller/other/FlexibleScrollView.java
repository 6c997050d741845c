/*
 * A ScrollView that, once a header view is set, stretches that header while the user drags down
 * from the very top, and restores its height on release. The first move at scroll position zero
 * records the start y and the header's current height. Later moves grow the header by half the
 * downward distance.
 */
package com.module.my.controller.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部可下拉拉伸头部的滚动视图，松手后头部恢复原高
 */
public class FlexibleScrollView extends ScrollView {

    private View headerView;
    private int headerHeight;
    /**
     * -1 means no stretch drag is in progress; this flag is the only state shared between the move
     * and release branches.
     */
    private float startY = -1;

    public FlexibleScrollView(Context context) {
        super(context);
    }

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    // Captured only once per drag, so the base height stays the one from before
                    // stretching.
                    if (startY < 0) {
                        startY = ev.getY();
                        headerHeight = headerView.getHeight();
                    }
                    float dy = ev.getY() - startY;
                    if (dy > 0) {
                        // Half the drag distance: a 100 px drag adds 50 px. Returning true
                        // consumes the move so the list itself does not scroll.
                        setHeaderHeight(headerHeight + (int) (dy / 2));
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startY >= 0) {
                    // Restores the height captured at drag start and clears the flag for the next
                    // drag.
                    setHeaderHeight(headerHeight);
                    startY = -1;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }
}
