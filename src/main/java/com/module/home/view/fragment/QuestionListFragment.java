/*
 * Forces the arguments' type to "2" and then hands them to the parent search results fragment.
 */
package com.module.home.view.fragment;

import android.os.Bundle;

import com.module.home.fragment.SearchResultsAskFragment;

/**
 * 搜索页（SearchActivity）的问答tab：参数 key，即搜索结果的问答列表（类型"2"）
 */
public class QuestionListFragment extends SearchResultsAskFragment {

    @Override
    public void setArguments(Bundle args) {
        // args must not be null, and any "type" the caller already set is replaced.
        args.putString("type", "2");
        super.setArguments(args);
    }
}
