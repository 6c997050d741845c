/*
 * Callback for a WheelView whose current index changed, with the old and new index.
 */
package com.oblanex.wheel.widget;

/**
 * 滚轮选中项改变的回调
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
