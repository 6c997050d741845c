/*
 * Requests the city action of the city module and logs the raw data string. It then forwards the
 * whole ServerData to onSuccess regardless of its code, leaving the listener to check for success
 * and parse the data.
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

public class InitLoadCityApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {
        NetWork.getInstance().call("city", "city", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.d("InitLoadCityApi", "======>" + serverData.data);
                mListener.onSuccess(serverData);
            }
        });
    }
}
