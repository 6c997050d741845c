/*
 * Shows the payment-success screen: onCreate reads the order id and price from the launching
 * intent, stamps the current time, and writes all three into text views. The screen closes by a
 * swipe on the sliding layout, by the back view (through onBackPressed and its slide-out
 * animation), or by the finish button, which calls finish directly. onResume and onPause report
 * each foreground period to the two analytics SDKs in pairs.
 */
package com.module.my.view.orderpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

/*** 支付成功页面 */
public class OrderZhifuSaoSuessActivity extends BaseActivity {
	private final String TAG = "OrderZhiFuStatus1Activity";

	/**
	 * Bound by the base activity's BindView handling; the layout set in setRootView must contain
	 * each id used by these fields.
	 */
	@BindView(id = R.id.zhifu_suess_orderid_tv)
	private TextView orderIdTv;

	@BindView(id = R.id.order_sao_price)
	private TextView orderPriceTv;

	@BindView(id = R.id.order_sao_time)
	private TextView orderTimeTv;

	@BindView(click = true, id = R.id.sumbit_order_bt)
	private Button finishBt;

	@BindView(click = true, id = R.id.order_phone_test_back)
	private RelativeLayout back;

	private Context mContex;

	/**
	 * Set once in onCreate and only read to fill the text views.
	 */
	private String order_id, time_str, price;

	@Override
	public void setRootView() {
		this.setContentView(R.layout.acty_zhifu_sao_sufess);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContex = this;

		Intent it = getIntent();
		order_id = it.getStringExtra("order_id");
		// Either extra may be absent; getStringExtra then returns null.
		price = it.getStringExtra("price");

		// The pattern puts two spaces between the date and the 24-hour time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日  HH:mm:ss");
		// java.sql.Date extends java.util.Date, so the formatter accepts it and prints both date
		// and time of day.
		time_str = simpleDateFormat.format(new Date(System.currentTimeMillis()));

		orderIdTv.setText(order_id);
		// With no price extra, string concatenation turns the null into the text "null" after the
		// currency sign.
		orderPriceTv.setText("￥" + price);
		orderTimeTv.setText(time_str);

		SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
		// A swipe closes the screen through finish(), so it skips the slide-out animation set in
		// onBackPressed.
		mSildingFinishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

					@Override
					public void onSildingFinish() {
						OrderZhifuSaoSuessActivity.this.finish();
					}
				});
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Enter animation 0 means none; the closing screen slides out to the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@SuppressLint("NewApi")
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.order_phone_test_back:// 返回键

			// A tap that Utils.isFastDoubleClick reports as too soon after the last one is
			// dropped, so the back action is not run twice.
			if (Utils.isFastDoubleClick()) {
				return;
			} else {
				onBackPressed();
			}

			break;

		case R.id.sumbit_order_bt:// 提交订单
			 // Closes without the custom slide-out transition.
			 finish();
			break;
		}
	}


	/**
	 * The following methods are monitored App usage，going to background or the application
	 * please call the following methods when exiting the Activity needs
	 * 统计应用使用时长，回到后台或退出应用时需要调用 以下方法
	 */

	@Override
	public void onResume() {
		super.onResume();
		// Each resume must be matched by the pause call in onPause so the SDKs can measure
		// foreground time.
		MobclickAgent.onResume(this);// 统计时长
		TalkingDataSDK.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TalkingDataSDK.onPause(this);
	}

}
