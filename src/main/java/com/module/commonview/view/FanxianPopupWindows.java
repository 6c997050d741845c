/*
 * The popup shows itself while it is being built. The constructor displays a full-screen layout
 * centered on parent. It then adds one row per cash-back requirement with its text and a done or
 * undone icon and label. The description line ends in bold, underlined link text that opens a
 * fixed post through WebUrlTypeUtil. The button dismisses the popup.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.commonview.module.bean.CashBackD;
import com.module.commonview.module.bean.CashBackData;
import com.oblanex.activity.R;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.List;

/**
 * 返现要求弹层：列出每项要求是否完成，点说明文字打开详细规则帖
 */
public class FanxianPopupWindows extends PopupWindow {

    public FanxianPopupWindows(final Activity mContext, View parent, CashBackD cashD) {
        View view = View.inflate(mContext, R.layout.pop_fanxian, null);
        // The content fades in as it appears.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // A background drawable plus focusable lets the back key close the popup. With outside
        // touch off and a full-screen size, only the back key or the button closes it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(false);
        setContentView(view);
        // The popup is shown before the rows are filled. The rows appear as they are added to the
        // already visible view.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        String desc = cashD.getDesc();
        List<CashBackData> cashList = cashD.getData();

        LayoutInflater mInflater = mContext.getLayoutInflater();
        LinearLayout itemContentLy = view.findViewById(R.id.fanxian_item_cotent_ly);
        // A null list shows no rows, only the description and the button.
        if (cashList != null) {
            for (int i = 0; i < cashList.size(); i++) {
                View headView = mInflater.inflate(R.layout.item_fanxian_yaoqiu, null);
                ImageView fxiv = headView.findViewById(R.id.fx_check_iv1);
                TextView fxtv = headView.findViewById(R.id.fx_check_tv1);
                TextView fxiftv = headView.findViewById(R.id.fx_check_if_tv1);

                fxtv.setText(cashList.get(i).getCashback_require_desc());
                // Only "1" counts as complete. Any other value, including null, shows the undone
                // icon and red text.
                if ("1".equals(cashList.get(i).getIs_complete())) {
                    fxiv.setBackgroundResource(R.drawable.fanxian_done);
                    fxiftv.setText("已完成");
                    fxiftv.setTextColor(Color.parseColor("#999999"));
                } else {
                    fxiv.setBackgroundResource(R.drawable.fanxian_undone);
                    fxiftv.setText("未完成");
                    fxiftv.setTextColor(Color.parseColor("#ff6666"));
                }
                itemContentLy.addView(headView);
            }
        }
        Button aaBt = view.findViewById(R.id.fx_iknwn_bt);
        TextView descTv = view.findViewById(R.id.fx_desc);
        // desc is parsed as HTML together with the appended text, so any tags inside it take
        // effect.
        descTv.setText(Html.fromHtml(desc + "  " + "更多规则点击“" + "<b><u>" + "详细规则" + "</u></b>" + "”"));
        descTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebUrlTypeUtil.getInstance(mContext).urlToApp("https://app.sample.example/V617/forum/postinfo/id/939555/");
            }
        });
        aaBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }
}
