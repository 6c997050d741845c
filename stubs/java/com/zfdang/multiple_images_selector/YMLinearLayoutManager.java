// Stand-in for the image selector module's YMLinearLayoutManager (com.zfdang.multiple_images_selector):
// a LinearLayoutManager that doesn't fail when its adapter changes while it lays out.
package com.zfdang.multiple_images_selector;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class YMLinearLayoutManager extends LinearLayoutManager {

    public YMLinearLayoutManager(Context context) {
        super(context);
    }

    public YMLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            android.util.Log.e("YMLinearLayoutManager", "inconsistent adapter", e);
        }
    }
}
