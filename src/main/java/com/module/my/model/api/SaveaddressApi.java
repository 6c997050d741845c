/*
 * Calls the "usernew" module's "saveaddress" action with the caller's map, logs the reply at error
 * level and forwards the raw ServerData to the listener. Separately, it keeps its own string map
 * that addData fills and getSaveaddressHashMap returns.
 */
package com.module.my.model.api;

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
 * 保存地址 接口
 *
 */

public class SaveaddressApi implements BaseCallBackApi {

    /**
     * Log tag used for the reply dump in the callback.
     */
    private String TAG = "SaveaddressApi";

    /**
     * One map per SaveaddressApi instance. It is filled only through addData and handed out by
     * reference from getSaveaddressHashMap.
     */
    private HashMap<String, Object> mSaveaddressHashMap = new HashMap<String, Object>();



    public SaveaddressApi(){

    }


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("usernew", "saveaddress", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // The whole reply is logged at error level before it is forwarded, whatever its
                // code.
                Log.e(TAG, serverData.toString());


                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

    public HashMap<String, Object> getSaveaddressHashMap(){
        return mSaveaddressHashMap;
    }

    /**
     * Uses HashMap.put, so adding an existing key replaces its earlier value. For example,
     * addData("a","1") then addData("a","2") leaves "a" mapped to "2".
     */
    public void addData(String key, String value) {


        mSaveaddressHashMap.put(key, value);
    }
}
