/*
 * Shows a paged list of items for one encyclopedia entry, under a title bar whose city, sort and
 * filter tabs each toggle a popup. initView reads the arguments and saved coordinates and wires
 * the tabs and pull gestures; initData then builds the popups and requests the first page. Every
 * request goes through loadingData, which rebuilds its query from the shared key, page, sort,
 * filter and coordinate fields. refresh resets paging and drops the adapter, so the next reply
 * replaces the list. The nearest-first sort asks for location permission, starts a location client
 * and reloads once a fix arrives.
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
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.OtherListApi;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.commonview.view.SortScreenPopwin;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.community.model.bean.TaoListDataType;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.api.FilterDataApi;
import com.module.my.model.bean.ProjcetData;
import com.module.my.model.bean.ProjcetList;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.ServerData;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 百科-淘列表
 */
public class BaikeTaoFragment extends YMBaseFragment {
    private String TAG = "BaikeTaoFragment";
    @BindView(R.id.baike_tao_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.baike_tao_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.baike_tao_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.baike_tao_not_view)
    LinearLayout mNotView;

    /**
     * Next page to request: refresh sets it to 1 and each successful reply adds one, so after a
     * refresh and one load it is 2.
     */
    private int mPage = 1;
    /**
     * Popups for the three tabs; each stays null until built, and the filter popup only after its
     * data arrives.
     */
    private BaseCityPopwindows cityPop;
    private BaseSortPopupwindows sortPop;
    private SortScreenPopwin scerPop;
    /**
     * Filters chosen in the filter popup, each sent as its own request parameter; empty means no
     * filter, and the kind tab is drawn unselected.
     */
    private ArrayList<ProjcetList> kindStr = new ArrayList<>();
    /**
     * Null until the first reply after a refresh; whether it is null decides if a reply creates a
     * new list or appends to the current one.
     */
    private TaoListAdapter mProjectSkuAdapter;
    private String mKey, mId, mParentId;
    /**
     * Sort id sent with each request; "1" is the id of the first entry built in setSortData.
     */
    private String mSort = "1";
    private LocationClient locationClient;
    private OtherListApi otherListApi;
    /**
     * Coordinates sent as lon and lat. They are seeded from stored values in initView, replaced
     * when a location fix arrives, and are "0" when none is known.
     */
    private String provinceLocation, longitude, latitude;

    /**
     * Stores the three ids under the same keys initView reads them back from, so they stay with
     * the fragment's arguments.
     */
    public static BaikeTaoFragment newInstance(String key, String id, String parentId) {
        BaikeTaoFragment fragment = new BaikeTaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("id", id);
        bundle.putString("parentId", parentId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baike_tao;
    }

    @Override
    protected void initView(View view) {
        // getArguments is used without a null check, so the fragment is expected to be created
        // through newInstance.
        mKey = getArguments().getString("key");
        mId = getArguments().getString("id");
        mParentId = getArguments().getString("parentId");

        // Falls back to "0" when no fix was saved earlier; the location listener writes these same
        // keys.
        latitude = mFunctionManager.loadStr("dw_latitude", "0");
        longitude = mFunctionManager.loadStr("dw_longitude", "0");

        mScreen.initView(true);
        mScreen.setCityTitle(Utils.getCity());
        // Each tab handler does nothing while its popup is null, so taps on the filter tab before
        // the filter data arrives are ignored.
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener() {
            @Override
            public void onCityClick() {
                if (cityPop != null) {
                    if (cityPop.isShowing()) {
                        cityPop.dismiss();
                    } else {
                        cityPop.showPop();
                    }
                    // isShowing is read after the toggle, so the tab highlight follows the popup's
                    // new state.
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

            @Override
            public void onKindClick() {
                if (scerPop != null) {
                    if (scerPop.isShowing()) {
                        scerPop.dismiss();
                    } else {
                        scerPop.showPop();
                    }
                    // The second flag marks the filter tab as active whenever any filter is
                    // chosen, even while the popup is closed.
                    mScreen.initKindView(scerPop.isShowing(), isScerPopSelected());
                }
            }
        });

        // Keeps the footer under the last row once loading has been marked as having no more data.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the page in mPage without resetting it, so the reply is
                // appended to the list.
                loadingData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    protected void initData(View view) {
        // Must exist before loadingData runs below, since loadingData reuses this object's
        // parameter map.
        otherListApi = new OtherListApi();
        cityPop = new BaseCityPopwindows(mContext, mScreen);
        setSortData();
        // The filter data loads asynchronously, so the first page request can go out before the
        // filter popup exists.
        loadKindData();
        loadingData();

        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String cities) {
                // Saves the chosen city, shows it on the tab, closes the popup and reloads from
                // page one.
                Cfg.saveStr(mContext, "dw_city", cities);
                mScreen.setCityTitle(cities);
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
                mScreen.initCityView(false);
            }
        });

    }

    /**
     * 加载筛选数据
     */
    private void loadKindData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("partId", "0");
        // scerPop is created inside this callback, so it stays null until the request succeeds.
        new FilterDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ArrayList<ProjcetData>>() {
            @Override
            public void onSuccess(final ArrayList<ProjcetData> list) {
                scerPop = new SortScreenPopwin(mContext, mScreen, list);
                scerPop.setOnButtonClickListener(new SortScreenPopwin.OnButtonClickListener() {
                    @Override
                    public void onResetListener(View v) {
                        if (scerPop != null) {
                            // Reset clears the chosen filters and the popup's marks but does not
                            // reload; the list changes only when the confirm button is pressed.
                            kindStr.clear();
                            scerPop.resetData();
                        }
                    }

                    @Override
                    public void onSureListener(View v, ArrayList listSel) {
                        if (scerPop != null) {
                            // Takes the popup's selection before refresh, so the new request
                            // carries exactly these filters.
                            kindStr = scerPop.getSelectedData();
                            refresh();
                            scerPop.dismiss();
                        }
                    }
                });
                scerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mScreen.initKindView(false, isScerPopSelected());
                    }
                });
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadingData() {
        // The parameter map belongs to the shared API object, so it is cleared first; otherwise a
        // filter removed since the last request would still be sent.
        otherListApi.getHashMap().clear();
        otherListApi.addData("key", mKey);
        otherListApi.addData("page", mPage + "");
        otherListApi.addData("id", mId);
        otherListApi.addData("parentId", mParentId);
        otherListApi.addData("sort", mSort);
        for (ProjcetList item : kindStr) {
            // Each chosen filter adds a parameter named by its postName, carrying its postVal.
            otherListApi.addData(item.getPostName(), item.getPostVal());
        }
        otherListApi.addData("flag", "3");
        otherListApi.addData("lon", longitude);
        otherListApi.addData("lat", latitude);
        otherListApi.getCallBack(mContext, otherListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The reply is dropped when mContext is null.
                if (mContext != null) {
                    List<HomeTaoData> mHomeDatas = JSONUtil.jsonToArrayList(serverData.data, HomeTaoData.class);
                    // Runs before mPage++, so the empty view appears only when page 1 comes back
                    // empty.
                    setNotDataView(mHomeDatas);
                    mPage++;
                    if (mRefresh != null) {
                        mRefresh.finishRefresh();
                        // An empty page marks the footer as having no more data; a non-empty one
                        // just ends the load-more state.
                        if (mHomeDatas.size() == 0) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefresh.finishLoadMore();
                        }
                        // A null adapter means this is the first reply after a refresh, so a new
                        // adapter replaces the old rows; otherwise the rows are appended.
                        if (mProjectSkuAdapter == null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            mRecycler.setLayoutManager(layoutManager);
                            mProjectSkuAdapter = new TaoListAdapter(mContext, mHomeDatas);
                            mRecycler.setAdapter(mProjectSkuAdapter);
                            mProjectSkuAdapter.setOnItemClickListener(new TaoListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(TaoListDataType data, int position) {
                                    HomeTaoData taoData = data.getTao();

                                    // Adds the entry id to the item's own event parameters before
                                    // the click event is sent; position is reported one-based, so
                                    // the first row is sent as "1".
                                    HashMap<String, String> event_params = taoData.getEvent_params();
                                    event_params.put("id", mId);
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("baike_taolist_click", (position + 1) + ""), event_params, new ActivityTypeData("124"));

                                    String tao_id = taoData.get_id();
                                    // Opens the item's detail page with its id and fixed source
                                    // and objid extras.
                                    Intent it = new Intent(mContext, TaoDetailActivity.class);
                                    it.putExtra("id", tao_id);
                                    it.putExtra("source", "96");
                                    it.putExtra("objid", "0");
                                    mContext.startActivity(it);
                                }
                            });
                        } else {
                            mProjectSkuAdapter.addData(mHomeDatas);
                        }
                    }
                }
            }
        });
    }


    /**
     * 排序
     */
    private void setSortData() {

        TaoPopItemData itemData1 = new TaoPopItemData();
        itemData1.set_id("1");
        itemData1.setName("智能排序");
        TaoPopItemData itemData2 = new TaoPopItemData();
        itemData2.set_id("3");
        itemData2.setName("价格从低到高");
        TaoPopItemData itemData3 = new TaoPopItemData();
        itemData3.set_id("4");
        itemData3.setName("销量最高");
        TaoPopItemData itemData4 = new TaoPopItemData();
        itemData4.set_id("5");
        itemData4.setName("日记最多");
        TaoPopItemData itemData5 = new TaoPopItemData();
        itemData5.set_id("7");
        itemData5.setName("离我最近");

        // Display order differs from id order: positions 0 to 4 hold ids 1, 4, 5, 3 and 7, so
        // position 4 is the nearest-first sort with id "7".
        List<TaoPopItemData> data = new ArrayList<>();
        data.add(itemData1);
        data.add(itemData3);
        data.add(itemData4);
        data.add(itemData2);
        data.add(itemData5);

        sortPop = new BaseSortPopupwindows(mContext, mScreen, data);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSequencingClick(int position, final String id, final String name) {
                if (sortPop != null) {

                    // Only the nearest-first sort needs a location; it reloads through the
                    // location listener rather than through refresh here.
                    if (position == 4) {
                        // Without coarse location permission an explanation dialog comes first,
                        // and the sort changes only if the user confirms and the permission is
                        // then granted.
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
                                    Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    // Closes the popup, stores the sort, updates the tab
                                                    // and then fetches a fresh fix; the reload follows
                                                    // when the fix arrives.
                                                    sortPop.dismiss();
                                                    mSort = id;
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
                            // Permission is already held, so the same steps run at once.
                            sortPop.dismiss();
                            mSort = id;
                            mScreen.initSortView(sortPop.isShowing());
                            mScreen.setSortTitle(name);
                            initLocation();
                        }
                    } else {
                        // Other sorts need no location and reload page one right away.
                        sortPop.dismiss();
                        mSort = id;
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
     * 判断是否有数据
     *
     * @param mListDatas
     */
    private void setNotDataView(List<HomeTaoData> mListDatas) {
        // mPage is 1 here only for the first reply after a refresh, because loadingData increments
        // it afterwards; an empty later page keeps the list visible.
        if (mPage == 1 && mListDatas.size() == 0) {
            mNotView.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        } else {
            mNotView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 筛选是否有选择
     *
     * @return
     */
    private boolean isScerPopSelected() {
        // True when at least one filter is chosen.
        return kindStr.size() == 0 ? false : true;
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Dropping the adapter makes the next reply build a new one, which replaces the rows
        // instead of appending to them.
        mProjectSkuAdapter = null;
        mPage = 1;
        loadingData();
    }


    /**
     * 判断是否缺少定位权限
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context m, String permission) {
        // True when the permission is currently denied, meaning the caller has to ask for it.
        return ContextCompat.checkSelfPermission(m, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    private void initLocation() {

        try {
            // Any earlier client is stopped first, so only one client started here keeps
            // reporting.
            if (locationClient != null) {
                locationClient.stop();
            }
            // Built from the application context rather than the fragment's context.
            locationClient = new LocationClient((mContext.getApplicationContext()));
            locationClient.registerLocationListener(new MyBDLocationListener());

            LocationClientOption option = new LocationClientOption();
            // Asks for full address data with coordinates in the bd09ll system.
            option.setAddrType("all");
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);

            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops and drops the location client when the fragment is destroyed.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Receives each fix from the client, stores it for later requests and reloads page one.
     */
    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                //获取地理位置
                Location location2 = new Location();

                location2.setAddress(location.getAddrStr());
                // Coordinates are scaled to millionths of a degree and truncated, so a latitude of
                // 39.9 becomes 39900000.
                GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
                location2.setGeoPoint(point);

                // These locals shadow the outer fields, which are set through
                // BaikeTaoFragment.this below.
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                // When either coordinate prints as this sentinel string, the fix is treated as
                // failed.
                if (!"4.9E-324".equals(latitude) && !"4.9E-324".equals(longitude)) {

                    // Saved under the keys initView reads, so later instances start with this fix.
                    Cfg.saveStr(mContext, "dw_latitude", latitude);
                    Cfg.saveStr(mContext, "dw_longitude", longitude);
                    BaikeTaoFragment.this.latitude = latitude;
                    BaikeTaoFragment.this.longitude = longitude;

                } else {

                    // A failed fix resets both the stored and the current coordinates to "0" and
                    // asks the user to check the location permission.
                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");
                    BaikeTaoFragment.this.latitude = "0";
                    BaikeTaoFragment.this.longitude = "0";

                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                }

                // Reloads page one in either case, so the list matches the coordinates just set.
                refresh();
            } catch (Exception e) {
                // An exception is only logged, and then no reload happens.
                e.printStackTrace();
            }
        }
    }
}
