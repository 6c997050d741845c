/*
 * Sends the "usernew"/"insertagree" request and passes every reply, after logging it, straight to
 * the listener as ServerData with no code check. Like DeleteBBsApi, it also holds an instance map
 * that addData fills and getHashMap returns, and that getCallBack does not read.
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

public class ZanOrJuBaoApi implements BaseCallBackApi {

    private String TAG = "ZanOrJuBaoApi";

    /**
     * One map per instance, shared by reference between addData and getHashMap. A repeated key
     * overwrites the earlier value.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "insertagree", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                Log.d("ZanOrJuBoApi", mData.toString());
                listener.onSuccess(mData);
            }
        });
    }

    /**
     * 获取到数据
     */
    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    /**
     * 添加数据
     */
    public void addData(String k, String v) {
        hashMap.put(k, v);
    }
}
