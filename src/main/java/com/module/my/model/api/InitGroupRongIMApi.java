/*
 * Calls the "rongyun" module with the action "group.php", suffix included as written, and forwards
 * the raw reply to the listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class InitGroupRongIMApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("rongyun", "group.php", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Fires for every reply, so a failed group request also reaches onSuccess.
                listener.onSuccess(so);
            }
        });
    }
}
