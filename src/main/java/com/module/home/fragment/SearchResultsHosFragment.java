/*
 * Shows a paged list of institution search results for the key and type passed to newInstance,
 * filtered by a city and a sort choice. Becoming visible (tab hint, show after hide, or resume)
 * calls refresh, which resets to page 1; pulling for more calls loadingData with the current page.
 * loadingData fills the API's reused parameter map, reports it as JSON to the optional listener,
 * sends it, and on a matching response either builds the adapter or replaces or appends rows, then
 * advances mPage. The city and sort popups change hocCity and mSort and reload; the nearest sort
 * first obtains location permission and a location fix, whose listener saves coordinates and
 * reloads.
 */
package com.module.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.oblanex.entity.HosListData;
import com.module.home.controller.adapter.ProjectHosAdapter;
import com.module.home.model.bean.SearchNotificationData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.entity.SearchResultData5;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 找机构
 */
public class SearchResultsHosFragment extends YMBaseFragment {

    /**
     * These four views are assigned by SearchResultsHosFragment_ViewBinding from the layout and
     * set back to null in its unbind, so they are usable only between binding and unbind.
     */
    @BindView(R.id.search_results_hos_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.search_results_hos_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.search_results_hos_recycler)
    RecyclerView mRecycler;
    /**
     * Empty-result view; loadingData shows it in place of mRefresh when page 1 comes back empty or
     * with a failure code.
     */
    @BindView(R.id.search_results_not_view)
    NestedScrollView hosNotView;

    private String TAG = "SearchResultsHosFragment";

    /**
     * Used only to turn the request parameter map into JSON for onEventClickListener.
     */
    private Gson mGson;
    /**
     * Optional; while null the request parameters are simply not reported.
     */
    private OnEventClickListener onEventClickListener;
    /**
     * Read from the arguments in initView; mKey is unicode-encoded before sending, while mType is
     * sent as is.
     */
    private String mKey;
    private String mType;
    /**
     * Latest parsed response; stays null until a success response parses, and the scroll listener
     * reads its part id.
     */
    private SearchResultData5 mSearchResultData5;
    /**
     * Its parameter map is shared by every request and cleared at the start of each loadingData.
     */
    private LodHotIssueDataApi lodHotIssueDataApi;
    /**
     * Next page to request. Page 1 means the rows are replaced, and the value advances only after
     * a response parses.
     */
    private int mPage = 1;
    /**
     * Id of the latest request. Responses carrying an older id are ignored.
     */
    private int mRequestId = 0;
    /**
     * Sort id sent with every request; the default "1" is the id of the first popup item, 智能排序.
     */
    private String mSort = "1";
    private BaseCityPopwindows cityPop;
    private BaseSortPopupwindows sortPop;
    private ProjectHosAdapter projectHosAdapter;
    /**
     * City sent with every request; empty or "失败" is turned into "全国" by onVisible and by the city
     * popup.
     */
    private String hocCity = "";
    private String provinceLocation;
    /**
     * At most one client is kept: initLocation stops the previous one before creating another, and
     * onDestroy stops the last.
     */
    private LocationClient locationClient;
    /**
     * Set the first time the scroll threshold is passed and never reset, so the scroll
     * notification is considered only once per fragment instance.
     */
    private boolean flag=false;

    /**
     * initView reads both values back from these arguments.
     */
    public static SearchResultsHosFragment newInstance(String key, String type) {
        SearchResultsHosFragment fragment = new SearchResultsHosFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * tab方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Must be computed before super, because super changes what getUserVisibleHint returns and
        // a comparison afterwards would always be false.
        boolean visibleChange = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        //setUserVisibleHint执行时DecorView可能还没有建立，所以isResumed() == false
        if (isResumed() && visibleChange) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //hidden为false，表示Fragment可见
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //setUserVisibleHint()
        //执行时DecorView可能还没有建立，所以isResumed() == false
        //所以需要在后面的onResume中再次判断
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    /**
     * Runs on every visible transition, so each return to the tab refetches page 1 with the
     * current city and sort. Example: hocCity "" becomes "全国", which also replaces the title set
     * in initView.
     */
    private void onVisible() {
        if ("失败".equals(hocCity) || TextUtils.isEmpty(hocCity)) {
            hocCity = "全国";
        }
        mScreen.setCityTitle(hocCity);
        refresh();
    }

    private void onInvisible() {
    }

    @Override
    public void onDestroy() {
        // Stops location updates so MyBDLocationListener cannot fire refresh after the fragment is
        // gone.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_results_hos_view;
    }

    @Override
    protected void initView(View mParentView) {
        mKey = getArguments().getString("key");
        mType = getArguments().getString("type");
        mScreen.initView(false);
        // Shown only until onVisible, which overwrites the title with hocCity.
        mScreen.setCityTitle(Utils.getCity());
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener1() {
            @Override
            public void onCityClick() {
                // 展开城市
                if (cityPop != null) {
                    // Toggles the popup. initViewData runs on both opening and closing, and
                    // initCityView receives the new showing state.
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
                // Same toggle for sorting. Only a selection in the popup triggers a reload;
                // opening or closing it does not.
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

        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        //监听刷新
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Stored screen height used as the scroll threshold; with the default 0, any scroll at all
        // passes it.
        int windowsHight = Cfg.loadInt(mContext, "windowsHight", 0);

        // 监听滑动距离 来显示隐藏 搜索结果页面 头布局
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates scroll as a signed total. Example: scrolling down by 300 and then
                // 200 gives totalDy -500 and disY 500.
                totalDy -= dy;
                int disY = Math.abs(totalDy);

                // 滑动距离超过一屏时只通知一次
                if (disY > windowsHight) {
                    if(!flag){
                        flag=true;
                        // ------ 通知搜索结果页显示头布局 ------
                        String search_notification_key = Cfg.loadStr(mContext, "search_notification_key", "0");
                        if("0".equals(search_notification_key)){
                            Cfg.saveStr(getActivity(),"search_notification_key","1");
                            // If no response has parsed yet, the key and flag are still set but
                            // nothing is posted.
                            if(mSearchResultData5!=null){
                                String mPartId =mSearchResultData5.getPartId();
                                EventBus.getDefault().post(new SearchNotificationData(1,mPartId));
                            }
                        }
                    }

                }
            }
        });


    }

    @Override
    protected void initData(View mParentView) {
        lodHotIssueDataApi = new LodHotIssueDataApi();
        // Shared Gson instance from the factory, used only for the listener's JSON.
        mGson = GsonFactory.getSingletonGson();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        // Both popups anchor on mScreen. sortPop is built in setSortData, and the click handlers
        // in initView null-check both because they exist only after this method runs.
        cityPop = new BaseCityPopwindows(mContext, mScreen);
        setSortData();
        // The first load is onVisible's, when the tab is shown; a second one here would append
        // page 1 twice.

        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String city) {
                // Same normalization as onVisible, so a failed or empty city always becomes "全国".
                if ("失败".equals(city) || TextUtils.isEmpty(city)) {
                    hocCity = "全国";
                } else {
                    hocCity = city;
                }
                mScreen.setCityTitle(hocCity);
                if (cityPop != null) {
                    cityPop.dismiss();
                    mScreen.initCityView(cityPop.isShowing());
                }
                // Jumps to the top because refresh replaces the rows with page 1.
                mRecycler.scrollToPosition(0);
                refresh();
            }
        });

        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any way the popup closes resets the city indicator on the title bar.
                mScreen.initCityView(false);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadingData() {
        // Cleared so no parameter from the previous request is carried over.
        lodHotIssueDataApi.getHashMap().clear();

        lodHotIssueDataApi.addData("key", Utils.unicodeEncode(mKey));
        lodHotIssueDataApi.addData("type", mType);
        // Sent as text, e.g. mPage 2 becomes "2".
        lodHotIssueDataApi.addData("page", mPage + "");
        lodHotIssueDataApi.addData("sort", mSort);
        lodHotIssueDataApi.addData("city", hocCity);
        if (onEventClickListener != null) {
            // The listener receives exactly the map that is about to be sent.
            onEventClickListener.onSearchParaClick(mGson.toJson(lodHotIssueDataApi.getHashMap()));
        }

        // Each call takes a new id. Example: refresh sends id 3 while id 2 is still pending; when
        // id 2 answers, 2 != 3, so its rows are dropped.
        final int requestId = ++mRequestId;
        lodHotIssueDataApi.getCallBack(mContext, lodHotIssueDataApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The response may arrive after the fragment has lost its context, or after a
                // newer request was sent. Then it is dropped.
                if (mContext != null && requestId == mRequestId) {
                    // Only code "1" is treated as success.
                    if ("1".equals(serverData.code)) {
                        try {
                            // If parsing throws or yields no list, the catch skips everything
                            // below but finishes both indicators, and mPage does not advance.
                            mSearchResultData5 = JSONUtil.TransformSingleBean(serverData.data, SearchResultData5.class);
                            List<HosListData> list = mSearchResultData5.getList();
                            String search_hit_board_id = mSearchResultData5.getSearch_hit_board_id();

                            mRefresh.finishRefresh();
                            // An empty page marks no more data, which blocks load-more until
                            // refresh calls setNoMoreData(false).
                            if (list.size() == 0) {
                                mRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefresh.finishLoadMore();
                            }

                            // The empty view is shown only for an empty first page; an empty later
                            // page leaves the existing rows shown.
                            if(mPage == 1 && list.size() == 0){
                                hosNotView.setVisibility(View.VISIBLE);
                                mRefresh.setVisibility(View.GONE);
                            }else{
                                hosNotView.setVisibility(View.GONE);
                                mRefresh.setVisibility(View.VISIBLE);
                            }

                            // The first parsed response creates the adapter with its list whatever
                            // the page is; later responses use mPage to choose between replacing
                            // and appending.
                            if (projectHosAdapter == null) {
                                projectHosAdapter = new ProjectHosAdapter(mContext, list);
                                mRecycler.setAdapter(projectHosAdapter);

                                if (mRecycler != null) {
                                    // Runs after layout. Once the list has a width, it hides the
                                    // activity's load-error image.
                                    mRecycler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mRecycler.getWidth() > 0) {
                                                if (mContext != null) {
                                                    ImageView loadErrorImg = getActivity().findViewById(R.id.img_load_error_img);
                                                    if (loadErrorImg.getVisibility() == View.VISIBLE) {
                                                        loadErrorImg.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                                
                                projectHosAdapter.setOnEventClickListener(new ProjectHosAdapter.OnEventClickListener() {
                                    @Override
                                    public void onItemClick(View view, HosListData hosListData, int pos) {
                                        String hos_id = hosListData.getHos_id();
                                        HashMap eventParams = hosListData.getEvent_params();
                                        // Position is sent 1-based, e.g. pos 0 gives
                                        // "hospitallist|1|…|android".
                                        YmStatistics.getInstance().tongjiApp(new EventParamData("search", "hospitallist" + "|" + (pos + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android"), eventParams, new ActivityTypeData("44"));

                                        Intent it = new Intent(mContext, HosDetailActivity.class);
                                        it.putExtra("hosid", hos_id);
                                        // The board id is passed on only when the response carried
                                        // a non-empty one.
                                        if (!TextUtils.isEmpty(search_hit_board_id)) {
                                            it.putExtra("search_hit_board_id", search_hit_board_id);
                                        }
                                        mContext.startActivity(it);
                                    }
                                });
                            } else {
                                if (mPage == 1) {
                                    projectHosAdapter.refreshData(list);
                                } else {
                                    projectHosAdapter.addData(list);
                                }
                            }

                            // Example: a successful page 1 makes the next load-more request page
                            // 2.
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
                            hosNotView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置排序数据
     */
    private void setSortData() {
        // Each item's _id becomes mSort, which loadingData sends as the sort parameter.
        TaoPopItemData taoData1 = new TaoPopItemData();
        taoData1.set_id("1");
        taoData1.setName("智能排序");
        TaoPopItemData taoData2 = new TaoPopItemData();
        taoData2.set_id("7");
        taoData2.setName("离我最近");
        TaoPopItemData taoData3 = new TaoPopItemData();
        taoData3.set_id("5");
        taoData3.setName("案例数多");
        TaoPopItemData taoData4 = new TaoPopItemData();
        taoData4.set_id("8");
        taoData4.setName("评分高");

        // This order puts 离我最近 (id "7") at position 3, the index onSequencingClick tests, so
        // reordering the list means changing that check.
        List<TaoPopItemData> list = new ArrayList<>();
        list.add(taoData1);
        list.add(taoData3);
        list.add(taoData4);
        list.add(taoData2);
        sortPop = new BaseSortPopupwindows(mContext, mScreen, list);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onSequencingClick(int position, String _id, String name) {
                if (sortPop != null) {
                    // Only position 3 (离我最近) goes through the location permission and a location fix
                    // before reloading. Every other choice reloads at once.
                    if (position == 3) {
                        // Without permission, a dialog explains the need before Acp asks. On
                        // denial nothing changes and the popup stays open.
                        if (lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "请允许示例应用获取您当前位置，以帮您查询附近优惠项目", "取消", "确定");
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
                                                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                                                    .build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    sortPop.dismiss();
                                                    mSort = _id;
                                                    mScreen.initSortView(sortPop.isShowing());
                                                    mScreen.setSortTitle(name);
                                                    mRecycler.scrollToPosition(0);
                                                    // Instead of calling refresh, the reload happens in
                                                    // MyBDLocationListener after the coordinates are
                                                    // saved.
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
                            mSort = _id;
                            mScreen.initSortView(sortPop.isShowing());
                            mScreen.setSortTitle(name);
                            mRecycler.scrollToPosition(0);
                            initLocation();
                        }
                    } else {
                        // Any non-location choice applies mSort and reloads at once.
                        sortPop.dismiss();
                        mSort = _id;
                        mScreen.initSortView(sortPop.isShowing());
                        mScreen.setSortTitle(name);
                        mRecycler.scrollToPosition(0);
                        refresh();
                    }
                }
            }
        });

        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any way the popup closes resets the sort indicator on the title bar.
                mScreen.initSortView(false);
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Resetting the page makes the response replace rows, and clearing no-more-data re-enables
        // load-more after an empty page.
        mPage = 1;
        mRefresh.setNoMoreData(false);
        loadingData();
    }

    public interface OnEventClickListener {
        /**
         * Receives the request parameter map as JSON before each request is sent.
         */
        void onSearchParaClick(String paraJson);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * 判断是否有定位权限
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContext, String permission) {
        // True only when the result is PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Exceptions are printed and swallowed, in which case no fix arrives and no reload follows.
     */
    private void initLocation() {
        try {
            if (locationClient != null) {
                locationClient.stop();
            }
            // Built on the application context and set to return full address data in bd09ll
            // coordinates.
            locationClient = new LocationClient(mContext.getApplicationContext());
            MyBDLocationListener myListener = new MyBDLocationListener();
            locationClient.registerLocationListener(myListener);
            LocationClientOption locationClientOption = new LocationClientOption();
            locationClientOption.setAddrType("all");
            locationClientOption.setCoorType("bd09ll");
            locationClient.setLocOption(locationClientOption);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each received fix saves coordinates and reloads page 1, so a client that reports repeatedly
     * reloads repeatedly.
     */
    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                Location mLocation = new Location();
                mLocation.setAddress(location.getAddrStr());
                // The GeoPoint holds millionths of a degree, e.g. 31.2 becomes 31200000.
                mLocation.setGeoPoint(new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6)));

                String latitude = "" + location.getLatitude();
                String lontitude = "" + location.getLongitude();

                // A coordinate whose text reads 4.9E-324 is treated as a failed fix.
                if (!"4.9E-324".equals(latitude) && !"4.9E-324".equals(lontitude)) {
                    Cfg.saveStr(mContext, "dw_latitude", latitude);
                    Cfg.saveStr(mContext, "dw_longitude", lontitude);
                } else {
                    // On a failed fix both coordinates are saved as "0" and a toast asks the user
                    // to check location permission.
                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");
                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                }

                // Reloads whether or not the fix succeeded, so the chosen sort is applied either
                // way.
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
