// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.1): keeps its RefreshHeader child above
// the content; pulling the content down from its top past the header's height (times the trigger
// rate) refreshes, past a TwoLevelHeader's floor rate opens the second floor; pulling up at the
// content's end, or scrolling it to its end, loads more until finishLoadMoreWithNoMoreData. Its RefreshFooter
// child sits at the content's bottom and is told of each state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean noMoreData;
    private float headerTriggerRate = 1f;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** The stand-in's footer shows only while loading, so there is nothing to keep in sight after the last load. */
    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
    }

    public void setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    /**
     * Goes straight to refreshing and calls the listeners before returning, whereas the library
     * first animates the header open and calls them once that ends.
     */
    public boolean autoRefresh() {
        return startRefresh();
    }

    /**
     * Puts the header away at once, with no animation or delay, where the library animates it
     * closed.
     */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            moveTo(0);
            setState(RefreshState.None);
        }
    }

    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    public void finishTwoLevel() {
        if (state == RefreshState.TwoLevel) {
            moveTo(0);
            setState(RefreshState.None);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private boolean startRefresh() {
        if (!enableRefresh || state != RefreshState.None && state != RefreshState.ReleaseToRefresh) {
            return false;
        }
        moveTo(headerHeight());
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
        return true;
    }

    private void startLoadMore() {
        if (state != RefreshState.None || noMoreData || loadMoreListener == null && multiPurposeListener == null) {
            return;
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (old != newState && footer() != null) {
            ((RefreshFooter) footer()).onStateChanged(this, old, newState);
        }
        if (old != newState && multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    private View header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshFooter) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader) && !(getChildAt(i) instanceof RefreshFooter)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int headerHeight() {
        View header = header();
        return header != null && header.getHeight() > 0 ? header.getHeight()
                : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(newOffset);
        }
        View header = header();
        if (multiPurposeListener != null && header != null) {
            int height = headerHeight();
            multiPurposeListener.onHeaderMoving((RefreshHeader) header, dragging, (float) newOffset / height,
                    newOffset, height, height * 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = header();
        if (header != null) {
            header.offsetTopAndBottom(-header.getBottom());
        }
        View footer = footer();
        if (footer != null) {
            footer.offsetTopAndBottom(getHeight() - footer.getBottom());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != RefreshState.None) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                dragging = true;
            } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        int height = headerHeight();
        TwoLevelHeader twoLevel = header() instanceof TwoLevelHeader ? (TwoLevelHeader) header() : null;
        boolean twoLevelOn = twoLevel != null && twoLevel.enableTwoLevel;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int max = (int) (height * (twoLevelOn ? twoLevel.maxRage : 2));
                // The offset is half the finger's travel, clamped between zero and max, whereas
                // the library slows the drag along a damping curve instead of this straight line.
                moveTo(Math.max(0, Math.min(max, (int) ((ev.getY() - downY) / 2))));
                if (twoLevelOn && offset >= height * twoLevel.floorRage) {
                    setState(RefreshState.ReleaseToTwoLevel);
                } else if (offset >= height * headerTriggerRate) {
                    setState(RefreshState.ReleaseToRefresh);
                } else {
                    setState(RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToTwoLevel
                        && (twoLevel.twoLevelListener == null || twoLevel.twoLevelListener.onTwoLevel(this))) {
                    moveTo(getHeight());
                    setState(RefreshState.TwoLevel);
                } else if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    moveTo(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }
}
