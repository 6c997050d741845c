/*
 * Plain ImageView subclass that adds only the two standard constructors and no behaviour of its
 * own.
 */
package com.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页、淘整形顶部的背景（颜色随轮播图变化）
 */
public class HomeBackgroundImage extends ImageView {

    public HomeBackgroundImage(Context context) {
        super(context);
    }

    public HomeBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
