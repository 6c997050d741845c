/*
 * One-button dialog on the dialog_yuemei2 layout; the button forwards to the listener set with
 * setBtnClickListener and does not dismiss the dialog on its own.
 */
package com.oblanex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 提示框：内容和一个按钮
 */
public class YueMeiDialog2 extends Dialog {

    private BtnClickListener2 btnClickListener;

    public YueMeiDialog2(Context context, String content, String btnText) {
        super(context, R.style.mystyle);
        setContentView(R.layout.dialog_yuemei2);
        ((TextView) findViewById(R.id.yuemei_dialog_content)).setText(content);
        TextView btn = findViewById(R.id.yuemei_dialog_btn);
        btn.setText(btnText);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time; with no listener set, the tap does nothing.
                if (btnClickListener != null) {
                    btnClickListener.BtnClick();
                }
            }
        });
    }

    public void setBtnClickListener(BtnClickListener2 btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public interface BtnClickListener2 {
        void BtnClick();
    }
}
