/*
 * Full-screen dimmed popup that shows one item's image, loaded with Glide. Tapping the image
 * dismisses the popup and hands the link, type and id to WebUrlTypeUtil. The close button saves a
 * close flag and a timestamp through Cfg before it dismisses.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.module.community.model.bean.ZhuanTi;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.WebUrlTypeUtil;

/**
 * 首页活动弹窗：点图片打开专题，关闭后记下关闭时间（一段时间内不再弹）
 */
public class AlertPopWindow extends PopupWindow {

    public AlertPopWindow(final Context context, final ZhuanTi zhuanTi) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_new_user, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
        ImageView img = view.findViewById(R.id.new_user_pop_img);
        Glide.with(context).load(zhuanTi.getImg()).placeholder(R.drawable.new_user_pop_bg).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before navigating so the popup does not stay over the next screen.
                dismiss();
                WebUrlTypeUtil.getInstance(context).urlToApp(zhuanTi.getLink(), zhuanTi.getType(), zhuanTi.get_id());
            }
        });
        view.findViewById(R.id.new_user_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close button writes these two values, in milliseconds for the time.
                // Leaving by tapping the image records nothing.
                Cfg.saveStr(context, "alert_close", "1");
                Cfg.saveLong(context, "time_alert", System.currentTimeMillis());
                dismiss();
            }
        });
    }
}
