/*
 * Sends the caller's parameter map to the "tao" module's "userbrowsetao" action through the shared
 * NetWork instance and hands the raw ServerData reply to the listener.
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
 * 用户浏览商品数量统计
 */

public class UserBrowsetaoApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("tao", "userbrowsetao", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // The reply code is not inspected, so failed replies also arrive here, and
                        // the caller must read serverData.code.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
