/*
 * Sends a refund request to the "order"/"applyrefund" endpoint through the shared NetWork
 * instance, then hands the unparsed ServerData to the caller's listener.
 */
package com.module.my.model.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 *  申请退款
 */

public class ApplyMoneyBackApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "applyrefund", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // Runs for every reply whatever so.code holds, so the listener must read the code
                // itself to tell an accepted refund from a refused one.
                listener.onSuccess(so);

            }
        });
    }

}
