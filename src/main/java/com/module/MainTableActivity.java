/*
 * Hosts the app's tabbed home screen: it builds the bottom tab bar from a cached server layout or
 * a default one, picks the start tab from a deep link or intent extra, and wires long-lived parts
 * such as location, a chat websocket, and connectivity and message broadcast receivers. Startup
 * fires several background requests (review flags, version check, user info, unread counts) whose
 * callbacks write results into Cfg storage and update the bottom bar. A newer server version leads
 * through CheckVersionTask and `handler` to the update popup, then downLoadApk, getFileFromServer
 * and installApk. Unread counts are polled through mHandler every 30 seconds while logged in, and
 * onDestroy tears down receivers, location and popups.
 */
package com.module;

import com.module.other.netWork.netWork.HostSetting;
import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.hjq.gson.factory.GsonFactory;
import com.module.api.VersionApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.broadcast.RefreshMessageReceiver;
import com.module.commonview.broadcast.SendMessageReceiver;
import com.module.commonview.chatnet.IMManager;
import com.module.commonview.chatnet.NetBroadCastReceiver;
import com.module.commonview.chatnet.NetEvent;
import com.module.commonview.chatnet.NetStatus;
import com.module.commonview.module.api.BBsDetailUserInfoApi;
import com.module.commonview.view.MainTableButtonView;
import com.module.commonview.view.MyBDLocationListener;
import com.module.community.model.bean.ExposureLoginData;
import com.module.community.model.bean.HuangDeng;
import com.module.community.model.bean.ZhuanTi;
import com.module.community.statistical.StatisticalPath;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.event.HomeEvent;
import com.module.home.controller.activity.MainCitySelectActivity560;
import com.module.home.controller.activity.MessageFragmentActivity1;
import com.module.home.controller.activity.OneClickLoginActivity;
import com.module.home.model.api.MessagecountApi;
import com.module.my.model.api.ShenHeApi;
import com.module.my.model.bean.NoLoginBean;
import com.module.my.model.bean.ShenHeData;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.entity.NewsNumberData;
import com.oblanex.entity.SneakGuest;
import com.oblanex.entity.VersionJCData;
import com.oblanex.service.NotificationService;
import com.oblanex.util.AppShortCutUtil;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.AlertPopWindow;
import com.oblanex.view.MyToast;
import com.oblanex.view.NewUserPopWindow;
import com.oblanex.view.ProgDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainTableActivity extends TabActivity implements NetEvent {

    private static final String TAG = "MainTableActivity";
    /**
     * Message codes for `handler`. CheckVersionTask posts the first three, including
     * GET_UNDATAINFO_ERROR from its catch block, and downLoadApk and its download thread post the
     * last two.
     */
    private final int UPDATA_NONEED = 0;
    private final int UPDATA_CLIENT = 1;
    private final int GET_UNDATAINFO_ERROR = 2;
    private final int SDCARD_NOMOUNTED = 3;
    private final int DOWN_ERROR = 4;
    /**
     * Static, so other screens can reach the bar and this activity; each onCreate overwrites both
     * with the newest instance.
     */
    public static MainTableButtonView mainBottomBar;
    public static MainTableActivity mContext;
    /**
     * Start tab index, taken from the deep link's type parameter or the "type" extra and passed to
     * setCheckedPos.
     */
    private int type;
    /**
     * Shared cancel flag for the APK download. The progress dialog's cancel button sets it, the
     * copy loop and the install step check it, and it is reset to false before each new download.
     */
    private static boolean interceptFlag = false;

    /**
     * Server version with its dots stripped, set in initVsersion; a value of 0 or less makes
     * CheckVersionTask report that no update is needed.
     */
    private int vserInt;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both codes share this branch, but the popup is built only when vserInt is
                // positive. CheckVersionTask sends UPDATA_NONEED only when it is not, so in
                // practice the popup follows UPDATA_CLIENT.
                case UPDATA_NONEED:
                case UPDATA_CLIENT:
                    if (vserInt > 0) {
                        DialogUpdatePopupwindows menuWindow = new
                                DialogUpdatePopupwindows(MainTableActivity.this, contentLy);
                        menuWindow
                                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                                    @Override
                                    public void onDismiss() {
                                        // With a forced update (status "1"), closing the popup
                                        // without tapping upgrade (isPopUpdate still "0") ends the
                                        // activity. The upgrade handler sets isPopUpdate to "1"
                                        // before dismissing, so this does not fire in that case.
                                        if (vserState.equals("1") &&
                                                isPopUpdate.equals("0")) {
                                            finish();
                                        }

                                    }
                                });
                    }

                    break;
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(getApplicationContext(), "获取服务器更新信息失败",
                            Toast.LENGTH_SHORT).show();
                    break;
                case SDCARD_NOMOUNTED:
                    Toast.makeText(getApplicationContext(), "SD卡不可用",
                            Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_ERROR:
                    Toast.makeText(getApplicationContext(), "下载新版本失败",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private TabHost tabHost;

    /**
     * Server update status. "1" means a forced update, which blocks cancelling both the popup and
     * the download dialog.
     */
    private String vserState = "";
    private String isPopUpdate = "0"; //是否点了升级

    private LinearLayout contentLy;
    private LinearLayout popwinView;
    /**
     * Static start page read from the launching intent's "acquiescencePage" extra; it is 0 when
     * the extra is absent.
     */
    public static int acquiescencePage = 0;
    private String apkUrl;
    private AlertPopWindow alertPop;
    /**
     * Category for tab 2 taken from a deep link. It stays "0" unless a deep link carries a type,
     * and becomes empty when type is not 2 or tabca is missing.
     */
    public String mTabCa = "0";

    /**
     * A located city in this list labels the bottom-bar slot with the city name; any other city,
     * including an empty one, falls back to "值得买".
     */
    private ArrayList<String> hotCity = new ArrayList<>(Arrays.asList("北京", "上海", "广州", "成都", "深圳", "南京", "杭州", "重庆", "武汉", "郑州", "西安", "长沙"));
    /**
     * Set by the static callback registered in onCreate once the message screen exists; until then
     * initTabNum skips badge updates.
     */
    private MessageFragmentActivity1 mMessageFragmentActivity1;
    private MessagecountApi mMainTableApi;
    private LocationClient locationClient;
    private MyBDLocationListener mLocationListener;
    /**
     * Raw cached tab-bar JSON. When it is empty the default bar is used and mAdvertData stays
     * null, so the mAdvertData branches run only when this is non-empty.
     */
    private String bottomViewData;
    private AdertAdv mAdvertData;
    private List<HuangDeng> listTitle;
    private String is_home_alert;
    private NetBroadCastReceiver netBroadcastReceiver;
    /**
     * Connectivity listener set from outside; onNetChange forwards to it only while the user is
     * logged in.
     */
    public static NetStatus mNetStatus;

    private NewUserPopWindow mNewUserPopWindow;
    private SendMessageReceiver mSendMessageReceiver;
    /**
     * Static, so registration carries across instances: initReceiver registers only while it is
     * null, and onDestroy nulls it after unregistering.
     */
    public static RefreshMessageReceiver mBroadcastReceiver;

    public static void setNetStatus(NetStatus netStatus) {
        mNetStatus = netStatus;
    }

    /**
     * Handles HomeEvent on the main thread. Code 1 hides the bottom bar, 2 shows it, and 3
     * rebuilds it for the stored "dw_city" using the same hot-city rule as onCreate; other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        switch (event.getCode()) {
            case 1:
                mainBottomBar.setVisibility(View.GONE);
                break;
            case 2:
                mainBottomBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                String cityName = Cfg.loadStr(mContext, "dw_city", "");
                if (TextUtils.isEmpty(bottomViewData)) {
                    if (hotCity.contains(cityName)) {
                        mainBottomBar.initDefaultView(tabHost, cityName, true);
                    } else {
                        mainBottomBar.initDefaultView(tabHost, "值得买", true);
                    }
                } else {
                    if (hotCity.contains(cityName)) {
                        mainBottomBar.initNetworkView(tabHost, mAdvertData.getTabbar(), cityName);
                    } else {
                        mainBottomBar.initNetworkView(tabHost, mAdvertData.getTabbar(), "值得买");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit == true) {
                this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acty_main_table);
        //注册Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mContext = this;
        QMUIStatusBarHelper.translucent(mContext);
        acquiescencePage = getIntent().getIntExtra("acquiescencePage", 0);

        tabHost = findViewById(android.R.id.tabhost);
        mainBottomBar = findViewById(R.id.main_bottom_bar);
        contentLy = findViewById(R.id.content_ly);
        popwinView = findViewById(R.id.potential_customer_popwin_view);
        String cityName = Cfg.loadStr(mContext, "dw_city", "");
        try {
            // Cached tab-bar layout. Any exception while parsing it or building the bar lands in
            // the catch below, which shows the default bar with the "值得买" label.
            bottomViewData = Cfg.loadStr(mContext, "start_tabbar", "");
            if (!TextUtils.isEmpty(bottomViewData)) { //判断网络地址数据
                //解析,并生成并动态底部栏
                mAdvertData = JSONUtil.TransformSingleBean(bottomViewData, AdertAdv.class);
                if (hotCity.contains(cityName)) {
                    mainBottomBar.initNetworkView(tabHost, mAdvertData.getTabbar(), cityName);
                } else {
                    mainBottomBar.initNetworkView(tabHost, mAdvertData.getTabbar(), "值得买");
                }
            } else {
                if (hotCity.contains(cityName)) {
                    mainBottomBar.initDefaultView(tabHost, cityName, true);
                } else {
                    mainBottomBar.initDefaultView(tabHost, "值得买", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainBottomBar.initDefaultView(tabHost, "值得买", false);
        }
        // Registers a static callback so the message screen hands itself back here when it is
        // created; initTabNum then updates its badges.
        MessageFragmentActivity1.setmActivityCallBack(new MessageFragmentActivity1.ActivityCallBack() {
            @Override
            public void activityCallBack(MessageFragmentActivity1 activity) {
                mMessageFragmentActivity1 = activity;
            }
        });

        initShenHe();
        initReceiver();

        // Defaults to "0" until the initShenHe response overwrites it.
        mNoLoginId = Cfg.loadStr(mContext, "nologinid", "0");

        //外部链接传参数
        String action = getIntent().getAction();
        // Deep-link path. A coupon URI is turned into an in-app link, while any other VIEW URI may
        // choose the start tab through its type parameter.
        if (!TextUtils.isEmpty(action) && "android.intent.action.VIEW".equals(action)) {

            Uri data = getIntent().getData();
            if (data != null) {
                if (data.toString().contains("shop.example/mycoupons")) {//我的优惠券
                    type = 0;
                    String link = data.getQueryParameter("link");
                    String event_name = data.getQueryParameter("event_name");
                    String event_others = data.getQueryParameter("event_others");
                    String userId = data.getQueryParameter("u");
                    if (!TextUtils.isEmpty(link)) {
                        // The query string is built step by step. For link "/a", u "5" and
                        // event_name "x" the result is "/a?u=5&event_name=x"; without u, the first
                        // appended parameter uses "?", giving "/a?event_name=x".
                        String separator = "&";
                        if (!TextUtils.isEmpty(userId)) {
                            link = link + "?u=" + userId;
                        } else {
                            separator = "?";
                        }

                        if (!TextUtils.isEmpty(event_name)) {
                            link = link + separator + "event_name=" + event_name;
                            separator = "&";
                        }

                        if (!TextUtils.isEmpty(event_others)) {
                            link = link + separator + "event_others=" + event_others;
                        }

                        // The assembled link is handed to WebUrlTypeUtil to open inside the app;
                        // an empty link opens nothing and leaves type at 0.
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(link);
                    }

                } else {
                    // A non-numeric type falls back to tab 0. With no type parameter at all, type
                    // and mTabCa keep their earlier values.
                    String s = data.getQueryParameter("type");
                    if (s != null) {
                        try {
                            type = Integer.parseInt(s);
                        } catch (NumberFormatException e) {
                            type = 0;
                        }

                        String tabca = data.getQueryParameter("tabca");
                        if (type == 2 && !TextUtils.isEmpty(tabca)) {
                            mTabCa = tabca;
                        } else {
                            mTabCa = "";
                        }
                    }

                }
            }
        } else {
            type = getIntent().getIntExtra("type", 0);
        }

        // Selects the start tab; a later "tab" extra of "4" overrides it.
        mainBottomBar.setCheckedPos(type);
        String signFlag = Cfg.loadStr(this, "sign_flag", "0");
        // NotificationService is considered only when logged in and this sign_flag is "1";
        // signPush then checks a second flag itself.
        if (Utils.isLogin()) { // 登录状态
            if ("1".equals(signFlag)) {
                signPush();
            }
        }

        initVsersion();

        getUserInfo();

        // Starts the unread-count loop at once; mHandler reschedules itself every 30 seconds while
        // the user is logged in.
        mHandler.sendEmptyMessage(UNREAD_MESSAGE);

        if ("4".equals(getIntent().getStringExtra("tab"))) {
            mainBottomBar.setCheckedPos(4);
        }

        initModule();
        initLocation();

        //连接聊天长连接
        IMManager mIMManager = IMManager.getInstance(mContext);
        // Opens the chat websocket through IMManager each time the home screen is created.
        String url = "wss://chats.shop.example/";
        mIMManager.getIMNetInstance().connWebSocket(url);
        // Resets the stored exposure-login state to ("1", "0") every time this screen is created.
        ExposureLoginData exposureLoginData = new ExposureLoginData("1", "0");
        Cfg.saveStr(mContext, "exposure_login", GsonFactory.getSingletonGson().toJson(exposureLoginData));
        // Runs last, so the one-click login and city selection come after the tab bar is built.
        initOneClickLogin();
    }

    /**
     * 首次启动且没有定位权限时跳转城市选择
     */
    @SuppressLint("NewApi")
    private void initCitySelect() {
        // Only on first launch (is_first_active is 1) and only if coarse location permission is
        // denied. The result returns to onActivityResult with request code 1004, which rebuilds
        // the bottom bar for the chosen city.
        if (Cfg.loadInt(mContext, "is_first_active", 0) == 1
                && lacksPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Intent intent = new Intent(mContext, MainCitySelectActivity560.class);
            mContext.startActivityForResult(intent, 1004);
        }
    }

    /**
     * Pre-login runs only when the user is logged out, "home_show_login" is "1" and this is the
     * first launch. City selection follows in every case, either after the pre-login result or at
     * once.
     */
    private void initOneClickLogin() {
        //判断是否登录，未登录先调用一键json初始化，成功后先城市再个人信息。
        // 本地没有值或者值为0直接跳转城市-个人信息
        if (!Utils.isLogin() && !EmptyUtils.isEmpty(Cfg.loadStr(mContext, "home_show_login", "0")) && "1".equals(Cfg.loadStr(mContext, "home_show_login", "0")) && Cfg.loadInt(mContext, "is_first_active", 0) == 1) {
            //第一次安装进来
            JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message, String operator, String extra) {
                    // Only result code 7000 opens the one-click login screen; any other code goes
                    // straight on to city selection.
                    if (code == 7000) {
                        //预取号成功
                        OneClickLoginActivity.invoke(mContext);
                    }
                    initCitySelect();
                }
            });
        } else {
            initCitySelect();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Shows the cached "potential_customer" card once. The stored JSON is cleared after the views
     * are filled, so the next call hides the card.
     */
    private void initPotentialCustomer() {
        final String potentialCustomer = Cfg.loadStr(mContext, "potential_customer", "");

        if (!TextUtils.isEmpty(potentialCustomer)) {
            popwinView.setVisibility(View.VISIBLE);
            ImageView picView = findViewById(R.id.potential_customer_image);
            TextView titleView = findViewById(R.id.potential_customer_name);
            TextView contentView = findViewById(R.id.potential_customer_content);
            ImageView closeView = findViewById(R.id.potential_customer_close);

            final SneakGuest potentialCustomerData = JSONUtil.TransformSingleBean(potentialCustomer, SneakGuest.class);
            Glide.with(mContext).load(potentialCustomerData.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).transform
                    (new GlideRoundTransform(mContext, Utils.dip2px(5)))
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder)
                    .into(picView);
            titleView.setText(potentialCustomerData.getHos_name());
            contentView.setText(potentialCustomerData.getContent());

            popwinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the card opens its app_url and hides the card only when the url is
                    // non-empty; otherwise the tap does nothing.
                    String app_url = potentialCustomerData.getApp_url();
                    if (!TextUtils.isEmpty(app_url)) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, app_url);
                        popwinView.setVisibility(View.GONE);
                    }
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwinView.setVisibility(View.GONE);
                }
            });
            Cfg.saveStr(mContext, "potential_customer", "");

        } else {
            popwinView.setVisibility(View.GONE);
        }
    }

    private void initModule() {
        // A new main-thread Handler delays the popup decision by 3000 ms; the isFinishing check
        // skips it if the activity is closing by then.
        Handler handler = new Handler();
        //	Invoke the Runnable after 3 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    String alert_close = Cfg.loadStr(mContext, "alert_close", "");
                    String alder_str = Cfg.loadStr(mContext, "alder_img_", "");
                    String ad_img = Cfg.loadStr(mContext, "ad_img", "");
                    HashMap<String, String> params = Cfg.getHashMapData(mContext, "ad_event_params");
                    // With "alert_close" set, the same ad image as last shown ("alder_img_")
                    // reappears only after 864000000 ms (10 days) since "time_alert", while a
                    // different image shows at once. With "alert_close" empty, a user with no
                    // "new_user" flag gets the new-user popup; otherwise the promotion popup shows
                    // if an image exists.
                    if (alert_close.length() > 0) {
                        long time_alert = Cfg.loadLong(mContext, "time_alert", 0);
                        if (ad_img.equals(alder_str)) {
                            // Example: a stored time_alert of 0 makes the difference the whole
                            // current time, far above the 10-day limit, so the popup shows.
                            if (System.currentTimeMillis() - time_alert >= 864000000) {
                                ZhuanTi zhuanTi = new ZhuanTi();

                                zhuanTi.set_id(Cfg.loadStr(mContext, "ad_id", ""));
                                zhuanTi.setImg(Cfg.loadStr(mContext, "ad_imgurl", ""));
                                zhuanTi.setLink(Cfg.loadStr(mContext, "ad_link", ""));
                                zhuanTi.setTitle(Cfg.loadStr(mContext, "ad_title", ""));
                                zhuanTi.setType(Cfg.loadStr(mContext, "ad_type", ""));
                                if (ad_img.length() > 0) {
                                    tancengUrl = FinalConstant.HOMENEW_TANCENG;
                                    showGreatPromotionPop(ad_img, zhuanTi, params);
                                }
                            }
                        } else {
                            ZhuanTi zhuanTi = new ZhuanTi();

                            zhuanTi.set_id(Cfg.loadStr(mContext, "ad_id", ""));
                            zhuanTi.setImg(Cfg.loadStr(mContext, "ad_imgurl", ""));
                            zhuanTi.setLink(Cfg.loadStr(mContext, "ad_link", ""));
                            zhuanTi.setTitle(Cfg.loadStr(mContext, "ad_title", ""));
                            zhuanTi.setType(Cfg.loadStr(mContext, "ad_type", ""));
                            if (ad_img.length() > 0) {
                                tancengUrl = FinalConstant.HOMENEW_TANCENG;
                                showGreatPromotionPop(ad_img, zhuanTi, params);
                            }
                        }
                    } else {
                        ZhuanTi zhuanTi = new ZhuanTi();

                        zhuanTi.set_id(Cfg.loadStr(mContext, "ad_id", ""));
                        zhuanTi.setImg(Cfg.loadStr(mContext, "ad_imgurl", ""));
                        zhuanTi.setLink(Cfg.loadStr(mContext, "ad_link", ""));
                        zhuanTi.setTitle(Cfg.loadStr(mContext, "ad_title", ""));
                        zhuanTi.setType(Cfg.loadStr(mContext, "ad_type", ""));
                        String new_user = Cfg.loadStr(mContext, "new_user", "");
                        if (ad_img.length() > 0) {
                            tancengUrl = FinalConstant.HOMENEW_TANCENG;
                            if (new_user.length() == 0) {
                                //新用户
                                showNewPop();

                            } else {
                                //非新用户
                                showGreatPromotionPop(ad_img, zhuanTi, params);
                            }
                        } else {
                            if (new_user.length() == 0) {
                                //新用户
                                tancengUrl = FinalConstant.HOMENEW_TANCENG;
                                showNewPop();

                            }
                        }
                    }
                }

            }
        }, 3000);
        // Fetches statistical path data only when none is loaded yet. This runs right away and
        // does not wait for the delayed popup.
        if (StatisticalPath.getInstance().getPathData().size() == 0) {
            StatisticalPath.getInstance().getStatistical();
        }
    }

    /**
     * Both popups are suppressed on first launch. Showing one records the image in "alder_img_" so
     * the 10-day rule in initModule applies to it, clears "alert_close", and reports a "show"
     * event with the stored ad parameters.
     */
    private void showGreatPromotionPop(String ad_img, ZhuanTi zhuanTi, HashMap<String, String> params) {
        if (Cfg.loadInt(mContext, "is_first_active", 0) == 1) {
            return;
        }

        Cfg.saveStr(mContext, "alder_img_", ad_img);
        alertPop = new AlertPopWindow(mContext, zhuanTi);
        alertPop.showAtLocation(contentLy, Gravity.CENTER, 0, 0);

        Cfg.saveStr(mContext, "alert_close", "");

        EventParamData eventParamData = new EventParamData();
        eventParamData.setEvent_pos("show");
        YmStatistics.getInstance().tongjiApp(eventParamData, params);
    }

    /**
     * Saving "new_user" as "1" marks the user as no longer new, so initModule will not show this
     * popup again. It then shows the popup and logs a "newpeoplealert" show event with the same
     * page id as the popup's URL.
     */
    private   void showNewPop() {
        if (Cfg.loadInt(mContext, "is_first_active", 0) == 1) {
            return;
        }

        Cfg.saveStr(mContext, "new_user", "1");
        mNewUserPopWindow = new NewUserPopWindow(mContext, "https://m.shop.example/tao_zt/12556.html");
        mNewUserPopWindow.showAtLocation(contentLy, Gravity.CENTER, 0, 0);

        HashMap<String, String> params2 = new HashMap<>();
        params2.put("id", "12556");
        params2.put("to_page_type", "16");//跳转页面类型
        params2.put("to_page_id", "12556");//页面ID
        YmStatistics.getInstance().tongjiApp(new EventParamData("newpeoplealert", "show"), params2);
    }

    /**
     * Fetches review flags with an empty parameter map and stores them. A missing user object
     * stores an empty "nologinid" but leaves mNoLoginId unchanged.
     */
    private void initShenHe() {
        Map<String, Object> mapT = new HashMap<>();
        new ShenHeApi().getCallBack(mContext, mapT, new BaseCallBackListener<ShenHeData>() {
            @Override
            public void onSuccess(ShenHeData shenHeData) {
                if (shenHeData != null) {
                    //设备未登录聊天开关
                    Cfg.saveStr(mContext, "nologinchat", shenHeData.getNologinchat());
                    //审核状态（审核中隐藏咨询按钮）
                    Cfg.saveStr(mContext, "isshenhe", shenHeData.getShenhe());
                    //设备未登录用户数据处理
                    NoLoginBean noLoginBean = shenHeData.getUser();
                    if (noLoginBean != null) {
                        String user_id = noLoginBean.getUser_id();
                        mNoLoginId = user_id;
                        Cfg.saveStr(mContext, "nologinid", user_id);
                        Cfg.saveStr(mContext, "nologinimg", noLoginBean.getImg());
                    } else {
                        //保存至本地
                        Cfg.saveStr(mContext, "nologinid", "");
                    }

                }
            }
        });
    }

    /**
     * Each receiver is created and registered only while its field is null, so repeated calls do
     * not register twice; onDestroy unregisters all three.
     */
    private void initReceiver() {
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadCastReceiver();
            // 注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, intentFilter);
            // The receiver reports connectivity changes back through onNetChange.
            netBroadcastReceiver.setNetEvent(this);
        }

        if (mBroadcastReceiver == null) {
            // 注册广播 RefreshMessageReceiver
            mBroadcastReceiver = new RefreshMessageReceiver();
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("com.example.mybroadcast.REFRESH_MESSAGE");
            registerReceiver(mBroadcastReceiver, intentFilter2);
        }
        if (mSendMessageReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("com.module.commonview.broadcast.SendMessageReceiver");
            mSendMessageReceiver = new SendMessageReceiver();
            mContext.registerReceiver(mSendMessageReceiver, intentFilter);
        }
    }

    @Override
    public void onNetChange(int netWorkState) {
        if (Utils.isLogin()) {
            //通知网络状态变化
            if (mNetStatus != null) {
                mNetStatus.netStatus(netWorkState);
            }
        }
    }

    private String mNoLoginId;
    public static String tancengUrl = "";


    /**
     * Starts NotificationService only if the "sign" SharedPreferences also hold sign_flag "1" and
     * the service is not already running. onCreate calls this after its own sign_flag check.
     */
    private void signPush() {
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("sign",
                Context.MODE_PRIVATE);
        String signFlag = sharedPreferences.getString("sign_flag", "0");
        if ("1".equals(signFlag)) {

            if (!NotificationService.isRunning(this)) {
                Intent it = new Intent(this, NotificationService.class);

                startService(it);
            }

        }
    }

    /**
     * Version check. The response sets the popup text, the APK URL and the forced-update status,
     * then the two versions are compared.
     */
    void initVsersion() {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("uid", Utils.getUid());
        new VersionApi().getCallBack(mContext, stringMap, new BaseCallBackListener<VersionJCData>() {
            @Override
            public void onSuccess(VersionJCData versionJCData) {
                is_home_alert = versionJCData.getIs_home_alert();
                listTitle = versionJCData.getTitle();
                String isUpdate = versionJCData.getVer();
                apkUrl = versionJCData.getUrl();
                vserState = versionJCData.getStatus();   //1 强制
                // Dots are removed before parsing, so "6.5.0" becomes 650. A ver value holding
                // other non-digits makes parseInt throw inside the callback.
                String vserStr = isUpdate.replace(".", "");
                vserInt = Integer.parseInt(vserStr);
                String version = Utils.getVersionName();
                // A three-character local version gets a trailing 0 before parsing, so "641"
                // becomes 6410; the parsed value is saved as "versionCode".
                if (version.length() == 3) {
                    version = version + "0";
                }
                int versionCode = Integer.parseInt(version);
                Cfg.saveInt(mContext, "versionCode", versionCode);
                // For version 6410 the "updateTip" marker is written once, and only while it is
                // still empty.
                if (versionCode == 6410) {
                    String updateTip = Cfg.loadStr(mContext, "updateTip", "");
                    if (updateTip.length() == 0) {

                        Cfg.saveStr(mContext, "updateTip", "1");
                    }
                }
                // A newer server version shows the personal-tab prompt and runs CheckVersionTask
                // on a new thread; otherwise the prompt is hidden.
                if (versionCode < vserInt) {

                    mainBottomBar.setPersonalPrompt(View.VISIBLE);
                    CheckVersionTask cv = new CheckVersionTask();
                    new Thread(cv).start();

                } else {
                    mainBottomBar.setPersonalPrompt(View.GONE);

                }

            }


        });
    }

    // 用户资料接口
    void getUserInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", Utils.getUid());
        new BBsDetailUserInfoApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
            }
        });
    }

    /**
     * Reads unread counts, turns empty ones into 0, stores each count, and sums the
     * private-message, comment, like, follow and notice counts for the badge. The total "zong_num"
     * is stored but not added. Example: counts 2, 1, 0, 3 and 0 give 6.
     */
    void initTabNum() { //消息数目
        mMainTableApi = new MessagecountApi();
        HashMap<String, Object> mapTab = new HashMap<>();
        mapTab.put("uid", Utils.getUid());
        mMainTableApi.getCallBack(mContext, mapTab, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    NewsNumberData newsNumberData = JSONUtil.TransformSingleBean
                            (serverData.data, NewsNumberData.class);
                    String zong_num = newsNumberData.getZong_num();
                    String share_num = newsNumberData.getShare_num();
                    String notice_num = newsNumberData.getNotice_num();
                    String sixin_num = newsNumberData.getSixin_num();

                    String agree_num = newsNumberData.getAgree_num();
                    String follow_num = newsNumberData.getFollow_num();
                    if (EmptyUtils.isEmpty(zong_num)) {
                        zong_num = "0";
                    }
                    int i = Integer.parseInt(zong_num);
                    if (EmptyUtils.isEmpty(sixin_num)) {
                        sixin_num = "0";
                    }
                    int j = Integer.parseInt(sixin_num);
                    if (EmptyUtils.isEmpty(share_num)) {
                        share_num = "0";
                    }
                    int z = Integer.parseInt(share_num);
                    if (EmptyUtils.isEmpty(agree_num)) {
                        agree_num = "0";
                    }
                    int f = Integer.parseInt(agree_num);
                    if (EmptyUtils.isEmpty(follow_num)) {
                        follow_num = "0";
                    }
                    int g = Integer.parseInt(follow_num);
                    if (EmptyUtils.isEmpty(notice_num)) {
                        notice_num = "0";
                    }
                    int noticed = Integer.parseInt(notice_num);
                    Cfg.saveInt(mContext, "zong_id", i);
                    Cfg.saveInt(mContext, "sixin_id", j);
                    Cfg.saveInt(mContext, "pinglun_id", z);
                    Cfg.saveInt(mContext, "zan_id", f);
                    Cfg.saveInt(mContext, "guanzhu_id", g);
                    Cfg.saveInt(mContext, "notice_id", noticed);
                    int num = j + z + f + g + noticed;
                    if (mMessageFragmentActivity1 != null) {

                        // Badge indices 1 to 4 on the message screen take comments, likes, follows
                        // and notices. Only positive counts are written, so an old badge is left
                        // as it was when its count drops to 0.
                        if (z > 0) {
                            mMessageFragmentActivity1.mBadgeCountList.set(1, z);
                            mMessageFragmentActivity1.setUpTabBadge2(1);
                        }
                        if (f > 0) {
                            mMessageFragmentActivity1.mBadgeCountList.set(2, f);
                            mMessageFragmentActivity1.setUpTabBadge2(2);
                        }
                        if (g > 0) {
                            mMessageFragmentActivity1.mBadgeCountList.set(3, g);
                            mMessageFragmentActivity1.setUpTabBadge2(3);
                        }
                        if (noticed > 0) {
                            mMessageFragmentActivity1.mBadgeCountList.set(4, noticed);
                            mMessageFragmentActivity1.setUpTabBadge2(4);
                        }
                    }

                    // The launcher shortcut badge and the bottom-bar red dot both show the summed
                    // num.
                    AppShortCutUtil.addNumShortCut(mContext, MainTableActivity.class, true, "" + num, true);
                    if (mainBottomBar != null) { //检测是否 显示消息红点
                        mainBottomBar.setMessageNum(num);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // isHandlerMsgEmpty returns true when a poll is already queued. A new poll therefore
        // starts only for a logged-in user with none pending, which avoids two parallel 30-second
        // loops.
        if (Utils.isLogin() && !isHandlerMsgEmpty()) { //请求
            mHandler.sendEmptyMessage(UNREAD_MESSAGE);
        }
    }

    /**
     * The "what" code for the polling handler, separate from the update codes 0 to 4.
     */
    private final int UNREAD_MESSAGE = 100;
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Each logged-in tick fetches counts and queues the next tick in 30000 ms. When logged
            // out the badge is cleared and nothing is queued, ending the loop until onCreate or
            // onRestart starts it again.
            if (msg.what == UNREAD_MESSAGE) {
                if (Utils.isLogin()) {
                    initTabNum();
                    mHandler.sendEmptyMessageDelayed(UNREAD_MESSAGE, 30000); //定时器
                } else {
                    if (mainBottomBar != null) {
                        mainBottomBar.setMessageNum(0); //设置红点
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    private boolean isHandlerMsgEmpty() {
        return mHandler.hasMessages(UNREAD_MESSAGE);
    }

    /**
     * Runs on a worker thread started from initVsersion and only posts messages. UPDATA_CLIENT is
     * sent only when is_home_alert is "1", so any other value shows no popup.
     */
    public class CheckVersionTask implements Runnable { //检测版本

        @Override
        public void run() {
            try {
                if (vserInt <= 0) {

                    //无需升级
                    Message msgF = new Message();
                    msgF.what = UPDATA_NONEED;
                    handler.sendMessage(msgF);
                } else if (!TextUtils.isEmpty(is_home_alert)) {
                    String is = "1";
                    if (is.equals(is_home_alert)) {
                        Message msgF = new Message();
                        msgF.what = UPDATA_CLIENT;
                        handler.sendMessage(msgF);
                    }
                }

            } catch (Exception e) {
                Message msg = new Message();
                msg.what = GET_UNDATAINFO_ERROR;
                handler.sendMessage(msg);
                e.printStackTrace();
            }

        }

    }


    /**
     * Shows a progress dialog and downloads the APK on a new thread. If external storage is not
     * mounted it posts SDCARD_NOMOUNTED and returns without showing the dialog.
     */
    protected void downLoadApk() { //下载文件

        final ProgDialog editDialog = new ProgDialog(mContext, R.style.mystyle, R.layout.dialog_progress);
        editDialog.setCanceledOnTouchOutside(false);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Message msg = new Message();
            msg.what = SDCARD_NOMOUNTED;
            handler.sendMessage(msg);
            return;
        } else {
            editDialog.show();
            pd = editDialog.findViewById(R.id.progress_aaaaaa);
            cancelBt = editDialog.findViewById(R.id.cancel_btn_aa);
            // Forced update: the cancel button is hidden, and the activity finishes whenever the
            // dialog closes, including after a completed download.
            if (vserState.equals("1")) {
                cancelBt.setVisibility(View.GONE);
                if (editDialog.isShowing()) {
                    editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
            cancelBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancelling only sets the flag; the copy loop stops at its next chunk and the
                    // install step is skipped.
                    editDialog.dismiss();
                    interceptFlag = true;

                }
            });
            new Thread() {
                @Override
                public void run() {
                    try {
                        File file = getFileFromServer(apkUrl, pd);
                        // Waits one second after the download before installing, then dismisses
                        // the dialog from this thread.
                        sleep(1000);
                        if (!interceptFlag) {
                            installApk(file);
                        }
                        editDialog.dismiss();

                    } catch (Exception e) {
                        // Any download or install failure becomes a DOWN_ERROR toast on the main
                        // thread.
                        Message msg = new Message();
                        msg.what = DOWN_ERROR;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    Button cancelBt;

    ProgressBar pd;

    protected void installApk(File file) {
        // From API 24 a file URI cannot be passed to another app, so a FileProvider content URI
        // with a read grant is used; its authority is the package name plus ".FileProvider".
        if (Build.VERSION.SDK_INT >= 24) {
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(fileUri, "application/vnd.android.package-archive");
            startActivity(i);
        } else {
            Intent intent = new Intent();
            // 执行动作
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Older versions pass the file URI directly.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    /**
     * Streams the APK into "updata.apk" on external storage in 1024-byte chunks, with the bar's
     * maximum set to the content length and its progress to the running total. It returns the file
     * even when interceptFlag ended the loop early, and null when storage is not mounted. The
     * finally block closes the streams and disconnects in every case.
     */
    public static File getFileFromServer(String path, ProgressBar pd) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(HostSetting.map(path));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                // Asking for the identity encoding keeps the body uncompressed, so
                // getContentLength matches the bytes counted for progress.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.setConnectTimeout(5000);
                pd.setMax(conn.getContentLength());
                is = conn.getInputStream();
                File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                    if (interceptFlag) {
                        break;
                    }
                }
                return file;
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                conn.disconnect();
            }
        } else {
            return null;
        }

    }

    /**
     * Starts location updates with address info in bd09ll coordinates, delivered to
     * MyBDLocationListener; onDestroy unregisters the listener and stops the client.
     */
    private void initLocation() {
        locationClient = new LocationClient(this);
        mLocationListener = new MyBDLocationListener(mContext);
        locationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 10 selects tab 3 if the user is now logged in. Request 1004
        // comes from the city picker opened in initCitySelect and rebuilds the bar for the stored
        // city.
        if (requestCode == 100 && resultCode == 10) {
            if (Utils.isLogin()) {
                mainBottomBar.setCheckedPos(3);

            }
        } else if (requestCode == 1004) {
            String cityName = Cfg.loadStr(mContext, "dw_city", "");
            if (TextUtils.isEmpty(bottomViewData)) {
                if (hotCity.contains(cityName)) {
                    mainBottomBar.initDefaultView(tabHost, cityName, true);
                } else {
                    mainBottomBar.initDefaultView(tabHost, "值得买", true);
                }
            } else {
                if (hotCity.contains(cityName)) {
                    mainBottomBar.initNetworkView(tabHost, mAdvertData.getTabbar(), cityName);
                } else {
                    mainBottomBar.initNetworkView(tabHost, mAdvertData.getTabbar(), "值得买");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery and the unread-count loop first, so no callback touches the bar
        // during teardown.
        EventBus.getDefault().unregister(this);
        mHandler.removeMessages(UNREAD_MESSAGE);
        Utils.clearVideoCacheFile();
        // Resets "not_wifi_play" to "0" when the screen is destroyed.
        Cfg.saveStr(mContext, "not_wifi_play", "0"); //退出app 清空 保存参数
        //退出的时候取消弹窗
        if (mContext != null) {
            if (alertPop != null) {
                alertPop.dismiss();
                alertPop = null;
            }

            if (mNewUserPopWindow != null) {
                mNewUserPopWindow.dismiss();
                mNewUserPopWindow = null;
            }
        }

        if (locationClient != null) {
            locationClient.unRegisterLocationListener(mLocationListener);
            locationClient.stop();
        }

        //暂停 Glide 请求
        if (Util.isOnMainThread() && !this.isFinishing()) {
            Glide.with(MyApplication.getContext())
                    .pauseRequests();
        }
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        // Errors from unregistering the static receiver are caught and logged. The field is nulled
        // so that a later instance registers a new receiver.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
                mBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mSendMessageReceiver != null) {
            unregisterReceiver(mSendMessageReceiver);
        }
        super.onDestroy();
    }

    //更新版本提示框
    public class DialogUpdatePopupwindows extends PopupWindow {

        public DialogUpdatePopupwindows(Context context, View parent) { //版本更新
            View view = View.inflate(context, R.layout.dialog_update_new, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout updateTipsLl = view.findViewById(R.id.update_tips_lly);
            this.setClippingEnabled(false);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background, together with focusable and outside-touchable, lets a touch
            // outside the content dismiss the popup.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);

            // listTitle comes from the version response and must be set before this popup is
            // built.
            int updateTipsLength = listTitle.size();
            TextView[] title = new TextView[updateTipsLength];
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < updateTipsLength; i++) {
                View upView = inflater.inflate(R.layout.item_update_title, null);
                title[i] = upView.findViewById(R.id.update_item_tv);
                title[i].setText(listTitle.get(i).getTitle());
                updateTipsLl.addView(upView);
            }
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0); //showAtLocation(View parent, int gravity, int x, int y)
            this.update();

            Button cancelBt = view.findViewById(R.id.cancel_bt);
            // For a forced update the cancel text is greyed, and tapping it shows a toast instead
            // of closing the popup.
            if (vserState.equals("1")) { //状态 1必须升级
                cancelBt.setTextColor(Color.parseColor("#bbbbbb"));
            }
            cancelBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (vserState.equals("1")) {
                        MyToast.makeText(context, "按钮不可点,请升级新版本", Toast.LENGTH_SHORT).show();
                    } else {
                        dismiss();
                    }

                }
            });
            Button zixunBt = view.findViewById(R.id.zixun_bt);
            zixunBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download starts only after the write-storage permission is granted; a
                    // denial leaves the popup open.
                    Acp.getInstance(context).request(new AcpOptions.Builder() //判断权限开启
                            .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            // isPopUpdate becomes "1" before dismiss, so the dismiss listener does
                            // not finish the activity. interceptFlag is reset so that an earlier
                            // cancel does not stop this download.
                            isPopUpdate = "1";
                            interceptFlag = false;
                            downLoadApk(); //下载
                            dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    });
                }
            });

        }


    }
}
