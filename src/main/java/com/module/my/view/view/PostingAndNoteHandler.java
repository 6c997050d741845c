/*
 * Turns upload messages into listener calls: picture progress, success and failure from
 * MyUploadImage648, and video success and failure from VideoUploadUpyun. The first argument tells
 * the listener whether the message came from the video side. Messages run on this handler's
 * looper, so the listener is called on that thread.
 */
package com.module.my.view.view;

import android.os.Handler;
import android.os.Message;

import com.module.my.model.bean.UploadImageSuccessData;
import com.oblanex.entity.WriteVideoResult;
import com.oblanex.util.MyUploadImage648;
import com.oblanex.util.VideoUploadUpyun;

/**
 * 收图片（MyUploadImage648）和视频（VideoUploadUpyun）上传的进度与结果，交给监听
 */
public class PostingAndNoteHandler extends Handler {

    private OnClickListener onClickListener;

    @Override
    public void handleMessage(Message msg) {
        // With no listener set, messages are dropped rather than queued.
        if (onClickListener == null) {
            return;
        }
        // The two senders' what constants share one switch, so they must all differ or the
        // compiler rejects the duplicate cases. Any other what value is ignored.
        switch (msg.what) {
            case MyUploadImage648.UPLOAD_PROGRESS:
                // arg1 carries the progress value unchanged; only pictures report progress here.
                onClickListener.onProgressClick(false, msg.arg1);
                break;
            case MyUploadImage648.UPLOAD_SUCCESS:
                // obj must be an UploadImageSuccessData, or the cast throws.
                onClickListener.onSuccessClick(false, null, (UploadImageSuccessData) msg.obj);
                break;
            case MyUploadImage648.UPLOAD_FAILURE:
                onClickListener.onFailureClick(false);
                break;
            case VideoUploadUpyun.UPLOAD_SUCCESS:
                // obj must be a WriteVideoResult; the image argument is null for videos.
                onClickListener.onSuccessClick(true, (WriteVideoResult) msg.obj, null);
                break;
            case VideoUploadUpyun.UPLOAD_FAILURE:
                onClickListener.onFailureClick(true);
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * 上传进度
         */
        void onProgressClick(boolean isVideoImageView, int progress);

        /**
         * 上传成功：视频给 writeVideoResult，图片给 uploadImageSuccessData
         */
        void onSuccessClick(boolean isVideoImageView, WriteVideoResult writeVideoResult, UploadImageSuccessData uploadImageSuccessData);

        /**
         * 上传失败
         */
        void onFailureClick(boolean isVideoImageView);
    }
}
