/*
 * Submits the verification code and related keys in maps to "order"/"coderight" and forwards the
 * raw ServerData to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class CommitSecurityCodeInLoginApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "coderight", maps, mContext, new ServerCallback() {


            @Override
            public void onServerCallback(ServerData so) {
                // Called for every reply; whether the code was accepted is left to the listener to
                // read from so.code.
                listener.onSuccess(so);
            }
        });
    }
}
