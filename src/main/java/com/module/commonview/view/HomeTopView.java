/*
 * A centered TextView whose label and isTabTop flag always change together through isTopHome.
 * isTabTop returns the state that was last set.
 */
package com.module.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 底部栏首页按钮上的一层：首页列表滚到标签吸顶时显示“回顶部”，否则显示“首页”
 */
public class HomeTopView extends TextView {
    private boolean isTabTop = false;

    public HomeTopView(Context context) {
        this(context, null);
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Starts in the "首页" state with the flag false.
        isTopHome(false);
    }

    /**
     * @param isTabTop 首页的标签已吸顶
     */
    public void isTopHome(boolean isTabTop) {
        this.isTabTop = isTabTop;
        setText(isTabTop ? "回顶部" : "首页");
    }

    public boolean isTabTop() {
        return isTabTop;
    }
}
