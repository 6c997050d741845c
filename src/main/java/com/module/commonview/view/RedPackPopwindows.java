/*
 * Full-screen popup that lists the coupons it is given, one inflated text row per coupon added to
 * the red_pack_list container, and dismisses itself from its close button. Size, background and
 * focus are set in the constructor, so the caller only has to show it.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.commonview.module.bean.MessageBean;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 领到红包后的浮层：列出领到的每张券
 */
public class RedPackPopwindows extends PopupWindow {

    public RedPackPopwindows(Context context, View parent, List<MessageBean.CouponsBean> coupons) {
        View view = View.inflate(context, R.layout.pop_red_pack, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable with colour 0 is fully transparent, so the layout's own background is
        // what shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        LinearLayout list = view.findViewById(R.id.red_pack_list);
        // A null list leaves the container empty, but the popup is still built and can be shown.
        if (coupons != null) {
            for (MessageBean.CouponsBean coupon : coupons) {
                // attachToRoot is false so the row gets the container's layout params without
                // being added twice; it is added explicitly below.
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_red_pack, list, false);
                // Example: money 20, lowest consumption 200, title "A" gives "¥20  满200可用  A".
                item.setText("¥" + coupon.getMoney() + "  满" + coupon.getLowest_consumption() + "可用  " + coupon.getTitle());
                list.addView(item);
            }
        }
        view.findViewById(R.id.red_pack_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
