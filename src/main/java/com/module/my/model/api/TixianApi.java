/*
 * Sends the caller's map to the "wallet" module's "withdraw" action through NetWork and forwards
 * the unparsed ServerData reply to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class TixianApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("wallet", "withdraw", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // Nothing is filtered, so success and failure replies both arrive through
                // onSuccess.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
