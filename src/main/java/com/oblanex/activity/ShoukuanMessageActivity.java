/*
 * Edits the user's Alipay payout account and real name. The fields are prefilled from the intent,
 * a value of "0" or empty meaning none. On save, the input is checked for length and posted to the
 * server with the stored user id. On success, the entered values go back to the caller with result
 * code BACK3 and the screen closes; on failure the server's message is shown and the form stays.
 */
package com.oblanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class ShoukuanMessageActivity extends BaseActivity {
	private final String TAG = "ShoukuanMessageActivity";

	@BindView(click = true, id = R.id.myprofile_head_sumbit_rly)
	private RelativeLayout saveRly;
	@BindView(click = true, id = R.id.register_back)
	private RelativeLayout colseRly;
	@BindView(id = R.id.reg_username)
	private EditText aliPayEt;
	@BindView(id = R.id.reg_rale_name_et)
	private EditText realNameEt;

	@BindView(id = R.id.order_time_all_ly)
	private LinearLayout allcontent;

	private Context mContext;

	private String alipay;
	private String real_name;

	@Override
	public void setRootView() {
		setContentView(R.layout.acty_shoukuan_message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		Intent it = getIntent();
		alipay = it.getStringExtra("alipay");
		real_name = it.getStringExtra("real_name");

		// Null, empty or "0" leaves the field blank rather than showing a placeholder value.
		if (alipay != null && alipay.length() > 0 && !alipay.equals("0")) {
			aliPayEt.setText(alipay);
		}
		if (real_name != null && real_name.length() > 0
				&& !real_name.equals("0")) {
			realNameEt.setText(real_name);
		}

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);

		switch (v.getId()) {
		case R.id.myprofile_head_sumbit_rly:
			String aliPayStr = aliPayEt.getText().toString();
			String real_nameStr = realNameEt.getText().toString();
			// The account needs at least 5 characters and the name at least 2; "abcd" is rejected.
			// The name is checked only after the account passes, so a single toast appears per
			// tap.
			if (aliPayStr.length() >= 5) {
				if (real_nameStr.length() >= 2) {
					saveAiliMessage(aliPayStr, real_nameStr);
				} else {
					ViewInject.toast("请输入正确的真实姓名");
				}

			} else {
				ViewInject.toast("请输入正确的支付宝账号");
			}
			break;
		case R.id.register_back:
			ShoukuanMessageActivity.this.finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Result code the caller must match to pick up the saved account and name.
	 */
	private final static int BACK3 = 33;

	/*
	 * 保存支付宝账号
	 */
	void saveAiliMessage(final String aa, final String bb) {

		// An empty string when no id is stored; it is sent as the uid parameter as is.
		String uid = Cfg.loadStr(mContext, "id", "");

		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();
		params.put("uid", uid);
		params.put("real_name", bb);
		params.put("alipay", aa);

		kjh.post("https://api.example/V617/user/updatealipay/device/android/market/baidu_market/"
				+ Utils.getTokenStr(), params, new StringCallBack() {
			@Override
			public void onSuccess(String t) {

				// A null body does nothing: no toast is shown and the form stays open.
				if (t != null) {
					String code = JSONUtil.resolveJson(t, "code");
					String message = JSONUtil.resolveJson(t,
							"message");
					if (code.equals("1")) {

						// The success toast is skipped when the server message is empty.
						if (message.length() > 0) {
							ViewInject.toast(message);
						}

						// Carries the values just saved, so the caller can show them without
						// fetching them again.
						Intent it = new Intent();
						it.setClass(mContext, ModifyMyDataActivity.class);
						it.putExtra("alipay", aa);
						it.putExtra("real_name", bb);
						ShoukuanMessageActivity.this.setResult(BACK3, it);
						ShoukuanMessageActivity.this.finish();

					} else {
						// On any code other than "1" the server's message is shown and the user
						// can edit and try again.
						ViewInject.toast(message);
					}

				}

			}
		});
	}

	/**
	 * Starts the three analytics page sessions; onPause ends them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(ShoukuanMessageActivity.this);
		// 百度移动统计
		StatService.onResume(ShoukuanMessageActivity.this);
		// talkingData
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(ShoukuanMessageActivity.this);
		StatService.onPause(ShoukuanMessageActivity.this);
		TCAgent.onPause(this);
	}

}
