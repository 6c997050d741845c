/*
 * Submits the binding step to "message"/"bdyunbbs", the action named as the submit step in
 * AutoBindApi's class comment, logs the reply and forwards it unparsed.
 */
package com.module.my.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitBindOpenApi implements BaseCallBackApi {

    private String TAG = "InitBindOpenApi";
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("message", "bdyunbbs", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Logs every reply at error level before the listener runs, including failed ones.
                Log.e(TAG,"mData === "+so.toString());

                listener.onSuccess(so);
            }
        });
    }
}
