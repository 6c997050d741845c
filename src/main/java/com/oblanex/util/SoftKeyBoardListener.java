/*
 * Detects the soft keyboard showing or hiding by watching the window's visible display height on
 * every global layout of the decor view. The first layout records a baseline height. Later layouts
 * compare against it, and when the height shrinks or grows by more than 200 pixels they report the
 * change to the callback and move the baseline to the new height. setListener creates the watcher
 * and attaches the callback in one call.
 */
package com.oblanex.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起（根据可见区域高度的变化）
 */
public class SoftKeyBoardListener {

    /**
     * Baseline visible height in pixels. A value of 0 means it has not been measured yet, so the
     * first layout pass only stores it and reports nothing.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1800 and new height 1000 give diff 800, reported as
                // keyBoardShow(800). Going back to 1800 gives -800, reported as keyBoardHide(800).
                // Changes of 200 or less leave the baseline untouched.
                int diff = rootViewVisibleHeight - visibleHeight;
                // 高度变化超过200px认为是键盘弹出或收起
                if (diff > 200) {
                    if (listener != null) {
                        listener.keyBoardShow(diff);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (diff < -200) {
                    if (listener != null) {
                        listener.keyBoardHide(-diff);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // No field holds the new instance; the layout listener it registered keeps it reachable.
        // The callback is null-checked inside that listener, so a layout before the assignment
        // still moves the baseline but reports nothing.
        new SoftKeyBoardListener(activity).listener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
