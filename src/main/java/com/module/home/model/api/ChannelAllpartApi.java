/*
 * Requests the channel module's allpart action with whatever map the caller supplies, and forwards
 * each ServerData it receives to the listener without parsing it.
 */
package com.module.home.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 全部项目：搜索栏、分享和分类树（channel/allpart），ServerData 原样交给 listener
 */
public class ChannelAllpartApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("channel", "allpart", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Any response reaches onSuccess, whatever its code, so parsing and error handling
                // belong to the listener.
                listener.onSuccess(serverData);
            }
        });
    }
}
