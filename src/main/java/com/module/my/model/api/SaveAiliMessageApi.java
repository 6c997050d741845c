/*
 * Sends the caller's map to a "usernew" module action through the object NetWork.getInstance
 * returns, and passes the raw ServerData reply on to the listener.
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
 * 保存 支付宝 信息
 *
 */

public class SaveAiliMessageApi implements BaseCallBackApi {


    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mBaseCallBackListener) {
        NetWork.getInstance().call("usernew", "updatealipay", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {

                // The reply goes out unparsed and unchecked, so the caller decides success from
                // serverData.code and reads serverData.data itself.
                mBaseCallBackListener.onSuccess(serverData);
            }



        });
    }

}
