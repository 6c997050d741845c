/*
 * Calls the order "saomapay" endpoint and hands the reply, parsed as SaozfData, to the listener;
 * only a code of "1" reaches it.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.home.model.bean.SaozfData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 扫码支付
 */
public class SaoPayApi implements BaseCallBackApi {

    public SaoPayApi() {

    }

    @Override
    public void getCallBack(Context context, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "saomapay", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {
                if ("1".equals(data.code)) {
                    try {


                        // Any exception from parsing or from the listener itself is caught below
                        // and printed, so the caller then gets no call at all.
                        SaozfData saoData = JSONUtil.TransformSingleBean(data.data, SaozfData.class);

                        listener.onSuccess(saoData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
