/*
 * Shows one tab of search results as a paged list of doctors, with city and sort pop-ups above it.
 * Each time the tab becomes visible, or the city or sort changes, refresh resets to page 1 and
 * loadingData sends key, type, page, sort and city. The reply then replaces the rows, appends to
 * them, or swaps in the empty view. mPage, mSort and docCity are shared state read by every
 * request, and mRequestId lets only the latest reply take effect. lodHotIssueDataApi and mGson,
 * built in initData, must exist before refresh runs.
 */
package com.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.oblanex.entity.DocListData;
import com.module.home.controller.adapter.ProjectDocAdapter;
import com.module.home.model.bean.SearchNotificationData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultData4;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultsDocFragment extends YMBaseFragment {
    @BindView(R.id.search_results_doc_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.search_results_doc_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.search_results_doc_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.search_results_not_view)
    NestedScrollView docNotView;

    private String TAG = "SearchResultsDocFragment";

    /**
     * Search key and type from newInstance's arguments, sent with every request; the key is
     * unicode-encoded first.
     */
    private String mKey;
    private String mType;

    private LodHotIssueDataApi lodHotIssueDataApi;
    private Gson mGson;

    /**
     * Next page to request: refresh sets it to 1, and each reply that parses advances it by one.
     */
    private int mPage = 1;
    /**
     * Id of the latest request. Responses carrying an older id are ignored.
     */
    private int mRequestId = 0;
    /**
     * 排序方式
     */
    private String mSort = "1";

    private BaseCityPopwindows cityPop;
    private BaseSortPopupwindows sortPop;
    /**
     * City sent with each request. It starts empty, and onVisible or the city pop-up fill it in,
     * turning an empty value or "失败" into "全国".
     */
    private String docCity = "";

    private ProjectDocAdapter projectDocAdapter;
    /**
     * Last parsed reply, kept so the scroll listener can read its part id.
     */
    private SearchResultData4 mSearchResultData4;
    /**
     * Set the first time the list scrolls past the saved window height, so that check acts at most
     * once per fragment.
     */
    private boolean flag = false;

    /**
     * The key and type stored here are read back from the arguments in initView.
     */
    public static SearchResultsDocFragment newInstance(String key, String type) {
        SearchResultsDocFragment fragment = new SearchResultsDocFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super updates the hint, so a real change is detected; nothing fires
        // until resumed, and onResume handles that case.
        boolean visibleToUserChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed() || !visibleToUserChanged) {
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a shown, non-hidden tab counts as visible, the same test setUserVisibleHint and
        // onHiddenChanged use, so a background tab does not reload.
        if (!getUserVisibleHint() || isHidden()) {
            return;
        }
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!getUserVisibleHint() || isHidden()) {
            return;
        }
        onInvisible();
    }

    /**
     * Each time the tab is shown, the list reloads from page 1. Because docCity starts empty, the
     * first call replaces the title set from Utils.getCity with "全国".
     */
    private void onVisible() {
        if ("失败".equals(docCity) || TextUtils.isEmpty(docCity)) {
            docCity = "全国";
        }
        mScreen.setCityTitle(docCity);
        refresh();
    }

    private void onInvisible() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.search_results_doc_view;
    }

    @Override
    protected void initView(View mainView) {
        mKey = getArguments().getString("key");
        mType = getArguments().getString("type");

        mScreen.initView(false);
        // Replaced by docCity in onVisible.
        mScreen.setCityTitle(Utils.getCity());
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener1() {
            @Override
            public void onCityClick() {
                // Toggles the pop-up, then hands its new showing state to the title bar so the
                // city entry matches whether it is open.
                if (cityPop != null) {
                    if (cityPop.isShowing()) {
                        cityPop.dismiss();
                    } else {
                        cityPop.showPop();
                    }
                    cityPop.initViewData();
                    mScreen.initCityView(cityPop.isShowing());
                }
            }

            @Override
            public void onSortClick() {
                if (sortPop != null) {
                    if (sortPop.isShowing()) {
                        sortPop.dismiss();
                    } else {
                        sortPop.showPop();
                    }
                    mScreen.initSortView(sortPop.isShowing());
                }
            }
        });

        // With no more data flagged, the footer stays right after the last row instead of being
        // hidden.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more uses mPage as the last reply left it; pull-to-refresh restarts at page
                // 1.
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });

        // Window height saved under "windowsHight"; with the default of 0, any scroll passes the
        // check below.
        int windowH = Cfg.loadInt(getActivity(), "windowsHight", 0);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums the offsets, and only the absolute total matters. For example, with windowH
                // 1920, scrolling down 2000 pixels in all passes.
                totalDy -= dy;
                if (Math.abs(totalDy) > windowH) {
                    if (flag)
                        return;
                    flag = true;
                    // The key is saved as "1" before mSearchResultData4 is checked. If no reply
                    // has arrived yet, nothing is posted, and later scrolls post nothing either.
                    if ("0".equals(Cfg.loadStr(getActivity(), "search_notification_key", "0"))) {
                        Cfg.saveStr(getActivity(), "search_notification_key", "1");
                        if (null == mSearchResultData4) {
                            return;
                        }
                        String partId = mSearchResultData4.getPartId();
                        // Posted on the default EventBus with code 1 and the part id of the latest
                        // parsed reply.
                        EventBus.getDefault().post(new SearchNotificationData<String>(1, partId));
                    }
                }
            }
        });
    }

    @Override
    protected void initData(View mainView) {
        // loadingData uses both for every request, so they must exist before the first refresh.
        lodHotIssueDataApi = new LodHotIssueDataApi();

        mGson = GsonFactory.getSingletonGson();

        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);

        // Anchored to the title view; the chosen city arrives in onAllClick below.
        cityPop = new BaseCityPopwindows(mContext, mScreen);

        // Must run before any sort click, since it creates sortPop. The first request is sent by
        // onVisible, when the tab is shown.
        setSortData();

        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String title) {
                // Same fallback as onVisible: an empty title or "失败" becomes "全国".
                if ("失败".equals(title) || TextUtils.isEmpty(title)) {
                    docCity = "全国";
                } else {
                    docCity = title;
                }
                mScreen.setCityTitle(docCity);
                if (cityPop != null) {
                    cityPop.dismiss();
                    mScreen.initCityView(cityPop.isShowing());
                }
                // Jumps to the top so the reloaded page 1 is seen from its start.
                mRecycler.scrollToPosition(0);
                refresh();
            }
        });

        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Keeps the title's city state in step for closes not made through onCityClick.
                mScreen.initCityView(false);
            }
        });
    }


    private void loadingData() {
        // The API object's map is reused across calls, so it is cleared first. Otherwise an
        // earlier request's parameters would stay in it.
        lodHotIssueDataApi.getHashMap().clear();
        lodHotIssueDataApi.addData("key", Utils.unicodeEncode(mKey));
        lodHotIssueDataApi.addData("type", mType);
        lodHotIssueDataApi.addData("page", mPage + "");
        lodHotIssueDataApi.addData("sort", mSort);
        lodHotIssueDataApi.addData("city", docCity);
        // The listener gets the exact parameters as JSON before the request is sent, e.g. page 2
        // with sort "8".
        if (onEventClickListener != null) {
            onEventClickListener.onSearchParaClick(mGson.toJson(lodHotIssueDataApi.getHashMap()));
        }

        // Each call takes a new id. If two quick refreshes get ids 1 and 2 and reply 1 arrives
        // last, it fails the check below and is dropped.
        final int requestId = ++mRequestId;
        lodHotIssueDataApi.getCallBack(mContext, lodHotIssueDataApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A null mContext also stops here, so a reply after the fragment lost its context
                // touches no views.
                if (mContext == null || requestId != mRequestId) return;
                SearchResultData4 data = null;
                if ("1".equals(serverData.code)) {
                    try {
                        // A parse failure or a null list throws into the catch below, which stops
                        // both spinners without advancing mPage.
                        data = JSONUtil.TransformSingleBean(serverData.data, SearchResultData4.class);
                        mSearchResultData4 = data;
                        List<DocListData> docList = data.getList();

                        mRefresh.finishRefresh();

                        // An empty page marks no more data, which blocks load-more until refresh
                        // calls setNoMoreData(false).
                        if (docList.size() == 0) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefresh.finishLoadMore();
                        }

                        // Only an empty page 1 shows the empty view; an empty later page leaves
                        // the loaded rows showing.
                        if (mPage == 1 && docList.size() == 0) {
                            docNotView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            docNotView.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }


                        // The first successful reply creates the adapter with its rows. Later
                        // replies replace the rows on page 1 and append on other pages.
                        if (projectDocAdapter == null) {
                            projectDocAdapter = new ProjectDocAdapter(mContext, docList);
                            mRecycler.setAdapter(projectDocAdapter);
                            if (mRecycler != null) {
                                // Posted so it runs after layout; once the list has a width, the
                                // activity's search_post_failure image is hidden.
                                mRecycler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mRecycler.getWidth() > 0 && mContext != null) {
                                            ImageView postFailure = getActivity().findViewById(R.id.search_post_failure);
                                            if (postFailure.getVisibility() == View.VISIBLE) {
                                                postFailure.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                });
                            }
                            projectDocAdapter.setOnEventClickListener(new ProjectDocAdapter.OnEventClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    // Reads the adapter's current rows, so the position matches
                                    // what is shown after appends.
                                    DocListData iteminfo = projectDocAdapter.getDatas().get(postion);
                                    HashMap<String, String> event_params = iteminfo.getEvent_params();
                                    // postion + 1 gives a 1-based rank, so the third row is logged
                                    // with doctorlist|3 in its event string.
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("search", "doctorlist" + "|" + (postion + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android"), event_params, new ActivityTypeData("43"));// 渠道来源
                                    String doctorID = iteminfo.getUser_id();
                                    String docName = iteminfo.getUsername();
                                    Intent it5 = new Intent(mContext, DoctorDetailsActivity592.class);
                                    it5.putExtra("docId", doctorID);
                                    it5.putExtra("docName", docName);
                                    it5.putExtra("partId", "");
                                    mContext.startActivity(it5);
                                }
                            });
                        } else {
                            if (mPage == 1) {
                                projectDocAdapter.refreshData(docList);
                            } else {
                                projectDocAdapter.addData(docList);
                            }
                        }

                        // Reached only after a parsed reply. After page 1 loads this becomes 2, so
                        // the next load-more asks for page 2.
                        mPage++;

                    } catch (Exception e) {
                        e.printStackTrace();
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                    }
                } else {
                    // Any code other than "1" ends the refresh or load. On page 1 it shows the
                    // empty view; rows of earlier pages stay listed.
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                    if (mPage == 1) {
                        docNotView.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * 设置排序数据
     */
    private void setSortData() {
        // Each id is what onSequencingClick passes as smartId and is then sent as sort; "1"
        // matches mSort's default.
        TaoPopItemData taoSortItem0 = new TaoPopItemData();
        taoSortItem0.set_id("1");
        taoSortItem0.setName("智能排序");

        TaoPopItemData taoSortItem3 = new TaoPopItemData();
        taoSortItem3.set_id("4");
        taoSortItem3.setName("预约数多");

        TaoPopItemData taoSortItem4 = new TaoPopItemData();
        taoSortItem4.set_id("5");
        taoSortItem4.setName("案例数多");

        TaoPopItemData taoSortItem5 = new TaoPopItemData();
        taoSortItem5.set_id("8");
        taoSortItem5.setName("评分高");

        // The items appear in the order of ids 1, 5, 8, 4, not the order they were built in.
        List<TaoPopItemData> mSortList = new ArrayList<>();
        mSortList.add(taoSortItem0);
        mSortList.add(taoSortItem4);
        mSortList.add(taoSortItem5);
        mSortList.add(taoSortItem3);

        // Created here, so a sort click before initData finds sortPop null and does nothing.
        sortPop = new BaseSortPopupwindows(mContext, mScreen, mSortList);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int postion, String smartId, String showName) {
                // Stores the chosen id, e.g. "8", as mSort, so the refresh below sends it with
                // page 1.
                if (sortPop != null) {
                    sortPop.dismiss();
                    mSort = smartId;
                    mScreen.initSortView(sortPop.isShowing());
                    mScreen.setSortTitle(showName);
                }
                mRecycler.scrollToPosition(0);
                refresh();
            }
        });

        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initSortView(false);
            }
        });
    }

    /**
     * Also clears the no-more-data flag, so load-more works again after an earlier empty page.
     */
    private void refresh() {
        mPage = 1;
        mRefresh.setNoMoreData(false);
        loadingData();
    }

    /**
     * Optional; loadingData gives it each request's parameters as JSON.
     */
    private OnEventClickListener onEventClickListener;

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.onEventClickListener = listener;
    }

    public interface OnEventClickListener {
        void onSearchParaClick(String para);
    }
}
