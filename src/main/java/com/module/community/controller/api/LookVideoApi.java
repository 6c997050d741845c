/*
 * Requests "bbs"/"lookVideo" through the NetWork singleton and hands the full ServerData to the
 * listener regardless of its code. The internal map, filled by addData and read with getHashMap,
 * lets callers build the parameters they pass to getCallBack.
 */
package com.module.community.controller.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

public class LookVideoApi implements BaseCallBackApi {

    /**
     * This log tag text is the same as VideoListApi's, so log lines from both classes look alike.
     */
    private String TAG = "VideoListApi";

    private HashMap<String, Object> mHashMap;

    public LookVideoApi() {
        mHashMap = new HashMap<String, Object>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("bbs", "lookVideo", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                // Every reply is logged in full before it is forwarded.
                Log.e(TAG, "mData === " + mData.toString());
                listener.onSuccess(mData);
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        mHashMap.put(key, value);
    }
}
