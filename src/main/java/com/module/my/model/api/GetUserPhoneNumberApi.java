/*
 * Requests "usernew"/"getuserphone" with the caller's parameters and forwards the unparsed reply
 * to the listener.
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
 * 绑定手机号  正在验证码
 */
public class GetUserPhoneNumberApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "getuserphone", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Fires for every reply; reading so.code and so.data is left to the listener.
                listener.onSuccess(so);
            }
        });
    }
}
