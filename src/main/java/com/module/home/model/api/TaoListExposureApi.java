/*
 * Sends tao list exposure data to tao/taolistexposure and relays the ServerData it gets back. The
 * private map, filled through addData, serves as a ready parameter map for callers to pass in.
 */
package com.module.home.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

/**
 * 淘列表曝光上报
 */
public class TaoListExposureApi implements BaseCallBackApi {

    /**
     * It is never cleared, so repeated reports built from it keep every earlier key unless that
     * key is overwritten.
     */
    private HashMap<String, Object> mHashMap = new HashMap<>();

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("tao", "taolistexposure", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // There is no code check, so the listener decides what to do with failures.
                listener.onSuccess(serverData);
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
