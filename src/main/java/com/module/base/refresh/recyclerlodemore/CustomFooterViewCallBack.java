/*
 * Hooks that let a custom footer view draw its no-more, load-complete and loading-more states. The
 * view to update is passed into each call.
 */
package com.module.base.refresh.recyclerlodemore;

import android.view.View;

public interface CustomFooterViewCallBack {
    /**
     * 这里设置footView 的各个状态下的view展示
     *
     * @param isSetNoMore 是否设置为没有更多
     */
    void onSetNoMore(View view, boolean isSetNoMore);

    /**
     * 这里设置加载完成后footView的展示
     */
    void onLoadMoreComplete(View view);

    /**
     * 主要是这里设置正在加载更多的状态展示
     */
    void onLoadingMore(View view);
}
