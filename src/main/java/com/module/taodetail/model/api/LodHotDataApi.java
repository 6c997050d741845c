/*
 * Sends the caller's parameter map to the "home"/"hossearch" endpoint through the shared NetWork
 * singleton, logs each response, and then hands that response unchanged to the listener.
 */
package com.module.taodetail.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class LodHotDataApi implements BaseCallBackApi {
    private String TAG = "LodHotDataApi";
    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "hossearch", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // onSuccess runs for every response that reaches this callback, because nothing
                // here branches on what serverData contains.
                Log.e(TAG, "LodHotIssueDataApi==" + serverData.toString());
                listener.onSuccess(serverData);
            }

        });

    }
}
