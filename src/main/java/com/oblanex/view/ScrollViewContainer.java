/*
 * LinearLayout that always stacks its children vertically, whichever constructor creates it.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品详情上下两页内容的容器
 */
public class ScrollViewContainer extends LinearLayout {

    public ScrollViewContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
