/*
 * Calls the "order" module's "getcode" action with the caller's map, logs the full reply at error
 * level, then passes the unparsed ServerData to the listener.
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

public class SendEMSApi implements BaseCallBackApi {

    private String TAG = "SendEMSApi";

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("order", "getcode", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {


                // The log is written before forwarding and does not depend on the reply code.
                Log.e(TAG, "mData == " + serverData.toString());


                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }
}
