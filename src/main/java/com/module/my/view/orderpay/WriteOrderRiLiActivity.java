/*
 * Booking order screen that maps the taoid, is_group, group_id, source and objid extras onto the
 * parent order parameters, with quantity 1 and not from the cart.
 */
package com.module.my.view.orderpay;

import android.content.Intent;
import android.os.Bundle;

import com.module.shopping.controller.activity.MakeSureOrderActivity;

/**
 * 预约下单（淘整形详情的“预约”进入）：参数 taoid、is_group、group_id；下单同确认订单页
 */
public class WriteOrderRiLiActivity extends MakeSureOrderActivity {

    @Override
    protected Bundle getOrderParams() {
        Intent intent = getIntent();
        Bundle params = new Bundle();
        // The extra is named taoid here, not id as on the buy-panel screen.
        params.putString("tao_id", intent.getStringExtra("taoid"));
        params.putString("number", "1");
        params.putString("buy_for_cart", "0");
        params.putString("is_group", intent.getStringExtra("is_group"));
        params.putString("group_id", intent.getStringExtra("group_id"));
        params.putString("source", intent.getStringExtra("source"));
        params.putString("objid", intent.getStringExtra("objid"));
        return params;
    }
}
