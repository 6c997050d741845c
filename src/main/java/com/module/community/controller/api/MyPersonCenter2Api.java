/*
 * Fetches homepage posts through "usernew"/"userhomepagepost" and returns the raw ServerData to
 * the listener for every reply. Code checks and parsing are left to the caller.
 */
package com.module.community.controller.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class MyPersonCenter2Api implements BaseCallBackApi {

    private String TAG = "MyPersonCenter2Api";

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {

        // Parameters come straight from the caller's map; this class keeps no map of its own.
        NetWork.getInstance().call("usernew", "userhomepagepost", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {

                listener.onSuccess(mData);
            }
        });
    }
}
