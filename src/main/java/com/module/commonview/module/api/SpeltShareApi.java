/*
 * Requests the "tao" module's "groupshare" action through NetWork with the caller's map. Only a
 * reply whose code is "1" is used: its data is turned into a SpeltShareData bean, and that bean,
 * not the ServerData, is what the listener gets.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.SpeltShareData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 拼团分享
 *
 */

public class SpeltShareApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("tao", "groupshare", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Any other code, including null, ends here, and the listener gets no call
                        // at all for that reply.
                        if ("1".equals(serverData.code)) {
                            try {
                                // serverData.data is converted to SpeltShareData, so onSuccess
                                // receives a typed bean rather than the raw reply.
                                SpeltShareData data = JSONUtil.TransformSingleBean(serverData.data, SpeltShareData.class);
                                listener.onSuccess(data);
                            } catch (Exception e) {
                                // An exception from the conversion or from the listener itself is
                                // caught, logged and printed, so it never leaves onServerCallback,
                                // and the caller hears nothing further.
                                Log.e("ContentValues", "e == " + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
