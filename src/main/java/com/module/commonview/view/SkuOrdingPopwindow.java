/*
 * Builds a full-screen bottom popup that shows the price, online-deposit and pay-at-hospital
 * totals for a product, lets the user pick a quantity, and then requests settlement before opening
 * the order confirmation screen. The constructor reads prices from the basedata, group, reg, pro
 * and pay_price parts of the TaoDetailBean, picks a display branch from buyfor and the group flag,
 * and sets the stepper's start, minimum and maximum. The stepper's callbacks recompute the totals
 * whenever the count changes. The order button fills the shared settlement API's parameters and
 * opens MakeSureOrderActivity only when the server answers code "1". When joining an existing
 * group, setNumber must have been called first, because mNumber indexes the group list.
 */
package com.module.commonview.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.shopping.controller.activity.MakeSureOrderActivity;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;

/**
 * 立即下单的弹窗
 */
public class SkuOrdingPopwindow extends PopupWindow {

    private Context mContext;
    private LinearLayout mImgClose;
    private TextView mYmpriceTxt;

    private TextView mYmprice;
    private TextView mOnlineTxt;

    private TextView mOnline;
    private TextView mDaoyuanTxt;

    private TextView mDaoyuan;
    private TextView mShengyu;

    private TextView mNum;
    private NumberAddSubView mNumberAddSubView;
    private Button mBtnOrding;

    /**
     * Starting quantity. It stays 0 when start_number is empty or not numeric, and then every
     * price total set in the constructor comes out as ¥0.
     */
    private int mStartNumberInt = 0;
    private LinearLayout skuOrdingHead;

    /**
     * One request object serves every order click; its parameter map is cleared and refilled on
     * each click.
     */
    private BaseNetWorkCallBackApi getorderinfoApi;

    /**
     * Index into groupInfo.getGroup() that picks the group_id sent when joining a group; it is 0
     * unless setNumber changes it.
     */
    private int mNumber;


    /**
     * Requires a bean whose basedata, groupInfo, regInfo, proInfo and pay_price parts are
     * non-null. Price strings go through Integer.parseInt, so a non-integer value throws
     * NumberFormatException while the popup is being built.
     */
    public SkuOrdingPopwindow(final Context mContext, final String buyfor, final TaoDetailBean bean, final String source, final String objid,
                              final String groupFlag, final String mU) {

        this.mContext = mContext;
        View view = View.inflate(this.mContext, R.layout.sku_ording_pop, null);
        setAnimationStyle(R.style.AnimBottom);
        // Turning off clipping lets the window extend past the screen bounds, so together with
        // MATCH_PARENT in both directions it covers the whole screen.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup receives key and touch events, so the back key can close it.
        setFocusable(true);
        setContentView(view);
        update();

        mImgClose = view.findViewById(R.id.sku_ording_close);
        mYmpriceTxt = view.findViewById(R.id.sku_ording_ymprice_txt);
        mYmprice = view.findViewById(R.id.sku_ording_ymprice);
        mOnlineTxt = view.findViewById(R.id.sku_ording_online_txt);
        mOnline = view.findViewById(R.id.sku_ording_online);
        mDaoyuanTxt = view.findViewById(R.id.sku_ording_daoyuan_txt);
        mDaoyuan = view.findViewById(R.id.sku_ording_yaoyuan);
        mShengyu = view.findViewById(R.id.sku_ording_num_txt);
        mNum = view.findViewById(R.id.sku_ording_shengyu);
        mNumberAddSubView = view.findViewById(R.id.sku_ording_numberadd);
        mBtnOrding = view.findViewById(R.id.sku_ording_btn);
        skuOrdingHead = view.findViewById(R.id.goods_param_head);

        getorderinfoApi = new BaseNetWorkCallBackApi("cart", "settlement",mContext);

        final TaoDetailBean.BasedataBean basedata = bean.getBasedata();
        final TaoDetailBean.GroupInfoBean groupInfo = bean.getGroupInfo();
        final TaoDetailBean.RegInfoBean regInfo = bean.getRegInfo();
        final TaoDetailBean.ProInfoBean proInfo = bean.getProInfo();
        final TaoDetailBean.PayPriceBean pay_price = bean.getPay_price();

        String start_number = basedata.getStart_number();

        // A numeric start_number is used only for non-group items; a group item always starts at
        // 1. For example, start_number "3" with is_group "0" starts the stepper at 3 and also
        // makes 3 its minimum.
        if (!EmptyUtils.isEmpty(start_number)) {
            if (Utils.isNumber(start_number)) {
                if ("1".equals(groupInfo.getIs_group())) {//拼团
                    mStartNumberInt = 1;
                } else {
                    mStartNumberInt = Integer.parseInt(basedata.getStart_number());
                }
                mNumberAddSubView.setValue(mStartNumberInt);
                mNumberAddSubView.setMinValue(mStartNumberInt);
            }
        }

        // There are three display branches. buyfor "1" uses the pay_price values whatever the
        // group flag says; otherwise an is_group "1" item uses the group prices; every other item
        // uses pay_price, with the label chosen from the seckill and big-promotion flags.
        if ("1".equals(buyfor)) {
            mYmpriceTxt.setText("悦美整形价");
            // The total is the unit pay price times the start count; for example, 500 × 2 shows
            // ¥1000.
            mYmprice.setText("¥" + Integer.parseInt(pay_price.getPayPrice()) * mStartNumberInt);
            String dingjin = pay_price.getDingjin();
            int dingjinInt = Integer.parseInt(dingjin);
            // With a start of 0 or 1, the unit deposit string is shown as-is. So with a start of
            // 0, this line shows the unit deposit while the price line shows ¥0.
            if (mStartNumberInt > 1) {
                mOnline.setText("¥" + dingjinInt * mStartNumberInt);
            } else {
                mOnline.setText("¥" + dingjin);
            }
            mDaoyuan.setText("¥" + pay_price.getHos_price());
            mNumberAddSubView.setMaxValue(Integer.parseInt(basedata.getNumber()));
        } else if ("1".equals(groupInfo.getIs_group())) {//拼团
            mYmpriceTxt.setText("拼团价");
            String group_price = groupInfo.getGroup_price();
            String group_dingjin = groupInfo.getGroup_dingjin();


            mYmprice.setText("¥" + Integer.parseInt(group_price) * mStartNumberInt);
            int group_dingjinInt = Integer.parseInt(group_dingjin);
            if (mStartNumberInt > 1) {
                mOnline.setText("¥" + group_dingjinInt * mStartNumberInt);
            } else {
                mOnline.setText("¥" + group_dingjin);
            }
            mOnline.setText("¥" + group_dingjin);
            // The upper bound for group items comes from group_number rather than from
            // basedata.getNumber().
            mNumberAddSubView.setMaxValue(Integer.parseInt(groupInfo.getGroup_number()));
            // The hospital amount is the group price minus the group deposit for a single unit;
            // for example, 1000 − 200 shows ¥800. It is not multiplied by the start count.
            mDaoyuan.setText("¥" + (Integer.parseInt(group_price) - Integer.parseInt(group_dingjin)));

            String show_str = basedata.getShow_str();
            if (!TextUtils.isEmpty(show_str)) {
                mNum.setVisibility(View.VISIBLE);
                mNum.setText(show_str);
            } else {
                mNum.setVisibility(View.GONE);
            }
        } else {
            // The label and price are set only when is_seg or isBigPromotion is "1"; is_seg is
            // checked first. If neither flag is "1", mYmpriceTxt, mYmprice and mNum keep their
            // layout values.
            if ("1".equals(regInfo.getIs_seg())) {
                mYmpriceTxt.setText("秒杀价");
                mYmprice.setText("¥" + Integer.parseInt(pay_price.getPayPrice()) * mStartNumberInt);
                String show_str = regInfo.getShow_str();
                if (!TextUtils.isEmpty(show_str)) {
                    mNum.setVisibility(View.VISIBLE);
                    mNum.setText(show_str);
                } else {
                    mNum.setVisibility(View.GONE);
                }
            } else if ("1".equals(proInfo.getIsBigPromotion())) {
                mYmpriceTxt.setText("大促价");
                mYmprice.setText("¥" + Integer.parseInt(pay_price.getPayPrice()) * mStartNumberInt);
                String show_str = proInfo.getShow_str();
                if (!TextUtils.isEmpty(show_str)) {
                    mNum.setVisibility(View.VISIBLE);
                    mNum.setText(show_str);
                } else {
                    mNum.setVisibility(View.GONE);
                }
            }
            // These lines run for both promotion cases and for the case where neither flag is set;
            // the deposit and hospital price are shown as unit values.
            mNumberAddSubView.setMaxValue(Integer.parseInt(basedata.getNumber()));
            mOnline.setText("¥" + pay_price.getDingjin());
            mDaoyuan.setText("¥" + pay_price.getHos_price());

        }

        mBtnOrding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The map is cleared first because the same getorderinfoApi instance is reused on
                // every click, so parameters from an earlier click would otherwise still be there.
                getorderinfoApi.getHashMap().clear();
                if (!TextUtils.isEmpty(basedata.getId())) {
                    getorderinfoApi.addData("tao_id", basedata.getId());
                }

                // The value plus "" is never empty, so number is sent on every click.
                if (!TextUtils.isEmpty(mNumberAddSubView.getValue() + "")) {
                    getorderinfoApi.addData("number", mNumberAddSubView.getValue() + "");
                }
                if (!TextUtils.isEmpty(source)) {
                    getorderinfoApi.addData("source", source);
                }
                if (!TextUtils.isEmpty(objid)) {
                    getorderinfoApi.addData("objid", objid);
                }

                // is_group is "1" when buyfor is "2" or groupFlag is "1". The same rule is applied
                // again to the Bundle below, so the request and the next screen agree.
                if ("2".equals(buyfor) || "1".equals(groupFlag)) {

                    getorderinfoApi.addData("is_group", "1");
                } else {
                    getorderinfoApi.addData("is_group", "0");
                }
                if (!TextUtils.isEmpty(mU)) {
                    getorderinfoApi.addData("u", mU);
                }
                getorderinfoApi.startCallBack(new BaseCallBackListener<ServerData>() {

                    @Override
                    public void onSuccess(ServerData data) {
                        // Only code "1" continues to the confirmation screen, which receives the
                        // same tao_id, number, source, objid and u values that were sent in the
                        // request.
                        if ("1".equals(data.code)) {
                            Intent it1 = new Intent(mContext, MakeSureOrderActivity.class);
                            Bundle bdl = new Bundle();
                            bdl.putString("tao_id", basedata.getId());
                            bdl.putString("number", mNumberAddSubView.getValue() + "");
                            bdl.putString("source", source);
                            bdl.putString("objid", objid);
                            bdl.putString("buy_for_cart", "0");
                            bdl.putString("u", mU);
                            if ("2".equals(buyfor)) {//拼团
                                // group_id is added only when buyfor is "2", the group list is
                                // non-empty and groupFlag is "0". mNumber must be a valid index
                                // into that list, or get throws IndexOutOfBoundsException.
                                if (groupInfo.getGroup().size() != 0 && "0".equals(groupFlag)){
                                    bdl.putString("group_id", groupInfo.getGroup().get(mNumber).getGroup_id());
                                }
                            }
                            if ("2".equals(buyfor) || "1".equals(groupFlag)) {

                                bdl.putString("is_group", "1");
                            } else {
                                bdl.putString("is_group", "0");
                            }

                            it1.putExtra("data", bdl);

                            mContext.startActivity(it1);
                            dismiss();


                        } else {
                            // On any other code the popup closes and the server's message is shown
                            // in a toast.
                            dismiss();
                            MyToast.makeTextToast2(mContext, data.message, 1000).show();
                        }
                    }
                });
            }
        });

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Tapping the head area closes the popup, just like the close control.
        skuOrdingHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each callback gets the new count as its int argument and recomputes every total as unit
        // × count. Which branch runs depends on buyfor and is_group, as in the
        // constructor. For a group with price 1000, deposit 200 and count 2, this shows ¥2000 /
        // ¥400 / ¥1600.
        mNumberAddSubView.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
            // In the non-group branch, the price line always ends as pay price × count, because
            // the unconditional setText after the flag checks runs last. For example, pay price
            // 300, deposit 50, hospital 250 and count 3 show ¥900 / ¥150 / ¥750.
            @Override
            public void onButtonAddClick(int view, boolean isSub) {

                if (!"1".equals(buyfor) && "1".equals(groupInfo.getIs_group())) {
                    String group_price = groupInfo.getGroup_price();
                    String group_dingjin = groupInfo.getGroup_dingjin();

                    int group_priceInt = Integer.parseInt(group_price);
                    int group_dingjinInt = Integer.parseInt(group_dingjin);

                    mYmprice.setText("¥" + group_priceInt * view);
                    mOnline.setText("¥" + group_dingjinInt * view);
                    mDaoyuan.setText("¥" + (group_priceInt - group_dingjinInt) * view);
                } else {
                    String dingjin = pay_price.getDingjin();
                    String near_price = pay_price.getPayPrice();
                    String hos_price = pay_price.getHos_price();
                    if ("1".equals(regInfo.getIs_seg())) {
                        int dingjinInt = Integer.parseInt(pay_price.getPayPrice());
                        mYmprice.setText("¥" + dingjinInt * view);
                    }else if ("1".equals(proInfo.getIsBigPromotion())){
                        int dingjinInt = Integer.parseInt(pay_price.getPayPrice());
                        mYmprice.setText("¥" + dingjinInt * view);
                    }

                    int dingjinInt = Integer.parseInt(dingjin);
                    int payPriceInt = Integer.parseInt(near_price);
                    int hosPriceInt = Integer.parseInt(hos_price);
                    mYmprice.setText("¥" + payPriceInt * view);
                    mOnline.setText("¥" + dingjinInt * view);
                    mDaoyuan.setText("¥" + hosPriceInt * view);
                }
            }

            // This runs the same recomputation as onButtonAddClick, for the stepper's text-view
            // event.
            @Override
            public void onTextViewClick(int view) {

                if (!"1".equals(buyfor) && "1".equals(groupInfo.getIs_group())) {
                    String group_price = groupInfo.getGroup_price();
                    String group_dingjin = groupInfo.getGroup_dingjin();

                    int group_priceInt = Integer.parseInt(group_price);
                    int group_dingjinInt = Integer.parseInt(group_dingjin);

                    mYmprice.setText("¥" + group_priceInt * view);
                    mOnline.setText("¥" + group_dingjinInt * view);
                    mDaoyuan.setText("¥" + (group_priceInt - group_dingjinInt) * view);
                } else {
                    String dingjin = pay_price.getDingjin();
                    String near_price = pay_price.getPayPrice();
                    String hos_price = pay_price.getHos_price();
                    if ("1".equals(regInfo.getIs_seg())) {
                        int dingjinInt = Integer.parseInt(pay_price.getPayPrice());
                        mYmprice.setText("¥" + dingjinInt * view);
                    }else if ("1".equals(proInfo.getIsBigPromotion())){
                        int dingjinInt = Integer.parseInt(pay_price.getPayPrice());
                        mYmprice.setText("¥" + dingjinInt * view);
                    }

                    int dingjinInt = Integer.parseInt(dingjin);
                    int payPriceInt = Integer.parseInt(near_price);
                    int hosPriceInt = Integer.parseInt(hos_price);
                    mYmprice.setText("¥" + payPriceInt * view);
                    mOnline.setText("¥" + dingjinInt * view);
                    mDaoyuan.setText("¥" + hosPriceInt * view);
                }
            }

            // This runs the same recomputation after a decrement; the count it receives is
            // multiplied straight into each total.
            @Override
            public void onButtonSubClick(int view, boolean isSub) {
                if (!"1".equals(buyfor) && "1".equals(groupInfo.getIs_group())) {
                    String group_price = groupInfo.getGroup_price();
                    String group_dingjin = groupInfo.getGroup_dingjin();

                    int group_priceInt = Integer.parseInt(group_price);
                    int group_dingjinInt = Integer.parseInt(group_dingjin);

                    mYmprice.setText("¥" + group_priceInt * view);
                    mOnline.setText("¥" + group_dingjinInt * view);
                    mDaoyuan.setText("¥" + (group_priceInt - group_dingjinInt) * view);
                } else {
                    String dingjin = pay_price.getDingjin();
                    String near_price = pay_price.getPayPrice();
                    String hos_price = pay_price.getHos_price();
                    if ("1".equals(regInfo.getIs_seg())) {
                        int dingjinInt = Integer.parseInt(pay_price.getPayPrice());
                        mYmprice.setText("¥" + dingjinInt * view);
                    }else if ("1".equals(proInfo.getIsBigPromotion())){
                        int dingjinInt = Integer.parseInt(pay_price.getPayPrice());
                        mYmprice.setText("¥" + dingjinInt * view);
                    }

                    int dingjinInt = Integer.parseInt(dingjin);
                    int payPriceInt = Integer.parseInt(near_price);
                    int hosPriceInt = Integer.parseInt(hos_price);
                    mYmprice.setText("¥" + payPriceInt * view);
                    mOnline.setText("¥" + dingjinInt * view);
                    mDaoyuan.setText("¥" + hosPriceInt * view);
                }
            }
        });


    }

    /**
     * Returns the group index that the order callback uses to pick group_id.
     */
    public int getNumber() {
        return mNumber;
    }

    /**
     * Must be set before the order button is tapped, because the success callback reads mNumber at
     * that moment.
     */
    public void setNumber(int number) {
        mNumber = number;
    }
}
