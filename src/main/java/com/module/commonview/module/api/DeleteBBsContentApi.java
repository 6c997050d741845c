/*
 * Sends the caller's parameters to the forum delpostcontent action and logs each response. Only
 * code "1" reaches the listener, and then only the code string itself is passed. Callers therefore
 * learn that the call succeeded but receive none of the response data.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class DeleteBBsContentApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {

        NetWork.getInstance().call("forum", "delpostcontent", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                Log.d("onServerCallback", serverData.toString());
                if ("1".equals(serverData.code)) {
                    mListener.onSuccess(serverData.code);
                }
            }
        });
    }


}
