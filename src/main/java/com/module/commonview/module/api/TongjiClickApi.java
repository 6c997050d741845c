/*
 * Sends the caller's parameter map to the "tao" module's "taofunclickvisit" action through NetWork
 * and forwards the ServerData reply to the listener without change.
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
 * 统计点击功能
 */

public class TongjiClickApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("tao","taofunclickvisit", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Every reply is forwarded whatever its code, so a listener that needs to
                        // know whether the request worked has to check the code.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
