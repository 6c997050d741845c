/*
 * Calls the chat getuserconsultcard action with the given parameters and hands the raw ServerData
 * to the listener unchanged, whatever its code. The listener must check the code and parse the
 * data itself.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class ConsultCardApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {

        NetWork.getInstance().call("chat", "getuserconsultcard", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                mListener.onSuccess(serverData);
            }
        });

    }

}
