/*
 * Shows a vertically paged, full-screen feed of videos, playing only the item snapped into view,
 * with comment dialogs, a promotion banner and a timed red-envelope reward layered on top.
 * initView reads the intent extras and restores the saved banner record, and initData creates the
 * API objects and requests the first page. The first successful response builds the adapter, snap
 * helper and scroll listener; later pages are appended. When a scroll settles on a new item, the
 * listener moves the adapter's playing record to that item, logs statistics, restarts the
 * red-envelope countdown and prefetches when few items remain. EventBus events with integer codes,
 * registered in onCreate and unregistered in onDestroy, drive comment counts, play statistics, the
 * banner and the envelope tip.
 */
package com.module.community.controller.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.bean.SumbitPhotoData;
import com.module.commonview.module.bean.VideoBigPromotionRecommend;
import com.module.commonview.view.CommentDialog;
import com.module.commonview.view.DYLoadingView;
import com.module.commonview.view.DiaryCommentDialogView;
import com.module.community.controller.adapter.VideoListAdapter;
import com.module.community.controller.api.VideoListApi;
import com.module.community.controller.api.VideoRedEnvelopeApi;
import com.module.community.controller.api.getVideoRedEnvelopeApi;
import com.module.community.model.bean.PlayingVideoData;
import com.module.community.model.bean.VideoListBigPromotionInfo;
import com.module.community.model.bean.VideoListData;
import com.module.community.model.bean.videoRedEnvelopeInfo;
import com.module.community.model.bean.videoRedEnvelopesInfo;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.PostMsgEvent;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyToast;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * Descition:视频列表
 */

public class VideoListActivity extends YMBaseActivity {
    /**
     * 视频播放进度
     */
    public static final int RETURN_VIDEO_PROGRESS = 100;
    public static final int REQUEST_NUMBER = 120;

    /**
     * Optional intent extra sent as the "id" request parameter whenever it is non-empty.
     */
    private String id;
    /**
     * Optional intent extra sent as the "flag" request parameter; the value "1" also skips the
     * first-visit gesture guide.
     */
    private String flag;
    @BindView(R.id.activity_video_back)
    ImageView mVideoBack;
    @BindView(R.id.dialog)
    DYLoadingView dialog;
    @BindView(R.id.activity_video_pager)
    RecyclerView mVideoPager;
    private LinearLayoutManager layoutManager;
    /**
     * Scratch comment count, parsed from an item's answer_num string and written back as a string
     * after each change.
     */
    private int mAnswerNum;
    private DiaryCommentDialogView mDiaryCommentDialogView;
    private CommentDialog commentDialog;
    /**
     * Holds only the latest page returned by the server; it is replaced on each accepted response,
     * while the adapter keeps the full list.
     */
    private List<VideoListData> videoListdatas = new ArrayList<>();
    private VideoListApi videoListApi;
    private VideoListAdapter videoListAdapter;
    private PagerSnapHelper snapHelper;
    /**
     * Next page number to request; it starts at 1 and advances only when a response for the
     * current page is accepted.
     */
    private int mPage = 1;
    private SumbitPhotoData sumbitPhotoData;
    /**
     * Position of the item last passed to isUpOrDown, used to tell the swipe direction between two
     * settled positions.
     */
    private int selectedPosition = 0;
    @BindView(R.id.video_big_promotion_iv)
    SimpleDraweeView video_big_promotion_iv;
    /**
     * Y coordinate of the last ACTION_DOWN on the banner; the swipe-up check on ACTION_UP measures
     * from it.
     */
    private float startY;
    private float offsetY;
    /**
     * Five-second timer started each time the banner is shown and cancelled when it closes; it
     * hides a banner the user leaves alone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Saved record of the day key and the video ids for which the banner was shown, stored as JSON
     * under "video_big_promotion".
     */
    private VideoListBigPromotionInfo videoListBigPromotionInfo;
    /**
     * Red-envelope id, countdown seconds and amount for the current video; empty strings mean no
     * envelope is pending, and closeRedEnvelopes resets all three.
     */
    private String mRedEnvelopesId = "";
    private String mRedEnvelopesTime = "";
    private String mRedEnvelopesMoney = "";
    /**
     * Saved list of video ids whose envelope tip has already appeared, stored as JSON under
     * "video_red_envelopes".
     */
    private videoRedEnvelopesInfo videoRedEnvelopeInfo;
    /**
     * Countdown for the current video's envelope; each showRedEnvelopes replaces it, and
     * closeRedEnvelopes and onDestroy cancel it.
     */
    private CountDownTimer redEnvelopeCountDownTimer;
    private VideoRedEnvelopeApi videoRedEnvelopeApi;
    private getVideoRedEnvelopeApi getVideoRedEnvelopeApi;
    @BindView(R.id.activity_video_gestures_image)
    ImageView mVideoGesturesImage;
    /**
     * Start position read from the intent and handed to the adapter when it is first built.
     */
    private int progress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(mContext);
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        progress = getIntent().getIntExtra("progress", 0);

        // The loading animation runs until the first page arrives; loadData stops and hides it.
        dialog.start();

        ViewGroup.MarginLayoutParams videoBackLp = (ViewGroup.MarginLayoutParams) mVideoBack.getLayoutParams();
        // Pushes the back button below the status bar: the status bar height plus 12 dp.
        videoBackLp.topMargin = statusbarHeight + Utils.dip2px(12);
        mVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoListActivity.this.onBackPressed();
            }
        });

      /*页面初次加载的时候判断是否需要显示手势指南 */
        if (!"1".equals(flag)) {
            // The stored value defaults to "0", so the guide appears only on an entry where it is
            // still "0". It is set to "1" right away, so later entries take the else branch and
            // keep the guide hidden.
            if ("0".equals(mFunctionManager.loadStr("video_list_slide_prompt", "0"))) {
                mFunctionManager.saveStr("video_list_slide_prompt", "1");
                mVideoGesturesImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.video_list_gestures).into(mVideoGesturesImage);
                mVideoGesturesImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVideoGesturesImage.setVisibility(View.GONE);
                    }
                });
            } else {
                mVideoGesturesImage.setVisibility(View.GONE);
            }
        }
        // Swiping up on the banner closes it. For example, pressing at y=300 and lifting at y=200
        // gives offsetY = -100, which is below -50. If that distance also exceeds the system touch
        // slop, the banner closes and the event is consumed. A lift at y=280 gives -20, falls
        // through to false and lets the click listener open the link.
        video_big_promotion_iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        int threshold = ViewConfiguration.get(mContext)
                                .getScaledTouchSlop();
                        offsetY = event.getY() - startY;

                        if (offsetY < -50) { // 向上
                            // The -50 pixel floor alone is not enough; the move must also be
                            // larger than the platform's touch slop to count as a swipe rather
                            // than a tap.
                            if (Math.abs(offsetY) > threshold) {
                                closeBigPromotionImg();
                                return true;
                            } else {
                                return false;
                            }
                        }
                        break;
                    }
                }
                return false;
            }
        });
        // Restores the banner record saved by showBigPromotionImg, or starts an empty one when
        // nothing was stored.
        if (!TextUtils.isEmpty(Cfg.loadStr(mContext, "video_big_promotion", ""))) {
            videoListBigPromotionInfo = GsonFactory.getSingletonGson().fromJson(Cfg.loadStr(mContext, "video_big_promotion", ""), VideoListBigPromotionInfo.class);
        } else {
            videoListBigPromotionInfo = new VideoListBigPromotionInfo();
        }
    }

    @Override
    protected void initData() {
        // These objects must exist before loadData and showRedEnvelopes run, because both reuse
        // the same API instances and their parameter maps.
        videoListApi = new VideoListApi();
        videoRedEnvelopeApi = new VideoRedEnvelopeApi();
        getVideoRedEnvelopeApi = new getVideoRedEnvelopeApi();
        sumbitPhotoData = new SumbitPhotoData();
        loadData();

        // onTick does nothing. After five seconds, onFinish posts event code 4, which reaches
        // closeBigPromotionImg through onEventMainThread, but only while the banner is still
        // visible.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (video_big_promotion_iv != null && video_big_promotion_iv.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new PostMsgEvent(4));
                }
            }
        };
    }

    @SuppressLint("NewApi")
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the video that onPause suspended, if an item is still snapped into view.
        VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();
        if (videoViewHolder != null) {
            videoViewHolder.mVideoView.videoRestart();
        }
        // Re-posts the playing item's promotion as event code 3 when the stored flag is "1" and
        // every link down to the recommendation is non-null. showBigPromotionImg still applies its
        // own limits.
        if ("1".equals(Cfg.loadStr(mContext, "need_show_video_big_promotion", ""))
                && videoListAdapter != null
                && videoListAdapter.getPlayingData() != null
                && videoListAdapter.getPlayingData().getData() != null
                && videoListAdapter.getPlayingData().getData().getVideo_big_promotion_recommend() != null) {
            EventBus.getDefault().post(new PostMsgEvent(3, videoListAdapter.getPlayingData().getData().getVideo_big_promotion_recommend()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();

        if (videoViewHolder != null) {
            // Reads the position and duration before suspending so the statistics reflect the
            // moment of leaving.
            int currentPosition = videoViewHolder.mVideoView.getCurrentPosition();
            int duration = videoViewHolder.mVideoView.getDuration();
            videoViewHolder.mVideoView.videoSuspend();
            if (videoListAdapter != null) {
                PlayingVideoData playingData = videoListAdapter.getPlayingData();
                HashMap<String, String> eventParams = playingData.getData().getEvent_params();
                // Computes percent watched as a ratio rounded half-up to two decimals, times 100.
                // For example, 20000 ms of 30000 ms is 0.6667, which rounds to 0.67 and becomes
                // 67.
                int percent = (int) (new BigDecimal((double) currentPosition / (double) duration).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);

                eventParams.put("extension_user", String.valueOf(percent));
                // view_time is the whole-second duration from integer division, so 59999 ms
                // becomes 59.
                eventParams.put("view_time", String.valueOf((duration / 1000)));
                // Sends the watched seconds as the bofang_time event, then a bofang_out event with
                // the same parameter map.
                YmStatistics.getInstance().tongjiApp(new EventParamData("bofang_time", "0", "" + (currentPosition / 1000)), eventParams);
                YmStatistics.getInstance().tongjiApp(new EventParamData("bofang_out", "1"), playingData.getData().getEvent_params());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Builds a join point for this call from the static part made in initDestroyJoinPoints and
        // hands it to both aspects before any teardown.
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        AspectJPath.aspectOf().methodDestroy(joinPoint);
        PushStatistical.aspectOf().methodDestroy(joinPoint);
        // Pairs with the guarded register in onCreate, so events posted after destruction no
        // longer reach this activity.
        EventBus.getDefault().unregister(this);
        if (mDiaryCommentDialogView != null) {
            mDiaryCommentDialogView.dismiss();
        }
        // Stops the 10 ms envelope ticks so they stop updating the last holder's views after the
        // activity is gone.
        if (redEnvelopeCountDownTimer != null) {
            redEnvelopeCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Switches the window pixel format to translucent before the base class handles the click.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostMsgEvent msgEvent) {
        // Event codes: 0 and 1 adjust the snapped item's comment count, 2 logs a finished play, 3
        // and 4 show and hide the promotion banner, and 5 shows the envelope tip. Any other code
        // is ignored.
        switch (msgEvent.getCode()) {
            case 0:
                // Subtracts the number of removed comments carried in the event and clamps at
                // zero. For example, answer_num "3" with data 5 gives -2, which is stored as "0".
                VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();
                mAnswerNum = Integer.parseInt(videoListAdapter.getListDatas().get(videoViewHolder.getLayoutPosition()).getAnswer_num());
                mAnswerNum -= (int) msgEvent.getData();
                if (mAnswerNum < 0) {
                    mAnswerNum = 0;
                }
                videoListAdapter.getListDatas().get(videoViewHolder.getLayoutPosition()).setAnswer_num("" + mAnswerNum);
                // Refreshes only the comment-count part of that row instead of rebinding the whole
                // item.
                videoListAdapter.setLocalRefresh(videoViewHolder.getLayoutPosition(), "comments_number");
                break;
            case 1:
                // A single new comment raises the snapped item's count by one.
                videoViewHolder = getVideoViewHolder();
                mAnswerNum = Integer.parseInt(videoListAdapter.getListDatas().get(videoViewHolder.getLayoutPosition()).getAnswer_num());
                mAnswerNum++;
                videoListAdapter.getListDatas().get(videoViewHolder.getLayoutPosition()).setAnswer_num("" + mAnswerNum);
                videoListAdapter.setLocalRefresh(videoViewHolder.getLayoutPosition(), "comments_number");
                break;
            case 2://播放器组件离开
                // Records a complete play: extension_user is fixed at 100 and both view_time and
                // bofang_time use the full duration in seconds.
                if (null != videoListAdapter) {
                    PlayingVideoData playingVideoData = videoListAdapter.getPlayingData();
                    HashMap<String, String> eventParams = playingVideoData.getData().getEvent_params();
                    int duration = getVideoViewHolder().mVideoView.getDuration();
                    eventParams.put("extension_user", "100");
                    eventParams.put("view_time", String.valueOf((duration / 1000)));
                    YmStatistics.getInstance().tongjiApp(new EventParamData("bofang_time", "0", "" + (duration / 1000)), playingVideoData.getData().getEvent_params());
                }
                break;
            case 3://视频顶部大促组件
                showBigPromotionImg((VideoBigPromotionRecommend) msgEvent.getData());
                break;
            case 4://视频顶部大促组件关闭
                closeBigPromotionImg();
                break;
            case 5://红包顶部组件
                showRedEnvelopesTopTip();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the sharing SDK before handling this activity's own request
        // codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 4 returns a visibility choice. Type "1" sets the editor to private with "1";
        // anything else sets it to public with "0". The editor inside an open CommentDialog takes
        // precedence over the standalone one.
        if (requestCode == 4) {
            if (data != null) {
                if (data.getStringExtra("type").equals("1")) {
                    if (commentDialog != null && commentDialog.isShowing()) {
                        commentDialog.getDiaryCommentDialogView().setIsPublic("私密", "1");
                    } else {
                        mDiaryCommentDialogView.setIsPublic("私密", "1");
                    }
                } else {
                    if (commentDialog != null && commentDialog.isShowing()) {
                        commentDialog.getDiaryCommentDialogView().setIsPublic("公开", "0");
                    } else {
                        mDiaryCommentDialogView.setIsPublic("公开", "0");
                    }
                }
            }
        } else if (requestCode == 732) {
            // Request 732 returns selected pictures, which only a successful result applies. They
            // go to the active editor, and gridviewInit then redraws its picture grid.
            if (resultCode == RESULT_OK && data != null) {
                if (commentDialog != null && commentDialog.isShowing()) {

                    commentDialog.getDiaryCommentDialogView().setmResults(data.getStringArrayListExtra("selector_results"));
                    commentDialog.getDiaryCommentDialogView().gridviewInit();
                } else {
                    mDiaryCommentDialogView.setmResults(data.getStringArrayListExtra("selector_results"));
                    mDiaryCommentDialogView.gridviewInit();
                }
            }
        }
    }

    /**
     * 请求网络
     */
    private void loadData() {
        // Parameters accumulate in the API's own map, so id and flag are re-added on every call
        // and "page" is overwritten with the current page.
        if (!TextUtils.isEmpty(id)) {
            videoListApi.addData("id", id);
        }
        if (!TextUtils.isEmpty(flag)) {
            videoListApi.addData("flag", flag);
        }
        videoListApi.addData("page", "" + mPage);
        // Snapshots the page so a response for an outdated page is dropped. For example, two calls
        // made while mPage is 2 both capture 2. The first success moves mPage to 3, so the second
        // sees 2 ≠ 3 and returns without appending a duplicate page.
        final int requestPage = mPage;
        videoListApi.getCallBack(mContext, videoListApi.getHashMap(), new BaseCallBackListener<List<VideoListData>>() {
            @Override
            public void onSuccess(final List<VideoListData> videoListDatas) {
                if (requestPage != mPage) {
                    return;
                }
                mPage++;
                videoListdatas = videoListDatas;
                // Adapter and view changes are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first accepted page builds the adapter and listeners through
                        // setApater; every later page is appended.
                        if (videoListAdapter == null) {
                            setApater();
                        } else {
                            videoListAdapter.addData(videoListdatas);
                        }
                        // The back button and content become usable only once data has arrived,
                        // when the loader is stopped and removed.
                        mVideoBack.setVisibility(View.VISIBLE);
                        dialog.stop();
                        dialog.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 适配器
     */
    private void setApater() {
        // A vertical linear layout combined with PagerSnapHelper gives one-item-per-screen paging.
        // Until these fields are set, getVideoViewHolder returns null.
        layoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        mVideoPager.setLayoutManager(layoutManager);
        videoListAdapter = new VideoListAdapter(mContext, videoListdatas, progress);
        mVideoPager.setAdapter(videoListAdapter);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mVideoPager);
        // With existing comments, a tap opens the comment list dialog seeded with the current
        // count. With none, it goes straight to the editor through startComments.
        videoListAdapter.setOnItemCommentClickListener(new VideoListAdapter.ItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View v, final int position) {
                if (Integer.parseInt(videoListAdapter.getListDatas().get(position).getAnswer_num()) > 0) {
                    mAnswerNum = Integer.parseInt(videoListAdapter.getListDatas().get(position).getAnswer_num());

                    commentDialog = new CommentDialog(mContext, videoListAdapter.getListDatas().get(position).getId(),
                            videoListAdapter.getListDatas().get(position).getUserdata().getId(), videoListAdapter.getListDatas().get(position).getAskorshare(), videoListAdapter.getListDatas().get(position).getP_id(), mAnswerNum);
                    if (commentDialog != null) {
                        commentDialog.show();
                        // Cancelling the dialog re-posts that item's promotion as event code 3, so
                        // the banner may reappear after the dialog closes.
                        commentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                EventBus.getDefault().post(new PostMsgEvent(3, videoListAdapter.getListDatas().get(position).getVideo_big_promotion_recommend()));
                            }
                        });
                    }

                } else {
                    startComments(position);
                }
            }
        });
        videoListAdapter.setOnItemGetRedEnvelopeClickListener(new VideoListAdapter.ItemGetRedEnvelopeClickListener() {
            @Override
            public void onItemGetRedEnvelopeClick(View view, int position) {
                VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();
                // A claim needs the snapped item's progress bar at 100 and its label reading
                // "点击领取" ("tap to claim"), which the countdown sets when it ends. After a
                // successful claim the label changes, so repeated taps are ignored here.
                if (videoViewHolder != null && videoViewHolder.progressBar.getProgress() == 100 && "点击领取".equals(videoViewHolder.tv_get.getText())) {
                    if (Utils.isLoginAndBind(mContext)) {
                        getRedEnvelope(mRedEnvelopesId);
                    }
                }
            }
        });
        // Registered once, since setApater runs only for the first page.
        addListener();

        //进入页面显示红包
        if (!EmptyUtils.isEmpty(videoListdatas) && videoListdatas.size() > 0) {
            showRedEnvelopes(videoListdatas.get(0).getId());
        }
    }

    private void startComments(final int position) {
        // Comments require a logged-in, bound user; otherwise nothing opens. The shared
        // sumbitPhotoData is refilled with the target user, post id and askorshare type each time.
        if (Utils.isLoginAndBind(mContext)) {
            sumbitPhotoData.setUserid(videoListAdapter.getListDatas().get(position).getUserdata().getId());
            sumbitPhotoData.setQid(videoListAdapter.getListDatas().get(position).getId());
            sumbitPhotoData.setAskorshare(videoListAdapter.getListDatas().get(position).getAskorshare());

            mDiaryCommentDialogView = new DiaryCommentDialogView(mContext, sumbitPhotoData);
            mDiaryCommentDialogView.showDialog();
            mDiaryCommentDialogView.setPicturesChooseGone(false);
            if (mDiaryCommentDialogView != null) {
                // As with the list dialog, cancelling re-posts the item's promotion so the banner
                // can come back.
                mDiaryCommentDialogView.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        EventBus.getDefault().post(new PostMsgEvent(3, videoListAdapter.getListDatas().get(position).getVideo_big_promotion_recommend()));
                    }
                });
            }
            // A submit increments the count of the item snapped into view at that moment, read
            // through getVideoViewHolder rather than the captured position.
            mDiaryCommentDialogView.setOnSubmitClickListener(new DiaryCommentDialogView.OnSubmitClickListener() {
                @Override
                public void onSubmitClick(String content, ArrayList<String> pictures, String isPublic) {
                    VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();
                    mAnswerNum = Integer.parseInt(videoListAdapter.getListDatas().get(videoViewHolder.getLayoutPosition()).getAnswer_num());
                    mAnswerNum = mAnswerNum + 1;
                    videoListAdapter.getListDatas().get(videoViewHolder.getLayoutPosition()).setAnswer_num("" + mAnswerNum);
                    videoListAdapter.setLocalRefresh(videoViewHolder.getLayoutPosition(), "comments_number");
                }
            });
        }
    }

    /**
     * 滑动监听事件
     */
    private void addListener() {
        // Only SCROLL_STATE_IDLE is handled, so playback switches once, after the pager has
        // settled on an item.
        mVideoPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        VideoListAdapter.ViewHolder viewHolder = getVideoViewHolder(recyclerView);

                        if (viewHolder != null) {
                            // A settled item that is already playing needs no switch.
                            if (!viewHolder.mVideoView.isPlaying()) {
                                PlayingVideoData playingData = videoListAdapter.getPlayingData();
                                VideoListData videoListData = videoListAdapter.getListDatas().get(viewHolder.getLayoutPosition());

                                // Switches only when the settled item differs from the adapter's
                                // current playing record; a null record skips the switch entirely.
                                if (playingData != null && !playingData.getData().getId().equals(videoListData.getId())) {

                                    // Clears the flag so onRestart does not re-post a banner for
                                    // the video just left.
                                    Cfg.saveStr(mContext, "need_show_video_big_promotion", "0");

                                    // Stops the old holder and hides its product view, clears the
                                    // new item's selected product and resets the show and upload
                                    // flags. It then points the shared playing record at the new
                                    // item and holder before starting that player.
                                    playingData.getViewHolder().mVideoView.videoStopPlayback();
                                    playingData.getViewHolder().mTaoClick.setVisibility(View.GONE);
                                    videoListData.setSelected_tao(null);
                                    playingData.setShowTao(true);
                                    playingData.setUploadLookVideo(false);
                                    playingData.setData(videoListData);
                                    playingData.setViewHolder(viewHolder);
                                    viewHolder.mVideoView.videoStartPlayer();

                                    YmStatistics.getInstance().tongjiApp(new EventParamData("video_bofang", "1"), videoListData.getEvent_params());
                                    // Direction statistics are sent only when the position
                                    // changed. isUpOrDown also stores the new position, so the
                                    // next comparison starts from here. true logs next_video and
                                    // false logs bbs_vedio_sliding.
                                    if (selectedPosition != viewHolder.getLayoutPosition()) {
                                        if (isUpOrDown(viewHolder.getLayoutPosition())) {
                                            YmStatistics.getInstance().tongjiApp(new EventParamData("next_video", "1"), videoListData.getEvent_params());
                                        } else {
                                            YmStatistics.getInstance().tongjiApp(new EventParamData("bbs_vedio_sliding", "1"), videoListData.getEvent_params());
                                        }
                                    }
                                    // By now playingData holds the new holder, so this cancels the
                                    // running envelope timer and resets that holder's envelope
                                    // views before a fresh envelope is requested for the new
                                    // video.
                                    closeRedEnvelopes(playingData.getViewHolder());
                                    showRedEnvelopes(videoListData.getId());
                                    //滑动的时候加载数据
                                    if (videoListAdapter.getListDatas().size() - (viewHolder.getLayoutPosition() + 1) < 5) {
                                        loadData();
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Looks up the holder in the pager itself; most callers use this form.
     */
    private VideoListAdapter.ViewHolder getVideoViewHolder() {
        return getVideoViewHolder(mVideoPager);
    }

    /**
     * Asks the snap helper which child view it would settle on and returns that view's holder. It
     * returns null before setApater has run, when no child is laid out, or when the holder is of
     * another type.
     */
    private VideoListAdapter.ViewHolder getVideoViewHolder(RecyclerView recyclerView) {
        if (snapHelper != null && layoutManager != null) {
            View view = snapHelper.findSnapView(layoutManager);
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof VideoListAdapter.ViewHolder) {
                    return (VideoListAdapter.ViewHolder) viewHolder;
                }
            }
        }
        return null;
    }

    /**
     * 判断是否为上滑
     *
     * @param currentPosition 当前位置，如果当前位置大于选定值则为上滑，否则为下滑
     * @return true为上滑
     */
    private boolean isUpOrDown(int currentPosition) {
        // Returns true when the new position is at or after the stored one. For example, 3 → 4
        // gives 3 - 4 = -1 ≤ 0, which is true, while 4 → 2 gives 2, which is false. Staying on the
        // same position also counts as true. The stored position is updated in either case.
        boolean isUp = selectedPosition - currentPosition <= 0;
        selectedPosition = currentPosition;
        return isUp;

    }

    @Override
    public void onBackPressed() {
        // When a video is in view, its current position in milliseconds is returned with result
        // code RETURN_VIDEO_PROGRESS, under the extra key exactly as written.
        VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();
        if (videoViewHolder != null) {
            //退出播放的时候传递视频当前的播放位置
            int currentPosition = videoViewHolder.mVideoView.getCurrentPosition();
            Intent intent = new Intent();
            intent.putExtra(" progress", currentPosition);
            setResult(RETURN_VIDEO_PROGRESS, intent);
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and up events of the back key but calls onBackPressed only on
        // ACTION_UP, so one press triggers a single exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Static description of onCreate, built once by the static initializer below and reused for
     * every onCreate join point.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes a method-execution join point for the public onCreate(Bundle) of this class,
        // with a void return.
        Factory factory = new Factory("VideoListActivity.java", VideoListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.module.community.controller.activity.VideoListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 177);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both aspects are notified before super.onCreate runs.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        AspectJPath.aspectOf().methodCreate(joinPoint);
        PushStatistical.aspectOf().methodCreate(joinPoint);
        super.onCreate(savedInstanceState);

        // The check avoids the exception EventBus raises when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        // On return to the activity, the keyboard reopens for whichever comment editor is still
        // showing: the standalone one or the one inside CommentDialog.
        super.onResume();
        if (mDiaryCommentDialogView != null) {
            if (mDiaryCommentDialogView.isShowing()) {
                mDiaryCommentDialogView.showKeyboard();
            }
        }
        if (commentDialog != null) {
            if (commentDialog.isShowing()) {
                if (commentDialog.getDiaryCommentDialogView() != null) {
                    if (commentDialog.getDiaryCommentDialogView().isShowing()) {
                        commentDialog.getDiaryCommentDialogView().showKeyboard();
                    }
                }
            }
        }
    }

    public void showBigPromotionImg(final VideoBigPromotionRecommend videoBigPromotionRecommend) {
        // Bails out when there is no recommendation or image, or the banner is not GONE, meaning
        // it is already shown. It also bails when the saved list already holds two ids or already
        // holds the playing video's id.
        if (videoBigPromotionRecommend == null
                || TextUtils.isEmpty(videoBigPromotionRecommend.getImg())
                || video_big_promotion_iv.getVisibility() != View.GONE
                || videoListBigPromotionInfo.getArrayList().size() >= 2
                || videoListBigPromotionInfo.getArrayList().contains(videoListAdapter.getPlayingData().getData().getId())) {
            return;
        }

        // Slides the banner in; the Fresco controller loads the image and plays it if it is
        // animated.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_in);
        video_big_promotion_iv.startAnimation(animation);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(videoBigPromotionRecommend.getImg())
                .setAutoPlayAnimations(true)
                .build();
        video_big_promotion_iv.setController(controller);
        video_big_promotion_iv.setVisibility(View.VISIBLE);

        // A tap does something only when the recommendation has a URL. It logs the
        // recommendation's parameters, posts code 4 to close the banner and hands the URL to the
        // app's link router.
        video_big_promotion_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(videoBigPromotionRecommend.getUrl())) {
                    YmStatistics.getInstance().tongjiApp(videoBigPromotionRecommend.getEvent_params());
                    EventBus.getDefault().post(new PostMsgEvent<>(4));
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(videoBigPromotionRecommend.getUrl());
                }
            }
        });

        // Builds a day key of year-month-day with a 1-based month and no zero padding, compared
        // against the saved day.
        String dayTime = "" + Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // On the same day the playing id is added once; on a new day the list is cleared first.
        // For example, with [a] saved for today, showing for b yields [a, b], and the next call
        // then returns at the size check.
        if (videoListBigPromotionInfo.getData().equals(dayTime)) {
            if (!videoListBigPromotionInfo.getArrayList().contains(videoListAdapter.getPlayingData().getData().getId())) {
                videoListBigPromotionInfo.getArrayList().add(videoListAdapter.getPlayingData().getData().getId());
            }
        } else {
            videoListBigPromotionInfo.setData(dayTime);

            videoListBigPromotionInfo.getArrayList().clear();
            if (!videoListBigPromotionInfo.getArrayList().contains(videoListAdapter.getPlayingData().getData().getId())) {
                videoListBigPromotionInfo.getArrayList().add(videoListAdapter.getPlayingData().getData().getId());
            }
        }
        // Saves the updated record as JSON, then starts the five-second auto-close timer.
        Cfg.saveStr(mContext, "video_big_promotion", GsonFactory.getSingletonGson().toJson(videoListBigPromotionInfo, VideoListBigPromotionInfo.class));
        countDownTimer.start();
    }

    /**
     * Slides the banner out, hides it, clears the re-show flag read by onRestart and cancels the
     * auto-close timer.
     */
    public void closeBigPromotionImg() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.popup_out);
        video_big_promotion_iv.startAnimation(animation);
        video_big_promotion_iv.setVisibility(View.GONE);
        Cfg.saveStr(mContext, "need_show_video_big_promotion", "0");
        countDownTimer.cancel();
    }

    public void showRedEnvelopes(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Clears the shared map so only this video's id is sent, not parameters left over from an
        // earlier request.
        videoRedEnvelopeApi.getHashMap().clear();
        videoRedEnvelopeApi.addData("video_post_id", id);
        videoRedEnvelopeApi.getCallBack(mContext, videoRedEnvelopeApi.getHashMap(), new BaseCallBackListener<videoRedEnvelopeInfo>() {
            @Override
            public void onSuccess(final videoRedEnvelopeInfo videoRedEnvelopeInfo) {
                final VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();
                // Shows an envelope only for a positive countdown and a non-empty id that parses
                // to a positive number. Otherwise the envelope frame of the snapped item is made
                // invisible.
                if (videoRedEnvelopeInfo.getCountdown() > 0 && !TextUtils.isEmpty(videoRedEnvelopeInfo.getId()) && Integer.parseInt(videoRedEnvelopeInfo.getId()) > 0) {
                    mRedEnvelopesTime = "" + videoRedEnvelopeInfo.getCountdown();
                    mRedEnvelopesId = videoRedEnvelopeInfo.getId();
                    mRedEnvelopesMoney = videoRedEnvelopeInfo.getMoney();
                    if (videoViewHolder != null) {
                        // Sets the icon to its smaller 24 × 30 dp waiting size before the
                        // countdown starts.
                        ViewGroup.LayoutParams layoutParams = videoViewHolder.iv_red_envelopes.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(24);
                        layoutParams.height = DensityUtil.dip2px(30);
                        videoViewHolder.iv_red_envelopes.setLayoutParams(layoutParams);
                    }

                    // Counts down the server's seconds with 10 ms ticks, driving the progress bar.
                    // For example, a 10-second countdown with 7500 ms left gives (10000 - 7500) /
                    // 10000 × 100 = 25.
                    redEnvelopeCountDownTimer = new CountDownTimer(videoRedEnvelopeInfo.getCountdown() * 1000, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The holder is captured when the response arrives, so the ticks keep
                            // updating that item even if the user scrolls away.
                            if (videoViewHolder != null) {
                                videoViewHolder.fl_red_envelopes.setVisibility(View.VISIBLE);
                                videoViewHolder.iv_red_envelopes.setImageResource(R.drawable.red_envelopes_video);
                                videoViewHolder.tv_get.setVisibility(View.GONE);
                                videoViewHolder.progressBar.setProgress(0);
                                //判断进度条的走动情况
                                videoViewHolder.progressBar.setProgress((int) (((float) videoRedEnvelopeInfo.getCountdown() * 1000 - (float) millisUntilFinished) / ((float) videoRedEnvelopeInfo.getCountdown() * 1000) * 100));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // At zero the frame stays visible, the icon grows to 30 × 33 dp with
                            // the opened image and the bar fills to 100. A 200 ms pulse then
                            // scales it to 1.56×, and a 100 ms return follows.
                            if (videoViewHolder != null) {
                                videoViewHolder.fl_red_envelopes.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = videoViewHolder.iv_red_envelopes.getLayoutParams();
                                layoutParams.width = DensityUtil.dip2px(30);
                                layoutParams.height = DensityUtil.dip2px(33);
                                videoViewHolder.iv_red_envelopes.setLayoutParams(layoutParams);
                                videoViewHolder.iv_red_envelopes.setImageResource(R.drawable.red_envelopes2_video);
                                videoViewHolder.progressBar.setProgress(100);
                                ObjectAnimator animatorX = ObjectAnimator.ofFloat(videoViewHolder.iv_red_envelopes, "scaleX", 1f, 1.56f);
                                ObjectAnimator animatorY = ObjectAnimator.ofFloat(videoViewHolder.iv_red_envelopes, "scaleY", 1f, 1.56f);
                                final AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.play(animatorX).with(animatorY);
                                animatorSet.setDuration(200);
                                animatorSet.start();
                                animatorSet.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(videoViewHolder.iv_red_envelopes, "scaleX", 1.56f, 1f);
                                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(videoViewHolder.iv_red_envelopes, "scaleY", 1.56f, 1f);
                                        AnimatorSet scaleBackSet = new AnimatorSet();
                                        scaleBackSet.play(animatorX).with(animatorY);
                                        scaleBackSet.setDuration(100);
                                        scaleBackSet.start();
                                        // The claim label is set only after the pulse ends; the
                                        // claim listener checks for this exact text.
                                        videoViewHolder.tv_get.setText("点击领取");
                                        videoViewHolder.tv_get.setVisibility(View.VISIBLE);

                                        if (animatorSet != null) {
                                            animatorSet.cancel();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                            }
                        }
                    };
                    redEnvelopeCountDownTimer.start();
                } else {
                    if (getVideoViewHolder() != null) {
                        getVideoViewHolder().fl_red_envelopes.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void getRedEnvelope(String id) {
        // Claims use the id saved by showRedEnvelopes; an empty id, as left by closeRedEnvelopes,
        // sends nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);

        getVideoRedEnvelopeApi.getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Code "1" means success and changes the label to "已领取" ("claimed"). Any other
                // code only shows a failure toast and leaves the label, so the user can try again.
                if ("1".equals(serverData.code)) {
                    MyToast.makeTextToast2(mContext, "领取成功，请尽快使用", Toast.LENGTH_SHORT).show();
                    if (getVideoViewHolder() != null) {
                        getVideoViewHolder().tv_get.setText("已领取");
                    }
                } else {
                    MyToast.makeTextToast2(mContext, "领取失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void closeRedEnvelopes(VideoListAdapter.ViewHolder viewHolder) {
        // Cancelling first keeps a running countdown from redrawing the views reset below.
        if (redEnvelopeCountDownTimer != null) {
            redEnvelopeCountDownTimer.cancel();
        }
        viewHolder.fl_red_envelopes.setVisibility(View.INVISIBLE);
        viewHolder.iv_red_envelopes.setImageResource(R.drawable.red_envelopes_video);
        viewHolder.tv_get.setVisibility(View.GONE);
        viewHolder.progressBar.setProgress(0);
        // Clearing these strings also blocks showRedEnvelopesTopTip and makes a later claim a
        // no-op until a new envelope arrives.
        mRedEnvelopesId = "";
        mRedEnvelopesTime = "";
        mRedEnvelopesMoney = "";
    }


    private void showRedEnvelopesTopTip() {
        // Reloads the saved set of videos whose tip was already shown, or starts an empty one.
        if (TextUtils.isEmpty(Cfg.loadStr(mContext, "video_red_envelopes", ""))) {
            videoRedEnvelopeInfo = new videoRedEnvelopesInfo();
        } else {
            videoRedEnvelopeInfo = GsonFactory.getSingletonGson().fromJson(Cfg.loadStr(mContext, "video_red_envelopes", ""), videoRedEnvelopesInfo.class);
        }
        final VideoListAdapter.ViewHolder videoViewHolder = getVideoViewHolder();
        // The tip appears only for a video not yet in that set, while the tip is hidden and the
        // envelope frame visible, with a positive saved countdown and a non-empty amount.
        if (videoViewHolder != null && !videoRedEnvelopeInfo.getRedEnvelopesIdList().contains(videoListAdapter.getPlayingData().getData().getId()) && videoViewHolder.ll_red_envelopes_top_tip.getVisibility() == View.INVISIBLE && videoViewHolder.fl_red_envelopes.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mRedEnvelopesTime) && Integer.parseInt(mRedEnvelopesTime) > 0 && !TextUtils.isEmpty(mRedEnvelopesMoney)) {
            // The text means "watch N more seconds to get M yuan", where N is the countdown minus
            // 3. For example, a countdown of 15 and an amount of "2" reads as 12 seconds for 2
            // yuan.
            videoViewHolder.tv_red_envelopes_top_tip.setText("再看" + (Integer.parseInt(mRedEnvelopesTime) - 3) + "秒得" + mRedEnvelopesMoney + "元红包");
            videoViewHolder.ll_red_envelopes_top_tip.setVisibility(View.VISIBLE);
            // Fades the tip in over 200 ms.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(videoViewHolder.ll_red_envelopes_top_tip, "alpha", 0f, 1f);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorX);
            animatorSet.setDuration(200);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    videoViewHolder.ll_red_envelopes_top_tip.setAlpha(1);
                    if (!videoRedEnvelopeInfo.getRedEnvelopesIdList().contains(videoListAdapter.getPlayingData().getData().getId())) {
                        videoRedEnvelopeInfo.getRedEnvelopesIdList().add(videoListAdapter.getPlayingData().getData().getId());
                        Cfg.saveStr(mContext, "video_red_envelopes", GsonFactory.getSingletonGson().toJson(videoRedEnvelopeInfo));
                    }
                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                    CountDownTimer countDownTimer1 = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            closeRedEnvelopesTopTip();
                        }
                    };
                    countDownTimer1.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void closeRedEnvelopesTopTip() {
        // Hides the tip on whichever item is snapped into view when the timer fires.
        getVideoViewHolder().ll_red_envelopes_top_tip.setVisibility(View.INVISIBLE);
    }

    /**
     * Static description of onDestroy, filled once by the static initializer below for the join
     * point built in onDestroy.
     */
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    static {
        initDestroyJoinPoints();
    }

    private static void initDestroyJoinPoints() {
        // Describes a method-execution join point for the public, parameterless onDestroy of this
        // class, with a void return.
        Factory factory = new Factory("VideoListActivity.java", VideoListActivity.class);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.module.community.controller.activity.VideoListActivity", "", "", "", "void"), 339);
    }

}
