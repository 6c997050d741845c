/*
 * Diary tab of the search results, shown in two staggered columns and loaded one page at a time.
 * initView reads the key, type and optional hospital id. initData picks the endpoint and loads
 * page 1. loadingData rebuilds the request from mPage and hands the answer to setDailyData, which
 * creates the adapter on the first page and appends on later pages. Pull-to-refresh drops the
 * adapter and goes back to page 1.
 */
package com.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseFragment;
import com.module.community.controller.adapter.CommunityStagFragmentAdapter;
import com.module.community.model.bean.CommunityStaggeredListData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.bean.SearchResultBBsData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 搜索结果的日记tab：双列瀑布流，一页一页加载；有医院id时只搜这家医院的日记
 */
public class SearchResultsDailyFragment extends YMBaseFragment {

    @BindView(R.id.search_results_daily_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.search_results_daily_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.search_results_not_view)
    NestedScrollView dailyNotView;

    private String mKey;
    private String mType;
    private String hospital_id;
    /**
     * The page to request next; it goes up only after an answer with code "1" is handled without
     * an error.
     */
    private int mPage = 1;
    private Gson mGson;
    /**
     * Reused for every request; its parameter map is cleared and refilled each time.
     */
    private BaseNetWorkCallBackApi lodHotIssueDataApi;
    private CommunityStagFragmentAdapter mDailyAdapter;
    private OnEventClickListener onEventClickListener;

    public interface OnEventClickListener {
        void onSearchParaClick(String url);
    }

    public static SearchResultsDailyFragment newInstance(String key, String type, String id) {
        SearchResultsDailyFragment fragment = new SearchResultsDailyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("type", type);
        bundle.putString("hospital_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_results_daily_view;
    }

    @Override
    protected void initView(View view) {
        mKey = getArguments().getString("key");
        mType = getArguments().getString("type");
        hospital_id = getArguments().getString("hospital_id");

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Nulling the adapter makes setDailyData build a new one for page 1 instead of
                // appending to the old list.
                mDailyAdapter = null;
                mPage = 1;
                loadingData();
            }
        });
    }

    @Override
    protected void initData(View view) {
        // 有医院id时搜这家医院，医院id作为"id"发出
        if (TextUtils.isEmpty(hospital_id)) {
            // Without a hospital the general search endpoint is used; with one, the hospital
            // search endpoint is used.
            lodHotIssueDataApi = new BaseNetWorkCallBackApi("home", "index613", mContext);
        } else {
            lodHotIssueDataApi = new BaseNetWorkCallBackApi("home", "hossearch", mContext);
        }
        mGson = GsonFactory.getSingletonGson();
        loadingData();
    }

    private void loadingData() {
        // Clearing keeps parameters of an earlier request out of the new one.
        lodHotIssueDataApi.getHashMap().clear();
        // The key goes through Utils.unicodeEncode before it is sent.
        lodHotIssueDataApi.addData("key", Utils.unicodeEncode(mKey));
        lodHotIssueDataApi.addData("type", mType);
        lodHotIssueDataApi.addData("page", mPage + "");
        if (!TextUtils.isEmpty(hospital_id)) {
            lodHotIssueDataApi.addData("id", hospital_id);
        }
        // Before each request the listener gets the exact parameters as JSON, page number
        // included.
        if (onEventClickListener != null) {
            onEventClickListener.onSearchParaClick(mGson.toJson(lodHotIssueDataApi.getHashMap()));
        }
        lodHotIssueDataApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // An answer that arrives after the fragment lost its context is ignored.
                if (mContext == null) {
                    return;
                }
                if ("1".equals(serverData.code)) {
                    try {
                        List<CommunityStaggeredListData> list = JSONUtil.TransformSingleBean(serverData.data, SearchResultBBsData.class).getList();
                        mRefresh.finishRefresh();
                        // An empty page ends load-more, so the footer reports no more data.
                        if (list.size() == 0) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefresh.finishLoadMore();
                        }
                        // The empty view is shown only for an empty first page. An empty later
                        // page keeps the items already shown, and setDailyData just appends
                        // nothing.
                        if (mPage == 1 && list.size() == 0) {
                            dailyNotView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            dailyNotView.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            setDailyData(list);
                        }
                        // Raised after a handled page. Example: page 1 has items, so mPage becomes
                        // 2 and the next load-more asks for page 2.
                        mPage++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                    }
                } else {
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                    // A failed answer shows the empty view only when nothing has been shown yet; a
                    // failure on a later page leaves the current items in place.
                    if (mRecycler.getAdapter() == null) {
                        dailyNotView.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setDailyData(List<CommunityStaggeredListData> list) {
        if (mDailyAdapter == null) {
            // Two vertical columns of varying height.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // With GAP_HANDLING_NONE the manager does not move items around to close gaps, so
            // items keep their positions while scrolling.
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRecycler.setLayoutManager(manager);
            mDailyAdapter = new CommunityStagFragmentAdapter(mContext, list);
            mRecycler.setAdapter(mDailyAdapter);
            mDailyAdapter.setOnItemCallBackListener(new CommunityStagFragmentAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is read from the adapter's own data, which holds all appended
                    // pages, so the position matches the tapped row.
                    CommunityStaggeredListData data = mDailyAdapter.getmData().get(position);
                    // The statistics label carries the 1-based rank. Example: the third diary is
                    // sent as "diarylist|3|" followed by the market constant and "|android", with
                    // activity type "40".
                    YmStatistics.getInstance().tongjiApp(new EventParamData("search", "diarylist|"
                                    + (position + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android"),
                            data.getEvent_params(), new ActivityTypeData("40"));
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(data.getUrl());
                }
            });
        } else {
            // Later pages are appended to the existing adapter.
            mDailyAdapter.addData(list);
        }
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
