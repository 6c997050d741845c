/*
 * Drives a login screen offering password login by phone or email, SMS-code login, one-tap carrier
 * login and social-platform OAuth, all dispatched from one onClick switch. Each network login
 * builds a parameter map and adds the referrer pair restored in initData when one exists. On a
 * server code of "1" it saves the user id under "home_uid" and hands it to Utils.getUserInfoLogin.
 * Password, code and social logins first require the agreement flag isChecked, and show a fading
 * reminder bubble when it is off. Social logins run in two asynchronous steps, authorization and
 * then a profile fetch, whose callbacks fill shared fields that loginOtherHttp sends.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.HostSetting;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.gson.factory.GsonFactory;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.view.CommonTopBar;
import com.module.community.model.bean.ExposureLoginData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.api.CallAndSecurityCodeApi;
import com.module.home.view.LoadingProgress;
import com.module.my.controller.other.AutoLoginControler;
import com.module.my.model.api.InitCode1Api;
import com.module.my.model.api.LoginApi;
import com.module.my.model.api.LoginOtherHttpApi;
import com.module.my.model.api.SendEMSApi;
import com.module.my.model.bean.UserData;
import com.module.my.view.view.AutoLoginPop;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.RestPassWordActivity;
import com.oblanex.activity.R;
import com.oblanex.service.NotificationService;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.PropertyAnimation;
import com.oblanex.util.Utils;
import com.oblanex.view.GetPhoneCodePopWindow;
import com.oblanex.view.MyToast;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.utils.SystemTool;
import org.xutils.common.util.DensityUtil;

/**
 * Fills the getLayoutId, initView and initData hooks of YMBaseActivity. The view fields below are
 * bound by Butter Knife from the ids in acty_login_605, so renaming an id in the layout breaks its
 * binding.
 */
public class LoginActivity605 extends YMBaseActivity {
    private final String TAG = LoginActivity605.class.getSimpleName();

    @BindView(R.id.yuemei_auto_login)
    TextView yuemeiAutoLoginTxt;

    @BindView(R.id.login_top)
    CommonTopBar mTop;
    @BindView(R.id.order_time_all_ly)
    LinearLayout allcontent;

    /**
     * 手机登录
     **/
    @BindView(R.id.login_bt)
    Button loginBt;
    @BindView(R.id.login_username)
    EditText userNameEt;
    @BindView(R.id.login_password)
    EditText userPasswordEt;
    @BindView(R.id.login_forget_mima_tv)
    TextView forgetMimaTv;
    @BindView(R.id.password_if_ming_iv)
    ImageView passIfShowIv;

    @BindView(R.id.login_disanfang_onandoff)
    LinearLayout onAndoffLy;

    @BindView(R.id.login_qq_weiobo_ly)
    LinearLayout qqweiboweixinLy;
    @BindView(R.id.login_line_qqweibo_jiantou_iv)
    ImageView qqweiboJiantouIv;
    @BindView(R.id.login_weixin_bt_rly)
    RelativeLayout weixinBt;
    @BindView(R.id.login_qq_bt_rly)
    RelativeLayout qqBt;
    @BindView(R.id.login_weibo_bt_rly)
    RelativeLayout weiboBt;

    @BindView(R.id.login_caidan_type1)
    RelativeLayout loginType1;
    @BindView(R.id.login_caidan_type2)
    RelativeLayout loginType2;
    @BindView(R.id.login_type_1)
    LinearLayout loginTypeLy1;
    @BindView(R.id.login_type_2)
    LinearLayout loginTypeLy2;

    /**
     * 协议
     **/
    @BindView(R.id.login_checkbox)
    ImageView yuemeiCheckBox;
    @BindView(R.id.yuemei_yinsi_ly)
    LinearLayout yuemeiYinsiLy;
    @BindView(R.id.yueme_agremment)
    TextView yuemeiAgremment;
    @BindView(R.id.sku_bubble)
    LinearLayout skuBubble;

    //无密码登录
    @BindView(R.id.no_pass_login_phone_et)
    EditText phoneNumberEt;
    @BindView(R.id.no_pass_login_code_et)
    EditText codeEt;
    @BindView(R.id.no_pass_login_bt)
    Button np_loginBt;
    @BindView(R.id.no_pass_yanzheng_code_rly)
    RelativeLayout sendEMSRly;
    @BindView(R.id.yanzheng_code_tv)
    TextView emsTv;
    /**
     * These two have no binding. Each PopupWindows constructor assigns them from its own inflated
     * view, so they always refer to the captcha input and image of the most recently built popup.
     */
    EditText codeEt1;
    ImageView codeIv;
    @BindView(R.id.nocde_message_tv)
    TextView noCodeTv;

    /**
     * Holds the "sign_flag" setting, loaded in initData with default "0". When it is "1", a
     * password or code login response starts NotificationService if that service is not already
     * running.
     */
    private String localDelivery;
    private LoadingProgress mDialog;
    private String mId;
    private String phone;
    private String loginName;
    private String loginSex;
    private String fromSite;
    private String newsCode;
    /**
     * mReferrer and mReferrerId are read from the stored "exposure_login" JSON. Without that value
     * they stay null, and every login map skips them, because TextUtils.isEmpty treats null as
     * empty.
     */
    private String mReferrer,mProvince,mCity;
    private String mReferrerId;

    private UserData userData;
    /**
     * np_phone is written by the code-login button and by sendEMS, and initCode1 sends whichever
     * value was read last. np_codeStr is re-read inside initCode1.
     */
    private String np_phone, np_codeStr;
    private String mRegistrationID;

    /**
     * Passed to setResult in onBackPressed as a result code, not used as a request code.
     */
    public static final int REQUEST_CODE = 1006;

    /**
     * Request code for the registration screen, matched in onActivityResult.
     */
    private final int BACK3 = 3;
    private final int BACK2 = 2;


    /**
     * False matches the masked state that the password toggle starts from.
     */
    boolean passIsShow = false;

    private UMShareAPI mShareAPI = null;
    /**
     * openid, unionid and iconurl change only in the social callbacks, and not every platform sets
     * all of them. Whatever an earlier authorization left therefore stays in place; the QQ path,
     * for example, sets openid but leaves unionid unchanged.
     */
    private String openid = "";
    private String unionid = "";
    private String oauthId;
    private String iconurl = "";
    /**
     * Set to "1" by the password and code logins and to "2" just before an OAuth request starts.
     */
    private String loginType = "1";   // 1手机   2三方

    private String loginUser = "";
    /**
     * The agreement state. It starts false and is toggled by the checkbox icon and by the first
     * two characters of the agreement text.
     */
    private boolean isChecked;
    private GetPhoneCodePopWindow phoneCodePop;
    private String skuJump = "0";
    private HashMap<String, String> hashMap = new HashMap<>();

    private final int LOGIN_WAIT = 1;
    private CountDownTimer mCountDownTimer;

    /**
     * Handling LOGIN_WAIT shows the toast and then re-posts the same message 1000 ms later. Once
     * one such message is sent, the toast therefore repeats every second until the message is
     * removed from the queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOGIN_WAIT) {
                MyToast.yuemeiToast(LoginActivity605.this, "登录中").show();
                mHandler.sendEmptyMessageDelayed(LOGIN_WAIT, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.acty_login_605;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingProgress(mContext);

        Intent it2 = getIntent();
        newsCode = it2.getStringExtra("news");
        // If the "skujump" extra is absent, getStringExtra returns null and replaces the field's
        // default of "0".
        skuJump = it2.getStringExtra("skujump");

        mRegistrationID = JPushInterface.getRegistrationID(mContext);

        initAgremment();

        mTop.setRightTextClickListener(new CommonTopBar.ClickCallBack() {
            @Override
            public void onClick(View v) {

                Intent it2 = new Intent();
                it2.setClass(mContext, RegisterActivity548.class);
                // If registration returns any Intent, onActivityResult also closes this screen.
                startActivityForResult(it2, BACK3);
            }
        });

        // The icon is the only visible sign of isChecked. clickListener3 repeats this toggle, so
        // the two must change together.
        yuemeiCheckBox.setOnClickListener(v -> {
            if (!isChecked) {
                isChecked = true;
                yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed);
            } else {
                isChecked = false;
                yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed_no);
            }
        });


        Cfg.saveStr(LoginActivity605.this, "is_jump_login", "0");
        // Only the views listed here reach the switch in onClick. A case whose view is missing
        // from this list never runs.
        setMultiOnClickListener(loginBt, forgetMimaTv, weixinBt, qqBt, weiboBt, passIfShowIv, loginType1, loginType2, np_loginBt,
                sendEMSRly, noCodeTv, onAndoffLy, yuemeiYinsiLy,yuemeiAutoLoginTxt);
    }

    private void initAgremment() {
        String str = "同意并愿意遵守《星辰整形用户使用协议》《隐私政策》";
        SpannableString spanStr = new SpannableString(str);
        // In the 25-character text, indices 0 to 7 hold the lead-in in grey, and from 7 onward
        // both bracketed titles are blue. Characters 0 to 2 toggle the checkbox. Characters 7 to
        // 19, the first title with its brackets, open the agreement page with flag 1, and 19 to 25
        // open it with flag 0. Any change to the text requires recomputing these offsets, or taps
        // will land on the wrong words.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#4d7bbc")), 7, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new Clickable(clickListener3), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new Clickable(clickListener), 7, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new Clickable(clickListener2), 19, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yuemeiAgremment.setText(spanStr);
        yuemeiAgremment.setMovementMethod(LinkMovementMethod.getInstance());//响应点击事件的关键
    }

    /**
     * Opens UserAgreementWebActivity with mIsYueMeiAgremment set to 1, while clickListener2 passes
     * 0. The receiving activity picks the page from that value.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View widget) {

            Intent it2 = new Intent();
            it2.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 1);
            it2.setClass(mContext, UserAgreementWebActivity.class);
            startActivity(it2);
        }
    };

    private View.OnClickListener clickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View widget) {
            if (!isChecked) {
                isChecked = true;
                yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed);
            } else {
                isChecked = false;
                yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed_no);
            }
        }
    };

    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View widget) {
            Intent it2 = new Intent();
            it2.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
            it2.setClass(mContext, UserAgreementWebActivity.class);
            startActivity(it2);
        }
    };

    /**
     * Adapts a View.OnClickListener to a span, so the three ranges in initAgremment can reuse
     * ordinary listeners.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * Left empty so ClickableSpan's default link colour and underline are not applied. The
         * ForegroundColorSpans set in initAgremment alone decide how the text looks.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A stored value that is not valid JSON for ExposureLoginData makes Gson throw here.
        String exposureLogin = Cfg.loadStr(this, "exposure_login", "");
        HashMap<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(exposureLogin)) {
            ExposureLoginData exposureLoginData = GsonFactory.getSingletonGson().fromJson(exposureLogin, ExposureLoginData.class);
            mReferrer = exposureLoginData.getReferrer();
            mReferrerId = exposureLoginData.getReferrer_id();
            maps.put("referrer", mReferrer);
            maps.put("referrer_id", mReferrerId);
        } else {
            // These "0" values go only into the statistics map. mReferrer and mReferrerId stay
            // null, so the login requests omit them.
            maps.put("referrer", "0");
            maps.put("referrer_id", "0");
        }
        // Sends the login exposure event with the referrer pair and activity type "155" each time
        // initData runs.
        YmStatistics.getInstance().tongjiApp(new EventParamData("login_baoguang"), maps, new ActivityTypeData("155"));
        localDelivery = mFunctionManager.loadStr("sign_flag", "0");

        mCity = Cfg.loadStr(LoginActivity605.this, "city_dingwei", "");
        mProvince = Cfg.loadStr(LoginActivity605.this, "dw_province", "");

        // The social-login clicks and onActivityResult both dereference mShareAPI, so it has to be
        // assigned before either runs.
        mShareAPI = UMShareAPI.get(LoginActivity605.this);
        setCutLoginType("1");

    }
    @Override
    public void onBackPressed() {
        // Both the back key and a returning registration screen end here, so the caller receives
        // REQUEST_CODE together with an empty Intent.
        setResult(REQUEST_CODE, new Intent());
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TalkingDataSDK.onResume(this);
        // Runs on every resume, so the one-tap entry reflects the current state. The entry is
        // shown only when the pre-login returns 7000 and checkVerifyEnable is true, with a 5000 ms
        // timeout; any other result hides it.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message ,String operator,String number) {
                if (code == 7000 && JVerificationInterface.checkVerifyEnable(LoginActivity605.this)) {
                    yuemeiAutoLoginTxt.setVisibility(View.VISIBLE);
                } else {
                    yuemeiAutoLoginTxt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * "1" shows the first login layout, any other value the second. Both keep the agreement row,
     * which gates every login path. The unselected tab gets the border background.
     */
    void setCutLoginType(String loginType) {
        // The parameter shadows the loginType field, so switching tabs never changes the login
        // type that the requests record.
        if (loginType.equals("1")) {
            yuemeiYinsiLy.setVisibility(View.VISIBLE);


            loginType1.setBackground(null);
            loginType2.setBackgroundResource(R.drawable.bian_ecec_dbdb);

            loginTypeLy1.setVisibility(View.VISIBLE);
            loginTypeLy2.setVisibility(View.GONE);

        } else {
            yuemeiYinsiLy.setVisibility(View.VISIBLE);

            loginType1.setBackgroundResource(R.drawable.bian_ecec_dbdb);
            loginType2.setBackground(null);

            loginTypeLy1.setVisibility(View.GONE);
            loginTypeLy2.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent it2;
        switch (v.getId()) {
            case R.id.no_pass_yanzheng_code_rly://发送验证码
                // The checks run in this order: a double-tap guard, the network, a non-empty
                // number, and then the mobile format. The "no code" link appears right after the
                // request goes out, before the server answers, and its visibility moves the
                // agreement bubble down from 210 dp to 250 dp.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (Utils.isNetworkAvailable(mContext)) {
                    phone = phoneNumberEt.getText().toString().trim();
                    if (phone.length() > 0) {
                        if (ifPhoneNumber()) {
                            sendEMS();
                            noCodeTv.setVisibility(View.VISIBLE);
                            noCodeTv.setText(Html.fromHtml("<u>没收到验证码？</u>"));
                        } else {
                            MyToast.yuemeiToast(mContext, "请输入正确的手机号").show();
                        }
                    } else {
                        MyToast.yuemeiToast(mContext, "请输入手机号").show();
                    }
                } else {
                    MyToast.yuemeiToast(mContext, "请检查当前手机是否连接网络").show();
                }
                break;
            case R.id.no_pass_login_bt://确定
                 if (Utils.isFastDoubleClick()) {
                     return;
                 }
                if (!Utils.isNetworkAvailable(mContext)) {
                    mFunctionManager.showShort("网络不可用");
                }

                // With the agreement off, this shows only the reminder bubble and sends nothing.
                if (!isChecked) {
                    showAgreementBubble();

                } else {
                    loginType = "1";
                    np_codeStr = codeEt.getText().toString();
                    np_phone = phoneNumberEt.getText().toString().trim();
                    // Only emptiness is checked here, with no format check. The loading dialog
                    // starts now, and initCode1's callback stops it on both success and failure.
                    if (np_phone.length() > 0) {
                        if (np_codeStr.length() > 0) {
                            mDialog.startLoading();
                            initCode1();
                        } else {
                            MyToast.yuemeiToast(mContext, "请输入验证码！").show();
                        }
                    } else {
                        MyToast.yuemeiToast(mContext, "请输入手机号！").show();
                    }
                }

                break;
            case R.id.nocde_message_tv:// 收不到语音验证码
                // Each tap builds a new popup and stores it in yuyinCodePop, which is the one
                // yanzhengCode later dismisses.
                yuyinCodePop = new PopupWindows(mContext, allcontent);
                yuyinCodePop.showAtLocation(allcontent, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.login_caidan_type1:
                setCutLoginType("1");
                break;
            case R.id.login_caidan_type2:
                setCutLoginType("2");
                break;
            case R.id.password_if_ming_iv:

                // Changing the input type switches the field between masked and plain text. The
                // cursor is then moved back to the end, so typing continues after the last
                // character.
                if (passIsShow) {
                    passIfShowIv.setBackgroundResource(R.drawable.miwen_);
                    userPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    CharSequence text = userPasswordEt.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }

                    passIsShow = false;

                } else {
                    passIfShowIv.setBackgroundResource(R.drawable.mingwen_);
                    userPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    CharSequence text = userPasswordEt.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                    passIsShow = true;
                }
                break;
            case R.id.login_bt://手机号登陆
                 if (Utils.isFastDoubleClick()) {
                     return;
                 }
                loginType = "1";

                if (!Utils.isNetworkAvailable(mContext)) {
                    mFunctionManager.showShort("网络不可用");
                }
                // The same agreement gate as the code login: the reminder bubble and nothing sent.
                if (!isChecked) {
                    showAgreementBubble();
                    return;
                }
                // judgeEmailAndPhone treats input containing "@" as an email address and anything
                // else as a mobile number.
                if (judgeEmailAndPhone()) {
                    loginUser = userNameEt.getText().toString().trim();
                    String mPassword = userPasswordEt.getText().toString();
                    if (!TextUtils.isEmpty(mPassword)) {
                        // The button is disabled and relabelled while the request runs. A failure
                        // code restores it, and a stored "no_network" value of "1" restores it at
                        // once.
                        loginBt.setBackgroundResource(R.drawable.shape_f6cbd1);
                        loginBt.setText("登录中...");
                        loginBt.setClickable(false);
                        String noNetwork = Cfg.loadStr(MyApplication.getContext(), "no_network", "0");
                        if ("1".equals(noNetwork)) {
                            loginBt.setBackgroundResource(R.drawable.login_bt);
                            loginBt.setText("登录");
                            loginBt.setClickable(true);
                        }
                        Map<String, Object> maps = new HashMap<>();
                        // The "user":"login" pair marks this request as a password login. The
                        // referrer fields are added only when they are non-empty.
                        maps.put("user", "login");
                        maps.put("username", loginUser);
                        maps.put("password", mPassword);
                        if (!TextUtils.isEmpty(mReferrer)) {
                            maps.put("referrer", mReferrer);
                        }
                        if (!TextUtils.isEmpty(mReferrerId)) {
                            maps.put("referrer_id", mReferrerId);
                        }
                        new LoginApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                // This check runs before the response code is examined, so the
                                // service can start even when the login fails.
                                if ("1".equals(localDelivery) && !NotificationService.isRunning(LoginActivity605.this)) {
                                    Intent intent = new Intent(LoginActivity605.this, NotificationService.class);
                                    startService(intent);
                                }
                                if ("1".equals(serverData.code)) {
                                    // The password path parses its response with TransformLogin1,
                                    // while the code and social paths use TransformLogin.
                                    UserData loginUData = JSONUtil.TransformLogin1(serverData.data);
                                    mId = loginUData.get_id();
                                    mFunctionManager.showShort(serverData.message);

                                    Cfg.saveStr(mContext, "home_uid", mId);
                                    Utils.getUserInfoLogin(mContext, mId, "1");

                                } else {
                                    mFunctionManager.showShort(serverData.message);

                                    loginBt.setBackgroundResource(R.drawable.login_bt);
                                    loginBt.setText("登录");
                                    loginBt.setClickable(true);
                                }

                                // The statistics event uses the server code as its id and is sent
                                // for both outcomes. Its phone argument is the field that only the
                                // send-code path assigns.
                                HashMap<String, String> maps = new HashMap<>();
                                maps.put("id", serverData.code);
                                YmStatistics.getInstance().tongjiApp(new EventParamData("loginclick", serverData.message, phone), maps);
                            }
                        });
                    } else {
                        MyToast.yuemeiToast(mContext, "请输入密码").show();
                    }
                } else {
                    MyToast.yuemeiToast(mContext, "请输入正确的手机号或邮箱").show();
                }
                break;
            case R.id.login_forget_mima_tv:// 忘记密码
                it2 = new Intent();
                it2.putExtra("type", "1");
                it2.setClass(mContext, RestPassWordActivity.class);
                startActivity(it2);
                break;
            case R.id.yuemei_auto_login://一键登录
                YmStatistics.getInstance().tongjiApp(new EventParamData("one_click_login"), new ActivityTypeData("155"));

                // When one-tap login is unavailable, an explanatory popup opens. Otherwise the
                // flow hands off to AutoLoginControler and finishes this screen, so back does not
                // return here.
                if (!JVerificationInterface.checkVerifyEnable(this)) {
                    showJumpPop();
                } else {
                    startActivity(new Intent(mContext, AutoLoginControler.class));
                    finish();
                }
                break;
            case R.id.login_disanfang_onandoff: //第三方登陆
                PropertyAnimation propertyAnimation = new PropertyAnimation(LoginActivity605.this);

                // The panel's current visibility decides whether it opens or closes, and the arrow
                // icon animates to match.
                if (qqweiboweixinLy.getVisibility() == View.GONE) {
                    propertyAnimation.animateOpen(qqweiboweixinLy);
                    propertyAnimation.animationIvOpen(qqweiboJiantouIv);
                } else {
                    propertyAnimation.animateClose(qqweiboweixinLy);
                    propertyAnimation.animationIvClose(qqweiboJiantouIv);
                }

                break;
            case R.id.login_weixin_bt_rly://微信
               // Shows the same reminder as showAgreementBubble, written inline, and returns
               // before any authorization starts.
               if (!isChecked){
                   ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) skuBubble.getLayoutParams();

                   if (noCodeTv.getVisibility() == View.GONE) {
                       marginParams.topMargin = DensityUtil.dip2px(210);
                   } else {
                       marginParams.topMargin = DensityUtil.dip2px(250);
                   }
                   skuBubble.setVisibility(View.VISIBLE);
                   translationAnimation(skuBubble, true);
                   return;
               }

                // Authorization starts only when the platform's app is installed. Its result
                // arrives in umAuthListener.
                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    loginType = "2";
                    mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    mFunctionManager.showShort("请安装微信客户端");
                }
                break;
            case R.id.login_qq_bt_rly://qq
                if (!isChecked){
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) skuBubble.getLayoutParams();

                    if (noCodeTv.getVisibility() == View.GONE) {
                        marginParams.topMargin = DensityUtil.dip2px(210);
                    } else {
                        marginParams.topMargin = DensityUtil.dip2px(250);
                    }
                    skuBubble.setVisibility(View.VISIBLE);
                    translationAnimation(skuBubble, true);
                    return;
                }
                if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    loginType = "2";
                    mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    mFunctionManager.showShort("请安装QQ客户端");
                }
                break;
            case R.id.login_weibo_bt_rly://新浪
                if (!isChecked){
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) skuBubble.getLayoutParams();

                    if (noCodeTv.getVisibility() == View.GONE) {
                        marginParams.topMargin = DensityUtil.dip2px(210);
                    } else {
                        marginParams.topMargin = DensityUtil.dip2px(250);
                    }
                    skuBubble.setVisibility(View.VISIBLE);
                    translationAnimation(skuBubble, true);
                    return;
                }
                if (mShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
                    loginType = "2";
                    mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    mFunctionManager.showShort("请安装新浪微博客户端");
                }
                break;
        }
    }

    /**
     * Dims the window to 0.5 alpha. The dismiss listener is what restores full brightness, so the
     * popup must stay attached to this listener.
     */
    private void showJumpPop() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        AutoLoginPop autoLoginPop = new AutoLoginPop(mContext);
        autoLoginPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        autoLoginPop.showAtLocation(allcontent, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the code just re-read together with np_phone as set by the caller. On success it
     * parses the user, saves "home_uid", loads the user info and hides the keyboard. On failure it
     * shows the server message, and the fields stay filled for a retry.
     */
    void initCode1() {
        np_codeStr = codeEt.getText().toString();

        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", np_phone);
        maps.put("code", np_codeStr);
        if (!TextUtils.isEmpty(mReferrer)) {
            maps.put("referrer", mReferrer);
        }
        if (!TextUtils.isEmpty(mReferrerId)) {
            maps.put("referrer_id", mReferrerId);
        }
        new InitCode1Api().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {


                    if ("1".equals(localDelivery) && !NotificationService.isRunning(LoginActivity605.this)) {
                        Intent intent = new Intent(LoginActivity605.this, NotificationService.class);
                        startService(intent);
                    }
                    mDialog.stopLoading();

                    userData = JSONUtil.TransformLogin(serverData.data);
                    String uid = userData.get_id();
                    Cfg.saveStr(mContext, "home_uid", uid);
                    Utils.getUserInfoLogin(mContext, uid, "1");
                    SystemTool.hideKeyBoard(LoginActivity605.this);

                } else {
                    mDialog.stopLoading();
                    mFunctionManager.showShort(serverData.message);
                }
            }
        });
    }

    /**
     * 第三方授权回调
     **/
    @SuppressLint("NewApi")
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // This is step one of social login. After authorization it branches by platform and
        // requests the profile with getPlatformInfo. Only the inner onComplete calls
        // loginOtherHttp, so an error or cancel in that second step ends silently, with no toast.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                mShareAPI.getPlatformInfo(LoginActivity605.this, platform,
                        new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int action,
                                                   Map<String, String> data) {
                                // Concatenating "" turns a missing key into the text "null". For
                                // example, with no "unionid" in the data, both oauthId and unionid
                                // become "null" and are sent as that string.
                                loginSex = data.get("gender") + "";
                                loginName = data.get("screen_name") + "";
                                fromSite = "weixin";

                                // WEIXIN uses unionid as oauth_id and also sends it as unionid.
                                // Its gender value is passed on unmapped.
                                oauthId = data.get("unionid") + "";
                                openid = data.get("openid") + "";
                                unionid = data.get("unionid") + "";

                                iconurl = data.get("profile_image_url") + "";
                                hashMap.putAll(data);
                                loginOtherHttp();

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {
                            }
                        });

            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                // For QQ, both ids come from the authorization data rather than the profile.
                oauthId = data.get("openid") + "";
                openid = data.get("openid") + "";
                mShareAPI.getPlatformInfo(LoginActivity605.this, platform,
                        new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int action,
                                                   Map<String, String> data) {

                                loginSex = data.get("gender") + "";
                                iconurl = data.get("iconurl") + "";
                                loginName = data.get("name") + "";

                                // Only the exact value "男" maps to "1". Anything else, including
                                // "null", becomes "2".
                                if (loginSex.equals("男")) {
                                    loginSex = "1";
                                } else {
                                    loginSex = "2";
                                }

                                // The name finally sent is screen_name; the earlier "name" read is
                                // overwritten.
                                loginName = data.get("screen_name") + "";
                                fromSite = "qq";

                                loginOtherHttp();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {
                            }
                        });
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                // SINA identifies the user by "uid" from the authorization data, and openid and
                // unionid keep their earlier values.
                oauthId = data.get("uid") + "";
                mShareAPI.getPlatformInfo(LoginActivity605.this, platform,
                        new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform, int action,
                                                   Map<String, String> data) {
                                String mGander = data.get("gender") + "";
                                loginName = data.get("name") + "";
                                iconurl = data.get("iconurl") + "";
                                // Only "m" maps to "1"; any other gender value becomes "2".
                                if (mGander.equals("m")) {
                                    loginSex = "1";
                                } else {
                                    loginSex = "2";
                                }
                                loginName = data.get("screen_name") + "";
                                fromSite = "sina";

                                loginOtherHttp();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {
                            }
                        });
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failures and cancels of the first step each show a toast.
            MyToast.yuemeiToast(mContext, "Authorize fail").show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            MyToast.yuemeiToast(mContext, "Authorize cancel").show();
        }
    };

    @SuppressLint("NewApi")
    void loginOtherHttp() {

        // All seven keys are always present, and their values may be "" or "null" depending on
        // what the platform supplied.
        Map<String, Object> maps = new HashMap<>();
        maps.put("from_site", fromSite);
        maps.put("oauth_id", oauthId);
        maps.put("openid", openid);
        maps.put("unionid", unionid);
        maps.put("name", loginName);
        maps.put("sex", loginSex);
        maps.put("avatar", iconurl);

        if (!TextUtils.isEmpty(mReferrer)) {
            maps.put("referrer", mReferrer);
        }
        if (!TextUtils.isEmpty(mReferrerId)) {
            maps.put("referrer_id", mReferrerId);
        }

        new LoginOtherHttpApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

                // Stops the loading dialog on every response, whatever its code.
                mDialog.stopLoading();


                if ("1".equals(serverData.code)) {

                    userData = JSONUtil.TransformLogin(serverData.data);
                    String uid = userData.get_id();
                    Cfg.saveStr(mContext, "home_uid", uid);
                    Utils.getUserInfoLogin(mContext, uid, "1");
                } else {
                    MyToast.yuemeiToast(LoginActivity605.this, serverData.message).show();

                }
            }
        });
    }

    /**
     * 判断邮箱和手机登录
     */
    private boolean judgeEmailAndPhone() {
        String username;
        username = userNameEt.getText().toString().trim();
        if (username.contains("@")) {
            return Utils.emailFormat(username);
        } else {
            return Utils.isMobile(username);
        }
    }

    /**
     * 判断手机号
     */
    private boolean ifPhoneNumber() {
        // Checks only the SMS-code field's number.
        return Utils.isMobile(phoneNumberEt.getText().toString().trim());
    }

    /**
     * 获取验证码
     */
    void sendEMS() {
        // Uses flag "1". On a success code it locks the send button, moves focus to the code field
        // and starts the countdown. Any other code only shows the server message.
        np_phone = phoneNumberEt.getText().toString().trim();

        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", np_phone);
        maps.put("flag", "1");
        new SendEMSApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    MyToast.yuemeiToast(LoginActivity605.this.mContext, serverData.message).show();
                    sendEMSRly.setClickable(false);
                    codeEt.requestFocus();

                    // The countdown runs 120000 ms in total with ticks every 1000 ms, and the
                    // label shows the whole seconds left by integer division; for example, 45300
                    // ms left shows "(45)". The button stays unclickable until onFinish, so no
                    // second timer can start from it, and the reference is kept so onDestroy can
                    // cancel it.
                    mCountDownTimer = new CountDownTimer(120000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            sendEMSRly.setBackgroundResource(R.drawable.biankuang_hui);
                            emsTv.setTextColor(getResources().getColor(R.color.button_zi));
                            emsTv.setText("(" + millisUntilFinished / 1000 + ")重新获取");
                        }

                        @Override
                        public void onFinish() {
                            sendEMSRly.setBackgroundResource(R.drawable.shape_bian_ff5c77);
                            emsTv.setTextColor(getResources().getColor(R.color.button_bian_hong1));
                            sendEMSRly.setClickable(true);
                            emsTv.setText("重发验证码");
                        }
                    }.start();
                } else {
                    MyToast.yuemeiToast(LoginActivity605.this.mContext, serverData.message).show();
                }
                // Logged for both outcomes, with the server code as the id.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("id", serverData.code);
                YmStatistics.getInstance().tongjiApp(new EventParamData("getcode", serverData.message, phone), maps);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the share SDK receives the results of the authorization screens that
        // doOauthVerify opened.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BACK3:
                // A registration screen that returned an Intent closes this one too, through
                // onBackPressed and its REQUEST_CODE result.
                if (data != null) {
                    onBackPressed();
                }
                break;
        }

    }

    /**
     * Always the popup built most recently by the "no code" link.
     */
    PopupWindows yuyinCodePop;

    /**
     * 调用语音服务  验证码验证
     */
    public class PopupWindows extends PopupWindow {

        /**
         * A full-screen, focusable popup that closes on outside touch. Its content fades in when
         * built.
         */
        public PopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.pop_yuyincode, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            setClippingEnabled(false);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            setBackgroundDrawable(new BitmapDrawable());

            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            final Button cancelBt = view.findViewById(R.id.cancel_bt);
            final Button zixunBt = view.findViewById(R.id.zixun_bt);
            codeEt1 = view.findViewById(R.id.no_pass_login_code_et);
            codeIv = view.findViewById(R.id.yuyin_code_iv);
            RelativeLayout codeRly = view.findViewById(R.id.no_pass_yanzheng_code_rly);
            // The captcha image skips both the memory and the disk cache, so each load fetches a
            // new image, and tapping codeRly reloads it. The isDestroy guard keeps Glide from
            // loading with an activity that is already destroyed.
            if (!Utils.isDestroy(LoginActivity605.this)) {
                Glide.with(LoginActivity605.this)
                        .load(HostSetting.map("https://user.captcha.example/user/getCaptcha/code/9/"))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(codeIv);
            }
            codeRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isDestroy(LoginActivity605.this)) {
                        Glide.with(LoginActivity605.this)
                                .load(HostSetting.map("https://user.captcha.example/user/getCaptcha/code/9/"))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(codeIv);
                    }
                }
            });

            zixunBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String codeStr = codeEt1.getText().toString();
                    // The answer needs at least two characters: "7" is rejected, while "72" goes
                    // to yanzhengCode.
                    if (codeStr.length() > 1) {
                        yanzhengCode(codeStr);
                    } else {
                        MyToast.yuemeiToast(mContext, "请输入图中数字").show();
                    }
                }
            });

            cancelBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }

    /**
     * Reads the number into a local variable that shadows the phone field, and sends it without a
     * format check under flag "codelogin". Success dismisses yuyinCodePop, and both outcomes show
     * the server message.
     */
    void yanzhengCode(String codeStr) {
        String phone = phoneNumberEt.getText().toString().trim();

        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("code", codeStr);
        maps.put("flag", "codelogin");
        new CallAndSecurityCodeApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    yuyinCodePop.dismiss();
                    MyToast.yuemeiToast(LoginActivity605.this.mContext, serverData.message).show();

                } else {
                    MyToast.yuemeiToast(LoginActivity605.this.mContext, serverData.message).show();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics onResume calls in onResume.
        MobclickAgent.onPause(this);
        TalkingDataSDK.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from ticking into this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        Cfg.saveStr(MyApplication.getContext(), "0", "0");

    }

    /**
     * The agreement reminder of the code and password logins: the bubble fades in. It sits lower
     * (250 dp instead of 210 dp) when the "no code" link is showing, because that link adds height
     * above it.
     */
    private void showAgreementBubble() {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) skuBubble.getLayoutParams();

        if (noCodeTv.getVisibility() == View.GONE) {
            marginParams.topMargin = DensityUtil.dip2px(210);
        } else {
            marginParams.topMargin = DensityUtil.dip2px(250);
        }

        // Setting the params again makes the view lay out with the changed margin.
        skuBubble.setLayoutParams(marginParams);
        skuBubble.setVisibility(View.VISIBLE);
        translationAnimation(skuBubble, true);
    }

    /**
     * Despite its name, this fades alpha: 0 to 1 over 200 ms, then, 2000 ms after that ends, it
     * calls itself with false to fade 1 to 0 over 200 ms. The bubble is therefore visible for
     * about 2.4 s in total.
     */
    private void translationAnimation(final View view, final boolean inOrOut) {
        ObjectAnimator anim;

        if (inOrOut) {
            anim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        } else {
            anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        }
        final AnimatorSet animSet = new AnimatorSet();
        animSet.play(anim);
        animSet.setDuration(200);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (inOrOut) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            translationAnimation(view, false);
                        }
                    }, 2000);
                } else {
                    // Ends fully hidden, so the invisible bubble no longer takes space or touches.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
