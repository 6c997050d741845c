/*
 * Shows a payment success screen with the order id and price from intent extras and the local time
 * at which onCreate ran. It records a statistics event on creation. It closes on swipe, the back
 * button or the finish button, and it passes resume and pause to three analytics SDKs.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.util.Utils;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class OrderZhifuSaoSuessActivity extends BaseActivity {
    @BindView(id = R.id.sumbit_order_bt, click = true)
    private Button finishBt;                 //完成

    @BindView(id = R.id.order_phone_test_back, click = true)
    private RelativeLayout back;

    @BindView(id = R.id.zhifu_suess_orderid_tv)
    private TextView orderIdTv; //订单号
    @BindView(id = R.id.order_sao_price)
    private TextView orderPriceTv;      //订单价格

    @BindView(id = R.id.order_sao_time)
    private TextView orderTimeTv; //日期


    private Context mContex;
    private final String TAG = OrderZhiFuStatus1Activity.class.getSimpleName();

    /**
     * order_id and price come straight from the intent; time_str is computed once in onCreate and
     * never refreshed.
     */
    private String order_id, price,time_str;


    @Override
    public void setRootView() {
        setContentView(R.layout.acty_zhifu_sao_sufess);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mContex = this;

        Intent it = getIntent();
        order_id = it.getStringExtra("order_id");
        price = it.getStringExtra("price");

        StatService.onEvent(this, "002", "支付成功", 1);

        // The pattern writes year, month and day with Chinese unit characters, then two spaces,
        // then 24-hour time.
        SimpleDateFormat formatter =   new   SimpleDateFormat   ("yyyy年MM月dd日  HH:mm:ss");
        // This is java.sql.Date, which extends java.util.Date, so SimpleDateFormat formats its
        // time fields as usual.
        Date curDate =   new Date(System.currentTimeMillis());//获取当前时间
        time_str    =   formatter.format(curDate);



        orderIdTv.setText(order_id);
        // The price string is shown as received, with only the fullwidth currency sign put in
        // front.
        orderPriceTv.setText("￥"+price);
        orderTimeTv.setText(time_str);

        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // The super call finishes the activity; the exit then slides out to the right with no
        // enter animation.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.order_phone_test_back: // 返回
                // A tap is ignored while Utils.isFastDoubleClick returns true.
                if (!Utils.isFastDoubleClick()) {
                    onBackPressed();
                }
                break;


            case R.id.sumbit_order_bt:
                // A plain finish, without the slide-out animation that the back path applies.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }
}
