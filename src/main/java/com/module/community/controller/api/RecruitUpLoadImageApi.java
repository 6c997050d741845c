/*
 * Sends the "recruit"/"uploadImg" request with the caller's parameter map and returns each raw
 * ServerData reply to the listener without looking at its code.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class RecruitUpLoadImageApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        // The caller sets what the map holds for the upload; nothing is added here.
        NetWork.getInstance().call("recruit", "uploadImg", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                listener.onSuccess(mData);
            }
        });
    }
}
