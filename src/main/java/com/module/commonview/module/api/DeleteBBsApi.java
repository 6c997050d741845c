/*
 * Deletes a post through the "forum"/"delpost" request. Only when the server returns code "1" does
 * it pass the reply's message to the listener; any other code produces no callback at all. The
 * class also keeps its own map, which addData fills and getHashMap exposes, and which getCallBack
 * does not read.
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

/**
 * 用于删除动态/帖子
 */
public class DeleteBBsApi implements BaseCallBackApi{


    private String TAG = "DeleteBBsApi";

    /**
     * One map per instance, returned by reference, so entries added through addData are visible
     * through getHashMap.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    public void getCallBack( Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("forum", "delpost", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {
                Log.e(TAG, "mData == " + data.toString());
                if ("1".equals(data.code)) {
                    try {
                       // Only the message string is delivered, not the ServerData. An exception
                       // thrown by the listener is caught and logged here.
                       listener.onSuccess(data.message);
                    } catch (Exception e) {
                        Log.e(TAG, "e == " + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**获得数据*/
    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }


    /**添加数据*/
    public void addData(String k, String v) {
        // Putting a key that is already present replaces its earlier value.
        hashMap.put(k, v);
    }

}
