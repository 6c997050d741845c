package com.oblanex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

import java.util.Map;

/**
 * 订单支付方式：显示服务名和价格，选支付宝支付；参数 order_id、price、tao_title（其余参数给服务器的支付单用）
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
     * 支付宝支付（在子线程调用），结果回到主线程：成功关闭本页，否则提示未支付
     */
    private void pay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(OrderMethodActivity594.this)
                        .payV2("order_id=" + orderId + "&total_amount=" + price, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(result.get("resultStatus"))) {
                            finish();
                        } else {
                            ViewInject.toast("订单未支付");
                        }
                    }
                });
            }
        }).start();
    }
}
