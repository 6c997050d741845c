/*
 * Sends a request whose controller and action are fixed when the object is built, as
 * CommunityAnswerFragment does from its tab data. The constructor registers that pair with the
 * NetWork singleton as a POST endpoint. Callers then fill the internal map with addData and pass
 * getHashMap() to getCallBack. Only replies with code "1" reach the listener, and they arrive as
 * the data string.
 */
package com.module.community.controller.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.EnumInterfaceType;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.HashMap;
import java.util.Map;

public class CommunityFragmentApi implements BaseCallBackApi {

    private String TAG = "CommunityFragmentApi";

    private HashMap<String, Object> hashMap;

    private final String controller;

    private final String action;
    private String message;

    public CommunityFragmentApi(final String controller, final String action) {
        this.controller = controller;
        this.action = action;
        // Registration happens in the constructor, so the pair is set up before any getCallBack on
        // this instance; each new instance registers it again.
        NetWork.getInstance().regist("https", "api.example", controller, action, EnumInterfaceType.POST);

        hashMap = new HashMap<String, Object>();
    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call(controller, action, maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                Log.e(TAG, "mData.data === " + mData.data);
                // The message is stored before the code check, so getMessage also returns messages
                // from failed replies. It stays null until the first reply arrives.
                message = mData.message;
                if ("1".equals(mData.code)) {
                    listener.onSuccess(mData.data);
                }
            }
        });
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    public void addData(String key, String value) {
        hashMap.put(key, value);
    }

    public String getMessage() {
        return message;
    }
}
