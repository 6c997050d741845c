/*
 * ListView-based picker that shows ArrayWheelAdapter items as centered rows, highlights
 * currentItem, and is sized to exactly visibleItems rows. setAdapter wraps the wheel adapter in a
 * BaseAdapter whose rows read currentItem when they are bound. A tap goes through setCurrentItem.
 * It checks the index, updates currentItem, refreshes the rows so the highlight color moves,
 * scrolls to the item and notifies each changing listener with the old and new index.
 */
package com.oblanex.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器：竖排显示选项，显示 visibleItems 行，点选一项为当前项（红字），当前项改变时回调监听；
 * 只按不循环的方式排列
 */
public class WheelView extends ListView {

    private static final int ROW_DP = 40;

    /**
     * Listeners are called in the order they were added; the same listener added twice is called
     * twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Reset without notifying listeners, so a newly set adapter always starts at index 0.
        currentItem = 0;
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return WheelView.this.adapter.getItemsCount();
            }

            @Override
            public Object getItem(int position) {
                return WheelView.this.adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused and every property is reapplied, so a row never keeps
                // another position's color.
                TextView row = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(rowHeight());
                row.setText(WheelView.this.adapter.getItem(position));
                // The color depends on currentItem when the row is bound, which is why
                // setCurrentItem calls notifyDataSetChanged.
                row.setTextColor(Color.parseColor(position == currentItem ? "#ff5c77" : "#333333"));
                return row;
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Requests a new layout so the changed row count takes effect on the next measure.
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Ignored when there is no adapter, the index is out of range, or it is already current,
        // so listeners only hear real changes; selecting 0 right after setAdapter does nothing.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        // Scrolls the list so the chosen row is at the top.
        setSelection(index);
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private int rowHeight() {
        return (int) (ROW_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to visibleItems times 40 dp, whatever the parent offers: 5 rows at
        // density 2.0 give 5 * 80 = 400 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(visibleItems * rowHeight(), MeasureSpec.EXACTLY));
    }
}
