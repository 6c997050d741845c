/*
 * A ScrollView whose content all sits inside one vertical LinearLayout, because a ScrollView holds
 * a single child. GetLinearLayout moves views into that layout. A touch starting at scroll
 * position 0, or reaching it mid-move, records a start Y. On release, travel beyond
 * refreshDistance calls onRefresh, and isRefreshing blocks further calls until onRefreshComplete.
 * No header or offset is drawn.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView：内容由 GetLinearLayout 放入，在顶部下拉超过一定距离松手回调 onRefresh
 */
public class ElasticScrollView extends ScrollView {

    /** 记录的滚动位置，返回页面时使用 */
    public static int loac_scrol = 0;

    private static final int REFRESH_DISTANCE_DP = 60;

    private final LinearLayout innerLayout;
    private final int refreshDistance;
    private OnRefreshListener refreshListener;
    private boolean isRefreshing;
    private float startY = -1;

    public ElasticScrollView(Context context) {
        this(context, null);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, density 2 gives 120px.
        refreshDistance = (int) (REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        addView(innerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 放入内容
     */
    public void GetLinearLayout(View view) {
        // 布局里写在别处的内容先从原来的父布局取下
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Each view is appended below the earlier ones, in call order.
        innerLayout.addView(view);
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void onRefreshComplete() {
        isRefreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // -1 marks a gesture that began away from the top.
                startY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture becomes eligible if the view reaches the top during the move.
                if (startY < 0 && getScrollY() == 0) {
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: startY 200, release at 350 and refreshDistance 120 give 150 > 120, so
                // the refresh fires. ACTION_CANCEL never triggers it.
                if (startY >= 0 && ev.getY() - startY > refreshDistance && !isRefreshing && refreshListener != null) {
                    isRefreshing = true;
                    refreshListener.onRefresh();
                }
                startY = -1;
                break;
            default:
                break;
        }
        // The event always reaches ScrollView, so scrolling works as usual.
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
