/*
 * Callback that is invoked when a pull-to-refresh is triggered.
 */
package com.module.base.refresh.refresh;

/**
 * 下拉刷新
 */
public interface RefreshListener {
    void onRefresh();
}
