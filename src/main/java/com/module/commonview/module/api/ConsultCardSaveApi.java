/*
 * Sends the given parameters to the chat getuserconsultcardsave action and forwards the raw
 * ServerData to onSuccess for every response, error codes included. The code check and any parsing
 * are left to the listener.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class ConsultCardSaveApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("chat", "getuserconsultcardsave", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                mListener.onSuccess(serverData);
            }
        });
    }
}
