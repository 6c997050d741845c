/*
 * Sends the caller's parameter map to the "user"/"codeverify" endpoint and hands the whole
 * ServerData back to the listener without checking its code, so the listener itself must tell
 * success from failure.
 */
package com.module.doctor.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class CallAndSecurityCodeApi implements BaseCallBackApi {

    private String TAG = "CallAndSecurityCodeApi";

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        // The response arrives later through this callback, so getCallBack returns before
        // onSuccess runs.
        NetWork.getInstance().call("user", "codeverify", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.e(TAG, "执行到此....");
                listener.onSuccess(serverData);
            }
        });
    }
}
