package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 淘整形 限时特卖的倒计时
 */
public class TaoCityCountView extends TimerTextView {

    public TaoCityCountView(Context context) {
        super(context);
    }

    public TaoCityCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
