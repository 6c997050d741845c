/*
 * Calls "forum"/"askorshare" with the supplied parameters and hands the unprocessed ServerData to
 * the listener on every response, leaving code checks and parsing to the caller.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class LodGroupDataApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        // The callback runs after getCallBack has returned.
        NetWork.getInstance().call("forum", "askorshare", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                listener.onSuccess(serverData);
            }
        });

    }
}
