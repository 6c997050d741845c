/*
 * Runs the settings screen: it shows the app version, the cache size and the on/off labels for the
 * push, sign-in reminder and do-not-disturb settings, and routes each row tap to another screen, a
 * dialog or an action. When the view is set up, it requests the server's version and turns both
 * version strings into integers in the fields vserLocInt and vserHttpInt. Tapping the version row
 * runs CheckVersionTask on a worker thread, which posts a result code to the handler; the handler
 * then shows the no-update popup, the update popup or a toast. Confirming an update requests
 * storage permission, then downLoadApk streams the package with a progress bar that the static
 * interceptFlag can cancel, and installApk hands the file to the system installer.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.HostSetting;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.leon.channel.helper.ChannelReaderUtil;
import com.module.MainTableActivity;
import com.module.MyApplication;
import com.module.api.VersionApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.utils.DialogUtils;
import com.module.commonview.view.CommonTopBar;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.community.web.WebData;
import com.module.community.web.WebUtil;
import com.module.my.model.api.DisturbApi;
import com.module.my.model.api.ShenHeApi;
import com.module.my.model.bean.BotherData;
import com.module.my.model.bean.NoLoginBean;
import com.module.my.model.bean.ShenHeData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.VersionJCData;
import com.oblanex.util.Cfg;
import com.oblanex.util.DataCleanManager;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.ProgDialog;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.utils.SystemTool;

/**
 * 个人中心--设置
 *
 */
public class SelfSettingActivity extends YMBaseActivity {


    /**
     * ButterKnife fills these view fields from the layout returned by getLayoutId, so they can be
     * used from initView onward; each row listed in setMultiOnClickListener is routed through
     * onClick by its id.
     */
    @BindView(R.id.self_setting_top)
    CommonTopBar mTop;
    @BindView(R.id.set_switch_message_rly)
    RelativeLayout setMessageOpenRly;
    @BindView(R.id.set_message_open_tv)
    TextView setMessageOpenTv;

    @BindView(R.id.setting_jiance_tv)  //版本号
            TextView versionTv;

    @BindView(R.id.vision_jiance_rly)
    RelativeLayout versionjcRly;

    @BindView(R.id.set_to_license_rly)
    RelativeLayout licenseRLy;

    @BindView(R.id.exit_login_bt)
    Button exitBt;

    @BindView(R.id.set_to_share_rly)
    RelativeLayout shareRLy;

    @BindView(R.id.set_to_yuemei)
    RelativeLayout setToYuemei;

    @BindView(R.id.set_to_weixin)
    RelativeLayout setToWeixin;
    @BindView(R.id.set_to_xinlang)
    RelativeLayout setToXinlang;
    @BindView(R.id.set_to_aboutour)
    RelativeLayout setToAboutOur;
    @BindView(R.id.set_to_app)
    RelativeLayout setToApp;
    @BindView(R.id.setting_jiance_new_iv2)
    ImageView ivVrJc;
    @BindView(R.id.set_to_feedback)
    RelativeLayout setToFeedback;

    @BindView(R.id.sildingFinishLayout)
    SildingFinishLayout mSildingFinishLayout;

    @BindView(R.id.user_privite_rly)
    RelativeLayout userPriviteRly;
    @BindView(R.id.user_protoclo_rly)
    RelativeLayout userProtocolRly;

    @BindView(R.id.set_switch_qiandao_rly)
    RelativeLayout setQianDaoOpenRly;
    @BindView(R.id.set_qiandao_open_tv)
    TextView setQianDaoOpenTv;

    @BindView(R.id.jiance_vosion_tv_ssssss)
    TextView versionsssTv;

    @BindView(R.id.set_switch_bother_rly)
    RelativeLayout setBotherOpenRly;
    @BindView(R.id.setting_if_kaiqi_darao)
    TextView setBotherOpenTv;

    @BindView(R.id.qingchu_huancun_tv)
    TextView cleanDataTv;

    @BindView(R.id.qingchu_huancun_rly)
    RelativeLayout cleanHuancunRLy;

    @BindView(R.id.hot_app_rly)
    RelativeLayout hotAppRly;
    @BindView(R.id.privacy_settings)
    RelativeLayout privacy_settings;
    @BindView(R.id.rl_revoke_privacy_authorization)
    RelativeLayout rl_revoke_privacy_authorization;
    @BindView(R.id.rl_revoke_privacy_user)
    RelativeLayout rl_revoke_privacy_user;
    @BindView(R.id.rl_cancellation)
    RelativeLayout rl_cancellation;

    /**
     * Holds the progress bar inside the download dialog; downLoadApk assigns it and the download
     * thread updates it. It is not the dialog itself.
     */
    ProgressBar pd;
    Button cancelBt;
    /**
     * Holds the last value read from the "switch1" preference; initQianDaoOpen refreshes it on
     * each resume while the user is logged in.
     */
    private String switchFlag;
    /**
     * Holds the do-not-disturb type from the server response; "2" means off, and any other value
     * is shown as on.
     */
    private String type = "";
    private String mRegistrationID;
    private String vserCodeBendi;
    /**
     * Holds the server's version text as returned, for example "5.3.1", before the dots are
     * removed.
     */
    private String vserCodeHttp;
    /**
     * Both comparison fields stay 0 until the version request succeeds. If CheckVersionTask runs
     * before then, 0 >= 0 holds and the no-update popup is shown.
     */
    private int vserLocInt;
    private int vserHttpInt;
    private String apkUrl;
    /**
     * These are the message codes for what the handler receives; CheckVersionTask and the download
     * path post them.
     */
    private final int UPDATA_NONEED = 0;
    private final int UPDATA_CLIENT = 1;
    private final int GET_UNDATAINFO_ERROR = 2;
    private final int SDCARD_NOMOUNTED = 3;
    private final int DOWN_ERROR = 4;
    /**
     * Gives the folder under external storage whose size is shown as the cache, and which the
     * clear-cache row empties.
     */
    private String mPath;
    /**
     * The flag is static and shared between the cancel button, the read loop in getFileFromServer
     * and the install check. It is reset to false only when storage permission is granted, just
     * before a new download starts.
     */
    private static boolean interceptFlag = false;

    private String shareUrl = "";
    private String shareContent = "";
    private String TAG = "SelfSettingActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.acty_self_setting;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        // Shows the on label by default; only the stored value "2" under "message" switches it to
        // off, so an empty or missing value reads as on.
        setMessageOpenTv.setText("已开启");
        String settingFlag = Cfg.loadStr(mContext, "message", "");
        if ("2".equals(settingFlag)) {
            setMessageOpenTv.setText("已关闭");
        }
        mTop.setCenterText("设置");
        mRegistrationID = JPushInterface.getRegistrationID(mContext);

        // Shows the installed version at once. initVsersion then fetches the server version in the
        // background, so the new-version marker appears later.
        vserCodeBendi = SystemTool.getAppVersion(mContext);
        versionTv.setText("版本： " + vserCodeBendi);
        initVsersion();
        // This path is computed before getCacheSize on the next line reads it; changing the order
        // would make the size lookup run on a null path.
        mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.oblanex.activity";
        cleanDataTv.setText(getCacheSize());

        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

        // Hidden trigger: five taps on the right top-bar text within 3 seconds open a dialog with
        // the market constant and the app version.
        mTop.setRightTextClickListener(new CommonTopBar.ClickCallBack() {

            //记录最近5次点击的时间，3秒内连点5次弹出渠道版本信息
            private long[] mHints = new long[5];

            @Override
            public void onClick(View view) {
                // The array works as a sliding window. It shifts left by one and puts the newest
                // tap time in the last slot, so slot 0 holds the time of the tap four taps
                // earlier.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                // Example: taps at 0, 500, 1000, 1500 and 2000 ms leave slot 0 at 0, and 2000 - 0
                // <= 3000 fires. Four quick taps leave slot 0 at its old value (0 at first boot of
                // the window), so uptime minus it stays large.
                if (SystemClock.uptimeMillis() - mHints[0] <= 3000) {
                    // Zeroing all five slots means the next dialog needs five fresh taps, not just
                    // one more.
                    mHints[0] = 0;
                    mHints[1] = 0;
                    mHints[2] = 0;
                    mHints[3] = 0;
                    mHints[4] = 0;
                    ChannelReaderUtil.getChannel(MyApplication.getContext());
                    showDialogExitEdit3(FinalConstant1.YUEMEI_MARKET + ":" + SystemTool.getAppVersion(mContext), "确定");
                }
            }
        });

        mTop.setLeftViewClickListener(new CommonTopBar.ClickCallBack() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Registers every clickable row and label with the base class, which forwards taps to
        // onClick below; a view left out of this list never reaches the switch.
        setMultiOnClickListener(exitBt, versionjcRly, licenseRLy, shareRLy, setToAboutOur, setToFeedback, setMessageOpenRly, setMessageOpenTv, setBotherOpenRly, setBotherOpenTv, setQianDaoOpenRly, setQianDaoOpenTv, setToYuemei, setToWeixin, setToXinlang, setToApp, cleanHuancunRLy, hotAppRly, privacy_settings, userPriviteRly, userProtocolRly, rl_cancellation, rl_revoke_privacy_authorization, rl_revoke_privacy_user);

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TalkingDataSDK.onResume(this);
        // The do-not-disturb and sign-in labels are refreshed on each resume, so changes made on
        // the switch screens show up on return. Logout and account cancellation are visible only
        // while logged in.
        if (Utils.isLogin()) {
            initOpen();
            initQianDaoOpen();
            exitBt.setVisibility(View.VISIBLE);
            rl_cancellation.setVisibility(View.VISIBLE);
        } else {
            exitBt.setVisibility(View.GONE);
            rl_cancellation.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-out exit animation after the activity finishes through the default back
        // handling; the top bar's back button reaches this method too.
        overridePendingTransition(0, R.anim.base_slide_right_out);

    }

    /**
     * Fetches the server version and compares it with the local one, storing both as integers for
     * CheckVersionTask. The result decides whether the new-version marker or the plain version
     * text is shown.
     */
    private void initVsersion() {
        Map<String, Object> params = new HashMap<>();
        VersionApi versionApi = new VersionApi();
        versionApi.getCallBack(mContext, params, new BaseCallBackListener<VersionJCData>() {
            @Override
            public void onSuccess(VersionJCData versionJCData) {
                vserCodeHttp = versionJCData.getVer();
                apkUrl = versionJCData.getUrl();
                int vserint = Integer.parseInt(vserCodeHttp.replace(".", ""));
                vserHttpInt = vserint;

                String verCode = Utils.getVersionName();
                // Pads a three-character local version with a trailing zero, so "531" becomes
                // "5310", to match the digit count of a four-part server version.
                if (verCode.length() == 3) {
                    verCode = verCode + "0";
                }
                int bendiint = Integer.parseInt(verCode);
                vserLocInt = bendiint;

                // Strict less-than: equal versions count as up to date and show the plain version
                // text.
                if (vserLocInt < vserHttpInt) {

                    ivVrJc.setVisibility(View.VISIBLE);
                    versionsssTv.setVisibility(View.GONE);
                } else {
                    ivVrJc.setVisibility(View.GONE);
                    versionsssTv.setVisibility(View.VISIBLE);

                }

            }
        });

    }

    /**
     * Reads only a local preference and makes no network call; any stored value other than "0",
     * including empty, shows as on.
     */
    void initQianDaoOpen() {
        switchFlag = Cfg.loadStr(mContext, "switch1", "");

        if (switchFlag.equals("0")) {
            setQianDaoOpenTv.setText("已关闭");
        } else {
            setQianDaoOpenTv.setText("已开启");
        }
    }

    /**
     * Asks the server for the do-not-disturb state with flag "1". The label changes only on
     * success; a parse failure is printed and leaves the label as it was.
     */
    void initOpen() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("flag", "1");
        DisturbApi disturbApi = new DisturbApi();
        disturbApi.getCallBack(mContext, paramsMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

                try {

                    // Parsing sits inside the try, so a null or malformed data payload lands in
                    // the catch instead of ending the callback with an error.
                    BotherData botherData = JSONUtil.TransformSingleBean(serverData.data, BotherData.class);
                    type = botherData.getType();
                    if ("2".equals(type)) {
                        setBotherOpenTv.setText("已关闭");
                    } else {
                        setBotherOpenTv.setText("已开启");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Rows for the sign-in reminder, push and do-not-disturb settings all follow the same
        // gate: they send the user to login first, then to phone binding, and only after both to
        // the settings screen.
        switch (v.getId()) {
            case R.id.set_switch_qiandao_rly:
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it4444 = new Intent();
                        it4444.setClass(mContext, SwitchQianDaoActivity.class);
                        startActivity(it4444);
                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }

                } else {
                    Utils.jumpLogin(mContext);
                }

                break;

            case R.id.set_to_yuemei:
                mFunctionManager.goToActivity(Page400Activity.class);

                break;
            case R.id.set_to_weixin:
                // 微信
            case R.id.set_to_app:
                break;

            case R.id.vision_jiance_rly:
                // 监测新版本

                Thread checkVersion = new Thread(new CheckVersionTask());
                // Runs the comparison off the main thread. CheckVersionTask only posts a message
                // code, so all UI work stays in the handler.
                checkVersion.start();

                break;
            case R.id.user_protoclo_rly:
                Intent intent = new Intent();
                // The same agreement screen opens for both rows; the extra is 1 for the user
                // agreement and 0 for the privacy policy.
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 1);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                startActivity(intent);
                break;
            case R.id.user_privite_rly:
                Intent intent1 = new Intent();
                intent1.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
                intent1.setClass(mContext, UserAgreementWebActivity.class);
                startActivity(intent1);
                break;
            case R.id.exit_login_bt:
                // 退出
                showDialog();
                break;
            case R.id.set_to_share_rly:
                // 分享

                setShare();

                break;
            case R.id.set_switch_message_rly:
                // 推送开关
                if (Utils.isLogin()) {

                    if (Utils.isBind()) {
                        Intent it22 = new Intent();
                        it22.setClass(mContext, SwitchRemindMeActivity.class);
                        startActivity(it22);
                        // Unlike the other switch rows, this one also closes the settings screen
                        // after opening the push-switch screen.
                        finish();

                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }

                } else {
                    Utils.jumpLogin(mContext);
                }

                break;
            case R.id.set_to_license_rly:
                // 营业许可证
                WebData webData = new WebData(FinalConstant1.BASE_VER_URL + "/homenew/businesslicense/");
                // The license page opens in the shared web screen with its refresh control hidden.
                webData.setShowRefresh(false);
                WebUtil.getInstance().startWebActivity( mContext, webData );
                break;
            case R.id.set_to_feedback:
                // 意见反馈
                mFunctionManager.goToActivity(FeedbackActivity.class);
                break;
            case R.id.set_to_aboutour:

                mFunctionManager.goToActivity(YueMeiWebAboutActivity.class);
                break;

            case R.id.set_switch_bother_rly:
                // 免打扰
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        Intent it5555 = new Intent();
                        it5555.setClass(mContext, SwitchBotherMeActivity.class);
                        startActivity(it5555);
                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }

                } else {
                    Utils.jumpLogin(mContext);
                }

                break;

            case R.id.qingchu_huancun_rly:
                // 清理缓存

                DataCleanManager.deleteFolderFile(mPath, false);
                // The folder is emptied at once. The label shows a cleaning message, and the
                // 3-second timer recalculates the size only when it finishes; the 1-second ticks
                // do nothing.
                cleanDataTv.setText("清理中···");
                new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {

                        cleanDataTv.setText(getCacheSize());
                    }
                }.start();

                break;

            case R.id.hot_app_rly:
                mFunctionManager.goToActivity(AppRecommendActivity.class);
                break;

            case R.id.privacy_settings:
                PrivacySettingsActivity.invoke(mContext);
                break;
            case R.id.rl_revoke_privacy_authorization:
                // Both revoke rows use the same flow and differ only in title and text. onYesClick
                // only closes the dialog, and onNoClick carries out the revocation.
                DialogUtils.showRevokeDialog(mContext, "撤回隐私政策授权", "在您撤回隐私政策授权后，优颜将不再处理您的个人信息并对您的个人信息进行删除并注销账号。但请您知悉，您撤回隐私政策授权，并不影响在撤回前基于您的同意已进行的个人信息处理活动的效力。您撤回同意后，除非您重新注册优颜账号，否则将无法继续使用优颜提供的产品功能，请您谨慎操作。", "暂不撤回", "仍要撤回", new DialogUtils.CallBack2() {
                    @Override
                    public void onYesClick() {
                        DialogUtils.closeDialog();
                    }

                    @Override
                    public void onNoClick() {
                        DialogUtils.closeDialog();
                        // A logged-in user is sent to the account cancellation screen with
                        // nofinish "1". A guest gets a toast and, 5 seconds later, exitApp, which
                        // clears the stored privacy consent.
                        if (Utils.isLogin()) {
                            Intent i = new Intent(mContext, CancellationActivity.class);
                            i.putExtra("nofinish", "1");
                            mContext.startActivity(i);
                        } else {
                            MyToast.makeTextToast2(mContext, "您已撤回协议，APP将在5秒后退出", 0).show();
                            new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    exitApp();
                                }
                            }.start();
                        }
                    }
                });
                break;
            case R.id.rl_revoke_privacy_user:
                DialogUtils.showRevokeDialog(mContext, "撤回同意用户使用协议", "在您撤回同意用户使用协议后，优颜将不再处理您的个人信息并对您的个人信息进行删除并注销账号。但请您知悉，您撤回用户使用协议授权，并不影响在撤回前基于您的同意已进行的个人信息处理活动的效力。您撤回同意后，除非您重新注册优颜账号，否则将无法继续使用优颜提供的产品功能，请您谨慎操作。", "暂不撤回", "仍要撤回", new DialogUtils.CallBack2() {
                    @Override
                    public void onYesClick() {
                        DialogUtils.closeDialog();
                    }

                    @Override
                    public void onNoClick() {
                        DialogUtils.closeDialog();
                        if (Utils.isLogin()) {
                            Intent i = new Intent(mContext, CancellationActivity.class);
                            i.putExtra("nofinish", "1");
                            mContext.startActivity(i);
                        } else {
                            MyToast.makeTextToast2(mContext, "您已撤回协议，APP将在5秒后退出", 0).show();
                            new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    exitApp();
                                }
                            }.start();
                        }
                    }
                });
                break;
            case R.id.rl_cancellation:
                // The plain cancellation row passes nofinish "0", while the revoke flows pass "1",
                // so the target screen can tell the two entry points apart.
                Intent i = new Intent(mContext, CancellationActivity.class);
                i.putExtra("nofinish", "0");
                mContext.startActivity(i);
                break;

            default:
                break;
        }

    }

    private void exitApp() {
        // Storing 0 under "privacy_agreement" clears the recorded consent before the main activity
        // is started with the "exit" extra set to true.
        Cfg.saveInt(mContext, "privacy_agreement", 0);
        Intent intent = new Intent(mContext, MainTableActivity.class);
        intent.putExtra("exit", true);
        mContext.startActivity(intent);
    }

    /**
     * Returns the size text of the cache folder from DataCleanManager, and falls back to "0.0M"
     * when measuring throws.
     */
    private String getCacheSize() {
        String sizestr = "";
        try {
            sizestr = DataCleanManager.getCacheSize(new File(mPath));
            // Maps the helper's zero result to "0.0M" so an empty cache reads the same as a failed
            // measurement.
            if ("0.0Byte".equals(sizestr)) {
                sizestr = "0.0M";
            }
        } catch (Exception e) {
            e.printStackTrace();
            sizestr = "0.0M";
        }

        return sizestr;
    }

    /**
     * Builds the share board with one general text and separate texts per platform. The success
     * toast is skipped for SMS, and errors are ignored.
     */
    private void setShare() {
        shareContent = "小伙伴们，我发现了一款很棒的美容整形APP，双眼皮，隆鼻，隆胸十一项整形面面聚到，优惠尺度满意到cry，整形不满意，优颜整形先行赔付哦，安全感满格哒~，想变美的妹纸们不！要！错！过！ 点击打开APP下载页";
        shareUrl = "http://m.youyan.example/app/index.html";
        BaseShareView baseShareView = new BaseShareView(mContext);
        baseShareView.setShareContent(shareContent)
                .ShareAction();
        baseShareView.getShareBoardlistener()
                .setSinaText("小伙伴们，我发现了一款很棒的美容整形APP[太开心]，双眼皮，隆鼻，隆胸十一项整形面面聚到，优惠尺度满意到cry，整形不满意，优颜整形先行赔付哦，安全感满格哒~，想变美的妹纸们不！要！错！过！[偷乐]APP下载地址：http://m.youyan.example/app/index.html（分享自@优颜整形APP）").setSinaThumb(new UMImage(mContext, R.drawable.share_log)).setSmsText("我发现了一款很棒的美容整形APP，整形优惠满意到cry，整形不满意，优颜整形先行赔付哦，安全感满格哒，快去看看吧~ APP下载地址：http://m.youyan.example/app/index.html")
                .setTencentUrl(shareUrl)
                .setTencentTitle(shareContent)
                .setTencentThumb(new UMImage(mContext, R.drawable.ic_launcher))
                .setTencentDescription(shareContent)
                .setTencentText(shareContent)
                .getUmShareListener()
                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        // SMS is excluded from the success toast, so opening the SMS composer
                        // alone does not announce a successful share.
                        if (!platform.equals(SHARE_MEDIA.SMS)) {
                            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {

                    }
                });
    }

    /**
     * Compares the two cached integers and posts UPDATA_NONEED or UPDATA_CLIENT;
     * GET_UNDATAINFO_ERROR is posted only if the comparison throws. It makes no network request of
     * its own.
     */
    public class CheckVersionTask implements Runnable {
        @Override
        public void run() {
            try {
                if (vserLocInt >= vserHttpInt) {

                    Message msg = new Message();
                    msg.what = UPDATA_NONEED;
                    handler.sendMessage(msg);
                } else {

                    Message msg = new Message();
                    msg.what = UPDATA_CLIENT;
                    handler.sendMessage(msg);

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
     * Created on the main thread, so its messages run there; that is why worker threads post codes
     * here rather than showing popups themselves.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_NONEED:
                    // The popup shows itself in its constructor, so creating it is all that is
                    // needed here.
                    DialogPopupwindows dialog = new DialogPopupwindows(SelfSettingActivity.this, mSildingFinishLayout);
                    break;

                case UPDATA_CLIENT:
                    //对话框通知用户升级程序
                    if (vserLocInt < vserHttpInt) {
                        // The version check is repeated here, so a stale UPDATA_CLIENT never shows
                        // the update popup once the versions compare as equal.
                        DialogUpdatePopupwindows dialog1 = new DialogUpdatePopupwindows(SelfSettingActivity.this, mSildingFinishLayout);
                    }
                    break;
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();

                    break;
                case SDCARD_NOMOUNTED:
                    //sdcard不可用
                    Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();

                    break;
                case DOWN_ERROR:
                    //下载新版本失败
                    Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();

                    break;
            }
        }

    };


    /**
     * Opens a progress dialog, checks that external storage is mounted, then downloads on a new
     * thread and installs unless cancelled. If storage is not mounted, it posts SDCARD_NOMOUNTED
     * and the dialog is never shown.
     */
    protected void downLoadApk() {
        final ProgDialog pd; //进度条对话框
        pd = new ProgDialog(mContext, R.style.mystyle, R.layout.dialog_progress);
        pd.setCanceledOnTouchOutside(false);
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            Message msg = new Message();
            msg.what = SDCARD_NOMOUNTED;
            handler.sendMessage(msg);
        } else {
            pd.show();
            // The local dialog shadows the ProgressBar field; this.pd picks out the bar inside the
            // dialog so the static download method can update it.
            this.pd = pd.findViewById(R.id.progress_aaaaaa);
            cancelBt = pd.findViewById(R.id.cancel_btn_aa);

            // Cancel hides the dialog and sets the shared flag; the read loop then stops after the
            // current 1 KB block, and the install step is skipped.
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pd.dismiss();
                    interceptFlag = true;

                }
            });
            new Thread() {
                @Override
                public void run() {

                    try {
                        // Reads apkUrl, which is set only by the version request; the download
                        // runs with whatever value that request stored.
                        File file = getFileFromServer(apkUrl, SelfSettingActivity.this.pd);
                        // Waits one second after the download ends before checking the cancel flag
                        // and starting the installer.
                        sleep(1000);
                        // A cancelled download still returns a partial file; this check keeps it
                        // from being handed to the installer.
                        if (!interceptFlag) { // 继续升级
                            installApk(file);
                        }

                        pd.dismiss(); //结束掉进度条对话框

                    } catch (Exception e) {
                        // Any failure, including a null file reaching installApk or a network
                        // error, closes the dialog and reports DOWN_ERROR through the handler.
                        pd.dismiss();
                        Message msg = new Message();
                        msg.what = DOWN_ERROR;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    /**
     * From API 24 the file must be exposed through a content URI from FileProvider with a read
     * grant, because a plain file URI passed to another app is rejected there; older versions use
     * the file URI directly.
     */
    protected void installApk(File file) {
        int versionCode = Build.VERSION.SDK_INT;
        //兼容7.0
        if (versionCode >= 24) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".FileProvider"; it must match the provider
            // declared in the manifest, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            //执行动作
            intent.setAction(Intent.ACTION_VIEW);
            //执行的数据类型
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /**
     * Streams the package to "updata.apk" in the external storage root and returns that file, or
     * null when storage is not mounted. It can return a partial file when interceptFlag stops the
     * loop.
     */
    public static File getFileFromServer(String path, ProgressBar pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            URL url = new URL(HostSetting.map(path));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Asking for identity encoding keeps the body uncompressed, so the content length
            // matches the bytes read and the progress bar can reach its maximum.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The file name is fixed, so each download overwrites the previous one.
            File file = new File(Environment.getExternalStorageDirectory(),
                    "updata.apk");
            BufferedInputStream bis = new BufferedInputStream(is);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // Reads 1 KB at a time and adds each block to the running total, so the bar moves
                // in bytes and matches the maximum set from the content length.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);

                    if (interceptFlag) {
                        break;
                    }
                }
            } finally {
                // The nested finally closes the input streams even if closing the output stream
                // throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    bis.close();
                    is.close();
                }
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * A full-screen popup offering the update; the constructor shows it at once. Confirming asks
     * for storage permission and starts the download only once permission is granted; denial
     * leaves the popup open.
     */
    public class DialogUpdatePopupwindows extends PopupWindow {

        public DialogUpdatePopupwindows(final Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.dialog_zuixin_update_version, null);
            Animation fade_ins = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
            view.startAnimation(fade_ins);

            setClippingEnabled(false);
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            // A non-null background lets the popup react to outside touches and the back key,
            // together with the focusable and outside-touchable settings.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button cancel = view.findViewById(R.id.version_dialog_zuinew_cancel);
            Button sure = view.findViewById(R.id.version_dialog_zuinew_sure);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Storage permission is requested before writing to external storage, because
                    // getFileFromServer saves the file there.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Clears any earlier cancel before the new download, since the flag is
                            // static and would otherwise stop the new read loop at once.
                            interceptFlag = false;
                            downLoadApk();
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

    /**
     * A full-screen popup that shows itself in its constructor and offers one button, which closes
     * it.
     */
    public class DialogPopupwindows extends PopupWindow {

        public DialogPopupwindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.dialog_zuixin_vsersion, null);
            Animation fade_ins = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
            view.startAnimation(fade_ins);

            setClippingEnabled(false);
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button changeTongji = view.findViewById(R.id.version_dialog_zuinew);
            changeTongji.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });

        }
    }

    /**
     * 退出登陆的dialog
     */
    void showDialog() {
        // Confirming logout clears the user data, asks the server for the guest profile and closes
        // this screen; cancel only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(View.inflate(mContext, R.layout.dialog_exit_login, null));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.clearUserData();
                // The request is sent just before finish, so its callback stores the guest values
                // after this screen is already closing.
                initShenHe();
                finish();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.create().show();

    }

    /**
     * Saves the guest chat setting, guest id and guest image from the server into Cfg, for use
     * after logout.
     */
    private void initShenHe() {

        ShenHeApi shenHeApi = new ShenHeApi();
        Map<String, Object> params1 = new HashMap<>();
        shenHeApi.getCallBack(mContext, params1, new BaseCallBackListener<ShenHeData>() {
            @Override
            public void onSuccess(ShenHeData shenHeData) {


                // A null response leaves all three stored values unchanged.
                if (shenHeData != null) {
                    final String nologinchat = shenHeData.getNologinchat();
                    Cfg.saveStr(mContext, "nologinchat", nologinchat);
                    NoLoginBean noLoginBean = shenHeData.getUser();
                    if (noLoginBean != null) {
                        String user_id = noLoginBean.getUser_id();
                        Cfg.saveStr(mContext, "nologinid", user_id);
                        String img = noLoginBean.getImg();
                        Cfg.saveStr(mContext, "nologinimg", img);

                    } else {
                        // Without a user object only the guest id is cleared; the stored guest
                        // image keeps its earlier value.
                        Cfg.saveStr(mContext, "nologinid", "");
                    }

                }

            }

        });


    }

    /**
     * Shows a dialog with the given text and one button labelled sureBtn; the button only closes
     * the dialog.
     */
    void showDialogExitEdit3(String content, String sureBtn) {
        final EditExitDialog editDialog = new EditExitDialog(mContext,
                R.style.mystyle, R.layout.dilog_newuser_yizhuce);
        // Outside touches do not close it, so the labelled button is the way to dismiss it.
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        TextView contentTv = (TextView) editDialog
                .findViewById(R.id.dialog_exit_content_tv);
        contentTv.setText(content);
        final Button cancelBt = editDialog.findViewById(R.id.confirm_btn1_edit);
        cancelBt.setText(sureBtn);

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK, which needs them to finish login or share
        // flows started from setShare.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pairs with the analytics calls in onResume, so each page visit is recorded as a start and an
     * end.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TalkingDataSDK.onPause(this);
    }

}
