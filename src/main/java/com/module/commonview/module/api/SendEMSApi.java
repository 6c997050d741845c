/*
 * Posts the caller's parameter map to the "usernew" module's "setphone" action through the shared
 * NetWork instance and passes the raw ServerData reply back.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 发送EMS验证
 *
 */

public class SendEMSApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "setphone", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // No success filter here: a reply with any code goes to onSuccess, and the
                        // caller decides what the code means.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
