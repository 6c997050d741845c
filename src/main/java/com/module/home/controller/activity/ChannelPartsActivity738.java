/*
 * Channel screen that reads one, two and three label ids plus a title from the launching intent,
 * fetches project details and the channel's label list, and builds two tabbed pagers: a top pager
 * with one page per label and a bottom pager of four lists (精选/医院/医生/日记), plus a manual-position
 * list and an official-chat bubble. initData starts the first details request. Its callback loads
 * the label list once (setTopData → loadLabelData → setMetroAndBottomVp → setTop), and on later
 * calls it only refreshes the data. Selecting a top page writes new label ids into the shared
 * detailsBean and calls refresh, so the next request and each bottom fragment's setRefreshData use
 * those labels. An EventBus event widens the chat bubble, and a Handler message shrinks it again
 * five seconds later.
 */
package com.module.home.controller.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.module.api.OfficeChatApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseActivity;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.base.view.YMTabLayoutIndicator2;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.adapter.CategoryAdapter;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.utils.DialogUtils;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.TaoScreenTitleView;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.adapter.ProjectDetailsManualAdapter;
import com.module.home.fragment.ChannelSelectFrament;
import com.module.home.fragment.ProjectDiaryFragment;
import com.module.home.fragment.ProjectDoctorFragment;
import com.module.home.fragment.ProjectHospitalFragment;
import com.module.home.fragment.ProjectSkuFragment;
import com.module.home.model.api.ChannelCategoryApi;
import com.module.home.model.api.ProjectDetailsApi;
import com.module.home.model.api.UpDateexCludetaoApi;
import com.module.home.model.bean.CategoryBean;
import com.module.home.model.bean.ChannelEventBean;
import com.module.home.model.bean.ChannelLabelData2;
import com.module.home.model.bean.ChannelNotificationData;
import com.module.home.model.bean.ManualChannelHospitalBean;
import com.module.home.model.bean.ManualChannlDoctorBean;
import com.module.home.model.bean.ManualPosition;
import com.module.home.model.bean.OfficeChatData;
import com.module.home.model.bean.ProjectDetailsBean;
import com.module.home.model.bean.ProjectDetailsData;
import com.module.home.model.bean.WikiAndBrand;
import com.module.home.view.AdaptiveHighlyViewPager;
import com.module.home.view.LoadingProgress;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.shopping.controller.activity.ShoppingCartActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.squareup.picasso.Picasso;
import com.zhangyue.we.x2c.X2C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * 频道页
 */

public class ChannelPartsActivity738 extends YMBaseActivity {

  /**
   * Title bar views; setTopTitle wires their clicks.
   */
  @BindView(R.id.activity_channel_parts_titlebar)
  LinearLayout mTitlebar;
  @BindView(R.id.channel_parts_titlebar_goback)
  LinearLayout mTitlebarGoback;
  @BindView(R.id.channel_parts_titlebar_title)
  TextView mTitlebarTitle;
  @BindView(R.id.channel_parts_titlebar_search)
  LinearLayout mTitlebarSearch;
  @BindView(R.id.channel_parts_titlebar_shopcar)
  RelativeLayout mTitlebarShopcar;
  @BindView(R.id.channel_parts_titlebar_num)
  TextView mTitlebarNum;
  /**
   * Top pair: one tab and one ChannelSelectFrament page per label, built in setTop. The pager
   * adapts its height, so each page change requests a new layout.
   */
  @BindView(R.id.fragment_top_channel_tab)
  TabLayout fragment_top_channel_tab;
  @BindView(R.id.fragment_top_channel_pager)
  AdaptiveHighlyViewPager fragment_top_channel_pager;
  /**
   * Bottom pair: four fixed list tabs built once in setTabLayout. The app bar listener moves this
   * pager's top margin.
   */
  @BindView(R.id.fragment_bottom_channel_tab)
  TabLayout fragment_bottom_channel_tab;
  @BindView(R.id.fragment_bottom_channel_pager)
  ViewPager fragment_bottom_channel_pager;
  /**
   * Manual-position list fed from mListDatas through ProjectDetailsManualAdapter. It is hidden
   * when no label data was loaded.
   */
  @BindView(R.id.fragment_channel_parts_list)
  RecyclerView fragment_channel_parts_list;

  @BindView(R.id.home_coordinator_layout)
  CoordinatorLayout home_coordinator_layout;
  @BindView(R.id.channel_appbar)
  AppBarLayout channel_appbar;
  @BindView(R.id.ll_head)
  LinearLayout ll_head;
  /**
   * Visible only while the app bar is collapsed; tapping it expands the bar again.
   */
  @BindView(R.id.iv_open)
  ImageView iv_open;
  /**
   * Arrow shown when the top tabs are wider than the space for them; tapping it scrolls the tab
   * strip right.
   */
  @BindView(R.id.scroll_tab_layout)
  LinearLayout mScrollTabLayout;
  /**
   * initView gives it the status bar height as top padding so its image sits below the status bar.
   */
  @BindView(R.id.iv_title)
  ImageView iv_placeholder;


  /**
   * Intent extras. title is shown in the title bar, and the ids seed detailsBean and getChannelId.
   */
  public String title;
  private LoadingProgress mDialog;
  private List<ChannelLabelData2> channelLabelData;
  private YMTabLayoutAdapter mPagerAdapter;
  private ProjectDetailsApi mProjectDetailsApi;
  /**
   * Last details response; setMetroAndBottomVp reads its encyclopedia and brand data.
   */
  private ProjectDetailsData datas;
  /**
   * Rows for the manual list. Each details response replaces it, and a wiki/brand row is appended
   * when the response has one.
   */
  private ArrayList<ManualPosition> mListDatas;
  /**
   * Shared request state. It holds the label ids sent with each request and is passed to every
   * fragment, so changing its ids and then calling refresh changes what all pages load.
   */
  private ProjectDetailsBean detailsBean;

  /**
   * 顶部轮播图相关信息
   */
  private List<String> mPageTitleTopList = new ArrayList<>();
  private List<String> mPageTitleBottomList = new ArrayList<>();
  private List<YMBaseFragment> mFragmentTopList = new ArrayList<>();
  private List<YMBaseFragment> mFragmentBottomList = new ArrayList<>();
  /**
   * Index of the selected top page. setTabCurPage seeds it, setTabTopStyle bolds that tab, and
   * onPageSelected updates it.
   */
  private int TopCurIndex = 0;
  /**
   * Becomes true only after the label request succeeds. While it is false, every details response
   * retries loadLabelData; afterwards responses take the refresh branch of setTopData.
   */
  private boolean isFirstLoadTopVp = false;//顶部轮播图是否请求过
  /**
   * One label endpoint object, reused for every label request.
   */
  private BaseNetWorkCallBackApi mPartAllLabelApi;
  public String one_id;
  public String two_id;
  public String three_id;
  public String homeSource;


  /**
   * 官方人员
   */
  @BindView(R.id.office_chat_layout)
  LinearLayout mOfficeChatLayout;
  /**
   * Collapsed width of the chat bubble; the expanded width is seven times this, so 44dp collapsed
   * and 308dp expanded.
   */
  private int mMeasuredWidth = Utils.dip2px(44);
  @BindView(R.id.office_chat_container)
  LinearLayout  mOfficeChatContainer;
  @BindView(R.id.office_chat_text)
  ImageView mOfficeChatText;
  /**
   * Message 1 is sent five seconds after the bubble expands and shrinks it from 7x back to 1x
   * width. Returning false also lets the Handler's own handleMessage run.
   */
  private Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == 1) {
        changeViewWidthAnimatorStart(true, mOfficeChatLayout, mMeasuredWidth* 7, mMeasuredWidth);
      }
      return false;
    }
  });
  /**
   * Board id and referrer from the last chat event; loadOfficeChatData sends them with its
   * request.
   */
  private String mBoardId;
  private String mReferrer;
  /**
   * Chat link from the last chat response. When it is non-empty, tapping the bubble opens it
   * instead of the built-in chat.
   */
  private String mChatUrl;
  @BindView(R.id.office_chat_text2)
  ImageView mOfficeChatText2;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_channel_parts738;
  }

  @Override
  protected void initView() {
    // Extras may be absent. TextUtils.isEmpty treats null as empty, so getChannelId and the label
    // checks skip missing ids.
    one_id = getIntent().getStringExtra("one_id");
    two_id = getIntent().getStringExtra("two_id");
    three_id = getIntent().getStringExtra("three_id");
    title = getIntent().getStringExtra("title");
    homeSource = getIntent().getStringExtra("home_source");
    mProjectDetailsApi = new ProjectDetailsApi();
    // Label-list endpoint; loadLabelData adds its parameters.
    mPartAllLabelApi = new BaseNetWorkCallBackApi("channel", "getPartAllLabel", mContext);
    mDialog = new LoadingProgress(mContext);
    // The guard stops a second registration if initView runs again; onDestroy unregisters.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    //设置顶部大图
    QMUIStatusBarHelper.setStatusBarLightMode(mContext);
    // The title bar is 50dp plus the status bar height, so its content sits below the light-mode
    // status bar.
    setLayoutParams(mTitlebar, Utils.dip2px(50) + statusbarHeight);
    iv_placeholder.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(mContext), 0, 0);
    iv_placeholder.setOnClickListener(null);
  }

  /**
   * 事件订阅
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ChannelNotificationData event) {
    // Only code 1 is handled. It stores the event's board id and referrer, widens the bubble from
    // 1x to 7x, schedules the collapse as message 1 after 5000 ms and loads the chat data. It runs
    // on the main thread because it changes views.
    if (event.getCode() == 1) {
      ChannelEventBean channelEventBean = (ChannelEventBean) event.getData();
      mBoardId = channelEventBean.getBoardId();
      mReferrer = channelEventBean.getReferrer();
      mOfficeChatLayout.setVisibility(View.VISIBLE);
      changeViewWidthAnimatorStart(false, mOfficeChatLayout, mMeasuredWidth, mMeasuredWidth * 7);
      mHandler.sendEmptyMessageDelayed(1, 5000);
      loadOfficeChatData();
    }
  }



  /**
   * Wires the title bar's back, search and cart buttons, the app bar expand button, the tab-scroll
   * arrow and the chat bubble, and shows the cart count. Called once from initData.
   */
  private void setTopTitle() {
    mTitlebarTitle.setText(title);
    mTitlebarGoback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    mTitlebarSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ignores rapid repeat taps, then logs the search event and opens the search screen with
        // type "4".
        if (Utils.isFastDoubleClick()) {
          return;
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The event carries the most specific non-empty channel id from getChannelId.
        hashMap.put("id", getChannelId());
        YmStatistics.getInstance().tongjiApp(
            new EventParamData("channel_search"), hashMap, new ActivityTypeData("96"));

        Intent intent = new Intent(mContext, SearchAllActivity668.class);
        intent.putExtra("type", "4");
        startActivity(intent);
      }
    });
    setCartNum();
    mTitlebarShopcar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", getChannelId());
        YmStatistics.getInstance().tongjiApp(
            new EventParamData("shopping_cart_click"), hashMap, new ActivityTypeData("96"));


        Intent intent = new Intent(mContext, ShoppingCartActivity.class);
        startActivity(intent);
      }
    });

    iv_open.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (channel_appbar!=null){
          channel_appbar.setExpanded(true,true);
        }

      }
    });
    mScrollTabLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (fragment_top_channel_tab != null) {
          fragment_top_channel_tab.pageScroll(View.FOCUS_RIGHT);
        }
      }
    });

    mOfficeChatLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the chat link from the last chat response if one arrived; otherwise it opens the
        // chat screen with fixed parameters.
        if (!EmptyUtils.isEmpty(mChatUrl)) {
          WebViewUrlLoading.getInstance().showWebDetail(ChannelPartsActivity738.this, mChatUrl);
        } else {
          ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
              .setDirectId("86056009")
              .setObjId("0")
              .setObjType("0")
              .setYmClass("0")
              .setYmId("0").build();
          new PageJumpManager(ChannelPartsActivity738.this).jumpToChatBaseActivity(parmarsData);
        }
      }
    });
  }

  /**
   * Fetches chat settings for the stored board id and referrer. On code "1" it keeps the chat url
   * and loads the collapsed and expanded icons, with local drawables as placeholder and error
   * image. It then logs the exposure parameters from the response.
   */
  private void loadOfficeChatData() {
    Map<String, Object> mHashMap = new HashMap<>();
    mHashMap.put("board_id", mBoardId);
    mHashMap.put("referrer", mReferrer);
    OfficeChatApi mOfficeChatApi = new OfficeChatApi();
    mOfficeChatApi.getCallBack(ChannelPartsActivity738.this, mHashMap, new BaseCallBackListener<ServerData>() {
      @Override
      public void onSuccess(ServerData baseEntity) {
        if ("1".equals(baseEntity.code)) {
          OfficeChatData detailsData = JSONUtil.TransformSingleBean(baseEntity.data, OfficeChatData.class);
          mChatUrl = detailsData.getChat_url();
          String gif_img = detailsData.getList_official_chat_icon();
          Picasso.with(ChannelPartsActivity738.this)
              .load(gif_img)
              .placeholder(R.drawable.office_chat_text1)
              .error(R.drawable.office_chat_text1)
              .into(mOfficeChatText);
          String gif_img2 = detailsData.getList_official_chat_unfold_icon();
          Picasso.with(ChannelPartsActivity738.this)
              .load(gif_img2)
              .placeholder(R.drawable.office_chat_text2)
              .error(R.drawable.office_chat_text2)
              .into(mOfficeChatText2);
          HashMap<String, String> mTongjiData = detailsData.getExposure_event_params();
          YmStatistics.getInstance().tongjiApp(mTongjiData);
        }
      }
    });
  }
  /**
   * Requests the label list using the same label-id rules as getProjectDetailsData, skipping empty
   * or "0" ids. isRefresh is empty on the first load, so the result is parsed into
   * channelLabelData. The loading dialog stops whether or not the code is "1".
   */
  private void loadLabelData(final String isRefresh) {
      if (!TextUtils.isEmpty(detailsBean.getFourLabelId()) && !"0".equals(detailsBean.getFourLabelId())) {
        mPartAllLabelApi.addData("labelID", detailsBean.getFourLabelId());
      }
      if (!TextUtils.isEmpty(detailsBean.getTwoLabelId()) && !"0".equals(detailsBean.getTwoLabelId())) {
        mPartAllLabelApi.addData("parentLabelID", detailsBean.getTwoLabelId());
      }
    mPartAllLabelApi.startCallBack(new BaseCallBackListener<ServerData>() {
      @Override
      public void onSuccess(ServerData baseEntity) {
        if ("1".equals(baseEntity.code)) {
          // Marking success here sends later details responses down the refresh branch of
          // setTopData.
          isFirstLoadTopVp = true;
          if (TextUtils.isEmpty(isRefresh)){
            channelLabelData = JSONUtil.jsonToArrayList(baseEntity.data, ChannelLabelData2.class);
          }
          setMetroAndBottomVp(isRefresh);
        }
        mDialog.stopLoading();
      }
    });
  }



  /**
   * Adds a wiki/brand row to mListDatas when datas has an encyclopedia with a non-empty id or a
   * non-empty brand list. The brand is attached in both branches, so only the encyclopedia depends
   * on its id check. The top pager is built only on the first load (empty isRefresh); the manual
   * list is updated every time.
   */
  private void setMetroAndBottomVp(String isRefresh) {
    //设置百科标签
    WikiAndBrand mWikiAndBrand = new WikiAndBrand();
    ManualPosition mManualPosition = new ManualPosition();

    if(datas.getLabelEncyclopedia() != null&&!EmptyUtils.isEmpty(datas.getLabelEncyclopedia().getId())){
        mWikiAndBrand.setLabelEncyclopedia(datas.getLabelEncyclopedia());
        if(datas.getBrand()!= null&&datas.getBrand().getBrand_list()!= null&&datas.getBrand().getBrand_list().size()!=0){
          mWikiAndBrand.setBrand(datas.getBrand());
        }
    }else{
      if(datas.getBrand()!= null&&datas.getBrand().getBrand_list()!= null&&datas.getBrand().getBrand_list().size()!=0){
        mWikiAndBrand.setBrand(datas.getBrand());
      }
    }
    mManualPosition.setWikiAndBrand(mWikiAndBrand);

     // Example: no encyclopedia and an empty brand list leave both fields null, so no row is
     // added.
     if(mWikiAndBrand.getLabelEncyclopedia()!=null||mWikiAndBrand.getBrand()!=null){
       mListDatas.add(mListDatas.size(),mManualPosition);
      }
    if (TextUtils.isEmpty(isRefresh)){
      setTop();
    }
    setLabelData();
    mDialog.stopLoading();
  }

  /**
   * Shows the manual list only when labels were loaded. The adapter is created on the first call
   * with data; later calls hand it the new mListDatas.
   */
  private void setLabelData() {
    if (!EmptyUtils.isEmpty(channelLabelData)) {
      fragment_channel_parts_list.setVisibility(View.VISIBLE);
      ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, 1, false);
      fragment_channel_parts_list.setLayoutManager(linearLayoutManager);

      if (mProjectDetailsManualAdapter == null) {
        if(channelLabelData!=null){
          mProjectDetailsManualAdapter = new ProjectDetailsManualAdapter(mContext, mListDatas, 0,null);
          fragment_channel_parts_list.setAdapter(mProjectDetailsManualAdapter);
        }

      } else {
        mProjectDetailsManualAdapter.refreshData(mListDatas);
      }
    } else {
      fragment_channel_parts_list.setVisibility(View.GONE);
    }
  }

  /**
   * Builds one top page per label, adding titles and ChannelSelectFrament pages in label order. It
   * then selects the page matching the two label id and styles the tabs. With no labels, the top
   * tabs and pager are hidden.
   */
  private void setTop() {
    if (!EmptyUtils.isEmpty(channelLabelData)) {
      for (int i = 0; i < channelLabelData.size(); i++) {
        mPageTitleTopList.add(channelLabelData.get(i).getName());
        mFragmentTopList.add(ChannelSelectFrament.newInstance(channelLabelData.get(i).getList(), detailsBean, channelLabelData.get(i).getId()));
      }
      mPagerAdapter = new YMTabLayoutAdapter(getSupportFragmentManager(), mPageTitleTopList, mFragmentTopList);
      fragment_top_channel_pager.setAdapter(mPagerAdapter);
      // Keeps every top page alive, so switching pages does not recreate them.
      fragment_top_channel_pager.setOffscreenPageLimit(mPagerAdapter.getCount());
      fragment_top_channel_tab.setupWithViewPager(fragment_top_channel_pager);
      setTabCurPage();

      setTabTopStyle();

      fragment_top_channel_tab.setVisibility(View.VISIBLE);
      fragment_top_channel_pager.setVisibility(View.VISIBLE);
      // Posted so the tab width is read after layout. The arrow shows when the tabs are wider than
      // the screen minus 55dp. Example: a 1080px screen at density 3 leaves 915px, so 1000px of
      // tabs shows the arrow.
      fragment_top_channel_tab.post(new Runnable() {
        @Override
        public void run() {
          if (fragment_top_channel_tab.getWidth()>
              (DensityUtil.getScreenWidth()-DensityUtil.dip2px(55))){
            mScrollTabLayout.setVisibility(View.VISIBLE);
          }else {
            mScrollTabLayout.setVisibility(View.GONE);
          }
        }
      });

      // The selected tab gets 16sp bold and a deselected tab 14sp regular, matching
      // setTabTopStyle. Exceptions are printed and ignored.
      fragment_top_channel_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
          try {
            View customView;
            TextView textView;
            if (tab != null) {
              customView = tab.getCustomView();
              textView = customView.findViewById(R.id.tv_tab);
              textView.setTextColor(ContextCompat.getColor(mContext, R.color._33));
              textView.setTextSize(16);
              textView.setTypeface(Typeface.DEFAULT_BOLD);

              tab.setCustomView(customView);
            }
            fragment_top_channel_pager.setCurrentItem(tab.getPosition());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
          try {
            if (tab != null) {
              View customView = tab.getCustomView();
              TextView textView = customView.findViewById(R.id.tv_tab);
              textView.setTextColor(ContextCompat.getColor(mContext, R.color._33));
              textView.setTextSize(14);
              textView.setTypeface(Typeface.DEFAULT);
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

      fragment_top_channel_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          // Each page change stores the index and re-lays out the height-adapting pager. It copies
          // the page's four label id and the label's own id into detailsBean, then calls refresh,
          // which re-requests details and refreshes the bottom fragments.
          TopCurIndex = position;
          fragment_top_channel_pager.requestLayout();
          channelSelectFrament = (ChannelSelectFrament) mPagerAdapter.getItem(position);
          if (channelSelectFrament != null) {
            detailsBean.setFourLabelId(channelSelectFrament.getmFour_id());
            if (!EmptyUtils.isEmpty(channelLabelData)) {
              detailsBean.setTwoLabelId(channelLabelData.get(position).getId());
            }
            refresh();
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });
    } else {
      fragment_top_channel_tab.setVisibility(View.GONE);
      fragment_top_channel_pager.setVisibility(View.GONE);
    }
  }

  /**
   * Created on the first setLabelData call that has label data, then reused.
   */
  public ProjectDetailsManualAdapter mProjectDetailsManualAdapter;

  /**
   * Top page last selected; its four label id is read on selection.
   */
  private ChannelSelectFrament channelSelectFrament;

  /**
   * Picks the top page whose label id equals the two label id; an empty or "0" id selects page 0.
   * With no match, TopCurIndex keeps its previous value. Example: two label id "12" with labels
   * ["5","12"] selects index 1.
   */
  private void setTabCurPage() {
    if (TextUtils.isEmpty(detailsBean.getTwoLabelId()) || "0".equals(detailsBean.getTwoLabelId())) {
      TopCurIndex = 0;
    } else {
      for (int i = 0; i < channelLabelData.size(); i++) {
        if (detailsBean.getTwoLabelId().equals(channelLabelData.get(i).getId())) {
          TopCurIndex = i;
          break;
        }
      }
    }
    fragment_top_channel_pager.setCurrentItem(TopCurIndex);
  }

  /**
   * Requests the category dialog for the current channel. The dialog shows only on code "1" with
   * is_show_alert "1", and its exposure is logged first.
   */
  private void categoryDialog() {
    ChannelCategoryApi channelCategoryApi = new ChannelCategoryApi();
    Map<String, Object> stringStringMap = new HashMap<>();
    stringStringMap.put("board_id", getChannelId());
    channelCategoryApi.getCallBack(mContext, stringStringMap, new BaseCallBackListener<ServerData>() {
      @Override
      public void onSuccess(ServerData serverData) {
        if ("1".equals(serverData.code)) {
          final CategoryBean categoryBean = JSONUtil.TransformSingleBean(serverData.data, CategoryBean.class);
          if (categoryBean!=null&&categoryBean.getIs_show_alert().equals("1")) {
              YmStatistics.getInstance().tongjiApp(categoryBean.getExposure_event_params());

              DialogUtils.showCategoryDialog(mContext, categoryBean, new DialogUtils.CallBack3() {

                @Override
                public void onItemClick(int position, CategoryAdapter categoryAdapter) {
                  // A tap reports the exclusion, logs the item's event and opens its detail page.
                  // The item is looked up in the tao_list batch given by the adapter's current
                  // count.
                  getUpdateexCludetao(categoryBean, getChannelId());
                  YmStatistics.getInstance().tongjiApp(categoryBean.getTao_list().get(categoryAdapter.getmCount()).get(position).getEvent_params());

                  Intent it = new Intent(mContext, TaoDetailActivity.class);
                  it.putExtra("id", categoryBean.getTao_list().get(categoryAdapter.getmCount()).get(position).getId());
                  it.putExtra("source", "0");
                  it.putExtra("objid", "0");
                  mContext.startActivity(it);

                }

                @Override
                public void onSee(CategoryAdapter mCategoryAdapter, TextView buttonColor2) {
                  // Cycles through batches: after batch 2 it returns to batch 0, otherwise it
                  // moves to the next. Example: count 0 loads batch 1, count 1 loads batch 2,
                  // count 2 loads batch 0.
                  if (mCategoryAdapter.getmCount() == 2) {
                    mCategoryAdapter.updata(categoryBean.getTao_list().get(0), 0);
                  } else {
                    mCategoryAdapter.updata(categoryBean.getTao_list().get(mCategoryAdapter.getmCount() + 1), mCategoryAdapter.getmCount() + 1);
                  }
                  // The label is chosen from the count read after the update: "重新查看" when it is 2,
                  // otherwise "换一批".
                  if (mCategoryAdapter.getmCount() == 2) {
                    buttonColor2.setText("重新查看");
                  } else {
                    buttonColor2.setText("换一批");
                  }
                }
                @Override
                public void onDismiss() {

                }
              });
          }
        }
      }
    });
  }

  /**
   * Reports only when alert_type is "1", sending the board id with list_source "1". The response
   * is ignored.
   */
  private void getUpdateexCludetao(CategoryBean categoryBean, String board_id) {
    if (!TextUtils.isEmpty(categoryBean.getAlert_type()) && categoryBean.getAlert_type().equals("1")) {
      UpDateexCludetaoApi mUpDateexCludetaoApi = new UpDateexCludetaoApi();
      Map<String, Object> mHashMap = new HashMap<>();
      mHashMap.put("board_id", board_id);
      mHashMap.put("list_source", "1");
      mUpDateexCludetaoApi.getCallBack(mContext, mHashMap, new BaseCallBackListener<Object>() {
        @Override
        public void onSuccess(Object o) {
        }
      });
    }

  }



  /**
   * Shows the loading dialog when it exists and re-requests details with detailsBean's current
   * ids. setMetroAndBottomVp stops the dialog.
   */
  public void refresh() {
    if (mDialog !=null){
      mDialog.startLoading();
    }

    getProjectDetailsData();
  }

  @Override
  protected void initData() {
    // Seeds the shared request state from the intent; three_id goes into the four label slot.
    detailsBean = new ProjectDetailsBean();
    detailsBean.setOneLabelId(one_id);
    detailsBean.setTwoLabelId(two_id);
    detailsBean.setFourLabelId(three_id);

    detailsBean.setTitle(title);
    detailsBean.setHomeSource(homeSource);

    // The title bar is wired before the request so it works while loading. setBottomTable
    // registers its listeners before setTabLayout adds the bottom tabs.
    setTopTitle();
    getProjectDetailsData();
    setBottomTable();
    categoryDialog();
  }

  /**
   * Gives every top tab a custom view with its title: 16sp bold for the tab at TopCurIndex, 14sp
   * for the rest. The tab listeners restyle the tv_tab view inside these custom views.
   */
  private void setTabTopStyle() {
    for (int i = 0; i < fragment_top_channel_tab.getTabCount(); i++) {
      TabLayout.Tab tab = fragment_top_channel_tab.getTabAt(i);
      if (tab != null) {
        View view = X2C.inflate(this, R.layout.item_tablayout, null);
        TextView textView = view.findViewById(R.id.tv_tab);
        textView.setText(mPageTitleTopList.get(i));
        if (i == TopCurIndex) {
          TextView textView1 = view.findViewById(R.id.tv_tab);
          textView1.setTextColor(ContextCompat.getColor(mContext, R.color._33));
          textView1.setTextSize(16);
          textView1.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
          TextView textView1 = view.findViewById(R.id.tv_tab);
          textView1.setTextColor(ContextCompat.getColor(mContext, R.color._33));
          textView1.setTextSize(14);
          textView1.setTypeface(Typeface.DEFAULT);

        }
        tab.setCustomView(view);
      }
    }
  }

  /**
   * Registers the bottom tab styling (17sp bold when selected, 15sp otherwise) and the app bar
   * state listener. The tabs themselves are added later in setTabLayout.
   */
  private void setBottomTable() {
    fragment_bottom_channel_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        try {
          View customView;
          TextView textView;
          if (tab != null) {
            customView = tab.getCustomView();
            textView = customView.findViewById(R.id.tv_tab);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color._33));
            textView.setTextSize(17);
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            tab.setCustomView(customView);
          }
          fragment_bottom_channel_pager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        try {
          if (tab != null) {
            View customView = tab.getCustomView();
            TextView textView = customView.findViewById(R.id.tv_tab);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color._33));
            textView.setTextSize(15);
            textView.setTypeface(Typeface.DEFAULT);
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
    channel_appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Collapsed: the bottom pager gets a top margin equal to the status bar height, and the
        // expand button shows. Expanded and idle reset the margin to 0 and hide the button.
        switch (state) {
          case EXPANDED://展开
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment_bottom_channel_pager.getLayoutParams();
            params.topMargin = 0;
            fragment_bottom_channel_pager.setLayoutParams(params);
            iv_open.setVisibility(View.GONE);
            break;
          case COLLAPSED://折叠
            ViewGroup.MarginLayoutParams params_c = (ViewGroup.MarginLayoutParams) fragment_bottom_channel_pager.getLayoutParams();
            params_c.topMargin = statusbarHeight;
            fragment_bottom_channel_pager.setLayoutParams(params_c);
            iv_open.setVisibility(View.VISIBLE);
            break;
          case IDLE:
            ViewGroup.MarginLayoutParams params_i = (ViewGroup.MarginLayoutParams) fragment_bottom_channel_pager.getLayoutParams();
            params_i.topMargin = 0;
            fragment_bottom_channel_pager.setLayoutParams(params_i);
            iv_open.setVisibility(View.GONE);
            break;
        }
      }
    });
  }



  /**
   * 返回channelid
   */
  public String getChannelId() {
    // Returns three_id if set, else two_id, else one_id, else an empty string. It reads the intent
    // ids, not the detailsBean ids changed by page selection.
    String id = "";
    if (!TextUtils.isEmpty(three_id)) {
      id = three_id;
    } else if (!TextUtils.isEmpty(two_id)) {
      id = two_id;
    } else if (!TextUtils.isEmpty(one_id)) {
      id = one_id;
    }
    return id;
  }

  /**
   * Reads the cached cart count, defaulting to "0". The badge hides for empty or "0" and otherwise
   * shows the stored text. onRestart calls it again so the count updates after returning from
   * another screen.
   */
  public void setCartNum() {
    String cartNum = Cfg.loadStr(mContext, "cart_number", "0");
    if (TextUtils.isEmpty(cartNum) || "0".equals(cartNum)) {
      mTitlebarNum.setVisibility(View.GONE);
    } else {
      mTitlebarNum.setVisibility(View.VISIBLE);
      mTitlebarNum.setText(cartNum);
    }
  }

  /**
   * Adds parentLabelID and labelID only when they are non-empty and not "0", plus listType "1",
   * homeSource and page "1", then requests details.
   */
  public void getProjectDetailsData() {
    if (!TextUtils.isEmpty(detailsBean.getTwoLabelId()) && !"0".equals(detailsBean.getTwoLabelId())) {
      mProjectDetailsApi.addData("parentLabelID", detailsBean.getTwoLabelId());
    }
    if (!TextUtils.isEmpty(detailsBean.getFourLabelId()) && !"0".equals(detailsBean.getFourLabelId())) {
      mProjectDetailsApi.addData("labelID", detailsBean.getFourLabelId());
    }
    mProjectDetailsApi.addData("listType", "1");
    mProjectDetailsApi.addData("homeSource", detailsBean.getHomeSource());
    mProjectDetailsApi.addData("page", "1");

    mProjectDetailsApi.getCallBack(mContext, mProjectDetailsApi.getProjectDetailsHashMap(),
        new BaseCallBackListener<ProjectDetailsData>() {
          @Override
          public void onSuccess(ProjectDetailsData o) {
            // Keeps the response and its manual rows, using an empty list when there are none.
            // setTopData may start the label request asynchronously, so setTabLayout can run
            // before any wiki/brand row is appended.
            datas = o;
            if (datas != null) {
              mListDatas = datas.getManualPosition();
            }
            if (mListDatas == null) {
              mListDatas = new ArrayList<>();
            }
            setTopData(datas);
            setTabLayout(datas);
          }
        });
  }

  /**
   * The first call builds the four bottom fragments; later calls pass the new lists to each
   * existing fragment's setRefreshData.
   */
  private void setTabLayout(final ProjectDetailsData datas) {
    if (mFragmentBottomList.size() == 0) {
      ManualChannlDoctorBean mManualChannlDoctorBean = new ManualChannlDoctorBean();
      ManualChannelHospitalBean mManualChannelHospitalBean = new ManualChannelHospitalBean();
      // Collects recommended doctors and hospitals from the manual rows. When several rows have
      // them, the last such row wins, along with its more url and title.
      if (mListDatas.size()>0){
        for (int i = 0; i < mListDatas.size(); i++) {
          if (mListDatas.get(i).getRecommendDoctors() != null) {
            mManualChannlDoctorBean.setRecommendDoctors(mListDatas.get(i).getRecommendDoctors());
            mManualChannlDoctorBean.setMoreUrl(mListDatas.get(i).getMoreUrl());
            mManualChannlDoctorBean.setRecommendTitle(mListDatas.get(i).getRecommendTitle());
          }
          if (mListDatas.get(i).getRecommendHospital() != null) {
            mManualChannelHospitalBean.setRecommendHospital(mListDatas.get(i).getRecommendHospital());
            mManualChannelHospitalBean.setMoreUrl(mListDatas.get(i).getMoreUrl());
            mManualChannelHospitalBean.setRecommendTitle(mListDatas.get(i).getRecommendTitle());
          }
        }
      }
      // Titles must stay in the same order as the fragments added below: sku, hospital, doctor,
      // diary.
      mPageTitleBottomList.add("精选");
      mPageTitleBottomList.add("医院");
      mPageTitleBottomList.add("医生");
      mPageTitleBottomList.add("日记");
      ProjectSkuFragment fragment_sku = ProjectSkuFragment.newInstance(datas.getTaoList(),
          datas.getComparedConsultative(),
          datas.getRecommend_tao_list(),
          detailsBean,
          mManualChannlDoctorBean,
          mManualChannelHospitalBean,
          datas.getOfficial_subsidy_sku_list(),datas.getSubsidy_sku_index());
      ProjectHospitalFragment hospitalFragment = ProjectHospitalFragment.newInstance(datas.getHospitalList(), detailsBean);
      ProjectDoctorFragment doctorFragment = ProjectDoctorFragment.newInstance(datas.getDoctorsList(), detailsBean);
      mFragmentBottomList.add(fragment_sku);
      mFragmentBottomList.add(hospitalFragment);
      mFragmentBottomList.add(doctorFragment);
      mFragmentBottomList.add(ProjectDiaryFragment.newInstance(datas.getDiaryList(), detailsBean));
      YMTabLayoutAdapter mPagerAdapter = new YMTabLayoutAdapter(getSupportFragmentManager(), mPageTitleBottomList, mFragmentBottomList);
      fragment_bottom_channel_pager.setAdapter(mPagerAdapter);
      fragment_bottom_channel_tab.setupWithViewPager(fragment_bottom_channel_pager);
      // The sku list's screen bar gets the status bar height. Tapping it collapses the app bar so
      // the list gets the full height.
      if (((ProjectSkuFragment) mPagerAdapter.getItem(0)).mSkuScreen != null) {
        fragment_sku.mSkuScreen.setRawHeight(statusbarHeight);
        fragment_sku.mSkuScreen.setClickListener(new TaoScreenTitleView.ClickListener() {

          @Override
          public void onClickListener() {
            if (channel_appbar != null) {
              channel_appbar.setExpanded(false, true);
            }
          }
        });
      }
      if (hospitalFragment != null) {
        hospitalFragment.setRawHeight(statusbarHeight);
      }
      if (doctorFragment != null) {
        doctorFragment.setRawHeight(statusbarHeight);
      }
      // Sets the bottom indicator with 1dp values before styling the tabs; a limit of 4 keeps all
      // four pages alive.
      YMTabLayoutIndicator2.newInstance().reflex(fragment_bottom_channel_tab, Utils.dip2px(1), Utils.dip2px(1));
      setTabBottomStyle();
      fragment_bottom_channel_pager.setOffscreenPageLimit(4);
    } else {
      for (YMBaseFragment fragment : mFragmentBottomList) {
        if (fragment instanceof ProjectSkuFragment) {
          ((ProjectSkuFragment) fragment).setRefreshData(datas.getTaoList(),
              datas.getComparedConsultative(),
              detailsBean);
        } else if (fragment instanceof ProjectHospitalFragment) {
          ((ProjectHospitalFragment) fragment).setRefreshData(datas.getHospitalList(), detailsBean);
        } else if (fragment instanceof ProjectDoctorFragment) {
          ((ProjectDoctorFragment) fragment).setRefreshData(datas.getDoctorsList(), detailsBean);
        } else if (fragment instanceof ProjectDiaryFragment) {
          ((ProjectDiaryFragment) fragment).setRefreshData(datas.getDiaryList(), detailsBean);
        }
      }
    }
  }

  /**
   * Works like setTabTopStyle for the bottom tabs: tab 0 starts selected at 17sp bold, the rest at
   * 15sp.
   */
  private void setTabBottomStyle() {
    for (int i = 0; i < fragment_bottom_channel_tab.getTabCount(); i++) {
      TabLayout.Tab tab = fragment_bottom_channel_tab.getTabAt(i);
      if (tab != null) {
        View view = X2C.inflate(this, R.layout.item_tablayout, null);
        TextView textView = view.findViewById(R.id.tv_tab);
        textView.setText(mPageTitleBottomList.get(i));
        if (i == 0) {
          TextView textView1 = view.findViewById(R.id.tv_tab);
          textView1.setTextColor(ContextCompat.getColor(mContext, R.color._33));
          textView1.setTextSize(17);
          textView1.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
          TextView textView1 = view.findViewById(R.id.tv_tab);
          textView1.setTextColor(ContextCompat.getColor(mContext, R.color._33));
          textView1.setTextSize(15);
          textView1.setTypeface(Typeface.DEFAULT);
        }

        tab.setCustomView(view);
      }
    }
  }

  /**
   * Until the label list has loaded, each response calls loadLabelData, which builds the top
   * pager. After that, it stores the new rows and data and refreshes with "1", so the top pager is
   * not rebuilt.
   */
  private void setTopData(ProjectDetailsData datas) {
    if (!isFirstLoadTopVp && mContext != null) {
        loadLabelData("");
    } else {
      if (datas != null) {
        mListDatas = datas.getManualPosition();
        this.datas = datas;
      }
      if (mListDatas == null) {
        mListDatas = new ArrayList<>();
      }
      setMetroAndBottomVp("1");
    }

  }


  /**
   * 改变视图的宽度
   *
   * @param view      需要改变的视图
   * @param fromWidth 变化之前的宽度
   * @param toWidth   变化之后的宽度
   */
  public void changeViewWidthAnimatorStart(final boolean isExpend,final  View view, int fromWidth, int toWidth) {
    // Animates the view's width from fromWidth to toWidth over 200 ms, skipping null views and
    // negative widths. With isExpend false the container shows and mOfficeChatText hides; with
    // true it is the reverse. Every frame rewrites the width in the view's existing layout params.
    if (view != null && fromWidth >= 0 && toWidth >= 0) {
      ValueAnimator valueAnimator = ValueAnimator.ofInt(fromWidth, toWidth);
      valueAnimator.setDuration(200);
      valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          ViewGroup.LayoutParams params = view.getLayoutParams();
          params.width = (int) animation.getAnimatedValue();
          view.setLayoutParams(params);
          if(!isExpend){
            mOfficeChatText.setVisibility(View.GONE);
            mOfficeChatContainer.setVisibility(View.VISIBLE);
          }else{
            mOfficeChatText.setVisibility(View.VISIBLE);
            mOfficeChatContainer.setVisibility(View.GONE);
          }
        }
      });
      valueAnimator.start();
    }
  }


  @Override
  @SuppressLint("NewApi")
  protected void onRestart() {
    super.onRestart();
    // Refreshes the cart badge when the screen comes back into view.
    setCartNum();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Stores "0" under channel_show_notification after leaving the screen.
    Cfg.saveStr(this, "channel_show_notification", "0");
  }

  /**
   * Changes only the height and keeps the view's other layout params.
   */
  public void setLayoutParams(View view, int height) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.height = height;
    view.setLayoutParams(layoutParams);
  }

  /**
   * Collapses the app bar with animation; it does nothing if the bar is not bound.
   */
  public void closeAppBar() {
    if (channel_appbar!=null){
      channel_appbar.setExpanded(false,true);
    }
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops a pending collapse message so it cannot change views after destroy, then unregisters
    // from EventBus.
    mHandler.removeCallbacksAndMessages(null);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
