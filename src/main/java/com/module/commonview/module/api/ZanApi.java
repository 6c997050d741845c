/*
 * Sends the "usernew"/"getagreeport" request and logs each reply. On code "1" it parses the data
 * field into a Status1Data bean and passes it to the listener.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.entity.Status1Data;
import com.oblanex.util.JSONUtil;

import java.util.Map;

/**
 * 此接口用来获取点赞的状态
 */
public class ZanApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener listener) {

        NetWork.getInstance().call("usernew", "getagreeport", maps, mContext, new ServerCallback() {

            @Override
            public void onServerCallback(ServerData mData) {

                // The reply is logged before the code check, so failed replies also show up in the
                // log.
                Log.d("ZanApi", "-----------" + mData.toString());
                // Any other code gives no listener call.
                if ("1".equals(mData.code)) {
                    try {
                        Log.d("ZanApi", "-----------");
                        // Failures while parsing, or inside the listener, are caught below,
                        // printed, and not passed on.
                        Status1Data status1Data = JSONUtil.TransformSingleBean(mData.data, Status1Data.class); //解析data中的内容
                        listener.onSuccess(status1Data);
                    } catch (Exception e) {
                        Log.e("ContentValues", "e == " + e.toString());
                        e.printStackTrace();
                    }

                }
            }
        });

    }

}
