/*
 * Calls the "usernew" module's "getphoneverifycode" action with the caller's parameter map and
 * forwards the ServerData reply as-is to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 获取手机验证码接口
 *
 */

public class RegisterDataApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("usernew", "getphoneverifycode", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {



                // The reply code is not tested here, so onSuccess also fires for replies the
                // server marks as failed, and the caller has to read serverData.code.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
