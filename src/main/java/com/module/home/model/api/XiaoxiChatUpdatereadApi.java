/*
 * Sends a "chat"/"updateread" request with the given parameter map through the shared NetWork
 * instance, logs the returned ServerData, and passes it to the listener.
 */
package com.module.home.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class XiaoxiChatUpdatereadApi implements BaseCallBackApi {

    private String TAG = "XiaoxiChatUpdatereadApi";


    public void getCallBack(Context mContex, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("chat", "updateread", maps, mContex, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData result) {
                Log.e(TAG, "执行到此 === " + result.toString());

                // Whatever ServerData reaches this callback is passed on unchanged, with no check
                // of its content here.
                listener.onSuccess(result);
            }
        });
    }
}
