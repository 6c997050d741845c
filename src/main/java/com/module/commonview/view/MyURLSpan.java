/*
 * Passes taps, together with the stored string, to an optional listener and styles its own text.
 * Without a color it keeps ClickableSpan's default link color. The underline is turned off in both
 * cases.
 */
package com.module.commonview.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字：点击时把链接（或文字）交给监听；可指定文字颜色，不加下划线
 */
public class MyURLSpan extends ClickableSpan {
    private String mUrl;
    private int mColor;
    /**
     * A separate flag is needed because 0 is itself a valid color, so mColor alone cannot show
     * whether a color was given.
     */
    private boolean hasColor;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(View view, String content);
    }

    public MyURLSpan(String url) {
        this.mUrl = url;
    }

    public MyURLSpan(String url, int color) {
        this.mUrl = url;
        this.mColor = color;
        this.hasColor = true;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            // With no listener set, a tap does nothing.
            onClickListener.onClick(widget, mUrl);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (hasColor) {
            ds.setColor(mColor);
        } else {
            super.updateDrawState(ds);
        }
        ds.setUnderlineText(false);
    }
}
