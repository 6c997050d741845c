/*
 * Collects a consultation request in a form: a two-level project picked from a tag tree loaded
 * from the server, sex, intended city, name, phone, an optional note and an SMS code. onCreate
 * reads the launch extras and the stored uid, starts the tag-tree request and wires every control.
 * The send-code row posts the form without a code and starts a 120-second resend countdown; the
 * submit button posts it again with the code and closes the screen when the reply code is "1". The
 * popup inner classes write shared fields such as onePid, twoPid, cateid, wCity and sex, which
 * both requests then read. isIfBt and the two text watchers recompute whether submit is enabled.
 */
package com.oblanex.activity;

import com.module.other.netWork.netWork.HostSetting;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.PartAsk;
import com.oblanex.entity.PartAskData;
import com.oblanex.entity.PartAskDataList;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.GetPhoneCodePopWindow;
import com.oblanex.wheel.widget.ArrayWheelAdapter;
import com.oblanex.wheel.widget.OnWheelChangedListener;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.oblanex.wheel.widget.WheelView;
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
import org.kymjs.kjframe.utils.SystemTool;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WantBeautifulActivity548 extends BaseActivity {

	private final String TAG = "WantBeautifulActivity548";
	/**
	 * Created anew after each successful send; onDestroy cancels it so no tick touches views after
	 * the activity is gone.
	 */
	private CountDownTimer mCountDownTimer;

	@BindView(id = R.id.want_to_mei_title)
	private TextView titleTv;

	@BindView(id = R.id.order_name_et)
	private EditText nameEt;
	@BindView(id = R.id.input_order_other_et)
	private EditText otherEt;
	@BindView(id = R.id.order_phone_number_et)
	private EditText phoneNumberEt;
	@BindView(id = R.id.order_phone_code_et)
	private EditText phoneCode;
	@BindView(id = R.id.write_que_sumbit_bt)
	private Button sumbitBt;
	@BindView(id = R.id.yanzheng_code_tv)
	private TextView emsTv;
	@BindView(id = R.id.order_time_back)
	private RelativeLayout back;
	@BindView(id = R.id.yanzheng_code_rly)
	private RelativeLayout sendEMSRly;
	@BindView(id = R.id.nocode_message_rly)
	private RelativeLayout nocodeRly;
	@BindView(id = R.id.self_my_sex)
	private RelativeLayout sexRly;
	@BindView(id = R.id.self_yixiang_rly)
	private RelativeLayout wanCityRly;
	@BindView(id = R.id.self_my_daijingjuan)
	private RelativeLayout xuanPartRly;
	@BindView(id = R.id.order_time_all_ly)
	private LinearLayout allContent;
	@BindView(id = R.id.wanto_yuemei_sex_tv)
	private TextView sexTv;
	@BindView(id = R.id.wanto_yuemei_tv_1)
	private TextView wanCityTv;
	@BindView(id = R.id.wanto_yuemei_tv)
	private TextView xuanPartTv;
	@BindView(id = R.id.nocode_message_tv)
	private TextView nocodeTv;
	/**
	 * Binds the same view id as allContent; both are used only as anchors for bottom popups.
	 */
	@BindView(id = R.id.order_time_all_ly)
	private LinearLayout allcontent;

	private Context mContex;

	/**
	 * Read from the launch intent; sent with both requests and compared with "2070" and "2050" to
	 * switch the title text.
	 */
	private String po;
	/**
	 * Replaced in onCreate by the stored "id" value, which also defaults to "0".
	 */
	private String uid = "0";
	private String hosid;
	private String docid;
	/**
	 * Default matches index 0 of the sex wheel; SexPopuWindows rewrites it, and both requests send
	 * it.
	 */
	private String sex = "女";
	private String name = "";
	/**
	 * Seeded from the partId extra and replaced by the project picker; while empty, the enable
	 * checks keep submit gray.
	 */
	private String onePid = "";// 一级ID
	private String twoPid = "";// 二级ID
	/**
	 * Empty until the intention-city popup is confirmed, and the submit click refuses while it is
	 * empty; that popup then sets "0" or "31".
	 */
	private String wCity = "";
	/**
	 * Wheel positions in partAsk1 for the first and second level; set by initPartData or by the
	 * project picker, and used as the picker's starting positions.
	 */
	private int curPartdis = 0;
	private int curPartdis1=0;
	private String shengID="";
	private String cityID="";

	/**
	 * "0" means no project chosen, and the submit click rejects it; it becomes partId, or
	 * "first,second" after the picker is confirmed.
	 */
	private String cateid = "0";
	private String shareid;
	private String cityId;
	private String partId;
	private String partId_two;

	private PopupWindows yuyinCodePop;

	EditText codeEt1;
	ImageView codeIv;

	/**
	 * Built in onCreate with the memory cache off and FIT_XY scaling; used only when binding the
	 * captcha image.
	 */
	ImageOptions imageOptions;

	@Override
	public void setRootView() {
		// Called by the base activity to inflate the layout; the annotated fields refer to views
		// in this layout.
		setContentView(R.layout.acty_want_beatiful_597);
	}

	private GetPhoneCodePopWindow phoneCodePop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Bound views are used right after this call, so the base class must have set the layout
		// and injected the @BindView fields by then.
		super.onCreate(savedInstanceState);

		mContex = WantBeautifulActivity548.this;
		getWindow().setSoftInputMode(2);

        imageOptions = new ImageOptions.Builder()
				.setUseMemCache(false)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();

		Intent it0 = getIntent();
		po = it0.getStringExtra("po");
		hosid = it0.getStringExtra("hosid");
		docid = it0.getStringExtra("docid");
		shareid = it0.getStringExtra("shareid");
		cityId = it0.getStringExtra("cityId");
		partId = it0.getStringExtra("partId");
		partId_two = it0.getStringExtra("partId_two");
		// The picker later replaces both ids, but until then the extras are what the requests
		// send.
		onePid = partId;
		twoPid = partId_two;
		// partId and po are dereferenced without a null check, so the launching intent must supply
		// both; a partId of "0" leaves cateid at "0".
		if (!partId.equals("0")) {
			cateid = partId;
		}

		uid = Cfg.loadStr(mContex, "id", "0");

		if(po.equals("2070")||po.equals("2050")){
			titleTv.setText("预约面诊");
		}

		// Asynchronous: the project picker will not open until the reply fills partAsk1.
		initPartData();

		// Submit starts disabled; it is enabled only once the watchers or isIfBt see every
		// required field filled.
		sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
		sumbitBt.setClickable(false);

		SildingFinishLayout mSildingFinishLayout = this.findViewById(R.id.sildingFinishLayout);
		// A completed slide gesture closes the screen without the custom exit animation that
		// onBackPressed adds.
		mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

			@Override
			public void onSildingFinish() {
				finish();
			}
		});

		xuanPartRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard before opening the picker; peekDecorView may return null, so
				// the window token is only read when a decor view exists.
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
							0);
				}

				// partAsk1 stays empty until initPartData succeeds, and the picker indexes element
				// 0, so taps before then do nothing.
				if (!partAsk1.isEmpty()) {
					new CityPopupWindows(mContex, allContent);
				}

			}
		});

		sexRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
							0);
				}

				new SexPopuWindows(mContex, allContent);

			}
		});

		wanCityRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
							0);
				}
				new CityPopuWindows(mContex, allContent);
			}
		});

		sendEMSRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Debounced: rapid repeat taps are ignored so one request is sent per tap.
				if (!Utils.isFastDoubleClick()) {
					String phones = phoneNumberEt.getText().toString().trim();
					// Checks run in this order: phone present, valid mobile number, then a
					// non-empty name. Only then is the code requested, and the help row is
					// revealed at once, before the reply arrives.
					if (phones != null && phones.length() > 0) {
						if (ifPhoneNumber()) {
							if (nameEt.getText().toString().trim().length() > 0) {
								sendCode(phones);
								nocodeRly.setVisibility(View.VISIBLE);
								nocodeTv.setText(Html.fromHtml("<u>" + "没收到验证码？" + "</u>"));
							}else{
								ViewInject.toast("请输入您的姓氏");
							}
						} else {
							ViewInject.toast("请输入正确的手机号");
						}

					} else {
						ViewInject.toast("请输入手机号");
					}
				}
			}
		});

		nameEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(
					CharSequence s,
					int start,
					int before,
					int count){

			}

			@Override
			public void beforeTextChanged(CharSequence s,
										  int start, int count,
										  int after) {
			}


			@Override
			public void afterTextChanged(Editable s) {

				// Submit is enabled only when onePid, phone, code and name are all non-empty. The
				// phone field has no watcher, so typing only there does not change the state.
				if(onePid.length()>0){
					if(phoneNumberEt.getText().length()>0){
						if(phoneCode.getText().length()>0){
							if(s.length()>0){
								sumbitBt.setBackgroundResource(R.drawable.bt_submit_new);
								sumbitBt.setClickable(true);
							}else{
								sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
								sumbitBt.setClickable(false);
							}
						}else{
							sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
							sumbitBt.setClickable(false);
						}

					}else{
						sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
						sumbitBt.setClickable(false);
					}

				}else{
					sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
					sumbitBt.setClickable(false);
				}

			}
		});

		// 验证码
		phoneCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1,
										  int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Same four-field rule as the name watcher, with the roles of the code field and
				// the name field swapped.
				if(onePid.length()>0){
					if(nameEt.getText().length()>0){
						if(phoneNumberEt.getText().length()>0){
							if(s.length()>0){
								sumbitBt.setBackgroundResource(R.drawable.bt_submit_new);
								sumbitBt.setClickable(true);
							}else{
								sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
								sumbitBt.setClickable(false);
							}
						}else{
							sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
							sumbitBt.setClickable(false);
						}

					}else{
						sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
						sumbitBt.setClickable(false);
					}

				}else{
					sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
					sumbitBt.setClickable(false);
				}

			}
		});

		sumbitBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Also checks cateid and wCity, which the enable rule ignores. For example, with
				// every field typed but no city picked, this shows a toast and sends nothing.
				if (!Utils.isFastDoubleClick()) {

					String code = phoneCode.getText().toString();
					String phones = phoneNumberEt.getText().toString().trim();
					if (phones != null && phones.length() > 0) {
						if (ifPhoneNumber()) {
							if (code != null && code.length() > 0) {
								if (cateid.equals("0")) {
									ViewInject.toast("请选择你想整的项目");
								}else if (wCity == null || wCity.length() <= 0) {
									ViewInject.toast("请选择意向城市");
								}else{
									// Shows the in-progress background and blocks taps; codeSumbit
									// restores the button when the reply is not a success.
									sumbitBt.setBackgroundResource(R.drawable.tijiao_ing);
									sumbitBt.setClickable(false);
									codeSumbit(code);
								}
							}else{
								ViewInject.toast("请输入验证码");
							}
						}else{
							ViewInject.toast("请输人正确的手机号");
						}
					}else{
						ViewInject.toast("请输人手机号");
					}
				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				onBackPressed();
			}
		});

		nocodeRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The help popup is anchored at the bottom, so the keyboard is hidden first to
				// keep it in view.
				SystemTool.hideKeyBoard(WantBeautifulActivity548.this);

				// A new popup instance is built for each tap.
				phoneCodePop = new GetPhoneCodePopWindow(mContex);
				phoneCodePop.showAtLocation(allcontent, Gravity.BOTTOM, 0, 0);

			}
		});

	}

	/**
	 * Posts the phone and the typed captcha digits; a reply code of "1" dismisses yuyinCodePop and
	 * shows the call notice, and any other code asks for a new entry.
	 */
	void yanzhengCode(String codes) {
		String phones = phoneNumberEt.getText().toString().trim();

		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();
		params.put("phone", phones);
		params.put("code", codes);
		params.put("flag","beautify");
		kjh.post("https://user.beauty.example/user/codeverify/", params, new StringCallBack() {

			@Override
			public void onSuccess(String json) {

				if (json != null && json.length() > 0) {
					String code = JSONUtil.resolveJson( json,"code");

					if(code.equals("1")){
						yuyinCodePop.dismiss();
						ViewInject.toast("正在拨打您的电话，请注意接听");
					}else{
						ViewInject.toast("数字错误，请重新输入");
					}
				}
			}

		});
	}

	/**
	 * Applies the watchers' four-field rule; the popups call it after a confirm, because those
	 * choices change no text field.
	 */
	void isIfBt() {
		if(onePid.length()>0){

			if(nameEt.getText().length()>0){
				if(phoneNumberEt.getText().length()>0){
					// EditText.length() is the length of its text, so this is the same test as the
					// watchers' getText().length().
					if(phoneCode.length()>0){
						sumbitBt.setBackgroundResource(R.drawable.bt_submit_new);
						sumbitBt.setClickable(true);
					}else{
						sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
						sumbitBt.setClickable(false);
					}
				}else{
					sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
					sumbitBt.setClickable(false);
				}

			}else{
				sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
				sumbitBt.setClickable(false);
			}

		}else{
			sumbitBt.setBackgroundResource(R.drawable.btn_submit_gray12x);
			sumbitBt.setClickable(false);
		}
	}

	/**
	 * 验证输入的手机号是否正确
	 *
	 * @return
	 */
	private boolean ifPhoneNumber() {
		// Delegates to Utils.isMobile on the raw field text; callers have already checked the
		// trimmed text for emptiness.
		boolean zt = false;
		String textPhn = phoneNumberEt.getText().toString();
		zt = Utils.isMobile(textPhn);
		return zt;
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Enter animation 0 and a slide-right exit; the back row uses this too.
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/**
	 * Sends the whole form plus the code. flag is "2" here, and cateid and intention_city are sent
	 * only by this request.
	 */
	void codeSumbit(String code) {
		
		String exStr = otherEt.getText().toString();
		String phones = phoneNumberEt.getText().toString().trim();

		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();
		params.put("hosid", hosid);
		// The picker's first- and second-level ids; before any pick they are the partId and
		// partId_two extras.
		params.put("partid", onePid);
		params.put("wo_part_id", twoPid);
		params.put("name", nameEt.getText().toString());
		params.put("sex", sex);
		params.put("uid", uid);
		params.put("po", po);
		params.put("docid", docid);
		params.put("shareid", shareid);
		params.put("cityid", cityId);
		params.put("phone", phones);
		params.put("flag", "2");
		params.put("code", code);
		params.put("ex", exStr);
		params.put("cateid", cateid);
		params.put("intention_city", wCity);

		// The session token string is appended to the path; sendCode and initPartData build their
		// paths the same way.
		String path = "https://api.beauty.example/V617/user/beautyverifycode/device/android/market/baidu_market/"
				+ Utils.getTokenStr();

		kjh.post(path, params, new StringCallBack() {

			@Override
			public void onSuccess(String json) {

				if (json != null && json.length() > 0) {
					String code = JSONUtil.resolveJson(json,"code");
					String message = JSONUtil.resolveJson(json,"message");
					// On "1", shows the server message and closes the screen. Any other code shows
					// the message and restores the "提交" label and the enabled button so the user
					// can retry.
					if(code.equals("1")){
						ViewInject.toast(message);
						finish();

					}else{
						ViewInject.toast(message);
						sumbitBt.setText("提交");
						sumbitBt.setBackgroundResource(R.drawable.bt_submit_new);
						sumbitBt.setClickable(true);
					}
				}else{
					// An empty reply also restores the button, without a toast.
					sumbitBt.setText("提交");
					sumbitBt.setBackgroundResource(R.drawable.bt_submit_new);
					sumbitBt.setClickable(true);
				}
			}

		});
	}

	/**
	 * Posts the form without the code, cateid or intention_city, and keeps the name it sent in the
	 * name field.
	 */
	void sendCode(String phoneNumber) {

		String exStr = otherEt.getText().toString();
		name = nameEt.getText().toString();

		KJHttp kjh = new KJHttp();
		KJStringParams params = new KJStringParams();
		params.put("hosid", hosid);
		params.put("partid", onePid);
		params.put("wo_part_id", twoPid);
		params.put("name", name);
		params.put("sex", sex);
		params.put("phone", phoneNumber);
		params.put("ex", exStr);
		params.put("uid", uid);
		params.put("po", po);
		params.put("docid", docid);
		params.put("shareid", shareid);
		params.put("cityid", cityId);

		String path = "https://api.beauty.example/V617/user/beautify/device/android/market/baidu_market/"
				+ Utils.getTokenStr();

		kjh.post(path, params, new StringCallBack() {

			@Override
			public void onSuccess(String json) {
				// Only a null reply is skipped here; an empty reply still goes to the JSON
				// parsing.
				if (json != null) {
					String code = JSONUtil.resolveJson(json,"code");
					String message = JSONUtil.resolveJson(json,"message");

					if(code.equals("1")){
						ViewInject.toast(message);
						// The send row stays unclickable until the countdown's onFinish.
						sendEMSRly.setClickable(false);
						phoneCode.requestFocus();
						// Focus moves to the code field and the keyboard opens so the user can
						// type the received code at once.
						InputMethodManager inputManager = (InputMethodManager) phoneCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(phoneCode, 0);
						// Runs for 120000 ms and ticks every 1000 ms.
						mCountDownTimer = new CountDownTimer(1 * 120000, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								sendEMSRly.setBackgroundResource(R.drawable.biankuang_hui);
								emsTv.setTextColor(getResources().getColor(R.color.button_zi));
								// Integer division of the remaining milliseconds; for example
								// 119500 ms shows "(119)".
								emsTv.setText("(" + millisUntilFinished / 1000 + ")重新获取");
							}

							@Override
							public void onFinish() {
								// Restores the send row's look and clickability and changes its
								// label to a resend prompt.
								sendEMSRly.setBackgroundResource(R.drawable.shape_bian_ff5c77);
								emsTv.setTextColor(getResources().getColor(R.color.button_bian_hong1));
								sendEMSRly.setClickable(true);
								emsTv.setText("重发验证码");
							}
						}.start();

					}else{
						ViewInject.toast(message);
					}

				}
			}

		});

	}

	/**
	 * Fetches the two-level tag tree into partAsk1 and preselects the entries that match the
	 * partId and partId_two extras.
	 */
	void initPartData() {

		KJHttp kjh = new KJHttp();
		String path = "https://api.beauty.example/V617/board/tagtree/device/android/market/baidu_market/"
				+ Utils.getTokenStr();
		kjh.get(path, new StringCallBack() {

			@Override
			public void onSuccess(String json) {
				PartAsk paa = new PartAsk();

				paa = JSONUtil.TransformSingleBean(json, PartAsk.class);
				partAsk1 = paa.getData();

				boolean isHava = false;
				int sizes = partAsk1.size();
				// There is no break, so if several ids match, the last match sets the label and
				// curPartdis.
				for (int i = 0; i <sizes ; i++) {
					if (partAsk1.get(i).get_id().equals(partId)) {
						xuanPartTv.setText(partAsk1.get(i).getName());
						curPartdis = i;
						isHava = true;
					}
				}

				// Second level is searched only under the matched first-level entry. Example:
				// partId found at index 2 and partId_two at child index 3 gives the label
				// "group,child" and positions 2 and 3.
				if (isHava) {
					int siss = partAsk1.get(curPartdis).getList().size();
					for (int j = 0; j < siss; j++) {
						if (partAsk1.get(curPartdis).getList().get(j).get_id()
								.equals(partId_two)) {
							xuanPartTv.setText(partAsk1.get(curPartdis)
									.getName()
									+ ","
									+ partAsk1.get(curPartdis).getList().get(j)
									.getName());
							xuanPartTv.setTextColor(getResources().getColor(
									R.color._33));
							curPartdis1 = j;
						}
					}

				}
			}

		});

	}

	/**
	 * Starts as an empty list so the isEmpty check in the picker click works before the reply
	 * arrives.
	 */
	private List<PartAskData> partAsk1 = new ArrayList<PartAskData>();

	/**
	 * Bottom popup with a two-item wheel; confirming writes sex and its label and re-runs isIfBt.
	 */
	public class SexPopuWindows extends PopupWindow {

		private String[] sexs;

		/**
		 * sex_oldValue holds the latest newValue from the wheel; it stays 0 unless a change is
		 * reported.
		 */
		int sex_newValue;
		int sex_oldValue;

		public SexPopuWindows(Context mContext, View parent) {

			View view = View.inflate(mContext, R.layout.pop_sex_select, null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);

			showAtLocation(parent, Gravity.BOTTOM, 0, 10);
			update();

			final WheelView wheelView = (WheelView) view
					.findViewById(R.id.sex_wheel);

			// Order matters: the confirm handler maps index 1 to "男" and every other index to "女".
			sexs = new String[]{"女", "男"};

			wheelView.setVisibleItems(3);
			wheelView.setCyclic(false);
			wheelView.setAdapter(new ArrayWheelAdapter<String>(sexs));
			wheelView.addChangingListener(new OnWheelChangedListener() {

				@Override
				public void onChanged(WheelView wheel, int oldValue,
									  int newValue) {
					sex_oldValue = newValue;
				}
			});
			if (sex.equals("男")) {
				wheelView.setCurrentItem(1);
			} else {
				wheelView.setCurrentItem(2);
			}

			// 提交
			Button bt1 = view.findViewById(R.id.sex_subit_bt);

			bt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dismiss();

					// Dismissed first, then the choice is applied; with no reported change, index
					// 0 gives "女".
					if (sex_oldValue == 1) {
						sexTv.setText("男");
						sex = "男";
					} else {
						sexTv.setText("女");
						sex = "女";
					}
					isIfBt();
				}
			});

			// 取消按钮
			Button bt2 = view.findViewById(R.id.sex_cancel_bt);

			bt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}

	}

	/**
	 * Intended-city popup built on the sex-wheel layout with two fixed choices; confirming sets
	 * wCity and its label.
	 */
	public class CityPopuWindows extends PopupWindow {

		private String[] citys;

		int sex_newValue;
		int city_oldValue;

		public CityPopuWindows(Context mContext, View parent) {

			View view = View.inflate(mContext, R.layout.pop_sex_select, null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);

			showAtLocation(parent, Gravity.BOTTOM, 0, 10);
			update();

			final WheelView wheelView = (WheelView) view
					.findViewById(R.id.sex_wheel);

			citys = new String[]{"本地", "北京"};

			wheelView.setVisibleItems(3);
			wheelView.setCyclic(false);
			wheelView.setAdapter(new ArrayWheelAdapter<String>(citys));
			wheelView.addChangingListener(new OnWheelChangedListener() {

				@Override
				public void onChanged(WheelView wheel, int oldValue,
									  int newValue) {
					city_oldValue = newValue;
				}
			});
			if (wCity.equals("0")) {
				wheelView.setCurrentItem(0);
			} else {
				wheelView.setCurrentItem(2);
			}

			// 提交
			Button bt1 = view.findViewById(R.id.sex_subit_bt);

			bt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();

					// Index 1 stores "31", and any other index stores "0"; either way wCity is
					// non-empty, so the city check on submit passes.
					if (city_oldValue == 1) {
						wanCityTv.setText("北京");
						wCity = "31";
						wanCityTv.setTextColor(getResources().getColor(
								R.color._33));
					} else {
						wanCityTv.setText("本地");
						wCity = "0";
						wanCityTv.setTextColor(getResources().getColor(
								R.color._33));
					}

					isIfBt();
				}
			});

			// 取消按钮
			Button bt2 = view.findViewById(R.id.sex_cancel_bt);

			bt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}

	}

	/**
	 * Two-level project picker: the left wheel lists first-level tag names and the right wheel
	 * lists the selected entry's children.
	 */
	public class CityPopupWindows extends PopupWindow {

		private String[] countries;
		private String[] countriesId;
		private String[][] cities;
		private String[][] citiesId;

		int province_newValue;
		int province_oldValue;
		int province_oldValue1;
		private String province;
		private String provinceId;
		private String province_city;
		private String province_cityId;

		public CityPopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.pop_city_select, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			WheelView wheelView = view.findViewById(R.id.country);

			// Parallel name and id arrays share indexes with partAsk1, so one wheel position gives
			// both the label and the id.
			int size1 = partAsk1.size();
			countries = new String[size1];
			countriesId = new String[size1];
			for (int i = 0; i < size1; i++) {
				countries[i] = partAsk1.get(i).getName();
				countriesId[i] = partAsk1.get(i).get_id();
			}
			wheelView.setVisibleItems(4);
			wheelView.setAdapter(new ArrayWheelAdapter<String>(countries));

			cities = new String[size1][];
			citiesId = new String[size1][];

			for (int i = 0; i < size1; i++) {
				List<PartAskDataList> city11 = partAsk1.get(i).getList();

				String[] city2 = new String[city11.size()];
				String[] city2Id = new String[city11.size()];

				for (int j = 0; j < city11.size(); j++) {
					city2[j] = city11.get(j).getName();
					city2Id[j] = city11.get(j).get_id();
				}
				cities[i] = city2;
				citiesId[i] = city2Id;
			}

			final WheelView city2 = view.findViewById(R.id.city);
			city2.setVisibleItems(4);
			// Reads countries[0] and cities[0][0], so the first group must have at least one
			// child.
			city2.setAdapter(new ArrayWheelAdapter<String>(cities[0]));

			province = countries[0];
			provinceId = countriesId[0];
			province_city = cities[0][0];
			province_cityId = citiesId[0][0];

			// Changing the first level swaps the right wheel's adapter, resets it to position 0,
			// and selects that first child as the current pick.
			wheelView.addChangingListener(new OnWheelChangedListener() {

				@Override
				public void onChanged(WheelView wheel, int oldValue,
									  int newValue) {
					province_oldValue = newValue;

					city2.setAdapter(new ArrayWheelAdapter<String>(
							cities[newValue]));
					city2.setCurrentItem(0);

					province = countries[newValue];
					provinceId = countriesId[newValue];
					province_city = cities[newValue][0];
					province_cityId = citiesId[newValue][0];
					province_newValue = newValue;
				}
			});

			city2.addChangingListener(new OnWheelChangedListener() {

				@Override
				public void onChanged(WheelView wheel, int oldValue,
									  int newValue) {
					// province_oldValue holds the current first-level index, because the left
					// wheel's listener stores newValue in it.
					province_city = cities[province_oldValue][newValue];
					province_cityId = citiesId[province_oldValue][newValue];
					province_oldValue1 = newValue;
				}
			});

			// Reopening the picker restores the previously matched or confirmed positions.
			wheelView.setCurrentItem(curPartdis);
			city2.setCurrentItem(curPartdis1);

			// 提交
			Button bt1 = view.findViewById(R.id.city_subit_bt);

			bt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					shengID = provinceId;
					cityID = province_cityId;
					// When the chosen child's id is "0", the label shows only the first-level
					// name.
					if (cityID != null && cityID.equals("0")) {
						xuanPartTv.setText(province);
						xuanPartTv.setTextColor(getResources().getColor(
								R.color._33));
					} else {
						xuanPartTv.setText(province + "," + province_city);
						xuanPartTv.setTextColor(getResources().getColor(
								R.color._33));
					}

					// Both ids are joined with a comma; for example first id "3" and child id "12"
					// give cateid "3,12", so the "0" check on submit passes.
					cateid = shengID + "," + cityID;

					onePid = shengID;
					twoPid = cityID;

					dismiss();

					// Saved as the starting positions for the next time the picker opens.
					curPartdis = province_newValue;
					curPartdis1 = province_oldValue1;

					isIfBt();
				}
			});

			// 取消按钮
			Button bt2 = view.findViewById(R.id.city_cancel_bt);

			bt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}

	}

	/**
	 * Full-screen captcha popup: tapping the image row reloads the picture, and confirm sends the
	 * digits through yanzhengCode.
	 */
	public class PopupWindows extends PopupWindow {

		@SuppressWarnings("deprecation")
		public PopupWindows(Context mContext, View parent) {

			View view = View.inflate(mContext, R.layout.pop_yuyincode, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			update();

			Button cancelBt = view.findViewById(R.id.cancel_bt);
			Button tureBt = view.findViewById(R.id.zixun_bt);
			codeEt1 = view.findViewById(R.id.no_pass_login_code_et);
			codeIv = view.findViewById(R.id.yuyin_code_iv);

			RelativeLayout rshCodeRly = (RelativeLayout) view
					.findViewById(R.id.no_pass_yanzheng_code_rly);

			rshCodeRly.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// imageOptions turns off the memory cache, so each tap fetches a new picture
					// instead of showing a cached one.
					x.image().bind(codeIv, HostSetting.map("https://user.beauty.example/user/getCaptcha/code/9/"),imageOptions);
				}
			});

			tureBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String codes = codeEt1.getText().toString();

					// At least two characters are required before the request is sent.
					if (codes.length() > 1) {
						yanzhengCode(codes);
					} else {
						ViewInject.toast("请输入图中数字");
					}
				}
			});

			cancelBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each of the three analytics agents gets the resume call here and the matching pause call
		// in onPause.
		MobclickAgent.onResume(this);// 友盟统计
		StatService.onResume(this);// 百度统计
		TCAgent.onResume(this);// 跟踪
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before teardown; the timer exists only if a code was sent
		// successfully.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

}
