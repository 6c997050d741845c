/*
 * A search results tab that reuses SearchResultsHosFragment, writing type "5" into the arguments
 * before the parent stores them.
 */
package com.module.doctor.view;

import android.os.Bundle;

import com.module.home.fragment.SearchResultsHosFragment;

/**
 * 搜索页（SearchActivity）的医院tab：参数 key，即搜索结果的医院列表（类型"5"）
 */
public class HosListFragment extends SearchResultsHosFragment {

    @Override
    public void setArguments(Bundle args) {
        args.putString("type", "5");
        super.setArguments(args);
    }
}
