/*
 * Resizes each tab of a TabLayout to the width of its label text. reflex posts the work to the
 * TabLayout so it runs later on the UI thread, once the tabs exist as views. It treats the
 * TabLayout's first child as the tab strip, measures each tab's TextView, and replaces the tab's
 * weight-based width with that pixel width plus the given side margins.
 */
package com.module.base.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 调整TabLayout的下划线：每个tab宽度等于文字宽度，再加左右间距
 */
public class YMTabLayoutIndicator2 {

    public static YMTabLayoutIndicator2 newInstance() {
        return new YMTabLayoutIndicator2();
    }

    public void reflex(final TabLayout tabLayout, final int leftMargin, final int rightMargin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    ViewGroup tabView = (ViewGroup) strip.getChildAt(i);
                    int width = 0;
                    for (int j = 0; j < tabView.getChildCount(); j++) {
                        View child = tabView.getChildAt(j);
                        if (child instanceof TextView) {
                            // If a tab has several TextViews, the last one wins. A tab without
                            // text keeps a width of 0 and so keeps its original width and weight.
                            width = (int) ((TextView) child).getPaint().measureText(((TextView) child).getText().toString());
                        }
                    }
                    // The padding is cleared so each tab is exactly as wide as its measured text.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    if (width > 0) {
                        params.width = width;
                        params.weight = 0;
                    }
                    params.leftMargin = leftMargin;
                    params.rightMargin = rightMargin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
