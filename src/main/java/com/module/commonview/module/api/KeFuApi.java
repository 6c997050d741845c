/*
 * Fetches customer-service info through "service"/"getkfuinfo". When the reply code is "1", the
 * data field is parsed into a KeFuData bean and handed to the listener.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.KeFuData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class KeFuApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("service", "getkfuinfo", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {
                // Any other code, or a failure while parsing, ends the request with no listener
                // call, so a caller waiting on onSuccess hears nothing.
                if ("1".equals(data.code)) {

                    try {
                        KeFuData keFuData = JSONUtil.TransformSingleBean(data.data, KeFuData.class);
                        listener.onSuccess(keFuData);
                    } catch (Exception e) {
                        // The log uses a fixed tag, not a class field.
                        Log.e("ContentValues", "e == " + e.toString());
                        e.printStackTrace();
                    }

                }
            }
        });
    }

}
