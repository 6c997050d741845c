package com.module.base.refresh.smart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblanex.util.Utils;

/**
 * 列表底部的“加载中”视图
 */
public class YMLoadMore extends LinearLayout {

    public YMLoadMore(Context context) {
        this(context, null);
    }

    public YMLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        setMinimumHeight(Utils.dip2px(context, 45));
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(Utils.dip2px(context, 20), Utils.dip2px(context, 20)));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(Utils.dip2px(context, 8), 0, 0, 0);
        addView(textView);
    }
}
