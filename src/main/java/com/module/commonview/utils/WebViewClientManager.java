/*
 * Turns action URLs raised by embedded web pages into native behaviour for the hosting activity.
 * showWebDetail parses a URL into a JSON object, reads its "type" value and dispatches on it. Most
 * cases copy keys into the shared intent and start an activity. Others finish the host, show a
 * dialog or a popup anchored on the view given to setView, start a share, or call a network API
 * whose success callback does the navigation. Unmatched types go to the optional
 * BaseWebViewClientCallback, and some success paths ask the optional BaseWebViewReload to reload
 * the page. The view, callback, reload hook and 5983 parameters must be set before the URLs that
 * need them arrive, because each is read at dispatch or callback time.
 */
package com.module.commonview.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.module.MainTableActivity;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.BaikeFourActivity;
import com.module.commonview.activity.BaikeTwoActivity;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.HosImagShowActivity;
import com.module.commonview.activity.HosServiceActivity;
import com.module.commonview.activity.InstructionWebActivity;
import com.module.commonview.activity.MapHospitalWebActivity;
import com.module.commonview.activity.ProjectDetailActivity638;
import com.module.commonview.activity.SpeltActivity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.commonview.chatnet.CookieConfig;
import com.module.commonview.module.api.BBsDetailUserInfoApi;
import com.module.commonview.module.api.CheckPhotoApi;
import com.module.commonview.module.api.DaiJinJuanApi;
import com.module.commonview.module.api.FanXianApi;
import com.module.commonview.module.api.SumitHttpAip;
import com.module.commonview.module.bean.CashBackD;
import com.module.commonview.view.FanxianPopupWindows;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.commonview.view.webclient.BaseWebViewClientCallback;
import com.module.commonview.view.webclient.BaseWebViewReload;
import com.module.community.controller.activity.PersonCenterActivity641;
import com.module.community.controller.activity.SlidePicTitieWebActivity;
import com.module.doctor.controller.activity.DocQueListWebActivity;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.controller.api.CheckHospiatlAlbumApi;
import com.module.doctor.model.bean.CaseFinalPic;
import com.module.home.controller.activity.MyZiXunQuestionActivity;
import com.oblanex.activity.SearchBaikeActivity;
import com.module.home.controller.activity.WebUrlTitleActivity;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.my.controller.activity.BBsBaikeH5Activity;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.my.controller.activity.CreditActivity;
import com.module.my.controller.activity.FeedbackActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.ModifyMyDataActivity;
import com.module.my.controller.activity.MyDaijinjuanActivity;
import com.oblanex.activity.MyOrdersActivity;
import com.module.my.controller.activity.NewAddressActivity;
import com.module.my.controller.activity.OnlineKefuWebActivity;
import com.module.my.controller.activity.OpeningMemberActivity;
import com.module.my.controller.activity.PeifuBasicWebActivity;
import com.module.my.controller.activity.PlusVipJumpActivity;
import com.module.my.controller.activity.PlusVipShareActivity;
import com.module.my.controller.activity.PostingMessageActivity;
import com.oblanex.activity.SelectSendPostsActivity;
import com.oblanex.activity.ShoukuanMessageActivity;
import com.oblanex.activity.TaoCompensateWebActivity;
import com.module.my.controller.activity.TaolistActivity;
import com.module.my.controller.activity.WalletMingxiActivity;
import com.oblanex.activity.WriteQuestionActivity;
import com.module.my.controller.activity.YuemeiWalletActitivy;
import com.module.my.model.api.JiFenStroeApi;
import com.oblanex.entity.NoteBookListData;
import com.module.my.model.bean.UserData;
import com.module.my.model.bean.VipSharejsonData;
import com.module.other.activity.ApplyMoneyBackActivity;
import com.oblanex.activity.OrderDetailActivity;
import com.module.other.activity.ShowWebImageActivity;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.DataUrl;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.util.ActivitySkipUtil;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;
import com.oblanex.util.WriteNoteManager;
import com.oblanex.view.BaoxianPopWindow;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.NoteTipsPopWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.ui.ViewInject;

/**
 * descape：h5共用代理方法
 */
public class WebViewClientManager {

    // 最外层界面
    private final Activity mActivity;
    /**
     * Built once per instance from the host activity. The cases that hand navigation to it are
     * 5983, 5992, 6014, 6311, 6342 and 6344, and orderPayment also uses it for the order method
     * page.
     */
    private final PageJumpManager pageJumpManager;
    private String TAG = "WebViewClientManager";
    /**
     * Shared launch intent. showWebDetail replaces it with a fresh Intent at the start of each
     * dispatch, so extras from an earlier URL do not carry over. The asynchronous callbacks for
     * 536, 6015 and 6120, and the refund confirm button, fill this same field when they fire, so
     * they use whichever instance is current at that moment.
     */
    private Intent intent;
    /**
     * Anchor view for popups and the note-writing prompt. It is null until setView is called;
     * cases 10, 432, 5421, 5466, 6080 and 6011 pass it on.
     */
    private View contentLy;
    /**
     * Receives the raw URL for any type the switch does not handle. While it is null, such URLs
     * are dropped without any message.
     */
    private BaseWebViewClientCallback webViewClientCallback;
    /**
     * Optional hook that reloads the web page after a successful moments share, or after a voucher
     * claim whose is_fresher is "1". While it is null, no reload happens.
     */
    private BaseWebViewReload baseWebViewReload;

    /**
     * Creates the manager without dispatching anything, so the setters can be called before the
     * first URL arrives.
     */
    public WebViewClientManager(Activity activity) {
        this.mActivity = activity;
        intent = new Intent();
        pageJumpManager = new PageJumpManager(activity);
    }

    /**
     * Dispatches urlStr at once, before any setter can run. During that first call contentLy, the
     * fallback callback and the reload hook are all null. The field initializers, including those
     * declared further down, run before this body, so the 5983 defaults and shareListener are
     * already in place.
     */
    public WebViewClientManager(Activity activity, String urlStr) {
        this.mActivity = activity;
        intent = new Intent();
        pageJumpManager = new PageJumpManager(activity);
        showWebDetail(urlStr);
    }

    /**
     * Context for type 5983, passed to jumpToDirectWebView. The defaults are "0", "0", "", "" and
     * "" until a setParameter5983 overload replaces them.
     */
    private String ztid5983 = "0";
    private String objType5983 = "0";
    private String title5983 = "";
    private String img5983 = "";
    private String url = "";

    /**
     * Parses urlStr with ParserPagramsForWebUrl and switches on its "type" value. Each case reads
     * its keys with JSONObject.getString, which throws JSONException when a key is absent. That
     * exception, and any other (a bad percent escape in a decoded field, a non-numeric flag), is
     * caught at the bottom and logged. The case ends at the failing step: earlier steps have
     * already run and later ones never do.
     */
    public void showWebDetail(String urlStr) {
        Log.e(TAG, "urlStr === " + urlStr);
        // Fresh intent per dispatch so no extras remain from the previous URL.
        intent = new Intent();
        try {
            JSONObject obj;
            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(urlStr);

            obj = parserWebUrl.jsonObject;
            // A URL without a type key throws here, and nothing is dispatched.
            String mType = obj.getString("type");
            String hosid, link, id, isRsa, title, name;


            switch (mType) {
                // The prompt is gated by isLoginAndBind. It gets null note data here, unlike 5421,
                // which passes a NoteBookListData filled with the hospital.
                case "10":   // 10	用户中心写日记
                    if (Utils.isLoginAndBind(mActivity)) {
                        WriteNoteManager.getInstance(mActivity).ifAlert(contentLy, null);
                    }
                    break;
                // Types 11, 13, 14 and 6310 all just finish the host activity.
                case "11":  // 11	返回上一页
                    mActivity.finish();
                    break;
                case "12":   // 12	写提问
                    // The fixed category id reaches WriteQuestionActivity through
                    // ActivitySkipUtil's parameter map rather than the shared intent.
                    HashMap<String, Object> parms12 = new HashMap<>();
                    parms12.put("cateid", "1090");
                    ActivitySkipUtil.skipAnotherActivity(mActivity, WriteQuestionActivity.class, parms12);
                    break;
                case "13":  // 13	关闭webview
                    mActivity.finish();
                    break;
                case "14": //  14	日记首页刷新
                    mActivity.finish();
                    break;
                case "15":  // 15	医美币说明页面
                    // Types 15, 16, 5411, 5415 and 5445 open the same InstructionWebActivity. They
                    // differ only in the fixed type extra: "4", "3", "5", "7" and "8". Type 5413
                    // puts the page's link into that extra instead.
                    intent.putExtra("type", "4");
                    intent.setClass(mActivity, InstructionWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "16":
                    intent.putExtra("type", "3");
                    intent.setClass(mActivity, InstructionWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "411":   // 411	图片点开
                    // Type 411 reads the image address from link, while 5443 reads it from img.
                    // Both open the viewer at index 0.
                    link = obj.getString("link");
                    intent.putExtra("url", link);
                    intent.putExtra("position", 0);// 显示第几张图片
                    intent.setClass(mActivity, ShowWebImageActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "418":  // 418	跳转淘整形详情
                    // Every detail page opened from a web page gets the fixed source "10" and
                    // objid "0".
                    id = obj.getString("id");
                    intent.putExtra("id", id);
                    intent.putExtra("source", "10");
                    intent.putExtra("objid", "0");

                    intent.setClass(mActivity, TaoDetailActivity591.class);
                    mActivity.startActivity(intent);
                    break;
                case "431":  // 431	进入个人中心
                    id = obj.getString("id");
                    intent.putExtra("id", id);
                    intent.setClass(mActivity, PersonCenterActivity641.class);
                    mActivity.startActivity(intent);
                    break;
                case "432":  // 432	发日记
                    // Asks the server for the current user's profile first. getUserData then
                    // chooses between the profile form, the note prompt and the login page.
                    getUserData(Utils.getUid());
                    break;
                case "441":   // 441	跳转到订单详情
                    String order_id441 = obj.getString("order_id");
                    intent.putExtra("order_id", order_id441);
                    intent.setClass(mActivity, OrderDetailActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "444":  // 444	订单页面跳转支付
                    // When is_alert is "1", a dialog asks for confirmation before paying. Any
                    // other value, including "0", goes straight to orderPayment with the same JSON
                    // object.
                    String is_alert444 = obj.getString("is_alert");
                    if ("1".equals(is_alert444))
                        showDialogSpell444(obj);
                    else
                        orderPayment(obj);
                    break;
                case "445":  // 445 我的记录页弹窗跳转到退订页
                    String order_id445 = obj.getString("order_id");
                    String paytype445 = obj.getString("paytype");
                    String repayment_type445 = obj.getString("repayment_type");
                    // The dialog picks its wording from repayment_type. The refund screen starts
                    // only after the user confirms.
                    showDialogExitEdit445(order_id445, paytype445, repayment_type445);
                    break;
                case "446":   // 446	补偿
                    intent.setClass(mActivity, TaoCompensateWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "447":  // 447	第三方支付结果页跳转到预约首页
                    // Selects bottom-bar position 1 through the static mainBottomBar field, then
                    // starts MainTableActivity. The host is finished afterwards, so back does not
                    // return to the payment result page. Type 6091 does exactly the same.
                    MainTableActivity.mainBottomBar.setCheckedPos(1);
                    intent.setClass(mActivity, MainTableActivity.class);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                case "448":   // 448	陪护
                    intent.setClass(mActivity, PeifuBasicWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "511":   // 511	跳转到医院详情
                    hosid = obj.getString("hosid");
                    intent.putExtra("hosid", hosid);
                    intent.setClass(mActivity, HosDetailActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "516":   // 516	日记帖子详情
                    id = obj.getString("id");
                    link = obj.getString("link");
                    // Relative links become absolute by prefixing the fixed base address and
                    // FinalConstant.VER. For example, "/post/7/" becomes base + VER + "/post/7/".
                    // Types 5426, 5801, 5902, 5903 and 5921 build their URLs the same way.
                    link = "https://sjapp.app.example/" + FinalConstant.VER + link;
                    intent.setClass(mActivity, DiariesAndPostsActivity.class);
                    intent.putExtra("qid", id);
                    intent.putExtra("url", link);
                    mActivity.startActivity(intent);
                    break;
                case "522":   // 522	咨询问题
                    link = obj.getString("link");
                    intent.putExtra("link", link);
                    intent.setClass(mActivity, MyZiXunQuestionActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5411": // 5411	返现说明
                    intent.putExtra("type", "5");
                    intent.setClass(mActivity, InstructionWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5413": // 5413	邀请有礼
                    link = obj.getString("link");
                    intent.putExtra("type", link);
                    intent.setClass(mActivity, InstructionWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5415":  // 5415	新人特权
                    intent.putExtra("type", "7");
                    intent.setClass(mActivity, InstructionWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5421":  // 5421	跳转到分享日记
                    String hosid5422 = obj.getString("hosid");
                    // The hospital name arrives percent-encoded. URLDecoder also turns "+" into a
                    // space, so "x+y%21" decodes to "x y!".
                    String hosname5422 = URLDecoder.decode(obj.getString("hosname"), "utf-8");

                    // Only the hospital id and name carry data. Every other field is set to ""
                    // rather than left null.
                    NoteBookListData noteDataB5422 = new NoteBookListData();
                    noteDataB5422.setTitle("");
                    noteDataB5422.setImg("");
                    noteDataB5422.setSharetime("");
                    noteDataB5422.setIs_new("");
                    noteDataB5422.setT_id("");
                    noteDataB5422.set_id("");
                    noteDataB5422.setServer_id("");
                    noteDataB5422.setPrice("");
                    noteDataB5422.setDoc_id("");
                    noteDataB5422.setDocname("");
                    noteDataB5422.setHos_id(hosid5422);
                    noteDataB5422.setHosname(hosname5422);
                    noteDataB5422.setSubtitle("");
                    noteDataB5422.setPage("");

                    // A logged-out user goes to login, and a logged-in but unbound user goes to
                    // phone binding. Only a bound user gets the note prompt. Types 5983 and 6022
                    // use the same three-way gate.
                    if (Utils.isLogin()) {
                        if (Utils.isBind()) {
                            WriteNoteManager.getInstance(mActivity).ifAlert(contentLy, noteDataB5422);
                        } else {
                            Intent it = new Intent(mActivity, BindingPhoneActivity.class);
                            mActivity.startActivity(it);
                        }
                    } else {
                        intent.setClass(mActivity, LoginActivity605.class);
                        mActivity.startActivity(intent);
                    }

                    break;
                case "5426":   // 5426	分享直播
                    link = obj.getString("link");
                    String qid5426 = obj.getString("id");
                    link = "https://sjapp.app.example/" + FinalConstant.VER + link;
                    intent.setClass(mActivity, DiariesAndPostsActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("qid", qid5426);
                    mActivity.startActivity(intent);
                    break;
                case "5443":  // 5443	图片点开
                    String link5433 = obj.getString("img");
                    intent.putExtra("url", link5433);
                    intent.putExtra("position", 0);// 显示第几张图片
                    intent.setClass(mActivity, ShowWebImageActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5445": // 5445	写手/机构入驻说明
                    intent.putExtra("type", "8");
                    intent.setClass(mActivity, InstructionWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5451":  // 5451	提交动态码，完成挑战
                    // flag is read before the login check, so a URL without it fails even for a
                    // logged-out user.
                    String flag5451 = obj.getString("flag");
                    if (Utils.isLogin()) {
                        sumitHttpCode5451(flag5451);
                    } else {
                        ActivitySkipUtil.skipAnotherActivity(mActivity, LoginActivity605.class, new HashMap<String, Object>());
                    }
                    break;
                case "5461": // 5461	术前术后--面部整形
                    link = obj.getString("link");
                    // Types 5461 to 5465 differ only in the fixed page title; the link is passed
                    // through unchanged.
                    intent.setClass(mActivity, WebUrlTitleActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", "面部整形术前照片标准");
                    mActivity.startActivity(intent);
                    break;
                case "5462": // 5462	术前术后--身体整形
                    link = obj.getString("link");
                    intent.setClass(mActivity, WebUrlTitleActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", "身体整形术前照片标准");
                    mActivity.startActivity(intent);
                    break;
                case "5463": // 5463	术前术后--皮肤整形
                    link = obj.getString("link");
                    intent.setClass(mActivity, WebUrlTitleActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", "皮肤整形术前照片标准");
                    mActivity.startActivity(intent);
                    break;
                case "5464": // 5464	术前术后--毛发整形
                    link = obj.getString("link");
                    intent.setClass(mActivity, WebUrlTitleActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", "毛发整形术前照片标准");
                    mActivity.startActivity(intent);
                    break;
                case "5465": // 5465	术前术后--牙齿整形
                    link = obj.getString("link");
                    intent.setClass(mActivity, WebUrlTitleActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", "牙齿整形术前照片标准");
                    mActivity.startActivity(intent);
                    break;
                case "5466":  //  tao_id	淘id	string
                    //hosname	医院	string
                    //hosid	医院id	string
                    //docname	医生	string
                    //docid	医生id	string
                    //price	本品类最低价	string
                    //server_id	服务id	string
                    //title	本品类名称	string
                    String taoid5466 = obj.getString("tao_id");
                    // The text fields (hosname, docname, title) are percent-decoded. The ids and
                    // the price are used as received.
                    String hosname5466 = URLDecoder.decode(obj.getString("hosname"), "utf-8");
                    String hosid5466 = obj.getString("hosid");
                    String docname5466 = URLDecoder.decode(obj.getString("docname"), "utf-8");
                    String docid5466 = obj.getString("docid");
                    String price5466 = obj.getString("price");
                    String server_id5466 = obj.getString("server_id");
                    String title5466 = URLDecoder.decode(obj.getString("title"), "utf-8");

                    NoteBookListData noteDataB5466 = new NoteBookListData();
                    noteDataB5466.setTitle(title5466);
                    noteDataB5466.setImg("");
                    noteDataB5466.setSharetime("");
                    noteDataB5466.setIs_new("");
                    noteDataB5466.setT_id("");
                    noteDataB5466.set_id(taoid5466);
                    noteDataB5466.setServer_id(server_id5466);
                    noteDataB5466.setPrice(price5466);
                    noteDataB5466.setDoc_id(docid5466);
                    noteDataB5466.setDocname(docname5466);
                    noteDataB5466.setHos_id(hosid5466);
                    noteDataB5466.setHosname(hosname5466);
                    noteDataB5466.setSubtitle("");
                    noteDataB5466.setPage("");

                    if (Utils.isLoginAndBind(mActivity)) {
                        // Shows the tips window centred on contentLy with mode "2". It is shown
                        // only when isLoginAndBind returns true.
                        NoteTipsPopWindow notePop = new NoteTipsPopWindow(mActivity, noteDataB5466, "2", null);
                        notePop.showAtLocation(contentLy, Gravity.CENTER, 0, 0);

                    }
                    break;
                case "532": // 532	跳转web
                    link = obj.getString("link");
                    intent.putExtra("url", link);
                    intent.setClass(mActivity, HosServiceActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "535": // 535	电话接口
                    // Declared final so the permission callback below can capture it.
                    final String mPhone535 = obj.getString("tel");
                    ViewInject.toast("正在拨打中·····");
                    // From Android 6.0 (API 23), the phone permission is requested at runtime
                    // through Acp, and the dialer opens only once it is granted. A denial shows a
                    // toast. On older versions phoneCall runs directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CALL_PHONE)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        phoneCall(mPhone535);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ViewInject.toast("没有电话权限");
                                    }
                                });
                    } else {
                        phoneCall(mPhone535);
                    }
                    break;
                case "536": // 536	【特殊开发】查看相册
                    // 首先请求访问数据
                    CookieConfig.getInstance().setCookie("https", "sjapp.app.example");
                    String link536 = obj.getString("link");
                    final String pos536 = obj.getString("key");
                    Log.d(TAG, "link:==" + link536);
                    String[] split = link536.split("/");
                    id = split[4];
                    String type = split[6];
                    HashMap<String, Object> parmas = new HashMap<>();
                    parmas.put("id", id);
                    parmas.put("type", type);
                    CheckHospiatlAlbumApi okgoHttp536 = new CheckHospiatlAlbumApi();
                    okgoHttp536.getCallBack(mActivity, parmas, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData s) {
                            // Only a response code of "1" opens the viewer. Any other code is
                            // ignored without a message.
                            if ("1".equals(s.code)) {
                                List<CaseFinalPic> casePic = JSONUtil.TransformHosPic(s.data);
                                intent.setClass(mActivity, HosImagShowActivity.class);
                                intent.putExtra("casefinaljson", (Serializable) casePic);
                                // The URL's key value is passed through as the starting position
                                // string.
                                intent.putExtra("pos", pos536);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "541": // 541	跳转到地图搜索医院
                    hosid = obj.getString("hosid");
                    intent.setClass(mActivity, MapHospitalWebActivity.class);
                    intent.putExtra("hosid", hosid);
                    mActivity.startActivity(intent);
                    break;
                case "543":  // 543	意见反馈
                    intent.setClass(mActivity, FeedbackActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "544":
                    // Opens the share board for the app download page with per-channel texts.
                    setShare544();
                    break;
                case "999": // 999	图文网页
                    // Pages opened this way always get "0" for both shareTitle and sharePic.
                    link = obj.getString("link");
                    intent.putExtra("url", link);
                    intent.putExtra("shareTitle", "0");
                    intent.putExtra("sharePic", "0");
                    intent.setClass(mActivity, SlidePicTitieWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "1000": // 1000	专题页
                    String url1000 = obj.getString("link");
                    // The topic title is percent-decoded; the link and id pass through as
                    // received.
                    title = URLDecoder.decode(obj.getString("title"), "utf-8");
                    String ztid1000 = obj.getString("id");
                    intent.putExtra("url", url1000);
                    intent.putExtra("title", title);
                    intent.putExtra("ztid", ztid1000);
                    intent.setClass(mActivity, ZhuanTiWebActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5801": // 5801	医生问答列表
                    link = obj.getString("link");
                    String url5801 = "https://sjapp.app.example/" + FinalConstant.VER + link;
                    intent.setClass(mActivity, DocQueListWebActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("link", url5801);
                    mActivity.startActivity(intent);
                    break;
                case "5902": // 5902	医美百科二级页面
                    link = obj.getString("link");
                    String url5902 = "https://sjapp.app.example/" + FinalConstant.VER + link;
                    name = URLDecoder.decode(obj.getString("name"), "utf-8");
                    intent.putExtra("url", url5902);
                    intent.putExtra("name", name);
                    intent.setClass(mActivity, BaikeTwoActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5903": // 5903	医美百科四级页面
                    link = obj.getString("link");
                    String url5903 = "https://sjapp.app.example/" + FinalConstant.VER + link;
                    name = URLDecoder.decode(obj.getString("name"), "utf-8");
                    id = obj.getString("id");
                    String shareurl = obj.getString("shareurl");
                    String sharetitle = URLDecoder.decode(obj.getString("sharetitle"), "utf-8");
                    intent.putExtra("name", name);
                    intent.putExtra("url", url5903);
                    intent.putExtra("id", id);
                    intent.putExtra("shareurl", shareurl);
                    intent.putExtra("sharetitle", sharetitle);
                    intent.setClass(mActivity, BaikeFourActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5921": // 5921	代金劵使用说明
                    link = obj.getString("link");
                    title = "代金劵使用说明";
                    link = "https://sjapp.app.example/" + FinalConstant.VER + link;
                    intent.setClass(mActivity, BBsBaikeH5Activity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("name", title);
                    mActivity.startActivity(intent);
                    break;
                case "5961":// 5961	跳转到百科搜索
                    intent.setClass(mActivity, SearchBaikeActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "5983":  // 去登陆
                    // The id is read before the login check. A bound user jumps using the context
                    // stored by setParameter5983. A guest sees a login prompt dialog rather than
                    // being sent straight to login.
                    String kid = obj.getString("id");
                    if (Utils.isLogin()) {
                        if (Utils.isBind()) {
                            pageJumpManager.jumpToDirectWebView(kid, ztid5983, objType5983, title5983, "", img5983, url);
                        } else {
                            Intent it = new Intent(mActivity, BindingPhoneActivity.class);
                            mActivity.startActivity(it);
                        }
                    } else {
                        showDialogExitEdit5983();
                    }

                    break;
                case "5992":   // 5992	四级跳转特惠项目
                    // Renames the URL's keys (one_id, one_title and so on) to the names the
                    // project detail page takes (oneid, onetitle and so on). The titles are
                    // percent-decoded, and medthod is fixed at "0".
                    Map<String, String> projectDetailMap5992 = new ArrayMap<>();
                    // 首先设置各级对应的ID以及title
                    String one_id5992 = obj.getString("one_id");
                    String one_title5992 = URLDecoder.decode(obj.getString("one_title"), "utf-8");
                    String two_id5992 = obj.getString("two_id");
                    String two_title5992 = URLDecoder.decode(obj.getString("two_title"), "utf-8");
                    String three_id5992 = obj.getString("three_id");
                    String three_title5992 = URLDecoder.decode(obj.getString("three_title"), "utf-8");

                    projectDetailMap5992.put("oneid", one_id5992);
                    projectDetailMap5992.put("onetitle", one_title5992);
                    projectDetailMap5992.put("twoid", two_id5992);
                    projectDetailMap5992.put("twotitle", two_title5992);
                    projectDetailMap5992.put("threeid", three_id5992);
                    projectDetailMap5992.put("threetitle", three_title5992);
                    projectDetailMap5992.put("medthod", "0");

                    pageJumpManager.jumpToProjectDetailActivity550(projectDetailMap5992);
                    break;
                case "6011": //  6011	返现详情跳转
                    String id6011 = obj.getString("id");
                    // The popup is built only after the cash-back detail comes back from the
                    // server.
                    getFanxianData6011(id6011);
                    break;
                case "6014":  // 6014	跳转写日记
                    String id6014 = obj.getString("id");
                    String sharetime6014 = obj.getString("sharetime");
                    String before_max_day6014 = obj.getString("before_max_day");

                    // Apart from the note id, share time and before_max_day, every field is either
                    // empty or a fixed flag. Request code 111 lets the host's onActivityResult
                    // recognise the return.
                    HashMap<String, String> mMap = new HashMap<>();
                    mMap.put("cateid", "1090");
                    mMap.put("userid", "");
                    mMap.put("hosid", "");
                    mMap.put("hosname", "");
                    mMap.put("docname", "");
                    mMap.put("fee", "");
                    mMap.put("taoid", "");
                    mMap.put("server_id", "");
                    mMap.put("sharetime", sharetime6014);
                    mMap.put("type", "3");
                    mMap.put("noteid", id6014);
                    mMap.put("notetitle", "");
                    mMap.put("addtype", "2");
                    mMap.put("beforemaxday", before_max_day6014);
                    mMap.put("consumer_certificate", "0");
                    pageJumpManager.jumpToWriteNoteActivity(111, mMap);
                    break;
                case "6015":   // 6015	跳转到浏览相册
                    final String id6015 = obj.getString("id");
                    String flag6015 = obj.getString("flag");

                    Map<String, Object> maps = new HashMap<>();
                    maps.put("id", id6015);
                    maps.put("flag", flag6015);
                    CheckPhotoApi checkPhotoApi = new CheckPhotoApi();
                    // Unlike 536, the callback gets the raw string and opens the viewer without
                    // checking a response code.
                    checkPhotoApi.getCallBack(mActivity, maps, new BaseCallBackListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            List<CaseFinalPic> casePic = JSONUtil.TransformHosPic(s);
                            intent.setClass(mActivity, HosImagShowActivity.class);
                            intent.putExtra("casefinaljson", (Serializable) casePic);
                            mActivity.startActivity(intent);
                        }
                    });
                    break;
                case "6022": // 6022	领取代金卷
                    // is_fresher and alert are read before the login check. The voucher id is read
                    // only once the user is known to be bound.
                    final String is_fresher = obj.getString("is_fresher");
                    final String alert = obj.getString("alert");
                    if (Utils.isLogin()) {
                        if (Utils.isBind()) {
                            final String _id = obj.getString("id");
                            daijinjuanLingqu6022(_id, is_fresher, alert);
                        } else {
                            Intent it = new Intent(mActivity, BindingPhoneActivity.class);
                            mActivity.startActivity(it);
                        }
                    } else {
                        ActivitySkipUtil.skipAnotherActivity(mActivity, LoginActivity605.class, new HashMap<String, Object>());
                    }

                    break;
                case "6061": // 6061	直播
                    // The token is loaded from Cfg. A logged-in user with an empty token leads to
                    // no action.
                    final String fake_token6061 = Cfg.loadStr(mActivity, "hj_token", "");
                    if (Utils.isLogin()) {
                        if (!TextUtils.isEmpty(fake_token6061)) {
                            final String relatedId6061 = obj.getString("relateid");
                            final String type6061 = obj.getString("flag");
                            // flag must be an integer string. Otherwise Integer.parseInt throws
                            // NumberFormatException, which the outer catch logs.
                            Bundle bundle = new Bundle();
                            //直播类型
                            bundle.putInt("type", Integer.parseInt(type6061));
                            //数据库用户id
                            bundle.putString("sn", "");
                            //直播间id
                            bundle.putString("liveId", relatedId6061);
                            //回放id
                            bundle.putString("replayId", relatedId6061);
                            //直播间背景图
                            bundle.putString("background", "");
                            bundle.putString("channel", "");
                            bundle.putString("usign", "");
                        }
                    } else {
                        ActivitySkipUtil.skipAnotherActivity(mActivity, LoginActivity605.class, new HashMap<String, Object>());
                    }
                    break;
                case "6080": // 6080	生成保单
                    String taoid6080 = obj.getString("tao_id");
                    // The popup loads the fixed insurance address with tao_id as its only
                    // parameter and is centred on contentLy.
                    String urlss6080 = FinalConstant.TAO_BAOXIAN;
                    HashMap<String, Object> urlMap6080 = new HashMap<>();
                    urlMap6080.put("tao_id", taoid6080);
                    BaoxianPopWindow baoxianPop6080 = new BaoxianPopWindow(mActivity, urlss6080, urlMap6080);
                    baoxianPop6080.showAtLocation(contentLy, Gravity.CENTER, 0, 0);
                    break;
                case "6091": // 6091	跳转到首页
                    // Same steps as 447: select tab 1, start the main screen and finish the host.
                    MainTableActivity.mainBottomBar.setCheckedPos(1);
                    intent.setClass(mActivity, MainTableActivity.class);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                case "6101": // 6101	第三方签到
                    link = obj.getString("link");
                    title = URLDecoder.decode(obj.getString("title"), "utf-8");
                    // Appends the user id as extra path segments, so the link must end with "/".
                    // With uid 42, ".../sign/" becomes ".../sign/uid/42/".
                    link = link + "uid/" + Utils.getUid() + "/";
                    intent.setClass(mActivity, WebUrlTitleActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", title);
                    mActivity.startActivity(intent);
                    break;
                case "6103": // 6103	选择发帖
                    // Opens the post-type chooser with category "0".
                    intent.putExtra("cateid", "0");
                    intent.setClass(mActivity, SelectSendPostsActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case "6120": // 6120	进入收款信息
                    // Fetches the user's payout details from the server before opening the form.
                    getUserInfo6120();
                    break;
                case "6135": // 6135	修改手机号
                    String flag6135 = obj.getString("flag");
                    intent.putExtra("type", "1");
                    intent.putExtra("flag", flag6135);
                    intent.setClass(mActivity, ModifyMyDataActivity.class);
                    // Request code 888 identifies this result in the host's onActivityResult. The
                    // other result codes are 105 for 6491, 100 for 6492, 33 for 6120 and 10 for
                    // the refund confirmation.
                    mActivity.startActivityForResult(intent, 888);
                    break;
                case "6152": // 6152	客服页面
                    String title6152 = URLDecoder.decode(obj.getString("title"), "utf-8");
                    String link6152 = obj.getString("link");

                    intent.setClass(mActivity, OnlineKefuWebActivity.class);
                    intent.putExtra("link", link6152);
                    intent.putExtra("title", title6152);
                    mActivity.startActivity(intent);
                    break;
                case "6180": // 6180	跳转到我的订单
                    intent.setClass(mActivity, MyOrdersActivity.class);
                    intent.putExtra("type", "1");
                    mActivity.startActivity(intent);
                    break;
                case "6310":  //6310	关闭弹框
                    mActivity.finish();
                    break;
                case "6311": //6311	头条项目相册选择页面一张图片，跳转到相册选择页面可选择一张图
                    // The selector arguments are handed to PageJumpManager unchanged.
                    pageJumpManager.jumpToImagesSelectorActivity(1, 9, 50000, true, null);
                    break;
                case "6312": //6312    回到主页面
                    // background is only logged; the launch below does not depend on it.
                    boolean background = Utils.isBackground(mActivity.getApplicationContext());
                    Log.e(TAG, "background == " + background);
                    Intent it6 = new Intent();
                    it6.setClass(mActivity.getApplicationContext(), MainTableActivity.class);
                    it6.putExtra("acquiescencePage", 0);
                    it6.putExtra("type", 1);
                    // The launch comes from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK first removes the activities in that
                    // task, so the existing stack is replaced by MainTableActivity on page 0.
                    it6.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.getApplicationContext().startActivity(it6);
                    break;
                case "6342": // 6342	到提问详情
                    String question_id6342 = obj.getString("question_id");
                    // The question URL is a fixed path under the versioned base; the question id
                    // is passed separately.
                    String url6342 = "https://sjapp.app.example/" + FinalConstant.VER + "/taoask/info/";
                    pageJumpManager.jumpToQuestionDetailsActivity(url6342, "0", question_id6342);
                    break;
                case "6344": // 6344	到提问淘整形
                    String img6344 = obj.getString("img");
                    String tao_id6344 = obj.getString("tao_id");
                    String title6344 = URLDecoder.decode(obj.getString("title"), "utf-8");
                    String price6344 = obj.getString("price");
                    String price_x6344 = obj.getString("price_x");

                    pageJumpManager.jumpToQuestionsActivity(tao_id6344, img6344, title6344, price6344, price_x6344);
                    break;
                case "6351": // 6351	nav专属遮罩页跳转
                    String couponsId6351 = obj.getString("coupons_id");
                    Intent intent6351 = new Intent(mActivity, TaolistActivity.class);
                    intent6351.putExtra("coupons_id", couponsId6351);
                    mActivity.startActivity(intent6351);
                    break;
                case "6352": // 6352	微信小程序分享
                    HashMap<String, String> hashMap = new HashMap<>();
                    // title and description are percent-decoded. webpageUrl, path, thumbImage and
                    // userName are passed as received.
                    hashMap.put("title", URLDecoder.decode(obj.getString("title"), "utf-8"));
                    hashMap.put("description", URLDecoder.decode(obj.getString("description"), "utf-8"));
                    hashMap.put("webpageUrl", obj.getString("webpageUrl"));
                    hashMap.put("path", obj.getString("path"));
                    hashMap.put("thumbImage", obj.getString("thumbImage"));
                    hashMap.put("userName", obj.getString("userName"));
                    setShare6352(hashMap);
                    break;
                case "6354": // 6354	拼团条跳转到规则
                    isRsa = "1";
                    intent.setClass(mActivity, WebUrlTitleActivity.class);
                    intent.putExtra("link", "/tao/grouprule/");
                    intent.putExtra("title", "拼团规则");
                    intent.putExtra("isRsa", isRsa);
                    mActivity.startActivity(intent);
                    break;
                case "6355": // 6355	拼团项目详情页面
                    String groupId6355 = obj.getString("group_id");
                    Intent intent1 = new Intent(mActivity, SpeltActivity.class);
                    intent1.putExtra("group_id", groupId6355);
                    intent1.putExtra("type", "1");
                    mActivity.startActivity(intent1);

                    break;
                case "6361": // 6361	朋友圈分享
                    // Renames the keys to the tencent* names that setShare6361 reads. A
                    // LinkedHashMap is accepted there because it extends HashMap. callback_url is
                    // kept apart and is posted only after a successful share.
                    String callback_url6361 = obj.getString("callback_url");
                    String link6361 = obj.getString("link");
                    String title6361 = URLDecoder.decode(obj.getString("title"), "utf-8");
                    String content6361 = URLDecoder.decode(obj.getString("content"), "utf-8");
                    String shareimg6361 = URLDecoder.decode(obj.getString("shareimg"), "utf-8");
                    LinkedHashMap<String, String> shareParame = new LinkedHashMap<>();
                    shareParame.put("tencentUrl", link6361);
                    shareParame.put("tencentTitle", title6361);
                    shareParame.put("tencentText", content6361);
                    shareParame.put("shareImgUrl", shareimg6361);
                    setShare6361(callback_url6361, shareParame);
                    break;
                case "6460":  //  6460	跳转钱包页
                    mActivity.startActivity(new Intent(mActivity.getApplicationContext(), YuemeiWalletActitivy.class));
                    break;
                case "6491":  // 6491	跳转开通plus会员页面
                    link = obj.getString("link");
                    Intent intent6491 = new Intent(mActivity, PlusVipJumpActivity.class);
                    intent6491.putExtra("link", link);
                    mActivity.startActivityForResult(intent6491, 105);
                    break;
                case "6492":  // 6492	跳转添加编辑地址
                    String flag6492 = obj.getString("flag");
                    String address_id6492 = obj.getString("address_id");
                    Intent intent6492 = new Intent(mActivity, NewAddressActivity.class);
                    intent6492.putExtra("flag", flag6492);
                    intent6492.putExtra("address_id", address_id6492);
                    mActivity.startActivityForResult(intent6492, 100);
                    break;
                case "6494":  // 6494	跳转到我的代金券
                    Intent intent6494 = new Intent(mActivity, MyDaijinjuanActivity.class);
                    intent6494.putExtra("link", "");
                    mActivity.startActivity(intent6494);
                    break;
                case "6495":  // 6495	跳转钱包明细2
                    String flag6495 = obj.getString("flag");
                    String source6495 = obj.getString("source");
                    Intent intent6495 = new Intent(mActivity, WalletMingxiActivity.class);
                    intent6495.putExtra("jump_type", "5");
                    intent6495.putExtra("title", "钱包明细");
                    intent6495.putExtra("flag", flag6495);
                    intent6495.putExtra("source", source6495);
                    mActivity.startActivity(intent6495);
                    break;
                case "6496":  // 6496	续费会员跳转开通页面
                    Log.e("huiyuanxufei", "33333");
                    String flag6496 = obj.getString("flag");
                    Intent intent6496 = new Intent(mActivity, OpeningMemberActivity.class);
                    intent6496.putExtra("flag", flag6496);
                    mActivity.startActivity(intent6496);
                    break;
                case "6497":  // 6497	回流页，带分类
                    String kind6497 = obj.getString("kind");

                    // The single kind is wrapped in a list for putStringArrayListExtra. All three
                    // category levels are "0" with the same padded title.
                    ArrayList<String> kindStr = new ArrayList<>();
                    kindStr.add(kind6497);

                    Intent intent6497 = new Intent(mActivity, ProjectDetailActivity638.class);
                    intent6497.putExtra("oneid", "0");
                    intent6497.putExtra("onetitle", " 全部项目");
                    intent6497.putExtra("twoid", "0");
                    intent6497.putExtra("twotitle", " 全部项目");
                    intent6497.putExtra("threeid", "0");
                    intent6497.putExtra("threetitle", " 全部项目");
                    intent6497.putExtra("medthod", "0");
                    intent6497.putStringArrayListExtra("kindStr", kindStr);
                    mActivity.startActivity(intent6497);
                    break;
                case "6498": // 6498	领券中心
                    Intent intent2 = new Intent(mActivity, WalletMingxiActivity.class);
                    // WalletMingxiActivity serves both the coupon centre (jump_type "4") and
                    // wallet details (jump_type "5", type 6495).
                    intent2.putExtra("jump_type", "4");
                    intent2.putExtra("title", "领券中心");
                    mActivity.startActivity(intent2);
                    break;
                case "6499": // 6499	积分商城
                    toJifen6499();
                    break;
                case "64995":  // 64995	plush分享给好友
                    // sharejson is percent-decoded before JSONUtil parses it into
                    // VipSharejsonData.
                    final String sharejson64995 = URLDecoder.decode(obj.getString("sharejson"), "utf-8");
                    Log.e(TAG, "sharejson64995 === " + sharejson64995);
                    VipSharejsonData vipSharejsonData = JSONUtil.TransformSingleBean(sharejson64995, VipSharejsonData.class);
                    Intent intent64995 = new Intent(mActivity, PlusVipShareActivity.class);
                    intent64995.putExtra("data", vipSharejsonData);
                    mActivity.startActivity(intent64995);
                    break;
                default:
                    // Unknown types reach the fallback callback with the original, unparsed URL.
                    if (webViewClientCallback != null) {
                        webViewClientCallback.otherJump(urlStr);
                    }
                    break;
            }
        } catch (Exception e) {
            // Every failure in a case ends here: it is logged and printed, never rethrown, and the
            // user sees no message.
            Log.e(TAG, "e == " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Confirmation before paying for a group order. Cancel only closes the dialog.
     */
    void showDialogSpell444(JSONObject obj) {
        final EditExitDialog editDialog = new EditExitDialog(mActivity, R.style.mystyle, R.layout.dialog_dianhuazixun);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();


        TextView titleTv88 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv88.setText("您已参加该团，订单尚未支付，现在去支付？");

        Button cancelBt88 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        Button cancelBt99 = editDialog.findViewById(R.id.confirm_btn1_edit);
        cancelBt99.setText("去支付");
        cancelBt99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs from a click, outside showWebDetail's try block, so this catch is what
                // stops a missing key or a bad escape from escaping the listener.
                try {
                    orderPayment(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取用户信息  -----------
     */
    public void getUserInfo6120() {
        // Loads the profile by uid and opens the payout form prefilled with the Alipay account and
        // real name. A null response opens nothing, and the form's result comes back under request
        // code 33.
        BBsDetailUserInfoApi mBBsDetailApi = new BBsDetailUserInfoApi();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", Utils.getUid());
        mBBsDetailApi.getCallBack(mActivity, maps, new BaseCallBackListener<UserData>() {

            @Override
            public void onSuccess(UserData userData) {
                if (userData != null) {
                    String aliPayNum = userData.getAlipay();
                    String relName = userData.getReal_name();
                    intent.putExtra("alipay", aliPayNum);
                    intent.putExtra("real_name", relName);
                    intent.setClass(mActivity, ShoukuanMessageActivity.class);
                    mActivity.startActivityForResult(intent, 33);
                }
            }
        });

    }

    /**
     * Reads all eleven keys before writing anything, so a missing key throws JSONException before
     * Cfg is touched. It then saves nine values to Cfg and sends fourteen entries to the order
     * method page. sku_type "1", type "2" and weikuan "0" are fixed values.
     */
    private void orderPayment(JSONObject obj) throws JSONException, UnsupportedEncodingException {

        String order_id444 = obj.getString("order_id");
        String tao_id444 = obj.getString("tao_id");
        String taoname444 = URLDecoder.decode(obj.getString("taoname"), "utf-8");
        String discountprice444 = obj.getString("discountprice");// 现价
        String serviceid444 = obj.getString("server_id");
        String order_time444 = obj.getString("order_time");
        String is_repayment444 = obj.getString("is_repayment");// 0 不可以分期 1可以分期
        String is_repayment_mimo444 = obj.getString("is_repayment_mimo");//是否支持贷款分期  0不支持 1支持
        String number444 = obj.getString("number");// 份数
        String isGroup444 = obj.getString("is_group");
        String groupId444 = obj.getString("group_id");

        // These Cfg writes persist even if the order method page is never completed.
        Cfg.saveStr(mActivity, "server_id", serviceid444);
        Cfg.saveStr(mActivity, "order_id", order_id444);
        Cfg.saveStr(mActivity, "taotitle", taoname444);
        Cfg.saveStr(mActivity, "price", discountprice444);
        Cfg.saveStr(mActivity, "taoid", tao_id444);
        Cfg.saveStr(mActivity, "sku_type", "1");
        Cfg.saveStr(mActivity, "is_repayment", is_repayment444);
        Cfg.saveStr(mActivity, "is_repayment_mimo", is_repayment_mimo444);
        Cfg.saveStr(mActivity, "weikuan", "0");

        HashMap<String, String> mMap1 = new HashMap<>();
        mMap1.put("price", discountprice444);
        mMap1.put("tao_title", taoname444);
        mMap1.put("server_id", serviceid444);
        mMap1.put("order_id", order_id444);
        mMap1.put("taoid", tao_id444);
        mMap1.put("order_time", order_time444);
        mMap1.put("type", "2");
        mMap1.put("sku_type", "1");
        mMap1.put("is_repayment", is_repayment444);
        mMap1.put("is_repayment_mimo", is_repayment_mimo444);
        mMap1.put("weikuan", "0");
        mMap1.put("number", number444);
        mMap1.put("is_group", isGroup444);
        mMap1.put("group_id", groupId444);
        pageJumpManager.jumpToOrderMethodActivity594(mMap1);
    }

    /**
     * 朋友圈分享
     */
    public void setShare6361(final String callback_url, HashMap<String, String> hashMap) {
        // Stops with a toast unless WeChat is installed. The listener is created first because its
        // result handler is attached after share() is called. The card description repeats the
        // title, and the share text comes from tencentText.
        final MyUMShareListener myUMShareListener = new MyUMShareListener(mActivity);
        boolean installWeiXin = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
        if (!installWeiXin) {
            MyToast toast = MyToast.makeTextToast2(mActivity, "请先安装微信", 1000);
            toast.show();
            return;
        }
        UMWeb shareWeb = new UMWeb(hashMap.get("tencentUrl"));
        shareWeb.setTitle(hashMap.get("tencentTitle"));
        shareWeb.setThumb(new UMImage(mActivity, hashMap.get("shareImgUrl")));
        shareWeb.setDescription(hashMap.get("tencentTitle"));

        new ShareAction(mActivity)
                .withText(hashMap.get("tencentText"))
                .withMedia(shareWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(myUMShareListener)
                .share();
        // On success: show a toast, reload the page if a hook is set, then post to callback_url
        // unless it is the empty string.
        myUMShareListener.setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {

            @Override
            public void onShareResultClick(SHARE_MEDIA platform) {
                MyToast toast = MyToast.makeTextToast2(mActivity, "分享成功啦", 1000);
                toast.show();

                if (null != baseWebViewReload) {
                    baseWebViewReload.reload();
                }
                if (!"".equals(callback_url)) {
                    // The cookie for the user host is set before the POST, and the response body
                    // is only logged.
                    CookieConfig.getInstance().setCookie("https", "user.app.example");
                    OkGo.post(callback_url).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            com.umeng.socialize.utils.Log.d(TAG, "s------------>" + s);
                        }
                    });
                }
            }

            @Override
            public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                MyToast toast = MyToast.makeTextToast2(mActivity, "分享失败啦", 1000);
                toast.show();
            }
        });
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    private void phoneCall(String tel) {
        // The current hour is read only for the log.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。

        final int hour = t.hour; // 0-23
        Log.e(TAG, "hour === " + hour);
        ViewInject.toast("正在拨打中·····");
        // ACTION_DIAL opens the dialer with the number filled in. If the activity cannot be
        // started, for example when no dialer exists, the exception is logged.
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        try {
            mActivity.startActivity(it);
        } catch (Exception e1) {
            Log.e(TAG, "e === " + e1.toString());
            e1.printStackTrace();
        }
    }

    /**
     * Sends the uid under both uid and id. If the full name or mobile is empty, the user goes to
     * the profile form with tiaozhuan "7". A complete profile opens the note prompt only when uid
     * is non-empty and setView has supplied an anchor; otherwise it opens the login page.
     */
    private void getUserData(String uid) {
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("uid", uid);
        keyValues.put("id", uid);
        BBsDetailUserInfoApi mUserDataApi432 = new BBsDetailUserInfoApi();
        mUserDataApi432.getCallBack(mActivity, keyValues, new BaseCallBackListener<UserData>() {
            @Override
            public void onSuccess(UserData userData) {
                String full_name = userData.getFull_name();
                String mobile = userData.getMobile();
                if (TextUtils.isEmpty(full_name) || TextUtils.isEmpty(mobile)) {
                    Intent intent = new Intent(mActivity, PostingMessageActivity.class);
                    intent.putExtra("tiaozhuan", "7");
                    mActivity.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(uid) && null != contentLy) {
                        WriteNoteManager.getInstance(mActivity).ifAlert(contentLy, null);
                    } else {
                        ActivitySkipUtil.skipAnotherActivity(mActivity, LoginActivity605.class, new HashMap<String, Object>());
                    }
                }
            }
        });
    }

    /**
     * 微信小程序分享
     */
    private void setShare6352(HashMap<String, String> hashMap) {
        // Shares a WeChat mini program card after the same install check as 6361. Result toasts
        // come from shareListener.
        boolean installWeiXin = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
        if (!installWeiXin) {
            ViewInject.toast("请先安装微信");
            return;
        }

        final UMMin umMin = new UMMin(hashMap.get("webpageUrl"));
        umMin.setThumb(new UMImage(mActivity, hashMap.get("thumbImage")));
        umMin.setTitle(hashMap.get("title"));
        umMin.setDescription(hashMap.get("description"));
        umMin.setPath(hashMap.get("path"));
        //微信小程序g端原始ID
        umMin.setUserName(hashMap.get("userName"));
        new ShareAction(mActivity).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    /**
     * Result listener for the mini program share. Start and cancel do nothing, and the error toast
     * appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 提交随机码
     */
    public void sumitHttpCode5451(String flag) {
        // Submits the flag and reacts to the reward strings. If integral and experience are both
        // non-"0", a combined toast is shown. Integral alone shows a two-second toast and finishes
        // the host after one second. Experience alone shows its own toast. If both are "0",
        // nothing is shown, and a null body gives a request error toast.
        SumitHttpAip sumitHttpAip = new SumitHttpAip();
        Map<String, Object> maps = new HashMap<>();
        maps.put("flag", flag);
        sumitHttpAip.getCallBack(mActivity, maps, new BaseCallBackListener<JFJY1Data>() {
            @Override
            public void onSuccess(JFJY1Data jfjyData) {
                if (null != jfjyData) {
                    String jifenNu = jfjyData.getIntegral();
                    String jyNu = jfjyData.getExperience();
                    if (!jifenNu.equals("0") && !jyNu.equals("0")) {
                        MyToast toast = MyToast.makeTexttext4Toast(mActivity, jifenNu, jyNu, 1000);
                        toast.show();
                    } else if (!jifenNu.equals("0")) {
                        MyToast toast = MyToast.makeTexttext2Toast(mActivity, jifenNu, 2000);
                        toast.show();
                        // CountDownTimer(1000, 1000) fires onFinish once, after one second, while
                        // the two-second toast is still visible.
                        new CountDownTimer(1000, 1000) {

                            @Override
                            public void onTick(long sl) {

                            }

                            @Override
                            public void onFinish() {
                                mActivity.finish();
                            }
                        }.start();
                    } else if (!jyNu.equals("0")) {
                        MyToast toast = MyToast.makeTexttext3Toast(mActivity, jyNu, 1000);
                        toast.show();
                    }
                } else {
                    ViewInject.toast("请求错误");
                }
            }
        });
    }

    // 代金券领取
    void daijinjuanLingqu6022(String jusnid, final String is_fresher, final String alert) {
        // When alert is "1", the server message is shown as a toast whatever the code. Otherwise
        // code "1" opens the success dialog and any other code gives a toast. In every branch,
        // is_fresher "1" then reloads the page if a hook is set.
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", jusnid);
        DaiJinJuanApi mDaiJinJuanApi = new DaiJinJuanApi();
        mDaiJinJuanApi.getCallBack(mActivity, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData s) {
                Log.e(TAG, "s === " + s.toString());
                if ("1".equals(alert)) {
                    MyToast toast = MyToast.makeTextToast2(mActivity, s.message, 1000);
                    toast.show();
                } else if ("1".equals(s.code)) {
                    showDialogExitEdit1(s.message);
                } else {
                    MyToast.makeTextToast2(mActivity, s.message, 1000).show();
                }
                if ("1".equals(is_fresher)) {
                    if (baseWebViewReload != null)
                        baseWebViewReload.reload();
                }
            }
        });
    }

    /**
     * Success dialog for a claimed voucher. The left button is relabelled to open the voucher
     * list; the right one just closes.
     */
    void showDialogExitEdit1(String message) {
        final EditExitDialog editDialog = new EditExitDialog(mActivity, R.style.mystyle, R.layout.dialog_edit_exit2);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        TextView titleTv77 = editDialog.findViewById(R.id.dialog_exit_title_tv);
        titleTv77.setVisibility(View.VISIBLE);
        titleTv77.setText("领取成功！");
        TextView titleTv88 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv88.setText(message);
        // setHeight takes pixels, so the message area is 50 px tall at any screen density.
        titleTv88.setHeight(50);

        Button cancelBt88 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt88.setText("查看代金券");
        cancelBt88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MyDaijinjuanActivity.class);
                intent.putExtra("link", "");
                mActivity.startActivity(intent);
                editDialog.dismiss();
            }
        });
        Button trueBt1188 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt1188.setText("确认");
        trueBt1188.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    /**
     * 跳转到积分商城
     */
    public void toJifen6499() {
        // Requests an auto-login address with act "autologin" and parses data into DataUrl. It
        // then opens CreditActivity with that URL and fixed nav and title colours. A null response
        // does nothing, and a parse failure is only printed.
        Map<String, Object> maps = new HashMap<>();
        maps.put("act", "autologin");
        JiFenStroeApi jiFenStroeApi = new JiFenStroeApi();
        jiFenStroeApi.getCallBack(mActivity, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData != null) {
                    Log.d(TAG, "url===>" + serverData.code + "---" + serverData.data);
                    try {
                        DataUrl dataUrl = JSONUtil.TransformSingleBean(serverData.data, DataUrl.class);
                        String url = dataUrl.getUrl();
                        Intent intent = new Intent();
                        intent.setClass(mActivity, CreditActivity.class);
                        intent.putExtra("navColor", "#fafafa");
                        intent.putExtra("titleColor", "#636a76");
                        intent.putExtra("url", url);
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * 544| 分享APP下载页
     */
    public void setShare544() {
        // Each channel gets its own text: a general text, a Weibo text with emoticon tags and the
        // address inline, and a shorter SMS text.
        String shareContent = "小伙伴们，我发现了一款很棒的美容整形APP，双眼皮，隆鼻，隆胸十一项整形面面聚到，优惠尺度满意到cry，整形不满意，优颜先行赔付哦，安全感满格哒~，想变美的妹纸们不！要！错！过！ 点击打开APP下载页";
        String shareUrl = "http://m.app.example/app/download.html";

        String sinaText = "小伙伴们，我发现了一款很棒的美容整形APP[太开心]，双眼皮，隆鼻，隆胸十一项整形面面聚到，优惠尺度满意到cry，整形不满意，优颜先行赔付哦，安全感满格哒~，想变美的妹纸们不！要！错！过！[偷乐]APP下载地址：http://m.app.example/app/download.html（分享自@优颜整形APP）";
        String smsText = "我发现了一款很棒的美容整形APP，整形优惠满意到cry，整形不满意，优颜先行赔付哦，安全感满格哒，快去看看吧~ APP下载地址：http://m.app.example/app/download.html";

        // setShareContent feeds the board. The chained setters on its listener then give Weibo,
        // SMS and the tencent channels their own text and thumbnail.
        BaseShareView baseShareView = new BaseShareView(mActivity);
        baseShareView.setShareContent(shareContent)
                .ShareAction();
        baseShareView.getShareBoardlistener()
                .setSinaText(sinaText)
                .setSinaThumb(new UMImage(mActivity, R.drawable.app_share))
                .setSmsText(smsText)
                .setTencentUrl(shareUrl)
                .setTencentTitle(shareContent)
                .setTencentThumb(new UMImage(mActivity, R.drawable.app_share))
                .setTencentDescription(shareContent)
                .setTencentText(shareContent)
                .getUmShareListener()
                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {

                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        // An SMS share succeeds without a toast; every other platform shows one.
                        if (!platform.equals(SHARE_MEDIA.SMS)) {
                            Toast.makeText(mActivity, " 分享成功啦", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {

                    }
                });
    }

    /**
     * Refund confirmation. repayment_type "0" means a plain refund and any other value means
     * cancelling instalments; only the prompt text changes.
     */
    void showDialogExitEdit445(final String order_id, final String paytype, final String repayment_type) {
        final EditExitDialog editDialog = new EditExitDialog(mActivity, R.style.mystyle, R.layout.dialog_edit_moneyback);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        TextView titleTv22 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        if ("0".equals(repayment_type))
            titleTv22.setText("退款后，您可能无法再享受此优惠价格，确定要申请退款？");
        else
            titleTv22.setText("取消分期后，您将无法再享受此优惠价格，确定要取消分期？");

        Button cancelBt22 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        Button trueBt22 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops a rapid second tap, so one confirmation starts one
                // refund screen.
                if (Utils.isFastDoubleClick()) {
                    return;
                } else {
                    intent.setClass(mActivity, ApplyMoneyBackActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("paytype", paytype);
                    intent.putExtra("repayment_type", repayment_type);
                    mActivity.startActivityForResult(intent, 10);
                    editDialog.dismiss();
                }
            }
        });
    }

    /**
     * 未登录提示
     */
    private void showDialogExitEdit5983() {
        // Login prompt for 5983. Both buttons ignore rapid repeat taps, and confirm closes the
        // dialog before opening the login page.
        final EditExitDialog editDialog = new EditExitDialog(mActivity, R.style.mystyle, R.layout.dialog_edit_exit);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();


        TextView titleTv88 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv88.setText("亲，您还没有登录哦~");

        Button cancelBt = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setText("取消");
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                } else {
                    editDialog.dismiss();
                }
            }
        });

        Button trueBt11 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt11.setText("马上登录");
        trueBt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                } else {
                    editDialog.dismiss();
                    Intent it550 = new Intent();
                    it550.setClass(mActivity, LoginActivity605.class);
                    mActivity.startActivity(it550);
                }
            }
        });
    }

    /**
     * Each overload writes the 5983 context. This one leaves url as it was; only the five-argument
     * form sets it.
     */
    public void setParameter5983(String ztid5983, String objType5983, String title, String img) {
        this.ztid5983 = ztid5983;
        this.objType5983 = objType5983;
        this.title5983 = title;
        this.img5983 = img;
    }

    /**
     * Leaves title, image and url unchanged, so earlier values stay in effect.
     */
    public void setParameter5983(String ztid5983, String objType5983) {
        this.ztid5983 = ztid5983;
        this.objType5983 = objType5983;
    }

    public void setParameter5983(String ztid5983, String objType5983, String title, String img, String url) {
        this.ztid5983 = ztid5983;
        this.objType5983 = objType5983;
        this.title5983 = title;
        this.img5983 = img;
        this.url = url;
    }

    // 返现详情跳转
    void getFanxianData6011(String id) {
        // The response is used only to construct FanxianPopupWindows with the host and contentLy.
        FanXianApi mFanXianApi = new FanXianApi();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        mFanXianApi.getCallBack(mActivity, maps, new BaseCallBackListener<CashBackD>() {

            @Override
            public void onSuccess(CashBackD cashBack) {
                new FanxianPopupWindows(mActivity, contentLy, cashBack);
            }

        });
    }

    /**
     * Anchor for popups and the note prompt. Set it before dispatching URLs that show one.
     */
    public void setView(View view) {
        this.contentLy = view;
    }

    /**
     * Fallback for types the switch does not match; it may stay null.
     */
    public void setBaseWebViewClientCallback(BaseWebViewClientCallback baseWebViewClientCallback) {
        this.webViewClientCallback = baseWebViewClientCallback;
    }

    /**
     * Reload hook used after a moments share and after fresher voucher claims.
     */
    public void setBaseWebViewReload(BaseWebViewReload baseWebViewReload) {
        this.baseWebViewReload = baseWebViewReload;
    }
}
