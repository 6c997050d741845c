/*
 * Lets the user pick a city from a pinyin-grouped list with a letter index, a hot-city grid, a
 * nearby-city grid, a grid of the located and recently visited cities, or a nationwide entry.
 * initView reads the intent extras and wires the close, back and search buttons. initData inflates
 * the list header and loads the full city list from the local KJDB table when it was cached within
 * seven days; otherwise it fetches the list from the network and re-caches it on a worker thread.
 * It also requests the hot and nearby cities. Most picks store the name under "dw_city" in Cfg,
 * call Utils.getCityOneToHttp, notify and then clear the static OnCitySelectListener, and end in
 * startFinish, which sets an activity result chosen by the "type" extra. Location runs through the
 * Baidu LocationClient when coarse location is granted, and its listener trims the reported city
 * name and rebuilds the located/recent grid.
 */
package com.module.home.controller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.AssortView2;
import com.cn.demo.pinyin.PinyinAdapter591;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.Listener.OnCitySelectListener;
import com.module.commonview.module.api.InitLoadCityApi;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.doctor.controller.adapter.HotCityAdapter2;
import com.module.doctor.controller.adapter.LocationCityAdapter;
import com.module.doctor.controller.adapter.SurroundingCityAdapter;
import com.module.doctor.model.api.HotCityApi;
import com.module.doctor.model.api.SurroundingCityApi;
import com.module.doctor.model.bean.CityDocDataitem;
import com.module.doctor.model.bean.MainCityData;
import com.module.doctor.model.bean.RecentVisitCityData;
import com.module.event.CitySearchEvent;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.controller.activity.TaoActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyGridView;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.ViewInject;
import org.xutils.common.util.DensityUtil;

public class MainCitySelectActivity560 extends YMBaseActivity {

    @BindView(R.id.doc_list_city_back)
    RelativeLayout back;
    @BindView(R.id.doc_list_city_title_tv)
    TextView title;
    @BindView(R.id.elist1)
    ExpandableListView eListView;
    @BindView(R.id.assort1)
    AssortView2 assortView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    /**
     * Built from whichever list was loaded, cached or fetched; the assort touch listener reads its
     * group index to jump to a letter.
     */
    private PinyinAdapter591 pinAdapter;
    private HotCityAdapter2 hotcityAdapter;
    /**
     * The "type" extra; startFinish uses it to pick the result code and intent, and it is passed
     * on to the search screen.
     */
    private String type;
    /**
     * Name of the last city the user picked; startFinish puts it into the result intent under
     * "city", so each pick path sets it before finishing.
     */
    private String city = "";
    private KJDB kjdb;
    /**
     * Cached located city read from "locating_city", defaulting to "失败", which locatingCity turns
     * into "全国".
     */
    private String cityLocation;
    /**
     * Nearby cities from the last successful request; the nearby grid's click handler indexes it
     * by position, so it must match the adapter's list.
     */
    private List<CityDocDataitem> cityDocDataitem2;
    View headView;
    //获取热门城市相关
    private LinearLayout cityAll;
    private MyGridView hotGridlist;
    /**
     * Hot cities from the last response, indexed by grid position in the hot grid click handler.
     */
    private List<CityDocDataitem> hotcityList;
    private RelativeLayout cityAntuo;
    private LinearLayout ll_surrounding_city;
    private MyGridView gv_periphery_city;
    private GridView gv_location;
    private LinearLayout ll_location_button;
    private LinearLayout ll_sucess;
    private LinearLayout ll_fail;
    private TextView tv_city_location, cityLocTv;
    private TextView tv_looking;
    private final String TAG = "MainCitySelectActivity560";
    private LocationClient locationClient;
    /**
     * Recent cities, trimmed to the last three and reversed so the newest comes first; the located
     * grid reads names from it by position.
     */
    private List<RecentVisitCityData> recentVisitCity;
    private LocationCityAdapter locationCityAdapter;
    /**
     * Static so a caller can register before this activity starts; every path that notifies it
     * sets it back to null, so a listener fires at most once and is not kept afterwards.
     */
    private static OnCitySelectListener mOnCitySelectListener;
    /**
     * Freshly fetched list; the network-path child click looks ids up here.
     */
    private List<MainCityData> citylist = new ArrayList<>();
    /**
     * List read from the KJDB table; the cached-path child click looks ids up here.
     */
    private List<MainCityData> citylistCache = new ArrayList<>();
    /**
     * Trimmed city name from the latest location fix, or "失败" when the fix had no usable city;
     * saved as "location_city" and shown in the located cell.
     */
    private String provinceLocation = "";

    /**
     * Event code 1 closes this screen; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CitySearchEvent event) {
        switch (event.getCode()) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册EventBus，已注册则跳过
            EventBus.getDefault().register(this);
        }
        cityLocTv.setText(cityLocation);

    }


    @Override
    public void initView() {
        // The default "失败" is the marker checked by the auto-locate handler and by locatingCity.
        cityLocation = Cfg.loadStr(mContext, "locating_city", "失败");
        kjdb = KJDB.create(mContext, "yuemeicity");
        Intent it = getIntent();
        type = it.getStringExtra("type");
        isShowWholeCountry = it.getStringExtra("isShowWholeCountry");
        title.setText("当前所选-" + Utils.getCity());
        // Closing reports an empty string to the listener, unlike the "1" sent for a real pick, so
        // the caller can tell a cancel from a selection.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCitySelectListener != null) {
                    // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                    mOnCitySelectListener.onCitySelectResult("");
                    setOnCitySelectListener(null);
                }
                finish();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySearchActivity.invoke(mContext, type);
            }
        });
        // Same cancel path as the close icon: empty result, listener cleared, then finish without
        // setting a result.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (mOnCitySelectListener != null) {
                    // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                    mOnCitySelectListener.onCitySelectResult("");
                    setOnCitySelectListener(null);
                }
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        // The header holds the located, recent, hot, nearby and nationwide sections and scrolls
        // with the list; the index letters for those sections jump to position 0, which is this
        // header.
        headView = getLayoutInflater().inflate(
                R.layout.main_city_select_head_714, null);
        eListView.addHeaderView(headView);
        hotGridlist = headView.findViewById(R.id.group_grid_list1);
        ll_surrounding_city = headView.findViewById(R.id.ll_surrounding_city);
        gv_periphery_city = headView.findViewById(R.id.gv_periphery_city);
        gv_location = headView.findViewById(R.id.gv_location);
        tv_city_location = headView.findViewById(R.id.tv_city_location);
        ll_location_button = headView.findViewById(R.id.ll_location_button);
        ll_sucess = headView.findViewById(R.id.ll_sucess);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) ll_sucess.getLayoutParams();
        // Sizes the located cell to one third of the width left after 64dp of padding, the same
        // width passed to LocationCityAdapter; e.g. 1080px at density 3 gives (1080 - 192) / 3 =
        // 296px.
        llp.width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(64)) / 3;
        ll_sucess.setLayoutParams(llp);
        ll_fail = headView.findViewById(R.id.ll_fail);
        tv_looking = headView.findViewById(R.id.tv_looking);
        cityAll = headView.findViewById(R.id.city_all_doc_rly);
        cityLocTv = headView.findViewById(R.id.doc_city_select_tv);
        cityAntuo = headView.findViewById(R.id.city_auto_loaction_rly);
        tv_looking.setText(Utils.getCity());

        ll_location_button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("id", "0");
                YmStatistics.getInstance().tongjiApp(new EventParamData("city_recent"), hashMap, new ActivityTypeData("1"));

                // Starts locating when no fix has been shown yet (label still "自动判断" and the
                // failure view hidden) or the last fix failed; otherwise the cell already shows a
                // located city and tapping it picks that city.
                if(("自动判断".equals(tv_city_location.getText()) && ll_fail.getVisibility() == View.GONE) || ll_fail.getVisibility() == View.VISIBLE){
                    // 判断是否有定位权限
                    if (lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // When permission is missing, an explanation dialog is shown first, and
                        // only its right button starts the runtime request; a denial leaves the
                        // screen unchanged.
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
                                                //权限申请成功
                                                initLocation();
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                //权限申请失败
                                            }
                                        });
                            }
                        });
                    } else {
                        initLocation();
                    }
                }else{
                    // Stores the located name, not the city field, as "dw_city"; the result intent
                    // built by startFinish still carries whatever city held before.
                    Cfg.saveStr(mContext, "dw_city",provinceLocation );
                    Utils.getCityOneToHttp(mContext, "1");
                    if (mOnCitySelectListener != null) {
                        // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                        mOnCitySelectListener.onCitySelectResult("1");
                        setOnCitySelectListener(null);
                    }
                    startFinish();
                }


            }
        });

        // 当前时间戳
        int nowTime = (int) System.currentTimeMillis();
        // 上次缓存城市列表的时间戳
        int cityTime = Cfg.loadInt(mContext, "timeCity", 0);
        if (((nowTime - cityTime) & 0xFFFFFFFFL) >= 604800000) {
            // 从网络加载数据
            initloadCity();
        } else {
            // 从本地加载数据
            citylistCache = kjdb.findAll(MainCityData.class);
            // An empty or missing table falls back to the network load even inside the seven-day
            // window.
            if (citylistCache != null && citylistCache.size() > 0) {
                pinAdapter = new PinyinAdapter591(mContext, citylistCache);
                eListView.setAdapter(pinAdapter);
                int count = pinAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    // Every group is expanded, so the list reads flat and setSelectedGroup can
                    // jump straight to a letter.
                    eListView.expandGroup(i);//设置ExpandableListView全部展开
                }
                // The popup is created on the first touch of a press and reused while the finger
                // moves. It is dismissed and set to null on release, so the next press makes a new
                // one; its size is 80 by 80 pixels.
                assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
                    View layoutView = LayoutInflater.from(mContext).inflate(
                            R.layout.alert_dialog_menu_layout, null);
                    TextView text = layoutView.findViewById(R.id.content);
                    RelativeLayout alRly = layoutView.findViewById(R.id.pop_city_rly);
                    PopupWindow popupWindow;

                    public void onTouchAssortListener(String str) {
                        // These index entries are header sections rather than list groups, so they
                        // scroll to the top; they then also go through the group lookup below,
                        // which leaves the selection unchanged when the key is absent (-1).
                        if (str.equals("定位") || str.equals("热门")
                                || str.equals("周边")) {
                            eListView.setSelection(0);
                        }
                        int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                        if (index != -1) {
                            eListView.setSelectedGroup(index);
                        }
                        text.setText(str);
                        if (popupWindow == null) {
                            popupWindow = new PopupWindow(layoutView, 80, 80, false);
                            popupWindow.showAtLocation(assortView, Gravity.CENTER, 0, 0);
                        }

                    }

                    public void onTouchAssortUP() {
                        if (popupWindow != null)
                            popupWindow.dismiss();
                        popupWindow = null;
                    }
                });
                eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    public boolean onChildClick(ExpandableListView parent, View v,
                                                int groupPosition, int childPosition, long id) {

                        // The name comes from the static PinyinAdapter591.assortAA. Grouping is by
                        // pinyin, so the id is then found by name in citylistCache rather than by
                        // position.
                        city = PinyinAdapter591.assortAA.getHashList()
                                .getValueIndex(groupPosition, childPosition);
                        String id1 = cityId(citylistCache, city);

                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("event_name", "city_list_click");
                        hashMap.put("id", id1);
                        // The cached path sends the event name inside the map through the
                        // one-argument tongjiApp; the network path sends the same event as an
                        // EventParamData.
                        YmStatistics.getInstance().tongjiApp(hashMap);

                        Cfg.saveStr(mContext, "dw_city", city);
                        Utils.getCityOneToHttp(mContext, "1");
                        if (mOnCitySelectListener != null) {
                            // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                            mOnCitySelectListener.onCitySelectResult("1");
                            setOnCitySelectListener(null);
                        }
                        startFinish();
                        return true;
                    }
                });
            } else {
                initloadCity();
            }
        }
        // Hot and nearby cities are requested on every open, whichever source the full list came
        // from.
        loadHotCity();
        loadSurroundingCity();
        hotGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The position indexes hotcityList directly because the hot grid's adapter was
                // built from that same list.
                YmStatistics.getInstance().tongjiApp(hotcityList.get(position).getEvent_params());

                city = hotcityList.get(position).getName();
                Cfg.saveStr(mContext, "dw_city", city);
                Utils.getCityOneToHttp(mContext, "1");

                if (mOnCitySelectListener != null) {
                    // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                    mOnCitySelectListener.onCitySelectResult("1");
                    setOnCitySelectListener(null);
                }
                startFinish();
            }
        });
        gv_periphery_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                YmStatistics.getInstance().tongjiApp(cityDocDataitem2.get(position).getEvent_params());

                city = cityDocDataitem2.get(position).getName();
                Cfg.saveStr(mContext, "dw_city", city);
                Utils.getCityOneToHttp(mContext, "1");

                if (mOnCitySelectListener != null) {
                    // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                    mOnCitySelectListener.onCitySelectResult("1");
                    setOnCitySelectListener(null);
                }

                startFinish();
            }
        });
        gv_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("id", "0");
                YmStatistics.getInstance().tongjiApp(new EventParamData("city_recent"), hashMap, new ActivityTypeData("1"));

                // While a listener is registered, the nationwide entry in the recent grid is
                // refused with a toast, and nothing is saved or reported.
                if (mOnCitySelectListener != null && recentVisitCity.get(position).getName().equals("全国")) {
                    MyToast.makeTextToast2(mContext, "请选择一个城市", 1000).show();
                    return;
                }

                Cfg.saveStr(mContext, "dw_city", recentVisitCity.get(position).getName());
                Utils.getCityOneToHttp(mContext, "1");

                if (mOnCitySelectListener != null) {
                    // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                    mOnCitySelectListener.onCitySelectResult("1");
                    setOnCitySelectListener(null);
                }

                startFinish();
            }
        });

        // The nationwide row is hidden only when the extra is present and not "1"; a missing or
        // empty extra shows it.
        if (!TextUtils.isEmpty(isShowWholeCountry) && !isShowWholeCountry.equals("1")) {
            cityAll.setVisibility(View.GONE);
        } else {
            cityAll.setVisibility(View.VISIBLE);
        }

        // Picking nationwide saves "全国" and finishes, but does not notify or clear the listener,
        // unlike the other pick paths.
        cityAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("id", "0");
                YmStatistics.getInstance().tongjiApp(new EventParamData("city_entire_country"), hashMap, new ActivityTypeData("1"));

                city = "全国";
                Cfg.saveStr(mContext, "dw_city", city);
                Utils.getCityOneToHttp(mContext, "1");
                startFinish();
            }
        });

        cityAntuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the runtime permission is requested first; once granted, the cached
                // location is shown and picked unless it is the "失败" marker. Below 23, any
                // non-empty cached value is picked, and "失败" then becomes "全国" inside
                // locatingCity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 判断是否有定位权限
                    Acp.getInstance(MainCitySelectActivity560.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    cityLocTv.setText(cityLocation);
                                    if (!"失败".equals(cityLocation)) {
                                        locatingCity();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    //权限申请失败
                                }
                            });
                } else {
                    if (cityLocation != null && cityLocation.length() > 0) {
                        locatingCity();
                    } else {
                        ViewInject.toast("正在获取...");
                    }
                }
            }
        });

    }

    /**
     * 定位城市和最近访问的城市
     */
    private void setLocationCity() {

        // 保存定位城市
        Cfg.saveStr(mContext, "location_city", provinceLocation);

        // 保存最近访问的城市
        recentVisitCity = JSONUtil.jsonToArrayList(Cfg.loadStr(mContext, "recent_visit_city", ""), RecentVisitCityData.class);
        if (recentVisitCity.size() < 3) {
            recentVisitCity = recentVisitCity.subList(0, recentVisitCity.size());
        } else {
            recentVisitCity = recentVisitCity.subList(recentVisitCity.size() - 3, recentVisitCity.size());
        }
        Cfg.saveStr(mContext, "recent_visit_city", GsonFactory.getSingletonGson().toJson(recentVisitCity));
        Collections.reverse(recentVisitCity);

        // After a failed fix the grid uses one column and flag "1"; after a fix it uses two
        // columns and flag "0". Both give the adapter the same third-width cell size as the
        // located cell.
        if (ll_fail.getVisibility() == View.VISIBLE) {
            gv_location.setNumColumns(1);
            locationCityAdapter = new LocationCityAdapter(mContext, recentVisitCity, (DensityUtil.getScreenWidth() - DensityUtil.dip2px(64)) / 3, "1", provinceLocation);
        } else {
            gv_location.setNumColumns(2);
            locationCityAdapter = new LocationCityAdapter(mContext, recentVisitCity, (DensityUtil.getScreenWidth() - DensityUtil.dip2px(64)) / 3, "0", provinceLocation);
        }
        gv_location.setAdapter(locationCityAdapter);
    }

    /**
     * The "isShowWholeCountry" extra; only the nationwide row's visibility depends on it.
     */
    private String isShowWholeCountry;

    /**
     * 附近的城市
     */
    private void loadSurroundingCity() {

        SurroundingCityApi surroundingCityApi = new SurroundingCityApi();
        surroundingCityApi.getHashMap().clear();
        // Nearby cities are requested for the currently stored "dw_city", so they follow the last
        // saved pick rather than the located city.
        surroundingCityApi.addData("city", Cfg.loadStr(mContext, "dw_city", ""));
        surroundingCityApi.getCallBack(mContext, surroundingCityApi.getHashMap(), new BaseCallBackListener<List<CityDocDataitem>>() {

            @Override
            public void onSuccess(List<CityDocDataitem> list) {
                // A null or empty response hides the whole nearby section; only a non-empty list
                // replaces cityDocDataitem2.
                if (list != null && list.size() > 0) {
                    cityDocDataitem2 = list;

                    ll_surrounding_city.setVisibility(View.VISIBLE);
                    SurroundingCityAdapter surroundingCityAdapter = new SurroundingCityAdapter(mContext, cityDocDataitem2);
                    gv_periphery_city.setAdapter(surroundingCityAdapter);
                } else {
                    ll_surrounding_city.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps "type" to the result: "2" and "6" give code 4 with a bare intent, "4" gives code 4 with
     * an intent naming TabDocAndHosListActivity, "5" gives code 5 with an intent naming
     * TaoActivity, and anything else, including null, gives 1002. Each carries city under "city".
     * The result is set before onBackPressed so it reaches the caller when this activity finishes.
     */
    private void startFinish() {
        if ("2".equals(type)) {
            Intent it = new Intent();
            it.putExtra("city", city);
            setResult(4, it);
        } else if ("4".equals(type)) {
            Intent intent = new Intent(mContext, TabDocAndHosListActivity.class);
            intent.putExtra("city", city);
            setResult(4, intent);
        } else if ("5".equals(type)) {
            Intent intent = new Intent(mContext, TaoActivity.class);
            intent.putExtra("city", city);
            setResult(5, intent);
        } else if ("6".equals(type)) {

            Intent it = new Intent();
            it.putExtra("city", city);
            setResult(4, it);
        } else {
            Intent it = new Intent();
            it.putExtra("city", city);
            setResult(1002, it);
        }
        onBackPressed();
    }


    /**
     * 定位
     */
    private void locatingCity() {

        // Uses the cached "locating_city" value, not a fix taken on this screen; "失败" becomes
        // "全国", so a failed location picks nationwide.
        city = cityLocation;
        if ("失败".equals(city)) {
            city = "全国";
        }

        Cfg.saveStr(mContext, "dw_city", city);
        Utils.getCityOneToHttp(mContext, "1");
        if (mOnCitySelectListener != null) {
            // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
            mOnCitySelectListener.onCitySelectResult("1");
            setOnCitySelectListener(null);
        }
        startFinish();
    }

    /**
     * 网络获取城市列表
     */
    private void initloadCity() {

        InitLoadCityApi getCityapi = new InitLoadCityApi();
        getCityapi.getCallBack(mContext, new HashMap<String, Object>(), new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        String code = serverData.code;
                        // Only code "1" is handled; any other code leaves the list empty and wires
                        // no listeners.
                        if ("1".equals(code)) {
                            citylist = JSONUtil.jsonToArrayList(serverData.data, MainCityData.class);
                            if (citylist != null && citylist.size() > 0) {
                                pinAdapter = new PinyinAdapter591(mContext, citylist);
                                eListView.setAdapter(pinAdapter);
                            } else {
                                // An empty list returns before the listeners and the cache write,
                                // so the cached table and its timestamp stay as they were.
                                return;
                            }

                            int count = pinAdapter.getGroupCount();
                            for (int i = 0; i < count; i++) {
                                eListView.expandGroup(i);//设置ExpandableListView全部展开
                            }

                            assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
                                View layoutView = LayoutInflater.from(mContext).inflate(
                                        R.layout.alert_dialog_menu_layout, null);
                                TextView text = layoutView.findViewById(R.id.content);
                                RelativeLayout alRly = layoutView.findViewById(R.id.pop_city_rly);
                                PopupWindow popupWindow;

                                public void onTouchAssortListener(String str) {
                                    if (str.equals("定位") || str.equals("热门")
                                            || str.equals("周边")) {
                                        eListView.setSelection(0);
                                    }
                                    int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                                    if (index != -1) {
                                        eListView.setSelectedGroup(index);
                                    }
                                    text.setText(str);
                                    if (popupWindow == null) {
                                        popupWindow = new PopupWindow(layoutView, 80, 80, false);
                                        popupWindow.showAtLocation(assortView, Gravity.CENTER, 0, 0);
                                    }
                                }

                                public void onTouchAssortUP() {
                                    if (popupWindow != null)
                                        popupWindow.dismiss();
                                    popupWindow = null;
                                }
                            });

                            // Same pick flow as the cached path, but the id is looked up in the
                            // fetched citylist.
                            eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                public boolean onChildClick(ExpandableListView parent, View v,
                                                            int groupPosition, int childPosition, long id) {

                                    city = PinyinAdapter591.assortAA.getHashList()
                                            .getValueIndex(groupPosition, childPosition);

                                    String id1 = cityId(citylist, city);

                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("id", id1);
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("city_list_click"), hashMap, new ActivityTypeData("1"));

                                    // 选中城市保存到配置文件
                                    Cfg.saveStr(mContext, "dw_city", city);
                                    Utils.getCityOneToHttp(mContext, "1");
                                    if (mOnCitySelectListener != null) {
                                        // 选择完成后调用接口中的onCitySelectResult()方法通知调用者
                                        mOnCitySelectListener.onCitySelectResult("1");
                                        setOnCitySelectListener(null);
                                    }

                                    startFinish();
                                    return true;
                                }
                            });

                            // The table is rewritten off the main thread: every old row is
                            // deleted, then each fetched city is saved, and a failed save is only
                            // logged so the rest still go in. The timestamp is written afterwards
                            // even if some saves failed, which starts the next seven-day window.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<MainCityData> citySelectData = kjdb.findAll(MainCityData.class);
                                    if (citySelectData != null && citySelectData.size() > 0) {
                                        for (int i = 0; i < citySelectData.size(); i++) {
                                            kjdb.delete(citySelectData.get(i));
                                        }
                                    }
                                    for (int i = 0; i < citylist.size(); i++) {
                                        try {
                                            kjdb.save(citylist.get(i));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    int nowTime = (int) System.currentTimeMillis();
                                    Cfg.saveInt(mContext, "timeCity",
                                            nowTime);
                                }
                            }).start();
                        }
                    }
                }
        );
    }


    /**
     * 获取热门城市
     */
    void loadHotCity() {
        // The hot grid's click handler reads hotcityList by position, so the list and adapter are
        // replaced together.
        HotCityApi hotCityApi = new HotCityApi();
        hotCityApi.getCallBack(mContext, new HashMap<String, Object>(), new BaseCallBackListener<List<CityDocDataitem>>() {
            @Override
            public void onSuccess(List<CityDocDataitem> list) {
                hotcityList = list;
                hotcityAdapter = new HotCityAdapter2(mContext, hotcityList);
                hotGridlist.setAdapter(hotcityAdapter);

            }
        });

    }


    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TalkingDataSDK.onResume(this);

        // 判断是否有定位权限
        if (!lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TalkingDataSDK.onPause(this);
    }

    /**
     * The adapter sorts the names by pinyin, so a list position doesn't match the server's order:
     * the id is found by name, "" when the name isn't in the list.
     */
    private static String cityId(List<MainCityData> cities, String name) {
        for (MainCityData cityData : cities) {
            if (name.equals(cityData.getName())) {
                return cityData.get_id();
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only after initLocation ran, so it is stopped only when it was
        // created.
        if (locationClient != null) {
            locationClient.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    public static void setOnCitySelectListener(OnCitySelectListener listener) {
        mOnCitySelectListener = listener;
    }

    /**
     * Handles one location callback: it stores the coordinates, trims the city name into
     * provinceLocation, toggles the success and failure views, unregisters itself and rebuilds the
     * located/recent grid.
     */
    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            try {
                Location loc = new Location();
                loc.setAddress(location.getAddrStr());
                // GeoPoint takes integer microdegrees, e.g. latitude 39.9 becomes 39900000.
                loc.setGeoPoint(new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6)));
                String lat = String.valueOf(location.getLatitude());
                String lon = String.valueOf(location.getLongitude());

                // "4.9E-324" is the string form of Double.MIN_VALUE; a coordinate with that value
                // is stored as "0" instead of the raw number.
                if ("4.9E-324".equals(lat) || "4.9E-324".equals(lon)) {
                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");
                } else {
                    Cfg.saveStr(mContext, "dw_latitude", lat);
                    Cfg.saveStr(mContext, "dw_longitude", lon);
                }

                String cityName = location.getCity();

                // A name needs at least two characters, so trimming a one-character suffix never
                // leaves it empty.
                if (cityName != null && cityName.length() > 1) {

                    // Checks run in order and a later match overwrites an earlier one. "北京市" loses
                    // its last character and becomes "北京", while "内蒙古自治区" loses three and becomes
                    // "内蒙古". A name with none of the three suffixes leaves provinceLocation
                    // unchanged.
                    if (cityName.contains("省")) {
                        provinceLocation = location.getCity().substring(0, location.getCity().length() - 1);
                    }
                    if (cityName.contains("市")) {
                        provinceLocation = location.getCity().substring(0, location.getCity().length() - 1);
                    }

                    if (cityName.contains("自治区")) {
                        provinceLocation = location.getCity().substring(0, location.getCity().length() - 3);
                    }
                    ll_fail.setVisibility(View.GONE);
                    ll_sucess.setVisibility(View.VISIBLE);
                    tv_city_location.setText(provinceLocation);
                    // Unregistering after the first callback makes each initLocation call yield
                    // exactly one update; a new run needs a new call.
                    locationClient.unRegisterLocationListener(this);
                } else {
                    // "失败" marks the failure, and the location button handler then restarts
                    // locating when tapped.
                    provinceLocation = "失败";
                    ll_fail.setVisibility(View.VISIBLE);
                    ll_sucess.setVisibility(View.GONE);
                    locationClient.unRegisterLocationListener(this);

                }

                // Runs for both success and failure, so the grid layout always follows the failure
                // view's visibility set just above.
                setLocationCity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 百度定位
     */
    private void initLocation() {
        try {
            // An earlier client is stopped before it is replaced, so repeated calls from onResume
            // or the button do not leave several clients running.
            if (locationClient != null) {
                locationClient.stop();
            }
            // Uses the application context so the client does not hold a reference to this
            // activity.
            locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
            locationClient.registerLocationListener(new MyBDLocationListener());
            LocationClientOption option = new LocationClientOption();
            // Address type "all" makes the SDK return address fields, which the listener needs for
            // getCity.
            option.setAddrType("all");
            option.setCoorType("bd09ll"); // 设置坐标类型
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContexts, String permission) {
        // True only for PERMISSION_DENIED; any other result counts as granted.
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * 跳转到权限设置界面
     */
    private void JumpSetting() {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above opens the app's system details page through a package URI; older
        // versions open the settings component directly and pass the package name as an extra.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));

        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_city_select_doc;
    }

}
