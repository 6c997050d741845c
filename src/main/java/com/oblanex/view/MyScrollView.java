/*
 * A ScrollView that reports each scroll change to a ScrollViewScrolCallBack, passing the new
 * horizontal and vertical offsets.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.oblanex.activity.interfaces.ScrollViewScrolCallBack;

/**
 * 滚动时回调当前位置的ScrollView
 */
public class MyScrollView extends ScrollView {

    private ScrollViewScrolCallBack mCallBack;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(ScrollViewScrolCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so ScrollView keeps its own handling. The old offsets are not passed
        // on.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallBack != null) {
            mCallBack.scrolChanged(l, t);
        }
    }
}
