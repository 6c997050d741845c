/*
 * Builds the personal-center screen. initView sizes the title bars, sets up the scroll fade and
 * loads the header background. initData starts the version check, the product-list request and the
 * service-phone request, and every onResume reloads the navigation grid, the logged-in or guest
 * header and, at most once a day, the expiring-coupon dialog. Network callbacks store results in
 * fields (mMineNavData, mUser_more, isphone, mBrowselogClass, phone, mUrl, isRedPackShow) that
 * click handlers and later callbacks read, and the scroll listener keeps scrollHeight. onPause
 * uses that offset to estimate how many product rows were passed and reports their exposure
 * parameters.
 */
package com.module.my.controller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.gson.factory.GsonFactory;
import com.module.api.VersionApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.base.view.ui.YMBanner;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.ConsultationCardActivity;
import com.module.commonview.activity.InstructionWebActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.BBsDetailUserInfoApi;
import com.module.commonview.utils.DialogUtils;
import com.module.commonview.view.ScrollGridLayoutManager;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.community.model.bean.ExposureLoginData;
import com.module.community.model.bean.TaoListDataType;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebData;
import com.module.community.web.WebUtil;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.model.api.TaoListExposureApi;
import com.module.my.controller.adapter.MyIconAdapter;
import com.module.my.controller.adapter.PersonGvBallAdapter;
import com.module.my.controller.adapter.RedpacketAdapter;
import com.module.my.model.api.DiscountExpiredApi;
import com.module.my.model.api.MienNavApi;
import com.module.my.model.api.MyRedpacketApi;
import com.module.my.model.api.MyTaoListApi;
import com.module.my.model.api.ShenHeApi;
import com.module.my.model.bean.DiscountExpiredInfo;
import com.module.my.model.bean.MineNavData;
import com.module.my.model.bean.MyRecruiteData;
import com.module.my.model.bean.MyRedpacketBean;
import com.module.my.model.bean.RecoveryReminder;
import com.module.my.model.bean.ScheduleBean;
import com.module.my.model.bean.ShenHeData;
import com.module.my.model.bean.UserData;
import com.module.my.view.view.VipScrollView;
import com.module.other.activity.HomeDiarySXActivity;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.shopping.controller.activity.ShoppingCartActivity;
import com.module.shopping.model.api.CartSkuNumberApi;
import com.module.shopping.model.bean.CartSkuNumberData;
import com.module.taodetail.model.bean.HomePersonTao;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.model.bean.HuanDengData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.ModifyMyDataActivity;
import com.oblanex.activity.MyCollectActivity550;
import com.oblanex.activity.MyOrdersActivity;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.entity.VersionJCData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog2;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.util.DensityUtil;

/**
 * 我的主页
 */
public class HomePersonActivity extends YMBaseActivity {

    /**
     * Preference key that holds the yyyyMMdd key saved when the 招募活动 nav item is tapped.
     * isShowRecuite compares today's key with it to decide whether that item gets a red dot.
     */
    public static final String RECUIT_EDATA = "recuitedata";
    /**
     * Preference key that alternates between "1" and empty, one step each time initView runs, so
     * bIsNextOpen flips between true and false on successive creations of this screen.
     */
    public static final String IS_NEXT_OPEN = "is_next_open";
    @BindView(R.id.self_setting)
    RelativeLayout selfSetting;
    @BindView(R.id.banner_visorgone)
    LinearLayout bannerVisorgone;
    @BindView(R.id.newuser_redpacket)
    ImageView newuserRedpacket;
    @BindView(R.id.riv_user_head)
    ImageView personHeadIv;
    @BindView(R.id.tv_user_name)
    TextView personNameTv;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;

    @BindView(R.id.person_setting_new_iv)
    View personSettingNewIv;

    @BindView(R.id.rl_my_loginclick)
    RelativeLayout rlMyLoginclick;

    @BindView(R.id.tv_my_modifieddata)
    TextView myModifiedData;

    @BindView(R.id.ll_diary_click)
    LinearLayout llDiaryClick;

    @BindView(R.id.tv_my_diary_num)
    TextView tvMyDiaryNum;

    @BindView(R.id.ll_invitaon_click)
    LinearLayout llInvitaonClick;

    @BindView(R.id.tv_my_invitaon_num)
    TextView tvMyInvitaonNum;

    @BindView(R.id.ll_footmark_click)
    LinearLayout llFootmarkClick;

    @BindView(R.id.tv_my_footmark_num)
    TextView tvMyFootmarkNum;

    @BindView(R.id.ll_attention_click)
    LinearLayout llAttentionClick;

    @BindView(R.id.tv_my_attention_num)
    TextView tvMyAttentionNum;

    @BindView(R.id.ll_fans_click)
    LinearLayout llFansClick;

    @BindView(R.id.tv_my_fans_num)
    TextView tvMyFansNum;

    /**
     * Root scroller of the page. Its vertical offset drives the title bar fade and is kept in
     * scrollHeight for the exposure estimate in sendListExposure.
     */
    @BindView(R.id.home_person_sview)
    VipScrollView homePersonSview;

    @BindView(R.id.plus_biaoshi)
    ImageView mPlusBiaoshi;
    @BindView(R.id.puls_kaitong)
    LinearLayout mPlusYikaitong;

    @BindView(R.id.plus_content)
    RelativeLayout plusContent;

    @BindView(R.id.puls_weikaikong)
    LinearLayout mPlusWeikaitong;

    @BindView(R.id.plus_yuji_visibity)
    LinearLayout plusYujiVisibity;

    @BindView(R.id.puls_text)
    TextView pulsText;

    /**
     * Solid title bar drawn over the header. It is hidden until the page has scrolled past 100dp,
     * and initView sets its height to the status bar height plus 50dp.
     */
    @BindView(R.id.home_person_bg_rly)
    RelativeLayout homePersonBgRly;
    /**
     * Banner used when no cached promotion-ball data exists. dataToview fills it from the huandeng
     * list of the product response.
     */
    @BindView(R.id.home_person_banner)
    YMBanner homePersonBanner;
    @BindView(R.id.home_person_bg_line)
    View titleLine;

    //金额
    @BindView(R.id.home_cash_money_txt)
    TextView myCashMoneyTxt;

    /**
     * Cash-back row. It is made visible only from loadUserData when the amount is non-zero and
     * bIsNextOpen is true, and nothing in this screen hides it again.
     */
    @BindView(R.id.home_cash_money)
    LinearLayout myCashMoneyContainer;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.my_setting)
    TextView mySetting;

    @BindView(R.id.mu_order_click)
    RelativeLayout muOrderClick;

    @BindView(R.id.my_staypay_click)
    LinearLayout myStaypayClick;

    @BindView(R.id.my_staypay_news)
    TextView stayPayNews;

    @BindView(R.id.my_stayconsume_click)
    LinearLayout myStayconsumeClick;

    @BindView(R.id.person_comment_new_iv)
    TextView stayConsumNews;

    @BindView(R.id.my_evaluation_click)
    LinearLayout myEvaluationClick;

    @BindView(R.id.my_staywritediary_click)
    LinearLayout myStaywritediaryClick;

    @BindView(R.id.my_stay_writediary_news)
    TextView stayWriteDiaryNews;

    @BindView(R.id.person_evaluation_new_iv)
    TextView stayEvaluationNews;

    @BindView(R.id.my_refund_click)
    LinearLayout myRefundClick;

    /**
     * Red-packet icon. A tap opens mUrl and does nothing while mUrl is still empty.
     */
    @BindView(R.id.redpack_icon)
    ImageView mRedPackIcon;

    /**
     * Container of the weekly red-packet schedule. It is hidden when the schedule is empty or when
     * reading the response throws, and tapping it opens mUrl.
     */
    @BindView(R.id.red_packet_isgone)
    FrameLayout mRedPacketIsGone;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ll_ball)
    LinearLayout ll_ball;
    /**
     * Promotion-ball block. initBall shows it only when cached ball data exists, and in that case
     * the banner and the red-packet request are skipped.
     */
    @BindView(R.id.fl_ball)
    FrameLayout fl_ball;
    @BindView(R.id.iv_bg_ball)
    ImageView iv_bg_ball;
    @BindView(R.id.rv_ball)
    RecyclerView rv_ball;
    /**
     * Layout manager of the product list, created in dataToview. sendListExposure returns early
     * while it is still null.
     */
    private AutoLinearLayoutManager autoLinearLayoutManager;

    private final String TAG = "HomePersonActivity";
    /**
     * Customer-service number delivered by ShenHeApi. showDialog1 displays it and phoneCall dials
     * it, and phoneCall refuses when it is null or empty.
     */
    private String phone;
    private DiscountExpiredInfo discountExpiredInfo;
    private String mCity;
    private PageJumpManager pageJumpManager;
    /**
     * Nav grid items from MienNavApi, replaced on every successful load. loginOrCancle puts the
     * cart badge on index 0, and loadUserData matches items by name to set their badges.
     */
    private ArrayList<MineNavData> mMineNavData;
    private Activity mContext;
    private MyIconAdapter myIconAdapter;
    /**
     * User flag from the profile. When it is "1", the 客多多 mark is shown, opening plus membership
     * is blocked by a notice dialog, and the 客多多 nav jump is allowed.
     */
    private String mUser_more;
    /**
     * Browse-history class from the last profile load, passed to the footprint screen as
     * browselog_class.
     */
    private String mBrowselogClass;
    /**
     * Phone-binding flag from the last profile load. It is passed as the isphone extra whenever a
     * header view opens ModifyMyDataActivity.
     */
    private String isphone;
    private String phoneStr;
    private MyRecruiteData mMyRecruiteData;
    /**
     * Red-packet page address from MyRedpacketApi. The icon, every schedule item and the schedule
     * container all open this same value.
     */
    private String mUrl;
    private TaoListAdapter taoAdapter;
    /**
     * Banner image addresses. dataToview clears and rebuilds the list on each call, so reloading
     * after a city change does not pile up images.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Product rows of the last dataToview call. The list click handler reads event parameters from
     * it by the tapped position.
     */
    private List<HomeTaoData> lvHotIssueData = new ArrayList<>();
    private int lastVisibleItemPosition;
    /**
     * Set to true once the ball strip has been shown in place of the banner. While it is true,
     * onRestart does not request the red-packet schedule again.
     */
    private boolean isRedPackShow;

    @BindView(R.id.my_icon_list)
    RecyclerView myIconList;
    @BindView(R.id.my_red_list)
    RecyclerView mRedPacketList;
    @BindView(R.id.my_tao_list)
    RecyclerView myTaoList;
    private RedpacketAdapter redpacketAdapter;
    /**
     * Last vertical scroll offset in pixels. The scroll listener writes it and sendListExposure
     * reads it.
     */
    private int scrollHeight = 0;
    /**
     * Event parameters of the recovery reminder, kept from the profile response only when the
     * reminder object is present.
     */
    private HashMap<String, String> mRecoveryReminderEvent_params;
    /**
     * Bargain flag from the last profile load, stored as received.
     */
    private String mIsShowBargain;
    /**
     * Fixed for the lifetime of this instance by the IS_NEXT_OPEN toggle. When true, the cash-back
     * row may be shown. When false, the write-diary badge may be shown, so one instance never
     * makes both visible.
     */
    private boolean bIsNextOpen = false;
    /**
     * Today's key in yyyyMMdd form, set by isShowRecuite. The nav click handler saves it under
     * RECUIT_EDATA when the 招募活动 item is tapped.
     */
    private String mNowTime;

    @Override
    protected void initView() {
        // Every request, dialog and Glide load in this class uses mContext, which is this
        // activity.
        mContext = this;
        // The current city is remembered so that onResume can detect a city change made elsewhere
        // and reload the product list.
        mCity = Utils.getCity();
        QMUIStatusBarHelper.setStatusBarDarkMode(mContext);

        // On a creation where the key is empty, bIsNextOpen becomes true and "1" is written. On
        // the next creation the key reads "1", so bIsNextOpen becomes false and the key is emptied
        // again.
        if (EmptyUtils.isEmpty(Cfg.loadStr(mContext, IS_NEXT_OPEN, ""))) {
            bIsNextOpen = true;
            Cfg.saveStr(mContext, IS_NEXT_OPEN, "1");
        } else {
            bIsNextOpen = false;
            Cfg.saveStr(mContext, IS_NEXT_OPEN, "");
        }

        // Both title layers are made as tall as the status bar plus 50dp so their content sits
        // below the status bar. For example, a 72px status bar at density 3 gives 72 + 150 =
        // 222px.
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = homePersonBgRly.getLayoutParams();
        layoutParams.height = statusbarHeight + Utils.dip2px(50);
        homePersonBgRly.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = selfSetting.getLayoutParams();
        layoutParams1.height = statusbarHeight + Utils.dip2px(50);
        selfSetting.setLayoutParams(layoutParams1);

        pageJumpManager = new PageJumpManager(mContext);

        homePersonSview.setSpringback();
        // Reacts to every scroll step of the page scroller. Only the vertical offset t is used.
        homePersonSview.addOnScrollChangedListener(new QMUIObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(QMUIObservableScrollView observableScrollView, int l, int t, int oldl, int oldt) {
                // Below 100dp of scroll the solid bar is hidden. Above it, the bar fades in across
                // the span from 100dp up to 237dp minus the bar's own height.
                if (t > Utils.dip2px(100)) {
                    homePersonBgRly.setVisibility(View.VISIBLE);
                    // v is the part of that span already covered. At density 3 with a 222px bar,
                    // the span is 711 - 222 = 489px, so t = 544 gives (544 - 300) / 489, about
                    // 0.5. The float factor keeps the division from truncating to zero.
                    float v = (t - Utils.dip2px(100)) / ((Utils.dip2px(237) - homePersonBgRly.getHeight()) * 1F);
                    // Past 0.3 of the fade, the setting text switches from white to the _33 color.
                    // Below that it stays white.
                    if (v > 0.3) {
                        mySetting.setTextColor(Utils.getLocalColor(mContext, R.color._33));
                    } else {
                        mySetting.setTextColor(Utils.getLocalColor(mContext, com.just.library.R.color.white));
                    }
                    // The divider under the bar appears only once v reaches 1, that is once the
                    // bar is fully faded in.
                    if (v < 1) {
                        titleLine.setVisibility(View.GONE);
                    } else {
                        titleLine.setVisibility(View.VISIBLE);
                    }
                    homePersonBgRly.setAlpha(v);
                } else {
                    homePersonBgRly.setVisibility(View.GONE);
                }
                // The offset is stored on every change, including below 100dp, because
                // sendListExposure estimates the passed rows from it.
                scrollHeight = t;
            }
        });
        mRedPackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until initRedpacketData has stored a non-empty address.
                if (!EmptyUtils.isEmpty(mUrl)) {
                    WebViewUrlLoading.getInstance().showWebDetail(mContext, mUrl);
                }
            }
        });

        // The header background comes from JSON cached under other_background_data. When that
        // cache has no bean or no image, the bundled person_back_2x drawable is loaded instead.
        AdertAdv.OtherBackgroundImgBean otherBackgroundImgBean = JSONUtil.TransformSingleBean(Cfg
                .loadStr(mContext, "other_background_data", ""), AdertAdv.OtherBackgroundImgBean.class);
        // Every Glide load in this class is skipped once Utils.isDestroy reports the activity as
        // destroyed.
        if (!Utils.isDestroy(mContext)) {
            if (otherBackgroundImgBean != null && otherBackgroundImgBean.getImg() != null) {
                Glide.with(mContext)
                        .load(otherBackgroundImgBean.getImg()).into(iv_head);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.person_back_2x).into(iv_head);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_person;
    }

    @Override
    protected void initData() {
        // These three requests are independent. Their callbacks may arrive in any order, and each
        // one writes only its own views or fields.
        initVsersion();
        loadTaoData();
        initShenHe();
    }

    /**
     * 导航数据
     */
    private void loadMineNavData() {
        MienNavApi mienNavApi = new MienNavApi();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Runs on every onResume. Each response with code "1" and at least one item rebuilds the
        // grid's layout manager and adapter. An empty list replaces mMineNavData but leaves the
        // grid that was already shown.
        mienNavApi.getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                if ("1".equals(data.code)) {
                    mMineNavData = JSONUtil.jsonToArrayList(data.data, MineNavData.class);
                    if (!EmptyUtils.isEmpty(mMineNavData)) {
                        // The grid has four columns and its own scrolling is switched off, so it
                        // does not scroll independently inside the page scroller.
                        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(mContext, 4);
                        //滑动屏蔽
                        scrollGridLayoutManager.setScrollEnable(false);
                        myIconList.setLayoutManager(scrollGridLayoutManager);
                        // windowsWight is handed to the adapter along with the item layout and the
                        // freshly loaded items.
                        myIconAdapter = new MyIconAdapter(R.layout.my_icon_list_item, mMineNavData, windowsWight);
                        myIconList.setAdapter(myIconAdapter);
                        myIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The tapped item is read from mMineNavData when the tap happens,
                                // so it matches the adapter only while that field still holds the
                                // list the adapter was built with.
                                MineNavData mineNavData = mMineNavData.get(position);
                                String name = mineNavData.getName();
                                String url = mineNavData.getUrl();
                                HashMap<String, String> event_params = mineNavData.getEvent_params();
                                String is_login = mineNavData.getIs_login();
                                // The item's statistics parameters are sent before any login
                                // check, so taps by guests are counted as well.
                                YmStatistics.getInstance().tongjiApp(event_params);
                                // Items whose is_login is "1" open only when Utils.isLoginAndBind
                                // passes. Otherwise this tap opens nothing.
                                if ("1".equals(is_login)) {
                                    if (Utils.isLoginAndBind(mContext)) {
                                        WebViewUrlLoading.getInstance().showWebDetail(HomePersonActivity.this, url);
                                    }
                                } else {
                                    // Saving today's key makes isShowRecuite return false for the
                                    // rest of the day, so the next profile load clears this item's
                                    // red dot.
                                    if ("招募活动".equals(name)) {
                                        Cfg.saveStr(mContext, RECUIT_EDATA, mNowTime);
                                    }
                                    WebViewUrlLoading.getInstance().showWebDetail(HomePersonActivity.this, url);
                                }
                            }
                        });
                    }
                } else {
                    // A code other than "1" only shows the server message and keeps the previous
                    // grid.
                    MyToast.yuemeiToast(HomePersonActivity.this, data.message).show();
                }
            }
        });
    }

    /**
     * Returns true unless the recruit entry was already tapped today. As a side effect it sets
     * mNowTime, which the nav click handler later stores.
     */
    private boolean isShowRecuite() {
        Calendar calendar = Calendar.getInstance();
        //获取系统的日期
        String year = calendar.get(Calendar.YEAR) + "";
        //年
        String month = (calendar.get(Calendar.MONTH) < 9 ? "0" : "") + (calendar.get(Calendar.MONTH) + 1);
        //月
        String day = (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + calendar.get(Calendar.DAY_OF_MONTH);//日
        // Month and day are zero padded to two digits; for example, 5 March 2024 gives "20240305". It is
        // compared with the key saved under RECUIT_EDATA when the recruit entry is tapped, and an
        // equal key means the entry was already opened today.
        mNowTime = year + month + day;
        String recuiteDate = Cfg.loadStr(mContext, RECUIT_EDATA, "");
        //是否存在
        return !mNowTime.equals(recuiteDate);
    }

    /**
     * 我的红包数据
     */
    private void initRedpacketData() {
        MyRedpacketApi myRedpacketApi = new MyRedpacketApi();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Called from dataToview when no ball data exists and from onRestart while isRedPackShow
        // is false. A code other than "1" leaves the red-packet views as they were.
        myRedpacketApi.getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    // Any exception while reading the bean or setting up the list hides the whole
                    // red-packet block instead of showing part of it.
                    try {
                        MyRedpacketBean myRedpacketBean = JSONUtil.TransformSingleBean(serverData.data, MyRedpacketBean.class);
                        // Stored before the schedule is examined, so the icon can open the page
                        // even when the schedule block ends up hidden.
                        mUrl = myRedpacketBean.getUrl();
                        // week is read from the bean and passed to RedpacketAdapter together with
                        // the schedule.
                        int week = myRedpacketBean.getWeek();
                        List<ScheduleBean> schedule = myRedpacketBean.getSchedule();
                        if (EmptyUtils.isEmpty(schedule)) {
                            mRedPacketIsGone.setVisibility(View.GONE);
                        } else {
                            mRedPacketIsGone.setVisibility(View.VISIBLE);
                            // Each entry gets a label from its weekday number. Values 1 to 6 map
                            // to 周一 through 周六, and any other value, such as 0 or 7, gets an empty
                            // label.
                            for (int i = 0; i < schedule.size(); i++) {
                                switch (schedule.get(i).getWeek()) {
                                    case 1:
                                        schedule.get(i).setThis_week("周一");
                                        break;
                                    case 2:
                                        schedule.get(i).setThis_week("周二");
                                        break;
                                    case 3:
                                        schedule.get(i).setThis_week("周三");
                                        break;
                                    case 4:
                                        schedule.get(i).setThis_week("周四");
                                        break;
                                    case 5:
                                        schedule.get(i).setThis_week("周五");
                                        break;
                                    case 6:
                                        schedule.get(i).setThis_week("周六");
                                        break;
                                    default:
                                        schedule.get(i).setThis_week("");
                                        break;
                                }
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                            mRedPacketList.setLayoutManager(linearLayoutManager);
                            // The last entry is dropped before display, so a seven-entry schedule
                            // shows six items. The non-empty check above guarantees that index
                            // size - 1 exists, and a one-entry schedule leaves an empty list
                            // inside a visible container.
                            schedule.remove(schedule.size() - 1);//移除最后一个元素
                            redpacketAdapter = new RedpacketAdapter(R.layout.my_redpacket_list_item, schedule, week);
                            mRedPacketList.setAdapter(redpacketAdapter);
                            // A tap on any item and a tap on the container both open the same
                            // mUrl, whichever position was tapped.
                            redpacketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    WebViewUrlLoading.getInstance().showWebDetail(mContext, mUrl);
                                }
                            });
                            mRedPacketIsGone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebViewUrlLoading.getInstance().showWebDetail(mContext, mUrl);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mRedPacketIsGone.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Promotion-ball entries parsed in dataToview. The field is overwritten only when the cache
     * holds data, so an empty cache on a later call keeps the previous list.
     */
    private List<AdertAdv.BigPromotionBallBean> mData;

    /**
     * 大促小球：第一项为背景图，其余为小球
     */
    private void initBall(List<AdertAdv.BigPromotionBallBean> mData) {
        fl_ball.setVisibility(View.VISIBLE);
        // The first entry supplies the background image, drawn center-cropped with 5dp rounded
        // corners.
        if (!Utils.isDestroy(mContext)) {
            Glide.with(mContext)
                    .load(mData.get(0).getImg_new())
                    .bitmapTransform(new CenterCrop(mContext),
                            new GlideRoundTransform(mContext, DensityUtil.dip2px(5)))
                    .into(iv_bg_ball);
        }

        // There is one column per ball and never fewer than one. Five entries give four balls in
        // four columns, and a single entry gives an empty grid with one column.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(mContext, Math.max(1, mData.size() - 1));

        gridLayoutManager.setScrollEnable(false);

        // subList is a view starting after the background entry, so the adapter shows entries 1
        // onward without a separate list.
        PersonGvBallAdapter ballAdapter = new PersonGvBallAdapter(mContext, R.layout.item_person_ball, mData.subList
                (1, mData.size()), windowsWight);
        rv_ball.setLayoutManager(gridLayoutManager);
        rv_ball.setAdapter(ballAdapter);
        //点击小球
        iv_bg_ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmStatistics.getInstance().tongjiApp(mData.get(0).getEvent_params());
                WebUrlTypeUtil.getInstance(mContext).urlToApp(mData.get(0).getUrl());
            }
        });
    }

    /**
     * Shows the new-version dot on the settings entry when the server version number is higher
     * than the installed one.
     */
    void initVsersion() {
        Map<String, Object> mapVersion = new HashMap<>();
        mapVersion.put("uid", Utils.getUid());
        VersionApi versionTask = new VersionApi();
        versionTask.getCallBack(mContext, mapVersion, new BaseCallBackListener<VersionJCData>() {
            @Override
            public void onSuccess(VersionJCData mVerTJ) {
                // The server version has its dots removed before parsing, so "7.2.1" becomes 721.
                String strSrt = mVerTJ.getVer();
                strSrt = strSrt.replace(".", "");
                int verTJ = Integer.parseInt(strSrt);

                String verInt = Utils.getVersionName();
                String strvVerInt = verInt;

                if (strvVerInt.length() == 3) {
                    strvVerInt = strvVerInt + "0";
                }
                int intver = Integer.parseInt(strvVerInt);
                // The dot is shown only when the installed number is strictly smaller. An equal or
                // larger number hides it.
                if (intver < verTJ) {
                    personSettingNewIv.setVisibility(View.VISIBLE);
                } else {
                    personSettingNewIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 每次回到页面时刷新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Being offline only shows a toast. The requests below are still issued.
        if (!SystemTool.checkNet(mContext)) {
            mFunctionManager.showShort(getResources().getString(R.string.no_wifi_tips));
        }
        // The nav grid and the header are reloaded on every resume, so a login or logout done in
        // another screen shows when the user returns. Both are asynchronous, and the badge loop in
        // loadUserData works on whatever mMineNavData holds when its own response arrives.
        loadMineNavData();
        loginOrCancle();

        // The coupon check runs only for logged-in users and only while today's date is not yet
        // stored under coupon_expired_data. The callback checks the same date again before showing
        // anything.
        if (Utils.isLogin() && !Cfg.loadStr(mContext, "coupon_expired_data", "").equals
                (Utils.getDateToString(System.currentTimeMillis()))) {
            getDiscountExpiredData();
        }
        // A changed city reloads the product list. mCity is updated first, so later resumes
        // compare against the new city.
        if (!mCity.equals(Utils.getCity())) {
            mCity = Utils.getCity();
            loadTaoData();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onRestart() {
        super.onRestart();
        // After the ball strip has replaced the banner, restarting the screen does not request the
        // red-packet schedule again.
        if (!isRedPackShow) {
            initRedpacketData();
        }
    }

    /**
     * Picks the logged-in refresh or the guest reset from the stored home_uid, using isLogin.
     */
    private void loginOrCancle() {
        if (isLogin()) {
            //获取用户个人信息接口
            loadUserData();
            newuserRedpacket.setVisibility(View.GONE);
            // The cart count cached under cart_number by an earlier guest response is applied at
            // once. loadUserData later applies it again to the item named 购物车.
            String cartNumber = Cfg.loadStr(mContext, "cart_number", "0");

            // The badge on nav index 0 is skipped for an empty or "0" count and while the nav list
            // has not loaded yet. A non-empty list implies that myIconAdapter was built.
            if (!TextUtils.isEmpty(cartNumber) && !"0".equals(cartNumber) && !EmptyUtils.isEmpty(mMineNavData)) {
                mMineNavData.get(0).setRed_point_number(cartNumber);
                myIconAdapter.notifyDataSetChanged();
            }
        } else {
            // Guest reset: the avatar goes back to the default head, loaded without memory or disk
            // cache.
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext)
                        .load(R.drawable.default_head)
                        .transform(new GlideCircleTransform(mContext))
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(personHeadIv);
            }

            personNameTv.setText("快来登录吧~");
            tvUserLevel.setVisibility(View.GONE);

            myModifiedData.setVisibility(View.VISIBLE);
            mPlusBiaoshi.setVisibility(View.GONE);
            myModifiedData.setText("登录/注册");
            mPlusYikaitong.setVisibility(View.GONE);
            mPlusWeikaitong.setVisibility(View.VISIBLE);
            plusYujiVisibity.setVisibility(View.GONE);

            //日记数量
            tvMyDiaryNum.setText("");
            //帖子数量
            tvMyInvitaonNum.setText("");
            //浏览记录数量
            tvMyFootmarkNum.setText("");
            //关注数量
            tvMyAttentionNum.setText("");
            //我的粉丝数
            tvMyFansNum.setText("");
            stayPayNews.setVisibility(View.GONE);
            stayConsumNews.setVisibility(View.GONE);
            stayWriteDiaryNews.setVisibility(View.GONE);
            stayEvaluationNews.setVisibility(View.GONE);

            // The new-user red packet, an animated GIF, appears only when the isshow preference is
            // stored as an empty string. The default "1" applies when the key is missing, and it
            // keeps the red packet hidden.
            if (TextUtils.isEmpty(Cfg.loadStr(mContext, "isshow", "1"))) {
                newuserRedpacket.setVisibility(View.VISIBLE);
                if (!Utils.isDestroy(mContext)) {
                    Glide.with(mContext)
                            .load(R.drawable.newuser_redpacket)
                            .asGif()
                            .into(newuserRedpacket);
                }
            } else {
                newuserRedpacket.setVisibility(View.GONE);
            }

            // Guest path only: the cart count is requested and cached. Logged-in users get their
            // counts through loadUserData.
            CartSkuNumberApi cartSkuNumberApi = new CartSkuNumberApi();
            cartSkuNumberApi.getCallBack(mContext, cartSkuNumberApi.getmCartSkuNumberHashMap(), new
                    BaseCallBackListener<CartSkuNumberData>() {
                        @Override
                        public void onSuccess(CartSkuNumberData mCartSkuNumberData) {
                            //储存购物车数量
                            if (Integer.parseInt(mCartSkuNumberData.getCart_number()) >= 100) {
                                Cfg.saveStr(mContext, "cart_number", "99+");
                            } else {
                                Cfg.saveStr(mContext, "cart_number", mCartSkuNumberData.getCart_number());
                            }
                            String cartNumber = mCartSkuNumberData.getCart_number();
                            if (!TextUtils.isEmpty(cartNumber) && !"0".equals(cartNumber) && !EmptyUtils.isEmpty
                                    (mMineNavData)) {
                                mMineNavData.get(0).setRed_point_number(cartNumber);
                                myIconAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            //未登录用户存储
            ExposureLoginData exposureLoginData = new ExposureLoginData("62", "0");
            Cfg.saveStr(mContext, "exposure_login", GsonFactory.getSingletonGson().toJson(exposureLoginData));

        }
    }

    private boolean isLogin() {
        // Logged in means home_uid is stored and is neither "0" nor empty. A missing key defaults
        // to "0" and counts as logged out.
        String home_uid = Cfg.loadStr(mContext, "home_uid", "0");
        if ("0".equals(home_uid) || TextUtils.isEmpty(home_uid)) {
            return false;
        } else {
            return true;
        }
    }

    private void initShenHe() {
        ShenHeApi shenHeApi = new ShenHeApi();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The service number is fetched once per creation. Until the response arrives, phone stays
        // null and phoneCall refuses to dial.
        shenHeApi.getCallBack(mContext, hashMap, new BaseCallBackListener<ShenHeData>() {
            @Override
            public void onSuccess(ShenHeData shenHeData) {
                if (shenHeData != null) {
                    phone = shenHeData.getPhone();
                    Log.e(TAG, "phone ==" + phone);
                }
            }
        });
    }

    /**
     * Requests the profile for the stored uid. On code "1" it fills the counts, order badges, nav
     * badges, membership marks and avatar, then caches profile fields in preferences. Any other
     * code only shows the server message.
     */
    private void loadUserData() {
        String uid = Utils.getUid();

        Map<String, Object> params = new HashMap<>();
        params.put("id", uid);
        BBsDetailUserInfoApi bBsDetailUserApi = new BBsDetailUserInfoApi();
        bBsDetailUserApi.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData mUserinfoDetailData) {
                if ("1".equals(mUserinfoDetailData.code)) {
                    UserData userData = JSONUtil.TransformSingleBean(mUserinfoDetailData.data, UserData.class);
                    String uid = userData.get_id();
                    String img = userData.getImg();
                    String nickname = userData.getNickname();
                    String sex = userData.getSex();
                    String birthday = userData.getBirthday();
                    String province = userData.getProvince();
                    String city = userData.getCity();
                    String level = userData.getLevel();
                    String loginphone = userData.getLoginphone();
                    String real_name = userData.getReal_name();

                    //真实姓名
                    Cfg.saveStr(mContext, "real_name", real_name);

                    // Both values are kept in fields. isphone goes with the header clicks to the
                    // edit screen, and phoneStr is cached as phone further down.
                    isphone = userData.getIsphone();
                    phoneStr = userData.getPhone();

                    //日记数量
                    String sharenum = userData.getSharenum();
                    int cash_money = userData.getCash_money();
                    //帖子数量
                    String postnum = userData.getPostnum();
                    //关注数量
                    String followingnum = userData.getFollowingnum();
                    //我的粉丝数
                    String followingmenum = userData.getFollowingmenum();
                    //浏览记录数量
                    String browsenum = userData.getBrowsenum();
                    // 浏览记录 类型
                    mBrowselogClass = userData.getBrowselog_class();
                    //日记数量
                    tvMyDiaryNum.setText(sharenum);
                    //帖子数量
                    tvMyInvitaonNum.setText(postnum);
                    //浏览记录数量
                    tvMyFootmarkNum.setText(browsenum);
                    //关注数量
                    tvMyAttentionNum.setText(followingnum);
                    //我的粉丝数
                    tvMyFansNum.setText(followingmenum);

                    mUser_more = userData.getUser_more();
                    String button_content = userData.getSetuser_desc();
                    mIsShowBargain = userData.getIs_show_bargain();

                    String nopaynum = userData.getNopaynum();
                    String paynum = userData.getPaynum();
                    String evaluationnum = userData.getEvaluationnum();
                    String nodiarynum = userData.getNodiarynum();

                    // Each order badge shows only for a non-empty count other than "0", and it is
                    // capped at "99+": 120 shows "99+" and 7 shows "7". This path never hides a
                    // badge; only the guest reset does.
                    if (!TextUtils.isEmpty(nopaynum) && !"0".equals(nopaynum)) {
                        stayPayNews.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(nopaynum) > 99) {
                            stayPayNews.setText("99+");
                        } else {
                            stayPayNews.setText(nopaynum);
                        }
                    }

                    if (!TextUtils.isEmpty(paynum) && !"0".equals(paynum)) {
                        stayConsumNews.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(paynum) > 99) {
                            stayConsumNews.setText("99+");
                        } else {
                            stayConsumNews.setText(paynum);
                        }
                    }

                    if (!TextUtils.isEmpty(evaluationnum) && !"0".equals(evaluationnum)) {
                        stayEvaluationNews.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(evaluationnum) > 99) {
                            stayEvaluationNews.setText("99+");
                        } else {
                            stayEvaluationNews.setText(evaluationnum);
                        }
                    }

                    // The cash-back row, text 返现 followed by the amount, needs a non-zero amount
                    // and an instance whose bIsNextOpen is true.
                    if (cash_money != 0 && bIsNextOpen) {
                        //金额
                        myCashMoneyContainer.setVisibility(View.VISIBLE);
                        myCashMoneyTxt.setText("返现" + cash_money);
                    }

                    // The write-diary badge needs a non-zero count and an instance whose
                    // bIsNextOpen is false, so it alternates with the cash-back row between
                    // creations.
                    if (!TextUtils.isEmpty(nodiarynum) && !"0".equals(nodiarynum) && !bIsNextOpen) {
                        stayWriteDiaryNews.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(nodiarynum) > 99) {
                            stayWriteDiaryNews.setText("99+");
                        } else {
                            stayWriteDiaryNews.setText(nodiarynum);
                        }
                    }

                    //导航角标：购物车数量、是否签到、招募活动
                    if (!EmptyUtils.isEmpty(mMineNavData)) {
                        for (int i = 0; i < mMineNavData.size(); i++) {
                            MineNavData mineNavData = mMineNavData.get(i);
                            String name = mineNavData.getName();
                            // The cart item takes the cached cart_number when it is not empty or
                            // "0". Each change refreshes only that item's row.
                            if ("购物车".equals(name)) {
                                String cartNumber = Cfg.loadStr(mContext, "cart_number", "0");
                                if (!TextUtils.isEmpty(cartNumber) && !"0".equals(cartNumber)) {
                                    mineNavData.setRed_point_number(cartNumber);
                                    if (myIconAdapter != null) {
                                        myIconAdapter.notifyItemChanged(i);
                                    }
                                }
                            } else if ("签到有奖".equals(name)) {
                                if ("1".equals(userData.getIs_signin())) {
                                    mineNavData.setRed_point("0");
                                    myIconAdapter.notifyItemChanged(i);
                                } else {
                                    mineNavData.setRed_point("1");
                                    myIconAdapter.notifyItemChanged(i);
                                }
                            } else if ("招募活动".equals(name)) {
                                // The recruit item shows its dot until it has been tapped today.
                                // The call also refreshes mNowTime before any later tap saves it.
                                if (isShowRecuite()) {
                                    mineNavData.setRed_point("1");
                                } else {
                                    mineNavData.setRed_point("0");
                                }
                                myIconAdapter.notifyItemChanged(i);
                            }
                        }
                    }

                    String is_member = userData.getIs_member();
                    String member_discount = userData.getMember_discount();
                    // The plus price row is shown for every logged-in profile, with
                    // member_discount after the ¥ sign.
                    plusYujiVisibity.setVisibility(View.VISIBLE);
                    pulsText.setText("¥" + member_discount);

                    // Level and membership marks are set only when level is present. With a null
                    // level, those views keep whatever state they had before.
                    if (level != null) {
                        tvUserLevel.setVisibility(View.VISIBLE);
                        tvUserLevel.setText("Lv." + level);

                        // A member gets the plus mark and the clickable opened row, and the edit
                        // button is hidden. Other users get the unopened row, with the 客多多 mark
                        // only when mUser_more is "1", and the edit button shows setuser_desc.
                        if ("1".equals(is_member)) {
                            myModifiedData.setVisibility(View.GONE);
                            mPlusBiaoshi.setVisibility(View.VISIBLE);
                            mPlusBiaoshi.setBackgroundResource(R.drawable.plus_biaoshi);
                            mPlusYikaitong.setVisibility(View.VISIBLE);
                            mPlusYikaitong.setClickable(true);
                            mPlusWeikaitong.setVisibility(View.GONE);
                        } else {
                            if ("1".equals(mUser_more)) {
                                mPlusBiaoshi.setVisibility(View.VISIBLE);
                                mPlusBiaoshi.setBackgroundResource(R.drawable.keduoduobiaoshi);
                            } else {
                                mPlusBiaoshi.setVisibility(View.GONE);
                            }
                            myModifiedData.setVisibility(View.VISIBLE);
                            mPlusYikaitong.setVisibility(View.GONE);
                            mPlusWeikaitong.setVisibility(View.VISIBLE);
                            mPlusWeikaitong.setClickable(true);
                            myModifiedData.setText(button_content);
                        }
                    }
                    // The avatar skips both memory and disk cache, so each profile load fetches
                    // the image again rather than reusing an old copy.
                    if (!Utils.isDestroy(mContext)) {
                        Glide.with(mContext)
                                .load(img)
                                .transform(new GlideCircleTransform(mContext))
                                .placeholder(R.drawable.default_head)
                                .error(R.drawable.default_head)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(personHeadIv);
                    }

                    personNameTv.setText(nickname);

                    //挽留牛皮藓
                    RecoveryReminder recoveryReminder = userData.getRecoveryReminder();
                    if (recoveryReminder != null) {
                        recoveryReminder.getShow_button_title();
                        recoveryReminder.getShow_title();
                        recoveryReminder.getShow_type();
                        mRecoveryReminderEvent_params = recoveryReminder.getEvent_params();

                    }

                    // The returned id replaces the stored uid. The profile fields below are cached
                    // in preferences under the keys shown.
                    Utils.setUid(uid);
                    Cfg.saveStr(mContext, "headimg", img);
                    Cfg.saveStr(mContext, "nickname", nickname);
                    Cfg.saveStr(mContext, "province", province);
                    Cfg.saveStr(mContext, "city", city);
                    Cfg.saveStr(mContext, "sex", sex);
                    Cfg.saveStr(mContext, "birthday", birthday);
                    //手机号码
                    if (phoneStr.length() > 0) {
                        if (phoneStr.equals("0")) {
                            Cfg.saveStr(mContext, "phone", "");
                        } else {
                            Cfg.saveStr(mContext, "phone", phoneStr);
                        }
                    } else {
                        Cfg.saveStr(mContext, "phone", "");
                    }
                    //手机号明文
                    if ("".equals(loginphone) || "0".equals(loginphone)) {
                        Cfg.saveStr(mContext, "loginphone", "");
                    } else {
                        Cfg.saveStr(mContext, "loginphone", loginphone);
                    }
                    if ("".equals(isphone) || "0".equals(isphone)) {
                        Cfg.saveStr(mContext, "isphone", "");
                    } else {
                        Cfg.saveStr(mContext, "isphone", isphone);
                    }
                } else {
                    mFunctionManager.showShort(mUserinfoDetailData.message);
                }
            }
        });
    }

    /**
     * Fetches the product list and banner data and passes them to dataToview. It runs from
     * initData and again from onResume when the city changes.
     */
    private void loadTaoData() {
        MyTaoListApi myTaoListApi = new MyTaoListApi();
        HashMap<String, Object> hashMap = new HashMap<>();
        myTaoListApi.getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData mServerData) {
                if ("1".equals(mServerData.code)) {
                    HomePersonTao homePersonTao = JSONUtil.TransformSingleBean(mServerData.data, HomePersonTao.class);
                    // 处理轮播数据
                    dataToview(homePersonTao);
                } else {
                    mFunctionManager.showShort(mServerData.message);
                }
            }
        });

    }

    /**
     * Shows the expiring-coupon dialog at most once per day. The date is written just before the
     * dialog opens, so another response on the same day is ignored.
     */
    private void getDiscountExpiredData() {
        DiscountExpiredApi disExpiredApi = new DiscountExpiredApi();
        HashMap<String, Object> hashMap = new HashMap<>();
        disExpiredApi.getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    discountExpiredInfo = JSONUtil.TransformSingleBean(serverData.data, DiscountExpiredInfo.class);
                    // Three conditions must hold: the coupon list is non-empty, today's date is
                    // not yet stored, and the activity is not finishing. Otherwise no dialog
                    // appears and no date is written.
                    if (discountExpiredInfo.getCoupons() != null && discountExpiredInfo.getCoupons().size() != 0
                            && !Cfg.loadStr(mContext, "coupon_expired_data", "").equals(Utils
                            .getDateToString(System.currentTimeMillis())) && !isFinishing()) {
                        Cfg.saveStr(mContext, "coupon_expired_data", Utils.getDateToString(System
                                .currentTimeMillis()));
                        // The show statistic is sent only when the dialog is actually opened.
                        YmStatistics.getInstance().tongjiApp(discountExpiredInfo.getEvent_params_show());
                        DialogUtils.showDiscountExpiredDialog(mContext, discountExpiredInfo.getDesc(),
                                discountExpiredInfo, new DialogUtils.CallBack() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Tapping a coupon opens the url of the coupon at that
                                        // position. The see button opens the overall url from the
                                        // same response.
                                        WebUrlTypeUtil.getInstance(mContext).urlToApp(discountExpiredInfo
                                                .getCoupons().get(position).getUrl());
                                    }

                                    @Override
                                    public void onSee() {
                                        WebUrlTypeUtil.getInstance(mContext).urlToApp(discountExpiredInfo.getUrl());
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                    }
                } else {
                    mFunctionManager.showShort(serverData.message);
                }
            }
        });
    }

    /**
     * Fills the header promotion area and the product list from one response. Any exception is
     * printed, and the views stay however far the setup had got.
     */
    void dataToview(HomePersonTao data) {
        try {
            bannerList.clear();
            // The response list replaces the field, and the adapter created below shows that same
            // list object.
            lvHotIssueData = data.getList();
            List<HuanDengData> huandeng = data.getHuandeng();

            // The cached ball JSON is parsed only when it is neither empty nor the text "null".
            if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "home_banner_tab_top_data", ""))
                    && !Cfg.loadStr(mContext, "home_banner_tab_top_data", "").equals("null")) {
                mData = JSONUtil.jsonToArrayList(Cfg.loadStr(mContext, "home_banner_tab_top_data", "")
                        , AdertAdv.BigPromotionBallBean.class);
            }
            // Ball data takes priority. The banner and the red-packet request are skipped, and
            // isRedPackShow stops onRestart from loading red packets later.
            if (mData != null && mData.size() > 0) {
                isRedPackShow = true;
                initBall(mData);
            } else {
                // With no ball data, the banner shows one image per huandeng entry and its row is
                // hidden when the list is empty.
                if (!EmptyUtils.isEmpty(huandeng)) {
                    bannerVisorgone.setVisibility(View.VISIBLE);
                    for (int i = 0; i < huandeng.size(); i++) {
                        bannerList.add(huandeng.get(i).getImg());
                    }

                    homePersonBanner.setBannerStyle(1);
                    homePersonBanner.setImagesData(bannerList);
                    homePersonBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Rapid repeat taps are dropped before any statistic or navigation
                            // happens.
                            if (Utils.isFastDoubleClick()) {
                                return;
                            }
                            // Position is reported 1-based, so the first slide is sent as "1". The
                            // slide's own parameters are read from huandeng at the same index.
                            YmStatistics.getInstance().tongjiApp(new EventParamData("my_huandeng", (position + 1) +
                                    ""), huandeng.get(position).getEvent_params());
                            String url = huandeng.get(position).getUrl();
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "0", "0");
                        }
                    });
                } else {
                    bannerVisorgone.setVisibility(View.GONE);
                }
                // Red packets are requested only on the banner path, whether or not the banner has
                // any slides.
                initRedpacketData();
            }
            // A new adapter and layout manager are built on every call. sendListExposure needs
            // both to be non-null before it reports anything.
            taoAdapter = new TaoListAdapter(mContext, lvHotIssueData);
            autoLinearLayoutManager = new AutoLinearLayoutManager(mContext);
            myTaoList.setHasFixedSize(true);
            // Nested scrolling is off, so the list moves with the page scroller. Touch-mode focus
            // is off, so the list does not take focus when it is filled.
            myTaoList.setNestedScrollingEnabled(false);
            myTaoList.setFocusableInTouchMode(false);
            myTaoList.setAdapter(taoAdapter);
            myTaoList.setLayoutManager(autoLinearLayoutManager);
            taoAdapter.setOnItemClickListener(new TaoListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TaoListDataType mTaoListData, int potion) {
                    // Rapid repeat taps are dropped so the detail screen is not opened twice.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    String id = mTaoListData.getTao().get_id();
                    // The position is sent 1-based, and the event parameters come from
                    // lvHotIssueData at the tapped index.
                    YmStatistics.getInstance().tongjiApp(new EventParamData("my_taolist", (potion + 1) + ""),
                            lvHotIssueData.get(potion).getEvent_params());
                    // The detail screen gets the tapped product's id, with source and objid fixed
                    // at "0".
                    Intent it = new Intent();
                    it.putExtra("id", id);
                    it.putExtra("source", "0");
                    it.putExtra("objid", "0");

                    it.setClass(mContext, TaoDetailActivity.class);
                    startActivity(it);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a nav item name to its destination. Most entries also send a statistic first, and a
     * name with no case does nothing.
     */
    private void onItemClickJump(String name) {
        switch (name) {
            case "招募活动":
                if (mMyRecruiteData == null) {
                    return;
                }
                String url = mMyRecruiteData.getUrl();
                WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
                YmStatistics.getInstance().tongjiApp(mMyRecruiteData.getEvent_params());
                break;
            case "购物车":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "cart"));
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case "我的收藏":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "collect"));
                Intent intent10 = new Intent();
                intent10.setClass(mContext, MyCollectActivity550.class);
                startActivity(intent10);
                break;
            case "优惠券/红包":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "mycoupons"));
                Intent intent1 = new Intent();
                intent1.setClass(mContext, MyDaijinjuanActivity.class);
                intent1.putExtra("link", "");
                startActivity(intent1);
                break;
            case "悦美整形钱包":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "wallet"));
                Intent intent3 = new Intent();
                intent3.setClass(mContext, YuemeiWalletActitivy.class);
                startActivity(intent3);
                break;
            // Here the statistic is sent after the sign-in page starts, with an activity type
            // attached.
            case "签到有奖":
                Intent intent4 = new Intent(mContext, SignWebActivity.class);
                intent4.putExtra("link", "/task/checkinpage/");
                startActivity(intent4);
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "checkinPrize"), new ActivityTypeData("62"));
                break;
            case "任务中心":
                Intent intent42 = new Intent(mContext, SignWebActivity.class);
                intent42.putExtra("link", "/task/taskhub/");
                startActivity(intent42);
                break;
            case "我的问答":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "myask"));
                pageJumpManager.jumpToQuestionAnswerActivity(FinalConstant.QUESTION_ANSWER_URL, "我的问答");
                break;
            case "我的回复":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "myreply"));
                Intent intent2 = new Intent();
                intent2.setClass(mContext, MyPostsActivity.class);
                // MyPostsActivity receives tid 2 here and tid 1 from the posts entry in onClick.
                intent2.putExtra("tid", 2);
                startActivity(intent2);
                break;
            case "优惠中心":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "coupons_center"));
                // The coupon-center address includes the app version constant and is wrapped in a
                // type-and-link string before it goes to showWebDetail.
                String couponsUrl = "https://sjapp.example/" + FinalConstant.VER + "/coupons/collectioncenter/";
                WebViewUrlLoading.getInstance().showWebDetail(mContext, "type:eq:6491:and:link:eq:" + couponsUrl);
                break;
            case "安心保障":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "peace_of_mind"));
                Intent intentAxbz = new Intent();
                intentAxbz.putExtra("type", "6");
                intentAxbz.setClass(mContext, InstructionWebActivity.class);
                startActivity(intentAxbz);
                break;
            case "颜值币商城":
                WebUtil.getInstance().startWebActivity(mContext, FinalConstant.YANZHIBI);
                break;
            case "问医生":
                YmStatistics.getInstance().tongjiApp(new EventParamData("ask_entry", "mine"));
                startActivity(new Intent(mContext, TypeProblemActivity.class));
                break;
            case "官方客服":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "zxkf"));
                Intent intent7 = new Intent();
                // 在线咨询
                intent7.setClass(mContext, OnlineKefuWebActivity.class);
                intent7.putExtra("link", "/service/zxzx/");
                intent7.putExtra("title", "优颜整形官方客服");
                startActivity(intent7);
                break;
            case "电话咨询":
                YmStatistics.getInstance().tongjiApp(new EventParamData("mine_click", "tel"));
                // Opens the confirm dialog. The actual call goes through phoneCall and its time
                // check.
                showDialog1();
                break;
            case "客多多":
                // The 客多多 entry opens PlusVipActivity only when mUser_more is "1". Otherwise the
                // tap does nothing.
                if ("1".equals(mUser_more)) {
                    startActivity(new Intent(mContext, PlusVipActivity.class));
                }
                break;
            case "我的砍价":
                WebData w = new WebData(FinalConstant.BARGAINLIST);
                WebUtil.getInstance().startWebActivity(mContext, w);
                break;
            case "正品验真":
                WebUrlTypeUtil.getInstance(mContext).urlToApp("https://m.example/tao_zt/12236.html");
                break;
            case "悦美整形魔镜":
                MagicMirrorActivity.invoke(mContext, "62");
                break;
            case "问诊卡":
                ConsultationCardActivity.invoke(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.newuser_redpacket, R.id.mu_order_click, R.id.my_staypay_click, R.id.my_stayconsume_click,
            R.id.my_evaluation_click, R.id.my_staywritediary_click, R.id.my_refund_click, R.id
            .self_setting, R.id.rl_my_loginclick, R.id.riv_user_head, R.id.tv_user_name,
            R.id.tv_my_modifieddata, R.id.ll_diary_click, R.id.ll_invitaon_click,
            R.id.ll_footmark_click, R.id.ll_attention_click, R.id.ll_fans_click, R.id
            .plus_content, R.id.puls_kaitong, R.id.puls_weikaikong,

    })

    public void onClick(View view) {
        // Single handler for all the bound views. Every entry except the new-user red packet and
        // the settings entry first requires Utils.isLoginAndBind.
        switch (view.getId()) {
            case R.id.newuser_redpacket:
                WebUrlTypeUtil.getInstance(mContext).urlToApp("https://m.example/tao_zt/12556.html", "0", "0");
                break;
            case R.id.mu_order_click:
                if (Utils.isLoginAndBind(mContext)) {
                    startActivity(new Intent(mContext, MyOrdersActivity.class));
                }
                break;
            case R.id.my_staypay_click: // 我的待付款
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyOrdersActivity.class);
                    // The orders screen gets item 1 to 4 for pending payment, pending use, pending
                    // diary and refunds. The plain orders entry passes no item.
                    intent.putExtra("item", 1);
                    startActivity(intent);
                }
                break;
            case R.id.my_stayconsume_click: // 我的待消费
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyOrdersActivity.class);
                    intent.putExtra("item", 2);
                    startActivity(intent);
                }
                break;

            case R.id.my_evaluation_click: // 去评价
                if (Utils.isLoginAndBind(mContext)) {
                    // The evaluation list opens as a web page under the versioned base address,
                    // with its refresh control turned off.
                    WebData w = new WebData(FinalConstant1.BASE_VER_URL + "/comment/commentlist/");
                    w.setShowRefresh(false);
                    WebUtil.getInstance().startWebActivity(mContext, w);
                }
                break;

            case R.id.my_staywritediary_click: // 待写日记
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyOrdersActivity.class);
                    intent.putExtra("item", 3);
                    startActivity(intent);
                }
                break;

            case R.id.my_refund_click://退款
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyOrdersActivity.class);
                    intent.putExtra("item", 4);
                    startActivity(intent);
                }
                break;
            case R.id.self_setting: // 设置
                jumpSettingActivity();
                break;
            case R.id.rl_my_loginclick:
                // The header row, avatar, name and edit button all open the same edit screen with
                // type and flag "1" and the isphone value from the last profile load.
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("flag", "1");
                    intent.putExtra("isphone", isphone);

                    intent.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.riv_user_head: // 个人头像
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("flag", "1");
                    intent.putExtra("isphone", isphone);
                    intent.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_user_name: // 昵称
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("flag", "1");
                    intent.putExtra("isphone", isphone);
                    intent.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_modifieddata:
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("flag", "1");
                    intent.putExtra("isphone", isphone);

                    intent.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_diary_click:
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", "1");
                    intent.setClass(mContext, HomeDiarySXActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_invitaon_click: // 我的帖子
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyPostsActivity.class);
                    intent.putExtra("tid", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_footmark_click: // 浏览记录
                if (Utils.isLoginAndBind(mContext)) {
                    Intent intent = new Intent();
                    intent.putExtra("name", "浏览记录");
                    intent.putExtra("zid", "足迹");
                    // browselog_class is the value from the last profile load and stays null until
                    // one succeeds.
                    intent.putExtra("browselog_class", mBrowselogClass);
                    intent.setClass(mContext, MyDaizhifuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_attention_click: // 关注
                if (Utils.isLoginAndBind(mContext)) {
                    startActivity(new Intent(mContext, MyFocusActivity.class));
                }
                break;
            case R.id.ll_fans_click:
                if (Utils.isLoginAndBind(mContext)) {
                    startActivity(new Intent(mContext, MyFansActivity.class));
                }
                break;
            case R.id.plus_content:
                if (Utils.isLoginAndBind(mContext)) {
                    // Users with mUser_more "1" get a notice dialog, closed by its button, instead
                    // of the membership screen.
                    if ("1".equals(mUser_more)) {
                        final YueMeiDialog2 yueMeiDialog = new YueMeiDialog2(mContext, "此活动不支持客多多用户开通", "确定");
                        yueMeiDialog.setCanceledOnTouchOutside(false);
                        if (!Utils.isDestroy(mContext)) {
                            yueMeiDialog.show();
                        }
                        yueMeiDialog.setBtnClickListener(new YueMeiDialog2.BtnClickListener2() {
                            @Override
                            public void BtnClick() {
                                yueMeiDialog.dismiss();
                            }
                        });
                    } else {
                        startActivity(new Intent(mContext, PlusVipActivity.class));
                    }
                }
                break;
            case R.id.puls_kaitong:
                // The opened-membership row goes straight to PlusVipActivity with no 客多多 check.
                if (Utils.isLoginAndBind(mContext)) {
                    startActivity(new Intent(mContext, PlusVipActivity.class));
                }
                break;
            case R.id.puls_weikaikong:
                if (Utils.isLoginAndBind(mContext)) {
                    if ("1".equals(mUser_more)) {
                        final YueMeiDialog2 yueMeiDialog = new YueMeiDialog2(mContext, "此活动不支持客多多用户开通", "确定");
                        yueMeiDialog.setCanceledOnTouchOutside(false);
                        yueMeiDialog.show();
                        yueMeiDialog.setBtnClickListener(new YueMeiDialog2.BtnClickListener2() {
                            @Override
                            public void BtnClick() {
                                yueMeiDialog.dismiss();
                            }
                        });
                    } else {
                        startActivity(new Intent(mContext, PlusVipActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转设置界面
     */
    private void jumpSettingActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, SelfSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is not passed to super, so the activity stays open and the exit dialog is
        // shown instead. Every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CustomDialog dialog = new CustomDialog(this, R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            if (!Utils.isDestroy(mContext)) {
                dialog.show();
            }
        } else { // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private void showDialog1() {
        // Confirm dialog for the service number. The positive button asks for CALL_PHONE at
        // runtime on API 23 and later and dials directly on older versions. The negative button
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("拨打" + phone);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewInject.toast("正在拨打中·····");
                if (Build.VERSION.SDK_INT >= 23) {
                    Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    phoneCall();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                    // A denied permission only shows a toast, and no call is
                                    // attempted.
                                    ViewInject.toast("没有电话权限");
                                }
                            });
                } else {
                    phoneCall();
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @SuppressLint("MissingPermission")
    private void phoneCall() {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Time t = new Time();
        t.setToNow();
        int hour = t.hour;
        int minute = t.minute;
        // 营业时间 9:30 - 21:30
        if (hour > 9 && hour < 21) {
            ViewInject.toast("正在拨打中·····");
            // ACTION_CALL places the call without a dialer step. A failure to start it is caught
            // and only logged.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            try {
                startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "e === " + e.toString());
                e.printStackTrace();
            }

        } else if (hour == 9 && minute >= 30) {
            ViewInject.toast("正在拨打中·····");
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (hour == 21 && minute <= 30) {
            ViewInject.toast("正在拨打中·····");
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "不在营业时间内", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exposure is reported every time the screen leaves the foreground, using the last scroll
        // offset.
        sendListExposure();
    }

    private TaoListExposureApi taoListExposureApi;

    /**
     * Estimates how many product rows were scrolled past and sends their exposure parameters in
     * one request. It needs dataToview to have built the adapter and layout manager.
     */
    private void sendListExposure() {
        if (taoAdapter == null) {
            return;
        }
        if (autoLinearLayoutManager == null) {
            return;
        }
        // 按滑动距离估算已曝光的条目数
        float v = (scrollHeight - 300) / (float) Utils.dip2px(138);
        Log.e(TAG, "sendListExposure: " + scrollHeight + "/ " + v);
        // v = (scrollHeight - 300) / dip2px(138). At density 3, 138dp is 414px, so an offset of
        // 1542 gives 1242 / 414 = 3 and reports the first three rows. Offsets below 714 give less
        // than 1 and send nothing.
        int lastVisibleItemPosition = (int) v;

        if (lastVisibleItemPosition > 0) {
            List<HomeTaoData> data = taoAdapter.getData();
            // The count is capped at the list size, so a large offset reports every row and never
            // indexes past the end.
            if (lastVisibleItemPosition >= data.size()) {
                lastVisibleItemPosition = data.size();
            }
            List<HashMap<String, String>> list = new ArrayList<>();
            for (int i = 0; i < lastVisibleItemPosition; i++) {
                HashMap<String, String> exposure_event_params = data.get(i).getExposure_event_params();
                // Rows without exposure parameters are skipped but keep their positions. event_pos
                // is set 1-based, so the third row reports "3".
                if (exposure_event_params != null && !exposure_event_params.isEmpty()) {
                    exposure_event_params.put("event_pos", (i + 1) + "");
                    list.add(exposure_event_params);
                }
            }

            // No request is made when none of the counted rows carried parameters.
            if (EmptyUtils.isEmpty(list)) {
                return;
            }
            // A new API object is made each time. Its map is cleared and then holds only
            // exposure_list, the JSON array of the collected maps.
            taoListExposureApi = new TaoListExposureApi();

            taoListExposureApi.getHashMap().clear();
            taoListExposureApi.addData("exposure_list", GsonFactory.getSingletonGson().toJson(list));

            taoListExposureApi.getCallBack(HomePersonActivity.this, taoListExposureApi.getHashMap(),
                    new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData serverData) {
                            if ("1".equals(serverData.code)) {
                            }
                        }
                    });
        }
    }
}
