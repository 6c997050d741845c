/*
 * Requests "usernew"/"getuserlikepost" through the NetWork singleton with the caller's map. It
 * forwards each raw ServerData reply to the listener, unparsed and whatever its code.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class MyPersonCenterLikeApi implements BaseCallBackApi {

    private String TAG = "MyPersonCenterLikeApi";

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {

        // Unlike MyPersonCenterApi, this call does no code check and no list parsing.
        NetWork.getInstance().call("usernew", "getuserlikepost", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                listener.onSuccess(mData);
            }
        });
    }
}
