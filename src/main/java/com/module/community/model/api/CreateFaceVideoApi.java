/*
 * Posts the given parameters to video/createfacevideo through the shared NetWork instance and
 * hands the raw ServerData to the listener whatever its code, leaving the success check and
 * parsing to the caller.
 */
package com.module.community.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 创建视频面诊 video/createfacevideo，整个 ServerData 交给回调
 */
public class CreateFaceVideoApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("video", "createfacevideo", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // No code check is made, so failed responses also arrive through onSuccess.
                listener.onSuccess(serverData);
            }
        });
    }
}
