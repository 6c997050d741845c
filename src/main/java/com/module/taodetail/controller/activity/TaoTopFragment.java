/*
 * Builds the top part of a listing page from one TaoBean taken from the fragment arguments. The
 * sections are a banner, a five-column icon grid, a paged icon menu, a metro strip, a flash-sale
 * row with a countdown, a rank-card row and a business-district row. initView reads the bean and
 * borrows the host activity's background view. initData then fills each section, and every loader
 * shows its section only when its data is present. Item taps send the item's event parameters to
 * YmStatistics before opening a web page, an in-app route or the detail activity, and banner page
 * changes repaint the shared background with each image's colours.
 */
package com.module.taodetail.controller.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.ui.HomeBanner;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.view.AbstractHolder;
import com.module.home.view.HomeBackgroundImage;
import com.module.home.view.IndicatorView;
import com.module.home.view.PageMenuLayout;
import com.module.home.view.PageMenuViewHolderCreator;
import com.module.home.view.TaoMetroListView;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.controller.activity.adapter.BusinessHosAdapter;
import com.module.taodetail.controller.activity.adapter.FlashSaleAdapter;
import com.module.taodetail.controller.activity.adapter.RankCardAdapter;
import com.module.taodetail.controller.activity.adapter.TaoTopFiveBallAdapter;
import com.module.taodetail.model.bean.BusinessDistrict;
import com.module.taodetail.model.bean.FlashSaleSpecial;
import com.module.taodetail.model.bean.FocusImg;
import com.module.taodetail.model.bean.NavBoard;
import com.module.taodetail.model.bean.RankCardData;
import com.module.taodetail.model.bean.RankList;
import com.module.taodetail.model.bean.TaoBean;
import com.module.taodetail.model.bean.TaoList;
import com.module.taodetail.view.CommonItemDecoration;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.TaoCityCountView;
import com.oblanex.view.TimerTextView;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TaoTopFragment extends YMBaseFragment {

    /**
     * Set in onCreateView from ButterKnife.bind and released in onDestroyView; each new view gets
     * a new Unbinder.
     */
    Unbinder unbinder;
    @BindView(R.id.home_tablayout_top_banner)
    HomeBanner mTopBanner;
    @BindView(R.id.tao_top_five_list)
    RecyclerView taoTopFiveList;
    @BindView(R.id.page_menu_layout)
    PageMenuLayout<NavBoard> mPageMenuLayout;
    @BindView(R.id.main_home_entrance_indicator)
    IndicatorView mIndicatorView;
    @BindView(R.id.index1)
    View index1;
    @BindView(R.id.index2)
    View index2;
    @BindView(R.id.home_navigation_638)
    LinearLayout homeNavigation638;
    @BindView(R.id.metro_top_list)
    TaoMetroListView metroTopList;
    @BindView(R.id.flash_sale_layout)
    RelativeLayout flashSaleLayout;
    @BindView(R.id.flash_sale_text)
    TextView flashSaleText;
    @BindView(R.id.flash_sale_count_view)
    TaoCityCountView flashSaleCountView;
    @BindView(R.id.flash_sale_list)
    RecyclerView flashSaleList;
    @BindView(R.id.rank_card_desc_click)
    LinearLayout rankCardDescClick;
    @BindView(R.id.rank_card_title)
    TextView rankCardTitle;
    @BindView(R.id.rank_card_desc)
    TextView rankCardDesc;
    @BindView(R.id.rank_card_list)
    RecyclerView rankCardList;
    @BindView(R.id.rank_card_container)
    RelativeLayout rankCardContainer;
    @BindView(R.id.business_hos_title)
    TextView businessHosTitle;
    @BindView(R.id.business_hos_list)
    RecyclerView businessHosList;
    @BindView(R.id.business_hos_layout)
    RelativeLayout businessHosLayout;

    /**
     * Lets the banner page-change listener be attached only on the first loadTopBanner call that
     * has images.
     */
    private boolean isFirst = true;
    private boolean isAddDecoration;
    /**
     * Keeps the grid's spacing decoration from being added more than once, since each
     * addItemDecoration call on a RecyclerView adds another decoration on top of the previous
     * ones.
     */
    private boolean isAddDecoration2;
    /**
     * Null when the fragment was created without arguments; every load method checks it before
     * reading its sections.
     */
    private TaoBean mData;
    /**
     * Background view owned by the host TaoActivity752, shared so banner page changes can recolour
     * it; while it is null, setGradientBackground does nothing.
     */
    public HomeBackgroundImage mTopBackground;

    public TaoTopFragment() {

    }

    /**
     * The bean must be Parcelable and is stored under the "data" key, which initView reads back,
     * so the two keys must stay equal.
     */
    public static TaoTopFragment newInstance(TaoBean taoBean) {
        TaoTopFragment fragment = new TaoTopFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", taoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tao_top_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(); binding the returned root fills every @BindView
        // field of this fragment.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }

        // mContext is cast to TaoActivity752, so this fragment expects that activity as its host;
        // any other host type throws ClassCastException here.
        TaoActivity752 mActivity = (TaoActivity752) mContext;
        if (mActivity != null) {
            mTopBackground = mActivity.homeTopBackground;
        }
    }

    @Override
    protected void initData(View v) {
        // Each loader works on its own section and its own fields, so their order here does not
        // change the result.
        loadTopBanner();
        loadTopBall();
        metroTopList.initView(mData.getMetro());
        loadFlashSale();
        loadRankCard();
        loadBusiness();
    }

    /**
     * Feeds the banner the image URLs in list order, so banner position i matches
     * focusImgs.get(i); the click handler and the background colouring both rely on this index
     * match.
     */
    private void loadTopBanner() {
        if (mData != null) {
            final List<FocusImg> focusImgs = mData.getFocus_img();
            if (!EmptyUtils.isEmpty(focusImgs)) {
                mTopBanner.setVisibility(View.VISIBLE);
                List<String> imgList = new ArrayList<>();
                if (!EmptyUtils.isEmpty(focusImgs)) {
                    for (FocusImg focusImg : focusImgs) {
                        imgList.add(focusImg.getImg());
                    }
                    mTopBanner.setImagesData(imgList);
                    mTopBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Taps that Utils.isFastDoubleClick reports as too quick after the
                            // previous one are dropped before anything is logged.
                            if (Utils.isFastDoubleClick()) {
                                return;
                            }
                            FocusImg focusImg = focusImgs.get(position);
                            if (focusImg != null) {
                                String url = focusImg.getUrl();
                                HashMap<String, String> eventParams = focusImg.getEvent_params();
                                YmStatistics.getInstance().tongjiApp(eventParams);
                                // The tapped image's URL is routed through WebUrlTypeUtil together
                                // with "1" and that image's qid.
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "1", focusImgs.get(position).getQid());
                            }
                        }
                    });
                }
                // Only the first load with images attaches the page listener; the listener keeps
                // the focusImgs list captured on that call.
                if (isFirst) {
                    mTopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            setTopBackground(position, focusImgs);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    isFirst = false;
                }
            } else {
                mTopBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the colour field of the focus image at position, clamped into 0..size-1, and paints
     * mTopBackground from it. For example, position 7 with three images uses index 2, and a colour
     * "#112233,#445566" is split into two values for a top-to-bottom gradient. A colour with no
     * comma makes split[1] throw; the catch logs it and the background is left unchanged. An empty
     * list or an empty colour also leaves the background unchanged.
     */
    public void setTopBackground(int position, List<FocusImg> focusImgs) {
        try {
            if (!EmptyUtils.isEmpty(focusImgs)) {
                if (position < 0) {
                    position = 0;
                }
                String color = focusImgs.get(position > focusImgs.size() - 1 ? focusImgs.size() - 1 : position).getColor();
                if (!EmptyUtils.isEmpty(color)) {
                    String[] split = color.split(",");
                    setGradientBackground(split[0], split[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * nav_board holds groups of entries: group 0 fills the five-column grid and group 1 fills the
     * paged menu, and each is shown or hidden on its own. If the outer list is empty, neither
     * view's visibility is changed.
     */
    private void loadTopBall() {
        if (mData != null) {
            final List<List<NavBoard>> navBoard = mData.getNav_board();
            if (!EmptyUtils.isEmpty(navBoard)) {
                if (!EmptyUtils.isEmpty(navBoard.get(0))) {
                    taoTopFiveList.setVisibility(View.VISIBLE);
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);  //创建布局管理
                    final List<NavBoard> navBoards = navBoard.get(0);
                    taoTopFiveList.setLayoutManager(layoutManager);
                    TaoTopFiveBallAdapter adapter = new TaoTopFiveBallAdapter(R.layout.tao_top_five_list_item, navBoards);
                    taoTopFiveList.setAdapter(adapter);
                    if (!isAddDecoration2) {
                        // Spacing values are converted from dp to pixels with Utils.dip2px before
                        // they reach the decoration.
                        taoTopFiveList.addItemDecoration(new CommonItemDecoration(Utils.dip2px(18), 0, Utils.dip2px(10), Utils.dip2px(17), Utils.dip2px(10), 0));
                        isAddDecoration2 = true;
                    }
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Grid items with an empty URL are ignored, before any statistics are
                            // sent.
                            String url = navBoards.get(position).getUrl();
                            if (EmptyUtils.isEmpty(url)) {
                                return;
                            }
                            HashMap<String, String> eventParams = navBoards.get(position).getEvent_params();
                            YmStatistics.getInstance().tongjiApp(eventParams);
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, url);
                        }
                    });
                } else {
                    taoTopFiveList.setVisibility(View.GONE);
                }

                // The size check guards get(1) when the data holds only the first group.
                if (navBoard.size() > 1 && !EmptyUtils.isEmpty(navBoard.get(1))) {
                    homeNavigation638.setVisibility(View.VISIBLE);
                    final List<NavBoard> navBoards = navBoard.get(1);

                    // Each page item loads its image with Glide, shows its title, and on tap logs
                    // its event parameters and opens its URL.
                    mPageMenuLayout.setPageDatas(navBoards, new PageMenuViewHolderCreator() {
                        @Override
                        public AbstractHolder createHolder(View itemView) {
                            return new AbstractHolder<NavBoard>(itemView) {
                                ImageView tagImg;
                                TextView tagTitle;
                                FrameLayout tagView;

                                @Override
                                protected void initView(View itemView) {
                                    tagView = itemView.findViewById(R.id.tag_view);
                                    tagImg = itemView.findViewById(R.id.tag_img);
                                    tagTitle = itemView.findViewById(R.id.tag_title);
                                }

                                @Override
                                public void bindView(RecyclerView.ViewHolder holder, final NavBoard bean, final int position) {
                                    Glide.with(mContext)
                                            .load(bean.getImg())
                                            .into(tagImg);
                                    tagTitle.setText(bean.getTitle());
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NavBoard navBoard = navBoards.get(position);
                                            HashMap<String, String> eventParams = navBoards.get(position).getEvent_params();
                                            YmStatistics.getInstance().tongjiApp(eventParams);
                                            WebViewUrlLoading.getInstance().showWebDetail(mContext, navBoard.getUrl());
                                        }
                                    });
                                }
                            };
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.tao_item_tao_tag;
                        }
                    });
                    // Two page listeners are set in turn: this one shows index1 for page 0 and
                    // index2 for any other page, and the next one moves mIndicatorView to the
                    // selected page.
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
                    mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            mIndicatorView.setCurrentIndicator(position);
                        }
                    });
                } else {
                    homeNavigation638.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the flash-sale block whenever the special object exists. The countdown appears only
     * for a positive end_time, and the product row only for a non-empty tao_list.
     */
    private void loadFlashSale() {   //限时特卖
        if (mData != null) {
            final FlashSaleSpecial flashSaleSpecial = mData.getFlash_sale_special();
            if (flashSaleSpecial != null) {
                flashSaleLayout.setVisibility(View.VISIBLE);
                flashSaleText.setText(flashSaleSpecial.getTitle());
                int endTime = flashSaleSpecial.getEnd_time();
                if (endTime > 0) {
                    flashSaleCountView.setVisibility(View.VISIBLE);
                    // The current time, formatted as yyyy-MM-dd HH:mm:ss, and the converted
                    // end_time go to Utils.getTimeSub; only the first four elements of the array
                    // it returns reach the countdown, so that array must hold at least four.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();

                    String nowDate = sDateFormat.format(date);
                    String stampToPhpDate = Utils.stampToPhpDate(String.valueOf(endTime));
                    long[] diff = Utils.getTimeSub(nowDate, stampToPhpDate);

                    long[] long5 = {diff[0], diff[1], diff[2], diff[3]};
                    flashSaleCountView.setTimes(long5);

                    // beginRun is called only when the view is not already running, so a later
                    // call just replaces the times.
                    if (!flashSaleCountView.isRun()) {
                        flashSaleCountView.beginRun();
                    }

                    // When the countdown ends, the callback hides only the timer; the flash-sale
                    // title and product row stay visible.
                    flashSaleCountView.setTimeCallBack(new TimerTextView.TimeCallBack() {
                        @Override
                        public void timeCallBack() {
                            flashSaleCountView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    flashSaleCountView.setVisibility(View.GONE);
                }

                final List<TaoList> taoList = flashSaleSpecial.getTao_list();
                if (!EmptyUtils.isEmpty(taoList)) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);  //创建布局管理
                    flashSaleList.setLayoutManager(layoutManager);
                    FlashSaleAdapter adapter = new FlashSaleAdapter(R.layout.tao_city_flash_sale_item, taoList);
                    flashSaleList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            TaoList taoList1 = taoList.get(position);
                            // A null product entry makes the tap do nothing.
                            if (taoList1 == null) {
                                return;
                            }

                            int id = taoList1.getId();
                            HashMap<String, String> eventParams = taoList1.getEvent_params();
                            YmStatistics.getInstance().tongjiApp(eventParams);
                            Intent intent = new Intent(mContext, TaoDetailActivity.class);
                            // The detail activity receives the product id as a string, with fixed
                            // "source" and "objid" extras.
                            intent.putExtra("id", id + "");
                            intent.putExtra("source", "96");
                            intent.putExtra("objid", "0");
                            mContext.startActivity(intent);
                        }
                    });

                    // A "look more" image is appended as a horizontal footer after the last
                    // product; tapping it routes the special's own URL through WebUrlTypeUtil.
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = Utils.dip2px(6);
                    layoutParams.rightMargin = Utils.dip2px(14);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setBackgroundResource(R.drawable.look_more);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看更多跳转
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(flashSaleSpecial.getUrl());
                        }
                    });
                    adapter.addFooterView(imageView, -1, LinearLayout.HORIZONTAL);

                }
            } else {
                flashSaleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs both the rank-card object and a non-empty rank_list. Unlike the other loaders, it also
     * hides its container when mData is null.
     */
    private void loadRankCard() {
        if (mData != null) {
            RankCardData rankCardData = mData.getRank_card_data();
            if (rankCardData != null && !EmptyUtils.isEmpty(rankCardData.getRank_list())) {
                rankCardContainer.setVisibility(View.VISIBLE);
                rankCardTitle.setText(rankCardData.getTitle());
                rankCardDesc.setText(rankCardData.getMetro_text());
                // The description area logs the card's event parameters and opens its metro_url.
                rankCardDescClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> eventParams = rankCardData.getEvent_params();
                        YmStatistics.getInstance().tongjiApp(eventParams);
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, rankCardData.getMetro_url());
                    }
                });
                final List<RankList> rankList = rankCardData.getRank_list();
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);  //创建布局管理
                rankCardList.setLayoutManager(layoutManager);
                RankCardAdapter adapter = new RankCardAdapter(R.layout.rank_card_item, rankList);
                rankCardList.setAdapter(adapter);
                // Each rank item logs its own event parameters and opens its own URL.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HashMap<String, String> eventParams = rankList.get(position).getEvent_params();
                        YmStatistics.getInstance().tongjiApp(eventParams);
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, rankList.get(position).getUrl());
                    }
                });
            } else {
                rankCardContainer.setVisibility(View.GONE);
            }
        } else {
            rankCardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out one horizontal row of business districts. A tap on a null entry does nothing; any
     * other tap logs that entry's event parameters and opens its jump_url.
     */
    private void loadBusiness() {
        if (mData != null) {
            final List<BusinessDistrict> businessDistrict = mData.getBusiness_district();
            if (!EmptyUtils.isEmpty(businessDistrict)) {
                businessHosLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);  //创建布局管理
                businessHosList.setLayoutManager(layoutManager);
                BusinessHosAdapter adapter = new BusinessHosAdapter(R.layout.business_hos_list_item, businessDistrict);
                businessHosList.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BusinessDistrict businessDistrict1 = businessDistrict.get(position);
                        if (businessDistrict1 == null) {
                            return;
                        }
                        String jump_url = businessDistrict.get(position).getJump_url();
                        HashMap<String, String> eventParams = businessDistrict.get(position).getEvent_params();
                        YmStatistics.getInstance().tongjiApp(eventParams);
                        WebViewUrlLoading.getInstance().showWebDetail(mContext, jump_url);
                    }
                });
            } else {
                businessHosLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Both colours must start with "#" to form the two-stop top-to-bottom gradient. If only one
     * does, that one is used as a solid colour. If neither does, or Utils.setCustomColor throws
     * NumberFormatException, the background falls back to the library's white. For example,
     * ("#fff000", "abc") gives a solid fill of the first colour.
     */
    private void setGradientBackground(String color1, String color2) {
        if (mTopBackground != null) {
            try {
                if (color1.startsWith("#") && color2.startsWith("#")) {
                    int color[] = new int[]{
                            Utils.setCustomColor(color1),
                            Utils.setCustomColor(color2)
                    };
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
                    mTopBackground.setBackground(gradientDrawable);
                } else if (color1.startsWith("#")) {
                    mTopBackground.setBackgroundColor(Utils.setCustomColor(color1));
                } else if (color2.startsWith("#")) {
                    mTopBackground.setBackgroundColor(Utils.setCustomColor(color2));
                } else {
                    mTopBackground.setBackgroundColor(Utils.getLocalColor(mContext, com.just.library.R.color.white));
                }
            } catch (NumberFormatException e) {
                mTopBackground.setBackgroundColor(Utils.getLocalColor(mContext, com.just.library.R.color.white));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
