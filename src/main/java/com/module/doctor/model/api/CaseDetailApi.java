/*
 * Requests "usernew"/"share" with the given parameters and passes on only the raw data string, and
 * only when the response code is "1".
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class CaseDetailApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "share", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Any other code, including a null one, ends the call quietly: the listener is
                // never invoked, so a caller waiting on it gets no signal.
                if ("1".equals(serverData.code)) {
                    listener.onSuccess(serverData.data);
                }
            }
        });

    }
}
