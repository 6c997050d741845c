/*
 * A TimerTextView whose setSkuTimeDesc passes the text to setCopywriting unchanged, with no
 * trailing space added.
 */
package com.oblanex.view;

import android.content.Context;

/**
 * 列表项里的倒计时
 */
public class ItemTimerTextView extends TimerTextView {

    public ItemTimerTextView(Context context) {
        super(context);
    }

    /**
     * 倒计时前面的说明文字，如"还剩"
     */
    public void setSkuTimeDesc(String desc) {
        setCopywriting(desc);
    }
}
