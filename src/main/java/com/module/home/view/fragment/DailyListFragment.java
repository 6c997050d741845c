/*
 * Forces the arguments' type to "3" and then hands them to the parent search results fragment.
 */
package com.module.home.view.fragment;

import android.os.Bundle;

import com.module.home.fragment.SearchResultsDailyFragment;

/**
 * 搜索页（SearchActivity）的日记tab：参数 key，即搜索结果的日记列表（类型"3"）
 */
public class DailyListFragment extends SearchResultsDailyFragment {

    @Override
    public void setArguments(Bundle args) {
        // args must not be null, and any "type" the caller already set is replaced.
        args.putString("type", "3");
        super.setArguments(args);
    }
}
