/*
 * Draws a rounded background track and, over it, a rounded progress bar whose length is the
 * progress share of the view's width. setProgressBar stores the value and requests a redraw.
 */
package com.module.doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评分条：灰色底条上按 0~100 的进度画出红色部分
 */
public class StaScoreBar extends View {

    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public StaScoreBar(Context context) {
        this(context, null);
    }

    public StaScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xffeeeeee);
        mProgressPaint.setColor(0xffff527f);
    }

    public void setProgressBar(int progress) {
        // Clamped to 0..100, so -5 draws no bar and 150 draws the full width.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mBgPaint);
        // Drawn after the track so it sits on top. Example: width 200 and progress 40 draw the bar
        // up to x = 80.
        canvas.drawRoundRect(0, 0, getWidth() * mProgress / 100f, getHeight(), radius, radius, mProgressPaint);
    }
}
