/*
 * Shows one doctor's profile page for the docId passed in the intent, built from asynchronous
 * KJHttp requests whose callbacks fill the views when they return. The profile request in
 * initDocheadMessage picks the layout: a sixin value of 0 fills three short lists, each from its
 * own request. A value of 1 builds the teyao page: a big header, review and post lists embedded in
 * the response, a service list whose section tops drive the sticky tabs, an intro page sized
 * through the HeightGetter bridge, and a refreshable WebView whose links showWebDetail turns into
 * app screens. Shared fields carry state between callbacks and click handlers: pointYs for tabs,
 * ifcollect for the collect star, groupRIMdata for chat, and the phone popup's input fields for
 * SMS verification. onCreate reads the extras and screen width before findViewById builds views
 * and fires the first request, and onResume refreshes login-dependent data each time the page
 * returns.
 */
package com.oblanex.activity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.other.netWork.netWork.HostSetting;
import com.module.doctor.controller.activity.DocQueListWebActivity;
import com.module.doctor.controller.activity.CaseListActivity;
import com.module.doctor.controller.activity.CaseFinalPageActivity;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.community.controller.activity.SlidePicTitieWebActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.home.view.LoadingProgress;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.doctor.controller.activity.DocDeBBsListActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.huajiao.sdk.shell.HJSDK;
import com.oblanex.activity.interfaces.ScrollViewScrolCallBack;
import com.oblanex.adpter.BBsListAdapter;
import com.oblanex.adpter.DiaryListAdapter;
import com.oblanex.adpter.DocDiaryListAdapter;
import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.adpter.TeyaoFabiaoAdapter;
import com.oblanex.adpter.TeyaoTaoAdapter;
import com.module.community.model.bean.BBsList550;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.DocHead;
import com.oblanex.entity.DocHeadData;
import com.oblanex.entity.DocShare;
import com.oblanex.entity.DocShareData;
import com.oblanex.entity.Group;
import com.oblanex.entity.GroupRongIM;
import com.oblanex.entity.GroupRongIMData;
import com.oblanex.entity.HomeTao;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.util.WriteNoteManager;
import com.oblanex.view.BaoxianPopWindow;
import com.oblanex.view.ElasticScrollView;
import com.oblanex.view.MyScrollView;
import com.oblanex.view.MyToast;
import com.oblanex.view.NoScrollListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.rong.imkit.RongIM;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.kjframe.utils.SystemTool;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 医生主页
 */
public class DoctorDetailsActivity592 extends BaseActivity {

    private final String TAG = "DoctorDetailsActivity592";
    /**
     * Holds the SMS-code countdown started in sendEMS, kept as a field so onDestroy can cancel it;
     * the three-second scroll timer in findViewById is not stored here.
     */
    private CountDownTimer mCountDownTimer;
    private Context mContext;
    private WebView bbsDetWeb;
    public JSONObject obj_http;
    private RelativeLayout back;
    private ImageView fnegmianIv;
    private ImageView docHeadIv;
    private TextView docNameTv;
    private TextView hosTv;
    private TextView docZhichengTv;
    private ImageView docRenzhengIv;
    private WebView docDetWeb22;
    /**
     * Profile data from the last successful userinfo response, null until the callback in
     * initDocheadMessage runs; hosid, po, ifsixin and phoneTel are copied from it there.
     */
    private DocHeadData dhdata;
    ImageOptions imageOptions;
    private String hosid;

    private Drawable pic;
    private Animation ain;
    private BaoxianPopWindow baoxianPop;
    /**
     * Parameters of the latest type-4 link. They live in fields because the asynchronous callback
     * in showWebDetail reads them only when the response arrives, so a second type-4 tap before
     * then overwrites what the first request will use.
     */
    private String id1;
    private String hosid1;

    /**
     * Top offsets of the four teyao sections (services, reviews, posts, intro web) used to choose
     * and scroll to tabs. They are filled once by the layout listener in initTeyaoTaolistData and
     * stay 0 until then, in which case the scroll callback selects tab 4 for every y.
     */
    private int[] pointYs;
    private TextView titleBarTV1;
    private TextView titleBarTV2;
    @BindView(click = true, id = R.id.slide_pic_linearlayout)
    private LinearLayout contentWeb;
    /**
     * Collected state as last reported by ifCollect, collectHttp or deleCollectHttp; the collect
     * button sends the delete request when true and the add request when false, and it starts
     * false until ifCollect answers.
     */
    private boolean ifcollect;

    @BindView(id = R.id.description_layout)
    private LinearLayout docDescLy;
    TextView descriptionView;
    /**
     * Lines shown while the description is collapsed; the view height is lineHeight times this,
     * e.g. 40 px lines give 120 px, and the expand arrow appears only when the text has more lines
     * than this.
     */
    int maxDescripLine = 3;
    View expandView;
    @BindView(id = R.id.doc_nodata_ly)
    private LinearLayout docNodescLy;
    /**
     * Filled by initShareData on each resume and read by the share board at tap time, so sharing
     * before that response arrives uses these empty strings.
     */
    private String shareUrl = "";
    private String shareImgUrl = "";
    /**
     * Starts as an empty object, not null, so the share board can call its getters before
     * initShareData has answered; replaced by the parsed data on success.
     */
    private DocShareData docShareData = new DocShareData();
    /**
     * Bound phone cached from the Cfg key phone in onResume and toSixinBt, or copied from the
     * popup input by initCode1, which saves it only when verification succeeds.
     */
    private String phoneStr = "";
    RelativeLayout getCodeRly;
    TextView getCodeTv;
    EditText phoneEt;
    EditText codeEt;
    /**
     * Group rows read from kjdb; saveGroupMessage refreshes it and findGroupById searches it.
     */
    private List<Group> groupList;
    @BindView(id = R.id.web_hhhhh)
    private WebView webHH;
    @BindView(id = R.id.getweb_hhhh)
    private LinearLayout getwebH;
    private String docId;
    private String docName;
    private String uid;
    private ImageView titleIv;
    private String docimg;
    /**
     * Phone number from the profile; phoneZixun dials it only when it is non-empty.
     */
    private String phoneTel;
    private String po;
    /**
     * Copy of the profile's sixin flag: 0 selects the ordinary layout and 1 the teyao layout.
     * tiYuyueBt ignores taps while it is still null.
     */
    private String ifsixin;
    /**
     * Cooperation value from the profile; any value other than 2 greys out toQuestionBt and makes
     * it unclickable.
     */
    private String isyuyue;
    private TeyaoTaoAdapter teyaoTaoAdapter;
    private String partId;
    @BindView(id = R.id.doc_detail_to_day_rly)
    private RelativeLayout toWriteRly;
    /**
     * Screen width in pixels from onCreate, used to give the big head image and the header margins
     * a height of width × 534 / 750.
     */
    private int windowsWight;
    private TeyaoFabiaoAdapter teyaoFabiaoAdapter;


    @Override
    public void setRootView() {
        setContentView(R.layout.acty_doc_details_);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set first, because findViewById and every request method pass it to
        // views, adapters, popups and Cfg.
        mContext = this;
        uid = Cfg.loadStr(mContext, "id", "");
        kjdb = KJDB.create(mContext, "yuemei_group");

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowsWight = metric.widthPixels;  // 屏幕宽度（像素）

        // docId goes into every request URL; docName and partId are optional extras, and docName
        // is later replaced by the name in the profile response.
        Intent intent = getIntent();
        docId = intent.getStringExtra("docId");
        docName = intent.getStringExtra("docName");
        partId = intent.getStringExtra("partId");
        // Runs last because it builds views sized from windowsWight and fires the profile request
        // that uses docId.
        findViewById();
    }

    /**
     * Creates the loading dialog lazily and reuses it afterwards; it is shown only when the device
     * is not on Wi-Fi, so on Wi-Fi stopLoading dismisses a dialog that was never shown.
     */
    public void startLoading() {
        if (dialog == null)
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        if (!SystemTool.isWiFi(mContext)){
            dialog.show();
        }

    }

    /**
     * Does nothing if startLoading never created the dialog; called when a web page finishes and
     * when the phone verification answers.
     */
    public void stopLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    ImageOptions imageOptions1;
    private RelativeLayout shareRly;
    private RelativeLayout collectRly;
    private ImageView collectIv;
    private ImageView guanzhuIv;
    private ImageView hotxinIv;
    @BindView(id = R.id.content_all_ly)
    private LinearLayout allcontent;
    @BindView(id = R.id.doc_detail_to_yuyue_bt)
    private Button tiYuyueBt;
    private PopupWindows zixunPop;

    /**
     * Local database opened in onCreate that stores the Group rows written by saveGroupMessage.
     */
    private KJDB kjdb;
    /**
     * Chat group fetched by initGroupRongIM; it stays null without a stored user id or until the
     * response arrives, and each chat button checks for null before opening chat.
     */
    private GroupRongIMData groupRIMdata;
    @BindView(id = R.id.doc_detail_docba_iv)
    private ImageView teyaoBigDocIv;
    @BindView(id = R.id.doc_detail_hosname_tv)
    private TextView teyaoHosNameTv;
    @BindView(id = R.id.doc_detail_docname_tv)
    private TextView teyaoDocnameTv;
    @BindView(id = R.id.doc_detail_subname_tv)
    private TextView teyaoDocSubNameTv;
    @BindView(id = R.id.teyao_doc_attention_tv)
    private TextView teyaoAttentionTv;
    @BindView(id = R.id.qiumeituijian_ly)
    private LinearLayout teyaoAttentionCly;
    @BindView(id = R.id.teyao_doc_ardent_tv)
    private TextView teyaoArdentTv;
    @BindView(id = R.id.teyao_doc_persign_tv)
    private TextView teyaoDocDescTv;
    @BindView(id = R.id.teyao_doc_persign_ly)
    private LinearLayout teyaoDocDescLy;
    @BindView(id = R.id.doc_teyao_head_jianbian_rly)
    private RelativeLayout teyaoHeadJianbianRly;

    @BindView(id = R.id.listView_leitao)
    private NoScrollListView teyaoTaolist;
    @BindView(id = R.id.listView_docfabiao)
    private NoScrollListView teyaoFabiaolist;

    @BindView(id = R.id.docleitao_content_ly)
    private LinearLayout teyaoTaoLLy;

    @BindView(id = R.id.wan_beautifu_linearlayout4)
    private LinearLayout contentWeb22;
    @BindView(id = R.id.tab_content_lly)
    private LinearLayout tabContent;
    @BindView(id = R.id.tab1_line)
    private View tabLine1;
    @BindView(id = R.id.tab2_line)
    private View tabLine2;
    @BindView(id = R.id.tab3_line)
    private View tabLine3;
    @BindView(id = R.id.tab4_line)
    private View tabLine4;
    @BindView(id = R.id.tab1_tv)
    private TextView tabTv1;
    @BindView(id = R.id.tab2_tv)
    private TextView tabTv2;
    @BindView(id = R.id.tab3_tv)
    private TextView tabTv3;
    @BindView(id = R.id.tab4_tv)
    private TextView tabTv4;
    @BindView(id = R.id.docsharelist_content_ly)
    private LinearLayout teyaoPingjiaLLy;
    @BindView(id = R.id.docfabiaolist_content_ly)
    private LinearLayout teyaoFabiaoLLy;
    @BindView(id = R.id.listView_sharelit)
    private NoScrollListView teyaoShaerlist;
    @BindView(id = R.id.tab1_rlly)
    private RelativeLayout tabRlly1;
    @BindView(id = R.id.tab2_rlly)
    private RelativeLayout tabRlly2;
    @BindView(id = R.id.tab3_rlly)
    private RelativeLayout tabRlly3;
    @BindView(id = R.id.tab4_rlly)
    private RelativeLayout tabRlly4;
    @BindView(id = R.id.teyao_doc_content_ly)
    private LinearLayout teyaoContentLy;
    @BindView(id = R.id.teyao_yuemeidoc_ly)
    private LinearLayout teyaoDocLy;
    @BindView(id = R.id.tao_detail_bottom_content_rly)
    private RelativeLayout putongBtom;
    @BindView(id = R.id.teyao_doc_bottom_content_rly)
    private RelativeLayout teyaoBtom;

    @BindView(click = true, id = R.id.slide_pic_web_det_scrollview1)
    private ElasticScrollView scollwebView;
    @BindView(id = R.id.putong_doc_content_ly)
    private LinearLayout putongDocLy;

    @BindView(id = R.id.teyao_fabiao_more_rly)
    private RelativeLayout teyaoMoreFabiaoRly;
    @BindView(id = R.id.teyao_fabiao_more_tv)
    private TextView teyaoMoreFabiaoTv;
    @BindView(id = R.id.teyao_share_more_rly)
    private RelativeLayout teyaoMoreShareRly;
    @BindView(id = R.id.teyao_share_more_tv)
    private TextView teyaoMoreShareTv;
    @BindView(id = R.id.doc_detail_to_question_bt)
    private Button toQuestionBt;
    @BindView(id = R.id.doc_detail_to_question_bt1)
    private Button toSixinBt;
    @BindView(id = R.id.doc_detail_to_yuyue_bt1)
    private Button toYuyueBt;
    @BindView(id = R.id.tao_bottom_zixun_rly)
    private RelativeLayout phoneZixun;
    @BindView(id = R.id.riji_list_more_ly)
    private LinearLayout morerijilistLy;
    @BindView(id = R.id.rijilist_more_tv)
    private TextView morerijiTv;
    @BindView(id = R.id.tao_list_more_ly)
    private LinearLayout moretaolistLy;
    @BindView(id = R.id.taolist_more_tv)
    private TextView moretaoTv;
    @BindView(id = R.id.bbs_list_more_ly)
    private LinearLayout morebbslistLy;
    @BindView(id = R.id.bbslist_more_tv)
    private TextView morebbsTv;

    @BindView(id = R.id.tao_detail_leitaolit_ly_zanwu)
    private LinearLayout zanwuTaoTv;
    @BindView(id = R.id.zanwu_pingjia_tv)
    private TextView zanwuShareTv;
    @BindView(id = R.id.zanwu_fabiao_tv)
    private TextView zanwuFabiaoTv;
    @BindView(id = R.id.listView1)
    private NoScrollListView taoList;
    private HomeTaoAdpter548 homeTaoAdpter;
    /**
     * lvHomeTaoData holds the full first page from the server, while lvHomeTaoData1 holds only the
     * first three items shown when more than three arrive; the other *1 lists below follow the
     * same pattern.
     */
    private List<HomeTaoData> lvHomeTaoData = new ArrayList<>();
    private List<HomeTaoData> lvHomeTaoData1 = new ArrayList<>();
    @BindView(id = R.id.taolist_content_ly)
    private LinearLayout taolistLy;
    @BindView(id = R.id.listView2)
    private NoScrollListView rijiList;
    private DiaryListAdapter bbsrijiListAdapter;
    private List<BBsListData550> lvrijiBBslistData = new ArrayList<>();
    private List<BBsListData550> lvrijiBBslistData1 = new ArrayList<>();
    @BindView(id = R.id.rijilist_content_ly)
    private LinearLayout rijilistLy;
    @BindView(id = R.id.listView3)
    private NoScrollListView bbsList;
    private BBsListAdapter bbsListAdapter;
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    private List<BBsListData550> lvBBslistData1 = new ArrayList<>();
    @BindView(id = R.id.bbslist_content_ly)
    private LinearLayout bbslistLy;
    private DocDiaryListAdapter bbsListShareAdapter;
    /**
     * In the teyao layout the post and review lists come inside the profile response; their *1
     * copies back both the adapters and the item click handlers.
     */
    private List<BBsListData550> lvBBslistTeyaoFabiaoData = new ArrayList<>();
    private List<BBsListData550> lvBBslistTeyaoFabiaoData1 = new ArrayList<>();
    private List<BBsListData550> lvBBslistTeyaoPingjiaData = new ArrayList<>();
    private List<BBsListData550> lvBBslistTeyaoPingjiaData1 = new ArrayList<>();
    private List<HomeTaoData> lvteyaoTaoData = new ArrayList<>();
    @BindView(id = R.id.tao_detail_scroll1)
    private MyScrollView myscroll;
    @BindView(id = R.id.tao_detail_scroll_top)
    private MyScrollView scroll1;
    @BindView(id = R.id.titlebar_name_iv_ly)
    private LinearLayout titlenameivLy;


    /**
     * Takes no arguments, so it overloads Activity.findViewById rather than replacing it. It
     * builds the intro WebView, image options and phone popup, then starts the profile request and
     * binds the listeners. initWebview22 must run before initDocheadMessage because HeightGetter
     * later resizes docDetWeb22.
     */
    void findViewById() {
        back = findViewById(R.id.wan_beautiful_web_back);
        titleBarTV1 = findViewById(R.id.wan_beautifu_docname);
        titleBarTV2 = findViewById(R.id.wan_beautifu_docname1);
        titleIv = findViewById(R.id.doc_list_head_image_iv11);
        shareRly = findViewById(R.id.hos_web_share_rly);
        collectRly = findViewById(R.id.doc_web_collect);
        collectIv = findViewById(R.id.doc_web_if_collect);
        fnegmianIv = findViewById(R.id.doc_fengmian_iv);
        docHeadIv = findViewById(R.id.self_head_image_iv);
        docNameTv = findViewById(R.id.doc_detail_name_tv);
        docZhichengTv = findViewById(R.id.doc_detail_zhicheng_tv);
        docRenzhengIv = findViewById(R.id.doc_detail_renzheng_iv);
        hosTv = findViewById(R.id.hos_name_tv);
        guanzhuIv = findViewById(R.id.item_baike_guanzhu_iv);
        hotxinIv = findViewById(R.id.item_baike_grexin_iv);

        descriptionView = findViewById(R.id.description_view);
        expandView = findViewById(R.id.expand_view);

        initWebview22();

        pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);
        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
        // Circular options for the doctor's head in the body and the title bar; imageOptions1
        // below keeps a rectangular shape for the big teyao image. Both show radius_gray80 while
        // loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setCircular(true)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();
        imageOptions1 = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();

        // Gives the big image a 750:534 ratio to the screen width, e.g. 1080 px wide gives 1080 ×
        // 534 / 750 = 768 px, since integer division drops the .96; the header margins in
        // initDocheadMessage reuse this height.
        LayoutParams params1 = teyaoBigDocIv.getLayoutParams();
        params1.height = windowsWight * 534 / 750;
        teyaoBigDocIv.setLayoutParams(params1);


        /** 弹出私信 */
        zixunPop = new PopupWindows(mContext, allcontent);

        // The profile request is asynchronous, so everything it fills happens later in its
        // callback. The phone popup built just above must already exist, because its constructor
        // assigns phoneEt, codeEt, getCodeRly and getCodeTv, which sendEMS and initCode1 read.
        initDocheadMessage();
        setListener();
        // Starts the outer scroll view at the top; scroll1 gets the same reset from the timer
        // below and from several callbacks.
        myscroll.fullScroll(ScrollView.FOCUS_UP);

        // Allocated after setListener, but the scroll and tab listeners read it only when a scroll
        // or tap happens; its values stay 0 unless the teyao service list loads.
        pointYs = new int[4];
        // One-shot three-second timer with a one-second tick that does nothing. Only onFinish
        // matters: it puts scroll1 back at the top after content loaded in the meantime may have
        // moved it.
        new CountDownTimer(3000, 1000) {
            // 参数依次为总长,和计时的时间间隔
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                scroll1.fullScroll(ScrollView.FOCUS_UP);
            }
        }.start();
    }


    /**
     * Creates docDetWeb22 in code and adds it to contentWeb22 with wrap-content height;
     * HeightGetter later replaces that height with a fixed value and loads the intro page into it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    public void initWebview22() {
        docDetWeb22 = new WebView(mContext);//创建WebView
        WebSettings webSettings = docDetWeb22.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口

        docDetWeb22.getSettings().setUseWideViewPort(true);

        docDetWeb22.getSettings().setUseWideViewPort(true);

        docDetWeb22.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        docDetWeb22.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        docDetWeb22.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentWeb22.addView(docDetWeb22);
    }


    /**
     * Runs after onCreate and on every return to the page, so the collect state, cached phone and
     * chat group are refreshed for a user who logged in elsewhere. Share data is fetched again
     * whether or not anyone is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();


        mContext = this;
        uid = Cfg.loadStr(mContext, "id", "");
        // An empty stored id skips the requests that need a user, leaving ifcollect, phoneStr and
        // groupRIMdata as they were.
        if (uid.length() > 0) {
            ifCollect(); // 是否收藏
            phoneStr = Cfg.loadStr(mContext, "phone", "");
            initGroupRongIM();
        }

        initShareData();
        // 友盟页面统计
        MobclickAgent.onResume(this);
        // 百度统计
        StatService.onResume(this);
        // talking data
        TCAgent.onResume(this);
    }


    // 设置切换
    void setTab(int curtab) {
        // Highlights one of four tabs: its underline becomes visible and its label turns #ff5c77,
        // while the other three underlines are hidden and their labels turn #333333. A value
        // outside 1 to 4 changes nothing.
        if (curtab == 1) {
            tabLine1.setVisibility(View.VISIBLE);
            tabLine2.setVisibility(View.GONE);
            tabLine3.setVisibility(View.GONE);
            tabLine4.setVisibility(View.GONE);
            tabTv1.setTextColor(Color.parseColor("#ff5c77"));
            tabTv2.setTextColor(Color.parseColor("#333333"));
            tabTv3.setTextColor(Color.parseColor("#333333"));
            tabTv4.setTextColor(Color.parseColor("#333333"));
        }
        if (curtab == 2) {
            tabLine1.setVisibility(View.GONE);
            tabLine2.setVisibility(View.VISIBLE);
            tabLine3.setVisibility(View.GONE);
            tabLine4.setVisibility(View.GONE);
            tabTv1.setTextColor(Color.parseColor("#333333"));
            tabTv2.setTextColor(Color.parseColor("#ff5c77"));
            tabTv3.setTextColor(Color.parseColor("#333333"));
            tabTv4.setTextColor(Color.parseColor("#333333"));
        }
        if (curtab == 3) {
            tabLine1.setVisibility(View.GONE);
            tabLine2.setVisibility(View.GONE);
            tabLine3.setVisibility(View.VISIBLE);
            tabLine4.setVisibility(View.GONE);
            tabTv1.setTextColor(Color.parseColor("#333333"));
            tabTv2.setTextColor(Color.parseColor("#333333"));
            tabTv3.setTextColor(Color.parseColor("#ff5c77"));
            tabTv4.setTextColor(Color.parseColor("#333333"));
        }
        if (curtab == 4) {
            tabLine1.setVisibility(View.GONE);
            tabLine2.setVisibility(View.GONE);
            tabLine3.setVisibility(View.GONE);
            tabLine4.setVisibility(View.VISIBLE);
            tabTv1.setTextColor(Color.parseColor("#333333"));
            tabTv2.setTextColor(Color.parseColor("#333333"));
            tabTv3.setTextColor(Color.parseColor("#333333"));
            tabTv4.setTextColor(Color.parseColor("#ff5c77"));
        }
    }


    // 医生个人信息
    void initDocheadMessage() {
        // Fetches the doctor's profile and builds the page from it. Code 1 is required; the sixin
        // flag then selects the ordinary layout (0) or the teyao layout (1), and the shared part
        // after that fills the header, badges, description and buttons for both. Any other code
        // leaves the page unfilled but still scrolls scroll1 to the top.
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/user/userinfo/device/android/market/baidu_market/id/" + docId + "/"
                + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String json) {

                if (json != null && json.length() > 0) {
                    Log.e("AAAAAAAA", "url===https://api.example/V617/user/userinfo/device/android/market/baidu_market/id/" + docId);
                    // resolveJson reads one top-level key, and only the string 1 counts as
                    // success.
                    String code = JSONUtil.resolveJson(json, "code");
                    if (code.equals("1")) {
                        DocHead dh = new DocHead();
                        dh = JSONUtil.TransformDodecHead(json);
                        dhdata = dh.getData();

                        hosid = dhdata.getHospital_id();

                        po = dhdata.getPo();
                        ifsixin = dhdata.getSixin();
                        phoneTel = dhdata.getTel();


                        // Ordinary layout: three separate requests fill the service, diary and
                        // post lists, and the teyao sections and bottom bar are hidden.
                        if (ifsixin.equals("0")) {
                            tiYuyueBt.setText("向TA提问");
                            titleBarTV1.setText("医生主页");


                            initTaolistData();
                            initRijiListData();
                            initBbsData();

                            teyaoContentLy.setVisibility(View.GONE);
                            teyaoDocLy.setVisibility(View.GONE);

                            putongDocLy.setVisibility(View.VISIBLE);

                            putongBtom.setVisibility(View.VISIBLE);
                            teyaoBtom.setVisibility(View.GONE);

                        } else if (ifsixin.equals("1")) {
                            // Teyao layout: reviews and posts come inside this same response,
                            // while the services, the intro page and the refreshable web content
                            // are loaded by further requests.
                            tiYuyueBt.setText("咨询");
                            titleBarTV1.setText("禾安特邀医生");

                            // The consult button needs the chat group, so it is fetched here as
                            // well as in onResume whenever a user id is stored.
                            if (Cfg.loadStr(mContext, "id", "").length() > 0) {
                                initGroupRongIM();
                            }

                            initTeyaoTaolistData();


                            // The more-links for posts and reviews open the full lists for docId;
                            // they are bound here because they are used only in the teyao layout.
                            teyaoMoreFabiaoRly.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent();
                                    it.putExtra("docid", docId);
                                    it.setClass(mContext, DocDeBBsListActivity.class);
                                    startActivity(it);
                                }
                            });
                            teyaoMoreShareRly.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent();
                                    it.putExtra("docid", docId);
                                    it.setClass(mContext, DocDeRijiListActivity.class);
                                    startActivity(it);
                                }
                            });

                            /** 口碑日记 分享*/
                            lvBBslistTeyaoPingjiaData = dhdata.getSharelist();
                            // The server total can exceed the embedded list, e.g. ShareNum 12 with
                            // 5 embedded reviews shows the more row with the total, while 5 with 5
                            // hides it. ShareNum is expected to be a numeric string.
                            int sssize = lvBBslistTeyaoPingjiaData.size();

                            String sharenum = dhdata.getShareNum();
                            int sharenumInt = Integer.parseInt(sharenum);
                            if (sharenumInt > sssize) {
                                teyaoMoreShareRly.setVisibility(View.VISIBLE);
                                teyaoMoreShareTv.setText("查看全部" + sharenum + "个评价 >");
                            } else {
                                teyaoMoreShareRly.setVisibility(View.GONE);
                            }

                            // Items are appended to the *1 list that backs both the adapter and
                            // the click handler, so list positions and data indexes match.
                            if (sssize > 0) {
                                for (int i = 0; i < sssize; i++) {
                                    lvBBslistTeyaoPingjiaData1.add(lvBBslistTeyaoPingjiaData.get(i));
                                }
                                bbsListShareAdapter = new DocDiaryListAdapter(mContext, lvBBslistTeyaoPingjiaData1);
                                teyaoShaerlist.setAdapter(bbsListShareAdapter);
                                teyaoShaerlist.setOnItemClickListener(new OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int pos, long rowId) {
                                        // pos indexes lvBBslistTeyaoPingjiaData1; the clicked
                                        // post's id is logged with docId and source 9, then its
                                        // url and id open BBsDetailActivity.
                                        String id = lvBBslistTeyaoPingjiaData1.get(pos).getQ_id();

                                        Utils.tongjiApp(mContext, "doctor_post", id, docId, "9");

                                        String url = lvBBslistTeyaoPingjiaData1.get(pos).getUrl();
                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);

                                    }
                                });
                            } else {
                                zanwuShareTv.setText("暂无口碑日记");
                            }

                            /** 医生发表 */
                            lvBBslistTeyaoFabiaoData = dhdata.getPostlist();
                            int ssize = lvBBslistTeyaoFabiaoData.size();

                            String postnum = dhdata.getPostNum();
                            // Same rule for posts: the more row appears only when PostNum is
                            // larger than the number of embedded posts.
                            if (Integer.parseInt(postnum) > ssize) {
                                teyaoMoreFabiaoRly.setVisibility(View.VISIBLE);
                                teyaoMoreFabiaoTv.setText("查看全部" + postnum + "个发表 >");
                            } else {
                                teyaoMoreFabiaoRly.setVisibility(View.GONE);
                            }

                            if (ssize > 0) {
                                for (int i = 0; i < ssize; i++) {
                                    lvBBslistTeyaoFabiaoData1.add(lvBBslistTeyaoFabiaoData.get(i));
                                }

                                teyaoFabiaoAdapter = new TeyaoFabiaoAdapter(mContext, lvBBslistTeyaoFabiaoData1);
                                teyaoFabiaolist.setAdapter(teyaoFabiaoAdapter);

                                teyaoFabiaolist.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                        String id = lvBBslistTeyaoFabiaoData1.get(position).getQ_id();
                                        Utils.tongjiApp(mContext, "doctor_post", id, docId, "9");

                                        String url = lvBBslistTeyaoFabiaoData1.get(position).getUrl();
                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);
                                    }
                                });

                            } else {
                                zanwuFabiaoTv.setText("暂无医生发表");
                            }

                            // 按医院名的高度调整头部各控件的位置
                            ViewTreeObserver vto = teyaoHosNameTv.getViewTreeObserver();
                            // Waits for the first layout so teyaoHosNameTv has a real height, then
                            // stacks the header over the big image. With a 768 px image and a 60
                            // px hospital block, the hospital name's top margin is 738, the
                            // subtitle's 638 and the doctor name's 538, and the gradient gets a
                            // bottom margin of 30. The listener removes itself, so this runs once.
                            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    teyaoHosNameTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                    teyaoHosNameTv.getHeight();

                                    MarginLayoutParams lp = (MarginLayoutParams) teyaoHosNameTv.getLayoutParams();
                                    lp.setMargins(80, windowsWight * 534 / 750 - teyaoHosNameTv.getHeight() / 2, 80, 0);
                                    teyaoHosNameTv.setLayoutParams(lp);

                                    MarginLayoutParams lp1 = (MarginLayoutParams) teyaoDocSubNameTv.getLayoutParams();
                                    lp1.setMargins(0, windowsWight * 534 / 750 - teyaoHosNameTv.getHeight() / 2 - 100, 0, 0);
                                    teyaoDocSubNameTv.setLayoutParams(lp1);

                                    MarginLayoutParams lp2 = (MarginLayoutParams) teyaoDocnameTv.getLayoutParams();
                                    lp2.setMargins(0, windowsWight * 534 / 750 - teyaoHosNameTv.getHeight() / 2 - 200, 0, 0);
                                    teyaoDocnameTv.setLayoutParams(lp2);

                                    MarginLayoutParams lp3 = (MarginLayoutParams) teyaoHeadJianbianRly.getLayoutParams();
                                    lp3.setMargins(0, 0, 0, teyaoHosNameTv.getHeight() / 2);
                                    teyaoHeadJianbianRly.setLayoutParams(lp3);

                                }
                            });

                            // The big image is loaded with imageOptions1, so it keeps its
                            // rectangular shape.
                            x.image().bind(
                                    teyaoBigDocIv,
                                    dhdata.getBig_img(), imageOptions1);

                            // Joins the hospital names with <br/> so Html.fromHtml puts each on
                            // its own line, e.g. [A, B, C] gives A<br/>B<br/>C; an empty list
                            // leaves the label empty.
                            String hosnames = "";
                            int hos_nu = dhdata.getHospital_name().size();
                            for (int k = 0; k < hos_nu; k++) {
                                hosnames = hosnames + dhdata.getHospital_name().get(k);
                                if (k < hos_nu - 1) {
                                    hosnames = hosnames + "<br/>";
                                }
                            }
                            teyaoHosNameTv.setText(Html.fromHtml(hosnames));
                            teyaoDocnameTv.setText(dhdata.getDoctor_name());

                            // The years phrase is appended to the title only when work_year is
                            // present and not 0; otherwise the subtitle shows the title alone.
                            if (!(dhdata.getWork_year() == null || dhdata.getWork_year().equals("0"))) {
                                teyaoDocSubNameTv.setText(dhdata.getTitle() + ",从业" + dhdata.getWork_year() + "年");
                            } else {
                                teyaoDocSubNameTv.setText(dhdata.getTitle());
                            }

                            // TaoNum goes to teyaoArdentTv and ShareNum to the attention count; a
                            // ShareNum of 0 makes the attention block invisible while it keeps its
                            // space.
                            teyaoArdentTv.setText(dhdata.getTaoNum());
                            if (dhdata.getShareNum().equals("0")) {
                                teyaoAttentionCly.setVisibility(View.INVISIBLE);
                            } else {
                                teyaoAttentionTv.setText(dhdata.getShareNum());
                            }


                            // The signature block is removed from the layout when persign is null
                            // or empty; otherwise persign is rendered as HTML.
                            if (dhdata.getPersign() == null || dhdata.getPersign().length() <= 0) {
                                teyaoDocDescLy.setVisibility(View.GONE);
                            } else {
                                teyaoDocDescLy.setVisibility(View.VISIBLE);
                                teyaoDocDescTv.setText(Html.fromHtml(dhdata.getPersign()));
                            }

                            // webHH only measures. When its page finishes, the injected script
                            // calls the jo bridge with scrollHeight as a string, and HeightGetter
                            // sizes docDetWeb22 and loads the same intro URL there.
                            webHH.getSettings().setJavaScriptEnabled(true);// 设置JS支持
                            webHH.addJavascriptInterface(new HeightGetter(), "jo");
                            // Returning false lets webHH follow links itself instead of handing
                            // them to another app.
                            webHH.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    return false;
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    // 页面加载完后把内容高度回传给 HeightGetter
                                    webHH.loadUrl("javascript:window.jo.run(document.documentElement.scrollHeight+'');");
                                }
                            });
                            webHH.loadUrl(HostSetting.map("https://api.example/V617/user/userintroduc/device/android/market/baidu_market/id/" + docId + "/" + Utils.getTokenStr()));


                            // Switches to the teyao layout; teyaoDocLy stays hidden in both
                            // branches.
                            teyaoContentLy.setVisibility(View.VISIBLE);
                            teyaoDocLy.setVisibility(View.GONE);

                            putongDocLy.setVisibility(View.GONE);

                            putongBtom.setVisibility(View.GONE);
                            teyaoBtom.setVisibility(View.VISIBLE);


                            // scollwebView receives contentWeb before initWebview adds bbsDetWeb
                            // to it. Pull-to-refresh reloads that WebView, and its onPageFinished
                            // ends the refresh through OnReceiveData.
                            scollwebView.GetLinearLayout(contentWeb);
                            initWebview();
                            // Loads the profile endpoint again with flag 1, this time as a web
                            // page whose links are routed by MyWebViewClientMessage.
                            LodUrl("https://api.example/V617/user/userinfo/device/android/market/baidu_market/id/"
                                    + docId + "/flag/1/" + Utils.getTokenStr());

                            // 下拉刷新
                            scollwebView.setonRefreshListener(new ElasticScrollView.OnRefreshListener() {
                                public void onRefresh() {
                                    webReload();
                                }
                            });

                            // The label depends on the local hour: hours 9 through 21 show the
                            // direct-message text (21:59 still does), while 22:00 and 08:59 show
                            // the leave-a-message text.
                            Time t = new Time();
                            t.setToNow();
                            int hour = t.hour;
                            if (hour > 8 && hour < 22) {
                                toSixinBt.setText("私信");
                            } else {
                                toSixinBt.setText("请留言");
                            }

                        }


                        // Shared part for both layouts: the more-link labels show the server
                        // totals even when the ordinary lists hide their more rows.
                        String tao = dhdata.getTaoNum();
                        moretaoTv.setText("查看全部" + tao + "个服务");
                        String riji = dhdata.getShareNum();
                        morerijiTv.setText("查看全部" + riji + "个日记");
                        String bbs = dhdata.getPostNum();
                        morebbsTv.setText("查看全部" + bbs + "个帖子");

                        // Any cooperation value other than 2 greys out toQuestionBt and makes it
                        // unclickable; its click handler from setListener stays bound.
                        isyuyue = dhdata.getCooperation();
                        if (!isyuyue.equals("2")) {
                            toQuestionBt.setText("预约TA（未开通）");
                            toQuestionBt.setTextSize(13);
                            toQuestionBt.setBackgroundResource(R.drawable.shape_hui_bian);
                            toQuestionBt.setClickable(false);
                            toQuestionBt.setTextColor(getResources().getColor(R.color._bb));
                        }

                        titleBarTV2.setText(dhdata.getDoctor_name());
                        // docimg keeps the head image URL; the same image is bound into both the
                        // body head and the title-bar head with the circular options.
                        docimg = dhdata.getImg();
                        x.image().bind(docHeadIv, dhdata.getImg(), imageOptions);
                        x.image().bind(titleIv, dhdata.getImg(), imageOptions);

                        // The cover marker shows only when coverp is exactly 1; null or any other
                        // value hides it.
                        if (dhdata.getCoverp() != null) {
                            if (dhdata.getCoverp().equals("1")) {
                                fnegmianIv.setVisibility(View.VISIBLE);
                            } else {
                                fnegmianIv.setVisibility(View.GONE);
                            }
                        } else {
                            fnegmianIv.setVisibility(View.GONE);
                        }


                        // docName is replaced by the profile's name, so later note, appointment
                        // and list intents carry the server value rather than the intent extra.
                        docName = dhdata.getDoctor_name();
                        docNameTv.setText(dhdata.getDoctor_name());
                        docZhichengTv.setText(dhdata.getTitle());

                        // Only the first hospital name appears in the ordinary header.
                        hosTv.setText(dhdata.getHospital_name().get(0));

                        // Attention values 0 to 5 select item_bk_d0 to item_bk_d5; null or any
                        // other value leaves the background unchanged.
                        if (dhdata.getAttention() != null) {
                            String guanzhu = dhdata.getAttention();
                            if (guanzhu.equals("0")) {
                                guanzhuIv.setBackgroundResource(R.drawable.item_bk_d0);
                            } else if (guanzhu.equals("1")) {
                                guanzhuIv.setBackgroundResource(R.drawable.item_bk_d1);
                            } else if (guanzhu.equals("2")) {
                                guanzhuIv.setBackgroundResource(R.drawable.item_bk_d2);
                            } else if (guanzhu.equals("3")) {
                                guanzhuIv.setBackgroundResource(R.drawable.item_bk_d3);
                            } else if (guanzhu.equals("4")) {
                                guanzhuIv.setBackgroundResource(R.drawable.item_bk_d4);
                            } else if (guanzhu.equals("5")) {
                                guanzhuIv.setBackgroundResource(R.drawable.item_bk_d5);
                            }
                        }


                        // Same 0 to 5 mapping onto item_bk_d0 to item_bk_d5 for the ardent value;
                        // other values leave hotxinIv's background unchanged.
                        String safe = dhdata.getArdent();
                        if (safe.equals("0")) {
                            hotxinIv.setBackgroundResource(R.drawable.item_bk_d0);
                        } else if (safe.equals("1")) {
                            hotxinIv.setBackgroundResource(R.drawable.item_bk_d1);
                        } else if (safe.equals("2")) {
                            hotxinIv.setBackgroundResource(R.drawable.item_bk_d2);
                        } else if (safe.equals("3")) {
                            hotxinIv.setBackgroundResource(R.drawable.item_bk_d3);
                        } else if (safe.equals("4")) {
                            hotxinIv.setBackgroundResource(R.drawable.item_bk_d4);
                        } else if (safe.equals("5")) {
                            hotxinIv.setBackgroundResource(R.drawable.item_bk_d5);
                        }

                        // With a description, the text is clipped by height to maxDescripLine
                        // lines, and post() checks the real line count after layout. For example,
                        // with 3 lines allowed and 7 present, expandView shows; with 3 or fewer,
                        // it is hidden.
                        if (dhdata.getDesc() != null && dhdata.getDesc().length() > 0) {
                            docDescLy.setVisibility(View.VISIBLE);

                            docNodescLy.setVisibility(View.GONE);
                            descriptionView.setText(Html.fromHtml(dhdata.getDesc()));
                            descriptionView.setHeight(descriptionView.getLineHeight() * maxDescripLine);
                            descriptionView.post(new Runnable() {
                                @Override
                                public void run() {
                                    expandView.setVisibility(descriptionView.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
                                }
                            });
                            // Toggles between expanded and collapsed. isExpand lives in this
                            // listener, so each tap flips it; the arrow rotates 0 to 180 or 180 to
                            // 0, and setFillAfter keeps its end angle.
                            findViewById(R.id.description_layout).setOnClickListener(new OnClickListener() {
                                boolean isExpand;

                                @Override
                                public void onClick(View v) {
                                    isExpand = !isExpand;
                                    descriptionView.clearAnimation();
                                    // Height animates as start + delta × progress over 350 ms.
                                    // With 40 px lines, 7 lines and the collapsed 120 px,
                                    // expanding gives delta 280 − 120 = 160, and collapsing from
                                    // 280 gives 120 − 280 = −160. clearAnimation first stops a
                                    // half-finished run, so startValue is the current height.
                                    final int startValue = descriptionView.getHeight();
                                    final int endValue;
                                    int durationMillis = 350;
                                    if (isExpand) {
                                        endValue = descriptionView.getLineHeight() * descriptionView
                                                .getLineCount() - startValue;
                                        RotateAnimation animation =
                                                new RotateAnimation(0f, 180f, Animation
                                                        .RELATIVE_TO_SELF, 0.5f, Animation
                                                        .RELATIVE_TO_SELF, 0.5f);

                                        //设置时间
                                        animation.setDuration(durationMillis);
                                        //设置动画结束后的状态
                                        animation.setFillAfter(true);
                                        expandView.startAnimation(animation);
                                    } else {
                                        endValue = descriptionView.getLineHeight() * maxDescripLine - startValue;
                                        RotateAnimation animation =
                                                new RotateAnimation(180f, 0f, Animation
                                                        .RELATIVE_TO_SELF, 0.5f, Animation
                                                        .RELATIVE_TO_SELF, 0.5f);

                                        //设置时间
                                        animation.setDuration(durationMillis);
                                        //设置动画结束后的状态
                                        animation.setFillAfter(true);
                                        expandView.startAnimation(animation);
                                    }
                                    Animation animation = new Animation() {
                                        @Override
                                        protected void applyTransformation(float interpolatedTime,
                                                                           Transformation t) {
                                            descriptionView.setHeight((int) (startValue + endValue *
                                                    interpolatedTime));
                                        }
                                    };
                                    animation.setDuration(durationMillis);
                                    descriptionView.startAnimation(animation);
                                }
                            });

                        } else {
                            // Without a description, the block is hidden and docNodescLy is shown
                            // instead.
                            docDescLy.setVisibility(View.GONE);
                            docNodescLy.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs for any non-empty response, whether its code is 1 or not.
                    scroll1.fullScroll(ScrollView.FOCUS_UP);
                }

            }
        });
    }


    private class HeightGetter {
        @JavascriptInterface
        public void run(final String heightStr) {
            DoctorDetailsActivity592.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.e("AAAAAAAAAA", "hhhhh==bbbbbbbbbb===" + heightStr);

                    ViewGroup.LayoutParams paramshy = docDetWeb22.getLayoutParams();
                    // The reported height is enlarged by half, e.g. 400 gives 400 / 2 + 400 = 600,
                    // and 401 gives 200 + 401 = 601 because of integer division.
                    int jjj = Integer.parseInt(heightStr);
                    paramshy.height = jjj / 2 + jjj;

                    docDetWeb22.setLayoutParams(paramshy);
                    // The intro page is loaded into docDetWeb22 only after its height is fixed;
                    // scroll1 then returns to the top, since the new height can shift the scroll
                    // position.
                    docDetWeb22.loadUrl(HostSetting.map("https://api.example/V617/user/userintroduc/device/android/market/baidu_market/id/" + docId + "/" + Utils.getTokenStr()));
                    scroll1.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }


    /**
     * 初始化群聊天数据
     */

    private void initGroupRongIM() {

        // Reads uid fresh from Cfg instead of the field and posts it with docId. On code 1 the
        // parsed group goes into groupRIMdata; a parse error is printed and, like any other
        // outcome, leaves groupRIMdata as it was.
        String uid = Cfg.loadStr(mContext, "id", "");

        KJHttp http = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("duid", docId);

        http.post("https://web.example/api/rongyun/group.php", params,
                new StringCallBack() {

                    public void onSuccess(String str) {
                        if (str != null && JSONUtil.resolveJson(str, "code").equals("1")) {
                            GroupRongIM rim = new GroupRongIM();
                            try {
                                rim = JSONUtil.TransformSingleBean(str, GroupRongIM.class);
                                groupRIMdata = rim.getData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }

    // 初始化分享数据
    void initShareData() {
        // 分享
        KJHttp kjh = new KJHttp();
        // Fetches the share text and image for docId; only code 1 replaces docShareData, shareUrl
        // and shareImgUrl, so earlier values stay otherwise.
        kjh.get("https://api.example/V617/user/docshare/device/android/market/baidu_market/id/" + docId + "/"
                + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                if (t != null && JSONUtil.resolveJson(t, "code").equals("1")) {
                    DocShare docShare = new DocShare();
                    docShare = JSONUtil.TransformDocShare(t);

                    docShareData = docShare.getData();

                    shareUrl = docShareData.getUrl();
                    shareImgUrl = docShareData.getImg();

                }
            }
        });
    }


    // 初始化淘整形数据
    void initTeyaoTaolistData() {
        // Loads the first service page for the teyao layout and shows all items, unlike
        // initTaolistData, which caps the list at three. An empty list shows the placeholder; a
        // non-1 code hides both the section and its tab.
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/user/usertao/device/android/market/baidu_market/page/1/id/" + docId + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {

                    if (JSONUtil.resolveJson(json, "code").equals("1")) {
                        HomeTao hotIssue = new HomeTao();
                        hotIssue = JSONUtil.TransformHomeTao548(json);
                        lvteyaoTaoData = hotIssue.getData();

                        if (lvteyaoTaoData != null && lvteyaoTaoData.size() > 0) {
                            teyaoTaoAdapter = new TeyaoTaoAdapter(mContext, lvteyaoTaoData);
                            teyaoTaolist.setAdapter(teyaoTaoAdapter);

                            // 记录各栏目顶部位置，用于标签切换
                            ViewTreeObserver vto = teyaoTaoLLy.getViewTreeObserver();
                            // After the list is laid out, the top of each section is recorded once
                            // for tab switching; the listener removes itself, so later size
                            // changes do not update pointYs.
                            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    teyaoTaoLLy.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    teyaoTaoLLy.getHeight();

                                    pointYs[0] = teyaoTaoLLy.getTop();
                                    pointYs[1] = teyaoPingjiaLLy.getTop();
                                    pointYs[2] = teyaoFabiaoLLy.getTop();
                                    pointYs[3] = contentWeb22.getTop();

                                }
                            });
                            // 套餐点击跳转详情
                            teyaoTaolist.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0,
                                                        View arg1, int pos, long arg3) {
                                    // Opens the service detail with source 9 and docId as objid;
                                    // unlike the ordinary list, this click logs no tongjiApp
                                    // event.
                                    String _id = lvteyaoTaoData.get(pos).get_id();

                                    Intent it2 = new Intent();
                                    it2.putExtra("id", _id);
                                    it2.putExtra("source", "9");
                                    it2.putExtra("objid", docId);
                                    it2.setClass(mContext, TaoDetailActivity591.class);
                                    startActivity(it2);

                                }
                            });

                            scroll1.fullScroll(ScrollView.FOCUS_UP);

                        } else {
                            zanwuTaoTv.setVisibility(View.VISIBLE);
                        }

                    } else {
                        teyaoTaoLLy.setVisibility(View.GONE);
                        tabRlly1.setVisibility(View.GONE);
                    }
                }

            }
        });
    }


    // 初始化淘整形数据
    void initTaolistData() {

        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/user/usertao/device/android/market/baidu_market/page/1/id/" + docId + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {

                    if (JSONUtil.resolveJson(json, "code").equals("1")) {
                        HomeTao hotIssue = new HomeTao();
                        hotIssue = JSONUtil.TransformHomeTao548(json);
                        lvHomeTaoData = hotIssue.getData();

                        if (lvHomeTaoData != null && lvHomeTaoData.size() > 0) {
                            taolistLy.setVisibility(View.VISIBLE);

                            // More than three services show the first three from lvHomeTaoData1
                            // and keep the more link; three or fewer show all and hide it. For
                            // example, 5 items show 3 plus the link, and 3 items show 3 with no
                            // link. A failed, empty or non-1 response hides the whole section.
                            if (lvHomeTaoData.size() > 3) {
                                lvHomeTaoData1.add(lvHomeTaoData.get(0));
                                lvHomeTaoData1.add(lvHomeTaoData.get(1));
                                lvHomeTaoData1.add(lvHomeTaoData.get(2));
                                homeTaoAdpter = new HomeTaoAdpter548(mContext, lvHomeTaoData1);
                                taoList.setAdapter(homeTaoAdpter);
                                // 套餐点击跳转详情
                                taoList.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                                            View arg1, int pos, long arg3) {
                                        // The handler indexes the same list the adapter was given,
                                        // so positions match the rows shown.
                                        String _id = lvHomeTaoData1.get(pos).get_id();
                                        Utils.tongjiApp(mContext, "doctor_tao", _id, docId, "9");

                                        Intent it2 = new Intent();
                                        it2.putExtra("id", _id);
                                        it2.putExtra("source", "9");
                                        it2.putExtra("objid", docId);
                                        it2.setClass(mContext, TaoDetailActivity591.class);
                                        startActivity(it2);
                                    }
                                });

                            } else {
                                moretaolistLy.setVisibility(View.GONE);
                                homeTaoAdpter = new HomeTaoAdpter548(mContext, lvHomeTaoData);
                                taoList.setAdapter(homeTaoAdpter);
                                // 套餐点击跳转详情
                                taoList.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                                            View arg1, int pos, long arg3) {
                                        String _id = lvHomeTaoData.get(pos).get_id();
                                        Utils.tongjiApp(mContext, "doctor_tao", _id, docId, "9");

                                        Intent it2 = new Intent();
                                        it2.putExtra("id", _id);
                                        it2.putExtra("source", "9");
                                        it2.putExtra("objid", docId);
                                        it2.setClass(mContext, TaoDetailActivity591.class);
                                        startActivity(it2);
                                    }
                                });


                            }


                        } else {
                            taolistLy.setVisibility(View.GONE);
                        }

                    } else {
                        taolistLy.setVisibility(View.GONE);
                    }
                } else {
                    taolistLy.setVisibility(View.GONE);
                }

            }
        });
    }


    // 初始化日记数据
    void initRijiListData() {

        // 日记
        KJHttp kjh = new KJHttp();

        // Same three-item cap for diaries, each click logging doctor_post with the diary id and
        // docId before opening BBsDetailActivity. An empty body or empty list hides the section,
        // while a non-1 code leaves the visibility set by the layout.
        kjh.get("https://api.example/V617/user/usershare/device/android/market/baidu_market/page/1/id/" + docId + "/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {

                if (json != null && json.length() > 0) {

                    if (JSONUtil.resolveJson(json, "code").equals("1")) {
                        BBsList550 hotIssue = new BBsList550();
                        hotIssue = JSONUtil.transformBBsList(json);
                        lvrijiBBslistData = hotIssue.getData();

                        if (lvrijiBBslistData != null && lvrijiBBslistData.size() > 0) {
                            rijilistLy.setVisibility(View.VISIBLE);

                            if (lvrijiBBslistData.size() > 3) {
                                lvrijiBBslistData1.add(lvrijiBBslistData.get(0));
                                lvrijiBBslistData1.add(lvrijiBBslistData.get(1));
                                lvrijiBBslistData1.add(lvrijiBBslistData.get(2));
                                bbsrijiListAdapter = new DiaryListAdapter(mContext, lvrijiBBslistData1);
                                rijiList.setAdapter(bbsrijiListAdapter);
                                rijiList.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                                            View arg1, int pos, long arg3) {
                                        String id = lvrijiBBslistData1.get(pos).getQ_id();
                                        Utils.tongjiApp(mContext, "doctor_post", id, docId, "9");

                                        String url = lvrijiBBslistData1.get(pos).getUrl();
                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);
                                    }
                                });
                            } else {
                                morerijilistLy.setVisibility(View.GONE);
                                bbsrijiListAdapter = new DiaryListAdapter(mContext, lvrijiBBslistData);
                                rijiList.setAdapter(bbsrijiListAdapter);
                                rijiList.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                                            View arg1, int pos, long arg3) {
                                        String id = lvrijiBBslistData.get(pos).getQ_id();
                                        Utils.tongjiApp(mContext, "doctor_post", id, docId, "9");


                                        String url = lvrijiBBslistData.get(pos).getUrl();
                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);

                                    }
                                });
                            }

                        } else {
                            rijilistLy.setVisibility(View.GONE);
                        }
                    }

                } else {
                    rijilistLy.setVisibility(View.GONE);
                }

            }
        });


    }


    // 初始化帖子数据
    void initBbsData() {

        KJHttp kjh = new KJHttp();

        // Same pattern for posts, logging doctor_diary on click. Only an empty parsed list hides
        // the section; an empty body or a non-1 code leaves the layout's visibility.
        kjh.get("https://api.example/V617/user/userpost/device/android/market/baidu_market/page/1/id/" +
                docId + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {

                if (json != null && json.length() > 0) {

                    if (JSONUtil.resolveJson(json, "code").equals("1")) {

                        BBsList550 hotIssue1 = new BBsList550();
                        hotIssue1 = JSONUtil.transformBBsList(json);
                        lvBBslistData = hotIssue1.getData();

                        if (lvBBslistData != null && lvBBslistData.size() > 0) {
                            bbslistLy.setVisibility(View.VISIBLE);

                            if (lvBBslistData.size() > 3) {
                                lvBBslistData1.add(lvBBslistData.get(0));
                                lvBBslistData1.add(lvBBslistData.get(1));
                                lvBBslistData1.add(lvBBslistData.get(2));
                                bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData1);
                                bbsList.setAdapter(bbsListAdapter);
                                bbsList.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                                            View arg1, int pos, long arg3) {
                                        String id = lvBBslistData1.get(pos).getQ_id();
                                        Utils.tongjiApp(mContext, "doctor_diary", id, docId, "9");

                                        String url = lvBBslistData1.get(pos).getUrl();
                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);

                                    }
                                });
                            } else {
                                morebbslistLy.setVisibility(View.GONE);
                                bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                                bbsList.setAdapter(bbsListAdapter);
                                bbsList.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                                            View arg1, int pos, long arg3) {
                                        String id = lvBBslistData.get(pos).getQ_id();
                                        Utils.tongjiApp(mContext, "doctor_diary", id, docId, "9");


                                        String url = lvBBslistData.get(pos).getUrl();

                                        Intent it2 = new Intent();
                                        it2.putExtra("url", url);
                                        it2.putExtra("qid", id);
                                        it2.setClass(mContext, BBsDetailActivity.class);
                                        startActivity(it2);
                                    }
                                });
                            }
                        } else {
                            bbslistLy.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

    }


    /**
     * Binds all click and scroll handlers once, from findViewById. The handlers read state that
     * the network callbacks set later (po, hosid, phoneTel, groupRIMdata, ifsixin), so a tap
     * before the profile arrives sees null or earlier values.
     */
    void setListener() {
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                DoctorDetailsActivity592.this.finish();
            }
        });

        // The title bar swaps the page title for the doctor's name and head once myscroll passes
        // 40 px; at exactly 40 the title still shows.
        myscroll.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {
            @Override
            public void scrolChanged(int x, int y) {
                if (y > 40) {
                    titleBarTV1.setVisibility(View.GONE);
                    titlenameivLy.setVisibility(View.VISIBLE);
                } else {
                    titleBarTV1.setVisibility(View.VISIBLE);
                    titlenameivLy.setVisibility(View.GONE);

                }
            }
        });

        // scroll1 drives the sticky tabs: the tab bar appears once y exceeds pointYs[0] − 10, and
        // each section becomes active 30 px before its top. With tops 1000, 1800, 2600 and 3400, y
        // = 1500 selects tab 1, 1790 tab 2 and 3380 tab 4, while 960 hides the bar and keeps the
        // last tab.
        scroll1.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {
            @Override
            public void scrolChanged(int x, int y) {
                if (y > pointYs[0] - 10) {
                    tabContent.setVisibility(View.VISIBLE);
                } else {
                    tabContent.setVisibility(View.GONE);
                }

                if (y >= pointYs[0] - 30 && y < pointYs[1] - 30) {
                    setTab(1);
                } else if (y >= pointYs[1] - 30 && y < pointYs[2] - 30) {
                    setTab(2);
                } else if (y >= pointYs[2] - 30 && y < pointYs[3] - 30) {
                    setTab(3);
                } else if (y >= pointYs[3] - 30) {
                    setTab(4);
                }


            }
        });

        // Each tab scrolls to 30 px above its section, the same offset the scroll callback uses,
        // so the tapped tab stays selected when scrolling stops.
        tabRlly1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                scroll1.smoothScrollTo(0, pointYs[0] - 30);
                setTab(1);
            }
        });

        tabRlly2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                scroll1.smoothScrollTo(0, pointYs[1] - 30);
                setTab(2);
            }
        });

        tabRlly3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                scroll1.smoothScrollTo(0, pointYs[2] - 30);
                setTab(3);
            }
        });

        tabRlly4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                scroll1.smoothScrollTo(0, pointYs[3] - 30);
                setTab(4);
            }
        });


        /** 分享 */
        shareRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.tongjiApp(mContext, "doctor_share", "doctor", docId, "9");

                // Opens the share board for six platforms; the content itself is built in
                // shareBoardlistener once a platform is picked.
                new ShareAction(DoctorDetailsActivity592.this)
                        .setDisplayList(SHARE_MEDIA.SINA,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                        .setShareboardclickCallback(shareBoardlistener)
                        .open();
            }
        });

        /** 收藏 */
        collectRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.tongjiApp(mContext, "doctor_collect", "doctor", docId, "9");

                // uid is read again at tap time so a login made on another screen counts; without
                // one, the login screen opens instead.
                uid = Cfg.loadStr(mContext, "id", "");

                if (uid.length() > 0) {
                    // ifcollect decides which request runs, and each request flips ifcollect and
                    // the star only when it gets code 1.
                    if (ifcollect) {
                        deleCollectHttp();
                    } else {
                        collectHttp();
                    }
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }


            }
        });


        moretaolistLy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.putExtra("docid", docId);
                it.setClass(mContext, DocDeTaoListActivity.class);
                startActivity(it);
            }
        });


        morerijilistLy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.putExtra("docid", docId);
                it.setClass(mContext, DocDeRijiListActivity.class);
                startActivity(it);
            }
        });


        morebbslistLy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.putExtra("docid", docId);
                it.setClass(mContext, DocDeBBsListActivity.class);
                startActivity(it);
            }
        });


        /** 写笔记 */
        toWriteRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // Builds a note draft tied only to this doctor: id, name and hosid are set and the
                // rest left blank. hosid stays null until the profile has loaded.
                NoteBookListData noteDataB = new NoteBookListData();
                noteDataB.setTitle("");
                noteDataB.setImg("");
                noteDataB.setSharetime("");
                noteDataB.setIs_new("");
                noteDataB.setT_id("");
                noteDataB.set_id("");
                noteDataB.setServer_id("");
                noteDataB.setPrice("");
                noteDataB.setDoc_id(docId);
                noteDataB.setDocname(docName);
                noteDataB.setHos_id(hosid);
                noteDataB.setHosname("");
                noteDataB.setSubtitle("");
                noteDataB.setPage("");

                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    WriteNoteManager.getInstance(mContext)
                            .ifAlert(allcontent, noteDataB);
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }

            }
        });


        // Opens WantBeautifulActivity548 with the profile's po and hosid and zero for the other
        // ids; when cooperation is not 2, initDocheadMessage has already made this button
        // unclickable.
        toQuestionBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.tongjiApp(mContext, "doctor_order", "doctor", docId, "9");

                String shareid = "0";

                Intent it1 = new Intent();
                it1.setClass(mContext, WantBeautifulActivity548.class);
                it1.putExtra("po", po);
                it1.putExtra("hosid", hosid);
                it1.putExtra("docid", docId);
                it1.putExtra("shareid", shareid);
                it1.putExtra("cityId", "0");
                it1.putExtra("partId", "0");
                it1.putExtra("partId_two", "0");
                startActivity(it1);
            }
        });

        // Acts by layout. With sixin 0 it opens the question form with cateid partId + ",1090",
        // e.g. partId 12 gives 12,1090; any other value needs a login and a loaded chat group. A
        // null ifsixin means the profile has not arrived, so the tap is ignored.
        tiYuyueBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ifsixin == null) {
                    return;
                }
                if (ifsixin.equals("0")) {
                    Intent it = new Intent();
                    it.setClass(mContext, WriteQuestionActivity.class);
                    it.putExtra("userid", docId);
                    it.putExtra("cateid", partId + ",1090");
                    startActivity(it);
                } else {
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        if (groupRIMdata != null) {
                            RongIMManager.getInstance(mContext, groupRIMdata, "").chatAndGroup("");
                        }
                    } else {
                        Intent it = new Intent();
                        it.setClass(mContext, LoginActivity605.class);
                        startActivity(it);
                    }
                }
            }
        });


        // Direct messaging needs, in order, a login, a bound phone in Cfg and a loaded chat group.
        // Without a phone the binding popup opens, and a successful initCode1 there opens the chat
        // afterwards.
        toSixinBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.tongjiApp(mContext, "doctor_chat", "doctor", docId, "9");

                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    phoneStr = Cfg.loadStr(mContext, "phone", "");
                    if (phoneStr.length() > 0) {
                        if (groupRIMdata != null) {
                            RongIMManager.getInstance(mContext, groupRIMdata, "").chatAndGroup("");
                        }
                    } else {
                        zixunPop.showAtLocation(allcontent, Gravity.BOTTOM, 0, 0);
                    }


                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }

            }
        });


        // Request code 88 ties this to onActivityResult, which shows the submitted popup when the
        // appointment screen returns data.
        toYuyueBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.tongjiApp(mContext, "doctor_order", "doctor", docId, "9");
                Intent it1 = new Intent();
                it1.setClass(mContext, YuYueDocActivity.class);
                it1.putExtra("docid", docId);
                it1.putExtra("partId", "0");
                it1.putExtra("docname", docName);
                startActivityForResult(it1, 88);
            }
        });

        // Dials at once with ACTION_CALL, but only if the profile supplied a number; an exception
        // from startActivity, such as a missing call permission, is caught and reported with the
        // failure toast.
        phoneZixun.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.tongjiApp(mContext, "doctor_tel", "doctor", docId, "9");

                if (phoneTel != null && phoneTel.length() > 0) {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + phoneTel));
                    try {
                        startActivity(it);
                        ViewInject.toast("正在拨打中·····");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ViewInject.toast("拨打失败");
                    }
                }
            }
        });
    }


    // 私信融云
    void siXinRIM() {

        if (groupRIMdata != null) {
            Group gr = new Group();
            gr.setGroup_id(groupRIMdata.getGroup_id());         //社群idgid
            gr.setGroup_name(groupRIMdata.getGroup_name());//社群名称
            gr.setImg(groupRIMdata.getImg());       //头像


            saveGroupMessage(gr);

            groupList = kjdb.findAll(Group.class);// 查询所有数据


            RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                @Override
                public io.rong.imlib.model.Group getGroupInfo(String groupId) {
                    return findGroupById(groupId);
                }
            }, true);

            RongIM.getInstance().startGroupChat(mContext, groupRIMdata.getGroup_id(), groupRIMdata.getGroup_name());

        }
    }


    /**
     * 收藏
     */

    void collectHttp() {

        // Adds docId to the user's collection with type 1, using the uid field that the click
        // handler just refreshed. Any other code toasts the server message and leaves the state
        // unchanged.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", docId);
        params.put("type", "1");

        kjh.post("https://api.example/V617/user/collect/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {

                    @Override
                    public void onSuccess(String t) {

                        if (!JSONUtil.resolveJson(t, "code").equals("1")) {
                            ViewInject.toast(JSONUtil.resolveJson(t, "message"));
                            return;
                        }
                        ifcollect = true;
                        collectIv.setImageResource(R.drawable.start_pink);

                        MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile), "收藏成功", 1000).show();
                    }

                });
    }


    /**
     * 删除收藏
     */
    void deleCollectHttp() {

        // Mirror of collectHttp against the delete endpoint; success sets ifcollect to false and
        // shows the black star.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", docId);
        params.put("type", "1");

        kjh.post("https://api.example/V617/user/delcollect/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {

                    @Override
                    public void onSuccess(String t) {

                        if (!JSONUtil.resolveJson(t, "code").equals("1")) {
                            ViewInject.toast(JSONUtil.resolveJson(t, "message"));
                            return;
                        }
                        ifcollect = false;
                        collectIv.setImageResource(R.drawable.start_black);

                        MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile), "取消收藏", 1000).show();
                    }

                });
    }


    void ifCollect() {

        // Asks whether the user has already collected docId, where data 1 means yes. A non-1 code
        // or a failed request leaves ifcollect and the icon as they were.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", docId);
        params.put("type", "1");
        kjh.get("https://api.example/V617/user/isjoin/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {
                    @Override
                    public void onSuccess(String t) {

                        if (JSONUtil.resolveJson(t, "code").equals("1")) {
                            if (JSONUtil.resolveJson(t, "data").equals("1")) {
                                ifcollect = true;
                                collectIv.setImageResource(R.drawable.start_pink);
                            } else {
                                ifcollect = false;
                                collectIv.setImageResource(R.drawable.start_black);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {

                        super.onFailure(t, errorNo, strMsg);

                    }

                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are first forwarded to the share SDK, which needs this hook for its callbacks.
        // Request 88 with returned data then creates TiJiaoPopupWindows, whose constructor shows
        // itself.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 88:
                if (data != null) {
                    new TiJiaoPopupWindows(mContext, allcontent);
                }
                break;
        }
    }

    /**
     * 提交信息
     */
    public class TiJiaoPopupWindows extends PopupWindow {

        /**
         * Full-screen confirmation popup that shows itself at the bottom of parent from the
         * constructor. The BitmapDrawable background together with focusable and outside-touchable
         * lets an outside tap close it, and the button closes it as well.
         */
        public TiJiaoPopupWindows(Context mContext, View parent) {
            View view = View
                    .inflate(mContext, R.layout.pop_yuyue_sumbit, null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);

            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button iknownBt = view.findViewById(R.id.iknown_bt);

            iknownBt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


        }
    }


    // 校验手机号
    private boolean ifPhoneNumber() {
        // Reads phoneEt, which exists only after the PopupWindows constructor has run; the format
        // check itself is Utils.isMobile.
        String textPhn = phoneEt.getText().toString();
        return Utils.isMobile(textPhn);
    }

    /** 私信 */
    public class PopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext, View parent) {
            // Phone-binding popup built once in findViewById but shown only by toSixinBt. Its
            // constructor assigns the activity fields phoneEt, codeEt, getCodeRly and getCodeTv,
            // so sendEMS and initCode1 work on this popup's views.
            View view = View
                    .inflate(mContext, R.layout.pop_zixun_getphone, null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);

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

            // Checks run in order (phone present, phone format, code present), and only when all
            // pass does initCode1 run; each failed check toasts its own message.
            zixunBt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String phone = phoneEt.getText().toString();
                    String codestr = codeEt.getText().toString();
                    if (phone.length() > 0) {
                        boolean ifPhonnum = ifPhoneNumber();
                        if (ifPhonnum) {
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

            // Requesting a code needs a present, well-formed phone; sendEMS then disables this row
            // until its countdown ends.
            getCodeRly.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String phone = phoneEt.getText().toString();
                    if (phone.length() > 0) {
                        boolean ifPhonnum = ifPhoneNumber();
                        if (ifPhonnum) {
                            sendEMS();
                        } else {
                            ViewInject.toast("请输入正确的手机号");
                        }

                    } else {
                        ViewInject.toast("请输入手机号");
                    }
                }
            });

            cancelBt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    /**
     * 获取短信验证码
     */
    void sendEMS() {
        // Posts the typed phone with flag 1. On code 1 it toasts the message, disables getCodeRly,
        // focuses codeEt and starts a 120 s countdown that ticks each second; any other code only
        // toasts the server message.
        String phone = phoneEt.getText().toString();

        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("phone", phone);
        params.put("flag", "1");

        kjh.post("https://api.example/V617/user/setphone/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {

                    @Override
                    public void onSuccess(String t) {

                        String code1 = JSONUtil.resolveJson(t, "code");
                        String message = JSONUtil.resolveJson(t, "message");
                        if (code1.equals("1")) {
                            ViewInject.toast(message);
                            getCodeRly.setClickable(false);
                            codeEt.requestFocus();

                            // 时间
                            mCountDownTimer = new CountDownTimer(120000, 1000) {
                                // 参数依次为总长,和计时的时间间隔
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // 显示倒计时
                                    getCodeTv.setTextColor(getResources().getColor(R.color.button_zi));
                                    // millisUntilFinished / 1000 turns, for example, 45300 ms into
                                    // 45, shown in parentheses before the resend text.
                                    getCodeTv.setText("(" + millisUntilFinished / 1000 + ")" + "重新获取");
                                }

                                @Override
                                public void onFinish() {
                                    // When the 120 s run out, the row becomes clickable again and
                                    // shows the resend label.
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
     * 校验手机号和短信验证码
     */
    void initCode1() {
        // Verifies the typed phone and code. phoneStr takes the input before the request, but it
        // is saved to the Cfg key phone only on code 1, after which the popup closes and the chat
        // opens if groupRIMdata is loaded.
        String codeStr = codeEt.getText().toString();
        String phone = phoneEt.getText().toString();
        phoneStr = phone;

        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("phone", phone);
        params.put("code", codeStr);
        params.put("flag", "1");

        kjh.post("https://api.example/V617/user/setphoneverifycode/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {

                    @Override
                    public void onSuccess(String t) {

                        String code1 = JSONUtil.resolveJson(t, "code");
                        String message = JSONUtil.resolveJson(t, "message");
                        if (code1.equals("1")) {
                            Cfg.saveStr(mContext, "phone", phoneStr);
                            zixunPop.dismiss();

                            stopLoading();

                            if (groupRIMdata != null) {
                                RongIMManager.getInstance(mContext, groupRIMdata, "").chatAndGroup("");
                            }

                        } else {
                            stopLoading();

                            ViewInject.toast(message);
                        }

                    }

                });


    }


    /**
     * 融云群聊天
     */
    private io.rong.imlib.model.Group findGroupById(String groupId) {
        // Linear search by group id over groupList, which must have been loaded before RongIM
        // asks; returns null when no row matches.
        for (Group i : groupList) {
            if (i.getGroup_id().equals(groupId)) {
                return new io.rong.imlib.model.Group(i.getGroup_id(), i
                        .getGroup_name(), Uri.parse(i.getImg()));
            }
        }
        return null;
    }


    /**
     * 存储群数据
     */
    private void saveGroupMessage(Group group) {

        // Reloads all Group rows and saves the given group only when no row has the same group id,
        // so repeated calls keep one row per id. groupList then holds the rows from before this
        // save.
        boolean isHave = false;
        groupList = kjdb.findAll(Group.class);
        if (groupList != null && groupList.size() > 0) {
            for (Group i : groupList) {
                if (i.getGroup_id().equals(group.getGroup_id())) {
                    isHave = true;
                    break;
                }
            }
            if (isHave == false) {
                kjdb.save(group);
            }
        } else {
            kjdb.save(group);
        }
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebview() {
        // Builds bbsDetWeb for the teyao layout and adds it to contentWeb. All its link taps go
        // through MyWebViewClientMessage, and each finished page ends both the pull-to-refresh and
        // the loading dialog.
        bbsDetWeb = new WebView(mContext);//创建WebView
        WebSettings webSettings = bbsDetWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口

        bbsDetWeb.getSettings().setUseWideViewPort(true);


        bbsDetWeb.getSettings().supportMultipleWindows();
        bbsDetWeb.getSettings().setNeedInitialFocus(true);

        bbsDetWeb.setWebViewClient(new MyWebViewClientMessage());

        bbsDetWeb.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentWeb.addView(bbsDetWeb);
    }

    /**
     * Shows the loading dialog (only off Wi-Fi) before loading the URL passed through
     * HostSetting.map; bbsDetWeb must exist, so initWebview has to run first.
     */
    public void LodUrl(String s) {

        startLoading();

        bbsDetWeb.loadUrl(HostSetting.map(s));

    }



    /**
     * Ends the pull-to-refresh animation; the string argument is not used.
     */
    protected void OnReceiveData(String string) {
        scollwebView.onRefreshComplete();
    }



    /**
     * 刷新网页
     */
    public void webReload() {
        // The reload is skipped when bbsDetWeb was never created, as in the ordinary layout.
        if (bbsDetWeb != null) {

            startLoading();

            bbsDetWeb.reload();
        }
    }


    /**
     * Routes bbsDetWeb navigation into app screens and closes the progress UI when pages finish.
     */
    public class MyWebViewClientMessage extends WebViewClient {

        @SuppressLint("NewApi")
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize,
                                            long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(2 * estimatedSize);
        }


        // 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every URL is intercepted and true is returned, so the WebView never navigates on its
            // own. URLs starting with type go to showWebDetail; the rest go to WebUrlTypeUtil with
            // source 9 and docId.
            if (url.startsWith("type")) {

                showWebDetail(url);

            } else {
                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "9", docId);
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
            // Completes the pull-to-refresh before hiding the loading dialog.
            OnReceiveData("");

            stopLoading();

            super.onPageFinished(view, url);
        }



        // 证书校验失败时不继续加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }



    /**
     * 判断url是什么类型，根据不同的类型打开不同的界面
     *
     * @param urlStr
     */
    public void showWebDetail(String urlStr) {

        // Parses the link's parameters into a JSON object and compares its type with a fixed set
        // of values; each match opens one screen or popup using the other keys. The checks are
        // separate ifs, but the values differ, so at most one branch runs. A missing key throws,
        // and the outer catch prints it, so the link then does nothing.
        try {
            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(urlStr);
            JSONObject obj = parserWebUrl.jsonObject;
            obj_http = obj;
            // Type 1 opens another instance of this activity for the linked doctor, with docname
            // URL-decoded as UTF-8.
            if (obj.getString("type").equals("1")) {

                try {
                    String id = obj.getString("id");
                    String docname = URLDecoder.decode(obj.getString("docname"), "utf-8");
                    Intent it = new Intent();
                    it.setClass(mContext, DoctorDetailsActivity592.class);
                    it.putExtra("docId", id);
                    it.putExtra("docName", docname);
                    startActivity(it);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }


            // Type 418 logs doctor_tao and opens the service detail with source and objid both 0,
            // unlike the list clicks, which pass 9 and docId.
            if (obj.getString("type").equals("418")) {
                String id = obj.getString("id");

                Utils.tongjiApp(mContext, "doctor_tao", id, docId, "9");


                Intent it1 = new Intent();
                it1.putExtra("id", id);
                it1.putExtra("source", "0");
                it1.putExtra("objid", "0");
                it1.setClass(mContext, TaoDetailActivity591.class);
                startActivity(it1);
            }

            // Type 6 opens BBsDetailActivity with the link as url and id as qid, the same extras
            // the list clicks use.
            if (obj.getString("type").equals("6")) {
                String link = obj.getString("link");
                String qid = obj.getString("id");
                Intent it = new Intent();
                it.setClass(mContext, BBsDetailActivity.class);
                it.putExtra("url", link);
                it.putExtra("qid",qid);
                startActivity(it);
            }


            // Type 999 opens the link in SlidePicTitieWebActivity with shareTitle and sharePic set
            // to 0.
            if (obj.getString("type").equals("999")) {
                String link = obj.getString("link");

                Intent it1 = new Intent();
                it1.setClass(mContext, SlidePicTitieWebActivity.class);
                it1.putExtra("url", link);
                it1.putExtra("shareTitle", "0");
                it1.putExtra("sharePic", "0");
                startActivity(it1);

            }


            // Types 5431 and 5983 open the same list screen for this doctor, and 5432 opens
            // AboutDocBbsListActivity with the same docname and docid extras.
            if (obj.getString("type").equals("5431")) {

                Intent it1 = new Intent();
                it1.putExtra("docname", docName);
                it1.putExtra("docid", docId);
                it1.setClass(mContext, DocBbsListActivity.class);
                startActivity(it1);

            }
            if (obj.getString("type").equals("5983")) {

                Intent it1 = new Intent();
                it1.putExtra("docname", docName);
                it1.putExtra("docid", docId);
                it1.setClass(mContext, DocBbsListActivity.class);
                startActivity(it1);

            }
            if (obj.getString("type").equals("5432")) {

                Intent it1 = new Intent();
                it1.putExtra("docname", docName);
                it1.putExtra("docid", docId);
                it1.setClass(mContext, AboutDocBbsListActivity.class);
                startActivity(it1);

            }
            // Type 5466 builds a note draft from the link's service, hospital and doctor fields,
            // URL-decoding both names, and like the write button it needs a login.
            if (obj.getString("type").equals("5466")) {
                String taoid = obj.getString("tao_id");
                String hosname = URLDecoder.decode(obj.getString("hosname"), "utf-8");
                String hosid = obj.getString("hosid");
                String docname = URLDecoder.decode(obj.getString("docname"), "utf-8");
                String docid = obj.getString("docid");
                String price = obj.getString("price");
                String server_id = obj.getString("server_id");


                NoteBookListData noteDataB = new NoteBookListData();
                noteDataB.setTitle("");
                noteDataB.setImg("");
                noteDataB.setSharetime("");
                noteDataB.setIs_new("");
                noteDataB.setT_id("");
                noteDataB.set_id(taoid);
                noteDataB.setServer_id(server_id);
                noteDataB.setPrice(price);
                noteDataB.setDoc_id(docid);
                noteDataB.setDocname(docname);
                noteDataB.setHos_id(hosid);
                noteDataB.setHosname(hosname);
                noteDataB.setSubtitle("");
                noteDataB.setPage("");

                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    WriteNoteManager.getInstance(mContext)
                            .ifAlert(allcontent, noteDataB);
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }

            }

            // Type 511 opens the hospital detail for the link's hosid; a missing key is caught
            // here and printed.
            if (obj.getString("type").equals("511")) {
                try {
                    String hosid = obj.getString("hosid");

                    Intent it = new Intent();
                    it.setClass(mContext, HosDetailActivity.class);
                    it.putExtra("hosid", hosid);
                    startActivity(it);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Type 2 opens the question form for the link's userid, with cateid in the same
            // partId,1090 format that tiYuyueBt builds.
            if (obj.getString("type").equals("2")) {
                String userid = obj.getString("userid");

                Intent it = new Intent();
                it.setClass(mContext, WriteQuestionActivity.class);
                it.putExtra("userid", userid);
                it.putExtra("cateid", partId + "," + 1090);
                startActivity(it);
            }
            // Type 3 mirrors toQuestionBt but takes po, hosid and docid from the link instead of
            // the profile.
            if (obj.getString("type").equals("3")) {
                String po = obj.getString("po");
                String hosid = obj.getString("hosid");
                String docid = obj.getString("docid");

                String shareid = "0";

                Intent it1 = new Intent();
                it1.setClass(mContext, WantBeautifulActivity548.class);
                it1.putExtra("po", po);
                it1.putExtra("hosid", hosid);
                it1.putExtra("docid", docid);
                it1.putExtra("shareid", shareid);
                it1.putExtra("cityId", "0");
                it1.putExtra("partId", "0");
                it1.putExtra("partId_two", "0");
                startActivity(it1);
            }

            // Type 4 fetches the case first and passes the raw response body to
            // CaseFinalPageActivity; the ids go through id1 and hosid1 because the callback runs
            // later.
            if (obj.getString("type").equals("4")) {
                id1 = obj.getString("id");
                hosid1 = obj.getString("hosid");

                KJHttp kjh = new KJHttp();

                kjh.get("https://api.example/V617/user/share/device/android/market/baidu_market/id/" + id1 + "/" + Utils.getTokenStr(), new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        Intent it = new Intent();
                        it.setClass(mContext, CaseFinalPageActivity.class);
                        it.putExtra("casefinaljson", json);
                        it.putExtra("id", id1);
                        it.putExtra("hosid", hosid1);
                        startActivity(it);
                    }
                });
            }
            // Type 5 opens CaseListActivity with the link unchanged.
            if (obj.getString("type").equals("5")) {
                String link = obj.getString("link");
                Intent it = new Intent();
                it.setClass(mContext, CaseListActivity.class);
                it.putExtra("link", link);
                startActivity(it);
            }

            // Type 7 opens DocQueListWebActivity with type 1 and the link as given.
            if (obj.getString("type").equals("7")) {
                String link = obj.getString("link");
                Intent it = new Intent();
                it.setClass(mContext, DocQueListWebActivity.class);
                it.putExtra("type", "1");
                it.putExtra("link", link);
                startActivity(it);
            }


            // Type 5801 builds a full API address by placing the link between the versioned base
            // and the device and market segments, so a link like /a/b/ joins with single slashes;
            // the result goes to DocQueListWebActivity with type 2.
            if (obj.getString("type").equals("5801")) {

                String link = obj.getString("link");
                String url = "https://api.example/V617" + link + "device/android/" +
                        "market/baidu_market/";
                Intent it = new Intent();
                it.setClass(mContext, DocQueListWebActivity.class);
                it.putExtra("type", "2");
                it.putExtra("link", url);
                startActivity(it);
            }

            // Type 6080 shows BaoxianPopWindow centred over allcontent, built from a service URL
            // that carries the link's tao_id and the token.
            if (obj.getString("type").equals("6080")) {
                String taoid = obj.getString("tao_id");
                String urlss = "https://api.example/V617/service/insurepro/device/android/market/baidu_market/tao_id/"
                        + taoid + "/" + Utils.getTokenStr();

                baoxianPop = new BaoxianPopWindow(mContext, urlss);
                baoxianPop.showAtLocation(allcontent, Gravity.CENTER, 0, 0);

            }

            // Type 6061 needs a stored user id and a stored hj_token. With both, flag is parsed as
            // the int type and relateid is passed as both liveId and replayId to HJSDK.watchLive.
            // Without a token, Utils.getHJToken is called and nothing opens on this tap; without a
            // login, the login screen opens.
            if (obj.getString("type").equals("6061")) {
                try {

                    // 取得id值
                    String uid = Cfg.loadStr(mContext, "id", "");
                    String fake_token = Cfg.loadStr(mContext, "hj_token", "");

                    if (uid.length() > 0) {

                        if (fake_token.length() > 0) {

                            String relatedId = obj.getString("relateid");
                            String type = obj.getString("flag");

                            Bundle bundle = new Bundle();

                            bundle.putInt("type", Integer.parseInt(type));
                            bundle.putString("sn", "");
                            bundle.putString("liveId", relatedId);
                            bundle.putString("replayId", relatedId);
                            bundle.putString("background", "");
                            bundle.putString("channel", "");
                            bundle.putString("usign", "");
                            HJSDK.watchLive(this, uid, fake_token, bundle);
                        } else {
                            Utils.getHJToken(mContext);
                        }
                    } else {
                        Intent it5 = new Intent();
                        it5.setClass(mContext, LoginActivity605.class);
                        startActivity(it5);
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        // Pairs with the three analytics onResume calls in onResume, so each visit is closed when
        // the page leaves the foreground.
        super.onPause();
        // 友盟页面统计
        MobclickAgent.onPause(this);
        // 百度统计
        StatService.onPause(this);
        // talking data
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the SMS countdown started by sendEMS so its callbacks stop updating the popup
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    /*
     * 分享的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Success toasts for every platform except SMS; an error toasts and logs the throwable's
        // message when one is given, and a cancel names the platform in its toast.
        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (!platform.equals(SHARE_MEDIA.SMS)) {
                Toast.makeText(DoctorDetailsActivity592.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DoctorDetailsActivity592.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DoctorDetailsActivity592.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Loading dialog created lazily by startLoading; the field initialiser runs at construction,
     * so it is null before any lifecycle method.
     */
    public Dialog dialog = null;

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media != null) {
                String titles = "";
                // The title joins the non-empty doctor name, hospital name and range, with a
                // full-width comma after each of the first two: A, B, C gives A，B，C, and an empty
                // range leaves a trailing comma, as in A，B，.
                if (docShareData.getDoc_name().length() > 0) {
                    titles = titles + docShareData.getDoc_name() + "，";
                }

                if (docShareData.getHos_name().length() > 0) {
                    titles = titles + docShareData.getHos_name() + "，";
                }
                if (docShareData.getRange().length() > 0) {
                    titles = titles + docShareData.getRange();
                }


                // Weibo gets the title, text with the link appended, and the image; SMS gets text
                // with the link only; every other platform gets title, text and image, with
                // shareUrl as the click target.
                if (share_media.equals(SHARE_MEDIA.SINA)) {
                    new ShareAction(DoctorDetailsActivity592.this).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(titles)
                            .withText(titles + "，点击查看更多" + shareUrl + "分享自@禾安整形APP")
                            .withMedia(new UMImage(DoctorDetailsActivity592.this, shareImgUrl))
                            .share();
                } else if (share_media.equals(SHARE_MEDIA.SMS)) {
                    new ShareAction(DoctorDetailsActivity592.this).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withText(titles + "，点击查看更多" + shareUrl).share();

                } else {

                    new ShareAction(DoctorDetailsActivity592.this).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(titles)
                            .withText(titles)
                            .withMedia(new UMImage(DoctorDetailsActivity592.this, shareImgUrl))
                            .withTargetUrl(shareUrl)
                            .share();
                }
            }
        }
    };


    private boolean hasMeasure = false;
}
