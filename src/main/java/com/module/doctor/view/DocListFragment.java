/*
 * A search results tab that reuses SearchResultsDocFragment, writing type "1" into the arguments
 * before the parent stores them.
 */
package com.module.doctor.view;

import android.os.Bundle;

import com.module.home.fragment.SearchResultsDocFragment;

/**
 * 搜索页（SearchActivity）的医生tab：参数 key，即搜索结果的医生列表（类型"1"）
 */
public class DocListFragment extends SearchResultsDocFragment {

    @Override
    public void setArguments(Bundle args) {
        args.putString("type", "1");
        super.setArguments(args);
    }
}
