/*
 * Shows a paged, pull-to-refresh list of question answers for one community tab, described by the
 * HomeCommunityTagData in the arguments. initData builds a CommunityFragmentApi from the tab's
 * controller and action, then loads page 1. Pull-down, label clicks and scroll-to-end all go
 * through loadingData. loadingData reuses one parameter map and advances mPage after each reply.
 * setRecyclerData creates the answer adapter on the first reply and appends to it on later ones,
 * after a refresh has cleared it.
 */
package com.module.community.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.module.base.view.YMBaseFragment;
import com.module.community.controller.adapter.CommunityFragmentLabelAdapter;
import com.module.community.controller.api.CommunityFragmentApi;
import com.module.community.model.bean.HomeCommunityTagData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.controller.adapter.ProjectAnswerAdapter;
import com.module.home.model.bean.QuestionListData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityAnswerFragment extends YMBaseFragment {

    private String TAG = "CommunityAnswerFragment";

    @BindView(R.id.community_answer_list_recycler)
    LoadMoreRecyclerView mAnswerList;

    @BindView(R.id.community_answer_refresh)
    SmartRefreshLayout mPullRefresh;

    @BindView(R.id.community_answer_label_recycler)
    RecyclerView mLabelRecycler;

    /**
     * Created in initData. Its map lives across requests, so page, id and partId are overwritten
     * each time rather than rebuilt.
     */
    private CommunityFragmentApi staggeredApi;

    /**
     * The tab description is read from the arguments in onCreate. initView and initData
     * dereference it, so the fragment has to be created through newInstance.
     */
    private HomeCommunityTagData mData;

    private CommunityFragmentLabelAdapter mCommunityFragmentAdapter;

    private ArrayList<QuestionListData> mAnswerData;

    /**
     * Holds the next page to request. It is reset to 1 on refresh or label change and incremented
     * after each successful reply.
     */
    private int mPage = 1;
    private ProjectAnswerAdapter mProjectAnswerAdapter;


    /**
     * Stores the tab data as a Parcelable under "data", the key onCreate reads back.
     */
    public static CommunityAnswerFragment newInstance(HomeCommunityTagData data) {
        CommunityAnswerFragment fragment = new CommunityAnswerFragment();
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
        return R.layout.fragment_answer_community;
    }

    @Override
    protected void initView(View view) {

        // The label row appears only when the tab has sub-tags. Otherwise
        // mCommunityFragmentAdapter stays null and loadingData sends no partId.
        if (mData.getTag().size() > 0) {
            mLabelRecycler.setVisibility(View.VISIBLE);

            mCommunityFragmentAdapter = new CommunityFragmentLabelAdapter(mContext, mData.getTag());
            mLabelRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            // 解决闪动
            DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mLabelRecycler.getItemAnimator();
            // The cast assumes the label RecyclerView still uses its default DefaultItemAnimator.
            itemAnimator.setSupportsChangeAnimations(false);

            mLabelRecycler.setAdapter(mCommunityFragmentAdapter);
            mCommunityFragmentAdapter.setOnItemCallBackListener(new CommunityFragmentLabelAdapter.ItemCallBackListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Choosing a new label restarts paging, so the list reloads from page 1 with
                    // the newly selected partId.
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
        mAnswerList.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e(TAG, "onLoadMore........");
                // Load-more keeps the current mPage, which already points one past the last page
                // received.
                loadingData(false);
            }
        });

    }

    @Override
    protected void initData(View view) {
        // The API is built here, after onCreate has read mData, so its endpoint matches this tab's
        // controller and action.
        staggeredApi = new CommunityFragmentApi(mData.getController(), mData.getAction());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mAnswerList.setLayoutManager(mLinearLayoutManager);

        // The first load counts as a refresh. The answer adapter is still null at this point, so
        // clearData is skipped.
        loadingData(true);
    }

    /**
     * isRefresh only decides whether existing rows are cleared when the reply arrives. Which page
     * is requested depends on the caller having reset mPage beforehand.
     */
    private void loadingData(final boolean isRefresh) {
        staggeredApi.addData("page", "" + mPage);
        staggeredApi.addData("id", "" + mData.getId());

        // partId comes from the currently selected label. Once put, it stays in the reused map for
        // every later request until a new selection replaces it.
        if (mCommunityFragmentAdapter != null && mCommunityFragmentAdapter.getmData().size() > 0) {
            Log.e(TAG, "二级筛选id === " + mCommunityFragmentAdapter.getmData().get(mCommunityFragmentAdapter.findSelected()).getPartId());
            staggeredApi.addData("partId", "" + mCommunityFragmentAdapter.getmData().get(mCommunityFragmentAdapter.findSelected()).getPartId());
        }

        // The listener is reached only for code "1", and the data string arrives as json.
        staggeredApi.getCallBack(mContext, staggeredApi.getHashMap(), new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e(TAG, "json === " + json);

                mPullRefresh.finishRefresh();
                // mPage is incremented on each reply. For example, after page 1 loads mPage is 2,
                // so the next load-more asks for page 2.
                mPage++;
                mAnswerData = JSONUtil.jsonToArrayList(json, QuestionListData.class);

                Log.e(TAG, "mAnswerData == " + mAnswerData.size());
                // Rows are cleared only after the new page has arrived, so the old list stays on
                // screen while the refresh is in flight.
                if (isRefresh) {
                    if (mProjectAnswerAdapter != null)
                        mProjectAnswerAdapter.clearData();
                }
                setRecyclerData(mAnswerData);
            }
        });
    }

    /**
     * The parameter shadows the field. Both hold the same list here because loadingData passes the
     * field in.
     */
    private void setRecyclerData(ArrayList<QuestionListData> mAnswerData) {
        // The first reply builds the adapter around the received list; later replies append to it
        // through addData2.
        if (mProjectAnswerAdapter == null) {
            mAnswerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mProjectAnswerAdapter = new ProjectAnswerAdapter(mContext, mAnswerData, "");
            mAnswerList.setAdapter(mProjectAnswerAdapter);

            mProjectAnswerAdapter.setOnItemClickListener(new ProjectAnswerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, QuestionListData data) {
                    String jumpUrl = data.getJumpUrl();
                    // Event parameters are read from the adapter's own list at the clicked
                    // position, not from the data argument.
                    HashMap<String, String> event_params = mProjectAnswerAdapter.getDatas().get(position).getEvent_params();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        // Statistics and navigation happen only for items with a jump URL. The
                        // position is reported 1-based, so a click on the first item sends "|1|"
                        // in the event string.
                        YmStatistics.getInstance().tongjiApp(new EventParamData("bbshomeclick", "bbs|list_" + mData.getTongjiid() + "|" + (position + 1) + "|market|device"), event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(jumpUrl);
                    }
                }

            });
        } else {
            mProjectAnswerAdapter.addData2(this.mAnswerData);
        }

        // Fewer than 15 rows is treated as the last page. For example, 12 rows sets no-more, while
        // exactly 15 rows completes the load and keeps load-more active.
        if (mAnswerData.size() < 15) {
            mAnswerList.setNoMore(true);
        } else {
            mAnswerList.loadMoreComplete();
        }
    }
}
