/*
 * Shows one forum circle's page: it fetches the circle's header data over HTTP using the intent's
 * url_name, fills the header views and share fields, and then loads the first page of posts. Posts
 * are fetched on a worker thread, which stores the result in a field and posts message 1 (replace
 * the list) or 2 (append a page) to a main-thread Handler. The sort popup switches typeBbs between
 * "1" and "2", resets paging and re-runs the header fetch, and that fetch reloads the list. The
 * share button opens the Umeng share board, whose listener builds each platform's content from the
 * fields the header fetch filled. The lists, mCurPage and typeBbs are shared between the worker
 * thread and the main thread.
 */
package com.oblanex.activity;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.home.view.LoadingProgress;
import com.module.other.WriteSuibianLiaoActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.BBsListAdapter;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.QuanziTitle;
import com.oblanex.entity.QuanziTitleData;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class QuanziDetailActivity extends BaseActivity {
    @BindView(id = R.id.wan_beautiful_web_back)
    private RelativeLayout back;
    @BindView(id = R.id.all_content_s)
    private LinearLayout allcontent;
    @BindView(id = R.id.tao_web_share_rly111)
    private RelativeLayout shareLy;
    @BindView(id = R.id.homepage_bbs_list_view)
    private DropDownListView2 groupDetailList;
    @BindView(id = R.id.wan_beautifu_docname)
    private TextView titleTv;
    private ImageView topIv;
    private LinearLayout topNodataLy;

    private TextView topTitleTv;
    private TextView sxTopTv;
    private TextView topDesc;

    private LinearLayout topMoreLy;
    /**
     * fourUrl is declared here but none of the shown methods read or write it.
     */
    private String fourUrl;
    /**
     * Circle id taken from the header response; it is the key for every post-list request, the
     * write screens and the encyclopedia link, so none of those should run before initTopTitle
     * succeeds.
     */
    private String partId;
    private String partName;
    /**
     * Path segment from the launching intent that selects which circle initTopTitle fetches; it is
     * inserted into the URL unencoded.
     */
    private String url_name;
    @BindView(id = R.id.bbs_detail_bottom_content_rly)
    private LinearLayout bottomWrite;

    /**
     * Created fresh by each message 1; message 2 appends to whichever adapter message 1 created
     * last.
     */
    private BBsListAdapter bbsListAdapter;
    ImageOptions imageOptions;
    private Context mContext;
    private QuanziTitleData qzTitleData;

    private View headView;
    private Drawable pic;
    private Animation ain;// 动画
    /**
     * List source selector: "1" loads through loadDisBBsData, and any other value loads through
     * loadHotData with "2". The popup sets it to "1" or "2".
     */
    private String typeBbs = "1";
    /**
     * 1-based page of the list. A downward refresh loads only while it is 1, and each bottom load
     * increments it before fetching.
     */
    private int mCurPage = 1;
    private int windowsWight;
    /**
     * Rows currently shown. Item clicks index into it with the header offset, and the popup sets
     * it to null before a reload so that message 1 sees the new result.
     */
    private List<BBsListData550> lvBBslistData = new ArrayList<>();
    /**
     * Holds only the most recent next-page batch, which message 2 appends to the adapter.
     */
    private List<BBsListData550> lvBBslistMoreData = new ArrayList<>();

    /**
     * The m handler.
     */
    private Handler mHandler;


    /**
     * Share fields start as "" except shareTitle, which starts as null; the header fetch
     * overwrites all five.
     */
    private String shareUrl = "";
    private String shareTitle;
    private String shareContent = "";
    private String shareWXImgUrl = "";
    private String sharepic = "";

    /**
     * Starts as "" so the write button's equals check can run before the header fetch has
     * returned.
     */
    private String top_id = "";
    /**
     * The dialog.
     */
    public Dialog dialog = null;
    private final String TAG = "QuanziDetailActivity";

    /**
     * Start loading.
     */
    public void startLoading() {
        // The loading dialog is built once and reused. It is shown only when the device is not on
        // Wi-Fi, while stopLoading dismisses it whenever it exists, so both calls are safe in
        // either network state.
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }

        if (!SystemTool.isWiFi(mContext)) {
            dialog.show();
        }


    }

    /**
     * Stop loading.
     */
    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_quanzi_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = QuanziDetailActivity.this;

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen width in pixels, used later to size the header image from its 750:280 design
        // ratio.
        windowsWight = metric.widthPixels;

        pic = mContext.getResources().getDrawable(
                R.drawable.radius_gray80);

        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);

        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80).build();

        // url_name must be read before initTopTitle, which puts it in the request path.
        url_name = this.getIntent().getStringExtra("url_name");
        startLoading();
        // The header fetch runs asynchronously and triggers the first list load from its callback.
        // initList runs right after it on this thread and creates mHandler and the header views
        // before any callback can use them.
        initTopTitle();
        initList();

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //分享
        shareLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The share board opens only when all three fields are non-null. Before the header
                // fetch they hold "", so the board can open with empty content.
                if (shareContent != null
                        && shareUrl != null
                        && sharepic != null) {
                    new ShareAction(QuanziDetailActivity.this)
                            .setDisplayList(SHARE_MEDIA.SINA
                                    , SHARE_MEDIA.QQ
                                    , SHARE_MEDIA.QZONE
                                    , SHARE_MEDIA.WEIXIN
                                    , SHARE_MEDIA.WEIXIN_CIRCLE
                                    , SHARE_MEDIA.SMS
                            )
                            .setShareboardclickCallback(shareBoardlistener)
                            .open()
                    ;
                }
            }
        });


    }

    /**
     * 初始化列表设置.
     */
    void initList() {

        // The Handler is created here on the main thread, so handleMessage always runs on the UI
        // thread even though the loads run on a worker.
        mHandler = getHandler();

        // The header is inflated without a parent and added to the list below; its child views are
        // cached in fields so the header fetch can fill them.
        headView = this.getLayoutInflater().inflate(R.layout.head_quanzi_detail, null);


        topIv = headView.findViewById(R.id.quanzi_top_iv);

        topDesc = headView.findViewById(R.id.quanzi_top_title);
        topMoreLy = headView.findViewById(R.id.quanzi_top_a_ly);
        topTitleTv = headView.findViewById(R.id.top_yiqiliaoliao_tv);
        sxTopTv = headView.findViewById(R.id.quanzi_huati_title_tv);

        topNodataLy = headView.findViewById(R.id.nodata_ly);

        ViewGroup.LayoutParams params = topIv.getLayoutParams();

        // Keeps the 750:280 ratio with integer arithmetic. For example, a 1080 px wide screen
        // gives 1080 * 280 / 750 = 403 px.
        params.height = windowsWight * 280 / 750;
        topIv.setLayoutParams(params);

        // Adding the header shifts every post row down by one list position, which the item click
        // handler below offsets.
        groupDetailList.addHeaderView(headView);

        groupDetailList.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reaching the bottom requests the next page, so mCurPage is incremented and the
                // result goes out as message 2.
                lodHotBBsListData550(false);

            }
        });
        groupDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adpter, View v,
                                    int pos, long arg3) {

                // Position 0 is the header, so only positions from 1 up map to posts. For example,
                // position 3 opens the post at list index 2.
                if (lvBBslistData != null
                        && lvBBslistData.size() > 0 && pos >= 1) {

                    String url = lvBBslistData.get(pos - 1)
                            .getUrl();
                    String qid = lvBBslistData.get(pos - 1)
                            .getQ_id();

                    Intent it2 = new Intent();
                    it2.putExtra("url", url);
                    it2.putExtra("qid", qid);
                    it2.setClass(QuanziDetailActivity.this.mContext,
                            BBsDetailActivity.class);
                    startActivity(it2);
                }

            }
        });


        topMoreLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new PopupWindows(QuanziDetailActivity.this, allcontent);
            }
        });

        bottomWrite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The write button picks the compose screen by the circle's top_id. "1090" opens
                // SelectSendPostsActivity, and any other value opens WriteSuibianLiaoActivity with
                // user id "0"; both receive the circle id as cateid.
                if (top_id.equals("1090")) {
                    Intent it2 = new Intent();
                    it2.putExtra("cateid", partId);
                    it2.setClass(mContext, SelectSendPostsActivity.class);
                    startActivity(it2);
                } else {
                    Intent it3 = new Intent();
                    it3.putExtra("userid", "0");
                    it3.putExtra("cateid", partId);
                    it3.setClass(mContext, WriteSuibianLiaoActivity.class);
                    startActivity(it3);
                }


            }
        });

    }

    /**
     * 获取数据.
     */
    void initTopTitle() {
        KJHttp kjh = new KJHttp();
        // The circle's url_name and the token string are appended as path segments of the tag-info
        // request.
        kjh.get("https://api.app.example/V617/forum/taginfo/device/android/market/baidu_market/url/" + url_name + "/" + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {

                if (json != null && json.length() > 0) {
                    String code = JSONUtil.resolveJson(json, "code");

                    // The views are filled only when the response code is "1". With any other
                    // code, or an empty body, nothing changes and the post list is not loaded.
                    if (code.equals("1")) {
                        try {
                            QuanziTitle qz = new QuanziTitle();
                            qz = JSONUtil.TransformSingleBean(json, QuanziTitle.class);
                            qzTitleData = qz.getData();

                            // Besides labelling the page, these assignments are the inputs for
                            // later list requests, the write screens and the share content.
                            partId = qzTitleData.getId();
                            partName = qzTitleData.getTitle();
                            sharepic = qzTitleData.getShare_wbimg();
                            shareWXImgUrl = qzTitleData.getShare_wximg();
                            shareUrl = qzTitleData.getShare_url();
                            shareTitle = qzTitleData.getShare_title();
                            shareContent = qzTitleData.getShare_content();

                            top_id = qzTitleData.getTop_id();

                            titleTv.setText(partName);
                            topDesc.setText(qzTitleData.getDesc());
                            topTitleTv.setText("#" + partName + "#");
                            // The nodata layout is hidden when there is an image URL and shown
                            // when the URL is null or empty.
                            if (qzTitleData.getImg() != null && qzTitleData.getImg().length() > 0) {
                                x.image().bind(topIv, qzTitleData.getImg(), imageOptions);
                                topNodataLy.setVisibility(View.GONE);
                            } else {
                                topNodataLy.setVisibility(View.VISIBLE);
                            }

                            // The list load is chained here so that partId is set before the first
                            // post request. A parse or view exception in this block is printed and
                            // skips this load.
                            lodHotBBsListData550(true);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // On network failure the user only gets a toast; no list load is attempted.
                ViewInject.toast("网络加载失败，请检查您的网络");
            }
        });
    }

    // 获取hot数据
    void lodHotBBsListData550(final boolean isDonwn) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A downward load fetches only while mCurPage is 1. With any other page value, no
                // data is fetched and no message is sent.
                if (isDonwn) {
                    if (mCurPage == 1) {
                        if (typeBbs.equals("1")) {
                            // The list field is assigned on this worker thread and read by the
                            // Handler after message 1 arrives on the main thread.
                            lvBBslistData = HttpData.loadDisBBsData(partId, mCurPage);
                            mHandler.obtainMessage(1).sendToTarget();
                        } else {
                            lvBBslistData = HttpData.loadHotData("2", partId, mCurPage);
                            mHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                } else {
                    // The page is advanced before the request. For example, page 1 becomes 2 and
                    // page 2 is fetched, and the counter stays advanced even if the result is
                    // empty.
                    mCurPage++;
                    if (typeBbs.equals("1")) {
                        lvBBslistMoreData = HttpData.loadDisBBsData(partId, mCurPage);
                        mHandler.obtainMessage(2).sendToTarget();
                    } else {
                        lvBBslistMoreData = HttpData.loadHotData("2", partId, mCurPage);
                        mHandler.obtainMessage(2).sendToTarget();
                    }
                }
            }
        }).start();

    }

    @SuppressLint("HandlerLeak")
    private Handler getHandler() {
        return new Handler() {
            @SuppressWarnings("unchecked")
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        // Message 1 replaces the whole adapter and ends the pull-down state. An
                        // empty or null result only dismisses the loading dialog and shows a
                        // toast.
                        if (lvBBslistData != null
                                && lvBBslistData.size() > 0) {

                            stopLoading();

                            bbsListAdapter = new BBsListAdapter(mContext, lvBBslistData);
                            groupDetailList.setAdapter(bbsListAdapter);

                            groupDetailList.onDropDownComplete();
                        } else {
                            stopLoading();
                            ViewInject.toast("数据为空");
                        }

                        break;

                    case 2:
                        // Message 2 appends to the existing adapter, so it needs a prior message 1
                        // to have created one. An empty batch switches off further paging and
                        // shows the footer.
                        if (lvBBslistMoreData != null
                                && lvBBslistMoreData.size() > 0) {

                            bbsListAdapter.add(lvBBslistMoreData);
                            bbsListAdapter.notifyDataSetChanged();

                            groupDetailList.onBottomComplete();
                            stopLoading();
                        } else {
                            groupDetailList.setHasMore(false);
                            groupDetailList.setShowFooterWhenNoMore(true);
                            groupDetailList.onBottomComplete();
                            stopLoading();
                        }

                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each of the three analytics SDKs gets a resume call here that is paired with its pause
        // call in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    /**
     * Full-screen sort and navigation popup that is shown from its constructor. Its first two
     * buttons reload the list in a different order, and the third opens an encyclopedia screen.
     */
    public class PopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext, View parent) {

            final View view = View
                    .inflate(mContext, R.layout.pop_home_quanzi_sort, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            setWidth(FrameLayout.LayoutParams.FILL_PARENT);
            setHeight(FrameLayout.LayoutParams.FILL_PARENT);
            // The popup gets a background drawable together with focusable and outside-touchable
            // settings.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt4 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo1);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);

            // The button matching the current typeBbs is drawn in #ff5c77 and the others in
            // #333333. bt4 is never given the highlight color.
            if (typeBbs.equals("1")) {
                bt1.setTextColor(Color.parseColor("#ff5c77"));
                bt2.setTextColor(Color.parseColor("#333333"));
                bt4.setTextColor(Color.parseColor("#333333"));
            } else if (typeBbs.equals("2")) {
                bt1.setTextColor(Color.parseColor("#333333"));
                bt2.setTextColor(Color.parseColor("#ff5c77"));
                bt4.setTextColor(Color.parseColor("#333333"));
            }

            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Both sort buttons set the new type, null both lists, return to page 1 and
                    // re-enable paging, then refetch the header. The header callback calls the
                    // load with true, and because mCurPage is now 1 the first-page branch runs.
                    typeBbs = "1";
                    startLoading();
                    lvBBslistData = null;
                    lvBBslistMoreData = null;
                    mCurPage = 1;
                    groupDetailList.setHasMore(true);

                    initTopTitle();
                    // The header label reflects the chosen sort type.
                    sxTopTv.setText("话题");
                    PopupWindows.this.dismiss();

                }
            });

            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    typeBbs = "2";
                    startLoading();
                    lvBBslistData = null;
                    lvBBslistMoreData = null;
                    mCurPage = 1;
                    groupDetailList.setHasMore(true);

                    initTopTitle();
                    sxTopTv.setText("整形日记");
                    PopupWindows.this.dismiss();
                }
            });

            // Captured because the constructor parameter mContext hides the activity field of the
            // same name inside this class.
            final Context popupContext = mContext;
            bt4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent it = new Intent();

                    // The encyclopedia URL embeds the circle id and the token string as path
                    // segments. The circle name is passed separately as the screen title.
                    it.putExtra("url", "https://api.app.example/V617/baike/twoboard/device/android/market/baidu_market/id/" + String.valueOf(partId) + "/"
                            + Utils.getTokenStr());
                    it.putExtra("name", partName);
                    it.setClass(popupContext, BaikeTwoActivity.class);
                    startActivity(it);

                    PopupWindows.this.dismiss();

                }
            });

            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PopupWindows.this.dismiss();
                }
            });

            view.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {

                    // A release above the top of the ll_popup panel dismisses the popup. Returning
                    // true consumes every touch on the background, so those touches never reach
                    // the list behind it.
                    int height = view.findViewById(R.id.ll_popup).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            PopupWindows.this.dismiss();
                        }
                    }
                    return true;
                }
            });

        }
    }

    /* 单击分享回调操作 */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {


            // Each platform gets its own content. Sina puts the link inside the text as well as
            // the target URL, SMS sends only the title and link as plain text, and every other
            // platform gets title, text, image and target URL.
            if (share_media != null) {


                if (share_media.equals(SHARE_MEDIA.SINA)) {
                    new ShareAction(QuanziDetailActivity.this)
                            .setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(shareTitle)
                            .withText(shareContent + " " + shareUrl)
                            .withMedia(new UMImage(QuanziDetailActivity.this, sharepic))
                            .withTargetUrl(shareUrl)
                            .share();
                } else if (share_media.equals(SHARE_MEDIA.SMS)) {

                    new ShareAction(QuanziDetailActivity.this)
                            .setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withText(shareTitle + "，" + shareUrl)
                            .share();
                } else {
                    new ShareAction(QuanziDetailActivity.this)
                            .setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(shareTitle)
                            .withText(shareContent)
                            .withMedia(new UMImage(QuanziDetailActivity.this, sharepic))
                            .withTargetUrl(shareUrl)
                            .share();
                }


            }
        }
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // SMS results get no success toast; every other platform shows one.
            if (!platform.equals(SHARE_MEDIA.SMS)) {
                Toast.makeText(QuanziDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(QuanziDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                // Only the message of the error is logged; the toast above is shown whether or not
                // a throwable is present.
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(QuanziDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of screens started by the share SDK so that it can complete the share
        // and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

}
