/*
 * Shows a one-click login dialog for a phone number, with an agreement checkbox and links to a
 * carrier-specific terms page and to a privacy page. The constructor turns the raw carrier string
 * into the code "1", "2", "3" or "", and `setStringText` uses that code to choose the terms label
 * and link. The field `isChecked` starts false and is shared by the checkbox icon, the "同意" span
 * and every login button: no login callback runs until it is true, and until then a tip bubble
 * fades in and out. Apart from switching login method, actions are passed to the
 * `OnEventClickListener` the caller registers.
 */
package com.module.base.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.home.controller.activity.UnConfigureWebViewActivity;
import com.module.my.controller.activity.UserAgreementWebActivity;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;

public class OneClickLoginType1Dialog extends Dialog {

    private String TAG = "OneClickLoginType1Dialog";

    private String TEXT_VIEW1 = "同意";
    private String TEXT_VIEW2 = "联通统一认证服务条款";
    private String TEXT_VIEW3 = "和";
    private String TEXT_VIEW4 = "示例应用隐私协议";

    /**
     * Kept for inflating, for starting activities and for the close button, which casts it to
     * `Activity`; the dialog must therefore be built with an `Activity` context.
     */
    private Context mContext;
    /**
     * After construction this holds only "1", "2", "3" or "". It selects both the terms label and
     * the URL opened from it.
     */
    private String mType;
    private String mPhone;
    private OnEventClickListener onEventClickListener;
    /**
     * Agreement state. It starts false on every new dialog and is toggled by the checkbox and by
     * the "同意" text.
     */
    private boolean isChecked;
    private ImageView autologin_checkbox;

    /**
     * 1 为移动，2为联通，3为电信
     *
     * @param context
     * @param type
     * @param phone
     */
    public OneClickLoginType1Dialog(Context context, String type, String phone) {
        this(context, R.style.mystyle, type, phone);
    }

    public OneClickLoginType1Dialog(Context context, int themeResID, String type, String phone) {
        super(context, themeResID);
        this.mContext = context;
        this.mType = type;
        this.mPhone = phone;
        // The checks run in order, so a value containing both "CM" and "CU" maps to "1". For
        // example, "CUCC" gives "2", and any other non-empty value, such as "CT", falls through to
        // "3".
        if (EmptyUtils.isEmpty(mType)) {
            mType = "";
        } else {
            if (mType.contains("CM")) {
                mType = "1";
            } else if (mType.contains("CU")) {
                mType = "2";
            } else {
                mType = "3";
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = View.inflate(mContext, R.layout.one_click_login_type1, null);
        // The dialog cannot be cancelled with the back key or an outside touch. The close icon is
        // the only way the dialog closes itself.
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        TextView tv_login = contentView.findViewById(R.id.tv_login);
        TextView tv_switch_login = contentView.findViewById(R.id.tv_switch_login);
        LinearLayout ll_more_login = contentView.findViewById(R.id.ll_more_login);
        final ImageView iv_more_login = contentView.findViewById(R.id.iv_more_login);
        final LinearLayout ll_tripartite = contentView.findViewById(R.id.ll_tripartite);
        ImageView iv_weixin = contentView.findViewById(R.id.iv_weixin);
        ImageView iv_qq = contentView.findViewById(R.id.iv_qq);
        ImageView iv_weibo = contentView.findViewById(R.id.iv_weibo);
        autologin_checkbox = contentView.findViewById(R.id.autologin_checkbox);
        TextView tv_agreement = contentView.findViewById(R.id.tv_agreement);
        final LinearLayout sku_bubble = contentView.findViewById(R.id.sku_bubble);

        tv_phone.setText(mPhone);
        // `LinkMovementMethod` is needed for the `ClickableSpan`s in the agreement text to receive
        // taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(setStringText());

        /*
         * 关闭弹窗
         * */
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) mContext).finish();
                dismiss();
            }
        });
        /*
         * 同意条款
         * */
        autologin_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips `isChecked` and swaps the icon. The two copies in `setStringText` and in
                // `clickListener` do the same, so all three stay in step.
                if (isChecked) {
                    isChecked = false;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed_no);
                } else {
                    isChecked = true;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed);
                }
            }
        });
        /*
         * 登录
         * */
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is refused until the agreement is ticked. Instead the bubble is made
                // visible and faded in, and `translationAnimation` later hides it again.
                if (!isChecked) {
                    sku_bubble.setVisibility(View.VISIBLE);
                    translationAnimation(sku_bubble, true);
                } else if (onEventClickListener != null) {
                    onEventClickListener.onLoginClick(view);
                }
            }
        });
        /*
         * 切换登录方式
         * */
        tv_switch_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the login buttons, switching login method does not depend on `isChecked`.
                if (onEventClickListener != null) {
                    onEventClickListener.onSwitchClick(view);
                }
            }
        });
        /*
         * 展开/收起第三方登录入口
         * */
        ll_more_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the third-party login row and points the arrow up when the row is
                // expanded and down when it is collapsed.
                if (ll_tripartite.getVisibility() == View.VISIBLE) {
                    ll_tripartite.setVisibility(View.GONE);
                    iv_more_login.setImageResource(R.drawable.one_click_login_down);
                } else {
                    ll_tripartite.setVisibility(View.VISIBLE);
                    iv_more_login.setImageResource(R.drawable.one_click_login_up);
                }
            }
        });
        /*
         * 微信登录
         * */
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isChecked) {
                    sku_bubble.setVisibility(View.VISIBLE);
                    translationAnimation(sku_bubble, true);
                } else if (onEventClickListener != null) {
                    onEventClickListener.onWXLoginClick(view);
                }
            }
        });
        /*
         * qq登录
         * */
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isChecked) {
                    sku_bubble.setVisibility(View.VISIBLE);
                    translationAnimation(sku_bubble, true);
                } else if (onEventClickListener != null) {
                    onEventClickListener.onQQLoginClick(view);
                }
            }
        });
        /*
         * 微博登录
         * */
        iv_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isChecked) {
                    sku_bubble.setVisibility(View.VISIBLE);
                    translationAnimation(sku_bubble, true);
                } else if (onEventClickListener != null) {
                    onEventClickListener.onWBLoginClick(view);
                }
            }
        });
    }

    /**
     * `TEXT_VIEW2` is replaced before any offsets are computed, so every span boundary uses the
     * carrier-specific label. For code "1" the text is 2 + 10 + 1 + 8 = 21 characters. "同意" spans
     * [0,2), the terms label [2,12) and the privacy label [13,21); "和" at [12,13) is not
     * clickable.
     */
    private SpannableString setStringText() {
        if ("1".equals(mType)) {
            TEXT_VIEW2 = "中国移动认证服务条款";
        } else if ("2".equals(mType)) {
            TEXT_VIEW2 = "联通统\u2f00认证服务条款";
        } else {
            TEXT_VIEW2 = "天翼账号服务与隐私协议";
        }
        SpannableString spanText = new SpannableString(TEXT_VIEW1 + TEXT_VIEW2 + TEXT_VIEW3 + TEXT_VIEW4);
        // Wraps `clickListener` in a `Clickable` span. Because `Clickable` leaves the paint
        // unchanged, it adds no link colour or underline of its own.
        spanText.setSpan(new Clickable(clickListener), 0, TEXT_VIEW1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (!isChecked) {
                    isChecked = true;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed);
                } else {
                    isChecked = false;
                    autologin_checkbox.setImageResource(R.drawable.posting_message_agreed_no);
                }

            }
        }, 0, TEXT_VIEW1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the terms page matching the carrier code. As in the label choice, "" uses
                // the last branch.
                if ("1".equals(mType)) {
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
                // Link spans get a fixed blue colour with no underline, instead of the default
                // link style.
                ds.setColor(Color.parseColor("#4D7BBC"));
                ds.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                // Opens the app's own agreement screen with the flag extra set to 0. The privacy
                // span's range starts after "和", so that word is skipped.
                intent.putExtra(UserAgreementWebActivity.mIsYueMeiAgremment, 0);
                intent.setClass(mContext, UserAgreementWebActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4D7BBC"));
                ds.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length() + TEXT_VIEW3.length() + TEXT_VIEW4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Shared toggle, used by the `Clickable` span on "同意".
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
     * A `ClickableSpan` that forwards taps to a given listener. Its empty `updateDrawState` keeps
     * the surrounding text style.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View v) {
            // `mListener` is set once in the constructor and is never null here, because it is
            // always given `clickListener`.
            mListener.onClick(v);
        }
    }

    /**
     * 事件监听
     */
    public interface OnEventClickListener {
        void onLoginClick(View v);

        void onSwitchClick(View v);

        void onWXLoginClick(View v);

        void onQQLoginClick(View v);

        void onWBLoginClick(View v);

    }

    /**
     * Each handler reads this field when it is clicked, so the listener can be set before or after
     * the dialog is shown. If it stays null, clicks are ignored apart from the bubble.
     */
    public void setOnEventClickListener(OnEventClickListener l) {
        onEventClickListener = l;
    }

    /**
     * 提示气泡淡入，停留后再淡出隐藏
     *
     * @param view
     * @param inOrOut
     */
    private void translationAnimation(final View view, final boolean inOrOut) {
        ObjectAnimator translationAnim;
        if (inOrOut) {
            translationAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        } else {
            translationAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        }
        AnimatorSet set = new AnimatorSet();
        set.play(translationAnim);
        set.setDuration(200);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the fade-in schedules the fade-out, so the recursion stops after one step.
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

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
