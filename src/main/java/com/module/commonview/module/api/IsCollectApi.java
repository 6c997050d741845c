/*
 * Queries the usernew isjoin action and logs each response. Only code "1" produces a callback, and
 * the listener then gets the raw data string rather than a parsed bean or the ServerData, so it
 * must read the result itself. The string map built with addData and read through getHashMap is
 * separate from the map getCallBack sends.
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

public class IsCollectApi implements BaseCallBackApi {
    private String TAG = "IsCollectApi";
    private HashMap<String, Object> hashMap = new HashMap<>();


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("usernew", "isjoin", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.e(TAG, "mData == " + serverData.toString());
                if ("1".equals(serverData.code)) {
                    mListener.onSuccess(serverData.data);
                }
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    public void addData(String key, String value) {
        this.hashMap.put(key, value);
    }
}
