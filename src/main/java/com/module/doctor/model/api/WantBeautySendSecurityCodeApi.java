/*
 * Posts the parameters to "usernew"/"beautify" and passes the raw ServerData to the listener
 * without checking its code or parsing its data.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class WantBeautySendSecurityCodeApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context content, Map<String, Object> maps, final BaseCallBackListener listener) {
        // The listener runs only when NetWork invokes this callback, after getCallBack has
        // returned.
        NetWork.getInstance().call("usernew", "beautify", maps, content, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                listener.onSuccess(serverData);
            }
        });
    }
}
