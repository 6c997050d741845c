/*
 * Calls the "usernew" module's "integraltask" action through NetWork with the caller's map. When
 * the reply code is "1", its data is converted to a JFJY1Data bean and given to the listener;
 * other codes are dropped.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 任务签到兑换
 *
 */

public class SumitHttpAip implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("usernew", "integraltask", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // A reply whose code is not "1" stops here, and the listener is not called
                        // at all.
                        if ("1".equals(serverData.code)) {
                            try {
                                // The listener receives this typed JFJY1Data, not the ServerData,
                                // so callers must cast to that class.
                                JFJY1Data mData = JSONUtil.TransformSingleBean(serverData.data, JFJY1Data.class);
                                listener.onSuccess(mData);
                            } catch (Exception e) {
                                // An exception thrown by the conversion or by onSuccess is caught,
                                // logged and printed, so no error escapes this callback and the
                                // caller gets no further signal.
                                Log.e("ContentValues", "e == " + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
