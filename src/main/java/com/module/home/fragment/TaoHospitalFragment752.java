/*
 * Shows a paged list of hospitals that the user can narrow with three filters: a project tree, a
 * sort order and a hospital kind. initData creates the feed API, fetches page 1, builds the sort
 * and kind popups from fixed entries, and requests the project tree, whose reply builds the
 * project popup. Each filter choice stores its value in a field and calls refresh, which resets
 * paging, bumps the request generation and drops the adapter, so getProjectDetailsData rebuilds
 * the list. Load-more calls getProjectDetailsData directly to append the next page. Choosing the
 * location sort first needs coarse location permission, then starts the Baidu location client,
 * whose listener saves coordinates to Cfg and refreshes the list.
 */
package com.module.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import com.module.commonview.adapter.ProjectRightListAdapter;
import com.module.commonview.module.api.LoadTwoTreeListApi;
import com.module.commonview.view.BaseProjectPopupwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.oblanex.entity.HosListData;
import com.module.home.controller.adapter.ProjectHosAdapter;
import com.module.home.model.api.Tao752FeedApi;
import com.module.other.module.bean.MakeTagData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院列表
 */
public class TaoHospitalFragment752 extends YMBaseFragment {

    private static String TAG = "TaoHospitalFragment752";

    public static TaoHospitalFragment752 newInstance() {
        return new TaoHospitalFragment752();
    }

    @BindView(R.id.project_hos_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.project_hos_refresh)
    SmartRefreshLayout mHosRefresh;
    @BindView(R.id.project_hos_rec)
    RecyclerView mHosRecycler;
    @BindView(R.id.project_hos_refresh_more)
    YMLoadMore mHosRefreshMore;
    @BindView(R.id.fragment_project_details_not)
    NestedScrollView mNotData;

    // 排序
    private BaseSortPopupwindows sortPop;
    // 医院性质
    private BaseSortPopupwindows kindPop;

    /**
     * Height handed to each popup's showPop when nonzero; 0 means it was never set, so the popups
     * use their no-argument showPop instead.
     */
    private int rawHeight;

    /**
     * Next page to request; refresh sets it back to 1, and every accepted reply increments it,
     * including an empty one.
     */
    private int mPage = 1;
    /**
     * Bumped by refresh(); responses to requests from an earlier generation are dropped.
     */
    private int mRequestGen = 0;
    /**
     * Sort id sent as the sort parameter; it starts at "1", the id of the first entry that
     * setSortData builds.
     */
    private String mSort = "1";
    /**
     * Kind id sent as the kind parameter; "0" is the id of the first entry that setKindData
     * builds.
     */
    private String mKindId = "0";
    /**
     * Null until the first nonempty page arrives, and nulled again by refresh; while it is null,
     * the next reply builds the list instead of appending to it.
     */
    private ProjectHosAdapter mProjectHosAdapter;
    /**
     * Created in initData and reused for every request; its parameter map is cleared at the start
     * of each fetch.
     */
    private Tao752FeedApi mTao752Api;
    /**
     * Stays null until the project tree loads with at least one entry, so until then the project
     * tab does nothing when tapped.
     */
    private BaseProjectPopupwindows projectPop;
    /**
     * Selected project label id; "0" means all projects, and in that case no labelID parameter is
     * sent.
     */
    private String partId = "0";
    /**
     * Project tree from the last nonempty reply; setProPopTitle indexes into it with the popup's
     * current positions.
     */
    private List<MakeTagData> mData = new ArrayList<>();
    private LocationClient locationClient;
    private String provinceLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_details_hospital;
    }

    @Override
    protected void initView(View view) {

        mScreen.initView(true, true, false, true);

        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener2() {

            @Override
            public void onCityClick() {


            }

            @Override
            public void onProjectClick() {

                // Toggles the popup: if it is showing, it is dismissed; if not, the host's app bar
                // is closed first and then the popup is opened. The tab indicator then follows the
                // resulting isShowing state. The sort and kind tabs below use the same toggle.
                if (projectPop != null) {
                    if (projectPop.isShowing()) {
                        projectPop.dismiss();
                    } else {
                        // The host activity must be a TaoActivity752; any other host makes this
                        // cast throw.
                        TaoActivity752 activity = (TaoActivity752) getActivity();
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        // A nonzero rawHeight from setRawHeight positions the popup; otherwise the
                        // popup uses its own default placement.
                        if (rawHeight != 0) {
                            projectPop.showPop(rawHeight);
                        } else {
                            projectPop.showPop();
                        }
                        if (onEventClickListener != null) {
                            onEventClickListener.onPopupWindowClick(projectPop);
                        }
                    }
                    mScreen.initProjectView(projectPop.isShowing());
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
                        TaoActivity752 activity = (TaoActivity752) getActivity();
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        if (rawHeight != 0) {
                            sortPop.showPop(rawHeight);
                        } else {
                            sortPop.showPop();
                        }
                    }
                    // The sort tab indicator mirrors the popup state after the toggle, so it stays
                    // highlighted only while the popup is open.
                    mScreen.initSortView(sortPop.isShowing());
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
                        TaoActivity752 activity = (TaoActivity752) getActivity();
                        if (activity != null) {
                            activity.closeAppBar();
                        }
                        if (rawHeight != 0) {
                            kindPop.showPop(rawHeight);
                        } else {
                            kindPop.showPop();
                        }
                    }
                    mScreen.initKindView(kindPop.isShowing(), false);
                }


            }
        });

        // Keeps the footer following the last item once loading finishes, including the
        // no-more-data state.
        mHosRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mHosRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more requests the page held in mPage without resetting anything, so the
                // reply is appended to the existing adapter.
                getProjectDetailsData();
            }
        });
    }

    @Override
    protected void initData(View view) {

        // The API must exist before the first fetch. setRefreshData checks it so that refreshes
        // arriving before initData are ignored.
        mTao752Api = new Tao752FeedApi();
        getProjectDetailsData();
        // The sort and kind popups are built at once from fixed entries, while the project popup
        // waits for the tree request made in loadPart.
        setSortData();
        setKindData();
        loadPart();
    }

    /**
     * Lets the host supply the height used to place the filter popups; the value is read on each
     * tab tap, so it can change at any time.
     */
    public void setRawHeight(int rawHeight) {
        this.rawHeight = rawHeight;
    }


    private void loadPart() {
        loadTwoTreeList();

    }

    /**
     * 加载二级树筛选
     */
    private void loadTwoTreeList() {

        Map<String, Object> maps = new HashMap<>();

        LoadTwoTreeListApi twoTreeListApi = new LoadTwoTreeListApi();
        // Sends an empty parameter map. A null or empty reply leaves projectPop null, so the
        // project tab stays inert.
        twoTreeListApi.getCallBack(mContext, maps, new BaseCallBackListener<List<MakeTagData>>() {

            @Override
            public void onSuccess(List<MakeTagData> listData) {
                if (listData != null && listData.size() != 0) {
                    mData = listData;
                    // The popup starts with empty one, two and three ids. Its left list is laid
                    // out first, and then its right list from the popup's current position.
                    projectPop = new BaseProjectPopupwindows(mContext, mScreen, listData, "");

                    projectPop.setmServerData(listData);
                    projectPop.setOneid("");
                    projectPop.setTwoid("");
                    projectPop.setThreeid("");
                    projectPop.setLeftView();
                    projectPop.setRightView(projectPop.getmPos());
                    setProPopTitle();
                    projectPop.getmLeftRecy().scrollToPosition(projectPop.getmPos());

                    // The right list is set to the adapter's selected row, or to row 0 when the
                    // popup has no right adapter.
                    int i = 0;
                    ProjectRightListAdapter rightListAdapter = projectPop.getRightListAdapter();
                    if (rightListAdapter != null) {
                        i = rightListAdapter.getmSelectedPos();

                    }
                    projectPop.getRightList().setSelection(i);

                    projectPop.setOnItemSelectedClickListener(new BaseProjectPopupwindows.OnItemSelectedClickListener() {
                        @Override
                        public void onItemSelectedClick(String partID, String partName) {
                            // A chosen item replaces the label id and restarts the list from page
                            // 1; an empty name leaves the tab title unchanged.
                            partId = partID;

                            if (!TextUtils.isEmpty(partName)) {
                                mScreen.setProjectTitle(partName);
                            }

                            refresh();
                        }
                    });
                    projectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {

                            // Closing the popup by any means resets the project tab indicator.
                            mScreen.initProjectView(false);

                        }
                    });
                }
            }
        });

    }


    /**
     * Titles the project tab from the popup's positions. A positive third-level position names the
     * third-level item; otherwise a positive second-level position names the second-level item;
     * otherwise the title shows all projects and partId is reset to "0". For example, positions 2,
     * 1 and 3 take the name at mData[2].list[1].list[3].
     */
    private void setProPopTitle() {
        if (mScreen != null) {

            if (projectPop.getmTwoPos() > 0) {
                if (projectPop.getmThreePos() > 0) {
                    String name = mData.get(projectPop.getmPos()).getList().get(projectPop.getmTwoPos()).getList().get(projectPop.getmThreePos()).getName();
                    mScreen.setProjectTitle(name);
                } else {
                    String name = mData.get(projectPop.getmPos()).getList().get(projectPop.getmTwoPos()).getName();
                    mScreen.setProjectTitle(name);
                }
            } else {
                String partId = "0";
                if ("0".equals(partId)) {
                    mScreen.setProjectTitle("全部项目");
                } else {
                    String name = mData.get(projectPop.getmPos()).getName();
                    mScreen.setProjectTitle(name);
                }
                this.partId = "0";
            }
        }
    }

    /**
     * 获取医院列表数据
     */
    private void getProjectDetailsData() {
        // The API object is shared across requests, so keys left from an earlier filter, such as
        // labelID, are removed first.
        mTao752Api.getHashMap().clear();
        // The label is sent only when a project is chosen; "0" leaves labelID out of the request.
        if (!"0".equals(partId)) {
            mTao752Api.addData("labelID", partId);
        }
        mTao752Api.addData("listType", "2");
        // Values are sent as strings. For example, a second page with default filters sends
        // listType 2, page 2, sort 1 and kind 0.
        mTao752Api.addData("page", "" + mPage);
        mTao752Api.addData("sort", mSort);
        mTao752Api.addData("kind", mKindId);

        // The generation is captured when the request goes out and compared when the reply comes
        // back. For example, if a page-3 load is pending when a filter changes, it captured 0
        // while refresh makes the generation 1, so its rows and its page increment never reach the
        // new list.
        final int requestGen = mRequestGen;
        mTao752Api.getCallBack(mContext, mTao752Api.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

                // A reply is used only while the fragment still has a context and no refresh has
                // happened since the request was sent.
                if (mContext != null && requestGen == mRequestGen) {

                    ArrayList<HosListData> hosListDatas = JSONUtil.jsonToArrayList(serverData.data, HosListData.class);

                    // The page advances on every accepted reply, so the next load-more asks for
                    // the following page.
                    mPage++;
                    // An empty page ends load-more, and the layout stays in the no-more-data state
                    // until refresh clears it.
                    if (hosListDatas.size() == 0) {
                        mHosRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mHosRefresh.finishLoadMore();
                    }

                    // With no adapter, this reply is a first page. A nonempty page shows the list
                    // and builds the adapter; an empty one hides the list and shows the empty
                    // view, and leaves the adapter null, so a later reply takes this branch again.
                    if (mProjectHosAdapter == null) {
                        if (hosListDatas.size() != 0) {
                            mHosRefresh.setVisibility(View.VISIBLE);
                            mNotData.setVisibility(View.GONE);

                            setRecyclerData(hosListDatas);
                        } else {
                            mHosRefresh.setVisibility(View.GONE);
                            mNotData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages are appended to the rows already shown.
                        mProjectHosAdapter.addData(hosListDatas);
                    }
                }

            }
        });


    }

    private void setRecyclerData(ArrayList<HosListData> shaiData) {

        // The layout manager and adapter are set anew each time a first page arrives, replacing
        // any adapter left from before a refresh.
        mHosRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mProjectHosAdapter = new ProjectHosAdapter(mContext, shaiData);
        mHosRecycler.setAdapter(mProjectHosAdapter);
        mProjectHosAdapter.setOnEventClickListener(new ProjectHosAdapter.OnEventClickListener() {
            @Override
            public void onItemClick(View view, HosListData hosListData, int postion) {
                // Each tap logs the item's event parameters and then opens the hospital detail
                // screen, passing the hospital id in the hosid extra.
                String hospitalId = hosListData.getHos_id();

                /**
                 * 统计
                 * */
                YmStatistics.getInstance().tongjiApp(hosListData.getEvent_params());

                Intent it3 = new Intent(mContext, HosDetailActivity.class);
                it3.putExtra("hosid", hospitalId);
                mContext.startActivity(it3);
            }
        });
    }


    /**
     * Public way for the host to reload the list; it does nothing until initData has created the
     * API.
     */
    public void setRefreshData() {
        if (mTao752Api != null) {
            refresh();
        }
    }

    /**
     * All these steps are needed together. Nulling the adapter makes the next reply rebuild the
     * list instead of appending. For example, after page 3 a filter change requests page 1 and
     * replaces the rows.
     */
    private void refresh() {
        mPage = 1;
        mRequestGen++;
        // Clears the no-more-data state left by an earlier empty page, so load-more works again on
        // the new list.
        mHosRefresh.setNoMoreData(false);
        mProjectHosAdapter = null;
        getProjectDetailsData();
    }


    /**
     * Builds four fixed sort options. The popup passes back the chosen item's id, which becomes
     * mSort and is sent as the sort parameter.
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

        List<TaoPopItemData> listData = new ArrayList<>();
        listData.add(data1);
        listData.add(data2);
        listData.add(data3);
        listData.add(data4);


        sortPop = new BaseSortPopupwindows(mContext, mScreen, listData);

        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onSequencingClick(int pos, final String id, final String name) {
                if (sortPop != null) {

                    // Position 1 takes the location path. There the sort is applied before a fix
                    // arrives, but the reload runs later from the location listener rather than
                    // here.
                    if (pos == 1) {
                        // Without coarse location permission, an explanation dialog comes first.
                        // Cancel leaves the sort unchanged, confirm requests the permission, and
                        // only a grant applies the sort and starts locating.
                        if (lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "请允许悦美整形获取您当前位置，以帮您查询附近优惠项目", "取消", "确定");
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
                            sortPop.dismiss();
                            mSort = id;
                            mScreen.initSortView(sortPop.isShowing());
                            mScreen.setSortTitle(name);
                            initLocation();
                        }

                    } else {
                        // Every other position applies its sort at once and reloads the list from
                        // page 1.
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
     * Builds three fixed kind options; the chosen id becomes mKindId, which is sent as the kind
     * parameter.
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

        List<TaoPopItemData> listData = new ArrayList<>();
        listData.add(data1);
        listData.add(data2);
        listData.add(data3);


        kindPop = new BaseSortPopupwindows(mContext, mScreen, listData);
        // The initial title is the first entry's name, matching mKindId's starting value "0".
        mScreen.setKindTitle("不限");
        kindPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int pos, final String id, final String name) {
                if (kindPop != null) {

                    kindPop.dismiss();
                    mKindId = id;
                    mScreen.initKindView(kindPop.isShowing(), false);
                    mScreen.setKindTitle(name);
                }
                refresh();


            }
        });

        kindPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mScreen.initKindView(false, false);
            }
        });
    }


    /**
     * Optional host callback that is told which popup a tab tap concerns; while it is null, nobody
     * is told.
     */
    private OnEventClickListener onEventClickListener;

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * popup点击事件
     */
    public interface OnEventClickListener {

        /**
         * 点击事件
         */
        void onPopupWindowClick(PopupWindow popupWindow);

    }


    /**
     * Returns true only when the platform reports the permission as denied.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Stops any earlier client before creating a new one, so repeated location sorts don't leave
     * several clients running; each new client gets its own listener. Any setup exception is
     * caught and printed.
     */
    private void initLocation() {
        try {
            if (locationClient != null) {
                locationClient.stop();
            }
            //声明LocationClient类
            locationClient = new LocationClient(mContext.getApplicationContext());
            //注册监听函数
            locationClient.registerLocationListener(new MyBDLocationListener());
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");
            //bd09ll：百度经纬度坐标
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
            //开启定位
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops location updates so the listener no longer saves coordinates or refreshes after
        // the fragment is destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Saves each fix as the dw_latitude and dw_longitude strings in Cfg and then reloads the list
     * from page 1.
     */
    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {

                Location loc = new Location();
                loc.setAddress(location.getAddrStr());
                // Converts degrees to integer microdegrees; for example, latitude 39.915 becomes
                // 39915000.
                loc.setGeoPoint(new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location
                        .getLongitude() * 1e6)));
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";

                // A coordinate whose string is 4.9E-324, the value of Double.MIN_VALUE, is treated
                // as no fix: zeros are saved and a toast is shown. The refresh below runs in both
                // cases.
                if (!"4.9E-324".equals(latitude) && !"4.9E-324".equals(longitude)) {
                    Cfg.saveStr(mContext, "dw_latitude", latitude);
                    Cfg.saveStr(mContext, "dw_longitude", longitude);
                } else {
                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");

                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                }

                refresh();

            } catch (Exception e) {
                // Any exception, such as one from a null location, is printed, and the refresh for
                // that callback is skipped.
                e.printStackTrace();
            }
        }

    }


}
