/*
 * Sends the map to the "chat" module's "send" action through NetWork, logs the server message at
 * debug level, then passes the whole ServerData to listener.onSuccess. No code check is made, so
 * the caller must tell success from failure.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class ChatSendMessageApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("chat", "send", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.d("ChatSendMessageApi", serverData.message);
                listener.onSuccess(serverData);
            }
        });
    }
}
