/*
 * Shows a two-column staggered feed of diary posts filtered by part (category), city and sort
 * order; when the intent's "flag" extra is "1" it instead lists the user's own diaries and hides
 * the filter bars. onResume reads the stored city name and calls loadCityList, which resolves
 * cityId, builds the city popup, starts LoadPartCityList for the part menu and then calls initList
 * for the first page. lodHotIssueData fetches a page from the network, or from ACache when
 * offline, stores it in lvBBslistData or lvBBslistMoreData and posts message 1 or 2 to the
 * Handler, which rebuilds or appends the list. Sort tabs, city picks and part picks all end in
 * onreshData, which resets paging through the shared mCurPage and mLoadGen.
 */
package com.module.other.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.InitLoadCityApi;
import com.module.commonview.view.CommonTopBar;
import com.module.community.model.bean.BBsListData550;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.oblanex.entity.GroupDiscData;
import com.module.doctor.model.bean.MainCityData;
import com.module.doctor.model.bean.TaoPopItemIvData;
import com.oblanex.activity.ProjectDetailListFragment;
import com.module.home.controller.adapter.ProjectDiaryStaggeredAdapter;
import com.module.home.model.bean.ProjectDetailsListData;
import com.module.home.view.LoadingProgress;
import com.module.my.model.api.MyDiaryApi;
import com.module.other.adapter.DiaryCityAdapter;
import com.module.other.adapter.MyAdapter9;
import com.module.other.api.HomeDiarySXApi;
import com.module.other.module.api.LoadCityListApi;
import com.module.other.module.bean.CityPartData;
import com.module.other.module.bean.IdName;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.activity.interfaces.Project2ListSelectListener;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.utils.SystemTool;
import org.xutils.common.util.DensityUtil;

import simplecache.ACache;

public class HomeDiarySXActivity extends YMBaseActivity {

    /**
     * Static, so the value outlives a single instance; it holds the row chosen in the first-level
     * part list and is set back to 0 each time LoadPartCityList runs.
     */
    public static int mPosition;

    @BindView(R.id.home_diary_top)
    CommonTopBar mTop;
    @BindView(R.id.my_doc_list_view)
    RecyclerView mlist;
    @BindView(R.id.project_diary_refresh)
    SmartRefreshLayout mDiaryRefresh;
    @BindView(R.id.project_diary_refresh_more)
    YMLoadMore mDiaryRefreshMore;
    @BindView(R.id.project_part_pop_tv)
    TextView partTv;
    @BindView(R.id.project_part_pop_rly1)
    RelativeLayout partRly;
    @BindView(R.id.tab_doc_list_city_tv)
    TextView cityTv;
    @BindView(R.id.tab_doc_city_rly)
    RelativeLayout docCityRly;
    @BindView(R.id.pop_project_listview)
    ListView partlist;
    @BindView(R.id.my_collect_post_tv_nodata)
    LinearLayout nodataTv;

    @BindView(R.id.part_search_ly)
    LinearLayout partSearchLy;
    @BindView(R.id.ly_content_ly1)
    RelativeLayout otherRly;
    @BindView(R.id.diary_select_show)
    LinearLayout mDiary_select_show;
    @BindView(R.id.sort_content)
    LinearLayout mSort_content;
    @BindView(R.id.tab_hot_click)
    LinearLayout mTab_hot_click;
    @BindView(R.id.tab_hot_bg)
    LinearLayout mTab_hot_bg;
    @BindView(R.id.tab_hot_tv)
    TextView mTab_hot_tv;
    @BindView(R.id.tab_new_bg)
    LinearLayout mTab_new_bg;
    @BindView(R.id.tab_new_click)
    LinearLayout mTab_new_click;
    @BindView(R.id.tab_new_tv)
    TextView mTab_new_tv;
    @BindView(R.id.tab_popularity_bg)
    LinearLayout mTab_popularity_bg;
    @BindView(R.id.tab_popularity_click)
    LinearLayout mTab_popularity_click;
    @BindView(R.id.tab_popularity_tv)
    TextView mTab_popularity_tv;
    @BindView(R.id.tab_recommend_bg)
    LinearLayout mTab_recommend_bg;
    @BindView(R.id.tab_recommend_click)
    LinearLayout mTab_recommend_click;
    @BindView(R.id.tab_recommend_tv)
    TextView mTab_recommend_tv;
    @BindView(com.lihang.R.id.content)
    LinearLayout contentLy;

    private final String TAG = "HomeDiarySXActivity";
    private GridView cityPartlist;
    private LoadingProgress progress;
    private int windowsWight;
    private HomeDiarySXApi homeDiarySXApi;
    private Handler mHandler;
    private ProjectDiaryStaggeredAdapter mProjectDiaryStaggeredAdapter;
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;
    private ProjectDetailListFragment mFragment;
    private MyAdapter9 adapter;
    private DiaryCityAdapter homepartAdater;
    /**
     * Page of the last request; load-more raises it before asking and lowers it again when the
     * server answers with a code other than "1", so a retry asks for the same page.
     */
    private int mCurPage = 1;
    /**
     * Raised on each restart, so that a load-more answer for an older list is dropped.
     */
    private int mLoadGen = 0;
    /**
     * First page for handler message 1; set to null by onreshData so a failed reload cannot redraw
     * stale rows.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Next page for handler message 2, which appends it to the current adapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();
    private String partName;
    /**
     * Category id sent as "cateid" and used in the cache key; replaced by the intent's "screen"
     * data or by a second-level pick from the fragment.
     */
    private String partId = "0";
    /**
     * Id of the first-level part row last tapped; LoadPartCityList uses it to find mPosition again
     * after the list reloads.
     */
    private String p_partId = "0";
    private List<TaoPopItemIvData> lvGroupData = new ArrayList<>();

    private List<IdName> citys = new ArrayList<>();
    private List<IdName> parts = new ArrayList<>();
    private PartPopupwindows partPop;
    /**
     * City id sent with city, part and diary requests; "0" until loadCityList finds a match or the
     * user picks a city.
     */
    private String cityId = "0";
    /**
     * Sort order "1" to "4", set by setBackground from the four tabs and sent as "sort".
     */
    private String sortId = "1";
    /**
     * Index of the highlighted city in the popup grid; 0 when the current city name is not in the
     * list.
     */
    private int cru = 0;
    private String curCity = "";
    /**
     * Name of the city whose data is loaded; onResume compares the stored name with it to skip
     * reloading when nothing changed.
     */
    private String city = "";
    private boolean isCity = false;
    private String mFlag;
    private ProjectDetailsListData screenData;
    /**
     * Cities from InitLoadCityApi; the popup saves a picked name only when it appears here or is
     * "全国".
     */
    private List<MainCityData> citylist = new ArrayList<>();

    /**
     * Reused for every feed request; each request writes all four keys, so no stale value from an
     * earlier call is sent.
     */
    private HashMap<String, Object> HomeDiarySXMap = new HashMap<>();
    private ACache mCache;
    private int mTempPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_home_diary_sx;
    }


    @Override
    protected void initView() {
        // ACache keeps one day of feed pages so they can be shown offline.
        mCache = ACache.get(this);
        mFlag = getIntent().getStringExtra("flag");
        // A "screen" extra preselects the part, so the first request already uses its id as
        // "cateid".
        screenData = getIntent().getParcelableExtra("screen");
        if (screenData != null) {
            partId = screenData.getId();
            partName = screenData.getName();
            partTv.setText(partName);
        }

        homeDiarySXApi = new HomeDiarySXApi();
        mHandler = getHandler();

        progress = new LoadingProgress(mContext);
        DisplayMetrics dm = new DisplayMetrics();
        HomeDiarySXActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, later used as the width of the city grid in the popup.
        windowsWight = dm.widthPixels;

        // Own-diary mode hides the part and sort bars because MyDiaryApi takes only the user id
        // and page.
        if ("1".equals(mFlag)) {
            mTop.setCenterText("我的日记");
            mDiary_select_show.setVisibility(View.GONE);
            mSort_content.setVisibility(View.GONE);
        }
        docCityRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utils.tongjiApp(mContext, "sharelist_city", "post", "post", "");
                // citys stays empty until loadCityList gets data, so the size check keeps taps
                // from acting before the popup can be shown.
                if (citys.size() > 0) {
                    partPop.showAtLocation(contentLy,
                            Gravity.CENTER, 0, 0);
                }
            }
        });
        otherRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                partSearchLy.setVisibility(View.GONE);
            }
        });
        partRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The part panel and the sort bar take turns: opening the panel hides the sort
                // bar, closing it shows the bar again.
                if (partSearchLy.getVisibility() == View.GONE) {
                    Utils.tongjiApp(mContext, "sharelist_tag", "post", "post",
                            "");
                    mSort_content.setVisibility(View.GONE);
                    partSearchLy.setVisibility(View.VISIBLE);
                } else {
                    mSort_content.setVisibility(View.VISIBLE);
                    partSearchLy.setVisibility(View.GONE);
                }

                // The city popup is closed so it does not cover the part panel.
                if (partPop != null && partPop.isShowing()) {
                    partPop.dismiss();
                }
            }
        });


        // The four tabs map to sort ids 1 (recommend), 2 (popularity), 3 (hot) and 4 (new); each
        // tap reloads from page 1.
        mTab_recommend_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setBackground(1);
            }
        });


        mTab_popularity_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setBackground(2);
            }
        });


        mTab_hot_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setBackground(3);
            }
        });


        mTab_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setBackground(4);
            }
        });

        // Keeps the footer visible after the last page so the no-more-data state stays readable.
        mDiaryRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mDiaryRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false selects the load-more path, which advances mCurPage before fetching.
                lodHotIssueData(false);
            }
        });

    }

    @Override
    protected void initData() {
        // The city list loaded here only decides which picked city names get saved, so the feed
        // does not wait for it.
        initloadCity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TalkingDataSDK.onResume(this);
        // "dw_city" holds a city name saved by the popup or elsewhere; "失败" and an empty value
        // both fall back to "全国".
        curCity = Cfg.loadStr(mContext, "dw_city", "");

        // On the first resume city is "", so any stored name differs and triggers loadCityList;
        // later resumes with the same name skip the network.
        if (curCity.length() > 0) {
            if (curCity.equals("失败")) {
                city = "全国";
                loadCityList();
            } else if (!curCity.equals(city)) {
                city = curCity;
                loadCityList();
            }
        } else {
            city = "全国";
            loadCityList();
        }

    }

    /**
     * 设置背景
     *
     * @param m
     */
    public void setBackground(int m) {
        // sortId becomes the string form of m; each tab is highlighted only when its id equals m,
        // so m=3 colours the hot tab and resets the other three.
        sortId = m + "";
        if (1 == m) {
            mTab_recommend_tv.setTextColor(getResources().getColor(R.color.tab_tag));
            mTab_recommend_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab));
        } else {
            mTab_recommend_tv.setTextColor(getResources().getColor(R.color._33));
            mTab_recommend_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab2));
        }
        if (2 == m) {
            mTab_popularity_tv.setTextColor(getResources().getColor(R.color.tab_tag));
            mTab_popularity_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab));
        } else {
            mTab_popularity_tv.setTextColor(getResources().getColor(R.color._33));
            mTab_popularity_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab2));
        }
        if (3 == m) {
            mTab_hot_tv.setTextColor(getResources().getColor(R.color.tab_tag));
            mTab_hot_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab));
        } else {
            mTab_hot_tv.setTextColor(getResources().getColor(R.color._33));
            mTab_hot_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab2));
        }
        if (4 == m) {
            mTab_new_tv.setTextColor(getResources().getColor(R.color.tab_tag));
            mTab_new_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab));
        } else {
            mTab_new_tv.setTextColor(getResources().getColor(R.color._33));
            mTab_new_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_diary_tab2));
        }
        // Every tab tap, even on the tab already selected, reloads the feed from page 1.
        onreshData();
    }

    public void loadCityList() {
        // Offline there are no cities to resolve, so the feed is loaded at once with the current
        // ids and may be served from cache.
        if (!SystemTool.checkNet(mContext)) {
            initList();
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cityId", cityId);
        new LoadCityListApi().getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData.data != null) {
                    try {
                        CityPartData cityPartData = JSONUtil.TransformSingleBean(serverData.data, CityPartData.class);

                        // The loop stops at the first city whose name equals city; for a match at
                        // index 3 it sets cityId to that entry's id, cru to 3 and isCity to true.
                        citys = cityPartData.getCity();

                        int length = citys.size();
                        for (int i = 0; i < length; i++) {
                            if (city.equals(citys.get(i).getName())) {
                                cityId = citys.get(i).getId();
                                cru = i;
                                isCity = true;
                                break;
                            } else {
                                // Each non-matching entry before a match resets cru and isCity; if
                                // citys is empty the loop does not run and isCity keeps its
                                // earlier value.
                                cru = 0;
                                isCity = false;
                            }
                        }
                        if (isCity) {
                            cityTv.setText(city);
                        } else {
                            cityTv.setText("全国");
                        }
                        // Built after cru is settled so the popup's adapter highlights the
                        // resolved city.
                        partPop = new PartPopupwindows();
                        // Both use the cityId just resolved; the part request runs on its own
                        // while initList starts the first feed page.
                        LoadPartCityList();
                        initList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure still loads the feed with whatever ids are set.
                        initList();
                    }
                }
            }
        });
    }

    public void LoadPartCityList() {
        // The list is cleared first so repeated calls, one per city change, do not stack duplicate
        // rows.
        mPosition = 0;
        if (lvGroupData != null && lvGroupData.size() > 0) {
            lvGroupData.clear();
        }
        Map<String, Object> partMap = new HashMap<>();
        partMap.put("cityId", cityId);
        new LoadCityListApi().getCallBack(mContext, partMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData != null) {
                    try {
                        CityPartData cityPartData = JSONUtil.TransformSingleBean(serverData.data, CityPartData.class);
                        // Each tag becomes a TaoPopItemIvData row with the tag's id and name for
                        // MyAdapter9.
                        parts = cityPartData.getTag();
                        int length = parts.size();
                        for (int i = 0; i < length; i++) {
                            TaoPopItemIvData taoPopItemIvData = new TaoPopItemIvData();
                            taoPopItemIvData.set_id(parts.get(i).getId());
                            taoPopItemIvData.setName(parts.get(i).getName());
                            lvGroupData.add(taoPopItemIvData);
                        }

                        // Restores the earlier first-level selection; with p_partId "0" and no row
                        // of that id, mPosition stays 0 and the first row is used.
                        for (int i = 0; i < lvGroupData.size(); i++) {
                            if (p_partId.equals(lvGroupData.get(i).get_id())) {
                                mPosition = i;
                            }
                        }
                        //listView绑定 Adapter
                        adapter = new MyAdapter9(HomeDiarySXActivity.this, lvGroupData);
                        partlist.setAdapter(adapter);

                        // The fragment shows the second-level parts of the chosen row; "z_id"
                        // passes the current partId, and its picks come back through
                        // NMProject2ListSelectListener.
                        mFragment = new ProjectDetailListFragment();
                        FragmentTransaction transaction = getSupportFragmentManager()
                                .beginTransaction();
                        mFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
                        transaction.replace(R.id.pop_fragment_container2, mFragment);
                        Bundle b2 = new Bundle();
                        b2.putString("id", lvGroupData.get(mPosition).get_id());
                        b2.putString("z_id", partId);
                        mFragment.setArguments(b2);
                        // commitAllowingStateLoss lets this run from a network callback even after
                        // the activity state was saved.
                        transaction.commitAllowingStateLoss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The listener is set right away, before the request answers; its parameter shadows the
        // static mPosition, hence the qualified assignment.
        partlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                HomeDiarySXActivity.mPosition = mPosition;
                TaoPopItemIvData civ = lvGroupData.get(mPosition);

                p_partId = civ.get_id();

                // The adapter is rebuilt and the list scrolled to the tapped row.
                adapter = new MyAdapter9(HomeDiarySXActivity.this, lvGroupData);
                partlist.setAdapter(adapter);
                partlist.setSelection(mPosition);
                adapter.notifyDataSetChanged();

                // A new fragment replaces the old one for the tapped row, still getting the
                // current partId as "z_id".
                mFragment = new ProjectDetailListFragment();
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                mFragment.setCascadingMenuViewOnSelectListener(new NMProject2ListSelectListener());
                transaction.replace(R.id.pop_fragment_container2, mFragment);
                Bundle b2 = new Bundle();
                b2.putString("id", lvGroupData.get(mPosition).get_id());
                b2.putString("z_id", partId);
                mFragment.setArguments(b2);
                transaction.commitAllowingStateLoss();
            }
        });

    }

    /**
     * Resets paging for a new filter: lists cleared, page 1, a new load generation, load-more
     * turned back on after an earlier no-more-data state, then page 1 is requested.
     */
    public void onreshData() {
        lvBBslistData = null;
        lvBBslistMoreData = null;
        mCurPage = 1;
        mLoadGen++;
        mDiaryRefresh.setNoMoreData(false);
        progress.startLoading();
        lodHotIssueData(true);
    }


    /**
     * Starts the first load without resetting mCurPage or mLoadGen, so it suits the initial load
     * after loadCityList.
     */
    public void initList() {


        mHandler = getHandler();

        progress.startLoading();
        lodHotIssueData(true);
    }


    /**
     * refresh=true loads page 1 only while mCurPage is 1; refresh=false fetches mCurPage+1. Data
     * comes from the cache, MyDiaryApi in own-diary mode, or HomeDiarySXApi, and each success
     * posts message 1 or 2.
     */
    public void lodHotIssueData(boolean refresh) {

        // Non-null only when offline, outside own-diary mode, and this part and page were cached.
        List<BBsListData550> bbslist = "1".equals(mFlag) ? null : getCacheData();
        if (bbslist != null && bbslist.size() > 0) {
            // A refresh from cache replaces the list; a load-more from cache also advances
            // mCurPage so the next offline load-more reads the next key.
            if (refresh) {
                if (mCurPage == 1) {
                    lvBBslistData = bbslist;
                    mHandler.obtainMessage(1).sendToTarget();
                }
            } else {
                mCurPage = mCurPage + 1;
                lvBBslistMoreData = bbslist;
                mHandler.obtainMessage(2).sendToTarget();
            }
        } else {
            if ("1".equals(mFlag)) {
                if (refresh) {
                    if (mCurPage == 1) {
                        HashMap<String, Object> mdap = new HashMap<>();
                        // Own-diary requests send only the user id and the page.
                        mdap.put("id", Utils.getUid());
                        mdap.put("page", mCurPage + "");
                        new MyDiaryApi().getCallBack(mContext, mdap, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                // Any code other than "1" only stops the spinner, leaving the list
                                // as it was.
                                if ("1".equals(serverData.code)) {
                                    ArrayList<BBsListData550> bbslist = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                                    lvBBslistData = bbslist;
                                    mHandler.obtainMessage(1).sendToTarget();
                                } else {
                                    progress.stopLoading();
                                }
                            }
                        });
                    }
                } else {
                    // Page goes up before the call; for example 2 becomes 3, and a failing
                    // response returns it to 2.
                    mCurPage = mCurPage + 1;
                    HashMap<String, Object> mdap = new HashMap<>();
                    mdap.put("id", Utils.getUid());
                    mdap.put("page", mCurPage + "");
                    new MyDiaryApi().getCallBack(mContext, mdap, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData serverData) {
                            if ("1".equals(serverData.code)) {
                                ArrayList<BBsListData550> bbslist = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                                lvBBslistMoreData = bbslist;
                                mHandler.obtainMessage(2).sendToTarget();
                            } else {
                                mCurPage = mCurPage - 1;
                                mDiaryRefresh.finishLoadMore();
                            }
                        }
                    });
                }
            } else {
                if (refresh) {
                    if (mCurPage == 1) {
                        // All four filters are sent with every feed request.
                        HomeDiarySXMap.put("page", mCurPage + "");
                        HomeDiarySXMap.put("cateid", partId);
                        HomeDiarySXMap.put("cityId", cityId);
                        HomeDiarySXMap.put("sort", sortId);
                        homeDiarySXApi.getCallBack(mContext, HomeDiarySXMap, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                // The response data is stored before the code check, under
                                // "diary_json" plus partId, "_" and the page, for 86400 seconds;
                                // city and sort are not in the key, so the same part and page
                                // share one entry.
                                mCache.put("diary_json" + partId + "_" + mCurPage,
                                        serverData.data, 86400); //设置保存1天的资讯缓存
                                if ("1".equals(serverData.code)) {
                                    ArrayList<BBsListData550> bbslist = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                                    lvBBslistData = bbslist;
                                    mHandler.obtainMessage(1).sendToTarget();
                                } else {
                                    progress.stopLoading();
                                }
                            }
                        });
                    }
                } else {
                    mCurPage = mCurPage + 1;
                    HomeDiarySXMap.put("page", mCurPage + "");
                    HomeDiarySXMap.put("cateid", partId);
                    HomeDiarySXMap.put("cityId", cityId);
                    HomeDiarySXMap.put("sort", sortId);
                    // Captures the generation at request time for the check in the callback.
                    final int gen = mLoadGen;
                    homeDiarySXApi.getCallBack(mContext, HomeDiarySXMap, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData serverData) {
                            // Stale answers still end the footer animation so the load-more
                            // control does not stay spinning.
                            if (gen != mLoadGen) {
                                mDiaryRefresh.finishLoadMore();
                                return;
                            }
                            // mCurPage is read when the answer arrives, so the key names the page
                            // that was requested.
                            mCache.put("diary_json" + partId + "_" + mCurPage,
                                    serverData.data, 86400); //设置保存1天的资讯缓存
                            if ("1".equals(serverData.code)) {
                                ArrayList<BBsListData550> bbslist = JSONUtil.jsonToArrayList(serverData.data, BBsListData550.class);
                                lvBBslistMoreData = bbslist;
                                mHandler.obtainMessage(2).sendToTarget();
                            } else {
                                mCurPage = mCurPage - 1;
                                mDiaryRefresh.finishLoadMore();
                            }
                        }
                    });
                }
            }

        }
    }


    /**
     * Returns data only when offline; online it returns null, so the caller always goes to the
     * network.
     */
    private List<BBsListData550> getCacheData() {
        ACache mCache = ACache.get(mContext);
        boolean isNetConnect = SystemTool.checkNet(mContext);

        if (!isNetConnect) {

            // Same key format the feed callbacks write, so the part id and page must match a
            // cached response.
            String localBbslistData = mCache.getAsString("diary_json" + partId + "_" + mCurPage);

            if (localBbslistData != null) {

                // An empty cached list makes the caller's size check fail, and it falls through to
                // the network path.
                return JSONUtil.jsonToArrayList(
                        localBbslistData, BBsListData550.class);
            }

        }

        return null;
    }

    /**
     * Message 1 swaps in a new adapter and layout manager for lvBBslistData; message 2 appends
     * lvBBslistMoreData. The no-argument Handler binds to the looper of the thread creating it,
     * here the main thread in initView and initList.
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        // An empty or null first page shows the no-data view and hides the list
                        // and refresh layout.
                        if (null != lvBBslistData && lvBBslistData.size() > 0) {
                            nodataTv.setVisibility(View.GONE);
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.setVisibility(View.VISIBLE);
                            }
                            mlist.setVisibility(View.VISIBLE);

                            progress.stopLoading();

                            // 7.5dp side padding plus 4.5dp per item side gives 12dp at the outer
                            // edges and 9dp between the two columns.
                            mlist.setPadding(DensityUtil.dip2px(7.5f), 0, DensityUtil.dip2px(7.5f), 0);
                            // Two vertical columns; a new manager is made on each refresh along
                            // with the adapter.
                            staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            mProjectDiaryStaggeredAdapter = new ProjectDiaryStaggeredAdapter(mContext, lvBBslistData);
                            mlist.setLayoutManager(staggeredGridLayoutManager);
                            mlist.setAdapter(mProjectDiaryStaggeredAdapter);

                            // Decorations stay on the RecyclerView across adapter swaps, so adding
                            // one each refresh would stack the offsets.
                            if (mlist != null && mlist.getItemDecorationCount() == 0) {
                                mlist.addItemDecoration(new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                        super.getItemOffsets(outRect, view, parent, state);
                                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                                        // A span index of -1 means the item has no span yet, so no
                                        // offset is applied.
                                        if (layoutParams.getSpanIndex() != -1) {
                                            if (layoutParams.getSpanIndex() % 2 == 0) {
                                                outRect.right = DensityUtil.dip2px(4.5f);
                                                outRect.left = DensityUtil.dip2px(4.5f);
                                            } else {
                                                outRect.left = DensityUtil.dip2px(4.5f);
                                                outRect.right = DensityUtil.dip2px(4.5f);
                                            }
                                        }
                                    }
                                });
                            }

                            mProjectDiaryStaggeredAdapter.setOnItemClickListener(new ProjectDiaryStaggeredAdapter.OnItemClickListener() {
                                @Override
                                public void onPostItemListener(View v, int position, boolean isDiary) {
                                    // Ignores a second tap arriving too soon after the first.
                                    if (Utils.isFastDoubleClick()) {
                                        return;
                                    }

                                    // 第一层点击 ：帖子的外层容器，跳转到帖子详情
                                    List<BBsListData550> datas = mProjectDiaryStaggeredAdapter.getDatas();
                                    // Guards against the adapter having no data when the tap
                                    // lands.
                                    if (EmptyUtils.isEmpty(datas)) {
                                        return;
                                    }
                                    BBsListData550 data = datas.get(position);
                                    String appmurl = data.getAppmurl();
                                    // Sends the post's event params before routing, so the tap is
                                    // counted even when appmurl is empty.
                                    YmStatistics.getInstance().tongjiApp(data.getEvent_params());
                                    if (!TextUtils.isEmpty(appmurl)) {
                                        // 跳转到帖子详情
                                        WebUrlTypeUtil.getInstance(HomeDiarySXActivity.this).urlToApp(appmurl, "1", "0");
                                    }

                                }

                                @Override
                                public void onPostSkuListener(View v, BBsListData550 data, int position) {
                                    if (Utils.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Posts without a linked product are ignored; a product with
                                    // no url opens the native detail screen, otherwise its url
                                    // opens in the web view.
                                    if (data != null && data.getTao() != null) {
                                        String id = data.getTao().getId();
                                        YmStatistics.getInstance().tongjiApp(data.getTao().getEvent_params());
                                        if (EmptyUtils.isEmpty(data.getTao().getUrl())) {
                                            Intent it1 = new Intent(mContext,
                                                    TaoDetailActivity.class);
                                            it1.putExtra("id", id);
                                            it1.putExtra("source", "0");
                                            it1.putExtra("objid", "0");
                                            mContext.startActivity(it1);
                                        } else {
                                            WebViewUrlLoading.getInstance().showWebDetail(mContext, data.getTao().getUrl());
                                        }
                                    }
                                }
                            });
                        } else {
                            progress.stopLoading();
                            nodataTv.setVisibility(View.VISIBLE);
                            mlist.setVisibility(View.GONE);
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.setVisibility(View.GONE);
                            }

                        }

                        break;
                    case 2:

                        // An empty next page marks no more data, which stops further load-more
                        // until onreshData clears that state.
                        if (null != lvBBslistMoreData
                                && lvBBslistMoreData.size() > 0) {
                            mProjectDiaryStaggeredAdapter.addData(lvBBslistMoreData);
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.finishLoadMore();
                            }
                        } else {
                            if (mDiaryRefresh != null) {
                                mDiaryRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Full-screen city picker; each pick updates cityId, reloads the feed and may save the name as
     * "dw_city".
     */
    public class PartPopupwindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public PartPopupwindows() {

            View view = View.inflate(mContext, R.layout.pop_diary_city, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            // A background drawable with outside touch and focus lets a tap outside or the back
            // key dismiss the popup.
            setClippingEnabled(false);
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);

            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();

            RelativeLayout cancelBt = (RelativeLayout) view
                    .findViewById(R.id.write_que_back);
            // 取消按钮
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();

                }
            });

            cityPartlist = view.findViewById(R.id.group_grid_list1);
            ViewGroup.LayoutParams lp1 = cityPartlist.getLayoutParams();
            // The grid is widened to the full screen width measured in initView.
            lp1.width = windowsWight;
            cityPartlist.setLayoutParams(lp1);

            //设置Adapter
            homepartAdater = new DiaryCityAdapter(HomeDiarySXActivity.this, citys, cru);
            cityPartlist.setAdapter(homepartAdater);
            cityPartlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int positions, long id) {
                    // The adapter is rebuilt so the highlight moves to the tapped city.
                    cru = positions;
                    cityId = citys.get(positions).getId();
                    cityTv.setText(citys.get(positions).getName());
                    homepartAdater = new DiaryCityAdapter(mContext, citys, cru);
                    cityPartlist.setAdapter(homepartAdater);

                    curCity = citys.get(positions).getName();
                    dismiss();

                    // The feed reloads with the new cityId before the name is saved.
                    onreshData();
                    // city is not updated here, so if the name is saved, the next onResume sees it
                    // differ from city and runs loadCityList, which resolves the same id again.
                    if (citylist != null) {
                        int leng = citylist.size();
                        for (int i = 0; i < leng; i++) {

                            // "全国" is saved only when citylist has entries, because the check sits
                            // inside the loop.
                            if (citys.get(positions).getName().equals("全国")) {
                                Cfg.saveStr(mContext, "dw_city",
                                        citys.get(positions).getName());
                            }
                            if (citys.get(positions).getName().equals(citylist.get(i).getName())) {
                                Cfg.saveStr(mContext, "dw_city",
                                        citys.get(positions).getName());
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * Receives the second-level part chosen in ProjectDetailListFragment.
     */
    public class NMProject2ListSelectListener implements
            Project2ListSelectListener {

        @Override
        public void getValue(GroupDiscData groupDiscData) {

            // Closes the part panel, shows the sort bar again and reloads page 1 under the new
            // partId, which also changes the cache key.
            mSort_content.setVisibility(View.VISIBLE);
            partSearchLy.setVisibility(View.GONE);
            partName = groupDiscData.getCate_name();
            partId = groupDiscData.get_id();
            partTv.setText(partName);
            onreshData();
        }

    }

    /**
     * citylist stays as it was when the code is not "1", so popup picks are then not saved unless
     * the name is "全国".
     */
    public void initloadCity() {
        Map<String, Object> hashMap = new HashMap<>();
        new InitLoadCityApi().getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    citylist = JSONUtil.jsonToArrayList(serverData.data,
                            MainCityData.class);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Pairs with the analytics calls in onResume so both SDKs track the visible time.
        super.onPause();
        MobclickAgent.onPause(this);
        TalkingDataSDK.onPause(this);
    }


}
