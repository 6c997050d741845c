/*
 * Calls usernew/userhomepage with the given parameters. When the code is "1", it converts data
 * into a single UserData1 and passes it to the listener. Any other code ends without a callback,
 * and so does a conversion exception, which is only logged under TAG.
 */
package com.module.community.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.entity.UserData1;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 他人主页的用户信息（usernew/userhomepage），成功时回调解析好的UserData1
 */
public class PersonCenterApi implements BaseCallBackApi {

    /**
     * Tag for the error log written when conversion fails.
     */
    private String TAG = "PersonCenterApi";

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "userhomepage", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData mData) {
                if ("1".equals(mData.code)) {
                    try {
                        UserData1 userData = JSONUtil.TransformSingleBean(mData.data, UserData1.class);
                        listener.onSuccess(userData);
                    } catch (Exception e) {
                        Log.e(TAG, "e == " + e.toString());
                    }
                }
            }
        });
    }
}
