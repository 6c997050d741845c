/*
 * Settings screen activity. On each resume it shows the app version, an update badge, the cache
 * size and the logout button, and, when a user id is stored, two switch labels. Asynchronous GET
 * callbacks fill fields and views with the remote state. The version fetch stores a remote and a
 * local version number; a later update check compares them on a worker thread and posts a message
 * code to the handler, which opens an up-to-date popup or an update popup. Accepting the update
 * downloads a package to external storage on a background thread, and it is offered for install
 * only when its package name and signer set match the installed app. Row clicks go through
 * widgetClick to other screens, a share board, a cache clear, or a logout confirmation.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.baidu.mobstat.StatService;
import com.oblanex.entity.BotherData;
import com.oblanex.entity.BotherSwitch;
import com.oblanex.entity.VersionJC;
import com.oblanex.entity.VersionJCData;
import com.oblanex.util.Cfg;
import com.oblanex.util.DataCleanManager;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.ProgDialog;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.oblanex.wheel.widget.SildingFinishLayout.OnSildingFinishListener;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 个人设置页面
 *
 */
public class SelfSettingActivity extends BaseActivity {

	/**
	 * Log tag used when printing the version response.
	 */
	private final String TAG = "SelfSettingActivity";

	@BindView(id = R.id.qingchu_huancun_tv)
	private TextView cleanDataTv;
	@BindView(id = R.id.title_name)
	private TextView titleBarTv;
	@BindView(id = R.id.setting_jiance_new_iv2)
	private ImageView ivVrJc;
	@BindView(id = R.id.setting_jiance_tv)
	private TextView versionTv;
	@BindView(id = R.id.jiance_vosion_tv_ssssss)
	private TextView versionsssTv;
	@BindView(click = true, id = R.id.set_switch_qiandao_rly)
	private RelativeLayout setQianDaoOpenRly;
	@BindView(click = true, id = R.id.set_switch_message_rly)
	private RelativeLayout setMessageOpenRly;
	@BindView(click = true, id = R.id.set_switch_bother_rly)
	private RelativeLayout setBotherOpenRly;
	@BindView(click = true, id = R.id.set_message_open_tv)
	private TextView setMessageOpenTv;
	@BindView(click = true, id = R.id.set_qiandao_open_tv)
	private TextView setQianDaoOpenTv;
	@BindView(click = true, id = R.id.setting_if_kaiqi_darao)
	private TextView setBotherOpenTv;
	@BindView(click = true, id = R.id.set_to_feedback)
	private RelativeLayout setToFeedback;
	@BindView(click = true, id = R.id.set_to_yuemei)
	private RelativeLayout setToYuemei;
	@BindView(click = true, id = R.id.set_to_weixin)
	private RelativeLayout setToWeixin;
	@BindView(click = true, id = R.id.set_to_xinlang)
	private RelativeLayout setToXinlang;
	@BindView(click = true, id = R.id.set_to_aboutour)
	private RelativeLayout setToAboutOur;
	@BindView(click = true, id = R.id.set_to_app)
	private RelativeLayout setToApp;
	@BindView(click = true, id = R.id.exit_login_bt)
	private Button exitBt;
	@BindView(click = true, id = R.id.set_to_share_rly)
	private RelativeLayout shareRLy;
	@BindView(click = true, id = R.id.hot_app_rly)
	private RelativeLayout hotAppRly;
	@BindView(click = true, id = R.id.title_bar_back)
	private RelativeLayout back;
	@BindView(click = true, id = R.id.qingchu_huancun_rly)
	private RelativeLayout cleanHuancunRLy;
	@BindView(click = true, id = R.id.vision_jiance_rly)
	private RelativeLayout versionjcRly;

	/**
	 * uid holds the stored login id read in onResume and the switch-row clicks; an empty string
	 * means logged out, and initOpen builds its request from it.
	 */
	private String uid = "", switchFlag;
	/**
	 * Version name of the installed app as shown in the version label; the update comparison does
	 * not use it.
	 */
	private String vserCodeBendi;
	private String vserCodeHttp;
	private String apkUrl;

	private Context mContext;
	private String type = "";
	/**
	 * Static, so every instance of this activity shares it. The update confirm button resets it to
	 * false and the progress dialog's cancel button sets it to true; both the download loop and
	 * the install step read it.
	 */
	private static boolean interceptFlag = false;
	private String userid = "", channelId = "";

	/**
	 * Both stay 0 until the version callback parses a response, so an update check before that
	 * compares 0 with 0 and reports no update.
	 */
	private int vserLocInt;
	private int vserHttpInt;

	/**
	 * Message codes for the handler; CheckVersionTask sends the literal 0, which matches
	 * UPDATA_NONEED.
	 */
	private final int UPDATA_NONEED = 0;
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int SDCARD_NOMOUNTED = 3;
	private final int DOWN_ERROR = 4;

	/**
	 * Assigned only when the download dialog is shown; getFileFromServer writes progress into pd.
	 */
	Button cancelBt;
	ProgressBar pd;

	/**
	 * Root layout, used as the anchor view for both version popups and as the swipe-to-finish
	 * source.
	 */
	SildingFinishLayout mSildingFinishLayout;

	@Override
	public void setRootView() {
		setContentView(R.layout.acty_self_setting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);

		TCAgent.onResume(this);
		mContext = this;

		// onResume rebuilds all displayed state, so returning from the switch, login or logout
		// flows shows fresh values.
		titleBarTv.setText("设置");

		vserCodeBendi = SystemTool.getAppVersion(mContext);

		versionTv.setText("版本： " + vserCodeBendi);

		// Starts the asynchronous version request; the badge and both version numbers only update
		// when its callback runs.
		initVsersion();

		uid = Cfg.loadStr(mContext, "id", "");
		// Switch states are fetched or read only for a logged-in user, and the logout button is
		// hidden otherwise.
		if (uid.length() > 0) {
			initOpen();
			initBindOpen();
			initQianDaoOpen();

			exitBt.setVisibility(View.VISIBLE);

		} else {
			exitBt.setVisibility(View.GONE);
		}

		try {
			File ss = new File(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/Android/data/com.oblanex.activity/cache/xBitmapCache");
			String sm2 = DataCleanManager.getCacheSize(ss);
			// DataCleanManager reports an empty directory as "0.0Byte"; it is shown as "0.0M" to
			// match the label used after clearing.
			if (sm2.equals("0.0Byte")) {
				cleanDataTv.setText("0.0M");
			} else {
				cleanDataTv.setText(sm2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A swipe gesture finishes the activity the same way the back button does.
		mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout
				.setOnSildingFinishListener(new OnSildingFinishListener() {

					@Override
					public void onSildingFinish() {
						SelfSettingActivity.this.finish();

					}
				});

	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Replaces the default close transition with a slide-out to the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	void initVsersion() {
		KJHttp kjh = new KJHttp();
		kjh.get("https://sjapp.liangyan.example/V617/home/versions/device/android/market/"
				+ "baidu_market" + "/" + Utils.getTokenStr(),
				new StringCallBack() {
					@Override
					public void onSuccess(String json) {
						Log.e(TAG, json);
						String code = JSONUtil.resolveJson(json, "code");

						// Only a response code of "1" is parsed; any other code leaves the badge
						// and both version numbers unchanged.
						if (code.equals("1")) {
							VersionJC versionJc = new VersionJC();
							versionJc = JSONUtil.TransformVersion(json);
							VersionJCData vrData = new VersionJCData();
							vrData = versionJc.getData();
							vserCodeHttp = vrData.getVer();
							apkUrl = vrData.getUrl();

							String vserIntNet = vserCodeHttp.replace(".", "");
							int vserInt = Integer.parseInt(vserIntNet);
							vserHttpInt = vserInt;

							String ntV = "6.1.7.0".replace(".", "");
							int vserIntLoc1 = Integer.parseInt(ntV);
							vserLocInt = vserIntLoc1;

							vserHttpInt = vserInt;

							if (vserIntLoc1 < vserInt) {
								ivVrJc.setVisibility(View.VISIBLE);
								versionsssTv.setVisibility(View.GONE);
							} else {
								ivVrJc.setVisibility(View.GONE);
								versionsssTv.setVisibility(View.VISIBLE);
							}
						}

					}
				});

	}

	// 绑定状态设置
	void initBindOpen() {
		// These locals shadow the fields of the same names. The id default here is "0", unlike the
		// "" used elsewhere, so the request always carries a value in that path segment.
		String userid = Utils.userId;
		String channelId = Utils.channelId;

		String uid = Cfg.loadStr(mContext, "id", "0");
		KJHttp kjh = new KJHttp();

		String imei = Cfg.loadStr(mContext, "imei", "");

		// The push device id is sent as the token when the push service is available; otherwise
		// the literal "0" is sent.
		String token = "0";
		if (AlibabaSDK.getService(CloudPushService.class) != null) {
			token = AlibabaSDK.getService(CloudPushService.class).getDeviceId();
		}

		// Sends the bind report with flag 3; the response is only logged. initHttp sends the same
		// request with flag 2 at logout.
		kjh.get("https://sjapp.liangyan.example/V617/home/bdyunbbs/device/android/market/"
				+ "baidu_market" + "/ymid/" + uid + "/channelid/"
				+ channelId + "/userid/" + userid + "/laiyuan/" + "0"
				+ "/flag/3" + "/imei/" + imei + "/token/" + token + "/"
				+ Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {

				Log.e("AAAAAAAAAAA", "baidu====" + json);

			}
		});

	}

	void initQianDaoOpen() {
		switchFlag = Cfg.loadStr(mContext, "switch1", "");
		// Only a stored "0" shows the closed label; a missing key ("" default) or any other value
		// shows the open label.
		if (switchFlag.equals("0")) {
			setQianDaoOpenTv.setText("已关闭");
		} else {
			setQianDaoOpenTv.setText("已开启");
		}
	}

	// 获取启用打扰状态设置
	void initOpen() {

		KJHttp kjh = new KJHttp();
		// Uses the uid field, which onResume set just before calling this method.
		kjh.get("https://sjapp.liangyan.example/V617/home/disturb/device/android/market/"
				+ "baidu_market" + "/uid/" + uid + "/flag/" + "1" + "/"
				+ Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {

				BotherSwitch botherSwitch = new BotherSwitch();
				botherSwitch = JSONUtil.TransformBotherData(json);
				BotherData data = botherSwitch.getData();
				// Only type "2" counts as closed; any other type, including null, shows the open
				// label. A response without a data object would throw in this callback.
				type = data.getType();
				if ("2".equals(type)) {
					setBotherOpenTv.setText("已关闭");
				} else {
					setBotherOpenTv.setText("已开启");
				}

			}
		});
	}

	@Override
	protected void initWidget() {
		super.initWidget();
	}

	@SuppressLint("NewApi")
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		Intent it;
		// Row clicks are routed here by id through the click flags on the bound fields.
		switch (v.getId()) {
		case R.id.title_bar_back:// 返回
			onBackPressed();
			break;
		case R.id.set_switch_qiandao_rly:

			// Each switch row rereads the stored id at click time, opening its settings screen
			// when logged in and the login screen otherwise.
			uid = Cfg.loadStr(mContext, "id", "");
			if (uid.length() > 0) {
				it = new Intent();
				it.setClass(mContext, SwitchQianDaoActivity.class);
				startActivity(it);

			} else {
				it = new Intent();
				it.setClass(mContext, LoginActivity605.class);
				startActivity(it);

			}

			break;
		case R.id.set_switch_message_rly:
			uid = Cfg.loadStr(mContext, "id", "");

			if (uid.length() > 0) {
				it = new Intent();
				it.setClass(mContext, SwitchRemindMeActivity.class);
				startActivity(it);

			} else {
				it = new Intent();
				it.setClass(mContext, LoginActivity605.class);
				startActivity(it);

			}
			break;
		case R.id.set_switch_bother_rly:
			uid = Cfg.loadStr(mContext, "id", "");

			if (uid.length() > 0) {
				it = new Intent();
				it.setClass(mContext, SwitchBotherMeActivity.class);
				startActivity(it);

			} else {
				it = new Intent();
				it.setClass(mContext, LoginActivity605.class);
				startActivity(it);

			}
			break;

		case R.id.set_to_yuemei:
			showActivity(aty, Page400Activity.class);
			break;
		case R.id.qingchu_huancun_rly:
			File ss1 = new File(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/Android/data/com.oblanex.activity/cache/xBitmapCache");
			// Files are deleted immediately; the timer only delays the label change by three
			// seconds before showing "0.0M" without measuring the directory again.
			DataCleanManager.deleteFilesByDirectory(ss1);
			cleanDataTv.setText("清理中···");
			new CountDownTimer(3000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {

					cleanDataTv.setText("0.0M");

				}
			}.start();

			break;
		case R.id.vision_jiance_rly:

			// The comparison runs on a new thread and reports back through the handler, so the
			// popups are created on the main thread.
			CheckVersionTask cv = new CheckVersionTask();
			new Thread(cv).start();

			break;

		case R.id.set_to_feedback:// 意见反馈
			showActivity(aty, FeedbackActivity.class);
			break;
		case R.id.set_to_aboutour:
			showActivity(aty, YueMeiWebAboutActivity.class);
			break;
		case R.id.set_to_share_rly:
			// The share board lists six platforms; the chosen one reaches shareBoardlistener,
			// which builds the actual share.
			new ShareAction(SelfSettingActivity.this)
					.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
							SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
							SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
					.setShareboardclickCallback(shareBoardlistener).open();


			break;
		case R.id.hot_app_rly:
			showActivity(aty,AppRecommendActivity.class);
			break;
		case R.id.exit_login_bt:// 退出登录
			showDialog();
			break;
		default:
			break;
		}
	}

	void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		View view = View.inflate(mContext, R.layout.dialog_exit_login, null);
		builder.setView(view);
		
		

		// Confirming logout reports the unbinding, clears the stored profile keys and closes the
		// screen.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Must run before the id is cleared: initHttp reads the stored id synchronously
				// while building its URL, and only the request itself is asynchronous.
				initHttp();
				// Clearing the id to "" is what the rest of the screen treats as logged out.
				Cfg.saveStr(mContext, "id", "");
				Cfg.saveStr(mContext, "headimg", "");
				Cfg.saveStr(mContext, "nickname", "");
				Cfg.saveStr(mContext, "province", "");
				Cfg.saveStr(mContext, "city", "");
				Cfg.saveStr(mContext, "sex", "");

				finish();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		builder.create().show();
	}

	void initHttp() {
		// Same request as initBindOpen but with flag 2, sent during logout while the id is still
		// stored.
		String userid = Utils.userId;
		String channelId = Utils.channelId;

		String uid = Cfg.loadStr(mContext, "id", "0");
		KJHttp kjh = new KJHttp();

		String imei = Cfg.loadStr(mContext, "imei", "");

		String token = "0";
		if (AlibabaSDK.getService(CloudPushService.class) != null) {
			token = AlibabaSDK.getService(CloudPushService.class).getDeviceId();
		}

		kjh.get("https://sjapp.liangyan.example/V617/home/bdyunbbs/device/android/market/"
				+ "baidu_market" + "/ymid/" + uid + "/channelid/"
				+ channelId + "/userid/" + userid + "/laiyuan/" + "0"
				+ "/flag/2" + "/imei/" + imei + "/token/" + token + "/"
				+ Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {

				Log.e("AAAAAAAAAAA", "baidu====" + json);

			}
		});

	}

	// 分享
	private String shareUrl = "";
	private String shareContent = "";
	/**
	 * Picks a payload by platform. SINA gets a title, a longer text and the share drawable. SMS
	 * gets text only. Every other platform gets title, text, launcher icon and a target page. A
	 * null platform shares nothing.
	 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform,
				SHARE_MEDIA share_media) {
			shareContent = "小伙伴们，我发现了一款很棒的美容整形APP，双眼皮，隆鼻，隆胸十一项整形面面聚到，优惠尺度满意到cry，整形不满意，靓颜先行赔付哦，安全感满格哒~，想变美的妹纸们不！要！错！过！ 点击打开APP下载页";
			shareUrl = "http://m.liangyan.example/app/download.html";

			if (share_media != null) {
				if (share_media.equals(SHARE_MEDIA.SINA)) {

					new ShareAction(SelfSettingActivity.this)
							.setPlatform(share_media)
							.setCallback(umShareListener)
							.withTitle(shareContent)
							.withText("小伙伴们，我发现了一款很棒的美容整形APP[太开心]，双眼皮，隆鼻，隆胸十一项整形面面聚到，优惠尺度满意到cry，整形不满意，靓颜先行赔付哦，安全感满格哒~，想变美的妹纸们不！要！错！过！[偷乐]APP下载地址：http://m.liangyan.example/app/download.html（分享自@靓颜整形APP）")
                            .withMedia(new UMImage(SelfSettingActivity.this, R.drawable.app_share))
                            .share();
				} else if (share_media.equals(SHARE_MEDIA.SMS)) {
					new ShareAction(SelfSettingActivity.this)
							.setPlatform(share_media)
							.setCallback(umShareListener)
							.withText("我发现了一款很棒的美容整形APP，整形优惠满意到cry，整形不满意，靓颜先行赔付哦，安全感满格哒，快去看看吧~ APP下载地址：http://m.liangyan.example/app/download.html")
							.share();

				} else {
					new ShareAction(SelfSettingActivity.this)
							.setPlatform(share_media)
							.setCallback(umShareListener)
							.withTitle(shareContent)
							.withText(shareContent)
							.withMedia(
									new UMImage(SelfSettingActivity.this,
											R.drawable.ic_launcher))
							.withTargetUrl(shareUrl).share();
				}
			}

		}
	};

	// 分享回调
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// An SMS result shows no toast; every other platform shows the success toast.
			if (platform.equals(SHARE_MEDIA.SMS)) {

			} else {
				Toast.makeText(SelfSettingActivity.this, " 分享成功啦",
						Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// Error toast is always shown; the throwable message is logged only when present.
			Toast.makeText(SelfSettingActivity.this, " 分享失败啦",
					Toast.LENGTH_SHORT).show();
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(SelfSettingActivity.this, " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 版本检测
	 */
	public class CheckVersionTask implements Runnable {
		/**
		 * Sends UPDATA_CLIENT only when the remote number is strictly greater than the local one;
		 * equal or lower sends 0. Any exception sends GET_UNDATAINFO_ERROR.
		 */
		public void run() {
			try {
				if (vserLocInt >= vserHttpInt) {
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on the thread that created the activity, so popups and toasts from worker threads are
	 * shown through it.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Constructing the popup displays it; the reference is not kept.
			case UPDATA_NONEED:
				DialogPopupwindows dp = new DialogPopupwindows(mContext,
						mSildingFinishLayout);
				break;
			case UPDATA_CLIENT:
				// Compares again before showing the update popup, so a message arriving with equal
				// numbers shows nothing.
				if (vserLocInt < vserHttpInt) {
					DialogUpdatePopupwindows mDialogPopupwindows = new DialogUpdatePopupwindows(
							mContext, mSildingFinishLayout);

				}
				break;
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败",
						Toast.LENGTH_SHORT).show();
				break;
			case SDCARD_NOMOUNTED:
				Toast.makeText(getApplicationContext(), "SD卡不可用",
						Toast.LENGTH_SHORT).show();
				break;
			case DOWN_ERROR:
				Toast.makeText(getApplicationContext(), "下载新版本失败",
						Toast.LENGTH_SHORT).show();
				break;

			}
		}
	};

	/**
	 * Full-screen popup telling the user the app is current; its single button dismisses it.
	 */
	public class DialogPopupwindows extends PopupWindow {
		public DialogPopupwindows(Context mContext, View v) {

			View view = View.inflate(mContext, R.layout.dialog_zuixin_vsersion,
					null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// A background drawable together with outside-touchable lets taps outside the content
			// dismiss the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			// Shown at the bottom of the anchor's window immediately inside the constructor, so
			// callers only need to create it.
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
			update();

			Button lingBt = (Button) view
					.findViewById(R.id.version_dialog_zuinew);
			lingBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}

	}

	/**
	 * Full-screen popup offering the update: cancel dismisses it, confirm starts the download and
	 * then dismisses it.
	 */
	public class DialogUpdatePopupwindows extends PopupWindow {
		public DialogUpdatePopupwindows(Context mContext, View v) {

			View view = View.inflate(mContext,
					R.layout.dialog_zuixin_update_version, null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
			update();

			Button cancleBt = (Button) view
					.findViewById(R.id.version_dialog_zuinew_cancel);
			cancleBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			Button sureBt = (Button) view
					.findViewById(R.id.version_dialog_zuinew_sure);
			sureBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Clears any cancel left over from an earlier download before starting a new
					// one.
					interceptFlag = false;
					downLoadApk();

					dismiss();
				}
			});

		}

	}

	/**
	 * Shows a progress dialog and downloads on a new thread. After a one-second pause it installs
	 * unless the dialog's cancel button was pressed, then closes the dialog. Without mounted
	 * external storage it posts SDCARD_NOMOUNTED and shows nothing.
	 */
	protected void downLoadApk() {

		final ProgDialog editDialog = new ProgDialog(mContext,
				R.style.mystyle, R.layout.dialog_progress);
		editDialog.setCanceledOnTouchOutside(false);

		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Message msg = new Message();
			msg.what = SDCARD_NOMOUNTED;
			handler.sendMessage(msg);
		} else {
			// 如果sd可用
			editDialog.show();
			// The progress bar and cancel button exist only after show() has inflated the dialog,
			// so these lookups must follow it.
			pd = (ProgressBar) editDialog
					.findViewById(R.id.progress_aaaaaa);

			cancelBt = (Button) editDialog
					.findViewById(R.id.cancel_btn_aa);

			cancelBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					editDialog.dismiss();
					// Setting the shared flag stops the read loop after its current chunk and
					// skips the install.
					interceptFlag = true;
				}
			});

			new Thread() {
				public void run() {
					try {

						// apkUrl is set by the version callback; if that never succeeded it is
						// null, and building the URL throws, which reaches the DOWN_ERROR branch
						// below.
						File file = getFileFromServer(apkUrl, pd);
						sleep(1000);
						if (!interceptFlag) {
							installApk(file);
						}
						editDialog.dismiss();
					} catch (Exception e) {
						Message msg = new Message();
						msg.what = DOWN_ERROR;
						handler.sendMessage(msg);
						e.printStackTrace();
					}
				};
			}.start();
		}

	}

	/**
	 * Installs only a non-null file that passes the signer check; otherwise it posts DOWN_ERROR so
	 * the user sees the download-failed toast.
	 */
	protected void installApk(File file) {

		if (file == null || !hasSameSigner(file)) {
			Message msg = new Message();
			msg.what = DOWN_ERROR;
			handler.sendMessage(msg);
			return;
		}

		// Opens the package file with the system's view action for the package archive type,
		// leaving the install prompt to the platform.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Returns true only when the archive declares this app's own package name and its signer set
	 * equals the installed app's signer set. Unreadable archives, a different package name,
	 * missing or empty signature arrays, and any exception all return false.
	 */
	private boolean hasSameSigner(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] a = archive.signatures;
			Signature[] b = installed.signatures;
			if (a == null || b == null || a.length == 0 || b.length == 0) {
				return false;
			}
			// Comparing as sets ignores order and duplicates, so signers {A,B} and {B,A} match,
			// while {A} and {A,B} do not.
			return new HashSet<Signature>(Arrays.asList(a))
					.equals(new HashSet<Signature>(Arrays.asList(b)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Streams the file at path into updata.apk on external storage in 1 KB chunks and reports the
	 * running byte count to pd. Returns null when storage is not mounted and throws on connection
	 * or write failures.
	 */
	public static File getFileFromServer(String path, ProgressBar pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Requesting identity encoding keeps the response uncompressed, so the content length
			// matches the bytes counted into the progress bar. A server that sends no length
			// yields -1 as the maximum.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.setConnectTimeout(5000);
			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			pd.getMax();

			Log.e("ProgressDialog", "ProgressDialog==" + conn.getContentLength()
					+ "/pd.getMax()==" + pd.getMax());

			InputStream is = conn.getInputStream();
			// Always the same file name, so each download overwrites the previous one.
			File file = new File(Environment.getExternalStorageDirectory(),
					"updata.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {

				fos.write(buffer, 0, len);

				total += len;
				pd.setProgress(total);

				// Checked after each write, so a cancel still keeps the chunk just written, and
				// the partial file is returned.
				if (interceptFlag) {
					break;
				}
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			// The caller passes this null on to installApk, which turns it into DOWN_ERROR.
			return null;
		}
	}

	/**
	 * 微信,QQ分享回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results from the share platforms' screens to the share SDK so the share
		// callbacks receive their outcome.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onPause() {
		// Ends the analytics sessions that onResume started, keeping each resume paired with a
		// pause.
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);

	}

}
