/*
 * Expands or collapses a view by animating its layout height between 0 and its content height, and
 * rotates an arrow ImageView between 0 and 180 degrees, each over 300 ms. heightAnimator writes
 * every animated value into LayoutParams.height, which triggers a relayout on each frame.
 */
package com.oblanex.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 展开、收起视图和旋转箭头的动画
 */
public class PropertyAnimation {

    private static final int DURATION = 300;
    private final Context mContext;

    public PropertyAnimation(Context context) {
        this.mContext = context;
    }

    /**
     * 从0高度展开
     */
    public void animateOpen(final View view) {
        view.setVisibility(View.VISIBLE);
        // Measures against the screen width with an unspecified height, so the full content height
        // is found even while the view was GONE.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Grows from 0 to the measured height. When it ends, LayoutParams.height stays at that
        // fixed pixel value, and only animateClose restores WRAP_CONTENT.
        heightAnimator(view, 0, view.getMeasuredHeight()).start();
    }

    /**
     * 收起到0高度后隐藏
     */
    public void animateClose(final View view) {
        // Starts from the current laid-out height. A view that has not been laid out has height 0,
        // so the animation runs from 0 to 0.
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // WRAP_CONTENT is restored after hiding, so a later animateOpen or plain VISIBLE
                // shows the full content instead of 0 height.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    public void animationIvOpen(ImageView imageView) {
        // The rotation animates from an absolute 0 to 180, whatever the arrow's current angle is.
        ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f).setDuration(DURATION).start();
    }

    public void animationIvClose(ImageView imageView) {
        ObjectAnimator.ofFloat(imageView, "rotation", 180f, 0f).setDuration(DURATION).start();
    }

    private ValueAnimator heightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // ofInt produces Integer values. getLayoutParams must be non-null, so the view
                // needs layout params, for example from being added to a parent.
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
