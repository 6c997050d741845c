/*
 * Lets the user pick a city for a doctor list and hands it back to the calling screen. onCreate
 * builds the views, fills a fixed list of city names, and shows the last stored location in a
 * header row. Each pick stores the name under "doccity" through Cfg, then returns it in a result
 * intent under "city" with result code 4 and finishes. Picks come from the header's whole-country,
 * located-city or hot-city rows, or from a child of the grouped list. The back button stores "全国"
 * and finishes without setting a result. A letter index beside the list scrolls to a group and
 * shows the touched letter in a small popup.
 */
package com.module.doctor.controller.activity;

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

import com.baidu.mobstat.StatService;
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.PinyinAdapter;
import com.module.community.statistical.AspectJPath;
import com.oblanex.activity.R;
import com.oblanex.activity.TabDocListActivity;
import com.oblanex.entity.Location;
import com.oblanex.util.Cfg;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class DocCitySelectActivity extends BaseActivity {
    private final String TAG = "DocCitySelectActivity";

    private ExpandableListView eListView;
    private AssortView assortView;
    private PinyinAdapter pinAdapter;
    /**
     * City names for the grouped list. The child-click handler turns a group and child position
     * into an index here by summing child counts, so these entries must follow the same order the
     * adapter shows them in, or a tap returns the wrong city.
     */
    private List<String> names;
    private Context mContext;
    private RelativeLayout back;
    private View headView;
    private Location location;
    private TextView cityLocTv;
    /**
     * Last picked name, written by each click handler just before it is saved; it is not read
     * anywhere else.
     */
    private String city;
    private String dis;
    private TextView title;


    @Override
    public void setRootView() {
        // Supplies the layout that the findViewById lookups in initView and initViewData depend
        // on.
        setContentView(R.layout.acty_city_select_doc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports the execution of onCreate to AspectJPath before any other work, using the
        // join-point description built in the static initializer.
        AspectJPath.aspectOf().methodCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);


        // Kept so the anonymous listeners below can reach Cfg and build intents.
        mContext = this;

        // initView must run first, because initViewData adds a header to eListView and wires
        // assortView, both of which are looked up here.
        initView();
        initViewData();

        // Runs after initViewData because cityLocTv is only assigned there. When no located city
        // has been stored, "失败" is shown, and the located-city row turns it into "全国".
        String autoCity = Cfg.loadStr(mContext, "locating_city", "失败");
        cityLocTv.setText(autoCity);

    }

    void initView() {
        eListView = (ExpandableListView) findViewById(R.id.elist1);
        assortView = (AssortView) findViewById(R.id.assort1);

        back = (RelativeLayout) findViewById(R.id.doc_list_city_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Resets the saved choice to the whole country but calls no setResult, so the
                // caller gets RESULT_CANCELED with no data intent, unlike every other exit.
                city = "全国";
                Cfg.saveStr(mContext, "doccity", city);
                finish();
            }
        });

        title = (TextView) findViewById(R.id.doc_list_city_title_tv);
        title.setText("城市选择");
    }


    void initViewData() {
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

        // The header holds the whole-country, located-city and three hot-city rows, and it scrolls
        // with the list. It is added before setAdapter is called below.
        headView = getLayoutInflater().inflate(R.layout.pop_item_city, null);
        eListView.addHeaderView(headView);
        RelativeLayout cityAll = (RelativeLayout) headView.findViewById(R.id.city_all_doc_rly);
        cityAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                city = "全国";
                Cfg.saveStr(mContext, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(mContext, TabDocListActivity.class);
                // Result code 4 with the "city" extra is how the caller learns the choice; every
                // handler that returns a city sets this same pair.
                setResult(4, it1);
                finish();
            }
        });

        RelativeLayout cityAntuo = (RelativeLayout) headView.findViewById(R.id.city_auto_loaction_rly);
        cityLocTv = (TextView) headView.findViewById(R.id.doc_city_select_tv);
        cityAntuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the text shown in cityLocTv; a failed location ("失败") picks the whole
                // country, as the main city list does.
                city = cityLocTv.getText().toString();
                if ("失败".equals(city)) {
                    city = "全国";
                }
                Cfg.saveStr(mContext, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(mContext, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });


        // The three hot-city rows return fixed names without consulting names.
        RelativeLayout cityBt1 = (RelativeLayout) headView.findViewById(R.id.hot_city_bt1_rly);
        cityBt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                city = "北京";
                Cfg.saveStr(mContext, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(mContext, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });

        RelativeLayout cityBt2 = (RelativeLayout) headView.findViewById(R.id.hot_city_bt2_rly);
        cityBt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                city = "上海";
                Cfg.saveStr(mContext, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(mContext, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });

        RelativeLayout cityBt3 = (RelativeLayout) headView.findViewById(R.id.hot_city_bt3_rly);
        cityBt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                city = "广州";
                Cfg.saveStr(mContext, "doccity", city);

                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(mContext, TabDocListActivity.class);
                setResult(4, it1);
                finish();
            }
        });

        pinAdapter = new PinyinAdapter(mContext, names);
        eListView.setAdapter(pinAdapter);

        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Flatten group/child position into an index of names
                int tolal = 0;
                for (int group = 0; group < groupPosition; group++) {
                    int childrenCount = pinAdapter.getChildrenCount(group);
                    tolal += childrenCount;
                }
                tolal += childPosition;

                // Example: if group 0 holds 1 city and group 1 holds 4, tapping group 2, child 1
                // gives 1 + 4 + 1 = 6, the seventh entry of names. Returning true marks the click
                // as handled.
                city = names.get(tolal);
                Cfg.saveStr(mContext, "doccity", city);
                Intent it1 = new Intent();
                it1.putExtra("city", city);
                it1.setClass(mContext, TabDocListActivity.class);
                setResult(4, it1);
                finish();
                return true;
            }
        });

        // Expands every group once the adapter is set, so all cities are visible without toggling;
        // the group count comes from the adapter's own grouping of names.
        int length = pinAdapter.getGroupCount();
        for (int i = 0; i < length; i++) {
            eListView.expandGroup(i);
        }
        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // Inflated once, when the listener is created, and reused for every popup, so only the
            // letter text changes between touches.
            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
            TextView text = (TextView) layoutView.findViewById(com.mylhyl.acp.R.id.content);
            RelativeLayout alRly = (RelativeLayout) layoutView.findViewById(R.id.pop_city_rly);
            PopupWindow popupWindow;

            @Override
            public void onTouchAssortUP() {
                // An up event can arrive without a popup having been shown. Setting the field to
                // null afterwards lets the next touch create a fresh popup.
                if (popupWindow == null)
                    return;
                popupWindow.dismiss();
                popupWindow = null;
            }

            @Override
            public void onTouchAssortListener(String str) {
                // Looks the touched letter up in the adapter's grouping. The code treats -1 as a
                // letter with no group, so the list stays where it is while the popup still shows
                // the letter.
                int position = pinAdapter.getAssort().getHashList()
                        .indexOfKey(str);
                if (position != -1) {
                    eListView.setSelectedGroup(position);
                }

                text.setText(str);
                if (popupWindow == null) {
                    // Created only on the first move of a touch and kept until onTouchAssortUP, so
                    // sliding across letters just swaps the text. The popup is 80 by 80 pixels,
                    // centered over the list, and not focusable.
                    popupWindow = new PopupWindow(layoutView, 80, 80, false);
                    popupWindow.showAtLocation(eListView, Gravity.CENTER, 0, 0);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each of the three analytics SDKs gets a resume call here that is paired with a pause
        // call in onPause.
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


    /**
     * Static description of the onCreate execution join point. ajc$preClinit fills it in the
     * static initializer, before any instance exists, and onCreate passes it to the aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DocCitySelectActivity.java", DocCitySelectActivity.class);
        // Records the signature of onCreate, with one Bundle parameter and a void return, for that
        // description.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.module.doctor.controller.activity.DocCitySelectActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 60);
    }
}
