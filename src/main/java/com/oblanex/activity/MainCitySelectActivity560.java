/*
 * Lets the user pick a city from a pinyin-grouped expandable list, a hot-city grid, a nationwide
 * entry or the device's located city, and hands the choice back to the caller. onCreate builds the
 * views, opens the local KJDB store and reads the caller's extras, then fills the list from cached
 * MainCityData rows, or from the network when the cache is a week old or empty. The network path
 * also refreshes the cache on a background thread. Each pick saves the name under dw_city and
 * passes it to Utils.getCityOneToHttp; when type is "2" or "4" it also returns the name as the
 * "city" extra with result code 4 and finishes. Baidu location runs alongside and fills
 * cityLocation for the auto-location entry.
 */
package com.oblanex.activity;

import com.module.doctor.controller.activity.TabDocAndHosListActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.PinyinAdapter591;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.adpter.HotCityAdapter;
import com.oblanex.entity.CityDocDataitem;
import com.oblanex.entity.HotCity;
import com.oblanex.entity.Location;
import com.oblanex.entity.MainCity;
import com.oblanex.entity.MainCityData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyGridView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

/**
 * 首页城市列表
 */
public class MainCitySelectActivity560 extends BaseActivity {

    private final String TAG = "MainCitySelectActivity560";
    private Context mContext;

    private RelativeLayout back;
    private TextView title;
    /**
     * City name the caller passed in the "curcity" extra; it is only shown in the title and does
     * not preselect anything.
     */
    private String cityStr;
    /**
     * Name of the most recent pick. Every selection path overwrites it before saving it and
     * returning it.
     */
    private String city = "";

    private ExpandableListView eListView;
    private AssortView assortView;
    private PinyinAdapter591 pinAdapter;

    private View headView;

    private MyGridView hotGridlist;
    private HotCityAdapter hotcityAdapter;
    private List<CityDocDataitem> hotcityList;

    /**
     * City rows from the last successful network load. The background cache writer reads it, so it
     * must be assigned before that thread starts.
     */
    private List<MainCityData> citylist = new ArrayList<MainCityData>();

    private KJDB kjdb;
    /**
     * City rows read back from the local KJDB store when the cache is fresh enough to skip the
     * network.
     */
    private List<MainCityData> citylistCache = new ArrayList<MainCityData>();
    private LocationClient locationClient;
    private MyBDLocationListener locationListener;
    /**
     * Last fix from the location listener, holding the address and the coordinates in
     * microdegrees.
     */
    private Location location;
    /**
     * Located city name with its last character removed, or "失败" when the fix carried no city. It
     * stays null until the first callback arrives, and the auto-location entry checks for that.
     */
    private String cityLocation;
    /**
     * Header text view that the location listener writes the located city or "失败" into.
     */
    private TextView cityLocTv;

    @Override
    public void setRootView() {
        // Called by BaseActivity to set the layout, so the findViewById calls in initView can find
        // their views.
        setContentView(R.layout.acty_city_select_doc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the anonymous listeners and network callbacks, which need a Context but cannot
        // use this for the activity.
        mContext = this;

        // Must run before the title is set and before initViewData, because both use views that
        // initView looks up.
        initView();

        // 本地数据库
        kjdb = KJDB.create(mContext, "yuemeicity");

        // Reads the extras before initViewData, because every selection listener reads type to
        // decide whether to return a result.
        Intent it = getIntent();
        cityStr = it.getStringExtra("curcity");
        type = it.getStringExtra("type");
        // partId and partName are read only for type "3". Types other than "2" and "4" save the
        // pick but do not finish the screen.
        if (type.equals("3")) {
            partId = it.getStringExtra("partId");
            partName = it.getStringExtra("partName");
        }

        title.setText("当前所选-" + cityStr);

        // Fills the list before location starts, so the header and cityLocTv already exist when
        // the first location callback writes to it.
        initViewData();
        initLocation();
    }

    private void initLocation() {
        // Called again from the auto-location button. The old client is unregistered and stopped
        // first, so two listeners never write cityLocation at the same time.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // 声明LocationClient类
        locationClient = new LocationClient(this);
        locationListener = new MyBDLocationListener();
        // 注册监听函数
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();

        // The "all" address type makes the result carry address fields, including the city that
        // the listener reads.
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll");    // 设置坐标类型

        locationClient.setLocOption(option);
        locationClient.start();
        // Asks for a fix straight after start. The result arrives later through
        // MyBDLocationListener, not through this call.
        locationClient.requestLocation();
    }

    private String type;
    private String partId;
    private String partName;

    /**
     * Looks up the list, the letter index bar and the title bar views; the back area simply
     * finishes without setting a result.
     */
    void initView() {
        eListView = (ExpandableListView) findViewById(R.id.elist1);
        assortView = (AssortView) findViewById(R.id.assort1);
        back = (RelativeLayout) findViewById(R.id.doc_list_city_back);
        title = (TextView) findViewById(R.id.doc_list_city_title_tv);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Adds the header with the hot-city grid, the nationwide entry and the auto-location entry,
     * then picks the city source based on cache age. The hot-city request runs whichever source is
     * used.
     */
    void initViewData() {

        headView = getLayoutInflater().inflate(
                R.layout.main_city_select__head_560, null);
        // The header has to be added before any adapter is set on the list, so it is done first.
        eListView.addHeaderView(headView);

        hotGridlist = (MyGridView) headView.findViewById(R.id.group_grid_list1);

        // Both timestamps are the low 32 bits of epoch milliseconds. The mask below reads their
        // difference as unsigned, so a wrap of the int keeps the true gap. For example, cur2 =
        // 2147483600 and cur1 = -2147483596 give a difference of 100 ms.
        final int cur1 = (int) System.currentTimeMillis();
        final int cur2 = Cfg.loadInt(mContext, "time_city1", 0);

        // 24 * 60 * 60 * 1000 * 7 = 604800000 ms, or seven days, which still fits in an int. A gap
        // of at least that size reloads the list from the network.
        if (((cur1 - cur2) & 0xFFFFFFFFL) >= 24 * 60 * 60 * 1000 * 7) {
            initloadCity();
        } else {
            // The cache is fresh here, so rows are read from the local store. An empty or null
            // result falls through to the network load below.
            citylistCache = kjdb.findAll(MainCityData.class);
            if (citylistCache != null && citylistCache.size() > 0) {

                pinAdapter = new PinyinAdapter591(mContext, citylistCache);
                eListView.setAdapter(pinAdapter);
                // Expands every letter group, so all cities show without the user tapping group
                // headers.
                int length = pinAdapter.getGroupCount();
                for (int i = 0; i < length; i++) {
                    eListView.expandGroup(i);
                }

                // Dragging on the index bar scrolls to the touched letter and shows it in a small
                // popup while the finger is down.
                assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
                    View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
                    TextView text = (TextView) layoutView.findViewById(R.id.content);
                    RelativeLayout alRly = (RelativeLayout) layoutView.findViewById(R.id.pop_city_rly);
                    PopupWindow popupWindow;

                    public void onTouchAssortListener(String str) {
                        // indexOfKey returns -1 for a letter with no cities. In that case the list
                        // does not move, but the popup still shows the letter.
                        int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                        if (index != -1) {
                            eListView.setSelectedGroup(index);
                        }
                        text.setText(str);
                        // Only one popup is created per touch, so a drag across letters updates
                        // its text instead of stacking 80x80 windows centered over the index bar.
                        if (popupWindow == null) {
                            popupWindow = new PopupWindow(layoutView,
                                    80,
                                    80, false);
                            // 显示PopupWindow
                            popupWindow.showAtLocation(assortView,
                                    Gravity.CENTER, 0, 0);

                        }
                    }

                    public void onTouchAssortUP() {
                        if (popupWindow != null) popupWindow.dismiss();
                        // Cleared after dismissing, so the next touch builds and shows a fresh
                        // popup.
                        popupWindow = null;
                    }
                });

                eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() { // 子节点的单击事件
                    @Override
                    public boolean onChildClick(ExpandableListView arg0,
                                                View arg1, int groupPosition, int childPosition, long arg4) {

                        int tolal = 0;
                        for (int j = 0; j < groupPosition; j++) {
                            int chidsize1 = pinAdapter.getChildrenCount(j);
                            tolal = tolal + chidsize1;
                        }
                        int i = tolal + childPosition;
                        // The name comes from the adapter's static assortAA lookup at the group
                        // and child position, not from citylistCache.
                        city = (String) PinyinAdapter591.assortAA.getHashList().getValueIndex(groupPosition, childPosition);

                        // Saved before the result is returned, so later screens reading dw_city
                        // see the new city even when type produces no result.
                        Cfg.saveStr(mContext, "dw_city", city);// 当前定位的城市
                        Utils.getCityOneToHttp(mContext, city, "1");

                        if (type.equals("2")) {
                            Intent it = new Intent();
                            it.putExtra("city", city);
                            it.setClass(mContext, HomeActivity609.class);
                            // Result code 4 with the "city" extra is how the caller receives the
                            // pick; setClass only labels the result intent.
                            setResult(4, it);
                            finish();
                        } else if (type.equals("4")) {
                            Intent it = new Intent();
                            it.putExtra("city", city);
                            it.setClass(mContext, TabDocAndHosListActivity.class);
                            setResult(4, it);
                            finish();
                        }

                        // Returning true marks the click as handled by this listener.
                        return true;
                    }
                });


            } else {
                initloadCity();
            }
        }

        // Hot cities are always fetched from the network and are never cached in KJDB.
        loadHotCity();

        RelativeLayout cityAll = (RelativeLayout) headView.findViewById(R.id.city_all_doc_rly);
        cityAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The nationwide entry uses the literal "全国" as its city name in the same save and
                // return flow as a list pick.
                city = "全国";
                Cfg.saveStr(mContext, "dw_city", city);// 当前定位的城市
                Utils.getCityOneToHttp(mContext, city, "1");
                if (type.equals("2")) {
                    Intent it = new Intent();
                    it.putExtra("city", city);
                    it.setClass(mContext, HomeActivity609.class);
                    setResult(4, it);
                    finish();
                } else if (type.equals("4")) {
                    Intent it = new Intent();
                    it.putExtra("city", city);
                    it.setClass(mContext, TabDocAndHosListActivity.class);
                    setResult(4, it);
                    finish();
                }
            }
        });

        RelativeLayout cityAntuo = (RelativeLayout) headView.findViewById(R.id.city_auto_loaction_rly);
        cityLocTv = (TextView) headView.findViewById(R.id.doc_city_select_tv);

        cityAntuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // From Android 6.0 (API 23) location needs a runtime permission, so coarse
                // location is requested through Acp before the stored fix is used.
                if (Build.VERSION.SDK_INT >= 23) {
                    AcpOptions options = new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .build();
                    Acp.getInstance(MainCitySelectActivity560.this).request(options, new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Restarts location so a fix arrives after the permission is granted.
                            // The pick below only uses a fix that arrived before this call.
                            initLocation();
                            // 定位结果可能尚未返回
                            if (cityLocation != null && !cityLocation.equals("失败")) {
                                city = cityLocation;
                                if (city.equals("失败")) {
                                    city = "全国";
                                }
                                Cfg.saveStr(mContext, "dw_city", city);// 当前定位的城市
                                Utils.getCityOneToHttp(mContext, city, "1");
                                if (type.equals("2")) {
                                    Intent it = new Intent();
                                    it.putExtra("city", city);
                                    it.setClass(mContext, HomeActivity609.class);
                                    setResult(4, it);
                                    finish();
                                } else if (type.equals("4")) {
                                    Intent it = new Intent();
                                    it.putExtra("city", city);
                                    it.setClass(mContext, TabDocAndHosListActivity.class);
                                    setResult(4, it);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    });
                } else {
                    // Below API 23 no permission request is needed. Any non-empty fix is used, and
                    // the failure marker is mapped to the nationwide "全国".
                    if (cityLocation != null && cityLocation.length() > 0) {
                        city = cityLocation;
                        if (city.equals("失败")) {
                            city = "全国";
                        }
                        Cfg.saveStr(mContext, "dw_city", city);// 当前定位的城市
                        Utils.getCityOneToHttp(mContext, city, "1");
                        if (type.equals("2")) {
                            Intent it = new Intent();
                            it.putExtra("city", city);
                            it.setClass(mContext, HomeActivity609.class);
                            setResult(4, it);
                            finish();
                        } else if (type.equals("4")) {
                            Intent it = new Intent();
                            it.putExtra("city", city);
                            it.setClass(mContext, TabDocAndHosListActivity.class);
                            setResult(4, it);
                            finish();
                        }
                    } else {
                        // No fix has arrived yet, so a toast tells the user the location is still
                        // being fetched.
                        ViewInject.toast("正在获取...");
                    }
                }
            }
        });

    }

    /**
     * Fetches the full city list with the token appended to the URL. On code "1" it binds the
     * list, wires the same index-bar and click handlers as the cached path, then rewrites the
     * cache.
     */
    void initloadCity() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.example/V617/home/city/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                // An empty body or a code other than "1" leaves the list unbound and the cache and
                // timestamp unchanged, so the next open tries again.
                if (t != null && t.length() > 0) {
                    String code = JSONUtil.resolveJson(t, "code");
                    String message = JSONUtil.resolveJson(t, "message");
                    if (code.equals("1")) {
                        MainCity citylist1 = new MainCity();
                        MainCity mcity = JSONUtil.TransformMainCity(t);
                        citylist = mcity.getData();

                        // The adapter is only replaced when the response has rows, so an empty
                        // list keeps whatever adapter the list already had.
                        if (citylist != null && citylist.size() > 0) {
                            pinAdapter = new PinyinAdapter591(mContext,
                                    citylist);
                            eListView.setAdapter(pinAdapter);
                        }

                        // Guards against a null adapter when the response had no rows and no
                        // earlier adapter was set; zero groups means nothing is expanded.
                        int length = pinAdapter == null ? 0 : pinAdapter.getGroupCount();
                        for (int i = 0; i < length; i++) {
                            eListView.expandGroup(i);
                        }

                        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
                            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
                            TextView text = (TextView) layoutView.findViewById(R.id.content);
                            RelativeLayout alRly = (RelativeLayout) layoutView.findViewById(R.id.pop_city_rly);
                            PopupWindow popupWindow;

                            public void onTouchAssortListener(String str) {
                                int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                                if (index != -1) {
                                    eListView.setSelectedGroup(index);
                                }
                                text.setText(str);
                                if (popupWindow == null) {
                                    popupWindow = new PopupWindow(layoutView,
                                            80,
                                            80, false);
                                    // 显示PopupWindow
                                    popupWindow.showAtLocation(assortView,
                                            Gravity.CENTER, 0, 0);

                                }
                            }

                            public void onTouchAssortUP() {
                                if (popupWindow != null) popupWindow.dismiss();
                                popupWindow = null;
                            }
                        });

                        eListView
                                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() { // 子节点的单击事件
                                    @Override
                                    public boolean onChildClick(
                                            ExpandableListView arg0, View arg1,
                                            int groupPosition,
                                            int childPosition, long arg4) {
                                        int tolal = 0;
                                        for (int j = 0; j < groupPosition; j++) {
                                            int chidsize1 = pinAdapter
                                                    .getChildrenCount(j);
                                            tolal = tolal + chidsize1;
                                        }
                                        int i = tolal + childPosition;
                                        city = (String) PinyinAdapter591.assortAA
                                                .getHashList().getValueIndex(
                                                        groupPosition,
                                                        childPosition);

                                        Cfg.saveStr(mContext,
                                                "dw_city", city);// 当前定位的城市
                                        Utils.getCityOneToHttp(mContext, city, "1");

                                        if (type.equals("2")) {
                                            Intent it = new Intent();
                                            it.putExtra("city", city);
                                            it.setClass(mContext, HomeActivity609.class);
                                            setResult(4, it);
                                            finish();
                                        } else if (type.equals("4")) {
                                            Intent it = new Intent();
                                            it.putExtra("city", city);
                                            it.setClass(mContext, TabDocAndHosListActivity.class);
                                            setResult(4, it);
                                            finish();
                                        }

                                        return true;
                                    }
                                });

                        // Database writes run off the UI thread, so the list is usable while the
                        // cache is rebuilt.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Deletes every cached row before saving the new ones, so the
                                // store holds only the latest list rather than a merge with it.
                                List<MainCityData> hsdatas = kjdb.findAll(MainCityData.class);
                                if (hsdatas != null && hsdatas.size() > 0) {
                                    for (int i = 0; i < hsdatas.size(); i++) {
                                        kjdb.delete(hsdatas.get(i));
                                    }
                                }
                                for (int i = 0; citylist != null && i < citylist.size(); i++) {
                                    kjdb.save((Object) citylist.get(i));
                                }
                                // The timestamp is written after the rows are saved, using the
                                // same truncated int form that initViewData compares against.
                                int cur = (int) System.currentTimeMillis();
                                Cfg.saveInt(mContext, "time_city1", cur);
                            }
                        }).start();

                    }
                }
            }
        });

    }

    /**
     * Loads the hot-city grid; only a response with code "1" binds the adapter and its click
     * handler.
     */
    void loadHotCity() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.example/V617/home/hotcity/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (!TextUtils.isEmpty(t)) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        HotCity hotcity1 = new HotCity();
                        HotCity hotcity = JSONUtil.TransformHotcity(t);
                        hotcityList = new ArrayList<>();
                        hotcityList = hotcity.getData();

                        hotcityAdapter = new HotCityAdapter(mContext, hotcityList);
                        hotGridlist.setAdapter(hotcityAdapter);
                        hotGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0,
                                                    View arg1, int pos, long arg3) {
                                // The grid position maps directly into hotcityList, the same list
                                // the adapter was built from.
                                city = hotcityList.get(pos).getName();
                                Cfg.saveStr(mContext, "dw_city",
                                        city);// 当前定位的城市
                                Utils.getCityOneToHttp(mContext,city,"1");

                                if (type.equals("2")) {
                                    Intent it = new Intent();
                                    it.putExtra("city", city);
                                    it.setClass(mContext, HomeActivity609.class);
                                    setResult(4, it);
                                    finish();
                                } else if (type.equals("4")) {
                                    Intent it = new Intent();
                                    it.putExtra("city", city);
                                    it.setClass(mContext, TabDocAndHosListActivity.class);
                                    setResult(4, it);
                                    finish();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each analytics agent gets a paired resume here and pause in onPause, so the screen's
        // session time is recorded.
        MobclickAgent.onResume(this);

        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        StatService.onPause(this);
        TCAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient is never null here, because onCreate always calls initLocation. Stopping
        // it ends updates that would otherwise write to views of a destroyed activity.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }

    /**
     * Turns each Baidu fix into a Location and a short city name, and updates the header text with
     * the city.
     */
    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Receive Location
            location = new Location();
            location.setAddress(bdLocation.getAddrStr());
            // Degrees are scaled by 1E6 and truncated into the integer microdegrees GeoPoint
            // takes; for example, a latitude of 39.915 becomes 39915000.
            GeoPoint geoPoint = new GeoPoint((int) (bdLocation.getLatitude() * 1E6),
                    (int) (bdLocation.getLongitude() * 1E6));
            location.setGeoPoint(geoPoint);

            if (!TextUtils.isEmpty(bdLocation.getCity())) {
                // Drops the last character of the returned city name, so a three-character name
                // shows as its first two characters; the same trimmed value is stored in
                // cityLocation.
                cityLocTv.setText(bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1));
                cityLocation = bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1);
            } else {
                // With no city in the fix, both the header and cityLocation get "失败", which the
                // auto-location entry checks for.
                cityLocTv.setText("失败");
                cityLocation = "失败";
            }
        }
    }
}
