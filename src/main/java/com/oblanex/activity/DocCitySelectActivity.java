/*
 * Lets the user pick a city for the doctor list and hands it back to the calling screen. onCreate
 * wires the views and fills a fixed list of city names, which a pinyin adapter groups into
 * expandable letter sections. It then starts a Baidu location client whose callback fills the
 * auto-location row in the list header. Every pick except the back row saves the name under key
 * "doccity" through Cfg, returns it in an Intent extra "city" with result code 4, and finishes.
 * cityLocation is shared between the location callback and the auto-location click handler.
 */
package com.oblanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cn.demo.pinyin.PinyinAdapter;
import com.oblanex.entity.Location;
import com.oblanex.util.Cfg;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.activity.BaseActivity;

public class DocCitySelectActivity extends BaseActivity {

    private final String TAG = "DocCitySelectActivity";
    private ExpandableListView eListView;
    private AssortView assortView;
    private PinyinAdapter pinAdapter;
    private List<String> names;
    private RelativeLayout back;
    private TextView title;
    private View headView;
    private LocationClient locationClient;
    private MyBDLocationListener myListener;
    private String city;
    private Context mContext;
    private Location location;
    private String dis;
    private String cityLocation;
    private TextView cityLocTv;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_city_select_doc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // initView must run before initViewData, which uses eListView and assortView. Both must
        // run before initLocation, because the location callback writes to cityLocTv, which
        // initViewData looks up.
        initView();
        initViewData();
        initLocation();
    }


    /**
     * The listener is registered before start so the first fix reaches it. "all" asks for address
     * fields such as the city, and "bd09ll" asks for Baidu latitude/longitude. requestLocation
     * asks for a fix right after start, and onDestroy stops the client.
     */
    private void initLocation() {
        locationClient = new LocationClient(this);
        myListener = new MyBDLocationListener();
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * Runs on each fix: it builds a Location from the address and a microdegree GeoPoint, then
     * shows the city in the header and keeps it for the auto-location row.
     */
    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            location = new Location();

            location.setAddress(bdLocation.getAddrStr());
            // GeoPoint takes integer microdegrees, so a latitude of 39.915 becomes 39915000; the
            // int cast truncates rather than rounds.
            GeoPoint geoPoint = new GeoPoint((int) (bdLocation.getLatitude() * 1E6),
                    (int) (bdLocation.getLongitude() * 1E6));

            location.setGeoPoint(geoPoint);

            // The city name is shown without its trailing "市" suffix
            if (bdLocation.getCity() == null || bdLocation.getCity().length() == 0) {
                // With no city in the fix, the header row keeps its layout text and cityLocation
                // keeps its previous value.
                return;
            }

            // substring(0, length-1) drops the last character whatever it is, so "北京市" becomes
            // "北京", and a one-character city yields an empty name before the "(自动定位)" tag.
            cityLocTv.setText(bdLocation.getCity().substring(0,bdLocation.getCity()
                    .length()-1)+"(自动定位)");

            // This stripped name, without the display tag, is what the auto-location row later
            // saves and returns.
            cityLocation = bdLocation.getCity().substring(0,bdLocation.getCity()
                    .length()-1);

        }

    }

    void initView() {
        eListView = (ExpandableListView) findViewById(R.id.elist1);
        assortView = (AssortView) findViewById(R.id.assort1);

        // The back row stores "全国" as the saved choice but finishes without setResult, so the
        // caller gets no result code 4 from this path.
        back = (RelativeLayout) findViewById(R.id.doc_list_city_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "全国";
                Cfg.saveStr(DocCitySelectActivity.this,"doccity", city);
                finish();
            }
        });

        title = (TextView) findViewById(R.id.doc_list_city_title_tv);
        title.setText("城市选择");
    }

    void initViewData() {
        // The names are listed in pinyin order. onChildClick maps a group/child position back into
        // this list by counting, so the adapter's groups and children must follow the same order.
        names = new ArrayList<String>();

        names.add("鞍山");
        names.add("保定");
        names.add("北京");
        names.add("常州");
        names.add("成都");
        names.add("大连");
        names.add("大庆");
        names.add("丹东");
        names.add("东莞");
        names.add("佛山");
        names.add("福州");
        names.add("阜阳");
        names.add("广州");
        names.add("贵阳");
        names.add("哈尔滨");
        names.add("邯郸");
        names.add("杭州");
        names.add("合肥");
        names.add("衡水");
        names.add("呼和浩特");
        names.add("吉林");
        names.add("济南");
        names.add("佳木斯");
        names.add("金华");
        names.add("昆明");
        names.add("兰州");
        names.add("临沂");
        names.add("柳州");
        names.add("洛阳");
        names.add("绵阳");
        names.add("南昌");
        names.add("南京");
        names.add("南宁");
        names.add("宁波");
        names.add("普洱");
        names.add("齐齐哈尔");
        names.add("秦皇岛");
        names.add("青岛");
        names.add("厦门");
        names.add("上海");
        names.add("绍兴");
        names.add("深圳");
        names.add("沈阳");
        names.add("石家庄");
        names.add("苏州");
        names.add("台州");
        names.add("泰安");
        names.add("太原");
        names.add("唐山");
        names.add("天津");
        names.add("通化");
        names.add("威海");
        names.add("潍坊");
        names.add("温州");
        names.add("乌鲁木齐");
        names.add("无锡");
        names.add("武汉");
        names.add("西安");
        names.add("西宁");
        names.add("烟台");
        names.add("阳江");
        names.add("延吉");
        names.add("宜昌");
        names.add("长春");
        names.add("长沙");
        names.add("郑州");
        names.add("重庆");
        names.add("珠海");
        names.add("淄博");

        // The header holds the nationwide row, the auto-location row and three hot-city rows. It
        // is added before setAdapter, which ListView required on older platform versions.
        headView = getLayoutInflater().inflate(R.layout.pop_item_city, null);
        eListView.addHeaderView(headView);
        RelativeLayout cityAll = (RelativeLayout) headView.findViewById(R.id.city_all_doc_rly);
        cityAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "全国";
                Cfg.saveStr(DocCitySelectActivity.this, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(DocCitySelectActivity.this, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });

        RelativeLayout cityAntuo = (RelativeLayout) headView.findViewById(R.id.city_auto_loaction_rly);
        cityLocTv = (TextView) headView.findViewById(R.id.doc_city_select_tv);
        // Saves and returns cityLocation as last set by the location callback, using the same key,
        // extra and result code 4 as the other rows.
        cityAntuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "北京市";
                city = cityLocation;
                Cfg.saveStr(DocCitySelectActivity.this, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(DocCitySelectActivity.this, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });

        // The hot-city rows return names without the 市 suffix, matching the list entries and the
        // stripped auto-location name.
        RelativeLayout city1 = (RelativeLayout) headView.findViewById(R.id.hot_city_bt1_rly);
        city1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "北京";
                Cfg.saveStr(DocCitySelectActivity.this, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(DocCitySelectActivity.this, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });

        RelativeLayout city2 = (RelativeLayout) headView.findViewById(R.id.hot_city_bt2_rly);
        city2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "上海";
                Cfg.saveStr(DocCitySelectActivity.this, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(DocCitySelectActivity.this, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });

        RelativeLayout city3 = (RelativeLayout) headView.findViewById(R.id.hot_city_bt3_rly);
        city3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "广州";
                Cfg.saveStr(DocCitySelectActivity.this, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(DocCitySelectActivity.this, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });


        pinAdapter = new PinyinAdapter(mContext, names);
        eListView.setAdapter(pinAdapter);
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Turns the group/child pair into a flat index into names by adding the child
                // counts of all earlier groups. For example, if group 0 has 3 cities and group 1
                // has 5, tapping child 1 of group 2 gives 3 + 5 + 1 = 9, so names.get(9) is
                // returned.
                int chidsize1 = 0;
                int tolal = 0;
                for (int j = 0; j < groupPosition; j++) {
                    chidsize1 = pinAdapter.getChildrenCount(j);
                    tolal = tolal + chidsize1;
                }
                tolal = tolal + childPosition;
                city = names.get(tolal);

                Cfg.saveStr(DocCitySelectActivity.this, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(DocCitySelectActivity.this, TabDocListActivity.class);
                setResult(4, it1);
                finish();

                return true;
            }
        });
        // Expanding every group after the adapter is set keeps all cities visible under their
        // letters instead of showing collapsed sections.
        int length = pinAdapter.getGroupCount();
        for (int i = 0; i < length; i++) {
            eListView.expandGroup(i);
        }

        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // The popup's view and text are inflated once, when the listener is built; only the
            // PopupWindow itself is recreated for each touch.
            View layoutView = LayoutInflater.from(mContext).inflate(
                    R.layout.alert_dialog_menu_layout, null);
            TextView text = (TextView) layoutView.findViewById(R.id.content);
            PopupWindow popupWindow;
            RelativeLayout alRly = (RelativeLayout) layoutView.findViewById(R.id.pop_city_rly);

            public void onTouchAssortListener(String str) {
                // indexOfKey gives the group index for the touched letter, or -1 when no city
                // falls under it. In that case the list does not move, but the popup still shows
                // the letter.
                int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                if (index != -1) {

                    eListView.setSelectedGroup(index);

                }
                text.setText(str);
                // The window is created and shown only on the first callback of a gesture; later
                // moves only change its text. The size is 80 by 80 pixels, and false keeps it from
                // taking focus.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(layoutView, 80, 80, false);
                    popupWindow.showAtLocation(eListView, Gravity.CENTER, 0, 0);
                }

            }

            // Lifting the finger from the side bar dismisses the popup and clears the field, so
            // the next touch builds a new one.
            public void onTouchAssortUP() {
                if (popupWindow != null)
                    popupWindow.dismiss();
                popupWindow = null;
            }
        });

    }


    @Override
    public void onResume() {
        // Each visible period is reported to three analytics agents; onPause closes it.
        super.onResume();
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
        // The listener is unregistered and the client stopped before the base teardown, so no
        // further fix reaches the listener after destruction.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

}
