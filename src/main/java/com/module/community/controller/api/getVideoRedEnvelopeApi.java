/*
 * Calls the getRedEnvelope action of the redenvelope service and passes the raw ServerData to the
 * listener's onSuccess, whatever its code. The caller must check the code and parse the data
 * itself.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class getVideoRedEnvelopeApi implements BaseCallBackApi {

    @Override
    public void getCallBack(final Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("redenvelope", "getRedEnvelope", maps, context
                , new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        listener.onSuccess(serverData);
                    }
                });
    }
}
