/*
 * Sends the given map to the "wallet" module's "realnameok" action and passes the raw ServerData
 * reply straight to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class RenZhengOkApi  implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("wallet", "realnameok", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {



                // Both good and failed replies land in onSuccess, because no code check happens
                // before this call.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
