/*
 * Base holder whose constructor passes the item view to initView. bindView is then called for each
 * item that is shown.
 */
package com.module.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * PageMenuLayout 的条目holder：创建时找控件，绑定时拿到条目在整个数据中的位置
 */
public abstract class AbstractHolder<T> {

    public AbstractHolder(View itemView) {
        // initView runs before any subclass field initializers. A subclass field that has an
        // initializer would therefore overwrite whatever initView stored in it.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
