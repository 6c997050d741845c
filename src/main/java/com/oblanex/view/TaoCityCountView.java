/*
 * TimerTextView with nothing added; it counts down and formats the time exactly as its parent
 * does.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品详情限时抢购的倒计时
 */
public class TaoCityCountView extends TimerTextView {

    public TaoCityCountView(Context context) {
        super(context);
    }

    public TaoCityCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
