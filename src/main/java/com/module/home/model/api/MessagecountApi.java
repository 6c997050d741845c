/*
 * Calls message/messagecount with the caller's map and hands the resulting ServerData, unparsed,
 * to the listener.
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
 * 消息未读数（message/messagecount）：私信、评论、赞、关注、通知各有多少，ServerData 原样交给 listener
 */
public class MessagecountApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("message", "messagecount", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // The code is not checked, so the listener has to handle an error response itself.
                listener.onSuccess(serverData);
            }
        });
    }
}
