/*
 * Shows a forum post in an embedded WebView and lets the user reply, like, collect, share and step
 * through diary pages from a bottom bar. onCreate builds the page URL from the intent plus device,
 * city, IMEI and token segments, then calls initShareData, setWebViewType, initWebview and LodUrl
 * in that order. setWebViewType must run before initWebview, because initWebview attaches the
 * client that setWebViewType builds, and the WebView must exist before LodUrl loads into it.
 * initWebBottomBt fetches post metadata and wires the bottom buttons from the post kind
 * (askorshare), isShow and whether the viewer wrote the post; its comment button calls
 * initBottHttp, whose submit path runs postFileQue to compress the chosen images and post the
 * reply. Fields such as uid, url, mainQid and mResults are shared across callbacks and reread or
 * reset there, and onActivityResult feeds results from the picker, image editor, login, enrol and
 * visibility screens back into them.
 */
package com.module.commonview.activity;

import com.module.other.netWork.netWork.HostSetting;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.api.BBsDetailUserInfoApi;
import com.module.commonview.module.api.BaikeFourApi;
import com.module.commonview.module.api.CancelCollectApi;
import com.module.commonview.module.api.DeleteBBsApi;
import com.module.commonview.module.api.DeleteBBsContentApi;
import com.module.commonview.module.api.FanXianApi;
import com.module.commonview.module.api.IsCollectApi;
import com.module.commonview.module.api.SumitHttpAip;
import com.module.commonview.module.api.WebBottomApi;
import com.module.commonview.module.api.ZanApi;
import com.module.commonview.module.api.ZanOrJuBaoApi;
import com.module.commonview.module.bean.CashBackData;
import com.module.commonview.module.bean.ShareWechat;
import com.module.commonview.module.other.BBsDetailWebView;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.commonview.view.webclient.WebViewOnLoadResourceClient;
import com.module.commonview.view.webclient.WebViewOnPageFinishedClient;
import com.module.commonview.view.webclient.WebViewOnReceivedErrorClient;
import com.module.commonview.view.webclient.WebViewOnReceivedSslErrorClient;
import com.module.commonview.view.webclient.WebViewTypeOutside;
import com.module.community.controller.activity.SwitchPhotoPublicIfActivity;
import com.module.community.model.bean.BBsButtonData;
import com.module.community.model.bean.BBsShare;
import com.module.community.model.bean.BBsShareData;
import com.oblanex.activity.AddMoreNoteMessageActivity;
import com.module.my.controller.activity.LoginBackActivity;
import com.oblanex.entity.LoginData;
import com.module.my.model.bean.UserData;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.constant.FinalConstant;
import com.quicklyack.emoji.Expressions;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.R;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.entity.Status1Data;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.ElasticScrollView;
import com.oblanex.view.FanJuanPopWindow;
import com.oblanex.view.MyToast;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * The BindView annotations below tie fields to layout ids; fields marked click = true are the ones
 * whose ids widgetClick switches on, and any such id it does not list falls to its default case.
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class BBsDetailActivity extends BaseActivity {
	private final String TAG = "BBsDetailActivity";

	@BindView(id = R.id.bbs_det_web_back, click = true)
	private RelativeLayout back;
	@BindView(id = R.id.bbs_details_docname)
	private TextView bbsTitleTv;
	@BindView(id = R.id.huifu_new_iv1)
	private ImageView newIv1;
	@BindView(id = R.id.huifu_new_iv2)
	private ImageView newIv2;
	@BindView(id = R.id.suibian_biaoqing_input_rly)
	private RelativeLayout biaoqingBt1;
	@BindView(id = R.id.colse_biaoqingjian_bt)
	private ImageButton closeImBt;
	@BindView(id = R.id.biaoqing_shuru_content_ly1)
	public LinearLayout biaoqingContentLy;
	@BindView(id = R.id.bbs_web_input_content_et)
	public EditText inputContentEt;
	@BindView(id = R.id.all_content_ly)
	private LinearLayout conetnLy;

	@BindView(id = R.id.suibian_biaoqing_input_rly1)
	private RelativeLayout biaoqingBt11;
	@BindView(id = R.id.colse_biaoqingjian_bt1)
	private ImageButton closeImBt1;
	@BindView(id = R.id.biaoqing_shuru_content_ly11)
	public LinearLayout biaoqingContentLy1;
	@BindView(id = R.id.bbs_web_input_content1_et)
	public EditText inputContentEt1;
	@BindView(id = R.id.bbs_web_input_content1_ly1)
	private LinearLayout iputly1;
	@BindView(id = R.id.bbs_web_input_content1_ly2)
	private LinearLayout iputly2;

	private LinearLayout nowifiLy;
	private Button refreshBt;
	private ProgressBar bar;
	@BindView(id = R.id.bbs_input_photo_ly)
	private LinearLayout photoLy;
	@BindView(id = R.id.bbs_web_if_collect_iv)
	private ImageView startCollectIV;

	/**
	 * Request code for the multi-image selector; its result replaces mResults in onActivityResult.
	 */
	private static final int REQUEST_CODE = 0x2DC;
	public static final int ENROL_CODE = 10;
	@BindView(id = R.id.noScrollgridview_bbs)
	public GridView gridview;
	private GridAdapter adapter;
	/**
	 * Source image paths chosen for a reply; the selector caps them at 9, and GridAdapter shows an
	 * extra camera cell only while there are fewer than 9.
	 */
	private ArrayList<String> mResults = new ArrayList<>();
	@BindView(id = R.id.selectimg_horizontalScrollView4)
	private HorizontalScrollView selectimg_horizontalScrollView;
	/**
	 * Compressed copies of mResults built by postFileQue and uploaded as file1, file2 and so on;
	 * cleared before each build and after each upload result.
	 */
	private ArrayList<String> mResultsFinal = new ArrayList<>();
	/**
	 * Static, so every instance shares it: set to 0 when initBottHttp opens the reply panel and
	 * back to -1 when that panel is cancelled or a reply succeeds.
	 */
	public static int flag = -1;
	private boolean resetText;
	private WebView bbsDetWeb;
	/**
	 * Submit rejects content with any match of these code-point ranges and shows a toast instead
	 * of posting.
	 */
	public Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
			Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
	private String moban;

	// refresh
	@BindView(id = R.id.bbs_web_refresh_rly, click = true)
	private RelativeLayout refreshRLY;

	// share
	@BindView(id = R.id.bbs_web_share_rly, click = true)
	private RelativeLayout shareRLY;

	// start collect
	@BindView(id = R.id.bbs_web_collect, click = true)
	private RelativeLayout startCollectRLY;

	// cancel
	@BindView(id = R.id.bbs_web_cancel_rly)
	public RelativeLayout cancelRly;
	@BindView(id = R.id.bbs_web_cancel1_rly)
	public RelativeLayout cancelRly1;
	@BindView(id = R.id.bbs_web_cancel_iv)
	private ImageView cancelIv;
	@BindView(id = R.id.bbs_web_cancel1_iv)
	private ImageView cancelIv1;
	@BindView(id = R.id.bbs_guid_tips)
	private RelativeLayout lookTipsRly;
	@BindView(id = R.id.to_top_bt, click = true)
	private ImageButton toTopBt;
	@BindView(id = R.id.bbs_web_det_linearlayout, click = true)
	private LinearLayout contentWeb;
	// sumbit
	@BindView(id = R.id.bbs_web_sumbit_iv)
	private ImageView sumbitIv;
	@BindView(id = R.id.bbs_web_sumbit1_iv)
	private ImageView sumbitIv1;
	@BindView(id = R.id.bbs_web_sumbit_rly)
	private RelativeLayout sumbitRly;
	@BindView(id = R.id.bbs_web_sumbit1_rly)
	public RelativeLayout sumbitRly1;
	@BindView(id = R.id.bbs_web_sumbit1_huifu_bt)
	public Button sumbitBt;
	@BindView(id = R.id.bbs_web_sumbit1_bt)
	private Button sumbitBt1;

	public String sumbitContent2;

	/**
	 * Visibility value sent with replies: "0" for public, "1" for private; the picker result sets
	 * it, and the author of an ask post gets "1" when the bottom bar is built.
	 */
	private String visibleStr = "0";

	// addphoto
	@BindView(id = R.id.write_que_bbs_add_photo_rly)
	private RelativeLayout sCPhotoRly;
	@BindView(id = R.id.write_que_bbs_input_rly)
	private RelativeLayout sRFontRly;
	@BindView(id = R.id.write_question_tips_photo_rly)
	private RelativeLayout tipsPhoto;
	@BindView(id = R.id.bbs_detail_bottom_content_rly)
	public LinearLayout bottomContent;
	@BindView(id = R.id.bbs_detail_bottom_bt)
	private RelativeLayout bottomBt1;
	@BindView(id = R.id.bbs_detail_bottom_bt2)
	private RelativeLayout bottomBt2;
	@BindView(id = R.id.bbs_detail_bottom_bt3)
	private RelativeLayout bottomBt3;
	@BindView(id = R.id.bbs_bottom_enrol)
	private View bottomenrol;
	@BindView(id = R.id.bbs_bottom_line)
	private View bottomline;
	@BindView(id = R.id.bbs_bottom_iv1)
	private ImageView bottomIv1;
	@BindView(id = R.id.bbs_bottom_iv2)
	private ImageView bottomIv2;
	@BindView(id = R.id.bbs_bottom_iv3)
	private ImageView bottomIv3;

	@BindView(id = R.id.bbs_bottom_tv1)
	private TextView bottomTv1;
	@BindView(id = R.id.bbs_bottom_tv2)
	private TextView bottomTv2;
	@BindView(id = R.id.bbs_bottom_tv3)
	private TextView bottomTv3;

	@BindView(id = R.id.bbs_detail_input_rly)
	private RelativeLayout inputTxtRly;

	@BindView(id = R.id.bbs_detail_input1_rly)
	public RelativeLayout inputTxtRly1;

	@BindView(id = R.id.bbs_bottom_page)
	private LinearLayout bottomPageLy;

	@BindView(id = R.id.bbs_bottom_page1_iv1)
	private ImageView bottomPageIv1;
	@BindView(id = R.id.bbs_bottom_page2_iv1)
	private ImageView bottomPageIv2;
	@BindView(id = R.id.bbs_bottom_page1_tv1)
	private TextView bottomPageTv1;
	@BindView(id = R.id.bbs_bottom_page2_tv1)
	private TextView bottomPageTv2;
	@BindView(id = R.id.bbs_detail_bottom_page1_bt)
	private RelativeLayout bottomPagebt1;
	@BindView(id = R.id.bbs_detail_bottom_page2_bt)
	private RelativeLayout bottomPagebt2;

	// tips
	@BindView(id = R.id.bottom_page_tips_zhidao_iv)
	private ImageView bottomPageTipsIv;
	@BindView(id = R.id.set_switch_photo_rly1)
	private RelativeLayout content1;
	@BindView(id = R.id.set_switch_photo_rly2)
	private RelativeLayout content2;

	@BindView(id = R.id.colse_imbt_photo_bt)
	private ImageButton colsePhto;

	@BindView(id = R.id.set_switch_photo_rly)
	private RelativeLayout ifPhotoBt;

	@BindView(id = R.id.set_photo_public_tv)
	private TextView ifPhotoTv;

	@BindView(id = R.id.set_switch_photo_rly)
	private RelativeLayout photoIfPublic;

	public static final int ADDBBS = 111;
	private static final int WRITE_ADD = 88;
	public static final int ACTION_REQUEST_EDITIMAGE = 9;
	private static final int BACK3 = 33;
	/**
	 * Used both as the toast duration and, doubled, as the 2000 ms wait before the refresh button
	 * retries loading.
	 */
	private static final int SHOW_TIME = 1000;
	private static final int PHOTO_IF_PUBLIC = 4;
	/**
	 * Request code for the login screen; a returned result reloads the page with the new uid and
	 * rebuilds the bottom bar.
	 */
	private final int BACK = 888;

	/**
	 * Base dimension read from resources in initBottHttp; each image grid cell is 9.4 times this,
	 * truncated to an int.
	 */
	public float dp;

	// 表情
	private GridView gView1;
	private GridView gView2;
	private ViewPager viewPager;
	private ArrayList<GridView> grids;
	private int[] expressionImages;
	private String[] expressionImageNames;
	private String[] expressionImageNames1;
	private int[] expressionImages1;
	private ImageView page0;
	private ImageView page1;
	private ImageView page01;
	private ImageView page11;
	private GridView gView11;
	private GridView gView21;
	private ViewPager viewPager1;
	private ArrayList<GridView> grids1;
	private String[] expressionImageNames1s;
	private String[] expressionImageNames11;
	private int[] expressionImages1s;
	private int[] expressionImages11;

	ImageOptions imageOptions;
	ImageOptions imageOptions1;

	/**
	 * Copied into loaction_scro when a reply is submitted; this class only reads it.
	 */
	public int curScrolInt;

	private int cursorPos;

	private FanJuanPopWindow fanjuanPop;

	private String askOrshare1;

	private ShareWechat mWechat;

	private LoginData loginData;

	private UserData userData;

	private String tmp;

	private List<CashBackData> cashList;

	private String reslutStr;

	public JSONObject obj_http;

	/**
	 * Static so the user-agent is built once per process from the first WebView's default string
	 * plus a suffix, and reused by later instances.
	 */
	private static String ua = null;

	public String mainQid;
	public String url;
	/**
	 * Tracks whether the main submit button is enabled, so the text watcher only flips the button
	 * when the text goes from empty to non-empty or back.
	 */
	private boolean isCanNext2 = false;
	/**
	 * Same role as isCanNext2, for the second input panel's submit button.
	 */
	private boolean isCanNext1 = false;
	/**
	 * Intent extra; "1" makes the first finished page load show the popup window once, after which
	 * it is reset to "0".
	 */
	private String isfanxian = "0";
	private String uid = "";
	public String louType = "";
	private boolean ifcollect = false;
	public String askorshare = "";
	private String p_id = "";
	private String bbsUID;
	private String prevPage = "";
	private String nextPage = "";
	public String isShow = "";
	private String errorHtml = "";
	private String shareUrl = "";
	private String shareContent = "";
	private String shareImgUrl = "";

	/**
	 * Event names passed to Utils.tongjiApp, chosen from askorshare in initWebBottomBt; aaTj is
	 * sent on share, bbTj on collect, and they stay empty until that request returns.
	 */
	private String aaTj = "";
	private String bbTj = "";
	public String ccTj = "";
	public String ddTj = "";
	private String eeTj = "";
	private String aaTj_po = "";
	private PageJumpManager pageJumpManager;
	public BaseWebViewClientMessage baseWebViewClientMessage;
	private GoogleApiClient mClient;
	/**
	 * Set to curScrolInt before a reply is posted and reset to 0 on manual refresh.
	 */
	public int loaction_scro = 0;
	/**
	 * Raised when a reply is submitted and lowered on the next finished page load.
	 */
	private boolean ifBottom = false;
	/**
	 * "1" sends the next submission to the supplement endpoint, "2" to the reply endpoint; each
	 * bottom button sets it before opening its input path.
	 */
	private String ifBottomBuchong = "2";

	/**
	 * Default city string, also used when the stored city is empty or equals the value checked in
	 * onCreate.
	 */
	private String city = "全国";
	private BBsDetailActivity mContext;

	/**
	 * Requests the title-less window and portrait lock first, because window features must be
	 * requested before setContentView inflates the layout whose ids the bound fields name.
	 */
	@Override
	public void setRootView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.acty_bbs_detail_web);
	}

	/**
	 * Builds the page URL, sets up the WebView pipeline and the bottom bar, and sets the initial
	 * enabled state of both submit buttons from the text fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mContext = this;
		pageJumpManager = new PageJumpManager(mContext);

		imageOptions = new ImageOptions.Builder().setImageScaleType(ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.radius_gray80)
				.setFailureDrawableId(R.drawable.radius_gray80).build();

		imageOptions1 = new ImageOptions.Builder().setRadius(6).setImageScaleType(ScaleType.FIT_XY)
				.setLoadingDrawableId(R.drawable.radius_gray80).setFailureDrawableId(R.drawable.radius_gray80).build();

		nowifiLy = findViewById(R.id.no_wifi_ly1);
		refreshBt = findViewById(R.id.refresh_bt);
		bar = findViewById(R.id.myProgressBar);

		// An empty stored city, or one equal to the checked value, falls back to the default city
		// string before it is URL-encoded into the page URL.
		this.city = Cfg.loadStr(mContext, "dw_city", "");
		if (this.city.length() > 0) {

			if (this.city.equals("失败")) {
				this.city = "全国";
			}
		} else {
			this.city = "全国";
		}

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		windowsHeight = metric.heightPixels; // 屏幕高度（像素）
		findView();

		uid = Cfg.loadStr(mContext, "id", "");

		// Replacement page loaded into the WebView by the error client when a resource fails.
		errorHtml = "<html><body>" + "<h1>" + "  " + "</h1>" + "</body></html>";

		Intent startIntent = getIntent();
		url = startIntent.getStringExtra("url");
		mainQid = startIntent.getStringExtra("qid");
		isfanxian = startIntent.getStringExtra("fanxian");
		String szImei = Utils.getImei(mContext);

		Log.e(TAG, "url111 === " + url);
		// Segments are appended straight onto the intent URL with no separator, so the caller's
		// url is expected to end with a slash, as the diary page links built in this class do.
		url = url + "device/android/" + FinalConstant.MARKET + "city/" + URLEncoder.encode(city) + "/imei/"
				+ szImei + "/" + Utils.getTokenStr();
		Log.e(TAG, "url = == " + url);
		initShareData();
		setWebViewType();
		initWebview();
		// Logged-in users get an extra uid segment and a collect-state check; guests load the bare
		// URL.
		if (uid.length() > 0) {
			LodUrl(url + "uid/" + uid + "/");
			initIfCollect();
		} else {
			LodUrl(url);
		}
		initWebBottomBt();

		iputly1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				biaoqingContentLy.setVisibility(View.GONE);
				// 得到InputMethodManager的实例
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		iputly2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!Utils.isFastDoubleClick()) {
					photoLy.setVisibility(View.GONE);
					sCPhotoRly.setVisibility(View.VISIBLE);
					sRFontRly.setVisibility(View.GONE);

					photoIfPublic.setVisibility(View.GONE);
					content1.setVisibility(View.GONE);
					content2.setVisibility(View.GONE);

					biaoqingContentLy1.setVisibility(View.GONE);
					// 得到InputMethodManager的实例
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

				}
			}
		});

		inputContentEt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!Utils.isFastDoubleClick()) {
					photoLy.setVisibility(View.GONE);
					sCPhotoRly.setVisibility(View.VISIBLE);
					sRFontRly.setVisibility(View.GONE);

					photoIfPublic.setVisibility(View.GONE);
					content1.setVisibility(View.GONE);
					content2.setVisibility(View.GONE);

					biaoqingContentLy1.setVisibility(View.GONE);
				}
			}
		});

		// These checks run before initWebBottomBt registers its watchers; when the field is empty
		// the third check wins and leaves the button pressed and unclickable.
		String textStr1 = inputContentEt.getText().toString().trim();

		if (textStr1.length() > 0) {
			sumbitBt.setPressed(false);
			sumbitBt.setClickable(true);
		}

		if (textStr1.length() != 0 && !isCanNext2) {
			isCanNext2 = true;
			sumbitBt.setPressed(false);
			sumbitBt.setClickable(true);
		}

		if (textStr1.length() == 0) {
			isCanNext2 = false;
			sumbitBt.setPressed(true);
			sumbitBt.setClickable(false);
		}

		String textStr = inputContentEt1.getText().toString().trim();

		if (textStr.length() > 0) {
			sumbitBt1.setPressed(false);
			sumbitBt1.setClickable(true);
		}

		if (textStr.length() != 0 && !isCanNext1) {
			isCanNext1 = true;
			sumbitBt1.setPressed(false);
			sumbitBt1.setClickable(true);
		}

		if (textStr.length() == 0) {
			isCanNext1 = false;
			sumbitBt1.setPressed(true);
			sumbitBt1.setClickable(false);
		}

		// Connected in onStart and disconnected in onStop around the App Indexing start and end
		// calls.
		mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	/**
	 * Builds the WebViewClient that initWebview attaches, so this must run first; each hook set
	 * here is a callback that the client invokes.
	 */
	private void setWebViewType() {
		baseWebViewClientMessage = new BaseWebViewClientMessage(mContext);
		baseWebViewClientMessage.setView(conetnLy);
		baseWebViewClientMessage.setBaseWebViewClientCallback(new BBsDetailWebView(mContext, inputTxtRly, lookTipsRly));

		baseWebViewClientMessage.setTypeOutside(true);

		baseWebViewClientMessage.setWebViewTypeOutside(new WebViewTypeOutside() {

			@Override
			public void typeOutside(WebView view, String url) {
				Log.e("shipinurl", "url 11111=== " + url);
				// Links starting with "type" are shown by the client itself; any other link goes
				// to WebUrlTypeUtil with the current share fields, which stay empty until
				// initShareData's request returns.
				if (url.startsWith("type")) {
					baseWebViewClientMessage.showWebDetail(url);
				} else {
					WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "10", mainQid, shareContent, shareUrl, shareImgUrl);
				}
			}
		});

		baseWebViewClientMessage.setWebViewOnLoadResourceClient(new WebViewOnLoadResourceClient() {

			@Override
			public void onLoadResource(WebView view, String url) {
				// Resource loads whose URL contains this host are also handed to the app router,
				// not just page navigations.
				if (url.contains("m.app.example")) {
					WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "10", mainQid, shareContent, shareUrl, shareImgUrl);

				}
			}
		});

		baseWebViewClientMessage.setWebViewOnPageFinishedClient(new WebViewOnPageFinishedClient() {

			@Override
			public void onPageFinishedClient(WebView view, String url) {
				if (ifBottom) {
					ifBottom = false;
				}
				// The null check covers intents without the extra; resetting to "0" keeps later
				// reloads from showing the popup again.
				if (isfanxian != null && isfanxian.equals("1")) {
					fanjuanPop = new FanJuanPopWindow(mContext);
					fanjuanPop.showAtLocation(conetnLy, Gravity.CENTER, 0, 0);
					isfanxian = "0";
				}
			}
		});

		baseWebViewClientMessage.setWebViewOnReceivedSslErrorClient(new WebViewOnReceivedSslErrorClient() {

			@Override
			public void onReceivedSslErrorClient(WebView view, SslErrorHandler handler, SslError error) {
				// Cancels the load on any SSL error, so such pages never render.
				handler.cancel();
			}
		});

		baseWebViewClientMessage.setWebViewOnReceivedErrorClient(new WebViewOnReceivedErrorClient() {

			@Override
			public void onReceivedErrorClient(WebView view, WebResourceRequest request, WebResourceError error) {
				// Swaps in the blank error page and tells the user to check the network.
				view.loadData(errorHtml, "text/html", "UTF-8");
				ViewInject.toast("请检查您的网络");
			}
		});

	}

	/**
	 * Sets up both emoji panels and their open and close buttons; the expression arrays are
	 * assigned before each initViewPager call because those methods read them.
	 */
	void findView() {
		page0 = findViewById(R.id.page0_select);
		page1 = findViewById(R.id.page1_select);

		expressionImages = Expressions.expressionImgs;
		expressionImageNames = Expressions.expressionImgNames;
		expressionImages1 = Expressions.expressionImgs1;
		expressionImageNames1 = Expressions.expressionImgNames1;

		viewPager = this.findViewById(R.id.viewpager);

		initViewPager1();

		// A non-empty "new1" or "new2" preference means the user has already opened that emoji
		// panel, so its new-badge stays hidden.
		String ifiv1 = Cfg.loadStr(mContext, "new1", "");
		if (ifiv1.length() > 0) {
			newIv1.setVisibility(View.GONE);
		}
		String ifiv2 = Cfg.loadStr(mContext, "new2", "");
		if (ifiv2.length() > 0) {
			newIv2.setVisibility(View.GONE);
		}
		biaoqingBt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// peekDecorView returns null if the window decor is not created yet, so the
				// keyboard is hidden only when a decor exists, before the panel is shown in its
				// place.
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				biaoqingContentLy.setVisibility(View.VISIBLE);
				Cfg.saveStr(mContext, "new1", "1");
				newIv1.setVisibility(View.GONE);
			}
		});

		closeImBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				biaoqingContentLy.setVisibility(View.GONE);
				// 得到InputMethodManager的实例
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the current keyboard state, so closing the panel reopens
				// the keyboard when it was hidden.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}

		});

		inputContentEt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				biaoqingContentLy.setVisibility(View.GONE);
			}
		});

		page01 = findViewById(R.id.page0_select1);
		page11 = findViewById(R.id.page1_select1);

		expressionImages1s = Expressions.expressionImgs;
		expressionImageNames1s = Expressions.expressionImgNames;
		expressionImages11 = Expressions.expressionImgs1;
		expressionImageNames11 = Expressions.expressionImgNames1;

		viewPager1 = this.findViewById(R.id.viewpager1);

		initViewPager2();

		biaoqingBt11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				biaoqingContentLy1.setVisibility(View.VISIBLE);

				photoLy.setVisibility(View.GONE);

				content1.setVisibility(View.GONE);
				content2.setVisibility(View.GONE);
				Cfg.saveStr(mContext, "new2", "1");
				newIv2.setVisibility(View.GONE);

			}
		});

		closeImBt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				biaoqingContentLy1.setVisibility(View.GONE);
				// 得到InputMethodManager的实例
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		colsePhto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				photoLy.setVisibility(View.GONE);

				content1.setVisibility(View.GONE);
				content2.setVisibility(View.GONE);
				// 得到InputMethodManager的实例
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

	}

	/**
	 * uid is reread because a login screen may have changed it while paused; the no-network layout
	 * is shown or hidden from the current connection state.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mContext = this;
		uid = Cfg.loadStr(mContext, "id", "");
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);
		if (SystemTool.checkNet(mContext)) {
			nowifiLy.setVisibility(View.GONE);
		} else {
			nowifiLy.setVisibility(View.VISIBLE);
		}
		refreshBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				baseWebViewClientMessage.startLoading();
				// 延时2s
				CountDownTimer timer = new CountDownTimer(SHOW_TIME * 2, 1000) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						if (SystemTool.checkNet(mContext)) {
							nowifiLy.setVisibility(View.GONE);
							baseWebViewClientMessage.stopLoading();
							initShareData();
							if (uid.length() > 0) {
								LodUrl(url + "uid/" + uid + "/");
								initIfCollect();
							} else {
								LodUrl(url);
							}
							initWebBottomBt();
						} else {
							baseWebViewClientMessage.stopLoading();
							nowifiLy.setVisibility(View.VISIBLE);
							ViewInject.toast(getResources().getString(R.string.no_wifi_tips));
						}
					}
				}.start();

			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with a slide to the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/**
	 * Fetches share text, link, image and WeChat data for mainQid; the fields are updated only
	 * when the response code is "1", so a failed request leaves them at their previous values.
	 */
	void initShareData() {
		OkGo.get("https://user.app.example/share/post/id/" + mainQid + "/").execute(new StringCallback() {
			@Override
			public void onSuccess(String result, Call call, Response response) {
				if (result != null && result.length() > 0) {
					String code1 = JSONUtil.resolveJson(result, "code");
					if (code1 != null && code1.equals("1")) {
						BBsShare bbsShare = new BBsShare();
						bbsShare = JSONUtil.TransformBBsShare(result);

						BBsShareData shareData = bbsShare.getData();

						shareUrl = shareData.getUrl();
						shareContent = shareData.getContent();
						shareImgUrl = shareData.getImg();
						askOrshare1 = shareData.getAskorshare();
						mWechat = shareData.getWechat();
						if (shareImgUrl.contains("https")) {
							shareImgUrl = shareImgUrl.replace("https", "http");
						}
					}
				}
			}
		});

	}

	// 初始化底部按钮
	void initWebBottomBt() {
		// Called from onCreate, the refresh timer and the login result, so it re-registers every
		// listener each time; this first one opens the visibility picker with the current
		// visibleStr.
		ifPhotoBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!Utils.isFastDoubleClick()) {
					Intent addIntent = new Intent();
					addIntent.putExtra("type", visibleStr);
					addIntent.setClass(mContext, SwitchPhotoPublicIfActivity.class);
					startActivityForResult(addIntent, PHOTO_IF_PUBLIC);
				}
			}
		});

		// Submit starts disabled; the watcher enables it only when the trimmed text becomes
		// non-empty and disables it again when the text clears.
		sumbitBt.setPressed(true);
		sumbitBt.setClickable(false);
		inputContentEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String textStr = inputContentEt.getText().toString().trim();

				// Only transitions act: typing "a" into an empty field enables the button once,
				// and further typing changes nothing while isCanNext2 stays true.
				if (textStr.length() != 0 && !isCanNext2) {
					isCanNext2 = true;
					sumbitBt.setPressed(false);
					sumbitBt.setClickable(true);
				}

				if (textStr.length() == 0) {
					isCanNext2 = false;
					sumbitBt.setPressed(true);
					sumbitBt.setClickable(false);
				}

			}
		});

		sumbitBt1.setPressed(true);
		sumbitBt1.setClickable(false);
		inputContentEt1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String textStr = inputContentEt1.getText().toString().trim();

				if (textStr.length() != 0 && !isCanNext1) {
					isCanNext1 = true;
					sumbitBt1.setPressed(false);
					sumbitBt1.setClickable(true);
				}

				if (textStr.length() == 0) {
					isCanNext1 = false;
					sumbitBt1.setPressed(true);
					sumbitBt1.setClickable(false);
				}

			}
		});

		// Fetches post metadata; the branches below depend on askorshare, isShow, prevPage,
		// nextPage and whether uid equals the post author's id.
		mWebBottomApi = new WebBottomApi();
		Map<String, Object> maps = new HashMap<>();
		maps.put("id", mainQid);
		mWebBottomApi.getCallBack(mContext, maps, new BaseCallBackListener<BBsButtonData>() {
			@Override
			public void onSuccess(BBsButtonData bbsButtonData) {
				// A null result hides the whole bottom bar and leaves the metadata fields
				// unchanged.
				if (bbsButtonData == null) {
					ViewInject.toast("失败");
					bottomContent.setVisibility(View.GONE);
				} else {
					bbsUID = bbsButtonData.getUser_id();
					askorshare = bbsButtonData.getAskorshare();
					p_id = bbsButtonData.getP_id();
					isShow = bbsButtonData.getIsShow();
					prevPage = bbsButtonData.getPrevPage();
					nextPage = bbsButtonData.getNextPage();
					// moban later decides whether activity posts show the enrol button ("0" hides
					// it); the chain below then picks event names, and values other than those
					// five leave them empty.
					moban = bbsButtonData.getMoban();

					// askorshare:0问答 1 日记本 3 活动 4 CHAT 5 案例
					if (askorshare.equals("0")) {
						aaTj = "post_ask";
						bbTj = "post_ask_collect";
						ccTj = "post_agree";
						ddTj = "post_reply";
						eeTj = "post_tao";
						aaTj_po = "post";
					} else if (askorshare.equals("4")) {
						aaTj = "post_chat";
						bbTj = "post_chat_collect";
						ccTj = "post_agree";
						ddTj = "post_reply";
						eeTj = "post_tao";
						aaTj_po = "post";
					} else if (askorshare.equals("5")) {
						aaTj = "post_case";
						bbTj = "post_case_collect";
						ccTj = "post_agree";
						ddTj = "post_reply";
						eeTj = "post_tao";
						aaTj_po = "post";
					} else if (askorshare.equals("3")) {
						aaTj = "post_activity";
						bbTj = "post_activity_collect";
						ccTj = "post_agree";
						ddTj = "post_reply";
						eeTj = "post_tao";
						aaTj_po = "post";
					} else if (askorshare.equals("1")) {
						if (isShow.equals("1")) {
							aaTj = "post_share";
							bbTj = "post_diary_collect";
							ccTj = "post_agree";
							ddTj = "post_reply";
							eeTj = "diary_tao";
							aaTj_po = "diaryOne";
						} else {
							aaTj = "post_diary";
							bbTj = "post_diary_collect";
							ccTj = "diary_agree";
							ddTj = "diary_reply";
							eeTj = "diary_tao";
							aaTj_po = "post";
						}
					}

					Log.e(TAG, "p_id == " + p_id);
					// Diary posts with a positive p_id hide the collect button; p_id must be a
					// decimal integer string here, since parseInt throws otherwise.
					if ("1".equals(askorshare)) {
						if (Integer.parseInt(p_id) > 0) {
							startCollectRLY.setVisibility(View.GONE);
						} else {
							startCollectRLY.setVisibility(View.VISIBLE);
						}
					} else {
						startCollectRLY.setVisibility(View.VISIBLE);
					}

					// For ask posts only the author gets a working comment button; other users and
					// guests see a grey notice with no new listener attached.
					if (askorshare.equals("0")) {
						if (uid.length() > 0) {
							if (uid.equals(bbsUID)) {
								visibleStr = "1";
								bottomBt1.setVisibility(View.GONE);
								bottomline.setVisibility(View.GONE);

								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("评论");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							} else {
								bottomBt1.setVisibility(View.GONE);
								bottomline.setVisibility(View.GONE);
								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hui);
								bottomTv2.setTextColor(getResources().getColor(R.color.bb));
								bottomTv2.setText("此帖为提问帖，专家正努力回复中");
							}
						} else {
							bottomBt1.setVisibility(View.GONE);
							bottomline.setVisibility(View.GONE);
							bottomTv2.setTextColor(getResources().getColor(R.color.bb));
							bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hui);
							bottomTv2.setText("此帖为提问帖，专家正努力回复中");
						}
					} else if (askorshare.equals("1")) {// 日记本
						if (isShow.equals("1")) {

							// The page tip is shown only on the first diary page view, and the
							// flag is saved immediately so it does not show again even if never
							// tapped.
							String pageTips = Cfg.loadStr(mContext, "bottompagetips", "");
							if (pageTips.length() > 0) {
								bottomPageTipsIv.setVisibility(View.GONE);
							} else {
								bottomPageTipsIv.setVisibility(View.VISIBLE);
								Cfg.saveStr(mContext, "bottompagetips", "1");
							}

							bottomPageTipsIv.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									bottomPageTipsIv.setVisibility(View.GONE);
									Cfg.saveStr(mContext, "bottompagetips", "1");
								}
							});

							bottomBt1.setVisibility(View.GONE);
							bottomline.setVisibility(View.GONE);

							bottomPageLy.setVisibility(View.VISIBLE);

							bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
							bottomTv2.setText("评论");
							bottomBt2.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View view) {
									if (!Utils.isFastDoubleClick()) {
										ifBottomBuchong = "2";
										bottomContent.setVisibility(View.GONE);
										initBottHttp();
										Utils.tongjiApp(mContext, "diary_one_reply", "post", mainQid, "10");
									}
								}
							});

							// A prevPage of "0" means there is no previous page, so the button
							// only shows a toast; otherwise it opens a new instance for that id
							// and finishes this one.
							if (prevPage.equals("0")) {
								bottomPageIv1.setBackgroundResource(R.drawable.page_shang_no_2x);
								bottomPageTv1.setTextColor(Color.parseColor("#bbbbbb"));
								bottomPagebt1.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										ViewInject.toast("当前为日记本第一页");
									}
								});
							} else {
								bottomPageIv1.setBackgroundResource(R.drawable.page_shang_2x);
								bottomPageTv1.setTextColor(Color.parseColor("#606670"));
								bottomPagebt1.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										// The link ends with a slash so onCreate in the new
										// instance can append its device, city and token segments.
										String link = "https://sjapp.app.example/V6381/forum/shareinfo/id/" + prevPage + "/";
										Intent it = new Intent();
										it.setClass(mContext, BBsDetailActivity.class);
										it.putExtra("url", link);
										it.putExtra("qid", prevPage);
										startActivity(it);
										finish();
										Utils.tongjiApp(mContext, "diary_one", "up", mainQid, "10");
									}
								});
							}

							if (nextPage.equals("0")) {
								bottomPageIv2.setBackgroundResource(R.drawable.page_next__no_2x);
								bottomPageTv2.setTextColor(Color.parseColor("#bbbbbb"));
								bottomPagebt2.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										ViewInject.toast("暂无更多内容");
									}
								});

							} else {
								bottomPageIv2.setBackgroundResource(R.drawable.page_next_2x);
								bottomPageTv2.setTextColor(Color.parseColor("#606670"));
								bottomPagebt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										String link = "https://sjapp.app.example/V6381/forum/shareinfo/id/" + nextPage + "/";
										Intent it = new Intent();
										it.setClass(mContext, BBsDetailActivity.class);
										it.putExtra("url", link);
										it.putExtra("qid", nextPage);
										startActivity(it);
										finish();
										Utils.tongjiApp(mContext, "diary_one", "down", mainQid, "10");
									}
								});
							}

							if (uid.length() > 0) {
								if (uid.equals(bbsUID)) {

								}
							}
						} else {
							// Diary posts that are not in paging mode: the author gets a
							// supplement button routed through ifBottomBuchong "1", other users
							// get the like state from initZanBottom, and guests get a like button
							// that asks for login first.
							bbsTitleTv.setText("日记本详情页");
							if (uid.length() > 0) {
								if (uid.equals(bbsUID)) {
									bottomBt1.setVisibility(View.GONE);
									bottomline.setVisibility(View.GONE);

									bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_buchong);
									bottomTv1.setText("补充更新");

									bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
									bottomTv2.setText("评论");
									// The supplement screen's result is handled under WRITE_ADD,
									// which reloads the page when data comes back.
									bottomBt1.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View view) {
											if (!Utils.isFastDoubleClick()) {
												ifBottomBuchong = "1";
												Intent addIntent = new Intent();

												addIntent.setClass(mContext, AddMoreNoteMessageActivity.class);
												addIntent.putExtra("mainQid", mainQid);
												startActivityForResult(addIntent, WRITE_ADD);
											}
										}
									});
									bottomBt2.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View view) {
											if (!Utils.isFastDoubleClick()) {
												ifBottomBuchong = "2";
												bottomContent.setVisibility(View.GONE);
												initBottHttp();
											}
										}
									});
								} else {
									bottomBt1.setVisibility(View.VISIBLE);
									bottomline.setVisibility(View.VISIBLE);
									initZanBottom();
									bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
									bottomTv2.setText("评论");
									bottomBt2.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View view) {
											if (!Utils.isFastDoubleClick()) {
												ifBottomBuchong = "2";
												bottomContent.setVisibility(View.GONE);
												initBottHttp();
											}
										}
									});
								}
							} else {
								bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
								bottomTv1.setText("赞一下");
								// uid is reread on each tap, so a user who logged in meanwhile can
								// like without rebuilding the bar; otherwise the login screen
								// opens under BACK.
								bottomBt1.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										uid = Cfg.loadStr(mContext, "id", "");
										if (uid.length() > 0) {
											putZanOrJuBao(uid, mainQid, bbsUID, "1");
										} else {
											Intent it3 = new Intent();
											it3.setClass(getApplicationContext(), LoginBackActivity.class);
											startActivityForResult(it3, BACK);
										}
									}
								});

								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("回帖");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							}
						}
					} else if (askorshare.equals("3")) {
						if (uid.length() > 0) {
							if (uid.equals(bbsUID)) {
								bottomBt1.setVisibility(View.GONE);
								bottomline.setVisibility(View.GONE);

								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("评论");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							} else {
								bottomBt1.setVisibility(View.VISIBLE);
								bottomline.setVisibility(View.VISIBLE);
								initZanBottom();
								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("评论");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							}

							// Enrol is offered only on activity posts whose moban is not "0"; the
							// enrol screen's message comes back under ENROL_CODE and is shown in a
							// dialog.
							if ("0".equals(moban)) {
								bottomenrol.setVisibility(View.GONE);
								bottomBt3.setVisibility(View.GONE);
							} else {
								bottomenrol.setVisibility(View.VISIBLE);
								bottomBt3.setVisibility(View.VISIBLE);
								bottomIv3.setImageResource(R.drawable.tiezi_enrol_2x);
								bottomTv3.setText("活动报名");
								bottomBt3.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											Intent it3 = new Intent();
											it3.putExtra("userid", "0");
											it3.putExtra("cateid", mainQid);
											it3.putExtra("moban", moban);
											it3.setClass(getApplicationContext(), EnrolPageActivity.class);
											startActivityForResult(it3, ENROL_CODE);
										}
									}
								});
							}
						} else {

							bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
							bottomTv1.setText("赞一下");
							bottomBt1.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									uid = Cfg.loadStr(mContext, "id", "");
									if (uid.length() > 0) {
										putZanOrJuBao(uid, mainQid, bbsUID, "1");
									} else {
										Intent it3 = new Intent();
										it3.setClass(getApplicationContext(), LoginBackActivity.class);
										startActivityForResult(it3, BACK);
									}
								}
							});

							bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
							bottomTv2.setText("评论");
							bottomBt2.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View view) {
									if (!Utils.isFastDoubleClick()) {
										ifBottomBuchong = "2";
										bottomContent.setVisibility(View.GONE);
										initBottHttp();
									}
								}
							});
						}

					} else if (askorshare.equals("4")) {

						// Chat posts use the same author, other-user and guest layout as activity
						// posts, without the enrol button.
						if (uid.length() > 0) {
							if (uid.equals(bbsUID)) {
								bottomBt1.setVisibility(View.GONE);
								bottomline.setVisibility(View.GONE);

								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("评论");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							} else {
								bottomBt1.setVisibility(View.VISIBLE);
								bottomline.setVisibility(View.VISIBLE);
								initZanBottom();
								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("评论");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							}
						} else {

							bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
							bottomTv1.setText("赞一下");
							bottomBt1.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									uid = Cfg.loadStr(mContext, "id", "");
									if (uid.length() > 0) {
										putZanOrJuBao(uid, mainQid, bbsUID, "1");
									} else {
										Intent it3 = new Intent();
										it3.setClass(getApplicationContext(), LoginBackActivity.class);
										startActivityForResult(it3, BACK);
									}
								}
							});

							bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
							bottomTv2.setText("评论");
							bottomBt2.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View view) {
									if (!Utils.isFastDoubleClick()) {
										ifBottomBuchong = "2";
										bottomContent.setVisibility(View.GONE);
										initBottHttp();
									}
								}
							});
						}

					} else {
						// Any other askorshare value, including case posts, falls through to the
						// same layout as chat posts.
						if (uid.length() > 0) {
							if (uid.equals(bbsUID)) {
								bottomBt1.setVisibility(View.GONE);
								bottomline.setVisibility(View.GONE);

								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("评论");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							} else {
								bottomBt1.setVisibility(View.VISIBLE);
								bottomline.setVisibility(View.VISIBLE);
								initZanBottom();
								bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
								bottomTv2.setText("评论");
								bottomBt2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										if (!Utils.isFastDoubleClick()) {
											ifBottomBuchong = "2";
											bottomContent.setVisibility(View.GONE);
											initBottHttp();
										}
									}
								});
							}
						} else {

							bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
							bottomTv1.setText("赞一下");
							bottomBt1.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									uid = Cfg.loadStr(mContext, "id", "");
									if (uid.length() > 0) {
										putZanOrJuBao(uid, mainQid, bbsUID, "1");
									} else {
										Intent it3 = new Intent();
										it3.setClass(getApplicationContext(), LoginBackActivity.class);
										startActivityForResult(it3, BACK);
									}
								}
							});

							bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
							bottomTv2.setText("评论");
							bottomBt2.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View view) {
									if (!Utils.isFastDoubleClick()) {
										ifBottomBuchong = "2";
										bottomContent.setVisibility(View.GONE);
										initBottHttp();
									}
								}
							});
						}
					}
				}
			}
		});
	}

	/**
	 * Asks the server whether the current uid has liked the post; status "1" shows the liked icon
	 * and leaves the previous listener in place, while any other status shows the like prompt and
	 * binds a tap to putZanOrJuBao with flag "1".
	 */
	void initZanBottom() {
		uid = Cfg.loadStr(mContext, "id", "");
		Map<String, Object> maps = new HashMap<>();
		maps.put("uid", uid);
		maps.put("id", mainQid);

		mZanApi = new ZanApi();
		mZanApi.getCallBack(mContext, maps, new BaseCallBackListener<Status1Data>() {
			@Override
			public void onSuccess(Status1Data status1) {
				Log.d(TAG, status1.getStatus());
				if (status1.getStatus().equals("1")) {
					bottomIv1.setBackgroundResource(R.drawable.bbs_botom_xin_hong2x);
					bottomTv1.setText("赞过了");
				} else {
					bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
					bottomTv1.setText("赞一下");
					bottomBt1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							if (!Utils.isFastDoubleClick()) {
								uid = Cfg.loadStr(mContext, "id", "");
								putZanOrJuBao(uid, mainQid, bbsUID, "1");
							}
						}
					});
				}
			}
		});
	}

	// 1赞 2 举报
	public void putZanOrJuBao(String u_id, String b_id, String puid, final String flag) {
		// Posts a like or report; only a server code of "1" has an effect. Flag "1" switches the
		// like icon without reloading, "0" shows the like toast and reloads the page, and any
		// other flag shows the report toast and reloads.
		Map<String, Object> maps = new HashMap<>();
		maps.put("uid", u_id);
		maps.put("flag", flag);
		maps.put("id", b_id);
		maps.put("puid", puid);

		mZanOrJuBaoApi = new ZanOrJuBaoApi();
		mZanOrJuBaoApi.getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
			@Override
			public void onSuccess(ServerData serverData) {
				String status = serverData.code;
				if (status.equals("1")) {
					if (flag.equals("1")) {
						MyToast.makeTextToast(mContext, "赞一下成功", SHOW_TIME).show();
						bottomIv1.setBackgroundResource(R.drawable.bbs_botom_xin_hong2x);
						bottomTv1.setText("赞过了");
					} else if (flag.equals("0")) {
						MyToast.makeTextToast(mContext, "赞一下成功", SHOW_TIME).show();
						webReload();
					} else {
						MyToast.makeTextToast(mContext, "举报成功", SHOW_TIME).show();
						webReload();
					}
				}
			}
		});
	}

	/**
	 * Each request helper below is replaced by a new instance on every call that uses it.
	 */
	private WebBottomApi mWebBottomApi;
	private ZanApi mZanApi;
	private ZanOrJuBaoApi mZanOrJuBaoApi;
	private BBsDetailUserInfoApi mBBsDetailApi;
	private FanXianApi mFanXianApi;
	private DeleteBBsApi mDeleteBBsApi;
	private DeleteBBsContentApi mDeleteBBsContentApi;

	/**
	 * Opens the second input panel for a comment or supplement: marks flag as 0, shows the panel,
	 * toggles the keyboard, wires the photo and text toggles, rebuilds the image grid and binds
	 * cancel and submit. Any exception during setup is caught and only printed.
	 */
	@SuppressWarnings("deprecation")
	void initBottHttp() {
		try {
			flag = 0;

			inputTxtRly1.setVisibility(View.VISIBLE);

			// A listener makes the panel clickable, so taps on its background are consumed instead
			// of reaching the views behind it.
			inputTxtRly1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});

			inputContentEt1.requestFocus();
			// 切换软键盘的开启与关闭状态
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

			initRly();

			selectimg_horizontalScrollView = findViewById(R.id.selectimg_horizontalScrollView4);
			dp = getResources().getDimension(R.dimen.dp);
			gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridviewInit();

			// Cancel resets flag to -1, hides the keyboard and every sub-panel, and brings the
			// bottom bar back, but keeps the typed text and chosen images.
			cancelRly1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					inputTxtRly1.setVisibility(View.GONE);
					photoIfPublic.setVisibility(View.GONE);
					flag = -1;
					View view = getWindow().peekDecorView();
					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					bottomContent.setVisibility(View.VISIBLE);

					photoLy.setVisibility(View.GONE);
					sCPhotoRly.setVisibility(View.VISIBLE);
					sRFontRly.setVisibility(View.GONE);

					content1.setVisibility(View.GONE);
					content2.setVisibility(View.GONE);

					biaoqingContentLy1.setVisibility(View.GONE);
				}
			});

			sumbitBt1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!Utils.isFastDoubleClick()) {

						View view1 = getWindow().peekDecorView();
						if (view1 != null) {

							InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

							inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
						}

						// Rules in order: any emoji-range match is rejected; empty text gets one
						// toast; a single character such as "a" gets another; two or more
						// characters such as "ab" proceed, and guests are sent to login instead.
						sumbitContent2 = inputContentEt1.getText().toString().trim();
						Matcher emojiMatcher = emoji.matcher(sumbitContent2);
						if (emojiMatcher.find()) {
							Toast.makeText(BBsDetailActivity.this, "暂不支持表情输入", Toast.LENGTH_SHORT).show();
						} else if (sumbitContent2.length() > 0 && !"".equals(sumbitContent2)) {
							if (sumbitContent2.length() > 1) {
								uid = Cfg.loadStr(mContext, "id", "");
								if (uid.length() > 0) {

									// The button stays unclickable until the error callback
									// re-enables it; after a success, clearing the text makes the
									// watcher keep it disabled.
									baseWebViewClientMessage.startLoading();
									sumbitBt1.setClickable(false);
									loaction_scro = curScrolInt;
									ifBottom = true;
									inputTxtRly1.setVisibility(View.GONE);
									photoIfPublic.setVisibility(View.GONE);
									biaoqingContentLy1.setVisibility(View.GONE);
									// postFileQue compresses the chosen images on this thread
									// before the upload is queued, so the panel is hidden first.
									postFileQue();
									bottomContent.setVisibility(View.VISIBLE);

								} else {
									Intent it3 = new Intent();
									it3.setClass(getApplicationContext(), LoginBackActivity.class);
									startActivityForResult(it3, BACK);
								}
							} else {
								ViewInject.toast("亲，内容至少要大于1个字哟！");
							}
						} else {
							ViewInject.toast("内容不能为空");
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the two toggles inside the reply panel: the photo toggle shows the image area (ask
	 * posts add the visibility switch), and the text toggle hides it again and toggles the
	 * keyboard.
	 */
	public void initRly() {

		sCPhotoRly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				photoLy.setVisibility(View.VISIBLE);
				sCPhotoRly.setVisibility(View.GONE);
				sRFontRly.setVisibility(View.VISIBLE);

				biaoqingContentLy1.setVisibility(View.GONE);
				if (askorshare.equals("0")) {
					photoIfPublic.setVisibility(View.VISIBLE);
					content1.setVisibility(View.VISIBLE);
				} else {
					content1.setVisibility(View.VISIBLE);
					content2.setVisibility(View.VISIBLE);
				}
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		});

		sRFontRly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				inputContentEt1.setEnabled(true);

				photoLy.setVisibility(View.GONE);
				sCPhotoRly.setVisibility(View.VISIBLE);
				sRFontRly.setVisibility(View.GONE);

				photoIfPublic.setVisibility(View.GONE);
				content1.setVisibility(View.GONE);
				content2.setVisibility(View.GONE);

				biaoqingContentLy1.setVisibility(View.GONE);
				// 得到InputMethodManager的实例
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}

	/**
	 * Creates the WebView only once, with the application context, applies the user-agent and
	 * settings, attaches the client from setWebViewType and a progress-bar chrome client, then
	 * adds it to contentWeb.
	 */
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	public void initWebview() {
		if (bbsDetWeb == null) {
			bbsDetWeb = new WebView(getApplicationContext());
			bbsDetWeb.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			bbsDetWeb.setHorizontalScrollBarEnabled(false);
			bbsDetWeb.setVerticalScrollBarEnabled(false);
			if (ua == null) {
				ua = bbsDetWeb.getSettings().getUserAgentString() + " sampleapp/2016";
			}
			bbsDetWeb.getSettings().setUserAgentString(ua);

			// 设置支持js
			WebSettings settings = bbsDetWeb.getSettings();
			/**
			 * 用于设置调试模式，开发者可优先开启。 发布产品时建议关闭
			 * */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Remote WebView debugging is switched on only when the app is built debuggable.
				if (0 != (ApplicationInfo.FLAG_DEBUGGABLE & getApplicationInfo().flags)) {
					WebView.setWebContentsDebuggingEnabled(true);
				}
			}

			settings.setBuiltInZoomControls(true);
			settings.setJavaScriptEnabled(true);
			// 自动加载图片 设置图片支持
			settings.setLoadsImagesAutomatically(true);
			// 把图片调整到适合webview大小
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			// 设置地理位置
			settings.setGeolocationEnabled(true);
			settings.setSaveFormData(true);
			settings.setSavePassword(true);
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); // 设置中等像素
			settings.setSupportZoom(true); // 支持缩放

			// 设置cookie
			CookieManager.getInstance().setAcceptCookie(true);
			if (Build.VERSION.SDK_INT > 8) {
				settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
			}
			settings.setSupportMultipleWindows(true);

			// 长按事件
			bbsDetWeb.setLongClickable(true);
			bbsDetWeb.setScrollbarFadingEnabled(true);
			bbsDetWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			bbsDetWeb.setDrawingCacheEnabled(true);

			// 开启 database storage API 功能
			settings.setAppCacheEnabled(true);
			settings.setDatabaseEnabled(true);
			settings.setDomStorageEnabled(true);
			bbsDetWeb.requestFocus();

			// baseWebViewClientMessage must already be set by setWebViewType, or no client hooks
			// run.
			bbsDetWeb.setWebViewClient(baseWebViewClientMessage);
			bbsDetWeb.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int newProgress) {
					// Progress 100 hides the bar; any lower value shows it if hidden and updates
					// its level.
					if (newProgress == 100) {
						bar.setVisibility(View.INVISIBLE);
					} else {
						if (View.INVISIBLE == bar.getVisibility()) {
							bar.setVisibility(View.VISIBLE);
						}
						bar.setProgress(newProgress);
					}
					super.onProgressChanged(view, newProgress);
				}
			});

			contentWeb.addView(bbsDetWeb);
		}
	}

	/**
	 * Rereads uid and reloads with the same URL choice as onCreate, rechecking collect state for
	 * logged-in users.
	 */
	public void webReload() {
		uid = Cfg.loadStr(mContext, "id", "");
		if (uid.length() > 0) {
			LodUrl(url + "uid/" + uid + "/");
			initIfCollect();
		} else {
			LodUrl(url);
		}
	}

	/**
	 * Builds the App Indexing view action that onStart passes to start and onStop passes to end.
	 */
	public Action getIndexApiAction() {
		Thing object = new Thing.Builder().setName("BBsDetail Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object).setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}

	@Override
	public void onStop() {
		super.onStop();
		AppIndex.AppIndexApi.end(mClient, getIndexApiAction());
		mClient.disconnect();
	}

	/**
	 * 加载URL地址
	 * 
	 * @param url
	 */
	public void LodUrl(String url) {
		// Shows the loading indicator, then loads the URL after HostSetting.map has transformed
		// it.
		baseWebViewClientMessage.startLoading();
		Log.e("AAAAAAAA", "url===" + url);
		bbsDetWeb.loadUrl(HostSetting.map(url));
	}

	/**
	 * Handles the bound click views: collect toggles on ifcollect after a login check, back runs
	 * onBackPressed, refresh resets the scroll mark and reloads, and share opens the share board.
	 */
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.bbs_web_collect:
			if (!Utils.isFastDoubleClick()) {
				Utils.tongjiApp(mContext, bbTj, "post", mainQid, "10");
				uid = Cfg.loadStr(mContext, "id", "");
				if (uid.length() > 0) {
					if (ifcollect) {
						deleCollectHttp();
					} else {
						collectHttp();
					}
				} else {
					Intent it3 = new Intent();
					it3.setClass(getApplicationContext(), LoginBackActivity.class);
					startActivityForResult(it3, BACK);
				}
			}
			break;
		case R.id.bbs_det_web_back:
			onBackPressed();
			break;
		case R.id.bbs_web_refresh_rly:
			loaction_scro = 0;
			baseWebViewClientMessage.startLoading();
			webReload();
			break;
		case R.id.bbs_web_share_rly:
			if (!Utils.isFastDoubleClick()) {
				Utils.tongjiApp(mContext, aaTj, "post", mainQid, "10");
				BaseShareView baseShareView = new BaseShareView(mContext);
				baseShareView.setShareContent(shareContent);
				// Diary posts outside paging mode pass the WeChat share data; all other posts use
				// the default share action.
				if ("1".equals(askorshare) && !"1".equals(isShow)) {
					baseShareView.ShareAction(mWechat);
				} else {
					baseShareView.ShareAction();
				}
				baseShareView.getShareBoardlistener().setSinaText("#整形#" + shareContent + shareUrl + "分享自@示例整形APP").setSinaThumb(new UMImage(mContext, shareImgUrl)).setSmsText(shareContent + "，" + shareUrl).setTencentUrl(shareUrl).setTencentTitle(shareContent).setTencentThumb(new UMImage(mContext, shareImgUrl)).setTencentDescription(shareContent).setTencentText(shareContent).getUmShareListener().setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
					@Override
					public void onShareResultClick(SHARE_MEDIA platform) {
						// Any platform other than SMS counts as a finished share; logged-in users
						// then report it with flag "9" for a possible points toast.
						if (!platform.equals(SHARE_MEDIA.SMS)) {
							Toast.makeText(BBsDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();

							uid = Cfg.loadStr(mContext, "id", "");
							if (uid.length() > 0) {
								sumitHttpCode("9");
							}
						}
					}

					@Override
					public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {

					}
				});
			}
			break;

		default:
			break;
		}
	}

	private SumitHttpAip mSumitHttpAip;

	/**
	 * Reports an action for uid and shows a toast for the points and experience it returns: both
	 * "0" shows nothing, both non-zero shows the combined toast, and only one non-zero shows that
	 * one (for example "5" and "0" shows the points-only toast).
	 */
	public void sumitHttpCode(String flag) {
		Map<String, Object> maps = new HashMap<>();
		maps.put("flag", flag);
		maps.put("uid", uid);

		mSumitHttpAip = new SumitHttpAip();
		mSumitHttpAip.getCallBack(mContext, maps, new BaseCallBackListener<JFJY1Data>() {
			@Override
			public void onSuccess(JFJY1Data jfjyData) {

				if (jfjyData != null) {
					String jifenNu = jfjyData.getIntegral(); // 积分
					String jyNu = jfjyData.getExperience();
					Log.e("TAG", "jifenNu == " + jifenNu);
					Log.e("TAG", "jyNu == " + jyNu);
					if (jifenNu.equals("0") && jyNu.equals("0")) {

					} else if (!jifenNu.equals("0") && !jyNu.equals("0")) {
						MyToast.makeTexttext4Toast(mContext, jifenNu, jyNu, SHOW_TIME).show();
					} else {
						if (!jifenNu.equals("0")) {
							MyToast.makeTexttext2Toast(mContext, jifenNu, SHOW_TIME).show();
						} else if (!jyNu.equals("0")) {
							MyToast.makeTexttext3Toast(mContext, jyNu, SHOW_TIME).show();
						}
					}
				}
			}
		});
	}

	/**
	 * Rebuilds the image strip: fewer than 9 images adds a camera cell, so 3 images give 4 cells.
	 * With dp of 3 each cell is (int) 28.2 = 28 px wide and the grid 112 px, and the tip is shown
	 * only when no image is chosen.
	 */
	public void gridviewInit() {
		adapter = new GridAdapter(this);
		adapter.setSelectedPosition(0);
		int size = 0;
		if (mResults.size() < 9) {
			size = mResults.size() + 1;
		} else {
			size = mResults.size();
		}
		if (mResults.size() == 0) {
			tipsPhoto.setVisibility(View.VISIBLE);
		} else {
			tipsPhoto.setVisibility(View.GONE);
		}
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		int width = size * (int) (dp * 9.4f);
		params.width = width;
		gridview.setLayoutParams(params);
		gridview.setColumnWidth((int) (dp * 9.4f));
		gridview.setStretchMode(GridView.NO_STRETCH);
		gridview.setNumColumns(size);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// On API 23 and above, camera and storage permissions are requested first, and a
				// denial does nothing.
				if (Build.VERSION.SDK_INT >= 23) {
					Acp.getInstance(BBsDetailActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
						@Override
						public void onGranted() {
							toXIangce(pos);
						}

						@Override
						public void onDenied(List<String> permissions) {

						}
					});
				} else {
					toXIangce(pos);
				}
			}
		});

		// Runs once on the next pre-draw to scroll to the grid's full width, keeping the last cell
		// in view; returning false skips that one frame.
		selectimg_horizontalScrollView.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				selectimg_horizontalScrollView.scrollTo(width, 0);
				selectimg_horizontalScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});

	}

	/**
	 * A tap on the camera cell (pos equal to the image count) opens the selector with the current
	 * list preselected; a tap on an image opens the editor with a new timestamped output file and
	 * pos passed as a string to come back in the result.
	 */
	@SuppressWarnings("deprecation")
	void toXIangce(int pos) {
		if (pos == mResults.size()) {
			String sdcardState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
				Intent intent = new Intent(this, ImagesSelectorActivity.class);
				// max number of images to be selected
				intent.putExtra("selector_max_image_number", 9);
				// min size of image which will be shown; to filter tiny images
				// (mainly icons)
				intent.putExtra("selector_min_image_size", 100000);
				// show camera or not
				intent.putExtra("selector_show_camera", true);
				// pass current selected images as the initial value
				intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
				// start the selector
				startActivityForResult(intent, REQUEST_CODE);
			} else {
				// The selector opens only when external storage is mounted; otherwise a toast is
				// shown.
				Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
			}
		} else {
			String paths = mResults.get(pos);
			Intent it = new Intent(this, EditImageActivity.class);
			it.putExtra("file_path", paths);
			it.putExtra("extra_output", FileUtils.getEmptyFile("sampleapp" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
			it.putExtra("pos", "" + pos);
			startActivityForResult(it, ACTION_REQUEST_EDITIMAGE);
		}
	}

	/**
	 * Gives the share SDK the result first, then routes by request code, mostly ignoring results
	 * that carry no data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//友盟分享回调
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PHOTO_IF_PUBLIC:
				if (data != null) {
					String typeStr = data.getStringExtra("type");
					// A returned type of "1" marks the reply private, and anything else marks it
					// public.
					if (typeStr.equals("1")) {
						ifPhotoTv.setText("私密");
						visibleStr = "1";
					} else {
						ifPhotoTv.setText("公开");
						visibleStr = "0";
					}
				}
				break;
			case REQUEST_CODE:
				if (resultCode == RESULT_OK && data != null) {
					mResults = data.getStringArrayListExtra("selector_results");
					gridviewInit();
				}
				break;
			case ENROL_CODE:
				if (data != null) {
					String textMessage = data.getStringExtra("textMessage");
					showDialogExitEdit3(textMessage, "我知道了");
				}
				break;
			case WRITE_ADD:
				if (data != null) {
					webReload();
				}
				break;
			case ACTION_REQUEST_EDITIMAGE:
				if (data != null) {
					String newFilePath = data.getStringExtra("save_file_path");
					String poss = data.getStringExtra("pos");
					// The editor returns "dele" "0" to replace the image at pos with the saved
					// file; any other value removes that entry, and both rebuild the grid.
					if (data.getStringExtra("dele").equals("0")) {
						Log.e("AAAAA", "newFilePath==" + newFilePath);
						mResults.set(Integer.parseInt(poss), newFilePath);
						gridviewInit();
					} else {
						mResults.remove(Integer.parseInt(poss));
						gridviewInit();
					}
				}
				break;
			case ADDBBS:
				if (data != null) {
					webReload();
				}
				break;
			// After login the page is reloaded with the uid, the collect state is checked and the
			// bottom bar is rebuilt for the now-known user.
			case BACK:
				if (data != null) {
					uid = Cfg.loadStr(mContext, "id", "");
					if (uid.length() > 0) {
						LodUrl(url + "uid/" + uid + "/");
						initIfCollect();
						initWebBottomBt();
					} else {
						LodUrl(url);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Page indicator for the first emoji panel; selecting page 1 rebuilds its grid from the second
	 * expression set each time, typing into inputContentEt.
	 */
	class GuidePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				page0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				break;
			case 1:
				page1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));

				// 添加图片
				List<Map<String, Object>> listItems = new ArrayList<>();
				// Reads the first 28 entries, so the expression array must hold at least 28.
				for (int i = 0; i < 28; i++) {
					Map<String, Object> listItem = new HashMap<>();
					listItem.put("image", expressionImages1[i]);
					listItems.add(listItem);
				}
				SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, listItems, R.layout.singleexpression, new String[] { "image" }, new int[] { com.mylhyl.acp.R.id.image });
				gView2.setAdapter(simpleAdapter);

				gView2.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// Cell 27 sends a delete key event instead of inserting a face.
						if (arg2 == 27) {
							KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
							inputContentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
						} else {
							Bitmap bitmap = zoomImage(BitmapFactory.decodeResource(getResources(), expressionImages1[arg2 % expressionImages1.length]), 47, 47);
							ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
							// The name is trimmed of its first and last character and covered by
							// an image span; a name 6 characters long becomes 4 characters with
							// the span over 0 to 4.
							SpannableString spannableString = new SpannableString(expressionImageNames1[arg2].substring(1, expressionImageNames1[arg2].length() - 1));
							spannableString.setSpan(imageSpan, 0, expressionImageNames1[arg2].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							inputContentEt.append(spannableString);
						}
					}
				});
				break;

			}
		}

	}

	/**
	 * Same as GuidePageChangeListener, but it drives the second panel's indicators and grid and
	 * types into inputContentEt1.
	 */
	class GuidePageChangeListener1 implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:

				page01.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page11.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				break;
			case 1:
				page11.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page01.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));

				// 添加图片
				List<Map<String, Object>> listItems = new ArrayList<>();
				for (int i = 0; i < 28; i++) {
					Map<String, Object> listItem = new HashMap<>();
					listItem.put("image", expressionImages11[i]);
					listItems.add(listItem);
				}
				SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, listItems, R.layout.singleexpression, new String[] { "image" }, new int[] { com.mylhyl.acp.R.id.image });
				gView21.setAdapter(simpleAdapter);

				gView21.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (arg2 == 27) {
							KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
							inputContentEt1.onKeyDown(KeyEvent.KEYCODE_DEL, event);
						} else {
							Bitmap bitmap = zoomImage((BitmapFactory.decodeResource(getResources(), expressionImages11[arg2 % expressionImages11.length])), 47, 47);
							ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
							SpannableString spannableString = new SpannableString(expressionImageNames11[arg2].substring(1, expressionImageNames11[arg2].length() - 1));
							spannableString.setSpan(imageSpan, 0, expressionImageNames11[arg2].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							inputContentEt1.append(spannableString);
						}
					}
				});
				break;

			}
		}

	}

	/**
	 * Fills page 0 of the first emoji pager with 28 faces at once; page 1 is an empty grid until
	 * GuidePageChangeListener fills it when selected.
	 */
	private void initViewPager1() {
		LayoutInflater inflater = LayoutInflater.from(this);
		grids = new ArrayList<>();
		// 各添加一个gridview
		gView1 = (GridView) inflater.inflate(R.layout.grid1, null);

		// 添加图片
		List<Map<String, Object>> listItems = new ArrayList<>();
		for (int i = 0; i < 28; i++) {
			Map<String, Object> listItem = new HashMap<>();
			listItem.put("image", expressionImages[i]);
			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, listItems, R.layout.singleexpression, new String[] { "image" }, new int[] { com.mylhyl.acp.R.id.image });
		gView1.setAdapter(simpleAdapter);

		gView1.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 27) {
					KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
					inputContentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
				} else {
					Bitmap bitmap = zoomImage((BitmapFactory.decodeResource(getResources(), expressionImages[arg2 % expressionImages.length])), 47, 47);
					ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
					SpannableString spannableString = new SpannableString(expressionImageNames[arg2].substring(1, expressionImageNames[arg2].length() - 1));
					spannableString.setSpan(imageSpan, 0, expressionImageNames[arg2].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					inputContentEt.append(spannableString);
				}
			}
		});
		grids.add(gView1);
		gView2 = (GridView) inflater.inflate(R.layout.grid2, null);
		grids.add(gView2);
		// 填充ViewPager的数据适配器
		PagerAdapter mPagerAdapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return grids.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {

				((ViewPager) container).removeView(grids.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(grids.get(position));
				return grids.get(position);
			}
		};

		viewPager.setAdapter(mPagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	/**
	 * Same as initViewPager1 for the reply panel's pager, using the copied expression arrays and
	 * inputContentEt1.
	 */
	private void initViewPager2() {
		LayoutInflater inflater = LayoutInflater.from(this);
		grids1 = new ArrayList<>();
		// 各添加一个gridview
		gView11 = (GridView) inflater.inflate(R.layout.grid1, null);

		// 添加图片
		List<Map<String, Object>> listItems = new ArrayList<>();
		for (int i = 0; i < 28; i++) {
			Map<String, Object> listItem = new HashMap<>();
			listItem.put("image", expressionImages1s[i]);
			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, listItems, R.layout.singleexpression, new String[] { "image" }, new int[] { com.mylhyl.acp.R.id.image });
		gView11.setAdapter(simpleAdapter);

		gView11.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 27) {
					KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
					inputContentEt1.onKeyDown(KeyEvent.KEYCODE_DEL, event);
				} else {
					Bitmap bitmap = zoomImage((BitmapFactory.decodeResource(getResources(), expressionImages1s[arg2 % expressionImages1s.length])), 47, 47);
					ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
					SpannableString spannableString = new SpannableString(expressionImageNames1s[arg2].substring(1, expressionImageNames1s[arg2].length() - 1));
					spannableString.setSpan(imageSpan, 0, expressionImageNames1s[arg2].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					inputContentEt1.append(spannableString);
				}
			}
		});
		grids1.add(gView11);
		gView21 = (GridView) inflater.inflate(R.layout.grid2, null);
		grids1.add(gView21);
		// 填充ViewPager的数据适配器
		PagerAdapter mPagerAdapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return grids1.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(grids1.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(grids1.get(position));
				return grids1.get(position);
			}
		};

		viewPager1.setAdapter(mPagerAdapter);
		viewPager1.setOnPageChangeListener(new GuidePageChangeListener1());
	}

	/**
	 * Scales to the exact target size without keeping the aspect ratio: a 94 by 94 bitmap gets
	 * scale 0.5 on both axes and becomes 47 by 47, with filtering on.
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
		// 获取这个图片的宽和高
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
	}

	/**
	 * Backs the image strip in the reply panel; its count follows the same rule as gridviewInit,
	 * and position equal to the image count is the camera cell.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater listContainer;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			listContainer = LayoutInflater.from(context);
		}

		public int getCount() {
			return (mResults.size() < 9 ? mResults.size() + 1 : mResults.size());
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses a recycled cell's holder through its tag, so inflation and view lookups
			// happen only for new cells.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = listContainer.inflate(R.layout.item_published_grida1, null);
				holder.image = convertView.findViewById(R.id.item_grida_image);
				holder.bt = convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == mResults.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.camera_gray3x));
				holder.bt.setVisibility(View.GONE);
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// Loads the local image path into the cell with the rounded-corner image options.
				x.image().bind(holder.image, mResults.get(position), imageOptions1);
				holder.bt.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public Button bt;
		}
	}

	/**
	 * Screen height in pixels, set in onCreate from the display metrics.
	 */
	private int windowsHeight;

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		// Resets the shared scroll mark on ElasticScrollView whenever this screen pauses.
		ElasticScrollView.loac_scrol = 0;
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

	/**
	 * Stops the loader and detaches and destroys the WebView before the base teardown, then drops
	 * the client's dialog reference.
	 */
	@Override
	protected void onDestroy() {
		baseWebViewClientMessage.stopLoading();
		if (bbsDetWeb != null) {
			contentWeb.removeView(bbsDetWeb);
			bbsDetWeb.destroy();
		}
		super.onDestroy();
		baseWebViewClientMessage.dialog = null;
	}

	/**
	 * Compresses each chosen image into a folder on external storage, posts the text, plus any
	 * files, to the supplement or reply endpoint, and on success reloads the page and resets the
	 * input state.
	 */
	public void postFileQue() {
		mResultsFinal.clear();
		if (mResults.size() > 0) {
			for (int i = 0; i < mResults.size(); i++) {

				String pathS = Environment.getExternalStorageDirectory().toString() + "/SampleAppImage";

				File path1 = new File(pathS);
				if (!path1.exists()) {
					path1.mkdirs();
				}

				// File names join a prefix, the index and the current millis with no separator, so
				// index 2 at millis 123456 gives a name ending "_2123456.JPEG".
				File file = new File(path1, "sampleapp_" + i + System.currentTimeMillis() + ".JPEG");
				String desPath = file.getPath();
				FileUtils.compressPicture(mResults.get(i), desPath);

				mResultsFinal.add(desPath);
			}
		}

		RequestParams params;
		// ifBottomBuchong "1" sends only uid, id and content; any other value sends the reply
		// fields including askorshare and visibility.
		if (ifBottomBuchong.equals("1")) {
			params = new RequestParams(HostSetting.map(FinalConstant.WRITE_MROE_BUCHONG + Utils.getTokenStr()));
			params.addBodyParameter("uid", uid);
			params.addBodyParameter("id", mainQid);
			params.addBodyParameter("content", sumbitContent2);
		} else {
			params = new RequestParams(HostSetting.map(FinalConstant.REPLYPOSTURL + Utils.getTokenStr()));
			params.addBodyParameter("uid", uid);
			params.addBodyParameter("userid", "0");

			params.addBodyParameter("qid", mainQid);
			params.addBodyParameter("cid", "0");
			params.addBodyParameter("type", "3");
			params.addBodyParameter("askorshare", askorshare);
			params.addBodyParameter("content", sumbitContent2);
			params.addBodyParameter("visibility", visibleStr);
		}

		// Multipart is switched on only when there are files, and they are numbered from 1 in list
		// order.
		if (mResultsFinal.size() > 0) {
			params.setMultipart(true);
			for (int i = 0; i < mResultsFinal.size(); i++) {
				params.addBodyParameter("file" + (i + 1), new File(mResultsFinal.get(i)));
			}
		}

		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// On a network error the text is put back and submit re-enabled, while the chosen
				// images stay so the user can retry.
				baseWebViewClientMessage.stopLoading();
				mResultsFinal.clear();
				inputContentEt1.setText(sumbitContent2);
				sumbitBt1.setClickable(true);
				ViewInject.toast("请检查您的网络");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				baseWebViewClientMessage.stopLoading();
				if (result != null && !"".equals(result)) {
					String code = JSONUtil.resolveJson(result, "code");
					String message = JSONUtil.resolveJson(result, "message");
					// Success reloads the page, restores the bar, reports flag "7" for a points
					// toast and clears both fields, the image lists and the grid.
					if (code.equals("1")) {
						webReload();
						bottomContent.setVisibility(View.VISIBLE);
						flag = -1;
						ViewInject.toast(message);
						sumitHttpCode("7");
						inputContentEt.setText("");
						inputContentEt1.setText("");
						mResults.clear();
						mResultsFinal.clear();
						gridviewInit();
					} else {
						ViewInject.toast(message);
					}
				}
			}
		});
	}

	/**
	 * Collects the post as type "2"; only a code of "1" updates ifcollect and the pink star.
	 */
	void collectHttp() {
		Map<String, Object> params = new HashMap<>();
		params.put("uid", uid);
		params.put("objid", mainQid);
		params.put("type", "2");

		BaikeFourApi baikeFourApi = new BaikeFourApi();
		baikeFourApi.getCallBack(mContext, params, new BaseCallBackListener() {
			@Override
			public void onSuccess(Object o) {
				if (!"1".equals(((ServerData) o).code)) {
					return;
				}
				ifcollect = true;
				startCollectIV.setImageResource(R.drawable.start_pink);
				MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile), "收藏成功", SHOW_TIME).show();
			}
		});

	}

	/**
	 * Cancels the collect; the success callback resets ifcollect and the icon without checking the
	 * server code.
	 */
	void deleCollectHttp() {
		Map<String, Object> params = new HashMap<>();
		params.put("uid", uid);
		params.put("objid", mainQid);
		params.put("type", "2");

		CancelCollectApi cancelCollectApi = new CancelCollectApi();
		cancelCollectApi.getCallBack(mContext, params, new BaseCallBackListener() {
			@Override
			public void onSuccess(Object o) {
				ifcollect = false;
				startCollectIV.setImageResource(R.drawable.start_black);
				MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile), "取消收藏", SHOW_TIME).show();
			}
		});

	}

	/**
	 * Connects the indexing client, checks the collect state again and starts the App Indexing
	 * view action.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mClient.connect();
		initIfCollect();
		AppIndex.AppIndexApi.start(mClient, getIndexApiAction());
	}

	/**
	 * Runs only with a non-empty uid and a known mainQid; a response of "1" marks the post
	 * collected, and anything else marks it uncollected.
	 */
	void initIfCollect() {
		if (uid != null && uid.length() > 0 && mainQid != null) {
			Map<String, Object> maps = new HashMap<>();
			maps.put("uid", uid);
			maps.put("objid", mainQid);
			maps.put("type", "2");

			IsCollectApi isCollectApi = new IsCollectApi();
			isCollectApi.getCallBack(mContext, maps, new BaseCallBackListener<String>() {
				@Override
				public void onSuccess(String s) {

					if (s.equals("1")) {
						ifcollect = true;
						startCollectIV.setImageResource(R.drawable.start_pink);
					} else {
						ifcollect = false;
						startCollectIV.setImageResource(R.drawable.start_black);
					}
				}
			});
		}
	}

	/**
	 * Shows a dialog that does not close on an outside touch, with the given message and a button
	 * whose text is tishi and whose tap dismisses it.
	 */
	void showDialogExitEdit3(String content, String tishi) {
		final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dilog_newuser_yizhuce);
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

		TextView titleTv77 = editDialog.findViewById(R.id.dialog_exit_content_tv);
		titleTv77.setText(content);

		Button cancelBt88 = editDialog.findViewById(R.id.confirm_btn1_edit);
		cancelBt88.setText(tishi);
		cancelBt88.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				editDialog.dismiss();
			}
		});
	}

}
