/*
 * Shows an order's title and price and starts an Alipay payment when the pay button is tapped. The
 * order id and price read in onCreate are shared with pay and with showPayStatus. pay runs the
 * blocking PayTask on a new thread, and showPayStatus runs on the main thread once the result is
 * back. The result opens one of two status screens with the launching intent's extras copied
 * across, and this screen then closes.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.kymjs.aframe.ui.activity.BaseActivity;

import java.util.Map;

/**
 * 订单支付方式：显示服务名和价格，选支付宝支付；参数 order_id、price、tao_title（其余参数交给支付结果页）
 */
public class OrderMethodActivity594 extends BaseActivity {

    private String orderId;
    private String price;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_order_method_594);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("order_id");
        // The price stays as the raw extra string and is used both in the label and in the payment
        // string.
        price = getIntent().getStringExtra("price");
        ((TextView) findViewById(R.id.order_method_title_tv)).setText(getIntent().getStringExtra("tao_title"));
        ((TextView) findViewById(R.id.order_method_price_tv)).setText("￥" + price);
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.order_method_alipay_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /**
     * 支付宝支付（在子线程调用），结果回到主线程后打开支付结果页
     */
    private void pay() {
        // payV2 blocks until the payment flow ends, so it runs on a new thread instead of the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its own loading indicator.
                final Map<String, String> result = new PayTask(OrderMethodActivity594.this)
                        .payV2("order_id=" + orderId + "&total_amount=" + price, true);
                // Starting the next activity touches the UI, so the result is posted back to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus "9000" is treated as paid; any other value, or no
                        // value, opens the unpaid screen.
                        showPayStatus("9000".equals(result.get("resultStatus")));
                    }
                });
            }
        }).start();
    }

    /**
     * 支付结果页：成功 OrderZhiFuStatus1Activity，未支付 OrderZhiFuStatus2Activity（可重新支付）
     */
    private void showPayStatus(boolean paid) {
        Intent in = getIntent();
        // Both outcome screens receive the same extras; tao_title is forwarded under the key
        // taotitle.
        Intent it = new Intent(this, paid ? OrderZhiFuStatus1Activity.class : OrderZhiFuStatus2Activity.class);
        it.putExtra("order_id", orderId);
        it.putExtra("price", price);
        it.putExtra("taotitle", in.getStringExtra("tao_title"));
        it.putExtra("server_id", in.getStringExtra("server_id"));
        it.putExtra("taoid", in.getStringExtra("taoid"));
        it.putExtra("order_time", in.getStringExtra("order_time"));
        it.putExtra("sku_type", in.getStringExtra("sku_type"));
        it.putExtra("jifen", in.getStringExtra("jifen"));
        it.putExtra("is_repayment", in.getStringExtra("is_repayment"));
        // payType and pay_type are fixed values here, not read from the incoming intent.
        it.putExtra("payType", "2");
        it.putExtra("pay_type", "1");
        startActivity(it);
        // Closing here keeps this payment-method screen off the back stack once a result screen is
        // shown.
        finish();
    }
}
