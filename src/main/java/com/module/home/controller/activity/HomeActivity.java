/*
 * Drives the home screen. It fetches home data from the "home"/"index" endpoint, or reads a cached
 * JSON copy when offline, and loadHomeDataToView then builds the page: the search title, a top
 * fragment, one tab and HomeFragment per diary board, the floating promotions, a newcomer coupon
 * popup and an optional pull-down "second floor". Pull-to-refresh, a VoteMsgEvent with code 10 and
 * onRestart after a city or login change all call loadHomeData again, so every view-building step
 * must cope with running over state left by the last load. The coupon countdown, new-user badge,
 * promotion float and login prompt share visibility flags: opening the second floor hides them and
 * closeFloor restores them. Timed UI such as the bottom tip, the recovery title and the
 * push-permission dialog runs through mHandler messages, which onDestroy clears.
 */
package com.module.home.controller.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.module.MainTableActivity;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.refresh.smart.YMRefreshHeader2;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.commonview.module.bean.DiariesPostShowData;
import com.module.commonview.utils.DialogUtils;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.event.HomeEvent;
import com.module.event.VoteMsgEvent;
import com.module.home.fragment.HomeTopFragment;
import com.module.home.model.bean.BoardBean;
import com.module.home.model.bean.HomeButtomFloat;
import com.module.home.model.bean.HomeNewData;
import com.module.home.model.bean.SearchEntry;
import com.module.home.view.fragment.HomeFragment;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.view.HomeMorePop;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.NewuserConponsPop;
import com.oblanex.view.PushNewDialog;
import com.oblanex.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.zhangyue.we.x2c.X2C;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.util.DensityUtil;

import simplecache.ACache;

/**
 * @Description : home页
 * @PACKAGE_NAME : com.module.home.controller.activity.HomeActivity
 */
public class HomeActivity extends FragmentActivity {
    /**
     * App bar whose offset drives the title alpha, the tab strip background, the ceiling exposure
     * statistic and the early dismissal of the bottom tip.
     */
    @BindView(R.id.home_app_bar)
    AppBarLayout mAppBar;
    /**
     * Shows city, search notice and the more button; initView sets its height to titleHeight so it
     * covers the translucent status bar.
     */
    @BindView(R.id.home_top_title)
    public HomeTopTitle mTopTitle;
    @BindView(R.id.home_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.home_top_background)
    public ImageView mTopBackground;
    /**
     * Container that setActivityFragment fills with a new HomeTopFragment on each load; its top
     * margin is titleHeight so content starts below the title.
     */
    @BindView(R.id.home_top_fragment)
    FrameLayout mTopFragment;
    /**
     * Holds one HomeFragment per diary board; page index, tab index, fragmentList, titleList and
     * diary_board index all refer to the same board.
     */
    @BindView(R.id.home_view_page)
    ViewPager mViewPage;
    /**
     * Toolbar sized to titleHeight; its background is transparent when the data carries a
     * promotion background image and #fbfbfb otherwise.
     */
    @BindView(R.id.ll_home_toobar)
    Toolbar llHomeToobar;
    @BindView(R.id.home_coordinator_layout)
    CoordinatorLayout homeCoordinatorLayout;
    /**
     * Opens a dialog listing every board; diaryList makes it visible only after the tabs have been
     * laid out.
     */
    @BindView(R.id.ll_tab_all)
    LinearLayout ll_tab_all;
    /**
     * Placeholder image; onCreate picks its drawable from cached banner data and it is padded down
     * by the status bar height.
     */
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;
    @BindView(R.id.activity_home)
    FrameLayout activityHomeView;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    /**
     * Second-floor content; setHeader makes it and the floor images visible only when the floor
     * config has a loading image, and it fades in or out through alpha.
     */
    @BindView(R.id.fl_floor_content)
    FrameLayout fl_floor_content;
    @BindView(R.id.iv_floor_loading)
    ImageView iv_floor_loading;
    @BindView(R.id.iv_floor_placeholder)
    ImageView iv_floor_placeholder;
    @BindView(R.id.iv_floor_close)
    ImageView iv_floor_close;
    @BindView(R.id.rl_home_activity)
    RelativeLayout rlHomeActivity;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Two-level header that setHeader enables or disables on every load.
     */
    @BindView(R.id.header_two)
    TwoLevelHeader mTwoLevelHeader;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout homeRefresh;
    /**
     * Refresh header whose behaviour follows the static YMRefreshHeader2.isTwoLevel flag set in
     * setHeader.
     */
    @BindView(R.id.header_one)
    YMRefreshHeader2 header;
    /**
     * Login prompt; shown only while logged out and, on resume, only if the new-user badge is
     * gone, so the two never overlap.
     */
    @BindView(R.id.ll_login_prompt)
    LinearLayout llLoginPrompt;
    @BindView(R.id.tv_login_button)
    TextView tvLoginButton;
    /*新人宝*/
    @BindView(R.id.home_newuser_bao_rly)
    RelativeLayout newUserBaoRly;
    @BindView(R.id.home_newuser_iv)
    ImageView newUserIv;
    @BindView(R.id.home_message_close)
    ImageView mMessageColse;
    /*控制浮层图片*/
    @BindView(R.id.home_floating_rly)
    RelativeLayout floatingRly;
    @BindView(R.id.home_floating_iv)
    ImageView floatingIv;
    @BindView(R.id.home_floating_close)
    ImageView floatingColseIv;
    /*优惠券*/
    @BindView(R.id.home_coupons_time)
    TimerTextView homeCouposTime;
    @BindView(R.id.home_coupons_rly)
    LinearLayout homeCouposRly;
    /**
     * Bottom tip; onResume puts it 100dp above the bottom when logged out and 70dp when logged in.
     */
    @BindView(R.id.home_bottom_tip)
    TextView mBottomTip;
        /**
         * Recovery title that slides up on RECOVERY_SHOW and back down on RECOVERY_CANCEL.
         */
        @BindView(R.id.home_recovery_title_container)
    LinearLayout mRecoveryTitleContainer;
    @BindView(R.id.home_recovery_title)
    TextView mRecoveryTitle;


    /**
     * Static join point descriptors built once in the static block and passed to the AspectJPath
     * and PushStatistical aspects at the start of onCreate and onDestroy.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    private  String TAG="HomeActivity";
    private HomeActivity mContext;
    /**
     * Login state captured when the activity is constructed; onRestart compares it with the
     * current state to decide on a reload, then stores the new value.
     */
    private boolean isLogin = Utils.isLogin();
    /**
     * Index of the selected tab, updated in onTabSelected and used by onActivityResult to pick the
     * fragment to forward to.
     */
    private int mFragmentSelectedPos = 0;
    /**
     * Rebuilt together with titleList in diaryList, so both lists always have one entry per board.
     */
    private ArrayList<YMBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Each entry is either a board title or "before___after" image URLs; the tab styling code
     * splits on "___" to pick the unselected [0] or selected [1] image.
     */
    private List<String> titleList = new ArrayList<>();
    private YMTabLayoutAdapter ymTabLayoutAdapter;
    /**
     * Points at the last fragment created by the diaryList loop; before a rebuild it is reset to
     * page 0 so that page can report its exposure data.
     */
    private HomeFragment mHomeFragment;
    private HomeTopFragment mHomeTopFragment;
    /**
     * Null until the first successful network load or cache read; click handlers and view builders
     * read it.
     */
    private HomeNewData mHomeData;
    /**
     * Disk cache holding "home_new_json", the last good response body, for offline starts.
     */
    private ACache mCache;
    private Gson mGson;
    /**
     * Message codes handled by mHandler.
     */
    private final int PUSH_NEW = 111;
    private final int HOME_TIP = 121;
    private final int RECOVERY_SHOW = 122;
    private final int RECOVERY_CANCEL = 123;

    /**
     * At most one live second-floor timer; it is cancelled when a new pull starts, when the close
     * button is tapped and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Second-floor config parsed from the "home_secondFloor_data" preference; if that preference
     * later becomes empty, the value from the previous load is kept.
     */
    private AdertAdv.SecondFloorBean data;
    /**
     * Each of these three flags is set only when onTwoLevel hides its widget and cleared by
     * closeFloor once the widget is visible again, so closing reopens only what the floor hid.
     */
    private boolean isShowCoupsTimeView = false;//浮层打开关闭显示优惠券
    private boolean isShowNewUserView = false;//浮层打开关闭显示新人宝
    private boolean isShowFloatView = false;//浮层打开关闭显示控制图片
    public static boolean isShowAnimation = true;
    /**
     * Coupon URL read from the current data at click time, not when the listener is set.
     */
    private String couponsUrl;
    private BaseNetWorkCallBackApi homeApi;
    private boolean isTabCOLLAPSED = false;
    /**
     * Status bar height plus Utils.dip2px(44); if that call returns 132, a 72 px status bar gives
     * 204 px for the title, the toolbar and the top fragment margin.
     */
    private int titleHeight;
    /**
     * Set true by every diaryList call; the next COLLAPSED state reports the ceiling exposure
     * statistic once and clears it.
     */
    private boolean isRefresh = false;

    static  {
        // Runs once when the class loads, so both join point descriptors exist before any
        // onCreate.
        initJoinPoints();
    }

    /**
     * Builds the execution signatures of onCreate (modifier 4, protected, taking a Bundle) and
     * onDestroy (no parameters), both returning void.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeActivity.java", com.module.home.controller.activity.HomeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.module.home.controller.activity.HomeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 310);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.module.home.controller.activity.HomeActivity", "", "", "", "void"), 1497);
    }

    /**
     * Delivered on the main thread because loadHomeData's callback ends up touching views; only
     * code 10 triggers a reload and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoteMsgEvent event) {
        switch (event.getCode()) {
            case 10:
                loadHomeData();
                break;
        }
    }

    /**
     * Aspects are notified before super.onCreate; after that the order matters, since the layout
     * must be set before ButterKnife binds views and the views must be bound before initView and
     * getCachedData use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*注解*/
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        // Both aspects receive the same join point, which carries this activity and the saved
        // state bundle.
        AspectJPath.aspectOf().methodCreate(joinPoint);
        PushStatistical.aspectOf().methodCreate(joinPoint);
        /* end */
        super.onCreate(savedInstanceState);
        mContext = HomeActivity.this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        X2C.setContentView(this, R.layout.activity_home);
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(HomeActivity.this)) {
            EventBus.getDefault().register(HomeActivity.this);
        }
        ButterKnife.bind(mContext);
        //设置沉浸式状态栏
        QMUIStatusBarHelper.translucent(mContext);
        QMUIStatusBarHelper.setStatusBarLightMode(mContext);
        mCache = ACache.get(mContext);
        homeApi = new BaseNetWorkCallBackApi("home", "index",mContext);
        mGson = GsonFactory.getSingletonGson();
        // Computed before initView, which applies it to the title, toolbar and top fragment.
        titleHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext) + Utils.dip2px(44);
        // A cached banner tab value that is neither empty nor the literal text "null" selects the
        // second placeholder drawable.
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "home_banner_tab_top_data", ""))
                && !Cfg.loadStr(mContext, "home_banner_tab_top_data", "").equals("null")) {
            iv_placeholder.setBackgroundResource(R.drawable.placeholder_home2);
        } else {
            iv_placeholder.setBackgroundResource(R.drawable.placeholder_home);
        }
        // On Android, setting a click listener, even null, marks the view clickable, so the
        // placeholder absorbs taps instead of passing them to views below.
        iv_placeholder.setOnClickListener(null);
        initView();
        // Runs after initView so the refresh and title listeners exist before data arrives.
        getCachedData();
    }


    /**
     * Runs on every return to the screen: sends the analytics resume calls, queues the
     * push-permission check and reapplies the login-dependent layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TalkingDataSDK.onResume(this);
        // Sent on each resume, but PUSH_NEW shows its dialog only once because it saves
        // "pushNewPos".
        mHandler.sendEmptyMessage(PUSH_NEW);
        //提示未登录
        if (!Utils.isLogin()){
            // The login prompt stays hidden while the new-user badge is showing.
            if (newUserBaoRly.getVisibility() == View.GONE){
                llLoginPrompt.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) mBottomTip.getLayoutParams();
            marginLayoutParams.bottomMargin = DensityUtil.dip2px(100);
            mBottomTip.setLayoutParams(marginLayoutParams);
        }else {
            llLoginPrompt.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) mBottomTip.getLayoutParams();
            marginLayoutParams.bottomMargin = DensityUtil.dip2px(70);
            mBottomTip.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Reloads when mTopTitle.setCity() returns true or the login state differs from the snapshot;
     * because of short-circuit evaluation, the login check runs only when setCity returns false,
     * but the snapshot is refreshed in both cases.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mTopTitle.setCity() || isLogin != Utils.isLogin()) {
            loadHomeData();
            isLogin = Utils.isLogin();
        }
    }

    /**
     * Forwards only request code 10, or request code 18 with result code 100, and only to the
     * fragment of the selected tab; an empty fragment list skips forwarding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 || (requestCode == 18 && resultCode == 100)) {
            if (fragmentList.size() != 0)
                fragmentList.get(mFragmentSelectedPos).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets the city, wires listeners, then sizes the title, toolbar and top fragment to
     * titleHeight so the layout sits under the translucent status bar.
     */
    private void initView() {
        mTopTitle.setCity();
        initSetOnListener();
        ViewGroup.LayoutParams topTitleLP = mTopTitle.getLayoutParams();
        ViewGroup.LayoutParams toolbarLP = llHomeToobar.getLayoutParams();
        topTitleLP.height = titleHeight;
        toolbarLP.height = titleHeight;
        mTopTitle.setLayoutParams(topTitleLP);
        llHomeToobar.setLayoutParams(toolbarLP);
        ViewGroup.MarginLayoutParams topFragmentLP = (ViewGroup.MarginLayoutParams) mTopFragment.getLayoutParams();
        topFragmentLP.topMargin = titleHeight;
        mTopFragment.setLayoutParams(topFragmentLP);
        iv_placeholder.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(mContext), 0, 0);

        tv.setText("登录领取高额补贴及更多福利");
    }

    /**
     * With a network connection only the live request runs and the cache is not shown first;
     * offline, the cached JSON is parsed and shown, and a missing cache or failed parse leaves the
     * page unfilled.
     */
    private void getCachedData() {
        if (SystemTool.checkNet(mContext)) {
            loadHomeData();
        } else {
            if(mCache.getAsString("home_new_json")!=null){
                try {
                    // A parse exception is caught below and only logged.
                    mHomeData = JSONUtil.TransformSingleBean(mCache.getAsString("home_new_json"), HomeNewData.class);
                    loadHomeDataToView();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG,"getCachedData: "+e.toString());
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSetOnListener() {
        // Pull-to-refresh reloads everything; the moving and state callbacks act only while the
        // two-level flag is "1".
        homeRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHomeData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (YMRefreshHeader2.isTwoLevel.equals("1")) {
                    // Each floor image is moved so its bottom follows the pulled edge, capped at
                    // the layout bottom: with offset 300, image height 200 and layout height 1800
                    // the value is min(100, 1600) = 100.
                    iv_floor_loading.setTranslationY(Math.min(offset - iv_floor_loading.getHeight(), homeRefresh.getLayout().getHeight() - iv_floor_loading.getHeight()));
                    iv_floor_placeholder.setTranslationY(Math.min(offset - iv_floor_placeholder.getHeight(), homeRefresh.getLayout().getHeight() - iv_floor_placeholder.getHeight()));
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (YMRefreshHeader2.isTwoLevel.equals("1")) {
                    // Leaving the TwoLevel state fades the floor content out over 100 ms.
                    if (oldState==RefreshState.TwoLevel) {
                        fl_floor_content.animate().alpha(0.0f).setDuration(100);
                    }
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

        });

        mTopTitle.setOnEventClickListener(new HomeTopTitle.OnEventClickListener() {
            @Override
            public void onCityClick(View view, String city) {
                // Ignores the second of two rapid taps so the city page is not opened twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent it_city = new Intent(mContext, MainCitySelectActivity560.class);
                it_city.putExtra("curcity", city);
                it_city.putExtra("type", "2");
                // When the main tab activity exists, it launches the city picker for result 1004
                // so the result goes to it; otherwise a plain start returns no result.
                if (MainTableActivity.mContext != null) {
                    MainTableActivity.mContext.startActivityForResult(it_city, 1004);
                } else {
                    startActivity(it_city);
                }
                YmStatistics.getInstance().tongjiApp(mHomeData.getCity_event_params());
            }

            // The position indexes search_bar_notice; with notices present the tapped entry's URL
            // is opened, otherwise the default search page opens and the default event is logged
            // only if data is loaded.
            @Override
            public void onTitleClick(View view, String title, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (mHomeData != null && !EmptyUtils.isEmpty(mHomeData.getSearch_bar_notice())) {
                    YmStatistics.getInstance().tongjiApp(mHomeData.getSearch_bar_notice().get(position).getEvent_params());
                    SearchEntry entry = mHomeData.getSearch_bar_notice().get(position);
                    if (entry != null) {
                        String url = entry.getUrl();
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
                    }
                } else {
                    if (mHomeData != null) {
                        YmStatistics.getInstance().tongjiApp(mHomeData.getDefault_search_bar_event_params());
                    }
                    Intent it = new Intent(mContext, SearchAllActivity668.class);
                    it.putExtra("keys", "");
                    it.putExtra("type", "1");
                    startActivity(it);
                }
            }

            @Override
            public void onCartClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                YmStatistics.getInstance().tongjiApp(new EventParamData("index_more_fold_click", "1"), new ActivityTypeData("1"));
                // The popup receives the current home data and drops below the title, shifted to
                // about 135dp left of its right edge and 30 px upward.
                HomeMorePop popup = new HomeMorePop(mContext, mHomeData);
                popup.showAsDropDown(mTopTitle, mTopTitle.getWidth() - Utils.dip2px(135), -30);
            }
        });
        // EXPANDED and IDLE are handled the same way; only COLLAPSED marks the bottom bar's home
        // tab as at the top and uses the lighter #FBFBFB background.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false);
                        isTabCOLLAPSED = false;
                        ll_tab.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        break;
                    case COLLAPSED:
                        // Reports the ceiling exposure only on the first collapse after a data
                        // load.
                        if (isRefresh){
                            YmStatistics.getInstance().tongjiApp(mHomeData.getCeiling_exposure_event_params());
                            isRefresh = false;
                        }
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(true);
                        isTabCOLLAPSED = true;
                        ll_tab.setBackgroundColor(Color.parseColor("#FBFBFB"));
                        break;
                    case IDLE:
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false);
                        isTabCOLLAPSED = false;
                        ll_tab.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        break;
                    default:
                        break;
                }
            }
        });
        // A second offset listener sets the title's top alpha and dismisses the bottom tip; both
        // listeners run on every offset change.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mHomeTopFragment != null) {
                    // The fade distance is 1dp, so the alpha moves from 0 to 1 almost at once; at
                    // 3 px per dp an offset of -2 gives 2/3 and -5 gives 1.
                    int alphaDistance = DensityUtil.dip2px(1);
                    if (alphaDistance > 0) {
                        if (Math.abs(verticalOffset) <= alphaDistance) {
                            mTopTitle.setTopAlpha((float) Math.abs(verticalOffset) / alphaDistance);
                        } else {
                            mTopTitle.setTopAlpha(1f);
                        }
                    }
                } else {
                    // With no top fragment loaded yet, the title top stays fully transparent.
                    mTopTitle.setTopAlpha(0f);
                }
                //appbarLayout移动时（滚动，刷新），立即消失底部浮标
                if (verticalOffset != 0 && mBottomTip.getVisibility() == View.VISIBLE) {
                    mHandler.removeMessages(HOME_TIP);
                    mBottomTip.setVisibility(View.GONE);
                }
            }
        });
        // The badge tap logs a "yes" event and opens a fixed special page, id 12556, used for both
        // the statistics and the navigation.
        newUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", "12556");
                params.put("to_page_type", "16");
                params.put("to_page_id", "12556");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "yes"), params);
                WebUrlTypeUtil.getInstance(mContext).urlToApp("https://m.app.example/tao_zt/12556.html", "0", "0");
            }
        });

        // Saving "newuser_close" makes setHomeFloat keep the badge hidden on later loads; a
        // logged-out user gets the login prompt back in its place.
        mMessageColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未登录关闭
                if (!Utils.isLogin()) {
                    llLoginPrompt.setVisibility(View.VISIBLE);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("id", "12556");
                params.put("to_page_type", "16");
                params.put("to_page_id", "12556");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "no"), params);
                Cfg.saveStr(mContext, "newuser_close", "close");
                newUserControl(false);
            }
        });
        tvLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmStatistics.getInstance().tongjiApp(new EventParamData("login_click", "home"));
                Utils.jumpLogin(mContext);
            }
        });
        llLoginPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmStatistics.getInstance().tongjiApp(new EventParamData("login_click", "home"));
                Utils.jumpLogin(mContext);
            }
        });
        // The dialog marks the current page, and a chosen entry moves the pager, which also
        // selects the matching tab.
        ll_tab_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmStatistics.getInstance().tongjiApp(mHomeData.getDiary_board_more_event_params());
                DialogUtils.showHomeTabAllDialog(mContext, mHomeData.getDiary_board(), mViewPage.getCurrentItem(), new DialogUtils.HomeTabAllCallBack() {
                    @Override
                    public void onSelectTag(int position) {
                        if (mViewPage != null) {
                            mViewPage.setCurrentItem(position);
                        }
                    }
                });
            }
        });

    }

    /**
     * A back key-down shows a non-cancellable-by-outside-touch dialog attached to getParent(), the
     * activity that embeds this one, and returns false; other keys use default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            final CustomDialog dialog = new CustomDialog(getParent(), R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Enables the second floor only when the stored floor config has a loading image; otherwise it
     * sets the two-level flag to "0" and hides the floor views.
     */
    private void setHeader() {
        // An empty value or the literal text "null" leaves the existing data field as it was.
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "home_secondFloor_data", ""))
                && !Cfg.loadStr(mContext, "home_secondFloor_data", "").equals("null")) {
            data = JSONUtil.TransformSingleBean(Cfg.loadStr(mContext, "home_secondFloor_data", ""), AdertAdv.SecondFloorBean.class);
        }
        // The static flag is set before header.setState so the header reads the new mode.
        if (data != null && data.getLoadingImg() != null) {
            YMRefreshHeader2.isTwoLevel = "1";
            header.setState();
            header.setVisibility(View.VISIBLE);
            iv_floor_loading.setVisibility(View.VISIBLE);
            fl_floor_content.setVisibility(View.VISIBLE);
            iv_floor_placeholder.setVisibility(View.VISIBLE);
            iv_floor_close.setVisibility(View.VISIBLE);
            iv_floor_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button cancels any pending timer first so its onFinish cannot open
                    // the floor URL after closing.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    closeFloor();
                }
            });
            // Glide rejects requests for a destroyed activity, so images load only while it is
            // alive.
            if (!Utils.isDestroy(mContext)){
                Glide.with(mContext).load(data.getLoadingImg().getImg()).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Animated images loop without end (loop count -1) so the pull animation
                        // keeps playing.
                        if (resource.isAnimated()){
                            resource.setLoopCount(-1);
                            resource.start();
                        }
                        iv_floor_loading.setImageDrawable(resource);
                    }
                });

                if (data.getPlaceholderImg() != null) {
                Glide.with(mContext).load(data.getPlaceholderImg().getImg()).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        if (resource.isAnimated()){
                            resource.setLoopCount(-1);
                            resource.start();
                        }

                        iv_floor_placeholder.setImageDrawable(resource);
                    }
                });
                }
            }

            homeRefresh.setHeaderTriggerRate(0);
            // Rates are the screen height over 80dp; on a 2340 px screen at 3 px per dp (240 px)
            // the floor rate is 2340 × 0.3 / 240 = 2.925 and the max rate 2340 × 0.4 / 240 = 3.9.
            mTwoLevelHeader.setFloorRage((float) (getRealHeight() * 0.3 / DensityUtil.dip2px(80.0f)));
            mTwoLevelHeader.setMaxRage((float) (getRealHeight() * 0.4 / DensityUtil.dip2px(80.0f)));
            mTwoLevelHeader.setEnableTwoLevel(true);/*开启二楼*/
            // Pulling up cannot close the floor; only closeFloor finishes it.
            mTwoLevelHeader.setEnablePullToCloseTwoLevel(false);
            // Hides the floating widgets and records which ones it hid, logs the floor event,
            // posts HomeEvent 1, then after 1 s fades the content in and starts a 2 s timer whose
            // finish opens the floor target.
            mTwoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
                @Override
                public boolean onTwoLevel(@NonNull final RefreshLayout refreshLayout) {
                    if (homeCouposRly.getVisibility() == View.VISIBLE) {
                        homeCouposRly.setVisibility(View.GONE);
                        isShowCoupsTimeView = true;
                    }
                    if (newUserBaoRly.getVisibility() == View.VISIBLE) {
                        newUserBaoRly.setVisibility(View.GONE);
                        isShowNewUserView = true;
                    }
                    if (floatingRly.getVisibility() == View.VISIBLE) {
                        floatingRly.setVisibility(View.GONE);
                        isShowFloatView = true;
                    }
                    if (llLoginPrompt.getVisibility() == View.VISIBLE){
                        llLoginPrompt.setVisibility(View.GONE);
                    }
                    YmStatistics.getInstance().tongjiApp(data.getLoadData().getEvent_params());
                    EventBus.getDefault().post(new HomeEvent<>(1));
                    // A timer from an earlier pull is cancelled so only the newest one can fire.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The tick interval is unused; only onFinish matters, 2 s after start.
                    final CountDownTimer timer = countDownTimer = new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            String url = data.getLoadData().getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                // A URL ending in ".mp4" in any case, such as "clip.MP4", opens
                                // the video activity; any other URL goes through the app's URL
                                // router.
                                if (url.length() >= 4 && url.substring(url.length() - 4, url.length()).equalsIgnoreCase(".mp4")) {
                                    HomeFloorVideoActivity.start(mContext, url, data.getLoadData().getLocation_url(), data.getLoadData().getImg(), data.getLoadData().getH_w());
                                } else {
                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                                }
                                // The floor closes 200 ms after navigation starts; an empty URL
                                // leaves it open until the close button is tapped.
                                refreshLayout.getLayout().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeFloor();
                                    }
                                }, 200);
                            }
                        }
                    };
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If another pull replaced the timer, or the close button nulled it,
                            // during the 1 s delay, this stale runnable does nothing.
                            if (timer != countDownTimer) {
                                return;
                            }
                            fl_floor_content.animate().alpha(1.0f).setDuration(100);
                            timer.start();
                        }

                    }, 1000);

                    // Returning true lets the header stay in the two-level state.
                    return true;
                }
            });
        } else {/*不开启二楼*/
            // Without floor data the two-level mode is switched off and the floor views are
            // hidden.
            YMRefreshHeader2.isTwoLevel = "0";
            header.setState();
            header.setVisibility(View.VISIBLE);
            iv_floor_loading.setVisibility(View.GONE);
            fl_floor_content.setVisibility(View.GONE);
            iv_floor_close.setVisibility(View.GONE);
            mTwoLevelHeader.setEnableTwoLevel(false);
        }
    }
    /**
     * Fades the content out, finishes the two-level state, posts HomeEvent 2 and reshows each
     * widget whose flag onTwoLevel set; the login prompt is reshown whenever logged out, whether
     * or not the floor hid it.
     */
    private void closeFloor() {
        fl_floor_content.animate().alpha(0.0f).setDuration(100);
        mTwoLevelHeader.finishTwoLevel();
        EventBus.getDefault().post(new HomeEvent<>(2));
        if (isShowCoupsTimeView) {
            homeCouposRly.setVisibility(View.VISIBLE);
            isShowCoupsTimeView = false;
        }
        if (isShowNewUserView) {
            newUserBaoRly.setVisibility(View.VISIBLE);
            isShowNewUserView = false;
        }
        if (isShowFloatView) {
            floatingRly.setVisibility(View.VISIBLE);
            isShowFloatView = false;
        }
        if (!Utils.isLogin()){
            llLoginPrompt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the "home"/"index" endpoint; the callback parses into mHomeData before rendering,
     * so the view code always sees the newest data.
     */
    private void loadHomeData() {
        homeApi.startCallBack(new BaseCallBackListener<ServerData>() {

            @Override
            public void onSuccess(ServerData serverData) {
                // The refresh always ends. Only a "1" code updates the page and caches the data
                // for 86400 seconds.
                homeRefresh.finishRefresh();
                if ("1".equals(serverData.code)) {
                    mHomeData=JSONUtil.TransformSingleBean(serverData.data,HomeNewData.class);
                    loadHomeDataToView();
                    mCache.put("home_new_json",serverData.data,86400);
                }

            }
        });

    }

    /**
     * Rebuilds every data-driven part in a fixed order; setHeader comes last, after the fragments
     * and floats it may hide are in place.
     */
    private void loadHomeDataToView() {
        /*设置标题栏背景*/
        if (mHomeData != null && !EmptyUtils.isEmpty(mHomeData.getPromotion_background_img())) {
            llHomeToobar.setBackgroundColor(0);
        } else {
            llHomeToobar.setBackgroundColor(Color.parseColor("#fbfbfb"));
        }
        /*搜索框标题*/
        mTopTitle.setTitleText(mHomeData.getSearch_bar_notice());
        mTopTitle.setVisibility(View.VISIBLE);
        /* 上层展示*/
        mHomeTopFragment = HomeTopFragment.newInstance(mHomeData);
        // Committed with allowing state loss so a network callback that arrives after the activity
        // saved its state does not throw.
        setActivityFragment(R.id.home_top_fragment, mHomeTopFragment);
        /*日记本*/
        diaryList();
        /*首页优惠 浮标*/
        setHomeFloat(mHomeData.getBottom_coupons_float());
        /*首页优惠券*/
        showHomeCouponsPop();
        setHeader();
    }

    /**
     * Rebuilds the tabs and pages from diary_board; an image board with before "a.png" and after
     * "b.png" gets the title "a.png___b.png", a text board gets its title.
     */
    private void diaryList() {
        isRefresh = true;
        final List<BoardBean> diary_board = mHomeData.getDiary_board();
        // Null entries are dropped, so the tabs, their fragments and diary_board keep one index.
        diary_board.removeAll(Collections.singleton(null));
        // On a reload, the old first page is asked to report its exposure data before its fragment
        // is dropped.
        if (!EmptyUtils.isEmpty(fragmentList) && fragmentList.size() > 0 && mHomeFragment != null && ymTabLayoutAdapter != null) {
            mHomeFragment = (HomeFragment) ymTabLayoutAdapter.getItem(0);
            if (mHomeFragment != null) {
                mHomeFragment.getexposureData();
            }
        }
        titleList.clear();
        fragmentList.clear();
        for (int i = 0; i < diary_board.size(); i++) {
            if (diary_board.get(i) != null ) {
                if (diary_board.get(i).getImage() != null && !TextUtils.isEmpty(diary_board.get(i).getImage().getBefore())
                        && !TextUtils.isEmpty(diary_board.get(i).getImage().getAfter())) {
                    titleList.add(diary_board.get(i).getImage().getBefore() + "___" + diary_board.get(i).getImage().getAfter());
                } else {
                    titleList.add(diary_board.get(i).getTitle());
                }
            }
            mHomeFragment = HomeFragment.newInstance(diary_board.get(i).getId(), diary_board.get(i).getList_style());
            // Each new fragment gets the scroll callback that slides the coupon float.
            setHomeFragmentListener(mHomeFragment);
            fragmentList.add(mHomeFragment);
        }
        // A new adapter is built on each load over the rebuilt lists.
        ymTabLayoutAdapter = new YMTabLayoutAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mViewPage.setAdapter(ymTabLayoutAdapter);
        mTabLayout.setupWithViewPager(mViewPage);
        setTabBottomStyle();
        // Posted so the "all" button appears only after the tab layout has laid out its tabs.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                ll_tab_all.setVisibility(View.VISIBLE);
            }
        });
        // Selected tabs use the "after" image at 65×18dp or 17sp bold text; unselected tabs use
        // the "before" image at 58×16dp or 15sp regular text.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before the styling, so a styling exception does not stop onActivityResult
                // from routing to this tab.
                mFragmentSelectedPos = tab.getPosition();
                try {
                    if (tab != null) {
                        View view = tab.getCustomView();
                        if (mHomeData != null && !EmptyUtils.isEmpty(mHomeData.getDiary_board())
                                && mHomeData.getDiary_board().get(tab.getPosition()).getImage() != null
                                && !TextUtils.isEmpty(mHomeData.getDiary_board().get(tab.getPosition()).getImage().getBefore())
                                && !TextUtils.isEmpty(mHomeData.getDiary_board().get(tab.getPosition()).getImage().getAfter())) {
                            ((TextView) view.findViewById(R.id.tv_tab)).setVisibility(View.GONE);
                            ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).getLayoutParams();
                            params.width = DensityUtil.dip2px(65);
                            params.height = DensityUtil.dip2px(18);
                            ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setLayoutParams(params);
                            if (!Utils.isDestroy(mContext)){
                                ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setController(Fresco.newDraweeControllerBuilder().setUri(titleList.get(tab.getPosition()).split("___")[1]).setAutoPlayAnimations(true).build());
                            }
                        } else {
                            ((TextView) view.findViewById(R.id.tv_tab)).setVisibility(View.VISIBLE);
                            ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setVisibility(View.GONE);
                            ((TextView) view.findViewById(R.id.tv_tab)).setText(titleList.get(tab.getPosition()));
                            ((TextView) view.findViewById(R.id.tv_tab)).setTextColor(ContextCompat.getColor(mContext, R.color._33));
                            ((TextView) view.findViewById(R.id.tv_tab)).setTextSize(17);
                            ((TextView) view.findViewById(R.id.tv_tab)).setTypeface(Typeface.DEFAULT_BOLD);
                        }
                    }
                    // Keeps the pager in step when a tab is picked directly.
                    mViewPage.setCurrentItem(tab.getPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    try {
                        View view = tab.getCustomView();
                        if (mHomeData != null && !EmptyUtils.isEmpty(mHomeData.getDiary_board())
                                && mHomeData.getDiary_board().get(tab.getPosition()).getImage() != null
                                && !TextUtils.isEmpty(mHomeData.getDiary_board().get(tab.getPosition()).getImage().getBefore())
                                && !TextUtils.isEmpty(mHomeData.getDiary_board().get(tab.getPosition()).getImage().getAfter())) {
                            ((TextView) view.findViewById(R.id.tv_tab)).setVisibility(View.GONE);
                            ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).getLayoutParams();
                            params.width = DensityUtil.dip2px(58);
                            params.height = DensityUtil.dip2px(16);
                            ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setLayoutParams(params);
                            if (!Utils.isDestroy(mContext)){
                                ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setController(Fresco.newDraweeControllerBuilder().setUri(titleList.get(tab.getPosition()).split("___")[0]).setAutoPlayAnimations(true).build());
                            }
                        } else {
                            ((TextView) view.findViewById(R.id.tv_tab)).setVisibility(View.VISIBLE);
                            ((SimpleDraweeView) view.findViewById(R.id.iv_tab)).setVisibility(View.GONE);
                            ((TextView) view.findViewById(R.id.tv_tab)).setText(titleList.get(tab.getPosition()));
                            ((TextView) view.findViewById(R.id.tv_tab)).setTextColor(ContextCompat.getColor(mContext, R.color._33));
                            ((TextView) view.findViewById(R.id.tv_tab)).setTextSize(15);
                            ((TextView) view.findViewById(R.id.tv_tab)).setTypeface(Typeface.DEFAULT);
                            tab.setCustomView(view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Gives every tab a custom view: tab 0 gets the selected style because the pager starts at
     * page 0, and the rest get the unselected style, matching what the selection listener applies
     * later.
     */
    private void setTabBottomStyle() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                // A fresh view is inflated per tab; the listener later restyles this same view
                // through getCustomView.
                View mView = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout, null);
                if (i == 0) {
                    if (mHomeData != null && !EmptyUtils.isEmpty(mHomeData.getDiary_board())
                            && mHomeData.getDiary_board().get(0).getImage() != null
                            && !TextUtils.isEmpty(mHomeData.getDiary_board().get(0).getImage().getBefore())
                            && !TextUtils.isEmpty(mHomeData.getDiary_board().get(0).getImage().getAfter())) {
                        ((TextView) mView.findViewById(R.id.tv_tab)).setVisibility(View.GONE);
                        ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).getLayoutParams();
                        params.width = DensityUtil.dip2px(65);
                        params.height = DensityUtil.dip2px(18);
                        ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setLayoutParams(params);
                        if (!Utils.isDestroy(mContext)){
                            ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setController(Fresco.newDraweeControllerBuilder().setUri(titleList.get(i).split("___")[1]).setAutoPlayAnimations(true).build());
                        }
                    } else {
                        ((TextView) mView.findViewById(R.id.tv_tab)).setVisibility(View.VISIBLE);
                        ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setVisibility(View.GONE);
                        ((TextView) mView.findViewById(R.id.tv_tab)).setText(titleList.get(i));
                        TextView tv = ((TextView) mView.findViewById(R.id.tv_tab));
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                        tv.setTextSize(17);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    if (mHomeData != null && !EmptyUtils.isEmpty(mHomeData.getDiary_board())
                            && mHomeData.getDiary_board().get(i).getImage() != null
                            && !TextUtils.isEmpty(mHomeData.getDiary_board().get(i).getImage().getBefore())
                            && !TextUtils.isEmpty(mHomeData.getDiary_board().get(i).getImage().getAfter())) {
                        ((TextView) mView.findViewById(R.id.tv_tab)).setVisibility(View.GONE);
                        ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = ((ImageView) mView.findViewById(R.id.iv_tab)).getLayoutParams();
                        params.width = DensityUtil.dip2px(58);
                        params.height = DensityUtil.dip2px(16);
                        ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setLayoutParams(params);
                        if (!Utils.isDestroy(mContext)){
                            ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setController(Fresco.newDraweeControllerBuilder().setUri(titleList.get(i).split("___")[0]).setAutoPlayAnimations(true).build());
                        }
                    } else {
                        ((TextView) mView.findViewById(R.id.tv_tab)).setVisibility(View.VISIBLE);
                        ((SimpleDraweeView) mView.findViewById(R.id.iv_tab)).setVisibility(View.GONE);
                        ((TextView) mView.findViewById(R.id.tv_tab)).setText(titleList.get(i));
                        TextView tv = ((TextView) mView.findViewById(R.id.tv_tab));
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                        tv.setTextSize(15);
                        tv.setTypeface(Typeface.DEFAULT);
                    }
                }
                tabAt.setCustomView(mView);
            }
        }
    }


    /**
     * Aspects are notified first; then the EventBus subscription, the floor timer and every
     * pending handler message are cleared so delayed tips or dialogs cannot touch views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        /*注解*/
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        AspectJPath.aspectOf().methodDestroy(joinPoint);
        PushStatistical.aspectOf().methodDestroy(joinPoint);
        /* end */
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        // Glide requests are paused only on the main thread and only when the activity is not
        // finishing.
        if (Util.isOnMainThread() && !this.isFinishing()) {
            Glide.with(MyApplication.getContext()).pauseRequests();
        }
    }


    /**
     * Picks at most one bottom-right float: the promotion float (image and URL present, not
     * closed) first, then the new-user badge ("isshow" is "1", not closed, logged out), then the
     * coupon countdown ("isshow" is not "1", coupon id above 0).
     */
    private void setHomeFloat(HomeButtomFloat hbf) {
        // A tip with a title goes through the daily cap in setBottomTipShow; otherwise the tip is
        // hidden and the recovery title is scheduled with a 1000 ms base delay.
        if (hbf != null && !TextUtils.isEmpty(hbf.getTitle())) {
            setBottomTipShow(hbf);
        } else {
            mBottomTip.setVisibility(View.GONE);
            showRecoverTip(1000);//恢复时，展示"translationY"的动画在1000毫秒后
        }
        // These parameters are captured by the float click and close listeners below, which are
        // set whether or not the float is shown.
        HashMap<String, String> event_params = mHomeData.getBottom_right_coupons_float().getEvent_params();
        if (!TextUtils.isEmpty(mHomeData.getBottom_right_coupons_float().getImg())
                && !TextUtils.isEmpty(mHomeData.getBottom_right_coupons_float().getUrl())) {
            if (TextUtils.isEmpty(Cfg.loadStr(mContext, "dacu_float_close", ""))) {
                dacuFloatingControl(true, mHomeData.getBottom_right_coupons_float().getImg(), event_params);//大促浮层显示
                newUserControl(false);//新人宝不显示
                couponsFloatControl(false, null);//倒计时隐藏
            } else {
                dacuFloatingControl(false, mHomeData.getBottom_right_coupons_float().getImg(), event_params);//大促浮层隐藏
            }
        } else {
            dacuFloatingControl(false, "", new HashMap<String, String>());
            // The preference defaults to "1", so the badge path is taken unless a stored value
            // says otherwise.
            if ("1".equals(Cfg.loadStr(mContext, "isshow", "1"))) {
                if (TextUtils.isEmpty(Cfg.loadStr(mContext, "newuser_close", ""))) {

                    if (!Utils.isLogin()) {
                        newUserControl(true);
                    } else {
                        newUserControl(false);
                    }
                    couponsFloatControl(false, null);
                } else {
                    newUserControl(false);
                }

            } else {/*显示倒计时的逻辑*/
                newUserControl(false);
                Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str = formatter.format(curDate);
                // Compares the current time, formatted as "yyyy-MM-dd HH:mm:ss", with the coupon
                // end time; its first four elements become the countdown's start values.
                long[] timedate = Utils.getTimeSub(str, Utils.stampToPhpDate(mHomeData.getCountdown_coupons().getEnd_time()));
                long[] temptime = {
                        timedate[0], timedate[1], timedate[2], timedate[3]
                };
                // A non-numeric coupon id makes Integer.parseInt throw; an id of 0 or less hides
                // the countdown.
                if (Integer.parseInt(mHomeData.getCountdown_coupons().getCoupons_id()) > 0) {
                    // The countdown shows only when the first element returned by Utils.getTimeSub
                    // is 0; otherwise nothing here changes its visibility.
                    if (timedate[0] == 0) {
                        couponsFloatControl(true, temptime);
                    }
                } else {
                    couponsFloatControl(false, null);
                }
            }
        }

        floatingRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebUrlTypeUtil.getInstance(mContext).urlToApp(mHomeData.getBottom_right_coupons_float().getUrl(), "1", "0");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "yes"), event_params);
            }
        });

        floatingColseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingRly.setVisibility(View.GONE);
                Cfg.saveStr(mContext, "dacu_float_close", "close");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "no"), event_params);
            }
        });

        // The coupon URL is read from the data at tap time, and an empty URL makes the tap do
        // nothing.
        homeCouposRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponsUrl = mHomeData.getCountdown_coupons().getUrl();
                if (!TextUtils.isEmpty(couponsUrl)) {
                    YmStatistics.getInstance().tongjiApp(new EventParamData("homecoupons", "click"), new ActivityTypeData("1"));
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(couponsUrl, "1", "0");
                }
            }
        });
    }

    /**
     * The first load that carries newcomer coupons only saves "new_ztcoupons"; every later load
     * with coupons shows the popup, unless a launch ad image URL is stored.
     */
    private void showHomeCouponsPop() {
        if (CollectionUtils.isNotEmpty(mHomeData.getNewcomer_coupons())) {
            if (TextUtils.isEmpty(Cfg.loadStr(mContext, "new_ztcoupons", ""))) {
                /*第一次打开app*/
                Cfg.saveStr(mContext, "new_ztcoupons", "1");
            } else {
                if (TextUtils.isEmpty(Cfg.loadStr(mContext, "ad_imgurl", ""))) {
                    /*没有开机广告*/
                    NewuserConponsPop newuserConponsPop = new NewuserConponsPop(mContext, mHomeData.getNewcomer_coupons());
                    newuserConponsPop.showAtLocation(activityHomeView, Gravity.CENTER, 0, 0);
                }
            }
        }
    }

    /**
     * Shows the recovery title only when "show_title" is "show"; with a stored ad image URL the
     * delay grows by 2000 ms, so 1000 becomes 3000 with an ad and stays 1000 without.
     */
    private void showRecoverTip(int delayMillis) {
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "ad_imgurl", ""))) {
            if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "show_title", ""))
                    && "show".equals(Cfg.loadStr(mContext, "show_title", ""))) {
                mRecoveryTitle.setText(Cfg.loadStr(mContext, "home_show_title", ""));
                mHandler.sendEmptyMessageDelayed(RECOVERY_SHOW, delayMillis + 2000);
            }
        } else {
            if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "show_title", ""))
                    && "show".equals(Cfg.loadStr(mContext, "show_title", ""))) {
                mRecoveryTitle.setText(Cfg.loadStr(mContext, "home_show_title", ""));
                mHandler.sendEmptyMessageDelayed(RECOVERY_SHOW, delayMillis);
            }
        }
    }

    /**
     * Showing the badge hides the login prompt and logs a "show" event; hiding it does not bring
     * the prompt back, which callers do themselves.
     */
    private void newUserControl(boolean isShow) {
        if (isShow) {
            newUserBaoRly.setVisibility(View.VISIBLE);
            llLoginPrompt.setVisibility(View.GONE);
            if (!Utils.isDestroy(mContext)){
                // The GIF skips the disk cache, so each show decodes it from the drawable
                // resource.
                Glide.with(mContext).load(R.drawable.newuser_rightredback).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(newUserIv);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("id", "12556");
            params.put("to_page_type", "16");
            params.put("to_page_id", "12556");
            YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "show"), params);

        } else {
            newUserBaoRly.setVisibility(View.GONE);
        }
    }

    /**
     * Showing loads the float image and logs a "show" event with the float's parameters; hiding
     * only changes visibility.
     */
    private void dacuFloatingControl(boolean isShow, String img, HashMap<String, String> event_params) {
        if (isShow) {
            floatingRly.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(img).into(floatingIv);
            YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "show"), event_params);
        } else {
            floatingRly.setVisibility(View.GONE);
        }
    }

    /**
     * Showing sets the countdown values, starts the timer only if it is not already running, and
     * hides the float when the countdown calls back; hiding stops a running timer first.
     */
    private void couponsFloatControl(boolean isShow, long[] Time) {
        if (isShow) {
            homeCouposRly.setVisibility(View.VISIBLE);
            YmStatistics.getInstance().tongjiApp(new EventParamData("homecoupons", "show"), new ActivityTypeData("1"));
            homeCouposTime.setTimes(Time);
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
     * Runs on the main thread's looper, so each case may touch views; onDestroy removes every
     * queued message.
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
                //上滑恢复出现
                case RECOVERY_SHOW:
                    mRecoveryTitleContainer.setVisibility(View.VISIBLE);
                    final ObjectAnimator originalY =
                            ObjectAnimator.ofFloat(mRecoveryTitleContainer, "translationY", 200, 0);
                    originalY.setDuration(500);
                    originalY.start();
                    //5秒后恢复标题消失
                    mHandler.sendEmptyMessageDelayed(RECOVERY_CANCEL, 5000);
                    break;
                //上滑恢复消失
                case RECOVERY_CANCEL:
                    final ObjectAnimator invertY =
                            ObjectAnimator.ofFloat(mRecoveryTitleContainer, "translationY", 0, 200);
                    invertY.setDuration(500);
                    invertY.start();
                    invertY.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mRecoveryTitleContainer.setVisibility(View.GONE);
                        }
                    });
                    break;
                // Shows the push dialog only when notifications are off and "pushNewPos" was never
                // saved, then saves it so the dialog appears once per install.
                case PUSH_NEW:
                    /*推送弹窗*/
                    boolean isOpenPush = NotificationManagerCompat.from(mContext).areNotificationsEnabled();//获取是否开启推送
                    if (!isOpenPush && TextUtils.isEmpty(Cfg.loadStr(mContext, "pushNewPos", ""))) {//检测是否弹窗和是否弹窗过
                        PushNewDialog goOpenPushDialog = new PushNewDialog(mContext);
                        goOpenPushDialog.show();
                        YmStatistics.getInstance().tongjiApp(new EventParamData("new_show_alert", "1", "0", "1"));
                        Cfg.saveStr(mContext, "pushNewPos", "1");//弹窗显示过了
                    }
                    break;
            }
        }
    };
    /**
     * Caps the tip at three shows per day using stored JSON of a day and a count: a stored date of
     * today with count 2 shows the tip and saves 3, a count of 3 hides it, and any other date
     * shows it and resets to 1.
     */
    private void setBottomTipShow(HomeButtomFloat hbf) {
        boolean isShow;
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""))) {
            // The same stored JSON is parsed twice, once for the date and once for the count.
            String showData = mGson.fromJson(Cfg.loadStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""), DiariesPostShowData.class).getData();
            int number = mGson.fromJson(Cfg.loadStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""), DiariesPostShowData.class).getNumber();
            String curData = Utils.getDay();
            isShow = showData.equals(curData);
            // Over the cap, the recovery title takes the tip's place after the 1000 ms base delay.
            if (isShow && number >= 3) {
                /*显示次数超出上限*/
                mBottomTip.setVisibility(View.GONE);
                showRecoverTip(1000);//恢复时，展示"translationY"的动画在1000毫秒后
            } else {
                /*显示*/
                setBottomTipData(hbf);
                String curDataString; //保存的data字符串
                if (!isShow) {
                    curDataString = mGson.toJson(new DiariesPostShowData(Utils.getDay(), 1));
                } else {
                    curDataString = mGson.toJson(new DiariesPostShowData(Utils.getDay(), number + 1));
                }
                Cfg.saveStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, curDataString);
                // With a show time of "5", the recovery title is scheduled at 5 × 1000 + 1000 =
                // 6000 ms, after the tip has hidden itself; with no show time, no recovery title
                // is scheduled on this path.
                if (!TextUtils.isEmpty(hbf.getShowTime())) {
                    showRecoverTip(Integer.parseInt(hbf.getShowTime()) * 1000 + 1000);//恢复时，展示"translationY"的动画在浮标消失1000毫秒后
                }
            }
        } else {
            // The first tip ever shown starts the count at 1 for today.
            setBottomTipData(hbf);
            String showData = mGson.toJson(new DiariesPostShowData(Utils.getDay(), 1));
            Cfg.saveStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, showData);
            showRecoverTip(1000);//恢复时，展示"translationY"的动画在1000毫秒后
        }
    }

    /**
     * Shows the tip, makes it open its URL when one is set, and queues HOME_TIP to hide it after
     * the show time in seconds; a non-numeric show time makes Integer.parseInt throw.
     */
    private void setBottomTipData(final HomeButtomFloat buttomFloat) {
        mBottomTip.setVisibility(View.VISIBLE);
        mBottomTip.setText(buttomFloat.getTitle());
        mBottomTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(buttomFloat.getUrl())) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(buttomFloat.getUrl());
                }
            }
        });
        if (!TextUtils.isEmpty(buttomFloat.getShowTime())) {
            mHandler.sendEmptyMessageDelayed(HOME_TIP, Integer.parseInt(buttomFloat.getShowTime()) * 1000);
        }
    }

    /**
     * Links page scrolling to the coupon countdown float; nothing happens unless that float is
     * visible.
     */
    private void setHomeFragmentListener(HomeFragment fragment) {
        if (fragment != null) {
            fragment.setmOnRecyclerViewStateCallBack(new HomeFragment.OnRecyclerViewStateCallBack() {
                @Override
                public void recyclerViewStateCallBack(RecyclerView rv, int newState) {
                    if (homeCouposRly.getVisibility() == View.VISIBLE) {
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                // When scrolling stops, the float slides back only if it had slid
                                // out.
                                if (isExpend) {
                                    playAnimatorOut();
                                }
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                // The isExpend flag makes a drag followed by settling start the
                                // slide-out just once.
                                if (!isExpend) {
                                    isExpend = true;
                                    playAnimatorIn();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                }


            });
        }
    }

    /**
     * True from the start of the slide-out until the slide-back animation ends.
     */
    private boolean isExpend = false;

    /**
     * Moves the coupon float 45dp to the right and fades it to half opacity over 500 ms.
     */
    private void playAnimatorIn() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(homeCouposRly, "translationX", 0, Utils.dip2px(45));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(homeCouposRly, "alpha", 1f, 0.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, alphaAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Reverses the slide-out after a 1000 ms start delay, and clears isExpend only when it ends,
     * so a new scroll during the delay does not start a second slide-out.
     */
    private void playAnimatorOut() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(homeCouposRly, "translationX", Utils.dip2px(45), 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(homeCouposRly, "alpha", 0.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, alphaAnimator);
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(1000);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isExpend = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * getRealMetrics reports the full display size including system bars; only the height is
     * returned, for the floor rates in setHeader.
     */
    @SuppressLint("NewApi")
    public int getRealHeight() {
        int realWidth = 0, realHeight = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;
        return realHeight;
    }

    /**
     * Replaces whatever fragment is in the container and commits allowing state loss, so calls
     * from network callbacks after onSaveInstanceState do not throw.
     */
    private void setActivityFragment(int layout_res_id, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(layout_res_id, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
