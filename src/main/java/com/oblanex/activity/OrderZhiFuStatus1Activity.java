/*
 * Shows the success screen after an order is placed, filling its views from intent extras that
 * onCreate reads once. onCreate records a statistics event and sends a request to the server. It
 * then picks the header text and the service-code label from server_id, payType, pay_type,
 * sku_type and is_repayment; later blocks can overwrite labels set by earlier ones, so their order
 * matters. Clicks go through widgetClick to go back, open an online consultation, open the order
 * detail or product detail screen, or close. onResume and onPause pass the lifecycle to three
 * analytics SDKs.
 */
package com.oblanex.activity;

import com.module.commonview.activity.TaoDetailActivity591;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.util.Cfg;
import com.oblanex.util.MCIMManager;
import com.oblanex.util.Utils;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class OrderZhiFuStatus1Activity extends BaseActivity {
    /**
     * The base activity fills BindView fields from the layout id; the ids with click = true are
     * exactly the five that widgetClick handles.
     */
    @BindView(id = R.id.again_taodetail_bt, click = true)
    private Button againBt;                  //再逛逛
    @BindView(id = R.id.finish_bt, click = true)
    private Button finishBt;                 //完成

    @BindView(id = R.id.order_phone_test_back, click = true)
    private RelativeLayout back;
    @BindView(id = R.id.order_phone_test_next1, click = true)
    private RelativeLayout next;

    @BindView(id = R.id.zhifu_suess_orderid_tv)
    private TextView orderIdTv;
    @BindView(id = R.id.zhifu_suess_id_tv)
    private TextView serverIdTv;
    @BindView(id = R.id.zhifu_suecc_chakan_fuwuma_rly, click = true)
    private RelativeLayout chakanwufumaRly;
    @BindView(id = R.id.server_serverid_ly)
    private LinearLayout ifserverIdLy;
    @BindView(id = R.id.zhifu_suess_text_code)
    private TextView zhifuCodeTv;
    @BindView(id = R.id.zhifu_success_miaoshu_tv)
    private TextView zhifuSuccessTv;      //描述提示

    @BindView(id = R.id.zhifu_tips_1)
    private TextView zhifuTips1;          //提示1
    @BindView(id = R.id.zhifu_tips_2)
    private TextView zhifuTips2;          //提示2

    @BindView(id = R.id.zhifu_success_jifen_tv)
    private TextView jifenTv;             //积分

    @BindView(id = R.id.zhifu_success_fenqi_tv)
    private TextView fenqiTipsTv;             //分期提示

    private Context mContex;
    private final String TAG = OrderZhiFuStatus1Activity.class.getSimpleName();
    @BindView(id = R.id.order_status_date_tv)
    private TextView zhifuTv;

    @BindView(id = R.id.order_zhifu_title_tv)
    private TextView titleTv;

    /**
     * onCreate copies each of these from the intent extra of the same name; payType and pay_type
     * are separate extras with different value sets.
     */
    private String pay_type, payType, server_id, order_id, taoid, sku_type;
    /**
     * True only when server_id holds a code other than "0"; the code label then offers the service
     * code instead of order details.
     */
    private boolean isfuwuCode = true;
    private String is_repayment;




    @Override
    public void setRootView() {
        setContentView(R.layout.acty_zhifu_sueccful);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must be set before zhifutongjiData runs, because that method loads stored values through
        // this Context.
        mContex = this;

        Intent it = getIntent();
        payType = it.getStringExtra("payType");
        pay_type = it.getStringExtra("pay_type");
        server_id = it.getStringExtra("server_id");
        order_id = it.getStringExtra("order_id");
        taoid = it.getStringExtra("taoid");
        sku_type = it.getStringExtra("sku_type");
        is_repayment = it.getStringExtra("is_repayment");

        StatService.onEvent(this, "002", "支付成功", 1);

        // Runs after the extras are read because the request URL embeds taoid.
        zhifutongjiData();

        serverIdTv.setText(server_id);
        orderIdTv.setText(order_id);

        // A null, empty or "0" server_id means there is no service code. For example, "0" gives
        // isfuwuCode false and the order-details label, while "A123" gives true and the
        // service-code label.
        if (server_id!=null){
            if (server_id.equals("0")||server_id.length()<=0){
                isfuwuCode=false;
                zhifuCodeTv.setText("订单详情");
            }
            else {
                isfuwuCode=true;
                zhifuCodeTv.setText("查看服务码");
            }
        }
        else {
            isfuwuCode=false;
            zhifuCodeTv.setText("订单详情");
        }


        // payType picks the header. For "2", pay_type "1" shows payment success and anything else
        // shows order placed. For "3" or "4", pay_type "2" shows order placed and anything else
        // shows reservation success. Only payType "1" hides the service-code row; a payType
        // matching no branch leaves the title and row as the layout defines them.
        if (payType.equals("1")){
            ifserverIdLy.setVisibility(View.GONE);

            titleTv.setText("预约成功");
            zhifuTv.setText("预约成功");
        }
        else if (payType.equals("2")){
            if (pay_type.equals("1")){
                ifserverIdLy.setVisibility(View.VISIBLE);

                zhifuTv.setText("支付成功");
                titleTv.setText("支付成功");
            }else {
                ifserverIdLy.setVisibility(View.VISIBLE);

                zhifuTv.setText("下单成功");
                titleTv.setText("下单成功");
            }
        }else if (payType.equals("3")||payType.equals("4")){
            if (pay_type.equals("2")) {
                ifserverIdLy.setVisibility(View.VISIBLE);

                zhifuTv.setText("下单成功");
                titleTv.setText("下单成功");
            }else {
                ifserverIdLy.setVisibility(View.VISIBLE);

                zhifuTv.setText("预订成功");
                titleTv.setText("预订成功");
            }
        }else if (payType.equals("55")){
            ifserverIdLy.setVisibility(View.VISIBLE);

            zhifuTv.setText("下单成功");
            titleTv.setText("下单成功");
        }

        // Swiping the layout closes the screen with a plain finish, the same as the finish button.
        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

        // For sku_type "2", the description, both tips and the code label are replaced, which
        // overrides the label chosen from server_id above.
        if (sku_type.equals("2")){
            zhifuSuccessTv.setText("预订成功，医生助理会在1个工作日内联系您确认确认面诊时间与手术事宜，请保持手机的畅通");
            zhifuCodeTv.setText("查看订单详情");
            zhifuTips1.setText("与医生助理确认面诊时间与到院事宜");
            zhifuTips2.setText("预约时间内到院消费，补齐余款");
        }

        // This points text is set on every path, whatever the pay type.
        jifenTv.setText("成功到院消费并验证服务码后，将获得相应颜值币");

        // Only is_repayment "1" shows the instalment notice; null and every other value hide it.
        // Html.fromHtml turns the font tag into a coloured span on the day count.
        if (is_repayment!=null){
            if (is_repayment.equals("1")){
                fenqiTipsTv.setVisibility(View.VISIBLE);
                fenqiTipsTv.setText(Html.fromHtml("因信用卡账期限制，请<font color=\"#ff5c77\">24</font>天内，根据收到的短信致电医院预约，到院验证服务码使用。逾期订单自动过期、分期取消。"));

            } else {
                fenqiTipsTv.setVisibility(View.GONE);
            }
        }else {
            fenqiTipsTv.setVisibility(View.GONE);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // The super call finishes the activity; the transition then uses no enter animation and a
        // slide-out to the right for the exit.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        Intent it;

        switch (v.getId()) {
            case R.id.order_phone_test_back: // 返回
                // A tap is ignored while Utils.isFastDoubleClick returns true, for both back and
                // consultation.
                if (!Utils.isFastDoubleClick()) {
                    onBackPressed();
                }
                break;
            case R.id.order_phone_test_next1: // 在线咨询
                if (!Utils.isFastDoubleClick()) {
                    MCIMManager.getInstance(mContex, null).zixunNoData();
                }
                break;

            // Opens the order detail for order_id whatever isfuwuCode is, so both label texts lead
            // to the same screen.
            case R.id.zhifu_suecc_chakan_fuwuma_rly:
                it = new Intent();
                it.putExtra("order_id",order_id);
                it.setClass(mContex,OrderDetailActivity.class);
                startActivity(it);

                break;

            // Opens the product detail for taoid, with source and objid fixed at "0".
            case R.id.again_taodetail_bt:
                Intent it2 = new Intent();
                it2.putExtra("id", taoid);
                it2.putExtra("source","0");
                it2.putExtra("objid","0");
                it2.setClass(mContex, TaoDetailActivity591.class);
                startActivity(it2);
                break;

            case R.id.finish_bt:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * Sends a GET whose URL path carries taoid, the stored user id (empty when none is stored) and
     * the stored imei (default "0"), followed by the token suffix from Utils. The response body is
     * ignored.
     */
    void  zhifutongjiData(){

        String uid = Cfg.loadStr(mContex, "id", "");
        String imei= Cfg.loadStr(mContex, "imei", "0");
        KJHttp kjh = new KJHttp();
        String url= "https://api.shop.example/V617/tao/payvisit/device/android/market/baidu_market/id/"+taoid+"/uid/"+uid+"/imei/"
                +imei+"/type/4/"+Utils.getTokenStr();
        kjh.get(url, new StringCallBack() {

            @Override
            public void onSuccess(String t) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The three SDK resume calls pair with the pause calls in onPause.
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
