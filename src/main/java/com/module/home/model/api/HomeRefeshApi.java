/*
 * Posts the caller's map to home/homerefresh and passes the ServerData it gets back to the
 * listener without inspecting it.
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
 * 首页信息流点击上报（show_control 与 trigger_time）
 */
public class HomeRefeshApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "homerefresh", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Every response, whether it succeeded or failed, goes to onSuccess.
                listener.onSuccess(serverData);
            }
        });
    }
}
