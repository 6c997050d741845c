/*
 * Drives a full-screen vertical video feed in which each row plays a video, shows its author,
 * like, comment, share and online-consult controls, and promotes linked items ("tao" entries)
 * while the video plays. Binding fills a row in three passes (video, left column, right column);
 * later counter changes arrive as string payloads through setLocalRefresh, so only the like,
 * comment or share widgets are redrawn. The ViewHolder wires every click and video callback once
 * and always resolves the current item through getLayoutPosition against mListDatas. mPlayingData
 * tracks which row is playing and whether its view has been reported, and several actions post
 * PostMsgEvent messages on EventBus for the hosting screen.
 */
package com.module.community.controller.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.FunctionManager;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.bean.ChatDataBean;
import com.module.commonview.module.bean.ChatDataGuiJi;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.DiaryUserdataBean;
import com.module.commonview.module.bean.PostContentVideo;
import com.module.commonview.module.bean.ShareWechat;
import com.module.commonview.module.bean.WorkTime;
import com.module.commonview.view.ButtomDialogView;
import com.module.commonview.view.share.MyShareBoardlistener;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.community.controller.api.LookVideoApi;
import com.module.community.model.bean.BBsShareData;
import com.module.community.model.bean.PlayingVideoData;
import com.module.community.model.bean.ShareDetailPictorial;
import com.module.community.model.bean.VideoListData;
import com.module.community.model.bean.VideoTaoTimeData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.view.BGAProgressBar;
import com.module.community.view.VideoListBottomDialog;
import com.module.event.PostMsgEvent;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.YueMeiVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

/**
 * 视频页 适配器
 */

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    /**
     * Adapter for the video list page; it owns no video player state beyond mPlayingData and reads
     * all row content from mListDatas.
     */
    private String TAG = "VideoListAdapter";
    private Activity mContext;
    private List<VideoListData> mListDatas;
    /**
     * Start offset in ms for the first row's video; it is applied only when row 0 begins playing
     * and 0 means start from the beginning.
     */
    private int mProgress;
    private LayoutInflater mInflater;

    /**
     * Holds the currently playing item and its holder; its upload flag makes the view report in
     * lookVideo happen once per instance, and setPlayingData swaps in a new instance.
     */
    private PlayingVideoData mPlayingData = new PlayingVideoData();

    private final FunctionManager mFunctionManager;

    private final int mWindowsWight;
    /**
     * Screen height in pixels, used to size the bottom dialog that lists several linked items.
     */
    private final int mWindowsHeight;
    /**
     * Shared request object for like toggling; setLike refills its id, puid, flag and is_reply
     * fields before each request.
     */
    private final BaseNetWorkCallBackApi mPointLikeApi;

    /**
     * Payload keys passed to notifyItemChanged by setLocalRefresh; the payload overload of
     * onBindViewHolder switches on these exact strings.
     */
    private final String LIKE_CLICK = "like";
    public final String COMMENTS_NUMBER = "comments_number";
    private final String SHARE_NUMBER = "share_number";

    private final LookVideoApi lookVideoApi;

    /**
     * progress is the resume offset for the first row; the constructor also reads the display
     * metrics once, so later rotation or resizing does not change mWindowsHeight.
     */
    public VideoListAdapter(Activity context, List<VideoListData> beanList, int progress) {
        this.mContext = context;
        this.mListDatas = beanList;
        this.mProgress = progress;
        this.mInflater = LayoutInflater.from(mContext);
        this.mFunctionManager = new FunctionManager(mContext);
        mPointLikeApi = new BaseNetWorkCallBackApi("bbs", "agreeAndCollect", mContext);
        lookVideoApi = new LookVideoApi();

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWindowsWight = dm.widthPixels;
        mWindowsHeight = dm.heightPixels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_video_list_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                VideoListData videoListFreshData = mListDatas.get(position);
                switch ((String) payload) {
                    case LIKE_CLICK:
                        setLikeData(holder, videoListFreshData);
                        break;
                    case COMMENTS_NUMBER:
                        setCommentsData(holder, videoListFreshData);
                        break;
                    case SHARE_NUMBER:
                        setShareData(holder, videoListFreshData);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        setVideoData(holder, position);
        setLeftData(holder, position);
        setRightData(holder, position);
    }

    /**
     * Sets the cover and URL on every bind, but only row 0 is started here; other rows rely on the
     * hosting screen to start playback as it scrolls.
     */
    private void setVideoData(@NonNull ViewHolder holder, final int position) {
        PostContentVideo videoData = mListDatas.get(position).getVideoData();

        holder.mVideoView.setVideoParameter(videoData.getImg(), videoData.getVideo_url());

        // 顶端Video开始播放
        if (position == 0 && !holder.mVideoView.isPlaying()) {
            mPlayingData.setData(mListDatas.get(position));
            mPlayingData.setViewHolder(holder);
            if (mProgress != 0) holder.mVideoView.setSeekTo(mProgress);

            // video_bofang_1
            YmStatistics.getInstance().tongjiApp(new EventParamData("video_bofang", "1"), mListDatas.get(position).getEvent_params());

            holder.mVideoView.setReplay(true);
            holder.mVideoView.videoStartPlayer();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setLeftData(ViewHolder holder, int position) {
        VideoListData videoListData = mListDatas.get(position);


        List<HomeTaoData> tao_list = videoListData.getTaolist();


        // For example, three linked items show the cart icon with "3"; an empty list hides both
        // the icon and the count.
        if(tao_list.size()>0){
            holder.mTaoCarIv.setVisibility(View.VISIBLE);
            holder.mTaoCarTv.setText(""+tao_list.size());
            holder.mTaoCarTv.setVisibility(View.VISIBLE);
        }else {
            holder.mTaoCarIv.setVisibility(View.GONE);
            holder.mTaoCarTv.setVisibility(View.GONE);
        }

        holder.mVideoTitle.setText("@" + videoListData.getUserdata().getName());
        setContentData(holder, videoListData);
    }

    /**
     * Right column: avatar, like state, consult icon, comment and share counts.
     */
    private void setRightData(ViewHolder holder, int position) {
        VideoListData videoListData = mListDatas.get(position);

        String avatar = videoListData.getUserdata().getAvatar();
        if (!TextUtils.isEmpty(avatar))
            mFunctionManager.setCircleImageSrc(holder.mListUser, avatar);

        setLikeData(holder, videoListData);

        ChatDataBean chatData = videoListData.getChatData();
        // The consult icon is shown only for chat type "3" and only inside the service hours;
        // every other type hides it.
        boolean isService = "3".equals(chatData.getIs_rongyun());
        if (isService) {
            WorkTime work_time = chatData.getWork_time();
            String start = work_time.getStart();
            String end = work_time.getEnd();

            Calendar instance = Calendar.getInstance();
            // Builds the current time without zero padding, so 9:05 becomes "9:5";
            // Utils.hourMinuteBetween compares it against the start and end strings.
            String time = instance.get(Calendar.HOUR_OF_DAY) + ":" + instance.get(Calendar.MINUTE);
            boolean consult = Utils.hourMinuteBetween(time, start, end);

            if (consult)
                holder.mConsulting.setVisibility(View.VISIBLE);
            else
                holder.mConsulting.setVisibility(View.GONE);
        } else {
            holder.mConsulting.setVisibility(View.GONE);
        }

        setCommentsData(holder, videoListData);
        setShareData(holder, videoListData);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (mListDatas == null || mListDatas.size() == 0) {
            return 0;
        }

        return mListDatas.size();
    }

    /**
     * Opens the item detail screen for the given linked item, always with source "0" and objid
     * "0".
     */
    private void JumpSku(HomeTaoData selectTaodata) {
        Intent it2 = new Intent(mContext, TaoDetailActivity.class);
        it2.putExtra("id", selectTaodata.getId());
        it2.putExtra("source", "0");
        it2.putExtra("objid", "0");
        mContext.startActivity(it2);
    }

    /**
     * Replaces the author line with the author-note title when one exists and makes the title
     * block open the item's app link.
     */
    private void setContentData(ViewHolder holder, final VideoListData videoListData) {
        if (videoListData != null && !TextUtils.isEmpty(videoListData.getTitle())) {
            holder.mVideoTitle.setText("作者说·" + videoListData.getTitle());
        }

        holder.mVideoTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appmurl = videoListData.getAppmurl();
                // Without an app link the tap does nothing, including no statistics event.
                if (!TextUtils.isEmpty(appmurl)) {
                    // video_post_info_click
                    YmStatistics.getInstance().tongjiApp(new EventParamData("video_post_info_click")
                            , videoListData.getEvent_params(), new ActivityTypeData("45"));
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(appmurl);
                }
            }
        });
    }


    /**
     * Row views plus every listener; all listeners look up the item at click time through
     * getLayoutPosition, so they follow the row even after it is rebound to another item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public YueMeiVideoView mVideoView;

        LinearLayout mLeftViewContainer;
        ImageView mTaoCarIv;
        TextView mTaoCarTv;


        public LinearLayout mTaoClick;
        ImageView mTaoImage;
        TextView mTaoTitle;
        TextView tv_reserve;
        TextView mTaoPrice;
        TextView mTaoReservation;
        TextView tv_company;
        LinearLayout ll_price;

        LinearLayout mVideoTitleContent;
        TextView mVideoTitle;

        public LinearLayout ll_red_envelopes_top_tip;
        public TextView tv_red_envelopes_top_tip;


        LinearLayout mRightViewContainer;

        public FrameLayout fl_red_envelopes;
        public ImageView iv_red_envelopes;
        public TextView tv_get;

        public BGAProgressBar progressBar;

        ImageView mListUser;

        LinearLayout mAgreeClick;
        ImageView mAgreeImage;
        TextView mAgreeNum;

        RelativeLayout mConsultingClick;
        ImageView mConsulting;

        LinearLayout mAnswerClick;
        ImageView mAnswerImage;
        TextView mAnswerNum;

        LinearLayout mShareClick;
        ImageView mShareImage;

        TextView mShareNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mVideoView = itemView.findViewById(R.id.item_video_list_video);


            mLeftViewContainer = itemView.findViewById(R.id.item_video_list_left_container);

            mTaoCarIv = itemView.findViewById(R.id.video_list_show_tao_car_iv);
            mTaoCarTv = itemView.findViewById(R.id.video_list_show_tao_car);

            mTaoClick = itemView.findViewById(R.id.video_list_show_tao_click);
            mTaoImage = itemView.findViewById(R.id.video_list_show_tao_image);
            mTaoTitle = itemView.findViewById(R.id.video_list_show_tao_title);
            tv_reserve = itemView.findViewById(R.id.tv_reserve);
            mTaoPrice = itemView.findViewById(R.id.video_list_show_tao_price);           //价钱
            mTaoReservation = itemView.findViewById(R.id.video_list_show_tao_reservation);
            tv_company = itemView.findViewById(R.id.tv_company);
            ll_price = itemView.findViewById(R.id.ll_price);

            mVideoTitleContent = itemView.findViewById(R.id.item_video_list_title_content_container);
            mVideoTitle = itemView.findViewById(R.id.item_video_list_title);

            ll_red_envelopes_top_tip = itemView.findViewById(R.id.ll_red_envelopes_top_tip);
            tv_red_envelopes_top_tip = itemView.findViewById(R.id.tv_red_envelopes_top_tip);
            mRightViewContainer = itemView.findViewById(R.id.item_video_list_right_container);


            fl_red_envelopes = itemView.findViewById(R.id.fl_red_envelopes);
            iv_red_envelopes = itemView.findViewById(R.id.iv_red_envelopes);
            tv_get = itemView.findViewById(R.id.tv_get);

            progressBar = itemView.findViewById(R.id.progress);

            mListUser = itemView.findViewById(R.id.item_video_list_user);

            mAgreeClick = itemView.findViewById(R.id.item_video_list_agree_click);
            mAgreeImage = itemView.findViewById(R.id.item_video_list_agree);
            mAgreeNum = itemView.findViewById(R.id.item_video_list_agree_num);

            mConsultingClick = itemView.findViewById(R.id.item_video_list_consulting_click);
            mConsulting = itemView.findViewById(R.id.item_video_list_consulting);

            mAnswerClick = itemView.findViewById(R.id.item_video_list_answer_click);
            mAnswerImage = itemView.findViewById(R.id.item_video_list_answer);
            mAnswerNum = itemView.findViewById(R.id.item_video_list_answer_num);

            mShareClick = itemView.findViewById(R.id.item_video_list_share_click);
            mShareImage = itemView.findViewById(R.id.item_video_list_share);
            mShareNum = itemView.findViewById(R.id.item_video_list_share_num);

            // Cart icon: one linked item opens its detail directly, several open a picker dialog,
            // and an empty list does nothing. Every tap first saves the
            // need_show_video_big_promotion flag as "1".
            mTaoCarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Cfg.saveStr(mContext, "need_show_video_big_promotion", "1");
                    final VideoListData videoListFreshData = mListDatas.get(getLayoutPosition());
                    List<HomeTaoData> taolist = videoListFreshData.getTaolist();

                    if (taolist.size() == 1) {
                        HomeTaoData selectTaodata = taolist.get(0);

                        YmStatistics.getInstance().tongjiApp(new EventParamData("video_shopping_cart_click"), videoListFreshData.getShoppingCartEventParams());
                        JumpSku(selectTaodata);
                    } else if (taolist.size() > 1) {
                        VideoListBottomDialog dialog = new VideoListBottomDialog(mContext, taolist, mWindowsHeight);
                        dialog.show();
                        dialog.setOnItemCallBackListener(new VideoListBottomDialog.ItemCallBackListener() {
                            @Override
                            public void onItemClick(View view, HomeTaoData taoData) {
                                // video_shopping_cart_tao_click
                                YmStatistics.getInstance().tongjiApp(new EventParamData("video_shopping_cart_tao_click"), taoData.getEvent_params());

                                JumpSku(taoData);
                            }
                        });

                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the picker posts event 3 with the row's promotion
                                // recommendation for the hosting screen.
                                EventBus.getDefault().post(new PostMsgEvent<>(3, mListDatas.get(getLayoutPosition()).getVideo_big_promotion_recommend()));
                            }
                        });
                    }
                }
            });

            // Tapping the promoted-item card opens the item currently selected by
            // setVideoProgress; before any selection it does nothing.
            mTaoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoListData videoListFreshData = mListDatas.get(getLayoutPosition());
                    HomeTaoData selectedTao = videoListFreshData.getSelected_tao();
                    if (selectedTao != null) {
                        // Merges the row's statistics parameters with the item's, item values
                        // winning on shared keys, then forces event_name to "video_to_tao" when
                        // that key exists; changing a value while iterating keySet is allowed
                        // because no key is added or removed.
                        HashMap<String, String> eventParams = new HashMap<>(videoListFreshData.getEvent_params());

                        HashMap<String, String> event_params = selectedTao.getEvent_params();
                        eventParams.putAll(event_params);

                        Set<String> set = eventParams.keySet();
                        for (String k : set) {
                            if ("event_name".equals(k)) {
                                eventParams.put(k, "video_to_tao");
                            }
                        }

                        // video_to_tao
                        YmStatistics.getInstance().tongjiApp(new EventParamData("video_to_tao"), eventParams);

                        JumpSku(selectedTao);
                    }
                }
            });

            mListUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped so the profile link is not opened twice.
                    if (Utils.isFastDoubleClick())
                        return;

                    DiaryUserdataBean userdata = mListDatas.get(getLayoutPosition()).getUserdata();
                    String url = userdata.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // video_user_avatar_click
                        YmStatistics.getInstance().tongjiApp(new EventParamData("video_user_avatar_click"), userdata.getEvent_params());
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                    }
                }
            });

            // 领取红包
            fl_red_envelopes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick())
                        return;

                    // Red-envelope handling belongs to the hosting screen; with no listener set
                    // the tap does nothing.
                    if (itemGetRedEnvelopeClickListener != null)
                        itemGetRedEnvelopeClickListener.onItemGetRedEnvelopeClick(v, getLayoutPosition());
                }
            });


            // 点赞
            mAgreeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event 3 is posted before the double-click check, so even a dropped repeat
                    // tap still posts it.
                    EventBus.getDefault().post(new PostMsgEvent<>(3, mListDatas.get(getLayoutPosition()).getVideo_big_promotion_recommend()));
                    if (Utils.isFastDoubleClick())
                        return;

                    // Only logged-in, bound users reach the like request; setLike updates the
                    // count when the server answers.
                    if (Utils.isLoginAndBind(mContext)) {
                        VideoListData videoListFreshData = mListDatas.get(getLayoutPosition());
                        DiaryUserdataBean userdata = videoListFreshData.getUserdata();

                        // video_like_click
                        YmStatistics.getInstance().tongjiApp(new EventParamData("video_like_click"), videoListFreshData.getLikeEventParams());

                        setLike(getLayoutPosition(), videoListFreshData.getId(), userdata.getId());
                    }
                }
            });

            // The isshenhe flag is read once when the holder is built; "1" hides the consult entry
            // for all items bound to this holder.
            if (!"1".equals(Cfg.loadStr(mContext, "isshenhe", "0"))) {
                // 1 屏蔽 0 不屏蔽
                mConsultingClick.setVisibility(View.VISIBLE);
            } else {
                mConsultingClick.setVisibility(View.GONE);
            }

            // 在线客服
            mConsultingClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick())
                        return;

                    Cfg.saveStr(mContext, "need_show_video_big_promotion", "1");

                    VideoListData videoListFreshData = mListDatas.get(getLayoutPosition());

                    ChatDataBean chatData = videoListFreshData.getChatData();

                    YmStatistics.getInstance().tongjiApp(chatData.getEvent_params());

                    // Chat opens without login when Utils.noLoginChat allows it; otherwise a
                    // logged-in, bound user is required.
                    if (Utils.noLoginChat()) {
                        setConsulting(chatData);
                    } else if (Utils.isLoginAndBind(mContext)) {
                        setConsulting(chatData);
                    }
                }
            });

            // 评论
            mAnswerClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick())
                        return;

                    Cfg.saveStr(mContext, "need_show_video_big_promotion", "1");

                    VideoListData videoListFreshData = mListDatas.get(getLayoutPosition());
                    // video_to_reply_1
                    YmStatistics.getInstance().tongjiApp(new EventParamData("video_to_reply", "1"), videoListFreshData.getEvent_params());

                    // Opening comments is delegated to the hosting screen through
                    // itemCommentClickListener, and only for logged-in, bound users.
                    if (Utils.isLoginAndBind(mContext)) {
                        videoListFreshData.getUserdata();
                        if (itemCommentClickListener != null) {
                            itemCommentClickListener.onItemCommentClick(v, getLayoutPosition());
                        }
                    }
                }
            });

            // 分享
            mShareClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    Cfg.saveStr(mContext, "need_show_video_big_promotion", "1");

                    // share
                    YmStatistics.getInstance().tongjiApp(mListDatas.get(getLayoutPosition()).getShareClickData());

                    // The share dialog is built for the position captured here; its callbacks
                    // later update that same index.
                    setShare(getLayoutPosition());
                }
            });


            // Reports play or pause statistics for the row when the user toggles playback on the
            // controller.
            mVideoView.setOnControllerClick(new YueMeiVideoView.OnControllerClick() {
                @Override
                public void onControllerClickk(boolean isPlay) {
                    if (isPlay) {
                        YmStatistics.getInstance().tongjiApp(new EventParamData("video_bofang", "1"), mListDatas.get(getLayoutPosition()).getEvent_params());
                    } else {
                        YmStatistics.getInstance().tongjiApp(new EventParamData("video_zanting", "1"), mListDatas.get(getLayoutPosition()).getEvent_params());
                    }
                }
            });

            // 播放进度回调：更新淘宝卡片、上报观看记录、发送推广事件
            mVideoView.setOnProgressClick(new YueMeiVideoView.OnProgressClick() {
                @Override
                public void onProgressClickk(int position, int duration) {
                    // Runs on each progress tick: first the linked-item card is updated, then the
                    // one-time view report, then the promotion events.
                    setVideoProgress(position, duration);
                    final boolean hasItem = getLayoutPosition() >= 0 && getLayoutPosition() < mListDatas.size();

                    // Reports the view once per mPlayingData instance and only for videos longer
                    // than 3 s; the flag is set before the request so the next tick does not
                    // repeat it.
                    if (hasItem && !mPlayingData.isUploadLookVideo() && duration > 3000) {
                        mPlayingData.setUploadLookVideo(true);
                        lookVideo(mListDatas.get(getLayoutPosition()).getId());
                    }


                    // Posts the promotion event once playback passes 15 s or a third of the
                    // length, whichever comes first; for 30000 ms a third is 10000 ms so it fires
                    // after 10 s, for 60000 ms the 15 s rule fires first. It fires on every tick
                    // after that point.
                    if (hasItem && (position > 15000 || position > duration / 3)) {
                        EventBus.getDefault().post(new PostMsgEvent<>(3, mListDatas.get(getLayoutPosition()).getVideo_big_promotion_recommend()));
                    }

                    // Event 5 fires only for videos longer than 6 s and only while progress is in
                    // the 2.8 s to 3.2 s window, so it depends on a tick landing inside that 400
                    // ms span.
                    if (duration > 6000 && position > 2800 && position < 3200) {
                        EventBus.getDefault().post(new PostMsgEvent<>(5));
                    }
                }
            });


            mVideoView.setOnProgressBarStateClick(new YueMeiVideoView.OnProgressBarStateClick() {
                @Override
                public void onProgressBarStateClick(int controlState) {
                    // 0：控制栏显示时隐藏标题，8：控制栏隐藏时显示标题
                    if (controlState == 0) {
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(mVideoTitleContent, "alpha", 1, 0);
                        alpha.setDuration(100);
                        alpha.start();
                        // Visibility changes right after the fade starts, so the fade-out is not
                        // seen; the fade-in runs on the now visible block.
                        mVideoTitleContent.setVisibility(View.GONE);
                    } else if (controlState == 8) {
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(mVideoTitleContent, "alpha", 0, 1);
                        alpha.setDuration(100);
                        alpha.start();
                        mVideoTitleContent.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        /**
         * VideoView
         * 播放进度改变时回调
         *
         * @param progress 当前播放进度 单位ms
         * @param duration 视频总时长 单位ms
         */
        private void setVideoProgress(int progress, int duration) {
            // Ticks can arrive for a holder that is detached or whose item was removed; both
            // bounds checks stop the list lookup from throwing.
            if (getLayoutPosition() < 0) {
                return;
            }
            if (mListDatas.size() <= getLayoutPosition()) {
                return;
            }
            VideoListData videoListData = mListDatas.get(getLayoutPosition());
            //获取原始数据中的淘宝数据
            List<HomeTaoData> taolist = videoListData.getTaolist();
            //获取淘宝时间轴
            List<VideoTaoTimeData> videoTaoTimeList = videoListData.getVideoTaoTime();

            //当前选中淘宝数据
            HomeTaoData selectTaodata = videoListData.getSelected_tao();

            //最多只取前5个淘宝数据
            if (!EmptyUtils.isEmpty(taolist)) {
                // subList gives a view of the first five; only this local variable is narrowed,
                // the item's list keeps all entries.
                if (taolist.size() > 5) {
                    taolist = taolist.subList(0, 5);
                }
            }

            if (taolist.size() > 0) {
                // Videos of 20 s or more switch items along a timeline; shorter ones always show
                // the first item.
                if (duration >= 20 * 1000) {
                    if (videoTaoTimeList.size() > 0) {
                        for (VideoTaoTimeData videoTaoData : videoTaoTimeList) {
                            String videoTaoTimeTaoId = videoTaoData.getTao_id();
                            // Timeline bounds are whole seconds converted to ms, so min "5" and
                            // max "12" cover 5000 to 12000 ms inclusive; a non-numeric value
                            // throws NumberFormatException.
                            int timeMin = Integer.parseInt(videoTaoData.getMin()) * 1000;
                            int timeMax = Integer.parseInt(videoTaoData.getMax()) * 1000;
                            //获取到当前选中时间段的视频数据
                            if (progress >= timeMin && progress <= timeMax) {
                                //当前选中为空 或者 video时间轴中的数据和当前选中数据不一致
                                if (selectTaodata == null || !videoTaoTimeTaoId.equals(selectTaodata.getId())) {
                                    //检查video时间轴淘宝数据id是否出现在淘宝数据集中
                                    for (HomeTaoData taoData : taolist) {
                                        // The timeline id is matched against get_id of the first
                                        // five items; an id that is not among them leaves the
                                        // selection unchanged.
                                        if (videoTaoTimeTaoId.equals(taoData.get_id())) {
                                            videoListData.setSelected_tao(taoData);
                                            setTaoData(taoData);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        //时间轴为空时，按视频时长平均分配淘宝数据的时间段
                        long eachTaoTime = duration / taolist.size();
                        long timeMin = 0 * eachTaoTime;
                        long timeMax = timeMin + eachTaoTime;
                        for (HomeTaoData data : taolist) {
                            // Integer division can leave a remainder, so the timeMax check keeps
                            // every generated range within the video length.
                            if (timeMax <= duration) {
                                VideoTaoTimeData timeData = new VideoTaoTimeData();
                                timeData.setMin(timeMin / 1000 + "");
                                timeData.setMax(timeMax / 1000 + "");
                                timeData.setTao_id(data.get_id());
                                videoTaoTimeList.add(timeData);

                                timeMin = timeMax;
                                timeMax = timeMin + eachTaoTime;
                            }
                        }
                    }
                } else {
                    HomeTaoData taoData = taolist.get(0);
                    // Short videos reselect the first item on each tick, but setTaoData runs only
                    // when its id differs from the previous selection.
                    videoListData.setSelected_tao(taoData);

                    if (selectTaodata == null || !taoData.getId().equals(selectTaodata.getId())) {
                        setTaoData(taoData);
                    }
                }
            } else {
                // With no linked items the card is hidden.
                if (mTaoClick.getVisibility() == View.VISIBLE)
                    mTaoClick.setVisibility(View.GONE);
            }
        }

        @SuppressLint("SetTextI18n")
        private void setTaoData(HomeTaoData homeTaoData) {

            mTaoClick.setVisibility(View.VISIBLE);
            taoShowAnimation();


            mFunctionManager.setRoundImageSrc(mTaoImage, homeTaoData.getImg(), Utils.dip2px(7));
            mTaoTitle.setText(homeTaoData.getSubtitle());
            mTaoPrice.setText(homeTaoData.getPrice_discount());


            mTaoReservation.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTaoReservation.setText("￥" + homeTaoData.getPrice());
            tv_reserve.setText(homeTaoData.getRate());
            tv_company.setText(homeTaoData.getFeeScale());


            // UNSPECIFIED specs measure each view at its natural size regardless of current
            // layout.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ll_price.measure(w, h);
            // Despite its name, height holds the measured width of the price block.
            int height = ll_price.getMeasuredWidth();

            mTaoReservation.measure(w, h);
            int TaoReservationWidth = mTaoReservation.getMeasuredWidth();

            // The available width is the screen width less 234 dp; for example, a 1080 px screen
            // at density 3 gives 1080 - 702 = 378 px for both widths together.
            int limit = DensityUtil.getScreenWidth() - DensityUtil.dip2px(234);
            if (height + TaoReservationWidth > limit) {
                mTaoReservation.setVisibility(View.GONE);
            } else {
                mTaoReservation.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Scales the card from 0 to full size and fades it in over 500 ms together.
         */
        private void taoShowAnimation() {
            mTaoClick.setPivotX(0);
            // Pivot at the left edge and half of 59 dp, the vertical middle of the card, so it
            // grows out from the left.
            mTaoClick.setPivotY(Utils.dip2px(59) / 2);

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(mTaoClick, "scaleX", 0.0f, 1f);

            ObjectAnimator anim2 = ObjectAnimator.ofFloat(mTaoClick, "scaleY", 0.0f, 1f);
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(mTaoClick, "alpha", 0.0f, 1.0f);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(anim1, anim2, anim4);
            set.setDuration(500);
            set.start();
        }
    }


    public List<VideoListData> getListDatas() {
        return mListDatas;
    }

    /**
     * Appends without any notify call, so the caller has to signal the inserted range.
     */
    public void addData(List<VideoListData> dataList) {
        mListDatas.addAll(dataList);
    }

    public PlayingVideoData getPlayingData() {
        return mPlayingData;
    }

    /**
     * Redraws one row through the payload path; type should be one of the payload keys or nothing
     * is updated.
     */
    public void setLocalRefresh(int position, String type) {
        notifyItemChanged(position, type);
    }

    /**
     * Replacing the object also resets its look-report flag, so the next video can be reported
     * again.
     */
    public void setPlayingData(PlayingVideoData playingData) {
        mPlayingData = playingData;
    }

    /**
     * Sends the view report for one video id through lookVideoApi; the response does not change
     * any state here.
     */
    private void lookVideo(String video_id) {
        lookVideoApi.addData("id", video_id);
        lookVideoApi.getCallBack(mContext, lookVideoApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                }
            }
        });
    }

    // 点赞
    private void setLike(final int position, String tao_id, String puid) {
        mPointLikeApi.addData("id", tao_id);
        mPointLikeApi.addData("puid", puid);
        mPointLikeApi.addData("flag", "1");
        mPointLikeApi.addData("is_reply", "0");

        mPointLikeApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Only code "1" updates the item and the row; other replies leave the count and
                // icon as they were.
                if ("1".equals(serverData.code)) {
                    String isAgree = JSONUtil.resolveJson(serverData.data, "is_agree");
                    int agree_num = mListDatas.get(position).getAgree_num();
                    if ("1".equals(isAgree)) {
                        agree_num += 1;
                    } else {
                        agree_num -= 1;
                    }

                    mListDatas.get(position).setIsAgree(isAgree);
                    mListDatas.get(position).setAgree_num(agree_num < 0 ? 0 : agree_num);

                    // The payload refresh updates only the like icon and count, not the playing
                    // video.
                    setLocalRefresh(position, LIKE_CLICK);

                    mFunctionManager.showShort(serverData.message);
                }
            }
        });
    }

    // 字段为 3 能点击进会话页
    private void setConsulting(ChatDataBean chatData) {
        String is_rongyun = chatData.getIs_rongyun();
        String hos_userid = chatData.getHos_userid();

        String eventName = chatData.getEvent_name();
        String eventPos = chatData.getEvent_pos();
        HashMap<String, String> eventParams = chatData.getEvent_params();

        if ("3".equals(is_rongyun)) {
            // 统计
            YmStatistics.getInstance().tongjiApp(new EventParamData(eventName, eventPos), eventParams);

            ChatDataGuiJi guiji = chatData.getGuiji();
            ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                    .setDirectId(hos_userid)
                    .setObjId(chatData.getObj_id())     // 在线客服类型id
                    .setObjType(chatData.getObj_type() + "") // 在线客服类型
                    .setTitle(guiji.getTitle())         // 商品名称
                    .setImg(guiji.getImage())           // 商品图片
                    .setMemberPrice(guiji.getMember_price())    // 商品会员价
                    .setYmClass(chatData.getYmaq_class())       // 埋点分类class
                    .setYmId(chatData.getYmaq_id())             // 埋点分类id
                    .build();
            new PageJumpManager(mContext).jumpToChatBaseActivity(chatParmarsData);

        } else {
            Toast.makeText(mContext, "该服务暂未开通在线客服功能", Toast.LENGTH_SHORT).show();
        }
    }

    // 分享
    private void setShare(final int position) {
        // The share URL, text and image come from the item's share data and feed each platform's
        // text on the share board.
        BBsShareData shareData = mListDatas.get(position).getShareData();

        String shareurl = shareData.getUrl();
        String sharetitle = shareData.getContent();
        String shareImg = shareData.getImg();

        shareData.getAskorshare();
        ShareWechat wechat = shareData.getWechat();
        ShareDetailPictorial pictorial = shareData.getPictorial();

        MyShareBoardlistener myShareBoardlistener = new MyShareBoardlistener(mContext);
        ButtomDialogView dialog = new ButtomDialogView.Builder(mContext)
                .setShareBoardListener(myShareBoardlistener)
                .setIscancelable(true)
                .setIsBackCancelable(true)
                .setUrl(shareurl)
                .build();
        // Cancelling the share dialog posts event 3 for the hosting screen, like the cart picker
        // does.
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    EventBus.getDefault().post(new PostMsgEvent<>(3, mListDatas.get(position).getVideo_big_promotion_recommend()));
                }
            });
        }

        myShareBoardlistener
                .setSinaText("#整形#"+sharetitle + shareurl + "分享自@丽颜整形APP")
                .setSinaThumb(new UMImage(mContext, shareImg))

                .setSmsText(sharetitle + "，" + shareurl)

                .setTencentUrl(shareurl)
                .setTencentTitle(sharetitle)
                .setTencentThumb(new UMImage(mContext, shareImg))
                .setTencentDescription(sharetitle)
                .setTencentText(sharetitle)

                .setWechatData(wechat)
                .setPictorialData(pictorial)

                .getUmShareListener()

                .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                    @Override
                    public void onShareResultClick(SHARE_MEDIA platform) {
                        // SMS success gives no toast, but the share count still increases.
                        if (!platform.equals(SHARE_MEDIA.SMS)) {
                            mFunctionManager.showShort("分享成功啦");
                        }

                        // The share count is raised locally by one and the share widgets redrawn
                        // through the payload path.
                        int share_num = mListDatas.get(position).getShare_num();
                        share_num += 1;
                        mListDatas.get(position).setShare_num(share_num);
                        setLocalRefresh(position, SHARE_NUMBER);

                        // Logged-in users also send code "9" through Utils.sumitHttpCode after
                        // each successful share.
                        if (Utils.isLogin()) {
                            Utils.sumitHttpCode(mContext, "9");
                        }
                    }

                    @Override
                    public void onShareErrorClick(SHARE_MEDIA platform, Throwable t) {
                        mFunctionManager.showShort("分享失败啦");
                    }
                });

        dialog.show();
    }


    /**
     * Lets the hosting screen open comments for a row; only called after the login check.
     */
    public interface ItemCommentClickListener {
        void onItemCommentClick(View view, int position);
    }

    public void setOnItemCommentClickListener(ItemCommentClickListener itemCommentClickListener) {
        this.itemCommentClickListener = itemCommentClickListener;
    }

    private ItemCommentClickListener itemCommentClickListener;


    /**
     * Lets the hosting screen handle red-envelope taps for a row.
     */
    public interface ItemGetRedEnvelopeClickListener {
        void onItemGetRedEnvelopeClick(View view, int position);
    }

    public void setOnItemGetRedEnvelopeClickListener(ItemGetRedEnvelopeClickListener itemGetRedEnvelopeClickListener) {
        this.itemGetRedEnvelopeClickListener = itemGetRedEnvelopeClickListener;
    }

    private ItemGetRedEnvelopeClickListener itemGetRedEnvelopeClickListener;


    /**
     * Picks the liked or not-liked icon from isAgree and shortens the count.
     */
    private void setLikeData(@NonNull ViewHolder holder, VideoListData videoListFreshData) {
        String isAgree = videoListFreshData.getIsAgree();
        if ("1".equals(isAgree)) {
            mFunctionManager.setImgSrc(holder.mAgreeImage, R.drawable.video_list_view_praise);
        } else {
            mFunctionManager.setImgSrc(holder.mAgreeImage, R.drawable.video_list_view_not_praise);
        }

        int agreeNum = videoListFreshData.getAgree_num();
        String agreeNumString;
        // Counts above 10000 show tenths of ten-thousands, for example 12345 gives 1.2345 and
        // "1.2W"; exactly 10000 shows "10000", and counts under 10 show the word "赞" instead of a
        // number.
        if (agreeNum > 10000) {
            agreeNumString = new DecimalFormat("#.0").format(agreeNum / 10000f) + "W";
        } else if (agreeNum < 10) {
            agreeNumString = "赞";
        } else {
            agreeNumString = agreeNum + "";
        }
        holder.mAgreeNum.setText(agreeNumString);
    }

    private void setCommentsData(@NonNull ViewHolder holder, VideoListData videoListFreshData) {
        String answerNum = videoListFreshData.getAnswer_num();
        // An empty or "0" comment count shows the word "评论" instead of a number.
        if (TextUtils.isEmpty(answerNum) || "0".equals(answerNum)) {
            holder.mAnswerNum.setText("评论");
        } else {
            holder.mAnswerNum.setText(answerNum);
        }
    }

    private void setShareData(ViewHolder holder, VideoListData videoListFreshData) {
        int shareNum = videoListFreshData.getShare_num();
        String shareNumString;
        // From 10000 up the share count is shortened, so 10000 gives "1.0W" and 25600 gives
        // "2.6W"; counts under 10 show the word "分享".
        if (shareNum >= 10000) {
            shareNumString = new DecimalFormat("#.0").format(shareNum / 10000f) + "W";
        } else if (shareNum < 10) {
            shareNumString = "分享";
        } else {
            shareNumString = shareNum + "";
        }
        holder.mShareNum.setText(shareNumString);
    }
}
