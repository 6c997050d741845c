package com.module.commonview.fragment;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.SpeltActivity;
import com.module.commonview.module.bean.SerMap;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.entity.CouponPriceInfo;
import com.oblanex.entity.CouponsData;
import com.oblanex.entity.GroupBean;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.entity.TaoUserCoupons;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.CountDownView;
import com.oblanex.view.DacuCountDownView;
import com.oblanex.view.TimerTextView;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TaoDeatailFragment extends YMBaseFragment {


    @BindView(R.id.sku_dacu_shenyu)
    TextView mSkuDacuShenyu;
    @BindView(R.id.sku_dacu_spec)
    TextView mSkuDacuSpec;
    @BindView(R.id.coupons_price_after_text)
    TextView mCouponsPriceAfterText;
    @BindView(R.id.coupons_price_after_tip)
    ImageView mCouponsPriceAfterTip;
    @BindView(R.id.coupons_price_after_plus_icon)
    ImageView mCouponsPriceAfterPlusIcon;
    @BindView(R.id.coupons_price_after_isgone)
    LinearLayout mCouponsPriceAfterIsGone;
    @BindView(R.id.sku_time_container)
    LinearLayout mSkuTimeContainer;
    @BindView(R.id.is_sku_group)
    LinearLayout mIsSkuGroup;

    @BindView(R.id.sku_group1)
    LinearLayout mSkuGroup1;

    @BindView(R.id.btn_tuxedo1)
    Button mBtnTuxedo1;
    @BindView(R.id.sku_group2)
    LinearLayout mSkuGroup2;
    @BindView(R.id.btn_tuxedo2)
    Button mBtnTuxedo2;

    @BindView(R.id.group_user_name1)
    TextView mGroupUserName1;
    @BindView(R.id.group_complete_people1)
    TextView mGroupCompletePeople1;
    @BindView(R.id.group_time1)
    TimerTextView mGroupTime1;
    @BindView(R.id.group_user_name2)
    TextView mGroupUserName2;
    @BindView(R.id.group_complete_people2)
    TextView mGroupCompletePeople2;
    @BindView(R.id.group_time2)
    TimerTextView mGroupTime2;
    @BindView(R.id.group_user_img1)
    ImageView mGroupUserImg1;

    @BindView(R.id.group_user_img2)
    ImageView mGroupUserImg2;
    @BindView(R.id.sku_dacu_background)
    ImageView mSkuDacuBackground;
    @BindView(R.id.sku_price_visorgone)
    LinearLayout mSkuPriceVisorgone;
    @BindView(R.id.sku_disscount)
    TextView mSkuDisscount;
    @BindView(R.id.sku_dachu_content)
    TextView mSkuDachuContent;
    @BindView(R.id.sku_dachu_container)
    RelativeLayout mSkuDachuContainer;
    @BindView(R.id.sku_act_container)
    LinearLayout mSkuActContainer;
    @BindView(R.id.sku_dacu_visorgone)
    RelativeLayout mSkuDacuVisorgone;
    @BindView(R.id.coupons_price_after_click)
    RelativeLayout mCouponsPriceAfterClick;
    @BindView(R.id.coupons_price_after_container)
    LinearLayout mCouponsPriceAfterContainer;
    @BindView(R.id.sku_dacu_price)
    TextView mSkuDacuPrice;
    @BindView(R.id.sku_dacu_price_desc)
    TextView mSkuDacuPriceDesc;
    @BindView(R.id.sku_dacu_typeprice)
    TextView mSkuDacuTypePrice;
    @BindView(R.id.sku_dachu_hosprice_visorgoen)
    LinearLayout mSkuDacuHospriceVisorgone;
    @BindView(R.id.sku_dacu_hosprice)
    TextView mSkuDacuHosprice;
    @BindView(R.id.sku_conpos_visorgone)
    LinearLayout mSkuConposVisorgone;
    @BindView(R.id.sku_hosprice_voiorgone)
    LinearLayout mSkuHsopriceVisorgone;
    @BindView(R.id.sku_common_price)
    TextView mSkuCommonPrice;

    @BindView(R.id.sku_common_spec)
    TextView mSkuCommonSpec;
    @BindView(R.id.sku_plus_visorgone)
    LinearLayout mSkuCommonPlusVisorgone;
    @BindView(R.id.sku_plus_price)
    TextView mSkuPlusPrice;
    @BindView(R.id.coupons_price_after_container2)
    LinearLayout mCouponsPriceAfterContainer2;
    @BindView(R.id.coupons_price_after_click2)
    RelativeLayout mCouponsPriceAfterClick2;
    @BindView(R.id.sku_hosprice)
    TextView mSkuHosprice;
    @BindView(R.id.sku_conpns_price)
    TextView mSkuConposPrice;
    @BindView(R.id.coupons_price_after_desc)
    TextView mCouponsPriceAfterDesc;
    @BindView(R.id.sku_shenyu)
    TextView mSkuShenyu;
    @BindView(R.id.sku_title)
    TextView mSkuTitle;
    @BindView(R.id.sku_low_price_txt)
    TextView mSkuLowPriceTxt;
    @BindView(R.id.sku_low_price_visorgone)
    FrameLayout mSkuLowPriceVisorgone;

    /**
     * Passed as the "source" extra when joining a group; it stays "0" unless changed from outside.
     */
    public String source = "0";


    private OnEventCallBack mOnEventCallBack;

    private String mSkuId;

    private String mStatus;

    private TaoDetailBean mTaoDetailBean;

    private TaoDetailBean.ProInfoBean proInfo;


    // 设置拼团样式
    private void setPintuanStyle() {

        String cn;
        String price ;
        String timeStr ;
        String nowTime ;
        String endTime ;
        String showStr ;
        String groupFlag ;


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

        groupFlag = groupInfo.getIs_group();
        String segFlag = regInfo.getIs_seg();
        String bigPromotionFlag = proInfo.getIsBigPromotion();// 是否是大促商品
        int couponType = couponPriceInfo.getCoupon_type();
        String bigPromotionTitle = "";
        // isShow picks the promotional layout over the plain one. isShowCoupon is set only in the
        // final fallback, where couponType <= 0 and the low price is empty, so the coupon hint can
        // appear only in the plain layout.
        int isShow = 0;
        int isShowCoupon = 0;  // 是否显示优惠券提示


        // The branches are checked in a fixed order and the first flag equal to "1" wins: group
        // buy, then seg price, then big promotion, then coupon type, then low price. A product
        // flagged both as a group buy and as a big promotion is shown only as a group buy.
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
            timeStr = regInfo.getTime_str();
            nowTime = regInfo.getNowTime();
            endTime = regInfo.getEndTime();
            bigPromotionTitle = regInfo.getBigPromotionTitle();
            mSkuLowPriceVisorgone.setVisibility(View.GONE);
            showStr = regInfo.getShow_str();
            isShow = 1;
        } else if ("1".equals(bigPromotionFlag)) {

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

            if (couponType > 0) { // 显示特惠价
                String price_discount = basedata.getPrice_discount();
                TaoDetailBean.MemberDataBean member_data1 = mTaoDetailBean.getMember_data();
                if(member_data1 != null){
                    String userIsMember = member_data1.getUser_is_member();
                    String memberPrice = member_data1.getMember_price();
                    // The order of these tests matters. Integer.parseInt is reached only after the
                    // price is non-empty, passes Utils.isNumber and the user is a member, so a
                    // non-numeric member price falls back to the discount price instead of
                    // throwing. A negative member price also falls back.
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
                if (!TextUtils.isEmpty(basedata.getZekou())) {
                    cn = basedata.getZekou() + "\u6298";
                    mSkuDisscount.setVisibility(View.VISIBLE);
                } else {
                    cn = "";
                    mSkuDisscount.setVisibility(View.GONE);
                }
                price = "";
                // A non-empty low price still switches to the promotional layout, with the
                // discount price and the low-price badge. Without it the fallback stays on the
                // plain layout.
                String lowPrice = mTaoDetailBean.getLow_price();
                if (TextUtils.isEmpty(lowPrice)) {
                    mSkuLowPriceVisorgone.setVisibility(View.GONE);
                    // The null check has to come before getMoney(). The hint needs a non-"0"
                    // amount and mStatus equal to "1". When it is set here, taoUseCoupons is known
                    // to be non-null later at the coupon-text block.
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
            // This is an empty string, not null, because bigPromotionTitle.trim() is called later
            // without a null check.
            bigPromotionTitle = "";
            showStr = basedata.getShow_str();
        }

        if (isShow != 0) {
            mSkuDacuVisorgone.setVisibility(View.VISIBLE); // 显示大促区域
            // 背景图片

            String bigPromotionImg = proInfo.getBigPromotionImg();
            // The placeholder and error drawables are the same local background, so an empty or
            // failing URL still leaves a background in place.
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


            // Assumes couponPriceInfo.getCoupons() is non-null; only getData() is null-checked. If
            // the desc list is missing or empty, the title gets an 8dp top margin. The plain
            // layout uses 4dp instead.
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


            // A positive coupon type shows the after-coupon price strip, and the price label
            // beside the main price is hidden.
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

                // Without member data, the after-coupon strip is hidden even though it was made
                // visible just above.
                if(member_data != null){
                    String memberPrice = member_data.getMember_price();
                    String userIsMember = member_data.getUser_is_member();
                    // The member price is parsed only when it is non-empty, and it must then be an
                    // integer string. A member with a price >= 0 gets the plus background and icon
                    // and a 3dp left margin. Everyone else gets the plain background, no icon and
                    // 7dp.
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

                        // The coupon price text is set for members and non-members alike, after
                        // the style has been chosen.
                        mCouponsPriceAfterDesc.setText(couponPriceInfo.getCouponPrice());
                        mCouponsPriceAfterText.setLayoutParams(nowPriceMargin);
                    }

                }else {
                    mCouponsPriceAfterIsGone.setVisibility(View.GONE);
                }


                String date_discount1 = basedata.getPrice();
                // The struck-through original price appears only for a positive integer price.
                // Empty, non-numeric, zero or negative values hide it.
                if(!EmptyUtils.isEmpty(date_discount1)&& Utils.isNumber(date_discount1)) {
                    int parseInt = Integer.parseInt(date_discount1);
                    if(parseInt > 0) {
                        mSkuDacuTypePrice.setVisibility(View.VISIBLE);
                        mSkuDacuTypePrice.setText("\u00a5" + date_discount1); // 原价
                        TextPaint paint = mSkuDacuTypePrice.getPaint();
                        // setFlags replaces every paint flag, so anti-aliasing has to be switched
                        // back on after it.
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                        paint.setAntiAlias(true); // 抗锯齿
                    }else {
                        mSkuDacuTypePrice.setVisibility(View.GONE);
                    }
                }else {

                    mSkuDacuTypePrice.setVisibility(View.GONE);
                }


            } else {
                // When there is no coupon type, the coupon strip is hidden. It comes back only for
                // a member whose member price parses to >= 0.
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
                            // Non-members see the label cn next to the price instead: the branch's
                            // price-type label, or the zekou discount label in the fallback. An
                            // empty cn hides it.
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


                // A group buy shows the single-purchase price in the type-price line. Other
                // products put the struck-through original price in the hosprice line, and only
                // when it parses to a positive integer.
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


            CouponsData data11 = couponPriceInfo.getCoupons().getData();
            if(data11 != null) {

                List<String> descs = data11.getDesc();
                if (CollectionUtils.isNotEmpty(descs)) {
                    // The container is cleared first so that repeated calls do not stack chips.
                    // Only the first two desc entries become chips: with 5 entries, 2 are shown.
                    mCouponsPriceAfterContainer.removeAllViews();
                    mCouponsPriceAfterClick.setVisibility(View.VISIBLE);
                    for (int i = 0; i < descs.size(); i++) {
                        if (i < 2) {
                            TextView textview2 = new TextView(mContext);
                            LinearLayout.LayoutParams llps2 = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // setMargins takes raw pixels, so the 10px gap is not density-scaled,
                            // unlike the dip2px padding below. setTextSize(13) is in sp.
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
                mSkuTimeContainer.setVisibility(View.VISIBLE);
                String time1 = Utils.stampToPhpDate(nowTime);
                String time2 = Utils.stampToPhpDate(endTime);
                long[] times = Utils.getTimeSub(time1, time2);

                long s00 = times[0];
                long s0 = times[1];
                long s1 = times[2];
                long s2 = times[3];
                long[] s = {s00, s0, s1, s2};
                // Cleared before adding so the container never holds more than one countdown view.
                mSkuTimeContainer.removeAllViews();

                // When isMonthBigPromotion is "1", the promotion-specific countdown view is used
                // and timeStr is not passed to it. Otherwise the regular view shows timeStr as its
                // label.
                if("1".equals(isMonthBigPromotion)) { // 大促特殊样式

                    // endTime must be an integer string here, or Integer.parseInt throws. A value
                    // <= 0 leaves the container visible but empty.
                    if (Integer.parseInt(endTime) > 0) {
                        DacuCountDownView countDownView = new DacuCountDownView(mContext);
                        countDownView.setTimes(s);
                        if (!countDownView.isRun()) {
                            countDownView.beginRun();
                        }
                        mSkuTimeContainer.addView(countDownView);
                        // The new view is passed to mOnEventCallBack, so the callback must be set
                        // before this method runs, or this line throws.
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
            // A whitespace-only title counts as empty and hides the title row. The activity
            // container is only ever made visible here, never hidden.
            if (!TextUtils.isEmpty(bigPromotionTitle.trim())) {
                if (mSkuActContainer.getVisibility() == View.GONE) {
                    mSkuActContainer.setVisibility(View.VISIBLE);
                }
                mSkuDachuContainer.setVisibility(View.VISIBLE);
                mSkuDachuContent.setText(bigPromotionTitle);
            } else {
                mSkuDachuContainer.setVisibility(View.GONE);
            }
            // Assumes getGroup() is non-null. With one entry only the first row is filled. With
            // two or more only the first two entries are shown and the rest are ignored.
            List<GroupBean> list = groupInfo.getGroup();

            // 拼团
            if (list.size() > 0) {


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


                    // The raw end stamp is parsed before conversion and must be an integer string.
                    // A value <= 0 hides this row's timer.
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

                    // Joining needs a logged-in user with a bound phone; otherwise the user is
                    // sent to login or phone binding. "num" carries the row index (0 or 1), and
                    // "group_id" carries that row's own group.
                    mBtnTuxedo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {

                                    // Only this single-row listener reloads kefu_nickName from Cfg
                                    // before sending it. The two-row listeners send whatever value
                                    // the field already holds.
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

                    // Same timer rule as the single-row case: the raw end stamp must parse as an
                    // integer, and a value <= 0 hides the timer.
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

                    // The second row's timer follows the same rule, using its own entry's stamps.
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
            // Plain layout: the promotional block is hidden and the discount price is shown
            // directly. showStr still comes from whichever branch ran above.
            mSkuDacuVisorgone.setVisibility(View.GONE); // 隐藏大促区域
            mSkuHsopriceVisorgone.setVisibility(View.VISIBLE); //显示普通价格区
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

            // With member data present, the member price must be an integer string, because it is
            // parsed without an empty check. A value >= 0 shows the plus price and hides the
            // struck price and the discount. A negative value means no member price.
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
                    // The original price must also be an integer string here. Only a positive
                    // value is shown struck through.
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

            if (!TextUtils.isEmpty(showStr)) {
                mSkuShenyu.setVisibility(View.VISIBLE);
                mSkuShenyu.setText(showStr);
            } else {
                mSkuShenyu.setVisibility(View.GONE);
            }
            mSkuPriceVisorgone.setVisibility(View.GONE); //隐藏大促价格区



            // Even in the plain layout, a usable coupon brings the promotional block back to hold
            // the coupon line. taoUseCoupons is non-null here because of the check at line 266.
            if(isShowCoupon != 0) { // 领取优惠券
                mSkuDacuVisorgone.setVisibility(View.VISIBLE); // 显示大促区域

                // This loads the local background drawable directly rather than the promotion
                // image.
                Glide.with(mContext)
                        .load(R.drawable.sku_dacu_background2)
                        .placeholder(R.drawable.sku_dacu_background2)
                        .error(R.drawable.sku_dacu_background2)
                        .into(mSkuDacuBackground);


                mSkuConposVisorgone.setVisibility(View.VISIBLE);


                int coupons_type = taoUseCoupons.getCoupons_type();
                String money = taoUseCoupons.getMoney();
                String couponText = "";
                // A coupons_type of 1 selects one wording; every other value, including 0, selects
                // the other.
                if(coupons_type == 1) { //订金优惠券
                    couponText = "\u60a8\u6709\u4e00\u5f20"+ money+"\u5143\u8ba2\u91d1\u5238\u4e0b\u5355\u53ef\u7acb\u51cf";
                }else { //尾款红包
                    couponText = "\u60a8\u6709\u4e00\u5f20"+money+"\u5143\u5c3e\u6b3e\u7ea2\u5305\u4e0b\u5355\u53ef\u7acb\u51cf";
                }

                mSkuConposPrice.setText(couponText);


                String endtime = taoUseCoupons.getEndtime();
                if(!TextUtils.isEmpty(endtime)) {
                    // The current time in milliseconds and the coupon end time both go through
                    // Utils.stampToJavaAndPhpDate, so the two values share a format before they
                    // are subtracted.
                    String javaToday = "" + System.currentTimeMillis();// 当前的时间
                    javaToday = Utils.stampToJavaAndPhpDate(javaToday);

                    String javaEnd = Utils.stampToJavaAndPhpDate(endtime);
                    long[] time = Utils.getTimeSub(javaToday, javaEnd);

                    long d00 = time[0];
                    long d0 = time[1];
                    long d1 = time[2];
                    long d2 = time[3];

                    long[] s = {d00, d0, d1, d2};

                    // The expiry countdown appears only when the first value from getTimeSub is
                    // below 2. The coupon text is capped at 9 ems to leave room for it.
                    if(d00 < 2) {
                        mSkuConposPrice.setMaxEms(9);
                        mSkuTimeContainer.setVisibility(View.VISIBLE);
                        CountDownView countDownViews = new CountDownView(mContext); // 倒计时
                        countDownViews.setSkuTimeDesc("\u5373\u5c06\u5230\u671f");
                        countDownViews.setTimes(s);
                        if (!countDownViews.isRun()) {
                            countDownViews.beginRun();
                        }
                        // The container is cleared before the new view is added, so a countdown
                        // added earlier is not kept alongside this one.
                        mSkuTimeContainer.removeAllViews();
                        mSkuTimeContainer.addView(countDownViews);
                    }else {

                        mSkuTimeContainer.setVisibility(View.GONE);
                    }


                }else {
                    mSkuTimeContainer.setVisibility(View.GONE);
                }

            }




            // Same two-chip limit as the promotional layout, but the chips go into the plain
            // layout's own container.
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



}
