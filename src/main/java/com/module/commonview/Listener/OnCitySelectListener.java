/*
 * Callback that receives the chosen city, passed as a plain Object.
 */
package com.module.commonview.Listener;

/**
 * 选择城市后的回调
 */
public interface OnCitySelectListener {
    void onCitySelectResult(Object cityName);
}
