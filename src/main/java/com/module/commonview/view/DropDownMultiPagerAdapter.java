/*
 * Serves a fixed list of prebuilt views as ViewPager pages. A page is added to the container when
 * the pager requests it and removed when it leaves. The View object itself is the key the pager
 * uses to identify the page.
 */
package com.module.commonview.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 足迹浮层的页：每页是一个已经建好的View
 */
public class DropDownMultiPagerAdapter extends PagerAdapter {
    private List<View> mList;

    public DropDownMultiPagerAdapter(List<View> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view is reused, not created. It must not already have a parent when it is
        // added, or addView throws.
        View view = mList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
