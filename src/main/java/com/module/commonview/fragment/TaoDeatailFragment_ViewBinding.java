/*
 * Binds the views of a fragment's detail layout onto that fragment's fields, and later releases
 * them. The constructor looks up each view by resource id inside the given root view and assigns
 * it to a field on the fragment. For 23 of those views it also attaches a click listener that
 * forwards to the fragment's single onViewClicked method, and it keeps its own reference to each
 * of them. unbind must run exactly once after construction: it nulls every bound fragment field,
 * detaches those 23 listeners through the kept references, and fails if called a second time.
 */
package com.module.commonview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.commonview.view.IdeaScrollView;
import com.module.commonview.view.LGallery;
import com.module.doctor.view.StaScoreBar;
import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;
import com.oblanex.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment being bound and the 23 clickable views, so that unbind can undo everything
 * the constructor set up. It implements butterknife's Unbinder, so a caller can keep it as a plain
 * Unbinder and call unbind without knowing the fragment type. Every fragment field assigned here
 * must be at least package-private, because this class lives in the same package and writes to
 * those fields directly.
 */
public class TaoDeatailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are written; it is non-null from construction until the first
     * unbind call. unbind sets it to null, and that null is how a repeated unbind is detected and
     * rejected.
     */
    private TaoDeatailFragment target;

    /**
     * Each of these fields keeps one clickable view, separate from the fragment's own field for
     * the same view. unbind nulls the fragment fields first and only then detaches listeners, so
     * it needs this second reference to reach each view. Some of these names differ from the
     * fragment field they shadow, for example mSkuDocChatView pairs with mTaoDocChat and
     * mSkuBaikeClickView with mSkuProcjetBaikeClick.
     */
    private View mSkuAskClickView;
    private View mCouponsPriceAfterClickView;
    private View mCouponsPriceAfterClick2View;
    private View mCouponsPriceAfterTipView;
    private View mMarkDownTipClickView;
    private View mSkuKanjiaContainerView;
    private View mSkuDachuContainerView;
    private View mSkuFanxianContainerView;
    private View mSkuTopVibilityView;
    private View mSkuRepayClickView;
    private View mSkuCommentKoubeiClickView;
    private View mSkuHosPhoneView;
    private View mSkuHosChatView;
    private View mHosDetaileTogaoLyView;
    private View mSkuDocChatView;
    private View mDocZhuyeRlyView;
    private View mSkuSelectProjectClickView;
    private View mSkuProjectExplainClickView;
    private View mSkuBaikeClickView;
    private View mSkuDiaryClickView;
    private View mSkuCommentAskallVisorgoneView;
    private View mSkuCommetnGoaskView;
    private View mSkuPlusContainerView;

    /**
     * Must run on the main thread, after the fragment's layout has been inflated, with source
     * being the root view that contains every id listed below. Lookups go by id within source, so
     * a view outside that hierarchy is not found even if it is on screen. The listeners capture
     * the final target parameter, so each clickable view holds a reference to the fragment until
     * unbind detaches it.
     */
    @UiThread
    public TaoDeatailFragment_ViewBinding(final TaoDeatailFragment target, View source) {
        // Stored before any lookup, but if a later lookup throws, the constructor never returns a
        // binding. The fields and listeners set up to that point then stay in place, and no unbind
        // can clear them.
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is absent from source
        // or the view is not of the given class. The quoted text names the field in that error
        // message. A layout change that drops or retypes any of these ids therefore fails binding
        // at once, instead of leaving a null field that would fail later.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        // The field name and the id differ here, as in several places below. Only the id decides
        // which view is found, so renaming the field does not affect the lookup, but the id must
        // match the layout.
        target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.tao_detail_refresh, "field 'ptrlayout'", SmartRefreshLayout.class);
        // LGallery and the other custom classes named in these lookups must be the exact class, or
        // a subclass, of the view declared in the layout, or the typed lookup throws.
        target.mLgallery = Utils.findRequiredViewAsType(source, R.id.lgallery, "field 'mLgallery'", LGallery.class);
        target.mSkuDacuPrice = Utils.findRequiredViewAsType(source, R.id.sku_dacu_price, "field 'mSkuDacuPrice'", TextView.class);
        target.mSkuDacuPriceDesc = Utils.findRequiredViewAsType(source, R.id.sku_dacu_price_desc, "field 'mSkuDacuPriceDesc'", TextView.class);
        target.mCouponsPriceAfterDesc = Utils.findRequiredViewAsType(source, R.id.coupons_price_after_desc, "field 'mCouponsPriceAfterDesc'", TextView.class);
        target.mCouponsPriceAfterIsGone = Utils.findRequiredViewAsType(source, R.id.coupons_price_after_isgone, "field 'mCouponsPriceAfterIsGone'", LinearLayout.class);
        target.mCouponsPriceAfterPlusIcon = Utils.findRequiredViewAsType(source, R.id.coupons_price_after_plus_icon, "field 'mCouponsPriceAfterPlusIcon'", ImageView.class);
        target.mCouponsPriceAfterText = Utils.findRequiredViewAsType(source, R.id.coupons_price_after_text, "field 'mCouponsPriceAfterText'", TextView.class);
        target.mSkuDacuHospriceVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_dachu_hosprice_visorgoen, "field 'mSkuDacuHospriceVisorgone'", LinearLayout.class);
        target.mSkuDacuSpec = Utils.findRequiredViewAsType(source, R.id.sku_dacu_spec, "field 'mSkuDacuSpec'", TextView.class);
        target.mSkuDacuHosprice = Utils.findRequiredViewAsType(source, R.id.sku_dacu_hosprice, "field 'mSkuDacuHosprice'", TextView.class);
        target.mSkuDacuTypePrice = Utils.findRequiredViewAsType(source, R.id.sku_dacu_typeprice, "field 'mSkuDacuTypePrice'", TextView.class);
        target.mSkuDacuBackground = Utils.findRequiredViewAsType(source, R.id.sku_dacu_background, "field 'mSkuDacuBackground'", ImageView.class);
        target.mSkuPriceVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_price_visorgone, "field 'mSkuPriceVisorgone'", LinearLayout.class);
        target.mSkuConposVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_conpos_visorgone, "field 'mSkuConposVisorgone'", LinearLayout.class);
        target.mSkuConposPrice = Utils.findRequiredViewAsType(source, R.id.sku_conpns_price, "field 'mSkuConposPrice'", TextView.class);
        target.mSkuTimeContainer = Utils.findRequiredViewAsType(source, R.id.sku_time_container, "field 'mSkuTimeContainer'", LinearLayout.class);
        // Same typed lookup, wrapped over two lines. The low-price block is bound as a
        // FrameLayout, so the layout must declare that id as a FrameLayout or a subclass of it.
        target.mSkuLowPriceVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_low_price_visorgone, "field 'mSkuLowPriceVisorgone'",
                FrameLayout.class);
        target.mSkuLowPriceTxt = Utils.findRequiredViewAsType(source, R.id.sku_low_price_txt, "field 'mSkuLowPriceTxt'", TextView.class);
        // Scratch variable reused by every clickable binding below. Each use finds the view once,
        // then casts it for the fragment field, stores it for unbind, and attaches the listener,
        // all on the same instance.
        View view;
        // The untyped lookup comes first because the same view is needed both as a typed field and
        // as a plain View for the listener. Its message names both the field and the click method,
        // so a missing id reports which handler lost its view.
        view = Utils.findRequiredView(source, R.id.sku_ask_click, "field 'mSkuLowAskClick' and method 'onViewClicked'");
        // castView performs the type check that findRequiredViewAsType does in one step. A type
        // mismatch throws here, after the view was found but before any listener is attached.
        target.mSkuLowAskClick = Utils.castView(view, R.id.sku_ask_click, "field 'mSkuLowAskClick'", FrameLayout.class);
        // Kept so that unbind can later clear this listener even though the fragment field has
        // already been nulled by then.
        mSkuAskClickView = view;
        // DebouncingOnClickListener uses one enabled flag shared by all instances. After a click
        // is accepted, it ignores further clicks on this or any other debounced view until a
        // posted task re-enables it. Two quick taps on different buttons in this fragment
        // therefore deliver only the first tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this class routes to this same method and passes the
                // clicked view itself. The fragment must tell the clicks apart by that view, for
                // example by its id. A new clickable view needs a matching branch there, or its
                // click has no effect.
                target.onViewClicked(v);
            }
        });
        // The first of two coupon-price click areas. The second, just below, uses its own id but
        // is routed to the same handler.
        view = Utils.findRequiredView(source, R.id.coupons_price_after_click, "field 'mCouponsPriceAfterClick' and method 'onViewClicked'");
        target.mCouponsPriceAfterClick = Utils.castView(view, R.id.coupons_price_after_click, "field 'mCouponsPriceAfterClick'", RelativeLayout.class);
        mCouponsPriceAfterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Paired with the binding above. Each area keeps its own stored view, so unbind detaches
        // both.
        view = Utils.findRequiredView(source, R.id.coupons_price_after_click2, "field 'mCouponsPriceAfterClick2' and method 'onViewClicked'");
        target.mCouponsPriceAfterClick2 = Utils.castView(view, R.id.coupons_price_after_click2, "field 'mCouponsPriceAfterClick2'", RelativeLayout.class);
        mCouponsPriceAfterClick2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two coupon containers are bound only for display changes and get no listener. Taps
        // on them reach the handler only when they land inside one of the clickable areas bound
        // above.
        target.mCouponsPriceAfterContainer = Utils.findRequiredViewAsType(source, R.id.coupons_price_after_container,
                "field 'mCouponsPriceAfterContainer'", LinearLayout.class);
        target.mCouponsPriceAfterContainer2 = Utils.findRequiredViewAsType(source, R.id.coupons_price_after_container2,
                "field 'mCouponsPriceAfterContainer2'", LinearLayout.class);
        target.mSkuDacuVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_dacu_visorgone, "field 'mSkuDacuVisorgone'", RelativeLayout.class);
        target.mSkuDacuShenyu = Utils.findRequiredViewAsType(source, R.id.sku_dacu_shenyu, "field 'mSkuDacuShenyu'", TextView.class);
        target.mSkuShenyu = Utils.findRequiredViewAsType(source, R.id.sku_shenyu, "field 'mSkuShenyu'", TextView.class);
        // An ImageView used as a click target. Clicks go through the same debounced route and
        // shared handler as the layout-based targets.
        view = Utils.findRequiredView(source, R.id.coupons_price_after_tip, "field 'mCouponsPriceAfterTip' and method 'onViewClicked'");
        target.mCouponsPriceAfterTip = Utils.castView(view, R.id.coupons_price_after_tip, "field 'mCouponsPriceAfterTip'", ImageView.class);
        mCouponsPriceAfterTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Title and description are plain text fields with no listener. The fragment fills them,
        // and this class only supplies the references.
        target.mSkuTitle = Utils.findRequiredViewAsType(source, R.id.sku_title, "field 'mSkuTitle'", TextView.class);
        target.mSkuDesc = Utils.findRequiredViewAsType(source, R.id.sku_desc, "field 'mSkuDesc'", TextView.class);
        // The markdown tip container is the clickable part. Its icon and text, bound next, have no
        // listeners of their own, so taps on them are handled through the container.
        view = Utils.findRequiredView(source, R.id.mark_down_tip_click, "field 'mMarkDownTipClick' and method 'onViewClicked'");
        target.mMarkDownTipClick = Utils.castView(view, R.id.mark_down_tip_click, "field 'mMarkDownTipClick'", LinearLayout.class);
        mMarkDownTipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound separately from its clickable parent so the fragment can change the icon and the
        // text without looking them up again.
        target.mMarkDownTipIcon = Utils.findRequiredViewAsType(source, R.id.mark_down_tip_icon, "field 'mMarkDownTipIcon'", ImageView.class);
        target.mMarkDownTipText = Utils.findRequiredViewAsType(source, R.id.mark_down_tip_text, "field 'mMarkDownTipText'", TextView.class);
        target.mSkuCommonPrice = Utils.findRequiredViewAsType(source, R.id.sku_common_price, "field 'mSkuCommonPrice'", TextView.class);
        target.mSkuCommonSpec = Utils.findRequiredViewAsType(source, R.id.sku_common_spec, "field 'mSkuCommonSpec'", TextView.class);
        target.mSkuHosprice = Utils.findRequiredViewAsType(source, R.id.sku_hosprice, "field 'mSkuHosprice'", TextView.class);
        target.mSkuDisscount = Utils.findRequiredViewAsType(source, R.id.sku_disscount, "field 'mSkuDisscount'", TextView.class);
        // The id and the field name differ. The id sku_plus_visorgone fills
        // mSkuCommonPlusVisorgone, which is a different view from the clickable sku_plus_container
        // bound near the end.
        target.mSkuCommonPlusVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_plus_visorgone, "field 'mSkuCommonPlusVisorgone'",
                LinearLayout.class);
        target.mSkuCompriceVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_comprice_visorgone, "field 'mSkuCompriceVisorgone'",
                RelativeLayout.class);
        // The id is spelled voiorgone and the field Hsoprice. Both spellings must stay as they
        // are, because the id must match the layout and the field must match the fragment.
        target.mSkuHsopriceVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_hosprice_voiorgone, "field 'mSkuHsopriceVisorgone'",
                LinearLayout.class);
        target.mSkuPlusPrice = Utils.findRequiredViewAsType(source, R.id.sku_plus_price, "field 'mSkuPlusPrice'", TextView.class);
        target.mSkuCity = Utils.findRequiredViewAsType(source, R.id.sku_city, "field 'mSkuCity'", TextView.class);
        target.mSkuActContainer = Utils.findRequiredViewAsType(source, R.id.sku_act_container, "field 'mSkuActContainer'", LinearLayout.class);
        target.mSkuRecruitContainer = Utils.findRequiredViewAsType(source, R.id.sku_recruit_container, "field 'mSkuRecruitContainer'",
                RelativeLayout.class);
        target.mSkuRecruitTitle = Utils.findRequiredViewAsType(source, R.id.sku_recruit_title, "field 'mSkuRecruitTitle'", TextView.class);
        // Clickable container whose content text is bound next without a listener, following the
        // same container-then-content pattern as the markdown tip.
        view = Utils.findRequiredView(source, R.id.sku_kanjia_container, "field 'mSkuKanjiaContainer' and method 'onViewClicked'");
        target.mSkuKanjiaContainer = Utils.castView(view, R.id.sku_kanjia_container, "field 'mSkuKanjiaContainer'", RelativeLayout.class);
        mSkuKanjiaContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuKanjiaContent = Utils.findRequiredViewAsType(source, R.id.sku_kanjia_content, "field 'mSkuKanjiaContent'", TextView.class);
        // The dachu container follows the same pattern. Its own field and its stored view are both
        // needed, because unbind clears them separately.
        view = Utils.findRequiredView(source, R.id.sku_dachu_container, "field 'mSkuDachuContainer' and method 'onViewClicked'");
        target.mSkuDachuContainer = Utils.castView(view, R.id.sku_dachu_container, "field 'mSkuDachuContainer'", RelativeLayout.class);
        mSkuDachuContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuDachuContent = Utils.findRequiredViewAsType(source, R.id.sku_dachu_content, "field 'mSkuDachuContent'", TextView.class);
        // Unlike the containers around it, the VIP container gets no listener here, so taps on it
        // reach onViewClicked only if the fragment attaches a listener itself.
        target.mSkuVipContainer = Utils.findRequiredViewAsType(source, R.id.sku_vip_container, "field 'mSkuVipContainer'", RelativeLayout.class);
        target.mSkuVipContent = Utils.findRequiredViewAsType(source, R.id.sku_vip_text, "field 'mSkuVipContent'", TextView.class);
        // The cash-back container is clickable. The separate ll_fanxian, tv_fanxian and
        // tv_fanxian_des views bound at the end are display-only.
        view = Utils.findRequiredView(source, R.id.sku_fanxian_container, "field 'mSkuFanxianContainer' and method 'onViewClicked'");
        target.mSkuFanxianContainer = Utils.castView(view, R.id.sku_fanxian_container, "field 'mSkuFanxianContainer'", RelativeLayout.class);
        mSkuFanxianContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuFanxianContent = Utils.findRequiredViewAsType(source, R.id.sku_fanxian_content, "field 'mSkuFanxianContent'", TextView.class);
        // Bound as a TextView, with no listener attached in this class.
        target.mSkuRecruitBtn = Utils.findRequiredViewAsType(source, R.id.sku_recruit_goapply, "field 'mSkuRecruitBtn'", TextView.class);
        // Clickable top row. Its split bar, title and service views below are bound for display
        // only.
        view = Utils.findRequiredView(source, R.id.sku_top_vibility, "field 'mSkuTopVibility' and method 'onViewClicked'");
        target.mSkuTopVibility = Utils.castView(view, R.id.sku_top_vibility, "field 'mSkuTopVibility'", RelativeLayout.class);
        mSkuTopVibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with the untyped lookup, so no class check is made and any view type at this id is
        // accepted. The fragment field can only use View methods on it without a cast.
        target.mSkuSplitBar = Utils.findRequiredView(source, R.id.sku_split_bar, "field 'mSkuSplitBar'");
        target.mSkuTopTitle = Utils.findRequiredViewAsType(source, R.id.sku_top_title, "field 'mSkuTopTitle'", TextView.class);
        target.mSkuServiceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'mSkuServiceTitle'", TextView.class);
        // Despite the click in its name and id, this container gets no listener from this class.
        target.mSkuServiceJumpClick = Utils.findRequiredViewAsType(source, R.id.service_jump_click, "field 'mSkuServiceJumpClick'",
                RelativeLayout.class);
        // FlowLayout is the app's own container, and the tags inside it are not bound here. Only
        // the container itself is bound.
        target.mSkuTagLlt = Utils.findRequiredViewAsType(source, R.id.sku_tag_llt, "field 'mSkuTagLlt'", FlowLayout.class);
        // The id says click but the field says visorgone, and no listener is attached. The view is
        // bound only for the fragment's own use.
        target.mSkuMetroVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_metro_click, "field 'mSkuMetroVisorgone'", RelativeLayout.class);
        target.mSkuMetroContent = Utils.findRequiredViewAsType(source, R.id.sku_metro_content, "field 'mSkuMetroContent'", TextView.class);
        target.mSkuMetroImg = Utils.findRequiredViewAsType(source, R.id.sku_metro_img, "field 'mSkuMetroImg'", ImageView.class);
        // First of two group rows with the same shape: image, name, completed count, timer, button
        // and row container. The ids end in 1 or 2, and each row's fields carry the same suffix.
        target.mGroupUserImg1 = Utils.findRequiredViewAsType(source, R.id.group_user_img1, "field 'mGroupUserImg1'", ImageView.class);
        target.mGroupUserName1 = Utils.findRequiredViewAsType(source, R.id.group_user_name1, "field 'mGroupUserName1'", TextView.class);
        target.mGroupCompletePeople1 = Utils.findRequiredViewAsType(source, R.id.group_complete_people1, "field 'mGroupCompletePeople1'", TextView.class);
        // Bound as TimerTextView, the app's own class, so the layout must use that class or a
        // subclass at this id.
        target.mGroupTime1 = Utils.findRequiredViewAsType(source, R.id.group_time1, "field 'mGroupTime1'", TimerTextView.class);
        // The group buttons get no listener here, so their taps are not routed through
        // onViewClicked by this class.
        target.mBtnTuxedo1 = Utils.findRequiredViewAsType(source, R.id.btn_tuxedo1, "field 'mBtnTuxedo1'", Button.class);
        target.mSkuGroup1 = Utils.findRequiredViewAsType(source, R.id.sku_group1, "field 'mSkuGroup1'", LinearLayout.class);
        // The second group row mirrors the first. A layout change to one row's ids must be made to
        // the other as well, or the lookup for the missing id throws.
        target.mGroupUserImg2 = Utils.findRequiredViewAsType(source, R.id.group_user_img2, "field 'mGroupUserImg2'", ImageView.class);
        target.mGroupUserName2 = Utils.findRequiredViewAsType(source, R.id.group_user_name2, "field 'mGroupUserName2'", TextView.class);
        target.mGroupCompletePeople2 = Utils.findRequiredViewAsType(source, R.id.group_complete_people2, "field 'mGroupCompletePeople2'", TextView.class);
        target.mGroupTime2 = Utils.findRequiredViewAsType(source, R.id.group_time2, "field 'mGroupTime2'", TimerTextView.class);
        target.mBtnTuxedo2 = Utils.findRequiredViewAsType(source, R.id.btn_tuxedo2, "field 'mBtnTuxedo2'", Button.class);
        target.mSkuGroup2 = Utils.findRequiredViewAsType(source, R.id.sku_group2, "field 'mSkuGroup2'", LinearLayout.class);
        // Wrapper around both group rows, bound separately so the fragment can handle both rows
        // through a single view.
        target.mIsSkuGroup = Utils.findRequiredViewAsType(source, R.id.is_sku_group, "field 'mIsSkuGroup'", LinearLayout.class);
        target.mSkuSellOutVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_sell_out, "field 'mSkuSellOutVisorgone'", LinearLayout.class);
        // Only the RecyclerView itself is bound. Its adapter and items are outside this class.
        target.mSkuSelloutList = Utils.findRequiredViewAsType(source, R.id.sku_sellout_list, "field 'mSkuSelloutList'", RecyclerView.class);
        target.mSkuRepay = Utils.findRequiredViewAsType(source, R.id.sku_repay, "field 'mSkuRepay'", TextView.class);
        // The repay text above is display-only, and the click goes to this separate linear layout.
        view = Utils.findRequiredView(source, R.id.sku_repay_click, "field 'mSkuRepayClick' and method 'onViewClicked'");
        target.mSkuRepayClick = Utils.castView(view, R.id.sku_repay_click, "field 'mSkuRepayClick'", LinearLayout.class);
        mSkuRepayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuCommentContainer = Utils.findRequiredViewAsType(source, R.id.sku_comment_container, "field 'mSkuCommentContainer'",
                LinearLayout.class);
        target.mSkuDiaryContainer = Utils.findRequiredViewAsType(source, R.id.sku_diary_container, "field 'mSkuDiaryContainer'", LinearLayout.class);
        target.mSkuCommentKoubeiTitle = Utils.findRequiredViewAsType(source, R.id.sku_comment_koubei_title, "field 'mSkuCommentKoubeiTitle'",
                TextView.class);
        target.mSkuCommentKoubeiNum = Utils.findRequiredViewAsType(source, R.id.sku_comment_koubei_num, "field 'mSkuCommentKoubeiNum'", TextView.class);
        target.mSkuCommentKoubeiCheck = Utils.findRequiredViewAsType(source, R.id.sku_comment_koubei_check, "field 'mSkuCommentKoubeiCheck'",
                TextView.class);
        // The reputation block: title, count and check text are display-only, and this click area
        // carries the listener.
        view = Utils.findRequiredView(source, R.id.sku_comment_koubei_click, "field 'mSkuCommentKoubeiClick' and method 'onViewClicked'");
        target.mSkuCommentKoubeiClick = Utils.castView(view, R.id.sku_comment_koubei_click, "field 'mSkuCommentKoubeiClick'", LinearLayout.class);
        mSkuCommentKoubeiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as RelativeLayout, whereas the other nocomment view further down is a
        // LinearLayout. Each id must keep its own type in the layout.
        target.mSkuNoCommentMargin = Utils.findRequiredViewAsType(source, R.id.sku_nocomment_margin, "field 'mSkuNoCommentMargin'",
                RelativeLayout.class);
        target.mSkuCommentAskTitle = Utils.findRequiredViewAsType(source, R.id.sku_comment_ask_title, "field 'mSkuCommentAskTitle'", TextView.class);
        target.mSkuCommentAskDesc = Utils.findRequiredViewAsType(source, R.id.sku_comment_ask_desc, "field 'mSkuCommentAskDesc'", TextView.class);
        target.mSkuCommentAskCheck = Utils.findRequiredViewAsType(source, R.id.sku_comment_ask_check, "field 'mSkuCommentAskCheck'", TextView.class);
        target.mSkuHosImg = Utils.findRequiredViewAsType(source, R.id.sku_hos_img, "field 'mSkuHosImg'", ImageView.class);
        target.mSkuHosImgRenzheng = Utils.findRequiredViewAsType(source, R.id.sku_hos_img_renzheng, "field 'mSkuHosImgRenzheng'",
                ImageView.class);
        target.mSkuHosName = Utils.findRequiredViewAsType(source, R.id.sku_hos_name, "field 'mSkuHosName'", TextView.class);
        // Hospital phone and chat are separate image targets, each stored for its own listener
        // removal in unbind.
        view = Utils.findRequiredView(source, R.id.sku_hos_phone, "field 'mSkuHosPhone' and method 'onViewClicked'");
        target.mSkuHosPhone = Utils.castView(view, R.id.sku_hos_phone, "field 'mSkuHosPhone'", ImageView.class);
        mSkuHosPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sku_hos_chat, "field 'mSkuHosChat' and method 'onViewClicked'");
        target.mSkuHosChat = Utils.castView(view, R.id.sku_hos_chat, "field 'mSkuHosChat'", ImageView.class);
        mSkuHosChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // StaScoreBar comes from another module's view package and is bound only by type; this
        // class does not set its score.
        target.mHosRatingBar = Utils.findRequiredViewAsType(source, R.id.sku_hos_ratingbar, "field 'mHosRatingBar'", StaScoreBar.class);
        target.mHosPraiseRate = Utils.findRequiredViewAsType(source, R.id.sku_hos_praise_rate, "field 'mHosPraiseRate'", TextView.class);
        target.evaluateContainer = Utils.findRequiredViewAsType(source, R.id.evaluate_container, "field 'evaluateContainer'", LinearLayout.class);
        target.mHosArea = Utils.findRequiredViewAsType(source, R.id.hos_area, "field 'mHosArea'", TextView.class);
        target.adressContainer = Utils.findRequiredViewAsType(source, R.id.adress_container, "field 'adressContainer'", RelativeLayout.class);
        target.mHosAddressTv = Utils.findRequiredViewAsType(source, R.id.hos_address_tv, "field 'mHosAddressTv'", TextView.class);
        // The id and the field name differ. Only the id drives the lookup.
        target.mOffice_tips = Utils.findRequiredViewAsType(source, R.id.yuemei_office_tips, "field 'mOffice_tips'", LinearLayout.class);
        target.mHosDistanceTv = Utils.findRequiredViewAsType(source, R.id.hos_distance, "field 'mHosDistanceTv'", TextView.class);
        target.mHosHospatilContainer = Utils.findRequiredViewAsType(source, R.id.hos_hospatil_container, "field 'mHosHospatilContainer'",
                LinearLayout.class);
        // Clickable hospital row. Its listener is detached through mHosDetaileTogaoLyView, because
        // the fragment field is already null by then.
        view = Utils.findRequiredView(source, R.id.hos_detaile_togao_ly, "field 'mHosDetaileTogaoLy' and method 'onViewClicked'");
        target.mHosDetaileTogaoLy = Utils.castView(view, R.id.hos_detaile_togao_ly, "field 'mHosDetaileTogaoLy'", LinearLayout.class);
        mHosDetaileTogaoLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The doctor block starts here. Only the chat image and the homepage row below are
        // clickable.
        target.mTaotaoDocNameTv = Utils.findRequiredViewAsType(source, R.id.taotao_doc_name_tv, "field 'mTaotaoDocNameTv'", TextView.class);
        target.mTaotaoDocImg = Utils.findRequiredViewAsType(source, R.id.doc_img, "field 'mTaotaoDocImg'", ImageView.class);
        target.mSkuDocImgRenzheng = Utils.findRequiredViewAsType(source, R.id.sku_doc_img_renzheng, "field 'mSkuDocImgRenzheng'",
                ImageView.class);
        target.mTaotaoDocZhiweiTv = Utils.findRequiredViewAsType(source, R.id.taotao_doc_zhiwei_tv, "field 'mTaotaoDocZhiweiTv'", TextView.class);
        // The field is named mTaoDocChat while the id and the stored view use sku_doc_chat and
        // mSkuDocChatView. All three refer to the same view.
        view = Utils.findRequiredView(source, R.id.sku_doc_chat, "field 'mTaoDocChat' and method 'onViewClicked'");
        target.mTaoDocChat = Utils.castView(view, R.id.sku_doc_chat, "field 'mTaoDocChat'", ImageView.class);
        mSkuDocChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuDocPraiseRate = Utils.findRequiredViewAsType(source, R.id.sku_doc_praise_rate, "field 'mSkuDocPraiseRate'", TextView.class);
        // The two divider lines use untyped lookups, like the split bar, so their class is not
        // checked.
        target.mSkuDocLine1 = Utils.findRequiredView(source, R.id.sku_doc_line1, "field 'mSkuDocLine1'");
        // A typed TextView lookup split across two lines; it behaves the same as the one-line
        // form.
        target.mSkuDocSkuOrderNum = Utils.findRequiredViewAsType(source, R.id.sku_doc_sku_order_num, "field 'mSkuDocSkuOrderNum'", TextView
                .class);
        target.mSkuDocLine2 = Utils.findRequiredView(source, R.id.sku_doc_line2, "field 'mSkuDocLine2'");
        target.mSkuDocDiaryNum = Utils.findRequiredViewAsType(source, R.id.sku_doc_diary_num, "field 'mSkuDocDiaryNum'", TextView.class);
        target.mSkuTopTagContainer = Utils.findRequiredViewAsType(source, R.id.tao_list_top_tag_container, "field 'mSkuTopTagContainer'",
                LinearLayout.class);
        target.mSkuDocItemLevel = Utils.findRequiredViewAsType(source, R.id.doc_list_item_level, "field 'mSkuDocItemLevel'", TextView.class);
        target.mSkuDocTopTag = Utils.findRequiredViewAsType(source, R.id.tao_list_top_tag, "field 'mSkuDocTopTag'", TextView.class);
        target.mTaoDocSkilledVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_doc_skilled_visorgone, "field 'mTaoDocSkilledVisorgone'",
                LinearLayout.class);
        target.mTaoDocSkilledContainer = Utils.findRequiredViewAsType(source, R.id.sku_doc_skilled_container, "field 'mTaoDocSkilledContainer'",
                LinearLayout.class);
        // Bound as a LinearLayout even though its id ends in rly. The cast checks the real class
        // at runtime, so the layout must declare a LinearLayout or a subclass.
        view = Utils.findRequiredView(source, R.id.doc_zhuye_rly, "field 'mDocZhuyeRly' and method 'onViewClicked'");
        target.mDocZhuyeRly = Utils.castView(view, R.id.doc_zhuye_rly, "field 'mDocZhuyeRly'", LinearLayout.class);
        mDocZhuyeRlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuRePayContainer = Utils.findRequiredViewAsType(source, R.id.sku_repay_container, "field 'mSkuRePayContainer'", LinearLayout.class);
        // The page's scroll container, of the app's IdeaScrollView class. The fragment needs it
        // bound before it can react to scrolling through the sections bound here.
        target.mTaoDetailContainer = Utils.findRequiredViewAsType(source, R.id.tao_detail_container, "field 'mTaoDetailContainer'", IdeaScrollView
                .class);
        target.mSkuSelectProjectTxt = Utils.findRequiredViewAsType(source, R.id.sku_spec_content, "field 'mSkuSelectProjectTxt'", TextView.class);
        target.mSkuSpecContainer = Utils.findRequiredViewAsType(source, R.id.sku_spec_container, "field 'mSkuSpecContainer'", FlowLayout.class);
        // The spec row is clickable, while its text and the FlowLayout of specs bound just above
        // have no listeners.
        view = Utils.findRequiredView(source, R.id.sku_select_project_click, "field 'mSkuSelectProjectClick' and method 'onViewClicked'");
        target.mSkuSelectProjectClick = Utils.castView(view, R.id.sku_select_project_click, "field 'mSkuSelectProjectClick'", RelativeLayout.class);
        mSkuSelectProjectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuExplainTxt = Utils.findRequiredViewAsType(source, R.id.sku_explain, "field 'mSkuExplainTxt'", TextView.class);
        // The field has the spelling Procjet and the stored view the spelling Project. The two
        // names belong to the same binding and must change together.
        view = Utils.findRequiredView(source, R.id.sku_project_explain_click, "field 'mSkuProcjetExplainClick' and method 'onViewClicked'");
        target.mSkuProcjetExplainClick = Utils.castView(view, R.id.sku_project_explain_click, "field 'mSkuProcjetExplainClick'", RelativeLayout.class);
        mSkuProjectExplainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is mSkuProcjetBaikeClick and the stored view mSkuBaikeClickView, matched by
        // position in the constructor and in unbind.
        view = Utils.findRequiredView(source, R.id.sku_baike_click, "field 'mSkuProcjetBaikeClick' and method 'onViewClicked'");
        target.mSkuProcjetBaikeClick = Utils.castView(view, R.id.sku_baike_click, "field 'mSkuProcjetBaikeClick'", RelativeLayout.class);
        mSkuBaikeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuBaikeText = Utils.findRequiredViewAsType(source, R.id.sku_baike_content, "field 'mSkuBaikeText'", TextView.class);
        target.mSkuCommentVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_comment_visorgone, "field 'mSkuCommentVisorgone'", LinearLayout.class);
        target.mSkuNoCommentVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_nocomment_visorgone, "field 'mSkuNoCommentVisorgone'",
                LinearLayout.class);
        // Untyped divider lookup; no class check is made.
        target.mCommentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'mCommentLine'");
        target.mSkuCommentRecycler = Utils.findRequiredViewAsType(source, R.id.sku_comment_list, "field 'mSkuCommentRecycler'",
                RecyclerView.class);
        target.mSkuDiaryVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_diary_visorgone, "field 'mSkuDiaryVisorgone'", LinearLayout.class);
        target.mSkuDiaryNodataVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_diary_nodata_visorgone, "field 'mSkuDiaryNodataVisorgone'",
                LinearLayout.class);
        // Clickable diary header. The diary title and list below it are bound for display only.
        view = Utils.findRequiredView(source, R.id.sku_diary_click, "field 'mSkuDiaryClick' and method 'onViewClicked'");
        target.mSkuDiaryClick = Utils.castView(view, R.id.sku_diary_click, "field 'mSkuDiaryClick'", RelativeLayout.class);
        mSkuDiaryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuDiaryTitle = Utils.findRequiredViewAsType(source, R.id.sku_diary_title, "field 'mSkuDiaryTitle'", TextView.class);
        target.mSkuDiaryList = Utils.findRequiredViewAsType(source, R.id.sku_diary_list, "field 'mSkuDiaryList'", RecyclerView.class);
        // A container whose id ends in visorgone but which is clickable. Its stored view is
        // cleared in unbind along with the other 22.
        view = Utils.findRequiredView(source, R.id.sku_comment_askall_visorgone, "field 'mSkuCommentAskallVisorgone' and method 'onViewClicked'");
        target.mSkuCommentAskallVisorgone = Utils.castView(view, R.id.sku_comment_askall_visorgone, "field 'mSkuCommentAskallVisorgone'",
                LinearLayout.class);
        mSkuCommentAskallVisorgoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The only Button bound as a click target. mBtnTuxedo1 and mBtnTuxedo2 are Buttons too,
        // but get no listener.
        view = Utils.findRequiredView(source, R.id.sku_commetn_goask, "field 'mSkuCommetnGoask' and method 'onViewClicked'");
        target.mSkuCommetnGoask = Utils.castView(view, R.id.sku_commetn_goask, "field 'mSkuCommetnGoask'", Button.class);
        mSkuCommetnGoaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuGoaskVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_goask_visorgone, "field 'mSkuGoaskVisorgone'", RelativeLayout.class);
        target.mSkuGoaskNodataTitle = Utils.findRequiredViewAsType(source, R.id.sku_goask_title, "field 'mSkuGoaskNodataTitle'", TextView.class);
        target.mSkuAskallContainer = Utils.findRequiredViewAsType(source, R.id.sku_askall_container, "field 'mSkuAskallContainer'", LinearLayout.class);
        target.mSkuDetailCotainer = Utils.findRequiredViewAsType(source, R.id.sku_detail_container, "field 'mSkuDetailCotainer'", LinearLayout.class);
        target.mSkuRecommendCotainer = Utils.findRequiredViewAsType(source, R.id.sku_recommend_container, "field 'mSkuRecommendCotainer'",
                LinearLayout.class);
        // The field names start with an uppercase letter, but only the ids decide the lookup. All
        // three WebViews are bound here but not configured or loaded by this class.
        target.DetailWebview = Utils.findRequiredViewAsType(source, R.id.sku_detail_webview, "field 'DetailWebview'", WebView.class);
        target.LiuchengWebview = Utils.findRequiredViewAsType(source, R.id.sku_recommend_webview, "field 'LiuchengWebview'", WebView.class);
        target.mSkuRepayVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_repay_visorgone, "field 'mSkuRepayVisorgone'", RelativeLayout.class);
        // The last clickable binding. It must stay paired with the final removal in unbind,
        // because a stored view without a matching removal would leave its listener holding the
        // fragment.
        view = Utils.findRequiredView(source, R.id.sku_plus_container, "field 'mSkuPlusContainer' and method 'onViewClicked'");
        target.mSkuPlusContainer = Utils.castView(view, R.id.sku_plus_container, "field 'mSkuPlusContainer'", RelativeLayout.class);
        mSkuPlusContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSkuPlusText = Utils.findRequiredViewAsType(source, R.id.sku_plus_content, "field 'mSkuPlusText'", TextView.class);
        target.mSkuKepuContainer = Utils.findRequiredViewAsType(source, R.id.sku_kepu_container, "field 'mSkuKepuContainer'", LinearLayout.class);
        // The third WebView, bound by type only, like the two above.
        target.kePuWebview = Utils.findRequiredViewAsType(source, R.id.sku_kepu_webview, "field 'kePuWebview'", WebView.class);
        // An ImageButton bound without a listener, so pressing it does not reach onViewClicked
        // through this class.
        target.hosAdressContent = Utils.findRequiredViewAsType(source, R.id.hos_address_content, "field 'hosAdressContent'", ImageButton.class);
        // The last three views have no listeners. A missing id here still fails the whole
        // constructor after all earlier listeners were attached.
        target.ll_fanxian = Utils.findRequiredViewAsType(source, R.id.ll_fanxian, "field 'll_fanxian'", LinearLayout.class);
        target.tv_fanxian = Utils.findRequiredViewAsType(source, R.id.tv_fanxian, "field 'tv_fanxian'", TextView.class);
        target.tv_fanxian_des = Utils.findRequiredViewAsType(source, R.id.tv_fanxian_des, "field 'tv_fanxian_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that this.target can be cleared first while the fragment is still
        // reachable for nulling its fields.
        TaoDeatailFragment target = this.target;
        // Rejects a repeated call, and a call whose target was already cleared, before any field
        // is touched. A double unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first drops the binding's own hold on the fragment, even if a later step
        // in this method throws.
        this.target = null;

        // Nulls each field the constructor assigned, in the same order, so the fragment keeps no
        // reference to the detached views. Any fragment code that touches these fields after
        // unbind must expect null.
        target.ll_root = null;
        target.ptrlayout = null;
        target.mLgallery = null;
        target.mSkuDacuPrice = null;
        target.mSkuDacuPriceDesc = null;
        target.mCouponsPriceAfterDesc = null;
        target.mCouponsPriceAfterIsGone = null;
        target.mCouponsPriceAfterPlusIcon = null;
        target.mCouponsPriceAfterText = null;
        target.mSkuDacuHospriceVisorgone = null;
        target.mSkuDacuSpec = null;
        target.mSkuDacuHosprice = null;
        target.mSkuDacuTypePrice = null;
        target.mSkuDacuBackground = null;
        target.mSkuPriceVisorgone = null;
        target.mSkuConposVisorgone = null;
        target.mSkuConposPrice = null;
        target.mSkuTimeContainer = null;
        target.mSkuLowPriceVisorgone = null;
        target.mSkuLowPriceTxt = null;
        target.mSkuLowAskClick = null;
        target.mCouponsPriceAfterClick = null;
        target.mCouponsPriceAfterClick2 = null;
        target.mCouponsPriceAfterContainer = null;
        target.mCouponsPriceAfterContainer2 = null;
        target.mSkuDacuVisorgone = null;
        target.mSkuDacuShenyu = null;
        target.mSkuShenyu = null;
        target.mCouponsPriceAfterTip = null;
        target.mSkuTitle = null;
        target.mSkuDesc = null;
        target.mMarkDownTipClick = null;
        target.mMarkDownTipIcon = null;
        target.mMarkDownTipText = null;
        target.mSkuCommonPrice = null;
        target.mSkuCommonSpec = null;
        target.mSkuHosprice = null;
        target.mSkuDisscount = null;
        target.mSkuCommonPlusVisorgone = null;
        target.mSkuCompriceVisorgone = null;
        target.mSkuHsopriceVisorgone = null;
        target.mSkuPlusPrice = null;
        target.mSkuCity = null;
        target.mSkuActContainer = null;
        target.mSkuRecruitContainer = null;
        target.mSkuRecruitTitle = null;
        target.mSkuKanjiaContainer = null;
        target.mSkuKanjiaContent = null;
        target.mSkuDachuContainer = null;
        target.mSkuDachuContent = null;
        target.mSkuVipContainer = null;
        target.mSkuVipContent = null;
        target.mSkuFanxianContainer = null;
        target.mSkuFanxianContent = null;
        target.mSkuRecruitBtn = null;
        target.mSkuTopVibility = null;
        target.mSkuSplitBar = null;
        target.mSkuTopTitle = null;
        target.mSkuServiceTitle = null;
        target.mSkuServiceJumpClick = null;
        target.mSkuTagLlt = null;
        target.mSkuMetroVisorgone = null;
        target.mSkuMetroContent = null;
        target.mSkuMetroImg = null;
        target.mGroupUserImg1 = null;
        target.mGroupUserName1 = null;
        target.mGroupCompletePeople1 = null;
        target.mGroupTime1 = null;
        target.mBtnTuxedo1 = null;
        target.mSkuGroup1 = null;
        target.mGroupUserImg2 = null;
        target.mGroupUserName2 = null;
        target.mGroupCompletePeople2 = null;
        target.mGroupTime2 = null;
        target.mBtnTuxedo2 = null;
        target.mSkuGroup2 = null;
        target.mIsSkuGroup = null;
        target.mSkuSellOutVisorgone = null;
        target.mSkuSelloutList = null;
        target.mSkuRepay = null;
        target.mSkuRepayClick = null;
        target.mSkuCommentContainer = null;
        target.mSkuDiaryContainer = null;
        target.mSkuCommentKoubeiTitle = null;
        target.mSkuCommentKoubeiNum = null;
        target.mSkuCommentKoubeiCheck = null;
        target.mSkuCommentKoubeiClick = null;
        target.mSkuNoCommentMargin = null;
        target.mSkuCommentAskTitle = null;
        target.mSkuCommentAskDesc = null;
        target.mSkuCommentAskCheck = null;
        target.mSkuHosImg = null;
        target.mSkuHosImgRenzheng = null;
        target.mSkuHosName = null;
        target.mSkuHosPhone = null;
        target.mSkuHosChat = null;
        target.mHosRatingBar = null;
        target.mHosPraiseRate = null;
        target.evaluateContainer = null;
        target.mHosArea = null;
        target.adressContainer = null;
        target.mHosAddressTv = null;
        target.mOffice_tips = null;
        target.mHosDistanceTv = null;
        target.mHosHospatilContainer = null;
        target.mHosDetaileTogaoLy = null;
        target.mTaotaoDocNameTv = null;
        target.mTaotaoDocImg = null;
        target.mSkuDocImgRenzheng = null;
        target.mTaotaoDocZhiweiTv = null;
        target.mTaoDocChat = null;
        target.mSkuDocPraiseRate = null;
        target.mSkuDocLine1 = null;
        target.mSkuDocSkuOrderNum = null;
        target.mSkuDocLine2 = null;
        target.mSkuDocDiaryNum = null;
        target.mSkuTopTagContainer = null;
        target.mSkuDocItemLevel = null;
        target.mSkuDocTopTag = null;
        target.mTaoDocSkilledVisorgone = null;
        target.mTaoDocSkilledContainer = null;
        target.mDocZhuyeRly = null;
        target.mSkuRePayContainer = null;
        target.mTaoDetailContainer = null;
        target.mSkuSelectProjectTxt = null;
        target.mSkuSpecContainer = null;
        target.mSkuSelectProjectClick = null;
        target.mSkuExplainTxt = null;
        target.mSkuProcjetExplainClick = null;
        target.mSkuProcjetBaikeClick = null;
        target.mSkuBaikeText = null;
        target.mSkuCommentVisorgone = null;
        target.mSkuNoCommentVisorgone = null;
        target.mCommentLine = null;
        target.mSkuCommentRecycler = null;
        target.mSkuDiaryVisorgone = null;
        target.mSkuDiaryNodataVisorgone = null;
        target.mSkuDiaryClick = null;
        target.mSkuDiaryTitle = null;
        target.mSkuDiaryList = null;
        target.mSkuCommentAskallVisorgone = null;
        target.mSkuCommetnGoask = null;
        target.mSkuGoaskVisorgone = null;
        target.mSkuGoaskNodataTitle = null;
        target.mSkuAskallContainer = null;
        target.mSkuDetailCotainer = null;
        target.mSkuRecommendCotainer = null;
        target.DetailWebview = null;
        target.LiuchengWebview = null;
        target.mSkuRepayVisorgone = null;
        target.mSkuPlusContainer = null;
        target.mSkuPlusText = null;
        target.mSkuKepuContainer = null;
        target.kePuWebview = null;
        target.hosAdressContent = null;
        target.ll_fanxian = null;
        target.tv_fanxian = null;
        target.tv_fanxian_des = null;

        // Listeners are removed through the stored references because the fragment fields are
        // already null. Each removal drops the anonymous listener and the fragment reference it
        // captured, so clicks arriving after unbind cannot reach the fragment.
        mSkuAskClickView.setOnClickListener(null);
        mSkuAskClickView = null;
        mCouponsPriceAfterClickView.setOnClickListener(null);
        mCouponsPriceAfterClickView = null;
        mCouponsPriceAfterClick2View.setOnClickListener(null);
        mCouponsPriceAfterClick2View = null;
        mCouponsPriceAfterTipView.setOnClickListener(null);
        mCouponsPriceAfterTipView = null;
        mMarkDownTipClickView.setOnClickListener(null);
        mMarkDownTipClickView = null;
        mSkuKanjiaContainerView.setOnClickListener(null);
        mSkuKanjiaContainerView = null;
        mSkuDachuContainerView.setOnClickListener(null);
        mSkuDachuContainerView = null;
        mSkuFanxianContainerView.setOnClickListener(null);
        mSkuFanxianContainerView = null;
        mSkuTopVibilityView.setOnClickListener(null);
        mSkuTopVibilityView = null;
        mSkuRepayClickView.setOnClickListener(null);
        mSkuRepayClickView = null;
        mSkuCommentKoubeiClickView.setOnClickListener(null);
        mSkuCommentKoubeiClickView = null;
        mSkuHosPhoneView.setOnClickListener(null);
        mSkuHosPhoneView = null;
        mSkuHosChatView.setOnClickListener(null);
        mSkuHosChatView = null;
        mHosDetaileTogaoLyView.setOnClickListener(null);
        mHosDetaileTogaoLyView = null;
        mSkuDocChatView.setOnClickListener(null);
        mSkuDocChatView = null;
        mDocZhuyeRlyView.setOnClickListener(null);
        mDocZhuyeRlyView = null;
        mSkuSelectProjectClickView.setOnClickListener(null);
        mSkuSelectProjectClickView = null;
        mSkuProjectExplainClickView.setOnClickListener(null);
        mSkuProjectExplainClickView = null;
        mSkuBaikeClickView.setOnClickListener(null);
        mSkuBaikeClickView = null;
        mSkuDiaryClickView.setOnClickListener(null);
        mSkuDiaryClickView = null;
        mSkuCommentAskallVisorgoneView.setOnClickListener(null);
        mSkuCommentAskallVisorgoneView = null;
        mSkuCommetnGoaskView.setOnClickListener(null);
        mSkuCommetnGoaskView = null;
        mSkuPlusContainerView.setOnClickListener(null);
        // After this line all 23 stored views are null. Only this.target was used to detect a
        // repeated call, so this object is done once unbind completes.
        mSkuPlusContainerView = null;
    }
}
