/*
 * Shows a paged, pull-to-refresh list of diary posts filtered by a category and a city, with a
 * category panel and a city popup as the two filters. onCreate calls findView, which builds the
 * city popup (city index, hot cities, location lookup) and loads the categories; it then restores
 * the saved city and starts the first list load. List pages are fetched on a worker thread and
 * handed back through a Handler; each message is tagged with a load generation so stale replies
 * are dropped. Picking a city saves it under "dw_city", and picking a sub-category sets partId;
 * either one calls onreshData, which reloads from page 1.
 */
package com.oblanex.activity;

import com.module.home.view.LoadingProgress;
import com.module.commonview.activity.BBsDetailActivity;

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
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.oblanex.adpter.BBsListAdapter;
import com.oblanex.adpter.HotCityAdapter;
import com.oblanex.adpter.MyAdapter7;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.CityDocDataitem;
import com.oblanex.entity.GroupDiscData;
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

public class ZhengXingRijiActivity extends FragmentActivity {

	private final String TAG="ZhengXingRijiActivity";

	private LinearLayout partSearchLy;
	private TextView partTv;




	private RelativeLayout partRly;




	/**
	 * Last page requested: refreshes reset it to 1 and each load-more pre-increments it, so the
	 * first bottom load after a refresh asks for page 2.
	 */
	private int mCurPage = 1;// 翻页


	private TextView cityTv;


	private DropDownListView mlist;


	/**
	 * Rows currently shown; each page-1 reply replaces it, and taps on the list index into it by
	 * position.
	 */
	private List<BBsListData550> lvHotIssueData = new ArrayList<BBsListData550>();// 全局热议数据


	private List<BBsListData550> lvHotIssueMoreData = new ArrayList<BBsListData550>();// 更多

	private TextView titleTv;
	private RelativeLayout backRly;


	private RelativeLayout cityRly;

	/**
	 * Top-level categories from the last successful loadPartList reply; the panel list and the
	 * fragment arguments both read from it.
	 */
	private List<TaoPopItemIvData> lvGroupData = new ArrayList<TaoPopItemIvData>();// 淘一级数据

	private MyAdapter7 adapter;


	private ImageView partIv;



	private ImageView cityIv;



	private ListView partlist;// 淘一级选择



	private ProjectDetailListFragment mFragment;




	/**
	 * Static, so the selected index is shared by every instance of this activity; loadPartList
	 * resets it to 0 before it looks for p_partId again.
	 */
	public static int mPosition = 0;// 淘一级哪一个选中

	private String partName;// 淘一级名字





	/**
	 * Fixed sort and type arguments for every loadRijiData call; nothing here changes them.
	 */
	private String sortStr = "2";

	/**
	 * Sub-category id sent with each list request and passed to the fragment as "z_id"; it stays
	 * "0" until the fragment reports a choice.
	 */
	private String partId = "0";
	/**
	 * Id of the top-level category last tapped in partlist; loadPartList uses it to select that
	 * row again after reloading.
	 */
	private String p_partId = "0";



	private String type = "1";

	private String cityName;
	/**
	 * City read back from preferences in onCreate; it is empty when nothing has been saved yet.
	 */
	private String cityName1;
	/**
	 * Stays null until the first location callback, which sets either a trimmed city name or the
	 * failure marker "失败".
	 */
	private String autoCity;// 自动定位

	private LocationClient locationClient;
	private MyBDLocationListener mBDLocationListener;
	private Location location;


	private AssortView assortView;
	private ExpandableListView eListView;
	private List<String> names;// 城市列表

	private PinyinAdapter pinAdapter;

	private LinearLayout nodataTv;

	private CityPopwindows cityPop;

	private RelativeLayout otherRly;

	private Context mContex;

	private  MyGridView hotGridlist;
	private List< CityDocDataitem > hotcityList;	//	热门城市

	private TextView cityLocTv;

	private View headView;

	private RelativeLayout othserRly;


	private HotCityAdapter hotcityAdapter;

	private Handler mHandler;
	/**
	 * Load generation: every refresh increments it, and the handler drops any message whose arg1
	 * carries an older value.
	 */
	private int mLoadGen = 0;
	public Dialog dialog = null ;
	private BBsListAdapter hotAdpter ;
	/**
	 * Creates the dialog lazily on first use; it is shown only when the device is not on Wi-Fi.
	 */
	public void startLoading() {
		if (dialog == null)
			dialog = new LoadingProgress(ZhengXingRijiActivity.this, R.style.MyDialog);

		if (SystemTool.isWiFi(mContex)) {
		} else {
			dialog.show();
		}

	}

	/**
	 * Safe to call before startLoading, because a null dialog is skipped.
	 */
	public void stopLoading() {
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_zhengxing_riji);
		mContex = this ;

		cityName = "全国";
		findView();


		// An empty value or the failure marker falls back to "全国"; any other saved city becomes
		// the filter, and the label is set only when the value differs from the default.
		cityName1 = Cfg.loadStr(getApplicationContext(), "dw_city", "");
		if (cityName1.length() > 0) {
			if (cityName1.equals("失败")) {
				cityName = "全国";
				cityTv.setText(cityName);
			} else {
				if (!cityName1.equals(cityName)) {
					cityName = cityName1;
					cityTv.setText(cityName);
				}
			}

		} else {
			cityName = "全国";
			cityTv.setText("全国");
		}


		// Runs after the city is restored, so the first request already carries the saved city.
		initList();
		setListner();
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
       
		// The popup constructor also fills eListView and assortView, builds the city index,
		// requests hot cities and starts location, so all of that happens here.
		cityPop = new CityPopwindows(mContex, partRly);
		
		//标题栏设置
		titleTv.setText("整形日记");
		// Loads the categories once at startup so the panel is ready before its first opening.
		loadPartList();
	}

	void setListner() {

		// The popup can close from an outside touch without going through the tab, so the tab
		// colours are refreshed here too.
		cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				initpop();

			}
		});

		cityRly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opening the city filter hides the category panel, so at most one filter is open
				// at a time.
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

			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				initpop();
			}
		});

		partRly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Each tap refetches the categories, which also rebuilds the fragment with the
				// remembered selection.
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
	 * Syncs both tab labels and arrows with their panels: red while the category panel is visible
	 * or the city popup is showing, grey otherwise.
	 */
	void initpop() {

		if (partSearchLy.getVisibility() == View.VISIBLE) {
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

	// 加载数据


	void loadPartList() {
		// The loop below moves this to the row whose id matches p_partId; if none matches, the
		// first category stays selected.
		mPosition = 0;
		KJHttp kjh = new KJHttp();
		kjh.get("https://app-api.example/V617/tao/parts/flag/3/" + Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String t) {
				if (t != null && t.length() > 1) {

					String code = JSONUtil.resolveJson(t, "code");
					String message = JSONUtil.resolveJson(t, "message");
					if (code.equals("1")) {
						TaoPopItemIv taoPop = new TaoPopItemIv();
						taoPop = JSONUtil.TransformProjectPop(t);
						lvGroupData = taoPop.getData();

						// No break, so with duplicate ids the last matching row wins.
						for (int i = 0; i < lvGroupData.size(); i++) {
							if (p_partId.equals(lvGroupData.get(i).get_id())) {
								mPosition = i;
							}
						}
						adapter = new MyAdapter7(
								ZhengXingRijiActivity.this, lvGroupData);
						partlist.setAdapter(adapter);

						// A fresh fragment replaces the old one each time, receiving the selected
						// top-level id and the current sub-category id as arguments.
						mFragment = new ProjectDetailListFragment();
						FragmentTransaction fragmentTransaction = getSupportFragmentManager()
								.beginTransaction();
						mFragment
								.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
						fragmentTransaction.replace(
								R.id.pop_fragment_container2, mFragment);
						Bundle bundle = new Bundle();
						bundle.putString("id", lvGroupData.get(mPosition)
								.get_id());
						bundle.putString("z_id", partId);
						mFragment.setArguments(bundle);
						// The reply can arrive after the activity has saved its state, and
						// commit() would throw IllegalStateException in that case.
						fragmentTransaction.commitAllowingStateLoss();
					} else {
						ViewInject.toast(message);
					}

				}
			}
		});

		// Registered again on every call, which replaces the previous listener rather than adding
		// a second one.
		partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				mPosition = pos;

				// Remembered so that a later reload of the categories selects this row again.
				p_partId = lvGroupData.get(pos).get_id();

				adapter = new MyAdapter7(
						ZhengXingRijiActivity.this, lvGroupData);
				partlist.setAdapter(adapter);
				partlist.setSelection(pos);
				adapter.notifyDataSetChanged();

				mFragment = new ProjectDetailListFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				mFragment
						.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
				fragmentTransaction.replace(R.id.pop_fragment_container2,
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
	 * Same reset as a pull-down: clears both lists, returns to page 1, bumps the generation inside
	 * lodHotIssueData and re-enables load-more.
	 */
	void onreshData(){
		lvHotIssueData = null;
		lvHotIssueMoreData = null;
		mCurPage = 1;
		startLoading();
		lodHotIssueData(true);
		mlist.setHasMore(true);
	}
	/**
	 * 求热议数据
	 */

	void initList() {

		mHandler = getHandler();

		startLoading();
		lodHotIssueData(true);

		// 下拉刷新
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



		mlist.setOnBottomListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lodHotIssueData(false);
			}
		});



		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
									long arg3) {

				// Guards the window before the first reply, and also after a reset, while the list
				// is still null.
				if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
					String url = lvHotIssueData.get(pos).getUrl();
					String qid = lvHotIssueData.get(pos).getQ_id();

					Intent it2 = new Intent();
					it2.putExtra("url", url);
					it2.putExtra("qid", qid);
					it2.setClass(mContex, BBsDetailActivity.class);
					startActivity(it2);
				}


			}
		});

	}

	// 根据加载的主页面的页码显示不同的数据
	void lodHotIssueData(final boolean isDonwn) {

		if (isDonwn) {
			// Only refreshes open a new generation; load-more replies stay valid while no refresh
			// has started since.
			mLoadGen++;
		}
		final int gen = mLoadGen;
		// Computed on the calling thread so each request keeps its own page number: after a
		// refresh, two bottom loads ask for pages 2 and 3.
		final int page = isDonwn ? mCurPage : ++mCurPage;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isDonwn) {
					// Refresh callers always reset mCurPage to 1 first, so this check passes for
					// them.
					if (page == 1) {

						List<BBsListData550> data = HttpData
								.loadRijiData(partId, page, sortStr, type,cityName);

						// arg1 carries the generation and obj carries the list, which may be null
						// or empty.
						mHandler.obtainMessage(1, gen, 0, data).sendToTarget();
					}
				} else {

					List<BBsListData550> data = HttpData
							.loadRijiData(partId, page, sortStr, type,cityName);

					mHandler.obtainMessage(2, gen, 0, data).sendToTarget();
				}
			}
		}).start();

	}



	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		return new Handler() {
			@SuppressLint({ "NewApi", "SimpleDateFormat" })
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Example: a load-more sent in generation 3 returns after a pull-down has moved to
				// generation 4, and it is ignored so old rows are not appended to the new list.
				if (msg.arg1 != mLoadGen) {
					return;
				}
				switch (msg.what) {
					case 1:
						// Page-1 result: it replaces the adapter entirely, or shows the empty view
						// when nothing came back.
						lvHotIssueData = (List<BBsListData550>) msg.obj;

						// 下拉刷新
						if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
							nodataTv.setVisibility(View.GONE);
							mlist.setVisibility(View.VISIBLE);
							stopLoading();

							hotAdpter = new BBsListAdapter(ZhengXingRijiActivity.this,lvHotIssueData);
							mlist.setAdapter(hotAdpter);
							// Label pattern for the refresh time, e.g. "03-07 14:05:09".
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"MM-dd HH:mm:ss");
							mlist.onDropDownComplete(getString(R.string.update_at)
									+ dateFormat.format(new Date()));
							mlist.onBottomComplete();


						} else {
							stopLoading();
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);
						}

						break;
					case 2:
						// Next-page result: it is appended to the existing adapter, and an empty
						// or null reply turns off further bottom loads while keeping the footer
						// visible.
						lvHotIssueMoreData = (List<BBsListData550>) msg.obj;
						if (lvHotIssueMoreData != null
								&& lvHotIssueMoreData.size() > 0) {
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
		// Order matters, because onChildClick maps group and child positions back to an index in
		// this list.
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

		headView = getLayoutInflater().inflate( R.layout.main_city_select__head_560, null);
		// The header is added before setAdapter below, which older platform versions require for
		// list headers.
		eListView.addHeaderView(headView);
		hotGridlist =headView.findViewById(R.id.group_grid_list1);

		loadHotCity();
		RelativeLayout cityAll =headView.findViewById(R.id.city_all_doc_rly);
		cityAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cityName = "全国";
				cityTv.setText(cityName);
				Cfg.saveStr(mContex, "dw_city", cityName);
				cityPop.dismiss();
				initpop();
				onreshData();
			}
		});
		RelativeLayout cityAntuo =headView.findViewById(R.id.city_auto_loaction_rly);
		cityLocTv =headView.findViewById(R.id.doc_city_select_tv);
		cityAntuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A tap before any location result treats the null value the same as a failed
				// lookup.
				String city = autoCity;
				// 定位尚未返回时按失败处理
				if (city == null || city.equals("失败")) {
					cityName = "全国";
				} else {
					cityName = city;
				}
				cityTv.setText(cityName);
				Cfg.saveStr(mContex, "dw_city", cityName);
				onreshData();
				cityPop.dismiss();
				initpop();
			}
		});
		pinAdapter = new PinyinAdapter(mContex, names);
		eListView.setAdapter(pinAdapter);
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
										int groupPosition, int childPosition, long arg4) {
				String city = "";
				int tolal = 0;
				// Turns the group and child positions into a flat index by adding the child counts
				// of earlier groups; with groups of 3 and 5 children, group 2 child 1 gives 3+5+1
				// = 9. This relies on the adapter grouping names in list order.
				for (int j = 0; j < groupPosition; j++) {
					int chidsize1 = pinAdapter.getChildrenCount(j);
					tolal += chidsize1;
				}

				tolal = tolal + childPosition;
				city = names.get(tolal);

				cityName = city;
				cityTv.setText(cityName);
				Cfg.saveStr(mContex, "dw_city", cityName);

				onreshData();

				cityPop.dismiss();
				initpop();


				return true;
			}
		});


		// Every group is expanded up front so the whole index can be scrolled and jumped to.
		int length = pinAdapter.getGroupCount();
		for (int i = 0; i < length; i++) {
			eListView.expandGroup(i);
		}
		assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			View layoutView = View.inflate(mContex,	R.layout.alert_dialog_menu_layout, null);
			TextView text = layoutView.findViewById(R.id.content);
			RelativeLayout alRly = (RelativeLayout) layoutView
					.findViewById(R.id.pop_city_rly);

			public void onTouchAssortUP() {
			}

			public void onTouchAssortListener(String str) {
				// Looks up the touched index letter among the adapter's group keys; a letter with
				// no group returns -1 and is ignored.
				int index = pinAdapter.getAssort()
						.getHashList().indexOfKey(str);
				if (index != -1) {
					eListView.setSelectedGroup(index);
				}
			}

		});

	}

	/**
	 * Fills the hot-city grid in the popup header; a non-success code or an empty reply leaves the
	 * grid empty.
	 */
	void loadHotCity() {
		KJHttp kjh = new KJHttp();
		kjh.get("https://app-api.example/V617/home/hotcity/device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {

			@Override
			public void onSuccess(String t) {

				if (!TextUtils.isEmpty(t)) {
					String code = JSONUtil.resolveJson(t, "code");
					if (code.equals("1")) {

						HotCity hotcity = new HotCity();
						hotcity = JSONUtil.TransformSingleBean(t, HotCity.class);

						hotcityList = new ArrayList<CityDocDataitem>();
						hotcityList=hotcity.getData();
						hotcityAdapter =new HotCityAdapter(ZhengXingRijiActivity.this, hotcityList);
						hotGridlist.setAdapter(hotcityAdapter);
						hotGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
													View arg1, int pos, long arg3) {
								// Position indexes hotcityList, the same list the adapter was
								// built from.
								cityName = hotcityList.get(pos).getName();
								cityTv.setText(cityName);
								Cfg.saveStr(mContex, "dw_city", cityName);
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
	 * Address type "all" makes the result carry address fields such as the city; coordinates come
	 * back as bd09ll. The listener is removed again in onDestroy.
	 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		mBDLocationListener = new MyBDLocationListener();
		locationClient.registerLocationListener(mBDLocationListener);
		LocationClientOption option = new LocationClientOption();

		option.setAddrType("all");
		option.setCoorType("bd09ll");

		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	public class MyBDLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation bDLocation) {

			location = new Location();
			location.setAddress(bDLocation.getAddrStr());
			// Degrees are scaled to integer micro-degrees for GeoPoint, so 39.9 becomes 39900000.
			int latitude = (int) ((bDLocation.getLatitude()) * 1E6);
			int longtitude = (int) ((bDLocation.getLongitude()) * 1E6);
			GeoPoint geoPoint = new GeoPoint(latitude, longtitude);
			location.setGeoPoint(geoPoint);

			if (!TextUtils.isEmpty(bDLocation.getCity())) {
				// Drops the last character of the reported city, so a three-character value keeps
				// its first two.
				cityLocTv.setText(bDLocation.getCity().substring(0,
						bDLocation.getCity().length() - 1));
				autoCity = bDLocation.getCity().substring(0,
						bDLocation.getCity().length() - 1);
			} else {
				cityLocTv.setText("失败");
				autoCity = "失败";
			}

		}
	}

	/**
	 * City picker popup that fills the screen; the constructor also wires the outer activity's
	 * city views and starts location.
	 */
	public class CityPopwindows extends PopupWindow {

		public CityPopwindows(Context mContext, View v) {

			View view = View.inflate(mContext, R.layout.pop_city_diqu, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			// These assign outer-activity fields, and initViewData below depends on them being set
			// first.
			eListView = (ExpandableListView) view
					.findViewById(R.id.elist1);
			assortView = view.findViewById(R.id.assort1);
			othserRly = view.findViewById(R.id.ly_content_ly1);
			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			// 设置SelectPicPopupWindow弹出窗体的背景
			this.setBackgroundDrawable(new BitmapDrawable());
			// 设置SelectPicPopupWindow弹出窗体可点击
			this.setFocusable(true);
			this.setOutsideTouchable(true);

			// 刷新状态
			this.update();
			// 设置SelectPicPopupWindow的View
			this.setContentView(view);
			// Must run before initLocation, because it sets cityLocTv, which the location callback
			// writes to.
			initViewData();
			initLocation();
			othserRly.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					CityPopwindows.this.dismiss();
					initpop();

				}
			});
		}
	}


	// 一级淘宝
	class NMProject2ListSelectListener implements Project2ListSelectListener {

		@Override
		public void getValue(GroupDiscData projectItem) {

			// Called by the fragment when a sub-category is picked: it closes the panel, updates
			// the label and partId, and reloads page 1 with the new filter.
			partSearchLy.setVisibility(View.GONE);

			partName = projectItem.getCate_name();

			partId = projectItem.get_id();
			partTv.setText(partName);
			initpop();
			onreshData();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each analytics agent gets an onResume here that is paired with its onPause below.
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener and stops the client so location callbacks no longer reach this
		// activity's views.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(mBDLocationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}

}
