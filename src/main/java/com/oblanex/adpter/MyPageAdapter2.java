/*
 * Gives a pager one LimitTaoFragment per entry in partNames. Each page receives its index, the
 * whole partIds array and the shared type.
 */
package com.oblanex.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.oblanex.activity.LimitTaoFragment;

/**
 * 限时特价的分页：每个分类（城市）一页商品列表
 */
public class MyPageAdapter2 extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, and its entries are the page titles.
     */
    private final String[] partNames;
    private final String[] partIds;
    private final String type;

    public MyPageAdapter2(FragmentManager fm, String[] partNames, String[] partIds, String type) {
        super(fm);
        this.partNames = partNames;
        this.partIds = partIds;
        this.type = type;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return partNames[position];
    }

    @Override
    public int getCount() {
        return partNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page is built once and then reused by the fragment manager.
        return LimitTaoFragment.newInstance(position, partIds, type);
    }
}
