/*
 * Builds a two-button message dialog for the consultation card, in one of two modes chosen in the
 * constructor. In send mode it shows the card's title and fires the registered callback on
 * confirm. In fill mode it opens the card form screen. The cancel button only dismisses the
 * dialog.
 */
package com.module.commonview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.module.commonview.activity.ConsultationCardActivity;
import com.module.commonview.module.bean.WenZhenKaData;
import com.oblanex.activity.R;

/**
 * 聊天页的问诊卡弹窗。type 1：还没有问诊卡，去填写；type 2：已有问诊卡，确认后发送（回调）
 */
public class AskDiagnoseWriteDialog extends Dialog {
    private CallBack callBack;

    public interface CallBack {
        void callBack();
    }

    public AskDiagnoseWriteDialog(final Context context, int type, WenZhenKaData data) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_ym_message);
        TextView title = findViewById(R.id.dialog_ym_title);
        TextView content = findViewById(R.id.dialog_ym_content);
        TextView ok = findViewById(R.id.dialog_ym_ok);
        findViewById(R.id.dialog_ym_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Send mode needs type 2 and non-null data. Any other type, or null data, falls back to
        // fill mode. A card whose guiji is null shows empty content.
        if (type == 2 && data != null) {
            title.setText("发送问诊卡");
            content.setText(data.getGuiji() != null ? data.getGuiji().getTitle() : "");
            ok.setText("发送");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The callback is read at click time, so setCallBack may be called after
                    // construction. With no callback set, sending only closes the dialog.
                    if (callBack != null) {
                        callBack.callBack();
                    }
                }
            });
        } else {
            title.setText("问诊卡");
            content.setText("填写问诊卡，医生能更快了解您的情况");
            ok.setText("去填写");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ConsultationCardActivity.invoke(context);
                }
            });
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
