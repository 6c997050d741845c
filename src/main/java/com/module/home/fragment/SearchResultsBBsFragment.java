/*
 * Shows post search results for one key and type as a two-column staggered grid, with a header
 * tip, pull-to-refresh and page-by-page loading. initView reads the key and type arguments. It
 * also wires the header, the refresh and load-more listeners, the column spacing and a scroll
 * watcher. initData creates the request object and Gson and asks for the first page. Every request
 * goes through loadingData, which sends key, type and page; its callback either builds a new
 * adapter and layout manager or appends to the existing adapter, then advances the page. The
 * listeners and the callback share mPage, isNoMore, the adapter and the last parsed result, so
 * loadingData needs both initView and initData to have run.
 */
package com.module.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.view.ScrollStaggeredGridLayoutManager;
import com.module.community.controller.adapter.CommunityStagFragmentAdapter;
import com.module.community.model.bean.CommunityStaggeredListData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.home.model.bean.SearchNotificationData;
import com.module.home.model.bean.SearchResultBBsData;
import com.module.my.controller.activity.TypeProblemActivity;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultsBBsFragment extends YMBaseFragment {

    private String TAG = "SearchResultsBBsFragment";


    @BindView(R.id.search_results_bbs_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.search_results_bbs_recycler)
    LoadMoreRecyclerView mRecycler;
    @BindView(R.id.search_results_not_view)
    NestedScrollView bbsNotView;

    /**
     * A new one is created with each new adapter, and the back-to-top listener reads its first
     * visible positions.
     */
    private ScrollStaggeredGridLayoutManager scrollLinearLayoutManager;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and is advanced only after a
     * page parses without error.
     */
    private int mPage = 1;
    /**
     * True while more pages may follow. It is cleared once a page returns fewer than 20 items, and
     * set back on refresh.
     */
    private boolean isNoMore = true;
    private String mKey;
    private String mType;
    private Gson mGson;
    /**
     * Set the first time the accumulated scroll passes the stored window height, so the
     * notification check in the scroll listener runs at most once per fragment instance.
     */
    private boolean flag = false;

    /**
     * Holds the request parameters in a map that loadingData clears and refills before every call.
     */
    private LodHotIssueDataApi lodHotIssueDataApi;


    /**
     * Optional; when set, it receives the request parameters as JSON before each request.
     */
    private OnEventClickListener onEventClickListener;
    /**
     * Null until the first non-empty page arrives, and null again after a refresh; the callback
     * uses null to choose between building a new grid and appending.
     */
    private CommunityStagFragmentAdapter mProjectDiaryAdapter;

    public interface OnEventClickListener {
        void onSearchParaClick(String search_para);
    }

    /**
     * Stores key and type in the arguments bundle under the names initView reads back.
     */
    public static SearchResultsBBsFragment newInstance(String key, String type) {
        SearchResultsBBsFragment fragment = new SearchResultsBBsFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {
        mKey = this.getArguments().getString("key");
        mType = this.getArguments().getString("type");
        // The tip is added as a header, so it sits at adapter position 0 and shifts every data
        // item by one; the click handler and the spacing decoration both rely on this.
        View tip = mInflater.inflate(R.layout.search_results_top_tip, null);
        LinearLayout top = tip.findViewById(R.id.search_results_top_tip);
        TextView topTitle = tip.findViewById(R.id.search_results_top_title);
        topTitle.setText("关于“" + mKey + "”");
        mRecycler.addHeaderView(tip);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isLoginAndBind(mContext)) {
                    mFunctionManager.goToActivity(TypeProblemActivity.class);
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Dropping the adapter makes the next successful response build a fresh grid
                // instead of appending to the old list.
                if (mProjectDiaryAdapter != null) {
                    mProjectDiaryAdapter = null;
                }
                mPage = 1;
                isNoMore = true;
                // Clearing the list's no-more state lets load-more fire again after an earlier
                // short page.
                mRecycler.setNoMore(false);
                Log.e(TAG, "1111");

                loadingData();
            }
        });

        mRecycler.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a short page isNoMore is false, so further scroll-to-end events send no
                // request until the next refresh.
                if (isNoMore)
                    loadingData();
            }
        });

        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int childPosition = params.getViewLayoutPosition();
                Log.e(TAG, "params.getSpanIndex()== " + params.getSpanIndex());
                Log.e(TAG, "viewLayoutPosition== " + childPosition);

                // Items without a span and the header get no spacing
                if (params.getSpanIndex() == -1) {
                    return;
                } else if (childPosition == 0) {
                    return;
                }
                // Even span indexes are the left column and get 2dp on the right, and odd ones get
                // 2dp on the left, giving a 4dp gap between the columns and none at the outer
                // edges.
                if (params.getSpanIndex() % 2 == 0) { //左列
                    outRect.right = Utils.dip2px(2);
                } else { //右列
                    outRect.left = Utils.dip2px(2);
                }
            }
        });


        // 设置滑动监听
        final int windowH = Cfg.loadInt(getActivity(), "windowsHight", 0);

        // Tracks the total vertical scroll against the window height saved in Cfg under
        // windowsHight, which reads as 0 when missing.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is added with its sign inverted, and the check below uses the absolute value,
                // so the net distance counts: 900 down then 100 up gives -800.
                totalDy = totalDy - dy;
                if (Math.abs(totalDy) > windowH && !flag) {
                    flag = true;
                    // The stored value moves from 0 to 1 on the first trigger, so the event is
                    // posted at most once while that stored value stays 1, across fragment
                    // instances.
                    String sta = Cfg.loadStr(getActivity(), "search_notification_key", "0");
                    if ("0".equals(sta)) {
                        Cfg.saveStr(getActivity(), "search_notification_key", "1");
                        // If no page has parsed yet, the stored value still becomes 1 but nothing
                        // is posted.
                        if (mSearchResultBBsData != null) {
                            String partId = mSearchResultBBsData.getPartId();
                            SearchNotificationData<String> searchNotificationData = new SearchNotificationData<>(1, partId);
                            EventBus.getDefault().post(searchNotificationData);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initData(View view) {
        // Creates the request object and Gson before the first request, since loadingData uses
        // both.
        lodHotIssueDataApi = new LodHotIssueDataApi();
        mGson = GsonFactory.getSingletonGson();
        loadingData();
    }


    /**
     * Last parsed response: it is replaced on each successful page, and the scroll listener reads
     * its part id.
     */
    private SearchResultBBsData mSearchResultBBsData;

    private void loadingData() {
        // Clearing first keeps parameters from the previous request out of this one.
        lodHotIssueDataApi.getHashMap().clear();
        lodHotIssueDataApi.addData("key", Utils.unicodeEncode(mKey));
        lodHotIssueDataApi.addData("type", mType);
        lodHotIssueDataApi.addData("page", mPage + "");
        Log.e(TAG, "mKey == " + mKey);
        if (onEventClickListener != null) {
            onEventClickListener.onSearchParaClick(mGson.toJson(lodHotIssueDataApi.getHashMap()));
        }
        lodHotIssueDataApi.getCallBack(mContext, lodHotIssueDataApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // When mContext is null the response is ignored and the refresh and load-more
                // states are left as they are.
                if (mContext != null) {
                    // Any code other than "1" ends the refresh or load and shows the empty view
                    // when no page is on screen.
                    if ("1".equals(serverData.code)) {//成功
                        try {
                            mSearchResultBBsData = JSONUtil.TransformSingleBean(serverData.data, SearchResultBBsData.class);

                            // A null list here throws at size() and lands in the catch block
                            // below.
                            List<CommunityStaggeredListData> mList = mSearchResultBBsData.getList();
                            mRefresh.finishRefresh();
                            // Paging ends on any page shorter than 20 items: a page of 12 sets
                            // isNoMore false and shows the no-more state, while a page of exactly
                            // 20 only completes the load so another page can be requested.
                            if (mList.size() < 20) {
                                isNoMore = false;
                                mRecycler.setNoMore(true);
                            } else {
                                mRecycler.loadMoreComplete();
                            }

                            // The empty view appears only when the very first page is empty; an
                            // empty later page keeps the list on screen.
                            if (mPage == 1 && mList.size() == 0) {
                                bbsNotView.setVisibility(View.VISIBLE);
                                mRefresh.setVisibility(View.GONE);
                            } else {
                                bbsNotView.setVisibility(View.GONE);
                                mRefresh.setVisibility(View.VISIBLE);
                                // Null on the first page and right after a refresh, so a new
                                // layout manager and adapter are built here; otherwise the page is
                                // appended.
                                if (mProjectDiaryAdapter == null) {

                                    scrollLinearLayoutManager = new ScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    scrollLinearLayoutManager.setScrollEnable(true);
                                    // GAP_HANDLING_NONE stops the grid from moving items between
                                    // columns to close gaps.
                                    scrollLinearLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                                    mRecycler.setLayoutManager(scrollLinearLayoutManager);

                                    mProjectDiaryAdapter = new CommunityStagFragmentAdapter(mContext, mList);
                                    mRecycler.setAdapter(mProjectDiaryAdapter);

                                    // Turning off change animations keeps updated items from
                                    // cross-fading.
                                    DefaultItemAnimator animator = (DefaultItemAnimator) mRecycler.getItemAnimator();
                                    animator.setSupportsChangeAnimations(false);

                                    if (mRecycler != null) {
                                        // Runs after the list has been laid out; once the list has
                                        // a width, the activity's back-to-top button is hidden if
                                        // it is showing.
                                        mRecycler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mRecycler.getWidth() > 0 && mContext != null) {
                                                    ImageView toTop = getActivity().findViewById(R.id.totop);
                                                    if (toTop.getVisibility() == View.VISIBLE) {
                                                        toTop.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    mRecycler.setBackTopListener(new LoadMoreRecyclerView.BackTopListener() {
                                        @Override
                                        public void onBackTop() {
                                            // When the first visible position in the second column
                                            // is 2, the span assignments are cleared so the grid
                                            // reassigns items to columns.
                                            if (scrollLinearLayoutManager.findFirstVisibleItemPositions(null)[1] == 2) {
                                                if (mProjectDiaryAdapter != null) {
                                                    scrollLinearLayoutManager.invalidateSpanAssignments();
                                                }
                                            }
                                        }
                                    });
                                    mProjectDiaryAdapter.setOnItemCallBackListener(new CommunityStagFragmentAdapter.ItemCallBackListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Position 0 is the header, so the data index is
                                            // position - 1. An index equal to getItemCount() is
                                            // ignored.
                                            if (position - 1 != mProjectDiaryAdapter.getItemCount()) {
                                                // Example: a tap on position 3 reads item 2 and
                                                // reports 4 in the postlist statistics string; a tap
                                                // on the header gives index -1 and does nothing.
                                                int index = position - 1;
                                                if (index >= 0) {
                                                    CommunityStaggeredListData data = mProjectDiaryAdapter.getmData().get(index);

                                                    //统计
                                                    YmStatistics.getInstance().tongjiApp(new EventParamData("search", "postlist|"
                                                                    + (position + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android"),
                                                            data.getEvent_params(), new ActivityTypeData("41"));
                                                    // After the statistic is recorded, the item's url is
                                                    // handed to WebUrlTypeUtil to open it.
                                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(data.getUrl());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // Later pages are appended to the adapter's existing data.
                                    mProjectDiaryAdapter.addData(mList);
                                }

                            }

                            // Reached only without an exception, so a failed parse leaves mPage
                            // unchanged and the same page is requested again.
                            mPage++;
                        } catch (Exception e) {
                            Log.e(TAG, "e == " + e.toString());
                            e.printStackTrace();
                            // Both loading states are ended so the list can refresh or load again
                            // after a failed parse.
                            mRefresh.finishRefresh();
                            mRecycler.loadMoreComplete();
                        }
                    } else {
                        mRefresh.finishRefresh();
                        mRecycler.loadMoreComplete();
                        // With no adapter, nothing is on screen, so a failed first page shows the
                        // empty view; with an adapter, the existing items stay.
                        if (mProjectDiaryAdapter == null) {
                            bbsNotView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the parameter reports.
     */
    public void setOnEventClickListener(OnEventClickListener listener) {
        this.onEventClickListener = listener;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the three views that the binding class looks up by id.
        return R.layout.search_results_bbs_view;
    }


}
