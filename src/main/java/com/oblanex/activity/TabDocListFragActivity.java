/*
 * Shows a paged, filterable list of doctors inside a hosting parent activity, with three filter
 * tabs: a part panel (a group list plus a ProjectDetailListFragment), a sort popup and a kind
 * popup. Picking a filter updates partId, sortStr or kindStr and calls onreshData, which resets
 * paging and starts lodHotIssueData on a background thread. Results come back through mHandler,
 * which replaces or extends the list. mLoadGen tags each request so that replies from a superseded
 * first-page load are dropped. The city comes from the saved "dw_city" setting, and a change seen
 * in onResume triggers a full reload; initpop recolours the three tabs after every open or close.
 */
package com.oblanex.activity;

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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.activity.interfaces.Project2ListSelectListener;
import com.oblanex.adpter.DoctorListAdpter;
import com.oblanex.adpter.MyAdapter5;
import com.oblanex.adpter.TaoPopAdapter;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.GroupDiscData;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

@SuppressLint("InflateParams")
public class TabDocListFragActivity extends FragmentActivity {
	private final String TAG = "TabDocListFragActivity";

	private Context mContex;

	private RelativeLayout partRly;
	private RelativeLayout sortRly;
	private RelativeLayout kindRly;

	private TextView partTv;
	private TextView sortTv;
	private TextView kindTv;

	private ImageView partIv;
	private ImageView sortIv;
	private ImageView kindIv;
	/**
	 * Index of the selected group in lvGroupData; it is static, so every instance shares it.
	 * loadPartList resets it to 0 before each fetch.
	 */
	public static int mPosition;

	private RelativeLayout otherRly;

	private LinearLayout nodataTv;
	private LinearLayout nowifiLy;
	private LinearLayout partSearchLy;
	private ListView partlist;
	private ProjectDetailListFragment mFragment;
	@SuppressLint("HandlerLeak")
	private Handler mHandler;
	private DoctorListAdpter hotAdpter;
	private DropDownListView mlist;
	/**
	 * Page last requested; first-page loads set it back to 1, and each bottom load increments it
	 * before requesting.
	 */
	private int mCurPage = 1;
	/**
	 * Generation of the latest first-page load; every request carries it in arg1, and the handler
	 * ignores messages whose value no longer matches.
	 */
	private int mLoadGen = 0;

	private Button refreshBt;
	private MyAdapter5 adapter;

	KindPopupwindows kindPop;
	SortPopupwindows sortPop;

	private TaoPopAdapter mSort2Adapter;
	private TaoPopAdapter mKind2Adapter;

	/**
	 * Current first page and the last extra page; both are nulled on every reset, so readers must
	 * check for null.
	 */
	private List<DocListData> lvHotIssueData = new ArrayList<DocListData>();
	private List<DocListData> lvHotIssueMoreData = new ArrayList<DocListData>();

	private String mCity = "全国"; // 城市
	private String curCity;

	private List<TaoPopItemIvData> lvGroupData = new ArrayList<TaoPopItemIvData>();
	private List<TaoPopItemData> lvSortData = new ArrayList<TaoPopItemData>();
	private List<TaoPopItemData> lvKindData = new ArrayList<TaoPopItemData>();

	/**
	 * Filter values sent with each request. "1" and "0" are the ids of the first sort and kind
	 * options the popups build, and sort_po and kind_po are the matching row positions.
	 */
	private String sortStr = "1";
	private String kindStr = "0";
	private int kind_po = 0;
	private int sort_po = 0;
	/**
	 * Id of the chosen second-level part, set by NMProject2ListSelectListener and passed to the
	 * fragment as "z_id".
	 */
	private String partId = "0";

	private String partName; // 选择的颜值，身材，皮肤等类型的名字

	/**
	 * Id of the chosen first-level group, used by loadPartList to find mPosition again after a
	 * fresh fetch.
	 */
	private String p_partId = "0";
	/**
	 * Loading dialog, created once by startLoading and reused afterwards.
	 */
	public Dialog dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.acty_tab_doc_select);
		mContex = this;

		// An empty saved city or the "失败" value falls back to "全国", so mCity is never empty.
		mCity = Cfg.loadStr(mContex, "dw_city", "");
		if (mCity.length() > 0) {
			if (mCity.equals("失败")) {
				mCity = "全国";
			}
		} else {
			mCity = "全国";
		}
		// Order matters: findView creates the popups that setListner and initpop use, and initList
		// installs mHandler before it starts the first load.
		findView();
        initList();
        setListner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);

		// Re-reads the saved city each time the activity returns, so a city picked elsewhere takes
		// effect here.
		curCity = Cfg.loadStr(mContex, "dw_city", "");

		if (curCity.length() > 0) {
			if (curCity.equals("失败")) {
				curCity = "全国";
			}

			// Example: mCity "全国" and a saved "上海" differ, so paging resets and initList starts a
			// first-page load with the new city, raising mLoadGen so any older reply is discarded.
			if (!curCity.equals(mCity)) {

				mCity = curCity;

				lvHotIssueData = null;
				lvHotIssueMoreData = null;
				mCurPage = 1;
				mlist.setHasMore(true);
				initList();
				setListner();
			}
		} else {
			// An empty saved city switches mCity back to "全国" without reloading, so the shown list
			// keeps its old city until the next load.
			mCity = "全国";
		}
		
		// Only toggles the offline banner; loads already started are not cancelled.
		if (SystemTool.checkNet(mContex)) {
			nowifiLy.setVisibility(View.GONE);
		} else {
			nowifiLy.setVisibility(View.VISIBLE);
		}
		
		refreshBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startLoading();
				// Keeps the loading dialog up for two seconds before checking the network; onTick
				// does nothing.
				new CountDownTimer(2000, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onFinish() {
						// When online, hides the banner and reloads from page 1; initList also
						// raises mLoadGen, so late replies from earlier loads are dropped.
						if (SystemTool.checkNet(mContex)) {
							nowifiLy.setVisibility(View.GONE);
							stopLoading();
							mCurPage = 1;
							initList();
							setListner();
						} else {
							stopLoading();
							nowifiLy.setVisibility(View.VISIBLE);
							ViewInject.toast(getResources().getString(
									R.string.no_wifi_tips));
						}
					}
				}.start();
			}
		});
		
		// Tapping the shared overlay on MainTableActivity closes the part panel. The same listener
		// is set in setListner as well, and each call replaces the previous one.
		MainTableActivity.zhedangLy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);
				initpop();
			}
		});
	}
	
	/** 显示加载框 */
	public void startLoading() {
		// The dialog is built once on the hosting parent activity and reused by later calls.
		if (dialog == null) {
			dialog = new LoadingProgress(getParent(), R.style.MyDialog);
		}
		dialog.show();
	}
	/** 结束加载框 */
	public void stopLoading() {
		// Does nothing if startLoading has never run.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	/**
	 * Binds the views and builds both popups, then starts fetching the part groups; the popups
	 * must exist before setListner and initpop run.
	 */
	void findView() {
		mlist = (DropDownListView) findViewById(R.id.my_doc_list_view);
		partRly = (RelativeLayout) findViewById(R.id.project_part_pop_rly1);
		sortRly = (RelativeLayout) findViewById(R.id.project_sort_pop_rly);
		kindRly = (RelativeLayout) findViewById(R.id.project_kind_pop_rly);
		partTv = (TextView) findViewById(R.id.project_part_pop_tv);
		sortTv = (TextView) findViewById(R.id.project_sort_pop_tv);
		kindTv = (TextView) findViewById(R.id.project_kind_pop_tv);
		partIv = (ImageView) findViewById(R.id.project_part_pop_iv);
		sortIv = (ImageView) findViewById(R.id.project_sort_pop_iv);
		kindIv = (ImageView) findViewById(R.id.project_kind_pop_iv);
		otherRly = (RelativeLayout) findViewById(R.id.ly_content_ly1);
		partSearchLy = (LinearLayout) findViewById(R.id.part_search_ly);
		partlist = (ListView) findViewById(R.id.pop_project_listview);
		nodataTv = (LinearLayout) findViewById(R.id.my_collect_post_tv_nodata);
		nowifiLy = (LinearLayout) findViewById(R.id.no_wifi_ly1);
		refreshBt = (Button) findViewById(R.id.refresh_bt);
		// The popups are built only here, so their option lists are filled once.
		sortPop = new SortPopupwindows(mContex, partRly);
		kindPop = new KindPopupwindows(mContex, partRly);
        loadPartList();
	}

	/**
	 * The sort and kind tabs hide the part panel before toggling their popup, and every handler
	 * ends with initpop so the tab colours follow the new state.
	 */
	void setListner() {

		// Dismissing a popup by any means, including an outside touch, recolours the tabs.
		kindPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				initpop();
			}
		});

		sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				initpop();
			}
		});

		kindRly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);

				if (kindPop.isShowing()) {
					kindPop.dismiss();
				} else {
					kindPop.showAsDropDown(partRly, 0, 0);
				}
				initpop();
			}
		});

		sortRly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);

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

				// Refetches the groups on every tap, which also rebuilds the fragment for the
				// group that matches p_partId.
				loadPartList();

				// The part panel and MainTableActivity.zhedangLy are always shown and hidden
				// together.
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
	 * An open state draws the label red with the red arrow, and a closed state grey. The part tab
	 * reads the panel's visibility, while the other two read isShowing().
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

		if (kindPop.isShowing()) {
			kindTv.setTextColor(Color.parseColor("#E95165"));
			kindIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			kindTv.setTextColor(Color.parseColor("#414141"));
			kindIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}
	}

	/**
	 * Fetches the first-level groups, selects the one matching p_partId, and replaces the fragment
	 * in pop_fragment_container2 with a fresh ProjectDetailListFragment for that group; the item
	 * listener does the same for a tapped group.
	 */
	void loadPartList() {
		mPosition = 0;
		KJHttp kjh = new KJHttp();
		String url = "https://api.app.example/V617/tao/parts/flag/3/" + Utils.getTokenStr();

		kjh.get(url, new StringCallBack() {

			@Override
			public void onSuccess(String t) {
				// Replies that are null or one character long are ignored without any feedback.
				if (t != null && t.length() > 1) {
					String code = JSONUtil.resolveJson(t,
							"code");
					String message = JSONUtil.resolveJson(t,
							"message");
					// Only code "1" counts as success; any other code shows the server's message
					// as a toast.
					if (code.equals("1")) {

						TaoPopItemIv taoPop = new TaoPopItemIv();
						taoPop = JSONUtil.TransformProjectPop(t);

						lvGroupData = taoPop.getData();

						// Picks the last group whose id equals p_partId; with no match mPosition
						// stays 0, so the first group is used. Example: p_partId "0" with ids "5"
						// and "9" leaves mPosition at 0.
						for (int i = 0; i < lvGroupData.size(); i++) {
							if (p_partId.equals(lvGroupData.get(i).get_id())) {
								mPosition = i;
							}
						}

						adapter = new MyAdapter5(
								TabDocListFragActivity.this, lvGroupData);
						partlist.setAdapter(adapter);
						mFragment = new ProjectDetailListFragment();
						FragmentTransaction fragmentTransaction = getSupportFragmentManager()
								.beginTransaction();
						mFragment
								.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());

						fragmentTransaction.replace(
								R.id.pop_fragment_container2, mFragment);

						// The fragment receives the group id as "id" and the current partId as
						// "z_id".
						Bundle bundle = new Bundle();
						bundle.putString(
								"id",
								lvGroupData.get(mPosition)
										.get_id());
						// 第一个id
						bundle.putString("z_id", partId);
						// 第二个id
						mFragment.setArguments(bundle);

						// commitAllowingStateLoss lets the swap go through even if the reply
						// arrives after the activity has saved its state.
						fragmentTransaction.commitAllowingStateLoss();
					} else {
						ViewInject.toast(message);
					}
				}
			}
		});

		partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// Stores the choice in p_partId so that later refetches reselect this group.
				mPosition = pos;
				p_partId = lvGroupData.get(pos).get_id();

				// A new adapter is set instead of reusing the old one, and the list then scrolls
				// to the tapped row.
				adapter = new MyAdapter5(TabDocListFragActivity.this,
						lvGroupData);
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
				// 第一个id
				bundle.putString("z_id", partId);
				// 第二个id

				mFragment.setArguments(bundle);

				fragmentTransaction.commitAllowingStateLoss();

			}
		});

	}
	/**
	 * Resets to page 1 and starts a first-page load with the current filters; runs after every
	 * filter change.
	 */
	void onreshData() {

		// Nulling the lists makes item taps do nothing until the new first page arrives.
		lvHotIssueData = null;
		lvHotIssueMoreData = null;
		mCurPage = 1;
		startLoading();
		lodHotIssueData(true);
		mlist.setHasMore(true);
	}
	/**
	 * 初始化
	 */
	void initList() {
		// Makes a new handler on each call, replacing the one that lodHotIssueData posts to.
		mHandler = getHandler();
		startLoading();
		lodHotIssueData(true);

		// A pull-down does the same reset as onreshData.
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

		/**
		 *  底部显示更多数据
		 */
		mlist.setOnBottomListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requests the next page; mCurPage is advanced inside lodHotIssueData.
				lodHotIssueData(false);
			}
		});

		/**
		 * 上部listview，点击触发事件
		 */
		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
					long arg3) {

				// Taps are ignored while the list is null or empty, as it is between a reset and
				// the next reply.
				if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
					String docId = lvHotIssueData.get(pos)
							.getUser_id();
					String docName = lvHotIssueData.get(pos)
							.getUsername();

					// Opens the doctor detail screen with the doctor's id and name and the current
					// partId.
					Intent it0 = new Intent();
					it0.putExtra("docId", docId);
					it0.putExtra("docName", docName);
					it0.putExtra("partId", partId);
					// 跳转的界面
					it0.setClass(mContex, DoctorDetailsActivity592.class);
					startActivity(it0);
				}
			}
		});
	}

	/**
	 * 下拉刷新 加载更多
	 * 
	 */
	void lodHotIssueData(final boolean isDonwn) {

		// Runs the request off the main thread and reports back through mHandler: message 1 for a
		// first page, message 2 for a further page. The result travels in the message, and replies
		// overtaken by a later first-page load are dropped.
		final int page = isDonwn ? mCurPage : ++mCurPage;
		// Only first-page loads raise the generation; a bottom load reuses the current value.
		// Example: page 2 is pending with gen 3, a pull-down sets mLoadGen to 4, and the page-2
		// reply tagged 3 is dropped.
		final int gen = isDonwn ? ++mLoadGen : mLoadGen;
		Thread contThread = new Thread(new Runnable() {

			@Override
			public void run() {

				// partId, mCity, sortStr and kindStr are read when the thread runs, not when the
				// load was requested.
				if (isDonwn) {
					// A first-page request whose page is not 1 sends nothing, so callers reset
					// mCurPage to 1 before such loads.
					if (page == 1) {
						List<DocListData> data = HttpData.loadDocListData1(partId,
								page, mCity, sortStr, kindStr);
						mHandler.obtainMessage(1, gen, 0, data).sendToTarget();

					}
				} else {
					List<DocListData> data = HttpData.loadDocListData1(partId,
							page, mCity, sortStr, kindStr);
					mHandler.obtainMessage(2, gen, 0, data).sendToTarget();
				}
			}
		});

		contThread.start();
	}

	/**
	 * 更新列表
	 * 
	 * @return
	 */
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("deprecation")
	private Handler getHandler() {
		// Created in initList on the UI thread, so messages are handled there and may update
		// views.
		return new Handler() {
			@SuppressLint({"NewApi", "SimpleDateFormat"})
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Stale replies are dropped without touching the dialog or the list.
				if (msg.arg1 != mLoadGen) {
					return;
				}
				switch (msg.what) {
				case 1:

					// The first page replaces the list and gets a fresh adapter, and the drop-down
					// header shows the update time in MM-dd HH:mm:ss.
					lvHotIssueData = (List<DocListData>) msg.obj;
					if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
						nodataTv.setVisibility(View.GONE);
						mlist.setVisibility(View.VISIBLE);
						stopLoading();
						hotAdpter = new DoctorListAdpter(
								TabDocListFragActivity.this, lvHotIssueData);
						mlist.setAdapter(hotAdpter);
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"MM-dd HH:mm:ss");
						mlist.onDropDownComplete(getString(R.string.update_at)
								+ dateFormat.format(new Date()));
						mlist.onBottomComplete();
					} else {
						// A null or empty first page hides the list and shows the no-data view.
						stopLoading();
						nodataTv.setVisibility(View.VISIBLE);
						mlist.setVisibility(View.GONE);
					}

					break;
				case 2:

					// Extra pages are appended to the existing adapter; a null or empty page marks
					// the list as having no more and keeps the footer visible.
					lvHotIssueMoreData = (List<DocListData>) msg.obj;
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

	/**
	 * 点击 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press opens the CustomDialog on the parent instead of leaving, and the super
		// implementation is skipped for it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			CustomDialog dialog = new CustomDialog(getParent(),
					R.style.mystyle, R.layout.customdialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the three analytics calls in onResume.
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}
	/**
	 * Callback from ProjectDetailListFragment when a second-level part is picked: closes the
	 * panel, shows the name on the part tab and reloads with the new partId.
	 */
	class NMProject2ListSelectListener implements Project2ListSelectListener {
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
	 * Full-screen popup listing the sort options; tapping either ly_content area dismisses it
	 * unless Utils.isFastDoubleClick reports a repeated tap.
	 */
	public class SortPopupwindows extends PopupWindow {
		@SuppressLint("InflateParams")
		public SortPopupwindows(Context mContext, View v) {
			View view = View.inflate(mContext, R.layout.pop_tao_zx_project,
					null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// A background drawable is set so that setOutsideTouchable can dismiss the popup on
			// outside touches.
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

			// Ids "1" to "4" are sent as sortStr; the default "1" is the first entry, matching
			// sort_po 0.
			TaoPopItemData a1 = new TaoPopItemData();
			a1.set_id("1");
			a1.setName("智能排序");
			TaoPopItemData a2 = new TaoPopItemData();
			a2.set_id("2");
			a2.setName("服务优先");
			TaoPopItemData a3 = new TaoPopItemData();
			a3.set_id("3");
			a3.setName("案例优先");
			TaoPopItemData a4 = new TaoPopItemData();
			a4.set_id("4");
			a4.setName("热心优先");

			lvSortData.add(a1);
			lvSortData.add(a2);
			lvSortData.add(a3);
			lvSortData.add(a4);

			mSort2Adapter = new TaoPopAdapter(mContex, lvSortData,
					sort_po);
			prlist1.setAdapter(mSort2Adapter);

			prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {

					// Example: tapping the third row sets sortStr to "3" and sort_po to 2, then
					// reloads from page 1.
					sortStr = lvSortData.get(pos).get_id();

					sort_po = pos;

					sortTv.setText(lvSortData.get(pos).getName());

					sortPop.dismiss();
					initpop();
					onreshData();
					// The adapter is rebuilt with the new position, just as sort_po was passed at
					// construction.
					mSort2Adapter = new TaoPopAdapter(mContex,
							lvSortData, pos);
					prlist1.setAdapter(mSort2Adapter);
				}
			});

		}
	}

	/**
	 * Same layout and dismissal behaviour as SortPopupwindows, but for the kind filter.
	 */
	public class KindPopupwindows extends PopupWindow {
		@SuppressLint("InflateParams")
		public KindPopupwindows(Context mContext, View v) {
			View view = View.inflate(mContext, R.layout.pop_tao_zx_project,
					null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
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
						kindPop.dismiss();

						initpop();
					}
				}
			});

			otherRly21.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					if (!Utils.isFastDoubleClick()) {
						kindPop.dismiss();
						initpop();
					}
				}
			});

			// Ids "0" to "4" are sent as kindStr; the default "0" comes first, matching kind_po 0.
			TaoPopItemData a0 = new TaoPopItemData();
			a0.set_id("0");
			a0.setName("不限职称");
			TaoPopItemData a1 = new TaoPopItemData();
			a1.set_id("1");
			a1.setName("住院医师");
			TaoPopItemData a2 = new TaoPopItemData();
			a2.set_id("2");
			a2.setName("主治医师");
			TaoPopItemData a3 = new TaoPopItemData();
			a3.set_id("3");
			a3.setName("副主任医师");
			TaoPopItemData a4 = new TaoPopItemData();
			a4.set_id("4");
			a4.setName("主任医师");

			lvKindData.add(a0);
			lvKindData.add(a1);
			lvKindData.add(a2);
			lvKindData.add(a3);
			lvKindData.add(a4);

			mKind2Adapter = new TaoPopAdapter(mContex, lvKindData,
					kind_po);
			prlist11.setAdapter(mKind2Adapter);

			prlist11.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {

					// Example: tapping the last row sets kind_po to 4 and kindStr to "4", then
					// dismisses the popup and reloads.
					kind_po = pos;

					kindStr = lvKindData.get(pos).get_id();

					kindTv.setText(lvKindData.get(pos).getName());

					kindPop.dismiss();
					initpop();
					onreshData();
					mKind2Adapter = new TaoPopAdapter(mContex,
							lvKindData, pos);
					prlist11.setAdapter(mKind2Adapter);
				}
			});
		}
	}
}
