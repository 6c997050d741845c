/*
 * Sends the given map to the "wallet" module's "realnameinit" action through NetWork and hands the
 * unparsed ServerData reply to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class RenZhengApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("wallet", "realnameinit", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {



                // There is no filtering on the reply code, so callers get failure replies through
                // onSuccess too and must test serverData.code.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
