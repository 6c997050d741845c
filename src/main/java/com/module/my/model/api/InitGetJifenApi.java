/*
 * Requests "order"/"getpriceintegral" with the caller's parameters and hands the raw ServerData to
 * the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitGetJifenApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "getpriceintegral", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // No code check here; reading so.code and so.data is left to the listener.
                listener.onSuccess(so);
            }
        });
    }
}
