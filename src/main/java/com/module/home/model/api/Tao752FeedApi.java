/*
 * Fetches the bottom list feed from the homenew module's taofeed action and forwards the raw
 * ServerData to the listener. Parameters are usually gathered in the private map through addData
 * and then passed in through getHashMap.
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
 * 淘整形 底部列表：listType 1 精选SKU，2 医院，3 医生，4 日记
 */
public class Tao752FeedApi implements BaseCallBackApi {

    /**
     * It is created once in the constructor and never cleared, so every request built from it
     * includes every key added so far.
     */
    private HashMap<String, Object> mHashMap;

    public Tao752FeedApi() {
        mHashMap = new HashMap<>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        // This calls the homenew module, not the home module that the other home feed calls use.
        NetWork.getInstance().call("homenew", "taofeed", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                listener.onSuccess(mData);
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
