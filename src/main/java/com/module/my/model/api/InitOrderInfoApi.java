/*
 * Requests refund order details from "order"/"getrefundorder" and returns the unparsed ServerData
 * to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitOrderInfoApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "getrefundorder", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Fires for every reply; the listener must read so.code before using so.data.
                listener.onSuccess(so);
            }
        });
    }
}
