/*
 * Lists users who match a search key, one server page at a time, inside a pull-to-refresh layout
 * that also loads more on scroll. initView reads the key and type and wires refresh and load-more
 * to loadingData. initData builds the API object and Gson, then fetches page 1. Each call sends
 * key, type and the current page, and reports those parameters as JSON to an optional listener
 * first. A success appends rows and moves to the next page, and an empty or failed first page
 * swaps the list for an empty view.
 */
package com.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.home.controller.adapter.ProjectUserAdapter;
import com.module.my.model.bean.MyFansData;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchResultsUserFragment extends YMBaseFragment {

    @BindView(R.id.search_results_user_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.search_results_user_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.search_results_not_view)
    NestedScrollView userNotView;

    private String TAG = "SearchResultsUserFragment";
    /**
     * One API object is reused for every page, so its parameter map is cleared and refilled before
     * each request.
     */
    private LodHotIssueDataApi lodHotIssueDataApi;
    /**
     * Next page to request; it starts at 1 and goes up only after a reply with code "1" is parsed
     * without error.
     */
    private int mPage = 1;
    /**
     * Null means the next successful reply creates a fresh adapter instead of appending to this
     * one.
     */
    private ProjectUserAdapter projectUserAdapter;
    private Gson mGson;
    private String mType;
    private String mKey;


    /**
     * Lets the host see the exact parameters of each request, as the JSON of the map sent to the
     * server.
     */
    public interface OnEventClickListener{
       void onSearchParaClick(String para);
    }

    private OnEventClickListener onEventClickListener;

    public static SearchResultsUserFragment newInstance(String key, String type) {
        SearchResultsUserFragment fragment = new SearchResultsUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mKey = getArguments().getString("key");
        mType = getArguments().getString("type");

        // With this flag the footer moves with the list content once no more data is reported.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Dropping the adapter and going back to page 1 makes the next reply replace the
                // shown rows rather than add to them.
                projectUserAdapter = null;
                mPage = 1;
                loadingData();
            }
        });
    }

    @Override
    protected void initData(View view) {
        lodHotIssueDataApi = new LodHotIssueDataApi();
        mGson = GsonFactory.getSingletonGson();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);

        loadingData();
    }

    /**
     * Needs initData to have created lodHotIssueDataApi and mGson first; a call before that would
     * hit null fields.
     */
    private void loadingData(){
        lodHotIssueDataApi.getHashMap().clear();
        // The key is unicode-encoded before sending, while type and page go as plain strings.
        lodHotIssueDataApi.addData("key", Utils.unicodeEncode(mKey));
        lodHotIssueDataApi.addData("type", mType);
        lodHotIssueDataApi.addData("page", "" + mPage);

        if (onEventClickListener != null)
            onEventClickListener.onSearchParaClick(mGson.toJson(lodHotIssueDataApi.getHashMap()));

        lodHotIssueDataApi.getCallBack(mContext, lodHotIssueDataApi.getHashMap(),
                new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        Log.e(TAG, "JSON1:==" + serverData.data);
                        if ("1".equals(serverData.code)) {
                            try {
                                List<MyFansData> list = JSONUtil.TransformSingleBean(serverData.data,
                                        SearchResultUserData.class).getList();
                                mRefresh.finishRefresh();
                                // An empty page marks the end of the data. For example, page 1
                                // with 10 users creates the adapter and sets mPage to 2; if page 2
                                // is empty the footer shows no more data, the else branch below
                                // appends nothing, and mPage becomes 3.
                                if (list.size() == 0) {
                                    mRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefresh.finishLoadMore();
                                }
                                // Only an empty first page shows the empty view; an empty later
                                // page keeps the rows already shown.
                                if (mPage == 1 && list.size() == 0) {
                                    userNotView.setVisibility(View.VISIBLE);
                                    mRefresh.setVisibility(View.GONE);
                                } else {
                                    userNotView.setVisibility(View.GONE);
                                    mRefresh.setVisibility(View.VISIBLE);
                                    if (projectUserAdapter == null) {
                                        projectUserAdapter = new ProjectUserAdapter(mContext, list);
                                        mRecycler.setAdapter(projectUserAdapter);

                                    } else {
                                        projectUserAdapter.addData(list);
                                    }
                                }

                                // The page goes up only here, so a failed or rejected request
                                // retries the same page on the next load-more.
                                mPage++;

                            } catch (Exception e) {
                                e.printStackTrace();
                                mRefresh.finishRefresh();
                                mRefresh.finishLoadMore();
                                if (mPage == 1) {
                                    userNotView.setVisibility(View.VISIBLE);
                                    mRefresh.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A non-"1" code ends the refresh or load. On page 1 it shows the
                            // empty view; rows of earlier pages stay shown.
                            mRefresh.finishRefresh();
                            mRefresh.finishLoadMore();
                            if (mPage == 1) {
                                userNotView.setVisibility(View.VISIBLE);
                                mRefresh.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }


    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_results_user_view;
    }
}
