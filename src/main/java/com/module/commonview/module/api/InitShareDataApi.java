/*
 * Calls the share post action with the given parameters and forwards each ServerData to onSuccess
 * as is, error codes included, so parsing and code checks belong to the listener. The instance
 * also keeps a string map filled by addData and read through getHashMap. getCallBack does not send
 * that map itself.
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

public class InitShareDataApi implements BaseCallBackApi {

    private String TAG = "InitShareDataApi";

    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("share", "post", maps, mContext, new ServerCallback() {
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
