/*
 * Wraps whatever adapter is set in a WrapAdapter, which lays out the header views first, then the
 * real items, then one footer TextView. Every change in the real adapter is mirrored as a full
 * notifyDataSetChanged. Scrolling drives two callbacks. When it settles at the top,
 * BackTopListener fires. When it settles with the last position in view, LoadMoreListener is asked
 * for more data. The isLoadingData and isNoMore flags gate that request, and the caller clears
 * them through loadMoreComplete or setNoMore once its data arrives.
 */
package com.module.base.refresh.recyclerlodemore;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部、滑到底部自动加载更多的RecyclerView
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private static final int TYPE_FOOTER = -10001;
    /**
     * Header types run upward from TYPE_HEADER, one per header (-20000, -19999, ...). They stay
     * apart from TYPE_FOOTER only while there are fewer than 9999 headers, because -20000 + 9999
     * equals -10001.
     */
    private static final int TYPE_HEADER = -20000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final TextView mFootView;
    private WrapAdapter mWrapAdapter;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private LoadMoreListener mLoadMoreListener;
    private BackTopListener mBackTopListener;

    /**
     * Every change in the real adapter, even a single item, is forwarded as a full refresh of the
     * wrapper. The wrapper's positions are offset by the header count, so ranges are not passed on
     * as they are.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFootView = new TextView(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setTextColor(Color.parseColor("#999999"));
        // The footer has a fixed height of 45dp, turned into pixels through Utils.dip2px.
        mFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 45)));
        mFootView.setVisibility(GONE);
    }

    /**
     * A header added after setAdapter still shows, because the wrapper reads mHeaderViews on each
     * call and is told to rebind everything.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This hides the footer at once, but the footer row stays in the wrapper and is still counted
     * by getItemCount.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setVisibility(GONE);
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setBackTopListener(BackTopListener listener) {
        mBackTopListener = listener;
    }

    /**
     * 本次加载完成
     */
    public void loadMoreComplete() {
        // While isNoMore is set the footer stays visible, so a late complete does not hide the
        // no-more text.
        isLoadingData = false;
        if (!isNoMore) {
            mFootView.setVisibility(GONE);
        }
    }

    /**
     * 没有更多数据时不再加载，底部显示“没有更多了”
     */
    public void setNoMore(boolean noMore) {
        // setNoMore(false) clears the block and hides the footer, which lets a refreshed list page
        // again.
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setText("没有更多了");
        mFootView.setVisibility(noMore ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // This unregisters from the previous real adapter first, so that adapter's changes no
        // longer refresh the new wrapper.
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        // The RecyclerView itself only ever sees the wrapper, or null.
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        // canScrollVertically(-1) is false when the list cannot move further up. This check runs
        // even when loading more is disabled or no load listener is set.
        if (mBackTopListener != null && !canScrollVertically(-1)) {
            mBackTopListener.onBackTop();
        }
        if (mLoadMoreListener == null || isLoadingData || !loadingMoreEnabled || isNoMore || mWrapAdapter == null) {
            return;
        }
        // The wrapper's last position is the footer, so this fires when the footer is in view. For
        // example, 2 headers + 10 items + 1 footer gives 13 positions, and a last visible position
        // of 12 triggers it. An empty real adapter never triggers, even when the headers and
        // footer fill the screen.
        if (mWrapAdapter.adapter.getItemCount() > 0 && lastVisiblePosition() >= mWrapAdapter.getItemCount() - 1) {
            isLoadingData = true;
            mFootView.setText("加载中...");
            mFootView.setVisibility(VISIBLE);
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids take the first branch. For a
     * staggered grid, the last positions of all spans go through Utils.findMax. Any other layout
     * manager returns -1, which never reaches the footer position.
     */
    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            return Utils.findMax(positions);
        }
        return -1;
    }

    /**
     * 把头部、内容和底部拼成一个适配器
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isHeader(int position) {
            return position < mHeaderViews.size();
        }

        private boolean isFooter(int position) {
            // The footer always takes the last position, even when the real adapter is empty or
            // loading more is disabled.
            return position == getItemCount() - 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                // Each header gets its own view type so that onCreateViewHolder can map the type
                // back to that header view.
                return TYPE_HEADER + position;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - mHeaderViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // Every footer holder wraps the same mFootView instance.
                return new SimpleViewHolder(mFootView);
            }
            // The type is mapped back to a header index; for example, -19999 becomes index 1.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
                return new SimpleViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Headers and the footer need no binding. In a staggered grid they are only set to
            // span the full width.
            if (isHeader(position) || isFooter(position)) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
                return;
            }
            adapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }

        @Override
        public int getItemCount() {
            // The +1 is the footer row, which is always counted.
            return mHeaderViews.size() + adapter.getItemCount() + 1;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // In a grid, headers and the footer take the whole row and each real item takes one
            // span. This lookup is installed only when the wrapper attaches, so the
            // GridLayoutManager must be set before setAdapter.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isHeader(position) || isFooter(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface BackTopListener {
        void onBackTop();
    }
}
