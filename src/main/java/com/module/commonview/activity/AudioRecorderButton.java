/*
 * Records voice while the button is held: touch down starts MediaRecorder writing a new AMR file
 * under the voice cache folder. Lifting or cancelling the touch stops it and passes the whole
 * seconds held and the file path to the listener. Any start or stop failure turns the path into an
 * empty string, yet the listener is still called.
 */
package com.module.commonview.activity;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * 按住说话：按下开始录音，松开结束，录好的文件和秒数交给 AudioFinishRecorderListener；
 * 录音出错时文件路径为空
 */
public class AudioRecorderButton extends Button {
    private static final String TAG = "AudioRecorderButton";
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private File mDir;
    /**
     * Empty until set_id is called, giving names like voice__<millis>.amr.
     */
    private String mId = "";
    private String mFilePath;
    private long mStartTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface AudioFinishRecorderListener {
        void onFinish(int second, String filePath);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    /**
     * 准备录音文件的目录
     */
    public void init(Context context) {
        // Falls back to the internal cache when no external cache folder is available.
        mDir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "voice");
        mDir.mkdirs();
        setText("按住 说话");
    }

    /**
     * 对方的id，用在录音文件名里
     */
    public void set_id(String id) {
        this.mId = id;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                setText("松开 结束");
                // Returning true on DOWN keeps the following UP or CANCEL events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                finish();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void start() {
        if (mDir == null) {
            // Covers the case where init was never called, so mDir is set below.
            init(getContext());
        }
        // A new name per press keeps earlier takes, e.g. voice_42_<current millis>.amr for id 42.
        mFilePath = new File(mDir, "voice_" + mId + "_" + System.currentTimeMillis() + ".amr").getPath();
        mStartTime = System.currentTimeMillis();
        try {
            // Source, output format, encoder and file are set in this order, as MediaRecorder
            // requires before prepare and start.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start " + e);
            mFilePath = "";
        }
    }

    private void finish() {
        // Integer division drops the fraction, so a 2.9 s press reports 2 and a press under one
        // second reports 0.
        int second = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        if (mRecorder != null) {
            try {
                // If start failed after the recorder was created, stop throws here and is caught;
                // release still runs.
                mRecorder.stop();
            } catch (Exception e) {
                Log.e(TAG, "stop " + e);
                mFilePath = "";
            }
            mRecorder.release();
            mRecorder = null;
        }
        if (mListener != null) {
            mListener.onFinish(second, mFilePath);
        }
    }
}
