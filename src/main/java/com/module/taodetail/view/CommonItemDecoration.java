/*
 * Gives each grid cell offsets so that outer cells get the given edge margins and inner gaps are
 * split between neighbours.
 */
package com.module.taodetail.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列间距、行间距，以及整个列表四周的边距
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.mHorizontalSpace = horizontalSpace;
        this.mVerticalSpace = verticalSpace;
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Non-grid layout managers are treated as one column, so every item gets mLeft and mRight.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Assumes each item takes one span. For example, with 2 columns and 5 items, position 3 is
        // column 1, row 1, and lastRow is 2, so left is half the gap, right is mRight, top is the
        // vertical gap and bottom is 0.
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        // Inner columns take half the gap on each side, so two neighbours add up to one full gap.
        outRect.left = column == 0 ? mLeft : mHorizontalSpace / 2;
        outRect.right = column == spanCount - 1 ? mRight : mHorizontalSpace / 2;
        outRect.top = row == 0 ? mTop : mVerticalSpace;
        outRect.bottom = row == lastRow ? mBottom : 0;
    }
}
