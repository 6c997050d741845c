/*
 * A full-width white panel built in code, holding padded tips text above a tappable label that
 * dismisses it. Its height wraps the content, and where it appears depends on the caller's show
 * call.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblanex.util.Utils;

/**
 * “没收到短信”的说明，底部弹出，点“知道了”关闭
 */
public class GetPhoneCodePopWindow extends PopupWindow {

    public GetPhoneCodePopWindow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 16dp converted to pixels, used for the panel's padding and for the gap above the label.
        int pad = Utils.dip2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        TextView tips = new TextView(context);
        tips.setTextColor(Color.parseColor("#666666"));
        tips.setText("1. 请确认手机号填写正确\n2. 请检查短信是否被安全软件拦截\n3. 网络繁忙时短信可能延迟，请稍后重新获取");
        layout.addView(tips);
        TextView know = new TextView(context);
        know.setGravity(Gravity.CENTER);
        // Top padding only, which separates the label from the tips.
        know.setPadding(0, pad, 0, 0);
        know.setTextColor(Color.parseColor("#ff527f"));
        know.setText("知道了");
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(know);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
    }
}
