/*
 * Shows a paged list of HomeTaoData items for one category, narrowed by a part picked from a
 * two-level tree, a city, a sort order and kind/method filters, with four popups and a slide-in
 * part panel to make those choices. onCreate reads the category ids from the Intent and the saved
 * city, builds the popups, then starts the top-category, part-tree, list and filter-option loads.
 * List pages are fetched on a worker thread through HttpData and posted to a main-thread Handler,
 * tagged with the mLoadSeq generation. Each selection writes shared fields (cityName, partId,
 * sortStr1, kindStr, methodStr) and calls reshData, which resets paging and reloads. After any
 * popup change, initpop recolours the tab labels to match what is open.
 */
package com.module.commonview.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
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
import com.cn.demo.pinyin.PinyinAdapter591;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.module.api.HomeProjectApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.adapter.ProjectFourTreeAdapter;
import com.module.commonview.adapter.ProjectPartAdapter;
import com.module.commonview.adapter.ProjectTwoTreeAdapter;
import com.module.commonview.adapter.TaoPopAdapter;
import com.oblanex.adpter.TaoProjectSxAdapter;
import com.module.commonview.module.api.LoadTwoTreeListApi;
import com.module.commonview.module.bean.MainCity;
import com.module.commonview.module.bean.ProjcetSXitem;
import com.module.commonview.module.bean.ProjectFourTree;
import com.oblanex.activity.WantBeautifulActivity548;
import com.module.doctor.controller.adapter.HotCityAdapter;
import com.module.doctor.model.api.FilterDataApi;
import com.module.doctor.model.api.HotCityApi;
import com.module.doctor.model.bean.CityDocDataitem;
import com.module.doctor.model.bean.MainCityData;
import com.module.home.view.LoadingProgress;
import com.module.home.controller.adapter.TaoAdpter623;
import com.module.my.model.bean.ProjcetSXData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.httpURLConnection.HttpData;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.entity.ProjectHomeData;
import com.oblanex.entity.ProjectPart;
import com.oblanex.entity.ProjectTwoTree;
import com.oblanex.util.Cfg;
import com.oblanex.util.HuanXinManager;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;
import com.oblanex.view.MyGridView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.kymjs.aframe.utils.SystemTool;

// 项目详情
public class ProjectDetailActivity550 extends FragmentActivity {

    /**
     * Activity context used for preferences, adapters and API calls; it is set at the start of
     * onCreate, before any loader reads it.
     */
    private Context mContex;

    private final String TAG = "ProjectDetail";
    /**
     * Shared query state. oneid, twoid and threeid come from the Intent. partId is the part sent
     * with list requests. sortStr1 and methodStr default to "1" and cityName defaults to 全国. _id
     * and _title pick the first part label shown on the part tab.
     */
    private String oneid, twoid, threeid, threetitle, methodStr, cityName, cityName1, _id, partId, uid, _title, sortStr1;
    private Animation mScaleAnimation;
    private RelativeLayout zixunRly;
    private DropDownListView2 homeList;
    private LinearLayout nodataTv;

    private RelativeLayout back;

    /**
     * Ids of the selected kind filters. The kind grid toggles them and reset clears them.
     * lodHotIssueData joins them with commas, and sends "1" when the list is empty.
     */
    private ArrayList<String> kindStr = new ArrayList<>();

    // 排序和筛选指示
    private ImageView sortIv, cityIv, sortShaiIv, partIv, sortShaiGouIv;
    // 部位
    private RelativeLayout partRly, cityRly, othserRly;
    // 其他页面
    private RelativeLayout otherRly;
    // 部位筛选
    private LinearLayout partSearchLy;

    public String[] strName;
    public String[] imgs;
    private ImageView tipsTryIv, tipsProjectIv;
    private RelativeLayout tipsTryRly, tipsProjectRly;


    // 地区POP
    private CityPopwindows cityPop;
    /**
     * Top-level category picker shown under the title bar; choosing a category restarts this
     * activity for it.
     */
    private OneTreePopupwindows oneTreePop;
    // 排序POP
    private SortPopupwindows sortPop;
    /**
     * Filter popup. onCreate builds it once, and loadSXData builds a new one when filter options
     * arrive, because its grids are wired only in the constructor.
     */
    private SortShaiPopupwindows sortShaiPop;

    // 筛选
    private TaoProjectSxAdapter mkindAdapter, mmethodAdapter;
    /**
     * The five fixed sort options. onCreate fills them after sortPop has been built, and their ids
     * "1" to "5" become sortStr1.
     */
    private List<TaoPopItemData> lvSortData = new ArrayList<>();
    /**
     * Second-level parts from LoadTwoTreeListApi. Each holds the fourth-level list shown in
     * partlist2.
     */
    private List<ProjectTwoTree> lvTwoTreeData = new ArrayList<>();
    /**
     * Kind options from FilterDataApi; each successful filter load replaces the list.
     */
    private List<ProjcetSXitem> lvkindData = new ArrayList<>();
    /**
     * Method options from FilterDataApi; they are single-choice and stored by id in methodStr.
     */
    private List<ProjcetSXitem> lvmethodData = new ArrayList<>();

    private TextView sortTv, partTv, cityTv, sortShaiTv, cityLocTv, titleBarTv;
    private TaoPopAdapter mSort2Adapter;

    /**
     * Created in initLocation, which runs from the CityPopwindows constructor; onDestroy stops it.
     */
    private LocationClient locationClient;

    /**
     * mkindGird and mmethodGird live in the filter popup and are rebound whenever that popup is
     * rebuilt. hotGridlist lives in the city list header.
     */
    private MyGridView mkindGird, mmethodGird, hotGridlist;
    /**
     * mPosition is the second-level row shown in the right-hand list. mmTypePosition and
     * mmPosition hold the row and child index of the chosen fourth-level item.
     */
    public int mPosition, mmPosition, mmTypePosition;

    /**
     * Passed as cityId to WantBeautifulActivity548; nothing in this class assigns it after this
     * initial "0".
     */
    private String cityId = "0";

    // -------上啦刷新所用参数---------
    private int mCurPage = 1;
    /**
     * Generation counter. It is bumped by each first-page load, and each reply carries in arg1 the
     * value it was started with.
     */
    private int mLoadSeq;

    /**
     * List adapter. Each first page replaces it, and later pages are appended to it through add().
     */
    private TaoAdpter623 hotAdpter;
    /**
     * Items of the current first page; reshData sets it to null until the next first page arrives.
     */
    private List<HomeTaoData> lvHotIssueData = new ArrayList<>();
    /**
     * Last appended page, held only while the handler adds it to the adapter.
     */
    private List<HomeTaoData> lvHotIssueMoreData = new ArrayList<>();

    /**
     * Main-thread handler from getHandler. findView creates it before the first list load, so the
     * worker thread always has a target.
     */
    private Handler mHandler;


    /**
     * Set by the reset button and cleared by any kind or method tap. If it is still set when the
     * filter popup closes or is confirmed, methodStr falls back to "1".
     */
    private boolean isrest = false;
    /**
     * Records that initpop saw the filter popup open, so that the next initpop with the popup
     * closed triggers exactly one reload.
     */
    private boolean isShaiShow = false;
    /**
     * Index of the chosen sort option, passed to TaoPopAdapter so that row stays highlighted.
     */
    private int sorPos = 0;
    /**
     * City from the last location callback, with its last character cut off, or 失败 when none was
     * reported. It stays null until the first callback.
     */
    private String autoCity;

    private String twotitle, onetitle;
    /**
     * Fourth-level item last picked in partlist2; its title and id become the part label and
     * partId.
     */
    private ProjectFourTree itemFourtree;

    // 地图定位
    private Location location; // 位置信息
    /**
     * Loading dialog created on first use by startLoading.
     */
    public Dialog dialog = null;

    private ImageView titlepatIv;
    private RelativeLayout titleRly, sortRly, sortShaiRly;
    private LinearLayout titleOneTreely;

    // 按钮
    private Button helpFindBt;

    /**
     * Hot cities from HotCityApi; a tap indexes this list by grid position.
     */
    private List<CityDocDataitem> hotcityList;
    private HotCityAdapter hotcityAdapter;

    /**
     * Cities for the pinyin-grouped expandable list, replaced by each successful city load.
     */
    private List<MainCityData> citylist = new ArrayList<>();

    private ProjectPartAdapter propartAdpter;
    /**
     * Top-level categories from HomeProjectApi, used both to find the title and to fill the
     * category grid.
     */
    private List<ProjectPart> proPartlist;
    private ProjectTwoTreeAdapter twoTreeAdapter;
    private ProjectFourTreeAdapter fourTreeAdapter;

    // 引入VIew
    private View headView;

    private AssortView assortView;// 右侧bar
    /**
     * partlist shows the second-level parts on the left. partlist2 shows the chosen row's
     * fourth-level items on the right. Both sit inside partSearchLy.
     */
    private ListView partlist, partlist2;
    /**
     * Bound in the OneTreePopupwindows constructor, so oneTreePop must exist before the
     * loadHomeTopData callback fills it.
     */
    private GridView prtonelist;
    /**
     * Part id sent to FilterDataApi. It starts as oneid and becomes the id of any fourth-level
     * item picked.
     */
    private String partName, curPid = "0";
    /**
     * isExist is scratch state for toggling one kind id. isFirst limits the threeid lookup in
     * loadTwoTreeList to the first tree response.
     */
    private boolean isExist = true, isFirst = true;

    private ExpandableListView eListView;
    private PinyinAdapter591 pinAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up its views.
        setContentView(R.layout.acty_project_detail);

        mContex = ProjectDetailActivity550.this;


        // Must run before the label code below, which writes to cityTv, partTv and sortShaiGouIv.
        initView();

        cityName = "全国";
        sortStr1 = "1";
        methodStr = "1";
        // Saved user id; it stays "" when none is stored.
        uid = Cfg.loadStr(mContex, "id", "");
        // The saved city. 失败 and empty both fall back to 全国, and any other value becomes cityName.
        // When the saved value is 全国 itself, cityTv keeps its layout text.
        cityName1 = Cfg.loadStr(getApplicationContext(), "dw_city", "");
        if (cityName1.length() > 0) {
            if ("失败".equals(cityName1)) {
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

        Intent it = getIntent();

        oneid = it.getStringExtra("oneid");
        onetitle = it.getStringExtra("onetitle");
        twoid = it.getStringExtra("twoid");
        twotitle = it.getStringExtra("twotitle");
        threeid = it.getStringExtra("threeid");
        // Overrides the default set above; an absent, empty or "0" extra is set back to "1" just
        // below.
        methodStr = it.getStringExtra("medthod");

        if (threeid == null || "".equals(threeid)) {
            threeid = "0";
        }

        if (methodStr == null || "".equals(methodStr) || "0".equals(methodStr)) {
            methodStr = "1";
        }

        // Any method other than "1" counts as an active filter, so the check mark beside the
        // filter tab is shown from the start.
        if (!"1".equals(methodStr)) {
            sortShaiGouIv.setVisibility(View.VISIBLE);
        }

        Log.e(TAG, "oneid == " + oneid);
        Log.e(TAG, "onetitle == " + onetitle);

        Log.e(TAG, "twoid == " + twoid);
        Log.e(TAG, "twotitle == " + twotitle);

        Log.e(TAG, "threeid == " + threeid);
        Log.e(TAG, "medthod == " + methodStr);


        _id = it.getStringExtra("_id");
        _title = it.getStringExtra("_title");

        // The filter options start out scoped to the first-level category.
        curPid = oneid;

        // Picks the first part. When _id is "0", the part is twoid labelled with twotitle, or
        // oneid labelled 全部 when twoid is also "0". Otherwise _id is used, labelled 全部 if it
        // equals oneid. Example: oneid "5", twoid "0", _id "0" gives partId "5" and label 全部.
        if ("0".equals(_id)) {
            if ("0".equals(twoid)) {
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

        // findView makes the first list request, so partId, methodStr and cityName must already be
        // settled above.
        findView();

        // Sliding the page away ends the activity the same way as back.
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {
                        finish();
                    }
                });

        // Building the city popup also starts the city-list and hot-city requests and the location
        // client, all from its constructor.
        cityPop = new CityPopwindows(mContex, partRly);
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });

        // Its dismiss listener is attached later, by the loadSXData callback and by reshData.
        sortPop = new SortPopupwindows(ProjectDetailActivity550.this, partRly);


        // Its constructor binds prtonelist, which the loadHomeTopData callback below then fills.
        oneTreePop = new OneTreePopupwindows(ProjectDetailActivity550.this, titleRly);
        oneTreePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });

        // Built here with the still-empty option lists, so its grids get no adapters until
        // loadSXData replaces it.
        sortShaiPop = new SortShaiPopupwindows(ProjectDetailActivity550.this, partRly);

        loadHomeTopData();
        // Right-hand list default: row 0 is shown when twoid matches no second-level row.
        mPosition = 0;
        loadTwoTreeList(oneid);

        setListner();

        // Fixed sort options; the id of the chosen one is sent as the sort parameter.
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

        lvSortData.add(a1);
        lvSortData.add(a2);
        lvSortData.add(a3);
        lvSortData.add(a4);
        lvSortData.add(a5);

        loadSXData();
    }

    /**
     * Fetches kind and method filter options for curPid and cityName. The city name is URL-encoded
     * with the platform default charset. On success it replaces both option lists and builds a new
     * filter popup, so the grids and their click handlers use the new options.
     */
    void loadSXData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("partId", curPid);
        maps.put("city", URLEncoder.encode(cityName));

        new FilterDataApi().getCallBack(mContex, maps, new BaseCallBackListener<ProjcetSXData>() {
            @Override
            public void onSuccess(ProjcetSXData sxsxData) {

                lvkindData = sxsxData.getKind();
                lvmethodData = sxsxData.getMethod();

                // Sort popup closes also recolour the tabs through initpop.
                sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        initpop();
                    }
                });

                // A new instance is needed because SortShaiPopupwindows sets up its grids only in
                // its constructor, and skips them when the option lists are empty.
                sortShaiPop = new SortShaiPopupwindows(
                        ProjectDetailActivity550.this, partRly);
                sortShaiPop
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                initpop();
                            }
                        });

            }
        });

    }

    /**
     * Looks up the activity's own views; each popup binds its own views in its constructor.
     */
    void initView() {

        back = (RelativeLayout) findViewById(R.id.order_time_back);

        titleBarTv = (TextView) findViewById(R.id.project_part_title_tv);
        titleOneTreely = (LinearLayout) findViewById(R.id.title_part_onetree_ly);

        homeList = (DropDownListView2) findViewById(R.id.my_doc_collect_list_view);

        nodataTv = (LinearLayout) findViewById(R.id.my_collect_doc_tv_nodata);

        partRly = (RelativeLayout) findViewById(R.id.project_part_pop_rly);
        cityRly = (RelativeLayout) findViewById(R.id.project_diqu_pop_rly);
        sortRly = (RelativeLayout) findViewById(R.id.project_sort_pop_rly);
        sortShaiRly = (RelativeLayout) findViewById(R.id.project_sort_shai_pop_rly);

        partTv = (TextView) findViewById(R.id.project_part_pop_tv);
        cityTv = (TextView) findViewById(R.id.project_diqu_pop_tv);
        sortTv = (TextView) findViewById(R.id.project_sort_pop_tv);
        sortShaiTv = (TextView) findViewById(R.id.project_sort_shai_pop_tv);

        sortShaiGouIv = (ImageView) findViewById(R.id.project_sort_shai_pop_iv2);

        partIv = (ImageView) findViewById(R.id.project_part_pop_iv);
        cityIv = (ImageView) findViewById(R.id.project_diqu_pop_iv);
        sortIv = (ImageView) findViewById(R.id.project_sort_pop_iv);
        sortShaiIv = (ImageView) findViewById(R.id.project_sort_shai_pop_iv);
        titlepatIv = (ImageView) findViewById(R.id.project_title_iv);

        partSearchLy = (LinearLayout) findViewById(R.id.part_search_ly);

        partlist = (ListView) findViewById(R.id.pop_project_listview);
        partlist2 = (ListView) findViewById(R.id.pop_project_listview2);

        otherRly = (RelativeLayout) findViewById(R.id.ly_content_ly1);

        titleRly = (RelativeLayout) findViewById(R.id.title_bar_rly);

        zixunRly = (RelativeLayout) findViewById(R.id.oder_time_next);
        helpFindBt = (Button) findViewById(R.id.btn_help_find);

    }

    /**
     * Wires the chat, help, tip and list handlers, decides which one-time tips appear, and makes
     * the first list request.
     */
    void findView() {
        zixunRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens customer-service chat through HuanXinManager with fixed arguments.
                HuanXinManager.getInstance(mContex).chatHxkefu(mContex, "YOUR_KEFU_IM_ID", "示例客服", "", "", "", "", "");
            }
        });

        // 缩放
        mScaleAnimation = AnimationUtils.loadAnimation(mContex, R.anim.ta2_bianda);

        //底部提示试一试
        tipsTryRly = (RelativeLayout) findViewById(R.id.rly_550_tips_project_detail_one);
        tipsTryIv = (ImageView) findViewById(R.id.project_try_iv);
        // The scale animation pulses the try tip icon; onDestroy clears it.
        tipsTryIv.setAnimation(mScaleAnimation);
        // The try tip stays visible until the part tab is first tapped, which stores tips_try.
        String tipsTry = Cfg.loadStr(mContex, "tips_try", "");
        if (tipsTry.length() > 0) {
            tipsTryRly.setVisibility(View.GONE);
        } else {
            tipsTryRly.setVisibility(View.VISIBLE);
        }

        // 项目提示，只显示一次
        tipsProjectRly = (RelativeLayout) findViewById(R.id.rly_550_tips_project_detail);
        tipsProjectIv = (ImageView) findViewById(R.id.tips_iv6);
        // tips_project is saved the first time the tip is shown, so it appears on a single visit
        // only.
        String tipsproject = Cfg.loadStr(mContex, "tips_project", "");
        if (tipsproject.length() > 0) {
            tipsProjectRly.setVisibility(View.GONE);
        } else {
            tipsProjectRly.setVisibility(View.VISIBLE);
            Cfg.saveStr(mContex, "tips_project", "1");
        }

        tipsProjectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsProjectRly.setVisibility(View.GONE);
                tipsProjectIv.setVisibility(View.GONE);
            }
        });

        // Opens WantBeautifulActivity548 with the current cityId and the first- and second-level
        // ids; the other ids are fixed at "0".
        helpFindBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.putExtra("po", "2340");
                it.putExtra("hosid", "0");
                it.putExtra("docid", "0");
                it.putExtra("shareid", "0");
                it.putExtra("cityId", cityId);
                it.putExtra("partId", oneid);
                it.putExtra("partId_two", twoid);
                it.setClass(mContex, WantBeautifulActivity548.class);
                startActivity(it);
            }
        });

        // The handler has to exist before lodHotIssueData posts to it from its worker thread.
        mHandler = getHandler();
        startLoading();
        lodHotIssueData(true);
        // Reaching the bottom of the list asks for the next page.
        homeList.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lodHotIssueData(false);
            }
        });

        // Opens TaoDetailActivity591 for the tapped item with source "12". The tapped position
        // indexes lvHotIssueData directly, and taps are ignored while that list is null.
        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (lvHotIssueData != null) {
                    String id0 = lvHotIssueData.get(position).get_id();
                    Intent it1 = new Intent();
                    it1.putExtra("id", id0);
                    it1.putExtra("source", "12");
                    it1.putExtra("objid", "0");
                    it1.setClass(mContex, TaoDetailActivity591.class);
                    startActivity(it1);

                }
            }
        });

    }

    // 数据重新加载
    void reshData() {

        // Full reload: the top categories, the first list page and the part tree, after which the
        // three popups' dismiss listeners are reattached to initpop.
        loadHomeTopData();

        // Dropping both lists and restarting at page 1 makes the next reply replace the list
        // rather than append to it.
        lvHotIssueData = null;
        lvHotIssueMoreData = null;
        mCurPage = 1;
        startLoading();
        lodHotIssueData(true);
        // Turns bottom loading back on after an empty page switched it off.
        homeList.setHasMore(true);

        // isFirst is false by now, so this tree reload rebuilds the lists without searching for
        // threeid again.
        loadTwoTreeList(oneid);


        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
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

        sortShaiPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initpop();
            }
        });

    }

    // 顶部标签的数据请求
    void loadHomeTopData() {

        // Sends an empty parameter map; the response's part list fills both the title and the
        // category grid.
        HashMap<String, Object> maps = new HashMap<>();

        new HomeProjectApi().getCallBack(mContex, maps, new BaseCallBackListener<ProjectHomeData>() {
            @Override
            public void onSuccess(ProjectHomeData projectHomeData) {

                proPartlist = projectHomeData.getPart();
                Log.e(TAG, "proPartlist === " + proPartlist.size());

                // Uses the title of the entry whose id equals oneid for the title bar and stops at
                // the first match. With no match, the title keeps its layout text.
                for (int i = 0; i < proPartlist.size(); i++) {
                    String id = proPartlist.get(i).get_id();

                    Log.e(TAG, "id === " + id);

                    if (id.equals(oneid)) {

                        titleBarTv.setText(proPartlist.get(i).getTitle());
                        break;
                    }
                }

                propartAdpter = new ProjectPartAdapter(
                        mContex, proPartlist);
                prtonelist.setAdapter(propartAdpter);

                // Picking a category closes this activity and starts a new one for that category.
                // twoid and _id are "0", so the new page starts at the whole category, labelled
                // 全部.
                prtonelist
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {

                                oneTreePop.dismiss();
                                finish();
                                Intent it = new Intent();
                                it.putExtra("oneid", proPartlist.get(position)
                                        .get_id());
                                it.putExtra("onetitle", proPartlist.get(position)
                                        .getTitle());
                                it.putExtra("twoid", "0");
                                it.putExtra("twotitle", "0");

                                it.putExtra("_id", "0");
                                it.putExtra("_title", "0");


                                it.setClass(mContex, ProjectDetailActivity550.class);
                                startActivity(it);

                            }
                        });
            }
        });

    }

    // 左侧拖拉列表的请求
    void loadTwoTreeList(String oneid) {

        Map<String, String> maps = new HashMap<>();
        maps.put("id", oneid);
        new LoadTwoTreeListApi().getCallBack(mContex, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Only code "1" is handled; any other code leaves the current tree and handlers as
                // they are.
                if ("1".equals(serverData.code)) {

                    List<ProjectTwoTree> projectTwoTrees = JSONUtil.TransformProjectTree(serverData.data);
                    lvTwoTreeData = projectTwoTrees;

                    // Checks every second-level row, with no break, so the last row whose id
                    // equals twoid becomes mPosition.
                    for (int i = 0; i < lvTwoTreeData.size(); i++) {
                        if (twoid.equals(lvTwoTreeData.get(i).get_id())) {
                            mPosition = i;
                        }

                        // Only on the first response is each row's child list searched for
                        // threeid, to restore the item passed in through the Intent.
                        if (isFirst) {

                            List<ProjectFourTree> projectFourTrees = lvTwoTreeData.get(i).getList();

                            for (int j = 0; j < projectFourTrees.size(); j++) {
                                String idd = projectFourTrees.get(j).get_id();
                                if (threeid.equals(idd)) {
                                    mmTypePosition = i;
                                    mmPosition = j;

                                    Log.e(TAG, "mmTypePosition111 == " + mmTypePosition);
                                    Log.e(TAG, "mmPosition111 == " + mmPosition);

                                    // When a row's only child is 全部, the tab shows the row's title
                                    // instead of 全部.
                                    if (projectFourTrees.size() == 1 && "全部".equals(projectFourTrees.get(j).getTitle())) {
                                        partTv.setText(lvTwoTreeData.get(i).getTitle());
                                    } else {
                                        partTv.setText(projectFourTrees.get(j).getTitle());
                                    }
                                    // Leaves only the child loop; the outer loop still visits the
                                    // remaining rows.
                                    break;
                                }

                            }
                            // Fills 全部 only when nothing above or in onCreate set a label.
                            if (partTv.getText().toString().length() == 0) {
                                partTv.setText("全部");
                            }

                        }
                    }
                    isFirst = false;
                    if (lvTwoTreeData != null && lvTwoTreeData.size() > 0) {
                        twoTreeAdapter = new ProjectTwoTreeAdapter(
                                ProjectDetailActivity550.this, lvTwoTreeData);
                        partlist.setAdapter(twoTreeAdapter);

                        // The right-hand list shows the children of row mPosition, which keeps its
                        // previous value when twoid matched nothing.
                        fourTreeAdapter = new ProjectFourTreeAdapter(
                                ProjectDetailActivity550.this, lvTwoTreeData.get(mPosition).getList());
                        partlist2.setAdapter(fourTreeAdapter);
                    }

                    // Tapping a second-level row only changes what is displayed. It updates twoid
                    // and mPosition, rebuilds the left adapter and shows that row's children on
                    // the right; no request is made.
                    partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            mPosition = position;
                            twoid = lvTwoTreeData.get(position).get_id();
                            if (lvTwoTreeData != null) {
                                twoTreeAdapter = new ProjectTwoTreeAdapter(
                                        ProjectDetailActivity550.this, lvTwoTreeData);
                                partlist.setAdapter(twoTreeAdapter);
                            }

                            partlist.setSelection(position);
                            twoTreeAdapter.notifyDataSetChanged();


                            fourTreeAdapter = new ProjectFourTreeAdapter(
                                    ProjectDetailActivity550.this, lvTwoTreeData.get(mPosition).getList());
                            partlist2.setAdapter(fourTreeAdapter);
                        }
                    });


                    // Tapping a fourth-level item commits the choice. Its id becomes partId, _id
                    // and curPid, its title labels the tab, the panel closes, and both the filter
                    // options and the list reload.
                    partlist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int mmPositionm, long id) {
                            mmTypePosition = mPosition;
                            mmPosition = mmPositionm;

                            Log.e(TAG, "mmTypePosition222 == " + mmTypePosition);
                            Log.e(TAG, "mmPosition222 == " + mmPosition);

                            fourTreeAdapter = new ProjectFourTreeAdapter(
                                    ProjectDetailActivity550.this, lvTwoTreeData.get(mPosition).getList());
                            partlist2.setAdapter(fourTreeAdapter);

                            // The item comes from row mPosition, the row currently shown on the
                            // right, not from the row of any earlier selection.
                            itemFourtree = lvTwoTreeData.get(mPosition).getList().get(mmPositionm);
                            partSearchLy.setVisibility(View.GONE);
                            partName = itemFourtree.getTitle();
                            partId = itemFourtree.get_id();
                            _id = itemFourtree.get_id();
                            partTv.setText(partName);

                            // Runs after the panel is hidden, so the part tab turns grey.
                            initpop();

                            // curPid has to change before loadSXData reads it. reshData then
                            // reloads the list with the new partId.
                            curPid = _id;
                            loadSXData();
                            reshData();

                        }
                    });
                }
            }
        });

    }

    // 根据各弹窗状态刷新标签样式
    void initpop() {
        // The part tab is red while the part panel is open and grey otherwise.
        if (partSearchLy.getVisibility() == View.VISIBLE) {
            partTv.setTextColor(Color.parseColor("#E95165"));
            partIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            partTv.setTextColor(Color.parseColor("#414141"));
            partIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

        if (sortShaiPop != null) {
            // An open filter popup is recorded in isShaiShow, so that its later close can be told
            // apart from plain recolouring calls.
            if (sortShaiPop.isShowing()) {
                isShaiShow = true;
                sortShaiTv.setTextColor(Color.parseColor("#E95165"));
                sortShaiIv.setBackgroundResource(R.drawable.red_tao_tab);
            } else {
                sortShaiTv.setTextColor(Color.parseColor("#414141"));

                sortShaiIv.setBackgroundResource(R.drawable.gra_tao_tab);

                // Applied before the check mark is set, so resetting and then closing without
                // confirm clears the mark too.
                if (isrest) {
                    methodStr = "1";
                }

                // The check mark shows when any kind is chosen or the method is not "1". Example:
                // kindStr ["3"] with methodStr "1" shows it; an empty kindStr with "1" hides it.
                if (kindStr.isEmpty() && "1".equals(methodStr)) {
                    sortShaiGouIv.setVisibility(View.GONE);
                } else {
                    sortShaiGouIv.setVisibility(View.VISIBLE);
                }

                // Calling dismiss on a popup that is already closed does nothing, so this branch
                // is harmless when the popup was never opened.
                sortShaiPop.dismiss();
                // Only the first closed call after an open one reloads. The flag is cleared before
                // reshData, so later initpop calls do not reload again.
                if (isShaiShow) {
                    isShaiShow = false;
                    reshData();
                }
            }
        }

        // The city tab follows the city popup's visibility.
        if (cityPop.isShowing()) {
            cityTv.setTextColor(Color.parseColor("#E95165"));
            cityIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            cityTv.setTextColor(Color.parseColor("#414141"));
            cityIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

        // The sort tab follows the sort popup's visibility.
        if (sortPop.isShowing()) {
            Log.e("TAG", "11111111");
            sortTv.setTextColor(Color.parseColor("#E95165"));
            sortIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            Log.e("TAG", "2222222");
            sortTv.setTextColor(Color.parseColor("#414141"));
            sortIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

        // The title arrow follows the category popup's visibility.
        if (oneTreePop.isShowing()) {
            titlepatIv.setBackgroundResource(R.drawable.red_tao_tab);
        } else {
            titlepatIv.setBackgroundResource(R.drawable.gra_tao_tab);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays base_slide_right_out as the exit animation, with no enter animation for the page
        // underneath.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * Creates the dialog once and shows it only when the device is not on Wi-Fi. stopLoading
     * dismisses it either way.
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
     * Wires the back button, the tab row, the areas outside the popups and the title picker. Each
     * handler ends with initpop so the tab colours follow the new state.
     */
    void setListner() {

        // 返回
        back.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });

        // 城市点击
        cityRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tab first hides the part panel, so the panel and a popup are never open
                // together.
                partSearchLy.setVisibility(View.GONE);

                if (cityPop.isShowing()) {
                    cityPop.dismiss();
                } else {
                    // On API 24 the popup is placed with showAtLocation; elsewhere showAsDropDown
                    // anchors it under partRly. On API 24 the height was set to FILL_PARENT (-1),
                    // so y is partRly's top plus its height. Example: top 300 and height 120 give
                    // 300 + 120 - 1 + 1 = 420.
                    if (Build.VERSION.SDK_INT == 24) {
                        int[] location = new int[2];
                        partRly.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        cityPop.showAtLocation(partRly, Gravity.NO_GRAVITY, 0,
                                y + partRly.getHeight() + cityPop.getHeight() + 1);
                    } else {
                        cityPop.showAsDropDown(partRly, 0, 0);
                    }
                }
                // Recolours the city tab for the new open or closed state.
                initpop();
            }
        });

        // 排序
        sortRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partSearchLy.setVisibility(View.GONE);

                if (sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    // Same placement rule as the city tab, using the sort popup's height.
                    if (Build.VERSION.SDK_INT == 24) {
                        int[] location = new int[2];
                        partRly.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        sortPop.showAtLocation(partRly, Gravity.NO_GRAVITY, 0,
                                y + partRly.getHeight() + sortPop.getHeight()
                                        + 1);
                    } else {
                        sortPop.showAsDropDown(partRly, 0, 0);
                    }
                }
                initpop();
            }
        });

        // 筛选
        sortShaiRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partSearchLy.setVisibility(View.GONE);
                // Opening the filter popup uses the same API 24 placement rule as the other tabs.
                if (sortShaiPop.isShowing()) {
                    sortShaiPop.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT == 24) {
                        int[] location = new int[2];
                        partRly.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        sortShaiPop.showAtLocation(partRly,
                                Gravity.NO_GRAVITY, 0, y + partRly.getHeight()
                                        + sortShaiPop.getHeight() + 1);
                    } else {
                        sortShaiPop.showAsDropDown(partRly, 0, 0);
                    }

                    // Both grid adapters are rebuilt on each open, so they show the current
                    // kindStr and methodStr after a dismiss without confirm. The click handlers
                    // from the popup constructor stay attached.
                    mkindAdapter = new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvkindData, kindStr);
                    mkindGird.setAdapter(mkindAdapter);

                    mmethodAdapter = new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvmethodData, methodStr);
                    mmethodGird.setAdapter(mmethodAdapter);

                }

                initpop();
            }
        });


        //其他区域
        otherRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                partSearchLy.setVisibility(View.GONE);
                initpop();
            }
        });

        //其他区域
        titleRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                partSearchLy.setVisibility(View.GONE);
                initpop();
            }
        });


        // 部位点击
        partRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Utils.isFastDoubleClick blocks a second toggle from a rapid double tap.
                if (!Utils.isFastDoubleClick()) {

                    if (partSearchLy.getVisibility() == View.GONE) {
                        partSearchLy.setVisibility(View.VISIBLE);
                    } else {
                        partSearchLy.setVisibility(View.GONE);
                    }

                    initpop();

                    // The first tap on the part tab hides the try tip for good by storing
                    // tips_try.
                    if (tipsTryRly.getVisibility() == View.VISIBLE) {
                        tipsTryRly.setVisibility(View.GONE);
                        Cfg.saveStr(mContex, "tips_try", "1");
                    }

                }
            }
        });


        // 项目选择
        titleOneTreely.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                partSearchLy.setVisibility(View.GONE);

                // Toggles the category popup under titleRly, with the same API 24 placement rule
                // as the tabs.
                if (oneTreePop.isShowing()) {
                    oneTreePop.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT == 24) {
                        int[] location = new int[2];
                        titleRly.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        oneTreePop.showAtLocation(titleRly, Gravity.NO_GRAVITY, 0,
                                y + titleRly.getHeight() + oneTreePop.getHeight()
                                        + 1);
                    } else {
                        oneTreePop.showAsDropDown(titleRly, 0, 0);
                    }
                }

                initpop();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume is reported to MobclickAgent, StatService and TCAgent, and onPause reports the
        // matching pause to each one.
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
     * Called from the CityPopwindows constructor after eListView is bound. It adds the header with
     * the all-cities row, the located-city row and the hot-city grid, then starts the city-list
     * and hot-city requests.
     */
    @SuppressLint("InflateParams")
    void initViewData() {

        headView = getLayoutInflater().inflate(R.layout.main_city_select__head_560, null);
        eListView.addHeaderView(headView);

        hotGridlist = (MyGridView) headView.findViewById(R.id.group_grid_list1);

        initloadCity();
        loadHotCity();

        RelativeLayout cityAll = (RelativeLayout) headView.findViewById(R.id.city_all_doc_rly);
        cityAll.setOnClickListener(new View.OnClickListener() {
            // Choosing 全国 clears the city filter. Like the other city picks, it saves dw_city,
            // closes the popup and reloads the filter options and the list.
            @Override
            public void onClick(View view) {
                cityName = "全国";
                cityTv.setText(cityName);

                // Saved so the next onCreate starts from this city.
                Cfg.saveStr(mContex, "dw_city", cityName);
                cityPop.dismiss();
                initpop();
                loadSXData();
                reshData();
            }
        });

        RelativeLayout cityAntuo = (RelativeLayout) headView.findViewById(R.id.city_auto_loaction_rly);
        cityLocTv = (TextView) headView.findViewById(R.id.doc_city_select_tv);
        // Uses autoCity; before the first location callback, or after a failed one, it falls back
        // to 全国.
        cityAntuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String city = autoCity;
                if (city == null || "失败".equals(city)) {
                    cityName = "全国";
                } else {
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
     * Requests the city list with OkGo, ending the URL with the token from Utils.getTokenStr. Only
     * non-empty responses with code "1" fill the expandable list and wire the letter bar and city
     * taps.
     */
    void initloadCity() {
        OkGo.get("https://api.example/V634" + "/home/city/device/" + "android"
                + "/market/" + "baidu_market" + "/" + Utils.getTokenStr())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null && s.length() > 0) {
                            String code = JSONUtil.resolveJson(s, "code");
                            if ("1".equals(code)) {
                                MainCity mcity = new MainCity();
                                mcity = JSONUtil.TransformMainCity(s);
                                citylist = mcity.getData();

                                pinAdapter = new PinyinAdapter591(mContex, citylist);
                                eListView.setAdapter(pinAdapter);

                                // Expands every group, so all cities are visible without tapping
                                // the letter headers.
                                int length = pinAdapter.getGroupCount();
                                for (int i = 0; i < length; i++) {
                                    eListView.expandGroup(i);
                                }

                                assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {


                                    // These fields are created once per listener and reused. The
                                    // overlay view is inflated once, and popupWindow exists only
                                    // while a finger is on the letter bar.
                                    View layoutView = LayoutInflater.from(mContex).inflate(R.layout.alert_dialog_menu_layout, null);
                                    TextView text = (TextView) layoutView.findViewById(R.id.content);
                                    RelativeLayout alRly = (RelativeLayout) layoutView.findViewById(R.id.pop_city_rly);
                                    PopupWindow popupWindow;

                                    public void onTouchAssortListener(String str) {
                                        // Jumps to the group for the touched letter; an index of
                                        // -1 means no city is filed under that letter.
                                        int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                                        if (index != -1) {
                                            eListView.setSelectedGroup(index);
                                        }


                                        text.setText(str);
                                        // The 80x80 overlay is shown once per touch, centred on
                                        // the bar; later moves only change its text.
                                        if (popupWindow == null) {
                                            popupWindow = new PopupWindow(layoutView,
                                                    80, 80, false);
                                            popupWindow.showAtLocation(assortView, Gravity.CENTER, 0, 0);

                                        }
                                    }

                                    // Lifting the finger closes the overlay and clears it, so the
                                    // next touch creates a new one.
                                    public void onTouchAssortUP() {
                                        if (popupWindow != null)
                                            popupWindow.dismiss();
                                        popupWindow = null;
                                    }
                                });


                                eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                                        int flatPosition = 0;
                                        for (int i = 0; i < groupPosition; i++) {
                                            int chidsize = pinAdapter.getChildrenCount(i);
                                            flatPosition +=
                                                    chidsize;
                                        }
                                        flatPosition += childPosition;
                                        // The city name is read from the static assortAA table by
                                        // group and child index, not from citylist.
                                        cityName = (String) PinyinAdapter591.assortAA.getHashList().getValueIndex(groupPosition, childPosition);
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
     * Loads hot cities with an empty parameter map; a tap on one applies it the same way as a tap
     * in the full list.
     */
    void loadHotCity() {

        HashMap<String, Object> maps = new HashMap<>();
        new HotCityApi().getCallBack(mContex, maps, new BaseCallBackListener<List<CityDocDataitem>>() {
            @Override
            public void onSuccess(List<CityDocDataitem> cityDocDataitem) {

                hotcityList = cityDocDataitem;

                hotcityAdapter = new HotCityAdapter(mContex, hotcityList);
                hotGridlist.setAdapter(hotcityAdapter);

                hotGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The grid position indexes hotcityList, which is the list the adapter was
                        // built from.
                        cityName = hotcityList.get(position).getName();
                        cityTv.setText(cityName);
                        Cfg.saveStr(mContex, "dw_city", cityName);
                        loadSXData();
                        reshData();
                        cityPop.dismiss();
                        initpop();
                    }
                });

            }
        });

    }


    /**
     * Starts the location client, asking for address details and bd09ll coordinates. Results
     * arrive in MyBDLocationListener.
     */
    private void initLocation() {

        locationClient = new LocationClient(this);
        MyBDLocationListener myListener = new MyBDLocationListener();
        locationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");// 返回的定位置结果包含地址信息
        option.setCoorType("bd09ll");// 返回的坐标类型
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();

    }

    /**
     * With isDonwn true, it loads page mCurPage as a new list and bumps mLoadSeq. With false, it
     * increments mCurPage first and loads that page to append. Both read the shared filter fields
     * on a new thread and post the result with what 1 or 2.
     */
    void lodHotIssueData(final boolean isDonwn) {

        if (isDonwn) {
            mLoadSeq++;
        }
        // Example: after reshData mCurPage is 1, so a refresh loads page 1, and two bottom loads
        // then request pages 2 and 3. Append replies carry the current generation, so those
        // started before a reload are dropped.
        final int seq = mLoadSeq;
        final int page = isDonwn ? mCurPage : ++mCurPage;
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Joins kindStr with commas: ["3","7"] becomes "3,7", and an empty list gives "",
                // which is replaced by "1" below.
                String sortStr = "";
                for (int i = 0; i < kindStr.size(); i++) {
                    String id = kindStr.get(i);
                    if (i != kindStr.size() - 1) {
                        sortStr = sortStr + id + ",";
                    } else {
                        sortStr = sortStr + id;
                    }
                }

                if (sortStr1 == null || "".equals(sortStr1)) {
                    sortStr1 = "1";
                }

                if (sortStr == null || "".equals(sortStr)) {
                    sortStr = "1";
                }



                // A refresh posts a reply only when page is 1; for any other page no message is
                // sent.
                if (isDonwn) {
                    if (page == 1) {

                        Log.e("VVVVV", "cityName == " + cityName);
                        Log.e("VVVVV", "partId == " + partId);
                        Log.e("VVVVV", "sortStr1 == " + sortStr1);
                        Log.e("VVVVV", "sortStr == " + sortStr);
                        Log.e("VVVVV", "methodStr == " + methodStr);

                        Log.e("VVVVV", "mCurPage == " + page);

                        List<HomeTaoData> data = HttpData.loadProjectDetailData(cityName,
                                partId, sortStr1, sortStr, methodStr, page);
                        // The message carries what 1, the generation in arg1 and the list in obj,
                        // and the handler runs it on the main thread.
                        mHandler.obtainMessage(1, seq, 0, data).sendToTarget();
                    }
                } else {
                    List<HomeTaoData> moreData = HttpData.loadProjectDetailData(cityName,
                            partId, sortStr1, sortStr, methodStr, page);
                    // Appended pages use what 2 and the same generation check as first pages.
                    mHandler.obtainMessage(2, seq, 0, moreData).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * Builds the handler that applies list replies on the main thread, where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A reply of a list that a later reload has replaced is dropped.
                if (msg.arg1 != mLoadSeq) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        // A first page replaces the list and its adapter and completes both the
                        // pull-down and bottom states.
                        lvHotIssueData = (List<HomeTaoData>) msg.obj;
                        if (lvHotIssueData != null && lvHotIssueData.size() > 0) {

                            nodataTv.setVisibility(View.GONE);

                            stopLoading();
                            hotAdpter = new TaoAdpter623(mContex, lvHotIssueData);
                            homeList.setAdapter(hotAdpter);

                            // Stamps the pull-down header with the update_at text followed by the
                            // current time as MM-dd HH:mm:ss.
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "MM-dd HH:mm:ss");
                            homeList.onDropDownComplete(getString(R.string.update_at)
                                    + dateFormat.format(new Date()));
                            homeList.onBottomComplete();
                        } else {
                            // A null or empty first page shows the no-data view and leaves the
                            // previous adapter in place.
                            stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 2:
                        lvHotIssueMoreData = (List<HomeTaoData>) msg.obj;

                        if (lvHotIssueMoreData != null
                                && lvHotIssueMoreData.size() > 0) {
                            // The new page is appended to the adapter built from the last first
                            // page.
                            hotAdpter.add(lvHotIssueMoreData);
                            hotAdpter.notifyDataSetChanged();
                            homeList.onBottomComplete();
                        } else {

                            // A null or empty page ends paging. Bottom loading stops and the
                            // footer stays visible until reshData turns it back on.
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

    @Override
    protected void onDestroy() {
        // Stops the location client started in the CityPopwindows constructor, then clears the tip
        // animation.
        locationClient.stop();
        super.onDestroy();
        tipsTryIv.clearAnimation();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation loc) {

            // Builds a new location from each callback. Coordinates are scaled to integer
            // microdegrees for GeoPoint, so 39.915 becomes 39915000.
            location = new Location();

            location.setAddress(loc.getAddrStr());

            GeoPoint gp = new GeoPoint((int) (loc.getLatitude() * 1e6),
                    (int) (loc.getLongitude() * 1e6));

            location.setGeoPoint(gp);

            // 显示定位城市
            if (!TextUtils.isEmpty(loc.getCity())) {
                // The reported city loses its last character, both for display and for autoCity; a
                // three-character name keeps two. An empty city shows 失败 instead.
                cityLocTv.setText(loc.getCity().substring(0, loc.getCity().length() - 1));
                autoCity = loc.getCity().substring(0, loc.getCity().length() - 1);
            } else {
                cityLocTv.setText("失败");
                autoCity = "失败";
            }
        }
    }

    /**
     * Full-width category popup holding prtonelist. Tapping either area around the grid closes it
     * and recolours the tabs.
     */
    public class OneTreePopupwindows extends PopupWindow {

        public OneTreePopupwindows(Context mContext, View v) {

            View view = View.inflate(mContext, R.layout.pop_project_onetree, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            setWidth(LayoutParams.FILL_PARENT);

            // On API 25 and up the height is the screen height minus 68 dp; at density 3 and a
            // 1920 px screen that is 1920 - 204 = 1716 px. Earlier versions fill the parent.
            if (Build.VERSION.SDK_INT >= 25) {
                //获取WindowManager
                WindowManager wm = getWindowManager();
                //获取屏幕的高度
                int height = wm.getDefaultDisplay().getHeight();
                setHeight(height - org.xutils.common.util.DensityUtil.dip2px(68));
            } else {
                setHeight(LayoutParams.FILL_PARENT);
            }

            // A background drawable lets the focusable popup close on outside touches, which
            // PopupWindow needs on older platform versions.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setTouchable(true);
            setContentView(view);
            update();

            // Fills the activity field that loadHomeTopData later gives an adapter and click
            // handler.
            prtonelist = (GridView) view.findViewById(R.id.project_home_one_grid);

            RelativeLayout otherRly1 = (RelativeLayout) view.findViewById(R.id.ly_content_ly1);
            RelativeLayout otherRly2 = (RelativeLayout) view.findViewById(R.id.ly_content_ly2);

            otherRly1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isFastDoubleClick keeps a double tap from dismissing and recolouring twice.
                    if (!Utils.isFastDoubleClick()) {
                        oneTreePop.dismiss();
                        initpop();
                    }
                }
            });

            otherRly2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isFastDoubleClick()) {
                        oneTreePop.dismiss();
                        initpop();
                    }
                }
            });

        }
    }

    // -------------筛选POP
    public class SortShaiPopupwindows extends PopupWindow {

        /**
         * Builds the filter popup: the kind grid (multiple choice), the method grid (single
         * choice), reset and confirm. Its grids are wired only when the current option lists are
         * not empty.
         */
        public SortShaiPopupwindows(Context mContext, View v) {

            View shaiView = View.inflate(mContext, R.layout.pop_tao_sx, null);
            shaiView.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            setWidth(LayoutParams.FILL_PARENT);
            if (Build.VERSION.SDK_INT >= 25) {
                //获取WindowManager
                WindowManager wm = getWindowManager();
                //获取屏幕的高度
                int height = wm.getDefaultDisplay().getHeight();

                // Height is the screen height minus 110 dp on API 25 and up, and fills the parent
                // otherwise.
                setHeight(height - org.xutils.common.util.DensityUtil.dip2px(110));
            } else {
                setHeight(LayoutParams.FILL_PARENT);
            }
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(shaiView);
            update();

            RelativeLayout otherRly1 = (RelativeLayout) shaiView.findViewById(R.id.ly_content_ly1);

            // Tapping outside the grids closes the popup. Its onDismiss then runs initpop, which
            // reloads only if isShaiShow was set.
            otherRly1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isFastDoubleClick()) {
                        sortShaiPop.dismiss();
                        initpop();
                    }
                }
            });

            // The activity fields now point at this instance's grids, so a rebuilt popup takes
            // over the tab handler's adapter updates.
            mkindGird = (MyGridView) shaiView.findViewById(R.id.group_grid_list1);
            mmethodGird = (MyGridView) shaiView.findViewById(R.id.group_grid_list2);

            Button resetBt = (Button) shaiView.findViewById(R.id.reset_bt);
            Button sureBt = (Button) shaiView.findViewById(R.id.sure_bt);

            if (lvkindData != null && lvkindData.size() > 0) {
                mkindAdapter = new TaoProjectSxAdapter(mContext, lvkindData, kindStr);
                mkindGird.setAdapter(mkindAdapter);

                // 筛选点击监听
                mkindGird
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {

                                // Any pick cancels a pending reset, so methodStr keeps whatever
                                // method is chosen.
                                isrest = false;

                                isExist = true;
                                String id1 = lvkindData.get(position).getId();

                                // Tapping a kind toggles it: an id already in kindStr is removed,
                                // otherwise it is appended. Example: with ["2"], tapping "2" gives
                                // [] and tapping "5" gives ["2","5"].
                                for (int i = 0; i < kindStr.size(); i++) {
                                    if (id1.equals(kindStr.get(i))) {
                                        isExist = false;
                                        kindStr.remove(i);
                                    }
                                }
                                if (isExist) {
                                    kindStr.add(id1);
                                }
                                Log.e(TAG, "kindStr2222 == " + kindStr);

                                // Rebuilding the adapter redraws the grid with the updated
                                // kindStr.
                                mkindAdapter = new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvkindData, kindStr);
                                mkindGird.setAdapter(mkindAdapter);
                            }
                        });
            }

            if (lvmethodData != null && lvmethodData.size() > 0) {
                Log.e(TAG, "methodStr == " + methodStr);

                mmethodAdapter = new TaoProjectSxAdapter(mContext, lvmethodData, methodStr);
                mmethodGird.setAdapter(mmethodAdapter);
                //方式的点击监听
                mmethodGird
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                isrest = false;

                                Log.e(TAG, "lvmethodData.get(position).getId() == " + lvmethodData.get(position).getId());
                                Log.e(TAG, "lvmethodData.get(position).getName() == " + lvmethodData.get(position).getName());

                                // The tapped id replaces methodStr immediately, before confirm, so
                                // closing without confirm still keeps it and initpop reloads.
                                methodStr = lvmethodData.get(position).getId();
                                mmethodAdapter = new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvmethodData, methodStr);
                                mmethodGird.setAdapter(mmethodAdapter);
                            }
                        });
            }

            // Clears the kinds and shows method "1" as selected. methodStr itself changes only
            // when the popup closes or is confirmed while isrest is still set.
            resetBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isrest = true;

                    kindStr.clear();
                    mkindAdapter = new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvkindData, kindStr);
                    mkindGird.setAdapter(mkindAdapter);

                    mmethodAdapter = new TaoProjectSxAdapter(ProjectDetailActivity550.this, lvmethodData, "1");
                    mmethodGird.setAdapter(mmethodAdapter);
                }
            });

            sureBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset before dismiss, as initpop does when the popup closes.
                    if (isrest) {
                        methodStr = "1";
                    }
                    // Cleared so the initpop called on dismiss does not reload as well; reshData
                    // below does the single reload.
                    isShaiShow = false;
                    sortShaiPop.dismiss();
                    initpop();

                    reshData();
                }
            });
        }
    }

    // -------排序POP
    public class SortPopupwindows extends PopupWindow {

        /**
         * Builds the sort popup's list from lvSortData, highlighting sorPos. Choosing a row sets
         * sortStr1, updates the tab and reloads.
         */
        public SortPopupwindows(Context mContext, View v) {

            View view = View.inflate(mContext, R.layout.pop_tao_zx_project, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            setWidth(LayoutParams.FILL_PARENT);
            if (Build.VERSION.SDK_INT >= 25) {
                //获取WindowManager
                WindowManager wm = getWindowManager();
                //获取屏幕的高度
                int height = wm.getDefaultDisplay().getHeight();

                // Same height rule as the filter popup: the screen height minus 110 dp on API 25
                // and up.
                setHeight(height - org.xutils.common.util.DensityUtil.dip2px(110));
            } else {
                setHeight(LayoutParams.FILL_PARENT);
            }
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();
            final ListView prlist1 = (ListView) view.findViewById(R.id.pop_list_tao_project_list);

            RelativeLayout otherRly1 = (RelativeLayout) view.findViewById(R.id.ly_content_ly1);
            RelativeLayout otherRly2 = (RelativeLayout) view.findViewById(R.id.ly_content_ly2);

            // Either area around the list closes the popup without changing the sort.
            otherRly1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isFastDoubleClick()) {
                        sortPop.dismiss();
                        initpop();
                    }
                }
            });

            otherRly2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isFastDoubleClick()) {
                        sortPop.dismiss();
                        initpop();
                    }
                }
            });

            mSort2Adapter = new TaoPopAdapter(
                    mContex, lvSortData, sorPos);
            prlist1.setAdapter(mSort2Adapter);

            prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Rebuilds the adapter with the tapped position, stores that row's id as
                    // sortStr1 and shows its name on the tab, then closes and reloads. Example:
                    // tapping the second row sets sortStr1 to "2".
                    mSort2Adapter = new TaoPopAdapter(
                            mContex, lvSortData, position);
                    prlist1.setAdapter(mSort2Adapter);
                    sorPos = position;
                    sortStr1 = lvSortData.get(position).get_id();
                    sortTv.setText(lvSortData.get(position).getName());
                    sortPop.dismiss();
                    initpop();
                    reshData();
                }
            });

        }
    }

    // -------地区POP
    public class CityPopwindows extends PopupWindow {

        /**
         * Builds the city popup, then fills its header and lists and starts location. This is why
         * the activity constructs it before anything reads eListView or cityLocTv.
         */
        public CityPopwindows(Context mContext, View v) {
            View view = View.inflate(mContext, R.layout.pop_city_diqu, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            // eListView and assortView must be bound before initViewData below adds the header and
            // adapters to them.
            eListView = (ExpandableListView) view.findViewById(R.id.elist1);
            assortView = (AssortView) view.findViewById(R.id.assort1);

            othserRly = (RelativeLayout) view.findViewById(R.id.ly_content_ly1);

            setWidth(LayoutParams.FILL_PARENT);
            if (Build.VERSION.SDK_INT >= 25) {
                //获取WindowManager
                WindowManager wm = getWindowManager();
                //获取屏幕的高度
                int height = wm.getDefaultDisplay().getHeight();

                // Same height rule as the other tab popups: the screen height minus 110 dp on API
                // 25 and up.
                setHeight(height - org.xutils.common.util.DensityUtil.dip2px(110));
            } else {
                setHeight(LayoutParams.FILL_PARENT);
            }
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            initViewData();

            // Location starts only after initViewData has bound cityLocTv, which the location
            // callback writes to.
            initLocation();


            // Tapping outside the city list closes the popup and greys the city tab.
            othserRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cityPop.dismiss();
                    initpop();
                }
            });

        }
    }


}
