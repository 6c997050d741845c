// Stand-in for the image selector module's YMStaggeredGridLayoutManager
// (com.zfdang.multiple_images_selector): a StaggeredGridLayoutManager that doesn't fail when its adapter
// changes while it lays out.
package com.zfdang.multiple_images_selector;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class YMStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public YMStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            android.util.Log.e("YMStaggeredGridLayoutManager", "inconsistent adapter", e);
        }
    }
}
