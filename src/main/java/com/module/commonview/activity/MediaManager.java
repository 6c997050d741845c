/*
 * Plays one audio clip at a time through a single static MediaPlayer shared by all callers.
 * playSound releases any current player before creating a new one, and stop releases the player
 * and clears the field.
 */
package com.module.commonview.activity;

import com.module.other.netWork.netWork.HostSetting;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 聊天语音的播放：同一时间只放一条，放新的先停旧的
 */
public class MediaManager {
    private static final String TAG = "MediaManager";
    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        stop();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        try {
            mMediaPlayer.setDataSource(HostSetting.map(filePath));
            // prepare is synchronous, so playSound blocks until the source is ready. Any failure
            // is logged with the path, and the half-built player is released through stop.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "playSound " + filePath + ": " + e);
            stop();
        }
    }

    public static void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
