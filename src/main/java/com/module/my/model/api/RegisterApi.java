/*
 * Passes the caller's map unchanged to the "usernew" module's "reg" action through
 * NetWork.getInstance, and gives whatever ServerData comes back to the listener's onSuccess.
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
 * 账号注册接口
 *
 */

public class RegisterApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("usernew", "reg", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // Nothing is parsed or checked here, so a reply with a failing code reaches
                // onSuccess just like a good one.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
