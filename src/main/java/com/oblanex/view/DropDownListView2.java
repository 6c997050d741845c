/*
 * A DropDownListView subclass that adds no behaviour. OnDropDownListener2 is an empty
 * sub-interface, so its implementations pass to setOnDropDownListener unchanged.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、底部加载更多的ListView（用于可加头部的列表页）
 */
public class DropDownListView2 extends DropDownListView {

    public DropDownListView2(Context context) {
        super(context);
    }

    public DropDownListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 下拉刷新的回调
     */
    public interface OnDropDownListener2 extends OnDropDownListener {
    }
}
