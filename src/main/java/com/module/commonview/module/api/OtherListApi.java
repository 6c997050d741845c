/*
 * Calls the baike otherList action and forwards the ServerData to onSuccess only when its code is
 * "1"; other responses produce no callback. The data is not parsed here, so the listener receives
 * the whole response object. A final string map, filled by addData and read through getHashMap, is
 * kept apart from the map getCallBack sends.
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

public class OtherListApi implements BaseCallBackApi{
    private final HashMap<String, Object> mHashMap = new HashMap<>();
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("baike", "otherList", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    mListener.onSuccess(serverData);
                }
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return mHashMap;
    }

    public void addData(String key, String value) {
        this.mHashMap.put(key, value);
    }
}
