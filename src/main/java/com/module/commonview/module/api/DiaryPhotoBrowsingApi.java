/*
 * Requests the forum postimglist action with the given parameters and forwards each ServerData
 * response to onSuccess. It neither checks the code nor parses the data, so the listener must
 * handle both success and error responses.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class DiaryPhotoBrowsingApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps,
                            final BaseCallBackListener mListener) {
        NetWork.getInstance().call("forum", "postimglist", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                mListener.onSuccess(serverData);
            }
        });
    }

}
