/*
 * Collects the details for placing an order with a doctor and submits it. onCreate reads the price
 * and ids from the Intent, then starts two requests: one loads earlier orders the user may apply
 * to this one, and one checks whether the account already has a bound phone. If a phone is bound,
 * the submit button posts the order at once; otherwise the user must request an SMS code, and the
 * code is checked on the server before the order is posted. A successful order opens the payment
 * screen and finishes this one.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.SaoOrderListAdpter;
import com.oblanex.entity.SaoOrderList;
import com.oblanex.entity.SaoOrderListData;
import com.oblanex.entity.SaoXiadan;
import com.oblanex.entity.SaoXiadanData;
import com.oblanex.entity.UserPhone;
import com.oblanex.entity.UserPhoneData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.oblanex.view.NoScrollListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class SaoOrderMessageActivity extends BaseActivity {

	private final String TAG = "SaoOrderMessageActivity";
	
	@BindView(id = R.id.title_name)
	private TextView titleBarTv;
	@BindView(id = R.id.yanzheng_code_tv)
	private TextView emsTv;

	@BindView(id = R.id.write_bangding_phone_tv)
	private TextView phoneTv;
	@BindView(id = R.id.order_phone_number_et)
	private EditText phoneNumberEt;
	@BindView(id = R.id.yanzheng_code_rly)
	private RelativeLayout sendEMSRly;
	@BindView(id = R.id.order_phone_code_et)
	private EditText phoneCode;
	@BindView(id = R.id.order_sao_zhifu_tv)
	private TextView orderPriceTv;
	@BindView(id = R.id.order_sao_hos_tv)
	private TextView daoyuanTv;

	@BindView(id = R.id.sao_yuding_ly)
	private LinearLayout saoYudingLy;

	@BindView(id = R.id.write_phone_bangding_ly, click = true)
	private RelativeLayout bangdingLy;
	@BindView(id = R.id.input_order_message_ly)
	private LinearLayout tianMessageLy;

	@BindView(id = R.id.sao_order_lijian_tv)
	private TextView dingjinTv;

	@BindView(id = R.id.title_bar_back, click = true)
	private RelativeLayout back;

	@BindView(id = R.id.sumbit_order_bt, click = true)
	private Button submitBt;

	@BindView(id = R.id.listView)
	private NoScrollListView orderList;

	private Context mContex;

	private SaoOrderListAdpter saoAdapter;
	/**
	 * Rows of earlier orders from the server; it is replaced when initSaoOrderList parses a reply,
	 * and row clicks index into it by position.
	 */
	private List<SaoOrderListData> saolist = new ArrayList<SaoOrderListData>();

	GradientDrawable drawable1;
	GradientDrawable drawable2;
	private String price;
	
	/**
	 * Overwritten from the Intent in onCreate, so it ends up null when the extra is absent.
	 */
	private String doc_assistant_id = "0";
	private String doctor_id;
	private boolean ishavePhone = false;
	/**
	 * Id of the earlier order applied to this one; "0" means none is selected, and submitPayOrder
	 * sends it either way.
	 */
	private String order_id = "0";
	private String codeStr;
	private String phone;
	/**
	 * Amount still due after any selected deduction; each row click sets it, but no request in
	 * this class sends it.
	 */
	private String finalprice;
	private String uphone;
	private String uid;
	private String imei = "";
	private CountDownTimer emsTimer;

	/**
	 * Position of the selected row, or -1 when none is selected; it is static, so onCreate resets
	 * it for each new screen.
	 */
	public static int postion_sao;

	@Override
	public void setRootView() {
		setContentView(R.layout.acty_saoordermessage);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContex = SaoOrderMessageActivity.this;
		postion_sao = -1;

		titleBarTv.setText("订单信息");

		// These values are used in request URLs and parameters, so they must be loaded before the
		// requests below start.
		uid = Cfg.loadStr(mContex, "id", "");
		imei = Cfg.loadStr(mContex, "imei", "0");

		Intent intent = getIntent();
		price = intent.getStringExtra("price");
		doctor_id = intent.getStringExtra("doctor_id");
		doc_assistant_id = intent.getStringExtra("doc_assistant_id");
		// Both labels start at the full price; a row click may later lower the amount-due label.
		orderPriceTv.setText("￥" + price);
		daoyuanTv.setText("￥" + price);

		finalprice = price;

		initSaoOrderList();

		// drawable1 is the red-bordered look of the active send-code button, and drawable2 is the
		// grey-bordered look shown during the countdown.
		drawable1 = new GradientDrawable();
		drawable1.setShape(GradientDrawable.RECTANGLE); // 矩形
		drawable1.setStroke(1, getResources().getColor(R.color.red_ff5c77)); // 边框宽度和颜色
		drawable1.setColor(Color.WHITE);// 内部填充颜色

		drawable2 = new GradientDrawable();
		drawable2.setShape(GradientDrawable.RECTANGLE); // 矩形
		drawable2.setStroke(1, getResources().getColor(R.color.button_bian2)); // 边框宽度和颜色
		drawable2.setColor(Color.WHITE);// 内部填充颜色

		// The reply arrives later, so ishavePhone stays false until then and a submit before it
		// takes the code-check path.
		initGetPhone();

		sendEMSRly.setBackgroundDrawable(drawable1);
		sendEMSRly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phones = phoneNumberEt.getText().toString().trim();
				// An empty field shows the enter-phone prompt, and a number that fails
				// Utils.isMobile shows the invalid-number prompt.
				if (phones.length() > 0 && phones != null) {
					if (ifPhoneNumber()) {
						// The button is disabled before sending so repeat taps cannot send more
						// codes; only the timer's onFinish enables it again.
						sendEMSRly.setClickable(false);
						sendEMS();
						
						phoneCode.requestFocus();
						InputMethodManager inputManager =
								(InputMethodManager) phoneCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(phoneCode, 0);

						// 两分钟后才能重新获取验证码
						emsTimer = new CountDownTimer(2 * 60 * 1000, 1000) {

							// The timer runs for 2 * 60 * 1000 = 120000 ms and ticks every 1000
							// ms, so the label counts down from about 119 in whole seconds.
							@Override
							public void onTick(long millisUntilFinished) {
								sendEMSRly.setBackgroundDrawable(drawable2);
								emsTv.setTextColor(getResources().getColor(R.color.button_zi));
								emsTv.setText("(" + millisUntilFinished / 1000 + ")重新获取");

							}

							// Restores the red look and the click that the send step disabled, so
							// a new code can be requested.
							@Override
							public void onFinish() {
								sendEMSRly.setBackgroundDrawable(drawable1);
								emsTv.setTextColor(getResources().getColor(R.color.button_bian_hong1));
								sendEMSRly.setClickable(true);
								emsTv.setText("重新获取验证码");
							}
						}.start();

					} else {
						ViewInject.toast("请输入正确的手机号");
					}

				} else {
					ViewInject.toast("请输入手机号");
				}
			}
		});

	}

	/**
	 * Posts uid and docid and fills the list of earlier orders; the section is hidden when the
	 * reply is empty or its code is not "1".
	 */
	private void initSaoOrderList() {
		String url1 = "https://api.app.example/V617/order/docorder/device/android/market/baidu_market/";

		// 创建请求对象
		KJHttp kjh = new KJHttp();
		// 创建请求参数对象
		KJStringParams params = new KJStringParams();
		// 填充请求参数
		params.put("uid", uid);
		params.put("docid", doctor_id);

		kjh.post(url1, params, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				if (t != null && t.length() > 0) {
					// Parsing errors are only printed, so a bad reply leaves the section in
					// whatever state it was in.
					if (JSONUtil.resolveJson(t, "code").equals("1")) {
						try {

							SaoOrderList saoOrderList = new SaoOrderList();
							saoOrderList = JSONUtil.TransformSingleBean(t,
									SaoOrderList.class);
							saolist = saoOrderList.getData();
							if (saolist != null && saolist.size() > 0) {
								saoYudingLy.setVisibility(View.VISIBLE);
								saoAdapter = new SaoOrderListAdpter(
										mContex, saolist);
								orderList.setAdapter(saoAdapter);

								orderList
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												String statusadapter = saolist
														.get(position)
														.getStatus();
												// Tapping the selected row again clears the choice:
												// no deduction, the full price is due, and order_id
												// returns to "0".
												if (position == postion_sao) {
													// 再次点击已选中项则取消选择
													postion_sao = -1;
													// A new adapter is set after each change to
													// postion_sao so the list is drawn again.
													saoAdapter = new SaoOrderListAdpter(
															mContex, saolist);
													orderList
															.setAdapter(saoAdapter);
													dingjinTv.setText("0");
													daoyuanTv
															.setText("￥"
																	+ price);
													finalprice = price;

													order_id = "0";

												} else {

													// A row with status "1" can be selected but deducts
													// nothing, so the full price stays due.
													if (statusadapter
															.equals("1")) {
														dingjinTv
																.setText("0");
														daoyuanTv
																.setText("￥"
																		+ price);
														finalprice = price;
														order_id = saolist
																.get(position)
																.getOrder_id();
														postion_sao = position;
														saoAdapter = new SaoOrderListAdpter(
																mContex,
																saolist);
														orderList
																.setAdapter(saoAdapter);
													} else {
														// Other rows deduct their price from the base price;
														// both values are parsed as whole numbers.
														String pricestr = saolist
																.get(position)
																.getPrice();
														dingjinTv
																.setText("-" + "￥"
																		+ pricestr);
														int p1 = Integer
																.parseInt(pricestr);
														int p2 = Integer
																.parseInt(price);

														// A deduction larger than the base price is refused
														// and the selection is cleared; for example, a price
														// of 500 with a row of 600 shows the not-selectable
														// toast.
														if (p1 > p2) {
															postion_sao = -1;

															saoAdapter = new SaoOrderListAdpter(
																	mContex,
																	saolist);
															orderList
																	.setAdapter(saoAdapter);
															MyToast.makeTextToast(
																	mContex,
																	"不可选", 1000)
																	.show();

														} else {

															// For example, a price of 500 and a row of 200 give
															// p3 = 300, so the label shows ￥300 and finalprice
															// becomes "300".
															int p3 = p2 - p1;
															daoyuanTv
																	.setText("￥"
																			+ p3);
															finalprice = p3
																	+ "";
															order_id = saolist
																	.get(position)
																	.getOrder_id();
															postion_sao = position;
															saoAdapter = new SaoOrderListAdpter(
																	mContex,
																	saolist);
															orderList
																	.setAdapter(saoAdapter);

														}
													}
												}

											}
										});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						saoYudingLy.setVisibility(View.GONE);
					}
				} else {
					saoYudingLy.setVisibility(View.GONE);

				}
			}

		});

	}

	/**
	 * Asks the server for the account's phone; a reply of "0" means no phone is bound, so the
	 * phone and code inputs are shown instead of the bound-phone row.
	 */
	void initGetPhone() {
		String url1 = "https://api.app.example/V617/user/getuserphone/device/android/market/baidu_market/uid/"
				+ uid + "/" + Utils.getTokenStr();

		// 创建请求对象
		KJHttp kjh = new KJHttp();

		kjh.get(url1, new StringCallBack() {

			@Override
			public void onSuccess(String t) {

				// Replies whose code is not "1" change nothing, so ishavePhone stays false and
				// submitting requires a code.
				if (JSONUtil.resolveJson(t, "code").equals("1")) {

					UserPhone userPhone = new UserPhone();
					userPhone = JSONUtil.TransformUserPhone(t);
					UserPhoneData userPhoneData = new UserPhoneData();
					userPhoneData = userPhone.getData();

					uphone = userPhoneData.getPhone();
					String phoneStr = uphone;
					if (uphone.equals("0")) {
						bangdingLy.setVisibility(View.GONE);
						tianMessageLy.setVisibility(View.VISIBLE);
						ishavePhone = false;
					} else {
						phone = uphone;
						bangdingLy.setVisibility(View.VISIBLE);
						tianMessageLy.setVisibility(View.GONE);
						// 中间四位用星号遮住
						String str1 = phoneStr.substring(0, 3);
						// Masks the middle of the number: for "12345678901", str1 is "123", h = 11
						// - 4 = 7, str2 is "8901", and the label shows "123****8901".
						int h = phone.length() - 4;
						String str2 = phoneStr.substring(h, phoneStr.length());
						String finalstr = str1 + "****" + str2;
						phoneTv.setText(finalstr);
						ishavePhone = true;
					}

				}
			}

		});
	}

	/**
	 * 发送验证码
	 */
	void sendEMS() {
		// The phone field is read again here, so the code is sent to whatever the field holds at
		// the time of the tap.
		phone = phoneNumberEt.getText().toString();
		String urlEMS = "https://api.app.example/V617/order/getcode/device/android/market/baidu_market/phone/"
				+ phone + "/imei/" + imei + "/flag/1/" + Utils.getTokenStr();

		KJHttp kjh = new KJHttp();
		kjh.get(urlEMS, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				// The server's message is shown for both success and failure, so the user sees the
				// server's own wording.
				String code = JSONUtil.resolveJson(t, "code");
				String messg = JSONUtil.resolveJson(t, "message");
				if (code.equals("1")) {
					ViewInject.toast(messg);
				} else {
					ViewInject.toast(messg);
				}
			}
		});

	}

	/**
	 * 校验验证码是否正确
	 */
	void initCode() {
		// Both the phone and the code are read again from the fields, so the pair that is checked
		// matches what submitPayOrder will send.
		codeStr = phoneCode.getText().toString();
		phone = phoneNumberEt.getText().toString();
		String postNum = "https://api.app.example/V617/order/coderight/device/android/market/baidu_market/"
				+ Utils.getTokenStr();
		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();
		params.put("phone", phone);
		params.put("code", codeStr);

		kjh.post(postNum, params, new StringCallBack() {
			@Override
			public void onSuccess(String t) {

				String code = JSONUtil.resolveJson(t, "code");
				String message = JSONUtil.resolveJson(t, "message");
				// The order is posted only after the server accepts the code; otherwise only its
				// message is shown.
				if (code.equals("1")) {
					submitPayOrder();
				} else {
					ViewInject.toast(message);
				}
			}

		});

	}

	/**
	 * 判断手机号准确性
	 * 
	 * @return
	 */
	private boolean ifPhoneNumber() {
		String textPhn = phoneNumberEt.getText().toString();
		if (Utils.isMobile(textPhn)) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_bar_back:
			onBackPressed();
			break;
		case R.id.sumbit_order_bt:
			// With a bound phone no code is needed; phone already holds the bound number or one
			// chosen on the modify screen.
			if (ishavePhone) {

				submitPayOrder();
			} else {
				// Both fields must be non-empty before the server check is started; the phone is
				// asked for before the code.
				codeStr = phoneCode.getText().toString();
				phone = phoneNumberEt.getText().toString();
				if (phone.length() > 0) {
					if (codeStr.length() > 0) {
						initCode();
					} else {
						MyToast.makeTextToast(mContex, "请输入验证码", 1000).show();
					}
				} else {
					MyToast.makeTextToast(mContex, "请输入手机号", 1000).show();
				}
			}

			break;
		// Request code 6 is matched in onActivityResult to take the new number.
		case R.id.write_phone_bangding_ly:
			Intent intent = new Intent();
			intent.setClass(mContex, OrderPhoneModifyActivity.class);
			startActivityForResult(intent, 6);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The new number replaces phone, so the next submit sends it, and the label shows it
		// masked the same way as in initGetPhone.
		switch (requestCode) {
		case 6:
			if (data != null) {
				String phonenum = data.getStringExtra("phone");
				phone = phonenum;
				String phoneStr = phone;
				String str1 = phoneStr.substring(0, 3);
				int h = phoneStr.length() - 4;
				String str2 = phoneStr.substring(h, phoneStr.length());
				String finalstr = str1 + "****" + str2;

				phoneTv.setText(finalstr);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 提交订单
	 */
	void submitPayOrder() {
		// Posts the order with the base price, doctor, assistant and selected earlier order; on
		// code "1" it opens the payment screen with the server's returned values.
		String urlDoc = "https://api.app.example/V617/order/docordersave/device/android/market/baidu_market/";

		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();

		params.put("uid", uid);
		params.put("phone", phone);
		params.put("price", price);
		params.put("docid", doctor_id);
		params.put("doc_assistant_id", doc_assistant_id);
		params.put("order_id", order_id);

		kjh.post(urlDoc, params, new StringCallBack() {

			@Override
			public void onSuccess(String t) {

				if (t != null && t.length() > 0) {
					String code = JSONUtil.resolveJson(t, "code");
					String messg = JSONUtil.resolveJson(t,
							"message");

					if (code.equals("1")) {
						try {
							SaoXiadan saoXiadan = new SaoXiadan();
							saoXiadan = JSONUtil.TransformSingleBean(t,
									SaoXiadan.class);
							SaoXiadanData saoXiadanData = new SaoXiadanData();
							saoXiadanData = saoXiadan.getData();
							String server_id = saoXiadanData.getServer_id();
							// These locals hide the fields of the same name, so the values passed
							// on come from the server reply, not from this screen's own state.
							String order_id = saoXiadanData.getOrder_id();
							String title = saoXiadanData.getTitle();
							String time = saoXiadanData.getOrder_time();
							String price = saoXiadanData.getMoney();

							Intent intent = new Intent();
							intent.putExtra("price", price);
							intent.putExtra("server_id", server_id);
							intent.putExtra("order_id", order_id);
							intent.putExtra("tao_title", title);
							intent.putExtra("order_time", time);
							intent.setClass(mContex, OrdePaySaoActivity.class);
							startActivity(intent);

							// The same values are also saved through Cfg, so they can be read
							// after this activity has finished.
							Cfg.saveStr(mContex, "server_id",
									server_id);
							Cfg.saveStr(mContex, "order_id",
									order_id);
							Cfg.saveStr(mContex, "taotitle", title);
							Cfg.saveStr(mContex, "price", price);

							// Closes this screen after the payment screen starts, so the order
							// form is not returned to with Back.
							finish();

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						MyToast.makeTextToast(mContex, messg, 1000).show();
					}
				} else {
					MyToast.makeTextToast(mContex, "请求出错了", 1000).show();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟统计
		StatService.onResume(this);// 百度统计
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 友盟统计
		StatService.onPause(this);// 百度统计
		TCAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// The countdown holds references to this screen's views, so it is cancelled here to stop
		// ticks after the activity is gone; it is null if no code was requested.
		if (emsTimer != null) {
			emsTimer.cancel();
		}
		super.onDestroy();
	}

}
