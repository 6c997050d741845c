/*
 * Shows one forum reply thread in an embedded WebView and lets a logged-in user reply to it or
 * delete a post from it. The page is loaded in onStart and on pull-to-refresh through LodUrl.
 * MyWebViewClientMessage intercepts the links the page fires and passes those starting with "type"
 * to showWebDetail. showWebDetail parses the link into obj_http and, by its "type" value, opens
 * another screen, asks to confirm a deletion, or opens the reply box with fresh submit and cancel
 * listeners. Submitting posts the text through sumbitHttp, which then reports points through
 * sumitHttpCode and reloads the page; an emoji panel in a two-page ViewPager inserts image spans
 * into the same input box.
 */
package com.oblanex.activity;

import com.module.other.netWork.netWork.HostSetting;
import com.module.home.view.LoadingProgress;
import com.module.my.controller.activity.LoginActivity605;

import com.module.community.controller.activity.PersonCenterActivity595;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.TaoDetailActivity591;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.quicklyack.emoji.Expressions;
import com.oblanex.entity.JFJY1;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.ElasticScrollView;
import com.oblanex.view.MyToast;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

@SuppressLint("SetJavaScriptEnabled")
public class BBsFinalWebActivity extends BaseActivity {
    /**
     * The activity itself, kept for dialogs, toasts, intents and the Cfg and WebUrlTypeUtil calls
     * made from inner listeners.
     */
    private Context mContext;
    /**
     * Holds the parameters of the last link passed to showWebDetail and is replaced on every call.
     */
    public JSONObject obj_http;
    private String url;
    private String userid;
    /**
     * The logged-in user's id read from Cfg under key "id", where an empty string means no login;
     * it is read again before each page load and before each reply, so the URL and the POST use
     * the current value.
     */
    private String uid;
    @BindView(id = R.id.iput_final_ly)
    private LinearLayout inputly1;
    @BindView(id = R.id.suibian_biaoqing_input_rly)
    private RelativeLayout biaoqingBt1;
    @BindView(id = R.id.biaoqing_shuru_content_ly1)
    private LinearLayout biaoqingContentLy;
    @BindView(id = R.id.bbs_web_final_sumbit_rly)
    private RelativeLayout sumbitRly;
    @BindView(id = R.id.bbs_web_final_sumbit_bt)
    private Button sumbitBt;
    /**
     * Trimmed text captured by a submit listener just before sumbitHttp sends it as "content".
     */
    private String sumbitContent1;
    @BindView(id = R.id.bbs_web_input_final_content_et)
    private EditText inputContentEt;
    /**
     * Built in initWebview rather than bound from the layout, so it is null until onCreate has
     * reached initWebview.
     */
    private WebView bbsDetWeb;
    @BindView(click = true, id = R.id.bbs_web_det_final_linearlayout)
    private LinearLayout contentWeb;
    @BindView(click = true, id = R.id.bbs_web_det_final_scrollview1)
    private ElasticScrollView scollwebView;
    @BindView(click = true, id = R.id.bbs_det_final_web_back)
    private RelativeLayout back;
    @BindView(id = R.id.bbs_details_final_name)
    private TextView loucTv;
    @BindView(id = R.id.bbs_web_final_cancel_iv)
    private ImageView cancelIv;
    @BindView(id = R.id.bbs_web_final_cancel_rly)
    private RelativeLayout cancelRly;
    @BindView(id = R.id.bbs_detail_final_input_rly)
    private RelativeLayout inputTxtRly;
    @BindView(click = true, id = R.id.bbs_web_final_see)
    private RelativeLayout startCollectRLY;
    /**
     * Starts as the intent extra and is overwritten by the "qid" of each reply link; the
     * see-original button sends whichever value is current.
     */
    private String qid;
    private String louc;
    /**
     * Replaced in onCreate by the intent extra, which may be null; after that only type is read.
     */
    private String typeroot = "0";
    private final String TAG = "BBsFinalWebActivity";

    // 表情
    private ImageView page0;
    private ImageView page1;
    @BindView(id = R.id.colse_biaoqingjian_bt)
    private ImageButton closeImBt;
    /**
     * Resource ids and names of the two emoji pages; index i of an image array pairs with index i
     * of its name array.
     */
    private int[] expressionImages;
    private int[] expressionImages1;
    private String[] expressionImageNames;
    private String[] expressionImageNames1;
    private int cursorPos;
    private boolean resetText;
    /**
     * Set from a reply link and sent with the next reply.
     */
    private String cid;

    /**
     * Set from a reply link and sent with the next reply as "askorshare".
     */
    private String askorshare = "";
    private String tmp;
    private ViewPager viewPager;
    private GridView gView1;
    private GridView gView2;
    /**
     * The two emoji grids shown as pages; the pager adapter reads pages from this list by
     * position.
     */
    private ArrayList<GridView> grids;
    /**
     * Chooses what the see-original button opens: "0" goes back, "1" opens the ask detail URL and
     * any other value the share detail URL.
     */
    private String type = "0";
    /**
     * Tracks whether the submit button is enabled, so the text watcher flips it only when the text
     * changes between empty and non-empty.
     */
    private boolean isCanNext2 = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.web_acty_bbs_final);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        findView();

        // The base URL, thread id, floor and author id come from the launching intent; onStart and
        // webReload append the user ids and the token to url.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        typeroot = intent.getStringExtra("typeroot");
        if (typeroot != null) {
            type = typeroot;
        }
        qid = intent.getStringExtra("qid");
        louc = intent.getStringExtra("louc");
        userid = intent.getStringExtra("userid");
        // A floor of "0" gets the reply-detail title and any other value is shown as a floor
        // number, so louc "3" gives the title "3楼".
        if (louc.equals("0")) {
            loucTv.setText("回复详情");
        } else {
            loucTv.setText(louc + "楼");
        }



        // Hands the layout that will hold the WebView to the elastic scroll view before
        // initWebview adds the WebView into that same layout.
        scollwebView.GetLinearLayout(contentWeb);

        initWebview();

        // Click refresh monitor
        scollwebView.setonRefreshListener(new ElasticScrollView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startLoading();
                webReload();
            }
        });

        // Swiping the sliding layout finishes the screen.
        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

        // The button starts in its pressed look and unclickable because the input box starts
        // empty.
        sumbitBt.setPressed(true);
        sumbitBt.setClickable(false);
        inputContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides the state, so spaces alone keep the button off: typing
                // "a" enables it once, and deleting back to "" or "  " disables it again.
                String textStr = inputContentEt.getText().toString().trim();
                if (textStr.length() != 0 && !isCanNext2) {
                    isCanNext2 = true;
                    sumbitBt.setPressed(false);
                    sumbitBt.setClickable(true);
                }

                if (textStr.length() == 0) {
                    isCanNext2 = false;
                    sumbitBt.setPressed(true);
                    sumbitBt.setClickable(false);
                }
            }
        });
    }

    void findView() {

        // Page indicators for the emoji pager, swapped by GuidePageChangeListener.
        page0 = findViewById(R.id.page0_select);
        page1 = findViewById(R.id.page1_select);

        // The emoji arrays must be filled before initViewPager1, which reads expressionImages to
        // build the first grid.
        expressionImages = Expressions.expressionImgs;
        expressionImageNames = Expressions.expressionImgNames;
        expressionImages1 = Expressions.expressionImgs1;
        expressionImageNames1 = Expressions.expressionImgNames1;

        viewPager = findViewById(R.id.viewpager);
        initViewPager1();

        biaoqingBt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the panel is shown so the two do not cover each
                // other; peekDecorView is null when the window has no decor yet, and then nothing
                // is hidden.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                biaoqingContentLy.setVisibility(View.VISIBLE);
            }
        });

        closeImBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the panel toggles the keyboard back on so the user returns to typing.
                biaoqingContentLy.setVisibility(View.GONE);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // 输入框监听事件
        inputContentEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the input box closes the panel, leaving only the keyboard that opens for
                // it.
                biaoqingContentLy.setVisibility(View.GONE);
            }
        });

        inputly1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                biaoqingContentLy.setVisibility(View.GONE);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }



    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Runs the normal back handling, then plays a slide-out animation for the leaving screen.
        super.onBackPressed();
        BBsFinalWebActivity.this.overridePendingTransition(0,
                R.anim.base_slide_right_out);
    }

    /**
     * Created lazily by the first startLoading and reused for every later load.
     */
    public Dialog dialog = null;

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        // The dialog is shown only when the device is not on WiFi; on WiFi it stays hidden, though
        // stopLoading still dismisses it.
        if (!SystemTool.isWiFi(mContext)) {
            dialog.show();
        }
    }

    public void stopLoading() {
        // Safe to call before any load, since the dialog may not exist yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the foreground, so the page reloads each time. With url "X/",
        // userid "5" and uid "9" the request is "X/userid/5/uid/9/" followed by the token string;
        // without a login the uid segment is left out.
        uid = Cfg.loadStr(mContext, "id", "");
        if (uid.length() > 0) {

            LodUrl(url + "userid/" + userid + "/uid/" + uid + "/"
                    + Utils.getTokenStr());
        } else {
            LodUrl(url + "userid/" + userid + "/" + Utils.getTokenStr());

        }

    }

    @SuppressWarnings("deprecation")
    public void initWebview() {
        // Added to contentWeb with WRAP_CONTENT height, so the page grows to its full height and
        // the elastic scroll view does the scrolling.
        bbsDetWeb = new WebView(mContext);

        bbsDetWeb.getSettings().setJavaScriptEnabled(true);
        bbsDetWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        bbsDetWeb.getSettings().setUseWideViewPort(true);
        bbsDetWeb.getSettings().supportMultipleWindows();
        bbsDetWeb.getSettings().setNeedInitialFocus(true);

        // All link handling and load-finished handling go through MyWebViewClientMessage.
        bbsDetWeb.setWebViewClient(new MyWebViewClientMessage());
        bbsDetWeb.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentWeb.addView(bbsDetWeb);
    }

    protected void OnReceiveData(String str) {
        // The argument is not read; the call only ends the pull-to-refresh state.
        scollwebView.onRefreshComplete();
    }

    public void webReload() {
        // Builds the same URL as onStart, reading uid again so a login made meanwhile is included.
        uid = Cfg.loadStr(mContext, "id", "");
        if (uid.length() > 0) {

            LodUrl(url + "userid/" + userid + "/uid/" + uid + "/"
                    + Utils.getTokenStr());
        } else {
            LodUrl(url + "userid/" + userid + "/" + Utils.getTokenStr());

        }
    }

    /**
     * 不同数据的解析和判断
     *
     * @param url
     */
    public void showWebDetail(String url) {

        try {

            // The link is parsed into a JSONObject of its parameters; each branch below reads
            // fields from it, and getString throws JSONException when a field is missing.
            ParserPagramsForWebUrl paraUlr = new ParserPagramsForWebUrl();
            paraUlr.parserPagrms(url);
            JSONObject testobj;
            testobj = paraUlr.jsonObject;
            obj_http = testobj;

            // 关注的用户跳转[ type :1]
            if (obj_http.getString("type").equals("1")) {
                try {
                    String id = obj_http.getString("id");
                    String docname = URLDecoder.decode(
                            obj_http.getString("docname"), "utf-8");
                    Intent it = new Intent();
                    // Opens the followed doctor's page with the id and URL-decoded name from the
                    // link and an empty part id.
                    it.setClass(mContext, DoctorDetailsActivity592.class);
                    it.putExtra("docId", id);
                    it.putExtra("docName", docname);
                    it.putExtra("partId", "");
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // 回复某楼type:2
            if (obj_http.getString("type").equals("2")) {

                // The login id is read again so a user who logged in after the page loaded can
                // reply; without a login the login screen opens instead.
                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {// 0:未登录
                    try {

                        cid = obj_http.getString("cid");
                        qid = obj_http.getString("qid");
                        askorshare = obj_http.getString("askorshare");
                        String docname = URLDecoder.decode(
                                obj_http.getString("docname"), "utf-8");

                        // Shows the reply box, puts the cursor at the end of the input and opens
                        // the keyboard; the input is cleared once the new listeners are set.
                        inputTxtRly.setVisibility(View.VISIBLE);

                        inputContentEt.setSelection(inputContentEt.getText()
                                .length()); // 光标所见位置
                        inputContentEt.requestFocus();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .toggleSoftInput(0,
                                        InputMethodManager.HIDE_NOT_ALWAYS);

                        // An empty click listener makes the box consume taps so they do not reach
                        // the views behind it.
                        inputTxtRly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        inputContentEt.setText("");
                        // The listeners are replaced on every reply link, so cancel and submit
                        // always act on the cid, qid and askorshare just read.
                        cancelRly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel clears the text, hides the box and hides the keyboard; a
                                // fast second tap is ignored.
                                if (!Utils.isFastDoubleClick()) {
                                    inputContentEt.setText("");
                                    inputTxtRly.setVisibility(View.GONE);
                                    View view = getWindow().peekDecorView();
                                    if (view != null) {
                                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        inputmanger.hideSoftInputFromWindow(
                                                view.getWindowToken(), 0);
                                    }
                                }

                            }
                        });

                        sumbitBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isFastDoubleClick()) {
                                    // The trimmed text is checked in order: an emoji match shows a
                                    // toast and stops, empty text asks for content, a single
                                    // character is rejected as too short, and two or more
                                    // characters are sent, so "好" is rejected and "好的" is posted.
                                    sumbitContent1 = inputContentEt.getText().toString().trim();

                                    Matcher emojiMatcher1 = emoji.matcher(sumbitContent1);
                                    if (emojiMatcher1.find()) {
                                        Toast.makeText(BBsFinalWebActivity.this, "暂不支持表情输入", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    if (sumbitContent1.length() > 0) {
                                        if (sumbitContent1.length() > 1) {
                                            // The dialog stays up until the reload started in
                                            // sumbitHttp's callback finishes loading.
                                            startLoading();
                                            inputTxtRly.setVisibility(View.GONE);
                                            sumbitHttp();
                                            View view = getWindow().peekDecorView();
                                            if (view != null) {
                                                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                inputmanger.hideSoftInputFromWindow(
                                                        view.getWindowToken(), 0);
                                            }
                                        } else {
                                            ViewInject.toast("亲，内容至少要大于1个字哟！");
                                        }
                                    } else {
                                        ViewInject.toast("内容不能为空");
                                    }
                                }
                            }
                        });

                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();
                    }

                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }

            }

            // 删除回复 type:414
            if (obj_http.getString("type").equals("414")) {
                try {
                    // Reads the post id, reply and author from the link; the deletion runs only
                    // after the user confirms in the dialog.
                    String id = obj_http.getString("id");
                    String reply = obj_http.getString("reply");
                    String userid = obj_http.getString("userid");
                    deleAnswerDilogR(id, userid, reply);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 查看淘整形 type:418
            if (obj_http.getString("type").equals("418")) {
                try {
                    String id = obj_http.getString("id");
                    Intent it = new Intent();
                    // The tao detail screen gets the link's id with source and objid fixed to "0".
                    it.putExtra("id", id);
                    it.putExtra("source", "0");
                    it.putExtra("objid", "0");
                    it.setClass(mContext, TaoDetailActivity591.class);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 查看个人粉粉主页 type:431
            if (obj_http.getString("type").equals("431")) {
                try {
                    // Opens the profile of the user whose id the link carries.
                    String id = obj_http.getString("id");
                    Intent it = new Intent();
                    it.setClass(mContext, PersonCenterActivity595.class);
                    it.putExtra("id", id);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 相关问答详情[ type :516]
            if (obj_http.getString("type").equals("516")) {
                try {
                    String id = obj_http.getString("id");
                    String link = obj_http.getString("link");

                    // The link from the page is a path, so the API base is prefixed before
                    // BBsDetailActivity loads it.
                    link = "https://api.forum.example/V617" + link;

                    Intent it = new Intent();
                    it.setClass(mContext, BBsDetailActivity.class);

                    it.putExtra("qid", id);
                    it.putExtra("url", link);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 问答回复type:5441
            if (obj_http.getString("type").equals("5441")) {


                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {// 0:未登录
                    try {

                        cid = obj_http.getString("cid");
                        qid = obj_http.getString("qid");
                        askorshare = obj_http.getString("askorshare");
                        String docname = URLDecoder.decode(
                                obj_http.getString("docname"), "utf-8");

                        // The input is prefilled with a reply header naming the decoded docname,
                        // so a docname of "A" gives "回复 A： "; the header already passes the
                        // two-character minimum unless the user deletes it.
                        String inputStr = "回复 " + docname + "： ";

                        inputTxtRly.setVisibility(View.VISIBLE);
                        // 把标志位设为0
                        BBsDetailActivity.flag = 0;

                        // 输入框获取焦点，并弹出软键盘

                        inputTxtRly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        inputContentEt.setText(inputStr);
                        // The cursor goes after the header so typed text follows it.
                        inputContentEt.setSelection(inputContentEt.getText().length());
                        inputContentEt.requestFocus();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .toggleSoftInput(0,
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                        cancelRly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel here also closes the emoji panel and resets the shared
                                // flag, but keeps the typed text.
                                inputTxtRly.setVisibility(View.GONE);
                                // 把标志位取消
                                BBsDetailActivity.flag = -1;

                                View view = getWindow().peekDecorView();
                                if (view != null) {
                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(
                                            view.getWindowToken(), 0);
                                }

                                biaoqingContentLy.setVisibility(View.GONE);
                            }
                        });
                        sumbitBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isFastDoubleClick()) {
                                    // Same checks as the plain reply; on a send the box and emoji
                                    // panel are hidden and the input is cleared at once, without
                                    // waiting for the response.
                                    sumbitContent1 = inputContentEt.getText()
                                            .toString().trim();
                                    Matcher emojiMatcher1 = emoji
                                            .matcher(sumbitContent1);
                                    if (emojiMatcher1.find()) {
                                        Toast.makeText(BBsFinalWebActivity.this,
                                                "暂不支持表情输入", Toast.LENGTH_SHORT)
                                                .show();
                                        return;
                                    }

                                    if (sumbitContent1.length() > 0) {
                                        if (sumbitContent1.length() > 1) {
                                            startLoading();
                                            inputTxtRly.setVisibility(View.GONE);
                                            biaoqingContentLy
                                                    .setVisibility(View.GONE);
                                            // 把标志位取消
                                            BBsDetailActivity.flag = -1;

                                            sumbitHttp();
                                            inputContentEt.setText("");

                                        } else {
                                            ViewInject.toast("亲，内容至少要大于1个字哟！");
                                        }
                                    } else {
                                        ViewInject.toast("内容不能为空");
                                    }
                                }
                            }
                        });

                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();
                    }

                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }

            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public void deleAnswerDilogR(final String aid, final String uid,
                                 final String reply) {
        // The button labelled "否" is the positive button and does nothing; "是" is the negative
        // button and starts deleteBBs, ignoring a fast second tap.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("提示");
        ad.setMessage("确定删除吗?");
        ad.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        ad.setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!Utils.isFastDoubleClick()) {
                    deleteBBs(aid, uid, reply);
                }
            }
        });
        ad.show();
    }

    void deleteBBs(final String id, String userid, String replystr) {
        // GETs the delete endpoint with uid, id and reply as parameters.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", userid);
        params.put("id", id);
        params.put("reply", replystr);
        kjh.get("https://api.forum.example/V617/forum/delpost/device/android/market/baidu_market/"
                + Utils.getTokenStr(), params, new StringCallBack() {
            @Override
            public void onSuccess(String t) {

                String code = JSONUtil.resolveJson(t, "code");
                // A response code of "1" reloads the page so the post disappears; any other code
                // leaves the page as it is.
                if (code.equals("1")) {
                    webReload();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A failed request only dismisses the loading dialog.
                stopLoading();
            }
        });

    }

    void sumitHttpCode(String flag) {
        KJHttp kjh = new KJHttp();
        // Asks the server for the points and experience earned by the task flag, with the current
        // uid in the path.
        kjh.get("https://api.forum.example/V617/user/integraltask/device/android/market/baidu_market/flag/" + flag + "/uid/" + uid + "/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String t) {
                String code = JSONUtil.resolveJson(t, "code");
                if (code.equals("1")) {

                    JFJY1 tljyJson = new JFJY1();
                    tljyJson = JSONUtil.TransformJFJY1Data(t);

                    JFJY1Data tljyJsonData = new JFJY1Data();
                    tljyJsonData = tljyJson.getData();

                    String jifenNu = tljyJsonData.getIntegral();
                    String jyNu = tljyJsonData.getExperience();

                    // One toast is chosen by which values are non-zero: integral "5" with
                    // experience "2" gives the combined toast, "5" with "0" the integral toast,
                    // "0" with "2" the experience toast, and both "0" show nothing.
                    if (!jifenNu.equals("0") && !jyNu.equals("0")) {// 都不为0

                        MyToast.makeTexttext4Toast(mContext, jifenNu, jyNu, 1000).show();
                    } else {
                        if (!jifenNu.equals("0")) {// 积分不为0
                            MyToast.makeTexttext2Toast(mContext, jifenNu, 1000)
                                    .show();
                        } else {
                            if (!jyNu.equals("0")) {// 经验不为0
                                MyToast.makeTexttext3Toast(mContext, jyNu, 1000)
                                        .show();
                            }
                        }

                    }

                }
            }
        });
    }

    // Load URL
    public void LodUrl(String urlstr) {

        // Every page load goes through here: the dialog is shown, the URL is passed through
        // HostSetting.map, and onPageFinished dismisses the dialog afterwards.
        startLoading();
        bbsDetWeb.loadUrl(HostSetting.map(urlstr));
    }

    @SuppressLint({"NewApi", "NonConstantResourceId"})
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        // Only views bound with click set to true reach this method.
        switch (v.getId()) {
            case R.id.bbs_det_final_web_back:// 退出该页面
                if (!Utils.isFastDoubleClick()) {
                    onBackPressed();
                }
                break;
            case R.id.bbs_web_final_see:// 查看原文按钮
                if (!Utils.isFastDoubleClick()) {
                    // Type "0" has no original post to open, so the button just goes back.
                    if (type.equals("0")) {
                        onBackPressed();
                        return;
                    }
                    String baseurl = "https://api.forum.example/V617";

                    if (type.equals("1")) {
                        String url = baseurl + "/forum/askinfo/id/";
                        Intent it4 = new Intent();
                        it4.putExtra("url", url);
                        it4.putExtra("qid", qid);
                        it4.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it4);
                        // The screen is finished so the original post replaces it instead of
                        // stacking on it.
                        finish();

                    } else {
                        String url = baseurl + "/forum/shareinfo/id/";
                        Intent it4 = new Intent();
                        it4.putExtra("url", url);
                        it4.putExtra("qid", qid);
                        it4.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it4);
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }

    void sumbitHttp() {
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        // Sends the current uid, qid, cid, askorshare and content, with fixed values for userid,
        // type and visibility.
        params.put("uid", uid);
        params.put("userid", "0");
        params.put("qid", qid);
        params.put("cid", cid);
        params.put("type", "1");
        params.put("askorshare", askorshare);
        params.put("content", sumbitContent1);
        params.put("visibility", "0");
        kjh.post("https://api.forum.example/V617/forum/replypost/device/android/market/baidu_market/"
                + Utils.getTokenStr(), params, new StringCallBack() {
            @Override
            public void onSuccess(String t) {
                // On success the reply task flag "7" is reported for points, the input is cleared
                // and the page reloads to show the new reply.
                sumitHttpCode("7");
                inputContentEt.setText("");
                webReload();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                // On failure the input is also cleared and the page reloaded, so the typed text is
                // lost.
                inputContentEt.setText("");
                webReload();
                stopLoading();
            }
        });

    }

    /**
     * 初始化表情布局
     */
    private void initViewPager1() {
        LayoutInflater from = LayoutInflater.from(BBsFinalWebActivity.this);
        grids = new ArrayList<GridView>();

        gView1 = (GridView) from.inflate(R.layout.grid1, null);

        // 生成28个表情
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        // The first page gets 28 cells from expressionImages; cell 27, the last, acts as the
        // delete key.
        for (int i = 0; i < 28; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", expressionImages[i]);
            listItems.add(listItem);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(BBsFinalWebActivity.this, listItems,
                R.layout.singleexpression, new String[]{"image"},
                new int[]{R.id.image});

        gView1.setAdapter(simpleAdapter);

        // 表情按钮点击监听
        gView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 27) {
                    // Sends a DEL key press to the input box, which removes the character before
                    // the cursor.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    inputContentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    Bitmap bitmap = null;
                    bitmap = BitmapFactory.decodeResource(getResources(),
                            expressionImages[position % expressionImages.length]);
                    // Each emoji bitmap is scaled to 47 by 47 pixels before it is wrapped in an
                    // ImageSpan.
                    bitmap = zoomImage(bitmap, 47d, 47d);
                    ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                    // 通过图片资源id来得到bitmap，用一个ImageSpan来包装
                    SpannableString spannableString = new SpannableString(expressionImageNames[position]
                            .substring(1, expressionImageNames[position].length() - 1));// 利用表情名字的顺序来生成我们的spannableString
                    // The name without its first and last characters becomes the inserted text,
                    // and the image span covers all of it; a six-character name gives four
                    // characters with the span over indices 0 to 4.
                    spannableString.setSpan(imageSpan, 0, expressionImageNames[position].length() - 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 编辑框设置数据


                    inputContentEt.append(spannableString);
                }
            }
        });
        grids.add(gView1);

        // The second grid has no adapter yet; onPageSelected fills it when its page is shown.
        gView2 = (GridView) from.inflate(R.layout.grid2, null);

        grids.add(gView2);

        // Each page view is its own key: instantiateItem adds the grid from grids and returns it,
        // and isViewFromObject compares by identity.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return grids.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(grids.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(grids.get(position));
                return grids.get(position);
            }

        };

        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

    }

    /**
     * Scales by the ratio of target to actual size on each axis, so a 94 by 141 bitmap gets
     * factors 0.5 and 1/3 and comes out 47 by 47; the scaling is filtered.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 表情按钮选择监听
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            System.out.println("页面滚动" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            System.out.println("换页了" + position);
        }

        /**
         * Swaps the page indicators; selecting page 1 also rebuilds the second grid's 28 cells and
         * click listener each time, with the same delete and insert rules applied to the second
         * set of arrays.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    page0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    page1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                    break;
                case 1:
                    page1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    page0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                    // 生成28个表情
                    List<Map<String, Object>> listItems1 = new ArrayList<Map<String, Object>>();
                    for (int i = 0; i < 28; i++) {
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        listItem.put("image", expressionImages1[i]);
                        listItems1.add(listItem);
                    }
                    SimpleAdapter simpleAdapter1 = new SimpleAdapter(mContext, listItems1,
                            R.layout.singleexpression, new String[]{"image"},
                            new int[]{R.id.image});
                    gView2.setAdapter(simpleAdapter1);
                    gView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            if (pos == 27) {
                                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                                inputContentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                            } else {
                                Bitmap bitmap = null;
                                bitmap = BitmapFactory.decodeResource(getResources(),
                                        expressionImages1[pos % expressionImages1.length]);
                                bitmap = zoomImage(bitmap, 47d, 47d);
                                ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                                // 通过图片资源id来得到bitmap，用一个ImageSpan来包装
                                SpannableString spannableString = new SpannableString(expressionImageNames1[pos]
                                        .substring(1, expressionImageNames1[pos].length() - 1));// 利用表情名字的顺序来生成我们的spannableString
                                spannableString.setSpan(imageSpan, 0, expressionImageNames1[pos].length() - 2,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // 编辑框设置数据
                                inputContentEt.append(spannableString);
                                System.out.println("edit的内容 = " + spannableString);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    // 不支持输入的 emoji 字符
    Pattern emoji = Pattern
            .compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public void onResume() {
        super.onResume();
        // Each of the three analytics agents is told of resume here and of pause in onPause, so
        // every resume is paired with a pause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        /*TD*/
        TCAgent.onPause(this);
    }

    /**
     * Routes the links and load events of bbsDetWeb back into the activity.
     */
    public class MyWebViewClientMessage extends WebViewClient {

        @SuppressLint("NewApi")
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates it needs.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Links starting with "type" are commands for this screen and go to showWebDetail, and
            // any other link goes to WebUrlTypeUtil; returning true in both cases keeps the
            // WebView from navigating itself.
            if (url.startsWith("type")) {
                showWebDetail(url);
            } else {
                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "0", "0");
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

            // Ends the pull-to-refresh and dismisses the loading dialog for every finished load,
            // including those started by LodUrl.
            OnReceiveData("");
            stopLoading();
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels any load that has a certificate error, so such a page is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }
}
