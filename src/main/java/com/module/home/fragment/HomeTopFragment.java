/*
 * Builds the top block of the home screen from one HomeNewData object passed in through the
 * fragment arguments: a promotion frame of up to six images, a paged grid of navigation entries, a
 * horizontal strip of colored cards and a metro list. initView takes the data out of the arguments
 * and either sizes or resets the host HomeActivity's top background. The helpers called from
 * initData read mData, which only initView assigns, so initView must run first or those helpers
 * find mData null and leave their sections unbuilt. Taps on images, entries and cards pass event
 * parameters to YmStatistics before routing to a web page or an in-app activity. The navigation
 * badges and the daily animation check compare against a yyyyMMdd day key built by getData and
 * stored through Cfg.
 */
package com.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.base.view.YMBaseFragment;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.activity.AllProjectActivity;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.activity.HomeActivity;
import com.module.home.controller.adapter.HomeHorizontlaAdapter;
import com.module.home.model.bean.BoardNav;
import com.module.home.model.bean.CardBean;
import com.module.home.model.bean.HomeNewData;
import com.module.home.model.bean.LeabelBean;
import com.module.home.view.AbstractHolder;
import com.module.home.view.HomeTopPromote;
import com.module.home.view.IndicatorView;
import com.module.home.view.MetroTopListView;
import com.module.home.view.PageMenuLayout;
import com.module.home.view.PageMenuViewHolderCreator;
import com.module.home.view.ScrollerViewpager;
import com.module.home.view.zaaach.transformerslayout.holder.Holder;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.TaoTagItem;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.xutils.common.util.DensityUtil;

/**
 * Each section is shown or hidden from the data alone. Apart from the daily label and animation
 * keys kept through Cfg, no state survives a rebuild, because every view is rebound from mData in
 * initData.
 */
public class HomeTopFragment extends YMBaseFragment {

    @BindView(R.id.home_tablayout_top_promote)
    HomeTopPromote mTopPromote;

    @BindView(R.id.metro_top_list)
    MetroTopListView metroTopList;

    @BindView(R.id.main_home_entrance_indicator)
    IndicatorView mIndicatorView;

    @BindView(R.id.page_menu_layout)
    PageMenuLayout<BoardNav> mPageMenuLayout;
    @BindView(R.id.home_horizontal_list)
    RecyclerView homeHorizontalList;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Assigned only in initView from the "data" argument, and left null when the fragment was
     * built without arguments. Every section builder checks it before use.
     */
    private HomeNewData mData;
    /**
     * Borrowed from the host HomeActivity's public field, so it stays null when the host is some
     * other activity. setTopBackground uses it without a null check, but it is only called on the
     * branch that has just assigned it.
     */
    private ImageView mTopBackground;

    /**
     * Palette for the card strip, applied by card index modulo its length in setColumnFiveData.
     */
    private int[] homeCardColor = {R.color.home_bottom_1, R.color.home_bottom_2, R.color.home_bottom_3, R.color.home_bottom_4};
    private String TAG = "HomeTopFragment";


    /**
     * 背景图片
     */
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;


    @BindView(R.id.home_navigation_638)
    LinearLayout homeNavigation;
    @BindView(R.id.index2)
    View index2;
    @BindView(R.id.index1)
    View index1;
    @BindView(R.id.fl_promotion)
    FrameLayout fl_promotion;
    private boolean isFirst = true;
    private KJDB mDb;
    private List<LeabelBean> listData = new ArrayList<>();
    public static final String SHOWLABEL = "showlabel";
    /**
     * The data is stored as a Parcelable under the key "data". initView reads it back with that
     * same key, so the two must stay in step.
     */
    public static HomeTopFragment newInstance(HomeNewData data) {
        HomeTopFragment homeTopFragment = new HomeTopFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        homeTopFragment.setArguments(bundle);
        return homeTopFragment;
    }

    /**
     * isChange is computed before super updates the hint, so it compares the old value with the
     * new one. The callbacks fire only while resumed, because onResume and onPause cover the
     * transitions that happen outside that state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean isChange = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && isChange) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Covers fragments switched by show/hide transactions rather than by a pager, which never
     * change the user-visible hint.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the pager hint and the hidden flag must agree that the page is on screen. onPause
        // uses the same test, so each onVisible from here is matched by one onInvisible.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_top_tablayout;
    }

    @Override
    protected void initView(View view) {
        // The arguments can be absent, in which case mData stays null and every section builder
        // later skips or hides its section.
        if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }
        // mDb is created from KJDB under the name "showleabel".
        mDb = KJDB.create(getActivity(), "showleabel");

        // The shared top background exists only on HomeActivity. With any other host,
        // mTopBackground is never set and this sizing step is skipped.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity != null) {
                 mTopBackground = homeActivity.mTopBackground;
                // When promotion images exist, the background is stretched to cover the whole
                // promotion area. Otherwise the promotion frame and the root fall back to flat
                // light grey colors.
                if (null != mData && !EmptyUtils.isEmpty(mData.getPromotion_img())) {
                    //如果有活动
                    setTopBackground();
                } else {
                    // Glide is only started when Utils.isDestroy does not report the context as
                    // destroyed, the same guard used before every load below.
                    if (!Utils.isDestroy(mContext)) {
                        Glide.with(mContext).load("").into(mTopBackground);
                    }
                    fl_promotion.setBackgroundColor(Color.parseColor("#fbfbfb"));
                    ll_root.setBackgroundColor(Color.parseColor("#F5F5F5"));

                }
            }
        }
    }

    private void setTopBackground() {
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // The banner row uses the same 339:102 formula as iv1, and the tile row uses the iv2 to
        // iv5 formula. Example: on a 1080 px wide screen at density 3, the banner is
        // (1080-108)/339*102 = 292 and a tile is (1080-135)/4 = 236 wide, giving 236/82*71 = 204
        // tall.
        int promotionBackHeight = (int) (((float) (DensityUtil.getScreenWidth() - DensityUtil.dip2px(36)) / 339) * 102);
        int promotionImgWidth = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(45)) / 4;
        int promotionImgHeight = (int) (((float) promotionImgWidth / 82) * 71);
        int viewPageDotHeight = DensityUtil.dip2px(9);
        // With the example numbers, the total is 292 + 204 + 27 (the 9 dp dot row) + the status
        // bar height + Utils.dip2px(59), so the image reaches from the top of the screen past the
        // promotion tiles.
        int height = promotionBackHeight + promotionImgHeight + viewPageDotHeight + statusbarHeight + Utils.dip2px(59);
        ViewGroup.LayoutParams layoutParams = mTopBackground.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth();
        layoutParams.height = height;
        mTopBackground.setLayoutParams(layoutParams);
        if (!Utils.isDestroy(mContext)) {
            // The background image is neither taken from the memory cache nor written to the disk
            // cache, so each call fetches it again.
            Glide.with(mContext).load(mData.getPromotion_background_img())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mTopBackground);
        }


    }


    @Override
    protected void initData(View view) {
        // The sections are built in order: promotion frame, navigation grid, card strip, then the
        // metro list. Each builder tests mData on its own.
        setEcommercePromotion();
        setTenTab();
        setColumnFiveData();
        // A value equal to the text "null" counts as absent, as does a real null. Either case
        // hides the metro list.
        if (mData != null && mData.getBig_promotion_metro() != null && !"null".equals(mData.getBig_promotion_metro())) {
            metroTopList.setVisibility(View.VISIBLE);
            metroTopList.initView(mData.getBig_promotion_metro());
        } else {
            metroTopList.setVisibility(View.GONE);
        }
    }

    /**
     * 电商推广   大图背景
     */
    private void setEcommercePromotion() {
        // The promotion list is positional. Index 0 is the large backdrop iv_bg, index 1 is the
        // wide banner iv1, and indexes 2 to 5 are four equal tiles iv2 to iv5. An absent or empty
        // list hides the whole frame.
        if (mData == null || EmptyUtils.isEmpty(mData.getPromotion_img())) {
            fl_promotion.setVisibility(View.GONE);
        } else {
            if (mData.getPromotion_img() != null && mData.getPromotion_img().size() >= 0 &&
                    !EmptyUtils.isEmpty(mData.getPromotion_img().get(0).getImg()) && !Utils.isDestroy(mContext)) {
                ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
                layoutParams.width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(24));
                // The backdrop keeps a 351:167 ratio across the width minus 24 dp. Example: on a
                // 1080 px screen at density 3, the width is 1080-72 = 1008 and the height is
                // (int)(1008/351*167) = 479.
                layoutParams.height = (int) ((((float) (DensityUtil.getScreenWidth() - DensityUtil.dip2px(24)) / 351) * 167));
                iv_bg.setLayoutParams(layoutParams);
                Glide.with(mContext).load(mData.getPromotion_img().get(0).getImg()).into(iv_bg);
            }

            // Each later slot runs only when the list is long enough to reach it and its image URL
            // is non-empty. A three-item list therefore fills iv_bg, iv1 and iv2, while iv3 to iv5
            // keep their layout sizes and get no click listener.
            if (mData.getPromotion_img() != null && mData.getPromotion_img().size() > 1 &&
                    !EmptyUtils.isEmpty(mData.getPromotion_img().get(1).getImg()) && !Utils.isDestroy(mContext)) {
                ViewGroup.LayoutParams layoutParams = iv1.getLayoutParams();
                int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(36));
                // The banner keeps a 339:102 ratio. For a 972 px width this gives
                // (int)(972/339*102) = 292.
                int height = (int) ((((float) width / 339) * 102));
                layoutParams.width = width;
                layoutParams.height = height;

                iv1.setLayoutParams(layoutParams);

                Glide.with(mContext).load(mData.getPromotion_img().get(1).getImg()).into(iv1);
                // The tap does nothing when this item has no URL. Otherwise the event parameters
                // go to YmStatistics first, then WebUrlTypeUtil resolves the URL into an in-app
                // page. The item is read from mData again at tap time rather than captured.
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!EmptyUtils.isEmpty(mData.getPromotion_img().get(1).getUrl())) {
                            YmStatistics.getInstance().tongjiApp(mData.getPromotion_img().get(1).getEvent_params());
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(mData.getPromotion_img().get(1).getUrl());
                        }
                    }
                });
            }

            if (mData.getPromotion_img() != null && mData.getPromotion_img().size() > 2 &&
                    !EmptyUtils.isEmpty(mData.getPromotion_img().get(2).getImg()) && !Utils.isDestroy(mContext)) {
                ViewGroup.LayoutParams layoutParams = iv2.getLayoutParams();
                // The four tiles share one row. Integer division drops the remainder, so on a 1080
                // px screen at density 3 each tile is 945/4 = 236 wide, and the 82:71 ratio gives
                // a height of 204.
                int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(45)) / 4;
                int height = (int) ((((float) width / 82) * 71));
                layoutParams.width = width;
                layoutParams.height = height;
                iv2.setLayoutParams(layoutParams);

                Glide.with(mContext).load(mData.getPromotion_img().get(2).getImg()).into(iv2);
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!EmptyUtils.isEmpty(mData.getPromotion_img().get(2).getUrl())) {
                            YmStatistics.getInstance().tongjiApp(mData.getPromotion_img().get(2).getEvent_params());
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(mData.getPromotion_img().get(2).getUrl());
                        }
                    }
                });
            }

            if (mData.getPromotion_img() != null && mData.getPromotion_img().size() > 3 &&
                    !EmptyUtils.isEmpty(mData.getPromotion_img().get(3).getImg()) && !Utils.isDestroy(mContext)) {
                ViewGroup.LayoutParams layoutParams = iv3.getLayoutParams();
                // Same tile size and tap routing as iv2, for list index 3.
                int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(45)) / 4;
                int height = (int) ((((float) width / 82) * 71));
                layoutParams.width = width;
                layoutParams.height = height;

                iv3.setLayoutParams(layoutParams);
                Glide.with(mContext).load(mData.getPromotion_img().get(3).getImg()).into(iv3);
                iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!EmptyUtils.isEmpty(mData.getPromotion_img().get(3).getUrl())) {
                            YmStatistics.getInstance().tongjiApp(mData.getPromotion_img().get(3).getEvent_params());
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(mData.getPromotion_img().get(3).getUrl());
                        }
                    }
                });
            }

            if (mData.getPromotion_img() != null && mData.getPromotion_img().size() > 4 &&
                    !EmptyUtils.isEmpty(mData.getPromotion_img().get(4).getImg()) && !Utils.isDestroy(mContext)) {
                ViewGroup.LayoutParams layoutParams = iv4.getLayoutParams();
                int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(45)) / 4;
                // Written without the inner parentheses, this still casts to float before
                // dividing, so it yields the same 204 as the other tiles.
                int height = (int) ((float) width / 82 * 71);
                layoutParams.width = width;
                layoutParams.height = height;

                iv4.setLayoutParams(layoutParams);

                Glide.with(mContext).load(mData.getPromotion_img().get(4).getImg()).into(iv4);
                iv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!EmptyUtils.isEmpty(mData.getPromotion_img().get(4).getUrl())) {
                            YmStatistics.getInstance().tongjiApp(mData.getPromotion_img().get(4).getEvent_params());
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(mData.getPromotion_img().get(4).getUrl());
                        }
                    }
                });
            }

            // Index 5 is the last slot. Items beyond it in the list are never shown.
            if (mData.getPromotion_img() != null && mData.getPromotion_img().size() > 5 &&
                    !EmptyUtils.isEmpty(mData.getPromotion_img().get(5).getImg()) && !Utils.isDestroy(mContext)) {
                ViewGroup.LayoutParams layoutParams = iv5.getLayoutParams();
                int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(45)) / 4;
                int height = (int) ((float) width / 82 * 71);
                layoutParams.width = width;
                layoutParams.height = height;

                iv5.setLayoutParams(layoutParams);

                Glide.with(mContext).load(mData.getPromotion_img().get(5).getImg()).into(iv5);
                iv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!EmptyUtils.isEmpty(mData.getPromotion_img().get(5).getUrl())) {
                            YmStatistics.getInstance().tongjiApp(mData.getPromotion_img().get(5).getEvent_params());
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(mData.getPromotion_img().get(5).getUrl());
                        }
                    }
                });
            }
            // The frame becomes visible whenever the list is non-empty, even if some slots above
            // were skipped for an empty image URL.
            fl_promotion.setVisibility(View.VISIBLE);
        }

        if (mData != null && !EmptyUtils.isEmpty(mData.getPromotion_background_img()) && !Utils.isDestroy(mContext)) {
            Glide.with(mContext).load(mData.getPromotion_background_img()).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        }
                    });
        }
    }


    /**
     * Fills the paged navigation grid from board_nav and wires up its page indicator and intro
     * animation. An empty list hides the whole navigation area. A null mData returns early and
     * leaves that area untouched.
     */
    private void setTenTab() {
        if (null == mData) {
            return;
        }
        final List<BoardNav> boardNav = mData.getBoard_nav();
        if (!EmptyUtils.isEmpty(boardNav)) {

            homeNavigation.setVisibility(View.VISIBLE);
            // This slows page changes to the 1500 ms scroller, which turns the intro animation's
            // page jumps into visible slides. It is applied only once the layout has created its
            // ViewPager.
            if (null != mPageMenuLayout.getViewPager()) {
                setViewPagerScrollSpeed(mPageMenuLayout.getViewPager());
            }
            // Each grid cell is inflated from item_tao_tag. The holder created here finds its
            // views once in initView and rebinds them for each entry.
            mPageMenuLayout.setPageDatas(boardNav, new PageMenuViewHolderCreator() {
                @Override
                public AbstractHolder createHolder(View itemView) {
                    return new AbstractHolder<BoardNav>(itemView) {

                        FrameLayout tagView;
                        ImageView tagImg;
                        TextView tagTitle;
                        LinearLayout itemLabelVisorgone;
                        TextView lagelText;

                        @Override
                        protected void initView(View itemView) {
                            tagView = itemView.findViewById(R.id.tag_view);
                            tagImg = itemView.findViewById(R.id.tag_img);
                            tagTitle = itemView.findViewById(R.id.tag_title);

                            itemLabelVisorgone = itemView.findViewById(R.id.item_label_visorgone);
                            lagelText = itemView.findViewById(R.id.item_label_txt);
                        }


                        @Override
                        public void bindView(RecyclerView.ViewHolder holder, final BoardNav module, final int position) {
                            Glide.with(mContext).load(module.getImg()).into(tagImg);
                            tagTitle.setText(module.getTitle());

                            // The badge shows only when the entry has a label and isShowLabel
                            // finds no tap recorded for today. Because the test is day-wide, a
                            // single tap hides the badges on every entry from their next bind
                            // onward.
                            String label = module.getLabel();
                            if (!EmptyUtils.isEmpty(label)) {
                                if (isShowLabel()) {
                                    itemLabelVisorgone.setVisibility(View.VISIBLE);
                                    lagelText.setText(label);
                                } else {
                                    itemLabelVisorgone.setVisibility(View.GONE);
                                }
                            } else {
                                itemLabelVisorgone.setVisibility(View.GONE);
                            }

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The entry is looked up by position in the board_nav list
                                    // captured from mData, not taken from the bound module.
                                    BoardNav boardNav1 = boardNav.get(position);
                                    YmStatistics.getInstance().tongjiApp(boardNav1.getEvent_params());

                                    // A visible badge is hidden 200 ms after the tap, so it
                                    // disappears on this cell without waiting for a rebind.
                                    if (itemLabelVisorgone.getVisibility() == View.VISIBLE) {
                                        itemLabelVisorgone.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {


                                                itemLabelVisorgone.setVisibility(View.GONE);
                                            }
                                        }, 200);
                                    }
                                    // Today's yyyyMMdd key is saved under "leabel". isShowLabel
                                    // compares against that key, which suppresses badges until the
                                    // date changes.
                                    Cfg.saveStr(mContext, "leabel", getData());

                                    String one_id = boardNav1.getOne_id();
                                    String two_id = boardNav1.getTwo_id();
                                    String three_id = boardNav1.getThree_id();
                                    String homeSource = boardNav1.getHomeSource();
                                    // An isAll value of "1" opens the all-projects screen with
                                    // only home_source. Otherwise levels "2", "3" and "4" open
                                    // ChannelPartsActivity738 with the same five extras. Any other
                                    // non-null level starts nothing.
                                    if ("1".equals(boardNav1.getIsAll())) {
                                        Intent intent0 = new Intent(mContext,
                                                AllProjectActivity.class);
                                        intent0.putExtra("home_source", homeSource);
                                        startActivity(intent0);
                                    } else {
                                        switch (boardNav1.getLevel()) {
                                            case "2":
                                                Intent intent = new Intent(mContext,
                                                        ChannelPartsActivity738.class);
                                                intent.putExtra("one_id", one_id);
                                                intent.putExtra("two_id", two_id);
                                                intent.putExtra("three_id", three_id);
                                                intent.putExtra("title", boardNav1.getChannel_title());
                                                intent.putExtra("home_source", homeSource);
                                                startActivity(intent);
                                                break;
                                            case "3":
                                                Intent intent1 = new Intent(mContext,
                                                        ChannelPartsActivity738.class);
                                                intent1.putExtra("one_id", one_id);
                                                intent1.putExtra("two_id", two_id);
                                                intent1.putExtra("three_id", three_id);
                                                intent1.putExtra("title", boardNav1.getChannel_title());
                                                intent1.putExtra("home_source", homeSource);
                                                startActivity(intent1);
                                                break;
                                            case "4":
                                                Intent intent2 = new Intent(mContext,
                                                        ChannelPartsActivity738.class);

                                                intent2.putExtra("one_id", one_id);
                                                intent2.putExtra("two_id", two_id);
                                                intent2.putExtra("three_id", three_id);
                                                intent2.putExtra("title", boardNav1.getChannel_title());
                                                intent2.putExtra("home_source", homeSource);
                                                startActivity(intent2);
                                                break;
                                        }
                                    }

                                }
                            });
                        }
                    };
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_tao_tag;
                }
            });
            // There are only two indicator dots. Page 0 lights index1, and every later page lights
            // index2.
            mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        index1.setVisibility(View.VISIBLE);
                        index2.setVisibility(View.INVISIBLE);
                    } else {
                        index1.setVisibility(View.INVISIBLE);
                        index2.setVisibility(View.VISIBLE);
                    }
                }
            });

            // When is_first_active is 1 and the static HomeActivity.isShowAnimation flag is set,
            // the grid jumps to its last page after 2 s, then back to page 0 after another 1.5 s.
            // The flag is then cleared, so later instances skip the animation until something sets
            // it again.
            int is_first_active = Cfg.loadInt(mContext, "is_first_active", 0);
            if (is_first_active == 1 && HomeActivity.isShowAnimation) {
                mPageMenuLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null checks guard against the view field being cleared before a
                        // delayed runnable runs, since postDelayed keeps the runnables queued
                        // after the view leaves the screen.
                        if (null != mPageMenuLayout) {
                            mPageMenuLayout.setViewPagerCount(mPageMenuLayout.getPageCount()-1);

                            mPageMenuLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != mPageMenuLayout) {
                                        mPageMenuLayout.setViewPagerCount(0);
                                    }
                                    HomeActivity.isShowAnimation = false;
                                }
                            }, 1500);
                        }

                    }
                }, 2000);
            }

        } else {
            homeNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the local date as a yyyyMMdd string. Callers only compare it for equality with a
     * stored copy, so it acts as a day key.
     */
    private String getData(){
        Calendar instance = Calendar.getInstance();
        String mYear = instance.get(Calendar.YEAR)+"";
        // Calendar months count from 0, hence the +1. Month and day are zero padded to two digits:
        // month 3, day 7 gives the year followed by "0307".
        String mMonth = (instance.get(Calendar.MONTH) < 9 ? "0" : "") + (instance.get(Calendar.MONTH)+1);
        String mDay = (instance.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + instance.get(Calendar.DAY_OF_MONTH);
        return mYear + mMonth + mDay;
    }

    /**
     * Returns true at most once per calendar day. The first call on a new day, or the very first
     * call ever, stores today's key under "first_animation" and returns true, and later calls that
     * day return false. Because the check writes as it reads, calling it only to inspect the state
     * uses up that day's showing.
     */
    private boolean isShowAnimation() {
        //判断是否已经播放过动画
        String nowTime = getData();
        Log.e(TAG, "nowTime ==" + nowTime);
        String firstTime = Cfg.loadStr(mContext, "first_animation", "");

        if (EmptyUtils.isEmpty(firstTime)) {
            Cfg.saveStr(mContext, "first_animation", nowTime);
            return true;
        } else {
            if (nowTime.equals(firstTime)) {
                return false;
            } else {
                Cfg.saveStr(mContext, "first_animation", nowTime);
                return true;
            }
        }
    }

    /**
     * A read-only check. It returns true when no tap date is stored under "leabel" or when the
     * stored date is not today. The key is written only by the navigation click handler.
     */
    private boolean isShowLabel() {
        //判断今天是否已经点击过标签
        String nowTime = getData();
        Log.e(TAG, "nowTime ==" + nowTime);
        String firstTime = Cfg.loadStr(mContext, "leabel", "");

        if (EmptyUtils.isEmpty(firstTime)) {
            return true;
        } else {
            if (nowTime.equals(firstTime)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 新品上线推荐(图文模式)
     */
    private void setColumnFiveData() {
        // Builds the horizontal card strip from the kapian list. A null mData returns early and
        // leaves the strip as inflated, while an empty or null list hides it.
        if (null == mData) {
            return;
        }
        final List<CardBean> homeCard = mData.getKapian();
        if (homeCard != null && homeCard.size() > 0) {

            homeHorizontalList.setVisibility(View.VISIBLE);

            for (int index = 0; index < homeCard.size(); index++) {
                // Colors cycle through the four-entry palette. The fifth card (index 4) gets index
                // 4 % 4 = 0, so it reuses home_bottom_1. The color is written into each CardBean
                // of mData, so the adapter reads it straight from the beans.
                int colorPositions = index % homeCardColor.length;
                int colorRes = homeCardColor[colorPositions];
                int color = ContextCompat.getColor(mContext, colorRes);
                homeCard.get(index).setColor(color);
            }
            LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
             //创建适配器
            HomeHorizontlaAdapter madapter = new HomeHorizontlaAdapter(R.layout.home_horizontal_list_item, homeCard);
            //绑定适配器
            homeHorizontalList.setFocusable(false);
            homeHorizontalList.setLayoutManager(llm);
            homeHorizontalList.setAdapter(madapter);

            madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The card is read from the same list the adapter was built with, so the click
                    // position indexes the bound data.
                    CardBean cardBean = homeCard.get(position);
                    Utils.baiduTongJi(mContext, "061", cardBean.getTitle());

                    String type = cardBean.getType();
                    String qid = cardBean.getQid();
                    String url = cardBean.getUrl();
                    // Statistics are recorded before routing, even when neither a URL nor a qid is
                    // present and nothing opens.
                    YmStatistics.getInstance().tongjiApp(cardBean.getEvent_params());

                    // A URL starting with "http" goes to WebUrlTypeUtil, and one starting with
                    // "type" is already a descriptor passed through unchanged. Otherwise a
                    // descriptor is built from the card type plus whichever of url and qid exist.
                    // Example: type "1", url "abc" and qid "9" give
                    // "type:eq:1:and:link:eq:abc:and:id:eq:9".
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                    } else if (!TextUtils.isEmpty(url) && url.startsWith("type")) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
                    } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(qid)) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, "type:eq:" + type + ":and:link:eq:" + url + ":and:id:eq:" + qid);
                    } else if (!TextUtils.isEmpty(url)) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, "type:eq:" + type + ":and:link:eq:" + url);
                    } else if (!TextUtils.isEmpty(qid)) {
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, "type:eq:" + type + ":and:id:eq:" + qid);
                    }
                }
            });

        } else {
            homeHorizontalList.setVisibility(View.GONE);
        }
    }


    /**
     * Puts a ScrollerViewpager scroller with a 1500 ms scroll duration into the given pager. Later
     * page changes, including programmatic ones, animate over that time.
     */
    private void setViewPagerScrollSpeed(ViewPager viewPager) {
        ScrollerViewpager.ViewPagerScroller scroller = new ScrollerViewpager.ViewPagerScroller(getActivity());
        scroller.setScrollDuration(1500);
        scroller.initViewPagerScroll(viewPager);
    }


    /**
     * When both colors start with "#", the background becomes a top-to-bottom gradient from
     * firstColor to secondColor. When only one does, that color is used flat. When neither does,
     * or a NumberFormatException comes out of parsing either color, the background falls back to
     * white. A null mTopBackground returns without changing anything.
     */
    private void setGradientBackground(String firstColor, String secondColor) {
        if (null == mTopBackground) {
            return;
        }
        try {
            if (firstColor.startsWith("#") && secondColor.startsWith("#")) {
                int colorDownLeft = Utils.setCustomColor(firstColor);
                int colorUpRight = Utils.setCustomColor(secondColor);
                GradientDrawable transEnBlack = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorDownLeft, colorUpRight});
                mTopBackground.setBackground(transEnBlack);
            } else if (firstColor.startsWith("#")) {
                int colorDownLeft = Utils.setCustomColor(firstColor);
                mTopBackground.setBackgroundColor(colorDownLeft);
            } else if (secondColor.startsWith("#")) {
                int colorUpRight = Utils.setCustomColor(secondColor);
                mTopBackground.setBackgroundColor(colorUpRight);
            } else {
                mTopBackground.setBackgroundColor(Utils.getLocalColor(mContext, com.just.library.R.color.white));
            }
        } catch (NumberFormatException e) {
            mTopBackground.setBackgroundColor(Utils.getLocalColor(mContext, com.just.library.R.color.white));
        }
    }


    private void onInvisible() {
    }


    private void onVisible() {

    }


    /**
     * View holder for TaoTagItem cells that shows an image and a title. As an inner class it loads
     * images through the enclosing fragment's mContext rather than the context passed to onBind,
     * and it can only be created from a HomeTopFragment instance.
     */
    public class NavAdapterViewHolder extends Holder<TaoTagItem> {

        private ImageView tagImg;
        private TextView tagTitle;

        NavAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(@NonNull View itemView) {
            tagImg = itemView.findViewById(R.id.tag_img);
            tagTitle = itemView.findViewById(R.id.tag_title);
        }

        @Override
        public void onBind(Context context, List<TaoTagItem> listdata, @Nullable TaoTagItem module, int position) {
            // A null item leaves the cell's previous image and title in place. The Glide load is
            // skipped on a destroyed context, but the title is still set.
            if (module == null) return;
            if (!Utils.isDestroy(mContext)) {
                Glide.with(mContext).load(module.getImg()).into(tagImg);
            }
            tagTitle.setText(module.getTitle());
        }
    }

}
