/*
 * Shows one service item's detail page. The id, source, objid and u extras drive a detail request
 * whose single reply fills prices, promotions, doctor and hospital cards, red packets, questions,
 * the picture banner and the bottom bar, while a WebView below loads signed pages for the intro,
 * booking and diary tabs. initView sizes the header, initData starts the collect check, the detail
 * request and the WebView, and mHandler runs the delayed work. Taps arrive in onClick, and login
 * screens started for result lead onActivityResult to call loadTaoData again.
 */
package com.module.commonview.activity;

import android.view.View;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.PageJumpManager;
import com.module.commonview.adapter.Tao_skuAdapter;
import com.module.commonview.module.bean.SharePictorial;
import com.module.commonview.module.bean.ShareWechat;
import com.module.commonview.module.bean.TaoDetailShowPopupData;
import com.module.commonview.module.other.TaoDetailWebViewClient;
import com.module.commonview.view.ButtomDialogView;
import com.module.commonview.view.TaoDetailShowPopup;
import com.module.commonview.view.share.MyShareBoardlistener;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.my.model.bean.KeFuData;
import com.oblanex.activity.R;
import com.oblanex.entity.Rel_Tao;
import com.oblanex.entity.TaoAskData;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.view.BaoxianPopWindow;
import com.oblanex.view.MyGridView;
import com.oblanex.view.MyScrollView;
import com.oblanex.view.ScrollViewContainer;
import com.oblanex.view.TimerTextView;
import com.youth.banner.Banner;
import java.util.List;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import cn.iwgang.countdownview.CountdownView;
import com.bumptech.glide.Glide;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.TagDataApi;
import com.module.commonview.module.bean.Pic;
import com.module.commonview.module.bean.YuDingData;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.oblanex.util.Cfg;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.kymjs.aframe.utils.SystemTool;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import com.baidu.mobstat.StatService;
import com.module.commonview.module.api.YuDingApi;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.interfaces.ScrollViewScrolCallBack;
import com.oblanex.util.Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import org.kymjs.aframe.ui.ViewInject;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import com.bumptech.glide.util.Util;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.commonview.module.api.TaoDataApi;
import com.module.commonview.module.bean.TaoShareData;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyToast;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import java.util.Random;
import org.json.JSONException;
import org.xutils.x;
import android.os.Bundle;
import com.module.commonview.module.bean.SerMap;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.oblanex.entity.GroupBean;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import com.module.commonview.module.other.OnHorizontalScrollView;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.WebSignData;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.my.controller.activity.OpeningMemberActivity;
import com.module.my.controller.activity.PlusVipActivity;
import com.module.my.view.orderpay.WriteOrderRiLiActivity;
import android.net.Uri;
import android.widget.Toast;
import com.module.commonview.module.api.BaikeFourApi;
import com.module.commonview.module.api.CancelCollectApi;
import com.module.commonview.module.api.IsCollectApi;
import com.module.commonview.module.api.IsOrderApi;
import com.module.commonview.module.api.SumitHttpAip;
import com.module.commonview.module.bean.IfTaoOrderData;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyUMShareListener;
import com.oblanex.entity.JFJY1Data;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import com.module.commonview.module.api.TongjiClickApi;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.LoginBackActivity;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.view.EditExitDialog;

/**
 * Detail screen for one item. loadTaoData() fetches it by taoid and fills every section of the
 * page from the single response. The inner loader feeds the picture banner.
 *
 * 淘整形详情
 *
 * Product detail screen. One onClick serves every bound view. Most actions check login first, then
 * phone binding, and send the user to login or to BindingPhoneActivity when either fails.
 *
 * @名字 手术详情
 */
@SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored", "FieldCanBeLocal", "ConstantConditions", "ConstantConditions", "ConstantConditions", "UnusedAssignment", "FieldCanBeLocal", "FieldCanBeLocal", "FieldCanBeLocal", "unchecked", "FieldCanBeLocal", "FieldCanBeLocal", "UnusedAssignment", "FieldCanBeLocal", "FieldCanBeLocal", "FieldCanBeLocal"})
public class TaoDetailActivity591 extends YMBaseActivity {
    /** 购买id */
    /**
     * 手术ID
     */
    public String taoid; //淘整型id
    // Filled from the reply's doc_user_id and passed as the "docid" extra when the booking button
    // opens the calendar order screen.
    private String docIdStr;
    // Also filled from doc_user_id. The value "0" means the item has no doctor: loadTaoData hides
    // the doctor header and links, and the doctor-opening taps check it before starting
    // DoctorDetailsActivity592.
    private String docid;
    /**
     * 分享图片的url
     */
    private String shareImgUrl;
    // Prompt entries from the reply, cycled one at a time by handler messages 1 and 2 with
    // popupWinInt as the cursor. It is only read after loadTaoData has checked that it is
    // non-empty.
    private List<TaoDetailData639.Alert> alert;
    /**
     * 分机号码
     */
    private String mPhoneFen;

    @BindView(R.id.tao_detail_feescale_ly)
    LinearLayout feescalely;
    @BindView(R.id.tao_yuemei_feiyong1)
    TextView feiBaohan1Tv;
    @BindView(R.id.tao_yuemei_feiyong1_ly)
    LinearLayout feiBaohan1Ly;
    @BindView(R.id.tao_yuemei_feiyong2)
    TextView feiBaohan2Tv;
    @BindView(R.id.tao_yuemei_feiyong2_ly)
    LinearLayout feiBaohan2Ly;
    // Root content frame. It plays the scale-in and scale-out animations around the order popup
    // and anchors the phone and rebate popups.
    @BindView(R.id.all_content_fl)
    FrameLayout conetnFl;
    @BindView(R.id.all_content_yl)
    LinearLayout conetnYl;

    @BindView(R.id.tao_detail_feescale_iv)
    ImageView feescaleIv;
    @BindView(R.id.tao_detail_feescale_tv_)
    TextView feescaleTv;
    @BindView(R.id.taodetail_fenqi_rly)
    RelativeLayout fenqiRly;
    @BindView(R.id.taolist_isfenqi_tv)
    TextView fenqiTv;
    @BindView(R.id.fenqixialine)
    View fenqiline;
    @BindView(R.id.taodetail_baoxian_rly)
    RelativeLayout baoxianRly;
    @BindView(R.id.taolist_isbaoxian_tv)
    TextView baoxianTv;
    @BindView(R.id.tao_zhuanxiang_time_line)
    View tao_baoxian_xialine;
    @BindView(R.id.taodetail_lijian_lly)
    LinearLayout tao_lijian_lly;
    @BindView(R.id.taolist_xinren_tv)
    TextView tao_lijian_ttv;
    @BindView(R.id.taotao_doc_name_tv)
    TextView docNameTvv;
    /** 客服 */
    @BindView(R.id.tao_detail_hos_kefu_ly)
    RelativeLayout hosOnlineRly;
    @BindView(R.id.deteil_horizontalScrollView)
    HorizontalScrollView deteilHorizontalScrollView;
    @BindView(R.id.wan_beautifu_linearlayout3)
    LinearLayout contentWeb;
    @BindView(R.id.doc_zhuye_rly)
    RelativeLayout doczhuyeRly;
    // Refund mode from the reply. "1" shows the multi-purchase tip, while "2" and "3" choose the
    // refund text. It is also copied into showMap for the order and group screens.
    public String refund;
    ImageOptions imageOptions;
    private TaoAskData taoAsk;
    @BindView(R.id.tao_det_top_img)
    ImageView taoTopBackImg;
    @BindView(R.id.tao_det_top_share_img)
    ImageView taoTopShareImg;
    @BindView(R.id.tao_det_web_back1)
    RelativeLayout back1;
    @BindView(R.id.tao_web_share_rly1)
    RelativeLayout shareBt1;
    @BindView(R.id.scrollcontetn_uuu) ScrollViewContainer contentSrc;
    @BindView(R.id.tao_detail_dacu_tv)
    TextView dacuJiaTv;
    @BindView(R.id.taotao_dacu_iv)
    ImageView dacuIv;
    @BindView(R.id.tao_detail_hos_ly)
    RelativeLayout hosLy;
    @BindView(R.id.tao_detail_jiage_tv)
    TextView jiageTv;
    @BindView(R.id.tao_detail_jiagetu_tv)
    TextView jiageTuTv;
    @BindView(R.id.tao_detail_refund_tips_tv)
    TextView refundTipsTv;
    @BindView(R.id.tao_detail_refund_tutips_ly)
    LinearLayout refundTipsLy1;
    @BindView(R.id.tao_detail_refund_tips_ly_)
    LinearLayout refundTipsLy2;
    @BindView(R.id.tao_de_rel_title_tv)
    TextView tao_reltitleTv;
    @BindView(R.id.tao_detail_refund_jisutui_ly)
    LinearLayout tao_jisutuiLy;
    @BindView(R.id.tao_detail_guoqizidongtui_ly)
    LinearLayout tao_guoqituiLy;

    @BindView(R.id.tao_detail_qiandai_colse_iv)
    RelativeLayout taoFanxianColseIv;

    @BindView(R.id.tao_detail_fanxian_rly)
    RelativeLayout taoFanxianRly;
    @BindView(R.id.tao_detail_share_fan_ly)
    LinearLayout tao_sharefanxinLy;
    @BindView(R.id.showprice_fly)
    FrameLayout hocjiageFly;
    @BindView(R.id.my_collect_tao_hos_price_iv)
    TextView hocjiageTv;
    @BindView(R.id.tao_detail_doc_img_fly)
    FrameLayout docHeadFry;
    @BindView(R.id.hos_list_head_image_iv1)
    ImageView hosimgIv;
    @BindView(R.id.doc_list_head_image_iv1)
    ImageView docImg;
    @BindView(R.id.tao_detail_limitxiangou_ly)
    LinearLayout limitxiangouLy;
    @BindView(R.id.tao_detail_limitxiangou_tv)
    TextView limitxiangouTv;
    @BindView(R.id.fl_qu_tiwen)
    FrameLayout flQuTiwen ;
    @BindView(R.id.ll_tiwen)
    LinearLayout llTiwen;
    /**
     * 幻灯片
     */
    @BindView(R.id.homepage_huandeng_content_rly)
    RelativeLayout huandengRly;
    /**
     * 底部按钮
     */
    @BindView(R.id.tao_detail_bottom_content_rly)
    RelativeLayout bottomRly;
    @BindView(R.id.tao_detail_content_rly)
    RelativeLayout imgContentRly;

    @BindView(R.id.sku_tips_skip)
    View mSkuTipsSkip;
    @BindView(R.id.sku_tips_know)
    View mSkuTipsKnow;
    @BindView(R.id.sku_tips)
    RelativeLayout skuTips;
    @BindView(R.id.sku_group1)
    LinearLayout skuGroup1;
    @BindView(R.id.sku_group2)
    LinearLayout skuGroup2;

    @BindView(R.id.sku_group_collect)
    RelativeLayout groupCogllect;
    @BindView(R.id.sku_group_custome_service)
    RelativeLayout groupCustomeService;
    @BindView(R.id.sku_group_phone)
    RelativeLayout groupPhone;
    @BindView(R.id.sku_group_single)
    LinearLayout groupSingle;
    @BindView(R.id.sku_group_spelt)
    LinearLayout groupSpelt;

    @BindView(R.id.sku_plus_price)
    TextView mPlusPrice;
    @BindView(R.id.sku_plus_kaitong)
    LinearLayout mPlusKaitongVibility;
    @BindView(R.id.sku_plus_desc)
    TextView mPlusDesc;
    @BindView(R.id.sku_plus_vibility)
    RelativeLayout mPlusVibility;
    @BindView(R.id.sku_group_suction_bottom)
    RelativeLayout groupSuctionBottom;

    @BindView(R.id.ll_popup_win1)
    LinearLayout llPopupWin;
    @BindView(R.id.iv_popup_win)
    ImageView ivPopupWin;

    public JSONObject obj_http;
    private List<Rel_Tao> rel_taoList;
    private PageJumpManager pageJumpManager;
    // Null until the first successful detail reply. Handler messages 5 and 88 and several taps
    // read it, so they must not run before loadTaoData succeeds.
    private TaoDetailData639 taoData;
    // The "u" extra, sent with the detail request and handed to the single-purchase popup. The
    // group-join popup gets an empty string instead.
    private String mU;
    // Flash-sale flag from the reply. "1" selects the flash-sale price style in initBigPromotion
    // and the no-coupon note in the deposit text.
    private String mIs_seg;
    private BaoxianPopWindow baoxianPop;
    // Share sheet rebuilt on every successful load around myShareBoardlistener. setShare1 shows
    // it, so sharing needs a completed load.
    private ButtomDialogView buttomDialogView2 ;
    private String cateid;
    // Both coordinates come from preferences with "0" as the default and are sent as lon and lat
    // with the detail request.
    private String latitude;
    private String longitude;
    /**
     * 手机号400
     */
    private String phone400;
    private MyShareBoardlistener myShareBoardlistener;
    /**
     * 分享图文
     */
    private SharePictorial mPictorial;
    /**
     * 微信分享内容
     */
    private ShareWechat mWechat;
    private CookieManager cm;
    // Order-popup data built at the end of a successful load. initYudingData later stores the
    // booking data in it, and the order buttons set the group id and type on it before opening the
    // popup.
    private TaoDetailShowPopupData taoDetailShowPopupData;
    @BindView(R.id.llytRootParent)
    RelativeLayout llytRootParent;
    //限时拼团的
    @BindView(R.id.is_sku_group)
    LinearLayout isSkuGroup;
    @BindView(R.id.group_user_img1)
    ImageView groupUserImg1;
    @BindView(R.id.group_user_img2)
    ImageView groupUserImg2;

    @BindView(R.id.group_complete_people1)
    TextView groupCompletePeople1;
    @BindView(R.id.group_complete_people2)
    TextView groupCompletePeople2;
    @BindView(R.id.group_user_name1)
    TextView groupUserName1;
    @BindView(R.id.group_user_name2)
    TextView groupUserName2;
    @BindView(R.id.group_time1)
    TimerTextView groupTime1;
    @BindView(R.id.group_time2)
    TimerTextView groupTime2;

    @BindView(R.id.iv_sku_group_collect)
    ImageView groupCollectImg;
    @BindView(R.id.tv_sku_group_collect)
    TextView groupCollectTitle;

    @BindView(R.id.pingtuan)
    FrameLayout mJumpContent1;
    @BindView(R.id.feipingtuan)
    FrameLayout mJumpContent2;
    @BindView(R.id.iv_jump_head)
    ImageView mJump_hosImg;
    @BindView(R.id.iv_jump_head2)
    ImageView mJump_hosImg2;
    @BindView(R.id.tv_jump_tip)
    TextView mJump_text1;
    @BindView(R.id.tv_jump_tip2)
    TextView mJump_text2;
    @BindView(R.id.tao_bottom_price_online)
    TextView mTextPriceOnline;
    @BindView(R.id.tao_bottom_price_daoyuan)
    TextView mTextPriceDaoyuan;
    @BindView(R.id.tao_bottom_collect_start_iv)
    ImageView botomCollectIv;
    @BindView(R.id.tao_bottom_collect_start_iv22)
    ImageView botomCollectIvWeb;
    @BindView(R.id.tao_bottom_collect_start_tv)
    TextView botomCollectTv;
    @BindView(R.id.tao_bottom_collect_start_tv22)
    TextView botomCollectTvWeb;
    @BindView(R.id.tao_bottom_collect_rly)
    RelativeLayout bottomCollect;
    @BindView(R.id.teyao_doc_bottom_content_rly)
    RelativeLayout bottomSku;
    @BindView(R.id.tao_bottom_collect_rly22)
    RelativeLayout bottomCollectWeb;
    @BindView(R.id.tao_bottom_zixun_rly22)
    RelativeLayout botomZixunWeb;
    @BindView(R.id.tao_title_bar_title)
    LinearLayout mTopTitle;
    @BindView(R.id.tao_det_bar_background)
    View mTopBackground;

    @BindView(R.id.sku_banner)
    Banner mBanner;

    @BindView(R.id.adgalleryrly)
    RelativeLayout adgalleryRly;
    @BindView(R.id.adgallerytxt)
    TextView adgallerytxt;
    // These three texts come from the reply and fill the title, description and call button of the
    // phone popup.
    private String alert_subtitle;
    private String alert_title;
    private String alery_button;
    // WebView client created in initData before initWebview, which attaches it. It forwards page
    // callbacks to taoDetailWebViewClient.
    private BaseWebViewClientMessage baseWebViewClientMessage;
    @BindView(R.id.btn_tuxedo1)
    Button btnTuxedo1;
    @BindView(R.id.btn_tuxedo2)
    Button btnTuxedo2;
    Button cancelBt;
    @BindView(R.id.tao_detail_city_tv)
    TextView cityTv;
    // Built in loadTaoData and attached through Clickable to the promotion suffix of the title. It
    // opens dacu66_url only when that URL is non-empty.
    private View.OnClickListener clickListener;
    @BindView(R.id.taodetail_time_srt_tv)
    TextView dayTaolimitTv;
    @BindView(R.id.dayly_bt1_line)
    View daylyBt1Line;
    @BindView(R.id.dayly_bt1_rly)
    RelativeLayout daylyBt1Rly;
    @BindView(R.id.dayly_bt1_tv)
    TextView daylyBt1Tv;
    @BindView(R.id.dayly_bt2_line)
    View daylyBt2Line;
    @BindView(R.id.dayly_bt2_rly)
    RelativeLayout daylyBt2Rly;
    @BindView(R.id.dayly_bt2_tv)
    TextView daylyBt2Tv;
    @BindView(R.id.tao_detail_zekou_tv)
    TextView dazheTv;
    @BindView(R.id.tao_detail_h5_dingjin_tv)
    TextView dingjinH5Tv;
    private String dingjinStr;
    @BindView(R.id.tao_detail_doc_desc_tv)
    TextView docDescTv;
    // Created in code by initWebview and added to contentWeb. LodUrl1 checks it for null, because
    // it does not exist until initData has called initWebview.
    private WebView docDetWeb;
    @BindView(R.id.tao_deatil_doc_ly)
    RelativeLayout docLy;
    @BindView(R.id.tao_detail_doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.taotao_doc_zhiwei_tv)
    TextView docZCTv;
    @BindView(R.id.tao_detail_doc_zhichen_tv)
    TextView docZhichenTv;
    @BindView(R.id.tao_detail_feiyongshuoming_ly)
    LinearLayout feiyongbaohanLy;
    @BindView(R.id.tao_detail_feiyongshuoming_tv)
    TextView feiyongbaohanTv;
    // 限时拼团的
    @BindView(R.id.sku_group_single_price)
    TextView groupSinglePrice;
    @BindView(R.id.sku_group_single_title)
    TextView groupSingleTitle;
    @BindView(R.id.sku_group_spelt_price)
    TextView groupSpeltPrice;
    @BindView(R.id.sku_group_spelt_title)
    TextView groupSpeltTitle;
    @BindView(R.id.hos_detaile_togao_ly)
    LinearLayout hosDetailLy;
    @BindView(R.id.tao_detail_distance_tv)
    TextView hosDistanceTv;
    @BindView(R.id.doc_list_item_cooperation_iv)
    ImageView hosGongIv;
    @BindView(R.id.doc_list_item_pei_iv)
    ImageView hosMingIv;
    @BindView(R.id.tao_detail_hos_name_tv)
    TextView hosNameTv;
    @BindView(R.id.tao_deatil_hos_zhu_ly)
    RelativeLayout hosZhuyeRly;
    // Chat target id of the hospital. One fixed channel value changes the chat labels in
    // loadTaoData and blocks the map tap in onClick.
    private String hos_userid;
    @BindView(R.id.hos_address_tv)
    TextView hosaddressTv;
    // Hospital id from the reply. Empty or null switches the chat label logic, and "0" stops the
    // hospital-page taps.
    private String hosid;
    @BindView(R.id.tao_detail_hos_name_tv_)
    TextView hosnmaeTv;
    @BindView(R.id.tao_detail_hos_subname_tv_)
    TextView hosnsubmaeTv;
    @BindView(R.id.if_isrong_iv)
    ImageView ifRongiv;
    @BindView(R.id.if_isrong_tv)
    TextView ifRongtv;
    ImageOptions imageOptions1;
    @BindView(R.id.injection_taodetail_iv)
    ImageView injeIv;
    @BindView(R.id.tao_injection_taodetail_ly)
    LinearLayout injectionCly;
    /**
     * 支付类型
     */
    private String isPaytype;
    // Chat mode from the reply: "3" and "0" select distinct label rules in loadTaoData, and "3"
    // also limits the address tap.
    private String is_rongyun;
    private KeFuData kefuData;
    //立减弹窗
    private LijianPopupWindows lijianPop;
    @BindView(R.id.ll_packet)
    LinearLayout llPacket;
    @BindView(R.id.ll_quanbu)
    LinearLayout llQuanbu;
    @BindView(R.id.ll_red_packet)
    public LinearLayout llRedPacket;
    // Same object as this, used as the Context and as the target for assigning the loaded taoData.
    private TaoDetailActivity591 mContex;
    private String mNewLijianAlert; // 立减规则内容
    // postStr from the reply, handed unchanged to each order popup.
    private String mPostStr;
    // Loaded in initView. Scale-in 1 chains into scale-in 2 through ScalInAnimation1, and
    // scale-out plays when the order popup is dismissed.
    private Animation mScalInAnimation1;
    private Animation mScalInAnimation2;
    private Animation mScalOutAnimation;
    private TaoDetailShowPopup mShowPopup;
    @BindView(R.id.tao_order_bt)
    Button orderBt;
    // List price from the reply, passed with priceDiscount to the question screen. Inside the load
    // callback a local int named price shadows it.
    private String price;
    private String priceDiscount;
    @BindView(R.id.tao_deatil_projectname_tv)
    TextView projectNameTV;
    @BindView(R.id.qu_doc_zhuye_iv)
    ImageView qudocZyIv;
    private String rel_title;
    @BindView(R.id.doc_yuemeirenzheng_iv)
    ImageView renzhengIv;
    @BindView(R.id.tao_detail_scroll1)
    MyScrollView scroll1;
    @BindView(R.id.tao_detail_scroll2)
    MyScrollView scroll2;
    @BindView(R.id.service_bt1_line)
    View serviceBt1Line;
    @BindView(R.id.service_bt1_rly)
    RelativeLayout serviceBt1Rly;
    @BindView(R.id.service_bt1_tv)
    TextView serviceBt1Tv;
    @BindView(R.id.service_bt2_line)
    View serviceBt2Line;
    @BindView(R.id.service_bt2_rly)
    RelativeLayout serviceBt2Rly;
    @BindView(R.id.service_bt2_tv)
    TextView serviceBt2Tv;
    // "2" makes a non-doctor item show the doctor card and makes the card taps open the doctor
    // page instead of the hospital page.
    private String show_hospital;
    @BindView(R.id.doc_detail_to_question_bt1)
    Button sixinH5Bt;
    // "1" shows the limited-time strip with a countdown built from endTime and nowTime.
    private String specialPrice;
    // Sale status. Only "1" allows ordering and sharing. It stays null before the first load, so
    // an early share tap gets the "service ended" toast.
    private String status;
    private TaoDetailWebViewClient taoDetailWebViewClient;
    private Tao_skuAdapter tao_skuAdapter;
    @BindView(R.id.group_grid_list1)
    MyGridView tao_skuGrid;
    @BindView(R.id.tao_sku_ly_content)
    LinearLayout tao_skuLyContent;
    @BindView(R.id.tao_tel_bt)
    Button tellBt; //电话

    private final String TAG = "TaoDetailActivity591";
    // "0" stands for a logged-out user in every uid check here. Several click paths read
    // Utils.getUid() again before using it.
    private String uid = "0";
    /**
     * 收藏标识
     */
    private boolean ifcollect = false;//默认未收藏

    //sku
    private List<Pic> hpiclist = new ArrayList<>();





    // Rebuilds the banner when connectivity comes back. The receiver is registered only after a
    // successful load, so it only ever sees a filled image list.
    public class NetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // The action string is the same value as ConnectivityManager.CONNECTIVITY_ACTION,
                // which loadTaoData adds to mFilter. Loss of network is ignored and only
                // reconnects act.
                boolean net=SystemTool.checkNet(mContex);
                if(net){
                    //网络连接成功
                    setBanner();
                }
            }
        }

    }




    @BindView(R.id.tao_detail_fuwuxiangmu_tv) TextView xiangmuTv;
    @BindView(R.id.tao_detail_fuwuxiangmu_ly) LinearLayout xiangmuLy;//项目

    @BindView(R.id.yuemei_yuding_tv1) TextView yuemeiyuding1Tv;//预定
    @BindView(R.id.yuemei_yuding_tv2) TextView yuemeiyuding2Tv;//预定

    @BindView(R.id.yuemei_zhang_iv) ImageView yuemeiBaozIv;//保证

    @BindView(R.id.tao_yuemeibbutie_tv) TextView yuemeiButieTv;
    @BindView(R.id.tao_yuemeibutie_ly) LinearLayout yuemeiButieLy;

    @BindView(R.id.tao_detail_usetime_tv) TextView usetimeUseTv;//日期
    @BindView(R.id.tao_detail_usetime2_tv) TextView usetime2Tv;//日期
    @BindView(R.id.tao_detail_usetime_tv1) TextView usetimeTv;//术后1天
    @BindView(R.id.tao_detail_usetime_ly) LinearLayout usetimeLy;//术后一天ly

    @BindView(R.id.tao_detail_warmtips_tv) TextView wramTipsTv;//温馨提醒
    @BindView(R.id.tao_de_dochos_tv) TextView tipsDocHosTv;//医院项目介绍
    @BindView(R.id.sku_tip_huabao2) View tipHuabao2;

    @BindView(R.id.tao_detail_num_yuding_tv) TextView yudingNumTv;
    @BindView(R.id.yuding_bt1_rly) RelativeLayout yudingBt1Rly;//右预定按钮RL
    @BindView(R.id.yuding_bt1_tv) TextView yudingBt1Tv;//右预定按钮
    @BindView(R.id.yuding_bt1_line) View yudingBt1Line;//右预定按钮
    @BindView(R.id.yuding_bt2_tv) TextView yudingBt2Tv;//预定按钮
    @BindView(R.id.yuding_bt2_rly) RelativeLayout yudingBt2Rly;//预定按钮RL
    @BindView(R.id.yuding_bt2_line) View yudingBt2Line;

    @BindView(R.id.doc_detail_to_yuyue_bt1) Button yuyueH5Bt;//预约按钮
    @BindView(R.id.top_rly1) RelativeLayout topRly1;//视频图片

    @BindView(R.id.doc_yuemei_renzheng_iv) ImageView teyaoDocIv;

    @BindView(R.id.tao_detail_xuanfu_ll) LinearLayout xuanfuHw;//悬浮huabao

    @BindView(R.id.tao_detail_xuanfu_rly) LinearLayout xuanfuRly;//悬浮按钮

    @BindView(R.id.tv_answer) TextView tvAnswer;
    @BindView(R.id.tv_answer_num) TextView tvAnswerNum;
    @BindView(R.id.tv_wenti) TextView tvWenti;
    @BindView(R.id.tv_ask_questions) TextView tvAskQuestions;
    @BindView(R.id.tv_look_problems) TextView tvLookProblems;


    @BindView(R.id.tao_det_top_title) TextView titleName;
    @BindView(R.id.tao_detail_title_iv) ImageView titleIv;
    @BindView(R.id.tao_detail_title1_tv) TextView titleTv;
    @BindView(R.id.title_redPacket) TextView titleRedPacket;
    @BindView(R.id.v_fenjiexian1) View vFenjiexian1;
    @BindView(R.id.tao_detail_limit_time_tv) TimerTextView timeTv; //时间倒计时
    @BindView(R.id.cv_countdownViewTest1) CountdownView timeLimitCv;
    @BindView(R.id.taotao_limit_rly) RelativeLayout timeSlimitRly;
    @BindView(R.id.tao_detail_limit_time_ly) LinearLayout timeCLy;


    /**初始化与banner相关控件*************************************/
    private List<String> urlImageList = new ArrayList<>();
    private List<String> txtViewpager = new ArrayList<>();


    // Registered in loadTaoData with mFilter and unregistered in onDestroy when mrece is "1".
    NetReceiver mReceiver = new NetReceiver();

    // Becomes "1" once mReceiver has been registered, so onDestroy only unregisters a receiver
    // that was actually registered.
    private String mrece = "0";

    IntentFilter mFilter = new IntentFilter();
    TextView titleTv1;
    Button trueBt11;


    // Item kind from the reply, default "1". "1" selects the doctor-led layout, the bottom booking
    // bar and the hour-based chat label.
    private String sku_type = "1";
    private String kefu_nickName = "";
    public String relTitle = "";

    // Screen width from preferences, default 0. initData derives the banner, image and guarantee
    // heights from it, so 0 collapses them.
    private int windowsWight;
    /**
     * 来源
     */
    public String source = "0";
    // The objid extra, forwarded to the detail request, popups and order screens. Like source, it
    // becomes null when the extra is absent.
    public String objid = "0";


    private String fenqi = "";
    private String new_lijian = "";
    // Greeting lines. loadTaoData picks one at random for the two hospital chat bubbles.
    private String[] tip;
    // Purchase count from the reply. "1" hides the multi-purchase refund text when refund is "1".
    private String xnumber;


    private final int BACK = 888;


    // Hospital red packets from the reply. gridviewInit draws one card per entry and gives the
    // list to the card click listener.
    private List<TaoDetailData639.Hos_Red_Packet> listRedPacket = new ArrayList<>();

    // Same text as the literal that loadTaoData and onClick compare with hos_userid.
    private final String ER_BU_ID = "kefuchannelimid_100000";
    /**
     * 分享链接
     */
    private String shareUrl = "";
    /**
     * 分享的内容
     */
    private String shareContent = "";

    // Query maps for the WebView tabs. urlTaoMap holds the item id, urDelyMap holds cateid and
    // tao_id for the diary tab, and urLiuMap goes to the booking tab.
    private HashMap<String, Object> urlTaoMap = new HashMap<>();
    private HashMap<String, Object> urLiuMap = new HashMap<>();
    private HashMap<String, Object> urDelyMap = new HashMap<>();

    // Booking data fetched by initYudingData. The order and group buttons and the booking button
    // do nothing while it is null.
    private YuDingData ydData;


    // Step counter of the guide overlay: the first "know" tap swaps to the second image, and the
    // second tap hides the overlay.
    private int onclik = 1;

    // Index into alert of the prompt now shown. Message 2 advances it until the last entry.
    private int popupWinInt = 0;
    @BindView(R.id.tv_popup_win) TextView tvPopupWin;

    // Message codes for mHandler. PROGRESS is the value initData posts as 10, and SPELL_GROUP and
    // MESSAGE_PROMPT are posted as 99 and 88 by loadTaoData.
    private final int PROGRESS = 10;
    private final int SPELL_GROUP = 99;
    private final int MESSAGE_PROMPT = 88;
    private final int MESSAGE_CANCLE = 5;
    // Handler built on the activity's thread, so every case can touch views. Cases 1 and 2 form
    // the prompt loop, 99 fetches booking data, 88 and 5 show and hide the chat bubble, and 10
    // reports tags.
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by initData 11 seconds after start. Tags are reported only for a
                // logged-in user during hours 10 through 16. At 16:59 it reports, at 17:00 it does
                // not.
                case PROGRESS:
                    Log.e(TAG,"\u5df2\u7ecf\u5230\u8fbe10s");
                    if(!"0".equals(uid)){
                        Calendar cal= Calendar.getInstance();
                        int hour=cal.get(Calendar.HOUR_OF_DAY);
                        if(hour>9&&hour<17){
                            getTagData();//上报标签
                        }
                    }
                    break;
                // Shows alert[popupWinInt] with a one-second fade-in and schedules the fade-out 3
                // s later. With three prompts they show at about 1 s, 7 s and 13 s after the load
                // and each hides 3 s after it appears.
                case 1:
                    tvPopupWin.setText(alert.get(popupWinInt).getTitle());
                    Log.e(TAG,"alert.get(popupWinInt).getImg() === "+alert.get(popupWinInt).getImg());
                    // The application context keeps this image load independent of the activity's
                    // lifecycle.
                    Glide.with(MyApplication.getContext())
                            .load(alert.get(popupWinInt).getImg())
                            .transform(new GlideCircleTransform(mContex))
                            .placeholder(R.drawable.radius_gray80)
                            .error(R.drawable.radius_gray80)
                            .into(ivPopupWin);
                    llPopupWin.setVisibility(View.VISIBLE);

                    AlphaAnimation animation1 = new AlphaAnimation(0.1f,1.0f);
                    animation1.setDuration(1000);
                    llPopupWin.setAnimation(animation1);

                    mHandler.sendEmptyMessageDelayed(2,3000);
                    break;
                // Fades out and hides the current prompt. It schedules the next prompt only while
                // more remain, so the loop ends after the last entry.
                case 2:
                    AlphaAnimation animation2 = new AlphaAnimation(1.0f,0.1f);
                    animation2.setDuration(1000);
                    llPopupWin.setAnimation(animation2);

                    llPopupWin.setVisibility(View.GONE);
                    if(popupWinInt<alert.size()-1){
                        popupWinInt++;
                        mHandler.sendEmptyMessageDelayed(1,3000);
                    }
                    break;
                // Queued by loadTaoData after taoDetailShowPopupData exists, so the booking reply
                // can be stored in it.
                case SPELL_GROUP:
                    initYudingData();
                    break;
                // Hides whichever chat bubble message 88 may have shown: the group-layout bubble
                // when is_group is "1", the other bubble otherwise.
                case MESSAGE_CANCLE:
                    if("1".equals(taoData.getIs_group())){
                        mJumpContent1.setVisibility(View.GONE);
                    }else {
                        mJumpContent2.setVisibility(View.GONE);
                    } break;
                // Shows the hospital chat bubble only during hours 10 through 17. On the first
                // showing it saves the hospital id and today's day of month. Later it shows only
                // when the saved day is greater than today's, for example saved 30 and today 2. In
                // every case message 5 hides the bubble 3 s later.
                case MESSAGE_PROMPT:
                    Calendar mCalendar = Calendar.getInstance();
                    int hour = mCalendar.get(Calendar.HOUR_OF_DAY);//获取的是24
                    int shi = mCalendar.get(Calendar.DATE);
                    // These preferences are written only in the first-showing branch below, so the
                    // saved day stays at the day of the first showing.
                    String hos_id = Cfg.loadStr(mContex, "hos_id", "");
                    int data = Cfg.loadInt(mContex, "data", 0);
                    if(hour>9&&hour<18){
                        if("".equals(hos_id)||hos_id==null||data==0){//从来没有点击过
                            if("1".equals(taoData.getIs_group())){
                                mJumpContent1.setVisibility(View.VISIBLE);
                            }else {
                                mJumpContent2.setVisibility(View.VISIBLE);
                            }
                            Cfg.saveStr(mContex, "hos_id", taoData.getHospital_id());
                            Cfg.saveInt(mContex, "data", shi);
                        }else if(!"".equals(hos_id)||hos_id!=null){

                            if(data > shi){//不是同一天
                                if("1".equals(taoData.getIs_group())){
                                    mJumpContent1.setVisibility(View.VISIBLE);
                                }else {
                                    mJumpContent2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // Queued whether or not the bubble was shown, so message 5 can arrive with
                    // nothing to hide.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_CANCLE, 3 * 1000);
                    break;

            }
        }
    };
    // Item summary shared by the order popup data and the group-join screens, which get it wrapped
    // in a SerMap. It is filled at the end of each successful load.
    HashMap<String, String> showMap = new HashMap<>();
    // Same value as the request code that jumpLogin uses and onActivityResult handles.
    private final int LOGIN_REFRESH = 999;
    // Preference key that records whether the picture-share tip has been seen: "0" means not yet,
    // and setShare1 writes "1".
    private String SKU_ILLUSTRATED_PROMPT = "illustrated_prompt";
    public Dialog dialog = null;

    // Fire-and-forget tag report for this user and item. The reply is ignored.
    private void getTagData() {
        Log.e(TAG,"getTagData");
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("uid",uid);
        keyValues.put("tao_id",taoid);
        new TagDataApi().getCallBack(mContex, keyValues, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String hotelData) {

            }


        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_tao_detail_591;
    }

    // Autoplay follows the visible lifecycle: started here and stopped in onStop, so the banner
    // does not rotate off screen.
    @Override
    protected void onStart() {
        super.onStart();
        //在OnStart中调用开始轮播的方法
        mBanner.startAutoPlay();
    }
    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }
    @BindView(R.id.tao_detail_yuemei_chengnuo_ly)
    LinearLayout yuemeiLy;

    // Reads the item id, source, objid and u extras and the cached location, then offsets the
    // header views below the status bar. statusbarHeight comes from the base activity.
    @Override
    protected void initView() {
        mContex = this;
        uid = Utils.getUid();
        windowsWight = Cfg.loadInt(mContex, "windowsWight", 0);
        latitude = Cfg.loadStr(mContex, "dw_latitude", "0");
        longitude = Cfg.loadStr(mContex, "dw_longitude", "0");

        Intent it = getIntent();
        taoid = it.getStringExtra("id");
        source = it.getStringExtra("source");
        objid = it.getStringExtra("objid");
        mU = it.getStringExtra("u");

        Log.e("TaoDetailActivity591", "taoid === " + taoid);
        Log.e("TaoDetailActivity591", "source === " + source);
        Log.e("TaoDetailActivity591", "objid === " + objid);
        pageJumpManager = new PageJumpManager(mContex);
        cm = CookieManager.getInstance();

        // 状态栏高度
        ViewGroup.LayoutParams layoutParams = topRly1.getLayoutParams();
        // Header height is 50 dp plus the status bar. The floating bar and the tab bar below it
        // use the same sum as their top margin, so they start just under the header.
        layoutParams.height = Utils.dip2px(50) + statusbarHeight;
        topRly1.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) mTopTitle.getLayoutParams();
        layoutParams1.topMargin = statusbarHeight;
        mTopTitle.setLayoutParams(layoutParams1);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) xuanfuHw.getLayoutParams();
        layoutParams2.topMargin = Utils.dip2px(50) + statusbarHeight;
        xuanfuHw.setLayoutParams(layoutParams2);

        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) xuanfuRly.getLayoutParams();
        layoutParams3.topMargin = Utils.dip2px(50) + statusbarHeight;
        xuanfuRly.setLayoutParams(layoutParams3);

        ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) llPopupWin.getLayoutParams();
        // The prompt popup sits 100 dp below the status bar, 50 dp below the header's lower edge.
        layoutParams4.topMargin = Utils.dip2px(100) + statusbarHeight;
        llPopupWin.setLayoutParams(layoutParams4);

        // onClick below switches on these views' ids. baoxianRly, fenqiRly, the group-join buttons
        // and the red-packet cards get their own listeners elsewhere.
        setMultiOnClickListener(back1, serviceBt1Rly, yudingBt1Rly, daylyBt1Rly, serviceBt2Rly,
                yudingBt2Rly, daylyBt2Rly, shareBt1, botomZixunWeb, bottomCollectWeb, groupCogllect
                , bottomCollect, groupCustomeService, groupPhone, groupSingle, groupSpelt,
                flQuTiwen, tellBt, orderBt, docLy, hosLy, yuemeiLy, mPlusVibility,
                mPlusKaitongVibility, hosimgIv, hosZhuyeRly, hosOnlineRly, doczhuyeRly,
                hosDetailLy, taoFanxianRly, taoFanxianColseIv, sixinH5Bt, yuyueH5Bt, yuemeiBaozIv, tao_lijian_lly, llQuanbu);

        // The picture-share tip is shown only to a logged-in user who has not yet seen it.
        // loadTaoData hides it again when the item has no picture share.
        String illPrompt = Cfg.loadStr(mContex, SKU_ILLUSTRATED_PROMPT, "0");
        if ("0".equals(illPrompt) && Utils.isLogin()) {
            tipHuabao2.setVisibility(View.VISIBLE);
        } else {
            tipHuabao2.setVisibility(View.GONE);
        }

        mScalInAnimation1 = AnimationUtils.loadAnimation(this, R.anim.root_in);
        mScalInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.root_in2);
        mScalOutAnimation = AnimationUtils.loadAnimation(this, R.anim.root_out);
        // Chains the two scale-in steps: when the first ends, the second plays on the content
        // frame.
        mScalInAnimation1.setAnimationListener(new ScalInAnimation1());
    }

    // Listener for mScalInAnimation1. Only the end callback acts, starting mScalInAnimation2.
    public class ScalInAnimation1 implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            conetnFl.startAnimation(mScalInAnimation2);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    // Sizes the banner and image areas from the saved width, then starts the collect check, the
    // detail request and the WebView, in that order. The WebView client must exist before
    // initWebview attaches it.
    @Override
    protected void initData() {

        baseWebViewClientMessage = new BaseWebViewClientMessage(mContex);
        taoDetailWebViewClient = new TaoDetailWebViewClient(mContex);
        baseWebViewClientMessage.setBaseWebViewClientCallback(taoDetailWebViewClient);

        // 对网络进行检查
        if (!SystemTool.checkNet(mContex)) {
            // Without a network the order button is made unclickable. Nothing here makes it
            // clickable again later.
            ViewInject.toast("网络连接失败");
            orderBt.setClickable(false);
        }

        ViewGroup.LayoutParams params = huandengRly.getLayoutParams();
        // The banner is square: its height equals the saved screen width.
        params.height = windowsWight;
        huandengRly.setLayoutParams(params);

        // 进行图片的等比例缩放
        ViewGroup.LayoutParams params0 = imgContentRly.getLayoutParams();
        // The image area uses a 22:15 aspect. A width of 1080 gives 1080*15/22 = 736 after integer
        // division.
        params0.height = windowsWight * 15 / 22;
        imgContentRly.setLayoutParams(params0);

        ViewGroup.LayoutParams params2 = yuemeiBaozIv.getLayoutParams();
        // The guarantee image keeps a 690:216 ratio after 20 px of margin. A width of 1080 gives
        // 1060*216/690 = 331.
        params2.height = (windowsWight - 20) * 216 / 690;
        yuemeiBaozIv.setLayoutParams(params2);

        // 检查收藏状态
        if (Utils.isLogin()) {
            // The collect state is fetched only for logged-in users, so the collect buttons keep
            // their layout state otherwise.
            initIfCollect();// 查看是否收藏
        }

        loadTaoData();
        initWebview();

        // The intro tab loads first, so the page opens on the item description.
        urlTaoMap.put("id", taoid);
        LodUrl1(FinalConstant.TAO_DETAIL, urlTaoMap);

        // The header starts fully transparent with light icons. The upper scroll then updates it
        // through setTopAlpha.
        mTopBackground.setAlpha(0);
        setTopIsTransparent(true);
        scroll1.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {
            @Override
            public void scrolChanged(int l, int t) {
                setTopAlpha(t);
            }
        });
        scroll2.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {
            @Override
            public void scrolChanged(int l, int t) {
                // The floating tab bar appears once the lower scroll has moved past 22 px and
                // hides again above that.
                if (t > 22) {
                    xuanfuRly.setVisibility(View.VISIBLE);
                } else {
                    xuanfuRly.setVisibility(View.GONE);
                }
            }
        });

        // Sends PROGRESS (10) to the handler after 11 seconds. onDestroy removes it if the page
        // closes first.
        mHandler.sendEmptyMessageDelayed(10, 11000);
    }

    // Maps the upper scroll offset to the header's opacity. Below half of the fade distance the
    // header is clear, it then ramps linearly, and past the full distance it is opaque with the
    // title shown.
    private void setTopAlpha(int t) {
        // The fade distance is the banner height minus the header height, so the header is fully
        // opaque by the time the banner's lower edge reaches it.
        int mHeight = huandengRly.getHeight() - topRly1.getHeight();
        Log.e("TaoDetailActivity591", "t == " + t);
        Log.e("TaoDetailActivity591", "mHeight == " + mHeight);
        float alpha;
        // 透明度
        if (t >= mHeight) {
            alpha = 1;
            titleName.setText("服务详情");
            setTopIsTransparent(false);
        } else {
            // Example with a fade distance of 600: i = 300, t = 450 gives alpha 150/300 = 0.5,
            // which is not above 0.5, so the title stays empty while the dark icons are already in
            // use.
            int i = mHeight / 2;
            if (t >= i) {
                alpha = (t - i) / (i * 1.0F);
                if (alpha > 0.5) {
                    titleName.setText("服务详情");
                } else {
                    titleName.setText("");
                }
                setTopIsTransparent(false);
            } else {
                alpha = 0;
                titleName.setText("");
                setTopIsTransparent(true);
            }
        }
        mTopBackground.setAlpha(alpha);
    }

    // Light icons on a dark translucent disc while the header is clear, dark icons on no
    // background once it is opaque.
    private void setTopIsTransparent(boolean isTransparent) {
        if (isTransparent) {
            //透明
            setImgSrc(taoTopBackImg, R.drawable.ic_arrow_back_white_24dp);
            setImgSrc(taoTopShareImg, R.drawable.share_bai);
            setImgBackground(taoTopBackImg, R.drawable.shape_99444444);
            setImgBackground(taoTopShareImg, R.drawable.shape_99444444);

        } else {

            //不透明
            setImgSrc(taoTopBackImg, R.drawable.back_black);
            setImgSrc(taoTopShareImg, R.drawable.share_balck);
            setImgBackground(taoTopBackImg, R.drawable.shape_transparent);
            setImgBackground(taoTopShareImg, R.drawable.shape_transparent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
        // The floating tab bar is hidden on every return to the page. The lower scroll listener
        // shows it again on the next scroll past 22 px.
        xuanfuRly.setVisibility(View.GONE);
    }

    // Fetches booking data for the item. The reply is stored both in ydData, which gates the order
    // buttons, and in the order popup data.
    void initYudingData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);
        new YuDingApi().getCallBack(mContex, maps, new BaseCallBackListener<YuDingData>() {
            @Override
            public void onSuccess(YuDingData yuDingData) {
                ydData = yuDingData;
                taoDetailShowPopupData.setYdData(ydData);
            }
        });
    }

    // Highlights one of the three tab pairs ("1" intro, "2" booking, "3" diary) in both the inline
    // and the floating bar. Any other value changes nothing.
    private void initBtType(String mBtYPe) {
        if ("1".equals(mBtYPe)) {
            serviceBt1Tv.setTextColor(getResources().getColor(R.color._33));
            serviceBt2Tv.setTextColor(getResources().getColor(R.color._33));

            yudingBt1Tv.setTextColor(getResources().getColor(R.color._88));
            yudingBt2Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt1Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt2Tv.setTextColor(getResources().getColor(R.color._88));

            serviceBt1Line.setVisibility(View.VISIBLE);
            serviceBt2Line.setVisibility(View.VISIBLE);

            yudingBt1Line.setVisibility(View.GONE);
            yudingBt2Line.setVisibility(View.GONE);
            daylyBt1Line.setVisibility(View.GONE);
            daylyBt2Line.setVisibility(View.GONE);
        } else if ("2".equals(mBtYPe)) {
            serviceBt1Tv.setTextColor(getResources().getColor(R.color._88));
            serviceBt2Tv.setTextColor(getResources().getColor(R.color._88));

            yudingBt1Tv.setTextColor(getResources().getColor(R.color._33));
            yudingBt2Tv.setTextColor(getResources().getColor(R.color._33));
            daylyBt1Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt2Tv.setTextColor(getResources().getColor(R.color._88));

            serviceBt1Line.setVisibility(View.GONE);
            serviceBt2Line.setVisibility(View.GONE);

            yudingBt1Line.setVisibility(View.VISIBLE);
            yudingBt2Line.setVisibility(View.VISIBLE);
            daylyBt1Line.setVisibility(View.GONE);
            daylyBt2Line.setVisibility(View.GONE);
        } else if ("3".equals(mBtYPe)) {
            serviceBt1Tv.setTextColor(getResources().getColor(R.color._88));
            serviceBt2Tv.setTextColor(getResources().getColor(R.color._88));
            yudingBt1Tv.setTextColor(getResources().getColor(R.color._88));
            yudingBt2Tv.setTextColor(getResources().getColor(R.color._88));
            daylyBt1Tv.setTextColor(getResources().getColor(R.color._33));
            daylyBt2Tv.setTextColor(getResources().getColor(R.color._33));

            serviceBt1Line.setVisibility(View.GONE);
            serviceBt2Line.setVisibility(View.GONE);
            yudingBt1Line.setVisibility(View.GONE);
            yudingBt2Line.setVisibility(View.GONE);
            daylyBt1Line.setVisibility(View.VISIBLE);
            daylyBt2Line.setVisibility(View.VISIBLE);
        }
    }

    // Builds the chat opening message from title, subhead, discounted price and item id. taoData
    // must already be loaded.
    void initKefuData() {
        kefuData = new KeFuData();
        String aaa = "我正在看：" + taoData.getTitle() + taoData.getSubhead() + "￥" + taoData.getPrice_discount() + " 服务编号:" + taoid;
        kefuData.setContent(aaa);
    }

    // Requests the item with location, source, objid and u, then fills the whole page from the
    // reply. It runs at start and again after each login result.
    void loadTaoData() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);
        maps.put("lon", longitude);
        maps.put("lat", latitude);
        maps.put("source", source);
        maps.put("objid", objid);
        maps.put("u",mU);

        TaoDataApi taoDataApi = new TaoDataApi();
        // The request object receives the launching intent along with the parameter map.
        taoDataApi.setIntent(getIntent());
        taoDataApi.getCallBack(mContex, maps, new BaseCallBackListener<ServerData>() {

                    @Override
                    public void onSuccess(ServerData serverData) {
                        // The local taoData shadows the field. The field is assigned only after
                        // the null check below.
                        final TaoDetailData639 taoData = JSONUtil.TransformSingleBean(serverData.data, TaoDetailData639.class);


                        Log.e("TaoDetailActivity591","taoData == "+taoData);


                        if (null != taoData) {
                            mContex.taoData = taoData;
                            // Handler messages 99 and 88 are queued only once a body has arrived,
                            // since both read it. Message 88 fires four seconds later.
                            mHandler.sendEmptyMessage(99);
                            mHandler.sendEmptyMessageDelayed(88, 4000);

                            status = taoData.getStatus();
                            refund = taoData.getRefund();

                            sku_type = taoData.getSku_type();
                            dingjinStr = taoData.getDingjin();

                            docIdStr = taoData.getDoc_user_id();

                            is_rongyun = taoData.getIs_rongyun();
                            hos_userid = taoData.getHos_userid();

                            phone400 = taoData.getPhone();
                            // Splits a "number,extension" value. For "A,B", phone400 becomes A and
                            // mPhoneFen becomes B.
                            if (phone400.contains(",")) {
                                String[] split = phone400.split(",");
                                phone400 = split[0];
                                mPhoneFen = split[1];
                            }



                            alert_title = taoData.getAlert_title();
                            alert_subtitle = taoData.getAlert_subtitle();
                            alery_button = taoData.getAlert_button();

                            xnumber = taoData.getNumber();
                            specialPrice = taoData.getSpecialPrice();
                            show_hospital = taoData.getShow_hospital();
                            new_lijian = taoData.getNew_lijian();
                            hosid = taoData.getHospital_id();
                            docid = taoData.getDoc_user_id();
                            priceDiscount = taoData.getPrice_discount();
                            price = taoData.getPrice();
                            taoAsk = taoData.getTao_ask();
                            mIs_seg = taoData.getIs_seg();

                            // The share block must be present. Its URL, text, image and the WeChat
                            // and picture parts feed both share sheets.
                            final TaoShareData taoShareData = taoData.getShare();

                            shareUrl = taoShareData.getUrl();
                            shareContent = taoShareData.getContent();
                            shareImgUrl = taoShareData.getImg_weibo();
                            mWechat = taoShareData.getWechat();
                            mPictorial = taoShareData.getPictorial();
                            mNewLijianAlert = taoData.getNew_lijian_alert();

                            mPostStr = taoData.getPostStr();

                            myShareBoardlistener = new MyShareBoardlistener(mContex, mWechat, mPictorial);

                            // A new share sheet is built on each load, so a reload after login
                            // replaces the earlier one.
                            buttomDialogView2 = new ButtomDialogView.Builder(mContex)
                                    .setShareBoardListener(myShareBoardlistener)
                                    .setIscancelable(true)
                                    .setIsBackCancelable(true)
                                    .build();

                            // Without picture-share content, the first entry of the sheet's item
                            // list is removed and the picture-share tip is hidden.
                            if (mPictorial == null) {
                                buttomDialogView2.getButtomDialogBeans().remove(0);
                                tipHuabao2.setVisibility(View.GONE);
                            }

                            tip = new String[]{"欢迎光临，有问题可以来问我哦",
                                    "您好，点我可以帮您解答问题",
                                    "HI，有问题可以私信我"};

                            String signIn = tip[new Random().nextInt(2)];

                            mJump_text1.setText(signIn);
                            mJump_text2.setText(signIn);

                            Glide.with(mContex)
                                    .load(taoData.getHos_img())
                                    .transform(new GlideCircleTransform(mContex))
                                    .into(mJump_hosImg);

                            Glide.with(mContex)
                                    .load(taoData.getHos_img())//圆形图片
                                    .transform(new GlideCircleTransform(mContex))
                                    .into(mJump_hosImg2);

                            // The WebView client receives the main phone number for page-triggered
                            // calls.
                            taoDetailWebViewClient.setPhone400(phone400);


                            // Sends one analytics event for this item with city, project, hospital
                            // id, price and item id. A JSON error only logs the stack trace.
                            try{
                                String area = Cfg.loadStr(mContex, "dw_city", "全国");

                                GrowingIO growingIO = GrowingIO.getInstance();
                                JSONObject props = new JSONObject();
                                props.put("area", area);
                                props.put("taoid", taoid);
                                props.put("project", taoData.getIteminfo());
                                props.put("hosp_id", hosid);
                                props.put("Price", priceDiscount);
                                props.put("sku_id", taoData.get_id());
                                growingIO.track("SKU_details", props);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // GrowingIO's VdsAgent.onClick is called first in each listener here,
                            // then the listener's own work.
                            clickListener = new View.OnClickListener() {

                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (!TextUtils.isEmpty(taoData.getDacu66_url())) {
                                        WebUrlTypeUtil.getInstance(mContex).urlToApp(taoData.getDacu66_url(), "0", taoid);
                                    }



                                }
                            };


                            // The tao_ask block must be present. A question count other than null
                            // and "0" shows the latest question with its answer count and the
                            // view-all link, otherwise the ask-a-question entry.
                            if (null != taoAsk.getQuestion_num()&&!"0".equals(taoAsk.getQuestion_num())) {
                                llTiwen.setVisibility(View.GONE);
                                llQuanbu.setVisibility(View.VISIBLE);
                               tvWenti.setText(taoAsk.getQuestion());
                                tvAnswer.setText(taoAsk.getAnswer());
                                tvAnswerNum.setText(taoAsk.getAnswer_num() + "个回答");
                                tvLookProblems.setText("查看全部问题" + taoAsk.getQuestion_num());




                            } else {
                                llTiwen.setVisibility(View.VISIBLE);
                                llQuanbu.setVisibility(View.GONE);

                            }

                            rel_taoList = taoData.getRel_tao();
                            rel_title = taoData.getRel_title();

                            // member_data must be present. member_price must parse as an integer,
                            // or the callback throws here. The parsed value is the local price
                            // that the member deposit suffix checks further down.
                            String is_show_member = taoData.getMember_data().getIs_show_member();
                            String user_is_member = taoData.getMember_data().getUser_is_member();
                            String member_price = taoData.getMember_data().getMember_price();
                            int price = Integer.parseInt(member_price);
                            if ("1".equals(is_show_member)) {
                                mPlusVibility.setVisibility(View.VISIBLE);
                                if ("1".equals(user_is_member)) {
                                    mPlusKaitongVibility.setVisibility(View.GONE);
                                    mPlusVibility.setEnabled(false);
                                } else {
                                    mPlusKaitongVibility.setVisibility(View.VISIBLE);
                                    mPlusVibility.setEnabled(true);
                                }

                                // A member price of 0 still shows the price line. Only negative
                                // values hide it.
                                if (price >= 0) {
                                    mPlusPrice.setVisibility(View.VISIBLE);
                                    mPlusPrice.setText("¥" + taoData.getMember_data().getMember_price());
                                } else {
                                    mPlusPrice.setVisibility(View.GONE);
                                }
                                mPlusDesc.setText(taoData.getMember_data().getDesc());
                            } else {
                                mPlusVibility.setVisibility(View.GONE);
                            }


                            // The red-packet list must not be null. An empty list hides the whole
                            // strip.
                            listRedPacket = taoData.getHos_red_packet();
                            if (listRedPacket.size() != 0) {
                                llPacket.setVisibility(View.VISIBLE);
                                titleRedPacket.setText("医院专享尾款红包");
                                gridviewInit();
                            } else {
                                llPacket.setVisibility(View.GONE);
                            }

                            // 提示词
                            alert = taoData.getAlert();
                            // alert is assigned before message 1 is queued, so the handler reads
                            // the current list one second later. No alert, no popup loop.
                            if (alert != null && !alert.isEmpty()) {
                                mHandler.sendEmptyMessageDelayed(1, 1000);
                            }



                            // The instant-discount row shows only for a non-empty value, and the
                            // divider beneath it shows exactly when the row is hidden.
                            if (null != new_lijian && new_lijian.length() > 0) {
                                tao_lijian_lly.setVisibility(View.VISIBLE);
                                tao_lijian_ttv.setText(new_lijian);
                            } else {
                                tao_lijian_lly.setVisibility(View.GONE);
                            }

                            if (tao_lijian_lly.getVisibility() == View.GONE) {
                                vFenjiexian1.setVisibility(View.VISIBLE);
                            } else if (tao_lijian_lly.getVisibility() == View.VISIBLE) {
                                vFenjiexian1.setVisibility(View.GONE);
                            } else {
                                vFenjiexian1.setVisibility(View.VISIBLE);
                            }

                            // Chooses the chat icon and labels. With a hospital id, is_rongyun "3"
                            // with the platform chat channel or any sku_type other than "1" gets a
                            // fixed online label, "0" disables the phone button, and the other
                            // combinations use the hour rule. Without a hospital id, the same hour
                            // rule applies for sku_type "1".
                            if (!"".equals(hosid) && null != hosid) {

                                // 在线客服
                                kefu_nickName = Cfg.loadStr(mContex, "nickname", "");
                                if ("3".equals(is_rongyun)) {
                                    if ("kefuchannelimid_100000".equals(hos_userid)) {
                                        Log.e("TaoDetailActivity591" , "33");
                                        ifRongiv.setBackgroundResource(R.drawable.zaixin_kefu_tao);
                                        if ("1".equals(sku_type)) {
                                            Time time = new Time();
                                            time.setToNow();
                                            int eight = time.hour;

                                            // Hours 9 through 21 show the online label and other
                                            // hours the leave-a-message label. At 21:45 the hour
                                            // is 21 and the label is online, at 22:00 it is the
                                            // message label.
                                            if (eight > 8 && eight < 22) {
                                                ifRongtv.setText("在线客服");
                                                sixinH5Bt.setText("在线客服");
                                            } else {
                                                ifRongtv.setText("请留言");
                                                sixinH5Bt.setText("请留言");
                                            }

                                        } else {
                                            ifRongtv.setText("在线客服");
                                            sixinH5Bt.setText("在线客服");
                                        }

                                    } else {
                                        Log.e("TaoDetailActivity591" , "sku_type == "+sku_type);
                                        if ("1".equals(sku_type)) {
                                            Time time = new Time();
                                            time.setToNow();
                                            int eight = time.hour;
                                            if (eight > 8 && eight < 22) {
                                                ifRongtv.setText("在线客服");
                                                sixinH5Bt.setText("在线客服");

                                            } else {
                                                ifRongtv.setText("请留言");
                                                sixinH5Bt.setText("请留言");
                                            }

                                        }
                                    }

                                } else if ("0".equals(is_rongyun)) {
                                    Log.e("TaoDetailActivity591" , "44");
                                    tellBt.setBackgroundResource(R.drawable.tao_xidi1_noonline);
                                    tellBt.setClickable(false);
                                } else {
                                    Log.e("TaoDetailActivity591" , "sku_type == "+sku_type);
                                    if ("1".equals(sku_type)) {
                                        Time time = new Time();
                                        time.setToNow();
                                        int eight = time.hour;
                                        if (eight > 8 && eight < 22) {
                                            ifRongtv.setText("在线客服");
                                            sixinH5Bt.setText("在线客服");


                                        } else {
                                            ifRongtv.setText("请留言");
                                            sixinH5Bt.setText("请留言");
                                        }

                                    }
                                }
                            } else {
                                Log.e("TaoDetailActivity591" , "11");
                                ifRongiv.setBackgroundResource(R.drawable.zaixin_kefu_tao);
                                if ("1".equals(sku_type)) {
                                    Log.e("TaoDetailActivity591" , "22");

                                    Time time = new Time();
                                    time.setToNow();
                                    int eight = time.hour;
                                    if (eight > 8 && eight < 22) {
                                        ifRongtv.setText("在线客服");
                                        sixinH5Bt.setText("在线客服");
                                    } else {
                                        ifRongtv.setText("请留言");
                                        sixinH5Bt.setText("请留言");
                                    }

                                } else {
                                    ifRongtv.setText("在线客服");
                                    sixinH5Bt.setText("在线客服");
                                }

                            }


                            // This block runs after the chat logic above, so sku_type "1" always
                            // ends with the online label on ifRongtv, while sixinH5Bt keeps its
                            // hour-based text.
                            if ("1".equals(sku_type)) {

                                ifRongiv.setBackgroundResource(R.drawable.zaixin_kefu_tao);
                                ifRongtv.setText("在线客服");


                                dingjinH5Tv.setText("￥" + dingjinStr);
                                // A status other than "1" turns the booking button into a grey
                                // sold-out button and hides sharing.
                                if (!"1".equals(status)) {
                                    yuyueH5Bt.setText("已抢光");
                                    yuyueH5Bt.setBackgroundResource(R.color._d3);
                                    yuyueH5Bt.setClickable(false);
                                    shareBt1.setVisibility(View.GONE);
                                }

                                doczhuyeRly.setVisibility(View.GONE);
                                bottomSku.setVisibility(View.VISIBLE);
                                bottomRly.setVisibility(View.GONE);

                            } else {
                                bottomSku.setVisibility(View.GONE);
                                bottomRly.setVisibility(View.VISIBLE);

                                // initIfOrder is called only here, so isPaytype stays null for
                                // sku_type "1" items and for unavailable items, and the order
                                // buttons then do nothing.
                                if ("1".equals(status)) {

                                    initIfOrder();

                                } else {

                                    orderBt.setText("已售光");
                                    orderBt.setBackgroundResource(R.drawable.tao_xidi1_shouguang);
                                    orderBt.setTextColor(Color.parseColor("#666666"));
                                    orderBt.setClickable(false);
                                    shareBt1.setVisibility(View.GONE);

                                }

                            }
                            // The content frame is revealed only once a reply has arrived.
                            conetnFl.setVisibility(View.VISIBLE);
                            // The picture list must not be null. Each picture adds its URL and an
                            // "i/n" caption. With 3 pictures the captions are "1/3", "2/3" and
                            // "3/3". A reload (after login) starts the banner's lists afresh.
                            hpiclist = taoData.getPic();
                            int hdsize = hpiclist.size();
                            urlImageList.clear();
                            txtViewpager.clear();
                            for (int i = 0; i < hdsize; i++) {
                                urlImageList.add(hpiclist.get(i).getImg());
                                txtViewpager.add((i + 1) + "/" + hdsize);
                            }
                            // The counter strip is hidden when there is at most one picture.
                            if (hdsize <= 1) {
                                adgalleryRly.setVisibility(View.GONE);
                            } else {
                                adgalleryRly.setVisibility(View.VISIBLE);
                            }

                            if (!TextUtils.isEmpty(taoData.getTitle())) {

                                if (!TextUtils.isEmpty(taoData.getDacu66_title())) {
                                    SpannableString spanableInfo = new SpannableString(taoData.getTitle() + taoData.getDacu66_title());

                                    // The suffix span covers the promotion title only. For a title
                                    // of length 5 and a suffix of length 3, the span is [5, 8).
                                    int start = taoData.getTitle().length();
                                    int end = start + taoData.getDacu66_title().length();

                                    spanableInfo.setSpan(new Clickable(clickListener), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                                    titleTv.setText(spanableInfo);

                                } else {
                                    titleTv.setText(taoData.getTitle());
                                }

                                titleTv.setVisibility(View.VISIBLE);
                                // LinkMovementMethod is what routes taps to the ClickableSpan.
                                // Without it the suffix would not respond.
                                titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                titleTv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getSubhead() && taoData.getSubhead().length() > 0) {
                                docDescTv.setVisibility(View.VISIBLE);
                                docDescTv.setText(taoData.getSubhead());
                            } else {
                                docDescTv.setVisibility(View.GONE);
                            }

                            // Runs after the sku_type block, so the bottom-bar visibility it sets
                            // wins over the one set there.
                            initBigPromotion(taoData);
                            String baoxian = taoData.getBaoxian();
                            // Insurance text shows its row and hides the lower divider. The
                            // installment block below can hide the divider again, and it shows the
                            // line between the rows only when both rows exist.
                            if (null != baoxian && baoxian.length() > 0) {
                                baoxianRly.setVisibility(View.VISIBLE);
                                baoxianTv.setText(baoxian);
                                tao_baoxian_xialine.setVisibility(View.GONE);
                            } else {
                                baoxianRly.setVisibility(View.GONE);
                                tao_baoxian_xialine.setVisibility(View.VISIBLE);
                            }

                            // The insurance popup loads the insurance page with tao_id. The
                            // installment row below uses the same popup class with its own URL and
                            // type "1".
                            baoxianRly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);

                                    HashMap<String, Object> urlMap = new HashMap<>();

                                    String urlss = FinalConstant.TAO_BAOXIAN;
                                    urlMap.put("tao_id", taoid);

                                    baoxianPop = new BaoxianPopWindow(mContex, urlss, urlMap);
                                    if (!(baoxianPop instanceof PopupWindow)) {
                                        baoxianPop.showAtLocation(llytRootParent, Gravity.CENTER, 0, 0);
                                    } else {
                                        VdsAgent.showAtLocation((PopupWindow) baoxianPop, llytRootParent, Gravity.CENTER, 0, 0);
                                    }

                                }
                            });

                            fenqi = taoData.getRepayment();
                            if (null != fenqi && fenqi.length() > 0) {
                                fenqiRly.setVisibility(View.VISIBLE);
                                fenqiTv.setText(fenqi);

                                if (null != baoxian && baoxian.length() > 0) {
                                    fenqiline.setVisibility(View.VISIBLE);

                                }
                                tao_baoxian_xialine.setVisibility(View.GONE);
                            } else {
                                fenqiRly.setVisibility(View.GONE);
                                if (null != baoxian && baoxian.length() > 0) {
                                    tao_baoxian_xialine.setVisibility(View.GONE);

                                } else {
                                    tao_baoxian_xialine.setVisibility(View.VISIBLE);

                                }
                            }
                            fenqiRly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);


                                    HashMap<String, Object> urlMap = new HashMap<>();

                                    String urlss = FinalConstant.LEBAIFEN;
                                    urlMap.put("tao_id", taoid);
                                    urlMap.put("type", "1");

                                    baoxianPop = new BaoxianPopWindow(mContex, urlss, urlMap);
                                    if (!(baoxianPop instanceof PopupWindow)) {
                                        baoxianPop.showAtLocation(llytRootParent, Gravity.CENTER, 0, 0);
                                    } else {
                                        VdsAgent.showAtLocation((PopupWindow) baoxianPop, llytRootParent, Gravity.CENTER, 0, 0);
                                    }


                                }
                            });

                            // Counts down from end minus now. Both must parse as integers, for
                            // example end 1000 and now 400 give 600,000 ms. An end time of 0 hides
                            // the strip.
                            if ("1".equals(specialPrice)) {
                                timeSlimitRly.setVisibility(View.VISIBLE);

                                long endL = Integer.parseInt(taoData.getEndTime());
                                long nowL = Integer.parseInt(taoData.getNowTime());
                                long miao = (endL * 1000 - nowL * 1000);

                                if (endL == 0) {
                                    timeSlimitRly.setVisibility(View.GONE);
                                } else {
                                    timeLimitCv.start(miao);
                                }

                            } else {
                                timeSlimitRly.setVisibility(View.GONE);

                            }

                            // The banner is rebuilt from the fresh lists, then the connectivity
                            // receiver is registered and mrece is set so onDestroy can unregister
                            // it.
                            setBanner();
                            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                            registerReceiver(mReceiver, mFilter);

                            mrece = "1";
                            // A list price of "0" hides the original price frame, and a discount
                            // value of "0" hides the discount label.
                            if ("0".equals(taoData.getPrice())) {
                                hocjiageFly.setVisibility(View.GONE);
                            } else {
                                hocjiageTv.setText("￥" + taoData.getPrice());
                            }
                            String zekou = taoData.getZekou();
                            if ("0".equals(zekou)) {
                                dazheTv.setVisibility(View.GONE);
                            } else {
                                dazheTv.setText(zekou + "折");
                            }
                            if (null != taoData.getFeeScale() && taoData.getFeeScale().length() > 0) {
                                feescaleTv.setVisibility(View.VISIBLE);
                                feescaleTv.setText(taoData.getFeeScale());
                            } else {
                                feescaleTv.setVisibility(View.GONE);
                            }
                            // Only the injection value "1" shows the injection block and its icon.
                            if ("1".equals(taoData.getInjection())) {
                                injectionCly.setVisibility(View.VISIBLE);
                                injeIv.setVisibility(View.VISIBLE);
                            } else {
                                //注射
                                injectionCly.setVisibility(View.GONE);
                                injeIv.setVisibility(View.GONE);
                            }


                            if (null != taoData.getCity() && taoData.getCity().length() > 0) {
                                cityTv.setText(taoData.getCity());
                            }

                            projectNameTV.setText(taoData.getIteminfo());

                            // Order count "0" hides the booking count, any other value is shown as
                            // given.
                            if ("0".equals(taoData.getOrder_num())) {
                                yudingNumTv.setVisibility(View.GONE);
                            } else {
                                yudingNumTv.setVisibility(View.VISIBLE);
                                yudingNumTv.setText(taoData.getOrder_num());
                            }


                            // sku_type "1" and show_hospital "2" both show the doctor card:
                            // rounded doctor photo, doctor name and title, and the hospital name
                            // in the address line. Other items show the hospital card with
                            // distance, address and one badge for kind "1" or "2".
                            if ("1".equals(sku_type)) {
                                teyaoDocIv.setVisibility(View.VISIBLE);

                                hosGongIv.setVisibility(View.GONE);
                                hosMingIv.setVisibility(View.GONE);

                                doczhuyeRly.setVisibility(View.GONE);
                                if (null != taoData.getDoc_img() && taoData.getDoc_img().length() > 0) {
                                    Glide.with(mContex)
                                            .load(taoData.getDoc_img())//圆角
                                            .transform(new GlideRoundTransform(mContex, Utils.dip2px(2)))
                                            .into(hosimgIv);
                                } else {
                                    hosimgIv.setVisibility(View.GONE);
                                }
                                tipsDocHosTv.setText("医生主页");
                                hosnmaeTv.setText(taoData.getDoc_name());
                                hosnsubmaeTv.setText(taoData.getDoc_title());
                                hosaddressTv.setText(taoData.getHospital_name());
                            } else {
                                if ("2".equals(show_hospital)) {
                                    teyaoDocIv.setVisibility(View.VISIBLE);

                                    hosGongIv.setVisibility(View.GONE);
                                    hosMingIv.setVisibility(View.GONE);
                                    doczhuyeRly.setVisibility(View.GONE);


                                    if (null != taoData.getDoc_img() && taoData.getDoc_img().length() > 0) {
                                        Glide.with(mContex)
                                                .load(taoData.getDoc_img())//圆角
                                                .transform(new GlideRoundTransform(mContex, Utils.dip2px(2)))
                                                .into(hosimgIv);
                                    } else {
                                        hosimgIv.setVisibility(View.GONE);
                                    }
                                    tipsDocHosTv.setText("医生主页");
                                    hosnmaeTv.setText(taoData.getDoc_name());
                                    hosnsubmaeTv.setText(taoData.getDoc_title());
                                    hosaddressTv.setText(taoData.getHospital_name());
                                } else {
                                    teyaoDocIv.setVisibility(View.GONE);

                                    if (null != taoData.getHos_img() && taoData.getHos_img().length() > 0) {
                                        Glide.with(mContex)
                                                .load(taoData.getHos_img())//圆角
                                                .transform(new GlideRoundTransform(mContex, Utils.dip2px(2)))
                                                .into(hosimgIv);
                                    }
                                    if ("1".equals(taoData.getKind())) {
                                        hosGongIv.setVisibility(View.VISIBLE);
                                        hosMingIv.setVisibility(View.GONE);


                                    } else if ("2".equals(taoData.getKind())) {
                                        hosGongIv.setVisibility(View.GONE);
                                        hosMingIv.setVisibility(View.VISIBLE);

                                    } else {
                                        hosGongIv.setVisibility(View.GONE);
                                        hosMingIv.setVisibility(View.GONE);

                                    }

                                    tipsDocHosTv.setText("医院主页");
                                    hosnmaeTv.setText(taoData.getHospital_name());
                                    hosDistanceTv.setText(taoData.getDistance());
                                    if (taoData.getHospital_address() != null) {
                                        hosaddressTv.setText(taoData.getHospital_address());
                                    }

                                }

                            }
                            // The doctor avatar loads through xUtils with imageOptions1 whenever
                            // doc_img is non-empty, whatever card was chosen above.
                            if (null != taoData.getDoc_img() && taoData.getDoc_img().length() > 0) {
                                x.image().bind(docImg, taoData.getDoc_img(), imageOptions1);

                            }


                            // An empty doctor name leaves docLy in its layout state and puts the
                            // fixed service-hospital label in its place.
                            if (null != taoData.getDoc_name() && taoData.getDoc_name().length() > 0) {
                                docLy.setVisibility(View.VISIBLE);
                                docNameTv.setText(taoData.getDoc_name());
                                docNameTvv.setText(taoData.getDoc_name());

                            } else {
                                docNameTv.setText("服务医院");
                            }

                            if (null != taoData.getDoc_title() && taoData.getDoc_title().trim().length() > 0) {
                                docZhichenTv.setVisibility(View.VISIBLE);
                                docZhichenTv.setText(taoData.getDoc_title().trim());
                                docZCTv.setText(taoData.getDoc_title());

                            } else {
                                docZhichenTv.setVisibility(View.GONE);
                            }

                            hosNameTv.setText(taoData.getHospital_name());

                            cateid = taoData.getCateid();
                            // A docid of "0" hides every doctor element, including the doctor
                            // homepage row.
                            if ("0".equals(docid)) {
                                docHeadFry.setVisibility(View.GONE);
                                renzhengIv.setVisibility(View.GONE);
                                docLy.setVisibility(View.GONE);
                                qudocZyIv.setVisibility(View.GONE);
                                doczhuyeRly.setVisibility(View.GONE);
                            }

                            if (null != taoData.getUse_time() && taoData.getUse_time().length() > 0) {
                                usetimeUseTv.setVisibility(View.VISIBLE);
                                usetimeUseTv.setText(taoData.getUse_time());
                            } else {
                                usetimeUseTv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getUse_time2() && taoData.getUse_time2().length() > 0) {
                                usetime2Tv.setVisibility(View.VISIBLE);
                                usetime2Tv.setText(taoData.getUse_time2());
                            } else {
                                usetime2Tv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getWarm_tips() && taoData.getWarm_tips().length() > 0) {
                                wramTipsTv.setVisibility(View.VISIBLE);
                                wramTipsTv.setText(taoData.getWarm_tips());
                            } else {
                                wramTipsTv.setVisibility(View.GONE);
                            }

                            if (null != taoData.getFee_explain() && taoData.getFee_explain().length() > 0) {
                                feiyongbaohanLy.setVisibility(View.VISIBLE);
                                feiyongbaohanTv.setText(taoData.getFee_explain());
                            } else {
                                feiyongbaohanLy.setVisibility(View.GONE);
                            }

                            // 是否需要预约的判断
                            String is_order1 = taoData.getIs_order();
                            // Keeps the lower bound of a price range. "1200~1800" becomes 1200, so
                            // the share-cashback strip shows unless is_fanxian is "0". For "800"
                            // it is hidden. The value must then parse as an integer.
                            String yaunjia = taoData.getPrice_discount();
                            String lijian = taoData.getDiscountPrice();
                            if (yaunjia.contains("~")) {
                                String[] split = yaunjia.split("~");
                                yaunjia = split[0];
                            }

                            Log.e("TaoDetailActivity591","yaunjia == "+yaunjia);

                            String is_fanxian = taoData.getIs_fanxian();

                            if (null != yaunjia && Integer.parseInt(yaunjia) >= 1000) {
                                if ("0".equals(is_fanxian)) {
                                    tao_sharefanxinLy.setVisibility(View.GONE);
                                } else {
                                    tao_sharefanxinLy.setVisibility(View.VISIBLE);
                                }


                            } else {
                                tao_sharefanxinLy.setVisibility(View.GONE);
                            }


                            // pay_price must be present. Its deposit and at-hospital amounts fill
                            // the bottom price labels.
                            String quankuanStr = taoData.getPay_price().getPayPrice();
                            String dijin = taoData.getPay_price().getDingjin();
                            String dijinSheng = taoData.getPay_price().getHos_price();

                            mTextPriceOnline.setText(dijin);
                            mTextPriceDaoyuan.setText("¥" + dijinSheng);


                            // is_order picks the texts: "2" shows the full-payment and deposit
                            // texts, "3" only the deposit text, "4" only the full-payment text. A
                            // discount of "0" drops the subsidy clause and hides the subsidy row.
                            if ("2".equals(is_order1)) {
                                yuemeiyuding1Tv.setVisibility(View.VISIBLE);
                                yuemeiyuding2Tv.setVisibility(View.VISIBLE);

                                if ("0".equals(lijian)) {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款需<font                  color=\"#ff5c77\">￥" + quankuanStr + "</font>"));
                                    yuemeiButieLy.setVisibility(View.GONE);
                                } else {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款只需<font                 color=\"#ff5c77\">￥" + quankuanStr + "</font>，手机专享补贴<font                  color=\"#ff5c77\">￥" + lijian + "</font>"));
                                    yuemeiButieLy.setVisibility(View.VISIBLE);
                                }
                                yuemeiButieTv.setText("支付全款立减" + lijian + "元");

                            } else if ("3".equals(is_order1)) {
                                yuemeiyuding1Tv.setVisibility(View.GONE);
                                yuemeiyuding2Tv.setVisibility(View.VISIBLE);

                            } else if ("4".equals(is_order1)) {
                                yuemeiyuding1Tv.setVisibility(View.VISIBLE);
                                yuemeiyuding2Tv.setVisibility(View.GONE);


                                if ("0".equals(lijian)) {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款需<font color=\"#ff5c77\">￥" + quankuanStr + "</font>"));
                                    yuemeiButieLy.setVisibility(View.GONE);
                                } else {
                                    yuemeiyuding1Tv.setText(Html.fromHtml("支付全款只需<font color=\"#ff5c77\">￥" + quankuanStr +
                                            "</font>，手机专享补贴<font color=\"#ff5c77\">￥" + lijian + "</font>"));

                                    yuemeiButieLy.setVisibility(View.VISIBLE);
                                }
                                yuemeiButieTv.setText("立减" + lijian + "元");

                            }


                            String yumeiYudingPrice = "";
                            String yumeiYudingPriceSheng = "";
                            String yuemeiDingjin = taoData.getDingjin();
                            String yuemeiDingjinSheng = taoData.getHos_price();

                            String member_dingjin = taoData.getMember_data().getMember_dingjin();//会员专享定金
                            String member_hos_price = taoData.getMember_data().getMember_hos_price();//会员专享尾款


                            // Builds the deposit sentence for order modes "2" and "3". A hos_price
                            // of "0" drops the balance clause. Flash-sale items get the no-coupon
                            // note, others get the coupon-deduction note.
                            if ("2".equals(is_order1) || "3".equals(is_order1)) {


                                // price is the parsed member price from above, so member amounts
                                // are appended only when it is above 0.
                                if(price > 0){
                                    yumeiYudingPrice = "(会员¥"+member_dingjin+")";
                                    yumeiYudingPriceSheng = "(会员¥"+member_hos_price+")";
                                }

                                String yuemeiyuding2TvText;
                                if ("0".equals(yuemeiDingjinSheng)) {
                                    yuemeiyuding2TvText = "在线支付订金<font color=\"#ff5c77\">￥" + yuemeiDingjin + yumeiYudingPrice + "</font>，到院无须支付。";
                                } else {
                                    yuemeiyuding2TvText = "在线支付订金<font color=\"#ff5c77\">￥" + yuemeiDingjin +yumeiYudingPrice+
                                            "</font>，到院付尾款<font color=\"#ff5c77\">￥" + yuemeiDingjinSheng+yumeiYudingPriceSheng + "</font>。";
                                }


                                String yuemeiyuding2TvText1;
                                if ("1".equals(mIs_seg)){//秒杀商品
                                    yuemeiyuding2TvText1 = yuemeiyuding2TvText + "秒杀商品优惠力度较大，不可使用各类型优惠券（代金券和红包）";

                                }else {
                                    yuemeiyuding2TvText1 = yuemeiyuding2TvText + "如使用订金/尾款优惠券，在线/到院支付抵扣后金额。";

                                }

                                yuemeiyuding2Tv.setText(Html.fromHtml(yuemeiyuding2TvText1));
                            }


                            if (null != taoData.getContain_cost() && taoData.getContain_cost().length() > 0) {
                                feiBaohan1Ly.setVisibility(View.VISIBLE);
                                feiBaohan1Tv.setText(taoData.getContain_cost());
                            } else {
                                feiBaohan1Ly.setVisibility(View.GONE);
                            }
                            if (null != taoData.getNot_contain_cost() && taoData.getNot_contain_cost().length() > 0) {
                                feiBaohan2Ly.setVisibility(View.VISIBLE);
                                feiBaohan2Tv.setText(taoData.getNot_contain_cost());
                            } else {
                                feiBaohan2Ly.setVisibility(View.GONE);
                            }

                            // A non-blank count other than "0" is appended to both diary tab
                            // labels, so "12" gives the label with (12).
                            String postnum = taoData.getPost_num();
                            if (null != postnum && postnum.trim().length() > 0 && !"0".equals(postnum)) {
                                daylyBt2Tv.setText("口碑日记（" + postnum + "）");
                                daylyBt1Tv.setText("口碑日记（" + postnum + "）");
                            } else {
                                daylyBt2Tv.setText("口碑日记");
                                daylyBt1Tv.setText("口碑日记");
                            }


                            if (null != taoData.getIteminfo() && taoData.getIteminfo().length() > 0) {
                                xiangmuLy.setVisibility(View.VISIBLE);
                                // City and project are joined with no separator, so "A" and "B"
                                // show as "AB".
                                xiangmuTv.setText(taoData.getCity() + taoData.getIteminfo());
                            } else {
                                xiangmuLy.setVisibility(View.GONE);
                            }

                            if (null != taoData.getLimit_str() && taoData.getLimit_str().length() > 0) {
                                limitxiangouLy.setVisibility(View.VISIBLE);
                                limitxiangouTv.setText(taoData.getLimit_str());
                            } else {
                                limitxiangouLy.setVisibility(View.GONE);
                            }

                            // Refund "1" shows the multi-purchase tip, and xnumber "1" also hides
                            // its text. Other modes hide both tip blocks and only change the text
                            // for "2" and "3".
                            if ("1".equals(refund)) {
                                refundTipsLy1.setVisibility(View.VISIBLE);
                                refundTipsLy2.setVisibility(View.GONE);
                                refundTipsTv.setText("一次购买多个，本项目一次订购多个，一旦到院确认消费后，没有使用完的部分不支持退款，但仍然可以继续使用");

                                if ("1".equals(xnumber)) {
                                    refundTipsLy2.setVisibility(View.GONE);
                                    refundTipsTv.setVisibility(View.GONE);
                                } else {
                                    refundTipsTv.setText("本项目一次订购多个，一旦到院确认消费后，没有使用完的部分不支持退款，但仍然可以继续使用");
                                }

                            } else {
                                refundTipsLy1.setVisibility(View.GONE);
                                refundTipsLy2.setVisibility(View.GONE);

                                tao_jisutuiLy.setVisibility(View.GONE);
                                tao_guoqituiLy.setVisibility(View.GONE);

                                if ("2".equals(refund)) {

                                    refundTipsTv.setText("订金方式不可退：由于优惠较多，订金订购本项目不支持退款，全款预订支持退款，但一次订购多个，一旦到院确认消费后，没有使用完的部分不支持退款，但仍然可以继续使用");

                                } else if ("3".equals(refund)) {

                                    refundTipsTv.setText("全部支付方式不可退：由于优惠较多，预订本项目不支持退款");

                                }

                            }

                            // relTitle takes the spec name of the entry whose id matches this
                            // item. If several entries match, the last one wins.
                            if (null != rel_taoList && rel_taoList.size() > 0) {
                                for (int i = 0; i < rel_taoList.size(); i++) {
                                    if (taoid.equals(rel_taoList.get(i).getTao_id())) {
                                        relTitle = rel_taoList.get(i).getSpe_name();
                                    }
                                }
                                tao_reltitleTv.setText(rel_title);
                                tao_skuLyContent.setVisibility(View.VISIBLE);
                                tao_skuAdapter = new Tao_skuAdapter(mContex, rel_taoList, taoid);
                                tao_skuGrid.setAdapter(tao_skuAdapter);

                                tao_skuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        VdsAgent.onItemClick(this, parent, view, position, id);

                                        String _id = rel_taoList.get(position).getTao_id();

                                        // Tapping the current spec does nothing. Another spec
                                        // opens a new detail page with source and objid "0", and
                                        // this page finishes.
                                        if (!_id.equals(taoid)) {
                                            Intent it2 = new Intent();
                                            it2.putExtra("id", _id);
                                            it2.putExtra("source", "0");
                                            it2.putExtra("objid", "0");
                                            it2.setClass(mContex, TaoDetailActivity591.class);
                                            startActivity(it2);
                                            Log.e("MMMMMMM" , "aaaaa");

                                            finish();
                                        }
                                    }
                                });

                            } else {
                                tao_skuLyContent.setVisibility(View.GONE);
                            }

                            // initKefuData reads the shadowing field taoData, which was assigned
                            // at the top of this branch.
                            initKefuData();

                            String subhead = taoData.getSubhead();
                            String mTitle = taoData.getTitle();
                            // The picture list must have at least one entry here.
                            String mImg = hpiclist.get(0).getImg();
                            showMap.put("fenqi", fenqi);
                            showMap.put("refund", refund);
                            showMap.put("taoid", taoid);
                            showMap.put("subhead", subhead);
                            showMap.put("is_rongyun", is_rongyun);
                            showMap.put("hos_userid", hos_userid);
                            showMap.put("mTitle", mTitle);
                            showMap.put("priceDiscount", priceDiscount);
                            showMap.put("mImg", mImg);
                            showMap.put("relTitle", relTitle);
                            showMap.put("sku_type", sku_type);

                            // Built at the end of a successful load. Message 99, queued above,
                            // stores the booking reply in this object.
                            taoDetailShowPopupData = new TaoDetailShowPopupData()
                                    .setConetnLy(conetnFl).setmMap(showMap)
                                    .setSource(source).setObjid(objid)
                                    .setKefu_nickName(kefu_nickName)
                                    .setIs_fanxian(taoData.getIs_fanxian());

                        } else {
                            // A reply that maps to no item shows an error toast and closes the
                            // page after 2 s. The one-second ticks do nothing.
                            MyToast toast = MyToast.makeTextToast(mContex, "qingqiucw", 1000);
                            if (!((Object) toast instanceof Dialog)) {
                                toast.show();
                            } else {
                                VdsAgent.showDialog((Dialog) (Object) toast);
                            }
                            new CountDownTimer(2000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    Log.e("MMMMMMM" , "bbbbb");

                                    finish();
                                }
                            }.start();
                        }
                    }
                }
        );
    }


    // Banner loader that draws each URL with Glide in FIT_XY, using the same placeholder for
    // loading and failure.
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Log.e("TaoDetailActivity591","path === "+path);
            // Only loads when called on the main thread. Calls from other threads leave the view
            // unchanged.
            if (Util.isOnMainThread()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContex).load((String) path).placeholder(R.drawable.home_other_placeholder).error
                        (R.drawable.home_other_placeholder).into(imageView);
            }


        }
    }

    // Rebinds the banner to urlImageList and txtViewpager and restarts it. It is called after each
    // load and on reconnect, so it must see the current lists.
    private void setBanner() {
        mBanner.setBannerStyle(0);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(urlImageList);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(txtViewpager);
        //设置自动轮播，默认为true
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）

        mBanner.setIndicatorGravity(6);

        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps within the double-click window are dropped. Other taps are only logged.
                if(Utils.isFastDoubleClick()){

                    return;
                }else{

                    Log.e("TaoDetailActivity591","点击的是第"+position+"个");

                }

            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {

                String bannerNum;
                // Writes "position/size" to the counter. With 3 images, position 2 shows "2/3",
                // and any position above 3 shows "1/3".
                if(position> urlImageList.size()){

                    bannerNum = "1"+ "/"+  urlImageList.size();
                }else{

                    bannerNum = position+ "/"+  urlImageList.size();
                }


                adgallerytxt.setText(bannerNum);
            }
        });
    }

    // Picks one of three price styles. Group items (is_group "1") get the group price, countdown
    // and group bottom bar. Flash sales (mIs_seg "1") get the flash price and countdown. All
    // others get the big-promotion style when dacu66_id is "1", else the plain discounted price.
    private void initBigPromotion(TaoDetailData639 taoData) {
        if ("1".equals(taoData.getIs_group())) {
            jiageTv.setText(taoData.getGroup_price());
            timeCLy.setVisibility(View.VISIBLE);

            // time_str and nowTime must parse as integers. A gap of 90061 s splits into 1 day, 1
            // hour, 1 minute and 1 second.
            long endL = Integer.parseInt(taoData.getTime_str());
            long nowL = Integer.parseInt(taoData.getNowTime());
            long miao = (endL - nowL) * 1000;
            long count = 24 * 60 * 60 * 1000;
            long day = miao / count;

            long remainder1 = miao % count;

            long count2 = 60 * 60 * 1000;
            long hour = remainder1 / count2;

            long remainder2 = remainder1 % count2;

            long count3 = 60 * 1000;
            long minute = remainder2 / count3;

            long reminRemainder = remainder2 % count3;

            long secCount = 1000;
            long miao2 = reminRemainder / secCount;


            // timeTv holds these four values. The group-join tap reads them back and treats all
            // zeros as an ended group.
            long[] time = new long[]{day, hour, minute, miao2};

            timeTv.setTimes(time);
            timeTv.setCopywriting("距离此活动结束仅剩");
            //开始跑
            if (!timeTv.isRun()) {
                timeTv.beginRun();
            }
            // The SKU guide overlay is offered only for group items.
            homeGuidePage();
            groupSuctionBottom.setVisibility(View.VISIBLE);
            bottomRly.setVisibility(View.GONE);
            groupSpeltTitle.setText(taoData.getGroup_number()+"人起拼");
            groupSpeltPrice.setText(taoData.getGroup_price());
            groupSinglePrice.setText(taoData.getPrice_discount());

            dacuJiaTv.setVisibility(View.VISIBLE);
            dacuJiaTv.setText("拼团价");

            List<GroupBean> group = taoData.getGroup();
            // The group list must be non-null. One entry fills the first row, two or more fill
            // both rows, and further entries are not shown.
            if(group.size()>0){
                isSkuGroup.setVisibility(View.VISIBLE);
                if(taoData.getGroup().size() == 1){
                    skuGroup1.setVisibility(View.VISIBLE);
                    skuGroup2.setVisibility(View.GONE);

                    final  GroupBean groupBean= group.get(0);
                    Glide.with(mContex).load(groupBean.getGroup_user_img())
                            .transform(new GlideCircleTransform(mContex))
                            .into(groupUserImg1);
                    groupUserName1.setText(groupBean.getGroup_user_name());
                    groupCompletePeople1.setText(groupBean.getGroup_complete_people());
                    String startTime =  Utils.stampToPhpDate(groupBean.getGroup_start_time());
                    String endTime =  Utils.stampToPhpDate(groupBean.getGroup_end_time());

                    // The first four values of Utils.getTimeSub, computed from the formatted start
                    // and end times, drive the row's countdown.
                    long[] timeSub = Utils.getTimeSub(startTime,endTime);
                    long[] times_group1 = new long[]{timeSub[0], timeSub[1], timeSub[2],timeSub[3]};
                    groupTime1.setTimes(times_group1);
                    groupTime1.setCopywriting("仅剩");
                    if (!groupTime1.isRun()) {
                        groupTime1.beginRun();
                    }
                    // Joins this specific group: after login and phone binding, SpeltActivity
                    // receives type "0", this group's id and showMap. The second row's button does
                    // the same with its own id.
                    btnTuxedo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serMap = new SerMap();
                                    serMap.setMap(showMap);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serMap);
                                    Intent intent = new Intent(mContex, SpeltActivity.class);
                                    intent.putExtra("type","0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid",  objid);
                                    intent.putExtra("kefu_nickName",kefu_nickName);
                                    intent.putExtra("group_id",groupBean.getGroup_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent it = new Intent(mContex, BindingPhoneActivity.class);
                                    startActivity(it);
                                }
                            } else {
                                Utils.jumpLogin(mContex);
                            }


                        }
                    });
                }else{
                    // Same row setup as the single-entry case. The second row is filled from the
                    // second group below.
                    skuGroup1.setVisibility(View.VISIBLE);
                    skuGroup2.setVisibility(View.VISIBLE);
                    final  GroupBean groupBean1= group.get(0);
                    Glide.with(mContex).load(groupBean1.getGroup_user_img())
                            .transform(new GlideCircleTransform(mContex))
                            .into(groupUserImg1);
                    groupUserName1.setText(groupBean1.getGroup_user_name());
                    groupCompletePeople1.setText(groupBean1.getGroup_complete_people());
                    String startTime =  Utils.stampToPhpDate(groupBean1.getGroup_start_time());
                    String endTime =  Utils.stampToPhpDate(groupBean1.getGroup_end_time());

                    long[] timeSub = Utils.getTimeSub(startTime,endTime);
                    long[] times_group1 = new long[]{timeSub[0], timeSub[1], timeSub[2],timeSub[3]};
                    groupTime1.setTimes(times_group1);
                    groupTime1.setCopywriting("仅剩");
                    if (!groupTime1.isRun()) {
                        groupTime1.beginRun();
                    }


                    btnTuxedo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);

                            Log.e("TaoDetailActivity591","source == "+source);
                            Log.e("TaoDetailActivity591","objid == "+objid);
                            Log.e("TaoDetailActivity591","groupId == "+groupBean1.getGroup_id());
                            Log.e("TaoDetailActivity591","kefu_nickName == "+kefu_nickName);
                            Log.e("TaoDetailActivity591","fenqi == "+showMap.get("fenqi"));
                            Log.e("TaoDetailActivity591","refund == "+showMap.get("refund"));
                            Log.e("TaoDetailActivity591","taoid == "+showMap.get("taoid"));
                            Log.e("TaoDetailActivity591","subhead == "+showMap.get("subhead"));
                            Log.e("TaoDetailActivity591","is_rongyun == "+showMap.get("is_rongyun"));
                            Log.e("TaoDetailActivity591","hos_userid == "+showMap.get("hos_userid"));
                            Log.e("TaoDetailActivity591","mTitle == "+showMap.get("mTitle"));
                            Log.e("TaoDetailActivity591","priceDiscount == "+showMap.get("priceDiscount"));
                            Log.e("TaoDetailActivity591","mImg == "+showMap.get("mImg"));
                            Log.e("TaoDetailActivity591","relTitle == "+showMap.get("relTitle"));
                            Log.e("TaoDetailActivity591","sku_type == "+showMap.get("sku_type"));


                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serMap = new SerMap();
                                    serMap.setMap(showMap);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serMap);
                                    Intent intent = new Intent(mContex, SpeltActivity.class);
                                    intent.putExtra("type","0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid",  objid);
                                    intent.putExtra("kefu_nickName",kefu_nickName);
                                    intent.putExtra("group_id",groupBean1.getGroup_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent it = new Intent(mContex, BindingPhoneActivity.class);
                                    startActivity(it);
                                }
                            } else {
                                Utils.jumpLogin(mContex);
                            }


                        }
                    });
                    // Second group row: same fields and join flow as the first, bound to
                    // groupTime2 and btnTuxedo2.
                    final  GroupBean groupBean2= group.get(1);
                    Glide.with(mContex).load(groupBean2.getGroup_user_img())
                            .transform(new GlideCircleTransform(mContex))
                            .into(groupUserImg2);
                    groupUserName2.setText(groupBean2.getGroup_user_name());
                    groupCompletePeople2.setText(groupBean2.getGroup_complete_people());
                    String startTime2 =  Utils.stampToPhpDate(groupBean2.getGroup_start_time());
                    String endTime2 =  Utils.stampToPhpDate(groupBean2.getGroup_end_time());

                    long[] timeSub2 = Utils.getTimeSub(startTime2,endTime2);
                    long[] times2_group2 = new long[]{timeSub2[0], timeSub2[1], timeSub2[2],timeSub2[3]};
                    groupTime2.setTimes(times2_group2);
                    groupTime2.setCopywriting("仅剩");
                    if (!groupTime2.isRun()) {
                        groupTime2.beginRun();
                    }

                    btnTuxedo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Log.e("TaoDetailActivity591","source == "+source);
                            Log.e("TaoDetailActivity591","objid == "+objid);
                            Log.e("TaoDetailActivity591","groupId == "+groupBean2.getGroup_id());
                            Log.e("TaoDetailActivity591","kefu_nickName == "+kefu_nickName);
                            Log.e("TaoDetailActivity591","fenqi == "+showMap.get("fenqi"));
                            Log.e("TaoDetailActivity591","refund == "+showMap.get("refund"));
                            Log.e("TaoDetailActivity591","taoid == "+showMap.get("taoid"));
                            Log.e("TaoDetailActivity591","subhead == "+showMap.get("subhead"));
                            Log.e("TaoDetailActivity591","is_rongyun == "+showMap.get("is_rongyun"));
                            Log.e("TaoDetailActivity591","hos_userid == "+showMap.get("hos_userid"));
                            Log.e("TaoDetailActivity591","mTitle == "+showMap.get("mTitle"));
                            Log.e("TaoDetailActivity591","priceDiscount == "+showMap.get("priceDiscount"));
                            Log.e("TaoDetailActivity591","mImg == "+showMap.get("mImg"));
                            Log.e("TaoDetailActivity591","relTitle == "+showMap.get("relTitle"));
                            Log.e("TaoDetailActivity591","sku_type == "+showMap.get("sku_type"));

                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serMap = new SerMap();
                                    serMap.setMap(showMap);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serMap);
                                    Intent intent = new Intent(mContex, SpeltActivity.class);
                                    intent.putExtra("type","0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid",  objid);
                                    intent.putExtra("kefu_nickName",kefu_nickName);
                                    intent.putExtra("group_id",groupBean2.getGroup_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent it = new Intent(mContex, BindingPhoneActivity.class);
                                    startActivity(it);
                                }
                            } else {
                                Utils.jumpLogin(mContex);
                            }
                        }
                    });
                }
            }else{
                isSkuGroup.setVisibility(View.GONE);
            }
        } else if ("1".equals(mIs_seg)) {
            // The flash-sale style shares timeTv and its countdown with the group branch, but
            // keeps the normal bottom bar.
            jiageTuTv.setTextColor(Color.parseColor("#ff5c77"));
            jiageTv.setTextColor(Color.parseColor("#ff5c77"));
            jiageTv.setText(taoData.getPrice_discount());

            dacuJiaTv.setVisibility(View.VISIBLE);
            dacuJiaTv.setText("秒杀价");

            timeCLy.setVisibility(View.VISIBLE);

            long endL = Integer.parseInt(taoData.getTime_str());
            long nowL = Integer.parseInt(taoData.getNowTime());
            long miao = (endL - nowL) * 1000;
            long count = 24 * 60 * 60 * 1000;
            long day = miao / count;

            long remainder1 = miao % count;

            long count2 = 60 * 60 * 1000;
            long hour = remainder1 / count2;

            long remainder2 = remainder1 % count2;

            long count3 = 60 * 1000;
            long minute = remainder2 / count3;

            long reminRemainder = remainder2 % count3;

            long secCount = 1000;
            long miao2 = reminRemainder / secCount;


            long[] time = new long[]{day, hour, minute, miao2};

            timeTv.setTimes(time);
            timeTv.setCopywriting("距离此活动结束仅剩");


            //开始跑
            if (!timeTv.isRun()) {
                timeTv.beginRun();
            }
        } else {
            // Non-group, non-flash items hide the group rows and bottom bar and show the regular
            // bottom bar.
            String dacu66_id = taoData.getDacu66_id();

            isSkuGroup.setVisibility(View.GONE);

            groupSuctionBottom.setVisibility(View.GONE);
            bottomRly.setVisibility(View.VISIBLE);

            if ("1".equals(dacu66_id)) {  // 是不是大促
                //大促

                jiageTv.setText(taoData.getPrice_discount());


                String dacu66Img = taoData.getDacu66_img();
                Log.e("dacu66Img","dacu66Img222 === "+dacu66Img);
                // The promotion image is hidden when its URL is empty or null, though the bind
                // below still runs with that value.
                if (dacu66Img == null || "".equals(dacu66Img)) {
                    dacuIv.setVisibility(View.GONE);
                } else {
                    dacuIv.setVisibility(View.VISIBLE);
                }


                x.image().bind(dacuIv, taoData.getDacu66_img(),imageOptions);

                final String dacuUrl = taoData.getDacu66_url();
                // Tapping the promotion image opens its URL inside the app when the URL is
                // non-empty.
                dacuIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (dacuUrl != null&&dacuUrl.length()>0) {
                            WebUrlTypeUtil.getInstance(mContex).urlToApp(dacuUrl, "0", taoid);
                        }
                    }
                });


                jiageTuTv.setTextColor(Color.parseColor("#ff1848"));
                jiageTv.setTextColor(Color.parseColor("#ff1848"));

                dacuJiaTv.setVisibility(View.VISIBLE);
                dacuJiaTv.setText("大促价");
                dazheTv.setVisibility(View.GONE);

                timeCLy.setVisibility(View.VISIBLE);

                long endL = Integer.parseInt(taoData.getTime_str());
                long nowL = Integer.parseInt(taoData.getNowTime());
                long miao = (endL - nowL) * 1000;
                long count = 24 * 60 * 60 * 1000;
                long day = miao / count;

                long remainder1 = miao % count;

                long count2 = 60 * 60 * 1000;
                long hour = remainder1 / count2;

                long remainder2 = remainder1 % count2;

                long count3 = 60 * 1000;
                long minute = remainder2 / count3;

                long reminRemainder = remainder2 % count3;

                long secCount = 1000;
                long miao2 = reminRemainder / secCount;


                long[] times = new long[]{day, hour, minute, miao2};

                timeTv.setTimes(times);
                timeTv.setCopywriting("距离此活动结束仅剩");


                //开始跑
                if (!timeTv.isRun()) {
                    timeTv.beginRun();
                }
            } else {
                // Plain items show the discounted price in the normal color with no label and no
                // countdown.
                jiageTuTv.setTextColor(Color.parseColor("#ff5c77"));
                jiageTv.setTextColor(Color.parseColor("#ff5c77"));
                jiageTv.setText(taoData.getPrice_discount());


                dacuJiaTv.setVisibility(View.GONE);
                timeCLy.setVisibility(View.GONE);
            }
        }
    }

    // Redraws the red-packet strip from listRedPacket. The old cards are cleared first so a reload
    // does not duplicate them.
    private void gridviewInit() {
        llRedPacket.removeAllViews();

        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < listRedPacket.size(); i++) {
            View view = mInflater.inflate(R.layout.item_red_packet, llRedPacket, false);

            // Outer cards get 10 dp on their outer side and inner gaps are 5 dp. A single card
            // takes the first-card padding of 10 left and 5 right.
            if (i == 0) {
                view.setPadding(Utils.dip2px(mContex, 10), 0, Utils.dip2px(mContex, 5), 0);
            } else if (i == listRedPacket.size() - 1) {
                view.setPadding(Utils.dip2px(mContex, 5), 0, Utils.dip2px(mContex, 10), 0);
            } else {
                view.setPadding(Utils.dip2px(mContex, 5), 0, Utils.dip2px(mContex, 5), 0);
            }
            LinearLayout llRedPacket1 = view.findViewById(R.id.ll_red_packet1);
            TextView tvMoney1 = view.findViewById(R.id.tv_money1);
            TextView tvLowestConsumption1 = view.findViewById(R.id.tv_lowest_consumption1);
            ImageView hongbaoTag = view.findViewById(R.id.hongbao_tag);
            TaoDetailData639.Hos_Red_Packet redPacket = listRedPacket.get(i);
            tvMoney1.setText(redPacket.getMoney());
            tvLowestConsumption1.setText("满" + redPacket.getLowest_consumption() + "可用");

            String couponsStatus = redPacket.getCoupons_status();
            String isGet = redPacket.getIs_get();
            // coupons_status:0已领完 1可以领取 is_get:1已领取
            if ("0".equals(couponsStatus)) {//已领完
                // Status "0" means all claimed and shows the gone tag. Status "1" shows the
                // received tag when is_get is "1", else the claimable background. Other statuses
                // keep the layout's defaults.
                llRedPacket1.setBackground(ContextCompat.getDrawable(mContex, R.drawable.sp_redpacket_background2));
                hongbaoTag.setVisibility(View.VISIBLE);
                hongbaoTag.setImageResource(R.drawable.red_envelope_gone);
            } else if ("1".equals(couponsStatus)) {
                if ("1".equals(isGet)) {//已领取
                    llRedPacket1.setBackground(ContextCompat.getDrawable(mContex, R.drawable.sp_redpacket_background2));
                    hongbaoTag.setVisibility(View.VISIBLE);
                    hongbaoTag.setImageResource(R.drawable.red_envelope_receive);
                } else {//未领取可领
                    llRedPacket1.setBackground(ContextCompat.getDrawable(mContex, R.drawable.sp_redpacket_background1));
                    hongbaoTag.setVisibility(View.GONE);
                }
            }

            llRedPacket.addView(view);
            // The tag carries the card's index into listRedPacket, which is also given to the
            // shared click listener.
            view.setTag(i);

            view.setOnClickListener(new OnHorizontalScrollView(mContex, listRedPacket));
        }
    }

    /**
     * 初始化webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    public void initWebview() {
        // Builds the lower WebView in code and adds it to contentWeb. baseWebViewClientMessage
        // must already exist, which initData ensures.
        docDetWeb = new WebView(mContex);

        docDetWeb.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Mixed-content compatibility mode only exists from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            docDetWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        docDetWeb.getSettings().setUseWideViewPort(true);
        docDetWeb.getSettings().setSupportZoom(true);
        docDetWeb.getSettings().setLoadWithOverviewMode(true);
        docDetWeb.getSettings().setPluginState(
                WebSettings.PluginState.ON);
        docDetWeb.getSettings().setAllowFileAccess(true);
        // No cache, so every tab switch fetches the page again instead of showing a stored copy.
        docDetWeb.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        docDetWeb.getSettings().setJavaScriptEnabled(true);
        docDetWeb.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        docDetWeb.setWebViewClient(baseWebViewClientMessage);
        docDetWeb.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        docDetWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        contentWeb.addView(docDetWeb);
    }

    /**
     * 加载签名后的网页
     */
    public void LodUrl1(String url, Map<String, Object> map) {
        // Signs the URL with its parameters through SignUtils and loads the signed address with
        // the returned headers. Calls made before initWebview do nothing.
        Log.e("TaoDetailActivity591", "LodUrl1 === " +url);
        WebSignData addressAndHead = SignUtils.getAddressAndHead(url, map);
        if (docDetWeb != null) {
            docDetWeb.loadUrl(addressAndHead.getUrl(), addressAndHead.getHttpHeaders());
        }
    }

    // Plays the scale-out animation when the order popup closes, reversing the scale-in started
    // when it opened.
    private class OnPopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            conetnFl.startAnimation(mScalOutAnimation);
        }
    }

    // Handles taps on the registered views by id. Most actions require login first and then phone
    // binding, and send the user to login or to BindingPhoneActivity when either check fails.
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tao_det_web_back1:// 返回
                Log.e("MMMMMMM", "ccccc");
                this.finish();
                break;
            case R.id.tao_web_share_rly1:// 分享
                //用户是否登录判断未做
                if("1".equals(status)) {
                    // Sharing needs status "1" and all three share fields. If one is null the tap
                    // does nothing, with no toast.
                    if(shareContent!=null&&shareUrl!=null&&shareImgUrl!=null) {
                        tongjiClick("4");
                        Utils.tongjiApp(mContex,"tao_share","tao",taoid,source);
                        setShare1();
                    }
                }else {//status不为1时，服务已结束
                    ViewInject.toast("服务已结束，无法分享");
                }
                break;

            // Toggles the collect state. It checks only that uid is not "0", without the
            // phone-binding check the other collect buttons make.
            case R.id.bbs_web_collect: // 收藏
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                uid = Utils.getUid();
                if (!"0".equals(uid)) {

                    if (ifcollect) {
                        deleCollectHttp();
                    } else {
                        //关注数据上报用于数据分析
                        tongjiClick("6");
                        collectHttp();

                    }

                } else {
                    jumpLogin();
                }

                break;

            // Both buttons open the order popup only for pay type "2" with taoData and ydData
            // loaded. Types "1" and "3" fall through with no action.
            case R.id.tao_order_bt: // 只做预约
            case R.id.sku_group_single:// 单独购买

                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        Utils.tongjiApp(mContex,"tao_order","tao",taoid,source);
                        if (isPaytype!=null&&"2".equals(isPaytype) && taoData != null && ydData != null) {
                            conetnFl.startAnimation(mScalInAnimation1);
                            // Single purchase uses group id "0" and type "0". The group-join case
                            // below uses type "1".
                            taoDetailShowPopupData.setGroupId("0").setType("0");
                            String groupId = taoDetailShowPopupData.getGroupId();
                            Log.e("TaoDetailActivity591", "groupId1111 === " + groupId);
                            mShowPopup = new TaoDetailShowPopup(mContex, taoDetailShowPopupData, taoData, mPostStr,mU);

                            mShowPopup.setOnDismissListener(new OnPopupDismissListener());
                            VdsAgent.showAtLocation(mShowPopup, llytRootParent, Gravity.CENTER, 0, 0);
                        }else if (isPaytype!=null&&"3".equals(isPaytype)){

                        }else if (isPaytype!=null&&"1".equals(isPaytype)){

                        }
                    } else {
                        Intent it = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(it);
                    }

                }else {
                    Utils.jumpLogin(mContex);
                }
                break;

            case R.id.sku_group_spelt:// 我要参团
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        // Reads the countdown back from timeTv. Day, hour, minute and second all
                        // at 0 means the group has ended.
                        long[] times = timeTv.getTimes();
                        long mday = times[0];
                        long mhour = times[1];
                        long mmin = times[2];
                        long msecond = times[3];

                        if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
                            ViewInject.toast("该拼团已结束");
                        } else {

                            if (isPaytype!=null&&"2".equals(isPaytype) && taoData != null && ydData != null) {
                                conetnFl.startAnimation(mScalInAnimation1);
                                taoDetailShowPopupData.setGroupId("0").setType("1");
                                String groupId = taoDetailShowPopupData.getGroupId();
                                Log.e("TaoDetailActivity591", "groupId222 === " + groupId);
                                // The group-join popup is given an empty u value, unlike the
                                // single-purchase popup, which gets mU.
                                mShowPopup = new TaoDetailShowPopup(mContex, taoDetailShowPopupData, taoData, mPostStr,"");

                                mShowPopup.setOnDismissListener(new OnPopupDismissListener());
                                VdsAgent.showAtLocation(mShowPopup,llytRootParent,Gravity.CENTER, 0, 0);
                            }else if (isPaytype!=null&&"3".equals(isPaytype)){

                            }else if (isPaytype!=null&&"1".equals(isPaytype)){

                            }

                        }
                    } else {
                        Intent it = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(it);
                    }

                }else {
                    Utils.jumpLogin(mContex);
                }
                break;

            case R.id.sku_group_collect: // 收藏
                // The statistic is sent before the double-click check, so even a dropped repeat
                // tap is counted.
                Utils.tongjiApp(mContex,"tao_collect","tao",taoid,source);
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {
                            collectHttp();
                        }
                    }else {
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }


                }else{
                    jumpLogin();
                }


                break;
            case R.id.sku_group_phone:// 电话
                Utils.tongjiApp(mContex,"tao_tel","tao",taoid,source);
                // PopupWindows shows itself in its constructor, so creating it is enough and the
                // local is not used afterwards.
                PopupWindows pop = new PopupWindows(TaoDetailActivity591.this,
                        conetnFl);
                break;
            case R.id.sku_group_custome_service:// 客服
                if(Utils.isLogin())
                {
                    if (Utils.isBind()) {
                        // Opens the hospital chat with the item title, discounted price, first
                        // banner image and member price. A completed load with at least one
                        // picture is needed.
                        pageJumpManager.jumpToDirectWebView(hos_userid,taoid,"2",taoData.getTitle(),taoData.getPrice_discount(),urlImageList.get(0),taoData.getMember_data().getMember_price(),"");
                        tongjiClick("1");
                        Utils.tongjiApp(mContex,"chat_hospital","tao",hosid,source,hosid,docid,taoid,"2");
                    }else{
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }

                }else {
                    Utils.jumpLogin(mContex);
                }

                break;
            // Both Plus rows require login and binding. One opens the benefits page, the other the
            // membership purchase page.
            case R.id.sku_plus_vibility:// plus会员资格及福利说明
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        Intent intent = new Intent(mContex, PlusVipActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(intent);
                    }
                }else {
                    jumpLogin();
                }
                break;
            case R.id.sku_plus_kaitong:// 开通plus会员
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        Log.e("huiyuanxufei","22222222");
                        Intent intent = new Intent(mContex, OpeningMemberActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(intent);
                    }
                }else {
                    jumpLogin();
                }

                break;

            // Both guarantee entries open the instruction page with type "6".
            case R.id.yuemei_zhang_iv://承诺保障说明
                Intent it7 = new Intent();
                it7.putExtra("type", "6");
                it7.setClass(mContex, InstructionWebActivity.class);
                startActivity(it7);
                break;
            case R.id.tao_detail_yuemei_chengnuo_ly://承诺保障
                Intent it3 = new Intent();
                it3.putExtra("type", "6");
                it3.setClass(mContex, InstructionWebActivity.class);
                startActivity(it3);
                break;

            case R.id.doc_zhuye_rly:// 医生主页

                // Opens the doctor page only for a docid that is not "0", not empty and not null.
                if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                    String docId = docid;
                    String docName = taoData.getDoc_name();

                    Intent it1 = new Intent();
                    Log.e("TaoDetailActivity591", "cccc");
                    it1.setClass(mContex, DoctorDetailsActivity592.class);
                    it1.putExtra("docId", docId);
                    it1.putExtra("docName", docName);
                    it1.putExtra("partId", "");
                    startActivity(it1);
                }
                break;
            case R.id.hos_detaile_togao_ly://医院名称
                // Routes the hospital card tap: sku_type "1" opens the doctor page, show_hospital
                // "2" also opens it but checks only for "0", and any other item opens the hospital
                // page when hosid is not "0". The photo and homepage taps below follow the same
                // rule.
                if ("1".equals(sku_type)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "gggg");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else if ("2".equals(show_hospital)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if(!"0".equals(docid)) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "hhhh");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else {
                    Utils.tongjiApp(mContex,"tao_hospital","tao",taoid,source);
                    if(!"0".equals(hosid)) {
                        Intent it = new Intent();
                        it.setClass(mContex, HosDetailActivity.class);
                        it.putExtra("hosid", hosid);
                        startActivity(it);
                    }
                }
                break;

            case R.id.ll_quanbu:

                Log.e("TaoDetailActivity591", "uid == " + uid);
                // Uses the uid field as last refreshed, without calling Utils.getUid() again.
                if (!"0".equals(uid)) {
                    pageJumpManager.jumpToLookProblemsActivity(taoid,"问大家");

                } else {
                    jumpLogin();
                }
                break;

            case R.id.fl_qu_tiwen:
                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if(taoData!=null){
                            // The question screen receives the first banner image, the title and
                            // both prices, so it waits for taoData.
                            pageJumpManager.jumpToQuestionsActivity(taoid, urlImageList.get(0),taoData.getTitle(),priceDiscount,price);
                        }
                    }else{
                        Intent it = new Intent(mContex, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    jumpLogin();
                }

                break;

            case R.id.tao_deatil_hos_zhu_ly:
                if ("1".equals(sku_type)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "eeee");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else if ("2".equals(show_hospital)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if(!"0".equals(docid)) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "ffff");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else {
                    Utils.tongjiApp(mContex,"tao_hospital","tao",taoid,source);
                    if(!"0".equals(hosid)) {
                        Intent it = new Intent();
                        it.setClass(mContex, HosDetailActivity.class);
                        it.putExtra("hosid", hosid);
                        startActivity(it);
                    }
                }
                break;
            case R.id.tao_detail_hos_kefu_ly:
                Log.e("TaoDetailActivity591", "hosid === " + hosid);
                if (!"".equals(hosid) && hosid != null) {

                    // With is_rongyun "3" and the platform chat channel as hos_userid, the tap
                    // does nothing. All other cases go to yiyuandizhi.
                    if ("3".equals(is_rongyun)) {
                        if (!"kefuchannelimid_100000".equals(hos_userid)) {
                            yiyuandizhi();
                        }
                    } else {
                        yiyuandizhi();
                    }


                }
                break;

            case R.id.tao_bottom_collect_rly22: // 收藏
                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_collect","tao",taoid,source);
                if (Utils.isFastDoubleClick()) {
                    return;

                }
                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {

                            collectHttp();

                        }
                    }else {
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    jumpLogin();
                }

                break;

            case R.id.tao_bottom_collect_rly://关注

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_collect","tao",taoid,source);
                if (Utils.isFastDoubleClick()) {
                    return;

                }
                uid = Utils.getUid();
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {
                            collectHttp();
                        }
                    }else {
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    jumpLogin();
                }
                break;

            // Both phone entries show the same phone popup after sending the tel statistic.
            case R.id.tao_bottom_zixun_rly22: // 电话
            case R.id.tao_bottom_zixun_rly: // 电话
                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_tel","tao",taoid,source);
                PopupWindows pop2 = new PopupWindows(TaoDetailActivity591.this,
                        conetnFl);
                break;

            // Same chat flow and statistics as the group customer-service button.
            case R.id.tao_tel_bt: // 找院长，院长tel
                if(Utils.isLogin()){
                    if (Utils.isBind()) {
                        pageJumpManager.jumpToDirectWebView(hos_userid,taoid,"2",taoData.getTitle(),taoData.getPrice_discount(),urlImageList.get(0),taoData.getMember_data().getMember_price(),"");
                        tongjiClick("1");
                        Utils.tongjiApp(mContex,"chat_hospital","tao",hosid,source,hosid,docid,taoid,"2");
                    }else{
                        Intent it = new Intent(mContex,BindingPhoneActivity.class);
                        startActivity(it);
                    }
                }else{
                    Utils.jumpLogin(mContex);
                }
                break;


            case R.id.hos_list_head_image_iv1:
                if ("1".equals(sku_type)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if (!"0".equals(docid) && !"".equals(docid) && docid != null) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "gggg");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else if ("2".equals(show_hospital)) {    //点击展示医生详情
                    Utils.tongjiApp(mContex,"tao_doctor","tao",taoid,source);
                    if(!"0".equals(docid)) {

                        String docId = docid;
                        String docName = taoData.getDoc_name();

                        Intent it1 = new Intent();
                        Log.e("TaoDetailActivity591", "hhhh");
                        it1.setClass(mContex, DoctorDetailsActivity592.class);
                        it1.putExtra("docId", docId);
                        it1.putExtra("docName", docName);
                        it1.putExtra("partId", "");
                        startActivity(it1);
                    }
                } else {
                    Utils.tongjiApp(mContex,"tao_hospital","tao",taoid,source);
                    if(!"0".equals(hosid)) {
                        Intent it = new Intent();
                        it.setClass(mContex, HosDetailActivity.class);
                        it.putExtra("hosid", hosid);
                        startActivity(it);
                    }
                }
                break;

            case R.id.doc_detail_to_yuyue_bt1: // 预约
                // Until the booking data is in, a tap does nothing, as with the order buttons.
                if (ydData == null) {
                    break;
                }
                Utils.tongjiApp(mContex,"tao_order","tao",taoid,source);
                Intent it5 = new Intent();
                it5.putExtra("taoid",taoid );
                it5.putExtra("payType", "3");
                it5.putExtra("docid", docIdStr);
                it5.putExtra("source", source);
                it5.putExtra("objid", objid);
                it5.putExtra("is_group", "0");
                // The booking screen receives pay type "3" and is_group "0", with group_id taken
                // from ydData.
                it5.putExtra("group_id", ydData.getIs_group());
                it5.setClass(mContex, WriteOrderRiLiActivity.class);
                startActivity(it5);

                break;
            case R.id.doc_detail_to_question_bt1: //问项目
                // Only sends the chat statistic. Nothing is opened.
                Utils.tongjiApp(mContex,"chat_hospital","tao",hosid,source,hosid,docid,taoid,"2");
                break;

            // Opens one fixed forum post in the diary screen, then sends the write-diary
            // statistic.
            case R.id.tao_detail_fanxian_rly:// 日记
                Intent it = new Intent();
                String url = "https://api.example/" + FinalConstant.VER + "/forum/postinfo/id/939555/";
                it.putExtra("url", url);
                it.putExtra("qid", "939555");
                it.setClass(mContex, DiariesAndPostsActivity.class);
                startActivity(it);
                Utils.tongjiApp(mContex,"tao_write_diary","tao",taoid,source);
                break;
            case R.id.taodetail_lijian_lly:// 立减
                uid = Utils.getUid();
                // Logged-in users get the rules popup in mode "D" with no button. Others get mode
                // "A", whose button opens the login-back screen for result 888.
                if (!"0".equals(uid)) {

                    lijianPop = new LijianPopupWindows(mContex, conetnFl, "D");
                    if (lijianPop != null && !lijianPop.isShowing()) {
                        VdsAgent.showAtLocation(lijianPop, conetnFl, Gravity.BOTTOM, 0, 0);
                    }

                } else {

                    lijianPop = new LijianPopupWindows(mContex, conetnFl, "A");
                    if (lijianPop != null && !lijianPop.isShowing()) {
                        VdsAgent.showAtLocation(lijianPop, conetnFl, Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            case R.id.service_bt1_rly:// 项目介绍/详情
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Both intro tabs highlight tab 1, reload the signed detail page with the item id,
                // and scroll the lower view back to the top.
                initBtType("1");

                urlTaoMap.put("id",taoid);
                LodUrl1(FinalConstant.TAO_DETAIL, urlTaoMap);
                scroll2.fullScroll(View.FOCUS_UP);


                break;
            case R.id.service_bt2_rly:// 项目介绍/详情
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("1");

                urlTaoMap.put("id",taoid);
                LodUrl1(FinalConstant.TAO_DETAIL, urlTaoMap);
                scroll2.fullScroll(View.FOCUS_UP);


                break;
            case R.id.yuding_bt1_rly:// 预定
                Log.e("666666", "H5自带的按钮");

                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("2");
                // The booking-flow tab loads its signed page with urLiuMap, then scrolls to the
                // top and sends the appointment statistic.
                LodUrl1(FinalConstant.YUYUE_LIUCHENG, urLiuMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_appointment","tao",taoid,source);

                break;
            case R.id.yuding_bt2_rly:// 预定
                Log.e("666666", "头部三个按钮的点击事件");

                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("2");
                LodUrl1(FinalConstant.YUYUE_LIUCHENG, urLiuMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_appointment","tao",taoid,source);

                break;

            case R.id.dayly_bt1_rly:// 日记
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("3");
                // The diary tab sends the category id from the reply along with the item id, so
                // cateid must already be loaded.
                urDelyMap.put("cateid",cateid);
                urDelyMap.put("tao_id",taoid);
                LodUrl1(FinalConstant.TAO_DELY, urDelyMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_diary","tao",taoid,source);

                break;
            case R.id.dayly_bt2_rly:// 日记
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initBtType("3");
                urDelyMap.put("cateid",cateid);
                urDelyMap.put("tao_id",taoid);
                LodUrl1(FinalConstant.TAO_DELY, urDelyMap);
                scroll2.fullScroll(View.FOCUS_UP);

                //关注数据上报用于数据分析
                Utils.tongjiApp(mContex,"tao_diary","tao",taoid,source);

                break;

            // Opens the hospital page with whatever hosid holds, without the "0" check used by the
            // card taps.
            case R.id.tao_detail_hos_ly: // 医院
                String id1 = hosid;
                Intent it21 = new Intent();
                it21.setClass(mContex, HosDetailActivity.class);
                it21.putExtra("hosid", id1);
                startActivity(it21);
                break;
            case R.id.tao_deatil_doc_ly:// 医生

                // Checks only for "0". An empty or null docid still opens the doctor page.
                if(!"0".equals(docid)) {

                    String docId = docid;
                    String docName = taoData.getDoc_name();

                    Intent it22 = new Intent();
                    Log.e("TaoDetailActivity591", "bbbb");
                    it22.setClass(mContex, DoctorDetailsActivity592.class);
                    it22.putExtra("docId", docId);
                    it22.putExtra("docName", docName);
                    it22.putExtra("partId", "");
                    startActivity(it22);
                }

                break;

            default:
                break;

        }

    }

    // Fills a BaseShareView with the same texts that setShare1 uses. On success on any platform
    // other than SMS it shows a toast, sends statistic "5", and requests points with flag "10" for
    // a logged-in user.
    private void setShare() {
        BaseShareView baseShareView = new BaseShareView(mContex);
        baseShareView
                // 设置分享弹窗要展示的内容
                .setShareContent(shareContent)
                // 设置分享弹窗是否需要展示分享图文
                .setShareIllustrated(mPictorial)
                // 设置各个分享平台的分享内容
                .ShareAction(mWechat);
        // 获取分享弹窗监听器
        baseShareView.getShareBoardlistener()
                // 微博分享
                .setSinaText("#整形#" + shareContent + shareUrl + "分享自@示例整形APP")
                .setSinaThumb(new UMImage(mContex, shareImgUrl))
                // 短信分享
                .setSmsText(shareContent + "，" + shareUrl)
                // 腾讯系分享
                .setTencentUrl(shareUrl)
                .setTencentTitle(shareContent)
                .setTencentThumb(new UMImage(mContex, shareImgUrl))
                .setTencentDescription(shareContent)
                .setTencentText(shareContent)
                // 分享结果监听器
                .getUmShareListener()
                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        if (!platform.equals(SHARE_MEDIA.SMS)) {
                            Toast.makeText(TaoDetailActivity591.this, platform + " 分享成功啦",
                                    Toast.LENGTH_SHORT).show();
                            tongjiClick("5");
                            uid = Utils.getUid();
                            if (!"0".equals(uid)) {
                                sumitHttpCode("10");
                            }
                        }
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                    }
                });
    }

    // Puts the Weibo, SMS and Tencent texts on the listener built in loadTaoData and opens the
    // bottom share sheet. The picture-share tip is shown the first time only, then its preference
    // is set to "1".
    private void setShare1() {

        myShareBoardlistener
                // 微博分享
                .setSinaText("#整形#" + shareContent + shareUrl + "分享自@示例整形APP")
                .setSinaThumb(new UMImage(mContex, shareImgUrl))
                // 短信分享
                .setSmsText(shareContent + "，" + shareUrl)
                // 腾讯系分享
                .setTencentUrl(shareUrl)
                .setTencentTitle(shareContent)
                .setTencentThumb(new UMImage(mContex, shareImgUrl))
                .setTencentDescription(shareContent)
                .setTencentText(shareContent)
                // 分享结果监听器
                .getUmShareListener()
                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        if (!platform.equals(SHARE_MEDIA.SMS)) {
                            Toast.makeText(TaoDetailActivity591.this, platform +
                                    " 分享成功啦", Toast.LENGTH_SHORT).show();
                            tongjiClick("5");
                            uid = Utils.getUid();
                            if (!"0".equals(uid)) {
                                sumitHttpCode("10");
                            }
                        }
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                    }
                });

        // 显示图文分享底部弹窗
        buttomDialogView2.show();
        // 首次展示分享图文时显示提示
        if (mPictorial != null) {
            String illPrompt = Cfg.loadStr(mContex, SKU_ILLUSTRATED_PROMPT, "0");
            if ("0".equals(illPrompt)) {
                tipHuabao2.setVisibility(View.GONE);
                buttomDialogView2.setDialogTipVisible();
                Cfg.saveStr(mContex, SKU_ILLUSTRATED_PROMPT, "1");
            } else {
                buttomDialogView2.setDialogTipGone();
            }

        }
    }

    /**
     * 医院地址
     */
    private void yiyuandizhi() {

        // For sku_type "1" this only sends the chat statistic. Other items open the hospital map
        // page, or show a toast when hosid is "0", empty or null.
        if ("1".equals(sku_type)) {
            Utils.tongjiApp(mContex, "chat_hospital", "tao", hosid, source, hosid, docid, taoid, "2");
        } else {
            Utils.tongjiApp(mContex, "tao_address", "tao", taoid, source);
            Log.e("TaoDetailActivity591", "hosid == " + hosid);
            if ("0".equals(hosid) || "".equals(hosid) || hosid == null) {
                Toast toast = Toast.makeText(TaoDetailActivity591.this, "获取医院地址有误", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            } else {
                final Intent it = new Intent();
                it.setClass(mContex, MapHospitalWebActivity.class);
                it.putExtra("hosid", hosid);
                startActivity(it);
            }
        }
    }

    /**
     * 判断是否可以获取积分(登录后才能获取积分)
     */
    void sumitHttpCode(String flag) {
        // Asks whether the action with this flag earns points and experience, then shows one
        // toast: both amounts when both are non-zero, otherwise whichever one is non-zero, and
        // none when both are "0".
        SumitHttpAip sumitHttpAip = new SumitHttpAip();
        Map<String, Object> maps = new HashMap<>();
        maps.put("flag", flag);
        maps.put("uid", uid);
        sumitHttpAip.getCallBack(mContex, maps, new BaseCallBackListener<JFJY1Data>() {
            @Override
            public void onSuccess(JFJY1Data jfjyData) {
                if (jfjyData != null) {
                    String jifenNu = jfjyData.getIntegral();
                    String jyNu = jfjyData.getExperience();
                    if (!"0".equals(jifenNu) && !"0".equals(jyNu)) {
                        MyToast toast = MyToast.makeTexttext4Toast(mContex, jifenNu, jyNu, 1000);
                        if (!((Object) toast instanceof Dialog)) {
                            toast.show();
                        } else {
                            VdsAgent.showDialog((Dialog) (Object) toast);
                        }

                    } else if (!"0".equals(jifenNu)) {
                        MyToast toast = MyToast.makeTexttext2Toast(mContex, jifenNu, 1000);
                        if (!((Object) toast instanceof Dialog)) {
                            toast.show();
                        } else {
                            VdsAgent.showDialog((Dialog) (Object) toast);
                        }

                    } else if (!"0".equals(jyNu)) {
                        MyToast toast = MyToast.makeTexttext3Toast(mContex, jyNu, 1000);
                        if (!((Object) toast instanceof Dialog)) {
                            toast.show();
                        } else {
                            VdsAgent.showDialog((Dialog) (Object) toast);
                        }
                    }
                }
            }
        });
    }

    /**
     * 电话咨询：工作时间内直接拨打，否则弹窗提示
     */
    @SuppressLint("MissingPermission")
    private void phoneCall() {
        // Sends statistic "2" and, during service hours, dials phone400 directly. From 10:00
        // through 21:59 and from 9:30 through 9:59 it dials, at other times it shows the
        // leave-a-message dialog. ACTION_CALL needs the CALL_PHONE permission that the phone popup
        // requests.
        tongjiClick("2");
        Time t = new Time();
        t.setToNow();// 取得系统时间
        int hour = t.hour; // 0-23
        int minute = t.minute;
        Log.e("TaoDetailActivity591", "hour === " + hour);
        if (hour > 9 && hour < 22) {
            Log.e("TaoDetailActivity591", "phone400 === " + phone400);
            ViewInject.toast("正在拨打中·····");
            if ("".equals(mPhoneFen)) {
                Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone400));// 直接拨打电话
                startActivity(it);
            } else {
                Intent it = new Intent(Intent.ACTION_CALL);
                // With an extension, the dial string is "number,,extension". Each comma asks the
                // dialer for a pause before the extension digits.
                it.setData(Uri.fromParts("tel", phone400 + ",," + mPhoneFen, null));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        } else if (hour == 9) {
            if (minute >= 30) {
                ViewInject.toast("正在拨打中·····");
                if ("".equals(mPhoneFen)) {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone400));// 直接拨打电话
                    startActivity(it);
                } else {
                    Intent it = new Intent(Intent.ACTION_CALL);
                    it.setData(Uri.fromParts("tel", phone400 + ",," + mPhoneFen, null));
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
            } else {
                showDialogExitEdit();
            }
        } else if (hour == 21) {
            if (minute <= 30) {
                ViewInject.toast("正在拨打中·····");
                if ("".equals(mPhoneFen)) {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone400));// 直接拨打电话
                    startActivity(it);
                } else {
                    Intent it = new Intent(Intent.ACTION_CALL);
                    it.setData(Uri.fromParts("tel", phone400 + ",," + mPhoneFen, null));
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
            } else {
                showDialogExitEdit();
            }
        } else {
            showDialogExitEdit();
        }
    }

    /**
     * 收藏手术判断
     */
    void initIfCollect() {
        // Asks whether the current user has collected this item, with type "4". A reply of "1"
        // marks it collected. Any other reply marks it not collected on all three collect buttons.
        Map<String, Object> maps = new HashMap<>();
        maps.put("objid", taoid);
        maps.put("type", "4");

        new IsCollectApi().getCallBack(mContex, maps, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                if ("1".equals(s)) {
                    ifcollect = true;
                    botomCollectIv.setBackgroundResource(R.drawable.tao_collect_red);
                    groupCollectImg.setBackgroundResource(R.drawable.tao_collect_red);
                    botomCollectTv.setText("已收藏");
                    groupCollectTitle.setText("已收藏");
                    botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_red);
                    botomCollectTvWeb.setText("已收藏");
                } else {
                    ifcollect = false;
                    botomCollectIv.setBackgroundResource(R.drawable.tao_collect_hui);
                    groupCollectImg.setBackgroundResource(R.drawable.tao_collect_hui);
                    botomCollectTv.setText("收藏");
                    groupCollectTitle.setText("收藏");
                    botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_hui);
                    botomCollectTvWeb.setText("收藏");
                }
            }
        });
    }

    /**
     * 收藏接口
     */
    void collectHttp() {
        // Collects the item with type "4". The UI flips to collected only when the reply code is
        // "1", and then statistic "3" is sent.
        BaikeFourApi baikeFourApi = new BaikeFourApi();

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("objid", taoid);
        params.put("type", "4");//收藏类型
        baikeFourApi.getCallBack(mContex, params, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                if (!"1".equals(((ServerData) o).code)) {
                    return;
                }
                ifcollect = true;
                botomCollectIv.setBackgroundResource(R.drawable.tao_collect_red);
                groupCollectImg.setBackgroundResource(R.drawable.tao_collect_red);
                botomCollectTv.setText("已收藏");
                groupCollectTitle.setText("已收藏");
                botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_red);
                botomCollectTvWeb.setText("已收藏");
                tongjiClick("3");
                MyToast toast = MyToast.makeImgAndTextToast(mContex, ContextCompat.getDrawable(mContex, R.drawable.tips_smile), "收藏成功", 1000);
                if (!((Object) toast instanceof Dialog)) {
                    toast.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) toast);
                }
            }
        });
    }

    /**
     * 取消收藏接口
     */
    void deleCollectHttp() {
        CancelCollectApi cancelCollectApi = new CancelCollectApi();

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("objid", taoid);
        params.put("type", "4");//收藏类型

        cancelCollectApi.getCallBack(mContex, params, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                // Any successful reply is taken as removed, with no code check, and the three
                // buttons revert to the uncollected look.
                ifcollect = false;
                botomCollectIv.setBackgroundResource(R.drawable.tao_collect_hui);
                groupCollectImg.setBackgroundResource(R.drawable.tao_collect_hui);
                botomCollectTv.setText("收藏");
                groupCollectTitle.setText("收藏");
                botomCollectIvWeb.setBackgroundResource(R.drawable.tao_collect_hui);
                botomCollectTvWeb.setText("收藏");
                MyToast toast = MyToast.makeImgAndTextToast(mContex, ContextCompat.getDrawable(mContex, R.drawable.tips_smile), "取消收藏", 1000);
                if (!((Object) toast instanceof Dialog)) {
                    toast.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) toast);
                }
            }
        });

    }

    // Fetches the pay type that the order buttons need. "1", "2" and "3" set the three button
    // labels, and other values leave the label as it is.
    void initIfOrder() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);

        new IsOrderApi().getCallBack(mContex, maps, new BaseCallBackListener<IfTaoOrderData>() {
            @Override
            public void onSuccess(IfTaoOrderData ifOrderData) {
                isPaytype = ifOrderData.getPaytype();
                if ("1".equals(isPaytype)) {
                    orderBt.setText("立即预约");
                } else if ("2".equals(isPaytype)) {
                    orderBt.setText("立即预订");
                } else if ("3".equals(isPaytype)) {
                    orderBt.setText("立即下单");
                }
            }
        });
    }

    /**
     * onActivityResult 获得分享或者登录结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result first, which it needs to complete share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result 888 comes from the login-back screen opened by the rules popup. After a login
            // that returned data, the red-packet popup is shown before the page reloads.
            case 888:

                if (data != null) {
                    uid = Utils.getUid();
                    if (!"0".equals(uid)) {
                        getUserInfoIsShow();
                    }
                }
                loadTaoData();
                break;
            // Result 999 comes from jumpLogin. The page reloads so prices and state reflect the
            // logged-in user.
            case 999:
                loadTaoData();

                break;
        }

    }


    /**
     * 判断 点击红包弹出框的条件 新人红包和非新人红包
     */
    private void getUserInfoIsShow() {
        // Chooses between the new-user success popup "B" and the failure popup "C". "B" appears
        // only while "isshow" is "1" and the new-user flag is empty. Popup "B" then sets that
        // flag, so later calls get "C".
        String is_show = Cfg.loadStr(mContex, "isshow", "");
        String isshownewuser = Cfg.loadStr(mContex, "isshownewuser", "");
        if ("1".equals(is_show) && isshownewuser.length() <= 0) {
            lijianPop = new LijianPopupWindows(mContex, conetnFl, "B");
            if (lijianPop != null && !lijianPop.isShowing()) {
                lijianPop.showAtLocation(conetnFl, Gravity.BOTTOM, 0, 0);
            }
        } else {
            lijianPop = new LijianPopupWindows(mContex, conetnFl, "C");
            if (lijianPop != null && !lijianPop.isShowing()) {
                lijianPop.showAtLocation(conetnFl, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 电话咨询弹窗
     */
    void showDialogExitEdit() {
        // Shows the out-of-hours dialog, which cannot be closed by tapping outside. Both buttons
        // only dismiss it, with double taps ignored.
        final EditExitDialog editDialog = new EditExitDialog(mContex, R.style.mystyle, R.layout.dialog_dianhuazixun);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        titleTv1 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv1.setText("电话咨询服务时间为9:30至21:30。此时请留言，小禾会尽快帮您解决的哦！");

        cancelBt = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                editDialog.dismiss();
            }
        });

        trueBt11 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt11.setText("去留言");
        trueBt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.isFastDoubleClick()) {
                    return;
                }
                editDialog.dismiss();

            }
        });

    }


    /**
     * 点击统计
     *
     * @param type 统计类型
     */
    void tongjiClick(String type) {
        // Reads the uid again into a local that shadows the field, then sends the item id and
        // action type. The reply is ignored.
        String uid = Utils.getUid();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", taoid);
        maps.put("uid", uid);
        maps.put("type", type);
        new TongjiClickApi().getCallBack(mContex, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
            }
        });
    }


    public void jumpLogin() {
        Intent intent = new Intent(mContex, LoginActivity605.class);
        intent.putExtra("skujump", "1");
        // Request code 999 makes onActivityResult reload the detail after login.
        startActivityForResult(intent, 999);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Only the delayed tag report is removed before teardown.
        mHandler.removeMessages(10);
        // Unregisters only when loadTaoData has registered the receiver, because unregistering an
        // unregistered receiver throws.
        if ("1".equals(mrece)) {
            unregisterReceiver(mReceiver);
        }


        dialog = null;
        super.onDestroy();
        if (Util.isOnMainThread()) {
            // Pauses Glide's requests on the application context, and only when called on the main
            // thread.
            Glide.with(MyApplication.getContext()).pauseRequests();
        }
    }

    /**
     * 选择SKU引导页
     */
    @SuppressLint("ClickableViewAccessibility")
    private void homeGuidePage() {

        // Shows the SKU guide overlay once: the first call stores "1" under select_sku645, so
        // later calls hide it.
        String ifTips = Cfg.loadStr(mContex, "select_sku645", "");

        if (ifTips.length() > 0) {
            skuTips.setVisibility(View.GONE);
        } else {
            skuTips.setVisibility(View.VISIBLE);
            Cfg.saveStr(mContex, "select_sku645", "1");
        }

        mSkuTipsKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap on "know" swaps in the second guide image and the next tap hides the
                // overlay. onclik is not reset, so a second guide in the same page goes straight
                // to hiding.
                if (onclik == 1) {
                    skuTips.setBackgroundResource(R.drawable.tao_tips_2);
                    onclik++;
                } else if (onclik == 2) {
                    skuTips.setVisibility(View.GONE);
                }
            }
        });

        // Returning true consumes every touch on the overlay, so the page beneath cannot be used
        // while it is visible.
        skuTips.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mSkuTipsSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuTips.setVisibility(View.GONE);
            }
        });
    }

    // Span that forwards taps to a listener and draws its text in the title2_bg color.
    class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.title2_bg));
        }

    }

    // Full-screen phone popup that shows itself on construction. Its title, description and button
    // text come from the alert fields, and a tap above the content area dismisses it.
    public class PopupWindows extends PopupWindow {

        @SuppressLint("InflateParams")
        public PopupWindows(final Context mContext, View parent) {

            final View view = View.inflate(mContext, R.layout.tao_pop_phone, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            update();

            TextView xiangCode = view.findViewById(R.id.pop_kefu_code_tv);
            Button tellBt = view.findViewById(R.id.pop_kefu_tell_bt);
            Button cancelBt = view.findViewById(R.id.pop_kefu_cancel_bt);
            RelativeLayout otherRly = view.findViewById(R.id.pop_phone_other_rly);
            TextView tleeTv = view.findViewById(R.id.tell_pop_miaoshu_tv);
            xiangCode.setText(alert_title);
            tleeTv.setText(alert_subtitle);
            tellBt.setText(alery_button);

            tellBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From Android 6.0 the CALL_PHONE permission is requested at runtime. A denial
                    // only shows a toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CALL_PHONE)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        phoneCall();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ViewInject.toast("没有电话权限");
                                    }
                                });
                    } else {
                        phoneCall();
                    }
                }
            });

            otherRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {

                    // ACTION_UP above the top edge of the content area counts as an outside tap
                    // and dismisses. The listener consumes every touch either way.
                    int height = view.findViewById(R.id.pop_tao_content_rly).getTop();
                    int y = (int) arg1.getY();
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    //===============================================================

    public class LijianPopupWindows extends PopupWindow {

        /**
         * Rules and red-packet popup in four modes. "A" shows the rules with a login button, "B"
         * the new-user success, "C" the failure, and "D" the rules with no button. Callers show it
         * after construction.
         */
        @SuppressLint("InflateParams")
        public LijianPopupWindows(final Context mContext, final View parent, final String zimu) {

            final View view = View.inflate(mContext, R.layout.pop_taodetail_lijian, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            update();

            TextView titletv = view.findViewById(R.id.lijian_title_tv);
            TextView title1Tv = view.findViewById(R.id.pop_tops_title);
            Button sbt = view.findViewById(R.id.zixun_bt);

            if ("A".equals(zimu)) {
                sbt.setVisibility(View.VISIBLE);
                titletv.setText("立减规则");
                title1Tv.setText(mNewLijianAlert);
            } else if ("B".equals(zimu)) {
                sbt.setVisibility(View.VISIBLE);
                titletv.setText("领取成功");
                sbt.setText("确定");
                title1Tv.setText("恭喜！您成功领取新人立减红包，下单时可选择使用代金券为您立减。点击我的_我的代金券可查看您的代金券");
                // Mode "B" writes the new-user flag, so getUserInfoIsShow picks "C" afterwards.
                Cfg.saveStr(mContext, "isshownewuser", "1");
            } else if ("C".equals(zimu)) {
                sbt.setVisibility(View.VISIBLE);
                titletv.setText("Sorry~");
                sbt.setText("确定");
                title1Tv.setText("领取红包失败，您此前可能注册过星禾账号，或非手机号注册。");
            } else if ("D".equals(zimu)) {
                sbt.setVisibility(View.GONE);
                titletv.setText("立减规则");
                title1Tv.setText(mNewLijianAlert);
            }

            sbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In "B" and "C" the button only closes the popup. In "A" it opens the
                    // login-back screen for result 888 and then closes. In "D" the button is
                    // hidden.
                    if ("B".equals(zimu) || "C".equals(zimu)) {
                        dismiss();
                    } else {
                        Intent it3 = new Intent();
                        it3.setClass(mContex, LoginBackActivity.class);
                        startActivityForResult(it3, 888);
                        dismiss();
                    }
                }
            });

            RelativeLayout coslerly = view.findViewById(R.id.colse_rly);
            coslerly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Same outside-tap rule as the phone popup: ACTION_UP above the content area
            // dismisses.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {

                    int height = view.findViewById(R.id.pop_tao_content_rly).getTop();
                    int y = (int) arg1.getY();
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }
}
