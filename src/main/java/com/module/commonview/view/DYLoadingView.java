/*
 * A View that draws two coloured circles sliding past each other between the left and right edges
 * while an animator runs. start builds an infinite reversing 0-to-1 animator whose fraction drives
 * onDraw; stop cancels it, and detaching from the window calls stop.
 */
package com.module.commonview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中动画：两个小球左右交替，start开始，stop停下
 */
public class DYLoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Animator progress from 0 to 1; it stays at its last value after stop, so the balls freeze in
     * place.
     */
    private float mFraction;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Cancelling first means repeated start calls never leave two animators running.
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(800);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE makes the fraction go 0 to 1 and back, so the balls swing to and
        // fro, with each half taking 800 ms.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is a sixth of the smaller side, and the centres stay one radius inside the edges.
        // Example: 300x60 gives radius 10, with centres moving between 10 and 290.
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        float left = radius;
        float right = getWidth() - radius;
        float cy = getHeight() / 2f;
        // The two balls mirror each other, so at fraction 0.5 both centres meet at the middle, 150
        // in the example above.
        float x1 = left + (right - left) * mFraction;
        float x2 = right - (right - left) * mFraction;
        mPaint.setColor(0xffff5c77);
        canvas.drawCircle(x1, cy, radius, mPaint);
        mPaint.setColor(0xff3ec7e6);
        canvas.drawCircle(x2, cy, radius, mPaint);
    }

    /**
     * Stopping on detach cancels the infinite animator, so it no longer calls invalidate on a view
     * that is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
