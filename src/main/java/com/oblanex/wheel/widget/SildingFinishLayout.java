/*
 * RelativeLayout that takes over a mainly horizontal rightward drag from its children. When the
 * finger is lifted more than a third of the width to the right of where it went down, it calls the
 * listener. onInterceptTouchEvent records the down point that onTouchEvent measures from.
 */
package com.oblanex.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 向右滑动关闭页面的布局：横向右滑超过宽度的三分之一时回调 onSildingFinish
 */
public class SildingFinishLayout extends RelativeLayout {

    private final int mTouchSlop;
    private float downX;
    private float downY;
    private OnSildingFinishListener onSildingFinishListener;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored on every down, including ones that children go on to handle, so the later
                // distance is measured from where the gesture started.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16, dx 40 and dy 10 is intercepted, while dx 40 and dy
                // 50 is left to the children.
                float dx = ev.getX() - downX;
                // 横向右滑时拦截
                if (dx > mTouchSlop && Math.abs(ev.getY() - downY) < dx) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Example: a width of 900 needs more than 300 px of travel; shorter drags end without
            // a callback.
            if (event.getX() - downX > getWidth() / 3f && onSildingFinishListener != null) {
                onSildingFinishListener.onSildingFinish();
            }
        }
        // Returning true keeps the rest of the gesture coming here, including touches that no
        // child consumed.
        return true;
    }

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
