/*
 * Shows a paged list of questions for one item. The three arguments, the page and fixed sort, kind
 * and flag values go to OtherListApi. Each result page either builds the adapter or is appended to
 * it. Pull-to-refresh drops the adapter and restarts at page 1, so the next response rebuilds the
 * list; load-more asks for the current page. mPage is the page the next request asks for, and it
 * advances only when a response arrives.
 */
package com.module.commonview.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.module.api.OtherListApi;
import com.module.home.controller.adapter.ProjectAnswerAdapter;
import com.module.home.model.bean.QuestionListData;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 百科攻略-问答：这个项目的问题，下拉刷新、上拉加载更多，点问题打开问题页
 */
public class BaikeAnswerFragment extends YMBaseFragment {

    @BindView(R.id.community_answer_refresh)
    SmartRefreshLayout mPullRefresh;
    @BindView(R.id.community_answer_list_recycler)
    RecyclerView mAnswerList;
    @BindView(R.id.baike_answer_not_view)
    LinearLayout mNotView;

    private String mKey;
    private String mId;
    private String mParentId;
    /**
     * Next page to request, starting at 1; onSuccess increments it after each response, empty or
     * not.
     */
    private int mPage = 1;
    /**
     * One request object serves every page; loadingData sets all seven keys again before each
     * send.
     */
    private OtherListApi otherListApi;
    private ProjectAnswerAdapter mProjectAnswerAdapter;

    public static BaikeAnswerFragment newInstance(String key, String id, String parentId) {
        BaikeAnswerFragment fragment = new BaikeAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("id", id);
        bundle.putString("parentId", parentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baike_answer;
    }

    @Override
    protected void initView(View view) {
        mKey = getArguments().getString("key");
        mId = getArguments().getString("id");
        mParentId = getArguments().getString("parentId");
        mPullRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the adapter makes onSuccess create a fresh one instead of appending
                // page 1 to the old rows.
                mProjectAnswerAdapter = null;
                mPage = 1;
                loadingData();
            }
        });
    }

    @Override
    protected void initData(View view) {
        otherListApi = new OtherListApi();
        loadingData();
    }

    private void loadingData() {
        otherListApi.addData("key", mKey);
        otherListApi.addData("page", "" + mPage);
        otherListApi.addData("id", mId);
        otherListApi.addData("parentId", mParentId);
        otherListApi.addData("sort", "0");
        otherListApi.addData("kind", "0");
        otherListApi.addData("flag", "2");
        otherListApi.getCallBack(mContext, otherListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A null refresh view means the views are no longer bound, and the response is
                // then dropped.
                if (mPullRefresh == null) {
                    return;
                }
                List<QuestionListData> data = JSONUtil.jsonToArrayList(serverData.data, QuestionListData.class);
                // 第一页就没有问题时显示空页面
                boolean empty = mPage == 1 && data.isEmpty();
                // Both views are toggled on each response; on later pages empty is false, so the
                // list stays visible even when a page comes back empty.
                mNotView.setVisibility(empty ? View.VISIBLE : View.GONE);
                mPullRefresh.setVisibility(empty ? View.GONE : View.VISIBLE);
                // Advances even on an empty page, e.g. after page 3 returns nothing mPage is 4,
                // while the no-more-data state below ends further loading.
                mPage++;
                // One callback serves both refresh and load-more, so both indicators are finished
                // here.
                mPullRefresh.finishRefresh();
                // An empty page marks the end of the list; any non-empty page, however short,
                // allows another load-more.
                if (data.isEmpty()) {
                    mPullRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mPullRefresh.finishLoadMore();
                }
                // Only the first response after creation or refresh sets the layout manager,
                // adapter and click handler; later pages go through addData.
                if (mProjectAnswerAdapter == null) {
                    mAnswerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mProjectAnswerAdapter = new ProjectAnswerAdapter(mContext, data, "");
                    mAnswerList.setAdapter(mProjectAnswerAdapter);
                    mProjectAnswerAdapter.setOnItemClickListener(new ProjectAnswerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, QuestionListData listData) {
                            // A question without a jump url does nothing on click.
                            if (!TextUtils.isEmpty(listData.getJumpUrl())) {
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(listData.getJumpUrl());
                            }
                        }
                    });
                } else {
                    mProjectAnswerAdapter.addData(data);
                }
            }
        });
    }
}
