/*
 * An ImageSpan that centres its drawable against the text around it. getSize reserves line height
 * around the drawable and returns its width, and draw places the drawable in the middle of the
 * line box.
 */
package com.module.home.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的图片
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // Uses the bottom of the bounds as the height, so the drawable's bounds must be set,
            // with top 0, before layout.
            int drHeight = drawable.getBounds().bottom;
            // Example: drHeight 40 and fontHeight 20 give top 15 and bottom 25, so ascent is -25
            // and descent 15, which reserves 40px, the full drawable height.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The span's width is the right edge of the drawable's bounds.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // The translation is undone by restore, so text drawn after the span is not shifted.
        canvas.save();
        // Example: with line top 0, bottom 60 and a drawable 40 high, transY is (60-40)/2+0 = 10,
        // leaving 10px above and 10px below.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
