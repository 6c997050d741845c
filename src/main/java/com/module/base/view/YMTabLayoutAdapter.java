/*
 * Feeds a ViewPager from two parallel lists. The page count comes from the fragment list and each
 * title is read at the same index, so titles needs at least as many entries as fragments or
 * getPageTitle throws IndexOutOfBoundsException.
 */
package com.module.base.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * TabLayout + ViewPager 的页面适配器：标题和页面一一对应
 */
public class YMTabLayoutAdapter extends FragmentStatePagerAdapter {

    private final List<String> mTitles;
    private final List<? extends Fragment> mFragments;

    public YMTabLayoutAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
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
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
