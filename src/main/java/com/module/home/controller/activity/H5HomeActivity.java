/*
 * Runs the home screen as a web page inside a pull-to-refresh layout, with native overlays drawn
 * on top of the page. Each refresh, login change or city change reloads the page URL with a
 * first-start time parameter. Each time the page reaches full progress, a stored second-floor
 * config is re-read; if it has a loading image, a two-level header opens a floor that waits about
 * three seconds and then opens a configured link or video before closing itself. Opening the floor
 * hides the coupon, new-user, promo and login overlays and records which were visible in flags, so
 * that closeFloor restores only those. A single Handler runs the delayed UI steps: hiding the
 * bottom tip, sliding the recovery title in and out, and the notification-permission dialog.
 */
package com.module.home.controller.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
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
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.refresh.smart.YMRefreshHeader2;
import com.module.base.view.YMBaseWebViewActivity;
import com.module.commonview.module.bean.DiariesPostShowData;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.JsCallAndroid;
import com.module.event.HomeEvent;
import com.module.home.model.bean.HomeButtomFloat;
import com.module.home.model.bean.HomeNewData;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.netWork.netWork.WebSignData;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.util.Cfg;
import com.oblanex.util.ExternalStorage;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.PushNewDialog;
import com.oblanex.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

public class H5HomeActivity extends YMBaseWebViewActivity {

    public static final String TAG = "H5HomeActivity";


    @BindView(R.id.acty_tao_container)
    LinearLayout actyTaoContainer;
    @BindView(R.id.rl_home_activity)
    RelativeLayout rlHomeActivity;
    @BindView(R.id.community_web_view)
    SmartRefreshLayout taoWebView;
    @BindView(R.id.header_two)
    TwoLevelHeader mTwoLevelHeader;
    @BindView(R.id.iv_floor_close)
    ImageView iv_floor_close;
    @BindView(R.id.iv_floor_loading)
    ImageView iv_floor_loading;
    @BindView(R.id.header_one)
    YMRefreshHeader2 header;
    @BindView(R.id.fl_floor_content)
    FrameLayout fl_floor_content;
    @BindView(R.id.iv_floor_placeholder)
    ImageView iv_floor_placeholder;
    @BindView(R.id.home_porstfloatMessage_rly)
    RelativeLayout floatingRly;
    @BindView(R.id.home_porstfloatMessage_iv)
    ImageView floatingIv;
    @BindView(R.id.home_porstfloatMessage_colse_iv)
    ImageView floatingColseIv;
    @BindView(R.id.home_portfloat_message)
    ImageView mMessageColse;
    @BindView(R.id.home_coupos_rly)
    LinearLayout homeCouposRly;
    @BindView(R.id.home_coupos_time)
    TimerTextView homeCouposTime;
    @BindView(R.id.new_user_bao_rly)
    RelativeLayout newUserBaoRly;
    @BindView(R.id.newuser_iv)
    ImageView newUserIv;
    @BindView(R.id.bottom_tip)
    TextView mBottomTip;
    @BindView(R.id.recovery_title)
    TextView mRecoveryTitle;
    @BindView(R.id.recovery_title_container)
    LinearLayout mRecoveryTitleContainer;
    @BindView(R.id.ll_login_prompt)
    LinearLayout ll_login_prompt;
    @BindView(R.id.tv_login_button)
    TextView tv_login_button;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Captured once when the activity is built; onResume compares it with the current login state
     * to detect a login or logout made on another screen.
     */
    private boolean isLogin = Utils.isLogin();
    /**
     * Last city used to load the page; onResume reloads the page when Utils.getCity() no longer
     * matches it.
     */
    private String mCity;

    /**
     * Temp file that getLocalTime reads first, before falling back to the "TempTime" preference.
     */
    private String mPath = ExternalStorage.getSDCardBaseDir() + File.separator + "AppData" + File.separator + "TempTime";

    /**
     * Set only by loadHomeData, and only when the server answers with code "1"; a failed or
     * non-"1" response leaves the previous value.
     */
    private HomeNewData mHomeData;
    private BaseNetWorkCallBackApi homeApi;
    private Gson mGson;


    private String couponsUrl;

    /**
     * Message codes for mHandler; HOME_TIP, RECOVERY_SHOW and RECOVERY_CANCEL are sent with delays
     * from the bottom-tip and recovery-title code below.
     */
    private final int PUSH_NEW = 111;
    private final int HOME_TIP = 121;
    private final int RECOVERY_SHOW = 122;
    private final int RECOVERY_CANCEL = 123;

    /**
     * Holds the one pending second-floor timer. Each opening of the floor cancels and replaces it,
     * and the close button and onDestroy clear it. The delayed start runnable compares its own
     * timer against this field to detect that it has gone stale.
     */
    private CountDownTimer countDownTimer;
    /**
     * Second-floor config parsed in setHeader. If the stored string is empty or "null", the bean
     * from the previous parse is kept.
     */
    private AdertAdv.SecondFloorBean data;

    /**
     * These three flags are set only for overlays that were actually visible when the floor
     * opened, so closeFloor does not reveal an overlay that was hidden before.
     */
    private boolean isShowCoupsTimeView = false;
    private boolean isShowNewUserView = false;
    private boolean isShowFloatView = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_h5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A configured background image makes the status bar use dark mode; a missing bean or a
        // missing image uses light mode.
        AdertAdv.OtherBackgroundImgBean otherBackgroundBean = JSONUtil.TransformSingleBean(Cfg.loadStr(mContext, "other_background_data", ""), AdertAdv.OtherBackgroundImgBean.class);
        if (otherBackgroundBean != null && otherBackgroundBean.getImg() != null) {
            //图片非空
            QMUIStatusBarHelper.setStatusBarDarkMode(mContext);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(mContext);
        }
        //设置和js交互
        mWebView.addJavascriptInterface(new JsCallAndroid(this), "android");
        //设置Client用于接收回调
        BaseWebViewClientMessage webViewClientMessage = new BaseWebViewClientMessage(this);
        mWebView.setWebViewClient(webViewClientMessage);
        // The web view comes from the base class and is placed into the bound container here. This
        // is why it must run after ButterKnife has bound actyTaoContainer.
        actyTaoContainer.addView(mWebView);
        mCity = Utils.getCity();
        loadVebviewData();
        taoWebView.autoRefresh();
        mGson = GsonFactory.getSingletonGson();
        // loadHomeData, called from initData, dereferences homeApi, so this assignment must happen
        // before initData runs.
        homeApi = new BaseNetWorkCallBackApi("homenew", "homeIndex", mContext);


        tv_login_button.setText("立即登录");
        tv_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YmStatistics.getInstance().tongjiApp(new EventParamData("login_click", "home"));
                Utils.jumpLogin(mContext);
            }
        });


        // The whole prompt row and its button log the same event and open login, so a tap anywhere
        // on the row behaves like the button.
        ll_login_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmStatistics.getInstance().tongjiApp(new EventParamData("login_click", "home"));
                Utils.jumpLogin(mContext);
            }
        });

        // Logs the "yes" choice with the fixed id and page-type map, then routes the fixed special
        // page through WebUrlTypeUtil.
        newUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", "12556");
                hashMap.put("to_page_type", "16");
                hashMap.put("to_page_id", "12556");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "yes"), hashMap);
                WebUrlTypeUtil.getInstance(mContext).urlToApp("https://m.app.example/tao_zt/12556.html", "0", "0");
            }
        });

        // Logs the "no" choice and stores the "newuser_close" flag before hiding the banner.
        // newUserControl(false) then shows the login prompt if the user is logged out.
        mMessageColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", "12556");
                hashMap.put("to_page_type", "16");
                hashMap.put("to_page_id", "12556");
                YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "no"), hashMap);
                Cfg.saveStr(mContext, "newuser_close", "close");
                newUserControl(false);
            }
        });
    }


    @Override
    protected void initData() {
        loadHomeData();

        // A refresh reloads the page. The other two callbacks only act while
        // YMRefreshHeader2.isTwoLevel is "1", which setHeader sets when a second floor is
        // configured.
        taoWebView.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               loadVebviewData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (YMRefreshHeader2.isTwoLevel.equals("1")) {
                    // The image's bottom edge follows the pulled header edge, capped so the image
                    // stays inside the layout. Example: offset 300, image height 100 and layout
                    // height 1800 give translationY 200. An offset of 2000 gives min(1900, 1700),
                    // so 1700.
                    iv_floor_loading.setTranslationY(Math.min(offset - iv_floor_loading.getHeight(), (taoWebView.getLayout().getHeight() - iv_floor_loading.getHeight())));
                    iv_floor_placeholder.setTranslationY(Math.min(offset - iv_floor_placeholder.getHeight(), (taoWebView.getLayout().getHeight() - iv_floor_placeholder.getHeight())));

                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (YMRefreshHeader2.isTwoLevel.equals("1")) {
                    // Leaving the TwoLevel state, by any route, fades the floor content out over
                    // 100 ms, matching closeFloor's fade.
                    if (oldState == RefreshState.TwoLevel) {
                        fl_floor_content.animate().alpha(0).setDuration(100);
                    }
                }
            }
        });
    }

    /**
     * Sends first_start_time from getLocalTime to the base loadUrl(url, params). Refresh, login
     * change and city change all go through here.
     */
    private void loadVebviewData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_start_time", getLocalTime());
       loadUrl(FinalConstant.HTML_HOME_NEW,params);
    }

    /**
     * Fetches native home data from the "homenew"/"homeIndex" endpoint; only the success callback
     * is handled.
     */
    private void loadHomeData() {
        homeApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    mHomeData = JSONUtil.TransformSingleBean(serverData.data,HomeNewData.class);
                }
            }
        });
    }


    /**
     * When shown, loads floatUrl into the float image and logs a "newpeople"/"show" event with the
     * caller's map; otherwise the container is just hidden.
     */
    private void dacuFloatingControl(boolean isShow, String floatUrl, HashMap<String, String> hashMap) {
        if (isShow) {
            floatingRly.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(floatUrl).into(floatingIv);
            YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "show"), hashMap);
        } else {
            floatingRly.setVisibility(View.GONE);
        }
    }


    /**
     * Showing loads the animated banner with no disk cache, but only while the context is not
     * destroyed; the show event is logged either way. Hiding reveals the login prompt only when
     * the user is logged out.
     */
    private void newUserControl(boolean isShow) {
        if (isShow) {
            newUserBaoRly.setVisibility(View.VISIBLE);
            if (!Utils.isDestroy(mContext)) {

                Glide.with(mContext).load(R.drawable.newuser_rightredback).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(newUserIv);
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", "12556");
            hashMap.put("to_page_type", "16");
            hashMap.put("to_page_id", "12556");
            YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "show"), hashMap);
        } else {
            newUserBaoRly.setVisibility(View.GONE);
            if (!Utils.isLogin()) {
                ll_login_prompt.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * timeDate is passed straight to TimerTextView. The timer starts only if it is not already
     * running, so repeated calls do not restart it. When the countdown ends, the callback comes
     * back here with false and null, and the null array is only used in the hide branch.
     */
    private void couponsFloatControl(boolean isShow, long[] timeDate) {
        if (isShow) {
            homeCouposRly.setVisibility(View.VISIBLE);
            YmStatistics.getInstance().tongjiApp(new EventParamData("homecoupons", "show"), new ActivityTypeData("1"));
            homeCouposTime.setTimes(timeDate);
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
     * Caps the bottom tip at three showings per day, stored as JSON holding the day and a count.
     * Example: a stored value of today with count 2 shows the tip and saves count 3. The next call
     * sees today with count 3, hides the tip and schedules the recovery title after 1000 ms. A
     * stored day other than today shows the tip and resets the count to 1.
     */
    private void setBottomTipShow(HomeButtomFloat buttomFloat) {
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""))) {
            // The same preference string is parsed twice, once for the day and once for the count.
            String date = mGson.fromJson(Cfg.loadStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""), DiariesPostShowData.class).getData();
            int number = mGson.fromJson(Cfg.loadStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""), DiariesPostShowData.class).getNumber();
            if (date.equals(Utils.getDay()) && number >= 3) {
                mBottomTip.setVisibility(View.GONE);
                showRecoverTip(1000);
            } else {
                setBottomTipData(buttomFloat);
                String data;
                    data = date.equals(Utils.getDay()) ? mGson.toJson(new DiariesPostShowData(Utils.getDay(), number + 1)) : mGson.toJson(new DiariesPostShowData(Utils.getDay(), 1));
                Cfg.saveStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, data);
                // The recovery title is held back until the tip has gone. Example: showTime "3"
                // hides the tip at 3000 ms and shows the recovery title at 4000 ms. An empty
                // showTime schedules no recovery title on this branch.
                if (!TextUtils.isEmpty(buttomFloat.getShowTime())) {
                    showRecoverTip( Integer.parseInt(buttomFloat.getShowTime()) * 1000 + 1000);
                }
            }
        } else {
            // First showing ever: the count starts at 1 and the recovery title is scheduled after
            // 1000 ms, whatever showTime says.
            setBottomTipData(buttomFloat);
            String data = mGson.toJson(new DiariesPostShowData(Utils.getDay(), 1));
            Cfg.saveStr(mContext, FinalConstant.HOME_BOTOOM_TIP_SHOW, data);
            showRecoverTip(1000);
        }

    }

    /**
     * Acts only when the "show_title" preference equals "show". When an "ad_imgurl" preference is
     * stored, 2000 ms is added to the delay. Example: time 1000 becomes 3000 ms with an ad image,
     * and stays 1000 ms without one.
     */
    private void showRecoverTip( int time) {
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "ad_imgurl", ""))) {
            if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "show_title", "")) && "show".equals(Cfg.loadStr(mContext, "show_title", ""))) {
                mRecoveryTitle.setText(Cfg.loadStr(mContext, "home_show_title", ""));
                mHandler.sendEmptyMessageDelayed(RECOVERY_SHOW, time + 2000);
            }
        } else {
            if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "show_title", "")) && "show".equals(Cfg.loadStr(mContext, "show_title", ""))) {
                mRecoveryTitle.setText(Cfg.loadStr(mContext, "home_show_title", ""));
                mHandler.sendEmptyMessageDelayed(RECOVERY_SHOW, time);
            }
        }

    }

    /**
     * A click routes the tip's URL only if it is non-empty. An empty showTime keeps the tip
     * visible, and a non-numeric showTime makes Integer.parseInt throw here.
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
     * Returns the temp file's contents if it can be read, else the "TempTime" preference, else
     * "0". The bytes are decoded with the platform default charset.
     */
    public String getLocalTime() {

        // 读取临时文件
        byte[] buf = ExternalStorage.loadFileFromSDCard(mPath);
        // 判断临时文件是否有数据
        if (null != buf) {

            // 有数据返回临时数据
            return new String(buf);

        } else {
            String time = Cfg.loadStr(mContext, "TempTime", "");
            if (!TextUtils.isEmpty(time)) {
                return time;
            } else {
                //初始值设为0
                return "0";
            }
        }

    }

    /**
     * Rebuilt on every full page load, so a changed second-floor preference takes effect on the
     * next load.
     */
    private void setHeader() {

        // Both an empty string and the literal text "null" count as "no config", because a
        // serialized null bean can be stored as "null".
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "home_secondFloor_data", "")) && !Cfg.loadStr(mContext, "home_secondFloor_data", "").equals("null")) {
            data = JSONUtil.TransformSingleBean(Cfg.loadStr(mContext, "home_secondFloor_data", ""), AdertAdv.SecondFloorBean.class);
        }
        // The floor is enabled only when a loading image exists; a placeholder image is optional.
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
                public void onClick(View view) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    closeFloor();
                }
            });
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext).load(data.getLoadingImg().getImg()).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        if (resource.isAnimated()) {
                            // Animated drawables are set to loop forever before being shown, so a
                            // GIF keeps playing for as long as the header is pulled.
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
                        if (resource.isAnimated()) {
                            resource.setLoopCount(-1);
                            resource.start();
                        }
                        iv_floor_placeholder.setImageDrawable(resource);
                    }
                });
                }
            }
            // Header rates are expressed as multiples of 80 dp. Example: a screen 1920 px tall at
            // density 3, where 80 dp is 240 px, gives a refresh rate of 1920*0.15/240 = 1.2, a
            // floor rate of 2.4 and a max rate of 3.2.
            mTwoLevelHeader.setRefreshRage((float) (((1.0 * DensityUtil.getScreenHeight()) * 0.15) / DensityUtil.dip2px(80f)));
            taoWebView.setHeaderTriggerRate(0f);
            mTwoLevelHeader.setFloorRage((float) (((1.0 * getRealHeight()) * 0.3) / DensityUtil.dip2px(80)));
            mTwoLevelHeader.setMaxRage((float) (((1.0 * getRealHeight()) * 0.4) / (DensityUtil.dip2px(80f))));
            mTwoLevelHeader.setEnableTwoLevel(true);
            // Pull-to-close is disabled, so the floor closes only through closeFloor: the close
            // button, or the timer after navigation.
            mTwoLevelHeader.setEnablePullToCloseTwoLevel(false);
            mTwoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
                @Override
                public boolean onTwoLevel(@NonNull RefreshLayout refreshLayout) {
                    // Hides each visible overlay and records it in its flag so closeFloor can
                    // restore it. The login prompt is hidden without a flag, because closeFloor
                    // recomputes it from the login state.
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
                    if (ll_login_prompt.getVisibility() == View.VISIBLE) {
                        ll_login_prompt.setVisibility(View.GONE);
                    }

                    // HomeEvent(1) announces that the floor has opened; closeFloor later posts
                    // HomeEvent(2).
                    YmStatistics.getInstance().tongjiApp(data.getLoadData().getEvent_params());
                    EventBus.getDefault().post(new HomeEvent(1));


                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // A 2000 ms timer whose ticks are ignored. Only onFinish acts, and it runs
                    // after the 1000 ms delayed start below, so navigation happens about 3 s after
                    // opening.
                    final CountDownTimer timer = countDownTimer = new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {

                            String url = data.getLoadData().getUrl();

                            if (!TextUtils.isEmpty(url)) {

                                // A URL ending in ".mp4", in any letter case, opens the video
                                // screen with its location, image and h_w values; any other URL
                                // goes through generic routing. An empty URL leaves the floor
                                // open.
                                if (url.length() >= 4 && url.substring(url.length() - 4, url.length()).equalsIgnoreCase(".mp4")) {
                                    HomeFloorVideoActivity.start(mContext, url, data.getLoadData().getLocation_url(), data.getLoadData().getImg(), data.getLoadData().getH_w());
                                } else {
                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                                }
                                // The floor closes 200 ms after navigation starts, so it has
                                // closed by the time the user returns.
                                refreshLayout.getLayout().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeFloor();
                                    }
                                }, 200);

                            }
                        }
                    };

                    //延时显示二楼内容并开始倒计时
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the floor was reopened, or the close button nulled the field,
                            // during the 1000 ms delay, this runnable belongs to an old timer and
                            // must not start it.
                            if (timer != countDownTimer) {
                                return;
                            }
                            fl_floor_content.animate().alpha(1).setDuration(100);


                            /**第一个参数：总共的时间，此数所表示的时间为毫秒
                             第二个参数：就是我们的每隔多少时间需要执行一次第二个方法中的：onTick();
                             */
                            timer.start();
                        }
                    }, 1000);

                    // Returning true lets the header enter the two-level state.
                    return true;
                }
            });
        } else {
            // Without a loading image, the two-level mode is switched off and the floor views are
            // hidden, so a plain pull only refreshes.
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
     * Fades and collapses the floor, announces the close, restores only the flagged overlays and
     * then resets the flags.
     */
    private void closeFloor() {
        fl_floor_content.animate().alpha(0).setDuration(100);
        mTwoLevelHeader.finishTwoLevel();
        EventBus.getDefault().post(new HomeEvent(2));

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
        // The login prompt shows only for a logged-out user whose new-user banner is gone, so the
        // two never overlap.
        if (!Utils.isLogin() && newUserBaoRly.getVisibility() == View.GONE) {
            ll_login_prompt.setVisibility(View.VISIBLE);
        } else {
            ll_login_prompt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onYmPageFinished(WebView view, String url) {
        super.onYmPageFinished(view, url);
        // Ends the pull-to-refresh animation once the page has finished loading.
        taoWebView.finishRefresh();

    }

    @Override
    protected void onYmProgressChanged(WebView view, int newProgress) {
        super.onYmProgressChanged(view, newProgress);
        // Full progress can come before or without onYmPageFinished, so the refresh is also ended
        // here. This is where the header and overlays are set up for each load.
        if (newProgress == 100) {
            taoWebView.finishRefresh();
            setHeader();
            if (!Utils.isLogin() && newUserBaoRly.getVisibility() == View.GONE) {
                ll_login_prompt.setVisibility(View.VISIBLE);
            } else {
                ll_login_prompt.setVisibility(View.GONE);
            }
            // After 2000 ms, the page is told '1' only on a first activation while
            // HomeActivity.isShowAnimation is set. The flag is then cleared, so later loads always
            // send '0'.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (Cfg.loadInt(mContext, "is_first_active", 0) == 1 && HomeActivity.isShowAnimation) {
                                mWebView.loadUrl("javascript:setSwiperToNextToFirst('1')");
                                HomeActivity.isShowAnimation = false;
                            }
                            else{
                                mWebView.loadUrl("javascript:setSwiperToNextToFirst('0')");
                            }
                        }
                    });
                }
            }, 2000);
            // Asks the page to add its feed card on every full load.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:CallAddFeedSkuCard()");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login change reloads both the page and the native data, then stores the new state so
        // the reload happens once per change.
        if (isLogin != Utils.isLogin()) {
            loadVebviewData();
            loadHomeData();
            isLogin = Utils.isLogin();

        }
        // A city change reloads only the page; native home data is not refetched.
        if (!mCity.equals(Utils.getCity())) {
            mCity = Utils.getCity();
            loadVebviewData();
        }
    }



    @Override
    protected void loadUrl(String url) {

        // The URL is rewritten and signed, and the request is sent with the signed headers.
        WebSignData addressAndHead = SignUtils.getAddressAndHead(url);
        mWebView.loadUrl(addressAndHead.getUrl(), addressAndHead.getHttpHeaders());

    }

    @Override
    protected void onDestroy() {
        // Stops the floor timer and drops every pending handler message, so no delayed step
        // touches the views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Pauses Glide requests on the application context after the activity is torn down.
        Glide.with(getApplicationContext()).pauseRequests();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows an exit dialog built on getParent(), the hosting activity. super.onKeyDown is
        // skipped, so the default back handling does not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CustomDialog dialog = new CustomDialog(getParent(), R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

//拿到真实的高度

    @SuppressLint("NewApi")
    public int getRealHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PUSH_NEW:
                    // The notification dialog shows at most once: only while notifications are
                    // disabled and "pushNewPos" is unset, and showing it sets that key.
                    if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()
                            && TextUtils.isEmpty(Cfg.loadStr(mContext, "pushNewPos", ""))) {
                        PushNewDialog pushNewDialog = new PushNewDialog(mContext);
                        pushNewDialog.show();
                        YmStatistics.getInstance().tongjiApp(new EventParamData("new_show_alert", "1", "0", "1"));
                        Cfg.saveStr(mContext, "pushNewPos", "1");
                    }
                    break;
                case HOME_TIP:
                    if (mBottomTip.getVisibility() == View.VISIBLE) {
                        mBottomTip.setVisibility(View.GONE);
                    }

                    break;
                case RECOVERY_SHOW:
                    mRecoveryTitleContainer.setVisibility(View.VISIBLE);
                    // Slides the title up from 200 px below to its place over 500 ms, then
                    // schedules the slide-out 5 s later.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRecoveryTitleContainer, "translationY", 200, 0);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    mHandler.sendEmptyMessageDelayed(RECOVERY_CANCEL, 5000);
                    break;
                case RECOVERY_CANCEL:
                    // Slides the title back down 200 px and sets it to GONE only when the
                    // animation ends, so it stays visible while moving.
                    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mRecoveryTitleContainer, "translationY", 0, 200);
                    objectAnimator1.setDuration(500);
                    objectAnimator1.start();
                    objectAnimator1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mRecoveryTitleContainer.setVisibility(View.GONE);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
}
