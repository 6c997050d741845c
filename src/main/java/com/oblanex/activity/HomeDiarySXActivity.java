/*
 * Shows a list of diary posts that can be filtered by city and by a two-level tag choice, with
 * pull-to-refresh and load-more paging. On resume, the stored location name decides which city to
 * look up. loadCityList then fetches the city and tag lists, builds the city popup and the tag
 * panel, and starts the post list. Each city or tag change goes through onreshData, which resets
 * paging and calls lodHotIssueData. That method fetches a page on a worker thread and posts the
 * result to a Handler, where a generation counter discards answers that a newer refresh has
 * replaced.
 */
package com.oblanex.activity;

import com.module.commonview.activity.BBsDetailActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanex.activity.interfaces.Project2ListSelectListener;
import com.oblanex.adpter.DiaryCityAdapter;
import com.oblanex.adpter.DiaryListAdapter;
import com.oblanex.adpter.MyAdapter9;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.CityPart;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.entity.IdName;
import com.oblanex.entity.MainCity;
import com.oblanex.entity.MainCityData;
import com.oblanex.entity.TaoPopItemIvData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.CustomDialog;
import com.oblanex.view.DropDownListView;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import simplecache.ACache;

public class HomeDiarySXActivity extends FragmentActivity{
	GridView cityPartlist;
	DiaryCityAdapter homepartAdater;
	private DiaryListAdapter bbsListAdapter;// 贴子
	private ACache mCache;
	private Context mContext;
	private final String TAG = "HomeDiarySXActivity";
	/**
	 * 记录处于第几页
	 */
	private int mCurPage = 1;
	/**
	 * Generation of the latest refresh. Each refresh increments it, and each fetch tags its
	 * message with the value it started with, so the Handler drops results whose tag no longer
	 * matches.
	 */
	private int mLoadGen = 0;
	private Handler mHandler;
	private List<BBsListData550> lvBBslistData = new ArrayList<BBsListData550>();
	private List<BBsListData550> lvBBslistMoreData = new ArrayList<BBsListData550>();

	private DropDownListView mlist;

	private LinearLayout nodataTv;
	PartPopupwindows partPop;
	/** 美购的分类 **/
	private String partId = "0";
	private String partName;
	private List<TaoPopItemIvData> lvGroupData = new ArrayList<TaoPopItemIvData>();
	private MyAdapter9 adapter;
	/**
	 * Index of the selected first-level tag in lvGroupData. It is static, so every instance of
	 * this activity shares one value.
	 */
	public static int mPosition;
	/**
	 * Id of the first-level tag last picked in the left list, used to restore mPosition when the
	 * tags are reloaded.
	 */
	private String p_partId="0";
	private ProjectDetailListFragment mFragment;
	private LinearLayout contentLy;
	private ListView partlist;
	private TextView partTv;
	private ImageView partIv;
	private RelativeLayout partRly;
	private RelativeLayout otherRly;
	private LinearLayout partSearchLy;
	ImageOptions imageOptions;
	private List<IdName> citys=new ArrayList<IdName>();
	private List<IdName> parts=new ArrayList<IdName>();
	/**
	 * Id of the selected city, put into both the city/tag URL and the post query. It stays "0"
	 * until a name match or a grid pick sets it.
	 */
	private String cityId="0";
	private TextView cityTv;
	private LinearLayout cityRly;
	/**
	 * Index of the highlighted city in citys, handed to DiaryCityAdapter.
	 */
	private int cru=0;
	private String curCity = "";
	private String city = "";
	private RelativeLayout searchRly;
	private int windowsWight;
	/**
	 * Set by the scan of citys in loadCityList. If citys comes back empty, the loop does not run
	 * and the previous value remains.
	 */
	private boolean isCity = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//设置顶部title不可见
		setContentView(R.layout.acty_home_diary_sx);

		mContext = this;
		mCache = ACache.get(this);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Screen width in pixels, later used to stretch the city grid in the popup.
		windowsWight = metric.widthPixels;
		imageOptions = new ImageOptions.Builder()
				.setIgnoreGif(false)
				.setUseMemCache(true) 
				.setConfig(Bitmap.Config.RGB_565)
				.build();
		// initloadCity only fills citylist, which the city popup uses to decide whether a picked
		// name is saved. The post list itself is started from loadCityList, which onResume calls.
		initloadCity();
		initView();//数据显示
	}
	
	public  Dialog dialog=null;//加载框
	
	/**
	 *  设置等待对话框
	 */
	public void startLoading() {
		// The dialog is built once and reused on later calls.
		if (dialog == null) {
			dialog = new LoadingProgress(this,R.style.MyDialog);
		}
		dialog.show();
	}
	
	/**
	 *  取消等待对话框
	 */
	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The stored name picks the city. Empty or "失败" fall back to "全国" and reload every time.
		// Any other name reloads only when it differs from city, so returning with the same city
		// keeps the current list.
		curCity = Cfg.loadStr(mContext, "dw_city", "");
		if (curCity.length() > 0) {
			if (curCity.equals("失败")) {
				city = "全国";
				loadCityList();
			} else {
				if (!curCity.equals(city)) {
					city = curCity;
					loadCityList();
				}
			}
		} else {
			city = "全国";
			loadCityList();
		}
	}
	

	/**
	 * 控件初始化和数据加载
	 */
	void initView(){
		cityRly = (LinearLayout) findViewById(R.id.city_home_ly);
		cityTv = (TextView) findViewById(R.id.tab_doc_list_city_tv);
		searchRly = (RelativeLayout) findViewById(R.id.bbs_list_search_rly);
		contentLy = (LinearLayout) findViewById(R.id.content);
		mlist = (DropDownListView) findViewById(R.id.my_doc_list_view);

		partRly = (RelativeLayout) findViewById(R.id.project_part_pop_rly1);
		partTv = (TextView) findViewById(R.id.project_part_pop_tv);
		partIv = (ImageView) findViewById(R.id.project_part_pop_iv);
		otherRly = (RelativeLayout) findViewById(R.id.ly_content_ly1);
		partSearchLy = (LinearLayout) findViewById(R.id.part_search_ly);
		partlist = (ListView) findViewById(R.id.pop_project_listview);
		nodataTv = (LinearLayout) findViewById(R.id.my_collect_post_tv_nodata);
		
		cityRly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.tongjiApp(mContext, "sharelist_city", "post", "post","");
				// citys stays empty until loadCityList succeeds, which is also where partPop is
				// built, so this check keeps a null popup from being shown.
				if(citys.size()>0){
					partPop.showAtLocation(contentLy, Gravity.CENTER, 0, 0);
				}
			}
		});


		searchRly.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (!Utils.isFastDoubleClick()) {
					try {
						Utils.tongjiApp(mContext, "sharelist_search", "post", "post","");
						Intent it = new Intent();
						it.putExtra("keys", "");
						it.setClass(mContext, SearchAllActivity.class);
						startActivity(it);
					} catch (Exception e) {
					}
				}
			}
		});
		
		otherRly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				// zhedangLy is a static view owned by MainTableActivity. Every handler here shows
				// and hides it together with partSearchLy.
				MainTableActivity.zhedangLy.setVisibility(View.GONE);
			}
		});

		partRly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (partSearchLy.getVisibility() == View.GONE) {
					Utils.tongjiApp(mContext, "sharelist_tag", "post", "post","");
					partSearchLy.setVisibility(View.VISIBLE);
					MainTableActivity.zhedangLy.setVisibility(View.VISIBLE);
				} else {
					
					partSearchLy.setVisibility(View.GONE);
					MainTableActivity.zhedangLy.setVisibility(View.GONE);
				}

				// Opening or closing the tag panel also closes the city popup, so only one picker
				// is visible.
				if (partPop != null) {
					if (partPop.isShowing()) {
						partPop.dismiss();
					}
				}
			}
		});
		MainTableActivity.zhedangLy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				MainTableActivity.zhedangLy.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 获取页面的地区，分类，产品分类
	 */
	void loadCityList(){
		if (SystemTool.checkNet(mContext)) {
			// Same endpoint as LoadPartCityList. This call uses the city part of the response; the
			// other uses the tag part.
			RequestParams params = new RequestParams("https://api.example/V617/board/sharecitypart/device/android/market/baidu_market/cityId/"+cityId+"/"+Utils.getTokenStr());
			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String arg0) {
					try {
					if (arg0!=null) {
						CityPart cp=new CityPart();
						cp=JSONUtil.TransformSingleBean(arg0, CityPart.class);
						citys=cp.getData().getCity();
						int sizecity=citys.size();
						// On a match the loop breaks, so cityId, cru and isCity keep that entry,
						// while each miss before it resets cru to 0 and isCity to false. Example:
						// if city equals the name at index 2, indices 0 and 1 reset cru, then i=2
						// sets cru=2 and stops.
						for (int i = 0; i < sizecity; i++) {
							if (city.equals(citys.get(i).getName())) {
								cityId=citys.get(i).getId();
								cru=i;
								isCity=true;
								break;
							}else{
								cru=0;
								isCity=false;
							}
						}
						
						if (isCity) {
							cityTv.setText(city);
						} else {
							cityTv.setText("全国");
						}
					
					// The popup is rebuilt on each successful load so its grid uses the new citys
					// and cru. The tag list and post list follow with the updated cityId.
					partPop = new PartPopupwindows(mContext,contentLy);
					LoadPartCityList();
					initList();
					
					}
					} catch (Exception e) {
						// A parse failure still starts the post list, using whatever cityId was
						// set before.
						e.printStackTrace();
						initList();
					}
				
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					// A network error still loads posts with the current cityId; a cancelled
					// request loads nothing.
					initList();
				}
				@Override
				public void onCancelled(CancelledException arg0) {
				}

				@Override
				public void onFinished() {
				}
			});
		}else{
			// Without a connection the city and tag lists are skipped and only the post list is
			// requested.
			initList();
		}
	}
	
	@SuppressWarnings("deprecation")
	void LoadPartCityList() {
		// mPosition stays 0, the first tag, when p_partId matches none of the reloaded tags.
		mPosition = 0;
		if (lvGroupData != null && lvGroupData.size() > 0) {
			lvGroupData.clear();
		}
		RequestParams params = new RequestParams("https://api.example/V617/board/sharecitypart/device/android/market/baidu_market/cityId/"+cityId+"/"+Utils.getTokenStr());
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String arg0) {
					if (arg0!=null) {
						try {
							CityPart cp=new CityPart();
							cp=JSONUtil.TransformSingleBean(arg0, CityPart.class);
							
							parts=cp.getData().getTag();
							
							int sizes=parts.size();
							for (int i = 0; i < sizes; i++) {
								TaoPopItemIvData itm = new TaoPopItemIvData();
								itm.set_id(parts.get(i).getId());
								itm.setName(parts.get(i).getName());
								lvGroupData.add(itm);
							}
							// There is no break, so if an id repeats, the last matching index
							// wins.
							for (int i = 0; i < lvGroupData.size(); i++) {
								if (p_partId.equals(lvGroupData.get(i).get_id())) {
									mPosition=i;
									
								}
							}

							adapter = new MyAdapter9(HomeDiarySXActivity.this, lvGroupData);
							partlist.setAdapter(adapter);
							
							
							// The right pane is a new ProjectDetailListFragment showing the tag at
							// mPosition, with partId as the current pick. commitAllowingStateLoss
							// lets the transaction run even if the response arrives after the
							// activity saved its state. If no tags came back, get(mPosition)
							// throws and the catch skips the pane.
							mFragment = new ProjectDetailListFragment();
							FragmentTransaction fragmentTransaction = getSupportFragmentManager()
									.beginTransaction();
							mFragment
									.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());

							fragmentTransaction.replace(R.id.pop_fragment_container2,
									mFragment);
							Bundle bundle = new Bundle();
							bundle.putString("id", lvGroupData
									.get(mPosition).get_id());
							bundle.putString("z_id", partId);
							mFragment.setArguments(bundle);
							fragmentTransaction.commitAllowingStateLoss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
			}
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onFinished() {
			}
		});
		// Registered on each call, replacing the previous listener. Picking a tag rebuilds the
		// adapter and fragment as the initial load does, but posts are only refetched once a child
		// is chosen in the fragment.
		partlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mPosition = arg2;
				p_partId = lvGroupData.get(
						arg2).get_id();

				adapter = new MyAdapter9(HomeDiarySXActivity.this, lvGroupData);

				partlist.setAdapter(adapter);

				partlist.setSelection(arg2);
				adapter.notifyDataSetChanged();

				mFragment = new ProjectDetailListFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				mFragment
						.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());

				fragmentTransaction.replace(R.id.pop_fragment_container2,
						mFragment);
				Bundle bundle = new Bundle();
				bundle.putString("id", lvGroupData.get(
						arg2).get_id());
				bundle.putString("z_id", partId);
				mFragment.setArguments(bundle);
				fragmentTransaction.commitAllowingStateLoss();

			}

		});

	
	}
	
	/**
	 * 刷新数据
	 */
	void onreshData(){
		// Unlike the pull-down handler, this refresh shows no loading dialog.
		lvBBslistData = null;
		lvBBslistMoreData = null;
		mCurPage = 1;
		lodHotIssueData(true);
		mlist.setHasMore(true);

	}

	/**
	 * 贴子列表加载
	 */
	void initList() {
		// A new Handler is made on each call, bound to the calling thread's looper. Messages
		// already posted to an older Handler still arrive there, and the generation check drops
		// them if stale.
		mHandler = getHandler();
		startLoading();
		lodHotIssueData(true);
		mlist.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
			@Override
			public void onDropDown() {
				lvBBslistData = null;
				lvBBslistMoreData = null;
				mCurPage = 1;
				startLoading();
				lodHotIssueData(true);
				mlist.setHasMore(true);

			}
		});

		// Reaching the bottom asks for the next page; lodHotIssueData advances mCurPage before the
		// fetch.
		mlist.setOnBottomListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lodHotIssueData(false);
			}
		});

		mlist.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
					long arg3) {
				// Opens the post's detail page with its url and id, and logs the 1-based position
				// with the post id.
				if (lvBBslistData != null && lvBBslistData.size() > 0) {
					String url = lvBBslistData.get(pos).getUrl();
					String qid = lvBBslistData.get(pos).getQ_id();
					Utils.tongjiApp(mContext, "sharelist", ""
							+ (pos + 1), qid, "");
					Intent it2 = new Intent();
					it2.putExtra("url", url);
					it2.putExtra("qid", qid);
					it2.setClass(mContext, BBsDetailActivity.class);
					startActivity(it2);
				}
			}
		});
	}

	/**
	 * 加载贴子数据
	 * 
	 * @param isDonwn
	 *            是否刷新(下拉)
	 */
	void lodHotIssueData(final boolean isDonwn) {
		// A refresh starts a new generation and keeps the page; a load-more keeps the generation
		// and advances the page. Example: at gen 2, page 1, a load-more requests page 2 under gen
		// 2. A city change then calls onreshData (page 1, gen 3), so the page-2 result, tagged 2,
		// is dropped on arrival.
		if (isDonwn) {
			mLoadGen++;
		} else {
			mCurPage++;
		}
		// The worker thread gets copies of the page, generation, tag and city taken now, so later
		// changes on the main thread do not alter a request already started.
		final int page = mCurPage;
		final int gen = mLoadGen;
		final String part = partId;
		final String cid = cityId;
		new Thread(new Runnable() {
			public void run() {
				if (isDonwn) {
					// A refresh only fetches when the page is 1; otherwise no message is sent.
					if (page == 1) {// 下拉刷新
						List<BBsListData550> data = HttpData.loadDiaryListData(page,part,cid,
								mContext);
						// what 1 replaces the list and what 2 appends; arg1 carries the
						// generation.
						mHandler.obtainMessage(1, gen, 0, data).sendToTarget();
					}
				} else {// 加载下页
					List<BBsListData550> data = HttpData.loadDiaryListData(page,part,cid,
							mContext);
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
				switch (msg.what) {
				case 1:
					// Results from an older generation are ignored.
					if (msg.arg1 != mLoadGen) {
						break;
					}
					// A non-empty first page gets a new adapter and finishes both the pull-down
					// and bottom indicators. A null or empty one shows the no-data view and hides
					// the list.
					lvBBslistData = (List<BBsListData550>) msg.obj;
					if (lvBBslistData != null
							&& lvBBslistData.size() > 0) {
						nodataTv.setVisibility(View.GONE);
						mlist.setVisibility(View.VISIBLE);
						stopLoading();
						bbsListAdapter = new DiaryListAdapter(HomeDiarySXActivity.this,
								lvBBslistData);
						mlist.setAdapter(bbsListAdapter);
						mlist.onDropDownComplete();
						mlist.onBottomComplete();
					} else {// 无数据
						stopLoading();
						nodataTv.setVisibility(View.VISIBLE);
						mlist.setVisibility(View.GONE);
					}

					break;
				case 2:
					if (msg.arg1 != mLoadGen) {
						break;
					}
					// An empty or null next page marks the list as having no more, keeps the
					// footer shown and finishes loading. mCurPage stays advanced.
					lvBBslistMoreData = (List<BBsListData550>) msg.obj;
					if (lvBBslistMoreData != null
							&& lvBBslistMoreData.size() > 0) {
						bbsListAdapter
								.add(lvBBslistMoreData);
						bbsListAdapter.notifyDataSetChanged();
						mlist.onBottomComplete();
					} else {// 没有更多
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
	 * Full-screen popup with a grid of citys, highlighting cru. Picking a city updates cityId and
	 * the label, refreshes the posts, and may save the name for onResume.
	 */
	public class PartPopupwindows extends PopupWindow {

		@SuppressWarnings({ "deprecation" })
		public PartPopupwindows(Context mContext, View v) {

			View view = View.inflate(mContext, R.layout.pop_diary_city, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			// PopupWindow needs a background for outside touches to dismiss it. Together with
			// focus and outside-touchable, a tap outside the content closes the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			update();
			
			RelativeLayout closeRly=(RelativeLayout) view.findViewById(R.id.write_que_back);
			closeRly.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			cityPartlist = (GridView) view.findViewById(R.id.group_grid_list1);
			
			ViewGroup.LayoutParams params0 = cityPartlist.getLayoutParams();
			// Stretches the grid to the screen width measured in onCreate.
			params0.width = windowsWight; // 设置列表的宽

			cityPartlist.setLayoutParams(params0);
			
			homepartAdater=new DiaryCityAdapter(HomeDiarySXActivity.this,citys,cru);
			cityPartlist.setAdapter(homepartAdater);
			cityPartlist.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
						long arg3) {
					cru=pos;
					cityId=citys.get(pos).getId();
					cityTv.setText(citys.get(pos).getName());
					// A new adapter is built so the highlight moves to the picked cell.
					homepartAdater=new DiaryCityAdapter(HomeDiarySXActivity.this,citys,cru);
					cityPartlist.setAdapter(homepartAdater);
					curCity = citys.get(pos).getName();
					
					dismiss();
					onreshData();
					
					// The name is saved under "dw_city" only if it is "全国" or appears in citylist,
					// and both checks sit inside the loop, so an empty citylist saves nothing.
					// city is not updated here, so a saved name that differs from it makes the
					// next onResume reload the city and tag lists.
					if (citylist != null) {
						int num = citylist.size();
						for (int i = 0; i < num; i++) {
							if (citys.get(pos).getName().equals("全国")) {
								Cfg.saveStr(HomeDiarySXActivity.this.mContext, "dw_city", citys.get(pos).getName());
							}
							if (citys.get(pos).getName().equals(citylist.get(i).getName())) {
								Cfg.saveStr(HomeDiarySXActivity.this.mContext, "dw_city", citys.get(pos).getName());
							} 
						}
					}
					
				}
			});
			
		}
	}
	/**
	 * Cities from the home city endpoint. They are only read when a city is picked in the popup,
	 * to decide whether to save it.
	 */
	private List<MainCityData> citylist = new ArrayList<MainCityData>();
	void initloadCity() {

		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/home/city/device/android/market/baidu_market/"
				+ Utils.getTokenStr(), new StringCallBack() {

			@Override
			public void onSuccess(String json) {
				if (json != null && json.length() > 0) {
					String code = JSONUtil.resolveJson(json, "code");
					String message = JSONUtil.resolveJson(json, "message");
					// Only a response with code "1" replaces citylist; anything else leaves it as
					// it was.
					if (code.equals("1")) {
						MainCity mcity = new MainCity();
						mcity = JSONUtil.TransformMainCity(json);
						citylist = mcity.getData();
					}

				}
			}

		});
	}
	
	/**
	 * Receives the second-level tag chosen in ProjectDetailListFragment. It closes the panel,
	 * stores the tag id as partId, shows its name and refreshes from page 1.
	 */
	class NMProject2ListSelectListener implements Project2ListSelectListener {
		@Override
		public void getValue( GroupDiscData projectItem) {
			partSearchLy.setVisibility(View.GONE);
			MainTableActivity.zhedangLy.setVisibility(View.GONE);
			partName = projectItem.getCate_name();
			partId=projectItem.get_id();
			partTv.setText(partName);
			onreshData();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back key down shows a dialog built on the parent activity's context and returns
			// false instead of calling super. getParent() is non-null only when this activity is
			// embedded in another one.
			CustomDialog dialog = new CustomDialog(HomeDiarySXActivity.this.getParent(),
					R.style.mystyle, R.layout.customdialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
