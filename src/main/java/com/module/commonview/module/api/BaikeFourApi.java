/*
 * Sends the map to the "usernew" module's "collect" action via NetWork, logs the response at error
 * level, then passes it to listener.onSuccess whatever its code. The class also keeps its own map,
 * filled by addData; getCallBack sends only its maps argument, so that map reaches the server only
 * if a caller passes it in.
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

public class BaikeFourApi implements BaseCallBackApi {
    private String TAG = "BaikeFourApi";

    /**
     * getHashMap returns this map itself, so changes the caller makes to it show up here.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "collect", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.e(TAG, "mData === " + serverData.toString());
                listener.onSuccess(serverData);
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
