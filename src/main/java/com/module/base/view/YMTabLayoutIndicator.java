package com.module.base.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 调整TabLayout每个tab的左右间距，下划线随tab变窄
 */
public class YMTabLayoutIndicator {

    public static YMTabLayoutIndicator newInstance() {
        return new YMTabLayoutIndicator();
    }

    /**
     * @param leftMargin  tab左边距(px)
     * @param rightMargin tab右边距(px)
     */
    public void reflex(final TabLayout tabLayout, final int leftMargin, final int rightMargin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.leftMargin = leftMargin;
                    params.rightMargin = rightMargin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
