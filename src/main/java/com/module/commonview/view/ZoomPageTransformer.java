/*
 * Scales each ViewPager page by its distance from the centre, so the side pages appear smaller.
 */
package com.module.commonview.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 当前页原大，两侧的页缩小到MIN_SCALE
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE;
        if (position > -1 && position < 1) {
            // Scale falls linearly from 1 at the centre to MIN_SCALE one page away; for example,
            // position 0.4 gives 0.94.
            scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
