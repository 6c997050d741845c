/*
 * Shows a fixed list of ready-built card views as ViewPager pages and reports which page was
 * tapped. instantiateItem attaches the view for that position to the container and returns the
 * view itself as the page key. isViewFromObject matches that key by identity. destroyItem detaches
 * the view again, so the same view can be attached later without already having a parent. The
 * click listener field is read at tap time, so it can be set after the pages exist.
 */
package com.module.commonview.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一页一个已经填好的卡片（商品、帖子、医生、医院），点卡片回调它的页码
 */
public class GoodsGroupViewpagerAdapter extends PagerAdapter {

    private final List<View> mViews;
    private ItemCallBackListener itemCallBackListener;

    public GoodsGroupViewpagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Views are reused across attach and detach cycles, not recreated, so each page keeps
        // whatever content the caller filled in.
        View view = mViews.get(position);
        container.addView(view);
        // The listener is set again each time the page is attached; the position it reports is the
        // page index captured here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallBackListener != null) {
                    itemCallBackListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface ItemCallBackListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }
}
