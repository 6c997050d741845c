/*
 * Builds and drives the main screen's bottom tab bar, binding each tab button to a TabHost page.
 * One of two setups is used: initDefaultView inflates a fixed layout of five buttons held in
 * bnBottom, while initNetworkView inflates a CustomTabView filled from server-supplied StartTabbar
 * data merged over five default entries that the constructor seeds into tabCacheData. Both end in
 * initView, which registers the TabHost pages, either the fixed set or pages chosen by URL, and
 * wires the click handling. Selection flows through setCheckedPos, which switches the TabHost
 * page, updates the active bar, and shows the home-top view only while tabPos is 0. An init method
 * must run before the selection or badge methods, since tabHost and the badge views are assigned
 * there.
 */
package com.module.commonview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.module.MainTableActivity;
import com.module.community.controller.activity.CommunityActivity;
import com.module.event.VoteMsgEvent;
import com.module.home.controller.activity.HomeActivity;
import com.module.home.controller.activity.MessageFragmentActivity1;
import com.module.my.controller.activity.HomePersonActivity;
import com.module.other.activity.ConsultationCardWebActivity;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.StartTabbar;
import com.oblanex.entity.StartTabbarBgimage;
import com.oblanex.entity.StartTabbarTab;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * APP首页切换
 */
public class MainTableButtonView extends LinearLayout {

    public static final int NEWS_CODE = 100;

    private Activity mContext;
    /**
     * Buttons of the fixed layout, filled only by initDefaultView; in network mode they stay null
     * and selection goes through mNetworkTabView instead.
     */
    private SizeImageRadioButton[] bnBottom = new SizeImageRadioButton[5];
    private String TAG = "MainTableButtonView";

    /**
     * Non-null only after initNetworkView has inflated its layout; setCheckedPos uses this to tell
     * which of the two modes is active.
     */
    private CustomTabView mNetworkTabView;
    /**
     * Position last selected; it starts at 0, so the first selection of the home tab plays no
     * scale animation, and setCheckedPos reads it to show or hide tabHomeTop.
     */
    public int tabPos = 0;
    /**
     * Set after the first initNetworkView, so later calls only retitle tab 1 instead of inflating
     * and adding tabs again.
     */
    private boolean isInflte;
    private TabHost tabHost;
    /**
     * Tab entries keyed by tab index; initData seeds keys 0 to 4 and server tabs with the same
     * index replace them. Re-putting an existing key keeps its place in a LinkedHashMap, so
     * iteration stays in the seeded 0 to 4 order and any new indexes follow.
     */
    private LinkedHashMap<Integer, StartTabbarTab> tabCacheData = new LinkedHashMap<>();
    private TextView tabMessageNum;
    public HomeTopView tabHomeTop;
    private Animation mScaleAnimation;
    private View tabNewuser;
    private View tabMessagePrompt;
    private View tabPersonalPrompt;
    /**
     * Stays -1 unless setNetworkTab registers a message tab; -1 never equals a tab position, so
     * the check listener then takes its plain branch.
     */
    public int messageIndex = -1;//消息页面的index
    private int myIndex = -1;//我的页面的index
    /**
     * Read from the home_style setting with default "1"; the constructor's log treats "1" as the
     * new home style.
     */
    private String mForamSetType;

    public MainTableButtonView(Context context) {
        this(context, null);
    }

    public MainTableButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTableButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // The context is cast to Activity, so creating this view with any other context throws
        // ClassCastException.
        mContext = (Activity) context;
        mForamSetType = Cfg.loadStr(mContext, "home_style", "1");
        Log.e(TAG, "mForamSetType -->" + mForamSetType + "//" + ("1".equals(mForamSetType) ? "新首页" : "原生"));
        // Scale animation played on a button when the selection moves to it, or on button 0 when
        // the home-top view is tapped in the fixed layout.
        mScaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ta2_bianda1);
        // Seeds tabCacheData before any init method, so a server tab list with gaps still leaves
        // default entries at the missing indexes.
        initData();
    }

    /**
     * 传统的首页样式
     *
     * @param tabHost   TabHost
     * @param zhidemai  值得买或城市名
     * @param isTaoOpen 淘整形开关是否打开
     */
    public void initDefaultView(TabHost tabHost, String zhidemai, boolean isTaoOpen) {
        this.tabHost = tabHost;
        // Clears earlier children so a repeated call does not stack a second divider and layout.
        this.removeAllViews();
        Log.e(TAG, "mContext == " + mContext);
        Log.e(TAG, "tabHost == " + this.tabHost);
        //自定义分割线
        View line = new View(mContext);
        line.setBackgroundColor(Utils.getLocalColor(mContext, R.color._e5));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(0.5f));
        line.setLayoutParams(params);
        addView(line);
        // Inflates with this view as root, so the layout's views are added after the divider as
        // children of this bar.
        View inflate = View.inflate(mContext, R.layout.main_table_button_view1, this);
        bnBottom[0] = inflate.findViewById(R.id.tab_home);
        bnBottom[1] = inflate.findViewById(R.id.tab_tao);
        bnBottom[2] = inflate.findViewById(R.id.tab_community);
        bnBottom[3] = inflate.findViewById(R.id.tab_message);
        bnBottom[4] = inflate.findViewById(R.id.tab_personal);
        tabHomeTop = inflate.findViewById(R.id.tab_home_top);
        tabMessageNum = inflate.findViewById(R.id.tab_message_num);
        tabMessagePrompt = inflate.findViewById(R.id.tab_message_prompt);
        tabPersonalPrompt = inflate.findViewById(R.id.tab_personal_prompt);


        tabNewuser = inflate.findViewById(R.id.tab_newuser);

        // The new-user badge on tab 1 shows until the tao_newuser setting is stored, which the tab
        // 1 click handler does.
        if (TextUtils.isEmpty(Cfg.loadStr(mContext, "tao_newuser", ""))) {
            tabNewuser.setVisibility(View.VISIBLE);
        } else {
            tabNewuser.setVisibility(View.GONE);
        }

        if (isTaoOpen) {
            // 值得买 gets a 22dp square icon and the badge 20dp from the right; any other text, such
            // as a city name, gets a wide 70 by 25dp icon and the badge moved in to 12dp.
            if ("值得买".equals(zhidemai)) {
                //改变tab的icon
                bnBottom[1].setDrawable(ContextCompat.getDrawable(mContext, R.drawable.tab_bt_tao));
                bnBottom[1].setDrawableWidth(Utils.dip2px(22));
                bnBottom[1].setDrawableHeight(Utils.dip2px(22));
                bnBottom[1].setText(zhidemai);
                bnBottom[1].initView();
                MarginLayoutParams layoutParams = (MarginLayoutParams) tabNewuser.getLayoutParams();
                layoutParams.topMargin = Utils.dip2px(3);
                layoutParams.rightMargin = Utils.dip2px(20);
                tabNewuser.setLayoutParams(layoutParams);
            } else {
                bnBottom[1].setDrawable(ContextCompat.getDrawable(mContext, R.drawable.tab_bt_city));
                bnBottom[1].setDrawableWidth(Utils.dip2px(70));
                bnBottom[1].setDrawableHeight(Utils.dip2px(25));
                bnBottom[1].setText(zhidemai);
                bnBottom[1].initView();
                MarginLayoutParams layoutParams = (MarginLayoutParams) tabNewuser.getLayoutParams();
                layoutParams.topMargin = Utils.dip2px(3);
                layoutParams.rightMargin = Utils.dip2px(12);
                tabNewuser.setLayoutParams(layoutParams);
            }
            // This reapplies the current selection so tab 1's new look takes effect. Exceptions
            // are only printed.
            try {
                //这里是tao状态下的处理
                bnBottomClickListener(tabPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Passing no tab list makes initView register the fixed five TabHost pages and the
        // bnBottom click handlers.
        initView(true, null);
    }

    public void initNetworkView(TabHost tabHost, StartTabbar data, String zhidemai) {
        this.tabHost = tabHost;
        Log.e(TAG, "mContext == " + mContext);
        Log.e(TAG, "tabHost == " + this.tabHost);

        List<StartTabbarTab> tab = data.getTab();
        StartTabbarBgimage bgimage = data.getBgimage();
        // Only the first call inflates, reads colors and images, and adds tabs.
        if (!isInflte) {
            View view = View.inflate(mContext, R.layout.main_table_button_view2, this);
            ImageView tabButtonBackground = view.findViewById(R.id.tab_button_background);
            mNetworkTabView = view.findViewById(R.id.tab_network_tabview);
            tabHomeTop = view.findViewById(R.id.tab_network_home_top);
            tabMessageNum = view.findViewById(R.id.tab_network_message_num);
            tabMessagePrompt = view.findViewById(R.id.tab_network_message_prompt);
            tabPersonalPrompt = view.findViewById(R.id.tab_network_personal_prompt);
            String unselected_color = data.getUnselected_color();
            // Empty colors fall back to dark grey for unselected and pink for selected text.
            unselected_color = TextUtils.isEmpty(unselected_color) ? "#333333" : unselected_color;
            String selected_color = data.getSelected_color();
            selected_color = TextUtils.isEmpty(selected_color) ? "#ff5c77" : selected_color;
            // A background image URL is loaded with Glide, caching the source data on disk;
            // without one a translucent white color is used.
            if (!TextUtils.isEmpty(bgimage.getImg()))
                Glide.with(mContext).load(bgimage.getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tabButtonBackground);
            else
                tabButtonBackground.setBackgroundColor(Utils.getLocalColor(mContext, R.color.transparent_f5ffffff));
            // Merging by index: a server tab with index 2 replaces the seeded 研究院 entry but keeps
            // slot 2 in the iteration order.
            for (int i = 0; i < tab.size(); i++) {
                StartTabbarTab tabbarTab = tab.get(i);
                int index = tabbarTab.getIndex();
                Log.e(TAG, "tabbarTab" + tabbarTab.toString());
                tabCacheData.put(index, tabbarTab);
            }

            // Adds one CustomTabView tab per cache entry, including seeded defaults whose index
            // the server list did not cover.
            for (Map.Entry<Integer, StartTabbarTab> tabbarTabEntry : tabCacheData.entrySet()) {
                StartTabbarTab value = tabbarTabEntry.getValue();
                TabViewBean bean = new TabViewBean();
                String title = value.getTitle();
                // The 值得买 title is replaced by the caller's text, the same text the fixed layout
                // puts on tab 1.
                if ("值得买".equals(title)) {
                    title = zhidemai;
                }
                bean.setText(title);
                bean.setNormalColor(Utils.setCustomColor(unselected_color));
                bean.setSelectColor(Utils.setCustomColor(selected_color));
                // Older small phones get the 2x image names, other devices the 3x ones.
                if (Utils.isOldSmallPhone(mContext)) {
                    bean.setIconNormalResId(value.getUnselected_img_2x());
                    bean.setIconPressedResId(value.getSelected_img_2x());
                } else {
                    bean.setIconNormalResId(value.getUnselected_img_3x());
                    bean.setIconPressedResId(value.getSelected_img_3x());
                }
                mNetworkTabView.addTab(bean);
            }
            // Passes the raw server list; initView uses the fixed pages when it has fewer than
            // five entries.
            initView(false, tab);
            isInflte = true;
        } else {
            // Later calls leave the tabs as built and only retitle position 1, ignoring the new
            // data.
            mNetworkTabView.setTabText(1, zhidemai);
        }
    }


    /**
     * Copies tab into tab1 with entries 1 and 2 swapped and entries 3 and 4 swapped, renumbering
     * indexes 0 to 4 in the new order; for source titles A B C D E the result is A C B E D. Only
     * 3x images, title and URL are copied, and tab needs at least five entries or get throws
     * IndexOutOfBoundsException.
     */
    private void setTestData(List<StartTabbarTab> tab1, List<StartTabbarTab> tab) {
        StartTabbarTab startTabbarTab = tab.get(0);
        StartTabbarTab s1 = new StartTabbarTab();
        s1.setUnselected_img_3x(startTabbarTab.getUnselected_img_3x());
        s1.setSelected_img_3x(startTabbarTab.getSelected_img_3x());
        s1.setTitle(startTabbarTab.getTitle());
        s1.setUrl(startTabbarTab.getUrl());
        s1.setIndex(0);
        tab1.add(s1);

        StartTabbarTab startTabbarTab1 = tab.get(2);
        StartTabbarTab s2 = new StartTabbarTab();
        s2.setUnselected_img_3x(startTabbarTab1.getUnselected_img_3x());
        s2.setSelected_img_3x(startTabbarTab1.getSelected_img_3x());
        s2.setTitle(startTabbarTab1.getTitle());
        s2.setUrl(startTabbarTab1.getUrl());
        s2.setIndex(1);
        tab1.add(s2);

        StartTabbarTab startTabbarTab2 = tab.get(1);
        StartTabbarTab s3 = new StartTabbarTab();
        s3.setUnselected_img_3x(startTabbarTab2.getUnselected_img_3x());
        s3.setSelected_img_3x(startTabbarTab2.getSelected_img_3x());
        s3.setTitle(startTabbarTab2.getTitle());
        s3.setUrl(startTabbarTab2.getUrl());
        s3.setIndex(2);
        tab1.add(s3);

        StartTabbarTab startTabbarTab3 = tab.get(4);
        StartTabbarTab s4 = new StartTabbarTab();
        s4.setUnselected_img_3x(startTabbarTab3.getUnselected_img_3x());
        s4.setSelected_img_3x(startTabbarTab3.getSelected_img_3x());
        s4.setTitle(startTabbarTab3.getTitle());
        s4.setUrl(startTabbarTab3.getUrl());
        s4.setIndex(3);
        tab1.add(s4);

        StartTabbarTab startTabbarTab4 = tab.get(3);
        StartTabbarTab s5 = new StartTabbarTab();
        s5.setUnselected_img_3x(startTabbarTab4.getUnselected_img_3x());
        s5.setSelected_img_3x(startTabbarTab4.getSelected_img_3x());
        s5.setTitle(startTabbarTab4.getTitle());
        s5.setUrl(startTabbarTab4.getUrl());
        s5.setIndex(4);
        tab1.add(s5);
    }

    /**
     * @param isDefault true 原首页样式  false 新的首页样式
     * @param tab
     */
    private void initView(boolean isDefault, List<StartTabbarTab> tab) {

        // Null, empty or short lists (fewer than five) use the fixed five pages; longer ones are
        // mapped by URL in setNetworkTab.
        if (EmptyUtils.isEmpty(tab) || tab.size() < 5) {
            setDefultTab();
        } else {
            setNetworkTab(tab);
        }

        if (isDefault) {
            // Fixed mode uses per-button click handlers; network mode uses the CustomTabView check
            // listener below.
            addClickListener();
        } else {
            mNetworkTabView.setOnTabCheckListener(new CustomTabView.OnTabCheckListener() {
                @Override
                public void onTabSelected(View view, int position) {
                    Log.e(TAG, "onTabSelected: position==" + position);
                    // When isFastDoubleClick reports true for a tap on position 0, VoteMsgEvent
                    // with 10 is posted instead of switching pages or logging stats.
                    if (position == 0 && Utils.isFastDoubleClick()) {
                        EventBus.getDefault().post(new VoteMsgEvent<>(10));
                    } else {
                        // Stats use one-based positions, so position 0 is reported as "1".
                        Utils.tongjiApp(mContext, "home_menu", position + 1 + "", "home", "1");
                        tabPos = position;
                        Cfg.loadInt(mContext, "zong_id", 0);
                        // Every branch switches the TabHost to the tapped position; only the
                        // personal tab also starts pre-login.
                        switch (position) {
                            default:
                                if (position == messageIndex) {
                                    tabHost.setCurrentTab(position);
                                } else if (position == myIndex) {
                                    //个人中心预拉白名单
                                    tabHost.setCurrentTab(position);
                                    // Starts JVerification pre-login with a 5000 timeout; the
                                    // result is only logged.
                                    JVerificationInterface.preLogin(mContext, 5000, new PreLoginListener() {
                                        @Override
                                        public void onResult(int i, String s, String s1, String s2) {
                                            Log.d(TAG, "[" + i + "]message=" + s + ",securityNum=" + s2 + ",operator=" + s1);
                                        }
                                    });

                                } else {
                                    tabHost.setCurrentTab(position);
                                }
                                break;
                        }
                    }

                }
            });
        }

        // Tapping the home-top view first reports its isTabTop state to the registered listener,
        // then selects position 0 in whichever bar is active.
        tabHomeTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHomeTopClickListener != null)
                    onHomeTopClickListener.onHomeTopClick(tabHomeTop.isTabTop(), tabHomeTop);
                if (isDefault) {
                    bnBottom[0].startAnimation(mScaleAnimation);
                    bnBottomClickListener(0);
                } else
                    mNetworkTabView.setCurrentItem(0);
            }
        });

    }

    private void setDefultTab() {
        // Pages are added in this order, so TabHost positions 0 to 4 open home, TaoActivity752,
        // community, messages and the personal page; the spec tags do not decide which activity a
        // position opens.
        TabHost.TabSpec tabSpec0 = tabHost.newTabSpec("首页");
        TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("社区");
        TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("淘整形");
        TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("消息");
        TabHost.TabSpec tabSpec4 = tabHost.newTabSpec("我的");

        Intent home刷新 = new Intent(mContext, HomeActivity.class);
        tabSpec0.setIndicator("1").setContent(home刷新);
        Intent taoIntent = new Intent(mContext, TaoActivity752.class);
        tabSpec1.setIndicator("2").setContent(taoIntent);

        Intent communityIntent = new Intent(mContext, CommunityActivity.class);
        // Inside MainTableActivity the community page gets that activity's mTabCa; elsewhere it
        // gets tab_ca 0 and back_show 1.
        if (mContext instanceof MainTableActivity) {
            communityIntent.putExtra("tab_ca", ((MainTableActivity) mContext).mTabCa);
        } else {
            communityIntent.putExtra("tab_ca", "0");
            communityIntent.putExtra("back_show", "1");
        }
        tabSpec2.setIndicator("3").setContent(communityIntent);

        Intent messageIntent = new Intent(mContext, MessageFragmentActivity1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tabSpec3.setIndicator("4").setContent(messageIntent);

        Intent homePerson刷新 = new Intent(mContext, HomePersonActivity.class);
        tabSpec4.setIndicator("5").setContent(homePerson刷新);

        tabHost.addTab(tabSpec0);
        tabHost.addTab(tabSpec1);
        tabHost.addTab(tabSpec2);
        tabHost.addTab(tabSpec3);
        tabHost.addTab(tabSpec4);

    }

    private void setNetworkTab(List<StartTabbarTab> tab) {
        // Adds a TabHost page per cached entry found in the server list, choosing the activity by
        // URL and saving the index under a per-page setting key. TabHost positions follow the
        // order pages are added, while the indicator carries the entry's own index.
        for (StartTabbarTab tabbarTab : tabCacheData.values()) {
            // Entries that contains does not find in the server list are skipped and get no page.
            if (!tab.contains(tabbarTab)) {
                continue;
            }
            String url = tabbarTab.getUrl();
            int index = tabbarTab.getIndex();
            String title = tabbarTab.getTitle();
            // http URLs map by substring to home, TaoActivity752 or the consultation web page; a
            // URL matching none of these, or with neither prefix, adds no page.
            if (url.startsWith("http")) {
                if (url.contains("htmlhome")) {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    tabHost.addTab(tabHost.newTabSpec(title).setIndicator(String.valueOf(index)).setContent(intent));
                    Cfg.saveInt(mContext, "home_index", index);
                } else if (url.contains("taonew")) {
                    Intent intent = new Intent(mContext, TaoActivity752.class);
                    tabHost.addTab(tabHost.newTabSpec(title).setIndicator(String.valueOf(index)).setContent(intent));
                    Cfg.saveInt(mContext, "tao_index", index);
                } else if (url.contains("doctorchatspecialtopic")) {
                    // The web page URL is built from FinalConstant.VER, and this page saves its
                    // index under community_index.
                    String h5 = "https://sjapp.example/" + FinalConstant.VER + "/chat/doctorchatspecialtopic/";
                    Intent intent = new Intent(mContext, ConsultationCardWebActivity.class);
                    intent.putExtra("h5", h5);
                    tabHost.addTab(tabHost.newTabSpec(title).setIndicator(String.valueOf(index)).setContent(intent));
                    Cfg.saveInt(mContext, "community_index", index);
                }

            } else if (url.startsWith("yuemeischemes")) {
                // Scheme URLs are checked for community, then message, then my, so a URL
                // containing several of these takes the first match.
                if (url.contains("community")) {
                    Intent intent = new Intent(mContext, CommunityActivity.class);
                    if (mContext instanceof MainTableActivity) {
                        intent.putExtra("tab_ca", ((MainTableActivity) mContext).mTabCa);
                    } else {
                        intent.putExtra("tab_ca", "0");
                        intent.putExtra("back_show", "1");
                    }
                    tabHost.addTab(tabHost.newTabSpec(title).setIndicator(String.valueOf(index)).setContent(intent));
                    Cfg.saveInt(mContext, "community_index", index);
                } else if (url.contains("message")) {
                    Intent intent = new Intent(mContext, MessageFragmentActivity1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Recorded so the check listener in initView can recognise the message
                    // position.
                    messageIndex = index;
                    tabHost.addTab(tabHost.newTabSpec(title).setIndicator(String.valueOf(index)).setContent(intent));
                    Cfg.saveInt(mContext, "message_index", index);
                } else if (url.contains("my")) {
                    Intent intent = new Intent(mContext, HomePersonActivity.class);
                    // Recorded so the check listener can recognise the personal position and start
                    // pre-login.
                    myIndex = index;
                    tabHost.addTab(tabHost.newTabSpec(title).setIndicator(String.valueOf(index)).setContent(intent));
                    Cfg.saveInt(mContext, "my_index", index);
                }
            }
        }
    }

    /**
     * 初始化底部tab的index
     */
    private void initData() {
        // Seeds the five default entries keyed 0 to 4 with titles and 3x image names; no URLs are
        // set, so these never produce TabHost pages.
        StartTabbarTab sb1 = new StartTabbarTab();
        sb1.setIndex(0);
        sb1.setTitle("首页");
        sb1.setSelected_img_3x("home_home_selected");
        sb1.setUnselected_img_3x("home_home_normal");
        tabCacheData.put(0, sb1);

        StartTabbarTab sb2 = new StartTabbarTab();
        sb2.setIndex(1);
        sb2.setTitle("值得买");
        sb2.setSelected_img_3x("home_tao_selected");
        sb2.setUnselected_img_3x("home_tao_normal");
        tabCacheData.put(1, sb2);

        StartTabbarTab sb3 = new StartTabbarTab();
        sb3.setIndex(2);
        sb3.setTitle("研究院");
        sb3.setSelected_img_3x("home_community_selected");
        sb3.setUnselected_img_3x("home_community_normal");
        tabCacheData.put(2, sb3);

        StartTabbarTab sb4 = new StartTabbarTab();
        sb4.setIndex(3);
        sb4.setTitle("消息");
        sb4.setSelected_img_3x("home_message_selected");
        sb4.setUnselected_img_3x("home_message_normal");
        tabCacheData.put(3, sb4);

        StartTabbarTab sb5 = new StartTabbarTab();
        sb5.setIndex(4);
        sb5.setTitle("我的");
        sb5.setSelected_img_3x("home_my_selected");
        sb5.setUnselected_img_3x("home_my_normal");
        tabCacheData.put(4, sb5);

    }

    private void addClickListener() {
        // Each fixed-layout button selects its own position; tab 1 also dismisses the new-user
        // badge and tab 4 starts pre-login.
        bnBottom[0].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                bnBottomClickListener(0);
            }
        });

        // 值得买tab
        bnBottom[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bnBottomClickListener(1);
                if (tabNewuser != null) {
                    // A non-empty tao_newuser keeps the badge hidden on later initDefaultView
                    // calls.
                    Cfg.saveStr(mContext, "tao_newuser", "1");
                    tabNewuser.setVisibility(View.GONE);
                }
            }
        });

        // 社区tab
        bnBottom[2].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bnBottomClickListener(2);
            }
        });

        // 消息tab
        bnBottom[3].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bnBottomClickListener(3);
            }
        });

        // 个人中心tab
        bnBottom[4].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bnBottomClickListener(4);
                JVerificationInterface.preLogin(mContext, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(int i, String s, String s1, String s2) {
                        Log.d(TAG, "[" + i + "]message=" + s + ",securityNum=" + s2 + ",operator=" + s1);
                    }
                });
            }
        });
    }

    //首页底导的点击事件，执行时由AspectJPath切面织入统计
    private void bnBottomClickListener(int pos) {
        // Selection happens before stats, which report pos plus one, so position 3 is reported as
        // "4".
        setCheckedPos(pos);
        Utils.tongjiApp(mContext, "home_menu", ((pos + 1) + ""), "home", "1");
    }

    public void setCheckedPos(int pos) {
        // A null mNetworkTabView means the fixed layout is active.
        if (mNetworkTabView == null) {
            for (int i = 0; i < bnBottom.length; i++) {
                if (i == pos) {
                    // The bnBottom index doubles as the TabHost position, which relies on
                    // setDefultTab adding pages in button order.
                    tabHost.setCurrentTab(i);
                    bnBottom[i].setChecked(true);
                    // Animates and records the new position only when it changes, so tapping the
                    // current tab again plays nothing.
                    if (pos != tabPos) {
                        bnBottom[i].startAnimation(mScaleAnimation);
                        tabPos = pos;
                    }

                } else {
                    bnBottom[i].setChecked(false);
                }
            }
        } else {
            // In network mode tabPos is not assigned here; the check listener from initView sets
            // it.
            mNetworkTabView.setCurrentItem(pos);
        }

        // The home-top view shows only while position 0 is current; INVISIBLE keeps its space in
        // the layout.
        if (tabPos == 0) {
            tabHomeTop.setVisibility(View.VISIBLE);
        } else {
            tabHomeTop.setVisibility(View.INVISIBLE);
        }
    }


    @SuppressLint("SetTextI18n")
    public void setMessageNum(int newsMessageNum) {
        // Zero unread hides the count and shows the prompt dot only for logged-out users.
        if (newsMessageNum == 0) {
            tabMessageNum.setVisibility(View.GONE);
            if (Utils.isLogin()) {
                setMessagePrompt(View.GONE);
            } else {
                setMessagePrompt(View.VISIBLE);
            }
        } else {
            // A non-zero count replaces the prompt dot.
            tabMessageNum.setVisibility(VISIBLE);
            setMessagePrompt(View.GONE);
            // Counts above 99 are capped in text, e.g. 150 shows "99+" while 42 shows "42".
            if (newsMessageNum > 99) {
                tabMessageNum.setText("99+");
            } else {
                tabMessageNum.setText("" + newsMessageNum);
            }
        }
    }

    //消息提示
    public void setMessagePrompt(int val) {
        // Takes a View visibility constant; the view comes from whichever layout an init method
        // inflated, so this must run after one of them.
        tabMessagePrompt.setVisibility(val);
    }

    //个人中心提示
    public void setPersonalPrompt(int val) {
        // Same contract as setMessagePrompt, applied to the personal tab's prompt view.
        tabPersonalPrompt.setVisibility(val);
    }

    /**
     * Optional; the home-top click handler checks it for null before calling it.
     */
    private OnHomeTopClickListener onHomeTopClickListener;

    public void setOnHomeTopClickListener(OnHomeTopClickListener listener) {
        onHomeTopClickListener = listener;
    }


    //tabHomeTop的点击回调
    public interface OnHomeTopClickListener {
        /**
         * isTabTop is the home-top view's state at the moment of the tap, read before any tab is
         * selected.
         */
        void onHomeTopClick(boolean isTabTop, HomeTopView tabHomeTop);
    }
}
