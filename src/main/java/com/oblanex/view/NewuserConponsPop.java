/*
 * Full-screen, focusable popup over a dimmed backdrop. It fills a vertical container with one
 * TextView row per coupon bean, then wires the close view to dismiss. Rows are inflated from
 * item_home_tab_all, whose root must be a TextView for the cast below to hold.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.home.model.bean.NewZtCouponsBean;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 新人优惠券弹窗：列出每张券的面额、名称和使用条件，点关闭收起
 */
public class NewuserConponsPop extends PopupWindow {

    public NewuserConponsPop(Context context, List<NewZtCouponsBean> coupons) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_newuser_coupons, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        setFocusable(true);
        LinearLayout list = view.findViewById(R.id.newuser_coupons_list);
        // An empty list leaves the container with no rows; a null list throws here.
        for (NewZtCouponsBean coupon : coupons) {
            // Inflated with the list as parent but not attached, so the row gets the container's
            // layout params and is added explicitly below.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_home_tab_all, list, false);
            // Example: money 50, title X and lowest consumption 300 give the text ¥50  X  300,
            // with two spaces between the parts.
            item.setText("¥" + coupon.getMoney() + "  " + coupon.getTitle() + "  " + coupon.getLowest_consumption());
            list.addView(item);
        }
        view.findViewById(R.id.newuser_coupons_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
