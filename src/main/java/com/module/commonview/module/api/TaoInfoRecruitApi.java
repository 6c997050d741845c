/*
 * Sends the caller's parameter map to the "recruit" module's "getTaoInfoRecruitEntrance" action
 * through NetWork and hands the raw ServerData reply straight to the listener.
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
 * 淘整形活动列表
 */

public class TaoInfoRecruitApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("recruit", "getTaoInfoRecruitEntrance", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // No code check is made, so the listener sees every reply, including
                        // failures, and must read the code itself.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
