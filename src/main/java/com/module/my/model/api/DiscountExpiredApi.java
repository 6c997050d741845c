/*
 * Requests the user's expired coupons from "usernew"/"userExpireCoupons" and passes the raw
 * ServerData to the listener; the mixed-case action name is sent exactly as written.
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

 *  消费券已过期
 */
public class DiscountExpiredApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "userExpireCoupons", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData so) {

                // No parsing or code check here; the listener receives the reply on failure too
                // and must unpack so.data itself.
                listener.onSuccess(so);
            }
        });
    }
}
