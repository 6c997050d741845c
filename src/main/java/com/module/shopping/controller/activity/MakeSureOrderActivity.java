/*
 * Loads the order summary from cart/orderinfo with the entry parameters and shows hospitals, tips
 * and red envelopes. It keeps the deposit total current as insurance, the red envelope or the
 * quantity change. Submit posts cart/submitorder once; the returned order id and Alipay order
 * string are kept, so later taps only retry payment. Payment runs PayTask on a worker thread. Back
 * on the main thread, the order status is fetched from order/orderstatus and shown whatever the
 * payment result was. A quantity change writes into mParams and reloads the whole summary.
 */
package com.module.shopping.controller.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseActivity;
import com.module.other.netWork.netWork.ServerData;
import com.module.shopping.controller.adapter.MakeSureOrderAdapter;
import com.module.shopping.controller.adapter.RedEnvelopesAdapter;
import com.module.shopping.controller.adapter.TipsAdapter;
import com.module.shopping.model.bean.BalancePaymentData;
import com.module.shopping.model.bean.InsuranceCheckedData;
import com.module.shopping.model.bean.MakeSureOrderData;
import com.module.shopping.model.bean.MakeSureOrderSkuData;
import com.module.shopping.model.bean.RedEnvelopeData;
import com.module.shopping.model.bean.SubmitOrderData;
import com.module.shopping.model.bean.YouHuiCoupons;
import com.module.shopping.view.MakeSureCoinTipDialog;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认订单：从购物车（buy_for_cart "1"）或直接购买（buy_for_cart "0"，tao_id、number）进入，
 * 提交订单后去支付宝支付；没支付成功的订单保持待支付
 */
public class MakeSureOrderActivity extends YMBaseActivity {

    private View mBack;
    private RecyclerView mOrderList;
    private RecyclerView mTipsList;
    private TextView mCoinTip;
    private TextView mRedEnvelope;
    private TextView mAllPrice;
    private TextView mOrderStatus;
    private TextView mSubmit;

    /**
     * 进入页面时带来的参数：tao_id、number、source、objid、buy_for_cart、is_group、group_id、u
     */
    private Bundle mParams;
    /**
     * Null until the first successful load; the coin tip button does nothing before then.
     */
    private MakeSureOrderData mOrderData;
    private MakeSureOrderAdapter mOrderAdapter;
    private RedEnvelopesAdapter mRedEnvelopesAdapter;
    /**
     * Running sum of the checked insurance prices, changed only by onInsuranceClick and reset on
     * each reload.
     */
    private float mInsurancePrice;
    /**
     * Null until submit succeeds. After that, the submit button pays this order instead of
     * submitting a new one.
     */
    private String mOrderId;
    private String mOrderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_sure_order;
    }

    @Override
    protected void initView() {
        mBack = findViewById(R.id.make_sure_order_back);
        mOrderList = findViewById(R.id.make_sure_order_list);
        mTipsList = findViewById(R.id.make_sure_order_tips);
        mCoinTip = findViewById(R.id.make_sure_order_coin_tip);
        mRedEnvelope = findViewById(R.id.make_sure_order_red_envelope);
        mAllPrice = findViewById(R.id.make_sure_order_all_price);
        mOrderStatus = findViewById(R.id.make_sure_order_status);
        mSubmit = findViewById(R.id.make_sure_order_submit);
        mParams = getOrderParams();
        mOrderList.setLayoutManager(new LinearLayoutManager(mContext));
        mTipsList.setLayoutManager(new LinearLayoutManager(mContext));
        setMultiOnClickListener(mBack, mCoinTip, mRedEnvelope, mSubmit);
    }

    @Override
    protected void initData() {
        loadOrderData();
    }

    /**
     * 进入页面时带来的参数：Bundle "data"，没有时为 intent 的参数
     */
    protected Bundle getOrderParams() {
        Bundle params = getIntent().getBundleExtra("data");
        return params != null ? params : getIntent().getExtras();
    }

    private void loadOrderData() {
        BaseNetWorkCallBackApi orderInfoApi = new BaseNetWorkCallBackApi("cart", "orderinfo", mContext);
        putParams(orderInfoApi);
        orderInfoApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Any code other than "1" only shows the message, and the previous adapters and
                // total stay on screen.
                if (!"1".equals(serverData.code)) {
                    mFunctionManager.showShort(serverData.message);
                    return;
                }
                mOrderData = JSONUtil.TransformSingleBean(serverData.data, MakeSureOrderData.class);
                boolean isGroup = "1".equals(mParams.getString("is_group"));
                // A new adapter is built on every load, so state held by the old adapter does not
                // carry over; the insurance sum is reset below to match.
                mOrderAdapter = new MakeSureOrderAdapter(mContext, false, isGroup, mParams.getString("buy_for_cart"), mOrderData.getHos_list(), mOrderData.getHbfeilv());
                mOrderAdapter.setOnEventClickListener(new OrderEventClickListener());
                mOrderList.setAdapter(mOrderAdapter);
                if (mOrderData.getTips() != null && mOrderData.getTips().getService() != null) {
                    mTipsList.setAdapter(new TipsAdapter(mContext, mOrderData.getTips().getService()));
                }
                // A null red_envelope list becomes an empty list, so the count label and
                // selectedRedEnvelope still work.
                List<RedEnvelopeData> redEnvelopes = mOrderData.getRed_envelope() != null ? mOrderData.getRed_envelope() : new ArrayList<RedEnvelopeData>();
                mRedEnvelopesAdapter = new RedEnvelopesAdapter(mContext, redEnvelopes);
                mRedEnvelope.setText(redEnvelopes.isEmpty() ? "暂无可用红包" : redEnvelopes.size() + "个红包可用");
                mInsurancePrice = 0;
                setAllPrice();
            }
        });
    }

    private void putParams(BaseNetWorkCallBackApi api) {
        // Only non-empty values are sent. bargain_order_id is forwarded too, though the field
        // comment does not list it.
        for (String key : new String[]{"tao_id", "number", "source", "objid", "buy_for_cart", "is_group", "group_id", "u", "bargain_order_id"}) {
            String value = mParams.getString(key);
            if (!TextUtils.isEmpty(value)) {
                api.addData(key, value);
            }
        }
    }

    /**
     * 实付订金 = 各医院订金 + 选了的保险 - 选中的红包，不小于0
     */
    private void setAllPrice() {
        // For example, deposits 500 + insurance 30 − red envelope 50 give 480; a 600 envelope
        // would give −70, which is clamped to 0.
        float allPrice = mOrderAdapter.allDeposit() + mInsurancePrice;
        RedEnvelopeData redEnvelope = selectedRedEnvelope();
        if (redEnvelope != null) {
            // The envelope money is parsed as a float; a non-numeric value throws
            // NumberFormatException.
            allPrice -= Float.parseFloat(redEnvelope.getMoney());
        }
        // Rounded half-up to 2 places, but floatValue drops the trailing zeros, so 480.00 is shown
        // as ¥480.0.
        BigDecimal price = new BigDecimal(allPrice < 0 ? 0 : allPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        mAllPrice.setText("¥" + price.floatValue());
    }

    /**
     * Returns the first selected envelope, or null when none is selected.
     */
    private RedEnvelopeData selectedRedEnvelope() {
        for (RedEnvelopeData data : mRedEnvelopesAdapter.getmRedEnvelopeData()) {
            if (data.isSelected()) {
                return data;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_sure_order_back:
                finish();
                break;
            case R.id.make_sure_order_coin_tip:
                if (mOrderData != null) {
                    new MakeSureCoinTipDialog(mContext, mOrderData.getCoin_tips()).show();
                }
                break;
            case R.id.make_sure_order_red_envelope:
                if (mRedEnvelopesAdapter != null && mRedEnvelopesAdapter.getItemCount() > 0) {
                    showRedEnvelopes();
                }
                break;
            case R.id.make_sure_order_submit:
                // Before the first load there is no adapter, so taps do nothing. Once an order id
                // exists, taps retry payment with the stored order string and never submit again.
                if (mOrderAdapter != null && mOrderId == null) {
                    submitOrder();
                } else if (mOrderId != null) {
                    pay(mOrderId, mOrderInfo);
                }
                break;
            default:
                break;
        }
    }

    private void showRedEnvelopes() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mRedEnvelopesAdapter);
        mRedEnvelopesAdapter.setOnItemCallBackListener(new RedEnvelopesAdapter.ItemCallBackListener() {
            @Override
            public void onItemClick(View v, int pos) {
                mRedEnvelopesAdapter.setSelected(pos);
            }
        });
        // Confirm and cancel run the same refresh, so a selection made in the list applies even
        // when the dialog is dismissed.
        new AlertDialog.Builder(mContext)
                .setView(recyclerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RedEnvelopeData redEnvelope = selectedRedEnvelope();
                        mRedEnvelope.setText(redEnvelope != null ? "红包抵扣¥" + redEnvelope.getMoney() : mRedEnvelopesAdapter.getItemCount() + "个红包可用");
                        setAllPrice();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RedEnvelopeData redEnvelope = selectedRedEnvelope();
                        mRedEnvelope.setText(redEnvelope != null ? "红包抵扣¥" + redEnvelope.getMoney() : mRedEnvelopesAdapter.getItemCount() + "个红包可用");
                        setAllPrice();
                    }
                })
                .show();
    }

    /**
     * 提交订单：每家医院的留言、开了的保险、选中的红包一起提交
     */
    private void submitOrder() {
        BaseNetWorkCallBackApi submitApi = new BaseNetWorkCallBackApi("cart", "submitorder", mContext);
        putParams(submitApi);
        StringBuilder messages = new StringBuilder();
        // Messages are joined as hosId:text; for each hospital with text, for example
        // 12:hello;34:hi;. Hospitals with empty text are skipped.
        for (MakeSureOrderSkuData data : mOrderAdapter.getmDatas()) {
            if (!TextUtils.isEmpty(data.getEditTextStr())) {
                messages.append(data.getNousemember().getHos_id()).append(':').append(data.getEditTextStr()).append(';');
            }
        }
        submitApi.addData("message", messages.toString());
        RedEnvelopeData redEnvelope = selectedRedEnvelope();
        if (redEnvelope != null) {
            submitApi.addData("red_money", redEnvelope.getMoney());
        }
        // Sent as the float's string form, for example "30.0".
        submitApi.addData("insure_money", String.valueOf(mInsurancePrice));
        submitApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (!"1".equals(serverData.code)) {
                    mFunctionManager.showShort(serverData.message);
                    return;
                }
                SubmitOrderData submitOrderData = JSONUtil.TransformSingleBean(serverData.data, SubmitOrderData.class);
                mOrderId = submitOrderData.getOrder_id();
                mOrderInfo = submitOrderData.getOrder_info();
                // The label changes before paying, so a failed or cancelled payment leaves a retry
                // button.
                mSubmit.setText("去支付");
                pay(mOrderId, submitOrderData.getOrder_info());
            }
        });
    }

    /**
     * 支付宝支付（要在子线程调用），支付结果回到主线程后向服务器查订单状态
     */
    private void pay(final String orderId, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns, which is why it runs on a new thread; true
                // asks the SDK to show its loading view.
                final Map<String, String> result = new PayTask(MakeSureOrderActivity.this).payV2(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus "9000" counts as paid; any other result shows the
                        // unpaid toast. The status is queried in both cases.
                        if (!"9000".equals(result.get("resultStatus"))) {
                            mFunctionManager.showShort("订单未支付");
                        }
                        loadOrderStatus(orderId);
                    }
                });
            }
        }).start();
    }

    private void loadOrderStatus(String orderId) {
        BaseNetWorkCallBackApi statusApi = new BaseNetWorkCallBackApi("order", "orderstatus", mContext);
        statusApi.addData("order_id", orderId);
        statusApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The status row appears only for code "1"; other replies leave it unchanged.
                if ("1".equals(serverData.code)) {
                    mOrderStatus.setVisibility(View.VISIBLE);
                    mOrderStatus.setText(JSONUtil.TransformSingleBean(serverData.data, SubmitOrderStatus.class).getStatus_text());
                }
            }
        });
    }

    /**
     * 订单状态
     */
    public static class SubmitOrderStatus {
        /**
         * Filled from the status_text field of the response data.
         */
        private String status_text;

        public String getStatus_text() {
            return status_text;
        }
    }

    private class OrderEventClickListener implements MakeSureOrderAdapter.OnEventClickListener {

        @Override
        public void onInsuranceClick(InsuranceCheckedData insuranceCheckedData) {
            // Adds the price when the box is checked and subtracts it when unchecked; for example,
            // checking 30 and then unchecking returns the sum to 0.
            mInsurancePrice += insuranceCheckedData.isChecked() ? insuranceCheckedData.getPrice() : -insuranceCheckedData.getPrice();
            setAllPrice();
        }

        @Override
        public void onNumberClick(int number) {
            // The new quantity is stored in mParams, so the reload and any later submit both send
            // it.
            mParams.putString("number", String.valueOf(number));
            loadOrderData();
        }

        @Override
        public void onBalancePaymentClick(final BalancePaymentData balancePaymentData) {
            final List<YouHuiCoupons> coupons = balancePaymentData.getWk_coupons();
            // No dialog appears when the hospital has no coupons.
            if (coupons == null || coupons.isEmpty()) {
                return;
            }
            String[] items = new String[coupons.size()];
            for (int i = 0; i < coupons.size(); i++) {
                items[i] = "医院红包抵扣¥" + coupons.get(i).getMoney();
            }
            new AlertDialog.Builder(mContext)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes items, which were built in coupon order, so it picks
                            // the matching coupon.
                            mOrderAdapter.setWkYouhui(balancePaymentData.getHosPos(), coupons.get(which));
                        }
                    })
                    .show();
        }
    }
}
