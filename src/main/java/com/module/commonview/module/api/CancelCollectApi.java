/*
 * Sends the map to the "usernew" module's "delcollect" action through NetWork and logs each
 * response at error level. Unlike most of these wrappers it filters the result before telling the
 * listener.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

public class CancelCollectApi implements BaseCallBackApi {
    private String TAG = "CancelCollectApi";
    /**
     * Filled by addData and returned as the same object by getHashMap; getCallBack sends only its
     * maps argument.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "delcollect",
                maps, mContext, new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        Log.e(TAG, "mData === " + serverData.toString());
                        // Only the exact code "1" reaches the listener; any other code, null
                        // included, is logged and then dropped, so the caller gets no callback at
                        // all.
                        if (("1").equals(serverData.code)) {
                            listener.onSuccess(serverData);
                        }
                    }
                });
    }

    public void addData(String key, String url) {
        hashMap.put(key, url);
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }
}
