// Stand-in for ScrollableLayout (com.cpoopc.scrollablelayoutlib): a vertical layout whose first child
// (the header) scrolls out of sight before the current page's own list scrolls, and scrolls back in
// once that list is at its top; pull-to-refresh may start only with the header fully shown and the
// list at its top.
package com.cpoopc.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public boolean canPtr() {
        return getScrollY() == 0 && helper.isTop();
    }

    private int maxY() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            // The pages below the header get the whole height, so they fill it once it is scrolled away.
            View content = getChildAt(getChildCount() - 1);
            measureChild(content, widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop && (dy > 0 && getScrollY() < maxY()
                        || dy < 0 && getScrollY() > 0 && helper.isTop())) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
            int dy = (int) (lastY - ev.getY());
            lastY = ev.getY();
            scrollTo(0, Math.max(0, Math.min(maxY(), getScrollY() + dy)));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
