/*
 * Shows one order's summary and lets the user pick refund or instalment-cancellation reasons, then
 * sends that request for the order. onCreate reads order_id, paytype and repayment_type from the
 * launching intent, sets the wording from them and calls initOrderInfo to fill the summary
 * asynchronously. Reasons come from seven checkbox rows plus a free-text field. On submit,
 * widgetClick joins the checked labels and the typed text into one string and hands it to
 * applyMoneyBack. A successful reply opens MoneyBackSuccessActivity and closes this screen; a
 * failed one restores the button so the user can retry.
 */
package com.module.other.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.module.base.api.BaseCallBackListener;
import com.module.home.view.LoadingProgress;
import com.module.my.model.api.ApplyMoneyBackApi;
import com.module.my.model.api.InitOrderInfoApi;
import com.module.my.view.orderpay.MoneyBackDescription;
import com.module.my.view.orderpay.MoneyBackSuccessActivity;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.OrderInfoData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class ApplyMoneyBackActivity extends BaseActivity {
    private final String TAG="ApplyMoneyBackActivity";
    /**
     * Page heading and reason-section label; onCreate picks their text from repayment_type.
     */
    @BindView(id = R.id.backmoney_title_tv)
    private TextView          titleTv22;
    @BindView(id = R.id.backmoney_yuanyin_tv)
    private TextView          yuanyinTv22;

    /**
     * Order summary views, filled by initOrderInfo once the order-info request returns code "1".
     */
    @BindView(id = R.id.order_cancel_money_title_tv)
    private TextView          titleTv;      // 标题
    @BindView(id = R.id.order_cancel_money_hosname_tv)
    private TextView          hosTv;      // 医院名
    @BindView(id = R.id.order_cancel_money_docname_tv)
    private TextView          docTv;      // 医生名
    @BindView(id = R.id.order_cancel_money_money_tv)
    private TextView          moneyTv;      // 价格
    @BindView(id = R.id.order_cancel_money_price_code_tv)
    private TextView          orderCodeTv;    // 订单号
    /**
     * Row around the doctor name, hidden when the response carries no doctor name.
     */
    @BindView(id = R.id.apply_back_doc_ly)
    private LinearLayout      docLy;

    /**
     * Checkbox N pairs with label checkTvN and row checkRlyN by the same index; the label's text,
     * not the index, is what goes into the submitted reason.
     */
    @BindView(id = R.id.cancel_reson_check1)
    private CheckBox          check1;       // checkbox1
    @BindView(id = R.id.cancel_reson_check2)
    private CheckBox          check2;      // checkbox2
    @BindView(id = R.id.cancel_reson_check3)
    private CheckBox          check3;      // checkbox3
    @BindView(id = R.id.cancel_reson_check4)
    private CheckBox          check4;      // checkbox4
    @BindView(id = R.id.cancel_reson_check5)
    private CheckBox          check5;      // checkbox5
    @BindView(id = R.id.cancel_reson_check6)
    private CheckBox          check6;      // checkbox6
    @BindView(id = R.id.cancel_reson_check7)
    private CheckBox          check7;      // checkbox7

    @BindView(id = R.id.cancel_reson_tv1)
    private TextView          checkTv1;    // 原因1
    @BindView(id = R.id.cancel_reson_tv2)
    private TextView          checkTv2;    // 原因2
    @BindView(id = R.id.cancel_reson_tv3)
    private TextView          checkTv3;    // 原因3
    @BindView(id = R.id.cancel_reson_tv4)
    private TextView          checkTv4;    // 原因4
    @BindView(id = R.id.cancel_reson_tv5)
    private TextView          checkTv5;    // 原因5
    @BindView(id = R.id.cancel_reson_tv6)
    private TextView          checkTv6;    // 原因6
    @BindView(id = R.id.cancel_reson_tv7)
    private TextView          checkTv7;    // 原因7

    /**
     * Each id handled in widgetClick belongs to a field bound with click = true; tapping one of
     * these rows flips its checkbox.
     */
    @BindView(id = R.id.cancel_reson_rly1, click = true)
    private RelativeLayout    checkRly1;   // 原因rly1
    @BindView(id = R.id.cancel_reson_rly2, click = true)
    private RelativeLayout    checkRly2;   // 原因rly2
    @BindView(id = R.id.cancel_reson_rly3, click = true)
    private RelativeLayout    checkRly3;   // 原因rly3
    @BindView(id = R.id.cancel_reson_rly4, click = true)
    private RelativeLayout    checkRly4;    // 原因rly4
    @BindView(id = R.id.cancel_reson_rly5, click = true)
    private RelativeLayout    checkRly5;    // 原因rly5
    @BindView(id = R.id.cancel_reson_rly6, click = true)
    private RelativeLayout    checkRly6;    // 原因rly6
    @BindView(id = R.id.cancel_reson_rly7, click = true)
    private RelativeLayout    checkRly7;    // 原因rly7

    /**
     * Free-text reason, trimmed on submit and appended after any checked labels.
     */
    @BindView(id = R.id.input_order_other_et)
    private EditText          otherStrEt;     // 其他 原因
    /**
     * Submit caption: set to "提交中" while the request is pending and put back to "提交" when the
     * server refuses.
     */
    @BindView(id = R.id.sumibt_tijiao_bt)
    private TextView          sumbitTv;     // 提交 文案

    @BindView(id = R.id.order_tuikuan_next1, click = true)
    private RelativeLayout    sumbit;        // 提交

    @BindView(id = R.id.oder_money_back_des_rly, click = true)
    private RelativeLayout    tuikuanDesRly;        // 退款说明 跳转

    @BindView(click = true, id = R.id.order_phone_test_back)
    private RelativeLayout    back;
    /**
     * Payment label, chosen in onCreate from paytype.
     */
    @BindView(id = R.id.tuikuan_zhifu_tv)
    private TextView          zhifuCodeTv;


    /**
     * Reference to this activity, used as the context for both requests, the loading dialog and
     * the intents.
     */
    private ApplyMoneyBackActivity mContext;

    /**
     * Each flag mirrors one checkbox as "1" or "0" and is kept in step by the listeners set in
     * setOnListenter.
     */
    private String            ifCheck1 = "0";
    private String            ifCheck2 = "0";
    private String            ifCheck3 = "0";
    private String            ifCheck4 = "0";
    private String            ifCheck5 = "0";
    private String            ifCheck6 = "0";
    private String            ifCheck7 = "0";
    /**
     * Rebuilt from an empty string on every submit, so reasons from an earlier failed attempt are
     * not carried over.
     */
    private String            resonStr = "";
    private LoadingProgress   mDialog;
    private String            otherstr;

    /**
     * Order id from the intent; sent with both requests and forwarded to the success screen.
     */
    private String            order_id;
    private String            paytype;
    private String            uid;
    /**
     * The "0" default is overwritten in onCreate by the intent extra; "0" selects the refund
     * wording, any other value the instalment-cancellation wording.
     */
    private String repayment_type = "0";


    @Override
    public void setRootView() {
        setContentView(R.layout.acty_apply_moneyback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // The user id is read once here and sent with the refund request.
        uid = Utils.getUid();

        Intent it = getIntent();
        order_id = it.getStringExtra("order_id");
        paytype = it.getStringExtra("paytype");
        // paytype and repayment_type must be present in the intent, because equals is called on
        // both below without a null check.
        repayment_type = it.getStringExtra("repayment_type");
        otherStrEt.clearFocus();

        mDialog = new LoadingProgress(mContext);

        // paytype "3" labels the paid amount as a deposit; any other value labels it as the full
        // payment.
        if (paytype.equals("3")){
            zhifuCodeTv.setText("实付订金：");
        }else {
            zhifuCodeTv.setText("实付全款：");
        }

        // With "0" the page reads as a refund request; otherwise it reads as cancelling an
        // instalment plan.
        if (repayment_type.equals("0")){
            titleTv22.setText("申请退款");
            yuanyinTv22.setText("退款原因");
        }else{
            titleTv22.setText("取消分期");
            yuanyinTv22.setText("取消分期原因");
        }

        // Runs asynchronously, so the summary views show their layout defaults until the reply
        // arrives.
        initOrderInfo();

        // Swiping the sliding layout to its end closes the screen just like the back button.
        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

        // Listeners are attached after the views are bound in super.onCreate, so check1 to check7
        // are already non-null here.
        setOnListenter();
    }

    /**
     * Requests the order by order_id; on code "1" it parses serverData.data with
     * JSONUtil.TransformOrderCodeInfo and fills the summary, and on any other code it shows the
     * server's message as a toast.
     */
    void initOrderInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_id", order_id);
        new InitOrderInfoApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData.code.equals("1")) {

                    OrderInfoData orderInfoData = JSONUtil.TransformOrderCodeInfo(serverData.data);

                    titleTv.setText(orderInfoData.getTitle());
                    hosTv.setText(orderInfoData.getHos_name());
                    // A null or empty doctor name hides the whole doctor row instead of showing a
                    // blank value.
                    if (orderInfoData.getDoc_name() != null && orderInfoData.getDoc_name().length() > 0) {
                        docTv.setText(orderInfoData.getDoc_name());
                    } else {
                        docLy.setVisibility(View.GONE);
                    }
                    // The price is shown with a "￥" prefix, and the order number shown is the id
                    // from the intent, not one from the response.
                    moneyTv.setText("￥" + orderInfoData.getPrice());
                    orderCodeTv.setText(order_id);
                } else {
                    ViewInject.toast(serverData.message);
                }
            }
        });
    }

    /**
     * Keeps each ifCheck flag equal to its checkbox; the listeners also fire when widgetClick
     * calls setChecked, so row taps update the flags too.
     */
    void setOnListenter() {
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifCheck1 = "1";
                } else {
                    ifCheck1 = "0";
                }
            }
        });
        check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifCheck2 = "1";
                } else {
                    ifCheck2 = "0";
                }
            }
        });
        check3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifCheck3 = "1";
                } else {
                    ifCheck3 = "0";
                }
            }
        });
        check4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifCheck4 = "1";
                } else {
                    ifCheck4 = "0";
                }
            }
        });
        check5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifCheck5 = "1";
                } else {
                    ifCheck5 = "0";
                }
            }
        });
        check6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifCheck6 = "1";
                } else {
                    ifCheck6 = "0";
                }
            }
        });
        check7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifCheck7 = "1";
                } else {
                    ifCheck7 = "0";
                }
            }
        });
    }

    /**
     * The enter animation is 0, so only this screen slides out to the right on the way back.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /*
     * 申请退款接口
     */
    void applyMoneyBack(String reson) {
        // Sends order_id, uid and the joined reason string as refund_reason; repayment_type is not
        // sent and is only forwarded to the next screen.
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_id", order_id);
        maps.put("uid", uid);
        maps.put("refund_reason", reson);
        new ApplyMoneyBackApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The loading dialog started in widgetClick is stopped in both branches. On
                // success, order_id and repayment_type are passed to the success screen and this
                // activity finishes, so back does not return to the form.
                if (serverData.code.equals("1")) {
                    mDialog.stopLoading();
                    Intent it2 = new Intent();
                    it2.putExtra("order_id", order_id);
                    it2.putExtra("repayment_type",repayment_type);
                    it2.setClass(mContext, MoneyBackSuccessActivity.class);
                    startActivity(it2);
                    finish();
                } else {
                    // On a refused request the caption goes back to "提交" and the server message is
                    // shown, leaving the chosen reasons in place for another try.
                    mDialog.stopLoading();
                    sumbitTv.setText("提交");
                    MyToast.makeText(mContext, serverData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dispatches taps from the views bound with click = true: back, submit, the explanation link
     * and the seven reason rows.
     */
    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.order_phone_test_back:// 返回
                onBackPressed();
                break;
            case R.id.order_tuikuan_next1:// 提交
                // A tap that Utils.isFastDoubleClick() reports as a rapid repeat is dropped, so
                // one quick double tap sends only one request.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Trimming means text made only of spaces counts as no typed reason.
                otherstr = otherStrEt.getText().toString().trim();

                // Submission needs at least one checked box or non-empty typed text; otherwise it
                // toasts a prompt to choose or type a reason and sends nothing.
                if (check1.isChecked() || check2.isChecked() || check3.isChecked() || check4.isChecked() || check5.isChecked() || check6.isChecked() || check7.isChecked() || (otherstr != null && otherstr.length() > 0)) {

                    // Checked labels are joined in row order 1 to 7: with boxes 1 and 4 checked
                    // and labels "A" and "D", resonStr becomes "A,D".
                    resonStr = "";
                    if (check1.isChecked()) {
                        resonStr = checkTv1.getText().toString();
                    }
                    if (check2.isChecked()) {
                        resonStr = resonStr + "," + checkTv2.getText().toString();
                    }
                    if (check3.isChecked()) {
                        resonStr = resonStr + "," + checkTv3.getText().toString();
                    }
                    if (check4.isChecked()) {
                        resonStr = resonStr + "," + checkTv4.getText().toString();
                    }
                    if (check5.isChecked()) {
                        resonStr = resonStr + "," + checkTv5.getText().toString();
                    }
                    if (check6.isChecked()) {
                        resonStr = resonStr + "," + checkTv6.getText().toString();
                    }
                    if (check7.isChecked()) {
                        resonStr = resonStr + "," + checkTv7.getText().toString();
                    }

                    // The dialog and the "提交中" caption are shown before the request is sent and
                    // are cleared in applyMoneyBack's callback.
                    mDialog.startLoading();

                    sumbitTv.setText("提交中");
                    // The typed text is appended after a comma when labels precede it: labels
                    // "A,B" plus text "x" give "A,B,x".
                    resonStr = resonStr + (resonStr.length() > 0 && otherstr.length() > 0 ? "," : "") + otherstr;

                    applyMoneyBack(resonStr);
                } else {
                    ViewInject.toast("请选填退款理由");
                }
                break;
            // Opens the refund explanation screen; this screen stays open beneath it.
            case R.id.oder_money_back_des_rly:// 退款说明
                Intent it3 = new Intent();
                it3.setClass(mContext, MoneyBackDescription.class);
                startActivity(it3);

                break;
            // Tapping the row flips the checkbox, so the whole row acts as a touch target; the
            // same pattern repeats for rows 2 to 7.
            case R.id.cancel_reson_rly1:

                if (check1.isChecked()) {
                    check1.setChecked(false);
                } else {
                    check1.setChecked(true);
                }

                break;
            case R.id.cancel_reson_rly2:
                if (check2.isChecked()) {
                    check2.setChecked(false);
                } else {
                    check2.setChecked(true);
                }
                break;
            case R.id.cancel_reson_rly3:
                if (check3.isChecked()) {
                    check3.setChecked(false);
                } else {
                    check3.setChecked(true);
                }
                break;
            case R.id.cancel_reson_rly4:

                if (check4.isChecked()) {
                    check4.setChecked(false);
                } else {
                    check4.setChecked(true);
                }
                break;
            case R.id.cancel_reson_rly5:

                if (check5.isChecked()) {
                    check5.setChecked(false);
                } else {
                    check5.setChecked(true);
                }
                break;
            case R.id.cancel_reson_rly6:

                if (check6.isChecked()) {
                    check6.setChecked(false);
                } else {
                    check6.setChecked(true);
                }
                break;
            case R.id.cancel_reson_rly7:

                if (check7.isChecked()) {
                    check7.setChecked(false);
                } else {
                    check7.setChecked(true);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);

        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);

        TCAgent.onPause(this);
    }
}
