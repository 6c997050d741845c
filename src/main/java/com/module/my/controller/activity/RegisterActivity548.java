/*
 * Runs the account registration screen: the user enters a phone number or email, passes an image
 * captcha to get a text code, and then submits that code with a password. Tapping the send area
 * checks the entry with judgeEmailAndPhone, opens TuPopupWindows, and from there calls sendCode,
 * which starts a 120-second countdown and reveals the "no code" link. That link opens
 * PopupWindows, whose confirm button calls yanzhengCode to request a phone call instead. The
 * register button is blocked until the agreement flag isChecked is set. After that, registerData
 * stores the returned uid and finishes with result BACK3. Both popups write their input and image
 * views into activity fields, so those fields stay null until each popup has been built once.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.HostSetting;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.api.CallAndSecurityCodeApi;
import com.module.home.view.LoadingProgress;
import com.module.my.model.api.RegisterApi;
import com.module.my.model.api.RegisterDataApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.GetPhoneCodePopWindow;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Fields annotated with BindView are filled from their R ids by the BaseActivity framework; the
 * ids of the fields marked click = true are the cases handled in widgetClick.
 */
public class RegisterActivity548 extends BaseActivity {

    @BindView(id = R.id.order_time_all_ly)
    private LinearLayout allcontent;

    @BindView(click = true, id = R.id.reg_bt)
    private Button regBt;

    @BindView(click = true, id = R.id.reg_send_code_rly)
    private RelativeLayout sendCodeRly;

    @BindView(id = R.id.reg_username)
    private EditText regUerEt;

    @BindView(id = R.id.reg_password)
    private EditText regPasswordEt;

    @BindView(click = true, id = R.id.password_if_ming_iv)
    private ImageView passIfShowIv;

    @BindView(id = R.id.reg_send_code_tv)
    private TextView sendCodeTv;

    @BindView(click = true, id = R.id.nocde_message_tv)
    private TextView noCodeTv;

    @BindView(id = R.id.reg_yanzheng_code)
    private EditText regCodeEt;

    @BindView(id = R.id.sku_bubble)
    private LinearLayout skuBubble;

    @BindView(click = true, id = R.id.yuemei_yinsi_ly)
    private LinearLayout yuemeiYinsiLy;

    @BindView(click = true, id = R.id.register_checkbox)
    private ImageView yuemeiCheckBox;

    @BindView(id = R.id.yueme_agremment)
    private TextView yuemeiAgremment;

    private final String TAG = "RegisterActivity548";

    private LoadingProgress mDialog;

    /**
     * Result code passed to setResult after a successful registration, so the activity that
     * started this one can recognise that outcome.
     */
    private final int BACK3 = 3;

    /**
     * A new instance of each popup is built every time it is opened; yanzhengCode dismisses
     * whichever instance is held here at that moment.
     */
    private PopupWindows yuyinCodePop;
    private TuPopupWindows tupianCodePop;

    /**
     * codeEt1 and codeIv are assigned by the PopupWindows constructor, and codeEt2 and codeIv2 by
     * TuPopupWindows; imageOptions is built in onCreate before any popup can open.
     */
    EditText codeEt1;
    EditText codeEt2;
    ImageView codeIv;
    ImageView codeIv2;
    ImageOptions imageOptions;

    private RegisterActivity548 mContext;

    /**
     * Starts false; the checkbox icon and the first two characters of the agreement text both flip
     * it, and the register button refuses to submit while it is false.
     */
    private boolean isChecked;
    private GetPhoneCodePopWindow phoneCodePop;
    /**
     * Created only when sendCode succeeds, and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_reg_548);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = RegisterActivity548.this;
        // With the memory cache off, binding the same captcha address again is not answered from
        // the memory cache, so a reload can show a new image.
        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(false)// 关闭内存缓存
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();
        mDialog = new LoadingProgress(mContext);

        findViewById(R.id.order_time_all_ly);
        // Each tap inverts isChecked and swaps the icon to match; clickListener3 applies the same
        // toggle from the agreement text.
        yuemeiCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    isChecked = true;
                    yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed);
                }else{
                    isChecked = false;
                    yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed_no);
                }
            }
        });
        initAgremment();
    }

    /**
     * The text is 25 characters long. Range 0 to 7 is the grey lead-in, and 7 to 25 is blue.
     * Tapping characters 0 to 2 toggles the checkbox, 7 to 19 (the first bracketed title, brackets
     * included) opens the first document, and 19 to 25 opens the second.
     */
    private void initAgremment() {
        SpannableString span = new SpannableString("同意并愿意遵守《星禾整形用户使用协议》《隐私政策》");
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0,7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4d7bbc")),7, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new Clickable(clickListener3),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
        span.setSpan(new Clickable(clickListener),7,19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
        span.setSpan(new Clickable(clickListener2),19, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
        yuemeiAgremment.setText(span);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so
        // none of the three ranges would respond.
        yuemeiAgremment.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the agreement page with 1 under UserAgreementWebActivity.mIsYueMeiAgremment;
     * clickListener2 sends 0 for the privacy page, and the web activity picks what to show from
     * that value.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent it1 = new Intent();
            it1.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 1);
            it1.setClass(mContext, UserAgreementWebActivity.class);
            startActivity(it1);
        }
    };
    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent it1 = new Intent();
            it1.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
            it1.setClass(mContext, UserAgreementWebActivity.class);
            startActivity(it1);
        }
    };

    private View.OnClickListener clickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isChecked) {
                isChecked = true;
                yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed);
            }else{
                isChecked = false;
                yuemeiCheckBox.setImageResource(R.drawable.posting_message_agreed_no);
            }
        }
    };

    /**
     * Adapts a View.OnClickListener to a ClickableSpan so each range of the agreement text can run
     * one of the listeners above.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 不使用默认的链接样式
        }
    }


    /**
     * Dispatches taps on the click-enabled bound views by id; each branch except the privacy row
     * first returns early when Utils.isFastDoubleClick reports a repeated tap.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.reg_send_code_rly:// 发送验证码

                if (Utils.isFastDoubleClick()) {// 双击处理
                    return;
                }

                String phone2 = regUerEt.getText().toString();
                if (null != phone2 && phone2.length() > 0) {
                    // When the entry is valid, the captcha popup is built first, because its
                    // constructor assigns codeIv2, which the image bind on the next lines fills.
                    if (judgeEmailAndPhone(phone2)) {
                        tupianCodePop = new TuPopupWindows(mContext, allcontent);
                        tupianCodePop.showAtLocation(allcontent, Gravity.BOTTOM,
                                0, 0);
                        x.image().bind(codeIv2, HostSetting.map("https://captcha.example/user/getCaptcha/code/9/"), imageOptions);
                    } else {
                        ViewInject.toast("请输入正确的手机号");
                    }
                } else {
                    ViewInject.toast("请输入手机号");
                }
                break;
            case R.id.reg_bt:// 注册按钮
                if (Utils.isFastDoubleClick()) {// 双击处理
                    return;
                }

                // Without agreement, the hint bubble is made visible and fades in;
                // translationAnimation later fades it out and hides it again.
                if (!isChecked) {
                    skuBubble.setVisibility(View.VISIBLE);
                    translationAnimation(skuBubble,true);
                }else{
                    // Checks run in this order and stop at the first failure: phone present, phone
                    // or email format, code present, password present, then password length 6 to
                    // 25 after trimming. For example, "abc12" (5) is rejected and "abc123" (6) is
                    // sent.
                    String code = regCodeEt.getText().toString().trim();
                    String password = regPasswordEt.getText().toString().trim();
                    String phone = regUerEt.getText().toString().trim();
                    if (null != phone && phone.length() > 0) {
                        if (judgeEmailAndPhone(phone)) {
                            if (null != code && code.length() > 0) {
                                if (null != password && password.length() > 0) {
                                    if (password.length() > 5 && password.length() < 26) {
                                        registerData(code, password, phone);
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
                            ViewInject.toast("请输入正确的手机号");
                        }
                    } else {
                        ViewInject.toast("请输入手机号");
                    }
                }

                break;
            // Opens the web activity without the agreement extra.
            case R.id.yuemei_yinsi_ly: // 隐私
                Intent it2 = new Intent();
                it2.setClass(mContext, UserAgreementWebActivity.class);
                startActivity(it2);
                break;
            case R.id.nocde_message_tv:// 收不到验证码

                if (Utils.isFastDoubleClick()) {// 双击处理
                    return;
                }
                // codeIv exists only after this constructor runs, so the image load must follow
                // it.
                yuyinCodePop = new PopupWindows(mContext, allcontent);
                yuyinCodePop.showAtLocation(allcontent, Gravity.BOTTOM, 0, 0);
                x.image().bind(codeIv, HostSetting.map("https://captcha.example/user/getCaptcha/code/9/"), imageOptions);

                break;
            case R.id.password_if_ming_iv:

                if (Utils.isFastDoubleClick()) {// 双击处理
                    return;
                }

                // Switches between masked and visible password input types and updates the icon to
                // match. The selection is then set to the end of the text so the cursor sits after
                // the last character once the input type changes.
                if (passIsShow) {
                    passIfShowIv.setBackgroundResource(R.drawable.miwen_);
                    regPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etext = regPasswordEt.getText();
                    Selection.setSelection(etext, etext.length());
                    passIsShow = false;
                } else {
                    passIfShowIv.setBackgroundResource(R.drawable.mingwen_);
                    regPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etext = regPasswordEt.getText();
                    Selection.setSelection(etext, etext.length());
                    passIsShow = true;
                }


                break;

            default:
                break;
        }
    }

    /**
     * False matches the masked input type the password field starts with.
     */
    private boolean passIsShow = false;

    /**
     * 语音验证码
     */
    public class PopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.pop_yuyincode, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            this.setClippingEnabled(false);

            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            // A background drawable is set together with focusable and outside-touchable so the
            // full-screen popup can be dismissed by an outside touch or the back key.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.update();
            Button bt1 = view.findViewById(R.id.cancel_bt);
            Button bt2 = view.findViewById(R.id.zixun_bt);
            codeEt1 = view.findViewById(R.id.no_pass_login_code_et);
            codeIv = view.findViewById(R.id.yuyin_code_iv);
            RelativeLayout relLayout = view.findViewById(R.id.no_pass_yanzheng_code_rly);
            // Tapping the captcha area binds the same address again, which loads a new image into
            // codeIv.
            relLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    x.image().bind(codeIv, HostSetting.map("https://captcha.example/user/getCaptcha/code/9/"), imageOptions);
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // At least two characters are required; a single character such as "7" only
                    // shows the hint toast.
                    String code = codeEt1.getText().toString();
                    if (code.length() > 1) {
                        yanzhengCode(code);
                    } else {
                        ViewInject.toast("请输入图中数字");
                    }
                }
            });
            bt1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 图验证码
     */
    public class TuPopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public TuPopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.pop_tupiancode, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            this.setClippingEnabled(false);

            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.update();
            Button bt1 = view.findViewById(R.id.cancel_bt2);
            Button bt2 = view.findViewById(R.id.zixun_bt2);
            codeEt2 = view.findViewById(R.id.no_pass_login_code_et2);
            codeIv2 = view.findViewById(R.id.yuyin_code_iv2);
            RelativeLayout relLayout = view.findViewById(R.id.no_pass_yanzheng_code_rly2);
            relLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    x.image().bind(codeIv2, HostSetting.map("https://captcha.example/user/getCaptcha/code/9/"), imageOptions);
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if (Utils.isFastDoubleClick()) {// 双击处理
                        return;
                    }

                    String code = codeEt2.getText().toString();
                    // Once the answer has at least two characters, the "no code" link is revealed
                    // with an underline, the request is sent, and the popup closes right away
                    // without waiting for the server reply.
                    if (code.length() > 1) {
                        String phone = regUerEt.getText().toString();
                        noCodeTv.setVisibility(View.VISIBLE);
                        noCodeTv.setText(Html.fromHtml("<u>没收到验证码？</u>"));
                        sendCode(phone, code);
                        dismiss();
                    } else {
                        ViewInject.toast("请输入图中数字");
                    }
                }
            });
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 语音验证码 flag = register
     *
     * @param code
     */
    void yanzhengCode(String code) {
        // Posts the phone, the captcha answer and the flag "register". On code "1" the voice popup
        // is dismissed and a toast says a call is coming; any other code asks for the digits again
        // and leaves the popup open.
        String phone = regUerEt.getText().toString().trim();

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("phone", phone);
        maps.put("code", code);
        maps.put("flag", "register");

        CallAndSecurityCodeApi callBack = new CallAndSecurityCodeApi();
        callBack.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {

            @Override
            public void onSuccess(ServerData serverData) {
                Log.e(TAG, "1111");
                String code = serverData.code;
                if ("1".equals(code)) {
                    yuyinCodePop.dismiss();
                    ViewInject.toast("正在拨打您的电话，请注意接听");
                } else {
                    ViewInject.toast("数字错误，请重新输入");
                }
            }
        });
    }

    private boolean judgeEmailAndPhone(String number) {
        if (number.contains("@")) {
            return Utils.emailFormat(number);
        } else {
            return Utils.isMobile(number);
        }
    }

    /**
     * 发送验证码
     *
     * @param phone2
     * @param code2
     */
    void sendCode(String phone2, String code2) {
        // Sends the phone and the image-captcha answer. On code "1" it focuses the code field,
        // disables the send area and starts the countdown; otherwise it shows the server message
        // and the send area stays usable.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("phone", phone2);
        maps.put("code", code2);

        RegisterApi callBack = new RegisterApi();
        callBack.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {

            @Override
            public void onSuccess(ServerData serverData) {
                Log.e(TAG, "2222");
                String code = serverData.code;
                if ("1".equals(code)) {
                    regCodeEt.requestFocus();
                    sendCodeRly.setClickable(false);
                    // Runs 120000 ms and ticks every 1000 ms. A tick with 119500 ms left shows
                    // (119); onFinish restores the colours, re-enables the send area and changes
                    // the label to resend.
                    mCountDownTimer = new CountDownTimer(120000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            sendCodeRly.setBackgroundResource(R.drawable.biankuang_hui);
                            sendCodeTv.setTextColor(getResources().getColor(R.color.button_zi));
                            sendCodeTv.setText("(" + millisUntilFinished / 1000
                                    + ")重新获取");
                        }

                        @Override
                        public void onFinish() {
                            sendCodeRly.setBackgroundResource(R.drawable.shape_bian_ff5c77);
                            sendCodeTv.setTextColor(getResources().getColor(R.color.button_bian_hong1));
                            sendCodeRly.setClickable(true);
                            sendCodeTv.setText("重发验证码");
                        }
                    }.start();
                } else {
                    ViewInject.toast(serverData.message);
                }
            }
        });
    }

    /**
     * Posts flag "2" with the code, phone and password. On code "1" it parses the uid from the
     * response data, stores it in Utils and under "home_uid" in Cfg, refreshes the log cache, and
     * finishes with BACK3. Any other code only shows the server message.
     */
    void registerData(String Authcode, String password, String phone) {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("flag", "2");
        maps.put("code", Authcode);
        maps.put("phone", phone);
        maps.put("password", password);

        RegisterDataApi callBack = new RegisterDataApi();
        callBack.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {

            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData.code.equals("1")) {
                    ViewInject.toast(serverData.message);

                    String uid = JSONUtil
                            .TransformRegister(serverData.data).getUid();
                    Utils.setUid(uid);
                    Cfg.saveStr(mContext, "home_uid", uid);
                    binBaidu();

                    Intent it1 = new Intent();
                    it1.setClass(mContext, LoginActivity605.class);
                    setResult(BACK3, it1);
                    finish();

                } else {
                    ViewInject.toast(serverData.message);
                }
            }
        });
    }

    /**
     * Copies the text from Utils.getLogText into Utils.logStringCache, using the application
     * context.
     */
    void binBaidu() {
        Utils.logStringCache = Utils.getLogText(getApplicationContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired so each SDK can measure time spent on
        // this screen.
        MobclickAgent.onResume(this); // 统计时长
        TalkingDataSDK.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TalkingDataSDK.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops its ticks from updating the send-area views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Fades the view's alpha over 200 ms. When a fade-in ends, it waits 2000 ms and calls itself
     * with false. When a fade-out ends, the view is set to GONE, so the bubble is shown for about
     * 2.4 s in total.
     */
    private void translationAnimation(final View view, final boolean inOrOut) {

        ObjectAnimator switchAnimator;
        if (inOrOut) {
            switchAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        } else {
            switchAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);

        }

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(switchAnimator);

        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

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
                    view.setVisibility(View.GONE);

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

}
