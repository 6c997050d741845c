/*
 * Posts the caller's parameters to "usernew"/"setloginphone" and passes the unparsed ServerData to
 * the listener. The submit step named in the class comment, "message"/"bdyunbbs", is sent by
 * InitBindOpenApi, not by this class.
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
 * 一键绑定
 *
 * 1. 绑定     usernew/setloginphone
 * 2. 绑定提交  message/bdyunbbs
 */

public class AutoBindApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "setloginphone", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // No code check happens here, so error replies reach onSuccess as well.
                listener.onSuccess(so);
            }
        });
    }

}
