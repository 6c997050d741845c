/*
 * A CountDownView subclass that adds only a constructor.
 */
package com.oblanex.view;

import android.content.Context;

/**
 * 大促活动的倒计时
 */
public class DacuCountDownView extends CountDownView {

    public DacuCountDownView(Context context) {
        super(context);
    }
}
