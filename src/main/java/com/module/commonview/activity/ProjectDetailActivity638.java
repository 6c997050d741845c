/*
 * Shows a paged list of deals for one project category, narrowed by project, city, sort order,
 * filter tags and an optional board item, and reloads it whenever one of these changes. initView
 * picks the starting category from the launch intent. initData then creates the city and sort
 * popups, wires the listeners and starts the tree, hot-word, board and first-page requests. Each
 * successful page load bumps mDataPage, refreshes the board and rebuilds the filter popup, so the
 * filter popup only exists after the first page arrives. reshData resets paging and drops the
 * adapter so the next page rebuilds the list. saveData and sendListExposure report which rows were
 * seen before the list is dropped or the screen pauses.
 */
package com.module.commonview.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.hjq.gson.factory.GsonFactory;
import com.module.api.OfficeChatApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.PageJumpManager;
import com.module.commonview.adapter.ProjectRightListAdapter;
import com.module.commonview.module.api.LoadProjectDataApi;
import com.module.commonview.module.api.LoadTwoTreeListApi;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.ProjectDetailBoard;
import com.module.commonview.view.BaseCityPopwindows;
import com.module.commonview.view.BaseProjectPopupwindows;
import com.module.commonview.view.BaseSortPopupwindows;
import com.module.commonview.view.ScreenTitleView;
import com.module.commonview.view.SortScreenPopwin;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.community.model.bean.TaoListDataType;
import com.module.community.model.bean.TaoListDoctors;
import com.module.community.model.bean.TaoListDoctorsCompared;
import com.module.community.model.bean.TaoListDoctorsComparedData;
import com.module.community.model.bean.TaoListDoctorsEnum;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.oblanex.activity.WantBeautifulActivity548;
import com.module.doctor.model.api.FilterDataApi;
import com.module.event.HomeEvent;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.model.api.AddexculdeDoctorApi;
import com.module.home.model.api.SearchShowDataApi;
import com.module.home.model.api.TaoListExposureApi;
import com.module.home.model.bean.ExcludeRequestData;
import com.module.home.model.bean.OfficeChatData;
import com.module.home.model.bean.SearchResultDoctor;
import com.module.home.model.bean.SearchResultDoctorList;
import com.module.home.model.bean.SearchXSData;
import com.module.home.model.bean.Tao;
import com.module.home.view.LoadingProgress;
import com.module.my.model.bean.ProjcetData;
import com.module.my.model.bean.ProjcetList;
import com.module.other.module.bean.MakeTagData;
import com.module.other.module.bean.TaoPopItemData;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.module.taodetail.model.bean.HomeTaoDataS;
import com.module.taodetail.view.adapter.SearhBoardRecyclerAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.entity.Location;
import com.oblanex.entity.SearchResultBoard;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 项目列表（二级）
 */

public class ProjectDetailActivity638 extends YMBaseActivity {

    @BindView(R.id.project_screen)
    ScreenTitleView mScreen;
    @BindView(R.id.priject_input_edit1)
    TextView inputEdit1;
    @BindView(R.id.ll_sousuo_click)
    LinearLayout sousuoClick;
    @BindView(R.id.order_time_back)
    RelativeLayout back;
    @BindView(R.id.my_doc_collect_list_view)
    LoadMoreRecyclerView mRecycler;
    @BindView(R.id.my_doc_collect_refresh)
    SmartRefreshLayout mSkuRefresh;
    @BindView(R.id.my_collect_doc_tv_nodata)
    LinearLayout mNotData;
    @BindView(R.id.btn_help_find)
    Button helpFindBt;
    @BindView(R.id.title_bar_rly)
    LinearLayout titleRly;

    private String TAG = "ProjectDetailA";
    /**
     * Category tree from LoadTwoTreeListApi. It is replaced on success and indexed by the project
     * popup's positions in setProPopTitle.
     */
    private List<MakeTagData> mData = new ArrayList<>();
    /**
     * The eight sort options built in setPopData. The sort popup's position indexes this list, and
     * intelligentSorting reads each entry's id from it.
     */
    private ArrayList<TaoPopItemData> lvSortData = new ArrayList<>();
    /**
     * Category id sent as "partId" with every list and filter request. initView overwrites this
     * initial value before any request is made, and the project popup and setProPopTitle overwrite
     * it again later.
     */
    private String partId = "0'";
    private String oneid;
    private String twoid;
    private String threeid;
    /**
     * Sort id sent as "sort". The default "1" matches the first option in lvSortData.
     */
    private String sortStr1 = "1";
    /**
     * Filter tags confirmed in the filter popup. The reset button clears it in place, and the
     * confirm button replaces the whole list with the popup's selection.
     */
    private ArrayList<ProjcetList> kindStr = new ArrayList<>();
    /**
     * Category id chosen in initView. Nothing else in the shown code reads or changes it.
     */
    private String curPid = "0";
    /**
     * Next page number to request. It is reset to 1 by reshData and by a board click, and
     * incremented after each successful page.
     */
    private int mDataPage = 1;
    /**
     * Index into lvSortData of the last sort choice. It is kept so the location callback can apply
     * the same choice once coordinates arrive.
     */
    private int sortPos = 0;
    /**
     * Request code for the system location-settings screen opened from showDialogExitEdit3.
     */
    private int GPS_REQUEST_CODE = 100;
    private LocationManager lm;
    private BaseCityPopwindows cityPop;//城市
    private BaseProjectPopupwindows projectPop;//项目
    private BaseSortPopupwindows sortPop;//智能排序
    private LoadingProgress progress2;
    private TaoListAdapter mProjectSkuAdapter;
    private SearchXSData searchShow;
    private BaseNetWorkCallBackApi getScreenBoard;
    private SearhBoardRecyclerAdapter mBoardRecyclerAdapter;
    /**
     * Board items from the last board response. loadSXData toggles their selected flags to mirror
     * the chosen ids.
     */
    private ArrayList<SearchResultBoard> resultBoards;
    private LocationClient locationClient;
    private LoadProjectDataApi loadProjectDataApi;
    private SortScreenPopwin sortShaiPop;//筛选
    /**
     * Values of the selected tags that belong to the join group, collected during one
     * lodHotIssueData call and sent as a single comma-separated value.
     */
    private List<String> postValList = new ArrayList<>();
    /**
     * Ids of every selected tag and board item, rebuilt on each filter response and used to
     * pre-mark selections in the board and the filter popup.
     */
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * Board item last tapped. Its post name and value are added to the list request only while
     * isItemClick is true.
     */
    private SearchResultBoard searchActivity;
    /**
     * Set by a board tap and cleared at the end of the next filter response. While true,
     * lodHotIssueData adds the board's parameter and skips tags in group "1".
     */
    private boolean isItemClick = false;//是否点击item
    private ArrayList<ProjcetData> kindList;
    private String postName;
    /**
     * Id of the filter group whose values are joined. It stays as a field between loads, so a
     * later call that finds no such group reuses the last id found.
     */
    private String needPlitJoint;
    private View headerView;
    private ProjectDetailBoard projectDetailBoard;
    @BindView(R.id.office_chat_layout)
    LinearLayout mOfficeChatLayout;
    @BindView(R.id.office_chat_text)
    ImageView mOfficeChatText;
    @BindView(R.id.office_chat_text2)
    ImageView mOfficeChatText2;
    @BindView(R.id.office_chat_container)
    LinearLayout mOfficeChatContainer;
    /**
     * Position value from the page response, handed to TaoListAdapter when a new adapter is built.
     */
    private int mSubsidy_sku_index;
    /**
     * Chat page URL from the official-chat response. When it is empty, a tap on the chat entry
     * opens the native chat screen instead.
     */
    private String mChatUrl;
    /**
     * Highest last-visible position seen when scrolling stops. It only grows, and saveData uses it
     * to bound which rows count as exposed.
     */
    private int lastVisibleItemPosition;
    private LinearLayoutManager linearLayoutManager;
    private TaoListExposureApi taoListExposureApi;
    private String provinceLocation;
    /**
     * Collapsed width of the official-chat entry. The expanded width is seven times this (308dp).
     */
    private int mMeasuredWidth = Utils.dip2px(44);
    /**
     * Becomes true the first time the list scrolls more than a window height, so the chat entry
     * expands and its data loads only once per activity.
     */
    private boolean flag = false;
    /**
     * Main-thread handler that collapses the chat entry. Message 1 is posted five seconds after
     * the entry expands.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Shrinks from 7× to 1× width. With isExpend true, the animator shows the compact icon
            // and hides the wide container.
            if (msg.what == 1) {
                changeViewWidthAnimatorStart(true, mOfficeChatLayout, mMeasuredWidth * 7, mMeasuredWidth);
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.acty_project_detail638;
    }

    @Override
    protected void initView() {
        progress2 = new LoadingProgress(mContext);
        // Location service handle. The shown code assigns it but never reads it.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Intent i = getIntent();
        String action = i.getAction();
        // Deep-link launch: the single "id" query parameter is used for all three category levels.
        // Any other launch reads the separate oneid, twoid and threeid extras.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) { // 通过点击url唤醒app
            i.getScheme();
            Uri uri = i.getData();
            if (uri != null) {
                oneid = uri.getQueryParameter("id");
                twoid = oneid;
                threeid = oneid;
            }
        } else {
            oneid = i.getStringExtra("oneid");
            twoid = i.getStringExtra("twoid");
            threeid = i.getStringExtra("threeid");
        }

        // Picks the deepest level that is not "0". For example, oneid "3", twoid "12" and threeid
        // "0" give partId "12". A missing extra is null, which does not equal "0", so null can win
        // an earlier branch.
        if (!"0".equals(threeid)) {
            partId = threeid;
            curPid = threeid;
        } else if (!"0".equals(twoid)) {
            partId = twoid;
            curPid = twoid;
        } else if (!"0".equals(oneid)) {
            partId = oneid;
            curPid = oneid;
        } else {
            partId = "0";
            curPid = "0";
        }
        mScreen.initView(true, true);
        mScreen.setCityTitle(Utils.getCity());
        // Each header tab toggles its own popup and then redraws the tab to match whether the
        // popup is now showing.
        mScreen.setOnEventClickListener(new ScreenTitleView.OnEventClickListener2() {
            @Override
            public void onProjectClick() {
                // projectPop is only built once the category tree request succeeds, so a tap
                // before that does nothing.
                if (projectPop != null) {
                    if (projectPop.isShowing()) {
                        projectPop.dismiss();
                    } else {
                        projectPop.showPop();
                    }
                    mScreen.initProjectView(projectPop.isShowing());
                }
            }

            @Override
            public void onCityClick() {
                if (cityPop != null) {
                    if (cityPop.isShowing()) {
                        cityPop.dismiss();
                    } else {
                        cityPop.showPop();
                    }
                    mScreen.initCityView(cityPop.isShowing());
                }
            }

            @Override
            public void onSortClick() {
                if (sortPop != null) {
                    if (sortPop.isShowing()) {
                        sortPop.dismiss();
                    } else {
                        sortPop.showPop();
                    }
                    mScreen.initSortView(sortPop.isShowing());
                }
            }

            @Override
            public void onKindClick() {
                // sortShaiPop is created in loadSXData after the first page loads. Until then the
                // filter tab ignores taps.
                if (sortShaiPop != null) {
                    if (sortShaiPop.isShowing()) {
                        sortShaiPop.dismiss();
                    } else {
                        sortShaiPop.showPop();
                    }
                    // The second flag tells the tab whether any filter tags are applied, so it can
                    // look active even when closed.
                    mScreen.initKindView(sortShaiPop.isShowing(), isScerPopSelected());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // 拉取城市、项目数据
        loadTwoTreeList();
        //设置城市选择弹窗
        cityPop = new BaseCityPopwindows(mContext, mScreen);
        //设置排序弹窗数据
        setPopData();
        // The API objects must exist before the loads below: listeningCallback uses cityPop, and
        // lodHotIssueData and lodBoardData use these request objects.
        loadProjectDataApi = new LoadProjectDataApi();
        getScreenBoard = new BaseNetWorkCallBackApi("board", "getScreenBoard", mContext);
        // Must run after the BaseCityPopwindows and setPopData calls above, because it attaches
        // listeners to cityPop and those listeners call reshData.
        listeningCallback();
        // 拉去搜索热词
        initSearhShowData();
        /* 拉看板数据 */
        lodBoardData();
        /* 拉列表数据 */
        lodHotIssueData();
    }


    @Override
    public void onPause() {
        // Exposure statistics are flushed before super.onPause, and the list exposure batch is
        // sent after it.
        saveData();
        super.onPause();
        sendListExposure();
    }


    /**
     * 发送列表曝光
     */
    private void sendListExposure() {
        // Without an adapter or layout manager there is no list to report.
        if (mProjectSkuAdapter == null) {
            return;
        }
        if (linearLayoutManager == null) {
            return;
        }

        // A position of 0 or less means nothing past the first slot is visible, so no batch is
        // sent.
        int pos = linearLayoutManager.findLastVisibleItemPosition();
        if (pos <= 0) {
            return;
        }

        List<HomeTaoData> listDataS = mProjectSkuAdapter.getData();
        //防止位置比数据大引起的越界
        if (pos >= listDataS.size()) {
            pos = listDataS.size();
        }
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // Only items below pos are reported, each with its 1-based position added under
        // "event_pos". Items without exposure params are skipped but still take up their index.
        for (int i = 0; i < pos; i++) {
            HomeTaoData homeTaoData = listDataS.get(i);
            HashMap<String, String> event_params = homeTaoData.getExposure_event_params();
            if (event_params == null || event_params.isEmpty()) {
                continue;
            }
            event_params.put("event_pos", "" + (i + 1));
            list.add(event_params);
        }

        if (EmptyUtils.isEmpty(list)) {
            return;
        }

        // A new request is built for each batch. The whole list goes as one JSON string under
        // "exposure_list", and the response is ignored.
        taoListExposureApi = new TaoListExposureApi();
        taoListExposureApi.getHashMap().clear();
        taoListExposureApi.addData("exposure_list", GsonFactory.getSingletonGson().toJson(list));
        taoListExposureApi.getCallBack(this, taoListExposureApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

            }
        });
    }

    private void lodBoardData() {
        // Fetches only until the board adapter exists. Once the board is built, the calls from
        // reshData and each page success do nothing.
        if (mBoardRecyclerAdapter == null) {
            getScreenBoard.addData("flag", "20");
            getScreenBoard.startCallBack(new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                    if ("1".equals(serverData.code)) {
                        try {
                            // A parse failure or a null board list throws inside the try, so it is
                            // only printed.
                            projectDetailBoard = JSONUtil.TransformSingleBean(serverData.data, ProjectDetailBoard.class);
                            if (projectDetailBoard != null) {
                                resultBoards = projectDetailBoard.getScreen_board();
                                if (resultBoards.size() > 0) {
                                    setHeadView(resultBoards);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Swaps the header view rather than stacking a new one, then tells the list adapter that a
     * header is present.
     */
    private void setHeadView(ArrayList<SearchResultBoard> resultBoards) {
        if (headerView != null) {
            mRecycler.removeHeaderView(headerView);
        }
        headerView = View.inflate(mContext, R.layout.project_tao_top_view, null);
        RecyclerView projectActivityRecycler = headerView.findViewById(R.id.project_activity_recycler);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        mRecycler.addHeaderView(headerView);
        if (mProjectSkuAdapter != null) {
            mProjectSkuAdapter.isHeadView(headerView != null);
        }
        // The board strip's adapter is created once. Its click listener restarts the list at page
        // 1 with the tapped board item as an extra filter.
        if (mBoardRecyclerAdapter == null) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            // Turning off change animations keeps board cells from flashing when notifyData
            // updates their selected state.
            DefaultItemAnimator itemAnimator = (DefaultItemAnimator) projectActivityRecycler.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
            mBoardRecyclerAdapter = new SearhBoardRecyclerAdapter(mContext, resultBoards);
            projectActivityRecycler.setLayoutManager(linearLayoutManager);
            projectActivityRecycler.setAdapter(mBoardRecyclerAdapter);
            mBoardRecyclerAdapter.setOnEventClickListener(new SearhBoardRecyclerAdapter.OnEventClickListener() {
                @Override
                public void onItemClick(SearchResultBoard searchResultBoard) {
                    isItemClick = true;
                    searchActivity = searchResultBoard;
                    // 加载动画
                    progress2.startLoading();
                    // Dropping the adapter makes the next page response build a fresh list instead
                    // of appending to the old one.
                    mProjectSkuAdapter = null;
                    mDataPage = 1;
                    lodHotIssueData();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out exit animation in place of the default activity transition.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }


    private void listeningCallback() {
        back.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        sousuoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so only one search screen opens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                EventParamData eventParamData = new EventParamData("boardtao_search", "1", "0");
                YmStatistics.getInstance().tongjiApp(eventParamData);
                Intent it1 = new Intent(mContext, SearchAllActivity668.class);
                // Passes the server's default search key to the search screen, or an empty string
                // when the hot-word response has not arrived or has no key.
                if (searchShow != null) {
                    String search_key = searchShow.getSearch_key();
                    if (!TextUtils.isEmpty(search_key)) {
                        it1.putExtra("keys", search_key);
                    } else {
                        it1.putExtra("keys", "");

                    }
                } else {
                    it1.putExtra("keys", "");
                }
                startActivity(it1);
            }
        });

        //找我你想要的
        helpFindBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the request form with the current first- and second-level category ids.
                // The other ids are sent as "0".
                Intent it1 = new Intent();
                it1.putExtra("po", "2340");
                it1.putExtra("hosid", "0");
                it1.putExtra("docid", "0");
                it1.putExtra("shareid", "0");
                it1.putExtra("cityId", "0");
                it1.putExtra("partId", oneid);
                it1.putExtra("partId_two", twoid);
                it1.setClass(mContext, WantBeautifulActivity548.class);
                startActivity(it1);
            }
        });

        //列表自身的加载更多关闭，由 smartRefreshLayout 上拉加载
        mRecycler.setLoadingMoreEnabled(false);
        // Loading more and pull-to-refresh both come from SmartRefreshLayout. Loading more fetches
        // the next page, and refreshing restarts from page 1.
        mSkuRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mSkuRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                lodHotIssueData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reshData();
            }
        });

        mOfficeChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the server-provided chat URL in a web view. Otherwise it opens the
                // native chat screen with fixed parameters.
                if (!EmptyUtils.isEmpty(mChatUrl)) {
                    WebViewUrlLoading.getInstance().showWebDetail(ProjectDetailActivity638.this, mChatUrl);
                } else {
                    //聊天参数
                    ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId("86056009")
                            .setObjId("0")
                            .setObjType("0")
                            .setYmClass("0")
                            .setYmId("0")
                            .build();
                    new PageJumpManager(ProjectDetailActivity638.this).jumpToChatBaseActivity(chatParmarsData);
                }

            }
        });

        // The same layout manager is read later by sendListExposure and the scroll listener to
        // find visible positions.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);

        // Window height saved under "windowsHight", or 0 when nothing was saved. A value of 0
        // makes any scroll count as past one screen.
        int windowH = Cfg.loadInt(this, "windowsHight", 0);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll for this listener. The sign is flipped, but only its
            // absolute value is compared.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The last visible position is recorded only when scrolling stops, and only when
                // it is higher than before.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 查找最后一个可见的item位置
                    int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastItem > lastVisibleItemPosition) {
                        lastVisibleItemPosition = lastItem;
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                // 滑动超过一屏后展开官方咨询入口，5秒后收起
                if (Math.abs(totalDy) > windowH) {
                    // Runs once: it shows and widens the chat entry, posts the collapse for five
                    // seconds later and loads the chat icons and URL.
                    if (!flag) {
                        flag = true;
                        mOfficeChatLayout.setVisibility(View.VISIBLE);

                        changeViewWidthAnimatorStart(false, mOfficeChatLayout, mMeasuredWidth, mMeasuredWidth * 7);
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                        loadOfficeChatData();
                    }
                }
            }
        });

        cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
            @Override
            public void onAllClick(String city) {
                // Saves the chosen city, closes its popup, posts HomeEvent 3 on EventBus for other
                // screens, then reloads the list.
                Cfg.saveStr(mContext, "dw_city", city);
                mScreen.setCityTitle(city);
                if (cityPop != null) {
                    cityPop.dismiss();
                    mScreen.initCityView(cityPop.isShowing());
                }
                EventBus.getDefault().post(new HomeEvent<>(3));

                reshData();
            }
        });

        // Resets the city tab however the popup closes, including a tap outside it.
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initCityView(false);
            }
        });

    }


    /**
     * Applies a sort choice: it marks the position in the popup, takes the sort id from lvSortData
     * and reloads. For example, pos 2 sets sortStr1 to "5" and the title to 价格最低.
     */
    private void intelligentSorting(int pos) {
        sortPop.setAdapter(pos);
        sortStr1 = lvSortData.get(pos).get_id();

        mScreen.setSortTitle(lvSortData.get(pos).getName());
        sortPop.dismiss();
        reshData();
    }

    private void loadOfficeChatData() {
        Map<String, Object> map = new HashMap<>();
        // Sends the current category under "board_id" so the chat entry matches the list being
        // viewed.
        map.put("board_id", partId);
        map.put("referrer", "20");
        OfficeChatApi api = new OfficeChatApi();
        api.getCallBack(this, map, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // On a "1" code it stores the chat URL, loads the compact and expanded icons with
                // local placeholders, and reports the response's exposure event.
                if ("1".equals(serverData.code)) {
                    OfficeChatData data = JSONUtil.TransformSingleBean(serverData.data, OfficeChatData.class);
                    mChatUrl = data.getChat_url();
                    String listOfficialChatIcon = data.getList_official_chat_icon();
                    Picasso.with(ProjectDetailActivity638.this)
                            .load(listOfficialChatIcon)
                            .placeholder(R.drawable.office_chat_text1)
                            .error(R.drawable.office_chat_text1)
                            .into(mOfficeChatText);

                    String officialChatUnfoldIcon = data.getList_official_chat_unfold_icon();
                    Picasso.with(ProjectDetailActivity638.this)
                            .load(officialChatUnfoldIcon)
                            .placeholder(R.drawable.office_chat_text2)
                            .error(R.drawable.office_chat_text2)
                            .into(mOfficeChatText2);
                    HashMap<String, String> event_params = data.getExposure_event_params();
                    YmStatistics.getInstance().tongjiApp(event_params);
                }
            }
        });
    }

    /**
     * Location-permission prompt whose first button opens the system location settings with
     * GPS_REQUEST_CODE, and whose second button just closes it.
     */
    void showDialogExitEdit3() {
        final EditExitDialog editDialog = new EditExitDialog(mContext,
                R.style.mystyle, R.layout.dilog_newuser_yizhuce1);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        TextView title = (TextView) editDialog
                .findViewById(R.id.dialog_exit_title_tv);
        title.setVisibility(View.VISIBLE);
        title.setText("您未打开定位权限");

        TextView contentText = editDialog.findViewById(R.id.dialog_exit_content_tv);
        contentText.setText("请允许示例应用获取您当前位置，以帮您查询附近医院");
        contentText.setHeight(Utils.dip2px(mContext, 35));
        LinearLayout fenge = editDialog.findViewById(R.id.ll_fengexian);
        fenge.setVisibility(View.VISIBLE);

        Button btnsubmit1 = editDialog.findViewById(R.id.confirm_btn1_edit);
        btnsubmit1.setText("去设置");
        btnsubmit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
                editDialog.dismiss();
            }
        });

        Button btncancel1 = editDialog.findViewById(R.id.cancel_btn1_edit);
        btncancel1.setVisibility(View.VISIBLE);
        btncancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    private void loadTwoTreeList() {
        Map<String, Object> maps = new HashMap<>();
        LoadTwoTreeListApi twoListApi = new LoadTwoTreeListApi();
        // Builds the project popup only once the category tree arrives, restoring the incoming
        // one-, two- and three-level ids as its selection.
        twoListApi.getCallBack(mContext, maps, new BaseCallBackListener<List<MakeTagData>>() {
            @Override
            public void onSuccess(List<MakeTagData> makeTagData) {
                mData = makeTagData;
                // The popup works out its selected positions from oneid, twoid and threeid.
                // setProPopTitle and the scroll calls below depend on those positions.
                projectPop = new BaseProjectPopupwindows(mContext, mScreen, mData, oneid);
                projectPop.setmServerData(mData);
                projectPop.setOneid(oneid);
                projectPop.setTwoid(twoid);
                projectPop.setThreeid(threeid);
                projectPop.setLeftView();
                projectPop.setRightView(projectPop.getmPos());
                /* 项目选择器 标题设置 */
                setProPopTitle();

                /* 滑动到选中地方 */
                projectPop.getmLeftRecy().scrollToPosition(projectPop.getmPos());

                // Scrolls the right-hand list to its selected row, or to row 0 when the popup has
                // no right adapter yet.
                ProjectRightListAdapter rightAdapter = projectPop.getRightListAdapter();
                int rightCur = 0;
                if (rightAdapter != null) {
                    rightCur = rightAdapter.getmSelectedPos();
                }

                projectPop.getRightList().setSelection(rightCur);

                projectPop.setOnItemSelectedClickListener(new BaseProjectPopupwindows.OnItemSelectedClickListener() {
                    @Override
                    public void onItemSelectedClick(String partIds, String s2) {
                        // A new project replaces partId and reloads. The title changes only when
                        // the popup supplies a name.
                        partId = partIds;
                        if (!TextUtils.isEmpty(s2)) {
                            mScreen.setProjectTitle(s2);
                        }

                        reshData();
                    }
                });
                projectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mScreen.initProjectView(false);
                    }
                });

            }
        });
    }

    private void loadSXData() {
        Map<String, Object> maps = new HashMap<>();
        // The filter options depend on the current category, so they are requested again after
        // every page load.
        maps.put("partId", partId);
        FilterDataApi sortApi = new FilterDataApi();
        sortApi.getCallBack(mContext, maps, new BaseCallBackListener<ArrayList<ProjcetData>>() {
            @Override
            public void onSuccess(ArrayList<ProjcetData> projcetData) {
                // The selected ids start from the confirmed filter tags.
                idList.clear();
                //查询筛选标签里面已选中列表
                for (int i = 0; i < kindStr.size(); i++) {
                    idList.add(kindStr.get(i).getId());
                }
                //判断是否存在点击item，
                if (isItemClick) {
                    // 判断是否选中item
                    if (mBoardRecyclerAdapter != null && mBoardRecyclerAdapter.getSelectedIdString() != null) {
                        // 先去除旧的id
                        for (String id : mBoardRecyclerAdapter.getAllId()) {
                            // 是否包含以前选中的
                            if (idList.contains(id)) {
                                // 移除所有item的id
                                idList.remove(id);
                            }
                        }
                        // 在吧最新的item添加进入
                        if (!idList.contains(mBoardRecyclerAdapter.getSelectedIdString().getId())) {
                            // After a board tap, every board id is removed and then only the
                            // tapped board's id is added back, and only if it belongs to the
                            // current board list. This keeps at most one board item selected.
                            if (mBoardRecyclerAdapter.getAllId().contains(mBoardRecyclerAdapter.getSelectedIdString().getId())) {
                                idList.add(mBoardRecyclerAdapter.getSelectedIdString().getId());
                            }
                        }
                    }
                }
                // The board-click mode lasts for exactly one filter response.
                if (isItemClick) {
                    isItemClick = false;
                }
                // Makes each board item's selected flag match idList, then refreshes the strip.
                if (projectDetailBoard != null && resultBoards != null && resultBoards.size() > 0) {
                    for (int i = 0; i < resultBoards.size(); i++) {
                        if (idList.contains(resultBoards.get(i).getId())) {
                            resultBoards.get(i).setSelected(true);
                        } else {
                            resultBoards.get(i).setSelected(false);
                        }
                    }
                    if (mBoardRecyclerAdapter != null) {
                        mBoardRecyclerAdapter.notifyData(resultBoards);
                    }
                }

                // 标记筛选数据中已选中的标签
                for (int i = 0; i < projcetData.size(); i++) {
                    // Pre-checks each filter option whose id is already chosen, so the new popup
                    // opens with the current selection.
                    for (int j = 0; j < projcetData.get(i).getList().size(); j++) {
                        if (idList.contains(projcetData.get(i).getList().get(j).getId())) {
                            projcetData.get(i).getList().get(j).setIs_selected(true);
                        }
                    }
                }

                kindList = projcetData;
                // A new filter popup replaces the old one on each response, built from the newly
                // marked data.
                sortShaiPop = new SortScreenPopwin(mContext, mScreen, projcetData);

                sortShaiPop.setOnButtonClickListener(new SortScreenPopwin.OnButtonClickListener() {
                    @Override
                    public void onResetListener(View view) {
                        if (sortShaiPop != null) {
                            // Reset clears the confirmed tags at once but does not reload. Only
                            // the confirm button reloads.
                            kindStr.clear();
                            sortShaiPop.resetData();
                        }
                    }

                    @Override
                    public void onSureListener(View view, ArrayList list) {
                        if (sortShaiPop != null) {
                            // Confirm takes the popup's selection as the new tag list and reloads
                            // from page 1.
                            kindStr = sortShaiPop.getSelectedData();
                            reshData();
                            sortShaiPop.dismiss();
                        }
                    }
                });
                sortShaiPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mScreen.initKindView(false, isScerPopSelected());
                    }
                });
            }
        });
    }

    /**
     * Fetches the search box's placeholder text. searchShow is kept so the search button can pass
     * its search key on.
     */
    void initSearhShowData() {
        Map<String, Object> params = new HashMap<>();
        SearchShowDataApi searchShowDataApi = new SearchShowDataApi();
        searchShowDataApi.getCallBack(mContext, params, new BaseCallBackListener<SearchXSData>() {
            @Override
            public void onSuccess(SearchXSData searchXSData) {
                searchShow = searchXSData;
                inputEdit1.setText(searchShow.getShow_key());
            }
        });
    }


    /**
     * 加载项目列表数据
     */
    private void lodHotIssueData() {
        // Rebuilds every parameter from scratch for each page. Only partId, sort, the tags, the
        // board item and the page number are sent.
        loadProjectDataApi.getHashMap().clear();
        postValList.clear();//resetLoadData
        loadProjectDataApi.addData("partId", partId);
        loadProjectDataApi.addData("sort", sortStr1);
        // kindStr can only be non-empty after loadSXData has set kindList, because tags come from
        // the popup built there. The inner loop keeps the last group flagged "1" as the join
        // group.
        for (int i = 0; i < kindStr.size(); i++) {
            for (int j = 0; j < kindList.size(); j++) {
                //需要拼接参数的分组
                if (!TextUtils.isEmpty(kindList.get(j).getIsLinkEqualKeyContent()) &&
                        "1".equals((kindList.get(j).getIsLinkEqualKeyContent()))) {
                    needPlitJoint = kindList.get(j).getId() + "";

                }
            }
            // Tags in the join group collect into one value. For example, values a and b make
            // postValList [a, b], whose text is stripped of brackets and spaces to "a,b" and sent
            // under that group's post name.
            if (!TextUtils.isEmpty(needPlitJoint) && !TextUtils.isEmpty(kindStr.get(i).getGroup_id()) && needPlitJoint.equals(kindStr.get(i).getGroup_id())) {
                postValList.add(kindStr.get(i).getPostVal());
                postName = kindStr.get(i).getPostName();
                loadProjectDataApi.addData(postName, StringUtils.strip(postValList.toString(), "[]").replaceAll(" ", ""));
            } else {
                // During a board-driven load, tags in group "1" are left out because the board's
                // own parameter is added below. Other tags are sent as name and value pairs.
                if (isItemClick) {
                    // 占位符去除
                    if (!"1".equals(kindStr.get(i).getGroup_id())) {
                        loadProjectDataApi.addData(kindStr.get(i).getPostName(), kindStr.get(i).getPostVal());
                    }
                } else {
                    loadProjectDataApi.addData(kindStr.get(i).getPostName(), kindStr.get(i).getPostVal());
                }
            }
        }
        if (isItemClick) {
            if (searchActivity != null) {
                loadProjectDataApi.addData(searchActivity.getPostName(), searchActivity.getPostVal());
            }
        }
        // The page number is added last, after all filter parameters.
        loadProjectDataApi.addData("page", mDataPage + "");
        HashMap<String, Object> hashMap = loadProjectDataApi.getHashMap();
        // "ym_self" is kept only when the current city is 北京. Otherwise it is removed from the map
        // before sending.
        if (!"北京".equals(Utils.getCity())) {
            hashMap.remove("ym_self");
        }
        loadProjectDataApi.getCallBack(mContext, loadProjectDataApi.getHashMap(), new BaseCallBackListener<HomeTaoDataS>() {
            @Override
            public void onSuccess(HomeTaoDataS mHomeTaoDataS) {
                // Success bumps the page, refreshes the board (a no-op once it exists) and
                // refetches the filter options for the current category.
                progress2.stopLoading();
                mDataPage++;
                mSubsidy_sku_index = mHomeTaoDataS.getSubsidy_sku_index();
                List<HomeTaoData> listDataS = mHomeTaoDataS.getData();
                lodBoardData();
                loadSXData();
                mSkuRefresh.finishRefresh();
                // An empty page stops further load-more. Any other page just ends the footer
                // spinner.
                if (listDataS.size() == 0) {
                    mSkuRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSkuRefresh.finishLoadMore();
                }
                // With no adapter, this is page 1: the list or the empty view is shown depending
                // on whether any rows came back. With an adapter, rows are appended.
                if (mProjectSkuAdapter == null) {
                    if (listDataS.size() != 0) {
                        mSkuRefresh.setVisibility(View.VISIBLE);
                        mNotData.setVisibility(View.GONE);
                        setRecyclerData(listDataS, mHomeTaoDataS.getComparedConsultative(), mHomeTaoDataS.getOfficial_subsidy_sku_list());
                    } else {
                        mSkuRefresh.setVisibility(View.GONE);
                        mNotData.setVisibility(View.VISIBLE);
                    }
                } else {
                    mProjectSkuAdapter.addData(listDataS);
                }
            }
        });
    }

    private void setRecyclerData(List<HomeTaoData> mHomeTaoData,
                                 SearchResultDoctor mSearchResultDoctor, ArrayList<Tao> mSubsidySkuList) {
        // The adapter gets the page rows plus the compared-doctor block, the subsidy list and its
        // index from the same response, and is told about the header so its positions account for
        // it.
        mProjectSkuAdapter = new TaoListAdapter(mContext, mHomeTaoData, mSearchResultDoctor, mSubsidySkuList, mSubsidy_sku_index);
        mProjectSkuAdapter.isHeadView(headerView != null);
        mRecycler.setAdapter(mProjectSkuAdapter);

        mProjectSkuAdapter.setOnItemClickListener(new TaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TaoListDataType taoListDataType, int position) {
                HomeTaoData taoData = taoListDataType.getTao();
                String tuijianTitle = taoData.getTuijianTitle();

                // Only rows without a recommendation title open the deal detail. The click is
                // first reported with a path built from the city, partId and the 1-based row
                // position.
                if (TextUtils.isEmpty(tuijianTitle)) {//不是推荐模块
                    String[] to = new String[]{FinalConstant1.YUEMEI_MARKET};
                    YmStatistics.getInstance().tongjiApp(new EventParamData("bms",
                            "board|taolist_" + Utils.getCity() + "_" + partId + "|" + (position + 1) + "|" + to[0] + "|android",
                            taoData.getBmsid(), "1"), taoData.getEvent_params());

                    String ids = taoData.get_id();
                    Intent intent = new Intent(mContext, TaoDetailActivity.class);
                    intent.putExtra("id", ids);
                    intent.putExtra("source", "12");
                    intent.putExtra("objid", "0");
                    startActivity(intent);
                }
            }
        });

        mProjectSkuAdapter.setOnDoctorChatlickListener(new TaoListAdapter.OnDoctorChatlickListener() {
            @Override
            public void onDoctorChatClick(HashMap<String, String> eventParams) {
                YmStatistics.getInstance().tongjiApp(eventParams);
            }

            @Override
            public void onChangeClick(TaoListDoctorsCompared compared, int position) {
                TaoListDoctorsEnum doctorsEnum = compared.getDoctorsEnum();
                HashMap<String, String> changeOneEventParams = compared.getChangeOneEventParams();

                // The change-one click is reported with "0" for the top block and "1" for any
                // other block, using the compared block's own params.
                if (doctorsEnum == TaoListDoctorsEnum.TOP) {
                    YmStatistics.getInstance().tongjiApp(new EventParamData("compared_change_one_click", (position + 1) + "", "0"), changeOneEventParams);
                } else {
                    YmStatistics.getInstance().tongjiApp(new EventParamData("compared_change_one_click", (position + 1) + "", "1"), changeOneEventParams);
                }


                // Walks from the tapped entry to its first doctor's exclusion data and sends it.
                // It stops quietly if any step is empty or null.
                List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                if (EmptyUtils.isEmpty(doctorsList)) {
                    return;
                }


                // The tapped position is used directly as the index into the compared doctors
                // list.
                TaoListDoctorsComparedData taoListDoctorsComparedData = doctorsList.get(position);
                if (taoListDoctorsComparedData == null) {
                    return;
                }

                List<SearchResultDoctorList> list = taoListDoctorsComparedData.getList();
                if (EmptyUtils.isEmpty(list)) {
                    return;
                }

                SearchResultDoctorList searchResultDoctorList = list.get(0);
                if (searchResultDoctorList == null) {
                    return;
                }


                ExcludeRequestData excludeRequestData = searchResultDoctorList.getExclude_request_data();
                if (excludeRequestData == null) {
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("first_part", excludeRequestData.getFirst_part());
                map.put("second_part", excludeRequestData.getSecond_part());
                map.put("doctor_ids", excludeRequestData.getDoctor_ids());
                addExcludeDoctor(map);
            }
        });
    }

    private void reshData() {
        // 重新加载，清空数据
        saveData();
        // saveData runs first so exposures of the current list are sent before the adapter is
        // dropped.
        progress2.startLoading();
        mProjectSkuAdapter = null;
        mDataPage = 1;
        lodHotIssueData();
        lodBoardData();
    }


    private void addExcludeDoctor(HashMap<String, Object> params) {
        // Sends the exclusion request. The response is ignored.
        AddexculdeDoctorApi api = new AddexculdeDoctorApi();
        api.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {

            }
        });
    }


    //设置排序数据
    private void setPopData() {
        // The popup positions follow the order these items are added, while the ids sent as "sort"
        // are not in the same order. Position 4 is 离我最近, which needs location.
        TaoPopItemData taoPopItemData1 = new TaoPopItemData();
        taoPopItemData1.set_id("1");
        taoPopItemData1.setName("智能排序");
        TaoPopItemData taoPopItemData2 = new TaoPopItemData();
        taoPopItemData2.set_id("2");
        taoPopItemData2.setName("销量最高");
        TaoPopItemData taoPopItemData3 = new TaoPopItemData();
        taoPopItemData3.set_id("5");
        taoPopItemData3.setName("价格最低");
        TaoPopItemData taoPopItemData4 = new TaoPopItemData();
        taoPopItemData4.set_id("6");
        taoPopItemData4.setName("价格最高");
        TaoPopItemData taoPopItemData5 = new TaoPopItemData();
        taoPopItemData5.set_id("7");
        taoPopItemData5.setName("离我最近");
        TaoPopItemData taoPopItemData6 = new TaoPopItemData();
        taoPopItemData6.set_id("8");
        taoPopItemData6.setName("评分最高");
        TaoPopItemData taoPopItemData7 = new TaoPopItemData();
        taoPopItemData7.set_id("9");
        taoPopItemData7.setName("最新上架");
        TaoPopItemData taoPopItemData8 = new TaoPopItemData();
        taoPopItemData8.set_id("3");
        taoPopItemData8.setName("案例最多");

        lvSortData.add(taoPopItemData1);
        lvSortData.add(taoPopItemData2);
        lvSortData.add(taoPopItemData3);
        lvSortData.add(taoPopItemData4);
        lvSortData.add(taoPopItemData5);
        lvSortData.add(taoPopItemData6);
        lvSortData.add(taoPopItemData7);
        lvSortData.add(taoPopItemData8);

        // The sort popup is built before listeningCallback runs, and its listener decides whether
        // to apply the choice at once or only after location is found.
        sortPop = new BaseSortPopupwindows(mContext, mScreen, lvSortData);

        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSequencingClick(int postion, String sortStr2, String name) {
                sortPos = postion;
                // Position 4 needs coordinates. Without the coarse-location permission, the user
                // is asked through a dialog and then a runtime request. With it, location starts
                // right away.
                if (sortPos == 4) {
                    if (lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        final YueMeiDialog mEnsureDialog = new YueMeiDialog(mContext, "请允许示例应用获取您当前位置，以帮您查询附近优惠项目", "取消", "确定");
                        mEnsureDialog.setCanceledOnTouchOutside(false);
                        mEnsureDialog.show();
                        mEnsureDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                            @Override
                            public void leftBtnClick() {
                                mEnsureDialog.dismiss();
                            }

                            @Override
                            public void rightBtnClick() {
                                mEnsureDialog.dismiss();

                                // On grant, location starts and the sort is applied from its
                                // callback. On denial nothing happens, so the sort stays as it
                                // was.
                                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                initLocation();
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {

                                            }
                                        });

                            }
                        });
                    } else {
                        initLocation();
                    }
                } else {
                    // Every other position is applied at once.
                    intelligentSorting(sortPos);
                }
            }
        });

        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreen.initSortView(false);
            }
        });
    }

    /**
     * Opens this app's system details screen. Version 9 and up uses the application-details
     * action, and older versions target the settings class directly.
     */
    private void JumpSetting() {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            mIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(mIntent);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean lacksPermission(Context context, String permission) {
        // True when the permission is currently denied.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /* 设置项目中间的标题 */
    private void setProPopTitle() {
        // The title comes from the deepest selected level in the tree. For example, second
        // position 2 and third position 0 give the second-level name and set partId to twoid.
        if (projectPop.getmTwoPos() > 0) {
            if (projectPop.getmThreePos() > 0) {
                String title = mData.get(projectPop.getmPos()).getList().get(projectPop.getmTwoPos()).getList().get(projectPop.getmThreePos()).getName();
                mScreen.setProjectTitle(title);
                partId = threeid;
            } else {

                String s3 = mData.get(projectPop.getmPos()).getList().get(projectPop.getmTwoPos()).getName();
                mScreen.setProjectTitle(s3);
                partId = twoid;
            }

        } else {
            // At the first level, oneid "0" shows 全部项目. Otherwise it shows the first-level name,
            // and partId becomes oneid in both cases.
            if ("0".equals(oneid)) {
                mScreen.setProjectTitle("全部项目");

            } else {
                String s2 = mData.get(projectPop.getmPos()).getName();
                mScreen.setProjectTitle(s2);
            }
            partId = oneid;
        }
    }


    /**
     * 定位
     */
    private void initLocation() {
        try {

            // Any earlier client is stopped before a new one starts, so a repeated nearby sort
            // does not leave two clients reporting.
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = new LocationClient(getApplicationContext());
            // 设置定位条件
            locationClient.registerLocationListener(new MyBDLocationListener());
            // Requests full address data with bd09ll coordinates. Any exception while starting is
            // only printed.
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");
            option.setCoorType("bd09ll"); // 设置坐标类型
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives a fix, stores it as strings in Cfg and then applies the saved sort position, which
     * reloads the list.
     */
    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // Receive Location
                Location mLocation;
                mLocation = new Location();
                mLocation.setAddress(location.getAddrStr());

                // Converts degrees to integer microdegrees for GeoPoint. For example, latitude
                // 39.9 becomes 39900000.
                int latitude = (int) (location.getLatitude() * 1E6);
                int longitude = (int) (location.getLongitude() * 1E6);
                GeoPoint maPoint = new GeoPoint(latitude, longitude);
                mLocation.setGeoPoint(maPoint);

                // A coordinate whose text equals Double.MIN_VALUE ("4.9E-324") is treated as a
                // failed fix. Both coordinates are then saved as "0" and a toast is shown, but the
                // sort is still applied.
                String lat = location.getLatitude() + "";
                String log = location.getLongitude() + "";
                //判断定位是否失败
                if ("4.9E-324".equals(lat)
                        || "4.9E-324".equals(log)) {
                    Cfg.saveStr(mContext, "dw_latitude", "0");
                    Cfg.saveStr(mContext, "dw_longitude", "0");
                    MyToast.makeTextToast2(mContext, "定位失败，请查看手机是否开启了定位权限", 1000).show();
                } else {
                    Cfg.saveStr(mContext, "dw_latitude", lat);
                    Cfg.saveStr(mContext, "dw_longitude", log);
                }

                intelligentSorting(sortPos);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    // 改变view的宽度
    public void changeViewWidthAnimatorStart(final boolean isExpend, final View view, int start, int end) {
        // Animates a view's width from start to end over 200 ms. Null views and negative widths
        // are ignored.
        if (view == null || start < 0 || end < 0) return;

        final ValueAnimator mValueAnimator = ValueAnimator.ofInt(start, end);
        mValueAnimator.setDuration(200);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 得到当前View的布局属性
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Writes each animated value straight into the layout width and sets the params
                // again so the layout updates.
                lp.width = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);

                // The content swap happens on every frame. With isExpend false, the wide container
                // shows. With isExpend true, the compact icon shows.
                if (!isExpend) {
                    mOfficeChatText.setVisibility(View.GONE);
                    mOfficeChatContainer.setVisibility(View.VISIBLE);
                } else {
                    mOfficeChatText.setVisibility(View.VISIBLE);
                    mOfficeChatContainer.setVisibility(View.GONE);
                }
            }
        });
        mValueAnimator.start();
    }

    private boolean isScerPopSelected() {
        // True when at least one confirmed filter tag exists.
        return !(kindStr.size() == 0);
    }

    /**
     * The static block below runs after this field's null initializer, so initJoinPoints sets the
     * final value before any instance exists.
     */
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;
    /**
     * Activity Destroy
     */
    @Override
    protected void onDestroy() {
        // The destroy join point is passed to both aspects before cleanup.
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint,this,this);
        AspectJPath.aspectOf().methodDestroy(joinPoint);
        PushStatistical.aspectOf().methodDestroy(joinPoint);
        // Each popup that was created is dismissed before the window goes away, and the location
        // client is stopped.
        if (projectPop != null) {
            projectPop.dismiss();
        }

        if (cityPop != null) {
            cityPop.dismiss();
        }

        if (sortPop != null) {
            sortPop.dismiss();
        }

        if (sortShaiPop != null) {
            sortShaiPop.dismiss();
        }

        if (locationClient != null) {
            locationClient.stop();
        }
        // super.onDestroy runs last, after all cleanup.
        super.onDestroy();
    }

    static {
        // Builds the static join-point data once when the class loads.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes onDestroy (its name, owner and void return) for the aspects called in
        // onDestroy.
        Factory factory = new Factory("ProjectDetailActivity638.java", ProjectDetailActivity638.class);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.module.commonview.activity.ProjectDetailActivity638", "", "", "", "void"), 1187);
    }

    /**
     * 保存界面数据
     */
    private void saveData() {
        //以下是关于曝光的
        try {
            // Exposure params gather here first and are sent after the scan. The map holds one
            // exclusion request at a time and is overwritten each time.
            List<HashMap<String, String>> exposureEventParams = new ArrayList<>();
            HashMap<String, Object> map = new HashMap<>();
            if (mProjectSkuAdapter != null) {
                List<HomeTaoData> data = mProjectSkuAdapter.getData();
                // Caps the scan at the highest position seen while scrolling or at the data size,
                // whichever is smaller.
                int pos = lastVisibleItemPosition < data.size() ? lastVisibleItemPosition : data.size();
                for (int i = 0; i < pos; i++) {
                    // For each row index, every compared-doctor block is checked, and a block
                    // reports only when its show position equals that row index.
                    List<TaoListDoctors> datas = mProjectSkuAdapter.getComparChatData();

                    for (int j = 0; j < datas.size(); j++) {
                        TaoListDoctorsCompared compared = datas.get(j).getCompared();
                        // A non-numeric show position throws here. The outer catch prints it and
                        // ends the whole pass.
                        int showPosition = Integer.parseInt(compared.getShowSkuListPosition());
                        if (showPosition < 0) {
                            continue;
                        }

                        if (i == showPosition) {
                            HashMap<String, String> exposureEventParams1 = compared.getExposureEventParams();
                            exposureEventParams.add(exposureEventParams1);


                            List<TaoListDoctorsComparedData> doctorsList = compared.getDoctorsList();
                            if (EmptyUtils.isEmpty(doctorsList)) {
                                continue;
                            }

                            // The show position also serves as the index into the doctors list. An
                            // out-of-range index ends the pass through the catch.
                            TaoListDoctorsComparedData comparedData = doctorsList.get(showPosition);
                            if (comparedData == null) {
                                continue;
                            }

                            List<SearchResultDoctorList> list = comparedData.getList();
                            if (EmptyUtils.isEmpty(list)) {
                                continue;
                            }

                            SearchResultDoctorList searchResultDoctorList = list.get(0);

                            if (searchResultDoctorList == null) {
                                continue;
                            }


                            ExcludeRequestData excludeRequestData = searchResultDoctorList.getExclude_request_data();
                            if (excludeRequestData == null) {
                                continue;
                            }

                            // Sends the first doctor's exclusion data for each block that reaches
                            // this point.
                            map.put("first_part", excludeRequestData.getFirst_part());
                            map.put("second_part", excludeRequestData.getSecond_part());
                            map.put("doctor_ids", excludeRequestData.getDoctor_ids());


                            addExcludeDoctor(map);

                        }
                    }
                }
            }


            // Null entries are skipped, and each remaining exposure is reported separately.
            for (HashMap<String, String> exposureEventParam : exposureEventParams) {
                if (exposureEventParam == null) {
                    continue;
                }

                YmStatistics.getInstance().tongjiApp(exposureEventParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
