/*
 * Sends the caller's map to the "usernew" module's "setpassverifycode" action and passes the
 * ServerData reply unchanged to the listener.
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
 *     找回密码验证码接口
 *
 */

public class SendSecurityCode implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("usernew", "setpassverifycode", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {


                // No code check happens here, so onSuccess receives failed replies as well as good
                // ones.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
