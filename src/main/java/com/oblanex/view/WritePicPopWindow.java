/*
 * Small wrap-content popup holding a single padded TextView tip. Tapping the tip dismisses the
 * popup, and touches outside it can dismiss it too. The caller positions and shows it.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblanex.util.Utils;

/**
 * 第一次写帖子时的提示：点加图可以上传照片，点一下关闭
 */
public class WritePicPopWindow extends PopupWindow {

    public WritePicPopWindow(Context context) {
        TextView tip = new TextView(context);
        tip.setText("点这里添加照片，有图更容易被关注哦");
        tip.setTextColor(Color.WHITE);
        int pad = Utils.dip2px(context, 10);
        tip.setPadding(pad, pad, pad, pad);
        tip.setBackgroundColor(Color.parseColor("#ff527f"));
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(tip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background lets outside touches dismiss it, and transparency leaves
        // only the tip's own color visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
