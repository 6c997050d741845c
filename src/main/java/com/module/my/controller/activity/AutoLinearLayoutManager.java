/*
 * Vertical LinearLayoutManager with auto-measure on, so the list can size itself to its content.
 */
package com.module.my.controller.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 随内容自动测量高度的竖直列表布局，用在外层滚动视图里
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
