/*
 * Requests "order"/"taoinfo" with the caller's parameters and passes the raw reply to the
 * listener, like the Api-suffixed classes around it.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitOrderMessage implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "taoinfo", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Called for every reply, so failures also arrive through onSuccess.
                listener.onSuccess(so);
            }
        });
    }
}
