/*
 * Lets the user drag this image view with a finger, moving it inside its parent by the finger's
 * movement.
 */
package com.module.community.controller.other;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CommubityImageView extends AppCompatImageView {
    private float lastX, lastY;

    public CommubityImageView(Context context) {
        this(context, null);
    }

    public CommubityImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommubityImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX = 0, curY = 0;
        try {
            curX = event.getX();
            curY = event.getY();
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下的时候获取当前的x,y坐标
                lastX = curX;
                lastY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX is never updated: after the view moves, the finger is again at the grip
                // point relative to the view. For example, a grip at (10,10) and a reading of
                // (15,12) shift the view 5 right and 2 down.
                float dx = curX - lastX;//获取位移距离
                float dy = curY - lastY;

                int l = (int) (getLeft() + dx);
                int t = (int) (getTop() + dy);
                int r = (int) (getRight() + dx);
                int b = (int) (getBottom() + dy);
                layout(l, t, r, b);//移动控件
                break;
        }
        // The event still goes to the image view's default handling, so click handling is kept.
        return super.onTouchEvent(event);
    }

}
