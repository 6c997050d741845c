/*
 * Shows a full-width, non-cancelable sheet at the bottom of the screen with a phone number, an
 * agreement checkbox, a one-tap login button, a phone login button and three third-party login
 * buttons. The constructor turns the raw type string into a code ("1", "2", "3" or ""), and
 * onCreate later uses that code to pick the terms title and link in the agreement text. The
 * isChecked flag is shared by the checkbox icon, the clickable first word of the agreement text
 * and the login buttons. The one-tap and third-party buttons show a toast and stop until that flag
 * is true, while the phone button ignores it. Each button reports to the OnEventClickListener set
 * through setOnEventClickListener, if one is set.
 */
package com.module.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.home.controller.activity.UnConfigureWebViewActivity;
import com.module.my.controller.activity.UserAgreementWebActivity;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.view.MyToast;

public class OneClickLoginType2Dialog extends Dialog {

    private String TAG = "OneClickLoginType2Dialog";

    /**
     * The four TEXT_VIEW strings are joined in order to form the agreement text, and their lengths
     * give the span boundaries, so editing one moves the clickable ranges with it; setStringText
     * overwrites TEXT_VIEW2 according to mType.
     */
    private String TEXT_VIEW1 = "同意";
    private String TEXT_VIEW2 = "联通统一认证服务条款";
    private String TEXT_VIEW3 = "和";
    private String TEXT_VIEW4 = "悦美整形隐私协议";
    private String mType; //类型：移动、联通、电信
    private String mPhone;
    /**
     * Starts false, so every gated button is blocked until the user taps the checkbox or the first
     * word of the agreement text; both toggles flip it and swap the checkbox image.
     */
    private boolean isChecked;
    /**
     * Assigned in onCreate; clickListener also writes to it, which works because the spans can
     * only be tapped after onCreate has run.
     */
    private ImageView autologin_checkbox;

    private OnEventClickListener onEventClickListener;

    private Context mContext;

    /**
     * Checks the raw type by substring, in this order: a value EmptyUtils.isEmpty reports empty
     * gives "", one containing "CM" gives "1", otherwise one containing "CU" gives "2", and
     * anything else gives "3". For example "CMCC" becomes "1", and a string containing both "CM"
     * and "CU" also becomes "1" because the CM test runs first.
     */
    public OneClickLoginType2Dialog(Context mContext, int themeResId, String mType, String mPhone) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.mType = mType;
        this.mPhone = mPhone;
        if (EmptyUtils.isEmpty(mType)) {
            this.mType = "";
        } else if (mType.contains("CM")) {
            this.mType = "1";
        } else if (mType.contains("CU")) {
            this.mType = "2";
        } else {
            this.mType = "3";
        }
    }

    /**
     * The same style resource serves as the dialog theme here and as the window animation in
     * onCreate.
     */
    public OneClickLoginType2Dialog(Context context, String type, String phone) {
        this(context, R.style.HomeTablayoutAllDialog, type, phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.one_click_login_type2, null);
        setContentView(view);
        // The back key and taps outside cannot close the sheet, so the close icon is the only way
        // out that the dialog itself offers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        //设置dialog的位置在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.HomeTablayoutAllDialog);
        // 设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and content height, combined with bottom gravity, make the window sit as a
        // strip along the bottom edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗口
        dialogWindow.setAttributes(lp);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_login = view.findViewById(R.id.tv_login);
        autologin_checkbox = view.findViewById(R.id.autologin_checkbox);
        ImageView iv_phone = view.findViewById(R.id.iv_phone);
        ImageView iv_weixin = view.findViewById(R.id.iv_weixin);
        ImageView iv_qq = view.findViewById(R.id.iv_qq);
        ImageView iv_weibo = view.findViewById(R.id.iv_weibo);
        TextView tv_agreement = view.findViewById(R.id.tv_agreement);

        tv_phone.setText(mPhone);

        // Without LinkMovementMethod the ClickableSpans in the agreement text would not receive
        // taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(setStringText());

        // Finishes the host screen as well as the dialog, which requires mContext to be an
        // Activity; any other context makes the cast throw ClassCastException.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
                dismiss();
            }
        });

        // Uses the same toggle logic as clickListener, so the checkbox and the first word keep the
        // flag and the image in step.
        autologin_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isChecked) {
                    isChecked = true;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed);
                } else {
                    isChecked = false;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed_no);
                }
            }
        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard is repeated in the three third-party handlers below; the phone
                // handler has none.
                if (!isChecked) {
                    MyToast.yuemeiToast(mContext, "请先阅读悦美整形用户协议和隐私政策").show();
                    return;
                }
                if (onEventClickListener != null) onEventClickListener.onLoginClick(v);
            }
        });

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other four buttons, this one is not gated by the agreement flag.
                if (onEventClickListener != null) onEventClickListener.onPhoneLoginClick(v);
            }
        });

        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    MyToast.yuemeiToast(mContext, "请先阅读悦美整形用户协议和隐私政策").show();
                    return;
                }
                if (onEventClickListener != null) onEventClickListener.onWXLoginClick(v);
            }
        });

        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    MyToast.yuemeiToast(mContext, "请先阅读悦美整形用户协议和隐私政策").show();
                    return;
                }
                if (onEventClickListener != null) onEventClickListener.onQQLoginClick(v);
            }
        });

        iv_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    MyToast.yuemeiToast(mContext, "请先阅读悦美整形用户协议和隐私政策").show();
                    return;
                }
                if (onEventClickListener != null) onEventClickListener.onWBLoginClick(v);
            }
        });
    }

    /**
     * Attached through Clickable to the first word of the agreement text, so tapping that word
     * toggles agreement exactly as the checkbox does.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!isChecked) {
                isChecked = true;
                autologin_checkbox.setImageResource(R.drawable.posting_message_agreed);
            } else {
                isChecked = false;
                autologin_checkbox.setImageResource(R.drawable.posting_message_agreed_no);
            }
        }
    };

    /**
     * The title is chosen before the string is built, so the ranges computed from the current
     * lengths fit it. Code "" falls through to the last branch and gets the same title and link as
     * "3". With the two-character TEXT_VIEW1 and a ten-character title, the carrier span covers
     * [2, 12), TEXT_VIEW3 sits at index 12, and the last span covers [13, 21) for the
     * eight-character TEXT_VIEW4.
     */
    private SpannableString setStringText() {
        if ("1".equals(mType)) {
            TEXT_VIEW2 = "中国移动认证服务条款";
        } else if ("2".equals(mType)) {
            TEXT_VIEW2 = "联通统⼀认证服务条款";
        } else {
            TEXT_VIEW2 = "天翼账号服务与隐私协议";
        }
        SpannableString spannableString = new SpannableString(TEXT_VIEW1 + TEXT_VIEW2 + TEXT_VIEW3 + TEXT_VIEW4);
        // Clickable has an empty updateDrawState, so the first word is drawn as plain text but
        // still toggles the checkbox.
        spannableString.setSpan(new Clickable(clickListener), 0, TEXT_VIEW1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in UnConfigureWebViewActivity, choosing the address from
                // the same mType code that chose the title.
                if ("1".equals(mType)) {
                    UnConfigureWebViewActivity.invoke(mContext, "https://wap.cmpassport.com/resources/html/contract.html", "");
                } else if ("2".equals(mType)) {
                    UnConfigureWebViewActivity.invoke(mContext, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", "");
                } else {
                    UnConfigureWebViewActivity.invoke(mContext, "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=", "");
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Runs after the superclass applies link styling, then replaces the color with a
                // fixed value and removes the underline.
                textPaint.setColor(Color.parseColor("#4D7BBC"));
                textPaint.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                // Passes 0 under UserAgreementWebActivity.mIsYueMeiAgremment, the same value
                // PrivacyAgreementDialog passes for its TEXT_VIEW4 links.
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#4D7BBC"));
                textPaint.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Can be called before or after the dialog is shown, because the handlers read the field when
     * clicked and do nothing while it is null.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * No callback is followed by a dismiss, so an implementation must close the dialog itself when
     * login goes ahead.
     */
    public interface OnEventClickListener {
        void onLoginClick(View view);

        void onPhoneLoginClick(View view);

        void onWXLoginClick(View view);

        void onQQLoginClick(View view);

        void onWBLoginClick(View view);
    }

    /**
     * 自定义Clickable
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            // Hands the span tap to the wrapped listener, here clickListener, with the text view
            // as argument.
            mListener.onClick(view);
        }

        /**
         * Left empty so that ClickableSpan's default link color and underline are not applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

}
