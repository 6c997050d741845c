/*
 * Shows the user's message centre as three top tabs. Tab 1, with its two sub-tabs, and tab 3 are
 * server pages loaded into one shared WebView; tab 2 hosts a RongIM conversation list fragment.
 * onResume reads the stored uid and picks either the logged-in layout or an inflated login prompt,
 * then calls initTabViwData, which reads the shared tabType and twoTab fields to restyle the tab
 * bar and start the matching loader. Each loader signs uid plus a type code into a messagelist
 * URL. Links tapped in the page come back through MyWebViewClientMessage to showWebDetail, which
 * opens the matching native screen.
 */
package com.module.commonview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import com.module.MyApplication;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.community.controller.activity.PersonCenterActivity595;
import com.module.community.controller.activity.SlidePicTitieWebActivity;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.home.view.LoadingProgress;
import com.module.home.controller.activity.MyZiXunQuestionActivity;
import com.oblanex.activity.BBsFinalWebActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.MyOrdersActivity;
import com.module.my.model.bean.Friend;
import com.oblanex.activity.OrderDetailActivity;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.ElasticScrollView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

/**
 * Extends FragmentActivity because tab 2 swaps a support Fragment into fragment_sixin through
 * getSupportFragmentManager.
 */
public class MessageActivity extends FragmentActivity {

    private final String TAG = "MessageActivity";

    /**
     * onPause installs this static empty listener in place of the badge-updating one from
     * onResume, so RongIM is left holding a listener that references no view of this activity.
     */
    private static final RongIM.OnReceiveUnreadCountChangedListener IDLE_UNREAD_LISTENER =
            new RongIM.OnReceiveUnreadCountChangedListener() {
                @Override
                public void onMessageIncreased(int count) {
                }
            };

    private Context mContext;
    private TextView answerTv, commentTv, informTv, huidaTv, pinglunTv, answerNumTv, commentNumTv, messageNumTv, sixinNumTv;
    private View answerLine, sixinLine, informLine, nologinView;
    private LinearLayout sixinLy, answerNumLy, commentNumLy, messageNumLy, sixinNumLy,contentWeb;
    private WebView messageWeb;
    private ElasticScrollView scollwebView;
    /**
     * Holds the conversation list fragment created most recently for tab 2; each visit to that tab
     * builds a new one and replaces it.
     */
    private Fragment mConversationListFragment;
    private RelativeLayout huifuKuangRly;
    private Button toLogin, toRegister;

    /**
     * Current user id, read from Cfg under key "id". An empty string means no user is logged in.
     * It is re-read in onResume and on refresh, and is sent as the uid parameter of every
     * messagelist request.
     */
    private String uid;
    /**
     * Sub-tab inside tab 1: "1" loads zixunAction and any other value loads pinglun. The field
     * survives resumes, so returning to the screen reopens the last sub-tab.
     */
    private String twoTab = "1";

    /**
     * Parameters parsed from the last link passed to showWebDetail; each call overwrites them.
     */
    public JSONObject obj_http;

    /**
     * Minimal page that onReceivedError loads in place of a page that failed.
     */
    private String errorHtml = "";
    /**
     * Selected top tab: "1" shows the WebView lists with the sub-tab bar, "2" the conversation
     * list, and "3" the system notices in the WebView. initTabViwData does nothing for any other
     * value.
     */
    private String tabType = "1";
    /**
     * fromType is the "type" extra of the launching Intent. onResume compares it with "1", "2" and
     * "3" to choose the first tab shown.
     */
    private String shareNum, informNum, anseNum, fromType;


    /**
     * Local database opened in onCreate; only reconnect reads from it, to fill userIdList.
     */
    private KJDB kjdb;

    /**
     * Friends loaded after a successful RongIM connect; getUserInfo2 searches this list by id.
     */
    private List<Friend> userIdList;
    private RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        mContext = this;

        uid = Cfg.loadStr(mContext, "id", "");
        kjdb = KJDB.create(mContext, "yuemeirongyun");
        errorHtml = "<html><body><h1> </h1></body></html>";

        // Must be read here, before onResume, which compares fromType against tab codes the first
        // time it builds the WebView.
        fromType=getIntent().getStringExtra("type");

        // initView has to run first: GetLinearLayout receives contentWeb, the container that later
        // holds either the WebView or the login prompt.
        initView();
        scollwebView.GetLinearLayout(contentWeb);

        // Counts stored in Cfg under share_num and notice_num; an empty value or "0" means there
        // is nothing to show.
        shareNum = Cfg.loadStr(mContext, "share_num", "");
        informNum = Cfg.loadStr(mContext, "notice_num", "");

        // Example: a share_num of "4" appends " (4)" to the pinglun label, while "0" leaves the
        // label as the layout sets it.
        if (shareNum.length() > 0 && !"0".equals(shareNum)) {
            pinglunTv.setText("评论 (" + shareNum + ")");
        }
        // A non-zero notice count makes the badge on the inform tab visible and shows that number.
        if (informNum.length() > 0 && !"0".equals(informNum)) {
            messageNumLy.setVisibility(View.VISIBLE);
            messageNumTv.setText(informNum);
        }

        //side finish
        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        // Sliding the layout away finishes the activity directly, without the slide-out animation
        // that onBackPressed applies.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                MessageActivity.this.finish();
            }
        });

        // Listeners are attached once here; the tab state they change takes effect through
        // initTabViwData.
        initListner();

    }

    /**
     * Looks up every view the tabs touch. contentWeb and scollwebView must exist before onCreate,
     * initWebview and onResume use them.
     */
    void initView() {
        answerTv = findViewById(R.id.message_tab_answer);
        answerLine = findViewById(R.id.message_tab_answer_line);

        commentTv = findViewById(R.id.message_tab_comment);
        sixinLine = findViewById(R.id.message_tab_sixin_line);

        informTv = findViewById(R.id.message_tab_inform);
        informLine = findViewById(R.id.message_tab_inform_line);

        huifuKuangRly = findViewById(R.id.huifu_content_rly);

        huidaTv = findViewById(R.id.huida_tv);
        pinglunTv = findViewById(R.id.pinglun_tv);

        sixinLy = findViewById(R.id.fragment_sixin);

        back = findViewById(R.id.mima1_back);

        scollwebView = findViewById(R.id.message_tab_scrollview1);
        contentWeb = findViewById(R.id.message_tab_bg_linearlayout);


        answerNumLy = findViewById(R.id.message_tab_answer_ly);
        answerNumTv = findViewById(R.id.message_tab_answer_tv);

        commentNumLy = findViewById(R.id.main_tab_comment_ly);
        commentNumTv = findViewById(R.id.main_tab_comment_tv);

        messageNumLy = findViewById(R.id.message_tab_inform_ly);
        messageNumTv = findViewById(R.id.message_tab_inform_tv);

        sixinNumLy = findViewById(R.id.main_tab_sixin_ly);
        sixinNumTv = findViewById(R.id.main_tab_sixint_tv);

    }


    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // Overriding the transition straight after super makes the exit use base_slide_right_out.
        // The header back button also routes through here.
        overridePendingTransition(0, R.anim.base_slide_right_out);

    }


    /**
     * 加载数据的进度条
     */
    public Dialog dialog = null;

    /**
     * The LoadingProgress dialog is created once and then reused. It is shown only when SystemTool
     * reports no Wi-Fi, so on Wi-Fi pages load without it; stopLoading dismisses it whether or not
     * it was shown.
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }

        if (!SystemTool.isWiFi(mContext)) {
            dialog.show();
        }
    }

    /**
     * Called from onPageFinished. The null check covers a call made before any startLoading
     * created the dialog.
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statistics agents receive the resume event before any view work starts.
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);

        // Re-read on every resume, so an id stored while another screen was on top takes effect
        // when this one returns.
        uid = Cfg.loadStr(mContext, "id", "");

        // Logged-in branch: enable the tab labels, make sure the WebView exists, then load the
        // current tab.
        if (uid.length() > 0) {
            answerTv.setClickable(true);
            commentTv.setClickable(true);
            informTv.setClickable(true);

            // Only the first logged-in resume builds the WebView and lets fromType choose the
            // opening tab. "2" opens the notices and clears their count, "3" opens the
            // conversation list, and any other value keeps the current tabType. Later resumes keep
            // whichever tab the user picked.
            if (messageWeb == null) {
                initWebview();
                if(!fromType.equals("1")){
                    if(fromType.equals("2")){
                        tabType = "3";
                        initTabViwData();
                        //清空消息数
                        messageNumLy.setVisibility(View.GONE);
                        messageNumTv.setText("");
                        Cfg.saveStr(mContext, "notice_num", "");

                    }else if(fromType.equals("3")){
                        tabType = "2";
                        initTabViwData();

                    }
                }

            }

            // Removes a login prompt left over from an earlier logged-out resume, so it no longer
            // shares contentWeb with the WebView.
            if (nologinView != null) {
                contentWeb.removeView(nologinView);
                nologinView = null;
            }
            // Runs on every logged-in resume, so the current tab's list is requested again each
            // time the screen comes back.
            initTabViwData();


            // Pull-to-refresh reloads the page already in the WebView rather than building a new
            // URL. onPageFinished then ends the refresh through OnReceiveData.
            scollwebView.setonRefreshListener(new ElasticScrollView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        startLoading();
                        messageWeb.reload();
                    }
                }
            });

        } else {
            // Logged-out branch: the tabs stop responding, and the WebView is detached and
            // dropped, so a later login builds a new one and loads with the new uid.
            answerTv.setClickable(false);
            commentTv.setClickable(false);
            informTv.setClickable(false);

            if (messageWeb != null) {
                contentWeb.removeView(messageWeb);
                messageWeb = null;
            }

            // The prompt is inflated only once while logged out; a non-null nologinView marks it
            // as already added to contentWeb.
            if (nologinView == null) {
                nologinView = getLayoutInflater().inflate(
                        R.layout.acty_message_nologin, null);
                scollwebView.setBackgroundResource(R.drawable.radius_gray_30361);
                contentWeb.addView(nologinView);
                toLogin = nologinView.findViewById(R.id.message_to_login);
                toRegister = nologinView.findViewById(R.id.message_to_register);
                toLogin.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Opens LoginActivity605; the next onResume re-reads uid and switches the
                        // layout if an id is now stored.
                        Intent it = new Intent();
                        it.setClass(mContext, LoginActivity605.class);
                        startActivity(it);
                    }
                });


            }

        }


        // While the screen is visible, a listener for private-conversation unread counts drives
        // the sixin badge; onPause swaps it out again.
        if(RongIM.getInstance()!=null){
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {

                @Override
                public void onMessageIncreased(int count) {
                    // The count is taken as an absolute value, so -3 and 3 both show the badge and
                    // only 0 hides it.
                    int cc = Math.abs(count);
                    if(cc > 0){
                        sixinNumLy.setVisibility(View.VISIBLE);
                    }else{
                        sixinNumLy.setVisibility(View.GONE);
                    }
                }
            }, Conversation.ConversationType.PRIVATE);
        }


    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        // The null check makes a second call harmless: otherwise another WebView would be added to
        // contentWeb.
        if (messageWeb == null) {
            messageWeb = new WebView(mContext);
            messageWeb.getSettings().setJavaScriptEnabled(true);
            messageWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            messageWeb.getSettings().setUseWideViewPort(true);
            messageWeb.getSettings().supportMultipleWindows();
            messageWeb.getSettings().setNeedInitialFocus(true);// 当webview调用requestFocus时为webview设置节点
            // All navigation goes through MyWebViewClientMessage, which keeps tapped links from
            // loading inside this WebView.
            messageWeb.setWebViewClient(new MyWebViewClientMessage());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // MATCH_PARENT width with WRAP_CONTENT height sizes the view to its page inside the
            // scroll container.
            messageWeb.setLayoutParams(layoutParams);
            contentWeb.addView(messageWeb);// 添加WebView对象
            // The white background replaces the gray one that the logged-out prompt sets on
            // scollwebView.
            scollwebView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Applies tabType. It colours the selected label red and the others gray, shows only that
     * tab's underline, switches between the scroll view and the sixin container, and starts the
     * tab's load. The reply bar huifuKuangRly is visible only on tab 1.
     */
    void initTabViwData() {

        if (tabType.equals("1")) {
            answerTv.setTextColor(getResources().getColor(R.color.red_ff5c77));
            commentTv.setTextColor(getResources().getColor(R.color._33));
            informTv.setTextColor(getResources().getColor(R.color._33));

            answerLine.setVisibility(View.VISIBLE);
            sixinLine.setVisibility(View.GONE);
            informLine.setVisibility(View.GONE);
            scollwebView.setVisibility(View.VISIBLE);
            sixinLy.setVisibility(View.GONE);
            huifuKuangRly.setVisibility(View.VISIBLE);

            // Example: after pinglunTv is tapped, twoTab is "2", so this check fails and the
            // comment list loads through pinglun.
            if (twoTab.equals("1")) {
                huidaTv.setTextColor(getResources().getColor(R.color.red_ff5c77));
                pinglunTv.setTextColor(getResources().getColor(R.color._33));

                zixunAction();
            } else {

                huidaTv.setTextColor(getResources().getColor(R.color._33));
                pinglunTv.setTextColor(getResources().getColor(R.color.red_ff5c77));
                // Resets the label to its plain text, dropping any count that onCreate appended.
                pinglunTv.setText("评论");
                pinglun();
            }

        } else if (tabType.equals("2")) {
            answerTv.setTextColor(getResources().getColor(R.color._33));
            commentTv.setTextColor(getResources().getColor(R.color.red_ff5c77));
            informTv.setTextColor(getResources().getColor(R.color._33));

            answerLine.setVisibility(View.GONE);
            sixinLine.setVisibility(View.VISIBLE);
            informLine.setVisibility(View.GONE);
            scollwebView.setVisibility(View.GONE);
            sixinLy.setVisibility(View.VISIBLE);
            huifuKuangRly.setVisibility(View.GONE);

            // When a RongIM client exists, a new conversation list fragment replaces whatever
            // fragment_sixin holds. commitAllowingStateLoss does not throw if the activity state
            // has already been saved.
            if (RongIM.getInstance() != null&&RongIM.getInstance().getRongIMClient()!=null) {
                mConversationListFragment = initConversationListFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_sixin, mConversationListFragment);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                // Without a client the list is not shown this time. If a user is logged in,
                // RongIMManager is initialised instead, and the list appears only when a later
                // call finds the client present.
                String uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    RongIMManager.getInstance(mContext, null, "").init();
                }
            }

        } else if (tabType.equals("3")) {
            answerTv.setTextColor(getResources().getColor(R.color._33));
            commentTv.setTextColor(getResources().getColor(R.color._33));
            informTv.setTextColor(getResources().getColor(R.color.red_ff5c77));

            answerLine.setVisibility(View.GONE);
            sixinLine.setVisibility(View.GONE);
            informLine.setVisibility(View.VISIBLE);
            scollwebView.setVisibility(View.VISIBLE);
            sixinLy.setVisibility(View.GONE);
            huifuKuangRly.setVisibility(View.GONE);

            // Notices reuse the same WebView as tab 1; only the type parameter that systemAction
            // sends is different.
            systemAction();
        }

    }

    /**
     * Each top-tab click sets tabType, redraws through initTabViwData and clears its stored count
     * key in Cfg. These clicks do nothing while logged out, because onResume makes the labels
     * unclickable.
     */
    void initListner() {

        answerTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabType = "1";
                initTabViwData();
                Cfg.saveStr(mContext,"ask_num","");

            }
        });

        commentTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabType = "2";
                initTabViwData();
                Cfg.saveStr(mContext,"share_num","");

            }
        });

        informTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabType = "3";
                initTabViwData();

                //清空消息数
                messageNumLy.setVisibility(View.GONE);
                messageNumTv.setText("");
                Cfg.saveStr(mContext, "notice_num", "");

            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                onBackPressed();
            }
        });


        huidaTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sub-tab clicks also force tabType to "1", so they work from any tab and reload
                // tab 1 with the chosen twoTab.
                twoTab = "1";
                tabType = "1";

                initTabViwData();
            }
        });

        pinglunTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                twoTab = "2";
                tabType = "1";
                initTabViwData();
            }
        });


    }


    void twoTab() {

        if (twoTab.equals("1")) {



        } else if (twoTab.equals("2")) {


        }

    }

    /**
     * 融云消息列表界面
     *
     * @return Fragment
     */
    private Fragment initConversationListFragment() {

        ConversationListFragment fragment = new ConversationListFragment();
        // Uses this app's package name as the host of the conversationlist URI; the fragment takes
        // its conversation-type settings from the query parameters appended below.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false") //设置群组会话，该会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话，该会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话，该会话聚合显示
                .build();
        fragment.setUri(uri);
        return fragment;
    }

    //刷新完成
    protected void OnReceiveData(String str) {
        // onPageFinished calls this with an empty string, so every finished page, first loads
        // included, ends any refresh in progress.
        scollwebView.onRefreshComplete();

    }

    /**
     * Keeps every link tap inside the app and turns page events into loading and refresh state for
     * the activity.
     */
    public class MyWebViewClientMessage extends WebViewClient {

        @SuppressLint("NewApi")
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size: an estimate of 5000 bytes raises the quota to
            // 10000.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links starting with "type" carry parameters for showWebDetail; every other URL goes
            // to WebUrlTypeUtil.urlToApp. Returning true means the WebView never loads the tapped
            // link itself.
            if (url.startsWith("type")) {
                showWebDetail(url);
            } else {
                WebUrlTypeUtil.getInstance(getApplicationContext()).urlToApp(url,"0","0");
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        public void toProjectDetailActivity(String projectId) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            OnReceiveData("");
            // Dismisses the dialog after both first loads and pull-to-refresh reloads.
            stopLoading();

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on any certificate error, so such a page is never shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description,
                    failingUrl);

            // Replaces the failed page with errorHtml and shows a toast asking the user to check
            // the network.
            view.loadData(errorHtml, "text/html", "UTF-8");
            ViewInject.toast("请检查您的网络");
        }
    }

    /**
     * Parses the link into obj_http and starts the screen that matches its type value. The checks
     * are separate ifs, but a single type value selects one screen. Nothing opens when
     * Utils.isFastDoubleClick reports a repeat tap, or when "type" is missing, since that throws
     * to the outer catch.
     */
    public void showWebDetail(String url_str) {
        try {

            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(url_str);
            obj_http = parserWebUrl.jsonObject;

            if (!Utils.isFastDoubleClick()) {

                // 帖子详情
                if (obj_http.getString("type").equals("1")) {

                    try {
                        String url = obj_http.getString("link");
                        String qid = obj_http.getString("id");

                        Intent it = new Intent();
                        it.putExtra("url", url);
                        it.putExtra("qid", qid);
                        it.setClass(mContext, BBsDetailActivity.class);
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 订单详情
                if (obj_http.getString("type").equals("441")) {
                    Log.e(TAG, "ssssssssssssssss");
                    try {
                        String order_id = obj_http.getString("order_id");
                        Intent it = new Intent();
                        it.putExtra("order_id", order_id);
                        it.setClass(mContext, OrderDetailActivity.class);
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 编辑回答
                if (obj_http.getString("type").equals("522")) {

                    try {
                        String link= obj_http.getString("link");

                        Intent it = new Intent();
                        it.putExtra("link", link);
                        it.setClass(mContext, MyZiXunQuestionActivity.class);
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // 医生个人详情
                if (obj_http.getString("type").equals("5433")) {

                    try {
                        String docId = obj_http.getString("id");
                        String docname = obj_http.getString("docname");
                        // docname arrives URL-encoded and is decoded as UTF-8 before it is passed
                        // on; partId is always sent empty.
                        docname = URLDecoder.decode(docname, "utf-8");

                        Intent intent = new Intent();
                        intent.setClass(mContext, DoctorDetailsActivity592.class);
                        intent.putExtra("docId", docId);
                        intent.putExtra("docName", docname);
                        intent.putExtra("partId", "");
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                // 个人中心
                if (obj_http.getString("type").equals("431")) {

                    try {
                        String uid = obj_http.getString("id");
                        Intent intent = new Intent();
                        intent.setClass(mContext, PersonCenterActivity595.class);
                        intent.putExtra("id", uid);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                //bbs 中 分享的帖子 默认进入bbs详情
                if (obj_http.getString("type").equals("6")) {
                    try {
                        // Checks the raw link text, not obj_http. A link containing userid
                        // forwards that value; otherwise userid is sent as "0". louc, qid and
                        // typeroot are "0" in both cases.
                        if(url_str.contains("userid")){
                            String fristBbsUrl = obj_http.getString("link");
                            String userid = obj_http.getString("userid");
                            obj_http.getString("userid");
                            Intent itBBs = new Intent();
                            itBBs.setClass(mContext, BBsFinalWebActivity.class);
                            itBBs.putExtra("url", fristBbsUrl);
                            itBBs.putExtra("louc", "0");
                            itBBs.putExtra("qid", "0");
                            itBBs.putExtra("userid", userid);
                            itBBs.putExtra("typeroot", "0");
                            startActivity(itBBs);
                        }else {
                            String fristBbsUrl = obj_http.getString("link");
                            Intent itBBs = new Intent();
                            itBBs.setClass(mContext, BBsFinalWebActivity.class);
                            itBBs.putExtra("url", fristBbsUrl);
                            itBBs.putExtra("louc", "0");
                            itBBs.putExtra("qid", "0");
                            itBBs.putExtra("userid", "0");
                            itBBs.putExtra("typeroot", "0");
                            startActivity(itBBs);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 医生个人详情
                    if (obj_http.getString("type").equals("1")) {

                        try {
                            String docId = obj_http.getString("id");
                            String docname = obj_http.getString("docname");
                            docname = URLDecoder.decode(docname, "utf-8");

                            Intent intent = new Intent();
                            intent.setClass(mContext, DoctorDetailsActivity592.class);
                            intent.putExtra("docId", docId);
                            intent.putExtra("docName", docname);
                            intent.putExtra("partId", "");
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                    // 帖子详情
                    if (obj_http.getString("type").equals("5426")) {
                        // There is no local try here. A missing link or id throws to the outer
                        // catch, which ends the method without opening anything; branch 999
                        // behaves the same way.
                        String url = obj_http.getString("link");
                        String qid = obj_http.getString("id");

                        Intent it = new Intent();
                        it.setClass(mContext, BBsDetailActivity.class);
                        it.putExtra("url", url);
                        it.putExtra("qid", qid);
                        startActivity(it);
                    }

                    // 内容页
                    if (obj_http.getString("type").equals("999")) {
                        String url = obj_http.getString("link");

                        Intent it = new Intent();
                        it.setClass(mContext, SlidePicTitieWebActivity.class);
                        it.putExtra("url", url);
                        it.putExtra("shareTitle", "0");
                        it.putExtra("sharePic", "0");
                        startActivity(it);
                    }

                    // 医院主页
                    if (obj_http.getString("type").equals("511")) {

                        try {
                            // The hospital id is read from the hosid key, not from id as in most
                            // other branches.
                            String hosId = obj_http.getString("hosid");

                            Intent intent = new Intent();
                            intent.setClass(mContext, HosDetailActivity.class);
                            intent.putExtra("hosid", hosId);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //我的订单
                    if(obj_http.getString("type").equals("6180")){
                        try {
                            Intent it6 = new Intent();
                            it6.setClass(mContext, MyOrdersActivity.class);
                            it6.putExtra("type","1");
                            startActivity(it6);

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    //咨询页数据
    public void zixunAction() {

        // Loads the type 0 list. The three loaders differ only in this value (0, 1 or 2): uid and
        // type are signed by SignUtils.buildHttpParam3, appended to the messagelist path and
        // passed through HostSetting.map before loading.
        startLoading();

        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("uid", uid);
        keyValues.put("type", "0");
        String params = SignUtils.buildHttpParam3(keyValues);

        final String tyUrl = "https://app.example/V6381/" + "message/" + "messagelist/" + params;

        Log.e("MMM","tyUrl == "+tyUrl);
        // When there is no WebView, as after a logged-out resume, no request is made.
        if (messageWeb != null) {
            messageWeb.loadUrl(HostSetting.map(tyUrl));
        }
    }

    //评论页数据
    public void pinglun() {

        // Same request as zixunAction but with type 1; initTabViwData chooses it when twoTab is
        // not "1".
        startLoading();

        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("uid", uid);
        keyValues.put("type", "1");
        String params = SignUtils.buildHttpParam3(keyValues);
        final String tyUrl = "https://app.example/V6381/" + "message/" + "messagelist/" + params;

        Log.e("MMM","tyUrl == "+tyUrl);

        if (messageWeb != null) {
            messageWeb.loadUrl(HostSetting.map(tyUrl));
        }
    }

    //系统通知页数据
    public void systemAction() {

        // Type 2 request, used by tab 3 for system notices.
        startLoading();
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("uid", uid);
        keyValues.put("type", "2");
        String params = SignUtils.buildHttpParam3(keyValues);
        final String tyUrl = "https://app.example/V6381/" + "message/" + "messagelist/" + params;

        Log.e("MMM","tyUrl == "+tyUrl);
        if (messageWeb != null) {
            messageWeb.loadUrl(HostSetting.map(tyUrl));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        if (RongIM.getInstance() != null) {
            // While the screen is not visible, IDLE_UNREAD_LISTENER takes the place of the badge
            // listener; the next onResume installs a new one.
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(IDLE_UNREAD_LISTENER, Conversation.ConversationType.PRIVATE);
        }
    }


    /**
     * 连接融云
     */
    private void reconnect(String token) {

        // Connects only when the current process name equals the app package, so the app's other
        // processes skip the connection.
        if ("com.oblanex.activity".equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userid) {

                    // Friends are read from kjdb after each successful connect. The user info
                    // provider is set only when at least one friend is stored, so getUserInfo2
                    // always has a non-empty list to search.
                    userIdList = kjdb.findAll(Friend.class);
                    if (userIdList != null && userIdList.size() > 0) {
                        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

                            @Override
                            public UserInfo getUserInfo(String userId) {
                                return getUserInfo2(userId);
                            }

                        }, true);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {


                }

            });
        }
    }

    /**
     * Searches userIdList in order. The first matching id becomes a UserInfo with the friend's
     * name and portrait URI, so duplicate ids resolve to the earliest entry; an id with no match
     * returns null.
     */
    private UserInfo getUserInfo2(String userId) {
        UserInfo userinfo = null;
        for (Friend i : userIdList) {
            if (i.getUserId().equals(userId)) {
                userinfo = new UserInfo(i.getUserId(), i.getUserName(), Uri.parse(i.getPortraitUri()));
                break;
            }
        }

        return userinfo;
    }

}
