/*
 * Builds a small dropdown popup with three entries (ask a question, write a post, open the
 * shopping cart) and a cart count badge. The constructor inflates the layout, fixes the window
 * size and touch behaviour, then wires each entry to dismiss the popup, record a statistics event
 * and start the target screen through the passed context. The optional homeData only decides where
 * the cart entry leads and which event it logs. The badge text comes from the locally stored
 * cart_number value, read once at construction.
 */
package com.module.taodetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.model.bean.HomeNewData;
import com.module.my.controller.activity.TypeProblemActivity;
import com.module.other.other.EmptyUtils;
import com.module.shopping.controller.activity.ShoppingCartActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WriteNoteManager;

public class HomeMorePop extends PopupWindow {

    public HomeMorePop(final Context context, final HomeNewData homeData) {
        View v = View.inflate(context, R.layout.home_more_pop,null);

        setClippingEnabled(false);
        // The window has a fixed size of 129 by 155 dp converted to pixels, so the inflated layout
        // has to fit that box.
        setWidth(Utils.dip2px(129));
        setHeight(Utils.dip2px(155));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(v);
        update();

        // Returning true for ACTION_OUTSIDE consumes the outside touch before the popup's own
        // touch handling sees it, so a tap outside is swallowed here; every other event returns
        // false and is handled normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        LinearLayout goAskLy = v.findViewById(R.id.home_more_goask);
        LinearLayout writeLy = v.findViewById(R.id.home_more_write);
        LinearLayout shopCarLy = v.findViewById(R.id.home_more_shopcar);
        final TextView cartNumTv = v.findViewById(R.id.home_more_shopcar_num);

        goAskLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry dismisses first, so the popup is closed before the statistics call
                // and the navigation run.
                HomeMorePop.this.dismiss();
                YmStatistics.getInstance().tongjiApp(new EventParamData("index_to_doctor_post_release",
                                "1"),
                        new ActivityTypeData("1"));
                context.startActivity(new Intent(context, TypeProblemActivity.class));
            }
        });

        writeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeMorePop.this.dismiss();
                YmStatistics.getInstance().tongjiApp(new EventParamData("index_to_post_release",
                                "1"),
                        new ActivityTypeData("1"));
                WriteNoteManager writeNoteManager = WriteNoteManager.getInstance(context);
                writeNoteManager.ifAlert(null);
            }
        });

        shopCarLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeMorePop.this.dismiss();
                // homeData or its shopping cart part may be null; the event is logged only when
                // both exist, but the navigation below runs in every case.
                if (homeData != null && homeData.getShopping_cart() != null) {
                    YmStatistics.getInstance().tongjiApp(homeData.getShopping_cart().getEvent_params());
                }
                // A non-empty cart URL from homeData wins and opens in the web view; with no data
                // or an empty URL the native cart activity is started instead.
                if (homeData != null && homeData.getShopping_cart() != null && !EmptyUtils.isEmpty(homeData.getShopping_cart().getUrl())) {
                    WebViewUrlLoading.getInstance().showWebDetail(context,homeData.getShopping_cart().getUrl());
                } else {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    context.startActivity(intent);
                }

            }
        });

        // The badge is only made visible here when the stored count is non-empty and not "0";
        // otherwise its visibility is left as the layout sets it.
        String cartNum = Cfg.loadStr(context,"cart_number","0");
        if (!TextUtils.isEmpty(cartNum) && !"0".equals(cartNum)){
            cartNumTv.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text, e.g. "120" shows "99+" while "5" shows "5".
            if (Integer.parseInt(cartNum) > 99){
                cartNumTv.setText("99+");
            } else {
                cartNumTv.setText(cartNum);
            }
        }
    }
}
