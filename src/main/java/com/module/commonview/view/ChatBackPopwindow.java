/*
 * A wrap-content leave prompt built on the dialog_ym_message layout. Its text reports how many
 * compared doctors the passed ChatBackBean holds, and its one button only dismisses the popup.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.commonview.module.bean.ChatBackBean;
import com.oblanex.activity.R;

/**
 * 离开聊天页时的提示：还有几位可对比的医生；关掉后页面退出
 */
public class ChatBackPopwindow extends PopupWindow {

    public ChatBackPopwindow(Context context, String skuId, ChatBackBean chatBackBean) {
        View view = View.inflate(context, R.layout.dialog_ym_message, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // A null bean or a null doctor list counts as 0, so the text then reads "还有0位医生…" rather
        // than throwing.
        int count = chatBackBean != null && chatBackBean.getComparedDoctors() != null ? chatBackBean.getComparedDoctors().size() : 0;
        ((TextView) view.findViewById(R.id.dialog_ym_title)).setText("确定离开吗");
        ((TextView) view.findViewById(R.id.dialog_ym_content)).setText("还有" + count + "位医生可以为您解答");
        // Only the OK button stays, so the popup closes either through it or through back.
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
