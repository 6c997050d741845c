/*
 * Draws a radar chart once count is at least 3: spokes from the centre, a closed grid polygon
 * through their tips, a filled value polygon, and a title beyond each tip. The setters only store
 * data and nothing is redrawn until restart calls invalidate, so set count, titles and values
 * first, then call restart.
 */
package com.module.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 医生评分雷达图：count 条轴，每条轴一个标题和一个 0~100 的分值，画出网格和分值多边形
 */
public class RadarMapView extends View {
    private int count;
    private String[] titles = new String[0];
    private Double[] values = new Double[0];
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarMapView(Context context) {
        this(context, null);
    }

    public RadarMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.parseColor("#dddddd"));
        mValuePaint.setColor(Color.parseColor("#80ff5c77"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(24);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setValues(Double[] values) {
        this.values = values;
    }

    /**
     * 按新的轴数、标题和分值重画
     */
    public void restart() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 70% of the smaller half-size, so titles drawn at 1.25 × radius still land
        // inside the view. A 400 × 300 view gives a radius of 105.
        float radius = Math.min(cx, cy) * 0.7f;
        Path grid = new Path();
        Path value = new Path();
        for (int i = 0; i < count; i++) {
            // Starting at −π/2 makes axis 0 point straight up, with later axes going clockwise on
            // screen. With count 5, the angles are −90°, −18°, 54°, 126° and 198°.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, mLinePaint);
            // A value of 80 puts its vertex at 0.8 × radius. Missing or null entries collapse to
            // the centre, and nothing clamps values above 100.
            double v = i < values.length && values[i] != null ? values[i] / 100 : 0;
            float vx = (float) (cx + radius * v * Math.cos(angle));
            float vy = (float) (cy + radius * v * Math.sin(angle));
            if (i == 0) {
                grid.moveTo(x, y);
                value.moveTo(vx, vy);
            } else {
                grid.lineTo(x, y);
                value.lineTo(vx, vy);
            }
            if (i < titles.length && titles[i] != null) {
                canvas.drawText(titles[i], (float) (cx + radius * 1.25 * Math.cos(angle)), (float) (cy + radius * 1.25 * Math.sin(angle)), mTextPaint);
            }
        }
        grid.close();
        value.close();
        canvas.drawPath(grid, mLinePaint);
        // The value paint keeps Paint's default FILL style, so this polygon is filled, while the
        // grid is drawn with the stroke paint.
        canvas.drawPath(value, mValuePaint);
    }
}
