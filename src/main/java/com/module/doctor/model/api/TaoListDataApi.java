/*
 * Calls "doctor"/"usertao" with the given parameters and forwards each ServerData untouched, so
 * the listener must check the code and parse the data itself.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class TaoListDataApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        // Same endpoint and behaviour as LodHotIssueData, without the debug log.
        NetWork.getInstance().call("doctor", "usertao", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                listener.onSuccess(serverData);
            }
        });
    }
}
