/*
 * Requests a hospital's share details from "hospital"/"hosshare" and, on code "1", maps the data
 * string to a single HosShareData that is passed to the listener.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.bean.HosShareData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class HosDetailShareApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("hospital", "hosshare", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                String codeL = serverData.code;
                if ("1".equals(codeL)) {


                    // The try covers both parsing and onSuccess, so an exception thrown inside the
                    // listener is also caught and only printed. On any failure, or on another
                    // code, the listener is not called.
                    try {

                        HosShareData hosShareData = JSONUtil.TransformSingleBean(serverData.data, HosShareData.class);
                        listener.onSuccess(hosShareData); // 医院分享

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
