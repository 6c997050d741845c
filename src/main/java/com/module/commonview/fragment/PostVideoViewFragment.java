/*
 * Shows one post attachment as either a video that starts by itself or an image sized to the
 * window width, chosen from the PostOtherpic passed through newInstance. onCreate unpacks the
 * arguments and works out a height cap of two thirds of the window height, and initView then takes
 * the video or the image path according to videoOrImage. Both paths scale the view height so the
 * media fills the window width at its own aspect ratio, then report that size to the registered
 * OnSizeVideoClickListener. Video playback follows visibility: setUserVisibleHint drives onResume
 * and onPause, which restart or suspend the player, and onActivityResult can store a position to
 * resume from.
 */
package com.module.commonview.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.module.bean.PostOtherpic;
import com.oblanex.activity.R;
import com.oblanex.view.YueMeiVideoView;

public class PostVideoViewFragment extends YMBaseFragment {

    /**
     * ButterKnife fills these views when the view is bound and leaves them null before that, which
     * is why the lifecycle methods below check mVideoView for null before using it.
     */
    @BindView(R.id.fragment_diary_posts_video)
    public FrameLayout mVideoImage;

    @BindView(R.id.diary_details_image_player)
    public ImageView mImageView;

    @BindView(R.id.diary_post_details_viodeo_player)
    public YueMeiVideoView mVideoView;

    private String mVideoUrl;
    private String mImageUrl;
    /**
     * Pixel size of the media as parsed from the post data; zero in either value means the size is
     * unknown, and it is then taken from the loaded media.
     */
    private int mWidth, mHeight;
    private String TAG = "PostVideoViewFragment";
    /**
     * Height cap for the video view only, set in onCreate; image heights are never clamped.
     */
    private int maxHeight;
    /**
     * Request code checked in onActivityResult; only a result for this code can set
     * currentPosition.
     */
    private final int VIDEO_CONTROL = 123;
    /**
     * Position handed back through onActivityResult; onResume uses it once, then resets it to 0 so
     * later resumes call the no-argument videoRestart.
     */
    private int currentPosition;
    private String mDiaryId;

    /**
     * Stores the item under "data" and the diary id under "diaryId"; onCreate reads the same two
     * keys back, so the names must match on both sides.
     */
    public static PostVideoViewFragment newInstance(PostOtherpic postOtherpic, String diaryId) {
        PostVideoViewFragment postsVideoViewFragment = new PostVideoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", postOtherpic);
        bundle.putString("diaryId", diaryId);
        postsVideoViewFragment.setArguments(bundle);
        return postsVideoViewFragment;
    }

    /**
     * The default is overwritten in onCreate by the item's is_video value; videoOrImage treats
     * only the exact string "1" as video, so null or any other value shows the image.
     */
    private String mIsVideo = "1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PostOtherpic postOtherpic = getArguments().getParcelable("data");
        mVideoUrl = postOtherpic.getVideo_url();
        mImageUrl = postOtherpic.getImg();
        mIsVideo = postOtherpic.getIs_video();
        // Width and height arrive as strings, so they must hold plain decimal integers for
        // parseInt.
        mWidth = Integer.parseInt(postOtherpic.getWidth());
        mHeight = Integer.parseInt(postOtherpic.getHeight());
        mDiaryId = getArguments().getString("diaryId");
        // Integer division runs first: for a window height of 1920, 1920 / 3 = 640, and 640 * 2
        // gives a cap of 1280.
        maxHeight = windowsHeight / 3 * 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_posts_video;
    }

    @Override
    protected void initView(View view) {
        // The choice depends only on mIsVideo from onCreate, so each view creation takes the same
        // branch.
        if (videoOrImage()) {
            setVideoData();
        } else {
            setImageData();
        }
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps a hint that arrives before the fragment is resumed away from
        // the player; the regular onResume call covers that case later.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays only when the fragment is marked visible, the player is bound and the item is a
        // video; image items never touch mVideoView here.
        if (getUserVisibleHint() && null != mVideoView && videoOrImage()) {
            // A position saved by onActivityResult is used once and then cleared.
            if (currentPosition != 0) {
                mVideoView.videoRestart(currentPosition);
                currentPosition = 0;
            } else {
                mVideoView.videoRestart();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is no visibility check here, so any pause, including the one from a hidden hint,
        // suspends a video item.
        if (null != mVideoView && videoOrImage()) {
            mVideoView.videoSuspend();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops playback before the base class tears the view down; unlike onPause, this runs for
        // image items too.
        if(null != mVideoView) {
            mVideoView.videoStopPlayback();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for VIDEO_CONTROL with result code 100 carries a position; the value is
        // read back in onResume.
        if (requestCode == VIDEO_CONTROL && resultCode == 100) {
            currentPosition = data.getIntExtra("current_position", 0);
        }
    }

    /**
     * Message code for the delayed start posted at the end of setVideoData.
     */
    private final int PLAY_VIDEO = 10;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAY_VIDEO) {
                // The message arrives three seconds after setup, so this rechecks that the player
                // is still shown and the fragment still visible; otherwise the start is dropped.
                if(mVideoView != null && mVideoView.getVisibility() == View.VISIBLE && getUserVisibleHint()) {
                    mVideoView.videoStartPlayer();
                }
            }
        }
    };

    /**
     * With an empty video URL the player is hidden and nothing else is set up, including the
     * delayed start.
     */
    private void setVideoData(){
        if (!TextUtils.isEmpty(mVideoUrl)) {
            mVideoView.setVisibility(View.VISIBLE);

            // Known size: the height is scaled to fill the window width, multiplying before
            // dividing to keep precision. Example: a 720x1280 video on a 1080-wide window gives
            // 1280 * 1080 / 720 = 1920, which the layout clamps to maxHeight.
            if (mWidth != 0 && mHeight != 0) {
                int width = windowsWight;
                int height = mHeight * windowsWight / mWidth;
                ViewGroup.LayoutParams vp = mVideoView.getLayoutParams();
                vp.height = height > maxHeight ? maxHeight : height;
                mVideoView.setLayoutParams(vp);
                if (onSizeVideoClickListener != null) {
                    // The listener receives the computed height, not the clamped layout height.
                    onSizeVideoClickListener.onLoadedVideoClick(width, height);
                }
            }

            mVideoView.setVideoParameter(mImageUrl, mVideoUrl, windowsWight);

            mVideoView.setOnMaxVideoClickListener(new YueMeiVideoView.OnMaxVideoClickListener() {
                @Override
                public void onMaxVideoClick(View v) {

                }
            });

            // Fallback for an unknown size: when the post lacked a width or height, the size the
            // player reports sets the layout by the same fill-width and maxHeight rule. When the
            // size was already known, this callback changes nothing.
            mVideoView.setOnSizeVideoClickListener(new YueMeiVideoView.OnSizeVideoClickListener() {
                @Override
                public void onLoadedVideoClick(int width, int height) {
                    if ((mWidth == 0 || mHeight == 0) && width != 0 && height != 0) {
                        int vWidth = windowsWight;
                        int vHeight = vWidth * height / width;
                        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                        layoutParams.height = vHeight > maxHeight ? maxHeight : vHeight;
                        mVideoView.setLayoutParams(layoutParams);
                        if (onSizeVideoClickListener != null) {
                            onSizeVideoClickListener.onLoadedVideoClick(vWidth, vHeight);
                        }
                    }
                }
            });

            // Forwards the player's progress bar state, unchanged, to the fragment's own listener
            // when one is registered.
            mVideoView.setOnProgressBarStateClick(new YueMeiVideoView.OnProgressBarStateClick() {
                @Override
                public void onProgressBarStateClick(int state) {
                    if(onProgressBarStateClickListener != null) {
                        onProgressBarStateClickListener.onProgressBarStateClick(state);
                    }
                }
            });

            // Playback starts after 3000 ms through mHandler, not at once.
            mHandler.sendEmptyMessageDelayed(PLAY_VIDEO,3000);
        } else {
            mVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * Images are not capped by maxHeight. A known size sets the view height at once from the post
     * data, while an unknown size waits for Glide to decode the image.
     */
    private void setImageData(){
        if (!TextUtils.isEmpty(mImageUrl)) {
            mImageView.setVisibility(View.VISIBLE);
            if (mWidth != 0 && mHeight != 0) {
                Glide.with(mContext).load(mImageUrl).into(mImageView);
                int width = windowsWight;
                // Example: an 800x600 image on a 1080-wide window gives 600 * 1080 / 800 = 810.
                int height = mHeight * windowsWight / mWidth;
                ViewGroup.LayoutParams vp = mImageView.getLayoutParams();
                vp.height = height;
                mImageView.setLayoutParams(vp);
                if (onSizeVideoClickListener != null) {
                    onSizeVideoClickListener.onLoadedVideoClick(width, height);
                }
            } else {
                // Loads into a SimpleTarget so the intrinsic size is known before the drawable is
                // shown; because the target is not the ImageView, the drawable is set by hand as
                // the last step.
                Glide.with(mContext).load(mImageUrl).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        int vWidth = windowsWight;
                        // Example: a 400x300 drawable on a 1080-wide window gives 1080 * 300 / 400
                        // = 810.
                        int vHeight = vWidth * height / width;
                        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                        layoutParams.height = vHeight;
                        mImageView.setLayoutParams(layoutParams);
                        if (onSizeVideoClickListener != null) {
                            onSizeVideoClickListener.onLoadedVideoClick(vWidth, vHeight);
                        }
                        mImageView.setImageDrawable(resource);
                    }
                });
            }
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    public boolean videoOrImage() {
        return "1".equals(mIsVideo);
    }

    /**
     * Receives the width and height the media will fill: the window width and the scaled height,
     * sent either during setup when the size is known or after the media loads.
     */
    public interface OnSizeVideoClickListener {
        void onLoadedVideoClick(int width, int height);
    }

    private OnSizeVideoClickListener onSizeVideoClickListener;

    /**
     * Register before the view is created, because setVideoData and setImageData can call the
     * listener directly from initView.
     */
    public void setOnSizeVideoClickListener(OnSizeVideoClickListener onSizeVideoClickListener){
        this.onSizeVideoClickListener = onSizeVideoClickListener;
    }

    public interface OnProgressBarStateClickListener {
        void onProgressBarStateClick(int state);
    }

    private OnProgressBarStateClickListener onProgressBarStateClickListener;

    /**
     * Called only for video items, since only setVideoData wires the player's progress bar
     * callback.
     */
    public void setOnProgressBarStateClickListener(OnProgressBarStateClickListener onProgressBarStateClickListener){
        this.onProgressBarStateClickListener = onProgressBarStateClickListener;
    }
}
