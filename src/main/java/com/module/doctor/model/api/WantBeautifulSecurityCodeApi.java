/*
 * Sends the parameters to "usernew"/"beautyverifycode" and hands the complete ServerData to the
 * listener on every response, so the listener must read the code to learn the outcome.
 */
package com.module.doctor.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class WantBeautifulSecurityCodeApi implements BaseCallBackApi {

    private String TAG = "WantBeautifulS";

    @Override
    public void getCallBack(Context content, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "beautyverifycode", maps, content, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Logged at error level before delivery, so every response appears in the log
                // whatever its code.
                Log.e(TAG, "mData === " + serverData.toString());
                listener.onSuccess(serverData);
            }
        });
    }
}
