/*
 * Sends the given parameters to the "bbs" module's "sharelist" endpoint through the shared NetWork
 * instance and hands the response to the listener unchanged.
 */
package com.module.other.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 日记列表筛选（bbs/sharelist），返回的 ServerData 原样交给 listener
 */
public class HomeDiarySXApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("bbs", "sharelist", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Whatever ServerData arrives is passed through onSuccess, so deciding whether the
                // call succeeded is left to the listener.
                listener.onSuccess(serverData);
            }
        });
    }
}
