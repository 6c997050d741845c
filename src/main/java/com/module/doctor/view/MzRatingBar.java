/*
 * A read-only small five-star rating bar whose progress runs from 0 to 100, so each star covers 20
 * points.
 */
package com.module.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 五星评分条，进度按 0~100 的好评率给出（80 即四颗星）
 */
public class MzRatingBar extends RatingBar {

    public MzRatingBar(Context context) {
        this(context, null);
    }

    public MzRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        // Example: a progress of 80 out of 100 fills 4 of the 5 stars.
        setMax(100);
    }
}
