/*
 * ViewGroup that places children left to right in rows with a fixed gap, wrapping when the next
 * child would overflow the width inside the padding. onMeasure and onLayout apply the same wrap
 * rule. Measuring stops at the line limit, and layout gives children beyond it an empty rectangle.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子view从左到右排，放不下换行；setMaxLine 限制行数，超出的不显示
 */
public class FlowLayout extends ViewGroup {

    private int mMaxLine = Integer.MAX_VALUE;
    private final int mSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between children and between rows. For example, 5dp at density 3 gives 15px.
        mSpacing = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxLine(int maxLine) {
        this.mMaxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With an unspecified width nothing ever wraps, so all children share one row.
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Example: maxWidth 300, gap 15 and children 100 wide. After two children lineWidth is
            // 230, and 230 + 100 > 300 wraps the third. A child wider than the row still goes
            // alone on a fresh row.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                if (lines >= mMaxLine) {
                    // Children beyond the line limit are measured but add nothing to the width or
                    // height.
                    break;
                }
                lines++;
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
            // Removes the trailing gap, so the width counts only the gaps between children.
            width = Math.max(width, lineWidth - mSpacing);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x minus the left padding plays the role of lineWidth in onMeasure, so both passes
            // wrap at the same child.
            if (x > getPaddingLeft() && x - getPaddingLeft() + cw > maxWidth) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            if (lines > mMaxLine) {
                // 超出行数的不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
