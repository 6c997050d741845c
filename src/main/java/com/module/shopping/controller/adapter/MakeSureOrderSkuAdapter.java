/*
 * Shows the line items of an order-confirmation screen in a RecyclerView, one row per
 * MakeSureOrderSkuNumberTao in the caller's list: image, cleaned title, prices, quantity,
 * insurance switch, ranking badge and promotion text. Binding turns the numeric string fields into
 * ints, falling back to 0, and picks either a fixed "×n" label or an editable stepper, depending
 * on whether buyForCart is "1". Listeners created in the ViewHolder write the user's quantity and
 * insurance choices back into that same list, then notify the registered OnEventClickListener.
 * getHosInsurance later reads the insurance flags from the list to total the charges. The mBinding
 * flag, set around setChecked during binding, stops programmatic switch updates from being
 * reported as user choices.
 */
package com.module.shopping.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.view.NumberAddSubView;
import com.module.other.netWork.imageLoaderUtil.GlidePartRoundTransform;
import com.module.other.other.EmptyUtils;
import com.module.shopping.model.bean.InsuranceCheckedData;
import com.module.shopping.model.bean.MakeSureOrderSkuNumberTao;
import com.module.taodetail.model.bean.HomeTaoInsureData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;

import java.util.List;

public class MakeSureOrderSkuAdapter extends RecyclerView.Adapter<MakeSureOrderSkuAdapter.ViewHolder> {

    private String TAG = "MakeSureOrderSkuAdapter";

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Compared with "1" by isBuyForCart: "1" gives a read-only quantity label, while any other
     * value, including null, gives the editable stepper and its click listener.
     */
    private String mBuyForCart;
    /**
     * The adapter keeps the caller's list reference, and the switch and stepper listeners write
     * quantity and insurance state into its elements, so the caller sees those edits directly.
     */
    private List<MakeSureOrderSkuNumberTao> mDatas;
    private OnEventClickListener onEventClickListener;
    private boolean mIsGroup;

    public MakeSureOrderSkuAdapter(Activity context, boolean isGroup, String buyForCart,
                                   List<MakeSureOrderSkuNumberTao> datas) {
        this.mContext = context;
        mBuyForCart = buyForCart;
        this.mDatas = datas;
        this.mIsGroup = isGroup;

        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MakeSureOrderSkuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.make_sure_order_sku_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The cast requires mSkuView's parent to supply MarginLayoutParams; the same params object
        // is edited and reassigned for each bind.
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) holder.mSkuView.getLayoutParams();

        // With a single row, position 0 is also the last index, so it keeps the layout's
        // margins.
        if (position != 0 && position != (mDatas.size() - 1)) {

            // 中间项上下各留5dp间距
            linearParams.topMargin = Utils.dip2px(5);

            linearParams.bottomMargin = Utils.dip2px(5);
        } else {
            // Holders are recycled, so a holder that last showed a middle row would keep its 5dp
            // margins at the first or last position unless the margins captured at creation are
            // restored here.
            linearParams.topMargin = holder.mDefaultTopMargin;
            linearParams.bottomMargin = holder.mDefaultBottomMargin;
        }

        holder.mSkuView.setLayoutParams(linearParams);

        MakeSureOrderSkuNumberTao sku = mDatas.get(position);

        // Each numeric field is parsed only when non-empty and accepted by Utils.isNumber; any
        // other value leaves 0. For example, a price_discount of "299" becomes 299 and a null
        // becomes 0.
        String priceStr = sku.getPrice_discount();
        int price = 0;
        if (!EmptyUtils.isEmpty(priceStr) && Utils.isNumber(priceStr)) {
            price = Integer.parseInt(priceStr);
        }

        int tuangouPrice = 0;
        String tuangouPriceStr = sku.getMember_price();
        if (!EmptyUtils.isEmpty(tuangouPriceStr) && Utils.isNumber(tuangouPriceStr)) {
            tuangouPrice = Integer.parseInt(tuangouPriceStr);
        }

        int skuNumber = 0;
        String skuNumberStr = sku.getNumber();
        if (!EmptyUtils.isEmpty(skuNumberStr) && Utils.isNumber(skuNumberStr)) {
            skuNumber = Integer.parseInt(skuNumberStr);
        }

        int startSkuNumber = 0;
        String startSkuNumberStr = sku.getMin_number();
        if (!EmptyUtils.isEmpty(startSkuNumberStr) && Utils.isNumber(startSkuNumberStr)) {
            startSkuNumber = Integer.parseInt(startSkuNumberStr);
        }

        // A missing or non-numeric max_number gives a stepper maximum of 0.
        int maxSkuNumber = 0;
        String maxSkuNumberStr = sku.getMax_number();
        if (!EmptyUtils.isEmpty(maxSkuNumberStr) && Utils.isNumber(maxSkuNumberStr)) {
            maxSkuNumber = Integer.parseInt(maxSkuNumberStr);
        }

        Log.e(TAG, "skuNumber == " + skuNumber);
        Log.e(TAG, "startSkuNumber == " + startSkuNumber);
        Log.e(TAG, "maxSkuNumber == " + maxSkuNumber);

        // Loads the item image with all four corners rounded by 4dp.
        Glide.with(mContext)
                .load(sku.getImg())
                .bitmapTransform(new GlidePartRoundTransform(mContext, Utils.dip2px(4), GlidePartRoundTransform
                        .CornerType.ALL)).into(holder.mSkuImg);

        // Full-width brackets and exclamation marks become ASCII before Utils.toDBC runs, so
        // "【新品】特惠！" becomes "[新品]特惠!".
        String skuTitle = sku.getTitle().replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");
        holder.mSkuName.setText(Utils.toDBC(skuTitle));

        holder.mSkuDoc.setText(sku.getDoc_name());
        if (isBuyForCart()) {
            holder.mNumberAddSub.setVisibility(View.GONE);
            holder.mNumber.setVisibility(View.VISIBLE);
            // Cart mode shows the stored quantity as text, for example "×3", and the stepper stays
            // hidden.
            holder.mNumber.setText("×" + skuNumber);
        } else {
            holder.mNumber.setVisibility(View.GONE);
            holder.mNumberAddSub.setVisibility(View.VISIBLE);
            // Non-cart mode feeds the stepper its current value and the sku's min_number and
            // max_number bounds.
            holder.mNumberAddSub.setValue(skuNumber);
            holder.mNumberAddSub.setMinValue(startSkuNumber);
            holder.mNumberAddSub.setMaxValue(maxSkuNumber);
        }

        // The member price is shown only when it is positive and strictly below the discount
        // price. For example, 259 against 299 shows it, while 0 or 299 hides it.
        boolean isSi_shown = false;

        if (tuangouPrice > 0 && tuangouPrice < price) {
            isSi_shown = true;
        }

        setPrice(isSi_shown, sku, holder);

        // 保险
        HomeTaoInsureData insureData = sku.getInsure();
        // With mBinding true, the switch listener ignores this setChecked. Otherwise restoring a
        // recycled row's state would fire onInsuranceClick and rewrite the sku's insurance flag.
        holder.mBinding = true;
        holder.mOrderSwitch.setChecked(insureData.isBaoxianOpen());
        holder.mBinding = false;

        // The insurance block appears only when insure_pay_money is a charge above 0, for example
        // "20". getInsure() must not return null.
        if (Utils.isNumber(insureData.getInsure_pay_money()) && Float.parseFloat(insureData.getInsure_pay_money()) > 0) {
            holder.mInsurance.setVisibility(View.VISIBLE);
        } else {
            holder.mInsurance.setVisibility(View.GONE);
        }

        // tao_praise takes precedence over hospital_top. The hospital badge appears only with a
        // non-empty desc and a level other than "0", and reads like desc + "NO.3".
        if (sku.getTao_praise() != null) {
            if (!TextUtils.isEmpty(sku.getTao_praise().getDesc())) {
                Glide.with(mContext).load(sku.getTao_praise().getImg()).into(holder.iv_level);
                holder.tv_level.setText(sku.getTao_praise().getDesc());
                holder.rl_level.setVisibility(View.VISIBLE);
            } else {
                holder.rl_level.setVisibility(View.GONE);
            }
        } else if (sku.getHospital_top() != null) {
            if (!TextUtils.isEmpty(sku.getHospital_top().getDesc()) && !"0".equals(sku.getHospital_top().getLevel())) {
                Glide.with(mContext).load(sku.getHospital_top().getImg()).into(holder.iv_level);
                holder.tv_level.setText(sku.getHospital_top().getDesc() + "NO." + sku.getHospital_top().getLevel());
                holder.rl_level.setVisibility(View.VISIBLE);
            } else {
                holder.rl_level.setVisibility(View.GONE);
            }
        } else {
            holder.rl_level.setVisibility(View.GONE);
        }
        // Promotion text is hidden when it is null or empty and shown otherwise.
        if (TextUtils.isEmpty(sku.getCart_promotion())) {
            holder.tv_promotion.setVisibility(View.GONE);
        } else {
            holder.tv_promotion.setText(sku.getCart_promotion());
            holder.tv_promotion.setVisibility(View.VISIBLE);
        }



    }

    @SuppressLint("SetTextI18n")
    private void setPrice(boolean isSi_shown, MakeSureOrderSkuNumberTao sku, ViewHolder holder) {

        // The first price always shows the discount price, with feeScale appended when present.
        // For example, "299" with a feeScale of "/次" shows "¥299/次".
        if (!TextUtils.isEmpty(sku.getFeeScale())) {
            holder.tv_price1.setText("¥" + sku.getPrice_discount() + sku.getFeeScale());
        } else {
            holder.tv_price1.setText("¥" + sku.getPrice_discount());
        }
        // The member price and the plus badge are shown or hidden together, following the decision
        // made in onBindViewHolder.
        if (isSi_shown) {
            holder.tv_price2.setText("¥" + sku.getMember_price());
            Glide.with(mContext).load(R.drawable.plus_make_sure_sku_item).into(holder.iv_plus);
            holder.tv_price2.setVisibility(View.VISIBLE);
            holder.iv_plus.setVisibility(View.VISIBLE);
        } else {
            holder.tv_price2.setVisibility(View.GONE);
            holder.iv_plus.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Adds insure_pay_money for every sku whose insurance is switched on. For example, open items
     * charging "20" and "35.5" give 55.5, and none open gives 0. Each sku's getInsure() must be
     * non-null, and an open item's money must parse as a float or Float.parseFloat throws.
     */
    public float getHosInsurance() {
        float insurancePrice = 0;
        for (MakeSureOrderSkuNumberTao sku : mDatas) {
            HomeTaoInsureData insureData = sku.getInsure();
            if (insureData.isBaoxianOpen()) {
                insurancePrice += Float.parseFloat(insureData.getInsure_pay_money());
            }
        }

        return insurancePrice;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mSkuView;
        ImageView mSkuImg;
        TextView mSkuName;
        TextView mSkuDoc;
        TextView tv_price1;
        TextView tv_price2;
        ImageView iv_plus;
        TextView mNumber;
        NumberAddSubView mNumberAddSub;
        LinearLayout mInsurance;
        Switch mOrderSwitch;
        RelativeLayout rl_level;
        TextView tv_level;
        TextView tv_promotion;
        ImageView iv_level;
        LinearLayout ll_price;
        /**
         * Captured from the inflated layout at creation, before any bind changes them, so
         * onBindViewHolder can restore the end rows.
         */
        int mDefaultTopMargin;
        int mDefaultBottomMargin;
        /**
         * True only while onBindViewHolder sets the switch, so the listener can tell programmatic
         * changes from user taps.
         */
        boolean mBinding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mSkuView = itemView.findViewById(R.id.make_sure_order_sku_view);
            ViewGroup.MarginLayoutParams skuParams = (ViewGroup.MarginLayoutParams) mSkuView.getLayoutParams();
            mDefaultTopMargin = skuParams.topMargin;
            mDefaultBottomMargin = skuParams.bottomMargin;
            mSkuImg = itemView.findViewById(R.id.make_sure_order_sku_img);
            mSkuName = itemView.findViewById(R.id.make_sure_order_sku_name);
            mSkuDoc = itemView.findViewById(R.id.make_sure_order_sku_doc);
            tv_price1 = itemView.findViewById(R.id.tv_price1);
            tv_price2 = itemView.findViewById(R.id.tv_price2);
            iv_plus = itemView.findViewById(R.id.iv_plus);
            mNumber = itemView.findViewById(R.id.make_sure_order_sku_number);
            mNumberAddSub = itemView.findViewById(R.id.make_sure_order_sku_add_sub);
            mInsurance = itemView.findViewById(R.id.make_sure_order_sku_insurance);
            mOrderSwitch = itemView.findViewById(R.id.make_sure_order_switch);
            rl_level = itemView.findViewById(R.id.rl_level);
            iv_level = itemView.findViewById(R.id.iv_level);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_promotion = itemView.findViewById(R.id.tv_promotion);
            ll_price=itemView.findViewById(R.id.ll_price);

            // When a listener is set and no binding is in progress, records the row position, the
            // charge and the new state, updates the sku's baoxianOpen flag, and then reports. With
            // no listener set, the tap changes the switch but not the data.
            mOrderSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (onEventClickListener != null && !mBinding) {

                        InsuranceCheckedData data = new InsuranceCheckedData();

                        data.setSkuPos(getLayoutPosition());
                        // The charge is parsed from insure_pay_money; a non-numeric value throws
                        // NumberFormatException here.
                        float price = Float.parseFloat(mDatas.get(getLayoutPosition()).getInsure().getInsure_pay_money());
                        data.setPrice(price);

                        if (isChecked) {
                            data.setChecked(true);
                            mDatas.get(getLayoutPosition()).getInsure().setBaoxianOpen(true);
                        } else {
                            data.setChecked(false);
                            mDatas.get(getLayoutPosition()).getInsure().setBaoxianOpen(false);
                        }

                        onEventClickListener.onInsuranceClick(data);
                    }
                }
            });

            // The stepper listener is attached only in non-cart mode, matching the binding, which
            // hides the stepper for cart purchases.
            if (!isBuyForCart()) {
                mNumberAddSub.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
                    @Override
                    public void onButtonAddClick(int camount, boolean ispass) {

                        // ispass means the stepper accepted the new amount. It is stored as a
                        // string on the sku before the listener hears of it, and only when a
                        // listener is set.
                        if (ispass) {
                            if (onEventClickListener != null) {
                                mDatas.get(getLayoutPosition()).setNumber("" + camount);
                                onEventClickListener.onNumberClick(camount);
                            }
                        } else {
                            // A refused increase shows the purchase limit only when max_number is
                            // numeric; otherwise the user gets no message.
                            int maxIntValue = 0;

                            String maxValue = mDatas.get(getLayoutPosition()).getMax_number();

                            if (!EmptyUtils.isEmpty(maxValue) && Utils.isNumber(maxValue)) {
                                maxIntValue = Integer.parseInt(maxValue);

                                MyToast.makeTextToast2(mContext, "不能再增加啦，最高限购" + maxIntValue +
                                        "件", 1000).show();
                            }
                        }
                    }

                    @Override
                    public void onButtonSubClick(int camount, boolean ispass) {
                        if (ispass) { // 减号可以点击
                            if (onEventClickListener != null) {
                                mDatas.get(getLayoutPosition()).setNumber("" + camount);
                                onEventClickListener.onNumberClick(camount);
                            }
                        } else {
                            // The minimum message reads start_number rather than min_number. A
                            // value of 1 or more names the minimum, and anything lower gives the
                            // generic text. A non-numeric start_number throws
                            // NumberFormatException.
                            int minIntValue = Integer.parseInt(mDatas.get(getLayoutPosition()).getStart_number());
                            if (minIntValue >= 1) {
                                MyToast.makeTextToast2(mContext, "不能再减少啦，最低" + minIntValue +
                                        "件起预订", 1000).show();
                            } else {
                                MyToast.makeTextToast2(mContext, "不能再减少啦", 1000).show();
                            }
                        }
                    }

                    @Override
                    public void onTextViewClick(int pnumber) {
                        if (onEventClickListener != null) {
                            mDatas.get(getLayoutPosition()).setNumber("" + pnumber);
                            onEventClickListener.onNumberClick(pnumber);
                        }
                    }
                });
            }
        }
    }

    /**
     * Both callbacks fire after the adapter has already written the change into its data list, so
     * handlers can read updated values from it.
     */
    public interface OnEventClickListener {

        /**
         * 数量变化事件触发
         *
         * @param number
         */
        void onNumberClick(int number);

        /**
         * 选择保险事件触发
         *
         * @param data
         */
        void onInsuranceClick(InsuranceCheckedData data);

    }

    private boolean isBuyForCart() {
        return "1".equals(mBuyForCart);
    }

    /**
     * Events raised before a listener is set are dropped. For the insurance switch, the sku's flag
     * is then also left unchanged.
     */
    public void setOnEventClickListener(OnEventClickListener listener) {
        this.onEventClickListener = listener;
    }

}
