/*
 * Routes strings from H5 pages, pushes and server replies to native screens, dialogs, network
 * calls or signed WebView loads. parserPagrms splits a route string into a numeric type code and a
 * key/value map. showWebDetail then switches on that code and reads its values from the map, and
 * for some codes also from the extra ohterPrams object or the calling WebView. A string with no
 * type falls back to WebUrlTypeUtil.urlToApp when it starts with http; otherwise it is read as a
 * JSON ExtrasBean carrying type and link. Several handlers feed URLs returned by the server back
 * into showWebDetail, so one route can start another.
 */
package com.module.community.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.module.MainTableActivity;
import com.module.SplashActivity;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.FunctionManager;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.BaikeFourActivity671;
import com.module.commonview.activity.BaikeTwoActivity;
import com.module.commonview.activity.CityWideLocalActivity;
import com.module.commonview.activity.ConsultationCardActivity;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.HosServiceActivity;
import com.module.commonview.activity.InstructionWebActivity;
import com.module.commonview.activity.LookProblemsActivity;
import com.module.commonview.activity.MapHospitalWebActivity;
import com.module.commonview.activity.ProjectDetailActivity638;
import com.module.commonview.activity.QuestionsActivity;
import com.module.commonview.activity.SpeltActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.activity.VideoChatActivity;
import com.module.commonview.activity.VideoChatComplainActivity;
import com.module.commonview.chatnet.CookieConfig;
import com.module.commonview.module.api.AutoSendApi;
import com.module.commonview.module.api.AutoSendApi2;
import com.module.commonview.module.api.DaiJinJuanApi;
import com.module.commonview.module.api.FocusAndCancelApi;
import com.module.commonview.module.api.SkuAddcarApi;
import com.module.commonview.module.api.TaoPushApi;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.ChatParmsBean;
import com.module.commonview.module.bean.ContinueToSend;
import com.module.commonview.module.bean.FocusAndCancelData;
import com.module.commonview.module.bean.ShareWechat;
import com.module.commonview.module.bean.Type5983Bean;
import com.module.commonview.view.ButtomDialogView;
import com.module.commonview.view.SkuVideoChatDialog;
import com.module.commonview.view.TaoBackAlertDialog;
import com.module.commonview.view.share.MyShareBoardlistener;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.community.controller.activity.PersonCenterActivity641;
import com.module.community.controller.activity.SlidePicTitieWebActivity;
import com.module.community.model.api.CreateFaceVideoApi;
import com.module.community.model.api.MatchVideoDoctorsApi;
import com.module.community.model.api.TaoMatchVideoDoctorsApi;
import com.module.community.model.bean.CreateFaceVideoBean;
import com.module.community.model.bean.FaceVdieoBean;
import com.module.community.model.bean.MatchVideoDoctorBean;
import com.module.community.model.bean.TaoMatchVideoDoctorsBean;
import com.module.community.model.bean.WebViewData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.ExtrasBean;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.view.CalendarReminderDialog;
import com.module.doctor.controller.activity.DocQueListWebActivity;
import com.module.doctor.controller.activity.HosCommentActivity;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.doctor.model.bean.HosShareData;
import com.module.doctor.model.bean.Otherparams6551Data;
import com.module.event.MsgEvent;
import com.module.home.controller.activity.AllProjectActivity;
import com.module.home.controller.activity.BaikeHomeActivity;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.activity.CommonHomeActivity;
import com.module.home.controller.activity.H5HomeActivity;
import com.module.home.controller.activity.HomeActivity;
import com.module.home.controller.activity.MainCitySelectActivity560;
import com.module.home.controller.activity.MessageFragmentActivity1;
import com.oblanex.activity.ProjectMoreZTActivity;
import com.zbar.lib.ScanCaptureAct;
import com.module.home.controller.activity.SearchAllActivity668;
import com.oblanex.activity.SearchBaikeActivity;
import com.oblanex.activity.TaoLimitTimeActivity;
import com.oblanex.activity.TeMaiActivity;
import com.module.home.controller.activity.WebUrlTitleActivity;
import com.module.home.controller.activity.YueMingYiActivity;
import com.oblanex.activity.ZhengXingRijiActivity;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.home.model.bean.ProjectDetailsListData;
import com.module.my.controller.activity.BBsBaikeH5Activity;
import com.module.my.controller.activity.EssaySkuActivity;
import com.module.my.controller.activity.FeedbackActivity;
import com.module.my.controller.activity.GetCouponsCentreWebActivity;
import com.module.my.controller.activity.HomePersonActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.ModifyMyDataActivity;
import com.oblanex.activity.MyCollectActivity550;
import com.module.my.controller.activity.MyDaijinjuanActivity;
import com.oblanex.activity.MyOrdersActivity;
import com.module.my.controller.activity.NewAddressActivity;
import com.module.my.controller.activity.OnlineKefuWebActivity;
import com.module.my.controller.activity.OpeningMemberActivity;
import com.module.my.controller.activity.PeifuBasicWebActivity;
import com.module.my.controller.activity.PlusVipShareActivity;
import com.module.my.controller.activity.QuestionDetailsActivity;
import com.oblanex.activity.SelectSendPostsActivity;
import com.module.my.controller.activity.SignWebActivity;
import com.oblanex.activity.TaoCompensateWebActivity;
import com.module.my.controller.activity.TaolistActivity;
import com.module.my.controller.activity.TypeProblemActivity;
import com.module.my.controller.activity.WalletMingxiActivity;
import com.module.other.WriteSuibianLiaoActivity;
import com.module.my.controller.activity.YuemeiWalletActitivy;
import com.module.my.controller.other.ParamsMap;
import com.oblanex.entity.NoteBookListData;
import com.module.my.model.bean.TaoDataInfo7043;
import com.module.my.model.bean.VipSharejsonData;
import com.oblanex.activity.OrderDetailActivity;
import com.module.other.activity.HomeDiarySXActivity;
import com.oblanex.activity.LookRijiActivity;
import com.module.other.activity.ProjectContrastActivity;
import com.module.other.activity.ShowWebImageActivity;
import com.oblanex.activity.TaoLimitNewActivity;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.netWork.netWork.WebSignData;
import com.module.other.netWork.netWork.YMHttpParams;
import com.module.other.other.EmptyUtils;
import com.module.shopping.controller.activity.MakeSureOrderActivity;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.util.ActivitySkipUtil;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.util.WriteNoteManager;
import com.oblanex.view.MyToast;
import com.oblanex.view.NoteTipsDialog;
import com.oblanex.view.PushNewDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewUrlLoading {
    /**
     * Holds the single router. It is volatile so that the double-checked creation in getInstance
     * hands other threads a fully built object.
     */
    private static volatile WebViewUrlLoading webViewUrlLoading = null;
    private String TAG = "WebViewUrlLoading";

    /**
     * Private, so getInstance is the only way to get the router.
     */
    private WebViewUrlLoading() {
    }

    /**
     * Double-checked locking. The unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static WebViewUrlLoading getInstance() {
        if (webViewUrlLoading == null) {
            synchronized (WebViewUrlLoading.class) {
                if (webViewUrlLoading == null) {
                    webViewUrlLoading = new WebViewUrlLoading();
                }
            }
        }
        return webViewUrlLoading;
    }

    /**
     * h5路径替换跳转的APP页面
     *
     * @param context
     * @param params  :链接
     */
    public void showWebDetail(Context context, String params) {
        // No WebView is passed here. Routes that load into or reload the current page (531, 6482,
        // 64991, 6753) then fail on the null view. That exception is caught and logged, either by
        // the four-argument overload or inside the 6753 callback.
        showWebDetail(context, null, params);

    }

    /**
     * webView must be non-null because its context is read before delegating. The view itself then
     * reaches routes that sign-load into it or reload it.
     */
    public void showWebDetail(WebView webView, String params) {
        showWebDetail(webView.getContext(), webView, params);
    }


    /**
     * Passes an empty string as ohterPrams. Routes 522 and 6312 test it against "1", so "" takes
     * their not-running branch. chat5983 treats "" the same as null and opens a plain chat.
     */
    public void showWebDetail(Context context, WebView webView, String params) {
        showWebDetail(context, webView, params, "");
    }

    /**
     * @param mContext
     * @param webView
     * @param params:网址
     * @param ohterPrams
     */
    public void showWebDetail(Context mContext, WebView webView, String params, Object ohterPrams) {

        // Every case runs inside this try. A missing parameter handed to URLDecoder.decode or
        // String.split, a non-numeric value given to Integer.parseInt, a failed cast or an
        // encoding error ends the route after the catch logs it. Any screen already started before
        // the exception stays started.
        try {
            // Example: "type:eq:418:and:id:eq:77" gives type "418" and the map {id=77}. A plain
            // URL contains no ":eq:", so its type stays empty and the whole string becomes one key
            // with the value "".
            WebUrlData webUrlData = parserPagrms(params);
            // The switch reads parameters through this local reference, not through webUrlData. A
            // later setParameter call therefore does not change what the cases see.
            HashMap<String, String> hashMap = webUrlData.getParameter();

            // An empty type means the string was not in key:eq:value form, so another way of
            // reading it is chosen below.
            if (TextUtils.isEmpty(webUrlData.getType())) {
                // Web links go to the general URL router and the method stops. The default case
                // repeats this check for strings whose type was present but unknown.
                if (params.startsWith("http")) {
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(params);
                    return;
                } else {// 非type格式时按json解析
                    // Any other untyped string is read as JSON with type and link fields. The JSON
                    // type then replaces the empty one, so the switch can dispatch on it.
                    ExtrasBean extrasBean = JSONUtil.TransformSingleBean(params, ExtrasBean.class);
                    webUrlData.setType(extrasBean.getType());
                    String link = extrasBean.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        HashMap<String, String> hashMap1 = new HashMap<>();
                        // The link is stored in the same map the switch reads, so cases such as
                        // "0" and "411" find it under "link".
                        hashMap.put("link", link);
                        webUrlData.setParameter(hashMap1);
                    }
                }
            }

            // Each case label is a route code. Codes not listed fall to default, which acts only
            // on strings beginning with http.
            switch (webUrlData.getType()) {
                case "0": // 可以替换路由
                    // Code 0 sends its link parameter through WebUrlTypeUtil, the same router used
                    // for untyped http strings.
                    String appp = hashMap.get("link");
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(appp);
                    break;
                case "10": //(webview)将写日記 和 写帖子的半屏流程 问诊单
                    // A uid of "0" counts as logged out. Logged-in users get the write-note flow
                    // with no note data. Logged-out users are sent to login, but only when the
                    // context is an Activity that can start it.
                    if (!"0".equals(Utils.getUid())) {
                        WriteNoteManager.getInstance(mContext).ifAlert(null);
                    } else {
                        if (mContext instanceof Activity) {
                            ActivitySkipUtil.skipAnotherActivity((Activity) mContext, LoginActivity605.class);
                        }
                    }

                    break;

                case "11": // 关闭当前页
                    // Codes 11, 13, 14 and 6310 all close the current page through finish. finish
                    // leaves the main tab screens open.
                    finish(mContext);
                    break;

                case "12": // 跳转到问诊问题
                    mContext.startActivity(new Intent(mContext, TypeProblemActivity.class));
                    break;

                case "13": // 关闭当前页
                    finish(mContext);
                    break;

                case "14": // (接原生)取消
                    finish(mContext);
                    break;

                case "15": // 说明页
                    // Codes 15, 16, 5411, 5415 and 5445 open the same instruction page. They
                    // differ only in the fixed type extra: 4, 3, 5, 7 and 8. Code 5413 takes the
                    // type from its link parameter instead.
                    Intent intent15 = new Intent(mContext, InstructionWebActivity.class);
                    intent15.putExtra("type", "4");
                    mContext.startActivity(intent15);
                    break;

                case "16": // 说明页
                    Intent intent16 = new Intent(mContext, InstructionWebActivity.class);
                    intent16.putExtra("type", "3");
                    mContext.startActivity(intent16);
                    break;

                case "411": //(接原生 )查看大图
                    // Opens a single image. The position is 0 because only one URL is passed.
                    Intent intent411 = new Intent(mContext, ShowWebImageActivity.class);
                    intent411.putExtra("url", hashMap.get("link"));
                    intent411.putExtra("position", 0);
                    mContext.startActivity(intent411);
                    break;

                case "418": // 跳转淘详情
                    String id418 = hashMap.get("id");
                    // source "10" and objid "0" are fixed for product details opened from a web
                    // route. Only the id comes from the map.
                    Intent intent418 = new Intent(mContext, TaoDetailActivity.class);
                    intent418.putExtra("id", id418);
                    intent418.putExtra("source", "10");
                    intent418.putExtra("objid", "0");
                    mContext.startActivity(intent418);
                    break;

                case "431": //(接原生 )跳转到个人主页
                    Intent intent431 = new Intent();
                    intent431.putExtra("id", hashMap.get("id"));
                    intent431.setClass(mContext, PersonCenterActivity641.class);
                    mContext.startActivity(intent431);
                    break;

                case "432": //(接原生 )获取用户信息
                    // Fetching user data is handed to WebViewUrlUtil, and nothing is opened here.
                    WebViewUrlUtil.getInstance().getUserData(mContext);
                    break;

                case "441": //(原生)跳转订单详情页
                    // order_id and flag pass through unchanged. A missing key arrives as a null
                    // extra.
                    Intent intent441 = new Intent(mContext, OrderDetailActivity.class);
                    intent441.putExtra("order_id", hashMap.get("order_id"));
                    intent441.putExtra("flag", hashMap.get("flag"));
                    mContext.startActivity(intent441);
                    break;

                case "444":  //(原生)提醒类
                    // An is_alert of "1" first shows a dialog built from the whole parameter map.
                    // Any other value, including a missing key, goes straight to the payment
                    // helper with the same map.
                    if ("1".equals(hashMap.get("is_alert"))) {
                        WebViewUrlUtil.getInstance().showDialogSpell444(mContext, hashMap);
                    } else {
                        WebViewUrlUtil.getInstance().orderPayment(mContext, hashMap);
                    }
                    break;

                case "445": //（原生）在线退保或申请退款
                    String order_id445 = hashMap.get("order_id");
                    String paytype445 = hashMap.get("paytype");
                    String repayment_type445 = hashMap.get("repayment_type");
                    String paymentUrl445 = hashMap.get("paymentUrl");
                    // The four refund values are passed to the dialog helper unchecked. Missing
                    // keys arrive as null.
                    WebViewUrlUtil.getInstance().showDialogExitEdit445(mContext, order_id445, paytype445, repayment_type445, paymentUrl445);
                    break;

                case "446": //（原生）跳转到淘整形补偿页
                    Intent intent446 = new Intent();
                    intent446.setClass(mContext, TaoCompensateWebActivity.class);
                    mContext.startActivity(intent446);
                    break;

                case "447": //（原生）底部tab的跳转
                    String tabbarindex447 = hashMap.get("tabbarindex");
                    // The bottom bar is a static field of MainTableActivity, so that screen must
                    // already have set it. The tab is selected before the main screen is brought
                    // up, and the current page is closed afterwards. Example: tabbarindex "2"
                    // checks tab 2. A missing or non-numeric index throws in parseInt, so nothing
                    // is started.
                    MainTableActivity.mainBottomBar.setCheckedPos(Integer.parseInt(tabbarindex447));
                    mContext.startActivity(new Intent(mContext, MainTableActivity.class));
                    finish(mContext);
                    break;

                case "448": //（原生）淘复购首页
                    mContext.startActivity(new Intent(mContext, PeifuBasicWebActivity.class));
                    break;

                case "511": //(原生)医院详情
                    Intent intent5111 = new Intent();
                    intent5111.putExtra("hosid", hashMap.get("hosid"));
                    intent5111.setClass(mContext, HosDetailActivity.class);
                    mContext.startActivity(intent5111);
                    break;

                case "516": //(原生)打开日记详情
                    Intent intent5161 = new Intent();
                    String questionId = hashMap.get("id");
                    String path = hashMap.get("link");
                    // The link is appended to the host and FinalConstant.VER with no separator, so
                    // it is expected to start with "/". Example: link "/diary/5/" gives host + VER
                    // + "/diary/5/". Code 5426 builds the same URL and the same two extras.
                    String url = "https://app.host.example/" + FinalConstant.VER + path;
                    intent5161.setClass(mContext, DiariesAndPostsActivity.class);
                    intent5161.putExtra("qid", questionId);
                    intent5161.putExtra("url", url);
                    mContext.startActivity(intent5161);
                    break;

                case "522": //(webview)去APP 消息页
                    // Only logged-in, bound users get through. ohterPrams "1" is logged as the app
                    // already running. In that case the saved message tab is checked on the
                    // existing bar, falling back to tab 3 when Cfg returns the default -1. Other
                    // values, and null, leave the bar alone and pass type 3 in the intent. Every
                    // branch asks for acquiescencePage 4.
                    if (Utils.isLoginAndBind(mContext)) {
                        if (ohterPrams != null) {
                            if ("1".equals((String) ohterPrams)) {
                                Log.e(TAG, "AppRunning ====");

                                int message_index522 = Cfg.loadInt(mContext, "message_index", -1);
                                if (message_index522 != -1) {
                                    MainTableActivity.mainBottomBar.setCheckedPos(message_index522);
                                } else {
                                    MainTableActivity.mainBottomBar.setCheckedPos(3);
                                }

                                Intent intent522 = new Intent(mContext, MainTableActivity.class);
                                intent522.putExtra("acquiescencePage", 4);
                                mContext.startActivity(intent522);
                            } else {
                                Log.e(TAG, "NotAppRunning ====");
                                Intent intent522 = new Intent(mContext, MainTableActivity.class);
                                intent522.putExtra("type", 3);
                                intent522.putExtra("acquiescencePage", 4);
                                mContext.startActivity(intent522);
                            }
                        } else {
                            Log.e(TAG, "NotAppRunning ohterPrams====null");
                            Intent intent522 = new Intent(mContext, MainTableActivity.class);
                            intent522.putExtra("type", 3);
                            intent522.putExtra("acquiescencePage", 4);
                            mContext.startActivity(intent522);
                        }
                    }
                    break;

                case "531": // (原生)问诊单

                    String path31 = hashMap.get("link");
                    Log.e(TAG, "link531 == " + path31);

                    // Unlike 516, this inserts a "/" between VER and the link, so the link may
                    // start with or without one.
                    String url31 = "https://app.host.example/" + FinalConstant.VER + "/" + path31;

                    // Example: the link "/taoask/form/flag/1/kind/2/" splits into ["", "taoask",
                    // "form", "flag", "1", "kind", "2"], because split drops the trailing empty
                    // part. The loop from index 3 then collects {flag=1, kind=2}. A last key with
                    // no value after it is skipped by the bounds test.
                    String[] strings31 = path31.split("/");
                    HashMap<String, Object> userInfoss = new HashMap<>();

                    // 从第4段开始按键值对取参数
                    for (int i = 3; i < strings31.length; i += 2) {
                        if (i + 1 < strings31.length) {
                            userInfoss.put(strings31[i], strings31[i + 1]);
                        }
                    }

                    // The collected pairs are signed together with the URL and loaded into the
                    // current page, so this route needs a non-null webView.
                    LodUrl(webView, url31, userInfoss);

                    break;

                case "532": //(原生)第三方web展示跳转
                    Intent intent532 = new Intent();
                    intent532.putExtra("url", hashMap.get("link"));
                    intent532.setClass(mContext, HosServiceActivity.class);
                    mContext.startActivity(intent532);
                    break;

                case "534": //(原生)调起评价大纲

                    String hosid534 = hashMap.get("link");
                    // ohterPrams must be a String or null here, because it is cast for the
                    // statistics call. The link value is the URL given to the comment page, not a
                    // hospital id.
                    Utils.tongjiApp(mContext, "hospital_comment", "hospital", (String) ohterPrams, "13");
                    Intent intent534 = new Intent();
                    intent534.putExtra("url", hosid534);
                    intent534.setClass(mContext, HosCommentActivity.class);
                    mContext.startActivity(intent534);
                    break;

                case "535": //(原生)打电话

                    String tel = hashMap.get("tel");

                    // The dialling toast is shown first. The call itself is delegated to
                    // phonePermissions with the raw tel value.
                    MyToast.makeTextToast2(mContext, "正在拨打中·····", 1000).show();
                    WebViewUrlUtil.getInstance().phonePermissions(mContext, tel);
                    break;

                case "536": //(原生)图片预览（list）
                    // The cookie is set on the shared CookieConfig before the image review helper
                    // reads the parameter map.
                    CookieConfig.getInstance().setCookie("https", "app.host.example", "app.host.example");
                    WebViewUrlUtil.getInstance().reviewImages(mContext, hashMap);

                    break;

                case "541": // (原生)跳转地图页
                    Intent intent5411 = new Intent();
                    String hosids541 = hashMap.get("hosid");
                    intent5411.setClass(mContext, MapHospitalWebActivity.class);
                    intent5411.putExtra("hosid", hosids541);
                    mContext.startActivity(intent5411);
                    break;

                case "543": //（原生）跳转意见反馈页
                    Intent intent5431 = new Intent();
                    intent5431.setClass(mContext, FeedbackActivity.class);
                    mContext.startActivity(intent5431);
                    break;

                case "544": //（原生）分享
                    WebViewUrlUtil.getInstance().setShare544(mContext);
                    break;

                case "999": // 图片滑动浏览页
                    Intent intent999 = new Intent();
                    intent999.putExtra("url", hashMap.get("link"));
                    // shareTitle and sharePic are fixed to "0" for this slide viewer. Only the
                    // link comes from the map.
                    intent999.putExtra("shareTitle", "0");
                    intent999.putExtra("sharePic", "0");
                    intent999.setClass(mContext, SlidePicTitieWebActivity.class);
                    mContext.startActivity(intent999);
                    break;

                case "1000": // 专题页
                    Intent intent1000 = new Intent();
                    String link1000 = hashMap.get("link");
                    // title arrives URL-encoded and is decoded only when present. id becomes the
                    // ztid extra. The link is passed as given.
                    if (hashMap.containsKey("title")) {
                        intent1000.putExtra("title", URLDecoder.decode(hashMap.get("title"), "utf-8"));
                    }
                    if (hashMap.containsKey("id")) {
                        intent1000.putExtra("ztid", hashMap.get("id"));
                    }
                    intent1000.putExtra("url", link1000);
                    intent1000.setClass(mContext, ZhuanTiWebActivity.class);
                    mContext.startActivity(intent1000);
                    break;

                case "5411": //(原生)跳激活码使用说明界面
                    Intent intent5411s = new Intent();
                    intent5411s.putExtra("type", "5");
                    intent5411s.setClass(mContext, InstructionWebActivity.class);
                    mContext.startActivity(intent5411s);
                    break;

                case "5413": //(原生)进入说明页
                    Intent intent5413s = new Intent();
                    intent5413s.putExtra("type", hashMap.get("link"));
                    intent5413s.setClass(mContext, InstructionWebActivity.class);
                    mContext.startActivity(intent5413s);
                    break;


                case "5415": //(原生)进入验码点说明
                    Intent intent5415s = new Intent();
                    intent5415s.putExtra("type", "7");
                    intent5415s.setClass(mContext, InstructionWebActivity.class);
                    mContext.startActivity(intent5415s);
                    break;

                case "5421": //(原生)添加笔记
                    String hosid54211 = hashMap.get("hosid");
                    // hosname is decoded unconditionally, so it must be present. Every note field
                    // except the two hospital ones is set to "", so the note manager gets a fully
                    // filled object. Users who are not logged in and bound go to phone binding
                    // instead.
                    String hosname54211 = URLDecoder.decode(hashMap.get("hosname"), "utf-8");

                    NoteBookListData noteBookListData54211 = new NoteBookListData();
                    noteBookListData54211.setTitle("");
                    noteBookListData54211.setImg("");
                    noteBookListData54211.setSharetime("");
                    noteBookListData54211.setIs_new("");
                    noteBookListData54211.setT_id("");
                    noteBookListData54211.set_id("");
                    noteBookListData54211.setServer_id("");
                    noteBookListData54211.setPrice("");
                    noteBookListData54211.setDoc_id("");
                    noteBookListData54211.setDocname("");
                    noteBookListData54211.setHos_id(hosid54211);
                    noteBookListData54211.setHosname(hosname54211);
                    noteBookListData54211.setSubtitle("");
                    noteBookListData54211.setPage("");

                    if (Utils.isLoginAndBind(mContext)) {
                        WriteNoteManager.getInstance(mContext).ifAlert(noteBookListData54211);
                    } else {
                        Utils.jumpBindingPhone(mContext);
                    }
                    break;
                case "5426": //(原生)跳转到日记详情
                    Intent intent5426 = new Intent();
                    String path54261 = hashMap.get("link");
                    String qids = hashMap.get("id");

                    // Same URL rule as 516: no separator between VER and the link.
                    String url54261 = "https://app.host.example/" + FinalConstant.VER + path54261;
                    intent5426.setClass(mContext, DiariesAndPostsActivity.class);
                    intent5426.putExtra("url", url54261);
                    intent5426.putExtra("qid", qids);
                    mContext.startActivity(intent5426);
                    break;

                case "5445": //(webview)合作协议
                    Intent intent5445 = new Intent();
                    intent5445.putExtra("type", "8");
                    intent5445.setClass(mContext, InstructionWebActivity.class);
                    mContext.startActivity(intent5445);
                    break;

                case "5451": //(webview)领取代金券

                    String flag = hashMap.get("flag");

                    // This route checks only Utils.isLogin, not the bind check most other routes
                    // use. Logged-out users are sent to login with an empty extras map when the
                    // context is an Activity.
                    if (Utils.isLogin()) {
                        WebViewUrlUtil.getInstance().sumitHttpCode5451(mContext, flag);

                    } else {

                        if (mContext instanceof Activity) {
                            HashMap<String, Object> intentMap = new HashMap<>();
                            ActivitySkipUtil.skipAnotherActivity((Activity) mContext, LoginActivity605.class, intentMap);
                        }
                    }

                    break;

                case "5461": //(原生)面部整形前照片标准
                    // Codes 5461 to 5465 share one pattern. The raw link opens in
                    // WebUrlTitleActivity with a fixed title for one body area.
                    Intent intent5461 = new Intent();
                    String link5461 = hashMap.get("link");
                    intent5461.setClass(mContext, WebUrlTitleActivity.class);
                    intent5461.putExtra("link", link5461);
                    intent5461.putExtra("title", "面部整形术前照片标准");
                    mContext.startActivity(intent5461);
                    break;


                case "5462": //(原生)身体整形前照片标准
                    Intent intent54621 = new Intent();
                    String link54621 = hashMap.get("link");
                    intent54621.setClass(mContext, WebUrlTitleActivity.class);
                    intent54621.putExtra("link", link54621);
                    intent54621.putExtra("title", "身体整形术前照片标准");
                    mContext.startActivity(intent54621);
                    break;

                case "5463": //(原生)皮肤整形前照片标准
                    Intent intent5463 = new Intent();
                    String link54631 = hashMap.get("link");
                    intent5463.setClass(mContext, WebUrlTitleActivity.class);
                    intent5463.putExtra("link", link54631);
                    intent5463.putExtra("title", "皮肤整形术前照片标准");
                    mContext.startActivity(intent5463);
                    break;

                case "5464": //(原生)毛发整形前照片标准
                    Intent intent5464 = new Intent();
                    String link54641 = hashMap.get("link");
                    intent5464.setClass(mContext, WebUrlTitleActivity.class);
                    intent5464.putExtra("link", link54641);
                    intent5464.putExtra("title", "毛发整形术前照片标准");
                    mContext.startActivity(intent5464);
                    break;

                case "5465": //(原生)牙齿整形前照片标准
                    Intent intent5465 = new Intent();
                    String link54651 = hashMap.get("link");
                    intent5465.setClass(mContext, WebUrlTitleActivity.class);
                    intent5465.putExtra("link", link54651);
                    intent5465.putExtra("title", "牙齿整形术前照片标准");
                    mContext.startActivity(intent5465);
                    break;


                case "5466": //(原生)提交笔记和记一笔账

                    String tao_id5466 = hashMap.get("tao_id");
                    // hosname, docname and title are decoded, so all three must be present. The
                    // note mixes these with the raw tao, hospital, doctor, price and server ids.
                    // It is shown in a NoteTipsDialog with mode "2", and only for logged-in, bound
                    // users; nobody else gets a fallback.
                    String hosname5466 = URLDecoder.decode(hashMap.get("hosname"), "utf-8");
                    String hosid5466 = hashMap.get("hosid");
                    String docname5466 = URLDecoder.decode(hashMap.get("docname"), "utf-8");
                    String docid5466 = hashMap.get("docid");
                    String price5466 = hashMap.get("price");
                    String serverid5466 = hashMap.get("server_id");
                    String title5466 = URLDecoder.decode(hashMap.get("title"), "utf-8");

                    NoteBookListData noteBookListData5466 = new NoteBookListData();
                    noteBookListData5466.setTitle(title5466);
                    noteBookListData5466.setImg("");
                    noteBookListData5466.setSharetime("");
                    noteBookListData5466.setIs_new("");
                    noteBookListData5466.setT_id("");
                    noteBookListData5466.set_id(tao_id5466);
                    noteBookListData5466.setServer_id(serverid5466);
                    noteBookListData5466.setPrice(price5466);
                    noteBookListData5466.setDoc_id(docid5466);
                    noteBookListData5466.setDocname(docname5466);
                    noteBookListData5466.setHos_id(hosid5466);
                    noteBookListData5466.setHosname(hosname5466);
                    noteBookListData5466.setSubtitle("");
                    noteBookListData5466.setPage("");

                    if (Utils.isLoginAndBind(mContext)) {
                        NoteTipsDialog noteTipsDialog5466 = new NoteTipsDialog(mContext, noteBookListData5466, "2", null);
                        noteTipsDialog5466.show();
                    }
                    break;


                case "5443": //(原生)查看大图网页前图片
                    Intent intent5443 = new Intent();
                    // The image comes from the img key, not link, unlike route 411. It opens at
                    // position 0.
                    String imgs5443 = hashMap.get("img");
                    intent5443.putExtra("url", imgs5443);
                    intent5443.putExtra("position", 0);
                    intent5443.setClass(mContext, ShowWebImageActivity.class);
                    mContext.startActivity(intent5443);
                    break;

                case "5801": //(原生)跳咨询医生列表
                    Intent intent5801 = new Intent();
                    String link5801 = hashMap.get("link");
                    // The prefix rule is the same as 516. The doctor list receives the full URL
                    // under link, with type "2".
                    String url5801 = "https://app.host.example/" + FinalConstant.VER + link5801;
                    intent5801.setClass(mContext, DocQueListWebActivity.class);
                    intent5801.putExtra("type", "2");
                    intent5801.putExtra("link", url5801);
                    mContext.startActivity(intent5801);
                    break;

                case "5902": // (接原生)跳转到百科项目页面
                    Intent intent5902 = new Intent();
                    String link5902 = hashMap.get("link");
                    String url5902 = "https://app.host.example/" + FinalConstant.VER + link5902;
                    // name is decoded, so it must be present. The link is expanded with the host
                    // and VER prefix, with no separator.
                    String name5902 = URLDecoder.decode(hashMap.get("name"), "utf-8");

                    intent5902.putExtra("url", url5902);
                    intent5902.putExtra("name", name5902);
                    intent5902.setClass(mContext, BaikeTwoActivity.class);
                    mContext.startActivity(intent5902);

                    break;

                case "5903": // (接原生)跳转到百科页面
                    Intent intent5903 = new Intent(mContext, BaikeFourActivity671.class);
                    String link5903 = hashMap.get("link");
                    String url5903 = "https://app.host.example/" + FinalConstant.VER + link5903;
                    // name, sharetitle, sharecontent and sharepic are all decoded, so each must be
                    // present or the route stops in the outer catch. shareurl, id, parentId and
                    // page_index pass through raw and may be null extras.
                    String name5903 = URLDecoder.decode(hashMap.get("name"), "utf-8");
                    String parentId = hashMap.get("parentId");
                    String id = hashMap.get("id");
                    String page_index5903 = hashMap.get("page_index");
                    String shareurl5903 = hashMap.get("shareurl");
                    String sharetitle5903 = URLDecoder.decode(hashMap.get("sharetitle"), "utf-8");
                    String sharecontent5903 = URLDecoder.decode(hashMap.get("sharecontent"), "utf-8");
                    String sharepic5903 = URLDecoder.decode(hashMap.get("sharepic"), "utf-8");
                    intent5903.putExtra("name", name5903);
                    intent5903.putExtra("url", url5903);
                    intent5903.putExtra("id", id);
                    intent5903.putExtra("parentId", parentId);
                    intent5903.putExtra("shareurl", shareurl5903);
                    intent5903.putExtra("sharetitle", sharetitle5903);
                    intent5903.putExtra("sharecontent", sharecontent5903);
                    intent5903.putExtra("sharepic", sharepic5903);
                    intent5903.putExtra("page_index", page_index5903);

                    mContext.startActivity(intent5903);
                    break;

                case "5921": //(原生)代金劵使用说明
                    Intent intent5921s = new Intent();
                    String link5921s = hashMap.get("link");
                    // The link is expanded like 516 and opened in BBsBaikeH5Activity under a fixed
                    // page name.
                    String url5921s = "https://app.host.example/" + FinalConstant.VER + link5921s;
                    intent5921s.setClass(mContext, BBsBaikeH5Activity.class);
                    intent5921s.putExtra("url", url5921s);
                    intent5921s.putExtra("name", "代金劵使用说明");
                    mContext.startActivity(intent5921s);
                    break;

                case "5961": //(原生)搜索
                    Intent intent5961 = new Intent();
                    intent5961.setClass(mContext, SearchBaikeActivity.class);
                    mContext.startActivity(intent5961);
                    break;

                case "5983":  // 新聊天
                    //直接聊天id
                    String directId = hashMap.get("id");

                    // directId is the chat target; when it is empty no chat opens. When
                    // Utils.noLoginChat allows chatting without an account, chat5983 runs at once.
                    // Otherwise it runs only after the login-and-bind check passes.
                    if (!TextUtils.isEmpty(directId)) {
                        if (Utils.noLoginChat()) {
                            chat5983(mContext, ohterPrams, hashMap, directId);
                        } else {
                            if (Utils.isLoginAndBind(mContext)) {
                                chat5983(mContext, ohterPrams, hashMap, directId);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(directId)) {
                            Type5983Bean type5983Bean = (Type5983Bean) ohterPrams;

                            ChatParmarsData chatParmarsData1 = new ChatParmarsData.ChatParmarsBuilder()//
                                    .setDirectId(directId)
                                    .setObjId(type5983Bean.getObjId())
                                    .setObjType(type5983Bean.getObjType5983())
                                    .setTitle(type5983Bean.getTitle5983())
                                    .setImg(type5983Bean.getImg5983())
                                    .setUrl(type5983Bean.getUrl())
                                    .setYmClass(type5983Bean.getmYmClass())
                                    .setYmId(type5983Bean.getmYmId())
                                    .build();
                            new PageJumpManager(mContext).jumpToChatBaseActivity(chatParmarsData1);
                        }

                    }
                    break;

                case "5992": // (接原生)拉取用户的项目列表

                    // channel_title is decoded unconditionally, so it must be present even when
                    // isAll leads to the all-project page, which does not use it. Missing level
                    // ids default to "".
                    String channelTitle5992 = URLDecoder.decode(hashMap.get("channel_title"), "utf-8");
                    String isAll = hashMap.get("isAll");
                    String homeSource = hashMap.get("homeSource");
                    String one_id5992 = "";
                    String two_id5992 = "";
                    String three_id5992 = "";
                    if (hashMap.containsKey("one_id")) {
                        one_id5992 = hashMap.get("one_id");
                    }
                    if (hashMap.containsKey("two_id")) {
                        two_id5992 = hashMap.get("two_id");
                    }
                    if (hashMap.containsKey("three_id")) {
                        three_id5992 = hashMap.get("three_id");
                    }


                    // isAll "1" opens the full project list. Any other value opens the channel
                    // page for the given one, two and three ids, plus the decoded title.
                    if ("1".equals(isAll)) {

                        Intent intent59921 = new Intent(mContext, AllProjectActivity.class);
                        intent59921.putExtra("home_source", homeSource);
                        mContext.startActivity(intent59921);
                    } else {

                        Intent intent5992s = new Intent(mContext, ChannelPartsActivity738.class);
                        intent5992s.putExtra("one_id", one_id5992);
                        intent5992s.putExtra("two_id", two_id5992);
                        intent5992s.putExtra("three_id", three_id5992);
                        intent5992s.putExtra("title", channelTitle5992);
                        intent5992s.putExtra("home_source", homeSource); // 来源
                        mContext.startActivity(intent5992s);


                    }

                    break;

                case "6001": //(原生)激活码中的立即预约
                    Intent intent6001 = new Intent();
                    intent6001.setClass(mContext, YueMingYiActivity.class);
                    mContext.startActivity(intent6001);
                    break;


                case "6002": //(原生)一元特卖
                    Intent intent6002s = new Intent();
                    intent6002s.setClass(mContext, TeMaiActivity.class);
                    mContext.startActivity(intent6002s);
                    break;


                case "6003": //(原生)淘整形限时页
                    Intent intent6003s = new Intent();
                    intent6003s.setClass(mContext, TaoLimitNewActivity.class);
                    intent6003s.putExtra("type", "2");
                    mContext.startActivity(intent6003s);
                    break;

                case "6004": //(原生)百科链接
                    Intent intent6004 = new Intent();
                    intent6004.setClass(mContext, BaikeHomeActivity.class);
                    mContext.startActivity(intent6004);
                    break;

                case "6006": //(原生)跳转医生列表页
                    String labelID = "";
                    String labelName = "";
                    Intent intent60062 = new Intent(mContext, TabDocAndHosListActivity.class);

                    if (hashMap.containsKey("labelID")) {
                        labelID = hashMap.get("labelID");
                    }

                    if (hashMap.containsKey("labelName")) {
                        labelName = hashMap.get("labelName");
                    }

                    if (!TextUtils.isEmpty(labelID) && !TextUtils.isEmpty(labelName)) {
                        // The screen filter is attached only when both the label id and name are
                        // non-empty; the name is URL-decoded into ProjectDetailsListData. type "1"
                        // picks the doctor list here, while 6231 uses "0" with the same activity.
                        ProjectDetailsListData listData = new ProjectDetailsListData(labelID, URLDecoder.decode(labelName, "utf-8"));
                        intent60062.putExtra("screen", listData);
                    }
                    intent60062.putExtra("type", "1");
                    mContext.startActivity(intent60062);
                    break;
                case "6008": //(原生)跳淘整形限时页
                    Intent intent6008s = new Intent();
                    intent6008s.setClass(mContext, TaoLimitTimeActivity.class);
                    intent6008s.putExtra("type", "2");
                    mContext.startActivity(intent6008s);
                    break;

                case "6009": //(原生)跳转去看日记
                    Intent intent6009 = new Intent();
                    intent6009.setClass(mContext, LookRijiActivity.class);
                    mContext.startActivity(intent6009);
                    break;

                case "6014": //(原生)完美日記跳转详情页
                    String rjid6014 = hashMap.get("id");
                    String sharetime6014 = hashMap.get("sharetime");
                    String beforemaxday6014 = hashMap.get("before_max_day");
                    Intent intent6014s = new Intent(mContext, ProjectDetailActivity638.class);
                    // Opens the project form with cateid "1090" and the note id. Most extras are
                    // empty strings; only sharetime and before_max_day come from the map. From an
                    // Activity it uses request code 111, so the result returns to the caller.
                    intent6014s.putExtra("cateid", "1090");
                    intent6014s.putExtra("userid", "");
                    intent6014s.putExtra("hosid", "");
                    intent6014s.putExtra("hosname", "");
                    intent6014s.putExtra("fee", "");
                    intent6014s.putExtra("taoid", "");
                    intent6014s.putExtra("server_id", "");
                    intent6014s.putExtra("sharetime", sharetime6014);
                    intent6014s.putExtra("type", "3");
                    intent6014s.putExtra("noteid", rjid6014);
                    intent6014s.putExtra("notetitle", "");
                    intent6014s.putExtra("addtype", "2");
                    intent6014s.putExtra("beforemaxday", beforemaxday6014);
                    intent6014s.putExtra("consumer_certificate", "0");
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent6014s, 111);
                    } else {
                        mContext.startActivity(intent6014s);
                    }

                    break;

                case "6015": // (接原生)完美日記中保存到本地
                    WebViewUrlUtil.getInstance().reviewImages1(mContext, hashMap);
                    break;
                case "6020": //(原生)进入正形日记
                    Intent intent6020 = new Intent();
                    intent6020.setClass(mContext, ZhengXingRijiActivity.class);
                    mContext.startActivity(intent6020);
                    break;

                case "6022": //领取代金劵
                    // Needs login and binding. is_fresher and alert both default to "" when
                    // absent.
                    if (Utils.isLoginAndBind(mContext)) {
                        String is_fresher6022 = "";
                        String alert6022 = "";
                        String id6022_s = hashMap.get("id");
                        if (hashMap.containsKey("is_fresher")) {
                            is_fresher6022 = hashMap.get("is_fresher");
                        }
                        if (hashMap.containsKey("alert")) {
                            alert6022 = hashMap.get("alert");
                        }

                        // The five-argument helper is used only when both is_fresher and alert are
                        // non-empty. Otherwise the shorter form passes just the id. Both forms get
                        // the current webView.
                        if (!TextUtils.isEmpty(is_fresher6022) && !TextUtils.isEmpty(alert6022)) {
                            WebViewUrlUtil.getInstance().daijinjuanLingqu6022(mContext, webView, id6022_s, is_fresher6022, alert6022);
                        } else {
                            WebViewUrlUtil.getInstance().daijinjuanLingqu6022(mContext, webView, id6022_s);
                        }
                    }

                    break;
                case "6061": //(原生)直播
                    String hj_token = Cfg.loadStr(mContext, "hj_token", "");
                    if (Utils.isLogin()) {

                        if (!TextUtils.isEmpty(hj_token)) {

                            String id6061 = hashMap.get("relateid");
                            String flag6061 = hashMap.get("flag");
                            Bundle bundle6061 = new Bundle();
                            bundle6061.putInt("type", Integer.parseInt(flag6061));
                            bundle6061.putString("sn", "");
                            bundle6061.putString("liveId", id6061);
                            bundle6061.putString("replayId", id6061);
                            bundle6061.putString("background", "");
                            bundle6061.putString("channel", "");
                            bundle6061.putString("usign", "");
                        }

                    } else {
                        if (mContext instanceof Activity) {
                            HashMap<String, Object> intentMap = new HashMap<>();
                            ActivitySkipUtil.skipAnotherActivity((Activity) mContext, LoginActivity605.class, intentMap);
                        }
                    }
                    break;


                case "6074": //(原生)打开直播列表
                    // Opens the live list in the generic web activity, using the versioned base
                    // URL and a fixed page title.
                    WebUtil.getInstance().startWebActivity(mContext, FinalConstant1.BASE_VER_URL + "/live/list/", "直播列表");
                    break;


                case "6091": //(原生)跳淘整形tab
                    // Same pattern as 447. The tab comes from the saved tao_index (tab 1 when
                    // unset), the main screen is shown, and this page is then closed unless it is
                    // a main screen.
                    int tao_index6091 = Cfg.loadInt(mContext, "tao_index", -1);
                    if (tao_index6091 != -1) {
                        MainTableActivity.mainBottomBar.setCheckedPos(tao_index6091);
                    } else {
                        MainTableActivity.mainBottomBar.setCheckedPos(1);
                    }

                    Intent intent6091 = new Intent();
                    intent6091.setClass(mContext, MainTableActivity.class);
                    mContext.startActivity(intent6091);
                    finish(mContext);
                    break;


                case "6092": //(原生)跳排行榜
                    Intent intent6092 = new Intent();
                    intent6092.setClass(mContext, ProjectMoreZTActivity.class);
                    mContext.startActivity(intent6092);
                    break;


                case "6101": //(原生)跳转消费者流程
                    String link6101 = hashMap.get("link");
                    String title6101 = URLDecoder.decode(hashMap.get("title"), "utf-8");
                    Intent intent6101 = new Intent();
                    // The uid is added as a path pair, so the link should end with "/". Example:
                    // link "/flow/" and uid "42" give "/flow/uid/42/". The title is decoded and
                    // must be present.
                    String url6101 = link6101 + "uid/" + Utils.getUid() + "/";
                    intent6101.setClass(mContext, WebUrlTitleActivity.class);
                    intent6101.putExtra("link", url6101);
                    intent6101.putExtra("title", title6101);
                    mContext.startActivity(intent6101);
                    break;


                case "6103": //(原生)选择发帖
                    Intent intent6103 = new Intent();
                    intent6103.putExtra("cateid", "0");
                    intent6103.setClass(mContext, SelectSendPostsActivity.class);
                    mContext.startActivity(intent6103);
                    break;


                case "6120": // (接原生)拉取用户信息
                    WebViewUrlUtil.getInstance().getUserInfo6120(mContext);

                    break;

                case "6135": // (接原生)修改资料
                    Intent intent6135 = new Intent();
                    String flag6135 = hashMap.get("flag");
                    intent6135.putExtra("type", "1");
                    intent6135.putExtra("flag", flag6135);
                    intent6135.setClass(mContext, ModifyMyDataActivity.class);

                    // From an Activity the data editor starts with request code 888, so the caller
                    // receives its result. Other contexts just start it.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent6135, 888);
                    } else {
                        mContext.startActivity(intent6135);
                    }
                    break;

                case "6152": // (接原生)联系客服

                    String title6152 = "";

                    String link6152 = hashMap.get("link");

                    if (!EmptyUtils.isEmpty(link6152)) {
                        String[] strArr = TextUtils.split(link6152, "/");
                        // Scans the link's "/" segments for "title" and decodes the segment after
                        // it. Example: "/kefu/title/Help%20Desk/" gives "Help Desk". If "title"
                        // appears more than once, the last one wins. If "title" is the final
                        // segment, the title stays empty.
                        for (int i = 0; i < strArr.length; i++) {
                            if ("title".equals(strArr[i])) {
                                if (i + 1 < strArr.length) {
                                    title6152 = URLDecoder.decode(strArr[i + 1], "utf-8");
                                }
                            }
                        }
                    }

                    Intent intent6152 = new Intent();
                    intent6152.setClass(mContext, OnlineKefuWebActivity.class);
                    intent6152.putExtra("link", link6152);
                    intent6152.putExtra("title", title6152);
                    mContext.startActivity(intent6152);

                    break;

                case "6180": // (接原生)我的订单
                    Intent intent6180 = new Intent();
                    intent6180.setClass(mContext, MyOrdersActivity.class);
                    intent6180.putExtra("type", "1");
                    mContext.startActivity(intent6180);
                    break;

                case "6230": // (接原生)日记列表相关的跳转
                    Intent intent62301 = new Intent(mContext, HomeDiarySXActivity.class);
                    String labelID_s = "";
                    String labelName_s = "";
                    // Same label handling as 6006, but it opens the diary filter list and adds no
                    // type extra.
                    if (hashMap.containsKey("labelID")) {
                        labelID_s = hashMap.get("labelID");
                    }

                    if (hashMap.containsKey("labelName")) {
                        labelName_s = hashMap.get("labelName");
                    }

                    if (!TextUtils.isEmpty(labelID_s) && !TextUtils.isEmpty(labelName_s)) {
                        ProjectDetailsListData listData = new ProjectDetailsListData(labelID_s, URLDecoder.decode(labelName_s, "utf-8"));
                        intent62301.putExtra("screen", listData);
                    }

                    mContext.startActivity(intent62301);
                    break;

                case "6231": // (接原生)医院列表相关的跳转
                    Intent intent62311 = new Intent(mContext, TabDocAndHosListActivity.class);
                    String labelID_ss = "";
                    String labelName_ss = "";
                    if (hashMap.containsKey("labelID")) {
                        labelID_ss = hashMap.get("labelID");
                    }

                    if (hashMap.containsKey("labelName")) {
                        labelName_ss = hashMap.get("labelName");
                    }

                    if (!TextUtils.isEmpty(labelID_ss) && !TextUtils.isEmpty(labelName_ss)) {
                        ProjectDetailsListData listData = new ProjectDetailsListData(labelID_ss, URLDecoder.decode(labelName_ss, "utf-8"));
                        intent62311.putExtra("screen", listData);
                    }

                    // type "0" picks the hospital list of TabDocAndHosListActivity; 6006 uses "1"
                    // for doctors.
                    intent62311.putExtra("type", "0");
                    mContext.startActivity(intent62311);
                    break;

                case "6232": // (接原生)低价超市相关的跳转

                    Intent intent62321 = new Intent();
                    intent62321.setClass(mContext, WebUrlTitleActivity.class);
                    // A relative path with fixed flags: isRsa "1" and slidingFinish "0". No map
                    // values are used.
                    intent62321.putExtra("link", "/tao/coopextra/");
                    intent62321.putExtra("title", "低价超市");
                    intent62321.putExtra("isRsa", "1");
                    intent62321.putExtra("slidingFinish", "0");
                    mContext.startActivity(intent62321);
                    break;

                case "6310": // (接原生)关闭当前页
                    finish(mContext);
                    break;

                case "6311": // (接原生)拉取多图片的选择
                    Intent intent6311 = new Intent(mContext, ImagesSelectorActivity.class);
                    // Picker limits: at most 9 images, a minimum image size of 50000, camera
                    // shown, nothing preselected. From an Activity the result returns under
                    // request code 1.
                    intent6311.putExtra("selector_max_image_number", 9);
                    intent6311.putExtra("selector_min_image_size", 50000);
                    intent6311.putExtra("selector_show_camera", true);
                    intent6311.putStringArrayListExtra("selector_initial_selected_list", null);
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent6311, 1);
                    } else {
                        mContext.startActivity(intent6311);
                    }

                    break;

                case "6312": // (接原生)私信列表

                    Log.e(TAG, "6312 == ");
                    if (Utils.isLoginAndBind(mContext)) {

                        // Works like 522, but asks for acquiescencePage 0. When ohterPrams is some
                        // value other than "1", the route restarts through SplashActivity with the
                        // whole original params string. When ohterPrams is null, SplashActivity
                        // gets only the bare code "6312" under the same key.
                        if (ohterPrams != null) {
                            if ("1".equals((String) ohterPrams)) {
                                Log.e(TAG, "AppRunning ====");

                                int message_index = Cfg.loadInt(mContext, "message_index", -1);
                                if (message_index != -1) {
                                    MainTableActivity.mainBottomBar.setCheckedPos(message_index);
                                } else {
                                    MainTableActivity.mainBottomBar.setCheckedPos(3);
                                }

                                Intent intent635 = new Intent(mContext, MainTableActivity.class);
                                intent635.putExtra("acquiescencePage", 0);
                                mContext.startActivity(intent635);
                            } else {

                                Log.e(TAG, "NotAppRunning ====");
                                Intent intent635 = new Intent(mContext, SplashActivity.class);
                                intent635.putExtra("params", params);
                                mContext.startActivity(intent635);
                            }
                        } else {
                            Log.e(TAG, "NotAppRunning ohterPrams====null");
                            Intent intent635 = new Intent(mContext, SplashActivity.class);
                            intent635.putExtra("params", "6312");
                            mContext.startActivity(intent635);
                        }
                    }

                    break;

                case "6342": // (原生)问题详情
                    String question_id6342 = hashMap.get("question_id");
                    // The URL path is fixed. The question id travels as a separate extra.
                    String url6342 = "https://app.host.example/" + FinalConstant.VER + "/taoask/info/";
                    Intent intent6342 = new Intent(mContext, QuestionDetailsActivity.class);
                    intent6342.putExtra("url", url6342);
                    intent6342.putExtra("questionId", question_id6342);
                    mContext.startActivity(intent6342);
                    break;

                case "6344": // (原生)提问
                    // Needs login and binding. The title is decoded and must be present. price is
                    // sent as priceDiscount and price_x as price.
                    if (Utils.isLoginAndBind(mContext)) {
                        String img6344 = hashMap.get("img");
                        String tao_id6344 = hashMap.get("tao_id");
                        String title6344 = URLDecoder.decode(hashMap.get("title"), "utf-8");
                        String price6344 = hashMap.get("price");
                        String price_x6344 = hashMap.get("price_x");
                        Intent intent6344 = new Intent(mContext, QuestionsActivity.class);
                        intent6344.putExtra("taoid", tao_id6344);
                        intent6344.putExtra("img", img6344);
                        intent6344.putExtra("title", title6344);
                        intent6344.putExtra("priceDiscount", price6344);
                        intent6344.putExtra("price", price_x6344);
                        mContext.startActivity(intent6344);
                    }
                    break;

                case "6351": // 优惠券跳转
                    String couponsId = hashMap.get("coupons_id");
                    // The coupon id goes to the product list, which filters by it.
                    Intent intent6351 = new Intent(mContext, TaolistActivity.class);
                    intent6351.putExtra("coupons_id", couponsId);
                    mContext.startActivity(intent6351);
                    break;

                case "6352": // (原生)拉起微信分享半屏
                    HashMap<String, Object> objectMap6352 = new HashMap<>();
                    // title and description are decoded and must be present. The other four values
                    // pass raw, and all six reach the share helper in one Object map.
                    String title6352 = URLDecoder.decode(hashMap.get("title"), "utf-8");
                    String description6352 = URLDecoder.decode(hashMap.get("description"), "utf-8");
                    String webpageUrl6352 = hashMap.get("webpageUrl");
                    String path6352 = hashMap.get("path");
                    String thumbImage6352 = hashMap.get("thumbImage");
                    String userName6352 = hashMap.get("userName");

                    objectMap6352.put("title", title6352);
                    objectMap6352.put("description", description6352);
                    objectMap6352.put("webpageUrl", webpageUrl6352);
                    objectMap6352.put("path", path6352);
                    objectMap6352.put("thumbImage", thumbImage6352);
                    objectMap6352.put("userName", userName6352);

                    WebViewUrlUtil.getInstance().setShare6352(mContext, objectMap6352);

                    break;

                case "6354": // (原生)半屏展示拼团规则
                    Intent intent6354 = new Intent();
                    intent6354.setClass(mContext, WebUrlTitleActivity.class);
                    intent6354.putExtra("link", "/tao/grouprule/");
                    intent6354.putExtra("title", "拼团规则");
                    intent6354.putExtra("isRsa", "1");
                    mContext.startActivity(intent6354);
                    break;


                case "6355": // (原生)发起拼团
                    String group_id6355 = hashMap.get("group_id");
                    String other_params6355 = "";

                    if (hashMap.containsKey("others_params")) {
                        String others_params6355 = hashMap.get("others_params");
                        other_params6355 = URLDecoder.decode(others_params6355, "utf-8");
                    }

                    Intent intent6355 = new Intent(mContext, SpeltActivity.class);
                    intent6355.putExtra("group_id", group_id6355);
                    intent6355.putExtra("type", "1");
                    intent6355.putExtra("other_params", other_params6355);
                    mContext.startActivity(intent6355);
                    break;

                case "6361": // (原生)分享
                    // A LinkedHashMap keeps the share entries in insertion order. tencentUrl is
                    // always put, even when null; title, text and image are put only when
                    // non-empty.
                    HashMap<String, String> shareMap6361 = new LinkedHashMap<>();
                    // 回调链接
                    String callbackUrl6361 = hashMap.get("callback_url");

                    String link6361 = hashMap.get("link");

                    String title6361 = "";
                    String content6361 = "";
                    String shareimg6361 = "";
                    String sharetype6361 = "";

                    // 未转义的%先替换成%25再解码
                    if (hashMap.containsKey("title")) {
                        // A "%" not followed by two hex digits is first rewritten as "%25", so
                        // URLDecoder does not throw on it. Example: "50%off" becomes "50%25off"
                        // and decodes back to "50%off", while "%E4" is left to decode normally.
                        title6361 = URLDecoder.decode(hashMap.get("title").replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8");
                    }
                    if (hashMap.containsKey("content")) {
                        content6361 = URLDecoder.decode(hashMap.get("content").replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8");
                    }

                    if (hashMap.containsKey("shareimg")) {
                        shareimg6361 = URLDecoder.decode(hashMap.get("shareimg").replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8");
                    }

                    if (hashMap.containsKey("sharetype")) {
                        sharetype6361 = hashMap.get("sharetype");
                    }

                    shareMap6361.put("tencentUrl", link6361);
                    if (!TextUtils.isEmpty(title6361))
                        shareMap6361.put("tencentTitle", title6361);
                    if (!TextUtils.isEmpty(content6361))
                        shareMap6361.put("tencentText", content6361);
                    if (!TextUtils.isEmpty(shareimg6361))
                        shareMap6361.put("shareImgUrl", shareimg6361);

                    // callback_url and sharetype are passed as raw strings, together with the
                    // current webView, to the share helper.
                    WebViewUrlUtil.getInstance().setShare6361(mContext, webView, callbackUrl6361, shareMap6361, sharetype6361);
                    break;

                case "6460": // (原生)跳转我的钱包
                    mContext.startActivity(new Intent(mContext.getApplicationContext(), YuemeiWalletActitivy.class));
                    break;


                case "6482": // 带签名加载页面
                    handle6482(mContext, webView, hashMap);
                    break;

                case "6491": // (原生)打开h5页面

                    String link6491 = hashMap.get("link");
                    // The coupon collection centre opens its own native web page with a fixed
                    // relative link, and the method stops here.
                    if (link6491.contains("/coupons/collectioncenter/")) {

                        Intent intent6491 = new Intent(mContext, GetCouponsCentreWebActivity.class);
                        intent6491.putExtra("link", "coupons/collectioncenter/");
                        mContext.startActivity(intent6491);
                        return;
                    }
                    // When the saved isshenhe flag is "1", the expert-group page is refused with a
                    // toast. The flag defaults to "0".
                    if ("1".equals(Cfg.loadStr(mContext, "isshenhe", "0"))) {
                        if (link6491.contains("/active/connectionexpertgroup/")) {
                            Toast.makeText(mContext, "该功能已下线", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Adds the app host and a leading "/" when the link lacks one. Example: both
                    // "a/b/" and "/a/b/" give host + "/a/b/".
                    String url6491 = "https://app.host.example" + (link6491.startsWith("/") ? link6491 : "/" + link6491);

                    WebData webData1 = new WebData(url6491);
                    String isShowTopbar6491 = hashMap.get("isShowTopbar");
                    // isShowTopbar "1" shows the top bar. Any other value, or no value, hides it.
                    webData1.setShowTopbar("1".equals(isShowTopbar6491));
                    WebUtil.getInstance().startWebActivity(mContext, webData1);
                    break;

                case "6492": // (原生)pop新地址&&手动修改地址

                    String flag6492 = hashMap.get("flag");
                    String address_id6492 = hashMap.get("address_id");
                    Intent intent6492 = new Intent(mContext, NewAddressActivity.class);
                    intent6492.putExtra("flag", flag6492);
                    intent6492.putExtra("address_id", address_id6492);
                    // From an Activity the address form starts with request code 100, so the
                    // caller gets the saved address back.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent6492, 100);
                    } else {
                        mContext.startActivity(intent6492);
                    }
                    break;

                case "6493": // (原生)上传确认货物类型（虚拟物品还是实体）
                    WebViewUrlUtil.getInstance().confirmGoods(mContext, hashMap);
                    break;

                case "6494": // (原生)跳转到代金券页面
                    Intent intent6494 = new Intent(mContext, MyDaijinjuanActivity.class);
                    intent6494.putExtra("link", "");
                    mContext.startActivity(intent6494);
                    break;

                case "6495": // (原生)查看钱包明细
                    String flag6495 = hashMap.get("flag");
                    String source = hashMap.get("source");

                    Intent intent6495 = new Intent(mContext, WalletMingxiActivity.class);
                    // The same wallet activity serves both routes: jump_type "5" here for details,
                    // "4" in 6498 for the coupon centre.
                    intent6495.putExtra("jump_type", "5");
                    intent6495.putExtra("title", "钱包明细");
                    intent6495.putExtra("flag", flag6495);
                    intent6495.putExtra("source", source);
                    mContext.startActivity(intent6495);
                    break;


                case "6496": // (原生)跳转会员续费界面
                    Log.e("huiyuanxufei", "33333");
                    String flag6496 = hashMap.get("flag");
                    Intent intent6496 = new Intent(mContext, OpeningMemberActivity.class);
                    intent6496.putExtra("flag", flag6496);
                    mContext.startActivity(intent6496);
                    break;

                case "6497": // (原生)跳转到某个项目的淘列表

                    String kind = hashMap.get("kind");

                    ArrayList<String> screenData = new ArrayList<>();
                    // The single kind value becomes a one-item list. All three category levels are
                    // "0", each titled as all projects with a leading space.
                    screenData.add(kind);

                    Intent intent6497 = new Intent(mContext, ProjectDetailActivity638.class);
                    intent6497.putExtra("oneid", "0");
                    intent6497.putExtra("onetitle", " 全部项目");
                    intent6497.putExtra("twoid", "0");
                    intent6497.putExtra("twotitle", " 全部项目");
                    intent6497.putExtra("threeid", "0");
                    intent6497.putExtra("threetitle", " 全部项目");
                    intent6497.putExtra("medthod", "0");
                    intent6497.putStringArrayListExtra("kindStr", screenData);
                    mContext.startActivity(intent6497);


                    break;

                case "6498": // (原生)跳转领券中心
                    Intent intent6498 = new Intent(mContext, WalletMingxiActivity.class);
                    intent6498.putExtra("jump_type", "4");
                    intent6498.putExtra("title", "领券中心");
                    mContext.startActivity(intent6498);
                    break;

                case "6499": // (原生)拉取用户积分总数
                    WebViewUrlUtil.getInstance().toJifen6499(mContext);
                    break;

                case "64991": // (原生)带签名加载页面
                    String link64991 = hashMap.get("link");
                    String url64991 = "https://app.host.example/" + FinalConstant.VER + link64991;
                    String[] strings64991 = link64991.split("/");
                    HashMap<String, Object> userInfo64991 = new HashMap<>();
                    // Only the fifth "/" segment is read, as flag. Example: "/member/sign/flag/3/"
                    // splits into ["", "member", "sign", "flag", "3"], so flag is "3". A link with
                    // fewer than five segments throws and ends in the outer catch. The signed
                    // result loads into the current webView.
                    userInfo64991.put("flag", strings64991[4]);
                    WebSignData signData64991 = SignUtils.getAddressAndHead(url64991, userInfo64991);
                    webView.loadUrl(signData64991.getUrl(), signData64991.getHttpHeaders());

                    break;

                case "64995": // (原生)会员分享
                    // sharejson is URL-decoded JSON, turned into a VipSharejsonData and passed as
                    // the serializable data extra.
                    String rtt = URLDecoder.decode(hashMap.get("sharejson"), "utf-8");
                    VipSharejsonData vipSharejsonData = JSONUtil.TransformSingleBean(rtt, VipSharejsonData.class);

                    Intent intent = new Intent(mContext, PlusVipShareActivity.class);
                    intent.putExtra("data", vipSharejsonData);
                    mContext.startActivity(intent);
                    break;

                case "6521": // (原生)搜索
                    // searchkey is decoded and must be present. The hospital id limits the search,
                    // and type "5" is fixed.
                    String searchKey6521 = URLDecoder.decode(hashMap.get("searchkey"), "utf-8");
                    String idhos6521 = hashMap.get("id");

                    Intent intent6521 = new Intent(mContext, SearchAllActivity668.class);
                    intent6521.putExtra("keys", searchKey6521);
                    intent6521.putExtra("hospital_id", idhos6521);
                    intent6521.putExtra("type", "5");
                    mContext.startActivity(intent6521);
                    break;

                case "6522": // (原生)页面跳转我的tab
                    // Same tab pattern as 6091, using my_index with fallback tab 4. The current
                    // page stays open.
                    int my_index6522 = Cfg.loadInt(mContext, "my_index", -1);
                    if (my_index6522 != -1) {
                        MainTableActivity.mainBottomBar.setCheckedPos(my_index6522);
                    } else {
                        MainTableActivity.mainBottomBar.setCheckedPos(4);
                    }
                    mContext.startActivity(new Intent(mContext, MainTableActivity.class));
                    break;

                case "6523": // (原生)h5的医院分享到app
                    String sharedata = hashMap.get("sharedata");

                    // sharedata is URL-decoded JSON with name, url, image and a WeChat block. It
                    // feeds a share board for Sina, SMS and Tencent targets. This block has its
                    // own catch, so a bad payload or a non-Activity context is only logged.
                    String decode = URLDecoder.decode(sharedata, "utf-8");
                    Log.e(TAG, "decode==" + decode);

                    try {
                        HosShareData hosShareData = JSONUtil.TransformSingleBean(decode, HosShareData.class);

                        String hos_name = hosShareData.getHos_name();
                        String url6523 = hosShareData.getUrl();
                        String img = hosShareData.getImg();


                        ShareWechat wechat = hosShareData.getWechat();
                        MyShareBoardlistener myShareBoardlistener = new MyShareBoardlistener((Activity) mContext, wechat);

                        myShareBoardlistener
                                .setSinaText("#整形#" + hos_name + url6523 + "分享自@示例整形APP")
                                .setSinaThumb(new UMImage(mContext, img))
                                .setSmsText(hos_name + "\uFF0C" + url6523)
                                .setTencentUrl(url6523)
                                .setTencentTitle(hos_name)
                                .setTencentThumb(new UMImage(mContext, img))
                                .setTencentDescription(hos_name)
                                .setTencentText(hos_name);

                        myShareBoardlistener.getUmShareListener().setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                            @Override
                            public void onShareResultClick(SHARE_MEDIA share_media) {
                                // A successful share shows a toast naming the platform, except for
                                // SMS.
                                if (!share_media.equals(SHARE_MEDIA.SMS)) {
                                    Toast.makeText(mContext, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onShareErrorClick(SHARE_MEDIA share_media, Throwable throwable) {

                            }
                        });

                        // The board opens in a bottom dialog that both an outside touch and the
                        // back key can dismiss.
                        new ButtomDialogView.Builder(mContext).setShareBoardListener(myShareBoardlistener)
                                .setIscancelable(true)
                                .setIsBackCancelable(true)
                                .setUrl(url6523)
                                .build().show();

                    } catch (Exception e) {
                        Log.e(TAG, "e == " + e.toString());
                        e.printStackTrace();
                    }
                    break;

                case "6551": // (原生)查看问题
                    // otherparams is URL-decoded JSON supplying the tao id and diary id for the
                    // problems page.
                    String otherparams6551 = URLDecoder.decode(hashMap.get("otherparams"), "utf-8");
                    Otherparams6551Data otherparams6551Data = JSONUtil.TransformSingleBean(otherparams6551, Otherparams6551Data.class);

                    Intent intent6551 = new Intent(mContext, LookProblemsActivity.class);
                    intent6551.putExtra("taoid", otherparams6551Data.getTao_id());
                    intent6551.putExtra("diary_id", otherparams6551Data.getDiary_id());
                    mContext.startActivity(intent6551);
                    break;

                case "6571": // (原生)重新加入购物车
                    WebViewUrlUtil.getInstance().toRejoinCar(mContext, hashMap);
                    break;

                case "6651": // (原生)跳转到问诊问题
                    mContext.startActivity(new Intent(mContext, TypeProblemActivity.class));
                    break;


                case "6671": // (原生)拉取推送时间并且相互之间通信
                    // Needs login and binding. All push values are read raw, and any may be null.
                    if (Utils.isLoginAndBind(mContext)) {
                        String pushTime = hashMap.get("pushtime");
                        String id_push = hashMap.get("id");
                        String ztid_push = hashMap.get("ztid");
                        String isLogin_push = hashMap.get("isLogin");
                        String isCallback_push = hashMap.get("isCallback");
                        String title_push = hashMap.get("title");
                        String link_push = hashMap.get("link");

                        // 通知权限开启时直接处理，否则弹框
                        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                            // With notifications enabled, a kind-4 WebViewData carrying the push
                            // fields is posted on the default EventBus for its subscribers.
                            WebViewData webViewData = new WebViewData(4);
                            webViewData.setPushtime(pushTime);
                            webViewData.setId(id_push);
                            webViewData.setZtid(ztid_push);
                            webViewData.setIsLogin(isLogin_push);
                            webViewData.setIsCallback(isCallback_push);
                            webViewData.setTitle(title_push);
                            webViewData.setLink(link_push);
                            EventBus.getDefault().post(webViewData);

                            HashMap<String, Object> stringObjectMap = new HashMap<>();
                            // 执行回调
                            if ("1".equals(isCallback_push)) {
                                stringObjectMap.put("pushtime", pushTime);
                                stringObjectMap.put("ztid", ztid_push);
                                stringObjectMap.put("id", id_push);
                                stringObjectMap.put("isLogin", isLogin_push);
                                stringObjectMap.put("title", title_push);
                                stringObjectMap.put("link", link_push);

                                // isCallback "1" also reports the push values to TaoPushApi. The
                                // reply is only logged.
                                new TaoPushApi().getCallBack(mContext, stringObjectMap, new BaseCallBackListener<ServerData>() {
                                    @Override
                                    public void onSuccess(ServerData data) {
                                        if ("1".equals(data.code)) {
                                            Log.e(TAG, "TaoPushApi");
                                        }
                                    }
                                });
                            }
                            String link_type6671 = hashMap.get("link_type");
                            if (!EmptyUtils.isEmpty(link_type6671)) {
                                // When link_type is numeric, the link itself is routed again
                                // through the two-argument showWebDetail. The nested route
                                // therefore runs with no WebView and an empty ohterPrams.
                                if (Utils.isNumber(link_type6671)) {
                                    showWebDetail(mContext, link_push);
                                }
                            }

                            // 日历提醒
                            String calendar = hashMap.get("calendar");
                            // calendar is URL-decoded once and captured by the dialog. The right
                            // button writes the reminder at once if read and write calendar
                            // permissions are both held. Otherwise it requests them through Acp,
                            // then writes on grant or shows a failure toast on denial. The dialog
                            // is dismissed in all three outcomes.
                            if (!TextUtils.isEmpty(calendar)) {
                                String calendarss = URLDecoder.decode(calendar, "utf-8");
                                Log.e(TAG, "calendarss == " + calendarss);

                                CalendarReminderDialog yueMeiDialog = new CalendarReminderDialog(mContext);
                                yueMeiDialog.show();
                                yueMeiDialog.setBtnClickListener(new CalendarReminderDialog.BtnClickListener() {
                                    @Override
                                    public void rightBtnClick(View view) {
                                        int checkSelfPermission1 = ContextCompat.checkSelfPermission(mContext,
                                                Manifest.permission.READ_CALENDAR);
                                        int checkSelfPermission2 = ContextCompat.checkSelfPermission(mContext,
                                                Manifest.permission.WRITE_CALENDAR);
                                        if (checkSelfPermission1 == PackageManager.PERMISSION_GRANTED && checkSelfPermission2 == PackageManager.PERMISSION_GRANTED) {
                                            WebViewUrlUtil.getInstance().setAlarmClock(mContext, calendarss);
                                            yueMeiDialog.dismiss();
                                        } else {
                                            Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).build(), new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    WebViewUrlUtil.getInstance().setAlarmClock(mContext, calendarss);
                                                    yueMeiDialog.dismiss();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                    MyToast.makeTextToast2(mContext, "添加提醒失败", 1000).show();
                                                    yueMeiDialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        } else {
                            // With notifications off, the kind-3 event goes out only when
                            // javaScriptCallback is "1". The notification prompt is then shown and
                            // its display is counted in statistics.
                            if ("1".equals(hashMap.get("javaScriptCallback"))) {
                                WebViewData webViewData = new WebViewData(3);
                                webViewData.setPushtime(pushTime);
                                webViewData.setId(id_push);
                                webViewData.setZtid(ztid_push);
                                webViewData.setIsLogin(isLogin_push);
                                webViewData.setIsCallback(isCallback_push);
                                webViewData.setTitle(title_push);
                                webViewData.setLink(link_push);
                                EventBus.getDefault().post(webViewData);
                            }

                            new PushNewDialog(mContext).show();
                            YmStatistics.getInstance().tongjiApp(new EventParamData("new_show_alert", "1", "0", "1"));
                        }
                    }
                    break;

                case "6701": // (原生)跳转我的收藏
                    if (Utils.isLoginAndBind(mContext)) {
                        mContext.startActivity(new Intent(mContext, MyCollectActivity550.class));
                    }
                    break;


                case "6702": // (原生)跳转我的订单
                    if (Utils.isLoginAndBind(mContext)) {
                        Intent intent6702 = new Intent(mContext, MyOrdersActivity.class);
                        if (hashMap.containsKey("flag")) {
                            String flag6702 = hashMap.get("flag");
                            // flag is parsed as an int for the item extra, so a non-numeric value
                            // stops the route. Without flag the orders page opens with no item.
                            intent6702.putExtra("item", Integer.parseInt(flag6702));
                        }
                        mContext.startActivity(intent6702);
                    }
                    break;


                case "6721": // (原生)跳转签到
                    Intent intent6721 = new Intent(mContext, SignWebActivity.class);
                    // The whole parameter map is wrapped in ParamsMap and passed as a serializable
                    // "params" extra. With no parameters, no extra is added.
                    if (hashMap.size() > 0) {
                        ParamsMap paramsMap = new ParamsMap();
                        paramsMap.setMap(hashMap);
                        Bundle bundle6721 = new Bundle();
                        bundle6721.putSerializable("params", paramsMap);
                        intent6721.putExtras(bundle6721);
                    }
                    mContext.startActivity(intent6721);
                    break;


                case "6722": // (原生)跳转修改资料
                    if (Utils.isLoginAndBind(mContext)) {
                        Intent intent6722 = new Intent();
                        intent6722.putExtra("type", "1");
                        intent6722.putExtra("flag", "1");
                        intent6722.setClass(mContext, ModifyMyDataActivity.class);
                        mContext.startActivity(intent6722);
                    }
                    break;


                case "6723": // (原生)跳转日记筛选页
                    if (Utils.isLoginAndBind(mContext)) {
                        Intent intent6723 = new Intent();
                        intent6723.putExtra("flag", "1");
                        intent6723.setClass(mContext, HomeDiarySXActivity.class);
                        mContext.startActivity(intent6723);
                    }
                    break;

                case "6724": // (原生)切换tab
                    Intent intent6724 = new Intent();
                    int my_index6724 = Cfg.loadInt(mContext, "my_index", -1);
                    if (my_index6724 != -1) {
                        MainTableActivity.mainBottomBar.setCheckedPos(my_index6724);
                    } else {
                        // This route reads the same my_index key as 6522, but falls back to tab 2
                        // instead of 4.
                        MainTableActivity.mainBottomBar.setCheckedPos(2);
                    }
                    intent6724.setClass(mContext, MainTableActivity.class);
                    mContext.startActivity(intent6724);
                    break;

                case "6741": // 拉取更多项目接口
                    // A repeated tap within the isFastDoubleClick window is dropped. The ids are
                    // renamed for the target: one_id to oneid, two_id to twoid, three_id to
                    // threeid. medthod keeps its name.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent6741 = new Intent();
                    if (hashMap.containsKey("medthod")) {
                        String medthod6741 = hashMap.get("medthod");
                        intent6741.putExtra("medthod", medthod6741);
                    }

                    if (hashMap.containsKey("one_id")) {
                        String one_id = hashMap.get("one_id");
                        intent6741.putExtra("oneid", one_id);
                    }

                    if (hashMap.containsKey("two_id")) {
                        String two_id = hashMap.get("two_id");
                        intent6741.putExtra("twoid", two_id);
                    }

                    if (hashMap.containsKey("three_id")) {
                        String three_id = hashMap.get("three_id");
                        intent6741.putExtra("threeid", three_id);
                    }

                    intent6741.setClass(mContext, ProjectDetailActivity638.class);
                    mContext.startActivity(intent6741);
                    break;

                case "6751": // (原生)独立的web

                    String link6751 = hashMap.get("link");

                    // Links containing the IM host need login and binding; without them the method
                    // returns.
                    if (link6751.contains("im.host.example")) {
                        if (!Utils.isLoginAndBind(mContext)) {
                            return;
                        }
                    }

                    // Defaults: title shown (isHide "0"), refresh shown (isRefresh "1"), current
                    // page kept, top bar hidden (enableSafeArea "0"). Each flag changes only on
                    // the exact string tested below. For example, isHide "1" hides the title,
                    // while isHide "yes" still shows it because only "0" means show.
                    String isHide6751 = "0";
                    String isRefresh6751 = "1";
                    String isRemoveUpper = "0";
                    String enableSafeArea = "0";
                    if (hashMap.containsKey("isHide")) {
                        isHide6751 = hashMap.get("isHide");
                    }
                    if (hashMap.containsKey("isRefresh")) {
                        isRefresh6751 = hashMap.get("isRefresh");
                    }
                    if (hashMap.containsKey("isRemoveUpper")) {
                        isRemoveUpper = hashMap.get("isRemoveUpper");
                    }
                    if (hashMap.containsKey("enableSafeArea")) {
                        enableSafeArea = hashMap.get("enableSafeArea");
                    }
                    Log.e(TAG, "link6751 == " + link6751);
                    Log.e(TAG, "isHide6751 == " + isHide6751);
                    Log.e(TAG, "isRefresh6751 == " + isRefresh6751);
                    Log.e(TAG, "isRemoveUpper6751 == " + isRemoveUpper);

                    WebData webData6751 = new WebData(link6751);
                    webData6751.setShowTitle("0".equals(isHide6751));
                    webData6751.setShowRefresh("1".equals(isRefresh6751));
                    webData6751.setShowTopbar("1".equals(enableSafeArea));

                    // 是否移除上一页
                    webData6751.setRemoveUpper("1".equals(isRemoveUpper));

                    WebUtil.getInstance().startWebActivity(mContext, webData6751);

                    // When removeUpper is requested, the current page is also closed after the new
                    // one is started.
                    if ("1".equals(isRemoveUpper)) {
                        // 关闭当前页
                        finish(mContext);
                    }
                    break;

                case "6753": // (原生)关注
                    // Needs login and binding, and a non-null webView, which the callback uses.
                    // obj_type and obj_id become the request's type and objid.
                    if (Utils.isLoginAndBind(mContext)) {
                        HashMap<String, Object> focusMap = new HashMap<>();
                        // 关注类型
                        if (hashMap.containsKey("obj_type")) {
                            focusMap.put("type", hashMap.get("obj_type"));
                        }
                        // 关注对应的id
                        if (hashMap.containsKey("obj_id")) {
                            focusMap.put("objid", hashMap.get("obj_id"));
                        }

                        FocusAndCancelApi focusAndCancelApi = new FocusAndCancelApi();
                        focusAndCancelApi.getCallBack(mContext, focusMap, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(final ServerData data2) {
                                if ("1".equals(data2.code)) {
                                    try {
                                        FocusAndCancelData focusAndCancelData = JSONUtil.TransformSingleBean(data2.data, FocusAndCancelData.class);
                                        String is_following = focusAndCancelData.getIs_following();
                                        // is_following holds the new state as "0", "1" or "2".
                                        // Each value writes its own label through the page's
                                        // changeText function, posted to the WebView's thread, and
                                        // then reloads the page.
                                        switch (is_following) {
                                            case "0":
                                                webView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        webView.loadUrl("javascript:changeText(\"关注\")");
                                                    }
                                                });

                                                webView.reload();

                                                break;
                                            case "1":
                                                webView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        webView.loadUrl("javascript:changeText(\"已关注\")");
                                                    }
                                                });

                                                webView.reload();

                                                // 关注成功

                                                if (TextUtils.isEmpty((String) ohterPrams)) break;
                                                HashMap<String, Object> objectMap = new HashMap<>();
                                                objectMap.put("hos_id", ohterPrams);
                                                objectMap.put("pos", "9");

                                                AutoSendApi autoSendApi = new AutoSendApi();
                                                autoSendApi.getCallBack(mContext, objectMap, new BaseCallBackListener<ServerData>() {
                                                    @Override
                                                    public void onSuccess(ServerData data) {
                                                        if ("1".equals(data.code)) {
                                                            Log.e(TAG, data.message);
                                                        }
                                                    }
                                                });

                                                HashMap<String, Object> objectMap2 = new HashMap<>();
                                                objectMap2.put("obj_type", "9");
                                                objectMap2.put("obj_id", ohterPrams);
                                                objectMap2.put("hos_id", ohterPrams);

                                                AutoSendApi2 autoSendApi2 = new AutoSendApi2();
                                                autoSendApi2.getCallBack(mContext, objectMap2, new BaseCallBackListener<ServerData>() {
                                                    @Override
                                                    public void onSuccess(ServerData data) {
                                                        if ("1".equals(data.code)) {
                                                            Log.e(TAG, "AutoSendApi2 ==" + data.message);
                                                        }
                                                    }
                                                });
                                                break;
                                            case "2":

                                                webView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        webView.loadUrl("javascript:changeText(\"互相关注\")");
                                                    }
                                                });
                                                webView.reload();

                                                if (TextUtils.isEmpty((String) ohterPrams)) break;
                                                HashMap<String, Object> objectMap1 = new HashMap<>();
                                                objectMap1.put("hos_id", ohterPrams);
                                                objectMap1.put("pos", "9");
                                                AutoSendApi autoSendApi1 = new AutoSendApi();
                                                autoSendApi1.getCallBack(mContext, objectMap1, new BaseCallBackListener<ServerData>() {
                                                    @Override
                                                    public void onSuccess(ServerData data) {
                                                        if ("1".equals(data.code)) {
                                                            Log.e(TAG, data.message);
                                                        }
                                                    }
                                                });

                                                HashMap<String, Object> objectMap3 = new HashMap<>();
                                                objectMap3.put("obj_type", "9");
                                                objectMap3.put("obj_id", ohterPrams);
                                                objectMap3.put("hos_id", ohterPrams);


                                                AutoSendApi2 autoSendApi21 = new AutoSendApi2();
                                                autoSendApi21.getCallBack(mContext, objectMap3, new BaseCallBackListener<ServerData>() {
                                                    @Override
                                                    public void onSuccess(ServerData data) {
                                                        if ("1".equals(data.code)) {
                                                            Log.e(TAG, "AutoSendApi2 ==" + data.message);
                                                        }
                                                    }
                                                });
                                                break;

                                        }
                                        // The server message is shown as a toast for every state,
                                        // after the switch ends.
                                        MyToast.makeTextToast2(mContext, data2.message, 1000).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    }

                    break;

                case "6821": // (原生)跳转到发帖子相关的页面
                    type6821Handle(mContext, hashMap);
                    break;

                case "6841": // (原生)同城页

                    // The city-wide page opens only when both share_id and title are non-empty.
                    if (hashMap.containsKey("share_id")) {
                        String share_id = hashMap.get("share_id");
                        String title = hashMap.get("title");
                        if (!EmptyUtils.isEmpty(share_id)) {
                            if (!EmptyUtils.isEmpty(title)) {
                                Intent intent6841 = new Intent(mContext, CityWideLocalActivity.class);
                                intent6841.putExtra("title", title);
                                intent6841.putExtra("id", share_id);
                                mContext.startActivity(intent6841);
                            }
                        }
                    }

                    break;

                case "6881": // (原生)选择可用城市, 跳选择城市页面
                    Intent intentCity = new Intent(mContext, MainCitySelectActivity560.class);
                    // From the H5 home tab, MainTableActivity.mContext starts the picker with
                    // request code 1004, so the result returns to the main screen. Other
                    // Activities start it themselves with code 1001. A non-Activity context starts
                    // nothing.
                    if (mContext instanceof H5HomeActivity) {
                        MainTableActivity.mContext.startActivityForResult(intentCity, 1004);
                    } else {
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).startActivityForResult(intentCity, 1001);
                        }
                    }
                    break;

                case "6882": // (原生)跳转搜索
                    Intent intent6882 = new Intent(mContext, SearchAllActivity668.class);
                    // directSearch "1" asks for results straight away, and only when searchWord is
                    // given. With no searchWord the keys extra is "".
                    if (hashMap.containsKey("searchWord")) {
                        String serchWord = hashMap.get("searchWord");
                        intent6882.putExtra("keys", serchWord);
                        if (hashMap.containsKey("directSearch")) {
                            if ("1".equals(hashMap.get("directSearch"))) {
                                intent6882.putExtra("results", true);
                            }
                        }
                    } else {
                        intent6882.putExtra("keys", "");
                    }

                    if (hashMap.containsKey("searchType")) {
                        String searchType = hashMap.get("searchType");
                        if (!EmptyUtils.isEmpty(searchType)) {
                            // searchType maps to a tab position: 1 to 2, 2 to 5, 3 to 3, 4 to 0, 5
                            // to 1, 7 to 4. A missing searchType gives position 1. An empty or
                            // unlisted value, such as "6", adds no position at all.
                            switch (searchType) {
                                case "1":
                                    intent6882.putExtra("position", 2);
                                    break;
                                case "2":
                                    intent6882.putExtra("position", 5);
                                    break;
                                case "3":
                                    intent6882.putExtra("position", 3);
                                    break;
                                case "4":
                                    intent6882.putExtra("position", 0);
                                    break;
                                case "5":
                                    intent6882.putExtra("position", 1);
                                    break;
                                case "7":
                                    intent6882.putExtra("position", 4);
                                    break;
                            }
                        }
                    } else {
                        intent6882.putExtra("position", 1);
                    }
                    mContext.startActivity(intent6882);
                    break;

                case "7041": // (接原生)跳转项目对比
                    Intent intent7041 = new Intent(mContext, ProjectContrastActivity.class);
                    // tao_id is passed as sku_id. index and tao_source pass through raw.
                    intent7041.putExtra("sku_id", hashMap.get("tao_id"));
                    intent7041.putExtra("index", hashMap.get("index"));
                    intent7041.putExtra("tao_source", hashMap.get("tao_source"));
                    mContext.startActivity(intent7041);
                    break;

                case "7042": // (接原生)发送事件
                    // Posts event code 10005 with the tao id to EventBus subscribers; no screen is
                    // opened.
                    EventBus.getDefault().post(new MsgEvent<>(10005, hashMap.get("tao_id")));
                    break;

                case "7043": // 跳转到支付页面
                    if (Utils.isLoginAndBind(mContext)) {

                        // tao_data is URL-decoded JSON with the purchase fields. When coupon_id is
                        // present, the coupon request is sent first, and jumpMakeSureOrder runs
                        // right after without waiting for its callback.
                        String tao_data_7043 = URLDecoder.decode(hashMap.get("tao_data"), "utf-8");
                        TaoDataInfo7043 taoDataInfo7043 = JSONUtil.TransformSingleBean(tao_data_7043, TaoDataInfo7043.class);

                        String coupon_id = hashMap.get("coupon_id");
                        if (!EmptyUtils.isEmpty(coupon_id)) {
                            Map<String, Object> objectMap = new HashMap<>();
                            objectMap.put("id", coupon_id);
                            objectMap.put("tao_id", taoDataInfo7043.getTao_id());
                            DaiJinJuanApi daiJinJuanApi = new DaiJinJuanApi();
                            daiJinJuanApi.getCallBack(mContext, objectMap, new BaseCallBackListener<ServerData>() {
                                @Override
                                public void onSuccess(ServerData data) {
                                    MyToast.yuemeiToast(mContext, data.message).show();
                                }
                            });
                        }

                        jumpMakeSureOrder(mContext, hashMap, taoDataInfo7043);
                    }

                    break;

                case "7161": // (接原生)视频面诊弹窗，is_tao_filter为1时透明度0.5
                    // The dialog alpha is 0.68 by default and 0.5 when is_tao_filter is "1". The
                    // link defaults to FinalConstant.VIDEOFILTER. With request_params, the decoded
                    // JSON map is wrapped in FaceVdieoBean and the method returns after the dialog
                    // shows. Without it, the same dialog opens with no bean.
                    String is_tao_filter7161 = "0";
                    if (hashMap.containsKey("is_tao_filter")) {
                        is_tao_filter7161 = hashMap.get("is_tao_filter");
                    }
                    if (hashMap.containsKey("request_params")) {
                        String request_params = hashMap.get("request_params");
                        String request_params7161 = URLDecoder.decode(request_params, "utf-8");
                        Map<String, Object> stringObjectMap = JSONUtil.getMapForJson(request_params7161);


                        Log.e(TAG, "mapForJson ==" + stringObjectMap.toString());
                        FaceVdieoBean faceVdieoBean = new FaceVdieoBean();
                        faceVdieoBean.setParams(stringObjectMap);

                        String link = FinalConstant.VIDEOFILTER;
                        if (hashMap.containsKey("link")) {
                            link = hashMap.get("link");
                        }
                        float alpha = 0.68f;
                        if ("1".equals(is_tao_filter7161)) {
                            alpha = 0.5f;
                        }
                        new SkuVideoChatDialog(mContext, link, alpha, faceVdieoBean).show();
                        return;
                    }

                    String link7161 = FinalConstant.VIDEOFILTER;
                    if (hashMap.containsKey("link")) {
                        link7161 = hashMap.get("link");
                    }

                    float alpha7161 = 0.68f;
                    if ("1".equals(is_tao_filter7161)) {
                        alpha7161 = 0.5f;
                    }

                    new SkuVideoChatDialog(mContext, link7161, alpha7161, null).show();
                    break;

                case "7162": // (接原生)匹配视频医生
                    handle7162(mContext, hashMap);
                    break;
                case "7163": // 淘整形获取有效匹配
                    handle7163(mContext, hashMap);
                    break;

                case "7164": // 创建视频面诊
                    handle7164(mContext, hashMap, ohterPrams);
                    break;

                case "7165": // 跳转视频选医生
                    String hit_hospital_account_id = "";
                    if (hashMap.containsKey("hit_hospital_account_id")) {
                        hit_hospital_account_id = hashMap.get("hit_hospital_account_id");
                    }

                    // ohterPrams is read as an account id. The dialog (alpha 0.45) opens with a
                    // bean only when hit_hospital_account_id is also non-empty, so a non-null
                    // extra with no hit id shows nothing. A null extra opens the dialog without a
                    // bean.
                    if (ohterPrams != null) {
                        String accountId = (String) ohterPrams;
                        if (!TextUtils.isEmpty(hit_hospital_account_id)) {
                            FaceVdieoBean faceVdieoBean = new FaceVdieoBean(accountId, hit_hospital_account_id);
                            new SkuVideoChatDialog(mContext, FinalConstant.HITDOCTORSINFO, 0.45F, faceVdieoBean).show();
                        }
                    } else {
                        new SkuVideoChatDialog(mContext, FinalConstant.HITDOCTORSINFO, 0.45F, null).show();
                    }

                    break;

                case "7166": // toast 提示相关

                    if (hashMap.containsKey("message")) {
                        String message = hashMap.get("message");
                        // The message is URL-decoded and shown with a duration argument of 0.
                        String decode2 = URLDecoder.decode(message, "utf-8");
                        MyToast.makeTextToast2(mContext, decode2, 0).show();
                    }
                    break;

                case "7201": // 视频聊天投诉
                    if (hashMap.containsKey("channel_id")) {
                        // The channel id is decoded before it is handed to the complaint page.
                        // Without the key nothing opens.
                        String channel_id = URLDecoder.decode(hashMap.get("channel_id"), "utf-8");
                        Intent intent7201 = new Intent(mContext, VideoChatComplainActivity.class);
                        intent7201.putExtra("channel_id", channel_id);
                        mContext.startActivity(intent7201);
                    }
                    break;

                case "7241": // (接原生)显示半屏
                    handle7241(mContext, hashMap);
                    break;

                case "7261": // (接原生)tab的切换 搜索结果页使用
                    Intent intent7261 = new Intent(mContext, SearchAllActivity668.class);
                    intent7261.putExtra("position", 0);
                    intent7261.putExtra("results", true);
                    // Opens search results on tab 0, with the raw urlParams string passed on.
                    intent7261.putExtra("urlParams", hashMap.get("urlParams"));
                    mContext.startActivity(intent7261);
                    break;

                case "7301": // (接原生)扫二维码
                    mContext.startActivity(new Intent(mContext, ScanCaptureAct.class));
                    break;

                case "7341": // (接原生) 点击添加购物车
                    Map<String, Object> objectMap7341 = JSONUtil.getMapForJson(URLDecoder.decode(hashMap.get("otherparams"), "utf-8"));
                    HashMap<String, Object> objmap7341 = new HashMap<>();
                    // otherparams is URL-decoded JSON. Its "referrer" value is sent under the key
                    // "referer". The server message is shown whatever the result code.
                    objmap7341.put("tao_id", objectMap7341.get("tao_id"));
                    objmap7341.put("referer", objectMap7341.get("referrer"));

                    SkuAddcarApi skuAddcarApi7341 = new SkuAddcarApi();
                    skuAddcarApi7341.getCallBack(mContext, objmap7341, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData data2) {
                            new FunctionManager(mContext).showShort(data2.message);
                        }
                    });
                    break;

                case "7721": // (接原生) 跳转到会诊卡的订单列表
                    mContext.startActivity(new Intent(mContext, ConsultationCardActivity.class));
                    break;

                case "7861":  // 请求接口后按返回的url跳转
                    if (hashMap.containsKey("link")) {
                        String link7861 = hashMap.get("link");
                        // link is removed from the map, so every remaining parameter becomes a
                        // POST field for that path. The reply then decides the next route.
                        hashMap.remove("link");

                        Map<String, Object> objectMap7861 = new HashMap<>();

                        Set<Map.Entry<String, String>> entries = hashMap.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            objectMap7861.put(entry.getKey(), entry.getValue());
                        }

                        netRequest(link7861, objectMap7861, mContext);
                    }
                    break;

                default:
                    // Unknown codes act only on web links. Anything else is ignored.
                    if (params.startsWith("http")) {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(params);
                        return;
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "e == " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * 提交参数，成功后按返回的url跳转
     * @param url
     * @param parmars
     */
    private void netRequest(String url, Map<String, Object> parmars, Context context) {
        // Signs the parameters into YMHttpParams and headers, then POSTs to the versioned base URL
        // plus the given path. On code "1" the data.url field is routed through WebUrlTypeUtil;
        // any other code shows the message. A body missing code, message or data.url throws
        // JSONException, which is only printed.
        YMHttpParams param = SignUtils.buildHttpParam5(parmars);
        HttpHeaders header = SignUtils.buildHttpHeaders(parmars);
        OkGo.post(FinalConstant1.BASE_VER_URL + url)//
                .params(param)
                .headers(header)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d(TAG, "onSuccess: s-->" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if ("1".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String dataUrl = data.getString("url");
                                WebUrlTypeUtil.getInstance(context).urlToApp(dataUrl);
                            } else {
                                MyToast.yuemeiToast(context, message).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    // 带签名加载链接
    private void handle6482(Context mContext, WebView webView, HashMap<String, String> hashMap) {
        // Sets removeUpper on the hosting WebViewActivity's WebData, the same flag route 6751 sets
        // on new pages, before this page reloads signed.
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).mWebData.setRemoveUpper(true);
        }

        String link6482 = hashMap.get("link");
        // The prefix rule is the same as 516: no separator between VER and the link.
        String url6482 = "https://app.host.example/" + FinalConstant.VER + link6482;

        String[] kint6482 = link6482.split("/");
        HashMap<String, Object> userInfos3 = new HashMap<>();

        // Segments from index 3 on are read as key/value pairs. Example: "/tao/sign/id/5/from/2/"
        // splits into ["", "tao", "sign", "id", "5", "from", "2"], giving {id=5, from=2}. An odd
        // last key is dropped, because value passes the end first.
        if (kint6482.length > 3) {
            // 从第4段开始按键值对取参数
            int key = 3;
            int value = 4;
            while (key < kint6482.length && value < kint6482.length) {
                userInfos3.put(kint6482[key], kint6482[value]);

                key += 2;
                value += 2;
            }


        }

        // The signed URL and headers load into the given webView, which must be non-null.
        WebSignData signData = SignUtils.getAddressAndHead(url6482, userInfos3);
        webView.loadUrl(signData.getUrl(), signData.getHttpHeaders());

    }


    /**
     * 结算校验通过后跳转确认订单页
     */
    private void jumpMakeSureOrder(Context mContext, HashMap<String, String> hashMap, final TaoDataInfo7043 taoDataInfo7043) {
        // Runs the settlement check on the cart/settlement endpoint. The request map is cleared
        // first, so it holds only the fields added below. Each field is added only when non-empty,
        // and is_group comes from the route map, not from the decoded tao data.
        BaseNetWorkCallBackApi baseNetWorkCallBackApi = new BaseNetWorkCallBackApi("cart", "settlement", mContext);
        baseNetWorkCallBackApi.getHashMap().clear();
        if (!TextUtils.isEmpty(taoDataInfo7043.getTao_id())) {
            baseNetWorkCallBackApi.addData("tao_id", taoDataInfo7043.getTao_id());
        }
        if (!TextUtils.isEmpty(taoDataInfo7043.getNumber())) {
            baseNetWorkCallBackApi.addData("number", taoDataInfo7043.getNumber());
        }
        if (!TextUtils.isEmpty(taoDataInfo7043.getSource())) {
            baseNetWorkCallBackApi.addData("source", taoDataInfo7043.getSource());
        }
        if (!TextUtils.isEmpty(taoDataInfo7043.getObjid())) {
            baseNetWorkCallBackApi.addData("objid", taoDataInfo7043.getObjid());
        }
        if (!TextUtils.isEmpty(hashMap.get("is_group"))) {
            baseNetWorkCallBackApi.addData("is_group", hashMap.get("is_group"));
        }
        if (!TextUtils.isEmpty(taoDataInfo7043.getBargain_order_id())) {
            baseNetWorkCallBackApi.addData("bargain_order_id", taoDataInfo7043.getBargain_order_id());
        }
        baseNetWorkCallBackApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // On code "1", the same values plus buy_for_cart "0", group_id and is_group are
                // packed in a Bundle under "data" for the confirm-order page. bargain_order_id is
                // included only when present. Any other code shows the server message.
                if ("1".equals(serverData.code)) {
                    Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("tao_id", taoDataInfo7043.getTao_id());
                    bundle.putString("number", taoDataInfo7043.getNumber());
                    bundle.putString("source", taoDataInfo7043.getSource());
                    bundle.putString("objid", taoDataInfo7043.getObjid());
                    bundle.putString("buy_for_cart", "0");
                    String bargain_order_id = taoDataInfo7043.getBargain_order_id();
                    if (!TextUtils.isEmpty(bargain_order_id)) {
                        bundle.putString("bargain_order_id", bargain_order_id);
                    }
                    bundle.putString("group_id", hashMap.get("group_id"));
                    bundle.putString("is_group", hashMap.get("is_group"));
                    intent.putExtra("data", bundle);
                    mContext.startActivity(intent);
                } else {
                    MyToast.makeTextToast2(mContext, serverData.message, 1000).show();
                }
            }
        });

    }

    /**
     * 显示半屏弹窗
     */
    private void handle7241(Context mContext, HashMap<String, String> hashMap) {
        // Collects the half-screen dialog settings, with defaults: empty link and sizes, no
        // params, and isLogin, loginClosed and scrollEnabled all "0". Unlike 7161, request_params
        // is read as JSON without URL-decoding first.
        String link = "";
        Map<String, Object> parmams = null;
        String contentHeight = "";
        String contentWidth = "";
        String isLogin = "0";
        String loginClosed = "0";
        String scrollEnabled = "0";

        if (hashMap.containsKey("link")) {
            link = hashMap.get("link");
        }
        if (hashMap.containsKey("request_params")) {
            parmams = JSONUtil.getMapForJson(hashMap.get("request_params"));
        }
        if (hashMap.containsKey("contentHeight")) {
            contentHeight = hashMap.get("contentHeight");
        }
        if (hashMap.containsKey("contentWidth")) {
            contentWidth = hashMap.get("contentWidth");
        }
        if (hashMap.containsKey("isLogin")) {
            isLogin = hashMap.get("isLogin");
        }
        if (hashMap.containsKey("loginClosed")) {
            loginClosed = hashMap.get("loginClosed");
        }
        if (hashMap.containsKey("scrollEnabled")) {
            scrollEnabled = hashMap.get("scrollEnabled");
        }
        showTaoBackDialog(mContext, link, parmams, contentHeight, contentWidth, isLogin, loginClosed, scrollEnabled);
    }

    private void showTaoBackDialog(final Context mContext, String link, Map<String, Object> parmams, String contentHeight, String contentWidth, String isLogin, String loginClosed, String scrollEnabled) {
        // link 网页地址
        if (EmptyUtils.isEmpty(link)) return;

        // A missing link shows nothing. Non-empty params pick the dialog constructor that takes
        // them; otherwise the one without params is used.
        if (!EmptyUtils.isEmpty(parmams)) {
            new TaoBackAlertDialog(mContext, link, parmams, contentHeight, contentWidth, isLogin, loginClosed, scrollEnabled).show();
        } else {
            new TaoBackAlertDialog(mContext, link, contentHeight, contentWidth, isLogin, loginClosed, scrollEnabled).show();
        }
    }

    /**
     * 创建视频面诊并跳转
     */
    private void handle7164(Context mContext, HashMap<String, String> hashMap, Object ohterPrams) throws UnsupportedEncodingException {
        // Nothing happens without request_params. The decoded JSON map gains
        // hit_hospital_account_id from ohterPrams when that is a non-empty string.
        if (hashMap.containsKey("request_params")) {
            String request_params7164 = hashMap.get("request_params");
            Map<String, Object> integerMap = JSONUtil.getMapForJson(URLDecoder.decode(request_params7164, "utf-8"));
            if (ohterPrams != null) {
                String hit_hospital_account_id = (String) ohterPrams;
                if (!TextUtils.isEmpty(hit_hospital_account_id)) {
                    integerMap.put("hit_hospital_account_id", hit_hospital_account_id);
                }
            }
            CreateFaceVideoApi createFaceVideoApi = new CreateFaceVideoApi();
            createFaceVideoApi.getCallBack(mContext, integerMap, new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                    // On success the created session bean goes to VideoChatActivity under
                    // need_value. A null bean opens nothing. Other codes show the server message.
                    if ("1".equals(serverData.code)) {
                        CreateFaceVideoBean createFaceVideoBean = JSONUtil.TransformSingleBean(serverData.data, CreateFaceVideoBean.class);
                        if (createFaceVideoBean != null) {
                            Intent intent = new Intent(mContext, VideoChatActivity.class);
                            intent.putExtra("need_value", createFaceVideoBean);
                            mContext.startActivity(intent);
                        }
                    } else {
                        MyToast.makeTextToast2(mContext, serverData.message, 0).show();
                    }
                }
            });
        }
    }

    /**
     * 淘整形获取有效匹配
     */
    private void handle7163(Context mContext, HashMap<String, String> hashMap) throws UnsupportedEncodingException {
        // Nothing happens without request_params. On a miss, show_message is shown when given.
        // jump_url is routed whenever non-empty, hit or not, through the two-argument overload, so
        // it runs with no WebView.
        if (hashMap.containsKey("request_params")) {
            String request_params7163 = hashMap.get("request_params");
            Map<String, Object> integerMap = JSONUtil.getMapForJson(URLDecoder.decode(request_params7163, "utf-8"));
            TaoMatchVideoDoctorsApi taoDoctorsApi = new TaoMatchVideoDoctorsApi();
            taoDoctorsApi.getCallBack(mContext, integerMap, new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                    if ("1".equals(serverData.code)) {
                        TaoMatchVideoDoctorsBean taoMatchVideoDoctorsBean = JSONUtil.TransformSingleBean(serverData.data, TaoMatchVideoDoctorsBean.class);
                        String is_hit_doctors = taoMatchVideoDoctorsBean.getIs_hit_doctors();
                        String show_message = taoMatchVideoDoctorsBean.getShow_message();
                        String jump_url = taoMatchVideoDoctorsBean.getJump_url();
                        if (!"1".equals(is_hit_doctors)) {
                            if (!TextUtils.isEmpty(show_message)) {
                                MyToast.makeTextToast2(mContext, show_message, 0).show();
                            }
                        }
                        if (!TextUtils.isEmpty(jump_url)) {
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, jump_url);
                        }
                    } else {
                        MyToast.makeTextToast2(mContext, serverData.message, 0).show();
                    }
                }
            });
        }
    }

    /**
     * 匹配视频医生
     */
    private void handle7162(Context mContext, HashMap<String, String> hashMap) throws UnsupportedEncodingException {
        // The filter JSON is read from filter_params, not request_params. On a miss, chat_url is
        // routed and show_message is shown. On a hit, hit_doctors_info_url is routed with
        // face_video_url passed as ohterPrams, which routes such as 7164 and 7165 read as a
        // string.
        if (hashMap.containsKey("filter_params")) {
            String filter_params = hashMap.get("filter_params");
            Map<String, Object> integerMap = JSONUtil.getMapForJson(URLDecoder.decode(filter_params, "utf-8"));
            MatchVideoDoctorsApi matchVideoDoctorsApi = new MatchVideoDoctorsApi();
            matchVideoDoctorsApi.getCallBack(mContext, integerMap, new BaseCallBackListener<ServerData>() {
                @Override
                public void onSuccess(ServerData serverData) {
                    if ("1".equals(serverData.code)) {
                        MatchVideoDoctorBean matchVideoDoctorBean = JSONUtil.TransformSingleBean(serverData.data, MatchVideoDoctorBean.class);
                        String is_hit_doctors = matchVideoDoctorBean.getIs_hit_doctors();
                        String chat_url = matchVideoDoctorBean.getChat_url();
                        String face_video_url = matchVideoDoctorBean.getFace_video_url();
                        String hit_doctors_info_url = matchVideoDoctorBean.getHit_doctors_info_url();
                        String show_message = matchVideoDoctorBean.getShow_message();

                        if (!"1".equals(is_hit_doctors)) {
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, chat_url);
                            if (!TextUtils.isEmpty(show_message)) {
                                MyToast.makeTextToast2(mContext, show_message, 0).show();
                            }
                        } else {
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, null, hit_doctors_info_url, face_video_url);
                        }
                    } else {
                        MyToast.makeTextToast2(mContext, serverData.message, 0).show();
                    }
                }
            });
        }
    }

    /**
     * 处理6821
     *
     */
    private void type6821Handle(Context mContext, HashMap<String, String> hashMap) {
        // postType picks the posting entry. "2" writes a post directly (login required) and closes
        // this page. "3" and "4" open the post picker with that cateid. "0" opens the consultation
        // questions page. "1" starts the note flow (login required). "11" opens the essay page
        // with unicode-decoded data. Unknown values do nothing, and no postType opens the picker
        // with cateid "0".
        if (hashMap.containsKey("postType")) {
            Intent intent = new Intent(mContext, SelectSendPostsActivity.class);
            String postType = hashMap.get("postType");
            switch (postType) {
                case "2":
                    if (Utils.isLoginAndBind(mContext)) {
                        // 直接跳转到写帖子页面
                        Intent intent1 = new Intent(mContext, WriteSuibianLiaoActivity.class);
                        intent1.putExtra("source", "SelectSendPostsActivity");
                        // itemId fills both the itemId and the cateid extras. itemName and
                        // urlParames pass through raw.
                        if (hashMap.containsKey("itemId")) {
                            String itemId = hashMap.get("itemId");
                            intent1.putExtra("itemId", itemId);
                            intent1.putExtra("cateid", itemId);
                        }
                        if (hashMap.containsKey("itemName")) {
                            String itemName = hashMap.get("itemName");
                            intent1.putExtra("itemName", itemName);
                        }
                        if (hashMap.containsKey("urlParames")) {
                            String urlParames = hashMap.get("urlParames");
                            intent1.putExtra("urlParames", urlParames);
                        }

                        mContext.startActivity(intent1);
                        finish(mContext);
                    }
                    break;

                case "3":
                    intent.putExtra("cateid", "3");
                    mContext.startActivity(intent);
                    break;

                case "4":
                    intent.putExtra("cateid", "4");
                    mContext.startActivity(intent);
                    break;
                case "0":
                    mContext.startActivity(new Intent(mContext, TypeProblemActivity.class));
                    break;
                case "1":
                    if (Utils.isLoginAndBind(mContext)) {
                        WriteNoteManager.getInstance(mContext).ifAlert(null);
                    }
                    break;
                case "11":
                    // data 字段进行转码
                    String data1 = hashMap.get("data");
                    // The data field is run through Utils.unicodeDecode before it reaches the
                    // essay page.
                    String data = Utils.unicodeDecode(data1);
                    Intent intent1 = new Intent(mContext, EssaySkuActivity.class);
                    intent1.putExtra("data", data);
                    mContext.startActivity(intent1);
                    break;
                default:
                    break;
            }
        } else {
            Intent intent1 = new Intent(mContext, SelectSendPostsActivity.class);
            intent1.putExtra("cateid", "0");
            mContext.startActivity(intent1);
        }
    }

    /**
     * 跳转聊天页
     */
    private void chat5983(Context mContext, Object ohterPrams, HashMap<String, String> hashMap, String directId) throws UnsupportedEncodingException {
        // group_id defaults to "0" when absent and is set on every chat built from chatData.
        String group_id = "0";
        if (hashMap.containsKey("group_id")) {
            group_id = hashMap.get("group_id");
        }

        // With chatData, a URL-decoded JSON ChatParmsBean supplies the object, class and topic
        // ids. When guiji is present, its product card fields (title, image, url, prices,
        // msg_title) are added to the chat parameters; without it they are left out. Both paths
        // read the optional continueToSend JSON and the decoded auto_reply_messages in the same
        // way.
        if (hashMap.containsKey("chatData")) {
            String chatData = URLDecoder.decode(hashMap.get("chatData"), "utf-8");

            ChatParmsBean chatData5983 = JSONUtil.TransformSingleBean(chatData, ChatParmsBean.class);
            int ymaq_class = chatData5983.getYmaq_class();
            String ymaq_id = chatData5983.getYmaq_id();

            int obj_type = chatData5983.getObj_type();
            String obj_id = chatData5983.getObj_id();

            String zt_title = chatData5983.getZt_title();
            String zt_id = chatData5983.getZt_id();


            ChatParmsBean.GuijiBean guiji = chatData5983.getGuiji();
            HashMap<String, String> event_params = chatData5983.getEvent_params();
            // The bean's event_params go to statistics only when send_click_statistics is "1".
            if (hashMap.containsKey("send_click_statistics")) {
                if ("1".equals(hashMap.get("send_click_statistics"))) {
                    YmStatistics.getInstance().tongjiApp(event_params);
                }
            }

            if (guiji != null) {
                String gimage = guiji.getImage();
                String gmember_price = guiji.getMember_price();
                String gprice = guiji.getPrice();
                String gtitle = guiji.getTitle();
                String gurl = guiji.getUrl();
                String msg_title = guiji.getMsg_title();
                String classid = "";
                String content = "";
                String quick_reply = "";
                // send_QuickReply defaults to "0", and the other continue-to-send fields to "",
                // when continueToSend is absent.
                String send_QuickReply = "0";
                if (hashMap.containsKey("continueToSend")) {
                    ContinueToSend continueToSend = JSONUtil.TransformSingleBean(URLDecoder.decode(hashMap.get("continueToSend"), "utf-8"), ContinueToSend.class);
                    classid = continueToSend.getClassid();
                    content = continueToSend.getContent();
                    quick_reply = continueToSend.getQuick_reply();
                    send_QuickReply = continueToSend.getSend_QuickReply();
                }
                String auto_reply_messages = "";
                if (hashMap.containsKey("auto_reply_messages")) {
                    String str = hashMap.get("auto_reply_messages");
                    //转码
                    auto_reply_messages = URLDecoder.decode(str, "utf-8");

                }

                ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()//
                        .setDirectId(directId)
                        .setObjId(obj_id)
                        .setObjType(obj_type + "")
                        .setTitle(gtitle)
                        .setImg(gimage)
                        .setUrl(gurl)
                        .setMemberPrice(gmember_price)
                        .setPrice(gprice)
                        .setYmClass(ymaq_class + "")
                        .setYmId(ymaq_id)
                        .setZt_id(zt_id)
                        .setZt_title(zt_title)
                        .setClassid(classid)
                        .setContent(content)
                        .setQuick_reply(quick_reply)
                        .setSend_QuickReply(send_QuickReply)
                        .setMsg_title(msg_title)
                        .setAuto_reply_messages(auto_reply_messages)
                        .setGroup_id(group_id)
                        .build();
                new PageJumpManager(mContext).jumpToChatBaseActivity(chatParmarsData);

            } else {
                String classid = "";
                String content = "";
                String quick_reply = "";
                String send_QuickReply = "0";
                if (hashMap.containsKey("continueToSend")) {
                    ContinueToSend continueToSend = JSONUtil.TransformSingleBean(URLDecoder.decode(hashMap.get("continueToSend"), "utf-8"), ContinueToSend.class);
                    classid = continueToSend.getClassid();
                    content = continueToSend.getContent();
                    quick_reply = continueToSend.getQuick_reply();
                    send_QuickReply = continueToSend.getSend_QuickReply();
                }

                String auto_reply_messages = "";
                if (hashMap.containsKey("auto_reply_messages")) {
                    String str = hashMap.get("auto_reply_messages");
                    //转码
                    auto_reply_messages = URLDecoder.decode(str, "utf-8");

                }

                ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()//
                        .setDirectId(directId)
                        .setObjId(obj_id)
                        .setObjType(obj_type + "")
                        .setYmClass(ymaq_class + "")
                        .setClassid(classid)
                        .setContent(content)
                        .setYmId(ymaq_id)
                        .setQuick_reply(quick_reply)
                        .setSend_QuickReply(send_QuickReply)
                        .setZt_id(zt_id)
                        .setZt_title(zt_title)
                        .setAuto_reply_messages(auto_reply_messages)
                        .setGroup_id(group_id)
                        .build();

                new PageJumpManager(mContext).jumpToChatBaseActivity(chatParmarsData);

            }
        } else {
            // Without chatData, a null or empty extra opens a plain chat with object id and type
            // "0". Any other extra must be a Type5983Bean, whose fields fill the chat parameters.
            if (ohterPrams == null || "".equals(ohterPrams)) {
                ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()//
                        .setDirectId(directId)
                        .setObjId("0")
                        .setObjType("0")
                        .build();
                new PageJumpManager(mContext).jumpToChatBaseActivity(chatParmarsData);

            } else {
                Type5983Bean type5983Bean = (Type5983Bean) ohterPrams;
                ChatParmarsData chatParmarsData1 = new ChatParmarsData.ChatParmarsBuilder()//
                        .setDirectId(directId)
                        .setObjId(type5983Bean.getObjId())
                        .setObjType(type5983Bean.getObjType5983())
                        .setTitle(type5983Bean.getTitle5983())
                        .setImg(type5983Bean.getImg5983())
                        .setUrl(type5983Bean.getUrl())
                        .setYmClass(type5983Bean.getmYmClass())
                        .setYmId(type5983Bean.getmYmId())
                        .build();
                new PageJumpManager(mContext).jumpToChatBaseActivity(chatParmarsData1);

            }
        }
    }


    /**
     * @Description: (scheme链接解析)
     * 传入type:xxx:and:diary_id:eq:536544 -->> 解析type和参数列表
     */
    public WebUrlData parserPagrms(String path) {
        // Splits on ":and:" into pieces and each piece on ":eq:". The piece whose key is "type"
        // sets the route code, and every other piece becomes a map entry. A piece with no ":eq:",
        // or with more than one, is stored with the value "". A repeated key keeps its last value.
        HashMap<String, String> parameter = new HashMap<>();
        String typeReal = "";
        // Example: "type:eq:6491:and:link:eq:/a/b/:and:isShowTopbar:eq:1" gives three pieces. They
        // yield the code "6491" and the map {link=/a/b/, isShowTopbar=1}.
        String[] params = path.split(":and:");
        for (String content : params) {
            String[] con = content.split(":eq:");
            if (con.length > 0) {
                if ("type".equals(con[0])) {
                    typeReal = con[1];
                } else {
                    if (con.length == 2) {
                        parameter.put(con[0], con[1]);
                    } else {
                        parameter.put(con[0], "");
                    }

                }

            }
        }
        return new WebUrlData(typeReal, parameter);
    }

    /**
     * @Description: (h5带有签名的路由跳转)
     */
    public void LodUrl(WebView webView, String url, HashMap<String, Object> userInfos) {
        // Signs url together with userInfos through SignUtils. The page is loaded with both the
        // signed URL and the signature headers. The WebView must be non-null.
        WebSignData signData = SignUtils.getAddressAndHead(url, userInfos);
        Log.d(TAG, "url:==" + signData.getUrl());
        webView.loadUrl(signData.getUrl(), signData.getHttpHeaders());
    }

    /**
     * @Description:(关闭当前页面判断)
     */
    private void finish(Context mContext) {
        // The main screens (home, common home, message, tao and personal home) are never closed.
        // Any other context is cast to Activity and finished, so it must be an Activity.
        if (isHomeActivity(mContext) ||
                isCommonHomeActivity(mContext) ||
                isMessageActivity(mContext) ||
                isTaoActivity(mContext) ||
                isHomePersonActivity(mContext)
        ) {

            return;
        } else {
            ((Activity) mContext).finish();
        }
    }


    /**
     * This and the four helpers below are plain instanceof tests used only by finish.
     */
    private boolean isHomeActivity(Context mContext) {
        if (mContext instanceof HomeActivity) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isCommonHomeActivity(Context mContext) {
        if (mContext instanceof CommonHomeActivity) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isTaoActivity(Context mContext) {
        if (mContext instanceof TaoActivity752) {
            return true;
        } else {
            return false;
        }
    }


    private boolean isHomePersonActivity(Context mContext) {
        if (mContext instanceof HomePersonActivity) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isMessageActivity(Context mContext) {
        if (mContext instanceof MessageFragmentActivity1) {
            return true;
        } else {
            return false;
        }
    }

}
