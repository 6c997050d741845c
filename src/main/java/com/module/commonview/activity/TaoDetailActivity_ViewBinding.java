/*
 * Binds the views of a detail screen's layout to fields of a TaoDetailActivity and routes clicks
 * on nineteen of them to that activity's onViewClicked method. The constructor looks up every view
 * by id under a source view and casts it to the field's type. A lookup that finds nothing, or a
 * view of the wrong type, throws and stops binding. For each clickable view it keeps a private
 * reference and attaches a debouncing listener. unbind later nulls the activity's fields and
 * detaches those listeners, and this.target doubles as the flag that makes a second unbind fail.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanex.activity.R;
import com.oblanex.view.TimerTextView;

public class TaoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills. It is set once in the constructor and set back to
     * null by unbind, so a null value means the bindings were already cleared.
     */
    private TaoDetailActivity target;

    /**
     * Each of these nineteen fields holds one view that got a click listener, and exists only so
     * unbind can remove that listener. By the time unbind detaches the listeners it has already
     * nulled the activity's own fields, so these copies are the only handles still left.
     */
    private View view2131756344;
    private View view2131756342;
    private View view2131756349;
    private View view2131756347;
    private View view2131756352;
    private View view2131759734;
    private View view2131759735;
    private View view2131759736;
    private View view2131759739;
    private View view2131759741;
    private View view2131759744;
    private View view2131759737;
    private View view2131759753;
    private View view2131759757;
    private View view2131759749;
    private View view2131759748;
    private View view2131759751;
    private View view2131756153;
    private View view2131756142;

    /**
     * Convenience constructor that searches the activity's whole window instead of a given root.
     * It must run on the UI thread.
     */
    @UiThread
    public TaoDetailActivity_ViewBinding(TaoDetailActivity target) {
        // The decor view is the root of the activity's window, so the ids are looked up across
        // everything in it. The content view therefore has to be set before this runs. Otherwise
        // the first required lookup finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaoDetailActivity_ViewBinding(final TaoDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused by each clickable view. It is reassigned before every use, so it
        // never carries a value from one block into the next.
        View view;
        // Lookups run strictly in order, and each one throws if its id is missing or the view
        // cannot be cast. If one fails, the fields assigned before it stay set and none after it
        // are touched, which leaves the activity partly bound. The quoted string only labels the
        // field in that error message.
        target.mSkuActContainer = Utils.findRequiredViewAsType(source, R.id.sku_act_container, "field 'mSkuActContainer'", RelativeLayout.class);
        target.mSkuContainer = Utils.findRequiredViewAsType(source, R.id.sku_container, "field 'mSkuContainer'", FrameLayout.class);
        target.mSellOutLayout = Utils.findRequiredViewAsType(source, R.id.sell_out_layout, "field 'mSellOutLayout'", LinearLayout.class);
        target.mBargainLayout = Utils.findRequiredViewAsType(source, R.id.bargain_layout, "field 'mBargainLayout'", LinearLayout.class);
        target.mBargainHelpCountTxt = Utils.findRequiredViewAsType(source, R.id.help_bargain_count_txt, "field 'mBargainHelpCountTxt'", TextView.class);
        // The view declared in the layout under this id must be a TimerTextView or a subclass of
        // it. A plain TextView there would fail the cast and abort binding.
        target.mBargainTimeText = Utils.findRequiredViewAsType(source, R.id.bargain_time_text, "field 'mBargainTimeText'", TimerTextView.class);
        // This is the only lookup with no cast, so the field receives the view as a plain View,
        // whatever its concrete class.
        target.mTopBackground = Utils.findRequiredView(source, R.id.tao_det_bar_background, "field 'mTopBackground'");
        target.dacuBackground = Utils.findRequiredViewAsType(source, R.id.dacu_backgroud, "field 'dacuBackground'", ImageView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tao_title_bar_title, "field 'mTopTitle'", LinearLayout.class);
        // Clickable views take two steps: a find, then a separate cast. This lets the uncast view
        // be stored in the private field and given a listener. The label names both the field and
        // onViewClicked, so a missing id reports both bindings in its error.
        view = Utils.findRequiredView(source, R.id.sku_search_click, "field 'mTaoDetailSearchClick' and method 'onViewClicked'");
        target.mTaoDetailSearchClick = Utils.castView(view, R.id.sku_search_click, "field 'mTaoDetailSearchClick'", LinearLayout.class);
        view2131756344 = view;
        // DebouncingOnClickListener forwards the click to doClick only when its shared enabled
        // flag is set. It clears that flag for every such listener and re-enables it on the view's
        // next posted run. A rapid second tap on any bound control is therefore dropped, not
        // delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nineteen listeners call the same method with the clicked view. That view is
                // the only thing onViewClicked has to tell which control fired.
                target.onViewClicked(p0);
            }
        });
        target.mTaoDetailSearchName = Utils.findRequiredViewAsType(source, R.id.sku_search_name, "field 'mTaoDetailSearchName'", TextView.class);
        target.taoTopBackImg = Utils.findRequiredViewAsType(source, R.id.tao_det_top_img, "field 'taoTopBackImg'", ImageView.class);
        target.mTaoDetailTablayout = Utils.findRequiredViewAsType(source, R.id.tao_det_top_title, "field 'mTaoDetailTablayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tao_det_web_back1, "field 'mTaoDetWebBack1' and method 'onViewClicked'");
        target.mTaoDetWebBack1 = Utils.castView(view, R.id.tao_det_web_back1, "field 'mTaoDetWebBack1'", RelativeLayout.class);
        view2131756342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cart icon and its count are bound as plain fields with no listener. Clicks on the
        // surrounding container bound next are what reach onViewClicked.
        target.mTaotetalShopcarImg = Utils.findRequiredViewAsType(source, R.id.taotetal_shopcar_img, "field 'mTaotetalShopcarImg'", ImageView.class);
        target.mTaotetalCartNum = Utils.findRequiredViewAsType(source, R.id.taotetal_cart_num, "field 'mTaotetalCartNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.taotetal_shopcar_click, "field 'mTaotetalShopcarClick' and method 'onViewClicked'");
        target.mTaotetalShopcarClick = Utils.castView(view, R.id.taotetal_shopcar_click, "field 'mTaotetalShopcarClick'", RelativeLayout.class);
        view2131756349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name spelled inside the label must match the activity's field exactly as
        // written, because the label is the only place the error message names it.
        view = Utils.findRequiredView(source, R.id.taotetal_collect_click, "field 'mTaotetalClooectClick' and method 'onViewClicked'");
        target.mTaotetalClooectClick = Utils.castView(view, R.id.taotetal_collect_click, "field 'mTaotetalClooectClick'", RelativeLayout.class);
        view2131756347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTaotetalClooectImg = Utils.findRequiredViewAsType(source, R.id.taotetal_collect_img, "field 'mTaotetalClooectImg'", ImageView.class);
        target.mTaoDetTopMoreImg = Utils.findRequiredViewAsType(source, R.id.tao_det_top_share_img, "field 'mTaoDetTopMoreImg'", ImageView.class);
        // The share container is clickable, while the image bound just before it is not. Taps on
        // the image only reach the handler if they fall within this container.
        view = Utils.findRequiredView(source, R.id.tao_web_share_rly1, "field 'mTaoWebShareRly1' and method 'onViewClicked'");
        target.mTaoWebShareRly1 = Utils.castView(view, R.id.tao_web_share_rly1, "field 'mTaoWebShareRly1'", RelativeLayout.class);
        view2131756352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTopRly1 = Utils.findRequiredViewAsType(source, R.id.top_rly1, "field 'mTopRly1'", RelativeLayout.class);
        target.mSkuCommonBottom = Utils.findRequiredViewAsType(source, R.id.sku_common_bottom, "field 'mSkuCommonBottom'", FrameLayout.class);
        // The first listener-bearing view in the bottom bar. The nine clickable views bound from
        // here through the sold-out button are each stored in their own private field in the order
        // they are found. unbind clears them in field-declaration order, which differs but does
        // not matter.
        view = Utils.findRequiredView(source, R.id.sku_bottom_hos_container, "field 'mSkuCommonBottomHosContainer' and method 'onViewClicked'");
        target.mSkuCommonBottomHosContainer = Utils.castView(view, R.id.sku_bottom_hos_container, "field 'mSkuCommonBottomHosContainer'", LinearLayout.class);
        view2131759734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener. Any visibility switching of this group is left to the
        // activity; no code here changes visibility.
        target.mSkuCommonBottomBtnVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_bottom_common_btn_visongone, "field 'mSkuCommonBottomBtnVisorgone'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sku_bottom_common_addcar, "field 'mSkuCommonBottomAddcar' and method 'onViewClicked'");
        target.mSkuCommonBottomAddcar = Utils.castView(view, R.id.sku_bottom_common_addcar, "field 'mSkuCommonBottomAddcar'", LinearLayout.class);
        view2131759735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sku_bottom_left_chat_container, "field 'mSkuCommonBottomLeftChatContainer' and method 'onViewClicked'");
        target.mSkuCommonBottomLeftChatContainer = Utils.castView(view, R.id.sku_bottom_left_chat_container, "field 'mSkuCommonBottomLeftChatContainer'", LinearLayout.class);
        view2131759736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sku_bottom_common_chat_container, "field 'mSkuCommonBottomChatContainer' and method 'onViewClicked'");
        target.mSkuCommonBottomChatContainer = Utils.castView(view, R.id.sku_bottom_common_chat_container, "field 'mSkuCommonBottomChatContainer'", LinearLayout.class);
        view2131759739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sku_bottom_common_bargain_container, "field 'mSkuCommonBottomBargainContainer' and method 'onViewClicked'");
        target.mSkuCommonBottomBargainContainer = Utils.castView(view, R.id.sku_bottom_common_bargain_container, "field 'mSkuCommonBottomBargainContainer'", LinearLayout.class);
        view2131759741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The texts inside the bargain container are bound separately from the clickable
        // container. Updating these texts does not touch the listener attached to the container.
        target.mSkuCommonBottomBargainText = Utils.findRequiredViewAsType(source, R.id.sku_bottom_common_bargain_title, "field 'mSkuCommonBottomBargainText'", TextView.class);
        target.mSkuCommonBottomBargainDesc = Utils.findRequiredViewAsType(source, R.id.sku_bottom_common_bargain_desc, "field 'mSkuCommonBottomBargainDesc'", TextView.class);
        target.mSkuCommonBottomCahtText = Utils.findRequiredViewAsType(source, R.id.sku_bottom_common_chat_text, "field 'mSkuCommonBottomCahtText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sku_bottom_common_buy, "field 'mSkuCommonBottomBuy' and method 'onViewClicked'");
        target.mSkuCommonBottomBuy = Utils.castView(view, R.id.sku_bottom_common_buy, "field 'mSkuCommonBottomBuy'", LinearLayout.class);
        view2131759744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSkuCommonBottomBuyText = Utils.findRequiredViewAsType(source, R.id.sku_bottom_common_buy_text, "field 'mSkuCommonBottomBuyText'", TextView.class);
        target.mSkuCommonBottomCouponsPrice = Utils.findRequiredViewAsType(source, R.id.sku_bottom_common_coupons_price, "field 'mSkuCommonBottomCouponsPrice'", TextView.class);
        // Unlike the LinearLayout containers around it, the sold-out control here must be a Button
        // in the layout. Any other class fails the cast.
        view = Utils.findRequiredView(source, R.id.sku_bottom_common_sellout, "field 'mSkuCommonBottomSellout' and method 'onViewClicked'");
        target.mSkuCommonBottomSellout = Utils.castView(view, R.id.sku_bottom_common_sellout, "field 'mSkuCommonBottomSellout'", Button.class);
        view2131759737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Two price views and a title are bound before their clickable parent. The order of
        // lookups does not depend on the view hierarchy, because each search starts again from
        // source.
        target.mSkuGroupSinglePrice1 = Utils.findRequiredViewAsType(source, R.id.sku_group_single_price1, "field 'mSkuGroupSinglePrice1'", TextView.class);
        target.mSkuGroupSinglePrice = Utils.findRequiredViewAsType(source, R.id.sku_group_single_price, "field 'mSkuGroupSinglePrice'", TextView.class);
        target.mSkuGroupSingleTitle = Utils.findRequiredViewAsType(source, R.id.sku_group_single_title, "field 'mSkuGroupSingleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sku_group_single, "field 'mSkuGroupSingle' and method 'onViewClicked'");
        target.mSkuGroupSingle = Utils.castView(view, R.id.sku_group_single, "field 'mSkuGroupSingle'", LinearLayout.class);
        view2131759753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSkuGroupSpeltPrice1 = Utils.findRequiredViewAsType(source, R.id.sku_group_spelt_price1, "field 'mSkuGroupSpeltPrice1'", TextView.class);
        target.mSkuGroupSpeltPrice = Utils.findRequiredViewAsType(source, R.id.sku_group_spelt_price, "field 'mSkuGroupSpeltPrice'", TextView.class);
        target.mSkuGroupSpeltTitle = Utils.findRequiredViewAsType(source, R.id.sku_group_spelt_title, "field 'mSkuGroupSpeltTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sku_group_spelt, "field 'mSkuGroupSpelt' and method 'onViewClicked'");
        target.mSkuGroupSpelt = Utils.castView(view, R.id.sku_group_spelt, "field 'mSkuGroupSpelt'", LinearLayout.class);
        view2131759757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The chat container gets a listener, while the icon bound right after it does not. Its
        // clicks arrive at onViewClicked as the container view, not the icon.
        view = Utils.findRequiredView(source, R.id.sku_group_common_chat, "field 'mSkuGroupChat' and method 'onViewClicked'");
        target.mSkuGroupChat = Utils.castView(view, R.id.sku_group_common_chat, "field 'mSkuGroupChat'", LinearLayout.class);
        view2131759749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_group_common_chat = Utils.findRequiredViewAsType(source, R.id.iv_group_common_chat, "field 'iv_group_common_chat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sku_bottom_group_hos, "field 'mSkuGroupHos' and method 'onViewClicked'");
        target.mSkuGroupHos = Utils.castView(view, R.id.sku_bottom_group_hos, "field 'mSkuGroupHos'", LinearLayout.class);
        view2131759748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSkuGroupBottom = Utils.findRequiredViewAsType(source, R.id.sku_group_bottom, "field 'mSkuGroupBottom'", LinearLayout.class);
        // Second sold-out control, again required to be a Button. It keeps a listener and private
        // field of its own, separate from the one bound earlier.
        view = Utils.findRequiredView(source, R.id.sku_bottom_group_sellout, "field 'mSkuGroupSellout' and method 'onViewClicked'");
        target.mSkuGroupSellout = Utils.castView(view, R.id.sku_bottom_group_sellout, "field 'mSkuGroupSellout'", Button.class);
        view2131759751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSkuGroupBtnVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_bottom_group_btn_visongone, "field 'mSkuGroupBtnVisorgone'", LinearLayout.class);
        target.mSkuTopVisorgone = Utils.findRequiredViewAsType(source, R.id.sku_top_visorgone, "field 'mSkuTopVisorgone'", FrameLayout.class);
        target.mSkuTopTime = Utils.findRequiredViewAsType(source, R.id.sku_top_text, "field 'mSkuTopTime'", TextView.class);
        target.mSkuTopClose = Utils.findRequiredViewAsType(source, R.id.sku_top_close, "field 'mSkuTopClose'", LinearLayout.class);
        target.mAddShopcarImg = Utils.findRequiredViewAsType(source, R.id.add_shopcar_img, "field 'mAddShopcarImg'", ImageView.class);
        // The expand control is clickable as a whole. The text and image inside it, bound next,
        // are plain fields the activity can update without affecting the listener.
        view = Utils.findRequiredView(source, R.id.tao_bottom_expandview, "field 'mBottomExpandView' and method 'onViewClicked'");
        target.mBottomExpandView = Utils.castView(view, R.id.tao_bottom_expandview, "field 'mBottomExpandView'", LinearLayout.class);
        view2131756153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBottomExpandTxt = Utils.findRequiredViewAsType(source, R.id.tao_bottom_expandtxt, "field 'mBottomExpandTxt'", TextView.class);
        target.mBottomExpandImg = Utils.findRequiredViewAsType(source, R.id.tao_bottom_expandimg, "field 'mBottomExpandImg'", ImageView.class);
        target.skuBubble = Utils.findRequiredViewAsType(source, R.id.sku_bubble, "field 'skuBubble'", LinearLayout.class);
        target.skuBubbleText = Utils.findRequiredViewAsType(source, R.id.sku_bubble_text, "field 'skuBubbleText'", TextView.class);
        target.skuBubbleCorner = Utils.findRequiredViewAsType(source, R.id.sku_bubble_corner, "field 'skuBubbleCorner'", ImageView.class);
        // The four mark-down views are bound without listeners. markDownBtn is cast only to
        // TextView, so any click handling for it is not set up here.
        target.markDownContainer = Utils.findRequiredViewAsType(source, R.id.mark_down_container, "field 'markDownContainer'", RelativeLayout.class);
        target.markDownTitle =  Utils.findRequiredViewAsType(source, R.id.mark_down_title, "field 'markDownTitle'", TextView.class);
        target.markDownDesc = Utils.findRequiredViewAsType(source, R.id.mark_down_desc, "field 'markDownDesc'", TextView.class);
        target.markDownBtn = Utils.findRequiredViewAsType(source, R.id.mark_down_btn, "field 'markDownBtn'", TextView.class);
        // The container id must match the layout resource name exactly as spelled. Lookup is by
        // generated id, so a renamed resource breaks this line at build time, not at runtime.
        target.mSkuOrdingBarContainer = Utils.findRequiredViewAsType(source,R.id.sku_ording_bar_contariner,"field 'mSkuOrdingBarContainer'",LinearLayout.class);
        // The last clickable view, handled in the same two-step find-and-cast way as the others.
        // Its private field is the nineteenth and last one unbind clears.
        view = Utils.findRequiredView(source,R.id.sku_ording_bar_common,"field 'mSkuOrdingBarCommon' and method 'onViewClicked'");
        target.mSkuOrdingBarCommon = Utils.castView(view,R.id.sku_ording_bar_common,"field 'mSkuOrdingBarCommon'",LinearLayout.class);
        view2131756142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSkuOrdingBarTxt = Utils.findRequiredViewAsType(source,R.id.sku_ording_bar_txt,"field 'mSkuOrdingBarTxt'",TextView.class);
        target.mSkuOrdingBarPrice = Utils.findRequiredViewAsType(source,R.id.sku_ording_bar_price,"field 'mSkuOrdingBarPrice'",TextView.class);
        target.mSkuOrdingBarDaoyuan = Utils.findRequiredViewAsType(source,R.id.sku_ording_bar_daoyuan,"field 'mSkuOrdingBarDaoyuan'",TextView.class);
    }

    /**
     * Releases the bindings. It may run only once per instance and should run on the UI thread.
     * Subclasses that override it must call this version because of the CallSuper annotation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before any clearing. A re-entrant or repeated
        // call then sees null and throws instead of running the cleanup twice.
        TaoDetailActivity target = this.target;
        // A second call, or a call on an instance whose binding never finished, reaches here with
        // a null target and fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, any use of these fields by the activity gets a NullPointerException.
        // The activity must not touch its bound views once unbind has run.
        target.mSkuActContainer = null;
        target.mSkuContainer = null;
        target.mSellOutLayout = null;
        target.mBargainLayout = null;
        target.mBargainHelpCountTxt = null;
        target.mBargainTimeText = null;
        target.mTopBackground = null;
        target.dacuBackground = null;
        target.mTopTitle = null;
        target.mTaoDetailSearchClick = null;
        target.mTaoDetailSearchName = null;
        target.taoTopBackImg = null;
        target.mTaoDetailTablayout = null;
        target.mTaoDetWebBack1 = null;
        target.mTaotetalShopcarImg = null;
        target.mTaotetalCartNum = null;
        target.mTaotetalShopcarClick = null;
        target.mTaotetalClooectClick = null;
        target.mTaotetalClooectImg = null;
        target.mTaoDetTopMoreImg = null;
        target.mTaoWebShareRly1 = null;
        target.mTopRly1 = null;
        target.mSkuCommonBottom = null;
        target.mSkuCommonBottomHosContainer = null;
        target.mSkuCommonBottomBtnVisorgone = null;
        target.mSkuCommonBottomAddcar = null;
        target.mSkuCommonBottomLeftChatContainer = null;
        target.mSkuCommonBottomChatContainer = null;
        target.mSkuCommonBottomBargainContainer = null;
        target.mSkuCommonBottomBargainText = null;
        target.mSkuCommonBottomBargainDesc = null;
        target.mSkuCommonBottomCahtText = null;
        target.mSkuCommonBottomBuy = null;
        target.mSkuCommonBottomBuyText = null;
        target.mSkuCommonBottomCouponsPrice = null;
        target.mSkuCommonBottomSellout = null;
        target.mSkuGroupSinglePrice1 = null;
        target.mSkuGroupSinglePrice = null;
        target.mSkuGroupSingleTitle = null;
        target.mSkuGroupSingle = null;
        target.mSkuGroupSpeltPrice1 = null;
        target.mSkuGroupSpeltPrice = null;
        target.mSkuGroupSpeltTitle = null;
        target.mSkuGroupSpelt = null;
        target.mSkuGroupChat = null;
        target.iv_group_common_chat = null;
        target.mSkuGroupHos = null;
        target.mSkuGroupBottom = null;
        target.mSkuGroupSellout = null;
        target.mSkuGroupBtnVisorgone = null;
        target.mSkuTopVisorgone = null;
        target.mSkuTopTime = null;
        target.mSkuTopClose = null;
        target.mAddShopcarImg = null;
        target.mBottomExpandView = null;
        target.mBottomExpandTxt = null;
        target.mBottomExpandImg = null;
        target.skuBubble = null;
        target.skuBubbleText = null;
        target.skuBubbleCorner = null;
        target.markDownContainer = null;
        target.markDownTitle = null;
        target.markDownDesc = null;
        target.markDownBtn = null;
        target.mSkuOrdingBarContainer = null;
        target.mSkuOrdingBarCommon = null;
        target.mSkuOrdingBarTxt = null;
        target.mSkuOrdingBarPrice = null;
        target.mSkuOrdingBarDaoyuan = null;

        // Each clickable view's listener is removed, which drops the view's reference to the
        // listener and, through it, to the captured activity. Each field is then nulled so this
        // binding object no longer holds the view either. These fields are all set by a completed
        // constructor, so none is null here unless binding threw partway.
        view2131756344.setOnClickListener(null);
        view2131756344 = null;
        view2131756342.setOnClickListener(null);
        view2131756342 = null;
        view2131756349.setOnClickListener(null);
        view2131756349 = null;
        view2131756347.setOnClickListener(null);
        view2131756347 = null;
        view2131756352.setOnClickListener(null);
        view2131756352 = null;
        view2131759734.setOnClickListener(null);
        view2131759734 = null;
        view2131759735.setOnClickListener(null);
        view2131759735 = null;
        view2131759736.setOnClickListener(null);
        view2131759736 = null;
        view2131759739.setOnClickListener(null);
        view2131759739 = null;
        view2131759741.setOnClickListener(null);
        view2131759741 = null;
        view2131759744.setOnClickListener(null);
        view2131759744 = null;
        view2131759737.setOnClickListener(null);
        view2131759737 = null;
        view2131759753.setOnClickListener(null);
        view2131759753 = null;
        view2131759757.setOnClickListener(null);
        view2131759757 = null;
        view2131759749.setOnClickListener(null);
        view2131759749 = null;
        view2131759748.setOnClickListener(null);
        view2131759748 = null;
        view2131759751.setOnClickListener(null);
        view2131759751 = null;
        view2131756153.setOnClickListener(null);
        view2131756153 = null;
        // Final listener detach. After this line, neither the activity's fields nor this object
        // reference any bound view.
        view2131756142.setOnClickListener(null);
        view2131756142 = null;

    }
}
