/*
 * Fetches one SKU's detail with TaoDataApi and spreads the reply over a long scrolling page:
 * gallery, price and promotion panel, activity entries, spec tags, comments, diaries, Q&A and the
 * hospital and doctor card, while a separate request fills the recruit entry and two of three web
 * views get signed URLs. initView pairs five section views with the five tab titles by index, so a
 * tab tap scrolls to its section and a user scroll moves the tab indicator, with isScroll telling
 * the two apart. The host has to hand over the tab layout, popup anchor, bottom button views and
 * the event callback before the reply arrives, because the load callback and the scroll code use
 * them without null checks. Extra request parameters can arrive through a sticky EventBus event
 * and are merged into the shared request map on every load. A spec pick, a logged-out pull or
 * refreshData reloads the page in place and replaces the saved bean.
 */
package com.module.commonview.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import butterknife.BindView;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.other.TaoDetailWebViewClient;
import com.module.commonview.view.DropDownMultiPagerView;
import com.module.commonview.view.IdeaScrollView;
import com.module.commonview.view.LGallery;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.doctor.view.StaScoreBar;
import com.module.home.controller.adapter.ProjectDiaryStaggeredAdapter;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.view.CountDownView;
import com.oblanex.view.DacuCountDownView;
import com.oblanex.view.FlowLayout;
import com.oblanex.view.TimerTextView;
import com.oblanex.view.YueMeiVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.MapHospitalWebActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.AutoSendApi;
import com.module.commonview.module.api.AutoSendApi2;
import com.module.commonview.module.api.TaoInfoRecruitApi;
import com.module.commonview.module.bean.TaoDetailEventBean;
import com.module.commonview.module.bean.TaoInfoRecruitData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.my.controller.activity.VideoPlayerActivity;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.oblanex.entity.AdertAdv;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.gson.factory.GsonFactory;
import com.module.commonview.adapter.SellOutAdapter;
import com.module.commonview.module.api.TaoDataApi;
import com.module.commonview.view.RepaymentTextView;
import com.module.commonview.view.TagView;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.netWork.WebSignData;
import com.oblanex.entity.AppRaisalBean;
import com.oblanex.entity.BaikeEntrance;
import com.oblanex.entity.BargainEntrance;
import com.oblanex.entity.CashBackEntrance;
import com.oblanex.entity.DiaryListBean;
import com.oblanex.entity.DocTopRank;
import com.oblanex.entity.HosMemberData;
import com.oblanex.entity.HospitalTop;
import com.oblanex.entity.RepaymentBean;
import com.oblanex.entity.TaoPsoter;
import com.oblanex.util.WebUrlTypeUtil;
import java.util.Iterator;
import org.apache.commons.collections.CollectionUtils;
import android.graphics.Paint;
import android.text.TextPaint;
import com.module.commonview.activity.SpeltActivity;
import com.module.commonview.module.bean.SerMap;
import com.oblanex.entity.CouponPriceInfo;
import com.oblanex.entity.CouponsData;
import com.oblanex.entity.GroupBean;
import com.oblanex.entity.TaoUserCoupons;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.webkit.WebSettings;
import com.module.commonview.adapter.SkuCommentListAdapter;
import com.module.commonview.adapter.SkuDetailsRelateDiaryAdapter;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.view.AskallItemView;
import com.module.commonview.view.CenterLayoutManager;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.community.model.bean.BBsListData550;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.entity.AppraisalListBean;
import android.Manifest;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import butterknife.OnClick;
import com.module.commonview.view.CouponsPriceAfterPop;
import com.module.commonview.view.SkuProjectDetailPop;
import com.module.commonview.view.SkuSpecPopwindow;
import com.module.commonview.view.YanzhibiPopwindow;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.my.controller.activity.PlusVipActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.entity.ClickData;
import com.oblanex.entity.Coupons;
import com.oblanex.view.YueMeiDialog;
import android.animation.ValueAnimator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.widget.Toast;
import com.module.commonview.module.api.TaoReducePriceNoticeApi;
import com.module.commonview.module.api.TongjiClickApi;
import com.module.commonview.module.bean.TaoRdeucePriceNoticeBean;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.entity.ChatClickData;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import org.kymjs.aframe.ui.ViewInject;

/**
 * Shows one SKU's detail page: web content, spec tags, user comments, Q&A entries and related
 * diaries, each in its own section whose visibility is switched by the data it gets.
 *
 * Detail fragment for a single SKU. Its click handler reads mTaoDetailBean, mHos_doc, proInfo and
 * pageJumpManager, so these must be filled before the bound views can be tapped.
 *
 * Product detail fragment: a price-drop reminder toggle, online chat with the hospital or the
 * doctor, a phone call limited to service hours, a comment page and animated bottom buttons. Host
 * events go through OnEventCallBack.
 */
public class TaoDeatailFragment extends YMBaseFragment {

    /**
     * Host-side callbacks. onCommentClick always gets true and a title here, after changeFragment
     * has already pushed the CommentFragment. onTabClick gets the anchor view's top in pixels, not
     * the tab index. The second argument of onLoadDataCallBck is the isFirst flag of initSkuData.
     * The two countdown callbacks hand over a view that has just been started.
     */
    public interface OnEventCallBack {
        /**
         * Called from the repayment row tap, after the tao_look_repayment statistic has been sent.
         */
        void fenqiClick();

        void onCommentClick(boolean isAsk, String content, CommentFragment commentFragment);

        /**
         * Receives the normal promotion countdown right after beginRun has started it, and only
         * when the end time parses above 0.
         */
        void onCountDwonViewCallBack(CountDownView countDownView);

        void onDacuCountDownCallBack(DacuCountDownView dacuCountDownView);

        /**
         * Called after every successful parse, before any view is filled from the bean, so the
         * host sees the data first.
         */
        void onLoadDataCallBck(TaoDetailBean taoDetailBean, boolean isRefresh);

        /**
         * Called from onScroll once for each anchor whose top is at or below the scroll offset, so
         * one scroll event can fire it up to five times, each time with the gallery height.
         */
        void onScrollChanged(int scrollY, int galleryHeight);

        /**
         * Receives anchorList.get(position).getTop(), a pixel offset, and only when a tab layout
         * was set.
         */
        void onTabClick(int position);
    }

    public static final String TAG = "TaoDeatailFragment";
    /**
     * Holds one TagView per service item. It is cleared and refilled on each load with service
     * data, and also cleared before a spec switch reload.
     */
    @BindView(R.id.sku_tag_llt)
    FlowLayout mSkuTagLlt;
    /**
     * Limited-time cash-back row: shown with title and description when the bean has that block
     * and hidden otherwise. Its click reads the block again at tap time.
     */
    @BindView(R.id.ll_fanxian)
    LinearLayout ll_fanxian;
    @BindView(R.id.tv_fanxian)
    TextView tv_fanxian;
    @BindView(R.id.tv_fanxian_des)
    TextView tv_fanxian_des;
    /**
     * Outer scroll view. onScroll compares its offset with the anchor tops, and a tab tap calls
     * smoothScrollTo on it.
     */
    @BindView(R.id.tao_detail_container)
    public IdeaScrollView mTaoDetailContainer;
    /**
     * SKU淘整形的贴子ID
     */
    private String mSkuId;
    /**
     * Server status of the SKU, copied from basedata on each load before setPintuanStyle runs. Any
     * value other than "1" shows the sold-out recommendation grid, and the coupon prompt in
     * setPintuanStyle needs it to equal "1".
     */
    private String mStatus;
    /**
     * Extra request parameters from a sticky TaoDetailEventBean with code 1. Each initSkuData call
     * copies them into maps after the defaults, so a key here overrides id, source or objid.
     */
    private Map<String, String> mParamsArr;
    /**
     * Parsed detail of the last successful load; null until then. Click handlers and the chat
     * helpers read it, most without a null check.
     */
    private TaoDetailBean mTaoDetailBean;
    /**
     * Hospital and doctor block, assigned near the end of the load callback. The address listeners
     * and several onViewClicked cases read it, so it must be loaded before those views are tapped.
     */
    private TaoDetailBean.HosDocBean mHos_doc;
    /**
     * Promotion info saved by setPintuanStyle; the big-promotion row's click reads its URL from
     * here.
     */
    private TaoDetailBean.ProInfoBean proInfo;
    /**
     * Receiver for host events. initSkuData and setPintuanStyle call it without a null check, so
     * setOnEventCallBack must run before the first reply arrives.
     */
    private OnEventCallBack mOnEventCallBack;

    //头部
    @BindView(R.id.lgallery)
    LGallery mLgallery; // 画廊
    /**
     * Three-column grid of recommended SKUs under the sold-out notice. It gets a new layout
     * manager and adapter on each load whose status is not "1".
     */
    @BindView(R.id.sku_sellout_list)
    RecyclerView mSkuSelloutList;
    @BindView(R.id.sku_sell_out)
    LinearLayout mSkuSellOutVisorgone;
    /**
     * Wrapper for the group rows. It is shown only when the group list has at least one entry and
     * the promotion panel path is taken.
     */
    @BindView(R.id.is_sku_group)
    LinearLayout mIsSkuGroup;
    /**
     * First group row, filled from the first entry of the group list in both the one-group and the
     * two-group case.
     */
    @BindView(R.id.sku_group1)
    LinearLayout mSkuGroup1;
    @BindView(R.id.group_time1)
    TimerTextView mGroupTime1;
    @BindView(R.id.group_user_img1)
    ImageView mGroupUserImg1;
    @BindView(R.id.group_user_name1)
    TextView mGroupUserName1;
    @BindView(R.id.group_complete_people1)
    TextView mGroupCompletePeople1;
    /**
     * Join button of the first row; after login and phone-binding checks it opens the group page
     * for the first entry with num 0.
     */
    @BindView(R.id.btn_tuxedo1)
    Button mBtnTuxedo1;
    /**
     * Second group row, shown only when the list has two or more entries; entries past the second
     * are not displayed.
     */
    @BindView(R.id.sku_group2)
    LinearLayout mSkuGroup2;
    @BindView(R.id.group_time2)
    TimerTextView mGroupTime2;
    @BindView(R.id.group_user_img2)
    ImageView mGroupUserImg2;
    @BindView(R.id.group_user_name2)
    TextView mGroupUserName2;
    @BindView(R.id.group_complete_people2)
    TextView mGroupCompletePeople2;
    /**
     * Join button of the second row; it opens the group page for the second entry with num 1.
     */
    @BindView(R.id.btn_tuxedo2)
    Button mBtnTuxedo2;
    /**
     * hospital_top banner, visible only when that block has a non-empty desc. Its visibility is
     * the inverse of mSkuSplitBar, so after a load exactly one of the two shows.
     */
    @BindView(R.id.sku_top_vibility)
    RelativeLayout mSkuTopVibility;
    /**
     * Hospital member card entry, shown when is_show_hospital_member is "1"; its click sends the
     * card's event params and opens the card URL in a web page.
     */
    @BindView(R.id.sku_vip_container)
    RelativeLayout mSkuVipContainer;
    @BindView(R.id.sku_vip_text)
    TextView mSkuVipContent;
    /**
     * Bargain entry, shown whenever the bean carries a bargain_entrance block, with that block's
     * desc as text.
     */
    @BindView(R.id.sku_kanjia_container)
    RelativeLayout mSkuKanjiaContainer;
    @BindView(R.id.sku_kanjia_content)
    TextView mSkuKanjiaContent;
    /**
     * Holds the countdown of the promotion or of an expiring coupon. It is emptied right before
     * each countdown view is added, and the two cases never run in the same pass, so it holds at
     * most one countdown.
     */
    @BindView(R.id.sku_time_container)
    LinearLayout mSkuTimeContainer;

    @BindView(R.id.tao_list_top_tag_container)
    LinearLayout mSkuTopTagContainer;//标签

    @BindView(R.id.service_title)
    TextView mSkuServiceTitle;//服务

    @BindView(R.id.sku_top_title)
    TextView mSkuTopTitle;//标题

    @BindView(R.id.sku_title)
    TextView mSkuTitle;

    @BindView(R.id.sku_desc)
    TextView mSkuDesc;//标题简介

    @BindView(R.id.sku_city)
    TextView mSkuCity;//所在城市

    /**
     * Promotion price frame: shown when setPintuanStyle picks a promotion price (isShow not 0) and
     * hidden in the plain price layout.
     */
    @BindView(R.id.sku_price_visorgone)
    LinearLayout mSkuPriceVisorgone;//价格外框

    @BindView(R.id.sku_disscount)
    TextView mSkuDisscount;//折扣

    /**
     * Coupon prompt frame, shown only by the isShowCoupon path of the plain layout and hidden
     * whenever the promotion panel path is used.
     */
    @BindView(R.id.sku_conpos_visorgone)
    LinearLayout mSkuConposVisorgone;//优惠券外框

    @BindView(R.id.sku_conpns_price)
    TextView mSkuConposPrice;//优惠券价格

    /**
     * Plain price area; setPintuanStyle shows it only when no promotion price was chosen.
     */
    @BindView(R.id.sku_hosprice_voiorgone)
    LinearLayout mSkuHsopriceVisorgone;//医院价

    @BindView(R.id.sku_hosprice)
    TextView mSkuHosprice;//项目价格

    @BindView(R.id.sku_shenyu)
    TextView mSkuShenyu;

    @BindView(R.id.sku_hos_praise_rate)
    TextView mHosPraiseRate;//医院满意度

    @BindView(R.id.sku_hos_ratingbar)
    StaScoreBar mHosRatingBar;

    @BindView(R.id.sku_comprice_visorgone)
    RelativeLayout mSkuCompriceVisorgone;//普通价格外框

    @BindView(R.id.sku_common_price)
    TextView mSkuCommonPrice;//普通价

    @BindView(R.id.sku_repay_visorgone)
    RelativeLayout mSkuRepayVisorgone;//返赠补外框

    @BindView(R.id.sku_repay)
    TextView mSkuRepay;//返赠补

    @BindView(R.id.sku_common_spec)
    TextView mSkuCommonSpec;//具体规格

    /**
     * Member row in the activity list, shown when member_data.is_show_member is "1"; its text is
     * the member description with the replace value in bold.
     */
    @BindView(R.id.sku_plus_container)
    RelativeLayout mSkuPlusContainer;//加一支外框

    @BindView(R.id.sku_plus_price)
    TextView mSkuPlusPrice;//加一支

    @BindView(R.id.sku_plus_content)
    TextView mSkuPlusText;//加一支价格

    /**
     * Shows the spec name of the last checked related item, or an empty string when none is
     * checked.
     */
    @BindView(R.id.sku_spec_content)
    TextView mSkuSelectProjectTxt;//选择项目价格

    @BindView(R.id.sku_select_project_click)
    RelativeLayout mSkuSelectProjectClick;//选择项目点击

    @BindView(R.id.sku_fanxian_container)
    RelativeLayout mSkuFanxianContainer;//返现外框

    @BindView(R.id.sku_fanxian_content)
    TextView mSkuFanxianContent;//返现价格

    /**
     * Spec tags filled by addTag and limited through setMaxLine(1); the container is emptied
     * before each refill.
     */
    @BindView(R.id.sku_spec_container)
    FlowLayout mSkuSpecContainer;//规格选择

    //券后价
    @BindView(R.id.coupons_price_after_isgone)
    LinearLayout mCouponsPriceAfterIsGone;
    /**
     * Coupon description tags for the promotion layout; filled with at most the first two
     * descriptions.
     */
    @BindView(R.id.coupons_price_after_container)
    LinearLayout mCouponsPriceAfterContainer;
    /**
     * The same tag row for the plain price layout, filled by the last block of setPintuanStyle
     * with the same two-item limit.
     */
    @BindView(R.id.coupons_price_after_container2)
    LinearLayout mCouponsPriceAfterContainer2;
    /**
     * Both coupon rows share one click case in onViewClicked, which opens the coupons URL and
     * sends its event params.
     */
    @BindView(R.id.coupons_price_after_click)
    RelativeLayout mCouponsPriceAfterClick;
    @BindView(R.id.coupons_price_after_click2)
    RelativeLayout mCouponsPriceAfterClick2;
    /**
     * Label in front of the after-coupon price. Its text, color and left margin switch between the
     * member and the non-member style.
     */
    @BindView(R.id.coupons_price_after_text)
    TextView mCouponsPriceAfterText;
    @BindView(R.id.coupons_price_after_desc)
    TextView mCouponsPriceAfterDesc;
    @BindView(R.id.coupons_price_after_plus_icon)
    ImageView mCouponsPriceAfterPlusIcon;
    /**
     * Info icon for the after-coupon price. Both promotion branches of setPintuanStyle hide it;
     * its click opens the coupon explanation popup.
     */
    @BindView(R.id.coupons_price_after_tip)
    ImageView mCouponsPriceAfterTip;

    //降价提醒
    @BindView(R.id.mark_down_tip_click)
    LinearLayout mMarkDownTipClick;
    //降价提醒
    @BindView(R.id.mark_down_tip_icon)
    ImageView mMarkDownTipIcon;
    /**
     * Label of the price-drop toggle. Its text is also the state: openOrCloseNotice and the click
     * handler compare it with "取消提醒" to decide whether the user is subscribed.
     */
    @BindView(R.id.mark_down_tip_text)
    TextView mMarkDownTipText;


    /**
     * Anchor for tab index 1; a tab tap scrolls to 300 px above its top.
     */
    @BindView(R.id.sku_comment_container)
    LinearLayout mSkuCommentContainer;//评论模块外框 // sku评论模块

    @BindView(R.id.evaluate_container)
    LinearLayout evaluateContainer;

    /**
     * Divider above the empty Q&A notice; hidden when both comments and questions are missing.
     */
    @BindView(R.id.comment_line)
    View mCommentLine;

    //口碑
    @BindView(R.id.sku_comment_visorgone)
    LinearLayout mSkuCommentVisorgone;
    /**
     * Comment summary title, count and good rate, filled only when the appraisal count is not "0".
     */
    @BindView(R.id.sku_comment_koubei_title)
    TextView mSkuCommentKoubeiTitle;
    @BindView(R.id.sku_comment_koubei_num)
    TextView mSkuCommentKoubeiNum;
    @BindView(R.id.sku_comment_koubei_check)
    TextView mSkuCommentKoubeiCheck;

    //评论
    @BindView(R.id.sku_comment_list)
    RecyclerView mSkuCommentRecycler;

    /**
     * Shown when there are no comments but the SKU has questions, from either the
     * non-AppRaisalBean branch of the load or the empty branch of SetCommentStyle.
     */
    @BindView(R.id.sku_nocomment_visorgone)
    LinearLayout mSkuNoCommentVisorgone;
    /**
     * Tap target that opens the full comment page through changeFragment, with a double-tap guard.
     */
    @BindView(R.id.sku_comment_koubei_click)
    LinearLayout mSkuCommentKoubeiClick;
    /**
     * Gets a 14dp bottom margin when the comment summary has no list under it.
     */
    @BindView(R.id.sku_nocomment_margin)
    RelativeLayout mSkuNoCommentMargin;

    /**
     * Member price row of the plain layout, visible when member_price parses to zero or more.
     */
    @BindView(R.id.sku_plus_visorgone)
    LinearLayout mSkuCommonPlusVisorgone;

    //问答
    @BindView(R.id.sku_askall_container)
    LinearLayout mSkuAskallContainer;
    /**
     * Q&A block, visible when tao_ask has questions; a tap on it opens the Q&A link.
     */
    @BindView(R.id.sku_comment_askall_visorgone)
    LinearLayout mSkuCommentAskallVisorgone;
    @BindView(R.id.sku_comment_ask_title)
    TextView mSkuCommentAskTitle;
    @BindView(R.id.sku_comment_ask_desc)
    TextView mSkuCommentAskDesc;
    @BindView(R.id.sku_comment_ask_check)
    TextView mSkuCommentAskCheck;

    //diary
    @BindView(R.id.sku_diary_container)
    LinearLayout mSkuDiaryContainer; // sku日记模块
    /**
     * Diary list block, visible when the diary bean has items or when the bean is null; its tap
     * target opens the diary page in a CommentFragment.
     */
    @BindView(R.id.sku_diary_visorgone)
    LinearLayout mSkuDiaryVisorgone;
    @BindView(R.id.sku_diary_title)
    TextView mSkuDiaryTitle;
    @BindView(R.id.sku_diary_list)
    RecyclerView mSkuDiaryList;
    @BindView(R.id.sku_diary_click)
    RelativeLayout mSkuDiaryClick;

    /**
     * Shown in place of the diary list when the diary bean exists but its list is empty.
     */
    @BindView(R.id.sku_diary_nodata_visorgone)
    LinearLayout mSkuDiaryNodataVisorgone;

    //医生
    @BindView(R.id.sku_doc_skilled_container)
    LinearLayout mTaoDocSkilledContainer;
    /**
     * Doctor speciality chips, one TextView per good_board entry, rebuilt on each load that has a
     * doctor name.
     */
    @BindView(R.id.sku_doc_skilled_visorgone)
    LinearLayout mTaoDocSkilledVisorgone;
    @BindView(R.id.doc_img)
    ImageView mTaotaoDocImg;
    @BindView(R.id.taotao_doc_name_tv)
    TextView mTaotaoDocNameTv;
    @BindView(R.id.taotao_doc_zhiwei_tv)
    TextView mTaotaoDocZhiweiTv;
    @BindView(R.id.sku_doc_img_renzheng)
    ImageView mSkuDocImgRenzheng;
    /**
     * Doctor rank number, shown with an "NO." prefix only when doc_top_rank.level is above zero.
     */
    @BindView(R.id.doc_list_item_level)
    TextView mSkuDocItemLevel;
    @BindView(R.id.tao_list_top_tag)
    TextView mSkuDocTopTag;
    @BindView(R.id.sku_doc_praise_rate)
    TextView mSkuDocPraiseRate;
    /**
     * Dividers in the doctor stats line, each hidden when the value after it (order count or diary
     * count) is empty.
     */
    @BindView(R.id.sku_doc_line1)
    View mSkuDocLine1;
    @BindView(R.id.sku_doc_diary_num)
    TextView mSkuDocDiaryNum;
    @BindView(R.id.sku_doc_line2)
    View mSkuDocLine2;
    @BindView(R.id.sku_doc_sku_order_num)
    TextView mSkuDocSkuOrderNum;
    /**
     * Doctor page entry, visible only when the doctor name is non-empty; its tap opens doc_url
     * unless doc_user_id is "0".
     */
    @BindView(R.id.doc_zhuye_rly)
    LinearLayout mDocZhuyeRly;
    /**
     * Doctor chat button; hidden together with the hospital chat button when the cached isshenhe
     * flag is "1".
     */
    @BindView(R.id.sku_doc_chat)
    ImageView mTaoDocChat;

    //医院
    @BindView(R.id.hos_hospatil_container)
    LinearLayout mHosHospatilContainer;
    /**
     * Hospital header; its tap opens the hospital detail page only when hospitalClickData is
     * present.
     */
    @BindView(R.id.hos_detaile_togao_ly)
    LinearLayout mHosDetaileTogaoLy;
    @BindView(R.id.sku_hos_img)
    ImageView mSkuHosImg;
    @BindView(R.id.sku_hos_name)
    TextView mSkuHosName;
    @BindView(R.id.hos_address_tv)
    TextView mHosAddressTv; //地址描述
    @BindView(R.id.hos_distance)
    TextView mHosDistanceTv;
    /**
     * Map button. Like the address text, it sends the address event params and opens
     * MapHospitalWebActivity for the hospital id.
     */
    @BindView(R.id.hos_address_content)
    ImageButton hosAdressContent; //地址内容
    @BindView(R.id.sku_hos_chat)
    ImageView mSkuHosChat;
    /**
     * Phone button; on API 23 and above the CALL_PHONE permission is requested before phoneCall
     * runs.
     */
    @BindView(R.id.sku_hos_phone)
    ImageView mSkuHosPhone;
    @BindView(R.id.sku_hos_img_renzheng)
    ImageView mSkuHosImgRenzheng;
    /**
     * Address row, hidden for hospital id 11083 together with the evaluation block and the area
     * text.
     */
    @BindView(R.id.adress_container)
    RelativeLayout adressContainer;

    @BindView(R.id.hos_area)
    TextView mHosArea;
    /**
     * Recruit entry, driven only by initRecruitData and not by the main detail load.
     */
    @BindView(R.id.sku_recruit_container)
    RelativeLayout mSkuRecruitContainer; //招募模块入口

    @BindView(R.id.sku_recruit_title)
    TextView mSkuRecruitTitle; //招募标题
    @BindView(R.id.sku_recruit_goapply)
    TextView mSkuRecruitBtn; //立即申请


    /**
     * Metro banner as text on a two-color gradient, used when metro_type is not "2" and both
     * colors are present.
     */
    @BindView(R.id.sku_metro_click)
    RelativeLayout mSkuMetroVisorgone;
    /**
     * Metro banner as an image, used when metro_type is "2"; its height is scaled from a 750-wide
     * design to the window width.
     */
    @BindView(R.id.sku_metro_img)
    ImageView mSkuMetroImg;
    @BindView(R.id.sku_metro_content)
    TextView mSkuMetroContent;
    /**
     * Tips shown instead of the address and evaluation rows for hospital id 11083.
     */
    @BindView(R.id.yuemei_office_tips)
    LinearLayout mOffice_tips;
    /**
     * 活动列表
     */
    @BindView(R.id.sku_act_container) LinearLayout mSkuActContainer; //活动模块容器

    /**
     * Root content, made visible after each successful load; a failed load finishes the activity
     * instead.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;


    //大促活动模块
    @BindView(R.id.sku_dachu_container)
    RelativeLayout mSkuDachuContainer;

    /**
     * Text of the big-promotion row; the row shows only when the chosen title is non-blank.
     */
    @BindView(R.id.sku_dachu_content)
    TextView mSkuDachuContent;




    //大促模块
    @BindView(R.id.sku_dacu_visorgone)
    RelativeLayout mSkuDacuVisorgone;
    /**
     * Background of the promotion panel, loaded from proInfo's image with a local drawable as
     * placeholder and error image; the coupon prompt path loads that local drawable directly.
     */
    @BindView(R.id.sku_dacu_background)
    ImageView mSkuDacuBackground;
    /**
     * Struck-through original price in the coupon layout; for group buys the non-coupon branch
     * writes the single-buyer price text into it instead.
     */
    @BindView(R.id.sku_dacu_typeprice)
    TextView mSkuDacuTypePrice;

    @BindView(R.id.sku_dacu_price)
    TextView mSkuDacuPrice;

    @BindView(R.id.sku_dacu_price_desc)
    TextView mSkuDacuPriceDesc;



    /**
     * Hospital price line inside the promotion panel; made visible in both coupon-type branches.
     */
    @BindView(R.id.sku_dachu_hosprice_visorgoen)
    LinearLayout mSkuDacuHospriceVisorgone;

    @BindView(R.id.sku_dacu_hosprice)
    TextView mSkuDacuHosprice;

    /**
     * Remaining text (show_str) inside the promotion panel, hidden when empty.
     */
    @BindView(R.id.sku_dacu_shenyu)
    TextView mSkuDacuShenyu;
    /**
     * Fee scale inside the promotion panel, hidden when empty; the plain layout shows the same
     * value in mSkuCommonSpec.
     */
    @BindView(R.id.sku_dacu_spec)
    TextView mSkuDacuSpec;


    // 科普
    @BindView(R.id.sku_kepu_container)
    LinearLayout mSkuKepuContainer;
    /**
     * Explanation entry whose text is warm_tips; its tap opens SkuProjectDetailPop with the whole
     * bean.
     */
    @BindView(R.id.sku_project_explain_click)
    RelativeLayout mSkuProcjetExplainClick;

    @BindView(R.id.sku_explain)
    TextView mSkuExplainTxt;
    //项目百科
    @BindView(R.id.sku_baike_click)
    RelativeLayout mSkuProcjetBaikeClick;
    @BindView(R.id.sku_baike_content)
    TextView mSkuBaikeText;


    /**
     * Service row, visible when the service data has items, and also when the bean has no service
     * block at all.
     */
    @BindView(R.id.service_jump_click)
    RelativeLayout mSkuServiceJumpClick;

    //付款后返现
    @BindView(R.id.sku_repay_container)
    LinearLayout mSkuRePayContainer;
    /**
     * Tap target for the repayment rows; it sends a statistic and calls the host's fenqiClick.
     */
    @BindView(R.id.sku_repay_click)
    LinearLayout mSkuRepayClick;

    /**
     * Empty Q&A notice, shown when tao_ask has no questions; its wording depends on whether the
     * comment summary is visible.
     */
    @BindView(R.id.sku_goask_visorgone)
    RelativeLayout mSkuGoaskVisorgone;

    @BindView(R.id.sku_goask_title)
    TextView mSkuGoaskNodataTitle;

    /**
     * Ask button; it opens the question page after login and phone binding and passes the first
     * gallery picture.
     */
    @BindView(R.id.sku_commetn_goask)
    Button mSkuCommetnGoask;

    //低价
    @BindView(R.id.sku_low_price_visorgone)
    FrameLayout mSkuLowPriceVisorgone;
    /**
     * Low-price text, shown only when low_price is set and no group, seg or big-promotion price
     * applies.
     */
    @BindView(R.id.sku_low_price_txt)
    TextView mSkuLowPriceTxt;
    /**
     * Opens the low-price explanation popup with the window dimmed to 0.3 alpha until it closes.
     */
    @BindView(R.id.sku_ask_click)
    FrameLayout mSkuLowAskClick;


    /**
     * Split bar, shown only while the hospital_top banner is hidden.
     */
    @BindView(R.id.sku_split_bar) View mSkuSplitBar;

    @BindView(R.id.sku_kepu_webview)
    WebView kePuWebview;
    /**
     * Recommend web view, loaded with the TUI_JIAN URL; its container is the anchor for tab 4.
     */
    @BindView(R.id.sku_recommend_webview)
    WebView LiuchengWebview;
    @BindView(R.id.sku_recommend_container)
    LinearLayout mSkuRecommendCotainer; // 相关推荐模块

    //详情
    @BindView(R.id.sku_detail_webview)
    WebView DetailWebview;
    /**
     * Anchor for tab 3, wrapping the detail web view that loads TAO_DETAIL.
     */
    @BindView(R.id.sku_detail_container)
    LinearLayout mSkuDetailCotainer; // sku详情模块


    /**
     * Pull-down layout. A pull is finished at once and then either shows the browsed-SKU pager
     * (logged in) or reloads the page data (logged out).
     */
    @BindView(R.id.tao_detail_refresh)
    SmartRefreshLayout ptrlayout;
    /**
     * True from a finger-down on the scroll view until a tab is tapped. onScroll only syncs the
     * tabs while it is true, so the smooth scroll started by a tab tap does not move the indicator
     * or notify the host.
     */
    private boolean isScroll;
    /**
     * Video view handed over by the gallery when fullscreen playback starts; onPause, onResume and
     * onDestroyView suspend, restart and stop it.
     */
    private YueMeiVideoView mVideoView;


    private ProjectDiaryStaggeredAdapter mProjectDiaryStaggeredAdapter;
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * Web client callback bound to the host TaoDetailActivity; baseWebViewClientMessage forwards
     * to it.
     */
    private TaoDetailWebViewClient taoDetailWebViewClient;
    /**
     * Request code for the fullscreen player; onActivityResult accepts it only together with
     * result code 100.
     */
    public static final int VIDEO_CONTROL = 111;

    /**
     * Parent view that every popup in this class is shown at, aligned to the bottom; it must be
     * set before any popup-opening tap.
     */
    private RelativeLayout skuContainer;
    /**
     * Created in initView; used for the question page jump.
     */
    private PageJumpManager pageJumpManager;

    /**
     * Must be called before initData. The tab listener is only added when the layout is non-null,
     * but the first load, setScrollPos and changeFragment use it without a check.
     */
    public void setTabLayout(TabLayout mTabLayout) {
        this.mTabLayout = mTabLayout;
    }

    TabLayout mTabLayout;
    /**
     * Tab titles. Index i pairs with anchorList index i, and the count bounds both the tab
     * creation loop and the onScroll search.
     */
    private ArrayList<String> tabTxt = new ArrayList<>(Arrays.asList("商品", "评价", "日记", "详情", "推荐"));
    /**
     * Request source and object id, replaced by the fragment arguments in onCreate; both go into
     * maps and into the group-buy intent.
     */
    public String source = "0";
    public String objid = "0";
    /**
     * Playback position returned by the fullscreen player; onResume uses it once and resets it to
     * 0.
     */
    private int currentPosition;

    public void setSkuContainer(RelativeLayout skuContainer) {
        this.skuContainer = skuContainer;
    }

    /**
     * Re-arms the one-time deep-scroll requests in onScroll when called with true.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Tab index last sent to setScrollPosition, so an unchanged index does not call it again.
     */
    private int lastPos = 0;
    /**
     * Five section views in tab order, filled once in initView; their getTop values are both
     * scroll targets and scroll thresholds.
     */
    private List<View> anchorList = new ArrayList<>();
    /**
     * Map wrapped in SerMap and passed under "serMap" to the group page; its keys are logged
     * before each join tap on the two-group rows.
     */
    HashMap<String, String> showMap = new HashMap<>();
    /**
     * Gate for the deep-scroll requests: it turns false after the first pass beyond the threshold,
     * so later scrolls send nothing until setFlag(true).
     */
    boolean flag = true;
    /**
     * Bottom button set by the host; it is widened when scrolling stops and hidden while dragging.
     */
    LinearLayout mBottomExpandView;

    public void setBottomExpandView(LinearLayout mBottomExpandView) {
        this.mBottomExpandView = mBottomExpandView;
    }

    /**
     * Text inside the bottom button; the width animator shows it in the expanded look and hides it
     * otherwise.
     */
    public void setBottomExpandTxt(TextView mBottomExpandTxt) {
        this.mBottomExpandTxt = mBottomExpandTxt;
    }
    //    bottom
    TextView mBottomExpandTxt;
    /**
     * Time in System.currentTimeMillis of the last onScroll pass beyond the diary anchor.
     */
    public long detailTime = 0;
    /**
     * Holds the id parameter signed into the detail and recommend web view URLs.
     */
    private HashMap<String, Object> urlTaoMap = new HashMap<>();
    private HashMap<String, Object> kepuMap = new HashMap<>();
    /**
     * Request parameters shared by all initSkuData calls. Keys are only added or overwritten,
     * never removed, so a value from an earlier call, such as objid, stays when a later call skips
     * it.
     */
    Map<String, Object> maps = new HashMap<>();
    /**
     * Makes the five tabs get added only once, even when a first-style load runs again.
     */
    private boolean firstLoad = true;
    /**
     * Request code for the login screen; jumpLogin passes the same value, 999, as a literal.
     */
    private final int LOGIN_REFRESH;

    public TaoDeatailFragment() {
        LOGIN_REFRESH = 999;
    }

    /**
     * Stores SKU id, source and objid as arguments for onCreate to read back; onCreate
     * dereferences getArguments, so the fragment must be created through this method.
     */
    public static TaoDeatailFragment newInstance(String skuId, String source, String objid) {
        TaoDeatailFragment fragment = new TaoDeatailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putString("source", source);
        bundle.putString("objid", objid);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Reads the arguments and registers with EventBus. The isRegistered check matters because
     * EventBus throws when the same subscriber registers twice; onDestroy unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSkuId = getArguments().getString("skuId");
        source = getArguments().getString("source");
        objid = getArguments().getString("objid");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean isDacuBackground = false; //是否是大促背景
    private String mPhoneFen;
    private String phone400;
    private String kefu_nickName = "";
    private   BaseWebViewClientMessage baseWebViewClientMessage;


    TextView titleTv1;
    Button trueBt11;
    Button cancelBt;


    private DropDownMultiPagerView dropDownMultiPagerView;

    /**
     * Anchors are added in tab order, index 0 the gallery and index 4 the recommend block. The web
     * client is built from getActivity() cast to TaoDetailActivity, so the cast throws in any
     * other host, and initDetailWebview runs last because it needs baseWebViewClientMessage.
     */
    @Override
    protected void initView(View contentView) {
        anchorList.add(mLgallery);
        anchorList.add(mSkuCommentContainer);
        anchorList.add(mSkuDiaryContainer);
        anchorList.add(mSkuDetailCotainer);
        anchorList.add(mSkuRecommendCotainer);

        pageJumpManager = new PageJumpManager(mContext);
        baseWebViewClientMessage = new BaseWebViewClientMessage(mContext);
        taoDetailWebViewClient = new TaoDetailWebViewClient((TaoDetailActivity) getActivity());
        baseWebViewClientMessage.setBaseWebViewClientCallback(taoDetailWebViewClient);
        initDetailWebview();
    }


    /**
     * Sticky subscriber: an event posted before registration is delivered as soon as onCreate
     * registers. Code 1 carries the extra request params, and removing the sticky event keeps it
     * from being replayed to the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceive(TaoDetailEventBean taoDetailEventBean) {
        Log.e("TaoDeatailFragment", "onEventReceive: ");
        if (taoDetailEventBean == null) {
            return;
        }
        if (taoDetailEventBean.getCode() == 1) {
            mParamsArr = (Map<String, String>) taoDetailEventBean.getData();
            EventBus.getDefault().removeStickyEvent(TaoDetailEventBean.class);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = 23)
    @Override
    protected void initData(View contentView) {

        // Starts the detail and recruit requests, which answer later on their own, then sets up
        // tab, scroll, gallery, address and refresh listeners. The tab listener is skipped without
        // a tab layout, but the load callback still needs one.
        initSkuData(mSkuId, true);
        initRecruitData();

        if (mTabLayout != null) {
            // Promotion styling applies when the cached other_background_data JSON parses to a
            // bean whose image is non-null; otherwise the flag stays false.
            AdertAdv.OtherBackgroundImgBean otherBackgroundImgBean = JSONUtil.TransformSingleBean(Cfg.loadStr(mContext, "other_background_data", ""), AdertAdv.OtherBackgroundImgBean.class);
            if (otherBackgroundImgBean != null) {
                if (otherBackgroundImgBean.getImg() != null) {
                    isDacuBackground = true;
                }
            }

            // With the promotion background, selected and unselected tab text and the indicator
            // are all white.
            if (isDacuBackground) {
                mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, com.just.library.R.color.white), ContextCompat.getColor(mContext, com.just.library.R.color.white));
                mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, com.just.library.R.color.white));
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (isDacuBackground) {
                        // The custom tab view is created on first use and reused after that; a
                        // selected tab gets 16sp text and an unselected one 14sp.
                        if (tab.getCustomView() == null) {//默认没有自定义View则new
                            tab.setCustomView(R.layout.tab_layout_text);
                        }
                        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                        textView.setTextColor(mTabLayout.getTabTextColors());
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setTextSize(16);
                    }

                    // Leaves user-scroll mode before the programmatic scroll, so the onScroll
                    // events it causes do not re-select tabs.
                    isScroll = false;

                    int position = tab.getPosition();
                    int top = anchorList.get(position).getTop();

                    clickNivagation(position);

                    if (mTaoDetailContainer != null) {
                        // Scrolls to 300 px above the anchor top: an anchor at 1800 scrolls to
                        // 1500.
                        mTaoDetailContainer.smoothScrollTo(0, top - 300);
                    }

                    // The host gets the anchor's top offset, not the tab position.
                    if (mOnEventCallBack != null) {
                        mOnEventCallBack.onTabClick(top);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (isDacuBackground) {
                        if (tab.getCustomView() == null) {//默认没有自定义View则new
                            tab.setCustomView(R.layout.tab_layout_text);
                        }
                        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setTextSize(14);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }


        mTaoDetailContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Any finger-down switches back to user-scroll mode. Returning false leaves the
                // touch to the scroll view so scrolling still works.
                if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
                    isScroll = true;
                }
                return false;
            }
        });

        mTaoDetailContainer.setOnScrollListener(new IdeaScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(IdeaScrollView scrollerView, int scrollState) {

                // State 0 (drag ended) expands the bottom button unless the cached isshenhe flag
                // is "1", in which case the button is hidden; state 1 hides it; other states
                // change nothing.
                switch (scrollState) {
                    case 0:        //拖动后停止
                        if (!"1".equals(Cfg.loadStr(mContext, "isshenhe", "0"))) {
                            mBottomExpandView.setVisibility(View.VISIBLE);
                            // Animates the width from 56 px to 63dp converted to pixels; passing
                            // state 0 selects the expanded look inside the animator.
                            changeViewWidthAnimatorStart(mBottomExpandView, 56, Utils.dip2px(63), scrollState);
                        } else {
                            mBottomExpandView.setVisibility(View.GONE);
                        }
                        break;

                    case 1:
                        mBottomExpandView.setVisibility(View.GONE);
                        break;
                }


            }

            @Override
            public void onScroll(IdeaScrollView scrollerView, boolean toRefresh, int l, int t, int oldl, int oldt) {

                // Searches the anchors from last to first. Each anchor at or below the offset t
                // reports a scroll change and is skipped; the first anchor above t becomes the
                // selected tab and ends the loop. With tops 0, 1200, 2500, 4000, 6000 and t =
                // 3000, indexes 4 and 3 report and index 2 is selected. With t = 0 every anchor is
                // skipped and no tab changes.
                if (isScroll) {
                    for (int i = tabTxt.size() - 1; i >= 0; i--) {
                        if (t <= anchorList.get(i).getTop()) {
                            if (mOnEventCallBack != null) {
                                mOnEventCallBack.onScrollChanged(t, mLgallery.getHeight());
                            }
                            continue;
                        }

                        // Passing the diary anchor (index 2) refreshes detailTime on every scroll
                        // event beyond it.
                        if (t > anchorList.get(2).getTop()) {//日记
                            detailTime = System.currentTimeMillis();
                        }

                        setScrollPos(i);
                        // Beyond 4300 px a logged-in user triggers two background requests once
                        // per arming of flag; the hospital id comes from the loaded bean's
                        // hos_doc.
                        if (t > 4300) {

                            Log.e("TaoDeatailFragment", "flag====>" + flag);
                            if (flag && Utils.isLogin()) {
                                flag = false;
                                if (null != mTaoDetailBean) {

                                    TaoDetailBean.HosDocBean hos_doc = mTaoDetailBean.getHos_doc();

                                    Map<String, Object> params = new HashMap<>();
                                    params.put("hos_id", hos_doc.getHospital_id());
                                    params.put("pos", "6");
                                    params.put("tao_id", mSkuId);


                                    // Both requests carry the hospital id and this SKU id; their
                                    // replies are only logged when the code is "1".
                                    AutoSendApi autoSendApi = new AutoSendApi();
                                    autoSendApi.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
                                        @Override
                                        public void onSuccess(ServerData serverData) {
                                            if ("1".equals(serverData.code)) {
                                                Log.e("TaoDeatailFragment", serverData.message);
                                            }
                                        }
                                    });


                                    Map<String, Object> params2 = new HashMap<>();
                                    params2.put("obj_type", "6");
                                    params2.put("obj_id", mSkuId);
                                    params2.put("hos_id", hos_doc.getHospital_id());

                                    AutoSendApi2 autoSendApi2 = new AutoSendApi2();
                                    autoSendApi2.getCallBack(mContext, params2, new BaseCallBackListener<ServerData>() {
                                        @Override
                                        public void onSuccess(ServerData serverData) {
                                            if ("1".equals(serverData.code)) {
                                                Log.e("TaoDeatailFragment", "AutoSendApi2 ==" + serverData.message);
                                            }
                                        }
                                    });


                                }
                            }
                        }
                        break;
                    }
                }
            }
        });

        mLgallery.setOnAdapterClickListener(new LGallery.OnAdapterClickListener() {
            @Override
            public void onMaxVideoClick(YueMeiVideoView videoView, String currentUrl, int currentVideoPosition) {
                // Keeps the video view so onPause, onResume and onDestroyView can control it after
                // fullscreen playback.
                mVideoView = videoView;

                Intent intent = new Intent(mContext,
                        VideoPlayerActivity.class);
                // The player gets the URL under "selectNum" and the current position under
                // "progress", so playback continues where the inline view stopped.
                intent.putExtra("is_network_video", true);
                intent.putExtra("selectNum", currentUrl);
                intent.putExtra("progress", videoView.getCurrentPosition());
                // The player returns its position under request VIDEO_CONTROL with result code 100;
                // onActivityResult stores it for onResume.
                startActivityForResult(intent, VIDEO_CONTROL);
            }
        });

        hosAdressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the address event params, then opens the map page for the hospital id;
                // mHos_doc is only set after a successful load.
                HashMap<String, String> map = mHos_doc.getAddressClickData().getEvent_params();
                YmStatistics.getInstance().tongjiApp(map);
                Intent intent = new Intent(mContext, MapHospitalWebActivity.class);
                intent.putExtra("hosid", mHos_doc.getHospital_id());
                startActivity(intent);
            }
        });
        // Same action as the map button, for taps on the address text.
        mHosAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = mHos_doc.getAddressClickData().getEvent_params();
                YmStatistics.getInstance().tongjiApp(map);
                Intent intent = new Intent(mContext, MapHospitalWebActivity.class);
                intent.putExtra("hosid", mHos_doc.getHospital_id());
                startActivity(intent);
            }
        });

        if (ptrlayout != null) {
            ptrlayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The pull indicator is closed first, so the page never stays in the
                    // refreshing state.
                    ptrlayout.finishRefresh();
                    if (Utils.isLogin()) {
                        // For a logged-in user the pull shows a pager of SKUs; picking one closes
                        // it, sends a statistic with the current id and opens a new detail
                        // activity with source and objid "0".
                        dropDownMultiPagerView = new DropDownMultiPagerView(mContext, mSkuId);
                        dropDownMultiPagerView.show();
                        dropDownMultiPagerView.setOnDropDownMultiPagerViewItemClick(new DropDownMultiPagerView.OnDropDownMultiPagerViewItemClick() {
                            @Override
                            public void onItemClick(int position, String tao_id, HashMap<String, String> map) {
                                dropDownMultiPagerView.dismiss();
                                map.put("id", mSkuId);
                                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_browse_tao_click"), map, new ActivityTypeData("2"));
                                Intent it = new Intent();
                                it.putExtra("id", tao_id);
                                it.putExtra("source", "0");
                                it.putExtra("objid", "0");
                                it.setClass(mContext, TaoDetailActivity.class);
                                startActivity(it);
                            }
                        });
                    } else {
                        // A logged-out pull reloads the detail and recruit data instead.
                        refreshData();
                    }
                }
            });
        }
    }

    /**
     * Loads the recruit entry for the current SKU. It is shown only on code "1" with is_show "1";
     * a code "1" reply without that hides it, and other codes leave it as it was.
     */
    private void initRecruitData() {
        Map<String, Object> params = new HashMap<>();
        params.put("tao_id", mSkuId);
        new TaoInfoRecruitApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    TaoInfoRecruitData taoInfoRecruitData = JSONUtil.TransformSingleBean(serverData.data, TaoInfoRecruitData.class);
                    if (taoInfoRecruitData != null && "1".equals(taoInfoRecruitData.getIs_show())) {

                        if (mSkuRecruitContainer != null) {

                            // The activity container is shared by several entries and only ever
                            // switched on in this class, so the first entry to appear makes it
                            // visible.
                            if (mSkuActContainer.getVisibility() == View.GONE) {
                                mSkuActContainer.setVisibility(View.VISIBLE);
                            }

                            mSkuRecruitContainer.setVisibility(View.VISIBLE);
                        }

                        if (!EmptyUtils.isEmpty(taoInfoRecruitData.getTitle())) {
                            if (mSkuRecruitTitle != null) {
                                mSkuRecruitTitle.setText(taoInfoRecruitData.getTitle());
                            }
                        }

                        String button_title = taoInfoRecruitData.getButton_title();
                        if (!EmptyUtils.isEmpty(button_title)) {
                            mSkuRecruitBtn.setText(button_title);
                        }


                        // The event is sent on every tap, but the jump URL opens only when
                        // Utils.isLoginAndBind passes.
                        mSkuRecruitContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                YmStatistics.getInstance().tongjiApp(taoInfoRecruitData.getEvent_params());


                                if (Utils.isLoginAndBind(getActivity())) {

                                    WebViewUrlLoading.getInstance().showWebDetail(mContext, taoInfoRecruitData.getJump_url());


                                }
                            }
                        });
                    } else {

                        if (mSkuRecruitContainer != null) {
                            mSkuRecruitContainer.setVisibility(View.GONE);
                        }


                    }
                }
            }
        });
    }

    /**
     * Maps tab index 0 to 4 to its navigation event name and sends it with the SKU id; any other
     * index sends nothing.
     */
    private void clickNivagation(int index) {
        EventParamData eventParam;
        HashMap<String, String> data = new HashMap<>();
        data.put("id", mSkuId);

        switch (index) {
            case 0:
                eventParam = new EventParamData("taonav_click", "tao");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));

                break;
            case 1:
                eventParam = new EventParamData("taonav_click", "post");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
            case 2:
                eventParam = new EventParamData("taonav_click", "diary");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
            case 3:
                eventParam = new EventParamData("taonav_click", "taoinfo");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
            case 4:
                eventParam = new EventParamData("taonav_click", "recomend");
                YmStatistics.getInstance().tongjiApp(eventParam, data, new ActivityTypeData("2"));
                break;
        }
    }


    /**
     * Restarts the inline video. When the fullscreen player reported a position it resumes from
     * there once: a returned 15000 restarts at 15000 and then resets to 0, so later resumes use
     * the plain restart.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mVideoView != null) {
            if (currentPosition != 0) {
                mVideoView.videoRestart(currentPosition);
                currentPosition = 0;
            } else {
                mVideoView.videoRestart();
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Suspends the inline video while the fragment is paused.
        if (mVideoView != null) {
            mVideoView.videoSuspend();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the video and dismisses the loading dialog before the views are torn down.
        if (mVideoView != null) {
            mVideoView.videoStopPlayback();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }

        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从全屏视频页返回时记录播放进度
        if (requestCode == VIDEO_CONTROL && resultCode == 100) {
            currentPosition = data.getIntExtra("current_position", 0);
        }
    }

    /**
     * Signs the URL with the given params through SignUtils and loads the signed address with the
     * returned headers; the signing still runs when the web view is null, only the load is
     * skipped.
     */
    public void LodUrl(WebView wv, String url, Map<String, Object> mData) {
        Log.e("TaoDeatailFragment","LodUrl1 === "+url);
        WebSignData addressAndHead = SignUtils.getAddressAndHead(url, mData);
        if (wv != null) {
            wv.loadUrl(addressAndHead.getUrl(), addressAndHead.getHttpHeaders());
        }
    }


    /**
     * Loads one SKU. isFirst true is the initial load and adds the tabs; false is a refresh or a
     * spec switch. skuid is used for the request and the gallery, while mSkuId is updated from the
     * reply.
     */
    void initSkuData(final String skuid, final boolean isFirst) {

        maps.put("id", skuid);
        maps.put("source", source);


        // objid is sent only when non-empty; an empty value leaves any earlier objid in maps.
        if (!EmptyUtils.isEmpty(objid)) {
            maps.put("objid", objid);
        }


        // Sticky params are copied last so they win: with mParamsArr {source=5} the request sends
        // source 5 whatever the field holds.
        if (!EmptyUtils.isEmpty(mParamsArr)) {
            Iterator<Map.Entry<String, String>> entries = mParamsArr.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                maps.put(entry.getKey(), entry.getValue());
                Log.e("TaoDeatailFragment", "initSkuData: key==" + entry.getKey() + "/ value==" + entry.getValue());
            }
        }

        // The loading indicator is stopped at the start of onSuccess, before the code is checked.
        mDialog.startLoading();
        new TaoDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {

            // These lists start empty and are then replaced by the bean's own lists.
            private List<TaoDetailBean.VideoBean> videoBeanList = new ArrayList<>();
            private List<TaoDetailBean.PicBean> picBeanList = new ArrayList<>();
            private List<TaoDetailBean.RelTaoBeanX.RelTaoBean> mRel_tao1 = new ArrayList<>();
            private List<RepaymentBean> mRepayment = new ArrayList<>();
            private List<TaoDetailBean.ServiceBean.DataBean> mService = new ArrayList<>();
            private List<String> mPromotion = new ArrayList<>();

            @Override
            public void onSuccess(ServerData serverData) {
                mDialog.stopLoading();
                // Code "1" is success; any other code shows the server message and finishes the
                // activity.
                if ("1".equals(serverData.code)) {
                    mTaoDetailBean = JSONUtil.TransformSingleBean(serverData.data, TaoDetailBean.class);

                    Gson gson = GsonFactory.getSingletonGson();
                    // appraisal is read again from the raw JSON and set on the bean only when it
                    // is a JSON object; other shapes keep what the first parse produced, and later
                    // code tells the two apart with instanceof AppRaisalBean.
                    JsonElement json = new JsonParser().parse(serverData.data).getAsJsonObject().get("appraisal");
                    if (json.isJsonObject()) {
                        AppRaisalBean appraisal = gson.fromJson(json, AppRaisalBean.class);
                        mTaoDetailBean.setAppraisal(appraisal);
                    }

                    /*
                     * 第一次加载进行赋值
                     * */
                    if (isFirst) {

                        // Both branches hand the bean to the host; only the first load adds the
                        // five tab titles, and firstLoad keeps that to one time.
                        if (null != mTaoDetailBean) {
                            mOnEventCallBack.onLoadDataCallBck(mTaoDetailBean, isFirst);

                            if (firstLoad) {
                                for (int i = 0; i < tabTxt.size(); i++) {
                                    mTabLayout.addTab(mTabLayout.newTab().setText(tabTxt.get(i)));
                                }
                                firstLoad = false;
                            }
                        }


                    } else if (null != mTaoDetailBean) {
                        /*
                         * 非首次加载
                         * */
                        mOnEventCallBack.onLoadDataCallBck(mTaoDetailBean, isFirst);

                    }

                    /*顶部轮播数据配置*/
                    picBeanList.clear();
                    videoBeanList.clear();

                    // The gallery takes the pictures, the videos and the request SKU id; basedata
                    // is dereferenced below without a check.
                    picBeanList = mTaoDetailBean.getPic();

                    videoBeanList = mTaoDetailBean.getVideo();
                    TaoDetailBean.BasedataBean basedata = mTaoDetailBean.getBasedata();
                    if (null != mLgallery) {
                        mLgallery.setData(picBeanList, videoBeanList, skuid);
                    }


                    // An empty title leaves the previous text in place.
                    if (null != mSkuTitle && !TextUtils.isEmpty(basedata.getTitle())) {
                        mSkuTitle.setText(basedata.getTitle());
                    }

                    String subtitle = basedata.getSubtitle();

                    if (null != mTaoDetailBean.getLimited_time_cash_back()) {
                        tv_fanxian.setText(mTaoDetailBean.getLimited_time_cash_back().getTitle());
                        tv_fanxian_des.setText(mTaoDetailBean.getLimited_time_cash_back().getDesc());
                        ll_fanxian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The URL is read again at tap time, so the click follows the
                                // latest loaded bean.
                                if (!TextUtils.isEmpty(mTaoDetailBean.getLimited_time_cash_back().getUrl())) {
                                    YmStatistics.getInstance().tongjiApp(mTaoDetailBean.getLimited_time_cash_back().getEvent_params());
                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDetailBean.getLimited_time_cash_back().getUrl());
                                }
                            }
                        });
                        ll_fanxian.setVisibility(View.VISIBLE);
                    } else {
                        ll_fanxian.setVisibility(View.GONE);
                    }

                    /*判断是否是降价提醒*/

                    if ("1".equals(mTaoDetailBean.getReduce_price_status())) {
                        // Icon and label reflect the saved price-drop subscription; later toggles
                        // read the label text as the state.
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_select);
                        mMarkDownTipText.setText("取消提醒");
                    } else {
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_unselect);
                        mMarkDownTipText.setText("降价提醒");
                    }

                    //SKU帖子ID
                    mSkuId = basedata.getId();
                    // mSkuId was just replaced by the server id, so after a spec switch later
                    // requests and jumps use the new SKU.
                    mStatus = basedata.getStatus();
                    mLgallery.setSellOut(mStatus);
                    if (!TextUtils.isEmpty(subtitle)) {
                        mSkuDesc.setVisibility(View.VISIBLE);
                        mSkuDesc.setText(subtitle);
                    } else {
                        mSkuDesc.setVisibility(View.GONE);
                    }

                    String hos_id = mTaoDetailBean.getHos_doc().getHospital_id();


                    String cityName = basedata.getTao_city_name();
                    String skuNum = basedata.getOrder_num();

                    // City and order line: both present gives "city count" (only the count for
                    // hospital 11083); only the city gives the city (empty for 11083); only the
                    // count gives the count; neither hides the line. For example, city "X" with no
                    // count shows "X".
                    if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(skuNum)) {
                        mSkuCity.setVisibility(View.VISIBLE);
                        String showMsg = "";
                        if (!TextUtils.isEmpty(cityName)) {
                            showMsg = cityName;
                            if ("11083".equals(hos_id)) {
                                showMsg = "";
                            }
                        } else {
                            if (TextUtils.isEmpty(skuNum)) {
                                mSkuCity.setVisibility(View.GONE);
                            } else {
                                showMsg = skuNum;

                            }
                        }
                        mSkuCity.setText(showMsg);
                    } else {
                        mSkuCity.setVisibility(View.VISIBLE);
                        String showMsg = cityName + " " + skuNum;
                        if ("11083".equals(hos_id)) {
                            showMsg = skuNum;
                        }

                        mSkuCity.setText(showMsg);
                    }


                    /*拼团显示金额以及文案*/
                    setPintuanStyle();


                    // Any status other than "1" shows the recommendation grid; a tap opens that
                    // SKU's detail with source and objid "0".
                    if (!"1".equals(mStatus)) {
                        mSkuSellOutVisorgone.setVisibility(View.VISIBLE);

                        // A new layout manager and adapter are set on every such load, replacing
                        // the previous ones.
                        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

                        SellOutAdapter adapter = new SellOutAdapter(mContext, R.layout.sku_sell_out_item, mTaoDetailBean.getSale_rec_tao());

                        mSkuSelloutList.setHasFixedSize(true);
                        mSkuSelloutList.setNestedScrollingEnabled(false);
                        mSkuSelloutList.setFocusableInTouchMode(false);
                        mSkuSelloutList.setLayoutManager(layoutManager);
                        mSkuSelloutList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                // The item is looked up in the bean's list at tap time by adapter
                                // position.
                                String id = mTaoDetailBean.getSale_rec_tao().get(i).getId();
                                Intent intent = new Intent();
                                intent.putExtra("id", id);
                                intent.putExtra("source", "0");
                                intent.putExtra("objid", "0");
                                intent.setClass(mContext, TaoDetailActivity.class);
                                mContext.startActivity(intent);

                            }
                        });

                    } else {
                        mSkuSellOutVisorgone.setVisibility(View.GONE);
                    }

                    /*判断是否显示会员卡*/

                    TaoDetailBean.MemberDataBean member_data = mTaoDetailBean.getMember_data();
                    if (null != member_data) {
                        String is_show_member = member_data.getIs_show_member();
                        // Member description: when replace is non-empty, the [replace] marker is
                        // substituted and a bold span is laid over the result; otherwise the text
                        // is shown as it is.
                        if ("1".equals(is_show_member)) {
                            if (mSkuActContainer.getVisibility() == View.GONE) {
                                mSkuActContainer.setVisibility(View.VISIBLE);
                            }
                            mSkuPlusContainer.setVisibility(View.VISIBLE);
                            TaoDetailBean.MemberDataBean mMember_data = mTaoDetailBean.getMember_data();
                            final   String Replace =mMember_data.getReplace();
                            // 获取替换数据
                            String Desc = mMember_data.getDesc();
                            if (!EmptyUtils.isEmpty(Replace)) {
                                String[] descs = Desc.split("[replace]");
                                // descs[0] is the text before the first match of the split pattern
                                // (String.split takes a regular expression); the bold span starts
                                // one character before its end and covers Replace.length()
                                // characters.
                                int startIndex = descs[0].length() - 1;
                                int targeLength = startIndex + Replace.length();
                                Desc = Desc.replace("[replace]", Replace);
                                SpannableString CenterPrice = new SpannableString(Desc);
                                CenterPrice.setSpan(new StyleSpan(Typeface.BOLD), startIndex, targeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mSkuPlusText.setText(CenterPrice);
                            } else {
                                mSkuPlusText.setText(Desc);
                            }

                        } else {
                            mSkuPlusContainer.setVisibility(View.GONE);
                        }
                    } else {
                        mSkuPlusContainer.setVisibility(View.GONE);
                    }


                    /* 医院会员卡 */

                    HosMemberData hosp_members_data = mTaoDetailBean.getHospital_member_data();
                    if (null != hosp_members_data) {
                        String is_show_hospital_member = hosp_members_data.getIs_show_hospital_member();
                        final String title = hosp_members_data.getTitle();
                        final String url = hosp_members_data.getUrl();
                        final HashMap<String, Object> eventParams = hosp_members_data.getEvent_params();
                        // The card is shown with its title when is_show_hospital_member is "1";
                        // the tap sends the card's event params and opens its URL.
                        if ("1".equals(is_show_hospital_member)) {
                            if (mSkuActContainer.getVisibility() == View.GONE) {
                                mSkuActContainer.setVisibility(View.VISIBLE);
                            }
                            mSkuVipContainer.setVisibility(View.VISIBLE);
                            mSkuVipContent.setText(title);
                            mSkuVipContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
/*添加统计*/
                                    YmStatistics.getInstance().tongjiApp(eventParams);
                                    WebViewUrlLoading.getInstance().showWebDetail(getActivity(), url);
                                }
                            });
                        } else {
                            mSkuVipContainer.setVisibility(View.GONE);
                        }

                    } else {
                        mSkuVipContainer.setVisibility(View.GONE);
                    }


                    /*多人砍价提醒*/

                    BargainEntrance bargain_entrance = mTaoDetailBean.getBargain_entrance();
                    // Any bargain block shows the entry and turns on the shared activity
                    // container.
                    if (null != bargain_entrance) {
                        String desc = bargain_entrance.getDesc();
                        mSkuKanjiaContent.setText(desc);
                        if (mSkuActContainer.getVisibility() == View.GONE) {
                            mSkuActContainer.setVisibility(View.VISIBLE);
                        }
                        mSkuKanjiaContainer.setVisibility(View.VISIBLE);
                    } else {
                        mSkuKanjiaContainer.setVisibility(View.GONE);
                    }




                    /*顶部的医院信息*/
                    HospitalTop hospital_top = mTaoDetailBean.getHospital_top();
                    String desc;
                    String level;
                    // The hospital_top banner needs both the block and a non-empty desc; its text
                    // joins desc and level around fixed wording.
                    if ((null != hospital_top) && (!TextUtils.isEmpty(hospital_top.getDesc()))) {

                        mSkuTopVibility.setVisibility(View.VISIBLE);
                        mSkuSplitBar.setVisibility(View.GONE);
                        desc = hospital_top.getDesc();
                        level = hospital_top.getLevel();
                        mSkuTopTitle.setText("入选『" + desc + "』NO." + level);
                    } else {
                        mSkuTopVibility.setVisibility(View.GONE);
                        mSkuSplitBar.setVisibility(View.VISIBLE);
                    }


                    /*百科*/
                    BaikeEntrance baike_entrance = mTaoDetailBean.getBaike_entrance();
                    if (null != baike_entrance) {
                        mSkuProcjetBaikeClick.setVisibility(View.VISIBLE);
                        mSkuBaikeText.setText(baike_entrance.getDesc());
                    } else {
                        mSkuProcjetBaikeClick.setVisibility(View.GONE);
                    }

                    /*返现*/
                    CashBackEntrance cash_back_entrance = mTaoDetailBean.getCash_back_entrance();
                    if (null != cash_back_entrance) {
                        if (mSkuActContainer.getVisibility() == View.GONE) {
                            mSkuActContainer.setVisibility(View.VISIBLE);
                        }
                        mSkuFanxianContainer.setVisibility(View.VISIBLE);
                        mSkuFanxianContent.setText(cash_back_entrance.getDesc());
                    } else {
                        mSkuFanxianContainer.setVisibility(View.GONE);
                    }


                    /*分期付款*/
                    mRepayment = mTaoDetailBean.getRepayment();
                    // Repayment rows: the list must be non-null. Each entry becomes a
                    // RepaymentTextView with the same bold-replace handling as the member text,
                    // and the container is emptied first so reloads don't stack rows.
                    if (mRepayment.size() != 0) {
                        mSkuRePayContainer.removeAllViews();
                        mSkuRepayVisorgone.setVisibility(View.VISIBLE);
                        for (int i1 = 0; i1 < mRepayment.size(); i1++) {
                            LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // These margins are raw pixels, not dp.
                            txtParams.setMargins(0, 0, 15, 7);
                            RepaymentTextView repaymentTextView = new RepaymentTextView(mContext);
                            String desc1 = mRepayment.get(i1).getDesc();
                            final   String replace =mRepayment.get(i1).getReplace();
                            repaymentTextView.getSkuRepayTitle().setText("分期");

                            TextView skuRepayContent = repaymentTextView.getSkuRepayContent();

                            if (!EmptyUtils.isEmpty(replace)) {
                                String[] descs = desc1.split("[replace]");
                                int startIndex = descs[0].length() - 1;
                                int targeLength = startIndex + replace.length();
                                desc1 = desc1.replace("[replace]", replace);
                                SpannableString CenterPrice = new SpannableString(desc1);
                                CenterPrice.setSpan(new StyleSpan(Typeface.BOLD), startIndex, targeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                skuRepayContent.setText(CenterPrice);
                            } else {
                                skuRepayContent.setText(desc1);
                            }
                            skuRepayContent.setTextSize(13);
                            skuRepayContent.setTextColor(ContextCompat.getColor(mContext, R.color._3));
                            skuRepayContent.setLayoutParams(txtParams);
                            mSkuRePayContainer.addView(repaymentTextView);
                        }
                        mRepayment.clear();

                    } else {
                        mSkuRepayVisorgone.setVisibility(View.GONE);
                    }


                    /*服务保障*/
                    TaoDetailBean.ServiceBean service = mTaoDetailBean.getService();
                    // Row visibility follows whether data has items; tags are rebuilt from the
                    // same list, and the tap opens jumpUrl and sends jumpEventParams.
                    if (null != service) {
                        final String jumpUrl = service.getJumpUrl();
                        final HashMap<String,Object> jumpEventParams = service.getJumpEventParams();
                        mService.clear();
                        mService = service.getData();
                        if (EmptyUtils.isEmpty(mService)) {
                            mSkuServiceJumpClick.setVisibility(View.GONE);
                        } else {
                            mSkuServiceJumpClick.setVisibility(View.VISIBLE);
                        }
                        mSkuServiceJumpClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebViewUrlLoading.getInstance().showWebDetail(mContext, jumpUrl);
                                YmStatistics.getInstance().tongjiApp(jumpEventParams);
                            }
                        });
                        mSkuTagLlt.removeAllViews();
                        for (int i2 = 0; i2 < mService.size(); i2++) {
                            TagView mTagView = new TagView(mContext);
                            TaoDetailBean.ServiceBean.DataBean item = mService.get(i2);
                            mTagView.setContent(item.getTitle());
                            mTagView.setTagImageView((item.getTitleImg()));
                            mSkuTagLlt.addView(mTagView);
                        }
                    } else {
                        // Without a service block the row is shown and keeps its earlier listener
                        // and tags.
                        mSkuServiceJumpClick.setVisibility(View.VISIBLE);
                    }




                    /*地铁*/
                    final TaoPsoter taoPoster = mTaoDetailBean.getTaoPoster();
                    if (null != taoPoster) {

                        // metro_type "2" uses the image banner. Its height scales a 750-unit
                        // design height to the window: height 100 on a 1080-wide window gives 144
                        // px, and an empty or "0" height falls back to 43dp.
                        if ("2".equals(taoPoster.getMetro_type())) {
                            /*地铁海报区域展示*/
                            String photo = taoPoster.getPhoto();
                            String height = taoPoster.getHeight();
                            mSkuMetroVisorgone.setVisibility(View.GONE);
                            mSkuMetroImg.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = mSkuMetroImg.getLayoutParams();
                            if (!TextUtils.isEmpty(height) && !"0".equals(height)) {
                                // height must be an integer string, or Integer.parseInt throws.
                                float docImgE = Integer.parseInt(height) * (windowsWight / 750f);
                                layoutParams.height = (int) docImgE;
                                mSkuMetroImg.setLayoutParams(layoutParams);
                            } else {
                                layoutParams.height = Utils.dip2px(43);
                                mSkuMetroImg.setLayoutParams(layoutParams);
                            }
                            Glide.with(mContext)
                                    .load(photo)
                                    .into(mSkuMetroImg);
                            mSkuMetroImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    skuMetroJump(taoPoster);
                                }
                            });

                        } else {
                            String color_value = taoPoster.getColor_value();
                            String colour_value = taoPoster.getColour_value();
                            String description = taoPoster.getDescription();
                            // The text banner needs both colors, and Color.parseColor throws
                            // IllegalArgumentException on an unknown color string. When either
                            // color is empty, neither metro view changes visibility.
                            if (!TextUtils.isEmpty(color_value) && !TextUtils.isEmpty(colour_value)) {
                                /*地铁海报区域展示*/
                                mSkuMetroVisorgone.setVisibility(View.VISIBLE);
                                mSkuMetroImg.setVisibility(View.GONE);
                                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{Color.parseColor(color_value), Color.parseColor(colour_value)});
                                mSkuMetroVisorgone.setBackground(drawable);

                                mSkuMetroContent.setText(description);

                                mSkuMetroVisorgone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        skuMetroJump(taoPoster);
                                    }
                                });
                            }

                        }
                    } else {
                        mSkuMetroVisorgone.setVisibility(View.GONE);
                        mSkuMetroImg.setVisibility(View.GONE);
                    }


                    TaoDetailBean.RelTaoBeanX rel_tao = mTaoDetailBean.getRel_tao();
                    /*顶部项目筛选*/
                    if (null != rel_tao) {
                        // For each checked item its name is added, then its next item when it is
                        // first, otherwise the item before it; a count tag follows. With four
                        // items and the item at index 2 checked, the tags are name 2, name 1 and
                        // the count of 4.
                        mSkuSelectProjectClick.setVisibility(View.VISIBLE);
                        mSkuSpecContainer.removeAllViews();
                        mSkuSpecContainer.setMaxLine(1);
                        mRel_tao1 = rel_tao.getRel_tao();
                        String mName = "";
                        for (int j = 0; j < mRel_tao1.size(); j++) {
                            if ("1".equals(mRel_tao1.get(j).getChecked())) {
                                mName = mRel_tao1.get(j).getSpe_name();
                                addTag(mName);
                                if (j == 0) {
                                    if (j + 1 < mRel_tao1.size()) {
                                        addTag(mRel_tao1.get(j + 1).getSpe_name());
                                    }
                                } else {
                                    if (j - 1 >= 0) {
                                        addTag(mRel_tao1.get(j - 1).getSpe_name());
                                    }
                                }
                            }
                        }
                        addTag("共" + mRel_tao1.size() + "个项目可选");
                        mSkuSelectProjectTxt.setText(mName);

                    } else {
                        mSkuSelectProjectClick.setVisibility(View.GONE);
                    }
                    // warm_tips is set on every load, even when it is null; the explanation row
                    // itself is not hidden here.
                    mSkuExplainTxt.setText(mTaoDetailBean.getWarm_tips());

                    TaoDetailBean.TaoAskBean tao_ask = mTaoDetailBean.getTao_ask();

                    Object appraisal = mTaoDetailBean.getAppraisal();


                    // An AppRaisalBean fills the comment block; any other non-null value hides it
                    // and shows the no-comment notice when questions exist; null leaves the block
                    // as it was.
                    if (null != appraisal) {
                        if (appraisal instanceof AppRaisalBean) {
                            AppRaisalBean raisalBean = (AppRaisalBean) appraisal;
                            SetCommentStyle(raisalBean);
                        } else {
                            mSkuCommentVisorgone.setVisibility(View.GONE);
                            /*没有评论就是显示更多问题*/
                            if (!EmptyUtils.isEmpty(tao_ask.getData())) {
                                mSkuNoCommentVisorgone.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    /*给日记进行赋值*/
                    DiaryListBean diaryListBean = mTaoDetailBean.getDiaryList();
                    // Diaries come before the Q&A block, and SetAskallStyle reads the comment
                    // block's visibility, so the comment step above must stay first.
                    setDiaryData(diaryListBean);

                    /*给底部问答进行赋值*/
                    SetAskallStyle(tao_ask);


                    mHos_doc = mTaoDetailBean.getHos_doc();
                    String postHosId = mHos_doc.getHospital_id();
                    // The hospital card is hidden when the id is empty or "0"; every hospital and
                    // doctor field below is filled only otherwise.
                    if (EmptyUtils.isEmpty(postHosId) || "0".equals(postHosId)) {
                        mHosHospatilContainer.setVisibility(View.GONE);
                    } else {
                        mHosHospatilContainer.setVisibility(View.VISIBLE);
                        phone400 = mHos_doc.getPhone();
                        // A phone of the form "main,ext" is split so phoneCall can dial the
                        // extension; without a comma mPhoneFen keeps its earlier value.
                        if (!EmptyUtils.isEmpty(phone400) && phone400.contains(",")) {

                            String[] phones = phone400.split(",");
                            phone400 = phones[0];
                            mPhoneFen = phones[1];

                        }

                        // Chat buttons are hidden when the cached isshenhe flag is "1", which is
                        // also the default when nothing is cached.
                        if ("1".equals(Cfg.loadStr(mContext, "isshenhe", "1"))) {

                            /*审核状态下隐藏咨询按钮*/

                            mSkuHosChat.setVisibility(View.GONE);
                            mTaoDocChat.setVisibility(View.GONE);
                        } else {
                            mSkuHosChat.setVisibility(View.VISIBLE);
                            mTaoDocChat.setVisibility(View.VISIBLE);
                        }

                        /**
                         * 医院
                         */
                        Glide.with(mContext)
                                .load(mHos_doc.getHos_img())
                                .transform(new GlideCircleTransform(mContext))
                                .placeholder(R.drawable.ten_ball_placeholder)
                                .error(R.drawable.ten_ball_placeholder)
                                .into(mSkuHosImg);
                        mSkuHosName.setText(mHos_doc.getHospital_name());
                        // Hospital id 11083 swaps the evaluation, area and address rows for the
                        // tips block; other hospitals show the area only when zzrz is non-empty.
                        if ("11083".equals(mHos_doc.getHospital_id())) {
                            evaluateContainer.setVisibility(View.GONE);
                            mHosArea.setVisibility(View.GONE);
                            adressContainer.setVisibility(View.GONE);
                            mOffice_tips.setVisibility(View.VISIBLE);

                        } else {
                            evaluateContainer.setVisibility(View.VISIBLE);
                            mHosArea.setVisibility(View.VISIBLE);
                            adressContainer.setVisibility(View.VISIBLE);
                            mOffice_tips.setVisibility(View.GONE);
                            String hosArea = mHos_doc.getZzrz();
                            if (!EmptyUtils.isEmpty(hosArea)) {
                                mHosArea.setVisibility(View.VISIBLE);
                                mHosArea.setText(hosArea);
                            } else {
                                mHosArea.setVisibility(View.GONE);
                            }
                        }
                        String rateScale = mHos_doc.getRateScale();
                        if (!TextUtils.isEmpty(rateScale)) {
                            // rateScale must be an integer string; an empty value leaves the
                            // rating bar as it was.
                            int i1 = Integer.parseInt(rateScale);
                            mHosRatingBar.setProgressBar(i1);
                        }
                        String hosIpraiseRate = mHos_doc.getPraise_rate();
                        if (!EmptyUtils.isEmpty(hosIpraiseRate)) {
                            mHosPraiseRate.setVisibility(View.VISIBLE);
                            mHosPraiseRate.setText(hosIpraiseRate);
                        } else {
                            mHosPraiseRate.setVisibility(View.GONE);
                        }

                        mHosAddressTv.setText(mHos_doc.getHospital_address());


                        String mHos_distance = mHos_doc.getDistance();
                        if (!TextUtils.isEmpty(mHos_distance)) {
                            mHosDistanceTv.setText(mHos_distance);
                        }

                        String mDocName = mHos_doc.getDoc_name();

                        mTaotaoDocZhiweiTv.setText(mHos_doc.getDoc_title());
                        // The doctor block is filled only when the doctor name is present;
                        // otherwise the doctor entry is hidden and the other doctor views keep
                        // their earlier state.
                        if (!TextUtils.isEmpty(mDocName)) {
                            mDocZhuyeRly.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(mHos_doc.getDoc_img())
                                    .placeholder(R.drawable.sku_doc_img)
                                    .error(R.drawable.sku_doc_img)
                                    .transform(new GlideCircleTransform(mContext))
                                    .into(mTaotaoDocImg);
                            mTaotaoDocNameTv.setText(mDocName);


                            String kind = mHos_doc.getKind();
                            // kind "1" or "2" shows the hospital certification icon; this check
                            // sits inside the doctor branch, so without a doctor name the icon is
                            // not updated.
                            if ("1".equals(kind) || "2".equals(kind)) {
                                mSkuHosImgRenzheng.setVisibility(View.VISIBLE);
                            } else {
                                mSkuHosImgRenzheng.setVisibility(View.GONE);
                            }


                            String docCert = mHos_doc.getDoc_type();
                            if (!TextUtils.isEmpty(docCert)) {
                                mSkuDocImgRenzheng.setVisibility(View.VISIBLE);
                                // doc_type "1" and "2" select two different badge drawables; any
                                // other value hides the badge.
                                if ("1".equals(docCert)) {
                                    mSkuDocImgRenzheng.setBackgroundResource(R.drawable.sku_doc_vrenzheng);
                                } else if ("2".equals(docCert)) {
                                    mSkuDocImgRenzheng.setBackgroundResource(R.drawable.sku_doc_teyao);
                                } else {
                                    mSkuDocImgRenzheng.setVisibility(View.GONE);
                                }
                            } else {
                                mSkuDocImgRenzheng.setVisibility(View.GONE);
                            }
                            /*
                             *设置医生主页的信息
                             */


                            String doc_praise_rate = mHos_doc.getDoc_praise_rate();
                            String orderNum = mHos_doc.getDoc_sku_order_num();
                            String doc_diary_num = mHos_doc.getDoc_diary_num();

                            mSkuDocPraiseRate.setText(doc_praise_rate);

                            if (!EmptyUtils.isEmpty(orderNum)) {
                                mSkuDocLine1.setVisibility(View.VISIBLE);
                                mSkuDocSkuOrderNum.setText(orderNum);
                            } else {
                                mSkuDocLine1.setVisibility(View.GONE);
                            }

                            if (!EmptyUtils.isEmpty(doc_diary_num)) {
                                mSkuDocLine2.setVisibility(View.VISIBLE);
                                mSkuDocDiaryNum.setText(doc_diary_num);
                            } else {
                                mSkuDocLine2.setVisibility(View.GONE);
                            }
                            DocTopRank doc_top_rank = mHos_doc.getDoc_top_rank();
                            if (null != doc_top_rank) {
                                int levelNum = doc_top_rank.getLevel();
                                String doctor_rank_desc = doc_top_rank.getDesc();
                                // The rank tag shows only for a level above 0; with no good_board
                                // entries it gets a 7dp bottom margin.
                                if (levelNum > 0) {
                                    mSkuTopTagContainer.setVisibility(View.VISIBLE);
                                    mSkuDocItemLevel.setText("NO." + levelNum);
                                    mSkuDocTopTag.setText(doctor_rank_desc);
                                    List<String> good_board = mHos_doc.getGood_board();


                                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mSkuTopTagContainer.getLayoutParams();
                                    if (EmptyUtils.isEmpty(good_board)) {
                                        param.bottomMargin = Utils.dip2px(7);
                                        mSkuTopTagContainer.setLayoutParams(param);
                                    }
                                } else {
                                    mSkuTopTagContainer.setVisibility(View.GONE);
                                }

                            } else {
                                mSkuTopTagContainer.setVisibility(View.GONE);
                            }
                            List<String> good_board = mHos_doc.getGood_board();
                            if (CollectionUtils.isNotEmpty(good_board)) {
                                mTaoDocSkilledVisorgone.setVisibility(View.VISIBLE);
                                mTaoDocSkilledContainer.removeAllViews();
                                // One chip per good_board entry, with 11sp text and raw-pixel
                                // margins and padding.
                                for (int j1 = 0; j1 < good_board.size(); j1++) {
                                    LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    txtParams.setMargins(0, 0, 7, 0);
                                    TextView textView = new TextView(mContext);
                                    textView.setLayoutParams(txtParams);
                                    textView.setTextSize(11);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color._7b));
                                    textView.setText(good_board.get(j1));
                                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_doc_good_shap));
                                    textView.setPadding(8, 1, 8, 1);
                                    mTaoDocSkilledContainer.addView(textView);
                                }
                            } else {
                                mTaoDocSkilledVisorgone.setVisibility(View.GONE);
                            }
                        } else {
                            mDocZhuyeRly.setVisibility(View.GONE);
                        }

                    }

                    // The root content becomes visible only after a successful parse.
                    if (null != ll_root)
                        ll_root.setVisibility(View.VISIBLE);

                } else {
                    // A failed load shows the server message and closes the activity.
                    mFunctionManager.showShort(serverData.message);
                    if (mContext != null) {
                        mContext.finish();
                    }
                }
            }
        });
    }


    // 设置拼团样式
    private void setPintuanStyle() {

        String cn;
        String price ;
        String timeStr ;
        String nowTime ;
        String endTime ;
        String showStr ;
        String groupFlag ;


        // basedata, groupInfo, regInfo, proInfo and couponPriceInfo are all dereferenced without
        // checks, so the reply must carry each block. The price source is chosen in this order:
        // group buy, seg, big promotion, then coupon type, low price or plain.
        TaoDetailBean.BasedataBean basedata = mTaoDetailBean.getBasedata();
        TaoDetailBean.MemberDataBean member_data = mTaoDetailBean.getMember_data();
        // 团购
        TaoDetailBean.GroupInfoBean groupInfo = mTaoDetailBean.getGroupInfo();
        // 专享价
        TaoDetailBean.RegInfoBean regInfo = mTaoDetailBean.getRegInfo();

        String isMonthBigPromotion = basedata.getIsMonthBigPromotion();
        CouponPriceInfo couponPriceInfo = mTaoDetailBean.getCouponPriceInfo();
        proInfo = mTaoDetailBean.getProInfo();
        TaoUserCoupons taoUseCoupons = mTaoDetailBean.getTaoUseCoupons();

        // Each of these flags counts only when it equals "1".
        groupFlag = groupInfo.getIs_group();
        String segFlag = regInfo.getIs_seg();
        String bigPromotionFlag = proInfo.getIsBigPromotion();// 是否是大促商品
        int couponType = couponPriceInfo.getCoupon_type();
        String bigPromotionTitle = "";
        int isShow = 0;
        int isShowCoupon = 0;  // 是否显示优惠券提示


        // Group buy: price, label and times come from groupInfo, the title from proInfo, and the
        // low-price row is hidden.
        if ("1".equals(groupFlag)) {
            // 团购
            price = groupInfo.getGroup_price();
            cn = "\u62fc\u56e2\u4ef7";
            timeStr = "\u8ddd\u7ed3\u675f\u4ec5\u5269";
            nowTime = groupInfo.getNowTime();
            endTime = groupInfo.getEndTime();
            bigPromotionTitle = proInfo.getBigPromotionTitle();
            mSkuLowPriceVisorgone.setVisibility(View.GONE);
            showStr = basedata.getShow_str();
            isShow = 1;

        } else if ("1".equals(segFlag)) {
            // 专享价
            price = basedata.getPrice_discount();
            cn = "\u79d2\u6740\u4ef7";
            // Seg: the discount price, with label text, times, title and remaining text from
            // regInfo.
            timeStr = regInfo.getTime_str();
            nowTime = regInfo.getNowTime();
            endTime = regInfo.getEndTime();
            bigPromotionTitle = regInfo.getBigPromotionTitle();
            mSkuLowPriceVisorgone.setVisibility(View.GONE);
            showStr = regInfo.getShow_str();
            isShow = 1;
        } else if ("1".equals(bigPromotionFlag)) {

            // Big promotion: the discount price, with times, title and remaining text from
            // proInfo.
            price = basedata.getPrice_discount();
            cn = "\u5927\u4fc3\u4ef7";
            timeStr = proInfo.getTime_str();
            nowTime = proInfo.getNowTime();
            endTime = proInfo.getEndTime();
            bigPromotionTitle = proInfo.getBigPromotionTitle();
            mSkuLowPriceVisorgone.setVisibility(View.GONE);
            showStr =  proInfo.getShow_str();
            isShow = 1;
        } else {
            price = "";
            cn = "";
            timeStr = "";
            nowTime = "";
            endTime = "";

            // Coupon type above 0: the member price replaces the discount price only when it is
            // numeric, not negative and user_is_member is "1". For example, member_price "-1"
            // keeps the discount price, while "980" for a member gives "980".
            if (couponType > 0) { // 显示特惠价
                String price_discount = basedata.getPrice_discount();
                TaoDetailBean.MemberDataBean member_data1 = mTaoDetailBean.getMember_data();
                if(member_data1 != null){
                    String userIsMember = member_data1.getUser_is_member();
                    String memberPrice = member_data1.getMember_price();
                    if(EmptyUtils.isEmpty(memberPrice) || !Utils.isNumber(memberPrice)
                            || !"1".equals(userIsMember) || Integer.parseInt(memberPrice) < 0) { // 未登陆或者不是会员
                        price = price_discount;
                    } else {
                        price = memberPrice;
                    }
                }else{
                    price = price_discount;
                }
                isShow = 1;

            } else {
                // No coupon type: the label becomes zekou plus a fixed suffix, and a low_price
                // switches to the promotion panel with the discount price.
                if (!TextUtils.isEmpty(basedata.getZekou())) {
                    cn = basedata.getZekou() + "\u6298";
                    mSkuDisscount.setVisibility(View.VISIBLE);
                } else {
                    cn = "";
                    mSkuDisscount.setVisibility(View.GONE);
                }
                price = "";
                String lowPrice = mTaoDetailBean.getLow_price();
                if (TextUtils.isEmpty(lowPrice)) {
                    mSkuLowPriceVisorgone.setVisibility(View.GONE);
                    // Without a low price the promotion panel stays off; a coupon whose money is
                    // not "0" on an on-sale SKU (status "1") sets isShowCoupon for the plain
                    // layout.
                    if(taoUseCoupons != null && !"0".equals(taoUseCoupons.getMoney()) && "1".equals(mStatus)) { // 使用优惠券
                        price = "";
                        isShowCoupon = 1;
                    }else {
                        price = "";
                        isShowCoupon = 0;
                    }

                } else {
                    price = basedata.getPrice_discount();
                    mSkuLowPriceVisorgone.setVisibility(View.VISIBLE);
                    mSkuLowPriceTxt.setText(lowPrice);
                    isShow = 1;
                }
            }
            // In this fallback no promotion title is shown, and the remaining text comes from
            // basedata.
            bigPromotionTitle = "";
            showStr = basedata.getShow_str();
        }

        if (isShow != 0) {
            mSkuDacuVisorgone.setVisibility(View.VISIBLE); // 显示大促区域
            // 背景图片

            String bigPromotionImg = proInfo.getBigPromotionImg();
            // Promotion panel path: the background comes from proInfo, and the plain price and
            // coupon frames are hidden.
            Glide.with(mContext)
                    .load(bigPromotionImg)
                    .placeholder(R.drawable.sku_dacu_background2)
                    .error(R.drawable.sku_dacu_background2)
                    .into(mSkuDacuBackground);



            mSkuPriceVisorgone.setVisibility(View.VISIBLE);
            mSkuConposVisorgone.setVisibility(View.GONE);
            mSkuHsopriceVisorgone.setVisibility(View.GONE); // 隐藏普通价格区


            if (!TextUtils.isEmpty(showStr)) {
                mSkuDacuShenyu.setVisibility(View.VISIBLE);
                mSkuDacuShenyu.setText(showStr);
            } else {
                mSkuDacuShenyu.setVisibility(View.GONE);
            }


            // With no coupon descriptions the title gets an 8dp top margin; getCoupons() itself
            // must be non-null.
            CouponsData couponsData = couponPriceInfo.getCoupons().getData();
            if (couponsData != null) {

                List<String> desc = couponsData.getDesc();
                if (EmptyUtils.isEmpty(desc)) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mSkuTitle.getLayoutParams();
                    margin.topMargin = Utils.dip2px(8);
                    mSkuTitle.setLayoutParams(margin);
                }
            }

            String fee_scale = basedata.getFeeScale();
            if (!TextUtils.isEmpty(fee_scale)) {
                mSkuDacuSpec.setVisibility(View.VISIBLE);
                mSkuDacuSpec.setText(fee_scale);
            } else {
                mSkuDacuSpec.setVisibility(View.GONE);
            }


            // Coupon price: the chosen price is shown without a label, and the after-coupon row is
            // styled by membership below.
            if (couponType > 0) {
                mSkuDacuPrice.setText(price);
                mSkuDacuPriceDesc.setVisibility(View.GONE);
                mCouponsPriceAfterIsGone.setVisibility(View.VISIBLE);
                mCouponsPriceAfterTip.setVisibility(View.GONE);
                mSkuDacuHospriceVisorgone.setVisibility(View.VISIBLE);

                // 优惠券价格区
                CouponsData data1 = couponPriceInfo.getCoupons().getData();
                if(data1 != null){
                    List<Integer> amounts = data1.getMoney();
                    if (CollectionUtils.isNotEmpty(amounts)) {
                        for (int i = 0; i < amounts.size(); i++) {
                            int amount = amounts.get(i);
                        }
                    }
                }

                if(member_data != null){
                    String memberPrice = member_data.getMember_price();
                    String userIsMember = member_data.getUser_is_member();
                    // member_price must be an integer string. A member with price 0 or more gets
                    // the member style, anyone else the coupon style, and both then show
                    // couponPrice.
                    if(!EmptyUtils.isEmpty(memberPrice)) {
                        int member_price = Integer.parseInt(memberPrice);
                        ViewGroup.MarginLayoutParams nowPriceMargin = (ViewGroup.MarginLayoutParams) mCouponsPriceAfterText.getLayoutParams();
                        if("1".equals(userIsMember) && member_price >= 0) { // 是会员
                            mCouponsPriceAfterIsGone.setVisibility(View.VISIBLE);
                            mCouponsPriceAfterIsGone.setBackground(ContextCompat.getDrawable(mContext,R.drawable.sku_detail_copus_plus_shap));
                            mCouponsPriceAfterPlusIcon.setVisibility(View.VISIBLE);
                            nowPriceMargin.leftMargin = Utils.dip2px(3);

                            mCouponsPriceAfterText.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                            mCouponsPriceAfterDesc.setTextColor(ContextCompat.getColor(mContext, R.color._33));

                            mCouponsPriceAfterText.setText("\u5238\u540e\u00a5");
                        }else {  // 不是会员
                            mCouponsPriceAfterIsGone.setBackground(ContextCompat.getDrawable(mContext,R.drawable.sku_detail_copus_shap));
                            mCouponsPriceAfterPlusIcon.setVisibility(View.GONE);
                            nowPriceMargin.leftMargin = Utils.dip2px(7);

                            mCouponsPriceAfterText.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff527f));
                            mCouponsPriceAfterText.setText("\u5238\u540e\u5230\u624b\u00a5");

                            mCouponsPriceAfterDesc.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff527f));
                        }

                        mCouponsPriceAfterDesc.setText(couponPriceInfo.getCouponPrice());
                        mCouponsPriceAfterText.setLayoutParams(nowPriceMargin);
                    }

                }else {
                    // Without member data the after-coupon row ends up hidden.
                    mCouponsPriceAfterIsGone.setVisibility(View.GONE);
                }


                String date_discount1 = basedata.getPrice();
                // The original price is struck through only when it is a positive number;
                // otherwise its view is hidden.
                if(!EmptyUtils.isEmpty(date_discount1)&& Utils.isNumber(date_discount1)) {
                    int parseInt = Integer.parseInt(date_discount1);
                    if(parseInt > 0) {
                        mSkuDacuTypePrice.setVisibility(View.VISIBLE);
                        mSkuDacuTypePrice.setText("\u00a5" + date_discount1); // 原价
                        TextPaint paint = mSkuDacuTypePrice.getPaint();
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                        paint.setAntiAlias(true); // 抗锯齿
                    }else {
                        mSkuDacuTypePrice.setVisibility(View.GONE);
                    }
                }else {

                    mSkuDacuTypePrice.setVisibility(View.GONE);
                }


            } else {
                // Non-coupon promotion: the after-coupon row is off by default. With member data
                // and a member price, a member gets it back in the member style, and a non-member
                // sees the label cn when it isn't empty.
                mSkuDacuPrice.setText(price);
                mCouponsPriceAfterClick.setVisibility(View.GONE);
                mCouponsPriceAfterIsGone.setVisibility(View.GONE);
                mCouponsPriceAfterTip.setVisibility(View.GONE);
                mSkuDacuHospriceVisorgone.setVisibility(View.VISIBLE);

                if(member_data != null){
                    String memberPrice = member_data.getMember_price();
                    String userIsMember = member_data.getUser_is_member();
                    if(!EmptyUtils.isEmpty(memberPrice)) {
                        int member_price = Integer.parseInt(memberPrice);

                        ViewGroup.MarginLayoutParams nowPriceMargin = (ViewGroup.MarginLayoutParams) mCouponsPriceAfterText.getLayoutParams();
                        if("1".equals(userIsMember) && member_price >= 0) { // 是会员

                            mCouponsPriceAfterIsGone.setVisibility(View.VISIBLE);
                            mCouponsPriceAfterIsGone.setBackground(ContextCompat.getDrawable(mContext,R.drawable.sku_detail_copus_plus_shap));
                            mCouponsPriceAfterPlusIcon.setVisibility(View.VISIBLE);
                            nowPriceMargin.leftMargin = Utils.dip2px(3);

                            mCouponsPriceAfterText.setTextColor(ContextCompat.getColor(mContext, R.color._33));
                            mCouponsPriceAfterDesc.setTextColor(ContextCompat.getColor(mContext, R.color._33));

                            mCouponsPriceAfterDesc.setText(couponPriceInfo.getCouponPrice());
                            mCouponsPriceAfterText.setText("\u00a5");
                            mCouponsPriceAfterText.setLayoutParams(nowPriceMargin);
                        }else {  // 不是会员
                            if (!TextUtils.isEmpty(cn)) {
                                mSkuDacuPriceDesc.setVisibility(View.VISIBLE);
                                mSkuDacuPriceDesc.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff527f));
                                mSkuDacuPriceDesc.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ff1848));
                                mSkuDacuPriceDesc.setText(cn);
                            } else {
                                mSkuDacuPriceDesc.setVisibility(View.GONE);
                            }
                        }
                    }



                } else {
                    mCouponsPriceAfterIsGone.setVisibility(View.GONE);
                }


                // Group buys write a single-buyer price built from the discount price; other
                // promotions strike through a positive numeric original price in the hospital
                // price view.
                if ("1".equals(groupFlag)) {
                    //团购
                    mSkuDacuTypePrice.setText("\u5355\u4eba\u8d2d\u4e70\u00a5" + basedata.getPrice_discount());
                } else {

                    String date_discount = basedata.getPrice();
                    if(!EmptyUtils.isEmpty(date_discount) && Utils.isNumber(date_discount)) {
                        int parseInt = Integer.parseInt(date_discount);
                        if(parseInt > 0) {
                            mSkuDacuHosprice.setText("\u00a5" + date_discount);
                            TextPaint paint = mSkuDacuHosprice.getPaint();
                            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                            paint.setAntiAlias(true); // 抗锯齿
                        }

                    }

                }
            }


            // Coupon description tags: only the first two entries are added, each as a small red
            // tag.
            CouponsData data11 = couponPriceInfo.getCoupons().getData();
            if(data11 != null) {

                List<String> descs = data11.getDesc();
                if (CollectionUtils.isNotEmpty(descs)) {
                    mCouponsPriceAfterContainer.removeAllViews();
                    mCouponsPriceAfterClick.setVisibility(View.VISIBLE);
                    for (int i = 0; i < descs.size(); i++) {
                        if (i < 2) {
                            TextView textview2 = new TextView(mContext);
                            LinearLayout.LayoutParams llps2 = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            llps2.setMargins(0, 0, 10, 0);
                            textview2.setLayoutParams(llps2);
                            textview2.setTextColor(ContextCompat.getColor(mContext, R.color._ff002a));
                            textview2.setTextSize(13);
                            textview2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_coupons_price));
                            textview2.setPadding(Utils.dip2px(4), Utils.dip2px(1), Utils.dip2px(4), Utils.dip2px(1));
                            textview2.setText(descs.get(i));
                            mCouponsPriceAfterContainer.addView(textview2);
                        }
                    }

                } else {
                    mCouponsPriceAfterClick.setVisibility(View.GONE);
                }
            }


            // 倒计时
            if (!TextUtils.isEmpty(nowTime) && !TextUtils.isEmpty(endTime)) {
                // Both timestamps are converted and subtracted by Utils.getTimeSub, whose first
                // four values feed the countdown. It is added only when endTime parses above 0;
                // isMonthBigPromotion "1" picks DacuCountDownView, anything else CountDownView
                // with timeStr. Either started view goes to the host.
                mSkuTimeContainer.setVisibility(View.VISIBLE);
                String time1 = Utils.stampToPhpDate(nowTime);
                String time2 = Utils.stampToPhpDate(endTime);
                long[] times = Utils.getTimeSub(time1, time2);

                long s00 = times[0];
                long s0 = times[1];
                long s1 = times[2];
                long s2 = times[3];
                long[] s = {s00, s0, s1, s2};
                mSkuTimeContainer.removeAllViews();

                if("1".equals(isMonthBigPromotion)) { // 大促特殊样式

                    if (Integer.parseInt(endTime) > 0) {
                        DacuCountDownView countDownView = new DacuCountDownView(mContext);
                        countDownView.setTimes(s);
                        if (!countDownView.isRun()) {
                            countDownView.beginRun();
                        }
                        mSkuTimeContainer.addView(countDownView);
                        mOnEventCallBack.onDacuCountDownCallBack(countDownView);
                    }

                }else { // 普通倒计时
                    if (Integer.parseInt(endTime) > 0) {
                        CountDownView countDownView = new CountDownView(mContext);
                        countDownView.setSkuTimeDesc(timeStr);
                        countDownView.setTimes(s);
                        if (!countDownView.isRun()) {
                            countDownView.beginRun();
                        }
                        mSkuTimeContainer.addView(countDownView);
                        mOnEventCallBack.onCountDwonViewCallBack(countDownView);
                    }
                }

            } else {
                mSkuTimeContainer.setVisibility(View.GONE);
            }
            // A non-blank title shows the big-promotion row and turns on the shared activity
            // container.
            if (!TextUtils.isEmpty(bigPromotionTitle.trim())) {
                if (mSkuActContainer.getVisibility() == View.GONE) {
                    mSkuActContainer.setVisibility(View.VISIBLE);
                }
                mSkuDachuContainer.setVisibility(View.VISIBLE);
                mSkuDachuContent.setText(bigPromotionTitle);
            } else {
                mSkuDachuContainer.setVisibility(View.GONE);
            }
            List<GroupBean> list = groupInfo.getGroup();

            // 拼团
            if (list.size() > 0) {


                // getGroup must be non-null. One entry fills row 1 only; two or more fill rows 1
                // and 2 from the first two entries.
                mIsSkuGroup.setVisibility(View.VISIBLE);

                if (list.size() == 1) {
                    mSkuGroup1.setVisibility(View.VISIBLE);
                    mSkuGroup2.setVisibility(View.GONE);

                    final GroupBean groupBean = list.get(0);
                    String group_user_img = groupBean.getGroup_user_img();
                    String group_user_name = groupBean.getGroup_user_name();
                    String group_complete_people = groupBean.getGroup_complete_people();
                    String group_start_time = Utils.stampToPhpDate(groupBean.getGroup_start_time());
                    String group_end_time = Utils.stampToPhpDate(groupBean.getGroup_end_time());

                    Glide.with(mContext)
                            .load(group_user_img)
                            .transform(new GlideCircleTransform(mContext))
                            .placeholder(R.drawable.home_other_placeholder)
                            .error(R.drawable.home_other_placeholder)
                            .into(mGroupUserImg1);

                    mGroupUserName1.setText(group_user_name);
                    mGroupCompletePeople1.setText(group_complete_people);


                    // The group countdown runs from the group's start to its end time, and only
                    // when the end time parses above 0.
                    if(Integer.parseInt(groupBean.getGroup_end_time()) > 0) {
                        long[] times1 = Utils.getTimeSub(group_start_time, group_end_time);
                        long d00 = times1[0];
                        long d0 = times1[1];
                        long d1 = times1[2];
                        long d2 = times1[3];
                        long[] d = {d00, d0, d1, d2};
                        mGroupTime1.setTimes(d);
                        mGroupTime1.setCopywriting("\u4ec5\u5269");
                        if (!mGroupTime1.isRun()) {
                            mGroupTime1.beginRun();
                        }

                        mGroupTime1.setVisibility(View.VISIBLE);
                    }else {
                        mGroupTime1.setVisibility(View.GONE);
                    }

                    // Join flow: not logged in opens login, logged in but unbound opens phone
                    // binding, otherwise the group page gets SKU, source, objid, nickname, group
                    // id and num 0.
                    mBtnTuxedo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {

                                    // The nickname is read from Cfg at tap time here; the
                                    // two-group buttons send the field as it is.
                                    kefu_nickName  = Cfg.loadStr(mContext,"nickname","");

                                    SerMap serializableMap = new SerMap();
                                    serializableMap.setMap(showMap);

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serializableMap);

                                    Intent intent = new Intent(mContext, SpeltActivity.class);
                                    intent.putExtra("sku_id", mSkuId);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid", objid);
                                    intent.putExtra("kefu_nickName", kefu_nickName);
                                    intent.putExtra("group_id", groupBean.getGroup_id());
                                    intent.putExtra("num", 0);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Utils.jumpBindingPhone(mContext);
                                }
                            } else {

                                Utils.jumpLogin(mContext);

                            }


                        }
                    });


                } else {
                    // Two or more groups: the first two entries fill the two rows; further entries
                    // are not shown.
                    mSkuGroup1.setVisibility(View.VISIBLE);
                    mSkuGroup2.setVisibility(View.VISIBLE);
                    final GroupBean groupBean1 = list.get(0);
                    String group_user_img = groupBean1.getGroup_user_img();
                    String group_user_name = groupBean1.getGroup_user_name();
                    String group_complete_people = groupBean1.getGroup_complete_people();
                    String group_start_time = Utils.stampToPhpDate(groupBean1.getGroup_start_time());
                    String group_end_time = Utils.stampToPhpDate(groupBean1.getGroup_end_time());

                    Glide.with(mContext)
                            .load(group_user_img)
                            .transform(new GlideCircleTransform(mContext))
                            .placeholder(R.drawable.home_other_placeholder)
                            .error(R.drawable.home_other_placeholder)
                            .into(mGroupUserImg1);
                    mGroupUserName1.setText(group_user_name);
                    mGroupCompletePeople1.setText(group_complete_people);

                    if(Integer.parseInt(groupBean1.getGroup_end_time()) > 0) {
                        long[] times = Utils.getTimeSub(group_start_time, group_end_time);
                        long d00 = times[0];
                        long d0 = times[1];
                        long d1 = times[2];
                        long d2 = times[3];
                        long[] d = {d00, d0, d1, d2};
                        mGroupTime1.setTimes(d);
                        mGroupTime1.setCopywriting("\u4ec5\u5269");
                        if (!mGroupTime1.isRun()) {
                            mGroupTime1.beginRun();
                        }
                        mGroupTime1.setVisibility(View.VISIBLE);
                    }else {
                        mGroupTime1.setVisibility(View.GONE);
                    }



                    // Logs the request values, then runs the same login, binding and group-page
                    // flow for the first group.
                    mBtnTuxedo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Log.e("TaoDeatailFragment", "source == " + source);
                            Log.e("TaoDeatailFragment", "objid == " + objid);
                            Log.e("TaoDeatailFragment", "groupId == " + groupBean1.getGroup_id());
                            Log.e("TaoDeatailFragment", "kefu_nickName == " + kefu_nickName);

                            Log.e("TaoDeatailFragment", "fenqi == " + showMap.get("fenqi"));
                            Log.e("TaoDeatailFragment", "refund == " + showMap.get("refund"));
                            Log.e("TaoDeatailFragment", "taoid == " + showMap.get("taoid"));
                            Log.e("TaoDeatailFragment", "subhead == " + showMap.get("subhead"));
                            Log.e("TaoDeatailFragment", "is_rongyun == " + showMap.get("is_rongyun"));
                            Log.e("TaoDeatailFragment", "hos_userid == " + showMap.get("hos_userid"));
                            Log.e("TaoDeatailFragment", "mTitle == " + showMap.get("mTitle"));
                            Log.e("TaoDeatailFragment", "priceDiscount == " + showMap.get("priceDiscount"));
                            Log.e("TaoDeatailFragment", "mImg == " + showMap.get("mImg"));
                            Log.e("TaoDeatailFragment", "relTitle == " + showMap.get("relTitle"));
                            Log.e("TaoDeatailFragment", "sku_type == " + showMap.get("sku_type"));


                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serializableMap = new SerMap();
                                    serializableMap.setMap(showMap);

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serializableMap);

                                    Intent intent = new Intent(mContext, SpeltActivity.class);
                                    intent.putExtra("sku_id", mSkuId);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid", objid);
                                    intent.putExtra("kefu_nickName", kefu_nickName);
                                    intent.putExtra("group_id", groupBean1.getGroup_id());
                                    intent.putExtra("num", 0);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Utils.jumpBindingPhone(mContext);
                                }
                            } else {

                                Utils.jumpLogin(mContext);
                            }
                        }
                    });


                    final GroupBean groupBean2 = list.get(1);
                    String group_user_img2 = groupBean2.getGroup_user_img();
                    String group_user_name2 = groupBean2.getGroup_user_name();
                    String group_complete_people2 = groupBean2.getGroup_complete_people();
                    String group_start_time2 = Utils.stampToPhpDate(groupBean2.getGroup_start_time());
                    String group_end_time2 = Utils.stampToPhpDate(groupBean2.getGroup_end_time());

                    Glide.with(mContext)
                            .load(group_user_img2)
                            .transform(new GlideCircleTransform(mContext))
                            .placeholder(R.drawable.home_other_placeholder)
                            .error(R.drawable.home_other_placeholder)
                            .into(mGroupUserImg2);
                    mGroupUserName2.setText(group_user_name2);
                    mGroupCompletePeople2.setText(group_complete_people2);

                    if(Integer.parseInt(groupBean2.getGroup_end_time()) > 0) {
                        long[] times2 = Utils.getTimeSub(group_start_time2, group_end_time2);
                        long d00 = times2[0];
                        long d0 = times2[1];
                        long d1 = times2[2];
                        long d2 = times2[3];
                        long[] d = {d00, d0, d1, d2};
                        mGroupTime2.setTimes(d);
                        mGroupTime2.setCopywriting("\u4ec5\u5269");
                        if (!mGroupTime2.isRun()) {
                            mGroupTime2.beginRun();
                        }
                        mGroupTime2.setVisibility(View.VISIBLE);
                    }else {
                        mGroupTime2.setVisibility(View.GONE);
                    }



                    // Second row: the same flow, with the second group's id and num 1.
                    mBtnTuxedo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Log.e("TaoDeatailFragment", "source == " + source);
                            Log.e("TaoDeatailFragment", "objid == " + objid);
                            Log.e("TaoDeatailFragment", "groupId == " + groupBean1.getGroup_id());
                            Log.e("TaoDeatailFragment", "kefu_nickName == " + kefu_nickName);

                            Log.e("TaoDeatailFragment", "fenqi == " + showMap.get("fenqi"));
                            Log.e("TaoDeatailFragment", "refund == " + showMap.get("refund"));
                            Log.e("TaoDeatailFragment", "taoid == " + showMap.get("taoid"));
                            Log.e("TaoDeatailFragment", "subhead == " + showMap.get("subhead"));
                            Log.e("TaoDeatailFragment", "is_rongyun == " + showMap.get("is_rongyun"));
                            Log.e("TaoDeatailFragment", "hos_userid == " + showMap.get("hos_userid"));
                            Log.e("TaoDeatailFragment", "mTitle == " + showMap.get("mTitle"));
                            Log.e("TaoDeatailFragment", "priceDiscount == " + showMap.get("priceDiscount"));
                            Log.e("TaoDeatailFragment", "mImg == " + showMap.get("mImg"));
                            Log.e("TaoDeatailFragment", "relTitle == " + showMap.get("relTitle"));
                            Log.e("TaoDeatailFragment", "sku_type == " + showMap.get("sku_type"));

                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serializableMap = new SerMap();
                                    serializableMap.setMap(showMap);

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serializableMap);

                                    Intent intent = new Intent(mContext, SpeltActivity.class);
                                    intent.putExtra("sku_id", mSkuId);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid", objid);
                                    intent.putExtra("kefu_nickName", kefu_nickName);
                                    intent.putExtra("group_id", groupBean2.getGroup_id());
                                    intent.putExtra("num", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Utils.jumpBindingPhone(mContext);
                                }
                            } else {

                                Utils.jumpLogin(mContext);

                            }


                        }
                    });
                }

            } else {
                mIsSkuGroup.setVisibility(View.GONE);
            }

        } else {
            mSkuDacuVisorgone.setVisibility(View.GONE); // 隐藏大促区域
            mSkuHsopriceVisorgone.setVisibility(View.VISIBLE); //显示普通价格区
            // No promotion price: the plain area shows the discount price and fee scale, and the
            // title top margin is 4dp.
            mSkuCommonPrice.setText(basedata.getPrice_discount());

            String fee_scale = basedata.getFeeScale();
            if (!TextUtils.isEmpty(fee_scale)) {
                mSkuCommonSpec.setVisibility(View.VISIBLE);
                mSkuCommonSpec.setText(fee_scale);
            } else {
                mSkuCommonSpec.setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mSkuTitle.getLayoutParams();
            margin.topMargin = Utils.dip2px(4);
            mSkuTitle.setLayoutParams(margin);

            // member_price must be an integer string. Zero or more shows the member row and hides
            // hospital price and discount; a negative value strikes through a positive original
            // price and shows zekou with its suffix. For example "-1" with price "1200" shows the
            // struck 1200.
            if(member_data != null){
                String member_price = member_data.getMember_price();
                int i = Integer.parseInt(member_price);
                if (i >= 0) {
                    mSkuCommonPlusVisorgone.setVisibility(View.VISIBLE);
                    mSkuPlusPrice.setText(member_price);

                    mSkuHosprice.setVisibility(View.GONE);
                    mSkuDisscount.setVisibility(View.GONE);
                }else {
                    mSkuCommonPlusVisorgone.setVisibility(View.GONE);

                    String dat = basedata.getPrice();
                    int     parseInt = Integer.parseInt(dat);
                    if(parseInt > 0) {
                        mSkuHosprice.setVisibility(View.VISIBLE);
                        mSkuHosprice.setText("\u00a5" + dat);
                        TextPaint paint = mSkuHosprice.getPaint();
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                        paint.setAntiAlias(true); // 抗锯齿
                    }else {
                        mSkuHosprice.setVisibility(View.GONE);
                    }

                    String zekou = basedata.getZekou();
                    if (!TextUtils.isEmpty(zekou)) { // 折扣
                        mSkuDisscount.setVisibility(View.VISIBLE);
                        mSkuDisscount.setText(zekou + "\u6298");
                    } else {
                        mSkuDisscount.setVisibility(View.GONE);
                    }
                }
            }

            // Remaining text for the plain layout, hidden when empty.
            if (!TextUtils.isEmpty(showStr)) {
                mSkuShenyu.setVisibility(View.VISIBLE);
                mSkuShenyu.setText(showStr);
            } else {
                mSkuShenyu.setVisibility(View.GONE);
            }
            mSkuPriceVisorgone.setVisibility(View.GONE); //隐藏大促价格区



            // Coupon prompt: the promotion panel is shown again with the local background together
            // with the coupon frame.
            if(isShowCoupon != 0) { // 领取优惠券
                mSkuDacuVisorgone.setVisibility(View.VISIBLE); // 显示大促区域

                Glide.with(mContext)
                        .load(R.drawable.sku_dacu_background2)
                        .placeholder(R.drawable.sku_dacu_background2)
                        .error(R.drawable.sku_dacu_background2)
                        .into(mSkuDacuBackground);


                mSkuConposVisorgone.setVisibility(View.VISIBLE);


                // coupons_type 1 and any other type select two fixed templates around the money
                // value.
                int coupons_type = taoUseCoupons.getCoupons_type();
                String money = taoUseCoupons.getMoney();
                String couponText = "";
                if(coupons_type == 1) { //订金优惠券
                    couponText = "\u60a8\u6709\u4e00\u5f20"+ money+"\u5143\u8ba2\u91d1\u5238\u4e0b\u5355\u53ef\u7acb\u51cf";
                }else { //尾款红包
                    couponText = "\u60a8\u6709\u4e00\u5f20"+money+"\u5143\u5c3e\u6b3e\u7ea2\u5305\u4e0b\u5355\u53ef\u7acb\u51cf";
                }

                mSkuConposPrice.setText(couponText);


                // The expiry countdown runs from now to endtime, both converted by
                // stampToJavaAndPhpDate. It shows only while the first value of the difference is
                // below 2, and maxEms 9 keeps the coupon text short beside it.
                String endtime = taoUseCoupons.getEndtime();
                if(!TextUtils.isEmpty(endtime)) {
                    String javaToday = "" + System.currentTimeMillis();// 当前的时间
                    javaToday = Utils.stampToJavaAndPhpDate(javaToday);

                    String javaEnd = Utils.stampToJavaAndPhpDate(endtime);
                    long[] time = Utils.getTimeSub(javaToday, javaEnd);

                    long d00 = time[0];
                    long d0 = time[1];
                    long d1 = time[2];
                    long d2 = time[3];

                    long[] s = {d00, d0, d1, d2};

                    if(d00 < 2) {
                        mSkuConposPrice.setMaxEms(9);
                        mSkuTimeContainer.setVisibility(View.VISIBLE);
                        CountDownView countDownViews = new CountDownView(mContext); // 倒计时
                        countDownViews.setSkuTimeDesc("\u5373\u5c06\u5230\u671f");
                        countDownViews.setTimes(s);
                        if (!countDownViews.isRun()) {
                            countDownViews.beginRun();
                        }
                        mSkuTimeContainer.removeAllViews();
                        mSkuTimeContainer.addView(countDownViews);
                    }else {

                        mSkuTimeContainer.setVisibility(View.GONE);
                    }


                }else {
                    mSkuTimeContainer.setVisibility(View.GONE);
                }

            }




            // Coupon tags for the plain layout, again only the first two.
            CouponsData couponsData1 = couponPriceInfo.getCoupons().getData();
            if(couponsData1 != null) {

                List<String> descs = couponsData1.getDesc();
                if (CollectionUtils.isNotEmpty(descs)) {
                    mCouponsPriceAfterContainer2.removeAllViews();
                    mCouponsPriceAfterClick2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < descs.size(); i++) {
                        if (i < 2) {
                            TextView textview2 = new TextView(mContext);
                            LinearLayout.LayoutParams llps2 = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            llps2.setMargins(0, 0, 10, 0);
                            textview2.setLayoutParams(llps2);
                            textview2.setTextColor(ContextCompat.getColor(mContext, R.color._ff002a));
                            textview2.setTextSize(13);
                            textview2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_coupons_price));
                            textview2.setPadding(Utils.dip2px(4), Utils.dip2px(1), Utils.dip2px(4), Utils.dip2px(1));
                            textview2.setText(descs.get(i));
                            mCouponsPriceAfterContainer2.addView(textview2);
                        }

                    }
                } else {
                    mCouponsPriceAfterClick2.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * 九城跳转
     *
     * @param psoter
     */
    private void skuMetroJump(TaoPsoter psoter) {
        // flag_id "3" opens to_link as an in-app URL; any other value opens chat, directly when
        // Utils.noLoginChat allows it, otherwise only after the login and binding check.
        String mFlagID = psoter.getFlag_id();
        String mTolink = psoter.getTo_link();

        if ("3".equals(mFlagID)) {
            WebUrlTypeUtil.getInstance(mContext).urlToApp(mTolink);
        } else {
            if (Utils.noLoginChat()) {
                metroChat();
            } else {
                if (Utils.isLoginAndBind((mContext))) {
                    metroChat();
                }
            }
        }

    }

    /**
     * Opens chat for the metro banner only when is_rongyun is "3", built from the chat data and
     * the loaded bean, then sends tongjiClick type 1 and the chat event; otherwise shows a
     * not-available message.
     */
    private void metroChat() {
        if (mTaoDetailBean != null) {

            TaoDetailBean.ChatDataBean chatData = mTaoDetailBean.getChatData();

            String mDirectId = chatData.getHos_userid();
            String mIsRongyun = chatData.getIs_rongyun();

            TaoDetailBean.HosDocBean hos_doc = mTaoDetailBean.getHos_doc();
            hos_doc.getHospital_id();
            hos_doc.getDoc_user_id();

            if ("3".equals(mIsRongyun)) {
                // The image comes from the first pic entry, or is empty when there is none. The
                // object type is turned into a string by appending "".
                ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                        .setDirectId(mDirectId)
                        .setObjId(chatData.getObj_id())
                        .setObjType(chatData.getObj_type() + "")
                        .setTitle(mTaoDetailBean.getBasedata().getTitle())
                        .setPrice(mTaoDetailBean.getBasedata().getPrice_discount())
                        .setImg(mTaoDetailBean.getPic() != null && !mTaoDetailBean.getPic().isEmpty() ? TaoDetailBean.PicBean.class.cast(mTaoDetailBean.getPic().get(0)).getImg() : "")
                        .setMemberPrice(mTaoDetailBean.getMember_data().getMember_price())
                        .setYmClass(chatData.getYmaq_class())
                        .setYmId(chatData.getYmaq_id())
                        .setSkuId(mSkuId)
                        .build();

                PageJumpManager pageJumpManager = new PageJumpManager(mContext);
                pageJumpManager.jumpToChatBaseActivity(chatParmarsData);

                tongjiClick("1");

                HashMap<String, String> event_params = chatData.getEvent_params();
                EventParamData eventParamData = new EventParamData(chatData.getEvent_name(), "0");
                YmStatistics.getInstance().tongjiApp(eventParamData, event_params);

            } else {
                mFunctionManager.showShort("该服务暂未开通在线客服功能");
            }
        }
    }

    /**
     * Adds one unselected-style spec tag with 11sp text and 8dp horizontal, 6dp vertical padding.
     */
    private void addTag(String s) {

        TextView mTagView = new TextView(mContext);
        mTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTagView.setTextColor(ContextCompat.getColor(mContext, R.color._66));
        mTagView.setText(s);
        mTagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_tagview_unselect));
        mTagView.setPadding(Utils.dip2px(8), Utils.dip2px(6), Utils.dip2px(8), Utils.dip2px(6));
        mSkuSpecContainer.addView(mTagView);


    }

    /**
     * 用户评论
     */
    @SuppressLint("ClickableViewAccessibility")
    private void SetCommentStyle(AppRaisalBean appraisal) {

        // A count of "0" is handled like no comments. Otherwise title, count with a suffix and
        // good rate are shown, and any list gets a non-scrolling layout manager so it sits inside
        // the outer scroll view.
        if (appraisal != null && !"0".equals(appraisal.getNum())) {
            mSkuCommentVisorgone.setVisibility(View.VISIBLE);

            String title = appraisal.getTitle();
            appraisal.getJumpUrl();
            String comment_good_rate = appraisal.getComment_good_rate();
            String num = appraisal.getNum();

            mSkuCommentKoubeiTitle.setText(title);
            mSkuCommentKoubeiNum.setText(num + "条");
            mSkuCommentKoubeiCheck.setText(comment_good_rate);

            List<AppraisalListBean> appraisalList = appraisal.getAppraisalList();

            if (appraisalList != null && appraisalList.size() > 0) {
                mSkuCommentRecycler.setVisibility(View.VISIBLE);

                ScrollLayoutManager scrollLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                scrollLayoutManager.setScrollEnable(false);
                mSkuCommentRecycler.setLayoutManager(scrollLayoutManager);
                SkuCommentListAdapter mAdapter = new SkuCommentListAdapter(R.layout.sku_comment_list, appraisalList);
                mSkuCommentRecycler.setAdapter(mAdapter);
                // Item, head and button taps all do the same: read the bean's appraisal again,
                // send tao_to_diarylist with value "1", push the comment page through
                // changeFragment and notify the host.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {

                    Object appraisal1 = mTaoDetailBean.getAppraisal();
                    if (appraisal1 != null && appraisal1 instanceof AppRaisalBean) {


                        AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal1;

                        HashMap<String, String> event_params = appRaisalBean.getEvent_params();

                        EventParamData eventParamData = new EventParamData("tao_to_diarylist", "text", "1");
                        ActivityTypeData activityTypeData = new ActivityTypeData("2");
                        YmStatistics.getInstance().tongjiApp(eventParamData, event_params, activityTypeData);

                        String jumpUrl1 = appRaisalBean.getJumpUrl();


                        CommentFragment commentFragment = changeFragment(jumpUrl1);
                        mOnEventCallBack.onCommentClick(true, "评论详情", commentFragment);
                    }


                });

                mAdapter.setmItemEventClick(new SkuCommentListAdapter.ItemEventClick() {
                    @Override
                    public void onItemHeadClick(View mView, int pos) {

                        Object appraisal = mTaoDetailBean.getAppraisal();
                        if (appraisal != null && appraisal instanceof AppRaisalBean) {


                            AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal;

                            HashMap<String, String> event_params = appRaisalBean.getEvent_params();

                            EventParamData eventParamData = new EventParamData("tao_to_diarylist", "text", "1");
                            ActivityTypeData activityTypeData = new ActivityTypeData("2");
                            YmStatistics.getInstance().tongjiApp(eventParamData, event_params, activityTypeData);


                            String jumpUrl1 = appRaisalBean.getJumpUrl();
                            CommentFragment commentFragment = changeFragment(jumpUrl1);
                            mOnEventCallBack.onCommentClick(true, "评论详情", commentFragment);
                        }

                    }

                    @Override
                    public void onItemButtonClik(View mView, int pos) {

                        Object appraisal = mTaoDetailBean.getAppraisal();
                        if (appraisal != null && appraisal instanceof AppRaisalBean) {


                            AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal;

                            HashMap<String, String> event_params = appRaisalBean.getEvent_params();

                            EventParamData eventParamData = new EventParamData("tao_to_diarylist", "text", "1");
                            ActivityTypeData activityTypeData = new ActivityTypeData("2");
                            YmStatistics.getInstance().tongjiApp(eventParamData, event_params, activityTypeData);

                            String jumpUrl1 = appRaisalBean.getJumpUrl();


                            CommentFragment commentFragment = changeFragment(jumpUrl1);
                            mOnEventCallBack.onCommentClick(true, "评论详情", commentFragment);
                        }

                    }
                });


                // 消费列表上的全部触摸事件
                mSkuCommentRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
            } else {
                // No list items: the spacing view gets a 14dp bottom margin.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSkuNoCommentMargin.getLayoutParams();
                layoutParams.bottomMargin = Utils.dip2px(14);
                mSkuNoCommentMargin.setLayoutParams(layoutParams);

                mSkuCommentRecycler.setVisibility(View.GONE);
            }

        } else {
            // tao_ask must be non-null here; the no-comment notice shows when it has questions.
            mSkuCommentVisorgone.setVisibility(View.GONE);

            if (!EmptyUtils.isEmpty(mTaoDetailBean.getTao_ask().getData())){
                mSkuNoCommentVisorgone.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置相关美图
     *
     * @param diaryList
     */
    private void setDiaryData(DiaryListBean diaryList) {
        // A null bean shows the list block and leaves the no-data view alone; an empty list shows
        // the no-data view; otherwise a horizontal centered list gets a new adapter.
        if (diaryList != null) {
            String title = diaryList.getTitle();
            List<BBsListData550> diaryList1 = diaryList.getDiaryList();
            if (diaryList1 != null && diaryList1.size() > 0) {
                mSkuDiaryVisorgone.setVisibility(View.VISIBLE);
                mSkuDiaryNodataVisorgone.setVisibility(View.GONE);

                mSkuDiaryTitle.setText(title);

                CenterLayoutManager manager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                mSkuDiaryList.setLayoutManager(manager);
                SkuDetailsRelateDiaryAdapter adapter = new SkuDetailsRelateDiaryAdapter(R.layout.beauty_diary_layout, diaryList1);
                mSkuDiaryList.setAdapter(adapter);
            } else {
                mSkuDiaryVisorgone.setVisibility(View.GONE);
                mSkuDiaryNodataVisorgone.setVisibility(View.VISIBLE);
            }


        } else {
            mSkuDiaryVisorgone.setVisibility(View.VISIBLE);
        }

    }


    /**
     * askBean and, when there is data, its linkdata must be non-null. Questions are rebuilt into
     * AskallItemView rows after the container is cleared.
     */
    private void SetAskallStyle(TaoDetailBean.TaoAskBean askBean) {

        List<TaoDetailBean.TaoAskBean.DataBeanX> data = askBean.getData();
        if (data != null && data.size() > 0) {
            mSkuCommentAskallVisorgone.setVisibility(View.VISIBLE);
            mSkuGoaskVisorgone.setVisibility(View.GONE);


            mSkuCommentAskTitle.setText(askBean.getTitle());
            mSkuCommentAskDesc.setText(askBean.getDesc());
            mSkuCommentAskCheck.setText(askBean.getLinkdata().getUrltitle());


            mSkuAskallContainer.removeAllViews();

            for (int i = 0; i < data.size(); i++) {
                AskallItemView view = new AskallItemView(mContext);
                view.setConent(data.get(i).getQuestion(), data.get(i).getAnswer_num());
                mSkuAskallContainer.addView(view);
            }

        } else {
            mSkuCommentAskallVisorgone.setVisibility(View.GONE);

            // The empty notice wording and divider depend on the comment block, so SetCommentStyle
            // must already have run; with no comments the combined notice shows without the
            // divider.
            if (mSkuCommentVisorgone.getVisibility() == View.GONE) {
                mSkuGoaskNodataTitle.setText("暂无评价与问答");
                mCommentLine.setVisibility(View.GONE);
            } else {
                mSkuGoaskNodataTitle.setText("暂无问答");
                mCommentLine.setVisibility(View.VISIBLE);
            }

            mSkuGoaskVisorgone.setVisibility(View.VISIBLE);
        }
    }

    private void setScrollPos(int scrollY) {
        Log.e("TaoDeatailFragment", "lastPos === " + lastPos);

        Log.e("TaoDeatailFragment", "newPos === " + scrollY);

        // setScrollPosition is called only when the index changed; lastPos is stored in both
        // cases.
        if (lastPos != scrollY) {

            mTabLayout.setScrollPosition(scrollY, 0, true);
            if (isDacuBackground && mTabLayout == null)
                return;
        }

        lastPos = scrollY;

    }


    /**
     * Reloads without adding tabs and refreshes the recruit entry.
     */
    public void refreshData() {
        initSkuData(mSkuId, false);
        initRecruitData();
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    public void initDetailWebview() {


        // All three web views share the same settings and client; only detail and recommend get a
        // URL, both signed with the SKU id from the arguments.
        initWebview(DetailWebview);
        initWebview(LiuchengWebview);
        initWebview(kePuWebview);


        urlTaoMap.put("id", mSkuId);

        LodUrl(DetailWebview, FinalConstant.TAO_DETAIL, urlTaoMap);
        LodUrl(LiuchengWebview, FinalConstant.TUI_JIAN, urlTaoMap);

    }

    private void initWebview(WebView webview) {
        // Mixed content compatibility needs API 21; the cache is off, so each load goes to the
        // network; JavaScript and auto-opened windows are allowed.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebViewClient(baseWebViewClientMessage);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }

    @OnClick({R.id.sku_comment_koubei_click, R.id.sku_diary_click, R.id.sku_commetn_goask, R.id.sku_comment_askall_visorgone,
            R.id.hos_detaile_togao_ly, R.id.doc_zhuye_rly, R.id.sku_hos_phone, R.id.sku_hos_chat, R.id.sku_doc_chat,
            R.id.coupons_price_after_click,
            R.id.sku_ask_click, R.id.coupons_price_after_tip, R.id.mark_down_tip_click, R.id.sku_top_vibility,
            R.id.sku_kanjia_container, R.id.sku_fanxian_container,
            R.id.sku_dachu_container, R.id.sku_repay_click, R.id.sku_plus_container, R.id.sku_baike_click, R.id.sku_select_project_click,
            R.id.sku_project_explain_click, R.id.coupons_price_after_click2})
    public void onViewClicked(final View view) {
        // Butter Knife routes the listed view ids here. Most cases read mTaoDetailBean, mHos_doc
        // or proInfo from the last load.
        switch (view.getId()) {
            case R.id.sku_comment_askall_visorgone:
                HashMap<String, String> mapTaoAsk = new HashMap<>();
                mapTaoAsk.put("id", mSkuId);
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_ask", "0"), mapTaoAsk, new ActivityTypeData("2"));
                // Sends tao_ask with the SKU id, then opens the Q&A link.
                WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDetailBean.getTao_ask().getLinkdata().getUrl());
                break;
            case R.id.sku_commetn_goask:

                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        if (mTaoDetailBean != null) {
                            // Needs at least one gallery picture, since the first one is passed to
                            // the question page.
                            pageJumpManager.jumpToQuestionsActivity(mSkuId, mTaoDetailBean.getPic().get(0).getImg(), mTaoDetailBean.getBasedata().getTitle()
                                    , mTaoDetailBean.getBasedata().getPrice_discount(), mTaoDetailBean.getBasedata().getPrice());
                        }
                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }
                } else {
                    // The login screen opens for a result with code 999.
                    jumpLogin();
                }
                break;
            case R.id.hos_detaile_togao_ly:// 去机构详情
                final ClickData hospitalClickData = mHos_doc.getHospitalClickData();
                if (hospitalClickData != null) {
                    final HashMap<String, String> event_params = hospitalClickData.getEvent_params();
                    YmStatistics.getInstance().tongjiApp(new EventParamData("0", "top"), event_params);
                    final String hosId = mTaoDetailBean.getHos_doc().getHospital_id();
                    // Posts code 1 before leaving; the hospital page gets the SKU and hospital
                    // ids, and logged-in users also trigger the two background requests with pos
                    // and obj_type "1".
                    EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                    Intent it1 = new Intent(mContext, HosDetailActivity.class);
                    it1.putExtra("tao_id", mSkuId);
                    it1.putExtra("hosid", hosId);
                    startActivity(it1);
                    if (Utils.isLogin()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("hos_id", hosId);
                        map.put("pos", "1");
                        new AutoSendApi().getCallBack(mContext, map, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                if ("1".equals(serverData.code)) {
                                    Log.e("TaoDeatailFragment", "AutoSendApi ==" + serverData.message);
                                }
                            }
                        });
                        HashMap<String, Object> map2 = new HashMap<>();
                        map2.put("obj_type", "1");
                        map2.put("obj_id", hosId);
                        map2.put("hos_id", hosId);
                        new AutoSendApi2().getCallBack(mContext, map2, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                if ("1".equals(serverData.code)) {
                                    Log.e("TaoDeatailFragment", "AutoSendApi2 ==" + serverData.message);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.sku_hos_phone:// 医院拨打电话
                final ClickData telClickData = mHos_doc.getTelClickData();
                if (telClickData != null) {
                    final HashMap<String, String> telEventParams = telClickData.getEvent_params();
                    YmStatistics.getInstance().tongjiApp(new EventParamData("0", "top"), telEventParams);
                    // A missing phone shows a message; on API 23 and above Acp asks for CALL_PHONE
                    // first, and phoneCall runs only when it is granted.
                    if (!TextUtils.isEmpty(mHos_doc.getPhone())) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            Acp.getInstance(mContext).
                                    request(new AcpOptions.Builder()
                                                    .setPermissions(Manifest.permission.CALL_PHONE)
                                                    .build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    phoneCall();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                    mFunctionManager.showShort("没有电话权限");
                                                }
                                            });
                        } else {
                            phoneCall();
                        }
                    } else {
                        mFunctionManager.showShort("该机构没有开通电话");
                    }
                }
                break;
            case R.id.sku_hos_chat:// 在线咨询
                // onLineChat runs in both branches and does its own login check.
                if (Utils.noLoginChat()) {
                    onLineChat();
                } else {
                    onLineChat();
                }
                break;
            case R.id.doc_zhuye_rly:
                final String doc_user_id = mHos_doc.getDoc_user_id();
                mHos_doc.getDoc_name();
                EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                // doc_user_id "0" sends no event and opens nothing, though the EventBus post above
                // has already gone out.
                if (!"0".equals(doc_user_id)) {
                    final HashMap<String, String> docClickData = mHos_doc.getDoctorClickData().getEvent_params();
                    YmStatistics.getInstance().tongjiApp(docClickData);
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(mHos_doc.getDoc_url());
                }
                break;
            case R.id.sku_doc_chat:// 在线咨询
                if (Utils.noLoginChat()) {
                    onLineDocChat();
                } else {
                    onLineDocChat();
                }
                break;

            case R.id.coupons_price_after_tip:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String coupon_explain = mTaoDetailBean.getCouponPriceInfo().getCoupon_explain();
                // Dims the window to 0.4 alpha while the popup is open; the dismiss listener
                // restores 1.
                WindowManager.LayoutParams lpforpop = getActivity().getWindow().getAttributes();
                lpforpop.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lpforpop);
                CouponsPriceAfterPop couponsPop = new CouponsPriceAfterPop(mContext, coupon_explain);
                couponsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lpforpop = getActivity().getWindow().getAttributes();
                        lpforpop.alpha = 1f;
                        getActivity().getWindow().setAttributes(lpforpop);
                    }
                });
                couponsPop.showAtLocation(skuContainer, Gravity.BOTTOM, 0,
                        0);
                break;
            case R.id.sku_ask_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Same dimming pattern at 0.3 alpha for the low-price explanation popup.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().setAttributes(lp);
                YanzhibiPopwindow mEndFilterPop = new YanzhibiPopwindow(mContext);
                mEndFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
                mEndFilterPop.showAtLocation(skuContainer, Gravity.BOTTOM, 0,
                        0);
                break;
            case R.id.coupons_price_after_click:
            case R.id.coupons_price_after_click2:
                // Both coupon rows open the coupon URL and send its event params when a coupons
                // block exists.
                Coupons coupons = mTaoDetailBean.getCouponPriceInfo().getCoupons();
                if (coupons != null) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(coupons.getUrl());
                    HashMap<String, String> eventParams = coupons.getEvent_params();
                    YmStatistics.getInstance().tongjiApp(eventParams);
                }

                break;
            case R.id.mark_down_tip_click:
                if (Utils.isLoginAndBind(getActivity())) {
                    // If notifications are on or the user is already subscribed, the toggle runs
                    // right away. Otherwise the dialog's left button still toggles, and the right
                    // one saves is_jump_setting "1" and opens this app's system settings page.
                    if (NotificationManagerCompat.from(mContext).areNotificationsEnabled() || "取消提醒".equals(mMarkDownTipText.getText().toString())) {
                        openOrCloseNotice();
                    } else {
                        final YueMeiDialog yueMeiDialog = new YueMeiDialog(mContext, "检测到您没有打开通知权限，是否去打开?", "取消", "确定");
                        yueMeiDialog.setCanceledOnTouchOutside(false);
                        yueMeiDialog.show();
                        yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                            @Override
                            public void leftBtnClick() {
                                yueMeiDialog.dismiss();
                                openOrCloseNotice();
                            }

                            @Override
                            public void rightBtnClick() {
                                yueMeiDialog.dismiss();
                                Cfg.saveStr(getActivity(), "is_jump_setting", "1");
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // API 9 and above use the application details settings action;
                                // older versions use the legacy installed-app details activity.
                                if (Build.VERSION.SDK_INT >= 9) {
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= 8) {
                                    localIntent.setAction(Intent.ACTION_VIEW);
                                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                    localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                                }
                                startActivity(localIntent);
                            }
                        });
                    }
                }
                break;
            case R.id.sku_top_vibility:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Adds the SKU id to the hospital_top event params before sending and opens the
                // link; code 1 is posted even when no such block exists.
                HospitalTop hospitalTop = mTaoDetailBean.getHospital_top();
                if (hospitalTop != null) {
                    HashMap<String, String> mapTop = hospitalTop.getEvent_params();
                    if (mapTop != null) {
                        mapTop.put("id", mSkuId);
                        YmStatistics.getInstance().tongjiApp(new EventParamData("tao_hospital_top_click"), mapTop, new ActivityTypeData("2"));
                    }
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(hospitalTop.getLink());
                }
                EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                break;

            case R.id.sku_kanjia_container:
                if (mTaoDetailBean != null && mTaoDetailBean.getBargain_entrance() != null) {
                    BargainEntrance bargainEntrance = mTaoDetailBean.getBargain_entrance();
                    YmStatistics.getInstance().tongjiApp(bargainEntrance.getEvent_params());
                    WebViewUrlLoading.getInstance().showWebDetail(mContext, bargainEntrance.getUrl());
                }
                break;

            case R.id.sku_dachu_container:
                // proInfo comes from setPintuanStyle during the load; an empty URL does nothing.
                String bigPromotionUrl = proInfo.getBigPromotionUrl();
                if (!TextUtils.isEmpty(bigPromotionUrl)) {
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("id", mSkuId);
                    YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_zt", "0"), map2, new ActivityTypeData("2"));
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(bigPromotionUrl, "0", "0");
                }
                break;

            case R.id.sku_fanxian_container:
                if (mTaoDetailBean != null && mTaoDetailBean.getCash_back_entrance() != null) {
                    CashBackEntrance cash_back_entrance = mTaoDetailBean.getCash_back_entrance();
                    YmStatistics.getInstance().tongjiApp(cash_back_entrance.getEvent_params());
                    WebUrlTypeUtil.getInstance(getActivity()).urlToApp(cash_back_entrance.getUrl());
                }
                break;

            case R.id.sku_repay_click://分期 详情
                // Sends tao_look_repayment with the SKU id, then lets the host show the repayment
                // details.
                HashMap<String, String> mapRepay = new HashMap<>();
                mapRepay.put("id", mSkuId);
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_repayment", "0"), mapRepay, new ActivityTypeData("2"));
                mOnEventCallBack.fenqiClick();
                break;

            case R.id.sku_plus_container: //plus
                // Needs login and binding plus member data; opens the plus page with the SKU id.
                if (Utils.isLoginAndBind(mContext) && mTaoDetailBean != null && mTaoDetailBean.getMember_data() != null) {
                    TaoDetailBean.MemberDataBean plusBean = mTaoDetailBean.getMember_data();
                    YmStatistics.getInstance().tongjiApp(plusBean.getEvent_params());
                    Intent intent = new Intent(mContext, PlusVipActivity.class);
                    intent.putExtra("id", mSkuId);
                    startActivity(intent);
                }
                break;

            case R.id.sku_select_project_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The spec popup dims the window. Picking a spec clears service tags and repayment
                // rows, reloads with that id as a non-first load and posts code 1.
                TaoDetailBean.RelTaoBeanX relTao = mTaoDetailBean.getRel_tao();
                if (relTao != null) {
                    HashMap<String, String> mapSpec = new HashMap<>();
                    mapSpec.put("id", mSkuId);
                    YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_rel", "0"), mapSpec, new ActivityTypeData("2"));
                    final WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                    lp2.alpha = 0.4f;
                    getActivity().getWindow().setAttributes(lp2);
                    final SkuSpecPopwindow skuSpecPopwindow = new SkuSpecPopwindow(getActivity(), relTao);
                    skuSpecPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                            lp2.alpha = 1f;
                            getActivity().getWindow().setAttributes(lp2);
                        }
                    });
                    skuSpecPopwindow.setOnTagClickListener(new SkuSpecPopwindow.OnTagClickListener() {
                        @Override
                        public void onTagClickListener(String id) {
                            mSkuTagLlt.removeAllViews();
                            mSkuRePayContainer.removeAllViews();
                            initSkuData(id, false);
                            EventBus.getDefault().post(new TaoDetailEventBean(1, "1"));
                        }
                    });
                    skuSpecPopwindow.showAtLocation(skuContainer, Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.sku_project_explain_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> mapexplain = new HashMap<>();
                mapexplain.put("id", mSkuId);
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_look_explain", "0"), mapexplain, new ActivityTypeData("2"));
                final WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
                lp3.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp3);
                // The explanation popup gets the whole bean; its chat button calls dialogChat(2),
                // which tags the chat event with the popup position.
                SkuProjectDetailPop projectDetailPop = new SkuProjectDetailPop(mContext, mTaoDetailBean);
                projectDetailPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
                        lp3.alpha = 1f;
                        getActivity().getWindow().setAttributes(lp3);
                    }
                });
                projectDetailPop.showAtLocation(skuContainer, Gravity.BOTTOM, 0, 0);
                projectDetailPop.setToChatListener(new SkuProjectDetailPop.ToChatListener() {
                    @Override
                    public void toChat() {
                        dialogChat(2);
                    }
                });
                break;
            case R.id.sku_baike_click:
                if (mTaoDetailBean != null && mTaoDetailBean.getBaike_entrance() != null) {
                    // Sends the baike_entrance event params and opens its URL in a web page.
                    BaikeEntrance baike_entrance = mTaoDetailBean.getBaike_entrance();
                    YmStatistics.getInstance().tongjiApp(baike_entrance.getEvent_params());
                    WebViewUrlLoading.getInstance().showWebDetail(getActivity(), baike_entrance.getUrl());
                }
                break;
            case R.id.sku_diary_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (mTaoDetailBean == null) {
                    return;
                }
                // diaryList must be non-null here; sends the img event with value "0" and pushes
                // its jump URL as a CommentFragment.
                DiaryListBean diaryList = mTaoDetailBean.getDiaryList();
                HashMap<String, String> diaryListEventParams = diaryList.getEvent_params();
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_to_diarylist", "img", "0"), diaryListEventParams, new ActivityTypeData("2"));
                CommentFragment diaryFragment = changeFragment(diaryList.getJumpUrl());
                mOnEventCallBack.onCommentClick(true, "日记详情", diaryFragment);
                break;

            case R.id.sku_comment_koubei_click:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (mTaoDetailBean == null) {
                    return;
                }
                // Does nothing unless the appraisal is an AppRaisalBean; then sends the text event
                // with value "0" and pushes its page.
                Object appraisal = mTaoDetailBean.getAppraisal();
                if (appraisal == null || !(appraisal instanceof AppRaisalBean)) {
                    return;
                }
                AppRaisalBean appRaisalBean = (AppRaisalBean) appraisal;
                HashMap<String, String> mapAppraisal = appRaisalBean.getEvent_params();
                YmStatistics.getInstance().tongjiApp(new EventParamData("tao_to_diarylist", "text", "0"), mapAppraisal, new ActivityTypeData("2"));
                CommentFragment koubeiFragment = changeFragment(appRaisalBean.getJumpUrl());
                mOnEventCallBack.onCommentClick(true, "评论详情", koubeiFragment);
                break;
        }
    }

    /**
     * 降价提醒开关
     */
    public void openOrCloseNotice() {
        // The subscribed state is read from the label. Cancelling needs a confirmation and sends
        // "0" from the right button; subscribing sends "1" straight away.
        if ("取消提醒".equals(mMarkDownTipText.getText().toString())) {
            final YueMeiDialog yueMeiDialog = new YueMeiDialog(getActivity(), "取消后将无法接收降价通知", "取消", "确定");
            yueMeiDialog.setCanceledOnTouchOutside(false);
            yueMeiDialog.show();
            yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                @Override
                public void leftBtnClick() {
                    yueMeiDialog.dismiss();
                }

                @Override
                public void rightBtnClick() {
                    yueMeiDialog.dismiss();
                    openOrCloseNoticeInterface("0");
                }
            });
        } else {
            openOrCloseNoticeInterface("1");
        }
    }

    private void openOrCloseNoticeInterface(final String openOrClose) {
        // On code "1" icon and label follow the requested state, and an opening also posts a
        // TaoDetailEventBean with code 2 and the parsed reply. Other codes show the server message
        // and leave the state unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("tao_id", mSkuId);
        params.put("open_close", openOrClose);

        new TaoReducePriceNoticeApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    if ("1".equals(openOrClose)) {
                        TaoRdeucePriceNoticeBean bean = JSONUtil.TransformSingleBean(serverData.data, TaoRdeucePriceNoticeBean.class);
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_select);
                        mMarkDownTipText.setText("取消提醒");
                        EventBus.getDefault().post(new TaoDetailEventBean<TaoRdeucePriceNoticeBean>(2, bean));
                    } else {
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_unselect);
                        mMarkDownTipText.setText("降价提醒");
                    }

                } else {
                    MyToast.yuemeiToast(mContext, serverData.message).show();
                }
            }
        });
    }

    /**
     * 在线客服
     **/
    private void onLineChat() {
        // Uses the hospital chat data in mHos_doc. The event and tongjiClick type 1 go out before
        // the login check, so they count even when chat doesn't open; chat opens only for a
        // logged-in, bound user when is_rongyun is "3", and every other case shows the
        // not-available message.
        if (mTaoDetailBean != null) {
            ChatClickData chatClickData = mHos_doc.getChatClickData();
            /*是否融云(3融云)*/
            String is_rongyun1 = chatClickData.getIs_rongyun();
            /*联系客服ID*/
            String hos_userid1 = chatClickData.getHos_userid();
            //统计融云点击事件
            HashMap<String, String> eventParams = chatClickData.getEvent_params();
            YmStatistics.getInstance().tongjiApp(eventParams);
            tongjiClick("1");
            if (Utils.isLoginAndBind(mContext)) {
                if ("3".equals(is_rongyun1)) {
                    ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId(hos_userid1)
                            .setObjId(chatClickData.getObj_id())
                            .setObjType("" + chatClickData.getObj_type())
                            .setTitle(chatClickData.getGuiji().getTitle())
                            .setPrice(chatClickData.getGuiji().getPrice())
                            .setImg(chatClickData.getGuiji().getImage())
                            .setMemberPrice(chatClickData.getGuiji().getMember_price())
                            .setYmClass(chatClickData.getYmaq_class())
                            .setYmId(chatClickData.getYmaq_id())
                            .setSkuId(mSkuId)
                            .build();
                    //聊天界面
                    PageJumpManager jumpManager = new PageJumpManager(mContext);
                    jumpManager.jumpToChatBaseActivity(parmarsData);
                } else {
                    mFunctionManager.showShort("该服务暂未开通在线客服功能");
                }
            } else {
                mFunctionManager.showShort("该服务暂未开通在线客服功能");
            }
        }
    }

    /**
     * 医生在线客服
     **/
    private void onLineDocChat() {
        // Like onLineChat but with the doctor's chat data; when the login and binding check fails,
        // nothing is shown.
        if (mTaoDetailBean != null) {
            ChatClickData chatClickData = mHos_doc.getChatClickDoctorData();
            /*是否融云(3融云)*/
            String is_rongyun1 = chatClickData.getIs_rongyun();
            /*联系客服ID*/
            String hos_userid1 = chatClickData.getHos_userid();

            tongjiClick("1");
            //统计融云点击事件
            HashMap<String, String> eventParams2 = chatClickData.getEvent_params();
            YmStatistics.getInstance().tongjiApp(eventParams2);
            if (Utils.isLoginAndBind(mContext)) {
                if ("3".equals(is_rongyun1)) {
                    ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId(hos_userid1)
                            .setObjId(chatClickData.getObj_id())
                            .setObjType("" + chatClickData.getObj_type())
                            .setTitle(chatClickData.getGuiji().getTitle())
                            .setPrice(chatClickData.getGuiji().getPrice())
                            .setImg(chatClickData.getGuiji().getImage())
                            .setMemberPrice(chatClickData.getGuiji().getMember_price())
                            .setYmClass(chatClickData.getYmaq_class())
                            .setYmId(chatClickData.getYmaq_id())
                            .setSkuId(mSkuId)
                            .build();
                    //聊天界面
                    PageJumpManager jumpManager = new PageJumpManager(mContext);
                    jumpManager.jumpToChatBaseActivity(parmarsData);
                } else {
                    mFunctionManager.showShort("该服务暂未开通在线客服功能");
                }
            }
        }


    }

    public void setOnEventCallBack(OnEventCallBack onEventCallBack) {
        mOnEventCallBack = onEventCallBack;
    }

    public void jumpLogin(){
        // Login opens with skujump "1"; the result returns to this fragment under code 999.
        Intent it = new Intent(mContext, LoginActivity605.class);
        it.putExtra("skujump", "1");
        startActivityForResult(it, 999);
    }
    @SuppressLint("MissingPermission")
    private void phoneCall() {

        // phone400 is only set while filling a hospital card; without it a data error toast is
        // shown. tongjiClick type 2 is sent before the time check.
        if (TextUtils.isEmpty(phone400)) {
            Toast.makeText(mContext,"数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        tongjiClick("2");

        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int hour = t.hour; // 0-23
        int minute = t.minute;
        Log.e("TaoDeatailFragment","hour === "+hour);
        // Calls go out from 9:30 to 21:30 local time: hours 10 to 20 always, hour 9 from minute 30
        // and hour 21 up to minute 30. For example 9:15 and 21:31 open the message dialog, 21:30
        // dials.
        if (hour > 9 && hour < 21) {
            Log.e("TaoDeatailFragment","phone400 === "+phone400);
            ViewInject.toast("正在拨打中·····");

            // With an extension, the tel URI is the main number, two commas, then the extension;
            // the commas make the dialer pause before sending the digits.
            if ("".equals(mPhoneFen)) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phone400)));
            } else {
                Intent intentPhone = new Intent(
                        Intent.ACTION_CALL);
                intentPhone.setData(Uri.fromParts(
                        "tel", phone400 + ",," + mPhoneFen,
                        null));
                intentPhone
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
            }


        } else {
            if (hour == 9 && minute >= 30) {
                ViewInject.toast("正在拨打中·····");

                if ("".equals(mPhoneFen)) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + phone400)));
                } else {
                    Intent intentPhone = new Intent(
                            Intent.ACTION_CALL);
                    intentPhone.setData(Uri.fromParts(
                            "tel", phone400 + ",," + mPhoneFen,
                            null));
                    intentPhone
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPhone);
                }

            } else {

                if (hour == 21 && minute <= 30) {
                    ViewInject.toast("正在拨打中·····");

                    if ("".equals(mPhoneFen)) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + phone400)));
                    } else {
                        Intent intentPhone = new Intent(
                                Intent.ACTION_CALL);
                        intentPhone.setData(Uri.fromParts(
                                "tel", phone400 + ",," + mPhoneFen,
                                null));
                        intentPhone
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentPhone);
                    }

                } else {
                    // Outside service hours the dialog offers leaving a message through chat.
                    showDialogExitEdit();
                }
            }
        }
    }


    void tongjiClick(final String types) {
        // Fire-and-forget click report with SKU id, user id and type: "1" for chat, "2" for phone;
        // the reply is ignored.
        String uid = Utils.getUid();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", mSkuId);
        maps.put("uid", uid);
        maps.put("type", types);
        new TongjiClickApi().getCallBack(mContext,maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData oj) {
            }
        });
    }
    /**
     * 非电话咨询服务时间的弹窗/去留言
     */
    void showDialogExitEdit() {
        // Keeps the dialog's title and buttons in fields, and both buttons ignore fast double
        // taps. The message button closes the dialog and opens chat through dialogChat(1) when
        // no-login chat is allowed or login and binding pass.
        final EditExitDialog editDialog = new EditExitDialog(
                mContext, R.style.mystyle,
                R.layout.dialog_dianhuazixun);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        titleTv1 = (TextView) editDialog
                .findViewById(R.id.dialog_exit_content_tv);
        titleTv1.setText("电话咨询服务时间为9:30至21:30。此时请留言，小悦会尽快帮您解决的哦！");
        cancelBt = (Button) editDialog
                .findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Utils.isFastDoubleClick()){
                    return;
                }
                editDialog.dismiss();
            }
        });
        trueBt11 = (Button) editDialog
                .findViewById(R.id.confirm_btn1_edit);
        trueBt11.setText("去留言");
        trueBt11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Utils.isFastDoubleClick()){
                    return;
                }
                editDialog.dismiss();
                if (Utils.noLoginChat()) {
                    dialogChat(1);
                } else if (Utils.isLoginAndBind(mContext)) {
                    dialogChat(1);
                }
            }
        });
    }

    /**
     * 弹窗去留言
     */
    private void dialogChat(int dialogDataChatPosition) {
        // Opens chat for this SKU with object type and class "2" and the SKU id, only when
        // is_rongyun is "3". Position 2 writes event_pos into the chat event params map before it
        // is sent.
        if (mTaoDetailBean != null) {

            TaoDetailBean.ChatDataBean chatDataBean = mTaoDetailBean.getChatData();
            /*联系客服ID*/
            String hos_userid = chatDataBean.getHos_userid();

            /*是否融云(3融云)*/
            String is_rongyun = chatDataBean.getIs_rongyun();

            TaoDetailBean.HosDocBean hos_doc = mTaoDetailBean.getHos_doc();

            if ("3".equals(is_rongyun)) {
                //融云
                ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                        .setDirectId(hos_userid)
                        .setObjId(mSkuId)
                        .setObjType("2")
                        .setTitle(mTaoDetailBean.getBasedata().getTitle())
                        .setPrice(mTaoDetailBean.getBasedata().getPrice_discount())
                        .setImg(mTaoDetailBean.getPic() != null && !mTaoDetailBean.getPic().isEmpty() ? mTaoDetailBean.getPic().get(0).getImg() : "")
                        .setMemberPrice(mTaoDetailBean.getMember_data().getMember_price())
                        .setYmClass("2")
                        .setYmId(mSkuId)
                        .setSkuId(mSkuId)
                        .build();
                //聊天界面
                PageJumpManager jumpManager = new PageJumpManager(mContext);
                jumpManager.jumpToChatBaseActivity(parmarsData);

                //统计融云点击事件
                HashMap<String, String> eventParams = chatDataBean.getEvent_params();
                //统计自定义弹窗点击事件
                if (dialogDataChatPosition == 2) {
                    eventParams.put("event_pos", "explain_alert_chat_btn");
                }
                YmStatistics.getInstance().tongjiApp(eventParams);
            } else {
                mFunctionManager.showShort("该服务暂未开通在线客服功能");
            }
        }
    }

    /**
     * 进入评分页面
     */
    private CommentFragment changeFragment(String url) {
        // Adds a CommentFragment with the given URL on top of the activity's sku_container and
        // puts it on the back stack, so back removes it; the tab layout is hidden here.
        CommentFragment commentFragment = new CommentFragment();
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("url", url);
        commentFragment.setArguments(args);

        FragmentTransaction mFragmentTransaction = mFragmentManager
                .beginTransaction();
        mFragmentTransaction.add(R.id.sku_container, commentFragment);
        mFragmentTransaction.addToBackStack("CommentFragment");
        mFragmentTransaction.commit();
        mTabLayout.setVisibility(View.GONE);
        return commentFragment;
    }

    /**
     * 改变页面底部按钮宽度
     */
    public void changeViewWidthAnimatorStart(final View view, int valueFrom, int valueTo, final int showExpand) {
        // A null view or negative widths skip the animation. Over 300 ms each frame sets the
        // width; showExpand 0 also shows the text with the expand background and a 15dp right
        // margin, any other value hides the text with the common background and no margin.
        if (view != null && valueFrom >= 0 && valueTo >= 0) {
            ValueAnimator widthAnimator = ValueAnimator.ofInt(valueFrom, valueTo);
            widthAnimator.setDuration(300);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);

                    Log.e("TaoDeatailFragment", "Animation width==" + animation.getAnimatedValue());

                    if (showExpand == 0) {
                        mBottomExpandTxt.setVisibility(View.VISIBLE);
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_bottom_btn_expand));

                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        margin.rightMargin = Utils.dip2px(15);
                        view.setLayoutParams(margin);
                    } else {
                        mBottomExpandTxt.setVisibility(View.GONE);
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_bottom_btn_common));

                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        margin.rightMargin = Utils.dip2px(0);
                        view.setLayoutParams(margin);
                    }
                }
            });
            widthAnimator.start();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, pairing with the registration in onCreate.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tao_detail;
    }

}
