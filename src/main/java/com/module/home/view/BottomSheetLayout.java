/*
 * Shifts every child with translationY instead of resizing them: an offset of 0 is fully open, and
 * collapsedOffset() shows only the top peekHeight pixels. A gesture passes through
 * dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent, which share downY and dragging.
 * expanded holds the resting state, and every settle goes through setExpanded.
 */
package com.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oblanex.util.Utils;

/**
 * 底部抽屉：收起时内容只露出上面一条（64dp），点它或向上拖就展开；展开后内容到顶时向下拖收起
 */
public class BottomSheetLayout extends FrameLayout {

    private final int peekHeight;
    private final int touchSlop;
    private boolean expanded;
    private boolean dragging;
    private float downY;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekHeight = Utils.dip2px(context, 64);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        moveTo(expanded ? 0 : collapsedOffset());
    }

    /**
     * Height minus the peek strip, floored at 0 so a sheet shorter than the strip simply stays
     * fully open. For example, a height of 1000 px and a peek of 192 px give 808.
     */
    private int collapsedOffset() {
        return Math.max(0, getHeight() - peekHeight);
    }

    private void moveTo(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /**
     * All children share one translation, so the first child's value stands for the whole sheet.
     * With no children it reports 0.
     */
    private float offset() {
        return getChildCount() > 0 ? getChildAt(0).getTranslationY() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Reapplies the offset after each layout, because a new height changes collapsedOffset and
        // layout does not reset translation.
        super.onLayout(changed, left, top, right, bottom);
        moveTo(expanded ? 0 : collapsedOffset());
    }

    /** Touches above the sheet's visible top go to the views beneath (the map and its cards). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < offset()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Intercepting DOWN while collapsed sends the whole gesture to onTouchEvent, so
            // children get no touches while only the strip shows.
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // collapsed, the visible strip is the sheet's handle
                return !expanded;
            case MotionEvent.ACTION_MOVE:
                // Takes only a downward move beyond the slop, and only when no child can still
                // scroll up, for example a list already at its top. Upward moves stay with the
                // children.
                dragging = ev.getY() - downY > touchSlop && !canScrollUp(this);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The drag is measured from the resting position and clamped to [0,
                    // collapsedOffset]. Collapsed at 808 and moved up 300 px, the sheet sits at
                    // 508.
                    float from = expanded ? 0 : collapsedOffset();
                    moveTo(Math.max(0, Math.min(collapsedOffset(), from + dy)));
                }
                return true;
            // A release without a drag toggles the state. After a drag the offset is compared with
            // half of collapsedOffset: with 808, an offset of 508 is not below 404 and collapses
            // again, while 300 would open.
            case MotionEvent.ACTION_UP:
                // a tap opens the sheet; a drag settles on the nearer state
                setExpanded(dragging ? offset() < collapsedOffset() / 2f : !expanded);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back to the state it started from.
                setExpanded(expanded);
                return true;
            default:
                return true;
        }
    }

    /** Whether a view inside the sheet can still scroll up (then a downward drag scrolls it). */
    private static boolean canScrollUp(View view) {
        // Checks the view and then, recursively, every visible descendant. One view anywhere that
        // can scroll up is enough to leave the downward drag to it.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
