/*
 * Merges the caller's map with the text and file parameters from commParams into one map and sends
 * it to the magicmirror action of the usernew module. Every ServerData goes to listener.onSuccess
 * unchecked.
 */
package com.module.api;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseCallBackUploadApi;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 魔镜：上传照片（usernew/magicmirror），返回的 ServerData 原样交给 listener
 */
public class MagicMirrorApi implements BaseCallBackUploadApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, HttpParams commParams, final BaseCallBackListener listener) {
        // Copies the caller's map so the merged fields leave the original unchanged.
        Map<String, Object> params = new HashMap<>(maps);
        for (Map.Entry<String, List<String>> e : commParams.urlParamsMap.entrySet()) {
            // Only the first value of each parameter is kept, and keys with empty lists are
            // skipped; for example {tag: [a, b]} becomes tag=a.
            if (!e.getValue().isEmpty()) {
                params.put(e.getKey(), e.getValue().get(0));
            }
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> e : commParams.fileParamsMap.entrySet()) {
            if (!e.getValue().isEmpty()) {
                // Files are merged after text parameters, so a file key replaces a text parameter
                // with the same key, and the value is put in as a File object.
                params.put(e.getKey(), e.getValue().get(0).file);
            }
        }
        NetWork.getInstance().call("usernew", "magicmirror", params, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                listener.onSuccess(serverData);
            }
        });
    }
}
