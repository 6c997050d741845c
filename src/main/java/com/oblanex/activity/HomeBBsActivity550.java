/*
 * Builds the forum home screen: a header with a banner gallery, a marquee of pinned posts, four
 * topic slots and two horizontal grids, above a paged post list whose content depends on the sort
 * code. loadHomeTopData fetches the header JSON, caches it for a day and hands it to dataToView,
 * which fills the header views and binds their click routing; offline, initList reads that cache
 * instead. lodHomeTaoData fetches list pages on a worker thread into shared list fields, then
 * posts message 1 (first page, new adapter) or 2 (next page, appended) to the handler from
 * getHandler, which updates the list on the main thread. Tab clicks, pull-to-refresh and popup
 * choices each reset the lists and page counter, then reload both the header and the list. A
 * connectivity receiver, registered from dataToView, restarts the banner when the network comes
 * back.
 */
package com.oblanex.activity;

import com.module.doctor.controller.activity.DocTalkActivity;
import com.module.commonview.activity.BBsDetailActivity;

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
import com.huajiao.sdk.shell.HJSDK;
import com.oblanex.adpter.BBsHeadPartAdapter;
import com.oblanex.adpter.BBsListAdapter;
import com.oblanex.adpter.BBsPostAdapter;
import com.oblanex.adpter.ReplyBBsAdapter;
import com.oblanex.entity.BBsHomeHead;
import com.oblanex.entity.BBsHomeHeadData;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.HuangDeng;
import com.oblanex.entity.Part550;
import com.oblanex.entity.ReplylistData;
import com.oblanex.entity.ZhuanTi;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.DropDownListView2;
import com.oblanex.view.MyPagerGalleryView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.aframe.http.HttpConfig;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import simplecache.ACache;

public class HomeBBsActivity550 extends BaseActivity {
    private final String TAG = "HomeBBsActivity550";

    private Context mContext;
    /**
     * Logged-in user id read from Cfg under key "id", empty when nobody is logged in; the
     * live-stream branches read their own fresh copy at click time rather than this field.
     */
    private String uid;
    private HttpConfig kjmconfig;
    private ACache mCache;
    /**
     * One-based page number of the post list; refresh paths set it to 1 and lodHomeTaoData
     * increments it before fetching the next page, so after two loads-more it is 3.
     */
    private int mCurPage = 1;
    /**
     * First-page and next-page results for the post sorts; the worker thread in lodHomeTaoData
     * assigns them, the handler reads them, and refresh paths set them to null, which the handler
     * and the item click treat as no data.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    /**
     * The same pair for the question sort "3", shown through ReplyBBsAdapter instead of
     * BBsListAdapter.
     */
    private List<ReplylistData> lvBbsReplyData = new ArrayList<>();
    private List<ReplylistData> lvBbsReplyMoreData = new ArrayList<>();
    private BBsListAdapter bbsListAdapter;
    private ReplyBBsAdapter bbsReplyAdapter;
    /**
     * Pixel value of the R.dimen.dp resource, used as the unit for the grid widths computed in
     * dataToView.
     */
    private float dp;
    /**
     * Main-thread handler from getHandler; it must be assigned before lodHomeTaoData starts,
     * because the worker thread posts to it.
     */
    private Handler mHandler;

    /**
     * Pull-to-refresh list that hosts both header views; item positions below 3 are treated as
     * rows in front of the data.
     */
    @BindView(id = R.id.homepage_bbs_list_view)
    private DropDownListView2 homeList;
    /**
     * Four fixed topic slots in the header; dataToView fills slot i from ztlist entry i, so a
     * topic list longer than four only shows its first four.
     */
    private ImageView[] bbsZtiv = new ImageView[4];
    private TextView[] bbsZttv = new TextView[4];
    private BBsHomeHead bbshead = new BBsHomeHead();
    private BBsHomeHeadData bbsheadData = new BBsHomeHeadData();
    private List<HuangDeng> hdlist = new ArrayList<HuangDeng>();
    private List<HuangDeng> postlist = new ArrayList<HuangDeng>();
    private GridView projectGrid;
    private GridView postGrid;
    private BBsHeadPartAdapter partAdapter;
    private BBsPostAdapter postAdapter;
    private List<Part550> partlist = new ArrayList<Part550>();
    private List<BBsListData550> toppost = new ArrayList<BBsListData550>();
    private List<ZhuanTi> ztlist = new ArrayList<ZhuanTi>();
    private boolean isAddtop = false;
    private MyPagerGalleryView gallery;// 图片轮播
    private String[] urlImageList;
    private String[] txtViewpager;
    private LinearLayout ovalLayout;
    /**
     * Local drawables handed to the banner gallery by dataToView together with a null URL array.
     */
    private int[] imageId = new int[]{R.drawable.img03, R.drawable.img05};
    private TextView adgallerytxt;
    /**
     * Screen width in pixels, measured once in onCreate and used to size the banner area.
     */
    private int windowsWight;
    private LinearLayout moreQuanziLy;
    private LinearLayout moreRijiLy;
    private View headView;
    private View headViewXT;
    private LinearLayout topPostListLy;
    private RelativeLayout bbsTabRly1;
    private RelativeLayout bbsTabRly2;
    private RelativeLayout bbsTabRly3;
    private RelativeLayout bbsTabRly4;
    private TextView bbsTabTv1;
    private TextView bbsTabTv2;
    private TextView bbsTabTv3;
    private TextView bbsTabTv4;
    private View bbsTabline1;
    private View bbsTabline2;
    private View bbsTabline3;
    private View bbsTabline4;
    /**
     * Second set of four tabs, bound from the activity layout rather than from the list header;
     * setCutTab restyles both sets together so the two copies always show the same selected tab.
     */
    @BindView(id = R.id.bbs_tab_rly1_)
    private RelativeLayout bbsTabRly1_;
    @BindView(id = R.id.bbs_tab_rly2_)
    private RelativeLayout bbsTabRly2_;
    @BindView(id = R.id.bbs_tab_rly3_)
    private RelativeLayout bbsTabRly3_;
    @BindView(id = R.id.bbs_tab_rly4_)
    private RelativeLayout bbsTabRly4_;
    @BindView(id = R.id.bbs_tab_tv1_)
    private TextView bbsTabTv1_;
    @BindView(id = R.id.bbs_tab_tv2_)
    private TextView bbsTabTv2_;
    @BindView(id = R.id.bbs_tab_tv3_)
    private TextView bbsTabTv3_;
    @BindView(id = R.id.bbs_tab_tv4_)
    private TextView bbsTabTv4_;
    @BindView(id = R.id.bbs_tab_line1_)
    private View bbsTabline1_;
    @BindView(id = R.id.bbs_tab_line2_)
    private View bbsTabline2_;
    @BindView(id = R.id.bbs_tab_line3_)
    private View bbsTabline3_;
    @BindView(id = R.id.bbs_tab_line4_)
    private View bbsTabline4_;
    @BindView(id = R.id.bbs_list_search_rly)
    private RelativeLayout searchRly;
    @BindView(id = R.id.content_all_ly)
    private LinearLayout allcontent;
    /**
     * Sort code sent to the server, one of "1" to "4", where "3" switches the list to question
     * data. Tab indices do not match codes: tab 2 sends "3", tab 3 sends "4" and tab 4 sends "2".
     */
    private String sort = "1";
    /**
     * First visible list position, recorded only when scrolling stops.
     */
    private int ListPos = 1;
    /**
     * True while the recorded position is 0 or 1; when false, a reload moves the list to position
     * 2 so the user stays near the tab row instead of jumping back to the banner.
     */
    private boolean isFirst = true;
    /**
     * Index of the last topic slot tapped; the slot click handler sets it before reading ztlist.
     */
    private int mCurZt = 0;
    /**
     * Loading dialog, created lazily by startLoading and reused for every later load until
     * onDestroy drops it.
     */
    public Dialog dialog = null;
    ImageOptions imageOptions;
    /**
     * Floating bar shown from list position 2 downward and hidden above it, by the scroll listener
     * and after reloads.
     */
    @BindView(id = R.id.home_bbs_xiala_ly)
    private LinearLayout xialaxuanfuLy;
    private MarqueeView marView;
    private RelativeLayout huandengRly;
    private RelativeLayout guangGaoRly;

    /**
     * 设置当前layout
     */
    public void setRootView() {
        setContentView(R.layout.acty_home_bbs_550);

    }

    /**
     * 初始化控件
     */
    protected void onCreate(Bundle savedInstanceState) {
        // The cache, user id and screen width are set up before initList, because initList sizes
        // the banner from windowsWight and its offline path reads mCache.
        super.onCreate(savedInstanceState);
        mContext = HomeBBsActivity550.this;
        mCache = ACache.get(HomeBBsActivity550.this);
        uid = Cfg.loadStr(mContext, "id", "");

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowsWight = metric.widthPixels;

        // Topic-slot images are center-cropped, memory-cached and drawn with a corner radius of 2
        // dp converted to pixels.
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setUseMemCache(true)
                .setRadius(DensityUtil.dip2px(2))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();

        initList();
    }

    protected void onResume() {
        super.onResume();
        // Each analytics SDK's resume call here is paired with its pause call in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    /**
     * 功能:显示加载数据框
     */
    public void startLoading() {
        // The dialog is built once against the parent activity returned by getParent() and reused
        // on later calls; showing is skipped while this activity is finishing.
        if (dialog == null) {
            dialog = new LoadingProgress(getParent(), R.style.MyDialog);
        }
        if (!HomeBBsActivity550.this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 功能:取消数据框
     */
    public void stopLoading() {
        // Dismiss runs only when a dialog has been created and Utils.isValidContext accepts
        // mContext; otherwise the call does nothing.
        if (dialog != null && Utils.isValidContext(mContext)) {
            dialog.dismiss();
        }

    }

    @SuppressLint("InflateParams")
    void initList() {
        // The handler is created first because the worker thread started by lodHomeTaoData posts
        // its result to mHandler.
        mHandler = getHandler();

        startLoading();

        // The first list page is requested before the header views are inflated; its result
        // arrives later through mHandler.
        lodHomeTaoData(true);
        LayoutInflater mInflater = getLayoutInflater();
        // Null checks keep a repeat call from adding the same header twice; headView holds the
        // banner, marquee, topics and grids, headViewXT holds the first tab row.
        if (headView == null) {
            headView = mInflater.inflate(R.layout.head_bbs_home, null);
            homeList.addHeaderView(headView);
        }

        if (headViewXT == null) {
            headViewXT = mInflater.inflate(
                    R.layout.xuanting_home_bbs_tab,
                    null);
            homeList.addHeaderView(headViewXT);
        }
        // 滚动图片
        huandengRly = (RelativeLayout) headView
                .findViewById(R.id.homepage_huandeng_content_rly);
        ViewGroup.LayoutParams params = huandengRly.getLayoutParams();
        // Banner height keeps a 280:745 ratio to screen width in integer arithmetic; for a
        // 1080-pixel screen, 1080 * 280 = 302400 and 302400 / 745 = 405 pixels.
        params.height = windowsWight * 280 / 745;
        huandengRly.setLayoutParams(params);

        gallery = (MyPagerGalleryView) headView.findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) headView.findViewById(R.id.ovalLayout1);
        adgallerytxt = (TextView) headView.findViewById(R.id.adgallerytxt);

        marView = (MarqueeView) headView.findViewById(R.id.marqueeView_);
        guangGaoRly = (RelativeLayout) headView.findViewById(R.id.homebbs_tonggao_rly);

        // getDimension returns pixels, so dp is this resource's size on the current device and
        // scales the grid widths with screen density.
        dp = getResources().getDimension(R.dimen.dp);
        projectGrid = (GridView) headView.findViewById(R.id.noScrollgridview3);
        // Transparent selectors stop the grids from drawing a highlight behind tapped items.
        projectGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        postGrid = (GridView) headView.findViewById(R.id.noScrollgridview4);
        postGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        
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
        topPostListLy = (LinearLayout) headView.findViewById(R.id.homebbs_top_list_ly);

        bbsZtiv[0] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv1);
        bbsZtiv[1] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv2);
        bbsZtiv[2] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv3);
        bbsZtiv[3] = (ImageView) headView.findViewById(R.id.home_bbs_zt_iv4);

        bbsZttv[0] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv1);
        bbsZttv[1] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv2);
        bbsZttv[2] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv3);
        bbsZttv[3] = (TextView) headView.findViewById(R.id.home_bbs_zt_tv4);

        // Online, the header is fetched fresh; offline, the copy cached by loadHomeTopData is
        // shown. With no cache the header stays empty, and the listeners below are still set up.
        if (SystemTool.checkNet(mContext)) {
            loadHomeTopData();

        } else {
            String homejson = mCache.getAsString("homebbs_head_json");
            if (homejson != null) {
                dataToView(homejson);
            }
        }
        // Pull-to-refresh performs the same reset as a tab click but keeps the current sort: clear
        // lists, back to page 1, reload list and header, re-enable load-more.
        homeList.setOnDropDownListener(new DropDownListView2.OnDropDownListener2() {

            @Override
            public void onDropDown() {
                // With the lists null, the handler and the item click see no data until the new
                // page arrives, so a tap during a reload does nothing.
                lvBBslistData = null;
                lvBBslistMoreData = null;
                lvBbsReplyData = null;
                lvBbsReplyMoreData = null;
                mCurPage = 1;
                startLoading();
                lodHomeTaoData(true);
                loadHomeTopData();
                homeList.setHasMore(true);
            }
        });

        // Reaching the bottom asks for the next page; lodHomeTaoData(false) increments mCurPage
        // itself.
        homeList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lodHomeTaoData(false);
            }
        });

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v, int pos,
                                    long arg3) {

                // Data rows start at list position 3. For pos 5 the item is index 2 of the current
                // list, and the analytics label is pos - 2 = 3, its one-based rank.
                if (pos - 3 >= 0) {
                    // Sort "3" reads questions from lvBbsReplyData; every other sort reads posts
                    // from lvBBslistData, and either kind opens BBsDetailActivity with the item's
                    // url and id.
                    if (sort.equals("3")) {
                        // 问答列表

                        if (lvBbsReplyData == null || pos - 3 >= lvBbsReplyData.size()) {
                            // Returns when the list was nulled by a reset or the position lies
                            // past the data.
                            return;
                        }
                        String url = lvBbsReplyData.get(pos - 3).getUrl();
                        String qid = lvBbsReplyData.get(pos - 3).getId();

                        Utils.tongjiApp(mContext, "forum_ask_post",
                                "" + (pos - 2), "forum", "");
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区问答帖子列表", "社区问答" + (pos - 2));

                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);
                        it2.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it2);
                    } else {
                        if (lvBBslistData == null || pos - 3 >= lvBBslistData.size()) {
                            return;
                        }
                        // Analytics event names follow the sort: "1" logs hot, "2" logs newest,
                        // and any other non-question code, here "4" from tab 3, logs the talent
                        // event.
                        if (sort.equals("1")) {

                            Utils.tongjiApp(mContext, "forum_hot_post",
                                    "" + (pos - 2), "forum", "");

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区热门帖子列表", "社区热门" + (pos - 2));

                        } else if (sort.equals("2")) {

                            Utils.tongjiApp(mContext, "forum_new_post",
                                    "" + (pos - 2), "forum", "");

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区最新帖子列表", "社区最新" + (pos - 2));

                        } else {

                            Utils.tongjiApp(mContext, "forum_talent_post",
                                    "" + (pos - 2), "forum", "");
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区达人帖子列表", "社区达人" + (pos - 2));
                        }

                        String url = lvBBslistData.get(pos - 3).getUrl();
                        String qid = lvBBslistData.get(pos - 3).getQ_id();

                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);
                        it2.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it2);
                    }

                }

            }
        });
        
        // 1.最热
        bbsTabRly1.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {

	            // setCutTab is given the tab index, while sort gets the server code, which equals
	            // the index only for this first tab.
	            setCutTab("1");
	            sort = "1";
	            // The header is reloaded alongside the list, so a tab switch also refreshes the
	            // banner, topics and grids.
	            loadHomeTopData();
	            lvBBslistData = null;
	            lvBBslistMoreData = null;
	            lvBbsReplyData = null;
	            lvBbsReplyMoreData = null;
	            mCurPage = 1;
	            startLoading();
	            // startLoading runs before the fetch so the dialog is up when the handler calls
	            // stopLoading; setHasMore(true) re-enables load-more that an earlier empty page
	            // had switched off.
	            lodHomeTaoData(true);
	            homeList.setHasMore(true);
	            Utils.tongjiApp(mContext, "forum_post", "1", "forum", "");
            }
        });
        
        // 2.问答
        bbsTabRly2.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
	            // Tab 2 is the question list: sort "3" makes lodHomeTaoData call loadWenDaData and
	            // the handler use ReplyBBsAdapter.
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
	            Utils.tongjiApp(mContext, "forum_post", "2", "forum", "");
            }
        });
        
        // 3.达人
        bbsTabRly3.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
	            // Tab 3 sends sort code "4".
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
	            Utils.tongjiApp(mContext, "forum_post", "3", "forum", "");
            }
        });
        
        // 4.最新
        bbsTabRly4.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
	            // Tab 4 sends sort code "2".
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
	            Utils.tongjiApp(mContext, "forum_post", "4", "forum", "");
            }
        });

        // 1.最热
        bbsTabRly1_.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {

	            // The floating tab row repeats the four handlers above with the same tab-to-code
	            // mapping, so either row gives the same result.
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
	            Utils.tongjiApp(mContext, "forum_post", "1", "forum", "");
            }
        });

        // 2.问答
        bbsTabRly2_.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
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
	            Utils.tongjiApp(mContext, "forum_post", "2", "forum", "");
            }
        });

        // 3.达人
        bbsTabRly3_.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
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
	            Utils.tongjiApp(mContext, "forum_post", "3", "forum", "");
            }
        });

        // 4.最新
        bbsTabRly4_.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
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
	            Utils.tongjiApp(mContext, "forum_post", "4", "forum", "");
            }
        });

        // 滚动监听被拖动的listview
        homeList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is the idle state; anything past position 1 marks the list as scrolled
                // away from the top.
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // From first visible position 2 onward the floating bar is shown; above that it is
                // hidden.
                if (firstVisibleItem >= 2) {
                    xialaxuanfuLy.setVisibility(View.VISIBLE);
                } else {
                    xialaxuanfuLy.setVisibility(View.GONE);
                }
            }
        });

        moreQuanziLy.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(HomeBBsActivity550.this, MoreQuanZiActivity.class);
                // The groups list is passed whole to MoreQuanZiActivity; the cast needs the list
                // returned by the parser to be Serializable, otherwise it throws
                // ClassCastException.
                it.putExtra("listobj", (Serializable) partlist);
                startActivity(it);
            }
        });
        moreRijiLy.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(HomeBBsActivity550.this, LookRijiActivity.class);
                startActivity(it);
            }
        });

        // 点击搜索
        searchRly.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick filters quick repeat taps so one tap opens a single
                // search screen; type "0" is passed to SearchBBsActivity.
                if (!Utils.isFastDoubleClick()) {
                    Intent it2 = new Intent();
                    it2.putExtra("type", "0");
                    it2.setClass(mContext, SearchBBsActivity.class);
                    startActivity(it2);
                }
            }
        });
    }

    void setCutTab(String curtab) {
        // Highlights tab curtab ("1" to "4") in both tab rows with the accent colour and its
        // underline, greying the other three; any other value changes nothing.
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

    void loadHomeTopData() {
        // A new HttpConfig with caching enabled is built on every call; the request URL ends with
        // Utils.getTokenStr().
        kjmconfig = new HttpConfig();
        kjmconfig.setUseCache(true);
        KJHttp kjh = new KJHttp(kjmconfig);
        kjh.get("https://api.example/V617/forum/bbs/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                // Responses of length 0 or 1 are ignored; only onSuccess is handled, so a failed
                // request leaves the header as it was.
                if (json != null && json.length() > 1) {
                    // Stored for 60 * 60 * 24 = 86400 seconds, one day, under the key initList
                    // reads when offline, then rendered.
                    mCache.put("homebbs_head_json", json, 60 * 60 * 24);
                    dataToView(json);
                }

            }
        });

    }

    void dataToView(String json) {

        // Only a response whose "code" is "1" is rendered; anything else leaves every header view
        // untouched. The parsed lists replace the fields, so later clicks read the newest data.
        String code = JSONUtil.resolveJson(json, "code");
        if (code.equals("1")) {
            bbshead = JSONUtil.TransformBBsHomeTop(json);
            bbsheadData = bbshead.getData();
            hdlist = bbsheadData.getHuandeng();// 焦点图
            toppost = bbsheadData.getToppost();// 顶置帖子
            ztlist = bbsheadData.getZt();// 专题

            // Pinned post titles feed the marquee in list order, so marquee position n maps to
            // toppost entry n in the click handler below.
            if (toppost != null && toppost.size() > 0) {
                List<String> info = new ArrayList<>();
                for (int i = 0; i < toppost.size(); i++) {
                    info.add(toppost.get(i).getTitle());
                }
                marView.startWithList(info);
                marView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // Reads toppost as it is at click time, which a later refresh may have
                        // replaced.
                        String url = toppost.get(position).getUrl();
                        String qid = toppost.get(position).getQ_id();

                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);
                        it2.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it2);
                    }
                });
            } else {
                // With no pinned posts the notice row is hidden.
                guangGaoRly.setVisibility(View.GONE);
            }

            if (ztlist != null && ztlist.size() > 0) {
                // Fills the four fixed topic slots from indices 0 to 3, stopping early when the
                // list holds fewer entries.
                for (int i = 0; i <= 3 && i < ztlist.size(); i++) {
                    // j holds the slot index for the click handler, because the loop variable i
                    // cannot be captured.
                    final int j = i;
                    x.image().bind(bbsZtiv[i], ztlist.get(i).getImg(), imageOptions);

                    bbsZttv[i].setText(ztlist.get(i).getTitle());
                    bbsZtiv[i].setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // ztlist may be replaced by a later refresh with fewer entries, so the
                            // captured index is rechecked before use.
                            if (j >= ztlist.size()) {
                                return;
                            }
                            mCurZt = j;

                            Utils.tongjiApp(mContext, "forum_zt", "" + (mCurZt + 1), "forum", "");

                            // The topic's type code picks the destination; a code matching none of
                            // the branches leaves the tap doing nothing beyond the analytics call
                            // above.
                            if (ztlist.get(mCurZt).getType().equals("1")) {// 帖子

                                String id = ztlist.get(mCurZt).get_id();
                                String url = ztlist.get(mCurZt).getLink();

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "看帖子" + id);

                                Intent it2 = new Intent();
                                it2.putExtra("url", url);
                                it2.putExtra("qid", id);
                                it2.setClass(mContext, BBsDetailActivity.class);
                                startActivity(it2);

                            } else if (ztlist.get(mCurZt).getType().equals("1000")) {// 专题

                                String url = ztlist.get(mCurZt).getLink();
                                String title = ztlist.get(mCurZt).getTitle();
                                String ztid = ztlist.get(mCurZt).get_id();

                                // This branch records the topic view through Utils.ztrecordHttp
                                // with a "FrontTopic" prefix before opening the page.
                                Utils.ztrecordHttp(mContext, "FrontTopic" + ztid);
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "看专题" + ztid);

                                Intent it1 = new Intent();
                                it1.setClass(mContext, ZhuanTiWebActivity.class);
                                it1.putExtra("url", url);
                                it1.putExtra("title", title);
                                it1.putExtra("ztid", ztid);
                                startActivity(it1);

                            } else if (ztlist.get(mCurZt).getType().equals("999")) {// 网页

                                String url = ztlist.get(mCurZt).getLink();
                                String sharePic = ztlist.get(mCurZt).getImg();// 分享
                                String shareTitle = ztlist.get(mCurZt).getTitle();// 分享

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "999" + url);

                                Intent it1 = new Intent();
                                it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                it1.putExtra("url", url);
                                it1.putExtra("shareTitle", shareTitle);
                                it1.putExtra("sharePic", sharePic);
                                startActivity(it1);

                            } else if (ztlist.get(mCurZt).getType().equals("418")) {// 淘详情

                                // The same id goes in both "id" and "objid", with source "3", as
                                // in the banner and diary routing.
                                String id = ztlist.get(mCurZt).get_id();

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "淘整形" + id);

                                Intent it1 = new Intent();
                                it1.putExtra("id", id);
                                it1.putExtra("source", "3");
                                it1.putExtra("objid", id);
                                it1.setClass(mContext, TaoDetailActivity591.class);
                                startActivity(it1);

                            } else if (ztlist.get(mCurZt).getType().equals("5701")) {// 医生
                                String docid = ztlist.get(mCurZt).get_id();

                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "医生主页" + docid);

                                // Doctor pages get the topic id, an empty name and part "0".
                                Intent it0 = new Intent();
                                it0.putExtra("docId", docid);
                                it0.putExtra("docName", "");
                                it0.putExtra("partId", "0");
                                it0.setClass(mContext, DoctorDetailsActivity592.class);
                                startActivity(it0);

                            } else if (ztlist.get(mCurZt).getType().equals("6071")) {// 活动
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "免费活动");
                                Intent it = new Intent();
                                it.setClass(mContext, HomeHuodongActivity.class);
                                startActivity(it);
                            } else if (ztlist.get(mCurZt).getType().equals("6072")) {
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "示例达人");
                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleAndBtActivity.class);
                                it.putExtra("link", "/user/talentlist/");
                                it.putExtra("title", "示例达人");
                                startActivity(it);
                            } else if (ztlist.get(mCurZt).getType().equals("6005")) {
                                // 医生说
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "医生说");
                                Intent it0 = new Intent();
                                it0.setClass(mContext, DocTalkActivity.class);
                                startActivity(it0);

                            } else if (ztlist.get(mCurZt).getType().equals("6074")) {
                                // 直播视频
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "直播视频");
                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleActivity.class);
                                it.putExtra("link", "/live/list/");
                                it.putExtra("title", "直播列表");
                                startActivity(it);
                            } else if (ztlist.get(mCurZt).getType().equals("6020")) {// 整形日记
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "看日记");
                                Intent it = new Intent();
                                it.setClass(mContext, ZhengXingRijiActivity.class);
                                startActivity(it);
                            } else if (ztlist.get(mCurZt).getType().equals("6075")) {// 小组
                                // Code "6075" hands the topic's link to QuanziDetailActivity as
                                // the group url_name.
                                Intent it = new Intent();
                                it.putExtra("url_name", ztlist.get(mCurZt).getLink());
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "热门讨论组");
                                it.setClass(mContext, QuanziDetailActivity.class);
                                startActivity(it);
                            } else if (ztlist.get(mCurZt).getType().equals("6150")) {// 医美科普
                                TCAgent.onEvent(HomeBBsActivity550.this, "社区热门专题", "医美科普");
                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleActivity.class);
                                it.putExtra("link", "/forum/kepu/");
                                it.putExtra("title", "医美科普");
                                startActivity(it);
                            }
                        }
                    });

                }

            }
            // hdsize falls back to 0 for a missing banner list, so both arrays are always created,
            // possibly empty.
            int hdsize = hdlist == null ? 0 : hdlist.size();
            urlImageList = new String[hdsize];
            txtViewpager = new String[hdsize];
            for (int i = 0; i < hdsize; i++) {
                urlImageList[i] = hdlist.get(i).getImg();
                // Caption entries are i concatenated with "1": index 0 gives "01", 1 gives "11", 2
                // gives "21".
                txtViewpager[i] = i + "1";
            }
            if (hdlist != null && hdlist.size() > 0) {
                // The gallery is started with a null URL array and the local imageId drawables;
                // doIsConnected starts it again with urlImageList when the network comes back.
                gallery.start(mContext, null, imageId, 3000, ovalLayout, R.drawable.dot_focused548, R.drawable.dot_normal548, adgallerytxt, txtViewpager);
                gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {

                    @Override
                    public void onItemClick(int curIndex) {

                        Utils.tongjiApp(mContext, "forum_banner", "" + (curIndex + 1), "forum", "");

                        // Banner type codes pick the destination as in the topic slots. Type "0",
                        // empty or missing hands the URL to WebUrlTypeUtil.
                        if (hdlist.get(curIndex).getType() == null) {
                            // Checked first because calling equals on a null type would throw.
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");
                            return;
                        }
                        if (hdlist.get(curIndex).getType().equals("1")) {//帖子
                            String id = hdlist.get(curIndex).getQid();
                            String url = hdlist.get(curIndex).getUrl();

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:帖子_id:" + id + "_1");

                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", id);
                            it2.setClass(mContext, BBsDetailActivity.class);
                            startActivity(it2);
                        } else if (hdlist.get(curIndex).getType().equals("1000")) {// 专题
                            String url = hdlist.get(curIndex).getUrl();
                            String title = hdlist.get(curIndex).getTitle();
                            String ztid = hdlist.get(curIndex).getQid();

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:快速专题_id:" + ztid + "_1");

                            Utils.ztrecordHttp(mContext, "BBsBanner" + ztid);

                            Intent it1 = new Intent();
                            it1.setClass(mContext, ZhuanTiWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("title", title);
                            it1.putExtra("ztid", ztid);
                            startActivity(it1);
                        } else if (hdlist.get(curIndex).getType().equals("999")) {// 网页
                            String url = hdlist.get(curIndex).getUrl();
                            String sharePic = hdlist.get(curIndex).getImg();// 分享
                            String shareTitle = hdlist.get(curIndex).getTitle();// 分享


                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:其他_url:" + url + "_1");
                            Intent it1 = new Intent();
                            it1.setClass(mContext, SlidePicTitieWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("shareTitle", shareTitle);
                            it1.putExtra("sharePic", sharePic);
                            startActivity(it1);

                        } else if (hdlist.get(curIndex).getType().equals("418")) {// 单品

                            String id = hdlist.get(curIndex).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:淘详情_id" + id + "_1");

                            Intent it1 = new Intent();
                            it1.putExtra("id", id);
                            it1.putExtra("source", "3");
                            it1.putExtra("objid", id);
                            it1.setClass(mContext, TaoDetailActivity591.class);
                            startActivity(it1);

                        } else if (hdlist.get(curIndex).getType().equals("5701")) {// 医生

                            String docid = hdlist.get(curIndex).getQid();
                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:专家_id" + docid + "_1");

                            Intent it0 = new Intent();
                            it0.putExtra("docId", docid);
                            it0.putExtra("docName", "");
                            it0.putExtra("partId", "0");
                            it0.setClass(mContext, DoctorDetailsActivity592.class);
                            startActivity(it0);

                        } else if (hdlist.get(curIndex).getType().equals("6061")) {// 直播

                            String relatedId = hdlist.get(curIndex).getQid();
                            String flag = hdlist.get(curIndex).getFlag();

                            TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:直播_id" + relatedId + "_1");

                            try {
                                // Both values are read from Cfg at tap time, so a login after the
                                // screen opened is seen here.
                                String uid = Cfg.loadStr(mContext, "id", "");
                                String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                // Playback needs a stored user id and a stored live token: no id
                                // opens LoginActivity605, and an id without a token only calls
                                // Utils.getHJToken, starting no playback on this tap.
                                if (uid.length() > 0) {
                                    if (fake_token.length() > 0) {
                                        // flag must parse as an int; a non-numeric or null flag
                                        // throws inside the try, and the catch only prints the
                                        // trace, so the tap ends without playback.
                                        final Bundle bundle = new Bundle();
                                        // type : 外部调用必须参数
                                        // 功能：区分直播和回放
                                        bundle.putInt("type", Integer.parseInt(flag));

                                        // sn : 外部调用可选参数
                                        // 功能：使用点播视频的时必须添加授权码1
                                        bundle.putString("sn", "");

                                        // liveId : 外部调用必须参数，如果是回放则与relateid一致
                                        bundle.putString("liveId", relatedId);

                                        // replayId : 外部调用必须参数
                                        // 功能：该参数与type要同时传递
                                        bundle.putString("replayId", relatedId);

                                        // background : 外部调用可选参数
                                        // 功能：预览图封面url链接
                                        // 格式：图片url链接地址(必须url地址否则加载不了)
                                        bundle.putString("background", "");
                                        bundle.putString("channel", "");

                                        // usign : 外部调用可选参数
                                        // 功能：使用点播视频的时必须添加授权码2
                                        bundle.putString("usign", "");

                                        // Launches playback through the SDK with the user id, the
                                        // stored token and the bundle built above.
                                        HJSDK.watchLive(HomeBBsActivity550.this, uid, fake_token, bundle);
                                    } else {
                                        Utils.getHJToken(mContext);
                                    }
                                } else {
                                    Intent it5 = new Intent();
                                    it5.setClass(mContext, LoginActivity605.class);
                                    startActivity(it5);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (hdlist.get(curIndex).getType().equals("0")
                                || hdlist.get(curIndex).getType().equals("")
                                || hdlist.get(curIndex).getType() == null) {// 其他链接


                            // Type "0" or an empty type also goes to WebUrlTypeUtil with the same
                            // two "0" arguments.
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");

                        }

                    }
                });
            }

            // 网络状态变化广播
            mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // mFilter and mReceiver are field initializers, so both exist before this runs;
            // onDestroy unregisters the receiver.
            registerReceiver(mReceiver, mFilter);

            // partlist replaces the field, so the "more groups" screen and the grid click read the
            // same list as the adapter.
            partlist = bbsheadData.getParts();

            partAdapter = new BBsHeadPartAdapter(mContext, partlist);

            int size = partlist.size();
            ViewGroup.LayoutParams params2 = projectGrid.getLayoutParams();
            // The grid width is size times (int)(9 * dp) while each column is (int)(8.8 * dp) with
            // no stretching. With dp 3.0 and 5 groups, width = 5 * 27 = 135 and columns are 26
            // pixels, leaving about 1 pixel of spare space per column.
            int width2 = size * (int) (9 * dp);
            params2.width = width2;
            projectGrid.setLayoutParams(params2);// 重点

            projectGrid.setColumnWidth((int) (8.8F * dp));// 设置列表项宽
            projectGrid.setStretchMode(GridView.NO_STRETCH);
            // Column count equals item count, so every item sits in one row and the grid grows
            // wider instead of taller.
            projectGrid.setNumColumns(size); // 设置列数量=列表集合数

            projectGrid.setAdapter(partAdapter);

            projectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    Utils.tongjiApp(mContext, "forum_tag", "" + (pos + 1), "forum", "");

                    Intent it = new Intent();

                    // Opens QuanziDetailActivity for the tapped group by its url_name; analytics
                    // use the one-based position pos + 1.
                    it.putExtra("url_name", partlist.get(pos).getUrl_name());

                    TCAgent.onEvent(HomeBBsActivity550.this, "社区热门圈子", "" + (pos + 1));

                    it.setClass(mContext, QuanziDetailActivity.class);
                    startActivity(it);

                }

            });

            // 日记精选
            postlist = bbsheadData.getPost();

            // The diary grid is laid out like the groups grid, one row with one column per post.
            postAdapter = new BBsPostAdapter(mContext, postlist);

            int size1 = postlist.size();
            ViewGroup.LayoutParams params1 = postGrid.getLayoutParams();
            // Here the width step and the column width are both (int)(12 * dp), leaving no spare
            // space: dp 3.0 and 4 posts give 4 * 36 = 144 pixels.
            int width1 = size1 * (int) (12 * dp);
            params1.width = width1;
            postGrid.setLayoutParams(params1);// 重点

            postGrid.setColumnWidth((int) (12 * dp));// 设置列表项宽
            postGrid.setStretchMode(GridView.NO_STRETCH);
            postGrid.setNumColumns(size1); // 设置列数量=列表集合数

            postGrid.setAdapter(postAdapter);

            postGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                    // This analytics call passes the post's qid where the other grids pass
                    // "forum".
                    Utils.tongjiApp(mContext, "forum_diary", "" + (pos + 1), postlist.get(pos).getQid(), "");

                    // Routes codes "1", "1000", "999", "418" and "5701" as the banner does; any
                    // other code, live streams included, does nothing here.
                    if (postlist.get(pos).getType().equals("1")) {//帖子
                        String id = postlist.get(pos).getQid();
                        String url = postlist.get(pos).getUrl();

                        TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选", "类型:帖子_id:" + id + "_2");

                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", id);
                        it2.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it2);
                    } else if (postlist.get(pos).getType().equals("1000")) {// 专题
                        String url = postlist.get(pos).getUrl();
                        String title = postlist.get(pos).getTitle();
                        String ztid = postlist.get(pos).getQid();

                        TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选", "类型:快速专题_id:" + ztid + "_2");
                        Intent it1 = new Intent();
                        it1.setClass(mContext, ZhuanTiWebActivity.class);
                        it1.putExtra("url", url);
                        it1.putExtra("title", title);
                        it1.putExtra("ztid", ztid);
                        startActivity(it1);
                    } else if (postlist.get(pos).getType().equals("999")) {// 网页
                        String url = postlist.get(pos).getUrl();
                        String sharePic = postlist.get(pos).getImg();// 分享
                        String shareTitle = postlist.get(pos).getTitle();// 分享


                        TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选", "类型:其他_url:" + url + "_2");
                        Intent it1 = new Intent();
                        it1.setClass(mContext, SlidePicTitieWebActivity.class);
                        it1.putExtra("url", url);
                        it1.putExtra("shareTitle", shareTitle);
                        it1.putExtra("sharePic", sharePic);
                        startActivity(it1);

                    } else if (postlist.get(pos).getType().equals("418")) {// 单品

                        String id = postlist.get(pos).getQid();

                        TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选", "类型:淘详情_id" + id + "_2");
                        Intent it1 = new Intent();
                        it1.putExtra("id", id);
                        it1.putExtra("source", "3");
                        it1.putExtra("objid", id);
                        it1.setClass(mContext, TaoDetailActivity591.class);
                        startActivity(it1);

                    } else if (postlist.get(pos).getType().equals("5701")) {// 医生

                        String docid = postlist.get(pos).getQid();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区日记精选", "类型:专家_id" + docid + "_2");
                        Intent it0 = new Intent();
                        it0.putExtra("docId", docid);
                        it0.putExtra("docName", "");
                        it0.putExtra("partId", "0");
                        it0.setClass(mContext, DoctorDetailsActivity592.class);
                        startActivity(it0);

                    }

                }
            });

        }
    }

    /**
     * 功能:加载帖子列表
     */
    void lodHomeTaoData(final boolean isDonwn) {
        // Each request runs on a new plain thread; results travel back only through the list
        // fields and an mHandler message, never by touching views here.
        new Thread(new Runnable() {

            @Override
            public void run() {

                if (isDonwn) {
                    // A refresh fetches only when mCurPage is 1, which callers set first; with any
                    // other page value the refresh branch sends no message, so the loading dialog
                    // and drop-down indicator stay as they are.
                    if (mCurPage == 1) {
                        if (sort.equals("3")) {
                            lvBbsReplyData = HttpData.loadWenDaData(mCurPage, sort, mContext);
                        } else {
                            lvBBslistData = HttpData.loadHotData614(sort, mCurPage, mContext);
                        }
                        // Message 1 tells the handler a first page is ready in the field chosen by
                        // sort.
                        mHandler.obtainMessage(1).sendToTarget();

                    }
                } else {
                    // Incremented before fetching, so page 1 becomes 2 on the first load-more; an
                    // empty result does not roll it back, and the handler then turns load-more
                    // off.
                    mCurPage++;
                    if (sort.equals("3")) {
                        lvBbsReplyMoreData = HttpData.loadWenDaData(mCurPage, sort, mContext);

                    } else {
                        lvBBslistMoreData = HttpData.loadHotData614(sort, mCurPage, mContext);
                    }

                    // Message 2 is sent whether or not data came back; the handler decides from
                    // the list contents.
                    mHandler.obtainMessage(2).sendToTarget();
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        // Created on the main thread in initList, so handleMessage runs there and may touch views;
        // it reads whichever list fields the worker last assigned, chosen by the current sort.
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (sort.equals("3")) {
                            if (lvBbsReplyData != null && lvBbsReplyData.size() > 0) {
                                // A first page replaces the adapter outright, dropping rows from
                                // any previous sort or page.
                                bbsReplyAdapter = new ReplyBBsAdapter(
                                        mContext, lvBbsReplyData);

                                homeList.setAdapter(bbsReplyAdapter);

                                // When the user had scrolled past the top, the list is moved to
                                // position 2 after layout and the floating bar shown, so the
                                // adapter swap does not throw the view back to the banner.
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

                                // The drop-down header is told the refresh finished, with the
                                // update_at text followed by the current time in MM-dd HH:mm:ss.
                                homeList.onDropDownComplete(getString(R.string.update_at)
                                        + dateFormat.format(new Date()));
                                homeList.onBottomComplete();
                            } else {

                                // An empty first page only closes the dialog and the bottom
                                // indicator; the previous adapter stays on screen.
                                stopLoading();
                                homeList.onBottomComplete();
                            }
                        } else {
                            if (lvBBslistData != null && lvBBslistData.size() > 0) {

                                bbsListAdapter = new BBsListAdapter(
                                        mContext, lvBBslistData);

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
                    case 2:
                        if (sort.equals("3")) {
                            if (lvBbsReplyMoreData != null && lvBbsReplyMoreData.size() > 0) {
                                // Next-page rows are appended to the adapter built by message 1,
                                // which must therefore have run for this sort first.
                                bbsReplyAdapter.add(lvBbsReplyMoreData);
                                bbsReplyAdapter.notifyDataSetChanged();
                                homeList.onBottomComplete();
                            } else {
                                // An empty next page ends paging: load-more is disabled and the
                                // footer is kept visible.
                                homeList.setHasMore(false);
                                homeList.setShowFooterWhenNoMore(true);
                                homeList.onBottomComplete();
                            }
                        } else {
                            if (lvBBslistMoreData != null && lvBBslistMoreData.size() > 0) {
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

    // 弹出返回框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses on ACTION_DOWN show the exit CustomDialog on the parent activity and return
        // false without calling super.onKeyDown; every other key gets the default handling.
        boolean isflag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 确定退出应用程序
            CustomDialog dialog = new CustomDialog(getParent(),
                    R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            isflag = false;
        } else {
            isflag = super.onKeyDown(keyCode, event);
        }
        return isflag;
    }

    // 添加网络判断

    NetReceiver mReceiver = new NetReceiver();
    /**
     * The filter starts empty; dataToView adds the connectivity action before registering
     * mReceiver with it.
     */
    IntentFilter mFilter = new IntentFilter();

    /**
     * Reacts only to CONNECTIVITY_ACTION: when a network is available the banner is restarted
     * through doIsConnected, otherwise a long toast reports the disconnection.
     */
    public class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (android.net.ConnectivityManager.CONNECTIVITY_ACTION
                    .equals(action)) {
                boolean isConnected = org.kymjs.kjframe.utils.SystemTool.checkNet(mContext);
                if (isConnected) {
                    doIsConnected();
                } else {
                    Toast.makeText(context, "已经断开网络", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Does nothing until header data has produced banners. It restarts the gallery with the image
     * URLs and rebinds the same banner routing as dataToView, so a change to banner types has to
     * be made in both places.
     */
    private void doIsConnected() {
        if (hdlist != null && hdlist.size() > 0) {
            gallery.start(getApplicationContext(), urlImageList, imageId,
                    3000, ovalLayout, R.drawable.dot_focused548,
                    R.drawable.dot_normal548, adgallerytxt, txtViewpager);

            gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {

                @Override
                public void onItemClick(int curIndex) {

                    Utils.tongjiApp(mContext, "forum_banner", "" + (curIndex + 1), "forum", "");

                    if (hdlist.get(curIndex).getType() == null) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");
                        return;
                    }
                    if (hdlist.get(curIndex).getType().equals("1")) {
                        String id = hdlist.get(curIndex).getQid();
                        String url = hdlist.get(curIndex).getUrl();

                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:帖子_id:" + id + "_1");

                        Intent it2 = new Intent();
                        it2.putExtra("url", url);
                        it2.putExtra("qid", id);
                        it2.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it2);
                    } else if (hdlist.get(curIndex).getType()
                            .equals("1000")) {
                        String url = hdlist.get(curIndex).getUrl();
                        String title = hdlist.get(curIndex).getTitle();
                        String ztid = hdlist.get(curIndex).getQid();

                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:快速专题_id:" + ztid + "_1");

                        Intent it1 = new Intent();
                        it1.setClass(mContext, ZhuanTiWebActivity.class);
                        it1.putExtra("url", url);
                        it1.putExtra("title", title);
                        it1.putExtra("ztid", ztid);
                        startActivity(it1);
                    } else if (hdlist.get(curIndex).getType().equals("999")) {// 网页
                        String url = hdlist.get(curIndex).getUrl();
                        String sharePic = hdlist.get(curIndex).getImg();// 分享
                        String shareTitle = hdlist.get(curIndex)
                                .getTitle();// 分享


                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:其他_url:" + url + "_1");

                        Intent it1 = new Intent();
                        it1.setClass(mContext, SlidePicTitieWebActivity.class);
                        it1.putExtra("url", url);
                        it1.putExtra("shareTitle", shareTitle);
                        it1.putExtra("sharePic", sharePic);
                        startActivity(it1);

                    } else if (hdlist.get(curIndex).getType()
                            .equals("418")) {// 单品

                        String id = hdlist.get(curIndex).getQid();

                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:淘详情_id" + id + "_1");

                        Intent it1 = new Intent();
                        it1.putExtra("id", id);
                        it1.putExtra("source", "3");
                        it1.putExtra("objid", id);
                        it1.setClass(mContext, TaoDetailActivity591.class);
                        startActivity(it1);

                    } else if (hdlist.get(curIndex).getType()
                            .equals("5701")) {// 医生
                        String docid = hdlist.get(curIndex).getQid();
                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:专家_id" + docid + "_1");
                        Intent it0 = new Intent();
                        it0.putExtra("docId", docid);
                        it0.putExtra("docName", "");
                        it0.putExtra("partId", "0");
                        it0.setClass(mContext, DoctorDetailsActivity592.class);
                        startActivity(it0);

                    } else if (hdlist.get(curIndex).getType()
                            .equals("6061")) {// 直播

                        // Same live-stream rules as in dataToView: an id first, then a stored
                        // token, with a bad flag caught by the try.
                        String relatedId = hdlist.get(curIndex).getQid();
                        String flag = hdlist.get(curIndex).getFlag();

                        TCAgent.onEvent(HomeBBsActivity550.this, "社区焦点图", "类型:直播_id" + relatedId + "_1");

                        try {
                            String uid = Cfg.loadStr(mContext, "id", "");
                            String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                            if (uid.length() > 0) {
                                if (fake_token.length() > 0) {
                                    final Bundle bundle = new Bundle();
                                    // type : 外部调用必须参数
                                    // 功能：区分直播和回放
                                    bundle.putInt("type", Integer.parseInt(flag));

                                    // sn : 外部调用可选参数
                                    // 功能：使用点播视频的时必须添加授权码1
                                    bundle.putString("sn", "");

                                    // liveId : 外部调用必须参数，如果是回放则与relateid一致
                                    bundle.putString("liveId", relatedId);

                                    // replayId : 外部调用必须参数
                                    // 功能：该参数与type要同时传递
                                    bundle.putString("replayId", relatedId);

                                    // background : 外部调用可选参数
                                    // 功能：预览图封面url链接
                                    // 格式：图片url链接地址(必须url地址否则加载不了)
                                    bundle.putString("background", "");
                                    bundle.putString("channel", "");

                                    // usign : 外部调用可选参数
                                    // 功能：使用点播视频的时必须添加授权码2
                                    bundle.putString("usign", "");

                                    HJSDK.watchLive(HomeBBsActivity550.this, uid, fake_token, bundle);
                                } else {
                                    Utils.getHJToken(mContext);
                                }
                            } else {
                                Intent it5 = new Intent();
                                it5.setClass(mContext, LoginActivity605.class);
                                startActivity(it5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (hdlist.get(curIndex).getType().equals("0")
                            || hdlist.get(curIndex).getType().equals("")
                            || hdlist.get(curIndex).getType() == null) {// 其他链接

                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "0", "0");
                    }

                }
            });
        }
    }

    /**
     * 弹出排序方式
     */
    public class PopupWindows extends PopupWindow {

        /**
         * Sort picker shown from its own constructor, so creating one displays it. Its buttons map
         * straight to codes, bt1 "1", bt2 "2", bt4 "3", bt5 "4", unlike the tab rows.
         */
        @SuppressWarnings("deprecation")
        public PopupWindows(final Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.pop_home_bbs_sort, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            // A background drawable is set together with focusable and outside-touchable so that
            // touches outside the content can dismiss the window.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt4 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo1);
            Button bt5 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo2);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);

            // The button for the current sort gets the accent colour; the others are grey.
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
                public void onClick(View v) {
                    // Each choice performs the same reset and reload as a tab click, then closes
                    // the popup; the tab rows are not restyled.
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
                    PopupWindows.this.dismiss();
                }
            });

            // 最新
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    PopupWindows.this.dismiss();
                }
            });

            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    PopupWindows.this.dismiss();
                }
            });

            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    PopupWindows.this.dismiss();
                }
            });

            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindows.this.dismiss();
                }
            });

            // 点击弹窗内容以外的区域时关闭
            view.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {

                    // A release above the top edge of ll_popup dismisses the popup; returning true
                    // consumes every touch on the root view.
                    int height = view.findViewById(R.id.ll_popup).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            PopupWindows.this.dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 功能:退出
     */
    @Override
    protected void onDestroy() {
        // mReceiver is nulled after unregistering so a repeat call skips it; the try also absorbs
        // the exception thrown when dataToView never registered the receiver.
        super.onDestroy();
        if (mReceiver != null) {
            try {
                unregisterReceiver(mReceiver);
                mReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dropping the reference lets startLoading build a new dialog if it runs again.
        dialog = null;
    }

    protected void onStop() {

        // The banner timer stops while the screen is hidden and restarts in onRestart; gallery is
        // null until initList has run.
        if (gallery != null) {
            gallery.stopTimer();
        }
        super.onStop();
    }

    protected void onRestart() {
        if (gallery != null) {
            gallery.startTimer();
        }
        super.onRestart();
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
        // A loading dialog still open when the screen pauses is dismissed here; the handler's
        // later stopLoading then finds it already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
