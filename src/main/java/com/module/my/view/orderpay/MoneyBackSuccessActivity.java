/*
 * Confirmation shown after a refund or instalment-cancel request. It reads repayment_type and
 * order_id from the Intent, sets the title and order text, and closes when the button is tapped.
 */
package com.module.my.view.orderpay;

import android.view.View;
import android.widget.TextView;

import com.module.base.view.YMBaseActivity;
import com.oblanex.activity.R;

/**
 * 退款（或取消分期，repayment_type 不为 "0"）申请已提交
 */
public class MoneyBackSuccessActivity extends YMBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_back_success;
    }

    @Override
    protected void initView() {
        // Only the exact value "0" means refund. null or any other value shows the
        // cancel-instalment title.
        boolean refund = "0".equals(getIntent().getStringExtra("repayment_type"));
        ((TextView) findViewById(R.id.money_back_success_title)).setText(refund ? "申请退款" : "取消分期");
        ((TextView) findViewById(R.id.money_back_success_order)).setText("订单号：" + getIntent().getStringExtra("order_id"));
        // Only this button gets the shared click handler, so onClick always means close.
        setMultiOnClickListener(findViewById(R.id.money_back_success_bt));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Nothing is returned to the caller; the screen just closes.
        finish();
    }
}
