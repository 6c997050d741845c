/*
 * Lists posts fetched page by page from the bbs postlist API for the intent's id, inside a
 * SmartRefreshLayout. Each successful response advances the page counter and either creates the
 * adapter or appends to it. Pull-to-refresh resets the counter and drops the adapter so the next
 * response starts a fresh list. Tapping a post hands its app URL to WebUrlTypeUtil.
 */
package com.module.commonview.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.view.CommonTopBar;
import com.module.community.controller.adapter.CommunityPostAdapter;
import com.module.community.controller.api.CommunityFragmentApi;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 同城页：标题是 intent 的 title，列出同城的帖子（id 是来源帖子），下拉刷新、上拉加载
 */
public class CityWideLocalActivity extends YMBaseActivity {

    @BindView(R.id.city_wide_local_top)
    CommonTopBar mTop;
    @BindView(R.id.city_wide_local_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.city_wide_local_refresh)
    SmartRefreshLayout mRefresh;

    private CommunityFragmentApi mPostListApi;
    private CommunityPostAdapter mAdapter;
    /**
     * Next page to request, starting at 1 and raised after every successful response.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_wide_local;
    }

    @Override
    protected void initView() {
        mTop.setCenterText(getIntent().getStringExtra("title"));
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the adapter makes the next success replace the list instead of
                // appending page 1 to the old rows.
                mAdapter = null;
                mPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        mPostListApi = new CommunityFragmentApi("bbs", "postlist");
        loadData();
    }

    private void loadData() {
        // id and page are added on each request, so each call sends the current mPage.
        mPostListApi.addData("id", getIntent().getStringExtra("id"));
        mPostListApi.addData("page", mPage + "");
        mPostListApi.getCallBack(mContext, mPostListApi.getHashMap(), new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String json) {
                List<BBsListData550> data = JSONUtil.jsonToArrayList(json, BBsListData550.class);
                // Raised even for an empty page: after pages 1 and 2 load, mPage is 3, and a
                // pull-up asks for page 3.
                mPage++;
                mRefresh.finishRefresh();
                // An empty page ends loading with the no-more-data state, so the footer stops
                // asking.
                if (data.isEmpty()) {
                    mRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mRefresh.finishLoadMore();
                }
                if (mAdapter == null) {
                    mAdapter = new CommunityPostAdapter(mContext, data);
                    mRecycler.setAdapter(mAdapter);
                    mAdapter.setOnItemCallBackListener(new CommunityPostAdapter.ItemCallBackListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads from the adapter's current data so the position matches rows
                            // added by later pages.
                            String url = mAdapter.getmData().get(position).getAppmurl();
                            // Posts without an appmurl do nothing on tap.
                            if (!TextUtils.isEmpty(url)) {
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "0", "0");
                            }
                        }
                    });
                } else {
                    mAdapter.addData(data);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
