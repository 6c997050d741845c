/*
 * Shows a privacy screen that lists the app's runtime permissions, its notification switch and two
 * app-level preferences, each with its current state. updataUi derives every label from live
 * permission checks or from values stored through Cfg, and it runs on every onResume. onClick then
 * reads those labels to decide what to do. For a permission row, a "去设置" label starts an in-app
 * Acp request, and any other label opens the system app-details page through JumpSetting. The
 * "more_ask" switch is stored only locally. The "directional_push" switch is sent to the server
 * first, and the local value and label change only when the server replies with code "1".
 */
package com.module.my.controller.activity;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.community.web.WebUtil;
import com.module.other.module.api.IndividuationApi;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.view.YueMeiDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 隐私设置
 */

public class PrivacySettingsActivity extends YMBaseActivity {

    /**
     * Static description of the onCreate execution join point. It is built once by initJoinPoints
     * and reused by every onCreate call to create that call's JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    public static final String TAG = PrivacySettingsActivity.class.getSimpleName();

    static {
        // Runs when the class is initialised, so onCreateStaticPart is set before any instance's
        // onCreate can pass it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Most settings rows use three views: an ll_ row that takes the click, a tv_ status label that
     * updataUi fills, and a tv_*_rule link that opens a rules page. The IMEI row pairs ll_imei
     * with tv_directional_imei and tv_directional_imei_rule.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_location_rule)
    TextView tv_location_rule;
    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_camera_rule)
    TextView tv_camera_rule;
    @BindView(R.id.ll_album)
    LinearLayout ll_album;
    @BindView(R.id.tv_album)
    TextView tv_album;
    @BindView(R.id.tv_album_rule)
    TextView tv_album_rule;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_notice_rule)
    TextView tv_notice_rule;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_call_rule)
    TextView tv_call_rule;
    @BindView(R.id.ll_calendar)
    LinearLayout ll_calendar;
    @BindView(R.id.tv_calendar)
    TextView tv_calendar;
    @BindView(R.id.tv_calendar_rule)
    TextView tv_calendar_rule;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_audio_rule)
    TextView tv_audio_rule;
    @BindView(R.id.ll_more_ask)
    LinearLayout ll_more_ask;
    @BindView(R.id.tv_more_ask)
    TextView tv_more_ask;
    @BindView(R.id.tv_more_ask_rule)
    TextView tv_more_ask_rule;
    @BindView(R.id.ll_directional_push)
    LinearLayout ll_directional_push;
    @BindView(R.id.tv_directional_push)
    TextView tv_directional_push;
    @BindView(R.id.tv_directional_push_rule)
    TextView tv_directional_push_rule;
    @BindView(R.id.tv_directional_imei)
    TextView tv_directional_imei;
    @BindView(R.id.tv_directional_imei_rule)
    TextView tv_directional_imei_rule;
    @BindView(R.id.ll_imei)
    LinearLayout ll_imei;


    private LocationManager lm;
    /**
     * Created in initData and used only by postIndividuation to send the directional-push choice
     * to the server.
     */
    private IndividuationApi individuationApi;

    /**
     * 织入onCreate执行切点的静态信息
     */
    private static void initJoinPoints() {
        // The Factory records this class and its source name, so join points made from it report
        // this activity as their location.
        Factory factory = new Factory("PrivacySettingsActivity.java", PrivacySettingsActivity.class);
        // Builds the static part for the execution of onCreate(Bundle), which returns void.
        // onCreate joins it with the runtime target and argument before calling the aspects.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.module.my.controller.activity.PrivacySettingsActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 496);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initView() {
        // Sets the header's top margin to the status bar height so the header starts below the
        // status bar rather than under it.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        // Routes clicks on the back icon, each clickable row and each rule link to onClick. The
        // tv_ status labels are not in this list, so tapping a label by itself does nothing here.
        setMultiOnClickListener(iv_back, ll_location, ll_camera, ll_album, ll_notice, tv_location_rule, tv_camera_rule, tv_album_rule, tv_notice_rule, tv_call_rule, ll_call, ll_audio, ll_calendar, tv_calendar_rule, tv_audio_rule, tv_more_ask_rule, ll_more_ask, ll_directional_push, tv_directional_push_rule, ll_imei, tv_directional_imei_rule);
    }

    @Override
    protected void initData() {
        individuationApi = new IndividuationApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds every label each time the screen returns to the foreground. After the user
        // comes back from the system settings opened by JumpSetting, the labels reflect whatever
        // they changed there.
        updataUi();
    }

    /**
     * 更新权限ui显示
     */
    @SuppressLint("NewApi")
    private void updataUi() {
        // Each permission row follows the same rule: "去设置" (go to settings) while the permission
        // is denied, and "已开启" (enabled) once it is granted. onClick later compares against that
        // exact "去设置" text.
        if (lacksPermission(mContext, ACCESS_COARSE_LOCATION)) {
            tv_location.setText("去设置");
        } else {
            tv_location.setText("已开启");
        }

        if (lacksPermission(mContext, CAMERA)) {
            tv_camera.setText("去设置");
        } else {
            tv_camera.setText("已开启");
        }

        // The album row is based on external-storage write permission; no separate media
        // permission is checked.
        if (lacksPermission(mContext, WRITE_EXTERNAL_STORAGE)) {
            tv_album.setText("去设置");
        } else {
            tv_album.setText("已开启");
        }

        // Notifications are not a runtime permission, so their state comes from
        // NotificationManagerCompat instead of lacksPermission.
        NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
        boolean isOpened = notification.areNotificationsEnabled();
        if (!isOpened) {
            tv_notice.setText("去设置");
        } else {
            tv_notice.setText("已开启");
        }


        if (lacksPermission(mContext, CALL_PHONE)) {
            tv_call.setText("去设置");
        } else {
            tv_call.setText("已开启");
        }


        // The calendar label reads "去设置" only when both read and write are denied. For example,
        // with read granted and write denied the label is "已开启", so the next tap goes to
        // JumpSetting instead of asking again.
        if (lacksPermission(mContext, READ_CALENDAR) && lacksPermission(mContext, WRITE_CALENDAR)) {
            tv_calendar.setText("去设置");
        } else {
            tv_calendar.setText("已开启");
        }

        if (lacksPermission(mContext, RECORD_AUDIO)) {
            tv_audio.setText("去设置");
        } else {
            tv_audio.setText("已开启");
        }

        // A missing value falls back to "1", so a fresh install shows the switch as on. Any stored
        // value other than "1" counts as off and shows "已关闭".
        String more_ask = Cfg.loadStr(mContext, "more_ask", "1");
        if ("1".equals(more_ask)) {
            tv_more_ask.setText("已开启");
        } else {
            tv_more_ask.setText("已关闭");
        }

        // Uses the same default-"1" rule as more_ask. The stored value is written only by
        // postIndividuation after the server accepts the change.
        String directional_push = Cfg.loadStr(mContext, "directional_push", "1");
        if ("1".equals(directional_push)) {
            tv_directional_push.setText("已开启");
        } else {
            tv_directional_push.setText("已关闭");
        }

        // The IMEI row's state comes from READ_PHONE_STATE.
        if (lacksPermission(mContext, READ_PHONE_STATE)) {
            tv_directional_imei.setText("去设置");
        } else {
            tv_directional_imei.setText("已开启");
        }

    }

    @Override
    public void onClick(View v) {
        // Lets the base activity handle the click first; the switch below then handles this
        // screen's own view ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_location:
                // The label text set by updataUi or by an earlier callback drives the choice. A
                // "去设置" label requests the permission in-app, and "已开启" opens the system page,
                // where the user can revoke it. A null label falls through to JumpSetting.
                if (tv_location.getText() != null && tv_location.getText().equals("去设置")) {
                    // Acp requests the permission and reports the result asynchronously. The
                    // listener only rewrites the label, so the row's next tap acts on the new
                    // result.
                    Acp.getInstance(mContext).
                            request(new AcpOptions.Builder()
                                    .setPermissions(ACCESS_COARSE_LOCATION)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    tv_location.setText("已开启");
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    tv_location.setText("去设置");
                                }
                            });
                } else {
                    // The permission is already granted, so the only way to change it is the
                    // system app-details page.
                    JumpSetting();
                }

                break;
            case R.id.tv_location_rule:
                // Each rule link opens the same web activity with the title "权限规则" (permission
                // rules). Only the page address differs from row to row.
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/12", "权限规则");
                break;
            case R.id.ll_camera:
                if (tv_camera.getText() != null && tv_camera.getText().equals("去设置")) {
                    Acp.getInstance(mContext).
                            request(new AcpOptions.Builder()
                                    .setPermissions(CAMERA)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    tv_camera.setText("已开启");
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    tv_camera.setText("去设置");
                                }
                            });
                } else {
                    JumpSetting();
                }
                break;
            case R.id.tv_camera_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/13", "权限规则");
                break;
            case R.id.ll_album:
                if (tv_album.getText() != null && tv_album.getText().equals("去设置")) {
                    Acp.getInstance(mContext).
                            request(new AcpOptions.Builder()
                                    .setPermissions(WRITE_EXTERNAL_STORAGE)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    tv_album.setText("已开启");
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    tv_album.setText("去设置");
                                }
                            });
                } else {
                    JumpSetting();
                }
                break;
            case R.id.tv_album_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/14", "权限规则");
                break;
            case R.id.ll_notice:
                // The notification row rereads the system state on each tap instead of trusting
                // tv_notice, since notifications can be changed outside this screen.
                NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
                boolean isOpened = notification.areNotificationsEnabled();
                if (isOpened) {
                    // With notifications on, the tap goes straight to the app settings page, for
                    // example so the user can turn them off.
                    JumpSetting();
                } else {
                    // With notifications off, the user confirms first. The left button only closes
                    // the dialog, and the right button closes it and opens the app settings.
                    final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "检测到您没有打开通知权限，是否去打开?", "取消", "确定");
                    // Touching outside cannot dismiss the dialog, so it closes only through one of
                    // its two buttons.
                    yueMeiDialog.setCanceledOnTouchOutside(false);
                    yueMeiDialog.show();
                    yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                        @Override
                        public void leftBtnClick() {
                            yueMeiDialog.dismiss();
                        }

                        @Override
                        public void rightBtnClick() {
                            yueMeiDialog.dismiss();
                            JumpSetting();
                        }
                    });
                }

                break;
            case R.id.tv_notice_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/15", "权限规则");
                break;
            case R.id.ll_call:
                if (tv_call.getText() != null && tv_call.getText().equals("去设置")) {
                    Acp.getInstance(mContext).
                            request(new AcpOptions.Builder()
                                    .setPermissions(CALL_PHONE)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    tv_call.setText("已开启");
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    tv_call.setText("去设置");
                                }
                            });
                } else {
                    JumpSetting();
                }
                break;
            case R.id.tv_call_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/16", "权限规则");
                break;
            case R.id.ll_calendar:
                // The calendar request asks for read and write together, matching the combined
                // check in updataUi.
                if (tv_calendar.getText() != null && tv_calendar.getText().equals("去设置")) {
                    Acp.getInstance(mContext).
                            request(new AcpOptions.Builder()
                                    .setPermissions(READ_CALENDAR, WRITE_CALENDAR)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    tv_calendar.setText("已开启");
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    tv_calendar.setText("去设置");
                                }
                            });
                } else {
                    JumpSetting();
                }
                break;
            case R.id.tv_calendar_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/17", "权限规则");
                break;
            case R.id.ll_audio:
                if (tv_audio.getText() != null && tv_audio.getText().equals("去设置")) {
                    Acp.getInstance(mContext).
                            request(new AcpOptions.Builder()
                                    .setPermissions(RECORD_AUDIO)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    tv_audio.setText("已开启");
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    tv_audio.setText("去设置");
                                }
                            });
                } else {
                    JumpSetting();
                }
                break;
            case R.id.tv_audio_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/18", "权限规则");
                break;
            case R.id.ll_more_ask:

                // Reads the stored value again instead of the label to pick which dialog to show.
                // Confirming a dialog writes the opposite value locally and updates the label at
                // once. Cancelling leaves both the value and the label unchanged.
                String more_ask = Cfg.loadStr(mContext, "more_ask", "1");
                if ("1".equals(more_ask)) {
                    final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "关闭后在您使用聊天功能时，不会根据您的需求推荐其他优质机构", "确认关闭同步多问", "取消", "确定");
                    yueMeiDialog.setCanceledOnTouchOutside(false);
                    yueMeiDialog.show();
                    yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                        @Override
                        public void leftBtnClick() {
                            yueMeiDialog.dismiss();

                        }

                        @Override
                        public void rightBtnClick() {
                            // Stores "0" before the label changes, so updataUi shows "已关闭" on the
                            // next resume.
                            Cfg.saveStr(mContext, "more_ask", "0");
                            tv_more_ask.setText("已关闭");
                            yueMeiDialog.dismiss();

                        }
                    });
                } else {
                    final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "开启后在您使用聊天功能时，将会匹配您的需求进行其他机构推送", "允许星禾整形开启同步多问", "取消", "确定");
                    yueMeiDialog.setCanceledOnTouchOutside(false);
                    yueMeiDialog.show();
                    yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                        @Override
                        public void leftBtnClick() {
                            yueMeiDialog.dismiss();
                        }

                        @Override
                        public void rightBtnClick() {
                            // Writing "1" restores the same state as a never-saved default.
                            Cfg.saveStr(mContext, "more_ask", "1");
                            tv_more_ask.setText("已开启");
                            yueMeiDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_more_ask_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/19", "权限规则");
                break;
            case R.id.ll_directional_push:

                // Unlike more_ask, confirming here does not touch the stored value or the label
                // right away. postIndividuation changes both only after the server returns code
                // "1".
                String directional_push = Cfg.loadStr(mContext, "directional_push", "1");
                if ("1".equals(directional_push)) {
                    final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "我们将不再向您提供个性化服务等。", "确认关闭定向推送", "取消", "确定");
                    yueMeiDialog.setCanceledOnTouchOutside(false);
                    yueMeiDialog.show();
                    yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                        @Override
                        public void leftBtnClick() {
                            yueMeiDialog.dismiss();

                        }

                        @Override
                        public void rightBtnClick() {
                            // Sends "0" to ask the server to turn directional push off. The dialog
                            // closes whatever the request's outcome.
                            postIndividuation("0");
                            yueMeiDialog.dismiss();

                        }
                    });
                } else {
                    final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "我们会收集您在使用中产生的日志信息，向您提供个性化服务等。", "允许星禾整形为你定向推送", "取消", "确定");
                    yueMeiDialog.setCanceledOnTouchOutside(false);
                    yueMeiDialog.show();
                    yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                        @Override
                        public void leftBtnClick() {
                            yueMeiDialog.dismiss();
                        }

                        @Override
                        public void rightBtnClick() {
                            // Sends "1" to ask the server to turn directional push on.
                            postIndividuation("1");
                            yueMeiDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_directional_push_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/20", "权限规则");
                break;
            case R.id.tv_directional_imei_rule:
                WebUtil.getInstance().startWebActivity(mContext, "https://app.example/service/repayment/type/21", "权限规则");
                break;
            case R.id.ll_imei:
                // Follows the same pattern as the other permission rows, using READ_PHONE_STATE
                // and the tv_directional_imei label.
                if (tv_directional_imei.getText() != null && tv_directional_imei.getText().equals("去设置")) {
                    Acp.getInstance(mContext).
                            request(new AcpOptions.Builder()
                                    .setPermissions(READ_PHONE_STATE)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    tv_directional_imei.setText("已开启");
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    tv_directional_imei.setText("去设置");
                                }
                            });
                } else {
                    JumpSetting();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens the system page where the user can change this app's permissions and notifications. It
     * is used whenever a row's state cannot be changed from inside the app.
     */
    private void JumpSetting() {
        Intent localIntent = new Intent();
        // The new task flag starts the settings screen in its own task instead of on this
        // activity's back stack.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions together cover every SDK level, so exactly one branch sets the
        // action. API 9 and later use the public app-details action with a "package:" URI for this
        // app.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            // Used for SDK levels 8 and below: it targets the settings app's installed-app-details
            // screen directly and passes the package name as an extra.
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Opens this screen from any caller through an explicit intent with no extras. All state is
     * loaded from the system and Cfg once the screen resumes.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, PrivacySettingsActivity.class);
        context.startActivity(intent);
    }


    /**
     * Checks whether notifications are allowed by calling AppOpsManager through reflection,
     * without using NotificationManagerCompat.
     */
    public static class NotificationsUtils {

        /**
         * Names of the AppOpsManager method and static field that isNotificationEnabled looks up
         * by reflection.
         */
        private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
        private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


        /**
         * 检测通知是否开启
         *
         * @param context 设备上下文
         * @return 是否开启通知
         */
        @SuppressLint("NewApi")
        public static boolean isNotificationEnabled(Context context) {
            //获取AppOpsManager服务，用于检查通知是否开启；
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            //获取应用的ApplicationInfo对象；
            ApplicationInfo appInfo = context.getApplicationInfo();
            //获取包名；
            String pkg = context.getApplicationContext().getPackageName();
            //获取应用uid；
            int uid = appInfo.uid;

            Class<?> appOpsClass = null;
            try {
                // Resolves AppOpsManager at runtime so the hidden method and field can be looked
                // up by name.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up checkOpNoThrow(int op, int uid, String package), which returns the op's
                // mode for that uid and package.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                // The field is static, so the argument passed to get is ignored, and the op code
                // is read from the class itself.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Notifications count as enabled only when the mode equals MODE_ALLOWED. Every
                // other mode, such as ignored or errored, returns false.
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Any reflection failure, such as a missing method or field, is printed and
                // reported as disabled, so callers never see an exception.
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * True only when the check returns PERMISSION_DENIED. Any other result counts as granted.
     */
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds this call's join point from the static part, with this activity as both this and
        // target and savedInstanceState as the argument. Both aspects get it before the superclass
        // onCreate runs.
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        AspectJPath.aspectOf().methodCreate(point);
        PushStatistical.aspectOf().methodCreate(point);
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout. Before this call those fields are
        // null.
        ButterKnife.bind(this);
    }


    /**
     * 向服务器提交是否同意定向推送
     */
    private void postIndividuation(String isOpen) {
        // The server receives the choice under "is_individuation" as "0" for off or "1" for on.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("is_individuation", isOpen);
        // Only a success callback is handled. A server code other than "1" leaves the label and
        // the stored value unchanged, so the next tap shows the same dialog again.
        individuationApi.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The label and the stored value are updated together. After a confirmed "0", the
                // label reads "已关闭" and updataUi shows the same on later resumes.
                if ("1".equals(serverData.code)) {
                    if ("0".equals(isOpen)) {
                        tv_directional_push.setText("已关闭");
                    } else {
                        tv_directional_push.setText("已开启");
                    }
                    Cfg.saveStr(mContext, "directional_push", isOpen);
                }
            }
        });
    }

}
