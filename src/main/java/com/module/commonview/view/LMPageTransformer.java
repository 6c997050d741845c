package com.module.commonview.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Splits page positions into ranges. Anything below -1 or above 1 is off-screen. Positions from -1
 * to 0 go to scrollLeft, and positions above 0 up to 1 go to scrollRight.
 */
public abstract class LMPageTransformer implements ViewPager.PageTransformer
{

    @Override
    public void transformPage( View view , float position )
    {
        // Exactly -1 and 1 still count as visible. The centred page at 0 goes to scrollLeft.
        if ( position < -1F )
        {
            this.scrollInvisible( view , position );

        }
        else if ( position <= 0F )
        {
            this.scrollLeft( view , position );
        }
        else if ( position <= 1F )
        {
            this.scrollRight( view , position );
        }
        else
        {
            this.scrollInvisible( view , position );
        }
    }

    /**
     * 向左滑动<br>
     *
     * @param view
     * @param position <br>
     *            target view when <code>position < 0</code>; <br>
     *            current view when <code>position is 0</code>.
     */
    public abstract void scrollLeft( View view , float position );

    /**
     * 向右滑动<br>
     *
     * @param view
     * @param position <br>
     *            current view when <code>position is 0</code>; <br>
     *            target view when <code>position > 0</code>.
     */
    public abstract void scrollRight( View view , float position );

    /**
     * 不可见的项<br>
     *
     * @param view
     * @param position
     */
    public abstract void scrollInvisible( View view , float position );
}
