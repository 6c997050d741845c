/*
 * Sends the do-not-disturb setting in maps to "message"/"disturb" and relays the server's reply
 * unparsed to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**

 *  消息免打扰
 */
public class DisturbApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("message", "disturb", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Runs for every reply, so a rejected setting change is reported through onSuccess
                // and must be told apart by so.code.
                listener.onSuccess(so);

            }
        });
    }
}
