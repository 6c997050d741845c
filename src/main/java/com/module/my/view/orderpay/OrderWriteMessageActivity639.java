/*
 * Order form opened from a product's buy panel. It maps the Intent extras onto the parameters the
 * parent order screen reads, with quantity fixed at 1 and not from the cart.
 */
package com.module.my.view.orderpay;

import android.content.Intent;
import android.os.Bundle;

import com.module.shopping.controller.activity.MakeSureOrderActivity;

/**
 * 填写订单（淘整形详情的购买弹层进入）：参数 id 为淘整形，type "1" 为拼团；下单同确认订单页
 */
public class OrderWriteMessageActivity639 extends MakeSureOrderActivity {

    @Override
    protected Bundle getOrderParams() {
        Intent intent = getIntent();
        Bundle params = new Bundle();
        // Extra id becomes tao_id and type becomes is_group; a missing extra is stored as a null
        // value.
        params.putString("tao_id", intent.getStringExtra("id"));
        params.putString("number", "1");
        params.putString("buy_for_cart", "0");
        params.putString("is_group", intent.getStringExtra("type"));
        params.putString("group_id", intent.getStringExtra("group_id"));
        params.putString("source", intent.getStringExtra("source"));
        params.putString("objid", intent.getStringExtra("objid"));
        // u is passed through only from this entry point.
        params.putString("u", intent.getStringExtra("u"));
        return params;
    }
}
