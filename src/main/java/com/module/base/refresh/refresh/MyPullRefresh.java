/*
 * A SmartRefreshLayout that exposes pull-down refreshing through a plain RefreshListener.
 * setRefreshListener wraps that listener in the library's OnRefreshListener and forwards each
 * refresh with no arguments. Only the XML inflation constructor is declared, so instances come
 * from layouts.
 */
package com.module.base.refresh.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 只有下拉刷新的刷新布局（如包着网页），刷新时回调 RefreshListener
 */
public class MyPullRefresh extends SmartRefreshLayout {

    public MyPullRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(final RefreshListener refreshListener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshListener.onRefresh();
            }
        });
    }
}
