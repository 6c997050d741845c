/*
 * Shows a user's orders in an embedded WebView and turns the page's special links into native
 * screens and actions. onCreate reads the launch extras into type and flag and builds the WebView.
 * onResume, the refresh button and the two header rows each pick one of three list URLs from tab,
 * type and flag, then load it through LodUrl1, which shows the loading dialog that onPageFinished
 * dismisses. Links the page opens come back through MyWebViewClientMessage, and showWebDetail
 * dispatches on their type value. Order cancel and date change requests go out over HTTP and
 * reload the page when they succeed, and a group chat link saves the group to a local database
 * that backs the chat library's group lookup.
 */
package com.oblanex.activity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.other.netWork.netWork.HostSetting;
import com.module.MainTableActivity;
import com.module.other.activity.ApplyMoneyBackActivity;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.home.view.LoadingProgress;

import com.module.commonview.activity.BBsDetailActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.Group;
import com.oblanex.entity.GroupRongIM;
import com.oblanex.entity.GroupRongIMData;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyElasticScrollView;
import com.oblanex.view.NoteTipsPopWindow;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.List;

import mirko.android.datetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

public class MyOrdersActivity extends BaseActivity {
    private final String TAG = "MyOrdersActivity";

    private Context mContex;
    /**
     * These two views are looked up by hand in onCreate rather than bound, so they are null until
     * onCreate has run.
     */
    private LinearLayout nowifiLy;
    private Button refreshBt;

    @BindView(id = R.id.title_name)
    private TextView titleBarTv;
    @BindView(click = true, id = R.id.title_bar_back)
    private RelativeLayout back;

    /**
     * The two header rows act as tabs: this one sets tab to "1" and loads the list chosen by type,
     * and guoqiRly sets tab to "2" and always loads the overdue list.
     */
    @BindView(click = true, id = R.id.order_detail_rly)
    private RelativeLayout youxiaoRly;
    @BindView(id = R.id.order_detail_tv)
    private TextView youxiaoTv;
    @BindView(id = R.id.order_detail_line)
    private View youxiaoLine;
    @BindView(click = true, id = R.id.order_zhuizong_rly)
    private RelativeLayout guoqiRly;
    @BindView(id = R.id.order_zhuizong_tv)
    private TextView guoqiTv;
    @BindView(id = R.id.order_zhuizong_line)
    private View guoqiLine;

    /**
     * Hidden when type is "2", so on that screen only tab "1" can be reached.
     */
    @BindView(id = R.id.my_order_qiehuan_ly)
    private LinearLayout qiehuanLy;


    /**
     * "1" loads the myorder list and "2" the mynopostorder list. It falls back to "1" when the
     * intent carries no type extra.
     */
    private String type;
    /**
     * Path segment such as "/flag/3", appended only to the myorder URL, so it affects just type
     * "1" on tab "1".
     */
    private String flag = "";
    /**
     * Read from the stored "id" value, or "" if none is stored, in which case the URLs contain
     * "/uid//".
     */
    private String uid;

    @BindView(click = true, id = R.id.wan_beautifu_web_det_scrollview4)
    private MyElasticScrollView scollwebView;
    @BindView(click = true, id = R.id.wan_beautifu_linearlayout4)
    private LinearLayout contentWeb;
    @BindView(id = R.id.all_content)
    private LinearLayout contentLy;


    /**
     * Created in initWebview. webReload checks it for null because it does not exist before that
     * call.
     */
    private WebView docDetWeb;
    private String hosName;
    private String netPrice;
    private String titleContetn;
    private String hosPrice;
    private String docimg;
    /**
     * Holds only the latest popup opened by a type "5466" link.
     */
    private NoteTipsPopWindow notePop;

    /**
     * Local database that stores Group rows for the group chat lookup.
     */
    private KJDB kjdb;
    /**
     * Snapshot of the stored groups. findGroupById reads it, so it must be loaded before the chat
     * library asks for group info.
     */
    private List<Group> groupList;
    private GroupRongIMData groupRIMdata;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_my_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContex = this;
        // Opened first, before any group can be saved or read.
        kjdb = KJDB.create(mContex, "yuemei_group");

        nowifiLy = findViewById(R.id.no_wifi_ly1);
        refreshBt = findViewById(R.id.refresh_bt);

        type = getIntent().getStringExtra("type");
        if (type == null) { // the my tab and link 6702 ask for a tab of the orders as "item": 0 all, 1 to pay, 2 to use, 3 to write a diary, 4 refunds
            type = "1";
            int item = getIntent().getIntExtra("item", 0);
            // For example item 3 gives "/flag/3". Item 0, the default, or any negative value gives
            // an empty flag.
            flag = item > 0 ? "/flag/" + item : "";
        }
        uid = Cfg.loadStr(mContex, "id", "");

        // If type is neither "1" nor "2", the title is left as the layout set it.
        if (type.equals("1")) {
            titleBarTv.setText("我的订单");
        } else if (type.equals("2")) {
            titleBarTv.setText("待评价");
            qiehuanLy.setVisibility(View.GONE);
        }

        scollwebView.GetLinearLayout(contentWeb);
        // Must run here so docDetWeb exists by the time onResume, which always follows onCreate,
        // calls LodUrl1.
        initWebview();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);

        // Read again on every resume, so a stored id that changed while away is used in the next
        // URL.
        uid = Cfg.loadStr(mContex, "id", "");

        // Worked case: tab "1" with type "2" loads mynopostorder, tab "2" loads myoverdueorder
        // whatever type is. With tab "1" and a type other than "1" or "2", nothing is loaded.
        if (tab.equals("1")) {
            if (type.equals("1")) {
                LodUrl1("https://app.example/V617/user/myorder/device/android/market/baidu_market"
                        + "/uid/" + uid + flag + "/" + Utils.getTokenStr());
            } else if (type.equals("2")) {
                LodUrl1("https://app.example/V617/user/mynopostorder/device/android/market/baidu_market"
                        + "/uid/" + uid + "/" + Utils.getTokenStr());

            }
        } else {
            LodUrl1("https://app.example/V617/user/myoverdueorder/device/android/market/baidu_market"
                    + "/uid/" + uid + "/" + Utils.getTokenStr());
        }

        // Pull-to-refresh reloads the current page. This and the listeners below are set again on
        // each resume, replacing the earlier ones.
        scollwebView.setonRefreshListener(new MyElasticScrollView.OnRefreshListener1() {
            @Override
            public void onRefresh() {
                webReload();
            }
        });

        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this
                .findViewById(R.id.sildingFinishLayout);

        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {
                        finish();
                    }
                });
        // Shows the no-network bar only for the state at resume time. The refresh button re-checks
        // it later.
        if (SystemTool.checkNet(mContex)) {
            nowifiLy.setVisibility(View.GONE);

        } else {
            nowifiLy.setVisibility(View.VISIBLE);
        }

        refreshBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The dialog is shown at once, and the timer below decides after the delay whether
                // to load or to show the bar again.
                startLoading();
                // Wait two seconds before checking the network again
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (SystemTool.checkNet(mContex)) {
                            nowifiLy.setVisibility(View.GONE);
                            stopLoading();
                            uid = Cfg.loadStr(mContex, "id", "");
                            // Tab is checked first, so the overdue tab ignores type. On tab "1",
                            // any type other than "2" falls through to the myorder list with flag.
                            if (!tab.equals("1")) {
                                LodUrl1("https://app.example/V617/user/myoverdueorder/device/android/market/baidu_market"
                                        + "/uid/" + uid + "/" + Utils.getTokenStr());
                            } else if (type.equals("2")) {
                                LodUrl1("https://app.example/V617/user/mynopostorder/device/android/market/baidu_market"
                                        + "/uid/" + uid + "/" + Utils.getTokenStr());
                            } else {
                                LodUrl1("https://app.example/V617/user/myorder/device/android/market/baidu_market"
                                        + "/uid/" + uid + flag + "/" + Utils.getTokenStr());
                            }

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

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation as the activity finishes.
        overridePendingTransition(0,
                R.anim.base_slide_right_out);

    }

    /**
     * Created lazily by startLoading and reused for every load.
     */
    Dialog dialog = null;

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContex, R.style.MyDialog);
        }
        // The dialog is shown only when not on Wi-Fi, so on Wi-Fi loads show no progress dialog.
        if (!SystemTool.isWiFi(mContex)) {
            dialog.show();
        }
    }

    public void stopLoading() {
        // Only needs the dialog to exist, so it may be called without a matching show, as
        // onPageFinished does after a Wi-Fi load.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        // Built in code rather than in the layout, sized to wrap its content and placed inside
        // contentWeb, the container the elastic scroll view wraps.
        docDetWeb = new WebView(mContex);
        docDetWeb.getSettings().setJavaScriptEnabled(true);
        docDetWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        docDetWeb.getSettings().setUseWideViewPort(true);
        docDetWeb.getSettings().supportMultipleWindows();
        docDetWeb.getSettings().setNeedInitialFocus(true);

        // Every link the page follows goes through this client, which turns them into app actions.
        docDetWeb.setWebViewClient(new MyWebViewClientMessage());
        docDetWeb.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contentWeb.addView(docDetWeb);
    }

    /**
     * Ends the pull-to-refresh animation. The json argument is not used.
     */
    protected void OnReceiveData(String json) {
        scollwebView.onRefreshComplete();
    }

    /**
     * Reloads whatever page is current, so a changed tab or uid is not picked up here. The dialog
     * started here is closed by onPageFinished.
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
            // Links beginning with "type" carry parameters parsed by showWebDetail, and "tel"
            // links open the dialer. All others go to WebUrlTypeUtil with "0", "0".
            if (url.startsWith("type")) {
                showWebDetail(url);
            } else if (url.startsWith("tel")) {
                telPhone(url);
            } else {
                WebUrlTypeUtil.getInstance(mContex).urlToApp(url, "0", "0");
            }
            // Returning true means the WebView never navigates to the clicked link itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        public void toProjectDetailActivity(String typeid) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends both the refresh animation and the loading dialog whenever any page finishes.
            OnReceiveData("");
            stopLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the load, so the page is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Parses the link's parameters into a JSON object and runs the branch whose "type" value
     * matches. getString throws when a key is absent, and the outer catch prints it and skips the
     * remaining checks.
     */
    @SuppressLint("NewApi")
    public void showWebDetail(String url) {
        try {

            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(url);
            JSONObject obj = parserWebUrl.jsonObject;
            // Kept in a public field holding the last parsed link.
            obj_http = obj;

            if (obj.getString("type").equals("441")) {
                String order_id = obj.getString("order_id");
                Intent it = new Intent();
                it.putExtra("order_id", order_id);
                it.setClass(mContex, OrderDetailActivity.class);
                startActivity(it);
            }
            if (obj.getString("type").equals("443")) {
                // Stored so the date picker's listener, which runs later, knows which order to
                // change.
                time_order_id = obj.getString("order_id");

                String tag = "";
                datePickerDialog.show(getFragmentManager(), tag);
            }
            if (obj.getString("type").equals("447")) {
                Intent it = new Intent();
                // Opens the main screen on tab "2" and closes this one.
                it.setClass(mContex, MainTableActivity.class);
                it.putExtra("tab", "2");
                startActivity(it);
                finish();
            }
            if (obj.getString("type").equals("442")) {
                String order_id = obj.getString("order_id");
                // Shows a confirm dialog. The order is cancelled only if the user picks its
                // negative button.
                showDialog(order_id);
            }
            if (obj.getString("type").equals("5466")) {

                String taoid = obj.getString("tao_id");
                String hosnames = obj.getString("hosname");
                String hosname;
                // A hosname of "0" stands for no hospital and becomes empty. Any other value is
                // URL-decoded as UTF-8.
                if (hosnames.equals("0")) {
                    hosname = "";

                } else {
                    hosname = URLDecoder.decode(obj.getString("hosname"), "utf-8");
                }

                String hosid = obj.getString("hosid");
                String docname = URLDecoder.decode(obj.getString("docname"), "utf-8");
                String docid = obj.getString("docid");
                String price = obj.getString("price");
                String server_id = obj.getString("server_id");
                String sharetime = obj.getString("sharetime");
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

                // The note data is built with blank image, id and page fields, and the popup is
                // centred over the whole content layout.
                notePop = new NoteTipsPopWindow(mContex, noteData, "2", null);
                notePop.showAtLocation(contentLy, Gravity.CENTER, 0, 0);
            }
            if (obj.getString("type").equals("446")) {
                Intent it = new Intent();
                it.setClass(mContex, TaoCompensateWebActivity.class);
                startActivity(it);
            }

            // Types "1" and "6" do the same thing: both open the post detail with the link and id.
            if (obj.getString("type").equals("1")) {
                String link = obj.getString("link");
                String qid = obj.getString("id");

                Intent it = new Intent();
                it.setClass(mContex, BBsDetailActivity.class);
                it.putExtra("url", link);
                it.putExtra("qid", qid);
                startActivity(it);
            }
            if (obj.getString("type").equals("6")) {
                String link = obj.getString("link");
                String qid = obj.getString("id");

                Intent it = new Intent();
                it.setClass(mContex, BBsDetailActivity.class);
                it.putExtra("url", link);
                it.putExtra("qid", qid);
                startActivity(it);
            }
            if (obj.getString("type").equals("444")) {
                try {
                    String order_id = obj.getString("order_id");
                    String tao_id = obj.getString("tao_id");
                    String taoname = URLDecoder.decode(obj.getString("taoname"),
                            "utf-8");
                    String discountprice = obj.getString("discountprice");
                    String serviceid = obj.getString("server_id");
                    String order_time = obj.getString("order_time");

                    String is_repayment = obj.getString("is_repayment");

                    // The same values are written to stored settings and to the intent extras,
                    // with type "2" and sku_type "1".
                    Cfg.saveStr(mContex, "server_id", serviceid);
                    Cfg.saveStr(mContex, "order_id", order_id);
                    Cfg.saveStr(mContex, "taotitle", taoname);
                    Cfg.saveStr(mContex, "price", discountprice);
                    Cfg.saveStr(mContex, "taoid", tao_id);
                    Cfg.saveStr(mContex, "sku_type", "1");
                    Cfg.saveStr(mContex, "is_repayment", is_repayment);

                    Intent it = new Intent();
                    it.setClass(mContex, OrderMethodActivity594.class);
                    it.putExtra("price", discountprice);
                    it.putExtra("tao_title", taoname);
                    it.putExtra("server_id", serviceid);
                    it.putExtra("order_id", order_id);
                    it.putExtra("type", "2");
                    it.putExtra("taoid", tao_id);
                    it.putExtra("order_time", order_time);
                    it.putExtra("sku_type", "1");
                    it.putExtra("is_repayment", is_repayment);

                    startActivity(it);
                } catch (Exception e) {
                    throw new RuntimeException(" Broken VM does not support UTF-8");
                }
            }
            if (obj.getString("type").equals("418")) {
                try {
                    String id = obj.getString("id");
                    Intent it = new Intent();
                    it.putExtra("id", id);
                    it.putExtra("source", "0");
                    it.putExtra("objid", "0");
                    it.setClass(mContex, TaoDetailActivity591.class);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj.getString("type").equals("535")) {
                try {
                    ViewInject.toast("正在拨打中·····");
                    // Opens the dialer with a fixed number. ACTION_DIAL only fills it in and does
                    // not place the call.
                    Intent it = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:4000000000"));
                    try {
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (obj.getString("type").equals("1000")) {
                try {
                    String url1 = obj.getString("link");
                    String title = URLDecoder.decode(obj.getString("title"), "utf-8");
                    String ztid = obj.getString("id");

                    Intent it = new Intent();
                    it.setClass(mContex, ZhuanTiWebActivity.class);
                    it.putExtra("url", url1);
                    it.putExtra("title", title);
                    it.putExtra("ztid", ztid);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj.getString("type").equals("445")) {
                String order_id = obj.getString("order_id");
                String paytype = obj.getString("paytype");
                Intent addIntent = new Intent();
                addIntent.setClass(mContex, ApplyMoneyBackActivity.class);
                addIntent.putExtra("order_id", order_id);
                addIntent.putExtra("paytype", paytype);
                // Request code 10 is matched in onActivityResult, which reloads the list after the
                // refund screen returns data.
                startActivityForResult(
                        addIntent,
                        10);
            }

            if (obj.getString("type").equals("5943")) {
                String docid = obj.getString("doc_id");
                // The doc_id is sent as duid to fetch the group before opening its chat.
                initGroupRongIM(docid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be declared above the initializer block, because instance initializers run in text
     * order and the block reads it.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    /**
     * Final, so it is assigned exactly once, in the initializer block below, when the activity is
     * constructed.
     */
    final DatePickerDialog datePickerDialog;

    {
        // Today's date as of construction. The fields are declared further down and have no
        // initializers of their own, so these values are kept.
        day = mCalendar.get(Calendar.DAY_OF_MONTH);
        month = mCalendar.get(Calendar.MONTH);
        year = mCalendar.get(Calendar.YEAR);

        datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int years,
                                          int months, int days) {
                        // Accepts any date from today onwards. With today's month index 2 and day
                        // 15, picking month index 2 and day 14 is rejected with a toast, while day
                        // 15 or any later month or year is sent.
                        if (years >= year) {
                            if (years == year) {
                                if (months >= month) {
                                    if (months == month) {
                                        if (days >= day) {
                                            // Calendar months are zero-based, hence the +1. Fields
                                            // are not zero-padded, so month index 2 and day 5 give
                                            // "year-3-5".
                                            dateStr = years + "-"
                                                    + (months + 1) + "-" + days;
                                            changeTime(time_order_id, dateStr);

                                        } else {
                                            dateStr = "";
                                            ViewInject.toast("预约时间无效");
                                        }
                                    } else {
                                        dateStr = years + "-" + (months + 1)
                                                + "-" + days;
                                        changeTime(time_order_id, dateStr);
                                    }
                                } else {
                                    dateStr = "";
                                    ViewInject.toast("预约时间无效");
                                }
                            } else {
                                dateStr = years + "-" + (months + 1) + "-"
                                        + days;
                                changeTime(time_order_id, dateStr);
                            }
                        } else {
                            dateStr = "";
                            ViewInject.toast("预约时间无效");
                        }
                    }
                }, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Their initializers, "" for the strings, run after the block above. The block does not set
     * those two strings, so nothing is lost.
     */
    private int day;
    private int month;
    private int year;
    private String dateStr = "";
    private String time_order_id = "";

    public JSONObject obj_http;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 10, from the refund screen, is handled. resultCode is not checked, and a
        // reload happens only when data comes back non-null.
        switch (requestCode) {
            case 10:
                if (data != null) {
                    webReload();
                }
                break;

        }
    }

    void showDialog(final String order_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContex);
        View view = View.inflate(mContex, R.layout.dialog_cancel_order, null);

        builder.setView(view);

        // The positive button only closes the dialog. The negative one calls cancelOrder with the
        // captured order id.
        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });

        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                cancelOrder(order_id);
            }
        });
        builder.create().show();
    }


    /**
     * Sends a GET with the order id, uid and token in the path. Only a reply with code "1" gets a
     * toast and a reload, and other codes are ignored silently.
     */
    void cancelOrder(String order_id) {
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.example/V617/order/cancel/device/android/market/baidu_market"
                        + "/order_id/" + order_id + "/uid/" + uid + "/"
                        + Utils.getTokenStr(),

                new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {

                        if (JSONUtil.resolveJson(json, "code").equals("1")) {
                            ViewInject.toast("取消成功");
                            webReload();
                        }
                    }
                });
    }


    /**
     * Sends the picked date as the arrive_time path segment, for example "year-3-15". It reloads
     * the list only when the reply's code is "1".
     */
    void changeTime(String order_id, String data) {
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.example/V617/order/changetime/device/android/market/baidu_market"
                        + "/arrive_time/" + data + "/order_id/" + order_id + "/uid/"
                        + uid + "/"
                        + Utils.getTokenStr(),

                new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        if (JSONUtil.resolveJson(json, "code").equals("1")) {
                            ViewInject.toast("修改成功");
                            webReload();
                        }
                    }
                });
    }


    /**
     * Every list load goes through here, so the loading dialog is always paired with
     * onPageFinished. The URL is passed through HostSetting.map and the result is loaded.
     */
    public void LodUrl1(String urlstr) {
        startLoading();
        String tyUrl = urlstr;
        docDetWeb.loadUrl(HostSetting.map(tyUrl));
    }

    /**
     * Starts at "1", so the first onResume loads the list for type. widgetClick switches it.
     */
    private String tab = "1";

    @Override
    @SuppressLint("NewApi")
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.order_detail_rly:
                tab = "1";
                youxiaoTv.setTextColor(getResources().getColor(R.color.red_ff5c77));
                youxiaoLine.setVisibility(View.VISIBLE);
                guoqiTv.setTextColor(getResources().getColor(R.color._33));
                guoqiLine.setVisibility(View.GONE);

                // Mirrors onResume's choice for tab "1". With any other type, the header changes
                // colour but nothing loads.
                if (type.equals("1")) {
                    LodUrl1("https://app.example/V617/user/myorder/device/android/market/baidu_market"
                            + "/uid/" + uid + flag + "/" + Utils.getTokenStr());
                } else if (type.equals("2")) {
                    LodUrl1("https://app.example/V617/user/mynopostorder/device/android/market/baidu_market"
                            + "/uid/" + uid + "/" + Utils.getTokenStr());
                }

                break;

            case R.id.order_zhuizong_rly:
                tab = "2";
                youxiaoTv.setTextColor(getResources().getColor(R.color._33));
                youxiaoLine.setVisibility(View.GONE);
                guoqiTv.setTextColor(getResources().getColor(R.color.red_ff5c77));
                guoqiLine.setVisibility(View.VISIBLE);
                LodUrl1("https://app.example/V617/user/myoverdueorder/device/android/market/baidu_market"
                        + "/uid/" + uid + "/" + Utils.getTokenStr());
                break;

            case R.id.title_bar_back:
                onBackPressed();
                break;


        }
    }


    private void telPhone(String url) {
        // Strips the scheme and adds it back, so "tel:123" dials "123".
        String aa = url.replace("tel:", "");
        ViewInject.toast("正在拨打中·····");
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + aa));
        try {
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }


    /**
     * Posts uid and doc id. On code "1" it saves the returned group if it is new, refreshes
     * groupList, registers findGroupById as the chat library's group info source and opens the
     * group chat.
     */
    private void initGroupRongIM(String docid) {
        // This local shadows the uid field and is read fresh from storage.
        String uid = Cfg.loadStr(mContex, "id", "");
        KJHttp kjh = new KJHttp();

        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("duid", docid);
        kjh.post("https://www.example/api/rongyun/group.php", params, new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    if (JSONUtil.resolveJson(json, "code").equals("1")) {
                        GroupRongIM rim = new GroupRongIM();
                        try {
                            rim = JSONUtil.TransformSingleBean(json, GroupRongIM.class);
                            groupRIMdata = rim.getData();
                            Group gr = new Group();
                            gr.setGroup_id(groupRIMdata.getGroup_id());
                            gr.setGroup_name(groupRIMdata.getGroup_name());
                            gr.setImg(groupRIMdata.getImg());

                            saveGroupMessage(gr);

                            // Read again after saving so the lookup registered below can find the
                            // group just added.
                            groupList = kjdb.findAll(Group.class);

                            //设置群组信息提供者：GroupInfoProvider，它用来向 IMKit 提供某个群组的详细信息
                            RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                                @Override
                                public io.rong.imlib.model.Group getGroupInfo(String s) {
                                    return findGroupById(s);
                                }
                            }, true);

                            //打开群组会话界面
                            RongIM.getInstance().startGroupChat(mContex, groupRIMdata.getGroup_id(), groupRIMdata.getGroup_name());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the group only if no stored row has the same group id. The else covers both a null and
     * an empty list.
     */
    private void saveGroupMessage(Group group) {
        groupList = kjdb.findAll(Group.class);

        boolean isHave = false;

        if (groupList != null && groupList.size() > 0) {
            for (Group i : groupList) {
                if (i.getGroup_id().equals(group.getGroup_id())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                kjdb.save(group);
            }

        } else {
            kjdb.save(group);
        }

    }


    /**
     * Scans the groupList snapshot and builds the chat library's Group from the first row whose id
     * matches. Returns null when none matches.
     */
    private io.rong.imlib.model.Group findGroupById(String groupId) {
        io.rong.imlib.model.Group group = null;
        for (Group i : groupList) {
            if (i.getGroup_id().equals(groupId)) {
                group = new io.rong.imlib.model.Group(i.getGroup_id(), i.getGroup_name(), Uri.parse(i.getImg()));
                return group;
            }
        }

        return group;
    }

}
