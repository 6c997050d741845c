/*
 * Supplies a layout resource id and creates an AbstractHolder for a given item view.
 */
package com.module.home.view;

import android.view.View;

public interface PageMenuViewHolderCreator {

    /**
     * 创建ViewHolder
     */
    AbstractHolder createHolder(View itemView);

    /**
     * 创建布局
     */
    int getLayoutId();
}
