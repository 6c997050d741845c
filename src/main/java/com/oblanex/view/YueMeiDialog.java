/*
 * Two-button dialog on the dialog_yuemei layout. The title view is hidden when no title is given,
 * and each button forwards to the listener set through setBtnClickListener. Button taps do not
 * dismiss the dialog themselves; that is left to the listener.
 */
package com.oblanex.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 提示框：标题（可无）、内容、左右两个按钮
 */
public class YueMeiDialog extends Dialog {

    private BtnClickListener btnClickListener;

    public YueMeiDialog(Context context, String content, String leftText, String rightText) {
        // Passes a null title, so the title view is hidden.
        this(context, content, null, leftText, rightText);
    }

    public YueMeiDialog(Context context, String content, String title, String leftText, String rightText) {
        super(context, R.style.mystyle);
        setContentView(R.layout.dialog_yuemei);
        TextView titleTv = findViewById(R.id.yuemei_dialog_title);
        // Null and empty titles both hide the view, and GONE also frees its space.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        ((TextView) findViewById(R.id.yuemei_dialog_content)).setText(content);
        TextView left = findViewById(R.id.yuemei_dialog_left);
        TextView right = findViewById(R.id.yuemei_dialog_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the listener may be set after construction; with none
                // set, the tap does nothing.
                if (btnClickListener != null) {
                    btnClickListener.leftBtnClick();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.rightBtnClick();
                }
            }
        });
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public interface BtnClickListener {
        void leftBtnClick();

        void rightBtnClick();
    }
}
