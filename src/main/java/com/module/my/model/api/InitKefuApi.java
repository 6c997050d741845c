/*
 * Requests "service"/"kefu" with the caller's parameters and forwards the raw ServerData to the
 * listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitKefuApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("service", "kefu", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // No code check, so error replies come through onSuccess like successful ones.
                listener.onSuccess(so);
            }
        });
    }
}
