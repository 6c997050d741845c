/*
 * Sends the caller's parameters to the usernew following action and passes every ServerData
 * response to onSuccess unparsed, so the listener must check the code and read the data. A
 * separate string map can be filled through addData and read with getHashMap. getCallBack sends
 * only its own map argument.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

public class FocusAndCancelApi implements BaseCallBackApi {
    private String TAG = "FocusAndCancelApi";
    private HashMap<String, Object> hashMap = new HashMap<>();
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("usernew", "following", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                mListener.onSuccess(serverData);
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
