/*
 * Callback that is invoked to request the next page of data.
 */
package com.module.base.refresh.loadmore;

/**
 * 加载更多
 */
public interface LoadMoreListener {
    void onLoadMore();
}
