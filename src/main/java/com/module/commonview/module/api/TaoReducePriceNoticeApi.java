/*
 * Sends the caller's parameter map to the "tao" module's "taoreducepricenotice" action through
 * NetWork and returns the raw ServerData reply to the listener.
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
 * 降价通知申请
 *
 */

public class TaoReducePriceNoticeApi implements BaseCallBackApi {
    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("tao", "taoreducepricenotice", maps
                , mContext, new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Success is not checked here, so a refused request also comes back
                        // through onSuccess and the caller must test the code.
                        listener.onSuccess(serverData);
                    }
                });

    }

}
