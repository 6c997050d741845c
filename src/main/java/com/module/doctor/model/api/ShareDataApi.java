/*
 * Requests a doctor's share details from "doctor"/"docshare" and, when the code is "1", maps the
 * data to one DocShareData for the listener. It follows the same steps as the hospital share call,
 * with a different endpoint and bean.
 */
package com.module.doctor.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.entity.DocShareData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class ShareDataApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("doctor", "docshare", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                String code = serverData.code;
                if ("1".equals(code)) {

                    // Because onSuccess sits inside the try, an exception from the listener is
                    // caught and printed along with parse errors. In those cases, and on other
                    // codes, the listener is not called.
                    try {
                        DocShareData docShareData = JSONUtil.TransformSingleBean(serverData.data, DocShareData.class);
                        //分享
                        listener.onSuccess(docShareData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
