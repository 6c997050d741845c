/*
 * Calls the order taobutton action and, on code "1", parses the data string into an IfTaoOrderData
 * and passes it to onSuccess. A parse failure is logged and swallowed, and other codes are
 * ignored, so the listener is called only with a successfully built bean.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.IfTaoOrderData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class IsOrderApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {

        NetWork.getInstance().call("order", "taobutton", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    try {
                        // Any exception from this conversion, or from the listener's own
                        // onSuccess, lands in the catch below.
                        IfTaoOrderData mData = JSONUtil.TransformSingleBean(serverData.data, IfTaoOrderData.class);

                        mListener.onSuccess(mData);

                    } catch (Exception e) {
                        Log.e("ContentValues", "e == " + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
