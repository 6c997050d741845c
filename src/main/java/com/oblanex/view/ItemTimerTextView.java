package com.oblanex.view;

import android.content.Context;

/**
 * 列表项里的倒计时
 */
public class ItemTimerTextView extends TimerTextView {

    public ItemTimerTextView(Context context) {
        super(context);
    }
}
