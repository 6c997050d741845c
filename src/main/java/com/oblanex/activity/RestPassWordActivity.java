/*
 * Resets or changes an account password by phone verification: the user requests an SMS code for a
 * number, then submits that code with a new password. widgetClick routes every bound click, with
 * checks on the input before each request. sendCode posts the number and, on success, starts a
 * two-minute countdown that locks the resend button. registerData posts code, phone and password
 * and, on success, opens ModifySuccessActivity and closes this screen. A captcha popup posts typed
 * digits through yanzhengCode to request a voice call instead, and onDestroy cancels any running
 * countdown.
 */
package com.oblanex.activity;

import com.module.other.netWork.netWork.HostSetting;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.module.home.view.LoadingProgress;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.GetPhoneCodePopWindow;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.kjframe.utils.SystemTool;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 重置密码和修改密码
 *
 */
public class RestPassWordActivity extends BaseActivity {
    private final String TAG = "RestPassWordActivity";
    /**
     * Replaced each time sendCode succeeds; kept as a field so onDestroy can cancel it and stop
     * its ticks from updating views of a finished activity.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The activity itself, assigned in onCreate; used to build the loading dialog and both popups.
     */
    private Context mContext;

    /**
     * The BindView fields are looked up by these layout ids; those marked click = true send their
     * taps to widgetClick.
     */
    @BindView(id = R.id.order_time_all_ly)
    private LinearLayout allcontent;
    @BindView(id = R.id.reg_send_code_tv)
    private TextView sendCodeTv;
    /**
     * Its clickable flag acts as the resend lock: set false when a code is sent and set true again
     * when the countdown finishes.
     */
    @BindView(click = true, id = R.id.reg_send_code_rly)
    private RelativeLayout sendCodeRly;
    @BindView(click = true, id = R.id.reg_bt)
    private Button regBt;
    @BindView(click = true, id = R.id.register_back)
    private RelativeLayout colseRly;
    @BindView(id = R.id.reg_yanzheng_code)
    private EditText regCodeEt;
    @BindView(id = R.id.reg_username)
    private EditText regUerEt;
    @BindView(id = R.id.reg_password)
    private EditText regPasswordEt;
    @BindView(click = true, id = R.id.nocde_message_tv)
    private TextView noCodeTv;
    @BindView(click = true, id = R.id.password_if_ming_iv)
    private ImageView passIfShowIv;
    @BindView(id = R.id.restpassword_title_tv)
    private TextView titleTv;

    private final int BACK3 = 3;
    /**
     * The captcha popup that yanzhengCode dismisses once the server accepts the digits.
     */
    private PopupWindows yuyinCodePop;
    /**
     * Starts false to match the masked password field, and is flipped on each tap of passIfShowIv.
     */
    private boolean passIsShow = false;
    private GetPhoneCodePopWindow phoneCodePop;

    /**
     * Assigned in the PopupWindows constructor, so they point at the captcha input and image of
     * the most recently built popup.
     */
    EditText codeEt;
    ImageView codeIv;
    ImageOptions imageOptions;
    private String type;

    @Override
    public void setRootView() {
        // Supplies the layout whose ids the BindView fields refer to.
        setContentView(R.layout.acty_rest_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;


        // Memory caching is off so each rebind of the captcha image loads a fresh picture rather
        // than reusing the previous one.
        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(false)//禁用内存缓存
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();

        // Only the title depends on type; registerData sends the same flag whichever value
        // arrives, and any other value leaves the layout's own title text.
        type = getIntent().getStringExtra("type");//1重置密码／2修改密码
        if (type.equals("1")) {
            titleTv.setText("重置密码");
        } else if (type.equals("2")) {
            titleTv.setText("修改密码");
        }

    }

    /**
     * Created on first use and then reused, so repeated startLoading calls show the same dialog.
     */
    public Dialog dialog = null;

    /**
     * 显示加载框
     */
    public void startLoading() {

        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        dialog.show();
    }

    /**
     * 关闭加载框
     */
    public void stopLoading() {
        // The null check lets stopLoading run before any startLoading without effect.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.register_back:
                finish();
                break;
            case R.id.reg_send_code_rly://获取验证码
                // An empty field toasts a request for a number; a non-empty one that fails
                // judgeEmailAndPhone toasts a format error; only a passing one is sent.
                String phoneNumber = regUerEt.getText().toString();

                if (phoneNumber != null && phoneNumber.length() > 0) {
                    if (judgeEmailAndPhone(phoneNumber)) {
                        sendCode(phoneNumber);

                        // The no-code link appears as soon as the request is sent, before the
                        // server answers; the u tag underlines its text.
                        noCodeTv.setVisibility(View.VISIBLE);

                        String ss1 = "<u>没收到验证码？</u>";
                        noCodeTv.setText(Html.fromHtml(ss1));

                    } else {
                        ViewInject.toast("请输入正确的手机号");
                    }
                } else {
                    ViewInject.toast("请输入手机号");
                }

                break;
            case R.id.reg_bt://提交新密码
                // Checks run in the order phone, code, password presence, then password length,
                // and only the first failing check shows a toast.
                String code = regCodeEt.getText().toString();
                String pass = regPasswordEt.getText().toString();
                String phone = regUerEt.getText().toString();

                if (phone != null && phone.length() > 0) {
                    if (code != null && code.length() > 0) {
                        if (pass != null && pass.length() > 0) {
                            // Accepts 6 to 25 characters: a length of 5 fails pass.length() > 5, 6
                            // and 25 pass, and 26 fails < 26.
                            if (pass.length() > 5 && pass.length() < 26) {
                                registerData(code, pass, phone);
                            } else {
                                ViewInject.toast("请输入6到25个字符密码");
                            }
                        } else {
                            ViewInject.toast("请输入密码");
                        }
                    } else {
                        ViewInject.toast("请输入验证码");
                    }
                } else {
                    ViewInject.toast("请输入手机号");
                }

                break;
            case R.id.nocde_message_tv://没收到短信
                // The keyboard is hidden first so it does not cover the popup, which is a new
                // instance on each tap and is anchored at the bottom of the root layout.
                SystemTool.hideKeyBoard(this);
                phoneCodePop = new GetPhoneCodePopWindow(mContext);
                phoneCodePop.showAtLocation(allcontent,
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.password_if_ming_iv:
                if (passIsShow) {//密码显示时点击隐藏
                    passIfShowIv.setBackgroundResource(R.drawable.miwen_);
                    // Changing the input type can move the cursor, so setSelection puts it back at
                    // the end of the text in both branches.
                    regPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etext = regPasswordEt.getText();
                    Selection.setSelection(etext, etext.length());
                    passIsShow = false;
                } else {//密码隐藏时点击显示
                    passIfShowIv.setBackgroundResource(R.drawable.mingwen_);
                    regPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etext = regPasswordEt.getText();
                    Selection.setSelection(etext, etext.length());
                    passIsShow = true;
                }
                break;
        }

    }


    /**
     * 语音验证
     */

    public class PopupWindows extends PopupWindow {

        /**
         * Fills the screen, and is focusable so the captcha field can take keyboard input; the
         * buttons are wired to the views of this inflated layout.
         */
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.pop_yuyincode, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // 设置此参数获得焦点
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            Button cancelBt = view.findViewById(R.id.cancel_bt);
            Button tureBt = view.findViewById(R.id.zixun_bt);
            // Writes the activity fields, so the listeners below and any later use read the views
            // of this popup.
            codeEt = view.findViewById(R.id.no_pass_login_code_et);
            codeIv = view.findViewById(R.id.yuyin_code_iv);
            final RelativeLayout rshCodeRly = view.findViewById(R.id.no_pass_yanzheng_code_rly);
            rshCodeRly.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reloads the captcha image into codeIv through the HostSetting-mapped
                    // address; because memory caching is off, each tap shows a new image.
                    x.image().bind(codeIv, HostSetting.map("https://user.clinic-app.example/user/getCaptcha/code/9/"), imageOptions);

                }
            });

            tureBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String codes = codeEt.getText().toString();
                    // At least two characters are required: a single digit only shows the prompt
                    // toast.
                    if (codes.length() > 1) {
                        yanzhengCode(codes);
                    } else {
                        ViewInject.toast("请输入图中数字");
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
     * Posts the trimmed phone number, the typed captcha digits and the flag setpass; a reply with
     * code 1 dismisses the popup and announces an incoming call, and any other code asks for the
     * digits again.
     */
    void yanzhengCode(String codes) {

        String phones = regUerEt.getText().toString().trim();

        KJHttp kjh = new KJHttp();
        final KJStringParams params = new KJStringParams();
        params.put("phone", phones);
        params.put("code", codes);
        params.put("flag", "setpass");

        kjh.post("https://user.clinic-app.example/user/codeverify/", params,
                new StringCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        // A null or empty reply is ignored without any message.
                        if (t != null && t.length() > 0) {

                            String code = JSONUtil.resolveJson(t, "code");

                            if (code.equals("1")) {
                                yuyinCodePop.dismiss();

                                ViewInject.toast("正在拨打您的电话，请注意接听");
                            } else {
                                ViewInject.toast("数字错误，请重新输入");
                            }
                        }
                    }
                });
    }


    /**
     * The presence of '@' picks the validator: text containing it must pass the email check, and
     * any other text must pass the mobile check.
     */
    private boolean judgeEmailAndPhone(String nameStr) {
        boolean sucess;
        if (nameStr.contains("@")) {
            sucess = Utils.emailFormat(nameStr);
        } else {
            sucess = Utils.isMobile(nameStr);
        }
        return sucess;
    }

    /*
     * 获取验证码
     */
    void sendCode(String phoneNumber) {

        // Posts the phone number to an address that ends with the token from Utils.getTokenStr();
        // the server's message is shown whether or not the request succeeded.
        KJHttp kjh = new KJHttp();
        final KJStringParams params = new KJStringParams();

        params.put("phone", phoneNumber);
        kjh.post("https://sjapp.clinic-app.example/V617/user/setpass/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {

                    @Override
                    public void onSuccess(String t) {

                        if (t != null) {

                            String code = JSONUtil.resolveJson(t, "code");
                            String message = JSONUtil.resolveJson(t, "message");

                            if (code.equals("1")) {
                                ViewInject.toast(message);

                                // On success, focus moves to the password field and the button is
                                // locked until the countdown ends.
                                regPasswordEt.requestFocus();
                                sendCodeRly.setClickable(false);
                                // Runs for 120000 ms with a tick every 1000 ms; with 119500 ms
                                // left, the integer division gives 119, shown as (119)重新获取.
                                mCountDownTimer = new CountDownTimer(120000, 1000) {
                                    @Override
                                    public void onTick(
                                            long millisUntilFinished) {
                                        sendCodeRly
                                                .setBackgroundResource(R.drawable.biankuang_hui);
                                        sendCodeTv.setTextColor(getResources()
                                                .getColor(R.color.button_zi));
                                        sendCodeTv.setText("("
                                                + millisUntilFinished / 1000 + ")"
                                                + "重新获取");
                                    }

                                    // Restores the red border, the text colour and clickability,
                                    // so a new code can be requested.
                                    public void onFinish() {
                                        sendCodeRly
                                                .setBackgroundResource(R.drawable.shape_bian_ff5c77);
                                        sendCodeTv
                                                .setTextColor(getResources()
                                                        .getColor(R.color.button_bian_hong1));
                                        sendCodeRly.setClickable(true);
                                        sendCodeTv.setText("重发验证码");
                                    }
                                }.start();
                            } else {
                                ViewInject.toast(message);

                            }
                        }
                    }
                });
    }

    /*
     * 提交新密码
     */
    void registerData(String code, String pass, String phone) {

        // Sends flag 2 with the verification code, phone and new password as firstpwd, with the
        // token appended to the address as in sendCode.
        KJHttp kjh = new KJHttp();
        final KJStringParams params = new KJStringParams();
        params.put("flag", "2");
        params.put("code", code);
        params.put("phone", phone);
        params.put("firstpwd", pass);

        kjh.post("https://sjapp.clinic-app.example/V617/user/setpassverifycode/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {
                    @Override
                    public void onSuccess(String t) {

                        if (t != null) {

                            String code = JSONUtil.resolveJson(t, "code");
                            String message = JSONUtil.resolveJson(t, "message");

                            if (code.equals("1")) {
                                ViewInject.toast(message);
                                // finish() follows the launch, so the back key from the success
                                // screen does not return here.
                                showActivity(aty, ModifySuccessActivity.class);
                                finish();
                            } else {
                                ViewInject.toast(message);
                            }
                        }
                    }
                });
    }


    /**
     * 统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each of the three analytics agents is resumed here and paused in onPause, keeping their
        // session timing paired with this activity's visibility.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no tick or finish callback runs
        // against the destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
