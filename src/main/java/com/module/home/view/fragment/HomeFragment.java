/*
 * Loads a paged feed for one tag id (partId) and shows it in a single RecyclerView, picking the
 * layout and item types from partId and showType. partId "0" gives a two-column staggered grid of
 * Tuijshare items, "4" gives a linear TaoListAdapter list, and other ids give a linear Tao list
 * when showType is "1" or a staggered grid of BBsListData550 posts otherwise. Arguments read in
 * initView flow through initData and isCheckNet into loadData, whose callback parses the response
 * and hands it to dataToview; that method builds the layout manager and adapter on its first call
 * and appends on later ones. Scrolled-into-view items are reported through several exposure
 * requests, with separate paths for partId "0" and the other ids. Visibility is derived from the
 * user-visible hint, the hidden state and resume/pause, and drives exposure reporting and the
 * insertion of recommended posts.
 */
package com.module.home.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.TaoListDataEnum;
import com.module.community.model.bean.TaoListDataType;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.activity.HomeActivity;
import com.module.home.controller.adapter.HomeLinearLayoutAdapter;
import com.module.home.controller.adapter.HomeStaggeredAdapter;
import com.module.home.model.api.FlowdataexposureApi;
import com.module.home.model.api.HomeRefeshApi;
import com.module.home.model.api.LoadDataApi;
import com.module.home.model.api.TaoListExposureApi;
import com.module.home.model.bean.HomeFanxianBean;
import com.module.home.model.bean.Tao;
import com.module.home.model.bean.TuijHosDoc;
import com.module.home.model.bean.TuijOther;
import com.module.home.model.bean.Tuijshare;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.util.DensityUtil;

import simplecache.ACache;

/**
 * 首页tab
 */
public class HomeFragment extends YMBaseFragment {
    /**
     * Created once in initData; loadData adds tag_id, page and, for partId "0",
     * exposure_control_list to it before each request.
     */
    private LoadDataApi mLoadDataApi;
    /**
     * Created in initData and used only by getLastExposurePosition to post newly exposed grid
     * items for partId "0".
     */
    private FlowdataexposureApi mFlowdataexposureApi;
    /**
     * The layout manager, adapter and padding of this view are set by dataToview, or by the partId
     * "4" branch of loadData, depending on the feed mode.
     */
    @BindView(R.id.home_fragment_recycler)
    RecyclerView mRecyclerView;
    /**
     * Each loadData callback finishes its load-more state, either normally or with no more data;
     * refresh resets the no-more-data flag.
     */
    @BindView(R.id.home_fragment_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Assigned only in the staggered branch of dataToview, so it stays null in linear modes; the
     * scroll handlers and exposure code check it for that reason.
     */
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * 1-based page number sent with each request. Load-more increments it before the request, a
     * non-"1" response code decrements it while above 1, and refresh resets it. For example, if
     * page 3 fails it drops back to 2, so the next load-more asks for 3 again.
     */
    public int mCurPage = 1;
    /**
     * Assigned in the linear branches (showType "1" or partId "4"); sendListExposure reads it to
     * find the last visible row.
     */
    private LinearLayoutManager linearLayoutManager;
    private final String TAG = "HomeFragment";
    /**
     * Tag id from the arguments. "0" and "4" select special parsing and exposure handling, and the
     * value is also sent as tag_id.
     */
    private String partId;
    /**
     * Optional preloaded first page from the arguments. While it is non-null, loadData renders it
     * without a request; load-more and refresh set it to null so later pages come from the
     * network.
     */
    private ArrayList<Tuijshare> mTuiDatas;
    private HomeStaggeredAdapter homeStaggeredAdapter;
    private TaoListAdapter mProjectSkuAdapter;
    private HomeLinearLayoutAdapter mHomeLinearLayoutAdapter;
    /**
     * "1" selects the linear Tao list. initView replaces this default with the argument, and
     * Bundle.getString gives null when the key is absent, which counts as grid mode.
     */
    private String showType = "";

    private TaoListExposureApi taoListExposureApi;  // 完成曝光

    /**
     * Makes initData create the APIs and run the first load only once, even if initData is called
     * again.
     */
    private boolean firstLoad = false;

    /**
     * Built at the end of initView for the "forum"/"getfeedpostrecommend" endpoint and used by
     * getFeedSkuRecommendData.
     */
    private BaseNetWorkCallBackApi getfeedskurecommendApi;

    /**
     * Post ids whose recommendations have already been requested. getFeedSkuRecommendData adds the
     * id whatever the response code, so onVisible does not request the same post twice; refresh
     * clears the list.
     */
    private List<String> postIdList = new ArrayList<>();

    /**
     * Set when a grid post whose askorshare is "1" is clicked, and cleared to "" once the
     * recommendation callback returns.
     */
    private String selectPostId = "";
    /**
     * Adapter position of that clicked post; recommended items are inserted from selectPos + 1
     * onward.
     */
    private int selectPos = 0;
    /**
     * Highest last-visible position recorded while scrolling down in partId "0"; -1 means nothing
     * has been recorded. Each successful partId "0" load resets it, and getexposureData returns ""
     * while it is negative.
     */
    private int lastPosition = -1;


    /**
     * Handles pager-style visibility. It fires only when the fragment is resumed and the hint
     * actually changed, so setting true twice fires once; before resume, onResume takes over.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = (isVisibleToUser != getUserVisibleHint());
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && changed) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Handles show/hide transactions, which do not change the user-visible hint.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /**
     * Treats the fragment as visible only when the hint is set and it is not hidden, so a hidden
     * or off-page fragment does not react to resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    /**
     * Mirrors onResume with the same condition, so exposure is sent when a visible fragment leaves
     * the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }

    }

    /**
     * Runs only for partId "0". When the user comes back after clicking a qualifying post,
     * recommendations are fetched for it once; an empty selectPostId or an id already in
     * postIdList does nothing.
     */
    private void onVisible() {
        if ("0".equals(partId)) {
            if (!postIdList.contains(selectPostId) && !EmptyUtils.isEmpty(selectPostId)) {
                getFeedSkuRecommendData(selectPostId);
            }

        }
    }

    /**
     * Leaving the screen flushes list exposure for feeds other than partId "0".
     */
    private void onInvisible() {
        sendListExposure();
    }

    /**
     * 提交列表数据埋点信息
     */
    private void sendListExposure() {
        // partId "0" reports exposure through exposure_control_list and FlowdataexposureApi
        // instead, so this path returns for it.
        if ("0".equals(partId)) {
            return;
        }
        // Stays null when the adapter or layout manager for the current mode is missing, so
        // nothing is sent.
        List list = null;
        if ("1".equals(showType)) {

            if (mHomeLinearLayoutAdapter != null && linearLayoutManager != null) {
                // Every item from 0 up to the last visible row is reported, and a last visible
                // position of 0 returns without reporting.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == 0) {
                    return;
                }
                List<Tao> data = mHomeLinearLayoutAdapter.getData();
                int itemCount = lastVisibleItemPosition;
                // Clamps to the data size. For example, a last visible position of 7 with 5 items
                // gives itemCount 4, so items 0 to 4 are reported with event_pos 1 to 5.
                if (itemCount >= data.size()) {
                    itemCount = data.size() - 1;
                }
                list = new ArrayList();
                for (int i = 0; i <= itemCount; i++) {
                    Tao child = data.get(i);
                    HashMap<String, String> exposure_event_params = child.getExposure_event_params();
                    if (exposure_event_params != null && !exposure_event_params.isEmpty()) {
                        // event_pos is 1-based and is written into the item's own params map, so
                        // the stored params keep it afterwards.
                        exposure_event_params.put("event_pos", (i + 1) + "");
                        list.add(exposure_event_params);
                    }
                }
            }
        } else {
            if (homeStaggeredAdapter != null) {
                if (staggeredGridLayoutManager != null) {
                    // The array is sized to the span count because the manager fills in one
                    // last-visible position per span; the result is also kept in the field shared
                    // with the scroll listener.
                    int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
                    mLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
                }
                // Without a manager and with no earlier idle-scroll result, there are no positions
                // to use.
                if (mLastVisibleItemPositions == null) {
                    return;
                }

                // Takes the entry for the last span rather than the largest one. For example, span
                // results [9, 8] give 8.
                int lastVisibleItemPosition = mLastVisibleItemPositions[mLastVisibleItemPositions.length - 1];

                // getData2 supplies the BBsListData550 list whose per-item exposure_event_params
                // are collected here.
                List<BBsListData550> data = homeStaggeredAdapter.getData2();
                int itemCount = lastVisibleItemPosition;
                if (itemCount >= data.size()) {
                    itemCount = data.size() - 1;
                }
                list = new ArrayList();
                if (!EmptyUtils.isEmpty(data) && data.size() > 0) {
                    for (int i = 0; i <= itemCount; i++) {
                        BBsListData550 child = data.get(i);
                        HashMap<String, String> exposure_event_params = child.getExposure_event_params();
                        if (exposure_event_params != null && !exposure_event_params.isEmpty()) {
                            exposure_event_params.put("event_pos", (i + 1) + "");
                            list.add(exposure_event_params);
                        }
                    }
                }
            }
        }

        // Collected params are sent as JSON under "exposure_list", using a new TaoListExposureApi
        // on each call; the response code is not used.
        if (!EmptyUtils.isEmpty(list)) {
            String data = GsonFactory.getSingletonGson().toJson(list);
            taoListExposureApi = new TaoListExposureApi();
            taoListExposureApi.getHashMap().clear();
            taoListExposureApi.addData("exposure_list", data);
            taoListExposureApi.getCallBack(getActivity(), taoListExposureApi.getHashMap(), new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData data) {
                    "1".equals(data.code);
                }
            });
        }
    }

    /**
     * Public accessor for partId "0". It flags each not-yet-exposed item up to lastPosition,
     * serialises their exposure_control_params, and keeps the JSON in exposure_control_list and
     * under Cfg key "home_exposure", which loadData falls back to. If nothing new was exposed it
     * returns the field as it stands, which is null before any assignment.
     */
    public String getexposureData() {
        if (!"0".equals(partId)) {
            return "";
        }
        if (lastPosition < 0) {
            return "";
        }
        if (staggeredGridLayoutManager != null && homeStaggeredAdapter != null && !EmptyUtils.isEmpty(homeStaggeredAdapter.getData())) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < homeStaggeredAdapter.getData().size(); i++) {
                // The loop covers the whole list but only acts up to lastPosition. Already-flagged
                // items are skipped, so each item is reported once per adapter.
                if (i <= lastPosition) {
                    if (!homeStaggeredAdapter.getData().get(i).isExposure()) {
                        homeStaggeredAdapter.getData().get(i).setExposure(true);
                        list.add(homeStaggeredAdapter.getData().get(i).getExposure_control_params());
                    }
                }
            }
            if (list.size() > 0) {
                exposure_control_list = GsonFactory.getSingletonGson().toJson(list);
                // Saving the JSON lets loadData send it even when the in-memory field has been
                // cleared.
                Cfg.saveStr(mContext, "home_exposure", exposure_control_list);
            }
        }
        return exposure_control_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_view;
    }

    /**
     * Without showType, the fragment uses the grid layout unless partId is "4".
     */
    public static HomeFragment newInstance(String partId) {
        HomeFragment mFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("partId", partId);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    public static HomeFragment newInstance(String partId, String showType) {
        HomeFragment mFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("partId", partId);
        bundle.putString("showType", showType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * The preloaded list is stored under "data"; the first loadData renders it without a network
     * request.
     */
    public static HomeFragment newInstance(String partId, ArrayList<Tuijshare> mTuiDatas, String showType) {
        HomeFragment mFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("partId", partId);
        bundle.putParcelableArrayList("data", mTuiDatas);
        bundle.putString("showType", showType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            partId = getArguments().getString("partId");
            mTuiDatas = getArguments().getParcelableArrayList("data");
            showType = getArguments().getString("showType");
        }

        // Configures how the footer behaves after loading finishes with no more data.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before the next page of partId "0" is requested, every item of the current page
                // is flagged exposed. Their exposure_control_params are collected whether or not
                // they were flagged earlier and stored in exposure_control_list, which loadData
                // sends with that request.
                if ((mCurDataMap != null && mCurDataMap.containsKey(mCurPage))) {
                    if (mCurDataMap.get(mCurPage).size() > 0 && "0".equals(partId)) {
                        List<Object> list = new ArrayList<>();
                        for (int i = 0; i < mCurDataMap.get(mCurPage).size(); i++) {
                            if (i <= mCurDataMap.get(mCurPage).size()) {
                                if (!mCurDataMap.get(mCurPage).get(i).isExposure()) {
                                    mCurDataMap.get(mCurPage).get(i).setExposure(true);
                                }
                                list.add(mCurDataMap.get(mCurPage).get(i).getExposure_control_params());
                            }
                        }
                        if (list.size() > 0) {
                            String jsonString = GsonFactory.getSingletonGson().toJson(list);
                            exposure_control_list = jsonString;
                        }
                    }
                }
                // The page advances before the request and rolls back in loadData on a failure
                // code. Clearing mTuiDatas makes loadData hit the network instead of re-rendering
                // the preloaded list.
                mCurPage++;
                mTuiDatas = null;
                loadData();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The callback is called without a null check, so setmOnRecyclerViewStateCallBack
                // must be called before the first scroll-state change.
                mOnRecyclerViewStateCallBack.recyclerViewStateCallBack(recyclerView, newState);
                // Two slots match the two spans. When item 1 is the first completely visible item
                // in either span, the manager is asked to recompute its span assignments near the
                // top of the list.
                int[] positions = new int[2];
                if (staggeredGridLayoutManager != null) {
                    staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(positions);
                    if (positions[0] == 1 || positions[1] == 1) {
                        staggeredGridLayoutManager.invalidateSpanAssignments();
                    }
                }
                // In grid mode for partId "0", each time scrolling settles, newly visible items
                // are reported.
                if (!"1".equals(showType)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && "0".equals(partId)) {
                        getLastExposurePosition();

                    }
                }
                // Caches the per-span last visible positions on idle, for sendListExposure to
                // read.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (staggeredGridLayoutManager != null) {
                        int[] positions1 = new int[staggeredGridLayoutManager.getSpanCount()];
                        mLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(positions1);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                //往下滑
                if (dy > 0) {
                    // On downward scrolls only, lastPosition takes the value Utils.findMax returns
                    // for the per-span positions. A negative value leaves lastPosition unchanged,
                    // so upward scrolling never lowers it.
                    if ("0".equals(partId)) {
                        if (staggeredGridLayoutManager != null) {
                            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
                            if (lastPositions == null || lastPositions.length <= 0) {
                                return;
                            }
                            int lastPos = Utils.findMax(lastPositions);
                            if (lastPos < 0) {
                                return;
                            } else {
                                lastPosition = lastPos;
                            }
                        }
                    }
                }


            }
        });
        // Built here once; each getFeedSkuRecommendData call clears and refills its parameters.
        getfeedskurecommendApi = new BaseNetWorkCallBackApi("forum", "getfeedpostrecommend", mContext);
    }

    /**
     * On idle scroll in partId "0", computes the Utils.findMax value of the per-span last visible
     * positions. It flags each not-yet-exposed item from 0 to that position and posts their
     * exposure_control_params. For example, with lastPos 5 and items 0 to 3 already flagged, only
     * items 4 and 5 are sent. Flagging keeps getexposureData and later calls from repeating them.
     */
    private void getLastExposurePosition() {
        int lastPos = -1;
        if (staggeredGridLayoutManager != null) {
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            if (lastPositions != null && lastPositions.length > 0) {
                lastPos = Utils.findMax(lastPositions);
            }
        }

        if (lastPos < 0) {
            return;
        }

        if (homeStaggeredAdapter == null || EmptyUtils.isEmpty(homeStaggeredAdapter.getData())) {
            return;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < homeStaggeredAdapter.getData().size(); i++) {
            if (i <= lastPos) {
                if (!homeStaggeredAdapter.getData().get(i).isExposure()) {
                    homeStaggeredAdapter.getData().get(i).setExposure(true);
                    list.add(homeStaggeredAdapter.getData().get(i).getExposure_control_params());
                }
            }
        }
        if (list.size() > 0) {
            String jsonString = GsonFactory.getSingletonGson().toJson(list);
            // mFlowdataexposureApi is created in initData, so this relies on initData having run
            // before scrolling.
            mFlowdataexposureApi.getHashMap().clear();
            mFlowdataexposureApi.addData("exposure_control_list", jsonString);
            mFlowdataexposureApi.getCallBack(mContext, mFlowdataexposureApi.getHashMap(), new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData data) {
                    "1".equals(data.code);
                }
            });
        }
    }

    @Override
    protected void initData(View view) {
        // Creates both APIs before the first load, since loadData and getLastExposurePosition use
        // them.
        if (!firstLoad) {
            mLoadDataApi = new LoadDataApi(mContext);
            mFlowdataexposureApi = new FlowdataexposureApi(mContext);
            isCheckNet();
            firstLoad = true;
        }
    }


    private void isCheckNet() {
        // Online, the feed is requested. Offline, the cached JSON under "home_diarylist_json" plus
        // partId is tried, and any parse failure is only printed.
        if (SystemTool.checkNet(mContext)) {
            loadData();
        } else {
            try {
                // Offline, the last cached page of the main feed is shown. It is parsed as
                // Tuijshare, and dataToview uses it only in the staggered branch.
                ArrayList<Tuijshare> mErrorDatas = JSONUtil.jsonToArrayList(ACache.get(mContext).getAsString("home_diarylist_json" + partId), Tuijshare.class);
                if (mErrorDatas != null && "0".equals(partId)) {
                    dataToview(null, mErrorDatas, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * JSON of exposure_control_params waiting to go out with the next page request for partId "0".
     * The load-more handler or getexposureData fills it, and each loadData callback with a context
     * clears it at its end, except the early returns.
     */
    private String exposure_control_list;
    /**
     * Per-span last visible positions, updated on idle scroll and read by sendListExposure.
     */
    private int[] mLastVisibleItemPositions;

    /**
     * Receives every scroll-state change of the list and is set through
     * setmOnRecyclerViewStateCallBack.
     */
    private OnRecyclerViewStateCallBack mOnRecyclerViewStateCallBack;
    /**
     * partId "0" pages keyed by page number; only non-empty pages are stored. The load-more
     * handler reads the current page from it. refresh does not clear it, and reloading a page
     * replaces its entry.
     */
    private HashMap<Integer, List<Tuijshare>> mCurDataMap = new HashMap<>();

    private void loadData() {
        // When a preloaded list exists, it is rendered without a request and mCurPage stays as it
        // is.
        if (mTuiDatas == null) {
            mLoadDataApi.addData("tag_id", partId);
            mLoadDataApi.addData("page", mCurPage + "");
            // For partId "0", the in-memory pending list takes priority over the saved
            // "home_exposure" string; other ids send no exposure list.
            if (!EmptyUtils.isEmpty(exposure_control_list) && "0".equals(partId)) {
                mLoadDataApi.addData("exposure_control_list", exposure_control_list);
            } else if (!EmptyUtils.isEmpty(Cfg.loadStr(mContext, "home_exposure", "")) && "0".equals(partId)) {
                mLoadDataApi.addData("exposure_control_list", Cfg.loadStr(mContext, "home_exposure", ""));
            }
            mLoadDataApi.getCallBack(getActivity(), mLoadDataApi.getLoadDataHashMap(), new BaseCallBackListener<ServerData>() {

                @Override
                public void onSuccess(ServerData serverData) {
                    // With a null mContext the whole response is ignored, including the footer
                    // state and the reset of exposure_control_list.
                    if (mContext != null) {
                        if ("1".equals(serverData.code)) {
                            // Caches the raw response for 60*60*24 = 86400 seconds, one day;
                            // isCheckNet reads this key when offline.
                            ACache.get(mContext).put("home_diarylist_json" + partId, serverData.data, 60 * 60 * 24);
                            if ("0".equals(partId)) {
                                // A successful response means the pending exposure went out with
                                // this request, so the scroll marker and the saved copy are reset.
                                lastPosition = -1;
                                Cfg.saveStr(mContext, "home_exposure", "");
                                List<Tuijshare> tuijshares = new ArrayList<>();
                                ArrayList<Tuijshare> mNewDatas = JSONUtil.jsonToArrayList(serverData.data, Tuijshare.class);
                                if (mNewDatas != null) {
                                    tuijshares.addAll(mNewDatas);
                                    // An empty page ends paging and is not stored in mCurDataMap,
                                    // but it is still passed to dataToview, which appends nothing
                                    // to an existing adapter.
                                    if (mNewDatas.size() == 0) {
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        mCurDataMap.put(mCurPage, tuijshares);
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMore();
                                        }
                                    }
                                    dataToview(null, mNewDatas, null);
                                }
                            } else if ("4".equals(partId)) {
                                //淘返信息

                                HomeFanxianBean bean = JSONUtil.TransformSingleBean(serverData.data, HomeFanxianBean.class);
                                // An empty list finishes the footer with no more data and returns
                                // before exposure_control_list is reset, so that list goes out
                                // again with the next request.
                                if (EmptyUtils.isEmpty(bean.getList())) {
                                    if (mRefresh != null) {
                                        mRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                    return;
                                }
                                if (bean.getList().size() == 0) {
                                    if (mRefresh != null) {
                                        mRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    if (mRefresh != null) {
                                        mRefresh.finishLoadMore();
                                    }
                                }
                                // The first page of partId "4" builds a linear list with
                                // TaoListAdapter and the cash-back entrance data; later pages are
                                // appended with addData.
                                if (mProjectSkuAdapter == null) {
                                    linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
                                    RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
                                    // The cast assumes the default item animator; turning off
                                    // change animations avoids item flicker on partial updates.
                                    if (animator != null) {
                                        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
                                    }
                                    // Clears the 12dp side padding that grid mode applies.
                                    mRecyclerView.setPadding(0, 0, 0, 0);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);
                                    mProjectSkuAdapter = new TaoListAdapter(mContext, bean.getList(), bean.getLimited_time_cash_back_entrance());
                                    mRecyclerView.setAdapter(mProjectSkuAdapter);
                                    mProjectSkuAdapter.setOnItemClickListener(new TaoListAdapter.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(TaoListDataType item, int pos) {
                                            HomeTaoData tao = item.getTao();
                                            if (item.getType() == TaoListDataEnum.LIST) {
                                                if (!TextUtils.isEmpty(tao.getAppmurl())) {
                                                    WebUrlTypeUtil.getInstance(getActivity()).urlToApp(tao.getAppmurl());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    mProjectSkuAdapter.addData(bean.getList());
                                }
                            } else {
                                if ("1".equals(showType)) {
                                    // showType "1" parses Tao rows for the linear adapter;
                                    // otherwise the data is parsed as BBsListData550 posts for the
                                    // grid.
                                    List<Tao> view_datas = JSONUtil.jsonToArrayList(serverData.data, Tao.class);
                                    if (EmptyUtils.isEmpty(view_datas)) {
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMoreWithNoMoreData();
                                        }
                                        return;
                                    }
                                    if (view_datas.size() == 0) {
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMore();
                                        }
                                    }
                                    dataToview(null, null, view_datas);
                                } else {
                                    List<BBsListData550> view_datas = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                                    if (EmptyUtils.isEmpty(view_datas)) {
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMoreWithNoMoreData();
                                        }
                                        return;
                                    }
                                    if (view_datas.size() == 0) {
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        if (mRefresh != null) {
                                            mRefresh.finishLoadMore();
                                        }
                                    }
                                    // jsonToArrayList yields an ArrayList, and the cast matches
                                    // dataToview's parameter type.
                                    dataToview((ArrayList<BBsListData550>) view_datas, null, null);
                                }

                            }

                        } else {
                            // On a non-"1" code the footer is finished normally, so load-more can
                            // be retried. The page rolls back and the server message shows for
                            // 1000 ms.
                            if (mRefresh != null) {
                                mRefresh.finishLoadMore();
                            }
                            if (mCurPage > 1) {
                                mCurPage--;
                            }
                            MyToast.makeTextToast2(mContext, serverData.message, 1000).show();
                        }
                        exposure_control_list = "";
                    }
                }
            });
        } else {
            dataToview(null, mTuiDatas, null);
        }
    }

    /**
     * Callers pass one non-null list: view_datas in linear mode, or mNewDatas (Tuijshare) or
     * pagerDatas (BBsListData550) in grid mode. The first call after construction or refresh
     * builds the layout and adapter; later calls append.
     */
    private void dataToview(ArrayList<BBsListData550> pagerDatas, final ArrayList<Tuijshare> mNewDatas, List<Tao> view_datas) {
        if ("1".equals(showType)) {
            if (mHomeLinearLayoutAdapter == null) {
                linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
                RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
                if (animator != null) {
                    ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
                }
                mRecyclerView.setPadding(0, 0, 0, 0);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mHomeLinearLayoutAdapter = new HomeLinearLayoutAdapter(mContext, view_datas);
                mRecyclerView.setAdapter(mHomeLinearLayoutAdapter);
            } else {
                mHomeLinearLayoutAdapter.addData(view_datas);
            }

        } else {
            if (homeStaggeredAdapter == null) {
                // Two vertical spans. GAP_HANDLING_NONE stops the manager from moving items
                // between spans by itself, and the scroll listener triggers reassignment near the
                // top instead.
                staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                // The Tuijshare constructor is preferred. The click listener captures mNewDatas
                // from this first call, so post selection for recommendations works only when the
                // grid was built from Tuijshare data.
                if (mNewDatas != null) {
                    homeStaggeredAdapter = new HomeStaggeredAdapter(mContext, mNewDatas, null, partId);
                } else {
                    homeStaggeredAdapter = new HomeStaggeredAdapter(mContext, pagerDatas, partId);
                }

                if (mRecyclerView != null && mRecyclerView.getItemAnimator() != null) {
                    ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                // 12dp outer padding plus 4.5dp on each inner side from the decoration gives 4.5 +
                // 4.5 = 9dp between columns, matching the 9dp top offset.
                mRecyclerView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
                if (mRecyclerView != null) {
                    // Shares the view's recycled pool with the adapter and keeps up to 20
                    // off-screen item views cached.
                    homeStaggeredAdapter.setRecycleviewPool(mRecyclerView.getRecycledViewPool());
                    mRecyclerView.setItemViewCacheSize(20);
                    mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                    mRecyclerView.setAdapter(homeStaggeredAdapter);
                }
                // Runs after layout. For partId "0", once the list has a width, the guide image in
                // the host activity is hidden.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            if (mRecyclerView.getWidth() > 0) {
                                if ("0".equals(partId) && mContext != null) {
                                    ImageView guide_fabiaoTao = getActivity().findViewById(R.id.guide_fabiaoTao);
                                    if (guide_fabiaoTao.getVisibility() == View.VISIBLE) {
                                        guide_fabiaoTao.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                    }
                });

                homeStaggeredAdapter.setOnItemClickListener(new HomeStaggeredAdapter.OnItemClickListener() {
                    @Override
                    public void onPostItemListener(View view, int pos, boolean isother) {
                        // Drops rapid repeated taps so a target does not open twice.
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        List<Tuijshare> data = homeStaggeredAdapter.getData();
                        if (EmptyUtils.isEmpty(data)) {
                            return;
                        }
                        Tuijshare tuijshare = data.get(pos);
                        if (mNewDatas != null) {
                            // Only posts whose askorshare is "1" are remembered. onVisible then
                            // requests recommendations for them when the fragment returns to view.
                            if (tuijshare.getPost() == null || TextUtils.isEmpty(tuijshare.getPost().getAskorshare()) || !tuijshare.getPost().getAskorshare().equals("1")) {
                            } else {
                                selectPostId = tuijshare.getPost().get_id();
                                selectPos = pos;
                            }
                        }

                        // Non-post entries send their own statistics and open their url. The
                        // show_control data is uploaded regardless of the host activity, unlike
                        // the post and doctor branches.
                        if (isother) {
                            TuijOther other = tuijshare.getOther();
                            String urlType = other.getUrl();
                            YmStatistics.getInstance().tongjiApp(other.getEvent_params());

                            WebUrlTypeUtil.getInstance(getContext()).urlToApp(urlType, "1", "0");
                            HashMap<String, String> show_control = tuijshare.getShow_control();
                            if (show_control != null) {
                                HashMap<String, Object> map = new HashMap<>(show_control);
                                // trigger_time is in whole seconds as a string; for example,
                                // 12345678 ms becomes "12345".
                                long l = System.currentTimeMillis() / 1000;
                                map.put("trigger_time", l + "");
                                upLoadParms(map);
                            }
                        } else {
                            BBsListData550 bbSdata = tuijshare.getPost();
                            String appmurl = bbSdata.getAppmurl();
                            // For posts, show_control is uploaded only when the host is
                            // HomeActivity.
                            if (mContext instanceof HomeActivity) {
                                HashMap<String, String> show_control = tuijshare.getShow_control();
                                if (show_control != null) {
                                    HashMap<String, Object> map = new HashMap<>(show_control);
                                    long l = System.currentTimeMillis() / 1000;
                                    map.put("trigger_time", l + "");
                                    upLoadParms(map);
                                }
                            }
                            YmStatistics.getInstance().tongjiApp(bbSdata.getEvent_params());


                            if (!TextUtils.isEmpty(appmurl)) {
                                WebUrlTypeUtil.getInstance(getContext()).urlToApp(appmurl, "1", "0");
                            }
                        }
                    }

                    @Override
                    public void onPostSkuListener(View view, BBsListData550 data, int pos) {

                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        if (data == null || data.getTao() == null) {
                            return;
                        }
                        String id = data.getTao().getId();
                        YmStatistics.getInstance().tongjiApp(data.getTao().getEvent_params());
                        if (EmptyUtils.isEmpty(data.getTao().getUrl())) {
                            Intent it3 = new Intent(mContext, TaoDetailActivity.class);
                            it3.putExtra("id", id);
                            it3.putExtra("source", "0");
                            it3.putExtra("objid", "0");
                            mContext.startActivity(it3);
                        } else {
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, data.getTao().getUrl());
                        }
                    }

                    @Override
                    public void onHosDocItemListener(View view, int pos) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        Tuijshare tuijshare = homeStaggeredAdapter.getData().get(pos);
                        TuijHosDoc docData = tuijshare.getHos_doc();
                        HashMap<String, String> params = docData.getEvent_params();
                        if (mContext instanceof HomeActivity) {
                            HashMap<String, String> show_control = tuijshare.getShow_control();
                            if (show_control != null) {
                                HashMap<String, Object> map = new HashMap<>(show_control);
                                long l = System.currentTimeMillis() / 1000;
                                map.put("trigger_time", l + "");
                                upLoadParms(map);
                            }
                        }


                        YmStatistics.getInstance().tongjiApp(params);
                        WebUrlTypeUtil.getInstance(getActivity()).urlToApp(docData.getUrl(), "1", "0");
                    }
                });


                // The RecyclerView survives refresh while adapters are rebuilt, so the count check
                // keeps the spacing decoration from being added again.
                if (mRecyclerView != null && mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                            // A span index of -1 means the view has no span yet, so no offsets are
                            // applied.
                            if (params.getSpanIndex() != -1) {
                                // Span 0 is the left column and gets right spacing; span 1 gets
                                // left spacing.
                                if (params.getSpanIndex() % 2 == 0) {
                                    //当前为左侧
                                    outRect.right = DensityUtil.dip2px(4.5f);
                                } else {
                                    outRect.left = DensityUtil.dip2px(4.5f);
                                }
                                outRect.top = DensityUtil.dip2px(9);
                            }
                        }
                    });
                }
            } else {
                // Appends Tuijshare items with addList or posts with addData; empty or null lists
                // change nothing.
                if (mNewDatas != null && mNewDatas.size() > 0) {
                    homeStaggeredAdapter.addList(mNewDatas);
                } else if (pagerDatas != null && pagerDatas.size() > 0) {
                    homeStaggeredAdapter.addData(pagerDatas);
                }
            }
        }

    }

    /**
     * Posts click context with HomeRefeshApi; the response is ignored.
     */
    private void upLoadParms(HashMap<String, Object> params) {
        HomeRefeshApi api = new HomeRefeshApi();
        api.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

            }
        });
    }

    /**
     * Restarts from page 1. Nulling the adapters makes the next dataToview rebuild them on the
     * same RecyclerView, and clearing postIdList lets recommendations be fetched again. The
     * no-more-data footer is also reset.
     */
    public void refresh() {
        mCurPage = 1;
        mTuiDatas = null;
        mHomeLinearLayoutAdapter = null;
        homeStaggeredAdapter = null;
        mProjectSkuAdapter = null;
        postIdList.clear();
        mRefresh.setNoMoreData(false);
        loadData();
    }

    /**
     * Lets the host observe every scroll-state change of the feed list.
     */
    public interface OnRecyclerViewStateCallBack {
        void recyclerViewStateCallBack(RecyclerView recyclerView, int newstate);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Must be set before the list can scroll, because the scroll listener calls it without a null
     * check.
     */
    public void setmOnRecyclerViewStateCallBack(OnRecyclerViewStateCallBack mOnRecyclerViewStateCallBack) {
        this.mOnRecyclerViewStateCallBack = mOnRecyclerViewStateCallBack;
    }

    /**
     * Requests recommendations for post_id. On code "1", each returned post is wrapped in a
     * Tuijshare pre-flagged as exposed, so exposure reporting skips it, and inserted after the
     * clicked post. For example, with selectPos 4 and three results, they land at 5, 6 and 7. The
     * id is then recorded and selectPostId cleared whatever the code.
     */
    private void getFeedSkuRecommendData(String postId) {
        getfeedskurecommendApi.getHashMap().clear();
        getfeedskurecommendApi.addData("post_id", postId);
        getfeedskurecommendApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                if ("1".equals(data.code)) {
                    ArrayList<BBsListData550> bbSdataList = JSONUtil.jsonToArrayList(data.data, BBsListData550.class);
                    if (bbSdataList != null && bbSdataList.size() != 0) {
                        for (int i = 0; i < bbSdataList.size(); i++) {
                            Tuijshare tuijshare = new Tuijshare(bbSdataList.get(i));
                            tuijshare.setExposure(true);
                            homeStaggeredAdapter.addItem(selectPos + 1 + i, tuijshare);
                        }
                    }
                }
                if (!postIdList.contains(selectPostId)) {
                    postIdList.add(selectPostId);
                }
                selectPostId = "";
            }
        });
    }

}
