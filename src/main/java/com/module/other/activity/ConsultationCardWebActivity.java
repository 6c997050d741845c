/*
 * Shows a web page in a WebView built in code and placed inside a bound container, loading the URL
 * passed as the "h5" extra. initView reads that URL, builds and configures the WebView in
 * initWebView, then loads the page. Every load goes through the loadUrl overrides, which let
 * SignUtils supply the final address and the HTTP headers. A pull-to-refresh and a JavaScript
 * check on restart both reload the same URL. A placeholder image is hidden shortly after a load
 * reaches full progress, and the activity is registered with the default EventBus from create
 * until destroy.
 */
package com.module.other.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.module.base.view.YMBaseWebViewActivity;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.event.HomeEvent;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.HostSetting;
import com.module.other.netWork.netWork.WebSignData;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.view.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.Log;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 信息咨询卡
 */
public class ConsultationCardWebActivity extends YMBaseWebViewActivity {

    /**
     * These fields are filled by the matching ViewBinding class from the layout ids. signContainer
     * hosts the WebView, and refresh drives the pull-to-refresh reload.
     */
    @BindView(R.id.sign_container)
    RelativeLayout signContainer;
    @BindView(R.id.all_ly)
    LinearLayout allLy;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;

    private Context mContex;
    public static final String TAG = "ConsultationCardWebActivity";
    /**
     * Created in initWebView rather than inflated, so it stays null until initView has run;
     * onDestroy checks for that case.
     */
    public WebView docDetWeb;
    /**
     * Holds the "h5" extra read in initView, reused unchanged by every reload and by the
     * geolocation origin check.
     */
    private String h5Text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_card_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The guard keeps a repeat call with the same subscriber from making EventBus throw on
        // double registration.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        super.initView();
        mContex = this;
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        // Must be read before the refresh listener and the first load below use it; a missing
        // extra leaves it null.
        h5Text = getIntent().getStringExtra("h5");

        // The WebView has to exist before loadUrl runs, since both loadUrl overrides call it
        // directly.
        initWebView();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUrl(h5Text);
            }
        });
        loadUrl(h5Text);
    }

    @Override
    protected void initData() {
    }


    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled", "JavascriptInterface"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        docDetWeb = new WebView(mContex);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        docDetWeb.setLayoutParams(params);
        // Clearing the container first means a repeated call replaces the old WebView instead of
        // stacking a second one.
        signContainer.removeAllViews();
        signContainer.addView(docDetWeb);

        final BaseWebViewClientMessage webViewClient = new BaseWebViewClientMessage(this);

        docDetWeb.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        docDetWeb.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        docDetWeb.setLongClickable(true);
        docDetWeb.setScrollbarFadingEnabled(true);
        docDetWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        docDetWeb.setDrawingCacheEnabled(true);
        docDetWeb.setWebViewClient(webViewClient);

        WebSettings webSetting = docDetWeb.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setLoadsImagesAutomatically(true);

        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setSaveFormData(true);
        webSetting.setSavePassword(true);
        //设置默认缩放方式尺寸是否适宜


        webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSetting.setSupportZoom(true); // support zoom


        // Replaces the LOAD_DEFAULT cache mode set above, since only the last value set is kept.
        webSetting.setCacheMode(2);

        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);

        webSetting.supportMultipleWindows();
        webSetting.setNeedInitialFocus(true); // 当webview调用requestFocus时为webview设置节点
        // The mixed-content setting exists only from API 21, hence the runtime guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        docDetWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    if (docDetWeb.getUrl().contains(title)) {

                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a completed load ends the refresh spinner and hides the placeholder one
                // second later. refresh is null-checked because the binding's unbind sets it to
                // null.
                if (newProgress == 100) {
                    if (refresh != null) {
                        refresh.finishRefresh();
                    }
                    iv_placeholder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_placeholder.setVisibility(View.GONE);
                        }
                    }, 1000);
                }

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {

                // Permission is granted only when the origin has the same scheme and authority as
                // the mapped h5 URL. For example, if the page is on https with host h and the
                // request comes from http on host h, the schemes differ and the request is
                // refused. The final false means the answer is not remembered.
                Uri own = Uri.parse(HostSetting.map(h5Text)), from = Uri.parse(origin);
                callback.invoke(origin, own.getScheme().equals(from.getScheme()) && own.getAuthority().equals(from.getAuthority()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("NewApi")
    @Override
    protected void onRestart() {
        super.onRestart();

        // Asks the page, through its htmlBackReFresh function, whether it wants to be reloaded
        // when the user returns.
        docDetWeb.evaluateJavascript("javascript:htmlBackReFresh()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e(TAG, "value----》" + value);

                // The callback gets the result as JSON text, so only a JavaScript boolean true
                // matches here. A string "true" would arrive with quotes and would not trigger the
                // reload.
                if ("true".equals(value)) {//刷新
                    loadUrl(h5Text);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before destroy; it can be null if initView
        // never ran.
        if (docDetWeb != null) {
            signContainer.removeView(docDetWeb);
            docDetWeb.destroy();
        }
        super.onDestroy();

        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted on every resume; this activity is itself a registered subscriber, so its own
        // handler below also receives the event.
        EventBus.getDefault().post(new HomeEvent(3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back key press, a dialog is shown and false is returned without calling super, so
        // the default back handling in super.onKeyDown is skipped for this event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 创建退出对话框
            CustomDialog isExit = new CustomDialog(getParent(),
                    R.style.mystyle, R.layout.customdialog);
            isExit.setCanceledOnTouchOutside(false);
            isExit.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts this activity with the URL in the "h5" extra that initView reads.
     */
    public static void invoke(Context context, String h5) {
        Intent intent = new Intent(context, ConsultationCardWebActivity.class);
        intent.putExtra("h5", h5);
        context.startActivity(intent);
    }

    @Override
    protected void loadUrl(String url) {
        // SignUtils returns the final address and the headers to send with it, and docDetWeb loads
        // both together.
        WebSignData parseInfo = SignUtils.getAddressAndHead(url);
        docDetWeb.loadUrl(parseInfo.getUrl(), parseInfo.getHttpHeaders());
    }

    @Override
    protected void loadUrl(String url, Map<String, Object> addHeaders) {
        // Works like the single-argument overload, but the caller's extra headers are passed to
        // SignUtils along with the URL.
        WebSignData parseInfo = SignUtils.getAddressAndHead(url, addHeaders);
        docDetWeb.loadUrl(parseInfo.getUrl(), parseInfo.getHttpHeaders());
    }
}
