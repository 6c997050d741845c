/*
 * Shows a compensation-guarantee web page in a WebView built in code and added to a layout inside
 * an elastic scroll view, and lets the user share a fixed link through a share board. onCreate
 * builds the WebView, loads the page with the user token appended through LodUrl1, and wires
 * pull-to-refresh to webReload and a slide gesture to finish. A single loading dialog is shown by
 * startLoading and dismissed when a page finishes loading. Taps on links inside the page are
 * intercepted: links starting with "type" go to showWebDetail and all others go to WebUrlTypeUtil.
 */
package com.oblanex.activity;
import com.module.home.view.LoadingProgress;
import com.module.other.netWork.netWork.HostSetting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyElasticScrollView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

/**
 * 整形先行赔付保障
 */
public class TaoCompensateWebActivity extends BaseActivity {

    private final String TAG = "TaoCompensateWebActivity";
    /**
     * click = true routes taps on this view to widgetClick, which handles the back and share
     * views.
     */
    @BindView(id = R.id.wan_beautiful_web_back, click = true)
    private RelativeLayout back;
    @BindView(id = R.id.wan_beautifu_web_det_scrollview3, click = true)
    private MyElasticScrollView scollwebView;
    @BindView(id = R.id.wan_beautifu_linearlayout3, click = true)
    private LinearLayout contentWeb;
    @BindView(id = R.id.tao_web_share_rly111, click = true)
    private RelativeLayout shareBt;
    private Context mContex;

    /**
     * Set to a fixed address each time a share platform is picked, before the share is built.
     */
    private String shareUrl = "";
    private WebView docDetWeb;
    /**
     * Holds the parameters parsed from the last link handled by showWebDetail; it is only written
     * in this class.
     */
    public JSONObject obj_http;

    /**
     * Offline banner; its visibility is refreshed on every resume and after each retry.
     */
    private LinearLayout nowifiLy;
    private Button reLd;

    /**
     * Created on the first startLoading call and reused after that; stopLoading checks it for null
     * because it stays null until then.
     */
    public Dialog dialog = null;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_tao_compensate_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initWebview and the loading helpers, which all use it.
        mContex = this;

        nowifiLy = findViewById(R.id.no_wifi_ly1);
        reLd = findViewById(R.id.refresh_bt);

        scollwebView.GetLinearLayout(contentWeb);
        // Must run before LodUrl1, which calls loadUrl on docDetWeb, and docDetWeb is null until
        // initWebview builds it.
        initWebview();

        String LodUrl = "https://sjapp.shop.example/V617/tao/compensate/device/android/market/baidu_market/" + Utils.getTokenStr();
        LodUrl1(LodUrl);

        // Pull-to-refresh reloads the current page; onPageFinished later ends the refresh state
        // through OnReceiveData.
        scollwebView.setonRefreshListener(new MyElasticScrollView.OnRefreshListener1() {
            @Override
            public void onRefresh() {
                webReload();
            }
        });

        SildingFinishLayout mSildingFinishLayout = this.findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {
                        TaoCompensateWebActivity.this.finish();
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
        StatService.onResume(this); //百度统计
        TCAgent.onResume(this);
        // Checked on every resume, so coming back with a restored connection hides the banner.
        if (SystemTool.checkNet(mContex)) {
            nowifiLy.setVisibility(View.GONE);
        } else {
            nowifiLy.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every resume and replaces the previous one.
        reLd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startLoading();
                @SuppressWarnings("restriction")
                CountDownTimer time = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (SystemTool.checkNet(mContex)) {
                            nowifiLy.setVisibility(View.GONE);
                            // The dialog is dismissed here, but LodUrl1 calls startLoading right
                            // away, so it shows again while the page loads.
                            stopLoading();
                            String LodUrl = "https://sjapp.shop.example/V617/tao/compensate/device/android/market/baidu_market/" + Utils.getTokenStr();
                            LodUrl1(LodUrl);
                        } else {
                            stopLoading();
                            nowifiLy.setVisibility(View.VISIBLE);
                            ViewInject.toast("网络连接失败");
                        }

                    }
                }.start();
            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a slide to the right; 0 gives the screen
        // underneath no animation.
        TaoCompensateWebActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
    }


    /**
     * Shows the dialog only when the device is not on WiFi; on WiFi the dialog is created but
     * stays hidden.
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContex, R.style.MyDialog);
        }
        if (!SystemTool.isWiFi(mContex)) {
            dialog.show();
        }

    }

    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @SuppressWarnings("deprecation")
    public void initWebview() {
        // Built in code rather than taken from the layout, then added to contentWeb so it scrolls
        // inside the elastic scroll view.
        docDetWeb = new WebView(mContex);
        docDetWeb.getSettings().setJavaScriptEnabled(true);
        docDetWeb.getSettings().setUseWideViewPort(true); // 自适应屏幕大小

        docDetWeb.setWebViewClient(new MyWebViewClientMessage());
        // Width wraps content; -1 is the MATCH_PARENT value, so the height fills the parent.
        docDetWeb.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, -1));
        contentWeb.addView(docDetWeb);

    }

    /**
     * Ignores its argument and only ends the pull-to-refresh state.
     */
    protected void OnReceiveData(String result) {
        scollwebView.onRefreshComplete();
    }

    /**
     * Does nothing if initWebview has not yet built the WebView.
     */
    public void webReload() {
        if (docDetWeb != null) {
            startLoading();
            docDetWeb.reload();
        }
    }

    public class MyWebViewClientMessage extends WebViewClient {

        @SuppressLint("NewApi")
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL stops the WebView from navigating by itself: links
            // beginning with "type" are parsed here, and every other link goes to WebUrlTypeUtil
            // with "0", "0".
            if (url.startsWith("type")) {
                showWebDetail(url);
            } else {
                WebUrlTypeUtil.getInstance(mContex).urlToApp(url, "0", "0");
            }

            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends both the refresh state and the loading dialog, for the first load and for
            // reloads alike.
            OnReceiveData("");
            stopLoading();
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public void toProjectDetailActivity(String proId) {
        }

    }



    /**
     * webview 点击逻辑跳转
     */
    public void showWebDetail(String url) {

        try {

            // Turns the link's parameters into a JSONObject; only type "448" opens
            // PeifuBasicWebActivity, and any other type does nothing.
            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(url);
            JSONObject obj = parserWebUrl.jsonObject;

            // Stored before "type" is read, so obj_http is updated even when the key is missing
            // and getString throws the JSONException caught below.
            obj_http = obj;

            String type = obj.getString("type");

            if (type.equals("448")) {
                Intent it = new Intent();
                it.setClass(mContex, PeifuBasicWebActivity.class);
                startActivity(it);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载网页
     */
    public void LodUrl1(String urlstr) {
        // The dialog shown here is dismissed by onPageFinished.
        startLoading();
        String tyUrl = urlstr;

        docDetWeb.loadUrl(HostSetting.map(tyUrl));
    }

    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the back and share views have an action; the other bound views fall through to
        // default.
        switch (v.getId()) {
            case R.id.wan_beautiful_web_back:
                TaoCompensateWebActivity.this.onBackPressed();
                break;

            case R.id.tao_web_share_rly111:

                // Opens a share board with six platforms; the platform the user picks goes to
                // shareBoardlistener, which builds the actual share.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                        .setShareboardclickCallback(shareBoardlistener).open();


                break;

            default:
                break;
        }
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            shareUrl = "http://m.shop.example/tao/compensate/";


            if (share_media != null) {
                // The SINA platform gets a title, text with the link embedded and a small image;
                // SMS gets only text with the link; every other platform gets a title, plain text,
                // a larger image and the link as target URL.
                if (share_media.equals(SHARE_MEDIA.SINA)) {

                    new ShareAction(TaoCompensateWebActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .withTitle("优颜先行赔付保障")
                            .withText("优颜推出整形先行赔付保障：整形失败优颜先行赔付。点击查询："+shareUrl+" 分享自@优颜整形APP")
                            .withMedia(new UMImage(TaoCompensateWebActivity.this, R.drawable.weibo_share_peifu_xiao))
                            .share();
                } else if (share_media.equals(SHARE_MEDIA.SMS)) {
                    new ShareAction(TaoCompensateWebActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .withText("优颜推出整形先行赔付保障：整形失败优颜先行赔付。 "+shareUrl)
                            .share();
                }else {
                    new ShareAction(TaoCompensateWebActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .withTitle("优颜先行赔付保障")
                            .withText("优颜推出整形先行赔付保障：整形失败优颜先行赔付。")
                            .withMedia(new UMImage(TaoCompensateWebActivity.this, R.drawable.weibo_share_peifu))
                            .withTargetUrl(shareUrl)
                            .share();
                }
            }

        }
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享结果

            if (!platform.equals(SHARE_MEDIA.SMS)) {
                Toast.makeText(TaoCompensateWebActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TaoCompensateWebActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so it is logged only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TaoCompensateWebActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so that shares which go through another activity can
        // report back to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the analytics calls in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

}
