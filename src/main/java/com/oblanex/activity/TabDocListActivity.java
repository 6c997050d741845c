/*
 * Shows a swipeable set of doctor-list pages, one per category fetched in the background plus a
 * leading catch-all page, all filtered by one selected city. onCreate restores the city from the
 * "doccity" preference and calls initView, which wires the click handlers and starts the fetch.
 * The worker thread stores the list in lvGroupData and posts message 1. The handler then fills the
 * static partIdData/partNameData arrays and builds a MyPageAdapter. A city picked in
 * DocCitySelectActivity comes back through onActivityResult, which rebuilds the adapter from those
 * same arrays with the new city and returns to the page that was open.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.module.home.view.LoadingProgress;
import com.module.doctor.controller.activity.DocCitySelectActivity;
import com.oblanex.adpter.MyPageAdapter;
import com.oblanex.entity.Part1Data;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.Utils;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.MViewPager1;
import com.oblanex.view.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.utils.SystemTool;

public class TabDocListActivity extends FragmentActivity {

    private final String TAG = "TabDocListActivity";

    private Context mContext;

    private List<Part1Data> lvGroupData = new ArrayList<Part1Data>();
    private Handler mHandler;

    private PagerSlidingTabStrip tabs;
    private MViewPager1 pager;
    private MyPageAdapter adapter;

    /**
     * Parallel arrays with one more slot than the fetched list: index 0 is the catch-all page with
     * id "0", and index i mirrors lvGroupData.get(i - 1). They are null until message 1 is first
     * handled, and being static they are shared by every instance of this activity.
     */
    public static String[] partIdData;
    public static String[] partNameData;

    /**
     * Passed to every MyPageAdapter built here, so it must be set before message 1 is handled or a
     * picker result arrives.
     */
    private String city = "全国";

    public Dialog dialog = null;

    private RelativeLayout citySelectRly;
    private RelativeLayout searchRly;

    private TextView cityTv;

    private static final int CITY_SELECT = 4;// 选择城市


    /**
     * Page index saved when the city picker opens, so the rebuilt pager can return to it instead
     * of page 0.
     */
    private int curPostion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏
        setContentView(R.layout.tab_acty_doclist);
        mContext = this;

        // An empty default means no saved city, which the check below replaces with the default
        // label.
        city = Cfg.loadStr(mContext, "doccity", "");
        // Must run before cityTv is used below, since it is assigned there. It also starts the
        // fetch, but the handler only runs after onCreate returns on the main thread, so the
        // adapter sees the final city.
        initView();
        if (city.length() > 0) {
            cityTv.setText(city);
        } else {
            city = "全国";
            cityTv.setText("全国");
        }
    }

    void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs1);
        pager = (MViewPager1) findViewById(R.id.pager1);
        citySelectRly = (RelativeLayout) findViewById(R.id.tab_doc_city_rly);
        cityTv = (TextView) findViewById(R.id.tab_doc_list_city_tv1);
        searchRly = (RelativeLayout) findViewById(R.id.doc_list_search_rly);

        // Created before initTab because the worker thread posts to mHandler as soon as its fetch
        // completes.
        mHandler = getHandler();
        initTab();

        citySelectRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click treated as a fast repeat falls into the empty branch and is ignored.
                if (Utils.isFastDoubleClick()) {
                } else {
                    curPostion=pager.getCurrentItem();
                    Intent addIntent = new Intent();
                    addIntent.setClass(mContext, DocCitySelectActivity.class);
                    startActivityForResult(addIntent, CITY_SELECT);
                }
            }
        });
        searchRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, SearchDocActivity.class);
                    startActivity(it);
                }
            }
        });
    }

    void initTab() {
        lodPart1Data();
    }

    // load header part data
    void lodPart1Data() {
        // The result is handed over through the lvGroupData field, and message 1 carries no
        // payload. If the fetch returns null, the handler builds nothing and the pager stays
        // empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lvGroupData = HttpData.loadDocTopPartData();
                mHandler.obtainMessage(1).sendToTarget();
            }
        }).start();
    }

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }

        // On WiFi the dialog is created but never shown, so stopLoading only dismisses a dialog
        // that is not visible.
        if (SystemTool.isWiFi(mContext)) {

        } else {
            dialog.show();
        }
    }

    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Handler getHandler() {
        return new Handler() {
            @SuppressLint("NewApi")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Example: categories with ids "5" and "9" named A and B give partIdData
                        // {"0","5","9"} and partNameData {catch-all label, A, B}, which is three
                        // pages.
                        if (lvGroupData != null) {
                            int num = lvGroupData.size();

                            partNameData = new String[num + 1];
                            partIdData = new String[num + 1];

                            for (int i = 0; i < num + 1; i++) {
                                if (i == 0) {
                                    partIdData[i] = "0";
                                } else {
                                    String partNameStr = lvGroupData.get(i - 1).get_id()
                                            .toString();
                                    partIdData[i] = partNameStr;
                                }
                            }

                            for (int i = 0; i < num + 1; i++) {
                                if (i == 0) {
                                    partNameData[i] = "全部";
                                } else {
                                    String parIdStr = lvGroupData.get(i - 1).getCate_name();
                                    partNameData[i] = parIdStr;
                                }
                            }

                            adapter = new MyPageAdapter(getSupportFragmentManager(),
                                    partNameData, partIdData, city);
                            pager.setAdapter(adapter);
                            // Converts 4 dp to pixels using the screen density, for example 8 px
                            // at density 2.0.
                            final int pageMargin = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                                            .getDisplayMetrics());
                            pager.setPageMargin(pageMargin);

                            tabs.setViewPager(pager);

                            // Opens the catch-all page without a scroll animation.
                            pager.setCurrentItem(0, false);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CITY_SELECT:

                // A null Intent, for example when the picker is closed without a result, leaves
                // the city and the pages unchanged.
                if (null != data) {
                    startLoading();
                    city = data.getStringExtra("city");
                    cityTv.setText(city);
                    // Without loaded parts there is no adapter to rebuild; one built later takes
                    // this city.
                    if (adapter == null) {
                        stopLoading();
                        break;
                    }
                    // A new adapter is needed because each page receives the city only when the
                    // adapter is constructed.
                    adapter = new MyPageAdapter(getSupportFragmentManager(),
                            partNameData, partIdData, city);
                    pager.setAdapter(adapter);
                    final int pageMargin = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                                    .getDisplayMetrics());
                    pager.setPageMargin(pageMargin);

                    tabs.setViewPager(pager);
                    // Keeps as many pages alive on each side as there are tabs, so no page is
                    // recreated while swiping after a city change.
                    pager.setOffscreenPageLimit(partNameData.length);
                    stopLoading();
                    // Returns to the page that was saved when the picker was opened.
                    pager.setCurrentItem(curPostion, false);
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // For back, super is skipped and false is returned, so the default back handling that
        // finishes the activity is not started. The dialog takes its place.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CustomDialog dialog = new CustomDialog(this, R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            isBack = super.onKeyDown(keyCode, event);

        }

        return isBack;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each of the three analytics agents is paired with its onPause call below.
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
}
