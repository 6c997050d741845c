/*
 * Shows the personal center screen: a profile header, a membership banner, order and diary badge
 * counts, shortcut tiles, and a product list fetched from the server. onResume drives each
 * refresh. It reloads the product list and the version check, then either fetches the profile
 * through getUserInfo or resets the profile views to their logged-out state. getUserInfo also
 * stores profile fields in Cfg and Utils. Clicks are routed through widgetClick, where most tiles
 * need a login and then a bound phone before they open their target screen. Fields such as uid,
 * isphone and mUser_more are written by the network callbacks and read by later clicks.
 */
package com.module.my.controller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.module.api.VersionApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.InstructionWebActivity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.commonview.module.api.BBsDetailUserInfoApi;
import com.module.home.controller.adapter.TaoAdapter426;
import com.module.home.view.LoadingProgress;
import com.module.my.model.api.JiFenStroeApi;
import com.module.my.model.api.MyTaoListApi;
import com.module.my.model.api.ShenHeApi;
import com.module.my.model.bean.ShenHeData;
import com.module.my.model.bean.UserData;
import com.module.my.view.view.VipScrollView;
import com.module.other.activity.HomeDiarySXActivity;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.DataUrl;
import com.oblanex.entity.VersionJCData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.YueMeiDialog2;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.image.ImageOptions;

/**
 * 个人中心的专题页面-new
 */
public class HomePersonalActivity550 extends BaseActivity {

    private final String TAG = "HomePersonalActivity550";

    /**
     * Product list filled by dataToview. It sits inside the outer scroll view, so its own nested
     * scrolling is switched off when the adapter is attached.
     */
    @BindView(id = R.id.my_tao_list)
    private RecyclerView mTaoList;

    /**
     * Title bar that is shown and faded only while the scroll offset is above 100dp. onCreate sets
     * its height to the status bar height plus 50dp.
     */
    @BindView(id = R.id.home_person_bg_rly)
    private RelativeLayout titleBg;
    /**
     * Divider under the title bar, visible only once the bar's computed alpha reaches 1.
     */
    @BindView(id = R.id.home_person_bg_line)
    private View titleLine;

    @BindView(id = R.id.title_name)
    private TextView titleName;

    /**
     * Settings row that opens SelfSettingActivity with no login check. onCreate gives it the same
     * height as titleBg so the two line up.
     */
    @BindView(id = R.id.self_setting, click = true)
    private RelativeLayout personSettingRLy;

    /**
     * Settings label. Its color switches from white to color _33 once the title bar alpha passes
     * 0.3.
     */
    @BindView(id = R.id.my_setting)
    private TextView tvSetting;
    /**
     * Avatar. getUserInfo loads it as a circle; the logged-out branch of onResume resets it to
     * default_head. A click opens profile editing, or the login screen when logged out.
     */
    @BindView(id = R.id.riv_user_head, click = true)
    private ImageView personHeadIv;

    /**
     * Red dot on the settings entry, shown or hidden by the initVsersion callback.
     */
    @BindView(id = R.id.person_setting_new_iv)
    private View veIv;
    @BindView(id = R.id.rl_my_loginclick, click = true)
    private RelativeLayout rlMyLoginClick;
    @BindView(click = true, id = R.id.tv_user_name)
    private TextView loginOrName;
    @BindView(id = R.id.tv_user_level)
    private TextView levelTv;
    /**
     * Bound to the same view id as loginOrName. Nickname text and the logged-out prompt are
     * written through this field.
     */
    @BindView(click = true, id = R.id.tv_user_name)
    private TextView personNameTv;
    /**
     * Sign-in label. It shows "签到", a title supplied by the server, or "已签", depending on
     * is_signin and uid in getUserInfo.
     */
    @BindView(id = R.id.tv_sign_win)
    private TextView tvSignWin;
    @BindView(id = R.id.ll_sign_win1)
    private LinearLayout llSignWin1;

    /**
     * Current user id, empty until initUid copies it from Utils.getUid. It is refreshed before
     * each profile request and before most clicks. getUserInfo sends it as "id"; initVsersion
     * sends it as "uid".
     */
    private String uid = "";

    /**
     * Written in onResume from Utils.isLogin. The click handlers call Utils.isLogin directly
     * instead of reading this field.
     */
    private boolean isLogin = false;
    /**
     * Shows "登录/注册" when logged out and the server's setuser_desc for non-members. It is hidden
     * for members, whose Plus badge takes its place.
     */
    @BindView(click = true, id = R.id.tv_my_modifieddata)
    private TextView myModifiedData;
    /**
     * Banner shown only when is_member is "1"; a click opens PlusVipActivity after the login and
     * phone checks.
     */
    @BindView(click = true, id = R.id.puls_kaitong)
    private LinearLayout mPlusYikaitong;
    /**
     * Banner shown to non-members and logged-out users. A click is blocked by a dialog when
     * mUser_more is "1".
     */
    @BindView(click = true, id = R.id.puls_weikaikong)
    private LinearLayout mPlusWeikaitong;
    /**
     * Filled with "¥" followed by member_discount on each profile load.
     */
    @BindView(id = R.id.puls_text)
    private TextView mPlusShenPrice;
    /**
     * Badge image: plus_biaoshi for members, keduoduobiaoshi for non-members whose mUser_more is
     * "1", hidden otherwise.
     */
    @BindView(id = R.id.plus_biaoshi)
    private ImageView mPlusBiaoshi;

    /**
     * Visible only when mUser_more is "1" after a profile load; hidden when logged out.
     */
    @BindView(click = true, id = R.id.my_final_vibility)
    private LinearLayout mFinalVibility;
    /**
     * Made visible on every successful profile load and hidden in the logged-out branch of
     * onResume.
     */
    @BindView(click = true, id = R.id.plus_yuji_visibity)
    private LinearLayout mPlusYujiVisibity;

    @BindView(click = true, id = R.id.my_fuli_click)
    private LinearLayout myFuli;//专属福利
    @BindView(click = true, id = R.id.my_onlinservice_click)
    private LinearLayout myOnlinService;//在线客服
    @BindView(click = true, id = R.id.my_phonecall_click)
    private LinearLayout myPhoneCall;//联系客服
    @BindView(click = true, id = R.id.my_question_click)
    private LinearLayout myQuestion;//常见问题
    @BindView(click = true, id = R.id.my_collect_click)
    private LinearLayout myCollect;//我的收藏
    @BindView(click = true, id = R.id.my_voucher_click)
    private LinearLayout myVoucher;//我的抵用券
    @BindView(click = true, id = R.id.my_wallet_click)
    private LinearLayout myWallet;//我的钱包
    @BindView(click = true, id = R.id.my_yzcoin_click)
    private LinearLayout myYzCoin;//我的积分
    @BindView(click = true, id = R.id.my_yzcoinstore_click)
    private LinearLayout myYzcoinStore;//积分商城
    @BindView(click = true, id = R.id.my_lingquancenter_click)
    private LinearLayout myLingquanzhongxin;//领券中心
    @BindView(click = true, id = R.id.my_secure_click)
    private LinearLayout mySecure;//我的保障
    @BindView(click = true, id = R.id.my_reply_click)
    private LinearLayout myReply;//我的发帖
    @BindView(id = R.id.tv_my_diary_num)
    private TextView myDiaryNum;
    @BindView(click = true, id = R.id.my_staywritediary_click)
    private LinearLayout stayWriteDiary;//待写日记
    @BindView(id = R.id.tv_my_invitaon_num)
    private TextView myInvitaonNum;
    @BindView(id = R.id.tv_my_attention_num)
    private TextView myAttentionNum;
    @BindView(id = R.id.tv_my_footmark_num)
    private TextView myFootmarkNum;
    @BindView(id = R.id.tv_my_fans_num)
    private TextView myFansNum;
    @BindView(click = true, id = R.id.mu_order_click)
    private RelativeLayout myOrder;//我的订单
    @BindView(click = true, id = R.id.my_staypay_click)
    private LinearLayout stayPay;//待支付
    @BindView(click = true, id = R.id.my_refund_click)
    private LinearLayout refund;//退款
    /**
     * Pending-payment badge. It is hidden when the count is empty or "0", and shows "99+" above
     * 99.
     */
    @BindView(click = true, id = R.id.my_staypay_news)
    private TextView stayPayNews;//待支付的数量
    @BindView(click = true, id = R.id.my_stayconsume_click)
    private LinearLayout stayConsum;//待消费
    /**
     * Pending-consumption badge. It is only ever shown by getUserInfo; the logged-out branch of
     * onResume hides it.
     */
    @BindView(click = true, id = R.id.person_comment_new_iv)
    private TextView stayConsumNews;//待消费的数量
    /**
     * Pending-diary badge, following the same show and cap rules as the other two badges.
     */
    @BindView(click = true, id = R.id.my_stay_writediary_news)
    private TextView stayWriteDiaryNews;//待写日记的数量

    @BindView(click = true, id = R.id.ll_invitaon_click)
    private TextView invitaonClick;
    @BindView(click = true, id = R.id.ll_attention_click)
    private RelativeLayout attentionClick;
    @BindView(click = true, id = R.id.ll_fans_click)
    private RelativeLayout fansClick;
    @BindView(click = true, id = R.id.ll_footmark_click)
    private RelativeLayout footmarkClick;
    @BindView(click = true, id = R.id.ll_diary_click)
    private RelativeLayout diaryClick;
    @BindView(click = true, id = R.id.my_keduoduo_click)
    private LinearLayout mKeduoduoClick;

    /**
     * Animated GIF shown only when logged out and the Cfg key "isshow" is empty. A click passes a
     * fixed web page to WebUrlTypeUtil.
     */
    @BindView(id = R.id.newuser_redpacket, click = true)
    private ImageView mNewuserRedPackey;
    /**
     * Loaded in onCreate from the jifen_animail animation resource.
     */
    Animation xTodAn;

    /**
     * Outer scroll view. Its offset drives the title bar fade. setSpringback is called after a
     * profile load, or one second after onResume when logged out or offline.
     */
    @BindView(id = R.id.home_person_sview)
    private VipScrollView mySview;
    /**
     * Plus block. A click follows the same gating as puls_weikaikong, including the dialog for
     * mUser_more "1".
     */
    @BindView(id = R.id.plus_content, click = true)
    private LinearLayout mPlusConent;

    /**
     * Tip hidden when the handler receives message 1.
     */
    @BindView(id = R.id.wallet_tip)
    private FrameLayout walletTip;

    /**
     * isphone value from the last profile load, forwarded to ModifyMyDataActivity. It stays empty
     * until getUserInfo succeeds.
     */
    private String isphone = "";
    /**
     * Phone from the last profile load. It is saved to Cfg as "" when empty or "0".
     */
    private String phoneStr = "";
    /**
     * Backing list for the product adapter. Each successful load replaces it, and item clicks
     * index into whichever list is current.
     */
    private List<HomeTaoData> lvHotIssueData = new ArrayList<>();
    /**
     * Profile counts kept as the raw server strings. Most are shown as text as they are; the three
     * badge counts are parsed as ints.
     */
    private String mSharenum;
    private String mPostnum;
    private String mFollowingnum;
    private String mFollowingmenum;
    private String mBrowsenum;
    private String mNopaynum;
    private String mPaynum;
    private String mNodiarynum;
    /**
     * Loading dialog created in onCreate with this activity as its context.
     */
    private LoadingProgress mDialog;
    /**
     * Set to this in onCreate. Every request and intent in this class uses it as the context.
     */
    private Activity mContext;
    private Drawable pic;
    /**
     * Status bar height in pixels. It is added to 50dp for titleBg and personSettingRLy so their
     * content sits below the status bar.
     */
    private int statusbarHeight;
    /**
     * When "1", the Plus offer shows a refusal dialog and the keduoduo badge and mFinalVibility
     * appear. It is null until the first profile load, and "1".equals(null) is false, so earlier
     * clicks go straight to PlusVipActivity.
     */
    private String mUser_more;
    private int zunum;
    /**
     * Server text shown in myModifiedData for logged-in non-members.
     */
    private String mSetuser_desc;
    /**
     * Created in onCreate; used to open the question-and-answer page.
     */
    private PageJumpManager pageJumpManager;
    private Animation ain;
    /**
     * Handler message codes: 1 hides walletTip and 2 calls setSpringback on mySview.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Holds the activity through a WeakReference. Once the activity has been collected, a pending
     * message is dropped. Case 2 reads mySview from the enclosing instance, not from theActivity,
     * so it guards against null itself.
     */
    private class MyHandler extends Handler {
        private final WeakReference<HomePersonalActivity550> mActivity;

        public MyHandler(HomePersonalActivity550 activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null after the activity is collected; the switch is then skipped entirely.
            HomePersonalActivity550 theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    case 1:
                        theActivity.walletTip.setVisibility(View.GONE);
                        break;
                    case 2:
                        if(mySview!=null) {
                            mySview.setSpringback();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void setRootView() {
        // The @BindView fields refer to ids in this layout, so they are only valid once the layout
        // is set.
        setContentView(R.layout.acty_home_personal_550);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first. The bound views read below, such as titleBg and mySview, must exist
        // before the layout params are adjusted.
        super.onCreate(savedInstanceState);

        mContext = this;
        mDialog = new LoadingProgress(mContext);

        // Light mode gives dark status bar icons. The content draws under the status bar, which is
        // why its height is read and added to the bars below.
        QMUIStatusBarHelper.setStatusBarLightMode(mContext);
        statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        Log.e(TAG, "statusbarHeight === " + statusbarHeight);
        ViewGroup.LayoutParams params = titleBg.getLayoutParams();
        // Example: a 24dp status bar at density 2 gives 48px, and 48 plus dip2px(50) = 100 gives a
        // bar 148px tall.
        params.height = statusbarHeight + Utils.dip2px(50);
        titleBg.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = personSettingRLy.getLayoutParams();
        params2.height = statusbarHeight + Utils.dip2px(50);
        personSettingRLy.setLayoutParams(params2);
        // The jump manager, drawable and animations are created once here, after mContext is set,
        // because each needs a context.
        pageJumpManager = new PageJumpManager(mContext);
        pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);
        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
        xTodAn = AnimationUtils.loadAnimation(mContext, R.anim.jifen_animail);
        // Runs on every scroll step. It toggles and fades the title bar by the vertical offset t,
        // in pixels.
        mySview.addOnScrollChangedListener(new QMUIObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(QMUIObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                Log.e(TAG, "t=== " + t);
                // Up to 100dp of scroll, the bar stays hidden. Past it, the alpha grows with the
                // extra offset.
                if (t > Utils.dip2px(100)) {
                    titleBg.setVisibility(View.VISIBLE);
                    // Alpha is the offset past 100dp divided by 237dp minus the bar's height.
                    // Example at density 2 with a 148px bar: (300 - 200) / (474 - 148) gives about
                    // 0.31. The bar is then drawn at 0.31, and the label turns dark because 0.31
                    // is above 0.3.
                    float alpha = (float) (t - Utils.dip2px(100)) / (float) (Utils.dip2px(237) - titleBg.getHeight());

                    Log.e(TAG, "alpha == " + alpha);

                    // At 0.3 or below the label stays white over the header image; above it the
                    // label turns dark to stay readable on the fading bar.
                    if (alpha > 0.3) {
                        tvSetting.setTextColor(Utils.getLocalColor(mContext, R.color._33));
                    } else {
                        tvSetting.setTextColor(Utils.getLocalColor(mContext, R.color.white));
                    }
                    // The divider appears only once the bar is fully opaque. In the density-2
                    // example that happens at t = 526, where (526 - 200) / 326 = 1.
                    if (alpha < 1) {
                        titleLine.setVisibility(View.GONE);
                    } else {
                        titleLine.setVisibility(View.VISIBLE);
                    }
                    titleBg.setAlpha(alpha);

                } else {
                    titleBg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the product list with an empty parameter map on each resume.
     */
    private void loadData() {
        MyTaoListApi mHistoryBrowseApi = new MyTaoListApi();
        Map<String, Object> mBaoMoney = new HashMap<>();
        mHistoryBrowseApi.getCallBack(mContext, mBaoMoney, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Only code "1" renders. Any other code leaves the list as it was.
                if ("1".equals(serverData.code)) {
                    dataToview(serverData.data);
                }
            }
        });
    }

    /**
     * 商品信息适配渲染
     */
    void dataToview(String data) {
        try {
            lvHotIssueData = JSONUtil.transHomeTaoData(data);
            TaoAdapter426 taoAdapter426 = new TaoAdapter426(lvHotIssueData, mContext);
            // A new adapter and layout manager are made on every call, so repeated resumes replace
            // the list instead of appending to it.
            AutoLinearLayoutManager autoLinearLayoutManager = new AutoLinearLayoutManager(mContext);
            mTaoList.setHasFixedSize(true);
            // The outer scroll view does the scrolling, so the list gives up its own nested
            // scrolling and reports a fixed size.
            mTaoList.setNestedScrollingEnabled(false);
            // Stops the list from taking focus in touch mode, which could otherwise make the outer
            // scroll view jump to it.
            mTaoList.setFocusableInTouchMode(false);
            mTaoList.setAdapter(taoAdapter426);
            mTaoList.setLayoutManager(autoLinearLayoutManager);

            // The listener reads lvHotIssueData at click time, so it always uses the list this
            // adapter was built from.
            taoAdapter426.setItemClickListener(
                    new TaoAdapter426.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Drops a second tap that comes right after the first, so the detail
                            // page opens only once.
                            if (Utils.isFastDoubleClick()) {
                                return;
                            }
                            // position comes from the adapter and indexes the same list, so it
                            // stays in range while the adapter is current.
                            String id = lvHotIssueData.get(position).get_id();
                            Intent it2 = new Intent();
                            it2.putExtra("id", id);
                            // source and objid are fixed to "0" for every product opened from this
                            // list.
                            it2.putExtra("source", "0");
                            it2.putExtra("objid", "0");
                            it2.setClass(mContext, TaoDetailActivity591.class);
                            startActivity(it2);
                        }
                    });

        } catch (Exception e) {
            // A parse or binding failure is only printed. Any adapter set by an earlier call stays
            // in place.
            e.printStackTrace();
        }
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        // Reads the uid before the first request is made.
        initUid();
        initShenHe();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before every onResume, so initVsersion in onResume sends the current uid, even
        // after a login or logout on another screen.
        initUid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking; each call here is matched by one in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);

        // Both requests run on every resume, whether or not the user is logged in.
        loadData();
        initVsersion();

        // Rebuilt on each resume as circular options with a FIT_XY placeholder.
        imageOptions = new ImageOptions.Builder().setCircular(true)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY).build();

        // Offline, the page keeps whatever it showed before and only shows a toast; the profile is
        // not refreshed.
        if (SystemTool.checkNet(mContext)) {
            initUid();
            if (Utils.isLogin()) {
                isLogin = true;
                // getUserInfo fills the header, the badges and the Plus views when its callback
                // returns. The red packet is hidden right away.
                getUserInfo();
                mNewuserRedPackey.setVisibility(View.GONE);

            } else {
                // Logged out, no profile callback will call setSpringback, so message 2 does it
                // after 1000 ms.
                mHandler.sendEmptyMessageDelayed(2, 1000);
                isLogin = false;
                personHeadIv.setImageResource(R.drawable.default_head);
                personNameTv.setText("快来登录吧~");
                levelTv.setVisibility(View.GONE);
                myModifiedData.setVisibility(View.VISIBLE);
                mPlusBiaoshi.setVisibility(View.GONE);
                myModifiedData.setText("登录/注册");
                mPlusYikaitong.setVisibility(View.GONE);
                mPlusWeikaitong.setVisibility(View.VISIBLE);
                mFinalVibility.setVisibility(View.GONE);
                mPlusYujiVisibity.setVisibility(View.GONE);

                // Count texts are emptied so the previous user's numbers do not stay on screen.
                myDiaryNum.setText("");
                myInvitaonNum.setText("");
                myFootmarkNum.setText("");
                myAttentionNum.setText("");
                myFansNum.setText("");
                stayPayNews.setVisibility(View.GONE);
                stayConsumNews.setVisibility(View.GONE);
                stayWriteDiaryNews.setVisibility(View.GONE);
                tvSignWin.setText("签到");
                // The red packet is shown only while the Cfg key "isshow" is empty. Once any value
                // is stored there, it stays hidden.
                String is_show = Cfg.loadStr(mContext, "isshow", "");
                if (TextUtils.isEmpty(is_show)) {
                    mNewuserRedPackey.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.newuser_redpacket).asGif().into(mNewuserRedPackey);
                } else {
                    mNewuserRedPackey.setVisibility(View.GONE);
                }
            }
        } else {
            // Same delayed springback as the logged-out branch, since no profile request is sent
            // while offline.
            mHandler.sendEmptyMessageDelayed(2, 1000);
            ViewInject.toast(getResources().getString(R.string.no_wifi_tips));
        }

        // A new listener is set on each resume and replaces the previous one. Logged out opens
        // login; logged in without a bound phone opens phone binding; otherwise it opens
        // SignInActivity.
        llSignWin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        startActivity(new Intent(HomePersonalActivity550.this, SignInActivity.class));
                    } else {
                        Intent it5 = new Intent();
                        it5.setClass(mContext, BindingPhoneActivity.class);
                        startActivity(it5);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
            }
        });
    }

    void initUid() {
        // Copies the id from Utils; it is called before requests and clicks so uid reflects the
        // latest login state.
        uid = Utils.getUid();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initShenHe() {
        ShenHeApi mShenHeApi = new ShenHeApi();
        Map<String, Object> map = new HashMap<>();
        mShenHeApi.getCallBack(mContext, map, new BaseCallBackListener<ShenHeData>() {
            @Override
            public void onSuccess(ShenHeData shenHeData) {
                shenHeData.getShenhe().equals("1");
            }
        });
    }

    /**
     * 获取最新版本号判断是否显示小红点
     */
    void initVsersion() {
        VersionApi versionApi = new VersionApi();
        Map<String, Object> keyValues = new HashMap<>();
        // Sends uid as refreshed in onStart; an empty or "0" value is still sent.
        keyValues.put("uid", uid);
        versionApi.getCallBack(mContext, keyValues, new BaseCallBackListener<VersionJCData>() {
            @Override
            public void onSuccess(VersionJCData vrData) {
                // The red dot on settings appears only when the server version is strictly higher
                // than the local one, compared part by part ("6.4" is higher than "6.3.8.1"). An
                // equal or lower value hides it.
                if (compareVersion(SystemTool.getAppVersion(mContext), vrData.getVer()) < 0) {
                    veIv.setVisibility(View.VISIBLE);
                } else {
                    veIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Compares dotted versions numerically, part by part. It returns -1, 0 or 1 at the first part
     * that differs. Example: "5.10" against "5.9" returns 1, because 10 > 9 as numbers.
     */
    private int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Runs over the longer array, so a shorter version is padded with zeros. "1.2" against
        // "1.2.0" returns 0.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Each part must parse as an int after trim. An empty string or a part such as "1a"
            // throws NumberFormatException inside the callback.
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.newuser_redpacket: {
                // Opens a fixed page with "0", "0" as the extra arguments, with no login check.
                WebUrlTypeUtil.getInstance(mContext).urlToApp("https://m.shop.example/tao_zt/6025.html", "0", "0");
            }
            break;
            // The member banner goes straight to PlusVipActivity after the checks, with no
            // mUser_more test.
            case R.id.puls_kaitong: {
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent intent1 = new Intent(mContext, PlusVipActivity.class);
                        startActivity(intent1);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }

            }
            break;
            case R.id.puls_weikaikong: {
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        // mUser_more "1" stops the purchase with a dialog that is closed only by
                        // its button. The dialog cannot be cancelled by tapping outside.
                        if ("1".equals(mUser_more)) {
                            YueMeiDialog2 yueMeiDialog2 = new YueMeiDialog2(mContext, "此活动不支持客多多用户开通", "确定");

                            yueMeiDialog2.setCanceledOnTouchOutside(false);
                            yueMeiDialog2.show();
                            yueMeiDialog2.setBtnClickListener(new YueMeiDialog2.BtnClickListener2() {
                                @Override
                                public void BtnClick() {
                                    yueMeiDialog2.dismiss();
                                }
                            });

                        } else {
                            Intent intent1 = new Intent(mContext, PlusVipActivity.class);
                            startActivity(intent1);
                        }


                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
            }
            break;
            /** 我的团购 */
            case R.id.mu_order_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it6 = new Intent();
                        it6.setClass(mContext, MyOrdersActivity.class);
                        startActivity(it6);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // item 1 selects this entry's tab in MyOrdersActivity.
            case R.id.my_staypay_click: // 待付款
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it6 = new Intent();
                        it6.setClass(mContext, MyOrdersActivity.class);
                        it6.putExtra("item", 1);
                        startActivity(it6);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // item 2 for the pending-consumption entry.
            case R.id.my_stayconsume_click: // 待消费
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it6 = new Intent();
                        it6.setClass(mContext, MyOrdersActivity.class);
                        it6.putExtra("item", 2);
                        startActivity(it6);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // item 3, also opening MyOrdersActivity, for the pending-diary entry.
            case R.id.my_staywritediary_click: // 待写日记
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it6 = new Intent();
                        it6.setClass(mContext, MyOrdersActivity.class);
                        it6.putExtra("item", 3);
                        startActivity(it6);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // item 4 for the refund entry.
            case R.id.my_refund_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it6 = new Intent();
                        it6.setClass(mContext, MyOrdersActivity.class);
                        it6.putExtra("item", 4);
                        startActivity(it6);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            case R.id.my_collect_click: // 我的收藏
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent itco = new Intent();
                        itco.setClass(mContext, MyCollectActivity550.class);
                        startActivity(itco);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Opens MyDaijinjuanActivity with an empty "link" extra.
            case R.id.my_voucher_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent itco = new Intent();
                        itco.setClass(mContext, MyDaijinjuanActivity.class);
                        itco.putExtra("link", "");
                        startActivity(itco);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;

            case R.id.my_wallet_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it6 = new Intent();
                        it6.setClass(mContext, YuemeiWalletActitivy.class);
                        startActivity(it6);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            case R.id.my_yzcoin_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it6 = new Intent();
                        it6.setClass(mContext, MyPointsActivity.class);
                        startActivity(it6);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // After the checks, toJifen requests a login URL first; the store page opens only from
            // that callback.
            case R.id.my_yzcoinstore_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        toJifen();
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // The header row, name, avatar and modify-data entries all behave the same. Logged in,
            // they open ModifyMyDataActivity with type and flag "1" and the last isphone; logged
            // out, they open login with the activity_open transition. No phone binding is
            // required.
            case R.id.rl_my_loginclick:
                Log.d(TAG, "--------登录");
                initUid();
                if (Utils.isLogin()) {
                    Intent it0 = new Intent();
                    it0.putExtra("type", "1");
                    it0.putExtra("flag", "1");
                    it0.putExtra("isphone", isphone);
                    it0.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(it0);
                } else {
                    Intent it550 = new Intent();
                    it550.setClass(mContext, LoginActivity605.class);
                    startActivity(it550);
                    // The enter animation applies only to the login screen; 0 means the current
                    // screen does not animate out.
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
            case R.id.tv_user_name://点击名字
                Log.d(TAG, "--------点击名字");
                initUid();
                if (Utils.isLogin()) {
                    Intent it0 = new Intent();
                    it0.putExtra("type", "1");
                    it0.putExtra("flag", "1");
                    it0.putExtra("isphone", isphone);
                    it0.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(it0);
                } else {
                    Intent it550 = new Intent();
                    it550.setClass(mContext, LoginActivity605.class);
                    startActivity(it550);
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
            case R.id.riv_user_head://点击头像
                Log.d(TAG, "--------点击头像");
                initUid();
                if (Utils.isLogin()) {
                    Intent it0 = new Intent();
                    it0.putExtra("type", "1");
                    it0.putExtra("flag", "1");
                    it0.putExtra("isphone", isphone);
                    it0.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(it0);
                } else {
                    Intent it550 = new Intent();
                    it550.setClass(mContext, LoginActivity605.class);
                    startActivity(it550);
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
            case R.id.tv_my_modifieddata://点击修改资料
                Log.d(TAG, "--------点击修改资料");
                initUid();
                if (Utils.isLogin()) {
                    Intent it0 = new Intent();
                    it0.putExtra("type", "1");
                    it0.putExtra("flag", "1");
                    it0.putExtra("isphone", isphone);
                    it0.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(it0);
                } else {
                    Intent it550 = new Intent();
                    it550.setClass(mContext, LoginActivity605.class);
                    startActivity(it550);
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
            // The diary entry opens HomeDiarySXActivity with flag "1" after both checks.
            case R.id.ll_diary_click://点击美日记
                Log.d(TAG, "--------点击修改资料");
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it0 = new Intent();
                        it0.putExtra("flag", "1");
                        it0.setClass(mContext, HomeDiarySXActivity.class);
                        startActivity(it0);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it550 = new Intent();
                    it550.setClass(mContext, LoginActivity605.class);
                    startActivity(it550);
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
            // The footmark list reuses MyDaizhifuActivity, with a title in "name" and a list key
            // in "zid".
            case R.id.ll_footmark_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it1 = new Intent();
                        it1.putExtra("name", "我的足迹");
                        it1.putExtra("zid", "足迹");
                        it1.setClass(mContext, MyDaizhifuActivity.class);
                        startActivity(it1);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }

                break;
            // Opens PlusVipActivity without the mUser_more dialog used by the Plus banners.
            case R.id.my_keduoduo_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent intent1 = new Intent(mContext, PlusVipActivity.class);
                        startActivity(intent1);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Opens PlusVipJumpActivity with a relative path in "link".
            case R.id.my_lingquancenter_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {

                        Intent intent6492 = new Intent(mContext, PlusVipJumpActivity.class);
                        intent6492.putExtra("link", "/coupons/center/flag/1/");
                        startActivity(intent6492);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // The transition is applied only on the success path.
            case R.id.my_fuli_click: // 专属福利
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it = new Intent();
                        it.setClass(mContext, TianMaDeJuanActivity.class);
                        startActivity(it);
                        overridePendingTransition(R.anim.activity_open, 0);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // InstructionWebActivity receives type "6" for the guarantee page.
            case R.id.my_secure_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it7 = new Intent();
                        it7.putExtra("type", "6");
                        it7.setClass(mContext, InstructionWebActivity.class);
                        startActivity(it7);
                    } else {

                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // MyPostsActivity with tid 2; the invitation entry below uses tid 1.
            case R.id.my_reply_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it1 = new Intent();
                        it1.setClass(mContext, MyPostsActivity.class);
                        it1.putExtra("tid", 2);
                        startActivity(it1);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Settings need no login, so they are reachable while logged out.
            case R.id.self_setting:
                Intent it4 = new Intent();
                it4.setClass(mContext, SelfSettingActivity.class);
                startActivity(it4);

                break;

            // This branch, like the attention and fans entries, does not call initUid first.
            case R.id.my_question_click://我的提问
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        pageJumpManager.jumpToQuestionAnswerActivity(FinalConstant.QUESTION_ANSWER_URL, "我的问答");
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Opens OnlineKefuWebActivity with a relative link and a title.
            case R.id.my_onlinservice_click:
                // 在线客服

                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it = new Intent();
                        it.setClass(mContext, OnlineKefuWebActivity.class);
                        it.putExtra("link", "/service/zxzx/");
                        it.putExtra("title", "在线客服");
                        startActivity(it);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Shows a confirmation dialog. The call itself is placed later, by phoneCall.
            case R.id.my_phonecall_click:
                // 电话客服
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        showDialog1();
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // MyPostsActivity with tid 1.
            case R.id.ll_invitaon_click:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it1 = new Intent();
                        it1.setClass(mContext, MyPostsActivity.class);
                        it1.putExtra("tid", 1);
                        startActivity(it1);
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Opens MyFocusActivity after the checks.
            case R.id.ll_attention_click://点击进入关注
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        startActivity(new Intent(mContext, MyFocusActivity.class));
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Opens MyFansActivity after the checks.
            case R.id.ll_fans_click://点击进入粉丝
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        startActivity(new Intent(mContext, MyFansActivity.class));
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
            // Plus content follows the puls_weikaikong rules: login, then phone binding, then the
            // mUser_more dialog or PlusVipActivity.
            case R.id.plus_content:
                initUid();
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        if ("1".equals(mUser_more)) {
                            YueMeiDialog2 yueMeiDialog2 = new YueMeiDialog2(mContext, "此活动不支持客多多用户开通", "确定");
                            yueMeiDialog2.setCanceledOnTouchOutside(false);
                            yueMeiDialog2.show();
                            yueMeiDialog2.setBtnClickListener(new YueMeiDialog2.BtnClickListener2() {
                                @Override
                                public void BtnClick() {
                                    yueMeiDialog2.dismiss();
                                }
                            });

                        } else {
                            Intent intent1 = new Intent(mContext, PlusVipActivity.class);
                            startActivity(intent1);
                        }
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it5 = new Intent();
                    it5.setClass(mContext, LoginActivity605.class);
                    startActivity(it5);
                }
                break;
        }

    }

    /**
     * Requests an auto-login link for the points store ("act" = "autologin") and opens it in
     * CreditActivity with fixed bar colors. A null response does nothing; a failed request or a
     * parse failure is logged and a toast tells the user, with no page opened.
     */
    private void toJifen() {
        Map<String, Object> maps = new HashMap<>();
        // The only request parameter; the response data should hold a URL that CreditActivity
        // loads.
        maps.put("act", "autologin");
        new JiFenStroeApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData != null) {
                    Log.d(TAG, "url===>" + serverData.code + "---" + serverData.data);
                    try {
                        // Parsing and starting the activity share one try, so any exception there
                        // ends in the same toast.
                        DataUrl dataUrl = JSONUtil.TransformSingleBean(serverData.data,
                                DataUrl.class);
                        String url = dataUrl.getUrl();
                        Intent intent = new Intent();
                        intent.setClass(mContext, CreditActivity.class);
                        // Fixed colors passed to CreditActivity for its navigation bar and title.
                        intent.putExtra("navColor", "#fafafa");
                        intent.putExtra("titleColor", "#636a76");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ViewInject.toast("加载失败，请稍后重试");
                    }
                }
            }
        });
    }

    /**
     * 拨打电话的弹出框
     */
    private void showDialog1() {
        // Built fresh on each tap; the dialog is not kept in a field.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("拨打400-000-0000？");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ViewInject.toast("正在拨打中·····");
                // From Android 6.0, CALL_PHONE must be granted at runtime, so Acp asks first and
                // calls phoneCall only when it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .build(), new AcpListener() {

                        @Override
                        public void onGranted() {

                            phoneCall();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // A denial only shows a toast; no call is attempted.
                            ViewInject.toast("没有电话权限");
                        }
                    });

                } else {
                    // Below Android 6.0, the manifest grant applies, so phoneCall runs directly.
                    phoneCall();
                }
            }
        });
        // Empty handler; the AlertDialog button dismisses the dialog by itself.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    private void phoneCall() {
        // Reads the device's local wall-clock time to decide whether the call is placed.
        Time t = new Time();
        t.setToNow();
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        Log.e(TAG, "hour === " + hour);
        // The call window runs from 9:30 through 21:30. Hours 10 to 20 always dial; hours 9 and 21
        // are handled below. Outside the window nothing happens and no message is shown.
        if (hour > 9 && hour < 21) {
            ViewInject.toast("正在拨打中·····");
            // ACTION_CALL dials at once, without the dialer confirmation step. A failure to start
            // the call is logged, not shown to the user.
            Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
            try {
                startActivity(it);
            } catch (Exception e1) {
                Log.e(TAG, "e === " + e1.toString());
                e1.printStackTrace();
            }
        } else if (hour == 9) {
            // At 9:29 nothing happens; from 9:30 the call goes through.
            if (minute >= 30) {
                ViewInject.toast("正在拨打中·····");
                Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                try {
                    startActivity(it);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else if (hour == 21) {
            // Every second of minute 21:30 still dials, for example 21:30:45; 21:31 does not.
            if (minute <= 30) {
                ViewInject.toast("正在拨打中·····");
                Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                try {
                    startActivity(it);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * Circular image options rebuilt in each onResume.
     */
    ImageOptions imageOptions;

    /**
     * Fetches the profile for uid and, on success, fills the header, the counts and the Plus
     * views, then persists profile fields. A null response clears the stored identity and reruns
     * onResume.
     */
    void getUserInfo() {
        // Reads uid again here because a login may have changed it since onResume.
        initUid();
        BBsDetailUserInfoApi userInfoApi = new BBsDetailUserInfoApi();
        Map<String, Object> params = new HashMap<>();
        params.put("id", uid);
        userInfoApi.getCallBack(mContext, params, new BaseCallBackListener<UserData>() {
            @Override
            public void onSuccess(UserData userData) {

                // Called before the null check, so the scroll view springs back even when the
                // response is null.
                mySview.setSpringback();
                if (userData != null) {

                    final String id = userData.get_id();
                    final String img = userData.getImg();
                    final String nickName = userData.getNickname();
                    final String sex = userData.getSex();
                    final String birthday = userData.getBirthday();
                    final String province = userData.getProvince();
                    final String city = userData.getCity();
                    final String lvStr = userData.getLevel();
                    final String loginphone = userData.getLoginphone();
                    final String real_name = userData.getReal_name();
                    // 真实姓名
                    Cfg.saveStr(mContext, "real_name", real_name);
                    // isphone and phoneStr are fields because widgetClick later passes isphone to
                    // the profile editor.
                    isphone = userData.getIsphone();
                    phoneStr = userData.getPhone();

                    mSharenum = userData.getSharenum();
                    mPostnum = userData.getPostnum();
                    mFollowingnum = userData.getFollowingnum();
                    mFollowingmenum = userData.getFollowingmenum();
                    mBrowsenum = userData.getBrowsenum();
                    mNopaynum = userData.getNopaynum();
                    mPaynum = userData.getPaynum();
                    mNodiarynum = userData.getNodiarynum();
                    // is_signin selects the sign-in label further down.
                    String is_signin = userData.getIs_signin();

                    String is_member = userData.getIs_member();
                    String member_discount = userData.getMember_discount();
                    // The Plus estimate row is shown for every loaded profile, member or not.
                    mPlusYujiVisibity.setVisibility(View.VISIBLE);
                    mPlusShenPrice.setText("¥" + member_discount);
                    // Stored for the Plus click handlers, which read it after this callback
                    // returns.
                    mUser_more = userData.getUser_more();


                    mSetuser_desc = userData.getSetuser_desc();


                    // A uid of "0" only ever gets the plain label, and only when is_signin is "0";
                    // any other value leaves the label unchanged.
                    if ("0".equals(uid)) {
                        if ("0".equals(is_signin)) {
                            tvSignWin.setText("签到");
                        }
                    } else {
                        // A real user not yet signed in sees the server's button title; "1" shows
                        // "已签". Other values keep the current text.
                        if ("0".equals(is_signin)) {
                            tvSignWin.setText(userData.getSignButtonTitle());
                        } else if ("1".equals(is_signin)) {
                            tvSignWin.setText("已签");
                        }
                    }

                    // Level and Plus state are updated only when a level is present. A null level
                    // leaves those views as the previous load left them.
                    if (lvStr != null) {

                        levelTv.setVisibility(View.VISIBLE);
                        levelTv.setText("Lv." + lvStr);
                        // Members see the Plus badge and the opened banner; myModifiedData is
                        // hidden to make room.
                        if ("1".equals(is_member)) {
                            myModifiedData.setVisibility(View.GONE);
                            mPlusBiaoshi.setVisibility(View.VISIBLE);
                            mPlusBiaoshi.setBackgroundResource(R.drawable.plus_biaoshi);
                            mPlusYikaitong.setVisibility(View.VISIBLE);
                            mPlusYikaitong.setClickable(true);
                            mPlusWeikaitong.setVisibility(View.GONE);
                        } else {
                            // For non-members, the keduoduo badge appears only when mUser_more is
                            // "1". myModifiedData then shows setuser_desc.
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
                            myModifiedData.setText(mSetuser_desc);
                        }
                    }
                    // Loads the avatar as a circle, with default_head both while loading and on
                    // error.
                    Glide.with((Activity) mContext)
                            .load(img)
                            .transform(new GlideCircleTransform(mContext))
                            .placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head)
                            .into(personHeadIv);
                    // Counts are shown as text as they arrive; a null value yields an empty
                    // TextView.
                    personNameTv.setText(nickName);
                    myDiaryNum.setText(mSharenum);
                    myInvitaonNum.setText(mPostnum);
                    myFootmarkNum.setText(mBrowsenum);
                    myAttentionNum.setText(mFollowingnum);
                    myFansNum.setText(mFollowingmenum);

                    // Badge counts are capped for display: "150" shows "99+" and "42" shows as is.
                    // The count must be a decimal integer string, or parseInt throws inside the
                    // callback. The pending-pay badge is hidden here when its count is empty or
                    // "0"; the logged-out branch of onResume hides the others.
                    if (!TextUtils.isEmpty(mNopaynum) && !"0".equals(mNopaynum)) {
                        stayPayNews.setVisibility(View.VISIBLE);
                        int i = Integer.parseInt(mNopaynum);
                        if (i > 99) {
                            stayPayNews.setText("99+");
                        } else {
                            stayPayNews.setText(mNopaynum);
                        }

                    } else {
                        stayPayNews.setVisibility(View.GONE);
                    }
                    // An empty count or "0" skips the badge, so mPaynum must otherwise be a number string.
                    if (!TextUtils.isEmpty(mPaynum) && !"0".equals(mPaynum)) {
                        stayConsumNews.setVisibility(View.VISIBLE);
                        int i = Integer.parseInt(mPaynum);
                        if (i > 99) {
                            stayConsumNews.setText("99+");
                        } else {
                            stayConsumNews.setText(mPaynum);
                        }
                    }
                    // Same cap as above: "100" shows "99+", "99" shows "99".
                    if (!TextUtils.isEmpty(mNodiarynum) && !"0".equals(mNodiarynum)) {
                        stayWriteDiaryNews.setVisibility(View.VISIBLE);
                        int i = Integer.parseInt(mNodiarynum);
                        if (i > 99) {
                            stayWriteDiaryNews.setText("99+");
                        } else {
                            stayWriteDiaryNews.setText(mNodiarynum);
                        }
                    }
                    // The same mUser_more flag also decides the keduoduo badge and the Plus
                    // dialogs.
                    if ("1".equals(mUser_more)) {
                        mFinalVibility.setVisibility(View.VISIBLE);
                    } else {
                        mFinalVibility.setVisibility(View.GONE);
                    }
                    // Writes the server's id back into Utils, so the next initUid reads it.
                    Utils.setUid(id);
                    Cfg.saveStr(mContext, "headimg", img);
                    Cfg.saveStr(mContext, "nickname", nickName);
                    Cfg.saveStr(mContext, "province", province);
                    Cfg.saveStr(mContext, "city", city);
                    Cfg.saveStr(mContext, "sex", sex);
                    Cfg.saveStr(mContext, "birthday", birthday);
                    // A phone of "0" or "" is stored as "". Any other value is stored as it is.
                    if (phoneStr.length() > 0) {

                        if (phoneStr.equals("0")) {
                            Cfg.saveStr(mContext, "phone", "");
                        } else {
                            Cfg.saveStr(mContext, "phone", phoneStr);
                        }

                    } else {
                        Cfg.saveStr(mContext, "phone", "");
                    }

                    // loginphone and isphone follow the same rule: "" or "0" becomes "", and any
                    // other value is kept.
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
                    // A null profile clears the stored identity and resets uid to "0".
                    ViewInject.toast("地址错误");
                    Utils.setUid("0");
                    Cfg.saveStr(mContext, "headimg", "");
                    Cfg.saveStr(mContext, "nickname", "");
                    Cfg.saveStr(mContext, "province", "");
                    Cfg.saveStr(mContext, "city", "");
                    Cfg.saveStr(mContext, "sex", "");
                    Cfg.saveStr(mContext, "birthday", "");

                    // Calls onResume directly, so the page redraws through the normal refresh path
                    // with the cleared identity.
                    onResume();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled here; other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            CustomDialog dialog = new CustomDialog(this, R.style.mystyle,
                    R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Because super.onKeyDown is skipped for back, the default back handling does not
            // start and the activity stays open. The custom dialog is the only response.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page sessions begun in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    boolean flag = true;
}
