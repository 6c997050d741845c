/*
 * A ScrollView that turns down every touch, so neither it nor its children can be touched or
 * scrolled by the user.
 */
package com.module.community.controller.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CommunityScrollView extends ScrollView {
    public CommunityScrollView(Context context) {
        this(context, null);
    }

    public CommunityScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false rejects the gesture at its down event, so the rest of that gesture never
        // reaches this view.
        return false;
    }
}
