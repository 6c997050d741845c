/*
 * Shows one order's pages in a WebView built at runtime, starting with the detail page for the
 * "order_id" extra and switching to a tracking page through two tabs. Every link the page tries to
 * open is intercepted. Links starting with "type" are parsed into a JSON object and dispatched on
 * its type code to other screens, dialogs or popups, "tel" links open the dialer, and the rest go
 * to WebUrlTypeUtil. On create, asynchronous posts fill the fields is_rongyun, hos_userid,
 * groupRIMdata and groupRIMdata1, which the consult button and some link types read later. A
 * phone-binding popup with an SMS code and a countdown is shown when private chat needs a saved
 * phone number, and the page reloads on every resume and after the refund screen returns data.
 */
package com.oblanex.activity;

import com.module.commonview.activity.TaoDetailActivity591;
import com.module.my.controller.activity.LoginActivity605;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.home.view.LoadingProgress;
import com.module.other.activity.ApplyMoneyBackActivity;
import com.module.commonview.activity.MapHospitalWebActivity;
import com.module.other.netWork.netWork.HostSetting;

import com.module.commonview.activity.BBsDetailActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.GroupRongIM;
import com.oblanex.entity.GroupRongIMData;
import com.oblanex.entity.ISRONGIM;
import com.oblanex.entity.ISRONGIMData;
import com.oblanex.entity.LoginData;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.entity.UserData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.MCIMManager;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.BaoxianPopWindow;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyElasticScrollView;
import com.oblanex.view.NoteTipsPopWindow;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.Calendar;

import mirko.android.datetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

/**
 * Views bound with click = true can reach widgetClick, which acts only on the back button, the two
 * tabs and the consult button; the other clickable bindings fall through its switch.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Assigned by sendEMS after a code request succeeds and cancelled in onDestroy, so no tick
     * updates the popup's views after the activity is destroyed.
     */
    private CountDownTimer mCountDownTimer;

    @BindView(id = R.id.all_content_ly, click = false)
    private LinearLayout conetnLy;
    @BindView(id = R.id.wan_beautifu_linearlayout4, click = true)
    private LinearLayout contentWeb;
    @BindView(id = R.id.wan_beautifu_web_det_scrollview4, click = true)
    private MyElasticScrollView scollwebView;

    @BindView(id = R.id.wan_beautiful_web_back, click = true)
    private RelativeLayout back;

    @BindView(id = R.id.order_detail_rly, click = true)
    private RelativeLayout order_detail_Rly;
    @BindView(id = R.id.order_detail_tv, click = false)
    private TextView order_detail_tv;
    @BindView(id = R.id.order_detail_line, click = false)
    private View order_detail_line;
    @BindView(id = R.id.order_zhuizong_rly, click = true)
    private RelativeLayout order_zhuiz_Rly;
    @BindView(id = R.id.order_zhuizong_tv, click = false)
    private TextView order_zhuiz_tv;
    @BindView(id = R.id.order_zhuizong_line, click = false)
    private View order_zhuiz_line;

    @BindView(id = R.id.oder_time_next, click = true)
    private RelativeLayout next;

    private final String TAG = "OrderDetailActivity";

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_order_detail);
    }

    /**
     * Created in initWebview rather than taken from the layout, so it is null until then;
     * webReload checks for that, but LodUrl1 does not.
     */
    private WebView docDetWeb;

    /**
     * Read from the launching intent; if the extra is absent this is null, and the string
     * concatenations below then insert the text "null" into the URLs.
     */
    private String order_id;

    private Context mContex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set first, because the Cfg reads, the requests' callbacks, the dialogs and the
        // popups below all use this context.
        mContex = this;

        // Empty when no user id is saved; widgetClick reads it again before the chat branches,
        // while sendEMS, initCode1 and changeTime use whatever value it holds at the time.
        uid = Cfg.loadStr(mContex, "id", "");

        Intent it = getIntent();
        order_id = it.getStringExtra("order_id");

        // Both calls only start requests; their results arrive later on callbacks, so the chat
        // fields they fill stay null until then.
        initKefu();
        initGroupRongIM1();
        // Hands the container that will hold the WebView to the elastic scroll view before
        // initWebview adds the WebView to it.
        scollwebView.GetLinearLayout(contentWeb);
        // 加载webview界面显示数据
        initWebview();
        LodUrl1("https://app.example/V617/user/orderdetail/device/android/market/baidu_market/order_id/"
                + order_id + "/" + Utils.getTokenStr());
        // 绑定手机号弹窗
        zixunPop = new phonePopupWindows(mContex, conetnLy);
        // A pull-to-refresh reloads the page; onPageFinished later calls OnReceiveData, which ends
        // the refresh state.
        scollwebView.setonRefreshListener(new MyElasticScrollView.OnRefreshListener1() {
            @Override
            public void onRefresh() {
                webReload();
            }
        });

        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        // A swipe finishes the activity directly, so it skips the slide-out animation that
        // onBackPressed applies.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() has begun finishing the activity, so the exit uses the
        // slide-right animation instead of the default one.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * A single loading dialog shared by startLoading and stopLoading; it is created lazily on
     * first use.
     */
    public Dialog dialog = null;

    /**
     * Creates the dialog once but shows it only off Wi-Fi; on Wi-Fi nothing is shown, and
     * stopLoading's dismiss on a dialog that is not showing has no visible effect.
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

    /**
     * Null until initKefu succeeds; widgetClick writes its comparisons as "1".equals(is_rongyun),
     * so a null value matches no branch and the tap does nothing.
     */
    private String is_rongyun;
    private String hos_userid;

    /**
     * Posts order_id with flag "1". Only when the reply's code is "1" does it store the routing
     * type and the hospital user id, then request that user's group data (only if a user id is
     * saved) and the user's nickname (only for type "2"). For any other code, or when parsing
     * throws, both fields keep their previous values.
     */
    void initKefu() {
        KJStringParams params = new KJStringParams();
        params.put("order_id", order_id);
        params.put("flag", "1");
        KJHttp kjh = new KJHttp();
        kjh.post("https://app.example/V617/service/kefu/device/android/market/baidu_market/"
                + Utils.getTokenStr(), params, new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                if (json != null && JSONUtil.resolveJson(json, "code").equals("1")) {
                    try {
                        ISRONGIM isr = new ISRONGIM();
                        isr = JSONUtil.TransformSingleBean(json, ISRONGIM.class);
                        ISRONGIMData isrongim = new ISRONGIMData();
                        isrongim = isr.getData();
                        is_rongyun = isrongim.getIs_rongyun();
                        hos_userid = isrongim.getHos_userid();
                        // 1==在线客服 2==融云私聊 3==融云群聊
                        String uid = Cfg.loadStr(mContex, "id", "");
                        if (uid.length() > 0) {
                            initGroupRongIM(hos_userid);
                        }
                        // If the reply had no is_rongyun, this equals throws; the catch below
                        // prints the error, and the nickname request is skipped.
                        if (is_rongyun.equals("2")) {
                            getUserInfoLogin(hos_userid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * groupRIMdata is fetched for the hospital user (duid = hos_userid) and used by the consult
     * button's type "3" branch; groupRIMdata1 is fetched with duid "0" and flag "1" and used by
     * link type "6079".
     */
    private GroupRongIMData groupRIMdata;
    private GroupRongIMData groupRIMdata1;

    /**
     * docId is the hos_userid from initKefu. The result is stored only when the code is "1";
     * otherwise groupRIMdata stays null and the group chat branch in widgetClick does nothing.
     */
    private void initGroupRongIM(String docId) {

        String uid = Cfg.loadStr(mContex, "id", "");

        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("duid", docId);
        kjh.post("https://www.example/api/rongyun/group.php", params, new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                if (json != null && JSONUtil.resolveJson(json, "code").equals("1")) {
                    GroupRongIM rim = new GroupRongIM();
                    try {
                        rim = JSONUtil.TransformSingleBean(json, GroupRongIM.class);
                        groupRIMdata = rim.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Unlike initGroupRongIM, this runs whether or not a user is logged in, so uid may be sent as
     * an empty string.
     */
    private void initGroupRongIM1() {

        String uid = Cfg.loadStr(mContex, "id", "");

        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("duid", "0");
        params.put("flag", "1");
        kjh.post("https://www.example/api/rongyun/group.php", params, new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                if (json != null && JSONUtil.resolveJson(json, "code").equals("1")) {
                    GroupRongIM rim = new GroupRongIM();
                    try {
                        rim = JSONUtil.TransformSingleBean(json, GroupRongIM.class);
                        groupRIMdata1 = rim.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private LoginData loginData;
    private UserData userData;
    /**
     * Starts empty. Private chat opens from widgetClick or initCode1 only after getUserInfoLogin
     * has replaced this with a non-empty nickname.
     */
    private String kefu_nickName = "";

    /**
     * The parameter shadows the uid field and receives hos_userid, so the user info requested is
     * the hospital user's. stopLoading runs on any non-null reply and on failure, but the nickname
     * changes only when the code is "1".
     */
    private void getUserInfoLogin(String uid) {
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.example/V617/user/getuserinfo/device/android/market/baidu_market/id/" + uid + "/"
                + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    stopLoading();
                    String code = JSONUtil.resolveJson(json, "code");
                    JSONUtil.resolveJson(json, "message");
                    if (code.equals("1")) {
                        loginData = JSONUtil.TransformSingleBean(json, LoginData.class);
                        userData = loginData.getData();
                        kefu_nickName = userData.getNickname();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                stopLoading();
            }
        });
    }

    /**
     * Holds the JSON object parsed from the most recent "type" link handled by showWebDetail.
     */
    public JSONObject obj_http;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {

        // The WebView is sized wrap_content in both directions and added to contentWeb, so it sits
        // inside the elastic scroll view's container.
        docDetWeb = new WebView(mContex);
        docDetWeb.getSettings().setJavaScriptEnabled(true);
        docDetWeb.getSettings().setUseWideViewPort(true);

        // This client is what routes every navigation through shouldOverrideUrlLoading below.
        docDetWeb.setWebViewClient(new MyWebViewClientMessage());
        docDetWeb.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentWeb.addView(docDetWeb);

    }

    /**
     * The data argument is ignored; this only ends the scroll view's refresh state.
     */
    protected void OnReceiveData(String data) {
        scollwebView.onRefreshComplete();
    }

    /**
     * Does nothing before initWebview has run. Otherwise it shows the loading dialog and reloads
     * the current URL, whichever tab that is; onPageFinished dismisses the dialog.
     */
    public void webReload() {
        if (docDetWeb != null) {
            startLoading();
            docDetWeb.reload();
        }
    }

    /**
     * The parser turns the link into a JSON object. Each if below tests "type" separately, but
     * since "type" has one value at most one branch runs. A missing key throws JSONException:
     * inside an inner try only that branch stops, otherwise the outer catch ends the whole
     * dispatch. For example, a link with no "type" key does nothing.
     */
    @SuppressLint("NewApi")
    public void showWebDetail(String urlStr) {
        try {
            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(urlStr);
            JSONObject obj = parserWebUrl.jsonObject;
            obj_http = obj;
            if (obj.getString("type").equals("418")) {// 商品详情
                try {
                    String id = obj.getString("id");
                    Intent it = new Intent();
                    it.putExtra("id", id);
                    // Source "15" and objid "0" are fixed here, matching the "15" and "0" this
                    // class passes to urlToApp for other links.
                    it.putExtra("source", "15");
                    it.putExtra("objid", "0");
                    it.setClass(mContex, TaoDetailActivity591.class);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Opens TaoCompensateWebActivity with no extras, so nothing from the link is passed
            // on.
            if (obj.getString("type").equals("446")) {
                Intent it = new Intent();
                it.setClass(mContex, TaoCompensateWebActivity.class);
                startActivity(it);
            }

            if (obj.getString("type").equals("443")) {
                // Stored before the picker opens because onDateSet runs later and sends this id to
                // changeTime.
                time_order_id = obj.getString("order_id");
                final String tag = "";
                datePickerDialog.show(getFragmentManager(), tag);
            }

            if (obj.getString("type").equals("541")) {// 医院地图
                try {
                    String hosid = obj.getString("hosid");
                    Intent it = new Intent();
                    it.setClass(mContex, MapHospitalWebActivity.class);
                    it.putExtra("hosid", hosid);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj.getString("type").equals("6")) {// 问答详情
                String link = obj.getString("link");
                String qid = obj.getString("id");

                Intent it = new Intent();
                it.setClass(mContex, BBsDetailActivity.class);
                it.putExtra("url", link);
                it.putExtra("qid", qid);
                startActivity(it);
            }
            // This order_id shadows the field. taoname arrives URL-encoded and is decoded as
            // UTF-8. The same values are written to Cfg and passed as extras, with fixed type "2"
            // and sku_type "1".
            if (obj.getString("type").equals("444")) {// 立即支付
                String order_id = obj.getString("order_id");
                String tao_id = obj.getString("tao_id");
                String taoname = URLDecoder.decode(obj.getString("taoname"), "utf-8");
                String discountprice = obj.getString("discountprice");
                String serviceid = obj.getString("server_id");

                String order_time = obj.getString("order_time");
                String is_repayment = obj.getString("is_repayment");
                Cfg.saveStr(mContex, "server_id", serviceid);
                Cfg.saveStr(mContex, "order_id", order_id);
                Cfg.saveStr(mContex, "taotitle", taoname);
                Cfg.saveStr(mContex, "price", discountprice);
                Cfg.saveStr(mContex, "taoid", tao_id);
                Cfg.saveStr(mContex, "sku_type", "1");
                Cfg.saveStr(mContex, "is_repayment", is_repayment);
                Intent it1 = new Intent();
                it1.setClass(mContex, OrderMethodActivity594.class);
                it1.putExtra("price", discountprice);
                it1.putExtra("tao_title", taoname);
                it1.putExtra("server_id", serviceid);
                it1.putExtra("order_id", order_id);
                it1.putExtra("type", "2");
                it1.putExtra("taoid", tao_id);
                it1.putExtra("order_time", order_time);
                it1.putExtra("sku_type", "1");
                it1.putExtra("is_repayment", is_repayment);
                startActivity(it1);
            }
            if (obj.getString("type").equals("445")) {// 申请退款
                String order_id = obj.getString("order_id");
                String paytype = obj.getString("paytype");
                String repayment_type = obj.getString("repayment_type");
                // Shows a confirmation dialog rather than starting the refund flow directly; the
                // refund screen opens only from the dialog's confirm button.
                showDialogExitEdit22(order_id, paytype, repayment_type);

            }
            if (obj.getString("type").equals("6080")) {// 保险弹窗h5页面

                String taoid = obj.getString("tao_id");

                // The pop-up's page is built from the link's tao_id plus the token, and a new
                // BaoxianPopWindow is created on every such link.
                final String urlss = "https://app.example/V617/service/insurepro/device/android/market/baidu_market/tao_id/"
                        + taoid + "/" + Utils.getTokenStr();
                baoxianPop = new BaoxianPopWindow(mContex, urlss);
                baoxianPop.showAtLocation(conetnLy, Gravity.CENTER, 0, 0);
            }
            // Uses the dial action, which only opens the dialer with the number filled in; the
            // catch covers devices where no app handles it.
            if (obj.getString("type").equals("535")) {// 拨打会员免费电话400
                ViewInject.toast("正在拨打中·····");
                Intent it = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4001234567"));
                try {
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj.getString("type").equals("6079")) { // 群聊
                try {
                    // Does nothing if initGroupRongIM1 has not yet stored its result.
                    if (groupRIMdata1 != null) {
                        RongIMManager.getInstance(mContex, groupRIMdata1, "").chatAndGroup("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj.getString("type").equals("5982")) {
                try {
                    MCIMManager.getInstance(mContex, null).zixunNoData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only the title is URL-decoded; link and id are passed on as received.
            if (obj.getString("type").equals("1000")) {// 专题
                try {
                    String url = obj.getString("link");
                    String title = URLDecoder.decode(obj.getString("title"), "utf-8");
                    String ztid = obj.getString("id");
                    Intent it1 = new Intent();
                    it1.setClass(mContex, ZhuanTiWebActivity.class);
                    it1.putExtra("url", url);
                    it1.putExtra("title", title);
                    it1.putExtra("ztid", ztid);
                    startActivity(it1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Values decoded from the link fill a NoteBookListData, fields the link does not carry
            // are set to empty strings, and the result is shown centred in a NoteTipsPopWindow.
            if (obj.getString("type").equals("5466")) {// 写笔记提示弹窗
                String taoid = obj.getString("tao_id");// 主键id
                String hosname = URLDecoder.decode(obj.getString("hosname"), "utf-8");// 医院名称
                String hosid = obj.getString("hosid");// 医院id
                String docname = URLDecoder.decode(obj.getString("docname"), "utf-8");// 医生名字
                String docid = obj.getString("docid");// 医生id
                String price = obj.getString("price");// 价格
                String server_id = obj.getString("server_id");
                String sharetime = obj.getString("sharetime");// 分享时间
                String title = URLDecoder.decode(obj.getString("title"), "utf-8");
                NoteBookListData noteData = new NoteBookListData();
                noteData.setTitle(title);
                noteData.setImg("");
                noteData.setSharetime(sharetime);
                noteData.setIs_new("");
                noteData.setT_id("");
                noteData.set_id(taoid);
                noteData.setServer_id(server_id);
                noteData.setPrice(price);
                noteData.setDoc_id(docid);
                noteData.setDocname(docname);
                noteData.setHos_id(hosid);
                noteData.setHosname(hosname);
                noteData.setSubtitle("");
                noteData.setPage("");
                notePop = new NoteTipsPopWindow(mContex, noteData, "2", null);
                notePop.showAtLocation(OrderDetailActivity.this.conetnLy, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These dialog views are reassigned each time showDialogExitEdit or showDialogExitEdit22
     * opens, so they always refer to the latest dialog.
     */
    TextView titleTv;
    Button cancelBt;
    Button trueBt;
    TextView titleTv22;
    Button cancelBt22;
    Button trueBt22;
    private BaoxianPopWindow baoxianPop;

    private NoteTipsPopWindow notePop;

    /**
     * The prompt depends on repayment_type: "0" shows the refund wording, and any other value
     * shows the wording for cancelling instalments. Confirm starts ApplyMoneyBackActivity with
     * request code 10, which onActivityResult checks before reloading.
     */
    void showDialogExitEdit22(final String order_id, final String paytype, final String repayment_type) {

        final EditExitDialog editDialog = new EditExitDialog(mContex, R.style.mystyle,
                R.layout.dialog_edit_moneyback);
        // Touching outside does not close the dialog, so it closes only through one of its two
        // buttons.
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        titleTv22 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        if (repayment_type.equals("0")) {
            titleTv22.setText("退款后，您可能无法再享受此优惠价格，确定要申请退款？");
        } else {
            titleTv22.setText("取消分期后，您将无法再享受此优惠价格，确定要取消分期？");
        }

        cancelBt22 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                editDialog.dismiss();
            }
        });
        trueBt22 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Ignores a rapid second tap, so one confirmation cannot start two refund screens.
                if (Utils.isFastDoubleClick()) {
                    return;
                } else {
                    Intent addIntent = new Intent();
                    addIntent.setClass(mContex, ApplyMoneyBackActivity.class);
                    addIntent.putExtra("order_id", order_id);
                    addIntent.putExtra("paytype", paytype);
                    addIntent.putExtra("repayment_type", repayment_type);
                    startActivityForResult(addIntent, 10);
                    editDialog.dismiss();
                }
            }
        });
    }

    /**
     * Captured when the activity is constructed, so year, month and day record the creation date,
     * not the date the picker is used; month is zero-based.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private int day = mCalendar.get(Calendar.DAY_OF_MONTH);// 获取当前日
    private int month = mCalendar.get(Calendar.MONTH);// 获取当前月
    private int year = mCalendar.get(Calendar.YEAR);// 获取当前年
    private String dateStr = "";
    private String time_order_id = "";

    /**
     * The picker starts on the creation date. onDateSet accepts any date on or after it and
     * rejects earlier ones. With a stored month of 2 and day 15, picking month 2 day 14 of the
     * same year is rejected, month 2 day 15 is accepted, and month 3 day 1 is accepted.
     */
    private final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            if (year >= OrderDetailActivity.this.year) {
                if (year == OrderDetailActivity.this.year) {
                    if (month >= OrderDetailActivity.this.month) {
                        if (month == OrderDetailActivity.this.month) {
                            if (day >= OrderDetailActivity.this.day) {
                                // The month is stored zero-based, so it is shifted by one and
                                // nothing is zero-padded: month 2, day 5 gives "YYYY-3-5" for year
                                // YYYY.
                                dateStr = year + "-" + (month + 1) + "-" + day;
                                changeTime(time_order_id, dateStr);
                            } else {
                                dateStr = "";
                                ViewInject.toast("预约时间无效");
                            }
                        } else {
                            dateStr = year + "-" + (month + 1) + "-" + day;
                            changeTime(time_order_id, dateStr);
                        }
                    } else {
                        dateStr = "";
                        ViewInject.toast("预约时间无效");
                    }
                } else {
                    dateStr = year + "-" + (month + 1) + "-" + day;
                    changeTime(time_order_id, dateStr);
                }
            } else {
                dateStr = "";
                ViewInject.toast("预约时间无效");
            }
        }
    }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
            mCalendar.get(Calendar.DAY_OF_MONTH));

    /**
     * Sends the date, the order id and the uid field as path segments. Only a code of "1" shows a
     * toast and reloads the page; any other code is ignored without a message.
     */
    void changeTime(String order_id, String data) {
        KJHttp kjh = new KJHttp();
        kjh.get(
                "https://app.example/V617/order/changetime/device/android/market/baidu_market/arrive_time/" + data
                        + "/order_id/" + order_id + "/uid/" + uid + "/" + Utils.getTokenStr(),
                new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        String code = JSONUtil.resolveJson(json, "code");
                        if (code.equals("1")) {
                            ViewInject.toast("修改成功");
                            webReload();
                        }
                    }
                });
    }

    /**
     * web请求
     *
     * @param urlstr 接口
     */
    public void LodUrl1(String urlstr) {
        startLoading();
        String tyUrl = urlstr;
        // The URL passes through HostSetting.map before it is loaded; startLoading's dialog is
        // dismissed in onPageFinished.
        docDetWeb.loadUrl(HostSetting.map(tyUrl));
    }

    /**
     * web界面加载
     */
    public class MyWebViewClientMessage extends WebViewClient {

        @SuppressLint("NewApi")
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * Every branch returns true, so the WebView never follows a link itself, including plain
         * http links, which go to urlToApp. The prefix checks are case-sensitive, and "type" is
         * tested before "tel".
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("type")) {
                showWebDetail(url);
            } else if (url.startsWith("tel")) {
                telPhone(url);
            } else {
                WebUrlTypeUtil.getInstance(mContex).urlToApp(url, "15", "0");
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void toProjectDetailActivity(String projectId) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the pull-to-refresh state and dismisses the loading dialog for both the first
            // load and later reloads.
            OnReceiveData("");
            stopLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling rejects the certificate, so a page whose certificate fails is not loaded.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * 拨打机构电话
     *
     * @param url
     */
    private void telPhone(String url) {
        // Removes the "tel:" prefix and adds it back, so the dial URI has exactly one prefix;
        // failures to start the dialer are caught and printed.
        String aa = url.replace("tel:", "");
        ViewInject.toast("正在拨打中·····");
        Intent it = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + aa));
        try {
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The prompt shows the number and extension, but the call uses only the number with its dashes
     * removed, for example "12-34" becomes "1234"; the prompt asks the user to dial the extension
     * after connecting.
     */
    void showDialogExitEdit(String hosPhone, String transferExt) {
        final EditExitDialog editDialog = new EditExitDialog(mContex, R.style.mystyle,
                R.layout.dialog_phone_zhuan);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        String er = "机构电话：" + hosPhone + "转" + transferExt + "，电话拨通后请跟随语音提示拨出转播号";

        final String tel = hosPhone.replace("-", "");

        titleTv = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv.setText(er);
        cancelBt = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                editDialog.dismiss();
            }
        });
        trueBt = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ViewInject.toast("正在拨打中·····");
                // The call action dials at once and needs the call permission; if it is refused or
                // no app handles the intent, the exception is caught and printed and the dialog
                // still closes.
                Intent it = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tel));
                try {
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editDialog.dismiss();
            }
        });
    }

    void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContex);
        // Confirms before calling; the negative button only closes the dialog, because AlertDialog
        // buttons dismiss it after their listener runs.
        builder.setMessage("     拨打400-123-4567？");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ViewInject.toast("正在拨打中·····");
                Intent it = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "4001234567"));
                try {
                    startActivity(it);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 comes from the refund confirm button. The page reloads only when the
        // result carries an intent, which a plain back press from that screen does not supply.
        switch (requestCode) {
            case 10:
                if (data != null) {
                    webReload();
                }
                break;

            default:
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.wan_beautiful_web_back:
                onBackPressed();
                break;
            // Each tab tap highlights its own label, shows its own underline and hides the
            // other's, then loads its URL, which also shows the loading dialog.
            case R.id.order_detail_rly:// 订单详情
                order_detail_tv.setTextColor(Color.parseColor("#ff5c77"));
                order_zhuiz_tv.setTextColor(Color.parseColor("#333333"));
                order_zhuiz_line.setVisibility(View.GONE);
                order_detail_line.setVisibility(View.VISIBLE);
                LodUrl1("https://app.example/V617/user/orderdetail/device/android/market/baidu_market/order_id/"
                        + order_id + "/" + Utils.getTokenStr());
                break;
            case R.id.order_zhuizong_rly:// 订单追踪
                order_detail_tv.setTextColor(Color.parseColor("#333333"));
                order_zhuiz_tv.setTextColor(Color.parseColor("#ff5c77"));
                order_zhuiz_line.setVisibility(View.VISIBLE);
                order_detail_line.setVisibility(View.GONE);

                LodUrl1("https://app.example/V617/user/ordertrack/device/android/market/baidu_market/order_id/"
                        + order_id + "/" + Utils.getTokenStr());
                break;
            // Branches on is_rongyun from initKefu. A rapid second tap is ignored, and if the
            // routing has not arrived yet no branch matches.
            case R.id.oder_time_next:// 资讯导诊
                if (Utils.isFastDoubleClick()) {
                    return;
                } else {
                    if ("1".equals(is_rongyun)) {// 1==在线客服 2==融云私聊 3==融云群聊
                        Intent it6 = new Intent();
                        it6.setClass(mContex, OnlineKefuActivity.class);
                        it6.putExtra("type", "2");
                        startActivity(it6);

                    } else if ("2".equals(is_rongyun)) {
                        // Reloaded because the user may have logged in after onCreate. Without a
                        // saved phone the binding popup is shown; with a phone, chat opens only
                        // once kefu_nickName has arrived.
                        uid = Cfg.loadStr(mContex, "id", "");
                        if (uid.length() > 0) {
                            phoneStr = Cfg.loadStr(mContex, "phone", "");
                            if (phoneStr.length() > 0) {
                                if (kefu_nickName.length() > 0) {
                                    RongIMManager.getInstance(mContex, null, "").chatAndPrivate(hos_userid, kefu_nickName, "", "0");
                                }
                            } else {
                                zixunPop.showAtLocation(conetnLy, Gravity.BOTTOM, 0, 0);
                            }
                        } else {
                            Intent it1 = new Intent();
                            it1.setClass(mContex, LoginActivity605.class);
                            startActivity(it1);
                        }

                    } else if ("3".equals(is_rongyun)) {// 融云群聊

                        // groupRIMdata is requested in initKefu only when a uid was saved at that
                        // time; until it is stored, a logged-in tap here does nothing.
                        uid = Cfg.loadStr(mContex, "id", "");
                        if (uid.length() > 0) {
                            if (groupRIMdata != null) {
                                RongIMManager.getInstance(mContex, groupRIMdata, "").chatAndGroup("");
                            }
                        } else {
                            Intent it = new Intent();
                            it.setClass(mContex, LoginActivity605.class);
                            startActivity(it);
                        }
                    }

                }
                break;
        }
    }

    private String uid;

    /**
     * Binds its views into the activity's fields phoneEt, codeEt, getCodeRly and getCodeTv, so
     * sendEMS and initCode1 read from the one instance created in onCreate.
     */
    public class phonePopupWindows extends PopupWindow {

        public phonePopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.pop_zixun_getphone, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            // A background drawable is set so that, together with setOutsideTouchable, touches
            // outside the popup can dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            update();
            Button cancelBt = view.findViewById(R.id.cancel_bt);
            Button zixunBt = view.findViewById(R.id.zixun_bt);
            phoneEt = view.findViewById(R.id.no_pass_login_phone_et);
            codeEt = view.findViewById(R.id.no_pass_login_code_et);
            getCodeRly = view.findViewById(R.id.no_pass_yanzheng_code_rly);
            getCodeTv = view.findViewById(R.id.yanzheng_code_tv);

            // Checks in order that the phone is non-empty, that it passes the mobile-number check,
            // and that a code is entered; each failure shows its own toast, and only full success
            // calls initCode1.
            zixunBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String phone = phoneEt.getText().toString();
                    String codestr = codeEt.getText().toString();
                    if (phone.length() > 0) {
                        if (ifPhoneNumber()) {
                            if (codestr.length() > 0) {
                                initCode1();
                            } else {
                                ViewInject.toast("请输入验证码");
                            }

                        } else {
                            ViewInject.toast("请输入正确的手机号");
                        }
                    } else {
                        ViewInject.toast("请输入手机号");
                    }

                }
            });
            // Requests an SMS code only after the same phone checks; during the countdown the
            // layout is not clickable, so this handler does not run.
            getCodeRly.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String phone = phoneEt.getText().toString();
                    if (phone.length() > 0) {
                        if (ifPhoneNumber()) {
                            sendEMS();
                        } else {
                            ViewInject.toast("请输入正确的手机号");
                        }
                    } else {
                        ViewInject.toast("请输入手机号");
                    }

                }
            });
            cancelBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private phonePopupWindows zixunPop;
    RelativeLayout getCodeRly;
    EditText phoneEt;
    EditText codeEt;
    TextView getCodeTv;
    private String phoneStr = "";

    /**
     * Reads the number straight from phoneEt rather than from a parameter, so it reflects whatever
     * the popup currently shows.
     */
    private boolean ifPhoneNumber() {
        boolean ifPhone = false;
        String textPhn = phoneEt.getText().toString();
        ifPhone = Utils.isMobile(textPhn);
        return ifPhone;
    }

    /**
     * Posts the uid field, the phone and flag "1", and shows the server's message either way. On
     * code "1" it disables the code button and starts a 120-second timer that updates the label
     * about once a second; onFinish restores the button's color, text and clickability.
     */
    void sendEMS() {
        String phone = phoneEt.getText().toString();
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("phone", phone);
        params.put("flag", "1");
        kjh.post("https://app.example/V617/user/setphone/device/android/market/baidu_market/"
                + Utils.getTokenStr(), params, new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                String code1 = JSONUtil.resolveJson(json, "code");
                String message = JSONUtil.resolveJson(json, "message");
                if (code1.equals("1")) {
                    ViewInject.toast(message);
                    getCodeRly.setClickable(false);
                    codeEt.requestFocus();
                    mCountDownTimer = new CountDownTimer(120 * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            getCodeTv.setTextColor(getResources().getColor(R.color.button_zi));
                            getCodeTv.setText("(" + millisUntilFinished / 1000 + ")重新获取");
                        }

                        @Override
                        public void onFinish() {
                            getCodeTv.setTextColor(getResources().getColor(R.color.button_bian_hong1));
                            getCodeRly.setClickable(true);
                            getCodeTv.setText("重发验证码");
                        }
                    }.start();
                } else {
                    ViewInject.toast(message);
                }
            }
        });
    }

    /**
     * phoneStr is set before the request is sent. On code "1" the phone is saved to Cfg, so the
     * next consult tap skips the popup, and private chat opens only if kefu_nickName is already
     * known; on any other code only the message is shown.
     */
    void initCode1() {
        String codeStr = codeEt.getText().toString();
        String phone = phoneEt.getText().toString();
        phoneStr = phone;
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("phone", phone);
        params.put("code", codeStr);
        params.put("flag", "1");
        kjh.post("https://app.example/V617/user/setphoneverifycode/device/android/market/baidu_market/flag/1/"
                + Utils.getTokenStr(), params, new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                String code1 = JSONUtil.resolveJson(json, "code");
                String message = JSONUtil.resolveJson(json, "message");
                if (code1.equals("1")) {
                    Cfg.saveStr(mContex, "phone", phoneStr);
                    zixunPop.dismiss();
                    stopLoading();
                    if (kefu_nickName.length() > 0) {
                        RongIMManager.getInstance(mContex, null, "").chatAndPrivate(hos_userid, kefu_nickName, "", "0");
                    }

                } else {
                    stopLoading();
                    ViewInject.toast(message);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
        StatService.onResume(this);
        TCAgent.onResume(this);
        // Runs on every resume, including the first one after onCreate, so the page reloads when
        // the user returns from any screen started here.
        webReload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // umeng时长统计
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so no later tick updates
        // getCodeTv.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
