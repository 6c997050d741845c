/*
 * Sends the caller's map to the "forum" module's "tagpost" action through the object
 * NetWork.getInstance returns, and hands the raw ServerData reply to the listener without reading
 * it.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class QuanziDetailApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("forum", "tagpost", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // Every reply goes to onSuccess, whatever its code, so the listener must check
                // serverData.code itself.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
