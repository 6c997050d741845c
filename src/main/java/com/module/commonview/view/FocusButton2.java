/*
 * A plain TextView subclass with only the two standard constructors, so it can be declared in XML
 * layouts.
 */
package com.module.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 日记详情页头部的关注按钮
 */
public class FocusButton2 extends TextView {

    public FocusButton2(Context context) {
        this(context, null);
    }

    public FocusButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
