/*
 * Search results tab with a refresh layout, a list and an empty view bound from its layout.
 * initView and initData are empty, so it sends no request and sets no adapter. A caller can store
 * an OnEventClickListener with three callbacks through the setter.
 */
package com.module.home.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.module.base.view.YMBaseFragment;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 搜索结果的综合tab（当前的tab里没有它，SearchResultsFragment 只按类型认它）
 */
public class SearchResultsAllFragment extends YMBaseFragment {

    @BindView(R.id.results_all_recycler_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.results_all_card_tao_list)
    RecyclerView mList;
    @BindView(R.id.search_results_not_view)
    NestedScrollView allNotView;

    /**
     * Stored by the setter; none of the methods here call it.
     */
    private OnEventClickListener onEventClickListener;

    public interface OnEventClickListener {
        void onSearchKeyClick(String key);

        void onSearchParaClick(String url);

        void onSearchMoreClick(String type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_results_all_view;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(View view) {
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
