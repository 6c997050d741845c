/*
 * Sends the caller's parameter map to the hospital/album endpoint and passes the whole ServerData
 * straight to the listener. The response is neither checked nor parsed here, so the caller must
 * test code and read data itself.
 */
package com.module.doctor.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 医院相册 hospital/album（参数 id、type），整个 ServerData 交给回调，data 为图片列表
 */
public class CheckHospiatlAlbumApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("hospital", "album", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Called with the response whatever its code.
                listener.onSuccess(serverData);
            }
        });
    }
}
