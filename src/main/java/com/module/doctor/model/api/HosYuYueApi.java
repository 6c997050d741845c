/*
 * Requests the hospital "cooperation" endpoint through the shared NetWork client and delivers the
 * reply parsed as HosYuYueData. The listener is called only when the server code is "1" and
 * parsing succeeds; other codes and parse failures end without any call, failures being only
 * printed.
 */
package com.module.doctor.model.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.bean.HosYuYueData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 预约
 */
public class HosYuYueApi implements BaseCallBackApi {

    public HosYuYueApi() {
    }

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("hospital", "cooperation", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {
                // Logs the whole raw reply under the HosDetailActivity tag on every response,
                // before the code is checked.
                Log.d("HosDetailActivity", "HosYuYueApi:==" + data.toString());
                if ("1".equals(data.code)) {

                    try {
                        HosYuYueData hosYuYueData = JSONUtil.TransformSingleBean(data.data, HosYuYueData.class);

                        listener.onSuccess(hosYuYueData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
