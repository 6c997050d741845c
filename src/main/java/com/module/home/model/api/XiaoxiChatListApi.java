/*
 * Fetches the chat list from chat/chatlist using the caller's map and hands the unparsed
 * ServerData to the listener.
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
 * 私信会话列表（chat/chatlist）：每个会话的对方、最后一条消息和未读数，ServerData 原样交给 listener
 */
public class XiaoxiChatListApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("chat", "chatlist", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // The code is not checked here, so an empty or failed response still reaches
                // onSuccess.
                listener.onSuccess(serverData);
            }
        });
    }
}
