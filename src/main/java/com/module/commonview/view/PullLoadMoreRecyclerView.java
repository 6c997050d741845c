/*
 * Wraps a RecyclerView in a SwipeRefreshLayout inflated from a layout, so a pull-down gesture
 * calls onRefresh and a downward scroll that reaches the bottom calls onLoadMore. isLoadingMore
 * works as a latch, so reaching the bottom sends one load-more request. The page must call
 * setPullLoadMoreCompleted when its refresh or load finishes; that hides the spinner and reopens
 * the latch. The list starts with a vertical top-to-bottom LinearLayoutManager.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.oblanex.activity.R;

/**
 * 下拉刷新、滑到底加载更多的列表
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    /**
     * When false, reaching the bottom no longer calls onLoadMore; pull-to-refresh is unaffected.
     */
    private boolean isPushRefreshEnable = true;
    /**
     * Set when onLoadMore fires and cleared only by setPullLoadMoreCompleted, so repeated scroll
     * events at the bottom, as during a fling, send no extra requests.
     */
    private boolean isLoadingMore = false;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pull_load_more_recycler, this, true);
        mSwipeRefresh = findViewById(R.id.pull_load_more_refresh);
        mRecyclerView = findViewById(R.id.pull_load_more_recycler);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPullLoadMoreListener != null) {
                    mPullLoadMoreListener.onRefresh();
                } else {
                    // With no listener nothing would ever stop the spinner, so it is turned off at
                    // once.
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolling; canScrollVertically(1) returning false
                // means the list cannot move further down, so the last item is in view.
                if (dy > 0 && isPushRefreshEnable && !isLoadingMore && mPullLoadMoreListener != null
                        && !recyclerView.canScrollVertically(1)) {
                    isLoadingMore = true;
                    mPullLoadMoreListener.onLoadMore();
                }
            }
        });
        // Default is a normal top-to-bottom list; callers may switch it to stackFromEnd later.
        setLinearLayout(false);
    }

    /**
     * 竖直列表；stackFromEnd为true时内容从底部排起（最新的在最下面）
     */
    public void setLinearLayout(boolean stackFromEnd) {
        // A new manager replaces the previous one on each call, so any earlier manager's settings
        // are dropped.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setStackFromEnd(stackFromEnd);
        mRecyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setPushRefreshEnable(boolean enable) {
        this.isPushRefreshEnable = enable;
    }

    /**
     * 刷新或加载结束
     */
    public void setPullLoadMoreCompleted() {
        // Ends both a refresh and a load-more; if it is never called after a load, no further
        // onLoadMore will fire.
        mSwipeRefresh.setRefreshing(false);
        isLoadingMore = false;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.mPullLoadMoreListener = listener;
    }
}
