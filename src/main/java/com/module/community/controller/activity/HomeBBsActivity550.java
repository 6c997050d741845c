/*
 * Shows the community home screen: a header with a banner carousel, a scrolling announcement line,
 * four topic tiles, a horizontal strip of circles and a diary strip, followed by a paged post list
 * under four tabs. The header comes from one signed POST whose JSON is cached for a day and
 * rendered by dataToView, which also runs on the cached copy when the device is offline. The list
 * is loaded on a worker thread in lodHomeTaoData, which stores results in shared fields and posts
 * message 1 (first page) or message 2 (next page) to a main-thread Handler that builds or extends
 * the adapters. The field sort chooses the request, the list fields and the adapter in use, and
 * every tab switch, pull-down or popup choice resets the lists and mCurPage to 1 before reloading.
 * A connectivity receiver is registered once the first header parse succeeds, and it rebuilds the
 * banner when the network comes back.
 */
package com.module.community.controller.activity;

import com.module.doctor.controller.activity.DocTalkActivity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.community.controller.adapter.BBsHeadPartAdapter;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.controller.adapter.BBsPostAdapter;
import com.module.community.controller.adapter.ReplyBBsAdapter;
import com.module.community.model.bean.BBsHomeHead;
import com.oblanex.entity.BBsHomeHeadData;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.HuangDeng;
import com.module.community.model.bean.Part550;
import com.module.community.model.bean.ZhuanTi;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.home.view.LoadingProgress;
import com.module.home.controller.activity.MoreQuanZiActivity;
import com.module.home.controller.activity.WebUrlTitleActivity;
import com.module.home.controller.activity.ZhengXingRijiActivity;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.QuanziDetailActivity;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.httpURLConnection.HttpData;
import com.oblanex.activity.R;
import com.oblanex.entity.ReplylistData;
import com.oblanex.entity.YanZhi;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.DropDownListView2;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.kymjs.aframe.http.HttpConfig;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import simplecache.ACache;

/**
 * 社区首页，问答话题动态
 */
public class HomeBBsActivity550 extends BaseActivity {

    private final String TAG = "HomeBBsActivity550";
    /**
     * Set in onCreate and used as the Context by the anonymous listeners, the handler and the
     * adapters.
     */
    private HomeBBsActivity550 mContext;
    @BindView(id = R.id.content_all_ly)
    private LinearLayout allcontent;
    private HttpConfig kjmconfig;

    /**
     * Main list. initList adds two header views (headView, then headViewXT) ahead of the data
     * rows, and the item click listener treats the first three positions as non-data rows.
     */
    @BindView(id = R.id.homepage_bbs_list_view)
    private DropDownListView2 homeList;
    private View headView;
    private View headViewXT;
    private BBsListAdapter bbsListAdapter;
    private ReplyBBsAdapter bbsReplyAdapter;
    /**
     * Page number of the list last requested. Every refresh path resets it to 1, and each bottom
     * load pre-increments it in lodHomeTaoData. Message 2 compares its own page against this value
     * so that a late page is discarded.
     */
    private int mCurPage = 1;
    /**
     * Rows for the post tabs (every sort except "3"). The worker thread replaces this reference
     * for page 1 and message 1 wraps it in a new BBsListAdapter; refresh paths set it to null, so
     * every reader checks for null first.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Most recent next page for the post tabs; message 2 appends it to bbsListAdapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    /**
     * First page of the Q&A tab, used instead of lvBBslistData while sort is "3".
     */
    private List<ReplylistData> lvBbsReplyData = new ArrayList<>();
    /**
     * Most recent next page of the Q&A tab, appended by message 2 or used as the first page when
     * no Q&A adapter exists yet.
     */
    private List<ReplylistData> lvBbsReplyMoreData = new ArrayList<>();
    /**
     * Four slots for the topic tiles. dataToView fills at most the first four ztlist entries into
     * these arrays, so the loop bound there has to match this size.
     */
    private final TextView[] bbsZttv = new TextView[4];
    private final ImageView[] bbsZtiv = new ImageView[4];
    /**
     * Header model and its data part. Both are replaced on each successful parse in dataToView,
     * which then pulls the lists below out of them.
     */
    private BBsHomeHead bbshead = new BBsHomeHead();
    private BBsHomeHeadData bbsheadData = new BBsHomeHeadData();
    /**
     * Banner entries. OnBannerClick indexes this list with the carousel position; that lines up
     * because urlImageList is built from it in the same order.
     */
    private List<HuangDeng> hdlist = new ArrayList<>();
    /**
     * Diary strip entries. The diary grid shows one column more than this list holds, and a click
     * on that extra column opens the diary selection page.
     */
    private List<HuangDeng> postlist = new ArrayList<>();
    /**
     * Circle strip entries. They are also handed, as a Serializable extra, to MoreQuanZiActivity
     * by the "more" button.
     */
    private List<Part550> partlist = new ArrayList<>();
    /**
     * Pinned posts. Their titles feed the marquee, and the marquee click position indexes this
     * list.
     */
    private List<BBsListData550> toppost = new ArrayList<>();
    /**
     * Topic tiles from the header JSON. Click handlers check a tile's index against this list's
     * current size.
     */
    private List<ZhuanTi> ztlist = new ArrayList<>();
    // ----banner
    private Banner gallery;
    private TextView adgallerytxt, moreYz;
    private LinearLayout ovalLayout, moreQuanziLy, moreRijiLy;
    /**
     * Floating copy of the tab row. The scroll listener shows it once the list's first visible
     * item reaches index 2, which is when the inline tab header has scrolled out. The "_"-suffixed
     * tab fields below belong to it, and setCutTab keeps both rows in the same state.
     */
    @BindView(id = R.id.home_bbs_xiala_ly)
    private LinearLayout xialaxuanfuLy;
    /**
     * Inline tab row views. initList looks them up inside headViewXT; they are not bound by
     * annotation.
     */
    private RelativeLayout bbsTabRly1, bbsTabRly2, bbsTabRly3, bbsTabRly4, guangGaoRly, huandengRly;
    @BindView(id = R.id.bbs_tab_rly1_)
    private RelativeLayout bbsTabRly1_;
    @BindView(id = R.id.bbs_tab_rly2_)
    private RelativeLayout bbsTabRly2_;
    @BindView(id = R.id.bbs_tab_rly3_)
    private RelativeLayout bbsTabRly3_;
    @BindView(id = R.id.bbs_tab_rly4_)
    private RelativeLayout bbsTabRly4_;
    private TextView bbsTabTv1, bbsTabTv2, bbsTabTv3, bbsTabTv4;
    @BindView(id = R.id.bbs_tab_tv1_)
    private TextView bbsTabTv1_;
    @BindView(id = R.id.bbs_tab_tv2_)
    private TextView bbsTabTv2_;
    @BindView(id = R.id.bbs_tab_tv3_)
    private TextView bbsTabTv3_;
    @BindView(id = R.id.bbs_tab_tv4_)
    private TextView bbsTabTv4_;
    private View bbsTabline1, bbsTabline2, bbsTabline3, bbsTabline4;
    @BindView(id = R.id.bbs_tab_line1_)
    private View bbsTabline1_;
    @BindView(id = R.id.bbs_tab_line2_)
    private View bbsTabline2_;
    @BindView(id = R.id.bbs_tab_line3_)
    private View bbsTabline3_;
    @BindView(id = R.id.bbs_tab_line4_)
    private View bbsTabline4_;
    private GridView projectGrid, postGrid;
    private BBsHeadPartAdapter partAdapter;
    private BBsPostAdapter postAdapter;
    /**
     * Size of R.dimen.dp in pixels. Both grids compute their widths as multiples of it.
     */
    private float dp;
    @BindView(id = R.id.bbs_list_search_rly)
    private RelativeLayout searchRly;
    private LinearLayout topPostListLy;
    private boolean isAddtop = false;
    private int[] imageId = new int[]{R.drawable.img03, R.drawable.img05};// 图片id
    /**
     * Banner image URLs and titles, rebuilt on each parse. doIsConnected reuses them when the
     * network returns.
     */
    private List<String> urlImageList, txtViewpager;
    /**
     * Banner labels "1", "2", … passed to GrowingIO.trackBanner when a banner is clicked.
     */
    private List<String> bannerDescriptions = new ArrayList<>();
    /**
     * Main-thread handler returned by getHandler. It must exist before the first lodHomeTaoData
     * call, because the worker thread posts its results through it.
     */
    private Handler mHandler;
    /**
     * Screen width in pixels, read once in onCreate and used to size the banner area.
     */
    private int windowsWight;
    private PageJumpManager pageJumpManager;
    /**
     * User id read once in onCreate. loadHomeTopData1 signs its request with this value.
     */
    private String uid;
    private MarqueeView marView;
    /**
     * Disk cache that holds the header JSON under "homebbs_head_json" for the offline path in
     * initList.
     */
    private ACache mCache;
    /**
     * Image options for the topic tiles: cropped to center, cached in memory, with a 2dp corner
     * radius.
     */
    ImageOptions imageOptions;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_home_bbs_550);
    }

    /**
     * Collects the context, cache, stored user id, jump manager and screen width before calling
     * initList, because initList sizes the banner from windowsWight and reads mCache when offline.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HomeBBsActivity550.this;

        mCache = ACache.get(this);
        uid = Cfg.loadStr(mContext, "id", "");
        pageJumpManager = new PageJumpManager(mContext);
        DisplayMetrics metric = new DisplayMetrics();
        // Metrics come from the default display, so windowsWight is the full screen width in
        // pixels and does not depend on this layout.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowsWight = metric.widthPixels;

        imageOptions = new ImageOptions.Builder().setCrop(true)
                .setUseMemCache(true)
                .setRadius(DensityUtil.dip2px(2)).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();

        // Header views are inflated and the first loads start here, not in onResume, so they run
        // once per activity instance.
        initList();
    }

    /**
     * Resumes the three analytics agents; onPause makes the matching pause calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    /**
     * Creates the progress dialog lazily, with the parent activity as its context, and reuses that
     * instance afterwards. The show call is skipped once the activity is finishing. Every refresh
     * path calls this before lodHomeTaoData, and message 1 dismisses the dialog through
     * stopLoading.
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(getParent(), R.style.MyDialog);

        }

        if (!this.isFinishing()) {

            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Dismisses the dialog only while it exists and Utils.isValidContext accepts this activity.
     * onDestroy nulls the dialog, so later calls do nothing.
     */
    public void stopLoading() {
        if (dialog != null && Utils.isValidContext(this)) {
            dialog.dismiss();
        }
    }

    /**
     * Starts the first list load, inflates both header views once, looks up the header widgets,
     * fills the header from the network or the cache, and attaches every listener. The list load
     * runs on another thread, but its result is applied through the handler on this main thread,
     * so it cannot reach the views before this method returns.
     */
    @SuppressLint("InflateParams")
    void initList() {

        // Assigned before lodHomeTaoData, because the worker thread started there calls
        // mHandler.obtainMessage and would fail on a null handler.
        mHandler = getHandler();
        startLoading();
        lodHomeTaoData(true);
        LayoutInflater mInflater = getLayoutInflater();
        // The null checks keep a repeated call from adding the same header views to the list a
        // second time.
        if (headView == null) {
            headView = mInflater.inflate(R.layout.head_bbs_home, null);
            homeList.addHeaderView(headView);
        }
        if (headViewXT == null) {
            headViewXT = mInflater.inflate(R.layout.xuanting_home_bbs_tab, null);
            homeList.addHeaderView(headViewXT);
        }

        huandengRly = (RelativeLayout) headView.findViewById(R.id.homepage_huandeng_content_rly);

        // Gives the banner a fixed 280:745 height-to-width ratio with integer division. For
        // example, a 1080 px screen gives 1080 × 280 / 745 = 405 px, and a 720 px screen gives 270
        // px.
        ViewGroup.LayoutParams params = huandengRly.getLayoutParams();
        params.height = windowsWight * 280 / 745;
        huandengRly.setLayoutParams(params);

        //banner轮播图
        gallery = (Banner) headView.findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) headView.findViewById(R.id.ovalLayout1);
        adgallerytxt = (TextView) headView.findViewById(R.id.adgallerytxt);

        marView = (MarqueeView) headView.findViewById(R.id.marqueeView_);
        guangGaoRly = (RelativeLayout) headView.findViewById(R.id.homebbs_tonggao_rly);

        // getDimension returns pixels for the device density; the grid sizes in dataToView
        // multiply this value.
        dp = getResources().getDimension(R.dimen.dp);
        projectGrid = (GridView) headView.findViewById(R.id.noScrollgridview3);
        // A transparent selector, so grid taps draw no highlight.
        projectGrid.setSelector(new ColorDrawable(0));
        postGrid = (GridView) headView.findViewById(R.id.noScrollgridview4);
        postGrid.setSelector(new ColorDrawable(0));

        // Tab views live inside the second header view, so they scroll with the list until the
        // floating row takes over.
        bbsTabRly1 = (RelativeLayout) headViewXT.findViewById(R.id.bbs_tab_rly1);
        bbsTabRly2 = (RelativeLayout) headViewXT.findViewById(R.id.bbs_tab_rly2);
        bbsTabRly3 = (RelativeLayout) headViewXT.findViewById(R.id.bbs_tab_rly3);
        bbsTabRly4 = (RelativeLayout) headViewXT.findViewById(R.id.bbs_tab_rly4);
        bbsTabTv1 = (TextView) headViewXT.findViewById(R.id.bbs_tab_tv1);
        bbsTabTv2 = (TextView) headViewXT.findViewById(R.id.bbs_tab_tv2);
        bbsTabTv3 = (TextView) headViewXT.findViewById(R.id.bbs_tab_tv3);
        bbsTabTv4 = (TextView) headViewXT.findViewById(R.id.bbs_tab_tv4);
        bbsTabline1 = (View) headViewXT.findViewById(R.id.bbs_tab_line1);
        bbsTabline2 = (View) headViewXT.findViewById(R.id.bbs_tab_line2);
        bbsTabline3 = (View) headViewXT.findViewById(R.id.bbs_tab_line3);
        bbsTabline4 = (View) headViewXT.findViewById(R.id.bbs_tab_line4);

        moreQuanziLy = (LinearLayout) headView.findViewById(R.id.hotquanzi_more_ly);
        moreRijiLy = (LinearLayout) headView.findViewById(R.id.riji_more_ly);
        moreYz = (TextView) headView.findViewById(R.id.tv_more_yz);
        topPostListLy = (LinearLayout) headView.findViewById(R.id.homebbs_top_list_ly);

        // Topic tile image and title slots; indexes 0–3 correspond to the first four ztlist
        // entries.
        bbsZtiv[0] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv1);
        bbsZtiv[1] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv2);
        bbsZtiv[2] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv3);
        bbsZtiv[3] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv4);

        bbsZttv[0] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv1);
        bbsZttv[1] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv2);
        bbsZttv[2] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv3);
        bbsZttv[3] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv4);


        Log.e("66666", "SystemTool.checkNet(mContext)222 === " + SystemTool.checkNet(mContext));

        // Online, the header is fetched and cached by loadHomeTopData. Offline, the cached JSON is
        // rendered instead, as the existing comment in the else branch explains.
        if (org.kymjs.kjframe.utils.SystemTool.checkNet(mContext)) {

            loadHomeTopData();

        } else {

            // When offline, the header is built from the copy cached by loadHomeTopData. If
            // nothing is cached the header stays empty, and the listeners below are still
            // attached.
            String homejson = mCache.getAsString("homebbs_head_json");

            if (homejson != null) {

                dataToView(homejson);

            }

        }

        // 添加点击监听事件
        homeList.setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {

            // Pull-down refresh. It drops all four list references, returns to page 1, and reloads
            // both the list for the current sort and the header. setHasMore(true) turns bottom
            // loading back on after message 2 may have switched it off.
            @Override
            public void onDropDown() {
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                // Must be 1 before lodHomeTaoData(true), because the down path only fetches when
                // the captured page equals 1.
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                loadHomeTopData();
                homeList.setHasMore(true);
            }
        });

        // 添加点击监听事件
        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                // Bottom footer tap: lodHomeTaoData(false) pre-increments mCurPage and requests
                // that page for the current sort.
                VdsAgent.onClick(this, v);
                lodHomeTaoData(false);
            }
        });


        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Chooses the list that matches the rows on screen: Q&A rows for sort "3", post
                // rows otherwise. The bounds check then covers both lists, including one set to
                // null by a refresh still in progress.
                List<?> shownData = sort.equals("3") ? lvBbsReplyData : lvBBslistData;
                // Position 3 is the first data row. For example, position 5 opens item 2 and is
                // reported to analytics as rank 3 (position − 2). Positions below 3 or past the
                // end of the shown list do nothing.
                if (position - 3 >= 0 && shownData != null && position - 3 < shownData.size()) {

                    if (sort.equals("3")) {
                        // Q&A rows supply their id through getId, while post rows use getQ_id;
                        // both go into the "qid" extra of BBsDetailActivity.
                        String url = lvBbsReplyData.get(position - 3).getUrl();
                        String qid = lvBbsReplyData.get(position - 3).getId();
                        // tongji
                        Utils.tongjiApp(mContext, "forum_ask_post", (position - 2) + "", "forum", "");
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区问答帖子列表", "社区问答" + (position - 2));
                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);
                        it2.setClass(mContext, BBsDetailActivity.class);

                        startActivity(it2);

                    } else {

                        // The analytics event is chosen by sort code: "1" is logged as hot, "2" as
                        // newest, and any other non-Q&A code (the tabs use "4") as talent.
                        if (sort.equals("1")) {
                            // tongji
                            Utils.tongjiApp(mContext, "forum_hot_post", (position - 2) + "", "forum", "");

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区热门帖子列表", "社区热门" + (position - 2));
                        } else if (sort.equals("2")) {
                            Utils.tongjiApp(mContext, "forum_new_post", (position - 2) + "", "forum", "");

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区最新帖子列表", "社区最新" + (position - 2));
                        } else {
                            // tongji
                            Utils.tongjiApp(mContext, "forum_talent_post", (position - 2) + "", "forum", "");

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区达人帖子列表", "社区达人" + (position - 2));
                        }

                        String url = lvBBslistData.get(position - 3).getUrl();
                        String qid = lvBBslistData.get(position - 3).getQ_id();
                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);
                        it2.setClass(mContext, BBsDetailActivity.class);

                        startActivity(it2);

                    }
                }
            }
        });

        // The tabs map to sort codes out of order: tab 1 → "1", tab 2 → "3" (the Q&A list), tab 3
        // → "4", tab 4 → "2". The analytics call reports the tab number, not the sort code. sort
        // is set before lodHomeTaoData, so the worker captures the new value, and mCurPage is
        // reset first so the down path fetches page 1.
        bbsTabRly1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCutTab("1");
                sort = "1";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "1", "forum", "");
            }
        });

        bbsTabRly2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCutTab("2");
                // Sort "3" switches every list path, both in lodHomeTaoData and in the handler, to
                // the Q&A data and ReplyBBsAdapter.
                sort = "3";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "2", "forum", "");
            }
        });

        bbsTabRly3.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCutTab("3");
                // Tab 3 requests sort "4"; in the item click listener this falls into the talent
                // analytics branch.
                sort = "4";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "3", "forum", "");
            }
        });

        bbsTabRly4.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCutTab("4");
                // Tab 4 requests sort "2", which is logged as newest in the item click listener.
                sort = "2";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "4", "forum", "");
            }
        });

        //向下滑动的固定tab
        bbsTabRly1_.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The floating tab copies repeat the same tab-to-sort mapping and the same
                // reset-and-reload steps as the inline row, so a change to one set has to be made
                // in the other as well.
                setCutTab("1");
                sort = "1";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "1", "forum", "");
            }
        });

        bbsTabRly2_.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCutTab("2");
                sort = "3";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "2", "forum", "");
            }
        });

        bbsTabRly3_.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCutTab("3");
                sort = "4";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "3", "forum", "");
            }
        });

        bbsTabRly4_.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCutTab("4");
                sort = "2";
                loadHomeTopData();
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                homeList.setHasMore(true);
                //tongji
                Utils.tongjiApp(mContext, "forum_post", "4", "forum", "");
            }
        });

        homeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // State 0 is the idle scroll state. When scrolling stops, the first visible
                // position is saved, and isFirst records whether the user is still within
                // positions 0–1. Message 1 reads isFirst to decide whether to jump back to the tab
                // row after a reload.
                if (scrollState == 0) {
                    ListPos = homeList.getFirstVisiblePosition();

                    if (ListPos > 1) {
                        isFirst = false;
                    } else {
                        isFirst = true;
                    }

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // The floating tab row appears once item 2 is the first visible row and hides
                // again above it, on every scroll callback, so it matches the scroll position at
                // all times.
                if (firstVisibleItem >= 2) {
                    xialaxuanfuLy.setVisibility(View.VISIBLE);
                } else {
                    xialaxuanfuLy.setVisibility(View.GONE);
                }

            }
        });

        // 圈子详情更多按钮
        moreQuanziLy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent it = new Intent();
                it.setClass(HomeBBsActivity550.this, MoreQuanZiActivity.class);
                // partlist holds whatever dataToView last parsed; before the first parse it is the
                // initial empty ArrayList.
                it.putExtra("listobj", (Serializable) partlist);
                startActivity(it);
            }
        });


        searchRly.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Ignores a tap that Utils.isFastDoubleClick reports as too soon after the last
                // one, so a double tap opens only one search screen.
                if (Utils.isFastDoubleClick()) {
                    return;
                } else {
                    Intent it2 = new Intent();
                    // Type "0" is passed to SearchBBsActivity as the search mode for this entry
                    // point.
                    it2.putExtra("type", "0");
                    it2.setClass(mContext, SearchBBsActivity.class);
                    startActivity(it2);
                }

            }
        });
    }

    /**
     * Highlights one tab by its position number "1"–"4" (not the sort code) in both the inline and
     * the floating row. The selected text gets the accent colour and its underline is shown, while
     * the other three are greyed and their underlines hidden. Any other value leaves both rows
     * unchanged.
     */
    void setCutTab(String curtab) {
        if (curtab.equals("1")) {
            bbsTabTv1.setTextColor(Color.parseColor("#ff5c77"));
            bbsTabTv2.setTextColor(Color.parseColor("#333333"));
            bbsTabTv3.setTextColor(Color.parseColor("#333333"));
            bbsTabTv4.setTextColor(Color.parseColor("#333333"));

            bbsTabTv1_.setTextColor(Color.parseColor("#ff5c77"));
            bbsTabTv2_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv3_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv4_.setTextColor(Color.parseColor("#333333"));


            bbsTabline1.setVisibility(View.VISIBLE);
            bbsTabline2.setVisibility(View.GONE);
            bbsTabline3.setVisibility(View.GONE);
            bbsTabline4.setVisibility(View.GONE);

            bbsTabline1_.setVisibility(View.VISIBLE);
            bbsTabline2_.setVisibility(View.GONE);
            bbsTabline3_.setVisibility(View.GONE);
            bbsTabline4_.setVisibility(View.GONE);
        }
        if (curtab.equals("2")) {
            bbsTabTv1.setTextColor(Color.parseColor("#333333"));
            bbsTabTv2.setTextColor(Color.parseColor("#ff5c77"));
            bbsTabTv3.setTextColor(Color.parseColor("#333333"));
            bbsTabTv4.setTextColor(Color.parseColor("#333333"));

            bbsTabTv1_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv2_.setTextColor(Color.parseColor("#ff5c77"));
            bbsTabTv3_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv4_.setTextColor(Color.parseColor("#333333"));

            bbsTabline1.setVisibility(View.GONE);
            bbsTabline2.setVisibility(View.VISIBLE);
            bbsTabline3.setVisibility(View.GONE);
            bbsTabline4.setVisibility(View.GONE);

            bbsTabline1_.setVisibility(View.GONE);
            bbsTabline2_.setVisibility(View.VISIBLE);
            bbsTabline3_.setVisibility(View.GONE);
            bbsTabline4_.setVisibility(View.GONE);
        }
        if (curtab.equals("3")) {
            bbsTabTv1.setTextColor(Color.parseColor("#333333"));
            bbsTabTv2.setTextColor(Color.parseColor("#333333"));
            bbsTabTv3.setTextColor(Color.parseColor("#ff5c77"));
            bbsTabTv4.setTextColor(Color.parseColor("#333333"));

            bbsTabTv1_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv2_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv3_.setTextColor(Color.parseColor("#ff5c77"));
            bbsTabTv4_.setTextColor(Color.parseColor("#333333"));

            bbsTabline1.setVisibility(View.GONE);
            bbsTabline2.setVisibility(View.GONE);
            bbsTabline3.setVisibility(View.VISIBLE);
            bbsTabline4.setVisibility(View.GONE);

            bbsTabline1_.setVisibility(View.GONE);
            bbsTabline2_.setVisibility(View.GONE);
            bbsTabline3_.setVisibility(View.VISIBLE);
            bbsTabline4_.setVisibility(View.GONE);

        }
        if (curtab.equals("4")) {
            bbsTabTv1.setTextColor(Color.parseColor("#333333"));
            bbsTabTv2.setTextColor(Color.parseColor("#333333"));
            bbsTabTv3.setTextColor(Color.parseColor("#333333"));
            bbsTabTv4.setTextColor(Color.parseColor("#ff5c77"));

            bbsTabTv1_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv2_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv3_.setTextColor(Color.parseColor("#333333"));
            bbsTabTv4_.setTextColor(Color.parseColor("#ff5c77"));

            bbsTabline1.setVisibility(View.GONE);
            bbsTabline2.setVisibility(View.GONE);
            bbsTabline3.setVisibility(View.GONE);
            bbsTabline4.setVisibility(View.VISIBLE);

            bbsTabline1_.setVisibility(View.GONE);
            bbsTabline2_.setVisibility(View.GONE);
            bbsTabline3_.setVisibility(View.GONE);
            bbsTabline4_.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Fetches the header JSON with a POST whose params and sign both come from an empty key map.
     * Only onSuccess is handled, so after a failure the header keeps whatever it showed before. A
     * response longer than one character is cached for 86400 seconds (one day) under the key that
     * initList reads when offline, and then rendered.
     */
    void loadHomeTopData() {

        Map<String, String> keyValues = new HashMap<>();

        HttpParams params = SignUtils.buildHttpParam5(keyValues);

        // The sign is computed over the same map that built the params and travels as the "sign"
        // header.
        String sign = SignUtils.getSign(keyValues);

        OkGo.<String>post("https://sjapp.example/V6381/bbs/home/")
                .cacheMode(CacheMode.DEFAULT)
                .headers("sign", sign)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {

                        Log.e("HomeBBsActivity550", "json88888 == " + json);

                        if (json != null && json.length() > 1) {

                            // Cached before it is parsed, so even a response whose code is not "1"
                            // replaces the earlier cached copy.
                            mCache.put("homebbs_head_json", json, 86400);
                            dataToView(json);
                        }

                    }
                });


    }

    /**
     * Renders the header from JSON, either fresh from the network or from the cache. Nothing
     * happens unless the top-level code is "1". Past that check it replaces the header lists, sets
     * the "more" text and link, fills the marquee, topic tiles, banner, circle grid and diary
     * grid, and attaches their click handlers. It also registers the connectivity receiver the
     * first time it gets this far.
     */
    void dataToView(String json) {

        String code = JSONUtil.resolveJson(json, "code");

        if (code.equals("1")) {
            /**
             * 解析顶部发帖模块的数据
             */
            bbshead = JSONUtil.TransformBBsHomeTop(json);
            bbsheadData = bbshead.getData();
            hdlist = bbsheadData.getHuandeng();
            toppost = bbsheadData.getToppost();
            ztlist = bbsheadData.getZt();

            final YanZhi yanzhi = bbsheadData.getYanzhi();
            Log.e(TAG, "yanzhi == " + yanzhi);

            // yanzhi is dereferenced without a null check, so the parsed data is expected to carry
            // this block.
            String title = yanzhi.getTitle();
            Log.e(TAG, "title == " + title);
            Log.e(TAG, "moreYz == " + moreYz);

            moreYz.setText(title);

            // The listener captures this parse's yanzhi, and each later parse replaces it with one
            // bound to the new value.
            moreRijiLy.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(yanzhi.getUrl(), "11", "0");
                }
            });

            if (toppost != null && toppost.size() > 0) {

                // Titles are added in toppost order, so the marquee position passed to onItemClick
                // indexes toppost directly.
                final List<String> info = new ArrayList<>();

                for (int i = 0; i < toppost.size(); i++) {

                    info.add(toppost.get(i).getTitle());

                }

                marView.startWithList(info);

                marView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {

                        // Reads the toppost field at click time, so it uses the list from the most
                        // recent parse.
                        String url = toppost.get(position).getUrl();
                        String qid = toppost.get(position).getQ_id();
                        Log.d("---------", url);

                        // URLs that contain "sjapp" open the in-app post detail with their qid;
                        // any other URL goes to WebUrlTypeUtil for routing.
                        if (url.contains("sjapp")){

                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", qid);
                            it2.setClass(mContext, BBsDetailActivity.class);

                            startActivity(it2);

                        }else {
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "", qid);
                        }
                    }
                });

            } else {
                // With no pinned posts, the whole announcement row is hidden.
                guangGaoRly.setVisibility(View.GONE);
            }

            // 专题
            if (ztlist != null && ztlist.size() > 0) {

                // Shows at most four tiles to fit the slot arrays. For example, six entries fill
                // tiles 0–3, while two entries fill tiles 0–1 and leave tiles 2–3 with their
                // previous content.
                for (int i = 0; i <= 3 && i < ztlist.size(); i++) {

                    // Copies the loop counter into a local so the click handler can capture it,
                    // since the loop variable itself changes.
                    int index = i;
                    x.image().bind(bbsZtiv[i], ztlist.get(i).getImg(), imageOptions);
                    bbsZttv[i].setText(ztlist.get(i).getTitle());
                    bbsZtiv[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // ztlist may have been replaced by a later parse with fewer entries,
                            // so a stale tile index returns here instead of throwing.
                            if (index >= ztlist.size()) {
                                return;
                            }
                            // The chosen index is kept in the mCurZt field and every branch reads
                            // it. Type codes dispatch as follows: "1" opens the post detail,
                            // "1000" opens the topic web page, "999" opens a sliding web page with
                            // share title and image, "418" opens the product detail, "5701" opens
                            // the doctor page, and the remaining codes open fixed screens. An
                            // unknown type records only the analytics event.
                            mCurZt = index;

                            // tongji
                            Utils.tongjiApp(mContext, "forum_zt", (mCurZt + 1) + "", "forum", "");

                            // 判断接口数据从而跳转到不同的地方
                            if (ztlist.get(mCurZt).getType().equals("1")) {

                                String id = ztlist.get(mCurZt).get_id();
                                String url = ztlist.get(mCurZt).getLink();

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题",
                                        "看帖子" + id);

                                Intent it2 = new Intent();
                                it2.putExtra("url", url);
                                it2.putExtra("qid", id);
                                it2.setClass(mContext, BBsDetailActivity.class);

                                startActivity(it2);
                            } else if (ztlist.get(mCurZt).getType().equals("1000")) {

                                String url = ztlist.get(mCurZt).getLink();
                                String title = ztlist.get(mCurZt).getTitle();
                                String ztid = ztlist.get(mCurZt).get_id();

                                // Topic opens are also recorded through ztrecordHttp under
                                // "FrontTopic" plus the topic id; banner opens use the prefix
                                // "BBsBanner" instead.
                                Utils.ztrecordHttp(mContext, "FrontTopic" + ztid);

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "看专题" + ztid);
                                Intent it1 = new Intent();
                                it1.setClass(mContext, ZhuanTiWebActivity.class);
                                it1.putExtra("url", url);
                                it1.putExtra("title", title);
                                it1.putExtra("ztid", ztid);
                                startActivity(it1);

                            } else if (ztlist.get(mCurZt).getType().equals("999")) {

                                String url = ztlist.get(mCurZt).getLink();
                                String sharePic = ztlist.get(mCurZt).getImg();
                                String shareTitle = ztlist.get(mCurZt).getTitle();

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "999" + url);

                                Intent it1 = new Intent();
                                it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                it1.putExtra("url", url);
                                it1.putExtra("shareTitle", shareTitle);
                                it1.putExtra("sharePic", sharePic);
                                startActivity(it1);

                            } else if (ztlist.get(mCurZt).getType().equals("418")) {

                                String id = ztlist.get(mCurZt).get_id();
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "淘整形" + id);
                                // 跳转详情
                                Intent it1 = new Intent();
                                // The same id goes into both "id" and "objid", and source "3"
                                // tells TaoDetailActivity591 where the open came from.
                                it1.putExtra("id", id);
                                it1.putExtra("source", "3");
                                it1.putExtra("objid", id);
                                it1.setClass(mContext, TaoDetailActivity591.class);
                                startActivity(it1);

                            } else if (ztlist.get(mCurZt).getType().equals("5701")) {

                                String docId = ztlist.get(mCurZt).get_id();
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "医生主页" + docId);
                                // 跳转详情
                                Intent it0 = new Intent();
                                it0.putExtra("docId", docId);
                                // Doctor pages are opened by id only, with an empty name and part
                                // "0".
                                it0.putExtra("docName", "");
                                it0.putExtra("partId", "0");
                                it0.setClass(mContext, DoctorDetailsActivity592.class);
                                startActivity(it0);

                            } else if (ztlist.get(mCurZt).getType().equals("6071")) {

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "免费活动");
                                // 跳转活动列表页面
                                Intent it = new Intent();
                                it.setClass(mContext, HomeHuodongActivity.class);
                                startActivity(it);

                            } else if (ztlist.get(mCurZt).getType().equals("6072")) {

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "星光达人");
                                //达人列表
                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleAndBtActivity.class);
                                // Fixed screens get a relative link and a title, not an absolute
                                // URL.
                                it.putExtra("link", "/user/talentlist/");
                                it.putExtra("title", "星光达人");
                                startActivity(it);

                            } else if (ztlist.get(mCurZt).getType().equals("6005")) {

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "医生说");
                                // 跳转详情
                                Intent it0 = new Intent();
                                it0.setClass(mContext, DocTalkActivity.class);
                                startActivity(it0);

                            } else if (ztlist.get(mCurZt).getType().equals("6074")) {
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "直播视频");
                                //直播视频
                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleActivity.class);
                                it.putExtra("link", "/live/list/");
                                it.putExtra("title", "直播列表");
                                startActivity(it);
                            } else if (ztlist.get(mCurZt).getType().equals("6020")) {
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "看日记");
                                //看日记
                                Intent it = new Intent();
                                it.setClass(mContext, ZhengXingRijiActivity.class);
                                startActivity(it);

                            } else if (ztlist.get(mCurZt).getType().equals("6075")) {
                                Intent it = new Intent();
                                // Type "6075" passes the tile's link as the circle's url_name, the
                                // same extra the circle grid uses.
                                it.putExtra("url_name", ztlist.get(mCurZt).getLink());
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "热门讨论组");
                                it.setClass(mContext, QuanziDetailActivity.class);
                                startActivity(it);

                            } else if (ztlist.get(mCurZt).getType().equals("6150")) {
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "医美科普");
                                //医美科普
                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleActivity.class);
                                it.putExtra("link", "/bbs/kepu/");
                                it.putExtra("title", "医美科普");
                                // The science page additionally passes "isRsa" = "1" and
                                // "slidingFinish" = "0" to WebUrlTitleActivity.
                                it.putExtra("isRsa", "1");
                                it.putExtra("slidingFinish", "0");
                                startActivity(it);
                            }


                        }

                    });

                }

            }


            // Zero when hdlist is null, so the loop below is skipped and the three banner lists
            // end up empty.
            int hdsize = hdlist == null ? 0 : hdlist.size();


            //给Banner设置适配器
            urlImageList = new ArrayList<>();
            txtViewpager = new ArrayList<>();
            bannerDescriptions.clear();

            for (int i = 0; i < hdsize; i++) {

                urlImageList.add(hdlist.get(i).getImg());
                // String concatenation, not addition: index 0 gives title "01" and index 2 gives
                // "21". In the description below, the addition happens first, so index 0 gives "1"
                // and index 2 gives "3".
                txtViewpager.add("" + i + "1");
                bannerDescriptions.add(i + 1 + "");

            }

            // The banner is configured only when entries exist. The setters come first and start()
            // comes last; with no entries, the banner keeps its previous state.
            if (hdlist != null && hdlist.size() > 0) {
                //设置样式，里面有很多种样式可以自己都看看效果
                gallery.setBannerStyle(1);
                //设置图片加载器
                gallery.setImageLoader(new GlideImageLoader());
                //设置图片集合
                gallery.setImages(urlImageList);
                //设置banner动画效果
                gallery.setBannerAnimation(Transformer.Default);
                gallery.setBannerTitles(txtViewpager);
                //设置是否自动轮播（不设置则默认自动）
                gallery.isAutoPlay(true);
                //设置轮播时间
                gallery.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                gallery.setIndicatorGravity(7);
                //banner设置方法全部调用完毕时最后调用
                gallery.start();

                gallery.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int curIndex) {

                        //tongji
                        Utils.tongjiApp(mContext, "forum_banner", (curIndex + 1) + "", "forum", "");

                        // Reports the banner view and its "1", "2", … labels to GrowingIO, and
                        // then sends the clicked position to TCAgent in a key-value map.
                        GrowingIO.getInstance();
                        GrowingIO.trackBanner(gallery,bannerDescriptions);

                        String sqId = hdlist.get(curIndex).getQid();
                        Map kv = new HashMap<>();
                        kv.put("位置", curIndex);
                        TCAgent.onEvent(mContext, "社区焦点图","帖子 id:"+sqId,kv);

                        // 判断接口数据从而跳转到不同的地方
                        if (hdlist.get(curIndex).getType() == null) {
                            // A banner without a type goes to generic URL routing with "0", "0".
                            // It returns before the equals calls below, which would throw on a
                            // null type.
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");
                            return;
                        }
                        if (hdlist.get(curIndex).getType().equals("1")) {

                            String id = hdlist.get(curIndex).getQid();
                            String url = hdlist.get(curIndex).getUrl();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:帖子_id:"
                                    + id + "_1");
                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", id);
                            it2.setClass(mContext, BBsDetailActivity.class);

                            startActivity(it2);
                        } else if (hdlist.get(curIndex).getType().equals("1000")) {

                            String url = hdlist.get(curIndex).getUrl();
                            String title = hdlist.get(curIndex).getTitle();
                            String ztid = hdlist.get(curIndex).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:快速专题_id:"
                                    + ztid + "_1");
                            Utils.ztrecordHttp(mContext, "BBsBanner" + ztid);

                            Intent it1 = new Intent();
                            it1.setClass(mContext, ZhuanTiWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("title", title);
                            it1.putExtra("ztid", ztid);
                            startActivity(it1);

                        } else if (hdlist.get(curIndex).getType().equals("999")) {

                            String url = hdlist.get(curIndex).getUrl();
                            String sharePic = hdlist.get(curIndex).getImg();
                            String shareTitle = hdlist.get(curIndex).getTitle();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:其他_url:" + url
                                    + "_1");
                            Intent it1 = new Intent();
                            it1.setClass(mContext, SlidePicTitieWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("shareTitle", shareTitle);
                            it1.putExtra("sharePic", sharePic);
                            startActivity(it1);
                        } else if (hdlist.get(curIndex).getType().equals("418")) {

                            String id = hdlist.get(curIndex).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:淘详情_id" + id
                                    + "_1");
                            // 跳转详情
                            Intent it1 = new Intent();
                            it1.putExtra("id", id);
                            it1.putExtra("source", "3");
                            it1.putExtra("objid", id);
                            it1.setClass(mContext, TaoDetailActivity591.class);
                            startActivity(it1);
                        } else if (hdlist.get(curIndex).getType().equals("5701")) {
                            String docid = hdlist.get(curIndex).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:专家_id" + docid
                                    + "_1");
                            // 跳转详情
                            Intent it0 = new Intent();
                            it0.putExtra("docId", docid);
                            it0.putExtra("docName", "");
                            it0.putExtra("partId", "0");

                            it0.setClass(mContext, DoctorDetailsActivity592.class);
                            startActivity(it0);
                        } else if (hdlist.get(curIndex).getType().equals("6061")) {

                            // Type "6061" needs a stored user id; without one the login screen
                            // opens. With an id but no stored token, Utils.getHJToken is called.
                            // With both, a parameter bundle is built from the entry's flag and id.
                            // A non-numeric flag makes Integer.parseInt throw, and the catch below
                            // only prints it.
                            String relatedId = hdlist.get(curIndex).getQid();
                            String flag = hdlist.get(curIndex).getFlag();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:直播_id"
                                    + relatedId + "_1");

                            try {
                                String uid = Cfg.loadStr(mContext, "id", "");
                                String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                if (uid.length() > 0) {
                                    if (fake_token.length() > 0) {
                                        // 直播间参数
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", Integer.parseInt(flag));
                                        bundle.putString("sn", "");
                                        bundle.putString("liveId", relatedId);
                                        bundle.putString("replayId", relatedId);
                                        bundle.putString("background", "");
                                        bundle.putString("channel", "");
                                        bundle.putString("usign", "");
                                    } else {
                                        Utils.getHJToken(mContext);
                                    }

                                } else {
                                    // 跳转到登录注册页面
                                    Intent it5 = new Intent();
                                    it5.setClass(mContext, LoginActivity605.class);
                                    startActivity(it5);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (hdlist.get(curIndex).getType().equals("0") ||
                                hdlist.get(curIndex).getType().equals("") ||
                                hdlist.get(curIndex).getType() == null) {

                            // Types "0" and "" use the same generic URL routing as a null type.
                            Log.e("WebUrlTypeUtil", "33333");


                            WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");
                        }

                    }
                });

            }


            /**
             * 解析中间项目列表板块数据
             */
            // 注册网络状态监听广播
            if (!mFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE")) {
                mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE"); // 网络状态改变action
                registerReceiver(mReceiver, mFilter);
            }

            partlist = bbsheadData.getParts();
            // A new adapter is created on every parse, and the click handler below reads the
            // partlist field at click time.
            partAdapter = new BBsHeadPartAdapter(mContext, partlist);

            // Lays the circles out as one horizontal row, with one column per entry. For example,
            // with dp = 3 px and 6 entries the grid is 6 × 27 = 162 px wide and each column is
            // (int) 26.4 = 26 px, so a small gap is left per column.
            int size = partlist.size();
            ViewGroup.LayoutParams params2 = projectGrid.getLayoutParams();
            params2.width = (size * (int) (dp * 9));
            projectGrid.setLayoutParams(params2);
            projectGrid.setColumnWidth((int) (dp * 8.8F));
            projectGrid.setStretchMode(GridView.NO_STRETCH);
            // Sets the column count equal to the entry count so the grid never wraps to a second
            // row.
            projectGrid.setNumColumns(size);
            projectGrid.setAdapter(partAdapter);

            projectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // tongji2.0
                    Utils.tongjiApp(mContext, "forum_tag", (position + 1) + "", "forum", "");

                    Intent it = new Intent();
                    // The circle's url_name is the only extra that QuanziDetailActivity receives
                    // from this grid.
                    it.putExtra("url_name", partlist.get(position).getUrl_name());

                    TCAgent.onEvent(HomeBBsActivity550.this, "社区热门圈子",
                            (position + 1) + "");

                    it.setClass(mContext, QuanziDetailActivity.class);
                    startActivity(it);
                }
            });


            /**
             * 解析日记模块数据
             */
            postlist = bbsheadData.getPost();
            // postlist comes straight from the parsed data and is used without a null check below.
            postAdapter = new BBsPostAdapter(mContext, postlist);

            // One column more than there are entries. For example, with 4 entries and dp = 3 px
            // the grid has 5 columns of 36 px and is 180 px wide, and the fifth column is the
            // extra cell.
            int size1 = postlist.size() + 1;

            ViewGroup.LayoutParams params1 = postGrid.getLayoutParams();
            params1.width = (size1 * (int) (dp * 12));
            postGrid.setLayoutParams(params1);


            postGrid.setColumnWidth((int) (dp * 12));
            postGrid.setStretchMode(GridView.NO_STRETCH);
            postGrid.setNumColumns(size1);
            postGrid.setAdapter(postAdapter);

            postGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // The extra column, at position postlist.size(), opens the diary selection
                    // page; every other position indexes postlist.
                    if (position == postlist.size()) {
                        loadHomeTopData1();
                    } else {

                        // Unlike the other grids, the diary analytics call passes the entry's qid
                        // as its fourth argument.
                        Utils.tongjiApp(mContext, "forum_diary", (position + 1) + "", postlist.get(position).getQid(), "");

                        // The diary strip handles only types "1", "1000", "999", "418" and "5701".
                        // Any other type records only the analytics events above, and the "1000"
                        // branch here makes no ztrecordHttp call.
                        if (postlist.get(position).getType().equals("1")) {

                            String qid = postlist.get(position).getQid();
                            String url = postlist.get(position).getUrl();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选",
                                    "类型:帖子_id:" + qid + "_2");
                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", qid);
                            it2.setClass(mContext, BBsDetailActivity.class);

                            startActivity(it2);
                        } else if (postlist.get(position).getType().equals("1000")) {

                            String url = postlist.get(position).getUrl();
                            String title = postlist.get(position).getTitle();
                            String ztid = postlist.get(position).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选",
                                    "类型:快速专题_id:" + ztid + "_2");
                            Intent it1 = new Intent();
                            it1.setClass(mContext, ZhuanTiWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("title", title);
                            it1.putExtra("ztid", ztid);
                            startActivity(it1);

                        } else if (postlist.get(position).getType().equals("999")) {

                            String url = postlist.get(position).getUrl();
                            String sharePic = postlist.get(position).getImg();
                            String shareTitle = postlist.get(position).getTitle();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选",
                                    "类型:其他_url:" + url + "_2");
                            Intent it1 = new Intent();
                            it1.setClass(mContext, SlidePicTitieWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("shareTitle", shareTitle);
                            it1.putExtra("sharePic", sharePic);
                            startActivity(it1);
                        } else if (postlist.get(position).getType().equals("418")) {

                            String qid = postlist.get(position).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选",
                                    "类型:淘详情_id" + qid + "_2");

                            // 跳转详情
                            Intent it1 = new Intent();
                            it1.putExtra("id", qid);
                            it1.putExtra("source", "3");
                            it1.putExtra("objid", qid);
                            it1.setClass(mContext, TaoDetailActivity591.class);
                            startActivity(it1);

                        } else if (postlist.get(position).getType().equals("5701")) {

                            String docid = postlist.get(position).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选",
                                    "类型:专家_id" + docid + "_2");
                            // 跳转详情
                            Intent it0 = new Intent();
                            it0.putExtra("docId", docid);
                            it0.putExtra("docName", "");
                            it0.putExtra("partId", "0");

                            it0.setClass(mContext, DoctorDetailsActivity592.class);
                            startActivity(it0);

                        }


                    }
                }
            });

        }

    }

    // 导向个人日记精选
    void loadHomeTopData1() {

        // Opens the diary selection page for the current user. The uid becomes a query string that
        // is appended to the endpoint, the same map is signed, and the sign goes to WebUrlTypeUtil
        // as a header map together with the page title and type code "34".
        Map<String, String> keyValues = new HashMap<>();

        keyValues.put("uid", uid);
        String params = SignUtils.buildHttpParam3(keyValues);

        String tyUrl = "https://sjapp.example/V6381/bbs/diarychoiceness/" + params;

        String sign = SignUtils.getSign(keyValues);

        Map<String, String> singStr = new HashMap<>();
        singStr.put("sign", sign);
        Log.e("MMM", "tyUrl == " + tyUrl);
        WebUrlTypeUtil.getInstance(mContext).urlToApp(tyUrl, singStr, "我要上精选", "34", "0");


    }

    // ////////下拉刷新， 底部加更多////////////////////////////////////////

    private String sort = "1";

    /**
     * Loads one list page on a new thread for the sort field, which starts at "1". With isDonwn
     * true it loads mCurPage, but only when that is page 1. With false it pre-increments mCurPage
     * and loads the next page. Results go into the shared list fields, not into the message, and
     * the handler reads them on the main thread.
     */
    void lodHomeTaoData(final boolean isDonwn) {

        // sort and the page are captured on the calling thread before the thread starts, so a tab
        // switch during the request cannot change which data this request fetches. Message 2
        // carries both values back for comparison.
        final String curSort = sort;
        // For example, if mCurPage is 1, a bottom load sets it to 2 and requests page 2, while a
        // pull-down after a reset requests page 1 without changing it.
        final int page = isDonwn ? mCurPage : ++mCurPage;
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isDonwn) {
                    // A down load while mCurPage is above 1 fetches nothing and sends no message,
                    // which is why every refresh path sets mCurPage to 1 first.
                    if (page == 1) {
                        if (curSort.equals("3")) {
                            // Sort "3" loads Q&A data into the reply list; every other code loads
                            // posts into lvBBslistData.
                            lvBbsReplyData = HttpData.loadWenDaData(page, curSort, mContext);
                        } else {
                            lvBBslistData = HttpData.loadHotData614(curSort, page, mContext);
                        }
                        // Message 1 carries no payload. The handler decides which list to read by
                        // checking sort again when the message arrives.
                        mHandler.obtainMessage(1).sendToTarget();
                    }

                } else {
                    if (curSort.equals("3")) {
                        lvBbsReplyMoreData = HttpData.loadWenDaData(page, curSort, mContext);
                    } else {
                        lvBBslistMoreData = HttpData.loadHotData614(curSort, page, mContext);
                    }

                    // arg1 holds the requested page and obj the sort, so the handler can drop the
                    // result if the user has moved on.
                    mHandler.obtainMessage(2, page, 0, curSort).sendToTarget();
                }

            }
        }).start();

    }

    /**
     * Creates the handler on the thread that runs initList, the main thread, so handleMessage can
     * touch views. It turns the lists the worker thread left in fields into adapters.
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {

        return new Handler() {

            @Override
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Reads the current sort, not the sort of the request. After a tab switch,
                        // the older request's message 1 sees the new sort and reads that sort's
                        // list field.
                        if (sort.equals("3")) {
                            if (lvBbsReplyData != null && lvBbsReplyData.size() > 0) {

                                // A new adapter replaces the old one, so any pages appended
                                // earlier are dropped along with it.
                                bbsReplyAdapter = new ReplyBBsAdapter(mContext, lvBbsReplyData);
                                homeList.setAdapter(bbsReplyAdapter);
                                // If the user was past the top rows when scrolling last stopped,
                                // the list is moved back to position 2 so the tab row stays in
                                // view, and the floating tabs are shown.
                                if (!isFirst) {

                                    homeList.clearFocus();
                                    // Posted so the selection runs after the list has processed
                                    // the new adapter.
                                    homeList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            homeList.setSelection(2);
                                            xialaxuanfuLy.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                if (Utils.isValidContext(mContext)) {

                                    stopLoading();
                                }

                                // The header's "updated at" text uses month-day and 24-hour time.
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "MM-dd HH:mm:ss");

                                homeList.onDropDownComplete(getString(R.string.update_at)
                                        + dateFormat.format(new Date()));

                                // Ends any pending bottom-load state as well, since a refresh may
                                // have started while a footer load was showing.
                                homeList.onBottomComplete();

                            } else {

                                // An empty or failed first page hides the spinner and ends the
                                // footer state, but installs no new adapter.
                                stopLoading();
                                homeList.onBottomComplete();
                            }
                        } else {
                            if (lvBBslistData != null && lvBBslistData.size() > 0) {

                                bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                                homeList.setAdapter(bbsListAdapter);
                                if (!isFirst) {

                                    homeList.clearFocus();
                                    homeList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            homeList.setSelection(2);
                                            xialaxuanfuLy.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                if (Utils.isValidContext(mContext)) {

                                    stopLoading();
                                }

                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "MM-dd HH:mm:ss");

                                homeList.onDropDownComplete(getString(R.string.update_at)
                                        + dateFormat.format(new Date()));

                                homeList.onBottomComplete();

                            } else {

                                stopLoading();
                                homeList.onBottomComplete();
                            }
                        }

                        break;
                    // Appends to the adapter created by message 1, or creates the Q&A adapter if
                    // there is none yet. An empty or null page turns off
                    // further loading and shows the no-more footer; a later tab switch or
                    // pull-down turns it back on with setHasMore(true).
                    case 2:
                        // Drops results for a page or sort that is no longer current. For example,
                        // if page 2 of sort "1" was requested and the user then switched to sort
                        // "3", which reset mCurPage to 1, this message is ignored.
                        if (msg.arg1 != mCurPage || !sort.equals(msg.obj)) {
                            break;
                        }
                        if (sort.equals("3")) {
                            if (lvBbsReplyMoreData != null && lvBbsReplyMoreData.size() > 0) {

                                // If no Q&A adapter exists yet, the page becomes the Q&A data and
                                // gets a new adapter; otherwise it is appended to the existing
                                // one.
                                if (bbsReplyAdapter == null) {
                                    lvBbsReplyData = lvBbsReplyMoreData;
                                    bbsReplyAdapter = new ReplyBBsAdapter(mContext, lvBbsReplyData);
                                    homeList.setAdapter(bbsReplyAdapter);
                                } else {
                                    bbsReplyAdapter.add(lvBbsReplyMoreData);
                                }

                                bbsReplyAdapter.notifyDataSetChanged();

                                homeList.onBottomComplete();

                            } else {
                                homeList.setHasMore(false);
                                homeList.setShowFooterWhenNoMore(true);
                                homeList.onBottomComplete();
                            }
                        } else {
                            if (lvBBslistMoreData != null && lvBBslistMoreData.size() > 0) {

                                // For the post tabs the page is appended to the adapter created by
                                // message 1.
                                bbsListAdapter.add(lvBBslistMoreData);

                                bbsListAdapter.notifyDataSetChanged();

                                homeList.onBottomComplete();

                            } else {
                                homeList.setHasMore(false);
                                homeList.setShowFooterWhenNoMore(true);
                                homeList.onBottomComplete();
                            }
                        }

                        break;

                }

            }

        };
    }

    /**
     * 自定义返回方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a back-key press, a confirmation CustomDialog is shown with the parent activity as
        // its context and super.onKeyDown is skipped, so this activity's default back handling
        // does not run. All other keys go through the default handling.
        boolean back;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            final CustomDialog dialog = new CustomDialog(this.getParent(), R.style.mystyle, R.layout.customdialog);

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            back = false;
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    // getPopupWindow
    public class PopupWindows extends PopupWindow {

        /**
         * Full-screen popup for choosing the list order. It shows itself from the constructor,
         * anchored to the bottom of parent, and then wires its buttons. The buttons set sort codes
         * "1", "2", "3" and "4" in order bt1, bt2, bt4, bt5, and each one runs the same
         * reset-and-reload steps as the tab handlers before dismissing.
         */
        public PopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.pop_home_bbs_sort, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set so the popup can react to outside touches and dismiss.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            VdsAgent.showAtLocation(this, parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt4 = (Button) view.findViewById(R.id.item_popupwindows_Photo1);
            Button bt5 = (Button) view.findViewById(R.id.item_popupwindows_Photo2);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

            // Highlights the button for the current sort; a sort code outside "1"–"4" leaves all
            // four buttons in their layout colours.
            if (sort.equals("1")) {
                bt1.setTextColor(Color.parseColor("#ff5c77"));
                bt2.setTextColor(Color.parseColor("#333333"));
                bt4.setTextColor(Color.parseColor("#333333"));
                bt5.setTextColor(Color.parseColor("#333333"));

            } else if (sort.equals("2")) {
                bt1.setTextColor(Color.parseColor("#333333"));
                bt2.setTextColor(Color.parseColor("#ff5c77"));
                bt4.setTextColor(Color.parseColor("#333333"));
                bt5.setTextColor(Color.parseColor("#333333"));
            } else if (sort.equals("3")) {
                bt1.setTextColor(Color.parseColor("#333333"));
                bt2.setTextColor(Color.parseColor("#333333"));
                bt4.setTextColor(Color.parseColor("#ff5c77"));
                bt5.setTextColor(Color.parseColor("#333333"));
            } else if (sort.equals("4")) {
                bt1.setTextColor(Color.parseColor("#333333"));
                bt2.setTextColor(Color.parseColor("#333333"));
                bt4.setTextColor(Color.parseColor("#333333"));
                bt5.setTextColor(Color.parseColor("#ff5c77"));
            }

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    sort = "1";
                    loadHomeTopData();
                    lvBBslistData = null;
                    lvBBslistMoreData = null;
                    lvBbsReplyData = null;
                    lvBbsReplyMoreData = null;
                    // Page 1 has to be set before lodHomeTaoData(true), as in the tab handlers, or
                    // the down load fetches nothing.
                    mCurPage = 1;
                    startLoading();
                    lodHomeTaoData(true);
                    homeList.setHasMore(true);
                    // 销毁弹出框
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    sort = "2";
                    loadHomeTopData();
                    lvBBslistData = null;
                    lvBBslistMoreData = null;
                    lvBbsReplyData = null;
                    lvBbsReplyMoreData = null;
                    mCurPage = 1;
                    startLoading();
                    lodHomeTaoData(true);
                    homeList.setHasMore(true);
                    // 销毁弹出框
                    dismiss();
                }
            });
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    sort = "3";
                    loadHomeTopData();
                    lvBBslistData = null;
                    lvBBslistMoreData = null;
                    lvBbsReplyData = null;
                    lvBbsReplyMoreData = null;
                    mCurPage = 1;
                    startLoading();
                    lodHomeTaoData(true);
                    homeList.setHasMore(true);
                    // 销毁弹出框
                    dismiss();
                }
            });
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    sort = "4";
                    loadHomeTopData();
                    lvBBslistData = null;
                    lvBBslistMoreData = null;
                    lvBbsReplyData = null;
                    lvBbsReplyMoreData = null;
                    mCurPage = 1;
                    startLoading();
                    lodHomeTaoData(true);
                    homeList.setHasMore(true);
                    // 销毁弹出框
                    dismiss();
                }
            });
            // 取消按钮
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 销毁弹出框
                    dismiss();
                }
            });
            // 触摸消失
            view.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Any touch released above the top of the ll_popup panel (the dimmed area)
                    // closes the popup.
                    int height = view.findViewById(R.id.ll_popup).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returns true so the popup consumes every touch on its root view.
                    return true;
                }
            });

        }
    }

    /**
     * Reapplies the banner from hdlist, urlImageList and txtViewpager of the last parse when
     * connectivity returns. It does nothing if no banner entries exist. Its click listener has the
     * same type dispatch as the one in dataToView but omits the GrowingIO and position-map
     * tracking.
     */
    private void doIsConnected() {

        if (hdlist != null && hdlist.size() > 0) {
            //设置样式，里面有很多种样式可以自己都看看效果
            gallery.setBannerStyle(1);
            //设置图片加载器
            gallery.setImageLoader(new GlideImageLoader());
            //设置图片集合
            gallery.setImages(urlImageList);
            //设置banner动画效果
            gallery.setBannerAnimation(Transformer.Default);
            gallery.setBannerTitles(txtViewpager);
            //设置是否自动轮播（不设置则默认自动）
            gallery.isAutoPlay(true);
            //设置轮播时间
            gallery.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            gallery.setIndicatorGravity(7);
            //banner设置方法全部调用完毕时最后调用
            gallery.start();

            gallery.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int curIndex) {

                    //tongji
                    Utils.tongjiApp(mContext, "forum_banner", (curIndex + 1) + "", "forum", "");

                    // 判断接口数据从而跳转到不同的地方
                    if (hdlist.get(curIndex).getType() == null) {
                        // A null type is routed generically and returns before equals is called on
                        // it.
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");
                        return;
                    }
                    if (hdlist.get(curIndex).getType().equals("1")) {

                        String id = hdlist.get(curIndex).getQid();
                        String url = hdlist.get(curIndex).getUrl();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:帖子_id:"
                                + id + "_1");
                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", id);
                        it2.setClass(mContext, BBsDetailActivity.class);

                        startActivity(it2);
                    } else if (hdlist.get(curIndex).getType().equals("1000")) {

                        String url = hdlist.get(curIndex).getUrl();
                        String title = hdlist.get(curIndex).getTitle();
                        String ztid = hdlist.get(curIndex).getQid();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:快速专题_id:"
                                + ztid + "_1");

                        Intent it1 = new Intent();
                        it1.setClass(mContext, ZhuanTiWebActivity.class);
                        it1.putExtra("url", url);
                        it1.putExtra("title", title);
                        it1.putExtra("ztid", ztid);
                        startActivity(it1);

                    } else if (hdlist.get(curIndex).getType().equals("999")) {

                        String url = hdlist.get(curIndex).getUrl();
                        String sharePic = hdlist.get(curIndex).getImg();
                        String shareTitle = hdlist.get(curIndex).getTitle();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:其他_url:" + url
                                + "_1");
                        Intent it1 = new Intent();
                        it1.setClass(mContext, SlidePicTitieWebActivity.class);
                        it1.putExtra("url", url);
                        it1.putExtra("shareTitle", shareTitle);
                        it1.putExtra("sharePic", sharePic);
                        startActivity(it1);
                    } else if (hdlist.get(curIndex).getType().equals("418")) {

                        String id = hdlist.get(curIndex).getQid();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:淘详情_id" + id
                                + "_1");
                        // 跳转详情
                        Intent it1 = new Intent();
                        it1.putExtra("id", id);
                        it1.putExtra("source", "3");
                        it1.putExtra("objid", id);
                        it1.setClass(mContext, TaoDetailActivity591.class);
                        startActivity(it1);
                    } else if (hdlist.get(curIndex).getType().equals("5701")) {
                        String docid = hdlist.get(curIndex).getQid();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:专家_id" + docid
                                + "_1");
                        // 跳转详情
                        Intent it0 = new Intent();
                        it0.putExtra("docId", docid);
                        it0.putExtra("docName", "");
                        it0.putExtra("partId", "0");

                        it0.setClass(mContext, DoctorDetailsActivity592.class);
                        startActivity(it0);
                    } else if (hdlist.get(curIndex).getType().equals("6061")) {

                        // The same login and token checks apply as in dataToView's listener; a
                        // non-numeric flag is caught and only printed.
                        String relatedId = hdlist.get(curIndex).getQid();
                        String flag = hdlist.get(curIndex).getFlag();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:直播_id"
                                + relatedId + "_1");

                        try {
                            String uid = Cfg.loadStr(mContext, "id", "");
                            String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                            if (uid.length() > 0) {
                                if (fake_token.length() > 0) {
                                    // 直播间参数
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", Integer.parseInt(flag));
                                    bundle.putString("sn", "");
                                    bundle.putString("liveId", relatedId);
                                    bundle.putString("replayId", relatedId);
                                    bundle.putString("background", "");
                                    bundle.putString("channel", "");
                                    bundle.putString("usign", "");
                                } else {
                                    Utils.getHJToken(mContext);
                                }

                            } else {
                                // 跳转到登录注册页面
                                Intent it5 = new Intent();
                                it5.setClass(mContext, LoginActivity605.class);
                                startActivity(it5);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (hdlist.get(curIndex).getType().equals("0") ||
                            hdlist.get(curIndex).getType().equals("") ||
                            hdlist.get(curIndex).getType() == null) {

                        Log.e("WebUrlTypeUtil", "hdlist.get(curIndex).getUrl() == " + hdlist.get(curIndex).getUrl());

                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");
                    }

                }
            });

        }
    }

    /**
     * Handles connectivity broadcasts for the filter registered in dataToView. When the network is
     * back it rebuilds the banner through doIsConnected; otherwise it shows a long "network
     * disconnected" toast.
     */
    public class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // Connectivity is checked again, not read from the intent, so every
                // CONNECTIVITY_CHANGE broadcast results in either the rebuild or the toast.
                boolean isConnected = org.kymjs.kjframe.utils.SystemTool.checkNet(mContext);

                if (isConnected) {
                    doIsConnected();
                } else {
                    Toast toast = Toast.makeText(context, "已经断开网络", Toast.LENGTH_LONG);
                    // makeText returns a Toast, so the instanceof test holds and the toast is
                    // shown through VdsAgent.showToast.
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }

                }
            }
        }

    }

    /**
     * The receiver instance and the filter shared by dataToView and onDestroy. The filter starts
     * without actions and gains CONNECTIVITY_CHANGE on the first successful parse.
     */
    NetReceiver mReceiver = new NetReceiver();
    IntentFilter mFilter = new IntentFilter();
    /**
     * ListPos is the first visible position when scrolling last stopped; mCurZt is the topic tile
     * index clicked last.
     */
    private int ListPos, mCurZt;
    /**
     * true while the list rests within its top two positions; message 1 reads it to decide whether
     * to scroll back to the tabs.
     */
    private boolean isFirst = true;
    /**
     * Progress dialog shared by startLoading, stopLoading, onPause and onDestroy.
     */
    public Dialog dialog = null;

    /**
     * Unregisters inside try because unregisterReceiver throws when the receiver was never
     * registered, which is the case when no header parse succeeded. mReceiver is then set to null
     * so this runs once.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // 注销广播
        if (mReceiver != null) {
            try {
                unregisterReceiver(mReceiver);
                mReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Dropping the dialog reference makes stopLoading and onPause do nothing afterwards.
        dialog = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Pauses the analytics agents and dismisses a showing progress dialog; startLoading shows the
     * same instance again on the next load.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 图片
    public class GlideImageLoader extends ImageLoader {
        /**
         * Loads banner images for the carousel with Glide. path is cast to String because the
         * banner's image list holds the URL strings from hdlist, and mCache-free loading goes
         * through the activity context.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(mContext).load((String) path).into(imageView);

        }

    }

}
