/*
 * Sends the caller's parameter map to the "bbs" module's "upsharepic" action through the shared
 * NetWork instance and hands the reply ServerData to the listener unchanged.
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
 * 日记本保存分享api
 */

public class PostoperativeRecoverySaveApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("bbs", "upsharepic", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // The reply code is not checked, so the listener also receives failed
                        // replies and must read serverData.code itself.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
