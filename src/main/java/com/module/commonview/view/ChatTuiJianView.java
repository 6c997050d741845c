/*
 * A centred 13sp dark-grey label on white, 30dp tall with 10dp side padding and an 8dp right
 * margin, meant to be placed in a row of such chips.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.util.Utils;

/**
 * 聊天输入框上方的一个快捷回复
 */
public class ChatTuiJianView extends TextView {

    public ChatTuiJianView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setTextColor(0xff333333);
        setBackgroundColor(0xffffffff);
        int padding = Utils.dip2px(10);
        setPadding(padding, 0, padding, 0);
        // The params are LinearLayout.LayoutParams, so the parent has to be a LinearLayout for the
        // size and margin to apply.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(30));
        lp.rightMargin = Utils.dip2px(8);
        setLayoutParams(lp);
    }
}
