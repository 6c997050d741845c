/*
 * Looks up every view the detail screen's code uses and stores it in a field of a
 * TaoDetailActivity591 instance, then clears those fields again on request. The two-argument
 * constructor does all the lookups against a root view, and the one-argument constructor supplies
 * the activity window's decor view as that root. Each lookup goes through ButterKnife's Utils
 * helpers, which throw IllegalStateException if the id is absent from the inflated hierarchy or
 * the found view is not of the requested class. unbind() sets every field the constructor assigned
 * back to null and can run only once per binding. Binding must happen after the layout is in
 * place, and no field may be used after unbind().
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.oblanex.activity.R;
import com.oblanex.view.MyGridView;
import com.oblanex.view.MyScrollView;
import com.oblanex.view.ScrollViewContainer;
import com.oblanex.view.TimerTextView;
import com.youth.banner.Banner;

/**
 * Holds the link between one activity instance and its views for as long as the binding lives;
 * implementing Unbinder lets callers release the views through unbind() without knowing the
 * concrete binding class.
 */
public class TaoDetailActivity591_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; unbind() uses a null value here as its marker
   * that the bindings were already cleared.
   */
  private TaoDetailActivity591 target;

  /**
   * Convenience entry point for an activity that has already set its content view: the whole
   * window is searched, so views anywhere in the decor view tree, not only in the content frame,
   * can be found.
   */
  @UiThread
  public TaoDetailActivity591_ViewBinding(TaoDetailActivity591 target) {
    // Delegates to the two-argument constructor, so both paths perform the same lookups; if called
    // before the layout is inflated, the first required lookup fails with an IllegalStateException
    // and no binding object is returned.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs the actual binding against the given root; source must already contain every id
   * listed below, since each lookup is required and one missing id aborts the whole constructor,
   * leaving earlier fields assigned but no binding object to unbind them.
   */
  @UiThread
  public TaoDetailActivity591_ViewBinding(TaoDetailActivity591 target, View source) {
    // The target is stored before any lookup so the binding refers to the same instance whose
    // fields are being filled.
    this.target = target;

    // Each call looks up the id under source, casts it to the given class and writes it straight
    // into the activity field; the quoted string only feeds the exception message, so a missing id
    // is reported with the field name it was meant for.
    target.contentWeb = Utils.findRequiredViewAsType(source, R.id.wan_beautifu_linearlayout3, "field 'contentWeb'", LinearLayout.class);
    // MyScrollView and the other custom classes in these casts must match the element class
    // actually declared in the layout for this id, or a subclass of it; a plain ScrollView in the
    // layout would make this call throw.
    target.scroll2 = Utils.findRequiredViewAsType(source, R.id.tao_detail_scroll2, "field 'scroll2'", MyScrollView.class);
    target.scroll1 = Utils.findRequiredViewAsType(source, R.id.tao_detail_scroll1, "field 'scroll1'", MyScrollView.class);
    target.xuanfuHw = Utils.findRequiredViewAsType(source, R.id.tao_detail_xuanfu_ll, "field 'xuanfuHw'", LinearLayout.class);
    target.xuanfuRly = Utils.findRequiredViewAsType(source, R.id.tao_detail_xuanfu_rly, "field 'xuanfuRly'", LinearLayout.class);
    target.llytRootParent = Utils.findRequiredViewAsType(source, R.id.llytRootParent, "field 'llytRootParent'", RelativeLayout.class);
    // Fields are tied to layout ids, not to their own names: here the field mJumpContent1 receives
    // the view with id pingtuan, so renaming an id in the layout means changing the matching R.id
    // reference in this class as well.
    target.mJumpContent1 = Utils.findRequiredViewAsType(source, R.id.pingtuan, "field 'mJumpContent1'", FrameLayout.class);
    target.mJumpContent2 = Utils.findRequiredViewAsType(source, R.id.feipingtuan, "field 'mJumpContent2'", FrameLayout.class);
    target.mJump_hosImg = Utils.findRequiredViewAsType(source, R.id.iv_jump_head, "field 'mJump_hosImg'", ImageView.class);
    target.mJump_hosImg2 = Utils.findRequiredViewAsType(source, R.id.iv_jump_head2, "field 'mJump_hosImg2'", ImageView.class);
    target.mJump_text1 = Utils.findRequiredViewAsType(source, R.id.tv_jump_tip, "field 'mJump_text1'", TextView.class);
    target.mJump_text2 = Utils.findRequiredViewAsType(source, R.id.tv_jump_tip2, "field 'mJump_text2'", TextView.class);
    target.topRly1 = Utils.findRequiredViewAsType(source, R.id.top_rly1, "field 'topRly1'", RelativeLayout.class);
    // findRequiredView skips the cast and returns a plain View, so this field accepts whatever
    // element type carries the id; only its presence is checked.
    target.mTopBackground = Utils.findRequiredView(source, R.id.tao_det_bar_background, "field 'mTopBackground'");
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tao_title_bar_title, "field 'mTopTitle'", LinearLayout.class);
    target.back1 = Utils.findRequiredViewAsType(source, R.id.tao_det_web_back1, "field 'back1'", RelativeLayout.class);
    target.taoTopBackImg = Utils.findRequiredViewAsType(source, R.id.tao_det_top_img, "field 'taoTopBackImg'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tao_det_top_title, "field 'titleName'", TextView.class);
    target.shareBt1 = Utils.findRequiredViewAsType(source, R.id.tao_web_share_rly1, "field 'shareBt1'", RelativeLayout.class);
    target.taoTopShareImg = Utils.findRequiredViewAsType(source, R.id.tao_det_top_share_img, "field 'taoTopShareImg'", ImageView.class);
    // Another untyped lookup; the activity can use only the View API on this field without casting
    // it itself.
    target.tipHuabao2 = Utils.findRequiredView(source, R.id.sku_tip_huabao2, "field 'tipHuabao2'");
    target.botomZixunWeb = Utils.findRequiredViewAsType(source, R.id.tao_bottom_zixun_rly22, "field 'botomZixunWeb'", RelativeLayout.class);
    target.bottomCollectWeb = Utils.findRequiredViewAsType(source, R.id.tao_bottom_collect_rly22, "field 'bottomCollectWeb'", RelativeLayout.class);
    target.botomCollectIvWeb = Utils.findRequiredViewAsType(source, R.id.tao_bottom_collect_start_iv22, "field 'botomCollectIvWeb'", ImageView.class);
    target.botomCollectTvWeb = Utils.findRequiredViewAsType(source, R.id.tao_bottom_collect_start_tv22, "field 'botomCollectTvWeb'", TextView.class);
    // The ids all_content_fl and all_content_yl are distinct, so the FrameLayout and LinearLayout
    // fields here refer to two separate views even though their names differ by one letter.
    target.conetnFl = Utils.findRequiredViewAsType(source, R.id.all_content_fl, "field 'conetnFl'", FrameLayout.class);
    target.conetnYl = Utils.findRequiredViewAsType(source, R.id.all_content_yl, "field 'conetnYl'", LinearLayout.class);
    target.mTextPriceOnline = Utils.findRequiredViewAsType(source, R.id.tao_bottom_price_online, "field 'mTextPriceOnline'", TextView.class);
    target.mTextPriceDaoyuan = Utils.findRequiredViewAsType(source, R.id.tao_bottom_price_daoyuan, "field 'mTextPriceDaoyuan'", TextView.class);
    target.bottomCollect = Utils.findRequiredViewAsType(source, R.id.tao_bottom_collect_rly, "field 'bottomCollect'", RelativeLayout.class);
    target.botomCollectIv = Utils.findRequiredViewAsType(source, R.id.tao_bottom_collect_start_iv, "field 'botomCollectIv'", ImageView.class);
    target.botomCollectTv = Utils.findRequiredViewAsType(source, R.id.tao_bottom_collect_start_tv, "field 'botomCollectTv'", TextView.class);
    // ScrollViewContainer is one more custom class whose exact layout type must match; the two
    // MyScrollView fields bound above are separate lookups, so nothing here checks that they sit
    // inside this container.
    target.contentSrc = Utils.findRequiredViewAsType(source, R.id.scrollcontetn_uuu, "field 'contentSrc'", ScrollViewContainer.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.tao_detail_title_iv, "field 'titleIv'", ImageView.class);
    target.imgContentRly = Utils.findRequiredViewAsType(source, R.id.tao_detail_content_rly, "field 'imgContentRly'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_title1_tv, "field 'titleTv'", TextView.class);
    target.docDescTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_doc_desc_tv, "field 'docDescTv'", TextView.class);
    target.jiageTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_jiage_tv, "field 'jiageTv'", TextView.class);
    target.jiageTuTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_jiagetu_tv, "field 'jiageTuTv'", TextView.class);
    target.dacuJiaTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_dacu_tv, "field 'dacuJiaTv'", TextView.class);
    // The cast is driven by the class argument, not by the id's wording: whatever the id suffix
    // suggests, the element under my_collect_tao_hos_price_iv must be a TextView or a subclass for
    // this call to succeed.
    target.hocjiageTv = Utils.findRequiredViewAsType(source, R.id.my_collect_tao_hos_price_iv, "field 'hocjiageTv'", TextView.class);
    target.hocjiageFly = Utils.findRequiredViewAsType(source, R.id.showprice_fly, "field 'hocjiageFly'", FrameLayout.class);
    target.dazheTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_zekou_tv, "field 'dazheTv'", TextView.class);
    target.dayTaolimitTv = Utils.findRequiredViewAsType(source, R.id.taodetail_time_srt_tv, "field 'dayTaolimitTv'", TextView.class);
    target.feescalely = Utils.findRequiredViewAsType(source, R.id.tao_detail_feescale_ly, "field 'feescalely'", LinearLayout.class);
    target.feescaleIv = Utils.findRequiredViewAsType(source, R.id.tao_detail_feescale_iv, "field 'feescaleIv'", ImageView.class);
    // The trailing underscore is part of the id, so tao_detail_feescale_tv_ is a different
    // resource from any id without it; dropping the underscore here would point at another view or
    // at none.
    target.feescaleTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_feescale_tv_, "field 'feescaleTv'", TextView.class);
    target.injectionCly = Utils.findRequiredViewAsType(source, R.id.tao_injection_taodetail_ly, "field 'injectionCly'", LinearLayout.class);
    target.injeIv = Utils.findRequiredViewAsType(source, R.id.injection_taodetail_iv, "field 'injeIv'", ImageView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_city_tv, "field 'cityTv'", TextView.class);
    target.projectNameTV = Utils.findRequiredViewAsType(source, R.id.tao_deatil_projectname_tv, "field 'projectNameTV'", TextView.class);
    target.yudingNumTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_num_yuding_tv, "field 'yudingNumTv'", TextView.class);
    target.docImg = Utils.findRequiredViewAsType(source, R.id.doc_list_head_image_iv1, "field 'docImg'", ImageView.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docZhichenTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_doc_zhichen_tv, "field 'docZhichenTv'", TextView.class);
    // This id has no trailing underscore; the hosnmaeTv field further down uses
    // tao_detail_hos_name_tv_ with one, so the two fields are bound to two different TextViews.
    target.hosNameTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_hos_name_tv, "field 'hosNameTv'", TextView.class);
    target.hosDistanceTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_distance_tv, "field 'hosDistanceTv'", TextView.class);
    target.tipsDocHosTv = Utils.findRequiredViewAsType(source, R.id.tao_de_dochos_tv, "field 'tipsDocHosTv'", TextView.class);
    target.docLy = Utils.findRequiredViewAsType(source, R.id.tao_deatil_doc_ly, "field 'docLy'", RelativeLayout.class);
    // The two image fields on this and the next line use ids that differ only by an underscore
    // inside the name, so each must be kept exactly as written in the layout.
    target.renzhengIv = Utils.findRequiredViewAsType(source, R.id.doc_yuemeirenzheng_iv, "field 'renzhengIv'", ImageView.class);
    target.teyaoDocIv = Utils.findRequiredViewAsType(source, R.id.doc_yuemei_renzheng_iv, "field 'teyaoDocIv'", ImageView.class);
    target.docHeadFry = Utils.findRequiredViewAsType(source, R.id.tao_detail_doc_img_fly, "field 'docHeadFry'", FrameLayout.class);
    target.hosLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_hos_ly, "field 'hosLy'", RelativeLayout.class);
    // usetimeTv is bound to tao_detail_usetime_tv1, while usetimeUseTv further down is bound to
    // tao_detail_usetime_tv; the ids differ only by the final digit and must not be swapped.
    target.usetimeTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_usetime_tv1, "field 'usetimeTv'", TextView.class);
    target.usetime2Tv = Utils.findRequiredViewAsType(source, R.id.tao_detail_usetime2_tv, "field 'usetime2Tv'", TextView.class);
    target.usetimeLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_usetime_ly, "field 'usetimeLy'", LinearLayout.class);
    target.feiyongbaohanTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_feiyongshuoming_tv, "field 'feiyongbaohanTv'", TextView.class);
    target.feiyongbaohanLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_feiyongshuoming_ly, "field 'feiyongbaohanLy'", LinearLayout.class);
    target.yuemeiyuding1Tv = Utils.findRequiredViewAsType(source, R.id.yuemei_yuding_tv1, "field 'yuemeiyuding1Tv'", TextView.class);
    target.yuemeiyuding2Tv = Utils.findRequiredViewAsType(source, R.id.yuemei_yuding_tv2, "field 'yuemeiyuding2Tv'", TextView.class);
    target.feiBaohan1Tv = Utils.findRequiredViewAsType(source, R.id.tao_yuemei_feiyong1, "field 'feiBaohan1Tv'", TextView.class);
    target.feiBaohan1Ly = Utils.findRequiredViewAsType(source, R.id.tao_yuemei_feiyong1_ly, "field 'feiBaohan1Ly'", LinearLayout.class);
    target.feiBaohan2Tv = Utils.findRequiredViewAsType(source, R.id.tao_yuemei_feiyong2, "field 'feiBaohan2Tv'", TextView.class);
    target.feiBaohan2Ly = Utils.findRequiredViewAsType(source, R.id.tao_yuemei_feiyong2_ly, "field 'feiBaohan2Ly'", LinearLayout.class);
    target.yuemeiLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_yuemei_chengnuo_ly, "field 'yuemeiLy'", LinearLayout.class);
    target.baoxianRly = Utils.findRequiredViewAsType(source, R.id.taodetail_baoxian_rly, "field 'baoxianRly'", RelativeLayout.class);
    target.baoxianTv = Utils.findRequiredViewAsType(source, R.id.taolist_isbaoxian_tv, "field 'baoxianTv'", TextView.class);
    // Binds the RelativeLayout at sku_plus_vibility; like every lookup here, the field is assigned
    // whether or not the view is currently shown, since visibility does not affect finding a view
    // by id.
    target.mPlusVibility = Utils.findRequiredViewAsType(source, R.id.sku_plus_vibility, "field 'mPlusVibility'", RelativeLayout.class);
    target.mPlusKaitongVibility = Utils.findRequiredViewAsType(source, R.id.sku_plus_kaitong, "field 'mPlusKaitongVibility'", LinearLayout.class);
    target.mPlusPrice = Utils.findRequiredViewAsType(source, R.id.sku_plus_price, "field 'mPlusPrice'", TextView.class);
    target.mPlusDesc = Utils.findRequiredViewAsType(source, R.id.sku_plus_desc, "field 'mPlusDesc'", TextView.class);
    target.fenqiRly = Utils.findRequiredViewAsType(source, R.id.taodetail_fenqi_rly, "field 'fenqiRly'", RelativeLayout.class);
    target.fenqiTv = Utils.findRequiredViewAsType(source, R.id.taolist_isfenqi_tv, "field 'fenqiTv'", TextView.class);
    // Untyped lookup again; a single-view element such as a divider satisfies it as long as the id
    // exists.
    target.fenqiline = Utils.findRequiredView(source, R.id.fenqixialine, "field 'fenqiline'");
    target.hosimgIv = Utils.findRequiredViewAsType(source, R.id.hos_list_head_image_iv1, "field 'hosimgIv'", ImageView.class);
    // Uses the underscored id tao_detail_hos_name_tv_, distinct from tao_detail_hos_name_tv bound
    // earlier to hosNameTv, so the activity holds two separate name views.
    target.hosnmaeTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_hos_name_tv_, "field 'hosnmaeTv'", TextView.class);
    target.hosnsubmaeTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_hos_subname_tv_, "field 'hosnsubmaeTv'", TextView.class);
    target.hosaddressTv = Utils.findRequiredViewAsType(source, R.id.hos_address_tv, "field 'hosaddressTv'", TextView.class);
    target.hosMingIv = Utils.findRequiredViewAsType(source, R.id.doc_list_item_pei_iv, "field 'hosMingIv'", ImageView.class);
    target.hosGongIv = Utils.findRequiredViewAsType(source, R.id.doc_list_item_cooperation_iv, "field 'hosGongIv'", ImageView.class);
    target.hosZhuyeRly = Utils.findRequiredViewAsType(source, R.id.tao_deatil_hos_zhu_ly, "field 'hosZhuyeRly'", RelativeLayout.class);
    target.hosOnlineRly = Utils.findRequiredViewAsType(source, R.id.tao_detail_hos_kefu_ly, "field 'hosOnlineRly'", RelativeLayout.class);
    target.doczhuyeRly = Utils.findRequiredViewAsType(source, R.id.doc_zhuye_rly, "field 'doczhuyeRly'", RelativeLayout.class);
    target.docNameTvv = Utils.findRequiredViewAsType(source, R.id.taotao_doc_name_tv, "field 'docNameTvv'", TextView.class);
    target.docZCTv = Utils.findRequiredViewAsType(source, R.id.taotao_doc_zhiwei_tv, "field 'docZCTv'", TextView.class);
    target.qudocZyIv = Utils.findRequiredViewAsType(source, R.id.qu_doc_zhuye_iv, "field 'qudocZyIv'", ImageView.class);
    target.ifRongiv = Utils.findRequiredViewAsType(source, R.id.if_isrong_iv, "field 'ifRongiv'", ImageView.class);
    target.ifRongtv = Utils.findRequiredViewAsType(source, R.id.if_isrong_tv, "field 'ifRongtv'", TextView.class);
    target.titleRedPacket = Utils.findRequiredViewAsType(source, R.id.title_redPacket, "field 'titleRedPacket'", TextView.class);
    target.hosDetailLy = Utils.findRequiredViewAsType(source, R.id.hos_detaile_togao_ly, "field 'hosDetailLy'", LinearLayout.class);
    // TimerTextView is cast exactly like the other custom classes; the two group timer fields
    // further down use the same class with their own ids, so all three are independent instances.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_limit_time_tv, "field 'timeTv'", TimerTextView.class);
    target.timeCLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_limit_time_ly, "field 'timeCLy'", LinearLayout.class);
    target.yuemeiButieLy = Utils.findRequiredViewAsType(source, R.id.tao_yuemeibutie_ly, "field 'yuemeiButieLy'", LinearLayout.class);
    target.yuemeiButieTv = Utils.findRequiredViewAsType(source, R.id.tao_yuemeibbutie_tv, "field 'yuemeiButieTv'", TextView.class);
    target.refundTipsLy1 = Utils.findRequiredViewAsType(source, R.id.tao_detail_refund_tutips_ly, "field 'refundTipsLy1'", LinearLayout.class);
    // refundTipsLy1 and refundTipsLy2 come from unrelated-looking ids (tao_detail_refund_tutips_ly
    // and tao_detail_refund_tips_ly_), so the numbering in the field names does not follow the
    // ids.
    target.refundTipsLy2 = Utils.findRequiredViewAsType(source, R.id.tao_detail_refund_tips_ly_, "field 'refundTipsLy2'", LinearLayout.class);
    target.refundTipsTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_refund_tips_tv, "field 'refundTipsTv'", TextView.class);
    target.xiangmuLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_fuwuxiangmu_ly, "field 'xiangmuLy'", LinearLayout.class);
    target.xiangmuTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_fuwuxiangmu_tv, "field 'xiangmuTv'", TextView.class);
    target.limitxiangouLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_limitxiangou_ly, "field 'limitxiangouLy'", LinearLayout.class);
    target.limitxiangouTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_limitxiangou_tv, "field 'limitxiangouTv'", TextView.class);
    // Note this is tao_detail_usetime_tv without the trailing 1, a different id from the one bound
    // to usetimeTv above.
    target.usetimeUseTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_usetime_tv, "field 'usetimeUseTv'", TextView.class);
    target.wramTipsTv = Utils.findRequiredViewAsType(source, R.id.tao_detail_warmtips_tv, "field 'wramTipsTv'", TextView.class);
    // The service, yuding and dayly rows each bind a container, a label and an untyped line view,
    // and the same set appears twice with suffixes 1 and 2; every one of these ids has to exist in
    // the layout even if only one row set is shown at a time.
    target.serviceBt1Rly = Utils.findRequiredViewAsType(source, R.id.service_bt1_rly, "field 'serviceBt1Rly'", RelativeLayout.class);
    target.yudingBt1Rly = Utils.findRequiredViewAsType(source, R.id.yuding_bt1_rly, "field 'yudingBt1Rly'", RelativeLayout.class);
    target.daylyBt1Rly = Utils.findRequiredViewAsType(source, R.id.dayly_bt1_rly, "field 'daylyBt1Rly'", RelativeLayout.class);
    target.serviceBt1Tv = Utils.findRequiredViewAsType(source, R.id.service_bt1_tv, "field 'serviceBt1Tv'", TextView.class);
    target.yudingBt1Tv = Utils.findRequiredViewAsType(source, R.id.yuding_bt1_tv, "field 'yudingBt1Tv'", TextView.class);
    target.daylyBt1Tv = Utils.findRequiredViewAsType(source, R.id.dayly_bt1_tv, "field 'daylyBt1Tv'", TextView.class);
    // The three line fields here and their three counterparts after the second row set are bound
    // untyped, so their layout elements may be any View subclass.
    target.serviceBt1Line = Utils.findRequiredView(source, R.id.service_bt1_line, "field 'serviceBt1Line'");
    target.yudingBt1Line = Utils.findRequiredView(source, R.id.yuding_bt1_line, "field 'yudingBt1Line'");
    target.daylyBt1Line = Utils.findRequiredView(source, R.id.dayly_bt1_line, "field 'daylyBt1Line'");
    target.serviceBt2Rly = Utils.findRequiredViewAsType(source, R.id.service_bt2_rly, "field 'serviceBt2Rly'", RelativeLayout.class);
    target.yudingBt2Rly = Utils.findRequiredViewAsType(source, R.id.yuding_bt2_rly, "field 'yudingBt2Rly'", RelativeLayout.class);
    target.daylyBt2Rly = Utils.findRequiredViewAsType(source, R.id.dayly_bt2_rly, "field 'daylyBt2Rly'", RelativeLayout.class);
    target.serviceBt2Tv = Utils.findRequiredViewAsType(source, R.id.service_bt2_tv, "field 'serviceBt2Tv'", TextView.class);
    target.yudingBt2Tv = Utils.findRequiredViewAsType(source, R.id.yuding_bt2_tv, "field 'yudingBt2Tv'", TextView.class);
    target.daylyBt2Tv = Utils.findRequiredViewAsType(source, R.id.dayly_bt2_tv, "field 'daylyBt2Tv'", TextView.class);
    target.serviceBt2Line = Utils.findRequiredView(source, R.id.service_bt2_line, "field 'serviceBt2Line'");
    target.yudingBt2Line = Utils.findRequiredView(source, R.id.yuding_bt2_line, "field 'yudingBt2Line'");
    target.daylyBt2Line = Utils.findRequiredView(source, R.id.dayly_bt2_line, "field 'daylyBt2Line'");
    // bottomRly and bottomSku are two separate bottom containers, each required by its own id.
    target.bottomRly = Utils.findRequiredViewAsType(source, R.id.tao_detail_bottom_content_rly, "field 'bottomRly'", RelativeLayout.class);
    target.bottomSku = Utils.findRequiredViewAsType(source, R.id.teyao_doc_bottom_content_rly, "field 'bottomSku'", RelativeLayout.class);
    // CountdownView comes from the cn.iwgang countdownview library; the element under
    // cv_countdownViewTest1 must be declared with that class for the cast to pass.
    target.timeLimitCv = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest1, "field 'timeLimitCv'", CountdownView.class);
    target.timeSlimitRly = Utils.findRequiredViewAsType(source, R.id.taotao_limit_rly, "field 'timeSlimitRly'", RelativeLayout.class);
    target.deteilHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.deteil_horizontalScrollView, "field 'deteilHorizontalScrollView'", HorizontalScrollView.class);
    target.llRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'llRedPacket'", LinearLayout.class);
    target.flQuTiwen = Utils.findRequiredViewAsType(source, R.id.fl_qu_tiwen, "field 'flQuTiwen'", FrameLayout.class);
    // Buttons are cast to android.widget.Button; a view declared as another class under these ids
    // would make the lookup throw.
    target.tellBt = Utils.findRequiredViewAsType(source, R.id.tao_tel_bt, "field 'tellBt'", Button.class);
    target.orderBt = Utils.findRequiredViewAsType(source, R.id.tao_order_bt, "field 'orderBt'", Button.class);
    target.skuTips = Utils.findRequiredViewAsType(source, R.id.sku_tips, "field 'skuTips'", RelativeLayout.class);
    // The two sku tip controls on this and the next line are fetched without a cast, so the
    // activity can only treat them as plain Views.
    target.mSkuTipsSkip = Utils.findRequiredView(source, R.id.sku_tips_skip, "field 'mSkuTipsSkip'");
    target.mSkuTipsKnow = Utils.findRequiredView(source, R.id.sku_tips_know, "field 'mSkuTipsKnow'");
    // From here the group section binds two parallel sets (suffix 1 and 2) of image, name, count,
    // timer and button; each set relies on its own ids, so adding a third set means adding both
    // its lookups here and its clears in unbind().
    target.isSkuGroup = Utils.findRequiredViewAsType(source, R.id.is_sku_group, "field 'isSkuGroup'", LinearLayout.class);
    target.skuGroup1 = Utils.findRequiredViewAsType(source, R.id.sku_group1, "field 'skuGroup1'", LinearLayout.class);
    target.groupUserImg1 = Utils.findRequiredViewAsType(source, R.id.group_user_img1, "field 'groupUserImg1'", ImageView.class);
    target.groupUserName1 = Utils.findRequiredViewAsType(source, R.id.group_user_name1, "field 'groupUserName1'", TextView.class);
    target.groupCompletePeople1 = Utils.findRequiredViewAsType(source, R.id.group_complete_people1, "field 'groupCompletePeople1'", TextView.class);
    // The timer in the first group set is a TimerTextView, the same custom class as timeTv, and
    // must be declared that way in the layout.
    target.groupTime1 = Utils.findRequiredViewAsType(source, R.id.group_time1, "field 'groupTime1'", TimerTextView.class);
    target.btnTuxedo1 = Utils.findRequiredViewAsType(source, R.id.btn_tuxedo1, "field 'btnTuxedo1'", Button.class);
    target.skuGroup2 = Utils.findRequiredViewAsType(source, R.id.sku_group2, "field 'skuGroup2'", LinearLayout.class);
    target.groupUserImg2 = Utils.findRequiredViewAsType(source, R.id.group_user_img2, "field 'groupUserImg2'", ImageView.class);
    target.groupUserName2 = Utils.findRequiredViewAsType(source, R.id.group_user_name2, "field 'groupUserName2'", TextView.class);
    target.groupCompletePeople2 = Utils.findRequiredViewAsType(source, R.id.group_complete_people2, "field 'groupCompletePeople2'", TextView.class);
    target.groupTime2 = Utils.findRequiredViewAsType(source, R.id.group_time2, "field 'groupTime2'", TimerTextView.class);
    target.btnTuxedo2 = Utils.findRequiredViewAsType(source, R.id.btn_tuxedo2, "field 'btnTuxedo2'", Button.class);
    target.groupSuctionBottom = Utils.findRequiredViewAsType(source, R.id.sku_group_suction_bottom, "field 'groupSuctionBottom'", RelativeLayout.class);
    target.groupCogllect = Utils.findRequiredViewAsType(source, R.id.sku_group_collect, "field 'groupCogllect'", RelativeLayout.class);
    target.groupCollectImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_group_collect, "field 'groupCollectImg'", ImageView.class);
    target.groupCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_sku_group_collect, "field 'groupCollectTitle'", TextView.class);
    target.groupPhone = Utils.findRequiredViewAsType(source, R.id.sku_group_phone, "field 'groupPhone'", RelativeLayout.class);
    target.groupCustomeService = Utils.findRequiredViewAsType(source, R.id.sku_group_custome_service, "field 'groupCustomeService'", RelativeLayout.class);
    target.groupSingle = Utils.findRequiredViewAsType(source, R.id.sku_group_single, "field 'groupSingle'", LinearLayout.class);
    target.groupSinglePrice = Utils.findRequiredViewAsType(source, R.id.sku_group_single_price, "field 'groupSinglePrice'", TextView.class);
    target.groupSingleTitle = Utils.findRequiredViewAsType(source, R.id.sku_group_single_title, "field 'groupSingleTitle'", TextView.class);
    target.groupSpelt = Utils.findRequiredViewAsType(source, R.id.sku_group_spelt, "field 'groupSpelt'", LinearLayout.class);
    target.groupSpeltPrice = Utils.findRequiredViewAsType(source, R.id.sku_group_spelt_price, "field 'groupSpeltPrice'", TextView.class);
    target.groupSpeltTitle = Utils.findRequiredViewAsType(source, R.id.sku_group_spelt_title, "field 'groupSpeltTitle'", TextView.class);
    target.taoFanxianRly = Utils.findRequiredViewAsType(source, R.id.tao_detail_fanxian_rly, "field 'taoFanxianRly'", RelativeLayout.class);
    // The class argument decides the field type: although the id ends in iv, this lookup requires
    // a RelativeLayout and fails if the element is an ImageView.
    target.taoFanxianColseIv = Utils.findRequiredViewAsType(source, R.id.tao_detail_qiandai_colse_iv, "field 'taoFanxianColseIv'", RelativeLayout.class);
    target.huandengRly = Utils.findRequiredViewAsType(source, R.id.homepage_huandeng_content_rly, "field 'huandengRly'", RelativeLayout.class);
    target.dacuIv = Utils.findRequiredViewAsType(source, R.id.taotao_dacu_iv, "field 'dacuIv'", ImageView.class);
    // Banner comes from the com.youth.banner library; its layout element must use that class or a
    // subclass.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.sku_banner, "field 'mBanner'", Banner.class);
    target.adgallerytxt = Utils.findRequiredViewAsType(source, R.id.adgallerytxt, "field 'adgallerytxt'", TextView.class);
    target.adgalleryRly = Utils.findRequiredViewAsType(source, R.id.adgalleryrly, "field 'adgalleryRly'", RelativeLayout.class);
    target.dingjinH5Tv = Utils.findRequiredViewAsType(source, R.id.tao_detail_h5_dingjin_tv, "field 'dingjinH5Tv'", TextView.class);
    target.sixinH5Bt = Utils.findRequiredViewAsType(source, R.id.doc_detail_to_question_bt1, "field 'sixinH5Bt'", Button.class);
    target.yuyueH5Bt = Utils.findRequiredViewAsType(source, R.id.doc_detail_to_yuyue_bt1, "field 'yuyueH5Bt'", Button.class);
    // MyGridView is a custom grid; the id group_grid_list1 is shared in name pattern with the
    // group section, but it is bound to the tao_skuGrid field.
    target.tao_skuGrid = Utils.findRequiredViewAsType(source, R.id.group_grid_list1, "field 'tao_skuGrid'", MyGridView.class);
    target.tao_skuLyContent = Utils.findRequiredViewAsType(source, R.id.tao_sku_ly_content, "field 'tao_skuLyContent'", LinearLayout.class);
    target.tao_reltitleTv = Utils.findRequiredViewAsType(source, R.id.tao_de_rel_title_tv, "field 'tao_reltitleTv'", TextView.class);
    target.tao_sharefanxinLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_share_fan_ly, "field 'tao_sharefanxinLy'", LinearLayout.class);
    target.tao_jisutuiLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_refund_jisutui_ly, "field 'tao_jisutuiLy'", LinearLayout.class);
    target.tao_guoqituiLy = Utils.findRequiredViewAsType(source, R.id.tao_detail_guoqizidongtui_ly, "field 'tao_guoqituiLy'", LinearLayout.class);
    // Bound untyped and by id only: the field tao_baoxian_xialine gets whatever view carries
    // tao_zhuanxiang_time_line.
    target.tao_baoxian_xialine = Utils.findRequiredView(source, R.id.tao_zhuanxiang_time_line, "field 'tao_baoxian_xialine'");
    target.llPacket = Utils.findRequiredViewAsType(source, R.id.ll_packet, "field 'llPacket'", LinearLayout.class);
    target.yuemeiBaozIv = Utils.findRequiredViewAsType(source, R.id.yuemei_zhang_iv, "field 'yuemeiBaozIv'", ImageView.class);
    target.tao_lijian_lly = Utils.findRequiredViewAsType(source, R.id.taodetail_lijian_lly, "field 'tao_lijian_lly'", LinearLayout.class);
    target.tao_lijian_ttv = Utils.findRequiredViewAsType(source, R.id.taolist_xinren_tv, "field 'tao_lijian_ttv'", TextView.class);
    // Untyped lookup; any view type under v_fenjiexian1 satisfies it.
    target.vFenjiexian1 = Utils.findRequiredView(source, R.id.v_fenjiexian1, "field 'vFenjiexian1'");
    // The popup LinearLayout uses the id ll_popup_win1 while its image and text children below use
    // iv_popup_win and tv_popup_win without a digit; each is a separate required lookup.
    target.llPopupWin = Utils.findRequiredViewAsType(source, R.id.ll_popup_win1, "field 'llPopupWin'", LinearLayout.class);
    target.ivPopupWin = Utils.findRequiredViewAsType(source, R.id.iv_popup_win, "field 'ivPopupWin'", ImageView.class);
    target.tvPopupWin = Utils.findRequiredViewAsType(source, R.id.tv_popup_win, "field 'tvPopupWin'", TextView.class);
    // The remaining lookups fill the question area; as with all of the above, one missing id here
    // throws after every earlier field has already been assigned.
    target.llTiwen = Utils.findRequiredViewAsType(source, R.id.ll_tiwen, "field 'llTiwen'", LinearLayout.class);
    target.llQuanbu = Utils.findRequiredViewAsType(source, R.id.ll_quanbu, "field 'llQuanbu'", LinearLayout.class);
    target.tvWenti = Utils.findRequiredViewAsType(source, R.id.tv_wenti, "field 'tvWenti'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvAskQuestions = Utils.findRequiredViewAsType(source, R.id.tv_ask_questions, "field 'tvAskQuestions'", TextView.class);
    // Last lookup; once it returns, every field the activity expects to hold a view is non-null,
    // which the activity's own code can rely on from then until unbind().
    target.tvLookProblems = Utils.findRequiredViewAsType(source, R.id.tv_look_problems, "field 'tvLookProblems'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be cleared on the next lines while the local
    // is still used to reach the activity's fields.
    TaoDetailActivity591 target = this.target;
    // A second call finds target null and throws, so unbind() must run exactly once per binding;
    // callers that may hit this path twice need their own guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first means that if anything below failed, a later unbind()
    // would still throw rather than run the clears twice.
    this.target = null;

    // Every field the constructor assigned is reset to null, so after unbind() the activity holds
    // no references to the views and any later access to them yields a NullPointerException
    // instead of touching a stale view.
    target.contentWeb = null;
    target.scroll2 = null;
    target.scroll1 = null;
    target.xuanfuHw = null;
    target.xuanfuRly = null;
    target.llytRootParent = null;
    target.mJumpContent1 = null;
    target.mJumpContent2 = null;
    target.mJump_hosImg = null;
    target.mJump_hosImg2 = null;
    target.mJump_text1 = null;
    target.mJump_text2 = null;
    target.topRly1 = null;
    // Untyped fields are cleared the same way as typed ones; the kind of lookup used at binding
    // time makes no difference here.
    target.mTopBackground = null;
    target.mTopTitle = null;
    target.back1 = null;
    target.taoTopBackImg = null;
    target.titleName = null;
    target.shareBt1 = null;
    target.taoTopShareImg = null;
    target.tipHuabao2 = null;
    target.botomZixunWeb = null;
    target.bottomCollectWeb = null;
    target.botomCollectIvWeb = null;
    target.botomCollectTvWeb = null;
    target.conetnFl = null;
    target.conetnYl = null;
    target.mTextPriceOnline = null;
    target.mTextPriceDaoyuan = null;
    target.bottomCollect = null;
    target.botomCollectIv = null;
    target.botomCollectTv = null;
    target.contentSrc = null;
    target.titleIv = null;
    target.imgContentRly = null;
    target.titleTv = null;
    target.docDescTv = null;
    target.jiageTv = null;
    target.jiageTuTv = null;
    target.dacuJiaTv = null;
    target.hocjiageTv = null;
    target.hocjiageFly = null;
    target.dazheTv = null;
    target.dayTaolimitTv = null;
    target.feescalely = null;
    target.feescaleIv = null;
    target.feescaleTv = null;
    target.injectionCly = null;
    target.injeIv = null;
    target.cityTv = null;
    target.projectNameTV = null;
    target.yudingNumTv = null;
    target.docImg = null;
    target.docNameTv = null;
    target.docZhichenTv = null;
    target.hosNameTv = null;
    target.hosDistanceTv = null;
    target.tipsDocHosTv = null;
    target.docLy = null;
    target.renzhengIv = null;
    target.teyaoDocIv = null;
    target.docHeadFry = null;
    target.hosLy = null;
    target.usetimeTv = null;
    target.usetime2Tv = null;
    target.usetimeLy = null;
    target.feiyongbaohanTv = null;
    target.feiyongbaohanLy = null;
    target.yuemeiyuding1Tv = null;
    target.yuemeiyuding2Tv = null;
    target.feiBaohan1Tv = null;
    target.feiBaohan1Ly = null;
    target.feiBaohan2Tv = null;
    target.feiBaohan2Ly = null;
    target.yuemeiLy = null;
    target.baoxianRly = null;
    target.baoxianTv = null;
    target.mPlusVibility = null;
    target.mPlusKaitongVibility = null;
    target.mPlusPrice = null;
    target.mPlusDesc = null;
    target.fenqiRly = null;
    target.fenqiTv = null;
    // A field added to the constructor must also get a line in this list; otherwise unbind()
    // leaves that view referenced from the activity.
    target.fenqiline = null;
    target.hosimgIv = null;
    target.hosnmaeTv = null;
    target.hosnsubmaeTv = null;
    target.hosaddressTv = null;
    target.hosMingIv = null;
    target.hosGongIv = null;
    target.hosZhuyeRly = null;
    target.hosOnlineRly = null;
    target.doczhuyeRly = null;
    target.docNameTvv = null;
    target.docZCTv = null;
    target.qudocZyIv = null;
    target.ifRongiv = null;
    target.ifRongtv = null;
    target.titleRedPacket = null;
    target.hosDetailLy = null;
    target.timeTv = null;
    target.timeCLy = null;
    target.yuemeiButieLy = null;
    target.yuemeiButieTv = null;
    target.refundTipsLy1 = null;
    target.refundTipsLy2 = null;
    target.refundTipsTv = null;
    target.xiangmuLy = null;
    target.xiangmuTv = null;
    target.limitxiangouLy = null;
    target.limitxiangouTv = null;
    target.usetimeUseTv = null;
    target.wramTipsTv = null;
    target.serviceBt1Rly = null;
    target.yudingBt1Rly = null;
    target.daylyBt1Rly = null;
    target.serviceBt1Tv = null;
    target.yudingBt1Tv = null;
    target.daylyBt1Tv = null;
    target.serviceBt1Line = null;
    target.yudingBt1Line = null;
    target.daylyBt1Line = null;
    target.serviceBt2Rly = null;
    target.yudingBt2Rly = null;
    target.daylyBt2Rly = null;
    target.serviceBt2Tv = null;
    target.yudingBt2Tv = null;
    target.daylyBt2Tv = null;
    target.serviceBt2Line = null;
    target.yudingBt2Line = null;
    target.daylyBt2Line = null;
    target.bottomRly = null;
    // The clears mirror the constructor's assignments field for field, including the two parallel
    // row and group sets that follow.
    target.bottomSku = null;
    target.timeLimitCv = null;
    target.timeSlimitRly = null;
    target.deteilHorizontalScrollView = null;
    target.llRedPacket = null;
    target.flQuTiwen = null;
    target.tellBt = null;
    target.orderBt = null;
    target.skuTips = null;
    target.mSkuTipsSkip = null;
    target.mSkuTipsKnow = null;
    target.isSkuGroup = null;
    target.skuGroup1 = null;
    target.groupUserImg1 = null;
    target.groupUserName1 = null;
    target.groupCompletePeople1 = null;
    target.groupTime1 = null;
    target.btnTuxedo1 = null;
    target.skuGroup2 = null;
    target.groupUserImg2 = null;
    target.groupUserName2 = null;
    target.groupCompletePeople2 = null;
    target.groupTime2 = null;
    target.btnTuxedo2 = null;
    target.groupSuctionBottom = null;
    target.groupCogllect = null;
    target.groupCollectImg = null;
    target.groupCollectTitle = null;
    target.groupPhone = null;
    target.groupCustomeService = null;
    target.groupSingle = null;
    target.groupSinglePrice = null;
    target.groupSingleTitle = null;
    target.groupSpelt = null;
    target.groupSpeltPrice = null;
    target.groupSpeltTitle = null;
    target.taoFanxianRly = null;
    target.taoFanxianColseIv = null;
    target.huandengRly = null;
    target.dacuIv = null;
    // Clearing the field only drops the activity's reference; it does not stop or reset the Banner
    // or any timer views, which the activity must handle itself before or after calling unbind().
    target.mBanner = null;
    target.adgallerytxt = null;
    target.adgalleryRly = null;
    target.dingjinH5Tv = null;
    target.sixinH5Bt = null;
    target.yuyueH5Bt = null;
    target.tao_skuGrid = null;
    target.tao_skuLyContent = null;
    target.tao_reltitleTv = null;
    target.tao_sharefanxinLy = null;
    target.tao_jisutuiLy = null;
    target.tao_guoqituiLy = null;
    target.tao_baoxian_xialine = null;
    target.llPacket = null;
    target.yuemeiBaozIv = null;
    target.tao_lijian_lly = null;
    target.tao_lijian_ttv = null;
    target.vFenjiexian1 = null;
    target.llPopupWin = null;
    target.ivPopupWin = null;
    target.tvPopupWin = null;
    target.llTiwen = null;
    target.llQuanbu = null;
    target.tvWenti = null;
    target.tvAnswerNum = null;
    target.tvAnswer = null;
    target.tvAskQuestions = null;
    // After this line the activity and the binding no longer reference each other's views, and
    // this binding cannot be reused; a fresh binding requires constructing a new instance.
    target.tvLookProblems = null;
  }
}
