/*
 * Turns a ListView into a paged list. It listens to its own scrolling, and when scrolling stops
 * with the last row in view it shows the footer text and asks LoadMoreListener for the next page.
 * The caller then ends that cycle with loadMoreComplete, which allows the next trigger, or with
 * loadMoreEnd, which blocks further loads because nothing here resets isEnd.
 */
package com.module.base.refresh.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滑到底部自动加载更多的ListView
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView mFooter;
    private LoadMoreListener mLoadMoreListener;
    private boolean isLoading;
    private boolean isEnd;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.parseColor("#999999"));
        mFooter.setPadding(0, 30, 0, 30);
        mFooter.setVisibility(GONE);
        // The footer is added as a non-selectable row and is never removed, so getCount always
        // includes it; changing its visibility only changes what it shows.
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
    }

    /**
     * 本次加载完成
     */
    public void loadMoreComplete() {
        isLoading = false;
        mFooter.setVisibility(GONE);
    }

    /**
     * 没有更多了
     */
    public void loadMoreEnd() {
        isLoading = false;
        isEnd = true;
        mFooter.setText("没有更多了");
        mFooter.setVisibility(VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This only runs once scrolling has settled. getLastVisiblePosition() >= getCount() - 1
        // means the footer row is in view. getCount() > getFooterViewsCount() skips an empty list:
        // with 0 data rows and 1 footer, 1 > 1 is false.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && !isEnd && mLoadMoreListener != null
                && getLastVisiblePosition() >= getCount() - 1 && getCount() > getFooterViewsCount()) {
            isLoading = true;
            mFooter.setText("加载中...");
            mFooter.setVisibility(VISIBLE);
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
