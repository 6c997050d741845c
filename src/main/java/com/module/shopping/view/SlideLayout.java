/*
 * Slides a row sideways to reveal a menu view placed past the content's right edge, using scrollX
 * as the reveal amount. onInterceptTouchEvent claims a sideways drag, and onTouchEvent then tracks
 * the finger with clamped scrolls. On release, openMenu or closeMenu runs a Scroller animation
 * that computeScroll steps frame by frame.
 */
package com.module.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑删除的条目：第一个子View是内容，第二个子View是菜单（在内容的右侧），左滑打开菜单，右滑关闭
 */
public class SlideLayout extends FrameLayout {

    private View mContentView;
    private View mMenuView;
    private int mMenuWidth;
    private Scroller mScroller;
    private int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private OnStateChangeListener onStateChangeListener;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for XML inflation and needs two children; otherwise onLayout dereferences
        // null.
        mContentView = getChildAt(0);
        mMenuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mMenuWidth = mMenuView.getMeasuredWidth();
        int contentWidth = mContentView.getMeasuredWidth();
        // FrameLayout stacks both children at the left, so the menu is moved to the content's
        // right edge, where it is hidden at scrollX 0 and fully shown at mMenuWidth.
        mMenuView.layout(contentWidth, 0, contentWidth + mMenuWidth, mMenuView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts; past the slop, the parent may no longer
                // intercept and later events go to onTouchEvent.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left gives a positive delta; for example, scrollX 50, mLastX 300 and x
                // 260 give toX 90, which is then clamped to 0..mMenuWidth.
                int toX = getScrollX() + (int) (mLastX - event.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, toX)), 0);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With mMenuWidth 200, scrollX 101 opens and 100 closes; cancel is handled like a
                // release.
                if (getScrollX() > mMenuWidth / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
        }
        return true;
    }

    public void openMenu() {
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0);
        invalidate();
        // Fires when the animation starts, not when it ends; closeMenu likewise fires onClose even
        // when the menu was already closed.
        if (onStateChangeListener != null) {
            onStateChangeListener.onOpen(this);
        }
    }

    public void closeMenu() {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onClose(this);
        }
    }

    @Override
    public void computeScroll() {
        // Repeats each frame until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
        void onOpen(SlideLayout slideLayout);

        void onClose(SlideLayout slideLayout);
    }
}
