/*
 * A horizontal bar of equally wide tabs built from TabViewBean entries. Each tab shows the bean's
 * text, colour and icon, switching to the selected set when its index equals mCurrent. A tab click
 * is only reported to the listener; selection moves only through setCurrentItem, which repaints
 * the old and new tabs.
 */
package com.module.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器配置的底部标签栏：每个标签一张图标加文字，选中的标签换选中图标和颜色
 */
public class CustomTabView extends LinearLayout {
    /**
     * mTabs and mTabViews grow together in addTab, so one index names the same tab in both lists.
     */
    private List<TabViewBean> mTabs = new ArrayList<>();
    private List<View> mTabViews = new ArrayList<>();
    /**
     * -1 means no tab is selected, so every tab starts in its normal look.
     */
    private int mCurrent = -1;
    private OnTabCheckListener onTabCheckListener;

    public interface OnTabCheckListener {
        void onTabSelected(View view, int position);
    }

    public CustomTabView(Context context) {
        this(context, null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void addTab(TabViewBean bean) {
        // The index is the list size before adding; e.g., the third tab added gets 2, which its
        // click handler later reports.
        final int position = mTabs.size();
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_item, this, false);
        // Zero width with weight 1 makes all tabs share the bar's width equally.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(tab, lp);
        mTabs.add(bean);
        mTabViews.add(tab);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking reports the position but does not change mCurrent; the caller must call
                // setCurrentItem to move the highlight.
                if (onTabCheckListener != null) {
                    onTabCheckListener.onTabSelected(v, position);
                }
            }
        });
        updateTab(position);
    }

    public void setTabText(int position, String text) {
        // Positions past the end are ignored rather than throwing.
        if (position < mTabs.size()) {
            mTabs.get(position).setText(text);
            updateTab(position);
        }
    }

    /**
     * Repaints only the previous and new tabs. Example: with tab 0 selected, setCurrentItem(2)
     * sets tab 0 back to normal and marks tab 2; an out-of-range value clears the selection.
     */
    public void setCurrentItem(int position) {
        int last = mCurrent;
        mCurrent = position;
        if (last >= 0 && last < mTabs.size()) {
            updateTab(last);
        }
        if (position >= 0 && position < mTabs.size()) {
            updateTab(position);
        }
    }

    private void updateTab(int position) {
        TabViewBean bean = mTabs.get(position);
        View tab = mTabViews.get(position);
        // The selected state is derived from mCurrent, so it must be updated before this runs.
        boolean checked = position == mCurrent;
        TextView text = tab.findViewById(R.id.custom_tab_text);
        ImageView icon = tab.findViewById(R.id.custom_tab_icon);
        text.setText(bean.getText());
        text.setTextColor(checked ? bean.getSelectColor() : bean.getNormalColor());
        // Glide loads the bean's selected or normal icon resource id into the tab's image.
        Glide.with(getContext()).load(checked ? bean.getIconPressedResId() : bean.getIconNormalResId()).into(icon);
    }

    public void setOnTabCheckListener(OnTabCheckListener listener) {
        this.onTabCheckListener = listener;
    }
}
