/*
 * Shows a paged list of hospitals for a channel's labels, with city, sort and kind filter popups
 * above it. newInstance packs a preloaded list and a details bean into the arguments. initView
 * reads them and wires the filter bar and the scroll listener. initData then either shows the
 * preloaded list or fetches page one, and builds the three popups. Every city pick, sort or kind
 * choice, location fix and setRefreshData call goes through refresh, which resets paging and bumps
 * mRequestId so that replies to older requests are dropped. getProjectDetailsData builds the
 * request from detailsBean, mPage, mSort and mKindId, and its reply either builds the adapter or
 * appends to it.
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
import android.widget.PopupWindow;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.oblanex.entity.HosListData;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.adapter.ProjectHosAdapter;
import com.module.home.model.api.ProjectDetailsApi;
import com.module.home.model.bean.ChannelEventBean;
import com.module.home.model.bean.ChannelNotificationData;
import com.module.home.model.bean.ProjectDetailsBean;
import com.module.home.model.bean.ProjectDetailsData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectHospitalFragment extends YMBaseFragment {
    private static String TAG = "ProjectHospitalFragment";
    @BindView(R.id.project_hos_screen)
    ScreenTitleView                   mScreen;
    @BindView(R.id.project_hos_refresh)
    SmartRefreshLayout                mHosRefresh;
    @BindView(R.id.project_hos_rec)
    RecyclerView                      mHosRecycler;
    @BindView(R.id.project_hos_refresh_more)
    YMLoadMore                        mHosRefreshMore;
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView                  mNotData;

    /**
     * The three filter popups stay null until initData builds them, so the bar's click handlers
     * check for null first.
     */
    private BaseSortPopupwindows      kindPop;
    private BaseSortPopupwindows      sortPop;
    private BaseCityPopwindows        cityPop;
    /**
     * Optional host callback, told about each popup before it is toggled.
     */
    private OnEventClickListener      onEventClickListener;

    /**
     * Preloaded list from the arguments; initData reads it only to decide whether page one must be
     * fetched.
     */
    private ArrayList<HosListData>    mFragmentData;
    /**
     * Next page to request. It is set to 1 by refresh and raised after each accepted reply, or by
     * initData when a preloaded list counts as page one.
     */
    private int mPage = 1;
    /**
     * Generation counter: refresh increments it, and a reply is used only if the value captured at
     * request time still matches.
     */
    private int mRequestId;
    private ProjectHosAdapter         mProjectHosAdapter;
    /**
     * Holds the _id of the chosen sort entry; "1" is the first entry built in setSortData.
     */
    private String                    mSort = "1";
    /**
     * Holds the _id of the chosen kind entry; "0" is the first entry built in setKindData.
     */
    private String                    mKindId = "0";
    private ProjectDetailsApi         mProjectDetailsApi;
    private ProjectDetailsBean        detailsBean;
    /**
     * Set once the list has scrolled past the threshold, so the notification check runs at most
     * once per fragment instance.
     */
    private boolean                   flag = false;
    /**
     * When 0, popups open through their no-argument showPop instead.
     */
    private int                       rawHeight; //弹窗显示高度

    /**
     * Passes the list under "datas" and the bean under "bean"; initView reads both keys back.
     */
    public static ProjectHospitalFragment newInstance(ArrayList<HosListData> list, ProjectDetailsBean detailsBean) {
        ProjectHospitalFragment fragment = new ProjectHospitalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", list);
        bundle.putParcelable("bean", detailsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_details_hospital;
    }

    @Override
    protected void initView(View view) {
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            mFragmentData = getArguments().getParcelableArrayList("datas");
            detailsBean = getArguments().getParcelable("bean");
        }

        mScreen.initView(true);
        mScreen.setCityTitle(Utils.getCity());
        // The three handlers share one pattern: notify the host, toggle the popup, then sync the
        // bar's open or closed state with isShowing.
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener() {
            @Override
            public void onCityClick() {
                // The host is told even when cityPop is still null.
                if(onEventClickListener != null){
                    onEventClickListener.onPopupWindowClick(cityPop);
                }

                if (cityPop != null) {
                    if (cityPop.isShowing()) {
                        cityPop.dismiss();
                    } else {
                        // The context is cast to ChannelPartsActivity738, so this fragment must be
                        // hosted by that activity for the popup to open.
                        ChannelPartsActivity738 activity = (ChannelPartsActivity738) mContext;
                        if(activity != null){
                            activity.closeAppBar();
                        }

                        if(rawHeight != 0){
                            cityPop.showPop(rawHeight);
                        }else{
                            cityPop.showPop();
                        }
                    }
                    // Read after the toggle, so the bar shows the popup's new state.
                    mScreen.initCityView(cityPop.isShowing());
                }
            }

            @Override
            public void onSortClick() {
                // Same toggle flow as the city handler, applied to the sort popup.
                if(onEventClickListener != null){
                    onEventClickListener.onPopupWindowClick(sortPop);
                }

                if (sortPop != null) {
                    if (sortPop.isShowing()) {
                        sortPop.dismiss();
                    } else {
                        ChannelPartsActivity738 activity = (ChannelPartsActivity738) mContext;
                        if(activity != null){
                            activity.closeAppBar();
                        }

                        if(rawHeight != 0){
                            sortPop.showPop(rawHeight);
                        }else{
                            sortPop.showPop();
                        }
                    }
                    mScreen.initSortView(sortPop.isShowing());
                }
            }

            @Override
            public void onKindClick() {
                // Same toggle flow as the city handler, applied to the kind popup.
                if(onEventClickListener != null){
                    onEventClickListener.onPopupWindowClick(kindPop);
                }

                if (kindPop != null) {
                    if (kindPop.isShowing()) {
                        kindPop.dismiss();
                    } else {
                        ChannelPartsActivity738 activity = (ChannelPartsActivity738) mContext;
                        if(activity != null){
                            activity.closeAppBar();
                        }

                        if(rawHeight != 0){
                            kindPop.showPop(rawHeight);
                        }else{
                            kindPop.showPop();
                        }
                    }
                    mScreen.initKindView(kindPop.isShowing(),false);
                }
            }
        });

        // Keeps the footer attached after finishLoadMoreWithNoMoreData, so the end-of-list state
        // stays visible.
        mHosRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mHosRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests page mPage with the current sort and kind; the reply appends to the
                // adapter.
                getProjectDetailsData();
            }
        });

        // Scroll threshold from the "windowsHight" preference; with the default 0, any scroll at
        // all passes it.
        final int windowH = Cfg.loadInt(mContext,"windowsHight",0);
        mHosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net scroll offset for this listener, summed from dy.
            private  int  totalDy = 0;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so totalDy goes negative; the abs check
                // makes the threshold hold in either direction.
                totalDy -= dy;
                if (Math.abs(totalDy) > windowH && !flag) {
                    flag = true;
                    //是否展示通知条
                    String cshow = Cfg.loadStr(mContext, "channel_show_notification","0");
                    //首次展示通知条
                    if("0".equals(cshow) ){
                        // Saved before posting, so the notification is posted only while the
                        // stored flag is "0".
                        Cfg.saveStr(mContext,"channel_show_notification","1");

                        String fourId = detailsBean.getFourLabelId() ;
                        String twoId = detailsBean.getTwoLabelId() ;
                        String channelFourID = "0" ;
                        String channelTwoID = "0" ;

                        // Example: four id "12" and two id "" give channelFourID "12", and the two
                        // id falls back to "12". With four id "0" and two id "3", the posted id is
                        // "3".
                        if(!TextUtils.isEmpty(fourId) && !"0".equals(fourId)){
                            channelFourID = fourId ;
                        }

                        if(!TextUtils.isEmpty(twoId) && !"0".equals(twoId)){
                            channelTwoID = twoId ;
                        }else{
                            channelTwoID = channelFourID ;
                        }

                        // Posts type 1 with the chosen label id and "98" on the default EventBus.
                        EventBus.getDefault().post(
                                new ChannelNotificationData<>(1,new ChannelEventBean(channelTwoID,"98"))
                        );
                    }
                }
            }
        }) ;
    }

    @Override
    protected void initData(View view) {
        mProjectDetailsApi = new ProjectDetailsApi();
        // An empty preloaded list triggers a fetch of page 1. Otherwise that list is shown as page
        // 1, and mPage moves to 2 for the next load-more.
        if (mFragmentData.size() == 0) {
            if (mContext != null) {
                getProjectDetailsData();
            }
        } else {
            mPage ++;
            setRecyclerData(mFragmentData);
        }

        // The popups are created after the first request is sent; until then the bar's handlers
        // find them null.
        cityPop = new BaseCityPopwindows(mContext,mScreen);
        setSortData();
        setKindData();

        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String cityName) {
                // The chosen city is stored under "dw_city" and shown on the bar before the list
                // is refreshed.
                Cfg.saveStr(mContext,"dw_city",cityName);
                mScreen.setCityTitle(cityName);
                if (cityPop != null) {
                    cityPop.dismiss();
                    mScreen.initCityView(cityPop.isShowing());
                }
                refresh();
            }
        });

        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing by any route resets the bar's city state.
                mScreen.initCityView(false);
            }
        });
    }

    /**
     * Called by the host; takes effect the next time a popup is opened.
     */
    public void setRawHeight(int rawHeight){
        this.rawHeight = rawHeight ;
    }


    /**
     * 获取数据
     */
    private void getProjectDetailsData() {
        // The shared map is cleared first, so that a labelID from an earlier bean does not carry
        // over when the new four id is empty.
        mProjectDetailsApi.getProjectDetailsHashMap().clear();
        mProjectDetailsApi.addData("parentLabelID",detailsBean.getTwoLabelId());
        if(!TextUtils.isEmpty(detailsBean.getFourLabelId())){
            mProjectDetailsApi.addData("labelID",detailsBean.getFourLabelId());
        }
        // listType "2" is sent on every request from this fragment.
        mProjectDetailsApi.addData("listType","2");
        mProjectDetailsApi.addData("homeSource",detailsBean.getHomeSource());
        mProjectDetailsApi.addData("page",mPage + "");
        mProjectDetailsApi.addData("sort",mSort);
        mProjectDetailsApi.addData("kind",mKindId);

        // Captured now and compared in the reply, so answers to requests sent before a refresh are
        // ignored.
        final int requestId = mRequestId;
        mProjectDetailsApi.getCallBack(mContext, mProjectDetailsApi.getProjectDetailsHashMap(), new BaseCallBackListener<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData studyData) {
                // The reply is also ignored once mContext is null.
                if (mContext != null && requestId == mRequestId) {
                    // The page advances even when the reply is empty.
                    mPage++;
                    // An empty page ends load-more. The empty view further down is shown only when
                    // there is no adapter yet.
                    if (studyData.getHospitalList().size() == 0) {
                        mHosRefresh.finishLoadMoreWithNoMoreData();
                    }else{
                        mHosRefresh.finishLoadMore();
                    }
                    // A null adapter means this is the first page since initData or refresh. An
                    // empty reply then shows mNotData instead of the list.
                    if (mProjectHosAdapter == null) {
                        if (studyData.getHospitalList().size() != 0) {
                            mHosRefresh.setVisibility(View.VISIBLE);
                            mNotData.setVisibility(View.GONE);
                            setRecyclerData(studyData.getHospitalList());
                        }else {
                            mHosRefresh.setVisibility(View.GONE);
                            mNotData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages are appended to the existing adapter.
                        mProjectHosAdapter.addData(studyData.getHospitalList());
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter each time, replacing whatever list was shown.
     */
    private void setRecyclerData(ArrayList<HosListData> datas) {
        mHosRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        mProjectHosAdapter = new ProjectHosAdapter(mContext, datas);
        mHosRecycler.setAdapter(mProjectHosAdapter) ;
        mProjectHosAdapter.setOnEventClickListener(new ProjectHosAdapter.OnEventClickListener() {
            @Override
            public void onItemClick(View view, HosListData bean, int position) {
                HashMap<String,Object> eventParams = bean.getEvent_params() ;
                // Event label example: city A, tag "12" and position 0 give
                // "channel|hospitallist_A_12|1|..." followed by the market constant and "android".
                YmStatistics.getInstance().tongjiApp(new EventParamData("bms","channel|hospitallist_"+Utils.getCity()+"_"+getTagId()+"|"+(position+1)+"|"+ FinalConstant1.YUEMEI_MARKET+"|android"),eventParams);
                //跳转到医院详情
                String hosId = bean.getHos_id() ;
                Intent it = new Intent(mContext, HosDetailActivity.class);
                it.putExtra("hosid", hosId);
                mContext.startActivity(it);
            }
        });
    }

    /**
     * Prefers the four id unless it is empty or "0". Example: four "12", two "3" gives "12"; four
     * "0", two "3" gives "3".
     */
    private String getTagId() {
        String label = "0" ;
        if(!TextUtils.isEmpty(detailsBean.getFourLabelId()) && !"0".equals(detailsBean.getFourLabelId())){
            label = detailsBean.getFourLabelId() ;
        }else{
            label = detailsBean.getTwoLabelId() ;
        }
        return label ;
    }

    /**
     * Does nothing before initData has created the API. refresh then fetches page 1 from the
     * server rather than showing datas.
     */
    public void setRefreshData(ArrayList<HosListData> datas, ProjectDetailsBean detailsBean) {
        if(mProjectDetailsApi == null){
            return;
        }

        this.detailsBean = detailsBean;
        this.mFragmentData = datas;
        refresh();
    }

    /**
     * Order matters: the page resets, older replies are invalidated, and the adapter is dropped so
     * the next reply rebuilds the list instead of appending.
     */
    private void refresh() {
        mPage = 1;
        mRequestId++;
        mProjectHosAdapter = null ;
        // Clears the no-more-data state so load-more works again after a refresh.
        mHosRefresh.setNoMoreData(false);
        getProjectDetailsData();
    }


    /**
     * Sort entries carry ids "1", "7", "5" and "8"; the chosen id becomes mSort.
     */
    private void setSortData() {
        TaoPopItemData data1 = new TaoPopItemData();
        data1.set_id("1");
        data1.setName("智能排序");

        TaoPopItemData data2 = new TaoPopItemData();
        data2.set_id("7");
        data2.setName("离我最近");

        TaoPopItemData data3 = new TaoPopItemData();
        data3.set_id("5");
        data3.setName("案例数多");

        TaoPopItemData data4 = new TaoPopItemData();
        data4.set_id("8");
        data4.setName("评分高");

        List<TaoPopItemData> list = new ArrayList<>();
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        sortPop = new BaseSortPopupwindows(mContext,mScreen,list);

        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSequencingClick(int from, final String _id, final String name) {
                if (sortPop != null) {
                    // When from is 1, the choice needs a location fix first. The list is then
                    // refreshed by the location listener, not here.
                    if (from == 1) {
                        // Without coarse location permission, an explanatory dialog comes first,
                        // and the system request is made only after its right button is pressed.
                        if (lacksPermission(mContext,Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "请允许青禾整形获取您当前位置，以帮您查询附近优惠项目", "取消", "确定");
                            //点击弹窗外部不关闭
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

                                    // The sort is applied only once permission is granted. On
                                    // denial nothing changes, and the popup stays as it was.
                                    Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(), new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            sortPop.dismiss();
                                            mSort = _id;
                                            mScreen.initSortView(sortPop.isShowing());
                                            mScreen.setSortTitle(name);

                                            initLocation();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {

                                        }
                                    });
                                }
                            });
                        } else {
                            // Permission is already held, so the sort is applied and a location
                            // fix is started directly.
                            sortPop.dismiss();
                            mSort = _id;
                            mScreen.initSortView(sortPop.isShowing());
                            mScreen.setSortTitle(name);
                            initLocation();
                        }
                    } else {
                        // Other sort choices need no location and refresh at once.
                        sortPop.dismiss();
                        mSort = _id;
                        mScreen.initSortView(sortPop.isShowing());
                        mScreen.setSortTitle(name);
                        refresh();
                    }
                }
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
     * Kind entries carry ids "0", "1" and "2"; the chosen id becomes mKindId.
     */
    private void setKindData() {
        TaoPopItemData data1 = new TaoPopItemData();
        data1.set_id("0");
        data1.setName("不限");

        TaoPopItemData data2 = new TaoPopItemData();
        data2.set_id("1");
        data2.setName("公立");

        TaoPopItemData data3 = new TaoPopItemData();
        data3.set_id("2");
        data3.setName("民营");

        List<TaoPopItemData> list = new ArrayList<>();
        list.add(data1);
        list.add(data2);
        list.add(data3);
        kindPop = new BaseSortPopupwindows(mContext,mScreen,list);
        // The title starts at the first entry, matching the default mKindId "0".
        mScreen.setKindTitle("不限");

        kindPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int from, String _id, String name1) {
                if (kindPop != null) {
                    kindPop.dismiss();
                    mKindId = _id;
                    mScreen.initKindView(kindPop.isShowing(),false);
                    mScreen.setKindTitle(name1);
                }
                // Runs even when kindPop is null, so a selection always reloads page 1.
                refresh();
            }
        });

        kindPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initKindView(false,false);
            }
        });
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener){
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * Reports true only when the check returns PERMISSION_DENIED.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    private LocationClient locationClient;
    private String          provinceLocation;
    /**
     * 定位
     */
    private void initLocation() {
        try {
            if (locationClient != null) {
                locationClient.stop();
            }
            // 声明LocationClient类
            locationClient = new LocationClient(mContext.getApplicationContext());
            // 注册监听函数
            locationClient.registerLocationListener(new MyBDLocationListener());
            LocationClientOption option = new LocationClientOption();

            option.setAddrType("all");
            // 设置坐标类型
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the client here so no location callback reaches this fragment after it is
        // destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Stores the fix in preferences and then refreshes the list, so the location sort takes effect
     * with the new coordinates.
     */
    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                Location locationBean = new Location();
                locationBean.setAddress(location.getAddrStr());
                // GeoPoint takes integer micro-degrees; for example, a latitude of 39.9 becomes
                // 39900000.
                GeoPoint geoPoint = new com.baidu.mapapi.model.inner.GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
                locationBean.setGeoPoint(geoPoint);

                String dlLatitude = location.getLatitude() + "";
                String dlLongitude = location.getLongitude() + "";

                // A latitude or longitude whose string equals the form of Double.MIN_VALUE counts
                // as a failed fix. In that case "0" is stored for both and a toast is shown.
                if (!"4.9E-324".equals(dlLatitude) && !"4.9E-324".equals(dlLongitude)) {
                    Cfg.saveStr(mContext,"dw_latitude",dlLatitude);
                    Cfg.saveStr(mContext,"dw_longitude",dlLongitude);
                } else {
                    Cfg.saveStr(mContext,"dw_latitude","0");
                    Cfg.saveStr(mContext,"dw_longitude","0");
                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                }

                // Refreshes whether or not the fix succeeded.
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Lets the host react when the user taps a filter; the popup passed in may be null.
     */
    public interface OnEventClickListener {
        void onPopupWindowClick(PopupWindow popupWindow);
    }
}
