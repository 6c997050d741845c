/*
 * Horizontally scrolling strip with one TextView tab per ViewPager page; it keeps tab colors,
 * scroll position and an underline in step with the pager. setViewPager registers a page listener
 * that calls select on each page change and forwards all three callbacks to the optional delegate,
 * then builds the tabs. notifyDataSetChanged rebuilds the tabs from the adapter's count and
 * titles. select records currentPosition, recolors the tabs, centers the chosen one and
 * invalidates, and onDraw paints the underline beneath the tab at currentPosition. setViewPager
 * must be called after the pager has its adapter.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分页的标签条：每页一个标题（适配器的 getPageTitle），点标题翻到那一页，当前页标题红色并在下面画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; it holds the tabs in page order, so a child's index equals
     * its page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private boolean shouldExpand;
    /**
     * Page whose tab is highlighted and underlined; only select writes it.
     */
    private int currentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets expanded tabs share the visible width when the container would
        // otherwise be narrower than the strip.
        setFillViewport(true);
        // Needed because the platform skips onDraw for layouts by default; without it the
        // indicator would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // 2 dp and 12 dp in pixels; at density 3.0 that is 6 px and 36 px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.parseColor("#ff5c77"));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Added alongside any other listeners on the pager; user callbacks go through
        // setOnPageChangeListener and are forwarded from here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * The delegate is read at each event, so it can be set before or after setViewPager, and it
     * always runs after the strip's own handling.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * 标题平分整条宽度（而不是按文字宽度排开）
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Without a pager there are no tabs yet; setViewPager will build them later using the
        // stored flag.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    private void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so the click targets and colors always match the
        // adapter's current count.
        tabsContainer.removeAllViews();
        // Throws if the pager has no adapter yet.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied to a final local so each click listener captures its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 and weight 1, which splits the container equally;
            // otherwise each tab is as wide as its text plus padding.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Highlights the pager's current page, so a pager that is already past page 0 shows the
        // right tab.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#ff5c77" : "#333333"));
        }
        // Null when position has no tab, for example an index past the last child; then only the
        // colors and currentPosition change.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab in the strip. Example: strip 1080 px wide, tab at left 1200 and 200
            // px wide gives 1200 - 440 = 760. The scroll view clamps targets that are out of
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // Drawn from the tab's left edge to its right edge in content coordinates, so the bar
            // scrolls with the tabs, across the bottom indicatorHeight pixels.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
