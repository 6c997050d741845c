/*
 * A VideoView whose measured size is forced to the values from setFixedSize when both are
 * positive, ignoring the parent's constraints. Otherwise VideoView measures itself as usual.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 可指定显示宽高的视频控件（setFixedSize 后按给定尺寸测量）
 */
public class FixedTextureVideoView extends VideoView {

    private int fixedWidth;
    private int fixedHeight;

    public FixedTextureVideoView(Context context) {
        super(context);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        // Requests layout so the new size takes effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
