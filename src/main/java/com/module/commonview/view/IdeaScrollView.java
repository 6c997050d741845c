/*
 * Reports two things to one listener: a touch state from onTouchEvent and every scroll offset
 * change from onScrollChanged. Because these come from different sources, a fling keeps sending
 * offset callbacks after state 0 has been reported.
 */
package com.module.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 能回调滚动位置和滚动状态的 ScrollView：手指按下拖动时状态 1，手指抬起（停止拖动）时状态 0
 */
public class IdeaScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // State 1 is reported on every ACTION_MOVE, so the listener receives it many
                    // times during one drag.
                    onScrollListener.onScrollStateChanged(this, 1);
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is treated like lifting the finger, so a drag taken over by a parent view
                // still ends with state 0.
                case MotionEvent.ACTION_CANCEL:
                    onScrollListener.onScrollStateChanged(this, 0);
                    break;
                default:
                    break;
            }
        }
        // The event always reaches ScrollView afterwards, so reporting never stops scrolling.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // toRefresh is true only when the vertical offset is exactly 0.
            onScrollListener.onScroll(this, t == 0, l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrollStateChanged(IdeaScrollView scrollerView, int scrollState);

        /**
         * @param toRefresh 是否滚到了顶部
         */
        void onScroll(IdeaScrollView scrollerView, boolean toRefresh, int l, int t, int oldl, int oldt);
    }
}
