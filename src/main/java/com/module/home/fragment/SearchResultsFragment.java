/*
 * Shows keyword search results as a ViewPager of six child result fragments under a TabLayout,
 * with a collapsible header and a floating chat button. initView reads the arguments, builds the
 * tab list in setUiData, derives both the titles and the pages from that one list, styles the tabs
 * and wires the child callbacks; initData then requests the header data. Child pages write their
 * latest request parameters into fragmentUrlList by tab index, and invokeMapModeActivity reads the
 * entry for the selected tab. An EventBus notification widens the chat button and loads its icons
 * and link, and a Handler message narrows it again five seconds later.
 */
package com.module.home.fragment;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.event.SearchEvent;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.module.api.OfficeChatApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.base.view.YMTabLayoutIndicator2;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.TaoScreenTitleData;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.doctor.model.api.LodHotIssueDataApi;
import com.module.home.controller.activity.MapModeActivity;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.model.bean.OfficeChatData;
import com.module.home.model.bean.SearchNotificationData;
import com.module.home.model.bean.SearchResultsUiData;
import com.module.home.model.bean.SearchTitleData;
import com.module.home.model.bean.SearchTitleList;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab positions throughout this class follow the order of searchResultsUiDatas: Tao 0, Hos 1, Doc
 * 2, Daily 3, BBs 4, Ask 5.
 */
public class SearchResultsFragment extends YMBaseFragment {

    /**
     * Its collapse state decides, through setRefresh, whether the child pages may pull to refresh.
     */
    @BindView(R.id.search_app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.search_view_page)
    ViewPager mViewPage;
    @BindView(R.id.search_tab_layout)
    TabLayout mTabLayout;
    /**
     * Container that receives the header fragment; its own visibility is toggled only while no
     * header fragment has been created.
     */
    @BindView(R.id.search_tablayout_top)
    FrameLayout mTablayoutTop;
    /**
     * Icon shown while the chat button is narrow; loaded from list_official_chat_icon.
     */
    @BindView(R.id.office_chat_text)
    ImageView mOfficeChatText;
    /**
     * Image inside mOfficeChatContainer, shown while the chat button is wide; loaded from
     * list_official_chat_unfold_icon.
     */
    @BindView(R.id.office_chat_text2)
    ImageView mOfficeChatText2;
    @BindView(R.id.office_chat_container)
    LinearLayout mOfficeChatContainer;
    @BindView(R.id.search_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * The view whose width is animated; its clicks open the chat.
     */
    @BindView(R.id.office_chat_layout)
    LinearLayout mOfficeChatLayout;

    private YMTabLayoutAdapter tabLayoutAdapter;
    /**
     * Tab labels, in the same order and of the same length as searchResultsUiDatas; setTabStyle
     * indexes it by tab position.
     */
    private List<String> titleDatas;
    /**
     * Search keyword, passed to every child page and to the header request.
     */
    private String mKey;
    /**
     * Index of the current tab: taken from the "pos" argument, then updated by tabSelected;
     * invokeMapModeActivity uses it to index fragmentUrlList.
     */
    private int mSelectPos;
    /**
     * One entry per tab, "" until that tab's page reports its parameters through
     * onSearchParaClick.
     */
    public String[] fragmentUrlList;
    // 头部不同的布局
    private SearchResultsTopFragment searchResultsTopFragment;
    /**
     * Latest screen title data reported by the Tao page's listener.
     */
    private TaoScreenTitleData mTaoScreenTitleData;
    /**
     * Extra parameters from the arguments; only the Tao page receives them.
     */
    public String mUrlParams;


    /**
     * initView reads the three values back under the same keys, so the keys must stay in step; pos
     * should be a valid tab index (0 to 5) because initView selects that tab directly.
     */
    public static SearchResultsFragment newInstance(String key, int pos, String urlParams){
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putInt("pos", pos);
        bundle.putString("urlParams", urlParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by the host; only keyword clicks from child pages are forwarded to it, and they are
     * dropped while it is null.
     */
    private OnEventClickListener onEventClickListener;

    /**
     * Single source of tab order; setUiData clears and refills it.
     */
    private ArrayList<SearchResultsUiData> searchResultsUiDatas = new ArrayList<>();

    /**
     * Null or empty until chat data loads with a link; while empty, a click opens the native chat
     * instead of a web page.
     */
    private String mChatUrl;
    /**
     * DOCTOR and HOSPITAL must equal the titles given in setUiData, because getDoctorHospitalIndex
     * finds tabs by title equality.
     */
    private final String DOCTOR = "医生";
    private final String HOSPITAL = "医院";

    /**
     * Header response; null until loadTitleData succeeds, and onTabSelected skips its header logic
     * until then.
     */
    private SearchTitleData mTopData;

    /**
     * Created in initData; its parameter map is reused by every header request.
     */
    private LodHotIssueDataApi lodHotIssueDataApi;

    private String TAG = "SearchResultsFragment";

    /**
     * Narrow width of the chat button; the wide width is seven times this. Example: if dip2px(44)
     * returns 132, widening animates 132 to 924 and narrowing 924 to 132.
     */
    private int mMeasuredWidth = Utils.dip2px(44);

    /**
     * Board id from the latest notification, sent as board_id by loadOfficeChatData.
     */
    private String mPartId;

    public static final String NOTICICATION_KEY = "search_notification_key";


    @Override
    protected void initView(View view) {
        // Inside SearchAllActivity668, that activity's own list is hidden while results are on
        // screen.
        if (getActivity() instanceof SearchAllActivity668) {
            ((SearchAllActivity668) getActivity()).mRecycler.setVisibility(View.GONE);
        }
        // initView runs again whenever the view is recreated, and EventBus throws on registering a
        // subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // results on screen: the search bar offers the map
        EventBus.getDefault().post(new SearchEvent(1));

        // Arguments are read before setUiData because the child pages are created there with mKey
        // and mUrlParams; without arguments these stay null and the first tab is selected.
        if (getArguments() != null){
            mKey = getArguments().getString("key");
            mSelectPos = getArguments().getInt("pos");
            mUrlParams = getArguments().getString("urlParams");
        }

        // setUiData must run first: titles and pages are both derived from the list it fills.
        setUiData();
        titleDatas = getTitleDatas();

        List<YMBaseFragment> fragmentDatas = getFragmentDatas();

        tabLayoutAdapter= new YMTabLayoutAdapter(getChildFragmentManager(), titleDatas, fragmentDatas);
        mViewPage.setAdapter(tabLayoutAdapter);

        // setupWithViewPager creates one tab per adapter page, so the styling and selection below
        // must follow it.
        mTabLayout.setupWithViewPager(mViewPage);

        // The initially selected tab is styled here because the selection listener is added only
        // further down and never sees the select() call that follows.
        this.setTabStyle();
        mTabLayout.getTabAt(mSelectPos).select();

        YMTabLayoutIndicator2.newInstance().reflex(mTabLayout, Utils.dip2px(1), Utils.dip2px(1));

        // Child listeners are attached before any page can report its parameters.
        this.fragmentListening();

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes record the switch and update mSelectPos; tab taps reach here too through
                // setCurrentItem in onTabSelected.
                tabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mOfficeChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the link from the last chat data response when there is one.
                if (!EmptyUtils.isEmpty(mChatUrl)) {
                    WebViewUrlLoading.getInstance().showWebDetail(getActivity(), mChatUrl);
                } else {
                    // Without a link, opens the native chat with a fixed direct id and zero object
                    // fields.
                    ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId("86056009")
                            .setObjId("0")
                            .setObjType("0")
                            .setYmClass("0")
                            .setYmId("0")
                            .build();
                    new PageJumpManager(getActivity()).jumpToChatBaseActivity(chatParmarsData);
                }
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Once anything in the try throws, it is printed and the rest of the try,
                // including moving the pager, is skipped.
                try {
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        TextView tv_tab = customView.findViewById(R.id.tv_tab);
                        // Selected tabs use 17 and bold, matching the selected style in
                        // setTabStyle.
                        tv_tab.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                        tv_tab.setTextSize(17);
                        tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
                        tab.setCustomView(customView);
                    }
                    mViewPage.setCurrentItem(tab.getPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hides the header only when the selected tab is the one matching the header type.
                // Example: type "doctor" gives selectIndex 2, so selecting tab 2 hides it and any
                // other tab shows it; any other type keeps -1 and the header stays shown.
                if (mTopData != null && mTopData.getData() != null){
                    String type = mTopData.getData().getType();
                    int selectIndex = -1;
                    if ("doctor".equals(type)) {
                        selectIndex = getDoctorHospitalIndex(DOCTOR);
                    } else if ("hospital".equals(type)) {
                        selectIndex = getDoctorHospitalIndex(HOSPITAL);
                    }
                    if (selectIndex >= 0 && tab.getPosition() == selectIndex) {
                        // Once the header fragment exists its mTopView is toggled; before that,
                        // the container itself.
                        if (searchResultsTopFragment != null) {
                            if (searchResultsTopFragment.mTopView != null) {
                                searchResultsTopFragment.mTopView.setVisibility(View.GONE);
                            }
                        } else {
                            mTablayoutTop.setVisibility(View.GONE);
                        }
                    } else {
                        if (searchResultsTopFragment != null) {
                            if (searchResultsTopFragment.mTopView != null) {
                                searchResultsTopFragment.mTopView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTablayoutTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        TextView tv_tab = customView.findViewById(R.id.tv_tab);
                        // Deselected tabs return to 15 and the regular face, the same as
                        // unselected tabs in setTabStyle.
                        tv_tab.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                        tv_tab.setTextSize(15);
                        tv_tab.setTypeface(Typeface.DEFAULT);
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
     * Delivered on the main thread, so views can be changed here; events with any code other than
     * 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchNotificationData event){
        if (event.getCode() == 1){
            mPartId = (String) event.getData();
            mOfficeChatLayout.setVisibility(View.VISIBLE);
            // Widens the button from narrow to wide and swaps in the wide content.
            changeViewWidthAnimatorStart(false, mOfficeChatLayout, mMeasuredWidth, mMeasuredWidth * 7);
            // Removing a pending message first makes a repeated notification restart the
            // five-second timer instead of queuing a second collapse.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 5000);
            loadOfficeChatData();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; message 1 narrows the chat
     * button.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                changeViewWidthAnimatorStart(true, mOfficeChatLayout, mMeasuredWidth * 7, mMeasuredWidth);
            }
            // Returning false lets Handler.handleMessage also run, which does nothing by default.
            return false;
        }
    });

    /**
     * Animates the view's layout width from start to end over 200 ms with ease-in-out; a null view
     * or a negative width does nothing. isExpend true is the narrowing call (icon shown, container
     * hidden) and false the widening one. The visibility swap runs on every frame, so the content
     * changes on the first frame rather than at the end.
     */
    public void changeViewWidthAnimatorStart(final boolean isExpend, final View view, int start, int end) {
        if (view == null || start < 0 || end < 0) return;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int curr = (int) animation.getAnimatedValue();
                layoutParams.width = curr;
                // Writing the params back through setLayoutParams requests a new layout, which
                // makes each width step visible.
                view.setLayoutParams(layoutParams);
                if (!isExpend) {
                    if (mOfficeChatText != null) {
                        mOfficeChatText.setVisibility(View.GONE);
                    }
                    if (mOfficeChatContainer != null) {
                        mOfficeChatContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mOfficeChatText != null) {
                        mOfficeChatText.setVisibility(View.VISIBLE);
                    }
                    if (mOfficeChatContainer != null) {
                        mOfficeChatContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * 实例化标题跟fragment
     */
    private void setUiData() {
        // The type codes are handed to the child pages and matched by getTypeToIndex; the titles
        // become tab labels and are matched against DOCTOR and HOSPITAL.
        SearchResultsUiData taoUiData = new SearchResultsUiData("4", "商品");
        SearchResultsUiData dailyUiData = new SearchResultsUiData("3", "日记");
        SearchResultsUiData bbsUiData = new SearchResultsUiData("7", "帖子");
        SearchResultsUiData doctorUiData = new SearchResultsUiData("1", "医生");
        SearchResultsUiData hospitalUiData = new SearchResultsUiData("5", "医院");
        SearchResultsUiData userUiData = new SearchResultsUiData("2", "问答");

        // Every page gets the keyword and its type code; only the Tao page also gets mUrlParams.
        taoUiData.setFragment(SearchResultsTaoFragment.newInstance(mKey, taoUiData.getType(), "", mUrlParams));
        dailyUiData.setFragment(SearchResultsDailyFragment.newInstance(mKey, dailyUiData.getType(), ""));
        bbsUiData.setFragment(SearchResultsBBsFragment.newInstance(mKey, bbsUiData.getType()));
        doctorUiData.setFragment(SearchResultsDocFragment.newInstance(mKey, doctorUiData.getType()));
        hospitalUiData.setFragment(SearchResultsHosFragment.newInstance(mKey, hospitalUiData.getType()));
        userUiData.setFragment(SearchResultsAskFragment.newInstance(mKey, userUiData.getType()));

        // The add order, not the creation order above, fixes the tab positions: Tao 0, Hos 1, Doc
        // 2, Daily 3, BBs 4, Ask 5.
        searchResultsUiDatas.clear();
        searchResultsUiDatas.add(taoUiData);
        searchResultsUiDatas.add(hospitalUiData);
        searchResultsUiDatas.add(doctorUiData);
        searchResultsUiDatas.add(dailyUiData);
        searchResultsUiDatas.add(bbsUiData);
        searchResultsUiDatas.add(userUiData);

        // Sized to the tab count and filled with "" so invokeMapModeActivity never reads a null
        // entry before a page reports.
        int size = searchResultsUiDatas.size();
        fragmentUrlList = new String[size];
        for (int i = 0; i < size; i++){
            fragmentUrlList[i] = "";
        }
    }

    /**
     * tab布局
     */
    private void setTabStyle(){
        // Gives each tab an inflated custom view with its title; the tv_tab view is what the
        // selection listener restyles later.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if ( tabAt != null) {
                View tabView = (LayoutInflater.from(mContext).inflate(R.layout.item_tablayout, null));
                TextView tv_tab = tabView.findViewById(R.id.tv_tab);
                tv_tab.setText(titleDatas.get(i));

                // The tab at mSelectPos gets the selected style of 17 and bold; the rest get 15
                // and regular.
                if (i == mSelectPos){
                    TextView tv_tab1 = tabView.findViewById(R.id.tv_tab);
                    tv_tab1.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                    tv_tab1.setTextSize(17);
                    tv_tab1.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    TextView tv_tab1 = tabView.findViewById(R.id.tv_tab);
                    tv_tab1.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                    tv_tab1.setTextSize(15);
                    tv_tab1.setTypeface(Typeface.DEFAULT);
                }
                tabAt.setCustomView(tabView);
            }
        }
    }

    /**
     * 统计tab切换并记录当前选中位置
     */
    private void tabSelected(int selectPos){
        // Builds a runtime join point from the static part made in the static block, with
        // selectPos boxed as its argument, and passes it to AspectJPath's searchAllTab, which
        // records the switch; the position is stored afterwards.
        JoinPoint joinPoint = Factory.makeJP(tabSelectedJoinPoint, this, this, Conversions.intObject(selectPos));
        AspectJPath.aspectOf().searchAllTab(joinPoint);
        this.mSelectPos = selectPos;
    }

    /**
     * Linear search over the tab titles; returns -1 when none matches. With the current order
     * DOCTOR gives 2 and HOSPITAL gives 1. The title list is rebuilt on each step, with the same
     * result.
     */
    private int getDoctorHospitalIndex(String type){
        for (int i = 0; i < getTitleDatas().size(); i++) {
            if (type.equals(getTitleDatas().get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps a type code to a tab position: "4" gives 0, "5" gives 1, "1" gives 2; an unknown code
     * gives -1, which callers ignore.
     */
    private int getTypeToIndex(String type){
        for (int i = 0; i < searchResultsUiDatas.size(); i++) {
            if (type.equals(searchResultsUiDatas.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取标题数据列表
     */
    private List<String> getTitleDatas(){
        // Returns a fresh list on each call, in tab order.
        List<String> data = new ArrayList<>();
        for (SearchResultsUiData uiData : searchResultsUiDatas) {
            data.add(uiData.getTitle());
        }
        return data;
    }

    /**
     * 获取fragment列表
     */
    private List<YMBaseFragment> getFragmentDatas(){
        // A fresh list but the same page instances each time, which setRefresh relies on to reach
        // the live pages.
        List<YMBaseFragment> data = new ArrayList<>();
        for (SearchResultsUiData uiData : searchResultsUiDatas) {
            data.add(uiData.getFragment());
        }
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_results_view;
    }

    /**
     * 搜索fragment监听
     */
    private void fragmentListening(){
        // Attaches a listener to each page by its class; finalI captures the page's tab index so
        // each page writes only its own slot of fragmentUrlList.
        for (int i = 0; i < searchResultsUiDatas.size(); i++) {
            YMBaseFragment searchResultsUiData = searchResultsUiDatas.get(i).getFragment();
            if (searchResultsUiData instanceof SearchResultsAllFragment){
                final int finalI = i;
                ((SearchResultsAllFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsAllFragment.OnEventClickListener() {
                    @Override
                    public void onSearchKeyClick(String key) {
                        // Keyword clicks go to the host listener and are dropped while it is null.
                        if (onEventClickListener != null){
                            SearchResultsFragment.this.onEventClickListener.onSearchKeyClick(key);
                        }
                    }

                    @Override
                    public void onSearchParaClick(String url) {
                        // Stores the page's parameters, then records the current tab again so the
                        // changed parameters are counted.
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }

                    @Override
                    public void onSearchMoreClick(String type) {
                        // A "more" click names a type code; it selects the matching tab, for
                        // example "5" selects tab 1.
                        int selectedPos = getTypeToIndex(type);
                        if (selectedPos >= 0){
                            mTabLayout.getTabAt(selectedPos).select();
                        }
                    }
                });
            }else if (searchResultsUiData instanceof SearchResultsTaoFragment){
                final int finalI = i;
                ((SearchResultsTaoFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsTaoFragment.OnEventClickListener() {
                    @Override
                    public void onSearchKeyClick(String key) {
                        if (onEventClickListener != null){
                            SearchResultsFragment.this.onEventClickListener.onSearchKeyClick(key);
                        }
                    }

                    @Override
                    public void onSearchParaClick(String url) {
                        // Stores the Tao page's parameters in its own slot, then records the
                        // current tab again.
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }

                    @Override
                    public void onTitleViewData(TaoScreenTitleData screenTitleData) {
                        // Keeps only the latest reported value.
                        mTaoScreenTitleData = screenTitleData;
                    }
                });
            }else if (searchResultsUiData instanceof SearchResultsDailyFragment){
                final int finalI = i;
                ((SearchResultsDailyFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsDailyFragment.OnEventClickListener() {
                    @Override
                    public void onSearchParaClick(String url) {
                        // Stores the Daily page's parameters in its own slot, then records the
                        // current tab again.
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }
                });
            }else if (searchResultsUiData instanceof SearchResultsBBsFragment){
                final int finalI = i;
                ((SearchResultsBBsFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsBBsFragment.OnEventClickListener() {
                    @Override
                    public void onSearchParaClick(String url) {
                        // Stores the BBs page's parameters in its own slot, then records the
                        // current tab again.
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }
                });
            }else if (searchResultsUiData instanceof SearchResultsDocFragment){
                final int finalI = i;
                ((SearchResultsDocFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsDocFragment.OnEventClickListener() {
                    @Override
                    public void onSearchParaClick(String url) {
                        // Stores the Doc page's parameters in its own slot, then records the
                        // current tab again.
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }
                });
            }else if (searchResultsUiData instanceof SearchResultsHosFragment){
                final int finalI = i;
                ((SearchResultsHosFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsHosFragment.OnEventClickListener() {
                    @Override
                    public void onSearchParaClick(String url) {
                        // Stores the Hos page's parameters in its own slot, then records the
                        // current tab again.
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }
                });
            }else if (searchResultsUiData instanceof SearchResultsUserFragment){
                final int finalI = i;
                ((SearchResultsUserFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsUserFragment.OnEventClickListener() {
                    @Override
                    public void onSearchParaClick(String url) {
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }
                });
            }else if (searchResultsUiData instanceof SearchResultsAskFragment){
                final int finalI = i;
                ((SearchResultsAskFragment) searchResultsUiData).setOnEventClickListener(new SearchResultsAskFragment.OnEventClickListener() {
                    @Override
                    public void onSearchParaClick(String url) {
                        // Stores the Ask page's parameters in its own slot, then records the
                        // current tab again.
                        fragmentUrlList[finalI] = url;
                        tabSelected(mSelectPos);
                    }
                });
            }
        }
        // Only a fully expanded app bar enables pull to refresh; a collapsed bar or one in between
        // (IDLE) disables it.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        SearchResultsFragment.this.setRefresh(true);
                        break;
                    case COLLAPSED:
                        SearchResultsFragment.this.setRefresh(false);
                        break;
                    case IDLE:
                        SearchResultsFragment.this.setRefresh(false);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(View view) {
        // The API object must exist before loadTitleData adds parameters to its map.
        this.lodHotIssueDataApi = new LodHotIssueDataApi();
        this.loadTitleData();
    }

    /**
     * 请求官方咨询数据
     */
    private void loadOfficeChatData() {
        // Sends the board id from the latest notification together with a fixed referrer value.
        Map<String, Object> ids = new HashMap<>();
        ids.put("board_id", this.mPartId);
        ids.put("referrer", "39");

        OfficeChatApi officeChatApi = new OfficeChatApi();
        officeChatApi.getCallBack(getActivity(), ids, new BaseCallBackListener<ServerData>() {

            @Override
            public void onSuccess(ServerData serverData) {
                // Only code "1" is handled; any other response leaves the previous link and icons
                // in place.
                if ("1".equals(serverData.code)) {
                    OfficeChatData officeChatData = JSONUtil.TransformSingleBean(serverData.data, OfficeChatData.class);
                    // The link is replaced even when the response carries none, so a click then
                    // falls back to the native chat.
                    mChatUrl = officeChatData.getChat_url();
                    String list_official_chat_icon = officeChatData.getList_official_chat_icon();
                    // A local drawable serves as placeholder and on load errors; an empty icon
                    // link leaves the image unchanged.
                    if (!TextUtils.isEmpty(list_official_chat_icon)) {
                        Picasso.with(getActivity())
                                .load(list_official_chat_icon)
                                .placeholder(R.drawable.office_chat_text1)
                                .error(R.drawable.office_chat_text1)
                                .into(mOfficeChatText);

                    }

                    String list_official_chat_unfold_icon = officeChatData.getList_official_chat_unfold_icon();
                    if (!TextUtils.isEmpty(officeChatData.getList_official_chat_unfold_icon())) {
                        Picasso.with(getActivity())
                                .load(list_official_chat_unfold_icon)
                                .placeholder(R.drawable.office_chat_text2)
                                .error(R.drawable.office_chat_text2)
                                .into(mOfficeChatText2);
                    }

                    // Exposure parameters are reported once per successful load, so once per
                    // handled notification.
                    HashMap<String, String> exposure_event_params = officeChatData.getExposure_event_params();
                    YmStatistics.getInstance().tongjiApp(exposure_event_params);
                }
            }
        });
    }

    /**
     * 请求医生医院头部数据
     */
    private void loadTitleData(){
        // Cleared first so parameters from an earlier request are not sent again.
        lodHotIssueDataApi.getHashMap().clear();
        // The keyword is sent encoded by Utils.unicodeEncode; invokeMapModeActivity decodes a
        // "key" value with Utils.unicodeDecode.
        lodHotIssueDataApi.addData("key", Utils.unicodeEncode(mKey));
        lodHotIssueDataApi.addData("high", "1");

        lodHotIssueDataApi.getCallBack(mContext, lodHotIssueDataApi.getHashMap(),
                new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        if ("1".equals(serverData.code)){
                            // Any exception while parsing or updating the header is printed,
                            // leaving the header as it was.
                            try {
                                mTopData = JSONUtil.TransformSingleBean(serverData.data, SearchTitleData.class);
                                SearchTitleList searchTitleData = mTopData.getData();
                                if (searchTitleData != null) {
                                    // A non-empty list shows the header, then a new header
                                    // fragment built from this response replaces the previous one
                                    // in the container.
                                    if (searchTitleData.getList().size() > 0) {
                                        if (searchResultsTopFragment != null) {
                                            searchResultsTopFragment.mTopView.setVisibility(View.VISIBLE);
                                        }else {
                                            mTablayoutTop.setVisibility(View.VISIBLE);
                                        }

                                        searchResultsTopFragment = SearchResultsTopFragment.newInstance(mTopData, mKey);
                                        // Places the header fragment into the search_tablayout_top
                                        // container.
                                        setActivityFragment(R.id.search_tablayout_top, searchResultsTopFragment);
                                        searchResultsTopFragment.setOnEventClickListener(new SearchResultsTopFragment.OnEventClickListener() {
                                            @Override
                                            public void onLookClick(String postion) {
                                                // "doctor" selects tab 2 and "hospital" selects tab
                                                // 1; any other value is ignored.
                                                int selectIndex = -1;
                                                if ("doctor".equals(postion)) {
                                                    selectIndex = getDoctorHospitalIndex(DOCTOR);
                                                } else if ("hospital".equals(postion)) {
                                                    selectIndex = getDoctorHospitalIndex(HOSPITAL);
                                                }
                                                if (selectIndex >= 0) {
                                                    mTabLayout.getTabAt(selectIndex).select();
                                                }
                                            }
                                        });
                                    } else {
                                        // An empty list hides the header, through its fragment
                                        // when one exists.
                                        if (searchResultsTopFragment != null) {
                                            searchResultsTopFragment.mTopView.setVisibility(View.GONE);
                                        } else {
                                            mTablayoutTop.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Enables or disables pull to refresh on every page; a page whose mRefresh is still null is
     * skipped and keeps its own setting until the next app bar state change.
     */
    private void setRefresh(boolean isRefresh){
        List<YMBaseFragment> fragments = getFragmentDatas();
        for (YMBaseFragment fragment : fragments) {
            if (fragment instanceof SearchResultsAllFragment){
                if (((SearchResultsAllFragment) fragment).mRefresh != null){
                    ((SearchResultsAllFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }else if (fragment instanceof SearchResultsTaoFragment){
                if (((SearchResultsTaoFragment) fragment).mRefresh != null){
                    ((SearchResultsTaoFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }else if (fragment instanceof SearchResultsDailyFragment){
                if (((SearchResultsDailyFragment) fragment).mRefresh != null){
                    ((SearchResultsDailyFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }else if (fragment instanceof SearchResultsBBsFragment){
                if (((SearchResultsBBsFragment) fragment).mRefresh != null){
                    ((SearchResultsBBsFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }else if (fragment instanceof SearchResultsDocFragment){
                if (((SearchResultsDocFragment) fragment).mRefresh != null){
                    ((SearchResultsDocFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }else if (fragment instanceof SearchResultsHosFragment){
                if (((SearchResultsHosFragment) fragment).mRefresh != null){
                    ((SearchResultsHosFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }else if (fragment instanceof SearchResultsUserFragment){
                if (((SearchResultsUserFragment) fragment).mRefresh != null){
                    ((SearchResultsUserFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }else if (fragment instanceof SearchResultsAskFragment){
                if (((SearchResultsAskFragment) fragment).mRefresh != null){
                    ((SearchResultsAskFragment) fragment).mRefresh.setEnableRefresh(isRefresh);
                }
            }
        }

    }

    /**
     * 设置点击监听
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener){
        // Replaces any earlier listener; null stops keyword forwarding.
        this.onEventClickListener = onEventClickListener;
    }
    /**
     * Host callback for keyword clicks made inside a result page.
     */
    public interface OnEventClickListener {
        void onSearchKeyClick(String keyWord);
    }

    /**
     * Reads the JSON parameters stored for the current tab. type "1" or "5" passes through as the
     * map type and anything else becomes "4"; for example a stored type "3" gives "4". sort is
     * passed as stored, and key is decoded before the call.
     */
    public void invokeMapModeActivity(){
        String type = JSONUtil.resolveJson(fragmentUrlList[mSelectPos], "type");
        String mapType = "4";
        if (type.equals("1")){
            mapType = "1";
        }else if (type.equals("5")){
            mapType = "5";
        }
        String sort = JSONUtil.resolveJson(fragmentUrlList[mSelectPos], "sort");
        String encodeKey = JSONUtil.resolveJson(fragmentUrlList[mSelectPos], "key");
        String decodeKey = Utils.unicodeDecode(encodeKey);
        MapModeActivity.invoke(mContext, mapType, sort, decodeKey, null);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the subscription made in initView so events stop arriving once the view is
        // gone.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    static {
        // Builds the static join point describing execution of tabSelected(int); tabSelected pairs
        // it with each call's argument.
        Factory factory = new Factory("SearchResultsFragment.java", SearchResultsFragment.class);
        tabSelectedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "tabSelected", "com.module.home.fragment.SearchResultsFragment", "int", "selectPos", "", "void"), 399);
    }

    /**
     * Assigned in the static block above; having no initializer of its own, it keeps that value.
     */
    private static JoinPoint.StaticPart tabSelectedJoinPoint;
}
