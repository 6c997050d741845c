/*
 * A TimerTextView whose setSkuTimeDesc passes the description, with a trailing space added, to
 * setCopywriting.
 */
package com.oblanex.view;

import android.content.Context;

/**
 * 商品详情的倒计时，前面是说明文字（如“即将到期”）
 */
public class CountDownView extends TimerTextView {

    public CountDownView(Context context) {
        super(context);
    }

    public void setSkuTimeDesc(String desc) {
        setCopywriting(desc + " ");
    }
}
