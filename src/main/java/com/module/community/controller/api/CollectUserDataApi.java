/*
 * Posts collected user behaviour data as the "homenew"/"collectuserdata" call through the NetWork
 * singleton, and forwards the whole ServerData reply to the listener without checking its code.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 收集用户行为日志数据 的接口
 */
public class CollectUserDataApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context activity, Map<String, Object> maps, final BaseCallBackListener listener) {
        // Every reply reaches onSuccess, success or not, and the map is sent exactly as the caller
        // gives it.
        NetWork.getInstance().call("homenew", "collectuserdata", maps, activity, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                listener.onSuccess(mData);
            }
        });
    }
}
