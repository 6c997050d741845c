/*
 * Sets an auto-link mask for web addresses and a link movement method when constructed. Without
 * the movement method the links would be styled but taps would not open them.
 */
package com.module.commonview.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 聊天气泡里的文字：其中的网址可以点击打开
 */
public class HttpTextView extends TextView {

    public HttpTextView(Context context) {
        this(context, null);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(Linkify.WEB_URLS);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
