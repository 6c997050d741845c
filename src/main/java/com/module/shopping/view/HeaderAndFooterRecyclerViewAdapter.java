/*
 * Wraps another RecyclerView adapter and forwards view creation, binding and item count to it
 * unchanged, adding no rows of its own, so position n here is position n in the wrapped adapter.
 */
package com.module.shopping.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 包一层 RecyclerView.Adapter，条目都交给里面的 adapter
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null; every callback dereferences it without a check.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount();
    }
}
