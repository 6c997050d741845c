/*
 * Sends the code-login parameters in maps to "usernew"/"codelogin" and passes the server's reply
 * unparsed to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitCode1Api implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "codelogin", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Called for every reply, so a rejected login is reported through onSuccess.
                listener.onSuccess(so);
            }
        });
    }
}
