/*
 * Confirmation dialog built on EditExitDialog's layout. It replaces the content text with a
 * reminder question, closes on cancel, and forwards the confirm tap to the listener set through
 * setBtnClickListener.
 */
package com.module.community.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.view.EditExitDialog;

/**
 * 询问是否把活动加到日历提醒：左边取消，右边交给 BtnClickListener
 */
public class CalendarReminderDialog extends EditExitDialog {

    private BtnClickListener btnClickListener;

    public interface BtnClickListener {
        void rightBtnClick(View view);
    }

    public CalendarReminderDialog(Context context) {
        super(context, R.style.mystyle, R.layout.dialog_edit_exit);
        // Touching outside does not close the dialog, so the user has to pick a button.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_exit_content_tv)).setText("活动开始前提醒您？");
        findViewById(R.id.cancel_btn1_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm_btn1_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button does not dismiss the dialog itself, so the listener has to;
                // with no listener set, a tap does nothing.
                if (btnClickListener != null) {
                    btnClickListener.rightBtnClick(v);
                }
            }
        });
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }
}
