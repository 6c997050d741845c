/*
 * Requests the usernew myredpacket action with the caller's map through NetWork and delivers
 * whatever ServerData comes back to onSuccess.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 我的页红包日程
 */
public class MyRedpacketApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        // No error callback is used here, so the listener alone decides whether the reply is
        // usable.
        NetWork.getInstance().call("usernew", "myredpacket", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                listener.onSuccess(serverData);
            }
        });
    }
}
