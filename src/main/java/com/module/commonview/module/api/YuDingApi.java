/*
 * Calls the "order" module's "taoyuding" action through NetWork with the caller's map. When the
 * reply code is "1", its data is converted to a YuDingData bean, logged, and passed to the
 * listener; other codes produce no callback.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.YuDingData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 预订或支付
 *
 */

public class YuDingApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {
        NetWork.getInstance().call("order", "taoyuding", maps, mContext,
                new ServerCallback() {
                    @Override
                    public void onServerCallback(ServerData serverData) {
                        // Any code other than "1", including null, ends the callback with no call
                        // to the listener.
                        if ("1".equals(serverData.code)) {
                            try {
                                // The listener receives this typed YuDingData instead of the
                                // ServerData, so callers cast to that class.
                                YuDingData bean = JSONUtil.TransformSingleBean(serverData.data, YuDingData.class);
                                // The bean's toString output is logged before the listener runs,
                                // so an exception raised here also stops onSuccess from being
                                // called.
                                Log.d("OrderWriteMessage","api-------->"+bean.toString());
                                listener.onSuccess(bean);
                            } catch (Exception e) {
                                // Exceptions from the conversion, the log line or the listener are
                                // only printed, not logged through Log, and the caller gets no
                                // signal at all.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


}
