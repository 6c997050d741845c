/*
 * FrameLayout subclass that adds only the two standard constructors and no behaviour of its own.
 */
package com.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 首页顶部推广位的容器
 */
public class HomeTopPromote extends FrameLayout {

    public HomeTopPromote(Context context) {
        super(context);
    }

    public HomeTopPromote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
