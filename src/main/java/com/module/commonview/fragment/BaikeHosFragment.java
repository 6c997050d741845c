/*
 * Shows a paged list of hospitals for an encyclopedia entry, with a city picker and a sort picker
 * above it. The key, id and parentId arguments and the stored coordinates go into every request
 * that loadingData builds. Each successful response either seeds a new adapter or is appended to
 * the current one. refresh sets the page back to 1 and drops the adapter; it runs on
 * pull-to-refresh, on a city choice, on any sort choice except distance, and after each location
 * fix. Choosing the distance sort asks for coarse location permission when needed, then starts a
 * location client whose listener stores the coordinates and reloads.
 */
package com.module.commonview.fragment;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.module.api.OtherListApi;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.community.other.MyRecyclerViewDivider;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.oblanex.entity.HosListData;
import com.module.home.controller.adapter.ProjectHosAdapter;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.ServerData;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 百科攻略-医院
 */
public class BaikeHosFragment extends YMBaseFragment {

    /**
     * Filled in by BaikeHosFragment_ViewBinding and set back to null by its unbind, which is why
     * the response handler checks mRefresh for null.
     */
    @BindView(R.id.baike_hos_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.baike_hos_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.baike_hos_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.baike_hos_not_view)
    LinearLayout mNotView;

    private String TAG = "BaikeHosFragment";

    /**
     * Taken from the creation arguments in initView and sent unchanged with every page request.
     */
    private String mKey;
    private String mId;
    private String mParentId;

    /**
     * Next page to request. It starts at 1, goes up after each successful response and is reset to
     * 1 by refresh. setNotDataView reads it before the increment, so a value of 1 there means the
     * response is the first page.
     */
    private int mPage = 1;

    /**
     * Only one client is kept: initLocation stops the previous one before replacing it, and
     * onDestroy stops and clears it.
     */
    private LocationClient locationClient;
    private String provinceLocation;
    /**
     * Coordinates as decimal text, sent as lat and lon. They start from the stored values and are
     * overwritten by each location fix.
     */
    private String latitude;
    private String longitude;

    private OtherListApi otherListApi;
    private BaseSortPopupwindows sortPop;
    private BaseCityPopwindows cityPop;

    /**
     * Id of the chosen sort option, sent as the sort parameter. It starts at "1", the id of the
     * first entry built in setSortData.
     */
    private String mSort = "1";

    /**
     * While null, the next successful response builds a fresh adapter, which replaces the rows;
     * otherwise responses are appended to it.
     */
    private ProjectHosAdapter searchResultsTaoAdapter;

    /**
     * The values travel in the Bundle so they survive fragment recreation; initView reads them
     * back under the same keys.
     */
    public static BaikeHosFragment newInstance(String key, String id, String parentId) {
        BaikeHosFragment fragment = new BaikeHosFragment();
        Bundle                  bundle   = new Bundle();
        bundle.putString("key", key);
        bundle.putString("id", id);
        bundle.putString("parentId", parentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baike_hos;
    }

    @Override
    protected void initView(View view) {
        mKey = getArguments().getString("key");
        mId = getArguments().getString("id");
        mParentId = getArguments().getString("parentId");

        // Coordinates saved by an earlier fix, or "0" when none have been stored.
        latitude = mFunctionManager.loadStr("dw_latitude","0");
        longitude = mFunctionManager.loadStr("dw_longitude","0");

        mScreen.initView(false);
        mScreen.setCityTitle(Utils.getCity());
        // Each tap shows or hides its popup, then passes the new showing state to the title bar so
        // its look matches the popup. Nothing happens while the popup field is still null.
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener1() {
            @Override
            public void onCityClick() {
                if (cityPop != null) {
                    if (cityPop.isShowing()) {
                        cityPop.dismiss();
                    } else {
                        cityPop.showPop();
                    }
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

        // Keeps the footer with the list content once no-more-data has been reported.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more fetches the current mPage, which is already advanced past the last page
        // received; refresh starts over at page 1.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    @Override
    protected void initData(View view) {
        // The api object holds one parameter map that is reused by every request.
        otherListApi = new OtherListApi();

        // The city popup is created here, setSortData builds the sort popup, and loadingData then
        // requests the first page.
        cityPop = new BaseCityPopwindows(mContext, mScreen);
        setSortData();
        loadingData();
        // Picking a city saves it under dw_city, shows it in the title, closes the popup and
        // reloads from page 1.
        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String city) {
                Cfg.saveStr(mContext, "dw_city", city);
                mScreen.setCityTitle(city);
                if (cityPop != null) {
                    cityPop.dismiss();
                    mScreen.initCityView(cityPop.isShowing());
                }
                refresh();
            }
        });

        // Resets the title bar's city state whenever the popup closes, not only when the title's
        // toggle closes it.
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initCityView(false);
            }
        });
    }

    /**
     * Fetches one page built from the current state. The map is cleared first so no value from an
     * earlier request survives, then all nine parameters are set again. page comes from mPage at
     * call time: after two successful loads starting at 1 it is "3".
     */
    private void loadingData() {
        otherListApi.getHashMap().clear();
        otherListApi.addData("key", mKey);
        otherListApi.addData("page", "" + mPage);
        otherListApi.addData("id", mId);
        otherListApi.addData("parentId", mParentId);
        otherListApi.addData("sort", mSort);
        otherListApi.addData("kind", "0");
        otherListApi.addData("flag", "5");
        otherListApi.addData("lon", longitude);
        otherListApi.addData("lat", latitude);
        otherListApi.getCallBack(mContext, otherListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData s) {
                // The response is dropped when mContext is null.
                if(mContext != null){
                    List<HosListData> hosListData = JSONUtil.jsonToArrayList(s.data, HosListData.class);

                    // Called before mPage++ so it sees the number of the page this response
                    // belongs to.
                    setNotDataView(hosListData);
                    mPage++;
                    if(mRefresh != null){
                        mRefresh.finishRefresh();
                        // An empty page marks the end of the list and stops further load-more. Any
                        // non-empty page, even a short one, allows another load.
                        if(hosListData.size() == 0){
                            mRefresh.finishLoadMoreWithNoMoreData();
                        }else{
                            mRefresh.finishLoadMore();
                        }
                        // The adapter is null on the first response after creation or after
                        // refresh.
                        if(searchResultsTaoAdapter ==null){
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

                            // The divider is added only while no layout manager is set, which is
                            // the first time. Later refreshes reuse the same RecyclerView and
                            // would otherwise add a second divider.
                            if (mRecycler.getLayoutManager() == null) {
                                mRecycler.addItemDecoration(new MyRecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, Utils.dip2px(10), Utils.getLocalColor(mContext, R.color._f6)));
                            }
                            mRecycler.setLayoutManager(layoutManager);

                            searchResultsTaoAdapter = new ProjectHosAdapter(mContext, hosListData);
                            mRecycler.setAdapter(searchResultsTaoAdapter);

                            searchResultsTaoAdapter.setOnEventClickListener(new ProjectHosAdapter.OnEventClickListener() {
                                @Override
                                public void onItemClick(View view, HosListData data, int position) {
                                    // Adds the entry id to the item's own event parameters and
                                    // reports position+1 as a one-based rank, so the third row
                                    // reports "3". It then opens the hospital detail screen with
                                    // hos_id under "hosid".
                                    String mHosId = data.getHos_id();
                                    HashMap<String, Object> params = data.getEvent_params();
                                    params.put("id",mId);
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("baike_hospitallist_click",""+(position+1)),params,new ActivityTypeData("126"));


                                    Intent it2 = new Intent(mContext, HosDetailActivity.class);
                                    it2.putExtra("hosid", mHosId);
                                    mContext.startActivity(it2);
                                }
                            });
                        }else{
                            // Later pages are appended to the rows already shown.
                            searchResultsTaoAdapter.addData(hosListData);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds five sort options and the popup that lists them. Order in the list, not id, sets each
     * option's position: 智能排序 (id 1) is 0, 销量最高 (4) is 1, 日记最多 (5) is 2, 价格从低到高 (3) is 3 and 离我最近
     * (7) is 4.
     */
    private void setSortData() {
        TaoPopItemData sortData = new TaoPopItemData();
        sortData.set_id("1");
        sortData.setName("智能排序");

        TaoPopItemData peopleData = new TaoPopItemData();
        peopleData.set_id("3");
        peopleData.setName("价格从低到高");

        TaoPopItemData priseData = new TaoPopItemData();
        priseData.set_id("4");
        priseData.setName("销量最高");

        TaoPopItemData discountData = new TaoPopItemData();
        discountData.set_id("5");
        discountData.setName("日记最多");

        TaoPopItemData mileageData = new TaoPopItemData();
        mileageData.set_id("7");
        mileageData.setName("离我最近");


        List<TaoPopItemData> list = new ArrayList<>();
        list.add(sortData);
        list.add(priseData);
        list.add(discountData);
        list.add(peopleData);
        list.add(mileageData);

        sortPop = new BaseSortPopupwindows(mContext, mScreen, list);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onSequencingClick(final int position, final String id, final String sort) {

                if (sortPop != null) {
                    // Position 4 is 离我最近 (id "7"). It needs a location, so it takes the permission
                    // path and calls initLocation instead of reloading directly. Any other
                    // position stores its id and reloads page 1 at once; position 1, for example,
                    // sets mSort to "4".
                    if (position == 4) {
                        // When coarse location is denied, a dialog explains the request first, and
                        // only its right button asks the system. On grant, the same steps as the
                        // already-granted branch run. On denial nothing here changes, so mSort
                        // keeps its old value.
                        if (lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "请允许青禾医苑获取您当前位置，以帮您查询附近优惠项目", "取消", "确定");
                            // Tapping outside does not close the dialog, so the user has to press
                            // one of its buttons.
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
                                                    mSort = id;
                                                    mScreen.initSortView(sortPop.isShowing());
                                                    mScreen.setSortTitle(sort);
                                                    // Instead of reloading now, the reload waits until
                                                    // MyBDLocationListener gets a fix, so the first
                                                    // distance-sorted page carries the new coordinates.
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
                            mSort = id;
                            mScreen.initSortView(sortPop.isShowing());
                            mScreen.setSortTitle(sort);
                            initLocation();


                        }
                    } else {
                        sortPop.dismiss();
                        mSort = id;
                        mScreen.initSortView(sortPop.isShowing());
                        mScreen.setSortTitle(sort);
                        refresh();
                    }
                }
            }
        });

        // Resets the title bar's sort state whenever the popup closes, by any path.
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initSortView(false);
            }
        });
    }

    /**
     * Shows the empty view in place of the list only when the first page comes back empty. An
     * empty later page leaves the list visible with the rows already loaded.
     */
    private void setNotDataView(List<HosListData> list) {
        if (mPage == 1 && list.size() == 0) {
            mNotView.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        } else {
            mNotView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts over from page 1. Dropping the adapter makes the next response build a new one, which
     * replaces the old rows instead of adding to them.
     */
    private void refresh() {
        searchResultsTaoAdapter = null;
        mPage = 1;
        loadingData();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Receives fixes from the client started in initLocation. It stores each fix both in
     * preferences and in the latitude and longitude fields, then reloads page 1 so the next
     * request carries them.
     */
    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            try {


                Location mLocation = new Location();
                mLocation.setAddress(location.getAddrStr());

                // Degrees become whole millionths: 30.5 turns into 30500000 after the cast.
                double b = location.getLatitude() * 1E6;
                double c = location.getLongitude() * 1E6;
                mLocation.setGeoPoint(new GeoPoint((int) b, (int) c));

                String latStr = "" + location.getLatitude();
                String lonStr = "" + location.getLongitude();
                // If either coordinate's text equals "4.9E-324", the string form of
                // Double.MIN_VALUE, the fix is treated as failed. Both coordinates fall back to
                // "0" and a toast asks the user to check location permission.
                if ("4.9E-324".equals(latStr) || "4.9E-324".equals(lonStr)) {

                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");
                    latitude = "0";
                    longitude = "0";

                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                } else {

                    Cfg.saveStr(mContext, "dw_latitude", latStr);
                    Cfg.saveStr(mContext, "dw_longitude", lonStr);
                    latitude = latStr;
                    longitude = lonStr;
                }

                // Runs in both branches, so a failed fix still reloads, with zero coordinates.
                refresh();

            } catch (Exception e) {
                // Any exception thrown while building or saving the fix is printed, and refresh is
                // then skipped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any running client with a new one, registers a fresh listener and starts it; each
     * fix then reaches MyBDLocationListener.
     */
    private void initLocation() {
        try {
            // 定位初始化
            if (locationClient != null) {
                // The old client is stopped so it does not go on delivering fixes next to the new
                // one.
                locationClient.stop();
            }
            // Uses the application context, so the client does not hold on to the fragment's
            // context.
            locationClient = new LocationClient(mContext.getApplicationContext());
            locationClient.registerLocationListener(new MyBDLocationListener());
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");// 返回的定位结果包含地址信息
            option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
            locationClient.setLocOption(option);
            locationClient.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops location so no fix arrives and calls refresh after the fragment is destroyed.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }
}
