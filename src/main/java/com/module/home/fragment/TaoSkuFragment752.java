/*
 * Shows a paged two-column staggered feed of HomeTaoData items that the user narrows with three
 * popups: a project tree that sets partId, a sort list that sets mSort, and a grouped filter panel
 * held in kindPop. Every popup choice goes through refresh(), which resets the page, bumps
 * mRequestGen and drops the adapter. The next successful getProjectDetailsData response therefore
 * builds a fresh list through setRecyclerData, and later pages from the load-more listener are
 * appended to it. Each accepted feed page also reloads the filter groups for the current partId
 * and keeps earlier selections ticked. When the fragment stops being visible, the items scrolled
 * past are reported to the exposure API; choosing the nearest sort first obtains a location fix
 * and refreshes from its callback.
 */
package com.module.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.adapter.ProjectRightListAdapter;
import com.module.commonview.module.api.LoadTwoTreeListApi;
import com.module.commonview.view.BaseProjectPopupwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.commonview.view.SortScreenPopwin;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.api.FilterDataApi;
import com.module.home.controller.adapter.TaoSku752Adapter;
import com.module.home.model.api.Tao752FeedApi;
import com.module.home.model.api.TaoListExposureApi;
import com.module.home.model.bean.TaoNotificationData;
import com.module.my.model.bean.ProjcetData;
import com.module.my.model.bean.ProjcetList;
import com.module.other.module.bean.MakeTagData;
import com.module.other.module.bean.MakeTagListData;
import com.module.other.module.bean.MakeTagListListData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.module.taodetail.model.bean.HomeTaoData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TaoSkuFragment752 extends YMBaseFragment {

    /**
     * Header bar holding the project, sort and filter buttons. It is also the anchor passed to
     * every popup, and getProjectDetailsData treats it being null as the views being gone.
     */
    @BindView(R.id.project_sku_screen)
    public ScreenTitleView mSkuScreen;

    @BindView(R.id.project_sku_rec)
    RecyclerView mSkuRecycler;
    /**
     * Shown instead of the list only when the first page of a fresh load comes back empty.
     */
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView mNotData;
    @BindView(R.id.project_sku_refresh)
    SmartRefreshLayout mSkuRefresh;
    @BindView(R.id.ym_loadmore)
    YMLoadMore mYmLoadMore;
    private final String TAG = "TaoSkuFragment752";
    /**
     * First page of the current load; it becomes the adapter's backing list and the list the item
     * click handler indexes.
     */
    private ArrayList<HomeTaoData> mFragmentData;
    private Tao752FeedApi mTao752FeedApi;
    /**
     * Next page to request; refresh() resets it to 1, and every accepted response advances it,
     * including an empty one.
     */
    private int mPage = 1;
    /**
     * Bumped by refresh(); responses to requests from an earlier generation are dropped.
     */
    private int mRequestGen = 0;
    /**
     * Project id sent as labelID to the feed and as partId to the filter API. "0" goes with the
     * all-projects title in setProPopTitle, and a project popup selection replaces it.
     */
    private String partId = "0";
    private FilterDataApi filterDataApi;
    private String mSort = "1"; // 1智能排序,2价格最高,3价格最低,4销量最高,5案例最多
    private SortScreenPopwin kindPop;
    /**
     * Filter groups from the last loadKindData response; it is assigned together with kindPop, so
     * it is non-null whenever kindPop is.
     */
    private ArrayList<ProjcetData> kindList;
    /**
     * Project tree from loadTwoTreeList; setProPopTitle indexes it with the popup's level
     * positions.
     */
    private List<MakeTagData> mData = new ArrayList<>();
    private BaseProjectPopupwindows projectPop;
    private BaseSortPopupwindows sortPop;
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;
    private TaoSku752Adapter taoSku752Adapter;
    /**
     * When nonzero, popups open with showPop(rawHeight); 0 keeps their default placement. The host
     * sets it through setRawHeight.
     */
    private int rawHeight;
    /**
     * Id of the filter group whose isLinkEqualKeyContent is "1"; the selected values of that group
     * are joined into one comma list. It is only overwritten when such a group is found, so
     * otherwise it keeps its value across requests.
     */
    private String needPlitJoint;
    /**
     * Cleared at the start of every feed request; collects the values of the joined filter group.
     */
    private List<String> postValList = new ArrayList<>();// 用于拼接postval的列表
    private String postName;
    /**
     * Scratch list of the ids selected in kindPop, rebuilt at the start of each loadKindData
     * response.
     */
    private ArrayList<String> idList = new ArrayList<>();// 已选中筛选项的id
    /**
     * Filter selection last confirmed with the sure button and emptied by reset. Its size alone
     * decides isScerPopSelected.
     */
    private ArrayList<ProjcetList> kindStr = new ArrayList<>();
    private String provinceLocation;
    private LocationClient locationClient;
    private TaoListExposureApi taoListExposureApi;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tao_details_sku;
    }

    /**
     * Last visible adapter position per span, refreshed on each exposure report; it stays null
     * until a layout manager exists.
     */
    private int[] mLastVisibleItemPositions;
    /**
     * Set once the list has scrolled past one screen height, so the scroll event is posted only
     * once for this fragment instance.
     */
    private boolean flag = false;

    /**
     * Acts only when the hint really changes while the fragment is resumed; before that point,
     * onResume makes the same visibility check itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean lastVisibleHint = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && (isVisibleToUser != lastVisibleHint)) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Show and hide transactions come through here; hiding triggers the exposure report through
     * onInvisible.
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
     * 可以看到该fragment
     */
    private void onVisible() {
    }

    /**
     * Resume and pause are paired with the visibility hooks, so exposure is reported when a
     * visible, unhidden page leaves the screen, and a hidden page that pauses reports nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    private void onInvisible() {
        /**
         * 统计列表曝光
         */
        sendListExposure();
    }

    /**
     * Reports every item from position 0 up to the furthest visible one, so items already scrolled
     * above the viewport are included. Each item's own exposure map gets its 1-based event_pos
     * written in before the maps are serialised with Gson into exposure_list; items without params
     * are skipped.
     */
    private void sendListExposure() {
        if(taoSku752Adapter!=null){
            if(staggeredGridLayoutManager!=null)
            {
                // One slot per span; the manager fills each slot with that span's last visible
                // adapter position.
                int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                mLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(into);
            }
            if(mLastVisibleItemPositions==null){
                return;
            }
            // This takes the largest entry over all spans. For example, positions
            // {7, 8} give max 8, so items 0 to 8 are reported as event_pos 1 to 9.
            int max = mLastVisibleItemPositions[mLastVisibleItemPositions.length - 1];
            for (int position : mLastVisibleItemPositions) {
                max = Math.max(max, position);
            }

            List<HomeTaoData> taodataList = taoSku752Adapter.getmData();

            // Clamps max when the layout reports positions beyond the adapter list, e.g. max 12
            // with 10 items becomes 9. With an empty list max becomes -1 and the loop adds
            // nothing.
            if(max>=taodataList.size()){
                max=taodataList.size() - 1;
            }

            ArrayList<HashMap<String, String>> exlist = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                HomeTaoData homeTaoData = taodataList.get(i);
                HashMap<String, String> exposure_event_params = homeTaoData.getExposure_event_params();
                if (exposure_event_params != null && !exposure_event_params.isEmpty()) {
                    exposure_event_params.put("event_pos",i+1+"");
                    exlist.add(exposure_event_params);
                }
            }
            // No request is sent when no item carried exposure params.
            if(!EmptyUtils.isEmpty(exlist)){
                taoListExposureApi = new TaoListExposureApi();
                taoListExposureApi.getHashMap().clear();
                taoListExposureApi.addData("exposure_list", GsonFactory.getSingletonGson().toJson(exlist));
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


    @SuppressLint("HandlerLeak")
    public static TaoSkuFragment752 newInstance() {
        return new TaoSkuFragment752();
    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();
        // Screen height read from stored config, defaulting to 0; with 0, the first scroll of any
        // distance counts as past one screen.
        int windowsHight = Cfg.loadInt(getActivity(), "windowsHight", 0);

        mSkuRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Sized 2 to match the two spans created in setRecyclerData.
                int[] firstCompletelyVisibleItemPositions = new int[2];
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions);
                // When scrolling settles with item 1 fully visible at the top of either column,
                // span assignments are invalidated so the staggered layout can rebalance the
                // columns near the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstCompletelyVisibleItemPositions[0] == 1 || firstCompletelyVisibleItemPositions[1] == 1)) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动过一屏发送事件
                totalDy -= dy;
                // Scrolling down gives positive dy, so totalDy grows negative, and its absolute
                // value is the net distance moved: 1800px down then 300px up gives 1500.
                if (Math.abs(totalDy) > windowsHight) {
                    if (!flag) {
                        flag = true;
                        // Posted only once per instance because of flag: event type 1 with payload
                        // "1" for subscribers outside this class.
                        EventBus.getDefault().post(new TaoNotificationData<String>(1, "1"));
                    }
                }
            }
        });


        mSkuScreen.initView(true, true, false,true);
        mSkuScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener2() {
            @Override
            public void onProjectClick() {
                // Each button toggles its popup. Before a popup opens, the host's app bar is
                // collapsed, and getActivity() is cast to TaoActivity752, so the fragment must
                // live in that activity. Afterwards the bar button is told whether the popup ended
                // up showing.
                if (projectPop != null) {
                    if (projectPop.isShowing()) {
                        projectPop.dismiss();
                    } else {
                        TaoActivity752 activity = ((TaoActivity752) getActivity());
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        if (rawHeight != 0) {
                            projectPop.showPop(rawHeight);
                        } else {
                            projectPop.showPop();
                        }
                        // Here the outside listener hears about the project popup only when it
                        // opens, while the sort and kind handlers notify on every click, even
                        // while their popup is still null.
                        if (onEventClickListener != null) {
                            onEventClickListener.onPopupWindowClick(projectPop);
                        }
                    }
                    mSkuScreen.initProjectView(projectPop.isShowing());
                }
            }

            @Override
            public void onSortClick() {
                if (onEventClickListener != null) {
                    onEventClickListener.onPopupWindowClick(sortPop);
                }

                if (sortPop != null) {
                    if (sortPop.isShowing()) {
                        sortPop.dismiss();
                    } else {
                        TaoActivity752 activity = ((TaoActivity752) getActivity());
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        if (rawHeight != 0) {
                            sortPop.showPop(rawHeight);
                        } else {
                            sortPop.showPop();
                        }
                    }
                    mSkuScreen.initSortView(sortPop.isShowing());
                }
            }

            @Override
            public void onKindClick() {
                if (onEventClickListener != null) {
                    onEventClickListener.onPopupWindowClick(kindPop);
                }

                if (kindPop != null) {
                    if (kindPop.isShowing()) {
                        kindPop.dismiss();
                    } else {
                        TaoActivity752 activity = ((TaoActivity752) getActivity());
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        if (rawHeight != 0) {
                            kindPop.showPop(rawHeight);
                        } else {
                            kindPop.showPop();
                        }
                    }
                    // The kind button also receives whether a confirmed filter selection exists,
                    // so it can show as active.
                    mSkuScreen.initKindView(kindPop.isShowing(), isScerPopSelected());
                }
            }

            @Override
            public void onCityClick() {
            }
        });
        // Load more requests mPage, which the previous accepted response already advanced.
        mSkuRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mSkuRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getProjectDetailsData();
            }
        });
    }

    /**
     * loadPart and loadKindData are asynchronous, so the first feed request goes out before
     * kindPop exists and carries no filter parameters; setSortData builds sortPop synchronously
     * before it.
     */
    @Override
    protected void initData(View view) {
        mTao752FeedApi = new Tao752FeedApi();
        filterDataApi = new FilterDataApi();

        loadPart();
        setSortData();
        loadKindData();
        getProjectDetailsData();
    }

    /**
     * Rebuilds the whole parameter map on each call from partId, mPage, mSort and the current
     * kindPop selection, then requests one page.
     */
    private void getProjectDetailsData() {
        if (mSkuScreen == null) {
            return;
        }
        postValList.clear();
        mTao752FeedApi.getHashMap().clear();
        mTao752FeedApi.addData("labelID", partId);
        mTao752FeedApi.addData("listType", "1");
        mTao752FeedApi.addData("page", mPage + "");
        mTao752FeedApi.addData("sort", mSort);

        // For each selected filter item, the groups in kindList are scanned for the one flagged
        // for joining.
        if (kindPop != null) {
            for (int i = 0; i < kindPop.getSelectedData().size(); i++) {
                for (int i1 = 0; i1 < kindList.size(); i1++) {
                    if (!TextUtils.isEmpty(kindList.get(i1).getIsLinkEqualKeyContent())) {
                        if ("1".equals(kindList.get(i1).getIsLinkEqualKeyContent())) {
                            needPlitJoint = kindList.get(i1).getId() + "";
                        }
                    }
                }

                if (!TextUtils.isEmpty(needPlitJoint) && !TextUtils.isEmpty(kindPop.getSelectedData().get(i).getGroup_id())) {
                    if (needPlitJoint.equals(kindPop.getSelectedData().get(i).getGroup_id())) {
                        postValList.add(kindPop.getSelectedData().get(i).getPostVal().trim());
                        postName = kindPop.getSelectedData().get(i).getPostName();
                        // Items of the joined group accumulate: with postVals "12" and "15",
                        // postValList.toString() gives "[12, 15]", strip removes the brackets and
                        // removing spaces yields "12,15". The joined text is written again under
                        // postName after each new item.
                        mTao752FeedApi.addData(postName, StringUtils.strip(postValList.toString(), "[]").replaceAll(" ", ""));
                    } else {
                        // Items of any other group send their own postName and postVal pair.
                        mTao752FeedApi.addData(kindPop.getSelectedData().get(i).getPostName(), kindPop.getSelectedData().get(i).getPostVal());
                    }
                } else {
                    mTao752FeedApi.addData(kindPop.getSelectedData().get(i).getPostName(), kindPop.getSelectedData().get(i).getPostVal());
                }
            }
        }

        // A ym_self parameter, which here can only come from a filter selection, is removed unless
        // the current city is 北京.
        if (!"北京".equals(Utils.getCity())) {
            mTao752FeedApi.getHashMap().remove("ym_self");
        }

        // Captured for each request and compared in the callback; the response is also skipped
        // once mContext is null.
        final int requestGen = mRequestGen;
        mTao752FeedApi.getCallBack(mContext, mTao752FeedApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (mContext != null && requestGen == mRequestGen) {
                    ArrayList<HomeTaoData> maidian = JSONUtil.jsonToArrayList(serverData.data, HomeTaoData.class);
                    // The page advances even on an empty response; the footer then stops further
                    // load-more events until refresh() re-enables them.
                    mPage++;
                    if (maidian.size() == 0) {
                        if (mSkuRefresh == null) {
                            return;
                        }
                        mSkuRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        if (mSkuRefresh == null) {
                            return;
                        }
                        mSkuRefresh.finishLoadMore();
                    }
                    // The filter groups are fetched again after each page, so the panel follows
                    // the current partId.
                    loadKindData();


                    // A null adapter marks the first page after initData or refresh(): a non-empty
                    // page builds a new adapter and an empty one shows the no-data view. Later
                    // pages are appended to the existing adapter.
                    if (taoSku752Adapter == null) {
                        if (maidian.size() != 0) {
                            mSkuRecycler.setVisibility(View.VISIBLE);
                            mNotData.setVisibility(View.GONE);
                            mYmLoadMore.setVisibility(View.VISIBLE);
                            mFragmentData = maidian;
                            setRecyclerData(mContext, mFragmentData);
                        } else {
                            mSkuRecycler.setVisibility(View.GONE);
                            mNotData.setVisibility(View.VISIBLE);
                            mYmLoadMore.setVisibility(View.GONE);
                        }
                    } else {
                        taoSku752Adapter.addData(maidian);
                    }
                }
            }
        });
    }

    /**
     * Runs on every fresh load; a new two-span layout manager and a new adapter replace the old
     * ones, and the click handler indexes taoList, the list given to the adapter.
     */
    private void setRecyclerData(Context mContext, final ArrayList<HomeTaoData> taoList) {
        //创建瀑布流布局管理器
        staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        if (mSkuRecycler != null) {
            // Turns off change animations; the cast expects the RecyclerView's animator to be a
            // DefaultItemAnimator.
            if (mSkuRecycler.getItemAnimator() != null) {
                ((DefaultItemAnimator) mSkuRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        mSkuRecycler.setLayoutManager(staggeredGridLayoutManager);
        //设置适配器
        taoSku752Adapter = new TaoSku752Adapter((Activity) mContext, taoList);
        mSkuRecycler.setAdapter(taoSku752Adapter);
        if (mSkuRecycler != null) {
            // Deferred until after layout: once the list has a width, the host's tao_head_bg
            // image, if still visible, is hidden and the activity's setTopBannerBg is called.
            mSkuRecycler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSkuRecycler != null && mSkuRecycler.getWidth() > 0) {
                        if (mContext != null) {
                            ImageView tt = TaoSkuFragment752.this.getActivity().findViewById(R.id.tao_head_bg);
                            if (tt.getVisibility() == View.VISIBLE) {
                                ((TaoActivity752) TaoSkuFragment752.this.getActivity()).setTopBannerBg();
                                tt.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }

        // Added only when no decoration exists, because this method runs on every refresh and
        // would otherwise stack more spacing.
        if (mSkuRecycler != null && mSkuRecycler.getItemDecorationCount() == 0) {
            mSkuRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    //获取view 所在的列。
                    int spanIndex = layoutParams.getSpanIndex();
                    // The left column gets 2dp on its right and the right column 2dp on its left,
                    // giving a 4dp gap between the columns; spanIndex -1, not yet assigned, gets
                    // no offset.
                    if (spanIndex != -1) {
                        if (spanIndex % 2 == 0) {    //偶数位
                            outRect.right = Utils.dip2px(2);
                        } else {//奇数位
                            outRect.left = Utils.dip2px(2);
                        }
                    }
                }
            });
        }


        taoSku752Adapter.setOnItemCallBackListener(new TaoSku752Adapter.ItemCallBackListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs the item's event params, then opens TaoDetailActivity with the item id,
                // source "96" and objid "0".
                HomeTaoData homeTaoData = taoList.get(position);
                YmStatistics.getInstance().tongjiApp(homeTaoData.getEvent_params());
                String id = homeTaoData.get_id();
                Intent intents = new Intent(mContext, TaoDetailActivity.class);
                intents.putExtra("id", id);
                intents.putExtra("source", "96");
                intents.putExtra("objid", "0");
                mContext.startActivity(intents);
            }
        });

    }


    /**
     * Public entry for the host to reload the list; it does nothing until initData has created the
     * feed API.
     */
    public void setRefreshData() {
        if (mTao752FeedApi != null) {
            refresh();
        }
    }

    /**
     * Order matters: the page is reset and the adapter nulled before the request, so the response
     * takes the first-page path and rebuilds the list. setNoMoreData(false) re-arms load more
     * after an empty page had disabled it.
     */
    private void refresh() {
        mPage = 1;
        mRequestGen++;
        taoSku752Adapter = null;
        if (mSkuRefresh != null) {
            mSkuRefresh.setNoMoreData(false);
        }
        getProjectDetailsData();
    }

    /**
     * Builds the sort options in display order; each id is the value later sent as sort. Ids 7, 8
     * and 9 add to the list in the comment on mSort.
     */
    private void setSortData() {
        TaoPopItemData intelligence = new TaoPopItemData();
        intelligence.set_id("1");
        intelligence.setName("智能排序");

        TaoPopItemData salesVolume = new TaoPopItemData();
        salesVolume.set_id("4");
        salesVolume.setName("销量最高");

        TaoPopItemData lowestPrice = new TaoPopItemData();
        lowestPrice.set_id("3");
        lowestPrice.setName("价格最低");

        TaoPopItemData maximumPrice = new TaoPopItemData();
        maximumPrice.set_id("2");
        maximumPrice.setName("价格最高");

        //离我最近
        TaoPopItemData nearest = new TaoPopItemData();
        nearest.set_id("7");
        nearest.setName("离我最近");

        TaoPopItemData highest = new TaoPopItemData();
        highest.set_id("8");
        highest.setName("评分最高");

        TaoPopItemData newest = new TaoPopItemData();
        newest.set_id("9");
        newest.setName("最新上架");

        TaoPopItemData mostCases = new TaoPopItemData();
        mostCases.set_id("5");
        mostCases.setName("案例最多");

        List<TaoPopItemData> sortList = new ArrayList<>();
        sortList.add(intelligence);
        sortList.add(salesVolume);
        sortList.add(lowestPrice);
        sortList.add(maximumPrice);
        sortList.add(nearest);
        sortList.add(highest);
        sortList.add(newest);
        sortList.add(mostCases);

        sortPop = new BaseSortPopupwindows(mContext, mSkuScreen, sortList);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSequencingClick(int pos, final String postVal, final String title) {
                if (sortPop != null) {
                    // Position 4 in sortList is the nearest option, id 7, which needs coarse
                    // location. Without that permission a dialog asks first, and the system
                    // request follows only on the right button. On grant the sort is applied and a
                    // fix requested. For this option the reload happens in the location callback,
                    // and on denial nothing changes and the popup stays open.
                    if (pos == 4) {
                        if (lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "请允许青禾医疗获取您当前位置，以帮您查询附近优惠项目", "取消", "确定");
                            yueMeiDialog.setCanceledOnTouchOutside(false);
                            yueMeiDialog.show();
                            yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                                @Override
                                public void leftBtnClick() {
                                    yueMeiDialog.dismiss();
                                }

                                @Override
                                public void rightBtnClick() {
                                    yueMeiDialog.dismiss();
                                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    sortPop.dismiss();
                                                    mSort = postVal;
                                                    mSkuScreen.initSortView(sortPop.isShowing());
                                                    mSkuScreen.setSortTitle(title);
                                                    initLocation();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {

                                                }
                                            });
                                }
                            });
                        } else {
                            sortPop.dismiss();
                            mSort = postVal;
                            mSkuScreen.initSortView(sortPop.isShowing());
                            mSkuScreen.setSortTitle(title);
                            initLocation();
                        }

                    } else {
                        // Every other option is applied at once and reloads from page 1.
                        sortPop.dismiss();
                        mSort = postVal;
                        mSkuScreen.initSortView(sortPop.isShowing());
                        mSkuScreen.setSortTitle(title);
                        refresh();
                    }
                }
            }
        });

        // Dismissing by any route clears the sort button's open state.
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSkuScreen.initSortView(false);
            }
        });
    }

    /**
     * Fetches the filter groups for the current partId. The ids selected in the existing popup are
     * gathered first, then any returned item with a matching id is marked selected, so choices
     * survive each reload.
     */
    private void loadKindData() {
        filterDataApi.getHashMap().clear();
        filterDataApi.addData("partId", partId);

        filterDataApi.getCallBack(mContext, filterDataApi.getHashMap(), new BaseCallBackListener<ArrayList<ProjcetData>>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(final ArrayList<ProjcetData> serverData) {
                if (mSkuScreen != null) {
                    idList.clear();
                    if (kindPop != null) {
                        for (int i = 0; i < kindPop.getSelectedData().size(); i++) {
                            idList.add(kindPop.getSelectedData().get(i).getId());
                        }
                    }

                    for (int i = 0; i < serverData.size(); i++) {
                        for (int i1 = 0; i1 < serverData.get(i).getList().size(); i1++) {
                            // Each item records its group's id as a string; getProjectDetailsData
                            // compares it with needPlitJoint.
                            serverData.get(i).getList().get(i1).setGroup_id(serverData.get(i).getId() + "");
                            // 如果idlist中含有serverdata获取的id则更新selecteddate数据
                            if (idList.contains(serverData.get(i).getList().get(i1).getId())) {
                                serverData.get(i).getList().get(i1).setIs_selected(true);
                            }
                        }
                    }

                    kindList = serverData;
                    // The popup is built on the first response and afterwards only given new data;
                    // its button and dismiss listeners are set again on every load.
                    if (kindPop == null) {
                        kindPop = new SortScreenPopwin(mContext, mSkuScreen, serverData);
                    } else {
                        kindPop.setDatas(serverData);
                    }
                    kindPop.setOnButtonClickListener(new SortScreenPopwin.OnButtonClickListener() {
                        @Override
                        public void onResetListener(View view) {
                            // Reset clears the confirmed selection and the popup's ticks, then
                            // reloads from page 1.
                            if (kindPop != null) {
                                kindStr.clear();
                                kindPop.resetData();
                                kindPop.dismiss();
                                refresh();
                            }
                        }

                        @Override
                        public void onSureListener(View view, ArrayList alListener) {
                            if (kindPop != null) {
                                // Sure stores the popup's selection as the confirmed one;
                                // refresh() then reads kindPop directly when it builds the
                                // parameters.
                                kindStr = kindPop.getSelectedData();
                                kindPop.dismiss();
                                refresh();
                            }
                        }
                    });
                    kindPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mSkuScreen.initKindView(false, isScerPopSelected());
                        }
                    });
                }
            }
        });
    }

    public void setRawHeight(int rawHeight) {
        this.rawHeight = rawHeight;
    }

    private void loadPart() {
        loadTwoTreeList();
    }

    /**
     * Fetches the project tree with an empty parameter map and, if the result is non-empty, builds
     * the project popup from it. The three level ids are cleared before both lists are laid out,
     * then the title is set and the lists scroll to the popup's current positions; a right list
     * without an adapter falls back to position 0.
     */
    private void loadTwoTreeList() {
        HashMap<String, Object> twoTreeListHashMap = new HashMap<>();
        new LoadTwoTreeListApi().getCallBack(mContext, twoTreeListHashMap, new BaseCallBackListener<List<MakeTagData>>() {
            @Override
            public void onSuccess(List<MakeTagData> serverData) {
                if (serverData != null && serverData.size() != 0) {
                    mData = serverData;
                    projectPop = new BaseProjectPopupwindows(mContext, mSkuScreen, serverData, "");
                    projectPop.setmServerData(serverData);
                    // 左右滚动列表的变量，初始化
                    projectPop.setOneid("");
                    projectPop.setTwoid("");
                    projectPop.setThreeid("");

                    projectPop.setLeftView();
                    projectPop.setRightView(projectPop.getmPos());
                    setProPopTitle();
                    projectPop.getmLeftRecy().scrollToPosition(projectPop.getmPos());
                    ProjectRightListAdapter rightListAdapter = projectPop.getRightListAdapter();
                    int selectedPos = 0;
                    if (rightListAdapter != null) {
                        selectedPos = rightListAdapter.getmSelectedPos();
                    }
                    projectPop.getRightList().setSelection(selectedPos);

                    projectPop.setOnItemSelectedClickListener(new BaseProjectPopupwindows.OnItemSelectedClickListener() {
                        @Override
                        public void onItemSelectedClick(String pos, String item_name) {
                            // The chosen project id becomes partId and the list reloads; the
                            // filter groups for it follow on the next accepted page through
                            // loadKindData.
                            partId = pos;
                            if (!TextUtils.isEmpty(item_name)) {
                                mSkuScreen.setProjectTitle(item_name);
                            }
                            refresh();
                        }
                    });
                    projectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mSkuScreen.initProjectView(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Takes the title from the deepest selected level of mData: the third-level name when both the
     * second and third positions are above 0, and the second-level name when only the second is.
     * With no second-level position, the all-projects title is shown and partId returns to "0";
     * the other branches leave partId unchanged.
     */
    private void setProPopTitle() {
        if (projectPop.getmTwoPos() > 0) {
            if (projectPop.getmThreePos() > 0) {
                String name = mData.get(projectPop.getmPos()).getList().get(projectPop.getmTwoPos()).getList().get(projectPop.getmThreePos()).getName();
                mSkuScreen.setProjectTitle(name);
            } else {
                String name = mData.get(projectPop.getmPos()).getList().get(projectPop.getmTwoPos()).getName();
                mSkuScreen.setProjectTitle(name);
            }
        } else {
            if ("0".equals("0")) {
                mSkuScreen.setProjectTitle("全部项目");
            } else {
                String name = mData.get(projectPop.getmPos()).getName();
                mSkuScreen.setProjectTitle(name);
            }
            partId = "0";
        }
    }

    /**
     * True once a filter selection has been confirmed and not reset.
     */
    private boolean isScerPopSelected() {
        if (kindStr.size() != 0) {
            return true;
        }
        return false;
    }


    /**
     * Receives the popup that a bar button is about to toggle; for the sort and kind buttons the
     * value can still be null.
     */
    public interface OnEventClickListener {
        void onPopupWindowClick(PopupWindow popupWindow);
    }

    private OnEventClickListener onEventClickListener;

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * True only for PERMISSION_DENIED; checkSelfPermission returns either that or
     * PERMISSION_GRANTED.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContexts, String permission) {
        //检测是否有此权限 PackageManager.PERMISSION_GRANTED（有） or PackageManager.PERMISSION_DENIED（没有）
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * The client is created on the first call and reused afterwards. If setup throws, the error
     * is only printed and no refresh follows.
     */
    private void initLocation() {
        try {
            if (locationClient == null) {
                // Created against the application context, with this fragment's listener
                // registered once; later calls only start the existing client again.
                locationClient = new LocationClient(mContext.getApplicationContext());
                //设置定位条件
                locationClient.registerLocationListener(new MyBDLocationListener());    //注册监听函数
                LocationClientOption option = new LocationClientOption();
                option.setAddrType("all");// 设置定位结果包含地址信息
                option.setCoorType("bd09ll");// 设置定位结果类型
                locationClient.setLocOption(option);
            }
            //开始定位
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //实现BDLocationListener接口
    public class MyBDLocationListener implements BDLocationListener {
        /**
         * Each start yields one handled fix, because the client is stopped as soon as a result
         * arrives.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (locationClient != null) {
                    locationClient.stop();
                }
                Location mLocation = new Location();
                //获取纬度信息  获取经度信息
                mLocation.setAddress(location.getAddrStr());
                // GeoPoint takes microdegrees: a latitude of 39.904 becomes 39904000 after
                // multiplying by 1E6 and truncating to int.
                mLocation.setGeoPoint(new GeoPoint((int) (location.getLatitude() * 1E6),
                        (int) (location.getLongitude() * 1E6)));
                String lat = location.getLatitude() + "";
                String lng = location.getLongitude() + "";
                // A coordinate printed as "4.9E-324", the text of Double.MIN_VALUE, is treated as
                // a failed fix: zeros are stored and a toast is shown.
                if ("4.9E-324".equals(lat) || "4.9E-324".equals(lng)) {
                    // 定位失败
                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");
                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                } else {
                    //定位成功
                    Cfg.saveStr(mContext, "dw_latitude", lat);
                    Cfg.saveStr(mContext, "dw_longitude", lng);
                }

                // The list reloads whether or not the fix succeeded, so the nearest sort is
                // requested after whichever coordinates were just stored.
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
