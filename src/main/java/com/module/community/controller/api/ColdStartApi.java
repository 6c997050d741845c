/*
 * Sends the "homenew"/"coldStart" request through the shared NetWork singleton with the caller's
 * parameter map, and hands the raw ServerData to the listener whatever its code.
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
 * 冷启动接口
 */
public class ColdStartApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context activity, Map<String, Object> maps, final BaseCallBackListener listener) {
        // The reply is passed on unparsed, so callers must check its code and data themselves.
        NetWork.getInstance().call("homenew", "coldStart", maps, activity, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                listener.onSuccess(mData);
            }
        });
    }
}
