/*
 * Posts the caller's parameter map to the "forum" module's "replypost" action through NetWork. It
 * passes the ServerData on only when the reply code is "1".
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
 * 话题活动提交
 */

public class SumbitHttpApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("forum", "replypost", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // For any code other than "1", including null, the listener is never
                        // called, so callers waiting on it must not rely on a failure callback.
                        if ("1".equals(serverData.code)) {
                            listener.onSuccess(serverData);
                        }
                    }
                });
    }
}
