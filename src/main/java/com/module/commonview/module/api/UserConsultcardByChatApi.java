/*
 * Requests the "chat" module's "getuserconsultcardbychat" action through NetWork with the caller's
 * map and gives the listener the whole ServerData reply, whatever its code.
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
 * 从IM发出请求获取会话补充信息
 */

public class UserConsultcardByChatApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("chat", "getuserconsultcardbychat", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // With no success filter, the listener must check serverData.code before
                        // reading any card details from the data.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
