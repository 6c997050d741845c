/*
 * Supplies a pager with one DoctorListFragment per entry in title; title sets both the page count
 * and the tab labels. Each page gets its position plus the same shared partId array and city, so
 * FragmentStatePagerAdapter can rebuild any discarded page from these fields alone.
 */
package com.oblanex.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblanex.fragment.DoctorListFragment;

public class MyPageAdapter extends FragmentStatePagerAdapter {
    private final String TAG = "MyPageAdapter";
    private String[] title;
    private String[] partId;
    private String city;

    public MyPageAdapter(FragmentManager fm, String[] title, String[] partId, String city) {
        super(fm);
        this.title = title;
        this.partId = partId;
        this.city = city;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public Fragment getItem(int position) {
        DoctorListFragment f = null;
        // Positions past the end of title yield null, though getCount keeps the pager from asking
        // for them.
        if (title.length > position) {
            f = DoctorListFragment.newInstance(position, partId, city);
        }
        return f;
    }
}
