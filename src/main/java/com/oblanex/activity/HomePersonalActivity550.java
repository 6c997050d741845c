/*
 * Drives the personal-center screen. On each resume it reads the stored user id from Cfg and shows
 * either the logged-in or the logged-out header. It then fires HTTP requests whose callbacks fill
 * in the avatar, nickname, level, badge counts and which optional rows are visible. Clicks on
 * bound views go through widgetClick, where most entries re-read the stored id and open either
 * their target screen or the login screen. The profile callback writes user fields back into Cfg,
 * and a code "0" reply clears them and returns the screen to the logged-out state.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.activity.interfaces.ScrollViewScrolCallBack;
import com.oblanex.entity.DuiBaUrl;
import com.oblanex.entity.ISRONGIM;
import com.oblanex.entity.ISRONGIMData;
import com.oblanex.entity.LoginData;
import com.oblanex.entity.NewsNumber;
import com.oblanex.entity.NewsNumberData;
import com.oblanex.entity.ShenHe;
import com.oblanex.entity.ShenHeData;
import com.oblanex.entity.UserData;
import com.oblanex.entity.VersionJC;
import com.oblanex.entity.VersionJCData;
import com.oblanex.fragment.MessageActivity;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.MyScrollView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 *
 * 个人中心
 **/
public class HomePersonalActivity550 extends BaseActivity {

    private final String TAG = "HomePersonalActivity550";

    /**
     * Set in onCreate to this activity, and used as the context for every Cfg read and write,
     * every dialog and every explicit Intent.
     */
    private Context mContext;
    private Animation ain;
    /**
     * Filled only by the getUserInfo callback from a code "1" reply; userData holds its data part.
     */
    private LoginData loginData;
    private UserData userData;
    private String lvData;

    /**
     * Dot shown by the chat unread-count listener registered in initNumber whenever the reported
     * count is non-zero.
     */
    @BindView(id = R.id.main_tab_my_new_tv592)
    private View rongnewView;
    @BindView(click = true, id = R.id.self_setting)
    private RelativeLayout personSettingRLy;

    @BindView(click = true, id = R.id.self_my_message)
    private RelativeLayout mymessageRly;

    @BindView(click = true, id = R.id.self_my_message12)
    private RelativeLayout myTaoZiXunRly;

    @BindView(click = true, id = R.id.self_my_order)
    private RelativeLayout myorderRLy;

    @BindView(click = true, id = R.id.self_my_tiancode_rly)
    private RelativeLayout butiancodeRly;

    @BindView(click = true, id = R.id.self_my_jifenstore)
    private RelativeLayout myjifenStoreRly;
    @BindView(click = true, id = R.id.self_my_tizi)
    private RelativeLayout personMyTiZiRLy;

    @BindView(click = true, id = R.id.self_my_daijingjuan)
    private RelativeLayout myDaijinjuanRLy;

    @BindView(click = true, id = R.id.my_collect_rly)
    private RelativeLayout mycollectRly;

    /**
     * Shows the pending-evaluation count from the profile reply; it is hidden when that count is
     * "0" or the user is logged out.
     */
    @BindView(id = R.id.person_comment_new_iv)
    private TextView daiCommentview;

    @BindView(click = true, id = R.id.my_dai_comment_rly)
    private RelativeLayout daiCommentRly;

    @BindView(click = true, id = R.id.self_tell_yuemei_rly)
    private RelativeLayout tellyuemiRly;

    @BindView(click = true, id = R.id.self_my_jifen)
    private RelativeLayout jifenRLy;

    @BindView(click = true, id = R.id.self_my_jifen1)
    private RelativeLayout lvRLy;


    /**
     * Recommendation row, hidden or shown by the initShenHe reply and opened through showActivity
     * in widgetClick.
     */
    @BindView(click = true, id = R.id.self_my_tuijian_rly)
    private RelativeLayout hottuijianRly;
    /**
     * Text for the total message count from initTabNum, placed inside numberFly.
     */
    @BindView(id = R.id.my_message_number_tv)
    private TextView numberTv;

    /**
     * Container for the message count; hidden when there is no stored id or the server count is
     * "0".
     */
    @BindView(id = R.id.my_person_number_fly888)
    private FrameLayout numberFly;

    /**
     * Circular image options, rebuilt on every onResume before getUserInfo can bind the avatar
     * with them.
     */
    ImageOptions imageOptions;
    private String numberStr;
    private String jfData;

    @BindView(click = true, id = R.id.self_head_image_iv)
    private ImageView personHeadIv;

    @BindView(click = true, id = R.id.self_name_tv)
    private TextView personNameTv;

    /**
     * Receives the level from the profile reply, prefixed with "Lv.".
     */
    @BindView(id = R.id.self_dengji_tv123)
    private TextView dengjiTv;

    @BindView(click = true, id = R.id.self_dengji_rly123)
    private RelativeLayout dengjiRly;

    @BindView(click = true, id = R.id.home_person_head_rly)
    private RelativeLayout headModiyRly;

    @BindView(click = true, id = R.id.self_modif_reg_tv)
    private TextView personModRegTv;

    /**
     * Exactly one of this layout and nologinTypely is made visible, depending on whether the
     * stored id is non-empty.
     */
    @BindView(id = R.id.personal_head_login_ly)
    private RelativeLayout loginTypeLy;

    @BindView(id = R.id.personal_head_nologin_ly)
    private RelativeLayout nologinTypely;
    /**
     * Drawable loaded once in onCreate from the app resources.
     */
    private Drawable pic;
    /**
     * Numeric copy of the server's total message count, parsed in initTabNum.
     */
    private int zunum;
    /**
     * Title background, shown by the scroll callback once the scroll offset passes 50 pixels.
     */
    @BindView(id = R.id.home_person_bg_rly)
    private RelativeLayout titleBg;
    Animation xTodAn;
    /**
     * Container for the online-service count read from the "mc_num" setting in initMCnum.
     */
    @BindView(id = R.id.my_person_number_fly12)
    private FrameLayout number1Fly;
    @BindView(id = R.id.my_message_number_tv12)
    private TextView number1Tv;
    /**
     * Mirrors the login state chosen in onResume and getUserInfo; true only while the stored id is
     * non-empty.
     */
    private boolean isLogin = false;
    @BindView(id = R.id.home_person_sview)
    private MyScrollView mySview;
    /**
     * Cached copy of the stored "id" setting; an empty string means logged out. initUid refreshes
     * it before most uses, so a login or logout made on another screen is picked up.
     */
    private String u_id = "";
    @BindView(id = R.id.person_setting_new_iv)
    private View veIv;
    private LoginData loginData1;
    private UserData userData1;
    /**
     * Phone-binding flag from the profile reply, forwarded as the "isphone" extra to the
     * profile-editing screen.
     */
    private String isphone = "";
    private String phoneStr = "";
    /**
     * Chat-mode flag from the service config reply; the value "2" makes initKefu fetch the service
     * account's profile.
     */
    private String is_rongyun = "";
    private String hos_userid;
    /**
     * Nickname of the service account, filled by getUserInfoLogin when the chat mode is "2".
     */
    private String kefu_nickName = "";

    /**
     * Loading dialog, created lazily by startLoading and reused afterwards; onDestroy drops the
     * reference.
     */
    public Dialog dialog = null;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_home_personal_550);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HomePersonalActivity550.this;
        // Drawable and both animations are loaded once per instance, before the widgets are
        // initialised.
        pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);
        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
        xTodAn = AnimationUtils.loadAnimation(mContext, R.anim.jifen_animail);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // initShenHe and initKefu run only from initWidget, not from onResume, so the review flag
        // and service config are not re-fetched when the user returns to this screen.
        initUid();
        initShenHe();
        initKefu();
    }

    /**
     * Builds the loading dialog on first use and shows it only on a non-Wi-Fi connection. On Wi-Fi
     * the dialog is created but stays hidden.
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        if (!SystemTool.isWiFi(mContext)) {
            // Showing a dialog on a finishing activity can fail with a window error, so the show
            // is skipped then.
            if(!isFinishing()){
                dialog.show();
            }
        }
    }

    /**
     * Does nothing when startLoading never created the dialog, so network callbacks can call it
     * unconditionally.
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each analytics resume call is paired with the matching pause call in onPause, so every
        // visible period is counted.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);

        // The version check runs before the network test, so it is requested even when checkNet
        // reports no connection.
        initVsersion();

        imageOptions = new ImageOptions.Builder().setCircular(true)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY).build();

        if (SystemTool.checkNet(mContext)) {

            // initUid must run before initNumber, because initNumber decides on the length of
            // u_id.
            initMCnum();

            initUid();

            initNumber();

            // A non-empty stored id selects the logged-in layout and refreshes the profile.
            // Otherwise the logged-out layout is shown and the evaluation badge is hidden.
            if (u_id != null && u_id.length() > 0) {
                isLogin = true;
                loginTypeLy.setVisibility(View.VISIBLE);
                nologinTypely.setVisibility(View.GONE);
                getUserInfo();
            } else {
                isLogin = false;
                loginTypeLy.setVisibility(View.GONE);
                nologinTypely.setVisibility(View.VISIBLE);
                daiCommentview.setVisibility(View.GONE);
            }
        } else {
            // Offline, only a toast is shown; the header layouts keep whatever state they already
            // had.
            ViewInject.toast(getResources().getString(R.string.no_wifi_tips));
        }

        mySview.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {

            @Override
            public void scrolChanged(int l, int t) {

                // A threshold of 50 splits visibility: for example t=51 shows the title
                // background, while t=50 or less hides it.
                if (t > 50) {
                    titleBg.setVisibility(View.VISIBLE);
                }
                if (t <= 50) {
                    titleBg.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 初始化客服的接口，是否开启融云即时聊天
     */
    void initKefu() {
        // Fetches the customer-service config. Only a code "1" reply is parsed, reading the chat
        // mode and the service account's user id.
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.app.example/V617/service/kefu/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    String code = JSONUtil.resolveJson(json, "code");

                    if (code.equals("1")) {

                        try {
                            ISRONGIM isr = new ISRONGIM();
                            isr = JSONUtil.TransformSingleBean(json, ISRONGIM.class);

                            ISRONGIMData isrongim = new ISRONGIMData();
                            isrongim = isr.getData();
                            is_rongyun = isrongim.getIs_rongyun();

                            hos_userid = isrongim.getHos_userid();

                            // Only mode "2" triggers a profile fetch for the service account; any
                            // other mode leaves kefu_nickName unchanged.
                            if (is_rongyun.equals("2")) {
                                getUserInfoLogin(hos_userid);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * 获取单个用户的信息
     *
     * @param uid
     *            用户的id
     */
    private void getUserInfoLogin(String uid) {
        // Calls the same user-info endpoint as getUserInfo, but stores the result in loginData1
        // and userData1 and only extracts the nickname; it does not touch the views or Cfg.
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.app.example/V617/user/getuserinfo/device/android/market/baidu_market/id/" + uid + "/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    // The loading dialog is dismissed on any non-null reply, whatever its code,
                    // and also on failure.
                    stopLoading();
                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");
                    if (code.equals("1")) {
                        loginData1 = JSONUtil.TransformLogin(json);// 解析封装json数据
                        userData1 = loginData1.getData();

                        kefu_nickName = userData1.getNickname();

                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                stopLoading();
            }
        });

    }


    /**
     * 获取数量
     */
    void initNumber() {
        // Relies on u_id already being loaded; initUid reads it with an empty default. A logged-in
        // user gets a server count and a chat listener, while a logged-out user has the count
        // frame hidden.
        if (u_id.length() > 0) {

            initTabNum();

            // 获取融云未读数量
            // 获取消息监听的实例，并注册监听。
            // Conversation.ConversationType.PRIVATE 参数代表单聊
            if (RongIM.getInstance() != null) {

                // Registers for unread-count changes of private one-to-one conversations only; the
                // callback toggles the dot next to the account entry.
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
                        new RongIM.OnReceiveUnreadCountChangedListener() {
                            @Override
                            public void onMessageIncreased(int count) {
                                // The absolute value makes any non-zero report show the dot; for
                                // example count -3 becomes 3 and shows it, and only 0 hides it.
                                int ss = Math.abs(count);
                                if (ss > 0) {
                                    rongnewView.setVisibility(View.VISIBLE);
                                } else {
                                    rongnewView.setVisibility(View.GONE);
                                }
                            }
                        }, Conversation.ConversationType.PRIVATE);
            }

        } else {
            numberFly.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化在线客服的文字数量
     */
    void initMCnum() {
        // The "mc_num" setting drives the online-service badge. "0" hides it, any other non-empty
        // value is shown as text, and an empty value leaves the badge as it was.
        String mcnum = Cfg.loadStr(mContext, "mc_num", "");
        if (mcnum != null && mcnum.length() > 0) {
            if(mcnum.equals("0")){
                number1Fly.setVisibility(View.GONE);
            }else{
                number1Fly.setVisibility(View.VISIBLE);
                number1Tv.setText(mcnum);
            }

        }
    }

    /**
     * Reloads u_id from the stored "id" setting, defaulting to an empty string; call it before any
     * check of the login state.
     */
    void initUid(){
        u_id = Cfg.loadStr(mContext, "id", "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 检查app版本更新
     */
    void initVsersion() {

        KJHttp kjh = new KJHttp();
        // Fetches the latest published version and compares it with the built-in version string.
        // The update badge on the settings row is shown only when the server's version is newer.
        kjh.get("https://api.app.example/V617/home/versions/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {

                String code = JSONUtil.resolveJson(json, "code");

                if (code.equals("1")) {
                    VersionJC versionJc = new VersionJC();
                    versionJc = JSONUtil.TransformVersion(json);

                    VersionJCData versionJcData = new VersionJCData();
                    versionJcData = versionJc.getData();
                    String vserInt1 = versionJcData.getVer();

                    String ntV = "6.1.7.0";

                    if (compareVersion(ntV, vserInt1) < 0) {
                        veIv.setVisibility(View.VISIBLE);
                    } else {
                        veIv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Compares dotted versions numerically, segment by segment, and treats a missing segment as 0.
     * It returns -1, 0 or 1.
     */
    private int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Numeric parsing makes "6.1.10" newer than "6.1.9", which a string comparison would
            // not. A segment that is not an integer makes Integer.parseInt throw
            // NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            // The first differing segment decides the result, and later segments are never read.
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    // 获取消息数量
    void initTabNum() {
        // Requests the message counts for the stored uid and shows the total in the badge frame.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", u_id);
        kjh.get("https://api.app.example/V617/home/messagecount/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        if (json != null) {
                            String code1 = JSONUtil.resolveJson(json, "code");
                            String message = JSONUtil.resolveJson(json, "message");

                            // Only a code "1" reply is used; failures and other codes leave the
                            // badge unchanged.
                            if (code1 != null && code1.equals("1")) {
                                NewsNumber data = JSONUtil.TransformNewsNumber(json);
                                NewsNumberData data1 = data.getData();

                                String zNum = data1.getZong_num();

                                // An empty total leaves the badge as it was. Otherwise zunum is
                                // parsed first, then the text "0" hides the frame and any other
                                // value is shown.
                                if (zNum.length() > 0) {
                                    zunum = Integer.parseInt(zNum);
                                    if(zNum.equals("0")){
                                        numberFly.setVisibility(View.GONE);
                                    }else{
                                        numberFly.setVisibility(View.VISIBLE);
                                        numberTv.setText(zNum);
                                    }
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        super.onFailure(t, errorNo, strMsg);

                    }
                });

    }

    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        Intent it;
        // Each case either opens a screen directly or re-reads the stored id first and falls back
        // to LoginActivity605 when that id is empty.
        switch (v.getId()) {
            // Tapping the avatar or the name opens profile editing with type and flag "1" and the
            // current phone-binding flag, without re-checking the stored id.
            case R.id.self_head_image_iv:
                Intent it0 = new Intent();
                it0.putExtra("type", "1");
                it0.putExtra("flag", "1");
                it0.putExtra("isphone", isphone);
                it0.setClass(mContext, ModifyMyDataActivity.class);
                startActivity(it0);
                break;
            // The header area re-reads the stored id, because the user may have logged in or out
            // since the last resume.
            case R.id.home_person_head_rly:

                initUid();

                if (!"".equals(u_id) && u_id != null
                ) {
                    Intent it11 = new Intent();
                    it11.putExtra("type", "1");
                    it11.putExtra("flag", "1");
                    it11.putExtra("isphone", isphone);
                    it11.setClass(mContext, ModifyMyDataActivity.class);
                    startActivity(it11);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            // Always opens the login screen, using the activity_open enter animation and no exit
            // animation.
            case R.id.self_modif_reg_tv:
                initUid();
                Intent it550 = new Intent();
                it550.setClass(mContext, LoginActivity605.class);
                startActivity(it550);
                overridePendingTransition(R.anim.activity_open, 0);
                break;

            case R.id.self_name_tv:
                Intent it01 = new Intent();
                it01.putExtra("type", "1");
                it01.putExtra("flag", "1");
                it01.putExtra("isphone", isphone);
                it01.setClass(mContext, ModifyMyDataActivity.class);
                startActivity(it01);
                break;
            // The order list opens with type "1", while the pending-evaluation entry below opens
            // the same screen with type "2".
            case R.id.self_my_order:
                initUid();
                if (!"".equals(u_id) && u_id != null
                    ) {
                    Intent it6 = new Intent();
                    it6.setClass(mContext, MyOrdersActivity.class);
                    it6.putExtra("type", "1");
                    startActivity(it6);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.my_dai_comment_rly:
                initUid();
                if (!"".equals(u_id) && u_id != null
                    ) {
                    Intent it61 = new Intent();
                    it61.setClass(mContext, MyOrdersActivity.class);
                    it61.putExtra("type", "2");
                    startActivity(it61);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.my_collect_rly:
                initUid();
                if (!"".equals(u_id) && u_id != null
                    ) {
                    Intent itco = new Intent();
                    itco.setClass(mContext, MyCollectActivity550.class);
                    startActivity(itco);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.self_my_daijingjuan:
                initUid();
                if (!"".equals(u_id) && u_id != null
                    ) {
                    Intent itco = new Intent();
                    itco.setClass(mContext, MyDaijinjuanActivity.class);
                    startActivity(itco);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.self_my_jifen:
                initUid();
                if (!"".equals(u_id) && u_id != null
                    ) {
                    Intent it6 = new Intent();
                    it6.setClass(mContext, MyPointsActivity.class);
                    startActivity(it6);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            // Builds an auto-login request carrying the uid; toJifen fetches the real store
            // address and opens it.
            case R.id.self_my_jifenstore:
                initUid();
                if (!"".equals(u_id) && u_id != null
                    ) {
                    toJifen("https://www.app.example/api/duiba/duiba.php" + "?act=autologin&uid="
                            + u_id);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.self_my_tizi:
                initUid();
                if (!"".equals(u_id) && u_id != null
                    ) {
                    Intent it1 = new Intent();
                    it1.setClass(mContext, MyPostsActivity.class);
                    startActivity(it1);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;

            case R.id.self_my_message:
                // The stored "z_num" is reset to "0" before the login check, so the reset also
                // happens for a logged-out user.
                Cfg.saveStr(mContext, "z_num", "0");
                initUid();

                if (!"".equals(u_id) && u_id != null
                    ) {
                    Intent it6 = new Intent();
                    it6.setClass(mContext, MessageActivity.class);
                    it6.putExtra("type", "1");
                    startActivity(it6);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;

            case R.id.self_my_message12:
                // Resetting "mc_num" to "0" means initMCnum hides the online-service badge on the
                // next resume.
                Cfg.saveStr(mContext, "mc_num", "0");
                initUid();

                if (!"".equals(u_id) && u_id != null
                    ) {
                    it = new Intent();
                    it.setClass(mContext, OnlineKefuWebActivity.class);
                    it.putExtra("link", "/service/zxzx/");
                    it.putExtra("title", "在线客服");
                    startActivity(it);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.self_tell_yuemei_rly:
                showDialog1();
                break;
            // Opens a private chat with a fixed account through RongIMManager. It checks only the
            // id's length, and when no chat instance exists the tap does nothing.
            case R.id.self_my_jifen1:

                initUid();

                if (u_id.length() > 0) {
                    if (RongIM.getInstance() != null) {
                        RongIMManager.getInstance(mContext, null, "")
                                .chatAndPrivate("81964", "小悠", "", "0");
                    }

                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            // The invite-code screen is opened with flag "13" for a logged-in user.
            case R.id.self_my_tiancode_rly:
                initUid();
                if (!"".equals(u_id) && u_id != null) {
                    Intent it580 = new Intent();
                    it580.putExtra("flag", "13");
                    it580.setClass(mContext, AddInsCodeActivity.class);
                    startActivity(it580);
                } else {
                    it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.self_my_tuijian_rly:
                showActivity(aty, AppRecommendActivity.class);
                break;
            // Settings opens without any login check.
            case R.id.self_setting:
                Intent it4 = new Intent();
                it4.setClass(mContext, SelfSettingActivity.class);
                startActivity(it4);

                break;
            default:
                break;
        }

    }

    /**
     * Sends a GET request to the given address, expecting a reply whose data holds the final store
     * URL. That URL opens in CreditActivity with fixed navigation and title colours, and a request
     * error shows a toast.
     */
    void toJifen(String urls) {
        RequestParams params = new RequestParams(urls);
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                ViewInject.toast("加载失败，请稍后重试");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                if (json != null) {

                    // A malformed reply or missing data is only printed: no screen opens and no
                    // toast is shown.
                    try {
                        DuiBaUrl duib = new DuiBaUrl();
                        duib = JSONUtil.TransformSingleBean(json, DuiBaUrl.class);

                        String url = duib.getData().getUrl();

                        Intent intent = new Intent();
                        intent.setClass(mContext, CreditActivity.class);
                        intent.putExtra("navColor", "#fafafa");
                        intent.putExtra("titleColor", "#636a76");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        });

    }

    /**
     * Asks for confirmation before dialling; the negative button has an empty handler, so it only
     * closes the dialog.
     */
    void showDialog1() {


        AlertDialog.Builder builder = new AlertDialog.Builder(
                mContext);

        builder.setMessage("     拨打400-012-3456？");

        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ViewInject.toast("正在拨打中·····");
                // ACTION_CALL dials directly, which Android allows only with the CALL_PHONE
                // permission. The try block catches and prints the exception raised when the call
                // cannot be started.
                Intent it = new Intent("android.intent.action.CALL", Uri
                        .parse("tel:4000123456"));
                try {
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.create().show();
    }

    /**
     * Refreshes the logged-in profile. A code "1" reply fills the header and stores the fields in
     * Cfg, and code "0" logs the user out locally. Any other code only shows the server message.
     */
    void getUserInfo() {


        initUid();

        KJHttp kjh = new KJHttp();
        kjh.get("https://api.app.example/V617/user/getuserinfo/device/android/market/baidu_market/id/" + u_id + "/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    stopLoading();
                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");
                    if (code.equals("1")) {
                        loginData = JSONUtil.TransformLogin(json);// 解析封装json数据
                        userData = loginData.getData();
                        String id = userData.get_id();
                        String img = userData.getImg();
                        String nickName = userData.getNickname();
                        String province = userData.getProvince();
                        String city = userData.getCity();
                        String sex = userData.getSex();

                        String daiComment = userData.getEvaluate();

                        String lvStr = userData.getLevel();

                        String yqma = userData.getYqma();

                        isphone = userData.getIsphone();
                        phoneStr = userData.getPhone();

                        // The invite-code row is shown only when the reply's yqma flag is "1".
                        if(yqma.equals("1")){
                            butiancodeRly.setVisibility(View.VISIBLE);
                        }else{
                            butiancodeRly.setVisibility(View.GONE);
                        }

                        // The evaluation badge text is the server count; "0" hides it.
                        if(daiComment.equals("0")){
                            daiCommentview.setVisibility(View.GONE);
                        }else{
                            daiCommentview.setVisibility(View.VISIBLE);
                            daiCommentview.setText(daiComment);
                        }


                        if (lvStr != null) {
                            dengjiTv.setText("Lv." + lvStr);
                        }

                        // Binds the avatar with the circular imageOptions that onResume built just
                        // before this request.
                        x.image().bind(personHeadIv, img, imageOptions);
                        personNameTv.setText(nickName);

                        // 在本地保存登录后的id,nickename和头像
                        Cfg.saveStr(mContext, "id", id);
                        Cfg.saveStr(mContext, "headimg", img);
                        Cfg.saveStr(mContext, "nickname", nickName);
                        Cfg.saveStr(mContext, "province", province);
                        Cfg.saveStr(mContext, "city", city);
                        Cfg.saveStr(mContext, "sex", sex);

                        String is_show = userData.getIs_show();
                        Cfg.saveStr(mContext, "isshow", is_show);

                        // The phone field is stored as an empty string when it is empty or "0",
                        // and as the number otherwise.
                        if(phoneStr.length() >0){
                            if(phoneStr.equals("0")){
                                Cfg.saveStr(mContext, "phone", "");
                            }else{
                                Cfg.saveStr(mContext, "phone", phoneStr);
                            }
                        }else{
                            Cfg.saveStr(mContext, "phone", "");
                        }

                        Utils.bindBaiduHttp(mContext, "1");

                    } else if (code.equals("0")) {
                        ViewInject.toast(message);
                        Cfg.saveStr(mContext, "id", "");
                        Cfg.saveStr(mContext, "headimg", "");
                        Cfg.saveStr(mContext, "nickname", "");
                        Cfg.saveStr(mContext, "province", "");
                        Cfg.saveStr(mContext, "city", "");
                        Cfg.saveStr(mContext, "sex", "");
                        initUid();
                        initNumber();
                        isLogin = false;
                        loginTypeLy.setVisibility(View.GONE);
                        nologinTypely.setVisibility(View.VISIBLE);
                        daiCommentview.setVisibility(View.GONE);
                    } else {
                        ViewInject.toast(message);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                stopLoading();
            }
        });

    }

    /**
     * 根据审核状态决定是否显示应用推荐入口
     */
    void initShenHe() {
        // Fetches the review flag once: "1" hides the recommendation row and any other value shows
        // it. Only code "1" replies are applied.
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.app.example/V617/home/show/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    String code = JSONUtil.resolveJson(json, "code");

                    if (code.equals("1")) {
                        ShenHe sh = new ShenHe();
                        sh = JSONUtil.TransformShenHe(json);

                        ShenHeData sData = new ShenHeData();
                        sData = sh.getData();

                        String shenhe = sData.getShenhe();

                        if (shenhe.equals("1")) {
                            hottuijianRly.setVisibility(View.GONE);
                        } else {
                            hottuijianRly.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Intercepts the back key's down event and shows a confirmation dialog instead of passing
        // the key to super, so back does not leave the screen here. All other keys keep the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // This local dialog is separate from the loading-dialog field. Touching outside it
            // does not close it.
            CustomDialog dialog = new CustomDialog(this, R.style.mystyle,
                    R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics sessions started in onResume, in the same order.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loading-dialog reference, so a later startLoading would build a new one.
        dialog = null;
    }
}
