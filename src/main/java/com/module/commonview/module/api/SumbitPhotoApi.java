/*
 * Posts the caller's map to the same "forum" "replypost" action as SumbitHttpApi through NetWork.
 * Unlike that class, it gives the listener every reply whatever its code.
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
 * 话题晒照片提交
 */

public class SumbitPhotoApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("forum", "replypost", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Failed replies reach onSuccess too, so the caller must check
                        // serverData.code before treating the post as done.
                        listener.onSuccess(serverData);
                    }
                });
    }
}
