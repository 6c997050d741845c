/*
 * Sends a keyword search to "home"/"searchkey" and returns the full ServerData to the listener on
 * every response, after writing it to the debug log.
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

public class SearchApi implements BaseCallBackApi {

    private String TAG = "SearchApi";

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "searchkey", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // The log runs before onSuccess, so each response is recorded even if the listener
                // throws.
                Log.d(TAG, "Json:==" + serverData.toString());
                listener.onSuccess(serverData);

            }
        });
    }
}
