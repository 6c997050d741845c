/*
 * Calls the "message" module's "show" action. Only when the reply code is "1" does it parse
 * serverData.data into a ShenHeData and deliver that bean to the listener. Other codes and parse
 * failures produce no callback.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.bean.ShenHeData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class ShenHeApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("message", "show", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // A null or non-"1" code skips everything below, so the listener hears nothing for
                // such replies.
                if ("1".equals(serverData.code)) {

                    ShenHeData mShenHeData;

                    try {
                        // TransformSingleBean maps the JSON string onto ShenHeData; onSuccess runs
                        // only if this returns without throwing.
                        mShenHeData = JSONUtil.TransformSingleBean(serverData.data,
                                ShenHeData.class);

                        mBaseCallBackListener.onSuccess(mShenHeData);
                    } catch (Exception e) {
                        // Because onSuccess is inside the try, an exception from the listener is
                        // also swallowed here after its trace is printed.
                        e.printStackTrace();

                    }
                }
            }



        });
    }
}
