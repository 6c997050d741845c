/*
 * Lists doctors and hospitals in two TabHost tabs, filtered by a city and an optional project tag
 * from the "screen" extra. onCreate builds the tabs, copies the tab widgets into static fields,
 * picks the starting tab and calls loadList. loadList fetches the first page of both lists on a
 * background thread and posts them to mHandler, which sets the adapters on the main thread.
 * Picking a city comes back through onActivityResult and reloads both lists. loadSeq tags each
 * load so that replies from an older load are ignored.
 */
package com.module.doctor.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.module.home.controller.activity.MainCitySelectActivity560;
import com.module.home.model.bean.ProjectDetailsListData;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.activity.R;
import com.oblanex.adpter.DoctorListAdpter;
import com.oblanex.adpter.HosListAdpter;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.HosListData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;

import java.util.List;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

/**
 * 医生、医院列表：两个页签（0 医生，1 医院），按城市（和链接带来的项目标签）筛选。
 * 打开时 type "0" 先显示医院，其他显示医生；screen 是项目标签。
 */
public class TabDocAndHosListActivity extends BaseActivity {

    private final String TAG = "TabDocAndHosListActivity";

    /**
     * 首页入口直接切到医院页签时用到这几个控件
     */
    public static TabHost tabHost;
    /**
     * Index 0 is the doctor button and index 1 the hospital button, matching the tab indexes used
     * by showTab.
     */
    public static RadioButton[] bnBottom = new RadioButton[2];
    public static View docLine;
    public static View hosLine;

    @BindView(id = R.id.doc_hos_back, click = true)
    private RelativeLayout back;
    @BindView(id = R.id.doc_hos_tab_doc, click = true)
    private RadioButton docBt;
    @BindView(id = R.id.doc_hos_tab_hos, click = true)
    private RadioButton hosBt;
    @BindView(id = R.id.doc_hos_doc_line)
    private View mDocLine;
    @BindView(id = R.id.doc_hos_hos_line)
    private View mHosLine;
    @BindView(id = R.id.doc_hos_city_rly, click = true)
    private RelativeLayout cityRly;
    @BindView(id = R.id.doc_hos_city_tv)
    private TextView cityTv;
    @BindView(id = R.id.doc_hos_screen_tv)
    private TextView screenTv;
    @BindView(id = R.id.doc_hos_doc_list)
    private ListView docList;
    @BindView(id = R.id.doc_hos_hos_list)
    private ListView hosList;

    /**
     * Used as the request code; onActivityResult also expects the result code 4.
     */
    private static final int CITY_SELECT = 4;// 选择城市

    private String city;
    /**
     * 项目标签，"0" 是全部
     */
    private String cateid = "0";
    private List<DocListData> docData;
    private List<HosListData> hosData;
    private Handler mHandler;
    /**
     * Raised by each loadList call. Messages carry the value in arg1, and handleMessage drops any
     * that no longer match.
     */
    private int loadSeq;

    @Override
    public void setRootView() {
        setContentView(R.layout.tab_doc_and_hos_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = getHandler();

        tabHost = findViewById(android.R.id.tabhost);
        // setup() is required before addTab because this TabHost is looked up by id rather than
        // owned by a TabActivity.
        tabHost.setup();
        // Tab 0 is doctors and tab 1 is hospitals; showTab and bnBottom rely on this order.
        tabHost.addTab(tabHost.newTabSpec("doc").setIndicator("医生").setContent(R.id.doc_hos_doc_list));
        tabHost.addTab(tabHost.newTabSpec("hos").setIndicator("医院").setContent(R.id.doc_hos_hos_list));
        // The statics are filled from the bound fields before showTab runs, because showTab reads
        // only the statics.
        bnBottom[0] = docBt;
        bnBottom[1] = hosBt;
        docLine = mDocLine;
        hosLine = mHosLine;

        ProjectDetailsListData screen = getIntent().getParcelableExtra("screen");
        // Without a screen extra, cateid stays "0" and the tag label stays hidden.
        if (screen != null) {
            cateid = screen.getId();
            screenTv.setText(screen.getName());
            screenTv.setVisibility(View.VISIBLE);
        }
        // type "0" opens the hospital tab (index 1); any other value, absent included, opens the
        // doctor tab.
        showTab("0".equals(getIntent().getStringExtra("type")) ? 1 : 0);

        // 没选过城市或定位失败时看全国
        city = Cfg.loadStr(this, "dw_city", "");
        if (city.length() == 0 || "失败".equals(city)) {
            city = "全国";
        }
        cityTv.setText(city);
        // Called after city is settled, since loadList reads it.
        loadList();

        // 点医生进医生主页，点医院进医院主页
        docList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                DocListData doc = (DocListData) parent.getItemAtPosition(pos);
                Intent it = new Intent(TabDocAndHosListActivity.this, DoctorDetailsActivity592.class);
                it.putExtra("docId", doc.getUser_id());
                it.putExtra("docName", doc.getUsername());
                // The doctor page gets the same project tag the list is filtered by.
                it.putExtra("partId", cateid);
                startActivity(it);
            }
        });
        hosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent it = new Intent(TabDocAndHosListActivity.this, HosDetailActivity.class);
                it.putExtra("hosid", ((HosListData) parent.getItemAtPosition(pos)).getHos_id());
                startActivity(it);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Compares the clicked view with the bound fields marked click = true.
        if (v == back) {
            finish();
        } else if (v == docBt) {
            showTab(0);
        } else if (v == hosBt) {
            showTab(1);
        } else if (v == cityRly) {
            Intent it = new Intent(this, MainCitySelectActivity560.class);
            // type "4" is passed to the city picker; its answer arrives in onActivityResult.
            it.putExtra("type", "4");
            startActivityForResult(it, CITY_SELECT);
        }
    }

    /**
     * 城市选择页以结果码 4 带回 city，两个列表按新城市重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs all three: this request code, result code 4 and a data intent. Any other result
        // leaves the city and lists unchanged.
        if (requestCode == CITY_SELECT && resultCode == 4 && data != null) {
            city = data.getStringExtra("city");
            cityTv.setText(city);
            loadList();
        }
    }

    @Override
    protected void onDestroy() {
        // The statics still point at this instance only if docLine is this instance's own line. A
        // newer instance that has since replaced them keeps its values.
        if (docLine == mDocLine) {
            tabHost = null;
            bnBottom[0] = null;
            bnBottom[1] = null;
            docLine = null;
            hosLine = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps the current tab, the two radio checks and the two underline views in step. Index is 0
     * or 1.
     */
    private void showTab(int index) {
        tabHost.setCurrentTab(index);
        bnBottom[0].setChecked(index == 0);
        bnBottom[1].setChecked(index == 1);
        docLine.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        hosLine.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 两个列表都按当前城市从第一页重新加载（消息 1 医生，2 医院）
     */
    void loadList() {
        // City and location are copied on the main thread before the thread starts, so a later
        // city change does not alter a running load.
        final String cityName = city;
        final String lon = Cfg.loadStr(this, "dw_longitude", "0");
        final String lat = Cfg.loadStr(this, "dw_latitude", "0");
        // For example, the first load gets 1 and a city change starts load 2. Any reply still
        // tagged 1 that arrives afterwards is dropped.
        final int seq = ++loadSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The doctor request runs and posts before the hospital request starts, so the
                // doctor list can appear first.
                List<DocListData> docs = HttpData.loadDocListData1(cateid, 1, cityName, "1", "0");
                mHandler.obtainMessage(1, seq, 0, docs).sendToTarget();
                List<HosListData> hos = HttpData.loadHosListData1(cateid, 1, cityName, "1", lon, lat, "0");
                mHandler.obtainMessage(2, seq, 0, hos).sendToTarget();
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        // The no-argument Handler binds to the looper of the creating thread. It is created in
        // onCreate, so handleMessage runs on the main thread and can touch the lists.
        return new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Replies from a load older than the latest loadList are ignored.
                if (msg.arg1 != loadSeq) {
                    return;
                }
                // 没取到数据时保留原来的列表
                switch (msg.what) {
                    case 1:
                        // A null result keeps the adapter and list already shown.
                        if (msg.obj != null) {
                            docData = (List<DocListData>) msg.obj;
                            docList.setAdapter(new DoctorListAdpter(TabDocAndHosListActivity.this, docData));
                        }
                        break;
                    case 2:
                        if (msg.obj != null) {
                            hosData = (List<HosListData>) msg.obj;
                            hosList.setAdapter(new HosListAdpter(TabDocAndHosListActivity.this, hosData));
                        }
                        break;
                }
            }
        };
    }
}
