/*
 * Callback that reports a new scroll position as two int values, l and t.
 */
package com.oblanex.activity.interfaces;

/**
 * 滚动位置变化的回调
 */
public interface ScrollViewScrolCallBack {
    void scrolChanged(int l, int t);
}
