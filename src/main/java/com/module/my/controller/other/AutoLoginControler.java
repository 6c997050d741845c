/*
 * Runs a silent login flow from a transparent activity. On create it shows a loading dialog and
 * either pre-logs in through the JVerification SDK or goes straight to LoginActivity605. When
 * pre-login returns 7000, it shows one of two one-click dialogs, chosen by the stored
 * "phone_login_style". Their buttons lead to carrier auth in autoAuthLogin, to the phone login
 * page, or to Umeng OAuth, which continues through umAuthListener, getPlatformInfo and loginHttp.
 * Referrer values read from the stored "exposure_login" JSON go with the statistics events and
 * both login requests. The activity finishes when it jumps away, after a third-party login
 * response, or on a LoginEvent with code 1.
 */
package com.module.my.controller.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.hjq.gson.factory.GsonFactory;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.LoadingDialog;
import com.module.base.view.OneClickLoginType1Dialog;
import com.module.base.view.OneClickLoginType2Dialog;
import com.module.community.model.bean.ExposureLoginData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.LoginEvent;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.model.api.LoginOtherHttpApi;
import com.module.my.model.api.PhoneLoginApi;
import com.module.my.model.bean.PhoneLoginBean;
import com.module.other.netWork.netWork.ServerData;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.aframe.ui.ViewInject;

/**
 * 从静默登录界面自动执行登录
 */
public class AutoLoginControler extends Activity {

    private String TAG = "AutoLoginControler";

    /**
     * Set to this in onCreate; the SDK callbacks and the event handler reach the activity through
     * it.
     */
    private Activity mActivity;
    /**
     * Non-cancelable loading dialog shown in onCreate; it is dismissed when a one-click dialog
     * appears or in jumpLogin.
     */
    private LoadingDialog dialog;
    private OneClickLoginType1Dialog oneClickLoginType1Dialog;
    private OneClickLoginType2Dialog oneClickLoginType2Dialog;
    /**
     * Assigned only in autoLogin; the third-party button handlers, getPlatformInfo and
     * onActivityResult use it.
     */
    private UMShareAPI umShareAPI;
    /**
     * Statistics parameters built once in autoLogin and reused by every button-click event.
     */
    private HashMap<String, String> hashMap;

    /**
     * Set only when exposure JSON was stored; otherwise it stays null and both login requests
     * leave out the referrer keys.
     */
    private String mReferrer;
    private String mReferrerId;
    /**
     * Becomes true as soon as any third-party OAuth starts; after that, a 6002 result in
     * autoAuthLogin no longer finishes the activity.
     */
    private boolean isAutoThird =false;
    /**
     * Code 1 closes whichever one-click dialog is showing and finishes the activity; other codes
     * are ignored, and the isDestroy check skips work on a destroyed activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event){
        int code = event.getCode();
        if (code == 1){
            if (mActivity != null && !Utils.isDestroy(mActivity)){
                if (oneClickLoginType2Dialog != null && oneClickLoginType2Dialog.isShowing()){
                    oneClickLoginType2Dialog.dismiss();
                }
                if (oneClickLoginType1Dialog != null && oneClickLoginType1Dialog.isShowing()){
                    oneClickLoginType1Dialog.dismiss();
                }
                mActivity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The guard avoids a second registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The activity's own window takes no touches while the flow runs, while the dialogs, being
        // separate windows, still do.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Neither back nor an outside touch can close it, so it stays up until a result path
        // dismisses it.
        dialog = new LoadingDialog.Builder(mActivity)
                .setShowMessage(false)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        dialog.show();
        // With verification unavailable, jumpLogin closes the loading dialog, opens the regular
        // login page and finishes.
        if (JVerificationInterface.checkVerifyEnable(mActivity)){
            autoLogin(mActivity);
        }else { // 未开启，直接跳转登录页
            jumpLogin(mActivity);
        }
        // Runs right after either branch is started, so it does not wait for the pre-login
        // callback.
        Cfg.saveStr(AutoLoginControler.this, "is_jump_login", "0");
    }

    /**
     * 发起预登录
     */
    public void autoLogin(Context mContext){

        // The empty-string default selects the else branch below.
        String exposureJson = Cfg.loadStr(AutoLoginControler.this, "exposure_login", "");
        hashMap = new HashMap<>();
        // With stored JSON, the referrer fields come from it. Without it, the statistics get "0"
        // for both while mReferrer and mReferrerId stay null.
        if (!TextUtils.isEmpty(exposureJson)){
            ExposureLoginData exposureLoginData = GsonFactory.getSingletonGson().fromJson(exposureJson, ExposureLoginData.class);
            mReferrer = exposureLoginData.getReferrer();
            hashMap.put("referrer",mReferrer);
            mReferrerId = exposureLoginData.getReferrer_id();
            hashMap.put("referrer_id", exposureLoginData.getReferrer_id());
        }else {
            hashMap.put("referrer","0");
            hashMap.put("referrer_id","0");
        }
        // Records the exposure event once for each autoLogin call, before the pre-login result is
        // known.
        YmStatistics.getInstance().tongjiApp(new EventParamData("phonelogin_baoguang"),hashMap,new ActivityTypeData("155"));
        umShareAPI = UMShareAPI.get(mContext);
        // 预登录，超时5000毫秒
        JVerificationInterface.preLogin(AutoLoginControler.this, 5000, new PreLoginListener() {
            // Receives the result code, the phone number and the carrier name, which are passed
            // into whichever dialog is built.
            @Override
            public void onResult(int code, String msg,final String number, String operator) {

                if (code == 7000){ // 支持一键登录
                    // A stored "1" picks the type-2 dialog with a separate phone-login button. Any
                    // other value, including the empty default, picks the type-1 dialog with a
                    // switch button.
                    if ("1".equals(Cfg.loadStr(mActivity, "phone_login_style", ""))) {
                        oneClickLoginType2Dialog = new OneClickLoginType2Dialog(mActivity, number, operator);
                        // The dialog is built before this check but shown only while the activity
                        // is alive; the loading dialog is closed first so the two do not stack.
                        if (!Utils.isDestroy(mActivity)) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            oneClickLoginType2Dialog.show();
                            // Each handler logs a button index from 1 to 5 under activity type
                            // "156" before acting, so the statistics record the click even if the
                            // action fails.
                            oneClickLoginType2Dialog.setOnEventClickListener(new OneClickLoginType2Dialog.OnEventClickListener() {
                                @Override
                                public void onLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","1"), hashMap,new ActivityTypeData("156"));
                                    // mContext is the Context given to autoLogin; onCreate passes
                                    // the activity itself, so the cast holds.
                                    autoAuthLogin((Activity) mContext);
                                }

                                @Override
                                public void onPhoneLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","2"), hashMap,new ActivityTypeData("156"));
                                    jumpLogin((Activity) mContext);
                                }

                                @Override
                                public void onWXLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","3"), hashMap,new ActivityTypeData("156"));
                                    // OAuth starts only if the client app is installed; otherwise
                                    // a toast asks the user to install it and the dialog stays
                                    // open.
                                    if (umShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                                        // Set before the OAuth call so a later 6002 from the
                                        // carrier auth does not finish the activity under it.
                                        isAutoThird = true;
                                        umShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                                    } else {
                                        Toast.makeText(mActivity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onQQLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","4"), hashMap,new ActivityTypeData("156"));
                                    if (umShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                                        isAutoThird = true;
                                        umShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.QQ, umAuthListener);
                                    } else {
                                        Toast.makeText(mActivity, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onWBLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","5"), hashMap,new ActivityTypeData("156"));
                                    if (umShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.SINA)) {
                                        isAutoThird = true;
                                        umShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.SINA, umAuthListener);
                                    } else {
                                        Toast.makeText(mActivity, "请安装新浪微博客户端", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    } else {
                        // Same flow as the type-2 branch, except that the phone-login action comes
                        // from onSwitchClick.
                        oneClickLoginType1Dialog = new OneClickLoginType1Dialog(mActivity, number, operator);
                        if (!Utils.isDestroy(mActivity)) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            oneClickLoginType1Dialog.show();
                            oneClickLoginType1Dialog.setOnEventClickListener(new OneClickLoginType1Dialog.OnEventClickListener() {
                                @Override
                                public void onLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","1"), hashMap,new ActivityTypeData("156"));
                                    autoAuthLogin((Activity) mContext);
                                }

                                @Override
                                public void onSwitchClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","2"), hashMap,new ActivityTypeData("156"));
                                    // Opens the regular login page and finishes this activity, the
                                    // same as onPhoneLoginClick in the type-2 dialog.
                                    jumpLogin((Activity) mContext);
                                }

                                @Override
                                public void onWXLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","3"), hashMap,new ActivityTypeData("156"));
                                    if (umShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                                        isAutoThird = true;
                                        umShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                                    } else {
                                        Toast.makeText(mActivity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onQQLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","4"), hashMap,new ActivityTypeData("156"));
                                    if (umShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                                        isAutoThird = true;
                                        umShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.QQ, umAuthListener);
                                    } else {
                                        Toast.makeText(mActivity, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onWBLoginClick(View view) {
                                    YmStatistics.getInstance().tongjiApp(new EventParamData("login_page_login_btn_click","5"), hashMap,new ActivityTypeData("156"));
                                    if (umShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.SINA)) {
                                        isAutoThird = true;
                                        umShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.SINA, umAuthListener);
                                    } else {
                                        Toast.makeText(mActivity, "请安装新浪微博客户端", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    }
                }else { // 不支持一键登录，直接跳转登录界面
                    // Any code other than 7000, timeouts included, goes to the regular login page.
                    jumpLogin(mActivity);
                }

            }
        });
    }


    /**
     * 拉起授权页事件
     */
    private void autoAuthLogin(Activity mActivity){
        // 拉起授权页，verifyListener
        JVerificationInterface.loginAuth(mActivity, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // On 6000 the content string is the token sent as loginToken; the referrer keys
                // are added only when non-empty.
                if (code == 6000){
                    Toast.makeText(mActivity, "登录中...", Toast.LENGTH_SHORT).show();
                    final HashMap<String,Object> maps = new HashMap<>();
                    maps.put("loginToken",content);
                    if (!TextUtils.isEmpty(mReferrer)){
                        maps.put("referrer",mReferrer);
                    }
                    if (!TextUtils.isEmpty(mReferrerId)){
                        maps.put("referrer_id",mReferrerId);
                    }
                    // On server code "1" the user id from the response is saved as home_uid and
                    // set globally. The user info is then loaded with "1", where loginHttp passes
                    // "2".
                    new PhoneLoginApi().getCallBack(mActivity, maps, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData serverData) {
                            if ("1".equals(serverData.code)){
                                try {
                                    PhoneLoginBean phoneLoginBean = JSONUtil.TransformSingleBean(serverData.data, PhoneLoginBean.class);
                                    String uid = phoneLoginBean.get_id();
                                    Cfg.saveStr(AutoLoginControler.this.mActivity, "home_uid", uid);
                                    Utils.setUid(uid);
                                    Utils.getUserInfoLogin(mActivity,uid,"1");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }else {
                                // Shows the server message and leaves the one-click dialog open.
                                Toast.makeText(mActivity, serverData.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }else if (code == 6002){ // 用户点击其它方式登录按钮执行的回调
                    // Finishes only if no third-party OAuth is in progress.
                    if (!isAutoThird){
                        finish();
                    }
                }else {
                    //与预登录同样的登录逻辑
                    if (code == 6001){
                        Toast.makeText(mActivity, "请检查您的网络状态", Toast.LENGTH_SHORT).show();
                    }
                    jumpLogin(mActivity);
                }
            }
        });
    }



    /**
     * 跳转登录页
     */
    private void jumpLogin(Activity mActivity){
        // The parameter shadows the field. The loading dialog is closed before the new activity
        // starts, and finish removes this activity from the back stack.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        Intent intent1 = new Intent();
        intent1.setClass(mActivity, LoginActivity605.class);
        mActivity.startActivity(intent1);
        finish();
    }
    /**
     * Only onComplete acts. Start, error and cancel are empty, so a failed or cancelled OAuth
     * leaves the activity and its dialog open.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() { //友盟第三方登录回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The auth result map goes along because the QQ and Sina branches take their ids from
            // it rather than from the profile map.
            getPlatformInfo(umShareAPI,platform,data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * 获取第三方用户信息
     */
    private void getPlatformInfo(UMShareAPI umShareAPI, SHARE_MEDIA share_media, final Map<String, String> data){
        // Filled inside the profile callback and handed to loginHttp.
        final HashMap<String, Object> map = new HashMap<>();
        umShareAPI.getPlatformInfo(mActivity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map1) {
                // Fields a platform does not set stay empty strings.
                String from_site = "";
                String oauth_id = "";
                String openid = "";
                String unionid = "";
                String name = "";
                String sex = "";
                String avatar = "";
                switch (share_media){
                    case WEIXIN:
                        from_site = "weixin";
                        // Appending "" turns a missing key into the text "null". On WeChat both
                        // oauth_id and unionid come from the unionid key.
                        oauth_id = map1.get("unionid") + "";
                        openid = map1.get("openid") + "";
                        unionid = map1.get("unionid") + "";
                        name = map1.get("screen_name") + "";
                        sex = map1.get("gender") + "";
                        avatar = map1.get("profile_image_url") + "";
                        break;
                    case QQ:
                        from_site = "qq";
                        // QQ ids come from the auth result's openid, and unionid stays empty.
                        oauth_id = data.get("openid") + "";
                        openid = data.get("openid") + "";
                        name = map1.get("screen_name") + "";
                        String qqsex = map1.get("gender") + "";
                        // Only the value "男" maps to "1"; anything else, including a missing
                        // gender, maps to "2".
                        if (qqsex.equals("男")) {
                            sex = "1";
                        } else {
                            sex = "2";
                        }
                        avatar = map1.get("iconurl") + "";
                        break;
                    case SINA:
                        from_site = "sina";
                        // Sina uses the auth result's uid as oauth_id, and openid stays empty, so
                        // it is not sent.
                        oauth_id = data.get("uid") + "";
                        name = map1.get("screen_name") + "";
                        String sinasex = map1.get("gender") + "";
                        if (sinasex.equals("m")) {
                            sex = "1";
                        } else {
                            sex = "2";
                        }
                        avatar = map1.get("iconurl") + "";
                        break;
                }
                map.put("from_site", from_site);
                map.put("oauth_id", oauth_id);
                // openid is sent only when non-empty, which covers WeChat and QQ; unionid is
                // always sent, though empty for QQ and Sina.
                if (!TextUtils.isEmpty(openid)){
                    map.put("openid", openid);
                }
                map.put("unionid", unionid);
                map.put("name", name);
                map.put("sex", sex);
                map.put("avatar", avatar);
                if (!TextUtils.isEmpty(mReferrer)){
                    map.put("referrer",mReferrer);
                }
                if (!TextUtils.isEmpty(mReferrerId)){
                    map.put("referrer_id",mReferrerId);
                }
                loginHttp(map);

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
     * 第三方登录请求
     */
    private void loginHttp(HashMap<String, Object> map){
        // On code "1" the user id is saved and set and user info is loaded with "2"; any other
        // code shows the server message.
        new LoginOtherHttpApi().getCallBack(mActivity, map, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                String code = serverData.code;
                if ("1".equals(code)){
                    String uid = JSONUtil.TransformLogin(serverData.data).get_id();
                    Cfg.saveStr(mActivity, "home_uid", uid);
                    Utils.setUid(uid);
                    Utils.getUserInfoLogin(mActivity,uid,"2");
                }else {
                    ViewInject.toast(serverData.message);
                }
                // Whatever the result, both dialogs are closed and the activity finishes, unlike
                // the phone-token path.
                if (oneClickLoginType2Dialog != null && oneClickLoginType2Dialog.isShowing()){
                    oneClickLoginType2Dialog.dismiss();
                }
                if (oneClickLoginType1Dialog != null && oneClickLoginType1Dialog.isShowing()){
                    oneClickLoginType1Dialog.dismiss();
                }
                finish();
            }
        });
    }


    /**
     *  使用友盟授权登录需要添加一下回调代码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the OAuth result to Umeng so umAuthListener gets its callback; super is not
        // called.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        Cfg.saveStr(MyApplication.getContext(),"0","0");
    }
}
