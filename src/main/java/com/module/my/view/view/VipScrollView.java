/*
 * Observable scroll view whose only addition is turning on over-scroll; both constructors pass
 * straight through to the parent.
 */
package com.module.my.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.QMUIObservableScrollView;

/**
 * 我的页滚动视图：可监听滚动，数据就绪后打开越界回弹
 */
public class VipScrollView extends QMUIObservableScrollView {

    public VipScrollView(Context context) {
        super(context);
    }

    public VipScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 打开越界回弹
     */
    public void setSpringback() {
        // OVER_SCROLL_ALWAYS allows over-scroll even when the content is shorter than the view.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
