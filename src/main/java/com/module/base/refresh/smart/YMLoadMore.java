/*
 * A SmartRefreshLayout footer made of a spinner and a loading text placed side by side.
 * onStateChanged is the only place that shows or hides them. In the Loading state the children are
 * visible and the view keeps a minimum height of 45dp; in every other state they are gone and the
 * minimum height drops to 0. The constructor calls it once with None, so the footer starts hidden.
 */
package com.module.base.refresh.smart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 列表底部的“加载中”视图：SmartRefreshLayout 的 footer，只在加载下一页时显示
 */
public class YMLoadMore extends LinearLayout implements RefreshFooter {

    public YMLoadMore(Context context) {
        this(context, null);
    }

    public YMLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is given a fixed 20dp by 20dp size.
        addView(progressBar, new LayoutParams(Utils.dip2px(context, 20), Utils.dip2px(context, 20)));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(Utils.dip2px(context, 8), 0, 0, 0);
        addView(textView);
        // refreshLayout is null here, which is fine because onStateChanged does not read it.
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        boolean loading = newState == RefreshState.Loading;
        setMinimumHeight(loading ? Utils.dip2px(getContext(), 45) : 0);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(loading ? VISIBLE : GONE);
        }
    }
}
