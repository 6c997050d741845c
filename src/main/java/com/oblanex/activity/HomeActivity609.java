/*
 * Drives a home screen that downloads one JSON feed for the current city, caches it, and fills
 * fixed view slots from it: a rotating banner, a second banner, a nav grid, a single ad, the tj,
 * hotZt and zt image groups, and a pager with one list fragment per board entry. onCreate measures
 * the screen and calls initView, which binds views, sets city through initSetOnListener, and then
 * either requests the feed or renders the cached copy. loadHomeData, the pull-to-refresh handler
 * and the offline path all end in laodHomeDataToView. Every tappable feed item carries a type
 * string, and its click handler maps that type to a destination screen, an analytics event and,
 * for live items, a login and token check. The loading dialog, the city and the parsed lists are
 * instance fields shared by the network callbacks, the renderer and the click handlers, and the
 * handlers read the lists when tapped.
 */
package com.oblanex.activity;

import com.module.doctor.controller.activity.DocTalkActivity;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.commonview.activity.BBsDetailActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.huajiao.sdk.shell.HJSDK;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.adpter.MyFragmentPagerAdapter;
import com.oblanex.entity.BoardItem;
import com.oblanex.entity.Home609;
import com.oblanex.entity.HomeData609;
import com.oblanex.entity.HomeNav;
import com.oblanex.entity.HuangDeng;
import com.oblanex.entity.LoginData;
import com.oblanex.entity.SearchXS;
import com.oblanex.entity.SearchXSData;
import com.oblanex.entity.TabContent;
import com.oblanex.entity.UserData;
import com.oblanex.fragment.ListTaoFragment;
import com.oblanex.fragment.MessageActivity;
import com.oblanex.fragment.ScrollAbleFragment;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.util.WriteNoteManager;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyPagerGalleryView;
import com.oblanex.view.MyToast;
import com.oblanex.view.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.ScanCaptureAct;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import simplecache.ACache;

/**
 * Home screen activity. It extends FragmentActivity because the board pager builds its pages
 * through getSupportFragmentManager, and most of its state lives in the fields below, which
 * laodHomeDataToView rewrites on each render.
 */
public class HomeActivity609 extends FragmentActivity {

    private final String TAG = "HomeActivity609";
    /**
     * Parsed feed root. It is replaced on every render; realData is its data part, and each list
     * field below is read from it.
     */
    private Home609 mHomeData609 = new Home609();
    private HomeData609 realData = new HomeData609();
    /**
     * Banner entries. The banner click handler indexes this list with the gallery position at tap
     * time, so it must stay the same list that imageList was built from during the same render.
     */
    private List<HuangDeng> hdlist = new ArrayList<HuangDeng>();
    private HomeNav navdata = new HomeNav();
    /**
     * Nav entries taken from navdata. Entry i fills tab[i], tabIv[i] and tabTv[i], and its type
     * string selects the screen that tab opens.
     */
    private List<TabContent> tabContent = new ArrayList<TabContent>();
    /**
     * Board entries. Each one becomes a pager title, a slot in partNameData and partIdData, and
     * one ListTaoFragment.
     */
    private List<BoardItem> boardItem = new ArrayList<BoardItem>();
    /**
     * zt, ad1, ad2, tj and hotZt are replaced wholesale on each render. The click handlers look
     * them up by field when tapped, so a tap after a refresh reads the newest list, not the one
     * that was current when the listener was attached.
     */
    private List<HuangDeng> zt = new ArrayList<HuangDeng>();
    private List<HuangDeng> ad1 = new ArrayList<HuangDeng>();
    private List<HuangDeng> ad2 = new ArrayList<HuangDeng>();
    private List<HuangDeng> tj = new ArrayList<HuangDeng>();
    private List<HuangDeng> hotZt = new ArrayList<HuangDeng>();
    private Context mContext;

    /**
     * Fixed nav slots from the layout. Nav entry i is bound to slot i, so the valid indexes are 0
     * to 7.
     */
    private RelativeLayout[] tab = new RelativeLayout[8];
    private ImageView[] tabIv = new ImageView[8];
    private TextView[] tabTv = new TextView[8];
    private LinearLayout homeTabBg;
    /**
     * Fixed image slots: four for zt, five for tj and six for hotZt. Each render binds list entry
     * i to slot i, except the four-entry hotZt layout, which starts at slot 2.
     */
    private ImageView[] ztIv = new ImageView[4];
    private ImageView[] hyZtIv = new ImageView[5];
    private ImageView[] hotZtIv = new ImageView[6];
    /**
     * Used only to load the nav background image into homeTabBg. All other images go through
     * x.image().
     */
    private KJBitmap kjb;

    /**
     * Screen width in pixels, read once in onCreate. initView derives several section heights from
     * it using fixed ratios.
     */
    private int windowsWight;
    /**
     * Both option sets decode to RGB_565, which uses 2 bytes per pixel against 4 for ARGB_8888.
     * Both keep GIFs animated and use the memory cache. imageOptions1 serves the nav icons;
     * imageOptions serves the ad1, tj, hotZt and zt images.
     */
    ImageOptions imageOptions;
    ImageOptions imageOptions1;

    /**
     * Drawable pair passed to both galleries' start calls together with the URL arrays.
     */
    private int[] imgUrls4 = {R.drawable.img03, R.drawable.img05};

    private LinearLayout zhuantiLy, zhuntiLine;
    private LinearLayout adLy1;
    private ImageView adIv1;

    private LinearLayout hyZtContentLy;
    private LinearLayout hyZtLy;

    private LinearLayout hotZtContentLy;
    private LinearLayout hotZtLy;
    private LinearLayout hotZtLy1, hotZtLy2;

    /**
     * Container, pager, dot row and caption view of the top banner. The fields ending in 22 below
     * are the same set for the second banner, which is filled from ad2.
     */
    private RelativeLayout huandengRly;
    private MyPagerGalleryView gallery;
    private LinearLayout ovalLayout;

    private RelativeLayout huandengRly22;
    private MyPagerGalleryView gallery22;
    private LinearLayout ovalLayout22;

    /**
     * Tapping citySelectRly opens the city selector; cityTv shows the current value of city.
     */
    private RelativeLayout citySelectRly;
    private TextView cityTv;

    private RelativeLayout messageRly;
    /**
     * Public and static, so it holds the view from the most recent onCreate until that activity
     * is destroyed.
     */
    public static TextView messageTv;

    /**
     * contentLy is handed to WriteNoteManager by the nav type "6007" handler.
     */
    private LinearLayout contentLy;
    /**
     * searchEt only displays the hint text from the search request; the search tap itself reads
     * searchShow.
     */
    private TextView searchEt;
    private RelativeLayout serachRly123;
    /**
     * Result of the search hint request. It stays null until initSearhShowData succeeds, and a
     * later failed request keeps the previous value.
     */
    private SearchXSData searchShow;
    /**
     * daijinjuan banner views. initView hides the banner; a claim or the close confirmation hides
     * it again and stores a preference flag.
     */
    private RelativeLayout daijinjuanRly;
    private ImageView daijinjuanGetIv;
    private ImageView daijinjuanColseIv;
    /**
     * Per-app disk cache. It holds the last feed under "homejson" so that a start without network
     * can still render.
     */
    private ACache mCache;

    private TextView adgallerytxt;

    private TextView adgallerytxt22;

    /**
     * Image URL and caption arrays for the top banner, rebuilt on every render from hdlist. The 22
     * pair is the same for ad2.
     */
    private String[] imageList;
    private String[] txtViewpager;

    private String[] imageList22;
    private String[] txtViewpager22;
    /**
     * Delay in milliseconds between a pull-to-refresh release and the reload it starts.
     */
    private final static int SHOW_TIME = 1000;

    /**
     * Login id from Cfg key "id"; empty when logged out. Handlers reload it before use because a
     * login screen opened from here can change it while the activity lives. getUserInfoIsShow and
     * getDaijinjuanData put this field directly into their URLs.
     */
    private String uid;
    private RelativeLayout choujiangRly;
    private ImageView choujiangCloseIv;
    private ImageView choujiangIv;

    private RelativeLayout newUserBaoRly;
    private ImageView newUserIv;
    private ImageView newUserColseIv;

    /**
     * mPtrFrame wraps mScrollLayout, which holds the header sections above viewPager. Whether a
     * pull may start depends on mScrollLayout's scroll state.
     */
    private PtrClassicFrameLayout mPtrFrame;
    private ScrollableLayout mScrollLayout;
    private ViewPager viewPager;

    private PagerSlidingTabStrip pagerSlidingTabStrip;

    private ImageView saoIv;
    private RelativeLayout saoerMaRly;

    /**
     * Titles and ids of the board entries, rebuilt on every render as parallel arrays; index i of
     * each belongs to pager page i. Because they are public static, all instances share them and
     * whichever instance renders last overwrites them.
     */
    public static String[] partNameData;
    public static String[] partIdData;
    /**
     * Titles and fragments for the pager adapter, kept parallel and cleared before each refill.
     */
    private List<String> titleList = new ArrayList<>();
    private ArrayList<ScrollAbleFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the item last tapped in each section. Each handler sets its index before reading
     * the entry at that index.
     */
    private int mCurTab = 0;
    private int mCurZt = 0;
    private int mCurHotZt = 0;
    private int mCurtjZt = 0;

    /**
     * City sent in the feed URL and in the analytics maps. It starts as 全国 and falls back to 全国
     * whenever the stored city is empty or 失败.
     */
    private String city = "全国";
    /**
     * Scratch copy of a city read from preferences, compared against city before city is updated.
     */
    private String curCity = "";
    private LinearLayout mLinearly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_home_609);
        mContext = HomeActivity609.this;
        mCache = ACache.get(this);
        // Width comes from the default display's metrics, so on a rotated screen it is the current
        // horizontal size in pixels.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowsWight = metric.widthPixels;
        imageOptions = new ImageOptions.Builder().setIgnoreGif(false).setConfig(Bitmap.Config.RGB_565).setUseMemCache(true)
                .build();

        imageOptions1 = new ImageOptions.Builder().setIgnoreGif(false).setUseMemCache(true).setConfig(Bitmap.Config.RGB_565)
                .build();
        // Single KJBitmap instance used only for the nav background image.
        kjb = KJBitmap.create();

        uid = Cfg.loadStr(mContext, "id", "");

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Session tracking for the three analytics libraries; onPause makes the matching pause
        // calls.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
        curCity = Cfg.loadStr(mContext, "dw_city", "");
        if (curCity.length() > 0) {
            // The 失败 value resets the label and city to 全国 without reloading, so the feed already
            // on screen stays in place.
            if (curCity.equals("失败")) {
                city = "全国";
                cityTv.setText(city);
            } else {
                if (!curCity.equals(city)) {
                    city = curCity;
                    cityTv.setText(city);

                    // startLoading shows the dialog first; the load callbacks or the renderer
                    // close it again.
                    startLoading();
                    loadHomeData();
                }
            }
        } else {
            city = "全国";
            cityTv.setText("全国");
        }
    }

    /**
     * Binds every view, sizes sections from the screen width, wires the handlers, loads the feed
     * or its cached copy, decides whether the new-user banner shows, and configures
     * pull-to-refresh. It reads windowsWight, mCache and mContext, so onCreate must set them
     * before calling it.
     */
    void initView() {
        mLinearly = findViewById(R.id.bbs_web_det_linearlayout);

        mPtrFrame = findViewById(R.id.rotate_header_web_view_frame);

        mScrollLayout = findViewById(R.id.scrollableLayout);

        viewPager = findViewById(R.id.viewpager123);

        pagerSlidingTabStrip = findViewById(R.id.pagerStrip123);

        // Slot i of tab, tabIv and tabTv together form one nav cell; the render loop fills all
        // three from nav entry i.
        tab[0] = (RelativeLayout) findViewById(R.id.homepage_tab1_rly);
        tab[1] = (RelativeLayout) findViewById(R.id.homepage_tab2_rly);
        tab[2] = (RelativeLayout) findViewById(R.id.homepage_tab3_rly);
        tab[3] = (RelativeLayout) findViewById(R.id.homepage_tab4_rly);
        tab[4] = (RelativeLayout) findViewById(R.id.homepage_tab5_rly);
        tab[5] = (RelativeLayout) findViewById(R.id.homepage_tab6_rly);
        tab[6] = (RelativeLayout) findViewById(R.id.homepage_tab7_rly);
        tab[7] = (RelativeLayout) findViewById(R.id.homepage_tab8_rly);

        tabIv[0] = (ImageView) findViewById(R.id.home_tan_iv1);
        tabIv[1] = (ImageView) findViewById(R.id.home_tan_iv2);
        tabIv[2] = (ImageView) findViewById(R.id.home_tan_iv3);
        tabIv[3] = (ImageView) findViewById(R.id.home_tan_iv4);
        tabIv[4] = (ImageView) findViewById(R.id.home_tan_iv5);
        tabIv[5] = (ImageView) findViewById(R.id.home_tan_iv6);
        tabIv[6] = (ImageView) findViewById(R.id.home_tan_iv7);
        tabIv[7] = (ImageView) findViewById(R.id.home_tan_iv8);

        tabTv[0] = (TextView) findViewById(R.id.home_tan_tv1);
        tabTv[1] = (TextView) findViewById(R.id.home_tan_tv2);
        tabTv[2] = (TextView) findViewById(R.id.home_tan_tv3);
        tabTv[3] = (TextView) findViewById(R.id.home_tan_tv4);
        tabTv[4] = (TextView) findViewById(R.id.home_tan_tv5);
        tabTv[5] = (TextView) findViewById(R.id.home_tan_tv6);
        tabTv[6] = (TextView) findViewById(R.id.home_tan_tv7);
        tabTv[7] = (TextView) findViewById(R.id.home_tan_tv8);

        homeTabBg = findViewById(R.id.home_tab_bg_ly);

        ztIv[0] = (ImageView) findViewById(R.id.home_zt_iv1);
        ztIv[1] = (ImageView) findViewById(R.id.home_zt_iv2);
        ztIv[2] = (ImageView) findViewById(R.id.home_zt_iv3);
        ztIv[3] = (ImageView) findViewById(R.id.home_zt_iv4);

        zhuantiLy = findViewById(R.id.homepage_zhuanti_content_ly);
        zhuntiLine = findViewById(R.id.homepage_zhuanti_content_line);
        // The zt block keeps a 380:750 height-to-width ratio. Multiplying before dividing keeps
        // the integer result precise: on a 1080-pixel-wide screen, 1080 * 380 / 750 = 547 (547.2
        // truncated), whereas 1080 / 750 * 380 would give 380.
        ViewGroup.LayoutParams params1 = zhuantiLy.getLayoutParams();
        params1.height = windowsWight * 380 / 750;
        zhuantiLy.setLayoutParams(params1);

        adLy1 = (LinearLayout) findViewById(R.id.home_ad1_ly1);
        adIv1 = (ImageView) findViewById(R.id.home_ad1_iv1);
        // The ad1 strip uses 172:750; at 1080 pixels wide, 1080 * 172 / 750 = 247 (247.68
        // truncated).
        ViewGroup.LayoutParams paramsad1 = adLy1.getLayoutParams();
        paramsad1.height = windowsWight * 172 / 750;
        adLy1.setLayoutParams(paramsad1);

        hyZtIv[0] = (ImageView) findViewById(R.id.home_haoyi_iv1);
        hyZtIv[1] = (ImageView) findViewById(R.id.home_haoyi_iv2);
        hyZtIv[2] = (ImageView) findViewById(R.id.home_haoyi_iv3);
        hyZtIv[3] = (ImageView) findViewById(R.id.home_haoyi_iv4);
        hyZtIv[4] = (ImageView) findViewById(R.id.home_haoyi_iv5);

        hyZtContentLy = findViewById(R.id.homepage_haoyi_content_ly222);
        hyZtLy = findViewById(R.id.homepage_haoyi_content_ly);
        // The tj block uses the same 380:750 ratio as zt, so at 1080 pixels wide it is also 547
        // pixels high.
        ViewGroup.LayoutParams paramshy = hyZtLy.getLayoutParams();
        paramshy.height = windowsWight * 380 / 750;
        hyZtLy.setLayoutParams(paramshy);

        hotZtIv[0] = (ImageView) findViewById(R.id.home_hot_iv1);
        hotZtIv[1] = (ImageView) findViewById(R.id.home_hot_iv2);
        hotZtIv[2] = (ImageView) findViewById(R.id.home_hot_iv3);
        hotZtIv[3] = (ImageView) findViewById(R.id.home_hot_iv4);
        hotZtIv[4] = (ImageView) findViewById(R.id.home_hot_iv5);
        hotZtIv[5] = (ImageView) findViewById(R.id.home_hot_iv6);
        hotZtContentLy = findViewById(R.id.homepage_hot_content_ly222);
        hotZtLy = findViewById(R.id.homepage_hot_content_ly);
        hotZtLy1 = (LinearLayout) findViewById(R.id.home_hot_Ly1);
        hotZtLy2 = (LinearLayout) findViewById(R.id.home_hot_Ly2);

        // The two hotZt rows use 200:750 and 250:750; at 1080 pixels wide they come to 288 and 360
        // pixels.
        ViewGroup.LayoutParams paramshot1 = hotZtLy1.getLayoutParams();
        paramshot1.height = windowsWight * 200 / 750;
        hotZtLy1.setLayoutParams(paramshot1);

        ViewGroup.LayoutParams paramshot2 = hotZtLy2.getLayoutParams();
        paramshot2.height = windowsWight * 250 / 750;
        hotZtLy2.setLayoutParams(paramshot2);

        huandengRly = (RelativeLayout) findViewById(R.id.homepage_huandeng_content_rly);
        gallery = (MyPagerGalleryView) findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout1);
        adgallerytxt = (TextView) findViewById(R.id.adgallerytxt);
        // The top banner uses 348:640, a different base from the other sections; at 1080 pixels
        // wide, 1080 * 348 / 640 = 587 (587.25 truncated).
        ViewGroup.LayoutParams params = huandengRly.getLayoutParams();
        params.height = windowsWight * 348 / 640;
        huandengRly.setLayoutParams(params);

        huandengRly22 = (RelativeLayout) findViewById(R.id.homepage_ad2_content_rly);
        gallery22 = (MyPagerGalleryView) findViewById(R.id.adgallery22);
        ovalLayout22 = (LinearLayout) findViewById(R.id.ovalLayout22);
        adgallerytxt22 = (TextView) findViewById(R.id.adgallerytxt22);
        // The second banner uses 156:750; at 1080 pixels wide, 1080 * 156 / 750 = 224 (224.64
        // truncated).
        ViewGroup.LayoutParams paramad2 = huandengRly22.getLayoutParams();
        paramad2.height = windowsWight * 156 / 750;
        huandengRly22.setLayoutParams(paramad2);

        citySelectRly = (RelativeLayout) findViewById(R.id.tab_doc_city_rly);
        cityTv = (TextView) findViewById(R.id.tab_doc_list_city_tv);
        messageRly = (RelativeLayout) findViewById(R.id.home_message_rly);
        // Assigns the public static messageTv, which onDestroy clears only when it still belongs
        // to this instance.
        messageTv = (TextView) findViewById(R.id.home_message_tv);

        contentLy = findViewById(R.id.content_all_ly);
        searchEt = (TextView) findViewById(R.id.home_input_edit);
        serachRly123 = (RelativeLayout) findViewById(R.id.search_rly_click);
        // Starts the asynchronous hint request; searchShow and the hint text appear only when it
        // answers.
        initSearhShowData();

        daijinjuanRly = (RelativeLayout) findViewById(R.id.home_daijinjuan_rly);
        daijinjuanGetIv = (ImageView) findViewById(R.id.daijinjuan_get_iv);
        daijinjuanColseIv = (ImageView) findViewById(R.id.daijinjuan_get_colse_iv);
        daijinjuanRly.setVisibility(View.GONE);

        choujiangRly = (RelativeLayout) findViewById(R.id.home_choujiang_rly);
        choujiangCloseIv = (ImageView) findViewById(R.id.choujinag_colse_iv);
        choujiangIv = (ImageView) findViewById(R.id.choujiang_iv);

        newUserBaoRly = (RelativeLayout) findViewById(R.id.home_newlibao_rly);
        newUserIv = (ImageView) findViewById(R.id.new_libao_iv);
        newUserColseIv = (ImageView) findViewById(R.id.newlibao_colse_iv);

        // Outcome of a tap on the new-user banner. A logged-out user goes to login. A logged-in
        // user with a stored mydaijinjuan value gets the new-user dialog. Otherwise the cached
        // isshow value decides: "1" opens MyDaijinjuanActivity, any other non-empty value shows
        // the dialog, and an empty value asks the server through getUserInfoIsShow("2").
        newUserIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read because the user may have logged in since the field was last loaded.
                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    // The banner is hidden before any outcome. For a server lookup, onError brings
                    // it back.
                    newUserBaoRly.setVisibility(View.GONE);
                    String mydaijinjuan = Cfg.loadStr(mContext, "mydaijinjuan", "");
                    if (mydaijinjuan.length() > 0) {
                        showDialogNewUser();
                    } else {
                        String is_show = Cfg.loadStr(mContext, "isshow", "");
                        if (is_show.length() > 0) {
                            if (is_show.equals("1")) {
                                Intent itco = new Intent();
                                itco.setClass(mContext, MyDaijinjuanActivity.class);
                                startActivity(itco);
                            } else {
                                showDialogNewUser();
                            }
                        } else {
                            // Type "2" marks the tap path, so the server answer opens a screen or
                            // dialog instead of only toggling the banner.
                            getUserInfoIsShow("2");
                        }
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
            }
        });

        saoIv = (ImageView) findViewById(R.id.sao_sao_iv);
        saoerMaRly = (RelativeLayout) findViewById(R.id.sao_sao_rly);

        // Must run before the load below: it sets city from preferences, and loadHomeData builds
        // its URL from city.
        initSetOnListener();
        

        // With a network, the dialog covers the request and the callbacks close it. Without one,
        // the cached feed is rendered directly and no dialog is shown.
        if (SystemTool.checkNet(mContext)) {
            startLoading();
            loadHomeData();
        } else {
            String homejson = mCache.getAsString("homejson");
            // When there is no network and nothing cached, nothing is rendered, but the new-user
            // banner decision and the pull-to-refresh setup below still run.
            if (homejson != null) {
                laodHomeDataToView(homejson);
            }
        }

        // isshownewuser is written by showDialogNewUser, so once the new-user dialog has appeared,
        // the banner stays hidden on every later start.
        String isshownewuser = Cfg.loadStr(mContext, "isshownewuser", "");
        if (isshownewuser.length() > 0) {
            newUserBaoRly.setVisibility(View.GONE);
        } else {
            uid = Cfg.loadStr(mContext, "id", "");
            // For a logged-in user the banner shows only when the cached isshow is "1"; a stored
            // mydaijinjuan value hides it regardless.
            if (uid.length() > 0) {
                String mydaijinjuan = Cfg.loadStr(mContext, "mydaijinjuan", "");
                if (mydaijinjuan.length() > 0) {
                    newUserBaoRly.setVisibility(View.GONE);
                } else {
                    String is_show = Cfg.loadStr(mContext, "isshow", "");
                    if (is_show.length() > 0) {
                        if (is_show.equals("1")) {
                            newUserBaoRly.setVisibility(View.VISIBLE);
                        } else {
                            newUserBaoRly.setVisibility(View.GONE);

                        }
                    } else {
                        // Type "1" marks the startup path: the answer only sets the banner's
                        // visibility and is cached under isshow for later starts.
                        getUserInfoIsShow("1");
                    }
                }
            } else {
                // Logged-out users always see the banner; tapping it leads to the login screen.
                newUserBaoRly.setVisibility(View.VISIBLE);
            }
        }

        // Keys the header's last-update time to this activity.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may begin only when mScrollLayout.canPtr() returns true, which ties the
                // gesture to the scroll state of the combined header and pager.
                return mScrollLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload starts SHOW_TIME after the pull. The header stays open until
                // loadHomeData's error path or laodHomeDataToView calls refreshComplete. The
                // search hint is refreshed along with the feed.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLoading();
                        loadHomeData();
                        initSearhShowData();
                    }
                }, SHOW_TIME);
            }
        });
        // Pull tuning: resistance 1.7 makes the header move less than the finger, a pull of 1.2
        // header heights triggers a refresh, the header springs back in 200 ms and closes in 1000
        // ms after a refresh. With pull-to-refresh off, the refresh starts on release rather than
        // as soon as the distance is reached, and the header stays visible while refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

    }


    /**
     * Fetches the user record for uid, stores its is_show value under isshow, then acts on type.
     * Type "1" (startup) only shows or hides the new-user banner. Type "2" (tap) opens
     * MyDaijinjuanActivity when is_show is "1" and otherwise shows the new-user dialog. The uid
     * field must be loaded first, because it is concatenated into the URL together with
     * Utils.getTokenStr().
     */
    void getUserInfoIsShow(final String type) {
        RequestParams params = new RequestParams("https://api.example/V617/user/getuserinfo/device/android/market/baidu_market/id/"
                + uid + "/" + Utils.getTokenStr());

        // xUtils delivers these callbacks on the main thread, which is why they can change view
        // visibility and start activities directly.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            // Cancellations are ignored. On an error after a tap, the banner is shown again so the
            // user can tap it once more.
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                if (!type.equals("1")) {
                    newUserBaoRly.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String json) {
                LoginData loginBean;
                UserData userDetail;

                loginBean = new LoginData();
                userDetail = new UserData();
                loginBean = JSONUtil.TransformLogin(json);
                // The user object comes from the data part of the parsed login-shaped response.
                userDetail = loginBean.getData();

                String is_show = userDetail.getIs_show();

                // Stored before acting, so later starts and taps take the cached branch in
                // initView instead of calling the server again.
                Cfg.saveStr(mContext, "isshow", is_show);
                if (type.equals("1")) {

                    if (is_show.equals("1")) {
                        newUserBaoRly.setVisibility(View.VISIBLE);
                    } else {
                        newUserBaoRly.setVisibility(View.GONE);
                    }
                } else {

                    if (is_show.equals("1")) {
                        Intent itco = new Intent();
                        itco.setClass(mContext, MyDaijinjuanActivity.class);
                        startActivity(itco);
                    } else {
                        showDialogNewUser();
                    }

                }
            }
        });
    }

    /**
     * Besides attaching the click handlers, seeds city from the taocity preference and mirrors it
     * into dw_city, the value onResume compares against. A taocity of 失败 or an empty one leaves
     * city at 全国, but the raw value is still copied into dw_city.
     */
    void initSetOnListener() {
        curCity = Cfg.loadStr(mContext, "taocity", "");
        // Writing dw_city here makes the first onResume after onCreate see an unchanged city, so
        // the feed is not fetched twice at startup.
        Cfg.saveStr(mContext, "dw_city", curCity);
        if (curCity.length() > 0) {
            if (curCity.equals("失败")) {
                city = "全国";
                cityTv.setText(city);
            } else {
                cityTv.setText(curCity);
                city = curCity;
            }
        } else {
            city = "全国";
            cityTv.setText("全国");
        }

        // Opens the city selector with the current city and type "2" under request code 4, then
        // records a tongjiApp event.
        citySelectRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A tap that Utils.isFastDoubleClick() reports as a rapid repeat is ignored, so
                // one gesture cannot open the screen twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent addIntent = new Intent();
                    addIntent.setClass(mContext, MainCitySelectActivity560.class);
                    addIntent.putExtra("curcity", city);
                    addIntent.putExtra("type", "2");
                    startActivityForResult(addIntent, 4);

                    Utils.tongjiApp(mContext, "home_city", "home", "home", "1");
                }
            }
        });

        // Opens the scanner screen, asking for the camera permission first where the platform
        // requires it.
        saoerMaRly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    // From API 23, dangerous permissions such as CAMERA are granted at run time,
                    // so Acp asks and the scanner opens only in onGranted. Older versions grant
                    // them at install, so the scanner opens directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Acp.getInstance(HomeActivity609.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                Intent it = new Intent();
                                it.setClass(mContext, ScanCaptureAct.class);
                                startActivity(it);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });

                    } else {
                        Intent it = new Intent();
                        it.setClass(mContext, ScanCaptureAct.class);
                        startActivity(it);
                    }
                }
            }
        });


        // Opens SearchAllActivity with the server-provided search_key, and only when that key is
        // non-empty; analytics are recorded only in that case.
        serachRly123.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // The catch also covers taps made before the hint request has succeeded, when
                    // searchShow is still null; such a tap does nothing.
                    try {
                        if (searchShow.getSearch_key() != null && searchShow.getSearch_key().length() > 0) {
                            TCAgent.onEvent(HomeActivity609.this, "首页搜索", "首页搜索");
                            Utils.tongjiApp(mContext, "home_search", "home", "home", "1");

                            Intent it = new Intent();
                            it.putExtra("keys", searchShow.getSearch_key());
                            it.setClass(mContext, SearchAllActivity.class);
                            startActivity(it);

                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        // A logged-in tap opens CreditActivity with fixed bar colours and a URL that ends with the
        // current uid; a logged-out tap opens login.
        choujiangIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, CreditActivity.class);
                        intent.putExtra("navColor", "#fafafa");
                        intent.putExtra("titleColor", "#636a76");
                        intent.putExtra("url", "https://www.example/api/duiba/duiba.php?act=murl&" +
                                "dbredirect=http%3A%2F%2Fwww.duiba.com.cn%2FScratchCard%2Findex%2F1604190&uid=" +
                                "" + uid);
                        startActivity(intent);
                    } else {
                        Intent it5 = new Intent();
                        it5.setClass(mContext, LoginActivity605.class);
                        startActivity(it5);
                    }
                }
            }
        });

        // Hides the choujiang banner and stores "choujiang_oppo" as "1".
        choujiangCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    choujiangRly.setVisibility(View.GONE);
                    Cfg.saveStr(mContext, "choujiang_oppo", "1");
                }
            }
        });

        // Reloads uid first, because getDaijinjuanData puts the field into its URL; logged-out
        // users go to login instead.
        daijinjuanGetIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        getDaijinjuanData();
                    } else {
                        Intent it5 = new Intent();
                        it5.setClass(mContext, LoginActivity605.class);
                        startActivity(it5);
                    }
                }
            }
        });

        // Asks for confirmation before hiding; only the confirm button in showDialogExitEdit hides
        // the banner and stores the flag.
        daijinjuanColseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogExitEdit();
            }
        });
        messageRly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event is recorded before the login check, so taps by logged-out users are
                // counted too.
                Utils.tongjiApp(mContext, "home_message", "home", "home", "1");

                String u_id = Cfg.loadStr(mContext, "id", "");
                // Both null and empty ids count as logged out here.
                if (null != u_id && !"".equals(u_id)) {
                    Intent it6 = new Intent();
                    it6.setClass(mContext, MessageActivity.class);
                    it6.putExtra("type", "1");
                    startActivity(it6);

                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
            }
        });

    }

    private void makeText(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Requests the home feed for the current city and renders it. An error closes the loading
     * dialog and the refresh header; a cancellation is silent.
     */
    void loadHomeData() {
        // city is percent-encoded because it can hold non-ASCII text such as 全国. The one-argument
        // URLEncoder.encode uses the platform's default charset.
        String urls = "https://api.example/V617/home/home/device/android/market/baidu_market/city/"
                + URLEncoder.encode(city) + "/" + Utils.getTokenStr();
        RequestParams params = new RequestParams(urls);
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to treat a cached response as final, so
                // onSuccess receives the network answer.
                return false;
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A failed request closes both the dialog and the pull header, leaving the
                // previous render on screen.
                stopLoading();
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                if (null != json && json.length() > 0) {
                    // Stored before rendering, with a lifetime of 86400 seconds (one day), so a
                    // later start without network can render this response through the same
                    // method.
                    mCache.put("homejson", json, 86400);
                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");
                    laodHomeDataToView(json);
                } else {
                    // An empty body renders nothing and just closes the loading UI.
                    stopLoading();
                    mPtrFrame.refreshComplete();
                }
            }
        });
    }

    /**
     * Renders one feed JSON into the screen. The whole body sits in one try, and sections run in a
     * fixed order: top banner, second banner, nav background and icons, ad1, tj, hotZt, zt, then
     * the board pager. An exception anywhere stops the remaining sections, leaving them as the
     * previous render left them, and the catch closes the loading UI.
     */
    void laodHomeDataToView(String jsons) {

        try {
            // The parse comes first; if it throws, none of the fields below are reassigned.
            mHomeData609 = JSONUtil.TransformSingleBean(jsons, Home609.class);
            realData = mHomeData609.getData();

            // The loading dialog and the pull header close only once the JSON has parsed into
            // Home609. A parse exception jumps straight to the catch, which closes both.
            stopLoading();
            mPtrFrame.refreshComplete();

            // Every list field is overwritten here. The click handlers attached below read these
            // fields, not copies, so they follow the latest render.
            hdlist = realData.getHuandeng();

            navdata = realData.getNav();
            tabContent = navdata.getContent();

            boardItem = realData.getBoard();

            zt = realData.getZt();

            ad1 = realData.getAd1();
            ad2 = realData.getAd2();

            hotZt = realData.getHot();
            tj = realData.getTuij();

            imageList = null;
            txtViewpager = null;
            // A null banner list counts as empty, giving zero-length arrays and skipping the
            // gallery start below.
            int hdsize = hdlist == null ? 0 : hdlist.size();
            imageList = new String[hdsize];
            txtViewpager = new String[hdsize];
            for (int i = 0; i < hdsize; i++) {
                imageList[i] = hdlist.get(i).getImg();
                // This is string concatenation, not addition: i = 0 gives "01" and i = 3 gives
                // "31".
                txtViewpager[i] = i + "1";
            }

            // With no banner entries the gallery is neither restarted nor given a new listener.
            if (hdlist == null || hdlist.size() <= 0) {
            } else {
                gallery.start(mContext, imageList, imgUrls4, 3000, ovalLayout, R.drawable.dot_focused548, R
                        .drawable.dot_normal548, adgallerytxt, txtViewpager);
                gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
                    // curIndex is the 0-based gallery position, used to index hdlist. The
                    // tongjiApp label is 1-based, so the third image (index 2) is reported as "3",
                    // while the TCAgent map keeps the 0-based value.
                    public void onItemClick(int curIndex) {
                        if (!Utils.isFastDoubleClick()) {
                            Utils.tongjiApp(mContext, "home_banner", (curIndex + 1) + "", "home", "1");

                            String ss = hdlist.get(curIndex).getUrl();
                            Log.e("AAAAAAAAAA", "url=====" + ss);
                            Log.e("AAAAAAAAAA", "type=====" + hdlist.get(curIndex).getType
                                    ());

                            // Type "1" opens BBsDetailActivity with the entry's url and its qid as
                            // the post id.
                            if ("1".equals(hdlist.get(curIndex).getType())) {
                                String id = hdlist.get(curIndex).getQid();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "帖子 id:" + id, map);

                                String url = hdlist.get(curIndex).getUrl();
                                Intent it2 = new Intent();
                                it2.putExtra("url", url);
                                it2.putExtra("qid", id);
                                it2.setClass(mContext, BBsDetailActivity.class);
                                startActivity(it2);

                            } else if ("1000".equals(hdlist.get(curIndex).getType())) {
                                String url = hdlist.get(curIndex).getUrl();
                                String title = hdlist.get(curIndex).getTitle();
                                String ztid = hdlist.get(curIndex).getQid();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "快速专题 id:" + ztid, map);

                                Utils.ztrecordHttp(mContext, "FrontBanner" + ztid);

                                Intent it1 = new Intent();
                                it1.setClass(mContext, ZhuanTiWebActivity.class);
                                it1.putExtra("url", url);
                                it1.putExtra("title", title);
                                it1.putExtra("ztid", ztid);
                                startActivity(it1);

                            } else if ("999".equals(hdlist.get(curIndex).getType())) {
                                String url = hdlist.get(curIndex).getUrl();
                                String sharePic = hdlist.get(curIndex).getImg();
                                String shareTitle = hdlist.get(curIndex).getTitle();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "999 url:" + url, map);

                                Log.e("AAAAAAAAAA", "url=====" + url);
                                Intent it1 = new Intent();
                                it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                it1.putExtra("url", url);
                                it1.putExtra("shareTitle", shareTitle);
                                it1.putExtra("sharePic", sharePic);
                                startActivity(it1);

                            } else if ("418".equals(hdlist.get(curIndex).getType())) {
                                String id = hdlist.get(curIndex).getQid();
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "淘整形 id:" + id, map);

                                Intent it1 = new Intent();
                                it1.putExtra("id", id);
                                it1.putExtra("source", "3");
                                it1.putExtra("objid", id);
                                it1.setClass(mContext, TaoDetailActivity591.class);
                                startActivity(it1);

                            } else if ("5701".equals(hdlist.get(curIndex).getType())) {
                                String docid = hdlist.get(curIndex).getQid();
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "医生主页 id:" + docid, map);

                                Intent it0 = new Intent();
                                it0.putExtra("docId", docid);
                                it0.putExtra("docName", "");
                                it0.putExtra("partId", "0");
                                it0.setClass(mContext, DoctorDetailsActivity592.class);
                                startActivity(it0);

                            } else if ("6074".equals(hdlist.get(curIndex).getType())) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "直播", map);

                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleActivity.class);
                                it.putExtra("link", "/live/list/");
                                it.putExtra("title", "直播列表");
                                startActivity(it);

                            } else if ("6061".equals(hdlist.get(curIndex).getType())) {
                                String relatedId = hdlist.get(curIndex).getQid();
                                String flag = hdlist.get(curIndex).getFlag();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "直播 id:" + relatedId, map);

                                try {
                                    // This local uid shadows the field, so the field is not
                                    // refreshed on this path.
                                    String uid = Cfg.loadStr(mContext, "id", "");
                                    String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                    if (uid.length() > 0) {
                                        if (fake_token.length() > 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", Integer.parseInt(flag));
                                            bundle.putString("sn", "");
                                            bundle.putString("liveId", relatedId);
                                            // The same qid is passed as both liveId and replayId.
                                            bundle.putString("replayId", relatedId);
                                            bundle.putString("background", "");
                                            bundle.putString("channel", "");
                                            bundle.putString("usign", "");
                                            HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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

                            } else if (hdlist.get(curIndex).getType() == null
                                    || hdlist.get(curIndex).getType().equals("0")
                                    || hdlist.get(curIndex).getType().equals("")) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页焦点图", "url:" + hdlist
                                        .get(curIndex).getUrl(), map);

                                WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(), "3", hdlist
                                        .get(curIndex).getQid());
                            }
                        }
                    }
                });
            }

            // The second banner is hidden entirely when ad2 is empty; otherwise its arrays are
            // rebuilt the same way as the top banner's.
            if (ad2 == null || ad2.size() <= 0) {
                huandengRly22.setVisibility(View.GONE);
            } else {
                huandengRly22.setVisibility(View.VISIBLE);
                imageList22 = null;
                txtViewpager22 = null;
                int hdsize22 = ad2.size();
                imageList22 = new String[hdsize22];
                txtViewpager22 = new String[hdsize22];
                for (int i = 0; i < hdsize22; i++) {
                    imageList22[i] = ad2.get(i).getImg();
                    // Same concatenated captions as the top banner: "01", "11", "21" and so on.
                    txtViewpager22[i] = i + "1";
                }
                // Uses a different focused-dot drawable from the top banner; the other arguments
                // follow the same pattern.
                gallery22.start(mContext, imageList22, imgUrls4, 3000, ovalLayout22, R.drawable
                        .dot_focused_ff5c77, R.drawable.dot_normal548, adgallerytxt22, txtViewpager22);
                gallery22.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
                    // Same type mapping as the top banner, with ad2 as the source, "home_ad2" as
                    // the tongjiApp name, and "FrontBanner" as the ztrecordHttp prefix.
                    public void onItemClick(int curIndex) {
                        if (!Utils.isFastDoubleClick()) {
                            Utils.tongjiApp(mContext, "home_ad2", (curIndex + 1) + "", "home", "1");

                            String ss = ad2.get(curIndex).getUrl();
                            if ("1".equals(ad2.get(curIndex).getType())) {
                                String id = ad2.get(curIndex).getQid();


                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "帖子 id:" + id, map);

                                String url1 = ad2.get(curIndex).getUrl();
                                Intent it2 = new Intent();
                                it2.putExtra("url", url1);
                                it2.putExtra("qid", id);
                                it2.setClass(mContext, BBsDetailActivity.class);
                                startActivity(it2);

                            } else if ("1000".equals(ad2.get(curIndex).getType())) {
                                String url1 = ad2.get(curIndex).getUrl();
                                String title = ad2.get(curIndex).getTitle();
                                String ztid = ad2.get(curIndex).getQid();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "快速专题 id:" + ztid, map);

                                Utils.ztrecordHttp(mContext, "FrontBanner" + ztid);

                                Intent it1 = new Intent();
                                it1.setClass(mContext, ZhuanTiWebActivity.class);
                                it1.putExtra("url", url1);
                                it1.putExtra("title", title);
                                it1.putExtra("ztid", ztid);
                                startActivity(it1);

                            } else if ("999".equals(ad2.get(curIndex).getType())) {
                                String url1 = ad2.get(curIndex).getUrl();
                                String sharePic = ad2.get(curIndex).getImg();
                                String shareTitle = ad2.get(curIndex).getTitle();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "999 url:" + url1, map);

                                Intent it1 = new Intent();
                                it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                it1.putExtra("url", url1);
                                it1.putExtra("shareTitle", shareTitle);
                                it1.putExtra("sharePic", sharePic);
                                startActivity(it1);

                            } else if ("418".equals(ad2.get(curIndex).getType())) {
                                String id = ad2.get(curIndex).getQid();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "淘整形 id:" + id, map);

                                Intent it1 = new Intent();
                                it1.putExtra("id", id);
                                it1.putExtra("source", "3");
                                it1.putExtra("objid", id);
                                it1.setClass(mContext, TaoDetailActivity591.class);
                                startActivity(it1);

                            } else if ("5701".equals(ad2.get(curIndex).getType())) {
                                String docid = ad2.get(curIndex).getQid();

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "医生主页 id:" + docid, map);

                                Intent it0 = new Intent();
                                it0.putExtra("docId", docid);
                                it0.putExtra("docName", "");
                                it0.putExtra("partId", "0");
                                it0.setClass(mContext, DoctorDetailsActivity592.class);
                                startActivity(it0);

                            } else if ("6074".equals(ad2.get(curIndex).getType())) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "直播列表", map);

                                Intent it = new Intent();
                                it.setClass(mContext, WebUrlTitleActivity.class);
                                it.putExtra("link", "/live/list/");
                                it.putExtra("title", "直播列表");
                                startActivity(it);

                            } else if ("6061".equals(ad2.get(curIndex).getType())) {
                                String relatedId = ad2.get(curIndex).getQid();
                                String flag = ad2.get(curIndex).getFlag();
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "直播 id:" + relatedId, map);

                                try {
                                    String uid = Cfg.loadStr(mContext, "id", "");
                                    String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                    if (uid.length() > 0) {
                                        if (fake_token.length() > 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", Integer.parseInt(flag));
                                            bundle.putString("sn", "");
                                            bundle.putString("liveId", relatedId);
                                            bundle.putString("replayId", relatedId);
                                            bundle.putString("background", "");
                                            bundle.putString("channel", "");
                                            bundle.putString("usign", "");
                                            HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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
                            } else if (ad2.get(curIndex).getType() == null
                                    || ad2.get(curIndex).getType().equals("0")
                                    || ad2.get(curIndex).getType().equals("")) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", curIndex);
                                map.put("地区", city);
                                TCAgent.onEvent(HomeActivity609.this, "首页二屏广告位", "url:" + ad2
                                        .get(curIndex).getUrl(), map);

                                WebUrlTypeUtil.getInstance(mContext).urlToApp(ad2.get(curIndex).getUrl(), "3", ad2
                                        .get(curIndex).getQid());
                            }
                        }
                    }
                });
            }

            // The nav background image loads only when its URL is non-empty; otherwise homeTabBg
            // falls back to plain white.
            String hTabBg = navdata.getBgImage();
            if (hTabBg != null && hTabBg.length() > 0) {
                kjb.display(homeTabBg, hTabBg);
            } else {
                homeTabBg.setBackgroundResource(R.color.white);
            }

            // Entry i binds icon, title and click handler to slot i. The handler captures only the
            // index m, then reads tabContent and its type when tapped.
            if (tabContent != null && tabContent.size() > 0) {
                for (int i = 0; i < tabContent.size(); i++) {
                    final int m = i;
                    x.image().bind(tabIv[i], tabContent.get(i).getImg(), imageOptions1);
                    tabTv[i].setText(tabContent.get(i).getTitle());

                    tab[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A slot wired during an earlier, longer render keeps its listener
                            // after a shorter render, so m can point past the current list; this
                            // check drops such taps.
                            if (!Utils.isFastDoubleClick() && m < tabContent.size()) {
                                mCurTab = m;
                                // mCurTab is set first, because every branch below reads its entry
                                // through mCurTab.
                                Utils.tongjiApp(mContext, "home_nav", (mCurTab + 1) + "", "home", "1");
                                String type = tabContent.get(mCurTab).getType();


                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", mCurTab);
                                map.put("地区", city);


                                // Each type opens a fixed screen after a TCAgent event under the
                                // same category, with the tapped position and city in the map.
                                if (type.equals("6001")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "约名医", map);

                                    Intent it = new Intent();
                                    it.setClass(mContext, YueMingYiActivity.class);
                                    startActivity(it);
                                } else if (type.equals("6002")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "限时特价", map);

                                    Intent it = new Intent();
                                    it.setClass(mContext, TeMaiActivity.class);
                                    startActivity(it);
                                } else if (type.equals("6003")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "最新上架", map);

                                    Intent it = new Intent();
                                    it.setClass(mContext, TaoLimitNewActivity.class);
                                    it.putExtra("type", "2");
                                    startActivity(it);
                                } else if (type.equals("6004")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "整形百科", map);

                                    Intent it3 = new Intent();
                                    it3.setClass(mContext, BaikeHomeActivity.class);
                                    startActivity(it3);
                                } else if (type.equals("6005")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "医生说", map);

                                    Intent it0 = new Intent();
                                    it0.setClass(mContext, DocTalkActivity.class);
                                    startActivity(it0);
                                } else if (type.equals("6006")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "找医院", map);

                                    // Type "6006" opens no new screen. It switches
                                    // MainTableActivity's static tabHost to tab 3, checks only
                                    // bnBottom[3], then moves TabDocAndHosListActivity to its
                                    // inner tab 1 and swaps its indicator lines. It relies on
                                    // those static fields having been set by their own activities.
                                    MainTableActivity.tabHost.setCurrentTab(3);
                                    MainTableActivity.bnBottom[0].setChecked(false);
                                    MainTableActivity.bnBottom[1].setChecked(false);
                                    MainTableActivity.bnBottom[2].setChecked(false);
                                    MainTableActivity.bnBottom[3].setChecked(true);
                                    MainTableActivity.bnBottom[4].setChecked(false);

                                    TabDocAndHosListActivity.tabHost.setCurrentTab(1);
                                    TabDocAndHosListActivity.bnBottom[0].setChecked(false);
                                    TabDocAndHosListActivity.bnBottom[1].setChecked(true);

                                    TabDocAndHosListActivity.docLine.setVisibility(View.GONE);
                                    TabDocAndHosListActivity.hosLine.setVisibility(View.VISIBLE);
                                } else if (type.equals("6007")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "写日记", map);

                                    // Updates the uid field; a logged-in user gets
                                    // WriteNoteManager's ifAlert with contentLy and a null second
                                    // argument.
                                    uid = Cfg.loadStr(mContext, "id", "");
                                    if (uid.length() > 0) {
                                        WriteNoteManager.getInstance(mContext).ifAlert(contentLy, null);
                                    } else {
                                        Intent it = new Intent();
                                        it.setClass(mContext, LoginActivity605.class);
                                        startActivity(it);
                                    }

                                } else if (type.equals("6008")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "全民疯抢", map);

                                    // Passes the current city under the cityId key together with
                                    // type "2".
                                    String cityId = city;
                                    Intent it = new Intent();
                                    it.setClass(mContext, TaoLimitTimeActivity.class);
                                    it.putExtra("cityId", cityId);
                                    it.putExtra("type", "2");
                                    startActivity(it);

                                } else if (type.equals("6009")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "看日记", map);

                                    Intent it = new Intent();
                                    it.setClass(HomeActivity609.this, LookRijiActivity.class);
                                    startActivity(it);

                                } else if (type.equals("1000")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "快速专题1000", map);

                                    String url = tabContent.get(mCurTab).getUrl();
                                    String title = tabContent.get(mCurTab).getTitle();
                                    String ztid = tabContent.get(mCurTab).getQid();
                                    Intent it1 = new Intent();
                                    it1.setClass(mContext, ZhuanTiWebActivity.class);
                                    it1.putExtra("url", url);
                                    it1.putExtra("title", title);
                                    it1.putExtra("ztid", ztid);
                                    startActivity(it1);

                                } else if (type.equals("446")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "整形赔付", map);

                                    Intent it = new Intent();
                                    it.setClass(mContext, TaoCompensateWebActivity.class);
                                    startActivity(it);
                                } else if (type.equals("6020")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "整形日记", map);

                                    Intent it = new Intent();
                                    it.setClass(mContext, ZhengXingRijiActivity.class);
                                    startActivity(it);
                                } else if (type.equals("6091")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "全部项目", map);

                                    Intent it = new Intent();
                                    it.setClass(mContext, HomeProjectActivity.class);
                                    startActivity(it);

                                } else if (type.equals("6092")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "特价专场", map);

                                    Intent itt = new Intent();
                                    itt.setClass(mContext, ProjectMoreZTActivity.class);
                                    startActivity(itt);
                                } else if (type.equals("6061")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "直播", map);

                                    String relatedId = tabContent.get(mCurTab).getQid();
                                    String flag = tabContent.get(mCurTab).getFlag();
                                    try {
                                        String uid = Cfg.loadStr(mContext, "id", "");
                                        String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                        if (uid.length() > 0) {
                                            if (fake_token.length() > 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", Integer.parseInt(flag));
                                                bundle.putString("sn", "");
                                                bundle.putString("liveId", relatedId);
                                                bundle.putString("replayId", relatedId);
                                                bundle.putString("background", "");
                                                bundle.putString("channel", "");
                                                bundle.putString("usign", "");
                                                HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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
                                } else if (type.equals("6074")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "直播列表", map);


                                    Intent it = new Intent();
                                    it.setClass(mContext, WebUrlTitleActivity.class);
                                    it.putExtra("link", "/live/list/");
                                    it.putExtra("title", "直播列表");
                                    startActivity(it);
                                } else if (type.equals("6155")) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页8个球", "排行榜", map);

                                    Intent it = new Intent();
                                    it.setClass(mContext, WebPaiMingActivity.class);
                                    it.putExtra("link", "/rank/rank/");
                                    it.putExtra("title", "排行榜");
                                    // The rank page receives the current city as well as a fixed
                                    // link and title.
                                    it.putExtra("city", city);
                                    startActivity(it);
                                } else if (type.equals("0")) {
                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(tabContent.get
                                            (mCurTab).getUrl(), "1", "0");
                                }
                            }
                        }
                    });
                }
            }


            // Only the first ad1 entry is shown and handled; further entries are ignored.
            if (ad1 == null || ad1.size() <= 0) {
                adLy1.setVisibility(View.GONE);
            } else {
                adLy1.setVisibility(View.VISIBLE);
                x.image().bind(adIv1, ad1.get(0).getImg(), imageOptions);

                adIv1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This tap has no double-click guard, and the tongjiApp position is fixed
                        // at "1" because there is only one slot.
                        Utils.tongjiApp(mContext, "home_ad", "1", "home", "1");

                        // Same type mapping as the top banner, with ad1 entry 0 as the source. The
                        // TCAgent events here carry no position or city map.
                        if (ad1.get(0).getType().equals("1")) {
                            String id = ad1.get(0).getQid();

                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "帖子 id:" + id);

                            String url = ad1.get(0).getUrl();
                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", id);
                            it2.setClass(mContext, BBsDetailActivity.class);
                            startActivity(it2);

                        } else if (ad1.get(0).getType().equals("1000")) {
                            String url = ad1.get(0).getUrl();
                            String title = ad1.get(0).getTitle();
                            String ztid = ad1.get(0).getQid();

                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "快速专题 id:" + ztid);

                            Utils.ztrecordHttp(mContext, "FrontBanner" + ztid);

                            Intent it1 = new Intent();
                            it1.setClass(mContext, ZhuanTiWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("title", title);
                            it1.putExtra("ztid", ztid);
                            startActivity(it1);

                        } else if (ad1.get(0).getType().equals("999")) {
                            String url = ad1.get(0).getUrl();
                            String sharePic = ad1.get(0).getImg();
                            String shareTitle = ad1.get(0).getTitle();

                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "999 url:" + url);

                            Intent it1 = new Intent();
                            it1.setClass(mContext, SlidePicTitieWebActivity.class);
                            it1.putExtra("url", url);
                            it1.putExtra("shareTitle", shareTitle);
                            it1.putExtra("sharePic", sharePic);
                            startActivity(it1);

                        } else if (ad1.get(0).getType().equals("418")) {
                            String id = ad1.get(0).getQid();

                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "淘整形 id:" + id);

                            Intent it1 = new Intent();
                            it1.putExtra("id", id);
                            it1.putExtra("source", "3");
                            it1.putExtra("objid", id);
                            it1.setClass(mContext, TaoDetailActivity591.class);
                            startActivity(it1);

                        } else if (ad1.get(0).getType().equals("5701")) {
                            String docid = ad1.get(0).getQid();

                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "医生主页 id:" + docid);

                            Intent it0 = new Intent();
                            it0.putExtra("docId", docid);
                            it0.putExtra("docName", "");
                            it0.putExtra("partId", "0");
                            it0.setClass(mContext, DoctorDetailsActivity592.class);
                            startActivity(it0);
                        } else if (ad1.get(0).getType().equals("6074")) {
                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "直播列表");

                            Intent it = new Intent();
                            it.setClass(mContext, WebUrlTitleActivity.class);
                            it.putExtra("link", "/live/list/");
                            it.putExtra("title", "直播列表");
                            startActivity(it);
                        } else if (ad1.get(0).getType().equals("6061")) {
                            String relatedId = ad1.get(0).getQid();
                            String flag = ad1.get(0).getFlag();
                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "直播 id:" + relatedId);
                            try {
                                String uid = Cfg.loadStr(mContext, "id", "");
                                String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                if (uid.length() > 0) {
                                    if (fake_token.length() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", Integer.parseInt(flag));
                                        bundle.putString("sn", "");
                                        bundle.putString("liveId", relatedId);
                                        bundle.putString("replayId", relatedId);
                                        bundle.putString("background", "");
                                        bundle.putString("channel", "");
                                        bundle.putString("usign", "");
                                        HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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

                        } else if (ad1.get(0).getType().equals("0")
                                || ad1.get(0).getType().equals("")
                                || ad1.get(0).getType() == null) {
                            TCAgent.onEvent(HomeActivity609.this, "首页首屏广告", "url:" + ad1.get(0).getUrl());

                            WebUrlTypeUtil.getInstance(mContext).urlToApp(ad1.get(0).getUrl(), "3", ad1.get(0)
                                    .getQid());
                        }

                    }
                });
            }

            // tj fills both tj containers, binding entry i to hyZtIv[i].
            if (tj == null || tj.size() <= 0) {
                hyZtLy.setVisibility(View.GONE);
                hyZtContentLy.setVisibility(View.GONE);
            } else {
                hyZtLy.setVisibility(View.VISIBLE);
                hyZtContentLy.setVisibility(View.VISIBLE);

                for (int i = 0; i < tj.size(); i++) {
                    final int j = i;

                    x.image().bind(hyZtIv[i], tj.get(i).getImg(), imageOptions);

                    hyZtIv[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Utils.isFastDoubleClick()) {
                                // Same mapping as the banners, but ztrecordHttp uses the
                                // "FrontTopic" prefix, and there is no "6074" branch, so such an
                                // entry only records tongjiApp.
                                mCurtjZt = j;
                                Utils.tongjiApp(mContext, "home_tuijian", (mCurtjZt + 1) + "", "home", "1");

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", mCurtjZt);
                                map.put("地区", city);
                                if (tj.get(mCurtjZt).getType().equals("1")) {
                                    String id = tj.get(mCurtjZt).getQid();
                                    String url = tj.get(mCurtjZt).getUrl();
                                    TCAgent.onEvent(HomeActivity609.this, "首页精选好医", "帖子 id:" + id, map);

                                    Intent it2 = new Intent();
                                    it2.putExtra("url", url);
                                    it2.putExtra("qid", id);
                                    it2.setClass(mContext, BBsDetailActivity.class);
                                    startActivity(it2);

                                } else if (tj.get(mCurtjZt).getType().equals("1000")) {
                                    String url = tj.get(mCurtjZt).getUrl();
                                    String title = tj.get(mCurtjZt).getTitle();
                                    String ztid = tj.get(mCurtjZt).getQid();
                                    TCAgent.onEvent(HomeActivity609.this, "首页精选好医", "快速专题 id:" + ztid, map);

                                    Utils.ztrecordHttp(mContext, "FrontTopic" + ztid);

                                    Intent it1 = new Intent();
                                    it1.setClass(mContext, ZhuanTiWebActivity.class);
                                    it1.putExtra("url", url);
                                    it1.putExtra("title", title);
                                    it1.putExtra("ztid", ztid);
                                    startActivity(it1);

                                } else if (tj.get(mCurtjZt).getType().equals("999")) {
                                    String url = tj.get(mCurtjZt).getUrl();
                                    String sharePic = tj.get(mCurtjZt).getImg();
                                    String shareTitle = tj.get(mCurtjZt).getTitle();

                                    TCAgent.onEvent(HomeActivity609.this, "首页精选好医", "999 url:" + url, map);

                                    Intent it1 = new Intent();
                                    it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                    it1.putExtra("url", url);
                                    it1.putExtra("shareTitle", shareTitle);
                                    it1.putExtra("sharePic", sharePic);
                                    startActivity(it1);

                                } else if (tj.get(mCurtjZt).getType().equals("418")) {
                                    String id = tj.get(mCurtjZt).getQid();

                                    TCAgent.onEvent(HomeActivity609.this, "首页精选好医", "淘整形 id:" + id, map);

                                    Intent it1 = new Intent();
                                    it1.putExtra("id", id);
                                    it1.putExtra("source", "3");
                                    it1.putExtra("objid", id);
                                    it1.setClass(mContext, TaoDetailActivity591.class);
                                    startActivity(it1);

                                } else if (tj.get(mCurtjZt).getType().equals("5701")) {
                                    String docId = tj.get(mCurtjZt).getQid();

                                    TCAgent.onEvent(HomeActivity609.this, "首页精选好医", "医生主页 id:" + docId, map);

                                    Intent it0 = new Intent();
                                    it0.putExtra("docId", docId);
                                    it0.putExtra("docName", "");
                                    it0.putExtra("partId", "0");
                                    it0.setClass(mContext, DoctorDetailsActivity592.class);
                                    startActivity(it0);

                                } else if (tj.get(mCurtjZt).getType().equals("6061")) {
                                    String relatedId = tj.get(mCurtjZt).getQid();
                                    String flag = tj.get(mCurtjZt).getFlag();
                                    TCAgent.onEvent(HomeActivity609.this, "首页精选好医", "直播 id:" + relatedId, map);
                                    try {
                                        String uid = Cfg.loadStr(mContext, "id", "");
                                        String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                        if (uid.length() > 0) {
                                            if (fake_token.length() > 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", Integer.parseInt(flag));
                                                bundle.putString("sn", "");
                                                bundle.putString("liveId", relatedId);
                                                bundle.putString("replayId", relatedId);
                                                bundle.putString("background", "");
                                                bundle.putString("channel", "");
                                                bundle.putString("usign", "");
                                                HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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

                                } else if (tj.get(mCurtjZt).getType().equals("0")
                                        || tj.get(mCurtjZt).getType().equals("")
                                        || tj.get(mCurtjZt).getType() == null) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页精选好医", "url:" + tj.get
                                            (mCurtjZt).getUrl(), map);

                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(tj.get(mCurtjZt).getUrl(), "3", tj
                                            .get(mCurtjZt).getQid());
                                }
                            }
                        }
                    });
                }
            }

            // The hotZt layout depends on the count: exactly 2 entries use only the first row
            // (slots 0 and 1), exactly 4 use only the second row (slots 2 to 5), and any other
            // count shows both rows and binds entry i to slot i.
            if (hotZt == null || hotZt.size() <= 0) {
                hotZtContentLy.setVisibility(View.GONE);
            } else {
                hotZtContentLy.setVisibility(View.VISIBLE);
                if (hotZt.size() == 2) {
                    hotZtLy1.setVisibility(View.VISIBLE);
                    hotZtLy2.setVisibility(View.GONE);

                    for (int i = 0; i < hotZt.size(); i++) {
                        final int j = i;
                        // Slot i shows entry i, so with two entries only hotZtIv[0] and hotZtIv[1]
                        // are bound.
                        x.image().bind(hotZtIv[i], hotZt.get(i).getImg(), imageOptions);

                        hotZtIv[i].setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isFastDoubleClick()) {
                                    // The captured j is the list index, so it works unchanged for
                                    // both rows; handling matches the tj section, "FrontTopic"
                                    // prefix included.
                                    mCurHotZt = j;
                                    Utils.tongjiApp(mContext, "home_hot", (mCurHotZt + 1) + "", "home", "1");

                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("位置", mCurHotZt);
                                    map.put("地区", city);
                                    if (hotZt.get(mCurHotZt).getType().equals("1")) {
                                        String id = hotZt.get(mCurHotZt).getQid();
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "帖子 id:" + id, map);

                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);
                                    } else if (hotZt.get(mCurHotZt).getType().equals("1000")) {
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        String title = hotZt.get(mCurHotZt).getTitle();
                                        String ztid = hotZt.get(mCurHotZt).getQid();

                                        Utils.ztrecordHttp(mContext, "FrontTopic" + ztid);
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "快速专题 id:" + ztid, map);

                                        Intent it1 = new Intent();
                                        it1.setClass(mContext, ZhuanTiWebActivity.class);
                                        it1.putExtra("url", url);
                                        it1.putExtra("title", title);
                                        it1.putExtra("ztid", ztid);
                                        startActivity(it1);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("999")) {
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        String sharePic = hotZt.get(mCurHotZt).getImg();
                                        String shareTitle = hotZt.get(mCurHotZt).getTitle();

                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "999 url:" + url, map);

                                        Intent it1 = new Intent();
                                        it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                        it1.putExtra("url", url);
                                        it1.putExtra("shareTitle", shareTitle);
                                        it1.putExtra("sharePic", sharePic);
                                        startActivity(it1);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("418")) {
                                        String id = hotZt.get(mCurHotZt).getQid();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "淘整形 id:" + id, map);

                                        Intent it1 = new Intent();
                                        it1.putExtra("id", id);
                                        it1.putExtra("source", "3");
                                        it1.putExtra("objid", id);
                                        it1.setClass(mContext, TaoDetailActivity591.class);
                                        startActivity(it1);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("5701")) {
                                        String docId = hotZt.get(mCurHotZt).getQid();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "医生主页 id:" + docId, map);

                                        Intent it0 = new Intent();
                                        it0.putExtra("docId", docId);
                                        it0.putExtra("docName", "");
                                        it0.putExtra("partId", "0");
                                        it0.setClass(mContext, DoctorDetailsActivity592.class);
                                        startActivity(it0);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("6061")) {
                                        String relatedId = hotZt.get(mCurHotZt).getQid();
                                        String flag = hotZt.get(mCurHotZt).getFlag();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "直播 id:" + relatedId, map);
                                        try {
                                            String uid = Cfg.loadStr(mContext, "id", "");
                                            String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                            if (uid.length() > 0) {
                                                if (fake_token.length() > 0) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", Integer.parseInt(flag));
                                                    bundle.putString("sn", "");
                                                    bundle.putString("liveId", relatedId);
                                                    bundle.putString("replayId", relatedId);
                                                    bundle.putString("background", "");
                                                    bundle.putString("channel", "");
                                                    bundle.putString("usign", "");
                                                    HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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

                                    } else if (hotZt.get(mCurHotZt).getType().equals("0")
                                            || hotZt.get(mCurHotZt).getType().equals("")
                                            || hotZt.get(mCurHotZt).getType() == null) {
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "url:" + hotZt
                                                .get(mCurHotZt).getUrl(), map);

                                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hotZt.get(mCurHotZt).getUrl(), "3", hotZt
                                                .get(mCurHotZt).getQid());
                                    }
                                }
                            }
                        });
                    }

                } else if (hotZt.size() == 4) {
                    hotZtLy1.setVisibility(View.GONE);
                    hotZtLy2.setVisibility(View.VISIBLE);

                    // the four-item layout uses the image slots after the first two
                    for (int i = 0; i < hotZt.size(); i++) {
                        final int j = i;
                        // Slot and list index differ by 2 here: hotZtIv[3] is bound to
                        // hotZt.get(1), and its handler captures j = 1, so the tap reads that same
                        // entry.
                        x.image().bind(hotZtIv[i + 2], hotZt.get(i).getImg(), imageOptions);

                        hotZtIv[i + 2].setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isFastDoubleClick()) {
                                    mCurHotZt = j;
                                    Utils.tongjiApp(mContext, "home_hot", (mCurHotZt + 1) + "", "home", "1");

                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("位置", mCurHotZt);
                                    map.put("地区", city);
                                    if (hotZt.get(mCurHotZt).getType().equals("1")) {
                                        String id = hotZt.get(mCurHotZt).getQid();
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "帖子 id:" + id, map);

                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);
                                    } else if (hotZt.get(mCurHotZt).getType().equals("1000")) {
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        String title = hotZt.get(mCurHotZt).getTitle();
                                        String ztid = hotZt.get(mCurHotZt).getQid();

                                        Utils.ztrecordHttp(mContext, "FrontTopic" + ztid);
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "快速专题 id:" + ztid, map);

                                        Intent it1 = new Intent();
                                        it1.setClass(mContext, ZhuanTiWebActivity.class);
                                        it1.putExtra("url", url);
                                        it1.putExtra("title", title);
                                        it1.putExtra("ztid", ztid);
                                        startActivity(it1);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("999")) {
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        String sharePic = hotZt.get(mCurHotZt).getImg();
                                        String shareTitle = hotZt.get(mCurHotZt).getTitle();

                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "999 url:" + url, map);

                                        Intent it1 = new Intent();
                                        it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                        it1.putExtra("url", url);
                                        it1.putExtra("shareTitle", shareTitle);
                                        it1.putExtra("sharePic", sharePic);
                                        startActivity(it1);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("418")) {
                                        String id = hotZt.get(mCurHotZt).getQid();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "淘整形 id:" + id, map);

                                        Intent it1 = new Intent();
                                        it1.putExtra("id", id);
                                        it1.putExtra("source", "3");
                                        it1.putExtra("objid", id);
                                        it1.setClass(mContext, TaoDetailActivity591.class);
                                        startActivity(it1);
                                    } else if (hotZt.get(mCurHotZt).getType().equals("5701")) {
                                        String docId = hotZt.get(mCurHotZt).getQid();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "医生主页 id:" + docId, map);

                                        Intent it0 = new Intent();
                                        it0.putExtra("docId", docId);
                                        it0.putExtra("docName", "");
                                        it0.putExtra("partId", "0");
                                        it0.setClass(mContext, DoctorDetailsActivity592.class);
                                        startActivity(it0);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("6061")) {
                                        String relatedId = hotZt.get(mCurHotZt).getQid();
                                        String flag = hotZt.get(mCurHotZt).getFlag();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "直播 id:" + relatedId, map);
                                        try {
                                            String uid = Cfg.loadStr(mContext, "id", "");
                                            String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                            if (uid.length() > 0) {
                                                if (fake_token.length() > 0) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", Integer.parseInt(flag));
                                                    bundle.putString("sn", "");
                                                    bundle.putString("liveId", relatedId);
                                                    bundle.putString("replayId", relatedId);
                                                    bundle.putString("background", "");
                                                    bundle.putString("channel", "");
                                                    bundle.putString("usign", "");
                                                    HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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

                                    } else if (hotZt.get(mCurHotZt).getType().equals("0")
                                            || hotZt.get(mCurHotZt).getType().equals("")
                                            || hotZt.get(mCurHotZt).getType() == null) {
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "url:" + hotZt
                                                .get(mCurHotZt).getUrl(), map);

                                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hotZt.get(mCurHotZt).getUrl(), "3", hotZt
                                                .get(mCurHotZt).getQid());
                                    }
                                }
                            }
                        });
                    }

                } else {
                    hotZtLy1.setVisibility(View.VISIBLE);
                    hotZtLy2.setVisibility(View.VISIBLE);

                    for (int i = 0; i < hotZt.size(); i++) {
                        final int j = i;
                        x.image().bind(hotZtIv[i], hotZt.get(i).getImg(), imageOptions);

                        hotZtIv[i].setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isFastDoubleClick()) {
                                    mCurHotZt = j;
                                    Utils.tongjiApp(mContext, "home_hot", (mCurHotZt + 1) + "", "home", "1");
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("位置", mCurHotZt);
                                    map.put("地区", city);
                                    if (hotZt.get(mCurHotZt).getType().equals("1")) {
                                        String id = hotZt.get(mCurHotZt).getQid();
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "帖子 id:" + id, map);

                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);
                                    } else if (hotZt.get(mCurHotZt).getType().equals("1000")) {
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        String title = hotZt.get(mCurHotZt).getTitle();
                                        String ztid = hotZt.get(mCurHotZt).getQid();

                                        Utils.ztrecordHttp(mContext, "FrontTopic" + ztid);
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "快速专题 id:" + ztid, map);

                                        Intent it1 = new Intent();
                                        it1.setClass(mContext, ZhuanTiWebActivity.class);
                                        it1.putExtra("url", url);
                                        it1.putExtra("title", title);
                                        it1.putExtra("ztid", ztid);
                                        startActivity(it1);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("999")) {
                                        String url = hotZt.get(mCurHotZt).getUrl();
                                        String sharePic = hotZt.get(mCurHotZt).getImg();
                                        String shareTitle = hotZt.get(mCurHotZt).getTitle();

                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "999 url:" + url, map);

                                        Intent it1 = new Intent();
                                        it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                        it1.putExtra("url", url);
                                        it1.putExtra("shareTitle", shareTitle);
                                        it1.putExtra("sharePic", sharePic);
                                        startActivity(it1);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("418")) {
                                        String id = hotZt.get(mCurHotZt).getQid();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "淘整形 id:" + id, map);

                                        Intent it1 = new Intent();
                                        it1.putExtra("id", id);
                                        it1.putExtra("source", "3");
                                        it1.putExtra("objid", id);
                                        it1.setClass(mContext, TaoDetailActivity591.class);
                                        startActivity(it1);
                                    } else if (hotZt.get(mCurHotZt).getType().equals("5701")) {
                                        String docId = hotZt.get(mCurHotZt).getQid();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "医生主页 id:" + docId, map);

                                        Intent it0 = new Intent();
                                        it0.putExtra("docId", docId);
                                        it0.putExtra("docName", "");
                                        it0.putExtra("partId", "0");
                                        it0.setClass(mContext, DoctorDetailsActivity592.class);
                                        startActivity(it0);

                                    } else if (hotZt.get(mCurHotZt).getType().equals("6061")) {
                                        String relatedId = hotZt.get(mCurHotZt).getQid();
                                        String flag = hotZt.get(mCurHotZt).getFlag();
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "直播 id:" + relatedId, map);
                                        try {
                                            String uid = Cfg.loadStr(mContext, "id", "");
                                            String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                            if (uid.length() > 0) {
                                                if (fake_token.length() > 0) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", Integer.parseInt(flag));
                                                    bundle.putString("sn", "");
                                                    bundle.putString("liveId", relatedId);
                                                    bundle.putString("replayId", relatedId);
                                                    bundle.putString("background", "");
                                                    bundle.putString("channel", "");
                                                    bundle.putString("usign", "");
                                                    HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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

                                    } else if (hotZt.get(mCurHotZt).getType().equals("0")
                                            || hotZt.get(mCurHotZt).getType().equals("")
                                            || hotZt.get(mCurHotZt).getType() == null) {
                                        TCAgent.onEvent(HomeActivity609.this, "首页时下热门", "url:" + hotZt
                                                .get(mCurHotZt).getUrl(), map);

                                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hotZt.get(mCurHotZt).getUrl(), "3", hotZt
                                                .get(mCurHotZt).getQid());
                                    }
                                }
                            }
                        });
                    }
                }
            }

            // zt shows both its block and its separator line only when the list has entries.
            if (zt == null || zt.size() <= 0) {
                zhuantiLy.setVisibility(View.GONE);
                zhuntiLine.setVisibility(View.GONE);
            } else {

                zhuantiLy.setVisibility(View.VISIBLE);
                zhuntiLine.setVisibility(View.VISIBLE);

                for (int i = 0; i < zt.size(); i++) {
                    final int j = i;

                    x.image().bind(ztIv[i], zt.get(i).getImg(), imageOptions);

                    ztIv[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // As with the nav slots, a listener left from an earlier, longer zt
                            // list can carry an index beyond the current list, and this check
                            // drops such taps.
                            if (!Utils.isFastDoubleClick() && j < zt.size()) {
                                mCurZt = j;
                                Utils.tongjiApp(mContext, "home_zt", (mCurZt + 1) + "", "home", "1");

                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("位置", mCurZt);
                                map.put("地区", city);

                                if (zt.get(mCurZt).getType().equals("1")) {
                                    String id = zt.get(mCurZt).getQid();
                                    String url = zt.get(mCurZt).getUrl();
                                    TCAgent.onEvent(HomeActivity609.this, "首页热门专题", "帖子 id:" + id, map);

                                    Intent it2 = new Intent();
                                    it2.putExtra("url", url);
                                    it2.putExtra("qid", id);
                                    it2.setClass(mContext, BBsDetailActivity.class);
                                    startActivity(it2);

                                } else if (zt.get(mCurZt).getType().equals("1000")) {
                                    String url = zt.get(mCurZt).getUrl();
                                    String title = zt.get(mCurZt).getTitle();
                                    String ztid = zt.get(mCurZt).getQid();

                                    Utils.ztrecordHttp(mContext, "FrontTopic" + ztid);
                                    TCAgent.onEvent(HomeActivity609.this, "首页热门专题", "快速专题 id:" + ztid, map);

                                    Intent it1 = new Intent();
                                    it1.setClass(mContext, ZhuanTiWebActivity.class);
                                    it1.putExtra("url", url);
                                    it1.putExtra("title", title);
                                    it1.putExtra("ztid", ztid);
                                    startActivity(it1);

                                } else if (zt.get(mCurZt).getType().equals("999")) {
                                    String url = zt.get(mCurZt).getUrl();
                                    String sharePic = zt.get(mCurZt).getImg();
                                    String shareTitle = zt.get(mCurZt).getTitle();

                                    TCAgent.onEvent(HomeActivity609.this, "首页热门专题", "999 url:" + url, map);

                                    Intent it1 = new Intent();
                                    it1.setClass(mContext, SlidePicTitieWebActivity.class);
                                    it1.putExtra("url", url);
                                    it1.putExtra("shareTitle", shareTitle);
                                    it1.putExtra("sharePic", sharePic);
                                    startActivity(it1);

                                } else if (zt.get(mCurZt).getType().equals("418")) {
                                    String id = zt.get(mCurZt).getQid();
                                    TCAgent.onEvent(HomeActivity609.this, "首页热门专题", "淘整形 id:" + id, map);

                                    Intent it1 = new Intent();
                                    it1.putExtra("id", id);
                                    it1.putExtra("source", "3");
                                    it1.putExtra("objid", id);
                                    it1.setClass(mContext, TaoDetailActivity591.class);
                                    startActivity(it1);

                                } else if (zt.get(mCurZt).getType().equals("5701")) {
                                    String docId = zt.get(mCurZt).getQid();
                                    TCAgent.onEvent(HomeActivity609.this, "首页热门专题", "医生主页 id:" + docId, map);

                                    Intent it0 = new Intent();
                                    it0.putExtra("docId", docId);
                                    it0.putExtra("docName", "");
                                    it0.putExtra("partId", "0");
                                    it0.setClass(mContext, DoctorDetailsActivity592.class);
                                    startActivity(it0);

                                } else if (zt.get(mCurZt).getType().equals("6061")) {
                                    String relatedId = zt.get(mCurZt).getQid();
                                    String flag = zt.get(mCurZt).getFlag();
                                    TCAgent.onEvent(HomeActivity609.this, "首页热门专题", "直播 id:" + relatedId, map);
                                    try {
                                        String uid = Cfg.loadStr(mContext, "id", "");
                                        String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                                        if (uid.length() > 0) {
                                            if (fake_token.length() > 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", Integer.parseInt(flag));
                                                bundle.putString("sn", "");
                                                bundle.putString("liveId", relatedId);
                                                bundle.putString("replayId", relatedId);
                                                bundle.putString("background", "");
                                                bundle.putString("channel", "");
                                                bundle.putString("usign", "");
                                                HJSDK.watchLive(HomeActivity609.this, uid, fake_token, bundle);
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

                                } else if (zt.get(mCurZt).getType().equals("0")
                                        || zt.get(mCurZt).getType().equals("")
                                        || zt.get(mCurZt).getType() == null) {
                                    TCAgent.onEvent(HomeActivity609.this, "首页热门专题", "url:" + zt.get
                                            (mCurZt).getUrl(), map);

                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(zt.get(mCurZt).getUrl(), "3", zt.get(mCurZt)
                                            .getQid());
                                }
                            }
                        }
                    });
                }
            }


            // Both lists are emptied first so that each render yields exactly one page per board
            // entry instead of adding to the previous pages.
            if(fragmentList.size() >0){
                fragmentList.clear();
            }
            titleList.clear();


            // num is the board entry count that sizes all three structures below; a null board
            // list throws here and goes to the catch.
            int num = boardItem.size();

            // New static arrays replace the old ones on every render, so readers always see the
            // latest board.
            partNameData = new String[num];
            partIdData = new String[num];

            for (int i = 0; i < num; i++) {
                String partNameStr = boardItem.get(i).getTitle();
                partNameData[i] = partNameStr;

                titleList.add(partNameStr);
            }

            for (int i = 0; i < num; i++) {
                String parIdStr = boardItem.get(i).getId();
                partIdData[i] = parIdStr;
            }

            // Each page gets the current city and its board id, so a city change rebuilds every
            // page with the new city.
            for (int i = 0; i < num; i++) {
                String partId = partIdData[i];
                fragmentList.add(ListTaoFragment.newInstance(city, partId));
            }

            // A new adapter replaces the previous pages rather than updating them.
            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
            // The first page becomes mScrollLayout's scroll container, so at least one board entry
            // is needed; with none, get(0) throws IndexOutOfBoundsException and control goes to
            // the catch.
            mScrollLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
            pagerSlidingTabStrip.setViewPager(viewPager);
            // The page listener is registered through the tab strip, which owns the pager's
            // page-change events after setViewPager.
            pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    Log.e("onPageSelected", "page:" + i);
                    // Keeps mScrollLayout's scroll container in step with the visible page;
                    // without this, scroll handling would keep following the page that was
                    // selected before.
                    mScrollLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer)
                            fragmentList.get(i));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }


            });

            // Each render returns the pager to its first page, matching the container set above.
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
            stopLoading();
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * Asks the search service for a hint. Only a response whose code is "1" is parsed; it sets
     * searchShow, used later by the search tap, and puts its show_key into searchEt. Other codes
     * and parse failures leave the previous hint and searchShow unchanged.
     */
    void initSearhShowData() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://search.example/home/searchk/", new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (null != json) {
                    String code1 = JSONUtil.resolveJson(json, "code");
                    if (code1.equals("1")) {
                        try {
                            SearchXS sea = new SearchXS();
                            sea = JSONUtil.TransformSingleBean(json, SearchXS.class);
                            searchShow = sea.getData();
                            searchEt.setText(searchShow.getShow_key());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }
            }
        });
    }

    /**
     * Claims a daijinjuan for the current uid, which must be loaded beforehand because it goes
     * into the URL. Both result codes store the same preference flag and hide the banner. Code "1"
     * then shows the claim dialog; any other code shows the server's message in a toast. An empty
     * response changes nothing.
     */
    void getDaijinjuanData() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/coupons/getcoupons/device/android/market/baidu_market/uid/" + uid
                + "/id/1179/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (null != json && json.length() > 0) {

                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");
                    if (code.equals("1")) {
                        Cfg.saveStr(mContext, "baidu_daijinjuan", "1");
                        daijinjuanRly.setVisibility(View.GONE);

                        showDialogLingquSuecss();
                    } else {
                        Cfg.saveStr(mContext, "baidu_daijinjuan", "1");
                        daijinjuanRly.setVisibility(View.GONE);

                        MyToast.makeTextToast(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageTv != null && messageTv.getContext() == this) {
            messageTv = null;
        }
    }


    /**
     * Loading dialog, created lazily on first use and reused for every later load.
     */
    public Dialog dialog = null;

    public void startLoading() {
        if (dialog == null)
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        // isFinishing() stops the dialog from being shown for an activity that is already on its
        // way out.
        if (!isFinishing()) {
            dialog.show();
        }

    }


    /**
     * Does nothing when no dialog was ever created, as on the offline path that renders the cache
     * without calling startLoading.
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * These button fields are reassigned each time one of the dialogs below opens, so they refer
     * only to the latest dialog.
     */
    Button trueBt2, cancelBt, trueBt, trueBt11;
    TextView titleTv;

    void showDialogNewUser() {
        // The flag is written before the dialog shows, so initView hides the new-user banner on
        // later starts however this dialog is closed.
        Cfg.saveStr(mContext, "isshownewuser", "1");

        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dilog_newuser_yizhuce);
        // Touches outside do not close the dialog; only its confirm button does, and repeated taps
        // are ignored.
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        trueBt2 = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    editDialog.dismiss();
                }
            }
        });

    }


    /**
     * Claim dialog shown by getDaijinjuanData after a response with code "1"; only its confirm
     * button closes it.
     */
    void showDialogLingquSuecss() {
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout
                .dialog_lingqu_daijinjuan);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        trueBt = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    editDialog.dismiss();
                }
            }
        });

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            CustomDialog dialog = new CustomDialog(getParent(), R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    void showDialogExitEdit() {
        // Confirmation for hiding the daijinjuan banner. Cancel only closes the dialog; confirm
        // stores the flag, hides the banner and closes it.
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_edit_exit);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        titleTv = (TextView) editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv.setText("确定隐藏该活动的广告吗");

        cancelBt = (Button) editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    editDialog.dismiss();
                }
            }
        });

        trueBt11 = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    Cfg.saveStr(mContext, "baidu_daijinjuan", "1");
                    daijinjuanRly.setVisibility(View.GONE);
                    editDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 4 is the one used when the city selector is opened.
            case 4:
                if (null != data) {
                    data.getStringExtra("city");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        if (null != gallery) {
            gallery.stopTimer();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        if (null != gallery) {
            gallery.startTimer();
        }
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(HomeActivity609.this);
        TCAgent.onPause(HomeActivity609.this);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
