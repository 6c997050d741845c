/*
 * Requests "home"/"index613" and passes every ServerData straight to the listener without checking
 * the code. The instance also holds a map that addData fills and getHashMap exposes. getCallBack
 * sends the maps argument, so entries added with addData are sent only if the caller passes
 * getHashMap() as that argument.
 */
package com.module.doctor.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

public class LodHotIssueDataApi implements BaseCallBackApi {
    /**
     * The reference is final, so getHashMap always returns the same map object for this instance.
     */
    private final HashMap<String, Object> mHashMap = new HashMap<>();

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        mHashMap.put(key, value);
    }

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "index613", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.e("LodHotIssueDataApi", "LodHotIssueDataApi");
                listener.onSuccess(serverData);
            }
        });

    }
}
