/*
 * Sends the caller's parameter map to the "cart" module's "addtocart" action through the shared
 * NetWork instance and returns the raw ServerData reply to the listener.
 */
package com.module.commonview.module.api;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

/**
 * 加入购物车
 */

public class SkuAddcarApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("cart", "addtocart", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // The code is not inspected here, so a failed add still arrives through
                        // onSuccess and the caller must check it.
                        listener.onSuccess(serverData);
                    }
                });
    }

}
