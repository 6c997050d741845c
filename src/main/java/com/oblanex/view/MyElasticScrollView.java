/*
 * An ElasticScrollView whose setonRefreshListener overload takes an OnRefreshListener1 and wraps
 * it in the parent's listener type, so refresh detection works exactly as in the parent.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新的ScrollView（订单等网页页面用），与 ElasticScrollView 相同，回调接口为 OnRefreshListener1
 */
public class MyElasticScrollView extends ElasticScrollView {

    public MyElasticScrollView(Context context) {
        super(context);
    }

    public MyElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonRefreshListener(final OnRefreshListener1 refreshListener) {
        // Overload resolution sends OnRefreshListener1 arguments here and OnRefreshListener
        // arguments to the parent method.
        setonRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh();
            }
        });
    }

    public interface OnRefreshListener1 {
        void onRefresh();
    }
}
