/*
 * Calls the versions action of the home module. Only when the code is "1" is data turned into a
 * VersionJCData for the listener; any other code ends with no callback.
 */
package com.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.entity.VersionJCData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 版本检查：最新版本号和下载地址
 */
public class VersionApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("home", "versions", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Calling equals on the literal means a null code simply fails the check instead
                // of throwing.
                if ("1".equals(serverData.code)) {
                    listener.onSuccess(JSONUtil.TransformSingleBean(serverData.data, VersionJCData.class));
                }
            }
        });
    }
}
