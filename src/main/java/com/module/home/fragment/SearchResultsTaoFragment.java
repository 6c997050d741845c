/*
 * Shows paged keyword search results, either open or limited to one hospital, as a one- or
 * two-column list with filter, sort, tag, method, activity and sales-ranking rows above it.
 * loadingData builds the request parameters from the screen view's state and from row selections
 * kept in fields. setResultData applies each accepted response: it asks loadKindData for the
 * filter groups, fills the rows, and hands the list to setTaoData, which picks the linear or the
 * staggered adapter. Every change of condition goes through refresh, which reports exposure of the
 * current list, resets the page to 1 and reloads; load-more reuses the same state with the next
 * page. Exposure is also reported on pause and whenever the fragment stops being visible.
 */
package com.module.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.bean.TaoScreenTitleData;
import com.module.commonview.view.CenterAlignImageSpan;
import com.module.commonview.view.MyURLSpan;
import com.module.commonview.view.TaoScreenTitleView;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.community.controller.adapter.TaoListStaggeredAdapter;
import com.module.community.model.bean.TaoListData;
import com.module.community.model.bean.TaoListDataEnum;
import com.module.community.model.bean.TaoListDataType;
import com.module.community.model.bean.TaoListDoctors;
import com.module.community.model.bean.TaoListDoctorsCompared;
import com.module.community.model.bean.TaoListDoctorsComparedData;
import com.module.community.model.bean.TaoListDoctorsEnum;
import com.module.community.model.bean.TaoListType;
import com.module.community.other.MyRecyclerViewDivider;
import com.module.community.other.StaggeredItemDecoretion;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.api.FilterDataApi;
import com.module.home.model.api.AddexculdeDoctorApi;
import com.module.home.model.api.SearchShowApi;
import com.module.home.model.api.TaoListExposureApi;
import com.module.home.model.bean.CustomizeImgRecomment;
import com.module.home.model.bean.ExcludeRequestData;
import com.module.home.model.bean.SearchActivityData;
import com.module.home.model.bean.SearchNotificationData;
import com.module.home.model.bean.SearchResultCompare;
import com.module.home.model.bean.SearchResultDoctorList;
import com.module.home.model.bean.SearchResultLike;
import com.module.home.model.bean.SearchResultTaoData2;
import com.module.home.model.bean.SearchTao;
import com.module.home.model.bean.SpecialRecommendData;
import com.module.home.model.bean.Tao;
import com.module.home.view.SearchResultsTaoTopView;
import com.module.my.model.bean.ProjcetData;
import com.module.my.model.bean.ProjcetList;
import com.module.my.view.view.RoundBackgroundColorSpan1;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.view.adapter.SearhBoardRecyclerAdapter;
import com.module.taodetail.view.adapter.SearhMethodRecyclerAdapter;
import com.oblanex.activity.R;
import com.oblanex.entity.SearchResultBoard;
import com.oblanex.entity.SearchResultMethod;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SearchResultsTaoFragment extends YMBaseFragment {


    /**
     * Used only as the log tag of the scroll listener in the one-column list.
     */
    public String TAG = "SearchResultsTaoFragment";

    @BindView(R.id.search_results_tao_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.search_results_not_view)
    NestedScrollView taoNotView;

    // 标签
    @BindView(R.id.search_results_tao_tag_container)
    LinearLayout tagContainer;
    @BindView(R.id.search_results_tao_tag_recycler)
    RecyclerView tagRecycler;
    /**
     * Adapter of the tag row. setTagList builds it only while it is null, and searchAgain clears
     * it, so the row is built from the first result of each keyword.
     */
    private SearhMethodRecyclerAdapter mTagRecyclerAdapter;

    // 方法
    @BindView(R.id.search_results_tao_methods_pk)
    ImageView methodsPk;
    @BindView(R.id.search_results_tao_methods_recycler)
    RecyclerView methodsRecycler;
    @BindView(R.id.search_results_tao_methods_container)
    LinearLayout methodsContainer;
    private SearhMethodRecyclerAdapter mMethodRecyclerAdapter;

    // 活动
    @BindView(R.id.search_results_tao_activity_container)
    LinearLayout activityContainer;
    @BindView(R.id.search_results_tao_activity_recycler)
    RecyclerView activityRecycler;
    private SearhBoardRecyclerAdapter mBoardRecyclerAdapter;

    // 销量活动
    @BindView(R.id.search_results_tao_sales_view)
    SearchResultsTaoTopView salesView;

    /**
     * Created with the one-column adapter; the scroll listener and sendListExposure ask it for the
     * last visible row.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Two-span grid used in double-column mode; its last visible positions feed saveBilateralData
     * and sendListExposure.
     */
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    // 搜索结果提示
    @BindView(R.id.search_results_tao_change_word_title)
    TextView changeWordTitle;
    @BindView(R.id.ll_policy_norms)
    LinearLayout ll_policy_norms;

    @BindView(R.id.tv_activity)
    TextView tv_activity;

    @BindView(R.id.tv_policy_norms)
    TextView tv_policy_norms;
    private MyRecyclerViewDivider mMyRecyclerViewDivider;

    @BindView(R.id.search_results_tao_recycler)
    RecyclerView mRecycler;
    /**
     * Kept so that switching back to one column can remove the grid spacing before the linear
     * adapter takes over.
     */
    private StaggeredItemDecoretion mStaggeredItemDecoretion;

    @BindView(R.id.search_results_tao_screen)
    TaoScreenTitleView mScreen;
    /**
     * Snapshot of mScreen's state taken at the start of each load; loadKindData reads its kind
     * list to learn which filter ids were sent with that request.
     */
    private TaoScreenTitleData taoScreenTitleData;

    @BindView(R.id.search_results_tao_screening_view)
    LinearLayout tagScreening;

    private TaoListAdapter taoListAdapter;
    private TaoListStaggeredAdapter taoListStaggeredAdapter;

    /**
     * When non-empty, requests go to the hospital search endpoint with this id, the filter bar is
     * hidden and results always use one column.
     */
    private String hospital_id;
    /**
     * Current keyword; searchAgain replaces it and loadingData sends it unicode-encoded, leaving
     * it out when empty.
     */
    private String mKey;
    private String mType;
    private String mUrlParams;
    /**
     * Next page to request. refresh sets it to 1 and only a response with code "1" moves it
     * forward, so a value of 1 seen by the adapter setters means the data is the first page of the
     * current query.
     */
    private int mPage = 1;
    /**
     * Id of the latest request. Responses carrying an older id are ignored.
     */
    private int mRequestId = 0;
    // 列表样式：-1未切换，0单边，1双边
    private int mIsChange = -1;

    /**
     * Activity tag last tapped in the activity row; its post name and value are sent only while
     * isItemClick is true.
     */
    private SearchResultBoard searchActivity;
    /**
     * Id of the chosen method; an empty or null value leaves the search_method parameter out.
     */
    private String searchMethod;
    /**
     * Sent as not_err_word and then set to "0", so after one tap on the suggested keyword every
     * later request sends "0" until another tap sets it again; while still null nothing is sent.
     */
    private String not_err_word;

    private OnEventClickListener onEventClickListener;

    /**
     * Last visible position of each grid span, filled when scrolling stops or by sendListExposure;
     * while null the double-column report is skipped.
     */
    private int[] mLastVisibleItemPositions;

    private List<SearchResultMethod> search_method;
    private List<SearchResultMethod> search_partChild;
    private List<SearchResultBoard> screen_board; //活动标签列表
    private List<SearchResultBoard> screen_active; //顶部销量排行列表
    /**
     * Part id of the last result, sent to the filter api; "0" until a response arrives.
     */
    private String partId = "0";

    private Gson mGson;

    /**
     * Values of the joined filter group, collected anew for each load.
     */
    private List<String> postValList = new ArrayList<>();
    private String postName;
    /**
     * Id of the filter group flagged with isLinkEqualKeyContent "1"; kept across loads, so it
     * keeps its old value when a later kind list has no flagged group.
     */
    private String needPlitJoint;
    /**
     * Ids of filter items to show as selected, rebuilt on each filter response.
     */
    private ArrayList<String> idList = new ArrayList<>();

    /**
     * Set once the scroll distance passes the saved window height, so the notification check runs
     * at most once per fragment.
     */
    private boolean flag = false;
    /**
     * Largest last-visible row seen in the one-column list; it only grows and caps how many rows
     * saveData reports.
     */
    private int lastVisibleItemPosition;
    /**
     * Last accepted result; the column switch redraws from it and the scroll notification reads
     * its part id.
     */
    private SearchResultTaoData2 mSearchResultTaoData;
    private BaseWebViewClientMessage webViewClientManager;
    /**
     * True from an activity tag tap until the next filter response; in that window loadingData
     * sends the tapped activity and leaves out kinds of group "1".
     */
    private boolean isItemClick = false;
    /**
     * Left pick of the sales-ranking view; sent with every request while set, and searchAgain
     * keeps it.
     */
    private SearchResultBoard mActiveLeftData;
    /**
     * Right pick of the sales-ranking view, kept and sent the same way as the left one.
     */
    private SearchResultBoard mActiveRightData;
    /**
     * Filter groups from the last filter response; loadingData scans them to find the group whose
     * values are joined.
     */
    private ArrayList<ProjcetData> kindList;
    /**
     * Created in initData for one of two endpoints; its parameter map is cleared and refilled on
     * every load.
     */
    private BaseNetWorkCallBackApi lodHotIssueDataApi;
    private FilterDataApi filterDataApi;
    private TaoListExposureApi taoListExposureApi;

    /**
     * Puts keyword, search type and hospital id into the arguments that initView reads back;
     * urlParams stays null with this overload.
     */
    public static SearchResultsTaoFragment newInstance(String key, String type, String id) {
        SearchResultsTaoFragment fragment = new SearchResultsTaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("type", type);
        bundle.putString("hospital_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the three-argument factory plus urlParams, which loadingData forwards unchanged when
     * it is non-empty.
     */
    public static SearchResultsTaoFragment newInstance(String key, String type, String id, String urlParams) {
        SearchResultsTaoFragment fragment = new SearchResultsTaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("type", type);
        bundle.putString("hospital_id", id);
        bundle.putString("urlParams", urlParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_results_tao_view;
    }

    @Override
    protected void initView(View view) {

        // Arguments are read here so that initData, which runs after this, has the hospital id it
        // needs to choose the endpoint.
        if (getArguments() != null) {
            mKey = getArguments().getString("key");
            mType = getArguments().getString("type");
            hospital_id = getArguments().getString("hospital_id");
            mUrlParams = getArguments().getString("urlParams");
        }

        // Lets the footer stay below the content once finishLoadMoreWithNoMoreData has been
        // called.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

                // Load-more just requests mPage, which setResultData already moved past the last
                // page drawn.
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through refresh, so exposure of the current list is
                // reported before page 1 replaces it.
                refresh();
            }
        });

        // 隐藏筛选标签
        if (TextUtils.isEmpty(hospital_id)) {
            if(null != taoListAdapter){
                taoListAdapter.isHeadView(false);
            }
            // The filter and sort bar only appears for keyword search without a hospital.
            mScreen.setVisibility(View.VISIBLE);
            mScreen.initView(true, "1");
        } else {
            mScreen.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initData(View view) {


        // An empty hospital id picks the general search endpoint, otherwise the hospital search
        // endpoint; loadingData fills both with the same parameters.
        if (TextUtils.isEmpty(hospital_id)) {
            lodHotIssueDataApi = new BaseNetWorkCallBackApi("home", "index613", mContext);
        } else {
            lodHotIssueDataApi = new BaseNetWorkCallBackApi("home", "hossearch", mContext);
        }
        filterDataApi = new FilterDataApi();
        mGson = GsonFactory.getSingletonGson();

        // The sort options must be on mScreen before the first load, because loadingData reads the
        // sort value from the screen's state.
        setSortData();
        loadingData();
        mScreen.setOnEventClickListener(new TaoScreenTitleView.OnEventClickListener() {
            @Override
            public void onScreenClick() {
                // A new filter or sort starts again from the top with a fresh first page.
                mRecycler.scrollToPosition(0);
                refresh();
            }

            @Override
            public void onChangeClick(boolean isChange) {
                // True switches to one column, false to two. Both branches do nothing until a
                // first result exists; then they store the choice under "is_bilateral" so later
                // visits open in the same mode, send the switch statistics, rebuild the list from
                // the cached result and reload page 1.
                if (isChange) {
                    if (null != mSearchResultTaoData) {
                        mIsChange = 0;
                        Cfg.saveInt(mContext, "is_bilateral", 0);
                        HashMap<String, String> switchEventParams = mSearchResultTaoData.getSwitch_event_params();
                        YmStatistics.getInstance().tongjiApp(switchEventParams);
                        if (null != mStaggeredItemDecoretion) {
                            // Without this the grid spacing would stay on the linear list.
                            mRecycler.removeItemDecoration(mStaggeredItemDecoretion);
                        }
                        setTaoAdapter(mSearchResultTaoData);
                        taoListAdapter.refreshData(null, mSearchResultTaoData);
                        refresh();
                        // The double-column exposure is reported before the staggered adapter is
                        // dropped, because saveBilateralData returns at once when that adapter is
                        // null.
                        saveBilateralData();
                        taoListStaggeredAdapter = null;
                    }

                } else {
                    if (null != mSearchResultTaoData) {
                        mIsChange = 1;
                        Cfg.saveInt(mContext, "is_bilateral", 1);
                        HashMap<String, String> switchEventParams = mSearchResultTaoData.getSwitch_event_params();
                        YmStatistics.getInstance().tongjiApp(switchEventParams);
                        setStaggeredAdapter(mSearchResultTaoData);
                        taoListStaggeredAdapter.refreshData(mSearchResultTaoData);
                        refresh();
                        // Likewise the one-column exposure is sent before taoListAdapter is
                        // cleared, since saveData needs it.
                        saveData();
                        taoListAdapter = null;
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Both reports run because either adapter may hold the list; each one returns early when
        // its adapter is absent.
        saveData();
        saveBilateralData();
        super.onPause();
        // 不在最前端界面显示
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    /**
     * 筛选数据
     */
    private void loadKindData() {
        // Fetches the filter groups for the current partId and marks the items that were selected
        // when the last list request went out.
        filterDataApi.getHashMap().clear();
        filterDataApi.addData("partId", partId);
        filterDataApi.getCallBack(mContext, filterDataApi.getHashMap(), new BaseCallBackListener<ArrayList<ProjcetData>>() {
            @Override
            public void onSuccess(ArrayList<ProjcetData> listData) {
                if (null != mScreen) {
                    idList.clear();//初始化id，-----必须，不然会变成重复了
                    // Ids start as the screen's selected kinds, captured in loadingData before
                    // that request.
                    for (int i = 0; i < taoScreenTitleData.getKindStr().size(); i++) {
                        idList.add(taoScreenTitleData.getKindStr().get(i).getId());
                    }
                    // After an activity tap every activity-row id is removed and only the tapped
                    // one is put back, and only if it belongs to the row, so at most one activity
                    // stays selected. Example: selected {a1, k}, row ids {a1, a2}, tap on a2 gives
                    // {k, a2}.
                    if (isItemClick) {
                        if (mBoardRecyclerAdapter != null && mBoardRecyclerAdapter.getSelectedIdString() != null) {
                            for (String s : mBoardRecyclerAdapter.getAllId()) {
                                if (idList.contains(s)) {
                                    idList.remove(s);//去除活动标签的id，只保留当前选中的活动
                                }
                            }
                            if (!idList.contains(mBoardRecyclerAdapter.getSelectedIdString().getId()) && mBoardRecyclerAdapter.getAllId().contains(mBoardRecyclerAdapter.getSelectedIdString().getId())) {
                                idList.add(mBoardRecyclerAdapter.getSelectedIdString().getId());
                            }
                        }
                    }
                    // Clearing the flag here closes the tap window opened in setBoardList; the
                    // request that produced this response already used it.
                    if (isItemClick == true) {
                        isItemClick = false;
                    }


                    // The activity row is only shown when there is no sales ranking, so its
                    // selection is synced only in that case.
                    if (screen_active == null || screen_active.size() <= 0) {

                        if (screen_board != null) {
                            for (int j = 0; j < screen_board.size(); j++) {
                                if (idList.contains(screen_board.get(j).getId())) {
                                    screen_board.get(j).setSelected(true);
                                } else {
                                    screen_board.get(j).setSelected(false);
                                }
                            }
                            if (mBoardRecyclerAdapter != null) {
                                mBoardRecyclerAdapter.notifyData(screen_board);
                            }
                        }

                    }


                    // Each item gets its group id so loadingData can match it against the joined
                    // group, and items whose id is in idList are marked selected; other items keep
                    // the flag the response gave them.
                    for (int i = 0; i < listData.size(); i++) {
                        for (int j = 0; j < listData.get(i).getList().size(); j++) {
                            listData.get(i).getList().get(j).setGroup_id(listData.get(i).getId() + "");
                            if (idList.contains(listData.get(i).getList().get(j).getId())) {
                                listData.get(i).getList().get(j).setIs_selected(true);
                            }
                        }
                    }

                    // getSelect gathers the marked items in group order and they become the
                    // screen's kind list, so the next load sends them.
                    kindList = listData;
                    List<ProjcetList> selectList = getSelect(listData);  //  选中的标签
                    mScreen.getTaoScreenTitleData().setKindStr(selectList);
                    mScreen.setScreeData(listData);
                }
            }
        });
    }

    private void loadingData() {
        // Returns without a request before the screen view is bound.
        if (null == mScreen) {
            return;
        }
        taoScreenTitleData = mScreen.getTaoScreenTitleData();
        postValList.clear();

        if (onEventClickListener != null) {
            // The host sees the screen state before the request parameters are built.
            onEventClickListener.onTitleViewData(taoScreenTitleData);
        }

        //上一层每次都清空在加入，否则重复加入，数据会重复
        lodHotIssueDataApi.getHashMap().clear();
        if (!EmptyUtils.isEmpty(mKey)) {
            lodHotIssueDataApi.addData("key", Utils.unicodeEncode(mKey));
        }
        lodHotIssueDataApi.addData("type", mType);
        lodHotIssueDataApi.addData("page", mPage + "");
        lodHotIssueDataApi.addData("sort", taoScreenTitleData.getSort());
        lodHotIssueDataApi.addData("homepagecity", taoScreenTitleData.getHomepagecity());
        if (!TextUtils.isEmpty(hospital_id)) {
            lodHotIssueDataApi.addData("id", hospital_id);
        }
        // For each selected kind, needPlitJoint becomes the id of the last group flagged "1".
        // Kinds of that group are joined into one parameter: postValList.toString() gives "[a,
        // b]", strip removes the brackets and replaceAll drops every space, giving "a,b"; each
        // later kind of the group overwrites it with the longer list. Kinds of other groups go in
        // under their own post name.
        for (int i = 0; i < taoScreenTitleData.getKindStr().size(); i++) {
            for (int j = 0; j < kindList.size(); j++) {
                if (!TextUtils.isEmpty(kindList.get(j).getIsLinkEqualKeyContent()) && "1".equals(kindList.get(j).getIsLinkEqualKeyContent())) {
                    needPlitJoint = kindList.get(j).getId() + "";
                }
            }
            if (!TextUtils.isEmpty(needPlitJoint)
                    && !TextUtils.isEmpty(taoScreenTitleData.getKindStr().get(i).getGroup_id())
                    && needPlitJoint.equals(taoScreenTitleData.getKindStr().get(i).getGroup_id())) {
                postValList.add(taoScreenTitleData.getKindStr().get(i).getPostVal().trim());
                postName = taoScreenTitleData.getKindStr().get(i).getPostName();
                lodHotIssueDataApi.addData(postName, StringUtils.strip(postValList.toString(),
                        "[]").replaceAll(" ", ""));
            } else {
                // During an activity tap, kinds of group "1" are left out, and the tapped activity
                // is added below instead.
                if (isItemClick) {
                    if (!"1".equals(taoScreenTitleData.getKindStr().get(i).getGroup_id())) {
                        lodHotIssueDataApi.addData(taoScreenTitleData.getKindStr().get(i).getPostName(), taoScreenTitleData.getKindStr().get(i).getPostVal());
                    }
                } else {
                    lodHotIssueDataApi.addData(taoScreenTitleData.getKindStr().get(i).getPostName(), taoScreenTitleData.getKindStr().get(i).getPostVal());
                }
            }

        }
        if (!TextUtils.isEmpty(searchMethod)) {
            lodHotIssueDataApi.addData("search_method", searchMethod);
        }

        // 活动点击
        if (isItemClick && searchActivity != null) {
            // Sent only in the tap window, so the next load after the filter response no longer
            // carries it.
            lodHotIssueDataApi.addData(searchActivity.getPostName(), searchActivity.getPostVal());
        }

        // 销量排行
        if (mActiveLeftData != null) {
            lodHotIssueDataApi.addData(mActiveLeftData.getPostName(), mActiveLeftData.getPostVal());
        }
        if (mActiveRightData != null) {
            lodHotIssueDataApi.addData(mActiveRightData.getPostName(), mActiveRightData.getPostVal());
        }

        // The empty check means the parameter is absent only before the first suggested-key tap;
        // afterwards "0" goes out on every load.
        if (!TextUtils.isEmpty(not_err_word)) {
            lodHotIssueDataApi.addData("not_err_word", not_err_word);
            not_err_word = "0";
        }
        lodHotIssueDataApi.addData("search_mode", "0");

        if (!TextUtils.isEmpty(mUrlParams)) {
            lodHotIssueDataApi.addData("urlParams", mUrlParams);
        }

        // The listener gets a JSON snapshot of all parameters, taken before ym_self may be removed
        // below.
        if (null != onEventClickListener) {
            onEventClickListener.onSearchParaClick(mGson.toJson(lodHotIssueDataApi.getHashMap()));
        }
        HashMap<String, Object> hashMap = lodHotIssueDataApi.getHashMap();
        // ym_self stays only when Utils.getCity() returns the city compared here; the removal is
        // made on the map the api returns from getHashMap.
        if (!"北京".equals(Utils.getCity())) { //删掉优美自营字段
            hashMap.remove("ym_self");
        }
        // Each load takes a new id. If requests 3 and 4 are both in flight, the answer to 3
        // arriving after 4 was sent is dropped, so an older query never overwrites a newer one.
        final int requestId = ++mRequestId;
        lodHotIssueDataApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The response is ignored when mContext is null or a newer request was sent.
                if (mContext != null && requestId == mRequestId) {
                    setResultData(serverData);
                }
            }
        });
    }

    private void setResultData(ServerData serverData) {
        try {
            // Only code "1" counts as success; any other code ends the refresh or load and shows
            // the server message, and on page 1 the empty view.
            if ("1".equals(serverData.code)) {
                // The parsed result replaces the cache used by the column switch before the list
                // is drawn.
                mSearchResultTaoData = JSONUtil.TransformSingleBean(serverData.data, SearchResultTaoData2.class);
                // Read before loadKindData so the filter request uses this result's part id.
                partId = mSearchResultTaoData.getPartId();
                if (mSearchResultTaoData != null && !EmptyUtils.isEmpty(mSearchResultTaoData.getForbidden_word())) {
                    tv_policy_norms.setText(mSearchResultTaoData.getForbidden_word());
                    ll_policy_norms.setVisibility(View.VISIBLE);
                } else {
                    ll_policy_norms.setVisibility(View.GONE);
                }
                // loadKindData answers asynchronously and updates the screen after this method has
                // returned.
                loadKindData();//筛选数据
                search_partChild = mSearchResultTaoData.getSearch_partChild();
                search_method = mSearchResultTaoData.getSearch_method();
                screen_board = mSearchResultTaoData.getScreen_board();
                screen_active = mSearchResultTaoData.getScreen_active();
                // The parsed total is not kept; a non-numeric value throws and ends in the catch
                // below, which shows the empty view.
                Integer.parseInt(mSearchResultTaoData.getTotal());
                String tips = mSearchResultTaoData.getList_tips();
                String searchKey = mSearchResultTaoData.getSearch_key();
                SearchResultCompare mBaiKeCompare = mSearchResultTaoData.getBaikeCompare();
                // The header always stops here; an empty page switches the footer to no-more-data,
                // which refresh clears again.
                mRefresh.finishRefresh();
                if (mSearchResultTaoData.getList().size() == 0) {
                    mRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mRefresh.finishLoadMore();
                }

                // 三层标签
                {
                    // The sales ranking and the tag, method and activity rows are shown one or the
                    // other. With ranking items the view is re-initialised only when isReLoading
                    // reports a change; a pick sends statistics only for a side that had no pick
                    // before, stores both sides and refreshes.
                    if (null != screen_active && screen_active.size() > 0) {
                        salesView.setVisibility(View.VISIBLE);
                        tagScreening.setVisibility(View.GONE);
                        if (salesView.isReLoading(screen_active)) {
                            salesView.initView(screen_active);
                            salesView.setOnEventClickListener(new SearchResultsTaoTopView.OnEventClickListener() {
                                @Override
                                public void onEventClick(SearchResultBoard leftData, SearchResultBoard rightData) {
                                    if (leftData != null && null == mActiveLeftData) {
                                        YmStatistics.getInstance().tongjiApp(leftData.getEvent_params());
                                    }

                                    if (rightData != null && null == mActiveRightData) {
                                        YmStatistics.getInstance().tongjiApp(rightData.getEvent_params());
                                    }

                                    mActiveLeftData = leftData;
                                    mActiveRightData = rightData;
                                    refresh();
                                }
                            });
                        }
                    } else {
                        salesView.setVisibility(View.GONE);
                        tagScreening.setVisibility(View.VISIBLE);

                        // Each row setter builds its row only once per keyword, so later pages and
                        // refreshes keep the first row contents.
                        if (null != search_partChild) {
                            setTagList(search_partChild);
                        }

                        if (null != search_method) {
                            setMethodList(search_method, mBaiKeCompare);
                        }

                        if (screen_board != null) {
                            setBoardList(screen_board);

                        }
                    }

                }


                // 占位提示信息
                setTopPrompt(tips, searchKey);
                // 淘字段数据
                setTaoData(mSearchResultTaoData);
                // The page advances only after a successful page has been drawn; on failure it
                // stays, so load-more asks for the same page again.
                mPage++;
            } else {
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                // On a failed later page the empty view stays hidden, keeping the pages already
                // shown.
                if (mPage == 1) {
                    taoNotView.setVisibility(View.VISIBLE);
                }
                MyToast.yuemeiToast(getActivity(), serverData.message).show();
            }
        } catch (Exception e) {
            // Any exception while applying the result stops both indicators and shows the empty
            // view on every page.
            e.printStackTrace();
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            taoNotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the tag row only when the first result of a keyword has tags; a tag tap starts a new
     * search with its title, which clears this adapter.
     */
    private void setTagList(List<SearchResultMethod> mList) {
        if (mTagRecyclerAdapter == null) {
            if (mList.size() > 0) {
                tagContainer.setVisibility(View.VISIBLE);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                tagRecycler.setLayoutManager(mLinearLayoutManager);
                // Turns off the cross-fade the default animator plays when an item changes.
                DefaultItemAnimator animator = (DefaultItemAnimator) tagRecycler.getItemAnimator();
                if (animator != null) {
                    animator.setSupportsChangeAnimations(false);
                }
                mTagRecyclerAdapter = new SearhMethodRecyclerAdapter(mContext, mList, true);
                tagRecycler.setAdapter(mTagRecyclerAdapter);
                mTagRecyclerAdapter.setOnItemClickListener(new SearhMethodRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SearchResultMethod data) {
                        searchAgain(data.getTitle());
                    }
                });
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the method row and the comparison image, both only while the method adapter is null.
     * A method tap stores its id, or clears it when the tapped data is null, and reloads page 1
     * with the same keyword.
     */
    private void setMethodList(List<SearchResultMethod> mList, final SearchResultCompare baikeCompare) {
        if (mMethodRecyclerAdapter == null) {
            if (mList.size() > 0) {
                methodsContainer.setVisibility(View.VISIBLE);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                methodsRecycler.setLayoutManager(mLinearLayoutManager);
                DefaultItemAnimator animator = (DefaultItemAnimator) methodsRecycler.getItemAnimator();
                if (animator != null) {
                    animator.setSupportsChangeAnimations(false);
                }

                mMethodRecyclerAdapter = new SearhMethodRecyclerAdapter(mContext, mList, false);
                methodsRecycler.setAdapter(mMethodRecyclerAdapter);
                mMethodRecyclerAdapter.setOnItemClickListener(new SearhMethodRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SearchResultMethod data) {
                        if (data != null) {
                            searchMethod = data.getId();
                        } else {
                            searchMethod = "";
                        }
                        // 点击方法需要刷新
                        refresh();
                    }
                });
            } else {
                methodsContainer.setVisibility(View.GONE);
            }

            // The comparison image shows only when the result has a compare entry with a non-empty
            // image; a tap sends its statistics and opens its url through a helper created on
            // first use.
            if (baikeCompare != null) {
                String img = baikeCompare.getImg();
                if (!TextUtils.isEmpty(img)) {
                    methodsPk.setVisibility(View.VISIBLE);
                    mFunctionManager.setImageSrc(methodsPk, img);
                    methodsPk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (webViewClientManager == null) {
                                webViewClientManager = new BaseWebViewClientMessage(mContext);
                            }

                            YmStatistics.getInstance().tongjiApp(baikeCompare.getEvent_params());
                            webViewClientManager.showWebDetail(baikeCompare.getUrl());
                        }
                    });
                } else {
                    methodsPk.setVisibility(View.GONE);
                }
            } else {
                methodsPk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the label and activity row when the first result of a keyword has board items. A tap
     * opens the isItemClick window, stores the item and refreshes; loadKindData then narrows the
     * activity selection to it.
     */
    private void setBoardList(List<SearchResultBoard> mList) {
        if (mBoardRecyclerAdapter == null) {
            if (mList.size() > 0) {
                activityContainer.setVisibility(View.VISIBLE);
                tv_activity.setVisibility(View.VISIBLE);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                activityRecycler.setLayoutManager(mLinearLayoutManager);
                DefaultItemAnimator animator = (DefaultItemAnimator) activityRecycler.getItemAnimator();
                if (animator != null) {
                    animator.setSupportsChangeAnimations(false);
                }

                mBoardRecyclerAdapter = new SearhBoardRecyclerAdapter(mContext, mList);
                activityRecycler.setAdapter(mBoardRecyclerAdapter);
                mBoardRecyclerAdapter.setOnEventClickListener(new SearhBoardRecyclerAdapter.OnEventClickListener() {
                    @Override
                    public void onItemClick(SearchResultBoard data) {
                        SearchResultsTaoFragment.this.isItemClick = true;

                        searchActivity = data;
                        // 点击活动需要刷新
                        refresh();
                    }
                });
            } else {
                activityContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 占位提示信息
     */
    private void setTopPrompt(String tips, String searchKey) {
        // Builds the prompt line from the tip and optional suggested key. Example: tips "abc" and
        // key "xyz" give title "占位 abc  " of 8 characters, so the key spans 8 to 11; the bulb
        // image covers the first two characters of the prefix.
        if (!TextUtils.isEmpty(tips)) {
            changeWordTitle.setVisibility(View.VISIBLE);
            String title = "占位 " + tips;
            SpannableString spannableString;
            if (!TextUtils.isEmpty(searchKey)) {
                title = title + "  ";
                spannableString = new SpannableString(title + searchKey);
            } else {
                spannableString = new SpannableString(title);
            }
            // The bulb is decoded and scaled to a 15dp square before it becomes a centred image
            // span.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.item_search_null_bulb);
            bitmap = Utils.zoomImage(bitmap, Utils.dip2px(15), Utils.dip2px(15));
            CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(mContext, bitmap);
            spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (!TextUtils.isEmpty(searchKey)) {
                // The key gets a rounded background, a smaller size and a click span over the same
                // range, so only the key reacts to taps.
                RoundBackgroundColorSpan1 mColorS = new RoundBackgroundColorSpan1(Utils.getLocalColor(mContext, R.color._f6),
                        Utils.getLocalColor(mContext, R.color._33),
                        Utils.dip2px(14), Utils.dip2px(8));
                spannableString.setSpan(mColorS,
                        title.length(),
                        title.length() + searchKey.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Runs to the end of the string, which is also where the key ends.
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.85f);
                spannableString.setSpan(
                        sizeSpan,
                        title.length(),
                        spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                MyURLSpan myURLSpan = new MyURLSpan(
                        searchKey,
                        Utils.getLocalColor(mContext, R.color._33));
                spannableString.setSpan(myURLSpan,
                        title.length(),
                        title.length() + searchKey.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                myURLSpan.setOnClickListener(new MyURLSpan.OnClickListener() {
                    @Override
                    public void onClick(View view, String content) {
                        // Tapping a key equal to the current keyword sets "1" for the next
                        // request; any other key sets "0".
                        if (content.equals(mKey)) {
                            not_err_word = "1";
                        } else {
                            not_err_word = "0";
                        }
                        searchAgain(content);
                    }
                });
            }
            changeWordTitle.setText(spannableString);
            // LinkMovementMethod is what lets the click span receive taps.
            changeWordTitle.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            changeWordTitle.setVisibility(View.GONE);
        }
    }


    /**
     * 淘字段数据控制
     */
    private void setTaoData(SearchResultTaoData2 mTaoData) {
        // Chooses between the empty view and the list. Keyword search needs both lists non-null,
        // and both empty on page 1 clears the list and shows the empty view; on later pages empty
        // lists still reach the adapter, which then appends nothing.
        List<SearchTao> dataList = mTaoData.getList();
        if (TextUtils.isEmpty(hospital_id)) {
            List<SearchTao> searchList = mTaoData.getRecomend_list();
            if (dataList != null && searchList != null) {
                if (dataList.size() == 0 && searchList.size() == 0 && mPage == 1) {
                    if (null != taoListAdapter) {
                        taoListAdapter.refreshData(null, null);
                    }
                    taoNotView.setVisibility(View.VISIBLE);

                } else {
                    taoNotView.setVisibility(View.GONE);
                    // A switch made in this fragment (mIsChange 0 or 1) decides the layout; before
                    // any switch the stored "is_bilateral" decides, defaulting to 0 (one column),
                    // and the screen toggle is set to match.
                    int isBilateral = Cfg.loadInt(mContext, "is_bilateral", 0);
                    if (mIsChange != -1) {
                        if (mIsChange == 1) {
                            setStaggeredAdapter(mTaoData);
                        } else {
                            setTaoAdapter(mTaoData);
                        }
                    } else {
                        if (isBilateral == 1) {//按保存的设置显示双边
                            mScreen.initChangeView(true);
                            setStaggeredAdapter(mTaoData);
                        } else {          //按保存的设置显示单边
                            mScreen.initChangeView(false);
                            setTaoAdapter(mTaoData);
                        }
                    }
                }

            } else {
                if (null != taoListAdapter) {
                    taoListAdapter.refreshData(null, null);
                }
                taoNotView.setVisibility(View.VISIBLE);
            }
        } else {
            // Hospital search uses only the main list and always one column.
            if (null != dataList) {
                if (dataList.size() == 0 && mPage == 1) {
                    if (null != taoListAdapter) {
                        taoListAdapter.refreshData(null, null);

                    }
                    taoNotView.setVisibility(View.VISIBLE);
                } else {
                    taoNotView.setVisibility(View.GONE);
                    setTaoAdapter(mTaoData);
                }
            } else {
                if (null != taoListAdapter) {
                    taoListAdapter.refreshData(null, null);
                }
                taoNotView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTaoAdapter(SearchResultTaoData2 taoData) {
        // One column uses white backgrounds for the notice and prompt, the grid uses F6F6F6.
        ll_policy_norms.setBackgroundColor(Color.parseColor("#FFFFFF"));
        changeWordTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));

        final List<SearchTao> dataList = taoData.getList();
        List<SearchTao> searchList = taoData.getRecomend_list();

        // The first call builds the linear manager, adapter and listeners; later calls replace the
        // data on page 1 or append on later pages.
        if (null == taoListAdapter) {
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecycler.setLayoutManager(linearLayoutManager);
            DefaultItemAnimator animator = (DefaultItemAnimator) mRecycler.getItemAnimator();
            if (null != animator) {
                animator.setSupportsChangeAnimations(false);
            }

            taoListAdapter = new TaoListAdapter(mContext, taoData, true);
            mRecycler.setAdapter(taoListAdapter);
            if (null != mRecycler) {
                // Posted so it runs after layout; once the list has a width and the context is
                // set, the activity's no_data image is hidden if it is showing.
                mRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecycler.getWidth() > 0) {
                            if (mContext != null) {
                                ImageView noData = getActivity().findViewById(R.id.no_data);
                                if (noData.getVisibility() == View.VISIBLE) {
                                    noData.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            taoListAdapter.setOnItemClickListener(new TaoListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TaoListDataType itemData, int position) {
                    // An item tap sends statistics with the one-column style and a 1-based
                    // position (row 0 reports "1"), choosing the event name by item type, then
                    // opens the detail screen with the item id.
                    final HomeTaoData mLinkData = itemData.getSearchTao().getTao();
                    if (itemData.getType() == TaoListDataEnum.RECOMMENDED) {
                        HashMap<String, String> event_params = mLinkData.getEvent_params();
                        event_params.put("show_style", "692_oneside");
                        YmStatistics.getInstance().tongjiApp(new EventParamData("search_recomend", position + 1 + ""), event_params, new ActivityTypeData("39"));
                    } else {
                        HashMap<String, String> event_params = mLinkData.getEvent_params();
                        event_params.put("show_style", "692_oneside");

                        YmStatistics.getInstance()
                                .tongjiApp(new EventParamData("search_tao", position + 1 + ""), event_params,
                                        new ActivityTypeData("39"));
                    }
                    Intent it = new Intent(getActivity(), TaoDetailActivity.class);
                    it.putExtra("id", mLinkData.get_id());
                    it.putExtra("source", "2");
                    it.putExtra("objid", "0");
                    startActivity(it);
                }
            });

            taoListAdapter.setOnLikeClickListener(new TaoListAdapter.OnLikeClickListener() {
                @Override
                public void onLikeClick(int dataposition, SearchResultLike mData) {
                    // Tapping a related search starts a new search for its name.
                    searchAgain(mData.getName());
                }
            });

            taoListAdapter.setOnDoctorChatlickListener(new TaoListAdapter.OnDoctorChatlickListener() {
                @Override
                public void onDoctorChatClick(HashMap<String, String> event_params) {
                    event_params.put("show_style", "692_oneside");
                    YmStatistics.getInstance().tongjiApp(event_params);
                }

                @Override
                public void onChangeClick(TaoListDoctorsCompared taoListDoctorsCompared, int dataPosition) {
                    // Sends statistics with "0" for a TOP entry and "1" otherwise, then asks the
                    // server to exclude the doctors of the first list entry at dataPosition; any
                    // missing step returns quietly after the statistics.
                    TaoListDoctorsEnum doctorsEnum = taoListDoctorsCompared.getDoctorsEnum();
                    HashMap<String, String> changeOneEventParams = taoListDoctorsCompared.getChangeOneEventParams();
                    changeOneEventParams.put("show_style", "692_oneside");
                    YmStatistics.getInstance().tongjiApp(new EventParamData("compared_change_one_click", dataPosition + 1 + "", (doctorsEnum == TaoListDoctorsEnum.TOP) ? "0" : "1"), changeOneEventParams);
                    List<TaoListDoctorsComparedData> doctorsList = taoListDoctorsCompared.getDoctorsList();
                    if (EmptyUtils.isEmpty(doctorsList)) {
                        return;
                    }
                    TaoListDoctorsComparedData taoListDoctorsComparedData = doctorsList.get(dataPosition);
                    if (taoListDoctorsComparedData == null) {
                        return;
                    }
                    List<SearchResultDoctorList> srdl = taoListDoctorsComparedData.getList();
                    if (EmptyUtils.isEmpty(srdl)) {
                        return;
                    }
                    SearchResultDoctorList searchResultDoctorList = srdl.get(0);
                    if (searchResultDoctorList == null) {
                        return;
                    }
                    ExcludeRequestData excludeRequestData = searchResultDoctorList.getExclude_request_data();
                    if (excludeRequestData == null) {
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("first_part", excludeRequestData.getFirst_part());
                    map.put("second_part", excludeRequestData.getSecond_part());
                    map.put("doctor_ids", excludeRequestData.getDoctor_ids());
                    addExcludeDoctor(map);
                }
            });
            // Read once when the adapter is built; with the default 0, the first non-zero scroll
            // passes the check.
            int windowsHight = Cfg.loadInt(getActivity(), "windowsHight", 0);
            mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                private int totalDy = 0;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Only the idle state records the furthest visible row, keeping it as a
                    // maximum for saveData.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        if (mLastVisibleItemPosition > lastVisibleItemPosition) {
                            lastVisibleItemPosition = mLastVisibleItemPosition;
                        }

                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down 300 then up 100 gives -200, so the absolute value measures
                    // net travel. The stored key "0" means not notified yet; it is set to "1"
                    // before posting, so the event goes out at most once while the stored value
                    // stays.
                    totalDy -= dy;
                    Log.d(TAG, "onScrolled: totalDy-->" + totalDy);
                    // 滑动超过一屏后只提示一次
                    if (Math.abs(totalDy) > windowsHight) {
                        if (!flag) {
                            flag = true;
                            String isFirstInto = Cfg.loadStr(getActivity(), "search_notification_key", "0");
                            if ("0".equals(isFirstInto)) {
                                Cfg.saveStr(getActivity(), "search_notification_key", "1");
                                if (null != mSearchResultTaoData) {
                                    String partId = mSearchResultTaoData.getPartId();
                                    EventBus.getDefault().post(new SearchNotificationData<String>(1, partId));
                                }
                            }
                        }

                    }
                }
            });
        } else {
            // mPage is still 1 only for the first page of a query, which replaces the data; later
            // pages append list and recommendations.
            if (mPage == 1) {
                taoListAdapter.refreshData(null, taoData);
            } else {
                taoListAdapter.addDataSearch(dataList, searchList);
            }
        }

    }

    /**
     * 设置双边淘列表
     */
    private void setStaggeredAdapter(SearchResultTaoData2 taoData) {
        // The grey grid background matches the white of one column in setTaoAdapter.
        ll_policy_norms.setBackgroundColor(Color.parseColor("#F6F6F6"));
        changeWordTitle.setBackgroundColor(Color.parseColor("#F6F6F6"));
        final List<SearchTao> dataList = taoData.getList();
        List<SearchTao> searchList = taoData.getRecomend_list();
        // The grid is built once: two spans, no gap handling, no item animator, plus a spacing
        // decoration; later calls replace or append like the linear list.
        if (null == taoListStaggeredAdapter) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRecycler.setItemAnimator(null);
            mRecycler.setLayoutManager(staggeredGridLayoutManager);

            taoListStaggeredAdapter = new TaoListStaggeredAdapter(mContext, taoData);
            mRecycler.setAdapter(taoListStaggeredAdapter);
            if (null != mRecycler) {
                mRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecycler.getWidth() > 0) {
                            if (mContext != null) {
                                ImageView noData = getActivity().findViewById(R.id.no_data);
                                if (noData.getVisibility() == View.VISIBLE) {
                                    noData.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            taoListStaggeredAdapter.setOnItemClickListener(new TaoListStaggeredAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TaoListDataType itemData, int position) {
                    // Same item handling as the one-column list, but tagged with the double-column
                    // style.
                    final HomeTaoData mLinkData = itemData.getSearchTao().getTao();
                    if (itemData.getType() == TaoListDataEnum.RECOMMENDED) {
                        HashMap<String, String> event_params = mLinkData.getEvent_params();
                        event_params.put("show_style", "692_bilateral");
                        YmStatistics.getInstance().tongjiApp(new EventParamData("search_recomend", position + 1 + ""), event_params, new ActivityTypeData("39"));

                    } else {
                        HashMap<String, String> event_params = mLinkData.getEvent_params();
                        event_params.put("show_style", "692_bilateral");
                        YmStatistics.getInstance()
                                .tongjiApp(new EventParamData("search_tao", position + 1 + ""), event_params,
                                        new ActivityTypeData("39"));
                    }
                    Intent it = new Intent(getActivity(), TaoDetailActivity.class);
                    it.putExtra("id", mLinkData.get_id());
                    it.putExtra("source", "2");
                    it.putExtra("objid", "0");
                    startActivity(it);
                }
            });
            taoListStaggeredAdapter.setOnDoctorChatlickListener(new TaoListStaggeredAdapter.OnDoctorChatlickListener() {
                @Override
                public void onDoctorChatClick(HashMap<String, String> event_params) {
                    event_params.put("show_style", "692_bilateral");
                    YmStatistics.getInstance().tongjiApp(event_params);
                }

                @Override
                public void onChangeClick(TaoListDoctorsCompared taoListDoctorsCompared, int dataPosition) {
                    // In the grid a doctor change sends only statistics; no exclusion request is
                    // made.
                    TaoListDoctorsEnum doctorsEnum = taoListDoctorsCompared.getDoctorsEnum();
                    HashMap<String, String> changeOneEventParams = taoListDoctorsCompared.getChangeOneEventParams();
                    changeOneEventParams.put("show_style", "692_bilateral");
                    YmStatistics.getInstance().tongjiApp(new EventParamData("compared_change_one_click", dataPosition + 1 + "", (doctorsEnum == TaoListDoctorsEnum.TOP) ? "0" : "1"), changeOneEventParams);

                }
            });
            mStaggeredItemDecoretion = new StaggeredItemDecoretion();
            mRecycler.addItemDecoration(mStaggeredItemDecoretion);
            mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The array is sized to the span count; its last element later caps the
                        // reported rows.
                        int[] findLastVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        mLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(findLastVisibleItemPositions);
                    }
                }
            });
        } else {
            if (mPage == 1) {
                taoListStaggeredAdapter.refreshData(taoData);
            } else {
                taoListStaggeredAdapter.addData(dataList, searchList);
            }

        }

    }

    private List<ProjcetList> getSelect(ArrayList<ProjcetData> data) {
        // Flattens the items marked selected, group by group in list order; returns an empty list
        // when none are marked.
        List<ProjcetList> selectList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getList().size(); j++) {
                if (data.get(i).getList().get(j).isIs_selected()) {
                    selectList.add(data.get(i).getList().get(j));
                }
            }
        }
        return selectList;
    }

    /**
     * 设置排序列表数据
     */
    private void setSortData() {
        // Eight sort options in display order; each carries its own id, which does not follow its
        // position (1, 4, 3, 2, 7, 8, 9, 5).
        TaoPopItemData sort_default = new TaoPopItemData();
        sort_default.set_id("1");
        sort_default.setName("智能排序");
        TaoPopItemData sort_sales_top = new TaoPopItemData();
        sort_sales_top.set_id("4");
        sort_sales_top.setName("销量最高");
        TaoPopItemData sort_price_low = new TaoPopItemData();
        sort_price_low.set_id("3");
        sort_price_low.setName("价格最低");
        TaoPopItemData sort_price_top = new TaoPopItemData();
        sort_price_top.set_id("2");
        sort_price_top.setName("价格最高");
        TaoPopItemData distance_smail = new TaoPopItemData();
        distance_smail.set_id("7");
        distance_smail.setName("离我最近");
        TaoPopItemData score_top = new TaoPopItemData();
        score_top.set_id("8");
        score_top.setName("评分最高");
        TaoPopItemData score_newadd = new TaoPopItemData();
        score_newadd.set_id("9");
        score_newadd.setName("最新上架");
        TaoPopItemData score_article = new TaoPopItemData();
        score_article.set_id("5");
        score_article.setName("案例最多");
        List<TaoPopItemData> sort = new ArrayList<>();
        sort.add(sort_default);
        sort.add(sort_sales_top);
        sort.add(sort_price_low);
        sort.add(sort_price_top);
        sort.add(distance_smail);
        sort.add(score_top);
        sort.add(score_newadd);
        sort.add(score_article);
        mScreen.setSortData(sort);
    }

    /**
     * 触发标签
     */
    private void searchAgain(String key) {
        mKey = key;
        // A new keyword drops the tapped activity, the picked method and the three row adapters,
        // so the rows are rebuilt from the next result. The sales-ranking picks are kept.
        searchActivity = null;
        searchMethod = "";
        mTagRecyclerAdapter = null;
        mMethodRecyclerAdapter = null;
        mBoardRecyclerAdapter = null;
        mRecycler.scrollToPosition(0);
        refresh();
        // The host is told after the reload has started.
        if (onEventClickListener != null) {
            onEventClickListener.onSearchKeyClick(key);
        }
    }

    /**
     * 变换条件之后 重来加载
     */
    private void refresh() {
        // The current list's exposure is reported before the page resets; setNoMoreData(false)
        // re-enables load-more after an earlier empty page.
        saveData();
        mPage = 1;
        mRefresh.setNoMoreData(false);
        loadingData();
    }

    /**
     * 上报单边列表曝光数据
     */
    private void saveData() {

        // Reports exposure of the one-column list up to the furthest row seen; any exception is
        // printed and the report is dropped.
        try {
            List<HashMap<String, String>> exposureList = new ArrayList<>();
            Map showIdMap = new HashMap();
            Map taoIdMap = new HashMap();
            HashMap<String, String> baoguangHashMap = null;
            HashMap<String, Object> postcerateparamap = new HashMap<>();   // 排除的高亮 医生

            List<HomeTaoData> taoDataList = null;
            List<TaoListData> taoListDatas = null;
            int mPopSize;
            TaoListType taolistType;
            if (taoListAdapter != null) {
                taoDataList = taoListAdapter.getSearchData();

                if (lastVisibleItemPosition > 0) {
                    // Rows are capped at the data size: last row 12 with 10 items reports rows 0
                    // to 9.
                    mPopSize = lastVisibleItemPosition < taoDataList.size() ? lastVisibleItemPosition : taoDataList.size();
                } else {
                    // 第一次挂载不上报
                    return;
                }
                for (int i = 0; i < mPopSize; i++) {
                    taoListDatas = taoListAdapter.getTaoDatas();
                    // Row types come from getTaoDatas at the same index; rows without a tao list
                    // are skipped.
                    if (i < taoListDatas.size() && taoListDatas.get(i).getTaoList() != null) {
                        taolistType = taoListDatas.get(i).getTaoList().getSearchTao().getTaolistType();
                        switch (taolistType) {
                            case DATA:
                                // A product row's id goes under its 1-based position into taoIdMap
                                // when it has exposure params, else into showIdMap;
                                // baoguangHashMap ends as the params of the last such row handled,
                                // null included.
                                HomeTaoData homeTaoData = taoDataList.get(i);
                                if (homeTaoData != null) {
                                    HashMap<String, String> bg_params = homeTaoData.getBaoguang_params();
                                    baoguangHashMap = bg_params;

                                    if (null != bg_params) {
                                        taoIdMap.put((i + 1) + "", homeTaoData.getId());
                                    } else {
                                        showIdMap.put((i + 1) + "", homeTaoData.getId());
                                    }
                                }
                                break;
                            case DOCTOR_LIST:
                                // For each doctor entry whose showSkuListPosition equals this row
                                // index, its exposure params are added and an exclusion request
                                // goes out with the first doctor list at that index; a non-numeric
                                // position throws and ends the whole report. The same map is
                                // refilled for each request.
                                List<TaoListDoctors> taoListDoctors = taoListAdapter.getComparChatData();
                                for (int j = 0; j < taoListDoctors.size(); j++) {
                                    TaoListDoctorsCompared compared = taoListDoctors.get(j).getCompared();
                                    String showSkuListPosition = compared.getShowSkuListPosition();
                                    int comparePosition = Integer.parseInt(showSkuListPosition);
                                    if (comparePosition >= 0) {
                                        if (i == comparePosition) {
                                            HashMap<String, String> exposureEventParams = compared.getExposureEventParams();
                                            exposureList.add(exposureEventParams);

                                            List<TaoListDoctorsComparedData> compareList = compared.getDoctorsList();
                                            if (!EmptyUtils.isEmpty(compareList)) {
                                                TaoListDoctorsComparedData comparedData = compareList.get(comparePosition);
                                                if (comparedData != null) {
                                                    List<SearchResultDoctorList> srdDataList = comparedData.getList();
                                                    if (!EmptyUtils.isEmpty(srdDataList)) {
                                                        SearchResultDoctorList searchResultDoctorList = srdDataList.get(0);
                                                        if (searchResultDoctorList != null) {
                                                            ExcludeRequestData excludeRequestData = searchResultDoctorList.getExclude_request_data();
                                                            postcerateparamap.put("first_part", excludeRequestData.getFirst_part());
                                                            postcerateparamap.put("second_part", excludeRequestData.getSecond_part());
                                                            postcerateparamap.put("doctor_ids", excludeRequestData.getDoctor_ids());
                                                            addExcludeDoctor(postcerateparamap);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case FLASH_SALE:

                                // The whole active list is scanned each time such a row appears,
                                // adding the exposure params of every entry of that type whose
                                // matching object is present.
                                List<SearchTao> flashSearchTaoList = taoListAdapter.getActiveData();
                                for (int j = 0; j < flashSearchTaoList.size(); j++) {
                                    SearchTao searchTao = flashSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData flash_sale = searchTao.getFlash_sale();
                                        if (flash_sale != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.FLASH_SALE) {
                                                HashMap<String, String> exposureEventParams = flash_sale.getExposure_event_params();
                                                exposureList.add(exposureEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case LEADER_BOARD:

                                List<SearchTao> leaderSearchTaoList = taoListAdapter.getActiveData();
                                for (int j = 0; j < leaderSearchTaoList.size(); j++) {
                                    SearchTao searchTao = leaderSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData leaderBoard = searchTao.getLeader_board();
                                        if (leaderBoard != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.LEADER_BOARD) {
                                                HashMap<String, String> leaderEventParams = leaderBoard.getExposure_event_params();
                                                exposureList.add(leaderEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case BIG_PROMOTION:

                                List<SearchTao> promotionSearchTaoList = taoListAdapter.getActiveData();
                                for (int j = 0; j < promotionSearchTaoList.size(); j++) {
                                    SearchTao searchTao = promotionSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData bigPromotion = searchTao.getBig_promotion();
                                        if (bigPromotion != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.BIG_PROMOTION) {
                                                HashMap<String, String> leaderEventParams = bigPromotion.getExposure_event_params();
                                                exposureList.add(leaderEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case RECOMMEND:

                                List<SearchTao> recommendSearchTaoList = taoListAdapter.getActiveData();
                                for (int j = 0; j < recommendSearchTaoList.size(); j++) {
                                    SearchTao searchTao = recommendSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData recommend = searchTao.getRecommend();
                                        if (recommend != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.RECOMMEND) {
                                                HashMap<String, String> recommendEventParams = recommend.getExposure_event_params();
                                                exposureList.add(recommendEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case HIGH_PRICE_OF_EXCELLENT_PRODUCTS:

                                List<SearchTao> specialRecommendSearchTaoList = taoListAdapter.getActiveData();
                                for (int j = 0; j < specialRecommendSearchTaoList.size(); j++) {
                                    SearchTao searchTao = specialRecommendSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SpecialRecommendData specialRecommend = searchTao.getSpecial_recommend();
                                        if (specialRecommend != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.HIGH_PRICE_OF_EXCELLENT_PRODUCTS) {
                                                HashMap<String, String> specialEventParams = specialRecommend.getExposure_event_params();
                                                exposureList.add(specialEventParams);
                                            }
                                        }
                                    }
                                }
                                break;

                            case CUSTOMIZEIMGRECOMMENT:

                                List<SearchTao> customizeSearchTaoList = taoListAdapter.getActiveData();
                                for (int j = 0; j < customizeSearchTaoList.size(); j++) {
                                    SearchTao searchTao = customizeSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        CustomizeImgRecomment customizeImgRecomment = searchTao.getCustomize_img_recommend();
                                        if (customizeImgRecomment != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.CUSTOMIZEIMGRECOMMENT) {
                                                HashMap<String, String> customizeEventParams = customizeImgRecomment.getExposure_event_params();
                                                exposureList.add(customizeEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case OFFICIAL_SUBSIDY:
                                // Official subsidy rows go into the same id maps as product rows,
                                // keyed by 1-based position.
                                TaoListData homeTaoData1 = taoListDatas.get(i);
                                if (homeTaoData1 != null) {
                                    Tao officialSubsidyTao = homeTaoData1.getOfficial_subsidy_sku_list();
                                    if (officialSubsidyTao != null) {
                                        HashMap<String, String> bg_params = officialSubsidyTao.getExposure_event_params();
                                        baoguangHashMap = bg_params;
                                        if (null != bg_params) {
                                            taoIdMap.put((i + 1) + "", officialSubsidyTao.getId());
                                        } else {
                                            showIdMap.put((i + 1) + "", officialSubsidyTao.getId());
                                        }
                                    }
                                }
                                break;
                            default:
                                break;

                        }
                    }
                }

                // lastVisibleItemPosition is positive by this point, so this block always runs.
                if (lastVisibleItemPosition != 0) {

                    //存储曝光数据
                    HashMap<String, Object> map = new HashMap<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    String tao_id = gson.toJson(taoIdMap);
                    String show_id = gson.toJson(showIdMap);
                    map.put("show_id", show_id);
                    map.put("tao_id", tao_id);
                    map.put("source", "1");
                    map.put("event", "1");
                    map.put("utm_source", FinalConstant1.YUEMEI_MARKET);
                    map.put("event_name", "search_baoguang");
                    if (baoguangHashMap != null) {
                        String jsonParams = gson.toJson(baoguangHashMap);
                        map.put("baoguang_params", jsonParams);
                    }
                    map.put("show_style", "692_oneside");


                    SearchShowApi searchShowApi = new SearchShowApi();
                    searchShowApi.getCallBack(mContext, map, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData serverData) {
                            if ("1".equals(serverData.code)) {
                            }
                        }
                    });

                    //统计要的曝光数据
                    for (HashMap<String, String> mParams : exposureList) {
                        if (mParams == null) {
                            continue;
                        }
                        mParams.put("show_style", "692_oneside");
                        YmStatistics.getInstance().tongjiApp(mParams);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Double-column counterpart of saveData: rows are capped by the last span's position, doctor
     * rows send no exclusion request, and the report goes out even with empty maps. Example:
     * positions {7, 9} with 6 items report rows 0 to 5.
     */
    private void saveBilateralData() {
        Map showIdMap;
        Map taoIdMap;
        List<HashMap<String, String>> exposureList;
        HashMap<String, String> baoguangHashMap;
        try {
            exposureList = new ArrayList<>();
            showIdMap = new HashMap();
            taoIdMap = new HashMap();
            baoguangHashMap = null;
            List<HomeTaoData> taoDataList = null;
            List<TaoListData> taoListDatas = null;
            int mPopSize;

            if (taoListStaggeredAdapter != null) {
                taoDataList = taoListStaggeredAdapter.getSearchData();
                TaoListType taolistType;
                if (mLastVisibleItemPositions == null) {
                    return;
                }
                // A value of -1 skips the loop, but the request is still sent with empty maps.
                mPopSize = mLastVisibleItemPositions[mLastVisibleItemPositions.length - 1];
                if (mPopSize >= taoDataList.size()) {
                    mPopSize = taoDataList.size();
                }

                for (int i = 0; i < mPopSize; i++) {
                    taoListDatas = taoListStaggeredAdapter.getTaoDatas();

                    if (i < taoListDatas.size() && taoListDatas.get(i).getTaoList() != null) {
                        taolistType = taoListDatas.get(i).getTaoList().getSearchTao().getTaolistType();
                        switch (taolistType) {
                            case DATA:
                                HomeTaoData homeTaoData = taoDataList.get(i);
                                if (homeTaoData != null) {
                                    HashMap<String, String> bg_params = homeTaoData.getBaoguang_params();
                                    baoguangHashMap = bg_params;

                                    if (null != bg_params) {
                                        taoIdMap.put((i + 1) + "", homeTaoData.getId());
                                    } else {
                                        showIdMap.put((i + 1) + "", homeTaoData.getId());
                                    }
                                }
                                break;

                            case DOCTOR_LIST:
                                List<TaoListDoctors> taoListDoctors = taoListStaggeredAdapter.getComparChatData();
                                for (int j = 0; j < taoListDoctors.size(); j++) {
                                    TaoListDoctors doctors = taoListDoctors.get(j);
                                    TaoListDoctorsCompared compared = doctors.getCompared();
                                    String showSkuListPosition = compared.getShowSkuListPosition();
                                    int comparePosition = Integer.parseInt(showSkuListPosition);
                                    if (comparePosition >= 0) {
                                        if (i == comparePosition) {
                                            HashMap<String, String> exposureEventParams = compared.getExposureEventParams();
                                            exposureList.add(exposureEventParams);
                                        }
                                    }
                                }
                                break;
                            case FLASH_SALE:
                                List<SearchTao> flashSearchTaoList = taoListStaggeredAdapter.getActiveData();
                                for (int j = 0; j < flashSearchTaoList.size(); j++) {
                                    SearchTao searchTao = flashSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData flash_sale = searchTao.getFlash_sale();
                                        if (flash_sale != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.FLASH_SALE) {
                                                HashMap<String, String> exposureEventParams = flash_sale.getExposure_event_params();
                                                exposureList.add(exposureEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case LEADER_BOARD:

                                List<SearchTao> leaderSearchTaoList = taoListStaggeredAdapter.getActiveData();
                                for (int j = 0; j < leaderSearchTaoList.size(); j++) {
                                    SearchTao searchTao = leaderSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData leaderBoard = searchTao.getLeader_board();
                                        if (leaderBoard != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.LEADER_BOARD) {
                                                HashMap<String, String> leaderEventParams = leaderBoard.getExposure_event_params();
                                                exposureList.add(leaderEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case BIG_PROMOTION:

                                List<SearchTao> promotionSearchTaoList = taoListStaggeredAdapter.getActiveData();
                                for (int j = 0; j < promotionSearchTaoList.size(); j++) {
                                    SearchTao searchTao = promotionSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData bigPromotion = searchTao.getBig_promotion();
                                        if (bigPromotion != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.BIG_PROMOTION) {
                                                HashMap<String, String> leaderEventParams = bigPromotion.getExposure_event_params();
                                                exposureList.add(leaderEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case RECOMMEND:

                                List<SearchTao> recommendSearchTaoList = taoListStaggeredAdapter.getActiveData();
                                for (int j = 0; j < recommendSearchTaoList.size(); j++) {
                                    SearchTao searchTao = recommendSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SearchActivityData recommend = searchTao.getRecommend();
                                        if (recommend != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.RECOMMEND) {
                                                HashMap<String, String> recommendEventParams = recommend.getExposure_event_params();
                                                exposureList.add(recommendEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case HIGH_PRICE_OF_EXCELLENT_PRODUCTS:

                                List<SearchTao> specialRecommendSearchTaoList = taoListStaggeredAdapter.getActiveData();
                                for (int j = 0; j < specialRecommendSearchTaoList.size(); j++) {
                                    SearchTao searchTao = specialRecommendSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        SpecialRecommendData specialRecommend = searchTao.getSpecial_recommend();
                                        if (specialRecommend != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.HIGH_PRICE_OF_EXCELLENT_PRODUCTS) {
                                                HashMap<String, String> specialEventParams = specialRecommend.getExposure_event_params();
                                                exposureList.add(specialEventParams);
                                            }
                                        }
                                    }
                                }
                                break;

                            case CUSTOMIZEIMGRECOMMENT:

                                List<SearchTao> customizeSearchTaoList = taoListStaggeredAdapter.getActiveData();
                                for (int j = 0; j < customizeSearchTaoList.size(); j++) {
                                    SearchTao searchTao = customizeSearchTaoList.get(j);
                                    if (searchTao != null) {
                                        CustomizeImgRecomment customizeImgRecomment = searchTao.getCustomize_img_recommend();
                                        if (customizeImgRecomment != null) {
                                            TaoListType taolistType1 = searchTao.getTaolistType();
                                            if (taolistType1 == TaoListType.CUSTOMIZEIMGRECOMMENT) {
                                                HashMap<String, String> customizeEventParams = customizeImgRecomment.getExposure_event_params();
                                                exposureList.add(customizeEventParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case OFFICIAL_SUBSIDY:
                                TaoListData homeTaoData1 = taoListDatas.get(i);
                                if (homeTaoData1 != null) {
                                    Tao officialSubsidyTao = homeTaoData1.getOfficial_subsidy_sku_list();
                                    if (officialSubsidyTao != null) {
                                        HashMap<String, String> bg_params = officialSubsidyTao.getExposure_event_params();
                                        baoguangHashMap = bg_params;
                                        if (null != bg_params) {
                                            taoIdMap.put((i + 1) + "", officialSubsidyTao.getId());
                                        } else {
                                            showIdMap.put((i + 1) + "", officialSubsidyTao.getId());
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                HashMap<String, Object> map = new HashMap<>();
                Gson gson = GsonFactory.getSingletonGson();
                String tao_id = gson.toJson(taoIdMap);
                String show_id = gson.toJson(showIdMap);
                map.put("show_id", show_id);
                map.put("tao_id", tao_id);
                map.put("source", "1");
                map.put("event", "1");
                map.put("utm_source", FinalConstant1.YUEMEI_MARKET);
                map.put("event_name", "search_baoguang");
                map.put("show_style", "692_bilateral");  //增加双边类型
                if (baoguangHashMap != null) {
                    String jsonParams = gson.toJson(baoguangHashMap);
                    map.put("baoguang_params", jsonParams);
                }


                SearchShowApi searchShowApi = new SearchShowApi();
                searchShowApi.getCallBack(mContext, map, new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        if ("1".equals(serverData.code)) {
                        }
                    }
                });

                for (HashMap<String, String> mParams : exposureList) {
                    if (mParams == null) {
                        continue;
                    }
                    mParams.put("show_style", "692_bilateral");
                    YmStatistics.getInstance().tongjiApp(mParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given doctor exclusion map; the response is not used.
     */
    private void addExcludeDoctor(HashMap<String, Object> map) {
        AddexculdeDoctorApi addexculdeDoctorApi = new AddexculdeDoctorApi();
        addexculdeDoctorApi.getCallBack(mContext, map, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    //成功
                }
            }
        });
    }

    /**
     * Loads that begin before the listener is set do not notify it.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * onSearchParaClick receives the JSON of each load's parameters, onTitleViewData the screen
     * state at the start of each load, and onSearchKeyClick the keyword after a tag,
     * related-search or suggested-key tap.
     */
    public interface OnEventClickListener {
        void onSearchParaClick(String para);

        void onTitleViewData(TaoScreenTitleData data);

        void onSearchKeyClick(String key);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is read before super changes it; visibility callbacks fire only when the
        // fragment is resumed and the hint really changed.
        boolean oldVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isResumed()) {
            if (oldVisible != isVisibleToUser) {
                if (getUserVisibleHint()) {
                    onVisible();
                } else {
                    onInvisible();
                }
            }
        }
    }

    // 最外层Activity显示或隐藏变化回调
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Being hidden counts as leaving sight and triggers the list exposure report.
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // 在最前端界面显示
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    // 用户可见时执行的操作
    private void onVisible() {
    }

    // 用户不可见执行的操作
    private void onInvisible() {
        // Leaving sight sends the list exposure report.
        sendListExposure();
    }


    private void sendListExposure() {
        // Runs only while mIsChange is 0, i.e. after the user switched to one column in this
        // fragment; the initial -1 and double-column 1 send nothing. Rows up to the last visible
        // one, capped by the item count, are reported.
        if (mIsChange == 0) { //单边
            List<HomeTaoData> taoDataList = null;
            int mLastVisibleItemPosition = 0;
            if (taoListAdapter != null) {
                if (null == linearLayoutManager) {
                    return;
                }
                // Example: last visible 15 with 12 items reports 12 rows; a value of 0 or less
                // returns without a report.
                mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (mLastVisibleItemPosition > 0) {
                    taoDataList = taoListAdapter.getSearchData();

                    if (mLastVisibleItemPosition >= taoDataList.size()) {
                        mLastVisibleItemPosition = taoDataList.size();
                    }

                } else {
                    // 第一次挂载不上报
                    return;
                }

            } else if (taoListStaggeredAdapter != null) {
                // Reached only when the linear adapter is null; the grid positions are refreshed
                // here rather than taken from the last idle scroll.
                if (null != staggeredGridLayoutManager) {
                    int[] findLastVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    mLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(findLastVisibleItemPositions);
                }
                if (mLastVisibleItemPositions == null) {
                    return;
                }
                mLastVisibleItemPosition = mLastVisibleItemPositions[mLastVisibleItemPositions.length - 1];

                taoDataList = taoListStaggeredAdapter.getSearchData();
                if (mLastVisibleItemPosition >= taoDataList.size()) {
                    mLastVisibleItemPosition = taoDataList.size();
                }
            }

            List<HashMap<String, String>> eposureList = new ArrayList<>();
            for (int i = 0; i < mLastVisibleItemPosition; i++) {
                HomeTaoData data = taoDataList.get(i);
                HashMap<String, String> exposureEventParams = data.getExposure_event_params();
                if (exposureEventParams == null || exposureEventParams.isEmpty()) {
                    continue;
                }
                // event_pos is written into the item's own params map as the 1-based row.
                exposureEventParams.put("event_pos", (i + 1) + "");
                eposureList.add(exposureEventParams);
            }


            // Nothing is sent when no row has params; otherwise one JSON array goes out as
            // exposure_list through a new api object, and the response is not used.
            if (!EmptyUtils.isEmpty(eposureList)) {
                taoListExposureApi = new TaoListExposureApi();
                taoListExposureApi.getHashMap().clear();
                Gson gson = GsonFactory.getSingletonGson();
                String exposureListStr = gson.toJson(eposureList);
                taoListExposureApi.addData("exposure_list", exposureListStr);

                taoListExposureApi.getCallBack(getActivity(), taoListExposureApi.getHashMap(), new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        if ("1".equals(serverData.code)) {

                        }
                    }
                });
            }

        }

    }
}
