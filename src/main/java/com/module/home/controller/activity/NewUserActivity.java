/*
 * Shows a bundled local HTML page in a WebView built at runtime, routes the page's links and
 * alerts, fetches share metadata for the current topic id, and offers a share button and a
 * red-envelope popup. onCreate reads the stored city, fetches share data, builds the link handler
 * (setWebType), then the WebView (initWebview), which needs that handler as its client, and
 * finally loads urlStr; onResume fetches share data again and reloads the page. Share fields are
 * filled by the initShareData callback and read later by the share button, the popup and the link
 * handler. The popup claims a reward through a network call only after login and phone-binding
 * checks, and records the claim under the "hongbao" config key, which stops the timed popup from
 * appearing again.
 */
package com.module.home.controller.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.DaiJinJuanApi;
import com.module.commonview.module.api.ShareDataApiZt;
import com.module.commonview.module.bean.ShareWechat;
import com.module.commonview.module.bean.TaoShareData;
import com.module.commonview.module.bean.VideoShareData;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.commonview.view.webclient.WebViewTypeOutside;
import com.module.home.controller.other.NewUserViewClient;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyToast;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class NewUserActivity extends BaseActivity {


    /**
     * Container the runtime WebView is added to; click = true routes its taps to widgetClick.
     */
    @BindView(id = R.id.wan_beautifu_linearlayout3, click = true)
    private RelativeLayout contentWeb;

    @BindView(id = R.id.wan_beautiful_web_back, click = true)
    private RelativeLayout back;

    @BindView(id = R.id.wan_beautifu_docname)
    private TextView titleBarTv;

    /**
     * Refresh and share buttons; onCreate shows or hides both together.
     */
    @BindView(id = R.id.tao_web_refresh_rly111, click = true)
    private RelativeLayout refreshBt;
    @BindView(id = R.id.tao_web_share_rly111, click = true)
    private RelativeLayout shareBt;
    /**
     * Entry to the red-envelope popup: hidden when its image is tapped, shown again when the popup
     * is closed.
     */
    @BindView(id = R.id.zhuanti_choujiang_rly)
    private RelativeLayout lingHongbaoRly;
    @BindView(id = R.id.choujiang_iv, click = true)
    private ImageView lingHongbaoIv;

    @BindView(id = R.id.all_ly)
    private LinearLayout allLinely;

    private NewUserActivity mContex;
    private String mTitle;

    /**
     * Null until initWebview runs; webReload checks for null, but LodUrl does not, so LodUrl must
     * only be called after initWebview.
     */
    public WebView docDetWeb;
    public Handler handler = new Handler();

    public JSONObject obj_http;

    private final String TAG = "NewUserActivity";

    private BaseWebViewClientMessage baseWebViewClientMessage;//===h5调用原生逻辑处理文件

    /**
     * Loaded on create and on every resume, and also handed to the JavaScript bridge and to
     * urlToApp for unmatched links.
     */
    private String urlStr = "file:///android_asset/newuser.html";

    /**
     * Stays null until the first share-data callback; it is passed to urlToApp for player links.
     */
    private VideoShareData videoShareData;

    /**
     * Sent as "id" in the share-data request; the values "2000" and "675" select the special share
     * path and the timed popup.
     */
    private String ztid = "0";
    private String shareUrl = "";
    private String shareTitle;
    /**
     * Stays empty until share data arrives, and the share button does nothing while it is empty.
     */
    public String shareContent = "";
    private String shareImgUrl;
    private String shareWXImgUrl;
    String curCity = "全国";
    private String login = "0";
    private NewUserViewClient zhuanTiWebViewClient;
    private ShareWechat mWechat;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_new_user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bound views are used right after this call, so the base class must have set the layout
        // and filled the @BindView fields by then.
        super.onCreate(savedInstanceState);
        mContex = this;

        // Both an empty stored city and the failure marker "失败" fall back to "全国" (nationwide).
        curCity = Cfg.loadStr(mContex, "dw_city", "");
        if (curCity.length() > 0) {
            if (curCity.equals("失败")) {
                curCity = "全国";
            }
        } else {
            curCity = "全国";
        }

        if (urlStr.contains("taozt/id/12556")){
            refreshBt.setVisibility(View.GONE);
            shareBt.setVisibility(View.GONE);
        }else {
            refreshBt.setVisibility(View.VISIBLE);
            shareBt.setVisibility(View.VISIBLE);
        }

        // setWebType must come before initWebview because the WebView takes
        // baseWebViewClientMessage as its client, and initWebview before LodUrl because it creates
        // docDetWeb.
        initShareData();//===分享数据信息
        setWebType();//===设置类型
        initWebview();

        Log.e(TAG, "urlStr == " + urlStr);

        LodUrl(urlStr);

        // Built once here with allLinely as its parent, then reused by the timer, the entry image
        // and the claim flow.
        hongbaoPop = new PopupWindows(mContex, allLinely);

        // The popup opens on its own only for topic "675" and only while no claim has been stored;
        // the 2000 ms timer ignores its 1000 ms ticks and shows the popup when it finishes.
        if (ztid!=null&&ztid.equals("675")) {
            if (Cfg.loadStr(mContex, "hongbao", "").length() <= 0) {
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        hongbaoPop.showAtLocation(allLinely, Gravity.BOTTOM, 0, 0);
                    }
                }.start();
            }
        }

    }


    //===设置type===
    private void setWebType() {
        // The handler's outside-link callback sends each URL down one of four branches: "type…"
        // links open an app page, topic-page links load in this same WebView, player links go to
        // urlToApp with videoShareData, and all others go to urlToApp with urlStr.
        baseWebViewClientMessage = new BaseWebViewClientMessage(mContex);
        baseWebViewClientMessage.setTypeOutside(true);
        baseWebViewClientMessage.setWebViewTypeOutside(new WebViewTypeOutside() {
            @Override
            public void typeOutside(WebView view, String url) {
                Log.e(TAG, "url === " + url);
                if (url.startsWith("type")) { //===跳转到相关页面

                    baseWebViewClientMessage.showWebDetail(url);

                } else if (url.contains("user.vendor.example/home/taozt/")) {
                    docDetWeb.loadUrl(url);
                } else if (url.contains("player.vendor.example")) {
                    WebUrlTypeUtil.getInstance(mContex).urlToApp(url, "8", ztid, videoShareData);
                } else {
                    Log.d(TAG, "--------->" + urlStr);
                    WebUrlTypeUtil.getInstance(mContex).urlToApp(url, "8", ztid, urlStr);
                }
            }
        });


        // The same client also takes over sharing for topic "2000" in widgetClick.
        zhuanTiWebViewClient = new NewUserViewClient(mContex);
        baseWebViewClientMessage.setBaseWebViewClientCallback(zhuanTiWebViewClient);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TalkingDataSDK.onResume(this);

        // Runs every time the activity returns to the front, including the first start, right
        // after onCreate's own load, so the share data and the page are refreshed each time.
        initShareData();

        LodUrl(urlStr);
    }


    @SuppressLint({"InlinedApi", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebview() {

        // The WebView is created in code and added to contentWeb at the end of this method.
        docDetWeb = new WebView(mContex);
        docDetWeb.setHorizontalScrollBarEnabled(false);
        docDetWeb.setVerticalScrollBarEnabled(false);
        docDetWeb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        docDetWeb.setLongClickable(true);
        docDetWeb.setScrollbarFadingEnabled(true);
        docDetWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        docDetWeb.setDrawingCacheEnabled(true);

        docDetWeb.setWebViewClient(baseWebViewClientMessage);

        WebSettings webSettings = docDetWeb.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(true);
        // This second cache-mode call replaces the LOAD_DEFAULT set above, so pages load without
        // the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach this object as window.android; it is given urlStr when the WebView is
        // set up.
        JavaScriptCallBack javaScriptCallBack = new JavaScriptCallBack(mContex, docDetWeb, urlStr);
        docDetWeb.addJavascriptInterface(javaScriptCallBack, "android");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.supportMultipleWindows();
        webSettings.setNeedInitialFocus(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, allows mixed HTTP and HTTPS content in compatibility mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        docDetWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The line count sizes the dialog text; "a\nb" gives 2, while split drops trailing
                // empty parts, so "a\n" gives 1.
                int linghtnum = message.split("\n").length;
                showDialogExitEdit2("确定", message, result, linghtnum);
                // Returning true suppresses the default alert; the custom dialog handles the
                // JsResult instead.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        contentWeb.addView(docDetWeb);// 添加


    }

    /**
     * Shows a page alert in a custom dialog. Every key event is consumed and the dialog is not
     * cancelable, so only the button closes it. result.confirm() runs before the dialog is shown,
     * so the page's script carries on at once instead of waiting for the button.
     */
    void showDialogExitEdit2(String sureMsg, String message, JsResult result, int linghtnum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContex, R.style.mystyle);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        result.confirm();
        dialog.show();
        // The layout is set on the dialog window after show(), and the views are looked up from
        // that window.
        dialog.getWindow().setContentView(R.layout.dilog_newuser_yizhuce1);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_exit_content_tv);
        title.setText(message);
        // Height is 17 sp per line plus 10 dp; for 3 lines it is 3 × sp2px(17) + dip2px(10).
        int height = Utils.sp2px(17) * (linghtnum) + Utils.dip2px(mContex, 10);
        title.setHeight(height);
        Button confirmBtn = (Button) dialog.getWindow().findViewById(R.id.confirm_btn1_edit);
        confirmBtn.setText(sureMsg);
        confirmBtn.setTextColor(0xff1e90ff);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Requests share metadata for ztid and, on success, stores the fields, passes them to
     * baseWebViewClientMessage, and packs them into videoShareData for player links. Only
     * onSuccess is handled here, so if the request fails the fields keep their earlier values.
     */
    void initShareData() {
        Map<String, Object> params = new HashMap<>();

        params.put("id", ztid);

        new ShareDataApiZt().getCallBack(mContex, params, new BaseCallBackListener<TaoShareData>() {
            @Override
            public void onSuccess(TaoShareData taoShareData) {
                shareUrl = taoShareData.getUrl();
                Log.d(TAG, "shareUrl=========>" + shareUrl);
                shareContent = taoShareData.getContent();
                shareImgUrl = taoShareData.getImg_weibo();
                shareWXImgUrl = taoShareData.getImg_weix();//===微信分享小图
                shareTitle = taoShareData.getTitle();
                mWechat = taoShareData.getWechat();

                //===为baseWebViewClientMessage 设置分享的参数
                baseWebViewClientMessage.setParameter5983(ztid, "1", shareTitle, shareImgUrl, shareUrl, "0", "0");


                videoShareData = new VideoShareData()
                        .setUrl(shareUrl)
                        .setTitle(shareTitle)
                        .setContent(shareContent)
                        .setImg_weibo(shareImgUrl)
                        .setImg_weix(shareWXImgUrl)
                        .setAskorshare("")
                        .setWechat(mWechat)
                ;


            }
        });

    }


    public void webReload() {
        if (docDetWeb != null) {
            //重新加载页面
            baseWebViewClientMessage.startLoading();
            docDetWeb.reload();
        }
    }

    /**
     * Has no null check on docDetWeb, unlike webReload.
     */
    public void LodUrl(String urlStr11) {
        baseWebViewClientMessage.startLoading();
        docDetWeb.loadUrl(urlStr11);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.wan_beautiful_web_back:
                finish();
                break;

            case R.id.tao_web_refresh_rly111:
                webReload();
                break;

            case R.id.tao_web_share_rly111:
                // An empty shareContent means no share data has arrived yet, so the tap is
                // ignored.
                if (!TextUtils.isEmpty(shareContent)) {
                    if ("2000".equals(ztid)) {
                        if (zhuanTiWebViewClient != null) {
                            // A LinkedHashMap keeps the keys in insertion order for setShare.
                            HashMap<String, String> maps = new LinkedHashMap<>();
                            maps.put("tencentUrl", shareUrl);
                            maps.put("tencentTitle", shareTitle);
                            maps.put("shareImgUrl", shareImgUrl);
                            maps.put("tencentText", shareContent);
                            zhuanTiWebViewClient.setShare(shareUrl, maps);
                        }
                    } else {
                        // Builds the share board: the Weibo text is the title, a fixed suffix and
                        // the URL; the SMS text is the title and the URL; WeChat/QQ use the URL,
                        // title, small image and content.
                        BaseShareView baseShareView = new BaseShareView(mContex);
                        baseShareView
                                .setShareContent(shareContent)
                                .ShareAction(mWechat);
                        baseShareView.getShareBoardlistener()
                                .setSinaText(shareTitle + "分享自@星河整形APP" + shareUrl)
                                .setSinaThumb(new UMImage(mContex, shareImgUrl))
                                .setSmsText(shareTitle + "，" + shareUrl)
                                .setTencentUrl(shareUrl)
                                .setTencentTitle(shareTitle)
                                .setTencentThumb(new UMImage(mContex, shareWXImgUrl))
                                .setTencentDescription(shareContent)
                                .getUmShareListener().setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                            @Override
                            public void onShareResultClick(SHARE_MEDIA platform) {
                                // A success toast shows for every platform except SMS.
                                if (!platform.equals(SHARE_MEDIA.SMS)) {
                                    Toast.makeText(mContex, " 分享成功啦", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }

                            @Override
                            public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                            }
                        });
                    }
                }

                break;
            case R.id.choujiang_iv:
                // Hides the entry while the popup is open; closing the popup shows it again.
                lingHongbaoRly.setVisibility(View.GONE);
                hongbaoPop.showAtLocation(allLinely, Gravity.BOTTOM, 0, 0);
                break;



        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so share callbacks can finish; request 13 with result
        // 10 shows an "activity ended" toast.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13 && resultCode == 10) {
            MyToast.makeTextToast1(mContex, "该活动已结束", 1000).show();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics calls in onResume.
        MobclickAgent.onPause(this);
        TalkingDataSDK.onPause(this);
    }


    /*
* 弹出红包 pop
* */
    private PopupWindows hongbaoPop;

    /**
     * Full-screen, unclipped, focusable popup that fades in. A background drawable is set, which
     * PopupWindow needs before outside touches can dismiss it. Tapping the close area or the
     * backdrop dismisses it and brings the entry back.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(final Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.pop_qiang_hongbao, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            setClippingEnabled(false);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();
            hongbaoBgIv = (ImageView) view.findViewById(R.id.hongbao_bg_iv);
            hongbaoBgRly = (RelativeLayout) view.findViewById(R.id.hongbao_bg_rly);

            hongbaoColseRly = (RelativeLayout) view.findViewById(R.id.hongbao_close_cha_rly);
            hongbaoLingSahreBt = (Button) view.findViewById(R.id.lingqu_share_bt);
            hongbaoShareBt = (Button) view.findViewById(R.id.lingqu_share_bt_share);
            hongbaoZjly = (LinearLayout) view.findViewById(R.id.hongbao_zhongjia_wen_ly);

            hongbaoColseRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    lingHongbaoRly.setVisibility(View.VISIBLE);
                }
            });
            hongbaoBgRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    lingHongbaoRly.setVisibility(View.VISIBLE);
                }
            });
            hongbaoLingSahreBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A claim needs a logged-in user with a bound phone; otherwise the user is
                    // sent to login or to phone binding first.
                    if (Utils.isLogin()) {
                        if (Utils.isBind()) {
                            hongbaoLingqu();
                        } else {
                            Utils.jumpBindingPhone(mContext);
                        }
                    } else {
                        Utils.jumpLogin(mContext);
                    }
                }
            });

            // Shares fixed promotional texts and a bundled image; the link and title come from the
            // fetched share data.
            hongbaoShareBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String share_title = "【星河整形】猴年大吉，抢千元红包";
                    BaseShareView baseShareView = new BaseShareView(mContex);
                    baseShareView
                            .setShareContent(share_title)
                            .ShareAction();
                    baseShareView.getShareBoardlistener()
                            .setSinaText("一不小心又中奖了！呵呵，我刚刚抢到了@星河整形APP，网发出的红包！新的一年肯定必有特福（beautiful）〜下载星河整形APP，试试手气吧~http://m.vendor.example/app/download.html"+shareUrl)
                            .setSinaThumb(new UMImage(mContex, R.drawable.hongbao_weibo_share))
                            .setSmsText("一不小心又中奖了！呵呵，我刚刚抢到了星河整形APP发出的红包！新的一年肯定必有特福（beautiful）〜下载星河整形APP，试试手气吧~http://m.vendor.example/app/download.html")
                            .setTencentUrl(shareUrl)
                            .setTencentTitle(shareTitle)
                            .setTencentThumb(new UMImage(mContex, R.drawable.hongbao_weibo_share))
                            .setTencentDescription("一不小心又中奖了！呵呵，我刚刚抢到了星河整形APP发出的红包！新的一年肯定必有特福（beautiful）〜下载星河整形APP，试试手气吧~")
                            .setSinaText("一不小心又中奖了！呵呵，我刚刚抢到了星河整形APP发出的红包！新的一年肯定必有特福（beautiful）〜下载星河整形APP，试试手气吧~")
                            .getUmShareListener().setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                        @Override
                        public void onShareResultClick(SHARE_MEDIA platform) {
                            if (!platform.equals(SHARE_MEDIA.SMS)) {
                                Toast.makeText(mContex, " 分享成功啦", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                        }
                    });

                }
            });
        }
    }

    /**
     * Popup views assigned in the PopupWindows constructor and changed by hongbaoLingqu; they are
     * null until the popup is built in onCreate.
     */
    ImageView hongbaoBgIv;
    RelativeLayout hongbaoColseRly;
    Button hongbaoLingSahreBt, hongbaoShareBt;
    LinearLayout hongbaoZjly;
    RelativeLayout hongbaoBgRly;

    /**
     * Claims the reward for the fixed activity id. On a non-null response it swaps the claim
     * button for the share button, shows the win text, changes the background image, and stores
     * "1" under "hongbao" so the timed popup stays hidden on later launches.
     */
    void hongbaoLingqu() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", "461");//===461 活动ID
        new DaiJinJuanApi().getCallBack(mContex, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData != null) {
                    hongbaoLingSahreBt.setVisibility(View.GONE);
                    hongbaoShareBt.setVisibility(View.VISIBLE);
                    hongbaoZjly.setVisibility(View.VISIBLE);
                    hongbaoBgIv.setBackgroundResource(R.drawable.zhongjiang_2x);
                    Cfg.saveStr(mContex, "hongbao", "1");
                } else if (serverData != null) {
                    ViewInject.toast(serverData.message);
                }
            }
        });

    }
}
