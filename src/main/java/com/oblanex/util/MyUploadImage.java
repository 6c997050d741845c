/*
 * Uploads one local file through NetWork's "upload"/"image" call and reports progress and result
 * as Handler messages. Callers create an instance with getMyUploadImage and then call uploadImage.
 * Progress 0 is sent before the request. After the server answers, a success sends progress 100
 * and then a result, while a failure sends only a result. isLianXu selects which pair of result
 * codes is used, so one handler can serve both modes. Messages go through mHandler, so they reach
 * the handler's thread whatever thread the callback runs on.
 */
package com.oblanex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.QiNuConfig;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.view.ProcessImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传一张图片，进度和结果发给 handler：
 * 2 进度(arg1 进度, obj 图片控件)；连续上传时 3 成功 / 4 失败，单张时 5 成功 / 6 失败（arg1 位置，成功时 obj 为图片地址）
 */
public class MyUploadImage {

    private static final int JIN_DU = 2;
    private static final int WANCHENG_S_C = 3;
    private static final int SHIBAI_S_C = 4;
    private static final int WANCHENG_C_X = 5;
    private static final int SHIBAI_C_X = 6;

    private final Context mContext;
    private final int mPos;
    private final Handler mHandler;
    private final String mPath;
    private final ProcessImageView mImageView;
    private final boolean isLianXu;

    private MyUploadImage(Context context, int pos, Handler handler, String path, ProcessImageView imageView, boolean lianXu) {
        mContext = context;
        mPos = pos;
        mHandler = handler;
        mPath = path;
        mImageView = imageView;
        isLianXu = lianXu;
    }

    public static MyUploadImage getMyUploadImage(Context context, int pos, Handler handler, String path, ProcessImageView imageView, boolean lianXu) {
        return new MyUploadImage(context, pos, handler, path, imageView, lianXu);
    }

    public void uploadImage() {
        // The server-side name comes from QiNuConfig.getKey().
        uploadImage(QiNuConfig.getKey());
    }

    /**
     * @param key 图片在服务器上的名字
     */
    public void uploadImage(String key) {
        // obj is the image view, so the handler knows which view shows this progress.
        send(JIN_DU, 0, mImageView);
        Map<String, Object> maps = new HashMap<>();
        maps.put("key", key);
        maps.put("file", new File(mPath));
        NetWork.getInstance().call("upload", "image", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Only server code "1" counts as success. Every other code is reported as a
                // failure.
                if ("1".equals(serverData.code)) {
                    send(JIN_DU, 100, mImageView);
                    // arg1 is the position, so the receiver knows which slot finished. obj is the
                    // "url" field of data, or "" when it is missing or data cannot be parsed.
                    send(isLianXu ? WANCHENG_S_C : WANCHENG_C_X, mPos, JSONUtil.resolveJson(serverData.data, "url"));
                } else {
                    send(isLianXu ? SHIBAI_S_C : SHIBAI_C_X, mPos, null);
                }
            }
        });
    }

    private void send(int what, int arg1, Object obj) {
        // obtainMessage takes a pooled Message already targeted at mHandler. sendMessage queues it
        // on that handler's thread.
        Message msg = mHandler.obtainMessage(what);
        msg.arg1 = arg1;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }
}
