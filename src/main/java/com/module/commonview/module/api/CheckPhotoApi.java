/*
 * Requests the "forum" module's "postimglist" action with the supplied map through NetWork. It
 * filters the result and hands the listener the response's data field rather than the whole
 * ServerData.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class CheckPhotoApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("forum", "postimglist", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Only the exact code "1" passes, and the listener gets serverData.data; any other
                // code is dropped with no callback.
                if (("1").equals(serverData.code)) {
                    listener.onSuccess(serverData.data);
                }
            }
        });
    }
}
