/*
 * Shows a payment status screen that offers to resubmit the order, open payment help or order
 * details, and start a customer-service chat. onCreate copies the order data from intent extras,
 * then starts two independent async requests. One stores customer-service info in kefuData. The
 * other learns the chat channel and, for channel "2", chains a third request that loads the
 * service account's nickname. The consultation click depends on those responses: it does nothing
 * until is_rongyun arrives, and for channel "2" it also needs a non-empty kefu_nickName. The
 * resubmit button forwards every stored extra to the payment method screen and closes this one.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.my.controller.activity.LoginActivity605;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.ISRONGIM;
import com.oblanex.entity.ISRONGIMData;
import com.oblanex.entity.KeFu;
import com.oblanex.entity.KeFuData;
import com.oblanex.entity.LoginData;
import com.oblanex.entity.UserData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.MCIMManager;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class OrderZhiFuStatus2Activity extends BaseActivity {
    /**
     * The ids with click = true are the five that widgetClick switches on.
     */
    @BindView(id = R.id.sumbit_order_again_bt, click = true)
    private Button order_againBt;    //重新提交
    @BindView(id = R.id.more_zhifu_question_tv, click = true)
    private TextView zhifu_question;
    @BindView(id = R.id.oder_tell_yuemei_tv, click = true)
    private TextView zixunTv;
    @BindView(id = R.id.order_phone_test_back, click = true)
    private RelativeLayout back;
    @BindView(id = R.id.order_phone_test_next, click = true)
    private RelativeLayout next;


    private KeFuData kefuData;
    private LoginData loginData;
    private UserData userData;

    /**
     * Set only by the initKefu response callback; both stay null until it arrives.
     */
    private String hos_userid;
    private String is_rongyun;
    private Context mContex;
    private final String TAG = OrderZhiFuStatus2Activity.class.getSimpleName();
    private String jifen;
    /**
     * Filled by getUserInfoLogin; if that request fails or returns a code other than "1", the
     * value stays empty and the channel "2" chat does not open.
     */
    private String kefu_nickName="";
    /**
     * The "" initializer applies to is_repayment alone, and onCreate then overwrites it with the
     * extra.
     */
    private String server_id, order_id, price, taotitle, taoid,order_time,sku_type,is_repayment="";
    /**
     * Read again at click time, so a login made after this screen opened is taken into account.
     */
    private String uid;
    @Override
    public void setRootView() {
        setContentView(R.layout.acty_order_zhifu_status2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mContex = this;

        uid = Cfg.loadStr(mContex, "id", "");

        Intent it = getIntent();
        server_id = it.getStringExtra("server_id");
        order_id = it.getStringExtra("order_id");
        price = it.getStringExtra("price");
        taotitle = it.getStringExtra("taotitle");
        taoid = it.getStringExtra("taoid");
        order_time = it.getStringExtra("order_time");
        sku_type = it.getStringExtra("sku_type");
        jifen = it.getStringExtra("jifen");
        is_repayment = it.getStringExtra("is_repayment");

        // The two requests run independently and their callbacks can arrive in either order; only
        // initKefu's result decides the chat channel.
        initKefuData();

        initKefu();

        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });


    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }


    // 在线客服数据获取
    void initKefuData() {

        // The URL embeds taoid, so this must run after the extras are read. On code "1" the parsed
        // data goes into kefuData; any other code leaves kefuData null.
        KJHttp kjh = new KJHttp();
        String url = "https://api.shop.example/V617/service/getkfuinfo/device/android/market/baidu_market/tao_id/" + taoid + "/" + Utils.getTokenStr();
        kjh.get(url, new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                String code = JSONUtil.resolveJson(t, "code");
                if (code.equals("1")) {
                    KeFu kef = new KeFu();
                    kef = JSONUtil.TransformSingleBean(t, KeFu.class);
                    kefuData = kef.getData();
                }
            }
        });

    }

     // 是否使用融云
    void initKefu() {
        // Asks the server which chat channel to use. Any exception while parsing or reading the
        // result is caught and printed, leaving hos_userid and is_rongyun as far as they had been
        // set.
        KJHttp kjh = new KJHttp();
        String url = "https://api.shop.example/V617/service/kefu/device/android/market/baidu_market/" + Utils.getTokenStr();

        kjh.get(url, new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (t != null) {
                    String code = JSONUtil.resolveJson(t, "code");
                    if (code.equals("1")) {
                        try {
                            ISRONGIM isr = new ISRONGIM();
                            isr = JSONUtil.TransformSingleBean(t, ISRONGIM.class);
                            ISRONGIMData isrongim = new ISRONGIMData();
                            isrongim = isr.getData();
                            is_rongyun = isrongim.getIs_rongyun();
                            hos_userid = isrongim.getHos_userid();

                            // Only channel "2" needs the nickname; channel "1" opens a
                            // consultation without any user data.
                            if (is_rongyun.equals("2")) {
                                getUserInfoLogin(hos_userid);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the uid field and carries hos_userid, the service account id, not the
     * logged-in user's id.
     */
    private void getUserInfoLogin(String uid) {
        KJHttp kjh = new KJHttp();
        String url = "https://api.shop.example/V617/user/getuserinfo/device/android/market/baidu_market/id/" + uid + "/" + Utils.getTokenStr();
        kjh.get(url, new StringCallBack() {

            @Override
            public void onSuccess(String t) {

                if (t != null) {
                    String code = JSONUtil.resolveJson(t, "code");
                    JSONUtil.resolveJson(t, "message");
                    if (code.equals("1")) {
                        loginData = JSONUtil.TransformSingleBean(t, LoginData.class);
                        userData = loginData.getData();
                        kefu_nickName = userData.getNickname();
                    }
                }
            }

            // Only defers to the base callback, so on failure kefu_nickName keeps its previous
            // value.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        Intent it;

        switch (v.getId()) {

            // Unlike the next button, back has no fast-double-click check here.
            case R.id.order_phone_test_back:
                onBackPressed();
                break;
            // Opens the order detail for order_id; repeated fast taps are ignored.
            case R.id.order_phone_test_next:
                if (!Utils.isFastDoubleClick()) {
                    it = new Intent();
                    it.putExtra("order_id",order_id);
                    it.setClass(mContex,OrderDetailActivity.class);
                    startActivity(it);
                }
                break;

            case R.id.more_zhifu_question_tv:                                                 // 更多常见问题
                Intent it7 = new Intent();
                it7.setClass(mContex, ZhiFuHelp1Activity.class);
                startActivity(it7);
                break;
            // Passes type "2" along with every stored extra. finish() after startActivity removes
            // this screen, so going back from the payment method screen skips it.
            case R.id.sumbit_order_again_bt:
                Intent it6 = new Intent();
                it6.setClass(mContex, OrderMethodActivity594.class);
                it6.putExtra("price", price);
                it6.putExtra("tao_title", taotitle);
                it6.putExtra("server_id", server_id);
                it6.putExtra("order_id", order_id);
                it6.putExtra("type", "2");
                it6.putExtra("taoid", taoid);
                it6.putExtra("order_time", order_time);
                it6.putExtra("sku_type", sku_type);
                it6.putExtra("jifen", jifen);
                it6.putExtra("is_repayment", is_repayment);

                startActivity(it6);
                finish();
                break;


            // While is_rongyun is still null, or holds a value other than "1" or "2", the tap does
            // nothing. Channel "2" needs a logged-in user: an empty stored id opens the login
            // screen instead of the chat.
            case R.id.oder_tell_yuemei_tv:                                                    // 在线咨询(客服)
                if ("1".equals(is_rongyun)) {
                    MCIMManager.getInstance(mContex, null).zixunNoData();
                } else if ("2".equals(is_rongyun)) {
                    uid = Cfg.loadStr(mContex, "id", "");
                    if (uid.length() > 0) {
                        // The chat opens only after the nickname has arrived. It starts as "".
                        if (kefu_nickName.length() > 0) {
                            RongIMManager.getInstance(mContex, null, "")
                                    .chatAndPrivate(hos_userid, kefu_nickName, "", "0");
                        }
                    } else {
                        Intent it1 = new Intent();
                        it1.setClass(mContex, LoginActivity605.class);
                        startActivity(it1);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirmation dialog. The positive button starts a direct call with ACTION_CALL
     * inside a try block, so an exception when starting it, such as a missing call permission, is
     * only printed; the negative button's empty listener just lets the dialog close.
     */
    void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContex);
        builder.setMessage("     拨打400-000-0000？");

        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ViewInject.toast("正在拨打中·····");
                try {
                    Intent intent1 = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:4000000000"));
                    startActivity(intent1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });

        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These calls pair with the pause calls in onPause for each of the three analytics SDKs.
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

    /**
     * Builds a 15-character key: ten digits for month, day, hour, minute and second, then
     * Random.nextInt appended and the result cut to 15 characters. For example, date digits
     * 0307140509 and nextInt 123456789 give "0307140509123456789", which is cut to
     * "030714050912345". A negative nextInt puts a minus sign right after the date digits.
     */
    public String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

}
