/*
 * Shows a non-cancelable privacy consent dialog whose body is one long text: six fixed segments
 * followed by a repeat of the second, third and fourth. Four clickable ranges in that text open
 * UserAgreementWebActivity with an integer extra. onCreate inflates the layout, bolds the title,
 * enables link taps and sets the text. The cancel and confirm buttons only forward to the
 * OnEventClickListener, so closing the dialog and acting on the user's choice are left to that
 * listener.
 */
package com.module.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.module.my.controller.activity.UserAgreementWebActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

/**
 * 隐私协议弹框
 */
public class PrivacyAgreementDialog extends Dialog {
    /**
     * Every span offset in setStringText is a sum of these lengths in concatenation order, so
     * reworded text shifts the ranges automatically, but any change to the order must be made in
     * the offset sums as well.
     */
    private String TEXT_VIEW1 = "感谢您的信任并使用悦美整形! \n\n我们依据最新的法律要求更新了隐私政策，特向您推送本提示。请您仔细阅读并充分理解相应条款（特别是粗体或下划线文字）。";
    private String TEXT_VIEW2 = "《悦美用户使用协议》";
    private String TEXT_VIEW3 = "和";
    private String TEXT_VIEW4 = "《悦美隐私政策》";
    private String TEXT_VIEW5 = "主要包含如下内容：\n\n";
    private String TEXT_VIEW6 = "1.为给您提供发布内容服务，我们可能会申请手机存储权限、摄像头权限、相册权限；\n\n2.为了基于您所在的位置向您推荐促销信息和附近的医院，我们可能会申请您的位置权限；\n\n3.为了对账号进行风控验证和内容推荐，我们会申请访问手机设备信息（包括设备的标识信息和运行状态）的权限；\n\n4.我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的个人信息；\n\n5.您可以访问、更正、删除及注销您的个人账户；\n\n6.我们重视未成年人的信息保护，若您是未满18周岁的未成年人，请在监护人的指导下阅读并同意隐私政策中的“我们如何处理未成年人的个人信息”部分；\n您点击同意即表识您已阅读并同意我们的";
    private Context mContext;
    private String TAG = PrivacyAgreementDialog.class.getSimpleName();
    private OnEventClickListener onEventClickListener;

    public PrivacyAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Falls back to the R.style.mystyle theme.
     */
    public PrivacyAgreementDialog(Context context) {
        this(context, R.style.mystyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.privacy_agreement_view, null);
        setContentView(view);
        // Neither the back key nor a tap outside closes the dialog; only the listener can dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView privacy_agreement_title = view.findViewById(R.id.privacy_agreement_title);
        TextView privacy_agreement_textview = view.findViewById(R.id.privacy_agreement_textview);
        TextView privacy_agreement_cancel = view.findViewById(R.id.privacy_agreement_cancel);
        TextView privacy_agreement_confirm = view.findViewById(R.id.privacy_agreement_confirm);

        privacy_agreement_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Required for the ClickableSpans to react to taps.
        privacy_agreement_textview.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_agreement_textview.setText(setStringText());

        privacy_agreement_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this call unless the listener dismisses it.
                if (onEventClickListener != null) onEventClickListener.onCancelClick(v);
            }
        });

        privacy_agreement_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) onEventClickListener.onConfirmClick(v);
            }
        });
    }

    /**
     * Read when a button is clicked; while it is null, both buttons do nothing.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * Let P be the length of TEXT_VIEW1 and Q be P plus the lengths of TEXT_VIEW2 through
     * TEXT_VIEW6. TEXT_VIEW2 is ten characters, TEXT_VIEW3 one and TEXT_VIEW4 eight. So the spans
     * cover [P, P+10) and [Q, Q+10) for the two copies of TEXT_VIEW2, and [P+11, P+19) and [Q+11,
     * Q+19) for the two copies of TEXT_VIEW4; both copies of TEXT_VIEW3 stay plain.
     */
    private SpannableString setStringText() {
        SpannableString spannableString = new SpannableString(TEXT_VIEW1 + TEXT_VIEW2 + TEXT_VIEW3 + TEXT_VIEW4 + TEXT_VIEW5 + TEXT_VIEW6 + TEXT_VIEW2 + TEXT_VIEW3 + TEXT_VIEW4);
        // Covers the first copy of TEXT_VIEW2 and passes 1 as the mIsYueMeiAgremment extra, the
        // same value used for the second copy.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 1);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Takes R.color.red through Utils.getLocalColor each time the span is drawn and
                // removes the underline; all four spans repeat this styling.
                textPaint.setColor(Utils.getLocalColor(mContext, R.color.red));
                textPaint.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Covers the copy of TEXT_VIEW2 that follows the numbered list in TEXT_VIEW6.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 1);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Utils.getLocalColor(mContext, R.color.red));
                textPaint.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length() + TEXT_VIEW5.length() + TEXT_VIEW6.length(),
                TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length() + TEXT_VIEW5.length() + TEXT_VIEW6.length() + TEXT_VIEW2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Covers the first copy of TEXT_VIEW4 and passes 0, as the last span does, so both copies
        // start the activity with the same extra.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Utils.getLocalColor(mContext, R.color.red));
                textPaint.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length(),
                TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Covers the copy of TEXT_VIEW4 at the very end of the text, whose end offset equals the
        // full string length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Utils.getLocalColor(mContext, R.color.red));
                textPaint.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length() + TEXT_VIEW5.length() + TEXT_VIEW6.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length(),
                TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length() + TEXT_VIEW5.length() + TEXT_VIEW6.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() +
                        TEXT_VIEW4.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Each callback receives the clicked button view; the dialog takes no other action for either
     * button.
     */
    public interface OnEventClickListener {
        void onCancelClick(View view);

        void onConfirmClick(View view);
    }
}
