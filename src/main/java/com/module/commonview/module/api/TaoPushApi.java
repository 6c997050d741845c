/*
 * Posts the caller's parameter map to the "message" module's "settaopush" action through the
 * shared NetWork instance and passes the ServerData reply on unchanged.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 项目更新
 *
 */

public class TaoPushApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("message", "settaopush", maps
                , mContext, new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Replies reach onSuccess whatever their code, so the caller must check
                        // serverData.code to know whether the update took effect.
                        listener.onSuccess(serverData);
                    }
                });

    }

}
