/*
 * A wrap-content popup with a transparent background built on the shared dialog_ym_message layout.
 * It shows fixed title and content texts and a single "知道了" button that dismisses it. The
 * constructor's bean and hospital id arguments are not read.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.commonview.module.bean.ChatBackSuccessBean;
import com.oblanex.activity.R;

/**
 * 离开聊天页时医院的挽留提示；关掉后页面退出
 */
public class ChatBackGetPop extends PopupWindow {

    public ChatBackGetPop(Context context, ChatBackSuccessBean successBean, String hosId) {
        View view = View.inflate(context, R.layout.dialog_ym_message, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable, here fully transparent, together with focusable lets the
        // popup take key events such as back.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        ((TextView) view.findViewById(R.id.dialog_ym_title)).setText("医院已收到您的咨询");
        ((TextView) view.findViewById(R.id.dialog_ym_content)).setText("回复会在“消息”里通知您");
        // Hiding cancel leaves the OK button as the only way out besides back.
        view.findViewById(R.id.dialog_ym_cancel).setVisibility(View.GONE);
        TextView ok = view.findViewById(R.id.dialog_ym_ok);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
