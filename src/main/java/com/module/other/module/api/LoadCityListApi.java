/*
 * Sends the given parameters to the "board" module's "sharecitypart" endpoint through the shared
 * NetWork instance and hands the response to the listener unchanged.
 */
package com.module.other.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 日记筛选的城市和部位（board/sharecitypart），返回的 ServerData 原样交给 listener
 */
public class LoadCityListApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("board", "sharecitypart", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Every ServerData received is passed through onSuccess, so the listener has to
                // judge success from its contents.
                listener.onSuccess(serverData);
            }
        });
    }
}
