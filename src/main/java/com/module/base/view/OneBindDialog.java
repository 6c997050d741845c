/*
 * Modal dialog for one-tap binding. It shows the phone number it was given, a tappable agreement
 * line and buttons whose clicks go to an OnEventClickListener. The constructor reduces the raw
 * type to "", "1", "2" or "3". onCreate runs when the dialog is first shown; it builds the views
 * and calls setStringText, which reads that code to choose the first agreement link. Login and
 * other-bind clicks pass through only after the checkbox flag isChecked has been toggled on, while
 * close ignores the flag. The dialog never dismisses itself, so the listener must do it.
 */
package com.module.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.home.controller.activity.UnConfigureWebViewActivity;
import com.module.my.controller.activity.UserAgreementWebActivity;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.view.MyToast;

/**
 * @Description: 一键登录绑定弹窗
 */
public class OneBindDialog extends Dialog {


    private Context mContext;

    /**
     * Normalised type code, set once in the constructor and read by setStringText and its link
     * span.
     */
    private String mType;
    private String mPhone;
    /**
     * Agreement tick state; it starts false for each new instance and onCreate does not reset it.
     */
    private boolean isChecked;

    /**
     * The four pieces are joined in order into the agreement line, and the span offsets are
     * computed from their lengths.
     */
    private String TEXT_VIEW1 = "同意";
    /**
     * This initial value is always overwritten in setStringText before it is used.
     */
    private String TEXT_VIEW2 = "联通统一认证服务条款";
    private String TEXT_VIEW3 = "和";
    private String TEXT_VIEW4 = "星禾隐私协议";
    private ImageView autologin_checkbox;

    private OnEventClickListener onEventClickListener;


    public OneBindDialog(Context context, int defStyleRes, String type, String phone) {
        super(context, defStyleRes);
        this.mContext = context;
        this.mType = type;
        this.mPhone = phone;

        // The substring checks run in order, so a type containing both CM and CU maps to "1". An
        // empty type gives "", which setStringText treats the same as "3".
        if (EmptyUtils.isEmpty(mType)){
            mType = "";
        }else if (mType.contains("CM")) {
            mType = "1";
        } else if (mType.contains("CU")) {
            mType = "2";
        } else {
            mType = "3";
        }
    }

    /**
     * Uses the mystyle dialog theme.
     */
    public OneBindDialog(Context context, String type, String phone) {
        this(context, R.style.mystyle, type, phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.one_bind, null);
        setContentView(view);

        // Back-key and outside-touch dismissal are both off, so only a listener reacting to close,
        // login or other-bind can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_login = view.findViewById(R.id.tv_login);
        TextView tv_other_bind = view.findViewById(R.id.tv_other_bind);
        autologin_checkbox = view.findViewById(R.id.autologin_checkbox);
        TextView tvAgreement = view.findViewById(R.id.tv_agreement);


        tv_phone.setText(mPhone);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(setStringText());

        autologin_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image swap is the only visible sign of the flag, so the two must change
                // together.
                if (!isChecked) {
                    isChecked = true;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed);
                } else {
                    isChecked = false;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed_no);
                }
            }
        });
        // Close is deliberately not gated by the agreement flag.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onColseClick(v);
                }
            }
        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows a prompt and stops here until the agreement is ticked, so the listener
                // never sees an unticked login.
                if (!isChecked) {
                    MyToast.yuemeiToast(mContext, "请先阅读星禾用户协议和隐私政策").show();
                    return;
                }

                if (onEventClickListener != null) {
                    onEventClickListener.onLoginClick(v);
                }
            }
        });

        tv_other_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    MyToast.yuemeiToast(mContext, "请先阅读星禾用户协议和隐私政策").show();
                    return;
                }
                if (onEventClickListener != null) {
                    onEventClickListener.onOtherBindClick(v);
                }
            }
        });
    }


    /**
     * 设置协议文字颜色
     */
    private SpannableString setStringText() {
        // Picks the agreement clause text by type code; "" and "3" share the last branch.
        if ("1".equals(mType)) {
            TEXT_VIEW2 = "中国移动认证服务条款";
        } else if ("2".equals(mType)) {
            TEXT_VIEW2 = "联通统\u2f00认证服务条款";
        } else {
            TEXT_VIEW2 = "天翼账号服务与隐私协议";
        }

        // Worked example: with type "1" the second piece is 10 characters, giving a 19-character
        // string. The first span then covers indices 2 to 12 and the second covers 13 to 19.
        String str = TEXT_VIEW1 + TEXT_VIEW2 + TEXT_VIEW3 + TEXT_VIEW4;
        SpannableString spanStr = new SpannableString(str);

        //运营商协议的点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the terms page that matches the same type code as the text above, so the
                // label and its target stay paired.
                if ("1".equals(mType)) {
                    //中国移动
                    UnConfigureWebViewActivity.invoke(mContext, "https://wap.cmpassport.com/resources/html/contract.html", "");
                } else if ("2".equals(mType)) {
                    //联通
                    UnConfigureWebViewActivity.invoke(mContext, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", "");
                } else {
                    //天翼
                    UnConfigureWebViewActivity.invoke(mContext, "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=", "");
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both spans use the same colour with no underline so the links read as styled
                // text.
                ds.setColor(Color.parseColor("#4D7BBC"));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spanStr.setSpan(clickableSpan, TEXT_VIEW1.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私协议的点击事件（富文本）
        ClickableSpan spanYms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                // Passes 0 under the UserAgreementWebActivity key; that activity decides what the
                // value selects.
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4D7BBC"));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        // Covers only the last piece and skips TEXT_VIEW3, so the joining word stays plain and
        // untappable.
        spanStr.setSpan(spanYms, TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    /**
     * Set this before the user taps; while it is null, the three buttons do nothing beyond the
     * agreement prompt.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * Receives the tapped view for each of the three buttons; login and other-bind are called only
     * once the agreement is ticked.
     */
    public interface OnEventClickListener {
        void onColseClick(View view);

        void onLoginClick(View view);

        void onOtherBindClick(View view);
    }
}
