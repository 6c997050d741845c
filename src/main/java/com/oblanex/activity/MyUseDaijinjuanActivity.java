/*
 * Shows a web page of coupons that the user can pick for an order, built from the stored user id
 * and the intent extras num, taoid and juanid. The page loads in onCreate and again on every
 * onResume. MyWebViewClientMessage catches every link: links starting with "type" go to
 * showWebDetail, and all others go to WebUrlTypeUtil. showWebDetail hands the chosen coupon back
 * to the caller with result code 6 and finishes, opens an instructions page, or reloads with no
 * coupon. startLoading shows a dialog only when off Wi-Fi, and onPageFinished dismisses it and
 * ends pull-to-refresh. The title-bar back button also hands back the current coupon fields with
 * code 6.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.util.Cfg;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyElasticScrollView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.kjframe.utils.SystemTool;

/**
 * 代金券使用
 */
public class MyUseDaijinjuanActivity extends BaseActivity {
    private final String TAG = "MyUseDaijinjuanActivity";
    /**
     * Empty container that initWebview fills with a WebView created in code; onCreate also hands
     * it to the elastic scroll view.
     */
    @BindView(id = R.id.wan_beautifu_linearlayout3, click = true)
    private LinearLayout contentWeb;
    private WebView docDetWeb;
    private Context mContext;
    private String uid;
    private String num;
    private String taoid;
    /**
     * juanid, juanMoney and juanTitle hold the current coupon choice: they start from the intent,
     * are replaced by a type 562 link, and juanid becomes "0" on type 563.
     */
    private String juanid;
    private String juanMoney;
    private String juanTitle;
    private String money;
    @BindView(id = R.id.wan_beautiful_web_back, click = true)
    private RelativeLayout back;
    @BindView(id = R.id.tao_web_share_rly111, click = true)
    private RelativeLayout shareBt;
    @BindView(id = R.id.wan_beautifu_web_det_scrollview3, click = true)
    private MyElasticScrollView scollwebView;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_my_daijinjuan);
    }

    @BindView(id = R.id.wan_beautifu_docname)
    private TextView titleBarTv;
    /**
     * Created lazily by the first startLoading call and reused for every later load.
     */
    public Dialog dialog = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // Empty string when no id is stored.
        uid = Cfg.loadStr(mContext, "id", "");

        Intent it = getIntent();
        money = it.getStringExtra("money");
        juanid = it.getStringExtra("juanid");
        juanMoney = it.getStringExtra("juanmoney");
        juanTitle = it.getStringExtra("juantitle");

        num = it.getStringExtra("num");
        taoid = it.getStringExtra("taoid");

        // The scroll view gets the container before initWebview adds the WebView to it.
        scollwebView.GetLinearLayout(contentWeb);
        // Must run before LodUrl, which calls docDetWeb directly.
        initWebview();

        // Values become path segments; for example uid "12", num "1", taoid "7", juanid "3" give
        // .../uid/12/num/1/tao_id/7/id/3/ followed by the token string.
        String url1 = "https://sjapp.site.example/V617/coupons/myusecoupons/device/android/market/baidu_market/uid/" + uid + "/num/" + num + "/tao_id/" + taoid + "/id/" + juanid + "/" + Utils.getTokenStr();
        LodUrl(url1);

        scollwebView.setonRefreshListener(new MyElasticScrollView.OnRefreshListener1() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current page; the refresh indicator is cleared later
                // from onPageFinished through OnReceiveData.
                webReload();
            }
        });


        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation; the closing screen slides out to the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * The argument is ignored; the call only ends the pull-to-refresh state.
     */
    protected void OnReceiveData(String result) {
        scollwebView.onRefreshComplete();
    }

    /**
     * Parameters of the most recent "type" link, replaced on each showWebDetail call.
     */
    public JSONObject obj_http;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        // Built in code with the activity context rather than taken from the layout, which is why
        // onDestroy has to remove and destroy it itself.
        docDetWeb = new WebView(mContext);

        docDetWeb.getSettings().setJavaScriptEnabled(true);
        docDetWeb.getSettings().setUseWideViewPort(true);
        docDetWeb.setWebViewClient(new MyWebViewClientMessage());

        docDetWeb.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentWeb.addView(docDetWeb);
    }

    /**
     * Does nothing once onDestroy has set docDetWeb to null.
     */
    public void webReload() {
        if (docDetWeb != null) {
            startLoading();
            docDetWeb.reload();
        }
    }

    public void startLoading() {
        if (dialog == null)
            dialog = new LoadingProgress(mContext, R.style.MyDialog);

        // On Wi-Fi the dialog is created but not shown; the later dismiss in stopLoading then has
        // nothing to close.
        if (!SystemTool.isWiFi(mContext)) {
            dialog.show();
        }
    }

    public void stopLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    public class MyWebViewClientMessage extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every link means the WebView never follows a link itself; "type"
            // links are app commands parsed locally.
            if (url.startsWith("type")) {
                showWebDetail(url);

            } else {
                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "0", "0");
            }
            return true;
        }

        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the size the page estimated it needs.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        public void toProjectDetailActivity(String json1) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished load, including reloads and refreshes, so both the refresh
            // state and the dialog are cleared each time.
            OnReceiveData("");
            stopLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the load, so such a page stays unloaded.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }

    /**
     * The three type checks are independent ifs on the same value. A parse failure or a missing
     * key is caught and printed, and the screen stays as it was.
     */
    public void showWebDetail(String urlStr) {
        try {
            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(urlStr);
            obj_http = parserWebUrl.jsonObject;

            if (obj_http.getString("type").equals("562")) {
                try {
                    juanid = obj_http.getString("id");
                    juanMoney = obj_http.getString("money");
                    // The title arrives URL-encoded and is decoded as UTF-8; for example "a%20b"
                    // becomes "a b".
                    juanTitle = URLDecoder.decode(obj_http.getString("title"), "utf-8");

                    Intent it = new Intent();
                    it.setClass(mContext, OrderWriteMessageActivity594.class);
                    it.putExtra("juanid", juanid);
                    it.putExtra("juanmoney", juanMoney);
                    it.putExtra("juantitle", juanTitle);
                    // setResult must come before finish so that the activity that started this one
                    // for a result receives code 6 with the three coupon extras.
                    setResult(6, it);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(obj_http.getString("type").equals("5921")){
                String link = obj_http.getString("link");
                String title = "代金劵使用说明";
                // link is inserted with no separator, so a link of "/help/" yields prefix +
                // "/help/" + "market/baidu_market/device/android/" + token.
                link = "https://sjapp.site.example/V617"+link+"market/baidu_market/device/android/"+Utils.getTokenStr();


                Intent it2 = new Intent();
                it2.setClass(mContext, BBsBaikeH5Activity.class);
                it2.putExtra("url", link);
                it2.putExtra("name", title);
                startActivity(it2);

            }

            if (obj_http.getString("type").equals("563")) {

                try {
                    // Type 563 clears the choice by setting juanid to "0" and reloading the list;
                    // juanMoney and juanTitle keep their previous values.
                    juanid = "0";
                    String url1 = "https://sjapp.site.example/V617/coupons/myusecoupons/device/android/market/baidu_market/uid/" + uid + "/num/" + num + "/tao_id/" + taoid + "/id/" + juanid + "/" + Utils.getTokenStr();
                    LodUrl(url1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络数据
     */
    public void LodUrl(String murl) {
        // Shows the loading dialog first; onPageFinished dismisses it.
        startLoading();
        docDetWeb.loadUrl(murl);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.wan_beautiful_web_back:
                Intent it = new Intent();
                it.setClass(mContext, OrderWriteMessageActivity594.class);
                it.putExtra("juanid", juanid);
                it.putExtra("juanmoney", juanMoney);
                it.putExtra("juantitle", juanTitle);
                // Same result as a type 562 link, but with whatever coupon fields are current,
                // including a juanid of "0" after type 563; onBackPressed then finishes with the
                // slide-out animation.
                setResult(6, it);
                onBackPressed();

                break;

            case R.id.tao_web_share_rly111:
                Intent it1 = new Intent();
                it1.setClass(mContext, TianMaDeJuanActivity.class);
                // Opened without expecting a result, sliding in with the open animation.
                startActivity(it1);
                overridePendingTransition(R.anim.activity_open, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);


        // Rebuilds the URL from the current juanid on every resume, so a choice cleared by type
        // 563 stays cleared after returning from another screen.
        String url1 = "https://sjapp.site.example/V617/coupons/myusecoupons/device/android/market/baidu_market/uid/" + uid + "/num/" + num + "/tao_id/" + taoid + "/id/" + juanid + "/" + Utils.getTokenStr();
        LodUrl(url1);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before it is destroyed; setting it to null turns
        // later webReload calls into no-ops.
        if (docDetWeb != null) {
            contentWeb.removeView(docDetWeb);
            docDetWeb.destroy();
            docDetWeb = null;
        }
        super.onDestroy();
    }

}
