/*
 * Sends the "usernew"/"isfollowing" request, parses the reply's data field into an IsFocuData bean
 * with JSONUtil, and passes that bean to the listener. Unlike the requests that check the code, it
 * parses whatever code the server returns, so a failed reply is still turned into a bean if its
 * data parses.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.IsFocuData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 此类是判断是否关注此人
 */
public class IsFocuApi implements BaseCallBackApi{

    private String TAG = "IsFocuApi";


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "isfollowing", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {

                Log.e(TAG, "mData === " + data.toString());

                try {
                    // If parsing or the listener throws, the exception is only printed and the
                    // listener gets no call.
                    IsFocuData isfocuData = JSONUtil.TransformSingleBean(data.data, IsFocuData.class);
                    listener.onSuccess(isfocuData);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

    }
}
