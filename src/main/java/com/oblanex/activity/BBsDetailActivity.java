/*
 * Shows one forum post as a server-rendered web page inside an elastic scroll view and turns the
 * page's special links into native actions. Links whose URL starts with "type" are parsed into a
 * JSON command by showWebDetail, which branches on its type field to reply, delete, like, report,
 * reload or open other screens; every other link goes to the shared URL router. Beside the page,
 * separate requests fetch the share text, the bottom-bar configuration, the like state and the
 * collect state, and the bottom bar is rebuilt from the post kind and from whether the viewer
 * wrote the post. Two input panels post replies: a plain text panel sent by sumbitHttp and a panel
 * with picked, edited and compressed photos sent by postFileQue. Actions that reload the page
 * first copy the scroll offset into loaction_scro, and onPageFinished uses it, or the one-shot
 * ifBottom flag, to decide where the reloaded page scrolls.
 */
package com.oblanex.activity;
import com.module.doctor.controller.activity.HosDetailActivity;

import com.module.community.controller.activity.PersonCenterActivity595;

import com.module.commonview.activity.BaikeFourActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.huajiao.sdk.shell.HJSDK;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.emoji.Expressions;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.interfaces.ScrollViewScrolCallBack;
import com.oblanex.entity.BBsButton;
import com.oblanex.entity.BBsButtonData;
import com.oblanex.entity.BBsShare;
import com.oblanex.entity.BBsShareData;
import com.oblanex.entity.CashBack;
import com.oblanex.entity.CashBackD;
import com.oblanex.entity.CashBackData;
import com.oblanex.entity.JFJY1;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.entity.LoginData;
import com.oblanex.entity.Status1;
import com.oblanex.entity.Status1Data;
import com.oblanex.entity.UserData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.ElasticScrollView;
import com.oblanex.view.FanJuanPopWindow;
import com.oblanex.view.MyToast;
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
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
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
import org.xutils.common.Callback;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 帖子详情页
 */
@SuppressLint("NewApi")
public class BBsDetailActivity extends BaseActivity {

    /**
     * Root content layout of the screen; both the cashback popup and the FanJuan popup are shown
     * centred on top of it, so it must be bound before either popup can appear.
     */
    @BindView(id = R.id.all_content_ly)
    private LinearLayout conetnLy;

    /**
     * Bound with click enabled, so a tap reaches widgetClick, which calls onBackPressed for this
     * id and gets the slide-out exit animation.
     */
    @BindView(click = true, id = R.id.bbs_det_web_back)
    private RelativeLayout back;

    @BindView(id = R.id.bbs_details_docname)
    private TextView bbsTitleTv;

    /**
     * Container that the WebView created in initWebview is added to and that onDestroy removes it
     * from; it is also handed to the elastic scroll view through GetLinearLayout in onCreate.
     */
    @BindView(click = true, id = R.id.bbs_web_det_linearlayout)
    private LinearLayout contentWeb;

    /**
     * Wraps the page content: its refresh listener reloads, its scroll callback feeds curScrolInt
     * and the back-to-top button, and onPageFinished scrolls it to the top, the bottom or a saved
     * offset.
     */
    @BindView(click = true, id = R.id.bbs_web_det_scrollview1)
    private ElasticScrollView scollwebView;

    /**
     * Back-to-top button; the scroll callback shows it once the offset passes two screen heights,
     * and widgetClick scrolls the wrapper fully up when it is tapped.
     */
    @BindView(click = true, id = R.id.to_top_bt)
    private ImageButton toTopBt;

    /**
     * Created in code inside initWebview rather than taken from the layout, so it is null until
     * that call and every LodUrl must come after it; onDestroy detaches and destroys it.
     */
    private WebView bbsDetWeb;
    /**
     * Static, so the user agent is computed from the first WebView built in the process and then
     * reused by every later instance of this screen without recomputing it.
     */
    private static String ua;

    /**
     * Share button; widgetClick opens the share board only when the three share fields filled by
     * initShareData are non-null and the share content is non-empty.
     */
    @BindView(click = true, id = R.id.bbs_web_share_rly)
    private RelativeLayout shareRLY;

    /**
     * Collect button; widgetClick sends the add or the delete collect request depending on
     * ifcollect, and initWebBottomBt hides the button when the post's p_id is positive.
     */
    @BindView(click = true, id = R.id.bbs_web_collect)
    private RelativeLayout startCollectRLY;
    @BindView(id = R.id.bbs_web_if_collect_iv)
    private ImageView startCollectIV;

    /**
     * Command object parsed from the most recent intercepted link; showWebDetail overwrites it on
     * every call before branching on its type.
     */
    public JSONObject obj_http;

    /**
     * Horizontal strip of picked photos in the photo reply panel; gridviewInit gives it exactly
     * one fixed-width column per cell and replaces its adapter each time.
     */
    @BindView(id = R.id.noScrollgridview_bbs)
    private GridView gridview;
    private GridAdapter adapter;
    /**
     * Hint next to the photo strip; gridviewInit shows it while no photo is picked and hides it as
     * soon as one is.
     */
    @BindView(id = R.id.write_question_tips_photo_rly)
    private RelativeLayout tipsPhoto;

    @BindView(id = R.id.colse_biaoqingjian_bt)
    private ImageButton closeImBt;
    @BindView(id = R.id.colse_biaoqingjian_bt1)
    private ImageButton closeImBt1;

    /**
     * Tables of the first emoji panel: the unsuffixed pair fills page one of viewPager and the
     * pair ending in 1 fills page two whenever that page is selected; both insert into
     * inputContentEt.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    /**
     * Tables of the second emoji panel, assigned from the same Expressions arrays as the first:
     * the pair ending in 1s fills page one of viewPager1 and the pair ending in 11 fills page two;
     * both insert into inputContentEt1.
     */
    private String[] expressionImageNames1s;
    private int[] expressionImages1s;
    private int[] expressionImages11;
    private String[] expressionImageNames11;
    /**
     * viewPager holds the two emoji pages for the plain reply box and viewPager1 those for the
     * photo reply box; each page is a GridView kept in grids or grids1 and returned directly by
     * the pager adapter.
     */
    private ViewPager viewPager;
    private ViewPager viewPager1;
    private ArrayList<GridView> grids;
    private ArrayList<GridView> grids1;
    private GridView gView1;
    private GridView gView2;
    private GridView gView11;
    private GridView gView21;
    /**
     * Page indicator dots of the two pagers; the page-change listeners swap the focused and
     * unfocused drawables within each pair when a page is selected.
     */
    private ImageView page0;
    private ImageView page1;
    private ImageView page01;
    private ImageView page11;
    /**
     * Emoji toggles of the two panels: tapping one hides the soft keyboard, shows its emoji panel
     * and records in Cfg that its "new" badge has been seen.
     */
    @BindView(id = R.id.suibian_biaoqing_input_rly)
    private RelativeLayout biaoqingBt1;
    @BindView(id = R.id.suibian_biaoqing_input_rly1)
    private RelativeLayout biaoqingBt11;
    @BindView(id = R.id.biaoqing_shuru_content_ly1)
    private LinearLayout biaoqingContentLy;
    @BindView(id = R.id.biaoqing_shuru_content_ly11)
    private LinearLayout biaoqingContentLy1;
    /**
     * Text box of the plain reply panel (inputTxtRly); showWebDetail prepares it for reply
     * commands and sumbitHttp sends its trimmed text.
     */
    @BindView(id = R.id.bbs_web_input_content_et)
    private EditText inputContentEt;
    /**
     * Text box of the photo reply panel (inputTxtRly1); postFileQue sends its trimmed text
     * together with any picked photos.
     */
    @BindView(id = R.id.bbs_web_input_content1_et)
    private EditText inputContentEt1;
    /**
     * Submit button of the plain reply box; its text watcher keeps it unclickable while the
     * trimmed text is empty, and showWebDetail installs a fresh click handler for each reply
     * command.
     */
    @BindView(id = R.id.bbs_web_sumbit1_huifu_bt)
    private Button sumbitBt;
    /**
     * Submit button of the photo reply box, enabled and disabled the same way by the watcher on
     * inputContentEt1; initBottHttp installs its click handler.
     */
    @BindView(id = R.id.bbs_web_sumbit1_bt)
    private Button sumbitBt1;

    @BindView(id = R.id.bbs_web_sumbit_iv)
    private ImageView sumbitIv;
    @BindView(id = R.id.bbs_web_sumbit1_iv)
    private ImageView sumbitIv1;
    @BindView(id = R.id.bbs_web_sumbit_rly)
    private RelativeLayout sumbitRly;
    @BindView(id = R.id.bbs_web_sumbit1_rly)
    private RelativeLayout sumbitRly1;
    @BindView(id = R.id.bbs_detail_input_rly)
    private RelativeLayout inputTxtRly;
    @BindView(id = R.id.bbs_detail_input1_rly)
    private RelativeLayout inputTxtRly1;
    @BindView(id = R.id.bbs_web_input_content1_ly1)
    private LinearLayout iputly1;
    @BindView(id = R.id.bbs_web_input_content1_ly2)
    private LinearLayout iputly2;

    @BindView(id = R.id.bbs_web_cancel_iv)
    private ImageView cancelIv;
    @BindView(id = R.id.bbs_web_cancel1_iv)
    private ImageView cancelIv1;
    @BindView(id = R.id.bbs_web_cancel_rly)
    private RelativeLayout cancelRly;
    @BindView(id = R.id.bbs_web_cancel1_rly)
    private RelativeLayout cancelRly1;
    /**
     * Bottom action bar made of two slots divided by bottomline; initWebBottomBt sets their icons,
     * texts, visibility and click handlers from the post kind and from whether the viewer wrote
     * the post.
     */
    @BindView(id = R.id.bbs_detail_bottom_bt)
    private RelativeLayout bottomBt1;
    @BindView(id = R.id.bbs_detail_bottom_bt2)
    private RelativeLayout bottomBt2;
    @BindView(id = R.id.bbs_detail_bottom_content_rly)
    private LinearLayout bottomContent;
    @BindView(id = R.id.bbs_bottom_tv1)
    private TextView bottomTv1;
    @BindView(id = R.id.bbs_bottom_tv2)
    private TextView bottomTv2;
    @BindView(id = R.id.bbs_bottom_iv1)
    private ImageView bottomIv1;
    @BindView(id = R.id.bbs_bottom_iv2)
    private ImageView bottomIv2;
    @BindView(id = R.id.bbs_bottom_line)
    private View bottomline;

    /**
     * Previous/next page bar, made visible only for posts whose kind is "1" and whose isShow value
     * is "1".
     */
    @BindView(id = R.id.bbs_bottom_page)
    private LinearLayout bottomPageLy;
    @BindView(id = R.id.bbs_detail_bottom_page1_bt)
    private RelativeLayout bottomPagebt1;
    @BindView(id = R.id.bbs_bottom_page1_tv1)
    private TextView bottomPageTv1;
    @BindView(id = R.id.bbs_bottom_page1_iv1)
    private ImageView bottomPageIv1;
    @BindView(id = R.id.bbs_detail_bottom_page2_bt)
    private RelativeLayout bottomPagebt2;
    @BindView(id = R.id.bbs_bottom_page2_tv1)
    private TextView bottomPageTv2;
    @BindView(id = R.id.bbs_bottom_page2_iv1)
    private ImageView bottomPageIv2;
    /**
     * One-time tip shown over the page bar; the Cfg key "bottompagetips" records that it has
     * already been shown.
     */
    @BindView(id = R.id.bottom_page_tips_zhidao_iv)
    private ImageView bottomPageTipsIv;

    /**
     * "New" badges on the two emoji toggles; findView hides each at start when its Cfg key, new1
     * or new2, holds any value.
     */
    @BindView(id = R.id.huifu_new_iv1)
    private ImageView newIv1;
    @BindView(id = R.id.huifu_new_iv2)
    private ImageView newIv2;

    private final String TAG = "BBsDetailActivity";

    private Context mContext;
    private Handler mHandler;

    /**
     * Filled by getUserInfo from the profile response; only the payment account and real name are
     * read from it and passed on to the next screen.
     */
    private LoginData loginData;
    private UserData userData;

    /**
     * Base page address built once in onCreate, ending with the token string; page loads append
     * optional uid and userid path segments after it.
     */
    private String url;
    /**
     * Post id from the launching intent, used by every server request about this post; the type
     * "3" command replaces it with the qid taken from the page.
     */
    private String mainQid;

    /**
     * Current user id, reloaded from the Cfg key "id" before most actions because login can happen
     * on another screen; an empty string means no user is logged in.
     */
    private String uid = "";
    /**
     * Set only by the reply commands of types "2" and "5441" and sent by sumbitHttp; they stay
     * null until such a command has arrived.
     */
    private String qid;
    private String cid;
    /**
     * Author id from the button endpoint; when it equals uid the viewer wrote the post, and it is
     * sent as puid when the viewer likes the post.
     */
    private String bbsUID;
    /**
     * Post kind code from the button endpoint, later overwritten by reply commands; it selects the
     * analytics event names, the bottom-bar layout and the photo options, and it is sent with
     * every reply.
     */
    private String askorshare = "";
    /**
     * Trimmed texts of the plain and photo reply boxes, captured when a submit button is tapped
     * and read afterwards by sumbitHttp and postFileQue.
     */
    private String sumbitContent1;
    private String sumbitContent2;
    /**
     * Visibility sent with photo replies: "0" public, "1" private; set from the visibility
     * screen's result and forced to "1" when the author of a question post gets the bottom bar.
     */
    private String visibleStr = "0";

    /**
     * Local mirror of the server collect state, set by initIfCollect and by the two collect
     * requests, and read by widgetClick to choose between adding and removing.
     */
    private boolean ifcollect = false;

    private HorizontalScrollView selectimg_horizontalScrollView;
    @BindView(id = R.id.write_que_bbs_add_photo_rly)
    private RelativeLayout sCPhotoRly;
    @BindView(id = R.id.write_que_bbs_input_rly)
    private RelativeLayout sRFontRly;
    @BindView(id = R.id.bbs_input_photo_ly)
    private LinearLayout photoLy;

    @BindView(id = R.id.set_switch_photo_rly)
    private RelativeLayout ifPhotoBt;
    @BindView(id = R.id.set_switch_photo_rly)
    private RelativeLayout photoIfPublic;
    @BindView(id = R.id.set_switch_photo_rly1)
    private RelativeLayout content1;
    @BindView(id = R.id.set_switch_photo_rly2)
    private RelativeLayout content2;
    @BindView(id = R.id.set_photo_public_tv)
    private TextView ifPhotoTv;
    @BindView(id = R.id.colse_imbt_photo_bt)
    private ImageButton colsePhto;

    /**
     * Pixel size of the dp dimension, read when a photo panel opens; gridviewInit multiplies it by
     * 9.4 to get the width of each photo cell.
     */
    private float dp;
    /**
     * mResults holds the picked image paths in strip order and is edited in place after the image
     * editor returns; mResultsFinal holds the compressed copies that postFileQue uploads and is
     * rebuilt for every upload.
     */
    private ArrayList<String> mResults = new ArrayList<String>();
    private ArrayList<String> mResultsFinal = new ArrayList<String>();
    /**
     * Popup created and shown by onPageFinished when the intent's fanxian extra is "1".
     */
    private FanJuanPopWindow fanjuanPop;
    /**
     * Request codes that onActivityResult switches on; each startActivityForResult call in this
     * class passes one of these.
     */
    private static final int PHOTO_IF_PUBLIC = 4;
    public static final int ACTION_REQUEST_EDITIMAGE = 9;// 已经编辑跳转
    private static final int REQUEST_CODE = 732;
    private static final int WRITE_ADD = 88;
    private static final int BACK3 = 33;
    public static final int ADDBBS = 111;
    /**
     * Duration passed to MyToast for every custom toast shown here.
     */
    private static final int SHOW_TIME = 1000;
    private final int BACK = 888;

    /**
     * Remember whether each submit button is already enabled, so the text watchers change the
     * button only when the box goes from empty to non-empty or back.
     */
    private boolean isCanNext2 = false;
    private boolean isCanNext1 = false;

    /**
     * Image load options; imageOptions1 adds rounded corners and is what GridAdapter binds the
     * photo thumbnails with.
     */
    ImageOptions imageOptions;
    ImageOptions imageOptions1;

    private ProgressBar bar; // 网页加载进度条

    // 防止有软键盘和没有软键盘的标记
    public static int flag = -1;
    /**
     * Minimal page that onReceivedError loads into the WebView so the failed content is replaced.
     */
    private String errorHtml = "";
    /**
     * Values from the button endpoint: a positive p_id hides the collect button, isShow "1" marks
     * a diary page with page navigation, and prevPage or nextPage equal to "0" means there is no
     * neighbouring page.
     */
    private String p_id = "";
    private String prevPage = "";
    private String nextPage = "";
    private String isShow = "";

    private String askOrshare1 = "1";

    /**
     * Checked with find on submit, so a match anywhere in the trimmed text blocks the reply with a
     * toast and nothing is sent.
     */
    Pattern emoji = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Offline layer and its refresh button, looked up by id in onCreate; onResume shows or hides
     * the layer from the current network state.
     */
    private LinearLayout nowifiLy;
    private Button refreshBt;


    /**
     * Screen height in pixels, read once in onCreate and used as the unit for showing the
     * back-to-top button.
     */
    private int windowsHeight;
    /**
     * Latest vertical scroll offset reported by the scroll callback; copied into loaction_scro
     * before actions that reload the page so the reload can return here.
     */
    private int curScrolInt;
    /**
     * Intent extra; "1" makes onPageFinished show the FanJuan popup and reset this to "0", so
     * later reloads do not show it again. It is null when the extra is missing.
     */
    private String isfanxian = "0";

    /**
     * Guide overlay shown by the "6021" command and stepped through by taps.
     */
    @BindView(id = R.id.bbs_guid_tips)
    private RelativeLayout lookTipsRly;
    /**
     * Current step of the guide overlay, from 1 to 4; the fourth tap hides the overlay and resets
     * this to 1.
     */
    private int onclick = 1;
    /**
     * Cashback requirement rows of the popup currently being built, assigned in the
     * FanxianPopupWindows constructor.
     */
    private List<CashBackData> cashList;

    /**
     * Share image, text and target link from initShareData; they stay empty until that request
     * succeeds, which keeps the share board from opening.
     */
    private String shareImgUrl = "";
    private String shareContent = "";
    private String shareUrl = "";
    /**
     * Window features must be requested before setContentView, so the title bar is removed and
     * portrait orientation locked before the layout is set.
     */
    @Override
    public void setRootView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.acty_bbs_detail_web);
    }

    /**
     * Location city placed in the page address; onCreate replaces a missing or failed value with
     * the national default.
     */
    private String city = "全国";

    /**
     * Wires the views, builds the page address, creates the WebView and only then starts loading,
     * in that order, because LodUrl needs the WebView that initWebview creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // imageOptions stretches the image to fill its view; imageOptions1 adds a corner radius of
        // 6; both show the gray placeholder while loading and after a failure.
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.radius_gray80).setFailureDrawableId(R.drawable.radius_gray80).build();
        imageOptions1 = new ImageOptions.Builder().setRadius(6).setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.radius_gray80).setFailureDrawableId(R.drawable.radius_gray80).build();

        // These views have no binding annotation, so they are looked up by id here before onResume
        // and the WebView callbacks use them.
        nowifiLy = (LinearLayout) findViewById(R.id.no_wifi_ly1);
        refreshBt = (Button) findViewById(R.id.refresh_bt);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);

        // An empty value or the stored failure marker both fall back to the national default; for
        // example "" becomes "全国", while any other stored city name is kept unchanged.
        city = Cfg.loadStr(mContext, "dw_city", "");
        if (city.length() > 0) {
            if (city.equals("失败")) {
                city = "全国";
            }
        } else {
            city = "全国";
        }

        // Screen metrics are read once; the scroll callback compares each offset against twice
        // this height.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        windowsHeight = metric.heightPixels;
        // findView builds both emoji pagers and their toggles; it runs after the base class has
        // set the content view, so the bound views already exist.
        findView();
        uid = Cfg.loadStr(mContext, "id", "");
        
        // Placeholder page used by onReceivedError when a load fails.
        errorHtml = "<html><body><h1>  </h1></body></html>";
        Intent it0 = getIntent();
        url = it0.getStringExtra("url");
        mainQid = it0.getStringExtra("qid");
        // The fanxian extra may be absent and leave null here; onPageFinished checks for null
        // before comparing it.
        isfanxian = it0.getStringExtra("fanxian");

        // Appends fixed device and market path segments, the URL-encoded city and the token
        // string; encoding keeps a Chinese city name valid inside a path segment.
        url = url + "device/android/" + "market/baidu_market/" + "city/" + URLEncoder.encode(city) + "/" + Utils.getTokenStr();

        // Runs asynchronously; until it succeeds the share fields stay empty and the share button
        // does nothing.
        initShareData();
        // Tells the elastic scroll view which child layout holds the page content.
        scollwebView.GetLinearLayout(contentWeb);
        // Must precede the first LodUrl below, since the WebView is created inside this call.
        initWebview();
        scollwebView
                .setonRefreshListener(new ElasticScrollView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting loaction_scro to 0 makes onPageFinished scroll to the top
                        // after a pull-to-refresh instead of returning to an older offset.
                        loaction_scro = 0;
                        startLoading();
                        webReload();
                    }
                });

        scollwebView.setOnScrollChangedCallback(new ScrollViewScrolCallBack() {

            @Override
            public void scrolChanged(int l, int t) {
                // Example: on a 1920-pixel screen the button appears once t passes 3840 and hides
                // again at or below 3840.
                curScrolInt = t;
                if (t > windowsHeight * 2) {
                    toTopBt.setVisibility(View.VISIBLE);
                } else {
                    toTopBt.setVisibility(View.GONE);
                }
            }
        });

        // A logged-in user gets a uid path segment appended and a collect-state check; a guest
        // loads the base address only and the star keeps its default look.
        if (uid.length() > 0) {
            LodUrl(url + "uid/" + uid + "/");
            initIfCollect();
        } else {
            LodUrl(url);
        }

        // Installs the text watchers and the photo-visibility handler, then requests the
        // bottom-bar configuration that decides the bar's layout.
        initWebBottomBt();
        /**
         * 点击提问输入区
         */
        iputly1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the plain reply area closes its emoji panel and toggles the keyboard
                // back so typing can continue.
                biaoqingContentLy.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        /**
         * 点击回复输入区
         */
        iputly2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the photo reply area switches that panel back to text mode: strip and
                // option rows hidden, photo toggle shown, emoji panel closed and keyboard toggled;
                // rapid double taps are ignored.
                if (!Utils.isFastDoubleClick()) {
                    photoLy.setVisibility(View.GONE);
                    sCPhotoRly.setVisibility(View.VISIBLE);
                    sRFontRly.setVisibility(View.GONE);
                    photoIfPublic.setVisibility(View.GONE);
                    content1.setVisibility(View.GONE);
                    content2.setVisibility(View.GONE);
                    biaoqingContentLy1.setVisibility(View.GONE);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Same reset of the photo panel as the area above, but without toggling the keyboard.
        inputContentEt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (!Utils.isFastDoubleClick()) {
                    photoLy.setVisibility(View.GONE);
                    sCPhotoRly.setVisibility(View.VISIBLE);
                    sRFontRly.setVisibility(View.GONE);
                    photoIfPublic.setVisibility(View.GONE);
                    content1.setVisibility(View.GONE);
                    content2.setVisibility(View.GONE);
                    biaoqingContentLy1.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 监听提问输入字数
         */
        String textStr1 = inputContentEt.getText().toString().trim();
        if (textStr1.length() > 0) {
            sumbitBt.setPressed(false);
            sumbitBt.setClickable(true);
        }
        if (textStr1.length() != 0 && !isCanNext2) {
            isCanNext2 = true;
            sumbitBt.setPressed(false);
            sumbitBt.setClickable(true);
        }
        if (textStr1.length() == 0) {
            isCanNext2 = false;
            sumbitBt.setPressed(true);
            sumbitBt.setClickable(false);
        }

        // Same evaluation for the submit button of the photo reply box.
        String textStr = inputContentEt1.getText().toString().trim();
        if (textStr.length() > 0) {
            sumbitBt1.setPressed(false);
            sumbitBt1.setClickable(true);
        }
        if (textStr.length() != 0 && !isCanNext1) {
            isCanNext1 = true;
            sumbitBt1.setPressed(false);
            sumbitBt1.setClickable(true);
        }

        if (textStr.length() == 0) {
            isCanNext1 = false;
            sumbitBt1.setPressed(true);
            sumbitBt1.setClickable(false);
        }
    }

    /**
     * findviewbyid
     */
    void findView() {
        // Binds both emoji pagers, their open and close buttons, the photo panel's close button
        // and the slide-to-finish gesture; onCreate calls it once before the WebView is built.
        page0 = (ImageView) findViewById(R.id.page0_select);
        page1 = (ImageView) findViewById(R.id.page1_select);

        // The plain reply pager reads these two tables: the first for page one and the second
        // whenever page two is selected.
        expressionImages = Expressions.expressionImgs;
        expressionImageNames = Expressions.expressionImgNames;
        expressionImages1 = Expressions.expressionImgs1;
        expressionImageNames1 = Expressions.expressionImgNames1;

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // initViewPager1 reads the arrays assigned just above, so these assignments must come
        // first.
        initViewPager1();
        // A badge stays hidden for good once a tap on its toggle has saved the key.
        String ifiv1 = Cfg.loadStr(mContext, "new1", "");
        if (ifiv1.length() > 0) {
            newIv1.setVisibility(View.GONE);
        }

        String ifiv2 = Cfg.loadStr(mContext, "new2", "");
        if (ifiv2.length() > 0) {
            newIv2.setVisibility(View.GONE);
        }

        /**
         * 打开表情键盘
         */
        biaoqingBt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The keyboard is closed through the decor view's window token before the emoji
                // panel is shown; when no decor view exists yet the hide step is skipped and the
                // panel still opens.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                biaoqingContentLy.setVisibility(View.VISIBLE);

                Cfg.saveStr(mContext, "new1", "1");
                newIv1.setVisibility(View.GONE);
            }
        });
        /**
         * 关闭表情键盘
         */
        closeImBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closing the emoji panel toggles the keyboard back open for typing.
                biaoqingContentLy.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        inputContentEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                biaoqingContentLy.setVisibility(View.GONE);
            }
        });

        page01 = (ImageView) findViewById(R.id.page0_select1);
        page11 = (ImageView) findViewById(R.id.page1_select1);
        expressionImages1s = Expressions.expressionImgs;
        expressionImageNames1s = Expressions.expressionImgNames;
        expressionImages11 = Expressions.expressionImgs1;
        expressionImageNames11 = Expressions.expressionImgNames1;

        viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
        // initViewPager2 reads the suffixed arrays assigned just above, so the order of these
        // lines matters.
        initViewPager2();

        biaoqingBt11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Opening emoji in the photo panel also hides the photo strip and both option
                // rows, so only one of the two is shown at a time.
                biaoqingContentLy1.setVisibility(View.VISIBLE);
                photoLy.setVisibility(View.GONE);
                content1.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);

                Cfg.saveStr(mContext, "new2", "1");
                newIv2.setVisibility(View.GONE);
            }
        });

        closeImBt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                biaoqingContentLy1.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        colsePhto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the photo strip and option rows and toggles the keyboard for text input.
                photoLy.setVisibility(View.GONE);
                content1.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        // Swiping the layout away finishes the activity directly, without going through
        // onBackPressed and its exit animation.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });
    }

    /**
     * Reloads the user id, resumes the three analytics agents and shows or hides the offline layer
     * from the current network state; the refresh handler is installed again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mContext = this;
        uid = Cfg.loadStr(mContext, "id", "");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
        if (SystemTool.checkNet(mContext)) {
            nowifiLy.setVisibility(View.GONE);
        } else {
            nowifiLy.setVisibility(View.VISIBLE);
        }

        refreshBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startLoading();
                // Waits two seconds with the loading dialog up and then rechecks the network; the
                // one-second ticks do nothing.
                new CountDownTimer(2000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Back online, it repeats the onCreate loading sequence: share data, the
                        // page with or without the uid segment, the collect state and the bottom
                        // bar.
                        if (SystemTool.checkNet(mContext)) {
                            nowifiLy.setVisibility(View.GONE);
                            stopLoading();

                            initShareData();

                            if (uid.length() > 0) {
                                LodUrl(url + "uid/" + uid + "/");
                                initIfCollect();
                            } else {
                                LodUrl(url);
                            }

                            initWebBottomBt();
                        } else {
                            stopLoading();
                            nowifiLy.setVisibility(View.VISIBLE);
                            ViewInject.toast(getResources().getString(
                                    R.string.no_wifi_tips));
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit animation is applied after the base class has handled the back press, sliding
        // this screen out to the right.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * GET of the share data for mainQid; only a top-level code "1" copies the url, content, image
     * and kind into fields, and any other reply leaves the previous values unchanged.
     */
    void initShareData() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://user.sample.example/share/post/id/" + mainQid + "/", new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    String code1 = JSONUtil.resolveJson(json, "code");
                    if (code1 != null && code1.equals("1")) {
                        BBsShare bbsShare = new BBsShare();
                        bbsShare = JSONUtil.TransformBBsShare(json);
                        String code = bbsShare.getCode();
                        BBsShareData bbsShareData = bbsShare.getData();

                        shareUrl = bbsShareData.getUrl();
                        shareContent = bbsShareData.getContent();
                        shareImgUrl = bbsShareData.getImg();
                        askOrshare1 = bbsShareData.getAskorshare();
                    }
                }
            }
        });
    }

    // 初始化底部按钮
    void initWebBottomBt() {
        // Sets up the visibility chooser, disables both submit buttons and attaches their text
        // watchers, then requests and applies the bottom-bar configuration; onActivityResult calls
        // it again after login.
        ifPhotoBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    // Opens the visibility chooser with the current visibleStr; its answer returns
                    // under PHOTO_IF_PUBLIC.
                    Intent addIntent = new Intent();
                    addIntent.putExtra("type", visibleStr);
                    addIntent.setClass(mContext, SwitchPhotoPublicIfActivity.class);
                    startActivityForResult(addIntent, PHOTO_IF_PUBLIC); // 开始页面跳转
                }
            }
        });

        // Starts disabled; the watcher below enables it once non-blank text appears.
        sumbitBt.setPressed(true);
        sumbitBt.setClickable(false);
        inputContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String textStr = inputContentEt.getText().toString().trim();
                // Only the first non-empty change flips the button, e.g. typing "a" then "ab"
                // enables it once; clearing to "" or to spaces disables it and resets the flag for
                // the next transition.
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

        sumbitBt1.setPressed(true);
        sumbitBt1.setClickable(false);
        inputContentEt1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same transition logic for the photo reply box and its submit button.
                String textStr = inputContentEt1.getText().toString().trim();
                if (textStr.length() != 0 && !isCanNext1) {
                    isCanNext1 = true;
                    sumbitBt1.setPressed(false);
                    sumbitBt1.setClickable(true);
                }

                if (textStr.length() == 0) {
                    isCanNext1 = false;
                    sumbitBt1.setPressed(true);
                    sumbitBt1.setClickable(false);
                }
            }
        });

        // GET of the bottom-bar configuration for mainQid with the token string appended;
        // everything below runs in the response callback.
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.sample.example/V617/forum/button/device/android/market/baidu_market/id/" + mainQid + "/" + Utils.getTokenStr(),
                new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        if (json != null && json.length() > 0) {
                            // A top-level code "1" means a usable response; inside it, a BBsButton
                            // code "0" shows the server message and hides the bottom bar entirely.
                            if (JSONUtil.resolveJson(json, "code").equals("1")) {
                                BBsButton bbsBt = new BBsButton();
                                bbsBt = JSONUtil.TransformBBsBt(json);
                                String code = bbsBt.getCode();
                                String message = bbsBt.getMessage();
                                if (code.equals("0")) {
                                    ViewInject.toast(message);
                                    bottomContent.setVisibility(View.GONE);
                                } else {
                                    // Stores the author, kind, parent id, diary flag and
                                    // neighbouring page ids that later handlers and commands read.
                                    BBsButtonData btData = bbsBt.getData();
                                    bbsUID = btData.getUser_id();
                                    askorshare = btData.getAskorshare();
                                    p_id = btData.getP_id();
                                    isShow = btData.getIsShow();
                                    prevPage = btData.getPrevPage();
                                    nextPage = btData.getNextPage();

                                    // Picks the analytics event names by kind; for example kind
                                    // "1" with isShow "1" gives "post_share", "diary_tao" and page
                                    // type "diaryOne", while an unlisted kind leaves them as empty
                                    // strings.
                                    if (askorshare.equals("0")) {
                                        shareStatEvent = "post_ask";
                                        collectStatEvent = "post_ask_collect";
                                        agreeStatEvent = "post_agree";
                                        replyStatEvent = "post_reply";
                                        taoStatEvent = "post_tao";
                                        statPageType = "post";
                                    } else if (askorshare.equals("4")) {
                                        shareStatEvent = "post_chat";
                                        collectStatEvent = "post_chat_collect";
                                        agreeStatEvent = "post_agree";
                                        replyStatEvent = "post_reply";
                                        taoStatEvent = "post_tao";
                                        statPageType = "post";
                                    } else if (askorshare.equals("5")) {
                                        shareStatEvent = "post_case";
                                        collectStatEvent = "post_case_collect";
                                        agreeStatEvent = "post_agree";
                                        replyStatEvent = "post_reply";
                                        taoStatEvent = "post_tao";
                                        statPageType = "post";
                                    } else if (askorshare.equals("3")) {
                                        shareStatEvent = "post_activity";
                                        collectStatEvent = "post_activity_collect";
                                        agreeStatEvent = "post_agree";
                                        replyStatEvent = "post_reply";
                                        taoStatEvent = "post_tao";
                                        statPageType = "post";
                                    } else if (askorshare.equals("1")) {
                                        if (isShow.equals("1")) {
                                            shareStatEvent = "post_share";
                                            collectStatEvent = "post_diary_collect";
                                            agreeStatEvent = "post_agree";
                                            replyStatEvent = "post_reply";
                                            taoStatEvent = "diary_tao";
                                            statPageType = "diaryOne";
                                        } else {
                                            shareStatEvent = "post_diary";
                                            collectStatEvent = "post_diary_collect";
                                            agreeStatEvent = "diary_agree";
                                            replyStatEvent = "diary_reply";
                                            taoStatEvent = "diary_tao";
                                            statPageType = "post";
                                        }
                                    }

                                    // p_id must be a decimal number string; any value above 0
                                    // hides the collect button, and 0 or below shows it.
                                    if (Integer.parseInt(p_id) > 0) {
                                        startCollectRLY.setVisibility(View.GONE);
                                    } else {
                                        startCollectRLY.setVisibility(View.VISIBLE);
                                    }

                                    // Question posts (kind "0"): only the author gets a working
                                    // comment button, with replies defaulted to private; other
                                    // readers and guests see a gray notice instead of an action.
                                    if (askorshare.equals("0")) {
                                        if (uid.length() > 0) {
                                            if (uid.equals(bbsUID)) {
                                                visibleStr = "1";
                                                bottomBt1.setVisibility(View.GONE);
                                                bottomline.setVisibility(View.GONE);
                                                // The second slot is the only action here because
                                                // the first slot and the divider are hidden.
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("评论");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            } else {
                                                bottomBt1.setVisibility(View.GONE);
                                                bottomline.setVisibility(View.GONE);
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hui);
                                                bottomTv2.setTextColor(getResources().getColor(R.color.bb));
                                                bottomTv2.setText("此帖为提问帖，专家正努力回复中");
                                            }
                                        } else {
                                            bottomBt1.setVisibility(View.GONE);
                                            bottomline.setVisibility(View.GONE);
                                            bottomTv2.setTextColor(getResources().getColor(R.color.bb));
                                            bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hui);
                                            bottomTv2.setText("此帖为提问帖，专家正努力回复中");
                                        }
                                    } else if (askorshare.equals("1")) {
                                        // Diary pages with isShow "1" replace the first slot with
                                        // the previous/next bar; the tip over the bar is shown on
                                        // the first visit only and its key is saved at once.
                                        if (isShow.equals("1")) {

                                            String pageTips = Cfg.loadStr(mContext, "bottompagetips", "");
                                            if (pageTips.length() > 0) {
                                                bottomPageTipsIv.setVisibility(View.GONE);
                                            } else {
                                                bottomPageTipsIv.setVisibility(View.VISIBLE);
                                                Cfg.saveStr(mContext, "bottompagetips", "1");
                                            }

                                            // Tapping the tip also saves the key, so it stays
                                            // hidden on later visits even if it was shown now.
                                            bottomPageTipsIv.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    bottomPageTipsIv.setVisibility(View.GONE);
                                                    Cfg.saveStr(mContext, "bottompagetips", "1");
                                                }
                                            });
                                            bottomBt1.setVisibility(View.GONE);
                                            bottomline.setVisibility(View.GONE);
                                            bottomPageLy.setVisibility(View.VISIBLE);
                                            bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                            bottomTv2.setText("评论");
                                            // Besides opening the photo reply panel, this comment
                                            // button logs a diary-page reply event with this post
                                            // id.
                                            bottomBt2.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    if (!Utils.isFastDoubleClick()) {
                                                        ifBottomBuchong = "2";
                                                        bottomContent.setVisibility(View.GONE);
                                                        initBottHttp();
                                                        Utils.tongjiApp(mContext, "diary_one_reply",
                                                                "post", mainQid, "10");
                                                    }
                                                }
                                            });

                                            // prevPage "0" grays out the previous button and makes
                                            // it only show a first-page toast.
                                            if (prevPage.equals("0")) {
                                                bottomPageIv1.setBackgroundResource(R.drawable.page_shang_no_2x);
                                                bottomPageTv1.setTextColor(Color.parseColor("#bbbbbb"));
                                                bottomPagebt1.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ViewInject.toast("当前为日记本第一页");
                                                    }
                                                });
                                            } else {
                                                bottomPageIv1.setBackgroundResource(R.drawable.page_shang_2x);
                                                bottomPageTv1.setTextColor(Color.parseColor("#606670"));
                                                bottomPagebt1.setOnClickListener(new OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        // Opens the neighbouring page as a new instance of
                                                        // this screen and finishes the current one, so
                                                        // paging through a diary does not stack screens.
                                                        String link = "https://app.sample.example/V617/forum/shareinfo/id/" + prevPage + "/";
                                                        Intent it = new Intent();
                                                        it.setClass(mContext, BBsDetailActivity.class);
                                                        it.putExtra("url", link);
                                                        it.putExtra("qid", prevPage);
                                                        startActivity(it);
                                                        finish();
                                                        Utils.tongjiApp(mContext, "diary_one", "up", mainQid, "10");
                                                    }
                                                });
                                            }
                                            // nextPage "0" likewise grays out the next button and
                                            // leaves it showing a no-more-content toast.
                                            if (nextPage.equals("0")) {
                                                bottomPageIv2.setBackgroundResource(R.drawable.page_next__no_2x);
                                                bottomPageTv2.setTextColor(Color.parseColor("#bbbbbb"));
                                                bottomPagebt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ViewInject.toast("暂无更多内容");
                                                    }
                                                });
                                            } else {
                                                bottomPageIv2.setBackgroundResource(R.drawable.page_next_2x);
                                                bottomPageTv2.setTextColor(Color.parseColor("#606670"));
                                                bottomPagebt2.setOnClickListener(new OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        String link = "https://app.sample.example/V617/forum/shareinfo/id/" + nextPage + "/";
                                                        Intent it = new Intent();
                                                        it.setClass(mContext, BBsDetailActivity.class);
                                                        it.putExtra("url", link);
                                                        it.putExtra("qid", nextPage);
                                                        startActivity(it);
                                                        finish();
                                                        Utils.tongjiApp(mContext, "diary_one", "down", mainQid, "10");
                                                    }
                                                });
                                            }
                                            if (uid.length() > 0) {
                                                if (uid.equals(bbsUID)) {
                                                }
                                            }

                                        } else {
                                            // Other diary posts get the diary book title; the
                                            // author gets an update action and a comment button,
                                            // readers a like and a comment button, guests a
                                            // login-gated like and a reply button.
                                            bbsTitleTv.setText("日记本详情页");
                                            if (uid.length() > 0) {
                                                if (uid.equals(bbsUID)) {
                                                    bottomBt1.setVisibility(View.GONE);
                                                    bottomline.setVisibility(View.GONE);
                                                    bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_buchong);
                                                    bottomTv1.setText("补充更新");
                                                    bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                    bottomTv2.setText("评论");

                                                    bottomBt1.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View arg0) {
                                                            if (!Utils.isFastDoubleClick()) {
                                                                // Marks the target as a diary update; every comment
                                                                // button sets it back to "2", so postFileQue uses
                                                                // the reply endpoint after any of them.
                                                                ifBottomBuchong = "1";
                                                                Intent addIntent = new Intent();
                                                                addIntent.setClass(mContext, AddMoreNoteMessageActivity.class);
                                                                addIntent.putExtra("mainQid", mainQid);
                                                                // The add-more screen returns under WRITE_ADD, where
                                                                // a result with data reloads the page.
                                                                startActivityForResult(addIntent, WRITE_ADD); // 开始页面跳转
                                                            }
                                                        }
                                                    });
                                                    bottomBt2.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View arg0) {
                                                            if (!Utils.isFastDoubleClick()) {
                                                                ifBottomBuchong = "2";
                                                                bottomContent.setVisibility(View.GONE);
                                                                initBottHttp();
                                                            }
                                                        }
                                                    });
                                                } else {

                                                    // Logged-in readers who did not write the post get
                                                    // the like slot and divider back, and initZanBottom
                                                    // fetches whether they have already liked it.
                                                    bottomBt1.setVisibility(View.VISIBLE);
                                                    bottomline.setVisibility(View.VISIBLE);

                                                    initZanBottom();

                                                    bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                    bottomTv2.setText("评论");
                                                    bottomBt2.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View arg0) {
                                                            if (!Utils.isFastDoubleClick()) {
                                                                ifBottomBuchong = "2";
                                                                bottomContent.setVisibility(View.GONE);
                                                                initBottHttp();
                                                            }
                                                        }
                                                    });
                                                }
                                            } else {
                                                // Guests see a like button that rereads the stored
                                                // id on tap: still empty opens the login screen
                                                // under BACK, otherwise it likes the post with flag
                                                // "1".
                                                bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
                                                bottomTv1.setText("赞一下");
                                                bottomBt1.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {

                                                        uid = Cfg.loadStr(mContext, "id", "");
                                                        if (uid.length() > 0) {
                                                            putZanOrJuBao(uid, mainQid, bbsUID, "1");
                                                        } else {
                                                            Intent it3 = new Intent();
                                                            it3.setClass(getApplicationContext(), LoginBackActivity.class);
                                                            startActivityForResult(it3, BACK);
                                                        }
                                                    }
                                                });
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("回帖");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else if (askorshare.equals("3")) {

                                        // Activity posts (kind "3") use the same three cases: the
                                        // author gets comment only, other logged-in readers get
                                        // like and comment, guests get a login-gated like and
                                        // comment.
                                        if (uid.length() > 0) {
                                            if (uid.equals(bbsUID)) {
                                                bottomBt1.setVisibility(View.GONE);
                                                bottomline.setVisibility(View.GONE);
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("评论");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            } else {

                                                bottomBt1.setVisibility(View.VISIBLE);
                                                bottomline.setVisibility(View.VISIBLE);
                                                initZanBottom();
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("评论");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
                                            bottomTv1.setText("赞一下");
                                            bottomBt1.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {

                                                    uid = Cfg.loadStr(mContext, "id", "");
                                                    if (uid.length() > 0) {
                                                        putZanOrJuBao(uid, mainQid, bbsUID, "1");
                                                    } else {
                                                        Intent it3 = new Intent();
                                                        it3.setClass(getApplicationContext(), LoginBackActivity.class);
                                                        startActivityForResult(it3, BACK);
                                                    }
                                                }
                                            });
                                            bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                            bottomTv2.setText("评论");
                                            bottomBt2.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    if (!Utils.isFastDoubleClick()) {
                                                        ifBottomBuchong = "2";
                                                        bottomContent.setVisibility(View.GONE);
                                                        initBottHttp();
                                                    }
                                                }
                                            });
                                        }

                                    } else if (askorshare.equals("4")) {
                                        // Kind "4" repeats the same three cases.
                                        if (uid.length() > 0) {
                                            if (uid.equals(bbsUID)) {
                                                bottomBt1.setVisibility(View.GONE);
                                                bottomline.setVisibility(View.GONE);
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("评论");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            } else {
                                                bottomBt1.setVisibility(View.VISIBLE);
                                                bottomline.setVisibility(View.VISIBLE);
                                                initZanBottom();
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("评论");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
                                            bottomTv1.setText("赞一下");
                                            bottomBt1.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {

                                                    uid = Cfg.loadStr(mContext, "id", "");
                                                    if (uid.length() > 0) {
                                                        putZanOrJuBao(uid, mainQid, bbsUID, "1");
                                                    } else {
                                                        Intent it3 = new Intent();
                                                        it3.setClass(getApplicationContext(), LoginBackActivity.class);
                                                        startActivityForResult(it3, BACK);
                                                    }
                                                }
                                            });
                                            bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                            bottomTv2.setText("评论");
                                            bottomBt2.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    if (!Utils.isFastDoubleClick()) {
                                                        ifBottomBuchong = "2";
                                                        bottomContent.setVisibility(View.GONE);
                                                        initBottHttp();
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // Any other kind, including codes not listed above, falls
                                        // back to the same three cases.
                                        if (uid.length() > 0) {
                                            if (uid.equals(bbsUID)) {
                                                bottomBt1.setVisibility(View.GONE);
                                                bottomline.setVisibility(View.GONE);
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("评论");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            } else {
                                                bottomBt1.setVisibility(View.VISIBLE);
                                                bottomline.setVisibility(View.VISIBLE);
                                                initZanBottom();
                                                bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                                bottomTv2.setText("评论");
                                                bottomBt2.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        if (!Utils.isFastDoubleClick()) {
                                                            ifBottomBuchong = "2";
                                                            bottomContent.setVisibility(View.GONE);
                                                            initBottHttp();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
                                            bottomTv1.setText("赞一下");
                                            bottomBt1.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {

                                                    uid = Cfg.loadStr(mContext, "id", "");
                                                    if (uid.length() > 0) {
                                                        putZanOrJuBao(uid, mainQid, bbsUID, "1");
                                                    } else {
                                                        Intent it3 = new Intent();
                                                        it3.setClass(getApplicationContext(), LoginBackActivity.class);
                                                        startActivityForResult(it3, BACK);
                                                    }
                                                }
                                            });
                                            bottomIv2.setBackgroundResource(R.drawable.bbs_bottom_huitie_hei2x);
                                            bottomTv2.setText("评论");
                                            bottomBt2.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    if (!Utils.isFastDoubleClick()) {
                                                        ifBottomBuchong = "2";
                                                        bottomContent.setVisibility(View.GONE);
                                                        initBottHttp();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    void initZanBottom() {
        // GET of the viewer's like state for mainQid; status "1" shows the liked icon and text,
        // any other status shows the unliked state with a handler that posts a like.
        uid = Cfg.loadStr(mContext, "id", "");
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.sample.example/V617/user/getagreeport/uid/" + uid + "/id/"
                + mainQid + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    if (JSONUtil.resolveJson(json, "code").equals("1")) {
                        Status1 sta = new Status1();
                        sta = JSONUtil.TransformZanStatus(json);
                        Status1Data sta1 = new Status1Data();
                        sta1 = sta.getData();
                        String status1 = sta1.getStatus();
                        if (status1.equals("1")) {
                            bottomIv1.setBackgroundResource(R.drawable.bbs_botom_xin_hong2x);
                            bottomTv1.setText("赞过了");

                        } else {
                            bottomIv1.setBackgroundResource(R.drawable.bbs_bottom_xin_hei2x);
                            bottomTv1.setText("赞一下");
                            // The handler rereads the id at tap time and sends flag "1" with the
                            // author as puid; on success putZanOrJuBao switches the slot to the
                            // liked state in place.
                            bottomBt1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (!Utils.isFastDoubleClick()) {
                                        uid = Cfg.loadStr(mContext, "id", "");
                                        putZanOrJuBao(uid, mainQid, bbsUID, "1");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    // 赞  举报
    void putZanOrJuBao(String u_id, String b_id, String puid, final String flag) {
        // POSTs uid, flag, target id and target author to the agree endpoint; the success handling
        // depends on flag as traced below, and responses with any other code are ignored without a
        // message.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", u_id);
        params.put("flag", flag);
        params.put("id", b_id);
        params.put("puid", puid);
        kjh.post("https://app.sample.example/V617/user/insertagree/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        if (json != null) {
                            if (JSONUtil.resolveJson(json, "code")
                                    .equals("1")) {
                                // Flag "1" switches the bottom like slot to liked without
                                // reloading the page.
                                if (flag.equals("1")) {
                                    MyToast.makeTextToast(mContext, "赞一下成功", SHOW_TIME).show();
                                    bottomIv1
                                            .setBackgroundResource(R.drawable.bbs_botom_xin_hong2x);
                                    bottomTv1.setText("赞过了");
                                } else if (flag.equals("0")) {
                                    MyToast.makeTextToast(mContext, "赞一下成功", SHOW_TIME).show();
                                    webReload();
                                } else {
                                    MyToast.makeTextToast(mContext, "举报成功", SHOW_TIME).show();
                                    webReload();
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Opens the photo reply panel: marks it open, focuses the box, toggles the keyboard, wires the
     * photo toggles, builds the photo strip, then installs the cancel and submit handlers.
     */
    void initBottHttp() {

        try {
            // Static, so this open/closed marker is shared by every instance of this screen: 0
            // while a reply panel is open, -1 after it closes.
            BBsDetailActivity.flag = 0;
            inputTxtRly1.setVisibility(View.VISIBLE);
            // An empty click handler makes the panel clickable, so taps on its background are
            // consumed instead of reaching the views beneath it.
            inputTxtRly1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                }
            });
            inputContentEt1.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            initRly();
            // The scroll view must be found before gridviewInit, which registers a pre-draw
            // listener on it.
            selectimg_horizontalScrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView4);
            // Pixel size used as the unit for the width of each photo cell.
            dp = getResources().getDimension(R.dimen.dp);
            // A transparent selector hides the default highlight when a photo cell is pressed.
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridviewInit();

            // Cancel closes the panel, marks it closed, hides the keyboard, shows the bottom bar
            // again and leaves the panel in text mode for next time; picked photos are kept.
            cancelRly1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    inputTxtRly1.setVisibility(View.GONE);
                    photoIfPublic.setVisibility(View.GONE);
                    BBsDetailActivity.flag = -1;
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    bottomContent.setVisibility(View.VISIBLE);

                    photoLy.setVisibility(View.GONE);
                    sCPhotoRly.setVisibility(View.VISIBLE);
                    sRFontRly.setVisibility(View.GONE);
                    content1.setVisibility(View.GONE);
                    content2.setVisibility(View.GONE);
                    biaoqingContentLy1.setVisibility(View.GONE);
                }
            });
            sumbitBt1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!Utils.isFastDoubleClick()) {
                        View view = getWindow().peekDecorView();
                        if (view != null) {
                            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // The checks run in order: emoji match, then empty text, then a minimum of
                        // two characters, then login; for example "a" gives the one-character
                        // toast and "ab" is sent.
                        sumbitContent2 = inputContentEt1.getText().toString().trim();
                        Matcher matcher = emoji.matcher(sumbitContent2);// emoji表情判断
                        if (matcher.find()) {
                            Toast.makeText(BBsDetailActivity.this, "暂不支持表情输入", Toast.LENGTH_SHORT).show();
                        } else {
                            if (sumbitContent2.length() > 0 && !"".equals(sumbitContent2)) {
                                if (sumbitContent2.length() > 1) {
                                    uid = Cfg.loadStr(mContext, "id", "");
                                    if (uid.length() > 0) {
                                        startLoading();
                                        // The button is made unclickable before uploading; after a
                                        // successful upload clears the box, the watcher enables it
                                        // again once new text is typed.
                                        sumbitBt1.setClickable(false);
                                        // Saving the offset and setting ifBottom makes
                                        // onPageFinished scroll to the bottom after the post
                                        // reloads, because ifBottom is checked before the saved
                                        // offset.
                                        loaction_scro = curScrolInt;
                                        ifBottom = true;
                                        inputTxtRly1.setVisibility(View.GONE);
                                        photoIfPublic.setVisibility(View.GONE);
                                        biaoqingContentLy1.setVisibility(View.GONE);
                                        // The upload uses the text captured above; the bottom bar
                                        // is restored right away without waiting for the server's
                                        // answer.
                                        postFileQue();
                                        bottomContent.setVisibility(View.VISIBLE);
                                    } else {
                                        // Guests are sent to the login screen; its BACK result
                                        // reloads the page and rebuilds the bottom bar for the new
                                        // user.
                                        Intent it3 = new Intent();
                                        it3.setClass(getApplicationContext(), LoginBackActivity.class);
                                        startActivityForResult(it3, BACK);
                                    }
                                } else {
                                    ViewInject.toast("亲，内容至少要大于1个字哟！");
                                }
                            } else {
                                ViewInject.toast("内容不能为空");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared loading dialog on first use and reuses it afterwards; showing is skipped
     * once the activity is finishing, since the window is going away.
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 初始化照片布局监听
     */
    void initRly() {
        // Toggles the photo reply panel between text mode and photo mode; both handlers are
        // replaced each time a photo panel opens.
        sCPhotoRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Photo mode shows the strip, swaps the photo toggle for the text toggle, closes
                // emoji and hides the keyboard; question posts ("0") show the visibility row and
                // the first option row, other kinds both option rows.
                photoLy.setVisibility(View.VISIBLE);
                sCPhotoRly.setVisibility(View.GONE);
                sRFontRly.setVisibility(View.VISIBLE);

                biaoqingContentLy1.setVisibility(View.GONE);

                if (askorshare.equals("0")) {
                    photoIfPublic.setVisibility(View.VISIBLE);
                    content1.setVisibility(View.VISIBLE);
                } else {
                    content1.setVisibility(View.VISIBLE);
                    content2.setVisibility(View.VISIBLE);
                }

                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        sRFontRly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Text mode re-enables the box, hides the strip and all option rows, closes emoji
                // and toggles the keyboard open.
                inputContentEt1.setEnabled(true);

                photoLy.setVisibility(View.GONE);
                sCPhotoRly.setVisibility(View.VISIBLE);
                sRFontRly.setVisibility(View.GONE);
                photoIfPublic.setVisibility(View.GONE);
                content1.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);

                biaoqingContentLy1.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Builds and configures the page WebView on the first call and adds it to contentWeb; later
     * calls do nothing because bbsDetWeb is already set.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebview() {

        if (bbsDetWeb == null) {
            bbsDetWeb = new WebView(this);

            // The agent string is the platform default with a fixed suffix appended, computed once
            // and cached in the static field.
            if (ua == null) {
                ua = bbsDetWeb.getSettings().getUserAgentString() + " sample/2016";
            }
            bbsDetWeb.getSettings().setUserAgentString(ua);

            bbsDetWeb.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final WebSettings settings = bbsDetWeb.getSettings();

            // Remote inspection of page contents is turned on only when the app is built
            // debuggable and the platform is 4.4 or newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                boolean debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
                if (debuggable)
                    WebView.setWebContentsDebuggingEnabled(true);
            }
            // JavaScript, automatic image loading, wide viewport with overview mode, form saving,
            // medium default zoom and zoom support are enabled below.
            settings.setJavaScriptEnabled(true);

            settings.setLoadsImagesAutomatically(true);// 设置是否从网络加载图片资源
            settings.setUseWideViewPort(true);// 适应屏幕
            settings.setLoadWithOverviewMode(true);
            settings.setSaveFormData(true);// 保存表单数据
            settings.setSavePassword(true);// 保存密码

            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            settings.setSupportZoom(true); // 设置是否支持缩放

            // Cookies are accepted through the process-wide CookieManager, so the setting applies
            // beyond this one view.
            CookieManager.getInstance().setAcceptCookie(true);
            // Plugins load on demand on platform versions above 8.
            if (Build.VERSION.SDK_INT > 8) {
                settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            }
            settings.setSupportMultipleWindows(true);

            bbsDetWeb.setLongClickable(true);
            bbsDetWeb.setScrollbarFadingEnabled(true);
            bbsDetWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            bbsDetWeb.setDrawingCacheEnabled(true);
            // Every navigation goes through MyWebViewClientMessage, which intercepts type links
            // and routes the rest outside this view.
            bbsDetWeb.setWebViewClient(new MyWebViewClientMessage());

            /**
             * 设置进度条
             */
            bbsDetWeb.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                                    long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                    // Grants double the estimated size, e.g. an estimate of 5 MB yields a 10 MB
                    // quota.
                    quotaUpdater.updateQuota(estimatedSize * 2);
                }

                @SuppressLint("NewApi")
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar disappears at 100 and reappears with the new value when a later load
                    // reports less.
                    if (newProgress == 100) {
                        bar.setVisibility(View.INVISIBLE);
                    } else {
                        if (View.INVISIBLE == bar.getVisibility()) {
                            bar.setVisibility(View.VISIBLE);
                        }
                        bar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            // App cache, database and DOM storage are enabled for the pages' local data.
            settings.setAppCacheEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);

            // Only here does the view enter the layout, inside contentWeb.
            contentWeb.addView(bbsDetWeb);
        }
    }

    /**
     * 初始化表情页面
     */
    private void initViewPager1() {
        // Builds the two emoji pages of the plain reply box: page one gets its 28 cells now, page
        // two starts as an empty grid that GuidePageChangeListener fills each time it is selected.
        LayoutInflater inflater = LayoutInflater.from(this);
        grids = new ArrayList<GridView>();
        gView1 = (GridView) inflater.inflate(R.layout.grid1, null);
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

        // Reads the first 28 entries, so each table needs at least 28 images.
        for (int i = 0; i < 28; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", expressionImages[i]);
            listItems.add(listItem);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, listItems,
                R.layout.singleexpression, new String[]{"image"},
                new int[]{R.id.image});

        gView1.setAdapter(simpleAdapter);
        gView1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The 28th cell (index 27) acts as a delete key: it sends a DEL key-down to the
                // text box as if backspace were pressed.
                if (arg2 == 27) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
                    inputContentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    Bitmap bitmap = null;
                    bitmap = BitmapFactory
                            .decodeResource(
                                    getResources(),
                                    expressionImages[arg2
                                            % expressionImages.length]);

                    // Scales the icon to 47 by 47 pixels, e.g. a 94-pixel square image is halved
                    // in both directions.
                    bitmap = zoomImage(bitmap, 47, 47);

                    ImageSpan imageSpan = new ImageSpan(mContext, bitmap);// 要让图片替代指定的文字就要用这个类

                    // The name loses its first and last characters and the image covers all
                    // remaining text; a 6-character name inserts 4 characters with the span over 0
                    // to 4.
                    String pix = expressionImageNames[arg2];
                    SpannableString spannableString = new SpannableString(pix
                            .substring(1, pix.length() - 1));
                    spannableString.setSpan(imageSpan, 0,
                            expressionImageNames[arg2].length() - 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inputContentEt.append(spannableString);

                }
            }
        });
        grids.add(gView1);
        gView2 = (GridView) inflater.inflate(R.layout.grid2, null);
        grids.add(gView2);

        // Pager adapter over the prebuilt grids: each page object is the grid itself, so
        // isViewFromObject compares identity.
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return grids.size();
            }

            // The pager calls these View-based overloads through the default ViewGroup ones.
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
        // Swaps the page dots and fills page two on selection.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * 初始化表情页面2
     */
    private void initViewPager2() {
        // Same construction as initViewPager1 for the photo reply box: cells insert into
        // inputContentEt1, and page two is filled by GuidePageChangeListener1.
        LayoutInflater inflater = LayoutInflater.from(this);
        grids1 = new ArrayList<GridView>();
        gView11 = (GridView) inflater.inflate(R.layout.grid1, null);
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < 28; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", expressionImages1s[i]);
            listItems.add(listItem);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, listItems,
                R.layout.singleexpression, new String[]{"image"},
                new int[]{R.id.image});

        gView11.setAdapter(simpleAdapter);
        gView11.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                if (arg2 == 27) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
                    inputContentEt1.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    Bitmap bitmap = null;
                    bitmap = BitmapFactory
                            .decodeResource(
                                    getResources(),
                                    expressionImages1s[arg2
                                            % expressionImages1s.length]);

                    bitmap = zoomImage(bitmap, 47, 47);

                    ImageSpan imageSpan = new ImageSpan(mContext, bitmap);// 要让图片替代指定的文字就要用这个类

                    String pix = expressionImageNames1s[arg2];
                    SpannableString spannableString = new SpannableString(pix
                            .substring(1, pix.length() - 1));
                    spannableString
                            .setSpan(
                                    imageSpan,
                                    0,
                                    expressionImageNames1s[arg2].length() - 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inputContentEt1.append(spannableString);

                }
            }
        });
        grids1.add(gView11);
        gView21 = (GridView) inflater.inflate(R.layout.grid2, null);
        grids1.add(gView21);

        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return grids1.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(grids1.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(grids1.get(position));
                return grids1.get(position);
            }
        };

        viewPager1.setAdapter(mPagerAdapter);
        viewPager1.setOnPageChangeListener(new GuidePageChangeListener1());
    }

    void initSoftPan() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            sRFontRly.setVisibility(View.GONE);
        }

    }

    /**
     * Ends the pull-to-refresh animation; onPageFinished calls it after every load.
     */
    protected void OnReceiveData(String str) {
        scollwebView.onRefreshComplete();
    }

    /**
     * Reloads with a fresh user id and rechecks the collect state; it does not touch
     * loaction_scro, so callers set that first to choose where the reloaded page scrolls.
     */
    public void webReload() {
        uid = Cfg.loadStr(mContext, "id", "");
        if (uid.length() > 0) {
            LodUrl(url + "uid/" + uid + "/");
            initIfCollect();
        } else {
            LodUrl(url);
        }
    }

    private String reslutStr;
    /**
     * Target of the photo panel upload: "1" sends to the diary update endpoint, "2" to the reply
     * endpoint.
     */
    private String ifBottomBuchong = "2";// "1" 补充更新，"2" 回复
    /**
     * One-shot request to scroll to the bottom after the next page load; onPageFinished clears it.
     */
    private boolean ifBottom = false;
    /**
     * Offset restored by onPageFinished: above 0 scrolls there, 0 scrolls to the top.
     */
    private int loaction_scro = 0;// 上次滑动位置
    /**
     * Set by the delete commands: "1" for the main post, "2" for a diary first floor; deleteBBs
     * reads it to decide between reloading and closing.
     */
    private String louType = "";
    /**
     * Analytics event names chosen in initWebBottomBt by post kind; they stay empty until that
     * request succeeds.
     */
    private String shareStatEvent = "";
    private String collectStatEvent = "";
    private String agreeStatEvent = "";
    private String replyStatEvent = "";
    private String taoStatEvent = "";
    private String statPageType = "";
    /**
     * Loading dialog shared by startLoading, stopLoading and onDestroy.
     */
    public Dialog dialog = null;

    /**
     * Turns an intercepted link into a JSON command and runs the branch for its type; each branch
     * reads its own keys, and a missing key throws JSONException, caught inside the branch or at
     * the end.
     */
    public void showWebDetail(String urlStr) {
        Log.e("message_Url======", urlStr);
        try {
            ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
            parserWebUrl.parserPagrms(urlStr);
            JSONObject obj = parserWebUrl.jsonObject;
            // The parser fills jsonObject from the link's parameters; percent-encoded text values
            // are decoded per branch below.
            obj_http = obj;

            /**
             * 回复
             */
            if (obj.getString("type").equals("2")) {
                // Type "2" logs the reply event and opens the plain reply box for the post; guests
                // are sent to login instead.
                Utils.tongjiApp(mContext, replyStatEvent, "post", mainQid, "10");

                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    try {
                        // These become the qid, cid and kind that sumbitHttp sends; docname is
                        // decoded from UTF-8 percent encoding.
                        cid = obj.getString("cid");
                        qid = obj.getString("qid");
                        askorshare = obj.getString("askorshare");
                        String docname = obj.getString("docname");
                        docname = URLDecoder.decode(docname, "utf-8");
                        String insertStr = "@" + docname + ":";
                        inputTxtRly.setVisibility(View.VISIBLE);
                        BBsDetailActivity.flag = 0;
                        // Empty handler makes the panel consume taps on its background.
                        inputTxtRly.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                            }
                        });

                        // The box starts empty with the cursor at its end, and the bottom bar is
                        // hidden while the panel is open.
                        inputContentEt.setText("");
                        bottomContent.setVisibility(View.GONE);
                        inputContentEt.setSelection(inputContentEt.getText().length());
                        inputContentEt.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        // Cancel restores the bottom bar, closes the panel and emoji, hides the
                        // keyboard and marks the panel closed.
                        cancelRly.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                bottomContent.setVisibility(View.VISIBLE);
                                inputTxtRly.setVisibility(View.GONE);
                                BBsDetailActivity.flag = -1;
                                View view = getWindow().peekDecorView();
                                if (view != null) {
                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                biaoqingContentLy.setVisibility(View.GONE);
                            }
                        });
                        // Replaces any earlier submit handler, so the button posts with the qid
                        // and cid of the most recent reply command.
                        sumbitBt.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Utils.isFastDoubleClick()) {
                                    // Same checks as the photo submit: emoji, empty text, at least
                                    // two characters.
                                    sumbitContent1 = inputContentEt.getText()
                                            .toString().trim();
                                    Matcher matcher = emoji.matcher(sumbitContent1);// emoji表情判断
                                    if (matcher.find()) {
                                        Toast.makeText(BBsDetailActivity.this, "暂不支持表情输入", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (sumbitContent1.length() > 0) {
                                            if (sumbitContent1.length() > 1) {
                                                startLoading();
                                                sumbitBt.setClickable(false);
                                                loaction_scro = curScrolInt;
                                                inputTxtRly.setVisibility(View.GONE);
                                                biaoqingContentLy.setVisibility(View.GONE);
                                                bottomContent.setVisibility(View.VISIBLE);

                                                BBsDetailActivity.flag = -1;

                                                // Sends docid "0"; the type "5441" command sends the
                                                // docid from its link instead.
                                                sumbitHttp("0");

                                                inputContentEt.setText("");
                                                inputContentEt1.setText("");
                                                View view = getWindow()
                                                        .peekDecorView();
                                                if (view != null) {
                                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    inputmanger.hideSoftInputFromWindow(
                                                            view.getWindowToken(),
                                                            0);
                                                }
                                            } else {
                                                ViewInject.toast("亲，内容至少要大于1个字哟！");
                                            }
                                        } else {
                                            ViewInject.toast("内容不能为空");
                                        }
                                    }
                                }
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent it3 = new Intent();
                    it3.setClass(getApplicationContext(), LoginBackActivity.class);
                    startActivityForResult(it3, BACK);
                }
            }
            /**
             * 999 跳转web页面
             */
            if (obj.getString("type").equals("999")) {
                // Type "999" opens the link in the generic web screen with the share title and
                // picture extras set to "0".
                String link = obj.getString("link");
                Intent it = new Intent();
                it.setClass(mContext, SlidePicTitieWebActivity.class);
                it.putExtra("url", link);
                it.putExtra("shareTitle", "0");
                it.putExtra("sharePic", "0");
                startActivity(it);
            }

            /**
             * 医院详情
             */
            if (obj.getString("type").equals("511")) {
                // Type "511" opens the hospital screen for hosid.
                try {
                    String hosid = obj.getString("hosid");
                    Intent it = new Intent();
                    it.setClass(mContext, HosDetailActivity.class);
                    it.putExtra("hosid", hosid);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 医生详情页
             */
            if (obj.getString("type").equals("1")) {
                // Type "1" opens the doctor screen with the id and the decoded name; partId is
                // left empty.
                try {
                    String id = obj.getString("id");
                    String docname = obj.getString("docname");
                    docname = URLDecoder.decode(docname, "utf-8");

                    Intent it = new Intent();
                    it.setClass(mContext, DoctorDetailsActivity592.class);
                    it.putExtra("docId", id);
                    it.putExtra("docName", docname);
                    it.putExtra("partId", "");
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Type "5426" opens another post in a new instance of this screen, prefixing the
            // relative link with the API base.
            if (obj.getString("type").equals("5426")) {
                String link = obj.getString("link");
                String qid = obj.getString("id");
                link = "https://app.sample.example/V617" + link;
                Intent it = new Intent();
                it.setClass(mContext, BBsDetailActivity.class);
                it.putExtra("url", link);
                it.putExtra("qid", qid);

                startActivity(it);
            }

            /**
             * 带图片的回复
             */
            if (obj.getString("type").equals("3")) {
                // Type "3" opens the photo reply panel for the qid in the link; it checks the uid
                // field as last loaded instead of rereading Cfg.
                if (uid.length() > 0) {
                    try {
                        // Since mainQid changes here, later collect, like and reply requests
                        // target this qid.
                        mainQid = obj.getString("qid");
                        askorshare = obj.getString("askorshare");
                        inputTxtRly1.setVisibility(View.VISIBLE);
                        BBsDetailActivity.flag = 0;
                        inputContentEt1.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        initRly();
                        selectimg_horizontalScrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView4);
                        dp = getResources().getDimension(R.dimen.dp);
                        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        gridviewInit();

                        // This cancel only closes the panel and marks it closed; the bottom bar
                        // and photo mode stay as they are.
                        cancelRly1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Utils.isFastDoubleClick()) {
                                    inputTxtRly1.setVisibility(View.GONE);

                                    View view = getWindow().peekDecorView();
                                    BBsDetailActivity.flag = -1;
                                    if (view != null) {
                                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                }
                            }
                        });

                        // This submit checks only for empty text before uploading through
                        // postFileQue.
                        sumbitRly1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Utils.isFastDoubleClick()) {
                                    sumbitContent2 = inputContentEt1.getText()
                                            .toString().trim();
                                    if (sumbitContent2.length() > 0
                                            && !"".equals(sumbitContent2)) {
                                        startLoading();
                                        inputTxtRly1.setVisibility(View.GONE);
                                        postFileQue();
                                    } else {
                                        ViewInject.toast("内容不能为空");
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent it3 = new Intent();
                    it3.setClass(getApplicationContext(), LoginBackActivity.class);
                    startActivityForResult(it3, BACK);
                }
            }

            /**
             * 问题主入口删除
             */
            if (obj.getString("type").equals("4")) {
                // Type "4" deletes a post entry after confirmation, marking louType "1" so
                // deleteBBs can close the screen.
                try {
                    loaction_scro = curScrolInt;
                    louType = "1";
                    String id = obj.getString("id");
                    String reply = obj.getString("reply");
                    String userid = obj.getString("userid");
                    String askorshare = obj.getString("askorshare");
                    deleAnswerDilogR(id, userid, reply, askorshare);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**
             * 日记一楼删除
             */
            if (obj.getString("type").equals("414")) {
                // Type "414" deletes a diary first floor; kind "0" with louType "2" makes
                // deleteBBs reload instead of closing.
                try {
                    loaction_scro = curScrolInt;
                    louType = "2";
                    String id = obj.getString("id");
                    String reply = obj.getString("reply");
                    String userid = obj.getString("userid");

                    deleAnswerDilogR(id, userid, reply, "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 补充删除
             */
            if (obj.getString("type").equals("5442")) {
                // Type "5442" confirms, then deletes one added section by id and zid.
                try {
                    loaction_scro = curScrolInt;
                    String id = obj.getString("id");
                    String zid = obj.getString("zid");
                    deleBBsContentDilogR1(id, zid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 绑定支付宝
             */
            if (obj.getString("type").equals("6120")) {
                // Type "6120" fetches the user's payment details and opens the binding screen with
                // them.
                try {
                    getUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 对回复评论
             */
            if (obj.getString("type").equals("5441")) {
                // Type "5441" replies to a specific comment: like type "2", but the box is
                // prefilled with a reply prefix and the name, and sumbitHttp sends the docid from
                // the link.
                Utils.tongjiApp(mContext, replyStatEvent, "post", mainQid, "10");
                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    try {
                        cid = obj.getString("cid");
                        qid = obj.getString("qid");
                        askorshare = obj.getString("askorshare");

                        String docid = obj.getString("docid");
                        String docname = obj.getString("docname");
                        docname = URLDecoder.decode(docname, "utf-8");
                        // Example: a name decoded to "abc" gives the prefix "回复  abc： ", with the
                        // cursor placed after it.
                        String insertStr = "回复  " + docname + "： ";
                        inputTxtRly.setVisibility(View.VISIBLE);
                        BBsDetailActivity.flag = 0;
                        inputTxtRly.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                            }
                        });

                        inputContentEt.setText(insertStr);
                        bottomContent.setVisibility(View.GONE);
                        inputContentEt.setSelection(inputContentEt.getText().length());
                        inputContentEt.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        cancelRly.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                bottomContent.setVisibility(View.VISIBLE);
                                inputTxtRly.setVisibility(View.GONE);
                                BBsDetailActivity.flag = -1;
                                View view = getWindow().peekDecorView();
                                if (view != null) {
                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                biaoqingContentLy.setVisibility(View.GONE);
                            }
                        });
                        sumbitBt.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Utils.isFastDoubleClick()) {
                                    sumbitContent1 = inputContentEt.getText()
                                            .toString().trim();
                                    Matcher matcher = emoji.matcher(sumbitContent1);// emoji表情判断
                                    if (matcher.find()) {
                                        Toast.makeText(BBsDetailActivity.this, "暂不支持表情输入", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (sumbitContent1.length() > 0) {
                                            if (sumbitContent1.length() > 1) {
                                                // This submit leaves the button clickable while the
                                                // reply is sent.
                                                startLoading();
                                                loaction_scro = curScrolInt;
                                                inputTxtRly.setVisibility(View.GONE);
                                                biaoqingContentLy.setVisibility(View.GONE);
                                                bottomContent.setVisibility(View.VISIBLE);

                                                BBsDetailActivity.flag = -1;

                                                sumbitHttp(docid);

                                                inputContentEt.setText("");
                                                inputContentEt1.setText("");

                                                View view = getWindow()
                                                        .peekDecorView();
                                                if (view != null) {
                                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    inputmanger.hideSoftInputFromWindow(
                                                            view.getWindowToken(),
                                                            0);
                                                }
                                            } else {
                                                ViewInject.toast("亲，内容至少要大于1个字哟！");
                                            }
                                        } else {
                                            ViewInject.toast("内容不能为空");
                                        }
                                    }
                                }
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent it3 = new Intent();
                    it3.setClass(getApplicationContext(), LoginBackActivity.class);
                    startActivityForResult(it3, BACK);
                }

            }

            /**
             * 举报
             */
            if (obj.getString("type").equals("515")) {
                // Type "515" asks for confirmation, then sends the report flag through
                // putZanOrJuBao with the saved offset.
                try {
                    loaction_scro = curScrolInt;
                    String puid = obj.getString("puid");
                    String replyid = obj.getString("replyid");
                    String flag = obj.getString("flag");
                    uid = Cfg.loadStr(mContext, "id", "");
                    jubaoBBsContentDilogR(uid, replyid, puid, flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 只看某用户
             */
            if (obj.getString("type").equals("5")) {
                // Type "5" reloads the page filtered to one user by adding a userid segment after
                // the optional uid segment.
                try {
                    String userid = obj.getString("userid");
                    if (uid.length() > 0) {
                        LodUrl(url + "uid/" + uid + "/" + "userid/" + userid
                                + "/");
                    } else {
                        LodUrl(url + "userid/" + userid + "/");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 刷新页面
             */
            if (obj.getString("type").equals("415")) {
                // Type "415" reloads the page without rechecking the collect state.
                try {
                    if (uid.length() > 0) {
                        LodUrl(url + "uid/" + uid + "/");
                    } else {
                        LodUrl(url);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 观看回放 live展示
             */
            if (obj.getString("type").equals("6061")) {
                // Type "6061" plays a live replay through the live SDK; it needs a user id and a
                // stored live token, requests the token when missing and opens nothing on that
                // tap, and sends guests to login.
                try {

                    // A local uid shadows the field here and is read fresh from Cfg.
                    String uid = Cfg.loadStr(mContext, "id", "");
                    String fake_token = Cfg.loadStr(mContext, "hj_token", "");
                    if (uid.length() > 0) {
                        if (fake_token.length() > 0) {
                            String relatedId = obj.getString("relateid");
                            String type = obj.getString("flag");
                            // live展示
                            Bundle bundle = new Bundle();
                            // flag must be a decimal number; it becomes the player type, and the
                            // same related id is passed as both live id and replay id.
                            bundle.putInt("type",
                                    Integer.parseInt(type)); // type
                            bundle.putString("sn", "");
                            bundle.putString("liveId", relatedId); // 直播id
                            bundle.putString("replayId", relatedId); // replayId
                            bundle.putString("background",
                                    "");
                            bundle.putString("channel", ""); // 频道
                            bundle.putString("usign", "");

                            HJSDK.watchLive(this, uid,
                                    fake_token, bundle);

                        } else {
                            Utils.getHJToken(mContext);
                        }
                    } else {
                        Intent it5 = new Intent();
                        it5.setClass(mContext, LoginActivity605.class);
                        startActivity(it5);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 楼中楼
             */
            if (obj.getString("type").equals("6")) {
                // Type "6" opens the nested floor screen with the link, floor and user id.
                try {
                    String link = obj.getString("link");
                    String louc = obj.getString("louc");
                    String userid = obj.getString("userid");

                    Intent it = new Intent();
                    it.setClass(mContext, BBsFinalWebActivity.class);
                    it.putExtra("url", link);
                    it.putExtra("louc", louc);
                    it.putExtra("qid", "0");
                    it.putExtra("userid", userid);
                    it.putExtra("typeroot", "0");
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 进入日记本页面
             */
            if (obj.getString("type").equals("516")) {
                // Type "516" opens the diary book as a new instance of this screen, logging an
                // event only when the current post is a shown diary page.
                try {
                    if (askorshare.equals("1") && isShow.equals("1")) {
                        Utils.tongjiApp(mContext, "diary_ben", "post", mainQid, "10");
                    }
                    String id = obj.getString("id");
                    String link = obj.getString("link");

                    link = "https://app.sample.example/V617" + link;
                    Intent it = new Intent();
                    it.setClass(mContext, BBsDetailActivity.class);
                    it.putExtra("qid", id);
                    it.putExtra("url", link);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**
             * 赞一下 取消赞 举报
             */
            if (obj.getString("type").equals("412")) {

                // Type "412" logs the agree event, then likes, unlikes or reports by the link's
                // flag for a logged-in user; guests go to login.
                try {
                    Utils.tongjiApp(mContext, agreeStatEvent, "post", mainQid, "10");
                    String flag = obj.getString("flag");
                    String replyid = obj.getString("replyid");
                    String puid = obj.getString("puid");
                    // Checks the uid field as last loaded rather than rereading Cfg.
                    if (uid.length() > 0) {
                        loaction_scro = curScrolInt;
                        putZanOrJuBao(uid, replyid, puid, flag);
                    } else {
                        Intent it3 = new Intent();
                        it3.setClass(getApplicationContext(), LoginBackActivity.class);
                        startActivityForResult(it3, BACK);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 淘整形详情
             */
            if (obj.getString("type").equals("418")) {

                // Type "418" logs the item event, then opens the item detail screen with source
                // "10" and this post as objid.
                try {
                    Utils.tongjiApp(mContext, taoStatEvent, statPageType, mainQid, "10");
                    String id = obj.getString("id");
                    Intent it = new Intent();
                    it.putExtra("id", id);
                    it.putExtra("source", "10");
                    it.putExtra("objid", mainQid);
                    it.setClass(mContext, TaoDetailActivity591.class);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 查看大图
             */
            if (obj.getString("type").equals("411")) {

                // Type "411" opens the image viewer at position 0 for the link.
                try {
                    String link = obj.getString("link");
                    Intent intent = new Intent();
                    intent.putExtra("url", link);
                    intent.putExtra("position", 0);
                    intent.setClass(mContext, ShowWebImageActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * 用户详情页
             */
            if (obj.getString("type").equals("431")) {
                // Type "431" opens the user's personal page.
                try {
                    String id = obj.getString("id");
                    Intent it = new Intent();
                    it.setClass(mContext, PersonCenterActivity595.class);
                    it.putExtra("id", id);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * 登录
             */
            if (obj.getString("type").equals("5901")) {
                // Type "5901" sends the user to login and saves the offset so the reload after
                // login returns here.
                try {
                    Intent it3 = new Intent();
                    it3.setClass(getApplicationContext(), LoginBackActivity.class);
                    startActivityForResult(it3, BACK);

                    loaction_scro = curScrolInt;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 返现
             */
            if (obj.getString("type").equals("6011")) {
                // Type "6011" fetches the cashback data and shows it in a popup.
                try {
                    String id = obj.getString("id");
                    getFanxianData(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 浏览引导提示，点击依次切换
             */
            if (obj.getString("type").equals("6021")) {
                // Type "6021" shows the guide overlay; taps step it through three more images, and
                // the fourth tap hides it and restores the first image for next time.
                try {
                    lookTipsRly.setVisibility(View.VISIBLE);
                    lookTipsRly.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onclick == 1) {
                                lookTipsRly
                                        .setBackgroundResource(R.drawable.look_bbs_tips_4);
                                onclick++;
                            } else if (onclick == 2) {
                                lookTipsRly
                                        .setBackgroundResource(R.drawable.look_bbs_tips_3);
                                onclick++;
                            } else if (onclick == 3) {
                                lookTipsRly
                                        .setBackgroundResource(R.drawable.look_bbs_tips_2);
                                onclick++;
                            } else if (onclick == 4) {
                                lookTipsRly.setVisibility(View.GONE);
                                lookTipsRly
                                        .setBackgroundResource(R.drawable.look_bbs_tips_1);
                                onclick = 1;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 帖子图片列表
            if (obj.getString("type").equals("6015")) {
                // Type "6015" fetches the image list and, on code "1", passes the raw JSON to the
                // image screen.
                try {
                    String id = obj.getString("id");
                    String flag = obj.getString("flag");
                    KJHttp kjh = new KJHttp();
                    kjh.get("https://app.sample.example/V617/forum/postimglist/device/android/market/baidu_market/id/"
                            + id + "/flag/" + flag + "/"
                            + Utils.getTokenStr(), new StringCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            if (json != null && json.length() > 0) {

                                if (JSONUtil.resolveJson(json, "code")
                                        .equals("1")) {
                                    Intent it = new Intent();
                                    it.setClass(mContext, HosImagShowActivity.class);
                                    it.putExtra("casefinaljson", json);
                                    startActivity(it);
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 聊天
            if (obj.getString("type").equals("6012")) {
                // Type "6012" opens a private chat with the user and the decoded message when the
                // chat client instance exists.
                try {
                    String user_id = obj.getString("user_id");
                    String talk = obj.getString("talk");
                    talk = URLDecoder.decode(talk, "utf-8");

                    if (RongIM.getInstance() != null) {
                        RongIMManager.getInstance(mContext, null, "").chatAndPrivate(user_id, "小助手", talk, "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 再次记录补充
            if (obj.getString("type").equals("6013")) {
                // Type "6013" opens the add-more screen for this post under WRITE_ADD.
                try {
                    Intent addIntent = new Intent();
                    addIntent.setClass(mContext, AddMoreNoteMessageActivity.class);
                    addIntent.putExtra("mainQid", mainQid);
                    startActivityForResult(addIntent, WRITE_ADD); // 开始页面跳转
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 编辑补充
            if (obj.getString("type").equals("6014")) {
                // Type "6014" opens the note editor for the section id with add type "2"; its
                // result under ADDBBS reloads the page.
                try {
                    String id = obj.getString("id");

                    Intent it2 = new Intent();
                    it2.setClass(mContext, WriteNoteActivity.class);
                    it2.putExtra("cateid", "1090");
                    it2.putExtra("userid", "");
                    it2.putExtra("hosid", "");
                    it2.putExtra("hosname", "");
                    it2.putExtra("docname", "");
                    it2.putExtra("fee", "");
                    it2.putExtra("taoid", "");
                    it2.putExtra("server_id", "");
                    it2.putExtra("sharetime", "");
                    it2.putExtra("type", "1");
                    it2.putExtra("noteid", id);
                    it2.putExtra("notetitle", "");
                    it2.putExtra("addtype", "2");
                    startActivityForResult(it2, ADDBBS);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 活动专题
            if (obj.getString("type").equals("1000")) {
                // Type "1000" records the source with this post id and opens the topic screen with
                // the link, decoded title and id.
                try {
                    String url = obj.getString("link");
                    String title = obj.getString("title");
                    title = URLDecoder.decode(title, "utf-8");
                    String ztid = obj.getString("id");
                    // 来源编号
                    Utils.ztrecordHttp(mContext, "BBsDetail" + mainQid);
                    Intent it1 = new Intent();
                    it1.setClass(mContext, ZhuanTiWebActivity.class);
                    it1.putExtra("url", url);
                    it1.putExtra("title", title);
                    it1.putExtra("ztid", ztid);
                    startActivity(it1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 百科词条
            if (obj.getString("type").equals("5902")) {
                // Type "5902" opens the encyclopedia entry screen; the link is prefixed with the
                // API base and followed by device and market segments.
                try {
                    String link = obj.getString("link");
                    String url = "https://app.sample.example/V617" + link + "device/android/" + "market/baidu_market/";

                    String name = obj.getString("name");

                    name = URLDecoder.decode(name, "utf-8");

                    Intent it = new Intent();
                    it.putExtra("url", url);
                    it.putExtra("name", name);
                    it.setClass(mContext, BaikeTwoActivity.class);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 百科问答
            if (obj.getString("type").equals("5903")) {

                // Type "5903" opens the encyclopedia Q&A screen with decoded name and share texts,
                // using the location city with the same fallback as onCreate.
                String curCity = Cfg.loadStr(mContext, "dw_city", "");
                if (curCity.length() > 0) {
                    if (curCity.equals("失败")) {
                        curCity = "全国";
                    }
                } else {
                    curCity = "全国";
                }

                try {
                    String link = obj.getString("link");
                    String url = "https://app.sample.example/V617" + link + "device/android/" + "market/baidu_market/"
                            + "city/" + curCity + "/" + Utils.getTokenStr();

                    String name = obj.getString("name");

                    name = URLDecoder.decode(name, "utf-8");

                    String id = obj.getString("id");
                    String shareurl = obj.getString("shareurl");

                    String sharetitle = obj.getString("sharetitle");
                    sharetitle = URLDecoder.decode(sharetitle, "utf-8");

                    String sharecontent = obj.getString("sharecontent");
                    sharecontent = URLDecoder.decode(sharecontent, "utf-8");

                    String sharepic = obj.getString("sharepic");

                    Intent it = new Intent();
                    it.putExtra("name", name);
                    it.putExtra("url", url);
                    it.putExtra("id", id);
                    it.putExtra("shareurl", shareurl);
                    it.putExtra("sharetitle", sharetitle);
                    it.putExtra("sharecontent", sharecontent);
                    it.putExtra("sharepic", sharepic);
                    it.setClass(mContext, BaikeFourActivity.class);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs the user's profile; on code "1" opens the payment-details screen under BACK3, otherwise
     * shows the server message.
     */
    void getUserInfo() {
        uid = Cfg.loadStr(mContext, "id", "");
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.sample.example/V617/user/getuserinfo/device/android/market/baidu_market/id/" + uid + "/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");
                    if (code.equals("1")) {

                        loginData = JSONUtil.TransformLogin(json);
                        userData = loginData.getData();
                        String aliPayNum = userData.getAlipay();
                        String relName = userData.getReal_name();

                        Intent it = new Intent();
                        it.putExtra("alipay", aliPayNum);
                        it.putExtra("real_name", relName);
                        it.setClass(mContext, ShoukuanMessageActivity.class);
                        startActivityForResult(it, BACK3);
                    } else {
                        ViewInject.toast(message);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * GETs cashback data for the id; on code "1" it builds the bean and shows FanxianPopupWindows
     * on the root layout; parsing errors are only printed.
     */
    void getFanxianData(String id) {
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.sample.example/V617/forum/cashback/device/android/market/baidu_market/id/" + id + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    if (JSONUtil.resolveJson(json, "code").equals("1")) {
                        CashBack ac;
                        try {
                            ac = new CashBack();
                            ac = JSONUtil.TransformSingleBean(json, CashBack.class);
                            new FanxianPopupWindows(BBsDetailActivity.this, conetnLy, ac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    // 返现
    public class FanxianPopupWindows extends PopupWindow {

        /**
         * Builds and shows itself in the constructor: full-screen, focusable, fading in, with one
         * row per cashback requirement and a description linking to the rules post.
         */
        @SuppressLint("NewApi")
        public FanxianPopupWindows(final Context mContext, View parent, CashBack cashD) {

            View view = View.inflate(mContext, R.layout.pop_fanxian, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(view);
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            update();

            CashBackD asa = new CashBackD();
            asa = cashD.getData();
            String desc = asa.getDesc();

            cashList = asa.getData();

            // The three view arrays are sized to the list, and one row layout is inflated and
            // appended per entry.
            int casize = cashList.size();
            ImageView[] fxiv = new ImageView[casize];
            TextView[] fxtv = new TextView[casize];
            TextView[] fxiftv = new TextView[casize];

            LayoutInflater mInflater = getLayoutInflater();

            LinearLayout itemContentLy = (LinearLayout) view.findViewById(R.id.fanxian_item_cotent_ly);

            for (int i = 0; i < cashList.size(); i++) {
                View headView = mInflater.inflate(R.layout.item_fanxian_yaoqiu, null);

                fxiv[i] = (ImageView) headView.findViewById(R.id.fx_check_iv1);
                fxtv[i] = (TextView) headView.findViewById(R.id.fx_check_tv1);
                fxiftv[i] = (TextView) headView.findViewById(R.id.fx_check_if_tv1);

                fxtv[i].setText(cashList.get(i).getCashback_require_desc());

                String ifc = cashList.get(i).getIs_complete();
                // is_complete "1" shows a check mark and gray "done" text; any other value shows a
                // cross and red "not done" text.
                if (ifc.equals("1")) {
                    fxiv[i].setBackgroundResource(R.drawable.xuanzhong_2x);
                    fxiftv[i].setText("已完成");
                    fxiftv[i].setTextColor(Color.parseColor("#999999"));
                } else {
                    fxiv[i].setBackgroundResource(R.drawable.raido_cuo3x);
                    fxiftv[i].setText("未完成");
                    fxiftv[i].setTextColor(Color.parseColor("#ff6666"));

                }
                itemContentLy.addView(headView);
            }
            Button aaBt = (Button) view.findViewById(R.id.fx_iknwn_bt);

            TextView descTv = (TextView) view.findViewById(R.id.fx_desc);
            // The description is rendered as HTML so the link words appear bold and underlined.
            descTv.setText(Html.fromHtml(desc + "  " + "更多规则点击“" + "<b><u>" + "详细规则" + "</u></b>" + "”"));

            descTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent it1 = new Intent();
                    // Tapping the description opens a fixed rules post in a new instance of this
                    // screen; the popup stays open.
                    String url1 = "https://app.sample.example/V617/forum/postinfo/id/939555/";
                    it1.putExtra("url", url1);
                    it1.putExtra("qid", "939555");
                    it1.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it1);

                }
            });
            // Only this button dismisses the popup, since outside touches are turned off.
            aaBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });

        }
    }

    /**
     * 点击其他活动后的回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * Bbs分享
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // The share library gets every result first so its callbacks run; then the request code
        // selects the branch.
        switch (requestCode) {
            case PHOTO_IF_PUBLIC:
                // The visibility screen returns type "1" for private and anything else for public;
                // the label and visibleStr follow.
                if (data != null) {
                    String type = data.getStringExtra("type");
                    if (type.equals("1")) {
                        ifPhotoTv.setText("私密");
                        visibleStr = "1";
                    } else {
                        ifPhotoTv.setText("公开");
                        visibleStr = "0";
                    }
                }
                break;

            /**
             * 从相册中选择图片
             */
            case REQUEST_CODE:
                // The selector returns the complete selection, which replaces mResults before the
                // strip is rebuilt.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        mResults = data.getStringArrayListExtra("selector_results");
                        gridviewInit();
                    }
                }
                break;

            /**
             * 已经编辑图片
             */
            case ACTION_REQUEST_EDITIMAGE:
                // The editor returns the cell index as text: dele "0" replaces that path with the
                // edited file, anything else removes the photo, e.g. pos "2" with dele "1" drops
                // the third photo.
                if (data != null) {
                    String newFilePath = data.getStringExtra("save_file_path");
                    String poss = data.getStringExtra("pos");
                    String dele = data.getStringExtra("dele");
                    if (dele.equals("0")) {
                        Log.e("AAAAA", "newFilePath==" + newFilePath);
                        mResults.set(Integer.parseInt(poss), newFilePath);
                        gridviewInit();
                    } else {
                        mResults.remove(Integer.parseInt(poss));
                        gridviewInit();
                    }
                }
                break;
            // After login the page reloads with the uid and the bottom bar is rebuilt, because its
            // layout depends on who is viewing; a guest result reloads the base page only.
            case BACK:// 登录返回
                if (data != null) {
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        LodUrl(url + "uid/" + uid + "/");
                        initIfCollect();
                        initWebBottomBt();
                    } else {
                        LodUrl(url);
                    }
                }
                break;
            // Returning from the add-more screen with data reloads the page.
            case WRITE_ADD:
                if (data != null) {
                    webReload();
                }
                break;
            // Returning from the note editor with data reloads the current page.
            case ADDBBS:// 再次补充日记本
                if (data != null) {
                    String url = data.getStringExtra("url");
                    webReload();
                }
                break;
            default:
                break;
        }

    }

    private String tmp;

    // 上传文件
    void postFileQue() {
        // Clears the previous batch so only this upload's compressed files are sent.
        mResultsFinal.clear();

        if (mResults.size() > 0) {
            for (int i = 0; i < mResults.size(); i++) {


                // Compressed copies go to a folder on external storage, created on first use.
                String pathS = Environment.getExternalStorageDirectory()
                        .toString() + "/SampleImage";
                File path1 = new File(pathS);
                if (!path1.exists()) {
                    path1.mkdirs();
                }
                // Name joins "sample_", the index and the current millisecond time, e.g. index 2
                // gives "sample_2" followed by the timestamp digits.
                File file = new File(path1, "sample_" + i + System.currentTimeMillis()
                        + ".JPEG");
                String desPath = file.getPath();


                // Each picked image is compressed into the new path before that path is queued for
                // upload.
                FileUtils.compressPicture(mResults.get(i), desPath);

                mResultsFinal.add(desPath);
            }
        }

        RequestParams params = null;
        // ifBottomBuchong "1" sends uid, post id and text to the diary update endpoint; otherwise
        // a reply with kind, text and visibleStr goes to the reply endpoint.
        if (ifBottomBuchong.equals("1")) {
            params = new RequestParams("https://app.sample.example/V617/forum/sharetwo/device/android/market/baidu_market/" + Utils.getTokenStr());
            params.addBodyParameter("uid", uid);
            params.addBodyParameter("id", mainQid);
            params.addBodyParameter("content", sumbitContent2);
        } else {
            params = new RequestParams("https://app.sample.example/V617/forum/replypost/device/android/market/baidu_market/" + Utils.getTokenStr());
            params.addBodyParameter("uid", uid);
            params.addBodyParameter("userid", "0");
            params.addBodyParameter("qid", mainQid);
            params.addBodyParameter("cid", "0");
            params.addBodyParameter("type", "1");
            params.addBodyParameter("askorshare", askorshare);
            params.addBodyParameter("content", sumbitContent2);
            params.addBodyParameter("visibility", visibleStr);
        }
        // With photos the request becomes multipart and files are numbered from 1, e.g. three
        // photos become file1, file2 and file3.
        if (mResultsFinal.size() > 0) {
            params.setMultipart(true);
            for (int i = 0; i < mResultsFinal.size(); i++) {
                params.addBodyParameter("file" + (i + 1), new File(mResultsFinal.get(i)));
            }
        }
        // The loading dialog is closed on success and on error; cancel and finish do nothing.
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String reslutStr) {
                stopLoading();
                if (reslutStr != null && !"".equals(reslutStr)) {
                    String code = JSONUtil.resolveJson(reslutStr, "code");
                    String message1 = JSONUtil.resolveJson(reslutStr, "message");


                    // On code "1" the page reloads, the panel is marked closed, the reply task
                    // reward is requested with "7", and both boxes and the photo lists are cleared
                    // before the strip is rebuilt empty.
                    if (code.equals("1")) {
                        webReload();
                        bottomContent.setVisibility(View.VISIBLE);
                        BBsDetailActivity.flag = -1;
                        ViewInject.toast(message1);


                        sumitHttpCode("7");

                        inputContentEt.setText("");
                        inputContentEt1.setText("");
                        mResults.clear();
                        mResultsFinal.clear();
                        gridviewInit();
                    } else {
                        // Other codes only show the server message; the typed text and photos stay
                        // for another try.
                        ViewInject.toast(message1);
                    }
                }
            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                stopLoading();
                ViewInject.toast("请检查您的网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * GETs the reward for a task flag ("7" after replying, "9" after sharing) and picks a toast by
     * which of points and experience are non-zero; both "0" shows nothing.
     */
    void sumitHttpCode(String flag) {
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.sample.example/V617/user/integraltask/device/android/market/baidu_market/flag/" + flag + "/uid/" + uid + "/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {

                if (JSONUtil.resolveJson(json, "code").equals("1")) {
                    JFJY1 jfjy = new JFJY1();
                    jfjy = JSONUtil.TransformJFJY1Data(json);
                    JFJY1Data jfjyData = new JFJY1Data();
                    jfjyData = jfjy.getData();
                    String jifenNu = jfjyData.getIntegral();
                    String jyNu = jfjyData.getExperience();

                    // Example: integral "5" with experience "0" shows the points-only toast; "5"
                    // and "2" show the combined one.
                    if (!jifenNu.equals("0") && !jyNu.equals("0")) {
                        MyToast.makeTexttext4Toast(mContext, jifenNu, jyNu,
                                SHOW_TIME).show();
                    } else if (!jifenNu.equals("0")) {
                        MyToast.makeTexttext2Toast(mContext, jifenNu,
                                SHOW_TIME).show();
                    } else if (!jyNu.equals("0")) {
                        MyToast.makeTexttext3Toast(mContext, jyNu,
                                SHOW_TIME).show();
                    }
                }
            }
        });
    }

    // 回帖
    void sumbitHttp(String docid) {
        // POSTs a plain reply with qid, cid, kind, text and docid from the latest reply command;
        // visibility is fixed at "0".
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("userid", "0");
        params.put("qid", qid);
        params.put("cid", cid);
        params.put("type", "1");
        params.put("askorshare", askorshare);
        params.put("content", sumbitContent1);
        params.put("visibility", "0");
        params.put("docid", docid);
        kjh.post("https://app.sample.example/V617/forum/replypost/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {

                        // On code "1" it requests the reply reward, reloads, closes the dialog and
                        // clears the box; otherwise it shows the server message.
                        if (JSONUtil.resolveJson(json, "code").equals("1")) {
                            sumitHttpCode("7");
                            webReload();
                            stopLoading();

                            inputContentEt.setText("");
                        } else {
                            stopLoading();
                            ViewInject.toast(JSONUtil.resolveJson(json, "message"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        stopLoading();
                    }
                });
    }

    // 删除补充内容
    void deleteBBsContetn(String id, String zid) {
        // GETs deletion of section zid of post id and reloads on code "1"; a failure closes the
        // dialog.
        KJHttp kjh = new KJHttp();
        kjh.get("https://app.sample.example/V617/forum/delpostcontent/device/android/market/baidu_market/id/" + id + "/zid/"
                + zid + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (JSONUtil.resolveJson(json, "code").equals("1")) {
                    webReload();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo,
                                  String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                stopLoading();
            }
        });
    }

    // 删除帖子
    void deleteBBs(String id, String userid, String replystr,
                   final String askorshare) {
        // GET with uid, id and reply as parameters; on code "1" a main-post deletion (louType "1")
        // of any kind but "1" closes the screen, and every other case reloads.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", userid);
        params.put("id", id);
        params.put("reply", replystr);
        kjh.get("https://app.sample.example/V617/forum/delpost/device/android/market/baidu_market/" + Utils.getTokenStr(), params, new StringCallBack() {
            @Override
            public void onSuccess(String json) {

                if (JSONUtil.resolveJson(json, "code").equals("1")) {

                    // Example: louType "1" with kind "0" finishes the activity; louType "1" with
                    // kind "1", or louType "2", reloads.
                    if (louType.equals("1")) {
                        if (askorshare.equals("1")) {
                            webReload();
                        } else {
                            finish();
                        }
                    } else {
                        webReload();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo,
                                  String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                stopLoading();
            }
        });
    }

    // 举报
    public void jubaoBBsContentDilogR(final String uid,
                                      final String replyid, final String puid, final String flag) {
        // The positive slot is labelled 否 and does nothing; the negative slot labelled 是 saves the
        // offset and sends the report.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setMessage("确定要举报此内容?");
        ad.setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                return;
            }
        });

        ad.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                loaction_scro = curScrolInt;
                putZanOrJuBao(uid, replyid, puid, flag);
            }
        });
        ad.show();
    }

    // 删除补充确认框
    public void deleBBsContentDilogR1(final String id, final String zid) {

        // Custom confirmation for deleting a section; confirm saves the offset and deletes,
        // ignoring rapid repeats.
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_edit_exit);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        titleTv2 = (TextView) editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv2.setText("确认删除吗？");
        cancelBt2 = (Button) editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt2.setTextColor(getResources().getColor(R.color.red_ff5c77));
        cancelBt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                editDialog.dismiss();
            }
        });

        trueBt2 = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt2.setTextColor(getResources().getColor(R.color.red_ff5c77));
        trueBt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    editDialog.dismiss();
                    loaction_scro = curScrolInt;
                    deleteBBsContetn(id, zid);
                }
            }
        });

    }

    // 删除补充确认框
    public void deleBBsContentDilogR(final String id, final String zid) {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("提示");
        ad.setMessage("确定删除吗?");
        ad.setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                return;
            }
        });

        ad.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                loaction_scro = curScrolInt;
                deleteBBsContetn(id, zid);
            }
        });
        ad.show();
    }

    // 删除帖子确认框
    public void deleAnswerDilogR(final String aid, final String uid,
                                 final String reply, final String askorshare) {

        // Custom confirmation for deleting a post entry; confirm saves the offset and calls
        // deleteBBs with the same values.
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_edit_exit);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        titleTv = (TextView) editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv.setText("确认要删除此贴吗？");
        cancelBt = (Button) editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setTextColor(getResources().getColor(R.color.red_ff5c77));
        cancelBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                editDialog.dismiss();
            }
        });

        trueBt = (Button) editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt.setTextColor(getResources().getColor(R.color.red_ff5c77));
        trueBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    editDialog.dismiss();
                    loaction_scro = curScrolInt;

                    deleteBBs(aid, uid, reply, askorshare);
                }
            }
        });
    }

    /**
     * 已选图片的gridview
     */
    public class GridAdapter extends BaseAdapter {
        /**
         * Inflater for the photo strip cells: one cell per picked path plus a trailing camera cell
         * while fewer than nine are picked.
         */
        private LayoutInflater listContainer;
        private boolean shape;

        public class ViewHolder {
            public ImageView image;
            public Button bt;
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        private int selectedPosition = -1;

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        /**
         * Example: 3 picked gives 4 cells with the camera last; 9 picked gives 9 cells and no
         * camera.
         */
        public int getCount() {
            return ((mResults.size() < 9) ? (mResults.size() + 1) : mResults.size());
        }

        /**
         * Cells read mResults directly by position, so getItem and getItemId return placeholders.
         */
        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * ListView Item设置
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled cells reuse their holder from the tag; new cells inflate the layout and
            // store a holder.
            if (convertView == null) {


                holder = new ViewHolder();
                convertView = listContainer.inflate(
                        R.layout.item_published_grida, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.bt = (Button) convertView
                        .findViewById(R.id.item_grida_bt);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell at index mResults.size() is the camera cell with its delete button hidden.
            if (position == mResults.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.camera_gray3x));
                holder.bt.setVisibility(View.GONE);
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Photo cells load the local path with rounded corners.
                x.image().bind(holder.image, mResults.get(position), imageOptions1);


                holder.bt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Rebuilds the adapter and sizes the strip to exactly one column per cell, then scrolls it to
     * the end.
     */
    public void gridviewInit() {
        adapter = new GridAdapter(this);
        adapter.setSelectedPosition(0);
        int size = 0;
        if (mResults.size() < 9) {
            size = mResults.size() + 1;
        } else {
            size = mResults.size();
        }

        if (mResults.size() == 0) {
            tipsPhoto.setVisibility(View.VISIBLE);
        } else {
            tipsPhoto.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // Width is cells times (int)(dp × 9.4); e.g. dp 3.0 and 2 photos give 3 cells of 28
        // pixels, 84 pixels wide.
        final int width = size * (int) (dp * 9.4F);
        params.width = width;
        gridview.setLayoutParams(params);
        gridview.setColumnWidth((int) (dp * 9.4F));
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(size);
        gridview.setAdapter(adapter);
        // Tapping a cell hides the keyboard and, after runtime permission on API 23 and above,
        // opens the selector or editor through toXIangce.
        gridview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0,// The AdapterView
                    // where the
                    // click
                    // happened
                                    View v,// The view within the AdapterView that was clicked
                                    final int pos,// The position of the view in the adapter
                                    long arg3// The row id of the item that was clicked
            ) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Camera and storage are requested together; a denial leaves the tap without
                // effect.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 运行时权限处理
                    Acp.getInstance(BBsDetailActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    toXIangce(pos);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                }
                            });

                } else {
                    toXIangce(pos);
                }
            }
        });
        // A one-shot pre-draw listener scrolls the strip fully right, removes itself and returns
        // false to skip that frame's drawing.
        selectimg_horizontalScrollView.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        selectimg_horizontalScrollView.scrollTo(width, 0);
                        selectimg_horizontalScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
    }

    /**
     * The camera cell (pos equal to the count) opens the multi-image selector; any photo cell
     * opens the image editor for that photo.
     */
    void toXIangce(int pos) {
        if (pos == mResults.size()) {

            String sdcardState = Environment.getExternalStorageState();
            // The selector opens only while external storage is mounted; otherwise a toast says
            // the card is missing.
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {//卡已经挂载，可以查询list

                Intent intent = new Intent(BBsDetailActivity.this, ImagesSelectorActivity.class);
                // max number of images to be selected
                intent.putExtra("selector_max_image_number", 9);
                // min size of image which will be shown; to filter tiny images (mainly icons)
                intent.putExtra("selector_min_image_size", 100000);
                // show camera or not
                intent.putExtra("selector_show_camera", true);
                // pass current selected images as the initial value
                intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                // start the selector
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else {


            // The editor writes to a new empty file and receives the index as text, which
            // onActivityResult parses back.
            String paths = mResults.get(pos);
            Intent it = new Intent(this, EditImageActivity.class);
            it.putExtra("file_path", paths);
            it.putExtra("extra_output", FileUtils.getEmptyFile(
                    "sample" + System.currentTimeMillis() + ".jpg")
                    .getAbsolutePath());
            it.putExtra("pos", "" + pos);
            startActivityForResult(it, ACTION_REQUEST_EDITIMAGE);
        }
    }

    /**
     * 收藏
     */
    void collectHttp() {
        // POSTs a collect of mainQid with type "2"; on code "1" the star turns pink and ifcollect
        // becomes true, otherwise the server message is shown.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", mainQid);
        params.put("type", "2");
        kjh.post("https://app.sample.example/V617/user/collect/device/android/market/baidu_market/" + Utils.getTokenStr(), params,
                new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        if (json != null && "1".equals(JSONUtil.resolveJson(json, "code"))) {
                            ifcollect = true;
                            startCollectIV.setImageResource(R.drawable.start_pink);

                            MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile), "收藏成功", SHOW_TIME).show();
                        } else if (json != null) {
                            ViewInject.toast(JSONUtil.resolveJson(json, "message"));
                        }
                    }
                });
    }

    /**
     * POSTs removal of the collect; the handler sets ifcollect false and the black star without
     * reading the response.
     */
    void deleCollectHttp() {
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", mainQid);
        params.put("type", "2");
        kjh.post("https://app.sample.example/V617/user/delcollect/device/android/market/baidu_market/" + Utils.getTokenStr(),
                params, new StringCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        ifcollect = false;
                        startCollectIV.setImageResource(R.drawable.start_black);
                        MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile), "取消收藏", SHOW_TIME).show();

                    }
                });
    }

    void initIfCollect() {
        // Asks only when uid and mainQid are present; with code "1", data "1" means collected and
        // any other value not collected.
        if (uid != null && uid.length() > 0 && mainQid != null) {


            KJHttp kjh = new KJHttp();
            KJStringParams params = new KJStringParams();
            params.put("uid", uid);
            params.put("objid", mainQid);

            params.put("type", "2");

            kjh.get("https://app.sample.example/V617/user/isjoin/device/android/market/baidu_market/" + Utils.getTokenStr(), params,
                    new StringCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            if (json != null) {
                                String code = JSONUtil.resolveJson(json, "code");
                                if (code.equals("1")) {
                                    String dataStr = JSONUtil.resolveJson(json, "data");
                                    if (dataStr.equals("1")) {
                                        ifcollect = true;
                                        startCollectIV.setImageResource(R.drawable.start_pink);
                                    } else {
                                        ifcollect = false;
                                        startCollectIV.setImageResource(R.drawable.start_black);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                        }
                    });
        }
    }

    /**
     * Every page load goes through here so the loading dialog is shown; onPageFinished closes it.
     */
    public void LodUrl(String url) {
        startLoading();
        bbsDetWeb.loadUrl(url);

    }

    /**
     * Click entry for the annotated views with click enabled: back, share, collect and back-to-top
     * are handled, other ids fall through.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.bbs_det_web_back:
                onBackPressed();
                break;

            // 分享
            case R.id.bbs_web_share_rly:
                if (!Utils.isFastDoubleClick()) {
                    // The share event is logged even when the board does not open.
                    Utils.tongjiApp(mContext, shareStatEvent, "post", mainQid, "10");
                    if (shareContent != null && shareUrl != null && shareImgUrl != null) {
                        if (shareContent.length() > 0) {
                            new ShareAction(BBsDetailActivity.this)
                                    .setDisplayList(SHARE_MEDIA.SINA,
                                            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                            SHARE_MEDIA.WEIXIN,
                                            SHARE_MEDIA.WEIXIN_CIRCLE,
                                            SHARE_MEDIA.SMS
                                    )
                                    .setShareboardclickCallback(shareBoardlistener).open();

                        }
                    }
                }
                break;

            // 收藏
            case R.id.bbs_web_collect:
                // Collect toggles by ifcollect for logged-in users; guests are sent to login under
                // BACK.
                if (!Utils.isFastDoubleClick()) {
                    Utils.tongjiApp(mContext, collectStatEvent, "post", mainQid, "10");
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {
                            collectHttp();
                        }
                    } else {
                        Intent it3 = new Intent();
                        it3.setClass(getApplicationContext(), LoginBackActivity.class);
                        startActivityForResult(it3, BACK);
                    }
                }
                break;
            case R.id.to_top_bt:
                scollwebView.fullScroll(View.FOCUS_UP);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the share per platform: SINA gets title, tagged text with link and image; SMS gets
     * text and link only; the others get title, text, image and target link.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            if (share_media != null) {
                if (share_media.equals(SHARE_MEDIA.SINA)) {

                    new ShareAction(BBsDetailActivity.this).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(shareContent)
                            .withText("#整形#" + shareContent + shareUrl + "分享自@示例APP")
                            .withMedia(new UMImage(BBsDetailActivity.this, shareImgUrl))
                            .share();
                } else if (share_media.equals(SHARE_MEDIA.SMS)) {
                    new ShareAction(BBsDetailActivity.this).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withText(shareContent + "，" + shareUrl)
                            .share();
                } else {
                    new ShareAction(BBsDetailActivity.this).setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(shareContent)
                            .withText(shareContent)
                            .withMedia(new UMImage(BBsDetailActivity.this, shareImgUrl))
                            .withTargetUrl(shareUrl)
                            .share();
                }
            }
        }
    };

    /**
     * Successful shares on any platform but SMS show a toast and request the share reward with
     * flag "9" for logged-in users.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (!platform.equals(SHARE_MEDIA.SMS)) {
                Toast.makeText(BBsDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    sumitHttpCode("9");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BBsDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BBsDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    // 表情左右滑动变色
    class GuidePageChangeListener1 implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Page one focuses the first dot; page two focuses the second and, on each selection,
         * rebuilds page two's 28 cells from the tables ending in 11 for the photo reply box.
         */
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    page01.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_focused));
                    page11.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_unfocused));
                    break;

                case 1:
                    page11.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_focused));
                    page01.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_unfocused));

                    // The grid is rebuilt on every visit to page two, so its cells and handler are
                    // replaced each time.
                    List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

                    for (int i = 0; i < 28; i++) {
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        listItem.put("image", expressionImages11[i]);
                        listItems.add(listItem);
                    }

                    SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                            listItems, R.layout.singleexpression,
                            new String[]{"image"}, new int[]{R.id.image});

                    gView21.setAdapter(simpleAdapter);
                    gView21.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0,
                                                View arg1, int pos, long arg3) {
                            // Cell index 27 is the delete key here too.
                            if (pos == 27) {
                                KeyEvent event = new KeyEvent(
                                        KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_DEL);
                                inputContentEt1.onKeyDown(
                                        KeyEvent.KEYCODE_DEL, event);
                            } else {
                                Bitmap bitmap = null;
                                bitmap = BitmapFactory.decodeResource(
                                        getResources(),
                                        expressionImages11[pos
                                                % expressionImages11.length]);

                                bitmap = zoomImage(bitmap, 47, 47);

                                ImageSpan imageSpan = new ImageSpan(mContext,
                                        bitmap);// 要让图片替代指定的文字就要用这个类

                                String pix = expressionImageNames11[pos];
                                SpannableString spannableString = new SpannableString(
                                        pix.substring(1, pix.length() - 1));
                                spannableString
                                        .setSpan(
                                                imageSpan,
                                                0,
                                                expressionImageNames11[pos]
                                                        .length() - 2,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                inputContentEt1.append(spannableString);

                            }
                        }
                    });

                    break;
            }

        }
    }

    // 表情左右滑动变色
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Same page handling for the plain reply pager, using the tables ending in 1 and inserting
         * into inputContentEt.
         */
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    page0.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_focused));
                    page1.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_unfocused));
                    break;

                case 1:
                    page1.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_focused));
                    page0.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_unfocused));

                    List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

                    for (int i = 0; i < 28; i++) {
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        listItem.put("image", expressionImages1[i]);
                        listItems.add(listItem);
                    }

                    SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                            listItems, R.layout.singleexpression,
                            new String[]{"image"}, new int[]{R.id.image});

                    gView2.setAdapter(simpleAdapter);
                    gView2.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0,
                                                View arg1, int pos, long arg3) {
                            if (pos == 27) {
                                KeyEvent event = new KeyEvent(
                                        KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_DEL);
                                inputContentEt.onKeyDown(
                                        KeyEvent.KEYCODE_DEL, event);
                            } else {
                                Bitmap bitmap = null;
                                bitmap = BitmapFactory.decodeResource(
                                        getResources(),
                                        expressionImages1[pos
                                                % expressionImages1.length]);

                                bitmap = zoomImage(bitmap, 47, 47);

                                ImageSpan imageSpan = new ImageSpan(mContext,
                                        bitmap);// 要让图片替代指定的文字就要用这个类

                                String pix = expressionImageNames1[pos];
                                SpannableString spannableString = new SpannableString(
                                        pix.substring(1, pix.length() - 1));
                                spannableString
                                        .setSpan(
                                                imageSpan,
                                                0,
                                                expressionImageNames1[pos]
                                                        .length() - 2,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                inputContentEt.append(spannableString);

                            }
                        }
                    });

                    break;
            }

        }
    }

    /***
     * 图片的缩放方法
     *
     * @param bgimage ：源图片资源
     * @param newWidth ：缩放后宽度
     * @param newHeight ：缩放后高度
     * @return
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();

        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放率，新尺寸除原始尺寸

        float scaleWidth = ((float) newWidth) / width;
        // Scale factors are target over source per axis, e.g. a 94×141 image gives 0.5 and about
        // 0.333 to reach 47×47.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Creates a filtered, scaled copy through the matrix; the source bitmap is left as is.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Pauses the analytics agents and resets the scroll view's saved offset field.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        scollwebView.loac_scrol = 0;
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    /**
     * The dialog is dismissed and the WebView removed from its parent before being destroyed; the
     * dialog reference is cleared after the base class runs.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (bbsDetWeb != null) {
            contentWeb.removeView(bbsDetWeb);
            bbsDetWeb.destroy();
        }
        super.onDestroy();
        dialog = null;
    }

    /**
     * Routes navigation, closes the loading dialog and restores scrolling when a page finishes,
     * and replaces failed loads and cancels loads with certificate errors.
     */
    public class MyWebViewClientMessage extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 以 type 开头的链接由本页处理，其余交给通用跳转
            if (url.startsWith("type")) {
                showWebDetail(url);
            } else {
                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "10", mainQid);
            }
            // Returning true keeps every link out of the WebView; only LodUrl and reloads change
            // the page.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void toProjectDetailActivity(String projectId) {
        }

        /**
         * Ends the refresh and closes the loading dialog, then scrolls: ifBottom wins and is
         * cleared, else a positive loaction_scro is restored, else the top is shown.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            OnReceiveData("");
            stopLoading();
            if (ifBottom) {
                scollwebView.fullScroll(View.FOCUS_DOWN);
                ifBottom = false;
            } else if (loaction_scro > 0) {
                scollwebView.scrollTo(0, loaction_scro);
            } else if (loaction_scro == 0) {
                scollwebView.fullScroll(View.FOCUS_UP);
            }
            // The cashback popup appears once per screen instance because isfanxian is reset after
            // showing it.
            if (isfanxian != null && isfanxian.equals("1")) {
                fanjuanPop = new FanJuanPopWindow(mContext);
                fanjuanPop.showAtLocation(conetnLy, Gravity.CENTER, 0, 0);
                isfanxian = "0";
            }
            super.onPageFinished(view, url);
        }

        /**
         * Any certificate error cancels the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * A failed load is replaced by the placeholder page and a network toast.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.loadData(errorHtml, "text/html", "UTF-8");
            ViewInject.toast("请检查您的网络");
        }
    }

    /**
     * Dialog views looked up each time a confirmation dialog opens; the unsuffixed ones belong to
     * post deletion, the ones ending in 2 to section deletion.
     */
    Button cancelBt;
    Button trueBt;
    Button cancelBt2;
    Button trueBt2;

    TextView titleTv;
    TextView titleTv2;
}
