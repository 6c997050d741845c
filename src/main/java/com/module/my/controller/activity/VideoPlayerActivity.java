/*
 * Plays one video full screen in a black frame with the platform media controls, starting at a
 * given millisecond offset, and hands the reached position back to the caller when the user goes
 * back.
 */
package com.module.my.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.module.other.netWork.netWork.HostSetting;

/**
 * 全屏播放视频：参数 selectNum 为视频地址（is_network_video 为网络视频）或本地路径，progress 为开始位置；
 * 返回时以结果码 100 带回播放位置 current_position
 */
public class VideoPlayerActivity extends Activity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(this);
        // Full width with wrapped height, centered vertically in the black frame.
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        Intent intent = getIntent();
        String path = intent.getStringExtra("selectNum");
        if (intent.getBooleanExtra("is_network_video", false)) {
            // Network paths go through HostSetting.map before playback; local paths are used as
            // given.
            path = HostSetting.map(path);
        }
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoPath(path);
        // Seeking before start makes playback begin at the passed offset; with no progress extra
        // it starts at 0.
        mVideoView.seekTo(intent.getIntExtra("progress", 0));
        mVideoView.start();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // setResult has to come before super.onBackPressed, which finishes the activity; the
        // caller reads current_position under result code 100.
        data.putExtra("current_position", mVideoView.getCurrentPosition());
        setResult(100, data);
        super.onBackPressed();
    }
}
