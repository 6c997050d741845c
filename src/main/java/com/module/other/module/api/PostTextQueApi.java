/*
 * Posts the caller's map to the "forum"/"post" endpoint via the shared NetWork instance and hands
 * the returned ServerData to the listener.
 */
package com.module.other.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class PostTextQueApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("forum", "post", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // The ServerData goes on unchanged, so the listener must inspect its contents
                // itself.
                listener.onSuccess(serverData);
            }
        });
    }


}
