/*
 * Shows paged question results for a search key. Each load sends key, type and page to
 * LodHotIssueDataApi, parses the reply into SearchResultAskData and feeds its list into a
 * ProjectAnswerAdapter on a vertical RecyclerView inside a SmartRefreshLayout. Pull-to-refresh
 * drops the adapter and restarts at page 1, while load-more requests the next page and appends it.
 * The refresh listener, the load callback and the scroll listener share mPage,
 * mProjectAnswerAdapter and mSearchResultAskData. An optional listener receives each request's
 * parameters as JSON.
 */
package com.module.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.home.controller.adapter.ProjectAnswerAdapter;
import com.module.home.model.SearchResultAskData;
import com.module.home.model.bean.QuestionListData;
import com.module.home.model.bean.SearchNotificationData;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultsAskFragment extends YMBaseFragment{

    @BindView(R.id.search_results_ask_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.search_results_top_tip)
    LinearLayout mTopTip;
    @BindView(R.id.search_results_top_title)
    TextView mTopTitle;
    @BindView(R.id.search_results_ask_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.search_results_not_view)
    NestedScrollView dailyNotView;
    /**
     * Created in initData; its parameter map is cleared and refilled on every load.
     */
    private LodHotIssueDataApi lodHotIssueDataApi;

    private String TAG = "SearchResultsAskFragment";
    private Gson mGson ;
    private String mKey;
    private String mType;
    /**
     * Next page to request: it starts at 1, refresh resets it, and it goes up after each reply
     * that parses, even an empty one.
     */
    private int mPage = 1;
    /**
     * Last parsed reply, replaced on every successful load; the scroll listener reads its partId.
     */
    private SearchResultAskData mSearchResultAskData;
    /**
     * Null means the next non-empty reply creates and attaches a new adapter instead of appending.
     */
    private ProjectAnswerAdapter mProjectAnswerAdapter;
    /**
     * Set once the scroll threshold is crossed, so the notification check runs at most once per
     * fragment instance.
     */
    private boolean flag = false;

    /**
     * Create the fragment here, because initView reads key and type straight from the arguments
     * bundle.
     */
    public static SearchResultsAskFragment newInstance(String key,String type) {
        SearchResultsAskFragment fragment = new SearchResultsAskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {


        mKey = getArguments().getString("key");
        mType = getArguments().getString("type");
        // The key is shown between quotes after a fixed prefix; a null key would appear as the
        // text null.
        mTopTitle.setText("关于“" + mKey + "”");
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Dropping the adapter and returning to page 1 makes the reply replace the old
                // list with a new adapter rather than append to it.
                mProjectAnswerAdapter=null;
                mPage=1;
                loadingData();
            }
        });

        mTopTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged and the activity opened only when Utils.isLoginAndBind
                // returns true.
                if (Utils.isLoginAndBind(mContext)){
                    YmStatistics.getInstance().tongjiApp(new EventParamData("ask_entry", "search_ask"));
                    mFunctionManager.goToActivity(TypeProblemActivity.class);
                }
            }
        });

        // After scrolling more than one window height, post the search notification once
        int windowH = Cfg.loadInt(getActivity(), "windowsHight", 0);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down gives a positive dy, so totalDy grows negative; its absolute
                // value is the net travel, and scrolling back up cancels it. With windowH 1920, a
                // net 2000 px down passes the test, while 2000 down then 500 up (net 1500) does
                // not.
                totalDy -= dy;

                // If windowsHight was never saved, windowH is 0 and any net movement crosses the
                // threshold.
                if (Math.abs(totalDy) > windowH && !flag) {
                    flag = true;
                    // Once the stored value is 1, this fragment and any later one that reads the
                    // same setting skip the post.
                    if ("0".equals(Cfg.loadStr(getActivity(), "search_notification_key", "0"))) {
                        Cfg.saveStr(getActivity(), "search_notification_key", "1");
                        if (mSearchResultAskData != null) {
                            String partId = mSearchResultAskData.getPartId();
                            EventBus.getDefault().post(new SearchNotificationData<>(1, partId));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData(View view) {
        // loadingData uses both objects created here, so refresh and load-more callbacks work only
        // after this method has run.
        lodHotIssueDataApi = new LodHotIssueDataApi();
        mGson = GsonFactory.getSingletonGson();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);

        loadingData();
    }

    private void loadingData() {
        // Clearing first keeps the previous page's parameters out of this request.
        lodHotIssueDataApi.getHashMap().clear();
        lodHotIssueDataApi.addData("key",Utils.unicodeEncode(mKey));
        lodHotIssueDataApi.addData("type",mType);
        lodHotIssueDataApi.addData("page",""+mPage);

        // The listener sees exactly the map that is sent, serialized to JSON before the request
        // starts.
        if (onEventClickListener != null) {
            String json = mGson.toJson(lodHotIssueDataApi.getHashMap());
            onEventClickListener.onSearchParaClick(json);
        }
        lodHotIssueDataApi.getCallBack(mContext, lodHotIssueDataApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                Log.e(TAG, "JSON1:==" + serverData.data);
                // Any code other than "1" ends the refresh or load, and on page 1 shows the empty
                // view.
                if ("1".equals(serverData.code)) {

                    try {
                        mSearchResultAskData = JSONUtil.TransformSingleBean(serverData.data, SearchResultAskData.class);
                        List<QuestionListData> list = mSearchResultAskData.getList();
                        mRefresh.finishRefresh();
                        // An empty page marks that there is no more data, so the footer stops
                        // asking for more; a non-empty page just ends the current load.
                        if (list.size() == 0) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefresh.finishLoadMore();
                        }
                        // Only an empty first page shows the empty view; an empty later page keeps
                        // the existing list visible.
                        if (mPage == 1 && list.size() == 0) {
                            dailyNotView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            dailyNotView.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            // A new adapter is made only for the first non-empty reply after
                            // creation or refresh; later pages go through addData.
                            if (mProjectAnswerAdapter==null){
                                mProjectAnswerAdapter = new ProjectAnswerAdapter(mContext, list, "");
                                mRecycler.setAdapter(mProjectAnswerAdapter);
                                if (mRecycler != null) {
                                    // Hide the guest helper image once the list has been laid out
                                    mRecycler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A width above zero means the list has been measured;
                                            // the lookup is skipped while mContext is null.
                                            if (mRecycler.getWidth() > 0 && mContext != null) {
                                                ImageView mTouristYouke1Helper = getActivity().findViewById(R.id.tourist_youke1_helper);
                                                if (mTouristYouke1Helper.getVisibility() == View.VISIBLE) {
                                                    mTouristYouke1Helper.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                                mProjectAnswerAdapter.setOnItemClickListener(new ProjectAnswerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, QuestionListData answerContentData) {
                                        String jumpUrl = answerContentData.getJumpUrl();
                                        // Event params come from the adapter's own data at the
                                        // clicked position, which includes items appended by
                                        // addData.
                                        HashMap<String, String> event_params = mProjectAnswerAdapter.getDatas().get(position).getEvent_params();
                                        // The label uses the one-based position, so the first row
                                        // logs as asklist|1, followed by the market constant and
                                        // android.
                                        YmStatistics.getInstance().tongjiApp(new EventParamData("search", "asklist|" + (position + 1) + "|" + FinalConstant1.YUEMEI_MARKET +"|android"), event_params,new ActivityTypeData("42"));

                                        // Items without a jump URL still log the event but open
                                        // nothing.
                                        if (!TextUtils.isEmpty(jumpUrl)) {
                                            WebUrlTypeUtil.getInstance(mContext).urlToApp(jumpUrl);
                                        }
                                    }
                                });
                            }else {
                                mProjectAnswerAdapter.addData(list);
                            }
                        }
                        // This runs after any parsed reply, so an empty first page still moves
                        // mPage to 2; only a refresh brings it back to 1.
                        mPage++;
                    } catch (Exception e) {
                        // A failed parse or a null list lands here: both indicators stop and mPage
                        // stays the same, because the increment above is skipped.
                        e.printStackTrace();
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                    }

                } else {
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                    // On later pages a code other than 1 keeps the list that is already shown.
                    if (mPage == 1) {
                        dailyNotView.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Optional; when it is null, loads run without reporting their parameters.
     */
    private OnEventClickListener onEventClickListener;

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public interface OnEventClickListener {
        void onSearchParaClick(String json);
    }

    @Override
    protected int getLayoutId() {
        // The ViewBinding class maps this layout's views onto the @BindView fields above.
        return R.layout.search_results_ask_view;
    }
}
