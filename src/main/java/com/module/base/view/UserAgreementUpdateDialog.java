/*
 * Shows a dialog that cannot be cancelled and announces a privacy-policy update, with an in-text
 * link that opens the agreement web page. Confirm only dismisses the dialog. The first tap on
 * cancel, while its label reads 不同意, rebuilds the same dialog as a shorter second screen and shows
 * it again. A tap on cancel in that second state stores 0 under "privacy_agreement" and starts
 * MainTableActivity with an exit flag. Both text builders work out link and colour offsets from
 * the lengths of the string fields, and mContext is cast to Activity, so it must be one.
 */
package com.module.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.module.MainTableActivity;
import com.module.my.controller.activity.UserAgreementWebActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.xutils.common.util.DensityUtil;

/**
 * @function: 隐私政策更新dialog
 */

public class UserAgreementUpdateDialog extends Dialog {

    private String TAG = "UserAgreementUpdateDialog";
    private Context mContext;
    private View view;

    private TextView textTitle;
    private TextView textview;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private ScrollView scrollView;

    /**
     * The three parts are joined in order, and the link span covers exactly TEXT_VIEW2, from index
     * TEXT_VIEW1.length(). Editing any part moves the span to match, because no offset is
     * hard-coded.
     */
    private String TEXT_VIEW1 = "感谢您的信任并使用示例医美! \n\n我们依据最新的法律要求更新了隐私政策,特向您推送本提示。请您仔细阅读并充分理解相应条款,方便您了解自己的权利。注册协议和隐私政策主要包含如下内容:\n\n1、您在使用我们的产品和相关服务时,将会提供与具体功能相关的个人信息(可能涉及账号、位置、设备等信息) \n\n2、您可对上述信息进行查询、更正、删除以及用户注销等操作。\n\n3、未经您的同意我们不会把上述信息用于您未授权的其他用途或目的 \n\n您点击同意即表示您已阅读并同意我们的";
    private String TEXT_VIEW2 = "《用户注册协议和隐私政策》";
    private String TEXT_VIEW3 = "。我们将尽全力保护您的个人信息及合法权益，再次感谢您的信任！";
    /**
     * These are second-screen pieces: TEXT2_VIEW3 and TEXT2_VIEW4 are painted grey, and TEXT_VIEW2
     * is placed between them as the link.
     */
    private String TEXT2_VIEW1 = "您需要同意用户协议与隐私政策后才能继续使用示例医美。\n";
    private String TEXT2_VIEW2 = "\n如您不同意，很遗憾我们无法为您提供服务。\n";
    private String TEXT2_VIEW3 = "\n您可通过阅读完整的";
    private String TEXT2_VIEW4 = "。来了解详细信息。";

    public UserAgreementUpdateDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public UserAgreementUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Kept for inflating, colours and starting activities. The cancel handler casts it to
        // Activity, so a non-Activity context fails there with ClassCastException.
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //填充布局
        view = View.inflate(mContext, R.layout.user_agreement_updata_view, null);
        setContentView(view);

        //设置窗口动画
        getWindow().setWindowAnimations(R.style.user_agreement_updata_dialog_style);

        // 设置点击外围和返回按钮不消失
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        textTitle = view.findViewById(R.id.privacy_agreement_title);
        textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textview = view.findViewById(R.id.privacy_agreement_textview);
        cancelBtn = view.findViewById(R.id.privacy_agreement_cancel);
        confirmBtn = view.findViewById(R.id.privacy_agreement_confirm);
        // This id is resolved through another library's R class and is used only when switching to
        // the second screen.
        scrollView = view.findViewById(com.lihang.R.id.scrollView);

        //设置可点击的文本内容
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setText(setStringText());

        //取消按钮的点击监听器
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果选中不同意，则切换时重新显示Dialog
                if ("不同意".equals(cancelBtn.getText())){
                    dismiss();
                    //设置内容和ScrollView的高度
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    // 140 dp is converted to pixels so the scroll area fits the shorter refusal
                    // text.
                    params.height = DensityUtil.dip2px(140f);
                    scrollView.setLayoutParams(params);
                    cancelBtn.setText("不同意并退出");
                    confirmBtn.setText("同意并使用");
                    textview.setText(setStringText2());
                    // Re-showing is skipped once the activity is destroyed, since a dialog cannot
                    // be attached to a finished activity's window.
                    if (! Utils.isDestroy((Activity) mContext)){
                        show();
                    }
                }else{
                    dismiss();
                    //保存隐私政策标记
                    Cfg.saveInt(mContext,"privacy_agreement", 0);
                    Intent intent = new Intent(mContext, MainTableActivity.class);
                    intent.putExtra("exit", true);
                    mContext.startActivity(intent);
                }
            }
        });

        //同意按钮的点击监听器
        confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing only closes the dialog and writes nothing to storage.
                dismiss();
            }
        });
    }

    /**
     * 设置 读取隐私政策
     */
    private SpannableString setStringText(){
        // The link runs from TEXT_VIEW1.length() for TEXT_VIEW2.length() characters, which is 13
        // for 《用户注册协议和隐私政策》, so it ends exactly where TEXT_VIEW3 begins.
        SpannableString spanString = new SpannableString(TEXT_VIEW1 + TEXT_VIEW2 + TEXT_VIEW3);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                invokeAgreementWeb();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling; the colour is then replaced and the
                // underline removed, so this order matters.
                super.updateDrawState(ds);
                ds.setColor(Utils.getLocalColor(mContext, R.color.red_ff527f));
                ds.setUnderlineText(false);
            }
        }, TEXT_VIEW1.length(), TEXT_VIEW1.length() + TEXT_VIEW2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 设置 读取隐私政策
     */
    private SpannableString setStringText2(){
        // Offsets for this string: the link starts after TEXT2_VIEW1+2+3. With TEXT2_VIEW3 at 10
        // characters, the first grey span ends exactly at the link's start. The link covers 13
        // characters, and the second grey span covers the final 9 of TEXT2_VIEW4.
        SpannableString spanString = new SpannableString(TEXT2_VIEW1 + TEXT2_VIEW2 + TEXT2_VIEW3 + TEXT_VIEW2 + TEXT2_VIEW4);
        //点击超链接的事件
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                invokeAgreementWeb();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getLocalColor(mContext, R.color.red_ff527f));
                ds.setUnderlineText(false);
            }
        }, TEXT2_VIEW1.length() + TEXT2_VIEW2.length() + TEXT2_VIEW3.length(), TEXT2_VIEW1.length() +
                TEXT2_VIEW2.length() + TEXT2_VIEW3.length() + TEXT_VIEW2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        spanString.setSpan(new ForegroundColorSpan(Utils.getLocalColor(mContext, R.color.gary_person)),
                TEXT2_VIEW1.length() + TEXT2_VIEW2.length(),TEXT2_VIEW1.length() +
                        TEXT2_VIEW2.length() + TEXT2_VIEW3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset equals the full string length, so this grey span runs to the last
        // character.
        spanString.setSpan(new ForegroundColorSpan(Utils.getLocalColor(mContext, R.color.gary_person)),
                TEXT2_VIEW1.length() + TEXT2_VIEW2.length() + TEXT2_VIEW3.length() + TEXT_VIEW2.length(),
                TEXT2_VIEW1.length() + TEXT2_VIEW2.length() + TEXT2_VIEW3.length() + TEXT_VIEW2.length() + TEXT2_VIEW4.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private void invokeAgreementWeb(){
        //跳转至隐私网页界面
        Intent intent = new Intent(mContext, UserAgreementWebActivity.class);
        // Each link tap starts a new instance of the web activity from the dialog's context.
        mContext.startActivity(intent);
    }

}
