/*
 * Requests the list of items being compared from the taopklist action of the taopk module and
 * forwards every ServerData to listener.onSuccess unchecked. addData fills an internal map that
 * getHashMap exposes, but getCallBack sends only the map it is given.
 */
package com.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

/**
 * 对比中的商品列表（taopk/taopklist），参数用 addData 添加，返回的 ServerData 原样交给 listener
 */
public class TaoPKApi implements BaseCallBackApi {

    /**
     * Returned by reference, so entries added through addData after getHashMap are still visible
     * to whoever holds the map.
     */
    private final HashMap<String, Object> mHashMap = new HashMap<>();

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("taopk", "taopklist", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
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
