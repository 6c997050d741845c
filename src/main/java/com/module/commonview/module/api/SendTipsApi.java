/*
 * Sends the caller's parameter map to the "chat" module's "sendtips" action through NetWork and
 * forwards the resulting ServerData to the listener without change.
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
 * 发送tips
 */

public class SendTipsApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("chat", "sendtips", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Replies with any code, success or not, are passed on, so the listener
                        // has to check serverData.code.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
