/*
 * Shows a login screen that offers carrier one-tap login through the JVerification SDK, with
 * WeChat, QQ and Weibo authorisation through UMeng and a jump to a separate phone-login screen as
 * alternatives. initView pre-fetches the phone number and carrier, and the carrier picks the
 * agreement label that setStringText builds. The agreement toggle (isChecked) must be on before
 * one-tap or social login starts. One-tap login sends the carrier token to PhoneLoginApi; social
 * login runs authorisation, then a profile fetch, then LoginOtherHttpApi. Both store the returned
 * uid, and the screen closes on a LoginEvent with code 1, after any social login reply, or from
 * the close button.
 */
package com.module.home.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.community.model.bean.ExposureLoginData;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.LoginEvent;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.UserAgreementWebActivity;
import com.module.my.model.api.LoginOtherHttpApi;
import com.module.my.model.api.PhoneLoginApi;
import com.module.my.model.bean.PhoneLoginBean;
import com.module.other.netWork.netWork.ServerData;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.aframe.ui.ViewInject;
import org.xutils.common.util.DensityUtil;

public class OneClickLoginActivity extends YMBaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wb)
    ImageView ivWb;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.autologin_checkbox)
    ImageView autologin_checkbox;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Agreement toggle state, flipped only by the autologin_checkbox click. While false, the login
     * button does nothing and the social buttons show a toast instead of starting authorisation.
     */
    private boolean isChecked;
    /**
     * Statistics parameters sent with every tongjiApp call on this screen. initView fills them
     * with referrer and referrer_id, using "0" for both when nothing is stored.
     */
    private HashMap<String, String> hashMap;

    private UMShareAPI umShareAPI;
    /**
     * Set once any social authorisation starts, so a later one-tap result with code 6002 leaves
     * the screen open instead of closing it.
     */
    private boolean isAutoThird=false;
    /**
     * Stays null when no exposure_login JSON is stored, so the login requests then leave out the
     * referrer keys rather than sending "0".
     */
    private String mReferrer;
    private String mReferrerId;
    private boolean mIsWeixin;
    /**
     * Carrier code from pre-login: "1" when the operator contains CM, "2" for CU, "3" otherwise.
     * Null until pre-login returns 7000, which setStringText treats like "3".
     */
    private String mType;
    /**
     * The four parts are joined into the agreement sentence; their lengths give the span offsets
     * in setStringText.
     */
    private String TEXT_VIEW1 = "同意";
    /**
     * Initial value is replaced by setStringText before it is ever shown.
     */
    private String TEXT_VIEW2 = "联通统一认证服务条款";
    private String TEXT_VIEW3 = "和";
    private String TEXT_VIEW4 = "《星禾整形隐私协议》";


    /**
     * Static signatures of onCreate and onDestroy, built once in the static block, so both methods
     * can hand a JoinPoint to the AspectJPath and PushStatistical advice.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OneClickLoginActivity.java", OneClickLoginActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.module.home.controller.activity.OneClickLoginActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 228);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.module.home.controller.activity.OneClickLoginActivity", "", "", "", "void"), 542);
    }

    //第三方授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Authorisation alone gives only tokens and ids, so the profile is fetched next; `data` is
        // passed on because the QQ and Weibo ids are read from it.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            getPlatformInfo(umShareAPI, platform, data);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * Closes the screen when a login event with code 1 arrives on the main thread, unless the
     * context is already destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        int code = event.getCode();
        if (1 == code && mContext != null && !Utils.isDestroy(mContext)) {
            finished();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_click_login;
    }

    @Override
    protected void initView() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv_logo.getLayoutParams();
        // Scales the logo's top margin from an 812-unit-tall design to the real screen height; for
        // example a 1624 px screen gives 1624 / 812 × 185 = 370 px.
        layoutParams.topMargin = (int) (DensityUtil.getScreenHeight() / 812f * 185);

        umShareAPI = UMShareAPI.get(mContext);

        // Pre-login with a 5000 ms timeout. Only code 7000 fills in the number, sets mType and
        // installs the clickable agreement text; any other code leaves them unset.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content, String operator, String number) {
                if (code == 7000) {
                    tvPhone.setText(number);
                    if (operator.contains("CM")) {
                        mType = "1";
                    } else if (operator.contains("CU")) {
                        mType = "2";
                    } else {
                        mType = "3";
                    }
                    // LinkMovementMethod is what makes the ClickableSpans in the text respond to
                    // taps.
                    tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                    tvAgreement.setText(setStringText());

                }
            }
        });

        // The referrer data is stored as JSON under exposure_login and parsed with the shared Gson
        // instance.
        String jsonstr = Cfg.loadStr(OneClickLoginActivity.this, "exposure_login", "");
        hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(jsonstr)) {
            Gson gson = GsonFactory.getSingletonGson();
                ExposureLoginData loginData = gson.fromJson(jsonstr, ExposureLoginData.class);
                mReferrer = loginData.getReferrer();
                hashMap.put("referrer", mReferrer);
                mReferrerId = loginData.getReferrer_id();
                hashMap.put("referrer_id", loginData.getReferrer_id());

        } else {
            hashMap.put("referrer", "0");
            hashMap.put("referrer_id", "0");
        }


        // Records that the screen was shown, tagged with the referrer parameters.
        YmStatistics.getInstance().tongjiApp(new EventParamData("zuduan_test_phonelogin_baoguang", "show"), hashMap, new ActivityTypeData("156"));

    }

    /**
     * Builds the agreement sentence with two tappable links. The carrier terms link depends on
     * mType, and the second link opens the app's own agreement page.
     */
    private SpannableString setStringText() {
        if ("1".equals(mType)) {
            TEXT_VIEW2 = "《中国移动认证服务条款》";
        } else if ("2".equals(mType)) {
            TEXT_VIEW2 = "《联通统⼀认证服务条款》";
        } else {
            TEXT_VIEW2 = "《天翼账号服务与隐私协议》";
        }

        SpannableString ss = new SpannableString(TEXT_VIEW1 + TEXT_VIEW2 + TEXT_VIEW3 + TEXT_VIEW4);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if ("1".equals(mType)) {
                    // The carrier's own terms page opens in a web view, chosen by the same mType
                    // test as the label so that text and page match.
                    UnConfigureWebViewActivity.invoke(mContext, "https://wap.cmpassport.com/resources/html/contract.html", "");
                } else if ("2".equals(mType)) {
                    UnConfigureWebViewActivity.invoke(mContext, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", "");
                } else {
                    UnConfigureWebViewActivity.invoke(mContext, "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=", "");
                }


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(Color.parseColor("#4D7BBC"));
                ds.setUnderlineText(false);
            }
        };
        // The first link covers only the carrier label. For mType "1" the label is 12 characters
        // after the 2-character prefix, so the span is [2, 14).
        ss.setSpan(span1, TEXT_VIEW1.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(Color.parseColor("#4D7BBC"));
                ds.setUnderlineText(false);
            }
        };
        // The second link skips the 1-character connector. With the mType "1" label it starts at
        // 15 and ends at 25, since the last part is 10 characters.
        ss.setSpan(span2, TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length(),
                TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the join point and runs both aspect callbacks before super.onCreate, so the advice
     * sees the activity before the base class sets it up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        AspectJPath.aspectOf().methodCreate(makeJP);
        PushStatistical.aspectOf().methodCreate(makeJP);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivClose.getLayoutParams();
        // Places the close button 20 dp below the translucent status bar so that it is not drawn
        // under it.
        layoutParams.topMargin = statusbarHeight + DensityUtil.dip2px(20);


    }

    @OnClick({R.id.iv_close, R.id.tv_login, R.id.iv_phone, R.id.iv_wx, R.id.iv_qq, R.id.iv_wb,R.id.autologin_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                YmStatistics.getInstance().tongjiApp(new EventParamData("zuduan_test_phonelogin_baoguang", "back"), hashMap, new ActivityTypeData("156"));
                finished();
                break;
            // One-tap login returns silently while the agreement is off, unlike the social
            // buttons, which show a toast.
            case R.id.tv_login:

                if (!isChecked ) {
                    return;
                }

                YmStatistics.getInstance().tongjiApp(new EventParamData("zuduan_testlogin_page_login_btn_click", "1"), hashMap, new ActivityTypeData("156"));
                autoAuthLogin(mContext);
                break;
            case R.id.iv_phone:
                // Phone-number login needs no agreement check and just opens the other login
                // screen.
                YmStatistics.getInstance().tongjiApp(new EventParamData("zuduan_testlogin_page_login_btn_click", "2"), hashMap, new ActivityTypeData("156"));
                jumpLogin(mContext);
                break;
            case R.id.iv_wx:
                if (!isChecked) {
                    MyToast.yuemeiToast(mContext, "请先阅读星禾整形用户协议和隐私政策").show();
                    return;
                }

                YmStatistics.getInstance().tongjiApp(new EventParamData("zuduan_testlogin_page_login_btn_click", "3"), hashMap, new ActivityTypeData("156"));

                // Authorisation only starts when the client app is installed. mIsWeixin is set
                // only on this branch.
                if (umShareAPI.isInstall(mContext, SHARE_MEDIA.WEIXIN)) {
                    isAutoThird=true;
                    mIsWeixin = true;
                    umShareAPI.doOauthVerify(mContext, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    Toast toast = Toast.makeText(mContext, "请安装微信客户端", Toast.LENGTH_SHORT);
                    toast.show();
                }

                break;
            case R.id.iv_qq:
                if (!isChecked ) {
                    MyToast.yuemeiToast( mContext, "请先阅读星禾整形用户协议和隐私政策").show();
                    return;
                }
                YmStatistics.getInstance().tongjiApp(new EventParamData("zuduan_testlogin_page_login_btn_click", "4"), hashMap, new ActivityTypeData("156"));
                if (umShareAPI.isInstall(mContext, SHARE_MEDIA.QQ)) {
                    isAutoThird=true;
                    umShareAPI.doOauthVerify(mContext, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    Toast toast = Toast.makeText(mContext, "请安装QQ客户端", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.iv_wb:
                if (!isChecked ) {
                    MyToast.yuemeiToast( mContext, "请先阅读星禾整形用户协议和隐私政策").show();
                    return;
                }
                YmStatistics.getInstance().tongjiApp(new EventParamData("zuduan_testlogin_page_login_btn_click", "5"), hashMap, new ActivityTypeData("156"));
                if (umShareAPI.isInstall(mContext, SHARE_MEDIA.SINA)) {
                    isAutoThird=true;
                    umShareAPI.doOauthVerify(mContext, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    Toast toast = Toast.makeText(mContext, "请安装新浪微博客户端", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            // Switches the toggle and its visuals together: the agreed state shows the login label
            // and gradient background, and the other state clears the label and shows the disabled
            // background.
            case R.id.autologin_checkbox:
                if (isChecked==false){
                    isChecked=true;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed);
                    tvLogin.setText("同意协议并登录");
                    tvLogin.setBackgroundResource(R.drawable.shape_gradient2_ff527f_24);

                }else {
                    isChecked=false;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed_no);
                    tvLogin.setText("");
                    tvLogin.setBackgroundResource(R.drawable.not_click_one_login);
                }
                break;
        }
    }

    private void jumpLogin(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity605.class);
        activity.startActivity(intent);
    }

    /**
     * Runs pre-login again before requesting the token, so the screen's initial pre-login result
     * is not reused. Both calls time out after 5000 ms, and nothing happens unless pre-login
     * returns 7000.
     */
    private void autoAuthLogin(final Activity context) {
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content, String operator, String number) {
                if (code == 7000) {
                    JVerificationInterface.loginAuth(context, 5000, new VerifyListener() {
                        @Override
                        public void onResult(int code, String content, String operator) {
                            // On 6000, `content` is sent as loginToken. The other codes either
                            // close the screen (6002, unless social authorisation started), show a
                            // network toast and fall back to phone login (6001), or just fall back
                            // (any other code).
                            if (code == 6000) {

                                Toast.makeText(context, "登录中...", Toast.LENGTH_SHORT).show();
                                HashMap<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("loginToken", content);
                                if (!TextUtils.isEmpty(mReferrer)) {
                                    paramsMap.put("referrer", mReferrer);
                                }
                                if (!TextUtils.isEmpty(mReferrerId)) {
                                    paramsMap.put("referrer_id", mReferrerId);
                                }
                                PhoneLoginApi phoneLoginApi = new PhoneLoginApi();
                                phoneLoginApi.getCallBack(context, paramsMap, new BaseCallBackListener<ServerData>() {
                                    @Override
                                    public void onSuccess(ServerData serverData) {

                                        // Server code "1" means success. The uid goes to
                                        // preferences under home_uid and into Utils before the
                                        // user info is loaded with source "1". This path does not
                                        // close the screen itself.
                                        if ("1".equals(serverData.code)) {
                                            try {
                                                PhoneLoginBean loginBean = JSONUtil.TransformSingleBean(serverData.data, PhoneLoginBean.class);
                                                String uid = loginBean.get_id();
                                                Cfg.saveStr(mContext, "home_uid", uid);
                                                Utils.setUid(uid);
                                                Utils.getUserInfoLogin(context, uid, "1");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(context, serverData.message, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else if (code == 6002) {
                                if (!isAutoThird){
                                    finished();
                                }
                            } else if (code == 6001) {
                                Toast.makeText(context, "请检查您的网络状态", Toast.LENGTH_SHORT).show();
                                jumpLogin(context);
                            } else {
                                jumpLogin(context);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Second stage of social login: fetches the profile for `platform`, merges it with the
     * authorisation map `data`, and posts the result through loginHttp.
     */
    private void getPlatformInfo(UMShareAPI umShareAPI, SHARE_MEDIA platform, final Map<String, String> data) {
        final HashMap<String, Object> paramsMap = new HashMap<>();
        umShareAPI.getPlatformInfo(mContext, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                String gender = "";
                String screenName = "";
                String fromSite = "";
                String openId = "";
                String unionId = "";
                String avatar = "";
                String name = "";

                String oauthId = "";
                // Each platform maps its own keys. QQ takes both ids from the authorisation openid
                // and Weibo takes oauth_id from the authorisation uid. WeChat uses unionid for
                // both oauth_id and unionid and passes gender unchanged. QQ and Weibo map gender
                // to "1" for the male value and "2" for anything else.
                switch (platform) {
                    case QQ: {
                        //oauthId 使用授权回调中的 openid
                        oauthId += data.get("openid");
                        openId += data.get("openid");

                        gender = "" + map.get("gender");
                        avatar = "" + map.get("iconurl");
                        name = "" + map.get("name");
                        if (gender.equals("男")) {
                            gender = "1";
                        } else {
                            gender = "2";
                        }

                        screenName = "" + map.get("screen_name");
                        fromSite = "qq";
                        break;
                    }
                    case SINA: {
                        oauthId = "" + data.get("uid");
                        gender = "" + map.get("gender");
                        avatar = "" + map.get("iconurl");
                        name = "" + map.get("name");
                        if (gender.equals("m")) {
                            gender = "1";
                        } else {
                            gender = "2";
                        }
                        screenName = "" + map.get("screen_name");
                        fromSite = "sina";
                        break;
                    }
                    case WEIXIN: {
                        gender = "" + map.get("gender");
                        screenName = "" + map.get("screen_name");
                        fromSite = "weixin";
                        oauthId = "" + map.get("unionid");
                        openId = "" + map.get("openid");
                        unionId = "" + map.get("unionid");
                        avatar = "" + map.get("profile_image_url");
                        name = "";
                        break;
                    }

                }
                paramsMap.put("from_site", fromSite);
                paramsMap.put("oauth_id", oauthId);
                // Only WeChat and QQ set openId, so for Weibo the openid key is omitted. The
                // "name" key carries screenName.
                if (!TextUtils.isEmpty(openId)) {
                    paramsMap.put("openid", openId);
                }
                paramsMap.put("unionid", unionId);
                paramsMap.put("name", screenName);
                paramsMap.put("sex", gender);
                paramsMap.put("avatar", avatar);
                if (!TextUtils.isEmpty(mReferrer)) {
                    paramsMap.put("referrer", mReferrer);
                }
                if (!TextUtils.isEmpty(mReferrerId)) {
                    paramsMap.put("referrer_id", mReferrerId);
                }
                loginHttp(paramsMap);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }

    /**
     * Posts the social login parameters. On code "1" it stores the uid and loads the user info
     * with source "2", otherwise it shows the server message. The screen closes in both cases.
     */
    private void loginHttp(final HashMap<String, Object> paramsMap) {
        LoginOtherHttpApi loginOtherHttpApi = new LoginOtherHttpApi();
        loginOtherHttpApi.getCallBack(mContext, paramsMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

                if ("1".equals(serverData.code)) {
                    String uid = JSONUtil.TransformLogin(serverData.data).get_id();
                    Cfg.saveStr(mContext, "home_uid", uid);
                    Utils.setUid(uid);
                    Utils.getUserInfoLogin(mContext, uid, "2");
                } else {
                    ViewInject.toast(serverData.message);
                }
                finished();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to UMShareAPI; without this the authorisation and profile
        // callbacks never fire.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * `context` must be an Activity, because it is cast after the start call to slide the screen
     * in from the bottom.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, OneClickLoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Pairs finish with the bottom slide-out animation that matches the slide-in from invoke.
     */
    public void finished() {
        finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    protected void onDestroy() {
        // Aspect callbacks run before super.onDestroy, mirroring onCreate.
        JoinPoint makeJP = Factory.makeJP(onDestroyJoinPoint, this, this);
        AspectJPath.aspectOf().methodDestroy(makeJP);
        PushStatistical.aspectOf().methodDestroy(makeJP);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Cfg.saveStr(MyApplication.getContext(), "0","0");
    }
}
