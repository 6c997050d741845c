/*
 * RadioButton whose top compound drawable can be drawn at a chosen size. The drawable and its size
 * sit in fields, first taken from the top drawable set in XML, and only reach the screen when
 * initView sets the bounds and reinstalls the drawable, so the setters alone change nothing
 * visible.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 顶部图标可以指定宽高的RadioButton（底部标签栏用）；改了图标或尺寸后调用initView生效
 */
public class SizeImageRadioButton extends RadioButton {
    private Drawable mDrawable;
    private int mDrawableWidth;
    private int mDrawableHeight;

    public SizeImageRadioButton(Context context) {
        this(context, null);
    }

    public SizeImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top icon.
        mDrawable = drawables[1];
        if (mDrawable != null) {
            // Defaults to the drawable's own size, so calling initView without the setters keeps
            // it unscaled.
            mDrawableWidth = mDrawable.getIntrinsicWidth();
            mDrawableHeight = mDrawable.getIntrinsicHeight();
        }
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.mDrawableWidth = drawableWidth;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.mDrawableHeight = drawableHeight;
    }

    public void initView() {
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        // setCompoundDrawables uses the bounds set above; left, right and bottom are cleared, and
        // a null drawable removes the icon.
        setCompoundDrawables(null, mDrawable, null, null);
    }
}
