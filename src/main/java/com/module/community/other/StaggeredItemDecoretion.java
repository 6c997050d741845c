/*
 * Adds space between the two columns of a staggered grid. Items in the first span get right
 * spacing and items in the second span get left spacing, which makes 4 dp in total between
 * neighbours.
 */
package com.module.community.other;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.oblanex.util.Utils;

/**
 * 两列瀑布流的间距：左列右边、右列左边各留 2dp
 */
public class StaggeredItemDecoretion extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Items whose layout params are not StaggeredGridLayoutManager ones get no extra offset.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Span indexes above 1 are left untouched, so a grid with more columns only spaces its
            // first two.
            if (spanIndex == 0) {
                outRect.right = Utils.dip2px(2);
            } else if (spanIndex == 1) {
                outRect.left = Utils.dip2px(2);
            }
        }
    }
}
