/*
 * Builds and runs the home screen. It fetches one home payload, or when offline reads a cached
 * JSON copy, and stores it in homeData. loadHomeDataToView then calls a chain of section methods,
 * and each one fills, wires and shows or hides one block of views. Clicks in the blocks log
 * statistics and then open a page through WebUrlTypeUtil or an explicit Intent. One Handler runs
 * the timed work: the rotating search hint, hiding the bottom tip and a one-time notification
 * prompt. Lifecycle callbacks reload the data when the login state or the located city changes,
 * and refresh the cart badge.
 */
package com.module.home.controller.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.module.MainTableActivity;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.base.view.YMTabLayoutIndicator;
import com.module.base.view.ui.YMBanner;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.bean.DiariesPostShowData;
import com.module.commonview.utils.StatisticalManage;
import com.module.commonview.view.HomeTopView;
import com.module.commonview.view.MainTableButtonView;
import com.module.commonview.view.ScrollGridLayoutManager;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.controller.activity.SlidePicTitieWebActivity;
import com.module.community.other.MyRecyclerViewDivider;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebUtil;
import com.module.community.web.WebViewUrlLoading;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.home.controller.adapter.CommunityAdapter;
import com.module.home.controller.adapter.HomeHorizontlaAdapter;
import com.module.home.controller.adapter.HomeSaleListAdapter;
import com.module.home.model.api.HomeApi;
import com.module.home.model.bean.BbsBean;
import com.module.home.model.bean.BoardBean;
import com.module.home.model.bean.CardBean;
import com.module.home.model.bean.Coupos;
import com.module.home.model.bean.Floating;
import com.module.home.model.bean.HomeAskEntry;
import com.module.home.model.bean.HomeButtomFloat;
import com.module.home.model.bean.HomeData623;
import com.module.home.model.bean.HomeNav;
import com.module.home.model.bean.HomePlus;
import com.module.home.model.bean.HotBean;
import com.module.home.model.bean.HuangDeng1;
import com.module.home.model.bean.LanMu2Bean;
import com.module.home.model.bean.LanMu3Bean;
import com.module.home.model.bean.LanmuTao;
import com.module.home.model.bean.NewZt;
import com.module.home.model.bean.NewZtCouponsBean;
import com.module.home.model.bean.TabContent;
import com.module.home.model.bean.TaoData;
import com.module.home.model.bean.Tuijshare;
import com.module.home.view.LoadingProgress;
import com.module.home.view.OnViewpagerChangeListener;
import com.module.home.view.ScrollerViewpager;
import com.module.home.view.fragment.HomeFragment;
import com.module.other.netWork.imageLoaderUtil.GlidePartRoundTransform;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.module.shopping.controller.activity.ShoppingCartActivity;
import com.module.taodetail.controller.activity.adapter.TagNavigationAdapter692;
import com.module.taodetail.model.bean.TaoTagItem;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.NewuserConponsPop;
import com.oblanex.view.PushNewDialog;
import com.oblanex.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.kymjs.aframe.utils.SystemTool;

import simplecache.ACache;

/**
 * Works inside a host activity. Back presses open the quit dialog on getParent(). The city picker,
 * bottom bar and tab-top button are reached through MainTableActivity's static members, so those
 * members must be set before this activity is created.
 */
public class HomeActivity623 extends FragmentActivity {

    private final String TAG = "HomeActivity623";

    /**
     * Loading indicator. It is started before each fetch and by setCity on a city change, and
     * stopped in loadHomeDataToView once the payload is being drawn.
     */
    private LoadingProgress mDialog;
    private FrameLayout home625Conent;
    private FrameLayout homeTitle;
    private Toolbar llHomeToobar;

    /**
     * Same object as this. It is kept in a field so anonymous listeners can pass the activity
     * wherever a Context is needed.
     */
    private HomeActivity623 mContext;
    private RecyclerView homeHorizontalList;
    private RelativeLayout bannerContainer;
    private LayoutInflater inflater;
    private YMBanner mHomeMtroBanner;
    private TextView mTitleTxt;
    private TextView mSubTitleTxt;
    private TextView mPriceTxt;
    private Button mBannerBtn;
    private BaseWebViewClientMessage webViewClientManager;
    private List<LanMu2Bean> lanmu2;
    private List<LanMu3Bean> lanmu3;
    /**
     * Five image slots shared by two columns. Indices 0 and 1 take lanmu2 entries; indices 2 to 4
     * take lanmu3 entries shifted up by two.
     */
    private ImageView[] fiveMetro = new ImageView[5];
    private LinearLayout metroTopList;
    private LinearLayout metroBottomList;
    private ScrollerViewpager newuserMetroViewPager;
    /**
     * Screen width in pixels, read once in onCreate. Every height that scales with width in this
     * class is computed from it: the topic rows, the single metro images and the two promo images.
     */
    private int windowsWight;
    private SmartRefreshLayout homeRefresh;
    private LinearLayout homeFiveMetroOne;
    private LinearLayout homeFiveMetroTwo;
    private RelativeLayout newuserMetroClick;
    private TextView newuserMetroMoney;
    private BaseNetWorkCallBackApi searchEntryApi;

    private NewZt mNewZt;
    private LinearLayout pulsPromoteView;
    private ImageButton pulsPromoteImg;
    private LinearLayout reviewEntryView;
    private ImageButton reviewEntryImg;

    private TabLayout mTabLayout;
    private TextView homeCartNum;
    private LinearLayout zhuantiLy;
    /**
     * Three tiles for the hot topic block. hotRecommended fills tile i from item i of ztlist.
     */
    private ImageView[] ztIv = new ImageView[3];
    /**
     * Index of the hot topic tile last tapped. The listener sets it before looking up the item, so
     * the lookup and the logs use the same index.
     */
    private int mCurZt = 0;
    private LinearLayout hyZtContentLy;
    private LinearLayout hyZtLy;
    private ImageView[] hyZtIv = new ImageView[3];
    /**
     * Index of the doctor tile last tapped. It is set the same way as mCurZt, but by
     * doctorRecommended's listeners.
     */
    private int mCurtjZt = 0;
    private TextView mBottomTip;
    private LinearLayout serachRly123;
    private TextView searchEt;
    private ACache mCache;
    private RelativeLayout saoerMaRly;
    private RelativeLayout citySelectRly;
    private TextView cityTv;
    /**
     * Label shown in the city selector. It starts as the nationwide default literal and is
     * replaced by setCity whenever Utils.getCity() returns a usable, different value.
     */
    private String city = "全国";
    /**
     * Raw value last read from Utils.getCity(). onActivityResult compares the stored dw_city
     * against it to decide whether the search hints must be reloaded.
     */
    private String curCity;
    /**
     * One HomeFragment per board entry, in the same order as titleList. diaryList rebuilds it, and
     * onActivityResult indexes it with mPos.
     */
    private ArrayList<YMBaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ViewPager mViewPage;
    /**
     * Latest payload. It is set by loadHomeData's callback or by the offline path in
     * getCachedData, then read by every section method, so those methods may run only after it is
     * assigned.
     */
    private HomeData623 homeData;
    private HomeApi homeApi;
    private RelativeLayout newUserBaoRly;
    private ImageView newUserIv;
    private RelativeLayout floatingRly;
    private ImageView floatingIv;
    private ImageView floatingColseIv;
    private ImageView mMessageColse;
    private Floating mFloating;

    /**
     * Search hint words. The HOME_TITLE case in mHandler indexes into this list, and
     * initSearhShowData replaces it with each response.
     */
    private ArrayList<String> titleLists;
    private List<HuangDeng1> hdlist = new ArrayList<>();
    private List<String> urlImageList;
    private List<String> txtViewpager;
    private HomeNav homeNav;
    private LinearLayout homeSale;
    private View titleBackground;
    private AppBarLayout mAppBar;
    private LinearLayout mBbsTital;
    private RecyclerView mBbsList;

    private List<TabContent> homeTab = new ArrayList<>();
    private List<TaoTagItem> homeTag = new ArrayList<>();

    private ImageView homeTabBgIv;
    private YMBanner mTopBanner;
    private RecyclerView homeNavigation;
    private List<CardBean> homeCard = new ArrayList<>();
    private List<List<HuangDeng1>> metroTopData = new ArrayList<>();
    private List<HuangDeng1> ztlist = new ArrayList<>();
    private List<List<HuangDeng1>> metroBottomData = new ArrayList<>();
    private List<HuangDeng1> tuijlist = new ArrayList<>();
    private RecyclerView saleList;
    private MyRecyclerViewDivider saleDivider;
    private List<HotBean> hotData = new ArrayList<>();
    private List<BbsBean> bbsData = new ArrayList<>();
    private List<BoardBean> boardlist = new ArrayList<>();
    private ArrayList<Tuijshare> tuijshare = new ArrayList<>();
    /**
     * Palette cycled over the horizontal cards: card i gets entry i % 4.
     */
    private int[] homeCardColor = {R.color.home_bottom_1, R.color.home_bottom_2, R.color.home_bottom_3, R.color.home_bottom_4};
    private HomePlus mPlusData;
    private HomeAskEntry mAskEntry;
    /**
     * Position of the selected board tab, updated by the tab listener in diaryList.
     * onActivityResult forwards results to fragmentList.get(mPos).
     */
    private int mPos = 0;
    private Gson mGson;

    /**
     * Message code that hides the bottom tip. setBottomTipData sends it with a delay, and the app
     * bar offset listener cancels it.
     */
    private final int HOME_TIP = 0x79;
    /**
     * True while the coupon float sits in its resting place. It stops the slide-out animation from
     * replaying on every drag or settle state change.
     */
    private boolean isExpand = true;
    private Coupos coupons;
    private LinearLayout homeCouposRly;
    private TimerTextView homeCouposTime;
    /**
     * Target of the coupon float click. It is read when the float is tapped, so it reflects the
     * last setHomeFloat run that reached the coupon branch.
     */
    private String couponsUrl;

    /**
     * The order of steps matters. Screen width and status bar height are measured before initView,
     * which sizes the title bar, banner and topic rows from them. Listeners are attached only
     * after the views exist, setCity needs cityTv, and the first data load comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the platform throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_home625);
        mContext = this;
        mCache = ACache.get(mContext);
        inflater = LayoutInflater.from(mContext);
        // Snapshot of the login state. onResume reloads the home data when Utils.isLogin() no
        // longer matches it.
        isLogin = Utils.isLogin();
        webViewClientManager = new BaseWebViewClientMessage(mContext);
        mDialog = new LoadingProgress(mContext);
        QMUIStatusBarHelper.setStatusBarLightMode(mContext);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        windowsWight = outMetrics.widthPixels;
        statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);

        Log.e(TAG, "uid == " + Utils.getUid());
        Log.e(TAG, "友盟SDK版本 == 6.4.5");

        homeApi = new HomeApi();
        searchEntryApi = new BaseNetWorkCallBackApi("home", "searchEntry");
        mGson = new Gson();

        initView();
        initSetOnListener();

        setCity();

        getCachedData();
    }

    /**
     * Syncs the selector with Utils.getCity(). It returns true only when a usable city differs
     * from the one shown, and in that case also starts the loading indicator; onRestart then
     * reloads the data. An empty value or the failure literal falls back to the nationwide default
     * and returns false, as does an unchanged city. Example: city holds the default and getCity
     * returns another city name, so city and the label switch to that name and true is returned;
     * an immediate second call returns false.
     */
    private boolean setCity() {
        curCity = Utils.getCity();
        if (curCity.length() > 0) {
            if (curCity.equals("失败")) {
                city = "全国";
                cityTv.setText(city);
            } else {
                if (!curCity.equals(city)) {
                    city = curCity;
                    cityTv.setText(city);
                    mDialog.startLoading();
                    return true;
                }
            }
        } else {
            city = "全国";
            cityTv.setText("全国");
        }
        return false;
    }

    /**
     * With a network connection it always fetches fresh data. Only offline does it fall back to
     * the JSON that loadHomeData cached under homejson. If nothing is cached, or the cached text
     * fails to parse, the screen stays unfilled and the exception is only printed.
     */
    private void getCachedData() {
        if (SystemTool.checkNet(mContext)) {
            mDialog.startLoading();
            //请求首页
            loadHomeData();
        } else {
            String homejson = mCache.getAsString("homejson");
            if (homejson != null) {
                try {
                    homeData = JSONUtil.TransformSingleBean(homejson, HomeData623.class);
                    loadHomeDataToView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up every view once and sizes the fixed-height parts. It relies on statusbarHeight and
     * windowsWight having been set earlier in onCreate.
     */
    private void initView() {
        home625Conent = findViewById(R.id.home625_content);
        llHomeToobar = findViewById(R.id.ll_home_toobar);
        homeTitle = findViewById(R.id.ll_home_title);
        titleBackground = findViewById(R.id.title_background_color);
        homeTabBgIv = findViewById(R.id.home_tab_bg_iv);
        mTabLayout = findViewById(R.id.home_tab_layout);
        mAppBar = findViewById(R.id.home_app_bar);
        mViewPage = findViewById(R.id.home_view_page);
        homeRefresh = findViewById(R.id.home_refresh_layout);
        citySelectRly = findViewById(R.id.tab_doc_city_rly1);
        cityTv = findViewById(R.id.tab_doc_list_city_tv1);
        serachRly123 = findViewById(R.id.search_rly_click1);
        searchEt = findViewById(R.id.home_input_edit1);
        saoerMaRly = findViewById(R.id.sao_sao_rly1);

        homeCartNum = findViewById(R.id.home_cart_num);
        // Cart badge. It is shown only when the stored count is neither empty nor "0". onRestart
        // repeats the same check, so the badge follows changes made on other screens.
        String cartNumber = Cfg.loadStr(mContext, "cart_number", "0");
        if (!TextUtils.isEmpty(cartNumber) && !"0".equals(cartNumber)) {
            homeCartNum.setVisibility(View.VISIBLE);
            homeCartNum.setText(cartNumber);
        } else {
            homeCartNum.setVisibility(View.GONE);
        }

        // The title bar and the toolbar both get the status bar height plus Utils.dip2px(50). For
        // example, a 72px status bar and a dip2px result of 150 give 222px.
        ViewGroup.LayoutParams layoutParams = homeTitle.getLayoutParams();
        layoutParams.height = statusbarHeight + Utils.dip2px(50);
        homeTitle.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = llHomeToobar.getLayoutParams();
        layoutParams1.height = statusbarHeight + Utils.dip2px(50);
        llHomeToobar.setLayoutParams(layoutParams1);

        //设置搜索框提示词
        initSearhShowData();

        mTopBanner = findViewById(R.id.home_tablayout_top_banner);

        // The top banner's top margin equals the title bar height, so the banner starts just below
        // it; its height is fixed at Utils.dip2px(125).
        ViewGroup.MarginLayoutParams bannerLayoutParams = (ViewGroup.MarginLayoutParams) mTopBanner.getLayoutParams();
        bannerLayoutParams.topMargin = statusbarHeight + Utils.dip2px(50);
        bannerLayoutParams.height = Utils.dip2px(125);
        mTopBanner.setLayoutParams(bannerLayoutParams);

        homeNavigation = findViewById(R.id.home_navigation_638);
        homeHorizontalList = findViewById(R.id.home_horizontal_list);
        metroTopList = findViewById(R.id.metro_top_list);
        homeFiveMetroOne = findViewById(R.id.home_five_metro_one);
        homeFiveMetroTwo = findViewById(R.id.home_five_metro_two);
        fiveMetro[0] = findViewById(R.id.home_five_metro_iv1);
        fiveMetro[1] = findViewById(R.id.home_five_metro_iv2);
        fiveMetro[2] = findViewById(R.id.home_five_metro_iv3);
        fiveMetro[3] = findViewById(R.id.home_five_metro_iv4);
        fiveMetro[4] = findViewById(R.id.home_five_metro_iv5);
        bannerContainer = findViewById(R.id.home_bannerContainer);
        mHomeMtroBanner = findViewById(R.id.home_five_metro_banner);
        mTitleTxt = findViewById(R.id.banner_title);
        mSubTitleTxt = findViewById(R.id.banner_subtitle);
        mPriceTxt = findViewById(R.id.banner_price);
        mBannerBtn = findViewById(R.id.banner_btn);
        newuserMetroClick = findViewById(R.id.newuser_metro_click);
        newuserMetroViewPager = findViewById(R.id.home_viewpager);
        newuserMetroMoney = findViewById(R.id.newuser_metro_money);
        pulsPromoteView = findViewById(R.id.puls_promote_view);
        pulsPromoteImg = findViewById(R.id.puls_promote_img);
        reviewEntryView = findViewById(R.id.review_entry_view);
        reviewEntryImg = findViewById(R.id.review_entry_img);

        ztIv[0] = findViewById(R.id.home_zt_iv1);
        ztIv[1] = findViewById(R.id.home_zt_iv2);
        ztIv[2] = findViewById(R.id.home_zt_iv3);
        zhuantiLy = findViewById(R.id.homepage_zhuanti_content_ly);

        // The topic block height is 380/750 of the screen width, using integer math. On a 1080px
        // screen: 1080 * 380 / 750 = 547 (547.2 truncated). Multiplying first keeps the ratio from
        // collapsing to zero under integer division.
        ViewGroup.LayoutParams cdLayoutParams = zhuantiLy.getLayoutParams();
        cdLayoutParams.height = windowsWight * 380 / 750;
        zhuantiLy.setLayoutParams(cdLayoutParams);

        metroBottomList = findViewById(R.id.metro_bottom_list);

        hyZtIv[0] = findViewById(R.id.home_haoyi_iv1);
        hyZtIv[1] = findViewById(R.id.home_haoyi_iv2);
        hyZtIv[2] = findViewById(R.id.home_haoyi_iv3);
        hyZtContentLy = findViewById(R.id.homepage_haoyi_content_ly222);
        hyZtLy = findViewById(R.id.homepage_haoyi_content_ly);

        // The doctor block uses the same 380/750 width ratio as the topic block above.
        ViewGroup.LayoutParams hyLayoutParams = hyZtLy.getLayoutParams();
        hyLayoutParams.height = windowsWight * 380 / 750;
        hyZtLy.setLayoutParams(hyLayoutParams);

        saleList = findViewById(R.id.acty_sale_list);
        homeSale = findViewById(R.id.item_home_sale);
        mBbsTital = findViewById(R.id.item_home_community);
        mBbsList = findViewById(R.id.acty_home_rvlist);
        mBottomTip = findViewById(R.id.home_bottom_tip);

        newUserBaoRly = findViewById(R.id.home_newlibao_rly);
        newUserIv = findViewById(R.id.new_libao_iv);
        mMessageColse = findViewById(R.id.newlibao_colse_iv);

        floatingRly = findViewById(R.id.home_floating_rly);
        floatingIv = findViewById(R.id.folating_iv);
        floatingColseIv = findViewById(R.id.folating_colse_iv);
        homeCouposRly = findViewById(R.id.home_coupos_rly);
        homeCouposTime = findViewById(R.id.home_coupos_time);

        titleBackground.setAlpha(0);
    }

    /**
     * Wires the listeners that do not depend on the payload: the bottom bar's home-top button, two
     * app bar listeners, the city, search and cart entries, pull-to-refresh, and the new-user
     * bubble. It must run after initView. It dereferences MainTableActivity.mainBottomBar
     * directly.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initSetOnListener() {

        // The home-top button expands the app bar (true) or collapses it (false) without
        // animation, and logs "1" or "2". On expand, each board fragment's list also jumps back to
        // its first item. Fragments whose RecyclerView is still null are skipped.
        MainTableActivity.mainBottomBar.setOnHomeTopClickListener(new MainTableButtonView.OnHomeTopClickListener() {
            @Override
            public void onHomeTopClick(boolean isTabTop, HomeTopView homeTopView) {
                Log.e(TAG, "isTabTop == " + isTabTop);
                YmStatistics.getInstance().tongjiApp(new EventParamData("homelookdiary",
                        (isTabTop ? "1" : "2")));
                mAppBar.setExpanded(isTabTop, false);
                if (isTabTop) {
                    for (YMBaseFragment fragment : fragmentList) {
                        // The cast holds because diaryList only ever adds HomeFragment instances
                        // to fragmentList.
                        HomeFragment homeFragment = (HomeFragment) fragment;
                        Log.e(TAG, "homeFragment === " + homeFragment);
                        RecyclerView recyclerView = homeFragment.getRecyclerView();
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
            }
        });

        // Keeps the bottom bar's home-top state in step with the app bar. Only the COLLAPSED state
        // sets it to true and logs the tab_ceiling event; IDLE and EXPANDED both set it to false.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.e(TAG, "state == " + state);
                switch (state) {
                    case IDLE:
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false);
                        break;
                    case COLLAPSED:
                        YmStatistics.getInstance().tongjiApp(new EventParamData("tab_ceiling", "0"));
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(true);
                        break;
                    case EXPANDED:
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false);
                        break;
                }
            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // A nonzero offset means the app bar has moved away from fully expanded. The
                // visible bottom tip is then hidden at once, and its pending HOME_TIP message is
                // removed so the delayed hide has nothing left to do.
                if (i != 0) {
                    if (mBottomTip.getVisibility() == View.VISIBLE) {
                        mHandler.removeMessages(HOME_TIP);
                        mBottomTip.setVisibility(View.GONE);
                    }
                }
            }
        });

        //筛选城市
        citySelectRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Rapid repeat taps, as judged by Utils.isFastDoubleClick, are ignored, so the
                // selector opens only once.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent it0 = new Intent(mContext, MainCitySelectActivity560.class);
                it0.putExtra("curcity", city);
                it0.putExtra("type", "2");
                // When the host activity exists, it starts the selector with request code 1004, so
                // the result goes to the host. Otherwise this activity starts it with code 4,
                // which onActivityResult handles when the result code is also 4.
                if (MainTableActivity.mContext != null) {
                    MainTableActivity.mContext.startActivityForResult(it0, 1004);
                } else {
                    startActivityForResult(it0, 4);
                }
                Utils.tongjiApp(mContext, "home_city", "home", "home", "1");
            }
        });

        //搜索
        serachRly123.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                TCAgent.onEvent(mContext, "首页搜索", "首页搜索");
                Utils.tongjiApp(mContext, "home_search", "home", "home", "1");
                Intent it1 = new Intent(mContext, SearchAllActivity668.class);
                // The hint currently shown in the search box is passed as the search keys. An
                // empty label sends an empty string instead of leaving the extra out.
                String dd = searchEt.getText().toString();
                if (!TextUtils.isEmpty(dd)) {
                    it1.putExtra("keys", dd);
                } else {
                    it1.putExtra("keys", "");
                }
                it1.putExtra("type", "1");
                startActivity(it1);
            }
        });

        // 购物车
        saoerMaRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
            }
        });

        // Pull-to-refresh reloads both the payload and the hint list. finishRefresh is called from
        // loadHomeData's success callback, which ends the pull animation.
        homeRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mDialog.startLoading();
                loadHomeData();
                initSearhShowData();
            }
        });


        // The bubble's id and target page are fixed in code, not taken from the payload. The same
        // three-key map is logged on show, tap and close, so those events line up.
        newUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", "6025");
                map.put("to_page_type", "16");
                map.put("to_page_id", "6025");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "yes"), map);
                WebUrlTypeUtil.getInstance(mContext).urlToApp("https://m.app.example/tao_zt/6025.html", "0", "0");
            }
        });

        mMessageColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", "6025");
                map.put("to_page_type", "16");
                map.put("to_page_id", "6025");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "no"), map);
                // Storing newuser_close keeps the bubble hidden on later loads, because
                // setHomeFloat shows it only while that value is empty.
                Cfg.saveStr(mContext, "newuser_close", "close");
                newUserControl(false);
            }
        });

    }

    /**
     * Requests the payload with an empty parameter map. On success it ends the pull-to-refresh,
     * replaces homeData and redraws every section. It then caches the raw response under homejson
     * with a lifetime of 24 * 60 * 60 = 86400 seconds; this is the copy getCachedData reads when
     * offline.
     */
    private void loadHomeData() {
        HashMap<String, Object> map = new HashMap<>();
        homeApi.getCallBack(mContext, map, new BaseCallBackListener<HomeData623>() {
            @Override
            public void onSuccess(HomeData623 homeData623) {
                Log.e(TAG, "homeData623 === " + homeData623);
                /**
                 * 刷新数据
                 */
                homeRefresh.finishRefresh();

                homeData = homeData623;

                loadHomeDataToView();

                // The raw server text from homeApi.getmHomeData() is cached, not a re-serialized
                // HomeData623, so the offline path parses exactly what the server sent.
                mCache.put("homejson", homeApi.getmHomeData(), 24 * 60 * 60);
            }
        });
    }

    //获取搜索框轮播词
    void initSearhShowData() {
        // Fetches the hint words and restarts the rotation from index 0. Pending HOME_TITLE
        // messages are removed first because each rotation message schedules the next one; without
        // that, every refresh or city change would add another loop, and the hint would change
        // several times in each 10-second period. An empty or missing list stops the rotation and
        // shows the fixed prompt.
        searchEntryApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                titleLists = (ArrayList<String>) new Gson().fromJson(serverData.data, new TypeToken<List<String>>() {
                }.getType());
                mHandler.removeMessages(HOME_TITLE);
                if (titleLists != null && titleLists.size() > 0) {
                    Message msg = mHandler.obtainMessage(HOME_TITLE);
                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                } else {
                    searchEt.setText("搜索你感兴趣的项目");
                }
            }
        });
    }

    /**
     * Renders the whole page from homeData and must be called only after it is set. Both
     * loadHomeData and the offline path in getCachedData do so. It first clears the per-section
     * lists, then stops the loading indicator and calls the section methods in page order. Most
     * sections hide their own block when their data is missing. setHomeFloat runs before
     * showHomeCouponsPop.
     */
    void loadHomeDataToView() {
        if (hdlist != null) {
            hdlist.clear();
        }
        homeNav = null;
        if (homeTab != null) {
            homeTab.clear();
        }
        if (homeTag != null) {
            homeTag.clear();
        }
        if (metroTopData != null) {
            metroTopData.clear();
        }
        if (ztlist != null) {
            ztlist.clear();
        }
        if (metroBottomData != null) {
            metroBottomData.clear();
        }
        if (tuijlist != null) {
            tuijlist.clear();
        }
        if (hotData != null) {
            hotData.clear();
        }
        if (bbsData != null) {
            bbsData.clear();
        }
        if (boardlist != null) {
            boardlist.clear();
        }
        if (tuijshare != null) {
            tuijshare.clear();
        }
        if (homeCard != null) {
            homeCard.clear();
        }

        //首页数据
        homeNav = homeData.getHomeNav();
        //新人专题
        mNewZt = homeData.getNew_zt();

        mDialog.stopLoading();

        homeSlide();
        setTenTab();
        setColumnFiveData();
        setFiveMetro();
        metroTop();

        newuserMetro();
        pulsPromote();

        reviewEntry();
        hotRecommended();
        metroBottom();
        doctorRecommended();
        communityTitle();
        saleDay();
        diaryList();
        setHomeFloat();
        showHomeCouponsPop();
    }

    /**
     * The popup never appears on the first load that carries coupons, because that load only
     * stores the new_ztcoupons flag. From the next load on, it appears whenever coupons are
     * present and no ad_imgurl value is stored, centred on the content frame.
     */
    private void showHomeCouponsPop() {
        List<NewZtCouponsBean> newZtCoupons = homeData.getNewZtCoupons();
        if (CollectionUtils.isNotEmpty(newZtCoupons)) {
            if (TextUtils.isEmpty(Cfg.loadStr(mContext, "new_ztcoupons", ""))) {
                Cfg.saveStr(mContext, "new_ztcoupons", "1");
            } else {
                if (TextUtils.isEmpty(Cfg.loadStr(mContext, "ad_imgurl", ""))) {
                    NewuserConponsPop pop = new NewuserConponsPop(mContext, newZtCoupons);
                    pop.showAtLocation(home625Conent, Gravity.CENTER, 0, 0);
                }
            }
        }
    }

    /**
     * Fills the two image columns. lanmu2 items 0 and 1 fill the first row, with the left image
     * rounded on its left corners and the right one on its right corners; item 0 can also carry a
     * product carousel. lanmu3 puts item i into fiveMetro[i + 2]. Each click logs the column name
     * with a 1-based position, then opens the item's url.
     */
    private void setFiveMetro() {
        if (lanmu2 != null) {
            lanmu2.clear();
        }
        if (lanmu3 != null) {
            lanmu3.clear();
        }
        lanmu2 = homeData.getLanmu2();
        lanmu3 = homeData.getLanmu3();
        if (lanmu2 != null && lanmu2.size() > 0) {
            homeFiveMetroOne.setVisibility(View.VISIBLE);
            for (int i = 0; i < lanmu2.size(); i++) {
                if (i == 0) {
                    // Only the first lanmu2 entry carries the product carousel. The caption shows
                    // product 0 until a page change updates it.
                    final List<LanmuTao> lanmuTaoList = lanmu2.get(0).getTao();
                    Glide.with(mContext).load(lanmu2.get(i).getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(4), GlidePartRoundTransform.CornerType.LEFT))
                            .into(fiveMetro[i]);
                    if (lanmuTaoList != null && !lanmuTaoList.isEmpty()) {
                        bannerContainer.setVisibility(View.VISIBLE);
                        final ArrayList<String> arrayList = new ArrayList<>();
                        for (int j = 0; j < lanmuTaoList.size(); j++) {
                            arrayList.add(lanmuTaoList.get(j).getImg());
                        }
                        mHomeMtroBanner.setImagesData(arrayList);
                        mTitleTxt.setText(lanmuTaoList.get(0).getTitle());
                        mSubTitleTxt.setText(lanmuTaoList.get(0).getSubtitle());
                        mPriceTxt.setText(lanmuTaoList.get(0).getPrice());

                        // All three click targets, the container, the banner and the button, open
                        // the product at the shared pos field, which holds the page last reported
                        // by onPageSelected.
                        bannerContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(lanmuTaoList.get(pos).getUrl());
                            }
                        });

                        mHomeMtroBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int i) {
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(lanmuTaoList.get(pos).getUrl());
                            }
                        });

                        mBannerBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(lanmuTaoList.get(pos).getUrl());
                            }
                        });

                        mHomeMtroBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Keeps pos and the caption in step with the visible page. For
                                // example, swiping to page 2 sets pos to 2 and shows product 2's
                                // title, subtitle and price.
                                pos = position;
                                mTitleTxt.setText(lanmuTaoList.get(position).getTitle());
                                mSubTitleTxt.setText(lanmuTaoList.get(position).getSubtitle());
                                mPriceTxt.setText(lanmuTaoList.get(position).getPrice());
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    } else {
                        bannerContainer.setVisibility(View.GONE);
                    }
                } else if (i == 1) {
                    Glide.with(mContext).load(lanmu2.get(i).getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(4), GlidePartRoundTransform.CornerType.RIGHT))
                            .into(fiveMetro[i]);
                }

                // Captured per item, so each listener keeps its own url, params and index. finalI
                // + 1 makes the logged position 1-based.
                final String url = lanmu2.get(i).getUrl();
                final HashMap event_params = lanmu2.get(i).getEvent_params();
                final int finalI = i;
                fiveMetro[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YmStatistics.getInstance().tongjiApp(new EventParamData("home_column2", "" + (finalI + 1)), event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                    }
                });
            }
        } else {
            homeFiveMetroOne.setVisibility(View.GONE);
        }

        if (lanmu3 != null && lanmu3.size() > 0) {
            homeFiveMetroTwo.setVisibility(View.VISIBLE);
            for (int i = 0; i < lanmu3.size(); i++) {
                // lanmu3 item 0 goes to slot 2 with left rounding, item 2 to slot 4 with right
                // rounding, and item 1 to slot 3 with no rounding. The first branch writes
                // fiveMetro[2] directly, which equals i + 2 when i is 0.
                if (i == 0) {
                    Glide.with(mContext).load(lanmu3.get(i).getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(4), GlidePartRoundTransform.CornerType.LEFT))
                            .into(fiveMetro[2]);
                } else if (i == 2) {
                    Glide.with(mContext).load(lanmu3.get(i).getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(4), GlidePartRoundTransform.CornerType.RIGHT))
                            .into(fiveMetro[i + 2]);
                } else {
                    Glide.with(mContext).load(lanmu3.get(i).getImg()).into(fiveMetro[i + 2]);
                }

                final String url = lanmu3.get(i).getUrl();
                final HashMap event_params = lanmu3.get(i).getEvent_params();
                final int finalI = i;
                fiveMetro[i + 2].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YmStatistics.getInstance().tongjiApp(new EventParamData("home_column3", "" + (finalI + 1)), event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                    }
                });
            }
        } else {
            homeFiveMetroTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Current carousel page in the first column. onPageSelected writes it and the carousel's three
     * click listeners read it.
     */
    int pos = 0;

    /**
     * Shows the new-user block only when mNewZt has product data. The pager receives the products,
     * and the coupon amount goes into newuserMetroMoney. If mNewZt itself is null nothing here
     * runs, so the block keeps whatever visibility it already had.
     */
    private void newuserMetro() {
        if (mNewZt != null) {
            List<TaoData> taodata = mNewZt.getTaodata();
            if (taodata != null && taodata.size() > 0) {
                newuserMetroClick.setVisibility(View.VISIBLE);
                newuserMetroViewPager.init(mContext, mNewZt.getTaodata(), 3, new OnViewpagerChangeListener() {
                    @Override
                    public void onChange(int position) {

                    }
                });
                newuserMetroClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(mNewZt.getUrl());
                    }
                });

                newuserMetroMoney.setText(mNewZt.getCoupons().getMoney());
            } else {
                newuserMetroClick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Target and statistics params of the large floating promo. The floating click and close
     * listeners read these fields at tap time, so they use the values from the latest
     * setHomeFloat.
     */
    private String url;
    private HashMap<String, String> event_params;

    /**
     * Decides which of the bottom tip and the three floating overlays appear. The large promo
     * float wins when it has both an image and a url and was never closed; it then hides the
     * new-user bubble and the coupon float. Otherwise the stored isshow value chooses between the
     * new-user bubble (value "1", the default) and the coupon countdown. The click listeners are
     * attached again on every call.
     */
    private void setHomeFloat() {
        HomeButtomFloat buttomFloat = homeData.getButtomFloat();
        if (buttomFloat != null) {
            Log.e(TAG, "buttomFloat.getTitle() == " + buttomFloat.getTitle());
            // A bottom tip needs a non-empty title; setBottomTipShow then applies the daily show
            // limit.
            if (!TextUtils.isEmpty(buttomFloat.getTitle())) {
                setBottomTipShow(buttomFloat);
            } else {
                mBottomTip.setVisibility(View.GONE);
            }
        } else {
            mBottomTip.setVisibility(View.GONE);
        }

        mFloating = homeData.getFloating();

        String imgUrl = mFloating.getImg();
        url = mFloating.getUrl();
        mFloating.getId();
        event_params = mFloating.getEvent_params();
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(url)) {
            // Once the close button has stored dacu_float_close, the promo stays hidden on every
            // later load, whatever the payload contains.
            if (TextUtils.isEmpty(Cfg.loadStr(mContext, "dacu_float_close", ""))) {
                dacuFloatingControl(true, imgUrl, event_params);
                //关闭小气泡
                newUserControl(false);
                //关闭优惠券
                couponsFloatControl(false, null);
            } else {
                dacuFloatingControl(false, imgUrl, event_params);
            }
        } else {
            // Without a promo image and url, the promo float is hidden, and the choice falls to
            // the new-user bubble or the coupon float.
            dacuFloatingControl(false, "", new HashMap<String, String>());
            if ("1".equals(Cfg.loadStr(mContext, "isshow", "1"))) {
                if (TextUtils.isEmpty(Cfg.loadStr(mContext, "newuser_close", ""))) {
                    newUserControl(true);
                    //关闭优惠券
                    couponsFloatControl(false, null);
                } else {
                    newUserControl(false);
                }
            } else {
                newUserControl(false);
                coupons = homeData.getCoupons();
                String coupons_id = coupons.getCoupons_id();
                String end_time = coupons.getEnd_time();
                couponsUrl = coupons.getUrl();

                // The coupon end time is converted with Utils.stampToPhpDate and compared with
                // now, formatted as yyyy-MM-dd HH:mm:ss. The first four entries of the difference
                // become the countdown values.
                String endTime = Utils.stampToPhpDate(end_time);
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = sdf.format(date);
                long[] timeSub = Utils.getTimeSub(format, endTime);
                long[] times = {timeSub[0], timeSub[1], timeSub[2], timeSub[3]};
                // The float starts only for a positive coupon id when the first difference entry
                // is zero. With a positive id and a nonzero first entry, neither
                // couponsFloatControl call runs, so the float keeps its earlier state.
                if (Integer.parseInt(coupons_id) > 0) {
                    if (timeSub[0] == 0) {
                        couponsFloatControl(true, times);
                    }
                } else {
                    couponsFloatControl(false, null);
                }
            }
        }
        //跳转
        floatingRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "1", "0");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "yes"), event_params);
            }
        });

        //关闭
        floatingColseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingRly.setVisibility(View.GONE);
                Cfg.saveStr(mContext, "dacu_float_close", "close");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "no"), event_params);
            }
        });

        //优惠券跳转
        homeCouposRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon target comes from couponsUrl at tap time; the logged event uses a
                // fixed activity type of "1".
                YmStatistics.getInstance().tongjiApp(new EventParamData("homecoupons", "click"), new ActivityTypeData("1"));
                WebUrlTypeUtil.getInstance(mContext).urlToApp(couponsUrl, "1", "0");
            }
        });
    }


    /**
     * Shows or hides the new-user bubble. Showing also loads the animated GIF and logs a show
     * event, so each call with true counts as one impression.
     */
    private void newUserControl(final boolean b) {
        if (b) {
            newUserBaoRly.setVisibility(View.VISIBLE);
            //埋点
            Glide.with(mContext).load(R.drawable.newuser_rightredback).asGif().into(newUserIv);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", "6025");
            map.put("to_page_type", "16");
            map.put("to_page_id", "6025");
            YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "show"), map);
        } else {
            newUserBaoRly.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the promo float with the image from url and logs a show event with map. Passing false
     * only hides the float and ignores url and map.
     */
    private void dacuFloatingControl(boolean b, String url, HashMap<String, String> map) {
        if (b) {
            floatingRly.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).into(floatingIv);
            YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "show"), map);
        } else {
            floatingRly.setVisibility(View.GONE);
        }
    }

    /**
     * Showing sets the countdown from times and starts the timer unless it is already running.
     * When TimerTextView invokes the callback, this method calls itself with false, which stops
     * the timer and hides the float. Hiding checks isRun first, so repeated calls with false leave
     * an idle timer alone.
     */
    private void couponsFloatControl(boolean b, long[] times) {
        if (b) {
            homeCouposRly.setVisibility(View.VISIBLE);
            YmStatistics.getInstance().tongjiApp(new EventParamData("homecoupons", "show"), new ActivityTypeData("1"));
            homeCouposTime.setTimes(times);
            homeCouposTime.setCopywriting("");
            if (!homeCouposTime.isRun()) {
                homeCouposTime.beginRun();
            }
            homeCouposTime.setTimeCallBack(new TimerTextView.TimeCallBack() {
                @Override
                public void timeCallBack() {
                    couponsFloatControl(false, null);
                }
            });
        } else {
            if (homeCouposTime.isRun()) {
                homeCouposTime.stopRun();
            }
            homeCouposRly.setVisibility(View.GONE);
        }
    }

    /**
     * 首页切换图
     */
    private void homeSlide() {
        // Builds the top banner from the huandeng list. urlImageList gets each image url.
        // txtViewpager gets idx + "1", which is string concatenation: index 0 gives "01" and index
        // 12 gives "121". A null list returns early with both lists set to null; an empty list
        // leaves the banner untouched.
        hdlist = homeData.getHuandeng();
        int idx = 0;
        urlImageList = null;
        txtViewpager = null;
        if (hdlist == null) {
            return;
        }
        int size = hdlist.size();
        urlImageList = new ArrayList<>();
        txtViewpager = new ArrayList<>();
        while (idx < size) {
            Log.e(TAG, "urlImageList == " + urlImageList);
            Log.e(TAG, "hdlist == " + hdlist);
            Log.e(TAG, "hdlist.get(i) == " + hdlist.get(idx));
            Log.e(TAG, "hdlist.get(i) == " + hdlist.get(idx).getImg());
            urlImageList.add(hdlist.get(idx).getImg());
            txtViewpager.add(idx + "1");
            idx++;
        }

        if (hdlist != null && hdlist.size() > 0) {
            mTopBanner.setImagesData(urlImageList);
            // Each banner click logs a bms event whose label embeds the 1-based page number. It
            // then dispatches on the item's type string to a specific screen, and null, empty or
            // "0" types fall through to WebUrlTypeUtil.
            mTopBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int index) {

                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    int pageNumber = index + 1;

                    YmStatistics.getInstance().tongjiApp(new EventParamData("bms", "home|banner|" + pageNumber
                                    + "|" + FinalConstant1.YUEMEI_MARKET + "|android", hdlist.get(index).getBmsid(), "1"),
                            hdlist.get(index).getEvent_params());

                    baiduTongJi("060", "首页焦点图");

                    // Label passed to growingIO. For pages 1 to 9 the 1-based number has one
                    // digit, so a 0 is inserted before the 0-based index: index 2 gives
                    // Focus_graph021. From page 10 on there is no padding: index 9 gives
                    // Focus_graph91.
                    if ((Integer.valueOf(pageNumber)).toString().length() == 1) {
                        StatisticalManage.getInstance().growingIO("Focus_graph0" + index + "1");
                    } else {
                        StatisticalManage.getInstance().growingIO("Focus_graph" + index + "1");
                    }
                    String url;
                    Log.e(TAG, "url=====" + hdlist.get(index).getUrl());
                    Log.e(TAG, "type=====" + hdlist.get(index).getType());
                    // Each type branch also logs a TCAgent event that carries the 0-based position
                    // and the current city label.
                    if ("1".equals(hdlist.get(index).getType())) {
                        String qid = hdlist.get(index).getQid();

                        Map<String, Object> getstao1 = new HashMap<>();
                        getstao1.put("位置", index);
                        getstao1.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "帖子 id:" + qid, getstao1);

                        url = hdlist.get(index).getUrl();

                        Intent it2 = new Intent(mContext, DiariesAndPostsActivity.class);
                        it2.putExtra("url", url);
                        it2.putExtra("qid", qid);
                        startActivity(it2);
                    } else if ("1000".equals(hdlist.get(index).getType())) {
                        url = hdlist.get(index).getUrl();
                        String title = hdlist.get(index).getTitle();
                        String qid = hdlist.get(index).getQid();

                        Map<String, Object> getstao2 = new HashMap<>();
                        getstao2.put("位置", index);
                        getstao2.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "快速专题 id:" + qid, getstao2);

                        //专题统计
                        Utils.ztrecordHttp(mContext, "FrontBanner" + qid);

                        Intent it2 = new Intent();
                        it2.setClass(mContext, ZhuanTiWebActivity.class);
                        it2.putExtra("url", url);
                        it2.putExtra("title", title);
                        it2.putExtra("ztid", qid);
                        startActivity(it2);
                    } else if ("999".equals(hdlist.get(index).getType())) {
                        url = hdlist.get(index).getUrl();
                        String imgurl = hdlist.get(index).getImg();
                        String title = hdlist.get(index).getTitle();

                        Map<String, Object> getstao3 = new HashMap<>();
                        getstao3.put("位置", index);
                        getstao3.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "999 url:" + url, getstao3);
                        Log.e(TAG, "url=====" + url);
                        Intent it5 = new Intent();
                        it5.setClass(mContext, SlidePicTitieWebActivity.class);
                        it5.putExtra("url", url);
                        it5.putExtra("shareTitle", title);
                        it5.putExtra("sharePic", imgurl);
                        startActivity(it5);
                    } else if ("418".equals(hdlist.get(index).getType())) {

                        String qid = hdlist.get(index).getQid();

                        Map<String, Object> getstao1 = new HashMap<>();
                        getstao1.put("位置", index);
                        getstao1.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "淘整形 id:" + qid, getstao1);

                        Intent it3 = new Intent();
                        it3.putExtra("id", qid);
                        // This path passes source "3" and objid = qid; the same type in the topic
                        // and doctor blocks passes source "1" and objid "0".
                        it3.putExtra("source", "3");
                        it3.putExtra("objid", qid);
                        it3.setClass(mContext, TaoDetailActivity.class);
                        startActivity(it3);

                    } else if ("5701".equals(hdlist.get(index).getType())) {
                        String qid = hdlist.get(index).getQid();

                        Map<String, Object> getstao1 = new HashMap<>();
                        getstao1.put("位置", index);
                        getstao1.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "医生主页 id:" + qid, getstao1);

                        Intent it3 = new Intent();
                        it3.putExtra("docId", qid);
                        it3.putExtra("docName", "");
                        it3.putExtra("partId", "0");
                        it3.setClass(mContext, DoctorDetailsActivity592.class);
                        startActivity(it3);

                    } else if ("6074".equals(hdlist.get(index).getType())) {

                        Map<String, Object> getstao1 = new HashMap<>();
                        getstao1.put("位置", index);
                        getstao1.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "直播", getstao1);

                        Intent it3 = new Intent();
                        it3.setClass(mContext, WebUrlTitleActivity.class);
                        it3.putExtra("link", "/live/list/");
                        it3.putExtra("title", "直播列表");
                        startActivity(it3);
                    } else if ("6061".equals(hdlist.get(index).getType())) {
                        String qid = hdlist.get(index).getQid();
                        String flag = hdlist.get(index).getFlag();
                        Map<String, Object> getstao1 = new HashMap<>();
                        getstao1.put("位置", index);
                        getstao1.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "直播 id:" + qid, getstao1);
                        try {
                            String hjToken = Cfg.loadStr(mContext, "hj_token", "");
                            String uid = Utils.getUid();
                            // A uid of "0" counts as logged out and sends the user to login
                            // instead.
                            if ("0".equals(uid)) {
                                Utils.jumpLogin(mContext);
                            } else {
                                if (hjToken.length() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", Integer.parseInt(flag));
                                    bundle.putString("sn", "");
                                    bundle.putString("liveId", qid);
                                    bundle.putString("replayId", qid);
                                    bundle.putString("background", "");
                                    bundle.putString("channel", "");
                                    bundle.putString("usign", "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (hdlist.get(index).getType() != null
                            && !hdlist.get(index).getType().equals("0")
                            && !hdlist.get(index).getType().equals("")) {
                        if ("6491".equals(hdlist.get(index).getType())) {
                            String url1 = "https://sjapp.app.example" + hdlist.get(index).getUrl();
                            WebUtil.getInstance().startWebActivity(mContext, url1);
                        }
                    } else {
                        Map<String, Object> getstao1 = new HashMap<>();
                        getstao1.put("位置", index);
                        getstao1.put("地区", city);
                        TCAgent.onEvent(mContext, "首页焦点图", "url:" + hdlist.get(index).getUrl(), getstao1);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(index).getUrl(), "1", hdlist.get(index).getQid());
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds the category grid from homeData.getNav(). It uses five fixed columns and calls
     * setScrollEnable(false) on the layout manager. With no background image url, the tab
     * background falls back to white.
     */
    private void setTenTab() {
        HomeNav nav = homeData.getNav();
        List<TaoTagItem> tag = nav.getTag();
        String bgImage = nav.getBgImage();
        if (!TextUtils.isEmpty(bgImage)) {
            Glide.with(mContext).load(bgImage).into(homeTabBgIv);
        } else {
            homeTabBgIv.setBackgroundResource(R.color.white);
        }

        if (tag != null && tag.size() > 0) {
            homeNavigation.setVisibility(View.VISIBLE);
            ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(mContext, 5);
            gridLayoutManager.setScrollEnable(false);
            homeNavigation.setLayoutManager(gridLayoutManager);
            TagNavigationAdapter692 homeTagNavigation = new TagNavigationAdapter692(mContext, tag, Utils.dip2px(37));
            homeNavigation.setAdapter(homeTagNavigation);
            homeTagNavigation.setOnEventClickListener(new TagNavigationAdapter692.OnEventClickListener() {
                @Override
                public void onItemClick(int position, TaoTagItem tagItem) {
                    // The logged position is the item position plus 6, so the first grid item logs
                    // "6".
                    YmStatistics.getInstance().tongjiApp(new EventParamData("home_nav", (position + 6) + "", "home", "1"));
                    String one_id = tagItem.getOne_id();
                    String two_id = tagItem.getTwo_id();
                    String three_id = tagItem.getThree_id();
                    String homeSource = tagItem.getHomeSource();
                    // An item whose isAll is "1" opens the full project list. Any other item opens
                    // project details with its ids under one_id, two_labe and four_labe; note that
                    // two_id goes to two_labe and three_id goes to four_labe.
                    if ("1".equals(tagItem.getIsAll())) {
                        startActivity(new Intent(mContext, AllProjectActivity.class));
                    } else {
                        Intent it0 = new Intent(mContext, ProjectDetailsActivity.class);
                        Bundle b3 = new Bundle();
                        b3.putString("one_id", one_id);
                        b3.putString("two_labe", two_id);
                        b3.putString("four_labe", three_id);
                        b3.putString("home_source", homeSource);
                        it0.putExtra("data", b3);
                        startActivity(it0);
                    }
                }
            });
        } else {
            homeNavigation.setVisibility(View.GONE);
        }
    }

    private void setColumnFiveData() {
        // This local homeCard hides the field of the same name, so the field list is not filled
        // here, and the click listener reads this local list.
        List<CardBean> homeCard = homeData.getKapian();
        if (homeCard != null && homeCard.size() > 0) {
            homeHorizontalList.setVisibility(View.VISIBLE);
            for (int i = 0; i < homeCard.size(); i++) {
                // Colours cycle through homeCardColor. With six cards, cards 0 to 3 get colours 0
                // to 3, and cards 4 and 5 wrap to colours 0 and 1.
                int j = i % homeCardColor.length;
                homeCard.get(i).setColor(ContextCompat.getColor(mContext, homeCardColor[j]));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            final HomeHorizontlaAdapter mAdapter = new HomeHorizontlaAdapter(R.layout.home_horizontal_list_item, homeCard);
            homeHorizontalList.setFocusable(false);
            homeHorizontalList.setLayoutManager(layoutManager);
            homeHorizontalList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Utils.baiduTongJi(mContext, "061", homeCard.get(position).getTitle());
                    String type = homeCard.get(position).getType();
                    String qid = homeCard.get(position).getQid();
                    String url = homeCard.get(position).getUrl();
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("id", type);
                    YmStatistics.getInstance().tongjiApp(new EventParamData("home_card", (position + 1) + ""), map);
                    Log.e(TAG, "type == " + type);
                    Log.e(TAG, "url == " + url);

                    // An http url opens directly. Otherwise a type:eq: parameter string is built
                    // from whichever of url and qid are present; for example, type 3, url /a and
                    // qid 9 give type:eq:3:and:link:eq:/a:and:id:eq:9. With neither present, the
                    // click only logs.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                    } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(qid)) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, "type:eq:" + type + ":and:link:eq:" + url + ":and:id:eq:" + qid);
                    } else if (!TextUtils.isEmpty(url)) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, "type:eq:" + type + ":and:link:eq:" + url);
                    } else if (!TextUtils.isEmpty(qid)) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, "type:eq:" + type + ":and:id:eq:" + qid);
                    }
                }
            });
        } else {
            homeHorizontalList.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the upper metro rows from scratch. The size of each row list picks the layout: 1, 2
     * or 4 images. Any other size produces no view, so that row is skipped. Between rows a 1px
     * #efefef line is added when the row's first item has metro_line "1" and the row is not the
     * last.
     */
    private void metroTop() {
        metroTopData = homeData.getMetro_top();

        Log.e(TAG, "metroTopData == " + (metroTopData == null ? 0 : metroTopData.size()));
        if (metroTopData != null && metroTopData.size() > 0) {
            metroTopList.setVisibility(View.VISIBLE);

            // Old rows are removed first, because rows are appended with addView and a reload
            // would otherwise stack new rows after the old ones.
            metroTopList.removeAllViews();

            for (int i = 0; i < metroTopData.size(); i++) {
                View view = null;
                boolean divider = true;
                switch (metroTopData.get(i).size()) {
                    case 1:
                        view = inflater.inflate(R.layout.metro_all_one, metroTopList, false);
                        ImageView iv = (ImageView) view.findViewById(R.id.merro_top_one_high_img);
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.width = -1;
                        // A single image spans the full width with height = width * h_w, where h_w
                        // is parsed as a float; for example, 1080 * 0.4 gives 432px.
                        float x = Float.parseFloat(metroTopData.get(i).get(0).getH_w());
                        layoutParams.height = (int) (windowsWight * x);
                        iv.setLayoutParams(layoutParams);
                        Log.e(TAG, "top----> " + metroTopData.get(i).get(0).getImg());
                        Glide.with(mContext).load(metroTopData.get(i).get(0).getImg())
                                .placeholder(R.drawable.home_other_placeholder2)
                                .error(R.drawable.home_other_placeholder2)
                                .into(iv);

                        if ("1".equals(metroTopData.get(i).get(0).getMetro_line())) {
                            divider = true;
                        } else {
                            divider = false;
                        }
                        final int sj = i;
                        // sj is the 0-based row. baiduTongJi gets sj + "-1" while the event gets
                        // (sj + 1) + "-1", so for the same tap the two row numbers differ by one.
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baiduTongJi("062", sj + "-1");
                                if (metroTopData != null && metroTopData.size() > 0) {
                                    Log.d(TAG, "=========>" + metroTopData.get(sj).get(0).getUrl());
                                }

                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopData.get(sj).get(0).getUrl(), "1", "0");
                                YmStatistics.getInstance().tongjiApp(new EventParamData("home_metro_top", (sj + 1) + "-1"), metroTopData.get(sj).get(0).getEvent_params());
                            }
                        });
                        break;
                    case 2:
                        view = inflater.inflate(R.layout.metro_all_two, metroTopList, false);
                        ImageView iv1 = (ImageView) view.findViewById(R.id.merro_two_img1);
                        ImageView iv2 = (ImageView) view.findViewById(R.id.merro_two_img2);
                        View d1 = view.findViewById(R.id.merro_top_two_divider);
                        Glide.with(mContext).load(metroTopData.get(i).get(0).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv1);
                        Glide.with(mContext).load(metroTopData.get(i).get(1).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv2);
                        // The first item's metro_line controls both the divider inside the row and
                        // the divider added after it.
                        if ("1".equals(metroTopData.get(i).get(0).getMetro_line())) {
                            d1.setVisibility(View.VISIBLE);
                            divider = true;
                        } else {
                            d1.setVisibility(View.GONE);
                            divider = false;
                        }
                        final int twosj = i;
                        iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                YmStatistics.getInstance().tongjiApp(new EventParamData("home_metro_top", (twosj + 1) + "-1"), metroTopData.get(twosj).get(0).getEvent_params());
                                baiduTongJi("062", twosj + "-1");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopData.get(twosj).get(0).getUrl(), "1", "0");
                            }
                        });

                        iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                YmStatistics.getInstance().tongjiApp(new EventParamData("home_metro_top", (twosj + 1) + "-2"), metroTopData.get(twosj).get(1).getEvent_params());
                                baiduTongJi("062", twosj + "-2");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopData.get(twosj).get(1).getUrl(), "1", "0");
                            }
                        });
                        break;
                    case 4:
                        view = inflater.inflate(R.layout.metro_all_four, metroTopList, false);
                        ImageView iv41 = (ImageView) view.findViewById(R.id.merro_four_img1);
                        ImageView iv42 = (ImageView) view.findViewById(R.id.merro_four_img2);
                        ImageView iv43 = (ImageView) view.findViewById(R.id.merro_four_img3);
                        ImageView iv44 = (ImageView) view.findViewById(R.id.merro_four_img4);
                        View d41 = view.findViewById(R.id.merro_top_four_divider1);
                        View d42 = view.findViewById(R.id.merro_top_four_divider2);
                        View d43 = view.findViewById(R.id.merro_top_four_divider3);
                        Glide.with(mContext).load(metroTopData.get(i).get(0).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv41);
                        Glide.with(mContext).load(metroTopData.get(i).get(1).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv42);
                        Glide.with(mContext).load(metroTopData.get(i).get(2).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv43);
                        Glide.with(mContext).load(metroTopData.get(i).get(3).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv44);
                        // As with two images, only item 0's metro_line is read; it toggles all
                        // three inner dividers together.
                        if ("1".equals(metroTopData.get(i).get(0).getMetro_line())) {
                            d41.setVisibility(View.VISIBLE);
                            d42.setVisibility(View.VISIBLE);
                            d43.setVisibility(View.VISIBLE);
                            divider = true;
                        } else {
                            d41.setVisibility(View.GONE);
                            d42.setVisibility(View.GONE);
                            d43.setVisibility(View.GONE);
                            divider = false;
                        }

                        final int foursj = i;
                        iv41.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                YmStatistics.getInstance().tongjiApp(new EventParamData("home_metro_top", (foursj + 1) + "-1"), metroTopData.get(foursj).get(0).getEvent_params());
                                baiduTongJi("062", foursj + "-1");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopData.get(foursj).get(0).getUrl(), "1", "0");
                            }
                        });
                        iv42.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                YmStatistics.getInstance().tongjiApp(new EventParamData("home_metro_top", (foursj + 1) + "-2"), metroTopData.get(foursj).get(1).getEvent_params());
                                baiduTongJi("062", foursj + "-2");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopData.get(foursj).get(1).getUrl(), "1", "0");
                            }
                        });
                        iv43.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                YmStatistics.getInstance().tongjiApp(new EventParamData("home_metro_top", (foursj + 1) + "-3"), metroTopData.get(foursj).get(2).getEvent_params());
                                baiduTongJi("062", foursj + "-3");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopData.get(foursj).get(2).getUrl(), "1", "0");
                            }
                        });
                        iv44.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                YmStatistics.getInstance().tongjiApp(new EventParamData("home_metro_top", (foursj + 1) + "-4"), metroTopData.get(foursj).get(3).getEvent_params());
                                baiduTongJi("062", foursj + "-4");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopData.get(foursj).get(3).getUrl(), "1", "0");
                            }
                        });
                        break;
                }
                if (view != null) {
                    metroTopList.addView(view);
                    // No line follows the last row, even when its metro_line is "1".
                    if (divider && i != (metroTopData.size() - 1)) {
                        addDivider1(1, "#efefef", metroTopList);
                    }
                }
            }
        } else {
            metroTopList.removeAllViews();
            metroTopList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the promotion image at full width while keeping its aspect ratio: height =
     * windowsWight * intrinsicHeight / intrinsicWidth. For example, a 750 x 300 image on a 1080px
     * screen becomes 432px tall. A SimpleTarget is used so the height can be set from the loaded
     * size before the drawable is placed.
     */
    private void pulsPromote() {
        mPlusData = homeData.getPlus();
        if (mPlusData != null) {
            if (!TextUtils.isEmpty(mPlusData.getImg())) {
                pulsPromoteView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mPlusData.getImg())
                        .placeholder(R.drawable.home_other_placeholder2)
                        .error(R.drawable.home_other_placeholder2)
                        .into(new SimpleTarget<GlideDrawable>() {//指定大小
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                int intrinsicWidth = resource.getIntrinsicWidth();
                                int intrinsicHeight = resource.getIntrinsicHeight();
                                pulsPromoteImg.getLayoutParams().height = windowsWight * intrinsicHeight / intrinsicWidth;
                                pulsPromoteImg.setImageDrawable(resource);
                            }
                        });

                pulsPromoteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap acts only after Utils.isLoginAndBind passes; it then opens the
                        // type:eq:...:and:link:eq:... parameter string through the web client
                        // manager.
                        if (Utils.isLoginAndBind(mContext)) {
                            Log.e(TAG, "mPlusData.getUrl() == " + mPlusData.getUrl());
                            String urlParam = "type:eq:" + mPlusData.getType() + ":and:link:eq:" + mPlusData.getUrl();
                            Utils.tongjiApp(mContext, "home_plus", "1", "0", "9");
                            webViewClientManager.showWebDetail(urlParam);
                        }
                    }
                });
            } else {
                pulsPromoteView.setVisibility(View.GONE);
            }
        } else {
            pulsPromoteView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same full-width, aspect-keeping sizing as pulsPromote for the ask entry image. A
     * tap requires login and binding plus a non-empty url.
     */
    private void reviewEntry() {
        mAskEntry = homeData.getAsk_entry();
        if (mAskEntry != null) {
            if (!TextUtils.isEmpty(mAskEntry.getImg())) {
                reviewEntryView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mAskEntry.getImg())
                        .placeholder(R.drawable.home_other_placeholder2)
                        .error(R.drawable.home_other_placeholder2)
                        .into(new SimpleTarget<GlideDrawable>() {//指定大小
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                int intrinsicWidth = resource.getIntrinsicWidth();
                                int intrinsicHeight = resource.getIntrinsicHeight();
                                reviewEntryImg.getLayoutParams().height = windowsWight * intrinsicHeight / intrinsicWidth;
                                reviewEntryImg.setImageDrawable(resource);
                            }
                        });

                reviewEntryImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isLoginAndBind(mContext)) {
                            if (!TextUtils.isEmpty(mAskEntry.getUrl())) {
                                Log.e(TAG, "mAskEntry.getUrl() == " + mAskEntry.getUrl());
                                YmStatistics.getInstance().tongjiApp(new EventParamData("ask_entry", "home"));
                                webViewClientManager.showWebDetail(mAskEntry.getUrl());
                            }
                        }
                    }
                });
            } else {
                reviewEntryView.setVisibility(View.GONE);
            }
        } else {
            reviewEntryView.setVisibility(View.GONE);
        }
    }

    /**
     * 热门专题
     */
    private void hotRecommended() {
        // Loads topic tiles into ztIv by index; tile 0 uses one placeholder and the rest another.
        // Each tap records the tile in mCurZt, logs it, then opens a screen chosen by the item's
        // type string, much like the banner dispatch but with different parameters.
        ztlist = homeData.getZt();
        Log.e(TAG, "ztlist == " + (ztlist == null ? 0 : ztlist.size()));
        if (ztlist != null && ztlist.size() > 0) {
            zhuantiLy.setVisibility(View.VISIBLE);
            for (int i = 0; i < ztlist.size(); i++) {
                Log.e(TAG, "ztIv[i] == " + ztIv[i]);
                if (i == 0) {
                    Glide.with(mContext).load(ztlist.get(i).getImg())
                            .placeholder(R.drawable.home_other_placeholder)
                            .error(R.drawable.home_other_placeholder)
                            .into(ztIv[i]);
                } else {
                    Glide.with(mContext).load(ztlist.get(i).getImg())
                            .placeholder(R.drawable.home_other_placeholder2)
                            .error(R.drawable.home_other_placeholder2)
                            .into(ztIv[i]);
                }

                final int j = i;
                ztIv[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        mCurZt = j;
                        Utils.tongjiApp(mContext, "home_3k_top", (mCurZt + 1) + "", "home", "1");
                        baiduTongJi("063", (mCurZt + 1) + "");

                        Map<String, Object> getstao1 = new HashMap<>();
                        getstao1.put("位置", mCurZt);
                        getstao1.put("地区", city);
                        // Type "1" here opens appmurl through WebUrlTypeUtil, whereas the banner
                        // starts the diary activity for the same type.
                        if ("1".equals(ztlist.get(mCurZt).getType())) {
                            String qid = ztlist.get(mCurZt).getQid();
                            ztlist.get(mCurZt).getUrl();
                            String appurl = ztlist.get(mCurZt).getAppmurl();
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(appurl, "1", "0");
                            TCAgent.onEvent(mContext, "首页热门专题", "帖子 id:" + qid, getstao1);
                        } else if ("1000".equals(ztlist.get(mCurZt).getType())) {
                            String url = ztlist.get(mCurZt).getUrl();
                            String title = ztlist.get(mCurZt).getTitle();
                            String qid = ztlist.get(mCurZt).getQid();
                            Utils.ztrecordHttp(mContext, "FrontTopic" + qid);
                            TCAgent.onEvent(mContext, "首页热门专题", "快速专题 id:" + qid, getstao1);
                            Intent it2 = new Intent();
                            it2.setClass(mContext, ZhuanTiWebActivity.class);
                            it2.putExtra("url", url);
                            it2.putExtra("title", title);
                            it2.putExtra("ztid", qid);
                            startActivity(it2);
                        } else if ("999".equals(ztlist.get(mCurZt).getType())) {
                            String imgurl = ztlist.get(mCurZt).getUrl();
                            String shareimg = ztlist.get(mCurZt).getImg();
                            String title = ztlist.get(mCurZt).getTitle();
                            TCAgent.onEvent(mContext, "首页热门专题", "999 url:" + imgurl, getstao1);
                            Intent it5 = new Intent();
                            it5.setClass(mContext, SlidePicTitieWebActivity.class);
                            it5.putExtra("url", imgurl);
                            it5.putExtra("shareTitle", title);
                            it5.putExtra("sharePic", shareimg);
                            startActivity(it5);
                        } else if ("418".equals(ztlist.get(mCurZt).getType())) {

                            String qid = ztlist.get(mCurZt).getQid();
                            TCAgent.onEvent(mContext, "首页热门专题", "淘整形 id:" + qid, getstao1);
                            Intent it3 = new Intent();
                            it3.putExtra("id", qid);
                            it3.putExtra("source", "1");
                            it3.putExtra("objid", "0");
                            it3.setClass(mContext, TaoDetailActivity.class);
                            startActivity(it3);

                        } else if ("5701".equals(ztlist.get(mCurZt).getType())) {

                            String qid = ztlist.get(mCurZt).getQid();
                            TCAgent.onEvent(mContext, "首页热门专题", "医生主页 id:" + qid, getstao1);
                            Intent it3 = new Intent();
                            it3.putExtra("docId", qid);
                            it3.putExtra("docName", "");
                            it3.putExtra("partId", "0");
                            it3.setClass(mContext, DoctorDetailsActivity592.class);
                            startActivity(it3);

                        } else if ("6061".equals(ztlist.get(mCurZt).getType())) {
                            String qid = ztlist.get(mCurZt).getQid();
                            String flag = ztlist.get(mCurZt).getFlag();
                            TCAgent.onEvent(mContext, "首页热门专题", "直播 id:" + qid, getstao1);
                            try {
                                String hjToken = Cfg.loadStr(mContext, "hj_token", "");
                                // A uid of "0" sends the user to login.
                                if (!"0".equals(Utils.getUid())) {
                                    if (hjToken.length() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", Integer.parseInt(flag));
                                        bundle.putString("sn", "");
                                        bundle.putString("liveId", qid);
                                        bundle.putString("replayId", qid);
                                        bundle.putString("background", "");
                                        bundle.putString("channel", "");
                                        bundle.putString("usign", "");
                                    }
                                } else {
                                    Utils.jumpLogin(mContext);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("0".equals(ztlist.get(mCurZt).getType())
                                || "".equals(ztlist.get(mCurZt).getType())
                                || ztlist.get(mCurZt).getType() == null) {
                            TCAgent.onEvent(mContext, "首页热门专题", "url:" + ztlist.get(mCurZt).getUrl(), getstao1);
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(ztlist.get(mCurZt).getUrl(), "1", ztlist.get(mCurZt).getQid());
                        }
                    }
                });
            }
        } else {
            zhuantiLy.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the lower rows the same way as metroTop, but logs home_metro_bottom through
     * Utils.tongjiApp with the 0-based row. Unlike metroTop, an empty or missing list only removes
     * the rows, and this method never changes metroBottomList's visibility.
     */
    private void metroBottom() {
        metroBottomData = homeData.getMetro_buttom();
        if (metroBottomData != null && metroBottomData.size() > 0) {

            // Old rows are removed first so that a reload does not append after them.
            metroBottomList.removeAllViews();
            for (int i = 0; i < metroBottomData.size(); i++) {
                View view = null;
                boolean divider = true;
                switch (metroBottomData.get(i).size()) {
                    case 1:
                        view = inflater.inflate(R.layout.metro_all_one, metroBottomList, false);
                        ImageView bIv = (ImageView) view.findViewById(R.id.merro_top_one_high_img);

                        ViewGroup.LayoutParams layoutParams = bIv.getLayoutParams();
                        layoutParams.width = -1;
                        // Height is the screen width times the parsed h_w, the same as for the
                        // upper single images.
                        float y = Float.parseFloat(metroBottomData.get(i).get(0).getH_w());
                        layoutParams.height = (int) (windowsWight * y);
                        bIv.setLayoutParams(layoutParams);

                        Log.e(TAG, "metroBottomData.get(i).get(0).getImg() == " + metroBottomData.get(i).get(0).getImg());
                        Glide.with(mContext).load(metroBottomData.get(i).get(0).getImg())
                                .placeholder(R.drawable.home_other_placeholder2)
                                .error(R.drawable.home_other_placeholder2)
                                .into(bIv);

                        if ("1".equals(metroBottomData.get(i).get(0).getMetro_line())) {
                            divider = true;
                        } else {
                            divider = false;
                        }

                        final int sj = i;
                        bIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.tongjiApp(mContext, "home_metro_bottom", sj + "-1", "home", "1");
                                baiduTongJi("064", sj + "-1");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroBottomData.get(sj).get(0).getUrl(), "1", "0");
                            }
                        });
                        break;
                    case 2:
                        view = inflater.inflate(R.layout.metro_all_two, metroBottomList, false);
                        View lv1 = view.findViewById(R.id.merro_top_two_divider);
                        ImageView iv1 = (ImageView) view.findViewById(R.id.merro_two_img1);
                        ImageView iv2 = (ImageView) view.findViewById(R.id.merro_two_img2);
                        Glide.with(mContext).load(metroBottomData.get(i).get(0).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv1);
                        Glide.with(mContext).load(metroBottomData.get(i).get(1).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv2);
                        if ("1".equals(metroBottomData.get(i).get(0).getMetro_line())) {
                            lv1.setVisibility(View.VISIBLE);
                            divider = true;
                        } else {
                            lv1.setVisibility(View.GONE);
                            divider = false;
                        }

                        final int twosj = i;
                        iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.tongjiApp(mContext, "home_metro_bottom", twosj + "-1", "home", "1");
                                baiduTongJi("064", twosj + "-1");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroBottomData.get(twosj).get(0).getUrl(), "1", "0");
                            }
                        });

                        iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.tongjiApp(mContext, "home_metro_bottom", twosj + "-2", "home", "1");
                                baiduTongJi("064", twosj + "-2");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroBottomData.get(twosj).get(1).getUrl(), "1", "0");
                            }
                        });
                        break;
                    case 4:
                        view = inflater.inflate(R.layout.metro_all_four, metroBottomList, false);
                        ImageView iv41 = (ImageView) view.findViewById(R.id.merro_four_img1);
                        ImageView iv61 = (ImageView) view.findViewById(R.id.merro_four_img2);
                        ImageView iv71 = (ImageView) view.findViewById(R.id.merro_four_img3);
                        ImageView iv81 = (ImageView) view.findViewById(R.id.merro_four_img4);
                        View lv11 = view.findViewById(R.id.merro_top_four_divider1);
                        View lv21 = view.findViewById(R.id.merro_top_four_divider2);
                        View lv31 = view.findViewById(R.id.merro_top_four_divider3);

                        Glide.with(mContext).load(metroBottomData.get(i).get(0).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv41);
                        Glide.with(mContext).load(metroBottomData.get(i).get(1).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv61);
                        Glide.with(mContext).load(metroBottomData.get(i).get(2).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv71);
                        Glide.with(mContext).load(metroBottomData.get(i).get(3).getImg())
                                .placeholder(R.drawable.home_other_placeholder)
                                .error(R.drawable.home_other_placeholder)
                                .into(iv81);
                        if ("1".equals(metroBottomData.get(i).get(0).getMetro_line())) {
                            lv11.setVisibility(View.VISIBLE);
                            lv21.setVisibility(View.VISIBLE);
                            lv31.setVisibility(View.VISIBLE);
                            divider = true;
                        } else {
                            lv11.setVisibility(View.GONE);
                            lv21.setVisibility(View.GONE);
                            lv31.setVisibility(View.GONE);
                            divider = false;
                        }
                        final int foursj = i;
                        iv41.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.tongjiApp(mContext, "home_metro_bottom", foursj + "-1", "home", "1");
                                baiduTongJi("064", foursj + "-1");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroBottomData.get(foursj).get(0).getUrl(), "1", "0");
                            }
                        });
                        iv61.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.tongjiApp(mContext, "home_metro_bottom", foursj + "-2", "home", "1");
                                baiduTongJi("064", foursj + "-2");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroBottomData.get(foursj).get(1).getUrl(), "1", "0");
                            }
                        });
                        iv71.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.tongjiApp(mContext, "home_metro_bottom", foursj + "-3", "home", "1");
                                baiduTongJi("064", foursj + "-3");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroBottomData.get(foursj).get(2).getUrl(), "1", "0");
                            }
                        });
                        iv81.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.tongjiApp(mContext, "home_metro_bottom", foursj + "-4", "home", "1");
                                baiduTongJi("064", foursj + "-4");
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(metroBottomData.get(foursj).get(3).getUrl(), "1", "0");
                            }
                        });
                        break;
                }
                if (view != null) {
                    metroBottomList.addView(view);
                    // As in the upper list, no line follows the final row.
                    if (divider && i != (metroBottomData.size() - 1)) {
                        addDivider1(1, "#efefef", metroBottomList);
                    }
                }
            }
        } else {
            metroBottomList.removeAllViews();
        }
    }

    /**
     * 精选好医
     */
    private void doctorRecommended() {

        // Mirrors hotRecommended for the doctor block, using hyZtIv and mCurtjZt. The outer and
        // inner layouts are shown or hidden together.
        tuijlist = homeData.getTuij();
        Log.e("66666", "doctorRecommended == " + (tuijlist == null ? 0 : tuijlist.size()));
        if (tuijlist != null && tuijlist.size() > 0) {
            hyZtLy.setVisibility(View.VISIBLE);
            hyZtContentLy.setVisibility(View.VISIBLE);
            for (int i = 0; i < tuijlist.size(); i++) {
                if (i == 0) {
                    Glide.with(mContext).load(tuijlist.get(i).getImg())
                            .placeholder(R.drawable.home_other_placeholder)
                            .error(R.drawable.home_other_placeholder)
                            .into(hyZtIv[i]);
                } else {
                    Glide.with(mContext).load(tuijlist.get(i).getImg())
                            .placeholder(R.drawable.home_other_placeholder2)
                            .error(R.drawable.home_other_placeholder2)
                            .into(hyZtIv[i]);
                }
                final int j = i;
                hyZtIv[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        mCurtjZt = j;
                        Utils.tongjiApp(mContext, "home_3k_bottom", (mCurtjZt + 1) + "", "home", "1");
                        baiduTongJi("065", (mCurtjZt + 1) + "");
                        Map<String, Object> getstao2 = new HashMap<>();
                        getstao2.put("位置", mCurtjZt);
                        getstao2.put("地区", city);

                        if ("1".equals(tuijlist.get(mCurtjZt).getType())) {
                            String qid = tuijlist.get(mCurtjZt).getQid();
                            String url = tuijlist.get(mCurtjZt).getUrl();
                            TCAgent.onEvent(mContext, "首页精选好医", "帖子 id:" + qid, getstao2);
                            Intent it2 = new Intent();
                            it2.putExtra("url", url);
                            it2.putExtra("qid", qid);
                            it2.setClass(mContext, DiariesAndPostsActivity.class);
                            startActivity(it2);
                        } else if ("1000".equals(tuijlist.get(mCurtjZt).getType())) {
                            String url = tuijlist.get(mCurtjZt).getUrl();
                            String title = tuijlist.get(mCurtjZt).getTitle();
                            String qid = tuijlist.get(mCurtjZt).getQid();
                            TCAgent.onEvent(mContext, "首页精选好医", "快速专题 id:" + qid, getstao2);
                            Utils.ztrecordHttp(mContext, "FrontTopic" + qid);
                            Intent it2 = new Intent();
                            it2.setClass(mContext, ZhuanTiWebActivity.class);
                            it2.putExtra("url", url);
                            it2.putExtra("title", title);
                            it2.putExtra("ztid", qid);
                            startActivity(it2);
                        } else if ("999".equals(tuijlist.get(mCurtjZt).getType())) {
                            String imgurl = tuijlist.get(mCurtjZt).getUrl();
                            String shareimg = tuijlist.get(mCurtjZt).getImg();
                            String title = tuijlist.get(mCurtjZt).getTitle();
                            TCAgent.onEvent(mContext, "首页精选好医", "999 url:" + imgurl, getstao2);
                            Intent it5 = new Intent();
                            it5.setClass(mContext, SlidePicTitieWebActivity.class);
                            it5.putExtra("url", imgurl);
                            it5.putExtra("shareTitle", title);
                            it5.putExtra("sharePic", shareimg);
                            startActivity(it5);
                        } else if ("418".equals(tuijlist.get(mCurtjZt).getType())) {
                            String qid = tuijlist.get(mCurtjZt).getQid();
                            TCAgent.onEvent(mContext, "首页精选好医", "淘整形 id:" + qid, getstao2);
                            Intent it3 = new Intent();
                            it3.putExtra("id", qid);
                            it3.putExtra("source", "1");
                            it3.putExtra("objid", "0");
                            it3.setClass(mContext, TaoDetailActivity.class);
                            startActivity(it3);

                        } else if ("5701".equals(tuijlist.get(mCurtjZt).getType())) {
                            String qid = tuijlist.get(mCurtjZt).getQid();
                            TCAgent.onEvent(mContext, "首页精选好医", "医生主页 id:" + qid, getstao2);
                            Intent it3 = new Intent();
                            it3.putExtra("docId", qid);
                            it3.putExtra("docName", "");
                            it3.putExtra("partId", "0");
                            it3.setClass(mContext, DoctorDetailsActivity592.class);
                            startActivity(it3);

                        } else if ("6061".equals(tuijlist.get(mCurtjZt).getType())) {
                            String qid = tuijlist.get(mCurtjZt).getQid();
                            String flag = tuijlist.get(mCurtjZt).getFlag();
                            TCAgent.onEvent(mContext, "首页精选好医", "直播 id:" + qid, getstao2);
                            try {
                                Utils.getUid();
                                String hjToken = Cfg.loadStr(mContext, "hj_token", "");
                                // The live type here checks login and binding separately, sending
                                // the user to login or to phone binding. The other blocks check
                                // only whether the uid is "0".
                                if (Utils.isLogin()) {
                                    if (Utils.isBind()) {
                                        if (hjToken.length() > 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", Integer.parseInt(flag));
                                            bundle.putString("sn", "");
                                            bundle.putString("liveId", qid);
                                            bundle.putString("replayId", qid);
                                            bundle.putString("background", "");
                                            bundle.putString("channel", "");
                                            bundle.putString("usign", "");
                                        }
                                    } else {
                                        Utils.jumpBindingPhone(mContext);
                                    }
                                } else {
                                    Utils.jumpLogin(mContext);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("0".equals(tuijlist.get(mCurtjZt).getType())
                                || "".equals(tuijlist.get(mCurtjZt).getType())
                                || tuijlist.get(mCurtjZt).getType() == null) {
                            TCAgent.onEvent(mContext, "首页精选好医", "url:" + tuijlist.get(mCurtjZt).getUrl(), getstao2);
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(tuijlist.get(mCurtjZt).getUrl(), "1", tuijlist.get(mCurtjZt).getQid());
                        }
                    }
                });
            }
        } else {
            hyZtLy.setVisibility(View.GONE);
            hyZtContentLy.setVisibility(View.GONE);
        }
    }

    /**
     * 社区帖子
     */
    private void communityTitle() {

        // Horizontal list of community posts. A tap opens the post url and logs its 1-based
        // position with the post's params.
        bbsData = homeData.getBbsdata();

        if (bbsData != null && bbsData.size() > 0) {
            mBbsTital.setVisibility(View.VISIBLE);
            LinearLayoutManager mManager = new LinearLayoutManager(mContext);
            mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            CommunityAdapter communityAdapter = new CommunityAdapter(mContext, R.layout.acty_home_community_item, bbsData);
            communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(bbsData.get(position).getUrl(), "1", "0");
                    YmStatistics.getInstance().tongjiApp(new EventParamData("home_bbs", (position + 1) + ""),
                            bbsData.get(position).getEvent_params());
                }
            });
            mBbsList.setLayoutManager(mManager);
            mBbsList.setAdapter(communityAdapter);
        } else {
            mBbsTital.setVisibility(View.GONE);
        }
    }

    /**
     * Vertical list of hot products; setScrollEnable(false) is applied to its layout manager.
     */
    private void saleDay() {
        List<HotBean> hot = homeData.getHot();
        if (hot.size() > 0) {
            homeSale.setVisibility(View.VISIBLE);
            ScrollLayoutManager manager = new ScrollLayoutManager(mContext, 1, false);
            manager.setScrollEnable(false);
            HomeSaleListAdapter adapter = new HomeSaleListAdapter(mContext, hot);
            // The divider is created and added only once, because addItemDecoration accumulates
            // and each reload would otherwise draw another line between items.
            if (saleDivider == null) {
                saleDivider = new MyRecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1), Utils.setCustomColor("#efefef"));
                saleList.addItemDecoration(saleDivider);
            }
            saleList.setLayoutManager(manager);
            saleList.setAdapter(adapter);
            adapter.setOnEventClickListener(new HomeSaleListAdapter.OnEventClickListener() {
                @Override
                public void onItemClick(View view, int position, HotBean hotBean) {
                    // The bms label embeds the 1-based row, the market constant and the platform,
                    // in the same shape as the banner's label.
                    YmStatistics.getInstance().tongjiApp(new EventParamData("bms", "home|hotsku|"
                            + (position + 1) + "|" + FinalConstant1.YUEMEI_MARKET + "|android", hotBean.getBmsid(), "1"),
                            hotBean.getEvent_params());
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(hotBean.getUrl(), "1", "0");
                }
            });
        } else {
            homeSale.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the board list into tabs. titleList and fragmentList are rebuilt in the same order,
     * and a new adapter is set, so fragments from the previous load are replaced. Only the first
     * fragment receives the tuijshare list and the show type; the others get only their board id.
     * Every fragment gets the scroll callback that moves the coupon float.
     */
    private void diaryList() {
        tuijshare = homeData.getTuijshare();
        boardlist = homeData.getBoard();
        String home_artical = homeData.getShowType();
        titleList.clear();
        fragmentList.clear();
        for (int i = 0; i < boardlist.size(); i++) {
            BoardBean boardBean = boardlist.get(i);
            titleList.add(boardBean.getTitle());
            String id = boardBean.getId();
            if (i == 0) {
                HomeFragment fragment = HomeFragment.newInstance(id, tuijshare, home_artical);
                setHomeFragmentListener(fragment);
                fragmentList.add(fragment);
            } else {
                HomeFragment fragment = HomeFragment.newInstance(id);
                setHomeFragmentListener(fragment);
                fragmentList.add(fragment);
            }
        }
        YMTabLayoutAdapter mTabLayoutAdapter = new YMTabLayoutAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mViewPage.setAdapter(mTabLayoutAdapter);
        // The tabs are taken from the adapter that was just set, one per page title.
        mTabLayout.setupWithViewPager(mViewPage);
        YMTabLayoutIndicator.newInstance().reflex(mTabLayout, Utils.dip2px(13), Utils.dip2px(13));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Scroll state from any board list moves the coupon float, but only while the float is
     * visible. Dragging or settling slides it 120px to the right and fades it to 0.5 alpha over
     * 500ms, once per scroll thanks to isExpand. Returning to idle always slides it back to 0 and
     * full alpha.
     */
    private void setHomeFragmentListener(HomeFragment fragment) {
        if (fragment != null) {
            fragment.setmOnRecyclerViewStateCallBack(new HomeFragment.OnRecyclerViewStateCallBack() {
                @Override
                public void recyclerViewStateCallBack(RecyclerView recyclerView, int newState) {
                    Log.e(TAG, "newState == " + newState);
                    if (homeCouposRly.getVisibility() == View.VISIBLE) {
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                isExpand = true;
                                ObjectAnimator oa1 = ObjectAnimator.ofFloat(homeCouposRly, "translationX", new float[]{120.0f, 0f});
                                ObjectAnimator oa11 = ObjectAnimator.ofFloat(homeCouposRly, "alpha", new float[]{0.5f, 1f});
                                AnimatorSet as1 = new AnimatorSet();
                                as1.playTogether(oa1, oa11);
                                as1.setDuration(500);
                                as1.start();
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                // Without this guard, the settling state that follows a drag would
                                // replay the slide-out from 0 and make the float jump.
                                if (isExpand) {
                                    isExpand = false;
                                    ObjectAnimator oa2 = ObjectAnimator.ofFloat(homeCouposRly, "translationX", new float[]{0f, 120f});
                                    ObjectAnimator oa22 = ObjectAnimator.ofFloat(homeCouposRly, "alpha", new float[]{1f, 0.5f});
                                    AnimatorSet as2 = new AnimatorSet();
                                    as2.playTogether(oa2, oa22);
                                    as2.setDuration(500);
                                    as2.start();
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    // 添加分割线
    private void addDivider1(int dividerHeight, String color, ViewGroup parent) {
        // Appends a full-width line dividerHeight pixels tall in the parsed colour; the callers
        // pass 1 and #efefef. Color.parseColor throws IllegalArgumentException for a colour string
        // it cannot parse.
        View divider = new View(mContext);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
        divider.setBackgroundColor(Color.parseColor(color));
        parent.addView(divider, params);
    }

    //统计
    private void baiduTongJi(String tj, String tittle) {
        // Logs one occurrence of event tj with label tittle through StatService.
        StatService.onEvent(mContext, tj, tittle, 1);
    }

    /**
     * Status bar height in pixels, set in onCreate before initView reads it.
     */
    private int statusbarHeight;

    /**
     * Message code for the rotating search hint; arg1 carries the index to show next.
     */
    private static final int HOME_TITLE = 122;
    /**
     * Message code for the one-time notification prompt; onResume sends it.
     */
    private static final int PUSH_NEW = 0x6f;

    /**
     * Created on the main thread, so all the timed UI work here runs there. onDestroy clears it so
     * that the self-rescheduling hint loop stops.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HOME_TIP:
                    if (mBottomTip.getVisibility() == View.VISIBLE) {
                        mBottomTip.setVisibility(View.GONE);
                    }
                    break;

                case HOME_TITLE:
                    // Rotation: it shows word arg1 and schedules arg1 + 1 ten seconds later. When
                    // the index reaches the end, no text is set and 0 is scheduled. With three
                    // words: words 0, 1 and 2 each show for 10s, then index 3 resets without a
                    // change, so word 2 stays up for 20s before word 0 returns.
                    int position = msg.arg1;
                    if (position < titleLists.size()) {
                        searchEt.setText(titleLists.get(position));
                        position = position + 1;
                    } else {
                        position = 0;
                    }
                    Message message = mHandler.obtainMessage(HOME_TITLE);
                    message.arg1 = position;
                    mHandler.sendMessageDelayed(message, 10000);
                    break;

                case PUSH_NEW:
                    // The prompt appears only when notifications are off and pushNewPos is still
                    // empty. pushNewPos is then saved as "1", so later resumes skip the prompt.
                    if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled() &&
                            TextUtils.isEmpty(Cfg.loadStr(mContext, "pushNewPos", ""))) {
                        PushNewDialog pushNewDialog = new PushNewDialog(mContext);
                        pushNewDialog.show();
                        YmStatistics.getInstance().tongjiApp(new EventParamData("new_show_alert", "1", "0", "1"));
                        Cfg.saveStr(mContext, "pushNewPos", "1");
                    }
                    break;
            }
        }
    };

    /**
     * Handles two cases. Request 4 with result 4 comes from the city selector when this activity
     * started it: the stored dw_city is compared with curCity, and only the search hints are
     * reloaded if they differ. The second condition parses as requestCode == 10 || (requestCode ==
     * 18 && resultCode == 100), because && binds tighter; request 10 is therefore forwarded with
     * any result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode === " + requestCode);
        Log.e(TAG, "resultCode === " + resultCode);
        //城市结果返回
        if (requestCode == 4 && resultCode == 4) {
            String typeCurCity = Cfg.loadStr(mContext, "dw_city", "全国");
            Log.e(TAG, "curCity === " + curCity);
            Log.e(TAG, "typeCurCity === " + typeCurCity);
            if (!typeCurCity.equals(curCity)) {
                // 刷新搜索框
                initSearhShowData();
            }
        } else if (requestCode == 10 || requestCode == 18 && resultCode == 100) {
            Log.e(TAG, "fragmentList === " + fragmentList.size());
            Log.e(TAG, "mPos === " + mPos);
            if (fragmentList.size() != 0) {
                // The fragment for the selected tab receives the result. mPos comes from the tab
                // listener and starts at 0.
                fragmentList.get(mPos).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Key-down of the back key opens the quit dialog on the parent activity and returns false
     * without calling super, so the default back handling does not run here. All other keys go to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            CustomDialog quitDia = new CustomDialog(HomeActivity623.this.getParent(), R.style.mystyle, R.layout.customdialog);
            quitDia.setCanceledOnTouchOutside(false);
            quitDia.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resumes three analytics SDKs and reloads when the login state has flipped since the last
     * check. It then posts PUSH_NEW, so the notification prompt check runs after every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);

        if (isLogin != Utils.isLogin()) {
            loadHomeData();
            isLogin = Utils.isLogin();
        }
        mHandler.sendEmptyMessage(PUSH_NEW);
    }

    /**
     * Login state as of onCreate, or as of the last reload triggered by onResume.
     */
    private boolean isLogin = false;

    /**
     * On return from another screen, it reloads when setCity reports a new city, and refreshes the
     * cart badge with the same rule as initView.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (setCity()) {
            loadHomeData();
        }

        String cartNumber = Cfg.loadStr(mContext, "cart_number", "0");
        if (!TextUtils.isEmpty(cartNumber) && !"0".equals(cartNumber)) {
            homeCartNum.setVisibility(View.VISIBLE);
            homeCartNum.setText(cartNumber);
        } else {
            homeCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the same three analytics SDKs that onResume resumes, so their resume and pause calls
     * stay paired.
     */
    @Override
    protected void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Removes all pending messages, which stops the hint loop and any delayed tip hide or prompt
     * once the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Limits the bottom tip to three shows per day, using a stored JSON record of the day and a
     * count. Example: a stored (today, 2) shows the tip and saves (today, 3); the next load finds
     * count 3 for the same day and hides it. A record from another day, or no record at all, shows
     * the tip and saves (today, 1).
     */
    private void setBottomTipShow(HomeButtomFloat buttomFloat) {
        String day = Utils.getDay();
        String data = Cfg.loadStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, "");

        if (!TextUtils.isEmpty(data)) {
            DiariesPostShowData fromJson = mGson.fromJson(data, DiariesPostShowData.class);
            String day2 = fromJson.getData();
            int number = fromJson.getNumber();

            if (day2.equals(day) && number >= 3) {
                mBottomTip.setVisibility(View.GONE);
            } else {
                setBottomTipData(buttomFloat);
                if (!day2.equals(day)) {
                    String s = mGson.toJson(new DiariesPostShowData(day, 1));
                    Cfg.saveStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, s);
                } else {
                    String s = mGson.toJson(new DiariesPostShowData(day, number + 1));
                    Cfg.saveStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, s);
                }
            }
        } else {
            setBottomTipData(buttomFloat);
            String s = mGson.toJson(new DiariesPostShowData(day, 1));
            Cfg.saveStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, s);
        }
    }

    /**
     * Shows the tip text, makes a tap open its url when one is set, and schedules HOME_TIP after
     * showTime seconds. For example, showTime "5" hides the tip after 5000 ms unless the app bar
     * moves first.
     */
    private void setBottomTipData(final HomeButtomFloat buttomFloat) {
        mBottomTip.setVisibility(View.VISIBLE);
        mBottomTip.setText(buttomFloat.getTitle());
        // 设置点击跳转
        mBottomTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(buttomFloat.getUrl())) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(buttomFloat.getUrl());
                }
            }
        });
        int time = Integer.parseInt(buttomFloat.getShowTime());
        // 收起
        mHandler.sendEmptyMessageDelayed(HOME_TIP, time * 1000);
    }
}
