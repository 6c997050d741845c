/*
 * Asks the "order"/"cancel" endpoint to cancel an order using the keys the caller put in maps,
 * then returns the server's reply to the listener untouched.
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
 * 取消订单
 */

public class CancelOrderApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "cancel", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // onSuccess receives the reply even when so.code reports failure, so callers check
                // the code before treating the order as cancelled.
                listener.onSuccess(so);
            }
        });
    }
}
