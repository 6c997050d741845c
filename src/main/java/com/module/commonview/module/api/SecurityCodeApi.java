/*
 * Requests a phone verification code through "usernew"/"setphoneverifycode". It logs the reply and
 * passes the raw ServerData to the listener without checking its code.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 获取验证码
 */
public class SecurityCodeApi implements BaseCallBackApi {
    private String TAG = "SecurityCodeApi";

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "setphoneverifycode", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {
                Log.e(TAG, "mData = " + data);
                // The listener receives both successful and failed replies and must read data.code
                // to tell them apart.
                listener.onSuccess(data);
            }
        });
    }
}
