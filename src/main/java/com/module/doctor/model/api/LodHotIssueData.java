/*
 * Sends "doctor"/"usertao" and forwards the whole ServerData to the listener regardless of its
 * code. TaoListDataApi calls the same endpoint the same way and differs only in the debug log
 * written here.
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

public class LodHotIssueData implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("doctor", "usertao", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Logs the response under a fixed tag string rather than a class field.
                Log.d("DocDeTaoListActivity", "LodHotIssueData" + serverData.toString());

                listener.onSuccess(serverData);
            }
        });
    }
}
