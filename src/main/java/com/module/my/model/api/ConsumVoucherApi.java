/*
 * Sends a coupon-claim request to "forum"/"sharetwo" with the caller's parameters and returns the
 * server's reply unparsed.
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

 *  消费券领取
 */
public class ConsumVoucherApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("forum", "sharetwo", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {
                // Fires regardless of so.code, so a refused claim also arrives through onSuccess.
                listener.onSuccess(so);
            }
        });
    }
}
