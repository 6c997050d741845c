/*
 * Serves pages by index from a fragment list and titles from a parallel title list; both lists are
 * kept by reference, not copied.
 */
package com.module.taodetail.controller.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.module.base.view.YMBaseFragment;

import java.util.List;

/**
 * 淘整形 底部 精选/医院/医生/日记 的 ViewPager 适配器
 */
public class TablayoutAdapterTao752 extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<YMBaseFragment> mFragments;

    public TablayoutAdapterTao752(FragmentManager fm, List<String> titles, List<YMBaseFragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Page count comes from the fragments alone, so the titles list needs at least as many
        // entries or getPageTitle throws.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
