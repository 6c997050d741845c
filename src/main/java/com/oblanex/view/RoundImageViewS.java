/*
 * ImageView that clips all of its drawing to a rounded rectangle with a 6 dp corner radius.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角（6dp）显示的ImageView
 */
public class RoundImageViewS extends ImageView {

    private final Path mPath = new Path();
    private final float mRadius;

    public RoundImageViewS(Context context) {
        this(context, null);
    }

    public RoundImageViewS(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so the clip always follows the view's current size.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        // Save and restore confine the clip to the image drawing inside super.onDraw.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
