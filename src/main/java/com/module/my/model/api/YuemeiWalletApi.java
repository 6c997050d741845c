/*
 * Sends the caller's map to the "wallet" module's "mywallet" action and passes the raw ServerData
 * reply to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class YuemeiWalletApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("wallet", "mywallet", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {



                // No code check is made, so the caller reads serverData.code and serverData.data
                // itself to get the result.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
