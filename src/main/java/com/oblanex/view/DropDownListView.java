/*
 * ListView with a pull-to-refresh header and a load-more footer. A touch that starts with the
 * first row visible tracks half the finger's travel as the header height. Releasing past
 * headerHeight sets isRefreshing, holds the header open and calls onDropDown, and it stays that
 * way until onDropDownComplete. The footer text and visibility come only from updateFooter, which
 * reads the bottom-style, hasMore, show-when-no-more and loading flags. A footer tap or reaching
 * the last row triggers onBottom, and isLoadingBottom blocks repeats until onBottomComplete. The
 * list is its own scroll listener and forwards every event to the caller's listener.
 */
package com.oblanex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 下拉刷新、底部加载更多的ListView
 * <p>
 * 下拉超过头部高度松手回调 OnDropDownListener.onDropDown，刷新完调用 onDropDownComplete；
 * 下拉的头部只在可下拉时（布局属性 isDropDownStyle 或 setDropDownStyle(true)）在列表里，点击的位置算上它；
 * 底部：onBottomStyle 为true时显示底部，滑到底或点击底部加载，加载完调用 onBottomComplete。
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Converted to pixels in the constructor. For example, 60dp at density 3 gives 180px.
     */
    private static final int HEADER_HEIGHT_DP = 60;

    private final LinearLayout headerLayout;
    private final TextView headerText;
    private final TextView headerSecondText;
    private final LinearLayout footerLayout;
    private final TextView footerText;
    /**
     * In pixels, this is both the pull needed to trigger a refresh and the header height held
     * while refreshing.
     */
    private final int headerHeight;

    private boolean isDropDownStyle;
    private boolean isOnBottomStyle = true;
    private boolean isShowFooterWhenNoMore;
    private boolean hasMore = true;
    private boolean isRefreshing;
    private boolean isLoadingBottom;
    /**
     * -1 means the current gesture has no start point yet, because the first row was not visible.
     */
    private float downY = -1;
    /**
     * Half of the finger's downward travel since downY, in pixels.
     */
    private int pullDistance;

    private OnDropDownListener onDropDownListener;
    private View.OnClickListener onBottomListener;
    private OnScrollListener onScrollListener;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropDownListView);
        isDropDownStyle = ta.getBoolean(R.styleable.DropDownListView_isDropDownStyle, false);
        ta.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (HEADER_HEIGHT_DP * density);

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setGravity(Gravity.CENTER);
        headerText = newText(context);
        headerSecondText = newText(context);
        headerSecondText.setVisibility(GONE);
        headerLayout.addView(headerText);
        headerLayout.addView(headerSecondText);
        // The header starts collapsed with its text hidden. It is added as a non-selectable header
        // only when drop-down is on, so click positions count it only then.
        setHeaderHeight(0);
        if (isDropDownStyle) {
            addHeaderView(headerLayout, null, false);
        }

        footerLayout = new LinearLayout(context);
        footerLayout.setGravity(Gravity.CENTER);
        footerLayout.setMinimumHeight((int) (45 * density));
        footerText = newText(context);
        footerLayout.addView(footerText);
        footerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottom();
            }
        });
        // The footer is always in the list. updateFooter hides it through visibility and a zero
        // minimum height rather than removing it.
        addFooterView(footerLayout, null, false);
        updateFooter();

        // Registers with the parent method. The override below only stores the caller's listener,
        // so load-more detection keeps working whatever the caller sets.
        super.setOnScrollListener(this);
    }

    private static TextView newText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
        this.onDropDownListener = onDropDownListener;
    }

    public void setOnBottomListener(View.OnClickListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Stored instead of passed to super, so this view stays the real scroll listener.
        this.onScrollListener = onScrollListener;
    }

    /**
     * 是否可以下拉刷新
     */
    public void setDropDownStyle(boolean isDropDownStyle) {
        // The header is added or removed only when the state actually changes, so repeated true
        // calls never add it twice.
        if (isDropDownStyle && !this.isDropDownStyle) {
            addHeaderView(headerLayout, null, false);
        } else if (!isDropDownStyle && this.isDropDownStyle) {
            removeHeaderView(headerLayout);
        }
        this.isDropDownStyle = isDropDownStyle;
    }

    /**
     * 是否显示底部加载更多
     */
    public void setOnBottomStyle(boolean isOnBottomStyle) {
        this.isOnBottomStyle = isOnBottomStyle;
        updateFooter();
    }

    public void setShowFooterWhenNoMore(boolean isShowFooterWhenNoMore) {
        this.isShowFooterWhenNoMore = isShowFooterWhenNoMore;
        updateFooter();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooter();
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * 下拉刷新完成
     */
    public void onDropDownComplete() {
        isRefreshing = false;
        setHeaderHeight(0);
        // Scrolls back to the top once the header has collapsed.
        setSelection(0);
    }

    /**
     * 下拉刷新完成，头部第二行显示 secondText（如更新时间）
     */
    public void onDropDownComplete(CharSequence secondText) {
        // A null or empty text leaves the previous second line in place.
        if (!TextUtils.isEmpty(secondText)) {
            headerSecondText.setText(secondText);
            headerSecondText.setVisibility(VISIBLE);
        }
        onDropDownComplete();
    }

    /**
     * 底部加载完成
     */
    public void onBottomComplete() {
        isLoadingBottom = false;
        updateFooter();
    }

    private void onBottom() {
        // Ignored while loading, when hasMore is false or when no listener is set. Repeated
        // onScroll calls at the bottom therefore fire the listener once per load.
        if (isLoadingBottom || !hasMore || onBottomListener == null) {
            return;
        }
        isLoadingBottom = true;
        // The footer shows the loading text before the listener runs.
        updateFooter();
        onBottomListener.onClick(this);
    }

    private void updateFooter() {
        // Hidden when bottom style is off, or when nothing more remains and the end text was not
        // requested. With hasMore false and show-when-no-more true, the end text is shown instead.
        if (!isOnBottomStyle || (!hasMore && !isShowFooterWhenNoMore)) {
            footerLayout.setVisibility(GONE);
            footerText.setVisibility(GONE);
            footerLayout.setMinimumHeight(0);
            return;
        }
        footerLayout.setMinimumHeight((int) (45 * getResources().getDisplayMetrics().density));
        footerLayout.setVisibility(VISIBLE);
        footerText.setVisibility(VISIBLE);
        if (!hasMore) {
            footerText.setText("没有更多了");
        } else {
            footerText.setText(isLoadingBottom ? "加载中..." : "加载更多");
        }
    }

    private void setHeaderHeight(int height) {
        // Padding is zeroed, so the visible height comes only from the minimum height. At 0 both
        // text lines are hidden.
        headerLayout.setPadding(0, 0, 0, 0);
        headerLayout.setMinimumHeight(height);
        headerText.setVisibility(height > 0 ? VISIBLE : GONE);
        headerSecondText.setVisibility(height > 0 && !TextUtils.isEmpty(headerSecondText.getText()) ? VISIBLE : GONE);
        headerLayout.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull tracking runs only with drop-down on, no refresh in progress and a listener set.
        // Otherwise the plain ListView handles the touch.
        if (!isDropDownStyle || isRefreshing || onDropDownListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Position 0 is the header when drop-down is on, so the gesture only counts when
                // the very top is showing.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that started lower down can begin pulling once the list reaches the
                // top mid-move.
                if (downY < 0 && getFirstVisiblePosition() == 0) {
                    downY = ev.getY();
                }
                if (downY >= 0) {
                    // Example: downY 100 and finger at 500 give a pull of 200. Against a 180px
                    // threshold, the header grows to 200px and shows the release text.
                    pullDistance = (int) ((ev.getY() - downY) / 2);
                    // Upward movement gives a negative value and leaves the header at its last
                    // height.
                    if (pullDistance > 0) {
                        setHeaderHeight(pullDistance);
                        headerText.setText(pullDistance >= headerHeight ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like release: a full pull still refreshes, and anything less
                // collapses the header.
                if (downY >= 0 && pullDistance >= headerHeight) {
                    isRefreshing = true;
                    setHeaderHeight(headerHeight);
                    headerText.setText("加载中...");
                    onDropDownListener.onDropDown();
                } else {
                    setHeaderHeight(0);
                }
                downY = -1;
                pullDistance = 0;
                break;
            default:
                break;
        }
        // The event always reaches ListView, so normal scrolling continues during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requires rows beyond the header and footer. One header, one footer and a total of 2 mean
        // an empty adapter, so nothing loads.
        if (isOnBottomStyle && hasMore && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            onBottom();
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Called once per completed pull. The caller must then call onDropDownComplete, or pulling
     * stays disabled.
     */
    public interface OnDropDownListener {
        void onDropDown();
    }
}
