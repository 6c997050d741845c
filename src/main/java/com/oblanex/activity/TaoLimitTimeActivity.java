/*
 * Shows deals as a tabbed pager with one page per part loaded from the server, plus a drop-down
 * grid for jumping to a part. onCreate reads cityId and type from the intent and a saved window
 * width, then initView sets the title from type and starts a background load. The loader thread
 * fills lvGroupData and posts message 1; the handler then builds the name and id arrays, the pager
 * adapter, the tabs and the popup. The popup grid and the pager share the selected index cru, so
 * picking a grid item switches the page.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.HomePatrAdapter;
import com.oblanex.adpter.MyPageAdapter2;
import com.oblanex.entity.TaoPopItemData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.view.MViewPager1;
import com.oblanex.view.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaoLimitTimeActivity extends FragmentActivity {
    private final String TAG = "TaoLimitTimeActivity";
    private RelativeLayout back;
    private RelativeLayout titleBar;
    private PagerSlidingTabStrip tabs;
    private MViewPager1 pager;
    private MyPageAdapter2 adapter;

    private Handler mHandler;
    /**
     * Static arrays rebuilt on each data load; index j in both arrays refers to the same
     * lvGroupData entry.
     */
    public static String[] partNameData;
    public static String[] partIdData;

    private Context mContext;

    private TextView titleBarTv;
    private String type;

    HomePatrAdapter homepartAdater;
    /**
     * Null until a load returns at least one part; the drop-down click handler checks it for null.
     */
    PartPopupwindows partPop;

    GridView partlist;
    /**
     * Read from Cfg with a default of 0 and used as the width of the popup's container and grid.
     */
    private int windowsWight;
    private List<TaoPopItemData> lvGroupData = new ArrayList<TaoPopItemData>();
    private RelativeLayout xialaRly;
    private String cityId;

    /**
     * Selected part index shared by the pager, the grid and the popup; it is set from the pager
     * position, from item clicks and from the cityId match.
     */
    private int cru = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.acty_limittime_tao);
        Intent it = getIntent();
        // type is also passed to the page adapter; cityId is matched against part names once the
        // data arrives.
        cityId = it.getStringExtra("cityId");
        type = it.getStringExtra("type");
        mContext = this;

        windowsWight = Cfg.loadInt(mContext,"windowsWight",0);

        initView();
    }

    void initView() {
        tabs = findViewById(R.id.tabs2);
        pager = findViewById(R.id.pager2);
        back = findViewById(R.id.title_bar_back);
        titleBarTv = findViewById(R.id.title_name);
        // Any type other than "1" gets the second title.
        if(type.equals("1")){
            titleBarTv.setText("限时特价");
        }else {
            titleBarTv.setText("全民疯抢");
        }

        titleBar = findViewById(R.id.title_bar_rly);
        xialaRly = findViewById(R.id.home_xiala_rly);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The handler must exist before initTab starts the thread that posts to it.
        mHandler = getHandler();
        initTab();

        xialaRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // the popup only exists once the part data has loaded
                if (partPop == null) {
                    return;
                }
                if (partPop.isShowing()) {
                    partPop.dismiss();
                } else {
                    // The grid adapter is rebuilt each time the popup opens, so it gets the page
                    // shown now rather than the one shown when the popup was created.
                    cru = pager.getCurrentItem();
                    homepartAdater = new HomePatrAdapter(
                            TaoLimitTimeActivity.this, lvGroupData, cru);
                    partlist.setAdapter(homepartAdater);
                    partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View itemView, int position, long id) {
                            cru = position;
                            // false switches pages without the scroll animation.
                            pager.setCurrentItem(cru, false);

                            partPop.dismiss();
                        }
                    });

                    // Anchored just below the title bar.
                    partPop.showAsDropDown(titleBar, 0, 0);
                }
            }
        });
    }

    void initTab() {
        lodPart1Data();
    }

    void lodPart1Data() {
        // The fetch runs off the main thread; views are touched only once the handler, created on
        // the main thread, receives message 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lvGroupData = HttpData.loadLimitTaoTopPartData();
                mHandler.obtainMessage(1).sendToTarget();
            }
        }).start();
    }

    private Handler getHandler() {
        return new Handler() {
            @SuppressLint("NewApi")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        // A null or empty result leaves the pager, tabs and popup unset, so the
                        // drop-down does nothing.
                        if (lvGroupData != null && lvGroupData.size() > 0) {

                            int num = lvGroupData.size();
                            partNameData = new String[num];
                            partIdData = new String[num];
                            for (int j = 0; j < num; j++) {
                                String partNameStr = lvGroupData.get(j).get_id();
                                partIdData[j] = partNameStr;
                            }
                            for (int j = 0; j < num; j++) {
                                String parIdStr = lvGroupData.get(j).getName();
                                partNameData[j] = parIdStr;
                                // A part whose name equals cityId becomes the start page; with no
                                // match, cru keeps its earlier value, which is 0 on the first
                                // load.
                                if (parIdStr.equals(cityId)) {
                                    cru = j;
                                }
                            }

                            adapter = new MyPageAdapter2(getSupportFragmentManager(), partNameData,
                                    partIdData,type);
                            pager.setAdapter(adapter);

                            // set page margin
                            final int pageMargin = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                                            .getDisplayMetrics());
                            pager.setPageMargin(pageMargin);

                            // The tabs read their titles from the pager, so the adapter has to be
                            // set first.
                            tabs.setViewPager(pager);

                            pager.setCurrentItem(cru);

                            // Built after the adapter is set because its constructor reads
                            // pager.getCurrentItem.
                            partPop = new PartPopupwindows(mContext, titleBar);
                        }


                        break;
                }
            }
        };
    }



    public class PartPopupwindows extends PopupWindow {

        public PartPopupwindows(Context mContext, View v) {
            View view = View.inflate(mContext, R.layout.pop_home_xiala_part,
                    null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            // A background drawable together with focusable and outside-touchable lets a touch
            // outside the popup dismiss it.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.update();
            // Tapping this area closes the popup.
            RelativeLayout shangla = (RelativeLayout) view
                    .findViewById(R.id.home_xiala_rly1);
            LinearLayout allly = view.findViewById(R.id.hotword_ly);
            ViewGroup.LayoutParams params1 = allly.getLayoutParams();
            params1.width = windowsWight;
            allly.setLayoutParams(params1);

            shangla.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Fills the activity's partlist field, which the drop-down click handler reuses each
            // time the popup opens.
            partlist = view.findViewById(R.id.group_grid_list1);
            ViewGroup.LayoutParams params0 = partlist.getLayoutParams();
            params0.width = windowsWight;
            partlist.setLayoutParams(params0);

            // Same adapter and item-click setup as the drop-down handler, so the grid is ready
            // before the popup is first opened.
            cru = pager.getCurrentItem();
            homepartAdater = new HomePatrAdapter(TaoLimitTimeActivity.this,
                    lvGroupData, cru);
            partlist.setAdapter(homepartAdater);
            partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView,
                                        int position, long id) {
                    cru = position;
                    // Jumps to the chosen part without animation, then closes the popup.
                    pager.setCurrentItem(cru, false);

                    dismiss();

                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the matching calls in onPause.
        MobclickAgent.onResume(this); // 统计时长
        StatService.onResume(this); // 百度统计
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
