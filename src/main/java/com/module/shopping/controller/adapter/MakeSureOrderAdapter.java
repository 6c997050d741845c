/*
 * Drives the order confirmation list with one card per hospital, each holding a nested
 * non-scrolling list of items, a message box, the deposit, the balance with its hospital red
 * envelope, and an optional installment line. Each row reads member or non-member figures through
 * getMakeSureOrderSkuNumberData, depending on mIsVipOrder, which openOrDownVip switches before a
 * full rebind. Nested item adapters are cached in skuAdapters by hos_id so their state survives
 * view recycling. Envelope choices are stored on the row data and redrawn through the WEIKUAN
 * payload. Taps from both levels go out through a single OnEventClickListener.
 */
package com.module.shopping.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.commonview.view.ScrollLayoutManager;
import com.module.shopping.model.bean.BalancePaymentData;
import com.module.shopping.model.bean.HbFeiLv;
import com.module.shopping.model.bean.InsuranceCheckedData;
import com.module.shopping.model.bean.MakeSureOrderSkuData;
import com.module.shopping.model.bean.MakeSureOrderSkuNumberData;
import com.module.shopping.model.bean.WkCouponsRank;
import com.module.shopping.model.bean.YouHuiCoupons;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MakeSureOrderAdapter extends RecyclerView.Adapter<MakeSureOrderAdapter.ViewHolder> {

    private String TAG = "MakeSureOrderAdapter";

    /**
     * Payload key for a partial rebind that redraws only the balance section of a row, leaving the
     * nested list and the message box untouched.
     */
    private final String WEIKUAN = "weikuan";

    private Activity mContext;
    //数据集合
    private List<MakeSureOrderSkuData> mDatas;
    //布局填充器
    private LayoutInflater mInflater;
    //会员订单
    private boolean mIsVipOrder;
    /**
     * Group orders show a fixed notice in place of balance red envelopes; the flag is also passed
     * on to every nested item adapter.
     */
    private boolean mIsGroup;
    private String mBuyForCart;

    /**
     * Holds one nested adapter per hos_id, in insertion order. New entries are created on each
     * bind until the map holds as many entries as there are rows. A duplicate hos_id overwrites
     * its entry without raising the count.
     */
    private HashMap<String, MakeSureOrderSkuAdapter> skuAdapters = new LinkedHashMap<>();
    /**
     * Rate data for the installment line; when null, that line stays hidden.
     */
    private HbFeiLv mHbFeiLv;

    /**
     * The list is kept by reference, so message text typed into rows is written back into the
     * caller's own list.
     */
    public MakeSureOrderAdapter(Activity context, boolean isVipOrder, boolean isGroup, String buyForCart, List<MakeSureOrderSkuData> datas, HbFeiLv hbFeiLv) {
        this.mContext = context;
        this.mIsVipOrder = isVipOrder;
        this.mIsGroup = isGroup;
        this.mDatas = datas;
        this.mBuyForCart = buyForCart;
        this.mHbFeiLv = hbFeiLv;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the picked coupon on the row's current-mode data, then redraws only the balance
     * section with isFirstIn false. A coupon with a non-empty card_id is shown as the deduction.
     * An empty card_id clears the choice, so the row falls back to the count of usable envelopes.
     */
    public void setWkYouhui(int hosposition, YouHuiCoupons wkcoupon) {
        MakeSureOrderSkuNumberData makeSureOrderSkuNumberData = getMakeSureOrderSkuNumberData(hosposition);
        makeSureOrderSkuNumberData.setCoupons(wkcoupon);
        notifyItemChanged(hosposition, WEIKUAN);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Not attached here, because the RecyclerView attaches the row itself.
        View inflate = mInflater.inflate(R.layout.make_sure_order_view, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i, @NonNull List<Object> payloads) {
        // With no payload the whole row is bound. Otherwise each payload is cast to String, so
        // callers must pass strings, and keys other than WEIKUAN are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, i);
        } else {
            for (Object payload : payloads) {
                switch ((String) payload) {
                    case WEIKUAN:
                        setWeikuanRedEnvelope(viewHolder, i, false);
                        break;
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // 根据不同的位置设置不同的margin
        ViewGroup.MarginLayoutParams orderParams = (ViewGroup.MarginLayoutParams) viewHolder.mOrderView.getLayoutParams();
        // First row gets no top margin and last row no bottom margin, while middle rows get 5dp on
        // both sides. With a single row, the i == 0 branch wins, so it keeps a 5dp bottom margin.
        if (i == 0) {
            orderParams.topMargin = 0;
            orderParams.bottomMargin = Utils.dip2px(5);
        } else if (i == mDatas.size() - 1) {
            orderParams.topMargin = Utils.dip2px(5);
            orderParams.bottomMargin = 0;
        } else {
            orderParams.topMargin = Utils.dip2px(5);
            orderParams.bottomMargin = Utils.dip2px(5);
        }
        viewHolder.mOrderView.setLayoutParams(orderParams);

        // TextUtils.isEmpty treats null like an empty string, so missing tips hide the whole
        // block.
        if (TextUtils.isEmpty(getMakeSureOrderSkuNumberData(i).getHospital_member_tips())) {
            viewHolder.ll_member_cash_back.setVisibility(View.GONE);
        } else {
            viewHolder.tv_member_cash_back.setText(getMakeSureOrderSkuNumberData(i).getHospital_member_tips());
            viewHolder.ll_member_cash_back.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(getMakeSureOrderSkuNumberData(i).getHospital_member_wallet_money_tips())) {
            viewHolder.ll_money_cash_back.setVisibility(View.GONE);
        } else {
            viewHolder.tv_money_cash_back.setText(getMakeSureOrderSkuNumberData(i).getHospital_member_wallet_money_tips());
            viewHolder.ll_money_cash_back.setVisibility(View.VISIBLE);
        }

        // 输入框显示
        viewHolder.mLeaveMessage.setText((mDatas.get(i)).getEditTextStr());
        (mDatas.get(i)).setEditTextStr(viewHolder.mLeaveMessage.getText().toString());

        MakeSureOrderSkuNumberData makeSureOrderSkuNumberData = getMakeSureOrderSkuNumberData(i);
        // Deposit and balance come as strings, so a null or non-numeric value throws here.
        float pay_dingjin = Float.parseFloat(makeSureOrderSkuNumberData.getPay_dingjin());

        MakeSureOrderSkuAdapter makeSureOrderSkuAdapter;
        // The decision depends on the map's size, not on whether this hos_id is already present,
        // so the first full pass builds every row's adapter.
        if (skuAdapters.size() < mDatas.size()) {
            ScrollLayoutManager manager1 = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            manager1.setScrollEnable(false);
            // The item list is always taken from the non-member data, whatever mode is active.
            makeSureOrderSkuAdapter = new MakeSureOrderSkuAdapter(mContext, mIsGroup, mBuyForCart, mDatas.get(i).getNousemember().getTao_data());
            viewHolder.mRecycler.setLayoutManager(manager1);
            // Holders are recycled and every addItemDecoration call stacks another divider, so a
            // divider is added only once per RecyclerView.
            if (viewHolder.mRecycler.getItemDecorationCount() == 0) {
                viewHolder.mRecycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            }
            viewHolder.mRecycler.setAdapter(makeSureOrderSkuAdapter);
            // The key is the hos_id of the current-mode data, which is the same key initListener
            // and the reuse branch look up.
            skuAdapters.put(makeSureOrderSkuNumberData.getHos_id(), makeSureOrderSkuAdapter);
        } else {
            ScrollLayoutManager manager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            manager.setScrollEnable(false);
            makeSureOrderSkuAdapter = skuAdapters.get(makeSureOrderSkuNumberData.getHos_id());
            viewHolder.mRecycler.setLayoutManager(manager);
            if (viewHolder.mRecycler.getItemDecorationCount() == 0) {
                viewHolder.mRecycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            }
            viewHolder.mRecycler.setAdapter(makeSureOrderSkuAdapter);
        }

        // Must run after the nested adapter is in skuAdapters, since it looks that adapter up
        // through the holder's layout position.
        viewHolder.initListener();

        viewHolder.mHosName.setText(makeSureOrderSkuNumberData.getHos_name());
        // Shown deposit is the row deposit plus the insurance total kept by the nested adapter, so
        // it changes as insurance is toggled there.
        viewHolder.mDeposit.setText("" + "¥" + (pay_dingjin + makeSureOrderSkuAdapter.getHosInsurance()));

        // 已扣减金额
        if (makeSureOrderSkuNumberData != null && !TextUtils.isEmpty(makeSureOrderSkuNumberData.getCut_away_price()) && Float.parseFloat(makeSureOrderSkuNumberData.getCut_away_price()) > 0) {
            viewHolder.mDepositDescribe.setText("" + "已扣减" + makeSureOrderSkuNumberData.getCut_away_price() + "元砍价金额");
            viewHolder.mDepositDescribe.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mDepositDescribe.setVisibility(View.GONE);
        }

        // Passes true when no coupon with a card_id is stored yet, which lets the first sorted
        // envelope be applied automatically.
        setWeikuanRedEnvelope(viewHolder, i, makeSureOrderSkuNumberData.getCoupons() == null || TextUtils.isEmpty(makeSureOrderSkuNumberData.getCoupons().getCard_id()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Views of one hospital card, looked up once per holder and reused across rebinds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 订单
        LinearLayout mOrderView;
        // 店名
        TextView mHosName;
        // 子订单
        RecyclerView mRecycler;
        // 留言
        EditText mLeaveMessage;
        // 定金
        TextView mDeposit;
        // 尾款
        TextView mBalancePayment;
        // 医院红包抵扣
        TextView mHosredDeduction;
        // 尾款跳转
        LinearLayout mBalancePaymentClick;
        // 分期（医院）
        LinearLayout ll_fq;
        // 分期文案
        TextView make_sure_view_fq;
        // 已扣减金额
        TextView mDepositDescribe;
        // 返现
        LinearLayout ll_member_cash_back;
        // 返现数据
        TextView tv_member_cash_back;

        //美金返现
        TextView tv_money_cash_back;
        /**
         * Container for the wallet cash-back tip, hidden when that tip is empty.
         */
        LinearLayout ll_money_cash_back;
        // 留言监听
        TextWatcher mMessageWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mOrderView = itemView.findViewById(R.id.make_sure_order_view);
            mHosName = itemView.findViewById(R.id.make_sure_view_hos_name);
            mRecycler = itemView.findViewById(R.id.make_sure_view_recycler);
            mLeaveMessage = itemView.findViewById(R.id.make_sure_view_leave_message);
            mDeposit = itemView.findViewById(R.id.make_sure_view_deposit);
            mBalancePayment = itemView.findViewById(R.id.make_sure_view_balance_payment);
            mHosredDeduction = itemView.findViewById(R.id.make_sure_view_hosred_deduction);
            mBalancePaymentClick = itemView.findViewById(R.id.make_sure_view_balance_payment_click);
            ll_fq = itemView.findViewById(R.id.ll_fq);
            make_sure_view_fq = itemView.findViewById(R.id.make_sure_view_fq);
            // 已扣减金额
            mDepositDescribe = itemView.findViewById(R.id.make_sure_view_deposit_describe);
            ll_member_cash_back = itemView.findViewById(R.id.ll_member_cash_back);
            tv_member_cash_back = itemView.findViewById(R.id.tv_member_cash_back);

            ll_money_cash_back = itemView.findViewById(R.id.ll_money_cash_back);
            tv_money_cash_back = itemView.findViewById(R.id.tv_money_cash_back);
        }

        /**
         * Called on every full bind, so all three listeners are replaced rather than added. Each
         * handler reads getLayoutPosition when the event fires, so it follows the row even if it
         * has moved since binding.
         */
        private void initListener() {
            skuAdapters.get(getMakeSureOrderSkuNumberData(getLayoutPosition()).getHos_id()).setOnEventClickListener(new MakeSureOrderSkuAdapter.OnEventClickListener() {
                @Override
                public void onInsuranceClick(InsuranceCheckedData insuranceCheckedData) {
                    if (onEventClickListener != null) {
                        // Tags the event with the hospital row's position, because the nested
                        // adapter only knows its own items.
                        insuranceCheckedData.setHosPos(getLayoutPosition());
                        onEventClickListener.onInsuranceClick(insuranceCheckedData);
                    }
                }

                @Override
                public void onNumberClick(int tao_id) {
                    if (onEventClickListener != null) {
                        // Passed on unchanged, with no row position attached.
                        onEventClickListener.onNumberClick(tao_id);
                    }
                }
            });

            mBalancePaymentClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEventClickListener != null) {
                        // Sends the row position, in the same index form setWkYouhui accepts,
                        // together with the candidate envelopes and the one currently chosen.
                        MakeSureOrderSkuNumberData makeSureOrderSkuNumberData = getMakeSureOrderSkuNumberData(getLayoutPosition());
                        BalancePaymentData balancePaymentData = new BalancePaymentData();
                        balancePaymentData.setHosPos(getLayoutPosition());
                        balancePaymentData.setWk_coupons(makeSureOrderSkuNumberData.getWk_coupons());
                        balancePaymentData.setCoupons(makeSureOrderSkuNumberData.getCoupons());
                        onEventClickListener.onBalancePaymentClick(balancePaymentData);
                    }
                }
            });

            // The old watcher is removed first; otherwise each rebind would stack another watcher
            // on the same EditText. It stays attached through the setText in onBindViewHolder,
            // because this method runs later.
            if (mMessageWatcher != null) {
                mLeaveMessage.removeTextChangedListener(mMessageWatcher);
            }
            mLeaveMessage.addTextChangedListener(mMessageWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each keystroke saves the full text into the row, so the message survives
                    // scrolling and can be read back through getmDatas.
                    MakeSureOrderSkuData makeSureOrderSkuData = mDatas.get(getLayoutPosition());
                    makeSureOrderSkuData.setEditTextStr(mLeaveMessage.getText().toString());
                }
            });
        }
    }

    /**
     * Group orders never use balance red envelopes. Otherwise the coupon list is sorted in place
     * with WkCouponsRank, and the first entry is applied automatically on a full bind of a row
     * that holds no chosen coupon yet, when the balance is above 0. Later, an empty card_id on the
     * stored coupon means no envelope is chosen, so only the count of usable envelopes is shown.
     */
    @SuppressLint("SetTextI18n")
    private void setWeikuanRedEnvelope(ViewHolder viewHolder, int i, boolean isFirstIn) {
        // Returns usemember or nousemember data for the row, depending on the current mode.
        MakeSureOrderSkuNumberData makeSureOrderSkuNumberData = getMakeSureOrderSkuNumberData(i);
        // 尾款
        float pay_weikaun = Float.parseFloat(makeSureOrderSkuNumberData.getPay_weikaun());
        // Group rows show the plain balance, and the installment line is still computed from it.
        if (mIsGroup) {
            viewHolder.mHosredDeduction.setTextColor(Utils.getLocalColor(mContext, R.color._99));
            viewHolder.mHosredDeduction.setText("拼团暂不能使用尾款红包");
            viewHolder.mBalancePayment.setText("¥" + pay_weikaun);
            setFQ(viewHolder, pay_weikaun + "");
        } else {
            ArrayList<YouHuiCoupons> wk_coupons = makeSureOrderSkuNumberData.getWk_coupons();
            YouHuiCoupons coupons = makeSureOrderSkuNumberData.getCoupons();
            // The row's own coupon list is reordered in place, so later reads of getWk_coupons see
            // the sorted order.
            Collections.sort(wk_coupons, new WkCouponsRank());
            if (wk_coupons.size() > 0) {
                // 首次进入 有尾款红包，并且尾款>0 显示抵扣价格
                if (isFirstIn) {
                    if (pay_weikaun > 0) {
                        // 最大的钱数
                        setWeiKuan(viewHolder, i, pay_weikaun, wk_coupons);
                    } else {
                        // 可用红包
                        viewHolder.mHosredDeduction.setTextColor(Utils.getLocalColor(mContext, R.color._33));
                        viewHolder.mHosredDeduction.setText(wk_coupons.size() + "张医院尾款红包可用");
                        viewHolder.mBalancePayment.setText("¥" + pay_weikaun);
                        setFQ(viewHolder, pay_weikaun + "");
                    }
                } else {
                    // On this path the stored coupon is read without a null check, so a coupon
                    // object must already be stored for the row.
                    if (TextUtils.isEmpty(coupons.getCard_id())) {
                        viewHolder.mHosredDeduction.setTextColor(Utils.getLocalColor(mContext, R.color._33));
                        viewHolder.mHosredDeduction.setText(wk_coupons.size() + "张医院尾款红包可用");
                        viewHolder.mBalancePayment.setText("¥" + pay_weikaun);
                        setFQ(viewHolder, pay_weikaun + "");
                    } else {
                        // 最大的钱数
                        if (pay_weikaun > 0) {
                            // The chosen coupon is wrapped in a one-element list, so setWeiKuan's
                            // get(0) takes it instead of the top-ranked one.
                            setWeiKuan(viewHolder, i, pay_weikaun, new ArrayList<>(Collections.singletonList(coupons)));
                        } else {
                            // 可用红包
                            viewHolder.mHosredDeduction.setTextColor(Utils.getLocalColor(mContext, R.color._33));
                            viewHolder.mHosredDeduction.setText(wk_coupons.size() + "张医院尾款红包可用");
                            viewHolder.mBalancePayment.setText("¥" + pay_weikaun);
                            setFQ(viewHolder, pay_weikaun + "");
                        }
                    }
                }
            } else {
                viewHolder.mHosredDeduction.setTextColor(Utils.getLocalColor(mContext, R.color._99));
                viewHolder.mHosredDeduction.setText("暂无医院尾款红包可用");
                viewHolder.mBalancePayment.setText("¥" + pay_weikaun);
                setFQ(viewHolder, pay_weikaun + "");
            }
        }
    }

    /**
     * Per-period amount in cents: cents = (int)(balance*100); fee = cents*hb_fq_percent, rounded
     * half-even; per period = fee/n + cents/n, each divided at scale 0 and rounded down. Example:
     * balance 1000, percent 0.023, n 12 gives 100000 cents, fee 2300, 191 + 8333 = 8524, shown as
     * 85.24×12. An hb_fq_num of zero makes the division throw.
     */
    private void setFQ(ViewHolder viewHolder, String pay_weikaun) {
        // Hidden when there is no rate data or the balance is zero or less.
        if (mHbFeiLv != null && Float.parseFloat(pay_weikaun) > 0) {
            float docteMoneyPercent = Float.parseFloat(mHbFeiLv.getHb_fq_percent());
            // 2 医生占比
            BigDecimal docteMoneyPercent1 = BigDecimal.valueOf(BigDecimal.valueOf((int) (Float.parseFloat(pay_weikaun) * 100))
                    .multiply(BigDecimal.valueOf(docteMoneyPercent))
                    .setScale(0, BigDecimal.ROUND_HALF_EVEN)
                    .longValue());
            // 3 年化
            BigDecimal docteMoneyPercent2 = docteMoneyPercent1
                    .divide(new BigDecimal(mHbFeiLv.getHb_fq_num()), 1);
            BigDecimal docteMoneyPercent3 = BigDecimal.valueOf(docteMoneyPercent2
                    .setScale(0, BigDecimal.ROUND_DOWN)
                    .longValue(), 2);
            // 1 手续费
            BigDecimal hos_margin4 = docteMoneyPercent2.add(BigDecimal.valueOf((int) (Float.parseFloat(pay_weikaun) * 100))
                    .divide(new BigDecimal(mHbFeiLv.getHb_fq_num()), 1));

            // Reads the whole cent count with scale 2, which moves the decimal point two places,
            // so 8524 becomes 85.24.
            BigDecimal hos_margin5 = BigDecimal.valueOf(hos_margin4
                    .setScale(0, BigDecimal.ROUND_DOWN)
                    .longValue(), 2);
            viewHolder.make_sure_view_fq.setText(hos_margin5 + "×" + mHbFeiLv.getHb_fq_num() + "期，支持花呗 ");
            viewHolder.ll_fq.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_fq.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the first coupon of the given list as the deduction, shows the remaining balance
     * floored at zero, and records that coupon as chosen. The installment line uses the balance
     * before the deduction. Example: balance 300 with a 500 coupon shows ¥0, but installments are
     * still computed on 300.
     */
    @SuppressLint("SetTextI18n")
    private void setWeiKuan(ViewHolder viewHolder, int i, float pay_weikaun, ArrayList<YouHuiCoupons> wk_coupons) {
        YouHuiCoupons coupons = wk_coupons.get(0);
        float money = Float.parseFloat(coupons.getMoney());
        viewHolder.mHosredDeduction.setTextColor(Utils.getLocalColor(mContext, R.color.red_ff527f));
        viewHolder.mHosredDeduction.setText("医院红包抵扣¥" + money);
        float value = pay_weikaun - money;
        viewHolder.mBalancePayment.setText("¥" + (value < 0 ? 0 : value));
        // Recording the coupon makes later partial rebinds, and the balance-click event, carry the
        // same choice.
        getMakeSureOrderSkuNumberData(i).setCoupons(coupons);

        setFQ(viewHolder, pay_weikaun + "");
    }

    /**
     * Every figure in this adapter goes through here, so switching mIsVipOrder changes which
     * object is read and written for each row.
     */
    public MakeSureOrderSkuNumberData getMakeSureOrderSkuNumberData(int i) {
        MakeSureOrderSkuNumberData makeSureOrderSkuNumberData;
        if (mIsVipOrder) {
            makeSureOrderSkuNumberData = mDatas.get(i).getUsemember();
        } else {
            makeSureOrderSkuNumberData = mDatas.get(i).getNousemember();
        }
        return makeSureOrderSkuNumberData;
    }

    /**
     * Receives taps from the nested item lists and from the balance row, each tagged with enough
     * data to find the row.
     */
    public interface OnEventClickListener {

        void onInsuranceClick(InsuranceCheckedData insuranceCheckedData);

        void onNumberClick(int i);

        void onBalancePaymentClick(BalancePaymentData balancePaymentData);
    }

    /**
     * A full rebind auto-applies the first sorted coupon only to rows of the new mode that hold
     * no chosen coupon yet and have a positive balance.
     */
    public void openOrDownVip(boolean isVipOrder) {
        // Only the mode flag changes; the data objects of both modes are kept, along with any
        // coupons already stored on them.
        this.mIsVipOrder = isVipOrder;
        notifyDataSetChanged();
    }

    /**
     * Adds up pay_dingjin of the current mode across all rows, without the insurance amounts the
     * rows show. Example: rows of 100 and 250.5 give 350.5.
     */
    public float allDeposit() {
        float allDeposit = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            MakeSureOrderSkuNumberData makeSureOrderSkuNumberData = getMakeSureOrderSkuNumberData(i);
            float pay_dingjin = Float.parseFloat(makeSureOrderSkuNumberData.getPay_dingjin());
            allDeposit += pay_dingjin;
        }
        return allDeposit;
    }

    /**
     * Returns the same list passed to the constructor, now holding any message text typed in the
     * rows.
     */
    public List<MakeSureOrderSkuData> getmDatas() {
        return mDatas;
    }

    /**
     * May stay null; every forwarding handler checks it and does nothing when it is unset.
     */
    private OnEventClickListener onEventClickListener;

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
