/*
 * Uploads a single voice or video file to the server and reports the outcome to the caller's
 * Handler as a Message. Both public methods build a File from the given path and go through
 * upload, and they differ only in the method name sent to the "upload" module. The result arrives
 * asynchronously from the network callback.
 */
package com.oblanex.util;

import android.content.Context;
import android.os.Handler;

import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.entity.WriteVideoResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音、视频文件上传（upload/voice、upload/video，文件放在 upfile）。结果发给 handler：
 * 成功 UPLOAD_SUCCESS，obj 是 WriteVideoResult（url 等）；失败 UPLOAD_FAILURE，obj 是上传的 File
 */
public class VideoUploadUpyun {
    public static final int UPLOAD_SUCCESS = 0x8;
    public static final int UPLOAD_FAILURE = 0x9;

    private final Context mContext;
    private final Handler mHandler;

    private VideoUploadUpyun(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Each call returns a new uploader holding the Context for the network call and the Handler
     * for results.
     */
    public static VideoUploadUpyun getVideoUploadUpyun(Context context, Handler handler) {
        return new VideoUploadUpyun(context, handler);
    }

    public void uplodVoice(String path) {
        upload("voice", new File(path));
    }

    public void uploadVideo(String path) {
        upload("video", new File(path));
    }

    private void upload(String method, final File file) {
        Map<String, Object> maps = new HashMap<>();
        // The File object itself is put into the parameter map, not its path.
        maps.put("upfile", file);
        NetWork.getInstance().call("upload", method, maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    // sendToTarget delivers the Message on the Handler's own thread, so UI work in
                    // the receiver is possible when the Handler belongs to the main thread.
                    mHandler.obtainMessage(UPLOAD_SUCCESS, JSONUtil.TransformSingleBean(serverData.data, WriteVideoResult.class)).sendToTarget();
                } else {
                    mHandler.obtainMessage(UPLOAD_FAILURE, file).sendToTarget();
                }
            }
        });
    }
}
