/*
 * Shows a paged list of items for one project category, narrowed by category tree, city, sort
 * order and a kind/method filter. onCreate reads the intent and the saved city, builds the title,
 * city, sort and filter popups, and starts the first loads. Every filter change writes one of the
 * shared fields (partId, cityName, sortStr, kindStr, methodStr) and then calls reshData, which
 * rebuilds the popups and reloads page 1. lodHotIssueData fetches on a worker thread and posts to
 * mHandler, which drops any reply whose sequence number no longer matches mLoadSeq. initpop keeps
 * each tab's colour in step with its popup and triggers the reload when the filter popup closes.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.AssortView.OnTouchAssortListener;
import com.cn.demo.pinyin.PinyinAdapter591;
import com.oblanex.activity.interfaces.ProjectFourTreeItemSelectListener;
import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.adpter.HotCityAdapter;
import com.oblanex.adpter.ProjectPartAdapter595;
import com.oblanex.adpter.ProjectTwoTreeAdapter;
import com.oblanex.adpter.TaoPopAdapter;
import com.oblanex.adpter.TaoProjectSxAdapter;
import com.oblanex.entity.CityDocDataitem;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.HotCity;
import com.oblanex.entity.Location;
import com.module.commonview.module.bean.MainCity;
import com.module.doctor.model.bean.MainCityData;
import com.oblanex.entity.ProjcetSX;
import com.oblanex.entity.ProjcetSXData;
import com.module.commonview.module.bean.ProjcetSXitem;
import com.oblanex.entity.ProjectFourTree;
import com.oblanex.entity.ProjectHome550;
import com.oblanex.entity.ProjectPart;
import com.oblanex.entity.ProjectTree;
import com.oblanex.entity.ProjectTwoTree;
import com.oblanex.entity.TaoPopItemData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.MCIMManager;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;
import com.oblanex.view.MyGridView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.oblanex.wheel.widget.SildingFinishLayout.OnSildingFinishListener;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 项目搜索页
 */
public class ProjectDetailActivity550 extends FragmentActivity {

	private final String TAG = "ProjectDetailActivity550";

	/**
	 * Static, so it is shared by every instance of this activity. It holds the index of the
	 * selected second-level row, and loadTwoTreeList passes it to the fourth-level fragment as
	 * "pos".
	 */
	public static int mPosition;
	public String[] imgs;
	public String[] strName;
	
	private RelativeLayout back;
	private TextView titleBarTv;
	private LinearLayout titleOneTreely;
	private DropDownListView2 homeList;
	private LinearLayout nodataTv;
	private RelativeLayout partRly;
	private RelativeLayout cityRly;
	private RelativeLayout sortRly;
	private RelativeLayout sortShaiRly;
	private TextView partTv;
	private TextView cityTv;
	private TextView sortTv;
	private TextView sortShaiTv;
	private ImageView sortShaiGouIv;
	private ImageView partIv;
	private ImageView cityIv;
	private ImageView sortIv;
	private ImageView sortShaiIv;
	private SortPopupwindows sortPop;
	private OneTreePopupwindows oneTreePop;
	private Context mContex;
	public Dialog dialog = null;
	private HomeTaoAdpter548 hotAdpter;
	private ImageView titlepatIv;

	// 搜索
    private LinearLayout partSearchLy;
    private ListView partlist;
    private List<TaoPopItemData> lvSortData = new ArrayList<TaoPopItemData>();
    private List<ProjectTwoTree> lvTwoTreeData=new ArrayList<ProjectTwoTree>();
    private TaoPopAdapter mSort2Adapter;
    private ProjectTwoTreeAdapter twoTreeAdapter;

    private List<ProjcetSXitem> lvkindData=new ArrayList<ProjcetSXitem>();
    private List<ProjcetSXitem> lvmethodData=new ArrayList<ProjcetSXitem>();
    private TaoProjectSxAdapter mmethodAdapter;
    private TaoProjectSxAdapter mkindAdapter;
    private MyGridView mkindGird;
    private MyGridView mmethodGird;
    
    private RelativeLayout otherRly;
    
    private String partName;
    private String partId;//搜索的项目id
    /**
     * Only ever "0" here. It is passed as-is to the help-find screen.
     */
    private String cityId="0";
	private String cityName;
	private String cityName1;
	
	/**
	 * Page number for the next fetch. reshData puts it back to 1, and each load-more request
	 * pre-increments it.
	 */
	private int mCurPage=1;
	/**
	 * Generation counter for list loads. Each refresh increments it, every request carries the
	 * value it saw, and the handler ignores replies from older generations.
	 */
	private int mLoadSeq;
	
	    
	private List<HomeTaoData> lvHotIssueData=new ArrayList<HomeTaoData>();
	private List<HomeTaoData> lvHotIssueMoreData=new ArrayList<HomeTaoData>();
	private String sortStr;//排序
	private String kindStr;//类型
	private String methodStr;//手术方式
	private String uid;

	private Handler mHandler;
	/**
	 * Set when the filter popup's reset button was pressed. The next confirm, or the next initpop
	 * while the popup is closed, puts kindStr and methodStr back to "1".
	 */
	private boolean isrest=false;
	/**
	 * Latch that initpop sets while it sees the filter popup open. When initpop later finds the
	 * popup closed with the latch set, it clears the latch and reloads once.
	 */
	private boolean isShaiShow=false;
	
	
	// 项目
	private TextView cityLocTv;
	private LocationClient locationClient = null;
	private Location location;
	/**
	 * City name from the last location fix, with its last character removed, or "失败" when the fix
	 * had no city. It stays null until the first fix arrives.
	 */
	private String autoCity;
	private GridView prtonelist;
	private List<ProjectPart> proPartlist;
	private ProjectPartAdapter595 propartAdpter;
	private String oneid;
	private String onetitle;
	private String twoid;
	private String twotitle;
	private String _id;
	private String _title;
	private SortShaiPopupwindows sortShaiPop;
	private List<CityDocDataitem> hotcityList;
	private HotCityAdapter hotcityAdapter;
	private CityPopwindows cityPop;
	private RelativeLayout titleRly;
	private Button helpFindBt;
	
	private AssortView assortView;
	private PinyinAdapter591 pinAdapter;
	private ExpandableListView eListView;
	private MyGridView hotGridlist;
	private RelativeLayout othserRly;
	
	private View headView;
	private List<MainCityData> citylist=new ArrayList<MainCityData>();
	private ProjectFourTreeListFragment mFourFragment;
	
	/**
	 * Category id sent to the filter-options request. It starts as oneid and follows each
	 * fourth-level pick.
	 */
	private String curPid="0";
	/**
	 * Index of the chosen sort row. Each rebuilt sort popup highlights this row, so the choice
	 * survives reshData.
	 */
	private int sorPos=0;
	
	private RelativeLayout tipsTryRly,tipsProjectRly;
	private ImageView tipsTryIv,tipsProjectIv;
	private Animation mScaleAnimation;

	/**
	 * Order matters here: initView must run before the intent fields are read, because the part
	 * label is set on partTv. findView must run before the popups are built, since it binds
	 * zixunRly, which initView looked up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_project_detail);
		mContex = this;
		
		initView();

		// The defaults "1" match the first sort row ("智能排序"). For kind and method, "1" is the
		// unfiltered value: initpop hides the check icon only when both equal "1".
		cityName = "全国";
		sortStr = "1";
		kindStr = "1";
		methodStr="1";
		
		uid = Cfg.loadStr(mContex, "id", "");
		
		// "dw_city" is written by every city choice in the city popup, so the list reopens on the
		// last chosen city. "失败" (location failed) and an empty value both fall back to "全国"
		// (nationwide).
		cityName1 = Cfg.loadStr(getApplicationContext(), "dw_city", "");
		// 不为空
		if (cityName1.length() > 0) {
			if(cityName1.equals("失败")){
				cityName="全国";
				cityTv.setText(cityName);
			}else{
				if(!cityName1.equals(cityName)){
					cityName=cityName1;
					cityTv.setText(cityName);
				}
			}
			
		} else {
			cityName = "全国";
			cityTv.setText("全国");
		}
		
		Intent it = getIntent();
		oneid = it.getStringExtra("oneid");
		onetitle = it.getStringExtra("onetitle");
		twoid = it.getStringExtra("twoid");
		twotitle = it.getStringExtra("twotitle");
		_id = it.getStringExtra("_id");
		_title = it.getStringExtra("_title");

		titleBarTv.setText(onetitle);
		
		curPid=oneid;
		
		// Chooses the narrowest id that was passed. With _id and twoid both "0", the whole
		// first-level category oneid is searched and the label reads "全部" (all). With only _id
		// "0", the second-level twoid is used. Otherwise _id is used, labelled "全部" when it equals
		// oneid.
		if (_id.equals("0")) {
			if (twoid.equals("0")) {
				partTv.setText("全部");
				partId = oneid;
			} else {
				partTv.setText(twotitle);
				partId = twoid;
			}
		} else {
			if (_id.equals(oneid)) {
				partTv.setText("全部");
			} else {
				partTv.setText(_title);
			}
			partId = _id;
		}

		
		findView();
		
		
		//手势滑动返回
				
		SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout
				.setOnSildingFinishListener(new OnSildingFinishListener() {

					public void onSildingFinish() {
						ProjectDetailActivity550.this.finish();
					}
				});
				
		
		// The city popup's constructor also builds the city lists and starts location, so it is
		// created once here. reshData resets only its dismiss listener and never rebuilds it.
		cityPop = new CityPopwindows(mContex, partRly);
		cityPop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				initpop();
			}
		});
		sortPop = new SortPopupwindows(this, partRly);

		oneTreePop = new OneTreePopupwindows(this, titleRly);
		oneTreePop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				initpop();
			}
		});
		
		
		// The filter popup is not built here. loadSXData creates it when its reply succeeds, and
		// until then a tap on the filter tab only refreshes the tab colours.
		loadHomeTopData();
		mPosition=0;
		loadTwoTreeList(oneid);
		setListner();
		// Sort options with ids "1" to "6". The id chosen in the sort popup becomes sortStr. The
		// list is filled after the sort popup was built, which works because that popup's adapter
		// holds the same list object.
		TaoPopItemData a1 = new TaoPopItemData();
		a1.set_id("1");
		a1.setName("智能排序");

		TaoPopItemData a2 = new TaoPopItemData();
		a2.set_id("2");
		a2.setName("销量最高");

		TaoPopItemData a3 = new TaoPopItemData();
		a3.set_id("3");
		a3.setName("日记和案例最多");

		TaoPopItemData a4 = new TaoPopItemData();
		a4.set_id("4");
		a4.setName("最新上架");

		TaoPopItemData a5 = new TaoPopItemData();
		a5.set_id("5");
		a5.setName("价格从低到高");

		TaoPopItemData a6 = new TaoPopItemData();
		a6.set_id("6");
		a6.setName("价格从高到低");

		lvSortData.add(a1);
		lvSortData.add(a2);
		lvSortData.add(a3);
		lvSortData.add(a4);
		lvSortData.add(a5);
		lvSortData.add(a6);
		
		
		loadSXData();
	}
	
	/**
	 * Fetches the kind and method filter options for curPid and cityName. Only a reply with code
	 * "1" replaces lvkindData and lvmethodData and builds a new filter popup from them; any other
	 * reply keeps the old lists. Each call that succeeds therefore replaces the popup built by an
	 * earlier reshData.
	 */
	void loadSXData() {

		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/board/getScreen/" + "device/android/market/baidu_market/" + "partId/"
				+ curPid + "/city/"+URLEncoder.encode(cityName) + "/" + Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {
				if (json != null) {
					String code = JSONUtil.resolveJson(json, "code");
					if (code.equals("1")) {
						try {
							ProjcetSX sxsx = new ProjcetSX();
							sxsx = JSONUtil.TransformSingleBean(json,
									ProjcetSX.class);

							ProjcetSXData sxsxData=new ProjcetSXData();
							sxsxData=sxsx.getData();
							
							lvkindData = sxsxData.getKind();
							lvmethodData = sxsxData.getMethod();
							
							// The sort popup's dismiss listener is set again here, so a sort popup
							// rebuilt by reshData gets it even if reshData's own assignment was to
							// an older object.
							sortPop.setOnDismissListener(new OnDismissListener() {

								@Override
								public void onDismiss() {
									initpop();
								}
							});
							
							sortShaiPop = new SortShaiPopupwindows(ProjectDetailActivity550.this, partRly);
							sortShaiPop.setOnDismissListener(new OnDismissListener() {

								@Override
								public void onDismiss() {
									initpop();
								}
							});
							

						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Only looks up views. zixunRly is bound here, although its field is declared further down.
	 */
	void initView() {
		back = findViewById(R.id.order_time_back);
		titleBarTv = findViewById(R.id.project_part_title_tv);
		titleOneTreely = findViewById(R.id.title_part_onetree_ly);
		homeList = findViewById(R.id.my_doc_collect_list_view);
		nodataTv = findViewById(R.id.my_collect_doc_tv_nodata);
		partRly = findViewById(R.id.project_part_pop_rly);
		cityRly = findViewById(R.id.project_diqu_pop_rly);
		sortRly = findViewById(R.id.project_sort_pop_rly);
		sortShaiRly = findViewById(R.id.project_sort_shai_pop_rly);
		partTv = findViewById(R.id.project_part_pop_tv);
		cityTv = findViewById(R.id.project_diqu_pop_tv);
		sortTv = findViewById(R.id.project_sort_pop_tv);
		sortShaiTv = findViewById(R.id.project_sort_shai_pop_tv);
		sortShaiGouIv=findViewById(R.id.project_sort_shai_pop_iv2);
		partIv = findViewById(R.id.project_part_pop_iv);
		cityIv = findViewById(R.id.project_diqu_pop_iv);
		sortIv = findViewById(R.id.project_sort_pop_iv);
		sortShaiIv = findViewById(R.id.project_sort_shai_pop_iv);
		titlepatIv = findViewById(R.id.project_title_iv);

		partSearchLy = findViewById(R.id.part_search_ly);
		partlist = findViewById(R.id.pop_project_listview);
		otherRly = findViewById(R.id.ly_content_ly1);
		titleRly = findViewById(R.id.title_bar_rly);
		
		zixunRly = findViewById(R.id.oder_time_next);
		helpFindBt = findViewById(R.id.btn_help_find);
	}

	/**
	 * Wires the consult button, the guide overlays, the help-find button and the list. It then
	 * creates mHandler on the calling thread before the first load, so every load reply is handled
	 * on the main thread.
	 */
	void findView() {
		
		//立即咨询
		zixunRly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MCIMManager myQQ = MCIMManager.getInstance(mContex,null);
				myQQ.zixunNoData();
				
			}
		});
		// 引导
		mScaleAnimation=AnimationUtils.loadAnimation(mContex, R.anim.ta2_bianda);
		tipsTryRly=findViewById(R.id.rly_550_tips_project_detail_one);
		tipsTryIv=findViewById(R.id.project_try_iv);
		tipsTryIv.setAnimation(mScaleAnimation);
		// The "try" tip stays visible until the user first opens the part tab, which saves
		// "tips_try". The project tip is marked as seen as soon as it is shown once.
		String tipsTry=Cfg.loadStr(mContex, "tips_try", "");
		if(tipsTry.length()>0){
			tipsTryRly.setVisibility(View.GONE);
		}else{
			tipsTryRly.setVisibility(View.VISIBLE);
		}
		
		tipsProjectRly=findViewById(R.id.rly_550_tips_project_detail);
		tipsProjectIv=findViewById(R.id.tips_iv6);
		String tipsproject=Cfg.loadStr(mContex, "tips_project", "");
		if(tipsproject.length()>0){
			tipsProjectRly.setVisibility(View.GONE);
		}else{
			tipsProjectRly.setVisibility(View.VISIBLE);
			Cfg.saveStr(mContex, "tips_project", "1");
		}
		
		tipsProjectIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipsProjectRly.setVisibility(View.GONE);
				tipsProjectIv.setVisibility(View.GONE);
			}
		});
		
		helpFindBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent it=new Intent();
				// The help-find screen receives the current city id and the first- and
				// second-level ids. The hospital, doctor and share ids are fixed at "0".
				it.putExtra("po", "2340");
				it.putExtra("hosid","0");
				it.putExtra("docid","0");
				it.putExtra("shareid","0");
				it.putExtra("cityId",cityId);
				it.putExtra("partId", oneid);
				it.putExtra("partId_two", twoid);
				it.setClass(mContex, WantBeautifulActivity548.class);
				startActivity(it);
			}
		});
		
		mHandler = getHandler();
		startLoading();
		// true means a fresh page-1 load that starts a new generation. The bottom listener below
		// passes false to append the next page.
		lodHotIssueData(true);

		// 加载更多
		homeList.setOnBottomListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lodHotIssueData(false);
			}
		});
		// 点击进入详情
		homeList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
					long arg3) {

				// The position indexes lvHotIssueData directly, which the handler replaces on
				// every page-1 reply.
				if (lvHotIssueData != null) {
					String id = lvHotIssueData.get(pos).get_id();
					Intent it1 = new Intent();
					it1.putExtra("id", id);
					it1.putExtra("source", "12");
					it1.putExtra("objid", "0");
					it1.setClass(mContex, TaoDetailActivity591.class);
					startActivity(it1);
				}
			}
		});
	}
	
	/**
	 * Full refresh after any filter change. It clears both result lists, starts a new generation
	 * from page 1 and lets the footer load more again. It also reloads the two category trees and
	 * rebuilds the sort, filter and title popups. Rebuilding the sort popup highlights sorPos
	 * again. The filter popup built here uses the current option lists, so a loadSXData issued
	 * just before replaces it when its reply arrives.
	 */
	void reshData() {
		loadHomeTopData();
		lvHotIssueData = null;
		lvHotIssueMoreData = null;
		mCurPage = 1;
		startLoading();
		lodHotIssueData(true);
		homeList.setHasMore(true);
		loadTwoTreeList(oneid);
		cityPop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				initpop();
			}
		});
		sortPop = new SortPopupwindows(this, partRly);
		sortShaiPop = new SortShaiPopupwindows(this, partRly);
		sortPop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				initpop();
			}
		});
		sortShaiPop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				initpop();
			}
		});
		oneTreePop = new OneTreePopupwindows(this, titleRly);
		oneTreePop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				initpop();
			}
		});

	}
	
	/**
	 * Fetches the first-level categories for the title popup's grid. The reply sets its adapter on
	 * whatever grid prtonelist refers to when it arrives, and each new OneTreePopupwindows
	 * reassigns that field.
	 */
	void loadHomeTopData() {

		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/board/parts/"
				+ "device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {
					@Override
					public void onSuccess(String json) {
		
						if (json!=null) {
							String code = JSONUtil.resolveJson(json, "code");
							JSONUtil.resolveJson(json, "message");
		
							if (code.equals("1")) {
								ProjectHome550 prohome = new ProjectHome550();
								prohome=JSONUtil.TransformHomeProjectTop(json);
								proPartlist=prohome.getData().getPart();
								propartAdpter=new ProjectPartAdapter595(mContex,proPartlist);
								prtonelist.setAdapter(propartAdpter);
								prtonelist.setOnItemClickListener(new OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int pos, long arg3) {

										// Switching first-level category restarts this activity
										// rather than refiltering it. The new instance gets the
										// chosen id and title, with every lower-level id set to
										// "0" so it searches the whole category.
										finish();
										Intent it=new Intent();
										it.putExtra("oneid", proPartlist.get(pos).get_id());
										it.putExtra("onetitle", proPartlist.get(pos).getTitle());
										it.putExtra("twoid", "0");
										it.putExtra("twotitle", "0");
										it.putExtra("_id", "0");
										it.putExtra("_title", "0");
										it.setClass(mContex, ProjectDetailActivity550.class);
										startActivity(it);
		
									}
								});
							}
						}
					}
				}
				);

	}

	/**
	 * Loads the second-level list for oneid into partlist and puts a fresh fourth-level fragment
	 * into the pop-up container. That fragment's selections arrive through
	 * NMProject2ListSelectListener.
	 */
	void loadTwoTreeList(final String oneid) {

		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/board/tagtree24/"
				+ "device/android/market/baidu_market/id/" + oneid + "/" + Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {

				if (json != null && json.length() > 0) {
					ProjectTree projectTree = new ProjectTree();
					projectTree = JSONUtil.TransformProjectTree(json);
					lvTwoTreeData = projectTree.getData();

					// 找到当前二级项目所在的位置
					if (!twoid.equals("0")) {
						for (int i = 0; i < lvTwoTreeData.size(); i++) {
							if (twoid.equals(lvTwoTreeData.get(i).get_id())) {
								mPosition = i;
							}
						}
					}

					if (lvTwoTreeData != null && lvTwoTreeData.size() > 0) {
						twoTreeAdapter = new ProjectTwoTreeAdapter(mContex, lvTwoTreeData);
						partlist.setAdapter(twoTreeAdapter);
					}

					mFourFragment = new ProjectFourTreeListFragment();
					FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
					mFourFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
					fragmentTransaction.replace(R.id.pop_fragment_container, mFourFragment);
					Bundle bundle = new Bundle();
					bundle.putInt("pos", mPosition);
					bundle.putString("oneid", oneid);
					bundle.putString("_id", _id);
					mFourFragment.setArguments(bundle);
					// The transaction can run from a network reply after the activity has saved
					// its state, where a plain commit would throw. commitAllowingStateLoss accepts
					// that the change may be lost instead.
					fragmentTransaction.commitAllowingStateLoss();

					partlist.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int pos, long arg3) {
							// Tapping a second-level row rebuilds the adapter, which reads
							// mPosition as the selected row. It then replaces the fragment so the
							// fourth level shows that row's children.
							mPosition = pos;
							twoid = lvTwoTreeData.get(pos).get_id();
							if (lvTwoTreeData != null) {
								twoTreeAdapter = new ProjectTwoTreeAdapter(mContex, lvTwoTreeData);
								partlist.setAdapter(twoTreeAdapter);
							}
							partlist.setSelection(pos);
							twoTreeAdapter.notifyDataSetChanged();

							mFourFragment = new ProjectFourTreeListFragment();
							FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
							mFourFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
							fragmentTransaction.replace(R.id.pop_fragment_container, mFourFragment);
							Bundle bundle = new Bundle();
							bundle.putInt("pos", mPosition);
							bundle.putString("oneid", oneid);
							bundle.putString("_id", _id);
							mFourFragment.setArguments(bundle);
							fragmentTransaction.commitAllowingStateLoss();
						}
					});
				}
			}
		});
	}
	
	/**
	 * Called after every tab tap and popup dismissal. It sets each tab to the active colour and
	 * arrow when its panel is open and to the inactive ones otherwise. The filter branch also
	 * applies a pending reset and, through isShaiShow, reloads once after the filter popup closes.
	 */
	void initpop() {
		if (partSearchLy.getVisibility() == View.VISIBLE) {
			partTv.setTextColor(Color.parseColor("#E95165"));
			partIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			partTv.setTextColor(Color.parseColor("#414141"));
			partIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}
		if(sortShaiPop!=null){
			if (sortShaiPop.isShowing()) {
				isShaiShow=true;
				sortShaiTv.setTextColor(Color.parseColor("#E95165"));
				sortShaiIv.setBackgroundResource(R.drawable.red_tao_tab);
			} else {
				// The list reloads through reshData only when the filter popup has just closed;
				// opening or closing another tab leaves the results as they are.
				sortShaiTv.setTextColor(Color.parseColor("#414141"));
				sortShaiIv.setBackgroundResource(R.drawable.gra_tao_tab);
				
				if(isrest){
					kindStr="1";
					methodStr="1";
				}
				// Example: picking a kind other than "1" while the method stays "1" shows the
				// check icon. A reset applied on the lines above hides it again.
				if(kindStr.equals("1")&&methodStr.equals("1")){
					sortShaiGouIv.setVisibility(View.GONE);
				}else{
					sortShaiGouIv.setVisibility(View.VISIBLE);
				}
				
				sortShaiPop.dismiss();
				if(isShaiShow){
					isShaiShow=false;
					reshData();
				}
			}	
		}
		
		if (cityPop.isShowing()) {
			cityTv.setTextColor(Color.parseColor("#E95165"));
			cityIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			cityTv.setTextColor(Color.parseColor("#414141"));
			cityIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}
		
		if (sortPop.isShowing()) {
			sortTv.setTextColor(Color.parseColor("#E95165"));
			sortIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			sortTv.setTextColor(Color.parseColor("#414141"));
			sortIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}

		if (oneTreePop.isShowing()) {
			titlepatIv.setBackgroundResource(R.drawable.red_tao_tab);
		} else {
			titlepatIv.setBackgroundResource(R.drawable.gra_tao_tab);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/**
	 * The progress dialog is created once and reused. It is shown only when the device is not on
	 * Wi-Fi.
	 */
	public void startLoading() {

		if (dialog == null) {
			dialog = new LoadingProgress(mContex, R.style.MyDialog);
		}
		if (!SystemTool.isWiFi(mContex)) {
			dialog.show();
		}

	}

	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Every tab first hides the inline part panel, so at most one panel is open at a time. It then
	 * toggles its own popup and calls initpop to refresh the tab colours.
	 */
	void setListner() {
		back.setOnClickListener(new OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		cityRly.setOnClickListener(new View.OnClickListener() {
			@Override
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
		sortRly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				if (sortPop.isShowing()) {
					sortPop.dismiss();
				} else {
					sortPop.showAsDropDown(partRly, 0, 0);
				}
				initpop();
			}
		});
		sortShaiRly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				// The filter popup exists only after loadSXData has succeeded. Until then a tap
				// only refreshes the colours.
				if (sortShaiPop == null) {
					initpop();
					return;
				}
				if (sortShaiPop.isShowing()) {
					sortShaiPop.dismiss();
				} else {
					sortShaiPop.showAsDropDown(partRly, 0, 0);
					
					// Rebuilt on each opening from the current option lists and selections. This
					// way the highlight shows values that initpop may have put back to "1" after a
					// reset.
					mkindAdapter=new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvkindData,kindStr);
					mkindGird.setAdapter(mkindAdapter);
					mmethodAdapter=new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvmethodData,methodStr);
					mmethodGird.setAdapter(mmethodAdapter);
				}
				initpop();
			}
		});
		otherRly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				initpop();
			}
		});
		titleRly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				partSearchLy.setVisibility(View.GONE);
				initpop();
			}
		});

		partRly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Fast repeated taps are ignored. Opening the part panel also dismisses the "try"
				// tip for good.
				if (!Utils.isFastDoubleClick()) {
					if (partSearchLy.getVisibility() == View.GONE) {
						partSearchLy.setVisibility(View.VISIBLE);
					} else {
						partSearchLy.setVisibility(View.GONE);
					}
					initpop();
					
					if(tipsTryRly.getVisibility()==View.VISIBLE){
						tipsTryRly.setVisibility(View.GONE);
						Cfg.saveStr(mContex, "tips_try", "1");
					}
					
				}
			}
		});
		
		titleOneTreely.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				partSearchLy.setVisibility(View.GONE);
				if (oneTreePop.isShowing()) {
					oneTreePop.dismiss();
				} else {
					oneTreePop.showAsDropDown(titleRly, 0, 0);
				}
				initpop();
			}
		});
	}

	
	/**
	 * Receives the fourth-level pick from the fragment. The picked id becomes both the search id
	 * and curPid. Filter options are refetched for the new category, and the results reload from
	 * page 1.
	 */
	class NMProject2ListSelectListener implements
			ProjectFourTreeItemSelectListener {

		@Override
		public void getValue(ProjectFourTree projectItem) {
			partSearchLy.setVisibility(View.GONE);

			partName = projectItem.getTitle();
			partId = projectItem.get_id();
			_id = projectItem.get_id();
			partTv.setText(partName);
			initpop();
			curPid=_id;
			loadSXData();
			reshData();
		}
	}
	
	private RelativeLayout zixunRly;

	/**
	 * Full-screen title dropdown holding the first-level category grid. Building it reassigns
	 * prtonelist, which loadHomeTopData's reply fills. Either background area closes it, ignoring
	 * fast repeated taps.
	 */
	public class OneTreePopupwindows extends PopupWindow {

		@SuppressWarnings("deprecation")
		public OneTreePopupwindows(Context mContext, View v) {
			View view = View.inflate(mContext, R.layout.pop_project_onetree,
					null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			this.update();

			prtonelist = view.findViewById(R.id.project_home_one_grid);
			RelativeLayout otherRly1 = view.findViewById(R.id.ly_content_ly1);
			RelativeLayout otherRly2 = view.findViewById(R.id.ly_content_ly2);
			

			otherRly1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!Utils.isFastDoubleClick()) {
						oneTreePop.dismiss();
						initpop();
					}
				}
			});
			otherRly2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!Utils.isFastDoubleClick()) {
						oneTreePop.dismiss();
						initpop();
					}
				}
			});
		}
	}
		
	

	/**
	 * 排序
	 */
	@SuppressWarnings("deprecation")
	public class SortPopupwindows extends PopupWindow {

		/**
		 * Full-screen sort dropdown over lvSortData, highlighting row sorPos.
		 */
		public SortPopupwindows(Context mContext, View v) {

			View view = View
					.inflate(mContext, R.layout.pop_tao_zx_project, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			this.update();

			final ListView prlist1 = (ListView) view
					.findViewById(R.id.pop_list_tao_project_list);
			RelativeLayout otherRly1 = (RelativeLayout) view
					.findViewById(R.id.ly_content_ly1);
			RelativeLayout otherRly2 = (RelativeLayout) view
					.findViewById(R.id.ly_content_ly2);

			otherRly1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!Utils.isFastDoubleClick()) {
						dismiss();
						initpop();
					}
				}
			});
			otherRly2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!Utils.isFastDoubleClick()) {
						dismiss();
						initpop();
					}
				}
			});

			mSort2Adapter = new TaoPopAdapter(mContex, lvSortData, sorPos);
			prlist1.setAdapter(mSort2Adapter);
			prlist1.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					// Example: tapping row 4 stores sorPos 4 and sortStr "5", and the tab reads
					// "价格从低到高" (price low to high). reshData then reloads and builds a new sort
					// popup that highlights row 4.
					mSort2Adapter = new TaoPopAdapter(mContex, lvSortData, pos);
					prlist1.setAdapter(mSort2Adapter);
					sorPos = pos;
					sortStr = lvSortData.get(pos).get_id();
					sortTv.setText(lvSortData.get(pos).getName());
					dismiss();
					initpop();
					reshData();
				}
			});
		}
	}

    /**
     * Turns a location fix into a Location. Coordinates are stored in micro-degrees: a latitude of
     * 39.9 becomes 39900000. The city name, minus its last character, goes to the location row and
     * autoCity. When the fix has no city, both get "失败".
     */
    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            location = new Location();

            location.setAddress(bdLocation.getAddrStr());

            GeoPoint geoPoint = new GeoPoint(
                    (int) (bdLocation.getLatitude() * 1e6),
                    (int) (bdLocation.getLongitude() * 1e6));
            location.setGeoPoint(geoPoint);

            if (!TextUtils.isEmpty(bdLocation.getCity())) {

                cityLocTv.setText(bdLocation.getCity().substring(0,
                        bdLocation.getCity().length() - 1));
                autoCity=bdLocation.getCity().substring(0,
                        bdLocation.getCity().length() - 1);
            } else {
                cityLocTv.setText("失败");
                autoCity="失败";
            }

        }
    }
    
	/**
	 * Full-screen filter dropdown with a kind grid and a method grid. Tapping a grid item writes
	 * kindStr or methodStr right away and clears isrest. Reset only moves both highlights to "1"
	 * and sets isrest, and the fields change when the popup closes.
	 */
	public class SortShaiPopupwindows extends PopupWindow {

		public SortShaiPopupwindows(Context mContext, View v) {
			View view1 = View.inflate(mContext, R.layout.pop_tao_sx,null);
			view1.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_ins));
			
			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view1);
			this.update();

			RelativeLayout otherRly1 = view1.findViewById(R.id.ly_content_ly1);
			otherRly1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!Utils.isFastDoubleClick()) {
						sortShaiPop.dismiss();
						initpop();
					}
				}
			});

			mkindGird=view1.findViewById(R.id.group_grid_list1);
			mmethodGird=view1.findViewById(R.id.group_grid_list2);

			Button resetBt=view1.findViewById(R.id.reset_bt);
			Button sureBt=view1.findViewById(R.id.sure_bt);
			
			// An empty or missing option list leaves its grid without an adapter or click handler.
			if(lvkindData!=null&&lvkindData.size()>0){
				mkindAdapter=new TaoProjectSxAdapter(mContext, lvkindData,kindStr);
				mkindGird.setAdapter(mkindAdapter);
				mkindGird.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						isrest=false;
						kindStr =lvkindData.get(position).getId();
						mkindAdapter=new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvkindData,
								lvkindData.get(position).getId());
						mkindGird.setAdapter(mkindAdapter);
					}
				});
			}
			
			if(lvmethodData!=null&&lvmethodData.size()>0){
				mmethodAdapter=new TaoProjectSxAdapter(mContext, lvmethodData,methodStr);
				mmethodGird.setAdapter(mmethodAdapter);
				mmethodGird.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						isrest=false;
						methodStr =lvmethodData.get(position).getId();
						mmethodAdapter=new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvmethodData,
								lvmethodData.get(position).getId());
						mmethodGird.setAdapter(mmethodAdapter);
					}
				});
			}
			
			
			resetBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isrest=true;
					mkindAdapter=new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvkindData,"1");
					mkindGird.setAdapter(mkindAdapter);
					mmethodAdapter=new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvmethodData,"1");
					mmethodGird.setAdapter(mmethodAdapter);
				}
			});
			sureBt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// isShaiShow is cleared before dismissing. Without that, the dismiss
					// listener's initpop would see the latch and reload a second time on top of
					// the reshData below.
					if(isrest){
						kindStr="1";
						methodStr="1";
					}
					isShaiShow=false;
					sortShaiPop.dismiss();
					initpop();
					reshData();
				}
			});
		}
	}
	
	/**
	 * Stops the location client if the city popup started one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tipsTryIv.clearAnimation();
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		TCAgent.onPause(this);
	}
	
	/**
	 * Builds the city list header with the hot-city grid, a nationwide row and an auto-location
	 * row. eListView must already be set, which CityPopwindows does before calling this. Every
	 * choice saves "dw_city", refetches filter options for the new city and reloads the results.
	 */
	@SuppressLint("InflateParams")
	void initViewData() {
		// 添加ListView的头部
		headView = getLayoutInflater().inflate(
				R.layout.main_city_select__head_560, null);
		eListView.addHeaderView(headView);
		
		hotGridlist = (MyGridView) headView
				.findViewById(R.id.group_grid_list1);

		
		initloadCity();
		loadHotCity();
		RelativeLayout cityAll=headView.findViewById(R.id.city_all_doc_rly);
		cityAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				cityName = "全国";
				cityTv.setText(cityName);
				Cfg.saveStr(mContex, "dw_city", cityName);
				cityPop.dismiss();
				initpop();
				loadSXData();
				reshData();
			}
		});
		RelativeLayout cityAntuo=headView.findViewById(R.id.city_auto_loaction_rly);
		cityLocTv=headView.findViewById(R.id.doc_city_select_tv);
		cityAntuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String city=autoCity;
				// If no fix has arrived yet, or the fix failed, the auto-location row picks "全国".
				if(city == null || city.equals("失败")){
					cityName = "全国";
				}else{
					cityName = city;
				}
				
				cityTv.setText(cityName);
				Cfg.saveStr(mContex, "dw_city", cityName);
				loadSXData();
				reshData();
				cityPop.dismiss();
				initpop();
			}
		});
	}
	
	/**
	 * Fetches all cities into the letter-grouped list and expands every group. It also links the
	 * side letter index to the list.
	 */
	void initloadCity(){
		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/home/city/"
				+ "device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {

				if (json!=null && json.length()>0) {
					String code = JSONUtil.resolveJson(json, "code");
					JSONUtil.resolveJson(json, "message");

					if (code.equals("1")) {
						
						MainCity mcity = new MainCity();
						mcity=JSONUtil.TransformMainCity(json);
						
						citylist=mcity.getData();
						pinAdapter=new PinyinAdapter591(mContex, citylist);
						eListView.setAdapter(pinAdapter);
						
						int length = pinAdapter.getGroupCount();
						for(int i=0; i < length; i++){
							eListView.expandGroup(i);
						}
						
						
						assortView.setOnTouchAssortListener(new OnTouchAssortListener() {
							View layoutView = LayoutInflater.from(mContex).inflate(R.layout.alert_dialog_menu_layout, null);
							TextView text = layoutView.findViewById(R.id.content);
							RelativeLayout alRly=layoutView.findViewById(R.id.pop_city_rly);
							PopupWindow popupWindow;
							@Override
							public void onTouchAssortListener(String str) {
								
								// A touched letter scrolls to its group when one exists. An 80x80
								// popup showing the letter is created on the first touch and
								// removed when the finger lifts.
								int index=pinAdapter.getAssort().getHashList().indexOfKey(str);
								if (index != -1) {
									eListView.setSelectedGroup(index);
								}
								
								text.setText(str);
								if (popupWindow == null) {
									popupWindow = new PopupWindow(layoutView, 80, 80, false);
									popupWindow.showAtLocation(assortView, Gravity.CENTER, 0, 0);
								}
								
							}

							@Override
							public void onTouchAssortUP() {
								if (popupWindow != null)
									popupWindow.dismiss();
								popupWindow = null;
							}
						});
						
						eListView.setOnChildClickListener(new OnChildClickListener() {
							@Override
							public boolean onChildClick(ExpandableListView arg0,
									View arg1, int groupPosition, int childPosition,
									long arg4) {
							
								int i=0,tolal=0,chidsize1;
								while (i<groupPosition) {  
								chidsize1 = pinAdapter.getChildrenCount(i);  
								tolal=tolal+chidsize1;
								i++;
								}  
								i=tolal+childPosition;
								// The name is read from PinyinAdapter591's static assortAA by
								// group and child position.
								cityName =PinyinAdapter591.assortAA.getHashList().getValueIndex(groupPosition, childPosition);
								
								cityTv.setText(cityName);
								Cfg.saveStr(mContex, "dw_city", cityName);
								loadSXData();
								reshData();
								cityPop.dismiss();
								initpop();
								return true;
							}
						});
					}
				}
			}
		});
	
	}
	
	/**
	 * Fills the header's hot-city grid. A reply that is not empty but has a code other than "1"
	 * leaves the grid as it was.
	 */
	void loadHotCity(){
		KJHttp kjh = new KJHttp();
		kjh.get("https://api.example/V617/home/hotcity/"
				+ "device/android/market/baidu_market/" + Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {

				if (!TextUtils.isEmpty(json)) {
					String code = JSONUtil.resolveJson(json, "code");

					if (code.equals("1")) {
						HotCity hotcity = new HotCity();
						hotcity = JSONUtil.TransformHotcity(json);

						hotcityList = new ArrayList<CityDocDataitem>();

						hotcityList = hotcity.getData();

						hotcityAdapter = new HotCityAdapter(mContex, hotcityList);
						hotGridlist.setAdapter(hotcityAdapter);
						hotGridlist
								.setOnItemClickListener(new OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int pos, long arg3) {
										cityName = hotcityList.get(pos).getName();
										
										cityTv.setText(cityName);
										Cfg.saveStr(mContex, "dw_city", cityName);
										loadSXData();
										reshData();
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
	 * Requests address details and bd09ll coordinates, then starts the client and asks for a fix.
	 * The result goes to MyBDLocationListener.
	 */
	private void initLocation() {
        locationClient = new LocationClient(this); // 实例化LocationClient类
        locationClient.registerLocationListener(new MyBDLocationListener()); // 注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置坐标类型
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
    }

	
	public class CityPopwindows extends PopupWindow {

		/**
		 * The list views are bound before initViewData, which uses them. initLocation comes after
		 * it, because the location listener writes to cityLocTv, which initViewData binds.
		 */
		public CityPopwindows(Context mContext, View v) {

			View view = View.inflate(mContext, R.layout.pop_city_diqu, null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
			
			eListView = view.findViewById(R.id.elist1);
			assortView = view.findViewById(R.id.assort1);

			othserRly = view.findViewById(R.id.ly_content_ly1);

			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			this.update();

			initViewData();
			initLocation();

			othserRly.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dismiss();
					initpop();
				}
			});
		}
	}
	
    /**
     * For a refresh, the page is mCurPage, which is 1 after reshData, and a fetch happens only
     * when the page is 1. For load-more, the page is pre-incremented: after a reload, two bottom
     * hits request pages 2 and 3. Each request carries the generation current when it was issued,
     * so a reload started before the reply arrives makes it stale.
     */
    void lodHotIssueData(final boolean isDonwn) {

		if (isDonwn) {
			mLoadSeq++;
		}
		final int seq = mLoadSeq;
		final int page = isDonwn ? mCurPage : ++mCurPage;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isDonwn) {
					if (page == 1) {
						List<HomeTaoData> data = HttpData.loadProjectDetailData(
								cityName, partId, sortStr, kindStr,methodStr, page);
						mHandler.obtainMessage(1, seq, 0, data).sendToTarget();
					}
				} else {
					List<HomeTaoData> moreData = HttpData.loadProjectDetailData(cityName,
							partId, sortStr, kindStr,methodStr, page);
					mHandler.obtainMessage(2, seq, 0, moreData).sendToTarget();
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

				// A reply of a list that a later reload has replaced is dropped.
				if (msg.arg1 != mLoadSeq) {
					return;
				}
				switch (msg.what) {
				case 1:
					// what 1 is a page-1 reply. It replaces the adapter, or clears the list and
					// shows the empty view when nothing came back. The loading dialog is closed in
					// both cases.
					lvHotIssueData = (List<HomeTaoData>) msg.obj;

					if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
						nodataTv.setVisibility(View.GONE);
						stopLoading();

						hotAdpter = new HomeTaoAdpter548(mContex,
								lvHotIssueData);
						homeList.setAdapter(hotAdpter);

						SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

						// The pull-down label shows the update_at string followed by the month,
						// day and time of this reply.
						homeList.onDropDownComplete(getString(R.string.update_at) + dateFormat.format(new Date()));
						homeList.onBottomComplete();
					} else {
						stopLoading();
						homeList.setAdapter(null);
						nodataTv.setVisibility(View.VISIBLE);
					}
					break;
				case 2:
					// what 2 appends a later page. An empty or null page stops further loading and
					// keeps the footer shown.
					lvHotIssueMoreData = (List<HomeTaoData>) msg.obj;
					if (lvHotIssueMoreData != null
							&& lvHotIssueMoreData.size() > 0) {
						hotAdpter.add(lvHotIssueMoreData);
						hotAdpter.notifyDataSetChanged();
						homeList.onBottomComplete();
					} else {
						homeList.setHasMore(false);
						homeList.setShowFooterWhenNoMore(true);
						homeList.onBottomComplete();
					}
					break;
				default:
					break;
				}

			}
		};
	}
}
