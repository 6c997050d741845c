/*
 * Requests coupons by passing the caller's map to the shared NetWork instance under
 * "coupons"/"getcoupons". It logs once when the reply arrives and hands the raw ServerData to the
 * listener without checking its code.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class DaiJinJuanApi implements BaseCallBackApi {

    private String TAG = "DaiJinJuanApi";

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        // No success check is made here, so failed replies reach the listener as well.
        NetWork.getInstance().call("coupons", "getcoupons", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {
                Log.e(TAG, "执行到这里");
                listener.onSuccess(data);
            }
        });
    }
}
