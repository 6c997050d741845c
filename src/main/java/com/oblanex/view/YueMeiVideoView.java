/*
 * A FrameLayout that plays a video through a local caching proxy and draws its own controls: a
 * thumbnail, a state overlay, a control panel with seekbar and times, and a thin bottom seekbar.
 * XML attributes choose the control layout and the initial settings. setVideoParameter sets the
 * path and loads the thumbnail, and videoStartPlayer checks the cache and the network before
 * videoPlayer starts playback and the progress loop. A Handler repeats PROGRESS messages every 100
 * ms to keep both seekbars in step. A connectivity receiver, registered once, resumes or blocks
 * playback when the network changes, and videoStopPlayback unregisters it.
 */
package com.oblanex.view;

import com.module.other.netWork.netWork.HostSetting;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.danikula.videocache.HttpProxyCacheServer;
import com.module.MyApplication;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.PostMsgEvent;
import com.oblanex.activity.R;
import com.oblanex.entity.VideoViewState;
import com.oblanex.util.Cfg;
import com.oblanex.util.NetworkUtil;
import com.oblanex.util.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 自定义VideoView,控制视频的播放控件
 * 
 */
public class YueMeiVideoView extends FrameLayout {

	/**
	 * 暂停按钮图标
	 */

	private int VIDEO_PAUSE ;
	/**
	 * 播放按钮图标
	 */
	private int VIDEO_PLAY ;
	/**
	 * 视频路径
	 */
	private String mVideoPath;
	private int videoPlayerTime;
	/**
	 * 视频缓存代理
	 */
	private HttpProxyCacheServer mProxy;

	/**
	 * When true, onCompletion restarts playback from the start instead of showing the TO_PLAY
	 * overlay.
	 */
	private boolean isReplay ;
	/**
	 * 视频容器;
	 */
	private FrameLayout mVideoViewContainer;
	/**
	 * 视频VIDEOVIEW
	 */
	private FixedTextureVideoView mVideoView;
	/**
	 * 视频播放前加载的缩略图
	 */
	private ImageView mVideoThumbnail;
	/**
	 * 视频状态转换控件,播放前可以设置
	 */
	private FrameLayout mVideoToPlayControl;
	/**视频控制面板**/
	private FrameLayout mControlPanel;
	/**视频下方的底部的seekbar**/
	private SeekBar mVideoBottomSeekbar;
	/**视频控制栏**/
	private LinearLayout mVideoSeekbarParent;
	/** 视频控制按钮容器 ,开始或暂停**/
	private FrameLayout mVideoControlContainer;
	/** 视频控制按钮 ,开始或暂停**/
	private ImageView mVideoControl;
	/** 时间进度条**/
	private SeekBar mVideoSeekbar;
	/** 开始时间**/
	private TextView mVideoStartTime;
	/** 结束时间**/
	private TextView mVideoEndTime;
	/**
	 * 最大化视频按钮
	 */
	private FrameLayout mVideoMaxContainer;
	/** 阻尼 */
	private int mTouchSlop;
	/**上下文*/
	private Context mContext;
	/**布局加载器**/
	private LayoutInflater mInflater;
	/** 视频播放的最大时间**/
	private int duration = 0;
	/**seebar的第二进度**/
	private int secondaryProgress;
	/**视频高**/
	private int videoHeight;
	/**视频宽**/
	private int videoWidth;
	/**暂停时的播放位置**/
	private int suspendPosition = 0;
	/**视频状态**/
	private VideoViewState mVideoViewState = VideoViewState.START_PLAY;
	/**是否隐藏控制器**/
	private boolean hideControl = false;
	/** 更新进度 **/
	private final int PROGRESS = 360;
	/** 隐藏进度 **/
	private final int CONTROL_HIDDEN = 361;
	/** 过滤器是否注册 **/
	private boolean isReceivereRegister = false;
	/**过滤器**/
	private IntentFilter mIntentFilter;
	/**网络状态的监控的开关**/
	private boolean networkChangesisNo;
	/**用户是否手动控制seekbar**/
	private boolean isUserControProgreee = false;
	/**
	 * Length threshold in milliseconds: for http paths, videos shorter than this get a disabled
	 * control seekbar in onPrepared.
	 */
	private int seekBarTime;
	/**全屏按钮点击接口**/
	private OnMaxVideoClickListener onMaxVideoClickListener;
	/**获取视频的宽高**/
	private OnSizeVideoClickListener onSizeVideoClickListener;

	/**
	 * Told the control panel's visibility whenever progressControl runs.
	 */
	private OnProgressBarStateClick onProgressBarStateClick;
	
	/**
	 * Called after every completion, whether or not the video replays.
	 */
	private OnCompletionListener onCompletionListener ;
	
	/**
	 * Receives (progress, duration) on every PROGRESS message, so roughly every 100 ms while the
	 * loop runs.
	 */
	private OnProgressClick onProgressClick ;

    /**
     * Receives the playing state after the play/pause button toggles playback.
     */
    private OnControllerClick onControllerClick;

	/**
	 * Sent under both the "id" and "tao_id" keys of the play statistics event in videoPlayer.
	 */
	private String taoId;

    public YueMeiVideoView(Context context) {
		this(context, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * 说明事项：支持自定义属性，如视频播放控制控件样式
	 */
	public YueMeiVideoView(Context context, AttributeSet attrs) {
		// Order matters: initAttr calls initView, which inflates the views, before initListening
		// attaches listeners to them.
		super(context, attrs);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
		/** 本地缓存接口**/
		this.mProxy = MyApplication .getProxy(mContext);
		/**设置个性化属性*/
		initAttr(attrs);
		/**初始化监听*/
		initListening();
	}



	/**
	 *
	 * 自定义属性设置
	 * 
	 * @param attrs
	 */
	private void initAttr(AttributeSet attrs) {

		/** video播放控制控件样式 **/

		TypedArray a = mContext.obtainStyledAttributes(attrs,	R.styleable.video_play_attribute);

		/** 视频播放控件样式 **/
		int videoControlStyle = a.getInt(0, 1);

		// Must run before the setters below, because setVideoViewState and
		// setVideoPlayerBackground use views that only exist after inflation.
		initView(videoControlStyle);

		/** 视频播放时间 **/

		int videoPlayerTime = a.getInt(1, 3000);
		// Attribute index 1, default 3000; the value is only stored in videoPlayerTime.
		setVideoPlayerTime(videoPlayerTime);

		/** 是否显示开始播放图标 **/
		boolean video_pause = a.getBoolean(2, true);
		if (video_pause) {
			// The int overload keeps the current state (START_PLAY at construction), and 0 equals
			// View.VISIBLE, so the start-play overlay is inflated.
			setVideoViewState(0);
		}

		/**视频背景色 **/
		int ideoPlayerBackground = a.getResourceId(3,R.color.black);
		setVideoPlayerBackground(ideoPlayerBackground);
		
		/**网络状态的监控的开关**/
		boolean networkChangesisNo = a.getBoolean(4, true);
		// Controls whether videoPlayer registers the connectivity receiver.
		setNetworkChanges(networkChangesisNo);
		
		/**是否循环播放**/
		boolean isReplay = a.getBoolean(5, false);
		setReplay(isReplay);
		
		/**手指无法拖动进度条的视频播放时间的长度**/
		int seekBarShowTime = a.getInt(6, 15000);
		// Default 15000 ms: an http video shorter than this can't be dragged.
		setSeekVideoTime(seekBarShowTime);
			
		// Returns the TypedArray to the system; it must not be read after this call.
		a.recycle();
	}

	/**
	 * 初始化视图
	 * **/

	@SuppressLint("ClickableViewAccessibility")
	private void initView(int videoControlStyle) {

		// Inflates the base layout directly into this FrameLayout, so the view ids are looked up
		// inside this widget.
		View view = mInflater.inflate(R.layout.yuemei_video_view, YueMeiVideoView.this);

		mVideoViewContainer = view.findViewById(R.id.yuemei_viodeo_container);

		mVideoView = view.findViewById(R.id.yuemei_viodeo_view);
		mVideoThumbnail = view.findViewById(R.id.yuemei_viodeo_view_thumbnail);
		mVideoToPlayControl = view.findViewById(R.id.yuemei_viodeo_view_to_play_control);
		mControlPanel = view.findViewById(R.id.yuemei_video_control_panel);
        mVideoBottomSeekbar = view.findViewById(R.id.yuemei_video_bottom_seekbar);



		// Style 1 uses the first control layout, which includes a fullscreen button; any other
		// value uses the second layout, which has none, so mVideoMaxContainer stays null.
		if (videoControlStyle == 1) {
			
			VIDEO_PAUSE = R.drawable.video_pause_2x;
			VIDEO_PLAY = R.drawable.video_play_2x;

			View controlView1 = View.inflate(mContext,R.layout.yuemei_video_control_view1, mControlPanel);

			mVideoControlContainer = controlView1.findViewById(R.id.yuemei_video_control_container1);
			mVideoSeekbarParent = controlView1.findViewById(R.id.seekbar_parent1);
			mVideoControl = controlView1.findViewById(R.id.yuemei_video_control1);
			mVideoSeekbar = controlView1.findViewById(R.id.yuemei_video_seekbar1);
			mVideoStartTime = controlView1.findViewById(R.id.yuemei_video_start_time1);
			mVideoEndTime = controlView1.findViewById(R.id.yuemei_video_end_time1);
			mVideoMaxContainer = controlView1.findViewById(R.id.yuemei_video_max_container1);


		} else {

			VIDEO_PAUSE = R.drawable.video_list_view_pause;
			VIDEO_PLAY = R.drawable.video_list_view_play;

			View controlView2 = View.inflate(mContext,R.layout.yuemei_video_control_view2,mControlPanel);

			mVideoControlContainer = controlView2.findViewById(R.id.yuemei_video_control_container2);
			mVideoSeekbarParent = controlView2.findViewById(R.id.seekbar_parent2);
			mVideoControl = controlView2.findViewById(R.id.yuemei_video_control2);
			mVideoSeekbar = controlView2.findViewById(R.id.yuemei_video_seekbar2);
			mVideoStartTime = controlView2.findViewById(R.id.yuemei_video_start_time2);
			mVideoEndTime = controlView2.findViewById(R.id.yuemei_video_end_time2);
		}

		// A hidden MediaController is attached so the VideoView's built-in controls never show;
		// the custom panel handles playback instead.
		MediaController localMediaController = new MediaController(mContext);
		localMediaController.setVisibility(View.GONE);

		mVideoView.setMediaController(localMediaController);
		// Keeps the screen awake while this view is displayed.
		mVideoView.setKeepScreenOn(true);
		
		// Dragging this bar seeks the video; see VideoOnSeekBarChangeListener.
		mVideoSeekbar.setOnSeekBarChangeListener(new VideoOnSeekBarChangeListener()); // 拖动事件

		// The bottom bar only shows progress; user drags are disabled.
		mVideoBottomSeekbar.setEnabled(false);// 底部进度条不可拖动

	}


	@SuppressLint("ClickableViewAccessibility")
    private void initListening() {

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {

                videoWidth = mp.getVideoWidth(); // 得到视频原始宽高
                videoHeight = mp.getVideoHeight();
                Log.e(TAG, "videoWidth" + videoWidth + "--videoHeight" + videoHeight);

                // Scales the frame to fill the surface, cropping whatever overflows, instead of
                // letterboxing.
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Runs after layout via post, so the surface and thumbnail get the view's measured
                // size.
                setVideoSize(videoWidth, videoHeight);

                // Duration in ms becomes the max of both seekbars, so progress values are
                // positions in milliseconds.
                duration = mVideoView.getDuration();
                mVideoSeekbar.setMax(duration);
                mVideoBottomSeekbar.setMax(duration);

                mVideoEndTime.setText(msConversion(duration));

					// Checks the unmapped mVideoPath. For remote videos the seekbar is locked when
					// the duration is below seekBarTime: with the default 15000, a 10000 ms video
					// is locked and a 20000 ms one can be dragged. Local files can always be
					// dragged.
					if (mVideoPath.startsWith("http")) {

                        if (duration < seekBarTime) {
                            mVideoSeekbar.setEnabled(false);
                        } else {
                            mVideoSeekbar.setEnabled(true);
                        }

                    } else {
                        mVideoSeekbar.setEnabled(true);
                    }

			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		
			@Override
			public void onCompletion(MediaPlayer mp) {
									
				// Replay posts event code 2 on the EventBus and then goes through videoStartPlayer
				// again, so the cache and network checks run once more.
				if (isReplay) {
					Log.e(TAG, "onCompletion: isReplay = true");
					EventBus.getDefault().post(new PostMsgEvent<>(2));
					videoStartPlayer(); // 视频播放结束时，重新启动视频，从头开始播放
				} else {
					// Without replay: pause, pin both bars at the end, show the TO_PLAY overlay,
					// hide the panel and stop the progress loop.
					videoPausePlayer();
					mVideoSeekbar.setProgress(duration);

					mVideoBottomSeekbar.setProgress(duration);
					setVideoViewState(VideoViewState.TO_PLAY, View.VISIBLE);
					Log.e(TAG, "2222");
					progressControl(View.GONE, View.VISIBLE);		
					videoRemoveMessage(PROGRESS);
				}
				
				if (onCompletionListener != null) {
					onCompletionListener.onCompletionListener();
				}
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
		
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				
				Log.e(TAG, "what == " + what);
				Log.e(TAG, "extra == " + extra);
				
				// OnError错误处理
				// 如果是1:MEDIA_ERROR_UNKNOWN

				if (what != 1) {
					setVideoViewState(VideoViewState.VIDEO_ERROR, View.VISIBLE);
				} else {
					setVideoViewState(VideoViewState.NETWORK_ERROR, View.VISIBLE);
				}	

				return true;
			}
		});

		// Toggles playback, then reports the new isPlaying value to onControllerClick.
		mVideoControlContainer.setOnClickListener(new OnClickListener() { // 点击播放/暂停

			@Override
			public void onClick(View arg0) {
				if (isPlaying()) {
					videoPausePlayer();
				} else {
					videoStartPlayer();// 播放
				}
				if (onControllerClick != null) {
					onControllerClick.onControllerClickk(isPlaying());
				}
			}
		});

		/**手机点击屏幕是否显示控制条**/
		
		mVideoViewContainer.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:

					// A move whose x coordinate is farther from the left edge than the touch slop
					// returns false here, leaving the touch unconsumed.
					if (Math.abs(event.getX() - 0) > mTouchSlop) {					
						return false;
					}

					break;
				case MotionEvent.ACTION_UP:
					// On release the controls toggle: the panel opens only if it is hidden and
					// playback isn't at the end; otherwise the panel hides and the bottom bar
					// shows.
					if (mControlPanel.getVisibility() == View.GONE && mVideoSeekbar.getProgress() != duration) {
						Log.e(TAG, "进度条显示");
						progressControl(View.VISIBLE, View.GONE);
					} else {
						Log.e(TAG, "进度条隐藏");
						progressControl(View.GONE, View.VISIBLE);
					}

					break;

				default:
					break;
				}

				// Consuming the gesture is what makes ACTION_UP reach this listener.
				return true;
			}
		});

		// Only control style 1 has a fullscreen button.
		if (mVideoMaxContainer != null) {
			mVideoMaxContainer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onMaxVideoClickListener != null) {
						onMaxVideoClickListener.onMaxVideoClick(v);
					}
				}
			});
		}

	}

	/**
	 * 视频是否正在播放
	 */
	public boolean isPlaying() {

		return mVideoView.isPlaying();

	}

	/**
	 * 视频播放
	 * 
	 */

	public void videoStartPlayer() {
		Log.e(TAG, "videoStartPlayer...");

		Log.e(TAG,"播放proxyUrl == " + mProxy.getProxyUrl(mVideoPath));
		Log.e(TAG, "mProxy.isCached(mVideoPath) == " + mProxy.isCached(mVideoPath));

		// A cached video plays without any network check. Otherwise an APN type of 0 shows
		// NETWORK_ERROR and type 1 plays. Any other type plays only if the "not_wifi_play"
		// preference has been set to something other than "0"; if not, the NOT_WIFI overlay asks
		// the user first.
		if (mProxy.isCached(mVideoPath)) {
			videoPlayer();
		}else {
			int apnType = Utils.getAPNType(mContext);
			if (apnType == 0) {
				setVideoViewState(VideoViewState.NETWORK_ERROR, View.VISIBLE);
			}else  if (apnType == 1) {
				videoPlayer();
			}else  {
				// 0:没选择,1:选择过3G网络流量
				if ("0".equals(Cfg.loadStr(mContext, "not_wifi_play", "0"))) {
					setVideoViewState(VideoViewState.NOT_WIFI, View.VISIBLE);
				}else {
					videoPlayer();
				}


			}
		}
		
	}

    public String getTaoId() {
        return taoId;
    }

    public void setTaoId(String taoId) {
        this.taoId = taoId;
    }

    /**
	 * 视频播放
	 */
	private void videoPlayer(){

        Log.e(TAG, "videoPlayer.....");

        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", taoId);
        maps.put("tao_id", taoId);
        // Logs a play statistics event before each start, including restarts from replay and the
        // network receiver.
        YmStatistics.getInstance().tongjiApp(new EventParamData("sku_info_video_play","0"),maps,new ActivityTypeData("2"));

        mVideoThumbnail.setVisibility(View.GONE);// 隐藏缩略图
        // Hides the overlay for the current state; the state itself is left unchanged.
        setVideoViewState(View.GONE);
        mVideoView.requestFocus();
        mVideoView.start();
        mVideoControl.setImageResource(VIDEO_PAUSE);
        // Seeds the progress loop at 0; the handler then reposts itself with the real position
        // every 100 ms.
        videoSendMessage(0);

        // Registers on the application context only once: the filter is set on first registration,
        // so later calls skip this block.
        if (mIntentFilter == null && networkChangesisNo) {
            if (!isReceivereRegister) {
                isReceivereRegister = true;
                mIntentFilter = new IntentFilter(
                        "android.net.conn.CONNECTIVITY_CHANGE");
                MyApplication.getContext().registerReceiver(netReceiver,
                        mIntentFilter);
            }
        }

    }

	/**
	 * 网络变化的监听
	 */
	private BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// 如果视频下载成功,缓存成功,则不在检测网络,如果没有下载成功,一直检测网络状态
			if (mProxy.isCached(mVideoPath)) {
				// Once the proxy has the whole file, connectivity no longer matters.
				return;
			}

			// Status 1 resumes playback. Status 0 behaves like the non-wifi branch of
			// videoStartPlayer. Status -1 shows the network error only when the play position
			// equals the buffered position, meaning playback has used all the buffered data.
			switch (NetworkUtil.getNetWorkStates(context)) {
                case 1:
                    Log.e("aaaa", "变为wifi网络下");
                    videoPlayer();
                    break;
                case 0:
                    Log.e("aaaa", "变为移动网络下");
                    // 0:没选择,1:选择过3G网络流量
                    if ("0".equals(Cfg.loadStr(mContext, "not_wifi_play", "0"))) {
                        setVideoViewState(VideoViewState.NOT_WIFI,
                                View.VISIBLE);
                    }else {
                        videoPlayer();
                    }
                    break;
                case -1:
                    Log.e("aaaa", "无网络");
                    if (getCurrentPosition() == secondaryProgress) {
                        setVideoViewState(VideoViewState.NETWORK_ERROR,
                                View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
		}
	};

	public void videoPausePlayer() {
		// The PROGRESS loop keeps running while paused; only CONTROL_HIDDEN messages are cleared.
		mVideoView.pause();
		mVideoControl.setImageResource(VIDEO_PLAY);
		videoRemoveMessage(CONTROL_HIDDEN);
		Log.e(TAG, "55555");
		// After a pause the panel is hidden and the bottom bar stays visible.
		progressControl(View.GONE, View.VISIBLE);
	}

	public  void hideVideoControl(boolean hideControl) {
		// When true, progressControl always hides the panel no matter what visibility is
		// requested.
		this.hideControl = hideControl;
	}
	/**
	 * 视频播放跳转至
	 * 
	 * @param position
	 *            这个参数是毫秒数
	 */
	public void setSeekTo(int position) {
		mVideoView.seekTo(position);
	}

	/**
	 * 视频获取当前位置
	 */
	public int getCurrentPosition() {
		return mVideoView.getCurrentPosition();

	}

	/**
	 * 视频播放的最大长度
	 * 
	 * @return 这个参数单位是毫秒数
	 */
	public int getDuration() {
		return mVideoView.getDuration();
	}

	/**
	 * 视频播放重新播放,从暂停位置
	 */
	public void videoRestart() {
		// Resumes at the position saved by videoSuspend, or 0 if videoSuspend was never called.
		videoRestart(suspendPosition);
	}

	/**
	 * 
	 * 视频暂停后，进行自定义播放跳转
	 * 
	 * @param position
	 *            这个参数是毫秒数
	 */
	public void videoRestart(int position) {
		setSeekTo(position);
		mVideoView.resume();
		// Restarts the progress loop that videoSuspend removed.
		videoSendMessage(getCurrentPosition());
	}

	/**
	 * 视频暂停播放
	 */
	public void videoSuspend() {
		// The position must be saved before suspend releases the player.
		suspendPosition = getCurrentPosition();
		videoRemoveMessage(PROGRESS);
		mVideoView.suspend();
	}

	/**
	 * 视频停止播放
	 */
	public void videoStopPlayback() {
		mVideoView.stopPlayback();
		videoRemoveMessage(PROGRESS);
		// Unregisters only if videoPlayer registered the receiver, and clears the flag so the
		// receiver can't be unregistered twice.
		if (mIntentFilter != null && netReceiver !=null && networkChangesisNo) {
			if (isReceivereRegister) {
				MyApplication.getContext().unregisterReceiver(netReceiver);
				isReceivereRegister = false;
			}
		}
	}

	/*******************************************视频控制器部分*******************************************/

	/**
	 * 
	 * 通知进度条变化
	 * 
	 * @param position
	 */
	private void videoSendMessage(int position) {

		Message msg = mHandler.obtainMessage();
		msg.what = PROGRESS;
		// The position travels boxed in msg.obj, and the handler unboxes it with an int cast.
		msg.obj = position;
		mHandler.sendMessage(msg);
	}

	private void videoSendMessage(int what, int delayMillis) {

		mHandler.sendEmptyMessageDelayed(what, delayMillis);
	}

	/**
	 * a is the control panel's visibility and b the bottom seekbar's. With hideControl set, the
	 * panel is always GONE, the bottom bar VISIBLE, and GONE is reported.
	 */
	private void progressControl(int a, int b) {

		if (hideControl) {
			mControlPanel.setVisibility(View.GONE);
			mVideoBottomSeekbar.setVisibility(View.VISIBLE);
			if (onProgressBarStateClick != null) {
				onProgressBarStateClick.onProgressBarStateClick(View.GONE);
			}

		} else {
			mControlPanel.setVisibility(a);
			mVideoBottomSeekbar.setVisibility(b);
			if (onProgressBarStateClick != null) {
				onProgressBarStateClick.onProgressBarStateClick(a);
			}
		}
	}

	/**
	 * 清除消息
	 * @param what
	 */

	private void videoRemoveMessage(int what) {
		// Removes every pending message with this code, which stops the PROGRESS loop or cancels a
		// pending hide.
		mHandler.removeMessages(what);
	}

	/************************************UI默认方法设置*********************************************************/
	
	private final String TAG = "YueMeiVideoView";

    /**视频的加载的状态**/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case PROGRESS:

                    int process = (int) msg.obj;

                    mVideoSeekbar.setProgress(process);
                    mVideoBottomSeekbar.setProgress(process);

                    // Converts the buffer percentage to milliseconds: with a max of 60000 and 25%
                    // buffered, the secondary progress is 15000.
                    secondaryProgress = mVideoSeekbar.getMax() *  mVideoView.getBufferPercentage() / 100;

                    mVideoSeekbar.setSecondaryProgress(secondaryProgress);
                    mVideoBottomSeekbar.setSecondaryProgress(secondaryProgress);
                    // Reposts every 100 ms with the live position unless a drag is in progress.
                    // The loop ends only when a removeMessages(PROGRESS) call clears it.
                    if (process <= duration) {
                        if (!isUserControProgreee) {
                            Message msg1 = mHandler.obtainMessage();
                            msg1.obj = getCurrentPosition();
                            msg1.what = PROGRESS;
                            sendMessageDelayed(msg1, 100);
                        }

                    }

                    if (onProgressClick != null){
                        onProgressClick.onProgressClickk(process,duration);
                    }
                    break;

                case CONTROL_HIDDEN:
                    Log.e(TAG, "11111");
                    // Hides the panel, shows the bottom bar and drops any duplicate hide messages.
                    progressControl(View.GONE, View.VISIBLE);
                    videoRemoveMessage(CONTROL_HIDDEN);
                    break;

                default:
                    break;
            }
        }
    };

	/**
	 * 视频的加载状态
	 * 
	 * @param url	缩略图
	 * @param placeholder	视频播放地址
	 */
	public void setVideoParameter(String url, String placeholder) {

		 mVideoPath = placeholder;

		// The player gets a proxy URL for the mapped path, while the cache checks elsewhere use
		// the unmapped mVideoPath.
		String proxyUrl = mProxy.getProxyUrl(HostSetting.map(mVideoPath));

		if (!TextUtils.isEmpty(url)){
            Glide.with(mContext).load(url).centerCrop().into(new SimpleTarget<GlideDrawable>() {//加载和显示回调方法
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    int intrinsicWidth = resource.getIntrinsicWidth();//获得图片原宽
                    int intrinsicHeight = resource.getIntrinsicHeight();//获得图片原高
                    videoWidth =intrinsicWidth;
                    // Keeps the thumbnail's aspect ratio at its own width: a 640x360 image gives
                    // 640 by 360.
                    videoHeight =videoWidth * intrinsicHeight / intrinsicWidth;
                    mVideoThumbnail.setImageDrawable(resource);
                }
            });
        }
		// Only sets the source; playback waits for videoStartPlayer.
		mVideoView.setVideoPath(proxyUrl);

	}

	/**
	 * 视频的加载状态
	 * 
	 * @param thumbnailUrl	缩略图  　videoPath视频播放地址
	 */
	public void setVideoParameter(String thumbnailUrl,final String videoPath, final int windowsWight) {

		mVideoPath = videoPath;
		
		Log.e(TAG, "thumvnail === " + thumbnailUrl);	
		Log.e(TAG, "videoPath === " + videoPath);

		Glide.with(mContext).load(thumbnailUrl).into(new SimpleTarget<GlideDrawable>() {//加载和显示回调方法
			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
				int intrinsicWidth = resource.getIntrinsicWidth();//获得图片原宽
				int intrinsicHeight = resource.getIntrinsicHeight();//获得图片原高

				videoWidth =windowsWight;
				// Scales the thumbnail's aspect ratio to the given width: a 1080 width and a
				// 640x360 image give 1080 * 360 / 640 = 607 (integer division).
				videoHeight =videoWidth * intrinsicHeight / intrinsicWidth;

				Log.e(TAG, "videoWidth === " + videoWidth);
				Log.e(TAG, "videoHeight === " + videoHeight);
				mVideoThumbnail.setImageDrawable(resource);


				if (onSizeVideoClickListener != null) {

					// Reports the computed size so the caller can size the view before playback.
					onSizeVideoClickListener.onLoadedVideoClick(videoWidth,videoHeight);
				}

			}

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

                if (onSizeVideoClickListener != null) {
                    // A failed thumbnail load reports 0 by 0, so callers must handle a zero size.
                    onSizeVideoClickListener.onLoadedVideoClick(0,0);
                }
            }
        });

        String  proxyUrl = mProxy.getProxyUrl(HostSetting.map(mVideoPath));

		Log.e(TAG,	"proxyUrl == " + proxyUrl);

        mVideoView.setVideoPath(proxyUrl);

	}

	/**
	 * 将视频和缩略图的尺寸设置为视频控件当前的宽高
	 */
	private void setVideoSize(final int videoWidth, final int videoHeight) {
		// Posted so the code runs after layout, when getWidth and getHeight return measured sizes.
		// The surface and thumbnail take the view's own size rather than the arguments.
		mVideoView.post(new Runnable() {
			public void run() {

				// 先得到原始容器的宽高
				int surfaceWight = mVideoView.getWidth();
				int surfaceHeigh = mVideoView.getHeight();
				
				// 视频铺满容器
				mVideoView.setFixedSize(surfaceWight, surfaceHeigh);				
				// 重绘
				mVideoView.invalidate();

				ViewGroup.LayoutParams params = mVideoThumbnail.getLayoutParams();
				params.width = surfaceWight;
				params.height = surfaceHeigh;
				mVideoThumbnail.setLayoutParams(params);
				

			}
		});
	}
	
	/**
	 * 设置网络连接错误或视频出错
	 */
	private void setVideoViewState(int visibility) {
		// Keeps the current state and changes only whether its overlay shows.
		setVideoViewState(mVideoViewState, visibility);
	}

	/**
	 * 
	 * 设置网络连接错误或视频出错
	 * 
	 * @param viewState
	 *            错误状态
	 * @param visibility
	 *            :是否显示
	 */
	public void setVideoViewState(VideoViewState viewState, int visibility) {
		// Old overlay children are removed only when the state changes; the inflations below add
		// to whatever is already in the container.
		if (mVideoViewState != viewState) {
			mVideoToPlayControl.removeAllViews();
			mVideoViewState = viewState;
		}

		mVideoToPlayControl.setVisibility(visibility);

		// Nothing is inflated when hiding. Each visible state inflates its own layout and wires
		// its buttons back to videoStartPlayer, so retrying repeats the cache and network checks.
		if (mVideoToPlayControl.getVisibility() == View.VISIBLE) {

			switch (viewState) {
			case START_PLAY:
				View startPlay = mInflater.inflate(R.layout.video_start_play,
						mVideoToPlayControl);
				ImageView videoStartPlay = (ImageView) startPlay
						.findViewById(R.id.yuemei_viodeo_start_play);
				videoStartPlay.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						videoStartPlayer();
					}
				});

				break;
			case TO_PLAY:

				View toPlay = mInflater.inflate(R.layout.video_to_play,
						mVideoToPlayControl);
				ImageView videoToPlay = (ImageView) toPlay
						.findViewById(R.id.yuemei_viodeo_to_play);
				videoToPlay.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						videoStartPlayer();// 继续播放
					}
				});

				break;
			case IN_LOAD:

				View inLoad = mInflater.inflate(R.layout.video_in_load,
						mVideoToPlayControl);
				ImageView videoInLoad = (ImageView) inLoad
						.findViewById(R.id.yuemei_viodeo_in_load);
				TextView videoNetSpeed = (TextView) inLoad
						.findViewById(R.id.yuemei_viodeo_network_speed);
				// The loading overlay shows a fade animation and a speed computed once at
				// inflation; it isn't refreshed afterwards.
				videoInLoad.startAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.fade_ins));
				videoNetSpeed.setText(showNetSpeed()); // 网速

				break;
			case NETWORK_ERROR:

				View netWorkError = mInflater.inflate(
						R.layout.video_network_error, mVideoToPlayControl);
				ImageView videoReplay = (ImageView) netWorkError
						.findViewById(R.id.network_error_retry);
				videoReplay.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						videoStartPlayer();// 继续播放
					}

				});

				break;
			case VIDEO_ERROR:

				View videoError = mInflater.inflate(R.layout.video_video_error,
						mVideoToPlayControl);

				break;
			case NOT_WIFI:

				View videoNotWifi = mInflater.inflate(R.layout.video_not_wifi,
						mVideoToPlayControl);
				TextView conti = (TextView) videoNotWifi
						.findViewById(R.id.video_not_wifi_continue);
				conti.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 网络变成了wifi
						if (Utils.getAPNType(mContext) == 1) {
							videoStartPlayer();// 继续播放
						} else {
							showDialogExitEdit();
						}

					}
				});

				break;
			default:
				break;
			}
		}

	}

	private void showDialogExitEdit() {

		EditExitDialog editDialog = new EditExitDialog(
                mContext,
				R.style.mystyle, R.layout.dialog_phone_zhuan);

		// Only the buttons can close the dialog; taps outside it do nothing.
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

		TextView title = (TextView) editDialog
				.findViewById(R.id.dialog_exit_title_tv);

		title.setText("非wifi提示");
		TextView content = (TextView) editDialog
				.findViewById(R.id.dialog_exit_content_tv);

		content.setText("您当前处于非wifi下，确定继续浏览该视频？");
		content.setHeight(50);

		Button confirm = (Button) editDialog
				.findViewById(R.id.confirm_btn1_edit);
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Saving "1" makes later videoStartPlayer calls and the network receiver play on
				// non-wifi without asking.
				Cfg.saveStr(mContext,  "not_wifi_play", "1");
				videoStartPlayer();// 继续播放
				editDialog.dismiss();
			}
		});

		Button cancel = editDialog.findViewById(R.id.cancel_btn1_edit);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editDialog.dismiss();
			}
		});
	}
	
	/**
	 * Byte count in KB and time of the previous showNetSpeed call, used as the baseline for the
	 * next one.
	 */
	private long lastTotalRxBytes = 0; // KB
	private long lastTimeStamp = 0;

	public String showNetSpeed() {

        long totalRxBytes;

		// If per-app stats are unsupported the count is 0; otherwise the device-wide received
		// total is used, converted to KB.
		if (TrafficStats.getUidRxBytes(mContext.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {

            totalRxBytes = 0;

		} else {

            totalRxBytes = TrafficStats.getTotalRxBytes() / 1024;// 转为KB
        }

        long nowTimeStamp = System.currentTimeMillis();

        // KB received since the last call, scaled to per second: 512 KB over 2000 ms gives 512 *
        // 1000 / 2000 = 256 kb/s.
        long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));// 毫秒转换
        
        lastTimeStamp = nowTimeStamp;
        
        lastTotalRxBytes = totalRxBytes;
        
        return String.valueOf(speed) + " kb/s";
	}

	/**
	 * 视频的加载的过程展示时间,now minute
	 * @param _progress
	 * @return
	 */
	private String msConversion(int _progress) {

		// Formats milliseconds as mm:ss: 75000 gives 75 s, 1 minute and 15 seconds, so "01:15";
		// 5000 gives "00:05". Minutes aren't capped, so 6000000 gives "100:00".
		int second = _progress / 1000;// 秒
		int minute = second / 60;// 分
		int now_second = second % 60;// 当前
		String now_minute;
		if (minute == 0) { // 小于1分钟

			if (second < 10) {
				return "00:0" + second;
			} else {
				return "00:" + second + "";
			}

		} else {
			if (minute < 10) {
				now_minute = "0" + minute;
			} else {
				now_minute = minute + "";
			}

			if (now_second < 10) {
				return now_minute + ":0" + now_second;
			} else {
				return now_minute + ":" + now_second + "";
			}

		}
	}


	public void setVideoPlayerTime(int videoPlayerTime) {
		this.videoPlayerTime = videoPlayerTime;
	}

	/**
	 * 视频播放背景色设置
	 * 
	 * @param videoPlayerBackground           背景色资源
	 */
	public void setVideoPlayerBackground(int videoPlayerBackground) {
		// Applies a color or drawable resource id to the container behind the video.
		mVideoViewContainer.setBackgroundResource(videoPlayerBackground);
	}

	/**
	 * 
	 * 网络状态变化的监控开关
	 * 
	 * @param networkChangesisNo
	 *            :是否监控
	 */
	public void setNetworkChanges(boolean networkChangesisNo) {
		// Read only when videoPlayer first runs, so it must be set before playback starts.
		this.networkChangesisNo =networkChangesisNo;
		
	}

	/**
	 * 视频播放结束后是否停留,还是循环播放
     *
	 * @param isReplay
	 *            true 是循环播放
	 **/
	public void setReplay(boolean isReplay) {
		this.isReplay = isReplay;		
	}

	/**可以拖动的进度的视频长度**/
	public void setSeekVideoTime(int seekBarTime) {
		// Read in onPrepared, so it must be set before the video is prepared.
		this.seekBarTime = seekBarTime;		
	}



	/**
	 * 
	 * 接口回调
	 * 
	 */
	
	/**视频播放进度条更改接口**/
	public interface OnProgressBarStateClick {
		/**
		 * Receives View.VISIBLE or View.GONE for the control panel.
		 */
		public  void onProgressBarStateClick(int state);
	}
	
	/**
	 * 视频预览显示方式接口
	 * 
	 *
	 */
	public interface OnMaxVideoClickListener {
		public abstract void onMaxVideoClick(View v);
	}
	

	public void setOnMaxVideoClickListener(OnMaxVideoClickListener onMaxVideoClickListener) {
		this.onMaxVideoClickListener = onMaxVideoClickListener;
	}
	
	/**
	 * 视频预览显示方式接口
	 * 
	 *
	 */
	public interface OnSizeVideoClickListener {
		/**
		 * Receives the scaled thumbnail size, or 0 and 0 if loading failed.
		 */
		public abstract void onLoadedVideoClick(int videoWidth,
				int videoHeight);
	}
	

	public void setOnSizeVideoClickListener(OnSizeVideoClickListener onSizeVideoClickListener) {
		this.onSizeVideoClickListener = onSizeVideoClickListener;
	}
	

	
	//设置ProgressBar变化监听
	public void setOnProgressBarStateClick(OnProgressBarStateClick onProgressBarStateClick) {
		this.onProgressBarStateClick = onProgressBarStateClick;
	}


	//设置进度监听
	public void setOnProgressClick(OnProgressClick onProgressClick) {
		this.onProgressClick = onProgressClick;
	}
	public interface OnProgressClick {
		public  void onProgressClickk(int progress,
				int duration);
	}

    //设置暂停播放监听
    public void setOnControllerClick(OnControllerClick onControllerClick) {
        this.onControllerClick = onControllerClick;
    }
    public interface OnControllerClick {
        public  void onControllerClickk(boolean isPlaying);
    }

	public interface OnCompletionListener {
		public  void onCompletionListener();
	}
	
	public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}
	
	/**
	 * 
	 * 
	 * 视频控制器拖动方法
	 */
	class VideoOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// A drag seeks at once, clears pending PROGRESS updates and posts one with the dragged
			// value, which restarts the 100 ms loop from there. The flag is reset to false first,
			// so that restarted loop keeps reposting.
			isUserControProgreee = fromUser;

			if (fromUser) {
				setSeekTo(progress);

				isUserControProgreee = false;
				
				videoRemoveMessage(PROGRESS);

				// 设置秒
				Message msg = mHandler.obtainMessage();
				msg.obj = progress;
				msg.what = PROGRESS;
				mHandler.sendMessage(msg);
			}

			// Runs for handler updates too, so the start time follows both playback and drags.
			mVideoStartTime.setText(msConversion(progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

}
