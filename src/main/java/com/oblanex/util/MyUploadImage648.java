/*
 * Uploads one local file through NetWork's "upload"/"image" call and reports to a Handler.
 * Progress 0 is sent first. On server code "1", the image's pixel size is read from the file
 * header, then progress 100 and UPLOAD_SUCCESS are sent. Any other code sends only UPLOAD_FAILURE.
 * The continuous flag given at construction is carried into the success payload, so the receiver
 * decides whether to start the next upload.
 */
package com.oblanex.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.module.my.model.bean.UploadImageSuccessData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传一张图片（upload/image），进度和结果发给 handler：
 * UPLOAD_PROGRESS（arg1 进度）、UPLOAD_SUCCESS（obj 是 UploadImageSuccessData）、UPLOAD_FAILURE。
 * 连续上传（默认）时成功后由接收方接着传下一张
 */
public class MyUploadImage648 {

    public static final int UPLOAD_PROGRESS = 1;
    public static final int UPLOAD_SUCCESS = 2;
    public static final int UPLOAD_FAILURE = 3;

    private final Context mContext;
    private final Handler mHandler;
    private final String mPath;
    private final boolean isContinuous;

    private MyUploadImage648(Context context, Handler handler, String path, boolean continuous) {
        mContext = context;
        mHandler = handler;
        mPath = path;
        isContinuous = continuous;
    }

    public static MyUploadImage648 getMyUploadImage(Context context, Handler handler, String path) {
        // The three-argument form sets continuous to true.
        return new MyUploadImage648(context, handler, path, true);
    }

    public static MyUploadImage648 getMyUploadImage(Context context, Handler handler, String path, boolean continuous) {
        return new MyUploadImage648(context, handler, path, continuous);
    }

    /**
     * @param key 图片在服务器上的名字
     */
    public void uploadImage(String key) {
        // Progress messages carry no object, only the percentage in arg1.
        send(UPLOAD_PROGRESS, 0, null);
        Map<String, Object> maps = new HashMap<>();
        maps.put("key", key);
        maps.put("file", new File(mPath));
        NetWork.getInstance().call("upload", "image", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds fills outWidth and outHeight from the header without
                    // allocating pixels. If the file cannot be decoded, both are -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(mPath, options);
                    send(UPLOAD_PROGRESS, 100, null);
                    // The payload bundles the returned url ("" if missing), the local width and
                    // height, and the continuous flag.
                    send(UPLOAD_SUCCESS, 0, new UploadImageSuccessData(JSONUtil.resolveJson(serverData.data, "url"), options.outWidth, options.outHeight, isContinuous));
                } else {
                    // A failure message has arg1 0 and a null obj, so it carries no detail.
                    send(UPLOAD_FAILURE, 0, null);
                }
            }
        });
    }

    private void send(int what, int arg1, Object obj) {
        // The same pattern as the other uploader: a pooled message, delivered on the handler's
        // thread.
        Message msg = mHandler.obtainMessage(what);
        msg.arg1 = arg1;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }
}
