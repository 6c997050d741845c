/*
 * Sends the reschedule parameters in maps to "order"/"changetime" and relays the server's
 * ServerData to the listener as it arrives.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 订单改期
 */
public class ChangeTimeApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "changetime", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // Called for every reply regardless of so.code; the listener decides whether the
                // new time was accepted.
                listener.onSuccess(so);
            }
        });
    }
}
