/*
 * Sends the caller's map to the "message" module's "sendrmsg" action through NetWork. It reports
 * success only, and gives the listener just the code string rather than the whole reply.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 设置选中的标签
 */

public class TagDataApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("message", "sendrmsg", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // For any code other than "1", including null, nothing is passed on, so
                        // the listener cannot tell a failure from no reply.
                        if ("1".equals(serverData.code)) {
                            // Because of the check above, the value handed over here is always the
                            // string "1".
                            listener.onSuccess(serverData.code);
                        }
                    }
                });
    }
}
