/*
 * Shows one community category from the HomeCommunityTagData passed to newInstance. That data
 * supplies the controller and action for CommunityFragmentApi, the id sent with each request and
 * optional labels. initView wires the label strip, pull-to-refresh and load-more; initData builds
 * the API and the two-column staggered layout and sends the first request. Both read mData, which
 * onCreate restores from the arguments. Every request carries the current page and id, plus the
 * selected label's partId when labels exist. Label changes and refreshes restart at page 1 and
 * replace the posts, while load-more appends.
 */
package com.module.community.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.community.controller.adapter.CommunityFragmentLabelAdapter;
import com.module.community.controller.adapter.CommunityStagFragmentAdapter;
import com.module.community.controller.api.CommunityFragmentApi;
import com.module.community.model.bean.CommunityStaggeredListData;
import com.module.community.model.bean.HomeCommunityTagData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 社区的帖子分类页：二级标签、下拉刷新和分页加载的帖子瀑布流，由传入的HomeCommunityTagData决定接口
 */
public class CommunityPostFragment extends YMBaseFragment {

    private String TAG = "CommunityPostFragment";

    @BindView(R.id.community_post_refresh)
    SmartRefreshLayout mPullRefresh;

    @BindView(R.id.community_post_label_recycler)
    RecyclerView mLabelRecycler;

    @BindView(R.id.community_post_list_recycler)
    LoadMoreRecyclerView mListView;

    private CommunityFragmentApi mPostApi;

    private HomeCommunityTagData mData;

    private CommunityFragmentLabelAdapter mLabelAdapter;

    private CommunityStagFragmentAdapter mPostAdapter;

    /**
     * Next page to request. It starts at 1, rises after each successful response, and a refresh or
     * label change sets it back to 1.
     */
    private int mPage = 1;

    /**
     * The data travels as a Parcelable argument, so it is kept with the fragment's arguments and
     * read back in onCreate.
     */
    public static CommunityPostFragment newInstance(HomeCommunityTagData data) {
        CommunityPostFragment fragment = new CommunityPostFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = bundle.getParcelable("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_community;
    }

    @Override
    protected void initView(View view) {
        // The label strip appears only when the category has at least one tag. Otherwise
        // mLabelAdapter stays null and requests carry no partId.
        if (mData.getTag() != null && mData.getTag().size() > 0) {
            mLabelRecycler.setVisibility(View.VISIBLE);
            mLabelAdapter = new CommunityFragmentLabelAdapter(mContext, mData.getTag());
            mLabelRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mLabelRecycler.setAdapter(mLabelAdapter);
            mLabelAdapter.setOnItemCallBackListener(new CommunityFragmentLabelAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A different label restarts from page 1 as a refresh, so the previous label's
                    // posts are cleared when the new page arrives.
                    mPage = 1;
                    loadingData(true);
                }
            });
        } else {
            mLabelRecycler.setVisibility(View.GONE);
        }

        // 下拉刷新
        mPullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                loadingData(true);
            }
        });

        // 上拉加载
        mListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps mPage, which already points past the last page received, and
                // appends the result.
                loadingData(false);
            }
        });
    }

    @Override
    protected void initData(View view) {
        mPostApi = new CommunityFragmentApi(mData.getController(), mData.getAction());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered layout from shifting cards between columns to
        // close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mListView.setLayoutManager(layoutManager);
        // First request: page 1 as a refresh. Because mPostAdapter is still null, the response
        // creates the adapter rather than clearing one.
        loadingData(true);
    }

    private void loadingData(final boolean isRefresh) {
        mPostApi.addData("page", "" + mPage);
        mPostApi.addData("id", "" + mData.getId());
        if (mLabelAdapter != null) {
            // partId comes from the label at the adapter's selected index, which is 0 until the
            // user picks another label.
            mPostApi.addData("partId", "" + mLabelAdapter.getmData().get(mLabelAdapter.findSelected()).getPartId());
        }

        mPostApi.getCallBack(mContext, mPostApi.getHashMap(), new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String json) {
                // finishRefresh runs on every success, including load-more responses.
                mPullRefresh.finishRefresh();
                // The page advances before parsing. After page 1 succeeds mPage reads 2, which the
                // next load-more sends.
                mPage++;
                ArrayList<CommunityStaggeredListData> posts = JSONUtil.jsonToArrayList(json, CommunityStaggeredListData.class);
                // On a refresh with an existing adapter, old posts are cleared first and the new
                // page is then appended through setRecyclerData.
                if (isRefresh && mPostAdapter != null) {
                    mPostAdapter.clearData();
                }
                setRecyclerData(posts);
            }
        });
    }

    private void setRecyclerData(ArrayList<CommunityStaggeredListData> posts) {
        if (mPostAdapter == null) {
            // The adapter keeps this posts list as its backing list, so later addData and
            // clearData calls change this same list in place.
            mPostAdapter = new CommunityStagFragmentAdapter(mContext, posts);
            mListView.setAdapter(mPostAdapter);
            // 解决闪动
            DefaultItemAnimator animator = (DefaultItemAnimator) mListView.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            mPostAdapter.setOnItemCallBackListener(new CommunityStagFragmentAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is the card's layout position, used as an index into the
                    // adapter's current list. The post's url and id are passed to
                    // BBsDetailActivity as url and qid.
                    CommunityStaggeredListData data = mPostAdapter.getmData().get(position);
                    Intent it = new Intent(mContext, BBsDetailActivity.class);
                    it.putExtra("url", data.getUrl());
                    it.putExtra("qid", data.getId());
                    startActivity(it);
                }
            });
        } else {
            mPostAdapter.addData(posts);
        }

        // 一页20条，不满一页说明没有更多了
        if (posts.size() < 20) {
            mListView.setNoMore(true);
        } else {
            // A full page of 20 ends this load-more round and leaves further loading possible,
            // even if the server has nothing after it. The next, shorter page then marks the list
            // as having no more.
            mListView.loadMoreComplete();
        }
    }
}
