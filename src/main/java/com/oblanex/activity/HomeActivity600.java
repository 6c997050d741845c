/*
 * Drives the home tab screen. onCreate sets up views and listeners through initView and
 * initSetOnListener. loadHomeData then fetches the payload for the chosen city, and dataToView
 * fills the banner gallery, the doctor gallery, the icon tabs, the topic images and the board
 * lists from it. The parsed lists are kept in fields that the click listeners read at click time,
 * so a reload changes where existing listeners send the user. The field city ties it together:
 * initSetOnListener seeds it from preferences, onResume reloads when the saved city changes, and
 * the request path embeds it.
 */
package com.oblanex.activity;

import com.module.doctor.controller.activity.DocTalkActivity;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.commonview.activity.BBsDetailActivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.entity.Home;
import com.oblanex.entity.HomeBoard;
import com.oblanex.entity.HomeData;
import com.oblanex.entity.HomeNav;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.HomeTuij;
import com.oblanex.entity.HuangDeng;
import com.oblanex.entity.SearchXS;
import com.oblanex.entity.SearchXSData;
import com.oblanex.entity.TabContent;
import com.oblanex.entity.ZhuanTi;
import com.oblanex.fragment.MessageActivity;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.util.WriteNoteManager;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyPagerGalleryView;
import com.oblanex.view.MyPagerGalleryView.MyOnItemClickListener;
import com.oblanex.view.MyPagerGalleryView2;
import com.oblanex.view.MyPagerGalleryView2.MyOnItemClickListener2;
import com.oblanex.view.NoScrollListView;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.HttpConfig;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.kjframe.utils.SystemTool;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 首页Tab
 */
public class HomeActivity600 extends BaseActivity {

	private final String TAG = "HomeActivity600";

	/**
	 * Set to this in onCreate before anything else runs. Every Intent, preference read, dialog and
	 * request callback in the class uses it.
	 */
	private Context mContext;

	private MyPagerGalleryView gallery;

	private LinearLayout ovalLayout;
	/**
	 * imageOptions (fit-XY placeholder, RGB_565, gray failure image) is used for the topic images.
	 * imageOptions1 keeps GIFs animated and is used for the tab icons. Both are built in onCreate
	 * before initView runs.
	 */
	ImageOptions imageOptions, imageOptions1;

	/**
	 *头部整个 
	 */
	private LinearLayout mLinearly;
	/**
	 * Screen width in pixels, read once in onCreate. initView scales three section heights from it
	 * by fixed ratios.
	 */
	private int windowsWight;

	/**
	 * Pulling this view starts a reload. Every outcome of loadHomeData ends by calling
	 * onRefreshComplete, so the pull spinner always stops.
	 */
	PullToRefreshScrollView mPullRefreshScrollView;

	ScrollView mScrollView;

	private MyPagerGalleryView2 gallery1;
	private LinearLayout ovalLayout1;

	private TextView adgallerytxt, adgallerytxt1, adgallerytxt2, adgallerytxt3;
	/**
	 * Banner image addresses rebuilt by dataToView from hdlist on each load, one per banner at the
	 * same index. doIsConnected hands them to the banner gallery.
	 */
	private String[] urlImageList;
	private String[] urlImageList1;

	// 图片的焦点文字
	private String[] txtViewpager;
	/**
	 * txtViewpager1 to txtViewpager4 hold the title, subtitle, doctor name and total appointment
	 * text for the doctor gallery. Each is filled by index from homeTuij, so position i in every
	 * array describes the same doctor item.
	 */
	private String[] txtViewpager1;
	private String[] txtViewpager2;
	private String[] txtViewpager3;
	private String[] txtViewpager4;
	/**
	 * These start as empty objects or lists so the listeners have something to read before the
	 * first load. loadHomeData replaces each with the parsed values, which can be null when the
	 * payload leaves a part out.
	 */
	private Home home = new Home();
	private HomeData homeData = new HomeData();
	private List<HuangDeng> hdlist = new ArrayList<HuangDeng>();
	private HomeNav homeNav = new HomeNav();
	private List<TabContent> homeTab = new ArrayList<TabContent>();
	private List<ZhuanTi> ztlist = new ArrayList<ZhuanTi>();
	private List<HomeTuij> homeTuij = new ArrayList<HomeTuij>();

	private List<HomeBoard> homeBoard = new ArrayList<HomeBoard>();

	private LinearLayout contentLy;
	/**
	 * Eight fixed nav slots found in initView. dataToView indexes tab, tabIv and tabTv directly by
	 * homeTab position.
	 */
	private RelativeLayout[] tab = new RelativeLayout[8];
	private ImageView[] tabIv = new ImageView[8];
	private TextView[] tabTv = new TextView[8];
	private LinearLayout homeTabBg;

	/**
	 * Four topic image slots, indexed by ztlist position in dataToView in the same way as the nav
	 * slots.
	 */
	private ImageView[] ztIv = new ImageView[4];

	private RelativeLayout huandengRly;
	private LinearLayout zhuantiLy;

	private RelativeLayout serachRly123;
	/**
	 * Null until initSearhShowData succeeds. The search click handler reads it inside a try block,
	 * so a tap before the hint arrives throws, is caught, and does nothing.
	 */
	private SearchXSData searchShow;

	// 医生大咖秀
	private LinearLayout docMingContentLy;
	private RelativeLayout docMingPicLy;

	private TextView searchEt;

	private RelativeLayout daijinjuanRly;
	private ImageView daijinjuanColseIv;
	private ImageView daijinjuanGetIv;

	private LinearLayout HomeBoardLy;

	private RelativeLayout choujiangRly;
	private ImageView choujiangCloseIv;
	private ImageView choujiangIv;

	private ImageView saoIv;
	private RelativeLayout saoerMaRly;

	// 定位城市选择
	private RelativeLayout citySelectRly;
	/**
	 * City name sent in the home request path and handed to the city picker. It falls back to 全国
	 * when the saved value is empty or equals 失败.
	 */
	private String city = "全国";

	private TextView cityTv;

	/**
	 * Last city value read from preferences, compared against city to decide whether a reload is
	 * needed.
	 */
	private String curCity = "";
	/**
	 * Used only to load the nav background image into homeTabBg.
	 */
	private KJBitmap kjb;
	private HttpConfig kjmconfig;

	/**
	 * Logged-in user id from the preference key "id", where an empty string means nobody is logged
	 * in. Click handlers re-read it, so a login made after onCreate is picked up.
	 */
	private String uid;
	/**
	 * Local drawables passed to both galleries on every start call.
	 */
	private int[] imageId = new int[]{R.drawable.img03,R.drawable.img05};

	/**
	 * Receives the connectivity action in dataToView before mReceiver is registered with it.
	 */
	IntentFilter mFilter = new IntentFilter();

	/**
	 * Created lazily by startLoading and reused for every later load. Dismissed by stopLoading and
	 * by onPause.
	 */
	public Dialog dialog = null;

	@Override
	public void setRootView() {
		setContentView(R.layout.acty_home_600);
	}

	/**
	 * Index of the nav tab tapped last. It is set and read inside the same click, so it only
	 * carries the captured loop index into the lookup.
	 */
	private int mCurTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of steps matters. mContext, windowsWight and both image options must exist
		// before initView, because initView sizes layouts from the width and ends by starting the
		// first load.
		super.onCreate(savedInstanceState);
		mContext = this;
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		windowsWight = metric.widthPixels;

		imageOptions = new ImageOptions.Builder().setPlaceholderScaleType(ScaleType.FIT_XY)
				.setConfig(Bitmap.Config.RGB_565).setUseMemCache(true).setFailureDrawableId(R.drawable.radius_gray80)
				.build();
		imageOptions1 = new ImageOptions.Builder().setIgnoreGif(false).setUseMemCache(true)
				.setFailureDrawableId(R.drawable.radius_gray80).build();

		kjb = KJBitmap.create();

		// Read before initView so the coupon request and login checks have an id from the start.
		uid = Cfg.loadStr(mContext, "id", "");
		initView();

	}

	@Override
	protected void onResume() {
		// Analytics sessions for both statistics services are resumed here and paused in onPause.
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);

		// 城市选择初始化
		curCity = Cfg.loadStr(mContext, "dw_city", "");

		// Reloads only when the saved dw_city is a real city different from the current one.
		// Returning from the picker with a new city therefore refreshes the page, while an
		// unchanged city does not fetch again. An empty value or 失败 resets city to 全国 without a
		// reload.
		if (curCity.length() > 0) {
			if (curCity.equals("失败")) {
				city = "全国";
				cityTv.setText(city);
			} else {
				if (!curCity.equals(city)) {
					city = curCity;
					cityTv.setText(city);
					startLoading();
					loadHomeData();
				}
			}

		} else {
			city = "全国";
			cityTv.setText("全国");
		}
	}

	/**
	 * Finds every view, sizes three sections from the screen width, sends the search-hint request
	 * and wires the listeners. It starts the first load last. cityTv and the overlay views must be
	 * found before initSetOnListener runs, because that method writes to them and attaches
	 * handlers.
	 */
	void initView() {
		mLinearly = (LinearLayout) findViewById(R.id.bbs_web_det_linearlayout);

		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		// A pull starts the same load as onCreate, with the dialog and the pull spinner both
		// showing until the result arrives.
		mPullRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

				startLoading();
				loadHomeData();

			}

		});

		// Kept so the inner scroll view can be reached without going through the pull wrapper.
		mScrollView = mPullRefreshScrollView.getRefreshableView(); // 获取内容滑动试图

		// 首页图标导航
		tab[0] = (RelativeLayout) findViewById(R.id.homepage_tab1_rly);
		tab[1] = (RelativeLayout) findViewById(R.id.homepage_tab2_rly);
		tab[2] = (RelativeLayout) findViewById(R.id.homepage_tab3_rly);
		tab[3] = (RelativeLayout) findViewById(R.id.homepage_tab4_rly);
		tab[4] = (RelativeLayout) findViewById(R.id.homepage_tab5_rly);
		tab[5] = (RelativeLayout) findViewById(R.id.homepage_tab6_rly);
		tab[6] = (RelativeLayout) findViewById(R.id.homepage_tab7_rly);
		tab[7] = (RelativeLayout) findViewById(R.id.homepage_tab8_rly);

		tabIv[0] = (ImageView) findViewById(R.id.home_tan_iv1);
		tabIv[1] = (ImageView) findViewById(R.id.home_tan_iv2);
		tabIv[2] = (ImageView) findViewById(R.id.home_tan_iv3);
		tabIv[3] = (ImageView) findViewById(R.id.home_tan_iv4);
		tabIv[4] = (ImageView) findViewById(R.id.home_tan_iv5);
		tabIv[5] = (ImageView) findViewById(R.id.home_tan_iv6);
		tabIv[6] = (ImageView) findViewById(R.id.home_tan_iv7);
		tabIv[7] = (ImageView) findViewById(R.id.home_tan_iv8);

		tabTv[0] = (TextView) findViewById(R.id.home_tan_tv1);
		tabTv[1] = (TextView) findViewById(R.id.home_tan_tv2);
		tabTv[2] = (TextView) findViewById(R.id.home_tan_tv3);
		tabTv[3] = (TextView) findViewById(R.id.home_tan_tv4);
		tabTv[4] = (TextView) findViewById(R.id.home_tan_tv5);
		tabTv[5] = (TextView) findViewById(R.id.home_tan_tv6);
		tabTv[6] = (TextView) findViewById(R.id.home_tan_tv7);
		tabTv[7] = (TextView) findViewById(R.id.home_tan_tv8);

		homeTabBg = (LinearLayout) findViewById(R.id.home_tab_bg_ly);

		ztIv[0] = (ImageView) findViewById(R.id.home_zt_iv1);
		ztIv[1] = (ImageView) findViewById(R.id.home_zt_iv2);
		ztIv[2] = (ImageView) findViewById(R.id.home_zt_iv3);
		ztIv[3] = (ImageView) findViewById(R.id.home_zt_iv4);

		zhuantiLy = (LinearLayout) findViewById(R.id.homepage_zhuanti_content_ly);
		android.view.ViewGroup.LayoutParams params1 = zhuantiLy.getLayoutParams();
		// The topic area keeps a 358:750 ratio to the screen width. On a 1080-pixel screen,
		// 1080*358/750 = 386640/750, which truncates to 515 pixels.
		params1.height = windowsWight * 358 / 750;
		zhuantiLy.setLayoutParams(params1);

		huandengRly = (RelativeLayout) findViewById(R.id.homepage_huandeng_content_rly);
		gallery = (MyPagerGalleryView) findViewById(R.id.adgallery);
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout1);
		adgallerytxt = (TextView) findViewById(R.id.adgallerytxt);
		android.view.ViewGroup.LayoutParams params = huandengRly.getLayoutParams();
		// The banner area keeps a 348:640 ratio. For 1080 pixels, 375840/640 truncates to 587.
		params.height = windowsWight * 348 / 640;
		huandengRly.setLayoutParams(params);

		docMingContentLy = (LinearLayout) findViewById(R.id.home_doc_ming_content_ly);
		docMingPicLy = (RelativeLayout) findViewById(R.id.doc_talk_content_rly);

		gallery1 = (MyPagerGalleryView2) findViewById(R.id.adgallery1);
		ovalLayout1 = (LinearLayout) findViewById(R.id.ovalLayout2);
		adgallerytxt1 = (TextView) findViewById(R.id.home_doc_ming_title_tv);
		adgallerytxt2 = (TextView) findViewById(R.id.home_doc_ming_sub_title_tv);
		adgallerytxt3 = (TextView) findViewById(R.id.home_doc_ming_name_tv);

		android.view.ViewGroup.LayoutParams paramsd = docMingPicLy.getLayoutParams();

		// The doctor picture area keeps a 464:710 ratio. For 1080 pixels, 501120/710 truncates to
		// 705.
		paramsd.height = windowsWight * 464 / 710;
		docMingPicLy.setLayoutParams(paramsd);

		/*** 更多医生 **/
		mingyimore = (LinearLayout) findViewById(R.id.mingyi_more_ly);

		// 城市选择
		citySelectRly = (RelativeLayout) findViewById(R.id.tab_doc_city_rly);
		cityTv = (TextView) findViewById(R.id.tab_doc_list_city_tv);

		messageRly = (RelativeLayout) findViewById(R.id.home_message_rly);
		messageTv = (TextView) findViewById(R.id.home_message_tv);

		contentLy = (LinearLayout) findViewById(R.id.content_all_ly);
		searchEt = (TextView) findViewById(R.id.home_input_edit);
		serachRly123 = (RelativeLayout) findViewById(R.id.search_rly_click);

		// Runs asynchronously, so the search box only gets its hint text when the response
		// arrives, which can be after the home data.
		initSearhShowData();

		// 代金券
		daijinjuanRly = (RelativeLayout) findViewById(R.id.home_daijinjuan_rly);
		daijinjuanGetIv = (ImageView) findViewById(R.id.daijinjuan_get_iv);
		daijinjuanColseIv = (ImageView) findViewById(R.id.daijinjuan_get_colse_iv);

		// The coupon banner starts hidden. Its claim and close handlers only ever hide it again.
		daijinjuanRly.setVisibility(View.GONE);

		// 首页抽奖
		choujiangRly = (RelativeLayout) findViewById(R.id.home_choujiang_rly);
		choujiangCloseIv = (ImageView) findViewById(R.id.choujinag_colse_iv);
		choujiangIv = (ImageView) findViewById(R.id.choujiang_iv);

		// 二维码
		saoIv = (ImageView) findViewById(R.id.sao_sao_iv);
		saoerMaRly = (RelativeLayout) findViewById(R.id.sao_sao_rly);

		// Home页面最底板块
		HomeBoardLy = (LinearLayout) findViewById(R.id.homeboard_list_ly);

		// Must come after all the findViewById calls above, since every listener target and cityTv
		// must already be found.
		initSetOnListener();

		// The dialog opens before the request so it covers the first load. It is closed by
		// dataToView or by the failure paths in loadHomeData.
		startLoading();
		loadHomeData();
	}

	/**
	 * Seeds city from the saved taocity value and wires the header and overlay click handlers.
	 * Most handlers first check Utils.isFastDoubleClick, so a quick repeat tap is ignored.
	 */
	void initSetOnListener() {

		/** 选城市 **/

		curCity = Cfg.loadStr(mContext, "taocity", "");
		// Copying taocity into dw_city makes the first onResume after onCreate see the same city.
		// It then skips a second load on top of the one initView starts.
		Cfg.saveStr(mContext, "dw_city", curCity);
		if (curCity.length() > 0) {
			if (curCity.equals("失败")) {
				city = "全国";
				cityTv.setText(city);
			} else {
				cityTv.setText(curCity);
				city = curCity;
			}
		} else {
			city = "全国";
			cityTv.setText("全国");
		}

		// Opens the city picker with request code 4 and type "2", passing the current city so the
		// picker can mark it.
		citySelectRly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!Utils.isFastDoubleClick()) {
					Intent addIntent = new Intent();
					addIntent.setClass(mContext, MainCitySelectActivity560.class);
					addIntent.putExtra("curcity", city);
					addIntent.putExtra("type", "2");
					startActivityForResult(addIntent, 4);
				}
			}
		});

		saoerMaRly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!Utils.isFastDoubleClick()) {
					Intent it = new Intent();
					it.setClass(mContext, CaptureActivity.class);
					startActivity(it);
				}

			}
		});

		// A search screen opens only once the hint request has returned a non-empty search key.
		// Before that a tap does nothing.
		serachRly123.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					try {
						if (searchShow.getSearch_key() != null && searchShow.getSearch_key().length() > 0) {

							Intent it = new Intent();
							it.putExtra("keys", searchShow.getSearch_key());
							it.setClass(mContext, SearchActivity.class);
							startActivity(it);
						}
					} catch (Exception e) {
					}
				}

			}
		});

		// Logged-in users go to the scratch screen with a relative path extra. Anyone else is sent
		// to the login screen first.
		choujiangIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					uid = Cfg.loadStr(mContext, "id", "");

					if (uid.length() > 0) {
						Intent it = new Intent();
						it.setClass(mContext, GuaJiangActivity_OPPO.class);
						it.putExtra("url", "/home/guajiang/");
						startActivity(it);
					} else {
						Intent it5 = new Intent();
						it5.setClass(mContext, LoginActivity591.class);
						startActivity(it5);
					}
				}

			}
		});

		// Hides the lottery overlay and stores "1" under choujiang_oppo.
		choujiangCloseIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					choujiangRly.setVisibility(View.GONE);
					Cfg.saveStr(mContext, "choujiang_oppo", "1");
				}

			}
		});

		// The coupon request needs a user id in its path, so users who are not logged in are sent
		// to the login screen instead.
		daijinjuanGetIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					uid = Cfg.loadStr(mContext, "id", "");

					if (uid.length() > 0) {
						getDaijinjuanData();
					} else {
						Intent it5 = new Intent();
						it5.setClass(mContext, LoginActivity591.class);
						startActivity(it5);
					}
				}

			}
		});

		// Closing the coupon banner asks for confirmation through showDialogExitEdit instead of
		// hiding it at once.
		daijinjuanColseIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogExitEdit();
			}
		});

		mingyimore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					Intent it = new Intent();
					it.setClass(mContext, YueMingYiActivity.class);
					startActivity(it);
				}

			}
		});
		
		// This handler has no fast-double-click check. An empty saved id opens the login screen;
		// otherwise the message list opens with type "1".
		messageRly.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					String u_id = Cfg.loadStr(mContext, "id", "");
					if("".equals(u_id)||u_id == null){
						Intent it5 = new Intent();
						it5.setClass(mContext, LoginActivity591.class);
						startActivity(it5);
					}else {
						Intent it6 = new Intent();
						it6.setClass(mContext, MessageActivity.class);
						it6.putExtra("type", "1");
						startActivity(it6);
					}
					
				}
			
		});
	}

	/**
	 * Loads the home payload for the current city and hands it to dataToView. The city name is
	 * placed straight into the path, so each city is requested and cached separately. An empty
	 * body or a failed request releases the loading state here, while a parsed body releases it
	 * in dataToView.
	 */
	void loadHomeData() {
		// A new config is built on each call with caching turned on, so repeated loads of the same
		// city path may be answered from the request cache.
		kjmconfig = new HttpConfig();
		kjmconfig.setUseCache(true); // 开启缓存
		KJHttp kjh = new KJHttp(kjmconfig);
		kjh.get("https://api.host.example/V604/home/home/device/android/market/huawei/city/" + city + "/"
				+ Utils.getTokenStr(),
				new StringCallBack() {
					@Override
					public void onSuccess(String json) {
						if (json != null && json.length() > 0) {
							JSONUtil.resolveJson(json, "code");
							JSONUtil.resolveJson(json, "message");

							try {
								// A parse failure, or a null nested object, throws here and is
								// caught below. The catch closes the dialog and the pull spinner.
								// Fields assigned before the failing step keep their new values.
								home = JSONUtil.TransformSingleBean(json, Home.class);
								homeData = home.getData();

								hdlist = homeData.getHuandeng();
								homeNav = homeData.getNav();
								homeTab = homeNav.getContent();
								homeBoard = homeData.getBoard();
								homeTuij = homeData.getTuij();
								ztlist = homeData.getZt();
								// The board container is cleared before dataToView appends new
								// board items, so a reload does not duplicate the board sections.
								HomeBoardLy.removeAllViews();

								dataToView();

							} catch (Exception e) {
								e.printStackTrace();
								stopLoading();
								mPullRefreshScrollView.onRefreshComplete();
							}
						} else {
							stopLoading();
							mPullRefreshScrollView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						stopLoading();
						mPullRefreshScrollView.onRefreshComplete();
					}
				});
	}

	/**
	 * Runs after each successful parse and rebuilds every section from the current fields. It is
	 * called inside loadHomeData's try block, so an exception partway through is caught there,
	 * which also closes the loading dialog that stopLoading at the end would otherwise close.
	 */
	void dataToView() {

		mPullRefreshScrollView.onRefreshComplete();

		// A missing banner list counts as zero banners. The arrays below then come out empty and
		// the gallery is left untouched.
		int hdsize = hdlist == null ? 0 : hdlist.size();

		urlImageList = new String[hdsize];
		txtViewpager = new String[hdsize];

		for (int i = 0; i < hdsize; i++) {
			urlImageList[i] = hdlist.get(i).getImg();
			// Captions are just the index followed by "1". Three banners give "01", "11" and "21".
			txtViewpager[i] = i + "1";
		}

		if (hdlist != null && hdlist.size() > 0) {

			// Starts auto-paging every 3000 milliseconds, with focused and normal dot drawables
			// marking the current page in ovalLayout.
			gallery.start(mContext, null, imageId, 3000, ovalLayout, R.drawable.dot_focused548,
					R.drawable.dot_normal548, adgallerytxt, txtViewpager);

			gallery.setMyOnItemClickListener(new MyOnItemClickListener() {

				@Override
				public void onItemClick(int curIndex) {

					if (!Utils.isFastDoubleClick()) {

						String urlid = hdlist.get(curIndex).getUrl();

						// Routes by the banner's type string: "1" opens the post detail screen,
						// "1000" the topic web screen, "999" the shareable web screen, and "418"
						// the item detail screen with source "3". "0", empty or null go through
						// WebUrlTypeUtil. Any other type does nothing. Comparing with the literal
						// first keeps a null type from throwing, so it reaches the last branch.
						if ("1".equals(hdlist.get(curIndex).getType())) {

							String qid = hdlist.get(curIndex).getQid();
							StatService.onEvent(HomeActivity600.this, "001", "帖子" + qid, 1);

							String url = hdlist.get(curIndex).getUrl();

							Intent it2 = new Intent();
							it2.putExtra("url", url);
							it2.putExtra("qid", qid);
							it2.setClass(mContext, BBsDetailActivity.class);
							startActivity(it2);

						} else if ("1000".equals(hdlist.get(curIndex).getType())) {

							String url = hdlist.get(curIndex).getUrl();

							String title = hdlist.get(curIndex).getTitle();
							String ztid = hdlist.get(curIndex).getQid();
							StatService.onEvent(HomeActivity600.this, "001", "专题" + ztid, 1);
							Intent it1 = new Intent();
							it1.setClass(mContext, ZhuanTiWebActivity.class);
							it1.putExtra("url", url);
							it1.putExtra("title", title);
							it1.putExtra("ztid", ztid);
							startActivity(it1);
						} else if ("999".equals(hdlist.get(curIndex).getType())) {
							String url = hdlist.get(curIndex).getUrl();
							String sharePic = hdlist.get(curIndex).getImg();
							String shareTitle = hdlist.get(curIndex).getTitle();
							StatService.onEvent(HomeActivity600.this, "001", "999应用网页" + url, 1);

							Intent it1 = new Intent();
							it1.setClass(mContext, SlidePicTitieWebActivity.class);
							it1.putExtra("url", url);
							it1.putExtra("shareTitle", shareTitle);
							it1.putExtra("sharePic", sharePic);
							startActivity(it1);
						} else if ("418".equals(hdlist.get(curIndex).getType())) {
							String id = hdlist.get(curIndex).getQid();
							StatService.onEvent(HomeActivity600.this, "001", "淘整形" + id, 1);

							Intent it1 = new Intent();
							it1.putExtra("id", id);
							it1.putExtra("source", "3");
							it1.putExtra("objid", id);
							it1.setClass(mContext, TaoDetailActivity591.class);
							startActivity(it1);
						} else if ("0".equals(hdlist.get(curIndex).getType())
								|| "".equals(hdlist.get(curIndex).getType()) || hdlist.get(curIndex).getType() == null) {
							WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(),"3",hdlist.get(curIndex).getQid());
						}
					}
				}
			});

		}

		// 医生推荐
		int docmsize = homeTuij.size();
		urlImageList1 = new String[docmsize];
		txtViewpager1 = new String[docmsize];
		txtViewpager2 = new String[docmsize];
		txtViewpager3 = new String[docmsize];
		txtViewpager4 = new String[docmsize];
		for (int i = 0; i < docmsize; i++) {
			urlImageList1[i] = homeTuij.get(i).getImg();
			txtViewpager1[i] = homeTuij.get(i).getTitle();
			txtViewpager2[i] = homeTuij.get(i).getSubtitle();
			txtViewpager3[i] = homeTuij.get(i).getDocname();
			txtViewpager4[i] = homeTuij.get(i).getTotalappoitment();
		}

		// The doctor section is shown only when there are recommendations. Otherwise the whole
		// section is hidden.
		if (homeTuij != null && homeTuij.size() > 0) {
			docMingContentLy.setVisibility(View.VISIBLE);
			gallery1.start(mContext, urlImageList1, imageId, 3000, ovalLayout1, R.drawable.dot_focused548,
					R.drawable.dot_normal548, adgallerytxt1, txtViewpager1, adgallerytxt2, txtViewpager2,
					adgallerytxt3, txtViewpager3, txtViewpager4);

			gallery1.setMyOnItemClickListener(new MyOnItemClickListener2() {

				@Override
				public void onItemClick(int curIndex) {
					if (!Utils.isFastDoubleClick()) {
						// Same type codes as the banner, plus "5701", which opens the doctor
						// detail screen with an empty name and partId "0". Ids here come from
						// get_id and links from getLink, whereas the banner uses getQid and
						// getUrl.
						if (homeTuij.get(curIndex).getType().equals("1")) {
							String tid = homeTuij.get(curIndex).get_id();
							String url = homeTuij.get(curIndex).getLink();

							Intent it2 = new Intent();
							it2.putExtra("url", url);
							it2.putExtra("qid", tid);
							it2.setClass(mContext, BBsDetailActivity.class);
							startActivity(it2);
						} else if (homeTuij.get(curIndex).getType().equals("1000")) {
							String url = homeTuij.get(curIndex).getLink();

							String title = homeTuij.get(curIndex).getTitle();
							String ztid = homeTuij.get(curIndex).get_id();

							Intent it1 = new Intent();
							it1.setClass(mContext, ZhuanTiWebActivity.class);
							it1.putExtra("url", url);
							it1.putExtra("title", title);
							it1.putExtra("ztid", ztid);
							startActivity(it1);
						} else if (homeTuij.get(curIndex).getType().equals("999")) {
							String url = homeTuij.get(curIndex).getLink();
							String sharePic = homeTuij.get(curIndex).getImg();
							String shareTitle = homeTuij.get(curIndex).getTitle();

							Intent it1 = new Intent();
							it1.setClass(mContext, SlidePicTitieWebActivity.class);
							it1.putExtra("url", url);
							it1.putExtra("shareTitle", shareTitle);
							it1.putExtra("sharePic", sharePic);
							startActivity(it1);
						} else if (homeTuij.get(curIndex).getType().equals("418")) {
							String id = homeTuij.get(curIndex).get_id();

							Intent it1 = new Intent();
							it1.putExtra("id", id);
							it1.putExtra("source", "3");
							it1.putExtra("objid", id);
							it1.setClass(mContext, TaoDetailActivity591.class);
							startActivity(it1);
						} else if (homeTuij.get(curIndex).getType().equals("5701")) {
							String docId = homeTuij.get(curIndex).get_id();
							StatService.onEvent(HomeActivity600.this, "011", "医生" + homeTuij.get(curIndex).getDocname(),
									1);

							Intent it0 = new Intent();
							it0.putExtra("docId", docId);
							it0.putExtra("docName", "");
							it0.putExtra("partId", "0");
							it0.setClass(mContext, DoctorDetailsActivity592.class);
							startActivity(it0);
						}

					}
				}
			});
		} else {
			docMingContentLy.setVisibility(View.GONE);
		}

		// 网络状态监听
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mReceiver, mFilter);

		// 首页顶部Tab
		String hTabBg = homeNav.getBgImage();
		// A non-empty background address is loaded as the nav background image; otherwise the nav
		// area is set to plain white.
		if (hTabBg != null && hTabBg.length() > 0) {
			kjb.display(homeTabBg, hTabBg);
		} else {
			homeTabBg.setBackgroundResource(R.color.white);
		}

		// Each nav item fills the slot with the same index and captures that index in its
		// listener.
		if (homeTab != null && homeTab.size() > 0) {
			for (int i = 0; i < homeTab.size(); i++) {
				final int id = i;
				x.image().bind(tabIv[i], homeTab.get(i).getImg(), imageOptions1);
				tabTv[i].setText(homeTab.get(i).getTitle());
				tab[i].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The size check matters after a reload that returns fewer tabs. Slots
						// beyond the new size keep their old listeners, and this check makes them
						// do nothing. For example, eight tabs followed by a reload with six leaves
						// taps on slots 6 and 7 ignored.
						if (!Utils.isFastDoubleClick() && id < homeTab.size()) {
							mCurTab = id;

							String type = homeTab.get(mCurTab).getType();
							// Routes by nav type. "6001" to "6005" and "6009" open their own
							// screens, with "6002" and "6003" opening the same screen with types
							// "1" and "2". "1000" opens a topic page, "446" and "6020" open their
							// own screens, and unknown types do nothing.
							if (type.equals("6001")) {
								Intent it = new Intent();
								it.setClass(mContext, YueMingYiActivity.class);
								startActivity(it);
							} else if (type.equals("6002")) {
								Intent it = new Intent();
								it.setClass(mContext, TaoLimitNewActivity.class);
								it.putExtra("type", "1");
								startActivity(it);
							} else if (type.equals("6003")) {
								Intent it = new Intent();
								it.setClass(mContext, TaoLimitNewActivity.class);
								it.putExtra("type", "2");
								startActivity(it);
							} else if (type.equals("6004")) {
								Intent it = new Intent();
								it.setClass(mContext, BaikeHomeActivity.class);
								startActivity(it);
							} else if (type.equals("6005")) {
								Intent it0 = new Intent();
								it0.setClass(mContext, DocTalkActivity.class);
								startActivity(it0);
							} else if (type.equals("6006")) {
								// For "6006" no screen is started. It switches the main tab host
								// to tab 3 and the doctor/hospital host to tab 1 through their
								// static fields, and sets the bottom buttons and tab lines to
								// match.
								MainTableActivity.tabHost.setCurrentTab(3);
								MainTableActivity.bnBottom[0].setChecked(false);
								MainTableActivity.bnBottom[1].setChecked(false);
								MainTableActivity.bnBottom[2].setChecked(false);
								MainTableActivity.bnBottom[3].setChecked(true);
								MainTableActivity.bnBottom[4].setChecked(false);

								TabDocAndHosListActivity.tabHost.setCurrentTab(1);
								TabDocAndHosListActivity.bnBottom[0].setChecked(false);
								TabDocAndHosListActivity.bnBottom[1].setChecked(true);
								TabDocAndHosListActivity.docLine.setVisibility(View.GONE);
								TabDocAndHosListActivity.hosLine.setVisibility(View.VISIBLE);
							} else if (type.equals("6007")) {
								// For "6007" a logged-in user gets the note prompt anchored on
								// contentLy. Otherwise the login screen opens.
								uid = Cfg.loadStr(mContext, "id", "");
								if (uid.length() > 0) {
									WriteNoteManager.getInstance(mContext).ifAlert(contentLy, null);
								} else {
									Intent it = new Intent();
									it.setClass(mContext, LoginActivity591.class);
									startActivity(it);
								}
							} else if (type.equals("6008")) {
								// For "6008" the city name, not a numeric id, is sent as cityId.
								String cityId = city;

								Intent it = new Intent();
								it.setClass(mContext, TaoLimitTimeActivity.class);
								it.putExtra("cityId", cityId);
								it.putExtra("type", "2");
								startActivity(it);

							} else if (type.equals("6009")) {
								Intent it = new Intent();
								it.setClass(HomeActivity600.this, LookRijiActivity.class);
								startActivity(it);
							} else if (type.equals("1000")) {
								String url = homeTab.get(mCurTab).getUrl();

								String title = homeTab.get(mCurTab).getTitle();

								String ztid = homeTab.get(mCurTab).getQid();

								Intent it1 = new Intent();
								it1.setClass(mContext, ZhuanTiWebActivity.class);
								it1.putExtra("url", url);
								it1.putExtra("title", title);
								it1.putExtra("ztid", ztid);
								startActivity(it1);

							} else if (type.equals("446")) {
								Intent it = new Intent();
								it.setClass(mContext, TaoCompensateWebActivity.class);
								startActivity(it);
							}else if (type.equals("6020")) {
								// 整形圈入口
								Intent it = new Intent();
								it.setClass(mContext, ZhengXingRijiActivity.class);
								startActivity(it);
							}

						}
					}
				});

			}

		}

		// Topic images work like the nav tabs: slot i gets ztlist item i, and the size check
		// ignores taps on slots beyond a shorter reloaded list.
		if (ztlist != null && ztlist.size() > 0) {
			for (int i = 0; i < ztlist.size(); i++) {
				final int j = i;
				x.image().bind(ztIv[i],ztlist.get(i).getImg(), imageOptions);
				ztIv[i].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick() && j < ztlist.size()) {
							mCurZt = j;

							String url = ztlist.get(mCurZt).getLink();

							String title = ztlist.get(mCurZt).getTitle();

							String ztid = ztlist.get(mCurZt).get_id();

							Intent it1 = new Intent();
							it1.setClass(mContext, ZhuanTiWebActivity.class);
							it1.putExtra("url", url);
							it1.putExtra("title", title);
							it1.putExtra("ztid", ztid);
							startActivity(it1);
						}
					}
				});
			}
		}

		LayoutInflater mInflater = getLayoutInflater();

		// One board item is inflated and appended to HomeBoardLy per board, in payload order.
		if (homeBoard != null && homeBoard.size() > 0) {

			final int size = homeBoard.size();

			for (int i = 0; i < size; i++) {
				final int n = i;
				View tao = mInflater.inflate(R.layout.acty_home_board_item, null);

				TextView titleT = (TextView) tao.findViewById(R.id.board_item_name);
				TextView descTv = (TextView) tao.findViewById(R.id.board_item_desc_tv);
				RelativeLayout moreContent = (RelativeLayout) tao.findViewById(R.id.home_board_more_content);
				LinearLayout moreLy = (LinearLayout) tao.findViewById(R.id.board_item_more_ly);
				// taoList and homeTaoAdpter are overwritten on each pass, but each click listener
				// captures its own lvHomeTaoData, so a tap opens an item from the board it was
				// tapped in.
				taoList = (NoScrollListView) tao.findViewById(R.id.listView1);
				titleT.setText(homeBoard.get(i).getTitle());
				descTv.setText(homeBoard.get(i).getDesc());

				final List<HomeTaoData> lvHomeTaoData = homeBoard.get(n).getTao();
				if (lvHomeTaoData != null && lvHomeTaoData.size() > 0) {
					homeTaoAdpter = new HomeTaoAdpter548(mContext, lvHomeTaoData);
					taoList.setAdapter(homeTaoAdpter);
					taoList.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
							if (!Utils.isFastDoubleClick()) {
								// Board taps open the item detail screen with source "1" and objid
								// "0", unlike banner taps, which pass source "3" with the item id.
								String _id = lvHomeTaoData.get(pos).get_id();

								Intent it2 = new Intent();
								it2.putExtra("id", _id);
								it2.putExtra("source", "1");
								it2.putExtra("objid", "0");
								it2.setClass(mContext, TaoDetailActivity591.class);
								startActivity(it2);
							}
						}
					});

				}

				// The "more" row appears only when the board has a more title. Its click listener
				// is attached in either case.
				String moreTitle = homeBoard.get(i).getMore_title();

				if (moreTitle != null && moreTitle.length() > 0) {
					moreContent.setVisibility(View.VISIBLE);
				} else {
					moreContent.setVisibility(View.GONE);
				}

				// Opens the project screen at the board's first level. The second-level id and
				// title, and the _id and _title extras, are all sent as "0".
				moreLy.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick()) {
							mCurMor = n;
							Intent it = new Intent();

							it.putExtra("oneid", homeBoard.get(mCurMor).getId());
							it.putExtra("onetitle", homeBoard.get(mCurMor).getTitle());

							it.putExtra("twoid", "0");
							it.putExtra("twotitle", "0");
							it.putExtra("_id", "0");
							it.putExtra("_title", "0");
							it.setClass(mContext, ProjectDetailActivity550.class);
							startActivity(it);

						}
					}
				});

				HomeBoardLy.addView(tao);
			}
		}

		// Closes the loading dialog on the normal path. The pull spinner was already completed at
		// the top of this method.
		stopLoading();

	}

	/**
	 * Fetches the search hint with no cache config. Only a response whose code is "1" is parsed.
	 * On success, searchShow is set and its show_key becomes the search box text.
	 */
	void initSearhShowData() {

		KJHttp kjh = new KJHttp();
		kjh.get("https://search.host.example/home/searchk/", new StringCallBack() {

			@Override
			public void onSuccess(String json) {
				if (json != null && JSONUtil.resolveJson(json, "code").equals("1")) {
					try {
						SearchXS sea = new SearchXS();
						sea = JSONUtil.TransformSingleBean(json, SearchXS.class);
						searchShow = sea.getData();
						searchEt.setText(searchShow.getShow_key());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	/**
	 * Claims a coupon for the current uid. An empty or null body does nothing. Code "1" stores "1"
	 * under baidu_daijinjuan, hides the banner and shows the success dialog; any other code shows
	 * the server's message as a toast.
	 */
	void getDaijinjuanData() {

		KJHttp kjh = new KJHttp();
		kjh.get("https://api.host.example/V604/coupons/getcoupons/device/android/market/huawei/uid/" + uid + "/id/603/"
				+ Utils.getTokenStr(),
				new StringCallBack() {

					@Override
					public void onSuccess(String json) {
						if (json != null && json.length() > 0) {
							String code = JSONUtil.resolveJson(json, "code");
							String message = JSONUtil.resolveJson(json, "message");
							if (code.equals("1")) {
								Cfg.saveStr(mContext, "baidu_daijinjuan", "1");
								daijinjuanRly.setVisibility(View.GONE);
								showDialogLingquSuecss();
							} else {
								ViewInject.toast(message);
							}
						}
					}
				});
	}

	/**
	 * Creates the dialog on first use and reuses it after that, so overlapping loads share one
	 * dialog and the first stop closes it.
	 */
	public void startLoading() {
		if (dialog == null) {
			dialog = new LoadingProgress(mContext, R.style.MyDialog);
		}

		dialog.show();
	}

	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * These fields are reassigned whenever a dialog is built, so they only refer to the buttons of
	 * the dialog built last.
	 */
	Button cancelBt, trueBt, trueBt11;
	TextView titleTv;

	/**
	 * The dialog cannot be closed by tapping outside it. Only its confirm button dismisses it.
	 */
	void showDialogLingquSuecss() {
		final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle,
				R.layout.dialog_lingqu_daijinjuan);
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

		trueBt = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
		trueBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!Utils.isFastDoubleClick()) {
					editDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Cancel only closes the dialog. Confirm stores the same baidu_daijinjuan flag as a successful
	 * claim and hides the banner.
	 */
	void showDialogExitEdit() {
		final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_edit_exit);
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

		titleTv = (TextView) editDialog.findViewById(R.id.dialog_exit_content_tv);
		titleTv.setText("确定隐藏该活动的广告吗");

		cancelBt = (Button) editDialog.findViewById(R.id.cancel_btn1_edit);
		cancelBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!Utils.isFastDoubleClick()) {
					editDialog.dismiss();
				}
			}
		});

		trueBt11 = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
		trueBt11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!Utils.isFastDoubleClick()) {
					Cfg.saveStr(mContext, "baidu_daijinjuan", "1");
					daijinjuanRly.setVisibility(View.GONE);
					editDialog.dismiss();
				}
			}
		});
	}

	// 点击返回监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press shows the exit dialog on the parent activity's window and returns false
		// without calling the base handler, so the base back handling does not run. Other keys go
		// to the base class.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			final CustomDialog dialog = new CustomDialog(HomeActivity600.this
					.getParent(), R.style.mystyle,
					R.layout.customdialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	/**
	 * Restarts both galleries with the data already held, for when the connection returns. Its
	 * listeners route with the same type codes as dataToView, but without the fast-double-click
	 * check and without the banner statistics events.
	 */
	private void doIsConnected() {
		if (hdlist != null && hdlist.size() > 0) {
			gallery.start(getApplicationContext(), urlImageList, imageId, 3000, ovalLayout, R.drawable.dot_focused548,
					R.drawable.dot_normal548, adgallerytxt, txtViewpager);

			gallery.setMyOnItemClickListener(new MyOnItemClickListener() {

				@Override
				public void onItemClick(int curIndex) {

					if ("1".equals(hdlist.get(curIndex).getType())) {

						String qid = hdlist.get(curIndex).getQid();

						String url = hdlist.get(curIndex).getUrl();

						Intent it2 = new Intent();
						it2.putExtra("url", url);
						it2.putExtra("qid", qid);
						it2.setClass(mContext, BBsDetailActivity.class);
						startActivity(it2);

					} else if ("1000".equals(hdlist.get(curIndex).getType())) {

						String url = hdlist.get(curIndex).getUrl();

						String title = hdlist.get(curIndex).getTitle();
						String ztid = hdlist.get(curIndex).getQid();

						Intent it1 = new Intent();
						it1.setClass(mContext, ZhuanTiWebActivity.class);
						it1.putExtra("url", url);
						it1.putExtra("title", title);
						it1.putExtra("ztid", ztid);
						startActivity(it1);
					} else if ("999".equals(hdlist.get(curIndex).getType())) {
						String url = hdlist.get(curIndex).getUrl();
						String sharePic = hdlist.get(curIndex).getImg();
						String shareTitle = hdlist.get(curIndex).getTitle();

						Intent it1 = new Intent();
						it1.setClass(mContext, SlidePicTitieWebActivity.class);
						it1.putExtra("url", url);
						it1.putExtra("shareTitle", shareTitle);
						it1.putExtra("sharePic", sharePic);
						startActivity(it1);
					} else if ("418".equals(hdlist.get(curIndex).getType())) {
						String id = hdlist.get(curIndex).getQid();

						Intent it1 = new Intent();
						it1.putExtra("id", id);
						it1.putExtra("source", "3");
						it1.putExtra("objid", id);
						it1.setClass(mContext, TaoDetailActivity591.class);
						startActivity(it1);
					} else if ("0".equals(hdlist.get(curIndex).getType()) || "".equals(hdlist.get(curIndex).getType())
							|| hdlist.get(curIndex).getType() == null) {

						WebUrlTypeUtil.getInstance(mContext).urlToApp(hdlist.get(curIndex).getUrl(),"3",hdlist.get(curIndex).getQid());
					}

				}
			});
		}

		if (homeTuij != null && homeTuij.size() > 0) {
			gallery1.start(mContext, urlImageList1, imageId, 3000, ovalLayout1, R.drawable.dot_focused548,
					R.drawable.dot_normal548, adgallerytxt1, txtViewpager1, adgallerytxt2, txtViewpager2,
					adgallerytxt3, txtViewpager3, txtViewpager4);

			gallery1.setMyOnItemClickListener(new MyOnItemClickListener2() {

				@Override
				public void onItemClick(int curIndex) {
					if (homeTuij.get(curIndex).getType().equals("1")) {
						String tid = homeTuij.get(curIndex).get_id();
						String url = homeTuij.get(curIndex).getLink();

						Intent it2 = new Intent();
						it2.putExtra("url", url);
						it2.putExtra("qid", tid);
						it2.setClass(mContext, BBsDetailActivity.class);
						startActivity(it2);
					} else if (homeTuij.get(curIndex).getType().equals("1000")) {
						String url = homeTuij.get(curIndex).getLink();

						String title = homeTuij.get(curIndex).getTitle();
						String ztid = homeTuij.get(curIndex).get_id();

						Intent it1 = new Intent();
						it1.setClass(mContext, ZhuanTiWebActivity.class);
						it1.putExtra("url", url);
						it1.putExtra("title", title);
						it1.putExtra("ztid", ztid);
						startActivity(it1);
					} else if (homeTuij.get(curIndex).getType().equals("999")) {
						String url = homeTuij.get(curIndex).getLink();
						String sharePic = homeTuij.get(curIndex).getImg();
						String shareTitle = homeTuij.get(curIndex).getTitle();

						Intent it1 = new Intent();
						it1.setClass(mContext, SlidePicTitieWebActivity.class);
						it1.putExtra("url", url);
						it1.putExtra("shareTitle", shareTitle);
						it1.putExtra("sharePic", sharePic);
						startActivity(it1);
					} else if (homeTuij.get(curIndex).getType().equals("418")) {
						String id = homeTuij.get(curIndex).get_id();

						Intent it1 = new Intent();
						it1.putExtra("id", id);
						it1.putExtra("source", "3");
						it1.putExtra("objid", id);
						it1.setClass(mContext, TaoDetailActivity591.class);
						startActivity(it1);
					} else if (homeTuij.get(curIndex).getType().equals("5701")) {
						String docId = homeTuij.get(curIndex).get_id();
						StatService.onEvent(HomeActivity600.this, "011",
								"医生" + homeTuij.get(curIndex).getDocname(), 1);

						Intent it0 = new Intent();
						it0.putExtra("docId", docId);
						it0.putExtra("docName", "");
						it0.putExtra("partId", "0");
						it0.setClass(mContext, DoctorDetailsActivity592.class);
						startActivity(it0);
					}

				}
			});
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 is the city picker opened from citySelectRly.
		switch (requestCode) {
		case 4:
			if (data != null) {
				data.getStringExtra("city");
			}
			break;
		}
	}

	private List<HomeTaoData> lvHomeTaoData = new ArrayList<HomeTaoData>();
	private NoScrollListView taoList;
	/**
	 * Static so other screens can reach the message badge text. onDestroy clears it only when it
	 * still belongs to this instance, so a view owned by a newer instance is not dropped.
	 */
	public static TextView messageTv;

	private LinearLayout mingyimore;
	private RelativeLayout messageRly;

	private HomeTaoAdpter548 homeTaoAdpter;
	private int mCurZt;
	private int mCurMor;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The context check keeps a later instance's messageTv from being cleared by an older
		// instance's onDestroy.
		if (messageTv != null && messageTv.getContext() == this) {
			messageTv = null;
		}
		// Unregistering is wrapped in a try block because it throws when the receiver was never
		// registered, which is the case if no load ever succeeded.
		if (mReceiver != null) {
			try {
				unregisterReceiver(mReceiver);
				mReceiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onStop() {
		// Both galleries stop paging while the screen is hidden. onRestart starts them again.
		if (gallery != null) {
			gallery.stopTimer();
		}
		if (gallery1 != null) {
			gallery1.stopTimer();
		}
		super.onStop();
	}

	@Override
	protected void onRestart() {
		// Timers restart only after a stop, which matches the stop calls in onStop.
		if (gallery != null) {
			gallery.startTimer();
		}
		if (gallery1 != null) {
			gallery1.startTimer();
		}
		super.onRestart();
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		// The loading dialog is closed when the screen pauses, so it does not stay up while the
		// screen is in the background. A load that finishes later only calls dismiss on it again.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	NetReceiver mReceiver = new NetReceiver();

	/**
	 * Reacts only to the connectivity-change action, and only when SystemTool reports that a
	 * network is available. It then restarts both galleries through doIsConnected.
	 */
	public class NetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
				boolean isConnected = SystemTool.checkNet(mContext);
				if (isConnected) {
					doIsConnected();
				}
			}
		}
	}

	private static final int SHOW_TIME = 1000;
}
