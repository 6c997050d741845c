/*
 * Calls the forum cashback action and, for code "1", converts the data string straight into a
 * CashBackD bean before calling onSuccess with it. If the conversion throws, the error is logged
 * and the listener gets nothing. Responses with any other code are dropped too, so the listener
 * hears only about successful, parseable responses.
 */
package com.module.commonview.module.api;

import android.content.Context;
import android.util.Log;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.bean.CashBackD;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.JSONUtil;

import java.util.Map;

public class FanXianApi implements BaseCallBackApi {

    @Override
    public void getCallBack(Context mContext, Map<String, Object> maps, final BaseCallBackListener mListener) {

        NetWork.getInstance().call("forum", "cashback", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    try {
                        // Parsed from the string directly, without the lenient JsonReader set up
                        // in the comment and post list calls.
                        CashBackD mData = JSONUtil.TransformSingleBean(serverData.data, CashBackD.class);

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
