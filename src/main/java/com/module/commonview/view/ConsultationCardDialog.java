/*
 * A dialog on dialog_ym_message with a fixed "温馨提示" title and caller-given content. Cancel closes
 * it, and "去填写" closes it and then calls the optional OnCallBack.
 */
package com.module.commonview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 问诊卡填写提示：显示哪里没填好，点“去填写”回调
 */
public class ConsultationCardDialog extends Dialog {
    private OnCallBack onCallBack;

    public interface OnCallBack {
        void callBack();
    }

    public ConsultationCardDialog(Context context, String content) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_ym_message);
        ((TextView) findViewById(R.id.dialog_ym_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.dialog_ym_content)).setText(content);
        TextView ok = findViewById(R.id.dialog_ym_ok);
        ok.setText("去填写");
        findViewById(R.id.dialog_ym_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismiss runs before the callback, so the callback can open another screen without this
        // dialog staying on top.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCallBack != null) {
                    onCallBack.callBack();
                }
            }
        });
    }

    /**
     * Read on each click, so it can be set or replaced at any time before the user taps.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
}
