/*
 * Lets the user ask for a refund, or cancel an instalment plan, for one order. It shows the order,
 * collects reasons and sends the request. onCreate reads the order id, paytype and repayment_type
 * from the launching Intent and picks the labels. It then calls initOrderInfo to fetch and show
 * the order, and wires the checkbox listeners. widgetClick handles row taps and submission. On
 * submit it builds a reason string from the checked rows and the free text, shows a loading dialog
 * and calls applyMoneyBack. That request either opens the success screen or restores the submit
 * button.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.OrderInfo;
import com.oblanex.entity.OrderInfoData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * View fields are bound from layout ids by the BindView annotation; fields marked click = true
 * send their clicks to widgetClick.
 */
public class ApplyMoneyBackActivity extends BaseActivity {

	private final String TAG = "ApplyMoneyBackActivity";

	@BindView(id = R.id.cancel_reson_check1)
	private CheckBox check1;
	@BindView(id = R.id.cancel_reson_check2)
	private CheckBox check2;
	@BindView(id = R.id.cancel_reson_check3)
	private CheckBox check3;
	@BindView(id = R.id.cancel_reson_check4)
	private CheckBox check4;
	@BindView(id = R.id.cancel_reson_check5)
	private CheckBox check5;
	@BindView(id = R.id.cancel_reson_check6)
	private CheckBox check6;
	@BindView(id = R.id.cancel_reson_check7)
	private CheckBox check7;

	@BindView(click = true, id = R.id.cancel_reson_rly1)
	private RelativeLayout checkRly1;
	@BindView(click = true, id = R.id.cancel_reson_rly2)
	private RelativeLayout checkRly2;
	@BindView(click = true, id = R.id.cancel_reson_rly3)
	private RelativeLayout checkRly3;
	@BindView(click = true, id = R.id.cancel_reson_rly4)
	private RelativeLayout checkRly4;
	@BindView(click = true, id = R.id.cancel_reson_rly5)
	private RelativeLayout checkRly5;
	@BindView(click = true, id = R.id.cancel_reson_rly6)
	private RelativeLayout checkRly6;
	@BindView(click = true, id = R.id.cancel_reson_rly7)
	private RelativeLayout checkRly7;

	@BindView(id = R.id.input_order_other_et)
	private EditText otherStrEt;

	@BindView(click = true, id = R.id.order_phone_test_back)
	private RelativeLayout back;
	@BindView(click = true, id = R.id.order_tuikuan_next1)
	private RelativeLayout sumbit;

	@BindView(id = R.id.sumibt_tijiao_bt)
	private TextView sumbitTv;


	@BindView(id = R.id.order_cancel_money_title_tv)
	private TextView titleTv;
	@BindView(id = R.id.order_cancel_money_hosname_tv)
	private TextView hosTv;
	@BindView(id = R.id.order_cancel_money_docname_tv)
	private TextView docTv;
	@BindView(id = R.id.order_cancel_money_money_tv)
	private TextView moneyTv;
	@BindView(id = R.id.order_cancel_money_price_code_tv)
	private TextView orderCodeTv;

	@BindView(id = R.id.cancel_reson_tv1)
	private TextView checkTv1;
	@BindView(id = R.id.cancel_reson_tv2)
	private TextView checkTv2;
	@BindView(id = R.id.cancel_reson_tv3)
	private TextView checkTv3;
	@BindView(id = R.id.cancel_reson_tv4)
	private TextView checkTv4;
	@BindView(id = R.id.cancel_reson_tv5)
	private TextView checkTv5;
	@BindView(id = R.id.cancel_reson_tv6)
	private TextView checkTv6;
	@BindView(id = R.id.cancel_reson_tv7)
	private TextView checkTv7;
	@BindView(id = R.id.apply_back_doc_ly)
	private LinearLayout docLy;

	@BindView(click = true, id = R.id.oder_money_back_des_rly)
	private RelativeLayout tuikuanDesRly;

	@BindView(id = R.id.backmoney_title_tv)
	private TextView titleTv22;
	@BindView(id = R.id.backmoney_yuanyin_tv)
	private TextView yuanyinTv22;
	@BindView(id = R.id.backmoney_tips_tv)
	private TextView tipsTv22;


	@BindView(id = R.id.tuikuan_zhifu_tv)
	private TextView zhifuCodeTv;

	/**
	 * Set to this activity in onCreate and used as the Context for the dialog, toasts and Intents.
	 */
	private Context mContex;
	/**
	 * Rebuilt from scratch on each submit, so reasons from an earlier failed attempt never carry
	 * over.
	 */
	private String  resonStr = "";
	/**
	 * Each ifCheck field mirrors its checkbox as "1" or "0" through the listeners set in
	 * setOnListenter; submission itself reads isChecked directly.
	 */
	private String ifCheck1 = "0";
	private String ifCheck2 = "0";
	private String ifCheck3 = "0";
	private String ifCheck4 = "0";
	private String ifCheck5 = "0";
	private String ifCheck6 = "0";
	private String ifCheck7 = "0";
	private String otherstr;
	private String order_id;
	private String uid;
	private String paytype;
	/**
	 * The "0" default is replaced in onCreate by the Intent extra of the same name, which is
	 * forwarded to the success screen.
	 */
	private String repayment_type = "0";


	@Override
	public void setRootView() {
		setContentView(R.layout.acty_apply_moneyback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContex = this;
		// The user id stored under the key "id", with an empty default; it becomes the uid path
		// segment of the refund request.
		uid = Cfg.loadStr(mContex, "id", "");

		// 获取传递过来的数据
		Intent it = getIntent();
		order_id = it.getStringExtra("order_id");
		paytype = it.getStringExtra("paytype");
		// "0" selects the refund wording below; any other value selects the
		// instalment-cancellation wording.
		repayment_type = it.getStringExtra("repayment_type");

		// Clears focus from the free-text field so it does not take the cursor when the screen
		// first opens.
		otherStrEt.clearFocus();

		// A paytype of "3" labels the amount as a deposit paid; every other value labels it as the
		// full amount paid.
		if (paytype.equals("3")){
			zhifuCodeTv.setText("实付订金：");
		}else{
			zhifuCodeTv.setText("实付全款：");
		}

		if (repayment_type.equals("0")){
			titleTv22.setText("申请退款");
			yuanyinTv22.setText("退款原因");
			tipsTv22.setText("说明：退款成功后，支付使用的代金券将不予返还。“极速退”在测试期内，订单金额大于500元时，青禾需致电与您核实，请注意接听，如遇原支付帐号注销，请提供其他收款帐号。");
		}else{
			titleTv22.setText("取消分期");
			yuanyinTv22.setText("取消分期原因");
			tipsTv22.setText("说明：分期取消后将释放信用卡授信金额。");
		}

		// Runs after the labels are set; the views it fills arrive later, on the request callback.
		initOrderInfo();

		// Sliding the layout away closes the activity, much like the back button.
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

					@Override
					public void onSildingFinish() {
						ApplyMoneyBackActivity.this.finish();
					}
				});

		setOnListenter();
	}

	/**
	 * Created lazily on first use and then reused, so repeated submissions show the same dialog
	 * instance.
	 */
	public Dialog dialog = null;

	/**
	 * 打开dailog
	 */
	public void startLoading() {
		if (dialog == null) {
			dialog = new LoadingProgress(mContex, R.style.MyDialog);
		}
		dialog.show();
	}

	/**
	 * 关闭dailog
	 */
	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取订单信息
	 */
	void initOrderInfo() {
		// Fetches the order by order_id with the token path from Utils appended. No failure
		// callback is overridden, so a network error leaves the header fields at their layout
		// defaults.
		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/order/getorderinfo/device/android/market/baidu_market/order_id/"
				+ order_id + "/" + Utils.getTokenStr(), new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				if (t != null) {
					String code = JSONUtil.resolveJson(t, "code");
					String message = JSONUtil.resolveJson(t, "message");
					// A response code of "1" means success; any other code shows the server's
					// message as a toast.
					if (code.equals("1")) {
						OrderInfo orderCodeInfo = new OrderInfo();
						orderCodeInfo = JSONUtil.TransformOrderCodeInfo(t);

						OrderInfoData orderCodeData = new OrderInfoData();
						orderCodeData = orderCodeInfo.getData();

						titleTv.setText(orderCodeData.getTitle());
						hosTv.setText(orderCodeData.getHos_name());

						// An empty or missing doctor name hides the whole doctor row rather than
						// showing a blank label.
						if (orderCodeData.getDoc_name() != null
								&& orderCodeData.getDoc_name().length() > 0) {
							docTv.setText(orderCodeData.getDoc_name());
						}else{
							docLy.setVisibility(View.GONE);
						}

						moneyTv.setText("￥" + orderCodeData.getPrice());

						orderCodeTv.setText(order_id);

					} else {
						ViewInject.toast(message);
					}
				}
			}
		});
	}


	void setOnListenter() {
		// Each of the seven listeners only stores the checked state as a string flag; checking
		// several boxes is allowed.
		check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ifCheck1 = "1";
				} else {
					ifCheck1 = "0";
				}

			}
		});

		check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ifCheck2 = "1";
				} else {
					ifCheck2 = "0";
				}

			}
		});

		check3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ifCheck3 = "1";
				} else {
					ifCheck3 = "0";
				}

			}
		});

		check4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ifCheck4 = "1";
				} else {
					ifCheck4 = "0";
				}

			}
		});

		check5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ifCheck5 = "1";
				} else {
					ifCheck5 = "0";
				}

			}
		});

		check6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ifCheck6 = "1";
				} else {
					ifCheck6 = "0";
				}

			}
		});

		check7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ifCheck7 = "1";
				} else {
					ifCheck7 = "0";
				}

			}
		});
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-right exit animation after the default back handling finishes the
		// activity.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/**
	 * 申请退款
	 */

	void applyMoneyBack(String str) {
		// Sends order_id, uid and the encoded reason as path segments. Every outcome (success,
		// error code, empty body or failure) dismisses the loading dialog.
		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/order/applyrefund/device/android/market/baidu_market/order_id/" + order_id
				+ "/uid/" + uid + "/refund_reason/" + encodePathSegment(str) + "/"
				+ Utils.getTokenStr(), new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				// A null or empty body is treated like an error: the button text returns to the
				// submit label so the user can try again.
				if (t != null && t.length() > 0) {
					String code = JSONUtil.resolveJson(t, "code");
					String message = JSONUtil.resolveJson(t, "message");
					// On code "1" it opens MoneyBackSuccessActivity with order_id and
					// repayment_type and finishes this screen, so back does not return to the
					// form.
					if (code.equals("1")) {
						stopLoading();
						Intent it = new Intent();
						it.putExtra("order_id", order_id);
						it.putExtra("repayment_type", repayment_type);
						it.setClass(mContex, MoneyBackSuccessActivity.class);
						startActivity(it);
						finish();
					} else {
						stopLoading();
						sumbitTv.setText("提交");
						MyToast.makeText(mContex, message, Toast.LENGTH_SHORT).show();
					}

				} else {
					stopLoading();
					sumbitTv.setText("提交");
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				stopLoading();
				sumbitTv.setText("提交");
			}
		});
	}


	/**
	 * Makes a reason usable as one URL path segment. URLEncoder form-encodes, turning a space into
	 * "+", so "+" is swapped for "%20". For example, "a b,c" becomes "a%20b%2Cc". UTF-8 is a
	 * charset every Java platform must support, so the catch branch is not expected to run.
	 */
	private static String encodePathSegment(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}


	/**
	 * Handles all views bound with click = true: the back button, submit, the description link and
	 * the seven reason rows.
	 */
	@SuppressLint("NewApi")
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.order_phone_test_back:
			onBackPressed();
			break;
		case R.id.order_tuikuan_next1:
			// Utils.isFastDoubleClick filters out rapid repeat taps, so one tap sends at most one
			// request.
			if (!Utils.isFastDoubleClick()) {
				otherstr = otherStrEt.getText().toString().trim();

				// Submission needs at least one checked reason or non-empty trimmed free text;
				// otherwise a toast asks for a reason and nothing is sent.
				if (check1.isChecked() || check2.isChecked()
						|| check3.isChecked() || check4.isChecked()
						|| check5.isChecked() || check6.isChecked()
						|| check7.isChecked() || (otherstr != null && otherstr.length() > 0)) {

					// 每次提交都重新拼接理由
					resonStr = "";
					// Labels are joined in row order with commas. For example, rows 1 and 3
					// checked with labels A and C give "A,C".
					if (check1.isChecked()) {
						resonStr = checkTv1.getText().toString();
					}
					if (check2.isChecked()) {
						resonStr = resonStr + ","
								+ checkTv2.getText().toString();
					}
					if (check3.isChecked()) {
						resonStr = resonStr + ","
								+ checkTv3.getText().toString();
					}
					if (check4.isChecked()) {
						resonStr = resonStr + ","
								+ checkTv4.getText().toString();
					}
					if (check5.isChecked()) {
						resonStr = resonStr + ","
								+ checkTv5.getText().toString();
					}
					if (check6.isChecked()) {
						resonStr = resonStr + ","
								+ checkTv6.getText().toString();
					}
					if (check7.isChecked()) {
						resonStr = resonStr + ","
								+ checkTv7.getText().toString();
					}

					// The dialog is shown and the button text changed before the request starts;
					// applyMoneyBack's callbacks undo both.
					startLoading();

					sumbitTv.setText("提交中");

					// The free text is appended after the joined labels, after a comma when
					// labels precede it.
					resonStr = resonStr + (resonStr.length() > 0 && otherstr.length() > 0 ? "," : "") + otherstr;

					// Continuing the example, "A,C" plus the free text "x" sends "A,C,x". With no
					// rows checked, "x" alone is sent.
					applyMoneyBack(resonStr);


				} else {
					ViewInject.toast("请选填退款理由");
				}

			}
			break;
		// Opens the screen that explains the refund rules; the form state here is kept.
		case R.id.oder_money_back_des_rly:
			Intent it = new Intent();
			it.setClass(mContex, MoneyBackDescription.class);
			startActivity(it);
			break;
		// Tapping anywhere on a reason row flips its checkbox, which also fires that box's
		// listener and updates its ifCheck flag.
		case R.id.cancel_reson_rly1:
			if (check1.isChecked()) {
				check1.setChecked(false);
			} else {
				check1.setChecked(true);
			}
			break;
		case R.id.cancel_reson_rly2:
			if (check2.isChecked()) {
				check2.setChecked(false);
			} else {
				check2.setChecked(true);
			}
			break;
		case R.id.cancel_reson_rly3:
			if (check3.isChecked()) {
				check3.setChecked(false);
			} else {
				check3.setChecked(true);
			}
			break;
		case R.id.cancel_reson_rly4:
			if (check4.isChecked()) {
				check4.setChecked(false);
			} else {
				check4.setChecked(true);
			}
			break;
		case R.id.cancel_reson_rly5:
			if (check5.isChecked()) {
				check5.setChecked(false);
			} else {
				check5.setChecked(true);
			}
			break;
		case R.id.cancel_reson_rly6:
			if (check6.isChecked()) {
				check6.setChecked(false);
			} else {
				check6.setChecked(true);
			}
			break;
		case R.id.cancel_reson_rly7:
			if (check7.isChecked()) {
				check7.setChecked(false);
			} else {
				check7.setChecked(true);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Forwards the resume event to the three analytics agents; each one needs it paired with the
	 * matching call in onPause to time the screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	/**
	 * The pause counterpart of onResume, made on the same three agents.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

}
