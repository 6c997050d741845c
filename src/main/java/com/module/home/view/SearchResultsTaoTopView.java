/*
 * Shows up to two toggle buttons built from the first two boards of a list. Each click flips that
 * button's selected state, stores its board (or null when deselected) in the left or right slot,
 * and reports both slots to the listener, so both can be on at once. isReLoading tells a caller
 * whether initView must run again for a new list.
 */
package com.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果商品页顶部的销量排行：左右两个选项，各自点选、再点取消，选中的交给监听
 */
public class SearchResultsTaoTopView extends LinearLayout {

    private List<SearchResultBoard> mDatas = new ArrayList<>();
    private SearchResultBoard mLeftData;
    private SearchResultBoard mRightData;
    private OnEventClickListener onEventClickListener;

    public SearchResultsTaoTopView(Context context) {
        this(context, null);
    }

    public SearchResultsTaoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 新的列表和正在显示的不同（个数或 id）时要重新初始化
     */
    public boolean isReLoading(List<SearchResultBoard> datas) {
        // The lists match only when their sizes are equal and their ids agree pair by pair, in
        // order. Old ids [a, b] against new ids [a, c] return true.
        if (datas.size() != mDatas.size()) {
            return true;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (!datas.get(i).getId().equals(mDatas.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 第一项是左边的选项，第二项是右边的
     */
    public void initView(List<SearchResultBoard> datas) {
        // Keeps a reference to the caller's list, clears both picks and rebuilds the buttons. The
        // listener is not told about this reset.
        mDatas = datas;
        mLeftData = null;
        mRightData = null;
        removeAllViews();
        for (int i = 0; i < datas.size() && i < 2; i++) {
            final boolean left = i == 0;
            final SearchResultBoard data = datas.get(i);
            // The item layout's root view must be a TextView, or this cast fails.
            final TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_method, this, false);
            item.setText(data.getTitle());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state lives on the view itself, so a second click on the same
                    // button turns it off again.
                    item.setSelected(!item.isSelected());
                    SearchResultBoard picked = item.isSelected() ? data : null;
                    if (left) {
                        mLeftData = picked;
                    } else {
                        mRightData = picked;
                    }
                    if (onEventClickListener != null) {
                        onEventClickListener.onEventClick(mLeftData, mRightData);
                    }
                }
            });
            addView(item);
        }
    }

    public interface OnEventClickListener {
        void onEventClick(SearchResultBoard leftData, SearchResultBoard rightData);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
