/*
 * Shows a page in a WebView where the user picks a voucher or red packet for an order, and returns
 * the choice to the caller. onCreate reads the current selection from intent extras, builds a URL
 * from FinalConstant.MY_USE_DAIJINJUAN, the user id, the order values and a token, and loads it.
 * onResume loads the same URL again. Pressing back, by key or by the title-bar button, returns
 * result code 6 with the selection. A slide gesture calls finish() directly and sets no result.
 */
package com.module.my.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.my.controller.other.MyUserDaijinjuanWebViewClient;
import com.module.my.view.orderpay.OrderWriteMessageActivity594;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

/**
 * 使用代金券
 */
public class MyUseDaijinjuanActivity extends BaseActivity {


    private MyUseDaijinjuanActivity mContext;
    @BindView(click = true, id = R.id.wan_beautiful_web_back)
    private RelativeLayout back;
    @BindView(id = R.id.wan_beautifu_docname)
    private TextView titleBarTv;
    @BindView(click = true, id = R.id.tao_web_share_rly111)
    private RelativeLayout shareBt;

    @BindView(click = true, id = R.id.wan_beautifu_linearlayout3)
    private LinearLayout contentWeb;
    private WebView docDetWeb;    //web视图
    private String xuanzhongId;
    private String xianzhongTitle;
    /**
     * Starts as "0" but is always replaced in onCreate by an extra, which may be null.
     */
    private String xianzhongMoney = "0";
    public String taoid;
    public String payType;
    public String money;
    private String flag;
    public String num;
    private String uid;
    private BaseWebViewClientMessage baseWebViewClientMessage;
    public JSONObject obj_http;


    private final String TAG = "MyUseDaijinjuanActivity";

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_my_daijinjuan);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = MyUseDaijinjuanActivity.this;


        uid = Cfg.loadStr(mContext, "id", "");

        Intent it = getIntent();
        flag = it.getStringExtra("flag");
        // flag "1" reads the juan* extras; any other value, null included, reads the hongbao/bao*
        // extras.
        if ("1".equals(flag)) {
            xuanzhongId = it.getStringExtra("juanid");
            xianzhongMoney = it.getStringExtra("juanmoney");
            xianzhongTitle = it.getStringExtra("juantitle");
        } else {
            xuanzhongId = it.getStringExtra("hongbaoid");
            xianzhongMoney = it.getStringExtra("baomoney");
            xianzhongTitle = it.getStringExtra("baotitle");
        }
        num = it.getStringExtra("num");
        taoid = it.getStringExtra("taoid");
        payType = it.getStringExtra("payType");
        money = it.getStringExtra("money");


        baseWebViewClientMessage = new BaseWebViewClientMessage(mContext);

        // Page events are passed to a MyUserDaijinjuanWebViewClient built around this activity,
        // which gets the activity as its context.
        baseWebViewClientMessage.setBaseWebViewClientCallback(new MyUserDaijinjuanWebViewClient(mContext));

        initWebview();
        // With uid "5", flag "1", id "8", num "2", taoid "30", payType "1" and money "99", the
        // part after the base is "5/flag/1/id/8/num/2/tao_id/30/pay_type/1/money/99/" followed by
        // the token string.
        String url = FinalConstant.MY_USE_DAIJINJUAN + uid + "/flag/" + flag + "/id/" + xuanzhongId +
                "/num/" + num + "/tao_id/" + taoid + "/pay_type/" + payType + "/money/" + money + "/" + Utils.getTokenStr();
        LodUrl(url);

        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        // A slide ends the activity through finish(), which skips onBackPressed, so no result
        // extras are set on this path.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

    }


    @Override
    public void onBackPressed() {
        Log.e("MyUseDaijinjuanActivity", "onBackPressed.............");
        Intent it = new Intent();
        it.setClass(mContext, OrderWriteMessageActivity594.class);
        it.putExtra("juanid", xuanzhongId);
        it.putExtra("juanmoney", xianzhongMoney);
        it.putExtra("juantitle", xianzhongTitle);
        // The keys are always juan*, whatever flag chose the values. The result is set before
        // super.onBackPressed finishes the activity, so the caller receives it.
        setResult(6, it);
        super.onBackPressed();
        // Runs after super.onBackPressed and replaces the default exit animation with a slide to
        // the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        docDetWeb = new WebView(mContext);

        docDetWeb.getSettings().setJavaScriptEnabled(true);

        // 缩放屏幕适应屏幕大小
        docDetWeb.getSettings().setUseWideViewPort(true);

        docDetWeb.setWebViewClient(baseWebViewClientMessage);

        // Height is WRAP_CONTENT, so the page sizes to its own content inside the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        docDetWeb.setLayoutParams(params);
        contentWeb.addView(docDetWeb);

    }

    public void LodUrl(String url) {

        // The client's loading state starts before each load, including the reload from onResume.
        baseWebViewClientMessage.startLoading();

        docDetWeb.loadUrl(url);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.wan_beautiful_web_back:
                onBackPressed();
                break;


            // This button opens TianMaDeJuanActivity and does not share anything.
            case R.id.tao_web_share_rly111:
                Intent it1 = new Intent();
                it1.setClass(mContext, TianMaDeJuanActivity.class);
                startActivity(it1);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);

        // onResume also runs right after onCreate, so the page is requested twice at start and
        // once more on each return to this screen.
        String url = FinalConstant.MY_USE_DAIJINJUAN + uid + "/flag/" + flag + "/id/" + xuanzhongId +
                "/num/" + num + "/tao_id/" + taoid + "/pay_type/" + payType + "/money/" + money+"/"+Utils.getTokenStr();
        LodUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are removed before the WebView is destroyed; contentWeb is cleared only when a
        // WebView existed.
        if (docDetWeb != null) {
            docDetWeb.removeAllViews();
            docDetWeb.destroy();
            docDetWeb = null;
            contentWeb.removeAllViews();
            contentWeb = null;
        }
    }

}
