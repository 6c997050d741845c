/*
 * Calls the "usernew" module's "docorder" action with the caller's map and hands the unparsed
 * ServerData reply to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class YuyueSumbitApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("usernew", "docorder", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // Every reply is forwarded as-is, so onSuccess also receives replies whose code
                // marks a failure.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
