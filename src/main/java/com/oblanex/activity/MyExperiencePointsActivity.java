/*
 * Shows the signed-in user's experience-level page in a WebView and acts on the custom links that
 * page sends back. The WebView is built in code during onCreate and added to a layout inside an
 * elastic scroll view. Each onResume reloads the page with the stored uid and token. A loading
 * dialog appears off WiFi and is dismissed when the page finishes. Links starting with "type" are
 * parsed into obj_http and sent by their type value to task reporting, other screens or closing
 * this one. Task reporting makes an HTTP GET, shows a points toast and reloads the page.
 */
package com.oblanex.activity;
import com.module.other.netWork.netWork.HostSetting;
import com.module.commonview.activity.InstructionWebActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.home.view.LoadingProgress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.JFJY1;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.util.WriteNoteManager;
import com.oblanex.view.ElasticScrollView;
import com.oblanex.view.MyToast;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

public class MyExperiencePointsActivity extends BaseActivity {

	@BindView(id = R.id.content_ly)
	private LinearLayout contentLy;
	@BindView(id = R.id.jingyan_linearlayout3, click = true)
	private LinearLayout contentWeb;
	@BindView(id = R.id.jingyan_web_det_scrollview3, click = true)
	private ElasticScrollView scollwebView;
	/**
	 * Parameters of the most recently clicked "type" link, replaced on every such click by
	 * showWebDetail.
	 */
	public JSONObject obj_http;
	@BindView(id = R.id.title_name)
	private TextView titleBarTv;
	@BindView(id = R.id.title_bar_back, click = true)
	private RelativeLayout back;
	private Context mContex;
	/**
	 * Empty when no "id" is stored; it is built into every request URL, so an empty value gives a
	 * ".../uid//token" path.
	 */
	private String uid;
	/**
	 * Created in initWebview, which must run before LodUrl1 dereferences it; removed and destroyed
	 * in onDestroy.
	 */
	private WebView docDetWeb;
	private static final int SHOW_TIME = 1000;
	private final String TAG = "MyExperiencePointsActivity";
	/**
	 * Created on first use by startLoading and reused afterwards.
	 */
	public Dialog dialog = null;

	@Override
	public void setRootView() {
		setContentView(R.layout.acty_myexperience_points);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContex = this;
		uid = Cfg.loadStr(mContex, "id", "");
		titleBarTv.setText("我的经验等级");

		// Gives the scroll view its content container before initWebview adds the WebView to that
		// same container.
		scollwebView.GetLinearLayout(contentWeb);

		initWebview();
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this
				.findViewById(R.id.sildingFinishLayout);

		mSildingFinishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

					@Override
					public void onSildingFinish() {
						MyExperiencePointsActivity.this.finish();
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The uid is read again here so that a login made on another screen, such as the one
		// opened for link type 10, is picked up on return.
		uid = Cfg.loadStr(mContex, "id", "");
		LodUrl1("https://api.example/V617/user/myexp/device/android/market/baidu_market/uid/"
				+ uid + "/" + Utils.getTokenStr());

		MobclickAgent.onResume(this); // 统计时长
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	// 重写系统的返回事件
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling so the slide-right exit animation replaces the
		// normal transition.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	public void startLoading() {
		if (dialog == null) {
			dialog = new LoadingProgress(mContex, R.style.MyDialog);
		}

		// On WiFi the dialog is created but not shown; stopLoading dismisses it either way.
		if (!SystemTool.isWiFi(mContex)) {
			dialog.show();
		}
	}

	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}

	}

	public void initWebview() {
		docDetWeb = new WebView(mContex);

		docDetWeb.getSettings().setJavaScriptEnabled(true);
		docDetWeb.getSettings().setUseWideViewPort(true);

		docDetWeb.setWebViewClient(new MyWebViewClientMessage());

		docDetWeb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		contentWeb.addView(docDetWeb);
	}

	/**
	 * The data argument is ignored; this only ends the scroll view's refresh state when a page
	 * finishes.
	 */
	protected void OnReceiveData(String data) {
		scollwebView.onRefreshComplete();
	}

	/**
	 * Does nothing before initWebview has created the WebView.
	 */
	public void webReload() {
		if (docDetWeb != null) {
			startLoading();
			docDetWeb.reload();
		}
	}

	public class MyWebViewClientMessage extends WebViewClient {

		@SuppressLint("NewApi")
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning true means the WebView never follows a link itself: "type..." links go to
			// showWebDetail and all others go to WebUrlTypeUtil.
			if (url.startsWith("type")) {
				showWebDetail(url);

			} else {
				WebUrlTypeUtil.getInstance(mContex).urlToApp(url, "0", "0");
			}

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public void toProjectDetailActivity(String projectId) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Ends the pull-to-refresh state, then hides the loading dialog.
			OnReceiveData("");
			stopLoading();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Every certificate error cancels the request rather than continuing the load.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * Each type is checked in its own if, not an else chain. A missing "type", "flag" or "qd" key
	 * throws JSONException, which is printed, and the rest of the handling is skipped. Example:
	 * type 4 with qd "1" reports the flag as a task, while any other qd only shows the
	 * already-signed-in toast.
	 */
	public void showWebDetail(String urlStr) {
		try {

			ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
			parserWebUrl.parserPagrms(urlStr);

			obj_http = parserWebUrl.jsonObject;

			// Type 3 reports the link's flag as a completed task.
			if (obj_http.getString("type").equals("3")) {
				String flag = obj_http.getString("flag");

				sumitHttpCode(flag);
			}

			if (obj_http.getString("type").equals("4")) {
				// 签到
				String flag = obj_http.getString("flag");

				if (obj_http.getString("qd").equals("1")) {
					sumitHttpCode(flag);

				} else {
					MyToast.makeImgAndTextToast(
							mContex,
							getResources().getDrawable(R.drawable.tips_smile),
							"今日已经签到", SHOW_TIME).show();
				}

			}
			if (obj_http.getString("type").equals("5")) {
				// 修改个人资料
				String flag = obj_http.getString("flag");

				Intent it0 = new Intent();
				it0.putExtra("type", "1");
				it0.putExtra("flag", flag);
				it0.setClass(mContex, ModifyMyDataActivity.class);
				startActivity(it0);
			}
			// Type 10 needs a stored id: signed-in users get the WriteNoteManager alert anchored
			// on contentLy, and others are sent to the login screen.
			if (obj_http.getString("type").equals("10")) {

				uid = Cfg.loadStr(MyExperiencePointsActivity.this, "id", "");

				if (uid.length() > 0) {
					WriteNoteManager.getInstance(mContex)
							.ifAlert(contentLy, null);

				} else {
					Intent it = new Intent();
					it.setClass(mContex, LoginActivity605.class);
					startActivity(it);
				}

			}
			// Types 11, 13 and 14 all just close this screen.
			if (obj_http.getString("type").equals("11")) {

				finish();
			}
			if (obj_http.getString("type").equals("12")) { // 提问

				Intent it0 = new Intent();
				it0.setClass(mContex, WriteQuestionActivity.class);
				it0.putExtra("cateid", "1090");
				it0.putExtra("userid", "0");
				startActivity(it0);
			}
			if (obj_http.getString("type").equals("13")) {

				finish();
			}
			if (obj_http.getString("type").equals("7")) { // 邀请好友

				Intent it0 = new Intent();
				it0.setClass(mContex, InvitationFriendActivity.class);
				startActivity(it0);
			}

			if (obj_http.getString("type").equals("14")) {

				finish();
			}

			// Types 16 and 15 open the same instruction page with type "3" and "4" respectively.
			if (obj_http.getString("type").equals("16")) {
				Intent it0 = new Intent();
				it0.putExtra("type", "3");
				it0.setClass(mContex, InstructionWebActivity.class);
				startActivity(it0);
			}

			if (obj_http.getString("type").equals("15")) {

				Intent it0 = new Intent();
				it0.putExtra("type", "4");
				it0.setClass(mContex, InstructionWebActivity.class);
				startActivity(it0);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void LodUrl1(String urlstr) {

		startLoading();
		String tyUrl = urlstr;

		// The URL is passed through HostSetting.map before loading, just like the reload in
		// sumitHttpCode.
		docDetWeb.loadUrl(HostSetting.map(tyUrl));

	}

	@SuppressLint("NewApi")
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_bar_back:
			onBackPressed();
			break;
		}
	}

	/**
	 * GETs the task endpoint with flag, uid and token. Only code "1" is acted on. Its integral and
	 * experience strings choose the toast: both non-"0" gives text4, integral alone gives text2,
	 * experience alone gives text3, and both "0" gives none. Example: integral "5" and experience
	 * "0" show makeTexttext2Toast with "5".
	 */
	void sumitHttpCode(String flag) {
		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/user/integraltask/device/android/market/baidu_market/"
				+ "flag/"
				+ flag
				+ "/uid/"
				+ uid + "/" + Utils.getTokenStr(), new StringCallBack() {

			@Override
			public void onSuccess(String json) {

				String code = JSONUtil.resolveJson(json, "code");

				if (code.equals("1")) {

					JFJY1 jfjy = new JFJY1();
					jfjy = JSONUtil.TransformJFJY1Data(json);

					JFJY1Data jfjyData = new JFJY1Data();
					jfjyData = jfjy.getData();

					String jifenNu = jfjyData.getIntegral();
					String jyNu = jfjyData.getExperience();

					if (!jifenNu.equals("0") && !jyNu.equals("0")) {
						MyToast.makeTexttext4Toast(mContex, jifenNu, jyNu,
								SHOW_TIME).show();
					} else {
						if (!jifenNu.equals("0")) {
							MyToast.makeTexttext2Toast(mContex, jifenNu,
									SHOW_TIME).show();
						} else {
							if (!jyNu.equals("0")) {
								MyToast.makeTexttext3Toast(mContex, jyNu,
										SHOW_TIME).show();
							}

						}

					}

					// Reloads the level page after an award so it shows the new totals; the
					// loading dialog is not shown for this load.
					docDetWeb.loadUrl(HostSetting.map("https://api.example/V617/user/myexp/device/android/market/baidu_market/uid/"
							+ uid + "/"
							+ Utils.getTokenStr()));
				}
			}

		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the three analytics onResume calls so each session is timed.
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		if (docDetWeb != null) {
			// Detached from its container before destroy so the layout no longer holds a destroyed
			// view.
			contentWeb.removeView(docDetWeb);
			docDetWeb.destroy();
		}
		super.onDestroy();
	}
}
