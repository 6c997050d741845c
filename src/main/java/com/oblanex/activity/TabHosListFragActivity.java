/*
 * Shows a paged, filterable list of hospitals and opens a detail screen when a row is tapped.
 * Three header tabs change the query. The category tab opens a panel backed by a remotely loaded
 * group list and a nested fragment, and the other two open a sort popup and an ownership-type
 * popup. Each choice updates partId, sortStr/ifNearMe or ifpublicStr and then calls onreshData.
 * Pages are fetched through HttpData on worker threads and handed back through mHandler tagged
 * with a generation number, so replies from a superseded query are dropped. The city comes from
 * stored preferences and is rechecked in onResume, while a location client keeps latitude and
 * longitude current for the nearest-first sort.
 */
package com.oblanex.activity;
import com.module.doctor.controller.activity.HosDetailActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.oblanex.activity.interfaces.Project2ListSelectListener;
import com.oblanex.adpter.HosListAdpter;
import com.oblanex.adpter.MyAdapter4;
import com.oblanex.adpter.TaoPopAdapter;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.entity.HosListData;
import com.oblanex.entity.Location;
import com.oblanex.entity.TaoPopItemData;
import com.oblanex.entity.TaoPopItemIv;
import com.oblanex.entity.TaoPopItemIvData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.DropDownListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

/**
 * Runs inside a parent activity: the loading and back-key dialogs are built on getParent(), and
 * the category panel is shown and hidden together with the static zhedangLy view of
 * MainTableActivity.
 */
public class TabHosListFragActivity extends FragmentActivity {
	private final String TAG = "TabDocListFragActivity";
	private DropDownListView mlist;
	/**
	 * 1-based page number of the last list request; load-more increments it before fetching, and
	 * every refresh path resets it to 1 first.
	 */
	private int mCurPage = 1;
	/**
	 * Generation of the current first-page query. It rises only when lodHotIssueData(true) runs
	 * with mCurPage at 1, and both handler cases ignore messages tagged with another value.
	 * Example: page 2 is requested under generation 3, the user then picks a new sort, the
	 * generation becomes 4, and the late page-2 reply tagged 3 is discarded instead of being
	 * appended to the new list.
	 */
	private int mLoadGen = 0;
	public Dialog dialog;
	private Handler mHandler;
	private LinearLayout nodataTv;
	private Button refreshBt;
	private HosListAdpter hotAdpter1;
	/**
	 * Rows of the first page as last delivered by the handler, and the source for row clicks; set
	 * to null on refresh until the new page arrives.
	 */
	private List<HosListData> lvHotIssueData1 = new ArrayList<HosListData>();
	/**
	 * Most recent load-more page, kept only to hand to the adapter.
	 */
	private List<HosListData> lvHotIssueMoreData1 = new ArrayList<HosListData>();

	private TextView partTv, sortTv, ifpublicTv;
	private ImageView partIv, sortIv, ifpublicIv;
	private String mCity = "全国";
	private RelativeLayout partRly, sortRly, otherRly, ifpublicRly;
	private LinearLayout nowifiLy;
	private LinearLayout partSearchLy;
	private ListView partlist;
	SortPopupwindows sortPop;
	private TaoPopAdapter mSort2Adapter;
	IfPublicPopupwindows ifPublicPop;
	private List<TaoPopItemData> lvSortData = new ArrayList<TaoPopItemData>();
	private List<TaoPopItemData> lvifpublicData = new ArrayList<TaoPopItemData>();
	private List<TaoPopItemIvData> lvGroupData = new ArrayList<TaoPopItemIvData>();
	private Context mContex;
	private LocationClient locationClient1;
	private Location location;
	private String curCity;
	private String longitude;
	private String latitude;
	private String cityId = "0";
	private TaoPopAdapter mifPublicAdapter;
	private String dwCityId;
	/**
	 * Category id sent with every list query; "0" until a category is picked in the fragment.
	 */
	private String partId = "0";
	/**
	 * Id of the group row chosen in the category panel; loadPartList uses it to find mPosition
	 * again after reloading the groups.
	 */
	private String p_partId = "0";
	private String dwCity;
	private String partName;
	/**
	 * Sort id from the sort popup, "1" or "2"; "2" also sets ifNearMe so coordinates are sent with
	 * the query.
	 */
	private String sortStr;
	private boolean ifNearMe = false;
	/**
	 * Ownership filter id "0", "1" or "2" from the second popup.
	 */
	private String ifpublicStr;
	/**
	 * Index into lvGroupData of the selected group; reset to 0 on every loadPartList call and then
	 * matched against p_partId.
	 */
	public static int mPosition;
	private ProjectDetailListFragment mFragment;
	private MyAdapter4 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_tab_hos_select);
		mContex = TabHosListFragActivity.this;

		// Stored location values; latitude and longitude are overwritten later when the location
		// client reports.
		dwCity = Cfg.loadStr(mContex, "city_dw", "");
		dwCityId = Cfg.loadStr(mContex, "city_id", "");
		latitude = Cfg.loadStr(mContex, "dw_latitude", "");
		longitude = Cfg.loadStr(mContex, "dw_longitude", "");

		// These defaults match row 0 of each popup: sort id "1" and filter id "0".
		sortStr = "1";
		ifpublicStr = "0";

		// 地理位置
		mCity = Cfg.loadStr(mContex, "dw_city", "");
		// An empty stored city and the stored value "失败" both fall back to "全国", which is then
		// what the list query sends as the city.
		if (mCity.length() > 0) {
			if (mCity.equals("失败")) {

				mCity = "全国";
			}
		} else {
			mCity = "全国";
		}

		// findView must run first, because initList and setListner use the views and popups it
		// creates.
		findView();
		initList();
		// 监听
		setListner();

	}

	@Override
	protected void onResume() {
		// Location updates restart each time the screen comes back, since onPause stops the
		// client.
		initLocation();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);

		// Same normalisation as onCreate; the list is reloaded only when the result differs from
		// mCity. Example: a stored "失败" becomes "全国", so if mCity is already "全国" nothing is
		// fetched.
		curCity = Cfg.loadStr(mContex, "dw_city", "");
		if (curCity.length() > 0) {
			if (curCity.equals("失败")) {

				curCity = "全国";
			}

			if (!curCity.equals(mCity)) {
				mCity = curCity;
				// Clearing the lists and resetting the page to 1 makes initList's first-page load
				// start a new generation.
				lvHotIssueData1 = null;
				lvHotIssueMoreData1 = null;
				mCurPage = 1;
				mlist.setHasMore(true);
				initList();
				// 监听
				setListner();
			}

		} else {
			// With no stored city, only mCity changes here; no reload is started.
			mCity = "全国";
		}

		// The no-network banner reflects connectivity at resume time only; the refresh button
		// checks it again.
		if (SystemTool.checkNet(mContex)) {
			nowifiLy.setVisibility(View.GONE);
		} else {
			nowifiLy.setVisibility(View.VISIBLE);
		}

		refreshBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startLoading();

				// Keeps the loading dialog up for about two seconds before rechecking the network;
				// onTick does nothing and only onFinish matters.
				new CountDownTimer(2000, 1000) {

					@Override
					public void onTick(long arg0) {

					}

					@Override
					public void onFinish() {
						// With a network, the list is reloaded from page 1 and the listeners are
						// set again; without one, the banner stays and a toast is shown.
						if (SystemTool.checkNet(mContex)) {
							nowifiLy.setVisibility(View.GONE);
							stopLoading();
							mCurPage = 1;
							initList();
							// 监听
							setListner();
						} else {
							stopLoading();
							nowifiLy.setVisibility(View.VISIBLE);
							ViewInject
									.toast(getResources().getString(
											R.string.no_wifi_tips));
						}

					}
				}.start();
			}
		});

		// Tapping the overlay closes the category panel together with the overlay and resets the
		// tab colours; setListner installs the same handler.
		MainTableActivity.zhedangLy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);
				initpop();
			}
		});

		super.onResume();
	}

	public void startLoading() {
		// The dialog is created once, on the parent activity, and reused by every later start and
		// stop.
		if (dialog == null) {
			dialog = new LoadingProgress(getParent(), R.style.MyDialog);
		}
		dialog.show();
	}

	public void stopLoading() {
		// Does nothing if startLoading has never run.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	void findView() {
		mlist = (DropDownListView) findViewById(R.id.my_hos_list_view);

		partRly = (RelativeLayout) findViewById(R.id.project_part_pop_rly);
		ifpublicRly = (RelativeLayout) findViewById(R.id.project_shaixuan_pop_rly);
		sortRly = (RelativeLayout) findViewById(R.id.project_sort_pop_rly);

		partTv = (TextView) findViewById(R.id.project_part_pop_tv);
		ifpublicTv = (TextView) findViewById(R.id.project_shaixuan_pop_tv);
		sortTv = (TextView) findViewById(R.id.project_sort_pop_tv);

		partIv = (ImageView) findViewById(R.id.project_part_pop_iv);
		ifpublicIv = (ImageView) findViewById(R.id.project_shaixuan_pop_iv);
		sortIv = (ImageView) findViewById(R.id.project_sort_pop_iv);

		otherRly = (RelativeLayout) findViewById(R.id.ly_content_ly1);
		partSearchLy = (LinearLayout) findViewById(R.id.part_search_ly);
		partlist = (ListView) findViewById(R.id.pop_project_listview);
		// Both popups are created once and anchored under partRly when shown; their constructors
		// add rows to lvSortData and lvifpublicData, so each constructor call appends its options
		// again.
		sortPop = new SortPopupwindows(mContex, partRly);
		ifPublicPop = new IfPublicPopupwindows(mContex, partRly);

		nowifiLy = (LinearLayout) findViewById(R.id.no_wifi_ly1);
		refreshBt = (Button) findViewById(R.id.refresh_bt);
		nodataTv = (LinearLayout) findViewById(R.id.my_collect_post_tv_nodata);

		// The category groups are fetched as soon as the views exist, so the panel has data before
		// it is first opened.
		loadPartList();

	}

	private void initLocation() {
		// Any earlier client is stopped so that only one keeps writing to the latitude and
		// longitude fields.
		if (locationClient1 != null) {
			locationClient1.stop();
		}
		locationClient1 = new LocationClient(this); // 声明LocationClient类
		locationClient1.registerLocationListener(new MyBDLocationListener1()); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		// Asks for full address data and coordinates in the bd09ll system; MyBDLocationListener1
		// stores what arrives.
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		locationClient1.setLocOption(option);
		locationClient1.start();
		locationClient1.requestLocation();
	}

	void loadPartList() {
		// Reset before the reply comes back; if no group id equals p_partId, the first group stays
		// selected.
		mPosition = 0;
		KJHttp kjh = new KJHttp();
		kjh.get("https://app.example/V617/tao/parts/flag/3/"
				+ Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String t) {

				// A code of "1" marks success; any other code shows the server's message and
				// leaves the panel as it was.
				String code = JSONUtil.resolveJson(t, "code");
				String message = JSONUtil.resolveJson(t, "message");

				if (code.equals("1")) {

					TaoPopItemIv mTaoProjectItem = new TaoPopItemIv();
					mTaoProjectItem = JSONUtil.TransformProjectPop(t);

					lvGroupData = mTaoProjectItem.getData();

					// Scans every group for p_partId; if several matched, the last one would win.
					for (int i = 0; i < lvGroupData.size(); i++) {
						if (p_partId.equals(lvGroupData.get(i).get_id())) {
							mPosition = i;
						}
					}

					adapter = new MyAdapter4(TabHosListFragActivity.this,
							lvGroupData);
					partlist.setAdapter(adapter);

					// A new fragment replaces the old one in the panel's container. It receives
					// the selected group id as "id" and the current partId as "z_id", and reports
					// picks back through NMProject2ListSelectListener.
					mFragment = new ProjectDetailListFragment();
					FragmentTransaction fragmentTransaction = getSupportFragmentManager()
							.beginTransaction();
					mFragment
							.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
					fragmentTransaction.replace(R.id.pop_fragment_container,
							mFragment);

					Bundle bundle = new Bundle();
					bundle.putString("id", lvGroupData.get(mPosition).get_id());
					bundle.putString("z_id", partId);

					mFragment.setArguments(bundle);
					// commitAllowingStateLoss lets the replace go through even if the reply
					// arrives after the activity's state has been saved.
					fragmentTransaction.commitAllowingStateLoss();

				} else {
					ViewInject.toast(message);
				}

			}

		});

		// Picking a group stores it in mPosition and p_partId, rebuilds the group adapter, scrolls
		// to the row, and shows a fresh fragment for that group with the same "id"/"z_id"
		// arguments.
		partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				mPosition = pos;
				p_partId = lvGroupData.get(pos).get_id();
				adapter = new MyAdapter4(TabHosListFragActivity.this,
						lvGroupData);
				partlist.setAdapter(adapter);
				partlist.setSelection(pos);
				adapter.notifyDataSetChanged();

				mFragment = new ProjectDetailListFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				mFragment
						.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
				fragmentTransaction.replace(R.id.pop_fragment_container,
						mFragment);

				Bundle bundle = new Bundle();
				bundle.putString("id", lvGroupData.get(pos).get_id());
				bundle.putString("z_id", partId);
				mFragment.setArguments(bundle);
				fragmentTransaction.commitAllowingStateLoss();

			}
		});

	}

	/**
	 * Colours each of the three tabs from the current state of its panel: an open panel gets the
	 * highlight colour and red arrow, a closed one the grey pair. It only reads state, so it must
	 * run after a show, hide or dismiss.
	 */
	void initpop() {
		if (partSearchLy.getVisibility() == View.VISIBLE) {
			partTv.setTextColor(Color.parseColor("#E95165"));
			partIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			partTv.setTextColor(Color.parseColor("#414141"));
			partIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}

		if (sortPop.isShowing()) {
			sortTv.setTextColor(Color.parseColor("#E95165"));
			sortIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			sortTv.setTextColor(Color.parseColor("#414141"));
			sortIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}

		if (ifPublicPop.isShowing()) {
			ifpublicTv.setTextColor(Color.parseColor("#E95165"));
			ifpublicIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			ifpublicTv.setTextColor(Color.parseColor("#414141"));
			ifpublicIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}

	}

	void setListner() {
		// Dismissals from any path, including outside touches, go through these listeners so the
		// tab colours stay in step.
		sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				initpop();
			}
		});

		ifPublicPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				initpop();
			}
		});

		// Hides the category panel and overlay before toggling this popup.
		ifpublicRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);

				if (ifPublicPop.isShowing()) {
					ifPublicPop.dismiss();
				} else {
					ifPublicPop.showAsDropDown(partRly, 0, 0);
				}

				initpop();
			}
		});

		sortRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);
				// Location is requested again when the sort tab is tapped, so coordinates are
				// fresh if nearest-first is then chosen.
				initLocation();
				if (sortPop.isShowing()) {
					sortPop.dismiss();
				} else {
					sortPop.showAsDropDown(partRly, 0, 0);
				}

				initpop();
			}
		});

		otherRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);
				initpop();
			}
		});

		partRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The groups are fetched again on every tab tap, whether opening or closing; the
				// panel and overlay are then toggled together.
				loadPartList();

				if (partSearchLy.getVisibility() == View.GONE) {
					partSearchLy.setVisibility(View.VISIBLE);
					MainTableActivity.zhedangLy.setVisibility(View.VISIBLE);

				} else {
					partSearchLy.setVisibility(View.GONE);
					MainTableActivity.zhedangLy.setVisibility(View.GONE);
				}
				initpop();
			}
		});

		MainTableActivity.zhedangLy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);
				initpop();
			}
		});

	}

	/**
	 * Starts a fresh query from page 1 after a filter change; mCurPage must be 1 before
	 * lodHotIssueData(true) runs for the generation to advance.
	 */
	void onreshData() {
		lvHotIssueData1 = null;
		lvHotIssueMoreData1 = null;
		mCurPage = 1;
		startLoading();
		lodHotIssueData(true);
		// Re-enables load-more, which a previous empty page may have turned off.
		mlist.setHasMore(true);
	}

	void initList() {
		// Creates a new handler each time; workers read mHandler when they send, so replies reach
		// the latest one.
		mHandler = getHandler();

		startLoading();
		lodHotIssueData(true);

		// Pull-down refresh follows the same steps as onreshData.
		mlist.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
			@Override
			public void onDropDown() {
				lvHotIssueData1 = null;
				lvHotIssueMoreData1 = null;
				mCurPage = 1;
				startLoading();
				lodHotIssueData(true);
				mlist.setHasMore(true);
			}
		});

		mlist.setOnBottomListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 更多
				lodHotIssueData(false);
			}
		});

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
					long arg3) {

				// The tapped position indexes the first-page list, and the hospital id is passed
				// to HosDetailActivity under "hosid".
				String hosid = lvHotIssueData1.get(pos).getHos_id();
				Intent it = new Intent();
				it.setClass(mContex, HosDetailActivity.class);
				it.putExtra("hosid", hosid);
				startActivity(it);

			}
		});

	}

	/**
	 * isDonwn true asks for page 1 and false for the next page. The page and generation are
	 * captured before the worker starts, so later changes to the fields don't alter this request.
	 * Example: from mCurPage 1, a load-more makes it 2 and sends page 2 under the current
	 * generation; a refresh then sets it back to 1 and bumps the generation.
	 */
	void lodHotIssueData(final boolean isDonwn) {
		if (!isDonwn) {
			mCurPage++;
		} else if (mCurPage == 1) {
			mLoadGen++;
		}
		final int page = mCurPage;
		final int gen = mLoadGen;
		new Thread(new Runnable() {
			public void run() {
				List<HosListData> data;
				if (isDonwn) {
					// A first-page request is sent only when page is 1; with isDonwn true and a
					// higher page, the worker sends nothing.
					if (page == 1) {
						// Coordinates go out only for nearest-first sorting; otherwise "0" is sent
						// for both.
						if (ifNearMe) {
							data = HttpData.loadHosListData1(
									partId, page, mCity, sortStr,
									longitude, latitude, ifpublicStr);
						} else {
							data = HttpData.loadHosListData1(
									partId, page, mCity, sortStr, "0",
									"0", ifpublicStr);
						}
						// what 1 marks a first page and what 2 a following page; arg1 carries the
						// generation and obj the list, which may be null.
						mHandler.obtainMessage(1, gen, 0, data).sendToTarget();
					}
				} else {
					if (ifNearMe) {

						data = HttpData.loadHosListData1(partId,
								page, mCity, sortStr, longitude, latitude,
								ifpublicStr);

					} else {
						data = HttpData.loadHosListData1(partId,
								page, mCity, sortStr, "0", "0", ifpublicStr);
					}

					mHandler.obtainMessage(2, gen, 0, data).sendToTarget();
				}

			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		// Runs on the main thread, where mLoadGen is also changed, so the generation checks need
		// no locking.
		return new Handler() {
			@SuppressLint({ "NewApi", "SimpleDateFormat" })
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					if (msg.arg1 != mLoadGen) {
						break;
					}
					lvHotIssueData1 = (List<HosListData>) msg.obj;
					// A null or empty first page shows the no-data view instead of the list; in
					// both cases the loading dialog is closed.
					if (lvHotIssueData1 != null && lvHotIssueData1.size() > 0) {
						nodataTv.setVisibility(View.GONE);
						mlist.setVisibility(View.VISIBLE);
						stopLoading();
						// A new adapter replaces the old rows entirely, and onBottomComplete
						// resets the footer state.
						hotAdpter1 = new HosListAdpter(
								TabHosListFragActivity.this, lvHotIssueData1);
						mlist.setAdapter(hotAdpter1);
						mlist.onBottomComplete();
					} else {
						stopLoading();
						nodataTv.setVisibility(View.VISIBLE);
						mlist.setVisibility(View.GONE);
					}
					break;
				case 2:
					if (msg.arg1 != mLoadGen) {
						break;
					}
					lvHotIssueMoreData1 = (List<HosListData>) msg.obj;
					// An empty or null next page ends paging: load-more is turned off and the
					// footer stays visible. Otherwise the rows are appended to the current
					// adapter.
					if (lvHotIssueMoreData1 == null
							|| lvHotIssueMoreData1.size() <= 0) {
						mlist.setHasMore(false);
						mlist.setShowFooterWhenNoMore(true);
						mlist.onBottomComplete();

					} else {
						hotAdpter1.add(lvHotIssueMoreData1);
						hotAdpter1.notifyDataSetChanged();
						mlist.onBottomComplete();
					}
				}
			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back-key press opens the custom dialog on the parent activity instead of the default
		// handling, and the method returns false; all other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			final CustomDialog dialog = new CustomDialog(getParent(),
					R.style.mystyle, R.layout.customdialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * Full-screen, focusable popup. A background drawable is needed for outside touches to dismiss
	 * a PopupWindow on older platform versions, which is why an empty one is set.
	 */
	public class SortPopupwindows extends PopupWindow {

		public SortPopupwindows(Context mContext, View v) {
			View view = View.inflate(mContext, R.layout.pop_tao_zx_project,
					null);
			Animation anim = AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins);
			view.startAnimation(anim);
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);

			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			update();

			final ListView prlist1 = (ListView) view
					.findViewById(R.id.pop_list_tao_project_list);
			RelativeLayout otherRly1 = (RelativeLayout) view
					.findViewById(R.id.ly_content_ly1);
			RelativeLayout otherRly2 = (RelativeLayout) view
					.findViewById(R.id.ly_content_ly2);

			// Taps on either empty area around the list close the popup; isFastDoubleClick filters
			// out repeated taps.
			otherRly1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (!Utils.isFastDoubleClick()) {
						sortPop.dismiss();
						initpop();
					}
				}

			});

			otherRly2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (!Utils.isFastDoubleClick()) {
						sortPop.dismiss();
						initpop();
					}
				}

			});

			// Two fixed options, with ids "1" (the startup default) and "2" (the one that turns on
			// ifNearMe below).
			TaoPopItemData a1 = new TaoPopItemData();
			a1.set_id("1");
			a1.setName("智能排序");

			TaoPopItemData a2 = new TaoPopItemData();
			a2.set_id("2");
			a2.setName("离我最近");

			lvSortData.add(a1);
			lvSortData.add(a2);

			// The last constructor argument is the chosen row index: 0 at start, matching sortStr
			// "1", and the tapped position after a pick.
			mSort2Adapter = new TaoPopAdapter(mContex, lvSortData, 0);
			prlist1.setAdapter(mSort2Adapter);
			prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {

					// Stores the choice, closes the popup, then refreshes from page 1 with the new
					// sort; an id other than "1" or "2" would leave ifNearMe unchanged.
					sortStr = lvSortData.get(pos).get_id();

					if (sortStr.equals("2")) {
						ifNearMe = true;
					} else if (sortStr.equals("1")) {

						ifNearMe = false;
					}

					sortTv.setText(lvSortData.get(pos).getName());
					sortPop.dismiss();
					initpop();
					onreshData();

					mSort2Adapter = new TaoPopAdapter(mContex, lvSortData, pos);
					prlist1.setAdapter(mSort2Adapter);
				}
			});
		}
	}

	/**
	 * Keeps the latest fix: latitude and longitude as decimal strings for list queries, and a
	 * GeoPoint in microdegrees. Example: a latitude of 31.2304 becomes the int 31230400, with
	 * anything past six decimal places cut off by the cast.
	 */
	public class MyBDLocationListener1 implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			location = new Location();
			location.setAddress(bdLocation.getAddrStr());
			GeoPoint geoPoint = new GeoPoint((int) (bdLocation.getLatitude() * 1E6), (int) (bdLocation.getLongitude() * 1E6));
			location.setGeoPoint(geoPoint);

			latitude = bdLocation.getLatitude() + "";
			longitude = bdLocation.getLongitude() + "";
		}
	}

	/**
	 * Same window setup as SortPopupwindows, with three ownership options instead of two.
	 */
	public class IfPublicPopupwindows extends PopupWindow {

		public IfPublicPopupwindows(Context mContext, View v) {
			View view = View.inflate(mContext, R.layout.pop_tao_zx_project,
					null);
			Animation anim = AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins);
			view.startAnimation(anim);
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);

			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			update();

			final ListView prlist11 = (ListView) view
					.findViewById(R.id.pop_list_tao_project_list);
			RelativeLayout otherRly11 = (RelativeLayout) view
					.findViewById(R.id.ly_content_ly1);
			RelativeLayout otherRly21 = (RelativeLayout) view
					.findViewById(R.id.ly_content_ly2);

			otherRly11.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!Utils.isFastDoubleClick()) {
						ifPublicPop.dismiss();
						initpop();
					}
				}

			});

			otherRly21.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!Utils.isFastDoubleClick()) {
						ifPublicPop.dismiss();
						initpop();
					}
				}

			});

			// Ids "0", "1" and "2"; row 0 matches the default ifpublicStr "0".
			TaoPopItemData a2 = new TaoPopItemData();
			a2.set_id("0");
			a2.setName("不限");

			TaoPopItemData a3 = new TaoPopItemData();
			a3.set_id("1");
			a3.setName("公立");

			TaoPopItemData a4 = new TaoPopItemData();
			a4.set_id("2");
			a4.setName("民营");

			lvifpublicData.add(a2);
			lvifpublicData.add(a3);
			lvifpublicData.add(a4);

			mifPublicAdapter = new TaoPopAdapter(mContex, lvifpublicData, 0);
			prlist11.setAdapter(mifPublicAdapter);
			prlist11.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {

					// Any pick replaces the filter, closes the popup and starts a fresh page-1
					// query.
					ifpublicStr = lvifpublicData.get(pos).get_id();

					ifpublicTv.setText(lvifpublicData.get(pos).getName());
					ifPublicPop.dismiss();
					initpop();
					onreshData();

					mifPublicAdapter = new TaoPopAdapter(mContex,
							lvifpublicData, pos);
					prlist11.setAdapter(mifPublicAdapter);
				}
			});
		}
	}

	// 一级分类
	class NMProject2ListSelectListener implements Project2ListSelectListener {
		/**
		 * Receives a category from the fragment: closes the panel and overlay, sets partId and the
		 * tab label, and reloads from page 1.
		 */
		@Override
		public void getValue(GroupDiscData projectItem) {

			partSearchLy.setVisibility(View.GONE);
			MainTableActivity.zhedangLy.setVisibility(View.GONE);
			partName = projectItem.getCate_name();
			partId = projectItem.get_id();
			partTv.setText(partName);
			initpop();
			onreshData();

		}
	}

	/**
	 * Stopping the client here pairs with initLocation in onResume, so location updates stop while
	 * the screen is hidden.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
		if (locationClient1 != null) {
			locationClient1.stop();
		}
	}

}
