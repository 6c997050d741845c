/*
 * Draws COUNT dots spaced evenly across the view's width, each with a radius of half the view's
 * height. setCurrentIndicator stores the page and asks for a redraw.
 */
package com.module.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页指示器：两个圆点，当前页的点为深色
 */
public class IndicatorView extends View {
    private static final int COUNT = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrent;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentIndicator(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        float step = getWidth() / (float) COUNT;
        for (int i = 0; i < COUNT; i++) {
            // A position past the last dot highlights the last dot, and a negative position
            // highlights none. For a 60 × 10 view, the dot centres are at x 15 and 45 with radius
            // 5.
            mPaint.setColor(i == Math.min(mCurrent, COUNT - 1) ? Color.parseColor("#ff527f") : Color.parseColor("#dddddd"));
            canvas.drawCircle(step * i + step / 2, radius, radius, mPaint);
        }
    }
}
