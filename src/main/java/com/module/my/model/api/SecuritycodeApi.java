/*
 * Sends the caller's map to the "user" module's "getCaptcha" action through NetWork and gives the
 * raw ServerData reply to the listener.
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
 *          图形验证码接口
 *
 */

public class SecuritycodeApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("user", "getCaptcha", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // The reply is not inspected, so the listener has to read the code and data fields
                // to use the result.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
