/*
 * Span that replaces its text with the same text on a rounded rectangle. getSize reserves the text
 * width plus padding on both sides, and draw fills that same width, so layout and painting agree.
 */
package com.module.my.view.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的文字：背景色、文字色、圆角半径、左右内边距（px）
 */
public class RoundBackgroundColorSpan1 extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final int padding;

    public RoundBackgroundColorSpan1(int bgColor, int textColor, int radius, int padding) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Font metrics are left alone, so line height is unchanged. For example, text 40px wide
        // with padding 6 reserves 52px.
        return (int) paint.measureText(text, start, end) + padding * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The shared Paint's color is saved and restored so text drawn after the span keeps its
        // own color.
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The rectangle spans the full line from top to bottom.
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end) + padding * 2, bottom), radius, radius, paint);
        paint.setColor(textColor);
        // Text starts after the left padding, on baseline y.
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
