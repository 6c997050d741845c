/*
 * Shows a paged list of doctors for one entry, filtered by city and ordered by a chosen sort, with
 * pull-to-refresh and load-more. The three arguments from newInstance are read in initView and
 * sent with every request, together with mPage and mSort. Each successful response advances mPage
 * and either builds the adapter or appends to it. The city popup, the sort popup, the refresh
 * layout and the location listener all end in refresh(), which drops the adapter and restarts from
 * page 1. Choosing the location-based sort first checks the coarse location permission, then
 * starts a location client whose result is saved before the list reloads.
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
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.entity.DocListData;
import com.module.home.controller.adapter.ProjectDocAdapter;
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

public class BaikeDocFragment extends YMBaseFragment {

    @BindView(R.id.baike_doc_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.baike_doc_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.baike_doc_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.baike_doc_not_view)
    LinearLayout mNotView;
    private String TAG = "BaikeDocFragment";
    private OtherListApi otherListApi;
    /**
     * Next page to request. It starts at 1, refresh() resets it to 1, and it is incremented after
     * each successful response, so it stays one ahead of the last loaded page.
     */
    private int mPage = 1;
    private String mKey;
    private String mId;
    private String mParentId;
    private ProjectDocAdapter mProjectDocAdapter;
    private BaseCityPopwindows cityPop;
    private BaseSortPopupwindows sortPop;
    private String provinceLocation;
    /**
     * Only one client is kept: initLocation stops the old one before replacing it, and onDestroy
     * stops and clears it.
     */
    private LocationClient locationClient;
    /**
     * Sort id sent as "sort". "1" matches the first entry built in setSortData, and it is replaced
     * only when an entry is picked in the sort popup.
     */
    private String mSort = "1";

    /**
     * The values are stored in the arguments bundle so they survive fragment re-creation; initView
     * reads the same three keys back.
     */
    public static BaikeDocFragment newInstance(String key, String id, String parentId) {

        BaikeDocFragment fragment = new BaikeDocFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("id", id);
        bundle.putString("parentId", parentId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baike_doc;
    }

    @Override
    protected void initView(View view) {
        // Requires the arguments bundle that newInstance sets; a fragment created another way has
        // no bundle to read here.
        mKey = getArguments().getString("key");
        mId = getArguments().getString("id");
        mParentId = getArguments().getString("parentId");

        mScreen.initView(false);
        mScreen.setCityTitle(Utils.getCity());
        // Both clicks only toggle a popup that initData creates, and until then the null checks
        // make them do nothing. The header is told the new showing state after the toggle, so it
        // matches the popup.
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


        // Keeps the footer attached to the content once finishLoadMoreWithNoMoreData has been
        // called.
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more requests the page already held in mPage, while pull-to-refresh goes through
        // refresh() to start over from page 1.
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

    }

    @Override
    protected void initData(View view) {
        // The API object must exist before loadingData runs; its parameter map is reused for every
        // request.
        otherListApi = new OtherListApi();
        cityPop = new BaseCityPopwindows(mContext, mScreen);

        // Builds sortPop, so from here on the sort click in initView has a popup to toggle.
        setSortData();

        loadingData();
        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String city) {
                // The chosen city is saved under "dw_city" and shown in the title; the request
                // built in loadingData does not carry it as a parameter.
                Cfg.saveStr(mContext, "dw_city", city);
                mScreen.setCityTitle(city);
                if (cityPop != null) {
                    cityPop.dismiss();
                    mScreen.initCityView(cityPop.isShowing());
                }
                refresh();
            }
        });
        // However the popup is dismissed, the city header returns to its closed state.
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initCityView(false);
            }
        });
    }

    private void loadingData() {
        // The shared map is cleared first because the same OtherListApi is reused; every call then
        // sends all seven parameters with the current mPage and mSort.
        otherListApi.getHashMap().clear();
        otherListApi.addData("key", mKey);
        otherListApi.addData("page", mPage + "");
        otherListApi.addData("id", mId);
        otherListApi.addData("parentId", mParentId);
        otherListApi.addData("sort", mSort);
        otherListApi.addData("kind", "0");
        otherListApi.addData("flag", "4");
        otherListApi.getCallBack(mContext, otherListApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The response can arrive after the fragment has lost its context, and in that
                // case nothing is touched.
                if (mContext != null) {
                    List<DocListData> mDatas = JSONUtil.jsonToArrayList(serverData.data, DocListData.class);
                    // Runs before mPage++ so it sees the page just loaded: an empty page 1 shows
                    // mNotView, while an empty later page keeps the list visible.
                    setNotDataView(mDatas);
                    mPage++;
                    if (mRefresh != null) {
                        mRefresh.finishRefresh();
                        // An empty page ends paging. For example, page 3 returning no items shows
                        // the no-more-data footer, while a non-empty page closes the footer
                        // normally so load-more can fire again.
                        if (mDatas.size() == 0) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefresh.finishLoadMore();
                        }

                        // A null adapter means this is the first page after start or refresh(), so
                        // a new adapter replaces whatever the RecyclerView held. Otherwise the
                        // page is appended.
                        if (mProjectDocAdapter == null) {
                            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            mRecycler.setLayoutManager(manager);

                            mProjectDocAdapter = new ProjectDocAdapter(mContext, mDatas);
                            mRecycler.setAdapter(mProjectDocAdapter);
                            mProjectDocAdapter.setOnEventClickListener(new ProjectDocAdapter.OnEventClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Reads the clicked item from the adapter's own list, which
                                    // includes appended pages, so the position indexes across
                                    // every loaded page.
                                    DocListData docListData = mProjectDocAdapter.getDatas().get(position);
                                    HashMap event_params = docListData.getEvent_params();
                                    // The item's event params are extended with this entry's id
                                    // and reported with a 1-based position, so the first row
                                    // reports "1".
                                    event_params.put("id", mId);
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("baike_doctorlist_click", position + 1 + ""), event_params, new ActivityTypeData("125"));

                                    String user_id = docListData.getUser_id();
                                    String username = docListData.getUsername();

                                    // Opens the doctor page with the item's user id and name,
                                    // passing partId as an empty string.
                                    Intent intent = new Intent(mContext, DoctorDetailsActivity592.class);
                                    intent.putExtra("docId", user_id);
                                    intent.putExtra("docName", username);
                                    intent.putExtra("partId", "");
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            mProjectDocAdapter.addData(mDatas);
                        }

                    }
                }
            }
        });
    }

    /**
     * Builds five sort entries whose ids in display order are 1, 4, 5, 3 and 7, so list position
     * and id differ: position 4 is the entry with id "7".
     */
    private void setSortData() {
        TaoPopItemData sortData1 = new TaoPopItemData();
        sortData1.set_id("1");
        sortData1.setName("智能排序");

        TaoPopItemData sortData6 = new TaoPopItemData();
        sortData6.set_id("3");
        sortData6.setName("价格从低到高");

        TaoPopItemData sortData2 = new TaoPopItemData();
        sortData2.set_id("4");
        sortData2.setName("销量最高");

        TaoPopItemData sortData3 = new TaoPopItemData();
        sortData3.set_id("5");
        sortData3.setName("日记最多");

        TaoPopItemData sortData4 = new TaoPopItemData();
        sortData4.set_id("7");
        sortData4.setName("离我最近");

        List<TaoPopItemData> list = new ArrayList<>();
        list.add(sortData1);
        list.add(sortData2);
        list.add(sortData3);
        list.add(sortData6);
        list.add(sortData4);

        sortPop = new BaseSortPopupwindows(mContext, mScreen, list);
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSequencingClick(int position, final String sortId, final String sortName) {
                if (sortPop != null) {
                    // position 4 is the "nearest to me" entry, which needs the location
                    if (position ==4) {
                        // Without the permission a dialog is shown first, and only its right
                        // button starts the system request. The sort is applied only in onGranted,
                        // so cancelling or denying leaves mSort and the title unchanged.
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
                                                    mSort = sortId;
                                                    mScreen.initSortView(sortPop.isShowing());
                                                    mScreen.setSortTitle(sortName);
                                                    // The list is not reloaded here; the location
                                                    // listener calls refresh() once a position arrives.
                                                    initLocation();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                }
                                            });
                                }
                            });
                        } else {
                            // The permission is already held, so this takes the same steps as
                            // onGranted without the dialog.
                            sortPop.dismiss();
                            mSort = sortId;
                            mScreen.initSortView(sortPop.isShowing());
                            mScreen.setSortTitle(sortName);
                            initLocation();
                        }
                    }else {
                        // Other sorts need no location, so the list reloads at once with the new
                        // mSort.
                        sortPop.dismiss();
                        mSort = sortId;
                        mScreen.initSortView(sortPop.isShowing());
                        mScreen.setSortTitle(sortName);
                        refresh();
                    }
                }
            }
        });
        // However the popup is dismissed, the sort header returns to its closed state.
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initSortView(false);
            }
        });
    }

    /**
     * Only the first page can switch to the empty view; any later call, empty or not, shows the
     * list again.
     */
    private void setNotDataView(List<DocListData> mDatas) {
        if (mPage == 1 && mDatas.size() == 0) {
            mNotView.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        }else {
            mNotView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dropping the adapter makes the next successful response build a new one instead of
     * appending, and mPage = 1 restarts paging. The old rows stay on screen until that response
     * arrives.
     */
    private void refresh() {
        mProjectDocAdapter = null;
        mPage = 1;
        loadingData();
    }

    @Override
    public void onDestroy() {
        // Stops the location client so no further results reach the listener after the fragment is
        // destroyed.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContexts, String permission) {
        // True only when the check returns PERMISSION_DENIED for the given permission.
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED;
    }

    private void initLocation() {
        try {
            // Each call stops any previous client, then creates and starts a new client with its
            // own listener. Any exception here is printed and leaves the sort and list as they were.
            if (locationClient != null) {
                locationClient.stop();
            }
            // The client is given the application context rather than the fragment's context.
            locationClient = new LocationClient(mContext.getApplicationContext()); // 声明LocationClient类
            locationClient.registerLocationListener(new MyBDLocationListener());
            LocationClientOption option = new LocationClientOption();

            option.setAddrType("all");// 返回的定位结果包含地址信息
            option.setCoorType("bd09ll");// 设置坐标类型

            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * baidu地图定位
     */
    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                Location userLocation = new Location();
                userLocation.setAddress(location.getAddrStr());
                // Coordinates are converted to integer micro-degrees for GeoPoint, so a latitude
                // of 39.915 becomes 39915000.
                userLocation.setGeoPoint(new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location
                        .getLongitude() * 1E6)));
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                // The coordinates are compared in string form. If either equals "4.9E-324", zeros
                // are stored and a toast is shown; otherwise the real values are saved under
                // "dw_latitude" and "dw_longitude".
                if (!"4.9E-324".equals(latitude) && !"4.9E-324".equals(longitude)) {
                    Cfg.saveStr(mContext, "dw_latitude", latitude);
                    Cfg.saveStr(mContext, "dw_longitude", longitude);
                } else {
                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");
                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                }
                // The list reloads in both branches, so the location sort runs with whatever
                // coordinates were just saved.
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
