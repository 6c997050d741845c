/*
 * Shows a two-column, load-more-only list of recommended posts for one diary. initView reads
 * diary_id from the intent's "data" bundle. initData then builds the API, layout manager and
 * footer and requests page 1, and each later scroll to the end calls loadCommentsList again. A
 * successful response advances mPage and hands the parsed list to initCommentsList, which creates
 * the adapter on the first page and passes later pages to setDataAll.
 */
package com.module.commonview.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.adapter.RecommGridViewAdapter;
import com.module.commonview.module.api.DiaryRecommListApi;
import com.module.commonview.module.bean.DiaryOtherPostBean;
import com.module.commonview.view.ScrollLinearGridLayoutManagerLayoutManager;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.List;

public class DiaryRecommListActivity extends YMBaseActivity {

    @BindView(R.id.recomm_list_related_recommended)
    XRecyclerView mDiaryRecomm;
    private DiaryRecommListApi mDiaryRecommListApi;
    private String TAG = "DiaryRecommListActivity";
    /**
     * Next page to request. It starts at 1 and is incremented only after a response with code "1",
     * so a page that failed is requested again on the next load.
     */
    private int mPage = 1;
    private String mDiaryId;
    private RecommGridViewAdapter recommGridViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_recomm_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("data");

        // The launching intent must carry a "data" bundle; this id is sent as the "id" parameter
        // of every request.
        mDiaryId = bundle.getString("diary_id");

        Log.e(TAG, "mDiaryId == " + mDiaryId);
    }

    @Override
    protected void initData() {
        mDiaryRecommListApi = new DiaryRecommListApi();

        ScrollLinearGridLayoutManagerLayoutManager layoutManager = new ScrollLinearGridLayoutManagerLayoutManager(mContext, 2);
        mDiaryRecomm.setLayoutManager(layoutManager);

        // 关闭下拉刷新
        mDiaryRecomm.setPullRefreshEnabled(false);

        // onRefresh does nothing; only reaching the end of the list triggers the next page.
        mDiaryRecomm.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadCommentsList();
            }
        });

        // 动态生成底部view
        final View foot = mInflater.inflate(R.layout.psotopertive_footerview,
                (ViewGroup) findViewById(android.R.id.content), false);

        final TextView footText = foot.findViewById(R.id.foot_text);
        final View footView1 = foot.findViewById(R.id.view1);
        final View footView2 = foot.findViewById(R.id.view2);
        // The footer shows a loading text while a page is in flight, and once setNoMore is called
        // it reveals the two side views with the end-of-list text.
        mDiaryRecomm.setFootView(foot, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                footView1.setVisibility(View.GONE);
                footView2.setVisibility(View.GONE);
                footText.setText("加载中...");
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                footView1.setVisibility(View.VISIBLE);
                footView2.setVisibility(View.VISIBLE);
                footText.setText("这是美的底线");
            }
        });

        loadCommentsList();
    }

    private void loadCommentsList() {
        // Puts the diary id and the current page number, as a string, into the API's parameters
        // before each request.
        mDiaryRecommListApi.addData("id", mDiaryId);
        mDiaryRecommListApi.addData("page", mPage + "");
        mDiaryRecommListApi.getCallBack(mContext, mDiaryRecommListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Any code other than "1" only ends the loading state and leaves mPage unchanged.
                if ("1".equals(serverData.code)) {
                    mPage++;
                    initCommentsList(JSONUtil.jsonToArrayList(serverData.data, DiaryOtherPostBean.class));
                } else {
                    mDiaryRecomm.loadMoreComplete();
                }
            }
        });
    }

    private void initCommentsList(List<DiaryOtherPostBean> recommList) {
        // A page with fewer than 10 items counts as the last one: 7 items switch the footer to its
        // no-more state, while 10 keep load-more active.
        if (recommList.size() < 10) {
            mDiaryRecomm.setNoMore(true);
        } else {
            mDiaryRecomm.loadMoreComplete();
        }
        if (recommGridViewAdapter == null) {
            recommGridViewAdapter = new RecommGridViewAdapter(mContext, recommList);
            mDiaryRecomm.setAdapter(recommGridViewAdapter);
            recommGridViewAdapter.setOnItemCallBackListener(new RecommGridViewAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    WebUrlTypeUtil webUrlTypeUtil = WebUrlTypeUtil.getInstance(mContext);
                    // The click position is shifted down by one before indexing the data, so
                    // position 1 opens the url of item 0.
                    webUrlTypeUtil.urlToApp(recommGridViewAdapter.getmDatas().get(position - 1).getUrl(), "0", "0");
                }
            });
        } else {
            recommGridViewAdapter.setDataAll(recommList);
        }
    }
}
