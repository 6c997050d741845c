/*
 * Reuses the search-results list fragment and forces its type argument to "4" before the arguments
 * are stored.
 */
package com.module.taodetail.view.fragment;

import android.os.Bundle;

import com.module.home.fragment.SearchResultsTaoFragment;

/**
 * 搜索页（SearchActivity）的商品tab：参数 key，即搜索结果的商品列表（类型"4"）
 */
public class TaoListFragment extends SearchResultsTaoFragment {

    @Override
    public void setArguments(Bundle args) {
        // Needs a non-null bundle; any type the caller put in is overwritten.
        args.putString("type", "4");
        super.setArguments(args);
    }
}
