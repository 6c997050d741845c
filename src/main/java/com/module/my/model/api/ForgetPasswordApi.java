/*
 * Sends the password-reset parameters in maps to "usernew"/"setpass" and hands the server's reply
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

/**

 *  忘记密码
 */
public class ForgetPasswordApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "setpass", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // Called whatever so.code says, so the listener decides whether the new password
                // was accepted.
                listener.onSuccess(so);
            }
        });
    }
}
