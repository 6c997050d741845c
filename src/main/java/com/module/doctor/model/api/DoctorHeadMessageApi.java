/*
 * Calls "doctor"/"userinfo" and forwards the ServerData as received, whatever its code, so
 * checking for success and parsing the data are left to the listener.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class DoctorHeadMessageApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        // getCallBack returns at once; the listener runs when NetWork invokes this callback.
        NetWork.getInstance().call("doctor", "userinfo", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                listener.onSuccess(serverData);
            }
        });
    }
}
