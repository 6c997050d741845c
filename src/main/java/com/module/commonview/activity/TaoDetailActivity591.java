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

/**
 * These keys only mute IDE and compiler inspections for the whole class. They change nothing at
 * run time, and repeating a key has the same effect as listing it once.
 */
@SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored", "FieldCanBeLocal", "ConstantConditions", "ConstantConditions", "ConstantConditions", "UnusedAssignment", "FieldCanBeLocal", "FieldCanBeLocal", "FieldCanBeLocal", "unchecked", "FieldCanBeLocal", "FieldCanBeLocal", "UnusedAssignment", "FieldCanBeLocal", "FieldCanBeLocal", "FieldCanBeLocal"})
public class TaoDetailActivity591 extends YMBaseActivity {
    /** 购买id */
    public String taoid;
    // Kept apart from docid below. The two are separate fields, and writing one does not update
    // the other.
    private String docIdStr;
    private String docid;
    private String shareImgUrl;
    private List<TaoDetailData639.Alert> alert;
    private String mPhoneFen;

    // ButterKnife cannot inject into private or static fields, so every @BindView field here must
    // stay package-private or public. Each id must also exist in the inflated layout, or binding
    // fails for that required view.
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
    // Not the same view as docNameTv further down. This field binds taotao_doc_name_tv, and
    // docNameTv binds tao_detail_doc_name_tv.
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

    // The name ends in Iv, but the layout view for this id must be a RelativeLayout. Binding casts
    // to the declared field type, so a mismatch throws when binding.
    @BindView(R.id.tao_detail_qiandai_colse_iv)
    RelativeLayout taoFanxianColseIv;

    @BindView(R.id.tao_detail_fanxian_rly)
    RelativeLayout taoFanxianRly;
    @BindView(R.id.tao_detail_share_fan_ly)
    LinearLayout tao_sharefanxinLy;
    @BindView(R.id.showprice_fly)
    FrameLayout hocjiageFly;
    // The id ends in _iv, yet the field is a TextView, so the layout must hold a TextView or a
    // subclass under this id.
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

    // Declared only as View, so the layout may use any view class for this id without breaking the
    // cast.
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
    private TaoDetailData639 taoData;
    private String mU;
    private String mIs_seg;
    private BaoxianPopWindow baoxianPop;
    private ButtomDialogView buttomDialogView2 ;
    private String cateid;
    private String latitude;
    private String longitude;
    private String phone400;
    private MyShareBoardlistener myShareBoardlistener;
    private SharePictorial mPictorial;
    private ShareWechat mWechat;
    // The platform gives out one shared CookieManager per process. Changes made through this field
    // therefore reach every WebView in the app, not just this screen.
    private CookieManager cm;
    private TaoDetailShowPopupData taoDetailShowPopupData;
    @BindView(R.id.llytRootParent)
    RelativeLayout llytRootParent;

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
    // The layout must use the TimerTextView class itself or a subclass, not a plain TextView, for
    // both group timer ids.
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
    private String alert_subtitle;
    private String alert_title;
    private String alery_button;
    private BaseWebViewClientMessage baseWebViewClientMessage;
    @BindView(R.id.btn_tuxedo1)
    Button btnTuxedo1;
    @BindView(R.id.btn_tuxedo2)
    Button btnTuxedo2;
    // Has no @BindView, so ButterKnife never fills it. It stays null until code assigns it.
    Button cancelBt;
    @BindView(R.id.tao_detail_city_tv)
    TextView cityTv;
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
    // Not bound by annotation, so it is null until code creates or assigns the WebView. Check for
    // null before using it.
    private WebView docDetWeb;
    @BindView(R.id.tao_deatil_doc_ly)
    RelativeLayout docLy;
    // Binds tao_detail_doc_name_tv. Do not mix it up with docNameTvv, which binds a different id.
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
    // Binds tao_detail_hos_name_tv. hosnmaeTv binds the similar id with a trailing underscore, so
    // the two are distinct views.
    @BindView(R.id.tao_detail_hos_name_tv)
    TextView hosNameTv;
    @BindView(R.id.tao_deatil_hos_zhu_ly)
    RelativeLayout hosZhuyeRly;
    private String hos_userid;
    @BindView(R.id.hos_address_tv)
    TextView hosaddressTv;
    private String hosid;
    // Its id differs from hosNameTv only by the trailing underscore. Keep both ids when editing
    // the layout.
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
    private String isPaytype;
    private String is_rongyun;
    private KeFuData kefuData;
    private LijianPopupWindows lijianPop;
    @BindView(R.id.ll_packet)
    LinearLayout llPacket;
    @BindView(R.id.ll_quanbu)
    LinearLayout llQuanbu;
    // Public and bound, so code outside this class can reach it. It is still null until binding
    // has run.
    @BindView(R.id.ll_red_packet)
    public LinearLayout llRedPacket;
    // Typed as this exact activity class, so members of this screen can be reached through it
    // without a cast.
    private TaoDetailActivity591 mContex;
    private String mNewLijianAlert;
    private String mPostStr;
    private Animation mScalInAnimation1;
    private Animation mScalInAnimation2;
    private Animation mScalOutAnimation;
    private TaoDetailShowPopup mShowPopup;
    @BindView(R.id.tao_order_bt)
    Button orderBt;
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
    private String show_hospital;
    @BindView(R.id.doc_detail_to_question_bt1)
    Button sixinH5Bt;
    private String specialPrice;
    private String status;
    private TaoDetailWebViewClient taoDetailWebViewClient;
    private Tao_skuAdapter tao_skuAdapter;
    @BindView(R.id.group_grid_list1)
    MyGridView tao_skuGrid;
    @BindView(R.id.tao_sku_ly_content)
    LinearLayout tao_skuLyContent;
    @BindView(R.id.tao_tel_bt)
    Button tellBt;
}
