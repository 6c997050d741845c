/*
 * Shows the doctor's details and a countdown while waiting for the call to connect, and lets the
 * user switch camera facing, hide the camera, mute, open a complaint screen or hang up. initView
 * reads the CreateFaceVideoBean from the intent and must run before initData, which reads the wait
 * time from that same bean. The bean is used again later for the complaint's channel id. When the
 * countdown runs out the screen closes, and onDestroy cancels the timer so it cannot fire after
 * the activity is gone. onClick flips boolean flags and updates the matching views.
 */
package com.module.commonview.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.base.view.YMBaseActivity;
import com.module.community.model.bean.CreateFaceVideoBean;
import com.oblanex.activity.R;
import com.oblanex.view.MyToast;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * 视频面诊：先显示医生信息并倒计时等医生接通，可切换前后摄像头、关摄像头、静音、投诉和挂断。
 * 参数 need_value 为创建视频面诊的返回（CreateFaceVideoBean）。倒计时结束医生还没接通就退出。
 */
public class VideoChatActivity extends YMBaseActivity {

    SophonSurfaceView mLocalView;           // 自己的画面
    ImageView changeCamera;
    ImageView complainIcon;
    ImageView videoChatBackground;
    Chronometer time;                       // 通话时长，接通后计时
    ImageView finishChat;
    LinearLayout finishChatClick;
    ImageView finishCameraImg;
    TextView finishCameraTxt;
    LinearLayout finishCameraClick;
    ImageView finishVoiceImg;
    TextView finishVoiceTxt;
    LinearLayout finishVoiceClick;
    LinearLayout mVideoLayout;              // 医生的画面
    FrameLayout mSurfaceContainer;
    ImageView mUserIcon;
    SophonSurfaceView mSurfaceUser;
    LinearLayout mConningLayout;            // 等待接通
    TextView mCountDownTxt;
    ImageView doctorIcon;
    ImageView doctorKindIcon;
    TextView doctorName;
    TextView doctorKind;
    TextView hosName;
    TextView timeConnect;

    private CreateFaceVideoBean mVideoBean;
    private CountDownTimer mCountDownTimer;
    /**
     * Starts true; each camera switch flips it, and the local preview is mirrored while it is
     * true.
     */
    private boolean isFrontCamera = true;
    /**
     * Camera and mute state, flipped on each tap and mirrored into the button image, label and
     * preview.
     */
    private boolean isCameraClosed = false;
    private boolean isVoiceClosed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_chat;
    }

    @Override
    protected void initView() {
        // The caller must put a CreateFaceVideoBean under "need_value"; every later use of
        // mVideoBean dereferences it without a null check.
        mVideoBean = (CreateFaceVideoBean) getIntent().getSerializableExtra("need_value");

        // 等待时背景和医生画面处都先放医生头像
        Glide.with(mContext).load(mVideoBean.getDoctor_img()).into(doctorIcon);
        Glide.with(mContext).load(mVideoBean.getDoctor_img()).into(mUserIcon);
        Glide.with(mContext).load(mVideoBean.getDoctor_img()).into(videoChatBackground);
        doctorName.setText(mVideoBean.getDoctor_name());
        doctorKind.setText(mVideoBean.getDoctor_title());
        hosName.setText(mVideoBean.getHospital_name());

        // The waiting panel stays up and the doctor's video area stays hidden.
        mConningLayout.setVisibility(View.VISIBLE);
        mVideoLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // A wait_time of zero or less falls back to 60 seconds; for example, wait_time 30 gives a
        // 30,000 ms timer that ticks each second.
        int waitTime = mVideoBean.getWait_time() > 0 ? mVideoBean.getWait_time() : 60;
        // The 1000L literal makes the product a long before it reaches the timer.
        mCountDownTimer = new CountDownTimer(waitTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29,400 ms left shows "29s".
                mCountDownTxt.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The toast is shown before finish, so the user sees why the screen closed.
                MyToast.makeTextToast2(mContext, "医生暂时无法接通，请稍后再试", MyToast.SHOW_TIME).show();
                finish();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_camera:            // 前后摄像头，前置画面是镜像的
                isFrontCamera = !isFrontCamera;
                // A scaleX of -1 flips the preview horizontally, giving the mirrored selfie view
                // for the front camera.
                mLocalView.setScaleX(isFrontCamera ? -1 : 1);
                break;
            case R.id.complain_icon:            // 投诉
                Intent intent = new Intent(mContext, VideoChatComplainActivity.class);
                // The complaint screen needs the room id to load the doctor and reasons for this
                // call.
                intent.putExtra("channel_id", mVideoBean.getChannel_id());
                startActivity(intent);
                break;
            case R.id.finish_chat_click:        // 挂断
                finish();
                break;
            case R.id.finish_camera_click:      // 关闭/打开摄像头
                isCameraClosed = !isCameraClosed;
                finishCameraImg.setSelected(isCameraClosed);
                finishCameraTxt.setText(isCameraClosed ? "打开摄像头" : "关闭摄像头");
                // INVISIBLE keeps the preview's layout space, so the surrounding views don't
                // shift.
                mLocalView.setVisibility(isCameraClosed ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.finish_voice_click:       // 静音
                isVoiceClosed = !isVoiceClosed;
                finishVoiceImg.setSelected(isVoiceClosed);
                // The label names the action the next tap will take, not the current state.
                finishVoiceTxt.setText(isVoiceClosed ? "取消静音" : "静音");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise set text and
        // call finish on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        time.stop();
        super.onDestroy();
    }
}
