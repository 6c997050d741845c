/*
 * Shows a paged list of deals filtered by body part and city. The "type" extra "1" or any other
 * value chooses which of two feeds, titles and detail sources to use. onCreate wires the views,
 * restores the saved city from Cfg and starts the first load. A background thread fetches each
 * page through HttpData and posts it to a main-thread Handler, which either replaces the adapter
 * (what 1) or appends to it (what 2). The part filter comes from a left-hand list plus a
 * ProjectDetailListFragment, and the city filter from CityPopwindows; both write the shared fields
 * partId and cityName and then call onreshData to reload from page 1.
 */
package com.oblanex.activity;

import com.module.commonview.activity.TaoDetailActivity591;

import com.module.home.view.LoadingProgress;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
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
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.PinyinAdapter;
import com.oblanex.activity.interfaces.Project2ListSelectListener;
import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.adpter.HotCityAdapter;
import com.oblanex.adpter.MyAdapter6;
import com.oblanex.entity.CityDocDataitem;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.HotCity;
import com.oblanex.entity.Location;
import com.oblanex.entity.TaoPopItemIv;
import com.oblanex.entity.TaoPopItemIvData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView;
import com.oblanex.view.MyGridView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class TaoLimitNewActivity extends FragmentActivity{
	private View headView;
	private ProjectDetailListFragment mFragment;
	private final String TAG = "TaoLimitNewActivity";
	private DropDownListView mlist;
	private Handler mHandler;
	private Context mContex;

	/**
	 * Last page requested. A refresh resets it to 1 and each bottom load increments it before
	 * fetching, so it also marks which response is still current.
	 */
	private int mCurPage = 1;
	private HomeTaoAdpter548 hotAdpter;
	private List<HomeTaoData> lvHotIssueData = new ArrayList<HomeTaoData>();
	private List<HomeTaoData> lvHotIssueMoreData = new ArrayList<HomeTaoData>();

	private ListView partlist;
	/**
	 * Index of the highlighted row in the part list. It is static, so every instance of this
	 * activity shares it, and each part-list load resets it to 0.
	 */
	public static int mPosition = 0;
	private MyAdapter6 adapter;
	private List<TaoPopItemIvData> lvGroupData = new ArrayList<TaoPopItemIvData>();
	/**
	 * Sub-part id chosen in the fragment. It is sent as the part filter with every page request
	 * and passed to the fragment as "z_id"; it stays "0" until the user picks a sub-part.
	 */
	private String partId = "0";
	private String partName;
	/**
	 * Id of the parent part last tapped in the left list. After a reload its row is located again
	 * so the fragment is rebuilt for it.
	 */
	private String p_partId = "0";
	/**
	 * Overwritten in onCreate from the "type" extra: "1" selects the first feed, and anything else
	 * selects the second.
	 */
	private String type = "1";

	private ImageView partIv;
	private ImageView cityIv;
	private RelativeLayout partRly;
	private RelativeLayout cityRly;
	private RelativeLayout otherRly;
	private RelativeLayout backRly;
	private TextView titleTv;
	private LinearLayout partSearchLy;
	private TextView partTv;
	private TextView cityTv;

	// 初始化城市选择
	private ExpandableListView eListView;
	private AssortView assortView;
	private RelativeLayout othserRly;

	private List<CityDocDataitem> hotcityList;
	private HotCityAdapter hotcityAdapter;
	private MyGridView hotGridlist;
	private TextView cityLocTv;
	private String autoCity;
	/**
	 * City filter sent with each page request; "全国" stands for all cities.
	 */
	private String cityName;
	private String cityName1;
	private List<String> names;
	private PinyinAdapter pinAdapter;
	private LocationClient locationClient;
	private MyBDLocationListener locationListener;
	private Location location;
	/**
	 * Passed as "source" to the detail screen: "4" for type "1" and "5" otherwise.
	 */
	private String source = "";
	private CityPopwindows cityPop;

	private LinearLayout nodataTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_zhengxing_riji);
		mContex = this;
		this.cityName = "全国";
		// The extra must be present, since findView and lodHotIssueData call equals on it.
		type = getIntent().getStringExtra("type");
		// findView must run before the saved city is applied, because it assigns cityTv and builds
		// the city popup.
		findView();
		// The saved value is empty on first use and "失败" when location failed, and both fall back
		// to "全国". Any other value replaces the default; for example, a saved "成都" becomes the
		// filter.
		cityName1 = Cfg.loadStr(getApplicationContext(), "dw_city", "");
		if (cityName1.length() > 0) {
			if (cityName1.equals("失败")) {
				cityName = "全国";
				cityTv.setText(cityName);
			} else if (!cityName1.equals(cityName)) {
				cityName = cityName1;
				cityTv.setText(cityName);
			}

		} else {
			this.cityName = "全国";
			cityTv.setText("全国");
		}
		initList();
		setListner();
	}
	public Dialog dialog = null;

	/**
	 * Creates the dialog once and reuses it. It is shown only when the device is not on Wi-Fi, so
	 * on Wi-Fi loads run without a spinner.
	 */
	public void startLoading() {
		if (dialog == null) {
			dialog = new LoadingProgress(this, R.style.MyDialog);
		}
		if (!SystemTool.isWiFi(mContex)){
			dialog.show();
		}
	}

	// 停止进度条
	public void stopLoading() {
		// Does nothing if startLoading has never run.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	void findView() {
		titleTv = findViewById(R.id.title_name);
		backRly = findViewById(R.id.title_bar_rly);
		mlist = findViewById(R.id.my_doc_list_view);
		partRly = findViewById(R.id.project_part_pop_rly1);
		cityRly = findViewById(R.id.project_sort_pop_rly);
		partTv = findViewById(R.id.project_part_pop_tv);
		cityTv = findViewById(R.id.project_sort_pop_tv);
		partIv = findViewById(R.id.project_part_pop_iv);
		cityIv = findViewById(R.id.project_sort_pop_iv);
		otherRly = findViewById(R.id.ly_content_ly1);
		partSearchLy = findViewById(R.id.part_search_ly);
		partlist = findViewById(R.id.pop_project_listview);
		nodataTv = findViewById(R.id.my_collect_post_tv_nodata);

		// Constructing the popup also fills the city list, requests hot cities and starts location
		// updates, so all of these begin during onCreate rather than when the popup first opens.
		cityPop = new CityPopwindows(mContex, partRly);

		if (type.equals("1")) {
			titleTv.setText("超值特卖");

			source = "4";
		} else {
			titleTv.setText("最新上架");

			source = "5";
		}
		// Loads the parts at startup so the part panel is filled before the part tab is first
		// opened.
		loadPartList();
	}


	void setListner() {
		// The popup can also close through an outside touch or the back key, so the tab colours
		// are reset here as well.
		cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				initpop();
			}
		});
		// Hides the part panel first so that only one filter panel is open, then toggles the popup
		// and recolours both tabs.
		cityRly.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				if (cityPop.isShowing()) {
					cityPop.dismiss();
				} else {
					cityPop.showAsDropDown(partRly, 0, 0);
				}
				initpop();
			}
		});
		otherRly.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				initpop();
			}
		});
		partRly.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Reloads the parts on every tap, which also rebuilds the fragment for the
				// remembered parent part.
				loadPartList();
				if (partSearchLy.getVisibility() == View.GONE) {
					partSearchLy.setVisibility(View.VISIBLE);
				} else {
					partSearchLy.setVisibility(View.GONE);
				}
				initpop();
			}
		});
		backRly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

	}


	/**
	 * Colours each tab red while its panel is open and grey otherwise; 0 is View.VISIBLE. Call
	 * this after any change to either panel.
	 */
	void initpop() {
		if (partSearchLy.getVisibility() == 0) {
			partTv.setTextColor(Color.parseColor("#E95165"));
			partIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			partTv.setTextColor(Color.parseColor("#414141"));
			partIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}

		if (cityPop.isShowing()) {
			cityTv.setTextColor(Color.parseColor("#E95165"));
			cityIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			cityTv.setTextColor(Color.parseColor("#414141"));
			cityIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}
	}


	void loadPartList() {
		// Reset before the request, so if no row matches p_partId the first row is selected.
		mPosition = 0;

		KJHttp kjh = new KJHttp();

		String url = "https://api.example/V617/tao/parts/flag/3/" + Utils.getTokenStr();
		kjh.get(url, new StringCallBack() {
			@Override
			public void onSuccess(String t) {
				// Ignores empty or one-character bodies. A code other than "1" shows the server
				// message instead of a list.
				if (t != null&&t.length()>1) {
					String code = JSONUtil.resolveJson(t, "code");
					String message = JSONUtil.resolveJson(t, "message");
					if(code.equals("1")){
						TaoPopItemIv sortPop = new TaoPopItemIv();
						sortPop = JSONUtil.TransformProjectPop(t);
						lvGroupData = sortPop.getData();

						// Picks the row whose id equals p_partId. With duplicate ids the last
						// match wins, and with no match row 0 stays selected.
						for (int i = 0; i < lvGroupData.size(); i++) {
							if (p_partId.equals(lvGroupData.get(i).get_id())) {
								mPosition = i;
							}
						}
						adapter = new MyAdapter6(TaoLimitNewActivity.this, lvGroupData);

						partlist.setAdapter(adapter);

						// A fresh fragment replaces the previous one in the container. It receives
						// the parent id and the current sub-part id, and it reports the user's
						// choice back through NMProject2ListSelectListener.
						mFragment =  new ProjectDetailListFragment();
						FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

						mFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());

						fragmentTransaction.replace(R.id.pop_fragment_container2, mFragment);

						Bundle bundle = new Bundle();
						bundle.putString("id", lvGroupData.get(mPosition).get_id());
						bundle.putString("z_id", partId);
						mFragment.setArguments(bundle);

						// commitAllowingStateLoss lets the transaction go through even when this
						// network callback arrives after the activity state has been saved.
						fragmentTransaction.commitAllowingStateLoss();
					}else{
						ViewInject.toast(message);
					}

				}
			}
		});

		// Re-registered on every load. It reads lvGroupData at tap time, so it uses whatever list
		// is current.
		partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
									long arg3) {
				// Records the tapped parent, rebuilds the adapter and scrolls to the tapped row,
				// then swaps in a fragment for that parent. partId is left unchanged.
				mPosition = pos;
				p_partId = lvGroupData.get(pos).get_id();
				adapter = new MyAdapter6(TaoLimitNewActivity.this, lvGroupData);
				partlist.setAdapter(adapter);
				partlist.setSelection(pos);
				adapter.notifyDataSetChanged();

                mFragment =  new ProjectDetailListFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                mFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());

                fragmentTransaction.replace(R.id.pop_fragment_container2, mFragment);

                Bundle bundle = new Bundle();
                bundle.putString("id", lvGroupData.get(pos).get_id());
                bundle.putString("z_id", partId);
                mFragment.setArguments(bundle);

                fragmentTransaction.commitAllowingStateLoss();

			}
		});

	}

	/**
	 * Restarts paging after a filter change. It clears both lists, resets to page 1 and re-enables
	 * the bottom loader, which an empty page would have turned off.
	 */
	void onreshData(){
		lvHotIssueData = null;
		lvHotIssueMoreData = null;
		mCurPage = 1;
		startLoading();
		lodHotIssueData(true);
		mlist.setHasMore(true);
	}
	void initList() {
		// The handler must exist before the first load, because the worker thread posts to it.
		mHandler = getHandler();
		startLoading();
		lodHotIssueData(true);

		// Pull-to-refresh repeats the same steps as onreshData.
		mlist.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
			@Override
			public void onDropDown() {

				lvHotIssueData = null;
				lvHotIssueMoreData = null;
				mCurPage = 1;
				startLoading();
				lodHotIssueData(true);
				mlist.setHasMore(true);
			}
		});

		// A bottom load calls lodHotIssueData(false), which increments mCurPage before fetching.
		mlist.setOnBottomListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				lodHotIssueData(false);

			}
		});

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
									long id) {
				// Taps are ignored before the first page arrives or after an empty result.
				if(lvHotIssueData!=null && lvHotIssueData.size()>0){
					String _id = lvHotIssueData.get(pos).get_id();
					Intent it1 = new Intent();
					it1.putExtra("id", _id);
					it1.putExtra("source", source);
					it1.putExtra("objid", "0");
					it1.setClass(mContex, TaoDetailActivity591.class);
					startActivity(it1);
				}
			}
		});
	}

	/**
	 * When isDonwn is true, reloads the current page (page 1 after a reset) into lvHotIssueData.
	 * When it is false, fetches the next page and hands it to the handler, tagged with its page
	 * number.
	 */
	void lodHotIssueData(final boolean isDonwn) {
		// The page is fixed here on the calling thread. For example, with mCurPage at 2, a bottom
		// load sets both mCurPage and page to 3 before the thread starts.
		final int page = isDonwn ? mCurPage : ++mCurPage;
		new Thread(new Runnable() {

			public void run() {
				// The first-page result is written straight into lvHotIssueData from the worker
				// thread; message 1 then tells the main thread to display it.
				if (isDonwn) {
					if (page == 1) {
						// Type "1" requests feed "1", and every other type requests feed "2".
						// partId and cityName are read when the thread runs.
						if(type.equals("1")){
							lvHotIssueData = HttpData.loadLimitNewTaoData(page, partId,cityName,"1");
						}else{
							lvHotIssueData = HttpData.loadLimitNewTaoData(page, partId,cityName,"2");
						}

						mHandler.obtainMessage(1).sendToTarget();
					}
				} else {
					List<HomeTaoData> more;
					if(type.equals("1")){
						more = HttpData.loadLimitNewTaoData(page, partId,cityName,"1");
					}else{
						more = HttpData.loadLimitNewTaoData(page, partId,cityName,"2");
					}

					// arg1 carries the page so the handler can drop results that are no longer
					// current.
					mHandler.obtainMessage(2, page, 0, more).sendToTarget();
				}
			}
		}).start();

	}

	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		return new Handler() {
			@SuppressLint({ "NewApi", "SimpleDateFormat" })
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						// A non-empty first page gets a new adapter, a "last updated" label in
						// month-day hour:minute:second form, and ends both the pull and bottom
						// indicators. A null or empty result shows the no-data view instead.
						if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
							nodataTv.setVisibility(View.GONE);
							mlist.setVisibility(View.VISIBLE);

							stopLoading();

							hotAdpter = new HomeTaoAdpter548(TaoLimitNewActivity.this, lvHotIssueData);
							mlist.setAdapter(hotAdpter);

							SimpleDateFormat format = new SimpleDateFormat(
									"MM-dd HH:mm:ss");
							mlist.onDropDownComplete(getString(R.string.update_at)
									+ format.format(new Date()));

							mlist.onBottomComplete();

						} else {

							stopLoading();
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);

						}
						break;
					case 2:
						// Drops a page that no longer matches mCurPage; for example, a page-3
						// response that arrives after a pull-to-refresh has reset mCurPage to 1.
						if (msg.arg1 != mCurPage) {
							break;
						}
						lvHotIssueMoreData = (List<HomeTaoData>) msg.obj;
						// A null or empty page marks the end: bottom loading is disabled and the
						// footer stays visible.
						if (lvHotIssueMoreData != null
								&& lvHotIssueMoreData.size() > 0) {
							// hotAdpter is created by message 1, so appending requires that the
							// first page has already been shown.
							hotAdpter.add(lvHotIssueMoreData);
							hotAdpter.notifyDataSetChanged();

							mlist.onBottomComplete();
						} else {
							mlist.setHasMore(false);
							mlist.setShowFooterWhenNoMore(true);
							mlist.onBottomComplete();
						}
						break;
				}
			}
		};
	}

	@SuppressLint("InflateParams")
	void initViewData() {
		// 城市列表
		names = new ArrayList<String>();
		names.add("鞍山");
		names.add("保定");
		names.add("北京");
		names.add("常州");
		names.add("成都");
		names.add("大连");
		names.add("大庆");
		names.add("丹东");
		names.add("东莞");
		names.add("佛山");
		names.add("福州");
		names.add("阜阳");
		names.add("广州");
		names.add("贵阳");
		names.add("哈尔滨");
		names.add("邯郸");
		names.add("杭州");
		names.add("合肥");
		names.add("衡水");
		names.add("呼和浩特");
		names.add("吉林");
		names.add("济南");
		names.add("佳木斯");
		names.add("金华");
		names.add("昆明");
		names.add("兰州");
		names.add("临沂");
		names.add("柳州");
		names.add("洛阳");
		names.add("绵阳");
		names.add("南昌");
		names.add("南京");
		names.add("南宁");
		names.add("宁波");
		names.add("普洱");
		names.add("齐齐哈尔");
		names.add("秦皇岛");
		names.add("青岛");
		names.add("厦门");
		names.add("上海");
		names.add("绍兴");
		names.add("深圳");
		names.add("沈阳");
		names.add("石家庄");
		names.add("苏州");
		names.add("台州");
		names.add("泰安");
		names.add("太原");
		names.add("唐山");
		names.add("天津");
		names.add("通化");
		names.add("威海");
		names.add("潍坊");
		names.add("温州");
		names.add("乌鲁木齐");
		names.add("无锡");
		names.add("武汉");
		names.add("西安");
		names.add("西宁");
		names.add("烟台");
		names.add("阳江");
		names.add("延吉");
		names.add("宜昌");
		names.add("长春");
		names.add("长沙");
		names.add("郑州");
		names.add("重庆");
		names.add("珠海");
		names.add("淄博");

		// The header holds the all-cities row, the located-city row and the hot-city grid, and
		// sits above the pinyin-grouped list.
		headView = getLayoutInflater().inflate(
				R.layout.main_city_select__head_560, null);
		eListView.addHeaderView(headView);
		hotGridlist = headView.findViewById(R.id.group_grid_list1);

		loadHotCity();

		RelativeLayout cityAll = headView.findViewById(R.id.city_all_doc_rly);

		cityAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Choosing all cities saves "全国" as the stored city, reports it through Utils,
				// closes the popup and reloads from page 1.
				cityName = "全国";
				cityTv.setText(cityName);
				Cfg.saveStr(mContex, "dw_city",cityName);
				Utils.getCityOneToHttp(mContex, cityName,"1");
				cityPop.dismiss();
				initpop();
				onreshData();
			}

		});

		RelativeLayout cityAntuo = (RelativeLayout) headView
				.findViewById(R.id.city_auto_loaction_rly);

		cityLocTv = headView.findViewById(R.id.doc_city_select_tv);

		cityAntuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// autoCity is null until the first location callback and "失败" when no city was
				// found; both cases choose "全国".
				String city = TaoLimitNewActivity.this.autoCity;
				// 定位结果未返回时按失败处理
				if (city == null || city.equals("失败")) {
					cityName = "全国";
				} else {
					cityName = city;
				}

				cityTv.setText(cityName);
				Cfg.saveStr(mContex, "dw_city",cityName);
				Utils.getCityOneToHttp(mContex, cityName,"1");
				onreshData();
				cityPop.dismiss();
				initpop();
			}
		});

		pinAdapter = new PinyinAdapter(mContex, names);
		eListView.setAdapter(pinAdapter);
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				// Converts the group and child positions into an index in names by adding the
				// child counts of all earlier groups. For example, earlier groups of 3 and 4
				// children plus child 1 of group 2 give 3 + 4 + 1 = 8, so names.get(8). This
				// yields the tapped city only if the adapter groups the names in the same order as
				// the list.
				int tolal = 0;
				for (int j = 0; j < groupPosition; j++) {
					int chidsize1 = pinAdapter.getChildrenCount(j);
					tolal = tolal + chidsize1;
				}
				tolal = tolal + childPosition;
				String city = names.get(tolal);
				cityName = city;
				cityTv.setText(cityName);

				Cfg.saveStr(mContex, "dw_city",cityName);
				Utils.getCityOneToHttp(mContex, cityName,"1");
				onreshData();
				cityPop.dismiss();
				initpop();
				// Returning true marks the click as handled.
				return true;
			}
		});

		// Expands every group so the list shows all cities at once.
		int length = pinAdapter.getGroupCount();
		for (int i = 0; i < length; i++) {
			eListView.expandGroup(i);
		}

		assortView
				.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
					View layoutView = LayoutInflater.from(mContex).inflate(
							R.layout.alert_dialog_menu_layout, null);
					TextView text = (TextView) layoutView
							.findViewById(R.id.content);
					RelativeLayout alRly = (RelativeLayout) layoutView
							.findViewById(R.id.pop_city_rly);

					public void onTouchAssortUP() {
					}

					public void onTouchAssortListener(String str) {
						// Maps the touched index letter to its group position. -1 means no group
						// has that letter, so the list does not move.
						int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
						if (index != -1) {
							eListView.setSelectedGroup(index);
						}
					}
				});
	}

	/**
	 * Requests hot cities. When the code is "1", it fills the grid and makes each item set the
	 * city filter the same way as the other city rows; an empty body or another code leaves the
	 * grid empty.
	 */
	void loadHotCity() {
		KJHttp kjh = new KJHttp();
		String url = "https://api.example/V617/home/hotcity/device/android/market/baidu_market/" + Utils.getTokenStr();
		kjh.get(url, new StringCallBack() {
			@Override
			public void onSuccess(String t) {
				if (!TextUtils.isEmpty(t)) {
					String code = JSONUtil.resolveJson(t, "code");
					if(code.equals("1")){
						HotCity hcmodel = new HotCity();
						hcmodel = JSONUtil.TransformSingleBean(t, HotCity.class);
						hotcityList = new ArrayList<CityDocDataitem>();
						hotcityList = hcmodel.getData();
						hotcityAdapter = new HotCityAdapter(TaoLimitNewActivity.this, hotcityList);
						hotGridlist.setAdapter(hotcityAdapter);
						hotGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> arg0, View arg1,
													int pos, long arg3) {

								cityName = hotcityList.get(pos).getName();
								cityTv.setText(cityName);
								Cfg.saveStr(mContex, "dw_city",cityName);
								Utils.getCityOneToHttp(mContex, cityName,"1");
								onreshData();
								cityPop.dismiss();
								initpop();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Starts location updates with full address data and bd09ll coordinates. Results arrive in
	 * MyBDLocationListener, which writes cityLocTv, so initViewData must have run first.
	 */
	private void initLocation() {
		// 开启定位服务
		locationClient = new LocationClient(this);
		locationListener = new MyBDLocationListener();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * Stores the latest location and a city name for the auto-location row.
	 */
	public class MyBDLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			location = new Location();
			location.setAddress(bdLocation.getAddrStr());
			// Coordinates are stored in millionths of a degree; for example, latitude 39.9 becomes
			// 39900000 after the int cast.
			GeoPoint geoPoint = new GeoPoint(
					(int) (bdLocation.getLatitude() * 1E6),
					(int) (bdLocation.getLongitude() * 1E6));
			location.setGeoPoint(geoPoint);
			// Drops the last character of the reported city, so "成都市" becomes "成都" as it appears
			// in the names list. With no city, the row shows "失败", which the tap handler treats as
			// all cities.
			if (!TextUtils.isEmpty(bdLocation.getCity())) {
				cityLocTv.setText(bdLocation.getCity().substring(0,
						bdLocation.getCity().length() - 1));
				autoCity = bdLocation.getCity().substring(0,
						bdLocation.getCity().length() - 1);
			} else {
				cityLocTv.setText("失败");
				autoCity = "失败";
			}
		}

	}

	/**
	 * Full-screen, focusable popup holding the city list. Tapping outside it or on its backdrop
	 * closes it.
	 */
	public class CityPopwindows extends PopupWindow {

		public CityPopwindows(Context mContext, View v) {

			View view = View.inflate(mContext, R.layout.pop_city_diqu, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			// These fields must be set before initViewData, which adds the header and adapter to
			// eListView and wires assortView.
			eListView = view.findViewById(R.id.elist1);
			assortView = view.findViewById(R.id.assort1);
			othserRly = view.findViewById(R.id.ly_content_ly1);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// A background drawable is set so that outside touches and the back key can dismiss
			// the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			update();
			initViewData();
			initLocation();
			othserRly.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					dismiss();
					initpop();
				}
			});
		}
	}
	/**
	 * Receives the sub-part chosen in the fragment. It closes the part panel, labels the tab and
	 * reloads from page 1 with the new partId.
	 */
	class NMProject2ListSelectListener implements Project2ListSelectListener {

		@Override
		public void getValue(GroupDiscData siftPrice) {
			partSearchLy.setVisibility(View.GONE);
			partName = siftPrice.getCate_name();
			partId = siftPrice.get_id();
			partTv.setText(partName);
			initpop();
			onreshData();
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPause to report each visible session to the three analytics agents.
		MobclickAgent.onResume(mContex);
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContex);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener before stopping the client, so no location callback writes to
		// this activity's views after it is destroyed.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}
}
