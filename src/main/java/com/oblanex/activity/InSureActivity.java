/*
 * Collects an insured person's name, phone, ID number and sex, and hands them back to the calling
 * screen with result code 99. onCreate reads earlier values from the launching Intent, and a
 * non-empty name switches the page into edit mode (isModiy) and fills in the fields. widgetClick
 * handles the buttons: submit validates the input, then showDialogModiyMessage asks for
 * confirmation, and in first-time mode showDialogLingquSuecss shows a second dialog before
 * returning. The sex and sexS fields are shared state, set together by every toggle and read when
 * the result Intent is built.
 */
package com.oblanex.activity;
import com.module.home.view.LoadingProgress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.util.Utils;
import com.oblanex.view.BaoxianPopWindow;
import com.oblanex.view.EditExitDialog;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.oblanex.wheel.widget.SildingFinishLayout.OnSildingFinishListener;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

/**
 * 保险授权页
 * 
 */
public class InSureActivity extends BaseActivity {

	private final String TAG = "InSureActivity";

	@BindView(id = R.id.title_name)
	private TextView titleBarTv;
	@BindView(id = R.id.insure_baoxina_tv)
	private TextView insureTitleTv;

	@BindView(id = R.id.reg_username)
	private EditText insureNameEt;
	@BindView(id = R.id.reg_sfz)
	private EditText insureSFZEt;
	@BindView(id = R.id.reg_phone)
	private EditText insurePhoneEt;

	@BindView(id = R.id.insure_nan_iv, click = true)
	private ImageView nanIv;
	@BindView(id = R.id.insure_nv_iv, click = true)
	private ImageView nvIv;

	@BindView(id = R.id.insure_skip_bt, click = true)
	private Button skipBt;
	@BindView(id = R.id.insure_tijiao_bt, click = true)
	private Button sumbitBt;
	@BindView(id = R.id.title_bar_back, click = true)
	private RelativeLayout back;

	/**
	 * Sex code sent back in the result, "1" for male and "2" for female. It defaults to female and
	 * must change together with sexS, the label shown in the confirmation text.
	 */
	private String sex = "2";
	private String sexS = "女";

	private String insure_name;
	private String insure_phone;
	private String insure_card;
	private String insure_sex;
	private String taoid;

	/**
	 * True when the page was opened with an existing name. After confirmation the page then
	 * returns at once instead of showing the second dialog.
	 */
	private boolean isModiy = false;

	private BaoxianPopWindow baoxianPop;

	/**
	 * Created lazily by startLoading and kept, so later calls reuse the same dialog instance.
	 */
	public Dialog dialog = null;

	private Context mContex;

	public void setRootView() {
		setContentView(R.layout.activity_insure);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mContex = this;

		titleBarTv.setText("保险授权页");

		Intent it = getIntent();
		taoid = it.getStringExtra("taoid");
		insure_name = it.getStringExtra("insure_name");
		insure_phone = it.getStringExtra("insure_phone");
		insure_card = it.getStringExtra("insure_card");
		insure_sex = it.getStringExtra("insure_sex");

		// Only a non-empty name triggers the prefill. insure_sex must then be non-null, because
		// equals is called on it, and any value other than "1" selects female.
		if (insure_name != null && insure_name.length() > 0) {
			insureNameEt.setText(insure_name);
			insurePhoneEt.setText(insure_phone);
			insureSFZEt.setText(insure_card);
			isModiy = true;
			if (insure_sex.equals("1")) {
				nanIv.setBackgroundResource(R.drawable.insure_nan_yes);
				nvIv.setBackgroundResource(R.drawable.insure_nv_no);
				sex = "1";
				sexS = "男";
			} else {
				nanIv.setBackgroundResource(R.drawable.insure_nan_no);
				nvIv.setBackgroundResource(R.drawable.insure_nv_yes);
				sex = "2";
				sexS = "女";
			}
		}

		// Swiping the layout closes the page through finish without calling setResult.
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout.setOnSildingFinishListener(new OnSildingFinishListener() {

			@Override
			public void onSildingFinish() {
				InSureActivity.this.finish();
			}
		});

		String aa = "本页所填写的内容仅用于投保“乐颜·平安安心整形险<u>"
				+ "<font color=\"#ff5c77\"> (详细条款) </font> </u>"
				+ "之用,不会泄露给第三方。如您同意此条款之内容并申请投保，请填写并提交一下信息：";
		insureTitleTv.setText(Html.fromHtml(aa));

		// Tapping the terms text opens a popup for a page whose path ends with taoid and the
		// token. taoid is appended as-is, so a missing extra becomes the text "null".
		insureTitleTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String urlss = "https://api.service.example/V617/service/insurepro/device/android/market/baidu_market/tao_id/"
						+ taoid + "/" + Utils.getTokenStr();
				baoxianPop = new BaoxianPopWindow(mContex, urlss);
				baoxianPop.showAtLocation(findViewById(R.id.sildingFinishLayout), Gravity.CENTER, 0,
						0);

			}
		});

	}

	public void startLoading() {
		if (dialog == null) {
			dialog = new LoadingProgress(mContex, R.style.MyDialog);
		}
		dialog.show();
	}

	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Lets the default back handling finish the page, then applies a slide-out animation to the
	 * closing page.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@SuppressLint("NewApi")
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_bar_back:
			onBackPressed();
			break;
		// Each toggle acts only when the other sex is selected, so tapping the one already
		// selected changes nothing.
		case R.id.insure_nan_iv:
			if (sex.equals("2")) {
				nanIv.setBackgroundResource(R.drawable.insure_nan_yes);
				nvIv.setBackgroundResource(R.drawable.insure_nv_no);
				sex = "1";
				sexS = "男";
			}
			break;
		case R.id.insure_nv_iv:
			if (sex.equals("1")) {
				nanIv.setBackgroundResource(R.drawable.insure_nan_no);
				nvIv.setBackgroundResource(R.drawable.insure_nv_yes);
				sex = "2";
				sexS = "女";
			}
			break;
		// Skip returns the values the page was opened with, not what was typed, and the original
		// insure_sex rather than the current selection. In first-time mode these extras are all
		// null.
		case R.id.insure_skip_bt:
			Intent it = new Intent();
			it.putExtra("name", insure_name);
			it.putExtra("phone", insure_phone);
			it.putExtra("card", insure_card);
			it.putExtra("sex", insure_sex);
			it.setClass(mContex, OrderWriteMessageActivity594.class);
			setResult(99, it);
			finish();
			break;
		case R.id.insure_tijiao_bt:

			// The three values are trimmed, so input made only of spaces counts as empty and fails
			// the length checks below.
			final String name = insureNameEt.getText().toString().trim();

			final String phone = insurePhoneEt.getText().toString().trim();

			final String card = insureSFZEt.getText().toString().trim();

			// Checks run in the order name, phone, ID. The first one that fails shows its toast
			// and stops the submit.
			if (name != null && name.length() > 0) {
				if (phone != null && phone.length() > 0) {
					if (judgeEmailAndPhone(phone)) {
						if (personIdValidation(card)) {
							showDialogModiyMessage(name, phone, card);
						} else {
							ViewInject.toast("请输入正确的身份证号");
						}
					} else {
						ViewInject.toast("请正确填写您手机号");
					}
				} else {
					ViewInject.toast("请填写您的手机号");
				}
			} else {
				ViewInject.toast("请填写被保人姓名");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Shows a confirmation dialog listing the entered values, which a touch outside cannot close.
	 * Cancel only closes it, leaving the fields as typed for further editing.
	 */
	void showDialogModiyMessage(final String name, final String phone,
			final String card) {

		final EditExitDialog editDialog = new EditExitDialog(mContex,
				R.style.mystyle, R.layout.dialog_baoxian_suremessage);
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

		TextView contenTv = (TextView) editDialog
				.findViewById(R.id.dialog_exit_content_tv);

		String txxt = "姓名：" + name + "；身份证号：" + card + "；性别：" + sexS
				+ "；手机号：" + phone;
		contenTv.setText(txxt);

		Button cancleBt = (Button) editDialog
				.findViewById(R.id.cancel_btn1_edit);
		cancleBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editDialog.dismiss();
			}
		});

		Button trueBt = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
		trueBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The work runs only when Utils.isFastDoubleClick returns false.
				if (!Utils.isFastDoubleClick()) {

					editDialog.dismiss();
					if (isModiy) {

						ViewInject.toast("修改成功");

						Intent it = new Intent();
						it.putExtra("name", name);
						it.putExtra("phone", phone);
						it.putExtra("card", card);
						// Unlike the skip path, the result carries the current sex selection and
						// the newly typed values.
						it.putExtra("sex", sex);
						it.setClass(mContex, OrderWriteMessageActivity594.class);
						setResult(99, it);
						finish();
					} else {
						showDialogLingquSuecss(name, phone, card);
					}

				}
			}
		});
	}

	/**
	 * Second dialog for first-time entry. Only its confirm button returns the result, with the
	 * same extras and code 99 as edit mode.
	 */
	void showDialogLingquSuecss(final String name, final String phone,
			final String card) {

		final EditExitDialog editDialog = new EditExitDialog(mContex,
				R.style.mystyle, R.layout.dialog_baoxian_shouquan);
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

		Button trueBt = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
		trueBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {

					Intent it = new Intent();
					it.putExtra("name", name);
					it.putExtra("phone", phone);
					it.putExtra("card", card);
					it.putExtra("sex", sex);
					it.setClass(mContex, OrderWriteMessageActivity594.class);
					setResult(99, it);
					finish();

					// The dialog is dismissed after finish, so the page is already closing when it
					// goes away.
					editDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Used for the phone field: input containing "@" is checked by Utils.emailFormat, anything
	 * else by Utils.isMobile. An email address can therefore pass as the phone number.
	 */
	private boolean judgeEmailAndPhone(String nameStr) {
		if (nameStr.contains("@")) {
			return Utils.emailFormat(nameStr);
		} else {
			return Utils.isMobile(nameStr);
		}
	}

	/**
	 * Accepts 15 digits, 18 digits, or 17 digits followed by x or X. For example,
	 * "11010119900101123x" passes, and so does the same value ending in "X".
	 */
	public boolean personIdValidation(String text) {
		String regx = "[0-9]{17}[xX]";
		String reg1 = "[0-9]{15}";
		String regex = "[0-9]{18}";
		// matches needs the whole string to fit one pattern. For example, 16 digits or 17 digits
		// followed by "Y" fail. text must be non-null, and the caller passes trimmed text.
		return text.matches(regx) || text.matches(reg1) || text.matches(regex);
	}

	public void onResume() {
		super.onResume();

		// Each analytics agent is notified when the page comes to the front. onPause makes the
		// matching calls when it leaves.
		MobclickAgent.onResume(this);
		// 百度移动统计代码
		StatService.onResume(this);
		TCAgent.onResume(this);// talkingdata
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// 百度移动统计代码
		StatService.onPause(this);
		TCAgent.onPause(this);// talkingdata
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press-down calls onBackPressed and then returns false. Every other key event
		// goes to the default handler.
		boolean isBack = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			onBackPressed();
			isBack = false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

}
