/*
 * Builds a shopping home screen: loadTaoData fetches a TaoBean, loadHomeDataToView places a top
 * fragment built from it, and setTabLayout builds four tab pages in a ViewPager under a
 * collapsible AppBarLayout. App bar movement drives two things: the title bar's alpha, and the tab
 * style, where collapsing hides each tab's second line and shows an indicator under the selected
 * tab. Pull-to-refresh, and a restart after the city or login state changed, run loadTaoData
 * again; later passes only ask each page to refresh. An EventBus notification with code 1 widens a
 * floating chat button and loads its icons and URL, and a Handler message five seconds later
 * narrows it again. The EventBus registration made in initView is undone in onDestroy.
 */
package com.module.taodetail.controller.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.module.MainTableActivity;
import com.module.api.OfficeChatApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.activity.HomeTopTitle;
import com.module.home.controller.activity.MainCitySelectActivity560;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.fragment.TaoDiaryFragment752;
import com.module.home.fragment.TaoDoctorFragment752;
import com.module.home.fragment.TaoHospitalFragment752;
import com.module.home.fragment.TaoSkuFragment752;
import com.module.home.model.bean.OfficeChatData;
import com.module.home.model.bean.SearchEntry;
import com.module.home.model.bean.TaoNotificationData;
import com.module.home.view.HomeBackgroundImage;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.shopping.controller.activity.ShoppingCartActivity;
import com.module.taodetail.controller.activity.adapter.TablayoutAdapterTao752;
import com.module.taodetail.model.api.TaoApi;
import com.module.taodetail.model.bean.TaoBean;
import com.module.taodetail.view.TaoTopTitle;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * Screen activity whose views are injected by ButterKnife in onCreate; the layout comes from
 * getLayoutId, and setup is split between initView (views, listeners, EventBus) and initData
 * (first network load).
 */
public class TaoActivity752 extends YMBaseActivity {
    @BindView(R.id.iv_topTitile_bg)
    ImageView ivTopTitileBg;
    @BindView(R.id.ll_home_toobar)
    Toolbar llHomeToobar;
    @BindView(R.id.home_top_fragment)
    FrameLayout mTopFragment;
    @BindView(R.id.home_tab_layout)
    TabLayout homeTabLayout;
    @BindView(R.id.home_view_page)
    ViewPager homeViewPage;
    @BindView(R.id.home_app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.home_top_background)
    public HomeBackgroundImage homeTopBackground;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout homeRefresh;
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;
    @BindView(R.id.home_top_title)
    TaoTopTitle mTopTitle;
    @BindView(R.id.home_coordinator_layout)
    CoordinatorLayout homeCoordinatorLayout;
    @BindView(R.id.office_chat_layout)
    LinearLayout mOfficeChatLayout;
    @BindView(R.id.office_chat_container)
    LinearLayout mOfficeChatContainer;
    @BindView(R.id.office_chat_text)
    ImageView mOfficeChatText;
    @BindView(R.id.office_chat_text2)
    ImageView mOfficeChatText2;
    /**
     * Replaced on every successful load; the offset listener reads its mTopBanner, so until the
     * first load finishes the title bar stays at alpha 0.
     */
    private TaoTopFragment mTaoTopFragment;
    /**
     * Null until the first response with code "1"; the click handlers check it before sending
     * statistics or reading search notices.
     */
    private TaoBean mTaoBean;
    /**
     * 是否到达分类栏
     */
    private boolean isTabCOLLAPSED = false;

    /**
     * Parallel lists indexed by tab position: first-line titles, second-line titles and page
     * fragments. setTabBottomStyle reads both title lists with each tab's index, so they must hold
     * one entry per tab.
     */
    private List<String> mPageTitleBottomList = new ArrayList<>();
    private List<String> mPageTitleBottomList2 = new ArrayList<>();
    private List<YMBaseFragment> mFragmentBottomList = new ArrayList<>();

    /**
     * Login state seen at the last load; onRestart compares it with the current state to decide on
     * a reload.
     */
    private boolean isLogin = Utils.isLogin();
    /**
     * Collapsed width of the chat button, 44dp; the expanded width is seven times this, so 44dp
     * grows to 308dp.
     */
    private int mMeasuredWidth = Utils.dip2px(44);

    private Context mContext;
    /**
     * Status bar height plus 50dp, used for the title and toolbar height and the top fragment's
     * margin; for example a 72px status bar and a 150px dip2px(50) give 222px.
     */
    private int titleHeight;

    /**
     * Sent as board_id when chat data is loaded; stays "0" until a code 1 notification supplies a
     * value.
     */
    private String mBoardId = "0";
    /**
     * Null until loadOfficeChatData succeeds; while empty, a tap on the chat button falls back to
     * the builder-made chat parameters.
     */
    private String mChatUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taoactivity752_layout;
    }

    @Override
    protected void initView() {
        mContext = TaoActivity752.this;
        // Computed here because initLayoutParams, called below, sizes the title and toolbar from
        // it.
        titleHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext) + Utils.dip2px(50);
        mTopTitle.setCity();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLayoutParams();
        initListener();
    }

    /**
     * Runs on the main thread because it changes views. Only code 1 acts, and its data is cast to
     * String, so other data types would throw. It widens the chat button from 44dp to 308dp,
     * queues message 1 to narrow it after 5000 ms, then fetches chat data with the new board id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaoNotificationData eventBusBean) {
        if (eventBusBean.getCode() == 1) {
            mBoardId = (String) eventBusBean.getData();
            mOfficeChatLayout.setVisibility(View.VISIBLE);
            changeViewWidthAnimatorStart(false, mOfficeChatLayout, mMeasuredWidth, mMeasuredWidth * 7);
            // Each event queues another message, so several events in a row each trigger a
            // narrowing animation when their delay ends.
            mHandler.sendEmptyMessageDelayed(1, 5000);
            loadOfficeChatData();
        }
    }

    @Override
    protected void initData() {
        loadTaoData();
    }


    /**
     * Gives the title and toolbar the full titleHeight and pushes the top fragment container down
     * by the same amount, so the banner starts below the title bar instead of under it.
     */
    private void initLayoutParams() {
        ViewGroup.LayoutParams layoutParams1 = mTopTitle.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = llHomeToobar.getLayoutParams();
        layoutParams1.height = titleHeight;
        layoutParams.height = titleHeight;
        mTopTitle.setLayoutParams(layoutParams1);
        llHomeToobar.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams topFragmentLayoutParams = (ViewGroup.MarginLayoutParams) mTopFragment.getLayoutParams();
        topFragmentLayoutParams.topMargin = titleHeight;
        mTopFragment.setLayoutParams(topFragmentLayoutParams);

        //顶部留出状态栏高度
        iv_placeholder.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(mContext), 0, 0);
        // setOnClickListener marks the view clickable even with a null listener, so the
        // placeholder takes taps instead of letting them reach the views beneath it.
        iv_placeholder.setOnClickListener(null);
    }

    private void initListener() {
        // A pull reruns the whole page load; the spinner is stopped in loadTaoData's success
        // callback.
        homeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTaoData();
            }
        });
        //标题栏点击事件
        mTopTitle.setOnEventClickListener(new HomeTopTitle.OnEventClickListener() {
            @Override
            public void onCityClick(View view, String city) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent selectCityIntent;
                selectCityIntent = new Intent(mContext, MainCitySelectActivity560.class);
                selectCityIntent.putExtra("curcity", city);
                selectCityIntent.putExtra("type", "2");
                if (MainTableActivity.mContext != null) {
                    MainTableActivity.mContext.startActivityForResult(selectCityIntent, 1004);
                } else {
                    startActivity(selectCityIntent);
                }
                if (mTaoBean == null) {
                    return;
                }
                YmStatistics.getInstance().tongjiApp(mTaoBean.getCity_event_params());
            }

            @Override
            public void onTitleClick(View view, String title, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (mTaoBean == null || EmptyUtils.isEmpty(mTaoBean.getSearch_bar_notice())) {
                    if (mTaoBean != null) {
                        YmStatistics.getInstance().tongjiApp(mTaoBean.getDefault_search_bar_event_params());
                    }
                    Intent searchIntent = new Intent(mContext, SearchAllActivity668.class);
                    searchIntent.putExtra("keys", "");
                    searchIntent.putExtra("type", "1");
                    startActivity(searchIntent);
                } else {
                    YmStatistics.getInstance().tongjiApp(mTaoBean.getSearch_bar_notice().get(position).getEvent_params());
                    SearchEntry searchEntry = mTaoBean.getSearch_bar_notice().get(position);
                    if (searchEntry != null) {
                        String url = searchEntry.getUrl();
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
                    }
                }
            }

            @Override
            public void onCartClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                if (mTaoBean == null) {
                    return;
                }
                YmStatistics.getInstance().tongjiApp(mTaoBean.getCart_event_params());
            }
        });
        // COLLAPSED means the tab bar is pinned at the top: it is reported as tab_ceiling, the
        // bottom bar is told, and the tabs' second lines are hidden. EXPANDED and IDLE both undo
        // this in the same way.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case COLLAPSED:
                        /*统计用*/
                        YmStatistics.getInstance().tongjiApp(new EventParamData("tab_ceiling", "0"));
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(true);
                        isTabCOLLAPSED = true;
                        hideTabText();
                        break;
                    case EXPANDED:
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false);
                        isTabCOLLAPSED = false;
                        showTabText();
                        break;
                    case IDLE:
                        MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false);
                        isTabCOLLAPSED = false;
                        showTabText();
                        break;
                }
            }
        });
        // Fades the title in as the app bar scrolls: alpha is the scrolled distance divided by the
        // title height plus banner height plus banner top margin. With a 300px total, an offset of
        // -150 gives 0.5, and anything past 300 gives 1. The height > 0 check avoids dividing by
        // zero, and with no top fragment or banner the alpha is 0.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mTaoTopFragment != null && mTaoTopFragment.mTopBanner != null) {
                    ViewGroup.MarginLayoutParams topFragmentLayoutParams2 = (ViewGroup.MarginLayoutParams) mTaoTopFragment.mTopBanner.getLayoutParams();
                    int height = mTopTitle.getMeasuredHeight() + topFragmentLayoutParams2.height + topFragmentLayoutParams2.topMargin;
                    if (height > 0) {
                        if ((Math.abs(verticalOffset)) <= (height)) {
                            float alpha = (float) Math.abs(verticalOffset) / (height);
                            mTopTitle.setTopAlpha(alpha);
                        } else {
                            mTopTitle.setTopAlpha(1);
                        }
                    }
                } else {
                    mTopTitle.setTopAlpha(0);
                }
            }
        });
        // Prefers the URL from the chat data response; without one it opens the chat screen with
        // the fixed builder parameters.
        mOfficeChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接跳转
                if (!EmptyUtils.isEmpty(mChatUrl)) {
                    WebViewUrlLoading.getInstance().showWebDetail(TaoActivity752.this, mChatUrl);
                } else {
                    ChatParmarsData data = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId("86056009")
                            .setObjId("0")
                            .setObjType("0")
                            .setYmClass("0")
                            .setYmId("0")
                            .build();
                    PageJumpManager pageJumpManager = new PageJumpManager(TaoActivity752.this);
                    pageJumpManager.jumpToChatBaseActivity(data);
                }
            }
        });
    }

    /**
     * The first call, with an empty fragment list, builds the tabs. Later calls only refresh each
     * page and return before the listeners below are added, so they are attached once.
     */
    private void setTabLayout() {
        if (mFragmentBottomList.size() == 0) {
            mPageTitleBottomList.add("精选");
            mPageTitleBottomList.add("医院");
            mPageTitleBottomList.add("医生");
            mPageTitleBottomList.add("日记");

            mPageTitleBottomList2.add("猜你喜欢");
            mPageTitleBottomList2.add("品质机构");
            mPageTitleBottomList2.add("人气名医");
            mPageTitleBottomList2.add("消费点评");

            mFragmentBottomList.add(TaoSkuFragment752.newInstance());
            mFragmentBottomList.add(TaoHospitalFragment752.newInstance());
            mFragmentBottomList.add(TaoDoctorFragment752.newInstance());
            mFragmentBottomList.add(TaoDiaryFragment752.newInstance());

            // The adapter gets the same list instances, so its titles and pages follow the lists
            // filled above.
            TablayoutAdapterTao752 tablayoutAdapter = new TablayoutAdapterTao752(getSupportFragmentManager(), mPageTitleBottomList, mFragmentBottomList);
            homeViewPage.setAdapter(tablayoutAdapter);
            homeTabLayout.setupWithViewPager(homeViewPage);

            // The tab bar is placed one status bar height below its container's top.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) homeTabLayout.getLayoutParams();
            layoutParams.topMargin = statusbarHeight;
            homeTabLayout.setLayoutParams(layoutParams);
            homeTabLayout.setVisibility(View.VISIBLE);

            //设置各列表的顶部偏移高度
            TaoSkuFragment752 discoveryFragment = (TaoSkuFragment752) tablayoutAdapter.getItem(0);
            TaoHospitalFragment752 hospitalFragment = (TaoHospitalFragment752) tablayoutAdapter.getItem(1);
            TaoDoctorFragment752 doctorFragment = (TaoDoctorFragment752) tablayoutAdapter.getItem(2);

            if (discoveryFragment != null) {
                discoveryFragment.setRawHeight(statusbarHeight + DensityUtil.dip2px(45));
            }
            if (hospitalFragment != null) {
                hospitalFragment.setRawHeight(statusbarHeight + DensityUtil.dip2px(45));
            }
            if (doctorFragment != null) {
                doctorFragment.setRawHeight(statusbarHeight + DensityUtil.dip2px(45));
            }

            // Custom tab views must exist before the selection listeners and show/hide methods
            // call getCustomView on them.
            setTabBottomStyle();
            // A limit of 4 covers all four pages, so switching tabs does not destroy and recreate
            // them.
            homeViewPage.setOffscreenPageLimit(4);

        } else {
            // Reload path: the pages already exist, so each one is told to reload its own data.
            for (YMBaseFragment fragment : mFragmentBottomList) {
                if (fragment instanceof TaoSkuFragment752) {
                    ((TaoSkuFragment752) fragment).setRefreshData();
                } else if (fragment instanceof TaoHospitalFragment752) {
                    ((TaoHospitalFragment752) fragment).setRefreshData();
                } else if (fragment instanceof TaoDoctorFragment752) {
                    ((TaoDoctorFragment752) fragment).setRefreshData();
                } else if (fragment instanceof TaoDiaryFragment752) {
                    ((TaoDiaryFragment752) fragment).setRefreshData();
                }
            }
            return;
        }
        homeViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Reports a 1-based page number, so page 0 is sent as "1".
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_local_selected", "" + (i + 1)));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        TextView title = customView.findViewById(R.id.tv_tab2);
                        View indicator = customView.findViewById(R.id.indicator);

                        title.setTextColor(ContextCompat.getColor(mContext, com.just.library.R.color.white));
                        title.setBackgroundResource(R.drawable.shape_ff527f_8);
                        if (isTabCOLLAPSED) {
                            indicator.setVisibility(View.VISIBLE);
                        }
                        tab.setCustomView(customView);
                    }
                    homeViewPage.setCurrentItem(tab.getPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        TextView title = customView.findViewById(R.id.tv_tab2);
                        View indicator = customView.findViewById(R.id.indicator);

                        title.setTextColor(ContextCompat.getColor(mContext, R.color.ab));
                        title.setBackgroundResource(R.drawable.shape_ffffff_button);
                        if (isTabCOLLAPSED) {
                            indicator.setVisibility(View.INVISIBLE);
                        }
                        tab.setCustomView(customView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Inflates a two-line custom view for each tab from the title lists. Tab 0 starts with the
     * selected style and shows its indicator only if the bar is already collapsed; other tabs get
     * grey text and a hidden indicator in both states.
     */
    private void setTabBottomStyle() {
        for (int i = 0; i < homeTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = homeTabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout_tao752, null);
                TextView title1 = customView.findViewById(R.id.tv_tab1);
                TextView title2 = customView.findViewById(R.id.tv_tab2);
                View indicator = customView.findViewById(R.id.indicator);
                title1.setText(mPageTitleBottomList.get(i));
                title2.setText(mPageTitleBottomList2.get(i));
                if (i == 0) {
                    TextView tabItemTextView = customView.findViewById(R.id.tv_tab2);
                    tabItemTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    tabItemTextView.setBackgroundResource(R.drawable.shape_ff527f_8);
                    if (isTabCOLLAPSED) {
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    TextView tabItemTextView = customView.findViewById(R.id.tv_tab2);
                    tabItemTextView.setTextColor(Color.parseColor("#ABABAB"));
                    tabItemTextView.setBackgroundResource(R.drawable.shape_ffffff_button);
                    if (isTabCOLLAPSED) {
                        indicator.setVisibility(View.INVISIBLE);
                    } else {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }
                tab.setCustomView(customView);
            }
        }
    }

    /**
     * 隐藏文字
     */
    private void hideTabText() {
        // Collapsed layout: hides the second line on every tab and shows the indicator under the
        // selected one, so the pinned bar is shorter.
        if (homeTabLayout != null) {
            for (int i = 0; i < homeTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = homeTabLayout.getTabAt(i);
                if (tab != null) {
                    View customView = tab.getCustomView();
                    View indicator = customView.findViewById(R.id.indicator);
                    TextView title2 = customView.findViewById(R.id.tv_tab2);
                    title2.setVisibility(View.GONE);
                    if (homeTabLayout.getSelectedTabPosition() == i) {
                        indicator.setVisibility(View.VISIBLE);
                    }
                    tab.setCustomView(customView);
                }
            }
        }
    }

    /**
     * 显示文字
     */
    private void showTabText() {
        // Expanded layout: shows the second lines again and hides the selected tab's indicator,
        // the reverse of hideTabText.
        if (homeTabLayout != null) {
            for (int i = 0; i < homeTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = homeTabLayout.getTabAt(i);
                if (tab != null) {
                    View customView = tab.getCustomView();
                    View indicator = customView.findViewById(R.id.indicator);
                    TextView title2 = customView.findViewById(R.id.tv_tab2);
                    title2.setVisibility(View.VISIBLE);
                    if (homeTabLayout.getSelectedTabPosition() == i) {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                    tab.setCustomView(customView);
                }
            }
        }
    }

    /**
     * Sends an empty parameter map. With code "1", the bean is parsed, the top area is rebuilt and
     * then the tabs are set up or refreshed, in that order. Any other code leaves the previous
     * bean and views as they were.
     */
    private void loadTaoData() {
        TaoApi dataLoader = new TaoApi();
        Map<String, Object> map = new HashMap<>();
        dataLoader.getCallBack(mContext, map, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Stops the refresh spinner before the code is checked, so a failed response still
                // ends the pull.
                homeRefresh.finishRefresh();
                if ("1".equals(serverData.code)) {
                    mTaoBean = JSONUtil.TransformSingleBean(serverData.data, TaoBean.class);
                    loadHomeDataToView();
                    setTabLayout();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after super.onCreate; the listener setup in initView
        // uses these fields.
        ButterKnife.bind(this);

    }

    /**
     * Each load creates a new top fragment from the bean and passes it to setActivityFragment for
     * the top container; the title's search hints come from the same bean.
     */
    private void loadHomeDataToView() {
        mTopTitle.setTitleText(mTaoBean.getSearch_bar_notice());
        mTaoTopFragment = TaoTopFragment.newInstance(mTaoBean);
        setActivityFragment(R.id.home_top_fragment, mTaoTopFragment);
    }

    /**
     * 关闭AppBar
     */
    public void closeAppBar() {
        // Collapses the app bar with animation, which also pins the tabs through the state
        // listener.
        if (mAppBar != null) {
            mAppBar.setExpanded(false, true);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onRestart() {
        super.onRestart();
        // setCity reports whether the city changed. If it did, or the login state differs from the
        // last load, the page reloads and the new login state is stored so the next restart
        // compares against it. The cart count is refreshed in every case.
        if (mTopTitle.setCity() || isLogin != Utils.isLogin()) {
            loadTaoData();
            isLogin = Utils.isLogin();
        }
        mTopTitle.setCartNum();
    }

    /**
     * Sends mBoardId and a fixed referrer. On code "1" it stores the chat URL and loads the narrow
     * icon into mOfficeChatText and the wide one into mOfficeChatText2, each with a local drawable
     * as placeholder and error image, then reports the exposure event.
     */
    private void loadOfficeChatData() {
        Map<String, Object> map = new HashMap<>();
        map.put("board_id", mBoardId);
        map.put("referrer", "49");
        OfficeChatApi officeChatApi = new OfficeChatApi();
        officeChatApi.getCallBack(this, map, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    OfficeChatData officeChatData = JSONUtil.TransformSingleBean(serverData.data, OfficeChatData.class);
                    mChatUrl = officeChatData.getChat_url();
                    String list_official_chat_icon = officeChatData.getList_official_chat_icon();
                    Picasso.with(TaoActivity752.this)
                            .load(list_official_chat_icon)
                            .placeholder(R.drawable.office_chat_text1)
                            .error(R.drawable.office_chat_text1)
                            .into(mOfficeChatText);
                    String list_official_chat_unfold_icon = officeChatData.getList_official_chat_unfold_icon();
                    Picasso.with(TaoActivity752.this)
                            .load(list_official_chat_unfold_icon)
                            .placeholder(R.drawable.office_chat_text2)
                            .error(R.drawable.office_chat_text2)
                            .into(mOfficeChatText2);
                    HashMap<String, String> exposure_event_params = officeChatData.getExposure_event_params();
                    YmStatistics.getInstance().tongjiApp(exposure_event_params);
                }
            }
        });
    }

    /**
     * Created while the activity is being built, so it uses that thread's looper. Message 1
     * narrows the chat button from 308dp back to 44dp; other messages are ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                changeViewWidthAnimatorStart(true, mOfficeChatLayout, mMeasuredWidth * 7, mMeasuredWidth);
            }
            return false;
        }
    });

    /**
     * Animates the view's width from start to end over 200 ms and does nothing if the view is null
     * or either bound is negative. On every frame, isExpend true shows the narrow icon and hides
     * the wide container, and false does the reverse.
     */
    public void changeViewWidthAnimatorStart(final boolean isExpend, final View view, int start,
                                             int end) {
        if (view != null && start >= 0 && end >= 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
            valueAnimator.setDuration(200);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                    if (!isExpend) {
                        mOfficeChatText.setVisibility(View.GONE);
                        mOfficeChatContainer.setVisibility(View.VISIBLE);
                    } else {
                        mOfficeChatText.setVisibility(View.VISIBLE);
                        mOfficeChatContainer.setVisibility(View.GONE);
                    }
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending narrowing message so the handler does not animate views after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 刷新TopBanner背景图片
     */
    public void setTopBannerBg() {
        // Does nothing until both a bean and a top fragment exist; the bean's focus image goes to
        // the fragment with index 0.
        if (mTaoBean != null && mTaoTopFragment != null) {
            mTaoTopFragment.setTopBackground(0, mTaoBean.getFocus_img());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back press opens a confirmation dialog built on getParent() and returns without
            // calling super.onKeyDown; other keys follow the default handling.
            CustomDialog dialog = new CustomDialog(getParent(), R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
