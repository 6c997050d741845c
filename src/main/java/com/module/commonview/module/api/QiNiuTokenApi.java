/*
 * Asks the "message" module's "gettoken" action through NetWork, using the caller's map as
 * parameters, and gives the whole ServerData reply to the listener.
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
 * 获取七牛云token
 */

public class QiNiuTokenApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("message", "gettoken", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Every reply reaches onSuccess whatever its code, so callers must check
                        // the code before reading a token out of the data.
                        listener.onSuccess(serverData);
                    }
                });
    }
}
